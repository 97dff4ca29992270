/*
 * Holds a flat set of independent String values, each kept in its own protected field and reached
 * through a public getter and setter pair, with no logic beyond assignment and return. Nothing is
 * initialised, so every getter returns null until its setter has run, and each setter stores
 * whatever it is given, null included, replacing the previous value. Several accessor names do not
 * match the field they touch, so callers must go by the accessor rather than the field name; the
 * comments below note each such pairing. Because the fields are protected, subclasses and code in
 * this package can also read and write them directly, bypassing the accessors.
 */
package com.jalromex.tabellino;

/**
 * No constructor is declared, so the implicit no-argument constructor leaves every field null and
 * the object is filled only through the setters.
 */
public class Description {
	/**
	 * Read and written only through getGenericError and setGenericError; no accessor carries this
	 * field's own name.
	 */
	protected String otherPointsShort;
	protected String otherPoints;
	/**
	 * Reached through getTabellino_Err and setTabellino_Err.
	 */
	protected String err;
    /**
     * Reached through getTabellino_Bp and setTabellino_Bp; it is a separate field from
     * tabellino_BreakPoint, so setting one leaves the other unchanged.
     */
    protected String bp;
    protected String graficoRotazioniDesc;
    protected String tabellino_opponents;
    protected String tabellino_competition;
    protected String tabellino_rotazione;
    protected String tabellino_players;
    /**
     * Starts with a capital letter unlike its neighbours, but getTabellino_entrato and
     * setTabellino_entrato use this exact field, so a rename must update both.
     */
    protected String Tabellino_entrato;
    /**
     * Distinct from tabellino_pt_vinti: getTabellino_PuntiVinti and getTabellino_pt_vinti return
     * different fields, each set only by its own setter.
     */
    protected String tabellino_PuntiVinti;
    protected String tabellino_excPerc;
    protected String tabellino_totali_squadra;
    protected String tabellino_giornata;
    protected String tabellino_impianto;
    protected String tabellino_intestazione;
    protected String tabellino_match;
    protected String tabellino_data;
    protected String tabellino_ora;
    protected String tabellino_citta;
    protected String tabellino_spettatori;
    protected String tabellino_durata;
    protected String tabellino_parziali;
    protected String tabellino_finali;
    protected String tabellino_arbitri;
    protected String tabellino_punti;
    protected String tabellino_battuta;
    protected String tabellino_ricezione;
    protected String tabellino_attacco;
    protected String tabellino_muro;
    protected String tabellino_winlost;
    protected String tabellino_pt;
    protected String tabellino_precisione;
    protected String tabellino_pt_vinti;
	protected String tabellino_battuta_short;
	protected String tabellino_attacco_short;
	protected String tabellino_errore_avv_short;
	protected String tabellino_totShort;
	protected String tabellino_allenatore;
	protected String tabellino_assistente;
	/**
	 * Exposed as getTabellino_posPerc and setTabellino_posPerc, not under an accessor named after
	 * posizione.
	 */
	protected String tabellino_posizione;
	/**
	 * Independent of the mur field below: setTabellino_mur writes mur, while this one changes only
	 * through setTabellino_footer_mur.
	 */
	protected String tabellino_footer_mur;
	protected String tabellino_footer_errore;
	protected String tabellino_footer_pos;
	protected String tabellino_footer_prf;
	protected String tabellino_footer_vp;
	protected String tabellino_footer_palleggiatore;
	protected String tabellino_footer_rotazione;
	protected String tabellino_footer_sostituto;
	protected String tabellino_footer_prima_batt;
	protected String tabellino_BreakPoint;
	/**
	 * Accessed via getTabellino_mur and setTabellino_mur.
	 */
	protected String mur;	
	/**
	 * Accessed through getTabellino_Set and setTabellino_Set; the field name carries no tabellino_
	 * prefix.
	 */
	protected String set;
	
	/**
	 * Returns otherPointsShort, or null if setGenericError has not been called.
	 */
	public String getGenericError() {
		return otherPointsShort;
	}
	/**
	 * Overwrites otherPointsShort, which getGenericError then returns; passing null puts it back
	 * to its initial null.
	 */
	public void setGenericError(String value) {
		this.otherPointsShort = value;
	}
	
	public String getOtherPoints() {
		return otherPoints;
	}
	public void setOtherPoints(String value) {
		this.otherPoints = value;
	}
	
