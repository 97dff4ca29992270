/*
 * Holds one referee's name.
 */
package com.jalromex.tabellino;

public class Referees {
  protected String refereeName;
public String getRefereeName() {
	return refereeName;
}
  public void setRefereeName(String value) {
	this.refereeName = value;
}
}
