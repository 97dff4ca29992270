/*
 * Holds nine independent String values, three numbered partial scores and a final score for each
 * of home and away plus a time, each behind a getter and setter. Every field starts as an empty
 * string, so getters return "" rather than null until set, though a setter can still store null.
 */
package com.jalromex.tabellino;

/**
 * No values are parsed or compared, so nothing checks that a final score agrees with the partial
 * ones or that the strings hold numbers.
 */
public class GenericSet {
	protected String partialScoreHome3 = "";
	protected String partialScoreHome2 = "";
	protected String partialScoreHome1 = "";
	/**
	 * Also defaults to "", so an unset time adds nothing when concatenated instead of the text
	 * "null".
	 */
	protected String time = "";
	protected String finalScoreAway = "";
	protected String partialScoreAway3 = "";
	protected String partialScoreAway2 = "";
	protected String partialScoreAway1 = "";
	protected String finalScoreHome = "";
	
	public String getPartialScoreHome3() {
		return partialScoreHome3;
	}
	
	public void setPartialScoreHome3(String value) {
		this.partialScoreHome3 = value;
	}
	
	public String getPartialScoreHome2() {
		return partialScoreHome2;
	}
	
	public void setPartialScoreHome2(String value) {
		this.partialScoreHome2 = value;
	}
	
	public String getPartialScoreHome1() {
		return partialScoreHome1;
	}
	
	public void setPartialScoreHome1(String value) {
		this.partialScoreHome1 = value;
	}
	
	public String getTime() {
		return time;
	}
	
	public void setTime(String value) {
		this.time = value;
	}
	
	public String getFinalScoreAway() {
		return finalScoreAway;
	}
	
	public void setFinalScoreAway(String value) {
		this.finalScoreAway = value;
	}
	
	public String getPartialScoreAway3() {
		return partialScoreAway3;
	}
	
	public void setPartialScoreAway3(String value) {
		this.partialScoreAway3 = value;
	}
	
	public String getPartialScoreAway2() {
		return partialScoreAway2;
	}
	
	public void setPartialScoreAway2(String value) {
		this.partialScoreAway2 = value;
	}
	
	public String getPartialScoreAway1() {
		return partialScoreAway1;
	}
	
	public void setPartialScoreAway1(String value) {
		this.partialScoreAway1 = value;
	}
	
	public String getFinalScoreHome() {
		return finalScoreHome;
	}
	
	public void setFinalScoreHome(String value) {
		this.finalScoreHome = value;
	}

}
