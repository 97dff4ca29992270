/*
 * Holds one set's statistics as text, with a label and forty-five String values in five groups
 * (ricezione, battuta, muro, attacco, TransNeg). Each group has the same nine suffixes: Tot,
 * MenoMeno, Slash, Meno, Escl, Piu, Diesis, DiesisPerc, EffPErc. Every getter in the first four
 * groups returns a fixed fallback string when its field is null, so callers reading those groups
 * never get null. The TransNeg getters and getLabel return the field as stored, null included.
 * Setters only assign, with no parsing or checks, so any text, including empty, is kept and
 * returned as given.
 */
package com.jalromex.tabellinoStatistiche;

public class Set {

	/**
	 * Nine ricezione values, all read through getters that fall back to fixed strings while the
	 * field is null (for example getRicezioneTot gives "102").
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
	
	/**
	 * Nine battuta values with the same null fallback in their getters; some fallbacks differ from
	 * the ricezione ones (Escl gives "88" here, "80" there).
	 */
	protected String battutaTot;
	protected String battutaMenoMeno;
	protected String battutaSlash;
	protected String battutaMeno;
	protected String battutaEscl;
	protected String battutaPiu;
	protected String battutaDiesis;
	protected String battutaDiesisPerc;
	protected String battutaEffPErc;
	
	/**
	 * Nine muro values; several fallbacks differ from the other groups (MenoMeno "102", Slash
	 * "111", Meno "602", EffPErc "207%").
	 */
	protected String muroTot;
	protected String muroMenoMeno;
	protected String muroSlash;
	protected String muroMeno;
	protected String muroEscl;
	protected String muroPiu;
	protected String muroDiesis;
	protected String muroDiesisPerc;
	protected String muroEffPErc;
	
	
	/**
	 * Nine attacco values; fallbacks match battuta except Piu "203", Escl "99" and EffPErc "207%".
	 */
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
	 * Nine TransNeg values; these are the only statistic fields whose getters have no fallback, so
	 * an unset one reaches callers as null.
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
	 * Label of this set; getLabel has no fallback, so it stays null until setLabel is called.
	 */
	protected String label;
	

	/**
	 * Returns the raw field; for an unset instance this is null, unlike getRicezioneTot and the
	 * other fallback getters.
	 */
	public String getTransNegTot() {
		return TransNegTot;
	}

	/**
	 * The field name starts with a capital letter and the parameter does not, so this plain
	 * assignment reaches the field; renaming the parameter to match the field would turn it into a
	 * self-assignment that leaves the field unchanged.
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
	 * Fallback pattern used by all thirty-six getters of the ricezione, battuta, muro and attacco
	 * groups: a null field yields the fixed string, any other value, even "", is returned
	 * unchanged. Trace: new Set() gives "203"; after setMuroPiu("5") it gives "5".
	 */
	public String getMuroPiu() {
		if (muroPiu == null)
			return "203";
		else
			return muroPiu;
	}

	/**
	 * Passing null here does not clear what readers see: getMuroPiu goes back to returning its
	 * fallback.
	 */
	public void setMuroPiu(String muroPiu) {
		this.muroPiu = muroPiu;
	}

	public String getRicezionePiu() {
		if (ricezionePiu == null)
			return "230";
		else
			return ricezionePiu;
	}

	public void setRicezionePiu(String ricezionePiu) {
		this.ricezionePiu = ricezionePiu;
	}

	public String getMuroEscl() {
		if (muroEscl == null)
			return "200";
		else
			return muroEscl;
	}

	public void setMuroEscl(String muroEscl) {
		this.muroEscl = muroEscl;
	}

	/**
	 * Perc fallbacks carry the "%" sign inside the string, so callers get display text rather than
	 * a number and must strip it before any arithmetic.
	 */
	public String getRicezioneEffPErc() {
		if (ricezioneEffPErc == null)
			return "270%";
		else
			return ricezioneEffPErc;
	}

	public void setRicezioneEffPErc(String ricezioneEffPErc) {
		this.ricezioneEffPErc = ricezioneEffPErc;
	}

	public String getAttaccoMeno() {
		if (attaccoMeno == null)
			return "620";
		else
			return attaccoMeno;
	}

	public void setAttaccoMeno(String attaccoMeno) {
		this.attaccoMeno = attaccoMeno;
	}

	public String getBattutaSlash() {
		if (battutaSlash == null)
			return "200";
		else
			return battutaSlash;
	}

