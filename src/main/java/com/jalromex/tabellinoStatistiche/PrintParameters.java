/*
 * Holds the options that choose which statistics report to produce and how to filter it, together
 * with localized labels for the attack type, serve type and attack zone filters. The integer
 * constants are codes for the print model, the display grouping, the attack ball type, the serve
 * ball type and the attack zone. Each matching int field starts at the code for the default or
 * all-inclusive choice. An Android Context is needed to build the object and is used once, at the
 * end of the constructor, to fill the label strings from string resources.
 */
package com.jalromex.tabellinoStatistiche;

import android.content.Context;

import com.jalromex.csobjects.MatchList;
import com.jalromex.main.R;

public class PrintParameters {
	/**
	 * Sentinel for setNumber and setterPosition meaning no filter, and zero is the starting value
	 * of both fields; CONS_DETAILS, -1, is a separate sentinel.
	 */
	static final int  CONS_IGNORE=0;
	static final int  CONS_DETAILS=-1;
	
	/**
	 * Read only by setParametersString during construction; it must be non-null, or the first
	 * getString call throws NullPointerException.
	 */
	private Context ctx=null;
	
	/**
	 * Codes for printModel, ranging from 0 to 10 across this class; MATCH_REPORT, 0, is the
	 * starting value of printModel.
	 */
	static final int MATCH_REPORT=0;
	static final int ATTACK_STATISTCS=3;
	static final int PRINT_TEAM=1;
	public static final int GENERAL_STATISTICS = 2;
	static final int TEAM_ATTACK_DIRECTION = 4;
	
	/**
	 * Starts at -1, which matches none of the constants declared in this class.
	 */
	private int BlockType=-1;
	/**
	 * Public flag set from outside; setParametersString never reads it and checks the match list
	 * instead.
	 */
	public boolean isBeach=false;
	
	
	public int getBlockType() {
		return BlockType;
	}


	public void setBlockType(int blockType) {
		BlockType = blockType;
	}


	static final int PLAYER_ATTACK_DIRECTION = 5;
	static final int SCORESHEET_BEACH=10;
	static final int PLAYER_SERVE_DIRECTION = 6;
	static final int PLAYER_ATTACK_DIRECTION_BY_TYPE = 7;
	static final int TEAM_DISTRIBUTION = 8;
	static final int TEAM_RECEPTIONS = 9;
	
	
	/**
	 * Codes for visualizationType; DISPLAY_BY_SET, 0, is the starting value.
	 */
	public static final int DISPLAY_BY_MATCH = 2;
	static final int DISPLAY_BY_SETTER = 1;
	public static final int DISPLAY_BY_SET = 0;
	
	
	
	
	private int setNumber=CONS_IGNORE;
	private int setterPosition=CONS_IGNORE;
	private int printModel=MATCH_REPORT; 
	private int visualizationType=DISPLAY_BY_SET;
	/**
	 * Initialized from a static constant declared further down, which compiles because static
	 * finals are assigned before any instance exists.
	 */
	private String filterPlayer=FILTER_ALLPLAYER;
	private String descPlayer="";	
	
	public static final String FILTER_ALLPLAYER ="ALLPLAYER";	
	static final String FILTER_TEAMDETAIL ="TEAMDETAIL"; 
	
	private boolean showOnlyTopPlayers=true;
	private String TeamCode="";
	/**
	 * The field initializer creates this list before the constructor body runs, so
	 * setParametersString checks this instance and not any list passed later to setMatchList.
	 */
	private MatchList mList=new MatchList(true);
	
	
	/**
	 * Stores the context first and then builds every label string; the order matters because
	 * setParametersString dereferences ctx.
	 */
	public PrintParameters(Context ctx) {
		super();
		this.ctx = ctx;
		this.setParametersString();
	}
	
	

	
	public int getVisualizationType() {
		return visualizationType;
	}

	public void setVisualizationType(int visualizationType) {
		this.visualizationType = visualizationType;
	}

	public String getFilterPlayer() {
		return filterPlayer;
	}

	public void setFilterPlayer(String filterPlayer) {
		this.filterPlayer = filterPlayer;
	}




