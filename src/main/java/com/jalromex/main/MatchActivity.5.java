package com.jalromex.main;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.jalromex.csobjects.CustomGrid;
import com.jalromex.csobjects.Giocatore;
import com.jalromex.csobjects.GiocatoreAdapter;
import com.jalromex.csobjects.MatchCodeList;
import com.jalromex.csobjects.MatchCodeType;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.Matches_PlayersList;
import com.jalromex.csobjects.Matches_PlayersType;
import com.jalromex.csobjects.PlayerList;
import com.jalromex.csobjects.SetList;
import com.jalromex.csobjects.TeamPlayerType;
import com.jalromex.customcontrols.PointButton;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.utils.EssentialTools;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Activity that runs the scouting of a match: choosing the players, choosing the serving team at
 * each set, and picking the player for each recorded skill.
 */
public class MatchActivity extends AppCompatActivity {

	/**
	 * Set to "primiSet" or "ultimoSet" each time a set's serve choice is built, so it always
	 * matches the set about to start.
	 */
	int POINT_TO_WIN;	//limite punti per set, letto dalle shared preferences

	int PLAYABLE_SETS;
	
	MatchCodeType currentCode = new MatchCodeType();
	MatchCodeList listaCodici = new MatchCodeList();
	MatchType currentMatch = null;
	List list = null;
	
	boolean RILEVAZIONE_ADV = false;
	boolean continueScoutClicked = false;
	
	int currentSet = 0;
	int setToStart = 1;

	int fragmentLoaded = -1;

	String laMiaSquadra = "";
	String scoutedTeam = null;
	String lastServed = "";
	/**
	 * "$$" is the player number recorded when no player is picked, as the skip button does.
	 */
	String actualPlayerScored = "$$";
	String codeMyTeam = "";
	String hvOpponent = "";	
	String idServeTeam = null;
	TextView codeText;
    TextView toolbarTitle;
	TextView listPlayerTextMatch;
	TextView choosePlayerText;
	TextView setterPosHome;
	TextView setterPosAway;
	Button homeTeamServes;
	Button awayTeamServes;	
    android.widget.ImageButton pencil;
	Button undoBtn;
	Button skipBtn;
	
	boolean addedSomePlayers = false;
	boolean addingPlayer = false;
	boolean ciSonoAltriPlayersInRosa = true;
	
	int idMat;
	ArrayList<String> labelsMatches;
	ArrayList<String> labelsTitolari;
	Matches_PlayersList titolari = null;
	ArrayList<Integer> playersId = new ArrayList<Integer>();
	ArrayAdapter<String> dataAdapter;
	GiocatoreAdapter matchesPlayersAdapter;
	ArrayList<Giocatore> giocatoreList = new ArrayList<Giocatore>();
	FloatingActionButton confermaTitolari;
	FloatingActionButton fabBackToScout;
	ListView listaPlayersTeam;
	CheckBox checkall;
	String idHomeTeam;
	String idAwayTeam;

	SetList listaSet;
	
	SharedPreferences prefs;	
	
	private ImageButton menu;	
	private int sdk;

	int countScroll = 0;

	
	/**
	 * Builds the list of match players. Each tick updates the counter through the adapter
	 * callback, and the confirm button saves the ticked players.
	 */
	public void loadMatchesPlayers() {

		fabBackToScout = (FloatingActionButton)findViewById(R.id.fabBackToScout);

		fabBackToScout.setBackgroundTintList(getResources().getColorStateList(R.color.greyDP));


		fabBackToScout.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A pending serve goes back to the serve screen, unless the user came from this
				// same player list. Every other case returns to the scout screen and reloads the
				// match.
				if(currentCode.getSkill().equals(VariabiliDiProgetto.SERVE) && fragmentLoaded != VariabiliDiProgetto.FRAGMENT_MATCHES_PLAYERS)
					loadFragment(VariabiliDiProgetto.FRAGMENT_SERVE);
				else {
					loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);
					loadMatchFromDB();
				}

