/*
 * Home screen that first applies the app language and records the installed version in shared
 * preferences, then makes sure external-storage write permission is held before doing any real
 * work. Once permission is held, loadAppVitals creates the working folders, opens the database
 * handle shared through VariabiliDiProgetto.CSDatabase, builds the home buttons and side drawer,
 * and decides between logged user, guest and login screen. A logged user who opens a .dvw match
 * file or a .sq team file gets it imported by the t_import or team_import background task, which
 * then routes to the match detail or the team archive. The order matters: views must exist before
 * the login check, because that check updates drawer views.
 */
package com.jalromex.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalromex.csobjects.DateUtils;
import com.jalromex.csobjects.MatchList;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.PersonalData;
import com.jalromex.csobjects.PlayerList;
import com.jalromex.csobjects.TeamPlayerType;
import com.jalromex.csobjects.TeamType;
import com.jalromex.customcontrols.MessageBox;
import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.tabellino.MatchImpo;
import com.jalromex.utils.EssentialTools;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Launcher-level activity; nearly every navigation path starts the next screen and calls finish(),
 * so this activity is not kept on the back stack behind it.
 */
public class MainActivity extends AppCompatActivity {

    Toolbar toolbar;

    /**
     * External storage root; set by checkCreateFolder and used as the parent of the three working
     * folders.
     */
    File sdDir = null;
    /**
     * Request code for the storage permission; onRequestPermissionsResult ignores results carrying
     * any other code.
     */
    private final int MY_PERMISSIONS_REQUEST = 99;

    private String linguaApp = "";
    private boolean waitForBanner;

    private ImageView bannerSmall;
    private RelativeLayout areaBanner;
    private Dialog alertDialog;

    String bannerDir;
    /**
     * Folder paths built in checkCreateFolder, each ending with a separator so file names can be
     * appended directly.
     */
    String filedir;
    String tempDir;
    String docDir;

    /**
     * Id of the match created by the last .dvw import; it stays -1 until t_import stores a result,
     * and values above 0 mean the import succeeded.
     */
    private int idMatchCreated = -1;

    /**
     * versionName from the package manager; saved under the "release" preference and shown in the
     * info dialog.
     */
    String version;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * The four home buttons; setupDrawer turns their clicks off while the drawer is open and back
     * on when it closes.
     */
    private LinearLayout bt1, bt2, bt3, bt4;
    String mActivityTitle;

    private LinearLayout mDrawerList;

    private Button signInBtn;
    private TextView userLoggedDrawer;
    private TextView logoutLink, privacyLink;

    private String TAG = "Received";
    /**
     * Extension of an incoming content file, including the dot, for example ".sq"; it decides
     * which import task runs.
     */
    private String estensione = "";

    /**
     * Device language captured at the start of onCreate, before languageManagement changes the
     * resource configuration.
     */
    private String linguaDevice = "";

    private ProgressBar loader;

    MatchList listaIncontri;

    /**
     * Editor and preferences are obtained once in onCreate and reused by the login, logout and
     * shutdown code.
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;

    private int totalSize = 0;
    private int downloadedSize = 0;

    /**
     * Credentials copied from preferences by checkUserLogged when both keys are present.
     */
    String userNameLocal, passwordLocal;
    /**
     * Language applied to resources; it falls back to "en" when the device language is not in the
     * supported list.
     */
    private String appLanguage = "en";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The language is chosen before super.onCreate and setContentView, so the layout inflated
        // below already uses the updated resource locale.
        linguaDevice =  Locale.getDefault().getLanguage();
        languageManagement();


        waitForBanner = true;

