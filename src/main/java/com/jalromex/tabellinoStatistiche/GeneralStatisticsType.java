/*
 * Builds a volleyball statistics table (serve, attack, reception and block counters with
 * percentages) for one team over one or more selected matches, then hands it to a shared print
 * object that shows it and writes a PDF. The main path is update(): parameters are copied and
 * range-checked, the header fills a list of match/player relations, those relations are folded
 * into one analysis element per distinct player behind a team element at index 0, a single
 * database query over the match codes increments counters per element and per column, and the
 * element rows are copied into the output row list. Columns mean sets, setter positions or matches
 * depending on the visualization type. All working state lives in instance fields that
 * initialiteValue() resets, so one instance can be reused for repeated updates.
 */
package com.jalromex.tabellinoStatistiche;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import com.jalromex.csobjects.DateUtils;
import com.jalromex.csobjects.MatchList;
import com.jalromex.csobjects.MatchSetType;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.Matches_PlayersList;
import com.jalromex.csobjects.Matches_PlayersType;
import com.jalromex.csobjects.SetList;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.main.R;
import com.jalromex.tabellino.InfoQueryTabellino;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the whole state of one statistics run; it is not thread-aware, and update() must run to
 * completion before printTab reflects the new selection.
 */
public class GeneralStatisticsType {

	/**
	 * Only stored and returned through its accessors; the methods here do not read it.
	 */
	private int idMatch;
	/**
	 * 0 means no setter-position filter; elaborateParameters keeps values 1..6 and turns anything
	 * outside 0..6 into 0.
	 */
	private int setterPosition;
	/**
	 * Rebuilt by update() to a fixed name under the external storage temp directory, so each
	 * update targets the same file.
	 */
	private String PdfFileName;

	/**
	 * Used for every localized label and for the team column label, so it must be non-null before
	 * update() or printGeneralStatiscs() run.
	 */
	private Context ctx = null;
	
	private int visualizationType;					// 0:set, 1:palleggiatore, 2:incontri
	/**
	 * Code of the analysed team; compared case-insensitively with each match's home and away codes
	 * to decide which side's records, setters and names to use.
	 */
	private String codeTeam;					
	/**
	 * Display name of the analysed team, taken from the first selected match in
	 * elaborateParameters.
	 */
	private String selectedTeam;
	/**
	 * One label per column, built in elaborateParameters; its size equals maxSubelement and it is
	 * passed to every AnalysisElementType created.
	 */
	private List<String> labelListSubElement;					
	private List<Integer> idMatches;						// lista di matches da elaborare
	/**
	 * Source of all matches used for the header, the query filter and the column mapping; methods
	 * read index 0 without checking, so at least one match is expected.
	 */
	private MatchList matchSelection;

	/**
	 * Either the sentinel "ALLPLAYER" (team plus every player), "TEAMDETAIL" (team only, no player
	 * counters) or a player code that limits the counters to that player.
	 */
	private String filterPlayer;
	/**
	 * 0 means every set; 1..5 restricts the query to that set number, and values outside 0..5 are
	 * turned into 0.
	 */
	private int filterSet;
	/**
	 * Player name shown in the header when filterPlayer holds a player code.
	 */
	private String filterNamePlayer;

	private PrintParameters printP = null;
	
	/**
	 * Shared print object obtained from GeneralStatisticsObj.getInstance(); it is public so
	 * callers can read the loaded table after update().
	 */
	public GeneralStatisticsObj printTab = null;
	
	/**
	 * Holder whose generalStatistics field receives the finished table at the end of
	 * generateGeneralStatistics.
	 */
	private GeneralStatisticsObj generalStatisticsObj;
	private GeneralStatistics generalStatistics;
	private Description descriptionSection;
	private Header headerSection;
	private Footer footerSection;
	/**
	 * Alias of generalStatistics.getRow(), so rows added here become the rows of the table; it is
	 * re-fetched whenever generalStatistics is replaced.
	 */
	private List<Row> rowList;

	/**
	 * Index 0 is the team element, followed by one element per distinct player code; counters are
	 * accumulated into these elements' rows.
	 */
	private List<AnalysisElementType> listaElementi;
	
	/**
	 * One entry per match and player, linking a shirt number in a given match to the position of
	 * that player's element in listaElementi.
	 */
	private List<AnalysisRelationshipType> listaRelazioni;
	
	/**
	 * Replaced by populateListaElementi, so the instance created in update() is not the one stored
	 * in listaElementi.
	 */
	private AnalysisElementType teamElement;
	
	/**
	 * Number of detail columns: 5 for sets, 6 for setter positions, or the number of selected
	 * matches.
	 */
	private int maxSubelement;


	
	/**
	 * Sets defaults that match "no filter": all players, no set or setter filter, match
	 * visualization, and five columns.
	 */
	public GeneralStatisticsType(Context ctx) {
		super();
		
		this.ctx = ctx;
		
		this.PdfFileName = "";

		this.generalStatisticsObj = new GeneralStatisticsObj();
		this.generalStatistics = new GeneralStatistics();
		this.setterPosition = 0;
		this.filterSet = 0;
		// The true argument is passed to the MatchList constructor; its meaning is defined there.
		this.matchSelection = new MatchList(true);
		// 2 selects the per-match view until elaborateParameters overwrites it.
		this.visualizationType = 2;

		this.filterPlayer = "ALLPLAYER";
		this.filterNamePlayer = "";
		this.codeTeam = "";
		
		this.selectedTeam = "";

		this.descriptionSection = new Description();
		this.headerSection = new Header();
		this.footerSection = new Footer();
		// Must follow the creation of generalStatistics so rowList points at that object's row
		// list.
		this.rowList = this.generalStatistics.getRow();
		
		this.listaElementi = new ArrayList<AnalysisElementType>();
		this.teamElement = null;
		this.listaRelazioni = new ArrayList<AnalysisRelationshipType>();
		
		this.idMatches = new ArrayList<Integer>();
		// Default column count; elaborateParameters recomputes it from the visualization type.
		this.maxSubelement = 5;
		this.labelListSubElement = new ArrayList<String>();
	}

	public String getPdfFileName() {
		return PdfFileName;
	}

	public void setPdfFileName(String pdfFileName) {
		PdfFileName = pdfFileName;
	}

	public int getIdMatch() {
		return idMatch;
	}

	public void setIdMatch(int idMatch) {
		this.idMatch = idMatch;
	}

	public int getFilterSet() {
		return filterSet;
	}

	public void setFilterSet(int filterSet) {
		this.filterSet = filterSet;
	}

	/**
	 * Returns the live row list, not a copy, so callers see later additions.
	 */
	public List getRow() {
		return rowList;
	}

	/**
	 * Replaces the table objects and both element lists so a new update() does not add rows or
	 * counters to the previous run; idMatches and labelListSubElement are cleared in
	 * elaborateParameters instead.
	 */
	private void initialiteValue() {
		this.generalStatisticsObj = new GeneralStatisticsObj();
		this.generalStatistics = new GeneralStatistics();

		this.descriptionSection = new Description();
		this.headerSection = new Header();
		this.footerSection = new Footer();
		// Re-fetched because generalStatistics was just replaced; without it rows would go into
		// the previous table.
		this.rowList = this.generalStatistics.getRow();

		this.listaRelazioni = new ArrayList<AnalysisRelationshipType>();
		this.listaElementi = new ArrayList<AnalysisElementType>();
	}
	
	/**
	 * Copies the print parameters into fields, clamps set number and setter position, and derives
	 * the team name, the column count and the column labels; it reads match 0, so the selection
	 * must not be empty.
	 */
	private void elaborateParameters(PrintParameters p1) {

		// The match list object is kept by reference and used by later steps.
		this.matchSelection = p1.getMatchList();
		// Cleared first so the id list mirrors the new selection; its order sets the column index
		// used in the per-match view.
		this.idMatches.clear();
		for (int litI = 0; litI < this.matchSelection.getSize(); litI++) {
			this.idMatches.add(this.matchSelection.getMatchFromList(litI).get_id());
		}
		
		this.filterPlayer = p1.getFilterPlayer();
		this.filterNamePlayer = p1.getDescPlayer();
		this.codeTeam = p1.getTeamCode();

		// set number
		this.filterSet = (p1.getSetNumber() > 5 || p1.getSetNumber() < 0) ? 0 : p1.getSetNumber();
		// setter position
		this.setterPosition = (p1.getSetterPosition() > 6 || p1.getSetterPosition() < 0) ? 0 : p1.getSetterPosition();
		
		this.visualizationType = p1.getVisualizationType();
		
		// If match 0's away code equals the team code the away name is used, otherwise the home
		// name; a team code matching neither side therefore yields the home name.
		this.selectedTeam = this.matchSelection.getMatchFromList(0).getCode_Teams_Away().equalsIgnoreCase(this.codeTeam) ? 
				this.matchSelection.getMatchFromList(0).getName_Teams_Away() :
				this.matchSelection.getMatchFromList(0).getName_Teams_Home();
		
		// Reset each call so a previous per-match count does not carry over.
		this.maxSubelement = 5;
		if (this.visualizationType == 1) { this.maxSubelement = 6; }
		if (this.visualizationType == 2) { this.maxSubelement = this.idMatches.size(); }
		this.labelListSubElement.clear();
		// Builds labels 1..maxSubelement: "Set 1".."Set 5" for sets, the localized setter label
		// plus 1..6 for setter positions.
		for (int litI = 1; litI <= this.maxSubelement; litI++) {
			String tString = (this.visualizationType == 1 ? this.ctx.getString(R.string.palleggiatore) + " ": "Set ") + String.valueOf(litI); 
			if ( this.visualizationType == 2) {
				// In the per-match view each label is "HOME - AWAY, finalHome-finalAway", for
				// example "ABC - XYZ, 3-1" for a match won 3 to 1 by the home side.
				tString = String.valueOf(this.matchSelection.getMatchFromList(litI-1).getCode_Teams_Home() + " - " +
						this.matchSelection.getMatchFromList(litI-1).getCode_Teams_Away()) 
						+ ", " +
						String.valueOf(this.matchSelection.getMatchFromList(litI-1).getFinalScoreHome() + "-" + 
						this.matchSelection.getMatchFromList(litI-1).getFinalScoreAway());
			}
			this.labelListSubElement.add(tString);
		}
	}

