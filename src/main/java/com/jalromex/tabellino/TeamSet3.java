package com.jalromex.tabellino;

/**
 * Holds six statistic groups under the teamSet3 property of TeamStatistics. TeamSet2, TeamSet4,
 * TeamSet5 and TeamStatistics have the same six fields, so a change to this field list should be
 * made in all of them.
 */
public class TeamSet3 {

    /**
     * Every field starts null and stays null until its setter runs, so callers reading a group
     * must handle null.
     */
    protected Points points;
    protected Serve serve;
    protected Vote vote;
    protected Reception reception;
    protected Attack attack;
    protected Block block;

    /**
     * Gets the value of the points property.
     * 
     * @return
     *     possible object is
     *     {@link Points }
     *     
     */
    public Points getPoints() {
        return points;
    }

    /**
     * Sets the value of the points property.
     * 
     * @param value
     *     allowed object is
     *     {@link Points }
     *     
     */
    public void setPoints(Points value) {
        // Stores the reference as given, with no null check. Passing null clears the group.
        this.points = value;
    }

    /**
     * Gets the value of the serve property.
     * 
     * @return
     *     possible object is
     *     {@link Serve }
     *     
     */
    public Serve getServe() {
        return serve;
    }

    /**
     * Sets the value of the serve property.
     * 
     * @param value
     *     allowed object is
     *     {@link Serve }
     *     
     */
    public void setServe(Serve value) {
        // The object passed in is shared, not copied, so later changes made through the caller's
        // reference also show here.
        this.serve = value;
    }

    /**
     * Gets the value of the vote property.
     * 
     * @return
     *     possible object is
     *     {@link Vote }
     *     
     */
    public Vote getVote() {
        return vote;
    }

    /**
     * Sets the value of the vote property.
     * 
     * @param value
     *     allowed object is
     *     {@link Vote }
     *     
     */
    public void setVote(Vote value) {
        this.vote = value;
    }

    /**
     * Gets the value of the reception property.
     * 
     * @return
     *     possible object is
     *     {@link Reception }
     *     
     */
    public Reception getReception() {
        return reception;
    }

    /**
     * Sets the value of the reception property.
     * 
     * @param value
     *     allowed object is
     *     {@link Reception }
     *     
     */
    public void setReception(Reception value) {
        this.reception = value;
    }

    /**
     * Gets the value of the attack property.
     * 
     * @return
     *     possible object is
     *     {@link Attack }
     *     
     */
    public Attack getAttack() {
        return attack;
    }

    /**
     * Sets the value of the attack property.
     * 
     * @param value
     *     allowed object is
     *     {@link Attack }
     *     
     */
    public void setAttack(Attack value) {
        this.attack = value;
    }

    /**
     * Gets the value of the block property.
     * 
     * @return
     *     possible object is
     *     {@link Block }
     *     
     */
    public Block getBlock() {
        return block;
    }

    /**
     * Sets the value of the block property.
     * 
     * @param value
     *     allowed object is
     *     {@link Block }
     *     
     */
    public void setBlock(Block value) {
        this.block = value;
    }

}
