/*
 * Registers a new account from an email address. The confirm button checks the email format, the
 * terms checkbox and network access in that order. Only when all three pass does it start t_ws,
 * which attaches a WS_Rest_Listener to a WS_Rest_DP and calls CallRegistration. The registration
 * and error callbacks both end in analyzeresult, which either shows an error under the email field
 * or shows a dialog that leads to LoginActivity. Back and up navigation also open LoginActivity
 * and finish this screen.
 */
package com.jalromex.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalromex.remoteServices.WS_Rest_DP;
import com.jalromex.remoteServices.WS_Rest_Listener;
import com.jalromex.utils.EssentialTools;

import org.json.JSONObject;

/*
 * This Activity manages the Registration of a new account
 *
 */

public class RegisterUserActivity extends AppCompatActivity {

    private EditText email;
    /**
     * Shows the error message for a bad email format, for no network, and for a failed
     * registration.
     */
    private TextInputLayout inputLayout;
    private CheckBox terms;
    private TextView termsLabel;

    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;

    ProgressBar loader;

    private WS_Rest_DP webServices;

    private int licensecheck_phase = 0;
    /**
     * Becomes "it" only when the stored "lingua" preference is exactly "it", and stays "en" for
     * any other value or when the preference is missing.
     */
    private String lingua = "en";

    /**
     * Filled by the onWSCall_OnToken callback with the token that the web service returns.
     */
    private String at;