	public String getDescPlayer() {
		return descPlayer;
	}




	public void setDescPlayer(String descPlayer) {
		this.descPlayer = descPlayer;
	}




	public boolean isShowOnlyTopPlayers() {
		return showOnlyTopPlayers;
	}




	public void setShowOnlyTopPlayers(boolean showOnlyTopPlayers) {
		this.showOnlyTopPlayers = showOnlyTopPlayers;
	}




	public int getPrintModel() {
		return printModel;
	}




	public void setPrintModel(int printModel) {
		this.printModel = printModel;
	}




	public int getSetNumber() {
		return setNumber;
	}




	public void setSetNumber(int setNumber) {
		this.setNumber = setNumber;
	}




	public int getSetterPosition() {
		return setterPosition;
	}




	public void setSetterPosition(int setterPosition) {
		this.setterPosition = setterPosition;
	}




	public String getTeamCode() {
		return TeamCode;
	}




	public void setTeamCode(String teamCode) {
		TeamCode = teamCode;
	}
	/**
	 * Returns the held instance itself, so a caller that modifies it changes what this object
	 * holds.
	 */
	public MatchList getMatchList() {
		return mList;
	}
	/**
	 * Replacing the list does not rebuild the labels, which keep the beach or indoor wording
	 * chosen at construction.
	 */
	public void setMatchList(MatchList mList) {
		this.mList = mList;
	}





	/**
	 * Codes for AttackBallType; 0 means every ball type and is the field's starting value.
	 */
	static final int ATTACK_BALL_TYPE_ALL=0;
	static final int ATTACK_BALL_TYPE_HIGH=1;
	static final int ATTACK_BALL_TYPE_SUPER=2;
	static final int ATTACK_BALL_TYPE_QUICK=3;
	static final int ATTACK_BALL_TYPE_TENSE=4;	
	
	public int getAttackBallType() {
		return AttackBallType;
	}
	public void setAttackBallType(int attackBallType) {
		AttackBallType = attackBallType;
	}

	public int getAttackZone() {
		return AttackZone;
	}
	public void setAttackZone(int attackZone) {
		AttackZone = attackZone;
	}
	
	/**
	 * Codes for ServeBallType; 0 means every serve type and is the field's starting value.
	 */
	static final int SERVE_BALL_TYPE_ALL=0;
	static final int SERVE_BALL_TYPE_JUMP=1;
	static final int SERVE_BALL_TYPE_FLOAT=2;
	static final int SERVE_BALL_TYPE_JUMPFLOAT=3;
	
	public int getServeBallType() {
		return ServeBallType;
	}
	public void setServeBallType(int serveBallType) {
		ServeBallType = serveBallType;
	}
	/**
	 * Zone codes are offset from the zone numbers: ATTACK_ZONE_2 is 1, ATTACK_ZONE_3 is 2,
	 * ATTACK_ZONE_4 is 3, 4 stands for the back row, and 0 means all zones.
	 */
	public static final int ATTACK_ZONE_2=1;
	public static final int ATTACK_ZONE_3=2;
	public static final int ATTACK_ZONE_4=3;
	public static final int ATTACK_ZONE_SECONDLINE=4;
	static final int ATTACK_ZONE_ALL=0;
	
	private int AttackBallType=0;
	private int ServeBallType=0;
	private int AttackZone=0;
	
	/**
	 * Display labels stay empty until setParametersString fills them; when the match list is a
	 * beach list, the zone and serve labels keep their empty value.
	 */
	private String DESC_ATTACK_BALL_TYPE_ALL="";
	private String DESC_ATTACK_BALL_TYPE_SUPER="";
	private String DESC_ATTACK_BALL_TYPE_QUICK="";
	private String DESC_ATTACK_BALL_TYPE_TENSE="";
	private String DESC_ATTACK_BALL_TYPE_HIGH="";
	
	private String DESC_SERVE_BALL_TYPE_ALL="";
	private String DESC_SERVE_BALL_TYPE_JUMP="";
	private String DESC_SERVE_BALL_TYPE_FLOAT="";
	private String DESC_SERVE_BALL_TYPE_JUMPFLOAT="";
	
