/*
 * Holds one row of the Matches_Codes table as a mutable record and moves it to and from the
 * database through CSDatabase. CursorToCodeType fills an instance through its setters, save
 * inserts or updates the row depending on whether the id is positive, and delete removes the row
 * by id. Setting a starting or end point as an "x;y" string also derives the zone fields through
 * getZoneFromPoint and CalcolaSottoZona, while the _NoZone setters store the point alone. Static
 * helpers query the same table for a set's serving side, a set's lineup row and whether a player
 * number was scouted for a side.
 */
package com.jalromex.csobjects;

import static com.jalromex.db.ClickScoutDBOnHelper.*;
import static com.jalromex.db.VariabiliDiProgetto.CSDatabase;

import android.content.ContentValues;
import android.database.Cursor;

import com.jalromex.db.VariabiliDiProgetto;

public class MatchCodeType{
	
	/**
	 * Leaves every field at its declared default: strings "", scores and milliseconds 0, and _id,
	 * ID_Matches, ZHome and ZAway at -1, so a first save() inserts a new row.
	 */
	public MatchCodeType()
	{		
	}
	/**
	 * Copies every field by plain assignment, including _id, so saving the copy updates the same
	 * database row instead of inserting a new one.
	 */
	public MatchCodeType(MatchCodeType copy)
	{
		// A null source leaves the new object with all default values, as the empty constructor
		// would.
		if (copy==null)	return;
		BallType = copy.BallType;
		Cmb = copy.Cmb;
		Custom = copy.Custom;
		Effect = copy.Effect;
		EndPoint = copy.EndPoint;
		EndZ = copy.EndZ;
		EndZp = copy.EndZp;
		ExPlyrs = copy.ExPlyrs;
		ExSkType = copy.ExSkType;
		ExSpec = copy.ExSpec;
		HV = copy.HV;
		ID_Matches = copy.ID_Matches;
		MiddlePoint = copy.MiddlePoint;
		Milliseconds = copy.Milliseconds;
		Movie = copy.Movie;
		P1A = copy.P1A;
		P2A = copy.P2A;
		P3A = copy.P3A;
		P4A = copy.P4A;
		P5A = copy.P5A;
		P6A = copy.P6A;
		P1H = copy.P1H;
		P2H = copy.P2H;
		P3H = copy.P3H;
		P4H = copy.P4H;
		P5H = copy.P5H;
		P6H = copy.P6H;
		PlyN = copy.PlyN;
		PtSo = copy.PtSo;
		RecDef = copy.RecDef;
		ScoreAway = copy.ScoreAway;
		ScoreHome = copy.ScoreHome;
		SetBall = copy.SetBall;
		SetNumber = copy.SetNumber;
		Skill = copy.Skill;
		StartZ = copy.StartZ;
		StartingPoint = copy.StartingPoint;
		SubstIn = copy.SubstIn;
		SubstOut = copy.SubstOut;
		Time = copy.Time;
		ZHome = copy.ZHome;
		ZAway = copy.ZAway;
		_id = copy._id;
	}

	/**
	 * Reads the HV column of the rows for this match and set whose skill is "SERVE". The loop
	 * overwrites ret on each row, so the result is the HV of the last row the cursor yields; no
	 * ordering is requested.
	 */
	public static String getServeSet(int id_match, int setNumber)
	{
		String ret = "-";
		String where = MATCHES_CODES_ID_MATCHES + " = ? AND " + MATCHES_CODES_SETNUMBER + "= ? AND " + MATCHES_CODES_SKILL + " = ?";
		String[] cols = {MATCHES_CODES_HV};
		String[] params = {String.valueOf(id_match),String.valueOf(setNumber),"SERVE" };
		try
		{
			Cursor c = CSDatabase.executeCustomQuery(where, cols, "Matches_Codes", params, null, null);
			// On an empty cursor moveToFirst leaves the position after the last row, so the loop
			// body never runs and ret stays "-".
			c.moveToFirst();
			while(!c.isAfterLast())
			{
				ret =c.getString(c.getColumnIndexOrThrow(MATCHES_CODES_HV));
				c.moveToNext();
			}	
			c.close();
		}
		catch(Exception e) {}
		
		// "-" is returned both when no serve row exists and when the query throws, because the
		// catch block discards the exception.
		return ret;
	}
	
