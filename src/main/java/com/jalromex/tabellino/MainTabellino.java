package com.jalromex.tabellino;

/**
 * The whole scoresheet of one match as TabellinoType fills it: header, match info, referees, set
 * totals, both teams and the printed labels. Every part stays null until set.
 */
public class MainTabellino {
	protected Header header;
	protected MatchInfo matchInfo;
	protected Referees referees;
	protected SetTotal setTotal;
	protected HomeTeam homeTeam;
	protected AwayTeam awayTeam;
	protected Description description;

	public Header getHeader() {
		return header;
	}
	public void setHeader(Header value) {
		this.header = value;
	}
	public MatchInfo getMatchInfo() {
		return matchInfo;
	}
	public void setMatchInfo(MatchInfo value) {
		this.matchInfo = value;
	}
	public void setReferees(Referees value) {
		this.referees = value;
	}
	public SetTotal getSetTotal() {
		return setTotal;
	}
	public void setSetTotal(SetTotal value) {
		this.setTotal = value;
	}
	public HomeTeam getHomeTeam() {
		return homeTeam;
	}
	public void setHomeTeam(HomeTeam value) {
		this.homeTeam = value;
	}
	public AwayTeam getAwayTeam() {
		return awayTeam;
	}
	public void setAwayTeam(AwayTeam value) {
		this.awayTeam = value;
	}
	public Description getDescription() {
		return description;
	}
	public void setDescription(Description value) {
		this.description = value;
	}
}
