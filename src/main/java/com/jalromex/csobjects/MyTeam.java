/*
 * Plain holder pairing a team code with a second code-and-name string and a player count; every
 * field is settable, and nothing validates or persists it.
 */
package com.jalromex.csobjects;

public class MyTeam {
	private String code, codeNome;
	private int numPlayers;

	public MyTeam(String code, String codeNome, int numPlayers) {
		super();
		this.code = code;
		this.codeNome = codeNome;
		this.numPlayers = numPlayers;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCodeNome() {
		return codeNome;
	}

	public void setCodeNome(String codeNome) {
		this.codeNome = codeNome;
	}

	public int getNumPlayers() {
		return numPlayers;
	}

	public void setNumPlayers(int numPlayers) {
		this.numPlayers = numPlayers;
	}
}
