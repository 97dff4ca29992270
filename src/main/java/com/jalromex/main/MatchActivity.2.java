package com.jalromex.main;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalromex.csobjects.DateUtils;
import com.jalromex.csobjects.MatchCodeList;
import com.jalromex.csobjects.MatchCodeType;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.SetList;
import com.jalromex.csobjects.TeamPlayerType;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.utils.EssentialTools;
import com.jalromex.utils.PrintServices;
import java.util.ArrayList;
import java.util.Calendar;

@SuppressWarnings("ALL")
public class MatchActivity extends AppCompatActivity
{
    boolean RILEVAZIONE_ADV = false,
            COLPI_INDIVIDUALI = false, isHomeAway = true,
            genericTeam = false,
            isFirstTime = true,
            isStartSet = true,
            someoneWins = false,
            addingPlayer = false,
            postAddingPlayer = false;

    String cityMatch = null,
            scoutedTeam = null,
            championship = null,
            idHomeTeam,
            idAwayTeam,
            codeMyTeam = "",
            codeOtherTeam = "",
            codeHomeTeam = null,
            codeAwayTeam,
            hvOpponent = "",
            staBattendo = "",
            tH,
            tA = "",
            msgToshow = "";

    /**
     * Define match structure
     */
    int SET_TO_WIN = 0;
    int POINT_TO_WIN,
        POINT_TO_WIN_LAST_SET,
        PLAYABLE_SETS;
    /**
     * Define Setter position & current point
     */
    int currentPointHome = 0,
        currentPointAway,
        currentSet = 0,
        idMat,
        setterPositionHome,
        setterPositionAway = 1;
    private int sdk;
    /**
     * Currently loaded fragment
     */
    int fragmentLoaded = -1;
    /**
     * Index of the role shown on the new player's role button
     */
    int globalRole = 0;
    long dataIncontro = 0;
    /**
     * Defines list of Player
     */
    ArrayList<TeamPlayerType> giocatori;
    String laMiaSquadra = "";
    String actualPlayerScored = "$$";
    /**
     * Define player current action
     */
    MatchCodeType currentCode = new MatchCodeType();
    MatchCodeList listaCodici = new MatchCodeList();
    MatchType currentMatch = null;
    SetList listaSet;
    Button aceBtn,
            servErrorBtn,
            recErrorBtn;
    protected AlertDialog.Builder alertDialogRisultato;
    private String BATTUTA, RICEZIONE;
    /**
     * Fragments
     */
    ScoutNormalFragment fragmentScout;

    boolean inBattuta = true;
    int day_x, month_x, year_x;

    PrintServices printServ;

    SharedPreferences prefs;

    /**
     * Setup CourtView elements
     */
    FrameLayout endMatchLayer = null;

    /**
     * Setup Toolbar
     */
    TextView toolbarSetter, toolbarSetterAway, toolbarRisHome, toolbarRisAway;

    /**
     * Serve indicator icons
     */
    ImageView batteHomeIcon, batteAwayIcon;

