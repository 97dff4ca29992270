/*
 * Holds one row of the Matches table in memory and moves it to and from the shared database in
 * VariabiliDiProgetto.CSDatabase. getMatch fills the fields from a stored row, save inserts or
 * updates depending on whether _id is negative, and delete removes the match along with its rows
 * in three linked tables. Editing works on a copy: editMatch saves the current data as a new row,
 * copies the players, sets and codes to it and records the original id, and confirmMatch later
 * deletes the original and clears those markers. Two further queries return the HV value of the
 * newest point or serve code of the match.
 */
package com.jalromex.csobjects;

import android.content.ContentValues;
import android.database.Cursor;

import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;

public class MatchType {
    /**
     * Row id in Matches; a negative value means the object has not been stored yet, which is what
     * makes save insert instead of update.
     */
    private int _id;
    private int ID_Seasons;
    private String Name_Teams_Home;
    private String Name_Teams_Away;
    private String Code_Teams_Home;
    private String Code_Teams_Away;
    private String CoachFirstName_Home;
    private String CoachLastName_Home;
    private String CoachFirstName_Away;
    private String CoachLastName_Away;
    private String AssistantFirstName_Home;
    private String AssistantLastName_Home;
    private String AssistantFirstName_Away;
    private String AssistantLastName_Away;
    private String Championship;
    private String Phase;
    /**
     * Stored as a long in the Time column, which is also the sort key of the getMatch query.
     */
    private long Time;
    private String Referee1;
    private String Referee2;
    private String Hall;
    private String City;
    private String Scoutman;
    private int Regulation;
    private long StartTime;
    private long EndTime;
    private long CreationTime;
    private long ModifyTime;
    private int Spectators;
    private int Receipts;
    private int FinalScoreHome;
    private int FinalScoreAway;
    private String MatchNumber;
    private String DayNumber;
    /**
     * Written to the database as the text "true" or "false" and parsed back with
     * Boolean.parseBoolean, so any other stored text reads back as false.
     */
    private boolean Edit;
    /**
     * Id of the stored match this object was copied from by editMatch; 0 by default and -1 once
     * confirmMatch has run, and only values above 0 make confirmMatch delete an original.
     */
    private int Edit_ID_Matches;
    /**
     * Stored as text the same way as Edit.
     */
    private boolean LastAccess;

    /**
     * Every string starts empty and every number at zero, so a fresh object saves without null
     * values; _id starts at -1 so the first save inserts a new row.
     */
    public MatchType() {
        this._id = -1;
        this.ID_Seasons = 0;
        this.Name_Teams_Home = "";
        this.Name_Teams_Away = "";
        this.Code_Teams_Home = "";
        this.Code_Teams_Away = "";
        this.CoachFirstName_Home = "";
        this.CoachLastName_Home = "";
        this.CoachFirstName_Away = "";
        this.CoachLastName_Away = "";
        this.AssistantFirstName_Home = "";
        this.AssistantLastName_Home = "";
        this.AssistantFirstName_Away = "";
        this.AssistantLastName_Away = "";
        this.Championship = "";
        this.Phase = "";
        this.Time = 0L;
        this.Referee1 = "";
        this.Referee2 = "";
        this.Hall = "";
        this.City = "";
        this.Scoutman = "";
        this.Regulation = 0;
        this.StartTime = 0L;
        this.EndTime = 0L;
        this.CreationTime = 0L;
        this.ModifyTime = 0L;
        this.Spectators = 0;
        this.Receipts = 0;
        this.FinalScoreHome = 0;
        this.FinalScoreAway = 0;
        this.MatchNumber = "";
        this.DayNumber = "";
        this.Edit = false;
        this.Edit_ID_Matches = 0;
        this.LastAccess = false;
    }

    /**
     * Loads the match with the given id over the defaults; if no row matches, the object keeps the
     * defaults, including _id -1, so a later save inserts a new row instead of updating.
     */
    public MatchType(int idMatch) {
        this();
        this.getMatch(idMatch);
    }

    public int get_id() {
        return this._id;
    }
    public void set_id(int _id) {
        this._id = _id;
    }

    public int getID_Seasons() {
        return this.ID_Seasons;
    }
    public void setID_Seasons(int ID_Seasons) {
        this.ID_Seasons = ID_Seasons;
    }

