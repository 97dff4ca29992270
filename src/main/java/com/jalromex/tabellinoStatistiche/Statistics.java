/*
 * Holds one block of statistics as plain text, using the same five groups of nine String fields as
 * Set, plus a field named dummy. Unlike Set, every statistic getter here returns its field exactly
 * as stored, so any value never set reads as null. getDummy is the only getter with a fallback,
 * returning "5%" while dummy is null. Neither Set nor Statistics extends the other, so moving
 * values between them means calling each getter and setter pair by hand. Reading a getter from Set
 * and passing it to the matching setter here copies Set's fallback strings in as real values.
 */
package com.jalromex.tabellinoStatistiche;

/**
 * No label field and no constructor: a new instance starts with all forty-six fields null.
 */
public class Statistics {

	/**
	 * Same field names as in Set, but every getter here returns null until the matching setter
	 * runs.
	 */
	protected String ricezioneTot;
	protected String ricezioneMenoMeno;
	protected String ricezioneSlash;
	protected String ricezioneMeno;
	protected String ricezioneEscl;
	protected String ricezionePiu;
	protected String ricezioneDiesis;
	protected String ricezioneDiesisPerc;
	protected String ricezioneEffPErc;
	
	protected String battutaTot;
	protected String battutaMenoMeno;
	protected String battutaSlash;
	protected String battutaMeno;
	protected String battutaEscl;
	protected String battutaPiu;
	protected String battutaDiesis;
	protected String battutaDiesisPerc;
	protected String battutaEffPErc;
	
	protected String muroTot;
	protected String muroMenoMeno;
	protected String muroSlash;
	protected String muroMeno;
	protected String muroEscl;
	protected String muroPiu;
	protected String muroDiesis;
	protected String muroDiesisPerc;
	protected String muroEffPErc;
	
	
	protected String attaccoTot;
	protected String attaccoMenoMeno;
	protected String attaccoSlash;
	protected String attaccoMeno;
	protected String attaccoEscl;
	protected String attaccoPiu;
	protected String attaccoDiesis;
	protected String attaccoDiesisPerc;
	protected String attaccoEffPErc;
	
	
	/**
	 * TransNeg fields start with a capital letter, as in Set; their setters rely on the parameter
	 * name differing from the field.
	 */
	protected String TransNegTot;
	protected String TransNegMenoMeno;
	protected String TransNegSlash;
	protected String TransNegMeno;
	protected String TransNegEscl;
	protected String TransNegPiu;
	protected String TransNegDiesis;
	protected String TransNegDiesisPerc;
	protected String TransNegEffPErc;
	/**
	 * The only field in this class whose getter supplies a fallback.
	 */
	protected String dummy;

	/**
	 * Plain read; returns null for a new instance, the same as in Set.
	 */
	public String getTransNegTot() {
		return TransNegTot;
	}

	/**
	 * Assigns without "this." because the lowercase parameter does not hide the capitalised field;
	 * giving the parameter the field's exact name would stop the assignment from reaching the
	 * field.
	 */
	public void setTransNegTot(String transNegTot) {
		TransNegTot = transNegTot;
	}

	public String getTransNegMenoMeno() {
		return TransNegMenoMeno;
	}

	public void setTransNegMenoMeno(String transNegMenoMeno) {
		TransNegMenoMeno = transNegMenoMeno;
	}

	public String getTransNegSlash() {
		return TransNegSlash;
	}

	public void setTransNegSlash(String transNegSlash) {
		TransNegSlash = transNegSlash;
	}

	public String getTransNegMeno() {
		return TransNegMeno;
	}

	public void setTransNegMeno(String transNegMeno) {
		TransNegMeno = transNegMeno;
	}

	public String getTransNegEscl() {
		return TransNegEscl;
	}

	public void setTransNegEscl(String transNegEscl) {
		TransNegEscl = transNegEscl;
	}

	public String getTransNegPiu() {
		return TransNegPiu;
	}

	public void setTransNegPiu(String transNegPiu) {
		TransNegPiu = transNegPiu;
	}

	public String getTransNegDiesis() {
		return TransNegDiesis;
	}

	public void setTransNegDiesis(String transNegDiesis) {
		TransNegDiesis = transNegDiesis;
	}

	public String getTransNegDiesisPerc() {
		return TransNegDiesisPerc;
	}

