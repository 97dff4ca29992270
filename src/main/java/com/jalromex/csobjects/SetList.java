/*
 * Keeps the sets of one match in memory as MatchSetType objects, loaded from Matches_Sets in
 * set-number order. loadSetList records the match id in ID_Match and reloads; salvaLista later
 * uses that id to clear the match's rows before saving every set. addSet and deleteSet also go to
 * the database through MatchSetType, while addSetToList and deleteSetFromList change only the
 * list. copiaLista writes the list under another match id.
 */
package com.jalromex.csobjects;

import android.database.Cursor;

import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SetList {
    private ArrayList<MatchSetType> set_list=new ArrayList<>();
    private int ID_Match=-1;

    public SetList(){
        this.set_list.clear();
    }

    public SetList(int id_match){
        this.set_list.clear();
        this.loadSetList(id_match);
    }

    public int getSize(){
        return this.set_list.size();
    }

    /**
     * Returns false when loading throws. Since the list is cleared first, it then holds only the
     * sets read before the failure.
     */
    public boolean loadSetList(int id){
        this.ID_Match=id;
        try {
            this.CaricaSetFromMatch();
        } catch (SQLException ex) {
            Logger.getLogger(SetList.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
        return true;
    }

    private void CaricaSetFromMatch() throws SQLException {
        String[] columns=ClickScoutDBOnHelper.matchSetsColumn;
        String tables="Matches_Sets";
        String[] arguments=new String[1];
        String filters="ID_Matches = ?";
        arguments[0]=String.valueOf(this.ID_Match);
        try{
            this.set_list.clear();
            // Sorted by set number ascending, so index 0 is the lowest-numbered set.
            Cursor dBCursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery(filters, columns, tables,arguments,null, ClickScoutDBOnHelper.MATCHES_SETS_SETNUMBER+" ASC");
            dBCursor.moveToFirst();
            while (dBCursor.isAfterLast() == false) {
                MatchSetType p=new MatchSetType();
                p.setDuration(dBCursor.getInt(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_DURATION)));
                // The ended flag is stored as text and parsed; anything but true, in any case,
                // reads as false.
                p.setEnded(Boolean.parseBoolean(dBCursor.getString(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_ENDED))));
                p.setID(dBCursor.getInt(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_ID)));
                p.setScoreAway(dBCursor.getInt(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_SCOREAWAY)));
                p.setScoreHome(dBCursor.getInt(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_SCOREHOME)));
                p.setSetNumber(dBCursor.getInt(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_SETNUMBER)));
                p.setShirtLiberoHome1(dBCursor.getInt(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_SHIRTLIBEROHOME1)));
                p.setShirtLiberoHome2(dBCursor.getInt(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_SHIRTLIBEROHOME2)));
                p.setShirtLiberoAway1(dBCursor.getInt(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_SHIRTLIBEROAWAY1)));
                p.setShirtLiberoAway2(dBCursor.getInt(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_SHIRTLIBEROAWAY2)));
                p.setShirtSetterAway(dBCursor.getInt(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_SHIRTSETTERWAY)));
                p.setShirtSetterHome(dBCursor.getInt(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_SHIRTSETTERHOME)));
                p.setHomeTeamPosition(dBCursor.getInt(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_HOMETEAMPOSITION)));
                p.setID_Matches(dBCursor.getInt(dBCursor.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_IDMATCHES)));
                this.set_list.add(p);
                dBCursor.moveToNext();
            }
            dBCursor.close();
        }catch(Exception e){
            System.out.println("(Matches_PlayersList1) Errore Matches_PlayersList create: "+e.getMessage());
            throw new SQLException(e);
        }
    }

    /**
     * Null is rejected. The set is appended before saving, so it stays in the list even when save
     * returns a negative value; true means save returned 0 or more.
     */
    public boolean addSet(MatchSetType p){
        if(p==null){
            return false;
        }else{
            this.set_list.add(p);
            return p.save()>-1;
        }

    }

    public void addSetToList(MatchSetType p){
        this.set_list.add(p);
    }

    public MatchSetType getSet(int index){
        if(index<0){
            return null;
        }else if(index<this.set_list.size()) {
            return this.set_list.get(index);
        }else{
            return null;
        }
    }

    /**
     * Removes the set from the list only after MatchSetType.delete succeeds, so the list and the
     * table change together. Out-of-range indexes return false.
     */
    public boolean deleteSet(int index){
        if(index<0){
            return false;
        }else{
            if(index<this.set_list.size()) {
                if(this.getSet(index).delete()){
                    this.set_list.remove(index);
                    return true;
                }else{
                    return false;
                }
            }else{
                return false;
            }

        }
    }

    public boolean deleteSetFromList(int index){
        if(index<0){
            return false;
        }else{
            if(index<this.set_list.size()) {
                this.set_list.remove(index);
                return true;
            }else{
                return false;
            }

        }
    }

    /**
     * Linear search by set ID, returning -1 when no set has it.
     */
    private int getIndexFromID(int id){
        for(int i=0;i<this.set_list.size();i++){
            if(this.set_list.get(i).getID()==id){
                return i;
            }
        }
        return -1;
    }

    /**
     * p's ID must already be in the list; otherwise the index is -1 and ArrayList.set throws
     * IndexOutOfBoundsException. The list entry is replaced before saving, and the method returns
     * true only when save returns more than 0.
     */
    public boolean updateSet(MatchSetType p){
        int index=this.getIndexFromID(p.getID());
        this.set_list.set(index, p);
        return p.save()>0;
    }

    public void salvaLista(){
        //pulisco la tabella...
        String w=ClickScoutDBOnHelper.MATCHES_SETS_IDMATCHES+" = '"+this.ID_Match+"'";
        VariabiliDiProgetto.CSDatabase.database.delete("Matches_Sets",w,null);
        for(int i=0;i<this.set_list.size();i++){
            this.set_list.get(i).save();
        }
    }

    /**
     * Replaces the rows of the target match with copies of this list. Each set is moved to that
     * match id and given ID -1 before save, the same reset PlayerList.SaveListToTeam uses. The
     * in-memory sets are changed in place, while this.ID_Match keeps its old value.
     */
    public void copiaLista(int ID_Match){
        //pulisco la tabella...
        VariabiliDiProgetto.CSDatabase.delete("Matches_Sets",new String[]{ClickScoutDBOnHelper.MATCHES_SETS_IDMATCHES},new String[]{String.valueOf(ID_Match)});
        System.out.println("Copia List SET: "+this.set_list.size());
        for(int i=0;i<this.set_list.size();i++){
            MatchSetType p=this.set_list.get(i);
            p.setID_Matches(ID_Match);
            p.setID(-1);
            p.save();
        }

    }

}