	/**
	 * Loads the parameters and fetches the shared print object, but does not query or rebuild the
	 * table; update() is the path that recomputes.
	 */
	public void printGeneralStatiscs(PrintParameters p1) {
		
		printP = p1;
		
		elaborateParameters(p1);

		print(p1);
		
	}

	
	/**
	 * Only fetches the shared print object; the parameter is not read.
	 */
	public void print(PrintParameters p1) {

		
		this.printTab = GeneralStatisticsObj.getInstance();

	}
	
	/**
	 * Full rebuild: reset state, apply parameters, compute all statistics, then load them into the
	 * shared print object with the three selection strings and print starting from the requested
	 * set number.
	 */
	public void update(PrintParameters p1, String playerSel, String operatoreSel, String incSel) {

		// Must run before elaborateParameters and generation, otherwise counters and rows from an
		// earlier call would be added to.
		initialiteValue();
		
		this.printP = p1;
		
		elaborateParameters(p1);
		
		// imposto l'elemento di riferimento per ogni colonna, la squadra
		this.teamElement = new AnalysisElementType(this.ctx.getString(R.string.team), this.visualizationType, this.maxSubelement, this.labelListSubElement);
		
		
		// Variabili locali
		GeneralStatisticsType actTabellinoX = this;

		// Eseguo tutto
		actTabellinoX.generateGeneralStatistics();

		// Stampo su schermo e preparo pdf
		this.printTab = GeneralStatisticsObj.getInstance();

		// Passes the freshly computed table; the selection strings are forwarded without being
		// read here.
		this.printTab.loadData(this.generalStatisticsObj.generalStatistics, 
				playerSel,
				operatoreSel,
				incSel);

		
		// Footer text built from the app name, a localized label and the release number.
		String Prog = this.ctx.getString(R.string.app_name) + " " + this.ctx.getString(R.string.DVClickView_obj3) + " " + VariabiliDiProgetto.Numrelease;
		this.printTab.setPiede(Prog);

		// The PDF path is the external storage root, then the temp directory, then
		// "tabellino.pdf".
		this.PdfFileName = Environment.getExternalStorageDirectory().toString()
				+ File.separator + VariabiliDiProgetto.TEMPDIR
				+ File.separator + "tabellino.pdf";
		
		// The true flag is passed to the print object; its effect is defined there.
		this.printTab.setPdfFileName(this.PdfFileName, true);
		
        // Uses the raw set number from the parameters, not the clamped filterSet.
        this.printTab.printAll(this.printP.getSetNumber());

	}

	/**
	 * Order matters: the header step fills listaRelazioni and puts the team element at index 0,
	 * players are then folded into elements, the query needs both lists to place records, and the
	 * output copies the filled rows.
	 */
	private void generateGeneralStatistics() {

		// Popolo la descriptionSection
		populateDescriptionSection();

		// Popolo la HeaderSection
		populateHeaderSection();

		// Ciclo i dati e li distribuisco nella struttura di confronto
		this.populateListaElementi_AddPlayersRow();
		
		// Popolo l'header nel resultSet
		this.generalStatistics.setHeader(this.headerSection);

		// Popolo la FooterSection
		populateFooterSection();

		// A database error is logged and the run continues, so the output is still built with
		// whatever counters were filled.
		try {
			executeQueryAndPopulateList();							// popolo tutti i campi per ogni elemento dell'elencoElementi
		} catch (SQLException ex) {
			// The exception is logged with no message text.
			Logger.getLogger(GeneralStatisticsType.class.getName()).log(Level.SEVERE, null, ex);
		}

		// Popolo graficamente la GeneralStatisticsList con i Confronti creati in precedenza
		populateOutputList();

		// Salvo la GeneralStatisticsList dentro l'handler
		this.generalStatisticsObj.generalStatistics=  this.generalStatistics;

	}

	/**
	 * Fills the fixed labels and legend of the table: section titles, skill names, effect symbols
	 * and the four efficiency formulas used by the query step.
	 */
	private void populateDescriptionSection() {
		
		
		this.descriptionSection.setDesc001(this.ctx.getString(R.string.GeneralStatisticsType_msg3));
		this.descriptionSection.setDesc002(this.ctx.getString(R.string.AttackStatisticsType_msg3));
		this.descriptionSection.setDesc003(this.ctx.getString(R.string.transition));									// Transition										
		this.descriptionSection.setDesc004(this.ctx.getString(R.string.serve));										// Battuta												
		this.descriptionSection.setDesc005(this.ctx.getString(R.string.page));											// Pagina												
		this.descriptionSection.setDesc006(this.ctx.getString(R.string.of));											// Di														
		this.descriptionSection.setDesc007(this.ctx.getString(R.string.serve));										// Battuta												
		this.descriptionSection.setDesc008(this.ctx.getString(R.string.reception));									// Ricezione											
		this.descriptionSection.setDesc009(this.ctx.getString(R.string.attack));										// Attacco												
		this.descriptionSection.setDesc010(this.ctx.getString(R.string.block));										// Muro														
		this.descriptionSection.setDesc011(this.ctx.getString(R.string.set));											// Alzata													
		this.descriptionSection.setDesc012(this.ctx.getString(R.string.tot));											// Tot														
		this.descriptionSection.setDesc013("=");
		this.descriptionSection.setDesc014("/");
		this.descriptionSection.setDesc015("-");
		this.descriptionSection.setDesc016("+");
		this.descriptionSection.setDesc017("#");
		this.descriptionSection.setDesc018("#%");
		this.descriptionSection.setDesc019("*E%");
		this.descriptionSection.setDesc020("!");
		// The four formulas match the efficiency sums below: this one serve, the next reception,
		// then attack, then block.
		this.descriptionSection.setDesc021("*E% = (%#)+(%/)+(%+)+(%!)");
		this.descriptionSection.setDesc022("*E% = (%#)+(%+)");
		this.descriptionSection.setDesc023("*E% = (%#)-(%/)-(%=)");
		this.descriptionSection.setDesc024("*E% = (%#)+(%+)-(%/)-(%=)");
		
		// Footer page label and the title of the statistics report.
		this.descriptionSection.setPaginaFooter(this.ctx.getString(R.string.page));																	// Pagina
		this.descriptionSection.setStatisticheGen(this.ctx.getString(R.string.GeneralStatisticsType_msg2));
		
		this.generalStatistics.setDescription(this.descriptionSection);

	}

	/**
	 * Builds the header selection text, adds the team element, then fills match data and the
	 * relation list for one or several matches.
	 */
	private void populateHeaderSection() {

		// Squadra Giocatore in analisi
		
		String selection = this.selectedTeam;
		// Falls back to the first match's home name when its home code equals the team code,
		// otherwise the away name; normally selectedTeam is already set by elaborateParameters.
		if (selection.trim().isEmpty()) {
			MatchType ctmp = this.matchSelection.getMatchFromList(0);
			selection = selection + (ctmp.getCode_Teams_Home().equalsIgnoreCase(this.codeTeam) ? 
					ctmp.getName_Teams_Home() : 
					ctmp.getName_Teams_Away());
		}
		
		// The bare team name is stored separately before filter text is appended.
		this.headerSection.setSelectionTeam(selection);
		
		// Testata per Set / Palleggiatore
		
		if (this.filterSet > 0)
			selection = selection + " | " + "Set " + String.valueOf(this.filterSet);
		// With team "Team A", set 2 and setter 3, selection becomes "Team A | Set 2 | <setter
		// label> 3".
		if (this.setterPosition > 0)
			selection = selection + " | " + this.ctx.getString(R.string.setter_position) + " " + String.valueOf(this.setterPosition);
		
		// GIOCATORE
		if (!this.filterPlayer.equalsIgnoreCase("ALLPLAYER") && !this.filterPlayer.equalsIgnoreCase("TEAMDETAIL")) {
			// Added only for a real player code; the two sentinel values leave the player out of
			// the header.
			selection = selection + " | " + this.ctx.getString(R.string.player) + " " + this.filterNamePlayer;
		}
		
		// After this, populateListaElementi must run before any player element is created so the
		// team sits at index 0; then one match uses full set detail and several matches use a
		// summary line.
		this.headerSection.setSelection(selection);
		
		// Aggiungo l'elemento "Team"
		populateListaElementi();

		// Dati della prima partita (I dati della prima riga)
		if (this.matchSelection.getSize() > 1) {
			// Nel caso di piu partite in esame
			populateHeaderMultipleMatches();
		}
		else
		{
			// Nel caso di una sola partita in esame
			populateHeaderSingleMatch();		
		}
		
		

	}
	
