package com.jalromex.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.jalromex.csobjects.PlayerList;
import com.jalromex.utils.EssentialTools;

/**
 * Adds a player to the team whose Teams _id is in "_id" (extra new="true") or edits the
 * Teams_Players row whose _id is in "codePlayer": first and last name, shirt number and role
 * (index of lista_ruoli). Saving and back both return to the team's detail.
 */
public class ManagePlayer extends AppCompatActivity {

    private String _id;
    private String codePlayer = null;
    private EditText firstName, lastName, shirtNumber;
    private Spinner role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_player);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        firstName = (EditText) findViewById(R.id.firstNamePlayer);
        lastName = (EditText) findViewById(R.id.lastNamePlayer);
        shirtNumber = (EditText) findViewById(R.id.shirtNumberPlayer);
        role = (Spinner) findViewById(R.id.rolePlayer);

        Intent intent = getIntent();
        _id = intent.getStringExtra("_id");
        // The callers name the team under "nameTeam" or "teamSelected", or not at all: read it by id.
        getSupportActionBar().setTitle(EssentialTools.getTeamNameFromId(this, _id));
        if ("true".equals(intent.getStringExtra("new"))) {
            getSupportActionBar().setSubtitle(R.string.player_new);
        } else {
            codePlayer = intent.getStringExtra("codePlayer");
            getSupportActionBar().setSubtitle(R.string.jPlayerForm_obj2);
            String[] name = EssentialTools.getNameFromPlayerId(this, codePlayer);
            firstName.setText(name[0]);
            lastName.setText(name[1]);
            shirtNumber.setText(EssentialTools.getNumberFromPlayerId(this, codePlayer));
            role.setSelection(Integer.parseInt(EssentialTools.getRoleFromPlayerId(this, codePlayer)));
        }
    }

    public void savePlayer(View view) {
        String first = firstName.getText().toString().trim();
        String last = lastName.getText().toString().trim();
        String number = shirtNumber.getText().toString().trim();
        // Same checks, in the same order, as a player added during a match.
        if (last.isEmpty() || EssentialTools.validationPattern.matcher(last).find()) {
            lastName.setError(getString(R.string.JTeamsPanel_obj12) + " ?");
            return;
        }
        if (first.isEmpty() || EssentialTools.validationPattern.matcher(first).find()) {
            firstName.setError(getString(R.string.JTeamsPanel_obj11) + " ?");
            return;
        }
        if (number.isEmpty()) {
            shirtNumber.setError(getString(R.string.err_num_gioc));
            return;
        }
        PlayerList list = new PlayerList(Integer.parseInt(_id), PlayerList.ORDINAMENTO_NUMERO_MAGLIA);
        // An edited player may keep his own number.
        if (EssentialTools.shirtNumberExists(Integer.parseInt(number), list)
                && (codePlayer == null || !number.equals(EssentialTools.getNumberFromPlayerId(this, codePlayer)))) {
            shirtNumber.setError(getString(R.string.shirt_number_used));
            return;
        }
        boolean saved;
        if (codePlayer == null) {
            saved = EssentialTools.insertPlayer(_id, first, last, number, EssentialTools.generateCodePlayer(list, last, first), role.getSelectedItemPosition());
        } else {
            String code = EssentialTools.getCodeFromTeamPlayer(this, Integer.parseInt(codePlayer));
            saved = EssentialTools.editPlayer(codePlayer, first, last, number, code, role.getSelectedItemPosition());
        }
        if (!saved) {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // DettaglioTeam finished itself when it opened this screen.
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, DettaglioTeam.class);
        intent.putExtra("_id", _id);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }
}
