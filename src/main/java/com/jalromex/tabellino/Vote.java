package com.jalromex.tabellino;

/**
 * Wraps one String. The field is null until setVote runs, and any value, empty or null, is stored
 * unchanged.
 */
public class Vote {

    protected String vote;

    /**
     * Gets the value of the vote property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVote() {
        return vote;
    }

    /**
     * Sets the value of the vote property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVote(String value) {
        this.vote = value;
    }

}
