/*
 * Loads every Teams row, ordered by name, into a list of TeamType objects when constructed.
 * addTeam, updateTeam and deleteTeam persist through TeamType first and touch the list only when
 * that succeeds. Both codeExists overloads and the static getIDFromCode query the table directly
 * rather than the list. PlayerList uses getIDFromCode to resolve a team code.
 */
package com.jalromex.csobjects;

import android.database.Cursor;
import android.database.SQLException;

import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;

import java.util.ArrayList;

public class TeamList {
    private ArrayList<TeamType> team_list=new ArrayList<>();

    /**
     * Load errors never reach the caller, because CaricaTeams catches everything itself; a failure
     * leaves a partial or empty list.
     */
    public TeamList(){
        try {
            this.CaricaTeams();
        } catch (SQLException ex) {

        }
    }

    private void CaricaTeams() throws SQLException{
        String[] columns=ClickScoutDBOnHelper.teamColumns;
        String tables="Teams";
        String filters="";
        try{
            Cursor dBCursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery(filters, columns, tables,null, null,"Name ASC");
            dBCursor.moveToFirst();
            while (dBCursor.isAfterLast() == false) {
                TeamType p=new TeamType();
                // The id is parsed from its string form, so a null or non-numeric value throws and
                // stops the loading, keeping the teams added so far.
                p.setId(Integer.valueOf(dBCursor.getString(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_ID))));
                p.setName(dBCursor.getString(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_NAME)));
                p.setLogo(dBCursor.getBlob(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_LOGO)));
                p.setCode(dBCursor.getString(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_CODE)));
                // As written, the first-name columns go to the surname setters and the last-name
                // columns to the name setters, for the coach and the assistant alike.
                p.setCoach_surname(dBCursor.getString(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_COACHFIRSTNAME)));
                p.setCoach_name(dBCursor.getString(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_COACHLASTNAME)));
                p.setAssistant_surname(dBCursor.getString(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_ASSISTANTFIRSTNAME)));
                p.setAssistant_name(dBCursor.getString(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_ASSISTANTLASTNAME)));
                this.team_list.add(p);
                dBCursor.moveToNext();
            }
            dBCursor.close();
        }catch(Exception e){

        }
    }

    public int getSize(){
        return this.team_list.size();
    }

    /**
     * Matches on id rather than object identity, so a separately loaded copy of a team is still
     * found; returns -1 when absent.
     */
    public int getIndexFromTeam(TeamType t){
        for(int i=0;i<this.team_list.size();i++){
            TeamType c=this.team_list.get(i);
            if(c.getId()==t.getId()){
                return i;
            }
        }
        return -1;
    }

    /**
     * Saves first, and replaces the list entry only when save returns more than 0 and the team's
     * id is in the list. A successful save of a team not in the list still returns false.
     */
    public boolean updateTeam(TeamType t){
        if(t==null){
            return false;
        }else{
            if(t.save()>0){
                int i=this.getIndexFromTeam(t);
                if(i>-1){
                    this.team_list.set(i, t);
                    return true;
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }
    }

    public boolean addTeam(TeamType t){
        if(t==null){
            return false;
        }else{
            // A season of -1 means unset and is filled with VariabiliDiProgetto.IdSeasonAttiva
            // before saving.
            if(t.getSeason()==-1){
                t.setSeason(VariabiliDiProgetto.IdSeasonAttiva);
            }
            if(t.save()>0){
                // New teams are appended at the end, so the name order of the initial load is not
                // kept for them.
                this.team_list.add(t);
                return true;
            }else{
                return false;
            }
        }
    }

    /**
     * t should come from this list. If its id is not found after a successful delete, the index is
     * -1 and remove throws IndexOutOfBoundsException.
     */
    public boolean deleteTeam(TeamType t){
        if(t.delete()){
            int i=this.getIndexFromTeam(t);
            this.team_list.remove(i);
            return true;
        }else{
            return false;
        }
    }

    /**
     * Checks the database, not the in-memory list. The count query gives one row, and exists
     * says whether its count is above 0. Returns false when the query fails.
     */
    public boolean codeExists(String Code){
        String filters=ClickScoutDBOnHelper.TEAM_CODE+" = ?";
        String[] columns={"COUNT(*) as N"};
        String[] arguments=new String[1];
        arguments[0]=Code;
        boolean exists=false;
        try{
            Cursor dBCursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery(filters, columns, "Teams",arguments, null,null);
            dBCursor.moveToFirst();
            while (dBCursor.isAfterLast() == false) {
                if(dBCursor.getInt(0)>0){
                    exists=true;
                }else{
                    exists=false;
                }
                dBCursor.moveToNext();
            }
            dBCursor.close();
        }catch(Exception e){
            System.out.println("Error in function CodeExists.");
        }
        return exists;
    }

    /**
     * True when some row has both this code and this id; false when none does or the query fails.
     */
    public boolean codeExists(String Code,int id){
        String filters=ClickScoutDBOnHelper.TEAM_CODE+" = ? and "+ClickScoutDBOnHelper.TEAM_ID+" = ? ";
        String[] columns={"COUNT(*) as N"};
        String[] arguments=new String[2];
        arguments[0]=Code;
        arguments[1]=String.valueOf(id);
        boolean exists=false;
        try{
            Cursor dBCursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery(filters, columns, "Teams",arguments, null,null);
            dBCursor.moveToFirst();
            while (dBCursor.isAfterLast() == false) {
                if(dBCursor.getInt(0)>0){
                    exists=true;
                }else{
                    exists=false;
                }
                dBCursor.moveToNext();
            }
            dBCursor.close();
        }catch(Exception e){
            System.out.println("Error in function#2 CodeExists.");
        }
        return exists;
    }

    /**
     * Only the upper bound is checked; a negative index throws from ArrayList.get.
     */
    public TeamType getTeam(int index){
        if(index<this.team_list.size()) {
            return this.team_list.get(index);
        }else{
            return null;
        }
    }

    /**
     * Static database lookup of a team id by code. If several rows share the code, the loop leaves
     * the id of the last row returned. Returns -1 when none matches or the query fails.
     */
    public static int getIDFromCode(String Code){
        String filters=ClickScoutDBOnHelper.TEAM_CODE+" = ?";
        String[] columns={ClickScoutDBOnHelper.TEAM_ID};
        String[] arguments=new String[1];
        arguments[0]=Code;
        int id=-1;
        try{
            Cursor dBCursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery(filters, columns, "Teams",arguments, null,null);
            dBCursor.moveToFirst();
            while (dBCursor.isAfterLast() == false) {
                id=dBCursor.getInt(0);
                dBCursor.moveToNext();
            }
            dBCursor.close();
        }catch(Exception e){
            System.out.println("Error in function#2 CodeExists.");
        }
        return id;
    }

    /**
     * Returns a new list over the same TeamType objects, a shallow copy.
     */
    public ArrayList<TeamType> ArraytoAdapter(){
        ArrayList<TeamType> c=new ArrayList<>();
        for(int i=0;i<this.team_list.size();i++) {
            c.add(this.team_list.get(i));
        }
        return c;
    }

}
