/*
 * Holds a player's or team's point figures (total, win/lost, blo, bp, ser, opEr, att) as strings
 * with plain get and set pairs.
 */
package com.jalromex.tabellino;

public class Points {
  /**
   * These fields have no default and read as null until set, unlike the "0" defaults in Reception
   * and Serve.
   */
  protected String tot;
  protected String winLost;
  protected String blo;
  protected String bp;
  protected String ser;
  protected String opEr;
  protected String att;
public String getTot() {
	return tot;
}
  public void setTot(String value) {
	this.tot = value;
}
  public String getWinLost() {
	return winLost;
}
  public void setWinLost(String value) {
	this.winLost = value;
}
  public String getBlo() {
	return blo;
}
  public void setBlo(String value) {
	this.blo = value;
}
  public String getBP() {
	return bp;
}
  public void setBP(String value) {
	this.bp = value;
}
  public String getSer() {
	return ser;
}
  public void setSer(String value) {
	this.ser = value;
}
  public String getOpEr() {
	return opEr;
}
  public void setOpEr(String value) {
	this.opEr = value;
}
  public String getAtt() {
	return att;
}
  public void setAtt(String value) {
	this.att = value;
}
}
