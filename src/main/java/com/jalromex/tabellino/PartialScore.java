/*
 * Looks up, for one match, the home and away score at the first point where either side reached 5,
 * 7, 8, 10, 12, 14, 16, 17 or 21, and keeps it separately for each set. The constructor only
 * stores the match id and an optional highest set, so every getter returns empty strings until
 * retrievePartialSet has run. That method clears all arrays and reads rows from the Matches_Codes
 * table through the shared database in time order. It fills pairs of home (H) and away (A) arrays
 * indexed by set number, which the plain and formatted getters then read.
 */
package com.jalromex.tabellino;

import android.database.Cursor;

import com.jalromex.csobjects.MatchCodeList;
import com.jalromex.csobjects.MatchCodeType;
import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;

public class PartialScore {

	/**
	 * Each array has ten slots indexed by set number. Slot 0 is never written, because a row is
	 * only stored when its set number is above the starting index of 0. A set number of 10 or more
	 * would throw ArrayIndexOutOfBoundsException during retrieval.
	 */
	private String[] PartialScoreH_a8=new String[]{"","","","","","","","","",""};
	private String[] PartialScoreA_a8=new String[]{"","","","","","","","","",""};
	private String[] PartialScoreH_a16=new String[]{"","","","","","","","","",""};
	private String[] PartialScoreA_a16=new String[]{"","","","","","","","","",""};
	private String[] PartialScoreH_a21=new String[]{"","","","","","","","","",""};
	private String[] PartialScoreA_a21=new String[]{"","","","","","","","","",""};
	private String[] PartialScoreH_a7=new String[]{"","","","","","","","","",""};
	private String[] PartialScoreA_a14=new String[]{"","","","","","","","","",""};
	private String[] PartialScoreH_a17=new String[]{"","","","","","","","","",""};
	private String[] PartialScoreA_a7=new String[]{"","","","","","","","","",""};
	private String[] PartialScoreH_a14=new String[]{"","","","","","","","","",""};
	private String[] PartialScoreA_a17=new String[]{"","","","","","","","","",""};	
	private String[] PartialScoreH_a5=new String[]{"","","","","","","","","",""};
	private String[] PartialScoreA_a5=new String[]{"","","","","","","","","",""};	
	private String[] PartialScoreH_a10=new String[]{"","","","","","","","","",""};
	private String[] PartialScoreA_a10=new String[]{"","","","","","","","","",""};	
	private String[] PartialScoreH_a12=new String[]{"","","","","","","","","",""};
	private String[] PartialScoreA_a12=new String[]{"","","","","","","","","",""};
	/**
	 * Used as the only argument of the ID_Matches filter in retrievePartialSet.
	 */
	private int match_ID;
	/**
	 * Zero means no limit on sets. Any other value keeps only rows whose SetNumber is at most this
	 * value.
	 */
	private int filterSet=0;
	
	
	
	public PartialScore (int matchID, int setFilter){
		match_ID=matchID;
		filterSet=setFilter;
	}
	
	/**
	 * setNumber must be 0 to 9. The result is "" if retrieval found no row for that set and
	 * checkpoint.
	 */
	public String getPartialScoreA_a10(int setNumber){
		return PartialScoreA_a10[setNumber];
	}
	
	public String getPartialScoreA_a12(int setNumber){
		return PartialScoreA_a12[setNumber];
	}
	
	public String getPartialScoreA_a5(int setNumber){
		return PartialScoreA_a5[setNumber];
	}
	
	public String getPartialScoreH_a10(int setNumber){
		return PartialScoreH_a10[setNumber];
	}

	public String getPartialScoreH_a12(int setNumber){
		return PartialScoreH_a12[setNumber];
	}
	
	public String getPartialScoreH_a5(int setNumber){
		return PartialScoreH_a5[setNumber];
	}
	 
	public String getPartialScoreH_a16(int setNumber){
		return PartialScoreH_a16[setNumber];
	}
	
	public String getPartialScoreH_a21(int setNumber){
		return PartialScoreH_a21[setNumber];
	}
	
	public String getPartialScoreH_a8(int setNumber){
		return PartialScoreH_a8[setNumber];
	}
	
	public String getPartialScoreA_a16(int setNumber){
		return PartialScoreA_a16[setNumber];
	}
	
	public String getPartialScoreA_a21(int setNumber){
		return PartialScoreA_a21[setNumber];
	}
	 
	public String getPartialScoreA_a8(int setNumber){
		return PartialScoreA_a8[setNumber];
	}
	
	public String getPartialScoreH_a7(int setNumber){
		return PartialScoreH_a7[setNumber];
	}
	
	public String getPartialScoreH_a14(int setNumber){
		return PartialScoreH_a14[setNumber];
	}
	
	public String getPartialScoreH_a17(int setNumber){
		return PartialScoreH_a17[setNumber];
	}
	 
	public String getPartialScoreA_a7(int setNumber){
		return PartialScoreA_a7[setNumber];
	}

