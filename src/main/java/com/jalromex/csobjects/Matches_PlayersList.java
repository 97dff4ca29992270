/*
 * Loads, holds and writes back the Matches_Players rows for one match and team code. Each query
 * constructor builds a parameterized where clause and runs it through
 * VariabiliDiProgetto.CSDatabase.executeCustomQuery. ResultSetToType then turns every cursor row
 * into a Matches_PlayersType, which is appended to player_list. The list is edited in memory (add,
 * update, remove by index or shirt number). salvaLista deletes the stored rows for ID_Match and
 * TeamCode before re-inserting the list, while updatePlayersRoles rewrites only each row's role
 * column by its ID, so ID_Match and TeamCode must be set before saving.
 */
package com.jalromex.csobjects;

import android.content.ContentValues;
import android.database.Cursor;

import com.jalromex.db.ClickScoutDBOnHelper;
import com.jalromex.db.VariabiliDiProgetto;

import java.util.ArrayList;

public class Matches_PlayersList {

	/**
	 * In-memory rows in load order; the accessors index into it, and salvaLista treats it as the
	 * full set of rows for ID_Match and TeamCode.
	 */
	private ArrayList<Matches_PlayersType>	player_list	= new ArrayList<Matches_PlayersType>();
	/**
	 * Stays -1 until a constructor or setID_Match sets it; addPlayerToList and
	 * addPlayerToDB(TeamPlayerType) stamp it onto new rows, so with the no-arg and MatchList
	 * constructors those rows get -1.
	 */
	private int								ID_Match	= -1;
	private String							TeamCode	= "";

	/**
	 * Starts with an empty list, ID_Match -1 and an empty TeamCode; rows arrive only through the
	 * add methods.
	 */
	public Matches_PlayersList() {
		super();
	}

	/**
	 * Loads every row of the match for all team codes, ordered by shirt number; TeamCode stays
	 * empty.
	 */
	public Matches_PlayersList(int matchID) {
		super();
		ID_Match = matchID;
		player_list.clear();
		String where_clause = ClickScoutDBOnHelper.MATCHES_PLAYERS_IDMATCHES + " = ?";
		String[] args = new String[] { String.valueOf(matchID) };
		try {
			// The match id is bound as a string argument rather than concatenated into the SQL. On
			// any exception the message is printed and the list keeps whatever rows were added
			// before the failure.
			Cursor matchesPlayersCursor = VariabiliDiProgetto.CSDatabase
					.executeCustomQuery(where_clause, VariabiliDiProgetto.CSDatabase.matchesPlayersColumns, "Matches_Players",
							args, null, "ShirtNumber ASC");
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop
			// runs zero times and the list stays empty.
			matchesPlayersCursor.moveToFirst();
			while (!matchesPlayersCursor.isAfterLast()) {
				Matches_PlayersType matchesPlayers = ResultSetToType(matchesPlayersCursor);
				player_list.add(matchesPlayers);
				matchesPlayersCursor.moveToNext();
			}
			matchesPlayersCursor.close();
		} catch (Exception e) {
			System.out.println("(Matches_PlayersList5) Errore Matches_PlayersList create: " + e.getMessage());
		}
	}

	/**
	 * Same as the match-only load but also filtered by team code; no sort order is passed, so rows
	 * come back in whatever order the database returns them.
	 */
	public Matches_PlayersList(int matchID, String teamCode) {
		super();
		ID_Match = matchID;
		TeamCode = teamCode;
		player_list.clear();
		String where_clause = ClickScoutDBOnHelper.MATCHES_PLAYERS_IDMATCHES + " = ? AND "
				+ ClickScoutDBOnHelper.MATCHES_PLAYERS_TEAM_CODE + " = ?";
		String[] args = new String[] { String.valueOf(matchID), teamCode };
		try {
			Cursor matchesPlayersCursor = VariabiliDiProgetto.CSDatabase
					.executeCustomQuery(where_clause, VariabiliDiProgetto.CSDatabase.matchesPlayersColumns, "Matches_Players",
							args, null, null);

			matchesPlayersCursor.moveToFirst();
			while (!matchesPlayersCursor.isAfterLast()) {
				Matches_PlayersType matchesPlayers = ResultSetToType(matchesPlayersCursor);
				player_list.add(matchesPlayers);
				matchesPlayersCursor.moveToNext();
			}
			matchesPlayersCursor.close();

		} catch (Exception e) {
			System.out.println("(Matches_PlayersList1) Errore Matches_PlayersList create: " + e.getMessage());
		}
	}

