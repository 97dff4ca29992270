// Stand-in for MPAndroidChart 3.0 (not served by any registry here): written from this project's callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Styling and label formatter of an axis. */
public class AxisBase {
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private int gridColor = Color.GRAY;
    private int textColor = Color.BLACK;
    private IAxisValueFormatter valueFormatter;

    public void setDrawAxisLine(boolean b) { drawAxisLine = b; }

    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    public void setDrawGridLines(boolean b) { drawGridLines = b; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setGridColor(int color) { gridColor = color; }

    public int getGridColor() { return gridColor; }

    public void setTextColor(int color) { textColor = color; }

    public int getTextColor() { return textColor; }

    public void setValueFormatter(IAxisValueFormatter f) { valueFormatter = f; }

    /** Null when none was set. */
    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }
}
