// Stand-in for MPAndroidChart 3.0 (not served by any registry here): written from this project's callers.
package com.github.mikephil.charting.utils;

/** Handed to value formatters; the callers read nothing from it. */
public class ViewPortHandler {
}
