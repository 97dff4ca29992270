/*
 * Same six-part layout as Statistics (Points, Serve, Vote, Reception, Attack, Block), held as its
 * own type with plain get and set pairs.
 */
package com.jalromex.tabellino;

public class TeamSet1 {
  /**
   * The sub-records start null and are only filled through the setters.
   */
  protected Points points;
  protected Serve serve;
  protected Vote vote;
  protected Reception reception;

  protected Attack attack;
  protected Block block;
public Points getPoints() {
	return points;
}
  public void setPoints(Points value) {
	this.points = value;
}
  public Serve getServe() {
	return serve;
}
  public void setServe(Serve value) {
	this.serve = value;
}
  public Vote getVote() {
	return vote;
}
  public void setVote(Vote value) {
	this.vote = value;
}
  public Reception getReception() {
	return reception;
}
  public void setReception(Reception value) {
	this.reception = value;
}
  public Attack getAttack() {
	return attack;
}
  public void setAttack(Attack value) {
	this.attack = value;
}
  public Block getBlock() {
	return block;
}
  public void setBlock(Block value) {
	this.block = value;
}
}
