package com.caldalia.diarynotes.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for running time figures: a monospaced face keeps every digit the same width, so the
 * text does not shift as it counts.
 */
public class TypefaceTextView extends AppCompatTextView {

    public TypefaceTextView(Context context) {
        this(context, null);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.MONOSPACE, getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
    }
}
