/*
 * Holds one player's fixed data (names, code, id and role), set once by the constructor, plus a
 * shirt number, a selection flag and a nickname that callers may change afterwards.
 */
package com.jalromex.csobjects;

/**
 * One roster entry of the match screens: the player's data, an editable shirt number and nickname,
 * and whether the player is selected.
 */
public class Giocatore {
	private String lastName, firstname, codePlayer, nickname;
	private int shirtNumber, role, id;
	private boolean selected;

	/**
	 * The arguments come in this order. Shirt number comes before role, and both are int, so
	 * swapped values still compile. The nickname is not taken here and stays null until
	 * setNickname is called.
	 */
	public Giocatore(String lastName, String firstname, int shirtNumber, int role, String codePlayer, int id, boolean selected) {
		super();
		this.lastName = lastName;
		this.firstname = firstname;
		this.shirtNumber = shirtNumber;
		this.role = role;
		this.codePlayer = codePlayer;
		this.id = id;
		this.selected = selected;
	}

	public String getLastName() {
		return lastName;
	}

	public String getFirstname() {
		return firstname;
	}

	public int getShirtNumber() {
		return shirtNumber;
	}

	public void setShirtNumber(int shirtNumber) {
		this.shirtNumber = shirtNumber;
	}

	public int getRole() {
		return role;
	}

	public String getCodePlayer() {
		return codePlayer;
	}

	public int getId() {
		return id;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