	/**
	 * Sets a fixed program text in the footer and attaches the footer to the table.
	 */
	private void populateFooterSection() {
		
		this.footerSection.setProgram1("Click");
		
		this.generalStatistics.setFooter(this.footerSection);

	}
	

	/**
	 * Creates the team element with the current column count and labels and appends it; called
	 * once per run on an empty list so it becomes index 0.
	 */
	private void populateListaElementi() {
		
		this.teamElement  = new AnalysisElementType(this.ctx.getString(R.string.team), this.visualizationType, this.maxSubelement, this.labelListSubElement);
		
		this.listaElementi.add(this.teamElement);

	}
	
	// GIOCATORI
	private AnalysisElementType getElementoGiocatoreFromCode(String PlayerCode) {
		
		// Returns the element whose player code equals the given code, ignoring case, recording
		// its position with setIndice; otherwise appends a new element with an empty label and
		// returns it without setting its index.
		AnalysisElementType tEl;
		int litI;
		
		// Linear scan, so several relations for the same player across matches resolve to one
		// element.
		for (litI = 0; litI < this.listaElementi.size(); litI++) {
			tEl = this.listaElementi.get(litI);
			if (tEl.getCodePlayer().equalsIgnoreCase(PlayerCode)) {
				this.listaElementi.get(litI).setIndice(litI);
				return this.listaElementi.get(litI);
			}
		}
		
		// Nessun elemento trovato: ne creo uno nuovo in coda
		litI = this.listaElementi.size();
		// The new element gets the same column count and labels as the team element so column
		// indexes line up.
		this.listaElementi.add(new AnalysisElementType("", this.visualizationType, this.maxSubelement, this.labelListSubElement)); 
		return this.listaElementi.get(litI);
		
	}

	/**
	 * Finds the element position for a record by match id and shirt number; returns -1 when no
	 * relation matches, which leaves only team counters updated.
	 */
	private int retrieveIndiceElemento(String PlayerNumber, int pIdMatch) {

		int litI = -1;
		

		AnalysisRelationshipType tEl;
		for (int litT = 0; litT < this.listaRelazioni.size(); litT++) {
			tEl = this.listaRelazioni.get(litT);
			// The shirt number arrives as text and is parsed with stringToIntalue, so an empty or
			// "." value compares as 0.
			if ( tEl.getIdMatch() == pIdMatch && tEl.getPlayerNumber() == stringToIntalue(PlayerNumber)) {
				return tEl.getIdListElementi();
			}
		}
		
		// litI stays -1 here; it is never assigned in the loop.
		return litI;
		
	}

	/**
	 * Walks every relation, attaches it to the element for its player code, fills the element's
	 * label, number and code, and stores the element position back into the relation for the query
	 * step.
	 */
	private void populateListaElementi_AddPlayersRow() {

		String tStr;
		AnalysisElementType tE;

		for (int litI = 0; litI < this.listaRelazioni.size(); litI++) {
			
			AnalysisRelationshipType tElList = this.listaRelazioni.get(litI);

			// PLAYERS Riga di dettaglio per la relazione Squadra / set / giocatore
			tE = getElementoGiocatoreFromCode(tElList.getPlayerCode());		
			// A found element carries the position set by getElementoGiocatoreFromCode.
			int tIndiceRel = tE.getIndice();
			// A negative index means the element was just appended, so its position is the last
			// one in the list.
			if (tIndiceRel < 0 ) { tIndiceRel = this.listaElementi.size() - 1; }

			// Label is shirt number, a space and last name, for example "7 Rossi".
			tStr = String.valueOf(tElList.getPlayerNumber()) + " " + tElList.getLastName();

			tE.setLabel(tStr); 
			tE.setPlayerNumber(tElList.getPlayerNumber());
			tE.setCodePlayer(tElList.getPlayerCode());
			
			// Riferimento nella contro lista
			this.listaRelazioni.get(litI).setIdListElementi(tIndiceRel);
			
		}

	}
	
	/**
	 * Loads the players of one match for the given team and adds one relation per player with that
	 * match id.
	 */
	private void populateListaElementi_AddPlayerMatch(int pIdMatch, String teamCode) {

		// The Matches_PlayersList constructor receives the match id and team code; loading is done
		// by that class.
		Matches_PlayersList tPlayerList = new Matches_PlayersList(pIdMatch, teamCode);
		
		for (int litI = 0; litI < tPlayerList.getSize(); litI++) {
		
			Matches_PlayersType tPlayer = tPlayerList.getPlayerFromList(litI);
			
			// Shirt number, code and names are copied into the relation; the element position is
			// filled later.
			AnalysisRelationshipType tRow = new AnalysisRelationshipType(pIdMatch, tPlayer.getShirtNumber(), tPlayer.getCode(),
					tPlayer.getLastname(), tPlayer.getFirstname());
			
			this.listaRelazioni.add(tRow);
			
		}
		
	}


	/**
	 * For several matches the home-team header slot holds a count and the opponent codes, and
	 * relations are added for every match.
	 */
	private void populateHeaderMultipleMatches() {

		// Partiamo da un match
		String avversarie = "";
		for (int litI = 0; litI < this.matchSelection.getSize(); litI++) {
			
			MatchType ctmp = this.matchSelection.getMatchFromList(litI);
			// The opponent is the side whose code differs from the team code, upper-cased; a team
			// code matching the home side picks the away code.
			avversarie = avversarie + 
					(ctmp.getCode_Teams_Home().equalsIgnoreCase(this.codeTeam) ? 
							ctmp.getCode_Teams_Away() : 
							ctmp.getCode_Teams_Home()).toUpperCase();
			
			if (litI < this.matchSelection.getSize()-1)
				avversarie = avversarie + ", ";
		
		}
		
		// With two matches against ABC and XYZ this produces "<label>: (2) ABC, XYZ".
		this.headerSection.setHomeTeam(this.ctx.getString(R.string.AttackStatisticsType_msg6) + ": (" + String.valueOf(this.matchSelection.getSize()) + ") " + avversarie);


		// One relation per player per match, so a player in both matches gets two relations
		// pointing to one element.
		for (int litI = 0; litI < this.matchSelection.getSize(); litI++) {
			// Elementi (I dati delle relazioni ) Usa il Codice Team selezionato COMMON
			populateListaElementi_AddPlayerMatch(this.matchSelection.getMatchFromList(litI).get_id(), this.codeTeam);
		}
		
 
	}

	
	/**
	 * For one match, adds the player relations and fills set scores, totals, sets won, team names
	 * and match details in the header.
	 */
	private void populateHeaderSingleMatch() {

		// Elementi (I dati delle relazioni ) Usa il Codice Team selezionato COMMON
		populateListaElementi_AddPlayerMatch(this.matchSelection.getMatchFromList(0).get_id(), this.codeTeam);

		// dati visualizzazione
		MatchType match = this.matchSelection.getMatchFromList(0);
		// Loads the stored sets of match 0; missing sets come back as null and count as zero.
		SetList setListAll = new SetList();
		setListAll.loadSetList(match.get_id());
		int sumHome = 0;
		int sumAway = 0;
		// Always five sets; with scores 25-20, 23-25, 25-18 and no sets 4 and 5, the totals are 73
		// home and 63 away.
		for (int litI = 1; litI <= 5; litI++) {
			MatchSetType tStatSet = setListAll.getSet(litI - 1);
			int setHome = 0;
			int setAway = 0;
			// A null set leaves both scores at 0, which intToString shows as an empty cell.
			if (tStatSet != null) {
				setHome = tStatSet.getScoreHome();
				setAway = tStatSet.getScoreAway();
			}
			sumHome = sumHome + setHome;
			sumAway = sumAway + setAway;
			// Each iteration writes exactly one pair of set fields.
			if (litI == 1) {
				this.headerSection.setHomeSet1(intToString(setHome, false, true));
				this.headerSection.setAwaySet1(intToString(setAway, false, true));
			}
			if (litI == 2) {
				this.headerSection.setHomeSet2(intToString(setHome, false, true));
				this.headerSection.setAwaySet2(intToString(setAway, false, true));
			}
			if (litI == 3) {
				this.headerSection.setHomeSet3(intToString(setHome, false, true));
				this.headerSection.setAwaySet3(intToString(setAway, false, true));
			}
			if (litI == 4) {
				this.headerSection.setHomeSet4(intToString(setHome, false, true));
				this.headerSection.setAwaySet4(intToString(setAway, false, true));
			}
			if (litI == 5) {
				this.headerSection.setHomeSet5(intToString(setHome, false, true));
				this.headerSection.setAwaySet5(intToString(setAway, false, true));
			}
		}

		// Point totals use the set rule, so a zero total also shows as empty.
		this.headerSection.setAwaySetTot(intToString(sumAway, false, true));
		this.headerSection.setHomeSetTot(intToString(sumHome, false, true));
		
		
		
		// Sets won use the total rule, so a zero shows as "0" rather than empty.
		this.headerSection.setHomeSetWon(intToString(match.getFinalScoreHome(), true, false));
		this.headerSection.setAwaySetWon(intToString(match.getFinalScoreAway(), true, false));

		this.headerSection.setAwayTeam(match.getName_Teams_Away());
		this.headerSection.setHomeTeam(match.getName_Teams_Home());
		this.headerSection.setCompetition(match.getChampionship());
		this.headerSection.setPhase(match.getPhase());
		this.headerSection.setPlace(match.getCity());
		this.headerSection.setTurno("");
		// The match time value is formatted twice, once with the date mask and once with the time
		// mask.
		this.headerSection.setDate(DateUtils.LongToDateString(match.getTime(), DateUtils.getMaskData()));
		this.headerSection.setTime(DateUtils.LongToDateString(match.getTime(), DateUtils.getMaskTime()));
		
		
		
	}

