/*
 * Carries one row of statistics as ten plain strings: a row label followed by nine figures. The
 * values stay as text, so nothing here parses or totals them, and AnalisiAdapter copies each
 * getter unchanged into a matching TextView of a list row.
 */
package com.jalromex.csobjects;

public class Analisi {

	/**
	 * Every field starts as an empty string, but the constructor overwrites all ten, so a null
	 * argument leaves that field null.
	 */
	String nomeRiga="";
	String puntiTot="";
	String erroriTot="";
	String puntiServe="";
	String erroriServe="";
	String erroriRicez="";
	String attaccoPt="";
	String attaccoErr="";
	String attaccoMur="";
	String muroTot="";
	
	/**
	 * Arguments are assigned to the fields in the order listed. Because all ten are Strings, a
	 * swapped pair still compiles and shows up in the wrong column on screen.
	 */
	public Analisi(String nomeRiga, String puntiTot, String erroriTot, String puntiServe, String erroriServe, String erroriRicez,
			String attaccoPt, String attaccoErr, String attaccoMur, String muroTot) {
		this.nomeRiga=nomeRiga;
		this.puntiTot=puntiTot;
		this.erroriTot=erroriTot;
		this.puntiServe=puntiServe;
		this.erroriServe=erroriServe;
		this.erroriRicez=erroriRicez;
		this.attaccoPt=attaccoPt;
		this.attaccoErr=attaccoErr;
		this.attaccoMur=attaccoMur;
		this.muroTot=muroTot;
	}
	
	
	/**
	 * The getters and setters below read and write the fields directly, with no checks or
	 * conversion.
	 */
	public String getNomeRiga() {
		return nomeRiga;
	}


	public void setNomeRiga(String nomeRiga) {
		this.nomeRiga = nomeRiga;
	}


	public String getPuntiTot() {
		return puntiTot;
	}


	public void setPuntiTot(String puntiTot) {
		this.puntiTot = puntiTot;
	}


	public String getErroriTot() {
		return erroriTot;
	}


	public void setErroriTot(String erroriTot) {
		this.erroriTot = erroriTot;
	}


	public String getPuntiServe() {
		return puntiServe;
	}


	public void setPuntiServe(String puntiServe) {
		this.puntiServe = puntiServe;
	}


	public String getErroriServe() {
		return erroriServe;
	}


	public void setErroriServe(String erroriServe) {
		this.erroriServe = erroriServe;
	}


	public String getErroriRicez() {
		return erroriRicez;
	}


	public void setErroriRicez(String erroriRicez) {
		this.erroriRicez = erroriRicez;
	}


	public String getAttaccoPt() {
		return attaccoPt;
	}


	public void setAttaccoPt(String attaccoPt) {
		this.attaccoPt = attaccoPt;
	}


	public String getAttaccoErr() {
		return attaccoErr;
	}


	public void setAttaccoErr(String attaccoErr) {
		this.attaccoErr = attaccoErr;
	}


	public String getAttaccoMur() {
		return attaccoMur;
	}


	public void setAttaccoMur(String attaccoMur) {
		this.attaccoMur = attaccoMur;
	}


	public String getMuroTot() {
		return muroTot;
	}


	public void setMuroTot(String muroTot) {
		this.muroTot = muroTot;
	}

	
	
}
