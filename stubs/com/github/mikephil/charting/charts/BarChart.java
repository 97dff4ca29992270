// Stand-in for MPAndroidChart 3.0 (not served by any registry here): a small bar chart view written
// from this project's callers. It draws the bars of its data in the colours set, the values through
// the data set's value formatter and the x labels through the axis formatter; no touch or zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class BarChart extends View {
    private BarData data;
    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private String description;
    private boolean drawBarShadow = false;
    private boolean drawValueAboveBar = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() { return data; }

    /** Call after the entries of the data changed. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() { return xAxis; }

    public Legend getLegend() { return legend; }

    /** Text drawn in the bottom right corner; null draws none. */
    public void setDescription(String description) { this.description = description; }

    public void setDrawBarShadow(boolean b) { drawBarShadow = b; }

    public void setDrawValueAboveBar(boolean b) { drawValueAboveBar = b; }

    /** This stand-in answers no touch and no zoom, so these two have nothing to switch. */
    public void setTouchEnabled(boolean b) { }

    public void setPinchZoom(boolean b) { }

    /** The chart as drawn on screen, on a white ground unless the view has a background. */
    public Bitmap getChartBitmap() {
        Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        if (getBackground() == null) canvas.drawColor(Color.WHITE);
        draw(canvas);
        return bmp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) return;
        float density = getResources().getDisplayMetrics().density;
        float textSize = data.getValueTextSize() * density;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float pad = 4 * density;
        boolean drawLegend = legend.isEnabled();

        // content area: room for value labels above and below, x labels (and legend) under it
        float left = getPaddingLeft() + pad, right = getWidth() - getPaddingRight() - pad;
        float top = getPaddingTop() + pad + textSize;
        float bottom = getHeight() - getPaddingBottom() - pad - textSize * (drawLegend ? 3.4f : 2f);
        if (right <= left || bottom <= top) return;

        // x range from the entries, widened by half a bar; y range always holds 0
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        for (int d = 0; d < data.getDataSetCount(); d++) {
            IBarDataSet set = data.getDataSetByIndex(d);
            for (int i = 0; i < set.getEntryCount(); i++) {
                xMin = Math.min(xMin, set.getEntryForIndex(i).getX());
                xMax = Math.max(xMax, set.getEntryForIndex(i).getX());
            }
        }
        if (xMin > xMax) return;
        float half = data.getBarWidth() / 2f;
        xMin -= half;
        xMax += half;
        float yMin = Math.min(0f, data.getYMin()), yMax = Math.max(0f, data.getYMax());
        if (yMax == yMin) yMax = yMin + 1f;
        float xScale = (right - left) / (xMax - xMin);
        float yScale = (bottom - top - (drawValueAboveBar && yMin < 0 ? textSize + pad : 0f)) / (yMax - yMin);
        float zero = top + yMax * yScale;

        DecimalFormat plain = new DecimalFormat("0.#");
        for (int d = 0; d < data.getDataSetCount(); d++) {
            IBarDataSet set = data.getDataSetByIndex(d);
            IValueFormatter vf = set.getValueFormatter();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float l = left + (e.getX() - half - xMin) * xScale, r = l + data.getBarWidth() * xScale;
                float end = zero - e.getY() * yScale;
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(l, top, r, top + (yMax - yMin) * yScale, paint);
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(l, Math.min(zero, end), r, Math.max(zero, end), paint);

                String label = vf != null ? vf.getFormattedValue(e.getY(), e, d, viewPortHandler) : plain.format(e.getY());
                boolean up = (e.getY() >= 0) == drawValueAboveBar;
                float ty = up ? Math.min(zero, end) - pad / 2 : Math.max(zero, end) + textSize;
                paint.setColor(Color.DKGRAY);
                canvas.drawText(label, (l + r) / 2, ty, paint);
            }
        }

        // x axis: grid lines, axis line and a label under each bar of the first data set
        IBarDataSet first = data.getDataSetByIndex(0);
        for (int i = 0; i < first.getEntryCount(); i++) {
            float xv = first.getEntryForIndex(i).getX();
            float cx = left + (xv - xMin) * xScale;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(cx, top, cx, bottom, paint);
            }
            String label = xAxis.getValueFormatter() != null ? xAxis.getValueFormatter().getFormattedValue(xv, xAxis) : plain.format(xv);
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(label, cx, bottom + pad + textSize, paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }

        float foot = getHeight() - getPaddingBottom() - pad;
        if (drawLegend) {
            paint.setTextAlign(Paint.Align.LEFT);
            float lx = left;
            for (int d = 0; d < data.getDataSetCount(); d++) {
                IBarDataSet set = data.getDataSetByIndex(d);
                paint.setColor(set.getColor(0));
                canvas.drawRect(lx, foot - textSize * 0.8f, lx + textSize * 0.8f, foot, paint);
                String name = set.getLabel() == null ? "" : set.getLabel();
                paint.setColor(Color.DKGRAY);
                canvas.drawText(name, lx + textSize, foot, paint);
                lx += textSize * 2 + paint.measureText(name);
            }
        }
        if (description != null) {
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(description, right, foot, paint);
        }
    }
}
