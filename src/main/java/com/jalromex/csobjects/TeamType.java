package com.jalromex.csobjects;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;

import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.utils.CSUtils;

public class TeamType {

	/*id della squadra*/
	private int id = -1;
	/*nome della squadra*/
	private String name = "";
	/*codice della squadra*/
	private String code = "";
	/*stagione sportiva*/
	private int season = -1;
	/*nome dell'allenatore*/
	private String coach_name = "";
	/*cognome dell'allenatore*/
	private String coach_surname = "";
	/*nome dell'assistente*/
	private String assistant_name = "";
	/*cognome dell'assistente*/
	private String assistant_surname = "";
	/*logo della squadra*/
	private byte[] logo = null;
	/*Id del regolamento*/
	private int IdRegolamento = 0;

	/** Costruttore della classe **/
	public TeamType(){
	}
	
	/** Costruttori della classe
	 * @param id id della squadra **/
	public TeamType(int id){
		// The result of loadTeam is ignored, so a missing team leaves the defaults, with id -1.
		loadTeam(id);
	}

	/** Costruttori della classe
	 * @param code codice della squadra **/
	public TeamType(String code){
		loadTeam(code);
	}

	
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the season
	 */
	public int getSeason() {
		return season;
	}
	public int getIdRegolamento() {
		return IdRegolamento;
	}

	public void setIdRegolamento(int idRegolamento) {
		IdRegolamento = idRegolamento;
	}

	/**
	 * @param season the season to set
	 */
	public void setSeason(int season) {
		this.season = season;
	}

	/**
	 * @return the coach_name
	 */
	public String getCoach_name() {
		return coach_name;
	}

	/**
	 * @param coach_name the coach_name to set
	 */
	public void setCoach_name(String coach_name) {
		this.coach_name = coach_name;
	}

	/**
	 * @return the coach_surname
	 */
	public String getCoach_surname() {
		return coach_surname;
	}

	/**
	 * @param coach_surname the coach_surname to set
	 */
	public void setCoach_surname(String coach_surname) {
		this.coach_surname = coach_surname;
	}

	/**
	 * @return the assistant_name
	 */
	public String getAssistant_name() {
		return assistant_name;
	}

	/**
	 * @param assistant_name the assistant_name to set
	 */
	public void setAssistant_name(String assistant_name) {
		this.assistant_name = assistant_name;
	}

	/**
	 * @return the assistant_surname
	 */
	public String getAssistant_surname() {
		return assistant_surname;
	}

	/**
	 * @param assistant_surname the assistant_surname to set
	 */
	public void setAssistant_surname(String assistant_surname) {
		this.assistant_surname = assistant_surname;
	}

	/**
	 * @return the logo
	 */
	public byte[] getLogo() {
		return logo;
	}

	/**
	 * @param logo the logo to set
	 */
	public void setLogo(byte[] logo) {
		this.logo = logo;
	}
	
