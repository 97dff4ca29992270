package com.jalromex.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalromex.csobjects.DateUtils;
import com.jalromex.csobjects.MatchSetType;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.SetList;

/**
 * Match detail: the Matches row whose id arrives as the String extra "_idMatch" (teams, final
 * score, date, championship, city, venue) and its sets' scores and durations. Back and up go to
 * the matches archive; an id with no row (a failed import passes "-1") goes there at once.
 */
public class DettaglioMatch extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        MatchType match = new MatchType(Integer.parseInt(getIntent().getStringExtra("_idMatch")));
        if (match.get_id() < 1) {
            onBackPressed();
            return;
        }

        getSupportActionBar().setTitle(match.getName_Teams_Home() + " - " + match.getName_Teams_Away());
        ((TextView) findViewById(R.id.detailScore)).setText(match.getFinalScoreHome() + " - " + match.getFinalScoreAway());
        ((TextView) findViewById(R.id.detailDate)).setText(DateUtils.LongToDateString(match.getTime(), DateUtils.getMaskData()));
        ((TextView) findViewById(R.id.detailChampionship)).setText(match.getChampionship());
        ((TextView) findViewById(R.id.detailCity)).setText(match.getCity());
        ((TextView) findViewById(R.id.detailHall)).setText(match.getHall());

        // One line per stored set: "Set n   home - away   minutes'".
        LinearLayout sets = (LinearLayout) findViewById(R.id.detailSets);
        SetList setList = new SetList(match.get_id());
        for (int i = 0; i < setList.getSize(); i++) {
            MatchSetType set = setList.getSet(i);
            TextView row = new TextView(this);
            row.setText(getString(R.string.set) + " " + set.getSetNumber() + "   " + set.getScoreHome() + " - " + set.getScoreAway() + "   " + set.getDuration() + "'");
            sets.addView(row);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Callers finish themselves, so back reopens the archive the match belongs to.
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ArchivioMatch.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }
}
