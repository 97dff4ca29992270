/*
 * One player's entry: display name, shirt number and a libero value held as a string. It links to
 * a Played record for per-set lineup data and a Statistics record for counts.
 */
package com.jalromex.tabellino;

public class Player {
  /**
   * Both links start null until the setters assign them.
   */
  protected Played played;
  protected String displayName;
  protected String shirtNumber;
  protected String libero;
  protected Statistics statistics;
public Played getPlayed() {
	return played;
}
  public void setPlayed(Played value) {
	this.played = value;
}
  public Statistics getStatistics() {
	return statistics;
}
  public void setStatistics(Statistics value) {
	this.statistics = value;
}
  public String getDisplayName() {
	return displayName;
}
  public void setDisplayName(String value) {
	this.displayName = value;
}
  public String getShirtNumber() {
	return shirtNumber;
}
  public void setShirtNumber(String value) {
	this.shirtNumber = value;
}
  public String getLibero() {
	return libero;
}
  public void setLibero(String value) {
	this.libero = value;
}
}
