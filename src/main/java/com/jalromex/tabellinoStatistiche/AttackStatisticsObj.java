/*
 * Draws a match statistics report onto a PDF through the drawing helpers and the cb and document
 * objects it inherits from csPrinter. A caller takes the shared instance from getInstance, calls
 * loadData to copy header texts, description labels and the Row list out of an AttackStatistics
 * object, then calls printAll. printAll draws the title and match box, then a team block, player
 * blocks or both, then the footer, and ends with release. Every table block draws at one vertical
 * cursor, topY, kept in millimetres, and moves it down. The player loops compare topY with the
 * page height and, when it is reached, close the table, start a new page and redraw the column
 * header near the top. Row 0 is always printed as the team total and later Rows as individual
 * entries, and each can be followed by one line per non-empty Set.
 */
package com.jalromex.tabellinoStatistiche;

import com.jalromex.csobjects.csPrinter;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Utilities;
import com.itextpdf.text.pdf.PdfGState;

import java.util.List;

/**
 * All report data lives in instance fields and getInstance returns one shared object, so each
 * printAll must follow its own loadData; otherwise the labels, rows and cursor of the previous
 * report are reused.
 */
public class AttackStatisticsObj extends csPrinter {
	/**
	 * Source of the description labels and header texts that loadData copies into the fields
	 * below.
	 */
	protected AttackStatistics attackStatistics = null;
	/**
	 * The Row list of the loaded statistics: index 0 is drawn as the team row, indexes from 1 as
	 * player rows, and each Row carries its own list of Set entries.
	 */
	protected List<Row> currentRow = null;

	/**
	 * Vertical position, in millimetres, of the next table row. Rows only add to it, loadData
	 * resets it to 36, and a page break resets it to 16.
	 */
	private float topY;

	/**
	 * Points subtracted from half the usable page height in isPageEnd; a larger value makes the
	 * page break happen sooner.
	 */
	private static float TOLERANCE = 130;
	/**
	 * Millimetre offsets, converted with Utilities.millimetersToPoints at each use: the left edge
	 * of the table and footer, the x of the title, the left edge of the match box and its top.
	 */
	private static float X_LEFT = 5;
	private static float X_TITLES = 15;
	private static float X_MATCH = 100;
	private static float TOP_HEADER_DX = 7;
	/**
	 * Top of the column header table in millimetres. It is static and not final, so every instance
	 * shares it. loadData sets it to 30, a page break sets it to 10, and
	 * writeHeaderBottomIntestazioni draws its vertical lines downward from it.
	 */
	private static float TOP_HEADER_TABLE;
	/**
	 * Point sizes passed to printLine for the match box texts and for the table cells.
	 */
	private static float FONT_HEADER_MATCH = 9;
	private static float FONT_TABLE = 6;

	/**
	 * Titles of the five column groups, filled from the description by loadData; contrattacco is
	 * declared further down but is drawn between attacco and muro.
	 */
	private String battuta = "";
	private String ricezione = "";
	private String attacco = "";
	private String muro = "";

	/**
	 * Texts for the title line and the match box. writeintestazione skips any that is null instead
	 * of printing it.
	 */
	private String homeTeam = "";
	private String awayTeam = "";
	private String teamSel = "";
	private String data = "";
	private String ora = "";
	private String competition = "";
	private String city = "";
	private String phase = "";

	/**
	 * totHome and totAway are the sets-won values; totH and totA are the set totals.
	 * printBlockSets prints them on either side of the per-set scores.
	 */
	private String totHome = "";
	private String totAway = "";
	private String license = "";

	private String totH = "";
	private String totA = "";

	/**
	 * Left-hand footer text, followed by the license. It stays "Piede" until setPiede is called
	 * and is not reset by loadData.
	 */
	private String Piede = "Piede";
	private String playerSel = "";
	private String statisticheGen = "";
	/**
	 * Prefix written before the page number in the footer.
	 */
	private String paginaText = "";
	/**
	 * Suffix appended to teamSel on the header line. It is empty for the team views and names the
	 * selected entry otherwise.
	 */
	private String giocatorePrint;
	/**
	 * Null unless loadData received a non-empty incoming selection. When set, it changes the match
	 * box and the set-row labels, and printAll passes 6 as the set count.
	 */
	private String incSelezionati = null;
	private String contrattacco = "";

	/**
	 * Page number shown in the footer. It starts at 1 on every loadData and goes up by one on each
	 * page break.
	 */
	private int pageCount = 1;
	private int setNum = 0;

	/**
	 * Nine column labels that are repeated under each of the five groups, and four labels for the
	 * bottom strip.
	 */
	private String[] headerParams = new String[9];
	private String[] bottomParams = new String[4];

	/**
	 * Scores of up to five sets for each side. A null slot leaves that score cell blank.
	 */
	private String[] homeSets = new String[5];
	private String[] awaySets = new String[5];

	PdfGState gstate = new PdfGState();

    private static AttackStatisticsObj instance = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards; there is no
     * locking, so concurrent first calls can each build one.
     */
    public static AttackStatisticsObj getInstance() {
        if (instance == null) {
            instance = new AttackStatisticsObj();
        }
        return instance;
    }

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getPiede() {
		return Piede;
	}

	public void setPiede(String piede) {
		Piede = piede;
	}