	private String BallType = "";
	public String getBallType() {	return BallType; }
	public void setBallType(String value){BallType = value;}
	
	private String Cmb = "";
	public String getCmb() { return Cmb; 	}
	public void setCmb(String value){Cmb = value;}

	private String Custom = "";
	public String getCustom() { return Custom; }
	public void setCustom(String value){Custom = value;}

	private String Effect = "";
	public String getEffect() { return Effect; }
	public void setEffect(String value){Effect = value;}
	
	private String EndPoint = "";
	public String getEndPoint() { return EndPoint;}
	/**
	 * Besides storing the point, derives EndZ and EndZp from it. A two-character zone such as "5D"
	 * splits into EndZ "5" and EndZp "D". A one-character zone sets only EndZ and leaves EndZp
	 * unchanged. A null point or one without ';' gives "", which clears EndZ. Non-numeric
	 * coordinates throw NumberFormatException from inside getZoneFromPoint.
	 */
	public void setEndPoint(String value)
	{
		EndPoint = value;
		String zone = this.getZoneFromPoint(value);
		if (zone.length()>1)
		{
			this.setEndZ(zone.substring(0,1));
			this.setEndZp(zone.substring(1,2));
		}
		else
			this.setEndZ(zone);
	}
	
	/**
	 * Stores the point without recomputing EndZ or EndZp, so zone fields set separately are kept.
	 */
	public void setEndPoint_NoZone(String value)
	{
		EndPoint = value;
	}

	private String EndZ = "";
	public String getEndZ() { return EndZ; }
	public void setEndZ(String value){EndZ = value;}
	
	private String EndZp = "";
	public String getEndZp() { return EndZp;	}
	public void setEndZp(String value){EndZp = value;}
	
	private String ExPlyrs = "";
	public String getExPlyrs() { return ExPlyrs; }
	public void setExPlyrs(String value){ExPlyrs = value;}
	
	private String ExSkType = "";
	public String getExSkType() {	return ExSkType; }
	public void setExSkType(String value){ExSkType = value;}
	
	private String ExSpec = "";
	public String getExSpec() {	return ExSpec;	}
	public void setExSpec(String value){ExSpec = value;}
	
	/**
	 * IsPlayerScouted matches this column against "*" for the home side and "a" for the away side.
	 */
	private String HV = "";
	public String getHV() {	return HV; 	}
	public void setHV(String value){HV = value;}
	
	private int ID_Matches = -1;
	public int getID_Matches() { return ID_Matches;	}
	public void setID_Matches(int value){ID_Matches = value;}


	private int Milliseconds = 0;
	public int getMilliseconds() {	return Milliseconds; }
	public void setMilliseconds(int value){Milliseconds = value;}
	
	private String MiddlePoint = "";
	public String getMiddlePoint() { return MiddlePoint; }
	public void setMiddlePoint(String value){MiddlePoint = value;}
	
	private String Movie = "";
	public String getMovie() {	return Movie;}
	public void setMovie(String value){Movie = value;}

	private String P1A = "";
	public String getP1A() { return P1A; }
	public void setP1A(String value){P1A = value;}

	private String P1H = "";	
	public String getP1H() { return P1H; }
	public void setP1H(String value){P1H = value;}
	
	private String P2A = "";
	public String getP2A() { return P2A; }
	public void setP2A(String value){P2A = value; }
	
	private String P2H = "";
	public String getP2H() { return P2H; }
	public void setP2H(String value){P2H = value; }
	
	private String P3A = "";
	public String getP3A() { return P3A; }
	public void setP3A(String value){P3A = value;}
	
	private String P3H = "";
	public String getP3H() { return P3H; }
	public void setP3H(String value){P3H = value;}
	
	private String P4A = "";
	public String getP4A() { return P4A; }
	public void setP4A(String value){P4A = value;}
	
	private String P4H = "";
	public String getP4H() { return P4H; }
	public void setP4H(String value){P4H = value;}

