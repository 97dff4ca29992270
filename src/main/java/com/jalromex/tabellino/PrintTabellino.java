/*
 * Lays out a one-page match report for one team on the PDF canvas inherited from csPrinter: a
 * heading with match details and set scores, one row per player, one row per set and one row per
 * rotation, each with points, errors and per-skill counts plus win/lost and opponent columns.
 * loadData, loadPlayersHome or loadPlayersAway and setServeInfo only store their arguments in
 * fields. printAll then reads those fields, computes extra totals through EssentialTools, draws
 * the blocks in a fixed order and calls release(). The float field currentTop is a vertical cursor
 * in millimetres that each block reads and moves down, so the blocks depend on the order printAll
 * runs them in. The static TOP_HEADER_TABLE records where the latest grey header band sits, and
 * the vertical separator methods size their rules from it. Counts travel mostly as strings in
 * which "." stands for zero; checkAndPrintPoint produces that form and the readers turn "." back
 * into 0.
 */
package com.jalromex.tabellino;

import android.os.Environment;

import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.Matches_PlayersList;
import com.jalromex.csobjects.csPrinter;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.utils.EssentialTools;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.Utilities;
import com.itextpdf.text.pdf.PdfDocument;
import com.itextpdf.text.pdf.PdfGState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Used as a lazily created singleton through getInstance, so field values survive from one report
 * to the next unless loadData or printAll overwrite them.
 */
public class PrintTabellino extends csPrinter {
    
    /**
     * Shared instance returned by getInstance; it is created on the first call and never cleared
     * in this class.
     */
    private static PrintTabellino instance = null;
    /**
     * Page size taken from the document in printAll. The heading boxes, the footer and the
     * rotation chart compute their widths from it in points rather than millimetres.
     */
    private Rectangle pageSize;
    
    /**
     * Style codes handed to printLine. The values 1 and 3 match iText's Font.BOLD and
     * Font.BOLDITALIC, and FONT_NORMAL reuses Font.NORMAL, so they can be passed straight to iText
     * fonts. FONT_BOLD_ITALIC is the only public one.
     */
    public static int FONT_BOLD_ITALIC = 3;
    private static int FONT_BOLD = 1;
    private  static int FONT_NORMAL = Font.NORMAL;
    
    /**
     * Font sizes given to printLine: 9 for the competition line and the date/time/city box, 13 for
     * team names and scores, 10 for table rows and block titles, 8 and 7 for the upper and lower
     * header label lines, 5 for the legend strip.
     */
    private static int matchFontHeaderSx = 9;
    private static int font_risultato = 13;
    private static int font_stat_players = 10;
    private static int fontFooterLegends = 5;
    private static int homeFontTopHeader = 8;
    private static int homeFontBottomHeader = 7;
    /**
     * Diameter in millimetres of the dots drawn by printServe; like every millimetre value here it
     * passes through Utilities.millimetersToPoints before drawing.
     */
    private static float DIAMETRO_CIRCLE_SERVIZI = (float) 1.46;
    
    /**
     * Height in millimetres of the two boxes in the match heading, passed as the height argument
     * of printRectangle.
     */
    private static float HEADER_RECTANGLES_Y = 14;
    /**
     * Millimetre position of the grey band of the most recent table header. loadData sets it to
     * 71, and writeIntestazioniLabels or writeIntestazioniRotations replace it before any
     * separator reads it. Being static, it is shared by every instance of the class.
     */
    private static float TOP_HEADER_TABLE;
    
    private static float X_TEXT_LEFTBLOCK = 13.5f; //posizione X del testo nel blocco di sinistra
    /**
     * Unlike the other X_ values this one is handed to printLine and addBitmap without
     * millimetersToPoints in writeRotationStatistics, so there it counts as 37 points, not 37 mm.
     */
    private static float X_TEXT_VALUES = 37;
    /**
     * Left edges, in mm, of the group labels of the header band. Each label is centred in a box
     * whose width is given at the printLine call, so the text lands over the sub-columns of its
     * group.
     */
    private static float X_RECEPT_LABEL = 136f;
    private static float X_ATTACK_LABEL = 159f;
    private static float X_SERVE_LABEL = 121;
    private static float X_BLOCK_LABEL = 190.5f;
    private static float X_NOT_ASSIGNED_LABEL = 104f;
    /**
     * Value columns in mm: X_MURO for block points; X_ATTACCO_1, _2 and _3 for attack points,
     * blocked attacks and attack errors in that order; X_BATTUTA_1 and _2 for serve points and
     * serve errors; X_RICEZIONE_1 for reception errors.
     */
    private static float X_MURO = 192;
    private static float X_ATTACCO_1 = 156;
    private static float X_ATTACCO_2 = 167;
    private static float X_ATTACCO_3 = 178f;
    private static float X_BATTUTA_1 = 122;
    private static float X_BATTUTA_2 = 131;
    private static float X_RICEZIONE_1 = 144;
    /**
     * Points group: X_PUNTI_1 holds own points, X_PUNTI_2 own errors and X_PUNTI_OTHERS the
     * generic-error column that sits to their right.
     */
    private static float X_PUNTI_LABEL = 88f;
    private static float X_PUNTI_1 = 90;
    private static float X_PUNTI_2 = 101;
    private static float X_PUNTI_OTHERS = 112;
    private static float X_BLOCKS = 11.5f; //posizione X di partenza dei blocchi
    /**
     * Win/lost and opponent columns lie between 50 and 89 mm, left of the points group; the label
     * x values are the left edges of their centring boxes, while X_WINLOST_VAL is the left edge of
     * a right-aligned 10 mm box.
     */
    private static float X_WINLOST_LABEL = 55;
    private static float X_WINLOST_VAL = 50;
    private static float X_OPPONENTS_LABEL = 67f;
    private static float X_OPPONENTS_LABEL_2 = 79f;
    private static float X_OPPONENTS_VAL_1 = 67;
    private static float X_OPPONENTS_VAL_2 = 79;
    
    /**
     * x positions, in mm, of the vertical rules of the three statistics tables. 11.5 mm equals
     * X_BLOCKS, the left edge of the tables; the others separate the column groups.
     */
    private static float X_VERTICAL_SEP_1 = 11.5f;
    private static float X_VERTICAL_SEP_2 = 109.5f;
    private static float X_VERTICAL_SEP_NOT_ASSIGNED = 122.5f;
    private static float X_VERTICAL_SEP_3 = 140f;
    private static float X_VERTICAL_SEP_4 = 155f;
    private static float X_VERTICAL_SEP_5 = 189f;
    private static float X_VERTICAL_SEP_6 = 201.8f;
    
    /**
     * Vertical rules that box the win/lost and opponent columns; 89 mm is also the rule
     * printTeamPlayers draws through the player rows.
     */
    private static float X_VERTICAL_SEP_WL_1 = 50f;
    private static float X_VERTICAL_SEP_WL_2 = 65f;
    private static float X_VERTICAL_SEP_WL_3 = 89f;
    
    /**
     * Width in mm of header bands and horizontal rules; starting at X_BLOCKS (11.5 mm) a band
     * reaches 202 mm, just past the last vertical rule at 201.8 mm.
     */
    private static float FULL_WIDTH = 190.5f;
    
    /**
     * Legend arrays read by writeLegends at indexes 1 to 6; legendsCodes belongs to each instance
     * while legendsNames is static and so shared by all of them.
     */
    private String[] legendsCodes = new String[9];
    private static String[] legendsNames = new String[9];
    private static String[] teamsTotLegends = new String[5];
    
    /**
     * Final match scores shown in the heading's right box; loadData copies them from the
     * MainTabellino header.
     */
    private String ScoreHome = "0";
    private String ScoreAway = "0";
    
    /**
     * Vertical cursor in millimetres. Each block draws relative to it and then moves it down;
     * loadData puts it back to 5 before each report.
     */
    private float currentTop = 5;
    
    /**
     * Player lists read by printTeamPlayers. The one for the printed side must be loaded before
     * printAll whenever the player list passed to printAll is not empty, since the rows are read
     * from here.
     */
    List<Player> playerList_Home;
    List<Player> playerList_Away;
    
    /**
     * Graphic state applied in writeLegends before the legend box is stroked.
     */
    private PdfGState gstate = new PdfGState();
    /**
     * Placeholder replaced in printAll by the document behind the inherited canvas cb.
     */
    private PdfDocument doc = new PdfDocument();
    /**
     * Match details printed in the heading; these defaults show only if loadData was never called,
     * since it overwrites every one of them.
     */
    private String NumIncontro = "";
    private String Data = "00/00/0000";
    private String Ora = "00:00";
    private String Citta = "citta";
    private String Competizione = "";
    private String Piede = "Piede";
    private String teamHome = "teamHome";
    private String teamAway = "teamAway";
    /**
     * Sums of the final set scores, filled by getTotHome and getTotAway at the start of printAll.
     */
    private int totHome = 0;
    private int totAway = 0;
    
    /**
     * Number of set rows writeSetStats draws when no single set is selected; printAll sets it from
     * its totSets argument, and it must stay within 1 to 5.
     */
    private int totSetsAvailable = 1;
    
    private String coachHome = "";
    private String coachAway = "";
    
    private String set1_Finale = "0";
    private String set2_Finale = "0";
    private String set3_Finale = "0";
    private String set4_Finale = "0";
    private String set5_Finale = "0";
    
    /**
     * Whole-match statistics of each side. loadData replaces only the side chosen by
     * teamHomeChoice; the other keeps its initial empty object or whatever an earlier load stored.
     */
    private TeamStatistics statisticheHome = new TeamStatistics();
    private TeamStatistics statisticheAway = new TeamStatistics();
    
    /**
     * Source of every label text (through getDescription), of the heading values and of the
     * per-set score objects.
     */
    private MainTabellino mainTab = new MainTabellino();
    /**
     * Per-set score objects, possibly null; printParziali, getTotHome and getTotAway read their
     * final scores.
     */
    GenericSet ss1 = new GenericSet();
    GenericSet ss2 = new GenericSet();
    GenericSet ss3 = new GenericSet();
    GenericSet ss4 = new GenericSet();
    GenericSet ss5 = new GenericSet();
    
    /**
     * Read by writeRotationStats: row 0 is P1, and the columns are 0 points, 1 errors, 2 serve
     * points, 3 serve errors, 4 reception errors, 5 attack points, 6 blocked attacks, 7 attack
     * errors, 8 block points. At least 6 rows of at least 9 ints are needed.
     */
    ArrayList<int[]> statRotazioniObj; // con righe per ogni rotazione e i valori delle skills in colonna
    
    //statistiche per set
    TeamSet1 ts1_home = new TeamSet1();
    TeamSet2 ts2_home = new TeamSet2();
    TeamSet3 ts3_home = new TeamSet3();
    TeamSet4 ts4_home = new TeamSet4();
    TeamSet5 ts5_home = new TeamSet5();
    
    /**
     * Per-set statistics of each side. loadData replaces only the five objects of the chosen side,
     * so the homeVal passed to printAll has to name the same side, or the set rows are read from
     * objects loadData did not fill.
     */
    TeamSet1 ts1_away = new TeamSet1();
    TeamSet2 ts2_away = new TeamSet2();
    TeamSet3 ts3_away = new TeamSet3();
    TeamSet4 ts4_away = new TeamSet4();
    TeamSet5 ts5_away = new TeamSet5();
    
    /**
     * Opponent points and errors per rotation, where index 0 is P1. loadData swaps these arrays
     * for the caller's own, so from then on their length is whatever the caller passed.
     */
    private int rotationOpponentPoints[] = new int[6];
    private int rotationOpponentErrors[] = new int[6];
    
    /**
     * Opponent points and errors per set, where index 0 is set 1; also replaced by the caller's
     * arrays in loadData.
     */
    private int setOpponentPoints[] = new int[5];
    private int setOpponentErrors[] = new int[5];
    
    /**
     * Generic points and errors supplied to loadData. They are added to team totals and printed on
     * their own in the generic-error column.
     */
    private int myGenericErrors = 0;
    private int myGenericPoints = 0;
    
    /**
     * Whole-selection totals from EssentialTools, computed in printAll for the selected sets (0
     * meaning all) and printed in the team totals row.
     */
    private int allMyPoints = 0;
    private int allMyErrors = 0;
    
    /**
     * Match model passed to every EssentialTools query made while printing.
     */
    private MatchType myMatch = null;
    /**
     * 0 prints the whole match; 1 to 5 restrict the heading title, set scores line and set table
     * to that one set.
     */
    private int setsSelected = 0;
    
    /**
     * Counts from EssentialTools.getMySkippedPointsBySkill, computed in printAll and printed by
     * printTeamPlayers on the other-points row.
     */
    private int skippedServePt = 0;
    private int skippedServeEr = 0;
    private int skippedReceptionEr = 0;
    private int skippedAttackPt = 0;
    private int skippedAttackBl = 0;
    private int skippedAttackEr = 0;
    private int skippedBlockPt = 0;
    
    /**
     * Serve objects stored by setServeInfo. serveArray, stored by printAll, is the array
     * printServe reads.
     */
    private Service ServHome;
    private Service ServAway;
    private String[] serveArray;
    
    public PrintTabellino() {
    }
    
    /**
     * Stores what the report needs without drawing anything, and must run before printAll. It
     * resets currentTop to 5 and TOP_HEADER_TABLE to 71, copies header, match info and coach
     * names, and replaces the per-set and whole-match statistics of the side chosen by
     * teamHomeChoice only. The arrays and the rotation list are kept by reference, so later
     * changes by the caller show up in the report.
     */
    public void loadData(MatchType rtMatch,
            MainTabellino tab,
            boolean teamHomeChoice,
            ArrayList<int[]> statRotOb,
            int[] rotOpPoint,
            int[] rotOpErr,
            int[] setOpPoint,
            int[] setOpError,
            int myErrorGen,
            int myPointsGen) {
        
        myMatch = rtMatch;
        myGenericErrors = myErrorGen;
        myGenericPoints = myPointsGen;
        rotationOpponentPoints = rotOpPoint;
        rotationOpponentErrors = rotOpErr;
        setOpponentPoints = setOpPoint;
        setOpponentErrors = setOpError;
        statRotazioniObj = statRotOb;
        // The instance is reused through getInstance, so the cursor is reset here; without it a
        // second report would start drawing where the previous one ended.
        currentTop = 5;
        mainTab = tab;
        // Start value of 71 mm. Each header writer overwrites it before any separator method reads
        // it, so it only matters if a separator method is called on its own.
        TOP_HEADER_TABLE = 39f + 32f;
        
        // The chained getters need tab to carry a header, both teams with staff, match info and
        // set totals; a null anywhere in a chain throws NullPointerException here, before anything
        // is drawn.
        ScoreHome = tab.getHeader().getHomeTeamResult();
        ScoreAway = tab.getHeader().getAwayTeamResult();
        
        coachHome = tab.getHomeTeam().getStaff().getHeadCoach();
        coachAway = tab.getAwayTeam().getStaff().getHeadCoach();
        
        // Only the chosen side is loaded; per-set and whole-match fields of the other side are
        // left as they were.
        if (teamHomeChoice) {
            ts1_home = mainTab.getHomeTeam().getTeamStatistics().getTeamSet1();
            ts2_home = mainTab.getHomeTeam().getTeamStatistics().getTeamSet2();
            ts3_home = mainTab.getHomeTeam().getTeamStatistics().getTeamSet3();
            ts4_home = mainTab.getHomeTeam().getTeamStatistics().getTeamSet4();
            ts5_home = mainTab.getHomeTeam().getTeamStatistics().getTeamSet5();
            statisticheHome = mainTab.getHomeTeam().getTeamStatistics();
        } else {
            ts1_away = mainTab.getAwayTeam().getTeamStatistics().getTeamSet1();
            ts2_away = mainTab.getAwayTeam().getTeamStatistics().getTeamSet2();
            ts3_away = mainTab.getAwayTeam().getTeamStatistics().getTeamSet3();
            ts4_away = mainTab.getAwayTeam().getTeamStatistics().getTeamSet4();
            ts5_away = mainTab.getAwayTeam().getTeamStatistics().getTeamSet5();
            statisticheAway = mainTab.getAwayTeam().getTeamStatistics();
        }
        
        teamHome = tab.getHeader().getHomeTeamName();
        teamAway = tab.getHeader().getAwayTeamName();
        NumIncontro = tab.getMatchInfo().getMatchNumber();
        Ora = tab.getMatchInfo().getTime();
        Data = tab.getMatchInfo().getDate();
        Citta = tab.getMatchInfo().getCity();
        Competizione = tab.getHeader().getCompetition();
        
        // Set score objects may be null; printParziali skips them through its catch, and
        // getTotHome and getTotAway count them as 0.
        ss1 = mainTab.getSetTotal().getSet1();
        ss2 = mainTab.getSetTotal().getSet2();
        ss3 = mainTab.getSetTotal().getSet3();
        ss4 = mainTab.getSetTotal().getSet4();
        ss5 = mainTab.getSetTotal().getSet5();
        
    }
    
