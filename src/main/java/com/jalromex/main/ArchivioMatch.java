/*
 * Shows the archive of stored matches as a list read from the Matches table, ordered by Time in
 * the direction saved under the "matchArchiveOrder" preference. getAndPopulateListMatches fills
 * the adapter rows and the parallel _id list, and the click handlers use the row index to find a
 * match's database id. A tap opens DettaglioMatch, and a long press opens a menu to open, export,
 * analyse or delete the match. The two floating buttons import a .dvw file or start NewMatch.
 * Changing the order, deleting a match or importing a file finishes this activity and restarts it
 * with its own intent, so onCreate reloads the list.
 */
package com.jalromex.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalromex.csobjects.CustomAdapter;
import com.jalromex.csobjects.DateUtils;
import com.jalromex.csobjects.MatchList;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.MyMatch;
import com.jalromex.customcontrols.FileDialog;
import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.tabellino.MatchImpo;
import com.jalromex.utils.EssentialTools;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings({"ConstantConditions", "ConstantIfStatement", "deprecation"})
public class ArchivioMatch extends AppCompatActivity {

    // Holds the database _id of each row, as a string, in the same order as the adapter rows, so
    // one list position indexes both. Only getAndPopulateListMatches fills it and nothing clears
    // it, which holds because onCreate calls that method once per activity instance.
    ArrayList _id = new ArrayList();
    // Set on long press so the item click that follows does not open the details. Cleared when
    // the long-press dialog closes.
    boolean isLongClicked = false;
    LinearLayout empty = null;
    List list = null;
    // The match built from the last long-pressed row. Every option of the long-press dialog,
    // including the nested delete and side-choice callbacks, reads this field instead of reading
    // the row again.
    MatchType match = null;
    // Used here only for its size, which sets the toolbar subtitle.
    MatchList listaIncontri = null;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    // Either "DESC" or "ASC", as written by filterMatchSelection, and "DESC" when the preference
    // is absent. It is appended as-is to the ordering clause, so "DESC" gives "Time DESC".
    String currentFilter = "";
    TextView currentFilterText;

    ProgressBar import_progress;

