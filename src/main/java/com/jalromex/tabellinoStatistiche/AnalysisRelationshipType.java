/*
 * Holds one player's details within a match: match id, player number, player code, last name and
 * first name, all given to the constructor. It also keeps a list index, idListElementi, that
 * starts at -1 and changes only through its setter.
 */
package com.jalromex.tabellinoStatistiche;

class AnalysisRelationshipType {
	
	private int idMatch = -1;
	private int playerNumber = -1;
	private String playerCode = "";	
	private String LastName = "";
	private String FirstName = "";
	/**
	 * Stays -1 until setIdListElementi is called; the constructor does not touch it.
	 */
	private int idListElementi = -1;
	
	public AnalysisRelationshipType(
			int idMatch,
			int playerNumber,
			String playerCode,
			String LastName,
			String FirstName) {
		
		this.idMatch = idMatch;
		this.playerNumber = playerNumber;
		this.playerCode = playerCode;
		this.LastName = LastName;
		this.FirstName = FirstName;
	}
	
	public String getFirstName() {
		return this.FirstName;
	}
	public String getLastName() {
		return this.LastName;
	}
	public int getIdListElementi() {
		return this.idListElementi;
	}
	public int getIdMatch() {
		return this.idMatch;
	}
	public String getPlayerCode() {
		return this.playerCode;
	}
	public int getPlayerNumber() {
		return this.playerNumber;
	}
	public void setIdMatch(int idMatch) {
		this.idMatch = idMatch;
	}
	public void setPlayerCode(String playerCode) {
		this.playerCode = playerCode;
	}
	public void setPlayerNumber(int playerNumber) {
		this.playerNumber = playerNumber;
	}
	public void setFirstName(String FirstName) {
		this.FirstName = FirstName;
	}
	public void setLastName(String LastName) {
		this.LastName = LastName;
	}
	public void setIdListElementi(int idListElementi) {
		this.idListElementi = idListElementi;
	}
}
