package com.jalromex.main;

import android.app.Application;

import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.utils.LicensePreferences;

/**
 * Start-up of the app's process, before any screen: opens the licence preferences that the home,
 * login and registration screens read, and leaves a start counter of "0" when none is stored yet.
 */
public class EssentialApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        VariabiliDiProgetto.License = LicensePreferences.getInstance();
        VariabiliDiProgetto.License.Initialize(this);
        if ("".equals(VariabiliDiProgetto.License.getStartCounter()))
            VariabiliDiProgetto.License.setStartCounter("0");
    }
}
