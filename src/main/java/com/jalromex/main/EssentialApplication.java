package com.jalromex.main;

import android.app.Application;

import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.utils.LicensePreferences;

/**
 * Start-up of the app's process, before any screen: opens the licence preferences that the home,
 * login and registration screens read, and counts this start in the start counter, which the home
 * screen reads to send a guest to the login.
 */
public class EssentialApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        VariabiliDiProgetto.License = LicensePreferences.getInstance();
        VariabiliDiProgetto.License.Initialize(this);
        int starts;
        try {
            starts = Integer.parseInt(VariabiliDiProgetto.License.getStartCounter());
        } catch (Exception ex) {
            starts = 0;
        }
        VariabiliDiProgetto.License.setStartCounter(String.valueOf(starts + 1));
    }
}
