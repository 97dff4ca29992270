package com.jalromex.main;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import com.jalromex.csobjects.MatchCodeList;
import com.jalromex.csobjects.MatchCodeType;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.SetList;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.tabellino.Player;
import com.jalromex.tabellino.TeamSet1;
import com.jalromex.tabellino.TeamSet2;
import com.jalromex.tabellino.TeamSet3;
import com.jalromex.tabellino.TeamSet4;
import com.jalromex.tabellino.TeamSet5;
import com.jalromex.tabellino.TeamStatistics;
import com.jalromex.utils.EssentialTools;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class MatchActivity extends AppCompatActivity {

    /**
     * This is the set target. checkDoppioVantaggio and checkPointToWin raise it during deuce.
     */
    int POINT_TO_WIN;
    int currentPointAway;
    List<Player> listaPl;
    SetList listaSet;
    TeamStatistics statisticheTeam;
    TeamSet1 ts1;
    TeamSet2 ts2;
    TeamSet3 ts3;
    TeamSet4 ts4;
    TeamSet5 ts5;

    MatchCodeType currentCode = new MatchCodeType();
    MatchCodeList listaCodici = new MatchCodeList();

    MatchType currentMatch = null;

    /**
     * Together with inBattuta, this decides where back leads from the analysis fragment.
     */
    boolean RILEVAZIONE_ADV = false;
    int currentPointHome = 0;
    int currentSet = 0;
    /**
     * -1 until the first fragment is loaded. onBackPressed compares it against fragment ids.
     */
    int fragmentLoaded = -1;
    String msgToshow = "";

    int totSetsAvailable = 1;
    private int setToAnalyze = 0;

    private int rotationFilter = -1;

    boolean inBattuta = true;

    boolean addingPlayer = false;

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
                        // The match is confirmed only after the set and the code list have been
                        // saved.
                        currentMatch.confirmMatch();
                        // The keep-screen-on flag is cleared before leaving, so the next screen
                        // does not inherit it.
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
                                        // Navigation happens only if the delete succeeds. On
                                        // failure the dialog closes and the activity stays open.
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

    @Override
    public void onBackPressed() {
        //TROVO FRAGMENT CORRENTE
        if(fragmentLoaded == 0 || fragmentLoaded == 1 || fragmentLoaded == 8){

            alertExitMatch();
        }
        else if(fragmentLoaded == 5) {
            // With more than one code, back returns to the matches-players list. With one code or
            // none, the exit prompt is shown instead.
            if (listaCodici.getSize() > 1){
                loadFragment(VariabiliDiProgetto.FRAGMENT_MATCHES_PLAYERS);

            }else {
                alertExitMatch();
            }
        }
        else if(fragmentLoaded == 4) {

            loadFragment(VariabiliDiProgetto.FRAGMENT_ALL_PLAYERS); //Ritorno a tutti i players
        }

        else if(fragmentLoaded == 3 && listaCodici.getSize() < 1) alertExitMatch();

        else if(fragmentLoaded == VariabiliDiProgetto.FRAGMENT_ANALISI){

            // From the analysis, back goes to the serve-start selector only while serving with
            // RILEVAZIONE_ADV on. Otherwise it goes to the scout fragment.
            if(inBattuta && RILEVAZIONE_ADV) {
                loadFragment(VariabiliDiProgetto.FRAGMENT_START_ACTION);//dall'analisi al selettore battuta
            }else{
                loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);
            }
        }
        else
        {   //DA QUALSIASI CODICE TORNO ALLA SCELTA DEL TIPO
            // A serve code goes back to the serve fragment, except from the matches-players
            // fragment. Every other case returns to the scout fragment and reloads the match from
            // the database.
            if (currentCode.getSkill().equals(VariabiliDiProgetto.SERVE) && fragmentLoaded!=VariabiliDiProgetto.FRAGMENT_MATCHES_PLAYERS) {
                loadFragment(VariabiliDiProgetto.FRAGMENT_SERVE); //Ritorno a fragment iniziale...
            } else {
                loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);
                loadMatchFromDB();
            }
            // Both branches drop the player selection and leave add-player mode.
            clearPlayerObjects();
            addingPlayer = false;

        }
    }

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

                            // "which" is the index of the item chosen in
                            // R.array.scelta_condivisione: 0 players, 1 sets, 2 rotations.
                            finalizeSharing(which); //Proseguo...

                        }
                    });
            builder.show();

        }
    }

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
     * Fixed 640x866 layout. The title sits at y 42, the filter line at 100, column headers at 150
     * and rows from 195. The columns are centred at x 265 (points), 360 (aces), 460 (attack) and
     * 550 (block).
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

        // Text sizes scale with screen density, while all positions are fixed pixels on the
        // 640-wide image.
        float textSize = EssentialTools.convertDpToPixel(14, this);
        float smallTextSize = EssentialTools.convertDpToPixel(10, this);

        paint.setColor(getResources().getColor(R.color.whiteDP));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);
        c.drawText( currentMatch.getName_Teams_Home() + " " + currentMatch.getFinalScoreHome() + "-" + currentMatch.getFinalScoreAway() + " " + currentMatch.getName_Teams_Away(), WIDTH/2, 42, paint);

        String printSet;
        // setToAnalyze 0 means all sets. Any other value is the 1-based set number.
        if(setToAnalyze==0){
            printSet = getString(R.string.set) + " " + getString(R.string.all);
        }else{
            printSet = getString(R.string.set) + " " + setToAnalyze;
        }

        // rotationFilter -1 means all rotations. Otherwise it is 0-based and printed plus one, so
        // 0 shows as position 1.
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

        // The crop height is whatever the chosen print method returns: 195 plus one
        // TOP_OFFSET_TABLE per printed row. It must stay within 866, or Bitmap.createBitmap
        // throws. Any "which" other than 0, 1 or 2 leaves the height at 0, which createBitmap also
        // rejects.
        Bitmap onlyFace = Bitmap.createBitmap(mBitmap, 0, 0, WIDTH, onlyFaceHeight); //L'altezza dipende dalle righe stampate

        return onlyFace;
    }

    public int printPlayersToShare(Canvas c, Paint p, int OFFSET_POINT_Y){
        for(int numPlayer = 0; numPlayer < listaPl.size(); numPlayer++) {

            Player current = listaPl.get(numPlayer);

            // Players whose isPlayerEmptyStats returns "...." are skipped and take no row, so they
            // add no height.
            if(!EssentialTools.isPlayerEmptyStats(current).equals("....")) {
                //Non è un codice vuoto

                String nomePl = current.getDisplayName();
                String ptsTot = current.getStatistics().getPoints().getTot();

                String acePl = current.getStatistics().getServe().getPoints();
                String attPl = current.getStatistics().getAttack().getPoints();
                String murPl = current.getStatistics().getBlock().getPoints();

                // Names are cut to 10 characters and then title-cased. For example, "ABCDEFGHIJKL"
                // becomes "Abcdefghij".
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

                // Each printed row pushes the next one down by TOP_OFFSET_TABLE. The final value
                // marks where the team row goes.
                OFFSET_POINT_Y +=VariabiliDiProgetto.TOP_OFFSET_TABLE; //ALTEZZA per nuovo player

            }
        }

        p.setStyle(Paint.Style.FILL);
        p.setColor(getResources().getColor(R.color.blueDP));
        // The team band covers 32 px above the row position and 40 px below it. The totals text
        // sits 5 px above that position, inside the band.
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

        // The returned value is the team row's position, so the crop height ends at it.
        return OFFSET_POINT_Y;
    }

    public int printSetToShare(Canvas c, Paint p, int OFFSET_POINT_Y){
        String ptsTot = "";
        String aceTot = "";
        String attTot = "";
        String murTot = "";

        if(setToAnalyze == 0) {
            // Sets 1 to totSetsAvailable are printed as one row each, read from ts1..ts5.
            for (int numTS = 1; numTS <= totSetsAvailable; numTS++) {

                switch (numTS) {
                    case 1:
                        // In this table the points column comes from getPoints().getAtt() and the
                        // attack column from getAttack().getTot(). The player table reads getTot()
                        // and getPoints() instead.
                        ptsTot = ts1.getPoints().getAtt();
                        aceTot = ts1.getServe().getPoints();
                        attTot = ts1.getAttack().getTot();
                        murTot = ts1.getBlock().getPoints();
                        break;
                    case 2:
                        ptsTot = ts2.getPoints().getAtt();
                        aceTot = ts2.getServe().getPoints();
                        attTot = ts2.getAttack().getTot();
                        murTot = ts2.getBlock().getPoints();
                        break;
                    case 3:
                        ptsTot = ts3.getPoints().getAtt();
                        aceTot = ts3.getServe().getPoints();
                        attTot = ts3.getAttack().getTot();
                        murTot = ts3.getBlock().getPoints();
                        break;
                    case 4:
                        ptsTot = ts4.getPoints().getAtt();
                        aceTot = ts4.getServe().getPoints();
                        attTot = ts4.getAttack().getTot();
                        murTot = ts4.getBlock().getPoints();
                        break;
                    case 5:
                        ptsTot = ts5.getPoints().getAtt();
                        aceTot = ts5.getServe().getPoints();
                        attTot = ts5.getAttack().getTot();
                        murTot = ts5.getBlock().getPoints();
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
             // A single set prints one row, so setToAnalyze must be between 1 and 5 for the switch
             // to fill the values.
             switch (setToAnalyze) {
                    case 1:
                        ptsTot = ts1.getPoints().getAtt();
                        aceTot = ts1.getServe().getPoints();
                        attTot = ts1.getAttack().getTot();
                        murTot = ts1.getBlock().getPoints();
                        break;
                    case 2:
                        ptsTot = ts2.getPoints().getAtt();
                        aceTot = ts2.getServe().getPoints();
                        attTot = ts2.getAttack().getTot();
                        murTot = ts2.getBlock().getPoints();
                        break;
                    case 3:
                        ptsTot = ts3.getPoints().getAtt();
                        aceTot = ts3.getServe().getPoints();
                        attTot = ts3.getAttack().getTot();
                        murTot = ts3.getBlock().getPoints();
                        break;
                    case 4:
                        ptsTot = ts4.getPoints().getAtt();
                        aceTot = ts4.getServe().getPoints();
                        attTot = ts4.getAttack().getTot();
                        murTot = ts4.getBlock().getPoints();
                        break;
                    case 5:
                        ptsTot = ts5.getPoints().getAtt();
                        aceTot = ts5.getServe().getPoints();
                        attTot = ts5.getAttack().getTot();
                        murTot = ts5.getBlock().getPoints();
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
     * Holds one int array per rotation. The share table reads index 0 (points), 2 (attack), 5
     * (aces) and 8 (block).
     */
    ArrayList<int[]> listaStatRot;

    public int printRotationsToShare(Canvas c, Paint p, int OFFSET_POINT_Y) {
        String ptsTot = "";
        String aceTot = "";
        String attTot = "";
        String murTot = "";

        if(rotationFilter == -1) {
            // Needs six entries, for rotations 0..5, each with at least 9 values. In this loop a
            // zero is printed as ".".
            for (int numRot = 0; numRot <= 5; numRot++) { //6 rotazioni

                String rotName = "";

                rotName = getString(R.string.setter_abr) + (numRot + 1);

                if((listaStatRot.get(numRot)[0]) == 0){
                    ptsTot = ".";
                }else {
                    ptsTot = String.valueOf((listaStatRot.get(numRot)[0]));
                }

                if((listaStatRot.get(numRot)[2]) == 0){
                    attTot = ".";
                }else {
                    attTot = String.valueOf((listaStatRot.get(numRot)[2]));
                }

                if((listaStatRot.get(numRot)[5]) == 0){
                    aceTot = ".";
                }else {
                    aceTot = String.valueOf((listaStatRot.get(numRot)[5]));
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

            // rotationFilter must be 0..5 to index listaStatRot. Here values are printed as
            // numbers, even when zero.
            String rotName = getString(R.string.setter_abr) + (rotationFilter+1);

            ptsTot = String.valueOf((listaStatRot.get(rotationFilter)[0]));

            attTot = String.valueOf((listaStatRot.get(rotationFilter)[2]));

            aceTot = String.valueOf((listaStatRot.get(rotationFilter)[5]));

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

        // Deuce rule for the home team. With POINT_TO_WIN at 25, a score of 24-24 moves the target
        // to 26, so a two-point lead is still required.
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

        // Only acts once a score has passed the target. With a target of 25, 27-26 sets it to 28
        // and 26-26 sets it to 27. A lead of two or more leaves the target unchanged.
        if(currentPointHome > POINT_TO_WIN || currentPointAway > POINT_TO_WIN) {
            if (currentPointHome > currentPointAway && currentPointHome - currentPointAway < 2) POINT_TO_WIN = currentPointHome + 1;

            if (currentPointHome < currentPointAway && currentPointAway - currentPointHome < 2) POINT_TO_WIN = currentPointAway + 1;

            if (currentPointHome == currentPointAway) POINT_TO_WIN = POINT_TO_WIN + 2;

        }

    }
}
