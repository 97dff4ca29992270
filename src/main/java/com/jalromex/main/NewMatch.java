/*
 * Collects the setup of a new match: home and away teams from two spinners, which side to scout,
 * city, championship and date, plus two switches kept in the default shared preferences. onCreate
 * wires the views, the date picker and the switches, and getAndPopulateTeams fills both spinners
 * from the Teams table and tracks whether both hold a real choice. goToMatch checks the pair and
 * sends each case either straight on or through dialogs that ask for a typed or generic team name.
 * Every accepted path ends in confirmMatch, which puts team ids or names, date, notes and the
 * scouted side into an intent for MatchActivity and finishes this screen.
 */
package com.jalromex.main;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalromex.csobjects.DateUtils;
import com.jalromex.csobjects.MatchList;
import com.jalromex.csobjects.TeamPlayerType;
import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.utils.EssentialTools;

import java.util.ArrayList;
import java.util.Calendar;

public class NewMatch extends AppCompatActivity {

    EditText city,championship;

    TextView giorno, mese, anno = null;
    ImageButton casa,ospite;
    Spinner homeTeams,awayTeams;

    /**
     * Set to 1 once the home spinner leaves position 0 and back to 0 when it returns there.
     * Together with awaySelected it gates the side buttons, which are enabled only when the sum
     * reaches 2.
     */
    int homeSelected;

    /**
     * squadraDaAnalizzare is "*" when the home side is chosen for scouting and "a" for away. It
     * starts at "*" and is reset to "*" whenever both spinners hold a real choice.
     * squadraGenericaHome keeps the typed generic home name for alertNonRilevareAway.
     */
    String idScouted=null,squadraDaAnalizzare="*",squadraGenericaHome;

    /**
     * Spinner entries: three fixed rows at positions 0 to 2 (a prompt, a second special row and
     * the generic team), then one row per team from the database.
     */
    ArrayList<String> labels = new ArrayList<String>();

    /**
     * Single-entry list that both spinners show when labels has fewer than three entries.
     */
    ArrayList<String> labelsEmpty = new ArrayList<String>();

    /**
     * Team _id values in cursor order. The team at spinner position p has its id at index p - 3,
     * so position 5 maps to idArray.get(2).
     */
    ArrayList<String> idArray= new ArrayList<String>();

    /**
     * Match date as the long value produced by DateUtils. It is filled with today's date in
     * onCreate and replaced each time the picker sets a date.
     */
    long dataDaInserire = 0;

    /**
     * Name typed for a generic away team. alertNonRilevareHome reads it when that dialog follows
     * the generic away dialog.
     */
    String squadraGenericaAway=null;

    private String sceltaErrata="";

    /**
     * Label on the activity layout, made visible when a typed opponent name is shorter than three
     * characters.
     */
    TextView opponentNameError;

    int awaySelected=0;

    /**
     * Used only in onCreate, to prefill the championship field from the list's last entry.
     */
    MatchList listaMatch;

    SharedPreferences prefs;