	/**
	 * Copies everything the drawing methods read into fields, so printAll makes no further calls
	 * on the statistics object except through the Row list. A null statistics, header or
	 * description throws NullPointerException at its first dereference. player is stored as
	 * playerSel and chooses the branch in printAll. selection is accepted but not read here.
	 */
	public void loadData(AttackStatistics statistics, String player, String selection, String incomingSelection) {

		// Reset on every load because the single instance keeps state between reports. pageCount
		// feeds the footer numbering.
		pageCount = 1;

		// Restores the first-page layout. A previous report's page break may have left the static
		// TOP_HEADER_TABLE at 10 and topY near the page end; without this the next report would
		// start drawing mid-page.
		topY = 36;
		TOP_HEADER_TABLE = 30;

		// Cleared here because writeintestazione appends to this field instead of assigning it.
		giocatorePrint = "";

		this.attackStatistics = statistics;
		// Kept as a direct reference to the list; the player loops read their bound from
		// attackStatistics.getRow() and their data from this field.
		this.currentRow = statistics.getRow();
		this.playerSel = player;

		statisticheGen = attackStatistics.getDescription().getDesc001();
		homeTeam = attackStatistics.getHeader().getHomeTeam();
		awayTeam = attackStatistics.getHeader().getAwayTeam();
		teamSel= attackStatistics.getHeader().getSelection();;

		// incSelezionati holds the incoming selection, or null when none is passed. Whenever it is
		// non-null, printAll forces the per-set rows and the header prints it in place of the home
		// team and the set scores.
		if(incomingSelection == null || incomingSelection.equals("")) {
			incSelezionati = null;
		} else {
			incSelezionati = incomingSelection;
		}

		data = attackStatistics.getHeader().getDate();
		ora = attackStatistics.getHeader().getTime();
		city = attackStatistics.getHeader().getPlace();
		phase = attackStatistics.getHeader().getPhase();
		competition = attackStatistics.getHeader().getCompetition();

		// Group titles in drawing order: battuta, ricezione, attacco, contrattacco from desc025,
		// then muro.
		this.battuta = attackStatistics.getDescription().desc007;
		this.ricezione = attackStatistics.getDescription().desc008;
		this.attacco = attackStatistics.getDescription().desc009;
		this.contrattacco = attackStatistics.getDescription().desc025;
		this.muro = attackStatistics.getDescription().desc010;

		paginaText = attackStatistics.getDescription().desc005;

		// The order matters: slot i is printed over column i of every group, so desc020 is the
		// fifth column label, between desc015 and desc016.
		headerParams[0] = attackStatistics.getDescription().desc012;
		headerParams[1] = attackStatistics.getDescription().desc013;
		headerParams[2] = attackStatistics.getDescription().desc014;
		headerParams[3] = attackStatistics.getDescription().desc015;
		headerParams[4] = attackStatistics.getDescription().desc020;
		headerParams[5] = attackStatistics.getDescription().desc016;
		headerParams[6] = attackStatistics.getDescription().desc017;
		headerParams[7] = attackStatistics.getDescription().desc018;
		headerParams[8] = attackStatistics.getDescription().desc019;

		// Labels for the bottom strip that writeHeaderBottomIntestazioni draws under each table.
		bottomParams[0] = attackStatistics.getDescription().desc021;
		bottomParams[1] = attackStatistics.getDescription().desc022;
		bottomParams[2] = attackStatistics.getDescription().desc023;
		bottomParams[3] = attackStatistics.getDescription().desc024;

		// Slot i holds the score of set i + 1 for each side; printBlockSets reads all five slots.
		homeSets[0] = attackStatistics.getHeader().getHomeSet1();
		homeSets[1] = attackStatistics.getHeader().getHomeSet2();
		homeSets[2] = attackStatistics.getHeader().getHomeSet3();
		homeSets[3] = attackStatistics.getHeader().getHomeSet4();
		homeSets[4] = attackStatistics.getHeader().getHomeSet5();

		awaySets[0] = attackStatistics.getHeader().getAwaySet1();
		awaySets[1] = attackStatistics.getHeader().getAwaySet2();
		awaySets[2] = attackStatistics.getHeader().getAwaySet3();
		awaySets[3] = attackStatistics.getHeader().getAwaySet4();
		awaySets[4] = attackStatistics.getHeader().getAwaySet5();

		totHome = attackStatistics.getHeader().getHomeSetWon();
		totAway = attackStatistics.getHeader().getAwaySetWon();
		totH= attackStatistics.getHeader().getHomeSetTot();
		totA = attackStatistics.getHeader().getAwaySetTot();

	}

	/**
	 * Draws the whole report in a fixed order: header, statistics blocks chosen by playerSel,
	 * footer, release. A set count above 5 adds per-set lines. When an incoming selection is
	 * present the count is forced to 6, so per-set lines always appear in that case. For example,
	 * with playerSel "Squadra", nSets 3 and no selection, only the team total row is drawn; with a
	 * selection, the team's Set lines are added.
	 */
	public void printAll(int nSets) {

		setNum = nSets;

		// The header also draws the column header table that the rows below line up with, so it
		// has to come first.
		writeintestazione(nSets);

		// Four cases: "Squadra" draws the team block only; "Dettaglio Squadra" draws team then all
		// players; any other non-empty value draws the single player whose label matches; an empty
		// value draws team then all players.
		if(!playerSel.equals("") && playerSel!=null) {
			if (playerSel.equals("Squadra")) {
				if(incSelezionati == null) {
					writeStatisticsTeam(nSets);
				} else {
					writeStatisticsTeam(6);
				}
			} else if(playerSel.equals("Dettaglio Squadra")) {
				if(incSelezionati == null) {
					writeStatisticsTeam(nSets);
					writeStatisticsPlayers(nSets);
				} else {
					writeStatisticsTeam(6);
					// With a selection, the multiple-players variant labels each Set line with the
					// Set's own label instead of a numbered one.
					writeStatisticsPlayersMultiple(6);
				}
			} else {
				if (incSelezionati == null) {
					writeStatisticsPlayersFilter(nSets);
				} else {
					writeStatisticsPlayersFilter(6);
				}
			}
		} else {
			if(incSelezionati == null) {
				writeStatisticsTeam(nSets);
				writeStatisticsPlayers(nSets);
			} else {
				writeStatisticsTeam(6);
				writeStatisticsPlayers(6);
			}
		}

		// The footer drawn here goes on the last page, with the current pageCount. release from
		// csPrinter is called only after all drawing for this report.
		writefoot(getPiede());
		release();
	}


