/*
 * Holds five attack statistics as text with a plain getter and setter for each; setters store any
 * string, null included, without checking.
 */
package com.jalromex.tabellino;

public class Attack {

    protected String tot;
    protected String pointsPerc;
    protected String err;
    protected String points;
    protected String block;
    
    /**
     * Every value starts at "0" rather than null, so a fresh record can be shown or parsed without
     * a null check.
     */
    public Attack(){
    	tot="0";
    	pointsPerc="0";
    	err="0";
    	points="0";
    	block="0";
    }

    public String getTot() {
        return tot;
    }

    public void setTot(String value) {
        this.tot = value;
    }

    public String getPointsPerc() {
        return pointsPerc;
    }

    public void setPointsPerc(String value) {
        this.pointsPerc = value;
    }

   
    public String getErr() {
        return err;
    }

    public void setErr(String value) {
        this.err = value;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String value) {
        this.points = value;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String value) {
        this.block = value;
    }
}
