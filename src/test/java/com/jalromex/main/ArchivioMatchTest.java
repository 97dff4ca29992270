/*
 * Drives the match archive, the match detail screen, the .dvw export through Share and the .dvw
 * import under Robolectric. Imports arrive three ways: the archive's upload picker, the main
 * screen's open-with intent and ImportScoutActivity. Each test starts the app with
 * AppTestSupport.startApp so the database is open, writes matches straight through the model
 * classes with scouted, then checks screens, started intents, written files and database rows.
 * Export feeds import: shareFirst writes the .dvw file and keeps the send intent in the sent
 * field, and import tests copy that file to where a download or open-with would find it.
 * Background work is awaited with waitFor on a started activity, a showing dialog or a match
 * count.
 */
package com.jalromex.main;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalromex.AppTestSupport;
import com.jalromex.csobjects.DateUtils;
import com.jalromex.csobjects.MatchCodeType;
import com.jalromex.csobjects.MatchSetType;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.Matches_PlayersList;
import com.jalromex.csobjects.Matches_PlayersType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Matches archive, match detail, .dvw export and import. */
@RunWith(RobolectricTestRunner.class)
public class ArchivioMatchTest {

    /**
     * T is the base match time in epoch milliseconds. DAY is 86,400,000 ms, that is 24 h, so a
     * match at T + DAY sorts one day after one at T.
     */
    private static final long T = 1699963200000L, DAY = 86400000L;

    /**
     * Saves one code row for match id, with both zones fixed at 1 and time T. home and away are
     * the running score after the code. Ball type is "H" only when an effect is given, so the
     * rally rows ("SERVE", "p", "ENDSET") store an empty ball type.
     */
    private static void code(int id, String set, String hv, String ply, String skill, String effect, int home, int away) {
        MatchCodeType c = new MatchCodeType();
        c.setID_Matches(id);
        c.setSetNumber(set);
        c.setHV(hv);
        c.setPlyN(ply);
        c.setSkill(skill);
        c.setEffect(effect);
        c.setBallType(effect.isEmpty() ? "" : "H");
        c.setScoreHome(home);
        c.setScoreAway(away);
        c.setZHome(1);
        c.setZAway(1);
        c.setTime(T);
        c.save();
    }

