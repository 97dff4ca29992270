/*
 * Draws a tabular statistics report onto a PDF through inherited drawing helpers. The report has a
 * header, a table and a footer. The header holds a title, the selected team with an optional
 * player suffix, and a match box showing either set scores or a selection text. The table has four
 * nine-column sections with a totals line per data row and optional per-set sub-rows. The footer
 * carries a page number. loadData must run first, since it resets page state and copies header,
 * label and row data into fields; printAll then picks which rows to draw from playerSel and
 * incSelezionati and finally calls release. All positions are millimetres converted to points, and
 * topY is a shared vertical cursor, in millimetres, that every row writer reads and advances. The
 * player tables move to a new page when isPageEnd reports the cursor past its threshold, and the
 * column header is redrawn higher up on the new page.
 */
package com.jalromex.tabellinoStatistiche;

import com.jalromex.csobjects.csPrinter;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Utilities;
import com.itextpdf.text.pdf.PdfGState;

import java.util.List;

/**
 * The write methods treat row 0 of the data as the team totals and rows from index 1 on as
 * per-player rows; callers reach the one shared object through getInstance.
 */
public class GeneralStatisticsObj extends csPrinter {
	
	//Coordinate for the "title" of each section
	private static float X_TITLES = 15;
	
	//Separator lines coordinates
	private static float X_LEFT = 5;
	/**
	 * Top, in millimetres, of the match box; the score block's lines and numbers are placed at
	 * offsets from it.
	 */
	private static float TOP_HEADER_DX = 7;
	/**
	 * Top of the column-header band in millimetres. It is static and changed at run time: loadData
	 * sets 30 and a page break in the player tables sets 10. The bottom band draws its vertical
	 * lines from this value down to topY, so it must match the page the table is on.
	 */
	private static float TOP_HEADER_TABLE;
	
	/**
	 * Left edge of the match box; every field inside the box is placed at an offset from it.
	 */
	private static float X_MATCH = 100;
	
	//Text font dimension
	private static float FONT_HEADER_MATCH = 9;
	
	
	/**
	 * Subtracted in isPageEnd from half the usable page height; raising it makes page breaks come
	 * earlier.
	 */
	private static float TOLERANCE = 130;
	
	/**
	 * Vertical cursor in millimetres for the next table line. loadData sets it to 36 and a page
	 * break sets it to 16. The statistics writers advance it by 4 per line, 3 after a set group,
	 * or 7 for a totals-only block.
	 */
	private float topY;
	
	/**
	 * Source data handed to loadData; its description also supplies the set-label prefix read
	 * while printing.
	 */
	protected GeneralStatistics generalStatistics=null;
	/**
	 * Rows taken from generalStatistics: index 0 is printed as the team block, indexes from 1 as
	 * player blocks.
	 */
	protected List<Row> currentRow=null;
	
	/**
	 * Titles of the four table sections, drawn above the columns by writeHeaderIntestazioni.
	 */
	private String battuta="";
	private String ricezione="";
	private String attacco="";
	private String muro="";
	private String homeTeam="";
	private String awayTeam="";
	private String teamSel="";
	private String data="";
	private String ora="";
	private String competition="";
	private String city="";
	private String phase="";
	private String totHome="";
	private String totAway="";
	private String license="";
	private String totH="";
	private String totA="";
	/**
	 * Left-hand footer text; writefoot appends the license after a space.
	 */
	private String Piede="Piede";
	private String playerSel="";
	private String statisticheGen="";
	/**
	 * Suffix added to the team name in the header when one player is selected; loadData empties it
	 * because writeintestazione appends to it.
	 */
	private String giocatorePrint;
	private String paginaText="";
	/**
	 * Selection text. Null means none, which gives the score block and numbered set rows. A value
	 * replaces the score block with this text and labels sets with their own labels. loadData
	 * stores empty input as null.
	 */
	private String incSelezionati=null;

	/**
	 * Nine column titles, repeated under each of the four sections.
	 */
	private String[]headerParams = new String[9];
	/**
	 * Four labels for the closing band, one per section.
	 */
	private String[]bottomParams = new String[4];
	/**
	 * Per-set scores for the five set columns of the score block; a null entry leaves that cell
	 * empty.
	 */
	private String[]homeSets = new String[5];
	private String[]awaySets = new String[5];

	
	/**
	 * Page number shown in the footer; starts at 1 and goes up by one on each page break.
	 */
	private int pageCount=1;
	private int setNum=0;
	
	PdfGState gstate = new PdfGState();
	
	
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

	
	private static GeneralStatisticsObj instance = null;

	/**
	 * One shared object of this class; every per-print field keeps its
	 * value from the previous print unless loadData overwrites it.
	 */
	public static GeneralStatisticsObj getInstance() {
		if(instance==null) {
			instance = new GeneralStatisticsObj();
		}
		return instance;
	}
	
