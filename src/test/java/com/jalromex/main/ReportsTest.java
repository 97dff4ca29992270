/*
 * Checks the reports built from a scouted match by driving the app under Robolectric.
 * ReportsMatch.scout plays a rally string in MatchActivity. The tests then read four things: the
 * scoresheet text iText extracts from the temp folder, the HTML loaded into the preview WebView,
 * the cells of the analysis tables, and the text the TextLog canvas shadow records while a shared
 * picture is drawn. The stored-match tests go through scoutAndSave and openStoredAnalysis, which
 * save the match to the archive and open PreviewAnalysis from its long-press menu. TextLog.drawn
 * is one static list fed by every canvas, so each test clears it just before drawing the picture
 * it checks.
 */
package com.jalromex.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.jalromex.AppTestSupport;
import com.jalromex.csobjects.MatchList;
import com.jalromex.tabellinoStatistiche.AttackStatisticsType;
import com.jalromex.tabellinoStatistiche.GeneralStatisticsType;
import com.jalromex.tabellinoStatistiche.PrintParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scoresheet PDF and preview, analysis preview, shared picture, statistics PDFs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ReportsMatch.SizedWebView.class, ReportsMatch.TextLog.class})
public class ReportsTest {
    // The scoresheet and the statistics PDFs checked here are read from this folder under external
    // storage, both by text() and by the size comparison after Save.
    static File temp(String name) {
        return new File(Environment.getExternalStorageDirectory(), "dataproject/essentialscout/temp/" + name);
    }

    // Only page 1 is extracted, so every PDF assertion in this class concerns first-page content;
    // the reader is closed before the text is returned.
    static String text(String pdf) throws Exception {
        PdfReader r = new PdfReader(temp(pdf).getPath());
        String t = PdfTextExtractor.getTextFromPage(r, 1);
        r.close();
        return t;
    }

    /** Set 1 won 3-0; set 2 at 2-3: rotation 1 then, after the side-out, rotation 6. */
    static final String RALLIES = "a1 k2 k1 | o k2 a1 e2 g";

    /** Each set's row of the Sets picture (points, aces, attack points, block points) equals its row of the set table. */
    static void assertSetsPictureMatchesTheSetTable(Activity a) {
        // TextLog stores each drawn string as "x:text" with x cut to an int. A Sets picture row
        // draws its label at x 115, then its figures at 265, 360, 460 and 550. Those figures are
        // table columns 1, 3, 6 and 9.
        List<String> d = ReportsMatch.TextLog.drawn;
        for (String set : rows(a, R.id.tabellaStatisticheSet)) {
            String[] c = set.split("\\|");
            // indexOf takes the first entry with this label, so an earlier drawing of the same
            // text would shift the row; a missing label gives -1, and the compared sublist then
            // starts at entry 0.
            int row = d.indexOf("115:" + c[0]);
            // Example: the set 1 row "1|3|.|1|.|.|2|.|.|." must be followed by exactly "265:3",
            // "360:1", "460:2", "550:." in drawing order.
            assertEquals(Arrays.asList("265:" + c[1], "360:" + c[3], "460:" + c[6], "550:" + c[9]), d.subList(row + 1, row + 5));
        }
    }

    /** The rows of an analysis table, cells joined by "|". */
    static List<String> rows(Activity a, int table) {
        List<String> rows = new ArrayList<>();
        ViewGroup t = a.findViewById(table);
        for (int r = 0; r < t.getChildCount(); r++) {
            StringBuilder b = new StringBuilder();
            ViewGroup row = (ViewGroup) t.getChildAt(r);
            // Every cell is cast to TextView, so a row holding any other view fails here; the
            // separator goes only between cells, never before the first.
            for (int c = 0; c < row.getChildCount(); c++) b.append(c > 0 ? "|" : "").append(((TextView) row.getChildAt(c)).getText());
            rows.add(b.toString());
        }
        return rows;
    }

