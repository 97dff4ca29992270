/*
 * Holds the matches of the active season as an in-memory list of MatchType loaded from the Matches
 * table, plus static lookups against that table. The constructor flag decides whether
 * CaricaMatchList fills the list at creation. After that, callers read entries by position, append
 * or replace them, and take a copy for an adapter; none of these list changes are written back to
 * the database. Each static query filters by VariabiliDiProgetto.IdSeasonAttiva, returns a row _id
 * or -1, and closes its cursor before returning. getCodeTeamComune counts how often the two team
 * codes of the first match recur across the list.
 */
package com.jalromex.csobjects;

import android.database.Cursor;

import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MatchList {

    /**
     * Changed only by CaricaMatchList, addMatch and updateMatch. After a load the order is
     * ascending Time, and appended items go at the end.
     */
    private ArrayList<MatchType> match_list = new ArrayList<>();

    public MatchList(boolean nonCaricare) {

        // A true nonCaricare leaves the list empty. The no-argument constructor passes false, so
        // it loads.
        boolean caricare = !nonCaricare;
        if (!caricare) {

            return;

        }

        try {
            CaricaMatchList();
        } catch (SQLException sqlexception1) {
            // A load failure is only logged, so the object is still built and holds whatever rows
            // were added before the failure.
            Logger.getLogger(MatchList.class.getName()).log(Level.SEVERE, null, sqlexception1);
        }

    }

    public MatchList() {

        this(false);

    }

    /**
     * Returns the _id of the first match of the active season whose Edit column holds the text
     * 'true', or -1 when there is none or the query gives no cursor.
     */
    public static int getOpenMatch() {

        String selectionArgs[] = {String.valueOf(VariabiliDiProgetto.IdSeasonAttiva)};
        Cursor result = VariabiliDiProgetto.CSDatabase.executeCustomQuery("Edit = 'true' AND ID_Seasons = ?", ClickScoutDBOnHelper.matchesColumns, "Matches", selectionArgs, null, null);
        int id = -1;

        if (result == null)
            return -1;

        // On an empty cursor, moveToFirst leaves the position after the last row, so the check
        // below falls through and -1 is returned.
        result.moveToFirst();
        if (!result.isAfterLast()) {

            id = result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_ID));

            result.close();

            return id;

        }

        result.close();

        return id;

    }

    public static int getLastMatch() {

        Cursor result;
        String selectionArgs[] = {String.valueOf(VariabiliDiProgetto.IdSeasonAttiva)};
        result = VariabiliDiProgetto.CSDatabase.executeCustomQuery("LastAccess = 'true' AND ID_Seasons = ?", ClickScoutDBOnHelper.matchesColumns, "Matches", selectionArgs, null, null);

        if (result == null)
            return -1;

        // A row counts only when its N column reads above zero. When there is no row, moveToFirst
        // returns false and the column reads are skipped.
        if (result.moveToFirst() && result.getInt(result.getColumnIndexOrThrow("N")) > 0) {
            int pos = result.getInt(result.getColumnIndexOrThrow("_id"));
            result.close();
            return pos;
        }

        result.close();
        return -1;

    }

    public int getSize() {

        int dim;

        // -1 marks a null list, as distinct from 0 for an empty one.
        if (match_list != null)
            dim = match_list.size();
        else
            dim = -1;

        return dim;

    }

    /**
     * Controlla se il match esiste già nel database per la stagione attiva
     * @param CodeHome
     * @param CodeAway
     * @param timeLong
     */
    public static int matchExists(String CodeHome, String CodeAway, long timeLong) {

        Cursor result;
        // The time is turned into a date string with the DateUtils mask. A match is found only
        // when its home code, away code, Time text and active season all equal the arguments.
        String date = DateUtils.LongToDateString(timeLong, DateUtils.getMaskData());
        String selectionArgs[] = {CodeHome, CodeAway, date, String.valueOf(VariabiliDiProgetto.IdSeasonAttiva)};
        result = VariabiliDiProgetto.CSDatabase.executeCustomQuery("Code_Teams_Home = ? AND Code_Teams_Away = ? AND Time = ? AND ID_Seasons = ?", ClickScoutDBOnHelper.matchesColumns, "Matches", selectionArgs, null, null);

        if (result == null)
            return -1;

        // As in getLastMatch, the first row's N must be above zero before its _id is returned.
        if (result.moveToFirst() && result.getInt(result.getColumnIndexOrThrow("N")) > 0) {
            int pos = result.getInt(result.getColumnIndexOrThrow("_id"));
            result.close();
            return pos; // Il match esiste già
        }

        result.close();
        return -1;

    }

    private void CaricaMatchList() throws SQLException {

        String argomenti = ClickScoutDBOnHelper.MATCHES_IDSEASONS + " = ?";

        // Clearing first makes a reload replace the current contents rather than append to them. A
        // null cursor then leaves the list empty.
        match_list.clear();

        String[] selectionArgs = {String.valueOf(VariabiliDiProgetto.IdSeasonAttiva)};

        // The query reads the columns in matchesColumnsEffective. Sorting on Time ASC fixes the
        // positions used later by getMatchFromList.
        Cursor result = VariabiliDiProgetto.CSDatabase.executeCustomQuery(argomenti, ClickScoutDBOnHelper.matchesColumnsEffective, "Matches", selectionArgs, null, "Time ASC");

        if (result == null) {
            return;
        }

        result.moveToFirst();
        while (!result.isAfterLast()) {
            MatchType mt = new MatchType();

            mt.setID_Seasons(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_IDSEASONS)));
            mt.setChampionship(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_CHAMPIONSHIP)));
            mt.setCity(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_CITY)));
            mt.setCode_Teams_Away(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_CODE_TEAM_AWAY)));
            mt.setCode_Teams_Home(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_CODE_TEAM_HOME)));
            mt.setAssistantFirstName_Away(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_ASSISTANT_FIRSTNAME_AWAY)));
            mt.setAssistantLastName_Away(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_ASSISTANT_LASTNAME_AWAY)));
            mt.setAssistantFirstName_Home(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_ASSISTANT_FIRSTNAME_HOME)));
            mt.setAssistantLastName_Home(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_ASSISTANT_LASTNAME_HOME)));
            mt.setCoachFirstName_Away(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_COACH_FIRSTNAME_AWAY)));
            mt.setCoachLastName_Away(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_COACH_LASTNAME_AWAY)));
            mt.setCoachFirstName_Home(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_COACH_FIRSTNAME_HOME)));
            mt.setCoachLastName_Home(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_COACH_LASTNAME_HOME)));
            mt.setCreationTime(result.getLong(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_CREATION_TIME)));
            // Edit and LastAccess are stored as text. Boolean.parseBoolean gives true only for
            // 'true' in any letter case, and false for anything else, including null.
            mt.setEdit(Boolean.parseBoolean(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_EDIT))));
            mt.setEndTime(result.getLong(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_END_TIME)));
            mt.setFinalScoreAway(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_FINAL_SCORE_AWAY)));
            mt.setFinalScoreHome(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_FINAL_SCORE_HOME)));
            mt.setHall(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_HALL)));
            mt.set_id(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_ID)));
            mt.setLastAccess(Boolean.parseBoolean(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_LASTACCESS))));
            mt.setModifyTime(result.getLong(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_MODIFY_TIME)));
            mt.setName_Teams_Away(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_NAME_TEAM_AWAY)));
            mt.setName_Teams_Home(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_NAME_TEAM_HOME)));
            mt.setPhase(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_PHASE)));
            mt.setReceipts(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_RECEIPTS)));
            mt.setReferee1(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_REFEREE1)));
            mt.setReferee2(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_REFEREE2)));
            mt.setRegulation(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_REGULATION)));
            mt.setScoutman(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SCOUTMAN)));
            mt.setSpectators(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_SPECTATORS)));
            mt.setStartTime(result.getLong(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_START_TIME)));
            mt.setMatchNumber(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_NUMBER)));
            mt.setDayNumber(result.getString(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_DAY_NUMBER)));
            mt.setEdit_ID_Matches(result.getInt(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_EDITIDMATCHES)));
            mt.setTime(result.getLong(result.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_TIME)));
            match_list.add(mt);
            result.moveToNext();
        }

        result.close();
        return;

    }

    public MatchType getMatchFromList(int position) {

        // Out-of-range positions give null instead of throwing. With three matches, positions 0 to
        // 2 return items, while 3 or -1 return null.
        if ((position < match_list.size()) && (position > -1))
            return match_list.get(position);
        else
            return null;

    }

    public void addMatch(MatchType m) {

        // There is no duplicate check, and the item goes after the loaded rows, which are sorted
        // by time.
        match_list.add(m);
        return;

    }

    public void updateMatch(MatchType m, int pos) {

        // ArrayList.set throws IndexOutOfBoundsException unless 0 <= pos < size.
        match_list.set(pos, m);
        return;

    }

    public boolean isBeach() {

        // The size test has an empty body, so the method returns false for every list.
        if (match_list.size() <= 0) {

        }
        return false;
    }

    public ArrayList<MatchType> ArraytoAdapter() {

        // The new list holds the same MatchType references. Editing an element through it changes
        // this list's element too, but adding to or removing from it does not.
        ArrayList arraylist = new ArrayList();
        for (int i = 0; i < match_list.size(); i++)
            arraylist.add(match_list.get(i));

        return arraylist;

    }

    public static String getCodeTeamComune(MatchList MList) {

        // Row 0 tracks the first match's home code and row 1 its away code. Column 1 keeps each
        // count as a string, which is parsed and stored again at every hit.
        String arrayCodici[][] = new String[2][2];
        int countCodici;

        // The list must hold at least one match, because getMatchFromList(0) returns null on an
        // empty list and the call on that null throws.
        arrayCodici[0][0] = MList.getMatchFromList(0).getCode_Teams_Home();
        arrayCodici[0][1] = "1"; // Numero di volte in cui ricorre il team

        arrayCodici[1][0] = MList.getMatchFromList(0).getCode_Teams_Away();
        arrayCodici[1][1] = "1"; // Numero di volte in cui ricorre il team

        for (int i = 1; i < MList.getSize(); i++) {

            // A match containing both tracked codes adds only to the home code's count, and
            // matches holding neither code are ignored.
            if ((MList.getMatchFromList(i).getCode_Teams_Home().equals(arrayCodici[0][0])) || (MList.getMatchFromList(i).getCode_Teams_Away().equals(arrayCodici[0][0]))) {
                countCodici = Integer.valueOf(arrayCodici[0][1]);
                countCodici++;
                arrayCodici[0][1] = String.valueOf(countCodici);
            } else if ((MList.getMatchFromList(i).getCode_Teams_Home().equals(arrayCodici[1][0])) || (MList.getMatchFromList(i).getCode_Teams_Away().equals(arrayCodici[1][0]))) {
                countCodici = Integer.valueOf(arrayCodici[1][1]);
                countCodici++;
                arrayCodici[1][1] = String.valueOf(countCodici);
            }

        }

        // Ties go to the away code. Example: for (A,B), (A,C), (D,B), both counts start at 1, then
        // A rises to 2 and B to 2, so B is returned.
        if (Integer.valueOf(arrayCodici[0][1]) > Integer.valueOf(arrayCodici[1][1]))
            return arrayCodici[0][0];
        else
            return arrayCodici[1][0];

    }

}