    /**
     * The list is kept, not copied; printTeamPlayers reads it when printAll runs with homeVal
     * true.
     */
    public void loadPlayersHome(List<Player> playerList) {
        this.playerList_Home = playerList;
    }
    
    /**
     * Read by printTeamPlayers when printAll runs with homeVal false.
     */
    public void loadPlayersAway(List<Player> playerList) {
        this.playerList_Away = playerList;
    }
    
    /**
     * Footer text, "Piede" until setPiede replaces it; printAll passes it to writefoot.
     */
    public String getPiede() {
        return Piede;
    }
    
    public void setPiede(String piede) {
        this.Piede = piede;
    }
    
    /**
     * Draws the whole report in one pass. sets_selected 0 prints the whole match and 1 to 5 a
     * single set; totSets gives the set rows to draw; homeVal picks the side whose players and
     * statistics appear and must match the teamHomeChoice given to loadData. myPlayerList is only
     * tested for size here; the rows themselves come from the list given to loadPlayersHome or
     * loadPlayersAway.
     */
    public void printAll(int sets_selected,
            int totSets,
            Matches_PlayersList myPlayerList,
            String[] serveArray,
            boolean homeVal) {
        // The inherited canvas cb must already be attached to a document; that document supplies
        // the page size used by the heading, the footer and the chart.
        doc = cb.getPdfDocument();
        pageSize = doc.getPageSize();
        
        setsSelected = sets_selected;
        
        // Totals over the selected sets, 0 meaning all of them, shown in the team totals row.
        allMyPoints = EssentialTools.getAllMyPoints(myMatch, homeVal, setsSelected);
        allMyErrors = EssentialTools.getAllMyErrors(myMatch, homeVal, setsSelected);
        
        // Each call passes a skill code and an outcome code; the counts land in the other-points
        // row, e.g. skippedServePt in the serve-points column and, summed with the attack and
        // block ones, in the points column.
        skippedServePt = EssentialTools.getMySkippedPointsBySkill(myMatch, homeVal, setsSelected, "S", "#");
        skippedServeEr = EssentialTools.getMySkippedPointsBySkill(myMatch, homeVal, setsSelected, "S", "=");
        
        skippedReceptionEr = EssentialTools.getMySkippedPointsBySkill(myMatch, homeVal, setsSelected, "R", "=");
        
        skippedAttackPt = EssentialTools.getMySkippedPointsBySkill(myMatch, homeVal, setsSelected, "A", "#");
        skippedAttackEr = EssentialTools.getMySkippedPointsBySkill(myMatch, homeVal, setsSelected, "A", "=");
        skippedAttackBl = EssentialTools.getMySkippedPointsBySkill(myMatch, homeVal, setsSelected, "A", "/");
        
        skippedBlockPt = EssentialTools.getMySkippedPointsBySkill(myMatch, homeVal, setsSelected, "B", "#");
        
        this.serveArray = serveArray;
        totSetsAvailable = totSets;
        
        // Width 0.5 applies to every rectangle and separator drawn after this point.
        cb.setLineWidth(.5f);
        
        // Both sums need each non-null set's final score to be a numeric string; otherwise
        // Integer.parseInt throws before anything is drawn.
        getTotHome(ss1, ss2, ss3, ss4, ss5);
        getTotAway(ss1, ss2, ss3, ss4, ss5);
        
        // Heading first: it starts at the cursor value 5 set by loadData and moves it down by 21
        // mm.
        writeintestazione(); // 1: Intestazione con info partita
        
        printParziali();     // 1.1: stampo se presenti i parziali dei set della partita
        
        // With no players the player table is left out and the cursor moves only 8 mm, so the set
        // table starts higher on the page.
        if (myPlayerList.getSize() > 0) {
            writePlayersStatistics(myPlayerList, homeVal); // 2: Statistiche players
        } else
            currentTop += 8;
        
        // The set table header places itself from the cursor left by the player table or the 8 mm
        // gap.
        writeSetsStatistics(homeVal, totSetsAvailable); // 3: statistiche set SET 1 2 3 4 5 con tot Win/Lost opponents
        // The rotation table follows the set rows; its header adds 12 mm to the cursor before the
        // band.
        writeRotationStatistics(homeVal);             // 4: statistiche rotazioni con tot Win/Lost opponents
        
        // The footer is placed from the page height, not from currentTop, so it lands in the same
        // place whatever the tables' height.
        writefoot(getPiede()); // 5: MI PRENDO piede pagina e lo stampo
        
        release(); //6: rilascio
    }
    
    /**
     * Only stores the two serve objects; no drawing happens here.
     */
    public void setServeInfo(Service serviceHome, Service serviceAway) {
        this.ServHome = serviceHome;
        this.ServAway = serviceAway;
    }
    
    /**
     * Adds the home final scores of the non-null sets, a null set counting as 0; e.g. "25", "23"
     * and three null sets give 48. An empty or non-numeric score makes Integer.parseInt throw
     * NumberFormatException, which propagates out of printAll.
     */
    public void getTotHome(GenericSet s1, GenericSet s2, GenericSet s3, GenericSet s4, GenericSet s5) {
        totHome = (s1 != null ? Integer.parseInt(s1.getFinalScoreHome()) : 0)
                + (s2 != null ? Integer.parseInt(s2.getFinalScoreHome()) : 0)
                + (s3 != null ? Integer.parseInt(s3.getFinalScoreHome()) : 0)
                + (s4 != null ? Integer.parseInt(s4.getFinalScoreHome()) : 0)
                + (s5 != null ? Integer.parseInt(s5.getFinalScoreHome()) : 0);
    }
    
    /**
     * Same sum for the away scores; e.g. "20", "25", "15" and two null sets give 60.
     */
    public void getTotAway(GenericSet s1, GenericSet s2, GenericSet s3, GenericSet s4, GenericSet s5) {
        totAway = (s1 != null ? Integer.parseInt(s1.getFinalScoreAway()) : 0)
                + (s2 != null ? Integer.parseInt(s2.getFinalScoreAway()) : 0)
                + (s3 != null ? Integer.parseInt(s3.getFinalScoreAway()) : 0)
                + (s4 != null ? Integer.parseInt(s4.getFinalScoreAway()) : 0)
                + (s5 != null ? Integer.parseInt(s5.getFinalScoreAway()) : 0);
    }
    
    /**
     * Creates the shared instance on first use and returns the same object afterwards, so state
     * from a previous report remains in every field that loadData and printAll do not overwrite.
     */
    public static PrintTabellino getInstance() {
        if (instance == null) {
            instance = new PrintTabellino();
        }
        return instance;
    }
    
    /**
     * Draws the player table header 6 mm below the cursor, then the rows of the chosen side with
     * its whole-match totals. Both branches draw the same header and differ only in the statistics
     * object and side flag passed to writeTeam.
     */
    public void writePlayersStatistics(Matches_PlayersList myPlayerList, boolean homeVal) {
        if (homeVal) {
            writeIntestazioniLabels(X_BLOCKS, currentTop + 6, mainTab.getDescription().getTabellino_players());
            writeTeam(myPlayerList, statisticheHome, true);
        } else {
            writeIntestazioniLabels(X_BLOCKS, currentTop + 6, mainTab.getDescription().getTabellino_players());
            writeTeam(myPlayerList, statisticheAway, false);
        }
    }
    
    /**
     * The header band goes 4 mm below the cursor and leaves it 1 mm below the band;
     * writeWinLostHeader then uses that cursor minus 3 mm, so its two label lines share the y
     * values of the other group labels and sub-labels.
     */
    public void writeSetsStatistics(boolean homeVal, int totalSetsAvailable) {
        writeIntestazioniLabels(X_BLOCKS, currentTop, "Set");
        writeWinLostHeader(currentTop - 3, homeVal);
        
        writeSetStats(homeVal);
    }
    
    /**
     * Rotation table: header, the six rotation rows, then, only if a chart image exists in the
     * external storage temp directory, a chart title and the image below the rows. The cursor is
     * not moved past the chart.
     */
    public void writeRotationStatistics(boolean homeVal) {
        writeIntestazioniRotations(X_BLOCKS, currentTop + 6, mainTab.getDescription().getTabellino_rotazione());
        writeWinLostHeader(currentTop - 3, homeVal);
        
        writeRotationStats(homeVal);
        
        // Prima di iniziare a scrivere il grafico rotazioni controllo se esiste il file temp
        boolean exists;
        // The image is not created here; only its presence decides whether the title and picture
        // are drawn, and nothing is drawn in that space when the file is missing.
        String path = Environment.getExternalStorageDirectory()
                + File.separator + VariabiliDiProgetto.TEMPDIR
                + File.separator + "graficoRotazioni.png";
        
        File f = new File(path);
        exists = f.exists();
        
        if (exists) {
            // Title 9.5 mm and image 18.5 mm below the cursor, with x values built from
            // X_TEXT_VALUES without conversion to points.
            printLine(X_TEXT_VALUES, Utilities.millimetersToPoints((currentTop + 9.5f)), pageSize.getWidth(), Utilities.millimetersToPoints(8),
                    mainTab.getDescription().getGraficoRotazioniDesc(), 12.0f, FONT_BOLD, Element.ALIGN_LEFT);
            addBitmap(path, pageSize.getWidth() - 15, Utilities.millimetersToPoints(80), X_TEXT_VALUES + 5, Utilities.millimetersToPoints((currentTop + 18.5f)));
        }
    }
    
