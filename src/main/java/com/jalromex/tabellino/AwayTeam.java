/*
 * Groups the away side's staff, players, team statistics and service data; only the player list is
 * created on demand, the other references stay null until set.
 */
package com.jalromex.tabellino;

import java.util.ArrayList;
import java.util.List;

public class AwayTeam {

  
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
     * The list is built on first call and returned live, so callers add players to it directly;
     * there is no setter.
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
