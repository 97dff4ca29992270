/*
 * Plain holder of one player entry, with number, combined name and role all kept as strings, plus
 * a checked flag that setIsChecked can toggle; nothing here reads or writes the database.
 */
package com.jalromex.csobjects;

public class MyPlayer {
	private String nomeCognome, numero, ruolo;
	private boolean isChecked; 

	public MyPlayer(String numero, String nomeCognome, String ruolo, boolean isChecked) {
		super();
		this.nomeCognome = nomeCognome;
		this.numero = numero;
		this.ruolo = ruolo;
		this.isChecked = isChecked;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public void setNomeCognome(String nomeCognome) {
		this.nomeCognome = nomeCognome;
	}

	public String getNomeCognome() {
		return nomeCognome;
	}

	public String getRuolo() {
		return ruolo;
	}

	public void setRuolo(String ruolo) {
		this.ruolo = ruolo;
	}

	public boolean getIsChecked() {
		return isChecked;
	}
	
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
	
	
}
