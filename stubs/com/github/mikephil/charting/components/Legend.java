// Stand-in for MPAndroidChart 3.0 (not served by any registry here): written from this project's callers.
package com.github.mikephil.charting.components;

/** The chart's legend: the label of each data set, drawn under the axis when enabled. */
public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean b) { enabled = b; }

    public boolean isEnabled() { return enabled; }
}
