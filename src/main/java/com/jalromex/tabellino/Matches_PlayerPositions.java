/*
 * Works out, for one player and up to five sets, the court zone the player started in, whether
 * they started as setter, and whether they appeared only through a substitution.
 * doLoadGlobalPositions runs one query for a match and a team and caches its line-up and
 * substitution codes in ListaCodici. doGetPlayerPositions then scans that cache for one player and
 * fills five per-set string arrays, which the getters read by set index 0 to 4. The load must run
 * before any scan, and each scan clears the arrays, so the getters always describe the last player
 * scanned.
 */
package com.jalromex.tabellino;

import android.database.Cursor;

import com.jalromex.csobjects.MatchCodeList;
import com.jalromex.csobjects.MatchCodeType;
import com.jalromex.csobjects.Matches_PlayersType;
import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;

import java.util.ArrayList;

public class Matches_PlayerPositions {

    /* In questa classe tutte le posizioni in tabe
    */
    public static int Set1 = 0;
    public static int Set2 = 1;
    public static int Set3 = 2;
    public static int Set4 = 3;
    public static int Set5 = 4;

    private Matches_PlayersType player = null;
    private int Match_ID = -1;
    private boolean HomeTeam=true;
    /**
     * Each array has one slot per set, at index set number minus 1. setPosition holds a zone "1"
     * to "6", "*" for a libero or a substitution-only appearance, or "" when the player is absent
     * that set; setPositionTabe holds only the zone; setStartingLineup, setStartingSetter and
     * setSubstitution hold "1" or "".
     */
    private String[] setPosition = new String[5];
    private String[] setSubstitution = new String[5];

    private String[] setStartingSetter = new String[5];
    private String[] setStartingLineup = new String[5];
    private String[] setPositionTabe = new String[5];
    /**
     * Null until doLoadGlobalPositions runs; each load replaces the list rather than appending to
     * it.
     */
    private ArrayList<MatchCodeType> ListaCodici = null;


    /**
     * Replaces the cached codes with this match's codes. A query failure is printed and leaves the
     * list with whatever rows were added before the failure, possibly none.
     */
    public  void doLoadGlobalPositions (int MatchID, boolean HomeTeamCD) {
        HomeTeam = HomeTeamCD;
        ListaCodici = new ArrayList<MatchCodeType>();

        // Line-up codes plus the substitutions of the chosen team
        String sSQL = ""
                + "ID_Matches = ?"
                + " AND ((Skill = 'L' ) ";

        // The L term has no HV condition, so line-up codes of both teams are kept. Only the
        // substitution codes are narrowed, to HV '*' for the home team and 'a' for the away team.
        if (HomeTeamCD)
            sSQL = sSQL + " OR ((HV = '*') AND (Skill = 'c' ))) ";
        else
            sSQL = sSQL + " OR ((HV = 'a') AND (Skill = 'c' ))) ";

        try {
                        ClickScoutDBOnHelper db =VariabiliDiProgetto.CSDatabase;
                        ClickScoutDBOnHelper db2 = VariabiliDiProgetto.CSDatabase;

                        // The rows are requested in "Time ASC" order, which matters because
                        // doGetPlayerPositions lets later codes overwrite earlier ones for the
                        // same set.
                        Cursor rs =
                                db.executeCustomQuery(
                                        sSQL,ClickScoutDBOnHelper.matchCodeColumns,
                                        "Matches_Codes",
                                        new String[]{String.valueOf(MatchID)},
                                        null,
                                        "Time ASC");

                // An empty result adds nothing, because isAfterLast is already true on a cursor
                // with no rows.
                rs.moveToFirst();
                while (!rs.isAfterLast()) {
                    MatchCodeType code = MatchCodeList.resultSetToCode(rs);
                    ListaCodici.add(code);
                    rs.moveToNext();
                }
                rs.close();
                rs=null;

            System.out.println("--Prima Query OK loadMatchCode");
        } catch (Exception ex) {
            System.out.println("--Primo Errore loadMatchCode: " + ex.getMessage());
        }
    }