	/**
	 * Narrows to one shirt number within the match and team; every row with that number is kept,
	 * and the list may be empty.
	 */
	public Matches_PlayersList(int matchID, String teamCode, String shirtNumber) {
		super();
		ID_Match = matchID;
		TeamCode = teamCode;
		player_list.clear();
		String where_clause = ClickScoutDBOnHelper.MATCHES_PLAYERS_IDMATCHES + " = ? AND "
				+ ClickScoutDBOnHelper.MATCHES_PLAYERS_TEAM_CODE + " = ? AND "
				+ ClickScoutDBOnHelper.MATCHES_PLAYERS_PLAYER_SHIRTNUMBER + "  = ?";
		String[] args = new String[] { String.valueOf(matchID), teamCode, shirtNumber };
		try {
			Cursor matchesPlayersCursor = VariabiliDiProgetto.CSDatabase
					.executeCustomQuery(where_clause, VariabiliDiProgetto.CSDatabase.matchesPlayersColumns, "Matches_Players",
							args, null, "ShirtNumber ASC");

			matchesPlayersCursor.moveToFirst();
			while (!matchesPlayersCursor.isAfterLast()) {
				Matches_PlayersType matchesPlayers = ResultSetToType(matchesPlayersCursor);
				player_list.add(matchesPlayers);
				matchesPlayersCursor.moveToNext();
			}
			matchesPlayersCursor.close();

		} catch (Exception e) {
			System.out.println("(Matches_PlayersList2) Errore Matches_PlayersList create: " + e.getMessage());
		}
	}

	/**
	 * hasRoles keeps only rows with a role id of 0 or more. excludeCoaches drops rows whose role id
	 * equals 1.
	 */
	public Matches_PlayersList(int matchID, String teamCode, boolean hasRoles, boolean excludeCoaches) {
		super();
		ID_Match = matchID;
		TeamCode = teamCode;
		player_list.clear();
		String where_clause = ClickScoutDBOnHelper.MATCHES_PLAYERS_IDMATCHES + " = ? AND "
				+ ClickScoutDBOnHelper.MATCHES_PLAYERS_TEAM_CODE + " = ?";
		// The role filters are appended as literal SQL, so args still has two entries. With both
		// flags true, roles 0 and 2 pass while -1 and 1 are dropped.
		if (hasRoles)
			where_clause += " AND " + ClickScoutDBOnHelper.MATCHES_PLAYERS_PLAYER_IDROLES + " >= 0";
		if (excludeCoaches)
			where_clause += " AND " + ClickScoutDBOnHelper.MATCHES_PLAYERS_PLAYER_IDROLES + " <> 1";
		String[] args = new String[] { String.valueOf(matchID), teamCode };
		try {
			Cursor matchesPlayersCursor = VariabiliDiProgetto.CSDatabase
					.executeCustomQuery(where_clause, VariabiliDiProgetto.CSDatabase.matchesPlayersColumns, "Matches_Players",
							args, null, "ShirtNumber ASC");
			matchesPlayersCursor.moveToFirst();
			while (!matchesPlayersCursor.isAfterLast()) {
				Matches_PlayersType matchesPlayers = ResultSetToType(matchesPlayersCursor);
				player_list.add(matchesPlayers);
				matchesPlayersCursor.moveToNext();
			}
			matchesPlayersCursor.close();
		} catch (Exception e) {
			System.out.println("(Matches_PlayersList4) Errore Matches_PlayersList create: " + e.getMessage());
		}
	}

	/**
	 * Loads the team's rows across several matches; ID_Match stays -1 because no single match
	 * applies.
	 */
	public Matches_PlayersList(MatchList mList, String teamCode) {
		super();
		TeamCode = teamCode;
		player_list.clear();
		// Builds one placeholder per match joined by OR: for matches with ids 4 and 7 the clause
		// reads ((match column = ?) OR (match column = ?)) AND team column = ?, and args become
		// "4", "7", teamCode.
		String where_clause = "(";
		for (int cont = 0; cont < mList.getSize(); cont++) {
			if (cont > 0)
				where_clause += " OR ";
			where_clause += "(" + ClickScoutDBOnHelper.MATCHES_PLAYERS_IDMATCHES + " = ?)";
		}
		where_clause += ") AND " + ClickScoutDBOnHelper.MATCHES_PLAYERS_TEAM_CODE + " = ?";
		String[] args = new String[mList.getSize() + 1];
		int i = 0;
		for (; i < mList.getSize(); i++) {
			args[i] = String.valueOf(mList.getMatchFromList(i).get_id());
		}
		// After the loop i equals the match count, so the team code fills the last slot, lining up
		// with the final placeholder.
		args[i] = teamCode;
		try {
			// This query also passes "Code" before the sort argument, and rows are ordered by Code
			// rather than by shirt number.
			Cursor matchesPlayersCursor = VariabiliDiProgetto.CSDatabase
					.executeCustomQuery(where_clause, VariabiliDiProgetto.CSDatabase.matchesPlayersColumns, "Matches_Players",
							args, "Code", "Code ASC");
			matchesPlayersCursor.moveToFirst();
			while (!matchesPlayersCursor.isAfterLast()) {
				Matches_PlayersType matchesPlayers = ResultSetToType(matchesPlayersCursor);
				player_list.add(matchesPlayers);
				matchesPlayersCursor.moveToNext();
			}
			matchesPlayersCursor.close();
		} catch (Exception e) {
			System.out.println("(Matches_PlayersList3) Errore Matches_PlayersList create: " + e.getMessage());
		}
	}

