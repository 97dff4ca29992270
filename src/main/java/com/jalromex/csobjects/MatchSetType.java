/*
 * Represents one set of a match as a row of the Matches_Sets table: scores, duration, an ended
 * flag, libero and setter shirt numbers, and a home team position. The ID field drives
 * persistence. save inserts while ID is negative and stores the returned id, then updates by that
 * id on later calls, and delete removes the row with that id. getMatchSet rebuilds an object from
 * the row for a match id and set number. getFirstServe uses this object's match id and set number
 * to look up a serve entry in Matches_Codes.
 */
package com.jalromex.csobjects;

import android.content.ContentValues;
import android.database.Cursor;

import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;

public class MatchSetType {

    /**
     * -1 means the set has not been inserted yet. save switches from insert to update once this
     * value is non-negative.
     */
    private int ID  = -1;
    /**
     * Stays -1 until it is set, and save writes whatever value it holds.
     */
    private int ID_Matches  = -1;
    private int SetNumber = 0;
    private int ScoreHome = 0;
    private int ScoreAway = 0;
    private int Duration = 0;
    private boolean Ended = false;
    /**
     * Shirt numbers default to 0 and are saved as plain integers.
     */
    private int ShirtLiberoHome1 = 0;
    private int ShirtLiberoHome2 = 0;
    private int ShirtLiberoAway1 = 0;
    private int ShirtLiberoAway2 = 0;
    private int ShirtSetterHome = 0;
    private int ShirtSetterAway = 0;
    private int HomeTeamPosition = 0;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID_Matches() {
        return ID_Matches;
    }

    public void setID_Matches(int ID_Matches) {
        this.ID_Matches = ID_Matches;
    }

    public int getSetNumber() {
        return SetNumber;
    }

    public void setSetNumber(int SetNumber) {
        this.SetNumber = SetNumber;
    }

    public int getScoreHome() {
        return ScoreHome;
    }

    public void setScoreHome(int ScoreHome) {
        this.ScoreHome = ScoreHome;
    }

    public int getScoreAway() {
        return ScoreAway;
    }

    public void setScoreAway(int ScoreAway) {
        this.ScoreAway = ScoreAway;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int Duration) {
        this.Duration = Duration;
    }

    public boolean isEnded() {
        return Ended;
    }

    public void setEnded(boolean Ended) {
        this.Ended = Ended;
    }

    public int getShirtLiberoHome1() {
        return ShirtLiberoHome1;
    }

    public void setShirtLiberoHome1(int ShirtLiberoHome1) {
        this.ShirtLiberoHome1 = ShirtLiberoHome1;
    }

    public int getShirtLiberoHome2() {
        return ShirtLiberoHome2;
    }

    public void setShirtLiberoHome2(int ShirtLiberoHome2) {
        this.ShirtLiberoHome2 = ShirtLiberoHome2;
    }

    public int getShirtLiberoAway1() {
        return ShirtLiberoAway1;
    }

    public void setShirtLiberoAway1(int ShirtLiberoAway1) {
        this.ShirtLiberoAway1 = ShirtLiberoAway1;
    }

    public int getShirtLiberoAway2() {
        return ShirtLiberoAway2;
    }

    public void setShirtLiberoAway2(int ShirtLiberoAway2) {
        this.ShirtLiberoAway2 = ShirtLiberoAway2;
    }

    public int getShirtSetterHome() {
        return ShirtSetterHome;
    }

    public void setShirtSetterHome(int ShirtSetterHome) {
        this.ShirtSetterHome = ShirtSetterHome;
    }

    public int getShirtSetterAway() {
        return ShirtSetterAway;
    }

    public void setShirtSetterAway(int ShirtSetterAway) {
        this.ShirtSetterAway = ShirtSetterAway;
    }

    public int getHomeTeamPosition() {
        return HomeTeamPosition;
    }

    public void setHomeTeamPosition(int HomeTeamPosition) {
        this.HomeTeamPosition = HomeTeamPosition;
    }

    public boolean delete() {

        // Deletes by the Matches_Sets id column using the current ID, so an unsaved set passes -1.
        // The return value follows the result of CSDatabase.delete.
        String colonne[] = {ClickScoutDBOnHelper.MATCHES_SETS_ID};
        String valori[] = {String.valueOf(getID())};

        if (!VariabiliDiProgetto.CSDatabase.delete("Matches_Sets", colonne, valori))
            return false;

        return true;

    }