    /**
     * Function for update matchCode and current set
     */
    public void loadMatchFromDB()
    {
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
        listaCodici.loadMatchCode_xoxo_(idMat, 0);

        if (listaCodici.getSize() > 0)
        {
            if (giocatori != null)
            {
                // Players were already loaded before this reload, so the flag records that the
                // reload follows a player change.
                postAddingPlayer = true;
            }

            isFirstTime = false;

            // The last stored code carries the state to resume from: set number, score, setter
            // zones and the last player.
            currentCode = listaCodici.getCode(listaCodici.getSize() - 1);
            // The set number is stored as text. A non-numeric value throws NumberFormatException
            // here.
            currentSet = Integer.parseInt(currentCode.getSetNumber());

            // Set numbers are 1-based, so set N lives at index N - 1. A set entry is appended when
            // the list is shorter than currentSet, so the score writes below find an entry for the
            // current set. The null test never holds, because listaSet is assigned just above.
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

            // A stored -1 is taken as a missing setter zone and replaced with the zone of the
            // previous code. When there is no earlier code or that lookup throws, zone 1 is used.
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

        // Drops stored sets beyond the set of the last code so the list length matches currentSet.
        // For example, with currentSet 2 and three stored sets the third is deleted. With no codes
        // every set is deleted.
        if (currentSet != listaSet.getSize())
        {
            while (listaSet.getSize() > currentSet)
            {
                listaSet.deleteSet(listaSet.getSize() - 1);
            }
        }

        // The else-if branch is only reached when codes were loaded. With no codes currentSet is 0
        // and the trim above empties the list, so currentCode is not null there.
        if ((listaSet.getSize() - 1) < 0)
        {
            /**
             * No set to reopen
             */
        } else if (!currentCode.getSkill().equals(VariabiliDiProgetto.END_SET))
        {
            // The last set is reopened unless the last code closed it, so scouting resumes inside
            // that set.
            listaSet.getSet(listaSet.getSize() - 1).setEnded(false);
            isStartSet = false;
        }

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

        String dataString = DateUtils.LongToDateString(currentMatch.getTime(), DateUtils.getMaskData());
        if (!dataString.equals("") && !dataString.equals(" "))
        {
            // Expects three numeric fields in day/month/year order. Fewer fields or non-digits
            // throw.
            String dataIncontro[] = dataString.split("/");
            day_x = Integer.parseInt(dataIncontro[0]);
            month_x = Integer.parseInt(dataIncontro[1]);
            year_x = Integer.parseInt(dataIncontro[2]);
        } else
        {
            Calendar dataOdierna = Calendar.getInstance();
            year_x = dataOdierna.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so January is 0.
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

        currentMatch = new MatchType(idMat);

        // idMat is read again after editMatch, so PrintServices and later loads use the id the
        // match has after editing.
        if (!currentMatch.isEdit())
        {
            currentMatch.editMatch();
            idMat = currentMatch.get_id();
        }

        // The message depends on whether the match carries an edit reference greater than 0.
        if (currentMatch.getEdit_ID_Matches() > 0)
            msgToshow = getString(R.string.jRilevazione_msg22);
        else
            msgToshow = getString(R.string.jRilevazione_msg23);

        /**
         * Take values from Settings
         */
        RILEVAZIONE_ADV = prefs.getBoolean("inizioAzione", false);
        COLPI_INDIVIDUALI = prefs.getBoolean("colpiIndividuali", false);

        // The defaults are 25 points per set, 15 in the deciding set and 5 sets playable.
        POINT_TO_WIN = prefs.getInt("primiSet", 25);
        POINT_TO_WIN_LAST_SET = prefs.getInt("ultimoSet", 15);

        PLAYABLE_SETS = prefs.getInt("numeroSet", 5);

        // SET_TO_WIN is derived from PLAYABLE_SETS, so a change to the numeroSet preference
        // changes both values.
        SET_TO_WIN = EssentialTools.setToVictory(PLAYABLE_SETS);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // "*" marks the home side and "a" the away side. An empty home code means the away team is
        // scouted. When both codes are present, the home team is scouted.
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

        View.OnClickListener swapTeamServe = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The serve can be swapped from the toolbar icons only while fragmentLoaded is 0.
                if (fragmentLoaded == 0)
                    swapService(v);
            }
        };
        batteHomeIcon.setOnClickListener(swapTeamServe);
        batteAwayIcon.setOnClickListener(swapTeamServe);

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

        if (scoutedTeam.equals("*"))
        {
            // The opponent code is the first three characters of its name, or two when the name is
            // exactly two long, so "Modena" gives "Mod". A name shorter than two characters makes
            // substring throw.
            if (currentMatch.getName_Teams_Away().length() > 2)
                codeAwayTeam = currentMatch.getName_Teams_Away().substring(0, 3);
            else
                codeAwayTeam = currentMatch.getName_Teams_Away().substring(0, 2);

            /**
             * Define Code Home & Away
             */
            codeHomeTeam = currentMatch.getCode_Teams_Home();
            // codeMyTeam and codeOtherTeam follow the scouted side, so serve logging reads
            // correctly whichever side is home.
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
        // menu and pencil must already be bound, because they are used without a null check.
        menu.setClickable(true);
        pencil.setClickable(true);

        // Without a scout fragment the button fields keep their earlier references, and
        // aggiornaStatoPulsanti tolerates null ones.
        if (fragmentScout != null)
        {
            /**
             * Update Ace and Service Error button
             */
            aceBtn = (Button) fragmentScout.getView().findViewById(R.id.point1);
            servErrorBtn = (Button) fragmentScout.getView().findViewById(R.id.errorBatt);
            recErrorBtn = (Button) fragmentScout.getView().findViewById(R.id.errorRic);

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
                // Ace and serve error are enabled only while serving, and reception error only
                // while receiving. The null checks cover the case where the scout fragment has not
                // bound the buttons yet.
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
        if (inBattuta)
        {
            inBattuta = false;
            EssentialTools.logga("( MatchActivity ) -Cambio Squadra in battuta: ora \u00e8 " + codeOtherTeam);
        } else
        {
            inBattuta = true;
            EssentialTools.logga("( MatchActivity ) -Cambio Squadra in battuta: ora \u00e8 " + codeMyTeam);
        }

        // staBattendo alternates between "*" and "a". Any other value, including the initial empty
        // string, becomes "*".
        if (staBattendo.equals("*"))
            staBattendo = "a";
        else
            staBattendo = "*";

        // The serving side is written into the current code, so the next code records which team
        // served.
        currentCode.setHV(staBattendo);

        createUIElementsStartAction();

        aggiornaStatoPulsanti();
    }

    /**
     * Function for creating user interface for action detecting
     */
    public void createUIElementsStartAction()
    {
        aggiornaPunteggio(false);
        TextView inBattuta;

        if (fragmentLoaded == VariabiliDiProgetto.FRAGMENT_START_ACTION)
        {
            // The pulsing whistle is shown only on the start-action fragment.
            ImageView whistle = (ImageView) findViewById(R.id.whistle);
            Animation animation = AnimationUtils.loadAnimation(this,
                    R.anim.pulse);
            whistle.startAnimation(animation);
        }

        // The local TextView hides the boolean field of the same name. this.inBattuta below refers
        // to the field.
        inBattuta = (TextView) findViewById(R.id.inizioAzioneChiBatte);

        if (this.inBattuta) // Battiamo Noi
        {
            if (scoutedTeam.equals("*"))
            {
                // The view is written only while the start-action fragment is shown. In other
                // fragments findViewById may return null.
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

    private EditText textViewFirstname, textViewLastname, editShirtNumber;
    private TextView codePlayer;
    FloatingActionButton fabBackToRoster, confermaPlayer;
    private ImageButton menu;
    private Button ruolo;
    ImageButton pencil;

    /**
     * Function for create User Interface for add new Player
     */
    public void createUiElementsNewPlayer()
    {
        LinearLayout cancellaGiocatore = (LinearLayout) findViewById(R.id.cancellaGiocatore);
        cancellaGiocatore.setVisibility(View.GONE);
        // The pencil is disabled while the new-player form is open, and createUiElementsScout
        // enables it again.
        pencil.setClickable(false);

        fabBackToRoster = (FloatingActionButton) findViewById(R.id.fabBackToRoster);
        fabBackToRoster.setBackgroundTintList(getResources().getColorStateList(R.color.greyDP));
        fabBackToRoster.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Leaving without saving resets the adding flag and rebuilds the options menu
                // before switching back to the roster. The form fields are cleared afterwards.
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
        // globalRole indexes lista_ruoli and must stay within that array's bounds.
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

}
