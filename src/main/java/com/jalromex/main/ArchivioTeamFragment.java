/*
 * Inflates the fragment_archive layout as this fragment's view, without attaching it to the
 * container itself.
 */
package com.jalromex.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ArchivioTeamFragment extends Fragment {
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        return inflater.inflate(R.layout.fragment_archive, container, false);
    }
    
    
}
