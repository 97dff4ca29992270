/*
 * Draws a button with a corner-to-corner two-colour gradient, optional gloss highlights, a thin
 * rounded border, bold text (optionally turned 90 degrees), a press or selection overlay and an
 * optional bitmap icon, all repainted from fields on each onDraw. The two constructors that take
 * attributes read them through init; the one-argument constructor skips it, so colours stay 0 and
 * other fields keep their initial values. Each setter stores its value and calls invalidate so the
 * next draw uses it. onTouchEvent updates the pressed and selected flags before passing the event
 * on to Button.
 */
package com.jalromex.customcontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;

import com.jalromex.main.R;

public class GradientButton extends Button
{
	/**
	 * A value of -1 or lower means the text size is derived from the height in onDraw; anything
	 * above -1 is used as the size.
	 */
	private float SizeTesto = -1;
	private int ColoreSelezionato = Color.YELLOW;
	private boolean roundrect= false;
	private boolean gray_when_disabled= true;
	private boolean trasparent_mode= false;
	private boolean lucido= true;
	private boolean specchiato= false;
	
	/**
	 * When true, each finger lift flips isSelected, so the selection overlay and border stay until
	 * the next lift.
	 */
	private boolean togglemode= false;
	/**
	 * Read by onDraw and flipped by onTouchEvent; the overridden setSelected and isSelected use
	 * this field.
	 */
	private boolean isSelected= false;
	
	private boolean RotatedSX= false;
	private boolean RotatedDX= false;
	
	private Drawable backgroundImage= null;
	private int verticalalignicon= 1;//1 center 2 bottom,0 top
	private int horizontalalignicon= 1;//1 center 2 right,0 left
	private int color1;
	private int color2;
	private int colorebordo;
	private int coloretesto;
	private Paint p= new Paint();
	private RectF rf = new RectF();
	private Paint bordo= new Paint();
	
	private boolean buttonpressed= false;

	public GradientButton(Context context) 
	{       
		super(context);
	}
	public GradientButton(Context context, AttributeSet attrs) 
	{       
		super(context, attrs);
		init(context, attrs);
	}
	private void init(Context context, AttributeSet attrs)
	{
		// Each index passed below is a position in the GradientButton styleable array, and each
		// default is the field's current value, so an attribute missing from XML leaves that field
		// unchanged; recycle must come after the last read.
		TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.GradientButton);
		color1=a.getColor(0, color1);
		color2=a.getColor(1, color2);
		colorebordo=a.getColor(2, colorebordo);
		coloretesto=a.getColor(4, coloretesto);
		ColoreSelezionato=a.getColor(3, ColoreSelezionato);

