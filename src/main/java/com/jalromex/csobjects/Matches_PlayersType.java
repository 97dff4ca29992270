/*
 * Holds one Matches_Players row and persists it itself. Fields start at -1 or empty strings, and
 * an ID of -1 marks a row with no database id. save writes every column except the id, inserting
 * when ID is 0 or less and otherwise updating the row with that ID; delete removes the row by ID.
 * Callers must store the id that save returns, as Matches_PlayersList.addPlayerToDB does, for
 * later saves to update instead of inserting again.
 */
package com.jalromex.csobjects;

import android.content.ContentValues;

import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;

public class Matches_PlayersType {

	private int		ID				= -1;
	private int		ID_Matches		= -1;
	private String	Team_Code		= "";
	private String	Code			= "";
	/**
	 * Persisted as the text "true" or "false" rather than as a number.
	 */
	private boolean	Captain			= false;
	private String	Firstname		= "";
	private String	Lastname		= "";
	private String	Nickname		= "";
	private int		ShirtNumber		= -1;
	private int		ID_Roles		= -1;

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public int getID_Matches() {
		return ID_Matches;
	}

	public void setID_Matches(int iD_Matches) {
		ID_Matches = iD_Matches;
	}

	public String getTeam_Code() {
		return Team_Code;
	}

	public void setTeam_Code(String team_Code) {
		Team_Code = team_Code;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public boolean isCaptain() {
		return Captain;
	}

	public void setIsCaptain(boolean captain) {
		Captain = captain;
	}

	public String getFirstname() {
		return Firstname;
	}

	public void setFirstname(String firstName) {
		Firstname = firstName;
	}

	public String getLastname() {
		return Lastname;
	}

	public void setLastname(String lastName) {
		Lastname = lastName;
	}

	public String getNickname() {
		return Nickname;
	}

	public void setNickname(String nickname) {
		Nickname = nickname;
	}

	public int getShirtNumber() {
		return ShirtNumber;
	}

	public void setShirtNumber(int shirtNumber) {
		ShirtNumber = shirtNumber;
	}

	public int getID_Roles() {
		return ID_Roles;
	}

	public void setID_Roles(int iD_Roles) {
		ID_Roles = iD_Roles;
	}

	/**
	 * For a new row this returns whatever insert yields and leaves this object's ID unchanged; for
	 * an existing row the update result is not inspected and the current ID is returned.
	 */
	public int save() {
		ContentValues values = new ContentValues();
		values.put(ClickScoutDBOnHelper.MATCHES_PLAYERS_IDMATCHES, getID_Matches());
		values.put(ClickScoutDBOnHelper.MATCHES_PLAYERS_TEAM_CODE, getTeam_Code());
		values.put(ClickScoutDBOnHelper.MATCHES_PLAYERS_PLAYER_CODE, getCode());
		values.put(ClickScoutDBOnHelper.MATCHES_PLAYERS_PLAYER_ISCAPTAIN, Boolean.toString(isCaptain()));
		values.put(ClickScoutDBOnHelper.MATCHES_PLAYERS_PLAYER_FIRSTNAME, getFirstname());
		values.put(ClickScoutDBOnHelper.MATCHES_PLAYERS_PLAYER_LASTNAME, getLastname());
		values.put(ClickScoutDBOnHelper.MATCHES_PLAYERS_PLAYER_NICKNAME, getNickname());
		values.put(ClickScoutDBOnHelper.MATCHES_PLAYERS_PLAYER_SHIRTNUMBER, getShirtNumber());
		values.put(ClickScoutDBOnHelper.MATCHES_PLAYERS_PLAYER_IDROLES, getID_Roles());

		if (this.getID() <= 0)
			return VariabiliDiProgetto.CSDatabase.insert(values, "Matches_Players");
		else {
			VariabiliDiProgetto.CSDatabase.update(this.getID(), ClickScoutDBOnHelper.MATCHES_PLAYERS_ID, values, "Matches_Players");
			return this.getID();
		}
	}

	/**
	 * Returns the helper's success flag. ID is not reset afterwards, so a later save with the same
	 * ID takes the update branch.
	 */
	public boolean delete() {
		String[] columns = new String[] { ClickScoutDBOnHelper.MATCHES_PLAYERS_ID };
		String[] args = new String[] { String.valueOf(ID) };
		boolean ok = VariabiliDiProgetto.CSDatabase.delete("Matches_Players", columns, args);
		if (!ok)
			return false;
		else
			return true;
	}

}