	private String P5A = "";
	public String getP5A() { return P5A; }
	public void setP5A(String value){P5A = value;}
	
	private String P5H = "";
	public String getP5H() { return P5H; }
	public void setP5H(String value){P5H = value;}

	private String P6A = "";
	public String getP6A() { return P6A; }
	public void setP6A(String value){P6A = value;}
	
	private String P6H = "";
	public String getP6H() { return P6H; }
	public void setP6H(String value){P6H = value;}

	/**
	 * Maps a rotation slot 1 to 6 to the matching P field of the chosen side. For example (false,
	 * 4) returns P4A. Any other zone number returns "".
	 */
	public String getPlayerNumberFromZone(boolean IsHome, int zone)
	{
		if (IsHome)
		{
			switch (zone)
			{
				case 1: return getP1H();
				case 2: return getP2H();
				case 3: return getP3H();
				case 4: return getP4H();
				case 5: return getP5H();
				case 6: return getP6H();
			}
		}
		else
		{
			switch (zone)
			{
				case 1: return getP1A();
				case 2: return getP2A();
				case 3: return getP3A();
				case 4: return getP4A();
				case 5: return getP5A();
				case 6: return getP6A(); 
			}
		}
		return "";
	}
	
	private String PlyN = "";
	public String getPlyN() {	return PlyN; }
	public void setPlyN(String value)
	{		
		PlyN = value;		
	}
	
	private String PtSo = "";
	public String getPtSo() { return PtSo; }
	public void setPtSo(String value){PtSo = value;}

	private String RecDef = "";
	public String getRecDef() {	return RecDef; }
	public void setRecDef(String value){RecDef = value;}
	
	private int ScoreAway = 0;
	public int getScoreAway() {	return ScoreAway; }
	public void setScoreAway(int value){ScoreAway = value;}
	
	private int ScoreHome = 0;
	public int getScoreHome() {	return ScoreHome; }
	public void setScoreHome(int value){ScoreHome = value;}

	private String SetBall = "";
	public String getSetBall() {return SetBall;	}
	public void setSetBall(String value){SetBall = value;}

	/**
	 * Kept as a String, while the static queries bind set numbers with String.valueOf(int), so a
	 * stored value such as "2" matches setNumber 2.
	 */
	private String SetNumber = "";
	public String getSetNumber() {	return SetNumber; }
	public void setSetNumber(String value){SetNumber = value;}
	
	private String Skill = "";
	public String getSkill() { return Skill;	}
	public void setSkill(String value){Skill = value;}

	private String StartZ = "";
	public String getStartZ() { return StartZ; }
	public void setStartZ(String value)	{StartZ = value;}
	
	private String StartingPoint = "";
	public String getStartingPoint() { return StartingPoint; }
	/**
	 * Only the first character of the derived zone is kept, so the sub-zone letter is dropped.
	 * Unlike setEndPoint, an empty zone leaves StartZ unchanged. For example "7000;2000" gives
	 * x=70, which shifts to 30, and y=20, so zone "9A" and StartZ becomes "9".
	 */
	public void setStartingPoint(String value)
	{
		StartingPoint = value;
		String zone = this.getZoneFromPoint(value);
		if (zone.length()>0) this.setStartZ(zone.substring(0,1));
	}
	
	public void setStartingPoint_NoZone(String value)
	{
		StartingPoint = value;
	}

	private String SubstIn = "";
	public String getSubstIn() { return SubstIn; }
	public void setSubstIn(String value){SubstIn = value;}

	private String SubstOut = "";
	public String getSubstOut() { return SubstOut; }
	public void setSubstOut(String value){SubstOut = value;}

	private long Time = 0;
	public long getTime() { return Time;	}
	public void setTime(long value){Time = value;}

	private int ZAway = -1;
	public int getZAway() {	return ZAway; }
	public void setZAway(int value){ZAway = value;}

	private int ZHome = -1;
	public int getZHome() {	return ZHome;}
	public void setZHome(int value){ZHome = value;}

	private int _id = -1;
	public int getId() {return _id; }
	public void setId(int value){_id = value;}
	
