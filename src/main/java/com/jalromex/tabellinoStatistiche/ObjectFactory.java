/*
 * Creates empty instances of the report model classes, with one no-argument factory method per
 * type; each call returns a new object whose fields are left at their defaults.
 */
package com.jalromex.tabellinoStatistiche;

public class ObjectFactory {

  
    public ObjectFactory() {
    }

    
    public GeneralStatistics createGeneralStatistics() {
        return new GeneralStatistics();
    }

    
    public Statistics createStatistics() {
        return new Statistics();
    }
    
    
    public Row createRow() {
        return new Row();
    }

    
    public Header createHeader() {
        return new Header();
    }


    public Description createDescription() {
        return new Description();
    }

 
    public Footer createFooter() {
        return new Footer();
    }

  
    public Set createSet() {
        return new Set();
    }

}
