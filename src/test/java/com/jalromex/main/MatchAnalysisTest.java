package com.jalromex.main;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.jalromex.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.jalromex.main.ScoutedMatch.*;
import static org.junit.Assert.assertEquals;

/** The analysis tables, chart and filters during the match. */
@RunWith(RobolectricTestRunner.class)
public class MatchAnalysisTest {

    private static String row(MatchActivity m, int table, int index) {
        return texts(((ViewGroup) m.findViewById(table)).getChildAt(index));
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static void pick(MatchActivity m, int spinner, int item) {
        m.findViewById(spinner).performClick();
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        AppTestSupport.idle();
    }

    @Test
    public void analysisTablesChartAndFilters() {
        MatchActivity m = start(AppTestSupport.startApp());
        startSet(m);
        for (int id : RALLIES) tap(m, id, 1);
        tap(m, R.id.analysisBtn, 1);
        assertEquals(10, m.fragmentLoaded);

        // Lions' setter stayed in zone 1 for the first five rallies: ace, attack point, serve
        // error, reception error, block point; zone 5 saw the attack error and the blocked attack
        assertEquals(6, ((ViewGroup) m.findViewById(R.id.tabellaStatisticheRotazioni)).getChildCount());
        assertEquals("S1 3 2 1 1 1 1 . . 1 ", row(m, R.id.tabellaStatisticheRotazioni, 0));
        BarChart chart = m.findViewById(R.id.chart);
        // zone 1: three points won, two lost; the ace counts once, not again as the opponent's reception error
        assertEquals(1f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        // zone 5: no point, two attack errors and the generic error
        assertEquals(-3f, chart.getData().getDataSetByIndex(0).getEntryForIndex(4).getY(), 0f);
        // set 1: three points (ace, attack, block), four errors (serve, reception, attack, blocked)
        assertEquals("1 3 4 1 1 1 1 1 1 1 ", row(m, R.id.tabellaStatisticheSet, 0));

        // opened again after one more attack point: each table is rebuilt, not added to
        int players = ((ViewGroup) m.findViewById(R.id.tabellaStatistichePlayers)).getChildCount();
        tap(m, R.id.backToScout, 1);
        tap(m, R.id.point2, 1);
        tap(m, R.id.analysisBtn, 1);
        assertEquals("1 4 4 1 1 1 2 1 1 1 ", row(m, R.id.tabellaStatisticheSet, 0));
        assertEquals(players, ((ViewGroup) m.findViewById(R.id.tabellaStatistichePlayers)).getChildCount());
        assertEquals(6, ((ViewGroup) m.findViewById(R.id.tabellaStatisticheRotazioni)).getChildCount());
        assertEquals("S5 1 2 . . . 1 1 1 . ", row(m, R.id.tabellaStatisticheRotazioni, 4));

        tap(m, R.id.analisiPerRotazione, 1);
        assertEquals("8 8 0", m.findViewById(R.id.giocatoriDiv).getVisibility() + " "
                + m.findViewById(R.id.setDiv).getVisibility() + " " + m.findViewById(R.id.rotazioniDiv).getVisibility());
        pick(m, R.id.rotazioniSpinner, 5);
        assertEquals("5", text(m, R.id.rotazioniTxt));
        assertEquals(1, ((ViewGroup) m.findViewById(R.id.tabellaStatisticheRotazioni)).getChildCount());
        assertEquals("S5 1 2 0 0 0 1 1 1 0 ", row(m, R.id.tabellaStatisticheRotazioni, 0));

        tap(m, R.id.analisiPerSet, 1);
        pick(m, R.id.setSpinner, 2);
        assertEquals("2 . . . . . . . . . ", row(m, R.id.tabellaStatisticheSet, 0).replaceAll(" +", " "));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(m);
        assertEquals("2 4 2", prefs.getInt("lastAnalysis", 0) + " " + prefs.getInt("lastRotation", 0) + " " + prefs.getInt("setToAnalyze", 0));

        tap(m, R.id.backToScout, 1);
        assertEquals(0, m.fragmentLoaded);
        assertEquals("0 5-6 0", score(m));
    }
}
