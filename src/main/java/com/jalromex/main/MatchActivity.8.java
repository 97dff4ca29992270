package com.jalromex.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.jalromex.csobjects.MatchCodeList;
import com.jalromex.csobjects.MatchCodeType;
import com.jalromex.csobjects.MatchSetType;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.Matches_PlayersList;
import com.jalromex.csobjects.SetList;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.utils.EssentialTools;

import java.io.File;
import java.util.Random;

public class MatchActivity extends AppCompatActivity {



    int currentPointAway=0;

    MatchCodeType currentCode = new MatchCodeType();
    MatchCodeList listaCodici = new MatchCodeList();
    MatchCodeType newLastCode=null;
    MatchType currentMatch=null;

    int idMat;

    int SET_TO_WIN = 0;
    int PLAYABLE_SETS;
    int POINT_TO_WIN;
    int POINT_TO_WIN_LAST_SET;

    boolean RILEVAZIONE_ADV = false;
    boolean COLPI_INDIVIDUALI = false;

    boolean canScoutAction = true;
    boolean continueScoutClicked = false;

    Button continuaRilevazione;

    int currentPointHome = 0;
    int currentSet = 0;
    SetList listaSet;

    int partialScoreHome = 0;
    int partialScoreAway = 0;

    int whichSituation = 0;

    String scoutedTeam = null;
    String actualPlayerScored = "$$";
    String codeMyTeam="";
    String previousServe="";

    String tH;
    String tA="";

    boolean toPrintCode = true;
    boolean inServe= false;
    boolean isFirstTime = true;
    boolean isStartSet = true;
    boolean isEndSet = false;

    boolean undoPressed = false;
    boolean postAddingPlayer = false;

    FrameLayout endMatchLayer = null;
    Button undoBtn;
    Matches_PlayersList titolari = null;

    protected Dialog newPanel;
    private ImageButton menu;
    ImageButton pencil;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    private String BATTUTA;

