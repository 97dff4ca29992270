/*
 * Turns a list of Analisi into list rows. Each getView call inflates either the player layout or
 * the standard statistics layout, as fixed by the constructor flag. It gives even positions the
 * lightestDP background and odd ones whiteDP, so position 0 is light and position 1 is white. It
 * then copies the ten strings of the item at that position into ten TextViews.
 */
package com.jalromex.csobjects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalromex.main.AddPlayerListener;
import com.jalromex.main.R;

import java.util.List;

public class AnalisiAdapter extends ArrayAdapter<Analisi>{
	private Context context;
	private List<Analisi> righeList;
	private boolean isPlayers=false; //Se true, usa il layout dei giocatori
	private AddPlayerListener listenerAdapter;
	
	public AnalisiAdapter(List<Analisi> righeList, Context context, boolean is) {
		// The layout id given to ArrayAdapter is only its default, because getView below picks its
		// own layout for every row.
		super(context, R.layout.layout_riga_statistiche, righeList);
		this.righeList = righeList;
		this.context = context;
		this.isPlayers=is;
		
	}
	@Override
	public View getView(int position, View oldView, ViewGroup parent) {
		
		LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
		      Context.LAYOUT_INFLATER_SERVICE);
		View row;
		// Both layouts must contain all ten view ids looked up below; otherwise findViewById
		// returns null and the setText call on it throws.
		if(isPlayers)
			row =mInflater.inflate(R.layout.layout_riga_statistiche_pl, null);
		else
			row =mInflater.inflate(R.layout.layout_riga_statistiche, null);
		
		//colora alternativamente
		if(position%2==0)
			row.setBackgroundColor(context.getResources().getColor(R.color.lightestDP));
		else
			row.setBackgroundColor(context.getResources().getColor(R.color.whiteDP));

		
		// The row label goes into the view whose id is setPlayerRotation.
		TextView nomeRiga = (TextView) row
				.findViewById(R.id.setPlayerRotation);
		TextView puntiTot = (TextView) row
				.findViewById(R.id.puntiPt);
		TextView erroriTot = (TextView) row
				.findViewById(R.id.erroriPt);
		TextView puntiServe = (TextView) row
				.findViewById(R.id.puntiBatt);
		TextView erroriServe = (TextView) row
				.findViewById(R.id.erroriBatt);
		TextView erroriRicez = (TextView) row
				.findViewById(R.id.erroriRic);
		TextView attaccoPt = (TextView) row
				.findViewById(R.id.puntiAttak);
		TextView attaccoErr = (TextView) row
				.findViewById(R.id.erroriAttak);
		TextView attaccoMur = (TextView) row
				.findViewById(R.id.muroAttak);
		TextView muroTot = (TextView) row
				.findViewById(R.id.muroTot);
		
		
		// getItem reads from the list handed to super, which is the same list stored in righeList.
		Analisi jum = getItem(position);
		nomeRiga.setText(jum.getNomeRiga());
		puntiTot.setText(jum.getPuntiTot());
		erroriTot.setText(jum.getErroriTot());
		puntiServe.setText(jum.getPuntiServe());
		erroriServe.setText(jum.getErroriServe());
		erroriRicez.setText(jum.getErroriRicez());
		attaccoPt.setText(jum.getAttaccoPt());
		attaccoErr.setText(jum.getAttaccoErr());
		attaccoMur.setText(jum.getAttaccoMur());
		muroTot.setText(jum.getMuroTot());
		
		return row;
	
	}

}