    public String getName_Teams_Home() {
        return this.Name_Teams_Home;
    }
    public void setName_Teams_Home(String Name_Teams_Home) {
        this.Name_Teams_Home = Name_Teams_Home;
    }

    public String getName_Teams_Away() {
        return this.Name_Teams_Away;
    }
    public void setName_Teams_Away(String Name_Teams_Away) {
        this.Name_Teams_Away = Name_Teams_Away;
    }

    public String getCode_Teams_Home() {
        return this.Code_Teams_Home;
    }
    public void setCode_Teams_Home(String Code_Teams_Home) {
        this.Code_Teams_Home = Code_Teams_Home;
    }

    public String getCode_Teams_Away() {
        return this.Code_Teams_Away;
    }
    public void setCode_Teams_Away(String Code_Teams_Away) {
        this.Code_Teams_Away = Code_Teams_Away;
    }

    public String getCoachFirstName_Home() {
        return this.CoachFirstName_Home;
    }
    public void setCoachFirstName_Home(String CoachFirstName_Home) {
        this.CoachFirstName_Home = CoachFirstName_Home;
    }

    public String getCoachLastName_Home() {
        return this.CoachLastName_Home;
    }
    public void setCoachLastName_Home(String CoachLastName_Home) {
        this.CoachLastName_Home = CoachLastName_Home;
    }

    public String getCoachFirstName_Away() {
        return this.CoachFirstName_Away;
    }
    public void setCoachFirstName_Away(String CoachFirstName_Away) {
        this.CoachFirstName_Away = CoachFirstName_Away;
    }

    public String getCoachLastName_Away() {
        return this.CoachLastName_Away;
    }
    public void setCoachLastName_Away(String CoachLastName_Away) {
        this.CoachLastName_Away = CoachLastName_Away;
    }

    public String getAssistantFirstName_Home() {
        return this.AssistantFirstName_Home;
    }
    public void setAssistantFirstName_Home(String AssistantFirstName_Home) {
        this.AssistantFirstName_Home = AssistantFirstName_Home;
    }

    public String getAssistantLastName_Home() {
        return this.AssistantLastName_Home;
    }
    public void setAssistantLastName_Home(String AssistantLastName_Home) {
        this.AssistantLastName_Home = AssistantLastName_Home;
    }

    public String getAssistantFirstName_Away() {
        return this.AssistantFirstName_Away;
    }
    public void setAssistantFirstName_Away(String AssistantFirstName_Away) {
        this.AssistantFirstName_Away = AssistantFirstName_Away;
    }

    public String getAssistantLastName_Away() {
        return this.AssistantLastName_Away;
    }
    public void setAssistantLastName_Away(String AssistantLastName_Away) {
        this.AssistantLastName_Away = AssistantLastName_Away;
    }

    public String getChampionship() {
        return this.Championship;
    }
    public void setChampionship(String Championship) {
        this.Championship = Championship;
    }

    public String getPhase() {
        return this.Phase;
    }
    public void setPhase(String Phase) {
        this.Phase = Phase;
    }

    public long getTime() {
        return this.Time;
    }
    public void setTime(long Time) {
        this.Time = Time;
    }

    public String getReferee1() {
        return this.Referee1;
    }
    public void setReferee1(String Referee1) {
        this.Referee1 = Referee1;
    }

    public String getReferee2() {
        return this.Referee2;
    }
    public void setReferee2(String Referee2) {
        this.Referee2 = Referee2;
    }

    public String getHall() {
        return this.Hall;
    }
    public void setHall(String Hall) {
        this.Hall = Hall;
    }

    public String getCity() {
        return this.City;
    }
    public void setCity(String City) {
        this.City = City;
    }

    public String getScoutman() {
        return this.Scoutman;
    }
    public void setScoutman(String Scoutman) {
        this.Scoutman = Scoutman;
    }

    public int getRegulation() {
        return this.Regulation;
    }
    public void setRegulation(int Regulation) {
        this.Regulation = Regulation;
    }

    public long getStartTime() {
        return this.StartTime;
    }
    public void setStartTime(long StartTime) {
        this.StartTime = StartTime;
    }

    public long getEndTime() {
        return this.EndTime;
    }
    public void setEndTime(long EndTime) {
        this.EndTime = EndTime;
    }

