package com.jalromex.main;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalromex.csobjects.DateUtils;
import com.jalromex.csobjects.MatchCodeList;
import com.jalromex.csobjects.MatchCodeType;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.SetList;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.utils.EssentialTools;
import com.jalromex.utils.PrintServices;
import java.util.Timer;
import java.util.TimerTask;

public class MatchActivity extends AppCompatActivity {

    /*
     * Setters tendina
     */
    Button homeSetter1;
    Button homeSetter2;
    Button homeSetter3;
    Button homeSetter4;
    Button homeSetter5;
    Button homeSetter6;

    Button awaySetter1;
    Button awaySetter2;
    Button awaySetter3;
    Button awaySetter4;
    Button awaySetter5;
    Button awaySetter6;

    /*
     * Spinner rotaz analizz
     */
    private LinearLayout rotazioniSpinner;
    private LinearLayout setSpinner;

    /*
     * Div in modalita' visualizza analisi (relativi al set selezionato)
     */
    private LinearLayout giocatoriDiv;
    private LinearLayout setDiv;
    private LinearLayout rotazioniDiv;

    /*
     * Bottoni analisi
     */
    private Button analisiPerSet;
    private Button analisiPerGiocatore;
    private Button analisiPerRotazione;

    /*
     * Cambia ruolo nella sezione statistiche
     */
    private Button ruolo;

    /*
     * Set da analizzare
     * (valore default = 0)
     */
    private int setToAnalyze=0;

    /*
     * Status in relazione al set corrente
     */
    int idMat;
    int currentSet;
    int currentPointHome;
    int currentPointAway;
    int setterPositionHome;
    int setterPositionAway=1;
    int POINT_TO_WIN;

    int tempSetter;

    /*
     * MatchCodeType e lista codici correnti (ultimo codice e tutti i codici del match attuale)
     */
    MatchCodeType currentCode = new MatchCodeType();
    MatchCodeList listaCodici = new MatchCodeList();
    SetList listaSet;


    /*
     * MatchType corrente
     */
    MatchType currentMatch=null;

    ImageView serveHome;
    ImageView serveAway;

    ImageView batteHomeIcon;
    ImageView batteAwayIcon;

    //variabile temporanea utilizzata quando richiamo l'editMatch per salvare il progresso manuale delle statistiche
    //se l' utente conferma dell'editMatch, essa verra' poi assegnato alla
    //variabile ufficiale "inBattuta"
    boolean inBattutaMod=true;

    //boolean "temporanei" usati per il controllo dei cambiamenti di assetto statistico e risul. in setEdit
    boolean isChangedSetter;
    boolean isChangedSituation;
    //boolean che indica se il punteggio e' stato modificato manualmente nell'editMatch
    boolean isChangedResult;
    //se attivo, dopo l'animazione del punteggio viene ricaricato il fragment di start action
    boolean RILEVAZIONE_ADV = false;
    TextView casa;
    TextView ospite;
    TextView giorno;
    TextView mese;
    TextView anno=null;
    EditText editCity;
    EditText editChampionship;

    TextView toolbarRisHome;
    TextView toolbarRisAway;

    FloatingActionButton conf;
    FloatingActionButton cancelEdit;

    //setter temporaneo lato ospite, azzerato all'annullamento dell'editMatch
    int tempSetterAway=0;

    //variabile stringa utilizzata per nascondere il valore originale del "staBattendo" fin tanto
    //che non preme "ok" nell'editMatch
    String staBattendoTemp="";

    //variabili per gestire l'incremento o l'abbassamento del punteggio
    int modResultHome = 0;
    int modResultAway = 0;

    //SharedPreferences globali
    SharedPreferences.Editor prefsEditor;

    /****************************************************************************************************
     * ATTRIBUTI GLOBALI INDISPENSABILI PER CALCOLARE I LAYOUT NEGLI EDIT MATCH
     ****************************************************************************************************
     */
    boolean inBattuta=true;

    /*
     * Per la stampa
     */
    PrintServices printServ;

    /*
     * Setter temporaneo nelle modifiche degli Edit del MatchActivity
     */
    int setterModHome;
    int setterModAway;

    /*
     * Indica se il set corrente deve ancora essere aggiunto alla lista dei set
     */
    boolean isStartSet=true;
    /*
     * Indica se una delle squadre ha vinto il set corrente
     */
    boolean someoneWins=false;
    /*
     * Ultima analisi scelta (1 = giocatore, 2 = set, 3 = rotazione)
     */
    private int lastAnalysis = 1; // default

    /*
     * Array impostati e modificati per BS
     */
    private int[] rotationOpponentPoints=new int[6];
    private int[] rotationOpponentErrors=new int[6];
    private int[] setOpponentPoints=new int[5];
    private int[] setOpponentErrors=new int[5];

    /*
     * Squadra in battuta ("*" casa, "a" ospite)
     */
    String staBattendo="";

    /*
     * Squadra che ha segnato l'ultimo punto ("*" casa, "a" ospite)
     */
    String whoScores="";
    //ultimo valore H/V scelto nell'editMatch
    String lastHVFromAlert="*";

