/*
 * Builds a labelled single-line text field by inflating the customroundedit layout, which holds a
 * caption, an EditText, a clear button and a background layout. registerComponentListener binds
 * those children and wires their listeners, and it must run before any setter, since every setter
 * dereferences the bound children. The attribute constructor reads styled values first, then
 * inflates and applies them through the public setters. The registered customRoundEditTextChanged
 * is told of a change when the editor reports IME_NULL or when setOnModify(true) is called. Two
 * methods search for font sizes that fit a given height or width.
 */
package com.jalromex.customcontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalromex.main.R;

public class EditRoundField extends RelativeLayout {

    /**
     * Null until setOnTextChanged is called; every callback site checks for null.
     */
    customRoundEditTextChanged textChangedListener;
    private EditText Testo;
    private ImageButton CancelButton;
    private TextView Label;
    private RelativeLayout Sfondo;
    private Context ctx;

    /**
     * setOnTextChanged: sets the listener notified when the text of this field is confirmed
     * from the keyboard or when modification is enabled.
     * @param textchanged
     */
    public void setOnTextChanged(customRoundEditTextChanged textchanged) {
        textChangedListener = textchanged;

    }

    /**
     * Returns pixels, while setTextSize(float) reads its argument as sp, so passing one to the
     * other changes the size whenever scaled density is not 1.
     */
    public float getTextSize() {
        return Testo.getTextSize();
    }

    public void setTextSize(float textSize) {
        Testo.setTextSize(textSize);
    }

    public String getText() {
        return Testo.getText().toString();
    }

    public void setText(String text) {
        Testo.setText(text);
        invalidate();
    }

    /**
     * True removes the background drawable and false applies customroundedit.
     */
    public void setBackground(Boolean background) {
        if (Sfondo != null) {
            if (background) Sfondo.setBackgroundDrawable(null);
            else
                Sfondo.setBackgroundDrawable(getResources().getDrawable(R.drawable.customroundedit));
        }
    }

    public void setErrorBackground(boolean active) {
        // Swaps only while a background exists, so a field whose background was removed stays
        // without one.
        if (Sfondo.getBackground() != null) {
            if (active)
                Sfondo.setBackgroundDrawable(getResources().getDrawable(R.drawable.customroundediterror));
            else
                Sfondo.setBackgroundDrawable(getResources().getDrawable(R.drawable.customroundedit));
        }
    }

    /**
     * Reports the laid-out width, which is 0 before the first layout.
     */
    public int getCaptionSize() {
        return Label.getWidth();
    }

    public void setCaptionSize(final int caption_size) {
        LayoutParams myparm = (LayoutParams) Label.getLayoutParams();
        if (myparm != null) {
            // Positive values set a fixed pixel width, negative ones wrap content, and 0 leaves
            // the layout's width.
            if (caption_size > 0) myparm.width = caption_size;
            if (caption_size < 0) myparm.width = LayoutParams.WRAP_CONTENT;

        }
        invalidate();
    }

