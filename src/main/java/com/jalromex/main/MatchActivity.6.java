package com.jalromex.main;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import com.jalromex.csobjects.MatchCodeList;
import com.jalromex.csobjects.MatchCodeType;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.Matches_PlayersList;
import com.jalromex.csobjects.SetList;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.utils.EssentialTools;

public class MatchActivity extends AppCompatActivity {

    // Display
    TextView codeText;

    SharedPreferences prefs;

    String idAwayTeam;
    String idHomeTeam;
    Button awayTeamServes;
    Button homeTeamServes;
    String lastServed = "";

    int idMat;

    private ImageButton menu;
    ImageButton pencil;
    int PLAYABLE_SETS;
    int POINT_TO_WIN, currentPointHome = 0, currentPointAway;
    MatchCodeType currentCode = new MatchCodeType();
    MatchCodeList listaCodici = new MatchCodeList();
    MatchType currentMatch = null;
    SetList listaSet;
    int SET_TO_WIN = 0;
    boolean RILEVAZIONE_ADV = false, COLPI_INDIVIDUALI = false;
    int currentSet = 0;

    boolean continueAction = false;
    boolean canScoutAction = true;
    private String BATTUTA;

    String cityMatch = null;
    String scoutedTeam = null;
    String championship = null;
    int setterPositionHome;
    int setterPositionAway = 1;
    String actualPlayerScored = "$$";


    Button undoBtn;
    String codeMyTeam = "", codeOtherTeam = "", hvOpponent = "", staBattendo = "";
    MatchCodeType serveCode;

    String idServeTeam = null, whoScores = "";
    boolean inServe = false, isOpponentCode = false, isStartSet = true, someoneWins = false;
    boolean undoPressed = false;

    Button continuaRilevazione;
    FrameLayout endMatchLayer = null;
    Matches_PlayersList titolari = null;

    public String retrievePreviousServeTeam(int setN) {
        // The list is scanned from the start, so this gives the side of the first serve recorded
        // in set setN, or "" if that set has none. A set number that is not numeric throws
        // NumberFormatException.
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
        // true means home serves first ("*"), and false means away serves first ("a").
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
        // Sets are counted from 1, so currentSet goes above 0 before checkAndCreaSet looks up
        // index currentSet - 1.
        currentSet++;
        checkAndCreaSet();
    }

