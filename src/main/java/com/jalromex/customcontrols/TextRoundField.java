/*
 * Draws a TextView entirely by hand as a rounded box split by a vertical divider. The caption is
 * the view's own text, right-aligned just before the value area; the value (valore_) is bold and
 * centred in the area after the divider. init reads colors, the divider width, the caption size
 * and the initial value from the TextRoundField styled attributes. A global-layout listener
 * repaints the view after each layout; it is added in init, re-added on attach and removed on
 * detach. Touch events trigger repaints so the caption can show selectedcolor while pressed and
 * the value colordisabled when the view is disabled.
 */
package com.jalromex.customcontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.jalromex.main.R;

public class TextRoundField extends TextView {
    Paint paint;
    RectF rect;
    private String valore_="__";
    private  int backcolor= Color.WHITE;
    private  int textcolor= Color.BLACK;
    private int selectedcolor=Color.GRAY;
    private  int colordisabled= Color.GRAY;
    private  int selectedbackcolor= Color.WHITE;
    /**
     * Fixed caption width in pixels when positive. The default -1 selects the percentage split in
     * onDraw.
     */
    private int widthdescription=-1;
    private  int textvaluecarsize=22;
    private  float captioncarsize=16;
    private  int bordercolor= Color.rgb(51,51,51);

    float fontHeight;
    float fontHeightvalue;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public TextRoundField(Context context) {
        super(context);
        init(null);
    }

    public TextRoundField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TextRoundField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public int getTextvaluecarsize() {
        return textvaluecarsize;
    }

    public void setTextvaluecarsize(int textsize) {
        this.textvaluecarsize = textsize;

    }
    private void init(AttributeSet attrs){
        paint = new Paint();
        // The caption size defaults to the raw number 16, used directly as pixels by
        // Paint.setTextSize.
        fontHeight =captioncarsize;
        // The value size is the text size plus 20%, each part truncated to int. A text size of 40
        // gives 40 + 8 = 48. When attributes are present it is replaced by the plain text size.
        fontHeightvalue=(int)getTextSize()+(int)((getTextSize()*20)/100);
        paint.setTextSize(fontHeight);

        paint.setAntiAlias(true);

        if (attrs != null) {
            // Load attributes

            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextRoundField);

            backcolor = a.getColor(R.styleable.TextRoundField_backcolor,backcolor);
            textcolor =a.getColor(R.styleable.TextRoundField_textcolor, textcolor);
            // This is null when the attribute is absent, so the default is kept. onDraw reads the
            // value's length.
            String valore = a.getString(R.styleable.TextRoundField_valore_);
            if (valore != null) valore_ = valore;
            bordercolor=a.getColor(R.styleable.TextRoundField_bordercolor,bordercolor);
            selectedcolor =a.getColor(R.styleable.TextRoundField_selectedcolor,selectedcolor);
            selectedbackcolor = a.getColor(R.styleable.TextRoundField_selectedbackcolor,selectedbackcolor);
            widthdescription=a.getInt(R.styleable.TextRoundField_widthdescription,widthdescription);
            colordisabled = a.getColor(R.styleable.TextRoundField_colordisabled, colordisabled);
            // getDimension converts the attribute's units to pixels. The fallback 16 is passed
            // through unconverted.
            fontHeight = a.getDimension(R.styleable.TextRoundField_captioncarsize, captioncarsize);

            fontHeightvalue=getTextSize();
            a.recycle();
        }
        ViewTreeObserver vto = getViewTreeObserver();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                postInvalidate();
            }
        };
        vto.addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps the same listener from being registered twice on the
        // observer init already used.
        getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec );
        int width= getMeasuredWidth();
        int height=getMeasuredHeight();

        // Keeps exactly the size TextView measured; onDraw lays everything out relative to
        // whatever width and height result.
        setMeasuredDimension(width,height);

    }

    public String getValue() {
        return valore_;
    }

    /**
     * valore_ must not be null, because onDraw calls length() on it.
     */
    public void setValue(String valore_) {
        this.valore_ = valore_;
        postInvalidate();

    }

    @Override
    protected void onDraw(Canvas canvas){
        int width = getWidth();
        int height = getHeight();
        // Default split is 88% caption and 12% value, using integer division. A width of 200 gives
        // 176 and 24.
        int widthcaption=(width*88)/100;
        int widthtext=(width*12)/100;
        String caption="";
        String valore=valore_;

        caption=getText().toString();
        // An explicit caption width wins: with width 200 and widthdescription 120, the value gets
        // 80. Otherwise a value longer than two characters switches to 20/80, giving 40 and 160.
        // The default "__" keeps 88/12.
        if(widthdescription>0)
        {
            widthcaption=widthdescription;
            widthtext=width-widthcaption;
        }
        else if(valore_.length()>2)
        {
            widthcaption=(width*20)/100;
            widthtext=(width*80)/100;
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backcolor);
        // Fill, then stroke, on the same rectangle inset by 1 pixel with corner radius 5, so the
        // border stays inside the view's bounds.
        canvas.drawRoundRect(new RectF(1,1,width-1,height-1), 5, 5, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(bordercolor);
        canvas.drawRoundRect(new RectF(1,1,width-1,height-1), 5, 5, paint);
        paint.setStrokeWidth(1);
        paint.setColor(bordercolor);
        canvas.drawLine(3 + widthcaption, 1, 3 + widthcaption, height - 1, paint);
        paint.setStyle(Paint.Style.FILL);
        // Disegno il caption del campo
        paint.setFakeBoldText(false);
        paint.setTextSize(fontHeight);
        paint.setColor(textcolor);
        paint.setTypeface(Typeface.DEFAULT);
        if(isPressed())
        {
            paint.setColor(selectedcolor);
        }
        Rect textbound=new Rect();
        paint.getTextBounds(caption, 0, caption.length(), textbound);
        // Right-aligns the caption 1.5% of the width before the value area. Width 200, widthtext
        // 24 and a 50-pixel caption give x = 200 - 24 - 50 - 3 = 123.
        int x = width-widthtext-textbound.width()-(int)(width*0.015);
        int y = (height / 2);
        // Places the baseline at the vertical centre plus half the text bounds' height. Height 40
        // with 12-pixel bounds puts the baseline at 26.
        canvas.drawText(caption, x ,y+(textbound.bottom-textbound.top)/2 ,paint);

        //---- Fine disegno caption-----

        paint.setFakeBoldText(true);
        paint.setColor(textcolor);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(fontHeightvalue);

        // textbound is reused, now measured at the value's bold size so centring uses the value's
        // own width.
        paint.getTextBounds(valore, 0, valore.length(), textbound);
        if(!isEnabled())
        {
            paint.setColor(colordisabled);
        }
        // Centres the value in its area: widthcaption 176, widthtext 24 and a 10-pixel value give
        // 176 + 12 - 5 = 183.
        x =widthcaption+ ( widthtext / 2  - textbound.width() / 2);
        y = (height / 2);
        paint.setTextSize(fontHeightvalue);
        canvas.drawText(valore, x ,y+(textbound.bottom-textbound.top)/2 ,paint);

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        // Redraws are posted rather than done inline, so onDraw runs after super.onTouchEvent
        // below has updated the pressed state that onDraw reads.
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                postInvalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                postInvalidateDelayed(100);
                break;
        }
        // Whether the event is consumed is left entirely to TextView.
        return super.onTouchEvent(event);

    }
}
