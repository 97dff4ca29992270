// Stand-in for MPAndroidChart 3.0 (not served by any registry here): written from this project's callers.
package com.github.mikephil.charting.components;

/** The axis under the bars; its labels come from its value formatter. */
public class XAxis extends AxisBase {
}
