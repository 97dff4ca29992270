/*
 * Builds one labelled row of blank statistics for an attack analysis table. It covers five groups:
 * Attacco, Battuta, Ricezione, Muro and TransNeg. The constructor puts the label on a new Row and
 * fills a Statistics object and one Set per requested set with empty strings, ready for later code
 * to overwrite. The label, codePlayer, playerNumber and indice fields keep their defaults until
 * their setters are called.
 */
package com.jalromex.tabellinoStatistiche;

import java.util.List;

class AttackAnalysisElementType {

	private String label = "";
	private String codePlayer = "";
	private int playerNumber = -1;
	private Row  row = new Row();
	private int indice = -1;
	
    public AttackAnalysisElementType(String label,
    						   int idMatch, 
    						   int indiceSet,
    						   List<String> setList) {

		// Only the Row gets the label here, so getLabel returns "" until setLabel is called.
		this.row.setLabel(label);
		
		Statistics statistics = new Statistics();
		this.row.setStatistics(statistics);
		
		// Every totals field starts as an empty string rather than null, giving 45 filled fields
		// (five groups of nine) before any figures are written.
		this.row.getStatistics().setAttaccoTot("");
		this.row.getStatistics().setAttaccoMenoMeno("");
		this.row.getStatistics().setAttaccoSlash("");
		this.row.getStatistics().setAttaccoMeno("");
		this.row.getStatistics().setAttaccoEscl("");
		this.row.getStatistics().setAttaccoPiu("");
		this.row.getStatistics().setAttaccoDiesis("");
		this.row.getStatistics().setAttaccoDiesisPerc("");
		this.row.getStatistics().setAttaccoEffPErc("");
		
		this.row.getStatistics().setBattutaTot("");
		this.row.getStatistics().setBattutaMenoMeno("");
		this.row.getStatistics().setBattutaSlash("");
		this.row.getStatistics().setBattutaMeno("");
		this.row.getStatistics().setBattutaEscl("");
		this.row.getStatistics().setBattutaPiu("");
		this.row.getStatistics().setBattutaDiesis("");
		this.row.getStatistics().setBattutaDiesisPerc("");
		this.row.getStatistics().setBattutaEffPErc("");
		
		this.row.getStatistics().setRicezioneTot("");
		this.row.getStatistics().setRicezioneMenoMeno("");
		this.row.getStatistics().setRicezioneSlash("");
		this.row.getStatistics().setRicezioneMeno("");
		this.row.getStatistics().setRicezioneEscl("");
		this.row.getStatistics().setRicezionePiu("");
		this.row.getStatistics().setRicezioneDiesis("");
		this.row.getStatistics().setRicezioneDiesisPerc("");
		this.row.getStatistics().setRicezioneEffPErc("");
		
		this.row.getStatistics().setMuroTot("");
		this.row.getStatistics().setMuroMenoMeno("");
		this.row.getStatistics().setMuroSlash("");
		this.row.getStatistics().setMuroMeno("");
		this.row.getStatistics().setMuroEscl("");
		this.row.getStatistics().setMuroPiu("");
		this.row.getStatistics().setMuroDiesis("");
		this.row.getStatistics().setMuroDiesisPerc("");
		this.row.getStatistics().setMuroEffPErc("");

		// TransNeg is the group this row has beyond AnalysisElementType; it is blanked both in the
		// totals here and in each Set below.
		this.row.getStatistics().setTransNegTot("");
		this.row.getStatistics().setTransNegMenoMeno("");
		this.row.getStatistics().setTransNegSlash("");
		this.row.getStatistics().setTransNegMeno("");
		this.row.getStatistics().setTransNegEscl("");
		this.row.getStatistics().setTransNegPiu("");
		this.row.getStatistics().setTransNegDiesis("");
		this.row.getStatistics().setTransNegDiesisPerc("");
		this.row.getStatistics().setTransNegEffPErc("");
		
		// The local counter shadows the indice field, which therefore stays -1. setList needs at
		// least indiceSet entries, or get throws IndexOutOfBoundsException. For example, indiceSet
		// 3 with labels "1" through "5" adds Sets "1", "2", "3" in that order, and indiceSet 0 or
		// less adds none.
		for(int indice = 0; indice < indiceSet; indice++) { 
		
			Set set = new Set();
			set.setLabel(setList.get(indice));

			set.setAttaccoTot("");
			set.setAttaccoMenoMeno("");
			set.setAttaccoSlash("");
			set.setAttaccoMeno("");
			set.setAttaccoEscl("");
			set.setAttaccoPiu("");
			set.setAttaccoDiesis("");
			set.setAttaccoDiesisPerc("");
			set.setAttaccoEffPErc("");
			
			set.setBattutaTot("");
			set.setBattutaMenoMeno("");
			set.setBattutaSlash("");
			set.setBattutaMeno("");
			set.setBattutaEscl("");
			set.setBattutaPiu("");
			set.setBattutaDiesis("");
			set.setBattutaDiesisPerc("");
			set.setBattutaEffPErc("");
			
			set.setRicezioneTot("");
			set.setRicezioneMenoMeno("");
			set.setRicezioneSlash("");
			set.setRicezioneMeno("");
			set.setRicezioneEscl("");
			set.setRicezionePiu("");
			set.setRicezioneDiesis("");
			set.setRicezioneDiesisPerc("");
			set.setRicezioneEffPErc("");
			
			set.setMuroTot("");
			set.setMuroMenoMeno("");
			set.setMuroSlash("");
			set.setMuroMeno("");
			set.setMuroEscl("");
			set.setMuroPiu("");
			set.setMuroDiesis("");
			set.setMuroDiesisPerc("");
			set.setMuroEffPErc("");
			
			// Each Set also gets its nine TransNeg fields blanked, so every per-set object matches
			// the 45-field layout of the totals.
			set.setTransNegTot("");
			set.setTransNegMenoMeno("");
			set.setTransNegSlash("");
			set.setTransNegMeno("");
			set.setTransNegEscl("");
			set.setTransNegPiu("");
			set.setTransNegDiesis("");
			set.setTransNegDiesisPerc("");
			set.setTransNegEffPErc("");
			
			// Appending after all fields are filled means the row never holds a partly blank Set.
			this.row.getSet().add(set);
		}
    }
    
	/**
	 * Returns -1 unless setIndice has been called, since the constructor never writes this field.
	 */
	public int getIndice() {
		return indice;
	}
	public void setIndice(int indice) {
		this.indice = indice;
	}
    
    public void setCodePlayer(String codePlayer) {
		this.codePlayer = codePlayer;
	}
	public void setPlayerNumber(int playerNumber) {
		this.playerNumber = playerNumber;
	}
	/**
	 * Replaces the row built by the constructor, including its blank sets; subsequent setLabel
	 * calls label the new row instead.
	 */
	public void setRow(Row row) {
		this.row = row;
	}
	/**
	 * Updates both the field and the current row so the two labels agree.
	 */
	public void setLabel(String label) {
		this.label = label;
		this.row.setLabel(label);
	}
	public String getLabel() {
		return label;
	}
	public String getCodePlayer() {
		return codePlayer;
	}
	public int getPlayerNumber() {
		return playerNumber;
	}
	public Row getRow() {
		return row;
	}
}