	public String getGraficoRotazioniDesc() {
		return graficoRotazioniDesc;
	}
	public void setTabellino_opponents(String value) {
		this.tabellino_opponents = value;
	}
	public String getTabellino_opponents() {
		return tabellino_opponents;
	}
	public void setGraficoRotazioniDesc(String value) {
		this.graficoRotazioniDesc = value;
	}
	public String getTabellino_competition() {
		return tabellino_competition;
	}
	public void setTabellino_competition(String value) {
		this.tabellino_competition = value;
	}
	public String getTabellino_players() {
		return tabellino_players;
	}
	public void setTabellino_players(String value) {
		this.tabellino_players = value;
	}
	public String getTabellino_rotazione() {
		return tabellino_rotazione;
	}
	public void setTabellino_rotazione(String value) {
		this.tabellino_rotazione = value;
	}
	/**
	 * Reads the capitalised Tabellino_entrato field.
	 */
	public String getTabellino_entrato() {
		return Tabellino_entrato;
	}
	public void setTabellino_entrato(String value) {
		this.Tabellino_entrato = value;
	}
	public String getTabellino_totShort() {
		return tabellino_totShort;
	}
	public void setTabellino_totShort(String value) {
		this.tabellino_totShort = value;
	}
	public String getTabellino_excPerc() {
		return tabellino_excPerc;
	}
	public void setTabellino_excPerc(String value) {
		this.tabellino_excPerc = value;
	}
	/**
	 * Returns tabellino_PuntiVinti, not tabellino_pt_vinti.
	 */
	public String getTabellino_PuntiVinti() {
		return tabellino_PuntiVinti;
	}
	public void setTabellino_PuntiVinti(String value) {
		this.tabellino_PuntiVinti = value;
	}
	public String getTabellino_impianto() {
		return tabellino_impianto;
	}
	public void setTabellino_impianto(String value) {
		this.tabellino_impianto = value;
	}
	/**
	 * Returns the set field; null until setTabellino_Set stores a value.
	 */
	public String getTabellino_Set() {
		return set;
	}
	public void setTabellino_Set(String value) {
		this.set = value;
	}
	/**
	 * Returns err, null until setTabellino_Err is called.
	 */
	public String getTabellino_Err() {
		return err;
	}
	public void setTabellino_Err(String value) {
		this.err = value;
	}
	/**
	 * Reads bp, not tabellino_BreakPoint.
	 */
	public String getTabellino_Bp() {
		return bp;
	}
	public void setTabellino_Bp(String value) {
		this.bp = value;
	}
	/**
	 * Returns tabellino_posizione; there is no getter named after that field.
	 */
	public String getTabellino_posPerc() {
		return tabellino_posizione;
	}
	/**
	 * Writes tabellino_posizione, the field getTabellino_posPerc reads.
	 */
	public void setTabellino_posPerc(String value) {
		this.tabellino_posizione = value;
	}
	public String getTabellino_totali_squadra() {
		return tabellino_totali_squadra;
	}
	public void setTabellino_totali_squadra(String value) {
		this.tabellino_totali_squadra = value;
	}
	public String getTabellino_giornata() {
		return tabellino_giornata;
	}
	public void setTabellino_giornata(String value) {
		this.tabellino_giornata = value;
	}
	public String getTabellino_intestazione() {
		return tabellino_intestazione;
	}
	public void setTabellino_intestazione(String value) {
		this.tabellino_intestazione = value;
	}
	public String getTabellino_match() {
		return tabellino_match;
	}
	public void setTabellino_match(String value) {
		this.tabellino_match = value;
	}
	public String getTabellino_data() {
		return tabellino_data;
	}
	public void setTabellino_data(String value) {
		this.tabellino_data = value;
	}
	public String getTabellino_ora() {
		return tabellino_ora;
	}
	public void setTabellino_ora(String value) {
		this.tabellino_ora = value;
	}
	public String getTabellino_citta() {
		return tabellino_citta;
	}
	public void setTabellino_citta(String value) {
		this.tabellino_citta = value;
	}
	public String getTabellino_spettatori() {
		return tabellino_spettatori;
	}
	public void setTabellino_spettatori(String value) {
		this.tabellino_spettatori = value;
	}
	public String getTabellino_durata() {
		return tabellino_durata;
	}
	public void setTabellino_durata(String value) {
		this.tabellino_durata = value;
	}
	public String getTabellino_parziali() {
		return tabellino_parziali;
	}
	public void setTabellino_parziali(String value) {
		this.tabellino_parziali = value;
	}
	public String getTabellino_finali() {
		return tabellino_finali;
	}
	public void setTabellino_finali(String value) {
		this.tabellino_finali = value;
	}
	public String getTabellino_arbitri() {
		return tabellino_arbitri;
	}
	public void setTabellino_arbitri(String value) {
		this.tabellino_arbitri = value;
	}
	public String getTabellino_punti() {
		return tabellino_punti;
	}
	public void setTabellino_punti(String value) {
		this.tabellino_punti = value;
	}
	public String getTabellino_battuta() {
		return tabellino_battuta;
	}
	public void setTabellino_battuta(String value) {
		this.tabellino_battuta = value;
	}
	public String getTabellino_ricezione() {
		return tabellino_ricezione;
	}
	public void setTabellino_ricezione(String value) {
		this.tabellino_ricezione = value;
	}
	public String getTabellino_attacco() {
		return tabellino_attacco;
	}
	public void setTabellino_attacco(String value) {
		this.tabellino_attacco = value;
	}
	public String getTabellino_muro() {
		return tabellino_muro;
	}
	public void setTabellino_muro(String value) {
		this.tabellino_muro = value;
	}
	public String getTabellino_winlost() {
		return tabellino_winlost;
	}
	public void setTabellino_winlost(String value) {
		this.tabellino_winlost = value;
	}
	public String getTabellino_pt() {
		return tabellino_pt;
	}
	public void setTabellino_pt(String value) {
		this.tabellino_pt = value;
	}
	public String getTabellino_precisione() {
		return tabellino_precisione;
	}
	public void setTabellino_precisione(String value) {
		this.tabellino_precisione = value;
	}
	/**
	 * Returns tabellino_pt_vinti; a value set through setTabellino_PuntiVinti does not appear
	 * here.
	 */
	public String getTabellino_pt_vinti() {
		return tabellino_pt_vinti;
	}
	public void setTabellino_pt_vinti(String value) {
		this.tabellino_pt_vinti = value;
	}
	/**
	 * The _short fields sit beside full-length ones such as tabellino_battuta, yet each has its
	 * own storage, so setting one form leaves the other null until it is set separately.
	 */
	public String getTabellino_battuta_short() {
		return tabellino_battuta_short;
	}
	public void setTabellino_battuta_short(String value) {
		this.tabellino_battuta_short = value;
	}
	public String getTabellino_attacco_short() {
		return tabellino_attacco_short;
	}
	public void setTabellino_attacco_short(String value) {
		this.tabellino_attacco_short = value;
	}
	public String getTabellino_errore_avv_short() {
		return tabellino_errore_avv_short;
	}
	public void setTabellino_errore_avv_short(String value) {
		this.tabellino_errore_avv_short = value;
	}
	public String getTabellino_allenatore() {
		return tabellino_allenatore;
	}
	public void setTabellino_allenatore(String value) {
		this.tabellino_allenatore = value;
	}
	public String getTabellino_assistente() {
		return tabellino_assistente;
	}
	public void setTabellino_assistente(String value) {
		this.tabellino_assistente = value;
	}
	/**
	 * Returns tabellino_footer_mur, not the mur field returned by getTabellino_mur.
	 */
	public String getTabellino_footer_mur() {
		return tabellino_footer_mur;
	}
	public void setTabellino_footer_mur(String value) {
		this.tabellino_footer_mur = value;
	}
	public String getTabellino_footer_errore() {
		return tabellino_footer_errore;
	}
	public void setTabellino_footer_errore(String value) {
		this.tabellino_footer_errore = value;
	}
	public String getTabellino_footer_pos() {
		return tabellino_footer_pos;
	}
	public void setTabellino_footer_pos(String value) {
		this.tabellino_footer_pos = value;
	}
	public String getTabellino_footer_prf() {
		return tabellino_footer_prf;
	}
	public void setTabellino_footer_prf(String value) {
		this.tabellino_footer_prf = value;
	}
	public String getTabellino_footer_vp() {
		return tabellino_footer_vp;
	}
	public void setTabellino_footer_vp(String value) {
		this.tabellino_footer_vp = value;
	}
	public String getTabellino_footer_palleggiatore() {
		return tabellino_footer_palleggiatore;
	}
	public void setTabellino_footer_palleggiatore(String value) {
		this.tabellino_footer_palleggiatore = value;
	}
	public String getTabellino_footer_rotazione() {
		return tabellino_footer_rotazione;
	}
	public void setTabellino_footer_rotazione(String value) {
		this.tabellino_footer_rotazione = value;
	}
	public String getTabellino_footer_sostituto() {
		return tabellino_footer_sostituto;
	}
	public void setTabellino_footer_sostituto(String value) {
		this.tabellino_footer_sostituto = value;
	}
	public String getTabellino_footer_prima_batt() {
		return tabellino_footer_prima_batt;
	}
	public void setTabellino_footer_prima_batt(String value) {
		this.tabellino_footer_prima_batt = value;
	}
	/**
	 * Writes tabellino_BreakPoint; getTabellino_Bp still returns the separate bp field afterwards.
	 */
	public void setTabellino_breakPoint(String value){
		this.tabellino_BreakPoint = value;
	}
	/**
	 * Returns null until setTabellino_breakPoint runs; the accessor's lowercase b differs from the
	 * field's capital B.
	 */
	public String getTabellino_breakPoint(){
		return tabellino_BreakPoint;
	}
	/**
	 * Stores into mur, leaving tabellino_footer_mur unchanged.
	 */
	public void setTabellino_mur(String value){
		this.mur = value;
	}
	public String getTabellino_mur(){
		return mur;
	}
}