		roundrect=a.getBoolean(12, roundrect);
		gray_when_disabled=a.getBoolean(8, gray_when_disabled);
		trasparent_mode=a.getBoolean(16, trasparent_mode);
		specchiato=a.getBoolean(13, specchiato);
		lucido=a.getBoolean(9, lucido);
		togglemode=a.getBoolean(15, togglemode);
		backgroundImage=a.getDrawable(5);
		verticalalignicon=a.getInteger(7, verticalalignicon);
		horizontalalignicon=a.getInteger(6, horizontalalignicon);
		RotatedSX=a.getBoolean(11, RotatedSX);
		RotatedDX=a.getBoolean(10, RotatedDX);
		SizeTesto=a.getDimension(14, SizeTesto);
		a.recycle(); 
	} 
	public GradientButton(Context context, AttributeSet attrs, int defStyle) 
	{       
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	public int getColoretesto() {
		return coloretesto;
	}
	public float getSizetesto() {
		return SizeTesto;
	}
	public void setSizetesto(float sizetesto) {
		SizeTesto = sizetesto;
		invalidate();
	}
	public int getColorebordo() {
		return colorebordo;
	}
	
	public boolean isRotated_sx() {
		return RotatedSX;
	}
	public void setRotated_sx(boolean rotated_sx) {
		this.RotatedSX = rotated_sx;
		invalidate();
	}
	public boolean isRotated_dx() {
		return RotatedDX;
	}
	public void setRotated_dx(boolean rotated_dx) {
		this.RotatedDX = rotated_dx;
		invalidate();
	}
	public void setColorebordo(int colorebordo) {
		this.colorebordo = colorebordo;
		invalidate();
	}
	public void setColoretesto(int coloretesto) {
		this.coloretesto = coloretesto;
		invalidate();
	}
	public boolean isRoundrect() {
		return roundrect;
	}
	public void setRoundrect(boolean roundrect) {
		this.roundrect = roundrect;
		invalidate();
	}
	public boolean isLucido() {
		return lucido;
	}
	public void setLucido(boolean lucido) {
		this.lucido = lucido;
		invalidate();
	}
	public boolean isSpecchiato() {
		return specchiato;
	}
	@Override
	public void setSelected(boolean selected) {
		this.isSelected = selected;
		invalidate();
	}
	@Override
	public boolean isSelected() {
		return isSelected;
	}
	
	public Drawable getBackgroundImage() {
		return backgroundImage;
	}
	public void setBackgroundImage(Drawable backgroundImage) {
		this.backgroundImage = backgroundImage;
		invalidate();
	}
	public void setSpecchiato(boolean specchiato) {
		this.specchiato = specchiato;
		invalidate();
	}

	public int getColor1() 
	{
		return color1;
	}
	public void setColor1(int color1) {
		this.color1 = color1;
		invalidate();
	}
	public int getColor2() {
		return color2;
	}
	public void setColor2(int color2) {
		this.color2 = color2;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		int Width=getWidth(); 
		int Height=getHeight();     

		rf.set(0,0,Width,Height);

		// The gradient runs from the top-left to the bottom-right corner, and MIRROR repeats it
		// reflected beyond those points.
		LinearGradient mShader =new LinearGradient(0,0,Width,Height,color1,color2,Shader.TileMode.MIRROR);
		p.setShader(mShader);  
		if (roundrect) canvas.drawRoundRect(rf, 10, 10, p); else canvas.drawRect(rf, p);
		// The shader is still set on p and overrides its colour, so this second fill repaints the
		// same gradient, now antialiased.
		p.setAntiAlias(true);
		p.setColor(color1);
		p.setStyle(Paint.Style.FILL);
		rf.set(0,0,Width,Height);
		if (roundrect) canvas.drawRoundRect(rf, 10, 10, p); else canvas.drawRect(rf, p);

		// Adds a triangle from one third along the top edge to the top-right and bottom-right
		// corners, shaded from transparent at the bottom to white at alpha 108 at the top.
		if (specchiato==true)
		{
			int colorelucido= Color.argb(108,255,255,255);
			int colortrasparente= Color.argb(0,255,255,255);

			p.setFilterBitmap(true);
			p.setAlpha(102);

			Path path = new Path();

			path.moveTo(Width/3,2);
			path.lineTo(Width-3,2);
			path.lineTo(Width-3,Height-2);

			path.close();


			p.setColor(color1);

			LinearGradient linear = new LinearGradient(Width-4, Height, Width-5, 0, colortrasparente,colorelucido, Shader.TileMode.CLAMP);

			p.setShader(linear);
			canvas.drawPath(path,p);

		}

		// Glosses the top half with white, alpha 102 at the bottom fading to 25 at the top; with
		// Height 50 the shaded rect spans y 0 to 25.
		if (lucido==true)
		{
			int colorelucido= Color.argb(102,255,255,255);
			int colorelucido1= Color.argb(25,255,255,255);

			LinearGradient linear = new LinearGradient(Width-4, Height, Width-5, 0, colorelucido,colorelucido1, Shader.TileMode.CLAMP);
			p.setColor(color1);
			p.setShader(linear);

			rf.set(0,0,Width,Math.round(Height/2.0F));
			canvas.drawRoundRect(rf, 10, 10, p); 

		}		
		// Clearing the shader lets the border, text and overlays use plain colours; the border is
		// rounded whatever roundrect says.
		p.setShader(null);
		bordo.setColor(colorebordo);         
		bordo.setStrokeWidth(1);
		bordo.setAntiAlias(true);
		bordo.setStyle(Paint.Style.STROKE);
		rf.set(0,0,Width,Height);
		canvas.drawRoundRect(rf, 10, 10, bordo);

		String text=this.getText().toString();
		final Rect bounds = new Rect();
		p.setTextAlign(Paint.Align.CENTER);
		p.setTypeface(Typeface.DEFAULT_BOLD);
		p.setFakeBoldText(true);      
		p.setColor(coloretesto);
		p.setStyle(Paint.Style.FILL);

		// Default size is Height/2.5, for example 20 when Height is 50.
		int sizetesto= (int) Math.round(Height/2.5);
		if(SizeTesto> -1) sizetesto= Math.round(SizeTesto);
		
		// A rotated button sizes text from the width instead, for example Width 46 gives 20, and
		// this replaces even an explicit SizeTesto.
		if (RotatedDX|RotatedSX) sizetesto= (int) Math.round(Width/2.3);

		
		p.setTextSize(sizetesto);

		// Testo troppo largo: riduce la dimensione finché non entra nel pulsante
		if ((int)p.measureText(text) > Width & !RotatedDX & !RotatedSX) 
		{
			System.out.println("Size Testo Troppo grande");
			// The new size starts at 12% of the width, for example 24 for Width 200; the loop then
			// shrinks it 2 at a time until measureText fits. Its first check still measures with
			// the size already set on p.
			sizetesto= Math.round((Width*12)/100);
			
			while ((int)p.measureText(text) > Width) 
			{
				System.out.println("Size Testo Ancora Troppo grande riduce ulteriormente");
				sizetesto-=2;
				p.setTextSize(sizetesto);
			}	
		}
		// Bounds come from the first character only; empty text leaves bounds at zero, so yPos
		// becomes Height/2.
		if (!text.equals("")) p.getTextBounds(text, 0, 1, bounds);
		// Centres the baseline vertically: Height 50 and a 14-pixel glyph give yPos 32.
		int yPos = Math.round(((Height + bounds.height())/2.0F));

		int Verticaal_Allign= this.getGravity() & Gravity.VERTICAL_GRAVITY_MASK;

		// Top gravity puts the baseline at the centre minus half the glyph, for example 25 - 7 =
		// 18.
		if (Verticaal_Allign==Gravity.TOP) yPos= Height/2-bounds.height()/2;
		if (Verticaal_Allign==Gravity.BOTTOM) yPos= Height-bounds.height()/2;

		if (RotatedDX|RotatedSX)
		{
			// The rotation turns about the canvas origin, so the text coordinates are in the
			// rotated frame; restore returns the canvas to its original orientation before the
			// overlays are drawn.
			canvas.save();
			if (RotatedSX) 
			{
				canvas.rotate(-90);
				canvas.drawText(text,-(Height/2), Width/2+sizetesto/2, p);
			}
			else if (RotatedDX) 
			{
				canvas.rotate(90);
				canvas.drawText(text,Height/2, Width/2-(sizetesto*2), p);
			}

			canvas.restore();
		}
		else 
		{
			// Center text alignment makes this x the middle of the string.
			canvas.drawText(text, getWidth()/2, yPos, p);
		}
		

		// A white fill at alpha 50 lightens the whole button while it is pressed or selected.
		if (buttonpressed|isSelected)
		{
			p.setStyle(Paint.Style.FILL);
			int white=Color.WHITE;
			p.setColor(white);
			p.setAlpha(50);
			rf.set(0,0,Width,Height);
			if (roundrect) canvas.drawRoundRect(rf, 10, 10, p); else canvas.drawRect(rf, p);
		}

		// Selection also adds a 3-pixel rounded border in ColoreSelezionato.
		if (isSelected)
		{
			p.setShader(null);
			bordo.setColor(ColoreSelezionato);  
			bordo.setStrokeWidth(3);
			bordo.setAntiAlias(true);
			bordo.setStyle(Paint.Style.STROKE);
			rf.set(0,0,Width,Height);
			canvas.drawRoundRect(rf, 10, 10, bordo);
		}

		if (backgroundImage!=null)
		{
			// The icon must be a BitmapDrawable, or this cast throws a ClassCastException.
			Bitmap immagine = ((BitmapDrawable)backgroundImage).getBitmap();

			// Alignment 0, 1 and 2 place the icon at the start, centre or end, with a 2-pixel
			// margin at the edges; any other value leaves 0.
			int posImmay= 0; 
			if (verticalalignicon==0) posImmay= 2;
			if (verticalalignicon==1) posImmay= Height/2-immagine.getHeight()/2;
			if (verticalalignicon==2) posImmay= Height-(immagine.getHeight())-2;

			int posImmax= 0;
			if (horizontalalignicon==0) posImmax= 2;
			if (horizontalalignicon==1) posImmax= Width/2-immagine.getWidth()/2;
			if (horizontalalignicon==2) posImmax= Width-(immagine.getWidth())-2;

			// Restores full opacity after the overlay's alpha 50, so the icon, drawn last and
			// above everything, is not faded.
			p.setAlpha(255);
			canvas.drawBitmap(immagine,posImmax,posImmay,p);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		int action=	event.getAction();
		switch (action) 
		{

		// Press shows the overlay at once.
		case MotionEvent.ACTION_DOWN:
			buttonpressed=true;
			this.postInvalidate();

			break;

		case MotionEvent.ACTION_UP:
			buttonpressed=false;
			if (togglemode) isSelected= !isSelected;
			// The lift repaints after 100 ms, keeping the overlay briefly visible.
			this.postInvalidateDelayed(100);

			break;
			
		case MotionEvent.ACTION_MOVE:
			
		
			// Any movement clears the pressed look, even inside the button.
			buttonpressed=false;
			this.postInvalidate();

			break;
			
		}
		
		// Returning Button's result keeps click handling and listeners working.
		return super.onTouchEvent(event);
	}
}