    /**
     * Shared editor for both switches. Each change is written with commit, which saves before
     * returning.
     */
    SharedPreferences.Editor prefsEditor;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_match);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.jArchivioIncontri_obj1);

        sceltaErrata = getString(R.string.sceltaErrata);

        String echipe = getString(R.string.JTeamsPanel_obj23);
        String vuoto = getString(R.string.empty);

        opponentNameError=(TextView)findViewById(R.id.opponentNameError);

        // One-row list for the case where the spinners have no team rows to show.
        labelsEmpty.add(echipe+" "+vuoto);

        // primo label quello di testo/città
        city = (EditText)findViewById(R.id.city);
        championship = (EditText)findViewById(R.id.championship);

        //dichiariamo tutto quanto il resto dei pulsanti
        casa = (ImageButton)findViewById(R.id.casa);
        ospite = (ImageButton)findViewById(R.id.ospite);

        // la fetta della data
        giorno = (TextView)findViewById(R.id.textDayy);
        mese = (TextView)findViewById(R.id.textMonthh);
        anno = (TextView)findViewById(R.id.textYearr);

        // manipolazione data per recuperare il calendario con gli anni, il mese ed il giorno
        final Calendar now = Calendar.getInstance();
        // dataDaInserire is still 0 here when the activity is created, so today's date from the
        // calendar fills the fields. Calendar.MONTH is zero-based, which is why the month label
        // adds 1.
        if(dataDaInserire==0) {
            year_x = now.get(Calendar.YEAR);
            month_x = now.get(Calendar.MONTH);
            day_x = now.get(Calendar.DAY_OF_MONTH);
        }
        else{
            String dateToMatch=DateUtils.LongToDateString(dataDaInserire, DateUtils.getMaskData());
            day_x=Integer.parseInt(dateToMatch.split("/")[0]);
            month_x=Integer.parseInt(dateToMatch.split("/")[1])-1;
            year_x=Integer.parseInt(dateToMatch.split("/")[2]);
        }

        giorno.setText (String.valueOf(day_x));
        mese.setText (String.valueOf(month_x+1));
        anno.setText(String.valueOf(year_x));

        // Stores a date for the fields just shown, so a match confirmed without ever opening the
        // picker still carries today's date.
        dataDaInserire = DateUtils.DateStringToLong(String.valueOf(day_x)+"/"+String.valueOf(month_x+1)+"/"+String.valueOf(year_x),"dd/MM/yyyy");

        showDialogOnButtonClick();

        // Runs after casa and ospite are looked up, because the selection listeners it installs
        // enable or dim those two buttons.
        getAndPopulateTeams();

        // Shared Perferences

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor=prefs.edit();

        // Both switches start from their stored values. A key that has never been written reads as
        // off.
        boolean checkSincro = prefs.getBoolean("inizioAzione",false);

        boolean checkRegolamento = prefs.getBoolean("colpiIndividuali",false);

        SwitchCompat swSincro = (SwitchCompat)findViewById(R.id.sincroVideo);
        swSincro.setChecked(checkSincro);

        // Each toggle writes its key at once, so the choice persists even if the match setup is
        // then cancelled.
        swSincro.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isCheckedBoolean) {
                // clicca sul switch sincronizza video
                prefsEditor.putBoolean("inizioAzione",isCheckedBoolean);
                prefsEditor.commit();
            }

        });

        // The cancel button goes through onBackPressed, so it shows the same confirmation dialog
        // as the system back key.
        FloatingActionButton fabb = (FloatingActionButton)findViewById(R.id.annullaMatch);

        fabb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        fabb.setBackgroundTintList(getResources().getColorStateList(R.color.greyDP));

        SwitchCompat swColpi = (SwitchCompat)findViewById(R.id.switch2);
        swColpi.setChecked(checkRegolamento);

        swColpi.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isCheckedBoolean) {
                prefsEditor.putBoolean("colpiIndividuali",isCheckedBoolean);
                prefsEditor.commit();
            }

        });

        listaMatch=new MatchList(false);

        // When earlier matches exist, the championship field starts with the championship of the
        // list's last entry; with an empty list it stays blank.
        if(listaMatch!=null && listaMatch.getSize()>0){
            championship.setText(listaMatch.getMatchFromList(listaMatch.getSize()-1).getChampionship());
        }

    }

    /**
     * Picks the dialog title and text from the clicked view's id. A view other than the two info
     * icons opens the dialog with an empty title and message.
     */
    public void infoTip(View v){
        int viewid=v.getId();
        String titoloalert="";
        String guidaalert="";
        switch (viewid){
            case R.id.infoColpi:{
                titoloalert=getString(R.string.colpiIndividuali);
                guidaalert=getString(R.string.guidaColpi);
                break;
            }
            case R.id.infoSync:{
                titoloalert=getString(R.string.inizioAzione);
                guidaalert=getString(R.string.guidaSync);
                break;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(titoloalert)
                .setMessage(guidaalert)
                .setIcon(R.mipmap.ic_info_black_24dp)

                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.dismiss();

                    }

                })
                .show();
    }

    /**
     * Builds the shared label list and id list from the Teams query and binds the same adapter to
     * both spinners. It also installs listeners that enable the scouting side buttons only while
     * both spinners sit past position 0.
     */
    public void getAndPopulateTeams(){

        Cursor cc = VariabiliDiProgetto.CSDatabase.executeCustomQuery (null, ClickScoutDBOnHelper.teamColumns, "Teams", null, null, "Name");
        labels.add ("< "+getString(R.string.jFiltroAnalisiStorico_obj1)+" "+getString(R.string.team)+" >");
        labels.add ("< "+getString(R.string.jPanelNewMatch_msg6)+" >");
        labels.add(getString(R.string.genericTeam).toUpperCase());
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop adds
        // nothing and only the three fixed labels remain.
        cc.moveToFirst();
        while(! cc.isAfterLast()) {
            String valoretorn = cc.getString(cc.getColumnIndexOrThrow("Name"));
            labels.add(valoretorn);
            // Name and _id are appended together, so every label position stays exactly three
            // ahead of its id index.
            idArray.add(cc.getString(cc.getColumnIndexOrThrow("_id")));
            cc.moveToNext();
        }
        cc.close();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_spinner_newmatch, R.id.item, labels);
        ArrayAdapter<String> adapterEmpty = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_spinner_newmatch, R.id.item, labelsEmpty);
        // inserimento della lista nello spinner delle categorie

        homeTeams = (Spinner)findViewById(R.id.spinnerHome);
        awayTeams = (Spinner)findViewById(R.id.spinnerAway);

        // rimozione della tastiera dinamica

        View.OnTouchListener otl = new View.OnTouchListener( ) {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Hides the keyboard left open by the text fields. Returning false lets the
                // spinner still handle the touch and open its list.
                InputMethodManager iMM = (InputMethodManager)  NewMatch.this.getSystemService(NewMatch.this.INPUT_METHOD_SERVICE);
                iMM.hideSoftInputFromWindow(championship.getWindowToken(), 0);
                return false;
            }
        };

        homeTeams.setOnTouchListener(otl);
        awayTeams.setOnTouchListener(otl);

        homeTeams.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Keeps homeSelected at 0 or 1. Position 0 clears it and any other position sets
                // it, so repeated selections never push it past 1.
                if(position==0 && homeSelected>0) homeSelected--;
                if(position>=1 && homeSelected<1) homeSelected++;

                // qua l'aggiunta della disattivazione del pulsante

                if(homeSelected+awaySelected<2){
                    casa.setEnabled(false);
                    casa.setAlpha((float) 0.2);
                    ospite.setEnabled(false);
                    ospite.setAlpha((float) 0.2);
                }
                else {
                    casa.setEnabled(true);
                    casa.setAlpha((float) 1);
                    ospite.setEnabled(true);
                    ospite.setAlpha((float) 0.2);
                    casa.setImageResource(R.drawable.notes_check_new);
                    ospite.setImageResource(R.drawable.notes);
                    squadraDaAnalizzare="*";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        awayTeams.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Same 0-or-1 rule as the home listener, applied to awaySelected.
                if(position==0 && awaySelected>0) awaySelected--;
                if(position>=1 && awaySelected<1) awaySelected++;

                // qua l'aggiunta della disattivazione del pulsante
                if(homeSelected+awaySelected<2){
                    casa.setEnabled(false);
                    casa.setAlpha((float) 0.2);
                    ospite.setEnabled(false);
                    ospite.setAlpha((float) 0.2);
                }
                else {
                    casa.setEnabled(true);
                    casa.setAlpha((float) 1);
                    ospite.setEnabled(true);
                    ospite.setAlpha((float) 0.2);
                    casa.setImageResource(R.drawable.notes_check_new);
                    ospite.setImageResource(R.drawable.notes);
                    squadraDaAnalizzare="*";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        if(labels.size()<3) {
            homeTeams.setAdapter(adapterEmpty);
            awayTeams.setAdapter(adapterEmpty);
        }
        else {
            homeTeams.setAdapter(adapter);
            awayTeams.setAdapter(adapter);
        }

        // Posted so it runs after the spinner is laid out. Selecting position 1 fires the away
        // listener, which sets awaySelected to 1, so only the home spinner still needs a choice
        // before the side buttons are enabled.
        awayTeams.post(new Runnable() {
            @Override
            public void run() {
                awayTeams.setSelection(1);
            }
        });

    }

    /**
     * Opens the date picker from a tap anywhere on the date row. DIALOG_ID is the only id that
     * onCreateDialog answers.
     */
    public void showDialogOnButtonClick() {

        LinearLayout layoutDate = (LinearLayout) findViewById(R.id.layoutDate);

        layoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDialog(DIALOG_ID);

            }
        });

    }

    // Creazione del dialog per la scelta della data
    @Override
    protected Dialog onCreateDialog(int id) {
        // The picker starts from year_x, month_x and day_x, and month_x must be zero-based as
        // DatePickerDialog expects. Any other id returns null.
        if (id == DIALOG_ID)
            return new DatePickerDialog(this, dpickerListener, year_x, month_x,
                    day_x);
        return null;
    }
    /**
     * Stores the picked date and refreshes the three labels. DatePicker months are zero-based, so
     * month_x is kept one-based here: picking the third month gives month 2 and month_x 3, and the
     * stored string reads day/3/year.
     */
    private DatePickerDialog.OnDateSetListener dpickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {

            year_x = year;
            month_x = (month+1);
            day_x = day;

            giorno.setText (String.valueOf(day_x));
            mese.setText (String.valueOf(month_x));
            anno.setText(String.valueOf(year_x));

            String dateToInsert=String.valueOf(day_x)+"/"+String.valueOf(month_x)+"/"+String.valueOf(year_x);

            dataDaInserire = DateUtils.DateStringToLong(dateToInsert,"dd/MM/yyyy");

        }
    };

    static final int DIALOG_ID = 0;
    /**
     * Date fields shared by onCreate, the picker listener and confirmMatch. month_x is zero-based
     * except right after onDateSet.
     */
    int year_x, month_x, day_x;

    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater ().inflate (R.menu.menu_main_essential, menu);



        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu (Menu menu) {

        // The menu resource is shared, so actions that do not apply here are hidden. Only the up
        // arrow and actionHome are handled below.
        menu.findItem (R.id.acionEdit).setVisible (false);
        menu.findItem (R.id.acionDelete).setVisible (false);
        menu.findItem (R.id.actionDone).setVisible (false);
        menu.findItem (R.id.action_settings).setVisible (false);
        menu.findItem (R.id.exit).setVisible(false);

        return super.onPrepareOptionsMenu (menu);
    }



    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        Intent intent;
        int id = item.getItemId();
        switch (id){

            case android.R.id.home: {
                onBackPressed();
                break;
            }
            // Goes straight to MainActivity, without the confirmation that onBackPressed shows.
            case R.id.actionHome: {
                intent = new Intent(this.getApplicationContext(), MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The checks run in order, and each failure shows a toast and stops: first a spinner still at
     * position 0, then both spinners on the same row. Next the scouted team's id is read. The
     * positions then pick the route: row 1 is a team whose name is typed in a dialog, row 2 is a
     * generic team, and rows 3 and up are stored teams.
     */
    public void goToMatch(View v){

        final Intent intent =new Intent (this, MatchActivity.class);

        // A position minus 1 below 0 means position 0, the prompt row.
        if(homeTeams.getSelectedItemPosition()-1< 0) {
            Toast.makeText(this,getString(R.string.jPanelNewMatch_msg1),Toast.LENGTH_SHORT).show();
            return;
        }

        if(awayTeams.getSelectedItemPosition()-1< 0) {
            Toast.makeText(this,getString(R.string.jPanelNewMatch_msg2),Toast.LENGTH_SHORT).show();
            return;
        }

        // Equal rows are refused. Both on row 1 gets its own message; any other shared row gets
        // the equal-teams message.
        if (homeTeams.getSelectedItemPosition()-1 == awayTeams.getSelectedItemPosition()-1) {
            if(homeTeams.getSelectedItemPosition()==1 && awayTeams.getSelectedItemPosition()==1){
                Toast.makeText(this,getString(R.string.jPanelNewMatch_msg7),Toast.LENGTH_SHORT).show();
            }

            else Toast.makeText(this,getString(R.string.teams_equal),Toast.LENGTH_SHORT).show();
            return;
        }

        // For a stored team, position 4 on the scouted side gives idArray.get(1). Rows 1 and 2
        // give a negative index, which throws and leaves idScouted empty.
        if(squadraDaAnalizzare.equals("*")){

            try {
                idScouted = idArray.get (homeTeams.getSelectedItemPosition() - 3);
            }
            catch (Exception e){
                idScouted = "";
            }
        }
        else if(squadraDaAnalizzare.equals("a")){
            try {
                idScouted = idArray.get (awayTeams.getSelectedItemPosition() - 3);
            }
            catch (Exception e){
                idScouted = "";
            }
        }

        // Home on row 1 with a stored away team: home cannot be the scouted side, so the user
        // types its name. That name goes to confirmMatch as the home value in place of an id.
        if(homeTeams.getSelectedItemPosition()==1 && awayTeams.getSelectedItemPosition()>2){

            if(squadraDaAnalizzare.equals("*") && homeTeams.getSelectedItemPosition()==1){
                Toast.makeText (this, "Non è possibile rilevare questa squadra", Toast.LENGTH_SHORT).show ();
            }
            else{
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.jRoster_obj8));
                builder.setMessage(getString(R.string.jRoster_obj5));

                // Set an EditText view to get user input
                final EditText input = new EditText(this);
                input.setGravity(Gravity.CENTER);
                input.setText(getString(R.string.jRoster_obj8));
                builder.setView(input);

                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        String squadra = input.getText ().toString ();

                        // Names shorter than three characters are refused: "ab" shows
                        // opponentNameError, "abc" goes on. The dialog closes on the button press,
                        // so after a refusal the user starts again from goToMatch.
                        if(squadra.equals ("") || squadra.equals (" ") || squadra==null || squadra.length ()<3){
                            opponentNameError.setVisibility(View.VISIBLE);
                            return;
                        }
                        else {
                            opponentNameError.setVisibility(View.GONE);
                        }

                        confirmMatch (intent, squadra,null,false);

                    }
                });

                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                    }
                });

                builder.show();
            }

        }
        else if(homeTeams.getSelectedItemPosition()>2 && awayTeams.getSelectedItemPosition()==1){

            if(squadraDaAnalizzare.equals("a") && awayTeams.getSelectedItemPosition()==1){
                Toast.makeText (this, "Non è possibile rilevare questa squadra", Toast.LENGTH_SHORT).show ();
            }
            else{
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.jRoster_obj8));
                builder.setMessage(getString(R.string.jRoster_obj5));

                // Set an EditText view to get user input
                final EditText input = new EditText(this);
                input.setGravity(Gravity.CENTER);
                input.setText(getString(R.string.jRoster_obj8));
                builder.setView(input);

                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        String squadra = input.getText ().toString ();

                        if(squadra.equals ("") || squadra.equals (" ") || squadra==null || squadra.length ()<3){
                            opponentNameError.setVisibility(View.VISIBLE);
                            return;
                        }
                        else {
                            opponentNameError.setVisibility(View.GONE);
                        }

                        confirmMatch (intent,null,squadra,false);

                    }
                });

                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                    }
                });

                builder.show();
            }

        }

        else if(homeTeams.getSelectedItemPosition()==2){

            if(awayTeams.getSelectedItemPosition()==2){
                // selezionata su tutti e due "generica"
                Toast.makeText(this, sceltaErrata, Toast.LENGTH_SHORT).show();
                return;
            }
            else if(squadraDaAnalizzare.equals("a") && (awayTeams.getSelectedItemPosition()==1 || awayTeams.getSelectedItemPosition()>2)){
                Toast.makeText(this, sceltaErrata, Toast.LENGTH_SHORT).show();
                return;
            }
            else alertNomeGenericoHome();

        }
        else if(awayTeams.getSelectedItemPosition()==2){

            if(homeTeams.getSelectedItemPosition()==2){
                // selezionata su tutti e due "generica"
                Toast.makeText(this, sceltaErrata, Toast.LENGTH_SHORT).show();
                return;
            }
            else if(squadraDaAnalizzare.equals("*") && (homeTeams.getSelectedItemPosition()==1 || homeTeams.getSelectedItemPosition()>2)){
                Toast.makeText(this, sceltaErrata, Toast.LENGTH_SHORT).show();
                return;
            }
            else alertNomeGenericoAway();

        }
        else confirmMatch (intent,null,null,false);

    }

    /**
     * Asks for the generic home team's name, prefilled with the generic label. If away is row 1, a
     * second dialog collects the away name; otherwise confirmMatch creates the generic team. The
     * name is taken as typed, with no length check.
     */
    public void alertNomeGenericoHome(){
        final Intent intent =new Intent (this, MatchActivity.class);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.genericTeam));

        builder.setMessage (getString (R.string.jRoster_obj5_generic));

        // Set an EditText view to get user input
        final EditText input = new EditText(this);
        input.setGravity(Gravity.CENTER);
        input.setText(getString(R.string.genericTeam));
        builder.setView(input);

        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                squadraGenericaHome = input.getText ().toString ();

                // Row 1 away has no stored id, so its name must be typed before the match can be
                // confirmed.
                if(awayTeams.getSelectedItemPosition()==1){
                    alertNonRilevareAway ();
                }
                else confirmMatch (intent, squadraGenericaHome, null, true);


            }
        });

        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });

        builder.show();
    }

    public void alertNomeGenericoAway(){
        final Intent intent =new Intent (this, MatchActivity.class);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.genericTeam));

        builder.setMessage (getString (R.string.jRoster_obj5_generic));

        // Set an EditText view to get user input
        final EditText input = new EditText(this);
        input.setGravity(Gravity.CENTER);
        input.setText(getString(R.string.genericTeam));
        builder.setView(input);

        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                squadraGenericaAway = input.getText ().toString ();

                // Row 1 home has no stored id, so its name must be typed before the match can be
                // confirmed.
                if(homeTeams.getSelectedItemPosition()==1){
                    alertNonRilevareHome ();
                }
                else confirmMatch (intent,null,squadraGenericaAway,true);

            }
        });

        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });

        builder.show();
    }

    /**
     * Second step after a generic away name when home is row 1. It collects the home name under
     * the same three-character rule and passes it along with squadraGenericaAway.
     */
    public void alertNonRilevareHome(){
        final Intent intent =new Intent (this, MatchActivity.class);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.jRoster_obj8));
        builder.setMessage(getString(R.string.jRoster_obj5));

        // Set an EditText view to get user input
        final EditText input = new EditText(this);
        input.setGravity(Gravity.CENTER);
        input.setText(getString(R.string.jRoster_obj8));
        builder.setView(input);

        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                String squadra = input.getText ().toString ();

                if(squadra.equals ("") || squadra.equals (" ") || squadra==null || squadra.length ()<3){
                    opponentNameError.setVisibility(View.VISIBLE);
                    return;
                }
                else {
                    opponentNameError.setVisibility(View.GONE);
                }

                confirmMatch (intent,squadra,squadraGenericaAway,true);

            }
        });

        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });

        builder.show();
    }

    /**
     * Second step after a generic home name when away is row 1. It collects the away name and
     * passes it along with squadraGenericaHome.
     */
    public void alertNonRilevareAway(){
        final Intent intent =new Intent (this, MatchActivity.class);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.jRoster_obj8));
        builder.setMessage(getString(R.string.jRoster_obj5));

        // Set an EditText view to get user input
        final EditText input = new EditText(this);
        input.setGravity(Gravity.CENTER);
        input.setText(getString(R.string.jRoster_obj8));
        builder.setView(input);

        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                String squadra = input.getText ().toString ();

                if(squadra.equals ("") || squadra.equals (" ") || squadra==null || squadra.length ()<3){
                    opponentNameError.setVisibility(View.VISIBLE);
                    return;
                }
                else {
                    opponentNameError.setVisibility(View.GONE);
                }

                confirmMatch (intent,squadraGenericaHome,squadra,true);

            }
        });

        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });

        builder.show();
    }

    /**
     * On the generic path it inserts a new team for the scouted side and sends that team's id,
     * while the other side gets a typed name or a stored id. On the other path each side gets its
     * typed name when one is given, otherwise the id at its spinner position minus 3. It then adds
     * the date, notes and scouted side, starts MatchActivity and finishes.
     */
    public void confirmMatch(Intent intent, String home, String away, boolean genericTeamBoolean){

        if(genericTeamBoolean){

            intent.putExtra ("genericTeam",genericTeamBoolean);

            EssentialTools.logga ("NEW MATCH: Squadra generica");

            // The short code is the first three characters of the typed name, so "Lions" gives
            // "Lio". A name of two characters or fewer keeps its whole text as the code.
            int pos = 3;
            String temp = away;
            String temp2 = home;
            if(squadraDaAnalizzare.equals("*")){
                // An empty generic name gives pos 0, so the short code below is an empty string.
                if(temp2.length ()<=2)pos=temp2.length ();
            }
            else{
                if(temp.length ()<=2)pos=temp.length ();
            }


            int idCasual=0;

            if(squadraDaAnalizzare.equals("*")){

                // The int returned by insertTeam is used below as this team's id, both for
                // fillTeam and for the intent extras.
                idCasual = EssentialTools.insertTeam(temp2,temp2.substring (0,pos),"","",null);

            }else {

                idCasual = EssentialTools.insertTeam(temp,temp.substring (0,pos),"","",null);
            }

            String id = String.valueOf(idCasual);

            TeamPlayerType teamAllenatoreGenerico=new TeamPlayerType ();

            EssentialTools.fillTeam (getApplicationContext (),id,teamAllenatoreGenerico,null);

            if(squadraDaAnalizzare.equals("*")){

                intent.putExtra ("_idHomeTeam",String.valueOf (idCasual));

                // When scouting home, the away extra is the typed away name if one came through,
                // otherwise the stored team's id.
                if(away!=null){
                    intent.putExtra ("_idAwayTeam",away);
                }
                else intent.putExtra ("_idAwayTeam",idArray.get(awayTeams.getSelectedItemPosition()-3));
            }
            else {
                intent.putExtra ("_idAwayTeam",String.valueOf (idCasual));

                // When scouting away, the home extra is the typed home name if one came through,
                // otherwise the stored team's id.
                if(home!=null){
                    intent.putExtra ("_idHomeTeam",home);
                }
                else intent.putExtra ("_idHomeTeam",idArray.get(homeTeams.getSelectedItemPosition()-3));
            }

            EssentialTools.logga ("NEW MATCH TRA: " + home+"-"+away);
        }
        else {

            // A non-null value here is a typed name from a row 1 dialog, sent in the id extra as
            // text.
            if(home!=null){
                intent.putExtra ("_idHomeTeam",home);
            }
            else intent.putExtra ("_idHomeTeam",idArray.get(homeTeams.getSelectedItemPosition()-3));

            if(away!=null){
                intent.putExtra ("_idAwayTeam",away);
            }
            else intent.putExtra ("_idAwayTeam",idArray.get(awayTeams.getSelectedItemPosition()-3));

            EssentialTools.logga ("NEW MATCH TRA: " + home+"-"+away);
        }

        // modifica della data in data reale
        String dateToMatch=DateUtils.LongToDateString(dataDaInserire, "dd/MM/yyyy");
        // The string reads day/month/year separated by "/": index 0 is the day and index 2 the year.
        day_x=Integer.parseInt(dateToMatch.split("/")[0]);
        month_x=Integer.parseInt(dateToMatch.split("/")[1])-1;
        year_x=Integer.parseInt(dateToMatch.split("/")[2]);

        dataDaInserire = DateUtils.DateStringToLong(String.valueOf(day_x)+"/"+String.valueOf(month_x+1)+"/"+String.valueOf(year_x),"dd/MM/yyyy");

        intent.putExtra ("city", city.getText().toString() );
        intent.putExtra ("championship",championship.getText ().toString ());
        intent.putExtra("_dataIncontro",dataDaInserire);
        intent.putExtra ("idScouted",idScouted);
        // toScout carries "*" for home or "a" for away. idScouted is empty when the scouted side
        // was row 1 or row 2.
        intent.putExtra ("toScout",squadraDaAnalizzare);

        EssentialTools.logga ("NOTE MATCH: " + city.getText().toString ()+"-"+championship.getText ().toString ()+" - "+dataDaInserire+" - ");
        EssentialTools.logga ("-> Squadra Analizzata: " + squadraDaAnalizzare);

        startActivity (intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // finish removes this screen from the back stack, so leaving MatchActivity does not return
        // to the setup form.
        finish ();
    }

    /**
     * Marks the tapped side as the scouted one and swaps the icons and opacity. These buttons are
     * enabled only after both spinners leave row 0.
     */
    public void onRadioButtonClicked(View v) {
        int viewid=v.getId();
        switch (viewid){

            case R.id.casa:{

                casa.setImageResource(R.drawable.notes_check_new);
                ospite.setImageResource(R.drawable.notes);
                casa.setAlpha((float) 1.0);
                ospite.setAlpha((float) 0.2);
                squadraDaAnalizzare="*";
                break;
            }

            case R.id.ospite:{
                ospite.setImageResource(R.drawable.notes_check_new);
                casa.setImageResource(R.drawable.notes);
                ospite.setAlpha((float) 1.0);
                casa.setAlpha((float) 0.2);
                squadraDaAnalizzare="a";
                break;
            }

        }

        prefsEditor.commit();

    }

    /**
     * Replaces the default back action with a confirmation. OK opens MainActivity and finishes
     * this screen; Cancel only closes the dialog and keeps what was entered.
     */
    public void onBackPressed(){
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setTitle(R.string.attenzione)
                .setMessage(getString (R.string.jPanelNewMatch_annulla_inserimento))
                .setIcon(R.mipmap.ic_warning_black_24dp)

                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {

                        final Intent intent = new Intent(getApplicationContext(), MainActivity.class);

                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();

                    }

                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {


                    }

                })
                .show();
    }
}
