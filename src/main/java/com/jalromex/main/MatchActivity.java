package com.jalromex.main;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalromex.csobjects.Analisi;
import com.jalromex.csobjects.DateUtils;
import com.jalromex.csobjects.Giocatore;
import com.jalromex.csobjects.GiocatoreAdapter;
import com.jalromex.csobjects.MatchCodeList;
import com.jalromex.csobjects.MatchCodeType;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.Matches_PlayersList;
import com.jalromex.csobjects.SetList;
import com.jalromex.csobjects.TeamPlayerType;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.tabellino.Player;
import com.jalromex.tabellino.TeamSet1;
import com.jalromex.tabellino.TeamSet2;
import com.jalromex.tabellino.TeamSet3;
import com.jalromex.tabellino.TeamSet4;
import com.jalromex.tabellino.TeamSet5;
import com.jalromex.tabellino.TeamStatistics;
import com.jalromex.utils.EssentialTools;
import com.jalromex.utils.PrintServices;
import com.facebook.FacebookSdk;
import com.github.mikephil.charting.charts.BarChart;
import java.util.ArrayList;
import java.util.List;

public class MatchActivity extends AppCompatActivity {

    TextView mese;
    TextView anno = null;
    TextView giorno;
    EditText editCity;
    ArrayAdapter<String> dataAdapter;
    private EditText editShirtNumber;
    int year_x,month_x,day_x;   //per il calendario
    static final int DIALOG_ID=0;

    ListView listaAllPlayers;
    ImageView serveHome, serveAway;
    ImageView batteHomeIcon, batteAwayIcon;

    ListView listaPlayersTeam;

    GridLayout favorites_grid;

    AllPlayersFragment fragmentAllPlayers;
    MatchesPlayersFragment fragmentMatchesPlayers;
    ManagePlayerFragment newPlayerFragment;

    ServeFragment fragmentServe;
    ScoutNormalFragment fragmentScout;
    AnalysisPreviewFragment fragmentAnalisi;
    IndividualsFragment fragmentIndividual;
    StartActionFragment fragmentStartAction;

    Button fineIncontro;
    Button awaySetter1;
    Button awaySetter2;
    Button awaySetter3;
    Button awaySetter4;
    Button awaySetter5;
    Button awaySetter6;

    TextView choosePlayerText;

    Button homeSetter1;
    Button homeSetter2;
    Button homeSetter3;
    Button homeSetter4;
    Button homeSetter5;
    Button homeSetter6;

    TextView toolbarTitle;
    TextView toolbarSetter; //il setter HOME in campo
    TextView toolbarSetterAway; //il setter AWAY in campo

    TextView toolbarRisHome;
    TextView toolbarRisAway;
    TextView toolbarRisAggregateHome;
    TextView toolbarRisAggregateAway;

    ScrollView scrollContainer;

    private LinearLayout rotazioniSpinner;
    private LinearLayout setSpinner;


    protected FragmentManager fragmentManager;
    protected FragmentTransaction fragmentTransaction;
    protected AlertDialog.Builder alertDialogRisultato;
    protected Dialog newPanel;

    protected LinearLayout undoScoutArea;
    FrameLayout endMatchLayer = null;

    ImageButton analysisBtn;
    private ImageButton menu;
    ImageButton pencil;

    Button undoBtn;
    Button undoBtnEnd;
    Button aceBtn;
    Button skipBtn;
    Button recErrorBtn;
    Button servErrorBtn;
    Button continuaRilevazione;

    FloatingActionButton conf;
    FloatingActionButton cancelEdit;

    FloatingActionButton fabBackToTitolari;
    FloatingActionButton fabBackToRoster;
    FloatingActionButton fabBackToScout;
    FloatingActionButton confermaPlayer;
    FloatingActionButton confermaFromList;
    FloatingActionButton confermaTitolari;

    ArrayList<TeamPlayerType> giocatori;

    EditText editChampionship = null;

