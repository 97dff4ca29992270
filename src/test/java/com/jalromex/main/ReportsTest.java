package com.jalromex.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.jalromex.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scoresheet PDF and preview, analysis preview, shared picture, statistics PDFs (J16, J17, J22, J23). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ReportsMatch.SizedWebView.class, ReportsMatch.TextLog.class})
public class ReportsTest {
    static final File TEMP = new File(Environment.getExternalStorageDirectory(), "dataproject/essentialscout/temp");

    static String text(File pdf) throws Exception {
        PdfReader r = new PdfReader(pdf.getPath());
        String t = PdfTextExtractor.getTextFromPage(r, 1);
        r.close();
        return t;
    }

    @Test
    public void scoresheetFromTheMatchIsPreviewedSavedAndShared() throws Exception {
        MatchActivity m = ReportsMatch.scout(AppTestSupport.startApp(), "a1 k2 k1 | o k2 a1 e2 g");
        ReportsMatch.tap(m, R.id.analysisBtn);
        ReportsMatch.tap(m, R.id.openPdf);
        String t = text(new File(TEMP, "Analysis_Lions-Tigers.pdf"));
        // set partials, players (shirt 1: 2 aces and 1 attack point), team totals with the generic error, set 2
        for (String line : new String[]{"3-0  |  2-3", "1 Player1 Ann 3 . 2 . . 1 . . .", "2 Player2 Ann 2 1 . . . 2 . 1 .",
                "Unassigned points . 1 1", "5 2 1 2 . . 3 . 1 .\nTeam totals", "Set 2 . -1 1 2 -2 1 1 . . 1 . 1 .", "P6 . . 1 1 -2 1 1"})
            assertTrue(line, t.contains(line));
        final Dialog preview = ShadowDialog.getLatestDialog();
        Thread.sleep(1100); // the preview loads its pages one second after it shows
        AppTestSupport.waitFor(() -> shadowOf((WebView) preview.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf((WebView) preview.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertEquals(1, html.split("<img src=\"data:image/png;base64,").length - 1);
        preview.findViewById(R.id.butSalva).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "dataproject/essentialscout/documents/Analysis_Lions-Tigers.pdf");
        assertEquals(new File(TEMP, "Analysis_Lions-Tigers.pdf").length(), saved.length());
        preview.findViewById(R.id.butCondividi).performClick();
        Intent share = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.jalromex.essentialscout", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        preview.findViewById(R.id.butStampaDoc).performClick();
        preview.findViewById(R.id.butCancel).performClick();
        AppTestSupport.waitFor(() -> !preview.isShowing());
    }
}
