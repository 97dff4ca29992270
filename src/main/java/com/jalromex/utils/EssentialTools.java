/*
 * Gathers static helpers for a scouting app: reads and edits the Teams, Teams_Players and Matches
 * tables, counts rows of Matches_Codes for match statistics, and provides Android screen, file,
 * chart and logging utilities. Every query goes through the shared VariabiliDiProgetto.CSDatabase
 * object and builds its WHERE clause as text, then walks the cursor to the end. A lookup therefore
 * returns the last matching row, and a counter returns the number of rows it walked. The counters
 * choose a side through the HV marker and a zone column picked from the local flag; where a
 * setNumber option exists, 0 means the whole match. initializeLogging starts a logcat process that
 * keeps only the ESTATS tag that logga writes to, and it saves that process's text in
 * SharedPreferences so that checkPreviousLogID can read a pid from it on a later start.
 */
package com.jalromex.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalromex.csobjects.DateUtils;
import com.jalromex.csobjects.DisplayPreviewPdf;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.PlayerList;
import com.jalromex.csobjects.TeamPlayerType;
import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.main.R;
import com.jalromex.tabellino.Player;
import com.jalromex.tabellino.Statistics;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class EssentialTools {
    /**
     * Matches any single character that is not a letter, digit, hyphen or space, ignoring case, so
     * find() on some input is true as soon as one disallowed character appears.
     */
    public static Pattern validationPattern = Pattern.compile("[^a-z0-9- ]", Pattern.CASE_INSENSITIVE);
    /**
     * Shared static state written only by insertTeam, and only after both the Teams insert and the
     * optional player save succeed; it is 0 until then and keeps its previous value if a later
     * insert fails.
     */
    public static int idTeamCreated = 0;

    /*Pattern to verify Email syntax*/
    public static Pattern EMAIL_PATTERN = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                    ")+"
    );

    DisplayPreviewPdf DialogPDF;
    private List rRow = null;
    private String codeTeams[] = new String[2];

    /**
     * Cuts value to its first length characters and appends "..", so a shortened result is length
     * + 2 characters long; for example truncate("Pallavolo", 4) gives "Pall..". A value no longer
     * than length is returned unchanged, and a null value throws NullPointerException.
     */
    public static String truncate(String value, int length) {
        if (value.length() > length)
            value = value.substring(0, length) + "..";

        return value;
    }

    /**
     * The new Configuration carries only the locale. Only resources loaded after this call use the
     * new language; text already shown in inflated views keeps the old strings until it is loaded
     * again.
     */
    public static void switchLanguage(Context context, String lang) {
        //this will switch the AppLocale
        Locale myLocale = new Locale(lang);

        // Changing the JVM default locale also affects later locale-dependent formatting in the
        // whole process, such as the grouping symbol that MyValueFormatter's DecimalFormat picks
        // up.
        Locale.setDefault(myLocale);

        Configuration config = new Configuration();
        config.locale = myLocale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    // Doubles single quotes so the value can sit inside a quoted SQL literal
    private static String sqlEscape(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns the Code of the Teams row whose Name equals name exactly. If several teams share the
     * name, the loop overwrites codeTeam each time, so the last row wins. With no match it returns
     * "".
     */
    public static String getCodeFromTeamName(Context context, String name) {
        Log.v("db_connections", "--> DB OPENED");
        String codeTeam = "";
        // sqlEscape keeps a quote inside the name from ending the literal; for example, a team
        // named Let's Go is queried as 'Let''s Go'.
        Cursor cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("Name == '" + sqlEscape(name) + "'", ClickScoutDBOnHelper.teamColumns, "Teams", null, null, null);
        cursor.moveToFirst();
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and the "" default is returned.
        while (!cursor.isAfterLast()) {
            codeTeam = cursor.getString(cursor.getColumnIndexOrThrow("Code"));
            cursor.moveToNext();
        }
        cursor.close();
        return codeTeam;
    }

    /**
     * Reads the Code column of the Teams_Players row whose _id equals playerId and returns "" when
     * no row matches. Because playerId is an int, the literal can only hold digits and a sign.
     */
    public static String getCodeFromTeamPlayer(Context context, int playerId) {
        Log.v("db_connections", "--> DB OPENED");
        String codeTeam = "";
        Cursor cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("_id == '" + playerId + "'", ClickScoutDBOnHelper.playerColumns, "Teams_Players", null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            codeTeam = cursor.getString(cursor.getColumnIndexOrThrow("Code"));
            cursor.moveToNext();
        }
        cursor.close();
        return codeTeam;
    }

    /**
     * Builds a fresh player list from new TeamPlayerType().fillTeam(context) and saves it under
     * the team id parsed from teamID, returning SaveListToTeam's result. A non-numeric teamID
     * makes Integer.parseInt throw NumberFormatException, which is not caught here.
     */
    public static boolean fillTeam(Context context, String teamID, TeamPlayerType tPlayerType, PlayerList listP) {
        PlayerList player = new TeamPlayerType().fillTeam(context);
        if (player.SaveListToTeam(Integer.parseInt(teamID))) {
            return true;
        } else
            return false;
    }

    /**
     * Parsing id to an int before building the query means a non-numeric id throws
     * NumberFormatException before the database is touched, and only digits reach the WHERE text.
     */
    public static String getCodeFromId(Context context, String id) {
        String codeTeam = "";
        Cursor cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("_id == '" + Integer.parseInt(id) + "'", ClickScoutDBOnHelper.teamColumns, "Teams", null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            codeTeam = cursor.getString(cursor.getColumnIndexOrThrow("Code"));
            cursor.moveToNext();
        }
        cursor.close();
        return codeTeam;
    }

    /**
     * COLLATE NOCASE makes SQLite compare ASCII letters without regard to case, so the code "abc"
     * finds a team stored as "ABC". The _id comes back as a String; it is "" when nothing matches,
     * and the last match wins when there are several.
     */
    public static String getIdFromCode(Context context, String code) {
        String idTeam = "";
        Cursor cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("Code == '" + sqlEscape(code) + "' COLLATE NOCASE", ClickScoutDBOnHelper.teamColumns, "Teams", null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            idTeam = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
            cursor.moveToNext();
        }
        cursor.close();
        return idTeam;
    }

    /**
     * Returns the Name of the team with the given numeric _id, or "" when none exists. A
     * non-numeric id throws NumberFormatException from parseInt.
     */
    public static String getTeamNameFromId(Context context, String id) {
        String name = "";
        Cursor cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("_id == '" + Integer.parseInt(id) + "'", ClickScoutDBOnHelper.teamColumns, "Teams", null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            name = cursor.getString(cursor.getColumnIndexOrThrow("Name"));
            cursor.moveToNext();
        }
        cursor.close();
        return name;
    }

    /**
     * Returns a two-element array holding Firstname and then Lastname. Both entries stay null when
     * no player has this _id, so callers must check them before using the strings. The id is
     * placed in the query as given, without parsing or escaping.
     */
    public static String[] getNameFromPlayerId(Context context, String id) {
        String[] name = new String[2];
        Cursor cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("_id == '" + id + "'", ClickScoutDBOnHelper.playerColumns, "Teams_Players", null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            name[0] = cursor.getString(cursor.getColumnIndexOrThrow("Firstname"));
            name[1] = cursor.getString(cursor.getColumnIndexOrThrow("Lastname"));
            cursor.moveToNext();
        }
        cursor.close();
        return name;
    }

    /**
     * Returns the ID_Roles column read as text, or "" when the _id is not found.
     */
    public static String getRoleFromPlayerId(Context context, String id) {
        String role = "";
        Cursor cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("_id == '" + id + "'", ClickScoutDBOnHelper.playerColumns, "Teams_Players", null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            role = cursor.getString(cursor.getColumnIndexOrThrow("ID_Roles"));
            cursor.moveToNext();
        }
        cursor.close();
        return role;
    }

    /**
     * Returns ShirtNumber read as a String, or "" when no player row has this _id.
     */
    public static String getNumberFromPlayerId(Context context, String id) {
        String number = "";
        Cursor cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("_id == '" + id + "'", ClickScoutDBOnHelper.playerColumns, "Teams_Players", null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            number = cursor.getString(cursor.getColumnIndexOrThrow("ShirtNumber"));
            cursor.moveToNext();
        }
        cursor.close();
        return number;
    }

    /**
     * Despite the parameter text, the lookup parses id as an integer and matches it against
     * Teams._id. It returns the coach's first and last name in that order, and both entries are
     * null when no team row matches.
     */
    public static String[] getCoachFromTeamCode(Context context, String id) {

        String[] name = new String[2];
        Cursor cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("_id == '" + Integer.parseInt(id) + "'", ClickScoutDBOnHelper.teamColumns, "Teams", null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            name[0] = cursor.getString(cursor.getColumnIndexOrThrow("CoachFirstName"));
            name[1] = cursor.getString(cursor.getColumnIndexOrThrow("CoachLastName"));
            cursor.moveToNext();
        }
        cursor.close();
        return name;
    }

    /**
     * Updates the Teams_Players row with _id idPln with the five given columns. Any exception is
     * caught and reported as false, including the NumberFormatException raised when idPln is not
     * numeric.
     */
    public static boolean editPlayer(String idPln, String fname, String lname, String shirtNumber, String plnCode, int role) {
        try {
            ContentValues values = new ContentValues();

            values.put("Firstname", fname);
            values.put("Lastname", lname);
            values.put("ID_Roles", role);
            values.put("Code", plnCode);
            values.put("ShirtNumber", shirtNumber);

            VariabiliDiProgetto.CSDatabase.update(Integer.parseInt(idPln), "_id", values, "Teams_Players");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Inserts a Teams_Players row for the team IDTeams. Nickname is filled with the last name, and
     * Nationality, Picture, BirthDate and IsCaptain get fixed defaults: IsCaptain is the text
     * "false" and Picture is the text "BLOB". Returns false on any exception, such as a
     * non-numeric IDTeams.
     */
    public static boolean insertPlayer(String IDTeams, String fname, String lname, String shirtNumber, String plnCode, int role) {
        try {
            ContentValues values = new ContentValues();
            values.put("ID_Teams", Integer.parseInt(IDTeams));
            values.put("Firstname", fname);
            values.put("Lastname", lname);
            values.put("Nickname", lname);
            values.put("Nationality", "");
            values.put("Picture", "BLOB");
            values.put("BirthDate", 0);
            values.put("IsCaptain", "false");
            values.put("Code", plnCode);
            values.put("ID_Roles", role);
            values.put("ShirtNumber", shirtNumber);

            VariabiliDiProgetto.CSDatabase.insert(values, "Teams_Players");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns the id that insert gives for the new Teams row, or 0 if an exception is thrown
     * before insert returns. When listP is non-null its players are saved under that id. If that
     * save throws, the team row is already inserted but idTeamCreated is not updated. ID_Seasons
     * is always 1 and the assistant names are empty.
     */
    public static int insertTeam(String teamName, String code, String teamCoachFName, String teamCoachLName, PlayerList listP) {
        int itemId = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("Code", code);
            values.put("Name", teamName);
            values.put("CoachFirstName", teamCoachFName);
            values.put("CoachLastName", teamCoachLName);
            values.put("AssistantFirstName", "");
            values.put("AssistantLastName", "");
            values.put("ID_Seasons", 1);

            itemId = VariabiliDiProgetto.CSDatabase.insert(values, "Teams");
            if (null != listP) {
                listP.SaveListToTeam(itemId);
            }
            idTeamCreated = itemId;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return itemId;
    }

    /**
     * Rewrites the Code, Name, coach names and ID_Seasons of the team with _id teamID. When listP
     * is given it is saved with the value returned by update as its team id. Any exception,
     * including a non-numeric teamID, returns false.
     */
    public static boolean editTeam(String teamID, String teamName, String code, String teamCoachFName, String teamCoachLName, PlayerList listP) {
        try {
            ContentValues values = new ContentValues();
            values.put("Code", code);
            values.put("Name", teamName);
            values.put("CoachFirstName", teamCoachFName);
            values.put("CoachLastName", teamCoachLName);
            values.put("ID_Seasons", 1);

            int itemID = VariabiliDiProgetto.CSDatabase.update(Integer.parseInt(teamID), "_id", values, "Teams");
            if (null != listP) {
                listP.SaveListToTeam(itemID);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Deletes the team row first and then every Teams_Players row whose ID_Teams matches. If the
     * first delete throws, the players are untouched. If the second throws, the team is already
     * gone while its players remain, and the method returns false.
     */
    public static boolean deleteTeam(String squadraID) {
        String[] id = {squadraID};
        String[] keyTeam = {"_id"};
        String[] keyTeamPlayer = {"ID_Teams"};
        try {
            VariabiliDiProgetto.CSDatabase.delete("Teams", keyTeam, id);
            VariabiliDiProgetto.CSDatabase.delete("Teams_Players", keyTeamPlayer, id);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Removes only the Matches row with this _id; rows that other tables such as Matches_Codes
     * hold for the match are not touched here.
     */
    public static boolean deleteMatch(String matchID) {
        String[] id = {matchID};
        String[] keyTeam = {"_id"};
        try {
            VariabiliDiProgetto.CSDatabase.delete("Matches", keyTeam, id);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Deletes the single Teams_Players row whose _id equals playerID; returns false only if the
     * delete throws.
     */
    public static boolean deletePlayer(String playerID) {
        String[] id = {playerID};
        String[] keyPlayer = {"_id"};
        try {
            VariabiliDiProgetto.CSDatabase.delete("Teams_Players", keyPlayer, id);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns a row count, not a boolean: the number of Teams_Players rows whose ID_Teams equals
     * the parsed id. For example, a team with 12 players gives 12. A non-numeric ID_Team, or any
     * query failure, is caught and gives 0, the same as a team without players.
     */
    public static int isTeamEmpty(Context context, String ID_Team) {
        int rows = 0;
        try {
            int id = Integer.parseInt(ID_Team);
            Log.v("db_connections", "--> DB OPENED");
            Cursor cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Teams == '" + id + "'", ClickScoutDBOnHelper.playerColumns, "Teams_Players", null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                cursor.moveToNext();
                rows++;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rows;
    }

    /**
     * Instance method. It calls m.save() and shows a confirmation toast only when save returns
     * normally. If save throws, no toast appears and the method returns false.
     */
    public boolean createMatch(Context context, MatchType m) {
        boolean ok = false;
        try {
            m.save();
            ok = true;
            Toast.makeText(context, "Inserimento Match ok", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok;
    }

    /**
     * Builds a player code from up to three leading characters of each name joined by "-"; for
     * example, "Anna" and "Bo" give "Ann-Bo". While listPlayers already holds the code, one random
     * character from LETRAS is appended, such as "Ann-Bo" to "Ann-Box" to "Ann-Box2", until the
     * code is unused. Empty names give "-", and null names throw.
     */
    public static String generateCodePlayer(PlayerList listPlayers, String fName, String lName) {
        String code = "";

        Random rand = new Random();

        // LETRAS has six characters to match the bound of nextInt(6) below; changing the string
        // length requires changing that bound too.
        String LETRAS = "123xyz";

        if (fName.length() >= 3) {
            code = fName.substring(0, 3);
        } else {
            code = fName.substring(0, fName.length());
        }
        code = code + "-";

        if (lName.length() >= 3) {
            code = code + lName.substring(0, 3);
        } else {
            code = code + lName.substring(0, lName.length());
        }

        // Append random characters until the code is unique
        while (listPlayers.codeExists(code)) {
            code = code + LETRAS.charAt(rand.nextInt(6));
        }

        return code;
    }

    /**
     * Estimates the screen diagonal in inches. It divides each pixel dimension by densityDpi,
     * which is a double, so the division is in floating point, and then takes the hypotenuse. For
     * example, 1080 by 1920 pixels at 480 dpi gives 2.25 and 4.0 inches, and sqrt(5.0625 + 16) is
     * about 4.59.
     */
    public static double getDeviceInches(Context context) {
        double x = 0, y = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        double densityDpi = displayMetrics.densityDpi;
        x = Math.pow(widthPixels / densityDpi, 2);
        y = Math.pow(heightPixels / densityDpi, 2);

        double screenInches = Math.sqrt(x + y);
        return screenInches;
    }

    /**
     * Returns the combined value of the player's attack, serve, block and reception figures as
     * text. The parenthesised expression is evaluated before the leading "" turns it into a
     * String. Block contributes getPoints while the other three contribute getTot.
     */
    public static String isPlayerEmptyStats(Player pl) {
        return "" + (pl.getStatistics().getAttack().getTot()
                + pl.getStatistics().getServe().getTot()
                + pl.getStatistics().getBlock().getPoints()
                + pl.getStatistics().getReception().getTot());
    }

    /**
     * True only when an active network exists and reports itself connected. With no active
     * network, for example in airplane mode, getActiveNetworkInfo returns null and the result is
     * false. The call needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shows a long Snackbar attached to the given DrawerLayout, restyled to a blueDP background
     * with white condensed text. The image resource is drawn to the left of the text, and passing
     * 0 as image shows no icon. The text view is reached through the design library's
     * snackbar_text id.
     */
    public static void showSnackInfo(String text, int image, Context context, DrawerLayout dprog) {
        //Show a Snackbar
        Snackbar snackbar;
        snackbar = Snackbar.make(dprog, text, Snackbar.LENGTH_LONG);
        View sbarView = snackbar.getView();
        sbarView.setBackgroundColor(context.getResources().getColor(R.color.blueDP));
        TextView tv = (TextView) sbarView.findViewById(R.id.snackbar_text);

        tv.setTextColor(Color.WHITE);
        tv.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));

        tv.setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0);
        tv.setCompoundDrawablePadding(context.getResources()
                .getDimensionPixelOffset(R.dimen.activity_vertical_margin));
        snackbar.show();
    }

    /**
     * Copies the region bounds of original into a new bitmap of the same config. Drawing the
     * original offset by -left and -top puts its pixel (left, top) at (0, 0). For example, bounds
     * (10, 20, 110, 70) yield a 100 by 50 bitmap. A bounds with zero or negative width or height
     * makes createBitmap throw.
     */
    public static Bitmap cropBitmap(Bitmap original, Rect bounds) {
        Bitmap result = Bitmap.createBitmap(bounds.right - bounds.left, bounds.bottom - bounds.top, original.getConfig());
        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(original, -bounds.left, -bounds.top, null);

        return result;
    }

    /**
     * uri must be a package name. getApplicationInfo throws NameNotFoundException when no
     * application with that package is installed, and that exception is turned into false.
     */
    public static boolean isAppInnstalledOnDevice(String uri, Context c) {
        PackageManager pm = c.getPackageManager();
        boolean installed;
        try {
            pm.getApplicationInfo(uri, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Converts density-independent pixels with px = dp * densityDpi / 160; the 160f literal keeps
     * the division in floating point. For example, 16 dp at 480 dpi gives 48 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    /**
     * Returns the lower-cased text after the last dot: "Report.PDF" gives "pdf" and
     * "archive.tar.gz" gives "gz". It returns null when there is no dot, when the dot is the first
     * character as in ".nomedia", or when it is the last character as in "file.".
     */
    public static String getExtension(File file) {
        String ext = null;
        String s = file.getName();
        int i = s.lastIndexOf('.');

        if (i > 0 && i < s.length() - 1) {
            ext = s.substring(i + 1).toLowerCase();
        }
        return ext;
    }

    /**
     * Linear scan over every entry without an early exit; returns true if any player in the list
     * wears shirtNumber.
     */
    public static boolean shirtNumberExists(int shirtNumber, PlayerList listPlayers) {
        boolean exist = false;
        for (int i = 0; i < listPlayers.getSize(); i++) {
            if (listPlayers.getPlayerFromList(i).getShirt_number() == shirtNumber) {
                exist = true;
            }
        }
        return exist;
    }

    /**
     * Exports the match through MatchExpo into the DOCUMENTSDIR folder under external storage,
     * then offers the file to other apps with ACTION_SEND. Exceptions from doExport are only
     * printed. Success is judged solely by whether the file exists afterwards, and when it does
     * not, a warning dialog is shown instead of the share intent.
     */
    public static void exportMatch(Context context, MatchType mType) {
        MatchExpo m = new MatchExpo(mType.get_id());
        File myPath = Environment.getExternalStorageDirectory();
        String fullName;
        try {
            // The name uses the first three characters of each team name. If either name is
            // shorter, substring throws and up to two characters are used instead. For example,
            // Modena against Trento gives "&Mod-Tre&Scout.dvw".
            fullName = "&" + mType.getName_Teams_Home().substring(0, 3) + "-" + mType.getName_Teams_Away().substring(0, 3) + "&Scout.dvw";
        } catch (Exception e) {
            // Math.min keeps the fallback within short names. For example, "Li" against "Roma"
            // makes the first attempt throw on "Li".substring(0, 3), and this line then gives
            // "&Li-Ro&Scout.dvw". Only two characters are used here even for the longer name.
            fullName = "&" + mType.getName_Teams_Home().substring(0, Math.min(2, mType.getName_Teams_Home().length())) + "-" + mType.getName_Teams_Away().substring(0, Math.min(2, mType.getName_Teams_Away().length())) + "&Scout.dvw";
        }
        String fpath = myPath + File.separator + VariabiliDiProgetto.DOCUMENTSDIR + File.separator;
        fpath = fpath + fullName;
        File file = new File(fpath);

        try {
            m.doExport(fpath);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (!file.exists()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setIcon(R.mipmap.ic_warning_black_24dp);
            builder.setTitle(context.getApplicationContext().getString(R.string.export));
            String message = "Scout File Error";
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.show();
        } else {
            // The authority string must match a FileProvider declared by the app, and
            // getUriForFile throws IllegalArgumentException if the file lies outside that
            // provider's configured paths.
            Uri uri = FileProvider.getUriForFile(context, "com.jalromex.essentialscout", file);

            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setDataAndType(uri, "plain/text");

            Intent newIntent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context, which has no task of its own.
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.setAction(Intent.ACTION_SEND);
            newIntent.setType("text/plain");
            newIntent.putExtra(Intent.EXTRA_STREAM, (Uri) uri);
            context.getApplicationContext().startActivity(newIntent);
        }
    }

    /**
     * Shows a full-width dialog without a title and with a banner image loaded from BANNERDIR on
     * external storage. Back presses and outside touches do not close it; each of the two buttons
     * only dismisses it.
     */
    public static void showAdvertisingAlert(Context context, String BannerStringNum) {
        final Dialog advPanel = new Dialog(context);
        advPanel.requestWindowFeature(Window.FEATURE_NO_TITLE);
        advPanel.setCancelable(false);

        advPanel.setContentView(R.layout.adv_popup);

        advPanel.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        Button noBuy = (Button) advPanel.findViewById(R.id.noBuy);
        Button yesBuy = (Button) advPanel.findViewById(R.id.yesBuy);

        ImageView banner = (ImageView) advPanel.findViewById(R.id.bannerBig);

        String baseDir = Environment.getExternalStorageDirectory() + File.separator + VariabiliDiProgetto.BANNERDIR + File.separator;
        Bitmap bmp;

        // Picks one of three banner variants at random and, if its file for BannerStringNum is
        // missing, tries each variant in turn. If none of the three files is present, no banner
        // image is shown.
        Random r = new Random();
        // Picks the starting variant uniformly from the characters '1', '2' and '3'.
        char char1 = "123".charAt(r.nextInt(3));

        bmp = BitmapFactory.decodeFile(baseDir + "/" + "BannerBig_" + char1 + ".png");

        //questo serve a controllare se il file esiste nella cartella, viene ripetuto finché non trova il file
        File f;
        int k = 0;
        // Trace: if the random pick is '2' and only variant 3 exists for this BannerStringNum, the
        // checks fail for '2', then '1', then '2', and then succeed for '3'. k stops the loop
        // after three replacements, so when no file exists char1 ends as '3', decodeFile returns
        // null and the ImageView is left empty.
        for (f = new File(baseDir + "/" + "BannerBig_" + char1 + "_" + BannerStringNum + ".png");
             !f.exists() && k < 3;
             f = new File(baseDir + "/" + "BannerBig_" + char1 + "_" + BannerStringNum + ".png")) {
            char1 = "123".charAt(k++);
        }

        bmp = BitmapFactory.decodeFile(baseDir + "/" + "BannerBig_" + char1 + "_" + BannerStringNum + ".png");

        banner.setImageBitmap(bmp);

        noBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                advPanel.dismiss();
            }
        });

        yesBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                advPanel.dismiss();
            }
        });

        advPanel.show();
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is flushed or closed here;
     * the caller owns both and must close them.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Reads the process text that initializeLogging saved under LogCatIDString and ends the
     * process whose pid it finds. With nothing saved it returns at once. Text between the last '['
     * and the last ']' is kept only when both are found after index 0. Then the part after the
     * first '=' becomes the pid, so a saved value ending in "[pid=1234]" yields 1234. If that part
     * is not a plain integer, Integer.valueOf throws NumberFormatException, which is not caught.
     */
    public static void checkPreviousLogID(SharedPreferences settings) {
        String logId = settings.getString("LogCatIDString", "");
        if (logId.equals("")){
            return;
        }

        // Il pid del processo LogCat precedente si trova dopo "=" tra le parentesi quadre
        int c = logId.lastIndexOf("[");
        int qua = logId.lastIndexOf("]");
        if(c > 0 && qua > 0) {
            logId = logId.substring(c + 1, qua);
        }
        String[] values = logId.split("=");
        int pid = 0;
        if(values.length > 1) {
            pid = Integer.valueOf(values[1]);
        }
        android.os.Process.killProcess(pid);
        System.out.println(pid);
    }

    /**
     * Rotates the log files in PRGDIR before starting a new logcat. A backup larger than 3,000,000
     * bytes is deleted and recreated empty. A log over that size is appended to the backup and
     * deleted, so a 3.2 MB log and a 1 MB backup leave a 4.2 MB backup, which the next start
     * deletes. The method then starts logcat, stores the process, and makes sure DOCDIR exists.
     */
    public static void initializeLogging(SharedPreferences settings) {
        SharedPreferences.Editor editor = settings.edit();
        File myPath = Environment.getExternalStorageDirectory();
        String fpath = myPath + File.separator + VariabiliDiProgetto.PRGDIR + File.separator;
        Process process = null;

        try {
            File bkFile = new File(fpath, "Application.bak");
            File logFile = new File(fpath, "Application.log");

            if(bkFile.exists()) {
                if(bkFile.length() > 3000000L) {
                    bkFile.delete();
                }
            }
            if(!bkFile.exists()) {
                bkFile.createNewFile();
            }
            boolean backupComplete = false;
            if(logFile.exists()) {
                if (logFile.length() > 3000000L) {
                    FileInputStream in = new FileInputStream(logFile);
                    FileOutputStream out = new FileOutputStream(bkFile, true);
                    int length;
                    byte[] buffer = new byte[4096];
                    while ((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                    }
                    out.close();
                    in.close();
                    logFile.delete();
                    backupComplete = true;
                }
            }
            if(backupComplete) {
                File file = new File(fpath, "Application.log");
                if(file.exists()) {
                    file.delete();
                }
            }
            // Resetto i logcat
            process = Runtime.getRuntime().exec("logcat -c");
            VariabiliDiProgetto.setLogProcess(process);

            // The filter keeps only the ESTATS tag at debug level and above and silences all
            // others (*:S). logga writes with that same tag, so changing the tag in one place
            // requires changing it in the other. -v raw writes only the message text, so the
            // HH:mm:ss prefix that logga adds is the only timestamp in the file.
            String cmd = "logcat -v raw -f " + logFile.getAbsolutePath() + " ESTATS:D *:S";
            process = Runtime.getRuntime().exec(cmd);
            VariabiliDiProgetto.setLogProcess(process);
            // The Process object's toString is saved so that checkPreviousLogID can extract this
            // logcat's pid on the next start; apply writes it in the background.
            editor.putString("LogCatIDString", process.toString());
            editor.apply();
        } catch (Exception e) {
            // One catch covers the rotation and both exec calls, so a failed file copy also leaves
            // logcat unstarted; the documents folder below is still created.
            EssentialTools.logga("Error initializing log " + e.getMessage());
            e.printStackTrace();
        }
        // GENERO la directory per i Documenti
        fpath = myPath + File.separator + VariabiliDiProgetto.DOCDIR + File.separator;
        File dir1 = new File(fpath);
        if(!dir1.exists()) {
            if(!dir1.mkdirs()) {
                EssentialTools.logga("Error creating DOC Directory");
            }
        }
    }

    /**
     * Prefixes non-empty text with the current HH:mm:ss time; an empty string is logged as it is.
     * The ESTATS tag is the one that the logcat filter in initializeLogging keeps.
     */
    public static void logga(String text){
        if(!text.equals("")){
            text = DateUtils.getNowTime("HH:mm:ss") +" "+ text;
        }
        Log.d("ESTATS", text);
    }

    /**
     * Reads this app's versionName from the PackageManager, caches it in
     * VariabiliDiProgetto.Numrelease for other code to read, and returns it.
     */
    public static String getBuild(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        VariabiliDiProgetto.Numrelease = packageInfo.versionName;

        return packageInfo.versionName;
    }

    /**
     * Draws six bars whose values come from evento[0] to evento[5], at x positions 0 to 5 labelled
     * P1 to P6. evento must hold exactly six entries: fewer makes the entry code throw, and more
     * makes the colour loop overrun cls. If the chart already has data, only the first dataset's
     * values are replaced, so the colours and styling chosen on the first call stay.
     */
    public static void setDataChart(int phase, float pp, int[] evento, BarChart bc, Context context){

        List<IBarDataSet> dataSets;
        final IAxisValueFormatter formatter;
        ArrayList<BarEntry> entries = new ArrayList<>();

        int ev[] = evento;

        entries.add(new BarEntry(0, ev[0]));
        entries.add(new BarEntry(1, ev[1]));
        entries.add(new BarEntry(2, ev[2]));
        entries.add(new BarEntry(3, ev[3]));
        entries.add(new BarEntry(4, ev[4]));
        entries.add(new BarEntry(5, ev[5]));

        final String[] quarters = new String[] { "P1", "P2", "P3", "P4", "P5", "P6" };

        formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates the axis value, so 2.0 maps to "P3"; a value outside 0 to 5
                // would fall outside the array.
                return quarters[(int) value];
            }

            public int getDecimalDigits() {  return 0; }
        };
        XAxis x=bc.getXAxis();
        x.setDrawAxisLine(true);
        x.setDrawGridLines(false);
        x.setGridColor(Color.LTGRAY);
        x.setTextColor(Color.RED);
        x.setValueFormatter(formatter);

        if (bc.getData() != null &&
                bc.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) bc.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            bc.getData().notifyDataChanged();
            bc.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            BarDataSet set1 = new BarDataSet(entries, context.getString(R.string.TabbellinoType_descRotat));
            set1.setValueFormatter(new MyValueFormatter());
            int[] cls = new int[6];
            for(int i = 0; i < evento.length; i++){
                // Negative counts are drawn in colorPrimary and all others in blueDP. setColors
                // with a Context resolves these resource ids into actual colours.
                if(evento[i] < 0){
                    cls[i] = R.color.colorPrimary;
                }else{

                    cls[i] = R.color.blueDP;
                }
            }
            set1.setColors(cls, context);
            dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);

            data.setValueTextSize(10f);
            // Each bar takes 0.9 of one x unit, which leaves a gap of 0.1 between neighbouring
            // bars.
            data.setBarWidth(0.9f);

            bc.getLegend().setEnabled(false);
            bc.setDescription(null);
            // Touch and pinch zoom are disabled so the chart stays a static picture.
            bc.setTouchEnabled(false);
            bc.setPinchZoom(false);

            bc.setData(data);
            bc.invalidate();
        }
    }

    /**
     * Formats bar values as whole numbers with thousands grouping. DecimalFormat rounds half to
     * even, so 1234.6 shows as "1,235" and 2.5 as "2". The grouping symbol comes from the default
     * locale at construction time.
     */
    public static class MyValueFormatter implements IValueFormatter {
        private DecimalFormat mFormat;
        public MyValueFormatter() {
            mFormat = new DecimalFormat("###,###,##0");
        }
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value);
        }
    }

    /**
     * Counts Matches_Codes rows for this match with Skill '&' and Effect '#' in rotation
     * rotPoints. The zone column and HV marker come from opposite sides: local pairs zHome with HV
     * 'a', and otherwise zAway is paired with '*'. The own-side counters below pair ZHome with
     * '*'. Any failure is caught and returns 0.
     */
    public static int getPointsOpponentInRotation(int rotPoints, MatchType mType, boolean local) {
        int ritorno = 0;
        int idm = mType.get_id();
        String hv = "";
        String z = "";

        if (!local) {
            hv = "*";
            z = "zAway";
        } else {
            z = "zHome";
            hv = "a";
        }

        Cursor cursor = null;
        try{
            cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Matches ='" + idm + "' AND " + z + "='" + rotPoints + "' AND HV='" + hv + "' AND Skill='&' AND Effect='#'", ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ritorno += 1;
                cursor.moveToNext();
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        return ritorno;
    }

    /**
     * Same side mapping as getPointsOpponentInRotation, but counts the opponent's "&" errors. The
     * reception error mirrored from an ace is left out: the ace already counts as a point.
     */
    public static int getErrorsOpponentInRotation(int zona, MatchType mType, boolean local) {
        int ritorno = 0;
        int idm = mType.get_id();
        String hv = "";
        String z = "";

        if (!local) {
            hv = "*";
            z = "zAway";
        } else {
            z = "zHome";
            hv = "a";
        }

        Cursor cursor = null;
        try{
            cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Matches ='" + idm + "' AND " + z + "= '" + zona + "' AND HV='" + hv + "' AND Skill='&' AND Effect='='", ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ritorno += 1;
                cursor.moveToNext();
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return ritorno;
    }

    /**
     * Uses the same HV choice as the rotation version, but filters by SetNumber instead of a zone
     * and also counts Skill 'R' rows with Effect '#' besides Skill '&'.
     */
    public static int getPointsOpponentInSet(int setNumPoints, MatchType mType, boolean local) {
        int ritorno = 0;
        int idm = mType.get_id();
        String hv = "";

        if (!local) {
            hv = "*";
        } else {
            hv = "a";
        }

        Cursor cursor = null;
        try{
            cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Matches ='" + idm + "' AND " + "SetNumber" + "='" + setNumPoints+"' AND HV='" + hv + "' AND (Skill='&' OR Skill='R') AND Effect='#'", ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ritorno += 1;
                cursor.moveToNext();
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return ritorno;
    }

    /**
     * Here zona is compared with SetNumber, not with a zone column. The method counts Skill '&'
     * rows with Effect '=' for the HV marker that the local flag selects the same way as the other
     * opponent counters.
     */
    public static int getErrorsOpponentInSet(int zona, MatchType mType, boolean local) {
        int ritorno = 0;
        int idm = mType.get_id();
        String hv = "";

        if (!local) {
            hv = "*";
        } else {
            hv = "a";
        }

        Cursor cursor = null;
        try{
            cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Matches ='" + idm + "' AND " + "SetNumber" + "= '" + zona + "' AND HV='" + hv + "' AND Skill='&' AND Effect='='", ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ritorno += 1;
                cursor.moveToNext();
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return ritorno;
    }

    /**
     * Own-side counter: local selects HV '*' and otherwise 'a'. It counts Skill '&' rows with
     * Effect '=' whose PlyN is empty or '$$'. A setNumber of 0 counts the whole match; any other
     * value limits the count to that set.
     */
    public static int getMyGenericErrors(MatchType mType, boolean local, int setNumber) {
        int ritorno = 0;
        int idm = mType.get_id();
        String l = "";
        Cursor cursor = null;

        if (!local) {
            l = "a";
        } else {
            l = "*";
        }
        try{
            if (setNumber == 0) {
                cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Matches ='" + idm + "' AND HV='" + l + "' AND Skill='&' AND (PlyN='' OR PlyN='$$') AND Effect='='", ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", null, null, null);
            } else {
                cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Matches ='" + idm + "' AND HV='" + l + "' AND Skill='&' AND (PlyN='' OR PlyN='$$') AND Effect='=' AND " + "SetNumber" + "='" + setNumber + "'", ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", null, null, null);
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ritorno += 1;
                cursor.moveToNext();
            }

            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return ritorno;
    }

    /**
     * Counts the side's Effect '#' rows of any skill whose PlyN is '$$' or empty. A setNumber of 0
     * covers the whole match, and other values restrict the count to one set.
     */
    public static int getMySkippedPoints(MatchType mType, boolean local, int setNumber) {
        int ritorno = 0;
        int idm = mType.get_id();
        String l = "";
        Cursor cursor = null;

        if (!local) {
            l = "a";
        } else {
            l = "*";
        }
        try{
            if (setNumber == 0) {
                cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Matches ='" + idm + "' AND HV='" + l + "' AND Effect='#' AND (PlyN='$$' OR PlyN='')", ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", null, null, null);
            } else {
                cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Matches ='" + idm + "' AND " + "HV" + "='" + l + "' AND Effect='#' AND (PlyN='$$' OR PlyN='') AND SetNumber='" + setNumber + "'", ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", null, null, null);
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ritorno += 1;
                cursor.moveToNext();
            }

            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return ritorno;
    }

    /**
     * Same as getMySkippedPoints but with a caller-chosen Skill and Effect. skill and eventName
     * are inserted into the quoted literals as given, so they must be plain codes without a single
     * quote.
     */
    public static int getMySkippedPointsBySkill(MatchType mType, boolean local, int setNumber, String skill, String eventName) {
        int ritorno = 0;
        int idm = mType.get_id();
        String l = "";
        Cursor cursor = null;

        if (!local) {
            l = "a";
        } else {
            l = "*";
        }
        try{
            if (setNumber == 0) {
                cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Matches ='" + idm + "' AND HV='" + l + "' AND (PlyN='$$' OR PlyN='') AND Skill='" + skill + "' AND Effect='" + eventName + "'", ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", null, null, null);
            } else {
                cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Matches ='" + idm + "' AND " + "HV" + "='" + l + "' AND (PlyN='$$' OR PlyN='') AND Skill='" + skill + "' AND Effect='" + eventName + "' AND SetNumber='" + setNumber + "'", ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", null, null, null);
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ritorno += 1;
                cursor.moveToNext();
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return ritorno;
    }

    /**
     * Counts every Effect '#' row of the side except Skill 'p', whatever the PlyN. The result
     * therefore includes the non-'p' rows that getMySkippedPoints counts.
     */
    public static int getAllMyPoints(MatchType mType, boolean local, int setNumber) {
        int ritorno = 0;
        int idm = mType.get_id();
        String l = "";
        Cursor cursor = null;

        if (!local) {
            l = "a";
        } else {
            l = "*";
        }
        try{
            if (setNumber == 0) {
                cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Matches ='" + idm + "' AND HV='" + l + "' AND Effect='#' AND Skill!='p'", ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", null, null, null);
            } else {
                cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Matches ='" + idm + "' AND " + "HV" + "='" + l + "' AND Effect='#' AND Skill!='p' AND SetNumber='" + setNumber + "'", ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", null, null, null);
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ritorno += 1;
                cursor.moveToNext();
            }

            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return ritorno;
    }

    /**
     * Counts Effect '=' or '/' rows but leaves out Skill 'p' and Skill '&'. The Skill '&' rows are
     * the ones getMyGenericErrors counts, so adding the two results does not count a row twice.
     */
    public static int getAllMyErrors(MatchType mType, boolean local, int setNumber) {
        int ritorno = 0;
        int idm = mType.get_id();
        String l = "";
        Cursor cursor = null;

        if (!local) {
            l = "a";
        } else {
            l = "*";
        }
        try{
            if (setNumber == 0) {
                cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Matches ='" + idm + "' AND HV='" + l + "' AND (Effect='=' OR Effect='/') AND Skill!='p' AND Skill!='&'", ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", null, null, null);
            } else {
                cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Matches ='" + idm + "' AND " + "HV" + "='" + l + "' AND (Effect='=' OR Effect='/') AND Skill!='p' AND Skill!='&' AND SetNumber='" + setNumber + "'", ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", null, null, null);
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ritorno += 1;
                cursor.moveToNext();
            }

            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return ritorno;
    }

    /**
     * Same filter as the set branch of getMySkippedPoints but with no whole-match case: a
     * setNumber of 0 looks only for rows stored with SetNumber 0.
     */
    public static int getMySkippedPointsPerSet(MatchType mType, boolean local, int setNumber) {

        int ritorno = 0;
        int idm = mType.get_id();
        String l = "";

        if (!local) {
            l = "a";
        } else {
            l = "*";
        }

        Cursor cursor = null;
        try{

            cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Matches ='" + idm + "' AND " + "HV" + "='" + l + "' AND Effect='#' AND (PlyN='$$' OR PlyN='') AND SetNumber='" + setNumber + "'", ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ritorno += 1;
                cursor.moveToNext();
            }

            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return ritorno;
    }

    /**
     * Same rows as the per-set branch of getMyGenericErrors, except that SetNumber is compared
     * with a bare number here rather than a quoted literal.
     */
    public static int getMyGenericErrorPerSet(MatchType mType, boolean local, int setNumber) {
        int ritorno = 0;
        int idm = mType.get_id();
        String l = "";
        if (!local) {
            l = "a";
        } else {
            l = "*";
        }

        Cursor cursor = null;
        try{
            cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Matches ='" + idm + "' AND HV='" + l + "' AND Skill='&' AND (PlyN='' OR PlyN='$$') AND Effect='=' AND " + "SetNumber" + "=" + setNumber, ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ritorno += 1;
                cursor.moveToNext();
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return ritorno;
    }

    /**
     * Counts own-side generic errors (Skill '&', Effect '=', PlyN empty or '$$') in one rotation.
     * SQLite matches column names without regard to case, so ZHome here is the same column as
     * zHome in the opponent counters.
     */
    public static int getMyGenericErrorPerRotation(MatchType mType, boolean local, int rot) {
        int ritorno = 0;
        int idm = mType.get_id();
        String s = "";
        String l = "";

        if (!local) {
            s = "ZAway";
            l = "a";
        } else {
            s = "ZHome";
            l = "*";
        }

        Cursor cursor = null;

        try{
            cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Matches='" + idm + "' AND HV='" + l + "' AND (PlyN='$$' OR PlyN='') AND Skill='&' AND Effect='=' AND " + s + "='" + rot + "'", ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ritorno += 1;
                cursor.moveToNext();
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return ritorno;
    }

    /**
     * Counts own-side Effect '#' rows with PlyN '$$' or empty in rotation rot. local chooses ZHome
     * with HV '*', and otherwise ZAway with 'a'.
     */
    public static int getSkippedPointsPerRotation(MatchType mType, boolean local, int rot) {

        int ritorno = 0;
        int idm = mType.get_id();
        String s = "";
        String l = "";

        if (!local) {
            s = "ZAway";
            l = "a";
        } else {
            s = "ZHome";
            l = "*";
        }

        Cursor cursor = null;

        try{
            cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Matches='" + idm + "' AND HV='" + l + "' AND Effect='#' AND (PlyN='$$' OR PlyN='') AND " + s + "='" + rot + "'", ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ritorno += 1;
                cursor.moveToNext();
            }

            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return ritorno;
    }

    /**
     * General own-side counter for one skill and effect in one rotation. For example, local true
     * with rot 1 counts rows with HV '*', ZHome '1' and the given Skill and Effect. SKL and effect
     * must not contain a single quote.
     */
    public static int getSkillPointInRotation(String SKL, String effect, int rot, MatchType mType, boolean local) {
        int ritorno = 0;
        int idm = mType.get_id();
        String z = "";
        String hv = "";

        if (!local) {
            z = "ZAway";
            hv = "a";
        } else {
            z = "ZHome";
            hv = "*";
        }

        Cursor cursor = null;
        try{
            cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery("ID_Matches ='" + idm + "' AND HV='" + hv + "' AND Skill='" + SKL + "' AND Effect='" + effect + "' AND " + z + "='" + rot + "'", ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ritorno += 1;
                cursor.moveToNext();
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return ritorno;
    }

    /**
     * Writes the bitmap as PNG to graficoRotazioni.png in TEMPDIR and replaces any earlier file.
     * PNG is lossless, so the quality value 100 has no effect. If TEMPDIR does not exist,
     * FileOutputStream throws, and the exception is only printed.
     */
    public static void saveBitmap(Bitmap bitmap) {
        String fullPath = Environment.getExternalStorageDirectory()+ File.separator+VariabiliDiProgetto.TEMPDIR+ File.separator+"graficoRotazioni.png";

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fullPath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds the serve, attack, block and reception error counters, which arrive as text. Any value
     * that does not parse, such as null, "" or ".", counts as 0. The block part comes from
     * getAttack().getBlock(). For example, "2", "1", "." and "3" give "6", and a total of 0 is
     * shown as ".".
     */
    public static String getTotErrors(Statistics statistic) {
        int risServ = 0, risAtt = 0, risBis = 0, risRic = 0;
        String tot = "";

        try {
            risServ = Integer.parseInt(statistic.getServe().getErr());
        }catch (Exception e){
        }

        try {
            risAtt = Integer.parseInt(statistic.getAttack().getErr());
        }catch (Exception e){
        }
        try {
            risBis = Integer.parseInt(statistic.getAttack().getBlock());
        }catch (Exception e){
        }
        try {
            risRic = Integer.parseInt(statistic.getReception().getErr());
        }catch (Exception e){
        }

        tot = String.valueOf(risServ + risAtt + risBis + risRic);
        if(tot.equals("0")){
            tot = ".";
        }
        return tot;
    }

    /**
     * Adds three set scores given as text, treating any unparsable value as 0; for example "25",
     * "18" and "." give "43". A zero total becomes "." so the same placeholder used for missing
     * values is shown.
     */
    public static String sommaPuntiSet(String s1, String s2, String s3){
        String tot = "";
        int unu= 0, dua= 0, tre= 0;
        try {
            unu = Integer.parseInt(s1);
        }catch (Exception e){
        }
        try {
            dua = Integer.parseInt(s2);
        }catch (Exception e){
        }
        try {
            tre = Integer.parseInt(s3);
        }catch (Exception e){
        }
        tot = String.valueOf(unu+tre+dua);
        if(tot.equals("0")){
            tot = ".";
        }
        return tot;
    }

    /**
     * Same rule as sommaPuntiSet with four values: unparsable inputs count as 0 and a zero total
     * is returned as ".".
     */
    public static String sommaErroriSet(String s1, String s2, String s3, String s4){
        String tot = "";
        int unu= 0, dua= 0, tre= 0, qua = 0;
        try {
            unu = Integer.parseInt(s1);
        }catch (Exception e){
        }
        try {
            qua = Integer.parseInt(s4);
        }catch (Exception e){
        }
        try {
            dua = Integer.parseInt(s2);
        }catch (Exception e){
        }
        try {
            tre = Integer.parseInt(s3);
        }catch (Exception e){
        }
        tot = String.valueOf(unu+qua+dua+tre);
        if(tot.equals("0")){
            tot = ".";
        }
        return tot;
    }

    /**
     * Each entry is named after the part of the path after the last "/". ZipOutputStream rejects a
     * second file with the same name; that exception is only printed and the archive is left
     * incomplete.
     */
    public static void zip(String[] files, String zipFile) {
        int BUFFER = 1024;
        BufferedInputStream origin = null;
        FileOutputStream dest = null;
        ZipOutputStream out = null;
        try {
            File file = new File(zipFile);
            dest = new FileOutputStream(zipFile);

            out = new ZipOutputStream(new BufferedOutputStream(
                    dest));

            byte data[] = new byte[BUFFER];

            for (int i = 0; i < files.length; i++) {
                Log.v("Compress", "Adding: " + files[i]);

                // If a file cannot be opened, the exception leaves the loop and later files are
                // skipped; the finally block still closes the streams, so the entries already
                // written remain in the archive.
                FileInputStream fi = new FileInputStream(files[i]);
                origin = new BufferedInputStream(fi, BUFFER);

                ZipEntry entry = new ZipEntry(
                        files[i].substring(files[i].lastIndexOf("/") + 1));
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                // Each input is closed after it is copied. The finally block closes origin again,
                // which has no effect on a stream that is already closed.
                origin.close();
            }
            // Closing the ZipOutputStream flushes the last entry and writes the archive's central
            // directory; the second close in finally then does nothing.
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (origin != null) {
                    origin.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (dest != null) {
                    dest.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the number of sets needed to win a match of set sets: 1 gives 1, 2 and 3 give 2, and
     * 4 and 5 give 3. That matches set / 2 + 1 with integer division. Any other value, including 0
     * or 7, returns -1.
     */
    public static int setToVictory(int set){
        int set_to_win = -1;

        switch (set){
            case 1:
                set_to_win = 1;
                break;
            case 2:
                set_to_win = 2;
                break;
            case 3:
                set_to_win = 2;
                break;
            case 4:
                set_to_win = 3;
                break;
            case 5:
                set_to_win = 3;
                break;
        }
        return set_to_win;
    }
}
