/*
 * Draws a two-state switch: one of two bitmap resources, chosen by isSelected, is drawn beside the
 * view's text, and the text wraps over several lines when it is wider than the space left by the
 * bitmap. init reads the styled attributes, loads both bitmaps and sizes the view from the bitmap
 * and the text bounds kept in rectesto, which onDraw later reuses for vertical placement. A global
 * layout listener, registered in init and registered again on attach, redraws the view after each
 * layout pass. Releasing a touch flips isSelected and schedules a redraw.
 */
package com.jalromex.customcontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.jalromex.main.R;

public class DPSwitch extends TextView {

	private Bitmap bitmap_on=null;
	private Bitmap bitmap_off=null;
	private Rect rectesto;
	private Paint paint;
	boolean isSelected = false;
	/**
	 * A value of 1 puts the bitmap against the right edge with the text before it; any other value
	 * puts the bitmap at x = 0 with the text after it.
	 */
	private int swicth_align=0;
	private int textcolor=Color.WHITE;
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
	
	
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
		// postInvalidate, not invalidate, so the state can be changed from a non-UI thread.
		postInvalidate();
	}

	public DPSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public DPSwitch(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		init(attrs);
	}

	public DPSwitch(Context ctx) {
		super(ctx);
		init(null);
	}

	private void init(AttributeSet attrs){
		paint = new Paint();
		rectesto= new Rect();
		
		final float scale = getResources().getDisplayMetrics().scaledDensity;
		getTextSize();
		
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.DPSwitch);
			// The indices are positions in the R.styleable.DPSwitch array, so reordering the
			// declared attributes changes which value each read gets.
			isSelected = a.getBoolean(0, isSelected);
			textcolor = a.getColor(2, textcolor);
			swicth_align = a.getInt(1, swicth_align); 	
			a.recycle();
		}
		
		bitmap_on = BitmapFactory.decodeResource(getResources(),
				R.drawable.on_switch);
		bitmap_off = BitmapFactory.decodeResource(getResources(),
				R.drawable.off_switch);	
		
		// Height is the larger of the text bounds and the on-bitmap; for example 14 px of text
		// beside a 40 px bitmap gives 40.
		paint.getTextBounds(getText().toString(), 0, (getText().toString()).length(), rectesto);
		int height=rectesto.bottom-rectesto.top;
		if (bitmap_on.getHeight() > height) height=bitmap_on.getHeight();

		paint.setTypeface(Typeface.DEFAULT);
		paint.setFakeBoldText(true);
		paint.setAntiAlias(true);
		paint.setColor(textcolor);
		// Measured again after the typeface and fake bold are applied, so the width below uses the
		// styled bounds.
		paint.getTextBounds(getText().toString(), 0, (getText().toString()).length(), rectesto);
		
		
		setHeight(height);
		// Bitmap plus text plus a 1.3% gap plus 20 px; a 60 px bitmap and 100 px of text give 160
		// + 2 + 20 = 182.
		setWidth(bitmap_on.getWidth() + rectesto.width() + (int) ((rectesto.width() + bitmap_on.getWidth())*0.013)+20);

		layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				postInvalidate();
				
			}
		};
		getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		 
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing first keeps the listener from being registered twice on the same observer after
		// init's registration.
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
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int h = getMeasuredHeight();
        int w = getMeasuredWidth();
        setMeasuredDimension(w+10, h);
    }
	
	@Override
	protected void onDraw(Canvas canvas) {
		
	    // The paint takes the TextView's current size and scale at each draw, so setTextSize calls
	    // take effect here.
	    int textSize=(int) getTextSize();
        paint.setTextSize(textSize);
	    paint.setTextScaleX(getTextScaleX());
		
		int bitmapHeight = getHeight();
		int x = 0;
		String text = getText().toString();
		
		if (swicth_align==1) {
			x = getWidth() - bitmap_on.getWidth();
		}

		if (isSelected) {
			canvas.drawBitmap(bitmap_on, x, 0, paint);
		} else {
			canvas.drawBitmap(bitmap_off, x, 0, paint);
		}
		
		// Baseline sits at half the view height plus half the text bounds height: 40 px tall with
		// 14 px bounds gives 20 + 7 = 27.
		int vOffSet= (int) (bitmapHeight/2) + (int) ((rectesto.bottom-rectesto.top)/2 );
		
		int mw=getWidth();
		// Room for text is the width minus the bitmap minus the same 1.3% gap used for
		// start_bound.
		int maxwidth=mw-bitmap_on.getWidth()-(int)(mw*0.013);

		int elementwidth=(int) paint.measureText(text);
		
		int start_bound=bitmap_on.getWidth()+(int) (mw*0.013);
		
		// Right alignment ends the single-line text one gap before the bitmap.
		if (swicth_align==1) {
			start_bound =  getWidth() - bitmap_on.getWidth() - elementwidth - (int)(getWidth()*0.013);
		}
		
		if (elementwidth>maxwidth) {
			// First pass: count the lines needed to wrap the words
			String[] words = text.split(" ");
			text="";
			int linesaccumulated = 1;
			for (int i = 0; i < words.length; i++) {
					elementwidth=(int) paint.measureText(words[i]);
					int total=(int) (elementwidth+paint.measureText(text));
					if ((total)>maxwidth) {
						linesaccumulated++;
						text = words[i] + " ";
					} else {
						text += words[i] + " ";
					}
				}
		
			int textheight=rectesto.height()*linesaccumulated;
			int yspace=bitmapHeight*7/100;	
			// If the wrapped lines plus 7% spacing reach the view height, the TextView size drops
			// to 98%; this pass keeps the paint size set above, so the smaller size shows from the
			// next onDraw.
			if (textheight+yspace>=bitmapHeight) setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize()*98/100);
			
			// Second pass: draw the wrapped lines
			text="";
			// Starts one line height above the single-line baseline so the block sits near the
			// middle.
			vOffSet=vOffSet-rectesto.height();
			for (int i = 0; i < words.length; i++) {
			
				elementwidth=(int) paint.measureText(words[i]);
				int total=(int) (elementwidth+paint.measureText(text));
				if ((total)>maxwidth) {
					canvas.drawText(text,start_bound, vOffSet, paint);
					// Each following line moves down by the text bounds height plus the 7%
					// spacing.
					vOffSet=vOffSet+rectesto.bottom-rectesto.top+yspace;
					text = words[i] + " ";
				} else {
					text += words[i] + " ";
				}
        	
			}
			// Draws the words left over after the last overflow.
			if (!text.equals("")) {
				canvas.drawText(text,start_bound, vOffSet, paint);
			}
		} else {
			canvas.drawText(text,start_bound, vOffSet, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			postInvalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			postInvalidate();
			break;
		case MotionEvent.ACTION_UP:
			// State toggles only on release; down and move merely redraw, and the result still
			// comes from TextView's handling.
			isSelected=!isSelected;
			postInvalidateDelayed((long) 100);
			break;
		}

		return super.onTouchEvent(event);
	}
	
}
