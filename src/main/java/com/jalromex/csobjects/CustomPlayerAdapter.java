/*
 * Builds rows for a list of MyPlayer items: each getView call inflates item_spinner_player_list,
 * fills in number, name and role, and shows the libero role in green bold.
 */
package com.jalromex.csobjects;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalromex.main.R;

import java.util.List;

public class CustomPlayerAdapter extends ArrayAdapter<MyPlayer>{

	
	public CustomPlayerAdapter(Context context, int textViewResourceId,
			List<MyPlayer> objects) {
		// textViewResourceId is not the layout getView inflates, but ArrayAdapter keeps it for
		// views not overridden here.
		super(context, textViewResourceId, objects);
		
	}
	
	@Override
	public View getView(int position, View oldView, ViewGroup parent) {
		
		LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
		      Context.LAYOUT_INFLATER_SERVICE);
		View row;
		row =mInflater.inflate(R.layout.item_spinner_player_list, null);
		
		TextView nm = (TextView) row.findViewById(R.id.numPlayerItem);
		TextView pla = (TextView) row.findViewById(R.id.playeNameItem);
		TextView ru = (TextView) row.findViewById(R.id.ruoloPlayerItem);
		
		MyPlayer jum = getItem(position);
		
		nm.setText(jum.getNumero());
		pla.setText(jum.getNomeCognome());
		ru.setText(jum.getRuolo());
		
		//check se libero
		if(jum.getRuolo().equals(this.getContext().getString(R.string.libero))){
			// The match against the localized libero string is exact and case-sensitive. Each call
			// inflates a fresh row, so the green bold style never carries over to another player's
			// row.
			ru.setTextColor(this.getContext().getResources().getColor(R.color.greenGoogle));
			Typeface tf=ru.getTypeface();
			ru.setTypeface(tf, Typeface.BOLD);
		}
			
		return row;
	
	}
	
}
