/*
 * Imports a semicolon-separated scouting text file into a saved match with its sets, players and
 * action codes, and builds summary strings for display. doImport reads the non-empty lines into
 * inputText and then calls the section importers in a fixed order. Each importer finds its
 * bracketed header with doSearchSection, starting from the line the previous importer returned,
 * and returns the line to resume from. The match is saved before sets, players and codes are read
 * because those records take its id. While codes are read, instance fields carry state from line
 * to line: last setter zones, running score, last rotation, last time of day and the last
 * reception and attack geometry, so each saved code depends on the lines before it.
 */
package com.jalromex.tabellino;

import android.graphics.Point;
import android.graphics.PointF;

import com.jalromex.csobjects.Anagrafica;
import com.jalromex.utils.CSUtils;
import com.jalromex.csobjects.DateManager;
import com.jalromex.csobjects.DateUtils;
import com.jalromex.csobjects.MatchCodeType;
import com.jalromex.csobjects.MatchSetType;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.Matches_PlayersList;
import com.jalromex.csobjects.Matches_PlayersType;
import com.jalromex.csobjects.SetList;
import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MatchImpo {
/**
 * The five getters return display strings filled by the section importers; each stays empty until
 * doImport has run and stays empty when its section is not found.
 */
public String getMatchInfo() {
    return printMatch;
}
public String getTeamHome() {
    return printTeamHome;
}
public String getTeamAway() {
    return printTeamAway;
}
public String getMore() {
    return printMore;
}
public String getSets() {
    return printSets;
}
	private ClickScoutDBOnHelper db=VariabiliDiProgetto.CSDatabase;
	/**
	 * These codes are empty until initCodeNames runs at the start of doImport, so any method that
	 * reads them earlier sees empty strings.
	 */
	private String LineUpCode="",ServeCode="",LiberoInCode="",LiberoOutCode="",PointCode="",SubstitutionCode="",SetterZoneCode="",SetCode="",TimeOutCode="",ServiceCode="",ReceptionCode="",DVLineUpCode="",DVSetterNumberCode="",DVSetterZoneCode="",DVSubstitutionCode="",DVSetCode="",DVTimeOutCode="";
	/**
	 * Setter zone last seen for the home side; importLineUp sets it from the line-up and
	 * palleggiatoreIncongruente compares new setter-zone codes against it.
	 */
	private int lastZHome=0;
	private int lastZAway=0;
	/**
	 * Running score taken from the last point code; insertInfoCode copies it into every record and
	 * importLineUp resets it to 0.
	 */
	private int lastScoreHome=0,lastScoreAway=0;
	/**
	 * Time of day of the previous code; when the next time is smaller, insertInfoCode moves
	 * StartingDate on by one day.
	 */
	private long lastTime=0;
	/**
	 * Effect and side prefix (a or *) of the last reception; the next attack by the same side
	 * takes that effect as its RecDef.
	 */
	private String lastEffect="",lastHV="";
	/**
	 * Fields of the previous code line, used by insertInfoCode to fill a rotation left empty on
	 * the current line.
	 */
	private String[] lastRotation=null;
	/**
	 * Geometry of the last attack, copied onto a following block that has no start point; serve,
	 * reception and attack codes clear it.
	 */
	private String lastStartingPoint="",lastEndingPoint="",lastMiddlePoint="",lastStartZone="",lastEndZone="",lastEndZonePlus="";
	private MatchType match=null;
	private SetList setList=new SetList();
	private ArrayList<MatchCodeType> codeList=new ArrayList<MatchCodeType>();
	private List<String> inputText=new ArrayList<String>();
	/**
	 * Base date for code times: each record's time is this date in milliseconds plus the time of
	 * day read from the line.
	 */
	private Calendar StartingDate=Calendar.getInstance();
	/**
	 * Set from field 10 of the match header line; when true, attack end points with an end zone
	 * come from getZoneFromCone instead of setCoordFromZone.
	 */
	private boolean rilevazioneAConi=false;
	/**
	 * Starting shirt numbers indexed by team (0 home, 1 away), set 1..5 at index 0..4 and position
	 * 1..6 at index 0..5; doImport fills it with -1 for empty slots and importDVPlayerList writes
	 * the shirts.
	 */
	private int[][][] formazioni=new int[2][5][6];
	/**
	 * Pairs of combination code and start coordinate string, filled by importAttackCombination and
	 * searched by getCoordFromAttackCombination.
	 */
	private List<String[]> attackCombination= new ArrayList<String[]>();
	private int progress=0;
	private boolean impoNome=false;
	/**
	 * Number of code records saved from the scout section, counting inserted SERVE and line-up
	 * records.
	 */
	private int importedCodes=0;
private String printMatch="";
private String printTeamHome="";
private String printTeamAway="";
private String printMore="";
private String printSets="";


	/**
	 * Appends empty sets (score 0, duration 0, numbered size+1) until index CheckingSet exists;
	 * this relies on getSet returning null for a missing index. Each added set marks the one
	 * before it ended, except the set that lands at CheckingSet. Example: with 2 sets and
	 * CheckingSet 3, set 3 is added and set 2 marked ended, then set 4 is added and set 3 stays
	 * open.
	 */
	private void CheckSetExistence(int CheckingSet){
		int SetNumber=setList.getSize()+1;
		if(setList.getSet(CheckingSet)==null){
			do{
				
		        MatchSetType SetToSave=new MatchSetType();
		        SetToSave.setID_Matches(match.get_id());
				SetNumber=setList.getSize()+1;
		        SetToSave.setSetNumber(SetNumber);
				SetToSave.setScoreHome(0);
				SetToSave.setScoreAway(0);
				SetToSave.setDuration(0);
				setList.addSetToList(SetToSave);
                if(setList.getSize()>1 && setList.getSize()<CheckingSet+1)
            		setList.getSet(setList.getSize()-2).setEnded(true);
			}while(setList.getSet(CheckingSet)==null);
		}
	}
	/**
	 * Unprefixed codes are the skill values written to saved records; the DV-prefixed ones are
	 * matched in input lines right after the a or * side prefix. SubstitutionCode and
	 * DVSubstitutionCode share c, TimeOutCode and DVTimeOutCode share T.
	 */
	private void initCodeNames() {
		LineUpCode="L";
		ServeCode="SERVE";
		LiberoInCode="LIBEROIN";
		LiberoOutCode="LIBEROOUT";
		PointCode="p";
		SubstitutionCode="c";
		SetterZoneCode="Z";
		SetCode="ENDSET";
		TimeOutCode="T";
		ServiceCode="S";
		ReceptionCode="R";
		
		DVLineUpCode=">LUp";
		DVSetterNumberCode="P";
		DVSetterZoneCode="z";
		DVSubstitutionCode="c";
		DVSetCode="set";
		DVTimeOutCode="T";
	}
	
	/**
	 * Returns the id the match got when saved. The order matters: header, teams and more fill
	 * match before it is saved, importDVSet needs the id, the player lists write liberos into the
	 * sets already built, attack combinations must be loaded before codes use them, and
	 * setList.salvaLista runs last so the setters and ended flags set during code import are
	 * stored.
	 */
	public int doImport(final String inputfile) throws Exception {
	    	initCodeNames();
			inputText.clear();
			// Empty lines are never added, so a position in inputText is not the same as a
			// position in the file.
			BufferedReader input =  new BufferedReader(new InputStreamReader(new FileInputStream(inputfile),"ISO-8859-1"));
			String thisLine = "";
			while (thisLine != null) {
				if (!thisLine.isEmpty())
					inputText.add(thisLine);
				thisLine=input.readLine();
			}
			input.close();
			int currentLine=0;
			match=new MatchType();
			// -1 marks a position with no player; importLineUp writes it as the text -1 when a
			// slot was never filled.
			for(int j=0;j<5;j++)
				for(int k=0;k<6;k++){
					this.formazioni[0][j][k]=-1;
					this.formazioni[1][j][k]=-1;
				}
			// doSearchSection only scans forward from the given line, so each section is found
			// only if it comes after the one before it.
			currentLine=importDVHeader(currentLine);
			currentLine=importDVTeams(currentLine);
			currentLine=importDVMore(currentLine);
			int id;
			// Saving here gives the id that the sets, players and codes below are stored with.
			id=match.save();
			match.set_id(id);
			currentLine=importDVSet(currentLine);
			currentLine=importDVPlayerList(0,currentLine);
			currentLine=importDVPlayerList(1,currentLine);
			currentLine=importAttackCombination(currentLine);
			currentLine=importDVCodeList(currentLine);
			
			setList.salvaLista();
			
		
		return match.get_id();
	}


	/**
	 * Scans forward from pLimiti.x for a line equal to DVSection, ignoring case, and sets
	 * pLimiti.x to it. The first later line starting with [3 closes the section: pLimiti.y becomes
	 * the line before it and 1 is returned. A header with no later section returns 0 with
	 * pLimiti.y on the last line; no header returns -1. Example: header at 0, data at 1 and 2,
	 * next header at 3 gives x 0, y 2 and result 1.
	 */
	private int doSearchSection(final String DVSection, Point pLimiti){
		pLimiti.y=inputText.size()-1;
		int iSectionStart=-1;
		for(int iCount=pLimiti.x;iCount<inputText.size();iCount++){
			if(iSectionStart>=0 && inputText.get(iCount).startsWith("[3")){
				pLimiti.y=iCount-1;
				return 1;
			}
			if(inputText.get(iCount).equalsIgnoreCase(DVSection)){
				iSectionStart = 0; //dopo la sezione attiva inizio e fine sezione
				pLimiti.x=iCount;
				pLimiti.y=inputText.size()-1;//inizialmente è impostato come sezione di record singolo
			}
		}
		return iSectionStart;
	}
	
	/**
	 * Returns an empty string for an index past the end, so short lines give empty fields instead
	 * of exceptions; split also drops trailing empty fields, which then read as empty here.
	 */
	private String getStringFromArray(String[] words, int index){
		String word="";
		if(words.length>index)
			word=words[index];
		return word;
	}
	
	private int importDVHeader(int currentLine){
		Point pLimiti=new Point(currentLine,0);
		int iSectionStart=doSearchSection("[3MATCH]",pLimiti);
		// A missing section returns the incoming line unchanged and sets nothing.
		if(iSectionStart==-1) return currentLine;
		String[] words=null;
		currentLine=pLimiti.x;
		int iEndSection=pLimiti.y;
		if(iSectionStart>=0)
			if(iEndSection>=currentLine+1){
				// First data line: date, time, descriptors in fields 2 to 7, field 9 and the
				// scouting flag in field 10.
				words=inputText.get(currentLine+1).split(";");
				Float delphiTime=0.0f;
				try{
					if(iEndSection>=currentLine+2){
						// Field 2 of the second data line is tried as a numeric date-time; a parse
						// failure leaves 0.
						delphiTime=Float.valueOf(getStringFromArray(inputText.get(currentLine+2).split(";"),2));
						if(delphiTime==null) delphiTime=0.0f;
					}
				}catch (Exception e) {
				}
				// Only a value whose whole part is non-zero uses DelphiDateTimetoJavaDateTime; for
				// example 0.75 has longValue 0, so the date and time text of fields 0 and 1 is
				// used instead.
				if(delphiTime.longValue()==0)
					match.setTime(DateUtils.DVDateTimeFormatToJava(getStringFromArray(words,0), getStringFromArray(words,1)));
				else
					match.setTime(DateUtils.DelphiDateTimetoJavaDateTime(delphiTime));
				printMatch=getStringFromArray(words,2)+" "+getStringFromArray(words,3)+" "+getStringFromArray(words,4)+" "+getStringFromArray(words,5)+" ";
				match.setID_Seasons(VariabiliDiProgetto.IdSeasonAttiva);
				match.setChampionship(getStringFromArray(words,3));
				match.setPhase(getStringFromArray(words,4));
				match.setDayNumber(getStringFromArray(words,6));
				match.setMatchNumber(getStringFromArray(words,7));
				// Field 9 is stored minus one; empty or non-numeric reads as 1 and is stored as 0.
				match.setRegulation(stringToIntValue(getStringFromArray(words,9), 1)-1);
				rilevazioneAConi=getStringFromArray(words,10).equalsIgnoreCase("c");
			}
		
		// With result 0 the next search starts just past this header; otherwise it starts on the
		// section's last line, from which the next header is the following line.
		if(iSectionStart==0) currentLine++;
		else currentLine=iEndSection;
		return currentLine;
	}
	
/**
 * Reads the home team from the first data line and the away team from the second: field 0 code, 1
 * name, 2 final score, 3 coach, 4 assistant, names split by CSUtils.getSurname_Name.
 */
private int importDVTeams(int currentLine){
	Point pLimiti=new Point(currentLine,0);
	int iSectionStart=doSearchSection("[3TEAMS]",pLimiti);
	if(iSectionStart==-1) return currentLine;
	String[] words=null;
	currentLine=pLimiti.x;
	int iEndSection=pLimiti.y;
	Anagrafica coach;
	Anagrafica assistant;
	if(iSectionStart>=0){
		if(iEndSection>=currentLine+1){
			words=inputText.get(currentLine+1).split(";"); //riga 3
			match.setCode_Teams_Home(getStringFromArray(words,0));
			match.setName_Teams_Home(getStringFromArray(words,1));
			// The home score is set only for a non-empty field 2; the away score falls back to 0
			// through stringToIntValue.
			if(!words[2].equals(""))match.setFinalScoreHome(Integer.valueOf(getStringFromArray(words,2)));
			coach=CSUtils.getSurname_Name(getStringFromArray(words,3));
			assistant=CSUtils.getSurname_Name(getStringFromArray(words,4));
			
			match.setCoachLastName_Home(coach.getSurname());
			match.setCoachFirstName_Home(coach.getName());
			match.setAssistantLastName_Home(assistant.getSurname());
			match.setAssistantFirstName_Home(assistant.getName());
			// Team name followed by coach and assistant as name and surname pairs in parentheses.
			printTeamHome=match.getName_Teams_Home()+" ( "+coach.getName()+" "+coach.getSurname()+" / "+assistant.getName()+" "+assistant.getSurname()+")";
		}
		if(iEndSection>=currentLine+2){
		    words=inputText.get(currentLine+2).split(";");
			coach=CSUtils.getSurname_Name(getStringFromArray(words,3));
			assistant=CSUtils.getSurname_Name(getStringFromArray(words,4));
		    match.setCode_Teams_Away(words[0]);  //riga 4
		    match.setName_Teams_Away(words[1]);
		    printTeamAway=match.getName_Teams_Away()+" ( "+coach.getName()+" "+coach.getSurname()+" / "+assistant.getName()+" "+assistant.getSurname()+")";
			match.setFinalScoreAway(stringToIntValue(words[2], 0));
			match.setCoachLastName_Away(coach.getSurname());
			match.setCoachFirstName_Away(coach.getName());
			match.setAssistantLastName_Away(assistant.getSurname());
			match.setAssistantFirstName_Away(assistant.getName());
		}
	}
	if(iSectionStart==0) currentLine++;
	else currentLine=iEndSection;
	return currentLine;
}


/**
 * Field 0 holds both referees separated by a comma and space, split by getReferee1 and
 * getReferee2; spectators and receipts default to 0.
 */
private int importDVMore(int currentLine){
	Point pLimiti=new Point(currentLine,0);
	int iSectionStart=doSearchSection("[3MORE]",pLimiti);
	if(iSectionStart==-1) return currentLine;
	String[] words=null;
	currentLine=pLimiti.x;
	int iEndSection=pLimiti.y;
	if(iSectionStart>=0)
		if(iEndSection>=currentLine+1){
			words=inputText.get(currentLine+1).split(";");//riga 5
			match.setReferee1(getReferee1(getStringFromArray(words,0)));
			match.setReferee2(getReferee2(getStringFromArray(words,0)));
			match.setSpectators(stringToIntValue(getStringFromArray(words,1),0));
			match.setReceipts(stringToIntValue(getStringFromArray(words,2),0));
			match.setCity(getStringFromArray(words,3));
			match.setHall(getStringFromArray(words,4));
			match.setScoutman(getStringFromArray(words,5));
		}
	// Built as HTML even when the section has no data line, then showing whatever the match
	// already holds.
	printMore="<strong>Referees:</strong> "+match.getReferee1()+" - "+match.getReferee2()+"<br>"+match.getSpectators()+" spectators at "+match.getHall()+", in "+match.getCity()+"<br><strong>Scoutman/s:</strong> "+match.getScoutman();
	if(iSectionStart==0) currentLine++;
	else currentLine=iEndSection;
	return currentLine;
}

/**
 * Replaces setList with a new list bound to the saved match id. Only data lines whose field 0 is
 * True and whose score in field 4 is non-empty become sets, numbered by their count, so skipped
 * lines take no number. Example: scores 25-20, 18-25, 25-22 give a final result of 2 - 1; a tied
 * score counts for neither side.
 */
private int importDVSet(int currentLine){
	setList=new SetList(match.get_id());
	Point pLimiti=new Point(currentLine,0);
	int iSectionStart=doSearchSection("[3SET]",pLimiti);
	if(iSectionStart==-1) return currentLine;
	String[] words=null;
	currentLine=pLimiti.x;
	int iEndSection=pLimiti.y;
	int setCount=0;
	int setsHome=0,setsAway=0,totalDuration=0;
	if(iSectionStart>=0){
		for(int iCount=currentLine+1;iCount<=iEndSection;iCount++){
			words=inputText.get(iCount).split(";");
			if(getStringFromArray(words,0).equalsIgnoreCase("True") && !getStringFromArray(words,4).isEmpty()){
                setCount++;
		        MatchSetType SetToSave=new MatchSetType();
		        SetToSave.setID_Matches(match.get_id());
		        SetToSave.setSetNumber(setCount);
				SetToSave.setScoreHome(getScore(0,getStringFromArray(words,4)));
				SetToSave.setScoreAway(getScore(1,getStringFromArray(words,4)));
				// Field 5 is the set duration; the sum is shown as minutes in printSets.
				SetToSave.setDuration(stringToIntValue(getStringFromArray(words,5),0));
				setList.addSetToList(SetToSave);
                // Each new set closes the one before it, so only the last set read stays open.
                if(setList.getSize()>1)
                    setList.getSet(setList.getSize()-2).setEnded(true);
				if(SetToSave.getScoreHome()>SetToSave.getScoreAway()) setsHome++;
				else if(SetToSave.getScoreAway()>SetToSave.getScoreHome()) setsAway++;
				totalDuration+=SetToSave.getDuration();
			}
		}
        printSets="<strong>FINAL RESULT:</strong> "+setsHome+" - "+setsAway+"\n<strong>MATCH DURATION:</strong> "+totalDuration+ " min.";
	}
	if(iSectionStart==0) currentLine++;
	else currentLine=iEndSection;
	return currentLine;
}

/**
 * Team 0 reads the home list and team 1 the away list, keeping rows whose field 0 is the side
 * digit 0 or 1. Field 1 is the shirt, 8 the code, 9 to 11 the names, 12 marks captain K or libero
 * L and 13 the role; fields 3 to 7 are the starting positions in sets 1 to 5.
 */
private int importDVPlayerList(int Team,int currentLine){
	Matches_PlayersList matchPlayers=null;
	String TeamCode=match.getCode_Teams_Home();
	Point pLimiti=new Point(currentLine,0);
	int iSectionStart=-1;
	if(Team==0){
		iSectionStart=doSearchSection("[3PLAYERS-H]",pLimiti);
		if(iSectionStart==-1) return currentLine;
		currentLine=pLimiti.x;
		int iEndSection=pLimiti.y;
		TeamCode=match.getCode_Teams_Home();
		matchPlayers=new Matches_PlayersList(match.get_id(),match.getCode_Teams_Home());
		pLimiti=new Point(currentLine,iEndSection);
	}
	String strHomeAway="0";
if(Team==1){
	iSectionStart=doSearchSection("[3PLAYERS-V]",pLimiti);
	if(iSectionStart==-1) return currentLine;
	currentLine=pLimiti.x;
	TeamCode=match.getCode_Teams_Away();
	matchPlayers=new Matches_PlayersList(match.get_id(),match.getCode_Teams_Away());
	strHomeAway="1";
}

	String[] words=null;

	boolean playerAdded=false;
	if(iSectionStart>=0){
		for(int iCount=currentLine+1;iCount<=pLimiti.y;iCount++){
			words=inputText.get(iCount).split(";");
			if(getStringFromArray(words,0).equalsIgnoreCase(strHomeAway)){
				Matches_PlayersType PlayerToSave=new Matches_PlayersType();
				PlayerToSave.setShirtNumber(stringToIntValue(getStringFromArray(words,1),0));
				PlayerToSave.setCode(getStringFromArray(words,8));
				PlayerToSave.setLastname(getStringFromArray(words,9));
				PlayerToSave.setFirstname(getStringFromArray(words,10));
				PlayerToSave.setNickname(getStringFromArray(words,11));
				// A libero mark L in field 12 overrides field 13 with role 1.
				PlayerToSave.setIsCaptain(getStringFromArray(words,12).equalsIgnoreCase("K"));
				PlayerToSave.setID_Roles(stringToIntValue(getStringFromArray(words,13),0));
				if(getStringFromArray(words,12).equalsIgnoreCase("L"))
					PlayerToSave.setID_Roles(1);
				
				// Positions outside 1..6 are ignored; for example a 3 in field 4 puts this shirt
				// in formazioni[Team][1][2], position 3 of set 2.
				int ipos1=stringToIntValue(getStringFromArray(words,3),-1);
				if(ipos1>0 && ipos1<=formazioni[Team][0].length) formazioni[Team][0][ipos1-1]=PlayerToSave.getShirtNumber();
				ipos1=stringToIntValue(getStringFromArray(words,4),-1);
				if(ipos1>0 && ipos1<=formazioni[Team][1].length) formazioni[Team][1][ipos1-1]=PlayerToSave.getShirtNumber();
				ipos1=stringToIntValue(getStringFromArray(words,5),-1);
				if(ipos1>0 && ipos1<=formazioni[Team][2].length) formazioni[Team][2][ipos1-1]=PlayerToSave.getShirtNumber();
				ipos1=stringToIntValue(getStringFromArray(words,6),-1);
				if(ipos1>0 && ipos1<=formazioni[Team][3].length) formazioni[Team][3][ipos1-1]=PlayerToSave.getShirtNumber();
				ipos1=stringToIntValue(getStringFromArray(words,7),-1);
				if(ipos1>0 && ipos1<=formazioni[Team][4].length) formazioni[Team][4][ipos1-1]=PlayerToSave.getShirtNumber();
				
				// A libero goes into every existing set: into slot 1 when it holds 0 or less,
				// otherwise into slot 2, so a third libero overwrites the second.
				if(PlayerToSave.getID_Roles()==VariabiliDiProgetto.RUOLO_LIBERO){
					if(Team==0)
						for(int iCont=0;iCont<setList.getSize();iCont++){
							if(setList.getSet(iCont).getShirtLiberoHome1()<=0)
								setList.getSet(iCont).setShirtLiberoHome1(PlayerToSave.getShirtNumber());
							else
								setList.getSet(iCont).setShirtLiberoHome2(PlayerToSave.getShirtNumber());
						}
					else
						for(int iCont=0;iCont<setList.getSize();iCont++){
							CheckSetExistence(iCont);
							if(setList.getSet(iCont).getShirtLiberoAway1()<=0)
								setList.getSet(iCont).setShirtLiberoAway1(PlayerToSave.getShirtNumber());
							else
								setList.getSet(iCont).setShirtLiberoAway2(PlayerToSave.getShirtNumber());
						}
						
		            }
				
				PlayerToSave.setTeam_Code(TeamCode);
				PlayerToSave.setID_Matches(match.get_id());
				matchPlayers.addPlayerToList(PlayerToSave);
				playerAdded=true;
			}
		}
		// Saves only when at least one row matched, so a section with no matching rows writes
		// nothing.
		if(playerAdded) matchPlayers.salvaLista();
	}
	
	if(iSectionStart==0) currentLine++;
	else currentLine=pLimiti.y;
	return currentLine;
}

/**
 * Case-insensitive linear search where the first match wins; returns an empty string when no code
 * matches.
 */
private String getCoordFromAttackCombination(String iCode){
	for(int x=0;x<attackCombination.size();x++){
		if(attackCombination.get(x)[0].equalsIgnoreCase(iCode))
			return attackCombination.get(x)[1];
	}
	return "";
}

/**
 * For each row with at least two fields, field 0 is the combination code and field 7 a four-digit
 * coordinate whose two pairs each get 00 appended. Example: 4530 becomes 4500;3000.
 */
private int importAttackCombination(int currentLine){
	Point pLimiti=new Point(currentLine,0);
	int iSectionStart=doSearchSection("[3ATTACKCOMBINATION]",pLimiti);
	if(iSectionStart==-1) return currentLine;
	String[] words=null;
	currentLine=pLimiti.x;
	int iEndSection=pLimiti.y;
	String iCode = "";
	if(iSectionStart>=0){
		for(int iCount=currentLine+1;iCount<=iEndSection;iCount++){
			words=inputText.get(iCount).split(";");
			if(words.length>1){
				iCode = getStringFromArray(words,0);
				String coord = getStringFromArray(words,7);
				String sCoord = coord.substring(0,2)+"00;"+coord.substring(2,4)+"00";
				String[] TempArr = {iCode,sCoord};
				attackCombination.add(TempArr);
			}
		}
	}
	
	if(iSectionStart==0) currentLine++;
	else currentLine=pLimiti.y;
	return currentLine;
}

/**
 * Reads the scout section in two passes. The first tags each line-up group with the line-up
 * marker; the second turns every line into a MatchCodeType. Line-up groups go to importLineUp,
 * setter-number lines are skipped, setter zone, substitution, point, time-out and end-of-set lines
 * become special codes, and all other lines go through storeDVSkill. Each kept code is completed
 * by insertInfoCode, counted and saved.
 */
private int importDVCodeList(int currentLine){
	// The base date is reset before any code so that times are built from the same starting day on
	// every import.
	StartingDate.clear();
	StartingDate.set(2000,1,1);
	Point pLimiti=new Point(currentLine,0);
	int iSectionStart=doSearchSection("[3SCOUT]",pLimiti);
	if(iSectionStart==-1) return currentLine;
	currentLine=pLimiti.x;
	int iEndSection=pLimiti.y;
	MatchCodeType CodeToSave;
	int iPerCent=0;
	String[] words=null;
	String ListPieceCode="";
	String TempSkill="";
	int iSetNumber=0;
	
	importedCodes=0;

	if(iSectionStart>=0){
		//cerco i lineup mancanti
        for(int iCount=currentLine+1;iCount<=pLimiti.y;iCount++){
			words=inputText.get(iCount).split(";");
			ListPieceCode=getStringFromArray(words,0);
			// A home setter-number line starts a line-up when the next three lines are home setter
			// zone, away setter number and away setter zone, or the same with the first two
			// swapped, and all three lie inside the section.
			if(ListPieceCode.startsWith("*"+DVSetterNumberCode)){
				String[] rotazione={"","","",""};
				if(iEndSection>=iCount+3 ) {
					for(int x=1;x<=3;x++){
						rotazione[x-1]=getStringFromArray(inputText.get(iCount+x).split(";"),0);
					}
					if((rotazione[0].startsWith("*"+DVSetterZoneCode) && rotazione[1].startsWith("a"+DVSetterNumberCode) && rotazione[2].startsWith("a"+DVSetterZoneCode)) ||
							(rotazione[1].startsWith("*"+DVSetterZoneCode) && rotazione[0].startsWith("a"+DVSetterNumberCode) && rotazione[2].startsWith("a"+DVSetterZoneCode))) {
						
						for(int x=0;x<=3;x++){
							// The marker goes before the first semicolon of each of the four
							// lines; for example a line starting *P05; becomes *P05>LUp;.
							String temp=inputText.get(iCount+x).replaceFirst(";", DVLineUpCode+";");
							inputText.set(iCount+x, temp);
						}
					}
				}
			}
		}
        // Reset after each end-of-set code so the first serve of every set also gets a SERVE
        // record.
        boolean primoServizio=false;
        for(int iCount=currentLine+1;iCount<=iEndSection;iCount++){
            iPerCent=Math.round((float)iCount/inputText.size()*100);
            CodeToSave=new MatchCodeType();
            words=inputText.get(iCount).split(";");
            ListPieceCode=getStringFromArray(words,0);
            if(ListPieceCode.length()>6){
				String setCode=ListPieceCode.substring(0, 1);
				String nDay=ListPieceCode.substring(1, 3);
				String ZoneCode=ListPieceCode.substring(3, 4);
				String nSet=ListPieceCode.substring(5, 6);
            }
            if(ListPieceCode.contains(DVLineUpCode)){
		        // importLineUp returns the group size minus one, so with the loop's own increment
		        // the next line read is the one after the group; for four marked lines it returns
		        // 3.
		        iCount+=importLineUp(iCount);
		        continue;
            }
            // Setter-number lines carry nothing on their own outside a line-up group.
            if(ListPieceCode.startsWith("*"+DVSetterNumberCode) || ListPieceCode.startsWith("a"+DVSetterNumberCode))
				   continue;
			boolean specialCode=false;
			boolean fineSet=false;
               
               // la zona del palleggiatore viene registrata solo se non segue la rotazione
               if(ListPieceCode.startsWith("*"+DVSetterZoneCode)){
					// A zone equal to the previous zone minus one (1 wrapping to 6) only follows
					// the rotation and is dropped; for example previous 3 and new 2 is dropped,
					// previous 3 and new 5 is saved.
					CodeToSave.setZHome(stringToIntValue(ListPieceCode.substring(2),1));
					CodeToSave.setSkill(SetterZoneCode);
					if(!palleggiatoreIncongruente(lastZHome, CodeToSave.getZHome())){
						lastZHome=CodeToSave.getZHome();
						continue;
					}
					lastZHome=CodeToSave.getZHome();
            	    specialCode=true;
				}
               if(ListPieceCode.startsWith("a"+DVSetterZoneCode)){
            	   CodeToSave.setZAway(stringToIntValue(ListPieceCode.substring(2),1));
            	   CodeToSave.setSkill(SetterZoneCode);
            	   if(!palleggiatoreIncongruente(lastZAway, CodeToSave.getZAway())){
                       lastZAway=CodeToSave.getZAway();
                       continue;
            	   }
                   lastZAway=CodeToSave.getZAway();
            	   specialCode=true;
                }
               // Text after the two-character prefix must be out:in, for example *c05:12; without
               // a colon the line is dropped.
               if(ListPieceCode.startsWith("*"+DVSubstitutionCode) || ListPieceCode.startsWith("a"+DVSubstitutionCode)){
            	   CodeToSave.setSkill(SubstitutionCode);
                	if(!executeSubstitution(ListPieceCode.substring(2),CodeToSave))
                    	continue;
            	   specialCode=true;
               }
               // Text after the prefix must be home:away, for example *p25:23; without a colon the
               // line is dropped.
               if(ListPieceCode.startsWith("*"+PointCode) || ListPieceCode.startsWith("a"+PointCode)){
            	   CodeToSave.setSkill(PointCode);
                   if(!executePoint(ListPieceCode.substring(2),CodeToSave))
           				   continue;
            	   specialCode=true;
                }
               if(ListPieceCode.startsWith("*"+DVTimeOutCode) || ListPieceCode.startsWith("a"+DVTimeOutCode)){
            	   specialCode=true;
            	   CodeToSave.setSkill(TimeOutCode);
               } 
               // Only the next expected set number matches, so after two sets only **3set is
               // taken; the set is created if missing and marked ended.
               if(ListPieceCode.startsWith("**"+String.valueOf(iSetNumber+1)+DVSetCode)){
	            	iSetNumber++;
					CheckSetExistence(iSetNumber-1);
           		    setList.getSet(iSetNumber-1).setEnded(true);
    	            CodeToSave.setSkill(SetCode);
    	             
    	             specialCode=true;
    	             fineSet=true;
    	             TempSkill=String.valueOf(iSetNumber);
    	             primoServizio=false;
                }
          if(!specialCode){
			   // Lines rejected by storeDVSkill (no side prefix, a skill other than A, R, S, B or
			   // &, or a parse error) are dropped without a record.
			   if(!storeDVSkill(words,CodeToSave))
				   continue;  
			   
               // The extra SERVE record is saved inside insertSERVECode before this serve code is
               // saved.
               if(!primoServizio && CodeToSave.getSkill().equals(ServiceCode)){
                   insertSERVECode(words,CodeToSave);
                   primoServizio=true;
               }
            }
           
            // Every kept code, special or not, gets side, times, coordinates, zones, rotation and
            // running score from the line.
            insertInfoCode(words,CodeToSave);	            
            
            // An end-of-set code stores the set it closes in place of the set number
            // insertInfoCode read from field 8.
            if(fineSet) CodeToSave.setSetNumber(TempSkill);
            importedCodes++;
            CodeToSave.save();
		}
	}
	if(iSectionStart==0) currentLine++;
	else currentLine=iEndSection;
	return currentLine;
}


//verifica proprieta' azione
private boolean storeDVSkill(String[] words, MatchCodeType CodeToInsert){
    	    // Parses field 0 by fixed character positions: 0 side (a or *, else rejected), 1-2
    	    // player, 3 skill, 4 type, 5 effect, 6-7 combination code, 9 start zone, 10 end zone,
    	    // 11 end subzone, 13 extra count; a tilde means empty. Example: *05AH#X5~46C~2 gives
    	    // side *, player 5, skill A, type H, effect #, combination X5, zones 4 and 6, subzone
    	    // C and extra count 2. Only skills A, R, S, B and & are kept, returning true.
    	    boolean bAddZoneCoord=false;
    	    boolean bNoZoneCoord=false;
            String temp ;
            temp = getStringFromArray(words,0);
            String numHV="";
			if(temp.length()>0) if(temp.substring(0, 1).equals("a") || temp.substring(0, 1).equals("*")) numHV=temp.substring(0, 1);
			
            if(numHV.length()<1) return false;
	        String Player="", Skill="",pXPrimo="",MoreCodes="", StartZone="",EndZone="",EndZonePlus="", Effetto="", Type="";
        
            boolean ErrorCode=false;
            try {
                // A two-character code makes substring(1,3) throw, which is caught and rejects the
                // line; $$ leaves the player empty and other non-numbers give -1.
                if(temp.length()>1) if(!temp.substring(1, 3).equals("$$")) Player=String.valueOf(stringToIntValue(temp.substring(1, 3), -1));
                if(temp.length()>3) Skill=temp.substring(3, 4);
                if(temp.length()>4) Type=temp.substring(4, 5);
                if(temp.length()>5) Effetto=temp.substring(5, 6);
                if(temp.length()>9) StartZone=temp.substring(9, 10);
                if(temp.length()>10) EndZone=temp.substring(10, 11);
                if(temp.length()>11) EndZonePlus=temp.substring(11, 12);
		
                if(temp.length()>13) MoreCodes=temp.substring(13, 14);
                if(temp.length()>7) {
					pXPrimo=temp.substring(6, 8);
					// A blank or ~~ combination code means no lookup in attackCombination.
					if(pXPrimo.trim().isEmpty() || pXPrimo.trim().equalsIgnoreCase("~~")) 
						pXPrimo="";
					else 
						bAddZoneCoord=true;
							
					}
                
            }
            catch (Exception e) {
            	ErrorCode=true;
            }
            
            if(ErrorCode==true) return false;
            if(Player.equals("~~")) Player="";
            if(Skill.equals("~")) Skill="";
            if(Type.equals("~")) Type="";
            if(Effetto.equals("~")) Effetto="";
            if(StartZone.equals("~")) StartZone="";
            if(EndZone.equals("~")) EndZone="";
            if(EndZonePlus.equals("~")) EndZonePlus="";
            if(MoreCodes.equals("~")) MoreCodes="";
    		// The & skill keeps only the shared fields, with no handling of its own below the zone
    		// step.
    		if(Skill.equals("A") || Skill.equals("R") || Skill.equals("S") || Skill.equals("B") || Skill.equals("&")){
    			CodeToInsert.setPlyN(Player);
    			CodeToInsert.setSkill(Skill);
    			CodeToInsert.setEffect(Effetto);
    			if(Skill.equals("A")){
    				// An attack by the side that made the last reception inherits that reception's
    				// effect, after which all last-action state is cleared.
    				if(lastHV.equals(numHV)) CodeToInsert.setRecDef(lastEffect); 
    				lastEffect="";
    				lastHV="";
    				lastStartingPoint="";
    				lastEndingPoint="";
    				lastMiddlePoint="";
    				lastStartZone="";
    				lastEndZone="";
    				lastEndZonePlus="";
    				// Attack types other than H, Q, T and U become H.
    				if(!Type.equalsIgnoreCase("H") && !Type.equalsIgnoreCase("Q") && !Type.equalsIgnoreCase("T") && !Type.equalsIgnoreCase("U"))
    					Type="H";
    			}
    			if(Skill.equals("S")){
    				lastStartingPoint="";
    				lastEndingPoint="";
    				lastMiddlePoint="";
    				lastStartZone="";
    				lastEndZone="";
    				lastEndZonePlus="";
    				lastEffect="";
    				lastHV="";
    				// Serve types other than H, M and Q become H.
    				if(!Type.equalsIgnoreCase("H") && !Type.equalsIgnoreCase("M") && !Type.equalsIgnoreCase("Q"))
						Type="H";
    				if(!Effetto.equals("=")){
        				PointF pEnd=AzioneParziale.StringToPoint(CodeToInsert.getEndPoint());
        				PointF pMiddle=AzioneParziale.StringToPoint(CodeToInsert.getMiddlePoint());
        				// When both points parse, an end x below 5000 with a middle x above 5000
        				// makes the middle point the end; for example end 3000;4000 and middle
        				// 6000;5000 give end 6000.0;5000.0 and no middle point.
        				if(pEnd!=null && pMiddle!=null)
        					if(pEnd.x<5000 && pMiddle.x>5000){
        						CodeToInsert.setMiddlePoint("");
        						CodeToInsert.setEndPoint(String.valueOf(pMiddle.x)+";"+String.valueOf(pMiddle.y));
        					}
    				}
    			}
    			if(Skill.equals("R")){
    				lastStartingPoint="";
    				lastEndingPoint="";
    				lastMiddlePoint="";
    				lastStartZone="";
    				lastEndZone="";
    				lastEndZonePlus="";
    				// The reception's effect and side wait for the next attack; receptions get no
    				// zone coordinates.
    				lastEffect=Effetto;
    				lastHV=numHV;
    				if(!Type.equalsIgnoreCase("H") && !Type.equalsIgnoreCase("M") && !Type.equalsIgnoreCase("Q"))
						Type="H";
    				bNoZoneCoord=true;
    			}
    			if(Skill.equals("B")){
    				// Block types other than H, Q, T and U become H; blocks get no zone
    				// coordinates of their own.
    				if(!Type.equalsIgnoreCase("H") && !Type.equalsIgnoreCase("Q") && !Type.equalsIgnoreCase("T") && !Type.equalsIgnoreCase("U"))
						Type="H";
    				bNoZoneCoord=true;	
    			}
    			
    			CodeToInsert.setBallType(Type);
    			// The extra player count is kept only for attacks and only when it is 0, 1 or 2.
    			if(!Skill.equals("A") || (!MoreCodes.equalsIgnoreCase("0") && !MoreCodes.equalsIgnoreCase("1") && !MoreCodes.equalsIgnoreCase("2")))
    				MoreCodes="";
    			CodeToInsert.setExPlyrs(MoreCodes);
    			if(!bNoZoneCoord){
					CodeToInsert.setStartZ(StartZone);
					boolean bCombinationFound=false;
                    // A combination code found in attackCombination gives the start point
                    // directly; otherwise it is derived from the start zone.
                    if(bAddZoneCoord) {
                    	String pCombination=getCoordFromAttackCombination(pXPrimo);
                    	if(!pCombination.trim().isEmpty()) {
                    		bCombinationFound=true;
                    		CodeToInsert.setStartingPoint_NoZone(pCombination);
                    	}
                            	
                    }
                    if(!bCombinationFound) setCoordFromZone(false,CodeToInsert);
                	CodeToInsert.setEndZ(EndZone);
                	CodeToInsert.setEndZp(EndZonePlus);
                    	// Cone placement needs an attack, cone scouting from the header and a real
                    	// end zone; all other cases use the end zone grid.
                    	if(Skill.equals("A") && rilevazioneAConi && !EndZone.trim().isEmpty() && !EndZone.trim().equals("~")) {
                    		int nDistanza=1;
                    		// Character 12 sets the depth: H 0, T 1, P 2, anything else or no
                    		// character 1; an error effect = uses 99 to project toward the back
                    		// line instead.
                    		if(temp.length()>12) {
                    			if(temp.substring(12, 13).equalsIgnoreCase("H")) nDistanza=0;
                    			if(temp.substring(12, 13).equalsIgnoreCase("T")) nDistanza=1;
                    			if(temp.substring(12, 13).equalsIgnoreCase("P")) nDistanza=2;
                    		}
                    		if(!CodeToInsert.getStartingPoint().trim().isEmpty()) {
                    			String[] pInizio=CodeToInsert.getStartingPoint().split(";");
                    			int nSpeedAttacco=nDistanza;
                    			if(Effetto.equals("="))
                    				nSpeedAttacco=99;
                    			try {
                    				// The start zone is the direction and defaults to 3 when
                    				// empty; any exception leaves the end point unchanged.
                    				CodeToInsert.setEndPoint(getZoneFromCone(CodeToInsert,EndZone,new Point(stringToIntValue(pInizio[0], 0),stringToIntValue(pInizio[1], 0)),stringToIntValue(StartZone, 3),nSpeedAttacco));
                    			} catch (Exception e) {
                    			}
                    		}
                    	}
                    	else {
                    		setCoordFromZone(true,CodeToInsert);
                    	}
       					if(Skill.equals("A")){
        					// The attack's final geometry is kept so a following block can reuse
        					// it.
        					lastStartingPoint=CodeToInsert.getStartingPoint();
        					lastEndingPoint=CodeToInsert.getEndPoint();
        					lastMiddlePoint=CodeToInsert.getMiddlePoint();
        					lastStartZone=CodeToInsert.getStartZ();
        					lastEndZone=CodeToInsert.getEndZ();
        					lastEndZonePlus=CodeToInsert.getEndZp();
        				}
    			}else if(Skill.equals("B") && CodeToInsert.getStartingPoint().isEmpty()){
    				// A block without a start point copies the last attack's points and zones;
    				// coordinates on the block's own line, set later by insertInfoCode, replace
    				// them.
    				CodeToInsert.setStartingPoint_NoZone(lastStartingPoint);
    				CodeToInsert.setEndPoint_NoZone(lastEndingPoint);
    				CodeToInsert.setMiddlePoint(lastMiddlePoint);
    				CodeToInsert.setStartZ(lastStartZone);
    				CodeToInsert.setEndZ(lastEndZone);
    				CodeToInsert.setEndZp(lastEndZonePlus);
    			}
    			
    			return true;
    		}                 
		return false;
	}

	/**
	 * Cone polygons indexed by cone 1..8 and vertex 1..4; index 0 in either dimension is never
	 * filled.
	 */
	private Point[][]ArrPointsCone = new Point[9][5]; 

	/**
	 * Fills ArrPointsCone for a direction given as text. All vertices start at -1,-1 and unset
	 * ones stay so; pOrigine divided by 100 serves as a vertex. Directions other than 3, 6 and 9
	 * get cones 1-7, mirrored to 100-x unless the direction is 4, 5 or 7; directions 3, 6 and 9
	 * get cones 1-8. Positive coordinates are then multiplied by 100, so direction 2 turns cone 2
	 * vertex 1 from 20,13 into 8000,1300. Returns false only for a blank zone, before anything is
	 * filled.
	 */
	private boolean CaricaPuntiZoneInCampo(String sZona,String iDirezione, Point pOrigine) {
        int nZona = stringToIntValue(sZona, 1);
		Point pOrigineKm=new Point(pOrigine.x/100,pOrigine.y/100);
    	if(sZona.trim().isEmpty()) return false;    	

    	for(int x=1;x<=8;x++)
    		for(int y=1;y<=4;y++)
    			ArrPointsCone[x][y]=new Point(-1,-1);

		if(!iDirezione.equals("3") && !iDirezione.equals("6") && !iDirezione.equals("9")){
	        ArrPointsCone[1][1]=new Point(19,13);
	        ArrPointsCone[1][2]=new Point(10,13);
	        ArrPointsCone[1][3]=new Point(10,50);
	        ArrPointsCone[1][4]=pOrigineKm;			
	        
	        ArrPointsCone[2][1]=new Point(20,13);
	        ArrPointsCone[2][2]=new Point(30,14);
	        ArrPointsCone[2][3]=pOrigineKm;
	        
	        ArrPointsCone[3][1]=new Point(32,13);
	        ArrPointsCone[3][2]=new Point(41,14);
	        ArrPointsCone[3][3]=pOrigineKm;
	        
	        ArrPointsCone[4][1]=new Point(44,13);
	        ArrPointsCone[4][2]=new Point(65,17);
	        ArrPointsCone[4][3]=pOrigineKm;
	        
	        ArrPointsCone[5][1]=new Point(71,14);
	        ArrPointsCone[5][2]=new Point(90,15);
	        ArrPointsCone[5][3]=new Point(88,21);
	        ArrPointsCone[5][4]=pOrigineKm;
	        
	        ArrPointsCone[6][1]=new Point(79,26);
	        ArrPointsCone[6][2]=new Point(87,33);
	        ArrPointsCone[6][3]=pOrigineKm;
	        
	        ArrPointsCone[7][1]=new Point(81,36);
	        ArrPointsCone[7][2]=new Point(88,44);
	        ArrPointsCone[7][3]=pOrigineKm;
			
			
		} 
		if(!iDirezione.equals("4") && !iDirezione.equals("5") && !iDirezione.equals("7"))
			for(int x=1;x<=7;x++)
	    		for(int y=1;y<=4;y++)
	    				if(ArrPointsCone[x][y].x>0){
                            ArrPointsCone[x][y].x=100-ArrPointsCone[x][y].x;
			}

        
		if(iDirezione.equals("3") || iDirezione.equals("6") || iDirezione.equals("9")){
	        ArrPointsCone[1][1]=new Point(38,26);
	        ArrPointsCone[1][2]=new Point(11,32);
	        ArrPointsCone[1][3]=new Point(10000/1000,10000/200);
	        ArrPointsCone[1][4]=pOrigineKm;
	        
	        ArrPointsCone[2][1]=new Point(10000/1000,18);
	        ArrPointsCone[2][2]=new Point(25,15);
	        ArrPointsCone[2][3]=new Point(26,28);
	        ArrPointsCone[2][4]=new Point(10000/1000,28);
	        
	        ArrPointsCone[3][1]=new Point(42,15);
	        ArrPointsCone[3][2]=new Point(27,16);
	        ArrPointsCone[3][3]=new Point(26,28);
	        ArrPointsCone[3][4]=new Point(42,28);
	        
	        ArrPointsCone[4][1]=new Point(43,15);
	        ArrPointsCone[4][2]=new Point(58,15);
	        ArrPointsCone[4][3]=new Point(58,28);
	        ArrPointsCone[4][4]=new Point(42,28);
	        
	        ArrPointsCone[5][1]=new Point(73,16);
	        ArrPointsCone[5][2]=new Point(59,15);
	        ArrPointsCone[5][3]=new Point(58,28);
	        ArrPointsCone[5][4]=new Point(74,28);
	        
	        ArrPointsCone[6][1]=new Point(75,15);
	        ArrPointsCone[6][2]=new Point(10000/100-10,18);
	        ArrPointsCone[6][3]=new Point(10000/100-10,28);
	        ArrPointsCone[6][4]=new Point(74,28);
	        
	        ArrPointsCone[7][1]=new Point(62,26);
	        ArrPointsCone[7][2]=new Point(10000/100-11,32);
	        ArrPointsCone[7][3]=new Point(10000/100-10,10000/200);
	        ArrPointsCone[7][4]=pOrigineKm;
	        
	        ArrPointsCone[8][1]=new Point(58,26);
	        ArrPointsCone[8][2]=new Point(42,26);
	        ArrPointsCone[8][3]=pOrigineKm;
			
		}

		for(int x=1;x<=8;x++)
    		for(int y=1;y<=4;y++){
    				if(ArrPointsCone[x][y].x>0) ArrPointsCone[x][y].x=ArrPointsCone[x][y].x*100;
    				if(ArrPointsCone[x][y].y>0) ArrPointsCone[x][y].y=ArrPointsCone[x][y].y*100;
    		}
                      

	
		return true;
	}
	
	/**
	 * Maps a cone number to a fixed target point for its direction group, clamps it to 500..9500
	 * in x and 300..9700 in y, and mirrors x for directions 1, 2 and 9. Example: direction 4 cone
	 * 3 gives 3800,1300 and direction 2 cone 3 gives 6200,1300. A cone with no entry keeps -1,-1,
	 * which the clamp turns into 500,300; a blank zone returns 0,0.
	 */
	private PointF ZoneToPointConi(String sZona,int iDirezione,Point pOrigine) {
		String sDirezione=String.valueOf(iDirezione);
		int nZona = stringToIntValue(sZona, 1);
        float x=-1,y=-1;
		PointF pNew;
	        
		if(sZona.trim().isEmpty()) return new PointF(0,0);

		if(!sDirezione.equals("3") && !sDirezione.equals("6") && !sDirezione.equals("9")){
	        if(nZona==1){x=700*2;y=1300;}
	        if(nZona==2){x=1250*2;y=1300;}
	        if(nZona==3){x=1900*2;y=1300;}
	        if(nZona==4){x=2800*2;y=1300;}
	        if(nZona==5){x=3900*2;y=1700;}
	        if(nZona==6){x=4250*2;y=2600;}
	        if(nZona==7){x=4350*2;y=3700;}
		  }

        if(sDirezione.equals("3") || sDirezione.equals("6") || sDirezione.equals("9")){
        	if(nZona==1){x=1050*2;y=1700*2;}
            if(nZona==2){x=900*2;y=850*2;}
        	if(nZona==3){x=1700*2;y=850*2;}
        	if(nZona==4){x=2500*2;y=850*2;}
        	if(nZona==5){x=3300*2;y=850*2;}
        	if(nZona==6){x=4100*2;y=850*2;}
        	if(nZona==7){x=3950*2;y=1700*2;}
        	if(nZona==8){x=2500*2;y=1700*2;}

        }	

        if(y<=0) y=300;
        if(y>=10000) y=9700;
        if(x<=0) x=500;
        if(x>=10000) x=9500;
        
	    if((sDirezione.equals("2") || sDirezione.equals("9") || sDirezione.equals("1")) && x>0) x=10000-x;
    	pNew=new PointF(x,y);
		
		return pNew;
	}
	
	/**
	 * Turns a cone target into an end point string on a 10000 grid. The target is rotated: new x
	 * is 10000 minus old y and new y is old x. Speed 1 or 2 moves it along the line from pOrigine
	 * to x 6300 or 7400; 0 keeps the rotated target. Example: direction 4 cone 3 becomes
	 * 8700,3800, and with origin 2000,5000 and speed 1 the result is 6300.0;4230.0. Returns an
	 * empty string for 0,0.
	 */
	private String getZoneFromCone(MatchCodeType match,String sZona,Point pOrigine,int iDirezione,int nSpeedAttacco) {
        int x1=0;
        String pNewPoint = "";
		PointF pNew=new PointF(0,0);		
		PointF peZero=new PointF(0,0);
		// nSpeedAttacco: 1 e 2 fissano la profondità del punto finale, 99 lo proietta verso il fondo campo
		pNew=ZoneToPointConi(sZona, iDirezione, pOrigine);
    	 x1=(int)pNew.x;
    	 pNew.x=10000-pNew.y;
    	 pNew.y=x1;	    		        
		if(nSpeedAttacco==1) {
	 		peZero.x=6300;	
			try {
				peZero.y=Math.round((peZero.x-pOrigine.x)*(pNew.y-pOrigine.y)/(pNew.x-pOrigine.x)+pOrigine.y);
			} catch (Exception e) {
				peZero.y=6300;
			}
			pNew=peZero;
		}
		if(nSpeedAttacco==2) {
	 		peZero.x=7400;
			try {
				peZero.y=Math.round((peZero.x-pOrigine.x)*(pNew.y-pOrigine.y)/(pNew.x-pOrigine.x)+pOrigine.y);
			} catch (Exception e) {
				peZero.y=7400;
			}
			pNew=peZero;
		}
		// An attack with effect / is mirrored through the centre and gets a middle point at x 5000
		// on the origin's y.
		if(match.getSkill().equals("A") && match.getEffect().equals("/")){
			pNew.x=10000-pNew.x;
			pNew.y=10000-pNew.y;
			String x2=String.valueOf(5000)+";"+String.valueOf(pOrigine.y);
			match.setMiddlePoint(x2);			
		}
		// Speed 99 projects to x 9300; if y then falls outside 500..9500 it is clamped and x is
		// recomputed on the same line. storeDVSkill passes 99 only for effect =, so it never
		// combines with the / mirror above.
		if(nSpeedAttacco==99) {
	 		peZero.x=9300;	
			try {
				peZero.y=Math.round((peZero.x-pOrigine.x)*(pNew.y-pOrigine.y)/(pNew.x-pOrigine.x)+pOrigine.y);
			} catch (Exception e) {
				peZero.y=9300;
			}				
			if(peZero.y<500 || peZero.y>9500){
    			if(peZero.y<500) peZero.y=500;
    			if(peZero.y>9500) peZero.y=9500;
    			try {
    				peZero.x=Math.round((peZero.y-pOrigine.y)*(pNew.x-pOrigine.x)/(pNew.y-pOrigine.y)+pOrigine.x);
    			} catch (Exception e) {
    				peZero.x=9300;
    			}				
			}
			pNew=peZero;
			}
    		if(Math.abs(PointF.length(pNew.x, pNew.y))>0)
			pNewPoint=pNew.x+";"+pNew.y;
		return pNewPoint;
	}
	/**
	 * Converts a zone 1-9 and optional subzone letter into court coordinates on a 10000 grid,
	 * stored as the start point or, when IsEndingPoint is true, as the end and middle points. The
	 * base is x 1000 plus 666 times 1, 3 or 5 and y 1000 plus 1333 times 1, 3 or 5, chosen by the
	 * switch. Example: an attack ending in zone 6 with effect # gives 1666,5199 after the end
	 * offset, mirrored to 8334;4801.
	 */
	private void setCoordFromZone(boolean IsEndingPoint, MatchCodeType CodeToInsert){
    	PointF PuntoDiSchiacciata=new PointF(0,0);
    	String Direzione="+";
    	String ZoneAltezza=IsEndingPoint?(CodeToInsert.getEndZ()+CodeToInsert.getEndZp()):CodeToInsert.getStartZ();
		String ZoneType=CodeToInsert.getSkill();
    	ZoneAltezza=ZoneAltezza+" ";
    	// A blank or tilde zone returns without touching the record.
    	if(ZoneAltezza.trim().isEmpty() || ZoneAltezza.trim().equals("~")) return;
    	// Ending attacks and serves with effect = or / use the minus direction, which changes the
    	// offsets and the final projection below.
    	if(IsEndingPoint && (CodeToInsert.getSkill().equals("A") || CodeToInsert.getSkill().equals("S")))
    		if(CodeToInsert.getEffect().equals("=") || CodeToInsert.getEffect().equals("/")) Direzione="-"; 
    	// The sign in front and the trailing spaces make substring(1,2) the zone digit and
    	// substring(2,3) the subzone letter or a space, even for a one-character zone.
    	String ZonaAltezza=Direzione+ZoneAltezza+" ";
    	PuntoDiSchiacciata.x=1000;
    	PuntoDiSchiacciata.y=1000;
    	int ID_Zona;
    	String Correzione=ZonaAltezza.substring(1,2);
        // A serve start uses x 800 and y 1000 plus 1333 times a factor chosen by the zone (5 gives
        // 1, 7 gives 2, 6 gives 3, 9 gives 4, 1 gives 5, others 0); zone 6 gives 800.0;4999.0.
        if(ZoneType.equals("S") && !IsEndingPoint){
    		if(Correzione.equals("5")) PuntoDiSchiacciata.y+=(int)1333;          
            if(Correzione.equals("7")) PuntoDiSchiacciata.y+=(int)1333*2;
            if(Correzione.equals("6")) PuntoDiSchiacciata.y+=(int)1333*3;
            if(Correzione.equals("9")) PuntoDiSchiacciata.y+=(int)1333*4;
            if(Correzione.equals("1")) PuntoDiSchiacciata.y+=(int)1333*5;
    		PuntoDiSchiacciata.x=800;
			if(PuntoDiSchiacciata.length()>0)
    			CodeToInsert.setStartingPoint(String.valueOf(PuntoDiSchiacciata.x)+";"+String.valueOf(PuntoDiSchiacciata.y));
			else
				CodeToInsert.setStartingPoint("");
    		return;
    	}
		// A non-numeric zone gives 0, which matches no case and keeps 1000,1000.
		ID_Zona=stringToIntValue(Correzione, 0);
    	
		switch (ID_Zona) { 
        case 1: 
        	PuntoDiSchiacciata.x+=(int)666;
        	PuntoDiSchiacciata.y+=(int)1333*5;
                break; 
        case 2: 
        	PuntoDiSchiacciata.x+=(int)666*5;
        	PuntoDiSchiacciata.y+=(int)1333*5;
                break; 
        case 3: 
        	PuntoDiSchiacciata.x+=(int)666*5;
        	PuntoDiSchiacciata.y+=(int)1333*3;
                break; 
        case 4:
        	PuntoDiSchiacciata.x+=(int)666*5;
       	PuntoDiSchiacciata.y+=(int)1333;
                break;
        case 5:
        	PuntoDiSchiacciata.x+=(int)666;
        	PuntoDiSchiacciata.y+=(int)1333;
                break;
        case 6: 
        	PuntoDiSchiacciata.x+=(int)666;
        	PuntoDiSchiacciata.y+=(int)1333*3;
                break; 
        case 7: 
        	PuntoDiSchiacciata.x+=(int)666*3;
        	PuntoDiSchiacciata.y+=(int)1333;
                break; 
        case 8:
        	PuntoDiSchiacciata.x+=(int)666*3;
       	PuntoDiSchiacciata.y+=(int)1333*3;
                break;
        case 9: 
        	PuntoDiSchiacciata.x+=(int)666*3;
        	PuntoDiSchiacciata.y+=(int)1333*5;
                break; 
		}
		if(IsEndingPoint){
			if(!Direzione.equals("-")){
				// Without a subzone the trimmed text is only sign and digit, so a plus-direction
				// end point without a subzone moves 200 in y.
				if(ZonaAltezza.trim().length()<=2)	PuntoDiSchiacciata.y+=200;				
			}else
			{
				PuntoDiSchiacciata.x+=200;
				PuntoDiSchiacciata.y+=200;
			}
		}
		int nPuntoPrecedente=(int)PuntoDiSchiacciata.y;
		int npTemp=(int)PuntoDiSchiacciata.x;
		String PuntoSchiaccia=ZonaAltezza.substring(2, 3);
		
		if(ZonaAltezza.length()>2)
        {
        	// Subzones A to D shift by 333 in x and 666 in y; for example zone 3 with A moves
        	// 4330,4999 to 3997,5665.
        	if(PuntoSchiaccia.equalsIgnoreCase("A")) {PuntoDiSchiacciata.x-=(int)333;PuntoDiSchiacciata.y+=(int)666.5;}
        	if(PuntoSchiaccia.equalsIgnoreCase("B")) {PuntoDiSchiacciata.x+=(int)333;PuntoDiSchiacciata.y+=(int)666.5;}
        	if(PuntoSchiaccia.equalsIgnoreCase("C")) {PuntoDiSchiacciata.x+=(int)333;PuntoDiSchiacciata.y-=(int)666.5;}
        	if(PuntoSchiaccia.equalsIgnoreCase("D")) {PuntoDiSchiacciata.x-=(int)333;PuntoDiSchiacciata.y-=(int)666.5;}
        }
        // In the minus direction the subzone shift is undone in y for zones 9, 2, 4 and 7 and in x
        // for the others.
        if(Direzione.equals("-")){
        	if(ID_Zona==9 || ID_Zona==2 || ID_Zona==4 || ID_Zona==7)
        		PuntoDiSchiacciata.y=nPuntoPrecedente;
        	else
        		PuntoDiSchiacciata.x=npTemp;        					
        } 
		// For an error effect the point is mirrored, projected along the line from the start point
		// to x 9300 (from 500,500 when the start point cannot be read as two integers), clamped to
		// y 500..9500 with x recomputed, and mirrored back.
		if(IsEndingPoint && Direzione.equals("-") && CodeToInsert.getEffect().equals("=")){
			PuntoDiSchiacciata.x=10000-PuntoDiSchiacciata.x;
			PuntoDiSchiacciata.y=10000-PuntoDiSchiacciata.y;
			PointF pNew=new PointF();
			pNew.x=PuntoDiSchiacciata.x;
 			pNew.y=PuntoDiSchiacciata.y;
	        int x,y;
	        Point StartingPoint;
	        try {
	        	x=Integer.valueOf(CodeToInsert.getStartingPoint().split(";")[0]);
	        	y=Integer.valueOf(CodeToInsert.getStartingPoint().split(";")[1]);
	        	StartingPoint=new Point(x,y);
			} catch (Exception e) {
				StartingPoint=new Point(500,500);
			}
				 			
			pNew.x=9300;
			try {
				pNew.y=Math.round((pNew.x-StartingPoint.x)*(PuntoDiSchiacciata.y-StartingPoint.y)/(PuntoDiSchiacciata.x-StartingPoint.x)+StartingPoint.y);
			} catch (Exception e) {
				pNew.y=9300;
			}				
			if(pNew.y<500 || pNew.y>9500){
    			if(pNew.y<500) pNew.y=500;
    			if(pNew.y>9500) pNew.y=9500;
    			try {
    				pNew.x=Math.round((pNew.y-StartingPoint.y)*(PuntoDiSchiacciata.x-StartingPoint.x)/(PuntoDiSchiacciata.y-StartingPoint.y)+StartingPoint.x);
    			} catch (Exception e) {
    				pNew.x=9300;
    			}				
			}	
			 pNew.x=10000-pNew.x;
			 pNew.y=10000-pNew.y;
			 
			 PuntoDiSchiacciata.x=pNew.x;
			 PuntoDiSchiacciata.y=pNew.y;
		}
		String PuntoMiddle="";
		if(IsEndingPoint){
			// Minus direction with effect / on a non-serve keeps the point unmirrored and adds a
			// middle point at x 5100, on the start point's y or on 10000 minus the end y when the
			// start has no usable y.
			if(Direzione.equals("-") && !CodeToInsert.getSkill().equals("S") && CodeToInsert.getEffect().equals("/")){
				if(PointF.length(PuntoDiSchiacciata.x, PuntoDiSchiacciata.y)>0){
		        	int y=0;
		        	String ppTemp[] = CodeToInsert.getStartingPoint().split(";");
		            if(ppTemp.length>1)
		            	try	{
		            		y=Integer.valueOf(ppTemp[1]);
		            	}
		            	catch (Exception e) {
		            		y=0;
		            	} 
		            if(y>0) PuntoMiddle=String.valueOf(5100)+";"+String.valueOf(y);
		            else
		            	PuntoMiddle=String.valueOf(5100)+";"+String.valueOf(10000-PuntoDiSchiacciata.y);

				}
			}else{
				// All other end points are mirrored through the centre, 10000 minus each
				// coordinate.
				PuntoDiSchiacciata.x=10000-PuntoDiSchiacciata.x;
				PuntoDiSchiacciata.y=10000-PuntoDiSchiacciata.y;
			}
		}
		String pNewPoint="";
		// Coordinates are truncated to integers, and a 0,0 point is stored as an empty string.
		if(PointF.length(PuntoDiSchiacciata.x, PuntoDiSchiacciata.y)>0)
			pNewPoint= String.valueOf((int)PuntoDiSchiacciata.x)+";"+String.valueOf((int)PuntoDiSchiacciata.y);
		if(IsEndingPoint)
		{
				CodeToInsert.setEndPoint(pNewPoint);
				CodeToInsert.setMiddlePoint(PuntoMiddle);			
		}else
			CodeToInsert.setStartingPoint(pNewPoint);
		return;
    }

	/**
	 * Saves an extra SERVE record from the same line as the first serve of a set, with player
	 * taken from the serve code, the rest of the shared fields from insertInfoCode and zones
	 * cleared. Unless its effect is =, an end x below 5000 with a middle x above 5000 makes the
	 * middle point the end on both records and clears their middle points.
	 */
	private void insertSERVECode(String[] words, MatchCodeType CodeToInsert){
    	MatchCodeType NuovoServizio=new MatchCodeType();
    	NuovoServizio.setID_Matches(match.get_id());
    	NuovoServizio.setSkill(ServeCode);
    	NuovoServizio.setHV(CodeToInsert.getHV());
    	NuovoServizio.setPlyN(CodeToInsert.getPlyN());
    	insertInfoCode(words, NuovoServizio);
    	if(!NuovoServizio.getEffect().equals("=")){
			PointF pEnd=AzioneParziale.StringToPoint(NuovoServizio.getEndPoint());
			PointF pMiddle=AzioneParziale.StringToPoint(NuovoServizio.getMiddlePoint());
			if(pEnd!=null && pMiddle!=null)
				if(pEnd.x<5000 && pMiddle.x>5000){
					NuovoServizio.setMiddlePoint("");
					CodeToInsert.setMiddlePoint("");
					String x2=String.valueOf((int)pMiddle.x)+";"+String.valueOf((int)pMiddle.y);
					NuovoServizio.setEndPoint(x2);
					CodeToInsert.setEndPoint(x2);
				}
    	}
    	NuovoServizio.setStartZ("");
    	NuovoServizio.setEndZ("");
    	NuovoServizio.setEndZp("");
    	importedCodes++;
        NuovoServizio.save();        
        return;
    }

	/**
	 * Handles the run of marked line-up lines starting at currentLineNumber. It resets setter
	 * zones and scores, reads each zone from the digits between prefix and marker, and lets
	 * insertInfoCode fill the record from every line in turn, so the last line's fields win. The
	 * rotation then comes from formazioni for the set read from the lines, the record is saved,
	 * and the shirts at the setter positions become that set's home and away setter. Returns the
	 * group size minus one.
	 */
	private int importLineUp(int currentLineNumber){
				MatchCodeType LineUpToSave=new MatchCodeType();
				LineUpToSave.setSkill(LineUpCode);
				lastZHome=0;
	        	lastZAway=0;
	        	String[] words=null;
	        	lastScoreHome=0;
	    		lastScoreAway=0;
	    		int iNext=0;
				String ListPieceCode="";
	        	for(int iCount=0;iCount<=inputText.size();iCount++){
			        // Past the end of inputText an empty line is used, which lacks the marker and
			        // ends the run.
			        words=(currentLineNumber+iCount<inputText.size() ? inputText.get(currentLineNumber+iCount) : "").split(";");
			        ListPieceCode=getStringFromArray(words,0);
			        if(!ListPieceCode.contains(DVLineUpCode)){
					    iNext=iCount-1;
					    break;
			        }
			        if(ListPieceCode.startsWith("*"+DVSetterZoneCode)){
					    LineUpToSave.setZHome(stringToIntValue(ListPieceCode.substring(2, ListPieceCode.indexOf(DVLineUpCode)), 1));
					    lastZHome=LineUpToSave.getZHome();
					}
			        if(ListPieceCode.startsWith("a"+DVSetterZoneCode)){
					    LineUpToSave.setZAway(stringToIntValue(ListPieceCode.substring(2, ListPieceCode.indexOf(DVLineUpCode)), 1));
					    lastZAway=LineUpToSave.getZAway();
					}
			        insertInfoCode(words, LineUpToSave);
	        	}
	        	// Set number minus one selects the formazioni row, with blank or 0 giving row 0; a
	        	// set past 5 keeps the rotation read from the lines.
	        	int Indice=stringToIntValue(LineUpToSave.getSetNumber(),0);
	        	if(Indice>0) Indice--;
	        	LineUpToSave.setID_Matches(match.get_id());
	        	// insertInfoCode overwrote the zones with fields 9 and 10, so the zones from the
	        	// marker lines are put back.
	        	LineUpToSave.setZHome(lastZHome);
	        	LineUpToSave.setZAway(lastZAway);
	        	if(Indice>=0 && Indice<formazioni[0].length){
	        	LineUpToSave.setP1H(String.valueOf(formazioni[0][Indice][0]));
	        	LineUpToSave.setP2H(String.valueOf(formazioni[0][Indice][1]));
	        	LineUpToSave.setP3H(String.valueOf(formazioni[0][Indice][2]));
	        	LineUpToSave.setP4H(String.valueOf(formazioni[0][Indice][3]));
	        	LineUpToSave.setP5H(String.valueOf(formazioni[0][Indice][4]));
	        	LineUpToSave.setP6H(String.valueOf(formazioni[0][Indice][5]));
	        	LineUpToSave.setP1A(String.valueOf(formazioni[1][Indice][0]));
	        	LineUpToSave.setP2A(String.valueOf(formazioni[1][Indice][1]));
	        	LineUpToSave.setP3A(String.valueOf(formazioni[1][Indice][2]));
	        	LineUpToSave.setP4A(String.valueOf(formazioni[1][Indice][3]));
	        	LineUpToSave.setP5A(String.valueOf(formazioni[1][Indice][4]));
	        	LineUpToSave.setP6A(String.valueOf(formazioni[1][Indice][5]));
	        	}
	        	int palleggiatoreCasa=0,palleggiatoreOspite=0;
	        	// A line-up record belongs to neither side, so its side prefix is cleared.
	        	LineUpToSave.setHV("");
	        	LineUpToSave.save();        
	        	importedCodes++;
	        	// The home setter zone picks which position holds the setter; zone 2 with P2H 9
	        	// gives home setter 9, and a zone outside 1-6 leaves 0.
	        	switch (LineUpToSave.getZHome()) { 
		        case 1: 
		        	palleggiatoreCasa=stringToIntValue(LineUpToSave.getP1H(), 0);
		                break; 
		        case 2: 
		        	palleggiatoreCasa=stringToIntValue(LineUpToSave.getP2H(), 0);
		                break; 
		        case 3: 
		        	palleggiatoreCasa=stringToIntValue(LineUpToSave.getP3H(), 0);
		                break; 
		        case 4:
		        	palleggiatoreCasa=stringToIntValue(LineUpToSave.getP4H(), 0);
		                break;
		        case 5:
		        	palleggiatoreCasa=stringToIntValue(LineUpToSave.getP5H(), 0);
		                break;
		        case 6: 
		        	palleggiatoreCasa=stringToIntValue(LineUpToSave.getP6H(), 0);
		                break; 
				}
	        	switch (LineUpToSave.getZAway()) { 
		        case 1: 
		        	palleggiatoreOspite=stringToIntValue(LineUpToSave.getP1A(), 0);
		                break; 
		        case 2: 
		        	palleggiatoreOspite=stringToIntValue(LineUpToSave.getP2A(), 0);
		                break; 
		        case 3: 
		        	palleggiatoreOspite=stringToIntValue(LineUpToSave.getP3A(), 0);
		                break; 
		        case 4:
		        	palleggiatoreOspite=stringToIntValue(LineUpToSave.getP4A(), 0);
		                break;
		        case 5:
		        	palleggiatoreOspite=stringToIntValue(LineUpToSave.getP5A(), 0);
		                break;
		        case 6: 
		        	palleggiatoreOspite=stringToIntValue(LineUpToSave.getP6A(), 0);
		                break; 
				}
	        	// The set is created when needed, with a blank set number counting as set 1; the
	        	// setters reach the database when doImport saves setList.
	        	CheckSetExistence(stringToIntValue(LineUpToSave.getSetNumber(),1)-1);
    			setList.getSet(stringToIntValue(LineUpToSave.getSetNumber(),1)-1).setShirtSetterHome(palleggiatoreCasa);
    			setList.getSet(stringToIntValue(LineUpToSave.getSetNumber(),1)-1).setShirtSetterAway(palleggiatoreOspite);

                return iNext;
    }
    
    /**
     * Copies the shared fields of a code line onto the record: side from the first character,
     * field 1, coordinates from fields 4 to 6 through DVCoordToCsCoord, time from 7, set number
     * from 8, setter zones from 9 and 10 (default 1), fields 11 and 12, home and away rotations
     * from 14 to 25 and the running score. Points already on the record are replaced only when the
     * line has them.
     */
    private void insertInfoCode(String[] words, MatchCodeType CodeToInsert){
    	String numHV="";
        String temp ;
        temp = getStringFromArray(words,0);
		if(temp.length()>0){
			numHV=temp.substring(0, 1);
			if(!numHV.equals("a") && !numHV.equals("*")) numHV="";
		}
		CodeToInsert.setHV(numHV);
		CodeToInsert.setPtSo(getStringFromArray(words,1));
		if(!getStringFromArray(words,4).isEmpty() &&    !getStringFromArray(words,4).equals("-1-1")){
			if(CodeToInsert.getStartZ().length()>0) CodeToInsert.setStartingPoint(DVCoordToCsCoord(0,getStringFromArray(words,4)));
			else CodeToInsert.setStartingPoint(DVCoordToCsCoord(0,getStringFromArray(words,4)));
		}
		String EndPoint=DVCoordToCsCoord(0,getStringFromArray(words,6));
		String MiddlePoint=DVCoordToCsCoord(0,getStringFromArray(words,5));
		Boolean IsSkippedEp=false;
		if(!EndPoint.isEmpty()) CodeToInsert.setEndPoint(EndPoint);
		if(!MiddlePoint.isEmpty()) CodeToInsert.setMiddlePoint(MiddlePoint);
		// A start point with no end point is also used as the end point.
		if(!CodeToInsert.getStartingPoint().isEmpty() && CodeToInsert.getEndPoint().isEmpty()) CodeToInsert.setEndPoint(CodeToInsert.getStartingPoint());
		long StartingTime=DateManager.DateStringToLong(getStringFromArray(words,7), DateManager.getMaskTimeDVFormat());
		// Times are times of day, so a drop means midnight was passed; StartingDate moves on one
		// day and keeps that for all later codes.
		if(StartingTime<lastTime) StartingDate.add(Calendar.DAY_OF_YEAR, 1);
		lastTime=StartingTime;
		CodeToInsert.setTime(StartingDate.getTimeInMillis()+lastTime);
        CodeToInsert.setSetNumber(getStringFromArray(words,8));
		CodeToInsert.setZHome(stringToIntValue(getStringFromArray(words,9), 1));
        CodeToInsert.setZAway(stringToIntValue(getStringFromArray(words,10), 1));
        CodeToInsert.setMovie(getStringFromArray(words,11));
        CodeToInsert.setMilliseconds(stringToIntValue(getStringFromArray(words,12), 0));
        CodeToInsert.setP1H(getStringFromArray(words,14));
        CodeToInsert.setP2H(getStringFromArray(words,15));
        CodeToInsert.setP3H(getStringFromArray(words,16));
        CodeToInsert.setP4H(getStringFromArray(words,17));
        CodeToInsert.setP5H(getStringFromArray(words,18));
        CodeToInsert.setP6H(getStringFromArray(words,19));
        CodeToInsert.setP1A(getStringFromArray(words,20));
        CodeToInsert.setP2A(getStringFromArray(words,21));
        CodeToInsert.setP3A(getStringFromArray(words,22));
        CodeToInsert.setP4A(getStringFromArray(words,23));
        CodeToInsert.setP5A(getStringFromArray(words,24));
        CodeToInsert.setP6A(getStringFromArray(words,25));
        CodeToInsert.setScoreHome(lastScoreHome);
        CodeToInsert.setScoreAway(lastScoreAway);
		CodeToInsert.setID_Matches(match.get_id());
        //copio ultima formazione se vuota
        if(CodeToInsert.getP1H().trim().isEmpty() && lastRotation!=null && lastRotation.length>25){
        	CodeToInsert.setP1H(getStringFromArray(lastRotation,14));
            CodeToInsert.setP2H(getStringFromArray(lastRotation,15));
            CodeToInsert.setP3H(getStringFromArray(lastRotation,16));
            CodeToInsert.setP4H(getStringFromArray(lastRotation,17));
            CodeToInsert.setP5H(getStringFromArray(lastRotation,18));
            CodeToInsert.setP6H(getStringFromArray(lastRotation,19));
            CodeToInsert.setP1A(getStringFromArray(lastRotation,20));
            CodeToInsert.setP2A(getStringFromArray(lastRotation,21));
            CodeToInsert.setP3A(getStringFromArray(lastRotation,22));
            CodeToInsert.setP4A(getStringFromArray(lastRotation,23));
            CodeToInsert.setP5A(getStringFromArray(lastRotation,24));
            CodeToInsert.setP6A(getStringFromArray(lastRotation,25));
        }
        // Every line handled here becomes the source for the next, including lines with a blank
        // rotation.
        lastRotation=words;
        return;
    }
	
	  /**
	   * Parts that are not numbers become -1; the new score becomes the running score that
	   * insertInfoCode copies into later records.
	   */
	  private boolean executePoint(String oldpoint, MatchCodeType CodeToInsert){
        String[] words=oldpoint.split(":");
		if(words.length>1){
		  CodeToInsert.setScoreHome(stringToIntValue(words[0], -1));
		  lastScoreHome=CodeToInsert.getScoreHome();
		  CodeToInsert.setScoreAway(stringToIntValue(words[1], -1));
		  lastScoreAway=CodeToInsert.getScoreAway();
		  return true;
		}
		return false;
    }
		    
	  /**
	   * Both parts go through stringToIntValue, so 05 is stored as 5 and a non-number as -1.
	   */
	  private boolean executeSubstitution(String player, MatchCodeType CodeToInsert){
        String[] words=player.split(":");
		if(words.length>1){
			CodeToInsert.setSubstOut(String.valueOf(stringToIntValue(words[0], -1)));
		    CodeToInsert.setSubstIn(String.valueOf(stringToIntValue(words[1], -1)));
		    return true;
		}
		return false;
    }
		  /**
		   * The first two digits are x and the rest y, each times 100; for example 3572 gives
		   * 3500;7200, while empty or -1-1 gives an empty string.
		   */
		  private String DVCoordToCsCoord(int plyrNumber, String IniPoint){
		        if(IniPoint.isEmpty() || IniPoint.equalsIgnoreCase("-1-1")) return "";
	      		String pointFinal=String.valueOf(stringToIntValue(IniPoint.substring(0,2), 0)*100)+";"+String.valueOf(stringToIntValue(IniPoint.substring(2), 0)*100);
        		return pointFinal;		        
		    }
		  /**
		   * Returns InsteadOf for null, blank, a single dot or anything Integer.valueOf rejects,
		   * including text with surrounding spaces such as " 5", since only the emptiness check
		   * trims.
		   */
		  private int stringToIntValue(String Val,int InsteadOf){
		        int Valore;
		        Valore=InsteadOf;
		        if(Val==null) return Valore;
		        if(Val.trim().isEmpty()) return Valore;
		        if(Val.equals(".")) return Valore;
		        try {
				   Valore=Integer.valueOf(Val);
				} 
		        catch (Exception e) {
				   Valore=InsteadOf;
				}
		        return Valore;
		    }

	
	/**
	 * Returns the text after the first comma and space, or empty when there is none or it is at
	 * the start; A, B gives B.
	 */
	private String getReferee2(String delphiString){
        String refe="";
		int indexStartS=delphiString.indexOf(", ");
	    if(indexStartS>0) refe=delphiString.substring(indexStartS+2);
        return refe;
    }

	/**
	 * Returns the text before the first comma and space, or the whole string when there is none;
	 * A, B gives A.
	 */
	private String getReferee1(String delphiString){
        String refe="";
        int indexStartS=delphiString.indexOf(", ");
        refe=delphiString; 
        if(indexStartS>0) refe=delphiString.substring(0,indexStartS);
        return refe;
    }

	/**
	 * Splits at the first dash: 25-20 gives 25 for team 0 and 20 for team 1. No dash, a leading
	 * dash or another team value gives 0.
	 */
	private int getScore(int team,String delphiString){
        int score=0;
        int indexStartS;
        if(team==0){
		    indexStartS=delphiString.indexOf("-");
		    if(indexStartS>0) score=stringToIntValue(delphiString.substring(0,indexStartS),0);
	    }	
	    if(team==1){
		    indexStartS=delphiString.indexOf("-");
		    if(indexStartS>0) score=stringToIntValue(delphiString.substring(indexStartS+1),0);
	    }
	    
        return score;
    }
	
	/**
	 * Uses the same zone grid as setCoordFromZone without subzones or offsets, with a non-numeric
	 * zone counting as 1: zone 1 gives 1666;7665 as a start and 8334;2335 as an end point. A zone
	 * outside 1-9 stays at 1000;1000, or 9000;9000 as an end.
	 */
	public static String getCoordFromZone(boolean IsEndingPoint, String iZona){
	        Point PuntoDiSchiacciata=new Point(0,0);
	        PuntoDiSchiacciata.x=1000;
	        PuntoDiSchiacciata.y=1000;
	        int iZone;
	        try {
				iZone=Integer.valueOf(iZona);
			} catch (Exception e) {
				iZone=1;
			}
			switch (iZone) { 
	        case 1: 
	        	PuntoDiSchiacciata.x+=(int)666;
	        	PuntoDiSchiacciata.y+=(int)1333*5;
	                break; 
	        case 2: 
	        	PuntoDiSchiacciata.x+=(int)666*5;
	        	PuntoDiSchiacciata.y+=(int)1333*5;
	                break; 
	        case 3: 
	        	PuntoDiSchiacciata.x+=(int)666*5;
	        	PuntoDiSchiacciata.y+=(int)1333*3;
	                break; 
	        case 4:
	        	PuntoDiSchiacciata.x+=(int)666*5;
	       	PuntoDiSchiacciata.y+=(int)1333;
	                break;
	        case 5:
	        	PuntoDiSchiacciata.x+=(int)666;
	        	PuntoDiSchiacciata.y+=(int)1333;
	                break;
	        case 6: 
	        	PuntoDiSchiacciata.x+=(int)666;
	        	PuntoDiSchiacciata.y+=(int)1333*3;
	                break; 
	        case 7: 
	        	PuntoDiSchiacciata.x+=(int)666*3;
	        	PuntoDiSchiacciata.y+=(int)1333;
	                break; 
	        case 8:
	        	PuntoDiSchiacciata.x+=(int)666*3;
	       	PuntoDiSchiacciata.y+=(int)1333*3;
	                break;
	        case 9: 
	        	PuntoDiSchiacciata.x+=(int)666*3;
	        	PuntoDiSchiacciata.y+=(int)1333*5;
	                break; 
			}
			if(IsEndingPoint){
	   			PuntoDiSchiacciata.x=10000-PuntoDiSchiacciata.x;
	   			PuntoDiSchiacciata.y=10000-PuntoDiSchiacciata.y;
	   		}
	
	   		String pNewPoint="";
	   		if(PointF.length(PuntoDiSchiacciata.x, PuntoDiSchiacciata.y)>0)
	   			pNewPoint= String.valueOf(PuntoDiSchiacciata.x)+";"+String.valueOf(PuntoDiSchiacciata.y);
	   		return pNewPoint;
	    }
	
	/**
	 * Returns false only when nNewZone equals nCurrentZone minus one, with results below 1
	 * wrapping to 6; current 1 and current 0 both expect 6.
	 */
	private boolean palleggiatoreIncongruente(int nCurrentZone, int nNewZone){
		int suppoRotation;
		boolean bPalleggiatoreIncongruente=false;
    	//verifico palleggiatore incongruente
    	suppoRotation=nCurrentZone-1;
    	if(suppoRotation<1) suppoRotation=6;
    	if(suppoRotation!=nNewZone) bPalleggiatoreIncongruente=true;
    	return bPalleggiatoreIncongruente;
    }
	
	public interface updateProgression{
		void updateProgress(int currProg);
	}
	
	public void getProgression(updateProgression uProg){
	}
}