	public int getID_Match() {
		return ID_Match;
	}

	public void setID_Match(int iD_Match) {
		ID_Match = iD_Match;
	}

	public String getTeamCode() {
		return TeamCode;
	}

	public void setTeamCode(String teamCode) {
		TeamCode = teamCode;
	}

	public int getSize() {
		return player_list.size();
	}

	/**
	 * Returns null instead of throwing for a negative or too large index, so callers can probe
	 * past the end.
	 */
	public Matches_PlayersType getPlayerFromList(int index) {
		if (player_list == null)
			return null;
		if (index < 0)
			return null;
		if (index < player_list.size())
			return player_list.get(index);
		else
			return null;
	}

	/**
	 * Linear search by player code that returns the first match, or null when the code is empty or
	 * absent; a null code throws NullPointerException from isEmpty.
	 */
	public Matches_PlayersType getPlayerFromList(String code) {
		if (player_list == null)
			return null;
		if (code.isEmpty())
			return null;
		for (int i = 0; i < player_list.size(); i++)
			if (player_list.get(i).getCode().equals(code))
				return player_list.get(i);
		return null;
	}

	/**
	 * True as soon as any row has this shirt number; duplicates are not counted.
	 */
	public boolean isPlayerInList(int shirtNumber) {
		if (player_list == null)
			return false;
		for (int i = 0; i < player_list.size(); i++)
			if (player_list.get(i).getShirtNumber() == shirtNumber)
				return true;
		return false;
	}