        // Preferences are opened here because checkUserLogged and the logout handler both depend
        // on them later.
        prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        prefsEditor = prefs.edit();


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_essential);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getWindow().setStatusBarColor(Color.BLACK);

        // Reads this app's own package info; the version name is what gets stored and shown.
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version = pInfo.versionName;

        // apply() writes the version asynchronously, so other screens can read "release" without
        // this activity waiting on disk.
        prefsEditor.putString("release", version);
        prefsEditor.apply();




        // From API 23 storage access is granted at runtime; when it is missing, nothing else is
        // built here and the activity restarts itself after the user grants it. Below API 23 the
        // permission comes with installation, so the app loads at once.
        if (Build.VERSION.SDK_INT >= 23) {

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                loadAppVitals();
            } else {
                requestPermissions();
            }
        } else {
            loadAppVitals();
        }
    }

    /**
     * Order is required: folders and database first, then views, then the login check, which calls
     * setVisibility on drawer views that createUIElements looks up.
     */
    public void loadAppVitals() {
        initSQLiteDB();
        createUIElements();
        userLoginManagement();
    }


    /**
     * Incoming files are handled only for a logged user; a guest either stays on the home screen
     * or is sent to login, and any file passed in the intent is ignored.
     */
    private void userLoginManagement() {


        if (checkUserLogged()) { //LOGGED USER

            Intent intent = getIntent();
            // Only an ACTION_VIEW launch, such as opening a file from a file manager, carries a
            // file to import; a normal launch skips the whole block.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {

                Uri FileInputUri;
                String FileName = null;
                String FullPathToWrite = null;
                String sourceFileName = null;
                String uriString = null;
                InputStream fstrmIn = null;
                FileOutputStream fstrmOut = null;

                try {

                    FileInputUri = intent.getData();
                    String scheme = FileInputUri.getScheme();

                    // A file: URI points at a real path, so the file is imported where it lies
                    // with no copy; the return below skips the copy code in every case.
                    if (scheme.equals(ContentResolver.SCHEME_FILE)) {
                        // The encoded path keeps escapes such as %20; Uri.decode turns
                        // "/sdcard/My%20Match.dvw" into "/sdcard/My Match.dvw", the name File
                        // needs.
                        sourceFileName = intent.getData().getEncodedPath();
                        // decode every percent-encoded char of the path: '&', space, ':' and '%', and
                        // accented letters, brackets etc
                        String decodedFileName = Uri.decode(sourceFileName);

                        final File fileProva = new File(decodedFileName);
                        if (fileProva.exists()) {

                            // getExtension is compared without a dot ("dvw", "sq"); any other
                            // extension leaves the file untouched and shows nothing.
                            if (EssentialTools.getExtension(fileProva).equals("dvw")) {
                                new t_import(decodedFileName).execute();
                            } else if (EssentialTools.getExtension(fileProva).equals("sq")) {
                                new team_import(decodedFileName).execute();
                            }

                        } else
                        {
                            // A path that does not exist shows a non-cancelable error whose OK
                            // button closes the activity.
                            Log.d(TAG, "FILE NOT EXISTS");
                            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setIcon(R.mipmap.ic_warning_black_24dp);
                            builder.setTitle(getString(R.string.error));
                            builder.setMessage("Error in Uploading Match.\nTry Again");
                            builder.setCancelable(false);
                            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    finish();
                                }
                            });
                            builder.show();


                        }
                        return;

                    } else if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {

                        // A content: URI has no usable path, so the file name is read from the
                        // provider's DISPLAY_NAME column.
                        Cursor returnCursor = getContentResolver().query(FileInputUri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                        /***
                         * Get actual file name from uri
                         */
                        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        returnCursor.moveToFirst();
                        // When the provider has no DISPLAY_NAME column, uriString stays null and
                        // the null check below ends the method without importing.
                        if (nameIndex >= 0) {
                            uriString = returnCursor.getString(nameIndex);
                        }

                        returnCursor.close();
                        sourceFileName = uriString;
                    }

                    // Reached with null for a provider without a name and for any scheme other
                    // than file and content.
                    if (sourceFileName == null) {
                        return;
                    }

                    // lastIndexOf keeps only the final extension: "match.v2.dvw" yields ".dvw",
                    // while "README" gives -1 and is ignored.
                    int lastDotPosition = sourceFileName.lastIndexOf(".");
                    if (lastDotPosition == -1) {
                        // this is not a file
                        return;
                    }

                    // The text after the last slash becomes the name of the copy; a display name
                    // with no slash is used whole.
                    FileName = sourceFileName.substring(sourceFileName.lastIndexOf("/") + 1);
                    estensione = sourceFileName.substring(lastDotPosition);

                    // The check is case-sensitive, so ".DVW" or ".SQ" names are not imported.
                    if (!(estensione.equals(".dvw") || estensione.equals(".sq"))) {
                        return;
                    }

                    // Content streams are readable only through the resolver, so the data is
                    // copied to a real file that the import tasks can open by path.
                    fstrmIn = getContentResolver().openInputStream(FileInputUri);

                    // Read whole before the copy is opened: a file opened from Downloads is its own destination.
                    ByteArrayOutputStream content = new ByteArrayOutputStream();
                    EssentialTools.copyFile(fstrmIn, content);

                    // The copy goes to the public Downloads folder under the same name, replacing
                    // any file already there.
                    FullPathToWrite = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + FileName;

                    fstrmOut = new FileOutputStream(FullPathToWrite);
                    content.writeTo(fstrmOut);

                    fstrmOut.close();
                    fstrmIn.close();

                    final File fileProva = new File(FullPathToWrite);

                    // Both branches import from the copy's path, matching the way file: URIs are
                    // handled.
                    if (estensione.equals(".dvw")) {
                        new t_import(FullPathToWrite).execute();
                    } else {
                        if (estensione.equals(".sq")) {
                            new team_import(FullPathToWrite).execute();
                        }
                    }

                } catch (Exception e) {

                    // On any failure both streams are closed individually, each close guarded so
                    // one failing close does not stop the other or the cleanup below.
                    if (fstrmIn != null) {
                        try {
                            fstrmIn.close();
                        } catch (Exception exx) {

                        }
                    }
                    if (fstrmOut != null) {
                        try {
                            fstrmOut.close();
                        } catch (Exception exx) {

                        }
                    }

                    // delete the half written file when exception occurs
                    if (FullPathToWrite != null) {
                        // Removes the partial copy so a later import does not pick up truncated
                        // data; the error is only logged and no dialog is shown.
                        File fileToDelete = new File(FullPathToWrite);
                        fileToDelete.delete();
                    }


                    EssentialTools.logga("Error in uploading external file scout " + e.getMessage());

                }
            }
        }
    }


    /**
     * Runs after the import dialog is confirmed: it closes the shared database handle if one
     * exists and replaces it with a freshly opened helper before reading the open-match state.
     */
    public void checkloginAndDecide(){

        if (VariabiliDiProgetto.CSDatabase != null) VariabiliDiProgetto.CSDatabase.close();
        VariabiliDiProgetto.CSDatabase = new ClickScoutDBOnHelper(this);

        try {
            VariabiliDiProgetto.CSDatabase.open();

            int openMatch = MatchList.getOpenMatch();

            // An open match takes priority, and the user is sent to MatchActivity; otherwise
            // DettaglioMatch opens with idMatchCreated, which is still -1 when the import failed.
            if (openMatch > 0) {
                AskToOpenEditMatch(openMatch);
            } else {

                Intent intent = new Intent(MainActivity.this, DettaglioMatch.class);
                // The id travels as a String under "_idMatch"; AskToOpenEditMatch uses "idMatch"
                // for MatchActivity, so each key belongs to its own target screen.
                intent.putExtra("_idMatch", String.valueOf(idMatchCreated));
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }

        } catch (SQLException sqlex) {
            sqlex.printStackTrace();
        }

    }

    /**
     * Returns true only when both the user and password keys exist; besides answering, it switches
     * the drawer between logout link and sign-in button, so createUIElements must already have
     * run.
     */
    public boolean checkUserLogged() {

        if (prefs.contains("userLogged") && prefs.contains("pwdLogged")) {

            userNameLocal = prefs.getString("userLogged", "");
            passwordLocal = prefs.getString("pwdLogged", "");

            EssentialTools.logga("****** LOGGED USER ******");
            logoutLink.setVisibility(View.VISIBLE);
            signInBtn.setVisibility(View.GONE);
            userLoggedDrawer.setText(prefs.getString("userLogged", ""));

            // The "fromLogin" caller extra is set by the screen that performed the login, and only
            // then is the connected-user snackbar shown.
            if (getIntent().getStringExtra("caller") != null)
                if (getIntent().getStringExtra("caller").equals("fromLogin")) {
                    EssentialTools.showSnackInfo(getString(R.string.connectedUser) + " " + userNameLocal, R.drawable.ic_person_white_24dp, this, mDrawerLayout);
                }

            return true;

        } else {

            // Guests are counted by the license start counter: with a counter of "5" the app stays
            // in guest mode, and with "6" the user is sent to login. The counter string must be
            // numeric, or parseInt throws.
            int appStarts =  Integer.parseInt(VariabiliDiProgetto.License.getStartCounter());

            if (appStarts > 5){
                EssentialTools.logga("GUEST USER" + " - APP EXECUTION NUMBER " + Integer.parseInt(VariabiliDiProgetto.License.getStartCounter()));
                goToLogin();

                return false;
            } else {

                logoutLink.setVisibility(View.GONE);
                signInBtn.setVisibility(View.VISIBLE);
                EssentialTools.logga("-> NO USER LOGGED. GUEST MODE <-");
                return false;
            }
        }
    }


    /**
     * Builds every view-dependent part of the home screen: navigation buttons, web links, the
     * match counter and the drawer. The Custom Tab intent is built once and shared by the footer,
     * FAQ and privacy links.
     */
    public void createUIElements() {


        /** CUSTOM BROWSER */
        CustomTabsIntent customTabsIntent;
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(getResources().getColor((R.color.whiteDP)));
        builder.addDefaultShareMenuItem();
        customTabsIntent = builder.build();

        bt1 = findViewById(R.id.buttonNew);
        bt2 = findViewById(R.id.buttonArchivio);
        bt3 = findViewById(R.id.buttonListaSquadre);
        bt4 = findViewById(R.id.settingsButton);

        userLoggedDrawer = findViewById(R.id.userLoggedDrawer);

        signInBtn = findViewById(R.id.newAccountBtn);

        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                goToLogin();
            }
        });

        alertDialog = new Dialog(this);



        // Each home button opens its screen with a fade and finishes this activity, so pressing
        // back there does not return here.
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            Intent intent = new Intent(MainActivity.this, NewMatch.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();

            }
        });

        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ArchivioMatch.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ArchivioTeam.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });
        bt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, EssentialSettings.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });

        ImageView footer = findViewById(R.id.dpFooter);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customTabsIntent.launchUrl(MainActivity.this, Uri.parse("http://www.company.example"));
            }
        });


        TextView faqLink = findViewById(R.id.faqLink);
        faqLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customTabsIntent.launchUrl(MainActivity.this, Uri.parse("http://www.company.example/Products/IT/it/Pallavolo/Essential%20Stats%20Volleyball#FAQ"));
            }
        });


        /**
         * NUMERO MATCH INSERITI
         */
        listaIncontri = new MatchList(false);
        TextView numIncontri = findViewById(R.id.numIncontri);
        numIncontri.setText(String.valueOf(listaIncontri.getSize()));

        // With an empty list this index is -1; when the lookup yields null the label is cleared.
        int position_ultimo_match = listaIncontri.getSize() - 1;
        TextView lastOpenedMatch = (TextView) findViewById(R.id.lastOpenedMatch);
        MatchType matchType = listaIncontri.getMatchFromList(position_ultimo_match);

        if (matchType != null) {
            lastOpenedMatch.setText(Html.fromHtml("<strong>" + getString(R.string.DVClickView_msg100) + "</strong>" + ": " + DateUtils.LongToDateString(matchType.getTime(), "dd/MM/yyyy")));
        } else {
        lastOpenedMatch.setText("");
        }

        /**
        ***********************************************
        TUTTO IL RESTO PER LA GESTIONE DRAWER LATERALE
        * *********************************************
         */

        mDrawerList = (LinearLayout) findViewById(R.id.navList);
        // The drawer layout must be assigned before setupDrawer, because the toggle is bound to
        // it.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.homeLay);
        mActivityTitle = "Essential Stats";
        setupDrawer();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        logoutLink = findViewById(R.id.logoutLink);
        // Logout removes both credential keys with a synchronous commit, then resets the start
        // counter that checkUserLogged compares with 5 before opening login.
        logoutLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(R.string.attenzione)
                        .setMessage(MainActivity.this.getString(R.string.logout) + " ?")
                        .setIcon(R.drawable.ic_highlight_off_black_24dp)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                prefsEditor.remove("userLogged");
                                prefsEditor.remove("pwdLogged");
                                prefsEditor.commit();
                                VariabiliDiProgetto.License.setStartCounter("0");
                                goToLogin();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });



        privacyLink = findViewById(R.id.privacyLink);
        privacyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customTabsIntent.launchUrl(MainActivity.this, Uri.parse("https://www.iubenda.com/privacy-policy/POLICY_ID/legal"));
            }
        });

        loader = findViewById(R.id.loader);
        areaBanner = findViewById(R.id.areaBanner);
    }

    /**
     * The toggle strings serve as the accessibility descriptions for opening and closing the
     * drawer.
     */
    private void setupDrawer() {
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.ok, R.string.cancel) {

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // The home buttons lie under the drawer; making them unclickable keeps taps on the
                // open drawer from reaching them.
                bt1.setClickable(false);
                bt2.setClickable(false);
                bt3.setClickable(false);
                bt4.setClickable(false);
                // Rebuilds the options menu, so onPrepareOptionsMenu runs again after each drawer
                // change.
                invalidateOptionsMenu();
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                bt1.setClickable(true);
                bt2.setClickable(true);
                bt3.setClickable(true);
                bt4.setClickable(true);
                invalidateOptionsMenu();
            }
        };

        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred. Without the storage
        // permission the drawer is not set up yet: the screen restarts once it is granted.
        if (mDrawerToggle != null) mDrawerToggle.syncState();
    }


    /**
     * Forwards configuration changes to the drawer toggle so its indicator is redrawn for the new
     * configuration, then resets the default Locale from linguaApp.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        mDrawerToggle.onConfigurationChanged(newConfig);

        Configuration conf = getBaseContext().getResources().getConfiguration();
        Locale newLoc = new Locale(linguaApp);
        Locale.setDefault(newLoc);
        conf.locale = newLoc;
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Handles only the storage request. A grant restarts the activity with the same intent and no
     * animation, so onCreate runs again with the permission and any incoming file is kept.
     */
    @Override
    public void onRequestPermissionsResult(int index, String permissions[], int[] grantResults) {
        if (index == MY_PERMISSIONS_REQUEST) {
            // An empty result array means the request was interrupted and is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Snackbar.make(toolbar, "Welcome!", Snackbar.LENGTH_SHORT).show();
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                // On denial the app cannot use its folders, so the dialog's OK button closes the
                // activity.
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setMessage(getString(R.string.app_name) + " " + getString(R.string.permissionsAlert) + "\n" + Manifest.permission.WRITE_EXTERNAL_STORAGE);
                alertDialog.setButton(getApplicationContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertDialog.show();
            }
        }
    }

    /**
     * Folders are created before the database is opened.
     */
    public void initSQLiteDB() {
        checkCreateFolder();
        initDB();
    }


    /**
     * Creates the log, temp and document folders under the external storage root if they are
     * missing; a failed mkdirs is only printed and startup continues.
     */
    private void checkCreateFolder() {
        sdDir = Environment.getExternalStorageDirectory();
        filedir = sdDir + File.separator + VariabiliDiProgetto.DOCDIR + File.separator;
        tempDir = sdDir + File.separator + VariabiliDiProgetto.TEMPDIR + File.separator;
        docDir = sdDir + File.separator + VariabiliDiProgetto.DOCUMENTSDIR + File.separator;

        File logDir = new File(filedir);
        if (!logDir.exists()) {

            if (logDir.mkdirs()) {
                //directory is created;
            } else {
                System.out.println("Error creating LOG Directory");
            }
        }

        File logTemp = new File(tempDir);
        if (!logTemp.exists()) {

            if (logTemp.mkdirs()) {
                //directory is created;
            } else {
                System.out.println("Error creating TEMP Directory");
            }
        }

        File docTemp = new File(docDir);
        if (!docTemp.exists()) {

            if (docTemp.mkdirs()) {
                //directory is created;
            } else {
                System.out.println("Error creating DOCUMENT Directory");
            }
        }
    }

    /**
     * Replaces the shared static database handle with a new helper and opens it. A match left open
     * makes the non-cancelable dialog force the user back into it before anything else.
     */
    private void initDB() {
        VariabiliDiProgetto.CSDatabase = new ClickScoutDBOnHelper(this);

        try {
            VariabiliDiProgetto.CSDatabase.open();
            Log.v("db_connections", "--> DB OPENED");

            int openMatch = MatchList.getOpenMatch();

            if (openMatch > 0) {
                AskToOpenEditMatch(openMatch);
            }
        } catch (SQLException sqlex) {
            sqlex.printStackTrace();
        }

    }

    private void DeleteDB() {
        String DBPath = getApplicationContext().getDatabasePath(VariabiliDiProgetto.DBName).getPath();
        File fDB = new File(DBPath);
        if (fDB.exists()) {
            fDB.delete();
        }
    }


    private boolean CheckDB() {
        if (databaseExist()) {
            return true;
        } else {

            InputStream ip = null;
            OutputStream op = null;

            try {
                ip = getApplicationContext().getAssets().open(VariabiliDiProgetto.DBName);
                op = new FileOutputStream(getApplicationContext().getDatabasePath(VariabiliDiProgetto.DBName));
                byte[] buffer = new byte[1024];
                int length;
                while ((length = ip.read(buffer)) > 0) {
                    op.write(buffer, 0, length);
                }
                op.flush();
                op.close();
                ip.close();
                return false;

            } catch (FileNotFoundException fe) {
                System.out.println("FileNotFoundException" + fe.getMessage());
                return false;
            } catch (IOException e) {
                System.out.println("IOException " + e.getMessage());
                return false;
            }
        }
    }

    /**
     * Returns true only if the database file opens read-write. The databases folder is worked out
     * as a sibling of the files folder, so "/data/data/pkg/files" gives
     * "/data/data/pkg/databases", and it is created when missing. The files path is also stored in
     * VariabiliDiProgetto.Percorso.
     */
    public boolean databaseExist() {
        String dbPath = getApplicationContext().getDatabasePath(VariabiliDiProgetto.DBName).getPath();

        String pathDB = getFilesDir().getPath();
        VariabiliDiProgetto.Percorso = pathDB;
        String DBRootPath = pathDB.substring(0, pathDB.lastIndexOf("/")) + "/databases";

        File dbPathFile = new File(DBRootPath);
        if (!dbPathFile.exists()) {
            dbPathFile.mkdirs();
        }

        SQLiteDatabase checkDB = null;

        try {
            checkDB = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
            checkDB.close();
        } catch (SQLiteException ex) {
            System.out.println(ex.getMessage());
            return false;
        }

        return true;
    }

    private class img_load extends AsyncTask<String, Void, String> {
        public img_load() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    File sdDirs = Environment.getExternalStorageDirectory();
                    String bannerDirs = sdDirs + File.separator + VariabiliDiProgetto.BANNERDIR + File.separator;

                    Random rand = new Random();

                    String bannerSelected = "12";
                    String LangFileImmage = "it";
                    char cRandomSelector = bannerSelected.charAt(rand.nextInt(bannerSelected.length()));

                    if (linguaDevice.equals("it")) {
                        LangFileImmage = "it";
                    } else {
                        LangFileImmage = "en";
                    }


                    Bitmap myBitmap;
                    myBitmap = BitmapFactory.decodeFile(bannerDirs + "/BannerSmall_" + cRandomSelector + ".png");

                    File imgFile = new File(bannerDirs + "/BannerSmall_" + cRandomSelector + "_" + LangFileImmage + ".png");

                    File tempbanner = new File(sdDirs + File.separator + VariabiliDiProgetto.BANNERDIR);
                    if (tempbanner.listFiles().length == 0) {
                        return;
                    }
                    int temp = 0;
                    while (!imgFile.exists() && waitForBanner) {
                        temp++;
                        cRandomSelector = bannerSelected.charAt(rand.nextInt(bannerSelected.length()));
                        imgFile = new File(bannerDirs + "/BannerSmall_" + cRandomSelector + "_" + LangFileImmage + ".png");

                        if (temp >= 5) {
                            waitForBanner = false;
                            return;
                        }
                    }

                    myBitmap = BitmapFactory.decodeFile(bannerDirs + "/BannerSmall_" + cRandomSelector + "_" + LangFileImmage + ".png");
                    bannerSmall.setImageBitmap(myBitmap);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(String imagePath
        ) {
            loader.setVisibility(View.GONE);
        }
    }


    private class img_download extends AsyncTask<String, Void, String> {

        String urll, output;

        public img_download(String url, String output) {
            this.urll = url;
            this.output = output;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {

                        URL urlx = new URL(urll);
                        HttpURLConnection urlConnection = (HttpURLConnection) urlx.openConnection();
                        urlConnection.setRequestMethod("GET");
                        urlConnection.connect();

                        File sdDirs = Environment.getExternalStorageDirectory();
                        String bannerDirs = sdDirs + File.separator + VariabiliDiProgetto.BANNERDIR + File.separator;


                        File file = new File(bannerDirs, output);

                        FileOutputStream fileOutput = new FileOutputStream(file);

                        //Get the input stream.
                        InputStream inputStream = urlConnection.getInputStream();

                        //Get the total size.
                        totalSize = urlConnection.getContentLength();
                        byte[] buffer = new byte[1024];
                        int bufferLength = 0;

                        //Read and write the output into the file.
                        while ((bufferLength = inputStream.read(buffer)) > 0) {
                            fileOutput.write(buffer, 0, bufferLength);
                            downloadedSize += bufferLength;

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    final float per = ((float) downloadedSize / totalSize) * 100;
                                    Log.d("BANNER", "Downloaded img " + downloadedSize + "KB / " + totalSize + "KB (" + (int) per + "%)");
                                }
                            });

                        }
                        //Close the output stream.
                        fileOutput.close();

                        runOnUiThread(new Runnable() {
                            public void run() {
                            }
                        });


                    } catch (final MalformedURLException e) {
                        Log.d("BANNER", "Error : MalformedURLException " + e);
                        e.printStackTrace();

                    } catch (final IOException e) {
                        Log.d("BANNER", "Error : IOException " + e);
                        e.printStackTrace();
                    } catch (final Exception e) {
                        Log.d("BANNER", "Error : Please check your internet connection " + e);

                    }
                }
            });


            return null;
        }


        @Override
        protected void onPostExecute(String imagePath) {

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Finishing here means back from the login screen does not return to this home screen.
     */
    public void goToLogin() {
        startActivity(new Intent(MainActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * Reached from the toolbar info item; this activity finishes like the other navigation paths.
     */
    public void goToGuide() {
        startActivity(new Intent(MainActivity.this, EssentialGuide.class));
        finish();
    }


    /**
     * Dialog with no title that is stretched to full width; it shows the version read in onCreate
     * and closes through its floating button or by cancel.
     */
    public void alertInfo() {
        final Dialog infoPanel = new Dialog(MainActivity.this);
        infoPanel.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoPanel.setCancelable(true);
        infoPanel.setContentView(R.layout.info_app);

        Window wi = infoPanel.getWindow();
        wi.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView existingMatch = infoPanel.findViewById(R.id.appRelease);
        existingMatch.setText(getString(R.string.DVClickView_obj3) + " " + version);

        FloatingActionButton cancBtnPeriod = infoPanel.findViewById(R.id.confirmClose);
        cancBtnPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoPanel.dismiss();
            }
        });

        infoPanel.show();
    }

    /**
     * Click handler shared by the drawer entries, chosen by view id. Entries that start another
     * screen also finish this one, while the info entry only shows a dialog and closes the drawer.
     */
    public void drawerOptions(View view) {
        switch (view.getId()) {

            case R.id.guida:
                this.openHandbook(null);
                break;

            case R.id.informazioni:
                alertInfo();
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                break;

            case R.id.opzioni:
                Intent intent = new Intent(MainActivity.this, EssentialSettings.class);
                startActivity(intent);
                finish();
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                break;

            case R.id.assistenza:
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                startActivity(new Intent(MainActivity.this, Activity_Assistance.class));
                finish();
                break;

            case R.id.esci:
                alertClose();
                break;

            default:
                break;
        }
    }


    /**
     * Inflates a menu resource that holds items for other screens too; onPrepareOptionsMenu hides
     * the ones that do not apply here.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_essential, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only the info item remains visible on the home screen; this runs again each time a
        // drawer event invalidates the menu.
        menu.findItem(R.id.acionDelete).setVisible(false);
        menu.findItem(R.id.acionEdit).setVisible(false);
        menu.findItem(R.id.infoApp).setVisible(true);
        menu.findItem(R.id.actionHome).setVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home/up action should open or close the drawer.
        // ActionBarDrawerToggle will take care of this.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        int id = item.getItemId();
        // The info item opens the guide screen, not the info dialog shown from the drawer.
        if (id == R.id.infoApp) {
            goToGuide();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // mDrawerLayout is still null while storage permission is missing, because
        // createUIElements has not run, so back falls through to the default behavior.
        if (mDrawerLayout == null) {
            super.onBackPressed();
        } else if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            alertClose();
        }
    }


    /**
     * Asks before quitting; only the yes button calls closeApp, and the null listener on no just
     * dismisses the dialog.
     */
    public void alertClose() {
        new AlertDialog.Builder(this).

                setMessage(
                        getString(R.string.close) + " " +
                                getString(R.string.app_name) + " ?")

                .setIcon(R.drawable.ic_highlight_off_black_24dp)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        closeApp();

                    }
                })

                .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * The dialog is non-cancelable and has only OK, so the user must reopen the unfinished match;
     * the id is passed as a String extra.
     */
    private void AskToOpenEditMatch(final int id) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.attenzione)
                .setMessage(getString(R.string.DVClickView_msg1))
                .setIcon(R.mipmap.ic_info_black_24dp)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        Intent i = new Intent(MainActivity.this, MatchActivity.class);
                        i.putExtra("idMatch", String.valueOf(id));
                        startActivity(i);
                        finish();
                    }
                })
                .show();
    }

    /**
     * Imports a .dvw match file off the UI thread; the result id is shared with the UI through the
     * idMatchCreated field.
     */
    private class t_import extends AsyncTask<String, Void, String> {

        String filetoImport = "";

        public t_import(String filetoImport) {
            this.filetoImport = filetoImport;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            MatchImpo importa = new MatchImpo();

            try {
                // If doImport throws, idMatchCreated keeps its earlier value (-1 at first) and
                // onPostExecute reports an error.
                idMatchCreated = importa.doImport(filetoImport);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String imagePath) {

            // Runs on the UI thread after doInBackground has finished, so it sees the id written
            // there; both outcomes lead to checkloginAndDecide once OK is pressed.
            if (idMatchCreated > 0) {
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(R.string.info)
                        .setMessage(getString(R.string.jArchivioIncontri_msg2))
                        .setIcon(R.mipmap.ic_info_black_24dp)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                checkloginAndDecide();
                            }
                        })
                        .show();

            } else {

                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(R.string.info)
                        .setMessage(getString(R.string.error) + getString(R.string.jArchivioIncontri_msg1) )
                        .setIcon(R.mipmap.ic_info_black_24dp)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                checkloginAndDecide();

                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Parses a .sq team file in the background into team and players, then saves them on the UI
     * thread, asking first when the team code already exists.
     */
    private class team_import extends AsyncTask<String, Void, String> {

        String filetoImport = "";
        TeamType team = new TeamType();
        PlayerList players = new PlayerList();
        /**
         * Set only on an IOException; onPostExecute then shows the failure dialog instead of
         * saving.
         */
        boolean importFailed = false;

        public team_import(String filetoImport) {
            this.filetoImport = filetoImport;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            String zeileTxt;
            BufferedReader dateiausgabe = null;

            try {
                // The file is read as ISO-8859-1, so every byte maps to one character and accented
                // names do not break decoding.
                dateiausgabe = new BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(filetoImport), java.nio.charset.StandardCharsets.ISO_8859_1));


                // flagTeam turns on at the team section header line; flagPlayer turns on after the
                // team row, and from then on every line is treated as a player line.
                int flagTeam = 0, flagPlayer = 0;
                while ((zeileTxt = dateiausgabe.readLine()) != null) {

                    if (zeileTxt.equals(VariabiliDiProgetto.SECTION_TEAM_TEAMS)) {
                        flagTeam = 1;
                    }

                    if ((flagTeam==1 & !zeileTxt.equals(VariabiliDiProgetto.SECTION_TEAM_TEAMS)) && flagPlayer==0) {
                        String[] dati = zeileTxt.split("\t");

                        // The first line after the header with at least two tab-separated fields
                        // is the team row; shorter lines are skipped while still waiting for it.
                        if (dati.length >= 2) {

                            team.setCode(dati[0]);
                            team.setName(dati[1]);

                            // Coach (field 2) and assistant (field 3) are optional. In a row with
                            // only two or three fields, reading the missing index throws, and the
                            // catch leaves those names unset.
                            try {
                                if (dati[2] != null) {
                                    team.setCoach_name(PersonalData.getNomeDV(dati[2]));
                                    team.setCoach_surname(PersonalData.getCognomeDV(dati[2]));
                                }
                                if (dati[3] != null) {
                                    team.setAssistant_name(PersonalData.getNomeDV(dati[3]));
                                    team.setAssistant_surname(PersonalData.getCognomeDV(dati[3]));

                                }
                            } catch (Exception nomiNull) {
                                EssentialTools.logga("IMPORT TEAM: Coach name and Assistant Name not present in SQ file");
                            }

                            // An imported team is always assigned to the currently active season,
                            // whatever the file contains.
                            team.setSeason(VariabiliDiProgetto.IdSeasonAttiva);

                            flagPlayer = 1;
                        }
                    } else if (flagPlayer == 1) { // INIZIO INSERIMENTO SOTTOBLOCCHI



                        // The -1 limit keeps trailing empty fields, so a line ending in tabs still
                        // counts its full number of columns against the minimum of 13.
                        String[] setStr = zeileTxt.split("\t", -1);

                        if (setStr.length >= 13) {
                            TeamPlayerType player = new TeamPlayerType();


                            try {
                                // A shirt number that is not numeric, including an empty field, is
                                // stored as 0.
                                player.setShirt_number(Integer.valueOf(setStr[0]));
                            } catch (NumberFormatException err) {
                                player.setShirt_number(0);
                                EssentialTools.logga("error number format");
                            }

                            player.setCode(setStr[1]);
                            player.setLastname(setStr[2]);
                            player.setFirstname(setStr[8]);
                            player.setNickname(setStr[10]);


                            // Field 13 holds a day-count date: "36526" takes the integer branch.
                            // "36526,5" takes the float branch, where Float.valueOf rejects the
                            // comma and throws, so the text date in field 3 is used instead.
                            if (setStr.length > 13 && !setStr[13].equals("")) {
                                try {
                                    if (!setStr[13].contains(",") && !setStr[13].contains(".")) {
                                        player.setBirth_date(DateUtils.DelphiDateTimetoJavaDateTime(Integer.valueOf(setStr[13])));
                                    } else{
                                        player.setBirth_date(DateUtils.DelphiDateTimetoJavaDateTime(Float.valueOf(setStr[13])));
                                    }

                                } catch (NumberFormatException errdate) {
                                    player.setBirth_date(0);
                                    EssentialTools.logga("error date format lo ricava dalla stringa");
                                    if (!setStr[3].equals("")) {
                                        player.setBirth_date(DateUtils.DVDateTimeFormatToJava(setStr[3], ""));
                                    }
                                }
                            } else {
                                if (!setStr[3].equals("")) {
                                    player.setBirth_date(DateUtils.DVDateTimeFormatToJava(setStr[3], ""));
                                }
                            }

                            // In field 5, "L" gives role 1 and field 9 is ignored; "C" marks the
                            // captain, and the role still comes from field 9, defaulting to 0 when
                            // it is not a number.
                            if (setStr[5].equals("L")) {
                                player.setId_roles(1);
                            } else {
                                if (setStr[5].equals("C")) {
                                    player.setIscaptain(true);
                                }
                                try {
                                    player.setId_roles(Integer.valueOf(setStr[9]));
                                } catch (NumberFormatException numerr) {
                                    player.setId_roles(0);
                                    EssentialTools.logga("error role format");
                                }
                            }


                            players.add(player);

                        }
                    }
                }

                dateiausgabe.close();

            } catch (IOException ex) {
                ex.printStackTrace();
                importFailed = true;
            } finally {
                if (dateiausgabe != null) {
                    try {
                        dateiausgabe.close();
                    } catch (IOException ioex) {
                        ioex.printStackTrace();
                    }
                }
            }

            return null;
        }

        /**
         * Runs on the UI thread from onPostExecute. An existing code triggers a yes/no MessageBox,
         * where yes saves over the old team and no drops the import.
         */
        protected void importasquadrasingola(final TeamType team, final PlayerList players) {


            if (TeamType.isCodeTeamAlreadyExists(team)) {
                MessageBox question = new MessageBox(MainActivity.this) {
                    public void YesPressed() {
                        salvasquadra(team, players);
                        cancel();
                    }

                    public void NoPressed() {
                        cancel();
                    }
                };
                question.setTitolo(MainActivity.this.getString(R.string.JTeamsPanel_msg3));
                question.setMessaggio(MainActivity.this.getString(R.string.JTeamsPanel_msg4) + " " + team.getCode() + " " + MainActivity.this.getString(R.string.JTeamsPanel_msg5));
                question.setYesText(MainActivity.this.getString(R.string.yes));
                question.setNoText(MainActivity.this.getString(R.string.no));
                question.show();
            } else {
                salvasquadra(team, players);
            }
        }


        /**
         * Any team with the same code is deleted before saving, so an import always replaces
         * rather than duplicates. The new id becomes the shared selected-team id and is written
         * into every player before the list is saved.
         */
        private void salvasquadra(TeamType squadra, PlayerList giocatori) {
            TeamType.eliminateambycode(squadra.getCode());
            VariabiliDiProgetto.IdTeamSelected = squadra.save();


            if (giocatori != null) {

                for (int i = 0; i < giocatori.getSize(); i++) {
                    TeamPlayerType playerDaSistemare = giocatori.getPlayerFromList(i);
                    playerDaSistemare.setId_teams(VariabiliDiProgetto.IdTeamSelected);
                }


                giocatori.SaveListToTeam(VariabiliDiProgetto.IdTeamSelected);
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(R.string.JTeamsPanel_obj21)
                        .setMessage(getString(R.string.jArchivioIncontri_msg2))
                        .setIcon(R.mipmap.ic_info_black_24dp)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // After confirming, the team archive opens and this activity
                                // finishes.
                                Intent intent = new Intent(MainActivity.this, ArchivioTeam.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                finish();

                            }
                        }).show();
            } else {

                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(R.string.JTeamsPanel_obj21)
                        .setMessage(getString(R.string.JTeamsPanel_msg15))
                        .setIcon(R.mipmap.ic_info_black_24dp)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onPostExecute(String imagePath) {
            if (importFailed) {
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(R.string.JTeamsPanel_obj21)
                        .setMessage(getString(R.string.JTeamsPanel_msg15))
                        .setIcon(R.mipmap.ic_info_black_24dp)
                        .setPositiveButton(R.string.ok, null)
                        .show();
            } else {
                importasquadrasingola(team, players);
            }
        }
    }





    /**
     * Closes the shared database, stops the stored log process and clears its preference with a
     * synchronous commit, then ends the process. System.exit runs on a Timer thread 350 ms after
     * this method returns.
     */
    private void closeApp() {

        VariabiliDiProgetto.CSDatabase.close();
        EssentialTools.logga("*** USCITA DALL'APP... ***");
        EssentialTools.logga("@");
        EssentialTools.logga("@");
        EssentialTools.logga("@");

        EssentialTools.logga("Shutting Down LogCat...");
        if (VariabiliDiProgetto.getLogProcess() != null) {
            VariabiliDiProgetto.getLogProcess().destroy();
            prefsEditor.putString("LogCatIDString", "");
            prefsEditor.commit();
        }


        Timer ttdelay = new Timer();
        ttdelay.schedule(new TimerTask() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 350);
    }

    /**
     * Also wired as a View click handler, so the parameter is unused and the drawer passes null.
     * Only Italian and English manuals exist, so any other language gets the English PDF.
     */
    public void openHandbook(View view) {
        String pdfName = "en_manuale_EStats.pdf";
        File fdir = null;
        // Determino la lingua da utilizzare per il file PDF
        final String language = Locale.getDefault().getLanguage();
        if (!language.equals("it") && !language.equals("en")) {
            pdfName = "en_manuale_EStats.pdf";
        } else {
            pdfName = language + "_manuale_EStats.pdf";
        }

        // Cerco il file PDF del manuale e un'app in grado di aprirlo
        AssetManager assetManager = MainActivity.this.getAssets();
        // The manual is copied from assets into private app storage on every call, replacing the
        // previous copy, because assets cannot be handed to another app directly.
        File file = new File(MainActivity.this.getFilesDir(), pdfName);
        PackageManager packageManager = getPackageManager();

        Intent testIntent = new Intent(Intent.ACTION_VIEW);

        testIntent.setType("application/pdf");
        // Looks up apps that can view PDFs before trying to open one, so a missing viewer produces
        // a dialog instead of an exception from startActivity.
        List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);

        try {
            InputStream in = assetManager.open(pdfName);
            FileOutputStream out = MainActivity.this.openFileOutput(file.getName(), Context.MODE_PRIVATE);
            EssentialTools.copyFile(in, out);
            in.close();
            out.flush();
            out.close();

            EssentialTools.logga("Recupero manuale dagli assets");
        } catch (Exception e) {
            // A failed copy is only logged; if an earlier copy is already in the files folder, it
            // is still opened below.
            EssentialTools.logga("Errore nella copia del manuale dagli assets");
        }

        if (list.size() > 0 && file.isFile()) {
            EssentialTools.logga("Ci sono Reader PDF Installati. Provo ad aprire " + "file://" + MainActivity.this.getFilesDir() + "/" + pdfName);
            fdir = new File(MainActivity.this.getFilesDir(), "/");
            File fPdf = new File(fdir, pdfName);

            // Private files are exposed through the FileProvider authority with a temporary read
            // grant, which the PDF viewer needs to open the file.
            Uri path = FileProvider.getUriForFile(getApplicationContext(), "com.jalromex.essentialscout", fPdf);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfIntent.setDataAndType(path, "application/pdf");
            startActivity(pdfIntent);
        } else {
            EssentialTools.logga("*** NON ci sono Reader PDF Installati");
            new AlertDialog.Builder(this)
                    .setTitle(R.string.guidaPratica)
                    .setMessage(getString(R.string.noPdfApp))
                    .setIcon(R.drawable.ic_insert_drive_file_black_36dp)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    }).show();

        }
    }

    private void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Supported languages keep the device language; any other one, such as "sv", falls back to
     * "en" before the resources are updated.
     */
    private void languageManagement(){

        switch( Locale.getDefault().getLanguage() ) {
            case "it":
            case "en":
            case "es":
            case "fr":
            case "de":
            case "pt":
            case "da":
            case "hr":
            case "ja":
            case "nl":
            case "pl":
            case "bg":
                appLanguage = Locale.getDefault().getLanguage();
                break;
            default:
                appLanguage = "en";
        }
        switchAppLanguage(appLanguage);

    }

    /**
     * Updates the configuration of the application context's resources, so strings loaded
     * afterwards use the given language, which is lowercased first.
     */
    public void switchAppLanguage( String lang ) {
        Resources res = getApplicationContext().getResources();

        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(lang.toLowerCase()));

        res.updateConfiguration(conf, dm);
    }


    /**
     * This no-argument helper calls the framework's requestPermissions(String[], int); the answer
     * arrives in onRequestPermissionsResult under MY_PERMISSIONS_REQUEST.
     */
    public void requestPermissions(){

        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
            }
        }
    }


}
