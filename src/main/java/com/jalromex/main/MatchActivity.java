package com.jalromex.main;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalromex.csobjects.Analisi;
import com.jalromex.csobjects.AnalisiAdapter;
import com.jalromex.csobjects.CustomGrid;
import com.jalromex.csobjects.DateUtils;
import com.jalromex.csobjects.Giocatore;
import com.jalromex.csobjects.GiocatoreAdapter;
import com.jalromex.csobjects.MatchCodeList;
import com.jalromex.csobjects.MatchCodeType;
import com.jalromex.csobjects.MatchSetType;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.Matches_PlayersList;
import com.jalromex.csobjects.Matches_PlayersType;
import com.jalromex.csobjects.PlayerList;
import com.jalromex.csobjects.SetList;
import com.jalromex.csobjects.TeamPlayerType;
import com.jalromex.customcontrols.PointButton;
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
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;

import org.apache.commons.lang3.text.WordUtils;

@SuppressWarnings("ALL")
public class MatchActivity extends AppCompatActivity {

    /**
     * Day, month and year labels of the edit dialog. alertEditMatch binds them each time it opens
     * and dpickerListener rewrites them after a pick, so they hold nothing useful before the edit
     * dialog has been opened once.
     */
    TextView mese;
    TextView anno = null;
    TextView giorno;
    /**
     * City field of the edit dialog, bound in alertEditMatch; its text is copied into currentMatch
     * only when the dialog's confirm button is pressed, not when it is cancelled.
     */
    EditText editCity;
    /**
     * Spinner adapter over labelsTitolari; createUiElementsIndividuals rebuilds it only when it
     * also rebuilds those labels.
     */
    ArrayAdapter<String> dataAdapter;
    /**
     * Shirt number field of the new-player form; insertNewPlayer rejects it when empty or a single
     * space, and when the number already belongs to a player of the team.
     */
    private EditText editShirtNumber;
    /**
     * Date handed to the date picker. loadMatchFromDB fills these from the stored match time,
     * falling back to today, and onDateSet overwrites them after a pick; onCreateDialog passes
     * month_x minus one as the picker month.
     */
    int year_x,month_x,day_x;   //per il calendario
    /**
     * The date picker is opened with id 0 in showDialog and recognised by that same value in
     * onCreateDialog.
     */
    static final int DIALOG_ID=0;

    /**
     * Roster list of the all-players fragment; popolaRoster attaches rosterAdapter to it only
     * while that fragment is the loaded one.
     */
    ListView listaAllPlayers;
    /**
     * Ball icons of the edit dialog; the one at full alpha marks the side that will serve once the
     * dialog is confirmed, the dimmed one the other side.
     */
    ImageView serveHome, serveAway;
    /**
     * Serve indicator icons
     */
    ImageView batteHomeIcon, batteAwayIcon;

    /**
     * List of the players already chosen for this match, bound by loadMatchesPlayers to
     * matchesPlayersAdapter.
     */
    ListView listaPlayersTeam;

    GridLayout favorites_grid;

    /**
     * Each loadFragment call creates a fresh instance of the fragment it shows and keeps it in one
     * of these fields; createUiElementsScout reads fragmentScout's view to find the point buttons.
     */
    AllPlayersFragment fragmentAllPlayers;
    MatchesPlayersFragment fragmentMatchesPlayers;
    ManagePlayerFragment newPlayerFragment;

    ServeFragment fragmentServe;
    ScoutNormalFragment fragmentScout;
    AnalysisPreviewFragment fragmentAnalisi;
    IndividualsFragment fragmentIndividual;
    StartActionFragment fragmentStartAction;

    /**
     * Button on the end-match overlay that asks for confirmation and then closes the match through
     * confirmAndEndMatch.
     */
    Button fineIncontro;
    /**
     * The six away setter buttons of the edit dialog, bound in alertEditMatch;
     * changeSetterInLayoutAway paints the chosen one yellow and the others in the light colour.
     */
    Button awaySetter1;
    Button awaySetter2;
    Button awaySetter3;
    Button awaySetter4;
    Button awaySetter5;
    Button awaySetter6;

    /**
     * Heading of the individuals fragment; createUiElementsIndividuals fills it with the last
     * skill's description and colours it by the outcome for the scouted side.
     */
    TextView choosePlayerText;

    /**
     * Home counterparts of the away setter buttons, handled by changeSetterHomeListener and
     * repainted by changeSetterInLayoutHome.
     */
    Button homeSetter1;
    Button homeSetter2;
    Button homeSetter3;
    Button homeSetter4;
    Button homeSetter5;
    Button homeSetter6;

    TextView toolbarTitle;
    TextView toolbarSetter; //il setter HOME in campo
    TextView toolbarSetterAway; //il setter AWAY in campo

    /**
     * Rally score of the current set, written by aggiornaPunteggio; the aggregate views hold the
     * number of sets each side has won.
     */
    TextView toolbarRisHome;
    TextView toolbarRisAway;
    TextView toolbarRisAggregateHome;
    TextView toolbarRisAggregateAway;

    ScrollView scrollContainer;

    /**
     * Set and rotation filter rows of the analysis screen; the set filter goes with the player and
     * set tables and the rotation filter with the rotation table.
     */
    private LinearLayout rotazioniSpinner;
    private LinearLayout setSpinner;


    /**
     * Recreated on every loadFragment call; the transaction is committed at the end of that call
     * and not reused afterwards.
     */
    protected FragmentManager fragmentManager;
    protected FragmentTransaction fragmentTransaction;
    /**
     * Builder created in initValues with this activity as context.
     */
    protected AlertDialog.Builder alertDialogRisultato;
    /**
     * Dialog shown at the end of a set by showAlertEndSet; it cannot be cancelled, so it closes
     * only through its confirm or undo buttons.
     */
    protected Dialog newPanel;

    /**
     * Area holding the undo button; loadFragment shows it for the serve, scout and start-action
     * screens and hides it for the player lists, individuals and analysis screens.
     */
    protected LinearLayout undoScoutArea;
    /**
     * Overlay shown once a match is decided; while it is visible canScoutAction is false, so
     * scouting buttons are ignored.
     */
    FrameLayout endMatchLayer = null;

    ImageButton analysisBtn;
    private ImageButton menu;
    ImageButton pencil;

    /**
     * undoBtn is the normal undo; undoBtnEnd sits on the end-match overlay and also hides the
     * overlay and re-enables scouting when it undoes.
     */
    Button undoBtn;
    Button undoBtnEnd;
    /**
     * Looked up from the scout fragment's view in createUiElementsScout; aggiornaStatoPulsanti
     * checks each for null because they exist only after that fragment has been shown.
     */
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

    /**
     * Roster of the scouted team as read by getPlayersListFromTeam; clearPlayerObjects empties it
     * and loadRoster reloads it when it is empty.
     */
    ArrayList<TeamPlayerType> giocatori;

    EditText editChampionship = null;

    PrintServices printServ;

    /**
     * Localised serve and reception texts loaded in initValues; printCodeOnScreen compares its
     * label argument with BATTUTA, and getDescriptionLastSkill returns BATTUTA for serve codes.
     */
    private String RICEZIONE;
    private String BATTUTA;
    protected CoordinatorLayout coordinatorLayout;

    /**
     * Text line showing the last scouted code; printCodeOnScreen writes it and the serve and
     * individuals screens clear it.
     */
    TextView codeText;

    /**
     * Score labels of the edit dialog, showing modResultHome and modResultAway as the plus and
     * minus buttons change them.
     */
    TextView casa;
    TextView ospite;
    private TextView codePlayer;

    /**
     * Team names, set in onCreate from the stored match after initValues has run. Only tA has an
     * initial value, so tH is null before onCreate reaches that point.
     */
    String tH, tA = ""; //i nomi delle 2 squadre
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    String codeAwayTeam;

    String idAwayTeam;
    String idHomeTeam;

    /**
     * True when the home side is scouted; it selects the side for TabellinoType, for the
     * EssentialTools opponent counts and for the team statistics in loadData.
     */
    boolean isHomeAway = true;

    private LinearLayout allPlayers;
    private LinearLayout allRotats;
    private LinearLayout allSets;
    private Button analisiPerGiocatore;
    private Button analisiPerRotazione;
    private Button analisiPerSet;

    /*
     * Div in modalita' visualizza analisi (relativi al set selezionato)
     */
    private LinearLayout rotazioniDiv;
    private LinearLayout setDiv;
    private LinearLayout giocatoriDiv;

    /*
     * Cambia ruolo nella sezione statistiche
     */
    private Button ruolo;
    private EditText textViewFirstname;
    private EditText textViewLastname;

    GiocatoreAdapter matchesPlayersAdapter;
    /**
     * SERVE code built by addServe and completed by finalizeServe, which stamps the player and
     * time on it and appends it to the code list.
     */
    MatchCodeType serveCode;
    /**
     * Per-set statistics of the analysed side, set by loadData and read again by printSetToShare,
     * so the share image uses the values of the last analysis load.
     */
    TeamSet1 ts1;
    TeamSet2 ts2;
    TeamSet3 ts3;
    TeamSet4 ts4;
    TeamSet5 ts5;
    List list = null;
    /**
     * Set rows of this match; loadMatchFromDB recreates it from storage on every call, so rows
     * held only in memory are replaced there.
     */
    SetList listaSet;
    /**
     * Player statistics from the last analysis load; printPlayersToShare draws its rows from this
     * list.
     */
    List<Player> listaPl;
    TeamStatistics statisticheTeam;

    /**
     * Label caches for the three player lists; each screen rebuilds its list only when its cache
     * is null or addedSomePlayers is true.
     */
    ArrayList<String> labelsTitolari, labelsAll, labelsMatches;
    GiocatoreAdapter rosterAdapter;
    String skill;

    //boolean che indica se il punteggio e' stato modificato manualmente nell'editMatch
    boolean isChangedResult, isChangedSituation = false; //variabili flag per le eventuali modifiche della situazione di gioco
    /*
     * Indica se il set corrente deve ancora essere aggiunto alla lista dei set
     */
    boolean isStartSet = true; //variabile per sapere se si è ad inizio set
    /**
     * Raised when the end of a set is confirmed; endSetCode clears it again after appending the
     * END_SET code.
     */
    boolean isEndSet = false;
    /*
     * Indica se una delle squadre ha vinto il set corrente
     */
    boolean someoneWins = false;
    boolean undoPressed = false;

    /**
     * Players registered for this match and team. It stays null until a screen or menu action
     * loads it with new Matches_PlayersList(idMat, codeMyTeam).
     */
    Matches_PlayersList titolari = null;

    TextView listPlayerTextAll;
    TextView listPlayerTextMatch;
    TextView rotazioniTxt;
    TextView setSelezionato;

    MatchType currentMatch = null;
    /*
     * MatchCodeType e lista codici correnti (ultimo codice e tutti i codici del match attuale)
     */
    MatchCodeType currentCode = new MatchCodeType();
    MatchCodeList listaCodici = new MatchCodeList();
    /**
     * Code returned by the last undoLastPoint call, treated as the new end of the code list.
     */
    MatchCodeType newLastCode = null;

    CheckBox checkall;
    CheckBox checkallRoster;

    /**
     * setToAnalyze is 0 for all sets or a set number from 1 to 5; rotationFilter is -1 for all
     * rotations or 0 to 5. The filter dialogs store both in preferences and createUiAnalysis
     * restores them.
     */
    private int setToAnalyze = 0;
    private int rotationFilter = -1;
    /**
     * Rows for the set, player and rotation tables; loadData appends to them, and refreshAnalysis
     * and createUiAnalysis replace them with empty lists before a rebuild.
     */
    private ArrayList<Analisi> rotazEl = new ArrayList<>();
    private ArrayList<Analisi> playersEl = new ArrayList<>();
    private ArrayList<Analisi> analisiEl = new ArrayList<>();

    /**
     * This is the set target. checkDoppioVantaggio and checkPointToWin raise it during deuce.
     * Set to "primiSet" or "ultimoSet" each time a set's serve choice is built, so it always
     * matches the set about to start.
     */
    int POINT_TO_WIN=0;
    /**
     * POINT_TO_WIN_LAST_SET comes from "ultimoSet" (default 15). SET_TO_WIN is derived from
     * PLAYABLE_SETS ("numeroSet", default 5) by EssentialTools.setToVictory in initValues.
     */
    int POINT_TO_WIN_LAST_SET=0;
    int SET_TO_WIN=0;
    int PLAYABLE_SETS=0;
    /**
     * Together with inBattuta, this decides where back leads from the analysis fragment.
     */
    //se attivo, dopo l'animazione del punteggio viene ricaricato il fragment di start action
    boolean RILEVAZIONE_ADV =false;
    /**
     * When true, each code for the scouted side opens the individuals fragment so a player can be
     * chosen before the code is finalized; opponent and generic codes still finalize at once.
     */
    boolean COLPI_INDIVIDUALI = false;

    /**
     * Number of sets that have statistics, taken from TabellinoType; with all sets selected
     * loadData and printSetToShare make one row per set up to this count.
     */
    int totSetsAvailable=1;

    int tempSetter; //variabile per tenere il setter in temp
    //setter temporaneo lato ospite, azzerato all'annullamento dell'editMatch
    int tempSetterAway = 0; //variabile per tenere il setter away in temp

    //variabile stringa utilizzata per nascondere il valore originale del "staBattendo" fin tanto
    //che non preme "ok" nell'editMatch
    String staBattendoTemp = "";
    //variabile temporanea utilizzata quando richiamo l'editMatch per salvare il progresso manuale delle statistiche
    //se l' utente conferma dell'editMatch, essa verra' poi assegnato alla
    //variabile ufficiale "inBattuta"
    boolean inBattutaMod = true;

    /**
     * When true, finalizeAddPoint appends no "p" code and doIndividualAndFinalize finalizes
     * without the player grid; finalizeAddPoint sets it back to false at its end.
     */
    boolean continueAction = false;
    /**
     * Side letter of the other team, "a" when the home side is scouted and "*" otherwise, set in
     * initValues together with scoutedTeam.
     */
    String hvOpponent = "";
    boolean genericTeam = false;
    /**
     * Cleared while the end-match overlay is shown; addPoint, addServiceCode, undo, the edit
     * pencil, the analysis button and openMenu do nothing while it is false.
     */
    boolean canScoutAction = true;

    /*
     * Squadra in battuta ("*" casa, "a" ospite)
     */
    String staBattendo = "";

    /**
     * Set by continuaRilevazioneMatch. Once set, createUiElementsServe no longer asks for a manual
     * serve choice at the set numbered PLAYABLE_SETS.
     */
    boolean continueScoutClicked = false;

    String previousServe = "";

    /**
     * Team id of the side that serves first in the set being started, copied from the intent's
     * home or away id.
     */
    String idServeTeam = null; //l'id della squadra battente
    /**
     * Set under way, 0 before the first serve choice. choiceTeamAndStart increments it and
     * loadMatchFromDB restores it from the set number of the last stored code.
     */
    int currentSet = 0;
    int setToStart = 1;
    /**
     * Rally points of the current set, restored by loadMatchFromDB from the last code, incremented
     * by addPoint and overwritten by a confirmed manual edit.
     */
    int currentPointHome = 0;
    int currentPointAway;
    /**
     * Sets won by each side; AggiornaSetVinti recounts them from the ended set rows, and the
     * set-win checks increment them.
     */
    int partialScoreHome = 0;
    int partialScoreAway;

    //variabili per gestire l'incremento o l'abbassamento del punteggio
    int modResultHome, modResultAway;

    /**
     * Id of the fragment on screen, -1 before the first one. loadFragment returns without doing
     * anything when asked for this same id, so it never reloads the current screen.
     */
    int fragmentLoaded = -1;

    /**
     * Position 1 to 6, as set by the setter buttons.
     * Starts at 0, so the home dialog first opens with index -1 and no item checked.
     */
    int setterPositionHome; //la posizione del setter in campo del setter HOME.
    /**
     * Home starts at 0 and away at 1 here, but loadMatchFromDB sets both to 1 when no codes exist
     * and to the last code's zones otherwise.
     */
    int setterPositionAway = 1; //la posizione del setter in campo del setter AWAY.

    /**
     * Setter labels of the serve fragment, updated by setPalleggiatoreHome and
     * setPalleggiatoreAway.
     */
    TextView setterPosHome;
    TextView setterPosAway;

    Button homeTeamServes;
    Button awayTeamServes;
    /**
     * inBattuta is true when the scouted side holds serve; detectAndsetSituation derives it from a
     * code's team letter. inServe is true from addServe until finalizeServe ends.
     */
    boolean inBattuta = true;
    boolean inServe = false;

    /**
     * Index of the role shown on the new player's role button
     */
    int globalRole = 0;


    //rappresenta il risultato temporaneo della data in milli dall'output del DataPickerDialog
    long editedMatchTime = 0;

    /**
     * 0 while play continues, 1 when the last playable set has ended, 2 when a side has enough
     * sets but sets remain, as returned by detectSituation.
     */
    int whichSituation = 0;
    ImageView bannerBigEndMatch;


    /**
     * Match time passed in the intent; only createMatch reads it, when a new match row is saved.
     */
    long dataIncontro = 0;
    String cityMatch = null;
    /*
     * Squadra analizzata ("*" casa, "a" ospite)
     */
    String scoutedTeam = null; //la squadra su cui vado a fare lo scout
    String championship = null;


    /**
     * Cleared once a confirmed undo removes the code that opened a set.
     */
    boolean toPrintCode = true;
    /**
     * Set to false as soon as loadMatchFromDB finds stored codes; undoing an END_SET hides the
     * end-match overlay only when it is false.
     */
    boolean isFirstTime = true;
    /**
     * True for the opponent point, opponent error and generic error buttons in addPoint;
     * doIndividualAndFinalize finalizes such codes without the player choice.
     */
    boolean isOpponentCode = false;
    String codeHomeTeam = null;

    /**
     * codeMyTeam is the scouted side's team code; codeOtherTeam is built from the other side's
     * name in initValues, three letters or two for short names.
     */
    String codeMyTeam = "";
    String codeOtherTeam = "";

    /**
     * Shirt number of the player credited with the current code as text, or "$$" when no player is
     * recorded.
     */
    String actualPlayerScored = "$$";

    /**
     * Name of the scouted team, used as title on the player screens.
     */
    String laMiaSquadra = "";


    /**
     * Writes the picked date into the fields and labels and recomputes editedMatchTime from
     * "dd/MM/yyyy". DatePicker months start at 0, so a picked month 2 is shown and parsed as 3.
     */
    private DatePickerDialog.OnDateSetListener dpickerListener = new DatePickerDialog.OnDateSetListener(){

        @Override
        public void onDateSet(DatePicker datePicker, int year_x, int month_x, int day_x) {

            MatchActivity.this.year_x = year_x;
            MatchActivity.this.month_x = month_x;
            MatchActivity.this.day_x = day_x;

            giorno.setText(String.valueOf(day_x));
            mese.setText(String.valueOf(month_x+1));
            anno.setText(String.valueOf(year_x));

            /*****AGGIORNO ANCHE TIME**************/
            String chosenDate = String.valueOf(day_x) + "/"
                    + String.valueOf(month_x + 1) + "/"
                    + String.valueOf(year_x);
            editedMatchTime = DateUtils.DateStringToLong(chosenDate,"dd/MM/yyyy");
        }
    };

    protected BarChart mChart;

    private int sdk;

    /**
     * Side chosen to serve first in the set being started ("*" or "a"); addServe copies it into
     * the SERVE code and into staBattendo.
     */
    String lastServed = "";

    /*
     * Squadra che ha segnato l'ultimo punto ("*" casa, "a" ospite)
     */
    String whoScores = "";
    //ultimo valore H/V scelto nell'editMatch
    String lastHVFromAlert = "*";

    //boolean "temporanei" usati per il controllo dei cambiamenti di assetto statistico e risul. in setEdit
    boolean isChangedSetter = false;

    /*
     * Setter temporaneo nelle modifiche degli Edit del MatchActivity
     */
    int setterModHome;
    /**
     * Setter positions chosen in the edit dialog; confirm copies them into setterPositionHome and
     * setterPositionAway only when isChangedSetter is set.
     */
    int setterModAway;

    /**
     * Message of the exit dialog, chosen in initValues by whether the match carries an edit id
     * above 0.
     */
    String msgToshow = "";

    /**
     * Id of the match row; initValues takes it from the "idMatch" extra or from createMatch, and
     * replaces it after currentMatch.editMatch().
     */
    int idMat; //l'id dell'incontro di gioco attualmente aperto.

    /**
     * Shirt numbers appended while the roster and individuals labels are built; clearPlayerObjects
     * empties it.
     */
    ArrayList<Integer> playersId = new ArrayList<>();
    /**
     * giocatoreList backs the match players screen and tuttiList the full roster screen; the
     * adapters and the confirm buttons read the selection state of these objects.
     */
    ArrayList<Giocatore> giocatoreList = new ArrayList<Giocatore>();
    ArrayList<Giocatore> tuttiList = new ArrayList<Giocatore>();

    /**
     * Forces the next list screen to rebuild its labels and rows; popolaRoster, loadMatchesPlayers
     * and createUiElementsIndividuals reset it after rebuilding.
     */
    boolean addedSomePlayers = false;

    boolean addingPlayer = false;

    /**
     * Set by loadMatchFromDB when codes exist and a roster is in memory; the roster confirm then
     * leads to the match players screen, and loadRoster starts its counter at 0.
     */
    boolean postAddingPlayer = false;

    /**
     * Chooses the add button on the match players screen: true opens the full roster, false the
     * new-player form. It starts true.
     */
    boolean ciSonoAltriPlayersInRosa = true;

    /**
     * Per-rotation statistics from TabellinoType; loadData and printRotationsToShare read six
     * arrays of at least nine values each.
     */
    ArrayList<int[]> listaStatRot;

    int currentRuolo=0;

    /*
     * Ultima analisi scelta (1 = giocatore, 2 = set, 3 = rotazione)
     */
    private int lastAnalysis = 1;

    /**
     * Opponent points and errors per rotation (six) and per set (five), plus the balance of each
     * rotation; loadData fills them and lanciaTabellino passes the opponent arrays to the
     * printout.
     */
    private int[] rotationOpponentPoints = new int [6];
    private int[] rotationOpponentErrors = new int [6];
    private int[] setOpponentPoints = new int [5];
    private int[] setOpponentErrors = new int [5];
    private int[] rotationsWinLost = new int [6];
    private int myGenericErrors=0;
    private int myGenericPoints=0;

