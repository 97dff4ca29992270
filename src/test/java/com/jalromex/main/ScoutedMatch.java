package com.jalromex.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalromex.AppTestSupport;

import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Test helper: scouts a match through the app as a user does (home, New match, MatchActivity) and
 * reads back what the screens and the database show. Tests of other areas use it for a stored match.
 */
public final class ScoutedMatch {
    /** The ten rally buttons in an order a user can tap them with Lions (home, scouted) serving first. */
    public static final int[] RALLIES = {R.id.point1, R.id.point2, R.id.errorBatt, R.id.errorRic, R.id.point3,
            R.id.point4, R.id.errorAv, R.id.errorAtt, R.id.errorMur, R.id.errorGen};

    private ScoutedMatch() {
    }

    /** Home screen: New match. */
    public static NewMatch newMatch(MainActivity main) {
        main.findViewById(R.id.buttonNew).performClick();
        return AppTestSupport.next(main, NewMatch.class);
    }

    /** New match with the generic home team "Lions" (scouted) against the typed "Tigers": the set-start screen. */
    public static MatchActivity start(MainActivity main) {
        return start(main, "Lions");
    }

    /** The same with the generic home team named team. */
    public static MatchActivity start(MainActivity main, String team) {
        NewMatch nm = newMatch(main);
        ((Spinner) nm.findViewById(R.id.spinnerHome)).setSelection(2);
        AppTestSupport.idle();
        nm.findViewById(R.id.goToMatch).performClick();
        AppTestSupport.idle();
        type(team);
        type("Tigers");
        return AppTestSupport.next(nm, MatchActivity.class);
    }

    /** Types into the latest input dialog and confirms it. */
    public static void type(String text) {
        ((EditText) Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(text);
        ok();
    }

    /** Presses OK on the latest alert and returns its message. */
    public static String ok() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String message = String.valueOf(Shadows.shadowOf(d).getMessage());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        return message;
    }

    /** Taps a button of the match screen n times; like a user, only while it is enabled. */
    public static void tap(MatchActivity m, int id, int n) {
        for (int i = 0; i < n; i++) {
            View b = m.findViewById(id);
            assertTrue(m.getResources().getResourceEntryName(id) + " disabled", b.isClickable());
            b.performClick();
            AppTestSupport.idle();
        }
    }

    /** Starts the set with the team that may serve (home when both may). */
    public static void startSet(MatchActivity m) {
        View home = m.findViewById(R.id.homeTeamServes);
        (home.isClickable() ? home : m.findViewById(R.id.awayTeamServes)).performClick();
        AppTestSupport.idle();
    }

    /** The end-of-set dialog when it is showing, else null. */
    public static android.app.Dialog endSetDialog() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.confirmSet) != null ? d : null;
    }

    /** Confirms the end of the set. */
    public static void confirmSet() {
        endSetDialog().findViewById(R.id.confirmSet).performClick();
        AppTestSupport.idle();
    }

    /** Picks an item of the scouting pop-up menu by its title. */
    public static void menu(MatchActivity m, int title) {
        m.findViewById(R.id.menuToggle).performClick();
        AppTestSupport.idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(m.getWindowManager())).getViews();
        ListView list = list(windows.get(windows.size() - 1));
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i).toString().equals(m.getString(title))) {
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                AppTestSupport.idle();
                return;
            }
        throw new AssertionError("no menu item " + m.getString(title));
    }

    private static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    /** The score bar: sets home, points home-away, sets away, e.g. "1 3-2 0". */
    public static String score(MatchActivity m) {
        return text(m, R.id.toolbarRisAggregateHome) + " " + text(m, R.id.toolbarRisHome) + "-"
                + text(m, R.id.toolbarRisAway) + " " + text(m, R.id.toolbarRisAggregateAway);
    }

    public static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(android.app.Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Rows of a query, columns joined by "," and rows by ";". */
    public static String rows(String sql) {
        return AppTestSupport.rows(sql, ";", ",");
    }

    /**
     * Scouts Lions-Tigers: setter of Lions in zone 4, Lions serving; set 1 with one rally of each
     * kind (RALLIES, 4-6) then attack points to 25-6; set 2, Tigers serving, to 1-3. Leaves the
     * match screen open on set 2.
     */
    public static MatchActivity scoutTwoSets(MainActivity main) {
        MatchActivity m = start(main);
        m.findViewById(R.id.setterPosHome).performClick();
        AppTestSupport.idle();
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        startSet(m);
        for (int id : RALLIES) tap(m, id, 1);
        tap(m, R.id.point2, 21);
        confirmSet();
        startSet(m);
        tap(m, R.id.point4, 3);
        tap(m, R.id.point2, 1);
        return m;
    }

    /** As scoutTwoSets, then Save and exit from the menu; the app goes on to the matches archive. */
    public static MatchActivity scoutAndSave(MainActivity main) {
        MatchActivity m = scoutTwoSets(main);
        menu(m, R.string.save_exit);
        ok();
        return m;
    }
}
