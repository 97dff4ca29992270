package com.jalromex.csobjects;

/**
 * Display holder for one archived match: date, teams, score, place and competition, all as text.
 */
public class MyMatch {
	private String data, home, away, risultato, luogo, competizione;

	public MyMatch(String data, String home, String away, String risultato, String luogo, String competizione) {
		super();
		this.data = data;
		this.home = home;
		this.away = away;
		this.risultato = risultato;
		this.luogo = luogo;
		this.competizione = competizione;
	}

	public String getData() {
		return data;
	}

	public String getHome() {
		return home;
	}

	public String getAway() {
		return away;
	}

	public String getRisultato() {
		return risultato;
	}

	public String getLuogo() {
		return luogo;
	}

	public String getCompetizione() {
		return competizione;
	}
}
