/*
 * Shows one team's statistics for a match in three tables: per player, per set and per rotation.
 * It also draws a bar chart of a per-rotation balance, and from there the user can export a PDF or
 * share a rendered image on Facebook. onCreate reads the match id and home/away flag from the
 * intent, and initLayout restores the set filter, rotation filter and visible table from default
 * shared preferences. A TabellinoType kept in the static VariabiliDiProgetto.tab then loads the
 * figures, and loadData fills the tables plus the opponent arrays that the PDF and share paths
 * reuse. Changing a filter stores it and restarts the activity, so filtering only happens at load
 * time; switching tables just toggles visibility.
 */
package com.jalromex.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalromex.csobjects.Analisi;
import com.jalromex.csobjects.AnalisiAdapter;
import com.jalromex.csobjects.MatchType;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.tabellino.MainTabellino;
import com.jalromex.tabellino.Player;
import com.jalromex.tabellino.TabellinoType;
import com.jalromex.tabellino.TeamSet1;
import com.jalromex.tabellino.TeamSet2;
import com.jalromex.tabellino.TeamSet3;
import com.jalromex.tabellino.TeamSet4;
import com.jalromex.tabellino.TeamSet5;
import com.jalromex.tabellino.TeamStatistics;
import com.jalromex.utils.EssentialTools;
import com.jalromex.utils.PrintServices;
import com.facebook.FacebookSdk;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class PreviewAnalysis extends AppCompatActivity {

    private LinearLayout analysisBarSelect;
    //pulsanti main
    private Button analisiPerRotazione;
    private Button analisiPerSet;
    private Button analisiPerGiocatore;
    /**
     * Containers of the player, set and rotation tables; switchBetweenAnalysis and switchAnalisi
     * show or hide them together with the title pickers.
     */
    private LinearLayout giocatoriDiv;
    private LinearLayout rotazioniDiv;
    private LinearLayout setDiv;
    //pulsanti sul titolo
    LinearLayout rotazioniSpinner;
    LinearLayout setSpinner;
    private ScrollView scrollContainer;
    private GridLayout plyGrid;
    private TextView setSelezionato;
    private TextView rotazioniTxt;

    //stringe
    String TUTTE = "";
    /**
     * Empty until onCreate fills them from string resources, so they must not be read before that
     * point.
     */
    String PLAYERS = "";
    String SETS = "";
    String ROTATIONS = "";

    //tabelle
    private LinearLayout allRotats;
    private LinearLayout allSets;
    private LinearLayout allPlayers;

    /**
     * Statistic tabellino returned by the loader; loadData takes the home or away team from it
     * according to homeAway.
     */
    private MainTabellino mainTab;
    private MatchType match;

    //statistiche
    private TeamStatistics statisticheTeam=new TeamStatistics();
    /**
     * Per-set statistics taken from statisticheTeam in loadData; they stay null until then, so the
     * share methods that read them must run after loading.
     */
    private TeamSet1 ts1=null;
    private TeamSet2 ts2=null;
    private TeamSet3 ts3=null;
    private TeamSet4 ts4=null;
    private TeamSet5 ts5=null;
    /**
     * True selects the home team's figures everywhere, false the away team's; it comes from the
     * intent and defaults to true.
     */
    private boolean homeAway=true;
    /**
     * Number of set rows built when all sets are selected; onCreate overwrites the initial 1 with
     * the loader's count before loadData runs.
     */
    int totSetsAvailable=1;
    private List<Player> listaPl;
    /**
     * One int array per rotation, indexed 0 to 5; the code reads positions 0 to 8 of each array,
     * so every array must hold at least nine values.
     */
    private ArrayList<int[]> listaStatRot;

    /**
     * Visible table code: 0 shows all tables, 1 players, 2 sets, 3 rotations; preferences default
     * it to 3.
     */
    private int lastAnalysis=0;
    /**
     * 0 means all sets, 1 to 5 one set; it is passed to the loader, the generic counters and the
     * PDF.
     */
    private int setToAnalyze=0;
    /**
     * -1 means all rotations, 0 to 5 a single zero-based rotation that is shown to the user as
     * value plus one.
     */
    private int rotationFilter=-1;

    /**
     * Kept as the intent's string and parsed with Integer.parseInt in several places, so it must
     * be a decimal integer or NumberFormatException is thrown; onBackPressed hands it back
     * unchanged.
     */
    private String _idMatch;

    //listaSpinner
    private ArrayList<Analisi> analisiEl=new ArrayList<Analisi>();
    private ArrayList<Analisi> playersEl=new ArrayList<Analisi>();
    private ArrayList<Analisi> rotazEl=new ArrayList<Analisi>();

    /**
     * Opponent points and errors per rotation, index = rotation minus 1, filled by loadData and
     * handed to the PDF printer.
     */
    private int[] rotationOpponentPoints=new int[6];
    private int[] rotationOpponentErrors=new int[6];

    /**
     * Opponent points and errors per set for sets 1 to 5; loadData fills them only when all sets
     * are selected, otherwise they stay zero.
     */
    private int[] setOpponentPoints=new int[5];
    private int[] setOpponentErrors=new int[5];
    private int[] setWinLost=new int[5];

    //punti ed errori generici 
    private int myGenericErrors=0;
    private int myGenericPoints=0;
    /**
     * Balance per rotation, index = rotation minus 1, built in loadData and drawn as the bars of
     * mChart.
     */
    private int[] rotationsWinLost=new int[6];

    //DB prefs
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private LinearLayout noplayerStats;
    /**
     * Vertical step in pixels between rows of the shared image; rows start at y 195, so the second
     * row sits at 242.
     */
    private static int TOP_OFFSET_TABLE = 47;
    /**
     * Built in onCreate for the parsed match id and used by the PDF button.
     */
    PrintServices printServices;

    /**
     * Bar chart configured in onCreate, filled at the end of loadData and saved as a bitmap before
     * PDF export.
     */
    protected BarChart mChart;

    /**
     * One listener shared by the three table buttons; switchAnalisi tells them apart by view id.
     */
    View.OnClickListener switchTraAnalisi = new View.OnClickListener() {
        public void onClick(View v) {
            switchAnalisi(v);
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);


    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK is initialised before any share content or ShareDialog is built in
        // finalizeSharing.
        FacebookSdk.sdkInitialize(getApplicationContext());

        setContentView(R.layout.activity_preview_analysis);
        Toolbar mToolbar  = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Shows the Up arrow; onOptionsItemSelected routes it to onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TUTTE=getString(R.string.tutti);
        PLAYERS=getString(R.string.jOptionRegolamentoIndoor_obj2);
        SETS=getString(R.string.set);
        ROTATIONS=getString(R.string.TabbellinoType_descRotat);

        Intent Msg=this.getIntent();
        // A missing extra gives null here, and Integer.parseInt on the next use then throws.
        _idMatch=Msg.getStringExtra("_idMatch");              //richiede il match per caricare il lineup

        // Without the extra the home team is analysed.
        homeAway=Msg.getBooleanExtra("homeAway", true);

        //richiede il match
        match=new MatchType(Integer.parseInt(_idMatch));
        mChart = (BarChart) findViewById(R.id.chart);
        mChart.setDrawBarShadow(false);

        mChart.setDrawValueAboveBar(true);

        printServices = new PrintServices(PreviewAnalysis.this,Integer.parseInt(_idMatch));


        getSupportActionBar().setTitle(getString(R.string.DVClickView_obj7));


        // Subtitle shaped as home name, score, away name, for example Lions  3-1  Tigers.
        getSupportActionBar().setSubtitle(match.getName_Teams_Home() +"  "+match.getFinalScoreHome()+"-"+match.getFinalScoreAway()+"  "+match.getName_Teams_Away());


        // Must run before the loading block, because it restores setToAnalyze and rotationFilter
        // from preferences; otherwise the load would use the defaults 0 and -1.
        initLayout();


                // The loader is stored in a static so other code can reach the same instance; it
                // is configured with match id and set filter before loading.
                VariabiliDiProgetto.tab = new TabellinoType(this);
                VariabiliDiProgetto.tab.setIdMatch(Integer.valueOf(_idMatch));
                // The set filter is applied at load time, so mainTab and the rotation statistics
                // already reflect the chosen set; 0 loads all sets.
                VariabiliDiProgetto.tab.setFilterSet(setToAnalyze);

                // Loads the data for the team picked by homeAway; the getters below read from this
                // load.
                VariabiliDiProgetto.tab.loadDatiTabellino(homeAway);       //carica i dati del tabellino
                mainTab=VariabiliDiProgetto.tab.getTabellinoStat();        //arriva il tabellino statistico

                totSetsAvailable=VariabiliDiProgetto.tab.getTotSets();
                listaPl=VariabiliDiProgetto.tab.getPlayerList(homeAway);
                listaStatRot=VariabiliDiProgetto.tab.getStatisticheRotazioni();

                // Both generic counts respect the set filter and are later shown only through the
                // PDF and the loadData arguments.
                myGenericErrors=EssentialTools.getMyGenericErrors(match,homeAway,setToAnalyze);

                myGenericPoints=EssentialTools.getMySkippedPoints(match,homeAway,setToAnalyze);

                // Builds every table and the chart in one pass; it appends rows, so calling it
                // twice in one instance would duplicate them.
                loadData(match, mainTab,totSetsAvailable, listaPl, listaStatRot,rotationFilter, myGenericErrors,myGenericPoints);


    }




    /**
     * Binds views, wires buttons and restores the user's filters; it must run before loading
     * because it sets setToAnalyze and rotationFilter.
     */
    public void initLayout() {


        //le bar per lo screen
        rotazioniSpinner=(LinearLayout) findViewById(R.id.rotazioniSpinner);
        setSpinner=(LinearLayout) findViewById(R.id.setSpinner);

        scrollContainer=(ScrollView) findViewById(R.id.scrollContainer);
        plyGrid=(GridLayout) findViewById(R.id.plyGrid);
        allPlayers=(LinearLayout) findViewById(R.id.tabellaStatistichePlayers);
        allSets=(LinearLayout) findViewById(R.id.tabellaStatisticheSet);
        allRotats=(LinearLayout) findViewById(R.id.tabellaStatisticheRotazioni);
        analisiPerRotazione=(Button) findViewById(R.id.analisiPerRotazione);
        analisiPerSet=(Button) findViewById(R.id.analisiPerSet);
        analisiPerGiocatore=(Button) findViewById(R.id.analisiPerGiocatore);
        noplayerStats=(LinearLayout) findViewById(R.id.noplayerStats);



        //assegna lo switch di analisi
        analisiPerSet.setOnClickListener(switchTraAnalisi);
        analisiPerRotazione.setOnClickListener(switchTraAnalisi);
        analisiPerGiocatore.setOnClickListener(switchTraAnalisi);

        //pulsante di condivisione
        FloatingActionButton facebookShare=(FloatingActionButton) findViewById(R.id.facebookShare);
        // Tints the share button with the colour resource named facebookBlue.
        facebookShare.setBackgroundTintList(getResources().getColorStateList(R.color.facebookBlue));
        facebookShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareOnFacebook(v);
            }
        });

        //nasconde il bottone per tornare allo scout
        FloatingActionButton btnBack=(FloatingActionButton) findViewById(R.id.backToScout);
        // The button back to the scout screen is hidden on this screen.
        btnBack.setVisibility(View.GONE);
        FloatingActionButton openPdf=(FloatingActionButton) findViewById(R.id.openPdf);
        openPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EssentialTools.logga("APERTURA TABELLINO PDF : "+match.getName_Teams_Home()+"-"+match.getName_Teams_Away());

                // The chart image is saved only once the chart has a measured size, that is after
                // layout; before that width and height are 0 and nothing is saved.
                if (mChart.getWidth()>0 && mChart.getHeight()>0){

                    Bitmap chartBitmap=mChart.getChartBitmap();

                    EssentialTools.saveBitmap(chartBitmap);
                }

                // Uses the filters and the opponent and generic arrays filled by loadData, so the
                // PDF matches what the screen shows.
                printServices.stampaTabellino(
                        setToAnalyze,homeAway,
                        rotationOpponentPoints,rotationOpponentErrors,setOpponentPoints,setOpponentErrors,myGenericErrors,myGenericPoints   //avversari e generici
                );
            }
        }); //finisce il bottone del pdf
        setSelezionato=(TextView) findViewById(R.id.setSelezionato);
        rotazioniTxt=(TextView) findViewById(R.id.rotazioniTxt);
        analysisBarSelect=(LinearLayout) findViewById(R.id.analysisBarSelect);
        giocatoriDiv=(LinearLayout) findViewById(R.id.giocatoriDiv);
        setDiv=(LinearLayout) findViewById(R.id.setDiv);
        rotazioniDiv=(LinearLayout) findViewById(R.id.rotazioniDiv);

        //per mantenere i filtri utente
        prefs= PreferenceManager.getDefaultSharedPreferences(PreviewAnalysis.this);
        // A single editor is kept for the whole activity and committed after each change.
        prefsEditor = prefs.edit();

        // Stored set 0 means all sets; a stored lastAnalysis of 3 means the rotation view is shown
        // by default.
        setToAnalyze=prefs.getInt("setToAnalyze", 0);
        lastAnalysis=prefs.getInt("lastAnalysis", 3);
        // Applies the restored table choice right away, so the screen opens on the last used view.
        switchBetweenAnalysis(lastAnalysis);

        rotationFilter=prefs.getInt("lastRotation", -1);

        // The label shows all for set 0 and the set number otherwise.
        if (setToAnalyze==0){
            setSelezionato.setText(getString(R.string.all));
        }else {
            setSelezionato.setText(String.valueOf(setToAnalyze));
        }
        if (rotationFilter==-1){
            rotazioniTxt.setText(getString(R.string.all));
        }else {
            // Converts the zero-based filter to what the user sees, e.g. stored 2 shows 3.
            rotazioniTxt.setText(String.valueOf(rotationFilter+1));
        }

    }

    /**
     * Fills the set, player and rotation tables, the opponent arrays and the chart from the loaded
     * data. The rotationFilter and myGenericPointsSkipped parameters match the fields, and the set
     * loop reads this.totSetsAvailable, which onCreate set to the same value.
     */
    public  void loadData(MatchType match,MainTabellino tab,int totSetsAvailable,List<Player> listaPl,ArrayList<int[]> listaStatRot,int rotationFilter,int myGenericErrors,int myGenericPointsSkipped){



        // Only one team is analysed: home when homeAway is true, away otherwise.
        if (homeAway==true) {

            statisticheTeam=tab.getHomeTeam().getTeamStatistics();

        }else {
            statisticheTeam=tab.getAwayTeam().getTeamStatistics();
        }

        // The five per-set blocks are taken once and reused by the set table and by
        // printSetToShare.
        ts1=statisticheTeam.getTeamSet1();
        ts2=statisticheTeam.getTeamSet2();
        ts3=statisticheTeam.getTeamSet3();
        ts4=statisticheTeam.getTeamSet4();
        ts5=statisticheTeam.getTeamSet5();

        // Set 0 gives one row per set played, from 1 to totSetsAvailable; any other value gives a
        // single row for that set.
        if (setToAnalyze==0){
            for (int x=1; x<=this.totSetsAvailable; x++) {
                String nomeSet="";
                String tot="";
                String err="";

                //CLASSE SERVE
                String serveTot="";
                String serveErr="";

                //CLASSE REC
                String recErr="";

                //CLASSE ATT
                String attTot="";
                String attErr="";
                String attMur="";

                //CLASSE BLO
                String murate="";

                // Each case reads the same fields from a different set block; a set number above 5
                // falls to the default and gets a row with only its name.
                switch (x) {
                    case 1: nomeSet=String.valueOf(x);
                        serveTot=ts1.getServe().getPoints();
                        serveErr=ts1.getServe().getErr();
                        recErr=ts1.getReception().getErr();
                        attTot=ts1.getAttack().getPoints();
                        attErr=ts1.getAttack().getErr();
                        attMur=ts1.getAttack().getBlock();
                        murate=ts1.getBlock().getPoints();


                        // Points combine serve, attack and block points; errors combine serve,
                        // reception and attack errors plus attacks blocked, both returned as
                        // display strings.
                        tot=  EssentialTools.sommaPuntiSet(serveTot,attTot,murate);
                        err=  EssentialTools.sommaErroriSet(serveErr,recErr,attErr,attMur);

                        break;
                    case 2: nomeSet=String.valueOf(x);
                        serveTot=ts2.getServe().getPoints();
                        serveErr=ts2.getServe().getErr();
                        recErr=ts2.getReception().getErr();
                        attTot=ts2.getAttack().getPoints();
                        attErr=ts2.getAttack().getErr();
                        attMur=ts2.getAttack().getBlock();
                        murate=ts2.getBlock().getPoints();


                        tot=  EssentialTools.sommaPuntiSet(serveTot,attTot,murate);
                        err=  EssentialTools.sommaErroriSet(serveErr,recErr,attErr,attMur);

                        break;
                    case 3: nomeSet=String.valueOf(x);
                        serveTot=ts3.getServe().getPoints();
                        serveErr=ts3.getServe().getErr();
                        recErr=ts3.getReception().getErr();
                        attTot=ts3.getAttack().getPoints();
                        attErr=ts3.getAttack().getErr();
                        attMur=ts3.getAttack().getBlock();
                        murate=ts3.getBlock().getPoints();


                        tot=  EssentialTools.sommaPuntiSet(serveTot,attTot,murate);
                        err=  EssentialTools.sommaErroriSet(serveErr,recErr,attErr,attMur);
                        break;
                    case 4: nomeSet=String.valueOf(x);
                        serveTot=ts4.getServe().getPoints();
                        serveErr=ts4.getServe().getErr();
                        recErr=ts4.getReception().getErr();
                        attTot=ts4.getAttack().getPoints();
                        attErr=ts4.getAttack().getErr();
                        attMur=ts4.getAttack().getBlock();
                        murate=ts4.getBlock().getPoints();


                        tot=  EssentialTools.sommaPuntiSet(serveTot,attTot,murate);
                        err=  EssentialTools.sommaErroriSet(serveErr,recErr,attErr,attMur);
                        break;
                    case 5: nomeSet=String.valueOf(x);
                        serveTot=ts5.getServe().getPoints();
                        serveErr=ts5.getServe().getErr();
                        recErr=ts5.getReception().getErr();
                        attTot=ts5.getAttack().getPoints();
                        attErr=ts5.getAttack().getErr();
                        attMur=ts5.getAttack().getBlock();
                        murate=ts5.getBlock().getPoints();


                        tot=  EssentialTools.sommaPuntiSet(serveTot,attTot,murate);
                        err=  EssentialTools.sommaErroriSet(serveErr,recErr,attErr,attMur);
                        break;

                    default:
                        nomeSet=String.valueOf(x);
                        break;
                }


                //aggiunge la riga del set alla lista
                analisiEl.add(new Analisi(nomeSet, tot,err,serveTot,serveErr,recErr,attTot,attErr,attMur,murate));
            }

            //calcola le azioni dell'avversario per set
            for (int i=1; i<6; i++) {
                setOpponentPoints[i-1]=EssentialTools.getPointsOpponentInSet(i,this.match,homeAway); //array di 5 set
                setOpponentErrors[i-1]=EssentialTools.getErrorsOpponentInSet(i,this.match,homeAway);
            }

        }else {

            // Single-set branch: the row is named after the selected set number.
            String nomeSet=String.valueOf(setToAnalyze);
            String tot="";
            String err="";

            //CLASSE SERVE
            String serveTot="";
            String serveErr="";

            //CLASSE REC
            String recErr="";

            //CLASSE ATT
            String attTot="";
            String attErr="";
            String attMur="";

            //CLASSE BLO
            String murate="";

            switch (setToAnalyze) {
                case 1:
                    serveTot=ts1.getServe().getPoints();
                    serveErr=ts1.getServe().getErr();
                    recErr=ts1.getReception().getErr();
                    attTot=ts1.getAttack().getPoints();
                    attErr=ts1.getAttack().getErr();
                    attMur=ts1.getAttack().getBlock();
                    murate=ts1.getBlock().getPoints();


                    tot=  EssentialTools.sommaPuntiSet(serveTot,attTot,murate);
                    err=  EssentialTools.sommaErroriSet(serveErr,recErr,attErr,attMur);
                    break;
                case 2:
                    serveTot=ts2.getServe().getPoints();
                    serveErr=ts2.getServe().getErr();
                    recErr=ts2.getReception().getErr();
                    attTot=ts2.getAttack().getPoints();
                    attErr=ts2.getAttack().getErr();
                    attMur=ts2.getAttack().getBlock();
                    murate=ts2.getBlock().getPoints();


                    tot=  EssentialTools.sommaPuntiSet(serveTot,attTot,murate);
                    err=  EssentialTools.sommaErroriSet(serveErr,recErr,attErr,attMur);

                    break;
                case 3:
                    serveTot=ts3.getServe().getPoints();
                    serveErr=ts3.getServe().getErr();
                    recErr=ts3.getReception().getErr();
                    attTot=ts3.getAttack().getPoints();
                    attErr=ts3.getAttack().getErr();
                    attMur=ts3.getAttack().getBlock();
                    murate=ts3.getBlock().getPoints();


                    tot=  EssentialTools.sommaPuntiSet(serveTot,attTot,murate);
                    err=  EssentialTools.sommaErroriSet(serveErr,recErr,attErr,attMur);
                    break;
                case 4:
                    serveTot=ts4.getServe().getPoints();
                    serveErr=ts4.getServe().getErr();
                    recErr=ts4.getReception().getErr();
                    attTot=ts4.getAttack().getPoints();
                    attErr=ts4.getAttack().getErr();
                    attMur=ts4.getAttack().getBlock();
                    murate=ts4.getBlock().getPoints();


                    tot=  EssentialTools.sommaPuntiSet(serveTot,attTot,murate);
                    err=  EssentialTools.sommaErroriSet(serveErr,recErr,attErr,attMur);
                    break;
                case 5:
                    serveTot=ts5.getServe().getPoints();
                    serveErr=ts5.getServe().getErr();
                    recErr=ts5.getReception().getErr();
                    attTot=ts5.getAttack().getPoints();
                    attErr=ts5.getAttack().getErr();
                    attMur=ts5.getAttack().getBlock();
                    murate=ts5.getBlock().getPoints();


                    tot=  EssentialTools.sommaPuntiSet(serveTot,attTot,murate);
                    err=  EssentialTools.sommaErroriSet(serveErr,recErr,attErr,attMur);
                    break;

                // A filter above 5 leaves every value empty, so the row carries only the set name.
                default:
                    break;
            }


            //aggiunge la riga del set alla lista
            analisiEl.add(new Analisi(nomeSet, tot,err,serveTot,serveErr,recErr,attTot,attErr,attMur,murate));
        }




        // A new adapter is built over the whole list each time, and getView(i) renders only row i,
        // which is appended to the set table.
        for(int i=0; i<analisiEl.size(); i++) {

            AnalisiAdapter adapter = new AnalisiAdapter(analisiEl, getApplicationContext(), false);
            allSets.addView(adapter.getView(i, null, allSets));
        }



        //COSTRUISCE L'ANALISI PER PLAYER
        int totPlayers=0;
        // Players whose isPlayerEmptyStats result equals four dots are skipped; totPlayers counts
        // the rows kept so the empty-state panel can be chosen.
        for (int i=0; i< listaPl.size(); i++) {
            Player p = listaPl.get(i);

            if (!EssentialTools.isPlayerEmptyStats(p).equals("....")) {
                totPlayers+=1;
                String playerName = null;
                // WordUtils.capitalize returns null only for a null name, so a player without a
                // display name shows as shirt number plus the generic player label, e.g. 7
                // Player; otherwise 7 with mario rossi gives 7  Mario Rossi.
                if(WordUtils.capitalize(p.getDisplayName())==null){
                    playerName = p.getShirtNumber()+"  "+getString(R.string.player);
                }else {
                    playerName = p.getShirtNumber() + "  " + WordUtils.capitalize(p.getDisplayName());
                }
                String tot = p.getStatistics().getPoints().getTot();
                // Total errors come from EssentialTools over the whole statistics object rather
                // than from the parts read below.
                String err = EssentialTools.getTotErrors(p.getStatistics());

                //get by player
                String serveErr = p.getStatistics().getServe().getErr();
                String serveTot = p.getStatistics().getServe().getPoints();
                String recErr = p.getStatistics().getReception().getErr();
                String murate = p.getStatistics().getAttack().getBlock();
                String attTot = p.getStatistics().getAttack().getPoints();
                String attErr = p.getStatistics().getAttack().getErr();
                String muro = p.getStatistics().getBlock().getPoints();

                //crea l'adapter
                playersEl.add(new Analisi(playerName, tot, err, serveTot, serveErr, recErr, attTot, attErr, murate, muro));

            }
        }


        GridLayout playersTable = (GridLayout) findViewById(R.id.plyGrid);
        // With no player kept the grid is hidden and the no-statistics panel shown, so the table
        // area is never left empty.
        if (totPlayers==0){
            playersTable.setVisibility(View.GONE);
            noplayerStats.setVisibility(View.VISIBLE);
        }else {
            playersTable.setVisibility(View.VISIBLE);
            noplayerStats.setVisibility(View.GONE);
        }


        //COSTRUISCE LA LISTA
        for (int i = 0; i < playersEl.size(); i++) {

            AnalisiAdapter adapter = new AnalisiAdapter(playersEl, getApplicationContext(), true);
            allPlayers.addView(adapter.getView(i, null, allPlayers));

        }



        // All rotations: six rows, one per rotation, with each zero shown as a dot, e.g. a count
        // of 0 attack points shows as ".".
        if (rotationFilter==-1){
            /////////////////ANALISI PER ROTAZIONE
            for (int x=0; x<=5; x++) {

                // Row name is the setter abbreviation plus the one-based rotation, for example the
                // abbreviation followed by 1 for index 0.
                String nomeRot= getString(R.string.setter_abr) +(x+1);
                String attTot="";
                String recErr="";
                String serveErr="";
                String serveTot="";
                String attErr="";
                String attMur="";
                String murate="";
                String muro="";
                String err="";

                if (listaStatRot.get(x)[0]==0){
                    attTot=".";
                }else {
                    attTot= String.valueOf(listaStatRot.get(x)[0]);
                }
                if (listaStatRot.get(x)[1]==0){
                    recErr=".";
                }else {
                    recErr= String.valueOf(listaStatRot.get(x)[1]);
                }
                if (listaStatRot.get(x)[2]==0){
                    attErr=".";
                }else {
                    attErr= String.valueOf(listaStatRot.get(x)[2]);
                }
                if (listaStatRot.get(x)[3]==0){
                    attMur=".";
                }else {
                    attMur= String.valueOf(listaStatRot.get(x)[3]);
                }
                if (listaStatRot.get(x)[4]==0){
                    muro=".";
                }else {
                    muro= String.valueOf(listaStatRot.get(x)[4]);
                }
                if (listaStatRot.get(x)[5]==0){
                    serveTot=".";
                }else {
                    serveTot= String.valueOf(listaStatRot.get(x)[5]);
                }
                if (listaStatRot.get(x)[6]==0){
                    murate=".";
                }else {
                    murate= String.valueOf(listaStatRot.get(x)[6]);
                }
                if (listaStatRot.get(x)[7]==0){
                    serveErr=".";
                }else {
                    serveErr= String.valueOf(listaStatRot.get(x)[7]);
                }
                if (listaStatRot.get(x)[8]==0){
                    err=".";
                }else {
                    err= String.valueOf(listaStatRot.get(x)[8]);
                }

                // After the name, the nine values go into the Analisi constructor in array order 0
                // to 8.
                rotazEl.add(new Analisi(nomeRot,attTot,recErr,attErr,attMur,muro,serveTot,serveErr,murate,err));

                // Row x was just appended, so getView(x) on the growing list renders that new row.
                AnalisiAdapter adapter = new AnalisiAdapter(rotazEl, getApplicationContext(),false);
                allRotats.addView(adapter.getView(x, null, allRotats));



            }
        }else {

            // Single rotation: rotationFilter is used directly as the list index, values are shown
            // raw so a zero stays 0, and only getView(0) is rendered.
            String nomeRot=getString(R.string.setter_abr) +(rotationFilter+1);
            String attTot= String.valueOf(listaStatRot.get(rotationFilter)[0]);
            String recErr= String.valueOf(listaStatRot.get(rotationFilter)[1]);
            String attErr= String.valueOf(listaStatRot.get(rotationFilter)[2]);
            String attMur= String.valueOf(listaStatRot.get(rotationFilter)[3]);
            String muro= String.valueOf(listaStatRot.get(rotationFilter)[4]);
            String serveTot= String.valueOf(listaStatRot.get(rotationFilter)[5]);
            String murate= String.valueOf(listaStatRot.get(rotationFilter)[6]);
            String serveErr= String.valueOf(listaStatRot.get(rotationFilter)[7]);
            String err= String.valueOf(listaStatRot.get(rotationFilter)[8]);

            rotazEl.add(new Analisi(nomeRot,attTot,recErr,attErr,attMur,muro,serveTot,serveErr,murate,err));

            AnalisiAdapter adapter = new AnalisiAdapter(rotazEl, getApplicationContext(),false);
            allRotats = (LinearLayout) findViewById(R.id.tabellaStatisticheRotazioni);
            allRotats.addView(adapter.getView(0, null, allRotats));


        }


        //statistiche avversario per rotazione
        for (int i=1; i<7; i++) {

            int genericOpponent=EssentialTools.getPointsOpponentInRotation(i,this.match,homeAway);                   //punti dell'avversario
            int myGenericError=EssentialTools.getMyGenericErrorPerRotation(match,homeAway,i);                        //errori generici per rotazione
            int myAllErrors= genericOpponent+myGenericError;
            // Balance = value 0 + opponent errors − value 1 − opponent points − own generic
            // errors; e.g. 12 + 4 − 5 − (8 + 2) = 1.
            rotationsWinLost[i-1]=listaStatRot.get(i-1)[0]+EssentialTools.getErrorsOpponentInRotation(i,this.match,homeAway)-listaStatRot.get(i-1)[1]-myAllErrors;// error e punti
            // The opponent figures are kept in separate arrays only for the PDF export.
            rotationOpponentPoints[i-1]=EssentialTools.getPointsOpponentInRotation(i,this.match,homeAway);
            rotationOpponentErrors[i-1]=EssentialTools.getErrorsOpponentInRotation(i,this.match,homeAway);
        }

        //chiamata di aggiornamento del grafico
        EssentialTools.setDataChart(6, 30f,rotationsWinLost,mChart,this);








    }

    /**
     * Offers all rotations followed by 1 to 6; the checked entry is rotationFilter plus one, and
     * the picked index minus one is stored, so entry 0 becomes -1 and entry 3 becomes 2.
     */
    public void AlertDialogRotateSelection (View v){
        final CharSequence[] items = {
                getString(R.string.tutteRot),"1","2","3","4","5","6"};

        AlertDialog.Builder builder = new AlertDialog.Builder( this);
        builder.setTitle(getString(R.string.TabbellinoType_descRotat));
        builder.setSingleChoiceItems(items,rotationFilter+1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                        rotationFilter=item-1;
                        prefsEditor.putInt("lastRotation", rotationFilter);
                        // commit writes the preference synchronously, so the restarted activity
                        // reads the new value in initLayout.
                        prefsEditor.commit();
                        dialog.dismiss();

                        // Finishing and starting the same intent rebuilds the screen, because
                        // every filter is only applied while loading.
                        finish();
                        Intent intent = getIntent();
                        startActivity(intent);

            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Offers all sets followed by sets 1 to 5 whatever the match length; the picked index is
     * stored as setToAnalyze as is, 0 meaning all.
     */
    public void AlertDialogSetSelection (View v){
        final CharSequence[] items = {
                getString(R.string.jPrintPreview_msg10),"1","2","3","4","5"};

        AlertDialog.Builder builder = new AlertDialog.Builder( this);
        builder.setTitle(getString(R.string.analisi));
        builder.setSingleChoiceItems(items,setToAnalyze, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                if (item==0) {
                    // The label is updated right away, and the restarted instance sets it again
                    // from preferences.
                    setSelezionato.setText(getString(R.string.jPrintPreview_msg10));

                }else {
                    setSelezionato.setText(getString(R.string.set)+" "+item);
                }
                setToAnalyze = item;
                prefsEditor.putInt("setToAnalyze", setToAnalyze);
                prefsEditor.commit();
                dialog.dismiss();

                // Like the rotation picker, the new set only takes effect through a restart, since
                // the loader and the generic counters read setToAnalyze during onCreate.
                finish();
                Intent intent = getIntent();
                startActivity(intent);

            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Applies a stored table code at startup. Code 0 shows every table but changes neither button
     * backgrounds nor pickers; codes 1 to 3 highlight one button and show the matching picker;
     * other values change nothing.
     */
    public void switchBetweenAnalysis (int selector){

        switch (selector){
            case 0:{//tutti
                giocatoriDiv.setVisibility(View.VISIBLE);
                setDiv.setVisibility(View.VISIBLE);
                rotazioniDiv.setVisibility(View.VISIBLE);

                break;
            }
            case 1:{//solo giocatore
                giocatoriDiv.setVisibility(View.VISIBLE);
                setDiv.setVisibility(View.GONE);
                rotazioniDiv.setVisibility(View.GONE);
                analisiPerGiocatore.setBackground(getResources().getDrawable(R.drawable.customroundedit_blue));
                analisiPerSet.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                analisiPerRotazione.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                rotazioniSpinner.setVisibility(View.GONE);
                setSpinner.setVisibility(View.VISIBLE);

                break;
            }
            case 2:{//solo set
                giocatoriDiv.setVisibility(View.GONE);
                setDiv.setVisibility(View.VISIBLE);
                rotazioniDiv.setVisibility(View.GONE);
                analisiPerGiocatore.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                analisiPerSet.setBackground(getResources().getDrawable(R.drawable.customroundedit_blue));
                analisiPerRotazione.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                rotazioniSpinner.setVisibility(View.GONE);
                setSpinner.setVisibility(View.VISIBLE);
                break;
            }

            case 3:{//solo rotazione
                giocatoriDiv.setVisibility(View.GONE);
                setDiv.setVisibility(View.GONE);
                rotazioniDiv.setVisibility(View.VISIBLE);
                analisiPerGiocatore.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                analisiPerSet.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                analisiPerRotazione.setBackground(getResources().getDrawable(R.drawable.customroundedit_blue));
                rotazioniSpinner.setVisibility(View.VISIBLE);
                setSpinner.setVisibility(View.GONE);
                break;
            }

            default: break;
        }

    }

    /**
     * Makes the same visual changes as codes 1 to 3 of switchBetweenAnalysis and stores the chosen
     * code; an unknown view id stores 0, which on the next start shows all tables.
     */
    public void switchAnalisi(View v){
        int switchOver=0;
        switch (v.getId()){
            case R.id.analisiPerGiocatore: switchOver=1;
                analisiPerGiocatore.setBackground(getResources().getDrawable(R.drawable.customroundedit_blue));
                analisiPerSet.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                analisiPerRotazione.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                giocatoriDiv.setVisibility(View.VISIBLE);
                setDiv.setVisibility(View.GONE);
                rotazioniDiv.setVisibility(View.GONE);
                setSpinner.setVisibility(View.VISIBLE);
                rotazioniSpinner.setVisibility(View.GONE);
                break;
            case R.id.analisiPerSet: switchOver=2;
                analisiPerGiocatore.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                analisiPerSet.setBackground(getResources().getDrawable(R.drawable.customroundedit_blue));
                analisiPerRotazione.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                giocatoriDiv.setVisibility(View.GONE);
                setDiv.setVisibility(View.VISIBLE);
                rotazioniDiv.setVisibility(View.GONE);
                setSpinner.setVisibility(View.VISIBLE);
                rotazioniSpinner.setVisibility(View.GONE);
                break;
            case R.id.analisiPerRotazione: switchOver=3;
                analisiPerGiocatore.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                analisiPerSet.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                analisiPerRotazione.setBackground(getResources().getDrawable(R.drawable.customroundedit_blue));
                giocatoriDiv.setVisibility(View.GONE);
                setDiv.setVisibility(View.GONE);
                rotazioniDiv.setVisibility(View.VISIBLE);
                setSpinner.setVisibility(View.GONE);
                rotazioniSpinner.setVisibility(View.VISIBLE);
                break;

            default: break;
        }
        lastAnalysis=switchOver;
        prefsEditor.putInt("lastAnalysis", lastAnalysis);
        prefsEditor.commit();
    }

    /**
     * If the package checked here is not installed, the user is sent to its market page instead of
     * sharing; otherwise a list from the share-choice array resource is shown.
     */
    public void shareOnFacebook(View v){
        if (!EssentialTools.isAppInnstalledOnDevice("com.facebook.katana", PreviewAnalysis.this)){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + "com.facebook.katana"));
            startActivity(intent);
        }else {

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle(R.string.analisi)
                    .setItems(R.array.scelta_condivisione, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The chosen index goes to finalizeSharing: 0 players, 1 sets, 2
                            // rotations.
                            PreviewAnalysis.this.finalizeSharing(which);
                        }
                    });

            builder.show();


        }
    }

    /**
     * Renders the chosen table to a bitmap and opens Facebook's native share dialog with it as a
     * single photo.
     */
    public void finalizeSharing(int choice){
        Bitmap myBitMap = elaborateAnalysisBitmap(choice);

        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(myBitMap)
                .build();

        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        new ShareDialog(PreviewAnalysis.this).show(content, ShareDialog.Mode.NATIVE);


    }

    /**
     * Draws a 640 by 866 image: background drawable, match title at y 42, filter line at y 100,
     * column headers at y 150 (195 − 45), then the rows from y 195, and finally crops it to the
     * height the print method returns.
     */
    public Bitmap elaborateAnalysisBitmap(int choice){
        //dimensioni dell'immagine da condividere
        int layoutW = 640;
        int layoutH = 866;

        Drawable fbShareTemplate = getResources().getDrawable(R.drawable.fbbg);
        final Bitmap bitmap = Bitmap.createBitmap(layoutW, layoutH, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        fbShareTemplate.setBounds(0, 0, layoutW, layoutH);
        fbShareTemplate.draw(canvas);

        Paint myPaint = new Paint();
        myPaint.setAntiAlias(true);

        float middleTable=195;
        float topOffsetTable=0;
        // Text sizes scale with screen density, while positions stay in fixed pixels of the 640
        // wide image, so high-density screens give larger text in the same layout.
        float fontSizeHeader=convertDpToPixel(14,PreviewAnalysis.this);
        float fontSizeElement=convertDpToPixel(10,PreviewAnalysis.this);

        //mette il nome del team
        myPaint.setColor(getResources().getColor(R.color.whiteDP));
        myPaint.setTextAlign(Paint.Align.CENTER);
        myPaint.setTextSize(fontSizeHeader);
        myPaint.setFakeBoldText(true);
        // Centred at x 320, half the image width, in white on the background.
        canvas.drawText(match.getName_Teams_Home()+" "+match.getFinalScoreHome()+"-"+match.getFinalScoreAway()+" "+match.getName_Teams_Away(), 640/2, 42, myPaint);
        myPaint.setColor(getResources().getColor(R.color.darkDP));
        myPaint.setTextSize(fontSizeElement);
        myPaint.setTextAlign(Paint.Align.CENTER);
        myPaint.setFakeBoldText(false);

        String setTit;
        String rotTit;
        // Set line reads all when setToAnalyze is 0, otherwise the set number; the rotation part
        // reads all rotations for -1, otherwise the one-based setter position.
        if (setToAnalyze==0) {
            setTit=getString(R.string.set)+" "+getString(R.string.all);
        }else {
            setTit=getString(R.string.set)+" "+setToAnalyze;
        }

        if (rotationFilter==-1) {
            rotTit=" - "+getString(R.string.tutteRot);
        }else {
            rotTit=" - "+ getString(R.string.setter_position) +" "+(rotationFilter+1);
        }



        //mette il set ed il titolo della rotazione
        canvas.drawText(setTit+rotTit, 640/2, 100, myPaint);

        myPaint.setColor(getResources().getColor(R.color.whiteDP));
        myPaint.setTextSize(fontSizeElement);
        myPaint.setTextAlign(Paint.Align.CENTER);
        myPaint.setFakeBoldText(false);


        // The first header labels the row names; its x is 105 for players, whose names are drawn
        // left-aligned from 35, and 115 for the centred set and rotation names.
        switch (choice){
            case 0: canvas.drawText(getString(R.string.player), middleTable-90, middleTable-45, myPaint);
                break;
            case 1: canvas.drawText(getString(R.string.set), middleTable-80, middleTable-45, myPaint);

                break;
            case 2: canvas.drawText(getString(R.string.TabbellinoType_descRotat), middleTable-80, middleTable-45, myPaint);
                break;
            default:break;
        }
        myPaint.setFakeBoldText(true);
        // Headers are centred at x 265, 360, 460 and 550, the same x values the print methods use
        // for the four value columns.
        canvas.drawText(getString(R.string.pts), middleTable+70, middleTable-45, myPaint);
        canvas.drawText(getString(R.string.stat_aces), middleTable+165, middleTable-45, myPaint);
        canvas.drawText(getString(R.string.stat_spikes), middleTable+265, middleTable-45, myPaint);
        canvas.drawText(getString(R.string.stat_mur), middleTable+355, middleTable-45, myPaint);
        myPaint.setFakeBoldText(false);

        myPaint.setColor(getResources().getColor(R.color.darkDP));



        // Each print method starts at y 195 and returns the y just below its last row, which sets
        // the crop height.
        switch (choice){
            case 0:topOffsetTable=printPlayersToShare(canvas,myPaint,(int) middleTable);

                break;
            case 1:topOffsetTable=printSetToShare(canvas,myPaint,(int) middleTable);

                break;
            case 2:topOffsetTable=printRotationsToShare(canvas,myPaint,(int) middleTable);
                break;
            default:break;
        }


        // The shared image is cut to the height returned by the print method, so only rows above
        // that offset survive. If choice is not 0..2, topOffsetTable stays 0 and createBitmap
        // throws IllegalArgumentException for a zero height. A height above 866 is cut to 866. Rows
        // start at 195 and add 47 each, so the player table fits at most 14 rows: 195+47*14=853,
        // while 15 rows give 900.
        Bitmap previewBit = Bitmap.createBitmap(bitmap, 0, 0,
                layoutW, Math.min((int) topOffsetTable, layoutH));



        return previewBit;
    }

    /**
     * Draws one row per player with statistics, using the same four-dot filter as loadData, then a
     * team total footer, and returns the footer's y.
     */
    public int printPlayersToShare(Canvas canvas,Paint myPaint,int topOffsetTable){

        for(int i=0; i< listaPl.size(); i++) {
            Player p = listaPl.get(i);

            if (!EssentialTools.isPlayerEmptyStats(p).equals("....")) {


                String msg = "";
                // A null display name falls back to the player label before truncation.
                String displayName = p.getDisplayName() != null ? p.getDisplayName() : getString(R.string.player);
                //Calcola la lunghezza del nome e lo tronca a 10 caratteri
                if (displayName.length() >= 10) {
                    msg = WordUtils.capitalize(displayName.substring(0, 10).toLowerCase());
                } else {
                    msg = WordUtils.capitalize(displayName.toLowerCase());
                }
                String puntiTot = p.getStatistics().getPoints().getTot();
                String puntiServe = p.getStatistics().getServe().getPoints();
                String attTot = p.getStatistics().getAttack().getPoints();
                String murate = p.getStatistics().getBlock().getPoints();

                myPaint.setColor(getResources().getColor(R.color.darkDP));
                myPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(msg, 35, topOffsetTable, myPaint);
                myPaint.setTextAlign(Paint.Align.CENTER);
                myPaint.setColor(getResources().getColor(R.color.blueDP));
                myPaint.setFakeBoldText(true);
                // Columns hold total points in bold blue, then serve, attack and block points; x
                // values are the header offsets from 195.
                canvas.drawText(puntiTot, 195 + 70, topOffsetTable, myPaint);
                myPaint.setColor(getResources().getColor(R.color.blackDP));
                myPaint.setFakeBoldText(false);
                canvas.drawText(puntiServe, 195 + 165, topOffsetTable, myPaint);
                canvas.drawText(attTot, 195 + 265, topOffsetTable, myPaint);
                canvas.drawText(murate, 195 + 355, topOffsetTable, myPaint);

                // Moves down one row; with three players the rows sit at 195, 242 and 289, and the
                // footer at 336.
                topOffsetTable += TOP_OFFSET_TABLE;
            }
        }
        myPaint.setStyle(Paint.Style.FILL);
        myPaint.setColor(getResources().getColor(R.color.blueDP));
        // The blue band spans 32 pixels above to 40 pixels below the footer y, but the crop stops
        // at that y, so only its upper part survives.
        canvas.drawRect(0, (topOffsetTable-32), 640, (topOffsetTable+40), myPaint);
        //puntegggio squadra
        String puntiTot="";
        String puntiServe="";
        String attTot="";
        String murate="";
        puntiTot=statisticheTeam.getPoints().getTot();
        puntiServe=statisticheTeam.getServe().getPoints();
        attTot=statisticheTeam.getAttack().getPoints();
        murate=statisticheTeam.getBlock().getPoints();
        myPaint.setColor(getResources().getColor(R.color.whiteDP));
        myPaint.setTextAlign(Paint.Align.LEFT);

        // Team totals come from statisticheTeam, loaded for the selected set, and are drawn 5
        // pixels above the returned offset so they stay inside the crop.
        canvas.drawText(getString(R.string.team), 35, topOffsetTable-5, myPaint);
        myPaint.setTextAlign(Paint.Align.CENTER);
        myPaint.setFakeBoldText(true);
        canvas.drawText(puntiTot, 195+70, topOffsetTable-5, myPaint);
        myPaint.setFakeBoldText(false);
        canvas.drawText(puntiServe, 195+165, topOffsetTable-5, myPaint);
        canvas.drawText(attTot, 195+265, topOffsetTable-5, myPaint);
        canvas.drawText(murate, 195+355, topOffsetTable-5, myPaint);

        return topOffsetTable;
    }

    /**
     * Set rows carry the set's points (serve, attack and block points) and its attack points, as the
     * set table does. With setToAnalyze above 5, the single row carries only the set name.
     */
    public int printSetToShare(Canvas canvas,Paint myPaint,int topOffsetTable){

        // With all sets, one row per set played, starting at y 195.
        if (setToAnalyze==0){
            String sPoints="";
            String murate="";
            String attTot="";
            String serveTot="";
            String nomeSet="";
            // These strings live outside the loop, so a set number above 5 takes the default
            // branch and keeps the previous set's values under its own name.
            for (int x=1; x<=totSetsAvailable; x++) {

                switch (x) {
                    case 1:nomeSet=String.valueOf(x);
                        serveTot=ts1.getServe().getPoints();
                        attTot=ts1.getAttack().getPoints();
                        murate=ts1.getBlock().getPoints();
                        sPoints = EssentialTools.sommaPuntiSet(serveTot, attTot, murate);

                        break;
                    case 2:nomeSet=String.valueOf(x);
                        serveTot=ts2.getServe().getPoints();
                        attTot=ts2.getAttack().getPoints();
                        murate=ts2.getBlock().getPoints();
                        sPoints = EssentialTools.sommaPuntiSet(serveTot, attTot, murate);

                        break;
                    case 3:nomeSet=String.valueOf(x);
                        serveTot=ts3.getServe().getPoints();
                        attTot=ts3.getAttack().getPoints();
                        murate=ts3.getBlock().getPoints();
                        sPoints = EssentialTools.sommaPuntiSet(serveTot, attTot, murate);

                        break;
                    case 4:nomeSet=String.valueOf(x);
                        serveTot=ts4.getServe().getPoints();
                        attTot=ts4.getAttack().getPoints();
                        murate=ts4.getBlock().getPoints();
                        sPoints = EssentialTools.sommaPuntiSet(serveTot, attTot, murate);

                        break;
                    case 5:nomeSet=String.valueOf(x);
                        serveTot=ts5.getServe().getPoints();
                        attTot=ts5.getAttack().getPoints();
                        murate=ts5.getBlock().getPoints();
                        sPoints = EssentialTools.sommaPuntiSet(serveTot, attTot, murate);

                        break;
                    default:
                        nomeSet=String.valueOf(x);
                        break;
                }

                myPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(nomeSet, 195-80, topOffsetTable, myPaint);
                myPaint.setFakeBoldText(true);
                myPaint.setColor(getResources().getColor(R.color.blueDP));
                canvas.drawText(sPoints, 195+70, topOffsetTable, myPaint);
                myPaint.setFakeBoldText(false);
                myPaint.setColor(getResources().getColor(R.color.darkDP));
                canvas.drawText(serveTot, 195+165, topOffsetTable, myPaint);
                canvas.drawText(attTot, 195+265, topOffsetTable, myPaint);
                canvas.drawText(murate, 195+355, topOffsetTable, myPaint);
                // Three sets give rows at 195, 242 and 289 and a returned offset of 336.
                topOffsetTable += TOP_OFFSET_TABLE;
            }
        } else {
            String sPoints="";
            String murate="";
            String attTot="";
            String nomeSet;
            String serveTot="";
            // Single set: one row, returned offset 242.
            nomeSet=String.valueOf(setToAnalyze);

            switch (setToAnalyze) {
                case 1:
                    serveTot=ts1.getServe().getPoints();
                    attTot=ts1.getAttack().getPoints();
                    murate=ts1.getBlock().getPoints();
                    sPoints = EssentialTools.sommaPuntiSet(serveTot, attTot, murate);

                    break;
                case 2:
                    serveTot=ts2.getServe().getPoints();
                    attTot=ts2.getAttack().getPoints();
                    murate=ts2.getBlock().getPoints();
                    sPoints = EssentialTools.sommaPuntiSet(serveTot, attTot, murate);

                    break;
                case 3:
                    serveTot=ts3.getServe().getPoints();
                    attTot=ts3.getAttack().getPoints();
                    murate=ts3.getBlock().getPoints();
                    sPoints = EssentialTools.sommaPuntiSet(serveTot, attTot, murate);

                    break;
                case 4:
                    serveTot=ts4.getServe().getPoints();
                    attTot=ts4.getAttack().getPoints();
                    murate=ts4.getBlock().getPoints();
                    sPoints = EssentialTools.sommaPuntiSet(serveTot, attTot, murate);

                    break;
                case 5:
                    serveTot=ts5.getServe().getPoints();
                    attTot=ts5.getAttack().getPoints();
                    murate=ts5.getBlock().getPoints();
                    sPoints = EssentialTools.sommaPuntiSet(serveTot, attTot, murate);
                    break;

                default:
                    break;
            }
            myPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(nomeSet, 195-80, topOffsetTable, myPaint);
            myPaint.setFakeBoldText(true);

            myPaint.setColor(getResources().getColor(R.color.blueDP));
            canvas.drawText(sPoints, 195+70, topOffsetTable, myPaint);
            myPaint.setFakeBoldText(false);
            myPaint.setColor(getResources().getColor(R.color.darkDP));
            canvas.drawText(serveTot, 195+165, topOffsetTable, myPaint);
            canvas.drawText(attTot, 195+265, topOffsetTable, myPaint);
            canvas.drawText(murate, 195+355, topOffsetTable, myPaint);
            topOffsetTable += TOP_OFFSET_TABLE;


        }
        return topOffsetTable;
    }

    /**
     * Rotation rows show array values 0, 2, 5 and 8; the all-rotations view turns zeros into dots,
     * the single-rotation view prints them raw.
     */
    public int printRotationsToShare(Canvas canvas,Paint myPaint,int topOffsetTable){
        if (rotationFilter==-1){
            /////////////////ANALISI PER ROTAZIONE
            for (int x=0; x<=5; x++) {

                // Six rows from y 195 give a returned offset of 477 (195 + 6 × 47).
                String nomeRot= getString(R.string.setter_abr) +(x+1);
                String attTot="";
                String recErr="";
                String serveErr="";
                String serveTot="";
                String attErr="";
                String attMur="";
                String murate="";
                String muro="";
                String err="";

                if (listaStatRot.get(x)[0]==0){
                    attTot=".";
                }else {
                    attTot= String.valueOf(listaStatRot.get(x)[0]);
                }
                if (listaStatRot.get(x)[2]==0){
                    serveErr=".";
                }else {
                    serveErr= String.valueOf(listaStatRot.get(x)[2]);
                }
                if (listaStatRot.get(x)[5]==0){
                    murate=".";
                }else {
                    murate= String.valueOf(listaStatRot.get(x)[5]);
                }
                if (listaStatRot.get(x)[8]==0){
                    err=".";
                }else {
                    err= String.valueOf(listaStatRot.get(x)[8]);
                }

                myPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(nomeRot, 195-80, topOffsetTable, myPaint);
                myPaint.setFakeBoldText(true);

                myPaint.setColor(getResources().getColor(R.color.blueDP));
                canvas.drawText(attTot, 195+70, topOffsetTable, myPaint);
                myPaint.setFakeBoldText(false);
                myPaint.setColor(getResources().getColor(R.color.darkDP));
                canvas.drawText(serveErr, 195+165, topOffsetTable, myPaint);
                canvas.drawText(murate, 195+265, topOffsetTable, myPaint);
                canvas.drawText(err, 195+355, topOffsetTable, myPaint);
                topOffsetTable += TOP_OFFSET_TABLE;
            }
        }else {

            // rotationFilter indexes listaStatRot directly, so it must be between 0 and 5 here.
            String nomeRot=getString(R.string.setter_abr) +(rotationFilter+1);
            String attTot= String.valueOf(listaStatRot.get(rotationFilter)[0]);
            String recErr= String.valueOf(listaStatRot.get(rotationFilter)[1]);
            String attErr= String.valueOf(listaStatRot.get(rotationFilter)[2]);
            String attMur= String.valueOf(listaStatRot.get(rotationFilter)[3]);
            String muro= String.valueOf(listaStatRot.get(rotationFilter)[4]);
            String serveTot= String.valueOf(listaStatRot.get(rotationFilter)[5]);
            String murate= String.valueOf(listaStatRot.get(rotationFilter)[6]);
            String serveErr= String.valueOf(listaStatRot.get(rotationFilter)[7]);
            String err= String.valueOf(listaStatRot.get(rotationFilter)[8]);

            myPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(nomeRot, 195-80, topOffsetTable, myPaint);
            myPaint.setFakeBoldText(true);

            myPaint.setColor(getResources().getColor(R.color.blueDP));
            canvas.drawText(attTot, 195+70, topOffsetTable, myPaint);
            myPaint.setFakeBoldText(false);
            myPaint.setColor(getResources().getColor(R.color.darkDP));
            canvas.drawText(attErr, 195+165, topOffsetTable, myPaint);
            canvas.drawText(serveTot, 195+265, topOffsetTable, myPaint);
            canvas.drawText(err, 195+355, topOffsetTable, myPaint);
            topOffsetTable += TOP_OFFSET_TABLE;



        }
        return topOffsetTable;
    }
    /**
     * Scales by densityDpi over the baseline of 160, e.g. 14 dp at 480 dpi gives 42 px, and at 160
     * dpi pixels equal dp.
     */
    public static float convertDpToPixel(float dp, Context context){
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / 160f);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_essential, menu);
        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // The shared menu's edit, done and delete items are hidden; this screen only reads data.
        MenuItem edit=menu.findItem(R.id.acionEdit);
        edit.setVisible(false);
        final MenuItem done=menu.findItem(R.id.actionDone);
        done.setVisible(false);

        final MenuItem delete=menu.findItem(R.id.acionDelete);
        delete.setVisible(false);


        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        switch (id){
            // The Up arrow goes through onBackPressed, so it also opens the match detail screen
            // instead of the previous stack entry.
            case android.R.id.home: onBackPressed();
                return true;

            case R.id.actionHome:
                // Home opens MainActivity with a fade and closes this screen; execution then falls
                // through to the superclass handler.
                Intent Main=new Intent(getApplicationContext(),MainActivity.class);

                startActivity(Main);
                overridePendingTransition( R.anim.fade_in, R.anim.fade_out);
                finish();

                break;
            //finisce switch id
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {

        // Back always opens the detail screen for the same match id, without the default
        // animation, and finishes this activity.
        Intent toMatchDEtails=new Intent(getApplicationContext(),DettaglioMatch.class);
        toMatchDEtails.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        toMatchDEtails.putExtra("_idMatch", _idMatch);
        startActivity(toMatchDEtails);
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        finish();
    }
}