    /**
     * Shared by the three analysis tab buttons; switchAnalisi tells them apart by view id.
     */
    View.OnClickListener switchTraAnalisi = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switchAnalisi(view);
        }
    };

    /**
     * Counts layout callbacks of the individuals scroller; createUiElementsIndividuals resets it
     * before registering the listener.
     */
    int countScroll = 0;

    // scelta della posizione del setter AWAY
    View.OnClickListener changeSetterAwayListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The flag makes the edit dialog's confirm copy both setterModHome and setterModAway,
            // even when only one side was touched. An unknown view id leaves setterModAway as it
            // was and only repaints it.
            isChangedSetter = true;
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
            // Same pattern as the away listener: the button id picks position 1 to 6 for the home
            // setter and the six buttons are repainted.
            isChangedSetter = true;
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
            // Any press marks result and situation as changed, even when the value sits at a bound
            // and stays. Scores stay within 0 and POINT_TO_WIN, so with a target of 25 a plus at
            // 25 keeps 25. lastHVFromAlert keeps the side touched last, and the confirm credits
            // the manual code to that side.
            isChangedResult = true;
            isChangedSituation = true;
            switch (view.getId()) {
                case R.id.minusAway:
                    if (modResultAway > 0) {
                        modResultAway--;
                    }
                    ospite.setText(String.valueOf(modResultAway));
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



        // Preferences are bound before initValues, which reads the scouting options and the set
        // targets from them.
        super.onCreate(savedInstanceState);
        EssentialTools.logga("( MatchActivity ) - ONCREATE ACTIVITY");
        // The Facebook SDK is initialised here, before finalizeSharing can build a share dialog.
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();

        setContentView(R.layout.fragment_container);


        menu = (ImageButton) findViewById(R.id.menuToggle);
        pencil = (ImageButton) findViewById(R.id.pencil);
        // Devices under 7 inches get the smaller toolbar icons.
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
                if(canScoutAction) alertEditMatch();
            }
        });

        endMatchLayer =  (FrameLayout) findViewById(R.id.endMatchLayer);

        undoScoutArea =  (LinearLayout) findViewById(R.id.undoScoutArea);

        analysisBtn = (ImageButton) findViewById(R.id.analysisBtn);
        analysisBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(canScoutAction) loadFragment(VariabiliDiProgetto.FRAGMENT_ANALISI);
            }
        });

        // Undo from the end-match overlay hides the overlay and reopens scouting around the
        // removal of the last code.
        undoBtnEnd = (Button) findViewById(R.id.undoBtnEnd);
        undoBtnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                if(canScoutAction) fireUndoButton();
            }
        });

        codeText = (TextView) findViewById(R.id.codeText);

        // initValues needs the toolbar views found above, since it sets their typefaces, and it
        // loads currentMatch, which the following lines read.
        initValues();
        // The stored match overrides the city and championship extras, and editedMatchTime starts
        // from the stored time, so an unchanged date keeps its value when the edit dialog is
        // confirmed.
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
        // State is rebuilt from storage on every resume and the fragment is chosen from that
        // state, so returning from another screen shows the stored position of the match.
        loadMatchFromDB();
        int fragmentToLoad = detectFragmentToLoad();
        loadFragment(fragmentToLoad);

        // With individual shots on, every screen but the full roster checks that match players
        // exist, reloading them when empty, and offers to fill the team when there are none.
        if((COLPI_INDIVIDUALI)&&(fragmentLoaded != VariabiliDiProgetto.FRAGMENT_ALL_PLAYERS)) {
            if(titolari == null || titolari.getSize() < 1) {
                titolari = new Matches_PlayersList(idMat, codeMyTeam);
                if(titolari.getSize() < 1) {
                    alertInfoEmptyPlayers();
                }
            }
        }

        // The end-of-match overlay is evaluated only when the scout fragment is the one chosen.
        whichSituation = 0;
        if(fragmentToLoad==VariabiliDiProgetto.FRAGMENT_SCOUT) {
            whichSituation = detectSituation();
        }

        if(fragmentToLoad==VariabiliDiProgetto.FRAGMENT_MATCHES_PLAYERS) {
            undoBtn.setVisibility(View.GONE);
            codeText.setText("");
        }
    }


    /**
     * With no codes undo returns to the serve choice and hides itself. Otherwise a code is removed
     * only while a scouting screen is shown, so undo from list or analysis screens leaves the
     * codes alone.
     */
    public void fireUndoButton(){
        EssentialTools.logga("( MatchActivity ) - UNDO dell'ultimo codice");

        if(listaCodici.getSize() < 1){
            loadFragment(VariabiliDiProgetto.FRAGMENT_SERVE);
            undoBtn.setVisibility(View.GONE);
        } else{
            // l'undo del codice vale solo per questi fragment
            if(fragmentLoaded == VariabiliDiProgetto.FRAGMENT_SCOUT || fragmentLoaded == VariabiliDiProgetto.FRAGMENT_SERVE || fragmentLoaded == 6 || fragmentLoaded == 7
                    || fragmentLoaded == VariabiliDiProgetto.FRAGMENT_START_ACTION){
                undoCode();
            }
        }

        // Set even when the call removed nothing.
        undoPressed = true;
    }

    /**
     * Function for update matchCode and current set
     */
    public void loadMatchFromDB()
    {
        // Every call reloads set rows and codes for idMat and derives live state from the last
        // code: its set number becomes currentSet, its scores the rally score, its zones the
        // setter positions and its player the current player. For example a last code in set 3 at
        // 12-10 with zones 4 and 2 gives currentSet 3, a 12-10 score and setters P4 and P2.
        EssentialTools.logga("( MatchActivity ) - Load Match from DB");

        if (fragmentLoaded == VariabiliDiProgetto.FRAGMENT_SCOUT)
            endMatchLayer.setVisibility(View.GONE);

        /**
         * initialize array for match code and set
         */
        listaSet = new SetList(idMat);
        /**
         * Verify if match started and if exist some code
         */
        listaCodici.loadMatchCode(idMat, 0);

        if (listaCodici.getSize() > 0)
        {
            // A roster already in memory while codes exist means players are being added after
            // scouting began.
            if (giocatori != null)
            {
                postAddingPlayer = true;
            }

            isFirstTime = false;

            currentCode = listaCodici.getCode(listaCodici.getSize() - 1);
            currentSet = Integer.parseInt(currentCode.getSetNumber());

            // When there are fewer rows than currentSet, one row for currentSet is created; each
            // call adds at most one.
            if ((listaSet == null) || listaSet.getSize() == 0 || (listaSet.getSize() < currentSet))
            {
                listaSet.addSet(creaSet(currentSet));
            }
            listaSet.getSet(currentSet - 1).setScoreHome(currentCode.getScoreHome());
            listaSet.getSet(currentSet - 1).setScoreAway(currentCode.getScoreAway());

            currentPointHome = currentCode.getScoreHome();
            currentPointAway = currentCode.getScoreAway();

            setterPositionHome = currentCode.getZHome();
            setterPositionAway = currentCode.getZAway();

            // A stored zone of -1 is replaced by the zone of the code before it, or by 1 when
            // there is no earlier code and the lookup throws.
            if (setterPositionHome == -1)
            {
                EssentialTools.logga("( MatchActivity ) - ZHome era -1: applicato Fix");
                try
                {
                    setterPositionHome = listaCodici.getCode(listaCodici.getSize() - 2).getZHome();
                } catch (Exception e)
                {
                    setterPositionHome = 1;
                }
            }
            if (setterPositionAway == -1)
            {
                EssentialTools.logga("( MatchActivity ) - ZAway era -1: applicato Fix");
                try
                {
                    setterPositionAway = listaCodici.getCode(listaCodici.getSize() - 2).getZAway();
                } catch (Exception e)
                {
                    setterPositionAway = 1;
                }
            }

            actualPlayerScored = currentCode.getPlyN();

        } else
        {
            currentCode = null;
            currentSet = 0;
            currentPointHome = 0;
            currentPointAway = 0;
            setterPositionHome = 1;
            setterPositionAway = 1;
            actualPlayerScored = "";
        }

        // Rows beyond currentSet are deleted, so three stored rows with a last code in set 2 lose
        // the third and the rows end at the current set.
        if (currentSet != listaSet.getSize())
        {
            while (listaSet.getSize() > currentSet)
            {
                listaSet.deleteSet(listaSet.getSize() - 1);
            }
        }

        // Trimming leaves no more rows than currentSet, which is 0 without codes, so a non-empty
        // set list means codes were found and currentCode is set. The last set is reopened unless
        // the last code closed it.
        if ((listaSet.getSize() - 1) < 0)
        {
            /**
             * No set to reopen
             */
        } else if (!currentCode.getSkill().equals(VariabiliDiProgetto.END_SET))
        {
            listaSet.getSet(listaSet.getSize() - 1).setEnded(false);
            isStartSet = false;
        }

        // The win flag is cleared, and set counts, toolbar and code line are refreshed only when
        // codes exist.
        someoneWins = false;

        if (listaCodici.getSize() > 0)
        {
            /**
             * Refresh won sets, score and printed codes
             */
            AggiornaSetVinti();
            aggiornaPunteggio(false);
            aggiornaStampaCodici();
        }

        // The stored time is split into day, month and year; an empty or blank string falls back
        // to today's date from Calendar.
        String dataString = DateUtils.LongToDateString(currentMatch.getTime(), "dd/MM/yyyy");
        if (!dataString.equals("") && !dataString.equals(" "))
        {
            String dataIncontro[] = dataString.split("/");
            day_x = Integer.parseInt(dataIncontro[0]);
            month_x = Integer.parseInt(dataIncontro[1]);
            year_x = Integer.parseInt(dataIncontro[2]);
        } else
        {
            Calendar dataOdierna = Calendar.getInstance();
            year_x = dataOdierna.get(Calendar.YEAR);
            month_x = dataOdierna.get(Calendar.MONTH);
            day_x = dataOdierna.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * Function for initialize user value
     */
    public void initValues()
    {
        sdk = Build.VERSION.SDK_INT;

        BATTUTA = getString(R.string.serve);
        RICEZIONE = getString(R.string.reception);

        alertDialogRisultato = new AlertDialog.Builder(this);

        // Team ids, city, championship and date describe a new match; "idMatch" selects an
        // existing one, and without it createMatch saves a new row.
        Intent intent = getIntent();

        if (intent.hasExtra("toScout"))
            scoutedTeam = intent.getStringExtra("toScout");

        genericTeam = intent.getBooleanExtra("genericTeam", false);
        idHomeTeam = intent.getStringExtra("_idHomeTeam"); // idCasa
        idAwayTeam = intent.getStringExtra("_idAwayTeam"); // idTrasferta
        cityMatch = intent.getStringExtra("city");
        championship = intent.getStringExtra("championship");
        dataIncontro = intent.getLongExtra("_dataIncontro", 0);
        /**
         * Create match if not exist
         */
        if (!intent.hasExtra("idMatch"))
            idMat = createMatch();
        else
            idMat = Integer.parseInt(intent.getStringExtra("idMatch"));

        // currentMatch is loaded by id; when it is not flagged as an edit, editMatch() is called
        // and idMat takes the id the match reports afterwards, so later loads and saves use that
        // id.
        currentMatch = new MatchType(idMat);

        if (!currentMatch.isEdit())
        {
            currentMatch.editMatch();
            idMat = currentMatch.get_id();
        }

        // The exit dialog text depends on whether the match carries an edit id above 0.
        if (currentMatch.getEdit_ID_Matches() > 0)
            msgToshow = getString(R.string.jRilevazione_msg22);
        else
            msgToshow = getString(R.string.jRilevazione_msg23);

        /**
         * Take values from Settings
         */
        RILEVAZIONE_ADV = prefs.getBoolean("inizioAzione", false);
        COLPI_INDIVIDUALI = prefs.getBoolean("colpiIndividuali", false);

        // Defaults are 25 points for regular sets and 15 for the last; createUiElementsServe,
        // detectSituation and detectFragmentToLoad reset POINT_TO_WIN from these same preferences.
        POINT_TO_WIN = prefs.getInt("primiSet", 25);
        POINT_TO_WIN_LAST_SET = prefs.getInt("ultimoSet", 15);

        PLAYABLE_SETS = prefs.getInt("numeroSet", 5);

        // Computed once here; changing "numeroSet" afterwards has no effect until the activity is
        // created again.
        SET_TO_WIN = EssentialTools.setToVictory(PLAYABLE_SETS);

        // The screen stays on during scouting; only the exit dialog clears this flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The scouted side is the one with a team code: an empty home code means away is scouted;
        // otherwise home is, even when both codes exist. This replaces any "toScout" extra read
        // above.
        if (currentMatch.getCode_Teams_Home().equals(""))
        {
            scoutedTeam = "a";
            hvOpponent = "*";
            laMiaSquadra = currentMatch.getName_Teams_Away();
        } else if (currentMatch.getCode_Teams_Away().equals(""))
        {
            scoutedTeam = "*";
            hvOpponent = "a";
            laMiaSquadra = currentMatch.getName_Teams_Home();
        } else
        {
            scoutedTeam = "*";
            hvOpponent = "a";
            laMiaSquadra = currentMatch.getName_Teams_Home();
        }

        /**
         * Update Toolbar
         */
        batteHomeIcon = (ImageView) findViewById(R.id.batteHome);
        batteAwayIcon = (ImageView) findViewById(R.id.batteAway);

        // Tapping either serve icon swaps the server, but only while the scout fragment is loaded.
        View.OnClickListener swapTeamServe = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (fragmentLoaded == VariabiliDiProgetto.FRAGMENT_SCOUT)
                    swapService(v);
            }
        };
        batteHomeIcon.setOnClickListener(swapTeamServe);
        batteAwayIcon.setOnClickListener(swapTeamServe);

        // The scouted side's setter and score labels are drawn bold, the other side's normal.
        if (scoutedTeam.equals("*"))
        {
            isHomeAway = true;
            toolbarSetter.setTypeface(Typeface.create("sans-serif-condensed-light", Typeface.BOLD));
            toolbarSetterAway.setTypeface(Typeface.create("sans-serif-condensed-light", Typeface.NORMAL));
            toolbarRisHome.setTypeface(Typeface.create("sans-serif-condensed-light", Typeface.BOLD));
            toolbarRisAway.setTypeface(Typeface.create("sans-serif-condensed-light", Typeface.NORMAL));
        } else
        {
            isHomeAway = false;
            toolbarSetter.setTypeface(Typeface.create("sans-serif-condensed-light", Typeface.NORMAL));
            toolbarSetterAway.setTypeface(Typeface.create("sans-serif-condensed-light", Typeface.BOLD));
            toolbarSetterAway.setTypeface(Typeface.create("sans-serif-condensed-light", Typeface.BOLD));
            toolbarRisAway.setTypeface(Typeface.create("sans-serif-condensed-light", Typeface.BOLD));
            toolbarRisHome.setTypeface(Typeface.create("sans-serif-condensed-light", Typeface.NORMAL));
        }

        /**
         * Instance ArrayList for Player
         */
        giocatori = getPlayersListFromTeam(scoutedTeam);

        // The opponent's label is built from its name: its first three letters, or its first two
        // when the name has two characters or fewer. A name "Alpha" gives "Alp".
        if (scoutedTeam.equals("*"))
        {
            if (currentMatch.getName_Teams_Away().length() > 2)
                codeAwayTeam = currentMatch.getName_Teams_Away().substring(0, 3);
            else
                codeAwayTeam = currentMatch.getName_Teams_Away().substring(0, 2);

            /**
             * Define Code Home & Away
             */
            codeHomeTeam = currentMatch.getCode_Teams_Home();
            codeMyTeam = codeHomeTeam;
            codeOtherTeam = codeAwayTeam;
        } else if (scoutedTeam.equals("a"))
        {
            codeAwayTeam = currentMatch.getCode_Teams_Away();

            if (currentMatch.getName_Teams_Home().length() > 2)
                codeHomeTeam = currentMatch.getName_Teams_Home().substring(0, 3);
            else
                codeHomeTeam = currentMatch.getName_Teams_Home().substring(0, 2);

            codeMyTeam = codeAwayTeam;
            codeOtherTeam = codeHomeTeam;
        }

        // Print service bound to this match id, used by lanciaTabellino.
        printServ = new PrintServices(this,idMat);

        /**
         * Check if use Adversary detection or Team detection
         */
        if (prefs.getBoolean("inizioAzione", false))
        {
            RILEVAZIONE_ADV = true;
        } else
        {
            RILEVAZIONE_ADV = false;
        }

        EssentialTools.logga("( MatchActivity ) - MATCH: " + currentMatch.getName_Teams_Home() + " (" + codeHomeTeam + ") - " + currentMatch.getName_Teams_Away() + " (" + codeAwayTeam + ")");
    }

    /**
     * Function for initialize fragment for scout
     */
    public void createUiElementsScout()
    {
        // Menu and pencil are re-enabled here because the individuals screen disables them.
        menu.setClickable(true);
        pencil.setClickable(true);

        if (fragmentScout != null)
        {
            /**
             * Update Ace and Service Error button
             */
            aceBtn = (Button) fragmentScout.getView().findViewById(R.id.point1);
            servErrorBtn = (Button) fragmentScout.getView().findViewById(R.id.errorBatt);
            recErrorBtn = (Button) fragmentScout.getView().findViewById(R.id.errorRic);

            // Button states depend on who serves, so they are set as soon as the buttons have been
            // found.
            aggiornaStatoPulsanti();
        }
    }

    /**
     * Function for update status of button based on service
     */
    public void aggiornaStatoPulsanti()
    {
        /**
         * Grey out the disabled button
         */
        if (inBattuta)
        {
            // When the scouted side serves, its serve icon is bright, ace and serve error are
            // enabled and reception error is dimmed and disabled; when it receives the reverse
            // holds. Point buttons change only on the scout fragment, icons on any screen.
            if (scoutedTeam.equals("*"))
            {
                batteHomeIcon.setAlpha(1.0f);
                batteAwayIcon.setAlpha(0.25f);
            } else
            {
                batteHomeIcon.setAlpha(0.25f);
                batteAwayIcon.setAlpha(1.0f);
            }

            if (fragmentLoaded == VariabiliDiProgetto.FRAGMENT_SCOUT)
            {
                if (aceBtn != null)
                {
                    aceBtn.setClickable(true);
                    aceBtn.setAlpha(1.0f);
                }
                if (servErrorBtn != null)
                {
                    servErrorBtn.setClickable(true);
                    servErrorBtn.setAlpha(1.0f);
                }
                if (recErrorBtn != null)
                {
                    recErrorBtn.setClickable(false);
                    recErrorBtn.setAlpha(0.1f);
                }
            }
        } else
        {
            /*
             Grey out the disabled button
             */
            if (scoutedTeam.equals("*")) // Se prima siamo in battuta, ora in ricezione
            {
                batteAwayIcon.setAlpha(1.0f);
                batteHomeIcon.setAlpha(0.25f);
            } else
            {
                batteAwayIcon.setAlpha(0.25f);
                batteHomeIcon.setAlpha(1.0f);
            }

            if (fragmentLoaded == VariabiliDiProgetto.FRAGMENT_SCOUT)
            {
                if (aceBtn != null)
                {
                    aceBtn.setClickable(false);
                    aceBtn.setAlpha(0.10f);
                }
                if (servErrorBtn != null)
                {
                    servErrorBtn.setClickable(false);
                    servErrorBtn.setAlpha(0.10f);
                }
                if (recErrorBtn != null)
                {
                    recErrorBtn.setClickable(true);
                    recErrorBtn.setAlpha(1.0f);
                }
            }
        }
    }

    /**
     * Function for update service
     */
    public void swapService(View view)
    {
        // inBattuta and staBattendo are flipped separately, so they must agree beforehand to agree
        // afterwards. The new server is written on currentCode in memory only, then the
        // start-action labels and the buttons are refreshed.
        if (inBattuta)
        {
            inBattuta = false;
            EssentialTools.logga("( MatchActivity ) -Cambio Squadra in battuta: ora \u00e8 " + codeOtherTeam);
        } else
        {
            inBattuta = true;
            EssentialTools.logga("( MatchActivity ) -Cambio Squadra in battuta: ora \u00e8 " + codeMyTeam);
        }

        if (staBattendo.equals("*"))
            staBattendo = "a";
        else
            staBattendo = "*";

        currentCode.setHV(staBattendo);

        createUIElementsStartAction();

        aggiornaStatoPulsanti();
    }

    /**
     * Function for creating user interface for action detecting
     */
    public void createUIElementsStartAction()
    {
        // Refreshes the score, then on the start-action screen writes the serving team's name; the
        // serve icons are dimmed the same way on any screen. The local TextView hides the field of
        // the same name, hence this.inBattuta below.
        aggiornaPunteggio(false);
        TextView inBattuta;

        if (fragmentLoaded == VariabiliDiProgetto.FRAGMENT_START_ACTION)
        {
            ImageView whistle = (ImageView) findViewById(R.id.whistle);
            Animation animation = AnimationUtils.loadAnimation(this,
                    R.anim.pulse);
            whistle.startAnimation(animation);
        }

        inBattuta = (TextView) findViewById(R.id.inizioAzioneChiBatte);

        if (this.inBattuta) // Battiamo Noi
        {
            if (scoutedTeam.equals("*"))
            {
                if (fragmentLoaded == VariabiliDiProgetto.FRAGMENT_START_ACTION)
                    inBattuta.setText(tH);
                batteHomeIcon.setAlpha(1.0f);
                batteAwayIcon.setAlpha(0.25f);
            } else
            {
                if (fragmentLoaded == VariabiliDiProgetto.FRAGMENT_START_ACTION)
                    inBattuta.setText(tA);
                batteHomeIcon.setAlpha(0.25f);
                batteAwayIcon.setAlpha(1.0f);
            }
        } else    // Battono gli altri
        {
            if (scoutedTeam.equals("*"))
            {
                if (fragmentLoaded == VariabiliDiProgetto.FRAGMENT_START_ACTION)
                    inBattuta.setText(tA);
                batteHomeIcon.setAlpha(0.25f);
                batteAwayIcon.setAlpha(1.0f);
            } else
            {
                if (fragmentLoaded == VariabiliDiProgetto.FRAGMENT_START_ACTION)
                    inBattuta.setText(tH);
                batteHomeIcon.setAlpha(1.0f);
                batteAwayIcon.setAlpha(0.25f);
            }
        }
    }

    /**
     * Function for create User Interface for add new Player
     */
    public void createUiElementsNewPlayer()
    {
        // The delete row is hidden because the form only adds players; the pencil stays disabled
        // while the form is shown.
        LinearLayout cancellaGiocatore = (LinearLayout) findViewById(R.id.cancellaGiocatore);
        cancellaGiocatore.setVisibility(View.GONE);
        pencil.setClickable(false);

        fabBackToRoster = (FloatingActionButton) findViewById(R.id.fabBackToRoster);
        fabBackToRoster.setBackgroundTintList(getResources().getColorStateList(R.color.greyDP));
        fabBackToRoster.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                addingPlayer = false;
                invalidateOptionsMenu();
                loadFragment(VariabiliDiProgetto.FRAGMENT_ALL_PLAYERS);
                clearPlayerObjects();
            }
        });
        confermaPlayer = (FloatingActionButton) findViewById(R.id.confermaPlayer);
        confermaPlayer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                insertNewPlayer();
            }
        });

        textViewLastname = (EditText) findViewById(R.id.textViewLastname);
        textViewFirstname = (EditText) findViewById(R.id.textViewNamePl);
        editShirtNumber = (EditText) findViewById(R.id.editShirtNumber);
        codePlayer = (TextView) findViewById(R.id.codePlayer);

        ruolo = ((Button) findViewById(R.id.ruoliBtn));
        // The role button shows the role at globalRole, which keeps its value between openings of
        // the form.
        ruolo.setText(getResources().getStringArray(R.array.lista_ruoli)[globalRole]);
        ruolo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                newPlayerRole();
            }
        });
    }

    /**
     * Checks run in order: last name present and free of characters matched by validationPattern,
     * the same for the first name, a shirt number present, then that number unused in the team.
     * The first failure shows a toast and returns. On success the player is saved with a generated
     * code and the roster screen is shown again.
     */
    public void insertNewPlayer() {
        PlayerList listaAggiornata = new PlayerList(codeMyTeam, 0);
        String firstname = textViewFirstname.getText().toString();
        String lastname = textViewLastname.getText().toString();
        String shirtNumber = editShirtNumber.getText().toString();
        currentRuolo = globalRole;

        Matcher firstnameSpecialChars = EssentialTools.validationPattern.matcher(firstname);
        Matcher lastnameSpecialChars = EssentialTools.validationPattern.matcher(lastname);

        if (lastname.equals("") || lastname.equals(" ")) {
            Toast.makeText(this, getString(R.string.JTeamsPanel_obj12) + " " + "?", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (lastnameSpecialChars.find()) {
                Toast.makeText(getApplicationContext(), getString(R.string.error) + " " + getString(R.string.JTeamsPanel_obj12), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (firstname.equals("") || firstname.equals(" ")) {
            Toast.makeText(this, getString(R.string.JTeamsPanel_obj11) + " ?", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (firstnameSpecialChars.find()) {
                Toast.makeText(this, getString(R.string.error) + " " + getString(R.string.JTeamsPanel_obj11), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (shirtNumber.equals("") || shirtNumber.equals(" ")) {
            Toast.makeText(this, getString(R.string.err_num_gioc), Toast.LENGTH_SHORT).show();
            return;
        }
        if (EssentialTools.shirtNumberExists(Integer.valueOf(shirtNumber), listaAggiornata)) {
            Toast.makeText(this, "Numero maglia esistente", Toast.LENGTH_SHORT).show();
            return;
        }
        String codice = EssentialTools.generateCodePlayer(listaAggiornata, lastname, firstname);
        codePlayer.setText(codice);
        TeamPlayerType player = new TeamPlayerType();
        player.setFirstname(firstname);
        player.setLastname(lastname);
        player.setShirt_number(Integer.parseInt(shirtNumber));
        player.setCode(codice);
        player.setId_teams(Integer.parseInt(EssentialTools.getIdFromCode(this, codeMyTeam)));
        player.setId_roles(currentRuolo);
        player.setNationality(codeMyTeam);
        player.save();
        EssentialTools.logga(player.getFirstname() + " " + player.getLastname() + " : Aggiunto alla lista Players");
        // Caches are cleared and addedSomePlayers set, so the roster screen rebuilds its rows with
        // the new player in them.
        giocatori.clear();
        if (labelsMatches != null)
            labelsMatches.clear();
        playersId.clear();
        giocatoreList.clear();
        labelsMatches = null;
        giocatori = getPlayersListFromTeam(scoutedTeam);
        addedSomePlayers = true;
        addingPlayer = false;
        invalidateOptionsMenu();
        loadFragment(VariabiliDiProgetto.FRAGMENT_ALL_PLAYERS);

    }

    public void loadRoster() {
        TextView title = (TextView) findViewById(R.id.titleAllPlayers);
        // Before the first code this screen selects the match sheet, and there is no way back to
        // the match players list.
        if (listaCodici.getSize() == 0) {
            title.setText(getString(R.string.referto_pl));
        } else {
            title.setText(getString(R.string.other_ply));
        }
        fabBackToTitolari = (FloatingActionButton) findViewById(R.id.fabBackToTitolari);
        fabBackToTitolari.setBackgroundTintList(getResources().getColorStateList(R.color.greyDP));
        if (listaCodici.getSize() == 0) {
            fabBackToTitolari.setVisibility(View.GONE);
        } else {
            fabBackToTitolari.setVisibility(View.VISIBLE);
        }

        fabBackToTitolari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addingPlayer = false;
                clearPlayerObjects();
                loadFragment(VariabiliDiProgetto.FRAGMENT_MATCHES_PLAYERS);
            }
        });
        listPlayerTextAll = (TextView) findViewById(R.id.listPlayerTextAll);
        pencil.setClickable(false);
        toolbarTitle.setText(laMiaSquadra);

        clearPlayerObjects();


        // An empty roster is reloaded once; if the team still has no players, generic players are
        // offered.
        if (giocatori == null || giocatori.size() == 0) {
            giocatori = getPlayersListFromTeam(scoutedTeam);
            if (giocatori == null || giocatori.size() == 0) {
                alertInsertGenerici();
            }
        }
        popolaRoster();

        FloatingActionButton fab_add_player_new = (FloatingActionButton) findViewById(R.id.fabAddPlayerNew);
        fab_add_player_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFragment(VariabiliDiProgetto.FRAGMENT_NEWPLAYER);
            }
        });

        confermaFromList = (FloatingActionButton) findViewById(R.id.confermaAddFromList);
        confermaFromList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Match players are loaded if not yet in memory; each selected roster player is
                // then added to them and the list is saved.
                if (titolari == null) {
                    titolari = new Matches_PlayersList(idMat, codeMyTeam);
                }

                // With fewer than MIN_PLAYERS selected the selection is still added when the match
                // already has players; it is refused only when the match has none.
                if (howManyChecked(tuttiList) < VariabiliDiProgetto.MIN_PLAYERS) {
                    if (titolari == null || titolari.getSize() == 0) {
                        Toast.makeText(getApplicationContext(), getString(R.string.jOptionRegolamentoIndoor_obj4) + " " + "< 2", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < tuttiList.size(); i++) {
                            Giocatore mioP = tuttiList.get(i);
                            if (mioP.isSelected()) {
                                Matches_PlayersType inserito = new Matches_PlayersType();
                                inserito.setLastname(mioP.getLastName());
                                inserito.setFirstname(mioP.getFirstname());
                                inserito.setID_Roles(mioP.getRole());
                                inserito.setShirtNumber(mioP.getShirtNumber());
                                inserito.setCode(mioP.getCodePlayer());
                                inserito.setTeam_Code(codeMyTeam);
                                inserito.setID_Matches(idMat);
                                titolari.addPlayerToList(inserito);
                                addedSomePlayers = true;
                            } else {
                                continue;
                            }
                        }
                        titolari.salvaLista();
                        clearPlayerObjects();
                        // With no codes the serve choice follows; with codes the scout screen, or
                        // the match players screen when players were added after scouting began.
                        if (listaCodici.getSize() == 0) {
                            loadFragment(VariabiliDiProgetto.FRAGMENT_SERVE);
                        } else if (!postAddingPlayer) {
                            loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);
                        } else {
                            loadFragment(VariabiliDiProgetto.FRAGMENT_MATCHES_PLAYERS);
                            postAddingPlayer = true;
                        }
                    }

                } else {
                    for (int i = 0; i < tuttiList.size(); i++) {
                        Giocatore mioP = tuttiList.get(i);

                        if (mioP.isSelected()) {
                            Matches_PlayersType inserito = new Matches_PlayersType();
                            inserito.setLastname(mioP.getLastName());
                            inserito.setFirstname(mioP.getFirstname());
                            inserito.setID_Roles(mioP.getRole());
                            inserito.setShirtNumber(mioP.getShirtNumber());
                            inserito.setCode(mioP.getCodePlayer());
                            inserito.setTeam_Code(codeMyTeam);
                            inserito.setID_Matches(idMat);
                            titolari.addPlayerToList(inserito);
                            addedSomePlayers = true;
                        } else {
                            continue;
                        }
                    }
                    titolari.salvaLista();
                    clearPlayerObjects();
                    if (listaCodici.getSize() == 0) {
                        loadFragment(VariabiliDiProgetto.FRAGMENT_SERVE);
                    } else if (!postAddingPlayer) {
                        loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);
                    } else {
                        loadFragment(VariabiliDiProgetto.FRAGMENT_MATCHES_PLAYERS);
                        postAddingPlayer = true;
                    }
                }
            }
        });

        // The select-all box mirrors the selection: checked only when every listed player is
        // selected and at least one is listed.
        checkallRoster = (CheckBox) findViewById(R.id.checkAllRoster);
        int counter = 0;
        for (int i = 0; i < tuttiList.size(); i++) {
            Giocatore mioP = tuttiList.get(i);
            if (mioP.isSelected()) counter++;
        }
        if (counter == 0) {
            checkallRoster.setChecked(false);
        }
        if (counter > 0 && counter < tuttiList.size()) {
            checkallRoster.setChecked(false);
        }
        if (counter > 0 && counter == tuttiList.size()) {
            checkallRoster.setChecked(true);
        }

        checkallRoster.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rosterAdapter.checkAll();
                } else {
                    rosterAdapter.unCheckAll();
                }
                listPlayerTextAll.setText(String.valueOf(countAllPlayers(tuttiList)));
            }
        });

        // After scouting began the listed players start unselected, so the counter starts at 0.
        if (postAddingPlayer)
            listPlayerTextAll.setText("0");
        else
            listPlayerTextAll.setText(String.valueOf(tuttiList.size()));
    }

    /**
     * Rows are rebuilt only when labelsAll is null or players were added. Without match players in
     * memory every team player is listed selected; with match players, only team players not yet
     * in the match are listed, unselected; with an empty match list every team player is listed
     * selected.
     */
    public void popolaRoster() {
        EssentialTools.logga("( MatchActivity ) -Scelta Giocatori: Mostro lista completa giocatori");
        String etichetta;

        if (labelsAll == null || addedSomePlayers) {
            labelsAll = new ArrayList();
            for (int i = 0; i < giocatori.size(); i++) {
                TeamPlayerType giocatoreCorrente = giocatori.get(i);
                etichetta = giocatoreCorrente.getShirt_number() + " " + giocatoreCorrente.getFirstname() + " " + giocatoreCorrente.getLastname();
                labelsAll.add(etichetta);
                playersId.add(giocatoreCorrente.getShirt_number());
                if (titolari == null) {
                    tuttiList.add(new Giocatore(giocatoreCorrente.getLastname(),
                            giocatoreCorrente.getFirstname(),
                            giocatoreCorrente.getShirt_number(),
                            giocatoreCorrente.getId_roles(), // ruolo
                            giocatoreCorrente.getCode(),
                            giocatoreCorrente.getId(),
                            true));
                } else {
                    if (titolari.getSize() > 0) {
                        if (titolari.getPlayerFromList(giocatoreCorrente.getCode()) == null) {
                            tuttiList.add(new Giocatore(giocatoreCorrente.getLastname(),
                                    giocatoreCorrente.getFirstname(),
                                    giocatoreCorrente.getShirt_number(),
                                    giocatoreCorrente.getId_roles(), // ruolo
                                    giocatoreCorrente.getCode(),
                                    giocatoreCorrente.getId(),
                                    false));
                        }
                    } else {
                        tuttiList.add(new Giocatore(giocatoreCorrente.getLastname(),
                                giocatoreCorrente.getFirstname(),
                                giocatoreCorrente.getShirt_number(),
                                giocatoreCorrente.getId_roles(), // ruolo
                                giocatoreCorrente.getCode(),
                                giocatoreCorrente.getId(),
                                true));
                    }
                    addedSomePlayers = false;
                }
            }
        }

        // The adapter is recreated on every call over tuttiList, and attached to the list only
        // while the roster fragment is on screen.
        rosterAdapter = new GiocatoreAdapter(tuttiList, getApplicationContext());

        if (fragmentLoaded == VariabiliDiProgetto.FRAGMENT_ALL_PLAYERS) {
            listaAllPlayers = (ListView) findViewById(R.id.allPlayersList);
            listaAllPlayers.setAdapter(rosterAdapter);
            rosterAdapter.setOnAddPlayer(new AddPlayerListener() {
                @Override
                public void onPlayerAdded(int items) {
                    listPlayerTextAll.setText(String.valueOf(items));
                }
            });
        }

    }

    /**
     * Counts the selected entries; the select-all listeners use it to refresh their counters.
     */
    public int countAllPlayers(ArrayList<Giocatore> players) {
        int counter = 0;
        for (int i = 0; i < players.size(); i++) {
            Giocatore mioP = players.get(i);
            if (mioP.isSelected()) counter++;
        }
        return counter;
    }

    /**
     * Emptying and nulling the caches makes the next list screen rebuild from storage.
     */
    public void clearPlayerObjects() {
        giocatori.clear();
        if (labelsMatches != null) labelsMatches.clear();
        if (labelsAll != null) labelsAll.clear();
        playersId.clear();
        tuttiList.clear();
        giocatoreList.clear();
        labelsAll = null;
        labelsMatches = null;
    }

    public void createUiAnalysis() {
        // Row lists are renewed before loadData appends, so rows of an earlier load are not
        // repeated.
        analisiEl = new ArrayList<>();
        playersEl = new ArrayList<>();
        rotazEl = new ArrayList<>();
        rotazioniSpinner = (LinearLayout) findViewById(R.id.rotazioniSpinner);
        setSpinner = (LinearLayout) findViewById(R.id.setSpinner);
        mChart = (BarChart) findViewById(R.id.chart);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        FloatingActionButton fab_facebook = (FloatingActionButton) findViewById(R.id.facebookShare);
        fab_facebook.setBackgroundTintList(getResources().getColorStateList(R.color.facebookBlue));
        fab_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareOnFacebook(view);
            }
        });

        FloatingActionButton go_back = (FloatingActionButton) findViewById(R.id.backToScout);
        go_back.setVisibility(View.VISIBLE);
        go_back.setBackgroundTintList(getResources().getColorStateList(R.color.greyDP));
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inBattuta && RILEVAZIONE_ADV) {
                    loadFragment(VariabiliDiProgetto.FRAGMENT_START_ACTION);
                } else {
                    loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);
                }

            }
        });

        FloatingActionButton open_pdf = (FloatingActionButton) findViewById(R.id.openPdf);
        open_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // SALVO UNO SCREENSHOT DEL GRAFICO
                if (mChart.getWidth() > 0 && mChart.getHeight() > 0) {
                    Bitmap bmp = mChart.getChartBitmap();
                    EssentialTools.saveBitmap(bmp);
                }
                lanciaTabellino();
            }
        });

        String legenda1 = "" + getString(R.string.tutti);
        String legenda2 = "" + getString(R.string.jOptionRegolamentoIndoor_obj2);
        String legenda3 = "" + getString(R.string.set);
        String legenda4 = "" + getString(R.string.TabbellinoType_descRotat);

        scrollContainer = (ScrollView) findViewById(R.id.scrollContainer);
        GridLayout plyGrid = (GridLayout) findViewById(R.id.plyGrid);
        allPlayers = (LinearLayout) findViewById(R.id.tabellaStatistichePlayers);
        allSets = (LinearLayout) findViewById(R.id.tabellaStatisticheSet);
        allRotats = (LinearLayout) findViewById(R.id.tabellaStatisticheRotazioni);
        analisiPerRotazione = (Button) findViewById(R.id.analisiPerRotazione);
        analisiPerSet = (Button) findViewById(R.id.analisiPerSet);
        analisiPerGiocatore = (Button) findViewById(R.id.analisiPerGiocatore);
        analisiPerSet.setOnClickListener(switchTraAnalisi);
        analisiPerRotazione.setOnClickListener(switchTraAnalisi);
        analisiPerGiocatore.setOnClickListener(switchTraAnalisi);
        setSelezionato = (TextView) findViewById(R.id.setSelezionato);
        rotazioniTxt = (TextView) findViewById(R.id.rotazioniTxt);
        giocatoriDiv = (LinearLayout) findViewById(R.id.giocatoriDiv);
        setDiv = (LinearLayout) findViewById(R.id.setDiv);
        rotazioniDiv = (LinearLayout) findViewById(R.id.rotazioniDiv);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit(); // => valori per sapere come era l'ultima visualizzazione di analisi
        // The last set filter, tab and rotation filter are restored from preferences; a missing
        // tab value reads 0, which switchBetweenAnalysis leaves as the layout shows it.
        setToAnalyze = prefs.getInt("setToAnalyze", 0);
        lastAnalysis = prefs.getInt("lastAnalysis", 0);
        rotationFilter = prefs.getInt("lastRotation", -1);
        if (setToAnalyze == 0) {
            setSelezionato.setText(getString(R.string.all));
        } else {
            setSelezionato.setText(String.valueOf(setToAnalyze));
        }
        if (rotationFilter == -1) {
            rotazioniTxt.setText(getString(R.string.all));
        } else {
            rotazioniTxt.setText(String.valueOf(rotationFilter + 1));
        }

        // A new TabellinoType goes into the shared VariabiliDiProgetto.tab, loaded for this match,
        // set filter and side; it supplies the set count, player list and rotation arrays passed
        // to loadData.
        VariabiliDiProgetto.tab = new TabellinoType(this);
        VariabiliDiProgetto.tab.setIdMatch(idMat);
        VariabiliDiProgetto.tab.setFilterSet(setToAnalyze);
        VariabiliDiProgetto.tab.loadDatiTabellino(isHomeAway);
        MainTabellino tabellinoStat = VariabiliDiProgetto.tab.getTabellinoStat();
        totSetsAvailable = VariabiliDiProgetto.tab.getTotSets();
        listaPl = VariabiliDiProgetto.tab.getPlayerList(isHomeAway);
        listaStatRot = VariabiliDiProgetto.tab.getStatisticheRotazioni();

        loadData(tabellinoStat, totSetsAvailable, listaPl, listaStatRot, rotationFilter, myGenericErrors, myGenericPoints);
        EssentialTools.logga("( MatchActivity ) -  --> Apro Analisi Gara");
        switchBetweenAnalysis(lastAnalysis);
    }

    /**
     * The item index equals the set number, 0 meaning all sets. The choice is stored in
     * preferences and the whole analysis screen is rebuilt.
     */
    public void AlertDialogSetSelection(View v) {
        // setup the alert builder
        CharSequence colors[] = new CharSequence[]{getString(R.string.jPrintPreview_msg10), "1", "2", "3", "4", "5"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.analisi));

        builder.setSingleChoiceItems(colors, setToAnalyze, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // user checked an item
                if (which == 0) {
                    setSelezionato.setText(getString(R.string.jPrintPreview_msg10));
                } else {
                    String txt = getString(R.string.set) + " " + which;
                    setSelezionato.setText(txt);
                }
                setToAnalyze = which;
                prefsEditor.putInt("setToAnalyze", which);
                prefsEditor.commit();

                dialog.dismiss();
                refreshAnalysis();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Item 0 is all rotations, so the stored filter is the index minus one: "All" gives -1 and "1"
     * gives 0. The current filter plus one preselects the item.
     */
    public void AlertDialogRotateSelection(View view) {
        String[] items = {getString(R.string.tutteRot), "1", "2", "3", "4", "5", "6"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.TabbellinoType_descRotat));
        builder.setSingleChoiceItems(items, rotationFilter + 1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rotationFilter = which - 1;
                        prefsEditor.putInt("lastRotation", rotationFilter);
                        prefsEditor.commit();
                        dialog.dismiss();
                        refreshAnalysis();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Selector 1 shows players, 2 sets and 3 rotations; the set filter row goes with the first two
     * and the rotation filter with the third. Any other value changes nothing.
     */
    public void switchBetweenAnalysis(int selector) {
        switch (selector) {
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

    /**
     * Appends rows to allSets, allPlayers and allRotats without clearing them or the row lists.
     * createUiAnalysis renews the row lists before it calls this. rotazioni must be -1 or 0..5, and
     * listRot needs at least six arrays of at least nine ints each.
     */
    public void loadData(MainTabellino mt, int set, List<Player> giocatori,
                         ArrayList<int[]> listRot, int rotazioni, int currentPerson,
                         int rallyResult) {
        // The analysed side's statistics are chosen by isHomeAway.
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
        // Set points add serve, attack and block points; set errors add serve, reception and
        // attack errors and attacks blocked. With all sets one row per set up to totSetsAvailable
        // is added; a number above 5 gives an empty row.
        if (setToAnalyze == 0) {
            for (int i = 1; i <= totSetsAvailable; i++) {
                switch (i) {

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

            // Opponent points and errors per set, sets 1 to 5, are computed only when all sets are
            // shown.
            for (int i = 0; i < 5; i++) {
                setOpponentPoints[i] = EssentialTools.getPointsOpponentInSet(i + 1, currentMatch, isHomeAway);
                setOpponentErrors[i] = EssentialTools.getErrorsOpponentInSet(i + 1, currentMatch, isHomeAway);
            }
        } else {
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

            // With one set chosen only its row is added; a number outside 1 to 5 adds a row of
            // empty values.
            analisiEl.add(new Analisi(String.valueOf(setToAnalyze), puntiSet, erroriSet, serveS, servepS,
                    receptionEs, attackepts, attackeS, blockeS, blockepts));
        }

        // A new adapter is made for each row, and each row view is added to the table layout
        // directly rather than through a list.
        int i = 0;
        while (i < analisiEl.size()) {
            AnalisiAdapter ca = new AnalisiAdapter(analisiEl, getApplicationContext(), false);
            allSets.addView(ca.getView(i, null, allSets));
            i++;
        }

        for (int u = 0; u < giocatori.size(); u++) {
            Player pl = giocatori.get(u);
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

            // Players whose stats come back as "...." are left out of the player table.
            if (!EssentialTools.isPlayerEmptyStats(pl).equals("...."))
            {
                playerName = WordUtils.capitalize(pl.getDisplayName());
                // When the display name is null the row reads the shirt number followed by the
                // word for player.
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

        while (h < playersEl.size()) {
            final AnalisiAdapter ca = new AnalisiAdapter(playersEl, getApplicationContext(), true);
            allPlayers.addView(ca.getView(h, null, allPlayers));
            h++;
        }
        // -1 shows every rotation, otherwise only the selected one
        if (rotazioni == -1) {

            // With all rotations six rows are built from listRot entries 0 to 5, zeros shown as
            // "."; Analisi receives index 7 before index 6, so those two columns take that order.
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

                palla1 = (listRot.get(k)[0] == 0) ? "." : String.valueOf(listRot.get(k)[0]);
                palla2 = (listRot.get(k)[1] == 0) ? "." : String.valueOf(listRot.get(k)[1]);
                palla3 = (listRot.get(k)[2] == 0) ? "." : String.valueOf(listRot.get(k)[2]);
                palla4 = (listRot.get(k)[3] == 0) ? "." : String.valueOf(listRot.get(k)[3]);
                palla5 = (listRot.get(k)[4] == 0) ? "." : String.valueOf(listRot.get(k)[4]);
                palla6 = (listRot.get(k)[5] == 0) ? "." : String.valueOf(listRot.get(k)[5]);
                palla7 = (listRot.get(k)[6] == 0) ? "." : String.valueOf(listRot.get(k)[6]);
                palla8 = (listRot.get(k)[7] == 0) ? "." : String.valueOf(listRot.get(k)[7]);
                palla9 = (listRot.get(k)[8] == 0) ? "." : String.valueOf(listRot.get(k)[8]);

                rotazEl.add(new Analisi(s, palla1, palla2, palla3, palla4, palla5, palla6, palla8, palla7, palla9));

                AnalisiAdapter ca = new AnalisiAdapter(rotazEl, getApplicationContext(), false);
                allRotats.addView(ca.getView(k, null, allRotats));
            }
        } else {
            // A single rotation shows its raw numbers, zeros included, and is added as row 0 of
            // rotazEl.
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

            palla1 = String.valueOf(listRot.get(rotazioni)[0]);
            palla2 = String.valueOf(listRot.get(rotazioni)[1]);
            palla3 = String.valueOf(listRot.get(rotazioni)[2]);
            palla4 = String.valueOf(listRot.get(rotazioni)[3]);
            palla5 = String.valueOf(listRot.get(rotazioni)[4]);
            palla6 = String.valueOf(listRot.get(rotazioni)[5]);
            palla7 = String.valueOf(listRot.get(rotazioni)[6]);
            palla8 = String.valueOf(listRot.get(rotazioni)[7]);
            palla9 = String.valueOf(listRot.get(rotazioni)[8]);

            rotazEl.add(new Analisi(s, palla1, palla2, palla3, palla4, palla5, palla6, palla8, palla7, palla9));


            AnalisiAdapter ca = new AnalisiAdapter(rotazEl, getApplicationContext(), false);

            LinearLayout linlayout = (LinearLayout) findViewById(R.id.tabellaStatisticheRotazioni);
            allRotats = linlayout;

            linlayout.addView(ca.getView(0, null, linlayout));
        }

        // PARTE RELATIVA AI CALCOLI DI RENDIMENTO SULLE ROTAZIONI
        for (int rotation = 1; rotation < 7; rotation++) {
            int sottraiQuesti = EssentialTools.getPointsOpponentInRotation(rotation, currentMatch, isHomeAway) + EssentialTools.getMyGenericErrorPerRotation(currentMatch, isHomeAway, rotation);
            // Balance = index [0] + opponent errors − (index [1] + opponent points + generic
            // errors). For example, 10 + 3 − (4 + 5 + 2) gives 2. Each rotation (1..6) reads
            // listRot entry rotation − 1. All six balances are computed even when only one rotation
            // is displayed.
            rotationsWinLost[rotation - 1] = (listRot.get(rotation - 1)[0]) + EssentialTools.getErrorsOpponentInRotation(rotation, currentMatch, isHomeAway) - (listRot.get(rotation - 1)[1] + sottraiQuesti);
            rotationOpponentPoints[rotation - 1] = EssentialTools.getPointsOpponentInRotation(rotation, currentMatch, isHomeAway);
            rotationOpponentErrors[rotation - 1] = EssentialTools.getErrorsOpponentInRotation(rotation, currentMatch, isHomeAway);
        }

        // The chart gets six bars from the rotation balances computed above.
        EssentialTools.setDataChart(6, 30.0F, rotationsWinLost, mChart, this);
    }

    /**
     * Table views are emptied and row lists replaced, then createUiAnalysis finds the views again
     * and reloads everything from storage with the current filters.
     */
    public void refreshAnalysis() {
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

	public void loadMatchesPlayers() {

		fabBackToScout = (FloatingActionButton)findViewById(R.id.fabBackToScout);

		fabBackToScout.setBackgroundTintList(getResources().getColorStateList(R.color.greyDP));


		fabBackToScout.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Goes back to the serve choice only when the current code is a SERVE and the
				// loaded fragment is not the match players one; otherwise the scout screen opens
				// and state is reloaded from storage.
				if(currentCode.getSkill().equals(VariabiliDiProgetto.SERVE) && fragmentLoaded != VariabiliDiProgetto.FRAGMENT_MATCHES_PLAYERS)
					loadFragment(VariabiliDiProgetto.FRAGMENT_SERVE);
				else {
					loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);
					loadMatchFromDB();
				}

				clearPlayerObjects();
				addingPlayer = false;

			}
		});


		listPlayerTextMatch = (TextView)findViewById(R.id.listPlayerTextMatches);

		toolbarTitle.setText(laMiaSquadra);

		pencil.setClickable(false);

		list = new LinkedList();

		// Match players are loaded on first use and their count is shown.
		if (titolari == null)
			titolari = new Matches_PlayersList(idMat, codeMyTeam);

		listPlayerTextMatch.setText(String.valueOf(titolari.getSize()));

		// Rows are rebuilt from the match players, each marked selected, when the cache is null or
		// players were added.
		if (labelsMatches == null || addedSomePlayers) {

			labelsMatches = new ArrayList<String>();

			for (int i = 0; i < titolari.getSize(); i++) {

				Matches_PlayersType curPlayer = titolari.getPlayerFromList(i);

				String temp = curPlayer.getShirtNumber() + " " + curPlayer.getFirstname() + " " + curPlayer.getLastname();
				labelsMatches.add(temp);
				giocatoreList.add(new Giocatore(curPlayer.getLastname(), curPlayer.getFirstname(), curPlayer.getShirtNumber(), curPlayer.getID_Roles(),
						curPlayer.getCode(), curPlayer.getID(), true));
			}

			addedSomePlayers = false;
		}

		matchesPlayersAdapter = new GiocatoreAdapter(giocatoreList, getApplicationContext());
		matchesPlayersAdapter.setOnAddPlayer(new AddPlayerListener() {
			@Override
			public void onPlayerAdded(int newCount) {
				listPlayerTextMatch.setText(String.valueOf(newCount));
			}
		});
		listaPlayersTeam = (ListView) findViewById(R.id.matchesPlayersList);

		listaPlayersTeam.setAdapter(matchesPlayersAdapter);

		FloatingActionButton addPlayerFromList = (FloatingActionButton) findViewById(R.id.fabAddPlayerFromList);

		// With more players available the button opens the full roster, otherwise the new-player
		// form.
		if(ciSonoAltriPlayersInRosa) {
			addPlayerFromList.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.team));
		}
		else {
			addPlayerFromList.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.add));
		}

		addPlayerFromList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ciSonoAltriPlayersInRosa) {
					loadFragment(VariabiliDiProgetto.FRAGMENT_ALL_PLAYERS);
				}
				else {
					loadFragment(VariabiliDiProgetto.FRAGMENT_NEWPLAYER);
				}
			}
		});

		checkall = (CheckBox)findViewById(R.id.checkAll);

		int checked=0;

		// Unselected entries are removed in place; i steps back after each removal so the entry
		// that shifts into that index is checked next. For example selected, unselected, selected
		// leaves two entries and checked is 2.
		for(int i=0; i<giocatoreList.size(); i++) {

			if(giocatoreList.get(i).isSelected())
				checked++;
			else {
				giocatoreList.remove(i);
				i--;
			}

		}

		if(checked == 0)
			checkall.setChecked(false);
		if(checked > 0 && checked < giocatoreList.size())
			checkall.setChecked(false);
		if(checked > 0 && checked == giocatoreList.size())
			checkall.setChecked(true);

		checkall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if(isChecked)
					matchesPlayersAdapter.checkAll();
				else
					matchesPlayersAdapter.unCheckAll();

				listPlayerTextMatch.setText(String.valueOf(countAllPlayers(giocatoreList)));

			}
		});

		confermaTitolari = (FloatingActionButton) findViewById(R.id.confermaTitolari);
		
		confermaTitolari.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Fewer than MIN_PLAYERS selected shows a toast; otherwise the selection replaces
				// the stored match players and scouting resumes on the scout screen.
				if(howManyChecked(giocatoreList) < VariabiliDiProgetto.MIN_PLAYERS) {
					Toast.makeText(getApplicationContext(), MatchActivity.this.getString(R.string.jOptionRegolamentoIndoor_obj4) + " < 2" , Toast.LENGTH_SHORT).show();
				} else {
					titolari = insertMatchPlayers(giocatoreList);
					
					loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);
					aggiornaPunteggio(false);
					clearPlayerObjects();
				}
			}
		});
	}

	public int howManyChecked(ArrayList<Giocatore> list) {
		
		int flag=0;

		for(int i=0; i<list.size(); i++)
			if(list.get(i).isSelected())
				flag++;
		
		return flag;
	}

	/**
	 * Builds a fresh list for this match and team, clears the stored one and adds every selected
	 * entry of the giocatoreList field, the list the only caller passes. The nickname joins the
	 * first three letters of the last and first names with a dash, shorter names whole:
	 * "Lastname", "Firstname" gives "Las-Fir". The list is saved and addedSomePlayers forces label
	 * rebuilds.
	 */
	public Matches_PlayersList insertMatchPlayers(ArrayList<Giocatore> listOfPlayers) {

		Matches_PlayersList listPlayers = new Matches_PlayersList(idMat, codeMyTeam);		//creo un oggetto
		listPlayers.clearList();

		for (int i = 0; i < giocatoreList.size(); i++) {

			Giocatore curPlayer = giocatoreList.get(i);			
			
			if(curPlayer.isSelected() == true) {
				
				Matches_PlayersType player = new Matches_PlayersType();

				player.setID_Matches(idMat);
				player.setTeam_Code(codeMyTeam);
				player.setCode(curPlayer.getCodePlayer());
				player.setID_Roles(curPlayer.getRole());
				player.setFirstname(curPlayer.getFirstname());
				player.setLastname(curPlayer.getLastName());
				player.setShirtNumber(curPlayer.getShirtNumber());
				
				String name = "", surname = "";						
				
				//LETTURA CASISTICHE NICKNAME E SET NICKNAME
				if(curPlayer.getLastName().length() >= 3)
					name = curPlayer.getLastName().substring(0, 3);
				else name = curPlayer.getLastName().substring(0, curPlayer.getLastName().length());
				
				if(curPlayer.getFirstname().length() >= 3)
					surname = curPlayer.getFirstname().substring(0, 3);
				else surname = curPlayer.getFirstname().substring(0, curPlayer.getFirstname().length());
				
				player.setNickname(name + "-" + surname);

				player.setID(curPlayer.getId());
				
				listPlayers.addPlayerToList(player);
						
			}						
		}		

		listPlayers.salvaLista();

		addedSomePlayers = true;

		return listPlayers;

	}
	
	/**
	 * Prepares the serve choice for the next set; currentSet still counts the sets already
	 * started, since choiceTeamAndStart increments it only when a side is chosen.
	 */
	public void createUiElementsServe() {

		EssentialTools.logga("( MatchActivity ) -  " +
                "---- INIZIO SET N" + (currentSet+1));
		EssentialTools.logga("( MatchActivity ) -  " +
                "---- SET N finisce a " + POINT_TO_WIN);

		LinearLayout l = (LinearLayout) findViewById(R.id.layerConferma);
		LinearLayout l1 = (LinearLayout) findViewById(R.id.layerBattuta);

		TextView homeTeamZ = (TextView) findViewById(R.id.homeTeamZ);
		TextView awayTeamZ = (TextView) findViewById(R.id.awayTeamZ);
		
		homeTeamZ.setText(currentMatch.getName_Teams_Home());
		awayTeamZ.setText(currentMatch.getName_Teams_Away());

		/* ******************************  IMPOSTAZIONE PUNTEGGIO SET  *********************************** */
		codeText.setText(""); // RIPULIAMO IL TEXT NEGLI ALTRI SET

		
		// Both branches give setToStart = currentSet + 1; only the first branch also hides undo.
		if(currentSet == 1 && listaSet.getSize() == 0) {
			
			setToStart = currentSet + 1;
            undoBtn.setVisibility(View.GONE);	//RENDIamO INVISIBILE IL TASTO UNDO FINCHE' NON SI INIZIA LA RILEVAZIONE
			
		} else {
			
			setToStart = currentSet + 1;
		}

		// Sets before the last playable one use the regular target and the last uses the last-set
		// target: with 5 playable sets, sets 1 to 4 go to 25 and set 5 to 15.
		if (setToStart < PLAYABLE_SETS)
			POINT_TO_WIN = prefs.getInt("primiSet", 25);
		else
			POINT_TO_WIN = prefs.getInt("ultimoSet", 15);

		// Undo appears once more than one set has been started.
		if (currentSet > 1) {

            undoBtn.setVisibility(View.VISIBLE);
			undoBtn.setEnabled(true);
			undoBtn.setAlpha(1);
		}

		setterPosHome = (TextView) findViewById(R.id.setterPosHome);
		setterPosAway = (TextView) findViewById(R.id.setterPosAway);

		l.setVisibility(View.GONE);
		l1.setVisibility(View.VISIBLE);

		homeTeamServes = (Button) findViewById(R.id.homeTeamServes);
		homeTeamServes.setText(currentMatch.getName_Teams_Home());

		awayTeamServes = (Button) findViewById(R.id.awayTeamServes);
		awayTeamServes.setText(currentMatch.getName_Teams_Away());

		homeTeamServes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choiceTeamAndStart(true);
			}
		});

		awayTeamServes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choiceTeamAndStart(false);
			}
		});

		// The first set, and the deciding set unless scouting was continued past a decided match,
		// need a manual choice. Otherwise the side that served first in the set just ended
		// receives: if home served first in set 2, away serves set 3 and the home button is dimmed
		// and disabled. No serve found for that set gives home the serve.
		if(setToStart == 1 || (setToStart == PLAYABLE_SETS && !continueScoutClicked)) {

			lastServed = "";
			
			EssentialTools.logga("( MatchActivity ) -  " +
                    "-Set " + setToStart + " - Scelta MANUALE Squadra che batte");
		} else {

			EssentialTools.logga("( MatchActivity ) -  " +
                    "-Set " + setToStart + " - Scelta AUTOMATICA Squadra che batte");

			if (retrievePreviousServeTeam(currentSet).equals("*")) {

				lastServed = "a";

				awayTeamServes.setAlpha(1f);
				homeTeamServes.setAlpha(0.2f);
				homeTeamServes.setClickable(false);

				idServeTeam = idAwayTeam;

			} else {
				homeTeamServes.setAlpha(1f);
				awayTeamServes.setAlpha(0.2f);
				awayTeamServes.setClickable(false);

				idServeTeam = idHomeTeam;

				lastServed = "*";
			}

		}

		/*
		 * Se e' rimasta solo la battuta mettiamo invisibile il pulsante di annulla fondamentale
		 */
		
		if(listaCodici.getSize() == 1 && listaCodici.getCode(listaCodici.getSize()-1).getSkill().equals(VariabiliDiProgetto.SERVE)) {
            // If the only code is the first serve, undo is hidden.
            undoBtn.setVisibility(View.GONE);
		}

		aggiornaPunteggio(false);

	}


	/**
	 * Clears the code line and shows the last skill, red when the outcome hurts the scouted side
	 * (its error or blocked attack, or an opponent point) and blue when it helps (an opponent
	 * error or its own point); any other outcome keeps the layout colour.
	 */
	public void createUiElementsIndividuals() {

		countScroll = 0;

		codeText.setText("");
		choosePlayerText = (TextView) findViewById(R.id.choosePlayerText);

		/*
		 * IL CAMPO CAMBIA COLORE A SECONDA DELL'ESITO DEL FONDAMENTALE
		 * PER LA SQUADRA RILEVATA
		 */

		choosePlayerText.setText(getDescriptionLastSkill(currentCode));

		if ((currentCode.getEffect().equals("=") && currentCode.getHV().equals(scoutedTeam))
				|| (currentCode.getEffect().equals("#") && currentCode.getHV().equals(hvOpponent))
				|| (currentCode.getEffect().equals("/") && currentCode.getHV().equals(scoutedTeam))) {

			choosePlayerText.setBackgroundColor(Color.parseColor("#e42925"));

		} else if ((currentCode.getEffect().equals("=") && currentCode.getHV().equals(hvOpponent))
				|| (currentCode.getEffect().equals("#") && currentCode.getHV().equals(scoutedTeam))) {

			choosePlayerText.setBackgroundColor(Color.parseColor("#0091EB"));

		}

		// Menu and pencil stay disabled until a player is chosen; createUiElementsScout enables
		// them again.
		menu.setClickable(false);
		pencil.setClickable(false);

		if (titolari == null)
			titolari = new Matches_PlayersList(idMat, codeMyTeam);

		// Labels and the spinner adapter are rebuilt only when missing or after players were
		// added.
		if (labelsTitolari == null || addedSomePlayers) {

			/* ********************************  LOGICA SPINNER INDIVIDUALS *********************************** */

			labelsTitolari = new ArrayList<String>();

			for (int i = 0; i < titolari.getSize(); i++) {

				Matches_PlayersType curPlayer = titolari.getPlayerFromList(i);

				String temp = curPlayer.getShirtNumber() + " " + curPlayer.getFirstname() + " "
						+ curPlayer.getLastname();
				labelsTitolari.add(temp);

				playersId.add(curPlayer.getShirtNumber());
			}

			dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                    R.layout.item_spinner_individual_shots, R.id.item, labelsTitolari);

			addedSomePlayers = false;
		}

		ScrollView scroller = (ScrollView) findViewById(R.id.scroller);

		// la griglia dei giocatori si costruisce quando lo scroller ha le sue dimensioni
		scroller.getViewTreeObserver().addOnGlobalLayoutListener ( new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {

				countScroll++;

				// The listener removes itself, below API 16 with the older method, so the grid is
				// built once for each setup.
				if (Build.VERSION.SDK_INT < 16) {
					scroller.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				} else {
					scroller.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}

				int height = scroller.getHeight();
				int width = scroller.getWidth();
				generatePlayerGrid(height, width, scroller);

			}
		});
		
		// Skip finalizes the pending code with no player and returns to the scout screen.
		skipBtn = (Button) findViewById(R.id.skipBtn);
		skipBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				actualPlayerScored = "$$";
				currentCode.setPlyN(actualPlayerScored);
				finalizeAddPoint(currentCode);
				loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);

			}
		});

	}
	
	/**
	 * The grid is reused when the scroller already holds one. Columns start at 2 for up to 8
	 * players, 3 for 9 to 12 and 4 otherwise, then drop while a button minus its 10 px spacing is
	 * under 80 dp. At density 2, 10 players in a 600 px width keep 3 columns of 200 px (190 ≥ 160)
	 * over 4 rows; an 800 px height gives rows of 200 px, so buttons of 190 by 190.
	 */
	public void generatePlayerGrid(int height, int width, ScrollView scroller) {
		
        CustomGrid grid;

		if(scroller.getChildCount() == 0) {
            grid = new CustomGrid(this);
            grid.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            scroller.addView(grid);
		}
		else grid = (CustomGrid) scroller.getChildAt(0);

		int minWidth = (int) (80 * Resources.getSystem().getDisplayMetrics().density);
		int minHeight = (int) (40 * Resources.getSystem().getDisplayMetrics().density);

		int nCol = 4;

		switch(titolari.getSize()) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:

				nCol = 2;

				break;
			case 9:
			case 10:
			case 11:
			case 12:

				nCol = 3;

				break;
		}

		int bw = width/nCol;

		// si riducono le colonne finche' i pulsanti non raggiungono la larghezza minima
		if(bw != 0) {
			// A zero width skips the narrowing loop and leaves the buttons at zero width.
			while (bw-10 < minWidth) {
				nCol--;
				bw = width/nCol;
			}
		}

		int nRow = (int) Math.ceil(titolari.getSize()/(float)nCol);

		// Row height splits the scroller height evenly but is never below 40 dp, so long lists
		// scroll.
		int bh = (int) Math.ceil(height/(float)nRow);

		if(minHeight>bh)
			bh=minHeight;

		grid.setSpacing(10, 10);
		grid.setChildDimension(bw-10, bh-10);

		for (int i=0; i<titolari.getSize(); ++i) {

			final Matches_PlayersType curPlayer = titolari.getPlayerFromList(i);

			String name = "";
			// Label is the last name plus the first initial, or the last name alone when the first
			// name is empty or a single space.
			if(curPlayer.getFirstname().equals("") || curPlayer.getFirstname().equals(" "))
				name = curPlayer.getLastname();
			else name = curPlayer.getLastname() + " " + curPlayer.getFirstname().substring(0, 1) + ".";

			PointButton btn = new PointButton(getApplicationContext());

			btn.setShirtNumber(String.valueOf(curPlayer.getShirtNumber()));
			btn.setNamePlayer(name);

			btn.setAllCaps(false);
			btn.setGravity(Gravity.FILL);

			// Liberos get white text on a green background, others grey text on the regular
			// background; below API 17 setBackgroundDrawable is used.
			if(titolari.getPlayerFromList(i).getID_Roles() == VariabiliDiProgetto.RUOLO_LIBERO) {
				btn.setTextColor(getResources().getColor(R.color.whiteDP));
			}
			else {
				btn.setTextColor(getResources().getColor(R.color.greyDP));
			}
			if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
				if(titolari.getPlayerFromList(i).getID_Roles() == VariabiliDiProgetto.RUOLO_LIBERO) {
					btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.customroundedit_green));
				}
				else {
					btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.customroundedit_individuals));
				}
			}
			else {
				if(titolari.getPlayerFromList(i).getID_Roles() == VariabiliDiProgetto.RUOLO_LIBERO) {
					btn.setBackground(getResources().getDrawable(R.drawable.customroundedit_green));
				}
				else {
					btn.setBackground(getResources().getDrawable(R.drawable.customroundedit_individuals));
				}
			}

			btn.setEllipsize(TextUtils.TruncateAt.END);
			btn.setSingleLine();

			CustomGrid.LayoutParams lp = new
                    CustomGrid.LayoutParams(bw-10, bh-10);

			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The tapped shirt number becomes the credited player. When the last stored
					// code is a SERVE in start-of-action mode the serve is finalized; otherwise
					// the pending code is, and the scout screen opens.
					actualPlayerScored = String.valueOf(curPlayer.getShirtNumber());

					if(listaCodici.getCode(listaCodici.getSize()-1).getSkill().equals("SERVE") && RILEVAZIONE_ADV == true)
						finalizeServe();
					else
						finalizeAddPoint(currentCode);

					loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);

				}
			});

			grid.addView(btn, lp);

		}
	}	
	
	/**
	 * Reads the team by its code, home for "*" and away for anything else, and copies its players
	 * in order.
	 */
	public ArrayList<TeamPlayerType> getPlayersListFromTeam(String team) {
		
		ArrayList<TeamPlayerType> lista = new ArrayList<TeamPlayerType>();
		PlayerList playerListTeam = null;
		
		if(team.equals("*")) {
			
			playerListTeam = new PlayerList(currentMatch.getCode_Teams_Home(), 0);
			
		} else {
			
			playerListTeam = new PlayerList(currentMatch.getCode_Teams_Away(), 0);
			
		}

		for(int i=0; i<playerListTeam.getSize(); i++) {
			lista.add(i, playerListTeam.getPlayerFromList(i));
		}
		
		return lista;
	}

    /**
     * Returns the team letter of the first SERVE code of set setN in list order, or "" when that
     * set has none.
     */
    public String retrievePreviousServeTeam(int setN) {
        for (int i = 0; i < listaCodici.getSize(); ++i) {
            MatchCodeType m = listaCodici.getCode(i);
            if (m.getSkill().equals(VariabiliDiProgetto.SERVE) && Integer.parseInt(m.getSetNumber()) == setN) {
                return m.getHV();
            }
        }
        return "";
    }

    //Inizio servizio
    public void choiceTeamAndStart(boolean both) {
        // true means home serves first; the other button is dimmed and its text turned black. The
        // set counter is then incremented and checkAndCreaSet creates the set row and its SERVE
        // code.
        if (both) {
            //inizia casa
            lastServed = "*";
            homeTeamServes.setAlpha(1);
            awayTeamServes.setTextColor(Color.BLACK);
            awayTeamServes.setAlpha((float) 0.3);
            idServeTeam = idHomeTeam;
        } else {
            //inizia ospite
            lastServed = "a";
            awayTeamServes.setAlpha(1);
            homeTeamServes.setTextColor(Color.BLACK);
            homeTeamServes.setAlpha((float) 0.3);
            idServeTeam = idAwayTeam;
        }
        undoBtn.setVisibility(View.VISIBLE);
        currentSet++;
        checkAndCreaSet();
    }

    /**
     * Resets the target for the current set and raises it for deuce through checkPointToWin, then
     * tests for an ended set: a side at or past the target with a two-point lead. Set 5 of 5 ended
     * 15-13 gives 1; with 3 sets needed, sets at 3-1 after 25-20 in set 4 gives 2. Otherwise menu
     * and pencil are enabled and 0 is returned.
     */
    public int detectSituation() {
        int situation = 0;
        //nessuna azione, calcolo seata attuale
        if (currentSet < PLAYABLE_SETS) {
            POINT_TO_WIN = prefs.getInt("primiSet", 25);
        } else {
            POINT_TO_WIN = prefs.getInt("ultimoSet", 15);
        }
        checkPointToWin();
        boolean setEnded = (((currentPointHome >= POINT_TO_WIN || currentPointAway >= POINT_TO_WIN) && Math.abs(currentPointHome - currentPointAway) >= 2));
        if (currentSet == PLAYABLE_SETS && setEnded) {
            endMatchLayer.setVisibility(View.VISIBLE);
            canScoutAction = false;
            continuaRilevazione.setVisibility(View.GONE);
            pencil.setClickable(false);
            aggiornaPunteggio(true);
            situation = 1;
        } else if (Math.max(partialScoreHome, partialScoreAway) >= SET_TO_WIN && currentSet <= PLAYABLE_SETS && setEnded) {
            //PER RECUPERO SETTA PARTITA
            menu.setClickable(true);
            pencil.setClickable(true);
            endMatchLayer.setVisibility(View.VISIBLE);
            canScoutAction = false;
            continuaRilevazione.setVisibility(View.VISIBLE);
            situation = 2;
        } else {
            menu.setClickable(true);
            pencil.setClickable(true);
        }
        return situation;
    }

    /**
     * Uses the same target and set-end test as detectSituation. With sets present the scout screen
     * stays while the set runs or the match is decided, switching to start action in that mode
     * when the last code is "p" or a SERVE. With no sets match players are reloaded and the serve
     * choice loads. An ended set in an open match leads to the serve choice.
     */
    public int detectFragmentToLoad() {
        int lay = VariabiliDiProgetto.FRAGMENT_SCOUT;
        //nessuna azione, calcolo seata attuale
        if (currentSet < PLAYABLE_SETS) {
            POINT_TO_WIN = prefs.getInt("primiSet", 25);
        } else {
            POINT_TO_WIN = prefs.getInt("ultimoSet", 15);
        }
        checkPointToWin();
        boolean setEnded = (((currentPointHome >= POINT_TO_WIN || currentPointAway >= POINT_TO_WIN) && Math.abs(currentPointHome - currentPointAway) >= 2));
        if ((listaSet.getSize() > 0 && (Math.max(partialScoreHome, partialScoreAway) >= SET_TO_WIN || currentSet > PLAYABLE_SETS || !setEnded))) {
            if (RILEVAZIONE_ADV && (currentCode.getSkill().equals("p") || currentCode.getSkill().equals("SERVE"))) {
                lay = VariabiliDiProgetto.FRAGMENT_START_ACTION;
            }
        } else if (listaSet.getSize() == 0) {
            titolari = new Matches_PlayersList(idMat, codeMyTeam);
            if (titolari == null && COLPI_INDIVIDUALI) {
                lay = VariabiliDiProgetto.FRAGMENT_ALL_PLAYERS;
                undoBtn.setVisibility(View.GONE);
            } else {
                lay = VariabiliDiProgetto.FRAGMENT_SERVE;
            }
        } else {
            lay = VariabiliDiProgetto.FRAGMENT_SERVE;
        }
        return lay;
    }

    /**
     * Names come from EssentialTools lookups by id and fall back to the raw id when a lookup
     * throws; only the scouted side gets a team code, falling back to the id's first two
     * characters. scoutedTeam here comes only from the "toScout" extra. Coach names fall back to
     * empty strings. The match is saved flagged as edit with day number "1" and its new id
     * returned.
     */
    public int createMatch() {
        MatchType matchToSave = new MatchType();
        matchToSave.setID_Seasons(VariabiliDiProgetto.IdSeasonAttiva);
        try {
            matchToSave.setName_Teams_Home(EssentialTools.getTeamNameFromId(this, idHomeTeam));
            if (scoutedTeam.equals("*")) {
                matchToSave.setCode_Teams_Home(EssentialTools.getCodeFromId(this, idHomeTeam));
            }
        } catch (Exception e) {
            matchToSave.setName_Teams_Home(idHomeTeam);
            if (scoutedTeam.equals("*")) {
                matchToSave.setCode_Teams_Home(idHomeTeam.substring(0, 2));
            }
        }
        try {
            matchToSave.setName_Teams_Away(EssentialTools.getTeamNameFromId(this, idAwayTeam));
            if (scoutedTeam.equals("a")) {
                matchToSave.setCode_Teams_Away(EssentialTools.getCodeFromId(this, idAwayTeam));
            }
        } catch (Exception e) {
            matchToSave.setName_Teams_Away(idAwayTeam);
            if (scoutedTeam.equals("a")) {
                matchToSave.setCode_Teams_Away(idAwayTeam.substring(0, 2));
            }
        }
        String[] coach = new String[2];
        try {
            coach = EssentialTools.getCoachFromTeamCode(this, idHomeTeam);
        } catch (Exception e) {
            coach[0] = "";
            coach[1] = "";
        }
        matchToSave.setCoachFirstName_Home(coach[0]);
        matchToSave.setCoachLastName_Home(coach[1]);
        coach = new String[2];
        try {
            coach = EssentialTools.getCoachFromTeamCode(this, idAwayTeam);
        } catch (Exception e) {
            coach[0] = "";
            coach[1] = "";
        }
        matchToSave.setCoachFirstName_Away(coach[0]);
        matchToSave.setCoachLastName_Away(coach[1]);
        if (cityMatch != null) {
            matchToSave.setCity(cityMatch);
        }
        if (championship != null && !championship.equals("") && !championship.equals(" ")) {
            matchToSave.setChampionship(championship.substring(0, 1) + championship.substring(1));
        }
        matchToSave.setTime(dataIncontro);
        matchToSave.setDayNumber("1");
        matchToSave.setEdit(true);
        return matchToSave.save();
    }

    /**
     * Moves the home setter one step in rotation order, 2 to 1, 3 to 2 and so on, 1 to 6; stores
     * and returns the new position. Any other input returns -1 and leaves the field unchanged.
     */
    public int updateSetterHome(int pos) {
        switch (pos) {
            case 1:
                setterPositionHome = 6;
                return 6;
            case 2:
                setterPositionHome = 1;
                return 1;
            case 3:
                setterPositionHome = 2;
                return 2;
            case 4:
                setterPositionHome = 3;
                return 3;
            case 5:
                setterPositionHome = 4;
                return 4;
            case 6:
                setterPositionHome = 5;
                return 5;
            default:
                return -1;
        }
    }

    /**
     * Same rotation step for the away setter: 1 becomes 6 and every other position drops by one.
     */
    public int updateSetterAway(int pos) {
        switch (pos) {
            case 1:
                setterPositionAway = 6;
                return 6;
            case 2:
                setterPositionAway = 1;
                return 1;
            case 3:
                setterPositionAway = 2;
                return 2;
            case 4:
                setterPositionAway = 3;
                return 3;
            case 5:
                setterPositionAway = 4;
                return 4;
            case 6:
                setterPositionAway = 5;
                return 5;
            default:
                return -1;
        }
    }

    /**
     * Builds the SERVE code that opens a set with the current zones, the chosen server and the set
     * number, makes that side the one serving, and finalizes it at once with no player.
     */
    public void addServe() {
        inServe = true;
        serveCode = null;
        serveCode = new MatchCodeType();
        serveCode.setTime(System.currentTimeMillis());
        serveCode.setID_Matches(idMat);
        serveCode.setSkill(VariabiliDiProgetto.SERVE);
        serveCode.setZHome(setterPositionHome);
        serveCode.setZAway(setterPositionAway);
        serveCode.setHV(lastServed);
        staBattendo = lastServed;
        serveCode.setSetNumber(String.valueOf(currentSet));
        doIndividualAndFinalize(serveCode, true);
    }

    /**
     * Appends a serve code with effect "+" for the side serving, copying zones and score from the
     * last code; no score change and no "p" code follow, and the scout screen opens.
     */
    public void addServiceCode(View view) {
        if (!canScoutAction) {
            return;
        }
        MatchCodeType prevCode = listaCodici.getCode(listaCodici.getSize() - 1);
        MatchCodeType serviceCode = new MatchCodeType();
        serviceCode.setID_Matches(idMat);
        serviceCode.setZHome(prevCode.getZHome());
        serviceCode.setZAway(prevCode.getZAway());
        serviceCode.setSetNumber(String.valueOf(currentSet));
        serviceCode.setScoreHome(prevCode.getScoreHome());
        serviceCode.setScoreAway(prevCode.getScoreAway());
        serviceCode.setSkill(VariabiliDiProgetto.Skill_S);
        serviceCode.setBallType("H");
        serviceCode.setEffect("+");
        serviceCode.setPlyN("$$");
        serviceCode.setHV(staBattendo);
        serviceCode.setTime(System.currentTimeMillis());
        listaCodici.addCode(serviceCode);
        staBattendo = serviceCode.getHV();
        loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);
    }

    /**
     * A serve is finalized at once with no player. Otherwise, with individual shots on, opponent
     * codes and continued actions finalize directly and other codes open the player grid; with it
     * off codes finalize with no player.
     */
    public void doIndividualAndFinalize(MatchCodeType code, boolean serve) {
        if (serve) {
            actualPlayerScored = "$$";
            code.setPlyN("$$");
            finalizeServe();
            currentCode = code;
            if (RILEVAZIONE_ADV) {
                loadFragment(VariabiliDiProgetto.FRAGMENT_START_ACTION);
            } else {
                loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);
            }
        } else if (COLPI_INDIVIDUALI) {
            if (isOpponentCode || continueAction) {
                finalizeAddPoint(code);
            } else {
                loadFragment(VariabiliDiProgetto.FRAGMENT_INDIVIDUAL_SHOT);
            }
        } else {
            code.setPlyN("$$");
            finalizeAddPoint(code);
        }
    }

    /**
     * serveCode is appended, then its zones are set again, and the serving side is derived from
     * its team letter. The printed label always names the scouted side.
     */
    public void finalizeServe() {
        undoPressed = true;
        serveCode.setPlyN(actualPlayerScored);
        serveCode.setTime(System.currentTimeMillis());
        listaCodici.addCode(serveCode);
        aggiornaPunteggio(false);
        serveCode.setZHome(setterPositionHome);
        serveCode.setZAway(setterPositionAway);
        if (scoutedTeam.equals("*")) {
            // The first three characters of the team name are shown, or the whole name when it is
            // shorter.
            printCodeOnScreen(currentMatch.getName_Teams_Home().substring(0, Math.min(3, currentMatch.getName_Teams_Home().length())), getString(com.jalromex.main.R.string.jRilevazione_msg2), actualPlayerScored);
        } else {
            printCodeOnScreen(currentMatch.getName_Teams_Away().substring(0, Math.min(3, currentMatch.getName_Teams_Away().length())), getString(com.jalromex.main.R.string.jRilevazione_msg2), actualPlayerScored);
        }
        detectAndsetSituation(serveCode.getHV());
        inServe = false;
        if (RILEVAZIONE_ADV) {
            loadFragment(VariabiliDiProgetto.FRAGMENT_START_ACTION);
        }
    }

    /**
     * Runs only at the start of a set within PLAYABLE_SETS: it resets the rally score, reloads the
     * rows and, when the set has no row, creates it and adds the SERVE code. isStartSet is cleared
     * either way, so it runs once per set.
     */
    public void checkAndCreaSet() {
        //se isStartSet fa l'update set selezionato e se il set non esiste ancora lo crea e lo setta false
        //verificare se serve creare il servizio
        if (isStartSet && currentSet <= PLAYABLE_SETS) {
            currentPointHome = 0;
            currentPointAway = 0;
            listaSet.loadSetList(idMat);
            if (listaSet.getSet(currentSet - 1) == null) {
                listaSet.addSet(creaSet(currentSet));
                addServe();
            }
            isStartSet = false;
        }
    }

    /**
     * Each button fills team letter, effect and skill of a new code already stamped with set, time
     * and current zones.
     */
    public void addPoint(View view) {
        if (!canScoutAction) {
            return;
        }
        checkAndCreaSet();
        currentCode = null;
        currentCode = new MatchCodeType();
        currentCode.setID_Matches(idMat);
        currentCode.setSetNumber(String.valueOf(currentSet));
        currentCode.setBallType("H");
        currentCode.setHV(staBattendo);
        currentCode.setTime(System.currentTimeMillis());
        updateSetterInCode(currentCode); //setta zone formazione correnti sul codice correnet che verrà salvato
        switch (view.getId()) {
            //ERRORE BATTUTA
            case com.jalromex.main.R.id.errorBatt:
                isOpponentCode = false;
                currentCode.setHV(scoutedTeam);
                currentCode.setEffect("=");
                currentCode.setSkill(VariabiliDiProgetto.Skill_S);
                printCodeOnScreen(codeMyTeam, getString(com.jalromex.main.R.string.serve_error), actualPlayerScored);
                break;
            //PUNTO AVVERSARIO
            case com.jalromex.main.R.id.point4:
                isOpponentCode = true;
                currentCode.setHV(hvOpponent);
                currentCode.setEffect("#");
                currentCode.setSkill("&");
                currentCode.setPlyN("$$");
                actualPlayerScored = "$$";
                printCodeOnScreen(codeOtherTeam, getString(com.jalromex.main.R.string.pt_avv), actualPlayerScored);
                break;
            //AV ERR
            case com.jalromex.main.R.id.errorAv:
                isOpponentCode = true;
                currentCode.setHV(hvOpponent);
                currentCode.setEffect("=");
                currentCode.setSkill("&");
                currentCode.setPlyN("$$");
                actualPlayerScored = "$$";
                printCodeOnScreen(codeOtherTeam, getString(com.jalromex.main.R.string.er_avv), actualPlayerScored);
                break;
            //ACE
            case com.jalromex.main.R.id.point1:
                isOpponentCode = false;
                currentCode.setHV(scoutedTeam);
                currentCode.setEffect("#");
                currentCode.setSkill(VariabiliDiProgetto.Skill_S);
                printCodeOnScreen(codeMyTeam, VariabiliDiProgetto.ACE, actualPlayerScored);
                break;
            //ATTACK SCORE
            case com.jalromex.main.R.id.point2:
                isOpponentCode = false;
                currentCode.setHV(scoutedTeam);
                currentCode.setEffect("#");
                currentCode.setSkill(VariabiliDiProgetto.Skill_A);
                printCodeOnScreen(codeMyTeam, getString(com.jalromex.main.R.string.attack_point), actualPlayerScored);
                break;
            //PUNTO A MURO
            case com.jalromex.main.R.id.point3:
                isOpponentCode = false;
                currentCode.setHV(scoutedTeam);
                currentCode.setEffect("#");
                currentCode.setSkill(VariabiliDiProgetto.Skill_B);
                printCodeOnScreen(codeMyTeam, getString(com.jalromex.main.R.string.block_point), actualPlayerScored);
                break;
            //ATTACK ERROR
            case com.jalromex.main.R.id.errorAtt:
                isOpponentCode = false;
                currentCode.setHV(scoutedTeam);
                currentCode.setEffect("=");
                currentCode.setSkill(VariabiliDiProgetto.Skill_A);
                printCodeOnScreen(codeMyTeam, getString(com.jalromex.main.R.string.attack_error), actualPlayerScored);
                break;
            //ATTACCO MURATO
            case com.jalromex.main.R.id.errorMur:
                isOpponentCode = false;
                currentCode.setHV(scoutedTeam);
                currentCode.setEffect("/");
                currentCode.setSkill(VariabiliDiProgetto.Skill_A);
                printCodeOnScreen(codeMyTeam, getString(com.jalromex.main.R.string.attack_blocked), actualPlayerScored);
                break;
            //ERRORE GENERICO
            case com.jalromex.main.R.id.errorGen:
                // A generic error is charged to the scouted side but, like the opponent codes,
                // skips the player choice.
                isOpponentCode = true;
                currentCode.setHV(scoutedTeam);
                currentCode.setEffect("=");
                currentCode.setSkill("&");
                currentCode.setPlyN("$$");
                actualPlayerScored = "$$";
                printCodeOnScreen(codeMyTeam, getString(com.jalromex.main.R.string.gen_err), actualPlayerScored);
                break;
            //ERR RICEZIONE
            case com.jalromex.main.R.id.errorRic:
                isOpponentCode = false;
                currentCode.setHV(scoutedTeam);
                currentCode.setEffect("=");
                currentCode.setSkill(VariabiliDiProgetto.Skill_R);
                printCodeOnScreen(codeMyTeam, getString(com.jalromex.main.R.string.reception_error), actualPlayerScored);
                break;
        }
        // "#" gives the point to the code's side; "=" or "/", and for home also "&", gives it to
        // the other side. A home attack error ("*", "=") adds a point to away; an away opponent
        // point ("a", "#") adds one to away. The deuce target is checked and the score written on
        // the code.
        if (currentCode.getHV().equals("*")) {
            if (currentCode.getEffect().equals("#")) {
                currentPointHome++;
                whoScores = "*";
            } else if (currentCode.getSkill().equals("&") || (currentCode.getEffect().equals("=") || currentCode.getEffect().equals("/"))) {
                currentPointAway++;
                whoScores = "a";
            }
            checkDoppioVantaggio(currentPointHome, currentPointAway);
            currentCode.setScoreHome(currentPointHome);
            currentCode.setScoreAway(currentPointAway);
        } else if (currentCode.getHV().equals("a")) {
            if (currentCode.getEffect().equals("#")) {
                currentPointAway++;
                whoScores = "a";
            } else if (currentCode.getEffect().equals("=") || currentCode.getEffect().equals("/")) {
                currentPointHome++;
                whoScores = "*";
            }
            currentCode.setScoreHome(currentPointHome);
            currentCode.setScoreAway(currentPointAway);
            checkDoppioVantaggio(currentPointAway, currentPointHome);
        }
        // Scout buttons are refreshed before the code is finalized or sent to the player grid.
        createUiElementsScout();
        doIndividualAndFinalize(currentCode, false);
    }

    /**
     * Appends the code; a serve code in start-of-action mode replaces the last code and takes its
     * time. Serve points and good serves add the opponent's reception code and update the server.
     * A "p" code follows unless the action continues, then the set row, score, highlight, set-win
     * checks and set counts are refreshed.
     */
    public void finalizeAddPoint(MatchCodeType code) {
        code.setPlyN(actualPlayerScored);
        //SE AVEVO ADVANCED E LA BATTUTA SOSTITUISCO L'ULTIMO CODICE E NE RIUSO IL TIMESTAMP
        if (RILEVAZIONE_ADV && code.getSkill().equals(VariabiliDiProgetto.Skill_S)) {
            long timeToUpdate = listaCodici.getCode(listaCodici.getSize() - 1).getTime();
            listaCodici.deleteCode(listaCodici.getSize() - 1);
            //assegno il time al codice da salvare
            code.setTime(timeToUpdate);
        }
        listaCodici.addCode(code);
        MatchCodeType codetoAdd = codeAfterCode(code);
        if (codetoAdd != null) {
            listaCodici.addCode(codetoAdd);
            detectAndsetSituation(code.getHV());
        }
        aggiornaStampaCodici();
        aggiornaStatoPulsanti();
        //GESTIONE CONTINUA AZIONE
        if (!continueAction) {
            addPCode(false);
        }
        // The set row is saved as open only while nobody has won; a won set was saved as ended by
        // the win check.
        if (!someoneWins) {
            updateCurrentSet(false);
        }
        aggiornaPunteggio(false);
        blinkButton(code, false);
        checkIfHomeWinSet();
        checkIfAwayWinSet();
        AggiornaSetVinti();
        continueAction = false;
        aggiornaStatoPulsanti();
    }

    /**
     * Builds the opponent's reception after a serve: an ace ("S", "#") gives a reception error
     * "=", a good serve ("S", "+") a poor reception "-"; any other code returns null. It copies
     * set and score, takes the current zones and has no player.
     */
    public MatchCodeType codeAfterCode(MatchCodeType code) {
        MatchCodeType codetoAdd = new MatchCodeType();
        codetoAdd.setID_Matches(idMat);
        codetoAdd.setPlyN("$$");
        codetoAdd.setHV(hvOpponent);
        codetoAdd.setSetNumber(code.getSetNumber());
        codetoAdd.setScoreHome(code.getScoreHome());
        codetoAdd.setScoreAway(code.getScoreAway());
        codetoAdd.setBallType("H");
        //setto le zone correnti sul codice
        if (scoutedTeam.equals("*")) {
            codetoAdd.setZHome(setterPositionHome);
            codetoAdd.setZAway(setterPositionAway);
        } else if (scoutedTeam.equals("a")) {
            codetoAdd.setZHome(setterPositionHome);
            codetoAdd.setZAway(setterPositionAway);
        }
        if (code.getSkill().equals(VariabiliDiProgetto.Skill_S) && code.getEffect().equals("#")) {
            codetoAdd.setSkill(VariabiliDiProgetto.Skill_R);
            codetoAdd.setEffect("=");
            codetoAdd.setTime(System.currentTimeMillis());
            return codetoAdd;
        } else if (code.getSkill().equals(VariabiliDiProgetto.Skill_S) && code.getEffect().equals("+")) {
            codetoAdd.setSkill(VariabiliDiProgetto.Skill_R);
            codetoAdd.setEffect("-");
            codetoAdd.setTime(System.currentTimeMillis());
            return codetoAdd;
        }
        return null;
    }

    /**
     * Without individual shots the line reads "(ABC) label". With them the player number is
     * inserted, "(ABC) 7 label", except for serve and reception labels while the current code's
     * effect is "+" or "-", and for codes with no player ("$$").
     */
    public void printCodeOnScreen(String team, String pt, String nplayer) {
        String codeScouted;
        //SE LA RILEVAZIONE NON E' SU SCHIACCIATORI STAMPO SOLO SQUADRA E TIPO PTO
        if (!COLPI_INDIVIDUALI) {//se scoutate solo la partita
            codeScouted = "(" + team.toUpperCase() + ") " + pt;
        } else {  //se scoutate anche i colpi individuali
            if (!nplayer.equals("$$")) {
                if ((pt.equals(BATTUTA) || pt.equals(getString(com.jalromex.main.R.string.reception_negative)) || pt.equals(getString(com.jalromex.main.R.string.reception_positive)))
                        && (currentCode.getEffect().equals("+") || currentCode.getEffect().equals("-"))) {
                    codeScouted = "(" + team.toUpperCase() + ") " + pt;  //SE SONO SUL BATTITORE STAMPO PT REMOVE NPYER
                } else {
                    codeScouted = "(" + team.toUpperCase() + ") " + nplayer + " " + pt;  //se è un codice col giocatore lo metto
                }
            } else {
                codeScouted = "(" + team.toUpperCase() + ") " + pt; //altimenti sono altri codici senza giocare
            }
        }
        codeText.setText(codeScouted);
    }

  /**
   * The dialog preselects the current position and stores the choice as 1 to 6, then refreshes the
   * toolbar, the serve screen label and the options menu.
   */
  public void setPalleggiatoreHome(View v){
    final CharSequence[] ruoli = {"1","2","3","4","5","6"};
    AlertDialog.Builder builder = new AlertDialog.Builder(MatchActivity.this);
    builder.setTitle(getString(R.string.setter_position));
    builder.setSingleChoiceItems(ruoli, setterPositionHome -1, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        setterPositionHome = which + 1;
        aggiornaPunteggio(false);
        setterPosHome.setText(String.valueOf(setterPositionHome));
        invalidateOptionsMenu();
        dialog.dismiss();
      }
    });
    AlertDialog alert = builder.create();
    alert.show();
  }
  /**
   * Away counterpart of setPalleggiatoreHome, preselecting setterPositionAway minus one.
   */
  public void setPalleggiatoreAway(View v){
    final CharSequence[] ruoli = {"1","2","3","4","5","6"};
    AlertDialog.Builder builder = new AlertDialog.Builder(MatchActivity.this);
    builder.setTitle(getString(R.string.setter_position));
    builder.setSingleChoiceItems(ruoli, setterPositionAway -1, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        setterPositionAway = which + 1;
        aggiornaPunteggio(false);
        setterPosAway.setText(String.valueOf(setterPositionAway));
        invalidateOptionsMenu();
        dialog.dismiss();
      }
    });
    AlertDialog alert = builder.create();
    alert.show();
  }

  /**
   * Maps a code's team letter to the serving state: the scouted side's letter means it serves, the
   * other letter that it receives, and staBattendo takes the letter. Any other value leaves both
   * unchanged.
   */
  public void detectAndsetSituation(String HV_ultimoCodice_new_MyTeam) {

    if(scoutedTeam.equals("*") && HV_ultimoCodice_new_MyTeam.equals("*")) {
      inBattuta=true; staBattendo="*";
    }
    else if(scoutedTeam.equals("a") && HV_ultimoCodice_new_MyTeam.equals("a")) {
      inBattuta=true; staBattendo="a";
    }
    else if(scoutedTeam.equals("*") && HV_ultimoCodice_new_MyTeam.equals("a")) {
      inBattuta=false; staBattendo="a";
    }
    else if(scoutedTeam.equals("a") && HV_ultimoCodice_new_MyTeam.equals("*")) {
      inBattuta=false; staBattendo="*";
    }
    int n=listaCodici.getSize()-1;
    MatchCodeType medType = listaCodici.getCode(n);

  }

  /**
   * Decides rotation for the new "p" code. staBattendo still holds the rally's server because
   * addPCode calls this before detectAndsetSituation. With home serving and away winning while its
   * setter is at 3, the code gets away zone 2 and setterPositionAway becomes 2. An empty whoScores
   * leaves the code's zones unset.
   */
  public void setterManagement(MatchCodeType currentCode_onAdd) {

    switch (staBattendo) {
      case "*":
        if (whoScores.equals("*")) { // the serving team scored: no rotation
          currentCode_onAdd.setZHome(setterPositionHome);
          currentCode_onAdd.setZAway(setterPositionAway);
        } else if (whoScores.equals("a")) { // side-out: the away setter rotates
          currentCode_onAdd.setZHome(setterPositionHome);
          currentCode_onAdd.setZAway(updateSetterAway(setterPositionAway));
        }
        break;
      case "a":
        if (whoScores.equals("a")) { // the serving team scored: no rotation
          currentCode_onAdd.setZHome(setterPositionHome);
          currentCode_onAdd.setZAway(setterPositionAway);
        } else if (whoScores.equals("*")) { // side-out: the home setter rotates
          currentCode_onAdd.setZHome(updateSetterHome(setterPositionHome));
          currentCode_onAdd.setZAway(setterPositionAway);
        }
        break;
      default:
        currentCode_onAdd.setZHome(setterPositionHome);
        currentCode_onAdd.setZAway(setterPositionAway);
    };
  }


  /**
   * Copies set, player, team letter and score of the current code into a "p" code, so a home
   * attack error ("*", "=") yields a "p" code for "a", the side that serves next. With true, as
   * from the edit dialog, no rotation, serving state or code line update is done. The new code
   * becomes currentCode.
   */
  public void addPCode(boolean insideEndSetMethod) {
    // Adds a "p" code after the current one; on an error effect the HV passes to the other team
    MatchCodeType temp = new MatchCodeType();

    temp.setSetNumber(currentCode.getSetNumber());
    temp.setPlyN(currentCode.getPlyN());
    temp.setHV(currentCode.getHV());
    temp.setScoreHome(currentCode.getScoreHome());
    temp.setScoreAway(currentCode.getScoreAway());


    if(currentCode.getEffect().equals("=") || currentCode.getEffect().equals("/") || currentCode.getEffect().equals("&")){
      if(currentCode.getHV().equals("*")) temp.setHV("a");
      else temp.setHV("*");
    }

    temp.setSkill("p");

    if(!insideEndSetMethod) setterManagement(temp);

    temp.setTime(System.currentTimeMillis());
    listaCodici.addCode(temp);
    if(!insideEndSetMethod) {
      detectAndsetSituation(temp.getHV());
      aggiornaStampaCodici();
    }

    currentCode = temp;
    EssentialTools.logga("( MatchActivity ) - Punteggio Parziale: "+currentPointHome+"-"+currentPointAway);
  }

  /**
   * Home wins only at exactly POINT_TO_WIN with a two-point lead, so 25-23 with a target of 25
   * wins and 25-24 does not; deuce depends on the target having been raised. The set row is saved
   * as ended and the end-set dialog shown. The return value is someoneWins, which may already be
   * true from earlier.
   */
  public boolean checkIfHomeWinSet(){

    if((currentPointHome==POINT_TO_WIN) && (currentPointHome-currentPointAway>1)){
      partialScoreHome+=1;
      currentMatch.setFinalScoreHome(partialScoreHome);
      currentMatch.setFinalScoreAway(partialScoreAway);
      currentCode.setScoreHome(currentPointHome);
      currentCode.setScoreAway(currentPointAway);
      updateCurrentSet(true);
      showAlertEndSet();
      someoneWins=true;
      EssentialTools.logga("( MatchActivity ) - --- SQUADRA HOME VINCE IL SET " + currentSet);
      EssentialTools.logga("( MatchActivity ) -  Conteggio SET: " + partialScoreHome + "-" + partialScoreAway);
    }
    return someoneWins;
  }

  /**
   * Away counterpart of checkIfHomeWinSet with the same exact-target and two-point rule.
   */
  public boolean checkIfAwayWinSet(){

    if((currentPointAway==POINT_TO_WIN) && (currentPointAway-currentPointHome>1)){
      partialScoreAway+=1;
      currentMatch.setFinalScoreHome(partialScoreHome);
      currentMatch.setFinalScoreAway(partialScoreAway);
      currentCode.setScoreHome(currentPointHome);
      currentCode.setScoreAway(currentPointAway);
      updateCurrentSet(true);
      showAlertEndSet();
      someoneWins=true;
      EssentialTools.logga("( MatchActivity ) - --- SQUADRA AWAY VINCE IL SET " + currentSet);
      EssentialTools.logga("( MatchActivity ) - Conteggio SET: " + partialScoreHome + "-" + partialScoreAway);
    }
    return someoneWins;

  }

  /**
   * Stamps the current setter positions on a code, used for every new rally code.
   */
  public void updateSetterInCode(MatchCodeType temp) {
    temp.setZHome(setterPositionHome);
    temp.setZAway(setterPositionAway);
  }

  /**
   * Creates a row for currentSet if none exists, writes the last code's score into the last row,
   * stores the ended flag and saves. With no codes the row gets 0-0.
   */
  public void updateCurrentSet(boolean isEnded){

    if(listaSet==null || listaSet.getSize()==0){ Log.d("SET","cset "+currentSet);listaSet.addSet(creaSet(currentSet));

    }
    MatchSetType medSet;
    medSet=listaSet.getSet(listaSet.getSize()-1);

    if(listaCodici.getSize()==0){
      medSet.setScoreHome(0);
      medSet.setScoreAway(0);
    }else {
      medSet.setScoreHome(listaCodici.getCode(listaCodici.getSize() - 1).getScoreHome());
      medSet.setScoreAway(listaCodici.getCode(listaCodici.getSize() - 1).getScoreAway());
    }
    if(isEnded) medSet.setEnded(true);
    else        medSet.setEnded(false);
    medSet.save();
  }


  /**
   * The END_SET code keeps the final score and zones, so undoing back to it restores them; it
   * becomes currentCode.
   */
  public void endSetCode(){
    MatchCodeType temp = new MatchCodeType();
    temp.setID_Matches(idMat);
    temp.setTime(System.currentTimeMillis());
    temp.setHV(currentCode.getHV());
    temp.setPlyN("$$");
    temp.setSkill(VariabiliDiProgetto.END_SET);
    temp.setSetNumber(String.valueOf(currentSet));
    temp.setScoreHome(currentPointHome);
    temp.setScoreAway(currentPointAway);
    temp.setZHome(setterPositionHome);
    temp.setZAway(setterPositionAway);
    listaCodici.addCode(temp);
    isEndSet=false;
    currentCode = temp;
  }

  /**
   * Saves an empty row for the set and clears isStartSet and someoneWins, so creating a row marks
   * the set as started and unwon.
   */
  public MatchSetType creaSet(int numSet){
    MatchSetType set = new MatchSetType();
    set.setID_Matches(idMat);
    set.setSetNumber(numSet);
    set.setScoreAway(0);
    set.setScoreHome(0);
    set.setShirtLiberoAway1(0);
    set.setShirtLiberoAway2(0);
    set.setShirtLiberoHome1(0);
    set.setShirtLiberoHome2(0);
    set.setShirtSetterHome(0);
    set.setShirtSetterAway(0);
    set.setHomeTeamPosition(0);
    set.save();
    EssentialTools.logga("( MatchActivity ) - SET "+numSet+" creato");
    isStartSet=false;
    someoneWins=false;
    return set;
  }

  /**
   * After an END_SET the toolbar shows 0-0 with the match's set totals; with no current code every
   * number shows 0. isFinal instead writes "Home 3-1 Away" into the title and leaves the other
   * views as they are.
   */
  public void aggiornaPunteggio(boolean isFinal) {

    int p1=0,p2=0,p3=0,p4=0;

    if(currentCode != null) {
      if(!currentCode.getSkill().equals(VariabiliDiProgetto.END_SET)){
        p1 = currentPointHome;p2 = currentPointAway;p3 = partialScoreHome;p4 = partialScoreAway;
      }else{
        p1 = 0;p2 = 0;p3 =currentMatch.getFinalScoreHome();p4 = currentMatch.getFinalScoreAway();
      }
    }

    String mioteam;
    if(scoutedTeam.equals("*")){
     mioteam=tH;
    }else mioteam=tA;

    if (!isFinal) {

      toolbarTitle.setText(mioteam);
      toolbarSetter.setText("P"+(setterPositionHome));
      toolbarSetterAway.setText("P"+(setterPositionAway));
      toolbarRisAggregateHome.setText(String.valueOf(p3));
      toolbarRisAggregateAway.setText(String.valueOf(p4));
      toolbarRisHome.setText(String.valueOf(p1));
      toolbarRisAway.setText(String.valueOf(p2));
    }else{
      toolbarTitle.setText(tH+ " " +p3+ "-" +p4+" "+tA);
    }

  }

  /**
   * Does nothing while scouting is blocked. 106 and 107 flip a preference and its field together;
   * 108 opens the full roster only when no match players are loaded and none were added after
   * scouting began, otherwise the match players list; 105 asks to save and exit.
   */
  public void openMenu(View view){
    if(canScoutAction){

      final PopupMenu menu = new PopupMenu(MatchActivity.this, view);

      menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(final MenuItem item) {

          // items are identified by their order in menu_scout
          switch (item.getOrder()) {
            case 106:
              if(prefs.getBoolean("inizioAzione",false)){
                prefsEditor.putBoolean("inizioAzione",false);
                RILEVAZIONE_ADV=false;
                prefsEditor.commit();
                item.setChecked(true);

                // Turning video sync off keeps the set-start (serve) fragment, otherwise the scout
                // one opens.
                if(fragmentLoaded==VariabiliDiProgetto.FRAGMENT_SERVE){
                  loadFragment(VariabiliDiProgetto.FRAGMENT_SERVE);
                }else {
                  loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);
                }
                EssentialTools.logga("( MatchActivity ) -  Video Sync OFF");
              }else {
                prefsEditor.putBoolean("inizioAzione",true);
                prefsEditor.commit();
                RILEVAZIONE_ADV=true;
                item.setChecked(false);
                // On the set-start screen the set start itself opens the start-action fragment.
                if(fragmentLoaded!=VariabiliDiProgetto.FRAGMENT_SERVE) loadFragment(VariabiliDiProgetto.FRAGMENT_START_ACTION);
                EssentialTools.logga("( MatchActivity ) -  Video Sync ON");
              }
              break;
            case 107:
              if(prefs.getBoolean("colpiIndividuali",false)){
                prefsEditor.putBoolean("colpiIndividuali",false);
                prefsEditor.commit();

                item.setChecked(true);
                COLPI_INDIVIDUALI =false;
                EssentialTools.logga("( MatchActivity ) -  Colpi Individuali DISATTIVATI");
              }else {
                prefsEditor.putBoolean("colpiIndividuali",true);
                prefsEditor.commit();
                item.setChecked(false);
                COLPI_INDIVIDUALI =true;
                EssentialTools.logga("( MatchActivity ) -  Colpi Individuali ATTIVATI");
                // Turning individual shots on reloads the match players and offers to fill the
                // team when there are none.
                titolari = new Matches_PlayersList(idMat,codeMyTeam);
                if(titolari==null || titolari.getSize()<1) alertInfoEmptyPlayers();
              }
              break;
            case 108:
              if(titolari==null && !postAddingPlayer){
                loadFragment(VariabiliDiProgetto.FRAGMENT_ALL_PLAYERS);
              }
              else loadFragment(VariabiliDiProgetto.FRAGMENT_MATCHES_PLAYERS);
              break;
             case 105:
               confirmAndSaveMatch();
              break;
          }
          return true;
        }
      });
      menu.getMenuInflater().inflate(R.menu.menu_scout, menu.getMenu());
      Menu m=menu.getMenu();
      // The player list entry shows only with individual shots on and never on the serve screen;
      // the check marks mirror the two modes.
      if(COLPI_INDIVIDUALI){
        m.findItem(R.id.item_lista_giocatori).setVisible(true);
      }else {
        m.findItem(R.id.item_lista_giocatori).setVisible(false);
      }
      if(COLPI_INDIVIDUALI){
        m.findItem(R.id.item_colpi).setChecked(true);
      }else {
        m.findItem(R.id.item_colpi).setChecked(false);
      }
      if(RILEVAZIONE_ADV){
        m.findItem(R.id.item_inizio_azione).setChecked(true);
      }else {
        m.findItem(R.id.item_inizio_azione).setChecked(false);
      }
      if(fragmentLoaded==VariabiliDiProgetto.FRAGMENT_SERVE){
        m.findItem(R.id.item_lista_giocatori).setVisible(false);
      }
      menu.show();
    }
  }

  // Shows the last skill code on screen
  public void aggiornaStampaCodici(){

    // Finds the last code with a visible skill, labels it with the side's code or name letters,
    // and prints it once the list holds at least two codes. This local currentCode hides the
    // field.
    MatchCodeType currentCode = retrieveLastSkillCode(listaCodici);

    if(currentCode==null) {
      codeText.setText("");
    }else{
      this.skill=getDescriptionLastSkill(currentCode);
      String mCode = null;

        if (scoutedTeam.equals("*") && currentCode.getHV().equals(scoutedTeam)) {
          mCode = currentMatch.getCode_Teams_Home();
        }
        else if (scoutedTeam.equals("*") && currentCode.getHV().equals(hvOpponent)){
          try {
            mCode = currentMatch.getName_Teams_Away().substring(0, 3);
          }catch (Exception E){
            mCode =  currentMatch.getName_Teams_Away().substring(0, 2);
          }
        }
        else if (scoutedTeam.equals("a") && currentCode.getHV().equals(scoutedTeam)) {
          mCode = currentMatch.getCode_Teams_Away();
        }
        else if (scoutedTeam.equals("a") && currentCode.getHV().equals(hvOpponent)){
          try {
            mCode = currentMatch.getName_Teams_Home().substring(0, 3);
          }catch (Exception E){
            mCode =  currentMatch.getName_Teams_Home().substring(0, 2);
          }
        }else {
          if(inBattuta) mCode = this.codeMyTeam;
          else mCode = this.codeOtherTeam;
        }

      // The code before last is read because a serve point is followed by the opponent's reception
      // code, which codeAfterCode appends.
      if(listaCodici.getSize()>=2){
        MatchCodeType lastCodeMedHome = listaCodici.getCode(listaCodici.getSize() - 2);
        if(lastCodeMedHome.getSkill().equals(VariabiliDiProgetto.Skill_R)) {
          boolean effectent = lastCodeMedHome.getEffect().equals("=");
          boolean HVent = lastCodeMedHome.getHV().equals(hvOpponent);
          effectent = effectent & HVent;
          // reception error of the opponent: the point is an ace
          if (effectent) {
            if(inBattuta){
              if(inBattuta) mCode = this.codeMyTeam;
              else mCode = this.codeOtherTeam;
            }
            this.skill = getString(R.string.ace_point);
            printCodeOnScreen(mCode, this.skill, actualPlayerScored);
            return;
          }
        }
        printCodeOnScreen(mCode,this.skill, actualPlayerScored);
      }
    }
  }

  /**
   * Returns the last code itself when it is a SERVE or an S or R code with effect "+" or "-".
   * Otherwise it scans back for the nearest code with skill "&", "A", "B", "R", "S" or SERVE,
   * skipping "p" codes: [..., A#, p] returns the A# code. When the last code is END_SET the scan
   * starts one place earlier. Null when nothing matches.
   */
  public MatchCodeType retrieveLastSkillCode(MatchCodeList listaCodici) {
    MatchCodeType currentCode;
    int size=listaCodici.getSize();

    currentCode = listaCodici.getCode(size-1);
    if (currentCode==null) {
      return currentCode;
    }
    else if (currentCode.getSkill().equals(VariabiliDiProgetto.SERVE)   )
      return currentCode;
    else if( ( currentCode.getSkill().equals(VariabiliDiProgetto.Skill_R))
        && (currentCode.getEffect().equals("+") || currentCode.getEffect().equals("-")) )
      return currentCode;
    else if( ( currentCode.getSkill().equals(VariabiliDiProgetto.Skill_S))
        && (currentCode.getEffect().equals("+") || currentCode.getEffect().equals("-")) )
      return currentCode;
    else{
      int coordSet=size-1;
      if(listaCodici.getCode(coordSet).getSkill().equals(VariabiliDiProgetto.END_SET)){
        coordSet=coordSet-1;
        listaCodici.getCode(coordSet-1);
      }
      // walk back to the last code with a skill shown on screen
      while(coordSet>0){

        coordSet--;
        MatchCodeType pCode = listaCodici.getCode(coordSet);
        switch (pCode.getSkill()) {
          case "&":
          case "A":
          case "B":
          case "R":
          case "S":
          case "SERVE":
            return pCode;
          default:
            break;
        }
      }
    }
    return null;
  }

    /**
     * SERVE gives the serve label; R, A, B and S map their effects to labels; "&" gives generic
     * error for "=" by the scouted side, opponent point for "#" and opponent error otherwise. Any
     * unmatched combination gives an empty string.
     */
    public String getDescriptionLastSkill(MatchCodeType ls){

        String ausSkill = ls.getSkill();
        String ausEffect= ls.getEffect();
        String ausScored= ls.getHV();

        String myResult="";

        switch (ausSkill) {
            case "SERVE":
                return BATTUTA;

            case "R":


                if (ausEffect.equals("=")) return (getString(R.string.reception_error));
                if (ausEffect.equals("+")) return (getString(R.string.reception_positive));
                if (ausEffect.equals("-")) return (getString(R.string.reception_negative));

                return myResult;

            case "A":


                if (ausEffect.equals("#")) return (getString(R.string.attack_point));
                if (ausEffect.equals("/")) return (getString(R.string.attack_blocked));
                if (ausEffect.equals("=")) return (getString(R.string.attack_error));

                break;


            case "B":
                if (ausEffect.equals("#")) return (getString(R.string.block_point));
                if (ausEffect.equals("=")) return (getString(R.string.attack_blocked));

                break;


            case "S":
                if (ausEffect.equals("#")) return (getString(R.string.ace_point));
                if (ausEffect.equals("=")) return (getString(R.string.serve_error));

                String helper="" ;

                if (ausEffect.equals("+") || ausEffect.equals("-"))
                {
                    helper=BATTUTA;
                }

                return (helper);

            case "&" :

                String opponent;
                if((ausEffect.equals("=")) && (ausScored.equals(this.scoutedTeam)) )
                    opponent = getString(R.string.gen_err);
                else opponent = getString(R.string.er_avv);

                if (ausEffect.equals("#")) opponent = getString(R.string.pt_avv);

                return opponent;

            default:

        }

        return myResult;

    }

    /**
     * Three cases ask first: no codes offers leaving to the main screen, a SERVE current code
     * undoes the opening of the set, an END_SET reopens the set. Any other code is undone at once.
     */
    public void undoCode() {

        //Avviso di ERRORE se NON ci sono punti rilevati: self-returns
        if (listaCodici.getSize() == 0) {
            EssentialTools.logga("( MatchActivity ) -  [UNDO] : ero a inizio gara");

            (new AlertDialog.Builder(MatchActivity.this))
                    .setCancelable(false)
                    .setTitle(R.string.attenzione)
                    .setMessage(getString(R.string.jInfoMatch_msg2))
                    .setIcon(R.mipmap.ic_warning_black_24dp)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {

                            Intent intent = new Intent(MatchActivity.this,MainActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

                            MatchActivity.this.finish();
                        }

                    })
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            //Do nothing

                        }
                    })
                    .show();

            return;

        }
        else  if(currentCode.getSkill().equals(VariabiliDiProgetto.SERVE)){
            EssentialTools.logga("( MatchActivity ) - [UNDO] : ero a inizio Set");

            (new AlertDialog.Builder(MatchActivity.this))
                    .setCancelable(false)
                    .setTitle(R.string.attenzione)
                    .setMessage(getString(R.string.jRilevazione_msg27bis))
                    .setIcon(R.mipmap.ic_warning_black_24dp)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {

                            doUndoCode(false);
                            inServe=true;
                            toPrintCode = false;

                        }

                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            //Do nothing

                        }
                    })
                    .show();
            return;
        }

        else if(currentCode.getSkill().equals(VariabiliDiProgetto.END_SET)) {

            EssentialTools.logga("( MatchActivity ) - [UNDO] : ero a Fine Set");

            (new AlertDialog.Builder(MatchActivity.this))
                    .setCancelable(false)
                    .setTitle(R.string.attenzione)
                    .setMessage(getString(R.string.jRilevazione_msg27))
                    .setIcon(R.mipmap.ic_warning_black_24dp)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {

                            // true also removes a trailing "p" code, so the score returns to
                            // before the winning point; 24-23 then gives a target of 25 below.
                            doUndoCode(true);
                            loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);

                            menu.setClickable(true);
                            pencil.setClickable(true);

                            //Ricalcola il point-to-win sul punteggio ripristinato
                            if(currentPointHome>currentPointAway) {
                                POINT_TO_WIN = currentPointHome + 1;
                                EssentialTools.logga("( MatchActivity ) - Ricalcolato point-to-win (home) dopo undo: "+currentPointHome +" +1");
                            }
                            else {
                                POINT_TO_WIN = currentPointAway + 1;
                                EssentialTools.logga("( MatchActivity ) -  Ricalcolato point-to-win (away) dopo undo: "+currentPointAway +" +1");
                            }

                            if (!isFirstTime) endMatchLayer.setVisibility(View.GONE);
                        }

                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            //Do nothing

                        }
                    })
                    .show();

            return;
        }

        else {
            doUndoCode(false);
        }

    }

    /**
     * undoLastPoint removes codes and returns the new last one. Null empties the list, saves,
     * reloads and returns to the serve choice. Otherwise the server follows that code, an END_SET
     * makes the next set unstarted, cleanPointAway also drops a trailing "p", and state and screen
     * are recomputed from storage.
     */
    public void doUndoCode(boolean cleanPointAway) {
        isStartSet = false;

        newLastCode = listaCodici.undoLastPoint(RILEVAZIONE_ADV);

        if (newLastCode == null) {

            while (listaCodici.getSize() > 0) {
                listaCodici.deleteCode(0);
            }
            listaCodici.salvaLista();

            loadMatchFromDB();

            loadFragment(VariabiliDiProgetto.FRAGMENT_SERVE);

            undoBtn.setVisibility(View.GONE);

        }
        else {

            detectAndsetSituation(newLastCode.getHV());

            if (newLastCode.getSkill().equals(VariabiliDiProgetto.END_SET))
                isStartSet = true;

            if(cleanPointAway)
            {
                if (newLastCode.getSkill().equals("p"))
                    newLastCode = listaCodici.undoLastPoint(RILEVAZIONE_ADV);
            }

            loadMatchFromDB();
            loadFragment(detectFragmentToLoad());

            if (!RILEVAZIONE_ADV) aggiornaStatoPulsanti();

            actualPlayerScored = newLastCode.getPlyN();

        }
    }



    // Conta i set conclusi vinti da ciascuna squadra e salva il match
    private void AggiornaSetVinti() {
        // Each ended row counts for the side with more points, ties for away; ended rows 25-20,
        // 18-25 and 25-22 give 2-1. The counts go into the match and the fields and the match is
        // saved.
        int setH = 0;
        int setA = 0;

        for (int i = 0; i < listaSet.getSize(); i++) {
            MatchSetType ausSet = listaSet.getSet(i);

            if(ausSet.isEnded() ) {
                if (ausSet.getScoreHome() > ausSet.getScoreAway()) setH++;
                else setA++;
            }
        }

        currentMatch.setFinalScoreHome(setH);
        currentMatch.setFinalScoreAway(setA);

        partialScoreHome = setH;
        partialScoreAway = setA;

        currentMatch.save();

    }

    /**
     * nextInt(5)+1 gives 1 to 5, so the banner appears on one draw in five; otherwise its view is
     * hidden.
     */
    public void showRandomBannerEnd()
    {
        Random r = new Random();
        int pstr = r.nextInt(5)+1;

        if (pstr == 5) setBannerRandom();

        else{
            ImageView bannerRand = ((ImageView) findViewById(R.id.bannerBigEndMatch));
            bannerRand.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the set score. Undo removes the last code, clears the end time and sets the target to
     * the leader's points plus one; confirm closes the set or the match.
     */
    public void  showAlertEndSet() {

        newPanel = new Dialog(this);
        newPanel.requestWindowFeature(Window.FEATURE_NO_TITLE);
        newPanel.setCancelable(false);

        newPanel.setContentView(R.layout.end_set);
        newPanel.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);


        TextView exSetText = ((TextView)newPanel.findViewById(R.id.setEndTitle));
        String setString = getString(R.string.set)+ " " +currentSet+ " " + getString(R.string.DVClickView_msg101);
        exSetText.setText(setString);

        TextView teamHomeName = (TextView)newPanel.findViewById(R.id.teamHomeSet);
        TextView teamAwayName = (TextView)newPanel.findViewById(R.id.teamAwaySet);
        TextView risH = (TextView)newPanel.findViewById(R.id.rishomeset);
        TextView risA = (TextView)newPanel.findViewById(R.id.risawayset);

        risH.setText(String.valueOf(currentPointHome));
        risA.setText(String.valueOf(currentPointAway));

        teamHomeName.setText(tH);
        teamAwayName.setText(tA);

        Button no = (Button)newPanel.findViewById(R.id.annullaPt);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fireUndoButton();
                MatchActivity.this.currentMatch.setEndTime(0);

                newPanel.dismiss();

                loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);

                EssentialTools.logga("( MatchActivity ) -  Fine Set " +currentSet+ " ANNULLATO");

                if(currentPointHome>currentPointAway)
                    POINT_TO_WIN=currentPointHome+1;
                else POINT_TO_WIN=currentPointAway+1;

            }
        });

        Button yes = (Button)newPanel.findViewById(R.id.confirmSet);
        yes.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                EssentialTools.logga("( MatchActivity ) -  Fine Set " +currentSet+ " CONFERMATO");

                // While neither side has SET_TO_WIN sets, the set is closed with an END_SET code
                // and the rally score reset to 0-0, with which the check below loads the serve
                // choice for the next set.
                if(partialScoreHome<SET_TO_WIN && partialScoreAway<SET_TO_WIN)
                {
                    undoPressed = false;
                    isEndSet = true;
                    endSetCode();
                    previousServe = MatchActivity.this.listaCodici.getCode(currentSet-1).getHV();

                    //Pulizia punteggio rallies
                    currentPointAway = 0;
                    currentPointHome = 0;

                    boolean weAreEqualsPointToWin;

                    //Controllo sui punti per scegliere il fragment da caricare
                    weAreEqualsPointToWin = !(currentPointHome < POINT_TO_WIN_LAST_SET || Math.abs(currentPointHome - currentPointAway) < 2);

                    if( currentPointHome < POINT_TO_WIN_LAST_SET &&  currentPointAway < POINT_TO_WIN_LAST_SET)
                            weAreEqualsPointToWin=false;


                    if(weAreEqualsPointToWin) {

                        loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);

                        whichSituation=detectSituation();
                    }

                    else loadFragment(VariabiliDiProgetto.FRAGMENT_SERVE);

                    newPanel.dismiss();

                }

                else  {
                    // Match decided: scouting stops, the overlay shows, the set is closed, counts
                    // and title updated and the end time stored; continue is offered only while
                    // sets remain.
                    EssentialTools.logga("( MatchActivity ) - PARTITA FINITA: "+ partialScoreHome +"-"+ partialScoreAway);

                    canScoutAction = false;//Partita finita

                    endMatchLayer.setVisibility(View.VISIBLE);



                    undoPressed = false;
                    isEndSet = true;
                    endSetCode();
                    AggiornaSetVinti();
                    aggiornaPunteggio(true);

                    MatchActivity.this.currentMatch.setEndTime(System.currentTimeMillis());

                    if(currentSet < PLAYABLE_SETS) {
                        EssentialTools.logga("( MatchActivity ) -  Fine Partita, disponibili altri set.");
                        continuaRilevazione.setVisibility(View.VISIBLE);
                    }
                    else if(currentSet >= PLAYABLE_SETS){
                        EssentialTools.logga("( MatchActivity ) -  Fine Partita, non ci sono più set giocabili");
                        continuaRilevazione.setVisibility(View.GONE);
                    }

                    newPanel.dismiss();

                }

            }
        });
        newPanel.show();
    }

    /**
     * Picks one of three banner files, named by the characters of "123" and the "lingua"
     * preference, in the banner folder. With none present the view is hidden; otherwise random
     * picks repeat until an existing file comes up, which ends because at least one exists.
     */
    public void setBannerRandom(){


        String lingua = prefs.getString("lingua", "en");
        ImageView bigBanner = ((ImageView)findViewById(R.id.bannerBigEndMatch));
        String percorsoFile = Environment.getExternalStorageDirectory()+ File.separator+
                VariabiliDiProgetto.BANNERDIR+ File.separator;

        String id = "123";
        Random r = new Random();

        char val = id.charAt(r.nextInt(3));

        String toPath = ("/BannerBig_"+val+"_"+lingua+".png");

        File path = new File (percorsoFile+toPath);

        boolean anyBanner = false;
        for (int k = 0; k < id.length(); k++) {
            if (new File(percorsoFile + "/BannerBig_" + id.charAt(k) + "_" + lingua + ".png").exists()) anyBanner = true;
        }
        if (!anyBanner) {
            bigBanner.setVisibility(View.INVISIBLE);
            return;
        }

        while (!path.exists()){

            val = id.charAt(r.nextInt(3));
            toPath = ("/BannerBig_"+val+"_"+lingua+".png");

            path = new File (percorsoFile+toPath);
        }

        toPath = ("/BannerBig_"+val+"_"+lingua+".png");
        bigBanner.setImageBitmap(BitmapFactory.decodeFile(percorsoFile+toPath));
        bigBanner.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    // Metodo di aggiornamento assets toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main_essential, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The toolbar hides edit, done, delete, settings and exit, and shows save, the two mode
        // toggles and the player list, which is enabled only with individual shots on.
        MenuItem itemEditAction = menu.findItem(R.id.acionEdit);
        MenuItem itemColpi = menu.findItem(R.id.item_colpi);
        MenuItem itemInizioAzione = menu.findItem(R.id.item_inizio_azione);
        MenuItem itemListaGiocatori = menu.findItem(R.id.item_lista_giocatori);
        MenuItem itemCancel = menu.findItem(R.id.actionDone);
        MenuItem itemDelete = menu.findItem(R.id.acionDelete);
        MenuItem itemCloseApp = menu.findItem(R.id.exit);
        MenuItem itemSettingsOption = menu.findItem(R.id.action_settings);
        MenuItem itemSaveOption = menu.findItem(R.id.item_save_match);

        //nasconde ...
        itemCancel.setVisible(false);
        itemEditAction.setVisible(false);
        itemDelete.setVisible(false);
        itemSettingsOption.setVisible(false);
        itemCloseApp.setVisible(false);

        //visibilizza ...
        itemSaveOption.setVisible(true);
        itemColpi.setVisible(true);
        itemInizioAzione.setVisible(true);
        if (RILEVAZIONE_ADV) itemInizioAzione.setChecked(true); else itemInizioAzione.setChecked(false);

        //..e abilita se colpi individuali
        itemListaGiocatori.setVisible(true);
        if (COLPI_INDIVIDUALI) itemListaGiocatori.setEnabled(true);
        else itemListaGiocatori.setEnabled(false);

        //Determina se i colpi dovranno o meno essere tenuti in memoria
        if (COLPI_INDIVIDUALI) itemColpi.setChecked(true);
        else itemColpi.setChecked(false);

        return super.onPrepareOptionsMenu(menu);
    }

    //Metodo di gestione items toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId()) {

            // Toolbar items mirror the entries of the popup menu in openMenu.
            case R.id.acionEdit:

                alertEditMatch();
                break;

            case R.id.item_colpi:

                if (prefs.getBoolean("colpiIndividuali", false)) {

                    prefsEditor.putBoolean("colpiIndividuali", false);
                    prefsEditor.commit();
                    item.setChecked(true);

                    item.setChecked(true);

                    COLPI_INDIVIDUALI = false;
                    EssentialTools.logga("( MatchActivity ) -  Colpi Individuali OFF");


                } else {
                    prefsEditor.putBoolean("colpiIndividuali", true);
                    prefsEditor.commit();

                    item.setChecked(false);

                    COLPI_INDIVIDUALI = true;
                    EssentialTools.logga("( MatchActivity ) -  Colpi Individuali ON");

                    //->Controllo presenza giocatori contestualmente => InfoWindow (Alert Dialog)

                    titolari = new Matches_PlayersList(idMat, codeMyTeam);

                    int sz = titolari.getSize();


                    if (sz < 1) {

                        alertInfoEmptyPlayers();
                    }

                }

                break;

            case R.id.item_inizio_azione:

                // Turning start-of-action off returns to the serve choice when the last code is a
                // SERVE and to scout otherwise; turning it on opens start action.
                if (prefs.getBoolean("inizioAzione", false)) {
                    prefsEditor.putBoolean("inizioAzione", false);
                    RILEVAZIONE_ADV = false;

                    prefsEditor.commit();
                    item.setChecked(true);

                    MatchCodeType lastCode = listaCodici.getCode(listaCodici.getSize()-1);

                    if (lastCode.getSkill().equals(VariabiliDiProgetto.SERVE)) loadFragment(VariabiliDiProgetto.FRAGMENT_SERVE);

                    else loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);

                } else {

                    prefsEditor.putBoolean("inizioAzione", true);

                    prefsEditor.commit();

                    RILEVAZIONE_ADV = true;
                    item.setChecked(false);

                    loadFragment(VariabiliDiProgetto.FRAGMENT_START_ACTION);
                }

                break;

            case R.id.item_lista_giocatori:

                if( (titolari == null) && (!postAddingPlayer) ){

                    loadFragment(VariabiliDiProgetto.FRAGMENT_ALL_PLAYERS);

                }
                else{

                    loadFragment(VariabiliDiProgetto.FRAGMENT_MATCHES_PLAYERS);
                }

                break;

            //Save option

            case R.id.item_save_match:

                confirmAndSaveMatch();

                break;

            default:

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Continues after a decided match: scouting is unblocked, the next set counts as not started
     * and the serve choice opens; continueScoutClicked lifts the manual serve choice at the
     * deciding set.
     */
    public void continuaRilevazioneMatch(View v) {

        EssentialTools.logga("( MatchActivity ) - Scelta Continua Rilevazione dopo [Fine Partita]");
        canScoutAction = true;
        endMatchLayer.setVisibility(View.GONE);
        isStartSet = true;

        continueScoutClicked = true;

        loadFragment(VariabiliDiProgetto.FRAGMENT_SERVE);

    }

    /**************************************************************************************************************
     * FUNZIONI RIGUARDANTI I LAYOUT START E SCOUT_VIEW
     * Qui ho del codice per gestire i counters, le animazioni ecc.
     * ************************************************************************************************************
     */

    /**************************************************************************************************************
     *
     * FUNZIONI PER LA GESTIONE DELL'ANIMAZIONE DELLA SCOUTVIEW (INCREMENTO SINGOLO PUNTEGGIO)
     *
     **************************************************************************************************************
     */
    public void blinkButton(MatchCodeType thisCode,final boolean isSTCall){


        // Flashes the scoring side's score five times, 650 ms each (one run plus four repeats),
        // and brightens that side's serve icon. isSTCall, true from the edit dialog, skips all of
        // it.
        int colorFrom = getResources().getColor(R.color.blueDP);
        int colorTo = getResources().getColor(R.color.whiteDP);

        if (!isSTCall){

            final TextView risultato;

            //prendo la view a seconda della provenienza del punteggio
            if (whoScores.equals("*")){
                risultato = (TextView) findViewById(R.id.toolbarRisHome);
                batteHomeIcon.setAlpha((float)1.0);
                batteAwayIcon.setAlpha((float)0.25);
            }
            else{
                risultato = (TextView) findViewById(R.id.toolbarRisAway);
                batteHomeIcon.setAlpha((float)0.25);
                batteAwayIcon.setAlpha((float)1.0);
            }

            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            colorAnimation.setDuration(650);
            colorAnimation.setRepeatCount(4);
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    risultato.setBackgroundColor((int) animator.getAnimatedValue());
                }

            });
            colorAnimation.start();

            //dopo una breve attesa ricarico il fragment di start action se la rilevazione e' attiva
            // A new Timer is created on every call, and its only task stops it once run.
            final Timer timer = new Timer();
            TimerTask dataTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    // The timer runs on its own thread, so the fragment change goes through
                    // runOnUiThread, 80 ms after the call.
                    if (RILEVAZIONE_ADV){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //This code will always run on the UI thread, therefore is safe to modify UI elements.
                                Log.d("UI thread", "I am the UI thread");
                                loadFragment(VariabiliDiProgetto.FRAGMENT_START_ACTION);
                            }
                        });
                    }
                }
            };
            timer.schedule(dataTask,80);
        }
    }

    /**************************************************************************************************************
     * Qui si trovano tutte le modifiche manuali che l'utilizzatore effettua nella scout review
     * **************************************************************************************************************
     */

    /**************************************************************************************************************
     *
     * FUNZIONI RIGUARDANTI LA BARRA DI STATUS PRINCIPALE (ATTUABILI QUALORA L'UTENTE MODIFICASSE IL
     * (A POSTERIORI) MATCH VISUALIZZATO NEL LAYOUT CORRISPONDENTE.
     *
     **************************************************************************************************************
     */

    public void alertEditMatch() {

        /** SETTO I SETTER AL LORO ESATTO VALORE TEMPORANEO **/
        setterModHome = setterPositionHome;
        setterModAway = setterPositionAway;

        // The server is copied too, so the dialog changes nothing until confirm.
        staBattendoTemp = staBattendo;

	    /*
	     * Richiamo il layout dell'editMatch
	     */
        final Dialog editPanel = new Dialog(MatchActivity.this);
        // Not cancellable, so it closes only through confirm or cancel.
        editPanel.requestWindowFeature(Window.FEATURE_NO_TITLE);
        editPanel.setCancelable(false);
        editPanel.setContentView(R.layout.edit_match);
        editPanel.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        conf = (FloatingActionButton) editPanel.findViewById(R.id.confirmEdit);


        cancelEdit = (FloatingActionButton) editPanel.findViewById(R.id.cancelEdit);
        cancelEdit.setBackgroundTintList(getResources().getColorStateList(R.color.greyDP));


        casa = (TextView) editPanel.findViewById(R.id.pointCasa);
        ospite = (TextView) editPanel.findViewById(R.id.pointOspite);

        //collego assieme alla elaborazione dei nomi delle squadre
        TextView homeNameView = (TextView) editPanel.findViewById(R.id.homeTeamName);
        TextView awayNameView = (TextView) editPanel.findViewById(R.id.opponentTeamName);
        homeNameView.setText(currentMatch.getName_Teams_Home());
        awayNameView.setText(currentMatch.getName_Teams_Away());


        //faccio le collegazioni per il cambio palla
        serveHome = (ImageView) editPanel.findViewById(R.id.serveHomeBall);
        serveAway = (ImageView) editPanel.findViewById(R.id.serveAwayBall);

        serveHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //rendo "isChangedSituation" attivato per fare poi la modifica alla conferma
                isChangedSituation = true;
                inBattutaMod = true;
                //salvo direttamente corretto staBattendo
                staBattendoTemp = "*";

                //cambio i valori ad icona corrente
                serveHome.setAlpha((float) 1.0);
                serveAway.setAlpha((float) 0.2);
            }
        });

        serveAway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //rendo "isChangedSituation" attivato per fare poi la modifica alla conferma
                isChangedSituation = true;
                inBattutaMod = false;
                //salvo nel caso ho cliccato su away come battente
                staBattendoTemp = "a";

                serveHome.setAlpha((float) 0.2);
                serveAway.setAlpha((float) 1.0);
            }
        });

        Button plusHomeButton = (Button) editPanel.findViewById(R.id.plusHome);
        Button plusAwayButton = (Button) editPanel.findViewById(R.id.plusAway);

        Button minusHomeButton = (Button) editPanel.findViewById(R.id.minusHome);
        Button minusAwayButton = (Button) editPanel.findViewById(R.id.minusAway);

        homeSetter1 = (Button) editPanel.findViewById(R.id.homeSetter1);
        homeSetter2 = (Button) editPanel.findViewById(R.id.homeSetter2);
        homeSetter3 = (Button) editPanel.findViewById(R.id.homeSetter3);
        homeSetter4 = (Button) editPanel.findViewById(R.id.homeSetter4);
        homeSetter5 = (Button) editPanel.findViewById(R.id.homeSetter5);
        homeSetter6 = (Button) editPanel.findViewById(R.id.homeSetter6);

        //SET ONCLICKLISTENER
        homeSetter1.setOnClickListener(changeSetterHomeListener);
        homeSetter2.setOnClickListener(changeSetterHomeListener);
        homeSetter3.setOnClickListener(changeSetterHomeListener);
        homeSetter4.setOnClickListener(changeSetterHomeListener);
        homeSetter5.setOnClickListener(changeSetterHomeListener);
        homeSetter6.setOnClickListener(changeSetterHomeListener);

        //AWAY SETTER
        awaySetter1 = (Button) editPanel.findViewById(R.id.awaySetter1);
        awaySetter2 = (Button) editPanel.findViewById(R.id.awaySetter2);
        awaySetter3 = (Button) editPanel.findViewById(R.id.awaySetter3);
        awaySetter4 = (Button) editPanel.findViewById(R.id.awaySetter4);
        awaySetter5 = (Button) editPanel.findViewById(R.id.awaySetter5);
        awaySetter6 = (Button) editPanel.findViewById(R.id.awaySetter6);

        //SET ONCLICKLISTENER
        awaySetter1.setOnClickListener(changeSetterAwayListener);
        awaySetter2.setOnClickListener(changeSetterAwayListener);
        awaySetter3.setOnClickListener(changeSetterAwayListener);
        awaySetter4.setOnClickListener(changeSetterAwayListener);
        awaySetter5.setOnClickListener(changeSetterAwayListener);
        awaySetter6.setOnClickListener(changeSetterAwayListener);

        /*
         * pulsanti +/- per modificare il punteggio (lato ospiti/casa)
         */
        plusHomeButton.setOnClickListener(modPunteggioListener);
        plusAwayButton.setOnClickListener(modPunteggioListener);

        minusHomeButton.setOnClickListener(modPunteggioListener);
        minusAwayButton.setOnClickListener(modPunteggioListener);

        //setto il setter corrente
        changeSetterInLayoutHome(setterPositionHome);
        changeSetterInLayoutAway(setterPositionAway);


        casa.setText(String.valueOf(currentPointHome));
        ospite.setText(String.valueOf(currentPointAway));

        editCity = (EditText) editPanel.findViewById(R.id.city);
        editChampionship = (EditText) editPanel.findViewById(R.id.championship);

        editCity.setText(currentMatch.getCity());
        editChampionship.setText(currentMatch.getChampionship());

        giorno = (TextView) editPanel.findViewById(R.id.textDay);
        mese = (TextView) editPanel.findViewById(R.id.textMonth);
        anno = (TextView) editPanel.findViewById(R.id.textYear);

        /*
         * Data del match divisa in giorno, mese e anno
         */
        final String thisDate = DateUtils.LongToDateString(currentMatch.getTime(),"dd/MM/yyyy");
        // Day/month/year separated by "/".
        giorno.setText(thisDate.split("/")[0]);
        mese.setText(thisDate.split("/")[1]);
        anno.setText(thisDate.split("/")[2]);

        final LinearLayout layCal = (LinearLayout) editPanel.findViewById(R.id.layoutDate);
        layCal.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //apro il selettore della data del match
                showDialog(0);
            }
        });

        // Ball icons start from the current serving state.
        checkCurrentStatusMatch();

        //inizializzo alla modifica i risultati
        modResultHome  = currentPointHome;
        modResultAway  = currentPointAway;

        final LinearLayout editMat = (LinearLayout) editPanel.findViewById(R.id.editScoreLayout);
        final LinearLayout editInf = (LinearLayout) editPanel.findViewById(R.id.editInfoLayout);

        Button changeInfoButton = (Button) editPanel.findViewById(R.id.changeInfo);
        FloatingActionButton confirmInfoButton = (FloatingActionButton) editPanel.findViewById(R.id.confirmInfo);

        changeInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMat.setVisibility(View.GONE);
                editInf.setVisibility(View.VISIBLE);
            }
        });

        confirmInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMat.setVisibility(View.VISIBLE);
                editInf.setVisibility(View.GONE);
            }
        });

        // Confirm applies setters, then server, then result. A changed result appends a "&" code
        // with effect "#" for the last touched side, a "p" code without rotation and a set row if
        // missing. Both sides at the target raise it by two, 25-25 to 27; otherwise
        // checkDoppioVantaggio gets the leader first. Without a result change the dialog's setters
        // go on the current code, which is saved.
        conf.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

            /*
             * Controllo se ho anche cambiato i setter al caso li passo ai valori originali
             */
                if(isChangedSetter){
                    setterPositionHome = setterModHome;
                    setterPositionAway = setterModAway;
                }

	            /*
	             * Se e' stata cambiata la squadra in battuta aggiorno lo stato
	             */
                if(isChangedSituation){
                    inBattuta=inBattutaMod;
                    staBattendo = staBattendoTemp;

                    currentCode.setHV(staBattendo);

	           /*
	            * Richiamo la funzione per l'aggiornamento dei pulsanti in base
	            * al fragmentLoaded, dato che i due fragment hanno layout diversi
	            */
                    if (fragmentLoaded==VariabiliDiProgetto.FRAGMENT_SCOUT) {
                        aggiornaStatoPulsanti();
                    }
                    else{
                        createUIElementsStartAction();
                    }

                /*
                * Aggiorno le icone di battuta in base a chi sta battendo
                */
                    if(staBattendo.equals("*")){
                        batteHomeIcon.setAlpha((float)1.0);
                        batteAwayIcon.setAlpha((float)0.25);
                    }
                    else{
                        batteHomeIcon.setAlpha((float)0.25);
                        batteAwayIcon.setAlpha((float)1.0);
                    }

                    //resetto il controllo
                    isChangedSituation=false;

                }

                /*
                 * Se e' stato modificato il risultato, lo sposto sotto il currentPoint
                 * poi creo il codice con nullPlyNumber, nullSkill e nullEffect
                 */
                if(isChangedResult){
                    currentPointHome = modResultHome;
                    currentPointAway = modResultAway;

                    MatchCodeType cod = new MatchCodeType();
                    cod.setID_Matches(idMat);
                    cod.setSetNumber(String.valueOf(currentSet));
                    cod.setSkill("&");
                    cod.setEffect("#");
                    cod.setPlyN("$$");
                    cod.setBallType("H");
                    //assegno il punto alla squadra scelta nell'editMatch
                    whoScores = lastHVFromAlert;

                    cod.setHV(lastHVFromAlert);
                    cod.setScoreHome(currentPointHome);
                    cod.setScoreAway(currentPointAway);
                    cod.setZHome(setterPositionHome);
                    cod.setZAway(setterPositionAway);
                    cod.setTime(System.currentTimeMillis());

                    listaCodici.addCode(cod);
                    currentCode = cod;

                    addPCode(true);
                    /*
                     * crea il setType nel caso ancora non ci fosse stato
                     */
                    if(isStartSet){
                        listaSet.addSet(creaSet(currentSet));
                        isStartSet=false;
                    }
                    updateCurrentSet(false);
                    isChangedResult=false;

                    //controllo il punteggio per i vantaggi
                    if((currentPointHome == POINT_TO_WIN)&&(currentPointAway == POINT_TO_WIN)){
                        POINT_TO_WIN +=2;
                    }
                    else if((currentPointHome > currentPointAway)==true){
                        checkDoppioVantaggio(currentPointHome,currentPointAway);
                    }
                    else{
                        checkDoppioVantaggio(currentPointAway,currentPointHome);
                    }

	            /*
	             * Controllo chi ha vinto il set
	             */
                    checkIfHomeWinSet();
                    checkIfAwayWinSet();

                    if(someoneWins==false){
                        //aggiorno set
                        updateCurrentSet(false);
                    }
                    AggiornaSetVinti();
                    blinkButton(cod, true);
                }
                else{
                    currentCode.setZHome(setterModHome);
                    currentCode.setZAway(setterModAway);

                    currentCode.save();
                }
                //prima di chiudere aggiorno i dati
                currentMatch.setCity(editCity.getText().toString());
                currentMatch.setChampionship(editChampionship.getText().toString());
                currentMatch.setTime(editedMatchTime);
                editPanel.dismiss();

                aggiornaPunteggio(false);

                EssentialTools.logga("( MatchActivity ) - ** MODIFICHE MANUALI : Nuovo punteggio: "+currentPointHome+"-"+currentPointAway+" **");
                EssentialTools.logga("( MatchActivity ) - ** MODIFICHE MANUALI : zHome: "+setterModHome+"-"+setterModAway+" **");
                EssentialTools.logga("( MatchActivity ) - ** MODIFICHE MANUALI : in battuta: "+staBattendoTemp+" **");
            }
        }
        );

	    /*
	     * Annullo le modifiche e chiudo il Dialog
	     */
        cancelEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel zeroes the working scores and setters before closing and restores the
                // score panel.
                modResultHome = 0;
                modResultAway = 0;
                tempSetter = 0;
                tempSetterAway = 0;

                editPanel.dismiss();
                editMat.setVisibility(View.VISIBLE);
                editInf.setVisibility(View.GONE);
            }
        });

        editPanel.show();
    }

    /*
     * *************************************************************************************************
     *
     * FUNZIONI PER LA GESTIONE DELLE ANALISI
     *
     * *************************************************************************************************
     */

    //Cambio l'analisi statistica
    public void switchAnalisi(View view){
        // Same visual switch as switchBetweenAnalysis; the chosen tab number is stored so
        // createUiAnalysis restores it. An unknown id stores 0.
        int analysisID = view.getId();

        int tempID = 0;
        switch (analysisID) {

            case R.id.analisiPerGiocatore:
                analisiPerGiocatore.setBackground(getResources().getDrawable(R.drawable.customroundedit_blue));
                analisiPerSet.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                analisiPerRotazione.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                giocatoriDiv.setVisibility(View.VISIBLE);
                setDiv.setVisibility(View.GONE);
                rotazioniDiv.setVisibility(View.GONE);
                setSpinner.setVisibility(View.VISIBLE);
                rotazioniSpinner.setVisibility(View.GONE);
                tempID = 1;
                break;

            case R.id.analisiPerSet:
                analisiPerGiocatore.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                analisiPerSet.setBackground(getResources().getDrawable(R.drawable.customroundedit_blue));
                analisiPerRotazione.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                giocatoriDiv.setVisibility(View.GONE);
                setDiv.setVisibility(View.VISIBLE);
                rotazioniDiv.setVisibility(View.GONE);
                setSpinner.setVisibility(View.VISIBLE);
                rotazioniSpinner.setVisibility(View.GONE);
                tempID = 2;
                break;


            case R.id.analisiPerRotazione:
                analisiPerGiocatore.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                analisiPerSet.setBackground(getResources().getDrawable(R.drawable.customroundedit_grey_light));
                analisiPerRotazione.setBackground(getResources().getDrawable(R.drawable.customroundedit_blue));
                giocatoriDiv.setVisibility(View.GONE);
                setDiv.setVisibility(View.GONE);
                rotazioniDiv.setVisibility(View.VISIBLE);
                setSpinner.setVisibility(View.GONE);
                rotazioniSpinner.setVisibility(View.VISIBLE);
                tempID = 3;
                break;

            default:
                break;
        }
        lastAnalysis = tempID;
        prefsEditor.putInt("lastAnalysis", tempID);
        prefsEditor.commit();
    }

    /*
     * *************************************************************************************************
     *
     * FUNZIONI PER LA GESTIONE DELLA STAMPA DEI DATI (Tabellini, Lineups, ecc...)
     *
     * *************************************************************************************************
     */

    /*
     * Stampo il tabellino della squadra analizzata
     */
    public void lanciaTabellino(){
        // The printout gets the set filter, the side, the opponent arrays from the last loadData,
        // and generic errors and skipped points for that side and set filter.
        boolean scoutingHome = true;

        if(scoutedTeam.equals("a")){
            scoutingHome = false;
        }

        printServ.stampaTabellino(setToAnalyze, scoutingHome, rotationOpponentPoints,rotationOpponentErrors,
                setOpponentPoints,setOpponentErrors,EssentialTools.getMyGenericErrors(currentMatch,scoutingHome,setToAnalyze),
                EssentialTools.getMySkippedPoints(currentMatch,scoutingHome,setToAnalyze));
    }


    //Scelgo il ruolo da una lista
    private void newPlayerRole(){
        // The first six role names fill the dialog; the choice is kept in globalRole and shown on
        // the role button.
        final CharSequence[] items = { "", "", "", "", "", ""};

        System.arraycopy(getResources().getStringArray(R.array.lista_ruoli), 0, items, 0, 6);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.TeamPrinter_msg11));
        builder.setSingleChoiceItems(items, globalRole, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                globalRole = item;
                ruolo.setText(items[globalRole]);
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    //aggiorna le icone di battuta dell'editMatch in base allo stato del match e alla squadra analizzata
    public void checkCurrentStatusMatch(){
        // The home ball is bright when home serves, whether home is scouted and serving or away is
        // scouted and receiving.
        if((inBattuta&&scoutedTeam.equals("*"))||(!inBattuta&&scoutedTeam.equals("a"))){
            serveHome.setAlpha((float)1.0);
            serveAway.setAlpha((float)0.3);
        }
        else if((!inBattuta&&scoutedTeam.equals("*"))||(inBattuta&&scoutedTeam.equals("a"))){
            serveHome.setAlpha((float)0.3);
            serveAway.setAlpha((float)1.0);
        }
    }

    /**
     * Highlights the chosen home position in yellow and the rest in the light colour; a value
     * outside 1 to 6 leaves the buttons as they are.
     */
    public void changeSetterInLayoutHome(int newSetter) {

        switch (newSetter) {
            case 1:
                homeSetter1.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                homeSetter2.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                homeSetter3.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                homeSetter4.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                homeSetter5.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                homeSetter6.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                break;

            case 2:
                homeSetter1.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter2.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                homeSetter3.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter4.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter5.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter6.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                break;

            case 3:
                homeSetter1.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter2.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter3.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                homeSetter4.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter5.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter6.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                break;

            case 4:
                homeSetter1.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                homeSetter2.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter3.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter4.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                homeSetter5.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter6.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                break;

            case 5:
                homeSetter1.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter2.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter3.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter4.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter5.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                homeSetter6.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                break;

            case 6:
                homeSetter1.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter2.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter3.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter4.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                homeSetter5.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter6.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                break;
        }//end switch
    }//end changeSetterInLayoutHome

    /**
     * Same highlighting for the away buttons, with the same effect for values outside 1 to 6.
     */
    public void changeSetterInLayoutAway(int newSetter) {

            switch (newSetter) {
                case 1:
                    awaySetter1.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                    awaySetter2.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter3.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter4.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter5.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter6.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    break;

                case 2:
                    awaySetter1.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter2.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                    awaySetter3.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter4.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter5.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter6.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    break;

                case 3:
                    awaySetter1.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter2.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter3.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                    awaySetter4.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter5.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter6.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    break;

                case 4:
                    awaySetter1.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter2.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter3.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter4.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                    awaySetter5.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter6.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    break;

                case 5:
                    awaySetter1.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter2.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter3.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter4.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter5.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                    awaySetter6.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    break;

                case 6:
                    awaySetter1.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter2.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter3.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter4.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter5.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter6.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                    break;
            }//end switch
    }


    /**
     * Binds the date row of the activity's current layout to the date picker dialog.
     */
    public void showDialogOnButtonClick() {
        LinearLayout layoutDate = (LinearLayout) findViewById(R.id.layoutDate);

        layoutDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(0);
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 0 opens a date picker at year_x, month_x minus one and day_x, reporting to
        // dpickerListener; other ids return null.
        switch (id) {
            case 0:
                return new DatePickerDialog(this, dpickerListener, year_x, month_x - 1, day_x);

            default:
                return null;
        }
    }

    public void loadFragment(int which_fragment) {

        // se fragment e' già stato caricato non fare nulla
        if (fragmentLoaded == which_fragment) {
            return;
        }
        // The id is stored before the transaction, so any check of fragmentLoaded after this call
        // sees the new screen.
        fragmentLoaded = which_fragment;


        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        //cancellare back stack
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        //selezione fragment da caricare
        switch (which_fragment) {

            // Case numbers are the fragment ids; 8 and 9 both build the start-action fragment.
            case 0:
                fragmentScout = new ScoutNormalFragment();
                fragmentTransaction.replace(R.id.fragment_container, fragmentScout);

                undoBtn.setVisibility(View.VISIBLE);
                undoScoutArea.setVisibility(View.VISIBLE);
                pencil.setVisibility(View.VISIBLE);
                analysisBtn.setVisibility(View.VISIBLE);
                break;

            case 1:

                fragmentServe = new ServeFragment();
                fragmentTransaction.replace(R.id.fragment_container, fragmentServe);
                analysisBtn.setVisibility(View.GONE);
                undoScoutArea.setVisibility(View.VISIBLE);
                pencil.setVisibility(View.INVISIBLE);

                // The serve screen hides undo until a code exists.
                if (listaCodici.getSize() == 0) {
                    undoBtn.setVisibility(View.GONE);
                }//end if
                else
                    undoBtn.setVisibility(View.VISIBLE);
                break;

            case 2:

                fragmentIndividual = new IndividualsFragment();
                fragmentTransaction.replace(R.id.fragment_container, fragmentIndividual);
                undoScoutArea.setVisibility(View.GONE);
                analysisBtn.setVisibility(View.GONE);
                break;

            case 3:
                fragmentMatchesPlayers = new MatchesPlayersFragment();
                fragmentTransaction.replace(R.id.fragment_container, fragmentMatchesPlayers);
                undoScoutArea.setVisibility(View.GONE);
                pencil.setVisibility(View.INVISIBLE);
                analysisBtn.setVisibility(View.GONE);

                break;

            case 4:
                newPlayerFragment = new ManagePlayerFragment();
                // addingPlayer is raised and the menu rebuilt for the new-player form.
                addingPlayer = true;
                invalidateOptionsMenu();
                fragmentTransaction.replace(R.id.fragment_container, newPlayerFragment);
                undoScoutArea.setVisibility(View.GONE);
                analysisBtn.setVisibility(View.GONE);
                break;

            case 5:
                fragmentAllPlayers = new AllPlayersFragment();
                fragmentTransaction.replace(R.id.fragment_container, fragmentAllPlayers);
                undoScoutArea.setVisibility(View.GONE);
                pencil.setVisibility(View.INVISIBLE);
                analysisBtn.setVisibility(View.GONE);
                break;

            case 8:

                fragmentStartAction = new StartActionFragment();
                fragmentTransaction.replace(R.id.fragment_container, fragmentStartAction);
                undoScoutArea.setVisibility(View.VISIBLE);
                undoBtn.setVisibility(View.VISIBLE);
                analysisBtn.setVisibility(View.VISIBLE);
                break;

            case 9:

                fragmentStartAction = new StartActionFragment();
                fragmentTransaction.replace(R.id.fragment_container, fragmentStartAction);
                undoScoutArea.setVisibility(View.VISIBLE);
                undoBtn.setVisibility(View.VISIBLE);
                analysisBtn.setVisibility(View.VISIBLE);
                break;

            case 10:

                fragmentAnalisi = new AnalysisPreviewFragment();
                fragmentTransaction.replace(R.id.fragment_container, fragmentAnalisi);
                undoScoutArea.setVisibility(View.GONE);

                break;
        }//end switch

        // The back stack was emptied above, so it holds only this transaction afterwards.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }//end loadFragment

	 /**
	  * Names home by team name and away by team code. OK opens the roster; cancel turns individual
	  * shots off in preferences and field and rebuilds the menu.
	  */
	 public void alertInfoEmptyPlayers() {

		String name = "";
		if (scoutedTeam.equals("*")) {
			name = currentMatch.getName_Teams_Home();
		} else {
			name = currentMatch.getCode_Teams_Away();
		}

		new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(name)
                .setIcon(R. drawable.ic_people_black_36dp)
                .setCancelable(false)
                .setMessage((getString( R.string.fillTeam)))
                .setPositiveButton(getApplicationContext().getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        loadFragment(VariabiliDiProgetto.FRAGMENT_ALL_PLAYERS);

                                    }//end onClick
                                }//)add listener
                ) //end setPositiveButton
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefsEditor.putBoolean("colpiIndividuali", false);
                        COLPI_INDIVIDUALI = false;
                        prefsEditor.commit();
                        Toast.makeText(MatchActivity.this, getString(R.string.colpiIndividuali) + " " + getString(R.string.turnOff), Toast.LENGTH_LONG).show();
                        invalidateOptionsMenu();

                    }// end onClick
                })

                .show();

        EssentialTools.logga("( MatchActivity ) - !Non ci sono giocatori in lisa per " + name);
    }//end alertInfoEmptyPlayers

	 /**
	  * Offers generic players for the scouted team, looking its id up from its team code.
	  */
	 public void alertInsertGenerici() {

		String name = "";
		if (scoutedTeam.equals("*")) {
			name = currentMatch.getName_Teams_Home();
		} else {
			name = currentMatch.getCode_Teams_Away();
		}

		final String teamID;
		if (scoutedTeam.equals("*")) {
			teamID = EssentialTools.getIdFromCode(this, currentMatch.getCode_Teams_Home());
		} else {
			teamID = EssentialTools.getIdFromCode(this, currentMatch.getCode_Teams_Away());
		}
		final String teamName = name;

		new AlertDialog.Builder(this)
				.setCancelable(false)
				.setTitle(R.string.attenzione)
				.setIcon(R.drawable.ic_info_black_24dp)
				.setCancelable(false)
				.setMessage(
						getString(R.string.jRoster_msg1) + " " + name
								+ getString(R.string.jRoster_msg1a) + " 10 " + getString(R.string.jRoster_msg1b))
				.setPositiveButton(getApplicationContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cached roster data is dropped before filling, so it is rebuilt from the
						// team. If fillTeam fails, giocatori is reloaded as it was and the roster
						// is not repopulated.
						labelsAll = null;
						addedSomePlayers = true;
						giocatori = null;
						listaAllPlayers = null;

						TeamPlayerType players = new TeamPlayerType();
						if (EssentialTools.fillTeam(getApplicationContext(), teamID, players, null)) {
							EssentialTools.logga("( MatchActivity ) - Aggiunti giocatori generici per  " + teamName);
							Toast.makeText(MatchActivity.this, getString(R.string.JTeamsPanel_obj1) + " " + teamName , Toast.LENGTH_LONG).show();
							giocatori = getPlayersListFromTeam(scoutedTeam);
							popolaRoster();
						} else {
							giocatori = getPlayersListFromTeam(scoutedTeam);
							Toast.makeText(MatchActivity.this, getString(R.string.error) +" " + getString(R.string.JTeamsPanel_obj1), Toast.LENGTH_LONG).show();
							EssentialTools.logga("( MatchActivity ) - Errore nell'aggiunte dei giocatori generici per  " + teamName);
						}
					}// end onClick
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}// end onClick
				}).show();
	}//end alertInsertGenerici

	 /**
	  * The last set row is saved with its own ended flag, or a row for currentSet is created when
	  * none exist; then the codes are saved, the match confirmed and the archive opened.
	  */
	 public void confirmAndSaveMatch(){
		 new AlertDialog.Builder(this)
				 .setCancelable(false)
				 .setTitle(R.string.save_exit)
				 .setMessage(getString(R.string.salvare_modifiche))
				 .setIcon(R.drawable.ic_info_black_24dp)
				 .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					 @Override
					 public void onClick(DialogInterface dialog, int which) {
						 EssentialTools.logga("( MatchActivity ) - Salvo Match ed Esco (da TopMenu)");

						 //per evitare sovrascrittura, se esiste un set già qua non ne va creato uno nuovo
						 if (listaSet.getSize() > 0) {

							 // aggiorna l'ultimo set in base al suo stato di chiusura
							 boolean setEnded = listaSet.getSet(listaSet.getSize() - 1).isEnded();
							 updateCurrentSet(setEnded);
						 } //end if
						 else
							 creaSet(currentSet);


						 listaCodici.salvaLista();
						 currentMatch.confirmMatch();

						 Intent intent = new Intent(MatchActivity.this, ArchivioMatch.class);
						 startActivity(intent);
						 overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

						 finish();
					 }//end onClick
				 })
				 .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					 public void onClick(DialogInterface dialog, int which) {
					 }// end onClick
				 }).show();
	 }//end confirmAndSaveMatch

	 /**
	  * Unlike save, this marks the current set as ended before saving the codes and leaving for
	  * the archive.
	  */
	 public void confirmAndEndMatch() {

		new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.attenzione)
                .setMessage(getString(R.string.salvare_modifiche))
                .setIcon(R. drawable.ic_info_black_24dp)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                      //modificare esito set corrente, azione corrente--> end
                        EssentialTools.logga("( MatchActivity ) -  -->Salvo Match ed Esco");

						 updateCurrentSet(true);


                        //salva lista
                        listaCodici.salvaLista();

                        currentMatch.confirmMatch();

						Intent intent = new Intent(MatchActivity.this, ArchivioMatch.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                        finish();

                    }//end onClick
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }// end onClick
                }).show();

    }//end confirmEnd

    /**
     * Save behaves like confirmAndSaveMatch and also clears keep-screen-on; discard asks again and
     * deletes the match, leaving only when the delete succeeds; the neutral button only closes.
     */
    public void alertExitMatch() {

        AlertDialog.Builder builder = new AlertDialog.Builder(MatchActivity.this)
                .setTitle(R.string.attenzione)
                .setMessage(msgToshow)
                .setIcon(R.mipmap.ic_warning_black_24dp)
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Aggiorno l'ultimo Set, che sta salvato nel db
                        if(listaSet.getSize() > 0 ) {
                            boolean ended = listaSet.getSet(listaSet.getSize()-1).isEnded();
                            updateCurrentSet(ended);
                        } else {
                            creaSet(currentSet);
                        }
                        listaCodici.salvaLista();
                        currentMatch.confirmMatch();
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        EssentialTools.logga("( MatchActivity ) -  -->Salvo Match ed Esco (da Alert onBackPressed)");
                        Intent i = new Intent(MatchActivity.this, ArchivioMatch.class);
                        startActivity(i);
                        MatchActivity.this.finish();
                    }
                })
                .setNegativeButton(R.string.nosave, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        AlertDialog.Builder builder2 = new AlertDialog.Builder(MatchActivity.this)
                                .setTitle(R.string.attenzione)
                                .setMessage(getString(R.string.jRilevazione_msg24))
                                .setIcon(R.mipmap.ic_warning_black_24dp)
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                        if(currentMatch.delete()){
                                            Intent i = new Intent(MatchActivity.this, ArchivioMatch.class);
                                            startActivity(i);
                                            MatchActivity.this.finish();
                                        }
                                    }
                                })
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        builder2.show();

                    }
                })
                .setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {//Annulla
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // do nothing
                    }
                });

        builder.show();

    }

    /**
     * Scouting screens ask to leave; the full roster returns to match players once more than one
     * code exists; the new-player form returns to the roster; match players before any code asks
     * to leave; analysis goes back like its back button; other screens return to the serve choice
     * or scout.
     */
    @Override
    public void onBackPressed() {
        //TROVO FRAGMENT CORRENTE
        if(fragmentLoaded == VariabiliDiProgetto.FRAGMENT_SCOUT || fragmentLoaded == VariabiliDiProgetto.FRAGMENT_SERVE || fragmentLoaded == VariabiliDiProgetto.FRAGMENT_START_ACTION){

            alertExitMatch();
        }
        else if(fragmentLoaded == VariabiliDiProgetto.FRAGMENT_ALL_PLAYERS) {
            if (listaCodici.getSize() > 1){
                loadFragment(VariabiliDiProgetto.FRAGMENT_MATCHES_PLAYERS);

            }else {
                alertExitMatch();
            }
        }
        else if(fragmentLoaded == VariabiliDiProgetto.FRAGMENT_NEWPLAYER) {

            loadFragment(VariabiliDiProgetto.FRAGMENT_ALL_PLAYERS); //Ritorno a tutti i players
        }

        else if(fragmentLoaded == VariabiliDiProgetto.FRAGMENT_MATCHES_PLAYERS && listaCodici.getSize() < 1) alertExitMatch();

        else if(fragmentLoaded == VariabiliDiProgetto.FRAGMENT_ANALISI){

            if(inBattuta && RILEVAZIONE_ADV) {
                loadFragment(VariabiliDiProgetto.FRAGMENT_START_ACTION);//dall'analisi al selettore battuta
            }else{
                loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);
            }
        }
        else
        {   //DA QUALSIASI CODICE TORNO ALLA SCELTA DEL TIPO
            if (currentCode.getSkill().equals(VariabiliDiProgetto.SERVE) && fragmentLoaded!=VariabiliDiProgetto.FRAGMENT_MATCHES_PLAYERS) {
                loadFragment(VariabiliDiProgetto.FRAGMENT_SERVE); //Ritorno a fragment iniziale...
            } else {
                loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);
                loadMatchFromDB();
            }
            clearPlayerObjects();
            addingPlayer = false;

        }
    }

    /**
     * Without the Facebook app the store page for it opens; otherwise the user chooses which table
     * to share.
     */
    public void shareOnFacebook(View v){
        String appPackage = "com.facebook.katana";
        boolean fbIsInstalled = EssentialTools.isAppInnstalledOnDevice(appPackage, this);

        if (!fbIsInstalled) {

            Intent fbIntent = new Intent(Intent.ACTION_VIEW);
            fbIntent.setData(Uri.parse("market://details?id=" + appPackage));
            startActivity(fbIntent);

        } else {
            // dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.analisi)
                    .setItems(R.array.scelta_condivisione, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            finalizeSharing(which); //Proseguo...

                        }
                    });
            builder.show();

        }
    }

    /**
     * Renders the chosen table into a bitmap and opens the share dialog with it as a single photo.
     */
    public void finalizeSharing(int which){
        EssentialTools.logga("( MatchActivity ) - Condivisione Analisi su Facebook!");

        Bitmap image = elaborateAnalysisBitmap(which); //A seconda della selezione

        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(image)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        new ShareDialog(this);
        ShareDialog.show(this, content);
    }

    /**
     * Draws on a 640 by 866 background: the match line at y 42, the filters at y 100, headings at
     * y 150 and rows from y 195, columns at x 265, 360, 460 and 550. The bitmap is cut to the
     * height the row printer returns, so only drawn rows remain.
     */
    public Bitmap elaborateAnalysisBitmap(int which){
        Drawable drawable= getResources().getDrawable(R.drawable.fbbg);
        int HEIGHT = 866;
        int WIDTH = 640;

        Bitmap mBitmap = Bitmap.createBitmap( WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);

        Canvas c=new Canvas(mBitmap);

        drawable.setBounds(0, 0, WIDTH, HEIGHT);
        drawable.draw(c);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        float textSize = EssentialTools.convertDpToPixel(14, this);
        float smallTextSize = EssentialTools.convertDpToPixel(10, this);

        paint.setColor(getResources().getColor(R.color.whiteDP));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);
        c.drawText( currentMatch.getName_Teams_Home() + " " + currentMatch.getFinalScoreHome() + "-" + currentMatch.getFinalScoreAway() + " " + currentMatch.getName_Teams_Away(), WIDTH/2, 42, paint);

        String printSet;
        if(setToAnalyze==0){
            printSet = getString(R.string.set) + " " + getString(R.string.all);
        }else{
            printSet = getString(R.string.set) + " " + setToAnalyze;
        }

        if(rotationFilter==-1){
            printSet += " - " + getString(R.string.tutteRot);
        }else {
            printSet += " - " + getString(R.string.setter_position) + " " + (rotationFilter+1);
        }

        paint.setColor(getResources().getColor(R.color.darkDP));
        paint.setTextSize(smallTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(false);
        c.drawText(printSet,WIDTH/2, 100, paint);

        paint.setColor(getResources().getColor(R.color.whiteDP));
        paint.setTextSize(smallTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(false);

        switch (which){
            case 0: c.drawText( getString(R.string.player),105, 150, paint);break;
            case 1: c.drawText( getString(R.string.set),115, 150, paint);break;
            case 2: c.drawText( getString(R.string.TabbellinoType_descRotat),115, 150, paint);break;
        }

        paint.setFakeBoldText(true);
        c.drawText( getString(R.string.pts),265, 150, paint);

        c.drawText( getString(R.string.stat_aces),360, 150, paint);
        c.drawText( getString(R.string.stat_spikes),460, 150, paint);
        c.drawText( getString(R.string.stat_mur),550, 150, paint);

        paint.setFakeBoldText(false);
        paint.setColor(getResources().getColor(R.color.darkDP));

        int OFFSET_POINT_Y = 195;

        int onlyFaceHeight = 0;

        switch (which){
            case 0:
                 onlyFaceHeight = printPlayersToShare(c, paint, OFFSET_POINT_Y);
            break;
            case 1:
                onlyFaceHeight = printSetToShare(c, paint, OFFSET_POINT_Y);
            break;
            case 2:
                onlyFaceHeight = printRotationsToShare(c, paint, OFFSET_POINT_Y);
            break;
        }

        Bitmap onlyFace = Bitmap.createBitmap(mBitmap, 0, 0, WIDTH, onlyFaceHeight); //L'altezza dipende dalle righe stampate

        return onlyFace;
    }

    /**
     * One row per player with stats, name cut to 10 characters and capitalised, then a team totals
     * band; it returns the band's y, used as the crop height.
     */
    public int printPlayersToShare(Canvas c, Paint p, int OFFSET_POINT_Y){
        for(int numPlayer = 0; numPlayer < listaPl.size(); numPlayer++) {

            Player current = listaPl.get(numPlayer);

            if(!EssentialTools.isPlayerEmptyStats(current).equals("....")) {
                //Non è un codice vuoto

                String nomePl = current.getDisplayName();
                String ptsTot = current.getStatistics().getPoints().getTot();

                String acePl = current.getStatistics().getServe().getPoints();
                String attPl = current.getStatistics().getAttack().getPoints();
                String murPl = current.getStatistics().getBlock().getPoints();

                if (nomePl.length() >= 10) {//Massimo 10 caratteri
                    nomePl = nomePl.substring(0,10);
                }
                nomePl = WordUtils.capitalize(nomePl.toLowerCase());

                p.setColor(getResources().getColor(R.color.darkDP));

                p.setTextAlign(Paint.Align.LEFT);
                c.drawText( nomePl, 35, OFFSET_POINT_Y, p);

                p.setTextAlign(Paint.Align.CENTER);
                p.setColor(getResources().getColor(R.color.blueDP));
                p.setFakeBoldText(true);
                c.drawText( ptsTot,265, OFFSET_POINT_Y, p);
                p.setColor(getResources().getColor(R.color.blackDP));
                p.setFakeBoldText(false);

                c.drawText( acePl,360, OFFSET_POINT_Y, p);
                c.drawText( attPl,460, OFFSET_POINT_Y, p);
                c.drawText( murPl,550, OFFSET_POINT_Y, p);

                OFFSET_POINT_Y +=VariabiliDiProgetto.TOP_OFFSET_TABLE; //ALTEZZA per nuovo player

            }
        }

        // The team band spans 32 px above to 40 px below the last offset, and the totals sit 5 px
        // above it.
        p.setStyle(Paint.Style.FILL);
        p.setColor(getResources().getColor(R.color.blueDP));
        c.drawRect(0, OFFSET_POINT_Y-32, 640, OFFSET_POINT_Y+40, p);

        String ptsTot = statisticheTeam.getPoints().getTot();

        String acePl = statisticheTeam.getServe().getPoints();
        String attPl = statisticheTeam.getAttack().getPoints();
        String murPl = statisticheTeam.getBlock().getPoints();

        p.setColor(getResources().getColor(R.color.whiteDP));
        p.setTextAlign(Paint.Align.LEFT);
        c.drawText( getString(R.string.team), 35, OFFSET_POINT_Y-5, p);

        p.setTextAlign(Paint.Align.CENTER);
        p.setFakeBoldText(true);
        c.drawText( ptsTot,265, OFFSET_POINT_Y-5, p);
        p.setFakeBoldText(false);
        c.drawText( acePl,360, OFFSET_POINT_Y-5, p);
        c.drawText( attPl,460, OFFSET_POINT_Y-5, p);
        c.drawText( murPl,550, OFFSET_POINT_Y-5, p);

        return OFFSET_POINT_Y;
    }

    /**
     * Same set selection as loadData, with points, aces, attack and block points per set; it
     * returns the y after the last row.
     */
    public int printSetToShare(Canvas c, Paint p, int OFFSET_POINT_Y){
        String ptsTot = "";
        String aceTot = "";
        String attTot = "";
        String murTot = "";

        if(setToAnalyze == 0) {
            for (int numTS = 1; numTS <= totSetsAvailable; numTS++) {

                switch (numTS) {
                    case 1:
                        // Points are serve, attack and block points, as in the set table.
                        aceTot = ts1.getServe().getPoints();
                        attTot = ts1.getAttack().getPoints();
                        murTot = ts1.getBlock().getPoints();
                        ptsTot = EssentialTools.sommaPuntiSet(aceTot, attTot, murTot);
                        break;
                    case 2:
                        aceTot = ts2.getServe().getPoints();
                        attTot = ts2.getAttack().getPoints();
                        murTot = ts2.getBlock().getPoints();
                        ptsTot = EssentialTools.sommaPuntiSet(aceTot, attTot, murTot);
                        break;
                    case 3:
                        aceTot = ts3.getServe().getPoints();
                        attTot = ts3.getAttack().getPoints();
                        murTot = ts3.getBlock().getPoints();
                        ptsTot = EssentialTools.sommaPuntiSet(aceTot, attTot, murTot);
                        break;
                    case 4:
                        aceTot = ts4.getServe().getPoints();
                        attTot = ts4.getAttack().getPoints();
                        murTot = ts4.getBlock().getPoints();
                        ptsTot = EssentialTools.sommaPuntiSet(aceTot, attTot, murTot);
                        break;
                    case 5:
                        aceTot = ts5.getServe().getPoints();
                        attTot = ts5.getAttack().getPoints();
                        murTot = ts5.getBlock().getPoints();
                        ptsTot = EssentialTools.sommaPuntiSet(aceTot, attTot, murTot);
                        break;
                }


                p.setTextAlign(Paint.Align.CENTER);
                c.drawText(String.valueOf(numTS), 115, OFFSET_POINT_Y, p);

                p.setFakeBoldText(true);
                p.setColor(getResources().getColor(R.color.blueDP));
                c.drawText(ptsTot, 265, OFFSET_POINT_Y, p);
                p.setFakeBoldText(false);

                p.setColor(getResources().getColor(R.color.darkDP));
                c.drawText(aceTot, 360, OFFSET_POINT_Y, p);
                c.drawText(attTot, 460, OFFSET_POINT_Y, p);
                c.drawText(murTot, 550, OFFSET_POINT_Y, p);


                OFFSET_POINT_Y += VariabiliDiProgetto.TOP_OFFSET_TABLE;
            }

        }else{
             switch (setToAnalyze) {
                    case 1:
                        aceTot = ts1.getServe().getPoints();
                        attTot = ts1.getAttack().getPoints();
                        murTot = ts1.getBlock().getPoints();
                        ptsTot = EssentialTools.sommaPuntiSet(aceTot, attTot, murTot);
                        break;
                    case 2:
                        aceTot = ts2.getServe().getPoints();
                        attTot = ts2.getAttack().getPoints();
                        murTot = ts2.getBlock().getPoints();
                        ptsTot = EssentialTools.sommaPuntiSet(aceTot, attTot, murTot);
                        break;
                    case 3:
                        aceTot = ts3.getServe().getPoints();
                        attTot = ts3.getAttack().getPoints();
                        murTot = ts3.getBlock().getPoints();
                        ptsTot = EssentialTools.sommaPuntiSet(aceTot, attTot, murTot);
                        break;
                    case 4:
                        aceTot = ts4.getServe().getPoints();
                        attTot = ts4.getAttack().getPoints();
                        murTot = ts4.getBlock().getPoints();
                        ptsTot = EssentialTools.sommaPuntiSet(aceTot, attTot, murTot);
                        break;
                    case 5:
                        aceTot = ts5.getServe().getPoints();
                        attTot = ts5.getAttack().getPoints();
                        murTot = ts5.getBlock().getPoints();
                        ptsTot = EssentialTools.sommaPuntiSet(aceTot, attTot, murTot);
                        break;
                }

                p.setTextAlign(Paint.Align.CENTER);
                c.drawText(String.valueOf(setToAnalyze), 115, OFFSET_POINT_Y, p);

                p.setFakeBoldText(true);
                p.setColor(getResources().getColor(R.color.blueDP));
                c.drawText(ptsTot, 265, OFFSET_POINT_Y, p);
                p.setFakeBoldText(false);

                p.setColor(getResources().getColor(R.color.darkDP));
                c.drawText(aceTot, 360, OFFSET_POINT_Y, p);
                c.drawText(attTot, 460, OFFSET_POINT_Y, p);
                c.drawText(murTot, 550, OFFSET_POINT_Y, p);

                OFFSET_POINT_Y += VariabiliDiProgetto.TOP_OFFSET_TABLE;
        }
        return OFFSET_POINT_Y;
    }

    /**
     * Columns take rotation array indices 0 for points, 2 for aces, 5 for spikes and 8 for block;
     * with all rotations zeros print as ".", a single rotation prints them as numbers.
     */
    public int printRotationsToShare(Canvas c, Paint p, int OFFSET_POINT_Y) {
        String ptsTot = "";
        String aceTot = "";
        String attTot = "";
        String murTot = "";

        if(rotationFilter == -1) {
            for (int numRot = 0; numRot <= 5; numRot++) { //6 rotazioni

                String rotName = "";

                rotName = getString(R.string.setter_abr) + (numRot + 1);

                if((listaStatRot.get(numRot)[0]) == 0){
                    ptsTot = ".";
                }else {
                    ptsTot = String.valueOf((listaStatRot.get(numRot)[0]));
                }

                if((listaStatRot.get(numRot)[5]) == 0){
                    attTot = ".";
                }else {
                    attTot = String.valueOf((listaStatRot.get(numRot)[5]));
                }

                if((listaStatRot.get(numRot)[2]) == 0){
                    aceTot = ".";
                }else {
                    aceTot = String.valueOf((listaStatRot.get(numRot)[2]));
                }

                if((listaStatRot.get(numRot)[8]) == 0){
                    murTot = ".";
                }else {
                    murTot = String.valueOf((listaStatRot.get(numRot)[8]));
                }

                p.setTextAlign(Paint.Align.CENTER);
                c.drawText(rotName, 115, OFFSET_POINT_Y, p);

                p.setFakeBoldText(true);
                p.setColor(getResources().getColor(R.color.blueDP));
                c.drawText(ptsTot, 265, OFFSET_POINT_Y, p);
                p.setFakeBoldText(false);

                p.setColor(getResources().getColor(R.color.darkDP));
                c.drawText(aceTot, 360, OFFSET_POINT_Y, p);
                c.drawText(attTot, 460, OFFSET_POINT_Y, p);
                c.drawText(murTot, 550, OFFSET_POINT_Y, p);

                OFFSET_POINT_Y += VariabiliDiProgetto.TOP_OFFSET_TABLE;

            }
        }else {

            String rotName = getString(R.string.setter_abr) + (rotationFilter+1);

            ptsTot = String.valueOf((listaStatRot.get(rotationFilter)[0]));

            attTot = String.valueOf((listaStatRot.get(rotationFilter)[5]));

            aceTot = String.valueOf((listaStatRot.get(rotationFilter)[2]));

            murTot = String.valueOf((listaStatRot.get(rotationFilter)[8]));

            p.setTextAlign(Paint.Align.CENTER);
            c.drawText(rotName, 115, OFFSET_POINT_Y, p);

            p.setFakeBoldText(true);
            p.setColor(getResources().getColor(R.color.blueDP));
            c.drawText(ptsTot, 265, OFFSET_POINT_Y, p);
            p.setFakeBoldText(false);

            p.setColor(getResources().getColor(R.color.darkDP));
            c.drawText(aceTot, 360, OFFSET_POINT_Y, p);
            c.drawText(attTot, 460, OFFSET_POINT_Y, p);
            c.drawText(murTot, 550, OFFSET_POINT_Y, p);

            OFFSET_POINT_Y += VariabiliDiProgetto.TOP_OFFSET_TABLE;
        }

        return OFFSET_POINT_Y;
    }


    /**
     *
     * CONTROLLO DEL PUNTO DA RAGGIUNGERE
     */
    public void checkDoppioVantaggio(int hPoints, int aPoints){

        // The first argument is the side tested: one below the target and not ahead raises it by
        // one, 24-24 with 25 giving 26. Exactly at the target against target minus one, 25-24
        // after a manual edit, also raises it.
        if(hPoints == (POINT_TO_WIN - 1) && (hPoints-aPoints) < 1){
            EssentialTools.logga(hPoints + "-" + aPoints + ", Punto fatto da HomeTeam: si va ad oltranza con doppio vantaggio");
            POINT_TO_WIN++;
        }
        else if (hPoints == POINT_TO_WIN && aPoints == (POINT_TO_WIN - 1) ) {//<--Caso Realistico
            EssentialTools.logga(hPoints + "-" + aPoints + ", 25-24 dopo modifica manuale");
            POINT_TO_WIN++; //Gioco Ad Oltranza
        }
    }

    public void checkPointToWin(){

        // Applies only when a side is past the target: a one-point lead sets it to the leader plus
        // one (27-26 with 25 gives 28) and a tie adds two. A lead of two leaves it, so the set
        // counts as ended.
        if(currentPointHome > POINT_TO_WIN || currentPointAway > POINT_TO_WIN) {
            if (currentPointHome > currentPointAway && currentPointHome - currentPointAway < 2) POINT_TO_WIN = currentPointHome + 1;

            if (currentPointHome < currentPointAway && currentPointAway - currentPointHome < 2) POINT_TO_WIN = currentPointAway + 1;

            if (currentPointHome == currentPointAway) POINT_TO_WIN = POINT_TO_WIN + 2;

        }

    }


}