    public long getCreationTime() {
        return this.CreationTime;
    }
    public void setCreationTime(long CreationTime) {
        this.CreationTime = CreationTime;
    }

    public long getModifyTime() {
        return this.ModifyTime;
    }
    public void setModifyTime(long ModifyTime) {
        this.ModifyTime = ModifyTime;
    }

    public int getSpectators() {
        return this.Spectators;
    }
    public void setSpectators(int Spectators) {
        this.Spectators = Spectators;
    }

    public int getReceipts() {
        return this.Receipts;
    }
    public void setReceipts(int Receipts) {
        this.Receipts = Receipts;
    }

    public int getFinalScoreHome() {
        return this.FinalScoreHome;
    }
    public void setFinalScoreHome(int FinalScoreHome) {
        this.FinalScoreHome = FinalScoreHome;
    }

    public int getFinalScoreAway() {
        return FinalScoreAway;
    }
    public void setFinalScoreAway(int finalScoreAway) {
        FinalScoreAway = finalScoreAway;
    }

    public String getMatchNumber() {
        return MatchNumber;
    }
    public void setMatchNumber(String matchNumber) {
        MatchNumber = matchNumber;
    }

    public String getDayNumber() {
        return DayNumber;
    }
    public void setDayNumber(String dayNumber) {
        DayNumber = dayNumber;
    }

    public boolean isEdit() {
        return Edit;
    }
    public void setEdit(boolean edit) {
        Edit = edit;
    }

    public int getEdit_ID_Matches() {
        return Edit_ID_Matches;
    }
    public void setEdit_ID_Matches(int edit_ID_Matches) {
        Edit_ID_Matches = edit_ID_Matches;
    }

    public boolean isLastAccess() {
        return LastAccess;
    }
    public void setLastAccess(boolean lastAccess) {
        LastAccess = lastAccess;
    }

