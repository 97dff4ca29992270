/*
 * Holds the players of one team in memory as TeamPlayerType objects. The constructors that take a
 * team id or a team code read that team's Teams_Players rows at once; a code is first turned into
 * an id through TeamList.getIDFromCode. add, set, remove and clear change only the list.
 * SaveListToTeam is the one method that writes, and it replaces every stored row of a team with
 * the list's contents.
 */
package com.jalromex.csobjects;

import android.database.Cursor;
import android.database.SQLException;

import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;

import java.util.ArrayList;

public class PlayerList {
    private ArrayList<TeamPlayerType> player_list=new ArrayList<>();
    private int id_team=-1;
    private String code_team="";
    private int ord=0;

    /**
     * Values for the order argument of the loading constructors: 1 sorts by last name and 0 by
     * shirt number.
     */
    public static int ORDINAMENTO_COGNOME=1;
    public static int ORDINAMENTO_NUMERO_MAGLIA=0;

    public PlayerList(){
    }

    public PlayerList(int id_team,int order){
        this.ord=order;
        this.id_team=id_team;
        this.CaricaPlayersTeam(ord);
    }

    /**
     * If no team has this code, loading stops before the query and the list stays empty.
     */
    public PlayerList(String code,int order){
        this.code_team=code;
        this.ord=order;
        this.CaricaPlayersTeam(ord);
    }

    private void CaricaPlayersTeam(int ord) throws SQLException {
        String[] columns=ClickScoutDBOnHelper.playerColumns;
        String tables="Teams_Players";
        String[] arguments=new String[1];
        // The order clause is chosen from ord. A value of 1 gives LastName, and the next line
        // gives ShirtNumber for 0; any other value keeps the second string of this line.
        String ordinamento=(ord== ORDINAMENTO_COGNOME)?" LastName ASC":" ORDER BY ShirtNumber ASC";
        ordinamento=(ord== ORDINAMENTO_NUMERO_MAGLIA)?" ShirtNumber ASC":ordinamento;
        String filters="ID_Teams = ?";
        if(code_team.isEmpty()){
            arguments[0]=String.valueOf(this.id_team);
        }else{
            // A code takes priority over id_team, and -1 from the lookup means no team has that
            // code.
            int numteam=TeamList.getIDFromCode(code_team);
            if(numteam==-1){
                return;
            }else{
                arguments[0]=String.valueOf(numteam);
            }
        }
        Cursor dBCursor = null;
        try{
            dBCursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery(filters, columns, tables,arguments,null,ordinamento);
            dBCursor.moveToFirst();
            while (dBCursor.isAfterLast() == false) {
                TeamPlayerType p=new TeamPlayerType();
                // Numeric columns are read as strings and parsed, so a null or non-numeric value
                // throws and ends the loading early.
                p.setId(Integer.valueOf(dBCursor.getString(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.PLAYER_ID))));
                p.setCode(dBCursor.getString(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.PLAYER_CODE)));
                p.setId_teams(Integer.valueOf(dBCursor.getString(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.PLAYER_IDTEAMS))));
                p.setFirstname(dBCursor.getString(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.PLAYER_FIRSTNAME)));
                p.setLastname(dBCursor.getString(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.PLAYER_LASTNAME)));
                p.setNickname(dBCursor.getString(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.PLAYER_NICKNAME)));
                p.setNationality(dBCursor.getString(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.PLAYER_NATIONALITY)));
                p.setBirth_date(Long.valueOf(dBCursor.getString(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.PLAYER_BIRTHDATE))));
                p.setPicture(dBCursor.getBlob(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.PLAYER_PICTURE)));
                p.setShirt_number(Integer.valueOf(dBCursor.getString(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.PLAYER_SHIRTNUMBER))));
                p.setId_roles(Integer.valueOf(dBCursor.getString(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.PLAYER_ID_ROLES))));
                // The captain flag is stored as text, since save writes Boolean.toString;
                // parseBoolean turns anything but true, in any case, into false.
                p.setIscaptain(Boolean.parseBoolean(dBCursor.getString(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.PLAYER_ISCAPTAIN))));
                player_list.add(p);
                dBCursor.moveToNext();
            }
            dBCursor.close();
        }catch(Exception e){
            if(dBCursor!=null && !dBCursor.isClosed()){
                dBCursor.close();
            }

        }
    }

    /**
     * Deletes every stored player of the given team, then saves each listed player as a new row:
     * resetting the id to -1 makes TeamPlayerType.save insert. The listed objects keep the new
     * team id and id -1. Returns false, inserting nothing, when the delete reports failure; the
     * results of the individual saves are not checked.
     */
    public boolean SaveListToTeam(int id_team){
        if(!VariabiliDiProgetto.CSDatabase.delete("Teams_Players",new String[]{ClickScoutDBOnHelper.PLAYER_IDTEAMS},new String[]{String.valueOf(id_team)})){
            return false;
        }else{
            for(int i=0;i<this.player_list.size();i++){
                TeamPlayerType p=this.player_list.get(i);
                p.setId_teams(id_team);
                p.setId(-1);
                p.save();
            }
            return true;
        }
    }

    public int getSize(){
        return this.player_list.size();
    }

    /**
     * Only the upper bound is checked; a negative index reaches ArrayList.get and throws
     * IndexOutOfBoundsException.
     */
    public TeamPlayerType getPlayerFromList(int index){
        if(index<this.player_list.size()) {

            return this.player_list.get(index);
        }else{
            return null;
        }
    }

    public void add(TeamPlayerType p){
        this.player_list.add(p);
    }

    public void set(int index,TeamPlayerType p){
        this.player_list.set(index, p);

    }

    public void remove(int index){
        this.player_list.remove(index);
    }

    public void clear(){
        while(this.player_list.size()>0){
            this.player_list.remove(0);
        }
    }

    /**
     * Builds a new list holding the same player objects. Edits to a player show in both lists,
     * while adding to or removing from the returned list leaves this one unchanged.
     */
    public ArrayList<TeamPlayerType> ArraytoAdapter(){
        ArrayList<TeamPlayerType> c=new ArrayList<>();
        for(int i=0;i<this.player_list.size();i++) {
            c.add(this.player_list.get(i));
        }
        return c;
    }

    public boolean codeExists(String code){
        for(int i=0;i<this.player_list.size();i++) {
            TeamPlayerType p=this.player_list.get(i);
            if(p.getCode().equals(code)){
                return true;
            }
        }
        return false;
    }

}