    public EditRoundField(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        String spostfix;

        // Indices are positions in the R.styleable.EditRoundField array.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.EditRoundField);

        String text = "EditText";
        spostfix = a.getString(7);
        if (spostfix != null) text = spostfix;

        String caption = "Caption";
        spostfix = a.getString(1);
        if (spostfix != null) caption = spostfix;

        Boolean onModify = a.getBoolean(8, false);

        // Dimensions come back in pixels; 0 means absent, and the size setters ignore non-positive
        // values.
        float dim_caption_size = a.getDimension(2, 0);
        float dim_testo_size = a.getDimension(10, 0);
        float dim_caption_testo_size = a.getDimension(9, 0);

        int text_align = a.getInt(0, 0);
        int testo_align = a.getInt(6, 0);

        Boolean OnBackground = a.getBoolean(3, false);

        Boolean isreadonly = a.getBoolean(5, false);

        int length = a.getInt(4, 0);

        a.recycle();

        // Inflated with this as parent for its layout params but not attached, then added
        // explicitly.
        View v = LayoutInflater.from(context).inflate(
                R.layout.customroundedit, this, false);

        this.addView(v);

        registerComponentListener(v);


        setText(text);
        setCaption(caption);
        // No listener can be registered yet, so setOnModify(true) here shows the clear button
        // without a TextChanged call.
        setOnModify(onModify);

        setTesto_TextSize(dim_testo_size);
        setCaption_TextSize(dim_caption_testo_size);

        setCaptionSize((int) dim_caption_size);
        setBackground(OnBackground);
        // Set before the read-only check below, which replaces it with TYPE_NULL.
        Testo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // A length of 0 leaves input unlimited; otherwise this one filter replaces any filters
        // from the layout.
        if (length > 0) {
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(length);
            Testo.setFilters(FilterArray);
        }

        // Alignment values outside 0 to 2 keep the gravity set in the layout.
        switch (text_align) {
            case 0: {
                Label.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            }
            case 1: {
                Label.setGravity(Gravity.CENTER);
                break;
            }
            case 2: {
                Label.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            }
        }
        switch (testo_align) {
            case 0: {
                Testo.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            }
            case 1: {
                Testo.setGravity(Gravity.CENTER);
                break;
            }
            case 2: {
                Testo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            }
        }

        Testo.setSingleLine();
        // Read-only removes both listeners, so Enter sends no TextChanged and focus no longer
        // shows the clear button.
        if (isreadonly) {
            Testo.setInputType(InputType.TYPE_NULL);
            Testo.setOnEditorActionListener(null);
            Testo.setOnFocusChangeListener(null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public interface customRoundEditTextChanged {
        public void TextChanged(EditRoundField view);

    }

    /**
     * Without attributes, only the layout is inflated and bound; text, caption, sizes and filters
     * keep the layout's values.
     */
    public EditRoundField(Context context) {
        super(context);
        ctx = context;
        View v = LayoutInflater.from(context).inflate(
                R.layout.customroundedit, this, false);

        this.addView(v);

        registerComponentListener(v);
    }

    /**
     * Size is in pixels and is ignored when 0 or less.
     */
    public void setTesto_TextSize(float dim_testo_size) {
        if (dim_testo_size > 0) {
            Testo.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim_testo_size);
        }
        invalidate();
    }

    public void setCaption_TextSize(float dim_caption_testo_size) {
        if (dim_caption_testo_size > 0) {
            Label.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim_caption_testo_size);
        }
        invalidate();
    }

    public String getCaption() {
        return Label.getText().toString();
    }

    /**
     * Finds the largest sp size whose line height, from font metrics top to bottom, stays below
     * the target height, using a positive layout-param height in place of the argument. It
     * restarts at 5 when the current size is already too tall, grows by 1 until the height is
     * reached or the size passes 150, then steps back one; with a target of 0 or less only the
     * starting size is applied.
     */
    public void setAutoAdaptiveFontSize(float height) {

        float mHeight = height;

        float mSize = Testo.getTextSize();
        if (mSize < 4) mSize = 5;
        Testo.setTextSize(mSize);

        // Font metrics top is negative and bottom positive, so their absolute values add up to the
        // full line height.
        float spaziosotto = Math.abs(Testo.getPaint().getFontMetrics().top);
        float spaziosopra = Math.abs(Testo.getPaint().getFontMetrics().bottom);

        LayoutParams myparm = (LayoutParams) Testo.getLayoutParams();
        if (myparm != null) if (myparm.height > 0) mHeight = myparm.height;

        float myfontsize = mSize;

        if (spaziosopra + spaziosotto > mHeight) {
            Testo.setTextSize(5);
            myfontsize = 5;
            spaziosotto = Math.abs(Testo.getPaint().getFontMetrics().top);
            spaziosopra = Math.abs(Testo.getPaint().getFontMetrics().bottom);
        }
        if (mHeight > 0) {
            // Grow the font until it no longer fits, then step back one size
            while (spaziosopra + spaziosotto < mHeight) {
                myfontsize++;
                Testo.setTextSize(myfontsize);
                spaziosotto = Math.abs(Testo.getPaint().getFontMetrics().top);
                spaziosopra = Math.abs(Testo.getPaint().getFontMetrics().bottom);
                if (myfontsize > 150) break;
            }
            Testo.setTextSize(myfontsize - 1);
        }
    }

    /**
     * Same search for the caption's width: a positive layout-param width overrides the argument,
     * the size grows while the text is narrower than the target, then shrinks while wider, ending
     * at the first size that is no wider.
     */
    public void setAutoAdaptiveCaptionFontSize(float width) {

        float mWidth = width;

        float mSize = Label.getTextSize();
        if (mSize < 2) mSize = 3;
        Label.setTextSize(mSize);

        float caption_len = Math.abs(Label.getPaint().measureText((String) Label.getText()));

        LayoutParams myparm = (LayoutParams) Label.getLayoutParams();
        if (myparm != null) if (myparm.width > 0) mWidth = myparm.width;

        float myfontsize = mSize;
        if (caption_len > mWidth) {
            Label.setTextSize(3);
            myfontsize = 3;
            caption_len = Math.abs(Label.getPaint().measureText((String) Label.getText()));
        }
        if (mWidth > 0) {
            while (caption_len < mWidth) {
                myfontsize++;
                Label.setTextSize(myfontsize);
                caption_len = Math.abs(Label.getPaint().measureText((String) Label.getText()));
                if (myfontsize > 150) break;
            }
            while (caption_len > mWidth) {
                myfontsize--;
                Label.setTextSize(myfontsize);
                caption_len = Math.abs(Label.getPaint().measureText((String) Label.getText()));
                if (myfontsize > 150) break;
            }

            Label.setTextSize(myfontsize);
        }
    }

    /**
     * A blank caption is made INVISIBLE, not GONE, so it still takes its space in the layout.
     */
    public void setCaption(String caption) {
        Label.setText(caption);
        if (caption.trim().length() > 0)
            Label.setVisibility(View.VISIBLE);
        else Label.setVisibility(View.INVISIBLE);
        invalidate();
    }

    public void setOnModify(Boolean onModify) {
        // Enabling modification shows the clear button and notifies the listener at once.
        if (onModify) {
            CancelButton.setVisibility(View.VISIBLE);
            if (textChangedListener != null) textChangedListener.TextChanged(this);
        }
        else CancelButton.setVisibility(View.INVISIBLE);
    }


    private void registerComponentListener(View view) {
        Label = (TextView) view.findViewById(R.id.textViewcustomroundedit);
        Label.setVisibility(View.VISIBLE);

        // Looked up from this view rather than from the inflated view, which works because that
        // view is already added.
        Sfondo = (RelativeLayout) findViewById(R.id.sfondo);

        CancelButton = (ImageButton) view.findViewById(R.id.imageButtoncustomroundedit);
        CancelButton.setVisibility(View.INVISIBLE);

        Testo = (EditText) view.findViewById(R.id.editTextcustomroundedit);
        Testo.setMaxLines(1);

        Testo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean handled = false;
                // IME_NULL is the action reported for the Enter key; the keyboard is hidden before
                // the listener runs, and any other action returns false so default handling
                // continues.
                if (actionId == EditorInfo.IME_NULL) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
                    if (textChangedListener != null) textChangedListener.TextChanged(EditRoundField.this);
                    handled = true;
                }
                return handled;
            }
        });

        Testo.setOnFocusChangeListener(new OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                // The clear button is visible only while the text has focus.
                if (hasFocus) {
                    CancelButton.setVisibility(View.VISIBLE);
                } else {
                    CancelButton.setVisibility(View.INVISIBLE);
                }
            }
        });


        CancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text does not notify the TextChanged listener.
                Testo.setText("");
            }
        });


    }

}
