/*
 * Binds a list of Giocatore players to roster rows, each with a name label, a selection checkbox
 * and an editable shirt number field. getView fills a row from the player at its position and
 * attaches listeners that write edits straight back to that same Giocatore. The checkbox sets the
 * player's selection, the number field sets the shirt number, and the name field sets the nickname
 * when it loses focus. Each selection change reports the count of selected players to the listener
 * registered through setOnAddPlayer. checkAll and unCheckAll change every player, then ask the
 * list to rebind.
 */
package com.jalromex.csobjects;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.jalromex.main.AddPlayerListener;
import com.jalromex.main.R;

import java.util.List;

public class GiocatoreAdapter extends ArrayAdapter<Giocatore> {

 

	/**
	 * This is the same list handed to the ArrayAdapter superclass, so edits to its players and the
	 * checkAll/unCheckAll loops act on the data the rows are bound from.
	 */
	private List<Giocatore> playerList;

	private Context context;


	private String beforeName = "";
	/**
	 * Shared by every row, it holds the text last seen by any row's name watcher, and a name field
	 * writes it as the nickname when it loses focus.
	 */
	private String afterName = "";
	private String afterNum = "";
	
	private AddPlayerListener listenerAdapter; 
	private int howManySelected = 0;

	private boolean editable = true;

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public GiocatoreAdapter(List<Giocatore> playerList, Context ctx) {
		super(ctx, R.layout.roster, playerList);

		this.playerList = playerList;
		this.context = ctx;

	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View myView = convertView;

		GiocatoretHolder myHolder = new GiocatoretHolder();

		// A recycled row is reused only if it carries a holder tag. Otherwise a fresh roster row
		// is inflated and its three views are looked up into the new holder.
		if (convertView != null && convertView.getTag() != null) {

			myHolder = (GiocatoretHolder) convertView.getTag();

		} else {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			myView = inflater.inflate(R.layout.roster, null);

			myHolder.nome = (TextView) myView.findViewById(R.id.playerItem);
			myHolder.chkBox = (CheckBox) myView.findViewById(R.id.checkPlayer);
			myHolder.numPly = (EditText) myView.findViewById(R.id.numPly);
			
		}

		final Giocatore myPlayer = playerList.get(position);

		myHolder.nome.setText(myPlayer.getLastName() + " "
				+ myPlayer.getFirstname());

		// Players with role 1 get their name drawn in the greenGoogle color.
		if (myPlayer.getRole() == 1)
			myHolder.nome.setTextColor(context.getResources().getColor(
					R.color.greenGoogle));

		myHolder.chkBox.setChecked(myPlayer.isSelected());
		myHolder.chkBox.setTag(myPlayer);
		myHolder.numPly.setText(String.valueOf(myPlayer.getShirtNumber()));

		// rowNum is the number shown when this row was bound. afterTextChanged falls back to it
		// when the typed number clashes or the field is emptied.
		beforeName = myHolder.nome.getText().toString();
		final String rowNum = myHolder.numPly.getText().toString();
		// A one-element array lets the anonymous listeners below share and change this row's clash
		// flag: the number watcher sets it and the focus listener reads it.
		final boolean[] rowWrong = new boolean[1];

		myHolder.nome.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
		 
				afterName = s.toString();

			}
		});

		myHolder.nome.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {

				if (!hasFocus) {
					myPlayer.setNickname(afterName);

				}
			}

		});
		myHolder.numPly.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				int num;
				// If the roster holds numbers 4 and 9 and the text becomes "9", rowWrong is set and
				// the player keeps rowNum. Typing "12" stores 12. Emptying the field also
				// restores rowNum.
				if (s.length() != 0) {
					num = Integer.parseInt(s.toString());
					// The scan covers the whole roster, this row's own player included.
					if (shirtNumberExists(num)) {
						rowWrong[0] = true;
						num = Integer.parseInt(rowNum);

					} else {
						rowWrong[0] = false;
						afterNum = s.toString();
						num = Integer.parseInt(afterNum);

					}
				}

				else {

					num = Integer.parseInt(rowNum);
					afterNum = "";
				}
				myPlayer.setShirtNumber(num);
				

			}
		});

		// The background is red while the last typed number clashed, whatever the focus. Otherwise
		// it is light yellow while focused and transparent when not.
		myHolder.numPly.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {

				if (hasFocus) {

					if (rowWrong[0])
						v.setBackgroundColor(Color.RED);
					else
						v.setBackgroundColor(Color.parseColor("#FFFFE0"));

				} else {
					if (rowWrong[0])
						v.setBackgroundColor(Color.RED);
					else
						v.setBackgroundColor(Color.TRANSPARENT);

				}
			}

		});

		myHolder.chkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				myPlayer.setSelected(isChecked);
				// The listener receives the total of selected players after this change; for
				// example, checking a fourth player reports 4.
				if (listenerAdapter != null)
					listenerAdapter.onPlayerAdded(countPlayers());
					
			}
		});

 
		myHolder.chkBox.setChecked(myPlayer.isSelected());

		return myView;

	}

	private static class GiocatoretHolder {
		public TextView nome;
		public CheckBox chkBox;
		public EditText numPly;

	}

	/**
	 * Counts the players whose selected flag is set by scanning the whole list; an empty roster
	 * gives 0.
	 */
	public int countPlayers(){
		int i = 0;
		for (int j = 0; j < playerList.size(); j++)
			if (playerList.get(j).isSelected())
				i++;
		return i;
	}
	
	public void unCheckAll() {

		for (int j = 0; j < playerList.size(); j++)
			playerList.get(j).setSelected(false);

		// Rebinds the visible rows so their checkboxes show the new flags.
		notifyDataSetChanged();

	}

	public void checkAll() {

		for (int j = 0; j < playerList.size(); j++)
			playerList.get(j).setSelected(true);

		notifyDataSetChanged();

	}

	/**
	 * Linear search over every player's shirt number that returns true on the first match.
	 */
	public boolean shirtNumberExists(int num) {

		for (int j = 0; j < playerList.size(); j++)
			if (playerList.get(j).getShirtNumber() == num)
				return true;

		return false;

	}
 

	public void setOnAddPlayer(AddPlayerListener list)
	{
		listenerAdapter = list;
	}
 
}
