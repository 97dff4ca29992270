// Stand-in for the Android PDF viewer (not served by any registry here); a PDF renderer is not
// rebuilt: a page knows its size in points and gives a plain white bitmap of the asked size.
// getImage reaches android.graphics.Bitmap through the caller's class loader (see PDFFile).
package com.sun.pdfview;

public class PDFPage {
    private final float width, height;
    private final ClassLoader loader;

    PDFPage(float width, float height, ClassLoader loader) {
        this.width = width;
        this.height = height;
        this.loader = loader;
    }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    /** A white android.graphics.Bitmap of width x height pixels; clip, drawAnnotations and wait are ignored. */
    @SuppressWarnings("unchecked")
    public <T> T getImage(int width, int height, Object clip, boolean drawAnnotations, boolean wait) throws Exception {
        Class<?> bitmap = Class.forName("android.graphics.Bitmap", true, loader);
        Class<?> config = Class.forName("android.graphics.Bitmap$Config", true, loader);
        Object bmp = bitmap.getMethod("createBitmap", int.class, int.class, config)
                .invoke(null, width, height, config.getField("ARGB_8888").get(null));
        bitmap.getMethod("eraseColor", int.class).invoke(bmp, 0xFFFFFFFF);
        return (T) bmp;
    }
}