	/**
	 * Reads the row at the cursor's current position by column name, so column order in
	 * matchesPlayersColumns does not matter. A column missing from the result makes
	 * getColumnIndexOrThrow throw IllegalArgumentException, which the callers' catch blocks
	 * absorb.
	 */
	private static Matches_PlayersType ResultSetToType(Cursor matchesPlayersCursor) {
		Matches_PlayersType matchesPlayers = new Matches_PlayersType();
		matchesPlayers.setID(matchesPlayersCursor.getInt(matchesPlayersCursor
				.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_PLAYERS_ID)));
		matchesPlayers.setCode(matchesPlayersCursor.getString(matchesPlayersCursor
				.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_PLAYERS_PLAYER_CODE)));
		matchesPlayers.setFirstname(matchesPlayersCursor.getString(matchesPlayersCursor
				.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_PLAYERS_PLAYER_FIRSTNAME)));
		matchesPlayers.setID_Matches(matchesPlayersCursor.getInt(matchesPlayersCursor
				.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_PLAYERS_IDMATCHES)));
		matchesPlayers.setTeam_Code(matchesPlayersCursor.getString(matchesPlayersCursor
				.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_PLAYERS_TEAM_CODE)));
		matchesPlayers.setID_Roles(matchesPlayersCursor.getInt(matchesPlayersCursor
				.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_PLAYERS_PLAYER_IDROLES)));
		// save stores the captain flag as text via Boolean.toString; parseBoolean turns "true" in
		// any case back into true and every other value, null included, into false.
		matchesPlayers.setIsCaptain(Boolean.parseBoolean(matchesPlayersCursor.getString(matchesPlayersCursor
				.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_PLAYERS_PLAYER_ISCAPTAIN))));
		matchesPlayers.setLastname(matchesPlayersCursor.getString(matchesPlayersCursor
				.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_PLAYERS_PLAYER_LASTNAME)));
		matchesPlayers.setNickname(matchesPlayersCursor.getString(matchesPlayersCursor
				.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_PLAYERS_PLAYER_NICKNAME)));
		matchesPlayers.setShirtNumber(matchesPlayersCursor.getInt(matchesPlayersCursor
				.getColumnIndexOrThrow(ClickScoutDBOnHelper.MATCHES_PLAYERS_PLAYER_SHIRTNUMBER)));
		return matchesPlayers;
	}

	/**
	 * The string is parsed on each comparison: a non-numeric value throws NumberFormatException,
	 * while an empty list returns null without parsing.
	 */
	public Matches_PlayersType getPlayerFromShirtNumber(String shirtNumber) {
		if (player_list == null)
			return null;
		for (int i = 0; i < player_list.size(); i++)
			if (player_list.get(i).getShirtNumber() == Integer.parseInt(shirtNumber))
				return player_list.get(i);
		return null;
	}

	/**
	 * Queries the database directly, not player_list, and returns the first row for this list's
	 * ID_Match and the given team code, or null when there is none or the query throws.
	 */
	public Matches_PlayersType getPlayer(String teamCode) {
		String where_clause = ClickScoutDBOnHelper.MATCHES_PLAYERS_IDMATCHES + " = ? AND "
				+ ClickScoutDBOnHelper.MATCHES_PLAYERS_TEAM_CODE + " = ?";
		String[] args = new String[] { String.valueOf(this.ID_Match), teamCode };
		Matches_PlayersType matchesPlayers = null;
		try {
			Cursor matchesPlayersCursor = VariabiliDiProgetto.CSDatabase
					.executeCustomQuery(where_clause, VariabiliDiProgetto.CSDatabase.matchesPlayersColumns, "Matches_Players",
							args, null, null);
			matchesPlayersCursor.moveToFirst();
			if (!matchesPlayersCursor.isAfterLast())
				matchesPlayers = ResultSetToType(matchesPlayersCursor);
			matchesPlayersCursor.close();
		} catch (Exception e) {
			System.out.println("(Matches_PlayersList6) Errore Matches_PlayersList getPlayer: " + e.getMessage());
			return null;
		}
		return matchesPlayers;
	}

	/**
	 * Adds the caller's object itself, so later changes to it show in the list.
	 */
	public void addPlayerToList(Matches_PlayersType newPlayer) {
		player_list.add(newPlayer);
	}

	/**
	 * Copies into a fresh object whose ID stays -1, so a later save inserts it; the match id comes
	 * from this list's ID_Match and the team code from the argument, not from teamPlayer.
	 */
	public void addPlayerToList(Matches_PlayersType teamPlayer, String teamCode) {
		Matches_PlayersType newPlayer = new Matches_PlayersType();
		newPlayer.setCode(teamPlayer.getCode());
		newPlayer.setFirstname(teamPlayer.getFirstname());
		newPlayer.setID_Matches(ID_Match);
		newPlayer.setID_Roles(teamPlayer.getID_Roles());
		newPlayer.setIsCaptain(teamPlayer.isCaptain());
		newPlayer.setLastname(teamPlayer.getLastname());
		newPlayer.setNickname(teamPlayer.getNickname());
		newPlayer.setShirtNumber(teamPlayer.getShirtNumber());
		newPlayer.setTeam_Code(teamCode);
		player_list.add(newPlayer);
	}

	/**
	 * Unlike getPlayerFromList, an out-of-range index throws IndexOutOfBoundsException from
	 * ArrayList.remove.
	 */
	public void removePlayerFromList(int index) {
		player_list.remove(index);
	}

	/**
	 * An index outside 0 to size-1 is ignored without error.
	 */
	public void updatePlayerFromList(Matches_PlayersType player, int index) {
		if (index < 0)
			return;
		if (index >= player_list.size())
			return;
		player_list.set(index, player);
	}

	/**
	 * Maps a TeamPlayerType onto a match row using this list's ID_Match and TeamCode, then saves
	 * it at once; the row is not added to player_list.
	 */
	public void addPlayerToDB(TeamPlayerType teamPlayer) {
		Matches_PlayersType newPlayer = new Matches_PlayersType();
		newPlayer.setCode(teamPlayer.getCode());
		newPlayer.setFirstname(teamPlayer.getFirstname());
		newPlayer.setID_Matches(ID_Match);
		newPlayer.setID_Roles(teamPlayer.getId_roles());
		newPlayer.setIsCaptain(teamPlayer.isIscaptain());
		newPlayer.setLastname(teamPlayer.getLastname());
		newPlayer.setNickname(teamPlayer.getNickname());
		newPlayer.setShirtNumber(teamPlayer.getShirt_number());
		newPlayer.setTeam_Code(TeamCode);
		addPlayerToDB(newPlayer);
	}

	/**
	 * Writes the row through save and stores the returned id on the object, so a later save on it
	 * takes the update branch; a null argument is ignored.
	 */
	public static void addPlayerToDB(Matches_PlayersType newPlayer) {
		if (newPlayer == null)
			return;
		int myID = newPlayer.save();
		newPlayer.setID(myID);
	}

	/**
	 * Replaces the stored set: deletes every row matching ID_Match and TeamCode, and re-inserts
	 * the list entries only if that delete reports success.
	 */
	public void salvaLista() {
		String[] columns = new String[] { ClickScoutDBOnHelper.MATCHES_PLAYERS_IDMATCHES,
				ClickScoutDBOnHelper.MATCHES_PLAYERS_TEAM_CODE };
		String[] args = new String[] { String.valueOf(ID_Match), TeamCode };
		boolean ok = VariabiliDiProgetto.CSDatabase.delete("Matches_Players", columns, args);
		if (!ok)
			return;
		for (int i = 0; i < player_list.size(); i++) {
			// Resetting the id to -1 makes save insert rather than update a row that was just
			// deleted; each entry then receives its new id.
			player_list.get(i).setID(-1);
			addPlayerToDB(player_list.get(i));
		}
	}

	/**
	 * One update per entry, keyed by its ID, touching only the role column, so names, numbers and
	 * captain flags in the database are left as they are.
	 */
	public void updatePlayersRoles() {
		for (int i = 0; i < player_list.size(); i++) {
			int myID = player_list.get(i).getID();
			int myRole = player_list.get(i).getID_Roles();
			ContentValues values = new ContentValues();
			values.put(ClickScoutDBOnHelper.MATCHES_PLAYERS_PLAYER_IDROLES, myRole);
			VariabiliDiProgetto.CSDatabase.update(myID, ClickScoutDBOnHelper.MATCHES_PLAYERS_ID, values, "Matches_Players");
		}
	}

	public void clearList() {
		player_list.clear();
	}

	public void removePlayerFromList(String playerShirtNumber) {
		// new Integer parses the text and throws NumberFormatException if it is not a number; only
		// the first entry with that shirt number is removed.
		int playerShirtNumberInt = new Integer(playerShirtNumber);
		for (int i = 0; i < player_list.size(); i++)
			if (player_list.get(i).getShirtNumber() == playerShirtNumberInt) {
				player_list.remove(i);
				return;
			}
	}

	/**
	 * Copies every row of one match to another. The target match's rows are deleted first; the
	 * source rows are then read ordered by shirt number and given ID -1 and the target match id,
	 * keeping their team codes, and inserted one by one.
	 */
	public static void copiaListaPlayersMatch(int matchIdFrom, int matchIdTo) {
		String[] columns = new String[] { ClickScoutDBOnHelper.MATCHES_PLAYERS_IDMATCHES };
		String[] args = new String[] { String.valueOf(matchIdTo) };
		VariabiliDiProgetto.CSDatabase.delete("Matches_Players", columns, args);
		ArrayList<Matches_PlayersType> Player_List_tmp = new ArrayList<Matches_PlayersType>();
		String where_clause = ClickScoutDBOnHelper.MATCHES_PLAYERS_IDMATCHES + " = ?";
		args = new String[] { String.valueOf(matchIdFrom) };
		try {
			Cursor matchesPlayersCursor = VariabiliDiProgetto.CSDatabase
					.executeCustomQuery(where_clause, VariabiliDiProgetto.CSDatabase.matchesPlayersColumns, "Matches_Players",
							args, null, "ShirtNumber ASC");
			matchesPlayersCursor.moveToFirst();
			while (!matchesPlayersCursor.isAfterLast()) {
				Matches_PlayersType matchesPlayers = ResultSetToType(matchesPlayersCursor);
				matchesPlayers.setID(-1);
				matchesPlayers.setID_Matches(matchIdTo);
				Player_List_tmp.add(matchesPlayers);
				matchesPlayersCursor.moveToNext();
			}
			matchesPlayersCursor.close();
		} catch (Exception e) {
			System.out.println("(Matches_PlayersList5) Errore Matches_PlayersList create: " + e.getMessage());
		}
		// Inserts run after the cursor loop, so if reading throws, the rows collected before the
		// failure are still written.
		for (int i = 0; i < Player_List_tmp.size(); i++)
			addPlayerToDB(Player_List_tmp.get(i));
	}

}