	public void setTransNegDiesisPerc(String transNegDiesisPerc) {
		TransNegDiesisPerc = transNegDiesisPerc;
	}

	public String getTransNegEffPErc() {
		return TransNegEffPErc;
	}

	public void setTransNegEffPErc(String transNegEffPErc) {
		TransNegEffPErc = transNegEffPErc;
	}

	/**
	 * No fallback here, unlike Set.getMuroPiu, which returns "203" when null; code reading this
	 * value must check for null.
	 */
	public String getMuroPiu() {
		return muroPiu;
	}

	public void setMuroPiu(String muroPiu) {
		this.muroPiu = muroPiu;
	}

	public String getRicezionePiu() {
		return ricezionePiu;
	}

	public void setRicezionePiu(String ricezionePiu) {
		this.ricezionePiu = ricezionePiu;
	}

	public String getMuroEscl() {
		return muroEscl;
	}

	public void setMuroEscl(String muroEscl) {
		this.muroEscl = muroEscl;
	}

	/**
	 * Holds whatever text was set, so a "%" suffix is present only if the caller included it.
	 */
	public String getRicezioneEffPErc() {
		return ricezioneEffPErc;
	}

	public void setRicezioneEffPErc(String ricezioneEffPErc) {
		this.ricezioneEffPErc = ricezioneEffPErc;
	}

	public String getAttaccoMeno() {
		return attaccoMeno;
	}

	public void setAttaccoMeno(String attaccoMeno) {
		this.attaccoMeno = attaccoMeno;
	}

	public String getBattutaSlash() {
		return battutaSlash;
	}

	public void setBattutaSlash(String battutaSlash) {
		this.battutaSlash = battutaSlash;
	}

	public String getAttaccoDiesis() {
		return attaccoDiesis;
	}

	public void setAttaccoDiesis(String attaccoDiesis) {
		this.attaccoDiesis = attaccoDiesis;
	}

	public String getAttaccoTot() {
		return attaccoTot;
	}

	public void setAttaccoTot(String attaccoTot) {
		this.attaccoTot = attaccoTot;
	}

	public String getAttaccoDiesisPerc() {
		return attaccoDiesisPerc;
	}

	public void setAttaccoDiesisPerc(String attaccoDiesisPerc) {
		this.attaccoDiesisPerc = attaccoDiesisPerc;
	}

	public String getMuroDiesisPerc() {
		return muroDiesisPerc;
	}

	public void setMuroDiesisPerc(String muroDiesisPerc) {
		this.muroDiesisPerc = muroDiesisPerc;
	}

	public String getBattutaPiu() {
		return battutaPiu;
	}

	public void setBattutaPiu(String battutaPiu) {
		this.battutaPiu = battutaPiu;
	}

	public String getBattutaEffPErc() {
		return battutaEffPErc;
	}

	public void setBattutaEffPErc(String battutaEffPErc) {
		this.battutaEffPErc = battutaEffPErc;
	}

	public String getMuroMeno() {
		return muroMeno;
	}

	public void setMuroMeno(String muroMeno) {
		this.muroMeno = muroMeno;
	}

	public String getMuroDiesis() {
		return muroDiesis;
	}

	public void setMuroDiesis(String muroDiesis) {
		this.muroDiesis = muroDiesis;
	}

	public String getMuroEffPErc() {
		return muroEffPErc;
	}

	public void setMuroEffPErc(String muroEffPErc) {
		this.muroEffPErc = muroEffPErc;
	}

	public String getBattutaEscl() {
		return battutaEscl;
	}

	public void setBattutaEscl(String battutaEscl) {
		this.battutaEscl = battutaEscl;
	}

	public String getBattutaMenoMeno() {
		return battutaMenoMeno;
	}

	public void setBattutaMenoMeno(String battutaMenoMeno) {
		this.battutaMenoMeno = battutaMenoMeno;
	}

	public String getRicezioneDiesisPerc() {
		return ricezioneDiesisPerc;
	}

	public void setRicezioneDiesisPerc(String ricezioneDiesisPerc) {
		this.ricezioneDiesisPerc = ricezioneDiesisPerc;
	}

	public String getRicezioneSlash() {
		return ricezioneSlash;
	}

	public void setRicezioneSlash(String ricezioneSlash) {
		this.ricezioneSlash = ricezioneSlash;
	}