	/**
	 * @return True se il team ha meno di 7 giocatori
	 */
	public boolean isBeach(){
		// No query is made for an id below 0, so an unsaved team is never beach. Id 0 is still
		// queried.
		if(this.id<0)
			return false;
		
		String whereClause = ClickScoutDBOnHelper.PLAYER_IDTEAMS + " = ?"; 
		String[] selectionArgs = new String[]{String.valueOf(this.id)};
		String[] countQuery = {"COUNT(*) as N"};
		
		Cursor retquery;
		boolean ret = false;
		// Any query error is swallowed and the result stays false.
		try {
			retquery = VariabiliDiProgetto.CSDatabase.executeCustomQuery(whereClause, countQuery, "Teams_Players", selectionArgs, null, null);
			retquery.moveToFirst();
			while (!retquery.isAfterLast()){       
			   // COUNT(*) yields a single row, so the loop runs once: for example, 6 players gives
			   // true and 7 gives false.
			   if(retquery.getInt(0)<7)
				   ret = true;
			   else ret = false;
			   /*questo muove alla prossima posizione*/
			   retquery.moveToNext();
			}
			retquery.close();
		} catch (Exception e) {
			
		}
		return ret;
	}
	
	
	/** Caricamento di un team esistente a partire dal suo codice.
	 * @param teamCode Codice del team da caricare
	 * @return L'esito dell'operazione
	 */
	public boolean loadTeam(String teamCode){
		// Controlliamo la veridicità del codice
		if(teamCode.isEmpty())
			return false;
		
		/*condizioni per la selezione del team dal codice*/
		String selection = ClickScoutDBOnHelper.TEAM_CODE + " = ?"; 
		String[] selectionArgs = new String[]{teamCode};

		Cursor retquery;
		// The result is true even when no row matches; the fields then keep their previous values.
		// If several rows share the code, the last one wins.
		try {
			/*query al database*/
			retquery = VariabiliDiProgetto.CSDatabase.executeCustomQuery(selection, ClickScoutDBOnHelper.teamColumns, "Teams", selectionArgs, null, null);
			/*si prende il primo elemento*/
			retquery.moveToFirst();
			/*si fa il loop per ogni elemento nella query di ritorno*/
			while (! retquery.isAfterLast()){       
				/*assegnamento al team dei valori corrispondenti nel database*/
				setId(Integer.valueOf(retquery.getString(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_ID))));
				setName(retquery.getString(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_NAME)));
				setLogo(retquery.getBlob(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_LOGO)));
				setCode(retquery.getString(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_CODE)));
				// Same crossed pairing as in save: FIRSTNAME fills the surname and LASTNAME fills
				// the name, so a saved team reloads with its fields unchanged.
				setCoach_surname(retquery.getString(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_COACHFIRSTNAME)));
				setCoach_name(retquery.getString(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_COACHLASTNAME)));
				setAssistant_surname(retquery.getString(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_ASSISTANTFIRSTNAME)));
				setAssistant_name(retquery.getString(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_ASSISTANTLASTNAME)));
				setSeason(retquery.getInt(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_SEASONS)));
				/*questo muove alla prossima posizione*/
				retquery.moveToNext();
			}
			retquery.close();
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	/** Caricamento di un team esistente a partire dal suo id.
	 * @param id Id del team da caricare
	 * @return L'esito dell'operazione
	 */
	public boolean loadTeam(int id){
		// Ids of 0 or below are rejected without touching the database, matching the rule in save
		// that such ids are unsaved.
		if(id <= 0)
			return false;
		
		/*condizioni per la selezione del team dall'id*/
		String selection = ClickScoutDBOnHelper.TEAM_ID + " = ?"; 
		String[] selectionArgs = new String[]{String.valueOf(id)};
		Cursor retquery;
		// As with the code lookup, true does not mean a row was found, and a failure partway
		// through can leave the fields partly overwritten.
		try {
			/*query al database*/
			retquery = VariabiliDiProgetto.CSDatabase.executeCustomQuery(selection, ClickScoutDBOnHelper.teamColumns, "Teams", selectionArgs, null, null);
			/*si prende il primo elemento*/
			retquery.moveToFirst();
			/*si fa il loop per ogni elemento nella query di ritorno*/
			while (! retquery.isAfterLast()){       
				/*assegnamento al team dei valori corrispondenti nel database*/
				setId(Integer.valueOf(retquery.getString(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_ID))));
				setName(retquery.getString(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_NAME)));
				setLogo(retquery.getBlob(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_LOGO)));
				setCode(retquery.getString(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_CODE)));
				setCoach_surname(retquery.getString(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_COACHFIRSTNAME)));
				setCoach_name(retquery.getString(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_COACHLASTNAME)));
				setAssistant_surname(retquery.getString(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_ASSISTANTFIRSTNAME)));
				setAssistant_name(retquery.getString(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_ASSISTANTLASTNAME)));
				setSeason(retquery.getInt(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_SEASONS)));
				/*questo muove alla prossima posizione*/
				retquery.moveToNext();
			}
			retquery.close();
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	/** Salva il team
	 * @return Id del nuovo team (se salvate un nuove) o id del team modificato
	 */
	public int save(){
		
		/*creiamo la classe ContentValues per il salvataggio dei valori*/
		ContentValues cv = new ContentValues();
		cv.put( ClickScoutDBOnHelper.TEAM_CODE, this.code);
		cv.put( ClickScoutDBOnHelper.TEAM_SEASONS, this.season);
		cv.put( ClickScoutDBOnHelper.TEAM_NAME, this.name);
		cv.put( ClickScoutDBOnHelper.TEAM_LOGO, this.logo);
		// Each surname goes into the FIRSTNAME column and each name into the LASTNAME column;
		// loadTeam reads them back with the same pairing, so any change here must be matched in
		// both loadTeam methods.
		cv.put( ClickScoutDBOnHelper.TEAM_COACHFIRSTNAME, this.coach_surname);
		cv.put( ClickScoutDBOnHelper.TEAM_COACHLASTNAME, this.coach_name);
		cv.put( ClickScoutDBOnHelper.TEAM_ASSISTANTFIRSTNAME, this.assistant_surname);
		cv.put( ClickScoutDBOnHelper.TEAM_ASSISTANTLASTNAME, this.assistant_name);

		/*se id non è valido si tratta di una nuova inserzione*/
		if (this.getId() <= 0 ){
			/*si fa l'inserimento*/
			int insertId =  VariabiliDiProgetto.CSDatabase.insert( cv , "Teams");
			/*si ritorna l'id*/
			return insertId;
		}else{
			/*altrimenti si modifica il team*/
			VariabiliDiProgetto.CSDatabase.update(this.id, ClickScoutDBOnHelper.TEAM_ID, cv , "Teams");
			/*si ritorna l'id*/
			return this.getId();
		}
	}
	
	/** Elimina TUTTE le presenze del team dal database
	 * @return True se è andato tutto a buon fine
	 */
	public boolean delete(){
		String whereClause[] = {ClickScoutDBOnHelper.TEAM_ID};
		String[] whereArgs = {String.valueOf(this.id)};
		// The deletes run in order and stop at the first failure, so a false result can leave the
		// players and court positions of a team whose Teams row is already gone.
		if(!VariabiliDiProgetto.CSDatabase.delete("Teams", whereClause , whereArgs))
			return false;
		
		String whereClause1[] = {ClickScoutDBOnHelper.PLAYER_IDTEAMS};
		String[] whereArgs1 = {String.valueOf(this.id)};
		if(!VariabiliDiProgetto.CSDatabase.delete("Teams_Players", whereClause1 , whereArgs1))
			return false;
		
		// Court positions are keyed by the team code, not the numeric id, so the code must still
		// be set when delete runs.
		String whereClause2[] = {ClickScoutDBOnHelper.TEAMCOURTP_IDTEAMS};
		String[] whereArgs2 = {this.code};
		if(!VariabiliDiProgetto.CSDatabase.delete("Teams_CourtPositions", whereClause2 , whereArgs2))
			return false;
		
		return true;
	}
	
	/** Elimina tutto il team a partire dal suo codice
	 * @param code Codice del team da eliminare
	 */
	public static void eliminateambycode(String code){
		
		String myColumns [] = {ClickScoutDBOnHelper.TEAM_ID};
		String wherea = ClickScoutDBOnHelper.TEAM_CODE + " = ?";
		String[] whereArgs = {code};
		Cursor retquery = VariabiliDiProgetto.CSDatabase.executeCustomQuery(wherea, myColumns, "Teams", whereArgs, null, null);
		/*si prende il primo elemento*/
		int prova = -1;
		retquery.moveToFirst();
		/*si fa il loop per ogni elemento nella query di ritorno*/
		while (! retquery.isAfterLast()){       
			prova = retquery.getInt(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_ID));
			/*questo muove alla prossima posizione*/
			retquery.moveToNext();
		}
		retquery.close();
		String whereClause[] = {ClickScoutDBOnHelper.TEAM_ID};
		String[] whereArgs1 = {String.valueOf(prova)};
		if(!VariabiliDiProgetto.CSDatabase.delete("Teams", whereClause , whereArgs1))
			return;
		
		String whereClause1[] = {ClickScoutDBOnHelper.PLAYER_IDTEAMS};
		String[] whereArgs2 = {String.valueOf(prova)};
		if(!VariabiliDiProgetto.CSDatabase.delete("Teams_Players", whereClause1 , whereArgs2))
			return;
		
		String whereClause2[] = {ClickScoutDBOnHelper.TEAMCOURTP_IDTEAMS};
		String[] whereArgs3 = {code};
		if(!VariabiliDiProgetto.CSDatabase.delete("Teams_CourtPositions", whereClause2 , whereArgs3))
			return;
		
		return;
	}
	
	/** Controlla se il codice del team che si sta cercando di inserire è già usato da un altro team
	 * @param team Team da controllare
	 * @return true se il codice è stato trovato
	 */
	public static boolean isCodeTeamAlreadyExists(TeamType team){
		
		String myColumns [] = {ClickScoutDBOnHelper.TEAM_ID};
		String wherea = ClickScoutDBOnHelper.TEAM_CODE + " = ?";
		String[] whereArgs = {team.getCode()};
		Cursor retquery = VariabiliDiProgetto.CSDatabase.executeCustomQuery(wherea, myColumns, "Teams", whereArgs, null, null);
		/*si prende il primo elemento*/
		boolean res = false;
		retquery.moveToFirst();
		/*si fa il loop per ogni elemento nella query di ritorno*/
		while (! retquery.isAfterLast()){       
			// The team's own row is skipped, so re-saving an existing team with its unchanged code
			// does not count as a duplicate.
			if(retquery.getInt(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_ID)) != team.getId())
				res = true;
			/*questo muove alla prossima posizione*/
			retquery.moveToNext();
		}
		retquery.close();
		return res;
	}
	
	/** Id del team a partire dal suo codice
	 * @param code Codice del team da cercare
	 * @return L'id del team
	 */
	public static int getIdTeamByCode(String code){
		
		String myColumns [] = {ClickScoutDBOnHelper.TEAM_ID};
		String wherea = ClickScoutDBOnHelper.TEAM_CODE + " = ?";
		String[] whereArgs = {code};
		Cursor retquery = VariabiliDiProgetto.CSDatabase.executeCustomQuery(wherea, myColumns, "Teams", whereArgs, null, null);
		/*si prende il primo elemento*/
		int prova = -1;
		retquery.moveToFirst();
		/*si fa il loop per ogni elemento nella query di ritorno*/
		while (! retquery.isAfterLast()){       
			prova = retquery.getInt(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_ID));
			/*questo muove alla prossima posizione*/
			retquery.moveToNext();
		}
		retquery.close();
		return prova;
	}
	
	/** Logo del team a partire dal suo codice
	 * @param codice Codice del team da cercare
	 * @param h Altezza dell'immagine richiesta
	 * @param l Larghezza dell'immagine richiesta
	 * @return L'imnagine del team
	 */
	public static Bitmap getLogoTeam(String codice, int h, int l){
		// An empty code returns null without a query.
		if(codice.equals(""))
			return null;
		String myColumns [] = {ClickScoutDBOnHelper.TEAM_LOGO};
		String wherea = ClickScoutDBOnHelper.TEAM_CODE + " = ?";
		String[] whereArgs = {codice};
		Cursor retquery = VariabiliDiProgetto.CSDatabase.executeCustomQuery(wherea, myColumns, "Teams", whereArgs, null, null);
		
		Bitmap bmTeam = null;
		// Only the first matching row is used; with no match the result is null.
		if(retquery.moveToFirst())
			bmTeam = CSUtils.getBitmapFromBLOB(retquery.getBlob(retquery.getColumnIndexOrThrow(ClickScoutDBOnHelper.TEAM_LOGO)), h, l);
		
		retquery.close();
		return bmTeam;
	}
}
