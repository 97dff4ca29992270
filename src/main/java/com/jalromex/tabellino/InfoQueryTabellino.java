/*
 * Holds the values of one row of a match-code query, filled by one of several loaders that each
 * match a different query's column set. Each loader reads the row the Cursor is on now, so the
 * caller positions the cursor, calls one loader per row and then reads the getters. Fields that a
 * loader does not read keep what an earlier load or the defaults left, so reusing one instance
 * with different loaders mixes values from different rows. When a read fails, the loader logs the
 * exception and returns false.
 */
package com.jalromex.tabellino;

import android.database.Cursor;

import com.jalromex.csobjects.MatchCodeList;

import java.util.logging.Level;
import java.util.logging.Logger;

public class InfoQueryTabellino {

    /**
     * True only when the HV column holds exactly "*"; any other text, such as "a", gives false.
     */
    private boolean HomeTeam = false;
    private String ShirtNumber = "";
    private String Skill = "";
    private String Effect = "";
    private String PtSo = "";
    private int Totale = 0;
    private int SetNumber = 0;
    private int MatchID = 0;
    /**
     * Filled only by loadFromResultSetAttackStatistics; every other loader leaves it as it was.
     */
    private String RecDef = "";

    /**
     * Both come from the ZHome and ZAway columns and stay at the int default 0 until a rotation,
     * team-reception, statistics or attack-statistics load runs.
     */
    private int setterHome;
    private int setterAway;

    public  String getRecDef() {
        return RecDef;
    }

    public void setRecDef(String recDef) {
        RecDef = recDef;
    }

    public int getSetterAway() {
        return setterAway;
    }

    public void setSetterAway(int setterAway) {
        this.setterAway = setterAway;
    }

    public int getSetterHome() {
        return setterHome;
    }

    public void setSetterHome(int setterHome) {
        this.setterHome = setterHome;
    }

    public int getID_Matches() {
        return MatchID;
    }

    public void setID_Matches(int ID_Matches) {
        this.MatchID = ID_Matches;
    }

    public int getSetNumber() {
        return SetNumber;
    }

    public String getEffect() {
        return Effect;
    }

    public boolean isHomeTeam() {
        return HomeTeam;
    }

    public String getPtSo() {
        return PtSo;
    }

    public String getShirtNumber() {
        return ShirtNumber;
    }

    public String getSkill() {
        return Skill;
    }

    public int getTotale() {
        return Totale;
    }

