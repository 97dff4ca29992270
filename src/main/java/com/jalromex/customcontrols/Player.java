/*
 * A clickable TextView that paints itself as a round badge: a filled disc with a translucent
 * highlight oval, the player number sized to fit its middle, a border ring, and optional small
 * corner markers for the palleggiatore and sostituito flags. Nearly all state is plain fields set
 * by the hosting code, and only some setters call invalidate, so the rest take effect on the next
 * redraw. onTouchEvent toggles buttonPressed, which onDraw paints as a white wash over the disc.
 * The shared Paint p carries colour and alpha between draws, and measureWidth and measureHeight
 * size the view from p and caption when the layout does not fix the size.
 */
package com.jalromex.customcontrols;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jalromex.main.R;

public class Player extends TextView {

    private Color old_colore_bordo;
    private Color old_foreground;
    /**
     * Shared paint for the disc fill, the press wash and text measurement; its colour, alpha and
     * style persist between onDraw calls, and setP replaces it outright.
     */
    private Paint p = new Paint();
    private boolean isRoundRect = true;
    private int coloreBordo = Color.WHITE;
    private int coloreBordoSel = Color.WHITE;
    private int coloreInterno = Color.BLUE;
    private int coloreTesto = Color.WHITE;
    /**
     * Alpha from 0 to 255 for the fill; onDraw only applies it when it is below 200, so the
     * default of 220 draws the fill colour unchanged.
     */
    private int trasparenza = 220;
    /**
     * Kept here rather than in View's own selected state; setSelected never calls super, so the
     * framework's selection flag is left untouched.
     */
    private boolean isSelected = true;
    private Point last_coord = new Point(0, 0);
    private boolean glass = false;
    private boolean nascondi_label = false;
    private boolean attivo = true;
    private boolean resize_on_text = false;
    private int mAscent;
    private boolean lucido = true;
    private boolean isVertical = true;
    private String caption = "";
    /**
     * Drawn in the disc's centre; a blank or all-space value draws no number and also suppresses
     * the setter marker text.
     */
    private String playerNumber = "10";
    private boolean palleggiatore = false;
    private boolean ghost_mode = false;
    private boolean libero = false;
    private boolean sostituito = false;
    private String nome_giocatore = "";
    private int Ruolo = -1;
    private boolean squadra_dx = false;
    /**
     * True from ACTION_DOWN until the next MOVE or UP; onDraw adds the white press wash only while
     * this is set and the view is clickable.
     */
    private boolean buttonPressed = false;
    private int xpos = -1;
    private int ypos = -1;
    /**
     * Needed in onDraw to load the setter marker's string resource.
     */
    private Context ctx = null;

    /**
     * Unlike the two XML constructors, this one leaves clickability at TextView's default, so the
     * press wash only appears once the caller sets the view clickable.
     */
    public Player(Context context) {
        super(context);

        ctx = context;
    }

    public Player(Context context, AttributeSet attrs) {
        super(context, attrs);

        ctx = context;

        setClickable(true);
    }

    public Player(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ctx = context;

        setClickable(true);
    }

    public int getColoreTesto() {
        return coloreTesto;
    }

    public void setColoreTesto(int coloreTesto) {
        this.coloreTesto = coloreTesto;
    }

    public boolean isPalleggiatore() {
        return palleggiatore;
    }

    public void setPalleggiatore(boolean palleggiatore) {
        this.palleggiatore = palleggiatore;
        invalidate();
    }

    public int getXpos() {
        return xpos;
    }

    public void setXpos(int xpos) {
        this.xpos = xpos;
    }

    public int getYpos() {
        return ypos;
    }

    public void setYpos(int ypos) {
        this.ypos = ypos;
    }

    public boolean isGhost_mode() {
        return ghost_mode;
    }

