/*
 * Shows the guide screen and opens the user manual. onCreate prepares a Custom Tab with a white
 * toolbar and a share item, launched when the footer logo is tapped. openHandbook copies the
 * manual PDF for the current language from assets into the app's private files. It then opens the
 * copy in an installed PDF viewer through a FileProvider content URI, or shows a dialog when that
 * cannot be done. Back and Up both go to MainActivity.
 */
package com.jalromex.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.jalromex.utils.EssentialTools;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

public class EssentialGuide extends AppCompatActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essential_guide);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.guideline));

        // Built once and reused by the logo listener; addDefaultShareMenuItem adds the browser's
        // share action to the tab.
        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(getResources().getColor(R.color.whiteDP));
        builder.addDefaultShareMenuItem();
        final CustomTabsIntent custombuilder = builder.build();

        ImageView dpLink = (ImageView) findViewById(R.id.dpFooterLogo);
        dpLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custombuilder.launchUrl(EssentialGuide.this, Uri.parse("http://www.vendor.example"));
            }
        });

    }

    public void openHandbook(View v){

        String language = Locale.getDefault().getLanguage();
        // Only Italian and English manuals are looked up in assets; any other language, for
        // example "fr", falls back to en_manuale_EStats.pdf.
        if(! language.equals("it") && ! language.equals("en")) language = "en";  //guideline di default in inglese
        AssetManager am = getAssets();
        // The target lies in internal files; openFileOutput below writes the same path, since it
        // uses only this file's name.
        File file = new File(getFilesDir(), language+"_manuale_EStats.pdf" );
        PackageManager pm = getPackageManager();
        Intent viewPdf = new Intent(Intent.ACTION_VIEW);
        viewPdf.setType("application/pdf");
        //pm.queryIntentActivities ritorna una lista di Intenti nella quale sono presenti le activities che possono lanciare questo intento
        List<ResolveInfo> list = pm.queryIntentActivities(viewPdf, PackageManager.MATCH_DEFAULT_ONLY);

        //copio il manuale pdf dagli assets alla memoria interna del dispositivo
        try {
            // The manual is copied on every call, and MODE_PRIVATE replaces any earlier copy
            // rather than appending to it.
            InputStream is =  am.open(language+"_manuale_EStats.pdf");
            OutputStream out = openFileOutput(file.getName(), MODE_PRIVATE);
            EssentialTools.copyFile(is, out);
            is.close();
            out.flush();
            out.close();

            EssentialTools.logga("Recupero manuale dagli assets");

        } catch (Exception e) {
            // A failed copy is only logged; if an earlier copy is still present, it is opened
            // below.
            EssentialTools.logga("Errore nella copia del manuale dagli assets");
        }
        // The manual opens only when a viewer resolves and the file exists; otherwise the
        // no-PDF-app dialog appears, both when no viewer is installed and when no copy of the
        // manual is present.
        if (list.size() > 0 && file.isFile()) {
            EssentialTools.logga("Ci sono Reader PDF Installati. Provo ad aprire " + "file://"+ getFilesDir() + "/" +language+"_manuale_EStats.pdf");
            File directory = new File(getFilesDir(), "/");
            File destination = new File(directory, language+"_manuale_EStats.pdf");
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.jalromex.essentialscout", destination);
            // Define intent
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The viewer runs in another app, so it needs this read grant to open the private file
            // through the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/pdf");
            startActivity(intent);

        }else {
            EssentialTools.logga("*** NON ci sono Reader PDF Installati");
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.guidaPratica)
                    .setMessage(getString(R.string.noPdfApp))
                    .setIcon(R.drawable.ic_insert_drive_file_black_36dp)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always starts MainActivity and finishes this screen, instead of popping the back
        // stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_essential, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // All three shared menu items are hidden, leaving only the Up arrow.
        menu.findItem(R.id.actionHome).setVisible(false);
        menu.findItem(R.id.acionDelete).setVisible(false);
        menu.findItem(R.id.acionEdit).setVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){

            case android.R.id.home:
                // Up goes through onBackPressed, and the superclass result is still returned
                // afterwards.
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