    /**
     * Reads HV, PlyN, Skill, Effect, PtSo, totale, SetNumber and ID_Matches and leaves the setter
     * fields and RecDef unchanged. getColumnIndexOrThrow throws for a missing column, and a null
     * HV makes equals throw. Both are caught, but fields assigned before the failing column keep
     * their new values while the method returns false.
     */
    public boolean loadFromResultSet(Cursor rs) {
        try {
            HomeTeam = rs.getString(rs.getColumnIndexOrThrow("HV")).equals("*");
            ShirtNumber = rs.getString(rs.getColumnIndexOrThrow("PlyN"));
            Skill = rs.getString(rs.getColumnIndexOrThrow("Skill"));
            Effect = rs.getString(rs.getColumnIndexOrThrow("Effect"));
            PtSo = rs.getString(rs.getColumnIndexOrThrow("PtSo"));
            Totale = rs.getInt(rs.getColumnIndexOrThrow("totale"));
            SetNumber = rs.getInt(rs.getColumnIndexOrThrow("SetNumber"));
            MatchID = rs.getInt(rs.getColumnIndexOrThrow("ID_Matches"));
        } catch (Exception ex) {
            // Logs at SEVERE under the MatchCodeList logger name with a null message, so the
            // exception is the only detail recorded.
            Logger.getLogger(MatchCodeList.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
        return true;
    }

    /**
     * ZHome and ZAway are read as text and parsed with Integer.valueOf, so a null or non-numeric
     * zone throws and the load returns false. ShirtNumber is not read and keeps its earlier value.
     */
    public boolean loadFromResultSetRotation(Cursor rs) {
        try {
            HomeTeam = rs.getString(rs.getColumnIndexOrThrow("HV")).equals("*");
            setterHome = Integer.valueOf(rs.getString(rs.getColumnIndexOrThrow("ZHome")));
            setterAway = Integer.valueOf(rs.getString(rs.getColumnIndexOrThrow("ZAway")));
            Skill = rs.getString(rs.getColumnIndexOrThrow("Skill"));
            Effect = rs.getString(rs.getColumnIndexOrThrow("Effect"));
            PtSo = rs.getString(rs.getColumnIndexOrThrow("PtSo"));
            Totale = rs.getInt(rs.getColumnIndexOrThrow("totale"));
            SetNumber = rs.getInt(rs.getColumnIndexOrThrow("SetNumber"));
            MatchID = rs.getInt(rs.getColumnIndexOrThrow("ID_Matches"));
        } catch (Exception ex) {
            Logger.getLogger(MatchCodeList.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
        return true;
    }

    public boolean loadFromResultSetBeach(Cursor rs) {
        try {
            HomeTeam = rs.getString(rs.getColumnIndexOrThrow("HV")).equals("*");
            ShirtNumber = rs.getString(rs.getColumnIndexOrThrow("PlyN"));
            Skill = rs.getString(rs.getColumnIndexOrThrow("Skill"));
            Effect = rs.getString(rs.getColumnIndexOrThrow("Effect"));
            PtSo = rs.getString(rs.getColumnIndexOrThrow("PtSo"));
            // Each row of the beach query counts once, so Totale is fixed at 1 instead of being
            // read from a totale column.
            Totale = 1;
            SetNumber = rs.getInt(rs.getColumnIndexOrThrow("SetNumber"));
            MatchID = rs.getInt(rs.getColumnIndexOrThrow("ID_Matches"));
        } catch (Exception ex) {
            Logger.getLogger(MatchCodeList.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
        return true;
    }

/**
 * Reads neither PtSo nor totale, so both keep their earlier values. ZHome and ZAway are read with
 * getInt here, not parsed from text as in the rotation loader.
 */
public boolean loadFromResultSetTeamReceptions(Cursor rs) {
        try {
        HomeTeam = rs.getString(rs.getColumnIndexOrThrow("HV")).equals("*");
        ShirtNumber = rs.getString(rs.getColumnIndexOrThrow("PlyN"));
        Skill = rs.getString(rs.getColumnIndexOrThrow("Skill"));
        Effect = rs.getString(rs.getColumnIndexOrThrow("Effect"));
        SetNumber = rs.getInt(rs.getColumnIndexOrThrow("SetNumber"));
        MatchID = rs.getInt(rs.getColumnIndexOrThrow("ID_Matches"));
        setterHome = rs.getInt(rs.getColumnIndexOrThrow("ZHome"));
        setterAway = rs.getInt(rs.getColumnIndexOrThrow("ZAway"));
        } catch (Exception ex) {
        Logger.getLogger(MatchCodeList.class.getName()).log(Level.SEVERE, null, ex);
        return false;
        }
            return true;
        }

    /**
     * Reads the same columns as loadFromResultSet plus ZHome and ZAway, so the query behind it
     * must select all ten columns.
     */
    public boolean loadFromResultSetStatistics(Cursor rs) {
        try {
            HomeTeam = rs.getString(rs.getColumnIndexOrThrow("HV")).equals("*");
            ShirtNumber = rs.getString(rs.getColumnIndexOrThrow("PlyN"));
            Skill = rs.getString(rs.getColumnIndexOrThrow("Skill"));
            Effect = rs.getString(rs.getColumnIndexOrThrow("Effect"));
            PtSo = rs.getString(rs.getColumnIndexOrThrow("PtSo"));
            Totale = rs.getInt(rs.getColumnIndexOrThrow("totale"));
            SetNumber = rs.getInt(rs.getColumnIndexOrThrow("SetNumber"));
            MatchID = rs.getInt(rs.getColumnIndexOrThrow("ID_Matches"));
            setterHome = rs.getInt(rs.getColumnIndexOrThrow("ZHome"));
            setterAway = rs.getInt(rs.getColumnIndexOrThrow("ZAway"));
        } catch (Exception ex) {
            Logger.getLogger(MatchCodeList.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
        return true;
    }

    /**
     * Reads RecDef in place of Skill, so Skill keeps its earlier value; otherwise it reads the
     * same columns as loadFromResultSetStatistics.
     */
    public boolean loadFromResultSetAttackStatistics(Cursor rs) {
        try {
            HomeTeam = rs.getString(rs.getColumnIndexOrThrow("HV")).equals("*");
            ShirtNumber = rs.getString(rs.getColumnIndexOrThrow("PlyN"));
            RecDef = rs.getString(rs.getColumnIndexOrThrow("RecDef"));
            Effect = rs.getString(rs.getColumnIndexOrThrow("Effect"));
            PtSo = rs.getString(rs.getColumnIndexOrThrow("PtSo"));
            Totale = rs.getInt(rs.getColumnIndexOrThrow("totale"));
            SetNumber = rs.getInt(rs.getColumnIndexOrThrow("SetNumber"));
            MatchID = rs.getInt(rs.getColumnIndexOrThrow("ID_Matches"));
            setterHome = rs.getInt(rs.getColumnIndexOrThrow("ZHome"));
            setterAway = rs.getInt(rs.getColumnIndexOrThrow("ZAway"));
        } catch (Exception ex) {
            Logger.getLogger(MatchCodeList.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
        return true;
    }
}
