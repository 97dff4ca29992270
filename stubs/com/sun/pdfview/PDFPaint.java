// Stand-in for the Android PDF viewer (not served by any registry here): holds the anti-alias switch
// that DisplayPreviewPdf sets; the stand-in renderer draws no text.
package com.sun.pdfview;

public class PDFPaint {
    public static boolean s_doAntiAlias = false;
}