	/**
	 * Prepares a new print. It resets the page counter, the cursor, the player suffix and the
	 * header band top, then copies every header value, label and score used later. It must be
	 * called before printAll. Header values that come back null are skipped when the header is
	 * drawn.
	 */
	public void loadData(GeneralStatistics generalStatistics,String playerSel,String operatoreSel,String incSel) {
		pageCount=1;
		topY=36;
		giocatorePrint="";
		// TOP_HEADER_TABLE is static, and a page break in an earlier print may have left it at 10.
		TOP_HEADER_TABLE = 30;
		this.playerSel=playerSel;
		this.generalStatistics=generalStatistics;
		this.currentRow=generalStatistics.getRow();

		this.homeTeam=this.generalStatistics.getHeader().getHomeTeam();
		this.awayTeam=this.generalStatistics.getHeader().getAwayTeam();
		this.teamSel=this.generalStatistics.getHeader().getSelection();
		
		// Null and empty input both become null, which every later check treats as no selection.
		if(incSel==null||incSel.equals("")) {
			this.incSelezionati=null;
		}else {
			this.incSelezionati=incSel;
		}
		
		this.data=this.generalStatistics.getHeader().getDate();
		this.ora=this.generalStatistics.getHeader().getTime();
		this.city=this.generalStatistics.getHeader().getPlace();
		this.phase=this.generalStatistics.getHeader().getPhase();
		this.competition=this.generalStatistics.getHeader().getCompetition();
		this.battuta=this.generalStatistics.getDescription().desc007;
		this.ricezione=this.generalStatistics.getDescription().desc008;
		this.attacco=this.generalStatistics.getDescription().desc009;
		this.muro=this.generalStatistics.getDescription().desc010;
		this.statisticheGen=this.generalStatistics.getDescription().statisticheGen;
		this.paginaText=this.generalStatistics.getDescription().paginaFooter;

		
		
		this.headerParams[0]=this.generalStatistics.getDescription().desc012;
		this.headerParams[1]=this.generalStatistics.getDescription().desc013;
		this.headerParams[2]=this.generalStatistics.getDescription().desc014;
		this.headerParams[3]=this.generalStatistics.getDescription().desc015;
		// The fifth column title comes from desc020, with desc016 to desc019 after it, so the
		// array position, not the key number, sets the column order.
		this.headerParams[4]=this.generalStatistics.getDescription().desc020;
		this.headerParams[5]=this.generalStatistics.getDescription().desc016;
		this.headerParams[6]=this.generalStatistics.getDescription().desc017;
		this.headerParams[7]=this.generalStatistics.getDescription().desc018;
		this.headerParams[8]=this.generalStatistics.getDescription().desc019;

		this.bottomParams[0]=this.generalStatistics.getDescription().desc021;
		this.bottomParams[1]=this.generalStatistics.getDescription().desc022;
		this.bottomParams[2]=this.generalStatistics.getDescription().desc023;
		this.bottomParams[3]=this.generalStatistics.getDescription().desc024;
		
		// Five set slots for each side; printBlockSets draws each non-null entry in its own
		// column.
		this.homeSets[0]=this.generalStatistics.getHeader().getHomeSet1();
		this.homeSets[1]=this.generalStatistics.getHeader().getHomeSet2();
		this.homeSets[2]=this.generalStatistics.getHeader().getHomeSet3();
		this.homeSets[3]=this.generalStatistics.getHeader().getHomeSet4();
		this.homeSets[4]=this.generalStatistics.getHeader().getHomeSet5();

		this.awaySets[0]=this.generalStatistics.getHeader().getAwaySet1();
		this.awaySets[1]=this.generalStatistics.getHeader().getAwaySet2();
		this.awaySets[2]=this.generalStatistics.getHeader().getAwaySet3();
		this.awaySets[3]=this.generalStatistics.getHeader().getAwaySet4();
		this.awaySets[4]=this.generalStatistics.getHeader().getAwaySet5();
		
		// Sets won are drawn to the left of the set columns by printBlockSets, and totH and totA
		// to the right of them.
		this.totHome=this.generalStatistics.getHeader().getHomeSetWon();
		this.totAway=this.generalStatistics.getHeader().getAwaySetWon();
		this.totH=this.generalStatistics.getHeader().getHomeSetTot();
		this.totA=this.generalStatistics.getHeader().getAwaySetTot();

	}
	
	/**
	 * Draws one whole report: the header, then the rows chosen by playerSel, then the footer, then
	 * release. An n above 5 adds per-set sub-rows. When a selection text is set, 6 is passed
	 * instead of n, so sub-rows always appear with it. For example, n = 3 with no selection prints
	 * totals lines only, 7 mm apart.
	 */
	public void printAll(int n) {
		this.setNum=n;
		writeintestazione(n);
		// playerSel must not be null, since equals is called on it first. "Squadra" and "Dettaglio
		// Squadra" are matched exactly, and any other non-empty value is used as a row label to
		// filter on.
		if(this.playerSel.equals("")==false&&this.playerSel!=null) {
			// Team block only; writeStatisticsTeam closes the table itself for this value.
			if(this.playerSel.equals("Squadra")) {
				if(this.incSelezionati==null) {
					writeStatisticsTeam(n);
				}
				else {
					writeStatisticsTeam(6);
				}
			}else if(this.playerSel.equals("Dettaglio Squadra")) {
				if(this.incSelezionati==null) {
					writeStatisticsTeam(n);
					writeStatisticsPlayers(n);
				}
				else {
					writeStatisticsTeam(6);
					// With a selection text, the player rows label their sets with the sets' own
					// labels instead of numbers.
					writeStatisticsPlayersMultiple(6);
				}
			}else {
				if(this.incSelezionati==null) {
					writeStatisticsPlayersFilter(n);
				}
				else {
					writeStatisticsPlayersFilter(6);
				}
			}
		}else {
			// Empty playerSel prints the team block plus every player block. Unlike the "Dettaglio
			// Squadra" case, the player set rows stay numbered even when a selection text is set.
			if(this.incSelezionati==null) {
				writeStatisticsTeam(n);
				writeStatisticsPlayers(n);
			}
			else {
				writeStatisticsTeam(6);
				writeStatisticsPlayers(6);
			}
		}
		// Footer for the page in use when drawing ends; on a one-page report this is the only
		// footer drawn.
		writefoot(getPiede());
		release();
	}
	
