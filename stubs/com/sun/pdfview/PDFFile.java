// Stand-in for the Android PDF viewer (not served by any registry here); a PDF renderer is not
// rebuilt. It reads the page count and the page size from the PDF's bytes, and its pages give plain
// white bitmaps (see PDFPage).
// Robolectric, the host here, never loads com.sun.* classes into its sandbox, so these classes name
// no Android or app type in their signatures: the bytes come as an InputStream (the caller's
// net.sf.andpdf.nio.ByteBuffer is one) and the bitmap is made through that object's class loader.
package com.sun.pdfview;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFFile {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIABOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    private final int numPages;
    private float width = 595f, height = 842f; // A4 in points when the file names no MediaBox
    private final ClassLoader loader;

    /** Throws IOException when the bytes are not a PDF or hold no page. */
    public PDFFile(InputStream buf) throws IOException {
        loader = buf.getClass().getClassLoader();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = buf.read(b)) > 0; ) out.write(b, 0, n);
        String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) throw new IOException("Not a PDF file");
        int n = 0;
        Matcher m = PAGE.matcher(text);
        while (m.find()) n++;
        if (n == 0) throw new IOException("No pages in the PDF file");
        numPages = n;
        m = MEDIABOX.matcher(text);
        if (m.find()) {
            width = Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1));
            height = Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2));
        }
    }

    public int getNumPages() { return numPages; }

    /** Pages are numbered from 1; wait is ignored, as the page is ready at once. */
    public PDFPage getPage(int pagenum, boolean wait) {
        if (pagenum < 1 || pagenum > numPages) throw new IllegalArgumentException("No page " + pagenum);
        return new PDFPage(width, height, loader);
    }
}
