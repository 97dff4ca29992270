/*
 * Holds serve totals, errors and points as strings.
 */
package com.jalromex.tabellino;

public class Serve {
  /**
   * Fields default to "0", so an unset value reads as zero.
   */
  protected String tot="0";
  protected String err="0";
  protected String points="0";
public String getTot() {
	return tot;
}
  public void setTot(String value) {
	this.tot = value;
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
}
