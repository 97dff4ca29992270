/*
 * Groups a Staff, a TeamStatistics, a Service and a list of Player objects; the list has no
 * setter.
 */
package com.jalromex.tabellino;

import java.util.ArrayList;
import java.util.List;

public class HomeTeam {
	protected Staff staff;
    protected List<Player> player;
    protected TeamStatistics teamStatistics;
    protected Service service;
    
	public Staff getStaff() {
		return staff;
	}
	public void setStaff(Staff value) {
		this.staff = value;
	}
	/**
	 * Creates an empty ArrayList on first call and then returns that same live list, so additions
	 * by the caller change this team's players and the result is never null.
	 */
	public List<Player> getPlayer() {
        if (player == null) {
            player = new ArrayList<Player>();
        }
        return this.player;
    }
	public TeamStatistics getTeamStatistics() {
		return teamStatistics;
	}
	public void setTeamStatistics(TeamStatistics value) {
		this.teamStatistics = value;
	}
	public Service getService() {
		return service;
	}

	public void setService(Service value) {
		this.service = value;
	}
}