    /**
     * The CustomTabsIntent is built once and declared final so that the privacy button's anonymous
     * listener can use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // statement needed for Chrome Custom Tabs
        final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.register_user);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();

        // The default "en" means that a missing preference counts as English.
        if (prefs.getString("lingua", "en").equals("it"))
            lingua = "it";

        // set toolbar title
        getSupportActionBar().setTitle(getString(R.string.account));

        // set toolbar and eenable "up" navigation
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        webServices = new WS_Rest_DP();

        email = (EditText) findViewById(R.id.emailNewAccount);
        inputLayout = (TextInputLayout) findViewById(R.id.input_layout_sign);
        terms = (CheckBox) findViewById(R.id.privacyCheck);
        termsLabel = (TextView) findViewById(R.id.termsLabel);

        // if terms checkbox is checked - CheckBox label text changed to green
        terms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Green marks the terms as accepted and grey marks them as not accepted; the
                // confirm handler sets a third colour when the user submits without accepting.
                if (isChecked) {
                    termsLabel.setTextColor(getResources().getColor(R.color.greenGoogle));
                } else {
                    termsLabel.setTextColor(getResources().getColor(R.color.greyDP));
                }
            }
        });

        loader = (ProgressBar) findViewById(R.id.loader);

        Button privacBtn = (Button) findViewById(R.id.privacyBtn);
        privacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the privacy policy in a Chrome Custom Tab instead of inside this activity.
                customTabsIntent.launchUrl(RegisterUserActivity.this, Uri.parse("https://www.iubenda.com/privacy-policy/PRIVACY_POLICY_ID/legal"));
            }
        });

        Button conferma = (Button) findViewById(R.id.confermaRegistrazione);
        conferma.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String utente = email.getText().toString();

                // An invalid email sets the error and returns early, so the terms and network
                // checks run only after the format passes.
                if (!checkEmail(utente)) {
                    inputLayout.setError(getString(R.string.errMail));
                    return;
                } else
                    inputLayout.setErrorEnabled(false);

                // At most one of the three outcomes runs per tap: a terms warning, a network
                // error, or the registration call.
                if (!terms.isChecked()) {
                    termsLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                    Toast.makeText(RegisterUserActivity.this, getString(R.string.informativa), Toast.LENGTH_SHORT).show();

                } else if (!EssentialTools.isNetworkAvailable(RegisterUserActivity.this)) {
                    // if NO INTERNET CONNECTION error message is displayed
                    inputLayout.setError(getString(R.string.jLicenzaMenu_obj6));

                } else {
                    // The loader stays visible until analyzeresult hides it on both the success
                    // and the error path.
                    loader.setVisibility(View.VISIBLE);
                    new t_ws(utente).execute();
                }
            }
        });
    }

    /**
     * Turns the server's reply into an error text in loccode and shows an error when that text is
     * non-empty or when override is true. For example, {"LoginStatus":490} has no ErrorCode, so
     * result is 490, loccode becomes "" and the success dialog appears.
     * {"LoginStatus":1,"ErrorCode":"441"} gives "Mail … already used" and the error path.
     */
    private void analyzeresult(String User, String risult, boolean override) {

        String mess = "";
        JSONObject resvalori = null;

        try {
            resvalori = new JSONObject(risult);
        } catch (Exception e) {
            resvalori = null;
        }
        Log.d("WS", "RESP :" + risult);

        // A reply that is not JSON leaves mess as "", so only override decides between error and
        // success.
        if (resvalori != null) {
            // Login side

            String loccode = "";
            try {
                int result = 0;
                int status = 0;

                // -----------------------------------------------------------------------------------
                // Nella risposta ricevo un LoginStatus e un codice di errore che mi consente di
                // individuare il caso di errore occorso
                // Il campo LoginStatus mi dice il tipo di risposta ricevuta mentre il Campo ErrorCode
                // si puo sostituire con un campo error.
                //
                // Valori del codice che si ricevono:
                //
                //  441 --> La mail per la quale si chiede di registrare un utente è gia usata
                //  491 --> Registrazione fallita
                //  490 --> Si riceve quando e andato tutto OK
                //
                if (resvalori.has("LoginStatus")) {
                    // loccode takes the raw string first. If getInt then throws on a non-numeric
                    // value, the outer catch keeps that string and the reply counts as an error.
                    loccode = resvalori.getString("LoginStatus");
                    status = resvalori.getInt("LoginStatus");
                }
                //
                // Ottengo di seguito l'eventuale codice numerico di errore; se manca uso il LoginStatus
                //
                if (resvalori.has("ErrorCode"))
                    try {
                        String tmp = resvalori.getString("ErrorCode");
                        // An ErrorCode that cannot be parsed leaves result at 0, which matches no
                        // case, so loccode keeps the LoginStatus text. For example, LoginStatus
                        // "490" with ErrorCode "x" keeps "490" and takes the error path.
                        result = Integer.parseInt(tmp);
                    } catch (Exception e) {

                    }
                else
                    result = status;

                switch (result) {
                    case 491:
                        loccode = "Registration Failed";
                        break;
                    case 490:
                        loccode = "";
                        break;
                    case 441:
                        loccode = "Mail " + User + " already used";
                        break;
                }

                // An "error" field, when present, replaces any message chosen by the switch.
                if (resvalori.has("error"))
                    loccode = resvalori.getString("error");

            } catch (Exception ef) {

            }
            mess = loccode;
        }

        // The bitwise OR evaluates both operands. Either condition alone sends the flow to the
        // error branch.
        if ((!mess.equals("")) | override) {
            //  chiamata ha dato errore
            Log.d("WS", "NO Registration :" + mess);
            // The field always shows the same emailUsed string, whatever text is in mess.
            inputLayout.setError(getString(R.string.emailUsed));
            loader.setVisibility(View.GONE);

        } else {
            // la chiamata e finita con successo
            loader.setVisibility(View.GONE);
            Log.d("WS", "OK Registration :" + mess);

            // Confirming the dialog opens LoginActivity and finishes this activity.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.register)
                    .setMessage(getString(R.string.checkEmailRegister))
                    .setIcon(R.drawable.email)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // rimando l'utente alla pagina di login

                            Intent intent = new Intent(RegisterUserActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();

                        }
                    })
                    .show();
        }
    }

    private boolean checkEmail(String email) {
        // matches() needs the whole input to fit EMAIL_PATTERN, not just part of it.
        return EssentialTools.EMAIL_PATTERN.matcher(email).matches();
    }


    /*
     * This method sets back the parent activity as entry point for the "up" navigation
     *
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        switch (itemId) {

            case android.R.id.home:
                // onBackPressed already finishes the activity, and super is still called
                // afterwards.
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {

        // Opens a new LoginActivity and passes the "caller" extra, instead of returning to
        // whatever screen was below this one on the stack.
        Intent loginActIntent = new Intent(RegisterUserActivity.this, LoginActivity.class);
        loginActIntent.putExtra("caller", "SplashActivity");
        startActivity(loginActIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }


    /*
     * This class is responsible for making WS calls via AsyncTask
     *
     */
    private class t_ws extends AsyncTask<String, Void, String> {

        /**
         * The email address that is sent to CallRegistration and later passed to analyzeresult for
         * the error text.
         */
        private String User = "";

        public t_ws(String user) {
            this.User = user;
        }

        @Override
        protected String doInBackground(String... arg0) {

            // This only posts a Runnable to the UI thread and then returns null at once. The call
            // is started from the UI thread, and its result comes through the listener callbacks,
            // not through onPostExecute.
            RegisterUserActivity.this.runOnUiThread(new Runnable() {

                public void run() {

                    WS_Rest_DP dp_ws = new WS_Rest_DP();
                    dp_ws.setOnWSCall_OnListener(new WS_Rest_Listener() {

                        public void onWSCall_OnToken(String tok, String error) {
                            at = tok;
                            EssentialTools.logga("Token received");

                        }

                        public void onWSCall_OnCheck(String tipo, String error, String response) {
                        }

                        public void onWSCall_OnLogin(String utente, String response) {
                            EssentialTools.logga("Login Status: " + utente);
                        }

                        // A normal reply is passed on with override false, so the reply's content
                        // decides between success and error.
                        public void onWSCall_OnRegistration(String response) {
                            analyzeresult(User, response, false);
                        }

                        public void onWSCall_OnCreateFreeLicense(String user, String id, String date) {

                        }

                        public void onWSCall_OnActivate(String user, String id, String error) {

                        }

                        public void onWSCall_OnRememberPassword(String error) {

                        }

                        public void onWSCall_OnError(String risposta, String error) {

                            Log.d("WS", "error on call Register :" + risposta);
                            // Passes the error string as the reply with override true, so the
                            // error message shows even when that string parses to nothing.
                            analyzeresult(User, error, true);
                        }

                    });
                    // The listener is attached before this call so that the callbacks can reach
                    // it.
                    dp_ws.CallRegistration(User);

                }
            });


            return null;
        }

        /**
         * The result is always the null returned by doInBackground.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

    }

}
