/*
 * Inflates the scout layout and then, each time the fragment resumes, prepares the host
 * MatchActivity. It makes the toolbar title clickable, refreshes the printed codes, and rebuilds
 * the scouting UI elements. The cast means it must be attached to a MatchActivity.
 */
package com.jalromex.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ScoutNormalFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scout_normal, container, false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // make toolbar title clickable
        ((MatchActivity)getActivity()).toolbarTitle.setClickable(true);

        // show codici
        ((MatchActivity)getActivity()).aggiornaStampaCodici();

        // CREATE ALL UI ELEMENTS
        // ==================================================================================
        ((MatchActivity)getActivity()).createUiElementsScout();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