    /**
     * Labels the win/lost column and the opponent group in a header band; the upper labels sit 0.5
     * mm above rowHeight and the sub-labels 2 mm below it. Example: band at 60 mm leaves the
     * cursor at 61, the caller passes 58, and the lines land at 57.5 and 60, level with the other
     * labels of that band.
     */
    public void writeWinLostHeader(float rowHeight, boolean homeVal) {
        // contenitore "Win/Losts Opponents"
        printLine(Utilities.millimetersToPoints(X_WINLOST_LABEL), Utilities.millimetersToPoints(rowHeight - .5f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_winlost(), homeFontBottomHeader,
                FONT_BOLD, Element.ALIGN_CENTER);
        // The opponent group label is centred in a 25 mm box starting 1 mm left of the first
        // opponent sub-column, so it spans both sub-columns.
        printLine(Utilities.millimetersToPoints(X_OPPONENTS_LABEL - 1), Utilities.millimetersToPoints(rowHeight - .6f),
                Utilities.millimetersToPoints(25), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_opponents(), homeFontTopHeader,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        // The sub-labels carry "-" for opponent points and "+" for opponent errors, the signs
        // those values take in the win/lost sum of each row.
        printLine(Utilities.millimetersToPoints(X_OPPONENTS_LABEL), Utilities.millimetersToPoints(rowHeight + 2),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), "-" + mainTab.getDescription().getTabellino_pt(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        printLine(Utilities.millimetersToPoints(X_OPPONENTS_LABEL_2), Utilities.millimetersToPoints(rowHeight + 2),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), "+" + mainTab.getDescription().getTabellino_Err(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
    }
    
    /**
     * Heading: competition name, report title, a left box with date, time and city, and a right
     * box with team names and scores. Horizontal positions mix millimetres and points derived from
     * the page width; vertical positions are all relative to currentTop, which ends 21 mm lower.
     */
    @Override
    public void writeintestazione() {
        
        // Competition name, with each word capitalised by WordUtils, centred across the full page
        // width.
        printLine(Utilities.millimetersToPoints(0), Utilities.millimetersToPoints(currentTop),
                pageSize.getWidth(), Utilities.millimetersToPoints(8), WordUtils.capitalize(Competizione), matchFontHeaderSx,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        // With one set selected the title gains the set word and number, e.g. setsSelected 2 gives
        // the title, " - ", the localised set word and " 2".
        if (setsSelected > 0) {
            printLine(Utilities.millimetersToPoints(0), Utilities.millimetersToPoints((currentTop + 6.5f)),
                    pageSize.getWidth(), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_intestazione() + " - " + mainTab.getDescription().getTabellino_Set() + " " + setsSelected, 15f,
                    FONT_BOLD, Element.ALIGN_CENTER);
        } else {
            printLine(Utilities.millimetersToPoints(0), Utilities.millimetersToPoints((currentTop + 6.5f)),
                    pageSize.getWidth(), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_intestazione(), 15f,
                    FONT_BOLD, Element.ALIGN_CENTER);
        }
        
        // RIQUADRO DATA / ORA / CITTA
        printRectangle(Utilities.millimetersToPoints(X_BLOCKS), Utilities.millimetersToPoints(currentTop + 15),
                (pageSize.getWidth()) / 2 - 30, Utilities.millimetersToPoints(HEADER_RECTANGLES_Y), BaseColor.WHITE, BaseColor.BLACK);
        
        // Left box starts at X_BLOCKS mm and is half the page width minus 30 points wide. Labels
        // start 2 mm inside it; the rows are 14, 18 and 22 mm below the cursor, 4 mm apart.
        printLine(Utilities.millimetersToPoints(X_TEXT_LEFTBLOCK), Utilities.millimetersToPoints(currentTop + 14),
                Utilities.millimetersToPoints(40), Utilities.millimetersToPoints(10), WordUtils.capitalize(mainTab.getDescription().getTabellino_data()), matchFontHeaderSx,
                FONT_BOLD, Element.ALIGN_LEFT);
        // Values are right-aligned in a 45 mm box that begins a quarter of the page width plus 12
        // points from the left, so they end near the box's right side.
        printLine((pageSize.getWidth()) / 4 + 12, Utilities.millimetersToPoints(currentTop + 14),
                Utilities.millimetersToPoints(45), Utilities.millimetersToPoints(10), Data, matchFontHeaderSx,
                FONT_NORMAL, Element.ALIGN_RIGHT);
        
        printLine(Utilities.millimetersToPoints(X_TEXT_LEFTBLOCK), Utilities.millimetersToPoints(currentTop + 18),
                Utilities.millimetersToPoints(40), Utilities.millimetersToPoints(10), WordUtils.capitalize(mainTab.getDescription().getTabellino_ora()), matchFontHeaderSx,
                FONT_BOLD, Element.ALIGN_LEFT);
        printLine((pageSize.getWidth()) / 4 + 12, Utilities.millimetersToPoints(currentTop + 18),
                Utilities.millimetersToPoints(45), Utilities.millimetersToPoints(10), Ora, matchFontHeaderSx,
                FONT_NORMAL, Element.ALIGN_RIGHT);
        
        printLine(Utilities.millimetersToPoints(X_TEXT_LEFTBLOCK), Utilities.millimetersToPoints(currentTop + 22),
                Utilities.millimetersToPoints(40), Utilities.millimetersToPoints(10), WordUtils.capitalize(mainTab.getDescription().getTabellino_citta()), matchFontHeaderSx,
                FONT_BOLD, Element.ALIGN_LEFT);
        printLine((pageSize.getWidth()) / 4 + 12, Utilities.millimetersToPoints(currentTop + 22),
                Utilities.millimetersToPoints(45), Utilities.millimetersToPoints(10), Citta, matchFontHeaderSx,
                FONT_NORMAL, Element.ALIGN_RIGHT);
        
        // RIQUADRO SQUADRE E RISULTATO
        printRectangle(5.5f + pageSize.getWidth() / 2, Utilities.millimetersToPoints(currentTop + 15),
                (pageSize.getWidth()) / 2 - 30, Utilities.millimetersToPoints(HEADER_RECTANGLES_Y), BaseColor.WHITE, BaseColor.BLACK);
        
        // Right box begins 5.5 points past the page centre; team names start 10.5 points past the
        // centre, home on the upper line and away 7.1 mm lower.
        printLine((pageSize.getWidth()) / 2 + 10.5f, Utilities.millimetersToPoints(currentTop + 14.4f),
                Utilities.millimetersToPoints(60), Utilities.millimetersToPoints(10), teamHome, font_risultato,
                FONT_NORMAL, Element.ALIGN_LEFT);
        printLine((pageSize.getWidth()) / 2 + 10.5f, Utilities.millimetersToPoints(currentTop + 21.5f),
                Utilities.millimetersToPoints(60), Utilities.millimetersToPoints(10), teamAway, font_risultato,
                FONT_NORMAL, Element.ALIGN_LEFT);
        
        // Scores are centred in a 30 mm box that starts 85 points before the right page edge, on
        // the same two lines as the team names.
        printLine((pageSize.getWidth()) - 85, Utilities.millimetersToPoints(currentTop + 14.4f),
                Utilities.millimetersToPoints(30), Utilities.millimetersToPoints(10), ScoreHome, font_risultato,
                FONT_BOLD, Element.ALIGN_CENTER);
        printLine((pageSize.getWidth()) - 85, Utilities.millimetersToPoints(currentTop + 21.5f),
                Utilities.millimetersToPoints(30), Utilities.millimetersToPoints(10), ScoreAway, font_risultato,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        // The cursor moves 21 mm, and printParziali adds 8.5 mm more before its line, so the set
        // scores are drawn 29.5 mm below the heading's start.
        currentTop += 21;
    }
    
    /**
     * Builds one centred line of set scores as "home-away" joined by "  |  ": every set for
     * setsSelected 0, only the chosen set otherwise. Sets whose score cannot be read are simply
     * left out of the line.
     */
    public void printParziali() {
        currentTop += 8.5f;
        
        String parziali = "";
        // A value outside 0 to 5 matches no case and the line stays empty.
        switch (setsSelected) {
            case 0:
                parziali = parziali + checkAndPrintParziale(ss1);
                parziali = parziali + checkAndPrintParziale(ss2);
                parziali = parziali + checkAndPrintParziale(ss3);
                parziali = parziali + checkAndPrintParziale(ss4);
                parziali = parziali + checkAndPrintParziale(ss5);
                break;
            case 1:
                parziali = parziali + checkAndPrintParziale(ss1);
                break;
            case 2:
                parziali = parziali + checkAndPrintParziale(ss2);
                break;
            case 3:
                parziali = parziali + checkAndPrintParziale(ss3);
                break;
            case 4:
                parziali = parziali + checkAndPrintParziale(ss4);
                break;
            case 5:
                parziali = parziali + checkAndPrintParziale(ss5);
                break;
        }
        
        // Cuts the last three characters, the pipe and its two trailing spaces; "25-20  |  23-25
        // |  " becomes "25-20  |  23-25  ", keeping the two spaces before the pipe.
        if (parziali.endsWith("  |  ")) {
            //tolgo il separatore finale
            parziali = parziali.substring(0, parziali.length() - 3);
        }
        
        // x is zero whatever the unit, so the line is centred across the full page width.
        printLine((Utilities.millimetersToInches(0)), Utilities.millimetersToPoints(currentTop),
                pageSize.getWidth(), Utilities.millimetersToPoints(8), parziali, font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
    }
    
    /**
     * Returns the set score followed by the separator, or an empty string when reading it throws,
     * e.g. for a null set, so a missing set disappears from the line instead of stopping the
     * report. Scores are joined as strings, not parsed.
     */
    public String checkAndPrintParziale(GenericSet s) {
        String punteggio = "";
        try {
            punteggio = s.getFinalScoreHome() + "-" + s.getFinalScoreAway() + "  |  ";
        } catch (Exception e) {
            punteggio = "";
        }
        return punteggio;
    }
    
    /**
     * Draws a grey 6 mm band across the table with the two-line column labels. The currentTop
     * parameter hides the field: the band goes 4 mm below the value passed, that position becomes
     * TOP_HEADER_TABLE for the vertical rules, and the field ends 1 mm below it. Example: passing
     * 40.5 puts the band at 44.5 and leaves the cursor at 45.5.
     */
    public void writeIntestazioniLabels(float xStartRow, float currentTop, String blockTitle) {
        float xTextLeftBlock = X_TEXT_LEFTBLOCK;
        
        currentTop = currentTop + 4;
        TOP_HEADER_TABLE = currentTop;
        
        printRectangle(Utilities.millimetersToPoints(xStartRow), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(FULL_WIDTH), Utilities.millimetersToPoints(6), BaseColor.LIGHT_GRAY, BaseColor.BLACK);
        
        // The block title sits 1 mm above the band position, group labels 2.5 mm above and
        // sub-labels 0.3 mm above, giving two label lines over the band.
        printLine(Utilities.millimetersToPoints(xTextLeftBlock), Utilities.millimetersToPoints(currentTop-1),
                Utilities.millimetersToPoints(50), Utilities.millimetersToPoints(10), blockTitle, font_stat_players,
                FONT_BOLD, Element.ALIGN_LEFT);
        
        // Points group: "+" points and "-" errors sub-columns, followed by the generic-error
        // column with its own label.
        printLine(Utilities.millimetersToPoints(X_PUNTI_LABEL), Utilities.millimetersToPoints(currentTop - 2.5f),
                Utilities.millimetersToPoints(25), Utilities.millimetersToPoints(10), mainTab.getDescription().getTabellino_punti(), homeFontTopHeader,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_PUNTI_1), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), "+" + mainTab.getDescription().getTabellino_pt(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        printLine(Utilities.millimetersToPoints(X_PUNTI_2), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), "-" + mainTab.getDescription().getTabellino_Err(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        /* riga per generic errors colonna singola*/
        printLine(Utilities.millimetersToPoints(X_NOT_ASSIGNED_LABEL), Utilities.millimetersToPoints(currentTop - 2.5f),
                Utilities.millimetersToPoints(25), Utilities.millimetersToPoints(10), mainTab.getDescription().getGenericError(), homeFontTopHeader,
                FONT_BOLD, Element.ALIGN_CENTER);
        printLine(Utilities.millimetersToPoints(X_PUNTI_OTHERS), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_Err(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        /* riga per le battute ---- */
        printLine(Utilities.millimetersToPoints(X_SERVE_LABEL), Utilities.millimetersToPoints(currentTop - 2.5f),
                Utilities.millimetersToPoints(20), Utilities.millimetersToPoints(10), mainTab.getDescription().getTabellino_battuta(), homeFontTopHeader,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_BATTUTA_1), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_pt(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        printLine(Utilities.millimetersToPoints(X_BATTUTA_2), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_Err(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        /* riga per le ricezioni ---- */
        printLine(Utilities.millimetersToPoints(X_RECEPT_LABEL), Utilities.millimetersToPoints(currentTop - 2.5f),
                Utilities.millimetersToPoints(24), Utilities.millimetersToPoints(10), mainTab.getDescription().getTabellino_ricezione(), homeFontTopHeader,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        // Reception has a single errors sub-column.
        printLine(Utilities.millimetersToPoints(X_RICEZIONE_1), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_Err(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        /* riga per gli attacchi ---- */
        printLine(Utilities.millimetersToPoints(X_ATTACK_LABEL), Utilities.millimetersToPoints(currentTop - 2.5f),
                Utilities.millimetersToPoints(25), Utilities.millimetersToPoints(10), mainTab.getDescription().getTabellino_attacco(), homeFontTopHeader,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_ATTACCO_1), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_pt(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        // The middle attack sub-column reuses the block label, matching the blocked-attack values
        // printed at X_ATTACCO_2 in every row.
        printLine(Utilities.millimetersToPoints(X_ATTACCO_2), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_footer_mur(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        printLine(Utilities.millimetersToPoints(X_ATTACCO_3), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_Err(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        /* riga per il muro ---- */
        printLine(Utilities.millimetersToPoints(X_BLOCK_LABEL), Utilities.millimetersToPoints(currentTop - 2.5f),
                Utilities.millimetersToPoints(10), Utilities.millimetersToPoints(10), mainTab.getDescription().getTabellino_footer_mur(), homeFontTopHeader,
                FONT_BOLD, Element.ALIGN_CENTER);
        // Block column shows only a total, the block points of each row.
        printLine(Utilities.millimetersToPoints(X_MURO), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_totShort(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        // The field is assigned through this because the parameter has the same name; the next
        // block starts 1 mm below the band.
        this.currentTop = currentTop + 1;
    }
    
    /**
     * Same header as writeIntestazioniLabels but with a 6 mm offset instead of 4, and the
     * generic-error group label drawn in the smaller lower-line font.
     */
    public void writeIntestazioniRotations(float xStartRow, float currentTop, String blockTitle) {
        float xTextLeftBlock = X_TEXT_LEFTBLOCK;
        
        // Example: writeRotationStatistics passes its cursor plus 6, so with the cursor at 120 the
        // band goes to 132 and the cursor ends at 133.
        currentTop = currentTop + 6;
        TOP_HEADER_TABLE = currentTop;
        
        printRectangle(Utilities.millimetersToPoints(xStartRow), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(FULL_WIDTH), Utilities.millimetersToPoints(6), BaseColor.LIGHT_GRAY, BaseColor.BLACK);
        
        printLine(Utilities.millimetersToPoints(xTextLeftBlock), Utilities.millimetersToPoints(currentTop-1),
                Utilities.millimetersToPoints(50), Utilities.millimetersToPoints(10), blockTitle, font_stat_players,
                FONT_BOLD, Element.ALIGN_LEFT);
        
        printLine(Utilities.millimetersToPoints(X_PUNTI_LABEL), Utilities.millimetersToPoints(currentTop - 2.5f),
                Utilities.millimetersToPoints(25), Utilities.millimetersToPoints(10), mainTab.getDescription().getTabellino_punti(), homeFontTopHeader,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_PUNTI_1), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), "+" + mainTab.getDescription().getTabellino_pt(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        printLine(Utilities.millimetersToPoints(X_PUNTI_2), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), "-" + mainTab.getDescription().getTabellino_Err(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        /* riga per generic errors colonna singola*/
        printLine(Utilities.millimetersToPoints(X_NOT_ASSIGNED_LABEL), Utilities.millimetersToPoints(currentTop - 2.5f),
                Utilities.millimetersToPoints(25), Utilities.millimetersToPoints(10), mainTab.getDescription().getGenericError(), homeFontBottomHeader,
                FONT_BOLD, Element.ALIGN_CENTER);
        printLine(Utilities.millimetersToPoints(X_PUNTI_OTHERS), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_Err(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        /* riga per le battute ---- */
        printLine(Utilities.millimetersToPoints(X_SERVE_LABEL), Utilities.millimetersToPoints(currentTop - 2.5f),
                Utilities.millimetersToPoints(20), Utilities.millimetersToPoints(10), mainTab.getDescription().getTabellino_battuta(), homeFontTopHeader,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_BATTUTA_1), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_pt(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        printLine(Utilities.millimetersToPoints(X_BATTUTA_2), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_Err(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        /* riga per le ricezioni ---- */
        printLine(Utilities.millimetersToPoints(X_RECEPT_LABEL), Utilities.millimetersToPoints(currentTop - 2.5f),
                Utilities.millimetersToPoints(24), Utilities.millimetersToPoints(10), mainTab.getDescription().getTabellino_ricezione(), homeFontTopHeader,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_RICEZIONE_1), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_Err(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        /* riga per gli attacchi ---- */
        printLine(Utilities.millimetersToPoints(X_ATTACK_LABEL), Utilities.millimetersToPoints(currentTop - 2.5f),
                Utilities.millimetersToPoints(25), Utilities.millimetersToPoints(10), mainTab.getDescription().getTabellino_attacco(), homeFontTopHeader,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_ATTACCO_1), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_pt(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        printLine(Utilities.millimetersToPoints(X_ATTACCO_2), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_footer_mur(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        printLine(Utilities.millimetersToPoints(X_ATTACCO_3), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_Err(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        /* riga per il muro ---- */
        printLine(Utilities.millimetersToPoints(X_BLOCK_LABEL), Utilities.millimetersToPoints(currentTop - 2.5f),
                Utilities.millimetersToPoints(10), Utilities.millimetersToPoints(10), mainTab.getDescription().getTabellino_footer_mur(), homeFontTopHeader,
                FONT_BOLD, Element.ALIGN_CENTER);
        printLine(Utilities.millimetersToPoints(X_MURO), Utilities.millimetersToPoints(currentTop - .3f),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_totShort(), homeFontBottomHeader,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        this.currentTop = currentTop + 1;
    }
    
    /**
     * Prints the player rows of the chosen side and its totals row, then the team-totals label, a
     * closing rule and the vertical column rules from the header band down to the new cursor. The
     * rows come from the list loaded for that side.
     */
    public void writeTeam(Matches_PlayersList myPlayerList,
                          TeamStatistics mystats,
                          boolean homeVal) {
        if (homeVal) {
            printTeamPlayers(playerList_Home);
            // The totals row is drawn 1 mm below the cursor left by the player rows, and the label
            // below 0.5 mm further down, so both appear on one line.
            printStatisticsTeam(mystats);
        } else {
            printTeamPlayers(playerList_Away);
            printStatisticsTeam(mystats);
        }
        
        currentTop = currentTop + 0.5f;
        
        printLine(Utilities.millimetersToPoints(X_TEXT_LEFTBLOCK), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(40), Utilities.millimetersToPoints(8), mainTab.getDescription().getTabellino_totali_squadra(),  font_stat_players,
                FONT_BOLD, Element.ALIGN_LEFT);
        
        // Room of 6.5 mm for the totals row before the closing rule is drawn.
        currentTop = currentTop + 6.5f;
        
        printHorizontalSeparator(Utilities.millimetersToPoints(X_BLOCKS), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(FULL_WIDTH), BaseColor.BLACK);
        
        currentTop = currentTop + 0.3f;
        
        // Must run after the cursor has passed the totals, because the rules run from
        // TOP_HEADER_TABLE + 6 down to the current cursor.
        printSeparatoriVerticali();
        
    }
    
    /**
     * One row per rotation, P1 to P6, each showing win/lost, opponent points and errors, and the
     * team's points, errors with that rotation's generic errors added, and per-skill counts from
     * statRotazioniObj. Rows are 4.5 mm apart, so six rows take 27 mm.
     */
    public void writeRotationStats(boolean homeVal) {
        float inizio = currentTop;
        
        // Exactly six rotations are read, so statRotazioniObj and both rotation opponent arrays
        // need at least six entries.
        for (int i = 0; i <= 5; i++) {
            //stampo numero della rotazione
            printLine(Utilities.millimetersToPoints(X_TEXT_LEFTBLOCK), Utilities.millimetersToPoints(currentTop + 5),
                    Utilities.millimetersToPoints(20), Utilities.millimetersToPoints(10), "P" + (i + 1), font_stat_players,
                    FONT_NORMAL, Element.ALIGN_LEFT);
            
            int myPoints = statRotazioniObj.get(i)[0];
            int myErrors = statRotazioniObj.get(i)[1];
            int mServePoints = statRotazioniObj.get(i)[2];
            int mServeError = statRotazioniObj.get(i)[3];
            int myReceptionEr = statRotazioniObj.get(i)[4];
            int myAttackPt = statRotazioniObj.get(i)[5];
            int myAttackBl = statRotazioniObj.get(i)[6];
            int myAttackEr = statRotazioniObj.get(i)[7];
            int myBlock = statRotazioniObj.get(i)[8];
            
            // Generic errors of rotation i + 1 go into the error total and are also shown alone in
            // the generic-error column.
            int cleanerErrors = EssentialTools.getMyGenericErrorPerRotation(myMatch, homeVal, (i + 1));
            myErrors = myErrors + cleanerErrors;
            
            // Win/lost = opponent errors + own points - opponent points - own errors. Example: 3 +
            // 10 - 6 - 4 = 3, printed "3"; a result of 0 prints ".".
            int winLostByRotation = rotationOpponentErrors[i] + myPoints - rotationOpponentPoints[i] - myErrors;
            
            printLine(Utilities.millimetersToPoints(X_WINLOST_VAL), Utilities.millimetersToPoints(currentTop + 5),
                    Utilities.millimetersToPoints(10), Utilities.millimetersToPoints(10), checkAndPrintPoint(winLostByRotation), font_stat_players,
                    FONT_BOLD, Element.ALIGN_RIGHT);
            
            //Valori Opponents
            String pointsOpponentsRot = checkAndPrintPoint(rotationOpponentPoints[i]);
            // Non-zero opponent points get a leading "-", so 6 shows as "-6" while 0 stays ".".
            if (!pointsOpponentsRot.equals(".")) {
                pointsOpponentsRot = "-" + pointsOpponentsRot;
            }
            printLine(Utilities.millimetersToPoints(X_OPPONENTS_VAL_1), Utilities.millimetersToPoints(currentTop + 5),
                    Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), pointsOpponentsRot, font_stat_players,
                    FONT_NORMAL, Element.ALIGN_CENTER);
            
            printLine(Utilities.millimetersToPoints(X_OPPONENTS_VAL_2), Utilities.millimetersToPoints(currentTop + 5),
                    Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), checkAndPrintPoint(rotationOpponentErrors[i]), font_stat_players,
                    FONT_NORMAL, Element.ALIGN_CENTER);
            
            // All counts go through checkAndPrintPoint, so zero columns show "."; the errors value
            // already includes the rotation's generic errors.
            printStatisticsRotazioniValues(currentTop, checkAndPrintPoint(myPoints), checkAndPrintPoint(myErrors), checkAndPrintPoint(cleanerErrors), checkAndPrintPoint(mServePoints),
                    checkAndPrintPoint(mServeError), checkAndPrintPoint(myReceptionEr),
                    checkAndPrintPoint(myAttackPt), checkAndPrintPoint(myAttackEr), checkAndPrintPoint(myAttackBl), checkAndPrintPoint(myBlock));
            
            // The next row is 4.5 mm lower; printStatisticsRotazioniValues adds its own 5 mm
            // offset to a copy and leaves the field alone.
            currentTop = currentTop + 4.5f;
        }
        // Closing rule 7 mm below the cursor, 6.5 mm below the y used for the last row's values.
        printHorizontalSeparator(Utilities.millimetersToPoints(X_BLOCKS), Utilities.millimetersToPoints(currentTop + 7),
                Utilities.millimetersToPoints(FULL_WIDTH), BaseColor.BLACK);
        
        // With six rows, fine - inizio is 27 mm; both separator methods draw 29 mm lines from
        // inizio + 5, so they end at fine + 7, on the closing rule.
        float fine = currentTop;
        
        printWinLostSeparators(inizio, fine);
        printSeparatoriVerticaliSets(inizio, fine);
    }
    
    /**
     * Set rows: for setsSelected 0 one row per set from 1 to totSetsAvailable, otherwise a single
     * row for the chosen set. Each row reads that set's TeamSet object of the side, derives own
     * points and errors through EssentialTools, adds the set's generic errors, and prints win/lost
     * and opponent columns beside the skill counts.
     */
    public void writeSetStats(boolean homeVal) {
        float inizio = currentTop;
        
        if (setsSelected == 0) {
            
            // totSetsAvailable must stay within 1 to 5 and within the length of setOpponentPoints
            // and setOpponentErrors, which are indexed at i - 1; a set number above 5 matches no
            // case below and leaves every value empty.
            for (int i = 1; i <= totSetsAvailable; i++) {
                
                // Row label is the localised set word and the set number, e.g. set word plus " 3"
                // for the third row.
                printLine(Utilities.millimetersToPoints(X_TEXT_LEFTBLOCK), Utilities.millimetersToPoints(currentTop + 5),
                        Utilities.millimetersToPoints(20), Utilities.millimetersToPoints(10), mainTab.getDescription().getTabellino_Set() + " " + (i), font_stat_players,
                        FONT_NORMAL, Element.ALIGN_LEFT);
                
                String ppSer = "";
                
                String ppServe = "";
                String ppServeEr = "";
                String ppServePerc = "";
                
                String ppReception = "";
                String ppReceptionEr = "";
                String ppReceptionPosPerc = "";
                String ppReceptionExcPerc = "";
                
                String ppAttacks = "";
                String ppAttackEr = "";
                String ppAttackBl = "";
                String ppAttackEffic = "";
                
                String ppBlock = "";
                
                String opponent = "";
                
                // Every case copies the same getters, only from the home or away TeamSet of set i.
                // getServe().getPoints() lands in ppServePerc, which is printed in the
                // serve-points column, and getAttack().getPoints() lands in ppAttacks.
                if (homeVal) {
                    switch (i) {
                        case 1:
                            ppSer = ts1_home.getPoints().getSer();
                            opponent = ts1_home.getPoints().getOpEr();
                            ppServe = ts1_home.getServe().getTot();
                            ppServeEr = ts1_home.getServe().getErr();
                            ppServePerc = ts1_home.getServe().getPoints();
                            
                            ppReception = ts1_home.getReception().getTot();
                            ppReceptionEr = ts1_home.getReception().getErr();
                            ppReceptionPosPerc = ts1_home.getReception().getPosPerc();
                            ppReceptionExcPerc = ts1_home.getReception().getExcPerc();
                            
                            ppAttacks = ts1_home.getAttack().getPoints();
                            ppAttackEr = ts1_home.getAttack().getErr();
                            ppAttackBl = ts1_home.getAttack().getBlock();
                            ppAttackEffic = ts1_home.getAttack().getPointsPerc();
                            
                            ppBlock = ts1_home.getBlock().getPoints();
                            break;
                        case 2:
                            ppSer = ts2_home.getPoints().getSer();
                            opponent = ts2_home.getPoints().getOpEr();
                            
                            ppServe = ts2_home.getServe().getTot();
                            ppServeEr = ts2_home.getServe().getErr();
                            ppServePerc = ts2_home.getServe().getPoints();
                            
                            ppReception = ts2_home.getReception().getTot();
                            ppReceptionEr = ts2_home.getReception().getErr();
                            ppReceptionPosPerc = ts2_home.getReception().getPosPerc();
                            ppReceptionExcPerc = ts2_home.getReception().getExcPerc();
                            
                            ppAttacks = ts2_home.getAttack().getPoints();
                            ppAttackEr = ts2_home.getAttack().getErr();
                            ppAttackBl = ts2_home.getAttack().getBlock();
                            ppAttackEffic = ts2_home.getAttack().getPointsPerc();
                            
                            ppBlock = ts2_home.getBlock().getPoints();
                            break;
                        case 3:
                            ppSer = ts3_home.getPoints().getSer();
                            opponent = ts3_home.getPoints().getOpEr();
                            
                            ppServe = ts3_home.getServe().getTot();
                            ppServeEr = ts3_home.getServe().getErr();
                            ppServePerc = ts3_home.getServe().getPoints();
                            
                            ppReception = ts3_home.getReception().getTot();
                            ppReceptionEr = ts3_home.getReception().getErr();
                            ppReceptionPosPerc = ts3_home.getReception().getPosPerc();
                            ppReceptionExcPerc = ts3_home.getReception().getExcPerc();
                            
                            ppAttacks = ts3_home.getAttack().getPoints();
                            ppAttackEr = ts3_home.getAttack().getErr();
                            ppAttackBl = ts3_home.getAttack().getBlock();
                            ppAttackEffic = ts3_home.getAttack().getPointsPerc();
                            
                            ppBlock = ts3_home.getBlock().getPoints();
                            break;
                        case 4:
                            ppSer = ts4_home.getPoints().getSer();
                            opponent = ts4_home.getPoints().getOpEr();
                            
                            ppServe = ts4_home.getServe().getTot();
                            ppServeEr = ts4_home.getServe().getErr();
                            ppServePerc = ts4_home.getServe().getPoints();
                            
                            ppReception = ts4_home.getReception().getTot();
                            ppReceptionEr = ts4_home.getReception().getErr();
                            ppReceptionPosPerc = ts4_home.getReception().getPosPerc();
                            ppReceptionExcPerc = ts4_home.getReception().getExcPerc();
                            
                            ppAttacks = ts4_home.getAttack().getPoints();
                            ppAttackEr = ts4_home.getAttack().getErr();
                            ppAttackBl = ts4_home.getAttack().getBlock();
                            ppAttackEffic = ts4_home.getAttack().getPointsPerc();
                            
                            ppBlock = ts4_home.getBlock().getPoints();
                            break;
                        case 5:
                            ppSer = ts5_home.getPoints().getSer();
                            opponent = ts5_home.getPoints().getOpEr();
                            
                            ppServe = ts5_home.getServe().getTot();
                            ppServeEr = ts5_home.getServe().getErr();
                            ppServePerc = ts5_home.getServe().getPoints();
                            
                            ppReception = ts5_home.getReception().getTot();
                            ppReceptionEr = ts5_home.getReception().getErr();
                            ppReceptionPosPerc = ts5_home.getReception().getPosPerc();
                            ppReceptionExcPerc = ts5_home.getReception().getExcPerc();
                            
                            ppAttacks = ts5_home.getAttack().getPoints();
                            ppAttackEr = ts5_home.getAttack().getErr();
                            ppAttackBl = ts5_home.getAttack().getBlock();
                            ppAttackEffic = ts5_home.getAttack().getPointsPerc();
                            
                            ppBlock = ts5_home.getBlock().getPoints();
                            break;
                    }
                } else {
                    switch (i) {
                        case 1:
                            ppSer = ts1_away.getPoints().getSer();
                            opponent = ts1_away.getPoints().getOpEr();
                            
                            ppServe = ts1_away.getServe().getTot();
                            ppServeEr = ts1_away.getServe().getErr();
                            ppServePerc = ts1_away.getServe().getPoints();
                            
                            ppReception = ts1_away.getReception().getTot();
                            ppReceptionEr = ts1_away.getReception().getErr();
                            ppReceptionPosPerc = ts1_away.getReception().getPosPerc();
                            ppReceptionExcPerc = ts1_away.getReception().getExcPerc();
                            
                            ppAttacks = ts1_away.getAttack().getPoints();
                            ppAttackEr = ts1_away.getAttack().getErr();
                            ppAttackBl = ts1_away.getAttack().getBlock();
                            ppAttackEffic = ts1_away.getAttack().getPointsPerc();
                            
                            ppBlock = ts1_away.getBlock().getPoints();
                            break;
                        case 2:
                            ppSer = ts2_away.getPoints().getSer();
                            opponent = ts2_away.getPoints().getOpEr();
                            
                            ppServe = ts2_away.getServe().getTot();
                            ppServeEr = ts2_away.getServe().getErr();
                            ppServePerc = ts2_away.getServe().getPoints();
                            
                            ppReception = ts2_away.getReception().getTot();
                            ppReceptionEr = ts2_away.getReception().getErr();
                            ppReceptionPosPerc = ts2_away.getReception().getPosPerc();
                            ppReceptionExcPerc = ts2_away.getReception().getExcPerc();
                            
                            ppAttacks = ts2_away.getAttack().getPoints();
                            ppAttackEr = ts2_away.getAttack().getErr();
                            ppAttackBl = ts2_away.getAttack().getBlock();
                            ppAttackEffic = ts2_away.getAttack().getPointsPerc();
                            
                            ppBlock = ts2_away.getBlock().getPoints();
                            break;
                        case 3:
                            ppSer = ts3_away.getPoints().getSer();
                            opponent = ts3_away.getPoints().getOpEr();
                            
                            ppServe = ts3_away.getServe().getTot();
                            ppServeEr = ts3_away.getServe().getErr();
                            ppServePerc = ts3_away.getServe().getPoints();
                            
                            ppReception = ts3_away.getReception().getTot();
                            ppReceptionEr = ts3_away.getReception().getErr();
                            ppReceptionPosPerc = ts3_away.getReception().getPosPerc();
                            ppReceptionExcPerc = ts3_away.getReception().getExcPerc();
                            
                            ppAttacks = ts3_away.getAttack().getPoints();
                            ppAttackEr = ts3_away.getAttack().getErr();
                            ppAttackBl = ts3_away.getAttack().getBlock();
                            ppAttackEffic = ts3_away.getAttack().getPointsPerc();
                            
                            ppBlock = ts3_away.getBlock().getPoints();
                            break;
                        case 4:
                            ppSer = ts4_away.getPoints().getSer();
                            opponent = ts4_away.getPoints().getOpEr();
                            
                            ppServe = ts4_away.getServe().getTot();
                            ppServeEr = ts4_away.getServe().getErr();
                            ppServePerc = ts4_away.getServe().getPoints();
                            
                            ppReception = ts4_away.getReception().getTot();
                            ppReceptionEr = ts4_away.getReception().getErr();
                            ppReceptionPosPerc = ts4_away.getReception().getPosPerc();
                            ppReceptionExcPerc = ts4_away.getReception().getExcPerc();
                            
                            ppAttacks = ts4_away.getAttack().getPoints();
                            ppAttackEr = ts4_away.getAttack().getErr();
                            ppAttackBl = ts4_away.getAttack().getBlock();
                            ppAttackEffic = ts4_away.getAttack().getPointsPerc();
                            
                            ppBlock = ts4_away.getBlock().getPoints();
                            break;
                        case 5:
                            ppSer = ts5_away.getPoints().getSer();
                            opponent = ts5_away.getPoints().getOpEr();
                            
                            ppServe = ts5_away.getServe().getTot();
                            ppServeEr = ts5_away.getServe().getErr();
                            ppServePerc = ts5_away.getServe().getPoints();
                            
                            ppReception = ts5_away.getReception().getTot();
                            ppReceptionEr = ts5_away.getReception().getErr();
                            ppReceptionPosPerc = ts5_away.getReception().getPosPerc();
                            ppReceptionExcPerc = ts5_away.getReception().getExcPerc();
                            
                            ppAttacks = ts5_away.getAttack().getPoints();
                            ppAttackEr = ts5_away.getAttack().getErr();
                            ppAttackBl = ts5_away.getAttack().getBlock();
                            ppAttackEffic = ts5_away.getAttack().getPointsPerc();
                            
                            ppBlock = ts5_away.getBlock().getPoints();
                            break;
                    }
                }
                // PUNTI FATTI DA NOI
                String myPoints = EssentialTools.sommaPuntiSet(ppSer, ppAttacks, ppBlock);
                
                // ERRORI FATTI DA NOI
                String myErrors = EssentialTools.sommaErroriSet(ppServeEr, ppReceptionEr, ppAttackEr, ppAttackBl);
                
                // errori generici del set
                int myGenericErrorPerSet = EssentialTools.getMyGenericErrorPerSet(myMatch, homeVal, i);
                
                // Parses the error sum with "." as 0, adds the set's generic errors and converts
                // back to display form: "5" plus 2 gives "7", "." plus 0 gives ".". Any other
                // non-numeric string makes Integer.valueOf throw NumberFormatException.
                myErrors = checkAndPrintPoint(Integer.valueOf(myErrors.equals(".") ? 0 : Integer.valueOf(myErrors)) + myGenericErrorPerSet);
                
                // Argument order matters: the set's generic errors arrive as randomErrors, and
                // ppServePerc arrives as the servePoints shown at X_BATTUTA_1.
                printStatisticsSetValues(currentTop,
                        ppSer, myPoints, myErrors, opponent,
                        ppServe, ppServeEr, ppServePerc,
                        checkAndPrintPoint(myGenericErrorPerSet),
                        ppReception, ppReceptionEr, ppReceptionPosPerc, ppReceptionExcPerc,
                        ppAttacks, ppAttackEr, ppAttackBl, ppAttacks, ppAttackEffic, ppBlock);
                
                //Win Lost opponents
                int ppAdd = myPoints.equals(".") ? 0 : Integer.valueOf(myPoints);
                // myErrors already includes the set's generic errors from the step above, so they
                // are not added a second time here.
                int errAdd = myErrors.equals(".") ? 0 : Integer.valueOf(myErrors);
                
                // Example: points "20", errors "7", opponent errors 5 and opponent points 18 give
                // 20 + 5 - 18 - 7 = 0, printed ".".
                int winLostBySet = ppAdd + setOpponentErrors[i - 1] - setOpponentPoints[i - 1] - errAdd;
                
                printLine(Utilities.millimetersToPoints(X_WINLOST_VAL), Utilities.millimetersToPoints(currentTop + 5),
                        Utilities.millimetersToPoints(10), Utilities.millimetersToPoints(10), checkAndPrintPoint(winLostBySet), font_stat_players,
                        FONT_BOLD, Element.ALIGN_RIGHT);
                
                //Valori Opponents
                String pointsOpponentsSet = checkAndPrintPoint(setOpponentPoints[i - 1]);
                if (!pointsOpponentsSet.equals(".")) {
                    pointsOpponentsSet = "-" + pointsOpponentsSet;
                }
                
                printLine(Utilities.millimetersToPoints(X_OPPONENTS_VAL_1), Utilities.millimetersToPoints(currentTop + 5),
                        Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), pointsOpponentsSet, font_stat_players,
                        FONT_NORMAL, Element.ALIGN_CENTER);
                
                printLine(Utilities.millimetersToPoints(X_OPPONENTS_VAL_2), Utilities.millimetersToPoints(currentTop + 5),
                        Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), checkAndPrintPoint(setOpponentErrors[i - 1]), font_stat_players,
                        FONT_NORMAL, Element.ALIGN_CENTER);
                
                // Each set row is 4.5 mm below the previous one.
                currentTop = currentTop + 4.5f;
            }
        } else {
            
            // Single selected set: one row labelled with the upper-cased set word and the set
            // number.
            printLine(Utilities.millimetersToPoints(X_TEXT_LEFTBLOCK), Utilities.millimetersToPoints(currentTop + 5),
                    Utilities.millimetersToPoints(20), Utilities.millimetersToPoints(10), mainTab.getDescription().getTabellino_Set().toUpperCase() + " " + setsSelected, font_stat_players,
                    FONT_NORMAL, Element.ALIGN_LEFT);
            
            String opponent = "";
            
            String ppSer = "";
            
            String ppServe = "";
            String ppServeEr = "";
            String ppServePerc = "";
            
            String ppReception = "";
            String ppReceptionEr = "";
            String ppReceptionPosPerc = "";
            String ppReceptionExcPerc = "";
            
            String ppAttacks = "";
            String ppAttackEr = "";
            String ppAttackBl = "";
            String ppAttackEffic = "";
            
            String ppBlock = "";
            
            // Same copying as in the loop, keyed on setsSelected, which must be 1 to 5 here
            // because it also indexes the opponent arrays at setsSelected - 1.
            if (homeVal) {
                switch (setsSelected) {
                    case 1:
                        ppSer = ts1_home.getPoints().getSer();
                        opponent = ts1_home.getPoints().getOpEr();
                        
                        ppServe = ts1_home.getServe().getTot();
                        ppServeEr = ts1_home.getServe().getErr();
                        ppServePerc = ts1_home.getServe().getPoints();
                        
                        ppReception = ts1_home.getReception().getTot();
                        ppReceptionEr = ts1_home.getReception().getErr();
                        ppReceptionPosPerc = ts1_home.getReception().getPosPerc();
                        ppReceptionExcPerc = ts1_home.getReception().getExcPerc();
                        
                        ppAttacks = ts1_home.getAttack().getPoints();
                        ppAttackEr = ts1_home.getAttack().getErr();
                        ppAttackBl = ts1_home.getAttack().getBlock();
                        ppAttackEffic = ts1_home.getAttack().getPointsPerc();
                        
                        ppBlock = ts1_home.getBlock().getPoints();
                        break;
                    case 2:
                        ppSer = ts2_home.getPoints().getSer();
                        opponent = ts2_home.getPoints().getOpEr();
                        
                        ppServe = ts2_home.getServe().getTot();
                        ppServeEr = ts2_home.getServe().getErr();
                        ppServePerc = ts2_home.getServe().getPoints();
                        
                        ppReception = ts2_home.getReception().getTot();
                        ppReceptionEr = ts2_home.getReception().getErr();
                        ppReceptionPosPerc = ts2_home.getReception().getPosPerc();
                        ppReceptionExcPerc = ts2_home.getReception().getExcPerc();
                        
                        ppAttacks = ts2_home.getAttack().getPoints();
                        ppAttackEr = ts2_home.getAttack().getErr();
                        ppAttackBl = ts2_home.getAttack().getBlock();
                        ppAttackEffic = ts2_home.getAttack().getPointsPerc();
                        
                        ppBlock = ts2_home.getBlock().getPoints();
                        break;
                    case 3:
                        ppSer = ts3_home.getPoints().getSer();
                        opponent = ts3_home.getPoints().getOpEr();
                        
                        ppServe = ts3_home.getServe().getTot();
                        ppServeEr = ts3_home.getServe().getErr();
                        ppServePerc = ts3_home.getServe().getPoints();
                        
                        ppReception = ts3_home.getReception().getTot();
                        ppReceptionEr = ts3_home.getReception().getErr();
                        ppReceptionPosPerc = ts3_home.getReception().getPosPerc();
                        ppReceptionExcPerc = ts3_home.getReception().getExcPerc();
                        
                        ppAttacks = ts3_home.getAttack().getPoints();
                        ppAttackEr = ts3_home.getAttack().getErr();
                        ppAttackBl = ts3_home.getAttack().getBlock();
                        ppAttackEffic = ts3_home.getAttack().getPointsPerc();
                        
                        ppBlock = ts3_home.getBlock().getPoints();
                        break;
                    case 4:
                        ppSer = ts4_home.getPoints().getSer();
                        opponent = ts4_home.getPoints().getOpEr();
                        
                        ppServe = ts4_home.getServe().getTot();
                        ppServeEr = ts4_home.getServe().getErr();
                        ppServePerc = ts4_home.getServe().getPoints();
                        
                        ppReception = ts4_home.getReception().getTot();
                        ppReceptionEr = ts4_home.getReception().getErr();
                        ppReceptionPosPerc = ts4_home.getReception().getPosPerc();
                        ppReceptionExcPerc = ts4_home.getReception().getExcPerc();
                        
                        ppAttacks = ts4_home.getAttack().getPoints();
                        ppAttackEr = ts4_home.getAttack().getErr();
                        ppAttackBl = ts4_home.getAttack().getBlock();
                        ppAttackEffic = ts4_home.getAttack().getPointsPerc();
                        
                        ppBlock = ts4_home.getBlock().getPoints();
                        break;
                    case 5:
                        ppSer = ts5_home.getPoints().getSer();
                        opponent = ts5_home.getPoints().getOpEr();
                        
                        ppServe = ts5_home.getServe().getTot();
                        ppServeEr = ts5_home.getServe().getErr();
                        ppServePerc = ts5_home.getServe().getPoints();
                        
                        ppReception = ts5_home.getReception().getTot();
                        ppReceptionEr = ts5_home.getReception().getErr();
                        ppReceptionPosPerc = ts5_home.getReception().getPosPerc();
                        ppReceptionExcPerc = ts5_home.getReception().getExcPerc();
                        
                        ppAttacks = ts5_home.getAttack().getPoints();
                        ppAttackEr = ts5_home.getAttack().getErr();
                        ppAttackBl = ts5_home.getAttack().getBlock();
                        ppAttackEffic = ts5_home.getAttack().getPointsPerc();
                        
                        ppBlock = ts5_home.getBlock().getPoints();
                        break;
                }
            } else {
                switch (setsSelected) {
                    case 1:
                        ppSer = ts1_away.getPoints().getSer();
                        opponent = ts1_away.getPoints().getOpEr();
                        
                        ppServe = ts1_away.getServe().getTot();
                        ppServeEr = ts1_away.getServe().getErr();
                        ppServePerc = ts1_away.getServe().getPoints();
                        
                        ppReception = ts1_away.getReception().getTot();
                        ppReceptionEr = ts1_away.getReception().getErr();
                        ppReceptionPosPerc = ts1_away.getReception().getPosPerc();
                        ppReceptionExcPerc = ts1_away.getReception().getExcPerc();
                        
                        ppAttacks = ts1_away.getAttack().getPoints();
                        ppAttackEr = ts1_away.getAttack().getErr();
                        ppAttackBl = ts1_away.getAttack().getBlock();
                        ppAttackEffic = ts1_away.getAttack().getPointsPerc();
                        
                        ppBlock = ts1_away.getBlock().getPoints();
                        break;
                    case 2:
                        ppSer = ts2_away.getPoints().getSer();
                        opponent = ts2_away.getPoints().getOpEr();
                        
                        ppServe = ts2_away.getServe().getTot();
                        ppServeEr = ts2_away.getServe().getErr();
                        ppServePerc = ts2_away.getServe().getPoints();
                        
                        ppReception = ts2_away.getReception().getTot();
                        ppReceptionEr = ts2_away.getReception().getErr();
                        ppReceptionPosPerc = ts2_away.getReception().getPosPerc();
                        ppReceptionExcPerc = ts2_away.getReception().getExcPerc();
                        
                        ppAttacks = ts2_away.getAttack().getPoints();
                        ppAttackEr = ts2_away.getAttack().getErr();
                        ppAttackBl = ts2_away.getAttack().getBlock();
                        ppAttackEffic = ts2_away.getAttack().getPointsPerc();
                        
                        ppBlock = ts2_away.getBlock().getPoints();
                        break;
                    case 3:
                        ppSer = ts3_away.getPoints().getSer();
                        opponent = ts3_away.getPoints().getOpEr();
                        
                        ppServe = ts3_away.getServe().getTot();
                        ppServeEr = ts3_away.getServe().getErr();
                        ppServePerc = ts3_away.getServe().getPoints();
                        
                        ppReception = ts3_away.getReception().getTot();
                        ppReceptionEr = ts3_away.getReception().getErr();
                        ppReceptionPosPerc = ts3_away.getReception().getPosPerc();
                        ppReceptionExcPerc = ts3_away.getReception().getExcPerc();
                        
                        ppAttacks = ts3_away.getAttack().getPoints();
                        ppAttackEr = ts3_away.getAttack().getErr();
                        ppAttackBl = ts3_away.getAttack().getBlock();
                        ppAttackEffic = ts3_away.getAttack().getPointsPerc();
                        
                        ppBlock = ts3_away.getBlock().getPoints();
                        break;
                    case 4:
                        ppSer = ts4_away.getPoints().getSer();
                        opponent = ts4_away.getPoints().getOpEr();
                        
                        ppServe = ts4_away.getServe().getTot();
                        ppServeEr = ts4_away.getServe().getErr();
                        ppServePerc = ts4_away.getServe().getPoints();
                        
                        ppReception = ts4_away.getReception().getTot();
                        ppReceptionEr = ts4_away.getReception().getErr();
                        ppReceptionPosPerc = ts4_away.getReception().getPosPerc();
                        ppReceptionExcPerc = ts4_away.getReception().getExcPerc();
                        
                        ppAttacks = ts4_away.getAttack().getPoints();
                        ppAttackEr = ts4_away.getAttack().getErr();
                        ppAttackBl = ts4_away.getAttack().getBlock();
                        ppAttackEffic = ts4_away.getAttack().getPointsPerc();
                        
                        ppBlock = ts4_away.getBlock().getPoints();
                        break;
                    case 5:
                        ppSer = ts5_away.getPoints().getSer();
                        opponent = ts5_away.getPoints().getOpEr();
                        
                        ppServe = ts5_away.getServe().getTot();
                        ppServeEr = ts5_away.getServe().getErr();
                        ppServePerc = ts5_away.getServe().getPoints();
                        
                        ppReception = ts5_away.getReception().getTot();
                        ppReceptionEr = ts5_away.getReception().getErr();
                        ppReceptionPosPerc = ts5_away.getReception().getPosPerc();
                        ppReceptionExcPerc = ts5_away.getReception().getExcPerc();
                        
                        ppAttacks = ts5_away.getAttack().getPoints();
                        ppAttackEr = ts5_away.getAttack().getErr();
                        ppAttackBl = ts5_away.getAttack().getBlock();
                        ppAttackEffic = ts5_away.getAttack().getPointsPerc();
                        
                        ppBlock = ts5_away.getBlock().getPoints();
                        break;
                }
            }
            EssentialTools.getMySkippedPointsPerSet(myMatch, homeVal, setsSelected);
            // Generic errors of the selected set; they enter the win/lost error count and are
            // shown alone in the generic-error column.
            int errorsSinglePlayersPerSet = EssentialTools.getMyGenericErrorPerSet(myMatch, homeVal, setsSelected);
            
            // PUNTI FATTI DA NOI
            String myPoints = EssentialTools.sommaPuntiSet(ppSer, ppAttacks, ppBlock);
            
            //Print Win/Lost + opponent points e Errors
            int ppAdd = myPoints.equals(".") ? 0 : Integer.valueOf(myPoints);
            // Index setsSelected - 1 maps set 1 to slot 0 of the caller's arrays.
            int rOAdd = setOpponentErrors[setsSelected - 1];
            int ppRAdd = setOpponentPoints[setsSelected - 1];
            
            // ERRORI FATTI DA NOI
            String myErrors = EssentialTools.sommaErroriSet(ppServeEr, ppReceptionEr, ppAttackEr, ppAttackBl);
            // Example: errors "4" and 2 generic errors give errAdd 6; with 18 points, opponent
            // errors 3 and opponent points 15 the win/lost is 18 + 3 - 15 - 6 = 0, printed ".".
            int errAdd = (myErrors.equals(".") ? 0 : Integer.valueOf(myErrors)) + errorsSinglePlayersPerSet;
            
            int winLostBySet = ppAdd + rOAdd - ppRAdd - errAdd;
            
            printLine(Utilities.millimetersToPoints(X_WINLOST_VAL), Utilities.millimetersToPoints(currentTop + 5),
                    Utilities.millimetersToPoints(10), Utilities.millimetersToPoints(10), checkAndPrintPoint(winLostBySet), font_stat_players,
                    FONT_BOLD, Element.ALIGN_RIGHT);
            
            //Valori Opponents
            String pointsOpponentsSet = checkAndPrintPoint(setOpponentPoints[setsSelected - 1]);
            if (!pointsOpponentsSet.equals(".")) {
                pointsOpponentsSet = "-" + pointsOpponentsSet;
            }
            
            printLine(Utilities.millimetersToPoints(X_OPPONENTS_VAL_1), Utilities.millimetersToPoints(currentTop + 5),
                    Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), pointsOpponentsSet, font_stat_players,
                    FONT_NORMAL, Element.ALIGN_CENTER);
            
            printLine(Utilities.millimetersToPoints(X_OPPONENTS_VAL_2), Utilities.millimetersToPoints(currentTop + 5),
                    Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), checkAndPrintPoint(setOpponentErrors[setsSelected - 1]), font_stat_players,
                    FONT_NORMAL, Element.ALIGN_CENTER);
            
            //ERRORI TOT + generici del set
            String arrToMyError = myErrors.equals(".") ? "0" : myErrors;
            // The error string is parsed again and the same generic count added, so the errors
            // column agrees with errAdd; e.g. "4" plus 2 prints "-6" after the sign is added in
            // printStatisticsSetValues.
            int errToMyError = Integer.valueOf(arrToMyError);
            int cleanerErrors = EssentialTools.getMyGenericErrorPerSet(myMatch, homeVal, setsSelected);
            errToMyError = errToMyError + cleanerErrors;
            myErrors = checkAndPrintPoint(errToMyError);
            
            printStatisticsSetValues(currentTop,
                    ppSer, myPoints, myErrors, opponent,
                    ppServe, ppServeEr, ppServePerc,
                    checkAndPrintPoint(errorsSinglePlayersPerSet),
                    ppReception, ppReceptionEr, ppReceptionPosPerc, ppReceptionExcPerc,
                    ppAttacks, ppAttackEr, ppAttackBl, ppAttacks, ppAttackEffic, ppBlock);
            // The cursor moves as after one loop row, so the closing rule and separators below
            // work the same for both branches.
            currentTop = currentTop + 4.5f;
        }
        
        
        // Closing rule and separators follow the arithmetic of writeRotationStats: with three set
        // rows, 15.5 mm lines start at inizio + 5 and end at fine + 7, on this rule.
        printHorizontalSeparator(Utilities.millimetersToPoints(X_BLOCKS), Utilities.millimetersToPoints(currentTop + 7),
                Utilities.millimetersToPoints(FULL_WIDTH), BaseColor.BLACK);
        float fine = currentTop;
        
        printSeparatoriVerticaliSets(inizio, fine);
        printWinLostSeparators(inizio, fine);
    }
    
    /**
     * Adds per-skill counts over the selected sets, all five for setsSelected 0 or only the chosen
     * one otherwise, skipping values that are "." or empty; e.g. serve points "3", "." and "" over
     * three sets give 3. Any other non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    public void calcolaTotaliSetAndPrint(float currentTop, boolean homeVal,
            TeamSet1 ts1,
            TeamSet2 ts2,
            TeamSet3 ts3,
            TeamSet4 ts4,
            TeamSet5 ts5) {
        
        int myServePoints = 0;
        int myServeError = 0;
        int myAttackPt = 0;
        int myAttackEr = 0;
        int myAttackBl = 0;
        int myReceptionEr = 0;
        int myBlockPt = 0;
        
        // For setsSelected 0 all five TeamSet arguments must be non-null; a single selected set
        // reads only its own argument.
        switch (setsSelected) {
            case 0:
                if (!ts1.getServe().getPoints().equals(".") && !ts1.getServe().getPoints().equals("")) {
                    myServePoints += Integer.parseInt(ts1.getServe().getPoints());
                }
                if (!ts2.getServe().getPoints().equals(".") && !ts2.getServe().getPoints().equals("")) {
                    myServePoints += Integer.parseInt(ts2.getServe().getPoints());
                }
                if (!ts3.getServe().getPoints().equals(".") && !ts3.getServe().getPoints().equals("")) {
                    myServePoints += Integer.parseInt(ts3.getServe().getPoints());
                }
                if (!ts4.getServe().getPoints().equals(".") && !ts4.getServe().getPoints().equals("")) {
                    myServePoints += Integer.parseInt(ts4.getServe().getPoints());
                }
                if (!ts5.getServe().getPoints().equals(".") && !ts5.getServe().getPoints().equals("")) {
                    myServePoints += Integer.parseInt(ts5.getServe().getPoints());
                }
                
                if (!ts1.getServe().getErr().equals(".") && !ts1.getServe().getErr().equals("")) {
                    myServeError += Integer.parseInt(ts1.getServe().getErr());
                }
                if (!ts2.getServe().getErr().equals(".") && !ts2.getServe().getErr().equals("")) {
                    myServeError += Integer.parseInt(ts2.getServe().getErr());
                }
                if (!ts3.getServe().getErr().equals(".") && !ts3.getServe().getErr().equals("")) {
                    myServeError += Integer.parseInt(ts3.getServe().getErr());
                }
                if (!ts4.getServe().getErr().equals(".") && !ts4.getServe().getErr().equals("")) {
                    myServeError += Integer.parseInt(ts4.getServe().getErr());
                }
                if (!ts5.getServe().getErr().equals(".") && !ts5.getServe().getErr().equals("")) {
                    myServeError += Integer.parseInt(ts5.getServe().getErr());
                }
                
                if (!ts1.getAttack().getPoints().equals(".") && !ts1.getAttack().getPoints().equals("")) {
                    myAttackPt += Integer.parseInt(ts1.getAttack().getPoints());
                }
                if (!ts2.getAttack().getPoints().equals(".") && !ts2.getAttack().getPoints().equals("")) {
                    myAttackPt += Integer.parseInt(ts2.getAttack().getPoints());
                }
                if (!ts3.getAttack().getPoints().equals(".") && !ts3.getAttack().getPoints().equals("")) {
                    myAttackPt += Integer.parseInt(ts3.getAttack().getPoints());
                }
                if (!ts4.getAttack().getPoints().equals(".") && !ts4.getAttack().getPoints().equals("")) {
                    myAttackPt += Integer.parseInt(ts4.getAttack().getPoints());
                }
                if (!ts5.getAttack().getPoints().equals(".") && !ts5.getAttack().getPoints().equals("")) {
                    myAttackPt += Integer.parseInt(ts5.getAttack().getPoints());
                }
                
                if (!ts1.getAttack().getErr().equals(".") && !ts1.getAttack().getErr().equals("")) {
                    myAttackEr += Integer.parseInt(ts1.getAttack().getErr());
                }
                if (!ts2.getAttack().getErr().equals(".") && !ts2.getAttack().getErr().equals("")) {
                    myAttackEr += Integer.parseInt(ts2.getAttack().getErr());
                }
                if (!ts3.getAttack().getErr().equals(".") && !ts3.getAttack().getErr().equals("")) {
                    myAttackEr += Integer.parseInt(ts3.getAttack().getErr());
                }
                if (!ts4.getAttack().getErr().equals(".") && !ts4.getAttack().getErr().equals("")) {
                    myAttackEr += Integer.parseInt(ts4.getAttack().getErr());
                }
                if (!ts5.getAttack().getErr().equals(".") && !ts5.getAttack().getErr().equals("")) {
                    myAttackEr += Integer.parseInt(ts5.getAttack().getErr());
                }
                
                if (!ts1.getAttack().getBlock().equals(".") && !ts1.getAttack().getBlock().equals("")) {
                    myAttackBl += Integer.parseInt(ts1.getAttack().getBlock());
                }
                if (!ts2.getAttack().getBlock().equals(".") && !ts2.getAttack().getBlock().equals("")) {
                    myAttackBl += Integer.parseInt(ts2.getAttack().getBlock());
                }
                if (!ts3.getAttack().getBlock().equals(".") && !ts3.getAttack().getBlock().equals("")) {
                    myAttackBl += Integer.parseInt(ts3.getAttack().getBlock());
                }
                if (!ts4.getAttack().getBlock().equals(".") && !ts4.getAttack().getBlock().equals("")) {
                    myAttackBl += Integer.parseInt(ts4.getAttack().getBlock());
                }
                if (!ts5.getAttack().getBlock().equals(".") && !ts5.getAttack().getBlock().equals("")) {
                    myAttackBl += Integer.parseInt(ts5.getAttack().getBlock());
                }
                
                if (!ts1.getReception().getErr().equals(".") && !ts1.getReception().getErr().equals("")) {
                    myReceptionEr += Integer.parseInt(ts1.getReception().getErr());
                }
                if (!ts2.getReception().getErr().equals(".") && !ts2.getReception().getErr().equals("")) {
                    myReceptionEr += Integer.parseInt(ts2.getReception().getErr());
                }
                if (!ts3.getReception().getErr().equals(".") && !ts3.getReception().getErr().equals("")) {
                    myReceptionEr += Integer.parseInt(ts3.getReception().getErr());
                }
                if (!ts4.getReception().getErr().equals(".") && !ts4.getReception().getErr().equals("")) {
                    myReceptionEr += Integer.parseInt(ts4.getReception().getErr());
                }
                if (!ts5.getReception().getErr().equals(".") && !ts5.getReception().getErr().equals("")) {
                    myReceptionEr += Integer.parseInt(ts5.getReception().getErr());
                }
                
                if (!ts1.getBlock().getPoints().equals(".") && !ts1.getBlock().getPoints().equals("")) {
                    myBlockPt += Integer.parseInt(ts1.getBlock().getPoints());
                }
                if (!ts2.getBlock().getPoints().equals(".") && !ts2.getBlock().getPoints().equals("")) {
                    myBlockPt += Integer.parseInt(ts2.getBlock().getPoints());
                }
                if (!ts3.getBlock().getPoints().equals(".") && !ts3.getBlock().getPoints().equals("")) {
                    myBlockPt += Integer.parseInt(ts3.getBlock().getPoints());
                }
                if (!ts4.getBlock().getPoints().equals(".") && !ts4.getBlock().getPoints().equals("")) {
                    myBlockPt += Integer.parseInt(ts4.getBlock().getPoints());
                }
                if (!ts5.getBlock().getPoints().equals(".") && !ts5.getBlock().getPoints().equals("")) {
                    myBlockPt += Integer.parseInt(ts5.getBlock().getPoints());
                }
                break;
            // Single set: only ts1 is read, so the other arguments may be null in this case.
            case 1:
                if (!ts1.getServe().getPoints().equals(".") && !ts1.getServe().getPoints().equals("")) {
                    myServePoints += Integer.parseInt(ts1.getServe().getPoints());
                }
                if (!ts1.getServe().getErr().equals(".") && !ts1.getServe().getErr().equals("")) {
                    myServeError += Integer.parseInt(ts1.getServe().getErr());
                }
                if (!ts1.getAttack().getPoints().equals(".") && !ts1.getAttack().getPoints().equals("")) {
                    myAttackPt += Integer.parseInt(ts1.getAttack().getPoints());
                }
                if (!ts1.getAttack().getErr().equals(".") && !ts1.getAttack().getErr().equals("")) {
                    myAttackEr += Integer.parseInt(ts1.getAttack().getErr());
                }
                if (!ts1.getAttack().getBlock().equals(".") && !ts1.getAttack().getBlock().equals("")) {
                    myAttackBl += Integer.parseInt(ts1.getAttack().getBlock());
                }
                if (!ts1.getReception().getErr().equals(".") && !ts1.getReception().getErr().equals("")) {
                    myReceptionEr += Integer.parseInt(ts1.getReception().getErr());
                }
                if (!ts1.getBlock().getPoints().equals(".") && !ts1.getBlock().getPoints().equals("")) {
                    myBlockPt += Integer.parseInt(ts1.getBlock().getPoints());
                }
                break;
            case 2:
                if (!ts2.getServe().getPoints().equals(".") && !ts2.getServe().getPoints().equals("")) {
                    myServePoints += Integer.parseInt(ts2.getServe().getPoints());
                }
                if (!ts2.getServe().getErr().equals(".") && !ts2.getServe().getErr().equals("")) {
                    myServeError += Integer.parseInt(ts2.getServe().getErr());
                }
                if (!ts2.getAttack().getPoints().equals(".") && !ts2.getAttack().getPoints().equals("")) {
                    myAttackPt += Integer.parseInt(ts2.getAttack().getPoints());
                }
                if (!ts2.getAttack().getErr().equals(".") && !ts2.getAttack().getErr().equals("")) {
                    myAttackEr += Integer.parseInt(ts2.getAttack().getErr());
                }
                if (!ts2.getAttack().getBlock().equals(".") && !ts2.getAttack().getBlock().equals("")) {
                    myAttackBl += Integer.parseInt(ts2.getAttack().getBlock());
                }
                if (!ts2.getReception().getErr().equals(".") && !ts2.getReception().getErr().equals("")) {
                    myReceptionEr += Integer.parseInt(ts2.getReception().getErr());
                }
                if (!ts2.getBlock().getPoints().equals(".") && !ts2.getBlock().getPoints().equals("")) {
                    myBlockPt += Integer.parseInt(ts2.getBlock().getPoints());
                }
                break;
            case 3:
                if (!ts3.getServe().getPoints().equals(".") && !ts3.getServe().getPoints().equals("")) {
                    myServePoints += Integer.parseInt(ts3.getServe().getPoints());
                }
                if (!ts3.getServe().getErr().equals(".") && !ts3.getServe().getErr().equals("")) {
                    myServeError += Integer.parseInt(ts3.getServe().getErr());
                }
                if (!ts3.getAttack().getPoints().equals(".") && !ts3.getAttack().getPoints().equals("")) {
                    myAttackPt += Integer.parseInt(ts3.getAttack().getPoints());
                }
                if (!ts3.getAttack().getErr().equals(".") && !ts3.getAttack().getErr().equals("")) {
                    myAttackEr += Integer.parseInt(ts3.getAttack().getErr());
                }
                if (!ts3.getAttack().getBlock().equals(".") && !ts3.getAttack().getBlock().equals("")) {
                    myAttackBl += Integer.parseInt(ts3.getAttack().getBlock());
                }
                if (!ts3.getReception().getErr().equals(".") && !ts3.getReception().getErr().equals("")) {
                    myReceptionEr += Integer.parseInt(ts3.getReception().getErr());
                }
                if (!ts3.getBlock().getPoints().equals(".") && !ts3.getBlock().getPoints().equals("")) {
                    myBlockPt += Integer.parseInt(ts3.getBlock().getPoints());
                }
                break;
            case 4:
                if (!ts4.getServe().getPoints().equals(".") && !ts4.getServe().getPoints().equals("")) {
                    myServePoints += Integer.parseInt(ts4.getServe().getPoints());
                }
                if (!ts4.getServe().getErr().equals(".") && !ts4.getServe().getErr().equals("")) {
                    myServeError += Integer.parseInt(ts4.getServe().getErr());
                }
                if (!ts4.getAttack().getPoints().equals(".") && !ts4.getAttack().getPoints().equals("")) {
                    myAttackPt += Integer.parseInt(ts4.getAttack().getPoints());
                }
                if (!ts4.getAttack().getErr().equals(".") && !ts4.getAttack().getErr().equals("")) {
                    myAttackEr += Integer.parseInt(ts4.getAttack().getErr());
                }
                if (!ts4.getAttack().getBlock().equals(".") && !ts4.getAttack().getBlock().equals("")) {
                    myAttackBl += Integer.parseInt(ts4.getAttack().getBlock());
                }
                if (!ts4.getReception().getErr().equals(".") && !ts4.getReception().getErr().equals("")) {
                    myReceptionEr += Integer.parseInt(ts4.getReception().getErr());
                }
                if (!ts4.getBlock().getPoints().equals(".") && !ts4.getBlock().getPoints().equals("")) {
                    myBlockPt += Integer.parseInt(ts4.getBlock().getPoints());
                }
                break;
            case 5:
                if (!ts5.getServe().getPoints().equals(".") && !ts5.getServe().getPoints().equals("")) {
                    myServePoints += Integer.parseInt(ts5.getServe().getPoints());
                }
                if (!ts5.getServe().getErr().equals(".") && !ts5.getServe().getErr().equals("")) {
                    myServeError += Integer.parseInt(ts5.getServe().getErr());
                }
                if (!ts5.getAttack().getPoints().equals(".") && !ts5.getAttack().getPoints().equals("")) {
                    myAttackPt += Integer.parseInt(ts5.getAttack().getPoints());
                }
                if (!ts5.getAttack().getErr().equals(".") && !ts5.getAttack().getErr().equals("")) {
                    myAttackEr += Integer.parseInt(ts5.getAttack().getErr());
                }
                if (!ts5.getAttack().getBlock().equals(".") && !ts5.getAttack().getBlock().equals("")) {
                    myAttackBl += Integer.parseInt(ts5.getAttack().getBlock());
                }
                if (!ts5.getReception().getErr().equals(".") && !ts5.getReception().getErr().equals("")) {
                    myReceptionEr += Integer.parseInt(ts5.getReception().getErr());
                }
                if (!ts5.getBlock().getPoints().equals(".") && !ts5.getBlock().getPoints().equals("")) {
                    myBlockPt += Integer.parseInt(ts5.getBlock().getPoints());
                }
                break;
        }
        int myPoints = myServePoints + myAttackPt + myBlockPt;
        int myErrors = myServeError + myAttackBl + myAttackEr + myReceptionEr;
        
        int singlePlayersSkippedPoints = EssentialTools.getMySkippedPoints(myMatch, homeVal, 0);
        int singlePlayersErrorsPoints = EssentialTools.getMyGenericErrors(myMatch, homeVal, 0);
        
        String printMyServeErrors = myServeError != 0 ? String.valueOf(myServeError) : "";
        String printMyServePoints = myServePoints != 0 ? String.valueOf(myServePoints) : "";
        String printMyAttackPoints = myAttackPt != 0 ? String.valueOf(myAttackPt) : "";
        String printMyAttackErrors = myAttackEr != 0 ? String.valueOf(myAttackEr) : "";
        String printMyAttackBlocks = myAttackBl != 0 ? String.valueOf(myAttackBl) : "";
        String printMyReceptionErrors = myReceptionEr != 0 ? String.valueOf(myReceptionEr) : "";
        String printMyBlockPoints = myBlockPt != 0 ? String.valueOf(myBlockPt) : "";
        String printMyPoints = myPoints != 0 ? String.valueOf(myPoints + myGenericPoints) : "";
        String printMyErrors = myErrors != 0 ? String.valueOf(myErrors + myGenericErrors) : "";
    }
    
    /**
     * Joins four statistic strings of the player by concatenation, not addition: attack total,
     * serve total, block points and reception total. Example: ".", ".", ".", "." gives "...." and
     * "3", ".", "1", "2" gives "3.12". The player must have statistics with all four parts, or a
     * NullPointerException follows.
     */
    public String isPlayerEmptyStats(Player pp) {
        String isEmpty = "";
        
        isEmpty = pp.getStatistics().getAttack().getTot()
                + pp.getStatistics().getServe().getTot()
                + pp.getStatistics().getBlock().getPoints()
                + pp.getStatistics().getReception().getTot();
        return isEmpty;
    }
    
    /**
     * One 4.5 mm row per player with shirt number, the getLibero value, name, totals and per-skill
     * counts, then an other-points row with the skipped counts from printAll, a vertical rule at
     * 89 mm through all these rows and a horizontal rule below them.
     */
    public void printTeamPlayers(List<Player> playerList) {
        // The cursor first moves 3 mm and the vertical rule starts 2.5 mm below that new value.
        // currentTop_LAST only adds row heights, so it measures the rule's length rather than a
        // position.
        float currentTop_FIRST = (currentTop += 3F) + 2.5f;
        float currentTop_LAST = 0;
        
        float xTextLeftblock = X_TEXT_LEFTBLOCK;
        
        // An empty list prints no player rows, leaving the other-points row and a 5 mm rule; a
        // null list throws NullPointerException here.
        for (int i = 0; i < playerList.size(); i++) {
            Player pp = playerList.get(i);
            
            // Shirt number at the left text edge, the getLibero value 5 mm to the right and the
            // name 10 mm to the right, all on the row's y.
            printLine(Utilities.millimetersToPoints(xTextLeftblock), Utilities.millimetersToPoints(currentTop),
                    Utilities.millimetersToPoints(10), Utilities.millimetersToPoints(10), String.valueOf(pp.getShirtNumber()), homeFontTopHeader,
                    FONT_NORMAL, Element.ALIGN_LEFT);
            
            printLine(Utilities.millimetersToPoints(5f + xTextLeftblock), Utilities.millimetersToPoints(currentTop),
                    Utilities.millimetersToPoints(10), Utilities.millimetersToPoints(10), String.valueOf(pp.getLibero()), homeFontTopHeader,
                    FONT_BOLD, Element.ALIGN_LEFT);
            
            // With the fallback the first player of the list prints as "PL 0", since i counts from
            // zero.
            try {
                printLine(Utilities.millimetersToPoints(10 + xTextLeftblock), Utilities.millimetersToPoints(currentTop),
                        Utilities.millimetersToPoints(45), Utilities.millimetersToPoints(10), WordUtils.capitalizeFully(pp.getDisplayName()), font_stat_players,
                        FONT_NORMAL, Element.ALIGN_LEFT);
            } catch (Exception e) {
                //Se non abbiamo un nome per il player stampo "PL" seguito dal suo indice
                printLine(Utilities.millimetersToPoints(10 + xTextLeftblock), Utilities.millimetersToPoints(currentTop),
                        Utilities.millimetersToPoints(45), Utilities.millimetersToPoints(10), "PL " + i, font_stat_players,
                        FONT_NORMAL, Element.ALIGN_LEFT);
            }
            
            // Values are shown as they arrive from the player statistics; only the errors total is
            // computed, by EssentialTools.getTotErrors.
            String playerPoints = pp.getStatistics().getPoints().getTot();
            String playerErrors = EssentialTools.getTotErrors(pp.getStatistics());
            
            // Whatever their names, playerServeT holds serve errors and playerAttackT holds
            // blocked attacks; they go to X_BATTUTA_2 and X_ATTACCO_2.
            String playerServeT = pp.getStatistics().getServe().getErr();
            String playerServeP = pp.getStatistics().getServe().getPoints();
            
            pp.getStatistics().getReception().getTot();
            String playerReceptionEr = pp.getStatistics().getReception().getErr();
            
            String playerAttackT = pp.getStatistics().getAttack().getBlock();
            String playerAttackP = pp.getStatistics().getAttack().getPoints();
            String playerAttackEr = pp.getStatistics().getAttack().getErr();
            
            String playerBlockP = pp.getStatistics().getBlock().getPoints();
            
            printLine(Utilities.millimetersToPoints(X_PUNTI_1), Utilities.millimetersToPoints(currentTop),
                    Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), playerPoints, font_stat_players,
                    FONT_BOLD, Element.ALIGN_CENTER);
            
            printLine(Utilities.millimetersToPoints(X_PUNTI_2), Utilities.millimetersToPoints(currentTop),
                    Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), playerErrors, font_stat_players,
                    FONT_BOLD, Element.ALIGN_CENTER);
            
            //riga per le Serve
            printLine(Utilities.millimetersToPoints(X_BATTUTA_1), Utilities.millimetersToPoints(currentTop),
                    Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), playerServeP, font_stat_players,
                    FONT_NORMAL, Element.ALIGN_CENTER);
            
            printLine(Utilities.millimetersToPoints(X_BATTUTA_2), Utilities.millimetersToPoints(currentTop),
                    Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), playerServeT, font_stat_players,
                    FONT_NORMAL, Element.ALIGN_CENTER);
            
            //riga per le Reception
            printLine(Utilities.millimetersToPoints(X_RICEZIONE_1), Utilities.millimetersToPoints(currentTop),
                    Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), playerReceptionEr, font_stat_players,
                    FONT_NORMAL, Element.ALIGN_CENTER);
            // riga per Attack
            
            printLine(Utilities.millimetersToPoints(X_ATTACCO_1), Utilities.millimetersToPoints(currentTop),
                    Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), playerAttackP, font_stat_players,
                    FONT_NORMAL, Element.ALIGN_CENTER);
            
            printLine(Utilities.millimetersToPoints(X_ATTACCO_3), Utilities.millimetersToPoints(currentTop),
                    Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), playerAttackEr, font_stat_players,
                    FONT_NORMAL, Element.ALIGN_CENTER);
            
            printLine(Utilities.millimetersToPoints(X_ATTACCO_2), Utilities.millimetersToPoints(currentTop),
                    Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), playerAttackT, font_stat_players,
                    FONT_NORMAL, Element.ALIGN_CENTER);
            
            // riga per il muro
            printLine(Utilities.millimetersToPoints(X_MURO), Utilities.millimetersToPoints(currentTop),
                    Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), playerBlockP, font_stat_players,
                    FONT_NORMAL, Element.ALIGN_CENTER);
            // Both advance together, so currentTop_LAST ends as 4.5 mm times the number of
            // players.
            currentTop = currentTop + 4.5f;
            currentTop_LAST = currentTop_LAST + 4.5f;
        }
        
        //Other points
        printLine(Utilities.millimetersToPoints(xTextLeftblock), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(10), Utilities.millimetersToPoints(10), " ", font_stat_players,
                FONT_ITALIC, Element.ALIGN_LEFT);
        
        printLine(Utilities.millimetersToPoints(xTextLeftblock + 10), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(45), Utilities.millimetersToPoints(10), mainTab.getDescription().getOtherPoints(), font_stat_players,
                FONT_BOLD_ITALIC, Element.ALIGN_LEFT);
        
        // Points column of the other-points row: skipped serve, attack and block points, e.g. 1 +
        // 2 + 0 = 3 prints "3"; zero prints ".".
        printLine(Utilities.millimetersToPoints(X_PUNTI_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), checkAndPrintPoint(skippedServePt + skippedAttackPt + skippedBlockPt), font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        // Errors column: skipped serve, reception, blocked-attack and attack errors plus
        // myGenericErrors, e.g. 0 + 1 + 0 + 2 + 1 = 4.
        printLine(Utilities.millimetersToPoints(X_PUNTI_2), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), checkAndPrintPoint(skippedServeEr + skippedReceptionEr + skippedAttackBl + skippedAttackEr + myGenericErrors), font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_PUNTI_OTHERS), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), checkAndPrintPoint(myGenericErrors), font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        //riga per le Serve
        printLine(Utilities.millimetersToPoints(X_BATTUTA_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), checkAndPrintPoint(skippedServePt), font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_BATTUTA_2), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), checkAndPrintPoint(skippedServeEr), font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        //riga per le Ricezioni
        printLine(Utilities.millimetersToPoints(X_RICEZIONE_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), checkAndPrintPoint(skippedReceptionEr), font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        // riga per Attack
        printLine(Utilities.millimetersToPoints(X_ATTACCO_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), checkAndPrintPoint(skippedAttackPt), font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_ATTACCO_3), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), checkAndPrintPoint(skippedAttackEr), font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_ATTACCO_2), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), checkAndPrintPoint(skippedAttackBl), font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        // riga per il muro
        printLine(Utilities.millimetersToPoints(X_MURO), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), checkAndPrintPoint(skippedBlockPt), font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        // Moves past the other-points row before the rules are placed.
        currentTop = currentTop + 4.5f;
        
        // Rule at 89 mm from currentTop_FIRST, as long as the player rows plus one row plus 0.5
        // mm; with 10 players that is 45 + 4.5 + 0.5 = 50 mm.
        printVerticalSeparator(Utilities.millimetersToPoints(X_VERTICAL_SEP_WL_3), Utilities.millimetersToPoints(currentTop_FIRST), Utilities.millimetersToPoints(currentTop_LAST + 4.5f + .5f),
                BaseColor.BLACK);
        
        // Rule 3 mm below the cursor; drawing it leaves currentTop unchanged.
        printHorizontalSeparator(Utilities.millimetersToPoints(X_BLOCKS), Utilities.millimetersToPoints(currentTop + 3),
                Utilities.millimetersToPoints(FULL_WIDTH), BaseColor.BLACK);
    }
    
    /**
     * For each set, draws a dot when the chosen side's entry in serveArray equals its marker, "*"
     * for home or "a" for away, and writes the set numbers beside them starting at 59.3 mm.
     * serveArray needs at least maxSets entries, since it is indexed from 0 to maxSets - 1.
     */
    public void printServe(boolean homeVal, float currentTop) {
        String[] serve = serveArray;
        
        // setsSelected 0 means five sets; otherwise that many entries from the start of the array
        // are read.
        int maxSets = setsSelected;
        if (maxSets == 0)
            maxSets = 5;
        
        float xSetNumber = 59.3f;
        float valSepardor = 59.3f;
        for (int i = 0; i < maxSets; i++) {
            // Only non-null entries move the dot position on, by 3.53 mm.
            if (serve[i] != null) {
                if (homeVal) {
                    if (serve[i].equals("*")) {
                        printCircle(Utilities.millimetersToPoints(valSepardor),
                                Utilities.millimetersToPoints(2.7f + currentTop),
                                Utilities.millimetersToPoints(DIAMETRO_CIRCLE_SERVIZI),
                                BaseColor.BLACK);
                    }
                } else {
                    if (serve[i].equals("a")) {
                        printCircle(Utilities.millimetersToPoints(valSepardor),
                                Utilities.millimetersToPoints(2.7f + currentTop),
                                Utilities.millimetersToPoints(DIAMETRO_CIRCLE_SERVIZI),
                                BaseColor.BLACK);
                    }
                }
                valSepardor += 3.53;
            }
        }
        
        // numeri dei set
        for (int i = 1; i <= maxSets; i++) {
            // Example: with setsSelected 0, numbers 1 to 5 start at 59.3 mm, 3.55 mm apart, the
            // last at 73.5 mm.
            printLine(Utilities.millimetersToPoints(xSetNumber), Utilities.millimetersToPoints(currentTop - .5f),
                    Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), String.valueOf(i), homeFontBottomHeader,
                    FONT_NORMAL, Element.ALIGN_LEFT);
            xSetNumber += 3.55f;
        }
        
    }
    
    /**
     * Reads the side's whole-match statistics and passes them to printStatisticTeamValues, which
     * draws the totals row. Each error string must be "." or numeric, because Integer.valueOf
     * throws on anything else, an empty string included.
     */
    public void printStatisticsTeam(TeamStatistics statistics) {
        String points = statistics.getPoints().getTot();
        String winlost = statistics.getPoints().getWinLost();
        
        String servePoints = statistics.getServe().getTot();
        String serveError = statistics.getServe().getErr();
        String providePoints = statistics.getServe().getPoints();
        
        String receptionPoints = statistics.getReception().getTot();
        String receptionErrors = statistics.getReception().getErr();
        String receptionPositions = statistics.getReception().getPosPerc();
        String receptionEffi = statistics.getReception().getExcPerc();
        
        String attackPoints = statistics.getAttack().getPoints();
        String attackErrors = statistics.getAttack().getErr();
        String attackBlock = statistics.getAttack().getBlock();
        String attackSuccess = statistics.getAttack().getPoints();
        String attackEffi = statistics.getAttack().getPointsPerc();
        
        String muroSuccess = statistics.getBlock().getPoints();
        
        int serveErr = statistics.getServe().getErr().equals(".") ? 0 : Integer.valueOf(statistics.getServe().getErr());
        int recErr = statistics.getReception().getErr().equals(".") ? 0 : Integer.valueOf(statistics.getReception().getErr());
        int attErr = statistics.getAttack().getErr().equals(".") ? 0 : Integer.valueOf(statistics.getAttack().getErr());
        int attBl = statistics.getAttack().getBlock().equals(".") ? 0 : Integer.valueOf(statistics.getAttack().getBlock());
        int pt = points.equals(".") ? 0 : Integer.parseInt(points);
        int errTot = serveErr + recErr + attErr + attBl + myGenericErrors;
        points = checkAndPrintPoint(pt + myGenericPoints);
        String totalErrors = checkAndPrintPoint(errTot);
        
        printStatisticTeamValues(points, totalErrors, winlost, servePoints, serveError, providePoints,
                receptionPoints, receptionErrors, receptionPositions, receptionEffi,
                attackPoints, attackErrors, attackBlock, attackSuccess, attackEffi,
                muroSuccess);
    }
    
    /**
     * Draws the totals row 1 mm below the cursor and moves the field with it. The first three
     * columns are filled from fields: allMyPoints, allMyErrors + myGenericErrors and
     * myGenericErrors, e.g. 60, 20 and 3 print "60", "23" and "3". String.valueOf prints zero as
     * "0", not ".". The skill columns show the strings as received, in bold.
     */
    public void printStatisticTeamValues(String points,
            String totalErrors,
            String winlost,
            
            String servePoints,
            String serveError,
            String providePoints,
            
            String receptionPoints,
            String receptionErrors,
            String receptionPositions,
            String receptionEffi,
            
            String attackPoints,
            String attackErrors,
            String attackBlock,
            String attackSuccess,
            String attackEffi,
            
            String muroSuccess) {
        currentTop = currentTop + 1;
        printLine(Utilities.millimetersToPoints(X_PUNTI_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), String.valueOf(allMyPoints), font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_PUNTI_2), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), String.valueOf(allMyErrors + myGenericErrors), font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_PUNTI_OTHERS), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), String.valueOf(myGenericErrors), font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        //riga per le Serve
        printLine(Utilities.millimetersToPoints(X_BATTUTA_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), providePoints, font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_BATTUTA_2), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), serveError, font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        //riga per le Reception
        printLine(Utilities.millimetersToPoints(X_RICEZIONE_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), receptionErrors, font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        // riga per Attack
        printLine(Utilities.millimetersToPoints(X_ATTACCO_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), attackPoints, font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_ATTACCO_3), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), attackErrors, font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_ATTACCO_2), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), attackBlock, font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        
        // riga per il muro
        printLine(Utilities.millimetersToPoints(X_MURO), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), muroSuccess, font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
    }
    
    /**
     * Prints a totals row at the given y with no offset and without touching the field. Its errors
     * column shows allMyErrors alone, unlike printStatisticTeamValues, and the generic column
     * shows the ppRamdomErrors argument.
     */
    public void printTotalsSetValues(float currentTop,
            String points, String totalErrors, String ppRamdomErrors,
            
            String servePoints, String serveError,
            String receptionErrors,
            String attackPoints, String attackErrors, String attackBlock, String muroSuccess) {
        
        printLine(Utilities.millimetersToPoints(X_PUNTI_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), String.valueOf(allMyPoints), font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_PUNTI_2), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), String.valueOf(allMyErrors), font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_PUNTI_OTHERS), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(9), ppRamdomErrors, font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        
        //riga per le Serve
        printLine(Utilities.millimetersToPoints(X_BATTUTA_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), servePoints, font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_BATTUTA_2), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), serveError, font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        //riga per le Reception
        printLine(Utilities.millimetersToPoints(X_RICEZIONE_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), receptionErrors, font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        // riga per Attack
        printLine(Utilities.millimetersToPoints(X_ATTACCO_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), attackPoints, font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_ATTACCO_3), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), attackErrors, font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_ATTACCO_2), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), attackBlock, font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        // riga per il muro
        printLine(Utilities.millimetersToPoints(X_MURO), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), muroSuccess, font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
    }
    
    /**
     * Draws one set row 5 mm below the y passed in; the parameter hides the field, so the caller
     * controls row spacing. Total errors get a leading "-" unless they are ".", e.g. "7" prints
     * "-7". servePoints goes to X_BATTUTA_1, attackBlock to X_ATTACCO_2, attackErrors to
     * X_ATTACCO_3 and muroSuccess to X_MURO.
     */
    public void printStatisticsSetValues(float currentTop,
            String serPoints,
            String points,
            String totalErrors,
            String opponentErrors,
            
            String serveTot,
            String serveError,
            String servePoints,
            String randomErrors,
            
            String receptionTot,
            String receptionErrors,
            String receptionPositions,
            String receptionEffi,
            
            String attackPoints,
            String attackErrors,
            String attackBlock,
            String attackSuccess,
            String attackEffi,
            
            String muroSuccess) {
        
        currentTop = currentTop + 5;
        String extractedPoints = totalErrors;
        if (!extractedPoints.equals(".")) {
            extractedPoints = "-" + extractedPoints;
        }
        
        //riga per punti e error totali-------------------------------------------------------
        printLine(Utilities.millimetersToPoints(X_PUNTI_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), points, font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_PUNTI_2), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), extractedPoints, font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_PUNTI_OTHERS), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), randomErrors, font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        //----------------------------------------------------------------------
        
        //riga per le Serve
        printLine(Utilities.millimetersToPoints(X_BATTUTA_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), servePoints, font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_BATTUTA_2), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), serveError, font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        //riga per le Reception
        printLine(Utilities.millimetersToPoints(X_RICEZIONE_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), receptionErrors, font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        // riga per Attack
        printLine(Utilities.millimetersToPoints(X_ATTACCO_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), attackPoints, font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_ATTACCO_3), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), attackErrors, font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_ATTACCO_2), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), attackBlock, font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        // riga per il muro
        printLine(Utilities.millimetersToPoints(X_MURO), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), muroSuccess, font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
    }
    
    /**
     * Rotation counterpart of printStatisticsSetValues: same 5 mm offset, same "-" prefix on total
     * errors and the same column positions, with randomErrors carrying the rotation's generic
     * errors.
     */
    public void printStatisticsRotazioniValues(float currentTop,
            String points,
            String totalErrors,
            String randomErrors,
            
            String servePoints,
            String serveError,
            
            String receptionErrors,
            
            String attackPoints,
            String attackErrors,
            String attackBlock,
            
            String muroSuccess) {
        
        currentTop = currentTop + 5;
        String extractedPoints = totalErrors;
        if (!extractedPoints.equals(".")) {
            extractedPoints = "-" + extractedPoints;
        } else {
            extractedPoints = ".";
        }
        
        //riga per punti e error totali-------------------------------------------------------
        printLine(Utilities.millimetersToPoints(X_PUNTI_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), points, font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_PUNTI_2), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), extractedPoints, font_stat_players,
                FONT_BOLD, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_PUNTI_OTHERS), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), randomErrors, font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        //----------------------------------------------------------------------
        
        //riga per le Serve
        printLine(Utilities.millimetersToPoints(X_BATTUTA_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), servePoints, font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_BATTUTA_2), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), serveError, font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        //riga per le Reception
        printLine(Utilities.millimetersToPoints(X_RICEZIONE_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), receptionErrors, font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        // riga per Attack
        printLine(Utilities.millimetersToPoints(X_ATTACCO_1), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), attackPoints, font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_ATTACCO_3), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), attackErrors, font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        printLine(Utilities.millimetersToPoints(X_ATTACCO_2), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), attackBlock, font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
        
        // riga per il muro
        printLine(Utilities.millimetersToPoints(X_MURO), Utilities.millimetersToPoints(currentTop),
                Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(8), muroSuccess, font_stat_players,
                FONT_NORMAL, Element.ALIGN_CENTER);
    }
    
    /**
     * Display form used throughout: 0 becomes ".", anything else its decimal string, so 12 gives
     * "12" and -3 gives "-3". Code that reads these strings back treats "." as 0.
     */
    public String checkAndPrintPoint(int points) {
        String tickPoint = String.valueOf(points);
        if (points == 0) {
            tickPoint = ".";
        }
        return tickPoint;
        
    }
    
    /**
     * Footer: a rule at page height minus 26 points and a 20-point text box at page height minus
     * 20, both from pageSize rather than currentTop.
     */
    public void writefoot(String stringPiede) {
        printHorizontalSeparator(Utilities.millimetersToPoints(5), pageSize.getHeight() - 26,
                pageSize.getWidth() - 25, BaseColor.BLACK);
        printLine(Utilities.millimetersToPoints(0), pageSize.getHeight() - 20, pageSize.getWidth() - 25, 20,
                stringPiede, 8, FONT_NORMAL, Element.ALIGN_CENTER);
    }
    
    /**
     * Draws a legend strip: a white box one table wide, then bold code and plain name pairs from
     * indexes 1 to 6 of legendsCodes and legendsNames at fixed millimetre positions, and a note at
     * 187.2 mm. Its y values are the inherited document's page height minus 47 and 40 points,
     * independent of currentTop.
     */
    public void writeLegends() {
        float yPosSequence = document.getPageSize().getHeight() - 47;
        float yPosRect = document.getPageSize().getHeight() - 40;
        
        printRectangle(Utilities.millimetersToPoints(X_BLOCKS), yPosRect, Utilities.millimetersToPoints(FULL_WIDTH), Utilities.millimetersToPoints(4.65f), BaseColor.WHITE, BaseColor.BLACK);
        
        printLine(Utilities.millimetersToPoints(X_TEXT_LEFTBLOCK), yPosSequence, Utilities.millimetersToPoints(6), Utilities.millimetersToPoints(6), legendsCodes[1],
                fontFooterLegends, FONT_BOLD, Element.ALIGN_LEFT);
        printLine(Utilities.millimetersToPoints(X_TEXT_LEFTBLOCK + 3.3f), yPosSequence, Utilities.millimetersToPoints(16), Utilities.millimetersToPoints(6), legendsNames[1],
                fontFooterLegends, FONT_NORMAL, Element.ALIGN_LEFT);
        
        printLine(Utilities.millimetersToPoints(29.7f), yPosSequence, Utilities.millimetersToPoints(6), Utilities.millimetersToPoints(6), legendsCodes[2],
                fontFooterLegends, FONT_BOLD, Element.ALIGN_LEFT);
        printLine(Utilities.millimetersToPoints(33.3f), yPosSequence, Utilities.millimetersToPoints(16), Utilities.millimetersToPoints(6), legendsNames[2],
                fontFooterLegends, FONT_NORMAL, Element.ALIGN_LEFT);
        
        printLine(Utilities.millimetersToPoints(40.3f), yPosSequence, Utilities.millimetersToPoints(5), Utilities.millimetersToPoints(6), legendsCodes[3],
                fontFooterLegends, FONT_BOLD, Element.ALIGN_LEFT);
        printLine(Utilities.millimetersToPoints(44.1f), yPosSequence, Utilities.millimetersToPoints(16), Utilities.millimetersToPoints(6), legendsNames[3],
                fontFooterLegends, FONT_NORMAL, Element.ALIGN_LEFT);
        
        printLine(Utilities.millimetersToPoints(52.5f), yPosSequence, Utilities.millimetersToPoints(4), Utilities.millimetersToPoints(6), legendsCodes[4],
                fontFooterLegends, FONT_BOLD, Element.ALIGN_LEFT);
        printLine(Utilities.millimetersToPoints(57.0f), yPosSequence, Utilities.millimetersToPoints(11), Utilities.millimetersToPoints(6), legendsNames[4],
                fontFooterLegends, FONT_NORMAL, Element.ALIGN_LEFT);
        
        printLine(Utilities.millimetersToPoints(66.6f), yPosSequence, Utilities.millimetersToPoints(10), Utilities.millimetersToPoints(6), legendsCodes[5],
                fontFooterLegends, FONT_BOLD, Element.ALIGN_LEFT);
        printLine(Utilities.millimetersToPoints(73.0f), yPosSequence, Utilities.millimetersToPoints(16), Utilities.millimetersToPoints(6), legendsNames[5],
                fontFooterLegends, FONT_NORMAL, Element.ALIGN_LEFT);
        
        printLine(Utilities.millimetersToPoints(87.0f), yPosSequence, Utilities.millimetersToPoints(6), Utilities.millimetersToPoints(6), legendsCodes[6],
                fontFooterLegends, FONT_BOLD, Element.ALIGN_LEFT);
        printLine(Utilities.millimetersToPoints(91.3f), yPosSequence, Utilities.millimetersToPoints(16), Utilities.millimetersToPoints(6), legendsNames[6],
                fontFooterLegends, FONT_NORMAL, Element.ALIGN_LEFT);
        
        // Applies gstate and a white fill, strokes the current path, then resets the fill colour
        // so the note drawn next is not filled white.
        cb.setGState(gstate);
        cb.setColorFill(BaseColor.WHITE);
        cb.stroke();
        cb.resetRGBColorFill();
        
        printLine(Utilities.millimetersToPoints(187.2f), yPosSequence, Utilities.millimetersToPoints(15), Utilities.millimetersToPoints(6), mainTab.getDescription().getTabellino_footer_prima_batt(),
                fontFooterLegends, FONT_NORMAL, Element.ALIGN_LEFT);
    }
    
    /**
     * Seven rules from 6 mm below the header band down to the cursor, length currentTop -
     * TOP_HEADER_TABLE - 6. Example: band at 44.5 and cursor at 100.3 give rules starting at 50.5
     * mm, 49.8 mm long, ending at 100.3.
     */
    public void printSeparatoriVerticali() {
        float altezzaSeparatoreVerticale = currentTop - TOP_HEADER_TABLE - 6;
        printVerticalSeparator(Utilities.millimetersToPoints(X_VERTICAL_SEP_1), Utilities.millimetersToPoints(TOP_HEADER_TABLE + 6), Utilities.millimetersToPoints(altezzaSeparatoreVerticale), BaseColor.BLACK);
        
        printVerticalSeparator(Utilities.millimetersToPoints(X_VERTICAL_SEP_2), Utilities.millimetersToPoints(TOP_HEADER_TABLE + 6), Utilities.millimetersToPoints(altezzaSeparatoreVerticale), BaseColor.BLACK);
        
        printVerticalSeparator(Utilities.millimetersToPoints(X_VERTICAL_SEP_NOT_ASSIGNED), Utilities.millimetersToPoints(TOP_HEADER_TABLE + 6), Utilities.millimetersToPoints(altezzaSeparatoreVerticale), BaseColor.BLACK);
        
        printVerticalSeparator(Utilities.millimetersToPoints(X_VERTICAL_SEP_3), Utilities.millimetersToPoints(TOP_HEADER_TABLE + 6), Utilities.millimetersToPoints(altezzaSeparatoreVerticale), BaseColor.BLACK);
        
        
        printVerticalSeparator(Utilities.millimetersToPoints(X_VERTICAL_SEP_4), Utilities.millimetersToPoints(TOP_HEADER_TABLE + 6), Utilities.millimetersToPoints(altezzaSeparatoreVerticale), BaseColor.BLACK);
        
        
        printVerticalSeparator(Utilities.millimetersToPoints(X_VERTICAL_SEP_5), Utilities.millimetersToPoints(TOP_HEADER_TABLE + 6), Utilities.millimetersToPoints(altezzaSeparatoreVerticale), BaseColor.BLACK);
        
        printVerticalSeparator(Utilities.millimetersToPoints(X_VERTICAL_SEP_6), Utilities.millimetersToPoints(TOP_HEADER_TABLE + 6), Utilities.millimetersToPoints(altezzaSeparatoreVerticale), BaseColor.BLACK);
        
    }
    
    /**
     * Same seven rules for the set and rotation tables, with length fine - inizio + 2 from the row
     * span. The start TOP_HEADER_TABLE + 6 equals inizio + 5, because the header left the cursor 1
     * mm below the band.
     */
    public void printSeparatoriVerticaliSets(float inizio, float fine) {
        float altezzaSeparatoreVerticale = fine - inizio + 2;
        printVerticalSeparator(Utilities.millimetersToPoints(X_VERTICAL_SEP_1), Utilities.millimetersToPoints(TOP_HEADER_TABLE + 6), Utilities.millimetersToPoints(altezzaSeparatoreVerticale), BaseColor.BLACK);
        
        printVerticalSeparator(Utilities.millimetersToPoints(X_VERTICAL_SEP_2), Utilities.millimetersToPoints(TOP_HEADER_TABLE + 6), Utilities.millimetersToPoints(altezzaSeparatoreVerticale), BaseColor.BLACK);
        
        printVerticalSeparator(Utilities.millimetersToPoints(X_VERTICAL_SEP_NOT_ASSIGNED), Utilities.millimetersToPoints(TOP_HEADER_TABLE + 6), Utilities.millimetersToPoints(altezzaSeparatoreVerticale), BaseColor.BLACK);
        
        printVerticalSeparator(Utilities.millimetersToPoints(X_VERTICAL_SEP_3), Utilities.millimetersToPoints(TOP_HEADER_TABLE + 6), Utilities.millimetersToPoints(altezzaSeparatoreVerticale), BaseColor.BLACK);
        
        
        printVerticalSeparator(Utilities.millimetersToPoints(X_VERTICAL_SEP_4), Utilities.millimetersToPoints(TOP_HEADER_TABLE + 6), Utilities.millimetersToPoints(altezzaSeparatoreVerticale), BaseColor.BLACK);
        
        
        printVerticalSeparator(Utilities.millimetersToPoints(X_VERTICAL_SEP_5), Utilities.millimetersToPoints(TOP_HEADER_TABLE + 6), Utilities.millimetersToPoints(altezzaSeparatoreVerticale), BaseColor.BLACK);
        
        printVerticalSeparator(Utilities.millimetersToPoints(X_VERTICAL_SEP_6), Utilities.millimetersToPoints(TOP_HEADER_TABLE + 6), Utilities.millimetersToPoints(altezzaSeparatoreVerticale), BaseColor.BLACK);
        
    }
    
    /**
     * Rules around the win/lost and opponent columns at 50, 65 and 89 mm, starting at inizio + 5
     * with the same length as the column rules, so all of them end together on the closing rule.
     */
    public void printWinLostSeparators(float inizio, float fine) {
        float altezzaSeparatoreVerticale = fine - inizio + 2;
        printVerticalSeparator(Utilities.millimetersToPoints(X_VERTICAL_SEP_WL_1), Utilities.millimetersToPoints(inizio + 5), Utilities.millimetersToPoints(altezzaSeparatoreVerticale), BaseColor.BLACK);
        
        printVerticalSeparator(Utilities.millimetersToPoints(X_VERTICAL_SEP_WL_2), Utilities.millimetersToPoints(inizio + 5), Utilities.millimetersToPoints(altezzaSeparatoreVerticale), BaseColor.BLACK);
        
        printVerticalSeparator(Utilities.millimetersToPoints(X_VERTICAL_SEP_WL_3), Utilities.millimetersToPoints(inizio + 5), Utilities.millimetersToPoints(altezzaSeparatoreVerticale), BaseColor.BLACK);
    }
}
