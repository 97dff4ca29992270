package com.jalromex.tabellino;

/**
 * Holds six top-level statistic groups of the same types found in each TeamSetN, plus one slot per
 * set. Nothing here derives the top-level groups from the per-set ones or checks that they agree.
 * Each is assigned on its own.
 */
public class TeamStatistics {

    /**
     * All fields start null. A getter returns null for any group or set slot that was never
     * assigned.
     */
    protected Points points;
    protected Serve serve;
    protected Vote vote;
    protected Reception reception;
    protected Attack attack;
    protected Block block;
    /**
     * The sets are fixed, separately typed fields rather than a list, so at most five are held. A
     * sixth would need a new type, field, getter and setter. Unassigned slots stay null, and
     * nothing requires them to be filled in order.
     */
    protected TeamSet1 teamSet1;
    protected TeamSet2 teamSet2;
    protected TeamSet3 teamSet3;
    protected TeamSet4 teamSet4;
    protected TeamSet5 teamSet5;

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
        // Replaces only the top-level group. The matching group inside each TeamSetN is left as it
        // is.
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

    /**
     * Gets the value of the teamSet1 property.
     * 
     * @return
     *     possible object is
     *     {@link TeamSet1 }
     *     
     */
    public TeamSet1 getTeamSet1() {
        return teamSet1;
    }

    /**
     * Sets the value of the teamSet1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link TeamSet1 }
     *     
     */
    public void setTeamSet1(TeamSet1 value) {
        // Stores the reference as given, so changes made through the caller's reference to the
        // same object show here too.
        this.teamSet1 = value;
    }

    /**
     * Gets the value of the teamSet2 property.
     * 
     * @return
     *     possible object is
     *     {@link TeamSet2 }
     *     
     */
    public TeamSet2 getTeamSet2() {
        return teamSet2;
    }

    /**
     * Sets the value of the teamSet2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link TeamSet2 }
     *     
     */
    public void setTeamSet2(TeamSet2 value) {
        this.teamSet2 = value;
    }

    /**
     * Gets the value of the teamSet3 property.
     * 
     * @return
     *     possible object is
     *     {@link TeamSet3 }
     *     
     */
    public TeamSet3 getTeamSet3() {
        return teamSet3;
    }

    /**
     * Sets the value of the teamSet3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link TeamSet3 }
     *     
     */
    public void setTeamSet3(TeamSet3 value) {
        this.teamSet3 = value;
    }

    /**
     * Gets the value of the teamSet4 property.
     * 
     * @return
     *     possible object is
     *     {@link TeamSet4 }
     *     
     */
    public TeamSet4 getTeamSet4() {
        return teamSet4;
    }

    /**
     * Sets the value of the teamSet4 property.
     * 
     * @param value
     *     allowed object is
     *     {@link TeamSet4 }
     *     
     */
    public void setTeamSet4(TeamSet4 value) {
        this.teamSet4 = value;
    }

    /**
     * Gets the value of the teamSet5 property.
     * 
     * @return
     *     possible object is
     *     {@link TeamSet5 }
     *     
     */
    public TeamSet5 getTeamSet5() {
        return teamSet5;
    }

    /**
     * Sets the value of the teamSet5 property.
     * 
     * @param value
     *     allowed object is
     *     {@link TeamSet5 }
     *     
     */
    public void setTeamSet5(TeamSet5 value) {
        this.teamSet5 = value;
    }

}