        /**
         * Needs doLoadGlobalPositions to have run first. If ListaCodici is null, size() throws
         * into the outer catch and the arrays stay cleared, apart from any libero marks.
         */
        public  void doGetPlayerPositions (Matches_PlayersType player, int NumberSets){
            this.player = player;
            this.Match_ID = Match_ID;

            //Azzero l'array
            int Z = 0;
            // Clearing all five slots first makes a set the player never appears in read ""
            // instead of keeping the previous player's value.
            while (Z < 5) {
                setPosition[Z] = "";
                setSubstitution[Z] = "";
                setStartingSetter[Z] = "";
                setStartingLineup[Z] = "";
                setPositionTabe[Z] = "";
                Z++;
            }

            // A libero gets "*" up front in every played set, capped at five; for example
            // NumberSets 3 marks indexes 0, 1 and 2. A later line-up match for that set overwrites
            // the "*" with a zone.
            if (player.getID_Roles() == VariabiliDiProgetto.RUOLO_LIBERO)
            {
                Z = 0;
                while (Z < NumberSets && Z<5){
                    setPosition[Z] = "*";
                    Z++;
                }
            }

            try {
                int Y = 0;
                // Codes are visited in time order, so when a set has several line-up codes, the
                // last one to match the player decides that set's values.
                while (Y < ListaCodici.size()) {
                    MatchCodeType codice = ListaCodici.get(Y);
                    try {

                    // For a line-up code, each of the chosen team's six zone fields is parsed and
                    // compared with the shirt number. For example, shirt 7 in P3H of a code with
                    // SetNumber "2" sets index 1 to "3" in setPosition and setPositionTabe, and to
                    // "1" in setStartingLineup. A blank or "." zone parses to 0, so it matches
                    // only shirt 0.
                    if (codice.getSkill().equals("L")) {

                        if (HomeTeam) {
                            if (stringToIntValue(codice.getP1H()) == player.getShirtNumber()) {
                                    // SetNumber must be 1..5. Values of 0, blank, "." or above 5
                                    // index outside the array, and the exception skips the rest
                                    // of this code.
                                    setPosition[stringToIntValue(codice.getSetNumber()) - 1] = "1";
                                    setStartingLineup[stringToIntValue(codice.getSetNumber()) - 1] = "1";
                                    setPositionTabe[stringToIntValue(codice.getSetNumber()) - 1] = "1";
                            }
                            if (stringToIntValue(codice.getP2H()) == player.getShirtNumber()) {
                                    setPosition[stringToIntValue(codice.getSetNumber()) - 1] = "2";
                                    setStartingLineup[stringToIntValue(codice.getSetNumber()) - 1] = "1";
                                setPositionTabe[stringToIntValue(codice.getSetNumber()) - 1] = "2";
                            }
                            if (stringToIntValue(codice.getP3H()) == player.getShirtNumber()) {
                                setPosition[stringToIntValue(codice.getSetNumber()) - 1] = "3";

                                    setStartingLineup[stringToIntValue(codice.getSetNumber()) - 1] = "1";
                                setPositionTabe[stringToIntValue(codice.getSetNumber()) - 1] = "3";
                            }
                            if (stringToIntValue(codice.getP4H()) == player.getShirtNumber()) {
                                setPosition[stringToIntValue(codice.getSetNumber()) - 1] = "4";

                                    setStartingLineup[stringToIntValue(codice.getSetNumber()) - 1] = "1";
                                setPositionTabe[stringToIntValue(codice.getSetNumber()) -1] = "4";
                            }
                            if (stringToIntValue(codice.getP5H()) == player.getShirtNumber()) {
                                setPosition[stringToIntValue(codice.getSetNumber()) - 1] = "5";
                                    setStartingLineup[stringToIntValue(codice.getSetNumber()) - 1] = "1";
                                setPositionTabe[stringToIntValue(codice.getSetNumber()) - 1] = "5";
                            }
                            if (stringToIntValue(codice.getP6H()) == player.getShirtNumber()) {
                                setPosition[stringToIntValue(codice.getSetNumber()) - 1] = "6";
                                    setStartingLineup[stringToIntValue(codice.getSetNumber()) - 1] = "1";
                                setPositionTabe[stringToIntValue(codice.getSetNumber()) - 1] = "6";
                            }
                            // Asks the code which player stands in the zone stored in ZHome. If
                            // that number equals the shirt, the player started that set as setter.
                            if (stringToIntValue(codice.getPlayerNumberFromZone (true, codice.getZHome())) == player.getShirtNumber())
                                setStartingSetter[stringToIntValue(codice.getSetNumber()) - 1] = "1";

                        } else {
                            // The away branch makes the same checks against P1A to P6A and uses
                            // ZAway for the setter.
                            if (stringToIntValue(codice.getP1A()) == player.getShirtNumber()) {
                                setPosition[stringToIntValue(codice.getSetNumber()) - 1] = "1";
                                    setStartingLineup[stringToIntValue(codice.getSetNumber()) - 1] = "1";
                                setPositionTabe[stringToIntValue(codice.getSetNumber()) - 1] = "1";
                            }
                            if (stringToIntValue(codice.getP2A()) == player.getShirtNumber()) {
                                setPosition[stringToIntValue(codice.getSetNumber()) - 1] = "2";
                                    setStartingLineup[stringToIntValue(codice.getSetNumber()) - 1] = "1";
                                setPositionTabe[stringToIntValue(codice.getSetNumber()) - 1] = "2";
                            }
                            if (stringToIntValue(codice.getP3A()) == player.getShirtNumber()) {
                                setPosition[stringToIntValue(codice.getSetNumber()) - 1] = "3";

                                    setStartingLineup[stringToIntValue(codice.getSetNumber()) - 1] = "1";
                                setPositionTabe[stringToIntValue(codice.getSetNumber()) - 1] = "3";
                            }
                            if (stringToIntValue(codice.getP4A()) == player.getShirtNumber()) {
                                setPosition[stringToIntValue(codice.getSetNumber()) - 1] = "4";

                                    setStartingLineup[stringToIntValue(codice.getSetNumber()) - 1] = "1";
                                setPositionTabe[stringToIntValue(codice.getSetNumber()) -1] = "4";
                            }
                            if (stringToIntValue(codice.getP5A()) == player.getShirtNumber()) {
                                setPosition[stringToIntValue(codice.getSetNumber()) - 1] = "5";
                                    setStartingLineup[stringToIntValue(codice.getSetNumber()) - 1] = "1";
                                setPositionTabe[stringToIntValue(codice.getSetNumber()) - 1] = "5";
                            }
                            if (stringToIntValue(codice.getP6A()) == player.getShirtNumber()) {
                                setPosition[stringToIntValue(codice.getSetNumber()) - 1] = "6";
                                    setStartingLineup[stringToIntValue(codice.getSetNumber()) - 1] = "1";
                                setPositionTabe[stringToIntValue(codice.getSetNumber()) - 1] = "6";
                            }
                            if (stringToIntValue(codice.getPlayerNumberFromZone (false, codice.getZAway())) == player.getShirtNumber())
                                setStartingSetter[stringToIntValue(codice.getSetNumber()) - 1] = "1";
                        }
                    }
                    // The player matches as either the outgoing or the incoming player, compared
                    // as text with the shirt number rather than parsed. A set is flagged as
                    // substitution-only only when setPosition is still empty, so an earlier zone
                    // or libero mark is never replaced.
                    if (codice.getSkill().equals("c")) {
                        if ((codice.getSubstOut().equals(String.valueOf(player.getShirtNumber())) ||
                                codice.getSubstIn().equals(String.valueOf(player.getShirtNumber())))              ) {
                            if (setPosition[stringToIntValue(codice.getSetNumber()) - 1].isEmpty()) {
                                setPosition[stringToIntValue(codice.getSetNumber()) - 1] = "*";
                                setSubstitution[stringToIntValue(codice.getSetNumber()) - 1] = "1";
                            }
                        }
                    }
                    } catch (Exception ex) {
                        // Writes made for this code before the exception stay in the arrays.
                        System.out.println("2 Errore loadMatchCode: " + ex.getMessage());
                    }
                    Y++;
                }
            } catch (Exception ex) {
                // A failing code is caught above and skipped, so processing goes on with the
                // next code.
                System.out.println("2 Errore loadMatchCode: " + ex.getMessage());
            }
        }

    /**
     * Null, empty and "." give 0. Any other text goes through Integer.valueOf, so "12" gives 12,
     * while "x" throws NumberFormatException, which the caller's per-code catch absorbs.
     */
    private int stringToIntValue(String value){
        if (value == null || value.isEmpty() || value.equals(".") )
            return 0;
        else
        return Integer.valueOf(value);
    }

    /**
     * The getters take a set index 0 to 4, the values held by Set1 to Set5; any other index throws
     * ArrayIndexOutOfBoundsException. This one returns setPosition, so it can also give "*".
     */
    public String getInfoSet(int setNumber){
        return setPosition[setNumber];
    }

    public  String getSetPosition (int SetNumber){
            // Returns a starting zone or "", never "*", which tells a starter apart from a libero
            // or a substitute.
            return setPositionTabe[SetNumber];

        }

    public  String getSetStartingLineUp(int SetNumber){
        return setStartingLineup[SetNumber];
    }

    public  String getSetStartingSetter(int SetNumber){
        return setStartingSetter[SetNumber];
    }

    public  String getSubstitution(int SetNumber){
        return setSubstitution[SetNumber];
    }



    }
