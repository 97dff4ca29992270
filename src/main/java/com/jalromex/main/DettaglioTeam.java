/*
 * Shows one team, chosen by the "_id" extra, with its players in a list and floating buttons to
 * edit the team, add or fill players, delete the team, and share it. onCreate loads the team, sets
 * the title and coach subtitle, and wires the buttons. It then calls getAndPopulateListTeams,
 * which reads the players into three parallel lists that are looked up by list position. Actions
 * that change the roster finish this screen and restart it from its own intent, so the list is
 * rebuilt. exportTeam writes the roster to a tab-separated file and sends it with ACTION_SEND.
 */
package com.jalromex.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jalromex.csobjects.CustomPlayerAdapter;
import com.jalromex.csobjects.DateUtils;
import com.jalromex.csobjects.MyPlayer;
import com.jalromex.csobjects.PlayerList;
import com.jalromex.csobjects.TeamPlayerType;
import com.jalromex.csobjects.TeamType;
import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.utils.EssentialTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class DettaglioTeam extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * Role names from R.array.lista_ruoli, indexed directly by each player's ID_Roles value;
     * onCreate fills this before loading the list, which needs it.
     */
    private String[] ruoli;

    /**
     * labels, giocatori and playerCode are appended together, one entry per database row, so a
     * ListView position picks the same player in all three; nothing clears them, so each call of
     * getAndPopulateListTeams adds to what is already there.
     */
    private ArrayList<String> labels = new ArrayList<String>();
    private ArrayList<MyPlayer> giocatori = new ArrayList<>();
    private String teamName = "";
    /**
     * Team row id taken from the launching intent's "_id" extra and passed on as "_id" in the
     * edit, player and restart intents.
     */
    private String _id = "";
    private ArrayList<String> playerCode = new ArrayList<String>();
    PlayerList listaGiocatoriGenerici = null;
    private TeamType squadra;
    private String coachName;
    LinearLayout empty = null;
    ListView allPlayers = null;
    /**
     * True from the moment the long-click dialog is shown until it is dismissed; onItemClick
     * checks it so a click delivered with the same press does not also open the player.
     */
    private boolean isLongClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        final Intent intent = getIntent();

        empty = (LinearLayout) findViewById(R.id.msgEmpty);
        _id = intent.getStringExtra("_id");
        // The team object is built from the code that EssentialTools looks up for _id, not from
        // _id itself.
        squadra = new TeamType(EssentialTools.getCodeFromId(this, _id));
        teamName = squadra.getName();
        // When both coach fields are empty the concatenation yields a single space, which is why
        // the check below treats " " like an empty name and clears the subtitle.
        coachName = squadra.getCoach_name() + " " + squadra.getCoach_surname();
        getSupportActionBar().setTitle(teamName);
        if ((coachName.equals("")) || (coachName.equals(" ")) || (coachName == null)) {
            toolbar.setSubtitle(null);
        } else {
            toolbar.setSubtitle(coachName);
        }
        final FloatingActionButton fabShare = (FloatingActionButton) findViewById(R.id.fabShare);
        final FloatingActionButton fabEdit = (FloatingActionButton) findViewById(R.id.fabEditTeam);
        // Editing opens NewTeam with the same _id and finishes this screen, so it is not left on
        // the back stack behind the editor.
        fabEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DettaglioTeam.this, NewTeam.class);
                intent.putExtra("_id", _id);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });
        final FloatingActionButton fabFillTeam = (FloatingActionButton) findViewById(R.id.fabFillPlayers);
        // A count of one or more players hides the fill button and shows share; an empty team gets
        // the opposite, so only one of the two is visible.
        int numplayers = EssentialTools.isTeamEmpty(getApplicationContext(), _id);
        if (numplayers >= 1) {
            fabFillTeam.setVisibility(View.GONE);
            fabShare.setVisibility(View.VISIBLE);
        } else {
            fabFillTeam.setVisibility(View.VISIBLE);
            fabShare.setVisibility(View.GONE);
        }

        fabFillTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(DettaglioTeam.this)
                        .setTitle(R.string.attenzione)
                        .setMessage(getString(R.string.JTeamsPanel_obj1) + " ?")
                        .setIcon(R.mipmap.ic_warning_black_24dp)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                TeamPlayerType tpt = new TeamPlayerType();
                                // Fills the team through EssentialTools with a new TeamPlayerType
                                // and the listaGiocatoriGenerici field; a false result only
                                // changes which toast is shown.
                                boolean inserito = EssentialTools.fillTeam(getApplicationContext(), _id, tpt, listaGiocatoriGenerici);
                                if (inserito == true) {
                                    Toast.makeText(DettaglioTeam.this, getString(R.string.JTeamsPanel_obj1) + " " + teamName, Toast.LENGTH_LONG).show();
                                    fabFillTeam.setVisibility(View.GONE);
                                } else {
                                    Toast.makeText(DettaglioTeam.this, getString(R.string.error) + " " + getString(R.string.JTeamsPanel_obj1), Toast.LENGTH_LONG).show();
                                }
                                // Whether or not the fill worked, the screen restarts from its own
                                // intent, with the team name and _id put back and animation
                                // suppressed, so onCreate reloads the player list and the button
                                // visibility.
                                final Intent intent = getIntent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                intent.putExtra("teamSelected", teamName);
                                intent.putExtra("_id", _id);
                                DettaglioTeam.this.finish();
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();
            }
        });
        // Must be loaded before getAndPopulateListTeams, which maps role ids through this array.
        ruoli = getResources().getStringArray(R.array.lista_ruoli);

        getAndPopulateListTeams();

        FloatingActionButton fbPlayer = (FloatingActionButton) findViewById(R.id.fabNewPlayer);
        fbPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DettaglioTeam.this, ManagePlayer.class);
                intent.putExtra("nameTeam", teamName);
                intent.putExtra("_id", _id);
                // The flag is the string "true", not a boolean extra; the plain list click below
                // sends "false".
                intent.putExtra("new", "true");
                startActivity(intent);
                finish();
            }
        });

        final FloatingActionButton fbDeleteTeam = (FloatingActionButton) findViewById(R.id.deleteTeam);
        fbDeleteTeam.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
        fbDeleteTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(DettaglioTeam.this)
                        .setTitle(R.string.attenzione)
                        .setMessage(getString(R.string.elimina_squadra) + " " + teamName + "?")
                        .setIcon(R.mipmap.ic_warning_black_24dp)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // If the delete fails, nothing happens after the dialog closes; on
                                // success the archive list opens and this screen finishes.
                                boolean cancellaSquadra = EssentialTools.deleteTeam(_id);
                                if (cancellaSquadra) {
                                    Intent intent = new Intent(DettaglioTeam.this, ArchivioTeam.class);
                                    startActivity(intent);
                                    DettaglioTeam.this.finish();
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();
            }
        });
    }

    /**
     * Queries the Teams_Players rows whose ID_Teams equals the escaped _id, with ShirtNumber as
     * the last argument, and turns each row into a label, a MyPlayer and a player code. An empty
     * result shows the msgEmpty layout instead of the list and attaches no click listeners.
     */
    public void getAndPopulateListTeams() {

        Log.v("db_connections", "--> DB OPENED");
        Cursor allplayers = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Teams == " + DatabaseUtils.sqlEscapeString(String.valueOf(_id)), ClickScoutDBOnHelper.playerColumns, "Teams_Players", null, null, "ShirtNumber");

        // With no rows, isAfterLast is already true after moveToFirst, so the loop body never runs
        // and the lists stay empty.
        allplayers.moveToFirst();
        while (!allplayers.isAfterLast()) {
            // ID_Roles is read as text and parsed, then used directly as an index into ruoli, so a
            // role id outside the array's range throws.
            int ruolo = Integer.valueOf(allplayers.getString(allplayers.getColumnIndexOrThrow("ID_Roles")));
            String ruololock = ruoli[ruolo];
            String shirtNumber = allplayers.getString(allplayers.getColumnIndexOrThrow("ShirtNumber"));
            String nomec = allplayers.getString(allplayers.getColumnIndexOrThrow("Lastname")) + " " + allplayers.getString(allplayers.getColumnIndexOrThrow("Firstname"));
            // Label format: shirt number, two spaces, last name, first name, then the role in
            // parentheses; for example, shirt 7 with role name R gives "7  Lastname Firstname
            // (R)". It is shown in the delete prompt.
            String list = allplayers.getString(allplayers.getColumnIndexOrThrow("ShirtNumber")) + "  " + allplayers.getString(allplayers.getColumnIndexOrThrow("Lastname")) + " " + allplayers.getString(allplayers.getColumnIndexOrThrow("Firstname")) + " (" + ruololock + ")";
            playerCode.add(allplayers.getString(allplayers.getColumnIndexOrThrow("_id")));
            giocatori.add(new MyPlayer(shirtNumber, nomec, ruololock, true));
            labels.add(list);
            allplayers.moveToNext();
        }
        allplayers.close();

        // The adapter displays giocatori, not labels; labels only decides emptiness here and
        // supplies the delete prompt text.
        CustomPlayerAdapter adaptere2 = new CustomPlayerAdapter(getApplicationContext(), R.layout.item_spinner_player_list, giocatori);
        allPlayers = (ListView) findViewById(R.id.allPlayers);
        allPlayers.setAdapter(adaptere2);
        if (labels.size() < 1) {
            allPlayers.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
            allPlayers.setVisibility(View.VISIBLE);

            allPlayers.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                // Item 0 edits the player and item 1 deletes it; the onClick below relies on this
                // order.
                final CharSequence[] items = {getString(R.string.jPlayerForm_obj2), getString(R.string.delete) + " " + getString(R.string.player)};
                @Override
                public boolean onItemLongClick(AdapterView adapterView, View view, final int i, long l) {
                    AlertDialog.Builder asd = new AlertDialog.Builder(DettaglioTeam.this);
                    // The pressed position i can index giocatori because the adapter is backed by
                    // that same list.
                    asd.setTitle(giocatori.get(i).getNomeCognome());
                    asd.setIcon(R.mipmap.ic_person_black_24dp);
                    asd.setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isLongClicked = false;
                            dialog.dismiss();
                        }
                    });
                    asd.setCancelable(true);
                    asd.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int j) {
                            if (j == 0) {
                                Intent intent = new Intent(DettaglioTeam.this, ManagePlayer.class);
                                // Unlike the plain click, this edit intent carries no "new" or
                                // "teamSelected" extra.
                                intent.putExtra("codePlayer", playerCode.get(i).toString());
                                intent.putExtra("_id", _id);
                                startActivity(intent);
                                finish();
                            } else if (j == 1) {
                                new AlertDialog.Builder(DettaglioTeam.this)
                                        .setTitle(R.string.attenzione)
                                        .setMessage(getString(R.string.delete) + " " + labels.get(i) + " ?")
                                        .setIcon(R.mipmap.ic_warning_black_24dp)
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // Deletes by the player code at position i and, only
                                                // on success, restarts this screen from its own
                                                // intent to rebuild the list.
                                                boolean rimuovi = EssentialTools.deletePlayer(playerCode.get(i).toString());
                                                if (rimuovi) {
                                                    Intent intent = getIntent();
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                    DettaglioTeam.this.finish();
                                                    DettaglioTeam.this.startActivity(intent);
                                                }
                                            }
                                        })
                                        .setNegativeButton(android.R.string.no, null).show();
                            }
                        }
                    });
                    // Set before show so that a click following this long press sees the dialog as
                    // open.
                    isLongClicked = true;
                    // The dismiss listener clears the flag however the dialog closes, whether by
                    // the back button, an item choice or cancelling.
                    asd.show().setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isLongClicked = false;
                        }
                    });
                    // Returning false leaves the long press unconsumed, so the list can still
                    // deliver a click for the same touch; the isLongClicked guard stops that click
                    // from opening the player.
                    return false;
                }
            });
            // Al click della lista del riquadro giocatori
            allPlayers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                    if (!isLongClicked) {
                        // A normal click opens the player for editing, with "new" set to "false",
                        // and finishes this screen.
                        Intent intent = new Intent(DettaglioTeam.this, ManagePlayer.class);
                        intent.putExtra("new", "false");
                        intent.putExtra("codePlayer", playerCode.get(i).toString());
                        intent.putExtra("teamSelected", teamName);
                        intent.putExtra("_id", _id);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Writes the team and its players, which PlayerList orders by shirt number, to <code>_.sq in
     * the EXPORTTEAMS folder of external storage. The file is ISO-8859-1 encoded with CRLF line
     * ends, and is then shared. For team code ABC the file is ABC_.sq, and an existing file of
     * that name is overwritten.
     */
    public void exportTeam(View view) {
        PlayerList lista = new PlayerList(squadra.getId(), PlayerList.ORDINAMENTO_NUMERO_MAGLIA);

        EssentialTools.logga("Export team (" + squadra.getId() + ") " + squadra.getName());

        String myLastname;
        String myFirstname;
        String myId;
        int myShirtNumber;
        String myBirthdate;
        String tipoLabel = "";

        String filename = squadra.getCode() + "_" + ".sq";
        File sd = Environment.getExternalStorageDirectory();
        File direct = new File(sd + File.separator + VariabiliDiProgetto.EXPORTTEAMS);
        // mkdirs also creates missing parent folders; its result is not checked, so a folder that
        // could not be made surfaces as the file-not-found path below.
        if (!direct.exists()) {
            direct.mkdirs();
        }
        File myFile = new File(direct, filename);
        try {
            OutputStreamWriter myOutWriter = new OutputStreamWriter(new FileOutputStream(myFile), StandardCharsets.ISO_8859_1);
            try {
                myOutWriter.write(VariabiliDiProgetto.SECTION_TEAM_TEAMS);
                myOutWriter.append("\r\n");
                // Team line: code, name, coach surname and name, assistant surname and name, and
                // season, each followed by a tab, so the line ends with a tab.
                myOutWriter.write(squadra.getCode() + "\t" + squadra.getName() + "\t" + squadra.getCoach_surname() + " " + squadra.getCoach_name() + "\t" + squadra.getAssistant_surname() + " " + squadra.getAssistant_name() + "\t" + squadra.getSeason() + "\t");
                myOutWriter.append("\r\n");
                for (int i = 0; i < lista.getSize(); i++) {
                    // Reset for each player. Role id 1 is tested after the captain flag and
                    // overwrites it, so a captain with role 1 is labelled "L".
                    tipoLabel = "";
                    if (lista.getPlayerFromList(i).isIscaptain())
                        tipoLabel = "C";
                    if (lista.getPlayerFromList(i).getId_roles() == 1) {
                        tipoLabel = "L";
                    }

                    myShirtNumber = lista.getPlayerFromList(i).getShirt_number();
                    myId = lista.getPlayerFromList(i).getCode();
                    myLastname = lista.getPlayerFromList(i).getLastname();
                    // The birth date is formatted with the DV mask from DateUtils.
                    myBirthdate = DateUtils.LongToDateString(lista.getPlayerFromList(i).getBirth_date(), DateUtils.getMaskDataDVFormat());

                    // The player code is written twice, once in the second column and again after
                    // the label. The birth date is written as a formatted date and again as a
                    // Delphi day number, both empty when the player has none.
                    myOutWriter.write(myShirtNumber + "\t" + myId + "\t" + myLastname + "\t" + myBirthdate + "\t\t" + tipoLabel + "\t\t" + lista.getPlayerFromList(i).getCode() + "\t" + lista.getPlayerFromList(i).getFirstname() + "\t" + lista.getPlayerFromList(i).getId_roles() + "\t" + lista.getPlayerFromList(i).getNickname() + "\t\t\t" + (lista.getPlayerFromList(i).getBirth_date() > 0 ? String.valueOf(DateUtils.JavaDateTimetoDelphiDateTime(lista.getPlayerFromList(i).getBirth_date())) : ""));
                    myOutWriter.append("\r\n");
                }
                // Closing here flushes the encoded text to the file; the close in finally then
                // runs again and has no effect on a writer that is already closed.
                myOutWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A write error deletes the partial file, so the existence check below reports the
                // export as failed.
                myFile.delete();
            } finally {
                try {
                    myOutWriter.close();
                } catch (IOException ignored) {
                }
            }
        } catch (FileNotFoundException e) {
            // Opening the stream fails here when the folder is missing or not writable; no file
            // exists then, so the error dialog is shown.
            e.printStackTrace();
        }
        // Success is judged only by the file existing. A write error is printed and the partial
        // file is removed, so it is reported as an export error.
        File checkfile = new File(direct + "/" + filename);
        if (!checkfile.exists()) {
            AlertDialog.Builder prova = new AlertDialog.Builder(this);
            prova.setIcon(R.mipmap.ic_warning_black_24dp);
            prova.setTitle(getString(R.string.export));
            prova.setMessage("Team Export error: Please retry");
            prova.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            prova.show();
        } else {
            // The authority must match the FileProvider declared for the app, and the file must
            // lie under a path that provider exposes, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.jalromex.essentialscout", checkfile);
            final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setDataAndType(uri, "plain/text");
            // The file goes out as an EXTRA_STREAM content URI, with type text/plain, to whichever
            // app handles ACTION_SEND.
            final Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

            startActivity(shareIntent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_essential, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The shared menu's delete and edit items are hidden on this screen; the home item stays
        // visible.
        menu.findItem(R.id.acionDelete).setVisible(false);
        menu.findItem(R.id.acionEdit).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Up is routed through onBackPressed, so it also leads to the team archive.
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.actionHome:
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // After finishing, the switch breaks and returns the superclass result rather than
                // true.
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back always opens the team archive as a new activity and finishes this one, instead of
        // popping the back stack.
        startActivity(new Intent(this, ArchivioTeam.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }
}
