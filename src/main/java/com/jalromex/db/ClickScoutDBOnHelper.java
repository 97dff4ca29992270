/*
 * Gives the app its SQLite database: table and column names for seasons, matches, sets, players,
 * teams, court positions and coded match actions, column lists for queries, and thin query,
 * insert, update and delete wrappers. open() first makes sure a database file exists under
 * external storage, copying it from the app's assets when absent, then opens it into the public
 * database field. Every wrapper method works on that field, so open() must succeed before any of
 * them is called, and close() releases it. The SQLiteOpenHelper callbacks act only on a database
 * obtained through the helper itself, not on the file open() opens.
 */
package com.jalromex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.jalromex.utils.EssentialTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ClickScoutDBOnHelper extends SQLiteOpenHelper {

	/**
	 * Handle used by every query, insert, update and delete method; it is separate from any
	 * database the helper's own getReadableDatabase or getWritableDatabase would return.
	 */
	public SQLiteDatabase database;

	// DataBase
	private static String DB_PATH = "dataproject/essentialscout/";
	/**
	 * Needed only for getAssets() during the asset copy; set by the constructor and replaceable
	 * through Initialize.
	 */
	private Context ctx;
	/**
	 * Instance column lists built in the constructor; most mix plain columns with COUNT
	 * aggregates, so they are meant for queries with a GROUP BY.
	 */
	public String[] matchCodeStatisticsColumns, matchCodeStatisticsAttackColumns, matchCodeFilterStatistics,
			matchCodeFilterStatisticsRotazioni, matchesPlayersColumns;
	/*
	 * Tabella Seasons
	 */
	public static final String TABLE_SEASONS = "Seasons";
	/**
	 * These names are non-final statics, but the static block copies their values into the column
	 * arrays when the class initializes, so reassigning one later does not change any array.
	 */
	public static String SEASON_ID = "_id", SEASON_DESCRIPTION = "Description";
	/*
	 * Tabella Match
	 */
	public static final String TABLE_MATCHES = "Matches";
	public static String MATCHES_ID = "_id", MATCHES_EDITIDMATCHES = "Edit_ID_Matches", MATCHES_IDSEASONS = "ID_Seasons",
			MATCHES_NAME_TEAM_HOME = "Name_Teams_Home", MATCHES_NAME_TEAM_AWAY = "Name_Teams_Away",
			MATCHES_CODE_TEAM_HOME = "Code_Teams_Home", MATCHES_CODE_TEAM_AWAY = "Code_Teams_Away",
			MATCHES_COACH_FIRSTNAME_HOME = "CoachFirstName_Home", MATCHES_COACH_FIRSTNAME_AWAY = "CoachFirstName_Away",
			MATCHES_COACH_LASTNAME_HOME = "CoachLastName_Home", MATCHES_COACH_LASTNAME_AWAY = "CoachLastName_Away",
			MATCHES_ASSISTANT_FIRSTNAME_HOME = "AssistantFirstName_Home",
			MATCHES_ASSISTANT_FIRSTNAME_AWAY = "AssistantFirstName_Away",
			MATCHES_ASSISTANT_LASTNAME_HOME = "AssistantLastName_Home",
			MATCHES_ASSISTANT_LASTNAME_AWAY = "AssistantLastName_Away", MATCHES_CHAMPIONSHIP = "Championship",
			MATCHES_PHASE = "Phase", MATCHES_TIME = "Time", MATCHES_REFEREE1 = "Referee1", MATCHES_REFEREE2 = "Referee2",
			MATCHES_HALL = "Hall", MATCHES_CITY = "City", MATCHES_SCOUTMAN = "Scoutman",
			MATCHES_REGULATION = "Regulation", MATCHES_START_TIME = "StartTime", MATCHES_END_TIME = "EndTime",
			MATCHES_CREATION_TIME = "CreationTime", MATCHES_MODIFY_TIME = "ModifyTime",
			MATCHES_SPECTATORS = "Spectators", MATCHES_RECEIPTS = "Receipts",
			MATCHES_FINAL_SCORE_HOME = "FinalScoreHome", MATCHES_FINAL_SCORE_AWAY = "FinalScoreAway",
			MATCHES_NUMBER = "MatchNumber", MATCHES_DAY_NUMBER = "DayNumber", MATCHES_EDIT = "Edit",
			MATCHES_LASTACCESS = "LastAccess";
	/*
	 * Tabella per le opzioni per ogni partita
	 */
	public static final String TABLE_MATCHES_OPTIONS = "Matches_Options";
	public static String MATCHES_OPTIONS_ID = "_id", MATCHES_OPTIONS_IDMATCH = "idMatch",
			MATCHES_OPTIONS_TEAMTOSCOUT = "teamToScout", MATCHES_OPTIONS_CUSTOM1 = "customField1",
			MATCHES_OPTIONS_CUSTOM2 = "customField2";
	/*
	 * Tabella set per Match
	 */
	public static final String TABLE_MATCHES_SETS = "Matches_Sets";
	public static String MATCHES_SETS_ID = "_id", MATCHES_SETS_IDMATCHES = "ID_Matches",
			MATCHES_SETS_SETNUMBER = "SetNumber", MATCHES_SETS_SCOREHOME = "ScoreHome",
			MATCHES_SETS_SCOREAWAY = "ScoreAway", MATCHES_SETS_DURATION = "Duration", MATCHES_SETS_ENDED = "Ended",
			MATCHES_SETS_SHIRTLIBEROHOME1 = "ShirtLiberoHome1", MATCHES_SETS_SHIRTLIBEROHOME2 = "ShirtLiberoHome2",
			MATCHES_SETS_SHIRTLIBEROAWAY1 = "ShirtLiberoAway1", MATCHES_SETS_SHIRTLIBEROAWAY2 = "ShirtLiberoAway2",
			MATCHES_SETS_HOMETEAMPOSITION = "HomeTeamPosition", MATCHES_SETS_SHIRTSETTERHOME = "ShirtSetterHome",
			MATCHES_SETS_SHIRTSETTERWAY = "ShirtSetterAway";
	/*
	 * Tabella giocatori per Match
	 */
	public static final String TABLE_MATCHES_PLAYERS = "Matches_Players";
	public static String MATCHES_PLAYERS_ID = "_id", MATCHES_PLAYERS_IDMATCHES = "ID_Matches",
			MATCHES_PLAYERS_TEAM_CODE = "Team_Code", MATCHES_PLAYERS_PLAYER_CODE = "Code",
			MATCHES_PLAYERS_PLAYER_ISCAPTAIN = "IsCaptain", MATCHES_PLAYERS_PLAYER_FIRSTNAME = "Firstname",
			MATCHES_PLAYERS_PLAYER_LASTNAME = "Lastname", MATCHES_PLAYERS_PLAYER_NICKNAME = "Nickname",
			MATCHES_PLAYERS_PLAYER_SHIRTNUMBER = "ShirtNumber", MATCHES_PLAYERS_PLAYER_IDROLES = "ID_Roles";
	/*
	 * Tabella giocatori
	 */
	public static final String TABLE_TEAMSPLAYERS = "Teams_Players";
	public static String PLAYER_ID = "_id", PLAYER_CODE = "Code", PLAYER_IDTEAMS = "ID_Teams",
			PLAYER_FIRSTNAME = "Firstname", PLAYER_LASTNAME = "Lastname", PLAYER_NICKNAME = "Nickname",
			PLAYER_NATIONALITY = "Nationality", PLAYER_BIRTHDATE = "BirthDate", PLAYER_PICTURE = "Picture",
			PLAYER_SHIRTNUMBER = "ShirtNumber", PLAYER_ID_ROLES = "ID_Roles", PLAYER_ISCAPTAIN = "IsCaptain";
	/*
	 * Tabella Squadre
	 */
	public static final String TABLE_TEAMS = "Teams";
	public static String TEAM_ID = "_id", TEAM_CODE = "Code", TEAM_SEASONS = "ID_Seasons", TEAM_NAME = "Name",
			TEAM_LOGO = "Logo", TEAM_COACHFIRSTNAME = "CoachFirstName", TEAM_COACHLASTNAME = "CoachLastName",
			TEAM_ASSISTANTFIRSTNAME = "AssistantFirstName", TEAM_ASSISTANTLASTNAME = "AssistantLastName",
			TEAM_REGOLAMENTO = "IDRegolamento";
	/*
	 * Tabella per salvare le posizioni sul campo della squadra
	 */
	public static final String TABLE_TEAM_COURTPOSITIONS = "Teams_CourtPositions";
	/**
	 * The team key column here is named "TeamCode", not an id column.
	 */
	public static String TEAMCOURTP_ID = "_id", TEAMCOURTP_IDTEAMS = "TeamCode", TEAMCOURTP_ZONE1X = "Zone1_X",
			TEAMCOURTP_ZONE1Y = "Zone1_Y", TEAMCOURTP_ZONE2X = "Zone2_X", TEAMCOURTP_ZONE2Y = "Zone2_Y",
			TEAMCOURTP_ZONE3X = "Zone3_X", TEAMCOURTP_ZONE3Y = "Zone3_Y", TEAMCOURTP_ZONE4X = "Zone4_X",
			TEAMCOURTP_ZONE4Y = "Zone4_Y", TEAMCOURTP_ZONE5X = "Zone5_X", TEAMCOURTP_ZONE5Y = "Zone5_Y",
			TEAMCOURTP_ZONE6X = "Zone6_X", TEAMCOURTP_ZONE6Y = "Zone6_Y", TEAMCOURTP_SETTERZONE = "SetterZone",
			TEAMCOURTP_SKILL = "Skill";
	/*
	 * Tabella contenente la codifica di ogni partita
	 */
	public static final String TABLE_MATCHES_CODES = "Matches_Codes";
	public static String MATCHES_CODES_ID = "_id", MATCHES_CODES_ID_MATCHES = "ID_Matches", MATCHES_CODES_HV = "HV",
			MATCHES_CODES_PLYN = "PlyN", MATCHES_CODES_SKILL = "Skill", MATCHES_CODES_BALLTYPE = "BallType",
			MATCHES_CODES_EFFECT = "Effect", MATCHES_CODES_CMB = "Cmb", MATCHES_CODES_SETBALL = "SetBall",
			MATCHES_CODES_STARTZ = "StartZ", MATCHES_CODES_ENDZ = "EndZ", MATCHES_CODES_ENDZP = "EndZp",
			MATCHES_CODES_EXTSKTYPE = "ExSkType", MATCHES_CODES_EXPLYRS = "ExPlyrs", MATCHES_CODES_EXSPEC = "ExSpec",
			MATCHES_CODES_CUSTOM = "Custom", MATCHES_CODES_PTSO = "PtSo", MATCHES_CODES_RECDEF = "RecDef",
			MATCHES_CODES_STARTINGPOINT = "StartingPoint", MATCHES_CODES_MIDDLEPOINT = "MiddlePoint",
			MATCHES_CODES_ENDPOINT = "EndPoint", MATCHES_CODES_TIME = "Time", MATCHES_CODES_MOVIE = "Movie",
			MATCHES_CODES_SETNUMBER = "SetNumber", MATCHES_CODES_MILLISECONDS = "Milliseconds",
			MATCHES_CODES_ZHOME = "ZHome", MATCHES_CODES_ZAWAY = "ZAway", MATCHES_CODES_P1H = "P1H",
			MATCHES_CODES_P2H = "P2H", MATCHES_CODES_P3H = "P3H", MATCHES_CODES_P4H = "P4H",
			MATCHES_CODES_P5H = "P5H", MATCHES_CODES_P6H = "P6H", MATCHES_CODES_P1A = "P1A",
			MATCHES_CODES_P2A = "P2A", MATCHES_CODES_P3A = "P3A", MATCHES_CODES_P4A = "P4A",
			MATCHES_CODES_P5A = "P5A", MATCHES_CODES_P6A = "P6A", MATCHES_CODES_SCOREHOME = "ScoreHome",
			MATCHES_CODES_SCOREAWAY = "ScoreAway", MATCHES_CODES_SUBSTOUT = "SubstOut",
			MATCHES_CODES_SUBSTIN = "SubstIn";

	// Columns
	public static String[] teamColumns, playerColumns, matchSetsColumn, matchesColumns, matchesColumnsEffective,
			matchOptionsColumns = new String[] { MATCHES_OPTIONS_ID, MATCHES_OPTIONS_IDMATCH,
					MATCHES_OPTIONS_TEAMTOSCOUT, MATCHES_OPTIONS_CUSTOM1, MATCHES_OPTIONS_CUSTOM2 },
			matchCodeColumns;

	static {
		// Static initializers run in text order, so all the name constants above are already set
		// here; moving this block above them would fill the arrays with nulls.
		teamColumns = new String[] { TEAM_ID, TEAM_CODE, TEAM_SEASONS, TEAM_NAME, TEAM_LOGO, TEAM_COACHFIRSTNAME,
				TEAM_COACHLASTNAME, TEAM_ASSISTANTFIRSTNAME, TEAM_ASSISTANTLASTNAME, TEAM_REGOLAMENTO };

		playerColumns = new String[] { PLAYER_ID, PLAYER_CODE, PLAYER_IDTEAMS, PLAYER_FIRSTNAME, PLAYER_LASTNAME,
				PLAYER_NICKNAME, PLAYER_NATIONALITY, PLAYER_BIRTHDATE, PLAYER_PICTURE, PLAYER_SHIRTNUMBER,
				PLAYER_ID_ROLES, PLAYER_ISCAPTAIN };

		matchCodeColumns = new String[] { MATCHES_CODES_ID, MATCHES_CODES_ID_MATCHES, MATCHES_CODES_HV,
				MATCHES_CODES_PLYN, MATCHES_CODES_SKILL, MATCHES_CODES_BALLTYPE, MATCHES_CODES_EFFECT, MATCHES_CODES_CMB,
				MATCHES_CODES_SETBALL, MATCHES_CODES_STARTZ, MATCHES_CODES_ENDZ, MATCHES_CODES_ENDZP,
				MATCHES_CODES_EXTSKTYPE, MATCHES_CODES_EXPLYRS, MATCHES_CODES_EXSPEC, MATCHES_CODES_CUSTOM,
				MATCHES_CODES_PTSO, MATCHES_CODES_RECDEF, MATCHES_CODES_STARTINGPOINT, MATCHES_CODES_MIDDLEPOINT,
				MATCHES_CODES_ENDPOINT, MATCHES_CODES_TIME, MATCHES_CODES_MOVIE, MATCHES_CODES_SETNUMBER,
				MATCHES_CODES_MILLISECONDS, MATCHES_CODES_ZHOME, MATCHES_CODES_ZAWAY, MATCHES_CODES_P1H,
				MATCHES_CODES_P2H, MATCHES_CODES_P3H, MATCHES_CODES_P4H, MATCHES_CODES_P5H, MATCHES_CODES_P6H,
				MATCHES_CODES_P1A, MATCHES_CODES_P2A, MATCHES_CODES_P3A, MATCHES_CODES_P4A, MATCHES_CODES_P5A,
				MATCHES_CODES_P6A, MATCHES_CODES_SCOREHOME, MATCHES_CODES_SCOREAWAY, MATCHES_CODES_SUBSTOUT,
				MATCHES_CODES_SUBSTIN };

		// The trailing "COUNT(*) as N" turns a query into an aggregate: without a groupBy SQLite
		// returns a single row, with N the number of matching matches.
		matchesColumns = new String[] { MATCHES_ID, MATCHES_IDSEASONS, MATCHES_NAME_TEAM_HOME, MATCHES_NAME_TEAM_AWAY,
				MATCHES_CODE_TEAM_HOME, MATCHES_CODE_TEAM_AWAY, MATCHES_COACH_FIRSTNAME_HOME,
				MATCHES_COACH_LASTNAME_HOME, MATCHES_COACH_FIRSTNAME_AWAY, MATCHES_COACH_LASTNAME_AWAY,
				MATCHES_ASSISTANT_FIRSTNAME_HOME, MATCHES_ASSISTANT_LASTNAME_HOME, MATCHES_ASSISTANT_FIRSTNAME_AWAY,
				MATCHES_ASSISTANT_LASTNAME_AWAY, MATCHES_CHAMPIONSHIP, MATCHES_PHASE, MATCHES_TIME, MATCHES_REFEREE1,
				MATCHES_REFEREE2, MATCHES_HALL, MATCHES_CITY, MATCHES_SCOUTMAN, MATCHES_REGULATION, MATCHES_START_TIME,
				MATCHES_END_TIME, MATCHES_CREATION_TIME, MATCHES_MODIFY_TIME, MATCHES_SPECTATORS, MATCHES_RECEIPTS,
				MATCHES_FINAL_SCORE_HOME, MATCHES_FINAL_SCORE_AWAY, MATCHES_NUMBER, MATCHES_DAY_NUMBER, MATCHES_EDIT,
				MATCHES_EDITIDMATCHES, MATCHES_LASTACCESS, "COUNT(*) as N" };
		// Same columns in the same order without the count, so a query returns one row per match.
		matchesColumnsEffective = new String[] { MATCHES_ID, MATCHES_IDSEASONS, MATCHES_NAME_TEAM_HOME,
				MATCHES_NAME_TEAM_AWAY, MATCHES_CODE_TEAM_HOME, MATCHES_CODE_TEAM_AWAY, MATCHES_COACH_FIRSTNAME_HOME,
				MATCHES_COACH_LASTNAME_HOME, MATCHES_COACH_FIRSTNAME_AWAY, MATCHES_COACH_LASTNAME_AWAY,
				MATCHES_ASSISTANT_FIRSTNAME_HOME, MATCHES_ASSISTANT_LASTNAME_HOME, MATCHES_ASSISTANT_FIRSTNAME_AWAY,
				MATCHES_ASSISTANT_LASTNAME_AWAY, MATCHES_CHAMPIONSHIP, MATCHES_PHASE, MATCHES_TIME, MATCHES_REFEREE1,
				MATCHES_REFEREE2, MATCHES_HALL, MATCHES_CITY, MATCHES_SCOUTMAN, MATCHES_REGULATION, MATCHES_START_TIME,
				MATCHES_END_TIME, MATCHES_CREATION_TIME, MATCHES_MODIFY_TIME, MATCHES_SPECTATORS, MATCHES_RECEIPTS,
				MATCHES_FINAL_SCORE_HOME, MATCHES_FINAL_SCORE_AWAY, MATCHES_NUMBER, MATCHES_DAY_NUMBER, MATCHES_EDIT,
				MATCHES_EDITIDMATCHES, MATCHES_LASTACCESS };

		// HomeTeamPosition comes last here even though it is declared before the setter shirts, so
		// index-based reads must follow this order.
		matchSetsColumn = new String[] { MATCHES_SETS_ID, MATCHES_SETS_IDMATCHES, MATCHES_SETS_SETNUMBER,
				MATCHES_SETS_SCOREHOME, MATCHES_SETS_SCOREAWAY, MATCHES_SETS_DURATION, MATCHES_SETS_ENDED,
				MATCHES_SETS_SHIRTLIBEROHOME1, MATCHES_SETS_SHIRTLIBEROHOME2, MATCHES_SETS_SHIRTLIBEROAWAY1,
				MATCHES_SETS_SHIRTLIBEROAWAY2, MATCHES_SETS_SHIRTSETTERHOME, MATCHES_SETS_SHIRTSETTERWAY,
				MATCHES_SETS_HOMETEAMPOSITION };

	}

	/**
	 * Name and version go to the helper, which uses them only for a database it opens itself;
	 * open() builds its own path from the same name.
	 */
	public ClickScoutDBOnHelper(Context context) {
		super(context, VariabiliDiProgetto.DBName, null, VariabiliDiProgetto.DBVERSION);

		// SQLite accepts the plain columns next to COUNT(*) in a grouped query, taking their
		// values from one row of each group.
		matchCodeStatisticsColumns = new String[] { MATCHES_CODES_ID, MATCHES_CODES_ID_MATCHES, MATCHES_CODES_HV,
				MATCHES_CODES_PLYN, MATCHES_CODES_SKILL, MATCHES_CODES_EFFECT, "COUNT(*) as totale", MATCHES_CODES_PTSO,
				MATCHES_CODES_SETNUMBER, MATCHES_CODES_ZHOME, MATCHES_CODES_ZAWAY };

		matchCodeStatisticsAttackColumns = new String[] { MATCHES_CODES_ID, MATCHES_CODES_ID_MATCHES,
				MATCHES_CODES_HV, MATCHES_CODES_PLYN, MATCHES_CODES_RECDEF, MATCHES_CODES_SETNUMBER,
				MATCHES_CODES_EFFECT, MATCHES_CODES_PTSO, MATCHES_CODES_ZHOME, MATCHES_CODES_ZAWAY, "COUNT(*) as totale" };

		// COUNT(PtSo) counts only rows whose PtSo is not null, so PunCam is never larger than
		// totale for the same group.
		matchCodeFilterStatistics = new String[] { MATCHES_CODES_ID, MATCHES_CODES_ID_MATCHES, MATCHES_CODES_HV,
				MATCHES_CODES_EFFECT, MATCHES_CODES_SETNUMBER, MATCHES_CODES_PLYN, MATCHES_CODES_SKILL,
				MATCHES_CODES_PTSO, "COUNT(*) as totale", "COUNT(PtSo) as PunCam" };

		matchCodeFilterStatisticsRotazioni = new String[] { MATCHES_CODES_ID, MATCHES_CODES_ID_MATCHES,
				MATCHES_CODES_HV, MATCHES_CODES_EFFECT, MATCHES_CODES_SETNUMBER, MATCHES_CODES_ZHOME,
				MATCHES_CODES_ZAWAY, MATCHES_CODES_SKILL, MATCHES_CODES_PTSO, "COUNT(*) as totale",
				"COUNT(PtSo) as PunCam" };

		matchesPlayersColumns = new String[] { MATCHES_PLAYERS_ID, MATCHES_PLAYERS_IDMATCHES, MATCHES_PLAYERS_TEAM_CODE,
				MATCHES_PLAYERS_PLAYER_CODE, MATCHES_PLAYERS_PLAYER_ISCAPTAIN, MATCHES_PLAYERS_PLAYER_FIRSTNAME,
				MATCHES_PLAYERS_PLAYER_LASTNAME, MATCHES_PLAYERS_PLAYER_NICKNAME, MATCHES_PLAYERS_PLAYER_SHIRTNUMBER,
				MATCHES_PLAYERS_PLAYER_IDROLES };

		ctx = context;
	}

	/**
	 * Left empty: a database created through the helper gets no tables, since the schema comes
	 * from the asset file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Lets a caller swap the Context used for asset access before open() copies the file.
	 */
	public void Initialize(Context context) {
		ctx = context;
	}

	/*
	 * Apre il database su memoria esterna, copiandolo dagli assets se non esiste
	 */
	public void open() throws SQLException {
		// The folder is built as the external storage root plus DB_PATH, which must end with a
		// slash because the file path below appends the name directly.
		File sd = Environment.getExternalStorageDirectory();
		File folder = new File(sd + "/" + DB_PATH);
		if (!folder.exists()) {
			// A failed mkdirs is only logged; open() carries on, and the copy then fails when it
			// cannot create the temporary file.
			if (!folder.mkdirs()) {
				EssentialTools.logga("Errore Directory Databa");
			}
		}
		File dbFile = new File(sd, DB_PATH + VariabiliDiProgetto.DBName);

		// Only a missing file triggers the copy. The copy is written to a temporary file and
		// renamed only when complete, so an interrupted copy leaves no database file behind.
		if (!dbFile.exists()) {
			try {
				copyDataBaseFromAssets();
			} catch (IOException e) {
				e.printStackTrace();
				// Wrapped into java.sql.SQLException, a checked exception, so callers of open()
				// must catch or declare it.
				throw new SQLException(e.getMessage(), e);
			}
			// This is logged only after the copy above succeeded.
			Log.i("SQLiteHelper", "Creating database at " + dbFile);
		}
		// This opens the file directly, not through the helper, so onCreate and onUpgrade never
		// run for it. If the asset copy failed, open() throws before reaching this line. Until
		// open() is called, database is null and every query method below fails.
		database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
	}

	// Copia il database dagli assets alla memoria esterna
	private void copyDataBaseFromAssets() throws IOException {
		File sd = Environment.getExternalStorageDirectory();

		File dbFile = new File(sd + "/" + DB_PATH + VariabiliDiProgetto.DBName);
		// The temporary file sits next to the final one, so the rename stays within one folder.
		File tmpFile = new File(dbFile.getPath() + ".tmp");

		InputStream myInput = null;
		OutputStream outputStream = null;
		// Open your local db as the input stream
		try {
			// Reads the asset whose name equals the database file name.
			myInput = ctx.getAssets().open(VariabiliDiProgetto.DBName);

			// Open the empty db as the output stream
			outputStream = new FileOutputStream(tmpFile);
			// Transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, which ends the loop; each pass writes only the
			// length bytes actually read, so a last partial buffer of, say, 300 bytes writes 300,
			// not 1024.
			while ((length = myInput.read(buffer)) > 0) {
				outputStream.write(buffer, 0, length);
			}
			// Close the streams
			outputStream.flush();
			// The streams are also closed in the finally block when an exception is thrown, and
			// the exception is printed and rethrown to open().
			outputStream.close();
			myInput.close();
			// File.renameTo reports failure by returning false rather than throwing, hence the
			// explicit exception.
			if (!tmpFile.renameTo(dbFile)) {
				throw new IOException("Rename failed: " + tmpFile);
			}
		} catch (FileNotFoundException e) {
			// FileNotFoundException is caught first because it is a subclass of IOException;
			// FileOutputStream throws it when the temporary file cannot be created.
			System.out.println("FileNotFoundException" + e.getMessage());
			throw e;
		} catch (IOException ioEx) {
			System.out.println("IOException " + ioEx.getMessage());
			throw ioEx;
		} finally {
			// After a normal run both streams are already closed and these extra close calls do
			// nothing.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException ignored) {
				}
			}
			if (myInput != null) {
				try {
					myInput.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * Closes the database that open() opened itself, which the helper's own close() does not hold.
	 * There is none when open() threw on a failed asset copy.
	 */
	@Override
	public synchronized void close() {
		// The field is null when open() was never called or threw before assigning it.
		if (database != null)
			database.close();
		super.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		 // The helper calls onUpgrade only when the stored version is lower, so this check always
		 // passes there; the same ALTER runs for any old version, and SQLite rejects it if the
		 // column already exists.
		 if (newVersion > oldVersion)
		 db.execSQL("ALTER TABLE TEAMS ADD COLUMN IDRegolamento INTEGER DEFAULT 0");
	}

	// query customizzata
	public Cursor executeCustomQuery(String selection, String[] columns, String table, String[] selectionArgs,
			String groupBy, String orderBy) {
		// A null columns array selects all columns; HAVING is always null, so filtering on
		// aggregates is not possible through this method.
		return database.query(table, columns, selection, selectionArgs, groupBy, null, orderBy);
	}

	public Cursor executeCustomQueryMod(String selection, String[] columns, String table, String[] selectionArgs,
			String groupBy, String orderBy, String limits) {
		// limits is passed as SQL LIMIT text, for example "10" or "20,10" for ten rows after
		// skipping twenty.
		return database.query(table, columns, selection, selectionArgs, groupBy, null, orderBy, limits);
	}

	// Insert a record
	public int insert(ContentValues cv, String table) {
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails; the cast to
		// int keeps -1 as -1 but would cut ids above the int range.
		return (int) database.insert(table, null, cv);
	}

	// update a record
	public int update(int id, String idTable, ContentValues cv, String table) {
		// idTable names the key column and is pasted into the clause, while the id is bound as a
		// parameter; the result is the number of rows changed, 0 when no row has that id.
		return database.update(table, cv, (idTable + "=?"), new String[] { String.valueOf(id) });
	}

	// cancella i record che corrispondono a tutte le coppie colonna/valore
	public boolean delete(String table, String[] columns, String[] values) {
		// columns and values are paired by index, so columns needs at least as many entries as
		// values; a shorter columns array throws outside the try below.
		String where = "", value;
		List<String> whereArgs = new ArrayList<String>();

		// With an empty values array the clause stays "", and SQLiteDatabase.delete then adds no
		// WHERE, removing every row of the table.
		for (int i = 0; i < values.length; i++) {
			value = "?";
			// i valori numerici vanno inline, gli altri come parametri
			try {
				// Only strings Integer.valueOf accepts are inlined; "1.5", "3000000000" or "abc"
				// throw and are bound as parameters instead.
				Integer.valueOf(values[i]);
				value = values[i];
			} catch (Exception e) {
				whereArgs.add(String.valueOf(values[i]));
			}

			where += columns[i] + "=" + value + " ";
			if (i < values.length - 1)
				where += "AND ";
		}
		try {
			// The number of deleted rows is discarded: the method returns true even when nothing
			// matched, and false only when the delete throws.
			database.delete(table, where, whereArgs.toArray(new String[whereArgs.size()]));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

}