    PrintServices printServ;

    private String RICEZIONE;
    private String BATTUTA;
    protected CoordinatorLayout coordinatorLayout;

    TextView codeText;

    TextView casa;
    TextView ospite;
    private TextView codePlayer;

    /**
     * Only tA is initialised; tH stays null until onCreate reads the team names.
     */
    String tH, tA = ""; //i nomi delle 2 squadre
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    String codeAwayTeam;

    String idAwayTeam;
    String idHomeTeam;

    boolean isHomeAway = true;

    private LinearLayout allPlayers;
    private LinearLayout allRotats;
    private LinearLayout allSets;
    private Button analisiPerGiocatore;
    private Button analisiPerRotazione;
    private Button analisiPerSet;

    private LinearLayout rotazioniDiv;
    private LinearLayout setDiv;
    private LinearLayout giocatoriDiv;

    private Button ruolo;
    private EditText textViewFirstname;
    private EditText textViewLastname;

    GiocatoreAdapter matchesPlayersAdapter;
    MatchCodeType serveCode;
    TeamSet1 ts1;
    TeamSet2 ts2;
    TeamSet3 ts3;
    TeamSet4 ts4;
    TeamSet5 ts5;
    List list = null;
    SetList listaSet;
    List<Player> listaPl;
    TeamStatistics statisticheTeam;

    ArrayList<String> labelsTitolari, labelsAll, labelsMatches;
    GiocatoreAdapter rosterAdapter;
    String skill;

    boolean isChangedResult, isChangedSituation = false; //variabili flag per le eventuali modifiche della situazione di gioco
    boolean isStartSet = true; //variabile per sapere se si è ad inizio set
    boolean isEndSet = false;
    boolean someoneWins = false;
    boolean undoPressed = false;

    Matches_PlayersList titolari = null;

    TextView listPlayerTextAll;
    TextView listPlayerTextMatch;
    TextView rotazioniTxt;
    TextView setSelezionato;

    MatchType currentMatch = null;
    MatchCodeType currentCode = new MatchCodeType();
    MatchCodeList listaCodici = new MatchCodeList();
    MatchCodeType newLastCode = null;

    CheckBox checkall;
    CheckBox checkallRoster;

    private int setToAnalyze = 0;
    private int rotationFilter = -1;
    private ArrayList<Analisi> rotazEl = new ArrayList<>();
    private ArrayList<Analisi> playersEl = new ArrayList<>();
    private ArrayList<Analisi> analisiEl = new ArrayList<>();

    int POINT_TO_WIN=0;
    int POINT_TO_WIN_LAST_SET=0;
    int SET_TO_WIN=0;
    int PLAYABLE_SETS=0;
    boolean RILEVAZIONE_ADV =false;
    boolean COLPI_INDIVIDUALI = false;

    int totSetsAvailable=1;

    int tempSetter; //variabile per tenere il setter in temp
    int tempSetterAway = 0; //variabile per tenere il setter away in temp

    String staBattendoTemp = "";
    boolean inBattutaMod = true;

    boolean continueAction = false;
    String hvOpponent = "";
    boolean genericTeam = false;
    boolean canScoutAction = true;

    String staBattendo = "";

    boolean continueScoutClicked = false;

    String previousServe = "";

    String idServeTeam = null; //l'id della squadra battente
    int currentSet = 0;
    int setToStart = 1;
    int currentPointHome = 0;
    int currentPointAway;
    int partialScoreHome = 0;
    int partialScoreAway;

    int modResultHome, modResultAway;

    /**
     * Starts at -1, which matches none of the fragment numbers checked in onResume and
     * fireUndoButton.
     */
    int fragmentLoaded = -1;

    /**
     * Position 1 to 6, as set by the setter buttons.
     */
    int setterPositionHome; //la posizione del setter in campo del setter HOME.
    int setterPositionAway = 1; //la posizione del setter in campo del setter AWAY.

    TextView setterPosHome;
    TextView setterPosAway;

