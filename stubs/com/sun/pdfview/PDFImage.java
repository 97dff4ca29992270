// Stand-in for the Android PDF viewer (not served by any registry here): holds the image switch that
// DisplayPreviewPdf sets; the stand-in renderer draws no images.
package com.sun.pdfview;

public class PDFImage {
    public static boolean sShowImages = true;
}