	/**
	 * Copies each element's row into the table row list, skipping the team element when a single
	 * player is selected, and drops the column detail in some views.
	 */
	private void populateOutputList() {

		// Variabili locali
		AnalysisElementType tElemento;
		Row tRiga;

		// partiamo dalla squadra (unico dettaglio solo Squadra)
		int litI = 0;
		
		// Salto il team - Lo escludo dalle visualizzazioni dettaglio
		if (this.filterPlayer.equalsIgnoreCase("ALLPLAYER") || this.filterPlayer.equalsIgnoreCase("TEAMDETAIL"))
			litI = 0;
		else
			litI = 1;
		
		
		// Starts at 0 for the two sentinel filters so the team row is shown, and at 1 for a player
		// filter so the team row at index 0 is left out.
		for ( ; litI < this.listaElementi.size(); litI++) {

			tElemento = this.listaElementi.get(litI);
			
			// Trasferisco tutte le righe dettaglio con relativa testata
			tRiga = tElemento.getRow();			
			
			// In the setter view with no setter position requested, the per-column set list of
			// this row is emptied.
			if (this.visualizationType == 1) {
				if (this.printP.getSetterPosition() == 0) {
					// Stampo il dettaglio Palleggiatore
					tRiga.getSet().clear();											// Cancello le colonne con i set
				}
				
			}
			
			// In the set view with no set number requested, the per-column set list of this row is
			// emptied; both checks read the raw parameters, not the clamped fields.
			if (this.visualizationType == 0) {
				if (this.printP.getSetNumber() == 0) {
					// Stampo il dettaglio per set
					tRiga.getSet().clear();											// Cancello le colonne con i set
				}
				
			}
			
			// The row object itself is added, so later changes to it show in the table.
			rowList.add(tRiga);
			
		}
		
		

	}