	/**
	 * Draws the page title, the team line with an optional player suffix, the column header table
	 * and the match box with set scores or the incoming selection, date, time, competition, place
	 * and phase. The nSet argument is not read here.
	 */
	public void writeintestazione(int nSet) {

		// Rule under the title at 16.5 mm, starting at X_LEFT with a length of 95 mm converted to
		// points.
		printHorizontalSeparator(Utilities.millimetersToPoints(X_LEFT),
				Utilities.millimetersToPoints((float) 16.5), Utilities
						.millimetersToPoints(95), BaseColor.BLACK);

		printLine(Utilities.millimetersToPoints(X_TITLES),
				Utilities.millimetersToPoints((float) 7.5), 200, 30,
				statisticheGen, 13, FONT_BOLD, 1);

			// An empty playerSel leaves the suffix empty. This relies on loadData having cleared
			// it.
			if(!"".equals(this.playerSel)) {
				if (playerSel.equals("Dettaglio Squadra") || playerSel.equals("Squadra")) {
					giocatorePrint = "";
				} else {
					// This takes the second space-separated word of playerSel, or the whole
					// selection when it has no space. The text is appended
					// to giocatorePrint, so it relies on loadData clearing that field before each
					// header.
					String[] parole = playerSel.split(" ");
					this.giocatorePrint = giocatorePrint + " | Giocatore " + (parole.length > 1 ? parole[1] : playerSel);
				}
			}

		// Team line spanning the full page width from x 0, so its layout is independent of the
		// margins.
		printLine(Utilities.millimetersToPoints(0),
				Utilities.millimetersToPoints(20),
				cb.getPdfDocument().getPageSize().getWidth(),
				Utilities.millimetersToPoints((float) 15), teamSel + giocatorePrint, 14,
				FONT_BOLD, 1);

		writeHeaderIntestazioni();

		// Grey box behind the match details, 193 by 10 mm, with its corner at X_MATCH and
		// TOP_HEADER_DX (100 and 7 mm).
		printRectangle(Utilities.millimetersToPoints(X_MATCH), Utilities.millimetersToPoints(TOP_HEADER_DX), Utilities.millimetersToPoints(193), Utilities.millimetersToPoints(10), BaseColor.LIGHT_GRAY, BaseColor.BLACK);

		if(homeTeam != null) {
			// The home team is left out when a selection is present, because printIncSelected
			// writes the selection text into that area.
			if(incSelezionati == null) {
				printLine(Utilities.millimetersToPoints(X_MATCH + 2),
						Utilities.millimetersToPoints(5), 80, 30, homeTeam,
						FONT_HEADER_MATCH, FONT_BOLD, 0);
			}
		}

		if(awayTeam != null) {
			printLine(Utilities.millimetersToPoints(X_MATCH + 2),
					Utilities.millimetersToPoints(10), 80, 30, awayTeam,
					FONT_HEADER_MATCH, FONT_BOLD, 0);
		}

		// The set-score block and the selection text fill the same part of the box, so only one of
		// them is drawn.
		if(incSelezionati == null) {
			printBlockSets();
		} else {
			printIncSelected();
		}

		// Date and time go in one column at X_MATCH + 98 = 198 mm, on the 5 mm and 10 mm lines;
		// competition and city go at 223 mm, and phase at 266 mm on the upper line.
		if(data != null) {
				printLine(Utilities.millimetersToPoints(X_MATCH + 98),
						Utilities.millimetersToPoints((float) (5)), 70, 30,
						data, FONT_HEADER_MATCH, FONT_BOLD,
						0);
				}


		if(ora != null) {
				printLine(Utilities.millimetersToPoints(X_MATCH + 98),
						Utilities.millimetersToPoints((float) (10)), 70, 30,
						ora, FONT_HEADER_MATCH, FONT_BOLD,
						0);
				}


		if(competition != null) {
				printLine(Utilities.millimetersToPoints(X_MATCH + 123),
						Utilities.millimetersToPoints((float) (5)), 90, 30,
						competition, FONT_HEADER_MATCH, FONT_BOLD,
						0);
				}

		if(city != null) {
				printLine(Utilities.millimetersToPoints(X_MATCH + 123),
						Utilities.millimetersToPoints((float) (10)), 90, 30,
						city, FONT_HEADER_MATCH, FONT_BOLD,
						0);
				}

		if(phase != null) {
			printLine(Utilities.millimetersToPoints(X_MATCH + 166),
					Utilities.millimetersToPoints((float) (5)), 90, 30, phase,
					FONT_HEADER_MATCH, FONT_BOLD, 0);
		}
	}
	
	
	/**
	 * Draws the grey column header at TOP_HEADER_TABLE: five group titles on one line and, 3.5 mm
	 * lower, the nine headerParams labels repeated under each group. It is used on the first page
	 * through writeintestazione and again after every page break once TOP_HEADER_TABLE has been
	 * set to 10.
	 */
	public void writeHeaderIntestazioni() {
		
		// The width is the page width minus 25 points; it is not converted from millimetres. The
		// separators and strips below use the same width, so the table edges line up.
		printRectangle(Utilities.millimetersToPoints(X_LEFT), Utilities.millimetersToPoints(TOP_HEADER_TABLE), (cb.getPdfDocument().getPageSize().getWidth()-25), Utilities.millimetersToPoints(8), BaseColor.LIGHT_GRAY, BaseColor.BLACK);
		
		// Group titles sit 2 mm above the header top, at x 44, 92, 144, 193 and 242.5 mm, roughly
		// over the middle of each group's columns.
		printLine(Utilities.millimetersToPoints(44), Utilities.millimetersToPoints(TOP_HEADER_TABLE-2), 130, 30, battuta,
				FONT_TABLE, FONT_BOLD, 1);
		
		printLine(Utilities.millimetersToPoints(92), Utilities.millimetersToPoints(TOP_HEADER_TABLE-2), 130, 30, ricezione,
				FONT_TABLE, FONT_BOLD, 1);
		
		printLine(Utilities.millimetersToPoints(144), Utilities.millimetersToPoints(TOP_HEADER_TABLE-2), 130, 30, attacco,
				FONT_TABLE, FONT_BOLD, 1);
		
		printLine(Utilities.millimetersToPoints(193), Utilities.millimetersToPoints(TOP_HEADER_TABLE-2), 130, 30, contrattacco,
				FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints((float) 242.5), Utilities.millimetersToPoints(TOP_HEADER_TABLE-2), 130, 30, muro,
				FONT_TABLE, FONT_BOLD, 1);

		// Starting x of each group's first column label, about 50 mm apart to match the value
		// columns written by writeTotaliPlayers.
		float leftPos1 = (float) (40.3);
		float leftPos2 = (float) (90.3);
		float leftPos3 = (float) (139.3);
		float leftPos4 = (float) (189.3);
		float leftPos5 = 239;

		// Each pass prints label i in all five groups and then moves each cursor 5.3 mm right. For
		// the first group the labels land at 40.3, 45.6, 50.9 mm and so on, up to 40.3 + 8 × 5.3 =
		// 82.7 mm for the ninth.
		for (int i = 0; i < headerParams.length; i++) {
			printLine(Utilities.millimetersToPoints(leftPos1), Utilities.millimetersToPoints(TOP_HEADER_TABLE+1.5f), 30, 30, headerParams[i],
					FONT_TABLE, FONT_BOLD, 1);
			leftPos1 = leftPos1 + (float) 5.3;
			printLine(Utilities.millimetersToPoints(leftPos2), Utilities.millimetersToPoints(TOP_HEADER_TABLE+1.5f), 30, 30, headerParams[i],
					FONT_TABLE, FONT_BOLD, 1);
			leftPos2 = leftPos2 + (float) 5.3;
			printLine(Utilities.millimetersToPoints(leftPos3), Utilities.millimetersToPoints(TOP_HEADER_TABLE+1.5f), 30, 30, headerParams[i],
					FONT_TABLE, FONT_BOLD, 1);
			leftPos3 = leftPos3 + (float) 5.3;
			printLine(Utilities.millimetersToPoints(leftPos4), Utilities.millimetersToPoints(TOP_HEADER_TABLE+1.5f), 30, 30, headerParams[i],
					FONT_TABLE, FONT_BOLD, 1);
			leftPos4 = leftPos4 + (float) 5.3;
			printLine(Utilities.millimetersToPoints(leftPos5), Utilities.millimetersToPoints(TOP_HEADER_TABLE+1.5f), 30, 30, headerParams[i],
					FONT_TABLE, FONT_BOLD, 1);
			leftPos5 = leftPos5 + (float) 5.3;
		}
		
	}
	
