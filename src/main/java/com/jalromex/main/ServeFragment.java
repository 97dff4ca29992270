/*
 * Inflates the serve layout and then, on each resume, tells the host MatchActivity to build the
 * serve UI. It marks the set as started and refreshes the score with false. The flag is set before
 * aggiornaPunteggio runs, so the score update already sees it.
 */
package com.jalromex.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ServeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_serve, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // CREATE ALL UI ELEMENTS
        // ==================================================================================
        ((MatchActivity)getActivity()).createUiElementsServe();
        ((MatchActivity)getActivity()).isStartSet = true;
        ((MatchActivity)getActivity()).aggiornaPunteggio(false);

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
