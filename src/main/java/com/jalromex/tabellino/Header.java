/*
 * Holds six independent String values for a header, competition, phase, and a name and result for
 * each of home and away, each behind a getter and setter.
 */
package com.jalromex.tabellino;

public class Header {
	protected String competition;
    protected String awayTeamName;
    protected String phase;
	/**
	 * Results are Strings with no default, so getHomeTeamResult and getAwayTeamResult return null
	 * until set, and nothing ties them to the team names.
	 */
	protected String homeTeamResult;
	protected String homeTeamName;
	protected String awayTeamResult;
	
	public String getCompetition() {
		return competition;
	}

	public void setCompetition(String value) {
		this.competition = value;
	}
	
	public String getAwayTeamName() {
		return awayTeamName;
	}

	public void setAwayTeamName(String value) {
		this.awayTeamName = value;
	}	
	
	public String getPhase() {
		return phase;
	}

	public void setPhase(String value) {
		this.phase = value;
	}
	
	public String getHomeTeamResult() {
		return homeTeamResult;
	}
	
	public void setHomeTeamResult(String value) {
		this.homeTeamResult = value;
	}
	
	public String getHomeTeamName() {
		return homeTeamName;
	}
	
	public void setHomeTeamName(String value) {
		this.homeTeamName = value;
	}
	
	public String getAwayTeamResult() {
		return awayTeamResult;
	}

	public void setAwayTeamResult(String value) {
		this.awayTeamResult = value;
	}

}
