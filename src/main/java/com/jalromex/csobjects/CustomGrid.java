package com.jalromex.csobjects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/*
 * La classe permette di creare una tabella di elementi specificando altezza e larghezza di un elemento, spaziatura tra i singoli elementi, 
 * la larghezza del contenitore. Gli elementi passano alla riga successiva se le larghezze superano quella del contenitore.
 */
public class CustomGrid extends ViewGroup{
private int line_height;
int child_w=0, child_h=0, space_left=0, space_top=0;//dimensioni e spaziatura del figlio

/**
 * Every child is placed at exactly this size, whatever size it measured itself to.
 */
public void setChildDimension(int w, int h){
	child_w=w;
	child_h=h;
}

public void setSpacing(int left, int top){
	space_left=left;
	space_top=top;
}

public CustomGrid(Context context) {
	super(context);
}

public CustomGrid(Context context, AttributeSet attrs) {
	super(context, attrs);
}

/**
 * Counts wrapped lines from the fixed child size plus spacing, not from the children's measured
 * sizes. The measured width is always the available width less padding.
 */
@Override
protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
{
	int myWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
	int myHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
	int child_count = getChildCount();
	int currentHight=this.space_top;
	int currentWidth=0;

	// Find out how big everyone wants to be
	int lineHeight=0;
	int MeasureSpecHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? MeasureSpec.makeMeasureSpec(myHeight, MeasureSpec.AT_MOST)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

	for (int i = 0; i < child_count; i++) 
	{
		View child = getChildAt(i);
		if (child.getVisibility() != GONE) 
		{
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			child.measure(MeasureSpec.makeMeasureSpec(myWidth, MeasureSpec.AT_MOST), MeasureSpecHeight);
			
			// Each cell is child_w+space_left wide. With myWidth 300, child_w 80 and space_left
			// 20, three cells fit on a line; the fourth gives 300+100 > 300 and starts a new line,
			// adding child_h+space_top to the height.
			int cHight=this.child_h+this.space_top;
			int cWidth=this.child_w+this.space_left;

			lineHeight=cHight;

			//If we are currently at the end of one line, go to the next one
			if (currentWidth+cWidth > myWidth) 
			{
				currentWidth = 0;
				currentHight += cHight;
			}
			currentWidth += cWidth;
		}
	}
	
	this.line_height=lineHeight;

	int finalHeight;

	// currentHight holds space_top plus every wrapped line, and lineHeight adds the last line.
	// Under AT_MOST the result is capped at the available height.
	if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
		finalHeight = currentHight + lineHeight;
	} 
	else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
		int temp = currentHight + lineHeight;
		finalHeight = temp < myHeight ? temp : myHeight;

	} 
	else { //(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
		finalHeight = myHeight;
	}
	setMeasuredDimension(myWidth, finalHeight);
}

/**
 * Children added without params get this class's LayoutParams, which the casts in onMeasure and
 * onLayout need.
 */
@Override
protected ViewGroup.LayoutParams generateDefaultLayoutParams() 
{
	return new LayoutParams(1,1);
}

/**
 * Only this class's LayoutParams pass the check. The casts in onMeasure and onLayout rely on every
 * child carrying them.
 */
@Override
protected boolean checkLayoutParams(ViewGroup.LayoutParams p) 
{
	if (p instanceof LayoutParams) {
	    return true;
	}
	return false;
}

@Override
protected void onLayout(boolean changed, int l, int t, int r, int b) 
{
	int l_pos = 0;
	int t_pos = this.space_top;
	int childcount = getChildCount();
	int w_pos = r - l;

	for (int i = 0; i < childcount; i++) 
	{
		View child = getChildAt(i);
		if (child.getVisibility() != GONE) 
		{
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			
			// Wraps when the next child would pass the right edge. space_left sits before each
			// child and space_top above each line, as in onMeasure.
			if (l_pos+this.child_w+this.space_left > w_pos) 
			{
				l_pos = 0;
				t_pos += this.child_h+this.space_top;
			}
			
			child.layout(l_pos+this.space_left, t_pos, l_pos+this.space_left+this.child_w, t_pos+this.child_h);
		
			l_pos += this.child_w+this.space_left;
		}
	}
}

//Override to allow type-checking of LayoutParams. 
public static class LayoutParams extends ViewGroup.LayoutParams 
{ 
	public final int horizontal_spacing;
	public final int vertical_spacing; 
	/**
	 * The base size is 0x0 because the grid sizes children from child_w and child_h.
	 */
	public LayoutParams(int horizontal_spacing, int vertical_spacing) 
	{ 
		super(0,0); 
		this.horizontal_spacing = horizontal_spacing; 
		this.vertical_spacing = vertical_spacing; 
	} 
}

}
