/*
 * Builds rows for a list of MyMatch items. Each getView call inflates item_spinner_table and
 * copies the data, home, away, luogo, risultato and competizione values into six TextViews. It
 * hides the luogo and competizione views only when both values are blank.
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

public class CustomAdapter extends ArrayAdapter<MyMatch>{

	
	public CustomAdapter(Context context, int textViewResourceId,
			List<MyMatch> objects) {
		// getView ignores textViewResourceId and always inflates item_spinner_table, but
		// ArrayAdapter still uses the id for views not overridden here, such as the drop-down
		// view.
		super(context, textViewResourceId, objects);
		
	}
	@Override
	public View getView(int position, View oldView, ViewGroup parent) {
		
		LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
		      Context.LAYOUT_INFLATER_SERVICE);
		View row;
		row =mInflater.inflate(R.layout.item_spinner_table, null);
		
		TextView data = (TextView) row.findViewById(R.id.dataMatchItemTop);
		TextView luogo = (TextView) row.findViewById(R.id.luogoMatch);
		TextView home = (TextView) row.findViewById(R.id.homeTeamItem);
		TextView away = (TextView) row.findViewById(R.id.awayTeamItem);
		TextView risultato = (TextView) row.findViewById(R.id.risultatoItem);
		TextView competizione = (TextView) row.findViewById(R.id.championshipAndPlace);
		
		MyMatch jum = getItem(position);
		
		data.setText(jum.getData());
		home.setText(jum.getHome());
		away.setText(jum.getAway());
		luogo.setText(jum.getLuogo());
		risultato.setText(jum.getRisultato());
		competizione.setText(jum.getCompetizione());
		
		//Check se luogo e competizione sono entrambi vuoti
		if(jum.getLuogo().equals("") || jum.getLuogo().equals(" "))
		{
			//rendi vuoto
			if(jum.getCompetizione().equals("") || jum.getCompetizione().equals(" "))
			{
				// Blank means exactly "" or a single space. With luogo " " and competizione "",
				// both views are removed with GONE, while two spaces or only one blank value leave
				// both visible. If getLuogo() returns null, the first equals call throws.
				luogo.setVisibility(TextView.GONE);
				competizione.setVisibility(TextView.GONE);
			}
		}
		return row;
	
	}
	
}
