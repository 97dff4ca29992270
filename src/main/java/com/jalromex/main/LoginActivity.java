/*
 * Runs the login screen, which authenticates against a remote REST service and then hands off to
 * MainActivity. Each request goes through the inner task t_ws, which registers one listener on a
 * WS_Rest_DP client and issues the call chosen by the shared licensecheck_phase field. The
 * listener sends results to analyzeresult, nextStep or createLicense, and these set the next phase
 * and start another task. A successful login (phase 2) stores the credentials and starts the token
 * request (phase 1); a token reply leads to either a free-license request (phase 3) or phase 5.
 * The same layout also toggles to a password-recovery box (phase 6), and a skip button allows a
 * limited number of entries without login.
 */
package com.jalromex.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.remoteServices.WS_Rest_DP;
import com.jalromex.remoteServices.WS_Rest_Listener;
import com.jalromex.utils.CSUtils;
import com.jalromex.utils.EssentialTools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    ProgressBar loader;
    private TextView userName, password;
    private LinearLayout  loginBox;
    TextView wrongCredentialsTxt;
    private TextInputLayout inputLayoutUsr, inputLayoutPwd;
    /**
     * Count of times the user skipped login, read from and written back to
     * VariabiliDiProgetto.License's start counter; it is compared against a limit of 5.
     */
    int avviiFatti = 0;
    /**
     * Selects which remote call t_ws makes and how callbacks and analyzeresult interpret replies:
     * 1 token, 2 login, 3 free license, 5 license check, 6 password recovery. It is read when a
     * callback fires, not when the task was created, so changing it before a reply arrives changes
     * how that reply is handled.
     */
    private int licensecheck_phase = -1;
    /**
     * Token from the last token reply; phase 3 passes it to the free-license call.
     */
    private String token = "";


    private LinearLayout recoverBox;
    private TextInputLayout input_layout_recovery;
    TextView recuperoOkTxt, titleInfoApp;
    TextView recoverPwd;
    private EditText recoverMail;
    private Button backToLogin, confirmRecovery;
    private TextView userLoggedDrawer, privacyLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_app);

        // The editor is kept for the activity's lifetime and reused by analyzeresult to save or
        // remove the stored login credentials.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();


        getSupportActionBar().setTitle(getString(R.string.app_name) + " - " + getString(R.string.login));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        loader = (ProgressBar) findViewById(R.id.loader);
        inputLayoutUsr = (TextInputLayout) findViewById(R.id.input_layout_email);
        inputLayoutPwd = (TextInputLayout) findViewById(R.id.input_layout_password);
        userName = (TextView) findViewById(R.id.userName);
        password =  (TextView) findViewById(R.id.password);
        wrongCredentialsTxt = (TextView) findViewById(R.id.wrongCredentialsTxt);
        loginBox = (LinearLayout) findViewById(R.id.loginBox);

        recoverBox = (LinearLayout) findViewById(R.id.recoverBox);
        recoverPwd = (TextView) findViewById(R.id.recoverPwd);
        titleInfoApp = (TextView) findViewById(R.id.titleInfoApp);
        backToLogin = (Button) findViewById(R.id.backToLogin);
        recoverMail = (EditText) findViewById(R.id.recoverMail);
        confirmRecovery = (Button) findViewById(R.id.confirmRecovery);
        recuperoOkTxt = (TextView) findViewById(R.id.recuperoOkTxt);




        // Any parse failure, including a null or non-numeric counter, is treated as zero skips,
        // which shows the maximum of 5 remaining skips.
        try {
            avviiFatti = Integer.parseInt(VariabiliDiProgetto.License.getStartCounter());
        } catch (Exception ex) {
            avviiFatti = 0;
        }

        confirmRecovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recuperoOkTxt.setVisibility(View.GONE);
                // The recovery layout is looked up here, on click, and then kept in the field;
                // analyzeresult's phase 6 branch uses it, which works because only this click
                // starts phase 6.
                input_layout_recovery = (TextInputLayout) findViewById(R.id.input_layout_recovery);
                String testMail = recoverMail.getText().toString();

                Pattern pattern = EssentialTools.EMAIL_PATTERN;
                Matcher matcher = pattern.matcher(testMail);

                // Checks connectivity before validating the address, so with no network the user
                // sees the network error even for a malformed mail.
                if(!EssentialTools.isNetworkAvailable(LoginActivity.this)) {
                    input_layout_recovery.setError(getString(R.string.jLicenzaMenu_obj6));
                    return;
                }

                // find() accepts the text if the pattern matches anywhere in it, so a longer
                // string containing an address passes. Only the exact strings "" and " " count as
                // blank here.
                if(!matcher.find() || testMail.equals(" ") || testMail.equals("")) {
                    input_layout_recovery.setError(getString(R.string.errMail));
                    return;
                }

                input_layout_recovery.setErrorEnabled(false);
                // The phase must be set before the task starts because the task reads it to pick
                // CallRescuePassword; the password argument is unused in this phase.
                licensecheck_phase = 6;
                new t_ws(testMail, "").execute();
            }
        });

        backToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning to login clears the recovery field and success message so the box is
                // fresh if reopened.
                recuperoOkTxt.setVisibility(View.GONE);
                recoverMail.setText("");
                loginBox.setVisibility(View.VISIBLE);
                recoverBox.setVisibility(View.GONE);
            }
        });

        recoverPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginBox.setVisibility(View.GONE);
                recoverBox.setVisibility(View.VISIBLE);
            }
        });



        TextView infoIgnore = (TextView) findViewById(R.id.infoIgnoreLabel);
        // Remaining skips shown to the user, e.g. avviiFatti 3 gives 5 - 3 = 2; at 5 or more the
        // button and label are hidden below.
        int avvisi = 5 - avviiFatti;
        infoIgnore.setText(String.format(getString(R.string.infoIgnore), avvisi));

        Button btnLogin  = (Button) findViewById(R.id.loginBtn);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!EssentialTools.isNetworkAvailable(LoginActivity.this)) {
                    wrongCredentialsTxt.setText(getString(R.string.jLicenzaMenu_obj6));
                    wrongCredentialsTxt.setVisibility(View.VISIBLE);
                    return;
                }

                String userPar = userName.getText().toString();
                String pwdPar = password.getText().toString();

                // Only the exact strings "" and " " are rejected, so two spaces would be sent as a
                // username.
                if (userPar.equals("") || userPar.equals(" ")) {
                    inputLayoutUsr.setError(getString(R.string.errMail));
                    return;
                }
                else inputLayoutUsr.setErrorEnabled(false);

                if (pwdPar.equals("") || pwdPar.equals(" ")) {
                    inputLayoutPwd.setError(getString(R.string.error_incorrect_password));
                    return;
                }
                else inputLayoutPwd.setErrorEnabled(false);

                // The loader stays visible until analyzeresult's phase 2 branch hides it on
                // success or failure.
                loader.setVisibility(View.VISIBLE);
                licensecheck_phase = 2;
                new t_ws(userPar, pwdPar).execute();
            }
        });


        Button btnIgnore = (Button) findViewById(R.id.ignoreLogin);
        if(avviiFatti < 5) {
            btnIgnore.setVisibility(View.VISIBLE);
            infoIgnore.setVisibility(View.VISIBLE);
        }
        else {
            btnIgnore.setVisibility(View.GONE);
            infoIgnore.setVisibility(View.GONE);
        }



        btnIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each skip increments and persists the counter before leaving, so the next launch
                // shows one fewer remaining skip.
                avviiFatti+=1;
                VariabiliDiProgetto.License.setStartCounter(String.valueOf(avviiFatti));

                goToApp();

            }
        });

        Button btnNewAccount  = (Button) findViewById(R.id.newAccount);
        btnNewAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)  {
                startActivity(new Intent(LoginActivity.this, RegisterUserActivity.class));
            }
        });

    }

    /**
     * Carries one request's user and password into the listener callbacks; a new instance is
     * created for each step of the chain because an AsyncTask can execute only once.
     */
    private class t_ws extends AsyncTask<String, Void, String> {

        private String User = "", Password = "";

        public t_ws(String Usr, String Pwd) {
            User = Usr;
            Password = Pwd;
        }

        protected String doInBackground(String... urls) {

            // All work is posted to the UI thread, so the client is created, the call is made and
            // the callbacks run there, which lets the callbacks touch views directly. The
            // background thread only posts the runnable and returns null at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    WS_Rest_DP wsClient = new WS_Rest_DP();
                    wsClient.setOnWSCall_OnListener(new WS_Rest_Listener() {
                        @Override
                        public void onWSCall_OnToken(String returnedToken, String parOut) {
                            // Storing the token both in the field and in the license store is
                            // needed because phase 3 reads the field while other code may read the
                            // store.
                            token = returnedToken;
                            VariabiliDiProgetto.License.settoken(token);
                            // Continues the chain with the same credentials; nextStep decides
                            // between the license check and the free-license request.
                            nextStep(User, Password);
                        }

                        @Override
                        public void onWSCall_OnLogin(String id, String responseJson) {
                            analyzeresult(User, Password, responseJson, false);
                        }

                        @Override
                        public void onWSCall_OnError(String id, String errorDescription) {
                            // Logs by the phase current at callback time, then always lets
                            // analyzeresult decide the user-visible outcome with fromError set.
                            switch(licensecheck_phase) {
                                case 1: Log.d("WS", "Token Error " + id); break;
                                case 2: Log.d("WS", "error on call login " + id); break;
                                case 3: Log.d("WS", "Create License Free Error " + id); break;
                                case 6: Log.d("WS", "error on rescue pwd " + id); break;
                                case 5: Log.d("WS", "CHECK , License Not Valid " + id); break;
                            }

                            analyzeresult(User, Password, errorDescription, true);
                        }

                        @Override
                        public void onWSCall_OnRegistration(String status) {
                        }

                        @Override
                        public void onWSCall_OnActivate(String id, String responseJson, String activationPassword) {
                        }

                        @Override
                        public void onWSCall_OnCheck(String id, String message, String responseJson) {

                            // The app is started whether or not processLicense accepts the reply;
                            // only the checked flag depends on it.
                            if (CSUtils.processLicense(responseJson))
                                VariabiliDiProgetto.License.setChecked(true);
                            Log.d("WS", "CHECK OK, AVVIO");
                            goToApp();
                        }

                        @Override
                        public void onWSCall_OnCreateFreeLicense(String id, String message, String freeLicense) {
                            // The free license is stored before navigating so MainActivity finds
                            // the license fields already set.
                            createLicense(freeLicense);
                            goToApp();
                        }

                        @Override
                        public void onWSCall_OnRememberPassword(String responseJson) {
                            // Recovery replies pass empty credentials, because the phase 6 branch
                            // of analyzeresult uses only the parsed error code.
                            analyzeresult("", "", responseJson, false);
                        }
                    });

                    // Phases without a case here, such as 5, make no remote call from this task.
                    switch(licensecheck_phase) {
                        case 1: wsClient.CallToken(User, Password); break;
                        case 2: wsClient.CallLogin(User, Password); break;
                        case 3: wsClient.CallFreeLicense(User, Password, VariabiliDiProgetto.getDEVICE_ID(), token); break;
                        case 6: wsClient.CallRescuePassword(User); break;
                    }

                }
            });

            return null;
        }

        protected void onPostExecute(String result) {
        }
    }

    private void nextStep(String User, String Password) {
        // cancheck returns false when credentials are saved, and a successful phase 2 login saves
        // them before starting phase 1, so that path reaches phase 3.
        if(cancheck())
            licensecheck_phase = 5;
        else licensecheck_phase = 3;
        new t_ws(User, Password).execute();
    }

    /**
     * Copies the license fields from the JSON into VariabiliDiProgetto.License. Missing keys keep
     * their defaults ("" or "0" for livello), and if the text is not valid JSON every field is
     * still written with those defaults, replacing what was stored.
     */
    private void createLicense(String licenseJson) {
        JSONObject ONLicenza;
        String licensestatus = "";
        String super_valid = "";
        String expiration_date = "";
        String user_name = "";
        String license_heading = "";
        String license_code = "";
        String last_data = "";
        String livello = "0";
        try {
            ONLicenza = new JSONObject(licenseJson);

            if(ONLicenza.has("LicenseStatus"))
                licensestatus = ONLicenza.getString("LicenseStatus");
            if(ONLicenza.has("Valid"))
                super_valid = ONLicenza.getString("Valid");
            if(ONLicenza.has("ExpirationDate"))
                expiration_date = ONLicenza.getString("ExpirationDate");
            if(ONLicenza.has("ProprietarioLicenza"))
                user_name = ONLicenza.getString("ProprietarioLicenza");
            if(ONLicenza.has("Intestazione_Programma"))
                license_heading = ONLicenza.getString("Intestazione_Programma");
            if(ONLicenza.has("CodiceLicenza"))
                license_code = ONLicenza.getString("CodiceLicenza");
            if(ONLicenza.has("ServerDate"))
                last_data = ONLicenza.getString("ServerDate");
            if(ONLicenza.has("ID_LivelloLicenza"))
                livello = ONLicenza.getString("ID_LivelloLicenza");

        } catch (Exception ex) {

        }

        VariabiliDiProgetto.License.setValidity(super_valid);
        VariabiliDiProgetto.License.setExpiration_date(expiration_date);
        VariabiliDiProgetto.License.setLicensestatus(licensestatus);
        VariabiliDiProgetto.License.setUser_name(user_name);
        VariabiliDiProgetto.License.setLicense_heading(license_heading);
        VariabiliDiProgetto.License.setLicense_code(license_code);
        VariabiliDiProgetto.License.setLast_data(last_data);
        VariabiliDiProgetto.License.setLivello(livello);
    }

    private void analyzeresult(final String User, final String Password, String responsejson, boolean fromError) {



        // A reply that is not JSON leaves o null, so no message or code is extracted and only
        // fromError and the phase decide the outcome.
        JSONObject o = null;
        try {
            o = new JSONObject(responsejson);
        } catch (Exception ex) {;
        }
        String errMsg = "";
        int errCode = 0;
        // Later keys override earlier ones: Message, then LoginStatus (both text and code), then
        // ErrorCode, then the code mapping, then "error". For example {"ErrorCode":"430"} gives
        // errCode 430 and errMsg "WrongCredentials", while an added "error" key would replace that
        // message.
        try {
            if(o!=null) {
                if (o.has("Message"))
                    errMsg = o.getString("Message");

                if (o.has("LoginStatus")) {
                    errMsg = o.getString("LoginStatus");
                    errCode = o.getInt("LoginStatus");
                }
                if (o.has("ErrorCode")) {
                    try {
                        // ErrorCode is read as a string and parsed; a non-numeric value resets the
                        // code to 0 even if LoginStatus had set one.
                        errCode = Integer.parseInt(o.getString("ErrorCode"));
                    } catch(Exception ex) {
                        errCode = 0;
                    }
                }
                // Codes 400 and 440 blank the message, which is what lets phase 2 count a reply as
                // a success; any other LoginStatus value leaves its own text in errMsg. So
                // {"LoginStatus":400} succeeds and {"LoginStatus":0} fails.
                switch (errCode) {
                    case 400:
                        errMsg = "";
                        break;
                    case 2000: errMsg = "Generic Error";    break;
                    case 430: errMsg = "WrongCredentials"; break;
                    case 440:
                        errMsg ="";
                        break;
                    case 441: errMsg = "Mail " + User +" already used" ; break;
                    case 450: errMsg = getString(R.string.rescuepsw_err2); break;
                }
                if(o.has("error")) {
                    errMsg = o.getString("error");
                }

            }
        } catch (Exception ex) {;}


        switch (licensecheck_phase) {
            case 1:
                if (fromError) {
                    Log.d("WS", "INVALID TOKEN !");
                } else Log.d("WS", "TOKEN OK");
                break;
            case 2:
                // Any non-empty message or a transport error counts as a failed login, and stored
                // credentials are removed so a later cancheck does not see them.
                if ((!errMsg.equals("")) | fromError) {
                    Log.d("WS", "no Login :" + errMsg);
                    prefsEditor.remove("userLogged");
                    prefsEditor.remove("pwdLogged");
                    prefsEditor.commit();
                    wrongCredentialsTxt.setText(getString(R.string.wrong_credentials));
                    wrongCredentialsTxt.setVisibility(View.VISIBLE);
                    loader.setVisibility(View.GONE);
                } else {
                    Log.d("WS", "ok Login :" + errMsg);

                    //memorizzo utenza login
                    prefsEditor.putString("userLogged", User);
                    prefsEditor.putString("pwdLogged", Password);
                    prefsEditor.commit();

                    wrongCredentialsTxt.setVisibility(View.GONE);
                    // The token task is started and the activity then finishes in goToApp; because
                    // callbacks run on the UI thread, the token and license steps complete after
                    // this screen has closed, and their own goToApp calls start MainActivity
                    // again.
                    licensecheck_phase = 1;
                    new t_ws(User, Password).execute();
                    loader.setVisibility(View.GONE);
                    goToApp();

                }
                break;
            case 3:
                if (fromError) {
                    Log.d("WS", "FREE LICENSE ERROR");

                } else {
                    Log.d("WS", "FREE LICENSE IS OK");
                }
                break;
            case 6:
                // Recovery fails on a transport error or any non-zero code, e.g. 450 also maps to
                // rescuepsw_err2; a reply with no code counts as success.
                if(fromError || (errCode != 0)) {
                    Log.d("WS", "email non presente");
                    input_layout_recovery.setError(getString(R.string.rescuepsw_err2));
                }
                else {
                    Log.d("WS", "recupero ok email inviata");
                    recuperoOkTxt.setVisibility(View.VISIBLE);
                }

            break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_essential, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hiding Items from the Menu
        menu.findItem(R.id.acionEdit).setVisible(false);
        menu.findItem(R.id.acionDelete).setVisible(false);
        menu.findItem(R.id.actionHome).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action-bar up arrow is routed through onBackPressed so it asks for confirmation
        // instead of leaving directly.
        if(id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true only when no credentials are saved and the stored license code is non-null, not
     * the text "null" and not empty; e.g. code "ABC" with no saved user gives true, selecting
     * phase 5.
     */
    private boolean cancheck() {
        String license_code =  VariabiliDiProgetto.License.getLicense_code();
        if(prefs.contains("userLogged") && prefs.contains("pwdLogged")) {
            return false;
        }

        if(license_code == null)
            return false;
        if(license_code.equals("null"))
            return false;
        if(license_code.equals(""))
            return false;
        else return true;
    }

    /**
     * The caller extra tells MainActivity it was opened from here, and finish removes the login
     * screen from the back stack.
     */
    public void goToApp() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("caller", "fromLogin");
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed(){
        // Back asks before closing; "yes" finishes this activity, while "no" has a null listener
        // and only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.attenzione)
                .setMessage(getString(R.string.close) +" " + getString(R.string.app_name) +" ?")
                .setIcon(R.drawable.ic_highlight_off_black_24dp)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {finish();}
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

}
