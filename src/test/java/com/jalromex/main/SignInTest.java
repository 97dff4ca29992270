/*
 * Checks the app's sign-in flows under Robolectric against a local HTTP stub. Before each test,
 * StatsServiceStub starts with one known account, and the "statsservice.url" system property
 * points the app at it; after each test it is stopped. Tests click through MainActivity,
 * LoginActivity and RegisterUserActivity and read visibility, texts, input-layout errors, toasts
 * and dialogs. The guest start counter kept in VariabiliDiProgetto.License decides whether Ignore
 * is offered and whether the home screen lets a guest in. Service calls finish asynchronously, so
 * each check on their outcome waits with AppTestSupport.waitFor; the licence outcome is read from
 * the "WS" log tag.
 */
package com.jalromex.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.jalromex.AppTestSupport;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.stubs.StatsServiceStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Guest gate, log in and out, password recovery, registration, against the web-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void startService() throws Exception {
        // The stub listens on the port start returns for port 0, and the property is set before
        // any activity is built, so the app's requests reach it. The account argument is a user
        // and a password joined by ":".
        System.setProperty("statsservice.url", "http://127.0.0.1:" + StatsServiceStub.start(0, "coach@example.com:secret"));
    }

    @After
    public void stopService() {
        // serviceErrorAnswers stops the stub mid-test, so this second stop must be harmless.
        StatsServiceStub.stop();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static CharSequence error(android.app.Activity a, int id) {
        // getError is null while no error is set; tests use null for "no error" and wait for
        // non-null when an answer is due.
        return ((TextInputLayout) a.findViewById(id)).getError();
    }

    private static LoginActivity loginFromHome() {
        MainActivity main = AppTestSupport.startApp();
        // The home screen must not finish, which shows the start counter still lets a guest stay
        // before the login button is pressed.
        assertFalse(main.isFinishing());
        main.findViewById(R.id.newAccountBtn).performClick();
        return AppTestSupport.next(main, LoginActivity.class);
    }

    private static void logIn(LoginActivity login, String user, String pwd) {
        ((TextView) login.findViewById(R.id.userName)).setText(user);
        ((TextView) login.findViewById(R.id.password)).setText(pwd);
        // The click starts the service request; callers wait on a view or on isFinishing for the
        // answer.
        login.findViewById(R.id.loginBtn).performClick();
    }

    private static boolean logged(String msg) {
        // True when any "WS" log message starts with msg, so a log line that only contains msg
        // further in does not match.
        return ShadowLog.getLogsForTag("WS").stream().anyMatch(l -> l.msg.startsWith(msg));
    }

    @Test
    public void guestGateIgnoreRaisesTheCounter() {
        MainActivity main = AppTestSupport.startApp();
        assertEquals(View.VISIBLE, main.findViewById(R.id.newAccountBtn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.logoutLink).getVisibility());
        assertNull(Shadows.shadowOf(main).peekNextStartedActivity());

        main.findViewById(R.id.newAccountBtn).performClick();
        LoginActivity login = AppTestSupport.next(main, LoginActivity.class);
        // Remaining skips are 5 minus the counter: this first start sets it to 1, so 4 remain;
        // counterThresholds sets 4 and reads 1.
        assertEquals("You can skip the login 4 more times.", text(login, R.id.infoIgnoreLabel));
        login.findViewById(R.id.ignoreLogin).performClick();
        // Ignore adds one to the counter kept for this process's single start: 1 becomes 2.
        assertEquals("2", VariabiliDiProgetto.License.getStartCounter());
        MainActivity home = AppTestSupport.next(login, MainActivity.class);
        // Ignore goes back to a new home screen marked as coming from the login, where the login
        // button is still shown.
        assertEquals("fromLogin", home.getIntent().getStringExtra("caller"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.newAccountBtn).getVisibility());
    }

    @Test
    public void counterThresholds() {
        // The counter is set before the app starts, so the login screen computes its label from 4.
        VariabiliDiProgetto.License.setStartCounter("4");
        LoginActivity login = loginFromHome();
        assertEquals(View.VISIBLE, login.findViewById(R.id.ignoreLogin).getVisibility());
        assertEquals("You can skip the login 1 more times.", text(login, R.id.infoIgnoreLabel));

        // 5: the home screen still lets the guest in, the login screen no longer offers Ignore
        VariabiliDiProgetto.License.setStartCounter("5");
        login = loginFromHome();
        // At 5, Ignore is hidden while loginFromHome's check shows the home screen still stays
        // open.
        assertEquals(View.GONE, login.findViewById(R.id.ignoreLogin).getVisibility());
    }

    @Test
    public void aGuestsSixthStartOpensTheLogin() {
        // each start of the app's process counts itself; this test's process has started once
        for (int start = 2; start <= 6; start++) {
            assertFalse(AppTestSupport.startApp().isFinishing());
            // Calling the application's onCreate counts one more start, so after the loop, with
            // start 6, the counter reads 6.
            RuntimeEnvironment.getApplication().onCreate();
        }
        assertEquals("6", VariabiliDiProgetto.License.getStartCounter());
        MainActivity main = AppTestSupport.startApp();
        // At 6 the home screen finishes at once and hands over to a login without Ignore.
        assertTrue(main.isFinishing());
        LoginActivity login = AppTestSupport.next(main, LoginActivity.class);
        assertEquals(View.GONE, login.findViewById(R.id.ignoreLogin).getVisibility());
    }

    @Test
    public void logInWithTheServiceThenLogOut() {
        LoginActivity login = loginFromHome();
        logIn(login, "coach@example.com", "wrong");
        // A refused password shows the error text and keeps the login screen open for another try.
        AppTestSupport.waitFor(() -> login.findViewById(R.id.wrongCredentialsTxt).getVisibility() == View.VISIBLE);
        assertEquals("Wrong e-mail or password", text(login, R.id.wrongCredentialsTxt));
        assertFalse(login.isFinishing());

        logIn(login, "coach@example.com", "secret");
        // An accepted login finishes the login screen and opens the home screen with the user
        // shown in the drawer.
        AppTestSupport.waitFor(login::isFinishing);
        MainActivity home = AppTestSupport.next(login, MainActivity.class);
        assertEquals("coach@example.com", text(home, R.id.userLoggedDrawer));
        assertEquals(View.VISIBLE, home.findViewById(R.id.logoutLink).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.newAccountBtn).getVisibility());
        // Token, then FreeLicense: the stand-in refuses the licence, so no licence is written
        AppTestSupport.waitFor(() -> logged("FREE LICENSE ERROR"));
        // The token from the service is stored with its "bearer " prefix; the licence code stays
        // empty after the refusal.
        assertTrue(VariabiliDiProgetto.License.gettoken().startsWith("bearer "));
        assertEquals("", VariabiliDiProgetto.License.getLicense_code());

        // Setting 3 first shows that logout resets the counter to 0, not merely keeps it.
        VariabiliDiProgetto.License.setStartCounter("3");
        home.findViewById(R.id.logoutLink).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        // Confirming logout removes the stored "userLogged" preference and leads back to the login
        // screen.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).contains("userLogged"));
        assertEquals("0", VariabiliDiProgetto.License.getStartCounter());
        AppTestSupport.next(home, LoginActivity.class);
    }

    @Test
    public void recoverPassword() {
        LoginActivity login = loginFromHome();
        login.findViewById(R.id.recoverPwd).performClick();
        // Recovery mode hides the login box; confirming with an empty address fails its check
        // before any request is sent.
        assertEquals(View.GONE, login.findViewById(R.id.loginBox).getVisibility());
        login.findViewById(R.id.confirmRecovery).performClick();
        assertEquals("Invalid e-mail address", error(login, R.id.input_layout_recovery));

        ((TextView) login.findViewById(R.id.recoverMail)).setText("coach@example.com");
        login.findViewById(R.id.confirmRecovery).performClick();
        AppTestSupport.waitFor(() -> login.findViewById(R.id.recuperoOkTxt).getVisibility() == View.VISIBLE);
        // A successful request both shows the confirmation text and clears the earlier address
        // error.
        assertNull(error(login, R.id.input_layout_recovery));
    }

    @Test
    public void registerFromTheLoginScreenThenLogIn() {
        LoginActivity start = loginFromHome();
        start.findViewById(R.id.newAccount).performClick();
        RegisterUserActivity reg = AppTestSupport.next(start, RegisterUserActivity.class);
        ((TextView) reg.findViewById(R.id.emailNewAccount)).setText("new@example.com");
        reg.findViewById(R.id.confermaRegistrazione).performClick();
        // Without the privacy box ticked, registration stops with a toast and the loader never
        // shows.
        assertEquals("Please accept the privacy policy to go on.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, reg.findViewById(R.id.loader).getVisibility());

        reg.findViewById(R.id.privacyCheck).performClick();
        reg.findViewById(R.id.confermaRegistrazione).performClick();
        // After the service accepts the registration, a dialog reports it; its OK leads to a new
        // login screen.
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Registration done: check your e-mail for the password, then log in.",
                Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        LoginActivity login = AppTestSupport.next(reg, LoginActivity.class);
        // the stand-in keeps the password that the registration sent, as the mail would give it
        logIn(login, "new@example.com", "registrazione");
        // Logging in with the new account must succeed, and the home drawer then shows its
        // address.
        AppTestSupport.waitFor(login::isFinishing);
        assertEquals("new@example.com", text(AppTestSupport.next(login, MainActivity.class), R.id.userLoggedDrawer));
    }

    @Test
    public void serviceErrorAnswers() {
        // 441: the e-mail is already registered
        RegisterUserActivity reg = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
        ((TextView) reg.findViewById(R.id.emailNewAccount)).setText("coach@example.com");
        reg.findViewById(R.id.privacyCheck).performClick();
        reg.findViewById(R.id.confermaRegistrazione).performClick();
        AppTestSupport.waitFor(() -> error(reg, R.id.input_layout_sign) != null);
        // The refusal appears as an error on the sign-up field alone; no dialog opens.
        assertEquals("This e-mail address is already registered", error(reg, R.id.input_layout_sign));
        assertNull(ShadowAlertDialog.getLatestDialog());

        // 450: recovery of an unknown e-mail
        LoginActivity login = loginFromHome();
        login.findViewById(R.id.recoverPwd).performClick();
        ((TextView) login.findViewById(R.id.recoverMail)).setText("nobody@example.com");
        login.findViewById(R.id.confirmRecovery).performClick();
        AppTestSupport.waitFor(() -> error(login, R.id.input_layout_recovery) != null);
        assertEquals("E-mail address not found", error(login, R.id.input_layout_recovery));
        // After an unknown-address error, the recovery confirmation stays hidden.
        assertEquals(View.GONE, login.findViewById(R.id.recuperoOkTxt).getVisibility());

        // no answer at all: the login fails and any stored login is dropped
        AppTestSupport.storeLogin("old@example.com", "x");
        StatsServiceStub.stop();
        // Returns from the recovery box to the login box before trying to log in.
        login.findViewById(R.id.backToLogin).performClick();
        logIn(login, "coach@example.com", "secret");
        AppTestSupport.waitFor(() -> login.findViewById(R.id.wrongCredentialsTxt).getVisibility() == View.VISIBLE);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(login).contains("userLogged"));
        // With no answer the wrong-credentials text shows and the login screen stays open.
        assertFalse(login.isFinishing());
    }
}
