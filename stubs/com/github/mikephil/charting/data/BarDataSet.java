// Stand-in for MPAndroidChart 3.0 (not served by any registry here): written from this project's callers.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of bars with their colours and value formatter. */
public class BarDataSet implements IBarDataSet {
    private List<BarEntry> values;
    private final String label;
    private int[] colors = { Color.rgb(140, 234, 255) };
    private IValueFormatter valueFormatter;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values != null ? values : new ArrayList<BarEntry>();
        this.label = label;
    }

    public void setValues(List<BarEntry> values) {
        this.values = values;
    }

    @Override
    public String getLabel() { return label; }

    public void setValueFormatter(IValueFormatter f) {
        valueFormatter = f;
    }

    /** colorIds are colour resource ids, resolved through the context. */
    public void setColors(int[] colorIds, Context c) {
        colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++)
            colors[i] = c.getResources().getColor(colorIds[i]);
    }

    @Override
    public int getEntryCount() { return values.size(); }

    @Override
    public BarEntry getEntryForIndex(int index) { return values.get(index); }

    @Override
    public int getColor(int index) { return colors[index % colors.length]; }

    @Override
    public IValueFormatter getValueFormatter() { return valueFormatter; }
}