	private String DESC_ATTACK_ZONE_ALL="";
	private String DESC_ATTACK_ZONE_2="";
	private String DESC_ATTACK_ZONE_3="";
	private String DESC_ATTACK_ZONE_4="";
	private String DESC_ATTACK_ZONE_SECONDLINE="";
	
	
	public String getDESC_ATTACK_BALL_TYPE_ALL() {
		return DESC_ATTACK_BALL_TYPE_ALL;
	}
	public void setDESC_ATTACK_BALL_TYPE_ALL(String dESC_ATTACK_BALL_TYPE_ALL) {
		DESC_ATTACK_BALL_TYPE_ALL = dESC_ATTACK_BALL_TYPE_ALL;
	}
	public String getDESC_ATTACK_BALL_TYPE_HIGH() {
		return DESC_ATTACK_BALL_TYPE_HIGH;
	}
	public void setDESC_ATTACK_BALL_TYPE_HIGH(String dESC_ATTACK_BALL_TYPE_HIGH) {
		DESC_ATTACK_BALL_TYPE_HIGH = dESC_ATTACK_BALL_TYPE_HIGH;
	}
	public String getDESC_ATTACK_BALL_TYPE_QUICK() {
		return DESC_ATTACK_BALL_TYPE_QUICK;
	}
	public void setDESC_ATTACK_BALL_TYPE_QUICK(
			String dESC_ATTACK_BALL_TYPE_QUICK) {
		DESC_ATTACK_BALL_TYPE_QUICK = dESC_ATTACK_BALL_TYPE_QUICK;
	}
	public String getDESC_ATTACK_BALL_TYPE_SUPER() {
		return DESC_ATTACK_BALL_TYPE_SUPER;
	}
	public void setDESC_ATTACK_BALL_TYPE_SUPER(
			String dESC_ATTACK_BALL_TYPE_SUPER) {
		DESC_ATTACK_BALL_TYPE_SUPER = dESC_ATTACK_BALL_TYPE_SUPER;
	}
	public String getDESC_ATTACK_BALL_TYPE_TENSE() {
		return DESC_ATTACK_BALL_TYPE_TENSE;
	}
	public void setDESC_ATTACK_BALL_TYPE_TENSE(
			String dESC_ATTACK_BALL_TYPE_TENSE) {
		DESC_ATTACK_BALL_TYPE_TENSE = dESC_ATTACK_BALL_TYPE_TENSE;
	}
	
	public String getDESC_ATTACK_ZONE_2() {
		return DESC_ATTACK_ZONE_2;
	}
	public void setDESC_ATTACK_ZONE_2(String dESC_ATTACK_ZONE_2) {
		DESC_ATTACK_ZONE_2 = dESC_ATTACK_ZONE_2;
	}
	public String getDESC_ATTACK_ZONE_3() {
		return DESC_ATTACK_ZONE_3;
	}
	public void setDESC_ATTACK_ZONE_3(String dESC_ATTACK_ZONE_3) {
		DESC_ATTACK_ZONE_3 = dESC_ATTACK_ZONE_3;
	}
	public String getDESC_ATTACK_ZONE_4() {
		return DESC_ATTACK_ZONE_4;
	}
	public void setDESC_ATTACK_ZONE_4(String dESC_ATTACK_ZONE_4) {
		DESC_ATTACK_ZONE_4 = dESC_ATTACK_ZONE_4;
	}
	public String getDESC_ATTACK_ZONE_ALL() {
		return DESC_ATTACK_ZONE_ALL;
	}
	public void setDESC_ATTACK_ZONE_ALL(String dESC_ATTACK_ZONE_ALL) {
		DESC_ATTACK_ZONE_ALL = dESC_ATTACK_ZONE_ALL;
	}
	public String getDESC_ATTACK_ZONE_SECONDLINE() {
		return DESC_ATTACK_ZONE_SECONDLINE;
	}
	public void setDESC_ATTACK_ZONE_SECONDLINE(String dESC_ATTACK_ZONE_SECONDLINE) {
		DESC_ATTACK_ZONE_SECONDLINE = dESC_ATTACK_ZONE_SECONDLINE;
	}
	public String getDESC_SERVE_BALL_TYPE_ALL() {
		return DESC_SERVE_BALL_TYPE_ALL;
	}
	public void setDESC_SERVE_BALL_TYPE_ALL(String dESC_SERVE_BALL_TYPE_ALL) {
		DESC_SERVE_BALL_TYPE_ALL = dESC_SERVE_BALL_TYPE_ALL;
	}
	public String getDESC_SERVE_BALL_TYPE_FLOAT() {
		return DESC_SERVE_BALL_TYPE_FLOAT;
	}
	public void setDESC_SERVE_BALL_TYPE_FLOAT(String dESC_SERVE_BALL_TYPE_FLOAT) {
		DESC_SERVE_BALL_TYPE_FLOAT = dESC_SERVE_BALL_TYPE_FLOAT;
	}
	public String getDESC_SERVE_BALL_TYPE_JUMP() {
		return DESC_SERVE_BALL_TYPE_JUMP;
	}
	public void setDESC_SERVE_BALL_TYPE_JUMP(String dESC_SERVE_BALL_TYPE_JUMP) {
		DESC_SERVE_BALL_TYPE_JUMP = dESC_SERVE_BALL_TYPE_JUMP;
	}
	public String getDESC_SERVE_BALL_TYPE_JUMPFLOAT() {
		return DESC_SERVE_BALL_TYPE_JUMPFLOAT;
	}
	public void setDESC_SERVE_BALL_TYPE_JUMPFLOAT(
			String dESC_SERVE_BALL_TYPE_JUMPFLOAT) {
		DESC_SERVE_BALL_TYPE_JUMPFLOAT = dESC_SERVE_BALL_TYPE_JUMPFLOAT;
	}
	
