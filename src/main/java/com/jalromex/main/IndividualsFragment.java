/*
 * Inflates the individuals layout and, on every resume, casts its host to MatchActivity and calls
 * createUiElementsIndividuals, so that activity rebuilds its elements whenever this fragment
 * becomes visible again.
 */
package com.jalromex.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class IndividualsFragment extends Fragment
{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_individuals, container, false);
    }

    @Override
    public void onResume() {
        // The cast requires the fragment to be hosted by MatchActivity.
        super.onResume();
        ((MatchActivity) getActivity()).createUiElementsIndividuals();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState)
    {
        super.onViewCreated(v, savedInstanceState);
    }
}