	/**
	 * Writes one full line at topY for Row pos: its label at 6 mm in a font one point larger than
	 * the table cells, then nine values for each of the five groups, 45 cells in all. It does not
	 * move topY; the callers do that after it. An index past the end of the list throws
	 * IndexOutOfBoundsException.
	 */
	public void writeTotaliPlayers(int pos) {	

		printLine(Utilities.millimetersToPoints(6),
				Utilities.millimetersToPoints(topY), 150, 50,
				currentRow.get(pos).getLabel(), FONT_TABLE+1, FONT_BOLD, 0);

		// Battuta values run from 37 to 79 mm. The ricezione, attacco, second group under the
		// contrattacco title and muro values follow at about 50 mm intervals, under the labels
		// from writeHeaderIntestazioni.
		printLine(Utilities.millimetersToPoints(37),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getBattutaTot(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(41.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getBattutaMenoMeno(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(46.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getBattutaSlash(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(51.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getBattutaMeno(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(56.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getBattutaEscl(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(61.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getBattutaPiu(), FONT_TABLE, FONT_BOLD, 1);
		
		printLine(Utilities.millimetersToPoints(66.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getBattutaDiesis(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(72f),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getBattutaDiesisPerc(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(79),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getBattutaEffPErc(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(86),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getRicezioneTot(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(91),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getRicezioneMenoMeno(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(96),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getRicezioneSlash(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(101),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getRicezioneMeno(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(105),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getRicezioneEscl(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(111),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getRicezionePiu(), FONT_TABLE, FONT_BOLD, 1);
		
		printLine(Utilities.millimetersToPoints(116),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getRicezioneDiesis(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(122),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getRicezioneDiesisPerc(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(129),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getRicezioneEffPErc(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints((float) 135.5),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getAttaccoTot(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(140),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getAttaccoMenoMeno(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(145),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getAttaccoSlash(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(150),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getAttaccoMeno(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(155),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getAttaccoEscl(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints((float) 160.5),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getAttaccoPiu(), FONT_TABLE, FONT_BOLD, 1);
		
		printLine(Utilities.millimetersToPoints(165),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getAttaccoDiesis(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints((float) 171.5),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getAttaccoDiesisPerc(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(178.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getAttaccoEffPErc(), FONT_TABLE, FONT_BOLD, 1);

		// The TransNeg values fill the fourth group, which writeHeaderIntestazioni titles with
		// contrattacco.
		printLine(Utilities.millimetersToPoints(185.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getTransNegTot(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(190.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getTransNegMenoMeno(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(195.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getTransNegSlash(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(200.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getTransNegMeno(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(205.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getTransNegEscl(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(211),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getTransNegPiu(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(216),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getTransNegDiesis(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints((float) 222),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getTransNegDiesisPerc(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints((float) 228.5),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getTransNegEffPErc(), FONT_TABLE, FONT_BOLD, 1);

		// Muro values take the last group, ending at 278.5 mm, inside the right separator at 293.2
		// mm.
		printLine(Utilities.millimetersToPoints((float) 235.5),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getMuroTot(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(240f),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getMuroMenoMeno(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(245f),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getMuroSlash(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(250f),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getMuroMeno(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints((float) 255),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getMuroEscl(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints((float) 260.5),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getMuroPiu(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints((float) 265.5),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getMuroDiesis(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(272f),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getMuroDiesisPerc(), FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(278.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				currentRow.get(pos).getStatistics().getMuroEffPErc(), FONT_TABLE, FONT_BOLD, 1);
	}

	/**
	 * Writes the same 45 value columns as writeTotaliPlayers for Set pos2 of Row pos1, without a
	 * label; the caller prints the set label first. Each element is cast to Set because getSet
	 * returns the list without a usable element type here; any other element type throws
	 * ClassCastException.
	 */
	public void writeTotaliPlayersPerSet(int pos1, int pos2) {

		printLine(Utilities.millimetersToPoints(37),
				Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getBattutaTot(), FONT_TABLE,
				FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(41.5f), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getBattutaMenoMeno(),
				FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(46.5f), Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getBattutaSlash(), FONT_TABLE,
				FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(51.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getBattutaMeno(), FONT_TABLE,
				FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(56.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getBattutaEscl(), FONT_TABLE, FONT_BOLD,
				1);

		printLine(Utilities.millimetersToPoints(61.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getBattutaPiu(), FONT_TABLE, FONT_BOLD,
				1);
		
		printLine(Utilities.millimetersToPoints(66.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getBattutaDiesis(), FONT_TABLE, FONT_BOLD,
				1);
		
		printLine(Utilities.millimetersToPoints(72.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getBattutaDiesisPerc(), FONT_TABLE, FONT_BOLD,
				1);

		printLine(Utilities.millimetersToPoints(79),
				Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getBattutaEffPErc(), FONT_TABLE, FONT_BOLD,
				1);

		printLine(Utilities.millimetersToPoints(86),
				Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getRicezioneTot(), FONT_TABLE,
				FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(91f), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getRicezioneMenoMeno(),
				FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(96f), Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getRicezioneSlash(), FONT_TABLE,
				FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(101),
				Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getRicezioneMeno(), FONT_TABLE,
				FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(105), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getRicezioneEscl(),
				FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(111), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getRicezionePiu(),
				FONT_TABLE, FONT_BOLD, 1);
		
		printLine(Utilities.millimetersToPoints(116), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getRicezioneDiesis(),
				FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(122.5f), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getRicezioneDiesisPerc(),
				FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(129), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getRicezioneEffPErc(),
				FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(135.5f), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getAttaccoTot(), FONT_TABLE,
				FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(140), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getAttaccoMenoMeno(),
				FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(145), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getAttaccoSlash(),
				FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(150), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getAttaccoMeno(),
				FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(155),
				Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getAttaccoEscl(), FONT_TABLE,
				FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(160.5f), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getAttaccoPiu(),
				FONT_TABLE, FONT_BOLD, 1);
		
		printLine(Utilities.millimetersToPoints(165), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getAttaccoDiesis(),
				FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(171.5f), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getAttaccoDiesisPerc(),
				FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(178.5f), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getAttaccoEffPErc(),
				FONT_TABLE, FONT_BOLD, 1);
		
		printLine(Utilities.millimetersToPoints(185.5f), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getTransNegTot(),
				FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(190.5f), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getTransNegMenoMeno(),
				FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(195.5f), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getTransNegSlash(),
				FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(200.5f), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getTransNegMeno(),
				FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(205.5f), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getTransNegEscl(),
				FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(211f),
				Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getTransNegPiu(), FONT_TABLE,
				FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(216f),
				Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getTransNegDiesis(), FONT_TABLE,
				FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(222f),
				Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getTransNegDiesisPerc(), FONT_TABLE,
				FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(228.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getTransNegEffPErc(), FONT_TABLE,
				FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(235.5f),
				Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getMuroTot(), FONT_TABLE, FONT_BOLD,
				1);

		printLine(Utilities.millimetersToPoints(240f), Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getMuroMenoMeno(), FONT_TABLE,
				FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(245f), Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getMuroSlash(), FONT_TABLE,
				FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(250f), Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getMuroMeno(), FONT_TABLE, FONT_BOLD,
				1);

		printLine(Utilities.millimetersToPoints(255), Utilities.millimetersToPoints(topY), 50, 50,
				((Set) currentRow.get(pos1).getSet().get(pos2)).getMuroEscl(), FONT_TABLE, FONT_BOLD,
				1);

		printLine(Utilities.millimetersToPoints(260.5f), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getMuroPiu(), FONT_TABLE,
				FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(265.5f), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getMuroDiesis(), FONT_TABLE,
				FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(272f), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getMuroDiesisPerc(), FONT_TABLE,
				FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints(278.5f), Utilities.millimetersToPoints(topY), 50,
				50, ((Set) currentRow.get(pos1).getSet().get(pos2)).getMuroEffPErc(), FONT_TABLE,
				FONT_BOLD, 1);
	}

	/**
	 * Draws Row 0 as the team total, then, when nSets exceeds 5, one line per non-empty Set, and
	 * closes the block with a rule. Spacing example: with three non-empty Sets, topY grows by 4
	 * after the total, 4 per Set and 3 at the end, 19 mm in all; without Set lines it grows by 7
	 * mm.
	 */
	public void writeStatisticsTeam(int nSets) {

		writeTotaliPlayers(0);

		if(nSets>5) {
			topY += 4;

			for (int i = 0; i < currentRow.get(0).getSet().size(); i++) {
				// A Set line is drawn only if at least one of its battuta, ricezione, attacco or
				// muro totals is a non-empty string; Sets with all four empty are skipped and take
				// no vertical space.
				if (!((Set) currentRow.get(0).getSet().get(i)).getBattutaTot().equals("") || !((Set) currentRow.get(0).getSet().get(i)).getRicezioneTot().equals("") || !((Set) currentRow.get(0).getSet().get(i)).getAttaccoTot().equals("") || !((Set) currentRow.get(0).getSet().get(i)).getMuroTot().equals("")) {
					if (incSelezionati == null) {
						// Numbered label built from desc011 and the one-based position: with
						// desc011 text D, the Set at i = 2 is labelled "D 3". With a selection,
						// the Set's own label is used instead, starting further left at 6.5 mm.
						printLine(Utilities.millimetersToPoints(29), Utilities.millimetersToPoints(topY), 50, 50, attackStatistics.getDescription().getDesc011() + " " + ( i + 1 ), 7, FONT_NORMAL, 1);
					} else {
						printLine(Utilities.millimetersToPoints((float) 6.5), Utilities.millimetersToPoints(topY), 100, 50, (((Set) currentRow.get(0).getSet().get(i)).getLabel()), 7, FONT_NORMAL, 2);
					}

					writeTotaliPlayersPerSet(0, i);

					topY += 4;
				}
			}

			topY += 3;
		} else {
			topY += 7;
		}

		printHorizontalSeparator(Utilities.millimetersToPoints(X_LEFT), Utilities.millimetersToPoints(topY), (cb.getPdfDocument().getPageSize().getWidth()-25), BaseColor.BLACK);
		// Only the team-only view closes the table here. The other views go on to a player method,
		// which ends with its own bottom strip.
		if(playerSel.equals("Squadra")) {
			writeHeaderBottomIntestazioni();
		}
	}

	/**
	 * Draws every Row from index 1 that has any of the four group totals, each with optional Set
	 * lines and a closing rule, and checks for a page break after each drawn Row. Rows with all
	 * four totals empty are skipped entirely. It ends with the bottom strip that closes the last
	 * table.
	 */
	public void writeStatisticsPlayers(int nSets) {

		// Starts at 1 because Row 0 was already drawn as the team block. The bound comes from
		// attackStatistics.getRow(), the same list loadData stored in currentRow.
		for (int j = 1; j < attackStatistics.getRow().size(); j++) {

			if(!currentRow.get(j).getStatistics().getAttaccoTot().equals("") || !currentRow.get(j).getStatistics().getMuroTot().equals("") || !currentRow.get(j).getStatistics().getRicezioneTot().equals("") || !currentRow.get(j).getStatistics().getBattutaTot().equals("")) {

				writeTotaliPlayers(j);

				// Same spacing rule as the team block: 4 mm after the total line, 4 per non-empty
				// Set, 3 at the end, or a flat 7 mm without Set lines.
				if(nSets>5) {
					topY += 4;
					for (int i = 0; i < currentRow.get(j).getSet().size(); i++) {
						if (!((Set) currentRow.get(j).getSet().get(i)).getBattutaTot().equals("") || !((Set) currentRow.get(j).getSet().get(i)).getRicezioneTot().equals("") || !((Set) currentRow.get(j).getSet().get(i)).getAttaccoTot().equals("") || !((Set) currentRow.get(j).getSet().get(i)).getMuroTot().equals("")) {
							printLine(Utilities.millimetersToPoints(29), Utilities.millimetersToPoints(topY), 50, 50, attackStatistics.getDescription().getDesc011() + " " + ( i + 1 ), 7, FONT_NORMAL, 1);
							writeTotaliPlayersPerSet(j, i);
							topY += 4;
						}
					}

					topY += 3;
				} else {
					topY += 7;
				}

				printHorizontalSeparator(Utilities.millimetersToPoints(X_LEFT), Utilities.millimetersToPoints(topY), (cb.getPdfDocument().getPageSize().getWidth()-25), BaseColor.BLACK);

				// a page break is taken whenever the rows reach the page end; each new page starts
				// with the table header
				if (isPageEnd()) {

					// The bottom strip and vertical lines are drawn at the current topY so the
					// table on the page being left is closed before the break.
					writeHeaderBottomIntestazioni();

					// The first footer goes on the page being left, with its page number; then the
					// new page is opened, pageCount goes up and the second footer writes the new
					// number on the new page.
					writefoot(getPiede());
					document.newPage();
					pageCount++;
					writefoot(getPiede());

					if (pageCount>1) {
						// Continuation pages put the column header at 10 mm instead of 30, and
						// rows restart at 16 mm. Because TOP_HEADER_TABLE is static, the closing
						// strip's vertical lines also start from 10 after this point.
						TOP_HEADER_TABLE = 10;
						writeHeaderIntestazioni();
						topY = 16;
					}

				}
			}
		}
		writeHeaderBottomIntestazioni();
	}

	/**
	 * Same flow as writeStatisticsPlayers, including the page breaks, but set rows are
	 * labelled with each Set's own label instead of a number.
	 */
	public void writeStatisticsPlayersMultiple(int nSets) {

		for (int j = 1; j < attackStatistics.getRow().size(); j++) {

			if(!currentRow.get(j).getStatistics().getAttaccoTot().equals("") || !currentRow.get(j).getStatistics().getMuroTot().equals("") || !currentRow.get(j).getStatistics().getRicezioneTot().equals("") || !currentRow.get(j).getStatistics().getBattutaTot().equals("")) {

				writeTotaliPlayers(j);

				if(nSets>5) {
					topY += 4;
					for (int i = 0; i < currentRow.get(j).getSet().size(); i++) {
						if (!((Set) currentRow.get(j).getSet().get(i)).getBattutaTot().equals("") || !((Set) currentRow.get(j).getSet().get(i)).getRicezioneTot().equals("") || !((Set) currentRow.get(j).getSet().get(i)).getAttaccoTot().equals("") || !((Set) currentRow.get(j).getSet().get(i)).getMuroTot().equals("")) {
							// Set lines here always use the Set's own label, starting at 6.5 mm,
							// whether or not a selection is present.
							printLine(Utilities.millimetersToPoints((float) 6.5), Utilities.millimetersToPoints(topY), 100, 50, (((Set) currentRow.get(j).getSet().get(i)).getLabel()), 7, FONT_NORMAL, 2);
							writeTotaliPlayersPerSet(j, i);
							topY += 4;
						}
					}

					topY += 3;
				} else {
					topY += 7;
				}

				printHorizontalSeparator(Utilities
						.millimetersToPoints(X_LEFT), Utilities
						.millimetersToPoints(topY),
						(cb.getPdfDocument().getPageSize().getWidth()-25), BaseColor.BLACK);

				if (isPageEnd()) {

					writeHeaderBottomIntestazioni();

					writefoot(getPiede());
					document.newPage();
					pageCount++;
					writefoot(getPiede());

					if (pageCount>1) {
						TOP_HEADER_TABLE = 10;
						writeHeaderIntestazioni();
						topY = 16;
					}

				}
			}
		}
		writeHeaderBottomIntestazioni();
	}

	/**
	 * Draws only Rows whose label exactly equals playerSel and that have any of the four group
	 * totals. Every matching Row is drawn, so duplicate labels give duplicate blocks. Unlike the
	 * other player loops it has no page-break check. If nothing matches, only the closing strip is
	 * drawn.
	 */
	public void writeStatisticsPlayersFilter(int nSets) {

		for (int j = 1; j < attackStatistics.getRow().size(); j++) {

			if(playerSel.equals(currentRow.get(j).getLabel())) {

				if (!currentRow.get(j).getStatistics().getAttaccoTot().equals("") || !currentRow.get(j).getStatistics().getMuroTot().equals("") || !currentRow.get(j).getStatistics().getRicezioneTot().equals("") || !currentRow.get(j).getStatistics().getBattutaTot().equals("")) {

					writeTotaliPlayers(j);

					if(nSets>5) {
						topY += 4;
						for (int i = 0; i < currentRow.get(j).getSet().size(); i++) {
							if (!((Set) currentRow.get(j).getSet().get(i)).getBattutaTot().equals("") || !((Set) currentRow.get(j).getSet().get(i)).getRicezioneTot().equals("") || !((Set) currentRow.get(j).getSet().get(i)).getAttaccoTot().equals("") || !((Set) currentRow.get(j).getSet().get(i)).getMuroTot().equals("")) {
								// The label follows the same rule as in writeStatisticsTeam: a
								// numbered desc011 label without a selection, the Set's own label
								// with one.
								if (incSelezionati == null) {
									printLine(Utilities.millimetersToPoints(29), Utilities.millimetersToPoints(topY), 50, 50, attackStatistics.getDescription().getDesc011() + " " + ( i + 1 ), 7, FONT_NORMAL, 1);
								} else {
									printLine(Utilities.millimetersToPoints((float) 6.5), Utilities.millimetersToPoints(topY), 100, 50, (((Set) currentRow.get(j).getSet().get(i)).getLabel()), 7, FONT_NORMAL, 2);
								}

								writeTotaliPlayersPerSet(j, i);
								topY += 4;
							}
						}

						topY += 3;
					} else {
						topY += 7;
					}

					printHorizontalSeparator(Utilities.millimetersToPoints(X_LEFT), Utilities.millimetersToPoints(topY), (cb.getPdfDocument().getPageSize().getWidth()-25), BaseColor.BLACK);
				}

			}
		}
		writeHeaderBottomIntestazioni();
	}
	
	/**
	 * Closes the table: a grey 5 mm strip at topY with the group labels 2.5 mm above topY, and
	 * vertical lines from TOP_HEADER_TABLE down to topY. Example: with TOP_HEADER_TABLE 30 and
	 * topY 110, the lines are 80 mm long; on a continuation page with TOP_HEADER_TABLE 10 and topY
	 * 60 they are 50 mm long.
	 */
	public void writeHeaderBottomIntestazioni() {
		
		float topYBottom = topY;
		float height = topYBottom - TOP_HEADER_TABLE;
		
		printRectangle(Utilities.millimetersToPoints(X_LEFT), Utilities.millimetersToPoints(topYBottom), (cb.getPdfDocument().getPageSize().getWidth()-25), Utilities.millimetersToPoints(5), BaseColor.LIGHT_GRAY, BaseColor.BLACK);
		
		float posizioneOrizz = Utilities.millimetersToPoints((float) 39);
		float posizioneVert = (float) (topYBottom-2.5);
		
		// The strip labels sit at the start of each group, near the x values used by
		// writeHeaderIntestazioni.
		printLine(posizioneOrizz, Utilities.millimetersToPoints(posizioneVert), 150, 30, bottomParams[0],
				FONT_TABLE, FONT_BOLD, 1);
		
		printLine(Utilities.millimetersToPoints((float) 89.5), Utilities.millimetersToPoints(posizioneVert), 150, 30, bottomParams[1],
				FONT_TABLE, FONT_BOLD, 1);
		
		printLine(Utilities.millimetersToPoints((float) 140), Utilities.millimetersToPoints(posizioneVert), 150, 30, bottomParams[2],
				FONT_TABLE, FONT_BOLD, 1);

		printLine(Utilities.millimetersToPoints((float) 189.5), Utilities.millimetersToPoints(posizioneVert), 150, 30, bottomParams[2],
				FONT_TABLE, FONT_BOLD, 1);
		
		printLine(Utilities.millimetersToPoints((float) 238), Utilities.millimetersToPoints(posizioneVert), 150, 30, bottomParams[3],
				FONT_TABLE, FONT_BOLD, 1);
		
		// Seven lines: the left edge at X_LEFT, the five group boundaries from 42.5 mm to 241.4
		// mm, and the right edge at 293.2 mm.
		printVerticalSeparator(Utilities.millimetersToPoints(X_LEFT), Utilities.millimetersToPoints(TOP_HEADER_TABLE), Utilities.millimetersToPoints(height), BaseColor.BLACK);
		printVerticalSeparator(Utilities.millimetersToPoints((float) 42.5), Utilities.millimetersToPoints(TOP_HEADER_TABLE), Utilities.millimetersToPoints(height), BaseColor.BLACK);
		printVerticalSeparator(Utilities.millimetersToPoints((float) 91.5), Utilities.millimetersToPoints(TOP_HEADER_TABLE), Utilities.millimetersToPoints(height), BaseColor.BLACK);
		printVerticalSeparator(Utilities.millimetersToPoints((float) 141.5), Utilities.millimetersToPoints(TOP_HEADER_TABLE), Utilities.millimetersToPoints(height), BaseColor.BLACK);
		printVerticalSeparator(Utilities.millimetersToPoints((float) 191), Utilities.millimetersToPoints(TOP_HEADER_TABLE), Utilities.millimetersToPoints(height), BaseColor.BLACK);
		printVerticalSeparator(Utilities.millimetersToPoints((float) 241.4), Utilities.millimetersToPoints(TOP_HEADER_TABLE), Utilities.millimetersToPoints(height), BaseColor.BLACK);
		printVerticalSeparator(Utilities.millimetersToPoints((float) 293.2), Utilities.millimetersToPoints(TOP_HEADER_TABLE), Utilities.millimetersToPoints(height), BaseColor.BLACK);
	}

	/**
	 * Draws the set-score grid in the match box. Home values go on the upper line at 5.5 mm and
	 * away values on the lower line at 9.5 mm, split by a rule at 12 mm. Sets won are printed at
	 * 148 mm, the five set scores from 153.5 mm in 4.5 mm steps, and the set totals at 178 mm,
	 * with double vertical rules marking off the middle part.
	 */
	public void printBlockSets() {

		printHorizontalSeparator(Utilities.millimetersToPoints(X_MATCH + 54), Utilities.millimetersToPoints(TOP_HEADER_DX+5),
				Utilities.millimetersToPoints(37), BaseColor.BLACK);

		// A pair of rules 1 mm apart, at 158.5 and 159.5 mm, each 7 mm long from 9 mm down.
		printVerticalSeparator(Utilities.millimetersToPoints((X_MATCH + 54 + (float) 4.5)),
				Utilities.millimetersToPoints(TOP_HEADER_DX + 2), Utilities.millimetersToPoints(7),
				BaseColor.BLACK);

		printVerticalSeparator(Utilities.millimetersToPoints((X_MATCH+54+(float) 5.5)),
				Utilities.millimetersToPoints(TOP_HEADER_DX+2), Utilities.millimetersToPoints(7), BaseColor.BLACK);

		if(totHome != null) {
			printLine(Utilities.millimetersToPoints((X_MATCH+48)), Utilities.millimetersToPoints(TOP_HEADER_DX-1.5f), 50, 50, totHome,
					FONT_TABLE, FONT_BOLD, 1);
		}
		if(totAway != null) {
			printLine(Utilities.millimetersToPoints((X_MATCH+48)), Utilities.millimetersToPoints(TOP_HEADER_DX+2.5f), 50, 50, totAway,
					FONT_TABLE, FONT_BOLD, 1);
		}

		// leftPoint2 is the x of set score i, and leftPointVert is the x of the rule that follows
		// set i.
		float leftPoint = X_MATCH;
		float leftPoint2 = leftPoint+53.5f;
		float leftPointVert = leftPoint + (float) 64.5;
		
		// For i from 0 to 4 the scores fall at 153.5, 158, 162.5, 167 and 171.5 mm, with single
		// rules at 164.5, 169, 173.5 and 178 mm. The rule for i = 4 would be at 182.5 mm, where
		// the double rule drawn after the loop already stands, so it is skipped.
		for (int i = 0; i <= 4; i++) {
			if(i!=4) {
				printVerticalSeparator(Utilities.millimetersToPoints(leftPointVert),
						Utilities.millimetersToPoints(TOP_HEADER_DX + 2), Utilities.millimetersToPoints(7),
						BaseColor.BLACK);
			}

			if(homeSets[i] != null) {
				printLine(Utilities.millimetersToPoints(leftPoint2), Utilities.millimetersToPoints(TOP_HEADER_DX-1.5f), 50, 50, homeSets[i],
						FONT_TABLE, FONT_BOLD, 1);
			}
			if(awaySets[i] != null) {
				printLine(Utilities.millimetersToPoints(leftPoint2), Utilities.millimetersToPoints(TOP_HEADER_DX+2.5f), 50, 50, awaySets[i],
						FONT_TABLE, FONT_BOLD, 1);
			}
			
			leftPointVert = leftPointVert + (float) 4.5;
			leftPoint2 = leftPoint2+(float) 4.5;
		}
		
		// Double rule at 182.5 and 183.5 mm; the set totals are printed just before it, at 178 mm.
		printVerticalSeparator(Utilities.millimetersToPoints(X_MATCH+82.5f), Utilities.millimetersToPoints(TOP_HEADER_DX+2),
				Utilities.millimetersToPoints(7), BaseColor.BLACK);
		
		printVerticalSeparator(Utilities.millimetersToPoints((X_MATCH+82.5f+(float) 1)),
				Utilities.millimetersToPoints(TOP_HEADER_DX+2), Utilities.millimetersToPoints(7), BaseColor.BLACK);
		
		if(totH != null) {
			printLine(Utilities.millimetersToPoints((X_MATCH+78)), Utilities.millimetersToPoints(TOP_HEADER_DX-1.5f), 50, 50, totH,
					FONT_TABLE, FONT_BOLD, 1);
		}
		if(totA != null) {
			printLine(Utilities.millimetersToPoints((X_MATCH+78)), Utilities.millimetersToPoints(TOP_HEADER_DX+2.5f), 50, 50, totA,
					FONT_TABLE, FONT_BOLD, 1);
		}
	}

	/**
	 * Prints the incoming selection in 11-point bold at 8 mm, between the home and away lines, in
	 * the area the home team and set scores would otherwise use. The width is 400 points so longer
	 * text fits.
	 */
	public void printIncSelected() {

		printLine(Utilities.millimetersToPoints(X_MATCH + 2), Utilities.millimetersToPoints(8),
				400, 35, incSelezionati, 11, FONT_BOLD,
				0);
	}

	/**
	 * Draws a rule and two texts 30 points above the bottom of the page, in raw points rather than
	 * millimetres: the footer text and the license, and the page label with pageCount. Both texts
	 * use the same box and differ only in the last printLine argument. It reads pageCount when
	 * called, so the number depends on whether it runs before or after the increment in a page
	 * break.
	 */
	public void writefoot(String piede) {

		printHorizontalSeparator(Utilities.millimetersToPoints(X_LEFT),
				document.getPageSize().getHeight() - 30,
				document.getPageSize().getWidth() - 25, BaseColor.BLACK);

		printLine(Utilities.millimetersToPoints(X_LEFT),
				document.getPageSize().getHeight() - 30,
				document.getPageSize().getWidth() - 25, 20, piede+" "+(getLicense()),
				7, FONT_NORMAL, 0);

		printLine(Utilities.millimetersToPoints(X_LEFT),
				document.getPageSize().getHeight() - 30,
				document.getPageSize().getWidth() - 25, 20, paginaText+" "+pageCount,
				7, FONT_NORMAL, 2);

	}

	/**
	 * Reports whether topY has reached the break threshold. Example: with a page height of 595
	 * points and a document.bottom() of 36, height is 559, half is 279.5, and subtracting
	 * TOLERANCE gives 149.5, so the break comes once topY is 149.5 or more.
	 */
	public boolean isPageEnd() {

		float pageHeight = document.getPageSize().getHeight();
		float bottom = document.bottom();
		float height = pageHeight - bottom;

		return this.topY >= height / 2 - TOLERANCE;
	}

}
