/*
 * Holds the codes recorded for one match in memory, in ascending Time order, and keeps them in
 * step with the Matches_Codes table through VariabiliDiProgetto.CSDatabase. A loadMatchCode
 * overload fills the list and records the match id that addCode stamps on new codes and that
 * salvaLista uses to rewrite the table. Cursor rows become codes through
 * MatchCodeType.CursorToCodeType or resultSetToCode. undoLastPoint walks back from the newest
 * code, deleting codes until it reaches an earlier scoring code or a serve. It can instead turn a
 * serve into a point and resave the whole list.
 */
package com.jalromex.csobjects;

import android.database.Cursor;

import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.utils.EssentialTools;

import java.util.ArrayList;

public class MatchCodeList  {
	
	private ArrayList<MatchCodeType> code_list;
	/**
	 * The match whose codes are loaded; it stays -1 until a loadMatchCode overload runs.
	 */
	private int ID_Match;
	private boolean codeStr;
	 
	
	
	public MatchCodeList() {
		super();
		this.code_list = new ArrayList<MatchCodeType>();
		 code_list.clear();
		this.ID_Match = -1;
		this.codeStr = false;

	}
	
	 
	
	
	/*******************************************
	 * UTILS
	 *******************************************/
	
	public int getSize()
	{
		return code_list.size();
	}
	
	
	/**
	 * Loads the match's codes, restricted to one set when set is positive: loadMatchCode(12, 2)
	 * binds {"12", "2"}, while loadMatchCode(12, 0) binds only {"12"} and loads every set. The
	 * list is cleared only after the query returns, so a failing query leaves the previous codes
	 * in place and the method returns false.
	 */
	public boolean loadMatchCode(int matchId,int set) {
		this.ID_Match =matchId;

		String sql = ClickScoutDBOnHelper.MATCHES_CODES_ID_MATCHES + "= ?";

		 if(set>0)
			{
			sql+= " AND SetNumber = ?";
			}
		 
		 
		 String selectionArgs[] = null;
		 
		 selectionArgs = new  String[set>0?2:1];
	
		 
		 selectionArgs[0] = String.valueOf(matchId);
		 
		 if(set>0)
			 selectionArgs[1] =String.valueOf(set);
			 
		Cursor result;
		try {
			
			
			result = VariabiliDiProgetto.CSDatabase.executeCustomQuery(sql, ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes",selectionArgs, null, "Time ASC");
			
			 code_list.clear();

			result.moveToFirst();
			while (!result.isAfterLast()) {

			  MatchCodeType tempCode =MatchCodeType.CursorToCodeType(result);

				code_list.add(tempCode);
				
				result.moveToNext();
			}
			result.close();
			return true;

		} catch (Exception e) {
			System.out.println("Errore loadMatchCode: "+e.getMessage());
			return false;
		}

		 
	}

	/**
	 * Loads one set's codes for a single skill and maps each row with resultSetToCode. Any
	 * exception is printed and gives false.
	 */
	public boolean loadMatchCode(int matchId,int set, String skillCode) {
		
		this.ID_Match=matchId;
		
		String sql;
		String sql1=ClickScoutDBOnHelper.MATCHES_CODES_ID_MATCHES + " = ? AND SetNumber = ? AND Skill = ?";
		 
		
		sql=sql1;
		
		
		 
	  	 String[] selectionArgs = new  String[] {String.valueOf(matchId),String.valueOf(set), String.valueOf(skillCode)};
		 
		
		Cursor result;
		try {
			
			
			result = VariabiliDiProgetto.CSDatabase.executeCustomQuery(sql,ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes",selectionArgs, null,"Time ASC");
			
			code_list.clear();

			result.moveToFirst();
			while (!result.isAfterLast()) {

				  code_list.add(resultSetToCode(result));

				result.moveToNext();
			}
			result.close();
			return true;

		} catch (Exception e) {
			System.out.println("Errore loadMatchCode: "+e.getMessage());
			return false;
		}
		 
	}
	public boolean loadMatchCode(int matchId, int set, String skillCode,
			boolean hv) {

		

		this.ID_Match=matchId;
		
		
		
		String sql;
		String sql0;
		String sql1=ClickScoutDBOnHelper.MATCHES_CODES_ID_MATCHES + " = ? AND SetNumber = ? AND Skill = ? ";
		
		// hv picks the HV value matched literally in the query: true keeps rows with '*', and
		// false keeps rows with 'a'.
		if (hv)
			sql0=sql1+"AND HV = '*' ";
		else
			sql0=sql1+"AND HV = 'a' ";
			
		sql=sql0;
		
		
		
		 
	     String[] selectionArgs = new  String[] {String.valueOf(matchId),String.valueOf(set), String.valueOf(skillCode)};
		 
		
		Cursor result;
		try {
			
			
			result = VariabiliDiProgetto.CSDatabase.executeCustomQuery(sql,ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes",selectionArgs, null,"Time ASC");
			
			
			code_list.clear();

			result.moveToFirst();
			while (!result.isAfterLast()) {

			  // conversione del record corrente
			  code_list.add(resultSetToCode(result));

				result.moveToNext();
			}
			result.close();
			return true;

		} catch (Exception e) {
			System.out.println("Errore loadMatchCode: "+e.getMessage());
			 
		}
		 
		return false;
	}
	
	
	
	public static MatchCodeType resultSetToCodeCS(Cursor result) {

		return resultSetToCode(result);

	}
	
		/**
		 * Copies each column of the cursor's current row, by column name, into a new
		 * MatchCodeType. The cursor must already be on a valid row. A missing column makes
		 * getColumnIndexOrThrow throw, which the loaders catch and report as false.
		 */
		public static MatchCodeType resultSetToCode(Cursor result) {

		MatchCodeType code = new MatchCodeType();

		code.setId(result.getInt(result.getColumnIndexOrThrow("_id")));
		code.setBallType(result.getString(result.getColumnIndexOrThrow("BallType")));
		code.setCmb(result.getString(result.getColumnIndexOrThrow("Cmb")));
		code.setCustom(result.getString(result.getColumnIndexOrThrow("Custom")));
		code.setEffect(result.getString(result.getColumnIndexOrThrow("Effect")));
		code.setEndZ(result.getString(result.getColumnIndexOrThrow("EndZ")));
		code.setEndZp(result.getString(result.getColumnIndexOrThrow("EndZp")));
		code.setEndPoint(result.getString(result.getColumnIndexOrThrow("EndPoint")));
		code.setExPlyrs(result.getString(result.getColumnIndexOrThrow("ExPlyrs")));
		code.setExSkType(result.getString(result.getColumnIndexOrThrow("ExSkType")));
		code.setExSpec(result.getString(result.getColumnIndexOrThrow("ExSpec")));
		code.setHV(result.getString(result.getColumnIndexOrThrow("HV")));
		code.setID_Matches(result.getInt(result.getColumnIndexOrThrow("ID_Matches")));
		code.setMiddlePoint(result.getString(result.getColumnIndexOrThrow("MiddlePoint")));
		code.setMilliseconds(result.getInt(result.getColumnIndexOrThrow("Milliseconds")));
		code.setMovie(result.getString(result.getColumnIndexOrThrow("Movie")));
		code.setP1A(result.getString(result.getColumnIndexOrThrow("P1A")));
		code.setP2A(result.getString(result.getColumnIndexOrThrow("P2A")));
		code.setP3A(result.getString(result.getColumnIndexOrThrow("P3A")));
		code.setP4A(result.getString(result.getColumnIndexOrThrow("P4A")));
		code.setP5A(result.getString(result.getColumnIndexOrThrow("P5A")));
		code.setP6A(result.getString(result.getColumnIndexOrThrow("P6A")));
		code.setP1H(result.getString(result.getColumnIndexOrThrow("P1H")));
		code.setP2H(result.getString(result.getColumnIndexOrThrow("P2H")));
		code.setP3H(result.getString(result.getColumnIndexOrThrow("P3H")));
		code.setP4H(result.getString(result.getColumnIndexOrThrow("P4H")));
		code.setP5H(result.getString(result.getColumnIndexOrThrow("P5H")));
		code.setP6H(result.getString(result.getColumnIndexOrThrow("P6H")));
		code.setPlyN(result.getString(result.getColumnIndexOrThrow("PlyN")));
		code.setPtSo(result.getString(result.getColumnIndexOrThrow("PtSo")));
		code.setRecDef(result.getString(result.getColumnIndexOrThrow("RecDef")));
		code.setScoreAway(result.getInt(result.getColumnIndexOrThrow("ScoreAway")));
		code.setScoreHome(result.getInt(result.getColumnIndexOrThrow("ScoreHome")));
		code.setSetBall(result.getString(result.getColumnIndexOrThrow("SetBall")));
		code.setSetNumber(result.getString(result.getColumnIndexOrThrow("SetNumber")));
		code.setSkill(result.getString(result.getColumnIndexOrThrow("Skill")));
		code.setStartZ(result.getString(result.getColumnIndexOrThrow("StartZ")));
		code.setStartingPoint(result.getString(result.getColumnIndexOrThrow("StartingPoint")));
		code.setSubstIn(result.getString(result.getColumnIndexOrThrow("SubstIn")));
		code.setSubstOut(result.getString(result.getColumnIndexOrThrow("SubstOut")));
		code.setTime(result.getLong(result.getColumnIndexOrThrow("Time")));
		code.setZAway(result.getInt(result.getColumnIndexOrThrow("ZAway")));
		code.setZHome(result.getInt(result.getColumnIndexOrThrow("ZHome")));
		

		return code;
	}

	/**
	 * Stamps the current match id, appends the code to the list and then saves it. The code stays
	 * in the list even when save returns a non-positive id and the method returns false.
	 */
	public boolean addCode(MatchCodeType code){
		code.setID_Matches(this.ID_Match);
		code_list.add(code);
		
		int id = code.save();

		return id > 0;

	}
	
	
	/**
	 * Any position outside 0..size-1 gives null.
	 */
	public MatchCodeType getCode(int pos){
		
		if(pos<0)
			return null;
		
		else if (pos<code_list.size())
			return code_list.get(pos);
		else
		return null;
		 
	}
	
	public boolean deleteCode(int pos) {
		if(pos<0)
			return false;
		else if (pos>=code_list.size())
			return false;
		else{
		// The code is removed from memory only after the database delete reports success, so the
		// list and the table stay aligned for that code.
		if (getCode(pos).delete()) {
			code_list.remove(pos);
			return true;
		}
		else
			return false;
		}
	
		
	}
	
	/**
	 * Scoring codes are any code with skill "p", or skill Skill_S with effect "+". undoLastPoint
	 * treats them as the boundaries between points.
	 */
	public boolean isRelevantCode(String skill,String effect){
		
		if ( skill.equals("p"))
			return true;
		if ( skill.equals(VariabiliDiProgetto.Skill_S) && effect.equals("+"))
			return true;
		
		return false;
		
	}
	
	/**
	 * Skill_S codes with effect "#" or "=" are the ones undoLastPoint may turn into a point when
	 * adaptByServiceError is set.
	 */
	public boolean isRelevantServiceToReplace(String skill,String effect){
		
		
		if ( skill.equals(VariabiliDiProgetto.Skill_S) && effect.equals("#"))
			return true;
		if ( skill.equals(VariabiliDiProgetto.Skill_S) && effect.equals("="))
			return true;
		
	
			return false;
		
	}
	
	
	
	/**
	 * For example, take codes [SERVE, A, B, p], where A, B and the SERVE code are neither scoring
	 * nor replaceable. p at index 3 is deleted, then B and A are deleted in turn, and the loop
	 * stops at the SERVE at index 0 and returns it. With fewer than two codes, nothing is removed
	 * and null is returned.
	 */
	public MatchCodeType undoLastPoint(boolean adaptByServiceError){
		
		EssentialTools.logga("[UNDO] : eliminio codice/i" );
		int  posLastCode;
		MatchCodeType lastCode,nextCode;
		
		posLastCode=getSize()-1;
		if (posLastCode<=0) return null;
		
		
		nextCode = getCode(posLastCode);
		 
		//caso early serve
		if(nextCode.getSkill().equals("SERVE"))
			{
			deleteCode(posLastCode);
			posLastCode=posLastCode-1;
				
				nextCode = getCode(posLastCode);
				if (nextCode.getSkill().equals("ENDSET")){
						return nextCode;
				}
				
			}
		
		
		// The newest remaining code is the point itself, so it is deleted before walking further
		// back.
		if (isRelevantCode(nextCode.getSkill(), nextCode.getEffect()))
		{
			deleteCode(posLastCode);
			posLastCode=posLastCode-1;
			nextCode = getCode(posLastCode);
			if (nextCode == null) return null;
		}
	 
		 
		while (!isRelevantCode(nextCode.getSkill(), nextCode.getEffect())) {
			 
				if(nextCode.getSkill().equals("SERVE")){
					return nextCode;
			}
			
			lastCode = nextCode;
			
			// Instead of being deleted, a serve with # or = becomes a scoring "+" code with player
			// "$$". The whole list is then rewritten with salvaLista so the table matches.
			if(adaptByServiceError && isRelevantServiceToReplace(lastCode.getSkill(),lastCode.getEffect())){
				//recupero codice precedente
					
					posLastCode=posLastCode-1;
					nextCode = getCode(posLastCode);
					
					
					
					// The serve takes the score of the code before it, if there is one. If that code shows 10–8,
					// the serve becomes 10–8.
					if (nextCode != null) {
						lastCode.setScoreHome(nextCode.getScoreHome());
						lastCode.setScoreAway(nextCode.getScoreAway());
					}
					
					lastCode.setEffect("+");
					lastCode.setPlyN("$$");
					
					salvaLista();
								
				
				return lastCode;
				
			}
							
			// controllo su cancellazione prima code list				
			
				deleteCode(posLastCode);
				
				posLastCode=posLastCode-1;
				
				// Running past the first code returns null.
				if (posLastCode<0)
				{
					return null;
				}
				
				nextCode = getCode(posLastCode);
			
		}
		
		// Returns the earlier scoring code where the walk stopped; it stays in the list.
		return nextCode;
		
	}
	
	
	/* TEMP UTILS */

	private int getIndexFromID(int id) {

		for (int j = 0; j < code_list.size(); j++)
			if (code_list.get(j).getId() == id)
				return j;

		return -1;
	}

	/**
	 * The code's id must match a code already in code_list, because the index from getIndexFromID
	 * is used directly.
	 */
	public boolean updateCode(MatchCodeType cod) {

		int j = getIndexFromID(cod.getId());

		code_list.set(j, cod);

		// salva il codice in database
		int id = cod.save();

		return (id > 0);
	}

	
	/* persistenza */
	
	
	public void salvaLista(){
		
		// Rewrites the table for ID_Match from memory: every row of the match is removed, then
		// each code is saved in list order with its id reset to -1.
		VariabiliDiProgetto.CSDatabase.database.delete("Matches_Codes",
				ClickScoutDBOnHelper.MATCHES_CODES_ID_MATCHES + " = '" + ID_Match+"'",null);

		 MatchCodeType currCode;
		
		for(int j=0;j<code_list.size();j++){
			
			currCode =code_list.get(j);
			currCode.setId(-1);
			
			currCode.save();
			
		}
		
		
	}
	
	
	/* getter && setter*/
	
	private boolean getCodeStr() {
		return codeStr;
	}


	private void setCodeStr(boolean codeStr) {
		this.codeStr = codeStr;
	}

	
	
	/**
	 * Replaces idMatch2's codes with copies of idMatch1's. idMatch2's rows are deleted first, then
	 * idMatch1's rows are read in Time order, given id -1 and match id idMatch2, and each copy is
	 * saved after the cursor is closed. If reading fails partway, the copies read so far are still
	 * saved; if the query itself fails, idMatch2 ends with no codes.
	 */
	public static void copiaListaCodici(int idMatch1, int idMatch2 ){
		
		String srcWhereClause = ClickScoutDBOnHelper.MATCHES_CODES_ID_MATCHES;
		 
		
		String[] srcSelectionArgs=  {String.valueOf(idMatch2)};
		
		
		VariabiliDiProgetto.CSDatabase.delete("Matches_Codes", new String[] {srcWhereClause}, srcSelectionArgs);
		
		
		 
		 
		ArrayList<MatchCodeType> code_list;
		String cond = "ID_Matches = ?";
		
		
		code_list = new ArrayList<MatchCodeType>();

		

		String selectionArgs[] = null;
		selectionArgs = new  String[] {String.valueOf(idMatch1)};


		try {
			
			Cursor result = VariabiliDiProgetto.CSDatabase.executeCustomQuery(cond, ClickScoutDBOnHelper.matchCodeColumns,
					"Matches_Codes",selectionArgs, null, "Time ASC");
			
			code_list.clear();
			MatchCodeType code;

			result.moveToFirst();
			
			while (!result.isAfterLast()) {
				code = MatchCodeType.CursorToCodeType(result);
				code.setId(-1);
				code.setID_Matches(idMatch2);

				code_list.add(code);

				result.moveToNext();
			}
			result.close();
		} catch (Exception e) {
			System.out.println("Errore copiaListaCodici: "+e.getMessage());
		}

		for (int i = 0; i < code_list.size(); i++) {

			MatchCodeType code = code_list.get(i);

			code.save();
		}
	
	}
	
}
