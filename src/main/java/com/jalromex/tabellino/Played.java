/*
 * A per-player record of the starting lineup, substitution, starting setter and position strings
 * for sets 1 to 5. It is made of plain get and set pairs plus getSetPosition, which selects the
 * position field by set number. Every field starts null until it is set.
 */
package com.jalromex.tabellino;

public class Played {
  /**
   * Values are stored exactly as passed to the setters; the class does not parse or check them.
   */
  protected String set1StartingLineUp;
  protected String set2StartingLineUp;
  protected String set3StartingLineUp;
  protected String set4StartingLineUp;
  protected String set5StartingLineUp;
  /**
   * Substitution text for each set, kept apart from the starting lineup fields.
   */
  protected String set1Substitution;
  protected String set2Substitution;
  protected String set3Substitution;
  protected String set4Substitution;
  String set5Substitution;
  /**
   * Starting setter for each set, read and written only through its own getter and setter.
   */
  protected String set1StartingSetter;
  protected String set2StartingSetter;
  protected String set3StartingSetter;
  protected String set4StartingSetter;
  protected String set5StartingSetter;
  /**
   * These five fields are the ones getSetPosition chooses between.
   */
  protected String set1Position;
  protected String set2Position;
  protected String set3Position;
  protected String set4Position;
  protected String set5Position;
//get position using set number
public String getSetPosition(int setNumber){
	// Sets 1 to 5 return the stored field, which can be null if it was never set. Any other number
	// returns "" instead.
	switch (setNumber) {
	case 1:
		return getSet1Position();
	case 2:
		return getSet2Position();
	case 3:
		return getSet3Position();
	case 4:
		return getSet4Position();
	case 5:
		return getSet5Position();
	default:
		return "";
	}
}
public String getSet2StartingLineUp() {
	return set2StartingLineUp;
}
  public void setSet2StartingLineUp(String value) {
	this.set2StartingLineUp = value;
}
  public String getSet2Substitution() {
	return set2Substitution;
}
  public void setSet2Substitution(String value) {
	this.set2Substitution = value;
}
  public String getSet5Substitution() {
	return set5Substitution;
}
  public void setSet5Substitution(String value) {
	this.set5Substitution = value;
}
  public String getSet2StartingSetter() {
	return set2StartingSetter;
}
  public void setSet2StartingSetter(String value) {
	this.set2StartingSetter = value;
}
  public String getSet5Position() {
	return set5Position;
}
  public void setSet5Position(String value) {
	this.set5Position = value;
}
  public String getSet4StartingLineUp() {
	return set4StartingLineUp;
}
  public void setSet4StartingLineUp(String value) {
	this.set4StartingLineUp = value;
}
  public String getSet4StartingSetter() {
	return set4StartingSetter;
}
  public void setSet4StartingSetter(String value) {
	this.set4StartingSetter = value;
}
  public String getSet3Position() {
	return set3Position;
}
  public void setSet3Position(String value) {
	this.set3Position = value;
}
  public String getSet3StartingLineUp() {
	return set3StartingLineUp;
}
  public void setSet3StartingLineUp(String value) {
	this.set3StartingLineUp = value;
}
  public String getSet3StartingSetter() {
	return set3StartingSetter;
}
  public void setSet3StartingSetter(String value) {
	this.set3StartingSetter = value;
}
  public String getSet5StartingLineUp() {
	return set5StartingLineUp;
}
  public void setSet5StartingLineUp(String value) {
	this.set5StartingLineUp = value;
}
  public String getSet5StartingSetter() {
	return set5StartingSetter;
}
  public void setSet5StartingSetter(String value) {
	this.set5StartingSetter = value;
}
  public String getSet3Substitution() {
	return set3Substitution;
}
  public void setSet3Substitution(String value) {
	this.set3Substitution = value;
}
  public String getSet1Substitution() {
	return set1Substitution;
}
  public void setSet1Substitution(String value) {
	this.set1Substitution = value;
}
  public String getSet4Substitution() {
	return set4Substitution;
}
  public void setSet4Substitution(String value) {
	this.set4Substitution = value;
}
  public String getSet4Position() {
	return set4Position;
}
  public void setSet4Position(String value) {
	this.set4Position = value;
}
  public String getSet1StartingLineUp() {
	return set1StartingLineUp;
}
  public void setSet1StartingLineUp(String value) {
	this.set1StartingLineUp = value;
}
  public String getSet1StartingSetter() {
	return set1StartingSetter;
}
  public void setSet1StartingSetter(String value) {
	this.set1StartingSetter = value;
}
  public String getSet2Position() {
	return set2Position;
}
  public void setSet2Position(String value) {
	this.set2Position = value;
}
  public String getSet1Position() {
	return set1Position;
}
  public void setSet1Position(String value) {
	this.set1Position = value;
}
}
