/*
 * Robolectric tests of the new-match screen: a stored home team against a typed opponent, the
 * generic default team, and invalid choices. Valid choices open MatchActivity with the team extras
 * and write a Matches row. Invalid choices produce a toast or an error view, with no activity
 * started and no row written.
 */
package com.jalromex.main;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalromex.AppTestSupport;
import com.jalromex.utils.EssentialTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.jalromex.main.ScoutedMatch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A new match from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class NewMatchTest {

    @Test
    public void storedTeamAgainstTypedOpponentOpensTheMatch() {
        MainActivity main = AppTestSupport.startApp();
        // insertTeam returns the team id, which must come back as the _idHomeTeam extra in string
        // form.
        int eagles = EssentialTools.insertTeam("Eagles", "EAG", "Anna", "Neri", null);
        NewMatch nm = newMatch(main);
        ((Spinner) nm.findViewById(R.id.spinnerHome)).setSelection(3);
        ((EditText) nm.findViewById(R.id.city)).setText("Rome");
        ((EditText) nm.findViewById(R.id.championship)).setText("Serie B");
        nm.findViewById(R.id.layoutDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month index starts at zero, so the month shown is one more than the one
        // passed here.
        picker.updateDate(2024, 2, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        String shownDate = text(nm, R.id.textDayy) + "/" + text(nm, R.id.textMonthh) + "/" + text(nm, R.id.textYearr);
        assertEquals("9/3/2024", shownDate);
        nm.findViewById(R.id.goToMatch).performClick();
        AppTestSupport.idle();
        type("Hawks");

        MatchActivity m = AppTestSupport.next(nm, MatchActivity.class);
        Intent i = m.getIntent();
        // A stored team is passed by id, and a typed opponent is passed by its name. toScout is
        // "*".
        assertEquals(String.valueOf(eagles) + " Hawks *", i.getStringExtra("_idHomeTeam") + " "
                + i.getStringExtra("_idAwayTeam") + " " + i.getStringExtra("toScout"));
        assertEquals("Eagles,Hawks,EAG,,Rome,Serie B,Anna,Neri", rows("select Name_Teams_Home, Name_Teams_Away,"
                + " Code_Teams_Home, Code_Teams_Away, City, Championship, CoachFirstName_Home, CoachLastName_Home from Matches"));
        // Time holds the chosen date in milliseconds, so formatting it reproduces the date that
        // was shown.
        long time = Long.parseLong(rows("select Time from Matches"));
        assertEquals(shownDate, new SimpleDateFormat("d/M/yyyy").format(new Date(time)));
        assertEquals("Eagles", text(m, R.id.toolbar_title));
        assertEquals(1, m.fragmentLoaded);
    }

    @Test
    public void genericTeamIsStoredWithGenericPlayers() {
        MatchActivity m = start(AppTestSupport.startApp());
        // The generic team Lions gets the code "Lio" and 10 players. The typed opponent keeps an
        // empty code.
        assertEquals("Lions,Lio,10", rows("select Name, Code, (select count(*) from Teams_Players where ID_Teams = Teams._id) from Teams"));
        assertEquals("Lions,Tigers,Lio,", rows("select Name_Teams_Home, Name_Teams_Away, Code_Teams_Home, Code_Teams_Away from Matches"));
        assertEquals(true, m.getIntent().getBooleanExtra("genericTeam", false));
    }

    @Test
    public void wrongChoicesStartNoMatch() {
        MainActivity main = AppTestSupport.startApp();
        EssentialTools.insertTeam("Eagles", "EAG", "", "", null);
        NewMatch nm = newMatch(main);
        Spinner home = nm.findViewById(R.id.spinnerHome), away = nm.findViewById(R.id.spinnerAway);

        // Each refusal is checked through the latest toast message: first no selection, then the
        // same team on both sides, then selection 2 for the away side.
        nm.findViewById(R.id.goToMatch).performClick();
        assertEquals(nm.getString(R.string.jPanelNewMatch_msg1), ShadowToast.getTextOfLatestToast());

        home.setSelection(3);
        away.setSelection(3);
        AppTestSupport.idle();
        nm.findViewById(R.id.goToMatch).performClick();
        assertEquals(nm.getString(R.string.teams_equal), ShadowToast.getTextOfLatestToast());

        away.setSelection(2);
        AppTestSupport.idle();
        nm.findViewById(R.id.goToMatch).performClick();
        assertEquals(nm.getString(R.string.sceltaErrata), ShadowToast.getTextOfLatestToast());

        away.setSelection(1);
        AppTestSupport.idle();
        nm.findViewById(R.id.goToMatch).performClick();
        AppTestSupport.idle();
        // A two-letter opponent name shows the name error, so no activity starts and no Matches
        // row is written.
        type("Ha");
        assertEquals(View.VISIBLE, nm.findViewById(R.id.opponentNameError).getVisibility());
        assertNull(Shadows.shadowOf(nm).getNextStartedActivity());
        assertEquals("0", rows("select count(*) from Matches"));
    }
}
