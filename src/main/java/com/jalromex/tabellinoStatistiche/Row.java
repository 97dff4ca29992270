/*
 * Pairs a report row label with its list of per-set entries and one Statistics object.
 */
package com.jalromex.tabellinoStatistiche;

import java.util.ArrayList;
import java.util.List;

public class Row {

    protected String label;
    protected List<Set> set;
    protected Statistics statistics;

    
    
    public Statistics getStatistics() {
        return statistics;
    }

   
    public void setStatistics(Statistics value) {
        this.statistics = value;
    }

    
    /**
     * Creates the list on the first call and returns the live list, so callers add sets to it
     * directly; the class has no setter for it.
     */
    public List<Set> getSet() {
        if (set == null) {
            set = new ArrayList<Set>();
        }
        return this.set;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

}
