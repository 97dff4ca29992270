// Stand-in for the Android PDF viewer (not served by any registry here): holds the cache switch that
// DisplayPreviewPdf sets; the stand-in renderer keeps no cache.
package net.sf.andpdf.refs;

public class HardReference {
    public static boolean sKeepCaches = false;
}