	/**
	 * Returns the stored value or null; Set.getRicezioneEscl would give "80" in the same unset
	 * state.
	 */
	public String getRicezioneEscl() {
		return ricezioneEscl;
	}

	public void setRicezioneEscl(String ricezioneEscl) {
		this.ricezioneEscl = ricezioneEscl;
	}

	public String getMuroTot() {
		return muroTot;
	}

	public void setMuroTot(String muroTot) {
		this.muroTot = muroTot;
	}

	public String getAttaccoMenoMeno() {
		return attaccoMenoMeno;
	}

	public void setAttaccoMenoMeno(String attaccoMenoMeno) {
		this.attaccoMenoMeno = attaccoMenoMeno;
	}

	public String getRicezioneTot() {
		return ricezioneTot;
	}

	public void setRicezioneTot(String ricezioneTot) {
		this.ricezioneTot = ricezioneTot;
	}

	public String getAttaccoPiu() {
		return attaccoPiu;
	}

	public void setAttaccoPiu(String attaccoPiu) {
		this.attaccoPiu = attaccoPiu;
	}

	public String getRicezioneDiesis() {
		return ricezioneDiesis;
	}

	public void setRicezioneDiesis(String ricezioneDiesis) {
		this.ricezioneDiesis = ricezioneDiesis;
	}

	public String getBattutaMeno() {
		return battutaMeno;
	}

	public void setBattutaMeno(String battutaMeno) {
		this.battutaMeno = battutaMeno;
	}

	public String getMuroMenoMeno() {
		return muroMenoMeno;
	}

	public void setMuroMenoMeno(String muroMenoMeno) {
		this.muroMenoMeno = muroMenoMeno;
	}

	public String getMuroSlash() {
		return muroSlash;
	}

	public void setMuroSlash(String muroSlash) {
		this.muroSlash = muroSlash;
	}

	public String getBattutaDiesisPerc() {
		return battutaDiesisPerc;
	}

	public void setBattutaDiesisPerc(String battutaDiesisPerc) {
		this.battutaDiesisPerc = battutaDiesisPerc;
	}

	/**
	 * Null gives "5%"; any other value, including "", is returned unchanged. Trace: new
	 * Statistics() gives "5%"; after setDummy("7%") it gives "7%"; after setDummy(null) it gives
	 * "5%" again.
	 */
	public String getDummy() {
		if (dummy ==null)
			return "5%";
		else
			return dummy;
	}

	/**
	 * Storing null brings back the "5%" fallback in getDummy rather than a null result.
	 */
	public void setDummy(String dummy) {
		this.dummy = dummy;
	}

	public String getBattutaDiesis() {
		return battutaDiesis;
	}

	public void setBattutaDiesis(String battutaDiesis) {
		this.battutaDiesis = battutaDiesis;
	}

	public String getAttaccoSlash() {
		return attaccoSlash;
	}

	public void setAttaccoSlash(String attaccoSlash) {
		this.attaccoSlash = attaccoSlash;
	}

	public String getRicezioneMeno() {
		return ricezioneMeno;
	}

	public void setRicezioneMeno(String ricezioneMeno) {
		this.ricezioneMeno = ricezioneMeno;
	}

	public String getBattutaTot() {
		return battutaTot;
	}

	public void setBattutaTot(String battutaTot) {
		this.battutaTot = battutaTot;
	}

	/**
	 * Plain read with no fallback; contrast Set.getAttaccoEffPErc, which gives "207%" when unset.
	 */
	public String getAttaccoEffPErc() {
		return attaccoEffPErc;
	}

	public void setAttaccoEffPErc(String attaccoEffPErc) {
		this.attaccoEffPErc = attaccoEffPErc;
	}

	public String getAttaccoEscl() {
		return attaccoEscl;
	}

	public void setAttaccoEscl(String attaccoEscl) {
		this.attaccoEscl = attaccoEscl;
	}

	/**
	 * Last plain getter; like the others in this class it never substitutes a value for null.
	 */
	public String getRicezioneMenoMeno() {
		return ricezioneMenoMeno;
	}

	public void setRicezioneMenoMeno(String ricezioneMenoMeno) {
		this.ricezioneMenoMeno = ricezioneMenoMeno;
	}

}
