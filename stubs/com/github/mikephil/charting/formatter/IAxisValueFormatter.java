// Stand-in for MPAndroidChart 3.0 (not served by any registry here): written from this project's callers.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Turns an x value into the label drawn under it. */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
