/*
 * Builds the data model of a printed match report and hands it to the PrintTabellino singleton to
 * write a PDF. The model holds the header, match info, set and partial scores, the player rows of
 * one team, and team statistics overall and per set for both teams. A caller sets idMatch and, if
 * wanted, filterSet, calls loadDatiTabellino with the team side, and then calls print. The
 * populate steps share instance fields and run in a fixed order: the set list is loaded before
 * other sections read its size, and players enter the team lists before query rows are matched to
 * them by shirt number. Counters are strings in which "." means nothing counted yet and "" means a
 * blank cell.
 */
package com.jalromex.tabellino;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import com.jalromex.csobjects.DateUtils;
import com.jalromex.csobjects.MatchCodeType;
import com.jalromex.csobjects.MatchSetType;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.Matches_PlayersList;
import com.jalromex.csobjects.Matches_PlayersType;
import com.jalromex.csobjects.SetList;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.main.R;
import com.jalromex.utils.EssentialTools;
import com.itextpdf.text.DocumentException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each load appends to the player lists and the rotation list and adds to running counters, and
 * nothing here resets them, so one instance builds one report.
 */
public class TabellinoType {
	//DATI DI PROCESSO
	private int idMatch;
	
	private MatchType match = null;
	/**
	 * Roster of the reported team, built in loadDatiTabellino and only passed on to printAll; the
	 * printed player rows come from a second roster read in populatePlayerSection.
	 */
	private Matches_PlayersList myPlayers = null;
	
	/**
	 * Loaded by populateSet. fillInfoSet removes a trailing set that has no points, so the size
	 * can shrink during loading, and every later getSize() call sees the trimmed list.
	 */
	private SetList               sets                 = null;
	/**
	 * Scratch holder shared by populateServiceSection and fillInfoSet; it holds whichever set was
	 * read last and carries no meaning between calls.
	 */
	private MatchSetType          settype;
	private SetTotal              settotalSection      = new SetTotal();
	/**
	 * Built in populateSet once match is loaded, and read by fillInfoSet for the intermediate
	 * scores of each set.
	 */
	private PartialScore          partialScore         = null;
	
	private String PdfFileName = "";
	
	private Context ctx = null;
	/**
	 * Obtained from the same PrintTabellino.getInstance() accessor that print() uses; print calls
	 * printAll and setServeInfo on it.
	 */
	private PrintTabellino cs = null;
	/**
	 * Set count taken when populateSet runs, before fillInfoSet drops trailing empty sets; it is
	 * passed to populateServe and to doGetPlayerPositions.
	 */
	private int setPlayed = 1;
	/**
	 * Zero reports every set. A value N from 1 to 5 narrows the report, but the sections apply it
	 * differently: set scores, service marks and per-set team statistics cover sets 1 to N, while
	 * player positions and the player and team totals cover set N alone. Must be set before
	 * loadDatiTabellino.
	 */
	private int filterSet = 0;
	
	/**
	 * Summed by fillInfoSet over the sets it fills when its calculateTotal argument is true.
	 */
	private int TotalHomePoint = 0;
	private int TotalAwayPoint = 0;
	private long TotalSetDuration = 0;
	
	/**
	 * Rebuilt by fillInfoSet; a set beyond the list or outside the filter gets no section and
	 * stays null.
	 */
	private GenericSet set1Section = null;
	private GenericSet set2Section = null;
	private GenericSet set3Section = null;
	private GenericSet set4Section = null;
	private GenericSet set5Section = null;
	/**
	 * Set count recorded at the start of each fillInfoSet call, before that call trims the list;
	 * returned by getTotSets and passed to printAll.
	 */
	private int totAvailableSets = 1;
	
	/**
	 * Stay -1 until populateSet copies them from the sets; afterwards they hold the values of the
	 * last non-null set it read.
	 */
	private int shirtLiberoHome1 = -1;
	private int shirtLiberoHome2 = -1;
	private int shirtLiberoAway1 = -1;
	private int shirtLiberoAway2 = -1;
	
	/**
	 * Filled by populareReferee, which joins both referee names.
	 */
	private Referees refereeSection = new Referees();
	
	/**
	 * Filled by populateMatchInfo from the match record.
	 */
	private MatchInfo matchinfoSection = new MatchInfo();
	
	/**
	 * Filled by populateHeader with phase, competition, team names and final results.
	 */
	private Header headerSection = new Header();
	
	/**
	 * Receives the localized labels in loadResources and is attached to tabellino right after.
	 */
	private Description descriptionSection = new Description();
	
	/**
	 * Overall and per-set statistics for each side; both are filled from the query rows whichever
	 * side is reported.
	 */
	private TeamStatistics teamstatistics_Home = new TeamStatistics();
	private TeamStatistics teamstatistics_Away = new TeamStatistics();
	
	/**
	 * Only the reported side's service section receives first-serve marks; print passes both to
	 * setServeInfo.
	 */
	private Service serviceSection_Home = new Service();
	private Service serviceSection_Away = new Service();
	
	/**
	 * Attached to tabellino in populateTeamSection after their service, staff and statistics are
	 * set.
	 */
	private HomeTeam hometeamSection = new HomeTeam();
	private AwayTeam awayteamSection = new AwayTeam();
	
	/**
	 * Taken from the team sections when the instance is created, so the initializers need
	 * hometeamSection and awayteamSection declared above them. populatePlayerSection adds to these
	 * lists, getPlayer searches them, and print passes them to the printer.
	 */
	private List<Player> playerList_Home = hometeamSection.getPlayer();
	private List<Player> playerList_Away = awayteamSection.getPlayer();
	
	/**
	 * Filled by populateStaffSectionHome or populateStaffSectionAway, depending on the reported
	 * side.
	 */
	private Staff staffSection_Home = new Staff();
	private Staff staffSection_Away = new Staff();
	
	/**
	 * Root object that the populate steps attach their sections to; print passes it to the
	 * printer.
	 */
	private MainTabellino tabellino       = new MainTabellino();
	/**
	 * Supplied by the caller through the setters and passed unchanged to printer.loadData.
	 */
	private int myGenericErrors = 0;
	private int myGenericPoints = 0;
	
	
	/**
	 * true selects the home team for the player rows, service marks, staff and rotation
	 * statistics.
	 */
	private boolean homeOrAway = true;
	
	/**
	 * One first-serve entry per set, filled by populateServe from MatchCodeType.getServeSet; the
	 * five slots hold at most five sets.
	 */
	private String[] serveArray = new String[5];
	/**
	 * Zero-filled with six rotation slots and five set slots until the load methods below replace
	 * them with the caller's arrays; they only travel to printer.loadData.
	 */
	private int[] rotationOpponentPoints = new int[6];
	private int[] rotationOpponentErrors = new int[6];
	private int[] setOpponentPoints = new int[5];
	private int[] setOpponentErrors = new int[5];
	
	/**
	 * One array per rotation. Index layout: 0 point sum, 1 error sum, 2 serve "#", 3 serve "=", 4
	 * reception "=", 5 attack "#", 6 attack "/", 7 attack "=", 8 block "#".
	 */
	private int[] statisticheRotazioniP1 = new int[9];
	private int[] statisticheRotazioniP2 = new int[9];
	private int[] statisticheRotazioniP3 = new int[9];
	private int[] statisticheRotazioniP4 = new int[9];
	private int[] statisticheRotazioniP5 = new int[9];
	private int[] statisticheRotazioniP6 = new int[9];
	
	/**
	 * Filled by populateTeamSection with the six rotation arrays in order, so index k holds
	 * rotation k+1; handed to the printer and returned by getStatisticheRotazioni.
	 */
	ArrayList<int[]> listaStatisticheRotazioni = new ArrayList<int[]>();
	
	/**
	 * Only the "release" key is read, to build the footer in print.
	 */
	SharedPreferences prefs;
	
	 /**
	  * The Context must resolve the string resources, since loadResources, populateHeader and
	  * print call getString on it.
	  */
	 public TabellinoType(Context context){
	    	ctx = context;
	    	cs = PrintTabellino.getInstance();
	    	prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
	    }

	public int getMyGenericErrors() {
		return myGenericErrors;
	}


	public void setMyGenericErrors( int myGenericErrors ) {
		this.myGenericErrors = myGenericErrors;
	}

	 
	 
	public int getMyGenericPoints() {
		return myGenericPoints;
	}



	public void setMyGenericPoints( int myGenericPoints ) {
		this.myGenericPoints = myGenericPoints;
	}



	public int getFilterSet() {
		return filterSet;
	}

	/**
	 * Read by every populate step, so changing it after loadDatiTabellino does not rebuild what
	 * was already filled, though print passes the new value to printAll.
	 */
	public void setFilterSet( int filterSet ) {
		this.filterSet = filterSet;
	}
	 
	 
	public int getIdMatch() {
		return idMatch;
	}




	public void setIdMatch( int idMatch ) {
		this.idMatch = idMatch;
	}




	public String getPdfFileName() {
		return PdfFileName;
	}



	public void setPdfFileName( String pdfFileName ) {
		PdfFileName = pdfFileName;
	}



	public MatchType getMatch() {
		return match;
	}



	public void setMatch(MatchType match) {
		this.match = match;
	}



	/**
	 * Stores the given arrays by assignment, so the caller's later writes into them show up in
	 * what print passes on.
	 */
	public void loadRotationOpponentStats(int[] points, int[] errors) {
		rotationOpponentPoints = points;
		rotationOpponentErrors = errors;
	}

	/**
	 * Same as loadRotationOpponentStats, for the per-set arrays.
	 */
	public void loadSetOpponentStats(int[] points, int[] errors) {
		setOpponentPoints = points;
		setOpponentErrors = errors;
	}


	 public int[] getRotationOpponentPoints() {
			return rotationOpponentPoints;
		}

		public int[] getRotationOpponentErrors() {
			return rotationOpponentErrors;
		}
	 
	/**
	 * Runs the whole build. Each step reads fields an earlier one wrote, so the order below is
	 * required. setIdMatch and, if needed, setFilterSet must be called first.
	 */
	public void loadDatiTabellino(boolean homeOrAway) {
		this.homeOrAway = homeOrAway;
		// A fresh MatchType for idMatch; every later step reads names, scores or the match id from
		// it.
		match = new MatchType(idMatch);
		if (homeOrAway)
			this.myPlayers = new Matches_PlayersList(idMatch, this.match.getCode_Teams_Home());
		else
			this.myPlayers = new Matches_PlayersList(idMatch, this.match.getCode_Teams_Away());
		// Match info and header depend only on match and can run before the sets are loaded.
		populateMatchInfo();
		populateHeader();
	    // Must precede populateTeamSection: the service, player and statistic sections test
	    // sets.getSize(), and calculatePercValue reads the set sections that fillInfoSet creates
	    // here.
	    populateSet();
	    populateTeamSection(homeOrAway);
	    // Turns the raw counts into win-lost balances and percentages, so it needs every count in
	    // place and follows populateTeamSection.
	    calculatePercValue();
	    // Runs last. It replaces every block of a set that has no recorded serve for either team
	    // with fresh dot-filled objects, which also discards any percentage calculatePercValue
	    // just wrote for that set.
	    emptyUnusedSet();
	}