				clearPlayerObjects();
				addingPlayer = false;

			}
		});


		listPlayerTextMatch = (TextView)findViewById(R.id.listPlayerTextMatches);

		toolbarTitle.setText(laMiaSquadra);

		pencil.setClickable(false);

		list = new LinkedList();

		if (titolari == null)
			titolari = new Matches_PlayersList(idMat, codeMyTeam);

		listPlayerTextMatch.setText(String.valueOf(titolari.getSize()));

		// Labels and rows are rebuilt only on first entry or after insertMatchPlayers saved a new
		// selection.
		if (labelsMatches == null || addedSomePlayers) {

			labelsMatches = new ArrayList<String>();

			for (int i = 0; i < titolari.getSize(); i++) {

				Matches_PlayersType curPlayer = titolari.getPlayerFromList(i);

				String temp = curPlayer.getShirtNumber() + " " + curPlayer.getFirstname() + " " + curPlayer.getLastname();
				labelsMatches.add(temp);
				giocatoreList.add(new Giocatore(curPlayer.getLastname(), curPlayer.getFirstname(), curPlayer.getShirtNumber(), curPlayer.getID_Roles(),
						curPlayer.getCode(), curPlayer.getID(), true));
			}

			addedSomePlayers = false;
		}

		matchesPlayersAdapter = new GiocatoreAdapter(giocatoreList, getApplicationContext());
		matchesPlayersAdapter.setOnAddPlayer(new AddPlayerListener() {
			@Override
			public void onPlayerAdded(int newCount) {
				listPlayerTextMatch.setText(String.valueOf(newCount));
			}
		});
		listaPlayersTeam = (ListView) findViewById(R.id.matchesPlayersList);

		listaPlayersTeam.setAdapter(matchesPlayersAdapter);

		FloatingActionButton addPlayerFromList = (FloatingActionButton) findViewById(R.id.fabAddPlayerFromList);

		if(ciSonoAltriPlayersInRosa) {
			addPlayerFromList.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.team));
		}
		else {
			addPlayerFromList.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.add));
		}

		addPlayerFromList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ciSonoAltriPlayersInRosa) {
					loadFragment(VariabiliDiProgetto.FRAGMENT_ALL_PLAYERS);
				}
				else {
					loadFragment(VariabiliDiProgetto.FRAGMENT_NEWPLAYER);
				}
			}
		});

		checkall = (CheckBox)findViewById(R.id.checkAll);

		int checked=0;

		for(int i=0; i<giocatoreList.size(); i++) {

			if(giocatoreList.get(i).isSelected())
				checked++;
			else {
				// Removing shifts the next player into slot i, so i is stepped back to avoid
				// skipping it. After the loop only selected players remain.
				giocatoreList.remove(i);
				i--;
			}

		}

		if(checked == 0)
			checkall.setChecked(false);
		if(checked > 0 && checked < giocatoreList.size())
			checkall.setChecked(false);
		if(checked > 0 && checked == giocatoreList.size())
			checkall.setChecked(true);

		checkall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if(isChecked)
					matchesPlayersAdapter.checkAll();
				else
					matchesPlayersAdapter.unCheckAll();

				listPlayerTextMatch.setText(String.valueOf(countAllPlayers(giocatoreList)));

			}
		});

		confermaTitolari = (FloatingActionButton) findViewById(R.id.confermaTitolari);
		
		confermaTitolari.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Confirmation needs at least two ticked players. Below that only a toast is shown
				// and nothing is saved.
				if(howManyChecked(giocatoreList) < 2) {
					Toast.makeText(getApplicationContext(), MatchActivity.this.getString(R.string.jOptionRegolamentoIndoor_obj4) + " < 6" , Toast.LENGTH_SHORT).show();
				} else {
					titolari = insertMatchPlayers(giocatoreList);
					
					loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);
					aggiornaPunteggio(false);
					clearPlayerObjects();
				}
			}
		});
	}

	/**
	 * Counts the selected players in the given list, 0 for an empty list.
	 */
	public int howManyChecked(ArrayList<Giocatore> list) {
		
		int flag=0;

		for(int i=0; i<list.size(); i++)
			if(list.get(i).isSelected())
				flag++;
		
		return flag;
	}

	/**
	 * Saves the selected players as this match's players for codeMyTeam and returns the saved
	 * list.
	 */
	public Matches_PlayersList insertMatchPlayers(ArrayList<Giocatore> listOfPlayers) {

		Matches_PlayersList listPlayers = new Matches_PlayersList(idMat, codeMyTeam);		//creo un oggetto
		// Emptied so the saved list holds only the players selected now.
		listPlayers.clearList();

		for (int i = 0; i < giocatoreList.size(); i++) {

			Giocatore curPlayer = giocatoreList.get(i);			
			
			if(curPlayer.isSelected() == true) {
				
				Matches_PlayersType player = new Matches_PlayersType();

				player.setID_Matches(idMat);
				player.setTeam_Code(codeMyTeam);
				player.setCode(curPlayer.getCodePlayer());
				player.setID_Roles(curPlayer.getRole());
				player.setFirstname(curPlayer.getFirstname());
				player.setLastname(curPlayer.getLastName());
				player.setShirtNumber(curPlayer.getShirtNumber());
				
				String name = "", surname = "";						
				
				//LETTURA CASISTICHE NICKNAME E SET NICKNAME
				if(curPlayer.getLastName().length() >= 3)
					name = curPlayer.getLastName().substring(0, 3);
				else name = curPlayer.getLastName().substring(0, curPlayer.getLastName().length());
				
				if(curPlayer.getFirstname().length() >= 3)
					surname = curPlayer.getFirstname().substring(0, 3);
				else surname = curPlayer.getFirstname().substring(0, curPlayer.getFirstname().length());
				
				player.setNickname(name + "-" + surname);

				player.setID(curPlayer.getId());
				
				listPlayers.addPlayerToList(player);
						
			}						
		}		

		listPlayers.salvaLista();

		// Forces the label lists to be rebuilt from the new list on the next load.
		addedSomePlayers = true;

		return listPlayers;

	}
	
	/**
	 * Prepares the serve choice for the next set (currentSet + 1) and that set's point limit.
	 */
	public void createUiElementsServe() {

		EssentialTools.logga("( MatchActivity ) -  " +
                "---- INIZIO SET N" + (currentSet+1));
		EssentialTools.logga("( MatchActivity ) -  " +
                "---- SET N finisce a " + POINT_TO_WIN);

		LinearLayout l = (LinearLayout) findViewById(R.id.layerConferma);
		LinearLayout l1 = (LinearLayout) findViewById(R.id.layerBattuta);

		TextView homeTeamZ = (TextView) findViewById(R.id.homeTeamZ);
		TextView awayTeamZ = (TextView) findViewById(R.id.awayTeamZ);
		
		homeTeamZ.setText(currentMatch.getName_Teams_Home());
		awayTeamZ.setText(currentMatch.getName_Teams_Away());

		/* ******************************  IMPOSTAZIONE PUNTEGGIO SET  *********************************** */
		codeText.setText(""); // RIPULIAMO IL TEXT NEGLI ALTRI SET

		
		if(currentSet == 1 && listaSet.getSize() == 0) {
			
			setToStart = currentSet + 1;
            undoBtn.setVisibility(View.GONE);	//RENDIamO INVISIBILE IL TASTO UNDO FINCHE' NON SI INIZIA LA RILEVAZIONE
			
		} else {
			
			setToStart = currentSet + 1;
		}

		// Every set before the last playable one is played to "primiSet" (default 25), the last to
		// "ultimoSet" (default 15). With 5 sets, sets 1 to 4 end at 25 and set 5 at 15.
		if (setToStart < PLAYABLE_SETS)
			POINT_TO_WIN = prefs.getInt("primiSet", 25);
		else
			POINT_TO_WIN = prefs.getInt("ultimoSet", 15);

		if (currentSet > 1) {

            undoBtn.setVisibility(View.VISIBLE);
			undoBtn.setEnabled(true);
			undoBtn.setAlpha(1);
		}

		setterPosHome = (TextView) findViewById(R.id.setterPosHome);
		setterPosAway = (TextView) findViewById(R.id.setterPosAway);

		l.setVisibility(View.GONE);
		l1.setVisibility(View.VISIBLE);

		homeTeamServes = (Button) findViewById(R.id.homeTeamServes);
		homeTeamServes.setText(currentMatch.getName_Teams_Home());

		awayTeamServes = (Button) findViewById(R.id.awayTeamServes);
		awayTeamServes.setText(currentMatch.getName_Teams_Away());

		homeTeamServes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choiceTeamAndStart(true);
			}
		});

		awayTeamServes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choiceTeamAndStart(false);
			}
		});

		// The first set, and the deciding set unless scouting was resumed, need a manual choice.
		// Every other set alternates from the previous set's server.
		if(setToStart == 1 || (setToStart == PLAYABLE_SETS && !continueScoutClicked)) {

			lastServed = "";
			
			EssentialTools.logga("( MatchActivity ) -  " +
                    "-Set " + setToStart + " - Scelta MANUALE Squadra che batte");
		} else {

			EssentialTools.logga("( MatchActivity ) -  " +
                    "-Set " + setToStart + " - Scelta AUTOMATICA Squadra che batte");

			// "*" marks home, so if home served the previous set, away serves now. The other
			// button is dimmed and made unclickable so it cannot be chosen.
			if (retrievePreviousServeTeam(currentSet).equals("*")) {

				lastServed = "a";

				awayTeamServes.setAlpha(1f);
				homeTeamServes.setAlpha(0.2f);
				homeTeamServes.setClickable(false);

				idServeTeam = idAwayTeam;

			} else {
				homeTeamServes.setAlpha(1f);
				awayTeamServes.setAlpha(0.2f);
				awayTeamServes.setClickable(false);

				idServeTeam = idHomeTeam;

				lastServed = "*";
			}

		}

		/*
		 * Se e' rimasta solo la battuta mettiamo invisibile il pulsante di annulla fondamentale
		 */
		
		if(listaCodici.getSize() == 1 && listaCodici.getCode(listaCodici.getSize()-1).getSkill().equals(VariabiliDiProgetto.SERVE)) {
            undoBtn.setVisibility(View.GONE);
		}

		aggiornaPunteggio(false);

	}


	/**
	 * Shows the player picker for the last recorded skill, colouring its header by the outcome for
	 * the scouted team.
	 */
	public void createUiElementsIndividuals() {

		countScroll = 0;

		codeText.setText("");
		choosePlayerText = (TextView) findViewById(R.id.choosePlayerText);

		/*
		 * IL CAMPO CAMBIA COLORE A SECONDA DELL'ESITO DEL FONDAMENTALE
		 * PER LA SQUADRA RILEVATA
		 */

		choosePlayerText.setText(getDescriptionLastSkill(currentCode));

		// Red for "=" or "/" by the scouted team, or "#" by the opponent. Blue for "=" by the
		// opponent or "#" by the scouted team. Any other case keeps the current colour.
		if ((currentCode.getEffect().equals("=") && currentCode.getHV().equals(scoutedTeam))
				|| (currentCode.getEffect().equals("#") && currentCode.getHV().equals(hvOpponent))
				|| (currentCode.getEffect().equals("/") && currentCode.getHV().equals(scoutedTeam))) {

			choosePlayerText.setBackgroundColor(Color.parseColor("#e42925"));

		} else if ((currentCode.getEffect().equals("=") && currentCode.getHV().equals(hvOpponent))
				|| (currentCode.getEffect().equals("#") && currentCode.getHV().equals(scoutedTeam))) {

			choosePlayerText.setBackgroundColor(Color.parseColor("#0091EB"));

		}

		menu.setClickable(false);
		pencil.setClickable(false);

		if (titolari == null)
			titolari = new Matches_PlayersList(idMat, codeMyTeam);

		if (labelsTitolari == null || addedSomePlayers) {

			/* ********************************  LOGICA SPINNER INDIVIDUALS *********************************** */

			labelsTitolari = new ArrayList<String>();

			for (int i = 0; i < titolari.getSize(); i++) {

				Matches_PlayersType curPlayer = titolari.getPlayerFromList(i);

				String temp = curPlayer.getShirtNumber() + " " + curPlayer.getFirstname() + " "
						+ curPlayer.getLastname();
				labelsTitolari.add(temp);

				playersId.add(curPlayer.getShirtNumber());
			}

			dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                    R.layout.item_spinner_individual_shots, R.id.item, labelsTitolari);

			addedSomePlayers = false;
		}

		ScrollView scroller = (ScrollView) findViewById(R.id.scroller);

		// la griglia dei giocatori si costruisce quando lo scroller ha le sue dimensioni
		scroller.getViewTreeObserver().addOnGlobalLayoutListener ( new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {

				countScroll++;

				// removeOnGlobalLayoutListener exists only from API 16, so older devices use the
				// deprecated name.
				if (Build.VERSION.SDK_INT < 16) {
					scroller.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				} else {
					scroller.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}

				int height = scroller.getHeight();
				int width = scroller.getWidth();
				generatePlayerGrid(height, width, scroller);

			}
		});
		
		skipBtn = (Button) findViewById(R.id.skipBtn);
		skipBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A skip records the point with the "$$" player number and returns to the scout
				// screen.
				actualPlayerScored = "$$";
				currentCode.setPlyN(actualPlayerScored);
				finalizeAddPoint(currentCode);
				loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);

			}
		});

	}
	
	/**
	 * Fills the scroller with one button per match player, sized to fit the available area.
	 */
	public void generatePlayerGrid(int height, int width, ScrollView scroller) {
		
        CustomGrid grid;

		// The grid is created once and kept as the scroller's only child, so later calls reuse it.
		if(scroller.getChildCount() == 0) {
            grid = new CustomGrid(this);
            grid.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            scroller.addView(grid);
		}
		else grid = (CustomGrid) scroller.getChildAt(0);

		int minWidth = (int) (80 * Resources.getSystem().getDisplayMetrics().density);
		int minHeight = (int) (40 * Resources.getSystem().getDisplayMetrics().density);

		int nCol = 4;

		// Up to 8 players get 2 columns, 9 to 12 get 3, and more keep 4.
		switch(titolari.getSize()) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:

				nCol = 2;

				break;
			case 9:
			case 10:
			case 11:
			case 12:

				nCol = 3;

				break;
		}

		// The 10 px taken off each button is the grid spacing. On a 600 px wide scroller at
		// density 2, minWidth is 160. For 10 players, 3 columns give bw 200, and 190 is not below
		// 160, so the count stays.
		int bw = width/nCol;

		// si riducono le colonne finche' i pulsanti non raggiungono la larghezza minima
		if(bw != 0) {
			while (bw-10 < minWidth) {
				nCol--;
				bw = width/nCol;
			}
		}

		// For 10 players in 3 columns: 4 rows. On an 800 px height that gives bh 200, so each
		// button is 190x190.
		int nRow = (int) Math.ceil(titolari.getSize()/(float)nCol);

		int bh = (int) Math.ceil(height/(float)nRow);

		// Rows never shrink below 40 dp. Beyond that the grid grows taller and the scroller
		// scrolls.
		if(minHeight>bh)
			bh=minHeight;

		grid.setSpacing(10, 10);
		grid.setChildDimension(bw-10, bh-10);

		for (int i=0; i<titolari.getSize(); ++i) {

			final Matches_PlayersType curPlayer = titolari.getPlayerFromList(i);

			String name = "";
			if(curPlayer.getFirstname().equals("") || curPlayer.getFirstname().equals(" "))
				name = curPlayer.getLastname();
			else name = curPlayer.getLastname() + " " + curPlayer.getFirstname().substring(0, 1) + ".";

			PointButton btn = new PointButton(getApplicationContext());

			btn.setShirtNumber(String.valueOf(curPlayer.getShirtNumber()));
			btn.setNamePlayer(name);

			btn.setAllCaps(false);
			btn.setGravity(Gravity.FILL);

			// Players with role 1 get white text and the green background. All others get grey
			// text and the standard one.
			if(titolari.getPlayerFromList(i).getID_Roles() == 1) {
				btn.setTextColor(getResources().getColor(R.color.whiteDP));
			}
			else {
				btn.setTextColor(getResources().getColor(R.color.greyDP));
			}
			// Older devices go through the deprecated setBackgroundDrawable.
			if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
				if(titolari.getPlayerFromList(i).getID_Roles() == 1) {
					btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.customroundedit_green));
				}
				else {
					btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.customroundedit_individuals));
				}
			}
			else {
				if(titolari.getPlayerFromList(i).getID_Roles() == 1) {
					btn.setBackground(getResources().getDrawable(R.drawable.customroundedit_green));
				}
				else {
					btn.setBackground(getResources().getDrawable(R.drawable.customroundedit_individuals));
				}
			}

			btn.setEllipsize(TextUtils.TruncateAt.END);
			btn.setSingleLine();

			CustomGrid.LayoutParams lp = new
                    CustomGrid.LayoutParams(bw-10, bh-10);

			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					actualPlayerScored = String.valueOf(curPlayer.getShirtNumber());

					// When the last code is a serve and RILEVAZIONE_ADV is on, the pick completes
					// the serve. Otherwise it completes the current point.
					if(listaCodici.getCode(listaCodici.getSize()-1).getSkill().equals("SERVE") && RILEVAZIONE_ADV == true)
						finalizeServe();
					else
						finalizeAddPoint(currentCode);

					loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);

				}
			});

			grid.addView(btn, lp);

		}
	}	
	
	/**
	 * "*" selects the home team's roster and any other value the away team's. The result is a
	 * fresh list in roster order.
	 */
	public ArrayList<TeamPlayerType> getPlayersListFromTeam(String team) {
		
		ArrayList<TeamPlayerType> lista = new ArrayList<TeamPlayerType>();
		PlayerList playerListTeam = null;
		
		if(team.equals("*")) {
			
			playerListTeam = new PlayerList(currentMatch.getCode_Teams_Home(), 0);
			
		} else {
			
			playerListTeam = new PlayerList(currentMatch.getCode_Teams_Away(), 0);
			
		}

		for(int i=0; i<playerListTeam.getSize(); i++) {
			lista.add(i, playerListTeam.getPlayerFromList(i));
		}
		
		return lista;
	}

}