	/**
	 * Fills the labels from string resources and picks the wording by mList.isBeach(). For a beach
	 * list only the four attack type labels are set, with beach words. Otherwise the attack type,
	 * zone and serve labels all get indoor wording.
	 */
	private void setParametersString(){
		//inizializza le variabili;
		this.setDESC_ATTACK_BALL_TYPE_ALL(ctx.getString(R.string.attack_type));
		if(this.mList.isBeach()){
			this.setDESC_ATTACK_BALL_TYPE_QUICK(ctx.getString(R.string.shot));
			this.setDESC_ATTACK_BALL_TYPE_SUPER(ctx.getString(R.string.powerhit));
			this.setDESC_ATTACK_BALL_TYPE_TENSE(ctx.getString(R.string.poke));
			this.setDESC_ATTACK_BALL_TYPE_HIGH(ctx.getString(R.string.noattack));
		}
		else{
			this.setDESC_ATTACK_BALL_TYPE_QUICK(ctx.getString(R.string.quick));
			this.setDESC_ATTACK_BALL_TYPE_SUPER(ctx.getString(R.string.superValue));
			this.setDESC_ATTACK_BALL_TYPE_TENSE(ctx.getString(R.string.tense));
			this.setDESC_ATTACK_BALL_TYPE_HIGH(ctx.getString(R.string.high));
			this.setDESC_ATTACK_ZONE_ALL(ctx.getString(R.string.all_zone));
			// Each zone label joins the localized zone word, a space and the digit, so code
			// ATTACK_ZONE_3, value 2, gets the label ending in 3.
			this.setDESC_ATTACK_ZONE_2(ctx.getString(R.string.zone)+" 2");
			this.setDESC_ATTACK_ZONE_3(ctx.getString(R.string.zone)+" 3");
			this.setDESC_ATTACK_ZONE_4(ctx.getString(R.string.zone)+" 4");
			this.setDESC_ATTACK_ZONE_SECONDLINE(ctx.getString(R.string.backrow));
			this.setDESC_SERVE_BALL_TYPE_ALL(ctx.getString(R.string.serve_type));
			this.setDESC_SERVE_BALL_TYPE_FLOAT(ctx.getString(R.string.floatValue));
			this.setDESC_SERVE_BALL_TYPE_JUMP(ctx.getString(R.string.jump));
			this.setDESC_SERVE_BALL_TYPE_JUMPFLOAT(ctx.getString(R.string.jumpfloatValue));
		}
	}
	

	
}