	/**
	 * Sections are first built with placeholders and attached to tabellino. Then
	 * populateStatistics adds the query counts into them, and the rotation counters are filled
	 * last.
	 */
	private void populateTeamSection(boolean homeOrAway) {
		populateServiceSection(homeOrAway);
		populatePlayerSection(homeOrAway);
		populateStatisticSection();
		if (homeOrAway)
			populateStaffSectionHome();
		else
			populateStaffSectionAway();
		// populateStatistics reaches the counters through the getters of teamstatistics_Home and
		// teamstatistics_Away, not by attaching new objects, so attaching them here before it runs
		// is enough.
		hometeamSection.setService(serviceSection_Home);
		hometeamSection.setStaff(staffSection_Home);
		hometeamSection.setTeamStatistics(teamstatistics_Home);
		awayteamSection.setService(serviceSection_Away);
		awayteamSection.setStaff(staffSection_Away);
		awayteamSection.setTeamStatistics(teamstatistics_Away);
		tabellino.setHomeTeam(hometeamSection);
		tabellino.setAwayTeam(awayteamSection);
		// Labels must be loaded before the description section is attached on the next line.
		loadResources();
		tabellino.setDescription(descriptionSection);
		populateStatistics();
		
			
			// Seven lookups for rotation 1, one per skill and effect, for the reported side.
			// filterSet is not among the arguments, so unlike the rest of the report these counts
			// ignore the set filter.
			statisticheRotazioniP1[2] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_S, "#", 1, match, homeOrAway);  // B/T
			statisticheRotazioniP1[3] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_S, "=", 1, match, homeOrAway); // B/S
			statisticheRotazioniP1[4] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_R, "=", 1, match, homeOrAway);
			statisticheRotazioniP1[5] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_A, "#", 1, match, homeOrAway); // A/T
			statisticheRotazioniP1[6] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_A, "/", 1, match, homeOrAway); // A/S
			statisticheRotazioniP1[7] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_A, "=", 1, match, homeOrAway); // A/S
			statisticheRotazioniP1[8] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_B, "#", 1, match, homeOrAway); // Mur T

			
			// The same seven lookups for rotation 2; the blocks for rotations 3 to 6 differ only
			// in the rotation argument.
			statisticheRotazioniP2[2] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_S, "#", 2, match, homeOrAway);  // B/T
			statisticheRotazioniP2[3] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_S, "=", 2, match, homeOrAway); // B/S
			statisticheRotazioniP2[4] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_R, "=", 2, match, homeOrAway);
			statisticheRotazioniP2[5] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_A, "#", 2, match, homeOrAway); // A/T
			statisticheRotazioniP2[6] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_A, "/", 2, match, homeOrAway); // A/S
			statisticheRotazioniP2[7] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_A, "=", 2, match, homeOrAway); // A/S
			statisticheRotazioniP2[8] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_B, "#", 2, match, homeOrAway); // Mur T
			
			statisticheRotazioniP3[2] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_S, "#", 3, match, homeOrAway);  // B/T
			statisticheRotazioniP3[3] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_S, "=", 3, match, homeOrAway); // B/S
			statisticheRotazioniP3[4] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_R, "=", 3, match, homeOrAway);
			statisticheRotazioniP3[5] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_A, "#", 3, match, homeOrAway); // A/T
			statisticheRotazioniP3[6] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_A, "/", 3, match, homeOrAway); // A/S
			statisticheRotazioniP3[7] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_A, "=", 3, match, homeOrAway); // A/S
			statisticheRotazioniP3[8] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_B, "#", 3, match, homeOrAway); // Mur T
			
			statisticheRotazioniP4[2] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_S, "#", 4, match, homeOrAway);  // B/T
			statisticheRotazioniP4[3] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_S, "=", 4, match, homeOrAway); // B/S
			statisticheRotazioniP4[4] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_R, "=", 4, match, homeOrAway);
			statisticheRotazioniP4[5] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_A, "#", 4, match, homeOrAway); // A/T
			statisticheRotazioniP4[6] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_A, "/", 4, match, homeOrAway); // A/S
			statisticheRotazioniP4[7] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_A, "=", 4, match, homeOrAway); // A/S
			statisticheRotazioniP4[8] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_B, "#", 4, match, homeOrAway); // Mur T
			
			statisticheRotazioniP5[2] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_S, "#", 5, match, homeOrAway);  // B/T
			statisticheRotazioniP5[3] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_S, "=", 5, match, homeOrAway); // B/S
			statisticheRotazioniP5[4] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_R, "=", 5, match, homeOrAway);
			statisticheRotazioniP5[5] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_A, "#", 5, match, homeOrAway); // A/T
			statisticheRotazioniP5[6] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_A, "/", 5, match, homeOrAway); // A/S
			statisticheRotazioniP5[7] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_A, "=", 5, match, homeOrAway); // A/S
			statisticheRotazioniP5[8] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_B, "#", 5, match, homeOrAway); // Mur T
			
			statisticheRotazioniP6[2] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_S, "#", 6, match, homeOrAway);  // B/T
			statisticheRotazioniP6[3] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_S, "=", 6, match, homeOrAway); // B/S
			statisticheRotazioniP6[4] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_R, "=", 6, match, homeOrAway);
			statisticheRotazioniP6[5] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_A, "#", 6, match, homeOrAway); // A/T
			statisticheRotazioniP6[6] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_A, "/", 6, match, homeOrAway); // A/S
			statisticheRotazioniP6[7] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_A, "=", 6, match, homeOrAway); // A/S
			statisticheRotazioniP6[8] = EssentialTools.getSkillPointInRotation(VariabiliDiProgetto.Skill_B, "#", 6, match, homeOrAway); // Mur T

			

			
			// 0: total, 1: errori
			statisticheRotazioniP1[0] = statisticheRotazioniP1[2] + statisticheRotazioniP1[5] + statisticheRotazioniP1[8]; 
			// Same point sum as for rotation 1, repeated for rotations 2 to 6: serve "#", attack
			// "#" and block "#", for example 2 + 9 + 3 gives 14.
			statisticheRotazioniP2[0] = statisticheRotazioniP2[2] + statisticheRotazioniP2[5] + statisticheRotazioniP2[8]; 
			statisticheRotazioniP3[0] = statisticheRotazioniP3[2] + statisticheRotazioniP3[5] + statisticheRotazioniP3[8]; 
			statisticheRotazioniP4[0] = statisticheRotazioniP4[2] + statisticheRotazioniP4[5] + statisticheRotazioniP4[8]; 
			statisticheRotazioniP5[0] = statisticheRotazioniP5[2] + statisticheRotazioniP5[5] + statisticheRotazioniP5[8]; 
			statisticheRotazioniP6[0] = statisticheRotazioniP6[2] + statisticheRotazioniP6[5] + statisticheRotazioniP6[8]; 
			
			// Errors add serve "=", reception "=", attack "/" and attack "=", for example 2 + 1 +
			// 1 + 3 gives 7.
			statisticheRotazioniP1[1] = statisticheRotazioniP1[3] + statisticheRotazioniP1[4] + statisticheRotazioniP1[6] + statisticheRotazioniP1[7]; 
			statisticheRotazioniP2[1] = statisticheRotazioniP2[3] + statisticheRotazioniP2[4] + statisticheRotazioniP2[6] + statisticheRotazioniP2[7]; 
			statisticheRotazioniP3[1] = statisticheRotazioniP3[3] + statisticheRotazioniP3[4] + statisticheRotazioniP3[6] + statisticheRotazioniP3[7]; 
			statisticheRotazioniP4[1] = statisticheRotazioniP4[3] + statisticheRotazioniP4[4] + statisticheRotazioniP4[6] + statisticheRotazioniP4[7]; 
			statisticheRotazioniP5[1] = statisticheRotazioniP5[3] + statisticheRotazioniP5[4] + statisticheRotazioniP5[6] + statisticheRotazioniP5[7]; 
			statisticheRotazioniP6[1] = statisticheRotazioniP6[3] + statisticheRotazioniP6[4] + statisticheRotazioniP6[6] + statisticheRotazioniP6[7]; 
			
			// Appended in order P1 to P6. The list is never cleared, so a second load on the same
			// instance would leave twelve entries.
			listaStatisticheRotazioni.add(statisticheRotazioniP1);
			listaStatisticheRotazioni.add(statisticheRotazioniP2);
			listaStatisticheRotazioni.add(statisticheRotazioniP3);
			listaStatisticheRotazioni.add(statisticheRotazioniP4);
			listaStatisticheRotazioni.add(statisticheRotazioniP5);
			listaStatisticheRotazioni.add(statisticheRotazioniP6);
			
			Log.d("PLAYER", "--------> ok");
		
		
		
	}

	/**
	 * Joins the referee names with " - " only when the second name is non-empty: "X" and "" give
	 * "X", while "X" and "Y" give "X - Y". The result goes into the referees section of tabellino.
	 */
	private void populareReferee() {
		refereeSection.setRefereeName(match.getReferee1() + ((match.getReferee2().length()>0?" - ":"") + match.getReferee2()));
		tabellino.setReferees(refereeSection);
	}

	/**
	 * For each set inside the filter, marks whether the reported team served first. The mark is
	 * "1" when the set's first-serve code carries the team's side marker ("*" for home, "a" for
	 * away), and "" otherwise.
	 */
	private void populateServiceSection(boolean homeOrAway) 
	{
		String first = "";
		 MatchCodeType myCode = null;
		 for (int i = 1; i <= 5; i++) {
			 // A non-zero filter keeps sets 1 to filterSet; for example, filterSet 3 fills sets 1,
			 // 2 and 3.
			 if (filterSet != 0)
				 if (i > filterSet) continue;
			 // Sets beyond the list are skipped, and their cells keep whatever the service section
			 // held.
			 if ((i-1) < this.sets.getSize())  {
				settype = this.sets.getSet(i-1);
				// A missing set ends the whole method, so later sets are not marked.
				if (settype == null) return;
				myCode = settype.getFirstServe();
				 // With no first-serve code the cell is blank for either side.
				 if (myCode == null) {
					 if (homeOrAway) {
						 first = "";
					 } else {
						 first = "";
					 }
					 
				 } else {
					 if (myCode.getHV().equals(homeOrAway?"*":"a"))
						 first = "1";
					 else
						 first = "";
				 }
				 
				 // Set number i selects the matching setSetN of the reported side's section only.
				 if (i == 1) {
						if (homeOrAway) {
							serviceSection_Home.setSet1(first);
						}
						else{
							serviceSection_Away.setSet1(first);
						}
					}
					else if (i == 2) {
						if (homeOrAway) {
							serviceSection_Home.setSet2(first);
						}
						else {
							serviceSection_Away.setSet2(first);
						}
					}
					else if (i == 3) {
						if (homeOrAway) {
							serviceSection_Home.setSet3(first);
						}
						else {
							serviceSection_Away.setSet3(first);
						}
					}
					else if (i == 4) {
						if (homeOrAway) {
							serviceSection_Home.setSet4(first);
						}
						else {
							serviceSection_Away.setSet4(first);
						}
					}
					else if (i == 5) {
						if (homeOrAway) {
							serviceSection_Home.setSet5(first);
						}
						else {
							serviceSection_Away.setSet5(first);
						}
					}
				
			}
			
		}
	}

	/**
	 * Builds one Player for each roster entry of the reported team, with display name, shirt, role
	 * mark, per-set positions and dot-filled statistics that populateStatistics fills later.
	 * Players go only into the reported side's list, so the other list stays empty.
	 */
	private void populatePlayerSection(boolean homeOrAway) {
		String teamCode = "";
		Matches_PlayersList pl = null;
		if (homeOrAway) {
			// Both branches load the roster the same way and differ only in the team code.
			teamCode = match.getCode_Teams_Home();
			pl = new Matches_PlayersList(match.get_id(),teamCode);
		} else {
			teamCode = match.getCode_Teams_Away();
			pl = new Matches_PlayersList(match.get_id(),teamCode);
		}
		// Positions for the whole match are loaded once, then narrowed to each player inside the
		// loop.
		Matches_PlayerPositions myPositions = new Matches_PlayerPositions();
		myPositions.doLoadGlobalPositions(match.get_id(), homeOrAway);
		for (int i = 0; i < pl.getSize(); i++) {
			Matches_PlayersType t = pl.getPlayerFromList(i);
			// The getSet... calls below take no player argument, so they depend on this call being
			// made for the current player first.
			myPositions.doGetPlayerPositions(t,setPlayed);
			Player p = new Player();
			try {
				// A non-empty nickname wins; otherwise the name is "last first". An exception here
				// only prints "Error 1" and leaves the display name unset.
				p.setDisplayName(t.getNickname().length() < 1 ? t.getLastname() + " " + t.getFirstname() :  t.getNickname());
			} catch (Exception e) {
				System.out.println("Error 1");
				}
			p.setShirtNumber(String.valueOf(t.getShirtNumber()));
			// "L" marks the libero role. The captain check after it overwrites the mark with "C",
			// so a captain who is also libero shows "C".
			p.setLibero((t.getID_Roles() == VariabiliDiProgetto.RUOLO_LIBERO ? "L" : ""));
			if (t.isCaptain()) 	p.setLibero("C");
			
			Played played = new Played();
			// Set 1 columns are filled only when the filter is 0 or exactly 1 and the set exists;
			// otherwise only the position is blanked. A filtered report therefore shows positions
			// for the chosen set alone, and the same rule repeats for sets 2 to 5.
			if ((filterSet==1 || filterSet == 0) && 1 <= sets.getSize() ) { 
				played.setSet1Position(myPositions.getSetPosition(Matches_PlayerPositions.Set1));
				played.setSet1StartingLineUp(myPositions.getSetStartingLineUp(Matches_PlayerPositions.Set1));
				played.setSet1StartingSetter(myPositions.getSetStartingSetter(Matches_PlayerPositions.Set1));
				played.setSet1Substitution(myPositions.getSubstitution(Matches_PlayerPositions.Set1));
				// A libero always gets the substitution mark "1", replacing what myPositions
				// returned.
				if (t.getID_Roles() == VariabiliDiProgetto.RUOLO_LIBERO) {
					played.setSet1Substitution("1");
				}
			}
			
			else played.setSet1Position("");
			if ((filterSet == 2 || filterSet == 0) && 2 <= sets.getSize() ) { 
				
				played.setSet2Position(myPositions.getSetPosition(Matches_PlayerPositions.Set2));
				played.setSet2StartingLineUp(myPositions.getSetStartingLineUp(Matches_PlayerPositions.Set2));
				played.setSet2StartingSetter(myPositions.getSetStartingSetter(Matches_PlayerPositions.Set2));
				played.setSet2Substitution(myPositions.getSubstitution(Matches_PlayerPositions.Set2));
				if (t.getID_Roles() == VariabiliDiProgetto.RUOLO_LIBERO) {
					played.setSet2Substitution("1");
				}
			}
			else played.setSet2Position("");
			if ((filterSet == 3 || filterSet == 0) && 3 <= sets.getSize()) { 
				
				played.setSet3Position(myPositions.getSetPosition(Matches_PlayerPositions.Set3));
				played.setSet3StartingLineUp(myPositions.getSetStartingLineUp(Matches_PlayerPositions.Set3));
				played.setSet3StartingSetter(myPositions.getSetStartingSetter(Matches_PlayerPositions.Set3));
				played.setSet3Substitution(myPositions.getSubstitution(Matches_PlayerPositions.Set3));
				if (t.getID_Roles() == VariabiliDiProgetto.RUOLO_LIBERO) {
					played.setSet3Substitution("1");
				}
			}
			else played.setSet3Position("");
			if ((filterSet == 4 || filterSet == 0) && 4 <= sets.getSize()) { 
				
				played.setSet4Position(myPositions.getSetPosition(Matches_PlayerPositions.Set4));
				played.setSet4StartingLineUp(myPositions.getSetStartingLineUp(Matches_PlayerPositions.Set4));
				played.setSet4StartingSetter(myPositions.getSetStartingSetter(Matches_PlayerPositions.Set4));
				played.setSet4Substitution(myPositions.getSubstitution(Matches_PlayerPositions.Set4));
				if (t.getID_Roles() == VariabiliDiProgetto.RUOLO_LIBERO) {
					played.setSet4Substitution("1");
				}
			}
			else played.setSet4Position("");
			if ((filterSet == 5 || filterSet == 0) && 5 <= sets.getSize()) { 
				
				played.setSet5Position(myPositions.getSetPosition(Matches_PlayerPositions.Set5));
				played.setSet5StartingLineUp(myPositions.getSetStartingLineUp(Matches_PlayerPositions.Set5));
				played.setSet5StartingSetter(myPositions.getSetStartingSetter(Matches_PlayerPositions.Set5));
				played.setSet5Substitution(myPositions.getSubstitution(Matches_PlayerPositions.Set5));
				if (t.getID_Roles() == VariabiliDiProgetto.RUOLO_LIBERO) {
					played.setSet5Substitution("1");
				}
			}
			else played.setSet5Position("");
			
			p.setPlayed(played);
			
			// Every statistic block starts at "." so that stringToIntalue and incrementaValore
			// read it as zero; Vote is left as constructed.
			Statistics st = new Statistics();
			
			Attack a = new Attack();
			a = emptyAttack(a, true);
			
			Block b = new Block();
			b = emptyBlock(b, true);
			
			Points pt = new Points();
			pt = emptyPoints(pt, true);
			
			Reception r = new Reception();
			r = emptyReception(r, true);
			
			Vote v = new Vote();
			
			Serve s = new Serve();
			s = emptyServe(s, true);
			
			st.setAttack(a);
			st.setBlock(b);
			st.setPoints(pt);
			st.setServe(s);
			st.setVote(v);
			st.setReception(r);
			
			p.setStatistics(st);
		
			if (homeOrAway) {
				playerList_Home.add(p);
			} else {
				playerList_Away.add(p);
			}
		}
		
	}
	
	/**
	 * Reads grouped counts of skills A, S, B, R and "&" for this match. It adds them to the
	 * reported team's player rows, to both teams' totals and to both teams' per-set statistics.
	 * The cursor is closed in finally; an exception logs its message and stops reading, keeping
	 * the counts gathered so far.
	 */
	private void populateStatistics() {
		Cursor c = null;
		try {
			InfoQueryTabellino info = new InfoQueryTabellino();
			String clausole = "";
			
			// Unfiltered: rows of every set, one per group of match, side, player, set, skill and
			// effect.
			if (filterSet == 0)
				clausole = "Id_Matches = '" + this.match.get_id() + "' AND " +
						"((Skill = 'A' ) OR (Skill = 'S' ) OR (Skill = 'B' ) OR (Skill = 'R' ) OR (Skill = '&')) " +
						"GROUP BY ID_Matches, HV, PlyN, SetNumber, Skill, Effect";
			else {
				// Filtered: sets up to filterSet are fetched, because the per-set team statistics
				// cover sets 1 to filterSet; the player and team totals below keep only rows of
				// set filterSet.
				clausole = "Id_Matches = '" + this.match.get_id() + "' " +
						"AND (SetNumber <= '" +  String.valueOf(filterSet) + "') " + 
						"AND ((Skill = 'A' ) OR (Skill = 'S' ) OR (Skill = 'B' ) OR (Skill = 'R' ) OR (Skill = '&')) " +
						"GROUP BY ID_Matches, HV, PlyN, SetNumber, Skill, Effect";
			}
			
			c = VariabiliDiProgetto.CSDatabase.executeCustomQuery(clausole, 
					VariabiliDiProgetto.CSDatabase.matchCodeFilterStatistics, 
					"Matches_Codes", null, null, null);
			
			// No cursor, or a cursor without rows, leaves every counter at its "." placeholder.
			if (c == null) return;
			if (!c.moveToFirst()) { return;}
			while (!c.isAfterLast())
			{
				// A row that loadFromResultSet rejects is skipped, but the cursor still advances
				// at the bottom of the loop.
				if (info.loadFromResultSet(c)) {
					// Only the reported side's list has players, so rows of the other side get
					// null here and feed only the team statistics.
					Player p = getPlayer(info.isHomeTeam(),info.getShirtNumber());
					
					
					if (p != null) 
						if (filterSet == 0 || info.getSetNumber() == filterSet) {
							// Serve: "#" adds to serve points and total points, "=" adds to serve
							// errors, and every serve row adds to the serve total.
							if (info.getSkill().equalsIgnoreCase("S")) {
	        						if (info.getEffect().equals("#")) {
	        							p.getStatistics().getPoints().setTot(this.incrementaValore(p.getStatistics().getPoints().getTot(),info.getTotale()));
	        							//S/PUN
	        							p.getStatistics().getServe().setPoints(this.incrementaValore(p.getStatistics().getServe().getPoints(),info.getTotale()));
	        						}
	        						
	        						if (info.getEffect().equals("=")) {
	        							//S/ERR
	        							p.getStatistics().getServe().setErr(this.incrementaValore(p.getStatistics().getServe().getErr(),info.getTotale()));
	        						}
	        						//S/TOT
	        						p.getStatistics().getServe().setTot(this.incrementaValore(p.getStatistics().getServe().getTot(),info.getTotale()));
	        					}
	        					
	        					// Block rows count only with effect "#", both as block points and
	        					// as total points.
	        					if (info.getSkill().equalsIgnoreCase("B")) {
	        						if (info.getEffect().equals("#")) {
	        							//BK/PUN
	        							p.getStatistics().getBlock().setPoints(this.incrementaValore(p.getStatistics().getBlock().getPoints(),info.getTotale()));
	        							p.getStatistics().getPoints().setTot(this.incrementaValore(p.getStatistics().getPoints().getTot(),info.getTotale()));
	        						}
	        					}
	        					
	        					// Every reception row adds to the total: "#" counts as perfect,
	        					// "+" as positive and "=" as error, while "/" counts only in the
	        					// total.
	        					if (info.getSkill().equalsIgnoreCase("R")) {
	        						if (info.getEffect().equals("#"))
	        							p.getStatistics().getReception().setRecPerf(this.incrementaValore(p.getStatistics().getReception().getRecPerf(),info.getTotale()));
	        						
	        						if (info.getEffect().equals("+"))
	        							p.getStatistics().getReception().setRecPos(this.incrementaValore(p.getStatistics().getReception().getRecPos(),info.getTotale()));
	        						
	        						if (info.getEffect().equals("="))
	        							p.getStatistics().getReception().setErr(this.incrementaValore(p.getStatistics().getReception().getErr(),info.getTotale()));
	        						
	        						if (info.getEffect().equals("/")) {
	        						}
	        						p.getStatistics().getReception().setTot(this.incrementaValore(p.getStatistics().getReception().getTot(),info.getTotale()));
	        					}
	        					
	        					
	        					// Attack "#" counts as a point. "/" goes to blocked attacks and
	        					// also into WinLost, which at this stage collects lost rallies.
	        					if (info.getSkill().equalsIgnoreCase("A")) {
	        						if (info.getEffect().equals("#")) {
	        							p.getStatistics().getPoints().setTot(this.incrementaValore(p.getStatistics().getPoints().getTot(),info.getTotale()));
	        							//ATT/PUN
	        							p.getStatistics().getAttack().setPoints(this.incrementaValore(p.getStatistics().getAttack().getPoints(),info.getTotale()));
	        						}
	        						if (info.getEffect().equals("=")) {
	        							//ATT/ERR
	        							p.getStatistics().getAttack().setErr(this.incrementaValore(p.getStatistics().getAttack().getErr(),info.getTotale()));
	        						}
	        						if (info.getEffect().equals("/")) {
	        							p.getStatistics().getAttack().setBlock(this.incrementaValore(p.getStatistics().getAttack().getBlock(),info.getTotale()));
	        							p.getStatistics().getPoints().setWinLost(this.incrementaValore(p.getStatistics().getPoints().getWinLost(),info.getTotale()));
	        						}
	        						
	        						p.getStatistics().getAttack().setTot(this.incrementaValore(p.getStatistics().getAttack().getTot(),info.getTotale()));
	        					}
	
	        					// Errors of attack, serve and reception also go into WinLost.
	        					// calculatePercValue later replaces WinLost with total points
	        					// minus this sum.
	        					if (info.getEffect().equals("=")) {
	        						if (info.getSkill().equalsIgnoreCase("A")) {
	        							p.getStatistics().getPoints().setWinLost(this.incrementaValore(p.getStatistics().getPoints().getWinLost(),info.getTotale()));
	        						}
	        						if (info.getSkill().equalsIgnoreCase("S")) {
	        							p.getStatistics().getPoints().setWinLost(this.incrementaValore(p.getStatistics().getPoints().getWinLost(),info.getTotale()));
	        						}
	        						
	        						if (info.getSkill().equalsIgnoreCase("R")) {
	        							p.getStatistics().getPoints().setWinLost(this.incrementaValore(p.getStatistics().getPoints().getWinLost(),info.getTotale()));
	        						}
	        					}
								// BP counts each "#" row whose PtSo is "p", whatever its skill.
								if (info.getEffect().equals("#"))
		        					if (info.getPtSo().equalsIgnoreCase("p")) {
		        						p.getStatistics().getPoints().setBP(this.incrementaValore(p.getStatistics().getPoints().getBP(),info.getTotale()));
		        					}
							}
					
					// Team totals use the same set filter as the player rows but need no matching
					// player, so rows of both sides are counted.
					if (filterSet == 0 || info.getSetNumber() == filterSet) 
						IncrementaValoreDiSquadra((info.isHomeTeam()?teamstatistics_Home:teamstatistics_Away), info);
					
					// Guard that keeps rows past the filter out of the per-set update below.
					if (filterSet > 0 && info.getSetNumber() > filterSet) {
						c.moveToNext();
						continue;
					}
					
					// Each home row goes to the TeamSet of its set number; set numbers outside 1
					// to 5 match no case and are ignored.
					if (info.isHomeTeam()) {
						switch (info.getSetNumber()) {
						case 1:
							IncrementaValoreDiSquadraPerSet(teamstatistics_Home.getTeamSet1().getPoints(), teamstatistics_Home.getTeamSet1().getServe(), teamstatistics_Home.getTeamSet1().getBlock(), teamstatistics_Home.getTeamSet1().getAttack(), teamstatistics_Home.getTeamSet1().getReception(),info);
							break;
					
						case 2:
							IncrementaValoreDiSquadraPerSet(teamstatistics_Home.getTeamSet2().getPoints(), teamstatistics_Home.getTeamSet2().getServe(), teamstatistics_Home.getTeamSet2().getBlock(), teamstatistics_Home.getTeamSet2().getAttack(), teamstatistics_Home.getTeamSet2().getReception(),info);
							break;
							
						case 3:
							IncrementaValoreDiSquadraPerSet(teamstatistics_Home.getTeamSet3().getPoints(), teamstatistics_Home.getTeamSet3().getServe(), teamstatistics_Home.getTeamSet3().getBlock(), teamstatistics_Home.getTeamSet3().getAttack(), teamstatistics_Home.getTeamSet3().getReception(),info);
							break;
							
						case 4:
							IncrementaValoreDiSquadraPerSet(teamstatistics_Home.getTeamSet4().getPoints(), teamstatistics_Home.getTeamSet4().getServe(), teamstatistics_Home.getTeamSet4().getBlock(), teamstatistics_Home.getTeamSet4().getAttack(), teamstatistics_Home.getTeamSet4().getReception(),info);
							break;
							
						case 5:
							IncrementaValoreDiSquadraPerSet(teamstatistics_Home.getTeamSet5().getPoints(), teamstatistics_Home.getTeamSet5().getServe(), teamstatistics_Home.getTeamSet5().getBlock(), teamstatistics_Home.getTeamSet5().getAttack(), teamstatistics_Home.getTeamSet5().getReception(),info);
							break;
						}
					}
					 
					
					// Same per-set routing for away rows.
					if (!info.isHomeTeam()) {
						switch (info.getSetNumber()) {
						case 1:
							IncrementaValoreDiSquadraPerSet(teamstatistics_Away.getTeamSet1().getPoints(), teamstatistics_Away.getTeamSet1().getServe(), teamstatistics_Away.getTeamSet1().getBlock(), teamstatistics_Away.getTeamSet1().getAttack(), teamstatistics_Away.getTeamSet1().getReception(),info);
							break;
					
						case 2:
							IncrementaValoreDiSquadraPerSet(teamstatistics_Away.getTeamSet2().getPoints(), teamstatistics_Away.getTeamSet2().getServe(), teamstatistics_Away.getTeamSet2().getBlock(), teamstatistics_Away.getTeamSet2().getAttack(), teamstatistics_Away.getTeamSet2().getReception(),info);
							break;
							
						case 3:
							IncrementaValoreDiSquadraPerSet(teamstatistics_Away.getTeamSet3().getPoints(), teamstatistics_Away.getTeamSet3().getServe(), teamstatistics_Away.getTeamSet3().getBlock(), teamstatistics_Away.getTeamSet3().getAttack(), teamstatistics_Away.getTeamSet3().getReception(),info);
							break;
							
						case 4:
							IncrementaValoreDiSquadraPerSet(teamstatistics_Away.getTeamSet4().getPoints(), teamstatistics_Away.getTeamSet4().getServe(), teamstatistics_Away.getTeamSet4().getBlock(), teamstatistics_Away.getTeamSet4().getAttack(), teamstatistics_Away.getTeamSet4().getReception(),info);
							break;
							
						case 5:
							IncrementaValoreDiSquadraPerSet(teamstatistics_Away.getTeamSet5().getPoints(), teamstatistics_Away.getTeamSet5().getServe(), teamstatistics_Away.getTeamSet5().getBlock(), teamstatistics_Away.getTeamSet5().getAttack(), teamstatistics_Away.getTeamSet5().getReception(),info);
							break;
						}
					}
					
					
				}
				
				c.moveToNext();
			}
			
		} catch (Exception e) {
			// The exception is only logged; counts added before it stay in place.
			Log.v("db_connections", e.getMessage());
		} finally {
			// Closes the cursor on every path that obtained one, including the early returns.
			if (c != null) c.close();
		}
		
		Log.v("db_connections", "End ----->");
	}
	
	/**
	 * Adds incremento to array[indice] in place; an index outside the array throws.
	 */
	public void incrementaValoreSetterArray(int[] array, int incremento, int indice){
		
		int i = array[indice] + incremento;
		array[indice] = i;
	}
	
	/** POPOLA LE STATISTICHE DI UNA ROTAZIONE */
	private void populateRotazioniStatistics(boolean homeOrAway, int rotazione) {
		// Builds one rotation's nine counters locally, in the layout of statisticheRotazioniP1, by
		// comparing each row's setter position for the reported side with rotazione. It then
		// copies them into that rotation's field array, so a failure before the copy leaves the
		// field unchanged.
		int[] valori = new int[9];
		for(int i= 0; i<9; i++){
			valori[i] = 0;
		}
		try {
			InfoQueryTabellino info = new InfoQueryTabellino();
			String clausole = "";
			
			// Rows are also grouped by PtSo here, because the breakpoint step below reads it.
			if (filterSet == 0)
				clausole = "Id_Matches = '" + this.match.get_id() + "' AND " +
						"((Skill = 'A' ) OR (Skill = 'S' ) OR (Skill = 'B' ) OR (Skill = 'R' ) OR (Skill = '&' )) " +
						"GROUP BY ID_Matches, HV, PlyN, SetNumber, Skill, Effect, PtSo";
			else {
				
				// Unlike populateStatistics, a filter here keeps exactly set filterSet, not sets 1
				// to filterSet.
				clausole = "Id_Matches = '" + this.match.get_id() + "' " +
						"AND (SetNumber == '" +  String.valueOf(filterSet) + "') " + 
						"AND ((Skill = 'A' ) OR (Skill = 'S' ) OR (Skill = 'B' ) OR (Skill = 'R' ) OR (Skill = '&' )) " +
						"GROUP BY ID_Matches, HV, PlyN, SetNumber, Skill, Effect, PtSo";
			}
			
			// Uses its own column list and loadFromResultSetRotation, which supply the setter
			// positions read below.
			Cursor c = VariabiliDiProgetto.CSDatabase.executeCustomQuery(clausole, 
					VariabiliDiProgetto.CSDatabase.matchCodeFilterStatisticsRotazioni, 
					"Matches_Codes", null, null, null);
			
			if (c == null) return;
			if (!c.moveToFirst()) { return;}
			while (!c.isAfterLast())
			{
				if (info.loadFromResultSetRotation(c)) {
				
					// Serve rows are matched on the reported side's setter position alone, without
					// testing the row's team: "#" adds to indices 2 and 0, and "=" adds to 3 and
					// 1.
					if (info.getSkill().equalsIgnoreCase("S")) {
						//0: totale 1: errori
						if (info.getEffect().equals("#")) {
							if (homeOrAway){
								if (rotazione == info.getSetterHome()){
									this.incrementaValoreSetterArray(valori, info.getTotale(), 2);
									//TOT
									this.incrementaValoreSetterArray(valori, info.getTotale(), 0);
								}
							}
							else {
								if (rotazione == info.getSetterAway()){
									this.incrementaValoreSetterArray(valori, info.getTotale(), 2);
									//TOT
									this.incrementaValoreSetterArray(valori, info.getTotale(), 0);
								}
							}
						}
						
						if (info.getEffect().equals("=")) {
							if (homeOrAway){
								if (rotazione == info.getSetterHome()){
									this.incrementaValoreSetterArray(valori, info.getTotale(), 3);
									//ERR
									this.incrementaValoreSetterArray(valori, info.getTotale(), 1);
								}
							}
							else {
								if (rotazione == info.getSetterAway()){
									this.incrementaValoreSetterArray(valori, info.getTotale(), 3);
									//ERR
									this.incrementaValoreSetterArray(valori, info.getTotale(), 1);
								}
							}
						}
					}
					
					// Reception errors must also belong to the reported team and add to indices 4
					// and 1.
					if (info.getSkill().equalsIgnoreCase("R")) {
						if (info.getEffect().equals("=")) {
							if (homeOrAway && info.isHomeTeam() ){
								if (rotazione == info.getSetterHome()){
									this.incrementaValoreSetterArray(valori, info.getTotale(), 4);
									//ERR
									this.incrementaValoreSetterArray(valori, info.getTotale(), 1);
								}
							}
							else if (!homeOrAway && !info.isHomeTeam() ) {
								if (rotazione == info.getSetterAway()){
									this.incrementaValoreSetterArray(valori, info.getTotale(), 4);
									//ERR
									this.incrementaValoreSetterArray(valori, info.getTotale(), 1);
								}
							}
						}
					}
					
					// Attack: "#" adds to 5 and 0, "/" to 6 and 1, and "=" to 7 and 1.
					if (info.getSkill().equalsIgnoreCase("A")) {
						if (info.getEffect().equals("#")) {
							if (homeOrAway ){
								if (rotazione == info.getSetterHome()){
									this.incrementaValoreSetterArray(valori, info.getTotale(), 5);
									//TOT
									this.incrementaValoreSetterArray(valori, info.getTotale(), 0);
								}
							}
							else {
								if (rotazione == info.getSetterAway()){
									this.incrementaValoreSetterArray(valori, info.getTotale(), 5);
									//TOT
									this.incrementaValoreSetterArray(valori, info.getTotale(), 0);
								}
							}
						}
						if (info.getEffect().equals("/")) {
							if (homeOrAway){
								if (rotazione == info.getSetterHome()){
									this.incrementaValoreSetterArray(valori, info.getTotale(), 6);
									//ERR
									this.incrementaValoreSetterArray(valori, info.getTotale(), 1);
								}
							}
							else {
								if (rotazione == info.getSetterAway()){
									this.incrementaValoreSetterArray(valori, info.getTotale(), 6);
									//ERR
									this.incrementaValoreSetterArray(valori, info.getTotale(), 1);
								}
							}
						}
						if (info.getEffect().equals("=")) {
							if (homeOrAway){
								if (rotazione == info.getSetterHome()){
									this.incrementaValoreSetterArray(valori, info.getTotale(), 7);
									//ERR
									this.incrementaValoreSetterArray(valori, info.getTotale(), 1);
								}
							}
							else {
								if (rotazione == info.getSetterAway()){
									this.incrementaValoreSetterArray(valori, info.getTotale(), 7);
									//ERR
									this.incrementaValoreSetterArray(valori, info.getTotale(), 1);
								}
							}
						}
					}

					//MUR
					if (info.getSkill().equalsIgnoreCase("B")) {
						// Block "#" adds to 8 and 0.
						if (info.getEffect().equals("#")) {
							if (homeOrAway ){
								if (rotazione == info.getSetterHome()){
									//MUR
									this.incrementaValoreSetterArray(valori, info.getTotale(), 8);
									//TOT
									this.incrementaValoreSetterArray(valori, info.getTotale(), 0);
								}
							}
							else {
								if (rotazione == info.getSetterAway()){
									//MUR
									this.incrementaValoreSetterArray(valori, info.getTotale(), 8);
									//TOT
									this.incrementaValoreSetterArray(valori, info.getTotale(), 0);
								}
							}
						}
					}
					
					//ERR AVVERSARIO
					if (info.getSkill().equalsIgnoreCase("&") ) {
						// Rows with skill "&" and effect "=" add only to the error counter at
						// index 1.
						if (info.getEffect().equals("=")) {
							if (homeOrAway && info.isHomeTeam() ){
								if (rotazione == info.getSetterAway()){
									//ERR
									this.incrementaValoreSetterArray(valori, info.getTotale(), 1);
								}
							}
							else if (!homeOrAway && !info.isHomeTeam() ) {
								if (rotazione == info.getSetterAway()){
									//ERR
									this.incrementaValoreSetterArray(valori, info.getTotale(), 1);
								}
							}
						}
					}
					// Every "#" row with PtSo "p" adds to index 0 again, on top of the skill
					// increments above, so here index 0 can exceed the sum of 2, 5 and 8. For
					// example, a serve "#" row totalling 2 with PtSo "p" adds 4 to index 0.
					if (info.getEffect().equals("#")) {
						if (homeOrAway) {
							if (info.getPtSo().equalsIgnoreCase("p")) {
								if (rotazione == info.getSetterHome()){
									this.incrementaValoreSetterArray(valori, info.getTotale(), 0);
								}
							}
						}
						else {
							if (info.getPtSo().equalsIgnoreCase("p")) {
								if (rotazione == info.getSetterAway()){
									this.incrementaValoreSetterArray(valori, info.getTotale(), 0);
								}
							}
						}
					}

				}
				
				c.moveToNext();
			}
			
			// The counters go to the field array of the rotation asked for; a rotation outside 1
			// to 6 matches no case and its counts are dropped.
			switch (rotazione){
			case 1:
				System.arraycopy(valori, 0, statisticheRotazioniP1, 0, 9);
				break;
			case 2:
				System.arraycopy(valori, 0, statisticheRotazioniP2, 0, 9);
				break;
			case 3:
				System.arraycopy(valori, 0, statisticheRotazioniP3, 0, 9);
				break;
			case 4:
				System.arraycopy(valori, 0, statisticheRotazioniP4, 0, 9);
				break;
			case 5:
				System.arraycopy(valori, 0, statisticheRotazioniP5, 0, 9);
				break;
			case 6:
				System.arraycopy(valori, 0, statisticheRotazioniP6, 0, 9);
				break;
			}
			
		} catch (Exception e) {
			// The exception is only logged, and the field array keeps its earlier contents.
			Log.v("db_connections", e.getMessage());
		}
	}
	
	/**
	 * Sets every Attack cell to "." when fillWithDots is true, or to "" otherwise, and returns the
	 * same object so calls can be nested. "." reads as zero in later sums, while "" leaves the
	 * per-set cell blank.
	 */
	private Attack emptyAttack(Attack a, boolean fillWithDots) {
		a.setBlock(fillWithDots? ".":"");
		a.setErr(fillWithDots ? ".":"");
		a.setPoints(fillWithDots ? ".":"");
		a.setPointsPerc(fillWithDots ? ".":"");
		a.setTot(!fillWithDots ? "" : ".");
		return a;
	}

	/**
	 * Same placeholder rule for the single block-points cell.
	 */
	private Block emptyBlock(Block b, boolean fillWithDots) {
		b.setPoints(fillWithDots ? ".":"");
		return b;
	}
	
	/**
	 * Fills serveArray for sets 1 to setArrivati; setArrivati must not exceed five, the array
	 * length. Each set is looked up twice, once for the log line and once for the array.
	 */
	public void populateServe( int setArrivati ) 
	{
		for (int i = 0; i < setArrivati; i++) {
			Log.v("db_connections", MatchCodeType.getServeSet(this.idMatch, i+1));
			this.serveArray[i] = MatchCodeType.getServeSet(this.idMatch, i+1);
			
			
		}
	}
	
	/**
	 * Same placeholder rule applied to every Points cell, including BP, OpEr and WinLost.
	 */
	private Points emptyPoints(Points p, boolean fillWithDots) {
		p.setAtt(fillWithDots ? ".":"");
		p.setBP(fillWithDots ? ".":"");
		p.setBlo(fillWithDots ? ".":"");
		p.setOpEr(fillWithDots ? ".":"");
		p.setSer(fillWithDots ? ".":"");
		p.setTot(fillWithDots ? ".":"");
		p.setWinLost(!fillWithDots ? "" : ".");
		return p;
	}
	
	/**
	 * Same placeholder rule for every Reception cell, including both percentages.
	 */
	private Reception emptyReception(Reception r, boolean fillWithDots) {
		r.setErr(fillWithDots ? ".":"");
		r.setExcPerc(fillWithDots ? ".":"");
		r.setPosPerc(fillWithDots ? ".":"");
		r.setRecPerf(fillWithDots ? ".":"");
		r.setRecPos(fillWithDots ? ".":"");
		r.setTot(!fillWithDots ? "" : ".");
		return r;
	}
	
	/**
	 * Same placeholder rule for the three Serve cells.
	 */
	private Serve emptyServe(Serve s, boolean fillWithDots) {
		s.setErr(fillWithDots ? ".":"");
		s.setPoints(fillWithDots ? ".":"");
		s.setTot(!fillWithDots ? "" : ".");
		return s;
	}

	/**
	 * Coach and assistant names are "last first", joined with one space.
	 */
	private void populateStaffSectionHome() {
		staffSection_Home.setHeadCoach(match.getCoachLastName_Home() + " " + match.getCoachFirstName_Home());
		staffSection_Home.setAssistant(match.getAssistantLastName_Home() + " " + match.getAssistantFirstName_Home());
	}

	private void populateStaffSectionAway() {
		staffSection_Away.setHeadCoach(match.getCoachLastName_Away() + " " + match.getCoachFirstName_Away());
		staffSection_Away.setAssistant(match.getAssistantLastName_Away() + " " + match.getAssistantFirstName_Away());
	}

	

	/**
	 * Loads the set list, copies the libero shirts, fills serveArray, and builds the five set
	 * sections with scores, partials and durations. It also sums the total score and time into
	 * settotalSection and attaches it to tabellino.
	 */
	public void populateSet() {
        	// The set list comes from the global VariabiliDiProgetto.tab, not from idMatch.
        	sets = new SetList(VariabiliDiProgetto.tab.getIdMatch());
        	
        	// Taken before fillInfoSet trims trailing empty sets.
        	setPlayed = sets.getSize();
        	// With a filter the loop covers sets 1 to filterSet, otherwise every set; a null set
        	// is skipped, so the libero shirts end up as those of the last non-null set read.
        	int finito=(filterSet!=0)?filterSet:setPlayed;
        	for (int i=0; i< finito; i++ ) {
        		if (sets.getSet(i) != null) {
        			String duration = String.valueOf(sets.getSet(i).getDuration());
        		String partialScoreHome= String.valueOf(sets.getSet(i).getScoreHome());
        		String partialScoreAway = String.valueOf(sets.getSet(i).getScoreAway());
        		shirtLiberoHome1=sets.getSet(i).getShirtLiberoHome1();
        		shirtLiberoHome2=sets.getSet(i).getShirtLiberoHome2();
        		shirtLiberoAway1=sets.getSet(i).getShirtLiberoAway1();
        		shirtLiberoAway2=sets.getSet(i).getShirtLiberoAway2();
        		}
            }
        	// serveArray is filled from the untrimmed set count.
        	populateServe( setPlayed );
        	// The played-set count is recorded before fillInfoSet trims a trailing empty set.
        	settotalSection.setPlayedSet(Integer.toString(sets.getSize()));
        	// Starts at "0" so that the string additions in fillInfoSet sum the durations into a
        	// plain number.
        	settotalSection.setTime("0");
        	
        	// PartialScore is sized with the untrimmed count and loaded before fillInfoSet reads
        	// the intermediate scores from it.
        	partialScore = new PartialScore(match.get_id(), sets.getSize());
        	partialScore.retrievePartialSet();
        	// Cleared so that sets fillInfoSet does not reach stay null.
        	set1Section = null;
        	set2Section = null;
        	set3Section = null;
        	set4Section = null;
        	set5Section = null;
        	// Called for all five sets; each call may first drop one trailing empty set.
        	fillInfoSet( sets , 1, true);
        	fillInfoSet( sets , 2, true);
        	fillInfoSet( sets , 3, true);
        	fillInfoSet( sets , 4, true);
        	fillInfoSet( sets , 5, true);
        	// The summed duration is formatted once at the end: durations 25 and 30 give "55",
        	// which becomes "0.55".
        	settotalSection.setTime(trasformaInOrario(0,settotalSection.getTime()));
        	tabellino.setSetTotal(settotalSection);
        
    }


	/**
	 * Fills the section of one set from the set list and partialScore and, when calculateTotal is
	 * true, adds its points and duration to the running totals.
	 */
	private void fillInfoSet(SetList sets, int whichSet, boolean calculateTotal) {
		String finalScoreH1 = "";
		String finalScoreA1 = "";
		String duration1 = "";
	
		// Recorded before this call's trim, so after all five calls it holds the size seen by the
		// fifth call.
		totAvailableSets = sets.getSize();
		
		// a trailing set without any point is dropped from the list
		if( sets.getSize() > 0 )
		{
			// One set whose home and away scores sum to zero is removed from the end per call, so
			// the five calls together remove at most five trailing empty sets.
			settype = sets.getSet(sets.getSize() - 1);
			if (settype != null && settype.getScoreHome() + settype.getScoreAway() <= 0) 
				sets.deleteSetFromList(sets.getSize() - 1);
		}
		
		// A set past the list returns before any section is created.
		if( (whichSet - 1) > ( sets.getSize() - 1 ) ) return;
		
		settype = sets.getSet(whichSet-1);

		// Sections and totals are built only for sets inside the filter; with filterSet 2, sets 3
		// to 5 get no section.
		if(whichSet <= filterSet || filterSet == 0) {
				if((whichSet) <= sets.getSize()) 
				{
					if (settype != null) { 
						duration1 = String.valueOf(settype.getDuration());
						finalScoreH1 = Integer.toString(settype.getScoreHome());
						finalScoreA1 = Integer.toString(settype.getScoreAway());
		                
						// A 0–0 set prints blank scores and time.
						if(settype.getScoreHome() + settype.getScoreAway() == 0 ) {
		                	duration1 = "";
		                	finalScoreA1 = "";
		                	finalScoreH1 = "";
		                }
						// These totals hold ints, separate from the string totals kept in
						// settotalSection below.
						if(calculateTotal)
						{
							TotalAwayPoint += settype.getScoreAway();
							TotalHomePoint += settype.getScoreHome();
							TotalSetDuration += settype.getDuration();
						}
					}
				}
		
		
		// Each case stores a new GenericSet in settotalSection. The time is formatted by
		// trasformaInOrario in mode 0, so a duration of "25" becomes "0.25".
		switch(whichSet){
		
		    case 1:
				set1Section = new GenericSet();
				set1Section.setTime(trasformaInOrario(0,duration1));
				set1Section.setFinalScoreHome(finalScoreH1);
				set1Section.setFinalScoreAway(finalScoreA1);
				// Sets 1 to 4 read the partial scores whose names end in 8, 16 and 21.
				set1Section.setPartialScoreHome1(partialScore.getPartialScoreH_a8(1));
				set1Section.setPartialScoreHome2(partialScore.getPartialScoreH_a16(1));
				set1Section.setPartialScoreHome3(partialScore.getPartialScoreH_a21(1));
				set1Section.setPartialScoreAway1(partialScore.getPartialScoreA_a8(1));
				set1Section.setPartialScoreAway2(partialScore.getPartialScoreA_a16(1));
				set1Section.setPartialScoreAway3(partialScore.getPartialScoreA_a21(1));
				settotalSection.setSet1(set1Section);
		    break;
		    
		    case 2:
		    	set2Section = new GenericSet();
				set2Section.setTime(trasformaInOrario(0,duration1));
				set2Section.setFinalScoreHome(finalScoreH1);
				set2Section.setFinalScoreAway(finalScoreA1);
				set2Section.setPartialScoreHome1(partialScore.getPartialScoreH_a8(2));
				set2Section.setPartialScoreHome2(partialScore.getPartialScoreH_a16(2));
				set2Section.setPartialScoreHome3(partialScore.getPartialScoreH_a21(2));
				set2Section.setPartialScoreAway1(partialScore.getPartialScoreA_a8(2));
				set2Section.setPartialScoreAway2(partialScore.getPartialScoreA_a16(2));
				set2Section.setPartialScoreAway3(partialScore.getPartialScoreA_a21(2));
				settotalSection.setSet2(set2Section);
		    break;
		    
		    case 3:
		    	set3Section = new GenericSet();
				set3Section.setTime(trasformaInOrario(0,duration1));
				set3Section.setFinalScoreHome(finalScoreH1);
				set3Section.setFinalScoreAway(finalScoreA1);
				set3Section.setPartialScoreHome1(partialScore.getPartialScoreH_a8(3));
				set3Section.setPartialScoreHome2(partialScore.getPartialScoreH_a16(3));
				set3Section.setPartialScoreHome3(partialScore.getPartialScoreH_a21(3));
				set3Section.setPartialScoreAway1(partialScore.getPartialScoreA_a8(3));
				set3Section.setPartialScoreAway2(partialScore.getPartialScoreA_a16(3));
				set3Section.setPartialScoreAway3(partialScore.getPartialScoreA_a21(3));
				settotalSection.setSet3(set3Section);
		    break;
		    
		    case 4:
		    	set4Section = new GenericSet();
				set4Section.setTime(trasformaInOrario(0,duration1));
				set4Section.setFinalScoreHome(finalScoreH1);
				set4Section.setFinalScoreAway(finalScoreA1);
				set4Section.setPartialScoreHome1(partialScore.getPartialScoreH_a8(4));
				set4Section.setPartialScoreHome2(partialScore.getPartialScoreH_a16(4));
				set4Section.setPartialScoreHome3(partialScore.getPartialScoreH_a21(4));
				set4Section.setPartialScoreAway1(partialScore.getPartialScoreA_a8(4));
				set4Section.setPartialScoreAway2(partialScore.getPartialScoreA_a16(4));
				set4Section.setPartialScoreAway3(partialScore.getPartialScoreA_a21(4));
				settotalSection.setSet4(set4Section);
		    break;
		    
		    case 5:
		    	set5Section = new GenericSet();
				set5Section.setTime(trasformaInOrario(0,duration1));
				set5Section.setFinalScoreHome(finalScoreH1);
				set5Section.setFinalScoreAway(finalScoreA1);
				// Set 5 reads the partial scores whose names end in 5, 10 and 12.
				set5Section.setPartialScoreHome1(partialScore.getPartialScoreH_a5(5));
				set5Section.setPartialScoreHome2(partialScore.getPartialScoreH_a10(5));
				set5Section.setPartialScoreHome3(partialScore.getPartialScoreH_a12(5));
				set5Section.setPartialScoreAway1(partialScore.getPartialScoreA_a5(5));
				set5Section.setPartialScoreAway2(partialScore.getPartialScoreA_a10(5));
				set5Section.setPartialScoreAway3(partialScore.getPartialScoreA_a12(5));
				settotalSection.setSet5(set5Section);
		    break;
		}
		
			// String sums through incrementaValore(String, String): home scores "25" then "23"
			// give "48", and a blank score adds 0.
			settotalSection.setScoreHome(incrementaValore(settotalSection.getScoreHome(), finalScoreH1));
			settotalSection.setScoreAway(incrementaValore(settotalSection.getScoreAway(), finalScoreA1));
			settotalSection.setTime(incrementaValore(settotalSection.getTime(), duration1));
		}
	}	

	/**
	 * The date comes from the match time with the date mask, and the time from the creation time
	 * with the time mask.
	 */
	private void populateMatchInfo() {
		matchinfoSection.setDate(DateUtils.LongToDateString(match.getTime(), DateUtils.getMaskData()));
		matchinfoSection.setMatchNumber(match.getMatchNumber());
		matchinfoSection.setTime(DateUtils.LongToDateString(match.getCreationTime(), DateUtils.getMaskTime()));
		matchinfoSection.setCity(match.getCity());
		matchinfoSection.setSpectators(Integer.toString(match.getSpectators()));
		matchinfoSection.setReceipts(Integer.toString(match.getReceipts()));
		matchinfoSection.setHall(match.getHall());
		tabellino.setMatchInfo(matchinfoSection);
	}

	/**
	 * A non-empty day number prefixes the phase: day "3" with phase P gives "3° " plus the
	 * localized label, a space and P.
	 */
	private void populateHeader() {
		String phase = match.getPhase();
		if (match.getDayNumber()!= null)
			if (!match.getDayNumber().isEmpty())
				phase = match.getDayNumber() + "° " + ctx.getString(R.string.TabellinoType_msg2) + " " + phase;
		headerSection.setPhase(phase);
	    headerSection.setCompetition(match.getChampionship());
		headerSection.setHomeTeamName(match.getName_Teams_Home());
		headerSection.setAwayTeamName(match.getName_Teams_Away());
		headerSection.setHomeTeamResult(Integer.toString(match.getFinalScoreHome()));
		headerSection.setAwayTeamResult(Integer.toString(match.getFinalScoreAway()));
		tabellino.setHeader(headerSection);
	}

	/**
	 * Builds placeholder statistics for both teams. A per-set block gets "." when its set is
	 * inside the filter and in the list, and "" otherwise; the whole-team totals get fresh "."
	 * blocks. The home blocks come first, and the away blocks below repeat the pattern with BIS
	 * suffixes.
	 */
	private void populateStatisticSection() {
		TeamSet1 teamSet1 = new TeamSet1();
		TeamSet2 teamSet2 = new TeamSet2();
		TeamSet3 teamSet3 = new TeamSet3();
		TeamSet4 teamSet4 = new TeamSet4();
		TeamSet5 teamSet5 = new TeamSet5();
		
		Attack a1 = new Attack();
		// For example, filterSet 0 with three sets dots sets 1 to 3 and blanks 4 and 5, while
		// filterSet 2 with three sets dots sets 1 and 2 and blanks 3 to 5.
		teamSet1.setAttack(emptyAttack(a1, (filterSet==0 || 1 <= filterSet) && 1 <= sets.getSize()));
		
		Block b1 = new Block();
		teamSet1.setBlock(emptyBlock(b1, (filterSet==0 || 1 <= filterSet) && 1 <= sets.getSize()));
		
		Points pt1 = new Points();
		teamSet1.setPoints(emptyPoints(pt1, (filterSet==0 || 1 <= filterSet) && 1 <= sets.getSize()));
		
		Reception r1 = new Reception();
		teamSet1.setReception(emptyReception(r1, (filterSet==0 || 1 <= filterSet) && 1 <= sets.getSize()));
		
		Serve s1 = new Serve();
		teamSet1.setServe(emptyServe(s1, (filterSet==0 || 1 <= filterSet) && 1 <= sets.getSize()));
		
		Attack a2 = new Attack();
		teamSet2.setAttack(emptyAttack(a2, (filterSet==0 || 2 <= filterSet) && 2 <= sets.getSize()));
		
		Block b2 = new Block();
		teamSet2.setBlock(emptyBlock(b2, (filterSet==0 || 2 <= filterSet) && 2 <= sets.getSize()));
		
		Points pt2 = new Points();
		teamSet2.setPoints(emptyPoints(pt2, (filterSet==0 || 2 <= filterSet) && 2 <= sets.getSize()));
		
		Reception r2 = new Reception();
		teamSet2.setReception(emptyReception(r2, (filterSet==0 || 2 <= filterSet) && 2 <= sets.getSize()));
		
		Serve s2 = new Serve();
		teamSet2.setServe(emptyServe(s2, (filterSet==0 || 2 <= filterSet) && 2 <= sets.getSize()));
		
		
		Attack a3 = new Attack();
		teamSet3.setAttack(emptyAttack(a3, (filterSet==0 || 3 <= filterSet) && 3 <= sets.getSize()));
		
		Block b3 = new Block();
		teamSet3.setBlock(emptyBlock(b3, (filterSet==0 || 3 <= filterSet) && 3 <= sets.getSize()));
		
		Points pt3 = new Points();
		teamSet3.setPoints(emptyPoints(pt3, (filterSet==0 || 3 <= filterSet) && 3 <= sets.getSize()));
		
		Reception r3 = new Reception();
		teamSet3.setReception(emptyReception(r3, (filterSet==0 || 3 <= filterSet) && 3 <= sets.getSize()));
		
		Serve s3 = new Serve();
		teamSet3.setServe(emptyServe(s3, (filterSet==0 || 3 <= filterSet)));
		
		Attack a4 = new Attack();
		teamSet4.setAttack(emptyAttack(a4, (filterSet==0 || 4 <= filterSet) && 4 <= sets.getSize()));
		
		Block b4 = new Block();
		teamSet4.setBlock(emptyBlock(b4, (filterSet==0 || 4 <= filterSet) && 4 <= sets.getSize()));
		
		Points pt4 = new Points();
		teamSet4.setPoints(emptyPoints(pt4, (filterSet==0 || 4 <= filterSet) && 4 <= sets.getSize()));
		
		Reception r4 = new Reception();
		teamSet4.setReception(emptyReception(r4, (filterSet==0 || 4 <= filterSet) && 4 <= sets.getSize()));
		
		Serve s4 = new Serve();
		teamSet4.setServe(emptyServe(s4, (filterSet==0 || 4 <= filterSet) && 4 <= sets.getSize()));
		
		Attack a5 = new Attack();
		teamSet5.setAttack(emptyAttack(a5, (filterSet==0 || 5 <= filterSet) && 5 <= sets.getSize()));
		
		Block b5 = new Block();
		teamSet5.setBlock(emptyBlock(b5, (filterSet==0 || 5 <= filterSet) && 5 <= sets.getSize()));
		
		Points pt5 = new Points();
		teamSet5.setPoints(emptyPoints(pt5, (filterSet==0 || 5 <= filterSet) && 5 <= sets.getSize()));
		
		Reception r5 = new Reception();
		teamSet5.setReception(emptyReception(r5, (filterSet==0 || 5 <= filterSet) && 5 <= sets.getSize()));
		
		Serve s5 = new Serve();
		teamSet5.setServe(emptyServe(s5, (filterSet==0 || 5 <= filterSet) && 5 <= sets.getSize()));
	
		// The variables are reused for new dot-filled objects that become the team totals, so the
		// per-set blocks above stay separate from the totals.
		a1 = emptyAttack(new Attack(), true);
		b1 = emptyBlock(new Block(), true);
		pt1 = emptyPoints(new Points(), true);
		r1 = emptyReception(new Reception(), true);
		Vote v = new Vote();
		s1 = emptyServe(new Serve(), true);
		
		teamstatistics_Home.setAttack(a1);
		teamstatistics_Home.setBlock(b1);
		teamstatistics_Home.setPoints(pt1);
		teamstatistics_Home.setReception(r1);
		teamstatistics_Home.setServe(s1);
		
		teamstatistics_Home.setTeamSet1(teamSet1);
		teamstatistics_Home.setTeamSet2(teamSet2);
		teamstatistics_Home.setTeamSet3(teamSet3);
		teamstatistics_Home.setTeamSet4(teamSet4);
		teamstatistics_Home.setTeamSet5(teamSet5);
		
		/*ROBA DEL TEAM AWAY*/
		TeamSet1 teamSet1BIS = new TeamSet1();
		// Away side: the same per-set placeholders under the same conditions.
		TeamSet2 teamSet2BIS = new TeamSet2();
		TeamSet3 teamSet3BIS = new TeamSet3();
		TeamSet4 teamSet4BIS = new TeamSet4();
		TeamSet5 teamSet5BIS = new TeamSet5();
		
		Attack a1BIS = new Attack();
		teamSet1BIS.setAttack(emptyAttack(a1BIS, (filterSet==0 || 1 <= filterSet) && 1 <= sets.getSize()));
		
		Block b1BIS = new Block();
		teamSet1BIS.setBlock(emptyBlock(b1BIS, (filterSet==0 || 1 <= filterSet) && 1 <= sets.getSize()));
		
		Points pt1BIS = new Points();
		teamSet1BIS.setPoints(emptyPoints(pt1BIS, (filterSet==0 || 1 <= filterSet) && 1 <= sets.getSize()));
		
		Reception r1BIS = new Reception();
		teamSet1BIS.setReception(emptyReception(r1BIS, (filterSet==0 || 1 <= filterSet) && 1 <= sets.getSize()));
		
		Serve s1BIS = new Serve();
		teamSet1BIS.setServe(emptyServe(s1BIS, (filterSet==0 || 1 <= filterSet) && 1 <= sets.getSize()));
		
		Attack a2BIS = new Attack();
		teamSet2BIS.setAttack(emptyAttack(a2BIS, (filterSet==0 || 2 <= filterSet) && 2 <= sets.getSize()));
		
		Block b2BIS = new Block();
		teamSet2BIS.setBlock(emptyBlock(b2BIS, (filterSet==0 || 2 <= filterSet) && 2 <= sets.getSize()));
		
		Points pt2BIS = new Points();
		teamSet2BIS.setPoints(emptyPoints(pt2BIS, (filterSet==0 || 2 <= filterSet) && 2 <= sets.getSize()));
		
		Reception r2BIS = new Reception();
		teamSet2BIS.setReception(emptyReception(r2BIS, (filterSet==0 || 2 <= filterSet) && 2 <= sets.getSize()));
		
		Serve s2BIS = new Serve();
		teamSet2BIS.setServe(emptyServe(s2BIS, (filterSet==0 || 2 <= filterSet) && 2 <= sets.getSize()));
		
		
		Attack a3BIS = new Attack();
		teamSet3BIS.setAttack(emptyAttack(a3BIS, (filterSet==0 || 3 <= filterSet) && 3 <= sets.getSize()));
		
		Block b3BIS = new Block();
		teamSet3BIS.setBlock(emptyBlock(b3BIS, (filterSet==0 || 3 <= filterSet) && 3 <= sets.getSize()));
		
		Points pt3BIS = new Points();
		teamSet3BIS.setPoints(emptyPoints(pt3BIS, (filterSet==0 || 3 <= filterSet) && 3 <= sets.getSize()));
		
		Reception r3BIS = new Reception();
		teamSet3BIS.setReception(emptyReception(r3BIS, (filterSet==0 || 3 <= filterSet) && 3 <= sets.getSize()));
		
		Serve s3BIS = new Serve();
		teamSet3BIS.setServe(emptyServe(s3BIS, (filterSet==0 || 3 <= filterSet) && 3 <= sets.getSize()));
		
		Attack a4BIS = new Attack();
		teamSet4BIS.setAttack(emptyAttack(a4BIS, (filterSet==0 || 4 <= filterSet) && 4 <= sets.getSize()));
		
		Block b4BIS = new Block();
		teamSet4BIS.setBlock(emptyBlock(b4BIS, (filterSet==0 || 4 <= filterSet) && 4 <= sets.getSize()));
		
		Points pt4BIS = new Points();
		teamSet4BIS.setPoints(emptyPoints(pt4BIS, (filterSet==0 || 4 <= filterSet) && 4 <= sets.getSize()));
		
		Reception r4BIS = new Reception();
		teamSet4BIS.setReception(emptyReception(r4BIS, (filterSet==0 || 4 <= filterSet) && 4 <= sets.getSize()));
		
		Serve s4BIS = new Serve();
		teamSet4BIS.setServe(emptyServe(s4BIS, (filterSet==0 || 4 <= filterSet) && 4 <= sets.getSize()));
		
		Attack a5BIS = new Attack();
		teamSet5BIS.setAttack(emptyAttack(a5BIS, (filterSet==0 || 5 <= filterSet) && 5 <= sets.getSize()));
		
		Block b5BIS = new Block();
		teamSet5BIS.setBlock(emptyBlock(b5BIS, (filterSet==0 || 5 <= filterSet) && 5 <= sets.getSize()));
		
		Points pt5BIS = new Points();
		teamSet5BIS.setPoints(emptyPoints(pt5BIS, (filterSet==0 || 5 <= filterSet) && 5 <= sets.getSize()));
		
		Reception r5BIS = new Reception();
		teamSet5BIS.setReception(emptyReception(r5BIS, (filterSet==0 || 5 <= filterSet) && 5 <= sets.getSize()));
		
		Serve s5BIS = new Serve();
		teamSet5BIS.setServe(emptyServe(s5BIS,  (filterSet==0 || 5 <= filterSet) && 5 <= sets.getSize()));
	
		// Fresh dot-filled objects become the away totals.
		a1BIS = emptyAttack(new Attack(), true);
		b1BIS = emptyBlock(new Block(), true);
		pt1BIS = emptyPoints(new Points(), true);
		r1BIS = emptyReception(new Reception(), true);
		Vote vBIS = new Vote();
		s1BIS = emptyServe(new Serve(), true);

		teamstatistics_Away.setAttack(a1BIS);
		teamstatistics_Away.setBlock(b1BIS);
		teamstatistics_Away.setPoints(pt1BIS);
		teamstatistics_Away.setReception(r1BIS);
		teamstatistics_Away.setServe(s1BIS);
		
		teamstatistics_Away.setTeamSet1(teamSet1BIS);
		teamstatistics_Away.setTeamSet2(teamSet2BIS);
		teamstatistics_Away.setTeamSet3(teamSet3BIS);
		teamstatistics_Away.setTeamSet4(teamSet4BIS);
		teamstatistics_Away.setTeamSet5(teamSet5BIS);
		}

	
	 /**
	  * Per-set counterpart of IncrementaValoreDiSquadra. Points are split by source into Ser, Blo
	  * and Att, with no WinLost or BP, because calculatePercValue derives opponent-error points
	  * from the set score and these three values.
	  */
	 private void IncrementaValoreDiSquadraPerSet(Points informazione_punti,
			Serve informazione_battuta,
			Block informazione_muro,
			Attack informazione_attacco,
			Reception informazione_ricezione,
			InfoQueryTabellino info) {
		 // Serve: "#" adds to Ser and serve points, "=" adds to serve errors, and every serve row
		 // adds to the serve total.
		 if (info.getSkill().equalsIgnoreCase("S")) {
				
				if (info.getEffect().equals("#")) {
					informazione_punti.setSer(this.incrementaValore(informazione_punti.getSer(),info.getTotale()));
					//S/PUN
					informazione_battuta.setPoints(this.incrementaValore(informazione_battuta.getPoints(),info.getTotale()));
				}
				
				if (info.getEffect().equals("=")) {
					//S/ERR
					informazione_battuta.setErr(this.incrementaValore(informazione_battuta.getErr(),info.getTotale()));
				}
				//S/TOT
				informazione_battuta.setTot(this.incrementaValore(informazione_battuta.getTot(),info.getTotale()));
			}
			
			// Block "#" adds to block points and to Blo.
			if (info.getSkill().equalsIgnoreCase("B")) {
				if (info.getEffect().equals("#")) {
					
					//BK/PUN
					informazione_muro.setPoints(this.incrementaValore(informazione_muro.getPoints(),info.getTotale()));
					informazione_punti.setBlo(this.incrementaValore(informazione_punti.getBlo(),info.getTotale()));
				}
			}
			
			// Reception uses the same mapping as the player rows; every reception row adds to the
			// total.
			if (info.getSkill().equalsIgnoreCase("R")) {
				if (info.getEffect().equals("#"))
					informazione_ricezione.setRecPerf(this.incrementaValore(informazione_ricezione.getRecPerf(),info.getTotale()));
				
				if (info.getEffect().equals("+"))
					informazione_ricezione.setRecPos(this.incrementaValore(informazione_ricezione.getRecPos(),info.getTotale()));
				
				if (info.getEffect().equals("="))
					informazione_ricezione.setErr(this.incrementaValore(informazione_ricezione.getErr(),info.getTotale()));
				
				informazione_ricezione.setTot(this.incrementaValore(informazione_ricezione.getTot(),info.getTotale()));
			}
			
			
			// Attack "#" adds to attack points and Att, "=" adds to errors and "/" to blocked
			// attacks.
			if (info.getSkill().equalsIgnoreCase("A")) {
				if (info.getEffect().equals("#")) {
					//ATT/PUN
					informazione_attacco.setPoints(this.incrementaValore(informazione_attacco.getPoints(),info.getTotale()));
					informazione_punti.setAtt(this.incrementaValore(informazione_punti.getAtt(),info.getTotale()));
				}
				//ATT/ERR
				if (info.getEffect().equals("=")) {
					informazione_attacco.setErr(this.incrementaValore(informazione_attacco.getErr(),info.getTotale()));
				}
				//ATT/BL
				if (info.getEffect().equals("/")) {
					informazione_attacco.setBlock(this.incrementaValore(informazione_attacco.getBlock(),info.getTotale()));
				}
				// Every attack row adds to the attack total, whatever its effect.
				String var = informazione_attacco.getTot();
				informazione_attacco.setTot(this.incrementaValore(var,info.getTotale()));
			}
			
	}

	
		


	/**
	 * Whole-match team totals for one side, with the same mapping as the player rows in
	 * populateStatistics: points go to Tot, lost rallies to WinLost, and "#" rows with PtSo "p" to
	 * BP.
	 */
	private void IncrementaValoreDiSquadra(TeamStatistics t1, InfoQueryTabellino info) {
		 if (info.getSkill().equalsIgnoreCase("S")) {
				
				if (info.getEffect().equals("#")) {
					t1.getPoints().setTot(this.incrementaValore(t1.getPoints().getTot(),info.getTotale()));
					//S/PUN
					t1.getServe().setPoints(this.incrementaValore(t1.getServe().getPoints(),info.getTotale()));
				}
				
				if (info.getEffect().equals("=")) {
					//S/ERR
					t1.getServe().setErr(this.incrementaValore(t1.getServe().getErr(),info.getTotale()));
				}
				//S/TOT
				t1.getServe().setTot(this.incrementaValore(t1.getServe().getTot(),info.getTotale()));
			}
			
			if (info.getSkill().equalsIgnoreCase("B")) {
				if (info.getEffect().equals("#")) {
					//BK/PUN
					t1.getBlock().setPoints(this.incrementaValore(t1.getBlock().getPoints(),info.getTotale()));
					t1.getPoints().setTot(this.incrementaValore(t1.getPoints().getTot(),info.getTotale()));
				}
			}
			
			if (info.getSkill().equalsIgnoreCase("R")) {
				if (info.getEffect().equals("#"))
					t1.getReception().setRecPerf(this.incrementaValore(t1.getReception().getRecPerf(),info.getTotale()));
				
				if (info.getEffect().equals("+"))
					t1.getReception().setRecPos(this.incrementaValore(t1.getReception().getRecPos(),info.getTotale()));
				
				if (info.getEffect().equals("="))
					t1.getReception().setErr(this.incrementaValore(t1.getReception().getErr(),info.getTotale()));
				
				if (info.getEffect().equals("/")) {
				}
				t1.getReception().setTot(this.incrementaValore(t1.getReception().getTot(),info.getTotale()));
			}
			
			
			if (info.getSkill().equalsIgnoreCase("A")) {
				if (info.getEffect().equals("#")) {
					t1.getPoints().setTot(this.incrementaValore(t1.getPoints().getTot(),info.getTotale()));
					//ATT/PUN
					t1.getAttack().setPoints(this.incrementaValore(t1.getAttack().getPoints(),info.getTotale()));
				}
				//ATT/ERR
				if (info.getEffect().equals("=")) {
					t1.getAttack().setErr(this.incrementaValore(t1.getAttack().getErr(),info.getTotale()));
				}
				//ATT/BL
				if (info.getEffect().equals("/")) {
					t1.getAttack().setBlock(this.incrementaValore(t1.getAttack().getBlock(),info.getTotale()));
					t1.getPoints().setWinLost(this.incrementaValore(t1.getPoints().getWinLost(),info.getTotale()));
				}
				String var = t1.getAttack().getTot();
				t1.getAttack().setTot(this.incrementaValore(var,info.getTotale()));
			}
			
		// Attack, serve and reception errors go into WinLost, together with the blocked attacks
		// counted above.
		if (info.getEffect().equals("=")) {
				if (info.getSkill().equalsIgnoreCase("A")) {
					t1.getPoints().setWinLost(this.incrementaValore(t1.getPoints().getWinLost(),info.getTotale()));
				}
				if (info.getSkill().equalsIgnoreCase("S")) {
					t1.getPoints().setWinLost(this.incrementaValore(t1.getPoints().getWinLost(),info.getTotale()));
				}
				
				if (info.getSkill().equalsIgnoreCase("R")) {
					t1.getPoints().setWinLost(this.incrementaValore(t1.getPoints().getWinLost(),info.getTotale()));
				}
			}
		// BP counts "#" rows with PtSo "p", for any skill.
		if (info.getEffect().equals("#"))
			if (info.getPtSo().equalsIgnoreCase("p")) {
				t1.getPoints().setBP(this.incrementaValore(t1.getPoints().getBP(),info.getTotale()));
			}

	}

	/**
	 * A set counts as played when the two teams' serve totals for it sum above zero. For any other
	 * set, every block of both teams is replaced with "." objects, including sets outside the
	 * filter that populateStatisticSection left blank.
	 */
	private void emptyUnusedSet() {
		TeamSet1 h_s1 = teamstatistics_Home.getTeamSet1();
		TeamSet1 a_s1 = teamstatistics_Away.getTeamSet1();
		boolean set1 = false;
		boolean set2 = false;
		boolean set3 = false;
		boolean set4 = false;
		boolean set5 = false;
		
		// stringToIntalue reads "." and "" as 0, so placeholder blocks count as unplayed.
		int serveHome = stringToIntalue(h_s1.getServe().getTot());
		int serveAway = stringToIntalue(a_s1.getServe().getTot());
		if (serveHome + serveAway > 0) set1 = true;
		
		serveHome = stringToIntalue(teamstatistics_Home.getTeamSet2().getServe().getTot());
		serveAway = stringToIntalue(teamstatistics_Away.getTeamSet2().getServe().getTot());
		if (serveHome + serveAway > 0) set2 = true;
		
		serveHome = stringToIntalue(teamstatistics_Home.getTeamSet3().getServe().getTot());
		serveAway = stringToIntalue(teamstatistics_Away.getTeamSet3().getServe().getTot());
		if (serveHome + serveAway > 0) set3 = true;
		
		serveHome = stringToIntalue(teamstatistics_Home.getTeamSet4().getServe().getTot());
		serveAway = stringToIntalue(teamstatistics_Away.getTeamSet4().getServe().getTot());
		if (serveHome + serveAway > 0) set4 = true;
		
		serveHome = stringToIntalue(teamstatistics_Home.getTeamSet5().getServe().getTot());
		serveAway = stringToIntalue(teamstatistics_Away.getTeamSet5().getServe().getTot());
		if (serveHome + serveAway > 0) set5 = true;
		
		// The new objects replace the old blocks in the TeamSet, so counts or percentages written
		// there earlier are no longer reported.
		if (!set1) {
			teamstatistics_Home.getTeamSet1().setAttack(emptyAttack(new Attack(), true));
			teamstatistics_Home.getTeamSet1().setBlock(emptyBlock(new Block(), true));
			teamstatistics_Home.getTeamSet1().setPoints(emptyPoints(new Points(), true));
			teamstatistics_Home.getTeamSet1().setReception(emptyReception(new Reception(), true));
			teamstatistics_Home.getTeamSet1().setServe(emptyServe(new Serve(), true));
			
			teamstatistics_Away.getTeamSet1().setAttack(emptyAttack(new Attack(), true));
			teamstatistics_Away.getTeamSet1().setBlock(emptyBlock(new Block(), true));
			teamstatistics_Away.getTeamSet1().setPoints(emptyPoints(new Points(), true));
			teamstatistics_Away.getTeamSet1().setReception(emptyReception(new Reception(), true));
			teamstatistics_Away.getTeamSet1().setServe(emptyServe(new Serve(), true));
		}
		if (!set2) {
			teamstatistics_Home.getTeamSet2().setAttack(emptyAttack(new Attack(), true));
			teamstatistics_Home.getTeamSet2().setBlock(emptyBlock(new Block(), true));
			teamstatistics_Home.getTeamSet2().setPoints(emptyPoints(new Points(), true));
			teamstatistics_Home.getTeamSet2().setReception(emptyReception(new Reception(), true));
			teamstatistics_Home.getTeamSet2().setServe(emptyServe(new Serve(), true));
			
			teamstatistics_Away.getTeamSet2().setAttack(emptyAttack(new Attack(), true));
			teamstatistics_Away.getTeamSet2().setBlock(emptyBlock(new Block(), true));
			teamstatistics_Away.getTeamSet2().setPoints(emptyPoints(new Points(), true));
			teamstatistics_Away.getTeamSet2().setReception(emptyReception(new Reception(), true));
			teamstatistics_Away.getTeamSet2().setServe(emptyServe(new Serve(), true));
		}
		if (!set3) {
			teamstatistics_Home.getTeamSet3().setAttack(emptyAttack(new Attack(), true));
			teamstatistics_Home.getTeamSet3().setBlock(emptyBlock(new Block(), true));
			teamstatistics_Home.getTeamSet3().setPoints(emptyPoints(new Points(), true));
			teamstatistics_Home.getTeamSet3().setReception(emptyReception(new Reception(), true));
			teamstatistics_Home.getTeamSet3().setServe(emptyServe(new Serve(), true));
			
			teamstatistics_Away.getTeamSet3().setAttack(emptyAttack(new Attack(), true));
			teamstatistics_Away.getTeamSet3().setBlock(emptyBlock(new Block(), true));
			teamstatistics_Away.getTeamSet3().setPoints(emptyPoints(new Points(), true));
			teamstatistics_Away.getTeamSet3().setReception(emptyReception(new Reception(), true));
			teamstatistics_Away.getTeamSet3().setServe(emptyServe(new Serve(), true));
		}
		if (!set4) {
			teamstatistics_Home.getTeamSet4().setAttack(emptyAttack(new Attack(), true));
			teamstatistics_Home.getTeamSet4().setBlock(emptyBlock(new Block(), true));
			teamstatistics_Home.getTeamSet4().setPoints(emptyPoints(new Points(), true));
			teamstatistics_Home.getTeamSet4().setReception(emptyReception(new Reception(), true));
			teamstatistics_Home.getTeamSet4().setServe(emptyServe(new Serve(), true));
			
			teamstatistics_Away.getTeamSet4().setAttack(emptyAttack(new Attack(), true));
			teamstatistics_Away.getTeamSet4().setBlock(emptyBlock(new Block(), true));
			teamstatistics_Away.getTeamSet4().setPoints(emptyPoints(new Points(), true));
			teamstatistics_Away.getTeamSet4().setReception(emptyReception(new Reception(), true));
			teamstatistics_Away.getTeamSet4().setServe(emptyServe(new Serve(), true));
		}
		if (!set5) {
			teamstatistics_Home.getTeamSet5().setAttack(emptyAttack(new Attack(), true));
			teamstatistics_Home.getTeamSet5().setBlock(emptyBlock(new Block(), true));
			teamstatistics_Home.getTeamSet5().setPoints(emptyPoints(new Points(), true));
			teamstatistics_Home.getTeamSet5().setReception(emptyReception(new Reception(), true));
			teamstatistics_Home.getTeamSet5().setServe(emptyServe(new Serve(), true));
			
			teamstatistics_Away.getTeamSet5().setAttack(emptyAttack(new Attack(), true));
			teamstatistics_Away.getTeamSet5().setBlock(emptyBlock(new Block(), true));
			teamstatistics_Away.getTeamSet5().setPoints(emptyPoints(new Points(), true));
			teamstatistics_Away.getTeamSet5().setReception(emptyReception(new Reception(), true));
			teamstatistics_Away.getTeamSet5().setServe(emptyServe(new Serve(), true));
		}
	}
	
	// *** CALCOLO dei totali globali partita
	private void calculatePercValue() {
		// For each player, total points are attack plus block plus serve points. WinLost becomes
		// that total minus the lost rallies collected earlier, and then the reception and attack
		// percentages are written.
		for (int i = 0; i < playerList_Home.size(); i++) {
			Player p = playerList_Home.get(i);
			
			int tot = 0;
			// The cells parsed here hold counts or ".", which stringToIntalue accepts; a formatted
			// cell would make Integer.valueOf throw.
			tot += stringToIntalue(p.getStatistics().getAttack().getPoints()) + 
					stringToIntalue(p.getStatistics().getBlock().getPoints()) +
					stringToIntalue(p.getStatistics().getServe().getPoints());
			
			eseguiCalcoliTotaliPoints(p.getStatistics().getPoints(),tot);
			eseguiCalcoliTotaliReceptions(p.getStatistics().getReception());
			eseguiCalcoliTotaliAttack(p.getStatistics().getAttack());
			
		}
		
		for (int i = 0; i < playerList_Away.size(); i++) {
			Player p = playerList_Away.get(i);
			
			int tot = 0;
			tot += stringToIntalue(p.getStatistics().getAttack().getPoints()) + 
					stringToIntalue(p.getStatistics().getBlock().getPoints()) +
					stringToIntalue(p.getStatistics().getServe().getPoints());
			
			eseguiCalcoliTotaliPoints(p.getStatistics().getPoints(),tot);
			eseguiCalcoliTotaliReceptions(p.getStatistics().getReception());
			eseguiCalcoliTotaliAttack(p.getStatistics().getAttack());
		}
		
		// The same steps for each team's whole-match totals.
		int tot = 0;
		tot += stringToIntalue(teamstatistics_Home.getAttack().getPoints()) + 
				stringToIntalue(teamstatistics_Home.getBlock().getPoints()) +
				stringToIntalue(teamstatistics_Home.getServe().getPoints());
		eseguiCalcoliTotaliPoints(teamstatistics_Home.getPoints(),tot);
		eseguiCalcoliTotaliReceptions(teamstatistics_Home.getReception());
		eseguiCalcoliTotaliAttack(teamstatistics_Home.getAttack());

		tot = 0;
		tot += stringToIntalue(teamstatistics_Away.getAttack().getPoints()) + 
				stringToIntalue(teamstatistics_Away.getBlock().getPoints()) +
				stringToIntalue(teamstatistics_Away.getServe().getPoints());
		eseguiCalcoliTotaliPoints(teamstatistics_Away.getPoints(),tot);
		eseguiCalcoliTotaliReceptions(teamstatistics_Away.getReception());
		eseguiCalcoliTotaliAttack(teamstatistics_Away.getAttack());
		
		// Per-set blocks are finished only for sets that fillInfoSet built sections for, using the
		// same filter and size test, so the set sections read here exist.
		if ((filterSet>=1 || filterSet==0) && 1 <= sets.getSize() ) {
			eseguiCalcoliTotaliTeamSetPoints(teamstatistics_Home.getTeamSet1().getPoints(),settotalSection.getSet1().getFinalScoreHome());
			eseguiCalcoliTotaliReceptions(teamstatistics_Home.getTeamSet1().getReception());
			eseguiCalcoliTotaliAttack(teamstatistics_Home.getTeamSet1().getAttack());
		}
		
		if ((filterSet>=2 || filterSet==0) && 2 <= sets.getSize() ) {
			eseguiCalcoliTotaliTeamSetPoints(teamstatistics_Home.getTeamSet2().getPoints(),settotalSection.getSet2().getFinalScoreHome());
			eseguiCalcoliTotaliReceptions(teamstatistics_Home.getTeamSet2().getReception());
			eseguiCalcoliTotaliAttack(teamstatistics_Home.getTeamSet2().getAttack());
		}
		
		if ((filterSet>=3 || filterSet ==0) && 3 <= sets.getSize() ) {
			eseguiCalcoliTotaliTeamSetPoints(teamstatistics_Home.getTeamSet3().getPoints(),settotalSection.getSet3().getFinalScoreHome());
			eseguiCalcoliTotaliReceptions(teamstatistics_Home.getTeamSet3().getReception());
			eseguiCalcoliTotaliAttack(teamstatistics_Home.getTeamSet3().getAttack());
		}
		
		if ((filterSet>=4 || filterSet==0) && 4 <= sets.getSize()) {
			eseguiCalcoliTotaliTeamSetPoints(teamstatistics_Home.getTeamSet4().getPoints(),settotalSection.getSet4().getFinalScoreHome());
			eseguiCalcoliTotaliReceptions(teamstatistics_Home.getTeamSet4().getReception());
			eseguiCalcoliTotaliAttack(teamstatistics_Home.getTeamSet4().getAttack());
		}
		
		if ((filterSet>=5 || filterSet==0) && 5 <= sets.getSize()) {
			eseguiCalcoliTotaliTeamSetPoints(teamstatistics_Home.getTeamSet5().getPoints(),settotalSection.getSet5().getFinalScoreHome());
			eseguiCalcoliTotaliReceptions(teamstatistics_Home.getTeamSet5().getReception());
			eseguiCalcoliTotaliAttack(teamstatistics_Home.getTeamSet5().getAttack());
		}
		
		
		// Away per-set blocks take the away final score of each set.
		if ((filterSet>=1 || filterSet==0) && 1 <= sets.getSize() ) {
			eseguiCalcoliTotaliTeamSetPoints(teamstatistics_Away.getTeamSet1().getPoints(),settotalSection.getSet1().getFinalScoreAway());
			eseguiCalcoliTotaliReceptions(teamstatistics_Away.getTeamSet1().getReception());
			eseguiCalcoliTotaliAttack(teamstatistics_Away.getTeamSet1().getAttack());
		}
		
		if ((filterSet>=2 || filterSet==0) && 2 <= sets.getSize() ) {
			eseguiCalcoliTotaliTeamSetPoints(teamstatistics_Away.getTeamSet2().getPoints(),settotalSection.getSet2().getFinalScoreAway());
			eseguiCalcoliTotaliReceptions(teamstatistics_Away.getTeamSet2().getReception());
			eseguiCalcoliTotaliAttack(teamstatistics_Away.getTeamSet2().getAttack());
		}
		
		if ((filterSet>=3 || filterSet ==0) && 3 <= sets.getSize() ) {
			eseguiCalcoliTotaliTeamSetPoints(teamstatistics_Away.getTeamSet3().getPoints(),settotalSection.getSet3().getFinalScoreAway());
			eseguiCalcoliTotaliReceptions(teamstatistics_Away.getTeamSet3().getReception());
			eseguiCalcoliTotaliAttack(teamstatistics_Away.getTeamSet3().getAttack());
		}
		
		if ((filterSet>=4 || filterSet==0) && 4 <= sets.getSize()) {
			eseguiCalcoliTotaliTeamSetPoints(teamstatistics_Away.getTeamSet4().getPoints(),settotalSection.getSet4().getFinalScoreAway());
			eseguiCalcoliTotaliReceptions(teamstatistics_Away.getTeamSet4().getReception());
			eseguiCalcoliTotaliAttack(teamstatistics_Away.getTeamSet4().getAttack());
		}
		
		if ((filterSet>=5 || filterSet==0) && 5 <= sets.getSize()) {
			eseguiCalcoliTotaliTeamSetPoints(teamstatistics_Away.getTeamSet5().getPoints(),settotalSection.getSet5().getFinalScoreAway());
			eseguiCalcoliTotaliReceptions(teamstatistics_Away.getTeamSet5().getReception());
			eseguiCalcoliTotaliAttack(teamstatistics_Away.getTeamSet5().getAttack());
		}
	}

	/**
	 * For example, 8 points with WinLost holding 5 lost rallies gives "+3"; equal values give ".".
	 */
	private void eseguiCalcoliTotaliPoints(Points p, int tot) {
		p.setWinLost(intToStringAndSign(tot - stringToIntalue(p.getWinLost()), false,false ) );
	}

	/**
	 * Writes the positive share (perfect plus positive) and the perfect-only share of all
	 * receptions, both rounded to whole percent.
	 */
	private void eseguiCalcoliTotaliReceptions(Reception r) {
		int tot = stringToIntalue(r.getTot());
		
		int posperc = stringToIntalue(r.getRecPos());
		int recPerfect = stringToIntalue(r.getRecPerf());
		// For example, 20 receptions with 5 perfect and 7 positive give round(12 / 20 * 100) = 60,
		// shown as "60%"; a zero total yields 0, which prints ".".
		long totalPosPerc = (tot>0?Math.round((double)(posperc+recPerfect)/(double)tot*100):0);
		
		// Perfect only: 5 of 20 gives 25, shown in parentheses as "(25%)".
		int exccperc = stringToIntalue(r.getRecPerf());
		long totalExcPerc = (tot>0?Math.round((double)(exccperc)/ (double)tot*100):0);
		
		r.setPosPerc(longToString(totalPosPerc,true, false) );
		r.setExcPerc(longToString(totalExcPerc,true, true) );
	}

	/**
	 * Share of attacks that scored: 9 points in 20 attacks gives 45, shown as "45%"; no attacks
	 * prints ".".
	 */
	private void eseguiCalcoliTotaliAttack(Attack a) {
		int tot = stringToIntalue(a.getTot());
		int point = stringToIntalue(a.getPoints());
		long totalAttackPerc = (tot>0?Math.round((double)(point)/(double)tot*100):0);
		a.setPointsPerc(longToString(totalAttackPerc,true, false) );
	}

	/**
	 * Opponent-error points in a set are the team's set score minus its own attack, serve and
	 * block points; for example, 25 − (12 + 2 + 3) = 8. Zero prints ".", and a negative result
	 * prints with its minus sign.
	 */
	private void eseguiCalcoliTotaliTeamSetPoints(Points points,String finalScore) {
		int winAtt = stringToIntalue(points.getAtt());
		int winSer = stringToIntalue(points.getSer());
		int winBlo = stringToIntalue(points.getBlo());
		int totalWinLost = stringToIntalue(finalScore);
		int totalOppErr = totalWinLost - (winAtt + winSer + winBlo);
		points.setOpEr(intToString(totalOppErr,false, false) );
	}

	/**
	 * Two formats. Mode 1 gives "Nm" up to 60 and hours plus minutes above that. Any other mode
	 * gives the whole sixties, a dot and the two-digit remainder, so 125 becomes "2.05". A value
	 * of zero or less gives "" in both modes.
	 */
	private String trasformaInOrario(int i, String val) {
		int valNum =  stringToIntalue(val);
		String out = "";
		if(i == 1)
			{
				//i == 1
			if(valNum > 0)
				if(valNum <= 60) out = String.valueOf(valNum)+"m";
				else out = String.valueOf(Math.floor(valNum/60))+"h "+String.valueOf(valNum%60)+"m";
			
			return out;
			}
		
		else
		{
			// Pads the remainder to two digits, so 5 becomes "05".
			String second = String.valueOf(valNum%60);
			if(second.length() == 1) second = "0"+second;
			if(valNum > 0) out = String.valueOf(valNum/60)+"."+second;
			return out;
		}
	}

	/**
	 * Zero prints "." whatever the flags; isPerc appends "%" and isPar wraps the text in
	 * parentheses, so 25 with both flags gives "(25%)".
	 */
	private String intToString(int totalPosPerc, boolean isPerc,boolean isPar) {
		String out = "";
		if (totalPosPerc != 0) {
			out = String.valueOf(totalPosPerc);
			if (isPerc) {
				out += "%";
			}
			if( isPar) {
				out = "(" + out + ")";
			}
		}
		else {
			out = ".";
		}
		return out;
	}
	
	/**
	 * The same formatting as intToString, for the rounded long percentages.
	 */
	private String longToString(long totalPosPerc, boolean isPerc,boolean isPar) {
		String out = "";
		if (totalPosPerc != 0) {
			out = String.valueOf(totalPosPerc);
			if (isPerc) {
				out += "%";
			}
			if( isPar) {
				out = "(" + out + ")";
			}
		}
		else {
			out = ".";
		}
		return out;
	}

	/**
	 * Like intToString, but positive values get a leading "+", so 3 gives "+3" and -2 gives "-2".
	 */
	private String intToStringAndSign(int totalPosPerc, boolean isPerc,boolean isPar) {
		String out = "";
		if (totalPosPerc != 0) {
			if (totalPosPerc > 0) {
				out = "+" + String.valueOf(totalPosPerc);
			} else {
				out = String.valueOf(totalPosPerc);
			}
			
			if (isPerc) {
				out += "%";
			}
			if( isPar) {
				out = "(" + out + ")";
			}
		}
		else {
			out = ".";
		}
		return out;
	}

	/**
	 * Returns the first player in the chosen side's list whose shirt text equals shirt exactly, so
	 * "07" does not match "7". A null or empty shirt returns null, and so does a side whose list
	 * is empty.
	 */
	private Player getPlayer(boolean home, String shirt) 
	{	
		if(shirt == null) return null;
		if(shirt.isEmpty()) return null;
		int afterRed = -1;
		
		int until = playerList_Home.size();
		if (!home) until = playerList_Away.size();
		for (int i = 0; i < until; i++) {
			if (home) {
				if (playerList_Home.get(i).getShirtNumber().equals(shirt)) 
				{
					afterRed = i;
					break;
				}
			} else {
				if (playerList_Away.get(i).getShirtNumber().equals(shirt)) 
					{
					afterRed = i;
					break;
					}
			}			
		}
		
		// No match found returns null, so the caller skips the player update for that row.
		if (afterRed < 0) return null;
		if (home) return playerList_Home.get(afterRed);
		else return playerList_Away.get(afterRed);
	}

	/**
	 * Null, "" and "." read as 0; any other text goes to Integer.valueOf, so a formatted cell such
	 * as "45%" or "(25%)" would throw NumberFormatException.
	 */
	private int stringToIntalue(String string) {
		if (string == null) return 0;
		if (string.isEmpty()) return 0;
		if (string.equals(".")) return 0;
		return Integer.valueOf(string).intValue();
	}

	/**
	 * Adds incrementa to a counter string. Null, "", "." or unparsable text restart from
	 * incrementa: "." plus 3 gives "3", and "4" plus 3 gives "7".
	 */
	private String incrementaValore(String v, int incrementa) {
		if (v == null) {
			return String.valueOf(incrementa);
		}
		if (v.isEmpty()) {
			return String.valueOf(incrementa);
		}
		if (v.equals(".")) {
			return String.valueOf(incrementa);
		}
		try {
			return String.valueOf(Integer.valueOf(v).intValue() + incrementa);
		} catch (Exception e) {
			return String.valueOf(incrementa);
		}
	}
	
	/**
	 * String-increment variant used by fillInfoSet. from is parsed, with empty or unparsable text
	 * counting as 0; for example, "48" plus "25" gives "73".
	 */
	private String incrementaValore(String v, String from) {
		int incrementa = 0;
		if (from != null) {
			if (!from.isEmpty()) {
				try {
					incrementa = Integer.valueOf(from).intValue();
				} catch (Exception e) {
					
				}
			}
		}
		
		if (v == null) {
			return String.valueOf(incrementa);
		}
		if (v.isEmpty()) {
			return String.valueOf(incrementa);
		}
		// A "." counter returns the text of from as it is, unparsed, rather than the parsed
		// number.
		if (v.equals(".")) {
			return String.valueOf(from);
		}
		try {
			return String.valueOf(Integer.valueOf(v).intValue() + incrementa);
		} catch (Exception e) {
			return String.valueOf(incrementa);
		}
	}

	/**
	 * Copies localized labels into the description section; it needs a Context that can resolve
	 * every resource named here.
	 */
	public void loadResources() {
		descriptionSection.setTabellino_giornata(ctx.getString(R.string.TabellinoType_msg2));
		descriptionSection.setTabellino_intestazione(ctx.getString(R.string.TabellinoType_msg3));
		descriptionSection.setTabellino_match(ctx.getString(R.string.match));
		descriptionSection.setTabellino_data(ctx.getString(R.string.jPanelInfoMatchModify_obj11));
		descriptionSection.setTabellino_impianto(ctx.getString(R.string.jPanelInfoMatchModify_obj13));
		descriptionSection.setTabellino_ora(ctx.getString(R.string.time));
		descriptionSection.setTabellino_citta(ctx.getString(R.string.jPanelInfoMatchModify_obj12));
		descriptionSection.setTabellino_spettatori(ctx.getString(R.string.spectators));
		descriptionSection.setTabellino_durata(ctx.getString(R.string.durata));
		descriptionSection.setTabellino_totali_squadra(ctx.getString(R.string.TabbellinoType_desc1));
		descriptionSection.setTabellino_parziali(ctx.getString(R.string.partial_score));
		descriptionSection.setTabellino_finali(ctx.getString(R.string.final_points));
		descriptionSection.setTabellino_arbitri(ctx.getString(R.string.referees));
		descriptionSection.setTabellino_punti(ctx.getString(R.string.points));
		descriptionSection.setTabellino_battuta(ctx.getString(R.string.jRilevazione_obj8));
		descriptionSection.setTabellino_ricezione(ctx.getString(R.string.reception));
		descriptionSection.setTabellino_attacco(ctx.getString(R.string.attack));
		descriptionSection.setTabellino_muro(ctx.getString(R.string.TabbellinoType_desc10));
		descriptionSection.setTabellino_allenatore(ctx.getString(R.string.TeamPrinter_msg3));
		descriptionSection.setTabellino_assistente(ctx.getString(R.string.TabbellinoType_desc4));
		descriptionSection.setTabellino_attacco_short(ctx.getString(R.string.TabbellinoType_desc16));
		descriptionSection.setTabellino_battuta_short(ctx.getString(R.string.TabbellinoType_desc15));
		descriptionSection.setTabellino_errore_avv_short(ctx.getString(R.string.TabbellinoType_desc17));
		descriptionSection.setTabellino_footer_mur(ctx.getString(R.string.bk));
		descriptionSection.setTabellino_footer_errore(ctx.getString(R.string.error));
		descriptionSection.setTabellino_footer_pos(ctx.getString(R.string.positiva));
		descriptionSection.setTabellino_footer_prf(ctx.getString(R.string.perfect));
		descriptionSection.setTabellino_footer_vp(ctx.getString(R.string.TabbellinoType_desc7));
		descriptionSection.setTabellino_footer_palleggiatore(ctx.getString(R.string.TabbellinoType_desc12));
		descriptionSection.setTabellino_footer_rotazione(ctx.getString(R.string.TabbellinoType_desc8));
		descriptionSection.setTabellino_footer_sostituto(ctx.getString(R.string.TabbellinoType_desc9));
		descriptionSection.setTabellino_footer_prima_batt(ctx.getString(R.string.TabbellinoType_desc13));
		descriptionSection.setTabellino_winlost(ctx.getString(R.string.wl));
		descriptionSection.setTabellino_pt(ctx.getString(R.string.pts));
		descriptionSection.setTabellino_precisione(ctx.getString(R.string.exc));
		descriptionSection.setTabellino_posPerc(ctx.getString(R.string.posPerc));
		descriptionSection.setTabellino_breakPoint(ctx.getString(R.string.TabbellinoType_desc5));
		descriptionSection.setTabellino_mur(ctx.getString(R.string.blo));
		descriptionSection.setTabellino_Bp(ctx.getString(R.string.bp));
		descriptionSection.setTabellino_Err(ctx.getString(R.string.err));
		descriptionSection.setTabellino_Set(ctx.getString(R.string.set));
		descriptionSection.setTabellino_PuntiVinti(ctx.getString(R.string.TabbellinoType_desc2));
		descriptionSection.setTabellino_excPerc(ctx.getString(R.string.excPerc));
		descriptionSection.setTabellino_totShort(ctx.getString(R.string.tot));
		descriptionSection.setTabellino_entrato(ctx.getString(R.string.TabbellinoType_desc9));
		descriptionSection.setTabellino_rotazione(ctx.getString(R.string.TabbellinoType_descRotat));
		descriptionSection.setTabellino_players(ctx.getString(R.string.jOptionRegolamentoIndoor_obj2));
		descriptionSection.setTabellino_competition(ctx.getString(R.string.jPanelInfoMatchModify_obj1));
		descriptionSection.setGraficoRotazioniDesc(ctx.getString(R.string.diffRotPt));
		descriptionSection.setTabellino_opponents(ctx.getString(R.string.jRoster_obj8));
		descriptionSection.setOtherPoints(ctx.getString(R.string.non_assegnati));
		descriptionSection.setGenericError(ctx.getString(R.string.gen_err_short));
	}


	/**
	 * crea il PDF CON LO STAMPATORE REALE
	 * @throws DocumentException 
	 * @throws FileNotFoundException 
	 **/
	public void print() throws FileNotFoundException, DocumentException {
		// Requires loadDatiTabellino first, since match, tabellino, the player lists and the
		// rotation list all come from it.
		PrintTabellino printer = PrintTabellino.getInstance();
 		printer.loadData(match, tabellino, homeOrAway, listaStatisticheRotazioni, rotationOpponentPoints, rotationOpponentErrors, setOpponentPoints, setOpponentErrors, myGenericErrors, myGenericPoints);
 		printer.loadPlayersHome(playerList_Home);
 		printer.loadPlayersAway(playerList_Away);
 		// Footer: application name, a label and the "release" preference, with "1.0" when the
 		// preference is absent.
 		printer.setPiede(ctx.getString(R.string.app_name) + " - " + ctx.getString(R.string.DVClickView_obj3) + " " + prefs.getString("release", "1.0"));
 		String homename_temp = match.getName_Teams_Home();
		String awayname_temp = match.getName_Teams_Away();
		// Slashes in team names become dashes so that a name cannot add a directory level to the
		// file path.
		if(homename_temp.contains("/")) homename_temp = homename_temp.replace("/", "-");
		if(awayname_temp.contains("/")) awayname_temp = awayname_temp.replace("/", "-");
		// The path is external storage, then TEMPDIR, then the localized label, "_", home name,
		// "-", away name and ".pdf"; team names "A/B" and "C" end the file name with "_A-B-C.pdf".
		PdfFileName = Environment.getExternalStorageDirectory().toString() + 
											File.separator + 
											VariabiliDiProgetto.TEMPDIR + 
											File.separator + ctx.getString(R.string.analisi) +"_"+homename_temp+"-"+awayname_temp+".pdf";
		// The file name is given to the printer before printAll runs.
		printer.setPdfFileName(PdfFileName, false);
 		// printAll receives the filter, the set count recorded by fillInfoSet, the roster, the
 		// first-serve array and the side; the service sections are passed to setServeInfo
 		// afterwards.
 		cs.printAll(filterSet,totAvailableSets,myPlayers,serveArray,homeOrAway);
 		cs.setServeInfo(serviceSection_Home, serviceSection_Away);
	}
	
	// *** ritorna struttura statistiche rotazioni
	public ArrayList<int[]> getStatisticheRotazioni() {
		// After one load it holds six arrays, with rotation k+1 at index k.
		return listaStatisticheRotazioni;
		
	}
	
	// *** ritorna struttura dati grezza del tabellino
	public MainTabellino getTabellinoStat() {
		// Root report object, filled by loadDatiTabellino.
		return tabellino;
		
	}
	
	// *** ritorna arraylist di giocatori di squadra
	public List<Player> getPlayerList(boolean homeOrAway) {
		// After a load, only the list for the side passed to loadDatiTabellino has entries.
		if (homeOrAway) return playerList_Home;
		else return playerList_Away;
	}
	
	public int getTotSets() {
		// The set count recorded during the last fillInfoSet call, before that call's trim.
		return totAvailableSets;
	}
}
