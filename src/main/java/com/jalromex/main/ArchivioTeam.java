/*
 * Shows the stored teams in a list read from the Teams table, sorted by Name, and lets the user
 * create, edit, view, delete or import a team. onCreate fills the list through
 * getAndPopulateListTeams, which also fills _id so that each list position maps to a team row id.
 * The click and dialog handlers use that id. Importing picks a file from the Downloads folder and
 * parses it on a background thread in t_import, then saves the team and its players on the UI
 * thread, asking first if the team code already exists. Each delete or import that succeeds
 * restarts this activity so the list is read again.
 */
package com.jalromex.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalromex.csobjects.CustomTeamAdapter;
import com.jalromex.csobjects.DateUtils;
import com.jalromex.csobjects.MyTeam;
import com.jalromex.csobjects.PersonalData;
import com.jalromex.csobjects.PlayerList;
import com.jalromex.csobjects.TeamPlayerType;
import com.jalromex.csobjects.TeamType;
import com.jalromex.customcontrols.FileDialog;
import com.jalromex.customcontrols.MessageBox;
import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.utils.EssentialTools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ArchivioTeam extends AppCompatActivity {

   
    /**
     * Team row ids as strings, in the same order as the MyTeam entries of list, so index i here
     * belongs to list position i.
     */
    ArrayList _id = new ArrayList();
    ArrayList<String> labels = new ArrayList<String>();
    
    Activity activity;
    Button back;
    
    /**
     * The long-click handler returns false, so the list also fires an item click once the press
     * ends. This flag stops that click from opening the detail screen. The dialog's Back
     * button and the delete choice clear it.
     */
    boolean isLongClicked = false;
    /**
     * MyTeam entries shown by the adapter; replaced by a new LinkedList on each call of
     * getAndPopulateListTeams.
     */
    List list = null;
    TextView empty = null;
    /**
     * Panel with the empty-archive message, made visible in place of the list when no team row is
     * read.
     */
    LinearLayout linearLayoutTeamDetail2;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archive);
        
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.JTeamsPanel_obj23));
        
        
        linearLayoutTeamDetail2 = (LinearLayout) findViewById(R.id.linearLayoutTeamDetail2);
        ListView allTeams = (ListView) findViewById(R.id.allTeams);
        
        // IMPOSTO LE DUE PANEL A SECONDA DI SE CI SIA O MENO QUALCOSA DA VISUALIZZARE
        int res = getAndPopulateListTeams();
        
        // Se non ci sta nulla visualizzo il messaggio invece della lista
        if (res < 1) {
            linearLayoutTeamDetail2.setVisibility(View.VISIBLE);
            allTeams.setVisibility(View.GONE);
        }
        
        // The subtitle uses the count returned above, which is 0 when the query throws before any
        // row is read.
        getSupportActionBar().setSubtitle(res + " " + getString(R.string.teams));
        
        // dichiaro il primo bottone
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Opens NewTeam without an _id extra; this activity finishes, so it is not left on
                // the back stack.
                Intent intent = new Intent(ArchivioTeam.this, NewTeam.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });
        
        
        
        // dichiaro il secondo bottone
        FloatingActionButton fabUpload = (FloatingActionButton) findViewById(R.id.fabUpload);
        fabUpload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                
                // Opens the file picker; the import itself runs later in t_import.
                importaTeam();
            }
        });
        
        allTeams.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            
            @Override
            public boolean onItemLongClick(AdapterView l, View v, final int pos, long id) {
                
                
                // The three choices map by index to the which values below: 0 opens NewTeam with
                // the team id, 1 opens DettaglioTeam, 2 asks to delete.
                CharSequence[] item = { getString(R.string.JTeamsPanel_obj5) + " " + getString(R.string.info), getString(R.string.jOptionRegolamentoIndoor_obj2),
                        getString(R.string.elimina_squadra_title) };
                
                
                AlertDialog.Builder builder = new AlertDialog.Builder(ArchivioTeam.this);
                // pos indexes _id directly, which relies on _id and the adapter holding the teams
                // in the same order.
                builder.setTitle(EssentialTools.getTeamNameFromId(ArchivioTeam.this, _id.get(pos).toString()));
                // Not cancelable, so the dialog closes only through the Back button or one of the
                // choices.
                builder.setCancelable(false);
                builder.setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        isLongClicked = false;
                        dialog.dismiss();
                    }
                });
                
                builder.setItems(item, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        
                        if (which == 0) {
                            
                            Intent intent = new Intent(ArchivioTeam.this, NewTeam.class);
                            // Unlike the add button, this passes the team's row id as the _id
                            // extra.
                            intent.putExtra("_id", _id.get(pos).toString());
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            finish();
                            
                        } else if (which == 1) {
                            
                            Intent intent = new Intent(ArchivioTeam.this, DettaglioTeam.class);
                            intent.putExtra("_id", _id.get(pos).toString());
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            finish();
                        }
                        
                        else if (which == 2) {
                            isLongClicked = false;
                            
                            new AlertDialog.Builder(ArchivioTeam.this).setTitle(R.string.attenzione).setMessage(getString(R.string.elimina_squadra) + " " + EssentialTools.getTeamNameFromId(ArchivioTeam.this, _id.get(pos).toString()) + "?").setIcon(R.drawable.ic_delete_black_24dp)
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            
                                            // The list is reloaded only when deleteTeam reports
                                            // success; on false the dialog just closes and the row
                                            // stays in the list.
                                            if (EssentialTools.deleteTeam(_id.get(pos).toString())) {
                                                // Restarting with the same intent builds a new
                                                // instance, so _id and list are read again instead
                                                // of being edited in place; NO_ANIMATION keeps the
                                                // reload from showing a transition.
                                                Intent intent = getIntent();
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                finish();
                                                startActivity(intent);
                                            }
                                        
                                        }
                                    }).setNegativeButton(android.R.string.no, null).show();
                            
                        }
                        
                    }
                });
                
                // Set before the dialog is shown so the item click that follows this long press is
                // ignored.
                isLongClicked = true;
                builder.show();
                
                return false;
            }
        });
        
        // ATTIVO IL LISTENER SULLA LISTA
        allTeams.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                
                if (!isLongClicked) {
                    
                    
                    // The adapter's item at position is a MyTeam, since list is filled only with
                    // MyTeam objects.
                    MyTeam team_object = (MyTeam) parent.getItemAtPosition(position);
                    
                    Intent intent = new Intent(ArchivioTeam.this, DettaglioTeam.class);
                    intent.putExtra("teamSelected", team_object.getCodeNome());
                    // Both the team's code name and its row id go to DettaglioTeam, while the
                    // long-press path sends only the id.
                    intent.putExtra("_id", _id.get(position).toString());
                    startActivity(intent);
                    finish();
                    
                }
                
            }
        });
        
        
    }
    
    
    
    
    /**
     * Queries all Teams rows ordered by Name, builds one MyTeam per row from its code, its name
     * and the size of its player list, sets the adapter and returns the number of rows added. Each
     * row appends its id to _id without clearing it first, so positions stay aligned only when
     * this runs once per instance. Any exception is printed and the rows read up to then are still
     * shown; a failure on the third row, for example, shows two teams and returns 2.
     */
    public int getAndPopulateListTeams() {
        
        int number_of_team = 0;
        list = new LinkedList();
        
        try {
            
            Cursor CSCursorTeam;
            
            Log.v("db_connections", "--> DB OPENED");
            CSCursorTeam = VariabiliDiProgetto.CSDatabase.executeCustomQuery(null, ClickScoutDBOnHelper.teamColumns, "Teams", null, null, "Name");
            
            for (CSCursorTeam.moveToFirst(); !CSCursorTeam.isAfterLast(); CSCursorTeam.moveToNext()) {
                
                _id.add(CSCursorTeam.getString(CSCursorTeam.getColumnIndexOrThrow("_id")));
                
                String idteam = CSCursorTeam.getString(CSCursorTeam.getColumnIndexOrThrow("_id"));
                
                // The id column comes back as a string and is parsed to the int TeamType takes; a
                // non-numeric id throws and ends the loop through the catch below.
                int idteamval = Integer.valueOf(idteam);
                
                TeamType ttype = new TeamType(idteamval);
                
                // The third MyTeam value is the player count, taken from a PlayerList built with
                // the team code and 0.
                list.add(new MyTeam(ttype.getCode(), ttype.getName(), (new PlayerList(ttype.getCode(), 0)).getSize()));
                
                ++number_of_team;
                
            }
            
            // Make sure to close the cursor
            CSCursorTeam.close();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        
        // The adapter is set even after an exception, so the list shows whatever rows were added
        // before it.
        CustomTeamAdapter adapter = new CustomTeamAdapter(getApplicationContext(), R.layout.item_spinner_center, list);
        
        ListView lista = (ListView) findViewById(R.id.allTeams);
        lista.setAdapter(adapter);
        
        return number_of_team;
    }
    
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_essential, menu);
        return true;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        
        final MenuItem item_edit = menu.findItem(R.id.acionEdit);
        // The shared menu's edit and delete actions are hidden each time the menu is prepared.
        item_edit.setVisible(false);
        
        final MenuItem item_delete = menu.findItem(R.id.acionDelete);
        item_delete.setVisible(false);
        
        return super.onPrepareOptionsMenu(menu);
    }
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        
        switch (item.getItemId()) {
        
        case android.R.id.home:
            // Up navigation goes through onBackPressed, which opens MainActivity rather than
            // popping the back stack.
            onBackPressed();
            return true;
        
        case R.id.actionHome:
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
            // break leads to the superclass call, so the selection still gets default handling
            // after finish.
            break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    
    private void importaTeam() {
        // The picker starts in the public Downloads folder and is given the ".sq" extension to
        // match.
        FileDialog fileDialog = new FileDialog(ArchivioTeam.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), ".sq");
        
        fileDialog.addFileListener(new FileDialog.FileSelectedListener() {
            public void fileSelected(File file) {
                
                // Each selection starts a new task; the path goes through the constructor, so
                // execute is called with no parameters.
                new t_import(file.toString()).execute();
                
                
            }
        });
        
        fileDialog.showDialog();
    }
    
    
    /**
     * Imports one team file. doInBackground parses the text into team and players on a worker
     * thread. onPostExecute then runs on the UI thread and passes them to importasquadrasingola
     * only when a team line was found and no read error occurred. An AsyncTask can execute once,
     * so the fields of an instance hold the result of one file.
     */
    private class t_import extends AsyncTask<String, Void, String> {
        
        String filetoImport = "";
        TeamType team = new TeamType();
        PlayerList players = new PlayerList();
        /**
         * True once the team line after the section marker has been read; from then on every
         * following line is treated as a player.
         */
        boolean trovata = false;
        /**
         * Set when an IOException stops reading, which also blocks the save in onPostExecute.
         */
        boolean erroreLettura = false;
        
        
        public t_import(String _filetoImport) {
            this.filetoImport = _filetoImport;
            
        }
        
        
        @Override
        protected String doInBackground(String... params) {
            
            
            // Parsing runs here on the background thread, so it completes before onPostExecute
            // reads team and players.
            
            BufferedReader br = null;
            try {
                String sCurrentLine;
                
                boolean trova_inizio_section_teams = false;
                
                // ISO-8859-1 maps every byte to one character, so no byte sequence in the file
                // causes a decoding error.
                br = new BufferedReader(new InputStreamReader(new FileInputStream(filetoImport), StandardCharsets.ISO_8859_1));
                
                while ((sCurrentLine = br.readLine()) != null) {
                    
                    // Lines before the section marker are skipped; the marker line itself is
                    // excluded by the check below.
                    if (sCurrentLine.equals(VariabiliDiProgetto.SECTION_TEAM_TEAMS)) {
                        trova_inizio_section_teams = true;
                        
                    }
                    
                    // Only the first line after the marker with at least two tab fields becomes
                    // the team; shorter lines there are skipped and the next line is tried.
                    if (trova_inizio_section_teams & !sCurrentLine.equals(VariabiliDiProgetto.SECTION_TEAM_TEAMS) && !trovata) {
                        
                        // Without a limit, split drops trailing empty fields, so a missing coach
                        // or assistant column leaves mydata shorter than 4.
                        String[] mydata = sCurrentLine.split("	"); //separo i dati del TEAM
                        
                        //inserisco i dati del TEAM nell'Object currentTeam
                        
                        if (mydata.length >= 2) {
                            
                            team.setCode(mydata[0]);
                            team.setName(mydata[1]);
                            
                            try { //tento l'import del coach, nel caso lo codifico, altrimenti esco
                                // When column 2 or 3 is absent the index throws and the catch logs
                                // it; a team line with three fields keeps the coach but gets no
                                // assistant.
                                if (mydata[2] != null) {
                                    team.setCoach_name(PersonalData.getNomeDV(mydata[2]));
                                    team.setCoach_surname(PersonalData.getCognomeDV(mydata[2]));
                                }
                                if (mydata[3] != null) {
                                    team.setAssistant_name(PersonalData.getNomeDV(mydata[3]));
                                    team.setAssistant_surname(PersonalData.getCognomeDV(mydata[3]));
                                }
                            } catch (Exception e) {
                                EssentialTools.logga("IMPORT TEAM: Coach name and Assistant Name not present in SQ file");
                            }
                            
                            // The team is assigned to the active season held in
                            // VariabiliDiProgetto, not to a season read from the file.
                            team.setSeason(VariabiliDiProgetto.IdSeasonAttiva);
                            
                            trovata = true;
                        }
                        // continue keeps the team line from also being parsed as a player below.
                        continue;
                    }
                    
                    if (trovata) {
                        //importo il player
                        String[] mydata = sCurrentLine.split("	", -1); //separo i dati del player mantenendo i campi vuoti
                        
                        // Lines with fewer than 13 fields, such as a blank line that splits into
                        // one empty field, are skipped without error.
                        if (mydata.length >= 13) {
                            
                            TeamPlayerType currPlayer = new TeamPlayerType();
                            
                            //popolo il player attuale
                            try {
                                currPlayer.setShirt_number(Integer.valueOf(mydata[0]));
                            } catch (NumberFormatException a) {
                                currPlayer.setShirt_number(0);
                                //nel caso ci siano strignhe come XX o altro sostituisco il Numbro con lo 0
                                EssentialTools.logga("error number format");
                            }
                            
                            currPlayer.setCode(mydata[1]);
                            currPlayer.setLastname(mydata[2]);
                            // Column 8 holds the first name and column 10 the nickname; columns 4,
                            // 6, 7, 11 and 12 are not read.
                            currPlayer.setFirstname(mydata[8]);
                            currPlayer.setNickname(mydata[10]);
                            
                            
                            // Column 13 exists only when the line has 14 or more fields; with
                            // exactly 13, the birth date comes from the text in column 3.
                            if (mydata.length > 13 && !mydata[13].equals("")) { //se non e' vuoto
                                try { //uno dei due controlli dara' errore a seconda del formato dei dati inseriti
                                    
                                    // A value with a comma or a dot is parsed as a float and
                                    // anything else as an int. Float.valueOf rejects a comma, so a
                                    // value like 123,5 throws and falls back to column 3, as does
                                    // any non-numeric text.
                                    if (mydata[13].contains(",") || mydata[13].contains(".")) {
                                        currPlayer.setBirth_date(DateUtils.DelphiDateTimetoJavaDateTime(Float.valueOf(mydata[13])));
                                    } else {
                                        currPlayer.setBirth_date(DateUtils.DelphiDateTimetoJavaDateTime(Integer.valueOf(mydata[13]).intValue()));
                                    }
                                    
                                    
                                } catch (NumberFormatException E) {
                                    
                                    //nel caso ricavo la data dalla stringa caratteristica SQ
                                    currPlayer.setBirth_date(0L);
                                    EssentialTools.logga("error date format lo ricava dalla stringa"); //se il file non ha il campo DATE ma ha quello string
                                    // The birth date was just reset to 0, so it stays 0 when
                                    // column 3 is empty as well.
                                    if (!mydata[3].equals("")) {
                                        currPlayer.setBirth_date(DateUtils.DVDateTimeFormatToJava(mydata[3], ""));
                                    }
                                    
                                }
                            } else {
                                // With no numeric date and an empty column 3, the birth date keeps
                                // whatever TeamPlayerType holds by default.
                                if (!mydata[3].equals("")) {
                                    currPlayer.setBirth_date(DateUtils.DVDateTimeFormatToJava(mydata[3], ""));
                                }
                            }
                            // "L" sets role id 1, and "C" marks the captain. Any other
                            // value, "C" too, takes the role from column 9, falling back to 0.
                            if (mydata[5].equals("L")) {
                                currPlayer.setId_roles(1);
                            } else {
                                if (mydata[5].equals("C")) {
                                    currPlayer.setIscaptain(true);
                                }
                                try { //nel caso successivo mettere il controllo sui ruoli
                                    currPlayer.setId_roles(Integer.valueOf(mydata[9]));
                                } catch (NumberFormatException a) {
                                    currPlayer.setId_roles(0); //di default setto lo zero
                                    EssentialTools.logga("error role format");
                                }
                            }
                            
                            
                            //aggiungo il currplayer
                            players.add(currPlayer);
                            
                        }
                        
                    }
                    
                }
                br.close();
                
            } catch (IOException e) {
                
                // Only an IOException sets the error flag; parse failures inside a line are caught
                // per field and do not stop the import.
                erroreLettura = true;
                e.printStackTrace();
                
            } finally
            
            {
                try {
                    if (br != null) {
                        br.close();
                    }
                    
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            
            // The result is not used; onPostExecute reads the fields instead.
            return null;
            
        }
        
        
        /**
         * Saves directly when the team code is new. When it exists, a yes/no box asks first, and
         * only Yes saves, replacing the stored team. No just closes the box and the parsed data is
         * dropped.
         */
        protected void importasquadrasingola(final TeamType team, final PlayerList players) {
            
            if (TeamType.isCodeTeamAlreadyExists(team)) {
                
                MessageBox box = new MessageBox(ArchivioTeam.this) {

                    
                    @Override
                    public void YesPressed() {
                        
                        //se ho schiacciato si
                        salvasquadra(team, players);
                        this.cancel();
                    }
                    
                    @Override
                    public void NoPressed() {
                        this.cancel();

                    }
                };
                box.setTitolo(ArchivioTeam.this.getString(R.string.JTeamsPanel_msg3));
                box.setMessaggio(ArchivioTeam.this.getString(R.string.JTeamsPanel_msg4) + " " + team.getCode() + " " + ArchivioTeam.this.getString(R.string.JTeamsPanel_msg5));
                box.setYesText(getString(R.string.yes));
                box.setNoText(getString(R.string.no));
                box.show();
                
            } else {
                
                salvasquadra(team, players);
                
                
            }
            
            
        }
        
        /**
         * Replaces any team with the same code. The old team is deleted and the new one saved, and
         * the returned id is stored in VariabiliDiProgetto.IdTeamSelected and written into every
         * player before the list is saved under that id. The activity then restarts so the list
         * shows the imported team.
         */
        private void salvasquadra(final TeamType team, final PlayerList players) {
            
            //ogni volta che la squadra viene salvata nel caso di già presente, elimino prima il vecchio e salvo il nuovo
            TeamType.eliminateambycode(team.getCode());
            
            //salvo il team e ottengo l'Id
            VariabiliDiProgetto.IdTeamSelected = team.save();
            
            if (players != null) //se non  è stato annullato il caricamento di player
            {
                //setto il nIdteam del giocatore
                for (int j = 0; j < players.getSize(); j++) {
                    players.getPlayerFromList(j).setId_teams(VariabiliDiProgetto.IdTeamSelected);
                }
                
                players.SaveListToTeam(VariabiliDiProgetto.IdTeamSelected);
            }
            
            Intent intent = getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            ArchivioTeam.this.finish();
            ArchivioTeam.this.startActivity(intent);
        }
        
        
        //una volta eseguito salvo la squadra
        @Override
        protected void onPostExecute(String result) {
            
            // Runs on the UI thread, so the dialog and the save happen there; a file without a
            // team line, or one that failed to read, leaves the archive unchanged and shows
            // nothing.
            if (trovata && !erroreLettura) {
                importasquadrasingola(team, players);
            }
            
            
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            
            
        }
        
        
    }
    
    @Override
    public void onBackPressed() {
        // Back opens MainActivity and finishes this screen instead of returning to whatever was
        // below it.
        Intent intent = new Intent(ArchivioTeam.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }
    
    
}
