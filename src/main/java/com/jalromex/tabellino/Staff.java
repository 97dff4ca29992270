/*
 * Holds the head coach and assistant names as strings.
 */
package com.jalromex.tabellino;

public class Staff {
  protected String headCoach;
  protected String assistant;
public String getAssistant() {
	return assistant;
}
  public void setAssistant(String value) {
	this.assistant = value;
}
  public String getHeadCoach() {
	return headCoach;
}
  public void setHeadCoach(String value) {
	this.headCoach = value;
}
}
