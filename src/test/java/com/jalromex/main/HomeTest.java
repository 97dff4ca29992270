/*
 * Follows the app from its first start: the storage folders and database, the storage permission
 * request and its refusal, and reopening a match left in edit. It also covers settings kept in
 * shared preferences, the drawer entries (guide PDF, info dialog, links, assistance and the guide
 * screen) and exit. Matches are inserted by SQL through storeMatch, and startApp is called again
 * whenever the home screen must re-read them.
 */
package com.jalromex.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jalromex.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import static com.jalromex.AppTestSupport.db;
import static com.jalromex.AppTestSupport.next;
import static com.jalromex.AppTestSupport.startApp;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Start, home screen and drawer, settings, guide, handbook, info, assistance, exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Inserts a bare match at 18:00 local time on the given day of one fixed month. edit "true"
     * marks the match as still open, which start-up offers to resume.
     */
    private static void storeMatch(int day, String edit) {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, day, 18, 0);
        db().execSQL("INSERT INTO Matches (ID_Seasons, Name_Teams_Home, Name_Teams_Away, Time, Edit) VALUES (1, 'Home', 'Away', ?, ?)",
                new Object[]{c.getTimeInMillis(), edit});
    }

    @Test
    public void firstStartThenSecondStartWithMatches() {
        MainActivity main = startApp();
        File dir = new File(Environment.getExternalStorageDirectory(), "dataproject/essentialscout");
        assertTrue(new File(dir, "temp").isDirectory() && new File(dir, "documents").isDirectory());
        assertEquals(new File(dir, "scout.db3").getPath(), db().getPath());
        assertEquals(1, db().compileStatement("SELECT count(*) FROM sqlite_master WHERE name = 'Teams_Players'").simpleQueryForLong());
        assertEquals("0", text(main, R.id.numIncontri));
        assertEquals("", text(main, R.id.lastOpenedMatch));
        assertEquals(View.VISIBLE, main.findViewById(R.id.newAccountBtn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.logoutLink).getVisibility());
        // The home item opens the drawer. Idling for a second and drawing the window lets the
        // drawer settle before its state is read.
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        AppTestSupport.idle();
        assertTrue(((DrawerLayout) main.findViewById(R.id.homeLay)).isDrawerOpen(Gravity.START));
        assertFalse(main.findViewById(R.id.buttonNew).isClickable());

        // Day 20 is inserted before day 5, yet the label shows day 20, so the last match is chosen
        // by time, not by insertion order.
        storeMatch(20, "false");
        storeMatch(5, "false");
        main = startApp();
        assertEquals("2", text(main, R.id.numIncontri));
        assertEquals("Last match: 20/03/2024", text(main, R.id.lastOpenedMatch));
    }

    @Test
    public void storagePermissionAskedAtFirstStartThenRefusedOrGranted() {
        // Without startApp the permission is not granted, so creating MainActivity requests it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(ask.requestedPermissions));
        // On refusal, a dialog names the permission, and its button finishes the activity.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(refused).getMessage().toString().endsWith(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertTrue(main.isFinishing());

        // refused again: back closes the dialog, then leaves the home that was never set up
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The request code of the first activity's request is reused for each later result.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Once the permission is granted and the result delivered, MainActivity starts again and
        // shows 0 matches.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("0", text(next(main, MainActivity.class), R.id.numIncontri));
    }

    @Test
    public void openMatchIsReopenedAtStart() {
        startApp();
        storeMatch(1, "false");
        storeMatch(2, "true");
        // Only the second match is marked open, and start-up asks to reopen it. Confirming starts
        // MatchActivity with its id and finishes the home screen.
        long open = db().compileStatement("SELECT _id FROM Matches WHERE Edit = 'true'").simpleQueryForLong();
        MainActivity main = startApp();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.DVClickView_msg1), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(String.valueOf(open), i.getStringExtra("idMatch"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsPickersAndSwitchesStoreWhatMatchActivityReads() {
        MainActivity main = startApp();
        main.findViewById(R.id.settingsButton).performClick();
        EssentialSettings s = next(main, EssentialSettings.class);
        // The defaults are 5 sets, 25 points and 15 points in the last set.
        assertEquals(Arrays.asList("5", "25", "15"), Arrays.asList(text(s, R.id.maxSet), text(s, R.id.maxPoints), text(s, R.id.maxPointLastSet)));
        assertEquals("Points to win each of the first 4 sets", text(s, R.id.primiSet));

        ((View) s.findViewById(R.id.maxSet).getParent()).performClick();
        // Item index 2 stores 3 sets, and index 20 below stores 21 points. Cancelling the last-set
        // picker leaves "ultimoSet" unwritten.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ((View) s.findViewById(R.id.maxPoints).getParent()).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(20);
        ((View) s.findViewById(R.id.maxPointLastSet).getParent()).performClick();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        s.findViewById(R.id.switch1).performClick();
        s.findViewById(R.id.switch2).performClick();

        // With 3 sets, the labels read 2 first sets and set 3 as the last one.
        assertEquals("Points to win each of the first 2 sets", text(s, R.id.primiSet));
        assertEquals("Points to win the last set (set 3)", text(s, R.id.ultimoSet));
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(s);
        assertEquals(3, p.getInt("numeroSet", 5));
        assertEquals(21, p.getInt("primiSet", 25));
        assertFalse(p.contains("ultimoSet"));
        // The two switches store inizioAzione and colpiIndividuali as true.
        assertTrue(p.getBoolean("inizioAzione", false) && p.getBoolean("colpiIndividuali", false));

        s.onBackPressed();
        main = next(s, MainActivity.class);
        main.findViewById(R.id.opzioni).performClick();
        s = next(main, EssentialSettings.class);
        // Reopening the settings from the drawer's options entry shows the stored values.
        assertEquals(Arrays.asList("3", "21", "15"), Arrays.asList(text(s, R.id.maxSet), text(s, R.id.maxPoints), text(s, R.id.maxPointLastSet)));
    }

    @Test
    public void drawerItemsGuideAndLinks() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.guida).performClick();
        // With no PDF viewer installed, the guide shows the noPdfApp message and starts nothing.
        assertEquals(main.getString(R.string.noPdfApp), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
        ResolveInfo reader = new ResolveInfo();
        reader.activityInfo = new ActivityInfo();
        reader.activityInfo.packageName = "pdf.reader";
        reader.activityInfo.name = "pdf.reader.View";
        // Registers a viewer for application/pdf, so the guide can start one.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setType("application/pdf"), reader);

        main.findViewById(R.id.informazioni).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Version 1.5.8", ((TextView) info.findViewById(R.id.appRelease)).getText().toString());
        info.findViewById(R.id.confirmClose).performClick();
        assertFalse(info.isShowing());

        // The guide copies the handbook asset into the files folder and opens it through the app's
        // content Uri. The byte comparison below reads the whole asset, taking available() as its
        // length.
        main.findViewById(R.id.guida).performClick();
        Intent pdf = shadowOf(main).getNextStartedActivity();
        assertEquals("content://com.jalromex.essentialscout/files/en_manuale_EStats.pdf", pdf.getData().toString());
        assertEquals("application/pdf", pdf.getType());
        try (InputStream in = main.getAssets().open("en_manuale_EStats.pdf")) {
            byte[] asset = new byte[in.available()];
            in.read(asset);
            assertArrayEquals(asset, Files.readAllBytes(new File(main.getFilesDir(), "en_manuale_EStats.pdf").toPath()));
        }

        // The FAQ and privacy entries each start a view intent for their page.
        main.findViewById(R.id.faqLink).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("Essential%20Stats%20Volleyball#FAQ"));
        main.findViewById(R.id.privacyLink).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://www.iubenda.com/privacy-policy/"));

        main.findViewById(R.id.assistenza).performClick();
        Activity_Assistance help = next(main, Activity_Assistance.class);
        assertEquals("Assistance", help.getSupportActionBar().getTitle().toString());
        help.onBackPressed();
        main = next(help, MainActivity.class);

        main.onOptionsItemSelected(new RoboMenuItem(R.id.infoApp));
        EssentialGuide guide = next(main, EssentialGuide.class);
        // The guide screen's handbook action opens the same Uri as the drawer's guide entry.
        guide.openHandbook(null);
        assertEquals(pdf.getData(), shadowOf(guide).getNextStartedActivity().getData());
    }

    @Test
    public void exitClosesTheDbAndEndsTheProcess() {
        MainActivity main = startApp();
        SQLiteDatabase db = db();
        final int[] status = {-1};
        // The security manager records the exit status and throws, so System.exit does not end the
        // test JVM. The empty checkPermission lets every other check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int s) {
                status[0] = s;
                throw new SecurityException("exit blocked by the test");
            }
        });
        try {
            main.findViewById(R.id.esci).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppTestSupport.idle();
            // After exit is confirmed, the test waits for status 0. The finally block removes the
            // manager even when waiting fails.
            AppTestSupport.waitFor(() -> status[0] == 0);
        } finally {
            System.setSecurityManager(null);
        }
        // The database captured before exit is closed.
        assertFalse(db.isOpen());
    }
}
