/*
 * Lets the user view and change the match-scoring settings kept in the default SharedPreferences:
 * two switches, the number of sets, the points that end the earlier sets and the points that end
 * the last set. onCreate reads the five keys, mirrors them into fields and labels, and attaches
 * switch listeners that save each toggle at once. Three dialog methods, each taking a View, offer
 * fixed numeric choices and write the chosen value to the field, its label and the preferences
 * through one shared editor. The back key, the Up arrow and the home menu item all start
 * MainActivity and finish this activity.
 */
package com.jalromex.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

public class EssentialSettings extends AppCompatActivity
{
    boolean alwaysOn = false;

    TextView primi;
    TextView ultimo;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * Loaded values of the two switches, used only to set their initial positions in onCreate.
     */
    boolean colpi;
    boolean inizioAzione;

    TextView numeroSet = null;
    TextView setGiocabili = null;
    /**
     * Number of sets, 1 to 5 when chosen in the dialog. It sets the dialog's preselected index
     * (value minus one) and both set labels: with the default 5, the earlier-sets label is
     * formatted with 4 and the last-set label with 5.
     */
    int set_giocabili = 0;
    TextView primiSet;
    TextView ultimoSetValue;
    /**
     * Points ending the earlier sets and the last set, 1 to 60 when picked in the dialogs
     * (defaults 25 and 15).
     */
    int primo_set_finisce_a;
    int ultimo_set_finisce_a;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essential_settings);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // One editor is kept for the activity's lifetime and shared by every listener. Each put is
        // followed by commit(), which writes synchronously, so there is no separate save step.
        prefsEditor = prefs.edit();

        colpi = prefs.getBoolean("colpiIndividuali", false);
        inizioAzione = prefs.getBoolean("inizioAzione", false);
        set_giocabili = prefs.getInt("numeroSet", 5);
        primo_set_finisce_a = prefs.getInt("primiSet", 25);
        ultimo_set_finisce_a = prefs.getInt("ultimoSet", 15);

        SwitchCompat switchCompat = (SwitchCompat) findViewById(R.id.switch1);
        switchCompat.setChecked(inizioAzione);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                // Each toggle is persisted immediately with the switch's new state.
                prefsEditor.putBoolean("inizioAzione",b);
                prefsEditor.commit();
            }
        });

        SwitchCompat switchCompat2 = (SwitchCompat) findViewById(R.id.switch2);
        switchCompat2.setChecked(colpi);

        switchCompat2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                prefsEditor.putBoolean("colpiIndividuali",b);
                prefsEditor.commit();
            }
        });

        setGiocabili = (TextView) findViewById(R.id.setGiocabili);

        numeroSet = (TextView) findViewById(R.id.maxSet);
        numeroSet.setText(String.valueOf(set_giocabili));

        primi = (TextView) findViewById(R.id.primiSet);
        primiSet = (TextView) findViewById(R.id.maxPoints);
        primiSet.setText(String.valueOf(primo_set_finisce_a));

        ultimo = (TextView) findViewById(R.id.ultimoSet);
        ultimoSetValue = (TextView) findViewById(R.id.maxPointLastSet);
        ultimoSetValue.setText(String.valueOf(ultimo_set_finisce_a));

        // Both labels depend only on the set count, e.g. 5 sets gives 4 to the first format string
        // and 5 to the second.
        primi.setText(String.format(getString(R.string.opzioni_punteggi_set),set_giocabili-1));
        ultimo.setText(String.format(getString(R.string.opzioni_punteggi_ultimo_set), set_giocabili));
    }

    public void AlertDialogNumeroSets(View v)
    {

        // whichButton is the zero-based position, so adding one maps it back to the shown number:
        // tapping "3" gives whichButton 2 and set_giocabili 3.
        final CharSequence[] items = {"1","2","3","4","5"};
        AlertDialog.Builder ab = new AlertDialog.Builder(EssentialSettings.this);
        ab.setTitle(getString(R.string.jOptionRegolamentoIndoor_obj7));
        ab.setSingleChoiceItems(items, set_giocabili-1,
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        set_giocabili=whichButton+1;
                        numeroSet.setText(String.valueOf(set_giocabili));
                        prefsEditor.putInt("numeroSet", set_giocabili);

                        // The labels are refreshed because they depend on the set count. The
                        // stored point values are left unchanged.
                        primi.setText(String.format(getString(R.string.opzioni_punteggi_set),set_giocabili-1));
                        ultimo.setText(String.format(getString(R.string.opzioni_punteggi_ultimo_set), set_giocabili));

                        prefsEditor.commit();
                        // Dismissing on the first tap makes the single-choice list act as a
                        // one-step picker.
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = ab.create();
        dialog.show();

    }

    public void AlertDialogPunteggioPrimi(View v)
    {
        // Entry i holds the text i+1, giving "1" to "60", so list position and value always differ
        // by one.
        final CharSequence[] items = new CharSequence[60];
        for (int i = 0; i < items.length; i++)
        {
            items[i] = String.valueOf(i+1);
        }

        AlertDialog.Builder ab = new AlertDialog.Builder(EssentialSettings.this);
        // The title reuses the earlier-sets label, so it reflects the current set count.
        ab.setTitle(String.format(getString(R.string.opzioni_punteggi_set),set_giocabili-1));
        // Preselects the stored value: the default 25 highlights index 24, the item "25".
        ab.setSingleChoiceItems(items, primo_set_finisce_a-1,
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        primo_set_finisce_a=whichButton+1;
                        primiSet.setText(String.valueOf(primo_set_finisce_a));
                        prefsEditor.putInt("primiSet",primo_set_finisce_a);
                        prefsEditor.commit();
                        dialog.dismiss();

                    }
                });
        AlertDialog dialog = ab.create();
        dialog.show();


    }

    /**
     * Same picker as for the earlier sets, but for the last set's points. The default 15
     * preselects index 14.
     */
    public void AlertDialogPunteggioUltimi(View v)
    {

        final CharSequence[] items = new CharSequence[60];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(i + 1);
        }

        AlertDialog.Builder ab = new AlertDialog.Builder(EssentialSettings.this);
        ab.setTitle(String.format(getString(R.string.opzioni_punteggi_ultimo_set), set_giocabili));
        ab.setSingleChoiceItems(items, ultimo_set_finisce_a-1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ultimo_set_finisce_a=whichButton+1;
                        ultimoSetValue.setText(String.valueOf(ultimo_set_finisce_a));
                        prefsEditor.putInt("ultimoSet",ultimo_set_finisce_a);
                        prefsEditor.commit();
                        dialog.dismiss();

                    }
                });
        AlertDialog dialog = ab.create();
        dialog.show();

    }

    @Override
    public void onBackPressed ()
    {
        // Replaces the default back handling: opens MainActivity explicitly and closes this
        // screen.
        Intent anaIntent = new Intent(EssentialSettings.this, MainActivity.class);
        startActivity(anaIntent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_essential, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        MenuItem mnu1 = menu.findItem(R.id.acionDelete);
        // The menu resource is shared, so its delete and edit actions are hidden on this screen.
        mnu1.setVisible(false);

        MenuItem mnu2 = menu.findItem(R.id.acionEdit);
        mnu2.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The Up arrow is routed through onBackPressed so it behaves exactly like the back
                // key.
                onBackPressed();
                break;
            case R.id.actionHome:
                Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                this.startActivity(mainIntent);
                // The fade transition is applied right after startActivity so it takes effect for
                // this switch of screens.
                this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                this.finish();
                break;
        }

        // super is still called after either case has been handled.
        return super.onOptionsItemSelected(item);
    }

}
