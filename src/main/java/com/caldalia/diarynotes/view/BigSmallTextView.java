/*
 * Composite view that inflates a layout with two text views and styles them from XML attributes.
 * The big view shows an integer and the small view shows a label. The constructor reads the
 * attributes into fields, and init applies them after inflation, so the fields must be set before
 * init runs. setBig and setSmall change only the text afterwards.
 */
package com.caldalia.diarynotes.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldalia.diarynotes.R;

public class BigSmallTextView extends ConstraintLayout {

    private static final int DEFAULT_TEXT_COLOR = Color.BLACK;
    /**
     * getDimensionPixelSize uses this as a raw pixel fallback, so an unset size gives 16 px, not
     * 16 sp.
     */
    private static final int DEFAULT_TEXT_SIZE = 16;

    private TextView tvBig;

    private TextView tvSmall;

    private int bigTextColor;
    private int smallTextColor;
    private int bigTextSize;
    private int smallTextSize;
    private String smallTag;

    /**
     * There is no single-argument constructor, so the view can only be created with an attribute
     * set.
     */
    public BigSmallTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigSmallTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BigSmallTextView, defStyleAttr, 0);
        bigTextColor = array.getColor(R.styleable.BigSmallTextView_bstv_big_text_color, DEFAULT_TEXT_COLOR);
        smallTextColor = array.getColor(R.styleable.BigSmallTextView_bstv_small_text_color, DEFAULT_TEXT_COLOR);
        bigTextSize = array.getDimensionPixelSize(R.styleable.BigSmallTextView_bstv_big_text_size, DEFAULT_TEXT_SIZE);
        smallTextSize = array.getDimensionPixelSize(R.styleable.BigSmallTextView_bstv_small_text_size, DEFAULT_TEXT_SIZE);
        smallTag = array.getString(R.styleable.BigSmallTextView_bstv_small_text);
        array.recycle();

        init();
    }

    private void init(){
        inflate(getContext(), R.layout.layout_big_small_text, this);

        tvBig = findViewById(R.id.tv_big);
        tvSmall = findViewById(R.id.tv_small);

        tvBig.setTextColor(bigTextColor);
        // The unit is pixels because getDimensionPixelSize has already converted a value such as
        // 14sp, and the default sp unit would scale it a second time.
        tvBig.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigTextSize);
        tvSmall.setTextColor(smallTextColor);
        tvSmall.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);

        // When bstv_small_text is absent or empty, the small view keeps whatever text the layout
        // gives it.
        if(!TextUtils.isEmpty(smallTag)){
            tvSmall.setText(smallTag);
        }
    }

    public void setBig(int big){
        // Appending "" turns the int into a string, because setText with a bare int would treat it
        // as a string resource id.
        tvBig.setText(big+"");
    }

    public void setSmall(String small){
        tvSmall.setText(small);
    }
}
