/*
 * Robolectric tests that drive MatchActivity through taps, menus and dialogs, then check the
 * outcome in the screen text and in the Matches, Matches_Codes, Matches_Sets, Matches_Players and
 * Teams_Players tables. Database contents are compared as strings in which a row's columns are
 * joined by commas and rows by semicolons. Each test starts a fresh app. Preferences a test relies
 * on are written before the match activity opens. After asynchronous steps the tests idle or wait
 * on fragmentLoaded before asserting.
 */
package com.jalromex.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.jalromex.AppTestSupport;
import com.jalromex.utils.EssentialTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.jalromex.main.ScoutedMatch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Scouting a match in MatchActivity, and the scoring rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class MatchActivityTest {

    /**
     * Writes one default shared preference: a Boolean goes in with putBoolean, and any other value
     * is cast to Integer, so only Boolean and Integer values are accepted.
     */
    private static void settings(String key, Object value) {
        android.content.SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else e.putInt(key, (Integer) value);
        // commit is synchronous, so the value is stored before the activity that the test starts
        // next reads it.
        e.commit();
    }

    /**
     * The caller's condition is pasted into the query as it stands, so "1" selects every code.
     * Rows come out in insertion order thanks to order by _id.
     */
    private static String codes(String where) {
        return rows("select Skill, Effect, HV, ScoreHome, ScoreAway from Matches_Codes where " + where + " order by _id");
    }

    @Test
    public void scoutRalliesOfEachKindEndASetAndSave() {
        MatchActivity m = scoutTwoSets(AppTestSupport.startApp());
        // The score reads home sets, home points-away points, away sets: set 1 was won 25-6 and
        // set 2 stands at 1-3.
        assertEquals("1 1-3 0", score(m));
        // Point rows ('p') are filtered out and the id bound keeps only the first rallies of set
        // 1, so each remaining row is one coded action with the score after it.
        assertEquals("SERVE,,*,0,0;S,#,*,1,0;R,=,a,1,0;A,#,*,2,0;S,=,*,2,1;R,=,*,2,2;B,#,*,3,2;&,#,a,3,3;"
                + "&,=,a,4,3;A,=,*,4,4;A,/,*,4,5;&,=,*,4,6", codes("SetNumber = 1 and Skill <> 'p' and _id < 23"));
        // the setter of Lions started in zone 4 and went round once per side-out won
        assertEquals("4,3,2,1", rows("select group_concat(distinct ZHome) from Matches_Codes where SetNumber = 1"));
        // The id bound skips the rows that opened set 1, leaving the end of set 1 at 25-6 and the
        // serve that opens set 2 at 0-0.
        assertEquals("ENDSET,,*,25,6;SERVE,,a,0,0", codes("Skill in ('ENDSET', 'SERVE') and SetNumber > 0 and _id > 2"));
        assertEquals("1,25,6,true;2,1,3,false", rows("select SetNumber, ScoreHome, ScoreAway, Ended from Matches_Sets"));

        // Saving through the menu needs one confirmation, then the archive screen opens. Set 2 is
        // still open, so the stored final score counts only set 1.
        menu(m, R.string.save_exit);
        ok();
        AppTestSupport.next(m, ArchivioMatch.class);
        assertEquals("1,0,false", rows("select FinalScoreHome, FinalScoreAway, Edit from Matches"));
    }

    @Test
    public void setEndsOnTwoPointLeadLastSetAtItsOwnPointsAndMatchEnds() {
        // A three-set match, so the third set is the deciding one.
        settings("numeroSet", 3);
        MatchActivity m = start(AppTestSupport.startApp());
        startSet(m);
        tap(m, R.id.point2, 24);
        tap(m, R.id.point4, 24);
        tap(m, R.id.point2, 1);
        tap(m, R.id.point4, 2);
        // 24-24 became 25-26. A one-point lead does not end the set, so no end-of-set dialog
        // appears.
        assertEquals("0 25-26 0", score(m));
        assertNull(endSetDialog());
        // 25-27 is a two-point lead past 25, so the end-of-set dialog now shows the set score.
        tap(m, R.id.point4, 1);
        Dialog d = endSetDialog();
        assertEquals("25-27", ((android.widget.TextView) d.findViewById(R.id.rishomeset)).getText() + "-"
                + ((android.widget.TextView) d.findViewById(R.id.risawayset)).getText());
        confirmSet();
        // The serve button of the side that serves first is made unclickable, so in set 2 the
        // first serve goes to the other team without a choice.
        assertFalse("Tigers serve first in set 2", m.findViewById(R.id.homeTeamServes).isClickable());
        startSet(m);
        tap(m, R.id.point2, 25);
        confirmSet();
        // Before the deciding set both serve buttons stay clickable, because the first server is
        // picked anew.
        assertTrue("the last set's first server is chosen", m.findViewById(R.id.homeTeamServes).isClickable()
                && m.findViewById(R.id.awayTeamServes).isClickable());
        startSet(m);
        tap(m, R.id.point2, 14);
        tap(m, R.id.point4, 13);
        // At 14-13 the deciding set is still open, since 15 points with a two-point lead are
        // needed there. The next home point ends it at 15-13.
        assertNull(endSetDialog());
        tap(m, R.id.point2, 1);
        confirmSet();

        // No set is left to play, so only the end-of-match choice is offered and the button to go
        // on scouting is hidden.
        assertEquals(View.VISIBLE, m.findViewById(R.id.endMatchLayer).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.continuaRilevazione).getVisibility());
        assertEquals("Lions 2-1 Tigers", text(m, R.id.toolbar_title));
        m.findViewById(R.id.fineIncontro).performClick();
        ok();
        AppTestSupport.next(m, ArchivioMatch.class);
        // EndTime > 0 comes back as 1 when the end time was written. Edit is false once the match
        // is closed.
        assertEquals("2,1,1,false", rows("select FinalScoreHome, FinalScoreAway, EndTime > 0, Edit from Matches"));
        assertEquals("1,25,27,true;2,25,0,true;3,15,13,true", rows("select SetNumber, ScoreHome, ScoreAway, Ended from Matches_Sets"));
    }

    @Test
    public void matchWonBeforeTheLastSetOffersToGoOn() {
        settings("numeroSet", 3);
        MatchActivity m = start(AppTestSupport.startApp());
        for (int set = 0; set < 2; set++) {
            startSet(m);
            tap(m, R.id.point2, 25);
            confirmSet();
        }
        // After 2-0 in a three-set match the end-of-match layer shows up even though a set
        // remains. Continuing hides it and lets set 3 be scouted.
        assertEquals(View.VISIBLE, m.findViewById(R.id.endMatchLayer).getVisibility());
        m.findViewById(R.id.continuaRilevazione).performClick();
        AppTestSupport.idle();
        assertEquals(View.GONE, m.findViewById(R.id.endMatchLayer).getVisibility());
        startSet(m);
        tap(m, R.id.point4, 1);
        assertEquals("3,0,1", rows("select SetNumber, ScoreHome, ScoreAway from Matches_Sets where SetNumber = 3"));
    }

    @Test
    public void undoRallySetStartAndEndOfSet() {
        MatchActivity m = start(AppTestSupport.startApp());
        startSet(m);
        // An undo straight after a set start asks with its own message; confirming removes the set
        // and its first code and returns to fragment 1.
        tap(m, R.id.undoBtn, 1);
        assertEquals(m.getString(R.string.jRilevazione_msg27bis), ok());
        assertEquals("0,0", rows("select (select count(*) from Matches_Codes), (select count(*) from Matches_Sets)"));
        assertEquals(1, m.fragmentLoaded);

        startSet(m);
        tap(m, R.id.point2, 2);
        tap(m, R.id.point4, 1);
        tap(m, R.id.undoBtn, 1);
        assertEquals("0 2-0 0", score(m));
        // Undoing the away point leaves the last code as the home point row at 2-0.
        assertEquals("p,,*,2,0", codes("_id = (select max(_id) from Matches_Codes)"));

        tap(m, R.id.point2, 23);
        // Cancelling from the end-of-set dialog takes back the 25th point, so the score returns to
        // 24-0 with the set still open.
        endSetDialog().findViewById(R.id.annullaPt).performClick();
        AppTestSupport.idle();
        assertEquals("0 24-0 0", score(m));
        tap(m, R.id.point2, 1);
        confirmSet();
        tap(m, R.id.undoBtn, 1);
        // Undoing after the set was confirmed asks a different message, removes the ENDSET row and
        // also takes back the winning point, so one more home point brings the dialog back.
        assertEquals(m.getString(R.string.jRilevazione_msg27), ok());
        assertEquals("0 24-0 0", score(m));
        assertEquals("0", rows("select count(*) from Matches_Codes where Skill = 'ENDSET'"));
        tap(m, R.id.point2, 1);
        assertTrue(endSetDialog() != null);
    }

    @Test
    public void startOfActionFromTheMenuAndServerSwap() throws Exception {
        MatchActivity m = start(AppTestSupport.startApp());
        // Switching start-of-action mode on before a set begins leaves the set-start fragment (1)
        // shown. After the set starts, fragment 8 appears with the serving team's name.
        menu(m, R.string.inizioAzione);
        assertEquals(1, m.fragmentLoaded);
        startSet(m);
        assertEquals(8, m.fragmentLoaded);
        assertEquals("Lions", text(m, R.id.inizioAzioneChiBatte));
        tap(m, R.id.whistle, 1);
        // The whistle writes a provisional serve with effect '+'.
        assertEquals("S,+,*,0,0", codes("_id = (select max(_id) from Matches_Codes)"));
        tap(m, R.id.point1, 1);
        // A home point after the whistle turns the provisional serve into S,# and adds the away
        // reception error before the point row.
        assertEquals("SERVE,,*,0,0;S,#,*,1,0;R,=,a,1,0;p,,*,1,0", codes("1"));
        // The start-of-action fragment returns asynchronously after each point, so the test waits
        // for it before the next whistle.
        AppTestSupport.waitFor(() -> m.fragmentLoaded == 8);
        tap(m, R.id.whistle, 1);
        tap(m, R.id.point4, 1);
        AppTestSupport.waitFor(() -> m.fragmentLoaded == 8);
        assertEquals("Tigers", text(m, R.id.inizioAzioneChiBatte));

        tap(m, R.id.whistle, 1);
        // With Tigers serving, point1 is unclickable until batteHome hands the serve to Lions. The
        // codes then show the swapped serve as S,# for Lions at 2-1.
        assertFalse(m.findViewById(R.id.point1).isClickable());
        tap(m, R.id.batteHome, 1);
        tap(m, R.id.point1, 1);
        assertEquals("&,#,a,1,1;p,,a,1,1;S,#,*,2,1;R,=,a,2,1;p,,*,2,1", codes("_id > 6"));

        AppTestSupport.waitFor(() -> m.fragmentLoaded == 8);
        menu(m, R.string.inizioAzione);
        // Choosing the menu entry again turns the mode off: fragment 0 comes back and the
        // preference is stored as false.
        assertEquals(0, m.fragmentLoaded);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(m).getBoolean("inizioAzione", true));
    }

    @Test
    public void scoutedTeamWithAOneLetterNameIsStoredAndServes() {
        // A one-letter team name is stored both as the team name and as its code, and it prefixes
        // the set-start prompt in brackets.
        MatchActivity m = start(AppTestSupport.startApp(), "X");
        assertEquals("X,Tigers,X", rows("select Name_Teams_Home, Name_Teams_Away, Code_Teams_Home from Matches"));
        startSet(m);
        assertEquals("(X) " + m.getString(R.string.jRilevazione_msg2), text(m, R.id.codeText));
        assertEquals("SERVE,,*,0,0", codes("1"));
    }

    /** New match of the stored team Eagles (no players yet) against the typed Hawks. */
    private static MatchActivity eaglesAgainstHawks() {
        MainActivity main = AppTestSupport.startApp();
        // The team is inserted with no players. Selection 3 of the home spinner picks it, and the
        // opponent is typed by name.
        EssentialTools.insertTeam("Eagles", "EAG", "", "", null);
        NewMatch nm = newMatch(main);
        ((Spinner) nm.findViewById(R.id.spinnerHome)).setSelection(3);
        AppTestSupport.idle();
        nm.findViewById(R.id.goToMatch).performClick();
        AppTestSupport.idle();
        type("Hawks");
        MatchActivity m = AppTestSupport.next(nm, MatchActivity.class);
        return m;
    }

    @Test
    public void rosterNewPlayerStartersAndIndividualShots() {
        settings("colpiIndividuali", true);
        MatchActivity m = eaglesAgainstHawks();
        // Individual shots are on and Eagles has no players, so the first prompt is fillTeam.
        // Fragment 5 then lists 10 players to choose from.
        assertEquals(m.getString(R.string.fillTeam), ok());
        assertEquals(5, m.fragmentLoaded);
        ok();
        ListView roster = m.findViewById(R.id.allPlayersList);
        assertEquals(10, roster.getAdapter().getCount());

        CheckBox all = m.findViewById(R.id.checkAllRoster);
        // Two clicks on the select-all box leave nothing checked, so checking one row gives a
        // count of 1. Confirming that is refused with the "< 2" toast and stores no match players.
        all.performClick();
        all.performClick();
        roster.getAdapter().getView(0, null, roster).findViewById(R.id.checkPlayer).performClick();
        assertEquals("1", text(m, R.id.listPlayerTextAll));
        m.findViewById(R.id.confermaAddFromList).performClick();
        assertEquals(m.getString(R.string.jOptionRegolamentoIndoor_obj4) + " < 2", ShadowToast.getTextOfLatestToast());
        assertEquals("0", rows("select count(*) from Matches_Players"));

        m.findViewById(R.id.fabAddPlayerNew).performClick();
        AppTestSupport.idle();
        ((EditText) m.findViewById(R.id.textViewLastname)).setText("Rossi");
        ((EditText) m.findViewById(R.id.textViewNamePl)).setText("Mario");
        ((EditText) m.findViewById(R.id.editShirtNumber)).setText("7");
        // With shirt number 7 the new-player form stays open (fragment 4). With 12 it is stored,
        // and the code is built from the first three letters of last name and first name,
        // "Ros-Mar".
        m.findViewById(R.id.confermaPlayer).performClick();
        assertEquals(4, m.fragmentLoaded);
        ((EditText) m.findViewById(R.id.editShirtNumber)).setText("12");
        m.findViewById(R.id.confermaPlayer).performClick();
        AppTestSupport.idle();
        assertEquals("Ros-Mar,12", rows("select Code, ShirtNumber from Teams_Players where Lastname = 'Rossi'"));
        m.findViewById(R.id.confermaAddFromList).performClick();
        AppTestSupport.idle();
        // The confirmed roster puts 11 players in the match, all under the stored team code.
        assertEquals("11,EAG", rows("select count(*), Team_Code from Matches_Players"));

        startSet(m);
        tap(m, R.id.point2, 1);
        assertEquals(2, m.fragmentLoaded);
        assertEquals(m.getString(R.string.attack_point), text(m, R.id.choosePlayerText));
        // Child 10 of the scroller's first child is the eleventh player tile; it is the one with
        // shirt number 12.
        View tile = ((ViewGroup) ((ScrollView) m.findViewById(R.id.scroller)).getChildAt(0)).getChildAt(10);
        // a short tile (50 px here) still draws its shirt number a third of its height tall
        final float[] numberSize = {0};
        // The canvas subclass draws nothing and only records the paint size used when the text
        // "12" is drawn.
        tile.draw(new Canvas(Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.equals("12")) numberSize[0] = paint.getTextSize();
            }
        });
        // Integer division: a 50 px tile expects a text size of exactly 16.
        assertEquals(tile.getHeight() / 3, numberSize[0], 0);
        tile.performClick();
        AppTestSupport.idle();
        tap(m, R.id.point4, 1);
        tap(m, R.id.errorRic, 1);
        tap(m, R.id.skipBtn, 1);
        // Players recorded without choosing one, here after skipBtn, are stored as "$$".
        assertEquals("A,12;&,$$;R,$$", rows("select Skill, PlyN from Matches_Codes where Skill in ('A', '&', 'R')"));

        menu(m, R.string.jOptionRegolamentoIndoor_obj2);
        assertEquals("11", text(m, R.id.listPlayerTextMatches));
        m.findViewById(R.id.checkAll).performClick();
        ListView players = m.findViewById(R.id.matchesPlayersList);
        View first = players.getAdapter().getView(0, null, players);
        first.findViewById(R.id.checkPlayer).performClick();
        m.findViewById(R.id.confermaTitolari).performClick();
        // The starters confirmation refuses the selection with the same "< 2" toast until a second
        // row is checked.
        assertEquals(m.getString(R.string.jOptionRegolamentoIndoor_obj4) + " < 2", ShadowToast.getTextOfLatestToast());
        players.getAdapter().getView(1, null, players).findViewById(R.id.checkPlayer).performClick();
        // the second player's number, typed in the first row: refused, the first player keeps his own
        ((EditText) first.findViewById(R.id.numPly)).setText("2");
        m.findViewById(R.id.confermaTitolari).performClick();
        AppTestSupport.idle();
        // The match players are stored with shirt numbers 1 and 2.
        assertEquals("PLY1;PLY2", rows("select Code from Matches_Players"));
        assertEquals("1;2", rows("select ShirtNumber from Matches_Players order by Code"));
        assertEquals(0, m.fragmentLoaded);
    }

    @Test
    public void editSituationWritesTheNewScore() {
        MatchActivity m = start(AppTestSupport.startApp());
        startSet(m);
        tap(m, R.id.point2, 3);
        tap(m, R.id.pencil, 1);
        Dialog d = ShadowDialog.getLatestDialog();
        // The edit dialog opens with the current 3-0 score and today's date split into day, month
        // and year fields.
        assertEquals("3-0", text(d, R.id.pointCasa) + "-" + text(d, R.id.pointOspite));
        assertEquals(new SimpleDateFormat("d/M/yyyy").format(new Date()),
                text(d, R.id.textDay) + "/" + text(d, R.id.textMonth) + "/" + text(d, R.id.textYear));
        d.findViewById(R.id.plusAway).performClick();
        d.findViewById(R.id.plusAway).performClick();
        d.findViewById(R.id.serveAwayBall).performClick();
        d.findViewById(R.id.homeSetter3).performClick();
        d.findViewById(R.id.changeInfo).performClick();
        ((EditText) d.findViewById(R.id.city)).setText("Milan");
        d.findViewById(R.id.confirmInfo).performClick();
        d.findViewById(R.id.confirmEdit).performClick();
        AppTestSupport.idle();

        // Two away points, the serve given to Tigers and home setter zone 3 are applied together:
        // the score becomes 3-2 and the toolbar shows P3.
        assertEquals("0 3-2 0", score(m));
        assertEquals("P3", text(m, R.id.toolbar_setter));
        // The edit is stored as a Tigers point row pair at 3-2. Because Tigers now serve, the
        // reception error button is clickable.
        assertEquals("&,#,a,3,2;p,,a,3,2", codes("_id > (select max(_id) - 2 from Matches_Codes)"));
        assertTrue(m.findViewById(R.id.errorRic).isClickable());
        menu(m, R.string.save_exit);
        ok();
        // The city typed in the info section is saved with the match together with the edited set
        // score.
        assertEquals("Milan,3,2", rows("select City, ScoreHome, ScoreAway from Matches, Matches_Sets"));
    }

    @Test
    public void resumedMatchKeepsItsPlayersAndGoesOnToTheNextSet() {
        settings("colpiIndividuali", true);
        settings("numeroSet", 3);
        MatchActivity m = start(AppTestSupport.startApp());
        ok();
        m.findViewById(R.id.confermaAddFromList).performClick();
        AppTestSupport.idle();
        startSet(m);
        tap(m, R.id.point4, 25);
        // Tigers win set 1 25-0. Set 2 is scored with errorAv 25 times and ends 1-1 in sets, so a
        // third set remains.
        confirmSet();
        startSet(m);
        tap(m, R.id.errorAv, 25);
        confirmSet();
        m.onBackPressed();
        ok();
        assertEquals("1,10", rows("select ID_Matches, count(*) from Matches_Players group by ID_Matches"));

        MatchActivity resumed = Robolectric.buildActivity(MatchActivity.class,
                new Intent(m, MatchActivity.class).putExtra("idMatch", "1")).setup().get();
        AppTestSupport.idle();
        assertEquals("1,10;2,10", rows("select ID_Matches, count(*) from Matches_Players group by ID_Matches"));
        assertEquals(1, resumed.fragmentLoaded);
        assertEquals(View.GONE, resumed.findViewById(R.id.endMatchLayer).getVisibility());
        // At one set each with a set left, the end layer stays hidden and the set-start fragment
        // (1) opens at 1 0-0 1.
        assertEquals("1 0-0 1", score(resumed));
    }

    @Test
    public void resumedMatchFillsAnEmptyTeamWithGenericPlayers() {
        MatchActivity m = eaglesAgainstHawks();
        startSet(m);
        tap(m, R.id.point2, 1);
        menu(m, R.string.save_exit);
        ok();

        // Individual shots are switched on only before resuming. The resumed match then shows two
        // messages, and the empty Eagles team gets 10 players stored in Teams_Players.
        settings("colpiIndividuali", true);
        MatchActivity resumed = Robolectric.buildActivity(MatchActivity.class,
                new Intent(m, MatchActivity.class).putExtra("idMatch", "1")).setup().get();
        AppTestSupport.idle();
        ok();
        ok();
        assertEquals(10, ((ListView) resumed.findViewById(R.id.allPlayersList)).getAdapter().getCount());
        assertEquals("10", rows("select count(*) from Teams_Players, Teams where ID_Teams = Teams._id and Teams.Code = 'EAG'"));
    }
}
