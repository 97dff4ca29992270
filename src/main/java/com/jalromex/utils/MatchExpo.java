/*
 * Builds a semicolon-separated scout text export for one match. The constructor loads the match by
 * id. doExport reloads the match's action codes and runs the section builders in a fixed order,
 * each appending lines to the shared outputText list. It then writes every line in ISO-8859-1,
 * each followed by the platform line separator. createDVSet must run before createDVPlayerList,
 * because it sets setPlayed, which the player rows use for their position lookups.
 */
package com.jalromex.utils;

import com.jalromex.csobjects.DateUtils;
import com.jalromex.csobjects.MatchCodeList;
import com.jalromex.csobjects.MatchCodeType;
import com.jalromex.csobjects.MatchSetType;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.Matches_PlayersList;
import com.jalromex.csobjects.Matches_PlayersType;
import com.jalromex.csobjects.SetList;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.tabellino.Matches_PlayerPositions;
import com.jalromex.tabellino.PartialScore;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class MatchExpo
{
	/**
	 * Loaded once in the constructor and read by every section builder.
	 */
	private MatchType match = new MatchType();
	/**
	 * Raw list shared by all builders; entries are Strings and are cast back when written.
	 * createDVCodeList also reads and can remove the last entry, so line order matters.
	 */
	private ArrayList outputText = new ArrayList();
	/**
	 * Filled by doExport and consumed only by createDVCodeList.
	 */
	private MatchCodeList codeList = new MatchCodeList();
	/**
	 * Stays 1 until createDVSet replaces it with the size of the loaded set list.
	 */
	private int setPlayed = 1;

	public MatchExpo(int id_match)
	{
		match.getMatch(id_match);
		this.outputText.clear();
	}

	public void doExport(String outputFile) throws Exception
	{
		// Cleared first so that calling doExport twice on one instance does not write the earlier
		// lines again.
		this.outputText.clear();
		codeList.loadMatchCode(match.get_id(), 0);

		createDVHeader(); //intestazione DV

		createDVTeams(); //dati squadre

		createDVMore(); //spettatori, incassi, citta', palazzetto, scoutman

		createDVComments(); //commenti al match

		// Must stay before createDVPlayerList, which reads setPlayed.
		createDVSet(); //parziali

		createDVPlayerList(); //lista atlete

		createDVUnused(); //sezioni non usate ma da scrivere nel file

		createDVCodeList(); //lista azioni di gioco

		//scrittura del file
		BufferedWriter writer = new BufferedWriter( new OutputStreamWriter( new FileOutputStream(outputFile),"ISO-8859-1") );
		// The finally block closes the stream even when a write fails partway.
		try
		{
			for(int i = 0; i<outputText.size(); i++)
			{
				writer.write((String)outputText.get(i));
				writer.newLine();
			}
			writer.flush();
		}
		finally
		{
			writer.close();
		}
	}

	//intestazione DV
	private void createDVHeader()
	{
		outputText.add("[3DATAVOLLEYSCOUT]");
		outputText.add("FILEFORMAT: 2.0");
		outputText.add("GENERATOR-DAY: " + DateUtils.getNowDate(DateUtils.getMaskData())+" "+ DateUtils.getNowTime(DateUtils.getMaskTime()));
		outputText.add("GENERATOR-IDP: ES");
		outputText.add("GENERATOR-PRG: "  + "Essential Stats Volley");
		outputText.add("GENERATOR-REL: "  + VariabiliDiProgetto.Numrelease);
		outputText.add("GENERATOR-VER: Professional");
		outputText.add("GENERATOR-NAM: Data Project");
		outputText.add("LASTCHANGE-DAY: " + DateUtils.getNowDate(DateUtils.getMaskData())+" "+ DateUtils.getNowTime(DateUtils.getMaskTime()));
		outputText.add("LASTCHANGE-IDP: ES");
		outputText.add("LASTCHANGE-PRG: " + "Essential Stats Volley");
		outputText.add("LASTCHANGE-REL: " + VariabiliDiProgetto.Numrelease);
		outputText.add("LASTCHANGE-VER: Essential");
		outputText.add("LASTCHANGE-NAM: Data Project");
		outputText.add("[3MATCH]");
		// Match record: the date comes from the match time and the time from the creation time. A
		// regulation of 0 writes "1"; any other value writes "2".
		outputText.add(DateUtils.LongToDateString(
							   match.getTime(),
							   DateUtils.getMaskDataDVFormat())
					   + ";" + DateUtils.LongToDateString(
							   match.getCreationTime(),
							   DateUtils.getMaskTimeDVFormat())
					   + ";;" + match.getChampionship() + ";"
					   + match.getPhase() + ";;" + match.getDayNumber() + ";" + match.getMatchNumber()
					   + ";1;" + (match.getRegulation() == 0 ? "1" : "2")
					   + ";Z;0;");
		// Converts the match time to a Delphi date value and keeps only the whole-day part.
		outputText.add(";;" + String.valueOf((int) Math.floor(DateUtils.JavaDateTimetoDelphiDateTime(match.getTime()))) + ";;;;");
	}

	//dati squadre
	private void createDVTeams()
	{
		// The name is built as "last first". When both parts are empty the result is a single
		// space, which is turned into an empty field. The same rule applies to the other three
		// names.
		String assistantHome = match.getAssistantLastName_Home() + " " + match.getAssistantFirstName_Home();
		if (assistantHome != null)
			if (assistantHome.equals("") || assistantHome.equals(" ")) assistantHome = "";
		String assistantAway = match.getAssistantLastName_Away() + " " + match.getAssistantFirstName_Away();
		if (assistantAway != null)
			if (assistantAway.equals("") || assistantAway.equals(" ")) assistantAway = "";
		String coachHome = match.getCoachLastName_Home() + " " + match.getCoachFirstName_Home();
		if (coachHome != null)
			if (coachHome.equals("") || coachHome.equals(" ")) coachHome = "";
		String coachAway = match.getCoachLastName_Away() + " " + match.getCoachFirstName_Away();
		if (coachAway != null)
			if (coachAway.equals("") || coachAway.equals(" ")) coachAway = "";
		outputText.add("[3TEAMS]");
		// Team record: code, name, final score, coach, assistant, then two empty fields. The away
		// row follows the same layout.
		outputText.add(match.getCode_Teams_Home() + ";" +
					   match.getName_Teams_Home() + ";"
					   + match.getFinalScoreHome() + ";"
					   + coachHome + ";"
					   + assistantHome + ";;");
		outputText.add(match.getCode_Teams_Away() + ";" +
					   match.getName_Teams_Away() + ";"
					   + match.getFinalScoreAway() + ";"
					   + coachAway + ";"
					   + assistantAway + ";;");
	}

	//commenti al match
	private void createDVComments()
	{
		outputText.add("[3COMMENTS]");
		// Fixed placeholder text; no comments are read from the match.
		outputText.add("no comments;no comments;no comments;no comments;");
	}

	private void createDVSet()
	{
		outputText.add("[3SET]");
		SetList _setlist = new SetList();
		MatchSetType _setmatch = new MatchSetType();
		_setlist.loadSetList(match.get_id());
		// Set count taken from the loaded list, later passed to the position lookup for each
		// player.
		this.setPlayed = _setlist.getSize();
		PartialScore _partialscore = new PartialScore(match.get_id(), 0);
		// Always writes exactly five set rows. Sets that are absent or scored 0-0 get empty score
		// and duration fields.
		for (int i = 1; i <= 5; i++)
		{
			_setmatch = _setlist.getSet(i - 1); // la lista dei set parte da 0
			// Called once per row, before that row's partials are read.
			_partialscore.retrievePartialSet();
			String score = "", scoreAway = "", durata = "";
			if ((_setmatch != null) && ((_setmatch.getScoreHome()) + (_setmatch.getScoreAway()) > 0))
			{
				durata = String.valueOf(_setmatch.getDuration());
				// Pads to two digits: 7 becomes "07", while 25 stays "25".
				if (Integer.toString(_setmatch.getScoreHome()).length() < 2)
				{
					score = "0" + Integer.toString(_setmatch.getScoreHome());
				}
				else
				{
					score = Integer.toString(_setmatch.getScoreHome());
				}
				if (Integer.toString(_setmatch.getScoreAway()).length() < 2)
				{
					scoreAway = "0" + Integer.toString(_setmatch.getScoreAway());
				}
				else
				{
					scoreAway = Integer.toString(_setmatch.getScoreAway());
				}
			}
			// The dash is added only when a score exists, giving for example "25-07". An empty set
			// yields two consecutive semicolons in that position.
			outputText.add(
					"True;" + _partialscore.getFormattedPartialA8(i) + ";" +
					_partialscore.getFormattedPartialA16(i) + ";" +
					_partialscore.getFormattedPartialA21(i) + ";" + score +
					(score.isEmpty() ? "" : "-") + scoreAway + ";" + durata + ";");
		}
	}

	/**
	 * Home rows start with 0 and away rows with 1. The third field is the 1-based position in the
	 * list.
	 */
	private void createDVPlayerList()
	{
		//SQUADRA DI CASA!!!
		Matches_PlayersList playerlist_home = new Matches_PlayersList(match.get_id(), match.getCode_Teams_Home());
		Matches_PlayersType _ply = new Matches_PlayersType();
		Matches_PlayerPositions mpp = new Matches_PlayerPositions();

		outputText.add("[3PLAYERS-H]");
		// The flag selects home (true) or away (false) positions.
		mpp.doLoadGlobalPositions(match.get_id(), true);
		for (int s = 0; s < playerlist_home.getSize(); s++)
		{
			_ply = playerlist_home.getPlayerFromList(s);
			mpp.doGetPlayerPositions(_ply, setPlayed);
			String captain = _ply.isCaptain() ? "C" : "";
			// The libero mark overrides the captain mark, so a libero captain is written as "L".
			if (_ply.getID_Roles() == VariabiliDiProgetto.RUOLO_LIBERO) captain = "L";

			this.outputText.add("0;" + _ply.getShirtNumber() + ";" + String.valueOf(s + 1) + ";"
							+ mpp.getInfoSet(Matches_PlayerPositions.Set1) + ";"
							+ mpp.getInfoSet(Matches_PlayerPositions.Set2) + ";"
							+ mpp.getInfoSet(Matches_PlayerPositions.Set3) + ";"
							+ mpp.getInfoSet(Matches_PlayerPositions.Set4) + ";"
							+ mpp.getInfoSet(Matches_PlayerPositions.Set5) + ";"
							+ _ply.getCode() + ";"
							+ _ply.getLastname().trim() + ";"
							+ _ply.getFirstname().trim() + ";"
							+ _ply.getNickname().trim() + ";"
							+ captain + ";"
							+ String.valueOf(_ply.getID_Roles()) + ";false;"
							+ _ply.getCode() 
							+ ";;");
		}
		
		//SQUADRA IN TRASFERTA
		Matches_PlayersList playerlist_away = new Matches_PlayersList(match.get_id(), match.getCode_Teams_Away());
		// Fresh instances, so positions loaded for the home team do not carry over into the away
		// rows.
		_ply = new Matches_PlayersType();
		mpp = new Matches_PlayerPositions();
		outputText.add("[3PLAYERS-V]");
		mpp.doLoadGlobalPositions(match.get_id(), false);
		for (int s = 0; s < playerlist_away.getSize(); s++)
		{
			_ply = playerlist_away.getPlayerFromList(s);
			mpp.doGetPlayerPositions(_ply, setPlayed);
			String captain = _ply.isCaptain() ? "C" : "";
			if (_ply.getID_Roles() == VariabiliDiProgetto.RUOLO_LIBERO) captain = "L";

			this.outputText.add("1;" + _ply.getShirtNumber() + ";" + String.valueOf(s + 1) + ";"
							+ mpp.getInfoSet(Matches_PlayerPositions.Set1) + ";"
							+ mpp.getInfoSet(Matches_PlayerPositions.Set2) + ";"
							+ mpp.getInfoSet(Matches_PlayerPositions.Set3) + ";"
							+ mpp.getInfoSet(Matches_PlayerPositions.Set4) + ";"
							+ mpp.getInfoSet(Matches_PlayerPositions.Set5) + ";"
							+ _ply.getCode() + ";"
							+ _ply.getLastname().trim() + ";"
							+ _ply.getFirstname().trim() + ";"
							+ _ply.getNickname().trim() + ";"
							+ captain + ";"
							+ String.valueOf(_ply.getID_Roles()) + ";false;"
							+ _ply.getCode() 
							+ ";;");
		}
	}

	private void createDVUnused()
	{
		//non usate
		outputText.add("[3ATTACKCOMBINATION]");
		outputText.add("[3SETTERCALL]");
		outputText.add("[3WINNINGSYMBOLS]");
		outputText.add("[3RESERVE]");
	}

	/**
	 * Walks the action codes in order, looking one code ahead to decide whether an extra reception
	 * line is needed.
	 */
	private void createDVCodeList()
	{
		this.outputText.add("[3SCOUT]");

		// Holds the last serve's start and end points, so a following "R" code with no points of
		// its own inherits them. Any other action skill clears them.
		String SPoint = "";
		String MPoint = "";
		MatchCodeType _cod_pre;

		// Last zones written. Zone-change lines are emitted only when a code's zone differs from
		// these.
		String lastZoneHome = "";
		String lastZoneAway = "";
		int index=0;
		boolean serveLineup = false; // righe ">LUp" con P00 da scrivere per il codice SERVE
		// index is advanced before the look-ahead, so _cod_pre holds the next code, not the
		// previous one. The final code has no look-ahead.
		while (index<(codeList.getSize()))
		{
			boolean secondLine = false;// riga "$$RH-" dopo una battuta positiva non seguita da ricezione
			MatchCodeType _cod_post = codeList.getCode(index);
			index++;
			if (index<codeList.getSize())
			{
				_cod_pre = codeList.getCode(index);
				secondLine = (_cod_post.getSkill().equals("S") && (_cod_post.getEffect().equals("+")) && !_cod_pre.getSkill().equals("R"));
			}
			else
			{
				_cod_pre = null;
			}
			// Prefix is the team marker plus a two-digit player number. For example, "*" with
			// player "7" gives "*07", and an empty number gives "$$".
			String finta = _cod_post.getHV() + (_cod_post.getPlyN().length() < 1 ? "$$" :
												(_cod_post.getPlyN().length() < 2 ? "0" + _cod_post.getPlyN() : _cod_post.getPlyN())); //inizio stringa
			String currSet = _cod_post.getSetNumber();
			boolean lineup;
			boolean transition;
			boolean zoneChange; // scrive le righe di cambio zona

			// "L" codes produce lineup lines for both teams instead of an action line, and they
			// write no zone-change lines.
			if (_cod_post.getSkill().equals("L"))
			{
				zoneChange = false;
				lineup = true;
				transition = true;
			}
			else
			{
				zoneChange = true;
				transition = false;
				lineup = false;
			}

			if (_cod_post.getSkill().equals("p"))
			{
				// Point line with two-digit scores, e.g. 5 and 12 give "*p05:12".
				finta = _cod_post.getHV()+"p" + (_cod_post.getScoreHome() < 10 ? ("0" + String.valueOf(_cod_post.getScoreHome())) : _cod_post.getScoreHome())
						+ ":" + (_cod_post.getScoreAway() < 10 ? ("0" + String.valueOf(_cod_post.getScoreAway())) : _cod_post.getScoreAway());
				transition = true;
			}
			if (_cod_post.getSkill().equals("c"))
			{
				// Substitution line: player 4 out and 11 in gives "*c04:11".
				finta = _cod_post.getHV()+"c" + (_cod_post.getSubstOut().length() < 2 ? "0" + _cod_post.getSubstOut() : _cod_post.getSubstOut()) + ":" + (_cod_post.getSubstIn().length() < 2 ? "0" + _cod_post.getSubstIn() : _cod_post.getSubstIn());
				transition = true;
			}
			if (_cod_post.getSkill().equals("T"))
			{
				finta = _cod_post.getHV()+"T";
				transition = true;
			}
			if (_cod_post.getSkill().equals("Z"))
			{
				// "*" takes the home zone; any other marker takes the away zone.
				finta = _cod_post.getHV()+"z" + (_cod_post.getHV().equals("*") ? _cod_post.getZHome() : _cod_post.getZAway());
				zoneChange = false;
				transition = true;
			}
			if (_cod_post.getSkill().equals("ENDSET"))
			{
				// The ENDSET line carries the next set's number. For example, currSet "2" writes
				// "**2set" with set field 3. currSet must be numeric here, or Integer.valueOf
				// throws.
				finta = "**" + _cod_post.getSetNumber() + "set";
				currSet = String.valueOf(Integer.valueOf(currSet) + 1);
				// A zone line written just before the set end is dropped, so the set line follows
				// the last action directly.
				if (this.outputText.get(this.outputText.size()-1).toString().startsWith("*z")||this.outputText.get(this.outputText.size()-1).toString().startsWith("az"))
				{
					this.outputText.remove(this.outputText.size()-1);
				}
				zoneChange  = false;
				lineup      = false;
				transition  = true;
			}
			if (_cod_post.getSkill().equals("SERVE"))
			{
				_cod_post.getTime();
				if (lineup)
				{
					continue;
				}
				// Seeding the last zones here means this serve's own zones do not also trigger
				// zone-change lines.
				lastZoneHome = String.valueOf(_cod_post.getZHome());
				lastZoneAway = String.valueOf(_cod_post.getZAway());
				lineup = true;
				transition = true;
				serveLineup = true;
			}
			// LIBEROIN and LIBEROOUT codes write nothing at all.
			if (!(_cod_post.getSkill().equals("LIBEROIN")||_cod_post.getSkill().equals("LIBEROOUT")))
			{
				// Only action codes (not transitions) get the skill part appended. Missing fields
				// are filled with "~", and "~~~" is inserted before the zones when either zone is
				// present.
				if (!(transition))
				{
					if (_cod_post.getSkill().equals("S"))
					{
						SPoint = _cod_post.getStartingPoint();
						MPoint = _cod_post.getEndPoint();
					}
					else if (_cod_post.getSkill().equals("R"))
					{
						if (_cod_post.getStartingPoint().isEmpty())
						{
							_cod_post.setStartingPoint(SPoint);
						}
						if (_cod_post.getEndPoint().isEmpty())
						{
							_cod_post.setEndPoint(MPoint);
						}
					}
					else
					{
						SPoint = "";
						MPoint = "";
					}
					// Example: skill "A", ball type "H", effect "#", start zone "4", end zone "6"
					// and no sub-zone turn "*07" into "*07AH#~~~46".
					finta += (_cod_post.getSkill().length() > 0 ? _cod_post.getSkill() : " ") +
							 (_cod_post.getBallType().length() > 0 ? _cod_post.getBallType() : "~") +
							 (_cod_post.getEffect().length() > 0 ? _cod_post.getEffect() : "~") +
							 ((_cod_post.getStartZ().length() > 0 || _cod_post.getEndZ().length() > 0) ? "~~~" : "") +
							 (_cod_post.getStartZ().length() > 0 ? _cod_post.getStartZ() : (_cod_post.getEndZ().length() > 0 ? "~" : "")) +
							 (_cod_post.getEndZ().length() > 0 ? _cod_post.getEndZ() : (_cod_post.getEndZp().length() > 0 ? "~" : "")) + _cod_post.getEndZp();
					// Pads with "~" up to column 13 before appending the extra players. For
					// example, the 11-character "*07AH#~~~46" gets two "~". A prefix that is
					// already 13 or more characters long gets no padding.
					if (!_cod_post.getExPlyrs().isEmpty())
					{
						String padding = "";
						int s = 13 - finta.length();
						for (int c = 0; c < s; c++)
						{
							padding += "~";
						}
						padding += _cod_post.getExPlyrs();
						finta += padding;
					}
				}
				// When all three points are blank, the coordinate fields are left empty instead of
				// holding "-1-1".
				boolean noPoint = (_cod_post.getStartingPoint().trim().isEmpty() && _cod_post.getMiddlePoint().trim().isEmpty() && _cod_post.getEndPoint().trim().isEmpty());
				// Shared tail: point/side-out, "r" when a rec-def value exists, the coordinates,
				// time, set, both zones, movie (written empty when "0"), and milliseconds only
				// when positive.
				String auxBase = ";" + _cod_post.getPtSo() + ";" + (_cod_post.getRecDef().isEmpty() ? "" : "r") + ";;" +
						   (noPoint ? "" : CSPointsToDvPoints(_cod_post.getStartingPoint())) + ";" +
						   (noPoint ? "" : CSPointsToDvPoints(_cod_post.getMiddlePoint())) + ";" +
						   (noPoint ? "" : CSPointsToDvPoints(_cod_post.getEndPoint())) + ";" +
						   DateUtils.LongToDateString(_cod_post.getTime(), DateUtils.getMaskTimeDVFormat()) + ";" + currSet + ";" +
						   String.valueOf(_cod_post.getZHome()) + ";" + String.valueOf(_cod_post.getZAway()) + ";" +
						   (_cod_post.getMovie().equals("0") ? "" : _cod_post.getMovie()) + ";" +
						   (_cod_post.getMilliseconds() > 0 ? String.valueOf(_cod_post.getMilliseconds()) : "") +
						   ";;";
				// Home players one to six, then away players one to six. This is the tail used by
				// every line written below.
				String auxStr = auxBase + _cod_post.getP1H() + ";" + _cod_post.getP2H() + ";" + _cod_post.getP3H() + ";" + _cod_post.getP4H() + ";" +
						   _cod_post.getP5H() + ";" + _cod_post.getP6H() + ";" + _cod_post.getP1A() + ";" + _cod_post.getP2A() + ";" +
						   _cod_post.getP3A() + ";" + _cod_post.getP4A() + ";" + _cod_post.getP5A() + ";" + _cod_post.getP6A() + ";";
				String aux_a = auxBase + _cod_post.getP1A() + ";" + _cod_post.getP2A() + ";" + _cod_post.getP3A() + ";" +
						   _cod_post.getP4A() + ";" + _cod_post.getP5A() + ";" + _cod_post.getP6A() + ";";
				String aux_h = auxBase + _cod_post.getP1H() + ";" + _cod_post.getP2H() + ";" + _cod_post.getP3H() + ";" + _cod_post.getP4H() + ";" +
							   _cod_post.getP5H() + ";" + _cod_post.getP6H() + ";";
				if (!lineup)
				{
					outputText.add(finta + auxStr);
					if (secondLine)
					{
						// The extra reception line is written under the opposing team: "*" becomes
						// "a", and any other marker becomes "*".
						finta = (_cod_post.getHV().equals("*") ? "a" : "*") + "$$RH-";
						outputText.add(finta + auxStr);
					}
				}
				else
				{
					// After a serve, writes four lineup lines: a player line with P00 and a zone
					// line for each team. continue then skips the zone-change checks, since the
					// zones were just seeded.
					if (serveLineup)
					{
						this.outputText.add("*P00>LUp" + auxStr);
						finta = "*z" + _cod_post.getZHome() + ">LUp";
						outputText.add(finta + auxStr);

						this.outputText.add("aP00>LUp" + auxStr);
						finta = "az" + _cod_post.getZAway() + ">LUp";
						outputText.add(finta + auxStr);
						serveLineup = false;
						continue;
					}
					else
					{
						// HV is overwritten to "*" and then "a" to write both teams. The code's
						// original team marker is not restored afterwards.
						_cod_post.setHV("*");
						finta = _cod_post.getHV() + "P" + this.normalizeNumber(_cod_post.getPlayerNumberFromZone(_cod_post.getHV().equals("*"), (_cod_post.getHV().equals("*") ?
								_cod_post.getZHome() : _cod_post.getZAway()))) + ">LUp";
						outputText.add(finta + auxStr);
						finta = _cod_post.getHV() + "z" + (_cod_post.getHV().equals("*") ? _cod_post.getZHome() : _cod_post.getZAway()) + ">LUp";
						outputText.add(finta + auxStr);
						_cod_post.setHV("a");
						finta = _cod_post.getHV() + "P" + this.normalizeNumber(_cod_post.getPlayerNumberFromZone(_cod_post.getHV().equals("*"), (_cod_post.getHV().equals("*") ?
								_cod_post.getZHome() : _cod_post.getZAway()))) + ">LUp";
						outputText.add(finta + auxStr);
						finta = _cod_post.getHV() + "z" + (_cod_post.getHV().equals("*") ? _cod_post.getZHome() : _cod_post.getZAway()) + ">LUp";
						outputText.add(finta + auxStr);
					}
				}
				// The last zone is updated even when zoneChange is false ("L", "Z", ENDSET). Those
				// codes therefore move the baseline without writing a zone line.
				if (!lastZoneHome.equals(String.valueOf(_cod_post.getZHome())))
				{
					lastZoneHome = String.valueOf(_cod_post.getZHome());
					if (zoneChange)
					{
						_cod_post.setHV("*");
						finta = _cod_post.getHV() + "z" + (_cod_post.getHV().equals("*") ? _cod_post.getZHome() : _cod_post.getZAway());
						outputText.add(finta + auxStr);
					}
				}
				if (!lastZoneAway.equals(String.valueOf(_cod_post.getZAway())))
				{
					lastZoneAway = String.valueOf(_cod_post.getZAway());
					if (zoneChange)
					{
						_cod_post.setHV("a");
						finta = _cod_post.getHV() + "z" + (_cod_post.getHV().equals("*") ? _cod_post.getZHome() : _cod_post.getZAway());
						outputText.add(finta + auxStr);
					}
				}
			}
		}
	}

	/**
	 * Expects "x;y". Each value is divided by 100, cut to a whole number and capped at 99. For
	 * example, "1250;3400" gives "1234". Empty input gives "-1-1".
	 */
	private String CSPointsToDvPoints(String points)
	{
		String xx = "-1";
		String yy = "-1";
		float x, y;
		String[] splittPoints;
		// Splitting happens before the empty check. With ";3400", the x part is empty, so the
		// result is "-134".
		splittPoints = points.split(";");
		if (points.length() > 0)
		{
			if ((splittPoints[0] == null) || (splittPoints[0].length() < 1))
			{
				x = (-1);
			}
			else
			{
				x = (Float.valueOf(splittPoints[0]) / 100);
				// Values are capped at 99; the int cast later drops the fraction.
				if (x > 99)
				{
					x = 99;
				}
			}
			if ((splittPoints[1] == null) || (splittPoints[1].length() < 1))
			{
				y = (-1);
			}
			else
			{
				y = (Float.valueOf(splittPoints[1]) / 100);
				if (y > 99)
				{
					y = 99;
				}
			}
			xx = String.valueOf((int) x);
			yy = String.valueOf((int) y);
			// Only single-character values are padded, e.g. 5 becomes "05". "-1" is already two
			// characters and stays as is.
			xx = (xx.length() < 2 ? "0" + xx : xx);

			yy = (yy.length() < 2 ? "0" + yy : yy);
		}

		return xx + yy;
	}

	/**
	 * Pads to two characters: "5" gives "05". An empty value gives two spaces, so the lineup line
	 * keeps its width.
	 */
	private String normalizeNumber(String n)
	{
		if (!n.isEmpty())
			return (n.length() < 2 ? "0" + n : n);
		else
			return ("  ");
	}

	private void createDVMore()
	{
		outputText.add("[3MORE]");
		// Record fields: spectators, receipts, city, hall and scoutman. The three text values have
		// their semicolons removed first.
		outputText.add("," + ";" + String.valueOf(match.getSpectators()) + ";" + String.valueOf(match.getReceipts()) + ";" +
					   deleteBatCharacter(match.getCity()) + ";" +
					   deleteBatCharacter(match.getHall()) + ";" +
					   deleteBatCharacter(match.getScoutman()) + ";");
		outputText.add(";;;");

	}

	/**
	 * Replaces each ';' with a space so a value cannot split the record into extra fields, e.g.
	 * "A;B" becomes "A B".
	 */
	private String deleteBatCharacter(String source)
	{
		return source.replace(';', ' ');
	}
}
