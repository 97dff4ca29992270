// Stand-in for MPAndroidChart 3.0 (not served by any registry here): written from this project's callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

/** What the chart reads from a bar data set to draw it. */
public interface IBarDataSet {
    String getLabel();
    int getEntryCount();
    BarEntry getEntryForIndex(int index);
    /** Colour of the bar at index; the colours repeat when there are fewer than bars. */
    int getColor(int index);
    /** Null when none was set. */
    IValueFormatter getValueFormatter();
}
