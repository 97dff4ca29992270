/*
 * Holds one player's fields, maps them to Teams_Players columns in save, and builds a placeholder
 * roster in fillTeam. save chooses insert or update from the id, which is why PlayerList resets
 * ids to -1 before saving a list under another team.
 */
package com.jalromex.csobjects;

import android.content.ContentValues;
import android.content.Context;

import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.main.R;

public class TeamPlayerType {
    /**
     * -1 marks a player not yet stored; save treats any id of 0 or below as new.
     */
    private int id=-1;
    private String code="";
    private int id_teams=-1;
    private String firstname="";
    private String lastname="";
    private String nickname="";
    private String nationality="";
    /**
     * Birth date is kept as a long, and PlayerList reads it back with Long.valueOf on the column's
     * string.
     */
    private long birth_date=0;
    private byte[] picture=null;
    private int shirt_number=0;
    private int id_roles=0;
    private boolean iscaptain=false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getId_teams() {
        return id_teams;
    }

    public void setId_teams(int id_teams) {
        this.id_teams = id_teams;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public long getBirth_date() {
        return birth_date;
    }

    public void setBirth_date(long birth_date) {
        this.birth_date = birth_date;
    }

    public byte[] getPicture() {
        return picture;
    }

    public void setPicture(byte[] picture) {
        this.picture = picture;
    }

    public int getShirt_number() {
        return shirt_number;
    }

    public void setShirt_number(int shirt_number) {
        this.shirt_number = shirt_number;
    }

    public int getId_roles() {
        return id_roles;
    }

    public void setId_roles(int id_roles) {
        this.id_roles = id_roles;
    }

    public boolean isIscaptain() {
        return iscaptain;
    }

    public void setIscaptain(boolean iscaptain) {
        this.iscaptain = iscaptain;
    }

    /**
     * Returns what CSDatabase.insert returns for a new player, or the current id after an update
     * whose result is not checked. The inserted value is not written back to id, so calling save
     * twice on the same new object takes the insert branch both times.
     */
    public int save(){
        ContentValues q=new ContentValues();
        q.put(ClickScoutDBOnHelper.PLAYER_CODE,this.code);
        q.put(ClickScoutDBOnHelper.PLAYER_IDTEAMS,this.id_teams);
        q.put(ClickScoutDBOnHelper.PLAYER_FIRSTNAME,this.firstname);
        q.put(ClickScoutDBOnHelper.PLAYER_LASTNAME,this.lastname);
        q.put(ClickScoutDBOnHelper.PLAYER_NICKNAME,this.nickname);
        q.put(ClickScoutDBOnHelper.PLAYER_NATIONALITY,this.nationality);
        q.put(ClickScoutDBOnHelper.PLAYER_BIRTHDATE,this.birth_date);
        q.put(ClickScoutDBOnHelper.PLAYER_PICTURE,this.picture);
        q.put(ClickScoutDBOnHelper.PLAYER_SHIRTNUMBER,this.shirt_number);
        q.put(ClickScoutDBOnHelper.PLAYER_ID_ROLES,this.id_roles);
        // The captain flag is stored as the text true or false, which PlayerList reads back with
        // Boolean.parseBoolean.
        q.put(ClickScoutDBOnHelper.PLAYER_ISCAPTAIN,Boolean.toString(this.iscaptain));
        if(this.getId()<=0){
            return VariabiliDiProgetto.CSDatabase.insert(q,"Teams_Players");
        }else{
            VariabiliDiProgetto.CSDatabase.update(this.id,ClickScoutDBOnHelper.PLAYER_ID,q,"Teams_Players");
            return this.getId();
        }
    }

    /**
     * Uses no field of this object and saves nothing. The returned list's players have shirt
     * numbers 1 to 10, codes PLY1 to PLY10 and the same two name strings from resources.
     */
    public PlayerList fillTeam(Context ctx){
        PlayerList team=new PlayerList();
        team.clear();
        // default roster of ten placeholder players
        for(int i=0;i<10;i++){
            TeamPlayerType p=new TeamPlayerType();
            p.setShirt_number(i+1);
            p.setCode("PLY"+String.valueOf(i+1).trim());
            p.setFirstname(ctx.getString(R.string.JTeamsPanel_msg11));
            p.setLastname(ctx.getString(R.string.JTeamsPanel_msg12));
            // The player with shirt 1 is the only captain.
            if(i==0){
                p.setIscaptain(true);
            }
            // Role ids by shirt number: 1 and 2 get 5, 3 gets 1, 4 to 6 get 4, and 7 to 10 fall to
            // the default 2.
            switch (i){
                case 0:
                    p.setId_roles(5);
                    break;
                case 1:
                    p.setId_roles(5);
                    break;
                case 2:
                    p.setId_roles(1);
                    break;
                case 3:
                    p.setId_roles(4);
                    break;
                case 4:
                    p.setId_roles(4);
                    break;
                case 5:
                    p.setId_roles(4);
                    break;
                default:
                    p.setId_roles(2);
            }
            // Players go in shirt order, so index i holds shirt i+1.
            team.add(p);
        }
        return team;
    }
}