    public int detectSituation() {
        int situation = 0;
        //nessuna azione, calcolo seata attuale
        if (currentSet < PLAYABLE_SETS) {
            POINT_TO_WIN = prefs.getInt("primiSet", 25);
        } else {
            POINT_TO_WIN = prefs.getInt("ultimoSet", 15);
        }
        checkPointToWin();
        // A set ends only when one side reaches POINT_TO_WIN with a lead of at least two: with a
        // target of 25, 25-24 keeps going and 26-24 ends it.
        boolean setEnded = (((currentPointHome >= POINT_TO_WIN || currentPointAway >= POINT_TO_WIN) && Math.abs(currentPointHome - currentPointAway) >= 2));
        if (currentSet == PLAYABLE_SETS && setEnded) {
            endMatchLayer.setVisibility(View.VISIBLE);
            canScoutAction = false;
            continuaRilevazione.setVisibility(View.GONE);
            pencil.setClickable(false);
            aggiornaPunteggio(true);
            // 1 means the last set has ended and the match is closed, 2 means a set has ended but
            // scouting can be resumed, and 0 means play goes on.
            situation = 1;
        } else if (currentSet >= SET_TO_WIN && currentSet <= PLAYABLE_SETS && setEnded) {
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

    public int detectFragmentToLoad() {
        int lay = 0;
        //nessuna azione, calcolo seata attuale
        if (currentSet < PLAYABLE_SETS) {
            POINT_TO_WIN = prefs.getInt("primiSet", 25);
        } else {
            POINT_TO_WIN = prefs.getInt("ultimoSet", 15);
        }
        checkPointToWin();
        boolean setEnded = (((currentPointHome >= POINT_TO_WIN || currentPointAway >= POINT_TO_WIN) && Math.abs(currentPointHome - currentPointAway) >= 2));
        if ((listaSet.getSize() > 0 && (currentSet >= SET_TO_WIN || currentSet > PLAYABLE_SETS || !setEnded))) {
            // Layout 8 is used in advanced mode when the current code is a "p" or "SERVE" code,
            // and only when a set already exists.
            if (RILEVAZIONE_ADV && (currentCode.getSkill().equals("p") || currentCode.getSkill().equals("SERVE"))) {
                lay = 8;
            }
        } else if (listaSet.getSize() == 0) {
            // With no sets saved yet, the starting lineup is loaded before a layout is chosen.
            titolari = new Matches_PlayersList(idMat, codeMyTeam);
            if (titolari == null && COLPI_INDIVIDUALI) {
                lay = 5;
                undoBtn.setVisibility(View.GONE);
            } else {
                lay = 1;
            }
        } else {
            lay = 1;
        }
        return lay;
    }

    public int createMatch() {
        MatchType matchToSave = new MatchType();
        matchToSave.setID_Seasons(1);
        try {
            matchToSave.setName_Teams_Home(EssentialTools.getTeamNameFromId(this, idHomeTeam));
            // scoutedTeam must be "*" or "a". Only the scouted side gets a team code.
            if (scoutedTeam.equals("*")) {
                matchToSave.setCode_Teams_Home(EssentialTools.getCodeFromId(this, idHomeTeam));
            }
        } catch (Exception e) {
            // If the lookup fails, the raw id is used as the name and its first two characters as
            // the code, so an id shorter than two characters throws here.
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
            // If the coach cannot be found, both name parts are left empty.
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
        matchToSave.setTime(System.currentTimeMillis());
        matchToSave.setDayNumber("1");
        matchToSave.setEdit(true);
        return matchToSave.save();
    }

    public int updateSetterHome(int pos) {
        // Rotation moves the setter back one zone, and zone 1 wraps to 6: 1 becomes 6 and 4
        // becomes 3. Any value outside 1 to 6 returns -1 and leaves the field unchanged.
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

    public int updateSetterAway(int pos) {
        // Same rotation as updateSetterHome, applied to the away setter.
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
        // serveCode has to be assigned before this call, because finalizeServe reads the field and
        // not the argument.
        doIndividualAndFinalize(serveCode, true);
    }

    public void addServiceCode(View view) {
        if (!canScoutAction) {
            return;
        }
        // The code list must not be empty, because the zones and score are copied from the last
        // code. This code leaves the score unchanged.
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
        // "$$" is the marker for a code with no player attached.
        serviceCode.setPlyN("$$");
        serviceCode.setHV(staBattendo);
        serviceCode.setTime(System.currentTimeMillis());
        listaCodici.addCode(serviceCode);
        staBattendo = serviceCode.getHV();
        loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);
    }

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
            // Opponent codes and continued actions have no player to pick, so they are finalized
            // at once. Otherwise the individual-shot screen is shown and the point is not
            // finalized here.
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

    public void finalizeServe() {
        undoPressed = true;
        serveCode.setPlyN(actualPlayerScored);
        serveCode.setTime(System.currentTimeMillis());
        listaCodici.addCode(serveCode);
        aggiornaPunteggio(false);
        serveCode.setZHome(setterPositionHome);
        serveCode.setZAway(setterPositionAway);
        if (scoutedTeam.equals("*")) {
            // The first three characters of the team name are shown, so names shorter than three
            // characters throw.
            printCodeOnScreen(currentMatch.getName_Teams_Home().substring(0, 3), getString(com.jalromex.main.R.string.jRilevazione_msg2), actualPlayerScored);
        } else {
            printCodeOnScreen(currentMatch.getName_Teams_Away().substring(0, 3), getString(com.jalromex.main.R.string.jRilevazione_msg2), actualPlayerScored);
        }
        // The score is updated first and then the situation is checked, so the serve code is
        // already in the list when the end of a set is evaluated.
        detectAndsetSituation(serveCode.getHV());
        inServe = false;
        if (RILEVAZIONE_ADV) {
            loadFragment(VariabiliDiProgetto.FRAGMENT_START_ACTION);
        }
    }

    public void checkAndCreaSet() {
        //se isStartSet fa l'update set selezionato e se il set non esiste ancora lo crea e lo setta false
        //verificare se serve creare il servizio
        if (isStartSet && currentSet <= PLAYABLE_SETS) {
            currentPointHome = 0;
            currentPointAway = 0;
            listaSet.loadSetList(idMat);
            // A set is created, and its opening serve recorded, only when the set list loaded from
            // storage has no entry for this set, so a set that was already saved is not
            // duplicated.
            if (listaSet.getSet(currentSet - 1) == null) {
                listaSet.addSet(creaSet(currentSet));
                addServe();
            }
            isStartSet = false;
        }
    }

    public void addPoint(View view) {
        if (!canScoutAction) {
            return;
        }
        // This must come first so that the first point of a new set creates the set and its serve
        // code before the point is recorded.
        checkAndCreaSet();
        currentCode = null;
        currentCode = new MatchCodeType();
        currentCode.setID_Matches(idMat);
        currentCode.setSetNumber(String.valueOf(currentSet));
        currentCode.setBallType("H");
        // The serving side is the default HV, and each button case below replaces it with the side
        // the code belongs to.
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
                isOpponentCode = true;
                // A generic error is booked on the scouted team with skill "&", so it counts as a
                // point for the other side.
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
        // Points are credited from the code's side: on the "*" side "#" scores for home, while
        // "&", "=" or "/" scores for away; the "a" branch mirrors this. The scores are stored
        // after the increment, so each code carries the score after its rally, e.g. 12-10 becomes
        // 13-10 on a home "#".
        if (currentCode.getHV().equals("*")) {
            if (currentCode.getEffect().equals("#")) {
                currentPointHome++;
                whoScores = "*";
            } else if (currentCode.getSkill().equals("&") || (currentCode.getEffect().equals("=") || currentCode.getEffect().equals("/"))) {
                currentPointAway++;
                whoScores = "a";
            }
            // The arguments are the code's own side first, which is why the "a" branch passes away
            // before home.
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
        createUiElementsScout();
        doIndividualAndFinalize(currentCode, false);
    }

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
        // After a side has won, the current set is no longer updated.
        if (!someoneWins) {
            updateCurrentSet(false);
        }
        aggiornaPunteggio(false);
        blinkButton(code, false);
        checkIfHomeWinSet();
        checkIfAwayWinSet();
        AggiornaSetVinti();
        // continueAction is reset so that it applies to a single point only.
        continueAction = false;
        aggiornaStatoPulsanti();
    }

    public MatchCodeType codeAfterCode(MatchCodeType code) {
        MatchCodeType codetoAdd = new MatchCodeType();
        codetoAdd.setID_Matches(idMat);
        codetoAdd.setPlyN("$$");
        codetoAdd.setHV(hvOpponent);
        codetoAdd.setSetNumber(code.getSetNumber());
        // The mirrored code copies the score unchanged, because it records the same rally and not
        // a new point.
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
        // A serve result is mirrored as the other side's reception: an ace becomes a reception
        // error and a "+" serve becomes a "-" reception. Other skills add nothing.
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

    public void printCodeOnScreen(String team, String pt, String nplayer) {
        String codeScouted;
        //SE LA RILEVAZIONE NON E' SU SCHIACCIATORI STAMPO SOLO SQUADRA E TIPO PTO
        if (!COLPI_INDIVIDUALI) {//se scoutate solo la partita
            codeScouted = "(" + team.toUpperCase() + ") " + pt;
        } else {  //se scoutate anche i colpi individuali
            if (!nplayer.equals("$$")) {
                // The player number is left out for serve and reception codes whose current effect
                // is "+" or "-", even when a player is known. This checks currentCode's effect,
                // not anything passed in.
                if ((pt.equals(BATTUTA) || pt.equals(getString(com.jalromex.main.R.string.reception_negative)) || pt.equals(getString(com.jalromex.main.R.string.reception_positive)))
                        && (currentCode.getEffect().equals("+") || currentCode.getEffect().equals("-"))) {
                    codeScouted = "(" + team.toUpperCase() + ") " + pt;  //SE SONO SUL BATTITORE STAMPO PT REMOVE NPYER
                } else {
                    // Example: team "abc", player "7" and label L print "(ABC) 7 L".
                    codeScouted = "(" + team.toUpperCase() + ") " + nplayer + " " + pt;  //se è un codice col giocatore lo metto
                }
            } else {
                codeScouted = "(" + team.toUpperCase() + ") " + pt; //altimenti sono altri codici senza giocare
            }
        }
        codeText.setText(codeScouted);
    }

}
