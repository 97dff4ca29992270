/*
 * A text view that paints its own tile: a solid background, a player name trimmed to fit the width
 * near the bottom, and a large shirt number centred just below mid-height. The colour setters are
 * overridden so that they only store values in fields, which onDraw reads, leaving the view's real
 * background and TextView text colour unchanged. The name and number setters store strings without
 * invalidating, so the caller must trigger a redraw.
 */
package com.jalromex.customcontrols;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;

public class PointButton extends AppCompatTextView {

    private Paint pName = new Paint();
    private Paint pNumber = new Paint();
    private RectF rf = new RectF();
    private float sizetesto = -1;

    private String shirtN = "";
    private String namePl = "";
    /**
     * A fixed two-character sample used for sizing, so every shirt number gets the font size that
     * fits two X's, whatever its own width.
     */
    private String fakeShirtN = "XX";
    private int background;
    private int textColor;

    public PointButton(Context context) {
        super(context);
    }

    public void setShirtNumber(String nMaglia) {
        shirtN = nMaglia;
    }

    public void setNamePlayer(String nName) {
        namePl = nName;
    }

    public int getBackgroundColor() {
        return background;
    }

    @Override
    public void setBackgroundColor(int color) {
        background = color;
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int W = getWidth();
        int H = getHeight();

        rf.set(0, 0, W, H);

        pName.setAntiAlias(true);

        pName.setShader(null);
        pName.setColor(background);

        pName.setStyle(Paint.Style.FILL);
        rf.set(0, 0, W, H);

        canvas.drawRect(rf, pName);

        Rect numberBounds = new Rect();
        Rect nameBounds = new Rect();

        pName.setTextAlign(Paint.Align.CENTER);
        pName.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
        pName.setFakeBoldText(true);
        pName.setColor(textColor);
        pName.setStyle(Paint.Style.FILL);

        int max_nameSize = H / 7;
        pName.setTextSize(max_nameSize);
        // nameBounds is still empty at this point, so its height is 0 and nomesize equals H. The
        // name's baseline therefore ends 16 px above the bottom edge.
        int nomesize = H - nameBounds.height() / 2;

        String shownName = namePl;
        pName.getTextBounds(shownName, 0, shownName.length(), nameBounds);

        int i = shownName.length();

        // shorten the name until it fits the width
        while (nameBounds.width() >= W && i > 1) {

            i--;
            if (i > 0) {
                shownName = namePl.substring(0, i);
            }

            pName.getTextBounds(shownName, 0, shownName.length(), nameBounds);

        }

        canvas.drawText(shownName, getWidth() / 2, nomesize - 16, pName);

        // definisco le diemnsioni del font per il numero in base alla fontsize massima
        pNumber.setAntiAlias(true);
        pNumber.setTextAlign(Paint.Align.CENTER);
        pNumber.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
        pNumber.setColor(textColor);

        pNumber.setStyle(Paint.Style.FILL);

        // For example, H=300 and a 15 px name give 165. Tiles under about 200 px get a third of
        // their height instead, so the size never drops to zero or below.
        int max_shirtSize = Math.max(H - nameBounds.height() - 120, H / 3);
        pNumber.setTextSize(max_shirtSize);

        pNumber.getTextBounds(fakeShirtN, 0, fakeShirtN.length(), numberBounds);

        // Shrinks in 2 px steps, e.g. 165, 163, 161 and so on, until "XX" is narrower than W. The
        // text size is never set to zero or below.
        while (numberBounds.width() >= W && max_shirtSize > 0) {
            max_shirtSize = max_shirtSize - 2;
            if (max_shirtSize > 0) {
                pNumber.setTextSize(max_shirtSize);
            }

            pNumber.getTextBounds(fakeShirtN, 0, fakeShirtN.length(), numberBounds);
        }

        // centro verticale del tasto + altezza del nome
        int hShirt = H / 2 + nameBounds.height();

        int wShirt = getWidth() / 2;
        canvas.drawText(shirtN, wShirt, hShirt, pNumber);

    }
}
