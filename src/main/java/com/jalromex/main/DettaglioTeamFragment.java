/*
 * Inflates fragment_team_detail as the fragment's view, without attaching it to the container, and
 * adds no behaviour of its own.
 */
package com.jalromex.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DettaglioTeamFragment extends Fragment {

    public DettaglioTeamFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_team_detail, container, false);

        return rootView;
    }
}