    /** A match as scouting stores it: the row, two home players, a won set, a set under way, codes. */
    static int scouted(String home, String away, String awayCode, long time) {
        MatchType m = new MatchType();
        m.setID_Seasons(1);
        m.setName_Teams_Home(home);
        m.setName_Teams_Away(away);
        // The home code is the first three letters upper-cased, so "Homers" gives "HOM", as in the
        // exported "HOM;Homers;1;;;;". A home name shorter than three characters would make
        // substring throw. Passing "" as awayCode leaves the away team without a code, which
        // changes how the analysis option behaves.
        m.setCode_Teams_Home(home.substring(0, 3).toUpperCase());
        m.setCode_Teams_Away(awayCode);
        m.setTime(time);
        m.setChampionship("League");
        m.setCity("Rome");
        m.setHall("Arena");
        // Only the first set is complete and won, so the home final score is 1. The away score is
        // never set, and the archive and detail screens show "1 - 0".
        m.setFinalScoreHome(1);
        // save returns the new row id, which every player, set and code row below uses as
        // ID_Matches.
        int id = m.save();
        // Players are collected under the match id and the home team code, and salvaLista writes
        // the whole list afterwards.
        Matches_PlayersList players = new Matches_PlayersList(id, m.getCode_Teams_Home());
        String[][] rows = {{"7", "Rossi", "Mario", "2"}, {"12", "Bianchi", "Luca", "1"}};
        for (String[] r : rows) {
            Matches_PlayersType p = new Matches_PlayersType();
            p.setID_Matches(id);
            p.setTeam_Code(m.getCode_Teams_Home());
            // The player code is the last name's first three letters upper-cased, so "Rossi" gives
            // "ROS", which appears twice in the exported player line.
            p.setCode(r[1].substring(0, 3).toUpperCase());
            p.setShirtNumber(Integer.parseInt(r[0]));
            p.setLastname(r[1]);
            p.setFirstname(r[2]);
            p.setID_Roles(Integer.parseInt(r[3]));
            players.addPlayerToList(p);
        }
        players.salvaLista();
        // Writes three set rows. Set 1 ended 25-23 in 24 minutes, and set 2 ended 2-1 in 5
        // minutes. Set 3 is not ended and stays 0-0 with duration 0. The detail screen lists all
        // three.
        for (int s = 1; s <= 3; s++) {
            MatchSetType set = new MatchSetType();
            set.setID_Matches(id);
            set.setSetNumber(s);
            set.setScoreHome(s == 1 ? 25 : s == 2 ? 2 : 0);
            set.setScoreAway(s == 1 ? 23 : s == 2 ? 1 : 0);
            set.setDuration(s == 1 ? 24 : s == 2 ? 5 : 0);
            set.setEnded(s < 3);
            set.save();
        }
        code(id, "1", "*", "$$", "SERVE", "", 0, 0);
        // "$$" marks codes with no player. In the export, the test expects a line starting
        // "*07SH#;", which carries this row's side "*", player 7 as two digits, skill S, ball type
        // H and effect #.
        code(id, "1", "*", "7", "S", "#", 24, 23);
        code(id, "1", "*", "7", "p", "", 25, 23);
        code(id, "1", "*", "$$", "ENDSET", "", 25, 23);
        code(id, "2", "a", "$$", "SERVE", "", 0, 0);
        // In set 2 the side alternates between "*" and "a", and the scores climb 0-1, 1-1, 2-1 to
        // match the stored set result 2-1.
        code(id, "2", "*", "12", "A", "=", 0, 1);
        code(id, "2", "a", "12", "p", "", 0, 1);
        code(id, "2", "a", "$$", "&", "=", 1, 1);
        code(id, "2", "*", "$$", "p", "", 1, 1);
        code(id, "2", "*", "7", "B", "#", 2, 1);
        code(id, "2", "*", "7", "p", "", 2, 1);
        code(id, "2", "*", "$$", "ENDSET", "", 2, 1);
        // The third set has just started: only its serve is stored.
        code(id, "3", "*", "$$", "SERVE", "", 0, 0);
        return id;
    }

    /**
     * Taps the home screen's archive button and builds the activity that the click started; next
     * fails unless it is ArchivioMatch.
     */
    private static ArchivioMatch openArchive(MainActivity main) {
        main.findViewById(R.id.buttonArchivio).performClick();
        return AppTestSupport.next(main, ArchivioMatch.class);
    }

