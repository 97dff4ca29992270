/*
 * Draws a fixed half-field diagram scaled to the view: a blue background, an orange central box
 * inset 10% from each side and stopping 9% above the bottom, a white line near the top, and solid
 * and dashed lines across the box at one and two thirds of its height. Two dashed verticals split
 * the box into thirds. Every measure is recomputed from the current width and height on each draw.
 */
package com.jalromex.customcontrols;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HalfField extends View 
{
	private static final int BACK_COLOR = 6114356;
	private static final int FIELD_COLOR = 16756060;

	private int Regolamento= 0;
	private Paint p= new Paint();
	private RectF rf = new RectF();
	public HalfField(Context context) 
	{
		super(context);
	}
	public HalfField(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public HalfField(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);		
	}

	public int getRegolamento() {
		return Regolamento;
	}
	public void setRegolamento(int regolamento) {
		Regolamento = regolamento;
	}
	@Override
	protected void onDraw(Canvas canvas) 
	{
		int vista_halffield_width= getWidth();
		int vista_halffield_Height= getHeight();
		
		// With a 300 by 200 view, the side margins are 30, the bottom strip 18, the grid pen 2,
		// the border pen 4 and zona_meta (200 - 18) / 3 = 60. Integer division truncates, so
		// heights under 100 give grid_pen 0, which Android draws as a hairline.
		int casella_margin_width=(vista_halffield_width*10)/100;
		
		int casella_margin_Height= (vista_halffield_Height*4)/100;
		
		int casella_margin_bottom= (vista_halffield_Height*9)/100;
		
		int grid_pen= (vista_halffield_Height*1)/100;
		int pen_border= (vista_halffield_Height*2)/100;
		
		int zona_meta=  ((vista_halffield_Height-casella_margin_bottom) / 3);
		
		int colore_meta= Color.rgb(105, 158, 248);
		int colore_casella_centro= Color.rgb(255, 173, 92);
		
		rf.set(0,0,vista_halffield_width,vista_halffield_Height);
		
		p.setColor(colore_meta);		
		p.setStyle(Paint.Style.FILL);
		p.setPathEffect(null);
		canvas.drawRect(rf, p);

	
		rf.set(casella_margin_width,0,vista_halffield_width-casella_margin_width,vista_halffield_Height-casella_margin_bottom);
		p.setColor(colore_casella_centro);
		canvas.drawRect(rf, p);
		
		//-----DISEGNO IL BORDO DEL RETTANGOLO-----
		
		p.setColor(Color.WHITE);
		p.setStrokeWidth(pen_border);
		canvas.drawLine(0,casella_margin_Height,vista_halffield_width,casella_margin_Height, p);
		
		//LINEA CONTINUA SULLA CASELLA CENTRALE
		
		p.setStrokeWidth(grid_pen);
		canvas.drawLine(casella_margin_width,zona_meta, vista_halffield_width-casella_margin_width, zona_meta, p);
		
		
		// LINEA TRATTEGGIATA SULLA CASELLA CENTRALE
		
		p.setStyle(Paint.Style.STROKE);
		// Dashes are 4 pixels on and 8 off.
		DashPathEffect df= new DashPathEffect(new float[]{4,8},0);
		p.setPathEffect(df);
		p.setStrokeWidth(grid_pen);
		Path attackposition= new Path();
		
		p.setColor(Color.LTGRAY);
		attackposition.moveTo(casella_margin_width,zona_meta*2);
		attackposition.lineTo(vista_halffield_width-casella_margin_width,zona_meta*2);
		canvas.drawPath(attackposition, p);
		
		
		

		//-----DISEGNO LE LINEE TRATTEGGIATE VERTICALI----		
		int h_cell_of_cell= (vista_halffield_width-(casella_margin_width*2))/3;
		int indice_pos_cell= h_cell_of_cell;


		for (int cont=0; cont<2; cont++)
		{
			// The segments are appended to the same Path, so each drawPath also redraws the lines
			// already added to it.
			attackposition.moveTo(casella_margin_width+indice_pos_cell, 0);
			attackposition.lineTo(casella_margin_width+indice_pos_cell, vista_halffield_Height-casella_margin_bottom);
			canvas.drawPath(attackposition, p);
			indice_pos_cell=indice_pos_cell+h_cell_of_cell;
		}
	}
	
	
	
}
