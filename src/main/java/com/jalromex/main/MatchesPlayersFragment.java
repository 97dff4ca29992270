package com.jalromex.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Players of the match; its contents are set up by the host MatchActivity.
 */
public class MatchesPlayersFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matches_players, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MatchActivity) getActivity()).loadMatchesPlayers();
    }
}