    /**
     * Queries Matches by id and copies each column into the matching field, overwriting whatever
     * the object held before. If the query yields a null cursor the method returns at once and
     * nothing changes.
     */
    public void getMatch(int idMatch){
        String where = ClickScoutDBOnHelper.MATCHES_ID + " = ?";
        String[] whereArgs = {String.valueOf(idMatch)};

        // Rows are sorted by Time ascending, but only the first row is read, and with an id match
        // at most one row is expected.
        Cursor cursore = VariabiliDiProgetto.CSDatabase.executeCustomQuery(where, ClickScoutDBOnHelper.matchesColumns, "Matches", whereArgs, null, "Time ASC");

        // A null cursor leaves every field at its previous value; callers cannot tell this case
        // from a successful load except by checking _id.
        if (cursore == null){
            return;
        }
        else {
            // reads only the first row
            for (cursore.moveToFirst(); !cursore.isAfterLast(); cursore
                    .moveToFirst()) {
                // Each column is located with getColumnIndexOrThrow, so a column name from
                // matchesColumns that is absent from the result throws IllegalArgumentException
                // instead of silently reading a wrong column.
                this.setID_Seasons(cursore.getInt(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_IDSEASONS)));
                this.setChampionship(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_CHAMPIONSHIP)));
                this.setCity(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_CITY)));
                this.setCode_Teams_Away(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_CODE_TEAM_AWAY)));
                this.setCode_Teams_Home(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_CODE_TEAM_HOME)));
                this.setAssistantFirstName_Away(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_ASSISTANT_FIRSTNAME_AWAY)));
                this.setAssistantLastName_Away(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_ASSISTANT_LASTNAME_AWAY)));
                this.setAssistantFirstName_Home(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_ASSISTANT_FIRSTNAME_HOME)));
                this.setAssistantLastName_Home(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_ASSISTANT_LASTNAME_HOME)));
                this.setCoachFirstName_Away(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_COACH_FIRSTNAME_AWAY)));
                this.setCoachLastName_Away(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_COACH_LASTNAME_AWAY)));
                this.setCoachFirstName_Home(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_COACH_FIRSTNAME_HOME)));
                this.setCoachLastName_Home(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_COACH_LASTNAME_HOME)));
                this.setCreationTime(cursore.getLong(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_CREATION_TIME)));
                // The flag is read as text because save writes it with Boolean.toString; "true"
                // gives true, anything else false.
                this.setEdit(Boolean.parseBoolean(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_EDIT))));
                this.setEndTime(cursore.getLong(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_END_TIME)));
                this.setFinalScoreAway(cursore.getInt(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_FINAL_SCORE_AWAY)));
                this.setFinalScoreHome(cursore.getInt(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_FINAL_SCORE_HOME)));
                this.setHall(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_HALL)));
                // _id is taken from the row itself, so after a successful load save updates this
                // row rather than inserting a copy.
                this.set_id(cursore.getInt(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_ID)));
                this.setLastAccess(Boolean.parseBoolean(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_LASTACCESS))));
                this.setModifyTime(cursore.getLong(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_MODIFY_TIME)));
                this.setName_Teams_Away(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_NAME_TEAM_AWAY)));
                this.setName_Teams_Home(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_NAME_TEAM_HOME)));
                this.setPhase(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_PHASE)));
                this.setReceipts(cursore.getInt(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_RECEIPTS)));
                this.setReferee1(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_REFEREE1)));
                this.setReferee2(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_REFEREE2)));
                this.setRegulation(cursore.getInt(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_REGULATION)));
                this.setScoutman(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SCOUTMAN)));
                this.setSpectators(cursore.getInt(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SPECTATORS)));
                this.setStartTime(cursore.getLong(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_START_TIME)));
                this.setMatchNumber(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_NUMBER)));
                this.setDayNumber(cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_DAY_NUMBER)));
                this.setEdit_ID_Matches(cursore.getInt(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_EDITIDMATCHES)));
                this.setTime(cursore.getLong(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_TIME)));

                // The break ends the loop after the first row, which is what limits the read to
                // one row; an empty cursor never enters the loop and leaves the fields unchanged.
                break;
            }

            // Closed only on the path where the cursor was non-null.
            cursore.close();
        }
    }

    /**
     * Builds one ContentValues with every column except the id and writes it to Matches. With _id
     * below zero the row is inserted and the value returned by insert becomes the new _id;
     * otherwise the row whose MATCHES_ID equals _id is updated. Either way the method returns the
     * resulting _id, which confirmMatch treats as success only when above 0.
     */
    public int save(){
        ContentValues initialValues = new ContentValues();
        initialValues.put(ClickScoutDBOnHelper.MATCHES_IDSEASONS, this.getID_Seasons());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_NAME_TEAM_HOME, this.getName_Teams_Home());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_NAME_TEAM_AWAY, this.getName_Teams_Away());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_CODE_TEAM_HOME, this.getCode_Teams_Home());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_CODE_TEAM_AWAY, this.getCode_Teams_Away());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_COACH_FIRSTNAME_HOME, this.getCoachFirstName_Home());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_COACH_LASTNAME_HOME, this.getCoachLastName_Home());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_ASSISTANT_FIRSTNAME_HOME, this.getAssistantFirstName_Home());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_ASSISTANT_LASTNAME_HOME, this.getAssistantLastName_Home());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_COACH_FIRSTNAME_AWAY, this.getCoachFirstName_Away());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_COACH_LASTNAME_AWAY, this.getCoachLastName_Away());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_ASSISTANT_FIRSTNAME_AWAY, this.getAssistantFirstName_Away());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_ASSISTANT_LASTNAME_AWAY, this.getAssistantLastName_Away());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_CHAMPIONSHIP, this.getChampionship());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_PHASE, this.getPhase());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_TIME, this.getTime());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_REFEREE1, this.getReferee1());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_REFEREE2, this.getReferee2());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_HALL, this.getHall());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_CITY, this.getCity());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_SCOUTMAN, this.getScoutman());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_REGULATION, this.getRegulation());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_START_TIME, this.getStartTime());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_END_TIME, this.getEndTime());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_CREATION_TIME, this.getCreationTime());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_MODIFY_TIME, this.getModifyTime());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_SPECTATORS, this.getSpectators());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_RECEIPTS, this.getReceipts());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_FINAL_SCORE_HOME, this.getFinalScoreHome());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_FINAL_SCORE_AWAY, this.getFinalScoreAway());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_NUMBER, this.getMatchNumber());
        initialValues.put(ClickScoutDBOnHelper.MATCHES_DAY_NUMBER, this.getDayNumber());
        // Booleans are stored as "true"/"false" text so getMatch can read them back with
        // Boolean.parseBoolean.
        initialValues.put(ClickScoutDBOnHelper.MATCHES_EDIT, Boolean.toString(this.isEdit()));
        initialValues.put(ClickScoutDBOnHelper.MATCHES_EDITIDMATCHES, this.getEdit_ID_Matches());
        // Same text encoding as the Edit column.
        initialValues.put(ClickScoutDBOnHelper.MATCHES_LASTACCESS, Boolean.toString(this.isLastAccess()));

        if (this._id < 0)
        {
            // The id returned by insert is kept in _id, so calling save again on the same object
            // updates that row.
            this._id = VariabiliDiProgetto.CSDatabase.insert(initialValues, "Matches");
            return this._id;
        }
        else
        {
            VariabiliDiProgetto.CSDatabase.update(this._id, ClickScoutDBOnHelper.MATCHES_ID, initialValues, "Matches");
            return this._id;
        }
    }

    /**
     * Removes the match row, then its rows in Matches_Players, Matches_Codes and Matches_Sets, in
     * that order, all keyed by _id. It returns false at the first delete that reports failure, and
     * the deletes before it stay applied. Only when all four succeed is the globally selected
     * match id cleared.
     */
    public boolean delete(){
        String[] whereColumn = {ClickScoutDBOnHelper.MATCHES_ID};
        String[] whereValue = {String.valueOf(this._id)};
        if (!VariabiliDiProgetto.CSDatabase.delete("Matches", whereColumn, whereValue))
        {
            return false;
        }
        String[] whereColumn1 = {ClickScoutDBOnHelper.MATCHES_PLAYERS_IDMATCHES};
        String[] whereValue1 = {String.valueOf(this._id)};
        // The child tables are cleared after the parent row, so a failure here leaves players,
        // codes or sets whose match row is already gone.
        if (!VariabiliDiProgetto.CSDatabase.delete("Matches_Players", whereColumn1, whereValue1))
        {
            return false;
        }


        String[] whereColumn2 = {ClickScoutDBOnHelper.MATCHES_CODES_ID_MATCHES};
        String[] whereValue2 = {String.valueOf(this._id)};
        if (!VariabiliDiProgetto.CSDatabase.delete("Matches_Codes", whereColumn2, whereValue2))
        {
            return false;
        }

        String[] whereColumn3 = {ClickScoutDBOnHelper.MATCHES_SETS_IDMATCHES};
        String[] whereValue3 = {String.valueOf(this._id)};
        if (!VariabiliDiProgetto.CSDatabase.delete("Matches_Sets", whereColumn3, whereValue3))
        {
            return false;
        }



        // Reset to -1 no matter which match was selected, so deleting any match, including the
        // original removed by confirmMatch, clears the current selection.
        VariabiliDiProgetto.IdMatchSelected = -1;
        return true;
    }

    /**
     * Finishes an edit started by editMatch: this object is the copy, and Edit_ID_Matches names
     * the original. For example, editing match 7 gives a copy with Edit_ID_Matches 7; confirming
     * loads and deletes match 7 with its child rows, then saves the copy with Edit false and
     * Edit_ID_Matches -1. If deleting the original fails, the method returns false before saving
     * anything.
     */
    public boolean confirmMatch(){
        int idMatchTemp = this.getEdit_ID_Matches();

        // An id of 0 or below means there is no original to remove. Both this method and editMatch
        // use -1 as that marker, and 0 is the constructor default.
        if (idMatchTemp > 0) {

            // A separate object is loaded so the original row is deleted by its own id, leaving
            // this object's id and fields untouched.
            MatchType matchTemp = new MatchType();
            matchTemp.getMatch(idMatchTemp);

            if (!matchTemp.delete())
            {
                return false;
            }
        }

        // Clearing both markers before saving means the stored copy no longer counts as an edit in
        // progress, and a second confirm will not try to delete anything.
        this.setEdit(false);
        this.setEdit_ID_Matches(-1);
        this.setModifyTime(DateUtils.now_long());
        // Since _id already holds the copy's id from editMatch, this save updates that row; an
        // object never saved would be inserted here instead.
        int newIdMatch = this.save();

        if (newIdMatch > 0) {
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * Returns the HV value of the newest code of skill Skill_P for this match, ordered by Time
     * descending, or an empty string when the cursor is null or has no rows. For example, if the
     * last point code was recorded with HV "H", the result is "H".
     */
    public String getLastPoint(){
        String where = ClickScoutDBOnHelper.MATCHES_CODES_ID_MATCHES + " = ? and " + ClickScoutDBOnHelper.MATCHES_CODES_SKILL + "=? ";
        // Both placeholders are bound in order: the match id first, then the skill value.
        String[] whereArgs = {String.valueOf(this._id), VariabiliDiProgetto.Skill_P};

        Cursor cursore = VariabiliDiProgetto.CSDatabase.executeCustomQueryMod(where, ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", whereArgs, null, "Time DESC", "1");

        String lastPunct = "";

        if (cursore == null){
            return lastPunct;
        }
        else{
            // For a cursor with no rows isAfterLast is true, so the empty string is returned;
            // otherwise moveToFirst positions on the newest row before reading.
            if (!cursore.isAfterLast()){
                cursore.moveToFirst();
                lastPunct = cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_CODES_HV));
            }
        }

        // Reached only when the cursor is non-null, because the null case returned above.
        cursore.close();

        return lastPunct;
    }

    /**
     * Same lookup as getLastPoint, but any of the three skill values Skill_S, SERVE or Skill_P
     * qualifies, so the result is the HV of whichever serve or point code has the latest Time. An
     * empty string is returned when there is no cursor or no such code.
     */
    public String getLastServeTeam(){
        String where = ClickScoutDBOnHelper.MATCHES_CODES_ID_MATCHES + " = ? and (" + ClickScoutDBOnHelper.MATCHES_CODES_SKILL + "=? OR " +
                       ClickScoutDBOnHelper.MATCHES_CODES_SKILL + "= ? OR " +
                       ClickScoutDBOnHelper.MATCHES_CODES_SKILL + "= ?)";
        // The argument order must follow the placeholders: match id, then the three skill values
        // in the order they appear in the OR clause.
        String[] whereArgs = {String.valueOf(this._id), VariabiliDiProgetto.Skill_S, VariabiliDiProgetto.SERVE,VariabiliDiProgetto.Skill_P};

        Cursor cursore = VariabiliDiProgetto.CSDatabase.executeCustomQueryMod(where, ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", whereArgs, null, "Time DESC", "1");

        String lastServeTeam = "";

        if (cursore == null){
            return lastServeTeam;
        }
        else{
            // An empty result keeps the empty string; otherwise the newest row's HV column is
            // read.
            if (!cursore.isAfterLast()){
                cursore.moveToFirst();
                lastServeTeam = cursore.getString(cursore.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_CODES_HV));
            }
        }

        cursore.close();

        return lastServeTeam;
    }

    /**
     * Starts an edit by working on a copy instead of the stored row. An object never saved (_id
     * -1) is only flagged as edited, with no copy. Otherwise the original id, say 7, goes into
     * Edit_ID_Matches, _id becomes -1 so save inserts a new row, say 12, and players, sets and
     * codes of 7 are copied to 12. Match 7 stays in the database until confirmMatch deletes it.
     * The method returns true on both paths.
     */
    public boolean editMatch(){
        int idMatchTemp = this.get_id();

        if (idMatchTemp == -1) {
            this.setEdit(true);
            return true;
        }

        // The new modify time is set before saving so the copy's row carries it.
        this.setModifyTime(DateUtils.now_long());
        // Clearing the id must happen before save, or save would update the original row instead
        // of inserting the copy.
        this.set_id(-1);
        this.setEdit_ID_Matches(idMatchTemp);
        this.setEdit(true);
        // The id returned here is the copy's row id, used as the target of each child copy below.
        int newIdMatch = this.save();

        Matches_PlayersList.copiaListaPlayersMatch(idMatchTemp, newIdMatch);


        SetList setList = new SetList();
        // The set list is loaded from the original id first, then written under the new id.
        setList.loadSetList(idMatchTemp);
        setList.copiaLista(newIdMatch);

        MatchCodeList.copiaListaCodici(idMatchTemp, newIdMatch);

        return true;

    }
}
