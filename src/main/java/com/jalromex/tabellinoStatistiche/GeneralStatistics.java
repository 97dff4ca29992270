package com.jalromex.tabellinoStatistiche;

import java.util.ArrayList;
import java.util.List;

/**
 * One general statistics report: header, labels, footer and its rows, as GeneralStatisticsType fills
 * it for GeneralStatisticsObj to print.
 */
public class GeneralStatistics {

    protected Header header;
    protected Description description;
    protected Footer footer;
    protected List<Row> row;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header value) {
        this.header = value;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description value) {
        this.description = value;
    }

    public void setFooter(Footer value) {
        this.footer = value;
    }

    /**
     * The list is created on first access, so this never returns null. Callers add to the returned
     * live list directly.
     */
    public List<Row> getRow() {
        if (row == null) {
            row = new ArrayList<Row>();
        }
        return this.row;
    }

}
