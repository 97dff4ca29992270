package com.jalromex;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;

import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Starts the app as its users do and follows it from screen to screen. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Grants the storage permission as a user does, then launches MainActivity. */
    public static MainActivity startApp() {
        return startApp(null);
    }

    /** As {@link #startApp()}, with the launch intent given (an open-with, say); null = launcher. */
    public static MainActivity startApp(Intent intent) {
        // FileProvider keeps the roots it read in a static cache, and each test has its own storage folder.
        try {
            java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    /** Stores a login as LoginActivity does after a successful call. */
    public static void storeLogin(String user, String password) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("userLogged", user).putString("pwdLogged", password).commit();
    }

    /** Builds and starts the activity that {@code from} started last, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs what is posted to the main thread. */
    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until the condition holds (background tasks, web calls), for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The rows of a query: columns joined by colSep, rows by rowSep. */
    public static String rows(String sql, String rowSep, String colSep) {
        StringBuilder sb = new StringBuilder();
        try (Cursor c = db().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                if (sb.length() > 0) sb.append(rowSep);
                for (int i = 0; i < c.getColumnCount(); i++) sb.append(i > 0 ? colSep : "").append(c.getString(i));
            }
        }
        return sb.toString();
    }

    /** The database the app opened at start-up. */
    public static SQLiteDatabase db() {
        return VariabiliDiProgetto.CSDatabase.database;
    }
}