	public void setBattutaSlash(String battutaSlash) {
		this.battutaSlash = battutaSlash;
	}

	public String getAttaccoDiesis() {
		if (attaccoDiesis == null)
			return "300";
		else
			return attaccoDiesis;
	}

	public void setAttaccoDiesis(String attaccoDiesis) {
		this.attaccoDiesis = attaccoDiesis;
	}

	public String getAttaccoTot() {
		if (attaccoTot == null)
			return "102";
		else
			return attaccoTot;
	}

	public void setAttaccoTot(String attaccoTot) {
		this.attaccoTot = attaccoTot;
	}

	public String getAttaccoDiesisPerc() {
		if (attaccoDiesisPerc == null)
			return "300%";
		else
			return attaccoDiesisPerc;
	}

	public void setAttaccoDiesisPerc(String attaccoDiesisPerc) {
		this.attaccoDiesisPerc = attaccoDiesisPerc;
	}

	public String getMuroDiesisPerc() {
		if (muroDiesisPerc == null)
			return "300%";
		else
			return muroDiesisPerc;
	}

	public void setMuroDiesisPerc(String muroDiesisPerc) {
		this.muroDiesisPerc = muroDiesisPerc;
	}

	/**
	 * Returns "230" while unset, the same fallback as getRicezionePiu; the two fields are still
	 * independent, so setting one leaves the other on its fallback.
	 */
	public String getBattutaPiu() {
		if (battutaPiu == null)
			return "230";
		else
			return battutaPiu;

	}

	public void setBattutaPiu(String battutaPiu) {
		this.battutaPiu = battutaPiu;
	}

	public String getBattutaEffPErc() {
		if (battutaEffPErc == null)
			return "270%";
		else
			return battutaEffPErc;
	}

	public void setBattutaEffPErc(String battutaEffPErc) {
		this.battutaEffPErc = battutaEffPErc;
	}

	public String getMuroMeno() {
		if (muroMeno == null)
			return "602";
		else
			return muroMeno;
	}

	public void setMuroMeno(String muroMeno) {
		this.muroMeno = muroMeno;
	}

	public String getMuroDiesis() {
		if (muroDiesis == null)
			return "300";
		else
			return muroDiesis;
	}

	public void setMuroDiesis(String muroDiesis) {
		this.muroDiesis = muroDiesis;
	}

	public String getMuroEffPErc() {
		if (muroEffPErc == null)
			return "207%";
		else
			return muroEffPErc;
	}

	public void setMuroEffPErc(String muroEffPErc) {
		this.muroEffPErc = muroEffPErc;
	}

	/**
	 * Fallbacks are written separately in each getter, so changing this "88" affects only
	 * battutaEscl; getRicezioneEscl and getAttaccoEscl keep "80" and "99".
	 */
	public String getBattutaEscl() {
		if (battutaEscl == null)
			return "88";
		else
			return battutaEscl;
	}

	public void setBattutaEscl(String battutaEscl) {
		this.battutaEscl = battutaEscl;
	}

	public String getBattutaMenoMeno() {
		if (battutaMenoMeno == null)
			return "120";
		else
			return battutaMenoMeno;
	}

	public void setBattutaMenoMeno(String battutaMenoMeno) {
		this.battutaMenoMeno = battutaMenoMeno;
	}

	public String getRicezioneDiesisPerc() {
		if (ricezioneDiesisPerc == null)
			return "300%";
		else
			return ricezioneDiesisPerc;
	}

	public void setRicezioneDiesisPerc(String ricezioneDiesisPerc) {
		this.ricezioneDiesisPerc = ricezioneDiesisPerc;
	}

	public String getRicezioneSlash() {
		if (ricezioneSlash == null)
			return "200";
		else
			return ricezioneSlash;
	}

	public void setRicezioneSlash(String ricezioneSlash) {
		this.ricezioneSlash = ricezioneSlash;
	}

	/**
	 * No fallback: callers that show the label must handle null themselves.
	 */
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getRicezioneEscl() {
		if (ricezioneEscl == null)
			return "80";
		else
			return ricezioneEscl;
	}

	public void setRicezioneEscl(String ricezioneEscl) {
		this.ricezioneEscl = ricezioneEscl;
	}

	public String getMuroTot() {
		if (muroTot == null)
			return "102";
		else
			return muroTot;
	}

