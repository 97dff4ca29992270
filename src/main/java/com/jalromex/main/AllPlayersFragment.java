/*
 * Inflates the fragment_all_players layout and asks the host activity to reload its roster each
 * time the fragment resumes. The host must be a MatchActivity, because onResume casts
 * getActivity() to that type without checking it first.
 */
package com.jalromex.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

public class AllPlayersFragment extends Fragment {

    CheckBox checkall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_all_players, container, false);

    }

    @Override
    public void onResume() {
        super.onResume();

        MatchActivity act = (MatchActivity) getActivity();
        act.loadRoster();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

}
