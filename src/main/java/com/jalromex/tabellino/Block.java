/*
 * Holds a block points count as text, starting at "0".
 */
package com.jalromex.tabellino;

public class Block {

    protected String points;
    
    public Block()
    {
    	points="0";
    }
    
    public String getPoints() {
        return points;
    }

   
    public void setPoints(String value) {
        this.points = value;
    }
}