    /**
     * Maps a code's skill and effect to a display text; any combination not listed gives an empty
     * string. A null skill makes the switch throw NullPointerException.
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

                // Unmatched attack and block effects fall out of the switch and return the empty
                // result.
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
                // An error "=" made by the scouted team is a generic error; any other effect is an
                // opponent error unless "#" overrides it below as an opponent point.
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
     * Three cases need confirmation: an empty list offers to leave the match, a serve code starts
     * the set over, and an end-of-set code reopens the set. Any other code is undone at once.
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

                            // Leaving goes back to MainActivity and closes this screen, so the
                            // match is not resumed from here.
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

                            // After undoing back to a serve, the next action is a serve and no
                            // code is printed for this step.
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

                            doUndoCode(true);
                            loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);

                            // Menu and edit buttons are made clickable again once the set is
                            // reopened.
                            menu.setClickable(true);
                            pencil.setClickable(true);

                            //Ricalcola il point-to-win sul punteggio ripristinato
                            if(currentPointHome>currentPointAway) {
                                // Undoing an end of set moves the target to one point past the
                                // leader's restored score, e.g. a restored 25-23 gives
                                // POINT_TO_WIN 26; on a tie, e.g. 24-24, the away branch gives 25.
                                POINT_TO_WIN = currentPointHome + 1;
                                EssentialTools.logga("( MatchActivity ) - Ricalcolato point-to-win (home) dopo undo: "+currentPointHome +" +1");
                            }
                            else {
                                POINT_TO_WIN = currentPointAway + 1;
                                EssentialTools.logga("( MatchActivity ) -  Ricalcolato point-to-win (away) dopo undo: "+currentPointAway +" +1");
                            }

                            // The end-of-match overlay is hidden only when this is not the first
                            // time.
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

    public void doUndoCode(boolean cleanPointAway) {
        // Cleared first so that only a restored end-of-set code sets it again.
        isStartSet = false;

        // A null result means no earlier code can be restored, so the match is reset to an empty
        // code list and the serve screen.
        newLastCode = listaCodici.undoLastPoint(RILEVAZIONE_ADV);

        if (newLastCode == null) {

            // Deletes from the head until the list is empty, then saves the emptied list before
            // reloading the match.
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

            // Landing back on an end-of-set code means the next action opens a new set.
            if (newLastCode.getSkill().equals(VariabiliDiProgetto.END_SET))
                isStartSet = true;

            // Only when undoing from an end of set: if the restored code is a "p" code, it is
            // removed too, so two codes come off the list.
            if(cleanPointAway)
            {
                if (newLastCode.getSkill().equals("p"))
                    newLastCode = listaCodici.undoLastPoint(RILEVAZIONE_ADV);
            }

            loadMatchFromDB();
            loadFragment(detectFragmentToLoad());

            if (!RILEVAZIONE_ADV) aggiornaStatoPulsanti();

            // Requires newLastCode to be non-null here, which the null branch above guarantees.
            actualPlayerScored = newLastCode.getPlyN();

        }
    }



    // Conta i set conclusi vinti da ciascuna squadra e salva il match
    private void AggiornaSetVinti() {
        int setH = 0;
        int setA = 0;

        for (int i = 0; i < listaSet.getSize(); i++) {
            MatchSetType ausSet = listaSet.getSet(i);

            // Only ended sets count; an ended set with equal scores is counted for the away side.
            if(ausSet.isEnded() ) {
                if (ausSet.getScoreHome() > ausSet.getScoreAway()) setH++;
                else setA++;
            }
        }

        currentMatch.setFinalScoreHome(setH);
        currentMatch.setFinalScoreAway(setA);

        partialScoreHome = setH;
        partialScoreAway = setA;

        // Saves only after both final scores are written.
        currentMatch.save();

    }

    public void showRandomBannerEnd()
    {
        Random r = new Random();
        // nextInt(5)+1 gives 1..5, so the big banner is shown about one time in five. Otherwise
        // its view is made invisible.
        int pstr = r.nextInt(5)+1;

        if (pstr == 5) setBannerRandom();

        else{
            ImageView bannerRand = ((ImageView) findViewById(R.id.bannerBigEndMatch));
            bannerRand.setVisibility(View.INVISIBLE);
        }
    }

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
                // An end time of 0 marks the match as not finished again.
                MatchActivity.this.currentMatch.setEndTime(0);

                newPanel.dismiss();

                loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);

                EssentialTools.logga("( MatchActivity ) -  Fine Set " +currentSet+ " ANNULLATO");

                // Same recalculation as when an end of set is undone: restored 25-23 gives
                // POINT_TO_WIN 26, and ties use the away score.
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

                // Scouting goes on only while neither side has reached SET_TO_WIN sets; these
                // counts are the ones last written by AggiornaSetVinti.
                if(partialScoreHome<SET_TO_WIN && partialScoreAway<SET_TO_WIN)
                {
                    undoPressed = false;
                    isEndSet = true;
                    endSetCode();
                    // Reads position currentSet-1 in listaCodici, so currentSet must be at least 1
                    // when a set is confirmed.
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
                    EssentialTools.logga("( MatchActivity ) - PARTITA FINITA: "+ partialScoreHome +"-"+ partialScoreAway);

                    canScoutAction = false;//Partita finita

                    endMatchLayer.setVisibility(View.VISIBLE);



                    undoPressed = false;
                    isEndSet = true;
                    // Same order as a normal end of set, then set counts and the match are saved
                    // before the end time is stamped.
                    endSetCode();
                    AggiornaSetVinti();
                    aggiornaPunteggio(true);

                    MatchActivity.this.currentMatch.setEndTime(System.currentTimeMillis());

                    // The continue button is offered only while sets remain, e.g. a 3-0 win with
                    // PLAYABLE_SETS 5 ends at set 3 and leaves two more playable.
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

    public void setBannerRandom(){


        String lingua = prefs.getString("lingua", "en");
        ImageView bigBanner = ((ImageView)findViewById(R.id.bannerBigEndMatch));
        String percorsoFile = Environment.getExternalStorageDirectory()+ File.separator+
                VariabiliDiProgetto.BANNERDIR+ File.separator;

        String id = "123";
        Random r = new Random();

        // Picks '1', '2' or '3' at random, giving a file name such as BannerBig_2_en.png. The
        // language comes from the "lingua" preference, which defaults to "en".
        char val = id.charAt(r.nextInt(3));

        String toPath = ("/BannerBig_"+val+"_"+lingua+".png");

        File path = new File (percorsoFile+toPath);

        // Keeps redrawing among the three files until the chosen one exists on storage.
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
        // Check marks mirror the flags each time the menu is prepared.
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

            case R.id.acionEdit:

                alertEditMatch();
                break;

            case R.id.item_colpi:

                // The preference is flipped and committed at once, and COLPI_INDIVIDUALI follows
                // the stored value.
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

                if (prefs.getBoolean("inizioAzione", false)) {
                    prefsEditor.putBoolean("inizioAzione", false);
                    RILEVAZIONE_ADV = false;

                    prefsEditor.commit();
                    item.setChecked(true);

                    // Assumes at least one code has been recorded. Leaving start-of-action mode
                    // returns to the serve screen only when the last code is a serve.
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

                // The full player list is shown only when no starting players have been loaded and
                // no player has been added after the fact.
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
     * Reopens scouting after the match was declared over. The next set starts from the serve
     * screen.
     */
    public void continuaRilevazioneMatch(View v) {

        EssentialTools.logga("( MatchActivity ) - Scelta Continua Rilevazione dopo [Fine Partita]");
        canScoutAction = true;
        endMatchLayer.setVisibility(View.GONE);
        isStartSet = true;

        continueScoutClicked = true;

        loadFragment(VariabiliDiProgetto.FRAGMENT_SERVE);

    }

}
