package com.jalromex.customcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * The word of a button that shows only an image: a text in the button's parent, naming the button
 * given by android:labelFor, shown and hidden with it wherever the code hides the button.
 */
public class ButtonLabel extends TextView implements ViewTreeObserver.OnPreDrawListener {

    public ButtonLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(this);
        super.onDetachedFromWindow();
    }

    /** Takes the button's visibility before each frame; a change redoes the frame. */
    @Override
    public boolean onPreDraw() {
        View button = ((View) getParent()).findViewById(getLabelFor());
        if (button == null || button.getVisibility() == getVisibility()) return true;
        setVisibility(button.getVisibility());
        return false;
    }
}
