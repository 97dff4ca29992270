/*
 * Drives the team screens end to end under Robolectric. Each test seeds teams and players through
 * EssentialTools, reaches ArchivioTeam from MainActivity's list button, and clicks through
 * DettaglioTeam, NewTeam and ManagePlayer, checking both what the lists show and the rows left in
 * Teams and Teams_Players. AppTestSupport.next takes the activity started from the one it is
 * given, so each call must follow the click that started it. The dialog helpers act on the latest
 * alert Robolectric recorded, so a long press or picker step must come before clickOnItem or yes.
 * The .sq tests write files to emulated external storage and import them back through the file
 * picker or an open-with intent.
 */
package com.jalromex.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalromex.AppTestSupport;
import com.jalromex.utils.EssentialTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Teams and players: archive, NewTeam, DettaglioTeam, ManagePlayer, .sq export and import. */
@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

    /** An .sq file as other programs write it: text before the marker, a libero (L), a captain (C), a bad shirt on a 13-column line, a short line. */
    private static final String SQ = "junk\r\nDV-Team-2\r\nTIG\tTigers Forlì\tVerdi Luca\t\t1\t\r\n"
            + "4\tNER-ALB\tNeri\t\t\tL\t\tNER-ALB\tAlba\t2\t\t\t\t\r\n"
            + "9\tGIA-ELE\tGialli\t\t\tC\t\tGIA-ELE\tElena\t3\t\t\t\t\r\n"
            + "x\tROS-IDA\tRossi\t\t\t\t\tROS-IDA\tIda\t4\t\t\t\r\n"
            + "5\tSHORT\tLine\r\n";

    /**
     * The app started before each test; every path to the team screens begins at this activity.
     */
    private MainActivity main;
    /**
     * Captured when JUnit builds the instance, and JUnit builds one per test, so this holds the
     * zone from before the current test changed it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void start() {
        main = AppTestSupport.startApp();
    }

    @After
    public void restoreZone() {
        // Runs after every test, failed ones too, so the zone set in the export test does not leak
        // into later tests in the same JVM.
        TimeZone.setDefault(zone);
    }

    private ArchivioTeam archive() {
        // The main screen's list button starts the archive; next returns that started activity.
        main.findViewById(R.id.buttonListaSquadre).performClick();
        return AppTestSupport.next(main, ArchivioTeam.class);
    }

    private DettaglioTeam detail(int team) {
        ArchivioTeam a = archive();
        ListView list = a.findViewById(R.id.allTeams);
        // ArchivioTeam._id holds team ids as strings in list order, so the index of the id is the
        // row to click; an id that is not listed gives -1.
        list.performItemClick(null, Arrays.asList(a._id.toArray()).indexOf(String.valueOf(team)), 0);
        return AppTestSupport.next(a, DettaglioTeam.class);
    }

    private static int team(String code, String name) {
        // insertTeam takes the name before the code, and the coach fields are left empty; the
        // returned id is used by the helpers and queries.
        return EssentialTools.insertTeam(name, code, "", "", null);
    }

    private static void player(int team, String shirt, String last, int role) {
        // Every seeded player gets first name "Eva", and the last name is passed twice, which is
        // why the exported lines show it in the code column as well.
        EssentialTools.insertPlayer(String.valueOf(team), "Eva", last, shirt, last, role);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The rows of a query, columns joined by a space, rows by "|". */
    private static String rows(String sql) {
        // For example, rows (LIO, Lions) and (TIG, Tigers) give "LIO Lions|TIG Tigers", and an
        // empty result gives "".
        return AppTestSupport.rows(sql, "|", " ");
    }

    /** The texts a list shows, in the given views of each row. */
    private static String shown(ListView list, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (i > 0) b.append('|');
            for (int j = 0; j < ids.length; j++)
                b.append(j > 0 ? " " : "").append(((TextView) list.getAdapter().getView(i, null, list).findViewById(ids[j])).getText());
        }
        return b.toString();
    }

    private static AlertDialog alert() {
        // This is the dialog from the most recent long press, delete button or picker step.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void longPress(ListView list, int pos, int item) {
        // Calls the listener directly, with the position also passed as the id, and then picks an
        // entry of the menu dialog it opened; in these tests item 0 edits and the last item
        // deletes after a yes.
        list.getOnItemLongClickListener().onItemLongClick(list, null, pos, pos);
        Shadows.shadowOf(alert()).clickOnItem(item);
    }

    private static void yes() {
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper work that the button posted, so deletes and activity restarts have
        // finished before the asserts.
        AppTestSupport.idle();
    }

    // Runs the import posted by a FileDialog choice or an open-with until its dialog shows.
    private static Dialog dialogAfter(Dialog before) {
        // Passing null waits for any dialog at all; passing the picker's alert waits for a
        // different dialog, matched by identity, to become the latest.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void archiveListsTeamsOpensDetailAndLongPressEditsOrDeletes() {
        int lions = team("LIO", "Lions");
        int tigers = team("TIG", "Tigers");
        player(lions, "7", "Bianchi", 5);
        player(lions, "3", "Rossi", 1);
        ArchivioTeam a = archive();
        ListView list = a.findViewById(R.id.allTeams);
        // Teams appear in insert order, each with its player count: Lions has 2 and Tigers has 0.
        assertEquals("LIO Lions 2|TIG Tigers 0", shown(list, R.id.itemCodeTeam, R.id.itemNameTeam, R.id.itemPl));
        assertEquals("2 teams", a.getSupportActionBar().getSubtitle());

        // Row 1 is Tigers, the second team inserted.
        list.performItemClick(null, 1, 1);
        DettaglioTeam d = AppTestSupport.next(a, DettaglioTeam.class);
        assertEquals("Tigers", d.getSupportActionBar().getTitle());

        d.onBackPressed();
        a = AppTestSupport.next(d, ArchivioTeam.class);
        longPress(a.findViewById(R.id.allTeams), 0, 0);
        // Menu item 0 starts the edit screen, and the team id travels as the "_id" string extra.
        assertEquals(String.valueOf(lions), Shadows.shadowOf(a).getNextStartedActivity().getStringExtra("_id"));

        // Item 2 on the Tigers row asks for confirmation, and yes removes the team along with any
        // player rows that carry its id.
        longPress(a.findViewById(R.id.allTeams), 1, 2);
        yes();
        assertEquals("LIO", rows("select Code from Teams"));
        // After the delete the archive starts itself again, so the list is read from the new
        // activity.
        a = AppTestSupport.next(a, ArchivioTeam.class);
        assertEquals("LIO", shown(a.findViewById(R.id.allTeams), R.id.itemCodeTeam));
        assertEquals("", rows("select * from Teams_Players where ID_Teams = " + tigers));
    }

    @Test
    public void newTeamInsertsThenEditsTheTeam() {
        ArchivioTeam a = archive();
        a.findViewById(R.id.fab).performClick();
        NewTeam n = AppTestSupport.next(a, NewTeam.class);
        type(n, R.id.codeTeam, "LIO");
        type(n, R.id.nameTeam, "Lions");
        type(n, R.id.coachFirstName, "Mario");
        type(n, R.id.coachLastName, "Rossi");
        n.findViewById(R.id.saveTeam).performClick();
        // Saving a new team opens its detail, titled with the name and subtitled "last first" from
        // the coach fields.
        DettaglioTeam d = AppTestSupport.next(n, DettaglioTeam.class);
        assertEquals("Lions", d.getSupportActionBar().getTitle());
        assertEquals("Rossi Mario", d.getSupportActionBar().getSubtitle());

        d.findViewById(R.id.fabEditTeam).performClick();
        n = AppTestSupport.next(d, NewTeam.class);
        assertEquals("Mario", ((EditText) n.findViewById(R.id.coachFirstName)).getText().toString());
        type(n, R.id.nameTeam, "Lions Volley");
        type(n, R.id.coachLastName, "Verdi");
        n.findViewById(R.id.saveTeam).performClick();
        AppTestSupport.next(n, DettaglioTeam.class);
        // The assistant's first name was never typed, so it is stored as an empty string and
        // leaves a trailing space in the row text.
        assertEquals("LIO Lions Volley Mario Verdi ", rows("select Code, Name, CoachFirstName, CoachLastName, AssistantFirstName from Teams"));
    }

    @Test
    public void newTeamRefusesAnEmptyNameAndAnotherTeamsCode() {
        team("TIG", "Tigers");
        team("LIO", "Lions");
        ArchivioTeam a = archive();
        a.findViewById(R.id.fab).performClick();
        NewTeam n = AppTestSupport.next(a, NewTeam.class);
        type(n, R.id.codeTeam, "NEW");
        n.findViewById(R.id.saveTeam).performClick();
        // The empty name is caught before the code is checked.
        assertEquals("Team name ?", ((EditText) n.findViewById(R.id.nameTeam)).getError().toString());
        type(n, R.id.nameTeam, "New");
        type(n, R.id.codeTeam, "TIG");
        n.findViewById(R.id.saveTeam).performClick();
        // TIG already belongs to another team, so no activity starts and the input stays on
        // screen.
        assertNotNull(((EditText) n.findViewById(R.id.codeTeam)).getError());
        assertNull(Shadows.shadowOf(n).getNextStartedActivity());

        n.onBackPressed();
        a = AppTestSupport.next(n, ArchivioTeam.class);
        // Row 0 is Tigers; saving it with its own code TIG is accepted and leaves both teams
        // unchanged and in order.
        longPress(a.findViewById(R.id.allTeams), 0, 0);
        n = AppTestSupport.next(a, NewTeam.class);
        type(n, R.id.codeTeam, "TIG");
        n.findViewById(R.id.saveTeam).performClick();
        assertEquals("TIG Tigers|LIO Lions", rows("select Code, Name from Teams order by _id"));
    }

    @Test
    public void detailShowsRosterRolesFillsEmptyTeamAndDeletes() {
        int lions = team("LIO", "Lions");
        DettaglioTeam d = detail(lions);
        // An empty team shows the empty message and hides the share button.
        assertEquals(android.view.View.VISIBLE, d.findViewById(R.id.msgEmpty).getVisibility());
        assertEquals(android.view.View.GONE, d.findViewById(R.id.fabShare).getVisibility());
        // Confirming the fill adds ten generic players and restarts the detail, so the roster is
        // read from the new activity.
        d.findViewById(R.id.fabFillPlayers).performClick();
        yes();
        d = AppTestSupport.next(d, DettaglioTeam.class);
        ListView list = d.findViewById(R.id.allPlayers);
        String[] roster = shown(list, R.id.numPlayerItem, R.id.playeNameItem, R.id.ruoloPlayerItem).split("\\|");
        assertEquals(10, roster.length);
        // Role names come from each player's role: shirt 1 is a setter, 3 a libero and 10 an
        // outside hitter.
        assertEquals("1 Player Generic Setter", roster[0]);
        assertEquals("3 Player Generic Libero", roster[2]);
        assertEquals("10 Player Generic Outside hitter", roster[9]);
        assertEquals(android.view.View.GONE, d.findViewById(R.id.fabFillPlayers).getVisibility());

        // Deleting from the detail removes the team and its players, then returns to the archive.
        d.findViewById(R.id.deleteTeam).performClick();
        yes();
        AppTestSupport.next(d, ArchivioTeam.class);
        assertEquals("", rows("select * from Teams") + rows("select * from Teams_Players"));
    }

    @Test
    public void managePlayerAddsEditsAndDetailDeletes() {
        int lions = team("LIO", "Lions");
        DettaglioTeam d = detail(lions);
        d.findViewById(R.id.fabNewPlayer).performClick();
        ManagePlayer m = AppTestSupport.next(d, ManagePlayer.class);
        type(m, R.id.firstNamePlayer, "Anna");
        type(m, R.id.lastNamePlayer, "Bianchi");
        type(m, R.id.shirtNumberPlayer, "7");
        ((Spinner) m.findViewById(R.id.rolePlayer)).setSelection(5);
        m.findViewById(R.id.savePlayer).performClick();
        d = AppTestSupport.next(m, DettaglioTeam.class);
        ListView list = d.findViewById(R.id.allPlayers);
        assertEquals("7 Bianchi Anna Setter", shown(list, R.id.numPlayerItem, R.id.playeNameItem, R.id.ruoloPlayerItem));

        list.performItemClick(null, 0, 0);
        m = AppTestSupport.next(d, ManagePlayer.class);
        // Clicking the row reopens ManagePlayer with the stored role reselected in the spinner.
        assertEquals(5, ((Spinner) m.findViewById(R.id.rolePlayer)).getSelectedItemPosition());
        type(m, R.id.shirtNumberPlayer, "8");
        ((Spinner) m.findViewById(R.id.rolePlayer)).setSelection(1);
        m.findViewById(R.id.savePlayer).performClick();
        d = AppTestSupport.next(m, DettaglioTeam.class);
        // The code is built from the start of each name: Bianchi and Anna give Bia-Ann. Spinner
        // position 1 is stored as ID_Roles 1.
        assertEquals("Bia-Ann Anna Bianchi 8 1 " + lions, rows("select Code, Firstname, Lastname, ShirtNumber, ID_Roles, ID_Teams from Teams_Players"));

        // Item 0 of the player menu edits, and item 1 deletes after a yes.
        longPress(d.findViewById(R.id.allPlayers), 0, 0);
        m = AppTestSupport.next(d, ManagePlayer.class);
        assertEquals("8", ((EditText) m.findViewById(R.id.shirtNumberPlayer)).getText().toString());
        m.onBackPressed();
        d = AppTestSupport.next(m, DettaglioTeam.class);
        longPress(d.findViewById(R.id.allPlayers), 0, 1);
        yes();
        assertEquals("", rows("select * from Teams_Players"));
    }

    @Test
    public void managePlayerRefusesEmptyFieldsAndATakenShirt() {
        int lions = team("LIO", "Lions");
        player(lions, "7", "Bianchi", 5);
        DettaglioTeam d = detail(lions);
        d.findViewById(R.id.fabNewPlayer).performClick();
        ManagePlayer m = AppTestSupport.next(d, ManagePlayer.class);
        type(m, R.id.firstNamePlayer, "Anna");
        // The checks run in this order: last name, then an empty shirt, then a shirt already taken
        // in the team.
        m.findViewById(R.id.savePlayer).performClick();
        assertNotNull(((EditText) m.findViewById(R.id.lastNamePlayer)).getError());
        type(m, R.id.lastNamePlayer, "Neri");
        m.findViewById(R.id.savePlayer).performClick();
        assertEquals("Enter the shirt number", ((EditText) m.findViewById(R.id.shirtNumberPlayer)).getError().toString());
        type(m, R.id.shirtNumberPlayer, "7");
        // Shirt 7 belongs to the seeded player, so this save is refused and only one row remains.
        m.findViewById(R.id.savePlayer).performClick();
        assertNotNull(((EditText) m.findViewById(R.id.shirtNumberPlayer)).getError());
        assertNull(Shadows.shadowOf(m).getNextStartedActivity());
        assertEquals("1", rows("select count(*) from Teams_Players"));
    }

    @Test
    public void exportedTeamImportsBackThroughTheFilePicker() throws Exception {
        // east of UTC, where an empty birth date once came back as 1 January 1970
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Rome"));
        int lions = EssentialTools.insertTeam("Lions Città", "LIO", "Mario", "Rossi", null);
        player(lions, "7", "Bianchi", 5);
        player(lions, "3", "Rossi", 1);
        long born = new GregorianCalendar(1990, Calendar.MAY, 12).getTimeInMillis();
        // IsCaptain is stored as the text 'true'. The export writes C for the captain and L for
        // the role-1 player.
        AppTestSupport.db().execSQL("update Teams_Players set IsCaptain = 'true', BirthDate = ? where ShirtNumber = 7", new Object[]{born});
        DettaglioTeam d = detail(lions);
        d.findViewById(R.id.fabShare).performClick();
        Intent share = Shadows.shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The export file is named after the team code followed by "_.sq".
        File sq = new File(Environment.getExternalStorageDirectory(), "dataproject/essentialscout/export/teams/LIO_.sq");
        assertEquals("DV-Team-2\r\nLIO\tLions Città\tMario Rossi\t \t1\t\r\n"
                + "3\tRossi\tRossi\t\t\tL\t\tRossi\tEva\t1\tRossi\t\t\t\r\n"
                + "7\tBianchi\tBianchi\t12/05/1990\t\tC\t\tBianchi\tEva\t5\tBianchi\t\t\t33005.0\r\n",
                new String(Files.readAllBytes(sq.toPath()), StandardCharsets.ISO_8859_1));

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "teams");
        dir.mkdirs();
        Files.copy(sq.toPath(), new File(dir, "LIO_.sq").toPath());
        // A file without the .sq extension sits beside the export; the picker's second listing
        // shows it is left out.
        Files.write(new File(dir, "notes.txt").toPath(), new byte[0]);
        // The player with shirt 3 is deleted, so it can only come back through the import.
        EssentialTools.deletePlayer(rows("select _id from Teams_Players where ShirtNumber = 3"));
        d.onBackPressed();
        ArchivioTeam a = AppTestSupport.next(d, ArchivioTeam.class);
        a.findViewById(R.id.fabUpload).performClick();
        assertEquals("[.., teams]", Arrays.toString(Shadows.shadowOf(alert()).getItems()));
        // Item 0 of each listing is "..", so item 1 enters the teams folder and then picks the
        // file.
        Shadows.shadowOf(alert()).clickOnItem(1);
        assertEquals("[.., LIO_.sq]", Arrays.toString(Shadows.shadowOf(alert()).getItems()));
        Shadows.shadowOf(alert()).clickOnItem(1);
        Dialog box = dialogAfter(alert());
        // LIO is already stored, so the import asks before replacing it.
        assertEquals("A team with code LIO is already stored. Replace it?", ((TextView) box.findViewById(R.id.messaggio)).getText());
        box.findViewById(R.id.yes).performClick();
        a = AppTestSupport.next(a, ArchivioTeam.class);
        assertEquals("LIO Lions Città 2", shown(a.findViewById(R.id.allTeams), R.id.itemCodeTeam, R.id.itemNameTeam, R.id.itemPl));
        // Both players return, the captain flag is set again and the birth date comes back as the
        // same millis.
        assertEquals("Mario Rossi|Rossi Eva 3 1 false 0|Bianchi Eva 7 5 true " + born, rows("select CoachFirstName, CoachLastName from Teams")
                + "|" + rows("select Lastname, Firstname, ShirtNumber, ID_Roles, IsCaptain, BirthDate from Teams_Players order by ShirtNumber"));
    }

    @Test
    public void openWithImportsAnSqFileForALoggedInUser() throws Exception {
        AppTestSupport.storeLogin("user@example.com", "pw");
        File f = new File(Environment.getExternalStorageDirectory(), "TIG_.sq");
        // The URI comes from the app's FileProvider authority, as a viewer app would hand it over.
        Uri uri = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.jalromex.essentialscout", f);
        Files.write(f.toPath(), SQ.getBytes(StandardCharsets.ISO_8859_1));
        // What a viewer app hands over; Robolectric's FileProvider can't open descriptors on this JVM.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(SQ.getBytes(StandardCharsets.ISO_8859_1)));
        // Starting MainActivity with a VIEW intent for the file runs the import and shows its
        // result dialog.
        MainActivity m = AppTestSupport.startApp(new Intent(Intent.ACTION_VIEW, uri));
        dialogAfter(null);
        assertEquals("Import completed.", Shadows.shadowOf(alert()).getMessage());
        // The libero takes role 1, the captain keeps his role, a bad shirt number becomes 0, the short line is skipped.
        assertEquals("TIG Tigers Forlì Luca Verdi|Neri Alba 4 1 false|Gialli Elena 9 3 true|Rossi Ida 0 4 false",
                rows("select Code, Name, CoachLastName, CoachFirstName from Teams")
                + "|" + rows("select Lastname, Firstname, ShirtNumber, ID_Roles, IsCaptain from Teams_Players order by _id"));
        // Confirming the result dialog leads on to the team archive.
        yes();
        AppTestSupport.next(m, ArchivioTeam.class);
    }

    @Test
    public void sqImportOfAStoredCodeKeepsTheTeamWhenTheUserSaysNo() throws Exception {
        int tigers = team("TIG", "Old Tigers");
        player(tigers, "1", "Bianchi", 5);
        File dl = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dl.mkdirs();
        // The file goes in the root of Downloads, so in the picker it follows "..".
        Files.write(new File(dl, "TIG_.sq").toPath(), SQ.getBytes(StandardCharsets.ISO_8859_1));
        ArchivioTeam a = archive();
        a.findViewById(R.id.fabUpload).performClick();
        Shadows.shadowOf(alert()).clickOnItem(1);
        // Answering no to the replace question starts nothing and keeps the stored team, its name
        // and its players as they were.
        dialogAfter(alert()).findViewById(R.id.no).performClick();
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
        assertEquals("Old Tigers|Bianchi 1", rows("select Name from Teams") + "|" + rows("select Lastname, ShirtNumber from Teams_Players"));
    }
}