    // The side that finalizeOpenAnalysis passes to PreviewAnalysis as the "homeAway" extra: true
    // for the home team, false for the away team.
    boolean homeAway = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches_archive);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.DVClickView_obj8));

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        currentFilter = prefs.getString("matchArchiveOrder", "DESC");

        import_progress = (ProgressBar) findViewById(R.id.import_progress);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        listaIncontri = new MatchList(false);
        String title = getString(R.string.match);

        // Zero or one match uses the singular label and more than one uses the plural: a size of 1
        // gives "1 " plus R.string.match, and 3 gives "3 " plus R.string.matches.
        if (listaIncontri.getSize() > 1) {
            title = getString(R.string.matches);
        }

        toolbar.setSubtitle(String.valueOf(listaIncontri.getSize()) + " " + title);

        currentFilterText = (TextView) findViewById(R.id.currentFilterText);

        if (currentFilter.equals("DESC")) {
            currentFilterText.setText(getString(R.string.piuRecenti));
        } else {
            currentFilterText.setText(getString(R.string.menoRecenti));
        }

        ListView matchList = (ListView) findViewById(R.id.allTeams);
        empty = (LinearLayout) findViewById(R.id.msgEmptyTeams);

        // The returned row count decides whether the list or the empty placeholder is shown. Zero
        // rows, or a query that throws before reading the first row, hides the ListView.
        if (getAndPopulateListMatches() < 1) {
            empty.setVisibility(View.VISIBLE);
            matchList.setVisibility(View.GONE);
        }

        matchList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView parent, View childView, int position, long id) {

                // This handler returns false, so the event is not consumed and the ordinary item
                // click can still fire after the long press. The flag set here makes onItemClick
                // ignore that click.
                isLongClicked = true;

                final String matchId = _id.get(position).toString();

                // Integer.parseInt throws if the stored _id string is not numeric. The MatchType
                // loaded from that id is kept in the match field for the dialog callbacks.
                match = new MatchType(Integer.parseInt(matchId));

                final CharSequence[] items = {getString(R.string.jOptionsPanel_msg1), getString(R.string.msg_share), getString(R.string.analisi), getString(R.string.delete)};

                AlertDialog.Builder builder = new AlertDialog.Builder(ArchivioMatch.this);

                builder.setTitle(match.getName_Teams_Home() + " - " + match.getName_Teams_Away());
                builder.setCancelable(true);
                builder.setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int item) {
                        isLongClicked = false;
                        dialogInterface.dismiss();
                    }
                });

                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {

                        // The options follow the order of items: 0 opens the match in
                        // MatchActivity, 1 exports it, 2 opens the analysis and 3 asks before
                        // deleting it.
                        if (item == 0) {

                            Intent openMatch = new Intent(ArchivioMatch.this, MatchActivity.class);

                            // MatchActivity receives the id under the key "idMatch", while
                            // DettaglioMatch and PreviewAnalysis receive it under "_idMatch".
                            openMatch.putExtra("idMatch", String.valueOf(match.get_id()));

                            startActivity(openMatch);

                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            finish();

                        } else if (item == 1) {

                            EssentialTools.exportMatch(ArchivioMatch.this, match);

                        } else if (item == 2) {

                            // A side choice is offered only when both team codes are present.
                            // Otherwise the side is fixed to the team that has a code.
                            if (match.getCode_Teams_Home() != null && !match.getCode_Teams_Home().equals("") && match.getCode_Teams_Away() != null && !match.getCode_Teams_Away().equals("")) {

                                final CharSequence[] lista = {match.getName_Teams_Home(), match.getName_Teams_Away()};

                                AlertDialog.Builder singleMatchBuilder = new AlertDialog.Builder(ArchivioMatch.this);
                                singleMatchBuilder.setTitle(getString(R.string.doubleScout));
                                // There is no confirm button: picking a row sets homeAway and
                                // starts the analysis at once, with item 0 for the home team and
                                // item 1 for the away team.
                                singleMatchBuilder.setSingleChoiceItems(lista, 0, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int item) {
                                        if (item == 0) {

                                            homeAway = true;

                                        } else if (item == 1) {

                                            homeAway = false;

                                        }

                                        dialogInterface.dismiss();
                                        finalizeOpenAnalysis(matchId);
                                    }
                                });

                                AlertDialog alert11 = singleMatchBuilder.create();
                                alert11.show();

                            } else {

                                // Here at least one code is null or empty. For example, a home
                                // code of "" sets homeAway to false, the away side. If the home
                                // code is present, the away code must be the empty one, so
                                // homeAway becomes true. If both codes are empty, the home check
                                // applies first and the value is false.
                                if (match.getCode_Teams_Home() == null || match.getCode_Teams_Home().equals("")) {

                                    homeAway = false;

                                } else {

                                    if (match.getCode_Teams_Away() == null || match.getCode_Teams_Away().equals("")) {

                                        homeAway = true;

                                    }

                                }

                                finalizeOpenAnalysis(matchId);

                            }

                        } else if (item == 3) {

                            new AlertDialog.Builder(ArchivioMatch.this)
                                    .setTitle(R.string.attenzione)
                                    .setMessage(getString(R.string.elimina_squadra) + " " + match.getName_Teams_Home() + " - " + match.getName_Teams_Away() + "?")
                                    .setIcon(R.drawable.ic_delete_black_24dp)
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {

                                            // The list is refreshed only when delete() reports
                                            // success, by finishing this activity and relaunching
                                            // it with its own intent. On failure the dialog simply
                                            // closes and the row stays.
                                            if (match.delete()) {

                                                Intent resultIntent = getIntent();

                                                resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                                finish();

                                                startActivity(resultIntent);

                                            }

                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, null).show();

                        }

                    }
                });

                isLongClicked = true;

                // The flag is cleared on any dismissal, including back or a touch outside the
                // dialog, so the next tap opens the details screen again.
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        isLongClicked = false;
                    }
                });

                builder.show();

                return false;
            }
        });

        FloatingActionButton fUs = (FloatingActionButton) findViewById(R.id.fabUploadScout);

        fUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker starts in the public Downloads directory and shows only files with
                // the ".dvw" extension.
                FileDialog fileDialog = new FileDialog(ArchivioMatch.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), ".dvw");

                fileDialog.addFileListener(new FileDialog.FileSelectedListener() {
                    @Override
                    public void fileSelected(final File file) {

                        import_progress.setVisibility(View.VISIBLE);

                        // The import starts 200 ms after a file is picked, from the Timer's own
                        // thread. The timer is cancelled inside its single run, so its thread ends
                        // after that task.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            public void run() {
                                new t_import(file.toString()).execute();
                                timer.cancel();
                            }
                        }, 200);
                    }
                });

                fileDialog.showDialog();

            }
        });

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent addMatch = new Intent(ArchivioMatch.this, NewMatch.class);

                startActivity(addMatch);

                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                finish();

            }
        });

        matchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A tap that follows a long press is skipped while the long-press dialog is open.
                if (!isLongClicked) {

                    final Intent intent = new Intent(ArchivioMatch.this, DettaglioMatch.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("_idMatch", _id.get(position).toString());

                    // The transition is requested before finish and startActivity, and finishing
                    // this activity means it does not stay beneath the details screen.
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                    finish();

                    startActivity(intent);

                }

            }
        });

    }

    // Starts PreviewAnalysis for matchId with the current homeAway under a progress dialog, then
    // finishes this activity. The dialog is created when the AsyncTask object is built, on the
    // calling thread, and dismissed in onPostExecute. Any exception is reduced to printing
    // "Error".
    public void finalizeOpenAnalysis(final String matchId) {

        try {

            new AsyncTask<Void, Void, String>() {

                ProgressDialog progressDialog = ProgressDialog.show(ArchivioMatch.this, getString(R.string.analisi), getString(R.string.jSplashScreen_msg3));

                @Override
                protected void onPostExecute(String result) {

                    progressDialog.dismiss();

                    finish();

                }

                @Override
                protected String doInBackground(Void... params) {

                    try {

                        // homeAway is read here on the background thread, so the analysis gets
                        // whatever value was set before execute() was called.
                        Intent analysis = new Intent(ArchivioMatch.this, PreviewAnalysis.class);
                        analysis.putExtra("_idMatch", matchId);
                        analysis.putExtra("homeAway", homeAway);

                        startActivity(analysis);

                    } catch (Exception e) {
                        System.out.println("Error");
                    }

                    return null;
                }

            }.execute();

            System.gc();

        } catch (Exception Ex) {

            System.out.println("Error");

        }


    }

    // Queries the Matches table ordered by "Time " plus currentFilter. For each row it appends a
    // MyMatch to list, with the date formatted by the DateUtils mask, and appends the row's _id to
    // _id. It returns the number of rows read. If an exception stops the loop, it returns the rows
    // read so far and the adapter still receives that partial list. The finally block closes the
    // cursor whether or not the loop failed.
    public int getAndPopulateListMatches() {

        list = new LinkedList();

        ListView matchList = (ListView) findViewById(R.id.allTeams);

        Cursor cursor = null;

        int indice = 0;

        try {

            cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery
                    (null, ClickScoutDBOnHelper.matchesColumnsEffective, "Matches", null, null, "Time " + currentFilter);

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                String Name_Teams_Home = cursor.getString(cursor.getColumnIndexOrThrow("Name_Teams_Home"));
                String Name_Teams_Away = cursor.getString(cursor.getColumnIndexOrThrow("Name_Teams_Away"));
                String FinalScoreHome = cursor.getString(cursor.getColumnIndexOrThrow("FinalScoreHome"));
                String FinalScoreAway = cursor.getString(cursor.getColumnIndexOrThrow("FinalScoreAway"));
                String City = cursor.getString(cursor.getColumnIndexOrThrow("City"));
                String Championship = cursor.getString(cursor.getColumnIndexOrThrow("Championship"));

                long dateLong = cursor.getLong(cursor.getColumnIndexOrThrow("Time"));

                String Time = DateUtils.LongToDateString(dateLong, DateUtils.getMaskData());

                String _idString = cursor.getString(cursor.getColumnIndexOrThrow("_id"));

                _id.add(_idString);

                // The two scores are joined with " - ", so "3" and "1" become "3 - 1".
                list.add(new MyMatch(Time, Name_Teams_Home, Name_Teams_Away, FinalScoreHome + " - " + FinalScoreAway, City, Championship));

                cursor.moveToNext();

                indice++;

            }

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (cursor != null) {
                cursor.close();
            }

        }

        matchList.setAdapter(new CustomAdapter(getApplicationContext(), R.layout.item_spinner_table, list));

        return indice;

    }

    // Shows the two ordering choices with the current one preselected: index 0 for "DESC", 1 for
    // anything else. Picking one stores "DESC" or "ASC" with commit(), which writes synchronously,
    // before the activity is finished and relaunched, so the new onCreate reads the new order.
    public void filterMatchSelection(View v) {

        int selected = 0;
        if (!currentFilter.equals("DESC"))
            selected = 1;

        final CharSequence[] filterList = {getString(R.string.piuRecenti), getString(R.string.menoRecenti)};

        AlertDialog.Builder builder = new AlertDialog.Builder(ArchivioMatch.this);

        builder.setTitle(getString(R.string.orderby));
        builder.setSingleChoiceItems(filterList, selected, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    prefsEditor.putString("matchArchiveOrder", "DESC");
                } else {
                    prefsEditor.putString("matchArchiveOrder", "ASC");
                }

                prefsEditor.commit();

                dialog.dismiss();

                finish();
                startActivity(getIntent());

            }
        });

        AlertDialog alert11 = builder.create();

        alert11.show();

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_essential, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Both items come from menu_main_essential and are hidden on this screen each time the
        // menu is prepared.
        menu.findItem(R.id.acionEdit).setVisible(false);
        menu.findItem(R.id.acionDelete).setVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:
                // Up navigation goes through onBackPressed, so it lands on MainActivity rather
                // than the previous screen.
                onBackPressed();
                return true;
            case R.id.actionHome:
                Intent home = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(home);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                break;
        }

        // actionHome breaks out of the switch, so after starting MainActivity it also reaches the
        // superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        final Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        finish();

    }

    // Imports one file path on a background thread, then restarts the activity so the list is
    // rebuilt from the database.
    private class t_import extends AsyncTask<String, Void, String> {

        String filetoImport = "";

        public t_import(String file) {
            this.filetoImport = file;
        }

        @Override
        protected String doInBackground(String... params) {

            // The import runs here on the background thread, so it completes before
            // onPostExecute.

            MatchImpo importer = new MatchImpo();
            try {
                importer.doImport(filetoImport);
            } catch (Exception e) {
                e.printStackTrace();
            }




            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // The activity is relaunched with its own intent whether or not doImport threw,
            // because any exception is only printed. The fresh onCreate rebuilds the list, and the
            // progress bar shown before the import goes away with the old instance.
            Intent resultIntent = getIntent();
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            finish();

            startActivity(resultIntent);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }

}
