// Stand-in for the Android PDF viewer's ByteBuffer (not served by any registry here): only holds the
// bytes of a PDF for com.sun.pdfview.PDFFile. It is a ByteArrayInputStream so that PDFFile can take
// it as a JDK type (see PDFFile).
package net.sf.andpdf.nio;

import java.io.ByteArrayInputStream;

public class ByteBuffer extends ByteArrayInputStream {
    private ByteBuffer(byte[] bytes) {
        super(bytes);
    }

    public static ByteBuffer NEW(byte[] bytes) {
        return new ByteBuffer(bytes);
    }
}