    /**
     * Opens the scoresheet preview and waits until it shows its page, which it loads one second after it
     * opens: a load left pending would open its progress dialog in the next test.
     */
    static Dialog openPdf(Activity a) {
        ReportsMatch.tap(a, R.id.openPdf);
        // The preview is taken as the latest dialog right after the tap, so the tap must show it
        // before returning.
        final Dialog preview = ShadowDialog.getLatestDialog();
        // The wait ends once the WebView has had loadDataWithBaseURL called; the dialog is left
        // open for the caller to use or close.
        AppTestSupport.waitFor(() -> shadowOf((WebView) preview.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        return preview;
    }

    /** Scouts the match, then saves it on leaving (back, "save"): the matches archive opens. */
    static ArchivioMatch scoutAndSave() {
        MatchActivity m = ReportsMatch.scout(AppTestSupport.startApp(), RALLIES);
        // Back opens the leave dialog; its positive button is the "save" choice the Javadoc names.
        m.onBackPressed();
        AppTestSupport.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        // The archive screen is the activity that MatchActivity started after saving.
        return AppTestSupport.next(m, ArchivioMatch.class);
    }

    /** Opens the stored match's analysis from the matches archive (long press, "analysis"). */
    static PreviewAnalysis openStoredAnalysis() {
        final ArchivioMatch archive = scoutAndSave();
        ListView list = archive.findViewById(R.id.allTeams);
        // The listener is called directly with position 0 and id 0, so the analysed match is
        // whatever the archive lists first.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        // Item 2 of the long-press menu is "analysis"; the analysis screen starts asynchronously,
        // hence the wait below before taking it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        AppTestSupport.waitFor(() -> shadowOf(archive).peekNextStartedActivity() != null);
        return AppTestSupport.next(archive, PreviewAnalysis.class);
    }

    @Test
    public void scoresheetFromTheMatchIsPreviewedSavedAndShared() throws Exception {
        // RALLIES gives set 1 won 3-0 (a1, k2, k1) and set 2 at 2-3: Lions score k2 and a1, Tigers
        // score o, e2 and g.
        MatchActivity m = ReportsMatch.scout(AppTestSupport.startApp(), RALLIES);
        ReportsMatch.tap(m, R.id.analysisBtn);
        final Dialog preview = openPdf(m);
        // The file exists by now because openPdf waited for the preview to load its page.
        String t = text("Analysis_Lions-Tigers.pdf");
        // set partials, players (shirt 1: 2 aces and 1 attack point), team totals with the generic error, set 2
        for (String line : new String[]{"3-0  |  2-3", "1 Player Generic 3 . 2 . . 1 . . .", "2 Player Generic 2 1 . . . 2 . 1 .",
                "Unassigned points . 1 1", "5 2 1 2 . . 3 . 1 .\nTeam totals", "Set 2 -1 -1 . 2 -2 1 1 . . 1 . 1 .", "P6 -1 . . 1 -2 1 1"})
            assertTrue(line, t.contains(line));
        String html = shadowOf((WebView) preview.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        // Splitting on the image prefix yields one piece more than its occurrences, so this
        // requires exactly one embedded base64 PNG.
        assertEquals(1, html.split("<img src=\"data:image/png;base64,").length - 1);
        preview.findViewById(R.id.butSalva).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "dataproject/essentialscout/documents/Analysis_Lions-Tigers.pdf");
        // Save writes to the documents folder; an equal length shows the saved file matches the
        // previewed temp file in size.
        assertEquals(temp("Analysis_Lions-Tigers.pdf").length(), saved.length());
        preview.findViewById(R.id.butCondividi).performClick();
        Intent share = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        // The shared stream is a URI whose authority is the app's own package name, and the intent
        // type is PDF.
        assertEquals("com.jalromex.essentialscout", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        preview.findViewById(R.id.butStampaDoc).performClick();
        preview.findViewById(R.id.butCancel).performClick();
        // Print and cancel are pressed last; waiting for the dialog to close keeps its work from
        // reaching the next test.
        AppTestSupport.waitFor(() -> !preview.isShowing());
    }

    @Test
    public void analysisPictureGoesToFacebookOrItsStorePage() {
        MatchActivity m = ReportsMatch.scout(AppTestSupport.startApp(), RALLIES);
        ReportsMatch.tap(m, R.id.analysisBtn);
        ReportsMatch.tap(m, R.id.facebookShare);
        // With the social app not installed, the share button opens its store page instead of the
        // picture choice.
        assertEquals("market://details?id=com.facebook.katana", shadowOf(m).getNextStartedActivity().getDataString());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        // Installing a package with that name makes the next tap offer the list of pictures to
        // share.
        shadowOf(m.getPackageManager()).installPackage(facebook);
        ReportsMatch.tap(m, R.id.facebookShare);
        ReportsMatch.TextLog.drawn.clear();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // sets
        AppTestSupport.idle();
        assertSetsPictureMatchesTheSetTable(m);
        // Takes the activity started by the sets share, so the next read sees the rotations share.
        shadowOf(m).getNextStartedActivity();
        ReportsMatch.tap(m, R.id.facebookShare);
        ReportsMatch.TextLog.drawn.clear();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // rotations
        AppTestSupport.idle();
        // row of rotation 1: points, aces, attack points, block points
        List<String> d = ReportsMatch.TextLog.drawn;
        int row = d.indexOf("115:S1");
        // Rotation 1 holds set 1's three points plus set 2's k2: 4 points, 1 ace, 3 attack points,
        // no block point.
        assertEquals(Arrays.asList("265:4", "360:1", "460:3", "550:."), d.subList(row + 1, row + 5));
        // The title drawn at x 320 shows sets won, 1-0, because set 2 is unfinished.
        assertTrue(d.contains("320:Lions 1-0 Tigers"));
        // the SDK's share dialog takes the picture (with no real Facebook app it answers through its activity)
        assertEquals("com.facebook.FacebookActivity", shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedMatchAnalysisShowsTablesAndMakesItsPdfAndPicture() throws Exception {
        PreviewAnalysis a = openStoredAnalysis();
        // The subtitle shows the sets score between the team names, with two spaces on each side.
        assertEquals("Lions  1-0  Tigers", a.getSupportActionBar().getSubtitle());
        assertEquals(Arrays.asList("1  Player Generic|3|.|2|.|.|1|.|.|.", "2  Player Generic|2|1|.|.|.|2|1|.|."), rows(a, R.id.tabellaStatistichePlayers));
        assertEquals(Arrays.asList("1|3|.|1|.|.|2|.|.|.", "2|2|1|1|.|.|1|1|.|."), rows(a, R.id.tabellaStatisticheSet));
        // Index 5 is the sixth row, rotation 6, which holds set 2's ace by shirt 1.
        assertEquals("S6|1|1|1|.|.|.|1|.|.", rows(a, R.id.tabellaStatisticheRotazioni).get(5));
        openPdf(a);
        String t = text("Analysis_Lions-Tigers.pdf");
        assertTrue(t.contains("1 Player Generic 3 . 2 . . 1 . . .") && t.contains("5 2 1 2 . . 3 . 1 .\nTeam totals"));
        ReportsMatch.TextLog.drawn.clear();
        a.elaborateAnalysisBitmap(1);
        assertSetsPictureMatchesTheSetTable(a);
        ReportsMatch.TextLog.drawn.clear();
        Bitmap rotations = a.elaborateAnalysisBitmap(2);
        // The rotations picture is 195 pixels plus 47 per rotation row: 195 + 6 × 47 = 477.
        assertEquals(195 + 6 * 47, rotations.getHeight());
        List<String> d = ReportsMatch.TextLog.drawn;
        int row = d.indexOf("115:S1");
        assertEquals(Arrays.asList("265:4", "360:1", "460:3", "550:."), d.subList(row + 1, row + 5));
        a.onBackPressed(); // back to the match's details
        // Back leads to DettaglioMatch for the same match, carried by the "_idMatch" extra.
        assertEquals(a.getIntent().getStringExtra("_idMatch"), AppTestSupport.next(a, DettaglioMatch.class).getIntent().getStringExtra("_idMatch"));
    }

    @Test
    public void setAndRotationFiltersRestartTheStoredAnalysis() throws Exception {
        PreviewAnalysis a = openStoredAnalysis();
        ReportsMatch.tap(a, R.id.setSpinner);
        // Item 2 of the set list selects set 2; choosing it restarts PreviewAnalysis, so the new
        // instance is taken.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        a = AppTestSupport.next(a, PreviewAnalysis.class);
        // set 2 alone: shirt 1 has its ace of set 2 only
        assertEquals("2", ((TextView) a.findViewById(R.id.setSelezionato)).getText());
        assertEquals(Arrays.asList("2|2|1|1|.|.|1|1|.|."), rows(a, R.id.tabellaStatisticheSet));
        // Shirt 1 scored only its ace in set 2: 1 point, 1 ace, no attack point.
        assertEquals("1  Player Generic|1|.|1|.|.|.|.|.|.", rows(a, R.id.tabellaStatistichePlayers).get(0));
        openPdf(a);
        String t = text("Analysis_Lions-Tigers.pdf");
        assertTrue(t.contains("Match report - Set 2") && t.contains("1 Player Generic 1 . 1 . . . . . ."));
        ReportsMatch.tap(a, R.id.rotazioniSpinner);
        // Item 6 selects rotation 6, and the screen restarts again.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
        a = AppTestSupport.next(a, PreviewAnalysis.class);
        assertEquals("6", ((TextView) a.findViewById(R.id.rotazioniTxt)).getText());
        // With the rotation filter, empty figures in the set-2, rotation-6 row show as 0, not ".".
        assertEquals(Arrays.asList("S6|1|1|1|0|0|0|1|0|0"), rows(a, R.id.tabellaStatisticheRotazioni));
    }

    @Test
    public void statisticsPdfsOfTheScoutedMatch() throws Exception {
        ArchivioMatch a = scoutAndSave();
        PrintParameters p = new PrintParameters(a);
        p.setMatchList(new MatchList());
        // The team code must match the stored generic team, or the report would count no rallies.
        p.setTeamCode("Lio"); // the generic team's code: its name's first three letters
        p.setVisualizationType(PrintParameters.DISPLAY_BY_MATCH);
        // update writes tabellino.pdf from the parameters; the empty strings are its three
        // remaining arguments.
        new GeneralStatisticsType(a).update(p, "", "", "");
        // serve: 2 aces of 2; attack: 3 points, 1 error of 4
        String general = text("tabellino.pdf");
        // Team: 2 serves, 2 aces. Attack: 4 tries, 1 error, 3 points, so 3/4 = 75% and (3 - 1)/4 =
        // 50%. Shirt 2 attacked with k2, k2 and e2: 2/3 = 67% and (2 - 1)/3 = 33%.
        assertTrue(general.contains("Team 2 2 100%100% 4 1 3 75% 50%") && general.contains("2 Player 3 1 2 67% 33%"));
        new AttackStatisticsType(a).update(p, "", "", "");
        // The attack report reuses the file name, so this reads the new report, not the general
        // one.
        String attack = text("tabellino.pdf");
        assertTrue(attack.contains("Attack statistics") && attack.contains("Team 4 1 3 75% 50%") && attack.endsWith("Page 1"));
        // 842 points is the long side of A4, so page 1 must be landscape; the zero delta asks for
        // an exact match.
        assertEquals(842f, new PdfReader(temp("tabellino.pdf").getPath()).getPageSizeWithRotation(1).getWidth(), 0); // landscape A4
    }

    @Test
    public void aSetWithoutServesLeavesTheNextSetsFigures() throws Exception {
        // Set 1 is played only with attack points, so no ace is scouted; set 2 has one ace and one
        // attack point.
        MatchActivity m = ReportsMatch.scout(AppTestSupport.startApp(), "k1 k2 k1 | o k2 a1");
        ReportsMatch.tap(m, R.id.analysisBtn);
        openPdf(m);
        // set 2: 2 points (an ace and an attack point); set 1 had no serve of either side
        assertTrue(text("Analysis_Lions-Tigers.pdf").contains("Set 2 1 -1 . 2 . . 1 . . 1 . . ."));
    }
}