    /**
     * Asks the adapter for a fresh view of the row, so it reads what the adapter binds even when
     * the list has not been laid out.
     */
    private static String rowText(ArchivioMatch archive, int position, int viewId) {
        ListView list = archive.findViewById(R.id.allTeams);
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    /**
     * Calls the list's long-click listener directly with a null view, then picks option in the
     * menu dialog. It runs posted work and returns the newest dialog: a follow-up such as the side
     * picker or the delete confirmation, or otherwise the menu itself. As used here, 0 resumes, 1
     * shares, 2 analyses and 3 deletes.
     */
    private static AlertDialog longPress(ArchivioMatch archive, int position, int option) {
        ListView list = archive.findViewById(R.id.allTeams);
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(option);
        AppTestSupport.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Joins each row's columns with commas and ends every row with "\n". A single count reads
     * "5\n" and an empty result reads "", which the assertions compare against.
     */
    private static String query(String sql) {
        Cursor c = AppTestSupport.db().rawQuery(sql, null);
        StringBuilder out = new StringBuilder();
        while (c.moveToNext()) {
            for (int i = 0; i < c.getColumnCount(); i++) out.append(c.getString(i)).append(i + 1 < c.getColumnCount() ? "," : "\n");
        }
        c.close();
        return out.toString();
    }

    private static int matchCount() {
        // Trims the trailing newline before parsing.
        return Integer.parseInt(query("SELECT COUNT(*) FROM Matches").trim());
    }

    /**
     * Resolves a path in the app's documents folder, where Share writes its .dvw file. The file is
     * not created.
     */
    private static File documents(String name) {
        return new File(Environment.getExternalStorageDirectory(), "dataproject/essentialscout/documents/" + name);
    }

    private static File downloads(String name) {
        // Creates the public Downloads folder if needed, so tests can write files there.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        return new File(dir, name);
    }

    /**
     * Holds the intent that shareFirst found started on the application, and the share test then
     * checks it.
     */
    private Intent sent;

    /** The .dvw file that the archive's Share writes for a match; sent keeps what was shared. */
    private File shareFirst(ArchivioMatch archive) {
        // Option 1 shares the top row. The send intent is read from the application's shadow, not
        // the archive's. The returned path assumes that row is a Homers vs Awayers match, which
        // gives "&Hom-Awa&Scout.dvw".
        longPress(archive, 0, 1);
        sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return new File(Environment.getExternalStorageDirectory(), "dataproject/essentialscout/documents/&Hom-Awa&Scout.dvw");
    }

    /**
     * The archive lists the newest match first, so Gamma, a day later, is row 0. Choosing item 1
     * in the order dialog stores "ASC" and restarts the archive with Alpha first, and tapping that
     * row hands the older match's id as "_idMatch".
     */
    @Test
    public void archiveListsMatchesByDateAndKeepsTheChosenOrder() {
        MainActivity main = AppTestSupport.startApp();
        int older = scouted("Alpha", "Beta", "", T);
        scouted("Gamma", "Delta", "", T + DAY);
        ArchivioMatch archive = openArchive(main);

        // The toolbar subtitle counts the stored matches.
        assertEquals("2 matches", ((android.support.v7.widget.Toolbar) archive.findViewById(R.id.toolbar)).getSubtitle());
        assertEquals("Gamma", rowText(archive, 0, R.id.homeTeamItem));
        assertEquals("Alpha", rowText(archive, 1, R.id.homeTeamItem));
        assertEquals("1 - 0", rowText(archive, 1, R.id.risultatoItem));
        assertEquals(DateUtils.LongToDateString(T, DateUtils.getMaskData()), rowText(archive, 1, R.id.dataMatchItemTop));

        ((View) archive.findViewById(R.id.currentFilterText).getParent()).performClick();
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("ASC", PreferenceManager.getDefaultSharedPreferences(archive).getString("matchArchiveOrder", ""));
        // The restart is a new activity built from its intent, so it reads the stored order again.
        ArchivioMatch oldestFirst = AppTestSupport.next(archive, ArchivioMatch.class);
        assertEquals("Oldest first", ((TextView) oldestFirst.findViewById(R.id.currentFilterText)).getText().toString());
        assertEquals("Alpha", rowText(oldestFirst, 0, R.id.homeTeamItem));

        ListView list = oldestFirst.findViewById(R.id.allTeams);
        list.performItemClick(null, 0, 0);
        assertEquals(String.valueOf(older), Shadows.shadowOf(oldestFirst).getNextStartedActivity().getStringExtra("_idMatch"));
    }

    @Test
    public void longPressResumesAnalysesAndDeletes() {
        MainActivity main = AppTestSupport.startApp();
        int both = scouted("Homers", "Awayers", "AWA", T);
        int homeOnly = scouted("Solo", "Others", "", T + DAY);
        ArchivioMatch archive = openArchive(main);

        // Resuming starts MatchActivity with the id under "idMatch", not "_idMatch".
        longPress(archive, 1, 0);
        Intent resume = Shadows.shadowOf(archive).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(String.valueOf(both), resume.getStringExtra("idMatch"));

        // Both teams have a code: the user picks the side, here the away team.
        Shadows.shadowOf(longPress(archive, 1, 2)).clickOnItem(1);
        // Analysis starts its activity only after background work, so the test idles until an
        // intent appears.
        AppTestSupport.waitFor(() -> Shadows.shadowOf(archive).peekNextStartedActivity() != null);
        Intent analysis = Shadows.shadowOf(archive).getNextStartedActivity();
        assertEquals(PreviewAnalysis.class.getName(), analysis.getComponent().getClassName());
        assertEquals(String.valueOf(both), analysis.getStringExtra("_idMatch"));
        // "homeAway" false reflects the away team chosen in the picker. Below it is true for the
        // match whose only code is the home team's.
        assertFalse(analysis.getBooleanExtra("homeAway", true));
        // Only the home team has a code: it is analysed at once.
        longPress(archive, 0, 2);
        AppTestSupport.waitFor(() -> Shadows.shadowOf(archive).peekNextStartedActivity() != null);
        analysis = Shadows.shadowOf(archive).getNextStartedActivity();
        assertEquals(String.valueOf(homeOnly), analysis.getStringExtra("_idMatch"));
        assertTrue(analysis.getBooleanExtra("homeAway", false));

        // Option 3 asks for confirmation, and the positive button deletes and restarts the
        // archive. Only homeOnly's row remains, and the deleted match's sets, players and codes
        // are removed with it.
        longPress(archive, 1, 3).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals(ArchivioMatch.class.getName(), Shadows.shadowOf(archive).getNextStartedActivity().getComponent().getClassName());
        assertEquals(String.valueOf(homeOnly) + "\n", query("SELECT _id FROM Matches"));
        for (String table : new String[]{"Matches_Sets", "Matches_Players", "Matches_Codes"}) {
            assertEquals(table, "0\n", query("SELECT COUNT(*) FROM " + table + " WHERE ID_Matches=" + both));
        }

        // The floating button starts NewMatch.
        archive.findViewById(R.id.fab).performClick();
        assertEquals(NewMatch.class.getName(), Shadows.shadowOf(archive).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailShowsTheMatchRowAndItsSets() {
        MainActivity main = AppTestSupport.startApp();
        scouted("Homers", "Awayers", "", T);
        ArchivioMatch archive = openArchive(main);
        ((ListView) archive.findViewById(R.id.allTeams)).performItemClick(null, 0, 0);
        DettaglioMatch detail = AppTestSupport.next(archive, DettaglioMatch.class);

        assertEquals("Homers - Awayers", detail.getSupportActionBar().getTitle());
        assertEquals("1 - 0", ((TextView) detail.findViewById(R.id.detailScore)).getText().toString());
        assertEquals(DateUtils.LongToDateString(T, DateUtils.getMaskData()), ((TextView) detail.findViewById(R.id.detailDate)).getText().toString());
        assertEquals("League", ((TextView) detail.findViewById(R.id.detailChampionship)).getText().toString());
        assertEquals("Rome", ((TextView) detail.findViewById(R.id.detailCity)).getText().toString());
        assertEquals("Arena", ((TextView) detail.findViewById(R.id.detailHall)).getText().toString());
        LinearLayout sets = detail.findViewById(R.id.detailSets);
        assertEquals(3, sets.getChildCount());
        assertEquals("Set 1   25 - 23   24'", ((TextView) sets.getChildAt(0)).getText().toString());
        assertEquals("Set 2   2 - 1   5'", ((TextView) sets.getChildAt(1)).getText().toString());

        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        AppTestSupport.next(detail, ArchivioMatch.class);

        // A failed import hands on "-1": there is no match to show, so the archive opens.
        DettaglioMatch none = Robolectric.buildActivity(DettaglioMatch.class,
                new Intent().putExtra("_idMatch", "-1")).setup().get();
        // With no match for id "-1", the detail finishes at once and starts the archive instead.
        assertTrue(none.isFinishing());
        assertEquals(ArchivioMatch.class.getName(), Shadows.shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareWritesTheDvwFileAndSendsIt() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        scouted("Homers", "Awayers", "", T);
        ArchivioMatch archive = openArchive(main);
        File file = shareFirst(archive);

        // The file is read as ISO-8859-1. It checks the header, both team lines with code, name
        // and final score, the ended set 1 as "True;;;;25-23;24;" with score and duration, and
        // player 7's line with code, names and role 2.
        List<String> lines = Files.readAllLines(file.toPath(), java.nio.charset.StandardCharsets.ISO_8859_1);
        assertEquals("[3DATAVOLLEYSCOUT]", lines.get(0));
        assertTrue(lines.contains("HOM;Homers;1;;;;"));
        assertTrue(lines.contains(";Awayers;0;;;;"));
        assertTrue(lines.contains("True;;;;25-23;24;"));
        assertTrue(lines.contains("0;7;1;;;;;;ROS;Rossi;Mario;;;2;false;ROS;;"));
        assertTrue(lines.get(lines.indexOf("[3SCOUT]") + 5).startsWith("*07SH#;"));

        // The share is ACTION_SEND with EXTRA_STREAM set to a content Uri under the app's
        // FileProvider authority. Opening it through the resolver and comparing sizes checks that
        // the Uri reaches the written file.
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.jalromex.essentialscout", stream.getAuthority());
        assertEquals(file.length(), main.getContentResolver().openInputStream(stream).available());

        // Back from sharing, a tap opens the match again.
        ((ListView) archive.findViewById(R.id.allTeams)).performItemClick(null, 0, 0);
        assertEquals(DettaglioMatch.class.getName(), Shadows.shadowOf(archive).getNextStartedActivity().getComponent().getClassName());

        // Names shorter than three letters give up to two each.
        scouted("Lions", "X", "", T + DAY);
        // A fresh archive is built because the open one was filled before this match existed.
        longPress(Robolectric.buildActivity(ArchivioMatch.class).setup().get(), 0, 1);
        assertTrue(documents("&Li-X&Scout.dvw").exists());
    }

    @Test
    public void exportedFileImportsBackAsTheSameMatch() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        int first = scouted("Homers", "Awayers", "", T);
        // The attack's court points as an imported .dvw stores them, "x;y" (100 = one .dvw step).
        AppTestSupport.db().execSQL("UPDATE Matches_Codes SET StartingPoint='1250;3450', EndPoint='8760;6520' WHERE Skill='A'");
        ArchivioMatch archive = openArchive(main);
        // The exported file goes to Downloads as round.dvw, where the upload picker lists files.
        Files.copy(shareFirst(archive).toPath(), downloads("round.dvw").toPath(), StandardCopyOption.REPLACE_EXISTING);

        archive.findViewById(R.id.fabUploadScout).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<?> names = java.util.Arrays.asList(Shadows.shadowOf(picker).getItems());
        // The item is found by name, so other files in Downloads do not shift the choice.
        Shadows.shadowOf(picker).clickOnItem(names.indexOf("round.dvw"));
        // The import runs in the background and then restarts the archive, which now holds both
        // matches.
        AppTestSupport.waitFor(() -> Shadows.shadowOf(archive).peekNextStartedActivity() != null);
        ArchivioMatch reloaded = AppTestSupport.next(archive, ArchivioMatch.class);
        assertEquals(2, ((ListView) reloaded.findViewById(R.id.allTeams)).getCount());
        // The imported match has the highest id.
        int second = Integer.parseInt(query("SELECT MAX(_id) FROM Matches").trim());

        String row = "SELECT Name_Teams_Home, Name_Teams_Away, Code_Teams_Home, Code_Teams_Away, Championship, City, Hall,"
                + " FinalScoreHome, FinalScoreAway, date(Time / 1000, 'unixepoch', 'localtime') FROM Matches WHERE _id=";
        String sets = "SELECT SetNumber, ScoreHome, ScoreAway, Duration FROM Matches_Sets WHERE ID_Matches=";
        String players = "SELECT Team_Code, Code, ShirtNumber, Lastname, Firstname, ID_Roles FROM Matches_Players WHERE ID_Matches=";
        // Scores travel on the "p" codes; player numbers on the skill codes.
        String codes = "SELECT SetNumber, HV, Skill, CASE WHEN Skill='p' THEN ScoreHome || '-' || ScoreAway ELSE PlyN || Effect END"
                + " FROM Matches_Codes WHERE Skill NOT IN ('SERVE', 'L', 'ENDSET') AND ID_Matches=";
        for (String sql : new String[]{row, sets, players, codes}) {
            // Each query runs for both ids, ordered by its first column and then _id, and the
            // outputs must match. "$$" is stripped from the original's rows because the imported
            // codes leave that player field empty.
            assertEquals(sql, query(sql + first + " ORDER BY 1, _id").replace("$$", ""), query(sql + second + " ORDER BY 1, _id"));
        }
        // All three sets come back, the unfinished one included. ENDSET is left out of the row
        // comparison and counted instead, once per ended set.
        assertEquals("3\n", query("SELECT COUNT(*) FROM Matches_Sets WHERE ID_Matches=" + second));
        assertEquals("2\n", query("SELECT COUNT(*) FROM Matches_Codes WHERE Skill='ENDSET' AND ID_Matches=" + second));
        // The .dvw keeps two digits per axis (value / 100), so the points come back cut to whole hundreds.
        assertEquals("1200;3400,8700;6500\n", query("SELECT StartingPoint, EndPoint FROM Matches_Codes WHERE Skill='A' AND ID_Matches=" + second));
    }

    @Test
    public void openWithImportsForLoggedUsersOnly() throws Exception {
        AppTestSupport.startApp();
        File file = documents("open.dvw");
        shareAndCopy(file);
        int before = matchCount();
        // Builds a content Uri for the documents file through the app's FileProvider, as another
        // app would receive it.
        Uri content = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.jalromex.essentialscout", file);

        // Without a stored login, the open-with intent imports nothing.
        AppTestSupport.startApp(new Intent(Intent.ACTION_VIEW, content));
        assertEquals(before, matchCount());

        // Once logged in, the import runs and shows a dialog. Confirming it opens DettaglioMatch
        // on the new match.
        AppTestSupport.storeLogin("user@example.com", "secret");
        MainActivity main = AppTestSupport.startApp(new Intent(Intent.ACTION_VIEW, content));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Import completed.", Shadows.shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals(before + 1, matchCount());
        DettaglioMatch detail = AppTestSupport.next(main, DettaglioMatch.class);
        assertEquals("Homers - Awayers", detail.getSupportActionBar().getTitle());

        // A file:// link is imported once, straight from where it lies.
        AppTestSupport.startApp(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
        // After the count reaches +2, the test sleeps and idles again, so a second import of the
        // same link would be counted before asserting exactly +2.
        AppTestSupport.waitFor(() -> matchCount() >= before + 2);
        Thread.sleep(300);
        AppTestSupport.idle();
        assertEquals(before + 2, matchCount());
    }

    /** Exports a scouted match through the archive and puts the file where a download lands. */
    private void shareAndCopy(File target) throws Exception {
        scouted("Homers", "Awayers", "", T);
        // The archive is built directly, so the newly scouted match is row 0 for shareFirst.
        ArchivioMatch archive = Robolectric.buildActivity(ArchivioMatch.class).setup().get();
        Files.copy(shareFirst(archive).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Serves Downloads/scout.dvw under its name, as the downloads app hands a download to "open with". */
    public static class DownloadsProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns the same single row, DISPLAY_NAME "scout.dvw", whatever is asked.
         * The importer reads the file name from that row.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor name = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            name.addRow(new Object[]{"scout.dvw"});
            return name;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens Downloads/scout.dvw read-only for any uri. insert, delete and update below
            // change nothing.
            return ParcelFileDescriptor.open(downloads("scout.dvw"), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void importScoutActivityOpensTheImportedMatch() throws Exception {
        AppTestSupport.startApp();
        File file = downloads("scout.dvw");
        shareAndCopy(file);
        long size = file.length();
        // Registers the provider under authority "downloads.test", so the content Uri below
        // resolves to it.
        Robolectric.setupContentProvider(DownloadsProvider.class, "downloads.test");

        ImportScoutActivity importer = Robolectric.buildActivity(ImportScoutActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("content://downloads.test/1"))).setup().get();
        AppTestSupport.waitFor(() -> Shadows.shadowOf(importer).peekNextStartedActivity() != null);
        // The count is the scouted match plus the imported one. The unchanged size shows that
        // importing leaves the download as it was.
        assertEquals(2, matchCount());
        assertEquals(size, file.length());
        DettaglioMatch detail = AppTestSupport.next(importer, DettaglioMatch.class);
        assertEquals(query("SELECT MAX(_id) FROM Matches").trim(), detail.getIntent().getStringExtra("_idMatch"));
        assertEquals("Homers - Awayers", detail.getSupportActionBar().getTitle());
        assertEquals("1 - 0", ((TextView) detail.findViewById(R.id.detailScore)).getText().toString());

        // A file:// link to a name with an accented letter: its path comes percent-encoded ("Citt%C3%A0.dvw").
        File accented = downloads("Città.dvw");
        Files.copy(file.toPath(), accented.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Passes a file Uri whose path holds the accented name.
        ImportScoutActivity byPath = Robolectric.buildActivity(ImportScoutActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(accented))).setup().get();
        AppTestSupport.waitFor(() -> Shadows.shadowOf(byPath).peekNextStartedActivity() != null);
        // A third match proves the percent-encoded path was found and imported.
        assertEquals(3, matchCount());
        assertEquals(query("SELECT MAX(_id) FROM Matches").trim(),
                AppTestSupport.next(byPath, DettaglioMatch.class).getIntent().getStringExtra("_idMatch"));
    }

    @Test
    public void filesThatAreNotDvwImportNothing() throws Exception {
        AppTestSupport.startApp();
        AppTestSupport.storeLogin("user@example.com", "secret");
        File text = documents("notes.txt");
        // The content looks like a .dvw team section, but the name ends in .txt.
        Files.write(text.toPath(), "[3TEAMS]\nHOM;Homers;1;;;;\n".getBytes("ISO-8859-1"));
        Uri content = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.jalromex.essentialscout", text);

        // The same text file goes to the main screen and to ImportScoutActivity. After a pause and
        // an idle, no match is stored and neither activity has started anything.
        MainActivity main = AppTestSupport.startApp(new Intent(Intent.ACTION_VIEW, content));
        ImportScoutActivity importer = Robolectric.buildActivity(ImportScoutActivity.class,
                new Intent(Intent.ACTION_VIEW, content)).setup().get();
        Thread.sleep(300);
        AppTestSupport.idle();
        assertEquals(0, matchCount());
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        assertNull(Shadows.shadowOf(importer).getNextStartedActivity());

        // A .dvw that breaks off inside its teams: the import fails and no match is shown.
        File broken = downloads("broken.dvw");
        // The team section stops after the code, with no other fields.
        Files.write(broken.toPath(), "[3TEAMS]\nHOM\n".getBytes("ISO-8859-1"));
        ImportScoutActivity failed = Robolectric.buildActivity(ImportScoutActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(broken))).setup().get();
        // The importer still starts the detail screen, passing "-1", and that screen finishes at
        // once, as the detail test shows for the same id.
        AppTestSupport.waitFor(() -> Shadows.shadowOf(failed).peekNextStartedActivity() != null);
        assertEquals(0, matchCount());
        DettaglioMatch detail = AppTestSupport.next(failed, DettaglioMatch.class);
        assertEquals("-1", detail.getIntent().getStringExtra("_idMatch"));
        assertTrue(detail.isFinishing());
    }
}