    //indica il ruolo scelto
    int globalRole=0;
    //rappresenta il risultato temporaneo della data in milli dall'output del DataPickerDialog
    long editedMatchTime=0;

    //fragment attualmente caricato
    int fragmentLoaded=-1;

    /*
     * Squadra analizzata ("*" casa, "a" ospite)
     */
    String scoutedTeam=null;
    String championship=null;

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


        int colorFrom = getResources().getColor(R.color.blueDP);
        int colorTo = getResources().getColor(R.color.whiteDP);

        // The icon of whoever scored ("*" is home, anything else away) goes to full alpha and the
        // other to 0.25, with the matching score view being blinked.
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

            // 650 ms per cycle with 4 repeats gives 5 runs in total, about 3250 ms of alternating
            // blue and white background.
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
            TimerTask dataTask = new TimerTask() {
                @Override
                public void run() {
                    if (RILEVAZIONE_ADV){
                        // TimerTask runs on the Timer's own thread, so the fragment swap must be
                        // posted to the UI thread through runOnUiThread.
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
            // A new Timer is created on every call.
            Timer timer = new Timer();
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

        staBattendoTemp = staBattendo;

	    /*
	     * Richiamo il layout dell'editMatch
	     */
        final Dialog editPanel = new Dialog(MatchActivity.this);
        editPanel.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back or an outside tap do not close it; only conf and cancelEdit call
        // dismiss().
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
        final String thisDate = DateUtils.LongToDateString(currentMatch.getTime(),DateUtils.getMaskData());
        // Relies on the mask from DateUtils.getMaskData() producing day/month/year separated by
        // "/"; fewer than three parts throws ArrayIndexOutOfBoundsException.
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

        // Commit order matters: setters first, then serving side, then score, so the synthetic
        // code built for a score change carries the new zones and HV.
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

                    // The last recorded code also takes the new serving side.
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

                    // The manual score change is recorded as a code of its own, stamped with the
                    // current time and the new score, so the code list reflects the jump.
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

                    // The code is added to the list and becomes currentCode before addPCode runs.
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
                    // Without a score change only the zones are saved on the existing code;
                    // setterModHome/Away still hold the original positions unless a setter button
                    // changed them, so this saves the same values.
                    currentCode.setZHome(setterModHome);
                    currentCode.setZAway(setterModAway);

                    currentCode.save();
                }
                //prima di chiudere aggiorno i dati
                currentMatch.setCity(editCity.getText().toString());
                currentMatch.setChampionship(editChampionship.getText().toString());
                currentMatch.setTime(editedMatchTime);
                editPanel.dismiss();

                // Runs after dismiss so the main score bar shows the committed values.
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
                // Cancel drops the temporary score and setters; the live fields were never
                // touched, so nothing needs to be restored.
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
        // The clicked view's id picks the analysis; the codes 1, 2, 3 match the lastAnalysis field
        // comment.
        int analysisID = view.getId();

        int tempID = 0;
        // Player and set analysis share the set spinner; rotation analysis shows the rotation
        // spinner instead.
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

            // An unknown id leaves the views as they are but still stores 0 as lastAnalysis and in
            // the preferences.
            default:
                break;
        }
        lastAnalysis = tempID;
        // commit() writes synchronously, so the choice is on disk before the method returns;
        // prefsEditor must be assigned before any click.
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
        // Any scoutedTeam other than "a" prints as home; scoutedTeam must not be null here.
        boolean scoutingHome = true;

        if(scoutedTeam.equals("a")){
            scoutingHome = false;
        }

        // The opponent arrays have one slot per rotation (6) and per set (5).
        printServ.stampaTabellino(setToAnalyze, scoutingHome, rotationOpponentPoints,rotationOpponentErrors,
                setOpponentPoints,setOpponentErrors,0,0);
    }


    //Scelgo il ruolo da una lista
    private void newPlayerRole(){
        // Six slots filled from R.array.lista_ruoli; a shorter resource array throws on arraycopy,
        // and entries past the sixth are ignored.
        final CharSequence[] items = { "", "", "", "", "", ""};

        System.arraycopy(getResources().getStringArray(R.array.lista_ruoli), 0, items, 0, 6);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.TeamPrinter_msg11));
        // globalRole is the preselected index, so it must stay between 0 and 5; picking an item
        // stores the new index and shows its label.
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
        // scoutedTeam must not be null; a value other than "*" or "a" matches neither branch and
        // leaves the icons unchanged.
        if((inBattuta&&scoutedTeam.equals("*"))||(!inBattuta&&scoutedTeam.equals("a"))){
            serveHome.setAlpha((float)1.0);
            serveAway.setAlpha((float)0.3);
        }
        else if((!inBattuta&&scoutedTeam.equals("*"))||(inBattuta&&scoutedTeam.equals("a"))){
            serveHome.setAlpha((float)0.3);
            serveAway.setAlpha((float)1.0);
        }
    }
}