	/**
	 * Builds one filter over the code records of all selected matches, reads them in order and
	 * adds each record's count to the team totals, the team column and, when known, a player's
	 * totals and column; returns false only when no cursor is returned.
	 */
	private boolean executeQueryAndPopulateList() throws SQLException {

		// Variabili locali
		AnalysisElementType tElemento;
		AnalysisElementType tElementoGiocatore = null;
		Set tSetTeam;
		Set tSetElemento;
		Statistics tAnalisiTeam;
		Statistics tAnalisiElemento;

		// A single InfoQueryTabellino is reused and reloaded for each cursor row.
		InfoQueryTabellino tInfoQuery = new InfoQueryTabellino();

		// Puntatore al Team
		tElemento = this.listaElementi.get(0);						// Puntatore al team all'inizio del dettaglio
		// Team totals; these are updated for every accepted record regardless of column or player.
		tAnalisiTeam = tElemento.getRow().getStatistics(); 			// Contatori del record team per lo statistics

		//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// CONTATORI
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		// Condizione di selezione su tutti i match in esame
		String prefixCondition = "(";
		// Builds one clause per match joined by OR, keeping only the analysed team's side: "*"
		// when it plays at home, "a" when away.
		for (int litI = 0; litI < this.matchSelection.getSize(); litI++) {
			MatchType maUs = this.matchSelection.getMatchFromList(litI);
			// The same home test picks the zone column: ZHome for a home team, ZAway for an away
			// team.
			String HomeAway = maUs.getCode_Teams_Home().equalsIgnoreCase(this.codeTeam) ? "*" : "a";
			String regColZ = maUs.getCode_Teams_Home().equalsIgnoreCase(this.codeTeam) ? "ZHome" : "ZAway";

			// SET: Inserisco le condizioni di tutti i matches OR
			if (litI > 0)
				prefixCondition = prefixCondition + " " + "OR" + " ";
			// With a setter position each match clause is wrapped in an extra parenthesis so the
			// zone condition binds to that match only.
			if (this.setterPosition > 0)
				prefixCondition = prefixCondition + "(";
			// For match 10 at home this adds "((ID_Matches = '10') AND (HV = '*'))"; a second
			// match adds " OR " before its own clause.
			prefixCondition = prefixCondition + " " + "((ID_Matches = '" + maUs.get_id() + "')" + " " + "AND" + " "
					+ "(" + "HV" + " = '" + HomeAway + "')" + ")" + " ";
			//PALLEGGIATORE
			if (this.setterPosition > 0)
				prefixCondition = prefixCondition + " " + "AND" + " " + "((ID_Matches = '" + maUs.get_id() + "')" + " " + "AND" + " "
						+ "(" + regColZ + " = '" + String.valueOf(this.setterPosition) + "')" + ")" + ")" + " ";
						
		}
		// Closes the OR group so the set and skill conditions below apply to every match.
		prefixCondition = prefixCondition + ")";

		// With filterSet 2 this appends " AND (SetNumber = '2') "; 0 appends nothing.
		prefixCondition = prefixCondition + ((this.filterSet > 0) ? " " + "AND "
				+ "(" + "SetNumber" + " = '"
				+ String.valueOf(this.filterSet) + "') " : "");

		// Campi di ordinamento
		String ORDINAMENTO = null;
		
		// Filtro sulle skill e ordinamento per visualizzazione per set
		if (this.visualizationType == 0) {
			// All three views keep only the four skills counted below: attack, serve, block and
			// reception.
			prefixCondition = prefixCondition + " AND ((Skill = 'A' ) OR (Skill = 'S' ) OR (Skill = 'B' ) OR (Skill = 'R' ))";

			// Ordering groups records by match, side, player, set, skill and effect.
			ORDINAMENTO = "ID_Matches, HV, PlyN, SetNumber, Skill, Effect";
		}

		// Filtro sulle skill e ordinamento per visualizzazione per palleggiatore
		if (this.visualizationType == 1) {
			prefixCondition = prefixCondition + " AND ((Skill = 'A' ) OR (Skill = 'S' ) OR (Skill = 'B' ) OR (Skill = 'R' ))";

			// The setter view also orders by both zone columns.
			ORDINAMENTO = "ID_Matches, HV, PlyN, SetNumber, Skill, Effect, ZHome, ZAway";
		}

		// Filtro sulle skill e ordinamento per visualizzazione per incontri
		if (this.visualizationType == 2) {
			prefixCondition = prefixCondition + " AND ((Skill = 'A' ) OR (Skill = 'S' ) OR (Skill = 'B' ) OR (Skill = 'R' ))";

			ORDINAMENTO = "ID_Matches, HV, PlyN, SetNumber, Skill, Effect";
			}

		// Eseguo la query
		Cursor cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery(
				prefixCondition, 
				VariabiliDiProgetto.CSDatabase.matchCodeStatisticsColumns, 
				"Matches_Codes", 
				null, 
				ORDINAMENTO, 
				null);
		
		// No cursor means no counters; generation continues and still builds the output rows.
		if (cursor == null) {
			return false;
		}

		// The finally block closes the cursor even when a row throws.
		try {
		//Move it to the first result
		cursor.moveToFirst();

		// Inizio ciclo
		// Mentre ci sono ancora elementi da considerare 
		while (cursor.isAfterLast() != true) {

			////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
			// INIZIO CICLO DI AGGIORNAMENTO CONTATORI
			////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

			if (tInfoQuery.loadFromResultSetStatistics(cursor)) {

				// Cerco l'elemento giocatore a cui appartiene il record
				int indiceElementoAttuale = retrieveIndiceElemento(tInfoQuery.getShirtNumber(), tInfoQuery.getID_Matches());
				
				// In team-detail mode player lookup is discarded so only team counters change.
				if (this.filterPlayer.equalsIgnoreCase("TEAMDETAIL")) {
					indiceElementoAttuale = -1;
				}
				
				// Column index: set number minus 1 in the set view, setter position minus 1 in the
				// setter view, position of the match id in idMatches in the match view.
				int indiceSet = 0;
				// Set 3 maps to column 2.
				if (this.visualizationType == 0) {
					indiceSet = tInfoQuery.getSetNumber() - 1;	
				}
				// A setter in position 4 maps to column 3; an unknown match gives position 1 and
				// so column 0.
				if (this.visualizationType == 1) {
					indiceSet = this.getSetterPosition(tInfoQuery) - 1;	
				}
				// With idMatches [10, 12] a record of match 12 maps to column 1; indexOf returns
				// -1 for an id not in the list.
				if (this.visualizationType == 2) {
					indiceSet = this.idMatches.indexOf(tInfoQuery.getID_Matches());
				}
				
				// Picks the team row's set entry for this column; the index must lie within the
				// row's set list.
				tSetTeam = (Set) (tElemento.getRow().getSet().get(indiceSet));
				tAnalisiElemento = null;
				tSetElemento = null;
				// Index 0 is the team, so only positions above 0 are treated as players; -1 and 0
				// leave player counters null.
				if (indiceElementoAttuale > 0)
				{
					tElementoGiocatore = this.listaElementi.get(indiceElementoAttuale);
					tAnalisiElemento = tElementoGiocatore.getRow().getStatistics(); 		// record contatore
					tSetElemento = (Set) (tElementoGiocatore.getRow().getSet().get(indiceSet));				
				}
				
				// When one set is chosen in the set view, or one setter position in the setter
				// view, column counters are skipped and only totals are updated.
				if ((this.filterSet > 0 && this.visualizationType == 0) || (this.setterPosition > 0 && this.visualizationType == 1)) {
					tSetElemento = null;
					tSetTeam = null;
				}
				
				//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
				// INCREMENTO DATI - TABELLINO - STATISTICHE DI COSTRUZIONE RIGA DI RESULT SET
				//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

				/** (1) ///////////// BUTTA VIA RECORD DI FILTRO PLAYER */
				if (this.filterPlayer.equalsIgnoreCase("ALLPLAYER") || this.filterPlayer.equalsIgnoreCase("TEAMDETAIL")) {
					// Genero tutto quindi non faccio nulla
				}
				else 
				{
					// Verifico che si tratto del giocatore desiderato
					if (tElementoGiocatore != null) {
						// For a player filter, records of other players are skipped.
						if (!tElementoGiocatore.getCodePlayer().equalsIgnoreCase(this.filterPlayer)) {
							// The loop advances only at its end, so the cursor must move here
							// before continue or the same row would be read again.
							cursor.moveToNext();
							continue;
						}
					}
				}

				/**	(8) ///////////// AGGIORNO STATISTICHE BATTUTA  */			
				if ( tInfoQuery.getSkill().equalsIgnoreCase("S") ) {
					
					// Serve records: each counter is updated in up to four places, team column,
					// player column, team totals and player totals, skipping any that are null.
					if (tSetTeam != null)
						tSetTeam.setBattutaTot(
								incrementaValore(tSetTeam.getBattutaTot(), tInfoQuery.getTotale()));
					if (tSetElemento != null)
						tSetElemento.setBattutaTot(
								incrementaValore(tSetElemento.getBattutaTot(), tInfoQuery.getTotale()));

					tAnalisiTeam.setBattutaTot(
							incrementaValore(tAnalisiTeam.getBattutaTot(), tInfoQuery.getTotale()));
					if (tAnalisiElemento != null)
						tAnalisiElemento.setBattutaTot(
								incrementaValore(tAnalisiElemento.getBattutaTot(), tInfoQuery.getTotale()));
					
					// Only one effect branch matches a record, and its count is added to the
					// matching effect counter besides the total.
					if (tInfoQuery.getEffect().equalsIgnoreCase("+")) {
						
						if (tSetTeam != null)
							tSetTeam.setBattutaPiu(
									incrementaValore(tSetTeam.getBattutaPiu(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setBattutaPiu(
									incrementaValore(tSetElemento.getBattutaPiu(), tInfoQuery.getTotale()));
						
						tAnalisiTeam.setBattutaPiu(
								incrementaValore(tAnalisiTeam.getBattutaPiu(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setBattutaPiu(
									incrementaValore(tAnalisiElemento.getBattutaPiu(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("#")) {
						
						if (tSetTeam != null)
							tSetTeam.setBattutaDiesis(
									incrementaValore(tSetTeam.getBattutaDiesis(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setBattutaDiesis(
									incrementaValore(tSetElemento.getBattutaDiesis(), tInfoQuery.getTotale()));

						tAnalisiTeam.setBattutaDiesis(
								incrementaValore(tAnalisiTeam.getBattutaDiesis(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setBattutaDiesis(
									incrementaValore(tAnalisiElemento.getBattutaDiesis(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("-")) {
						
						if (tSetTeam != null)
							tSetTeam.setBattutaMeno(
									incrementaValore(tSetTeam.getBattutaMeno(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setBattutaMeno(
									incrementaValore(tSetElemento.getBattutaMeno(), tInfoQuery.getTotale()));

						tAnalisiTeam.setBattutaMeno(
								incrementaValore(tAnalisiTeam.getBattutaMeno(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setBattutaMeno(
									incrementaValore(tAnalisiElemento.getBattutaMeno(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("=")) {
						
						if (tSetTeam != null)
							tSetTeam.setBattutaMenoMeno(
									incrementaValore(tSetTeam.getBattutaMenoMeno(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setBattutaMenoMeno(
									incrementaValore(tSetElemento.getBattutaMenoMeno(), tInfoQuery.getTotale()));

						tAnalisiTeam.setBattutaMenoMeno(
								incrementaValore(tAnalisiTeam.getBattutaMenoMeno(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setBattutaMenoMeno(
									incrementaValore(tAnalisiElemento.getBattutaMenoMeno(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("/")) {
						
						if (tSetTeam != null)
							tSetTeam.setBattutaSlash(
									incrementaValore(tSetTeam.getBattutaSlash(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setBattutaSlash(
									incrementaValore(tSetElemento.getBattutaSlash(), tInfoQuery.getTotale()));

						tAnalisiTeam.setBattutaSlash(
								incrementaValore(tAnalisiTeam.getBattutaSlash(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setBattutaSlash(
									incrementaValore(tAnalisiElemento.getBattutaSlash(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("!")) {
						
						if (tSetTeam != null)
							tSetTeam.setBattutaEscl(
									incrementaValore(tSetTeam.getBattutaEscl(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setBattutaEscl(
									incrementaValore(tSetElemento.getBattutaEscl(), tInfoQuery.getTotale()));

						tAnalisiTeam.setBattutaEscl(
								incrementaValore(tAnalisiTeam.getBattutaEscl(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setBattutaEscl(
									incrementaValore(tAnalisiElemento.getBattutaEscl(), tInfoQuery.getTotale()));
						
					}	

					// Calcolo le percentuali ogni riga
					if (tSetTeam != null)
						tSetTeam.setBattutaDiesisPerc(calculatePerc(stringToIntalue(tSetTeam.getBattutaDiesis()), 
								stringToIntalue(tSetTeam.getBattutaTot())));
					// Point percentage is recomputed after every record from the running counters,
					// so the final value reflects all records.
					if (tSetElemento != null)
						tSetElemento.setBattutaDiesisPerc(calculatePerc(stringToIntalue(tSetElemento.getBattutaDiesis()), 
								stringToIntalue(tSetElemento.getBattutaTot())));
					
					tAnalisiTeam.setBattutaDiesisPerc(calculatePerc(stringToIntalue(tAnalisiTeam.getBattutaDiesis()), 
							stringToIntalue(tAnalisiTeam.getBattutaTot())));
					if (tAnalisiElemento != null)
						tAnalisiElemento.setBattutaDiesisPerc(calculatePerc(stringToIntalue(tAnalisiElemento.getBattutaDiesis()), 
								stringToIntalue(tAnalisiElemento.getBattutaTot())));
					
					// Sets a fixed text on the totals rows; the set entries do not receive it.
					tAnalisiTeam.setDummy("5%");
					if (tAnalisiElemento != null)
						tAnalisiElemento.setDummy("5%");
					
					// Efficacia in battuta = (%#)+(%/)+(%+)+(%!)
					if (tSetTeam != null)
						tSetTeam.setBattutaEffPErc(calculatePerc(stringToIntalue(tSetTeam.getBattutaDiesis()) +
								stringToIntalue(tSetTeam.getBattutaSlash()) + stringToIntalue(tSetTeam.getBattutaPiu()) +
								stringToIntalue(tSetTeam.getBattutaEscl()), 
								stringToIntalue(tSetTeam.getBattutaTot())));
					// Serve efficiency adds #, / , + and ! counts over the total; 3, 2, 4 and 1
					// out of 20 give 10/20, shown "50%".
					if (tSetElemento != null)
						tSetElemento.setBattutaEffPErc(calculatePerc(stringToIntalue(tSetElemento.getBattutaDiesis()) +
								stringToIntalue(tSetElemento.getBattutaSlash()) + stringToIntalue(tSetElemento.getBattutaPiu()) +
								stringToIntalue(tSetElemento.getBattutaEscl()), 
								stringToIntalue(tSetElemento.getBattutaTot())));

					// The same efficiency sum on the team totals.
					tAnalisiTeam.setBattutaEffPErc(calculatePerc(stringToIntalue(tAnalisiTeam.getBattutaDiesis()) +
							stringToIntalue(tAnalisiTeam.getBattutaSlash()) + stringToIntalue(tAnalisiTeam.getBattutaPiu()) +
							stringToIntalue(tAnalisiTeam.getBattutaEscl()), 
							stringToIntalue(tAnalisiTeam.getBattutaTot())));
					if (tAnalisiElemento != null)
						tAnalisiElemento.setBattutaEffPErc(calculatePerc(stringToIntalue(tAnalisiElemento.getBattutaDiesis()) +
								stringToIntalue(tAnalisiElemento.getBattutaSlash()) + stringToIntalue(tAnalisiElemento.getBattutaPiu()) +
								stringToIntalue(tAnalisiElemento.getBattutaEscl()), 
							stringToIntalue(tAnalisiElemento.getBattutaTot())));
				}
				//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
				
				
				// AGGIORNO STATISTICHE DI COSTRUZIONE ATTACCO 
				if ( tInfoQuery.getSkill().equalsIgnoreCase("A") ) {
					
					// Attack records follow the same four-place update as serves.
					if (tSetTeam != null)
						tSetTeam.setAttaccoTot(
								incrementaValore(tSetTeam.getAttaccoTot(), tInfoQuery.getTotale()));
					if (tSetElemento != null)
						tSetElemento.setAttaccoTot(
								incrementaValore(tSetElemento.getAttaccoTot(), tInfoQuery.getTotale()));
					
					tAnalisiTeam.setAttaccoTot(
							incrementaValore(tAnalisiTeam.getAttaccoTot(), tInfoQuery.getTotale()));
					if (tAnalisiElemento != null)
						tAnalisiElemento.setAttaccoTot(
								incrementaValore(tAnalisiElemento.getAttaccoTot(), tInfoQuery.getTotale()));
					
					// Effect branches mirror the serve ones, each adding the record count to one
					// effect counter.
					if (tInfoQuery.getEffect().equalsIgnoreCase("+")) {
						
						if (tSetTeam != null)
							tSetTeam.setAttaccoPiu(
									incrementaValore(tSetTeam.getAttaccoPiu(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setAttaccoPiu(
									incrementaValore(tSetElemento.getAttaccoPiu(), tInfoQuery.getTotale()));
						
						tAnalisiTeam.setAttaccoPiu(
								incrementaValore(tAnalisiTeam.getAttaccoPiu(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setAttaccoPiu(
									incrementaValore(tAnalisiElemento.getAttaccoPiu(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("#")) {
						
						if (tSetTeam != null)
							tSetTeam.setAttaccoDiesis(
									incrementaValore(tSetTeam.getAttaccoDiesis(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setAttaccoDiesis(
									incrementaValore(tSetElemento.getAttaccoDiesis(), tInfoQuery.getTotale()));

						tAnalisiTeam.setAttaccoDiesis(
								incrementaValore(tAnalisiTeam.getAttaccoDiesis(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setAttaccoDiesis(
									incrementaValore(tAnalisiElemento.getAttaccoDiesis(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("-")) {
						
						if (tSetTeam != null)
							tSetTeam.setAttaccoMeno(
									incrementaValore(tSetTeam.getAttaccoMeno(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setAttaccoMeno(
									incrementaValore(tSetElemento.getAttaccoMeno(), tInfoQuery.getTotale()));

						tAnalisiTeam.setAttaccoMeno(
								incrementaValore(tAnalisiTeam.getAttaccoMeno(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setAttaccoMeno(
									incrementaValore(tAnalisiElemento.getAttaccoMeno(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("=")) {
						
						if (tSetTeam != null)
							tSetTeam.setAttaccoMenoMeno(
									incrementaValore(tSetTeam.getAttaccoMenoMeno(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setAttaccoMenoMeno(
									incrementaValore(tSetElemento.getAttaccoMenoMeno(), tInfoQuery.getTotale()));

						tAnalisiTeam.setAttaccoMenoMeno(
								incrementaValore(tAnalisiTeam.getAttaccoMenoMeno(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setAttaccoMenoMeno(
									incrementaValore(tAnalisiElemento.getAttaccoMenoMeno(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("/")) {
						
						if (tSetTeam != null)
							tSetTeam.setAttaccoSlash(
									incrementaValore(tSetTeam.getAttaccoSlash(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setAttaccoSlash(
									incrementaValore(tSetElemento.getAttaccoSlash(), tInfoQuery.getTotale()));

						tAnalisiTeam.setAttaccoSlash(
								incrementaValore(tAnalisiTeam.getAttaccoSlash(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setAttaccoSlash(
									incrementaValore(tAnalisiElemento.getAttaccoSlash(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("!")) {
						
						if (tSetTeam != null)
							tSetTeam.setAttaccoEscl(
									incrementaValore(tSetTeam.getAttaccoEscl(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setAttaccoEscl(
									incrementaValore(tSetElemento.getAttaccoEscl(), tInfoQuery.getTotale()));

						tAnalisiTeam.setAttaccoEscl(
								incrementaValore(tAnalisiTeam.getAttaccoEscl(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setAttaccoEscl(
									incrementaValore(tAnalisiElemento.getAttaccoEscl(), tInfoQuery.getTotale()));
					}	

					// Calcolo le percentuali ogni riga
					if (tSetTeam != null)
						tSetTeam.setAttaccoDiesisPerc(calculatePerc(stringToIntalue(tSetTeam.getAttaccoDiesis()), 
								stringToIntalue(tSetTeam.getAttaccoTot())));
					if (tSetElemento != null)
						tSetElemento.setAttaccoDiesisPerc(calculatePerc(stringToIntalue(tSetElemento.getAttaccoDiesis()), 
								stringToIntalue(tSetElemento.getAttaccoTot())));
					
					// Attack point percentage is recomputed from running totals after each record.
					tAnalisiTeam.setAttaccoDiesisPerc(calculatePerc(stringToIntalue(tAnalisiTeam.getAttaccoDiesis()), 
							stringToIntalue(tAnalisiTeam.getAttaccoTot())));
					if (tAnalisiElemento != null)
						tAnalisiElemento.setAttaccoDiesisPerc(calculatePerc(stringToIntalue(tAnalisiElemento.getAttaccoDiesis()), 
								stringToIntalue(tAnalisiElemento.getAttaccoTot())));
					
					// Efficacia in attacco = (%#)-(%/)-(%=)
					if (tSetTeam != null)
						tSetTeam.setAttaccoEffPErc(calculatePerc(stringToIntalue(tSetTeam.getAttaccoDiesis()) -
								stringToIntalue(tSetTeam.getAttaccoSlash()) - stringToIntalue(tSetTeam.getAttaccoMenoMeno()), 
								stringToIntalue(tSetTeam.getAttaccoTot())));
					// Attack efficiency is # minus / minus = over the total; 5, 2 and 1 out of 10
					// give 2/10, shown "20%", and the result can be negative.
					if (tSetElemento != null)
						tSetElemento.setAttaccoEffPErc(calculatePerc(stringToIntalue(tSetElemento.getAttaccoDiesis()) -
								stringToIntalue(tSetElemento.getAttaccoSlash()) - stringToIntalue(tSetElemento.getAttaccoMenoMeno()), 
								stringToIntalue(tSetElemento.getAttaccoTot())));

					tAnalisiTeam.setAttaccoEffPErc(calculatePerc(stringToIntalue(tAnalisiTeam.getAttaccoDiesis()) -
							stringToIntalue(tAnalisiTeam.getAttaccoSlash()) - stringToIntalue(tAnalisiTeam.getAttaccoMenoMeno()), 
							stringToIntalue(tAnalisiTeam.getAttaccoTot())));
					if (tAnalisiElemento != null)
						tAnalisiElemento.setAttaccoEffPErc(calculatePerc(stringToIntalue(tAnalisiElemento.getAttaccoDiesis()) -
								stringToIntalue(tAnalisiElemento.getAttaccoSlash()) - stringToIntalue(tAnalisiElemento.getAttaccoMenoMeno()), 
								stringToIntalue(tAnalisiElemento.getAttaccoTot())));
				} 

				//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
				
				// AGGIORNO STATISTICHE DI COSTRUZIONE riceZIONE										
				if ( tInfoQuery.getSkill().equalsIgnoreCase("R") ) {
					
					// Reception records follow the same four-place update.
					if (tSetTeam != null)
						tSetTeam.setRicezioneTot(
								incrementaValore(tSetTeam.getRicezioneTot(), tInfoQuery.getTotale()));
					if (tSetElemento != null)
						tSetElemento.setRicezioneTot(
								incrementaValore(tSetElemento.getRicezioneTot(), tInfoQuery.getTotale()));
					
					tAnalisiTeam.setRicezioneTot(
							incrementaValore(tAnalisiTeam.getRicezioneTot(), tInfoQuery.getTotale()));
					if (tAnalisiElemento != null)
						tAnalisiElemento.setRicezioneTot(
								incrementaValore(tAnalisiElemento.getRicezioneTot(), tInfoQuery.getTotale()));
					
					// Each reception effect branch adds the record count to its counter.
					if (tInfoQuery.getEffect().equalsIgnoreCase("+")) {
						
						if (tSetTeam != null)
							tSetTeam.setRicezionePiu(
									incrementaValore(tSetTeam.getRicezionePiu(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setRicezionePiu(
									incrementaValore(tSetElemento.getRicezionePiu(), tInfoQuery.getTotale()));
						
						tAnalisiTeam.setRicezionePiu(
								incrementaValore(tAnalisiTeam.getRicezionePiu(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setRicezionePiu(
									incrementaValore(tAnalisiElemento.getRicezionePiu(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("#")) {
						
						if (tSetTeam != null)
							tSetTeam.setRicezioneDiesis(
									incrementaValore(tSetTeam.getRicezioneDiesis(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setRicezioneDiesis(
									incrementaValore(tSetElemento.getRicezioneDiesis(), tInfoQuery.getTotale()));

						tAnalisiTeam.setRicezioneDiesis(
								incrementaValore(tAnalisiTeam.getRicezioneDiesis(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setRicezioneDiesis(
									incrementaValore(tAnalisiElemento.getRicezioneDiesis(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("-")) {
						
						if (tSetTeam != null)
							tSetTeam.setRicezioneMeno(
									incrementaValore(tSetTeam.getRicezioneMeno(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setRicezioneMeno(
									incrementaValore(tSetElemento.getRicezioneMeno(), tInfoQuery.getTotale()));

						tAnalisiTeam.setRicezioneMeno(
								incrementaValore(tAnalisiTeam.getRicezioneMeno(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setRicezioneMeno(
									incrementaValore(tAnalisiElemento.getRicezioneMeno(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("=")) {
						
						if (tSetTeam != null)
							tSetTeam.setRicezioneMenoMeno(
									incrementaValore(tSetTeam.getRicezioneMenoMeno(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setRicezioneMenoMeno(
									incrementaValore(tSetElemento.getRicezioneMenoMeno(), tInfoQuery.getTotale()));

						tAnalisiTeam.setRicezioneMenoMeno(
								incrementaValore(tAnalisiTeam.getRicezioneMenoMeno(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setRicezioneMenoMeno(
									incrementaValore(tAnalisiElemento.getRicezioneMenoMeno(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("/")) {
						
						if (tSetTeam != null)
							tSetTeam.setRicezioneSlash(
									incrementaValore(tSetTeam.getRicezioneSlash(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setRicezioneSlash(
									incrementaValore(tSetElemento.getRicezioneSlash(), tInfoQuery.getTotale()));

						tAnalisiTeam.setRicezioneSlash(
								incrementaValore(tAnalisiTeam.getRicezioneSlash(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setRicezioneSlash(
									incrementaValore(tAnalisiElemento.getRicezioneSlash(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("!")) {
						
						if (tSetTeam != null)
							tSetTeam.setRicezioneEscl(
									incrementaValore(tSetTeam.getRicezioneEscl(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setRicezioneEscl(
									incrementaValore(tSetElemento.getRicezioneEscl(), tInfoQuery.getTotale()));

						tAnalisiTeam.setRicezioneEscl(
								incrementaValore(tAnalisiTeam.getRicezioneEscl(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setRicezioneEscl(
									incrementaValore(tAnalisiElemento.getRicezioneEscl(), tInfoQuery.getTotale()));
						
					}	
					
					// Calcolo le percentuali ogni riga
					if (tSetTeam != null)
						tSetTeam.setRicezioneDiesisPerc(calculatePerc(stringToIntalue(tSetTeam.getRicezioneDiesis()), 
								stringToIntalue(tSetTeam.getRicezioneTot())));
					// Reception point percentage is recomputed after each record.
					if (tSetElemento != null)
						tSetElemento.setRicezioneDiesisPerc(calculatePerc(stringToIntalue(tSetElemento.getRicezioneDiesis()), 
								stringToIntalue(tSetElemento.getRicezioneTot())));
					
					tAnalisiTeam.setRicezioneDiesisPerc(calculatePerc(stringToIntalue(tAnalisiTeam.getRicezioneDiesis()), 
							stringToIntalue(tAnalisiTeam.getRicezioneTot())));
					if (tAnalisiElemento != null)
						tAnalisiElemento.setRicezioneDiesisPerc(calculatePerc(stringToIntalue(tAnalisiElemento.getRicezioneDiesis()), 
								stringToIntalue(tAnalisiElemento.getRicezioneTot())));
					
					// Efficacia in ricezione = (%#)+(%+)
					if (tSetTeam != null)
						tSetTeam.setRicezioneEffPErc(calculatePerc(stringToIntalue(tSetTeam.getRicezioneDiesis()) + 
								stringToIntalue(tSetTeam.getRicezionePiu()), 
								stringToIntalue(tSetTeam.getRicezioneTot())));
					// Reception efficiency is # plus + over the total; 4 and 6 out of 20 give
					// "50%".
					if (tSetElemento != null)
						tSetElemento.setRicezioneEffPErc(calculatePerc(stringToIntalue(tSetElemento.getRicezioneDiesis()) + 
								stringToIntalue(tSetElemento.getRicezionePiu()), 
								stringToIntalue(tSetElemento.getRicezioneTot())));
					
					tAnalisiTeam.setRicezioneEffPErc(calculatePerc(stringToIntalue(tAnalisiTeam.getRicezioneDiesis()) + 
							stringToIntalue(tAnalisiTeam.getRicezionePiu()), 
							stringToIntalue(tAnalisiTeam.getRicezioneTot())));
					if (tAnalisiElemento != null)
						tAnalisiElemento.setRicezioneEffPErc(calculatePerc(stringToIntalue(tAnalisiElemento.getRicezioneDiesis()) + 
								stringToIntalue(tAnalisiElemento.getRicezionePiu()), 
								stringToIntalue(tAnalisiElemento.getRicezioneTot())));
					
				} 
				
				// AGGIORNO STATISTICHE DI COSTRUZIONE MURO							
				if ( tInfoQuery.getSkill().equalsIgnoreCase("B") ) {
					
					// Block records follow the same four-place update.
					if (tSetTeam != null)
						tSetTeam.setMuroTot(
								incrementaValore(tSetTeam.getMuroTot(), tInfoQuery.getTotale()));
					if (tSetElemento != null)
						tSetElemento.setMuroTot(
								incrementaValore(tSetElemento.getMuroTot(), tInfoQuery.getTotale()));
					
					tAnalisiTeam.setMuroTot(
							incrementaValore(tAnalisiTeam.getMuroTot(), tInfoQuery.getTotale()));
					if (tAnalisiElemento != null)
						tAnalisiElemento.setMuroTot(
								incrementaValore(tAnalisiElemento.getMuroTot(), tInfoQuery.getTotale()));
					
					// Each block effect branch adds the record count to its counter.
					if (tInfoQuery.getEffect().equalsIgnoreCase("+")) {
						
						if (tSetTeam != null)
							tSetTeam.setMuroPiu(
									incrementaValore(tSetTeam.getMuroPiu(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setMuroPiu(
									incrementaValore(tSetElemento.getMuroPiu(), tInfoQuery.getTotale()));
						
						tAnalisiTeam.setMuroPiu(
								incrementaValore(tAnalisiTeam.getMuroPiu(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setMuroPiu(
									incrementaValore(tAnalisiElemento.getMuroPiu(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("#")) {
						
						if (tSetTeam != null)
							tSetTeam.setMuroDiesis(
									incrementaValore(tSetTeam.getMuroDiesis(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setMuroDiesis(
									incrementaValore(tSetElemento.getMuroDiesis(), tInfoQuery.getTotale()));

						tAnalisiTeam.setMuroDiesis(
								incrementaValore(tAnalisiTeam.getMuroDiesis(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setMuroDiesis(
									incrementaValore(tAnalisiElemento.getMuroDiesis(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("-")) {
						
						if (tSetTeam != null)
							tSetTeam.setMuroMeno(
									incrementaValore(tSetTeam.getMuroMeno(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setMuroMeno(
									incrementaValore(tSetElemento.getMuroMeno(), tInfoQuery.getTotale()));

						tAnalisiTeam.setMuroMeno(
								incrementaValore(tAnalisiTeam.getMuroMeno(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setMuroMeno(
									incrementaValore(tAnalisiElemento.getMuroMeno(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("=")) {
						
						if (tSetTeam != null)
							tSetTeam.setMuroMenoMeno(
									incrementaValore(tSetTeam.getMuroMenoMeno(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setMuroMenoMeno(
									incrementaValore(tSetElemento.getMuroMenoMeno(), tInfoQuery.getTotale()));

						tAnalisiTeam.setMuroMenoMeno(
								incrementaValore(tAnalisiTeam.getMuroMenoMeno(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setMuroMenoMeno(
									incrementaValore(tAnalisiElemento.getMuroMenoMeno(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("/")) {
						
						if (tSetTeam != null)
							tSetTeam.setMuroSlash(
									incrementaValore(tSetTeam.getMuroSlash(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setMuroSlash(
									incrementaValore(tSetElemento.getMuroSlash(), tInfoQuery.getTotale()));

						tAnalisiTeam.setMuroSlash(
								incrementaValore(tAnalisiTeam.getMuroSlash(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setMuroSlash(
									incrementaValore(tAnalisiElemento.getMuroSlash(), tInfoQuery.getTotale()));
						
					}
					
					if (tInfoQuery.getEffect().equalsIgnoreCase("!")) {
						
						if (tSetTeam != null)
							tSetTeam.setMuroEscl(
									incrementaValore(tSetTeam.getMuroEscl(), tInfoQuery.getTotale()));
						if (tSetElemento != null)
							tSetElemento.setMuroEscl(
									incrementaValore(tSetElemento.getMuroEscl(), tInfoQuery.getTotale()));

						tAnalisiTeam.setMuroEscl(
								incrementaValore(tAnalisiTeam.getMuroEscl(), tInfoQuery.getTotale()));
						if (tAnalisiElemento != null)
							tAnalisiElemento.setMuroEscl(
									incrementaValore(tAnalisiElemento.getMuroEscl(), tInfoQuery.getTotale()));
						
					}	

					// Calcolo le percentuali ogni riga
					if (tSetTeam != null)
						tSetTeam.setMuroDiesisPerc(calculatePerc(stringToIntalue(tSetTeam.getMuroDiesis()), 
								stringToIntalue(tSetTeam.getMuroTot())));
					// Block point percentage is recomputed after each record.
					if (tSetElemento != null)
						tSetElemento.setMuroDiesisPerc(calculatePerc(stringToIntalue(tSetElemento.getMuroDiesis()), 
								stringToIntalue(tSetElemento.getMuroTot())));
					
					tAnalisiTeam.setMuroDiesisPerc(calculatePerc(stringToIntalue(tAnalisiTeam.getMuroDiesis()), 
							stringToIntalue(tAnalisiTeam.getMuroTot())));
					if (tAnalisiElemento != null)
						tAnalisiElemento.setMuroDiesisPerc(calculatePerc(stringToIntalue(tAnalisiElemento.getMuroDiesis()), 
								stringToIntalue(tAnalisiElemento.getMuroTot())));
					
					// Efficacia a muro = (%#)+(%+)-(%/)-(%=)
					if (tSetTeam != null)
						tSetTeam.setMuroEffPErc(calculatePerc(stringToIntalue(tSetTeam.getMuroDiesis()) + 
							stringToIntalue(tSetTeam.getMuroPiu()) - stringToIntalue(tSetTeam.getMuroSlash()) -
							stringToIntalue(tSetTeam.getMuroMenoMeno()), 
							stringToIntalue(tSetTeam.getMuroTot())));
					// Block efficiency is # plus + minus / minus = over the total; 2, 3, 1 and 1
					// out of 6 give 3/6, shown "50%".
					if (tSetElemento != null)
						tSetElemento.setMuroEffPErc(calculatePerc(stringToIntalue(tSetElemento.getMuroDiesis()) + 
								stringToIntalue(tSetElemento.getMuroPiu()) - stringToIntalue(tSetElemento.getMuroSlash()) -
								stringToIntalue(tSetElemento.getMuroMenoMeno()), 
								stringToIntalue(tSetElemento.getMuroTot())));
					
					tAnalisiTeam.setMuroEffPErc(calculatePerc(stringToIntalue(tAnalisiTeam.getMuroDiesis()) + 
							stringToIntalue(tAnalisiTeam.getMuroPiu()) - stringToIntalue(tAnalisiTeam.getMuroSlash()) -
							stringToIntalue(tAnalisiTeam.getMuroMenoMeno()), 
							stringToIntalue(tAnalisiTeam.getMuroTot())));
					if (tAnalisiElemento != null)
						tAnalisiElemento.setMuroEffPErc(calculatePerc(stringToIntalue(tAnalisiElemento.getMuroDiesis()) + 
								stringToIntalue(tAnalisiElemento.getMuroPiu()) - stringToIntalue(tAnalisiElemento.getMuroSlash()) -
								stringToIntalue(tAnalisiElemento.getMuroMenoMeno()), 
								stringToIntalue(tAnalisiElemento.getMuroTot())));
					
				} 
				
			} // fine If LetturaEntryRisultati

			// Advances for every record, including records that loadFromResultSetStatistics did
			// not accept.
			cursor.moveToNext();

		} //  fine ciclo While Rst
		} finally {
			cursor.close();
		}
		
		// True means the cursor was obtained and fully read.
		return true;
	}

	/**
	 * Returns the setter position of the analysed team for the record's match, using the home
	 * setter when the team plays at home and the away setter otherwise; defaults to 1 when the
	 * match id is not in the selection.
	 */
	private int getSetterPosition(InfoQueryTabellino tInfoQuery) {

		
		int setterPosition = 1;
		
		for(int litI = 0; litI < this.matchSelection.getSize(); litI++) {
		
			MatchType maUs = this.matchSelection.getMatchFromList(litI);
			if(tInfoQuery.getID_Matches() == maUs.get_id())
			{
				// The first match with the same id decides; the loop stops there.
				setterPosition = maUs.getCode_Teams_Home().equalsIgnoreCase(this.codeTeam) ? tInfoQuery.getSetterHome() : tInfoQuery.getSetterAway();
				break;
			}
		}
		
		return setterPosition;
	}

	/**
	 * Formats value as a rounded whole percentage of total with a "%" suffix; a total of 0 or
	 * below, or a result that rounds to 0, gives an empty string.
	 */
	private String calculatePerc(int value, int total) {

		String tStr = "";
		if (total > 0) { 
			// Double division then Math.round: 7 of 20 is 35.0, giving "35%"; 1 of 300 is 0.33,
			// rounding to 0.
			long dd = Math.round( ((Double.valueOf(value) / Double.valueOf(total)) *100));			// double aritm.
			// A zero result stays empty, so small shares print as blank rather than "0%".
			if (dd != 0) tStr = String.valueOf(dd) + "%";
		}

		return tStr;

	}

	/**
	 * Adds an int to a counter held as text: null, empty, "." or unparsable text counts as zero,
	 * so "4" plus 3 gives "7" and "." plus 3 gives "3".
	 */
	private String incrementaValore(String tStr, int addendo) {

		if (tStr == null) return String.valueOf(addendo);
		else {
			if (tStr.isEmpty()) return String.valueOf(addendo);
			else { 
				if (tStr.equals(".")) return String.valueOf(addendo) ; 
				else  {
					// The catch turns any parse failure into the addendo alone, dropping the old
					// text.
					try {
						return String.valueOf((Integer.valueOf(tStr) + addendo));
					}
					catch (Exception ex) {
						return String.valueOf(addendo);
					}
				}
			}
		}
	}

	/**
	 * Same counter addition with the amount given as text; null or empty amounts count as 0, and
	 * any other amount is parsed with Integer.valueOf outside the try, which throws
	 * NumberFormatException on non-numeric text.
	 */
	private String incrementaValore(String tStr, String addendo) {

		int intAddendo;

		if (addendo == null) { intAddendo = 0; }
		else {
			if (addendo.isEmpty()) { intAddendo = 0; }
			else { intAddendo = Integer.valueOf(addendo); }
		}

		if (tStr == null) return String.valueOf(intAddendo);
		else {
			if (tStr.isEmpty()) return String.valueOf(intAddendo);
			else { 
				// For a "." counter the amount text is returned as given rather than its parsed
				// value.
				if (tStr.equals(".")) return String.valueOf(addendo) ; 
				else  {
					// Parse failures of the counter text fall back to the amount alone.
					try {
						return String.valueOf((Integer.valueOf(tStr) + intAddendo));
					}
					catch (Exception ex) {
						return String.valueOf(intAddendo);
					}
				}
			}
		}
	}

	/**
	 * Parses counter text to int: null, empty and "." give 0; any other text goes to
	 * Integer.valueOf, which throws NumberFormatException for non-numeric text since nothing here
	 * catches it.
	 */
	private int stringToIntalue(String addendo) {

		int tInt;

		if (addendo == null) { return 0; }
		else {
			if (addendo.isEmpty()) { return 0; }
			else { 
				if (addendo.equals(".")) return 0;
				else 
					tInt = Integer.valueOf(addendo); 
			}
		}

		return tInt;

	}

	// Converte il valore in stringa: lo zero diventa "" (set), "0" (totale) o "."
	private String intToString(int value, boolean isTotVar, boolean isSet) {

		// The default is empty; the branches below only choose the text for zero.
		String tStr = "";

		// Set cells show zero as empty.
		if (isSet && value == 0) {
			// Set: se il valore e' zero lascio vuoto
			tStr = "";
		}
		else {
			// Totals show zero as "0"; when neither flag is set zero shows as ".".
			if (isTotVar && value == 0)
				tStr = "0";
			else tStr = ".";
		}

		// Any non-zero value overrides the choices above, so 25 always becomes "25" and -3 becomes
		// "-3".
		if (value != 0)	tStr = String.valueOf(value);

		return tStr;

	}


}