    Button homeTeamServes;
    Button awayTeamServes;
    boolean inBattuta = true;
    boolean inServe = false;

    int globalRole = 0;


    long editedMatchTime = 0;

    int whichSituation = 0;
    ImageView bannerBigEndMatch;


    long dataIncontro = 0;
    String cityMatch = null;
    String scoutedTeam = null; //la squadra su cui vado a fare lo scout
    String championship = null;


    boolean toPrintCode = true;
    boolean isFirstTime = true;
    boolean isOpponentCode = false;
    String codeHomeTeam = null;

    String codeMyTeam = "";
    String codeOtherTeam = "";

    String actualPlayerScored = "$$";

    String laMiaSquadra = "";


    private DatePickerDialog.OnDateSetListener dpickerListener = new DatePickerDialog.OnDateSetListener(){

        @Override
        public void onDateSet(DatePicker datePicker, int year_x, int month_x, int day_x) {

            // The listener's parameters shadow the activity fields of the same name, so the fields
            // must be reached through MatchActivity.this; a bare assignment would only change the
            // parameters.
            MatchActivity.this.year_x = year_x;
            MatchActivity.this.month_x = month_x;
            MatchActivity.this.day_x = day_x;

            giorno.setText(String.valueOf(day_x));
            // DatePicker months are zero-based, so one is added for display only; picking the
            // third month gives month_x 2 and shows "3". The stored month_x stays zero-based.
            mese.setText(String.valueOf(month_x+1));
            anno.setText(String.valueOf(year_x));

            /*****AGGIORNO ANCHE TIME**************/
            String chosenDate = String.valueOf(day_x) + "/"
                    + String.valueOf(month_x + 1) + "/"
                    + String.valueOf(year_x);
            // The string is built without zero padding, so day 5 and month index 2 give "5/3/"
            // followed by the year. It is then parsed with the "dd/MM/yyyy" pattern into
            // editedMatchTime.
            editedMatchTime = DateUtils.DateStringToLong(chosenDate,"dd/MM/yyyy");
        }
    };

    protected BarChart mChart;

    private int sdk;

    String lastServed = "";

    String whoScores = "";
    String lastHVFromAlert = "*";

    boolean isChangedSetter = false;

    int setterModHome;
    int setterModAway;

    String msgToshow = "";

    int idMat; //l'id dell'incontro di gioco attualmente aperto.

    ArrayList<Integer> playersId = new ArrayList<>();
    ArrayList<Giocatore> giocatoreList = new ArrayList<Giocatore>();
    ArrayList<Giocatore> tuttiList = new ArrayList<Giocatore>();

    boolean addedSomePlayers = false;

    boolean addingPlayer = false;

    boolean postAddingPlayer = false;

    boolean ciSonoAltriPlayersInRosa = true;

    ArrayList<int[]> listaStatRot;

    int currentRuolo=0;

    private int lastAnalysis = 1;

    /**
     * Indexed by rotation, 0 to 5.
     */
    private int[] rotationOpponentPoints = new int [6];
    private int[] rotationOpponentErrors = new int [6];
    /**
     * Indexed by set, 0 to 4.
     */
    private int[] setOpponentPoints = new int [5];
    private int[] setOpponentErrors = new int [5];
    private int[] rotationsWinLost = new int [6];
    private int myGenericErrors=0;
    private int myGenericPoints=0;

