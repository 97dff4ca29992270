/*
 * Holds reception figures (total, positive, perfect, two percentages and errors) as strings with
 * plain get and set pairs.
 */
package com.jalromex.tabellino;

public class Reception {
  /**
   * Every field starts as "0", so an unset figure reads as zero instead of null.
   */
  protected String tot="0";
  protected String recPos="0";
  protected String recPerf="0";
  protected String excPerc="0";
  protected String err="0";
  protected String posPerc="0";
public String getTot() {
	return tot;
}
  public void setTot(String value) {
	this.tot = value;
}
  public String getRecPos() {
	return recPos;
}
  public void setRecPos(String value) {
	this.recPos = value;
}
  public String getRecPerf() {
	return recPerf;
}
  public void setRecPerf(String value) {
	this.recPerf = value;
}
  public String getExcPerc() {
	return excPerc;
}
  public void setExcPerc(String value) {
	this.excPerc = value;
}
  public String getErr() {
	return err;
}
  public void setErr(String value) {
	this.err = value;
}
  public String getPosPerc() {
	return posPerc;
}
  public void setPosPerc(String value) {
	this.posPerc = value;
}
}