    public MatchCodeType getFirstServe() {

        // Filters Matches_Codes on this set's match id, set number and the SERVE skill. No order
        // is given, so the first match found is the first row the database returns.
        String argomenti = ClickScoutDBOnHelper.MATCHES_CODES_ID_MATCHES + " = ? AND " + ClickScoutDBOnHelper.MATCHES_CODES_SETNUMBER + " = ? AND " + ClickScoutDBOnHelper.MATCHES_CODES_SKILL +  " =  ?";
        String[] selection = {String.valueOf(this.ID_Matches), String.valueOf(this.SetNumber), VariabiliDiProgetto.SERVE};
        Cursor result = VariabiliDiProgetto.CSDatabase.executeCustomQuery(argomenti, ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", selection, null, null);
        MatchCodeType mct = null;
        // Any exception, including one from a null cursor, is swallowed and yields null, as does a
        // query with no matching row.
        try {
            result.moveToFirst();
            // Rows that resultSetToCode turns into null are skipped, and the loop stops at the
            // first non-null code.
            while (mct == null && !result.isAfterLast()) {
                mct = MatchCodeList.resultSetToCode(result);
                result.moveToNext();
            }
            result.close();
        } catch (Exception e) {
            // Non trovato
        }
        return mct;

    }

    public int save() {

        long inserted_id = -1;

        ContentValues cv = new ContentValues();
        cv.put(ClickScoutDBOnHelper.MATCHES_SETS_IDMATCHES, getID_Matches());
        cv.put(ClickScoutDBOnHelper.MATCHES_SETS_SETNUMBER, getSetNumber());
        cv.put(ClickScoutDBOnHelper.MATCHES_SETS_SCOREHOME, getScoreHome());
        cv.put(ClickScoutDBOnHelper.MATCHES_SETS_SCOREAWAY, getScoreAway());
        cv.put(ClickScoutDBOnHelper.MATCHES_SETS_DURATION, getDuration());
        // Ended is stored as the text 'true' or 'false', the form that getMatchSet parses back.
        cv.put(ClickScoutDBOnHelper.MATCHES_SETS_ENDED, Boolean.toString(isEnded()));
        cv.put(ClickScoutDBOnHelper.MATCHES_SETS_SHIRTLIBEROHOME1, getShirtLiberoHome1());
        cv.put(ClickScoutDBOnHelper.MATCHES_SETS_SHIRTLIBEROHOME2, getShirtLiberoHome2());
        cv.put(ClickScoutDBOnHelper.MATCHES_SETS_SHIRTLIBEROAWAY1, getShirtLiberoAway1());
        cv.put(ClickScoutDBOnHelper.MATCHES_SETS_SHIRTLIBEROAWAY2, getShirtLiberoAway2());
        cv.put(ClickScoutDBOnHelper.MATCHES_SETS_SHIRTSETTERHOME, getShirtSetterHome());
        cv.put(ClickScoutDBOnHelper.MATCHES_SETS_SHIRTSETTERWAY, getShirtSetterAway());
        cv.put(ClickScoutDBOnHelper.MATCHES_SETS_HOMETEAMPOSITION, getHomeTeamPosition());

        // A negative ID selects insert. The returned long id is narrowed to int and stored, so a
        // later save updates that row. If insert returns a negative id, the next save inserts
        // again.
        if (this.ID < 0) {
            inserted_id = VariabiliDiProgetto.CSDatabase.insert(cv, "Matches_Sets");
            this.ID = (int) inserted_id;
        }
        else {
            // The update matches the row whose Matches_Sets id equals getID(), and ID itself stays
            // unchanged.
            VariabiliDiProgetto.CSDatabase.update(getID(), ClickScoutDBOnHelper.MATCHES_SETS_ID, cv, "Matches_Sets");
        }

        // Returns the row id after an insert or update, or a negative value if insert returned
        // one.
        return this.ID;

    }

    public static MatchSetType getMatchSet(int idmatches, int setnumber) {

        // Only rows for the given match id and set number are read.
        String argomenti = ClickScoutDBOnHelper.MATCHES_SETS_IDMATCHES + " = ? AND " + ClickScoutDBOnHelper.MATCHES_SETS_SETNUMBER + " = ?";
        String[] selection = {String.valueOf(idmatches), String.valueOf(setnumber)};
        Cursor result = VariabiliDiProgetto.CSDatabase.executeCustomQuery(argomenti, ClickScoutDBOnHelper.matchSetsColumn, "Matches_Sets", selection, null, null);
        MatchSetType mst = null;
        // Exceptions, such as one from a null cursor, are swallowed, and the method returns
        // whatever mst was built before the exception, or null if none was.
        try {
            result.moveToFirst();
            // Each row overwrites mst, so with several matching rows the last one is returned, and
            // with none the result is null.
            while (!result.isAfterLast()) {
                mst = new MatchSetType();
                // resultSetToSet
                mst.setID(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_ID)));
                mst.setID_Matches(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_IDMATCHES)));
                mst.setSetNumber(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_SETNUMBER)));
                mst.setScoreHome(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_SCOREHOME)));
                mst.setScoreAway(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_SCOREAWAY)));
                mst.setDuration(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_DURATION)));
                // Boolean.parseBoolean reads 'true' in any letter case as true and anything else
                // as false.
                mst.setEnded(Boolean.parseBoolean(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_ENDED))));
                mst.setShirtLiberoHome1(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_SHIRTLIBEROHOME1)));
                mst.setShirtLiberoHome2(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_SHIRTLIBEROHOME2)));
                mst.setShirtLiberoAway1(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_SHIRTLIBEROAWAY1)));
                mst.setShirtLiberoAway2(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_SHIRTLIBEROAWAY2)));
                mst.setShirtSetterHome(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_SHIRTSETTERHOME)));
                mst.setShirtSetterAway(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_SHIRTSETTERWAY)));
                mst.setHomeTeamPosition(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SETS_HOMETEAMPOSITION)));
                result.moveToNext();
            }
            result.close();
        } catch (Exception e) {
            // Non trovato
        }
        return mst;

    }

}