    public void setGhost_mode(boolean ghost_mode) {
        this.ghost_mode = ghost_mode;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));

    }

    /**
     * Fits the caption plus horizontal padding. With an EXACTLY spec the given size wins;
     * otherwise a width under 10 px, as from an empty caption, falls back to the width of the
     * fixed string "textbutton" plus padding, and an AT_MOST spec then caps the result.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) { // We were told how big
            // to be
            result = specSize;
        } else {
            result = (int) p.measureText(caption) + getPaddingLeft()
                    + getPaddingRight();

            if (result < 10) {
                result = (int) p.measureText("textbutton") + getPaddingLeft() + getPaddingRight();
            }

            if (specMode == MeasureSpec.AT_MOST) {// Respect AT_MOST value
                // if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Height is one line of p's text, descent minus ascent, plus vertical padding and 10 px of
     * slack. Every measure pass also caches p's ascent in mAscent, even when the spec is EXACTLY.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        mAscent = (int) p.ascent();

        if (specMode == MeasureSpec.EXACTLY) { // We were told how big
            // to be
            result = specSize;
        } else { // Measure the text
            result = (int) (p.descent() - p.ascent())
                    + getPaddingTop() + getPaddingBottom() + 10;

        }
        return result;
    }

    /**
     * Resolves a preferred size against a measure spec.
     *
     * @return The resulting size, in pixels.
     */
    private int getMeasurement(int measureSpec, int preferred) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int measurement = 0;

        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY:
                // This means the size of this view has been given.
                measurement = specSize;
                break;
            case MeasureSpec.AT_MOST:
                // Take the minimum of the preferred size and what
                // we were told to be.
                measurement = Math.min(preferred, specSize);
                break;
            default:
                measurement = preferred;
                break;
        }

        return measurement;
    }

    /**
     * Scales btnSize by nhSerie/nhText in integer arithmetic, multiplying first so small ratios
     * are not truncated to zero: 40, 100 and 50 give 2000 / 100 = 20, which is applied with
     * setHeight and returned. nhText must be nonzero.
     */
    public int setScaledHeight(int nhSerie, int nhText, int btnSize) {
        int nh = (nhSerie * btnSize) / nhText;
        this.setHeight(nh);

        return nh;
    }

    /**
     * Width counterpart of setScaledHeight with the same order of operations: 30, 60 and 80 give
     * 2400 / 60 = 40.
     */
    public int setScaledWidth(int nwSerie, int nwText, int btnSize) {
        int nw = (nwSerie * btnSize) / nwText;
        this.setWidth(nw);
        return nw;
    }

    public void setResizeOnTextChange(boolean resizeOnTextChange) {
        resize_on_text = resizeOnTextChange;
    }

    public boolean getResizeOnTextChange() {
        return resize_on_text;
    }

    public boolean isGlass() {
        return glass;
    }

    public void setGlass(boolean glass) {
        this.glass = glass;
    }

    public boolean isLucido() {
        return lucido;
    }

    /**
     * Read in onDraw for non-libero badges: when false, neither the fill disc nor the highlight
     * oval is drawn, only the number and the border. There is no invalidate here, so a redraw is
     * needed before the change shows.
     */
    public void setLucido(boolean lucido) {
        this.lucido = lucido;
    }

    public boolean isVertical() {
        return isVertical;
    }

    public void setVertical(boolean isVertical) {
        this.isVertical = isVertical;
    }

    public boolean isRoundRect() {
        return isRoundRect;
    }

    public void setRoundRect(boolean isRoundRect) {
        this.isRoundRect = isRoundRect;
    }

    public Paint getP() {
        return p;
    }

    public void setP(Paint p) {
        this.p = p;
    }

    public int getmAscent() {
        return mAscent;
    }

    public void setmAscent(int mAscent) {
        this.mAscent = mAscent;
    }

    public int getColoreBordo() {
        return coloreBordo;
    }

    public void setColoreBordo(int coloreBordo) {
        this.coloreBordo = coloreBordo;
    }

    public int getColoreBordoSel() {
        return coloreBordoSel;
    }

    public void setColoreBordoSel(int coloreBordoSel) {
        this.coloreBordoSel = coloreBordoSel;
    }

    public int getColoreInterno() {
        return coloreInterno;
    }

    public void setColoreInterno(int coloreInterno) {
        this.coloreInterno = coloreInterno;
        invalidate();
    }

    public int getTrasparenza() {
        return trasparenza;
    }

    public void setTrasparenza(int trasparenza) {
        this.trasparenza = trasparenza;
        invalidate();
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Point getLast_coord() {
        return last_coord;
    }

    public void setLast_coord(Point last_coord) {
        this.last_coord = last_coord;
    }

    public Color getOld_foreground() {
        return old_foreground;
    }

    public void setOld_foreground(Color old_foreground) {
        this.old_foreground = old_foreground;
    }

    public Color getOld_colore_bordo() {
        return old_colore_bordo;
    }

    public void setOld_colore_bordo(Color old_colore_bordo) {
        this.old_colore_bordo = old_colore_bordo;
    }

    public boolean isNascondi_label() {
        return nascondi_label;
    }

    public void setNascondi_label(boolean nascondi_label) {
        this.nascondi_label = nascondi_label;
    }

    public boolean isAttivo() {
        return attivo;
    }

    public void setAttivo(boolean attivo) {
        this.attivo = attivo;
    }

    public boolean isResize_on_text() {
        return resize_on_text;
    }

    public void setResize_on_text(boolean resize_on_text) {
        this.resize_on_text = resize_on_text;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public boolean isLibero() {
        return libero;
    }

    /**
     * Stores the flag only; the libero look appears on the next redraw. onDraw clears
     * palleggiatore whenever libero is set, so the two looks never show together.
     */
    public void setLibero(boolean libero) {
        this.libero = libero;
    }

    public boolean isSostituito() {
        return sostituito;
    }

    /**
     * Adds a ring in the upper-left corner on the next redraw; nothing is invalidated here.
     */
    public void setSostituito(boolean sostituito) {
        this.sostituito = sostituito;
    }

    public String getNome_giocatore() {
        return nome_giocatore;
    }

    public void setNome_giocatore(String nome_giocatore) {
        this.nome_giocatore = nome_giocatore;
    }

    public int getRuolo() {
        return Ruolo;
    }

    public void setRuolo(int ruolo) {
        Ruolo = ruolo;
    }

    public boolean isSquadra_dx() {
        return squadra_dx;
    }

    public void setSquadra_dx(boolean squadra_dx) {
        this.squadra_dx = squadra_dx;
    }

    /**
     * Paints in this order: the body (a white disc for libero, otherwise the fill colour when
     * lucido), a translucent highlight oval, the fitted number, the border ring, the optional
     * setter and substitute markers, and the press wash. TextView's own drawing runs last. The
     * disc radius comes from the width alone.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // Get the size of the control
        int W = getWidth();
        int H = getHeight();

        // Centre of the small corner markers, 20% across and 85% down, e.g. (20, 85) on a 100×100
        // view. The substitute marker later reuses off_x with a smaller off_y.
        int off_x = W * 20 / 100;
        int off_y = H * 85 / 100;

        p.setAntiAlias(true);

        int coloreFill = coloreInterno;
        // Below 200 the fill gets that alpha and p's alpha is lowered as well; that alpha stays on
        // p until the next setColor replaces it.
        if (trasparenza < 200) {
            coloreFill = Color.argb(trasparenza,
                    Color.red(coloreInterno),
                    Color.green(coloreInterno),
                    Color.blue(coloreInterno));
            p.setAlpha(trasparenza);
        }

        if (libero) {
            // This changes state rather than just skipping the marker, so isPalleggiatore returns
            // false after any draw with libero set.
            palleggiatore = false;
            p.setColor(Color.WHITE);
            canvas.drawCircle(W / 2, H / 2, W / 2, p);

            RectF ovale = new RectF();
            // Gray highlight at alpha 60 over the top two thirds of the view's height, starting 1
            // px below the top edge.
            ovale.set(0, 1, getWidth(), getHeight() - getHeight() / 3);
            // pOvale in ombra
            Paint pOvale = new Paint();
            pOvale.setColor(Color.GRAY);
            pOvale.setAlpha(60);
            canvas.drawOval(ovale, pOvale);

            //inserisco il numero per il LIBERO
            pOvale.setTypeface(Typeface.DEFAULT);
            pOvale.setFakeBoldText(true);
            pOvale.setColor(Color.BLACK);
            pOvale.setStyle(Paint.Style.FILL);
            pOvale.setTextAlign(Paint.Align.CENTER);
            if (playerNumber.trim().length() > 0) {
                RectF rectimg = new RectF();

                // The number box spans 10–88% of the width and 22–70% of the height, so on a
                // 100×100 view it is 78×48 px, and the text baseline sits on its bottom edge at 70
                // px.
                rectimg.set(getWidth() * 10 / 100, getHeight() * 22 / 100, getWidth() * 88 / 100, getHeight() * 70 / 100);

                // With length 2 and its 4 px margin, the font grows until a two-character sample
                // no longer fits 74×44, so one- and two-digit numbers get the same size.
                detectSize(playerNumber.trim(), rectimg, pOvale, 2);


                canvas.drawText(
                        playerNumber,
                        rectimg.centerX(),
                        rectimg.bottom,
                        pOvale);
            }

        } else {
            //fillColor per getNome_giocatore non libero
            Paint pOvale = new Paint();
            if (lucido) {
                p.setColor(coloreFill);
                canvas.drawCircle(W / 2, H / 2, W / 2, p);

                RectF ovale = new RectF();
                // Insets of 5, 2 and 3 px keep the white highlight inside the outline of the
                // coloured disc.
                ovale.set(5, 2, getWidth() - 3, getHeight() - getHeight() / 3);
                // pOvale in ombra
                pOvale.setColor(Color.WHITE);
                pOvale.setAlpha(60);
                canvas.drawOval(ovale, pOvale);
            }

            //inserisco il numero con il colore del testo
            pOvale.setTypeface(Typeface.DEFAULT);
            pOvale.setFakeBoldText(true);
            pOvale.setColor(coloreTesto);
            pOvale.setStyle(Paint.Style.FILL);
            pOvale.setTextAlign(Paint.Align.CENTER);
            if (playerNumber.trim().length() > 0) {
                RectF rectimg = new RectF();

                rectimg.set(getWidth() * 10 / 100, getHeight() * 22 / 100, getWidth() * 88 / 100, getHeight() * 70 / 100);

                detectSize(playerNumber.trim(), rectimg, pOvale, 2);


                canvas.drawText(
                        playerNumber,
                        rectimg.centerX(),
                        rectimg.bottom,
                        pOvale);
            }

        }
        p.setShader(null);

        // draw circle for the border
        Paint dip = new Paint();
        dip.setColor(coloreBordo);
        dip.setStrokeWidth(2);
        dip.setAntiAlias(true);
        dip.setStyle(Paint.Style.STROKE);
        // A radius of W / 2 - 1 with a 2 px stroke keeps the ring inside the view bounds rather
        // than half-clipped at the edge.
        canvas.drawCircle(W / 2, H / 2, W / 2 - 1, dip);

        if (palleggiatore) {
            // set smooth antialis rendering
            dip = new Paint();
            dip.setColor(Color.WHITE);
            dip.setStrokeWidth(1);
            dip.setAntiAlias(true);
            dip.setStyle(Paint.Style.STROKE);
            //draw circle
            Paint nero = new Paint();

            // In ghost mode the marker disc is transparent, so only its white outline shows;
            // otherwise it is filled yellow.
            if (ghost_mode) {
                nero.setColor(Color.TRANSPARENT);
                canvas.drawCircle(off_x, off_y, W * 15 / 100, nero);
                canvas.drawCircle(off_x, off_y, W * 15 / 100, dip);
            } else {
                nero.setColor(Color.YELLOW);
                canvas.drawCircle(off_x, off_y, W * 15 / 100, nero);
                canvas.drawCircle(off_x, off_y, W * 15 / 100, dip);
            }

            //inserisco il numero per il palleggiatore
            nero.setTypeface(Typeface.DEFAULT_BOLD);
            nero.setFakeBoldText(true);
            nero.setColor(Color.BLACK);
            nero.setStyle(Paint.Style.FILL_AND_STROKE);
            nero.setTextAlign(Paint.Align.CENTER);
            // The marker text is the ruolo_S resource rather than the number, but it is only drawn
            // when playerNumber is non-blank.
            if (playerNumber.trim().length() > 0) {
                RectF rectimg = new RectF();

                // On a 100×100 view this box is 10×20 px in the lower-left, and length 1 sizes the
                // font for a single character with no margin.
                rectimg.set(getWidth() * 15 / 100, getHeight() * 70 / 100, getWidth() * 25 / 100, getHeight() * 90 / 100);

                detectSize(playerNumber.trim(), rectimg, nero, 1);


                canvas.drawText(
                        ctx.getString(R.string.ruolo_S),
                        rectimg.centerX(),
                        rectimg.bottom,
                        nero);
            }
        }

        if (sostituito) {
            // set smooth antialis rendering
            dip = new Paint();
            dip.setColor(Color.TRANSPARENT);
            Paint bianco = new Paint();
            bianco.setColor(Color.WHITE);
            bianco.setStrokeWidth(1);
            bianco.setAntiAlias(true);
            bianco.setStyle(Paint.Style.STROKE);
            // cerchio x substitute
            off_y = H * 15 / 100;
            canvas.drawCircle(off_x, off_y, W * 15 / 100, dip);
            canvas.drawCircle(off_x, off_y, W * 15 / 100, bianco);
        }


        if (buttonPressed & isClickable()) {
            // A white wash at alpha 50 over the whole disc. It leaves p set to FILL with this
            // colour until the next draw's setColor replaces it.
            p.setStyle(Paint.Style.FILL);
            p.setColor(Color.WHITE);
            p.setAlpha(50);
            canvas.drawCircle(W / 2, H / 2, W / 2, p);
        }

        super.onDraw(canvas);
    }


    /**
     * Raises the paint's text size one step at a time from 5 until a sample of `length` Z
     * characters overflows the box, minus margine, on either axis, then steps back one to leave
     * the largest size that fits. Because the sample is built from Z rather than from t, the size
     * depends only on the box and the character count. A box too small even at size 5 ends at size
     * 4.
     */
    private void detectSize(String t, RectF rectimg, Paint paint, int length) {
        Rect rText = new Rect();
        int min = 4;
        int fontSize = min;
        int margine = 0;

        if (length > 1)
            margine = 4;


        String s = "";
        for (int i = 1; i <= length; i++) {
            s = s + "Z";
        }


        do {
            fontSize++;
            paint.setTextSize(fontSize);
            paint.getTextBounds(s, 0, s.length(), rText);
            if (rText.height() > (rectimg.height() - margine) || rText.width() > (rectimg.width() - margine)) {
                break;
                // Stop if text does not fit in the canvas
            }
        } while (true);
        paint.setTextSize(fontSize - 1);
    }

    /**
     * Hands the event on to super.onTouchEvent, so a clickable badge consumes the press, gets its
     * UP and fires its click listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any other action, such as ACTION_CANCEL, leaves buttonPressed unchanged.
        int eventaction = event.getAction();
        switch (eventaction) {
            case MotionEvent.ACTION_DOWN:
                buttonPressed = true;
                postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Any move, however small, clears the wash, so the highlight disappears as soon as
                // the finger drifts.
                buttonPressed = false;
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                buttonPressed = false;
                // redraw the released state after a short delay
                postInvalidateDelayed(100);
                break;
        }
        return super.onTouchEvent(event);
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(String playerNumber) {
        this.playerNumber = playerNumber;
        invalidate();
    }
}
