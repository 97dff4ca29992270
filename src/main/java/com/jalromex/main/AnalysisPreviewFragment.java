/*
 * Inflates the fragment_analysis_preview layout. On every resume it calls createUiAnalysis on the
 * host, but only when the host's simple class name is MatchActivity, so the fragment can sit in
 * other activities without a failed cast.
 */
package com.jalromex.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AnalysisPreviewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_analysis_preview, container, false);

    }

    @Override
    public void onResume() {

        super.onResume();

        // The check compares simple class names rather than using instanceof, so a subclass of
        // MatchActivity would not match and would skip createUiAnalysis.
        if (getActivity().getClass().getSimpleName().equals("MatchActivity")) {

            MatchActivity act = (MatchActivity) getActivity();

            act.createUiAnalysis();

        }

        getView().post(new Runnable() {

            @Override
            public void run() {

                try {

                    if (getActivity().getClass().getSimpleName().equals("MatchActivity")) {

                    }

                } catch (NullPointerException npe) {
                }

            }
        });


    }
}