	/**
	 * Writes every field into ContentValues under its column name, then chooses between insert and
	 * update based on _id.
	 */
	public int save()
	{	
		ContentValues insertValues = new ContentValues();
		
		int fk_match = getID_Matches();
		insertValues.put(MATCHES_SETS_IDMATCHES, fk_match);
		insertValues.put(MATCHES_CODES_HV, getHV());
		insertValues.put(MATCHES_CODES_PLYN, getPlyN());
		insertValues.put(MATCHES_CODES_SKILL, getSkill());
		insertValues.put(MATCHES_CODES_BALLTYPE, getBallType());
		insertValues.put(MATCHES_CODES_EFFECT, getEffect());
		insertValues.put(MATCHES_CODES_CMB, getCmb());
		insertValues.put(MATCHES_CODES_SETBALL, getSetBall());
		insertValues.put(MATCHES_CODES_STARTZ, getStartZ());
		insertValues.put(MATCHES_CODES_ENDZ, getEndZ());
		insertValues.put(MATCHES_CODES_ENDZP, getEndZp());
		insertValues.put(MATCHES_CODES_EXTSKTYPE, getExSkType());
		insertValues.put(MATCHES_CODES_EXPLYRS, getExPlyrs());
		insertValues.put(MATCHES_CODES_EXSPEC, getExSpec());
		insertValues.put(MATCHES_CODES_CUSTOM, getCustom());
		insertValues.put(MATCHES_CODES_PTSO, getPtSo());
		insertValues.put(MATCHES_CODES_RECDEF, getRecDef());
		insertValues.put(MATCHES_CODES_STARTINGPOINT, getStartingPoint());		
		insertValues.put(MATCHES_CODES_MIDDLEPOINT, getMiddlePoint());
		insertValues.put(MATCHES_CODES_ENDPOINT, getEndPoint());
		insertValues.put(MATCHES_CODES_TIME, getTime());
		insertValues.put(MATCHES_CODES_MOVIE, getMovie());
		insertValues.put(MATCHES_CODES_SETNUMBER, getSetNumber());
		insertValues.put(MATCHES_CODES_MILLISECONDS, getMilliseconds());
		insertValues.put(MATCHES_CODES_ZHOME, getZHome());
		insertValues.put(MATCHES_CODES_ZAWAY, getZAway());
		insertValues.put(MATCHES_CODES_P1H, getP1H());
		insertValues.put(MATCHES_CODES_P2H, getP2H());
		insertValues.put(MATCHES_CODES_P3H, getP3H());
		insertValues.put(MATCHES_CODES_P4H, getP4H());
		insertValues.put(MATCHES_CODES_P5H, getP5H());
		insertValues.put(MATCHES_CODES_P6H, getP6H());
		insertValues.put(MATCHES_CODES_P1A, getP1A());
		insertValues.put(MATCHES_CODES_P2A, getP2A());
		insertValues.put(MATCHES_CODES_P3A, getP3A());
		insertValues.put(MATCHES_CODES_P4A, getP4A());
		insertValues.put(MATCHES_CODES_P5A, getP5A());
		insertValues.put(MATCHES_CODES_P6A, getP6A());
		insertValues.put(MATCHES_CODES_SCOREHOME, getScoreHome());
		insertValues.put(MATCHES_CODES_SCOREAWAY, getScoreAway());
		insertValues.put(MATCHES_CODES_SUBSTOUT, getSubstOut());
		insertValues.put(MATCHES_CODES_SUBSTIN, getSubstIn());
		
		// Any id of zero or below counts as unsaved. The id returned by insert is stored in _id,
		// so the next save updates that row. If the returned id is not positive, the next save
		// inserts again.
		if (getId()<=0)
		{
			int id = CSDatabase.insert(insertValues,"Matches_Codes");
			_id = id;
			return _id;
		}
		else
		{
			// Updates the row whose MATCHES_CODES_ID equals _id and returns the unchanged id.
			CSDatabase.update(_id,MATCHES_CODES_ID,insertValues,"Matches_Codes");
			return getId();
		}
	}
	/**
	 * Deletes the row whose MATCHES_CODES_ID equals _id and returns CSDatabase.delete's result. An
	 * unsaved object passes "-1" as the id.
	 */
	public boolean delete()
	{
		String[] params = {MATCHES_CODES_ID};
		String[] values = {String.valueOf(_id)};
		if (!CSDatabase.delete("Matches_Codes", params, values)) return false;
		else return true;	
	}
	