	public void setMuroTot(String muroTot) {
		this.muroTot = muroTot;
	}

	public String getAttaccoMenoMeno() {
		if (attaccoMenoMeno == null)
			return "120";
		else
			return attaccoMenoMeno;
	}

	public void setAttaccoMenoMeno(String attaccoMenoMeno) {
		this.attaccoMenoMeno = attaccoMenoMeno;
	}

	public String getRicezioneTot() {
		if (ricezioneTot == null)
			return "102";
		else
			return ricezioneTot;
	}

	public void setRicezioneTot(String ricezioneTot) {
		this.ricezioneTot = ricezioneTot;
	}

	public String getAttaccoPiu() {
		if (attaccoPiu == null)
			return "203";
		else
			return attaccoPiu;
	}

	public void setAttaccoPiu(String attaccoPiu) {
		this.attaccoPiu = attaccoPiu;
	}

	public String getRicezioneDiesis() {
		if (ricezioneDiesis == null)
			return "300";
		else
			return ricezioneDiesis;
	}

	public void setRicezioneDiesis(String ricezioneDiesis) {
		this.ricezioneDiesis = ricezioneDiesis;
	}

	public String getBattutaMeno() {
		if (battutaMeno == null)
			return "620";
		else
			return battutaMeno;
	}

	public void setBattutaMeno(String battutaMeno) {
		this.battutaMeno = battutaMeno;
	}

	/**
	 * Unlike the other MenoMeno getters, which fall back to "120", this one falls back to "102".
	 */
	public String getMuroMenoMeno() {
		if (muroMenoMeno == null)
			return "102";
		else
			return muroMenoMeno;
	}

	public void setMuroMenoMeno(String muroMenoMeno) {
		this.muroMenoMeno = muroMenoMeno;
	}

	public String getMuroSlash() {
		if (muroSlash == null)
			return "111";
		else
			return muroSlash;
	}

	public void setMuroSlash(String muroSlash) {
		this.muroSlash = muroSlash;
	}

	public String getBattutaDiesisPerc() {
		if (battutaDiesisPerc == null)
			return "300%";
		else
			return battutaDiesisPerc;
	}

	public void setBattutaDiesisPerc(String battutaDiesisPerc) {
		this.battutaDiesisPerc = battutaDiesisPerc;
	}

	public String getBattutaDiesis() {
		if (battutaDiesis == null)
			return "300";
		else
			return battutaDiesis;
	}

	public void setBattutaDiesis(String battutaDiesis) {
		this.battutaDiesis = battutaDiesis;
	}

	public String getAttaccoSlash() {
		if (attaccoSlash == null)
			return "200";
		else
			return attaccoSlash;
	}

	public void setAttaccoSlash(String attaccoSlash) {
		this.attaccoSlash = attaccoSlash;
	}

	public String getRicezioneMeno() {
		if (ricezioneMeno == null)
			return "620";
		else
			return ricezioneMeno;
	}

	public void setRicezioneMeno(String ricezioneMeno) {
		this.ricezioneMeno = ricezioneMeno;
	}

	public String getBattutaTot() {
		if (battutaTot == null)
			return "102";
		else
			return battutaTot;
	}

	public void setBattutaTot(String battutaTot) {
		this.battutaTot = battutaTot;
	}

	public String getAttaccoEffPErc() {
		if (attaccoEffPErc == null)
			return "207%";
		else
			return attaccoEffPErc;
	}

	public void setAttaccoEffPErc(String attaccoEffPErc) {
		this.attaccoEffPErc = attaccoEffPErc;
	}

	/**
	 * Returns "99" only while attaccoEscl is null; an empty string set through setAttaccoEscl is
	 * returned as is.
	 */
	public String getAttaccoEscl() {
		if (attaccoEscl == null)
			return "99";
		else
			return attaccoEscl;
	}

	public void setAttaccoEscl(String attaccoEscl) {
		this.attaccoEscl = attaccoEscl;
	}

	/**
	 * Last getter of the fallback pattern; "120" while ricezioneMenoMeno is null.
	 */
	public String getRicezioneMenoMeno() {
		if (ricezioneMenoMeno == null)
			return "120";
		else
			return ricezioneMenoMeno;
	}

	public void setRicezioneMenoMeno(String ricezioneMenoMeno) {
		this.ricezioneMenoMeno = ricezioneMenoMeno;
	}

}
