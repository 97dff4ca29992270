package com.jalromex.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.jalromex.csobjects.TeamList;
import com.jalromex.csobjects.TeamType;
import com.jalromex.utils.EssentialTools;

/**
 * Creates a team (no extra) or edits the one whose Teams _id arrives in the "_id" extra: code,
 * name and coach. Saving opens the team's detail; back returns where the team is shown.
 */
public class NewTeam extends AppCompatActivity {

    private String _id = null;
    private EditText codeTeam, nameTeam, coachFirstName, coachLastName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_team);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        codeTeam = (EditText) findViewById(R.id.codeTeam);
        nameTeam = (EditText) findViewById(R.id.nameTeam);
        coachFirstName = (EditText) findViewById(R.id.coachFirstName);
        coachLastName = (EditText) findViewById(R.id.coachLastName);

        _id = getIntent().getStringExtra("_id");
        if (_id == null) {
            getSupportActionBar().setTitle(R.string.team_new);
        } else {
            // TeamType keeps CoachFirstName in coach_surname and CoachLastName in coach_name.
            TeamType team = new TeamType(Integer.parseInt(_id));
            getSupportActionBar().setTitle(team.getName());
            codeTeam.setText(team.getCode());
            nameTeam.setText(team.getName());
            coachFirstName.setText(team.getCoach_surname());
            coachLastName.setText(team.getCoach_name());
        }
    }

    public void saveTeam(View view) {
        String code = codeTeam.getText().toString().trim();
        String name = nameTeam.getText().toString().trim();
        if (code.isEmpty()) {
            codeTeam.setError(getString(R.string.team_code) + " ?");
            return;
        }
        if (name.isEmpty()) {
            nameTeam.setError(getString(R.string.team_name) + " ?");
            return;
        }
        // A code may stay on its own team only: teams are loaded and replaced by code.
        TeamList teams = new TeamList();
        if (teams.codeExists(code) && (_id == null || !teams.codeExists(code, Integer.parseInt(_id)))) {
            codeTeam.setError(getString(R.string.team_code_used));
            return;
        }
        String first = coachFirstName.getText().toString().trim();
        String last = coachLastName.getText().toString().trim();
        if (_id == null) {
            int id = EssentialTools.insertTeam(name, code, first, last, null);
            if (id <= 0) return;
            _id = String.valueOf(id);
        } else if (!EssentialTools.editTeam(_id, name, code, first, last, null)) {
            return;
        }
        Intent intent = new Intent(this, DettaglioTeam.class);
        intent.putExtra("teamSelected", name);
        intent.putExtra("_id", _id);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Both callers finish themselves: an edited team goes back to its detail, a new one to the list.
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, _id == null ? ArchivioTeam.class : DettaglioTeam.class);
        intent.putExtra("_id", _id);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }
}