	/**
	 * Reads the row at the cursor's current position. The cursor must already be on a row and must
	 * contain every column named here, or getColumnIndexOrThrow throws IllegalArgumentException.
	 */
	public static MatchCodeType CursorToCodeType(Cursor cursor)
	{
		MatchCodeType codice = new MatchCodeType();
        codice.setId(cursor.getInt(cursor.getColumnIndexOrThrow(MATCHES_CODES_ID)));
        codice.setID_Matches(cursor.getInt(cursor.getColumnIndexOrThrow(MATCHES_CODES_ID_MATCHES)));
        codice.setHV(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_HV)));
        codice.setPlyN(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_PLYN)));
        codice.setSkill(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_SKILL)));
        codice.setBallType(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_BALLTYPE)));
        codice.setEffect(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_EFFECT)));
        codice.setCmb(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_CMB)));
        codice.setSetBall(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_SETBALL)));
        // StartZ, EndZ and EndZp are read from their columns first. The setStartingPoint and
        // setEndPoint calls below then recompute them from the stored points, so a parsable point
        // overrides these values, and an empty or null end point resets EndZ to "".
        codice.setStartZ(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_STARTZ)));
        codice.setEndZ(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_ENDZ)));
        codice.setEndZp(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_ENDZP)));
        codice.setExSkType(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_EXTSKTYPE)));
        codice.setExPlyrs(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_EXPLYRS)));
        codice.setExSpec(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_EXSPEC)));
        codice.setCustom(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_CUSTOM)));
        codice.setPtSo(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_PTSO)));
        codice.setRecDef(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_RECDEF)));
        // Goes through the zone-deriving setter rather than setStartingPoint_NoZone, so the order
        // of these calls relative to the zone columns decides which value survives.
        codice.setStartingPoint(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_STARTINGPOINT)));        
        codice.setMiddlePoint(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_MIDDLEPOINT)));
        codice.setEndPoint(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_ENDPOINT)));
        codice.setTime(cursor.getLong(cursor.getColumnIndexOrThrow(MATCHES_CODES_TIME)));
        codice.setMovie(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_MOVIE)));
        codice.setSetNumber(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_SETNUMBER)));
        codice.setMilliseconds(cursor.getInt(cursor.getColumnIndexOrThrow(MATCHES_CODES_MILLISECONDS)));
        codice.setZHome(cursor.getInt(cursor.getColumnIndexOrThrow(MATCHES_CODES_ZHOME)));
        codice.setZAway(cursor.getInt(cursor.getColumnIndexOrThrow(MATCHES_CODES_ZAWAY)));
        codice.setP1H(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_P1H)));
        codice.setP2H(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_P2H)));
        codice.setP3H(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_P3H)));
        codice.setP4H(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_P4H)));
        codice.setP5H(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_P5H)));
        codice.setP6H(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_P6H)));
        codice.setP1A(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_P1A)));
        codice.setP2A(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_P2A)));
        codice.setP3A(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_P3A)));
        codice.setP4A(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_P4A)));
        codice.setP5A(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_P5A)));
        codice.setP6A(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_P6A)));
        codice.setScoreHome(cursor.getInt(cursor.getColumnIndexOrThrow(MATCHES_CODES_SCOREHOME)));
        codice.setScoreAway(cursor.getInt(cursor.getColumnIndexOrThrow(MATCHES_CODES_SCOREAWAY)));  
        codice.setSubstIn(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_SUBSTIN))); 
        codice.setSubstOut(cursor.getString(cursor.getColumnIndexOrThrow(MATCHES_CODES_SUBSTOUT))); 
    	return codice;
	}

	
	
	// Maps an "x;y" court point to its zone digit followed by the sub-zone letter
	private String getZoneFromPoint(String _startingpoint)
	{
		// Coordinates arrive scaled by 100, so "4500;7000" becomes x=45, y=70. Rows split at y
		// 36.66 and 63.33, and columns split at x 23.33 and 36.66.
		if (_startingpoint==null) return "";		
		String[] coordinate = _startingpoint.split(";");
		// split never returns null; a string without ';' gives one element, and that case returns
		// "".
		if (coordinate==null || coordinate.length<=1) return "";
		float x = Float.valueOf(coordinate[0])/100;
		float y = Float.valueOf(coordinate[1])/100;
		
		String zone = "";
		// Left half of the court. Example: x=45, y=70 falls in the bottom row and the third
		// column, so the result is "2" followed by CalcolaSottoZona(45, 70, 36.66, 63.33, true).
		// That call returns "" because 45 is more than 6.66 past 36.66, so the zone is just "2".
		if (x<=50f)
		{
			if (y<=36.66)
			{
				if (x<=23.33)	zone = "5" + CalcolaSottoZona(x,y,10,10,true);
				if (x>23.33 && x<=36.66)	zone = "7" + CalcolaSottoZona(x,y,23.33f,10,true);
				if (x>36.66)			zone = "4" + CalcolaSottoZona(x,y,36.66f,10,true);
			}
			if (y>36.66 && y<=63.33)
			{
				if (x<=23.33)		zone = "6" + CalcolaSottoZona(x,y,10,36.66f,true);
				if (x>23.33 && x<=36.66)	zone = "8" + CalcolaSottoZona(x,y,23.33f,36.66f,true);
				if (x>36.66)			zone = "3" + CalcolaSottoZona(x,y,36.66f,36.66f,true);
			}
			if (y>63.33)										
			{
				if (x<=23.33)		zone = "1" + CalcolaSottoZona(x,y,10,63.33f,true);
				if (x>23.33 && x<=36.66)	zone = "9" + CalcolaSottoZona(x,y,23.33f,63.33f,true);
				if (x>36.66)			zone = "2" + CalcolaSottoZona(x,y,36.66f,63.33f,true);
			}
		}
		// Right half of the court. x is shifted by 40 so that the same column thresholds apply,
		// and the zone digits are mirrored relative to the left half. For example, the top row
		// reads 5, 7, 4 on the left and 2, 9, 1 on the right.
		if (x>50)
		{
			// Example: x=60 becomes 20, which falls in the x<=23.33 column, so a top-row point
			// maps to zone "2".
			x = x-40;
			if (y<=36.66)
			{
				if (x<=23.33)	zone = "2" + CalcolaSottoZona(x,y,10,10,false);
				if (x>23.33 && x<=36.66)	zone = "9" + CalcolaSottoZona(x,y,23.33f,10,false);
				if (x>36.66)			zone = "1" + CalcolaSottoZona(x,y,36.66f,10,false);
			}
			if (y>36.66 && y<=63.33)
			{
				if (x<=23.33)		zone = "3" + CalcolaSottoZona(x,y,10,36.66f,false);
				if (x>23.33 && x<=36.66)	zone = "8" + CalcolaSottoZona(x,y,23.33f,36.66f,false);
				if (x>36.66)			zone = "6" + CalcolaSottoZona(x,y,36.66f,36.66f,false);
			}
			if (y>63.33)
			{
				if (x<=23.33)		zone = "4" + CalcolaSottoZona(x,y,10,63.33f,false);
				if (x>23.33 && x<=36.66)	zone = "7" + CalcolaSottoZona(x,y,23.33f,63.33f,false);
				if (x>36.66)			zone = "5" + CalcolaSottoZona(x,y,36.66f,63.33f,false);
			}
		}
		return zone;
	}
	
	/**
	 * Splits a cell at starting_x+6.66 and starting_y+13.33. With positive_X true (left half),
	 * points near both edges give "D", points near only the x edge give "A", and all points past
	 * the x split give "". With positive_X false (right half), the results are "B", "C", "A", and
	 * "D" for points past both splits.
	 */
	private String CalcolaSottoZona(float x, float y, float starting_x, float starting_y, boolean positive_X)
	{
		// "D" is the fallback for the right half when x and y both exceed their splits, since that
		// branch sets nothing else.
		String ret = "D";
		if (!positive_X)
		{
			if (x<=starting_x+6.66)
			{
				if (y<=starting_y+13.33) ret = "B";
				else ret = "C";
			}
			else
			{
				if (y<=starting_y+13.33) ret = "A";				
			}
		}
		else
		{
			if (x<=starting_x+6.66)
			{
				if (y<=starting_y+13.33) ret = "D";
				else ret = "A";
			}
			else
			{
				// On the left half, points past the x split get no sub-zone letter, so
				// getZoneFromPoint returns a one-character zone.
				ret = "";
			}
		}
		return ret;
	}

	/**
	 * Returns the first row for this match and set whose skill equals VariabiliDiProgetto.Skill_L,
	 * built with CursorToCodeType. Returns null when no such row exists or the query throws. The
	 * SetNumber ordering cannot change the result, because every matched row has the same set
	 * number.
	 */
	public static MatchCodeType getMatchLineup(int TodayMatchID, int setNumber) {
		MatchCodeType ret = null;		
		String where = MATCHES_CODES_ID_MATCHES + " = ? AND " + MATCHES_CODES_SETNUMBER + " = ? AND " + MATCHES_CODES_SKILL + " = ?";
		String[] wValues = {String.valueOf(TodayMatchID), String.valueOf(setNumber), VariabiliDiProgetto.Skill_L};		
		try
		{
			Cursor c = CSDatabase.executeCustomQuery(where, matchCodeColumns, "Matches_Codes", wValues, null, "SetNumber ASC");
			if (c.moveToFirst()) ret =CursorToCodeType(c);		
			c.close();
		}
		catch(Exception e){}
		return ret;		
	}
	/**
	 * Counts the rows for this match and side where the number appears as the acting player, the
	 * substitute coming in or the substitute going out. Any count above zero returns true. A
	 * failed query leaves the count at 0 and returns false.
	 */
	public static boolean IsPlayerScouted(int ID_Matches, String number, boolean Home)
	{
		boolean ret = false;
		String where = MATCHES_CODES_ID_MATCHES + " = ? AND " + MATCHES_CODES_HV + " = ? AND (" + MATCHES_CODES_PLYN + " = ? OR " + MATCHES_CODES_SUBSTIN + " = ? OR " + MATCHES_CODES_SUBSTOUT + " = ? )";
		// Side codes: "*" for home and "a" for away, matching the HV values compared in the query.
		String hv = "a";
		if (Home) hv = "*";
		String[] wValues = {String.valueOf(ID_Matches), hv, number, number, number};		
		int i=0;
		try
		{
			Cursor c = CSDatabase.executeCustomQuery(where, new String[]{"Count(*) as N"}, "Matches_Codes", wValues, null, null);
			c.moveToFirst();
			while(!c.isAfterLast())
			{
				i = c.getInt(0);
				c.moveToNext();
			}	
			c.close();
		}
		catch(Exception e) {}
		if (i>0) ret = true;
		
		return ret;		
	}
	
	/**
	 * Considers only the first two home slots. Returns whichever of P1H and P2H equals PlyN,
	 * ignoring case, and falls back to P2H when PlyN matches neither. For example, PlyN "7", P1H
	 * "3" and P2H "7" return "7". PlyN must not be null, since equalsIgnoreCase is called on it.
	 */
	public String getPlayer1Home() {
		if (PlyN.equalsIgnoreCase(P1H)) return P1H;
		else return P2H;
	}
	
	/**
	 * Returns the home slot not chosen by getPlayer1Home. With the example above, this returns
	 * "3".
	 */
	public String getPlayer2Home() {
		if (PlyN.equalsIgnoreCase(P1H)) return P2H;
		else return P1H;
	}
	
	/**
	 * Away-side counterpart of getPlayer1Home, comparing PlyN with P1A and falling back to P2A.
	 */
	public String getPlayer1Away() {
		if (PlyN.equalsIgnoreCase(P1A)) return P1A;
		else return P2A;
	}
	
	/**
	 * Returns the away slot not chosen by getPlayer1Away.
	 */
	public String getPlayer2Away() {
		if (PlyN.equalsIgnoreCase(P1A)) return P2A;
		else return P1A;	
	}
}