	public String getPartialScoreA_a14(int setNumber){
		return PartialScoreA_a14[setNumber];
	}
	
	public String getPartialScoreA_a17(int setNumber){
		return PartialScoreA_a17[setNumber];
	}
	
	
	
	/**
	 * Must be called before reading any getter. Calling it again recomputes everything from the
	 * database.
	 */
	public void retrievePartialSet () {
		// Clearing first stops a repeated call from keeping values from an earlier run in sets the
		// new query no longer matches.
		for (int i=0;i<10;i++){
			PartialScoreH_a8[i]="";
			PartialScoreA_a8[i]="";
			PartialScoreH_a16[i]="";
			PartialScoreA_a16[i]="";
			PartialScoreH_a21[i]="";
			PartialScoreA_a21[i]="";
			PartialScoreH_a7[i]="";
			PartialScoreA_a7[i]="";
			PartialScoreH_a14[i]="";
			PartialScoreA_a14[i]="";
			PartialScoreH_a17[i]="";
			PartialScoreA_a17[i]="";
			PartialScoreH_a5[i]="";
			PartialScoreA_a5[i]="";
			PartialScoreH_a10[i]="";
			PartialScoreA_a10[i]="";
			PartialScoreH_a12[i]="";
			PartialScoreA_a12[i]="";
		}; 
		
		
			
		String selection = "ID_Matches = ?";
		String[] selectionArgs = {String.valueOf(match_ID)};
		// The second placeholder needs its own argument, so the argument array is rebuilt with
		// both values in placeholder order.
		if  (filterSet!=0){
			selection+=" AND SetNumber <= ?";
			selectionArgs = new String[]{String.valueOf(match_ID),String.valueOf(filterSet)};
		};
	// Only rows with Skill 'p' are read.
	selection+=" AND (Skill = 'p') ";
	// The outer parentheses group all nine score alternatives, so the Skill, match and set
	// conditions apply to every one of them. Scores are compared as text literals here, but as
	// ints in the loop below.
	selection+=" AND (((ScoreAway = '8') OR (ScoreHome = '8')) ";
	selection+=" OR ((ScoreAway = '16') OR (ScoreHome = '16')) ";
	selection+=" OR ((ScoreAway = '21') OR (ScoreHome = '21')) ";
	selection+=" OR ((ScoreAway = '5') OR (ScoreHome = '5')) ";	
	selection+=" OR ((ScoreAway = '10') OR (ScoreHome = '10')) ";
	selection+=" OR ((ScoreAway = '12') OR (ScoreHome = '12')) ";	
	selection+=" OR ((ScoreAway = '7') OR (ScoreHome = '7')) ";
	selection+=" OR ((ScoreAway = '14') OR (ScoreHome = '14')) ";
	selection+=" OR ((ScoreAway = '17') OR (ScoreHome = '17'))) ";		
	// Time ASC is what makes the first stored row per set the earliest one.
	Cursor cursor = VariabiliDiProgetto.CSDatabase.executeCustomQuery(selection, ClickScoutDBOnHelper.matchCodeColumns, "Matches_Codes", selectionArgs, null, "Time ASC");
	// On an empty result, isAfterLast is already true, so the loop does not run and every array
	// stays empty.
	cursor.moveToFirst();
	MatchCodeType oneCode;
	// Each counter holds the last set number stored for its checkpoint. Because a counter only
	// rises, each set is filled at most once per checkpoint, and only while set numbers grow with
	// time.
	int setIndex8=0;
	int setIndex16=0;
	int setIndex21=0;
	int setIndex7=0;
	int setIndex14=0;
	int setIndex17=0;
	int setIndex5=0;
	int setIndex10=0;
	int setIndex12=0;

	while (!cursor.isAfterLast()) {
		oneCode = MatchCodeList.resultSetToCode(cursor);
		// For example, the rows 8-5 and then 8-6 in set 1 give setIndex8=1 with "8" and "5"
		// stored; the second row fails 1<1 and is skipped. A later row 3-8 in set 2 passes 1<2 and
		// fills slot 2. The checks are independent, so a single row such as 16-8 can fill both the
		// 16 and 8 arrays.
		if (((oneCode.getScoreHome()==8) || (oneCode.getScoreAway()==8)) && (setIndex8 <StrToIntDef(oneCode.getSetNumber(), 0)) )
		{
			setIndex8 = StrToIntDef(oneCode.getSetNumber(), 0);
			PartialScoreH_a8[setIndex8] = String.valueOf(oneCode.getScoreHome());
			PartialScoreA_a8[setIndex8] = String.valueOf(oneCode.getScoreAway());
		};
		
		if (((oneCode.getScoreHome()==16) || (oneCode.getScoreAway()==16)) && (setIndex16 <StrToIntDef(oneCode.getSetNumber(), 0)) )
		{
			setIndex16 = StrToIntDef(oneCode.getSetNumber(), 0);
			PartialScoreH_a16[setIndex16] = String.valueOf(oneCode.getScoreHome());
			PartialScoreA_a16[setIndex16] = String.valueOf(oneCode.getScoreAway());
		};
	
		if (((oneCode.getScoreHome()==21) || (oneCode.getScoreAway()==21)) && (setIndex21 <StrToIntDef(oneCode.getSetNumber(), 0)) )
		{
			setIndex21 = StrToIntDef(oneCode.getSetNumber(), 0);
			PartialScoreH_a21[setIndex21] = String.valueOf(oneCode.getScoreHome());
			PartialScoreA_a21[setIndex21] = String.valueOf(oneCode.getScoreAway());
		};
		
		if (((oneCode.getScoreHome()==7) || (oneCode.getScoreAway()==7)) && (setIndex7 <StrToIntDef(oneCode.getSetNumber(), 0)) )
		{
			setIndex7 = StrToIntDef(oneCode.getSetNumber(), 0);
			PartialScoreH_a7[setIndex7] = String.valueOf(oneCode.getScoreHome());
			PartialScoreA_a7[setIndex7] = String.valueOf(oneCode.getScoreAway());
		};
		
		if (((oneCode.getScoreHome()==14) || (oneCode.getScoreAway()==14)) && (setIndex14 <StrToIntDef(oneCode.getSetNumber(), 0)) )
		{
			setIndex14 = StrToIntDef(oneCode.getSetNumber(), 0);
			PartialScoreH_a14[setIndex14] = String.valueOf(oneCode.getScoreHome());
			PartialScoreA_a14[setIndex14] = String.valueOf(oneCode.getScoreAway());
		};
		
		if (((oneCode.getScoreHome()==17) || (oneCode.getScoreAway()==17)) && (setIndex17 <StrToIntDef(oneCode.getSetNumber(), 0)) )
		{
			setIndex17 = StrToIntDef(oneCode.getSetNumber(), 0);
			PartialScoreH_a17[setIndex17] = String.valueOf(oneCode.getScoreHome());
			PartialScoreA_a17[setIndex17] = String.valueOf(oneCode.getScoreAway());
		};
		
		if (((oneCode.getScoreHome()==5) || (oneCode.getScoreAway()==5)) && (setIndex5 <StrToIntDef(oneCode.getSetNumber(), 0)) )
		{
			setIndex5 = StrToIntDef(oneCode.getSetNumber(), 0);
			PartialScoreH_a5[setIndex5] = String.valueOf(oneCode.getScoreHome());
			PartialScoreA_a5[setIndex5] = String.valueOf(oneCode.getScoreAway());
		};
		
		if (((oneCode.getScoreHome()==10) || (oneCode.getScoreAway()==10)) && (setIndex10 <StrToIntDef(oneCode.getSetNumber(), 0)) )
		{
			setIndex10 = StrToIntDef(oneCode.getSetNumber(), 0);
			PartialScoreH_a10[setIndex10] = String.valueOf(oneCode.getScoreHome());
			PartialScoreA_a10[setIndex10] = String.valueOf(oneCode.getScoreAway());
		};
		
		if (((oneCode.getScoreHome()==12) || (oneCode.getScoreAway()==12)) && (setIndex12 <StrToIntDef(oneCode.getSetNumber(), 0)) )
		{
			setIndex12 = StrToIntDef(oneCode.getSetNumber(), 0);
			PartialScoreH_a12[setIndex12] = String.valueOf(oneCode.getScoreHome());
			PartialScoreA_a12[setIndex12] = String.valueOf(oneCode.getScoreAway());
		};
		cursor.moveToNext();
	}
	// Closing releases the cursor once every row has been read.
	cursor.close();
	}
	
	/**
	 * Any parse failure, including a null string, yields defaultInt. With the default of 0 used
	 * above, such rows never pass a set index check.
	 */
	private int StrToIntDef (String s,int defaultInt){
		int result;
		try{
			result=Integer.valueOf(s);
		}
		catch (Exception e){
			result=defaultInt;
		}
		return result;
	}
	
	public String getFormattedPartialA8 (int setNumber){
		// When both parts are empty, the join is just "-", with length 1, so it becomes "". A
		// filled slot gives text like "8-5".
		String labell=PartialScoreH_a8[setNumber] + "-" + PartialScoreA_a8[setNumber];
		if (labell.length()<=1) labell="";
		return labell;
	}

	public String getFormattedPartialA16 (int setNumber){
		String labell=PartialScoreH_a16[setNumber] + "-" + PartialScoreA_a16[setNumber];
		if (labell.length()<=1) labell="";
		return labell;
	}

	public String getFormattedPartialA21 (int setNumber){
		String labell=PartialScoreH_a21[setNumber] + "-" + PartialScoreA_a21[setNumber];
		if (labell.length()<=1) labell="";
		return labell;
	}
	
	
}
