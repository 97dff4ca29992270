/*
 * Binds MyTeam objects to the rows of an ArrayAdapter. Each row is inflated from
 * item_spinner_center and shows the team's code, its code name and its number of players.
 */
package com.jalromex.csobjects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalromex.main.R;

import java.util.List;

public class CustomTeamAdapter extends ArrayAdapter<MyTeam> {

    public CustomTeamAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View spinView = inflater.inflate(R.layout.item_spinner_center, null);

        TextView itemCodeTeam = (TextView) spinView.findViewById(R.id.itemCodeTeam);
        TextView itemNameTeam = (TextView) spinView.findViewById(R.id.itemNameTeam);
        TextView itemPl = (TextView) spinView.findViewById(R.id.itemPl);

        MyTeam item = getItem(position);

        itemCodeTeam.setText(item.getCode());
        itemNameTeam.setText(item.getCodeNome());
        // The count goes through String.valueOf because TextView.setText(int) would read an int as
        // a string resource id.
        itemPl.setText(String.valueOf(item.getNumPlayers()));

        return spinView;
    }
}
