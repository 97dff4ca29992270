/*
 * Receives a VIEW intent for a scout file, gets the file onto a local path, and runs MatchImpo on
 * it in a background task before opening DettaglioMatch for the created match. A file: URI is
 * decoded to a path and imported in place if it exists. For a content: URI the display name is
 * queried and only names ending in ".dvw" are accepted. Those bytes are copied into the public
 * Downloads folder under the same name and imported from there. On an exception the streams are
 * closed, any partial copy is deleted, and a blocking error dialog finishes the activity.
 */
package com.jalromex.main;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.jalromex.customcontrols.FileDialog;
import com.jalromex.tabellino.MatchImpo;
import com.jalromex.utils.EssentialTools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImportScoutActivity extends AppCompatActivity {

    private FileDialog fileDialog;

    private Uri uri2;
    /**
     * Stays -1 until an import returns an id. It is written on the task's worker thread and read
     * in onPostExecute on the UI thread.
     */
    private int idMatchCreated = -1;
    private String TAG = "Received";
    private String uri = "";
    boolean isAttachment = false;
    InputStream is = null;
    FileOutputStream os = null;
    String fullPath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_scout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        final Intent intent = getIntent();

        InputStream inStream = null;
        FileOutputStream outStream = null;
        String fullPath = null;
        try {
            // Only ACTION_VIEW intents are processed.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {

                final Uri data = intent.getData();
                final String scheme = data.getScheme();



                final String end;
                if (scheme.equals(ContentResolver.SCHEME_FILE)) {
                    // get file path
                    end = intent.getData().getEncodedPath();
                    // "%26" and "%20" are replaced first, then Uri.decode handles the remaining
                    // escapes, e.g. "/sdcard/My%20Match.dvw" becomes "/sdcard/My Match.dvw". File
                    // paths are not checked for the ".dvw" extension.
                    String s = end;
                    if(s.contains("%26")){
                        s = s.replace("%26","&");
                    }
                    if(s.contains("%20")){
                        s = s.replace("%20"," ");
                    }

                    s = Uri.decode(s);
                    File check = new File(s);
                    if (check.exists()) {
                        t_import import_scout = new t_import(s);
                        import_scout.execute();

                    } else {
                        Log.d(TAG,"FILE NOT EXISTS");
                        showErrorAndFinish();
                    }
                    // Returning here skips the copy below, so file: URIs are imported from their
                    // original location.
                    return;
                } else if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                    // get file content

                    String selection = null;
                    String[] selectionArgs = null;
                    // Only the display name is requested. new File(name).getName() strips any
                    // directory part, e.g. "a/b/game.dvw" becomes "game.dvw".
                    String[] projection = { MediaStore.Images.Media.DISPLAY_NAME };
                    Cursor cursor = getContentResolver().query(data, projection, selection, selectionArgs, null);
                    cursor.moveToFirst();

                    int nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);

                    // getColumnIndex returns -1 when the provider lacks the column, and that
                    // leaves end null.
                    if (nameIndex >= 0) {
                        String name = cursor.getString(nameIndex);
                        end = (name != null) ? new File(name).getName() : null;

                    } else {
                        end = null;
                    }
                    cursor.close();

                } else {
                    // other schemes are not handled
                    return;
                }
                if (end == null) {
                    return;
                }

                // lastIndexOf splits at the final dot, so "match.v2.dvw" gives name "match.v2" and
                // extension ".dvw".
                final int lastDot = end.lastIndexOf(".");

                if (lastDot == -1) {
                    return; // no extension, so we don't know how to open it
                }

                final String name = end.substring(0, lastDot);
                final String extension = end.substring(lastDot);

                // The comparison is case-sensitive, so ".DVW" is rejected.
                if (!extension.equals(".dvw")) {
                    return; // only .dvw scout files are handled here
                }

                // FileOutputStream overwrites any existing Downloads file with the same name.
                final File destinationFile = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).getPath()+ "/" + name +  extension );

                fullPath = destinationFile.getPath();

                inStream = getContentResolver().openInputStream(data);
                // Read whole before the copy is opened: a file opened from Downloads is its own destination.
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                EssentialTools.copyFile(inStream, content);
                outStream = new FileOutputStream( destinationFile );
                content.writeTo(outStream);
                // Both streams are closed before the task starts, so the copy is complete when
                // MatchImpo reads it.
                outStream.close();
                inStream.close();

                File f = new File(fullPath);
                t_import import_ex = new t_import(fullPath);
                import_ex.execute();
            }
        } catch (Exception e) {

            // Each stream is closed in its own try, so a failure closing one does not skip the
            // other.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Exception e2) {
                    // too bad
                }
            }

            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Exception e2) {
                    // too bad
                }
            }

            // remove the partially copied file
            if (fullPath != null) {
                // fullPath is set only once the destination is known, so failures before that
                // point delete nothing.
                File partialFile = new File(fullPath);
                partialFile.delete();
            }
            showErrorAndFinish();
        }
    }


    /**
     * Non-cancelable, so only OK can dismiss the dialog, and OK finishes the activity.
     */
    private void showErrorAndFinish() {
        AlertDialog.Builder alert = new AlertDialog.Builder(ImportScoutActivity.this);
        alert.setIcon(R.mipmap.ic_warning_black_24dp);
        alert.setTitle(getString(R.string.error));
        alert.setMessage("Error in Uploading Match.\nTry Again");
        alert.setCancelable(false);
        alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alert.show();
    }

    /**
     * Imports the path given to the constructor. The execute() arguments are not used.
     */
    private class t_import extends AsyncTask<String, Void, String>
    {
        String filetoImport = "";

        public t_import(String path) {
            filetoImport = path;
        }

        @Override
        protected String doInBackground(String... strings)
        {
            MatchImpo importer = new MatchImpo();
            try {
                // Exceptions are caught so onPostExecute still runs. idMatchCreated then keeps its
                // earlier value, -1 on a first import.
                idMatchCreated = importer.doImport(filetoImport);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s)
        {

            // Runs on the UI thread after the import and passes the id as a string under
            // "_idMatch". Finishing afterwards keeps back navigation from returning to this
            // screen.
            Intent mYourActivity = new Intent(ImportScoutActivity.this, DettaglioMatch.class);
            mYourActivity.putExtra("_idMatch", String.valueOf(idMatchCreated));
            startActivity(mYourActivity);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            ImportScoutActivity.this.finish();
        }
    }

}