	/**
	 * Draws the page header: the title, the team name with any player suffix, and the column
	 * header band. Then it draws the match box with the score block or the selection text, plus
	 * date, time, competition, place and phase at fixed offsets from X_MATCH. Each match field is
	 * skipped when null. The n argument is not read here.
	 */
	public void writeintestazione(int n) {
		
		printHorizontalSeparator(Utilities.millimetersToPoints(5), Utilities.millimetersToPoints(16.5F), Utilities.millimetersToPoints(95), BaseColor.BLACK);
		printLine(Utilities.millimetersToPoints(X_TITLES), Utilities.millimetersToPoints(7.5F),200,30,this.statisticheGen,13,FONT_BOLD,1);
		// For the two team values the suffix stays empty; any other non-empty value adds a player
		// suffix.
		if(this.playerSel.equals("")==false) {
			if(this.playerSel.equals("Dettaglio Squadra")==true || this.playerSel.equals("Squadra")==true) {
				this.giocatorePrint="";
			}else {
				// split(" ")[1] takes the word after the first one; "A B" gives " | Giocatore B",
				// and a value with no space is shown whole. giocatorePrint is appended to, so
				// loadData resets it to keep a single suffix per print.
				String[] parole=this.playerSel.split(" ");
				this.giocatorePrint=this.giocatorePrint+" | Giocatore "+parole[parole.length>1?1:0];
			}
		}
		// Starts at x 0 and spans the full page width, 15 mm tall, 20 mm from the top.
		printLine(Utilities.millimetersToPoints(0),Utilities.millimetersToPoints(20),cb.getPdfDocument().getPageSize().getWidth(),Utilities.millimetersToPoints(15),this.teamSel+this.giocatorePrint,14,FONT_BOLD,1);		
		writeHeaderIntestazioni();
		
		//Box cointenitore dati match
		printRectangle(Utilities.millimetersToPoints(X_MATCH),Utilities.millimetersToPoints(TOP_HEADER_DX),Utilities.millimetersToPoints(193),Utilities.millimetersToPoints(10),BaseColor.LIGHT_GRAY,BaseColor.BLACK);
		// With a selection text only the away name is drawn, and printIncSelected writes its text
		// at 8 mm inside the same box.
		if(this.homeTeam!=null&&this.incSelezionati==null) {
			printLine(Utilities.millimetersToPoints(X_MATCH+2), Utilities.millimetersToPoints(5),80,30,this.homeTeam,FONT_HEADER_MATCH,FONT_BOLD,0);
		}				
		if(this.awayTeam!=null) {
			printLine(Utilities.millimetersToPoints(X_MATCH+2), Utilities.millimetersToPoints(10),80,30,this.awayTeam,FONT_HEADER_MATCH,FONT_BOLD,0);
		}
		if(this.incSelezionati==null) {
			printBlockSets();
		}else {
			printIncSelected();
		}
		
		// Date and time share a column at X_MATCH+98, competition and place share one at
		// X_MATCH+123, and the phase sits alone at X_MATCH+166.
		if(this.data!=null) {
			printLine(Utilities.millimetersToPoints(X_MATCH+98), Utilities.millimetersToPoints(5),70,30,this.data,FONT_HEADER_MATCH,FONT_BOLD,0);				
		}
		
		if(this.ora!=null) {
			printLine(Utilities.millimetersToPoints(X_MATCH+98),Utilities.millimetersToPoints(10),70,30,this.ora,FONT_HEADER_MATCH,FONT_BOLD,0);
		}
		
		if(this.competition!=null) {
			printLine(Utilities.millimetersToPoints(X_MATCH+123), Utilities.millimetersToPoints(5),90,30,this.competition,FONT_HEADER_MATCH,FONT_BOLD,0);
		}
		
		if(this.city!=null) {
			printLine(Utilities.millimetersToPoints(X_MATCH+123), Utilities.millimetersToPoints(10),90,30,this.city,FONT_HEADER_MATCH,FONT_BOLD,0);
		}
		
		if(this.phase!=null) {
			printLine(Utilities.millimetersToPoints(X_MATCH+166), Utilities.millimetersToPoints(5),90,30,this.phase,FONT_HEADER_MATCH,FONT_BOLD,0);
		}				
	}
	
