/*
 * Groups up to five GenericSet entries, one per set, with the overall home and away score, a time
 * and a played-set value. All are held as strings or references with plain get and set pairs.
 */
package com.jalromex.tabellino;

public class SetTotal {
  /**
   * Each set slot is a separate reference and stays null until its setter is called.
   */
  protected GenericSet set1;
  protected GenericSet set2;
  protected GenericSet set3;
  protected GenericSet set4;
  protected GenericSet set5;

  /**
   * Match-level values are kept as strings and are not computed from the set slots.
   */
  protected String scoreHome;
  protected String scoreAway;
  protected String time;
  protected String playedSet;
public GenericSet getSet1() {
	return set1;
}
  public void setSet1(GenericSet value) {
	this.set1 = value;
}
  public GenericSet getSet2() {
	return set2;
}
  public void setSet2(GenericSet value) {
	this.set2 = value;
}
  public GenericSet getSet3() {
	return set3;
}
  public void setSet3(GenericSet value) {
	this.set3 = value;
}
  public GenericSet getSet4() {
	return set4;
}
  public void setSet4(GenericSet value) {
	this.set4 = value;
}
  public GenericSet getSet5() {
	return set5;
}
  public void setSet5(GenericSet value) {
	this.set5 = value;
}
  public String getScoreHome() {
	return scoreHome;
}
  public void setScoreHome(String value) {
	this.scoreHome = value;
}
  public String getScoreAway() {
	return scoreAway;
}
  public void setScoreAway(String value) {
	this.scoreAway = value;
}
  public String getTime() {
	return time;
}
  public void setTime(String value) {
	this.time = value;
}
  public String getPlayedSet() {
	return playedSet;
}
  public void setPlayedSet(String value) {
	this.playedSet = value;
}
}