    View.OnClickListener switchTraAnalisi = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switchAnalisi(view);
        }
    };

    int countScroll = 0;

    // scelta della posizione del setter AWAY
    View.OnClickListener changeSetterAwayListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            isChangedSetter = true;
            // An id outside the six buttons leaves setterModAway at its previous value. The layout
            // is still refreshed with that value, and isChangedSetter is still set.
            switch (view.getId()) {
                case R.id.awaySetter1:
                    setterModAway = 1;
                    break;
                case R.id.awaySetter2:
                    setterModAway = 2;
                    break;
                case R.id.awaySetter3:
                    setterModAway = 3;
                    break;
                case R.id.awaySetter4:
                    setterModAway = 4;
                    break;
                case R.id.awaySetter5:
                    setterModAway = 5;
                    break;
                case R.id.awaySetter6:
                    setterModAway = 6;
                    break;
                default:
                    break;
            }
            changeSetterInLayoutAway(setterModAway);
        }
    };

    // scelta della posizione del setter HOME
    View.OnClickListener changeSetterHomeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            isChangedSetter = true;
            // An id outside the six buttons leaves setterModHome at its previous value. The layout
            // is still refreshed with it, and isChangedSetter is still set.
            switch (view.getId()) {
                case R.id.homeSetter1:
                    setterModHome = 1;
                    break;
                case R.id.homeSetter2:
                    setterModHome = 2;
                    break;
                case R.id.homeSetter3:
                    setterModHome = 3;
                    break;
                case R.id.homeSetter4:
                    setterModHome = 4;
                    break;
                case R.id.homeSetter5:
                    setterModHome = 5;
                    break;
                case R.id.homeSetter6:
                    setterModHome = 6;
                    break;
                default:
                    break;
            }
            changeSetterInLayoutHome(setterModHome);
        }
    };

    // modifica manuale del punteggio, tra 0 e POINT_TO_WIN
    View.OnClickListener modPunteggioListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            isChangedResult = true;
            isChangedSituation = true;
            switch (view.getId()) {
                case R.id.minusAway:
                    if (modResultAway > 0) {
                        modResultAway--;
                    }
                    ospite.setText(String.valueOf(modResultAway));
                    // lastHVFromAlert records which side was edited last: "a" for away, "*" for
                    // home, and "*" is also the starting value.
                    lastHVFromAlert = "a";
                    break;
                case R.id.minusHome:
                    if (modResultHome > 0) {
                        modResultHome--;
                    }
                    casa.setText(String.valueOf(modResultHome));
                    lastHVFromAlert = "*";
                    break;
                case R.id.plusAway:
                    // The score is clamped between 0 and POINT_TO_WIN. While POINT_TO_WIN is still
                    // 0, the plus buttons never raise a score. Both change flags were already set
                    // above, even when the value stays at its bound.
                    if (modResultAway < POINT_TO_WIN) {
                        modResultAway++;
                    }
                    ospite.setText(String.valueOf(modResultAway));
                    lastHVFromAlert = "a";
                    break;
                case R.id.plusHome:
                    if (modResultHome < POINT_TO_WIN) {
                        modResultHome++;
                    }
                    casa.setText(String.valueOf(modResultHome));
                    lastHVFromAlert = "*";
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        EssentialTools.logga("( MatchActivity ) - ONCREATE ACTIVITY");
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();

        setContentView(R.layout.fragment_container);


        menu = (ImageButton) findViewById(R.id.menuToggle);
        pencil = (ImageButton) findViewById(R.id.pencil);
        // Screens under 7 inches get the smaller icon variants.
        if(EssentialTools.getDeviceInches(this) < 7.0){
            menu.setImageResource(R.drawable.ic_dehaze_white_24dp);
            pencil.setImageResource(R.drawable.editnew_small);
        } else{
            menu.setImageResource(R.drawable.ic_dehaze_white_36dp);
            pencil.setImageResource(R.drawable.editnew);
        }

        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarSetterAway = (TextView) findViewById(R.id.toolbar_setterAway);
        toolbarSetter = (TextView) findViewById(R.id.toolbar_setter);

        toolbarRisHome = (TextView) findViewById(R.id.toolbarRisHome);
        toolbarRisAway = (TextView) findViewById(R.id.toolbarRisAway);
        toolbarRisAggregateHome = (TextView) findViewById(R.id.toolbarRisAggregateHome);
        toolbarRisAggregateAway = (TextView) findViewById(R.id.toolbarRisAggregateAway);

        pencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Editing is blocked while canScoutAction is false.
                if(canScoutAction) alertEditMatch();
            }
        });

        endMatchLayer =  (FrameLayout) findViewById(R.id.endMatchLayer);

        undoScoutArea =  (LinearLayout) findViewById(R.id.undoScoutArea);

        analysisBtn = (ImageButton) findViewById(R.id.analysisBtn);
        analysisBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analysis screen opens only while canScoutAction is true.
                if(canScoutAction) loadFragment(VariabiliDiProgetto.FRAGMENT_ANALISI);
            }
        });

        undoBtnEnd = (Button) findViewById(R.id.undoBtnEnd);
        undoBtnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Undoing from the end-of-match screen hides that screen and undoes the last code.
                // It then allows scouting actions again, which the other buttons check through
                // canScoutAction.
                endMatchLayer.setVisibility(View.GONE);
                fireUndoButton();
                canScoutAction = true;
            }
        });

        continuaRilevazione = (Button) findViewById(R.id.continuaRilevazione);

        fineIncontro = (Button) findViewById(R.id.fineIncontro);
        fineIncontro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                confirmAndEndMatch();

            }
        });

        undoBtn = (Button) findViewById(R.id.undoBtn);
        undoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Undo is ignored while canScoutAction is false.
                if(canScoutAction) fireUndoButton();
            }
        });

        codeText = (TextView) findViewById(R.id.codeText);

        // initValues() must run before the lines below, because currentMatch starts as null and is
        // read straight after.
        initValues();
        tA = currentMatch.getName_Teams_Away();
        tH = currentMatch.getName_Teams_Home();
        championship = currentMatch.getChampionship();
        cityMatch = currentMatch.getCity();
        editedMatchTime = currentMatch.getTime();

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_content);

        //-------------------------------------
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
        //-------------------------------------



    }

    @Override
    protected void onResume() {
        super.onResume();
        // The match is reloaded from the database on every resume, before the fragment to show is
        // chosen from it.
        loadMatchFromDB();
        int fragmentToLoad = detectFragmentToLoad();
        loadFragment(fragmentToLoad);

        // The starters are checked only when individual actions are tracked and fragment 5 is not
        // shown. They are reloaded from the database when missing or empty, and the user is
        // alerted if the list is still empty.
        if((COLPI_INDIVIDUALI)&&(fragmentLoaded != 5)) {
            if(titolari == null || titolari.getSize() < 1) {
                titolari = new Matches_PlayersList(idMat, codeMyTeam);
                if(titolari.getSize() < 1) {
                    alertInfoEmptyPlayers();
                }
            }
        }

        // This is reset on every resume and recomputed only when the scout fragment is shown, so
        // other fragments always see 0.
        whichSituation = 0;
        if(fragmentToLoad==VariabiliDiProgetto.FRAGMENT_SCOUT) {
            whichSituation = detectSituation();
        }

        // On the match players screen, undo is hidden and the last code text is cleared.
        if(fragmentToLoad==VariabiliDiProgetto.FRAGMENT_MATCHES_PLAYERS) {
            undoBtn.setVisibility(View.GONE);
            codeText.setText("");
        }
    }


    public void fireUndoButton(){
        EssentialTools.logga("( MatchActivity ) - UNDO dell'ultimo codice");

        // With no recorded codes there is nothing to undo, so the activity goes back to the serve
        // fragment and hides the undo button.
        if(listaCodici.getSize() < 1){
            loadFragment(VariabiliDiProgetto.FRAGMENT_SERVE);
            undoBtn.setVisibility(View.GONE);
        } else{
            // l'undo del codice vale solo per questi fragment
            if(fragmentLoaded == 0 || fragmentLoaded == 1 || fragmentLoaded == 6 || fragmentLoaded == 7
                    || fragmentLoaded == 8){
                undoCode();
            }
        }

        // This is set on every call, including when nothing was undone.
        undoPressed = true;
    }


}