	/**
	 * Draws the grey header band at TOP_HEADER_TABLE, with the four section titles and the nine
	 * column titles for each section. It runs for the first page through writeintestazione and
	 * again after each page break, once TOP_HEADER_TABLE has been moved to 10.
	 */
	public void writeHeaderIntestazioni() {
		
		//Separatore set
		printRectangle(Utilities.millimetersToPoints(X_LEFT), Utilities.millimetersToPoints(TOP_HEADER_TABLE), cb.getPdfDocument().getPageSize().getWidth()-25, Utilities.millimetersToPoints(8),BaseColor.LIGHT_GRAY, BaseColor.BLACK);
		// Section titles go 2 mm above the band top, at 65, 125, 187.5 and 251.5 mm.
		printLine(Utilities.millimetersToPoints(65), Utilities.millimetersToPoints(TOP_HEADER_TABLE-2),60,30,this.battuta,9,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(125), Utilities.millimetersToPoints(TOP_HEADER_TABLE-2),60,30,this.ricezione,9,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(187.5F), Utilities.millimetersToPoints(TOP_HEADER_TABLE-2),60,30,this.attacco,9,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(251.5F), Utilities.millimetersToPoints(TOP_HEADER_TABLE-2),60,30,this.muro,9,FONT_BOLD,1);
		
		//Column headers, repeated for each of the four sections
		float x=43.2F;
		// Four x cursors, one per section, each stepping 6.5 mm per title. The first runs from
		// 43.2 to 95.2 mm (43.2 + 8 × 6.5), and the others start at 103.5, 165.5 and 228 mm.
		float recPlus=103.5F;
		float recDiesis=165.5F;
		float recEffpErc=228;
		for(int i=0;i<this.headerParams.length;i++) {
			printLine(Utilities.millimetersToPoints(x), Utilities.millimetersToPoints(TOP_HEADER_TABLE+1.5F),30,30,this.headerParams[i],7,FONT_BOLD,1);
			x=x+6.5F;
			printLine(Utilities.millimetersToPoints(recPlus), Utilities.millimetersToPoints(TOP_HEADER_TABLE+1.5F),30,30,this.headerParams[i],7,FONT_BOLD,1);
			recPlus=recPlus+6.5F;
			printLine(Utilities.millimetersToPoints(recDiesis), Utilities.millimetersToPoints(TOP_HEADER_TABLE+1.5F),30,30,this.headerParams[i],7,FONT_BOLD,1);
			recDiesis=recDiesis+6.5F;
			printLine(Utilities.millimetersToPoints(recEffpErc), Utilities.millimetersToPoints(TOP_HEADER_TABLE+1.5F),30,30,this.headerParams[i],7,FONT_BOLD,1);
			recEffpErc=recEffpErc+6.5F;
		}

		
	}
	/**
	 * Writes the label and the 36 total values of row i on one line at topY, nine values per
	 * section at fixed x positions. It does not move topY; callers advance it afterwards.
	 */
	public void writeTotaliPlayers(int i){
		printLine(Utilities.millimetersToPoints(6), Utilities.millimetersToPoints(topY),150,50,this.currentRow.get(i).getLabel(),7,FONT_BOLD,0);			
		printLine(Utilities.millimetersToPoints(39.5F), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getBattutaTot(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(46), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getBattutaMenoMeno(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(52.5F), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getBattutaSlash(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(59), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getBattutaMeno(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(65), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getBattutaEscl(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(71), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getBattutaPiu(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(78), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getBattutaDiesis(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(84.5F), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getBattutaDiesisPerc(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(91.5F), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getBattutaEffPErc(),7,FONT_BOLD,1);
		
		//Ricezione					
		printLine(Utilities.millimetersToPoints(99), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getRicezioneTot(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(106), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getRicezioneMenoMeno(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(112), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getRicezioneSlash(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(118), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getRicezioneMeno(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(124), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getRicezioneEscl(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(133), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getRicezionePiu(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(138), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getRicezioneDiesis(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(145), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getRicezioneDiesisPerc(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(152), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getRicezioneEffPErc(),7,FONT_BOLD,1);
		
		//Attacco
		printLine(Utilities.millimetersToPoints(162), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getAttaccoTot(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(168), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getAttaccoMenoMeno(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(174), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getAttaccoSlash(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(181), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getAttaccoMeno(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(187), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getAttaccoEscl(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(193), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getAttaccoPiu(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(200), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getAttaccoDiesis(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(207), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getAttaccoDiesisPerc(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(215), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getAttaccoEffPErc(),7,FONT_BOLD,1);
		
		//Muro
		printLine(Utilities.millimetersToPoints(224), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getMuroTot(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(231), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getMuroMenoMeno(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(237), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getMuroSlash(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(243), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getMuroMeno(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(249), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getMuroEscl(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(255), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getMuroPiu(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(261), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getMuroDiesis(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(269), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getMuroDiesisPerc(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(277), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getStatistics().getMuroEffPErc(),7,FONT_BOLD,1);
	
	}
	/**
	 * Same 36 columns as writeTotaliPlayers, read from set j of row i. No label is written, so the
	 * caller prints the set label first on the same line.
	 */
	public void writeTotaliPlayersPerSet(int i,int j) {
			
		//Battuta
		printLine(Utilities.millimetersToPoints(39.5F), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getBattutaTot(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(46), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getBattutaMenoMeno(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(52.5F), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getBattutaSlash(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(59), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getBattutaMeno(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(65), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getBattutaEscl(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(71), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getBattutaPiu(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(78), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getBattutaDiesis(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(84.5F), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getBattutaDiesisPerc(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(91.5F), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getBattutaEffPErc(),7,FONT_BOLD,1);
		
		//Ricezione										
		printLine(Utilities.millimetersToPoints(99), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getRicezioneTot(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(106), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getRicezioneMenoMeno(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(112), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getRicezioneSlash(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(118), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getRicezioneMeno(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(124), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getRicezioneEscl(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(133), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getRicezionePiu(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(138), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getRicezioneDiesis(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(145), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getRicezioneDiesisPerc(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(152), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getRicezioneEffPErc(),7,FONT_BOLD,1);
		
		//Attacco
		printLine(Utilities.millimetersToPoints(162), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getAttaccoTot(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(168), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getAttaccoMenoMeno(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(174), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getAttaccoSlash(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(181), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getAttaccoMeno(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(187), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getAttaccoEscl(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(193), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getAttaccoPiu(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(200), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getAttaccoDiesis(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(207), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getAttaccoDiesisPerc(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(215), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getAttaccoEffPErc(),7,FONT_BOLD,1);
	
		//Muro
		printLine(Utilities.millimetersToPoints(224), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getMuroTot(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(231), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getMuroMenoMeno(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(237), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getMuroSlash(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(243), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getMuroMeno(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(249), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getMuroEscl(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(255), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getMuroPiu(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(261), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getMuroDiesis(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(269), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getMuroDiesisPerc(),7,FONT_BOLD,1);
		printLine(Utilities.millimetersToPoints(277), Utilities.millimetersToPoints(topY),50,50,this.currentRow.get(i).getSet().get(j).getMuroEffPErc(),7,FONT_BOLD,1);
		
	}
	/**
	 * Writes the team block from row 0, then its set sub-rows when num is above 5, then a
	 * separator. For example, with topY 36, num 6 and three sets with data, the team line is at 36
	 * and the sets at 40, 44 and 48. The cursor then reaches 52, plus 3 gives a separator at 55.
	 * With num 5 the separator falls at 43.
	 */
	public void writeStatisticsTeam(int num) {
			
			//Riga totali squadra
			writeTotaliPlayers(0);
			if(num>5) {
				topY=topY+4;
				for(int i=0;i<this.currentRow.get(0).getSet().size();i++) {
					// A set is printed only if at least one of its four section totals is a
					// non-empty string; sets with all four empty are skipped.
					if(this.currentRow.get(0).getSet().get(i).getBattutaTot().equals("")==false
							||this.currentRow.get(0).getSet().get(i).getRicezioneTot().equals("")==false
							||this.currentRow.get(0).getSet().get(i).getAttaccoTot().equals("")==false
							||this.currentRow.get(0).getSet().get(i).getMuroTot().equals("")==false) {
						if(this.incSelezionati==null) {
							// The set number is the list index plus one, so it stays tied to
							// position when earlier sets are skipped. For example, data only in
							// sets 0 and 2 gives labels 1 and 3.
							printLine(Utilities.millimetersToPoints(32), Utilities.millimetersToPoints(topY),50,50,generalStatistics.getDescription().getDesc011()+" "+ (i+1),7,FONT_NORMAL,1);	
						}else {
							printLine(Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(topY),100,50,this.currentRow.get(0).getSet().get(i).getLabel(),7,FONT_NORMAL,2);	
						}
						writeTotaliPlayersPerSet(0,i);
						topY=topY+4;
					}
					
				}
				// After the set lines a 3 mm gap is added, while a totals-only block takes 7 mm in
				// all.
				topY=topY+3;
			}
			else {
				topY=topY+7;
			}
			printHorizontalSeparator(Utilities.millimetersToPoints(5), Utilities.millimetersToPoints(topY), cb.getPdfDocument().getPageSize().getWidth()-25, BaseColor.BLACK);
			// Only the team-only report ends the table here; the other modes close it after their
			// last player block.
			if(this.playerSel.equals("Squadra")==true) {
				writeHeaderBottomIntestazioni();
			}
		
		
	}

	/**
	 * Writes each player row from index 1 on, skipping rows whose four totals are all empty, with
	 * numbered set sub-rows when num is above 5. After each printed block it checks isPageEnd.
	 * When that is true it closes the table, starts a new page and continues below a redrawn
	 * header. The closing band after the loop ends the table on the last page.
	 */
	public void writeStatisticsPlayers(int num){
		
		
		for(int i=1;i<this.generalStatistics.getRow().size();i++) {
			
			//Dettaglio del singolo giocatore
			if(currentRow.get(i).getStatistics().getAttaccoTot().equals("")==false
				||currentRow.get(i).getStatistics().getMuroTot().equals("")==false
				||currentRow.get(i).getStatistics().getRicezioneTot().equals("")==false
				||currentRow.get(i).getStatistics().getBattutaTot().equals("")==false) {
				
				//Riga Totali Giocatore
				writeTotaliPlayers(i);
				if(num>5) {
					topY=topY+4;
					for(int j=0;j<this.currentRow.get(i).getSet().size();j++) {
						if(this.currentRow.get(i).getSet().get(j).getBattutaTot().equals("")==false
								||this.currentRow.get(i).getSet().get(j).getRicezioneTot().equals("")==false
								||this.currentRow.get(i).getSet().get(j).getAttaccoTot().equals("")==false
								||this.currentRow.get(i).getSet().get(j).getMuroTot().equals("")==false) {
							printLine(Utilities.millimetersToPoints(32), Utilities.millimetersToPoints(topY),50,50,generalStatistics.getDescription().getDesc011()+" "+ (j+1),7,FONT_NORMAL,1);
							writeTotaliPlayersPerSet(i,j);
							topY=topY+4;
						}
						
					}
					topY=topY+3;
				}
				else {
					topY=topY+7;
				}
				printHorizontalSeparator(Utilities.millimetersToPoints(5), Utilities.millimetersToPoints(topY), cb.getPdfDocument().getPageSize().getWidth()-25, BaseColor.BLACK);
				
					// A page break is taken whenever isPageEnd is true. The bottom band and vertical
					// lines are drawn before newPage so they close the table on the page being
					// left.
					if(isPageEnd()) {
						writeHeaderBottomIntestazioni();
						writefoot(getPiede());
						document.newPage();
						// Incremented before the second writefoot, so the new page's footer shows
						// the new number.
						pageCount=pageCount+1;
						writefoot(getPiede());
						// pageCount is at least 2 here, so this block runs on every break.
						if(pageCount>1) {
							// The 10 mm band top stays in force until loadData resets it, and the
							// next closing band uses it as the top of its vertical lines. topY 16
							// is the first line position on the new page, against 36 on the first
							// page.
							TOP_HEADER_TABLE=10;
							writeHeaderIntestazioni();
							topY=16;
						}
					}
				
			}
		}	
			writeHeaderBottomIntestazioni();
		}
	
		
		/**
		 * Same flow and page breaks as writeStatisticsPlayers. The only difference is that each
		 * set sub-row is labelled with the set's own label at 8 mm instead of a number. printAll
		 * uses it for "Dettaglio Squadra" when a selection text is set.
		 */
		public void writeStatisticsPlayersMultiple(int num){
			
			
			for(int i=1;i<this.generalStatistics.getRow().size();i++) {
				
				//Dettaglio del singolo giocatore
				if(currentRow.get(i).getStatistics().getAttaccoTot().equals("")==false
					||currentRow.get(i).getStatistics().getMuroTot().equals("")==false
					||currentRow.get(i).getStatistics().getRicezioneTot().equals("")==false
					||currentRow.get(i).getStatistics().getBattutaTot().equals("")==false) {
					
					//Riga Totali Giocatore
					writeTotaliPlayers(i);
					if(num>5) {
						topY=topY+4;
						for(int j=0;j<this.currentRow.get(i).getSet().size();j++) {
							if(this.currentRow.get(i).getSet().get(j).getBattutaTot().equals("")==false
									||this.currentRow.get(i).getSet().get(j).getRicezioneTot().equals("")==false
									||this.currentRow.get(i).getSet().get(j).getAttaccoTot().equals("")==false
									||this.currentRow.get(i).getSet().get(j).getMuroTot().equals("")==false) {
								printLine(Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(topY),100,50,this.currentRow.get(i).getSet().get(j).getLabel(),7,FONT_NORMAL,2);
								writeTotaliPlayersPerSet(i,j);
								topY=topY+4;
							}
							
						}
						topY=topY+3;
					}
					else {
						topY=topY+7;
					}
					printHorizontalSeparator(Utilities.millimetersToPoints(5), Utilities.millimetersToPoints(topY), cb.getPdfDocument().getPageSize().getWidth()-25, BaseColor.BLACK);
					
						// Same break sequence as in writeStatisticsPlayers: close the table, draw
						// the footer, change page, draw the footer again, then redraw the header
						// at 10 mm.
						if(isPageEnd()) {
							writeHeaderBottomIntestazioni();
							writefoot(getPiede());
							document.newPage();
							pageCount=pageCount+1;
							writefoot(getPiede());
							if(pageCount>1) {
								TOP_HEADER_TABLE=10;
								writeHeaderIntestazioni();
								topY=16;
							}
						}
					
				}
			}	
				writeHeaderBottomIntestazioni();
			}
	
		
		
		/**
		 * Prints only rows whose label equals playerSel exactly; if several rows share that label,
		 * each one is printed. No page-end check is made here. The closing band is drawn once
		 * after the loop, even when no row matched.
		 */
		public void writeStatisticsPlayersFilter(int num){
			
			for(int i=1;i<this.generalStatistics.getRow().size();i++) {
				
				//Dettaglio del singolo giocatore
				if(playerSel.equals(currentRow.get(i).getLabel())) {
					if(currentRow.get(i).getStatistics().getAttaccoTot().equals("")==false
						||currentRow.get(i).getStatistics().getMuroTot().equals("")==false
						||currentRow.get(i).getStatistics().getRicezioneTot().equals("")==false
						||currentRow.get(i).getStatistics().getBattutaTot().equals("")==false) {
						

						//Riga Totali Giocatore
						writeTotaliPlayers(i);
						if(num>5) {
							topY=topY+4;
							for(int j=0;j<this.currentRow.get(i).getSet().size();j++) {
								if(this.currentRow.get(i).getSet().get(j).getBattutaTot().equals("")==false
										||this.currentRow.get(i).getSet().get(j).getRicezioneTot().equals("")==false
										||this.currentRow.get(i).getSet().get(j).getAttaccoTot().equals("")==false
										||this.currentRow.get(i).getSet().get(j).getMuroTot().equals("")==false) {
									// Set labels follow the selection rule: numbers without a
									// selection text, the set's own label with one.
									if(this.incSelezionati==null) {
										printLine(Utilities.millimetersToPoints(32), Utilities.millimetersToPoints(topY),50,50,generalStatistics.getDescription().getDesc011()+" "+ (j+1),7,FONT_NORMAL,1);	
									}else {
										printLine(Utilities.millimetersToPoints(8), Utilities.millimetersToPoints(topY),100,50,this.currentRow.get(i).getSet().get(j).getLabel(),7,FONT_NORMAL,2);
									}
									
									writeTotaliPlayersPerSet(i,j);
									topY=topY+4;
								}
								
							}
							topY=topY+3;
						}
						else {
							topY=topY+7;
						}
						printHorizontalSeparator(Utilities.millimetersToPoints(5), Utilities.millimetersToPoints(topY), cb.getPdfDocument().getPageSize().getWidth()-25, BaseColor.BLACK);
					}
				}
			}
			writeHeaderBottomIntestazioni();
		}
		
		public void writeHeaderBottomIntestazioni() {
			
			//Separatore set
			printRectangle(Utilities.millimetersToPoints(5), Utilities.millimetersToPoints(topY),cb.getPdfDocument().getPageSize().getWidth()-25, Utilities.millimetersToPoints(5),BaseColor.LIGHT_GRAY, BaseColor.BLACK);			
			printLine(Utilities.millimetersToPoints(47), Utilities.millimetersToPoints(topY-2.5F),150,30,this.bottomParams[0],7,FONT_BOLD,1);
			printLine(Utilities.millimetersToPoints(107), Utilities.millimetersToPoints(topY-2.5F),150,30,this.bottomParams[1],7,FONT_BOLD,1);
			printLine(Utilities.millimetersToPoints(168.5F), Utilities.millimetersToPoints(topY-2.5F),150,30,this.bottomParams[2],7,FONT_BOLD,1);
			printLine(Utilities.millimetersToPoints(232), Utilities.millimetersToPoints(topY-2.5F),150,30,this.bottomParams[3],7,FONT_BOLD,1);
			
			//Muro,Attacco,Ricezione,Battuta
			printVerticalSeparator(Utilities.millimetersToPoints(X_LEFT), Utilities.millimetersToPoints(TOP_HEADER_TABLE), Utilities.millimetersToPoints(topY-TOP_HEADER_TABLE), BaseColor.BLACK);
			printVerticalSeparator(Utilities.millimetersToPoints(45), Utilities.millimetersToPoints(TOP_HEADER_TABLE), Utilities.millimetersToPoints(topY-TOP_HEADER_TABLE), BaseColor.BLACK);
			printVerticalSeparator(Utilities.millimetersToPoints(105), Utilities.millimetersToPoints(TOP_HEADER_TABLE), Utilities.millimetersToPoints(topY-TOP_HEADER_TABLE), BaseColor.BLACK);
			printVerticalSeparator(Utilities.millimetersToPoints(166), Utilities.millimetersToPoints(TOP_HEADER_TABLE), Utilities.millimetersToPoints(topY-TOP_HEADER_TABLE), BaseColor.BLACK);
			printVerticalSeparator(Utilities.millimetersToPoints(228),  Utilities.millimetersToPoints(TOP_HEADER_TABLE), Utilities.millimetersToPoints(topY-TOP_HEADER_TABLE), BaseColor.BLACK);
			printVerticalSeparator(Utilities.millimetersToPoints(293.2F), Utilities.millimetersToPoints(TOP_HEADER_TABLE), Utilities.millimetersToPoints(topY-TOP_HEADER_TABLE), BaseColor.BLACK);
		}
		
		/**
		 * Draws the score block inside the match box. Home values go on the line at
		 * TOP_HEADER_DX-1.5 mm and away values at TOP_HEADER_DX+2.5 mm. Sets won come first, then
		 * five set columns, then the other totals, each area bounded by lines.
		 */
		public void printBlockSets() {
			//Separatore HOME
			printHorizontalSeparator(Utilities.millimetersToPoints(X_MATCH+54), Utilities.millimetersToPoints(TOP_HEADER_DX+5), Utilities.millimetersToPoints(37), BaseColor.BLACK);
			printVerticalSeparator(Utilities.millimetersToPoints(X_MATCH+58.5F), Utilities.millimetersToPoints(TOP_HEADER_DX+2), Utilities.millimetersToPoints(7), BaseColor.BLACK);
			printVerticalSeparator(Utilities.millimetersToPoints(X_MATCH+59.5F), Utilities.millimetersToPoints(TOP_HEADER_DX+2), Utilities.millimetersToPoints(7), BaseColor.BLACK);
			if(this.totHome!=null) {
				printLine(Utilities.millimetersToPoints(X_MATCH+48), Utilities.millimetersToPoints(TOP_HEADER_DX-1.5F), 50, 50, this.totHome,7,FONT_BOLD,1);
			}

			if(this.totAway!=null) {
				printLine(Utilities.millimetersToPoints(X_MATCH+48), Utilities.millimetersToPoints(TOP_HEADER_DX+2.5F), 50, 50, this.totAway,7,FONT_BOLD,1);
			}
				
			// Set values start at X_MATCH+53.5 and step 4.5 mm, so with X_MATCH 100 they fall at
			// 153.5, 158, 162.5, 167 and 171.5. The single separators start at 164.5.
			float xhome=X_MATCH+53.5F;
			float x3=X_MATCH+64.5F;
			for(int i=0;i<=4;i++) {
				// Only four single separators are drawn, because a fifth would land at
				// X_MATCH+82.5, where the double closing line is drawn after the loop.
				if(i!=4) {
					printVerticalSeparator(Utilities.millimetersToPoints(x3), Utilities.millimetersToPoints(TOP_HEADER_DX+2), Utilities.millimetersToPoints(7), BaseColor.BLACK);
				}
				if(this.homeSets[i]!=null) {
					printLine(Utilities.millimetersToPoints(xhome), Utilities.millimetersToPoints(TOP_HEADER_DX-1.5F), 50, 50, this.homeSets[i],7,FONT_BOLD,1);
				}
				if(this.awaySets[i]!=null) {
					printLine(Utilities.millimetersToPoints(xhome), Utilities.millimetersToPoints(TOP_HEADER_DX+2.5F), 50, 50, this.awaySets[i],7,FONT_BOLD,1);
				}
				x3=x3+4.5F;
				xhome=xhome+4.5F;
			}
			
			printVerticalSeparator(Utilities.millimetersToPoints(X_MATCH+82.5F), Utilities.millimetersToPoints(TOP_HEADER_DX+2), Utilities.millimetersToPoints(7), BaseColor.BLACK);
			printVerticalSeparator(Utilities.millimetersToPoints(X_MATCH+83.5F), Utilities.millimetersToPoints(TOP_HEADER_DX+2), Utilities.millimetersToPoints(7), BaseColor.BLACK);
			if(this.totH!=null) {
				printLine(Utilities.millimetersToPoints(X_MATCH+78), Utilities.millimetersToPoints(TOP_HEADER_DX-1.5F), 50, 50, this.totH,7,FONT_BOLD,1);
			}
			if(this.totA!=null) {
				printLine(Utilities.millimetersToPoints(X_MATCH+78), Utilities.millimetersToPoints(TOP_HEADER_DX+2.5F), 50, 50, this.totA,7,FONT_BOLD,1);
			}

			
		}
		
		/**
		 * Writes the selection text across the match box in place of the score block, at size 11.
		 */
		public void printIncSelected() {
			printLine(Utilities.millimetersToPoints(X_MATCH+2), Utilities.millimetersToPoints(8),400,35,this.incSelezionati,11,FONT_BOLD,0);
		}
		
		/**
		 * Draws the footer rule and two texts at the same height: the given text followed by the
		 * license, and the page label followed by pageCount. Unlike the rest of the layout, its y
		 * is 30 points from the page height rather than a millimetre value, so it follows the page
		 * size.
		 */
		public void writefoot(String rightFooter){
		
			//Footer
			printHorizontalSeparator(Utilities.millimetersToPoints(5), document.getPageSize().getHeight()-30, document.getPageSize().getWidth()-25, BaseColor.BLACK);			
			printLine(Utilities.millimetersToPoints(5),document.getPageSize().getHeight()-30,document.getPageSize().getWidth()-25, 20, rightFooter+ " "+getLicense(),7,FONT_NORMAL,0);	
			printLine(Utilities.millimetersToPoints(5),document.getPageSize().getHeight()-30,document.getPageSize().getWidth()-25, 20, this.paginaText+" "+pageCount,7,FONT_NORMAL,2);
			
		}
		
		/**
		 * Returns true once topY is at or past a threshold: half of the page height minus
		 * document.bottom(), less TOLERANCE. topY, a millimetre value, is compared directly with
		 * this number built from page values. For example, a height of 595 and a bottom of 36 give
		 * 279.5 - 130 = 149.5.
		 */
		public boolean isPageEnd() {
			float max = document.getPageSize().getHeight()-document.bottom();
			
			if(topY>=(max/2-TOLERANCE)) {
				return true;
			}
			else {
				return false;
			}
			
		}
		
		
}
