package com.jalromex.main;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalromex.csobjects.Analisi;
import com.jalromex.csobjects.AnalisiAdapter;
import com.jalromex.csobjects.MatchType;
import com.jalromex.tabellino.MainTabellino;
import com.jalromex.tabellino.Player;
import com.jalromex.tabellino.TeamSet1;
import com.jalromex.tabellino.TeamSet2;
import com.jalromex.tabellino.TeamSet3;
import com.jalromex.tabellino.TeamSet4;
import com.jalromex.tabellino.TeamSet5;
import com.jalromex.tabellino.TeamStatistics;
import com.jalromex.utils.EssentialTools;
import com.github.mikephil.charting.charts.BarChart;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class MatchActivity extends AppCompatActivity {

    private LinearLayout rotazioniSpinner;
    private LinearLayout setSpinner;
    /**
     * With the default of 1, the all-sets view shows only the set 1 row until this value is
     * raised.
     */
    int totSetsAvailable = 1;
    private LinearLayout allSets;
    private LinearLayout allPlayers;
    private LinearLayout allRotats;
    TeamSet1 ts1;
    TeamSet2 ts2;
    TeamSet3 ts3;
    TeamSet4 ts4;
    TeamSet5 ts5;
    TeamStatistics statisticheTeam;
    private Button analisiPerGiocatore;
    private Button analisiPerRotazione;
    private Button analisiPerSet;
    protected BarChart mChart;
    private LinearLayout rotazioniDiv;

    /**
     * -1 means all rotations. 0 to 5 picks a single rotation, shown to the user as 1 to 6.
     */
    private int rotationFilter = -1;
    private LinearLayout giocatoriDiv;
    private LinearLayout setDiv;
    SharedPreferences.Editor prefsEditor;

    /**
     * Rotation picker. The dialog lists "all" followed by rotations 1 to 6, so the list position
     * is always the rotation filter plus one.
     */
    public void AlertDialogRotateSelection(View view) {
        String[] items = {getString(R.string.tutteRot), "1", "2", "3", "4", "5", "6"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.TabbellinoType_descRotat));
        // Shifting by one maps the filter -1 ("all rotations") to item 0, and rotation index 5 to
        // item 6.
        builder.setSingleChoiceItems(items, rotationFilter + 1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This reverses the shift: item 0 gives -1, and item 3 gives rotation
                        // index 2.
                        rotationFilter = which - 1;
                        // prefsEditor must be set before a choice is made. The value is saved
                        // under "lastRotation" using the same -1..5 range.
                        prefsEditor.putInt("lastRotation", rotationFilter);
                        // commit() writes synchronously, so the saved filter is on disk before the
                        // analysis is rebuilt.
                        prefsEditor.commit();
                        dialog.dismiss();
                        // The rebuild must follow the filter change, because the new filter is
                        // what it draws.
                        refreshAnalysis();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * 1 shows the player tab, 2 the set tab and 3 the rotation tab. Any other value changes
     * nothing. The rotation selector is visible only on tab 3, and the set selector only on tabs 1
     * and 2.
     */
    public void switchBetweenAnalysis(int something) {
        switch (something) {
            case 1:
                // schedaGiocatore
                giocatoriDiv.setVisibility(View.VISIBLE);
                setDiv.setVisibility(View.GONE);
                rotazioniDiv.setVisibility(View.GONE);
                analisiPerGiocatore.setBackground(getResources().getDrawable(R.drawable.customroundedit_blue));
                analisiPerSet.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                analisiPerRotazione.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                rotazioniSpinner.setVisibility(View.GONE);
                setSpinner.setVisibility(View.VISIBLE);

                break;
            case 2:
                // schedaSet
                giocatoriDiv.setVisibility(View.GONE);
                setDiv.setVisibility(View.VISIBLE);
                rotazioniDiv.setVisibility(View.GONE);
                analisiPerGiocatore.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                analisiPerSet.setBackground(getResources().getDrawable(R.drawable.customroundedit_blue));
                analisiPerRotazione.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                rotazioniSpinner.setVisibility(View.GONE);
                setSpinner.setVisibility(View.VISIBLE);
                break;
            case 3:
                // schedaRotazioni
                giocatoriDiv.setVisibility(View.GONE);
                setDiv.setVisibility(View.GONE);
                rotazioniDiv.setVisibility(View.VISIBLE);
                analisiPerGiocatore.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                analisiPerSet.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                analisiPerRotazione.setBackground(getResources().getDrawable(R.drawable.customroundedit_blue));
                rotazioniSpinner.setVisibility(View.VISIBLE);
                setSpinner.setVisibility(View.GONE);

            default:
                break;
        }
    }

    private int setToAnalyze = 0; // 0 = all sets, otherwise the number of the set

    /**
     * Appends rows to allSets, allPlayers and allRotats without clearing them or the row lists.
     * Calling it twice without refreshAnalysis duplicates rows. rotazioni must be -1 or 0..5, and
     * listRot needs at least six arrays of at least nine ints each.
     */
    public void loadData(MainTabellino mt, int set, List<Player> giocatori,
                         ArrayList<int[]> listRot, int rotazioni, int currentPerson,
                         int rallyResult) {
        // true selects the home team's statistics, and false selects the away team's.
        if (isHomeAway) {
            statisticheTeam = mt.getHomeTeam().getTeamStatistics();
        } else {
            statisticheTeam = mt.getAwayTeam().getTeamStatistics();
        }
        ts1 = statisticheTeam.getTeamSet1();
        ts2 = statisticheTeam.getTeamSet2();
        ts3 = statisticheTeam.getTeamSet3();
        ts4 = statisticheTeam.getTeamSet4();
        ts5 = statisticheTeam.getTeamSet5();
        String puntiSet = "";
        String erroriSet = "";
        String serveS = "";
        String servepS = "";
        String receptionEs = "";
        String attackepts = "";
        String blockepts = "";
        String blockeS = "";
        String attackeS = "";
        // In the all-sets view there is one row per set from 1 to totSetsAvailable, labelled with
        // its set number. Any set number above 5 falls to the default case and gives a blank row.
        if (setToAnalyze == 0) {
            for (int i = 1; i <= totSetsAvailable; i++) {
                switch (i) {

                    case 1:
                        serveS = ts1.getServe().getPoints();
                        servepS = ts1.getServe().getErr();
                        receptionEs = ts1.getReception().getErr();
                        attackepts = ts1.getAttack().getPoints();
                        attackeS = ts1.getAttack().getErr();
                        // Blocked attacks come from the attack statistics and count as errors.
                        // This is separate from blockepts, the points scored by the team's own
                        // block.
                        blockeS = ts1.getAttack().getBlock();
                        blockepts = ts1.getBlock().getPoints();
                        // Points are serve, attack and block points. Errors are serve, reception
                        // and attack errors plus blocked attacks. For example, points 3 + 10 + 2
                        // give 15, and errors 2 + 1 + 4 + 1 give 8.
                        puntiSet = EssentialTools.sommaPuntiSet(serveS, attackepts, blockepts);
                        erroriSet = EssentialTools.sommaErroriSet(servepS, receptionEs, attackeS, blockeS);
                        break;

                    case 2:
                        serveS = ts2.getServe().getPoints();
                        servepS = ts2.getServe().getErr();
                        receptionEs = ts2.getReception().getErr();
                        attackepts = ts2.getAttack().getPoints();
                        attackeS = ts2.getAttack().getErr();
                        blockeS = ts2.getAttack().getBlock();
                        blockepts = ts2.getBlock().getPoints();
                        puntiSet = EssentialTools.sommaPuntiSet(serveS, attackepts, blockepts);
                        erroriSet = EssentialTools.sommaErroriSet(servepS, receptionEs, attackeS, blockeS);
                        break;

                    case 3:
                        serveS = ts3.getServe().getPoints();
                        servepS = ts3.getServe().getErr();
                        receptionEs = ts3.getReception().getErr();
                        attackepts = ts3.getAttack().getPoints();
                        attackeS = ts3.getAttack().getErr();
                        blockeS = ts3.getAttack().getBlock();
                        blockepts = ts3.getBlock().getPoints();
                        puntiSet = EssentialTools.sommaPuntiSet(serveS, attackepts, blockepts);
                        erroriSet = EssentialTools.sommaErroriSet(servepS, receptionEs, attackeS, blockeS);
                        break;

                    case 4:
                        serveS = ts4.getServe().getPoints();
                        servepS = ts4.getServe().getErr();
                        receptionEs = ts4.getReception().getErr();
                        attackepts = ts4.getAttack().getPoints();
                        attackeS = ts4.getAttack().getErr();
                        blockeS = ts4.getAttack().getBlock();
                        blockepts = ts4.getBlock().getPoints();
                        puntiSet = EssentialTools.sommaPuntiSet(serveS, attackepts, blockepts);
                        erroriSet = EssentialTools.sommaErroriSet(servepS, receptionEs, attackeS, blockeS);
                        break;

                    case 5:
                        serveS = ts5.getServe().getPoints();
                        servepS = ts5.getServe().getErr();
                        receptionEs = ts5.getReception().getErr();
                        attackepts = ts5.getAttack().getPoints();
                        attackeS = ts5.getAttack().getErr();
                        blockeS = ts5.getAttack().getBlock();
                        blockepts = ts5.getBlock().getPoints();
                        puntiSet = EssentialTools.sommaPuntiSet(serveS, attackepts, blockepts);
                        erroriSet = EssentialTools.sommaErroriSet(servepS, receptionEs, attackeS, blockeS);
                        break;

                    default:
                        puntiSet = "";
                        erroriSet = "";
                        serveS = "";
                        servepS = "";
                        receptionEs = "";
                        attackepts = "";
                        attackeS = "";
                        blockeS = "";
                        blockepts = "";
                        break;
                }

                analisiEl.add(new Analisi(String.valueOf(i), puntiSet, erroriSet, serveS, servepS,
                        receptionEs, attackepts, attackeS, blockeS, blockepts));
            }

            // Opponent figures are always filled for all five sets, whatever totSetsAvailable is.
            // Index i holds set i + 1.
            for (int i = 0; i < 5; i++) {
                setOpponentPoints[i] = EssentialTools.getPointsOpponentInSet(i + 1, currentMatch, isHomeAway);
                setOpponentErrors[i] = EssentialTools.getErrorsOpponentInSet(i + 1, currentMatch, isHomeAway);
            }
        } else {
            // A value outside 1..5 matches no case. It still adds a row labelled with that value,
            // with all stats as empty strings.
            switch (setToAnalyze) {

                case 1:
                    serveS = ts1.getServe().getPoints();
                    servepS = ts1.getServe().getErr();
                    receptionEs = ts1.getReception().getErr();
                    attackepts = ts1.getAttack().getPoints();
                    attackeS = ts1.getAttack().getErr();
                    blockeS = ts1.getAttack().getBlock();
                    blockepts = ts1.getBlock().getPoints();
                    puntiSet = EssentialTools.sommaPuntiSet(serveS, attackepts, blockepts);
                    erroriSet = EssentialTools.sommaErroriSet(servepS, receptionEs, attackeS, blockeS);
                    break;

                case 2:
                    serveS = ts2.getServe().getPoints();
                    servepS = ts2.getServe().getErr();
                    receptionEs = ts2.getReception().getErr();
                    attackepts = ts2.getAttack().getPoints();
                    attackeS = ts2.getAttack().getErr();
                    blockeS = ts2.getAttack().getBlock();
                    blockepts = ts2.getBlock().getPoints();
                    puntiSet = EssentialTools.sommaPuntiSet(serveS, attackepts, blockepts);
                    erroriSet = EssentialTools.sommaErroriSet(servepS, receptionEs, attackeS, blockeS);
                    break;

                case 3:
                    serveS = ts3.getServe().getPoints();
                    servepS = ts3.getServe().getErr();
                    receptionEs = ts3.getReception().getErr();
                    attackepts = ts3.getAttack().getPoints();
                    attackeS = ts3.getAttack().getErr();
                    blockeS = ts3.getAttack().getBlock();
                    blockepts = ts3.getBlock().getPoints();
                    puntiSet = EssentialTools.sommaPuntiSet(serveS, attackepts, blockepts);
                    erroriSet = EssentialTools.sommaErroriSet(servepS, receptionEs, attackeS, blockeS);
                    break;

                case 4:
                    serveS = ts4.getServe().getPoints();
                    servepS = ts4.getServe().getErr();
                    receptionEs = ts4.getReception().getErr();
                    attackepts = ts4.getAttack().getPoints();
                    attackeS = ts4.getAttack().getErr();
                    blockeS = ts4.getAttack().getBlock();
                    blockepts = ts4.getBlock().getPoints();
                    puntiSet = EssentialTools.sommaPuntiSet(serveS, attackepts, blockepts);
                    erroriSet = EssentialTools.sommaErroriSet(servepS, receptionEs, attackeS, blockeS);
                    break;

                case 5:
                    serveS = ts5.getServe().getPoints();
                    servepS = ts5.getServe().getErr();
                    receptionEs = ts5.getReception().getErr();
                    attackepts = ts5.getAttack().getPoints();
                    attackeS = ts5.getAttack().getErr();
                    blockeS = ts5.getAttack().getBlock();
                    blockepts = ts5.getBlock().getPoints();
                    puntiSet = EssentialTools.sommaPuntiSet(serveS, attackepts, blockepts);
                    erroriSet = EssentialTools.sommaErroriSet(servepS, receptionEs, attackeS, blockeS);
                    break;
            }

            analisiEl.add(new Analisi(String.valueOf(setToAnalyze), puntiSet, erroriSet, serveS, servepS,
                    receptionEs, attackepts, attackeS, blockeS, blockepts));
        }

        int i = 0;
        while (i < analisiEl.size()) {
            // The adapter wraps the whole list, and getView(i) renders only row i. Each row's view
            // is appended below the previous ones.
            AnalisiAdapter ca = new AnalisiAdapter(analisiEl, getApplicationContext(), false);
            allSets.addView(ca.getView(i, null, allSets));
            i++;
        }

        for (int u = 0; u < giocatori.size(); u++) {
            Player pl = (Player) giocatori.get(u);
            String playerName = "....";
            String playerPP = "";
            String playerPE = "";
            String playerSP = "";
            String playerSE = "";
            String playerRE = "";
            String playerAP = "";
            String playerAE = "";
            String playerB = "";
            String playerBP = "";

            // Players for which isPlayerEmptyStats returns "...." get no row at all. This means
            // the "...." name placeholder never reaches the list.
            if (!EssentialTools.isPlayerEmptyStats(pl).equals("...."))
            {
                playerName = WordUtils.capitalize(pl.getDisplayName());
                // WordUtils.capitalize returns null for a null display name, and then the label
                // falls back to the generic player string. For example, shirt 7 and "mario rossi"
                // give "7  Mario Rossi", with two spaces.
                playerName = (playerName == null) ? pl.getShirtNumber() + "  " + getString(R.string.player) : pl.getShirtNumber() + "  " + playerName;

                playerPP = pl.getStatistics().getPoints().getTot();
                playerPE = EssentialTools.getTotErrors(pl.getStatistics());

                playerSE = pl.getStatistics().getServe().getErr();
                playerSP = pl.getStatistics().getServe().getPoints();

                playerRE = pl.getStatistics().getReception().getErr();

                playerB = pl.getStatistics().getAttack().getBlock();
                playerAP = pl.getStatistics().getAttack().getPoints();
                playerAE = pl.getStatistics().getAttack().getErr();

                playerBP = pl.getStatistics().getBlock().getPoints();

                playersEl.add(new Analisi(playerName, playerPP, playerPE, playerSP, playerSE, playerRE, playerAP, playerAE, playerB, playerBP));
            }
        }

        final GridLayout gridLayout = (GridLayout) findViewById(R.id.plyGrid);

        int h = 0;

        // Row h in playersEl matches the h-th player that has stats, not the h-th entry of
        // giocatori.
        while (h < playersEl.size()) {
            final AnalisiAdapter ca = new AnalisiAdapter(playersEl, getApplicationContext(), true);
            allPlayers.addView(ca.getView(h, null, allPlayers));
            h++;
        }
        // -1 shows every rotation, otherwise only the selected one
        if (rotazioni == -1) {

            // k runs from 0 to 5, giving labels setter_abr plus 1..6, and reads listRot entries 0
            // to 5. In this view a zero count is shown as ".".
            for (int k = 0; k <= 5; k++) {
                String s = getString(R.string.setter_abr);
                s = s + (k + 1);
                String palla1 = "";
                String palla2 = "";
                String palla3 = "";
                String palla4 = "";
                String palla5 = "";
                String palla6 = "";
                String palla7 = "";
                String palla8 = "";
                String palla9 = "";

                palla1 = (((int[]) listRot.get(k))[0] == 0) ? "." : String.valueOf(((int[]) listRot.get(k))[0]);
                palla2 = (((int[]) listRot.get(k))[1] == 0) ? "." : String.valueOf(((int[]) listRot.get(k))[1]);
                palla3 = (((int[]) listRot.get(k))[2] == 0) ? "." : String.valueOf(((int[]) listRot.get(k))[2]);
                palla4 = (((int[]) listRot.get(k))[3] == 0) ? "." : String.valueOf(((int[]) listRot.get(k))[3]);
                palla5 = (((int[]) listRot.get(k))[4] == 0) ? "." : String.valueOf(((int[]) listRot.get(k))[4]);
                palla6 = (((int[]) listRot.get(k))[5] == 0) ? "." : String.valueOf(((int[]) listRot.get(k))[5]);
                palla7 = (((int[]) listRot.get(k))[6] == 0) ? "." : String.valueOf(((int[]) listRot.get(k))[6]);
                palla8 = (((int[]) listRot.get(k))[7] == 0) ? "." : String.valueOf(((int[]) listRot.get(k))[7]);
                palla9 = (((int[]) listRot.get(k))[8] == 0) ? "." : String.valueOf(((int[]) listRot.get(k))[8]);

                // Indices 7 and 6 are passed in that order, so the argument after palla6 holds
                // index 7. Reordering these changes which column each value lands in.
                rotazEl.add(new Analisi(s, palla1, palla2, palla3, palla4, palla5, palla6, palla8, palla7, palla9));

                // getView(k) renders the row just added only if rotazEl was empty before the loop.
                // refreshAnalysis guarantees this by replacing the list.
                AnalisiAdapter ca = new AnalisiAdapter(rotazEl, getApplicationContext(), false);
                allRotats.addView(ca.getView(k, null, allRotats));
            }
        } else {
            // Single-rotation view. Unlike the loop above, zeros here are shown as "0", not ".".
            String s = getString(R.string.setter_abr);
            s = s + (rotazioni + 1);
            String palla1 = "";
            String palla2 = "";
            String palla3 = "";
            String palla4 = "";
            String palla5 = "";
            String palla6 = "";
            String palla7 = "";
            String palla8 = "";
            String palla9 = "";

            // rotazioni indexes listRot directly, so only 0..5 are valid.
            palla1 = String.valueOf(((int[]) listRot.get(rotazioni))[0]);
            palla2 = String.valueOf(((int[]) listRot.get(rotazioni))[1]);
            palla3 = String.valueOf(((int[]) listRot.get(rotazioni))[2]);
            palla4 = String.valueOf(((int[]) listRot.get(rotazioni))[3]);
            palla5 = String.valueOf(((int[]) listRot.get(rotazioni))[4]);
            palla6 = String.valueOf(((int[]) listRot.get(rotazioni))[5]);
            palla7 = String.valueOf(((int[]) listRot.get(rotazioni))[6]);
            palla8 = String.valueOf(((int[]) listRot.get(rotazioni))[7]);
            palla9 = String.valueOf(((int[]) listRot.get(rotazioni))[8]);

            // Same swapped order of indices 7 and 6 as in the all-rotations row.
            rotazEl.add(new Analisi(s, palla1, palla2, palla3, palla4, palla5, palla6, palla8, palla7, palla9));


            AnalisiAdapter ca = new AnalisiAdapter(rotazEl, getApplicationContext(), false);

            LinearLayout linlayout = (LinearLayout) findViewById(R.id.tabellaStatisticheRotazioni);
            // From here on, allRotats points to this table, so the next refreshAnalysis clears
            // this layout.
            allRotats = linlayout;

            // Index 0 is correct only because rotazEl holds just this one row.
            linlayout.addView(ca.getView(0, null, linlayout));
        }

        // PARTE RELATIVA AI CALCOLI DI RENDIMENTO SULLE ROTAZIONI
        for (int abc = 1; abc < 7; abc++) {
            // Counted against the team are the opponent's points plus the team's own generic
            // errors in this rotation.
            int sottraiQuesti = EssentialTools.getPointsOpponentInRotation(abc, currentMatch, isHomeAway) + EssentialTools.getMyGenericErrorPerRotation(currentMatch, isHomeAway, abc);
            // Balance = index [0] + opponent errors − (index [1] + opponent points + generic
            // errors). For example, 10 + 3 − (4 + 5 + 2) gives 2. Rotation abc (1..6) reads
            // listRot entry abc − 1. All six balances are computed even when only one rotation is
            // displayed.
            rotationsWinLost[abc - 1] = (((int[]) listRot.get(abc - 1))[0]) + EssentialTools.getErrorsOpponentInRotation(abc, currentMatch, isHomeAway) - (((int[]) listRot.get(abc - 1))[1] + sottraiQuesti);
            rotationOpponentPoints[abc - 1] = EssentialTools.getPointsOpponentInRotation(abc, currentMatch, isHomeAway);
            rotationOpponentErrors[abc - 1] = EssentialTools.getErrorsOpponentInRotation(abc, currentMatch, isHomeAway);
        }

        // Must run after the loop, because the chart is drawn from the six filled balances.
        EssentialTools.setDataChart(6, 30.0F, rotationsWinLost, mChart, this);
    }

    MatchType currentMatch = null;
    List list = null;
    private ArrayList<Analisi> analisiEl = new ArrayList<Analisi>();
    private ArrayList<Analisi> playersEl = new ArrayList<Analisi>();
    private ArrayList<Analisi> rotazEl = new ArrayList<Analisi>();

    boolean isHomeAway = true;
    /**
     * Rotation arrays hold six entries, where index r is rotation r + 1. Set arrays hold five
     * entries, where index s is set s + 1.
     */
    private int[] rotationOpponentPoints = new int[6];
    private int[] rotationOpponentErrors = new int[6];
    private int[] setOpponentPoints = new int[5];
    private int[] setOpponentErrors = new int[5];
    private int[] rotationsWinLost = new int[6];

    /**
     * Clears every table and row list, then rebuilds everything from scratch. The lists are
     * replaced so that adapter row indices start from 0 again.
     */
    public void refreshAnalysis() {
        // Views must be removed before the fields are nulled. createUiAnalysis has to assign
        // allSets, allPlayers and allRotats again before any rows are added to them.
        allSets.removeAllViews();
        allPlayers.removeAllViews();
        allRotats.removeAllViews();
        allSets = null;
        allPlayers = null;
        allRotats = null;
        analisiEl = null;
        playersEl = null;
        rotazEl = null;
        analisiEl = new ArrayList<>();
        playersEl = new ArrayList<>();
        rotazEl = new ArrayList<>();

        createUiAnalysis();
    }

}
