/*
 * Keeps the caller's text in fullText and shows either a trimmed copy ending in "... " plus a
 * clickable expand label, or the full text with a clickable collapse label. Every public setText
 * goes through refresh, which builds the shown text in getDisplayableText. In line mode the cut
 * point depends on layout, so refresh posts findLineEnd to measure it after layout and set the
 * text again. Clicking a label flips readMore and refreshes.
 */
package com.caldalia.diarynotes.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.caldalia.diarynotes.R;

/**
 * TextView that shows long text cut short with a clickable "more" label, and the full text with a
 * "less" label once expanded. trimMode length cuts after trimLength characters, line mode after
 * trimLines lines.
 */
public class ReadMoreTextView extends AppCompatTextView {

    private static final int TRIM_MODE_LENGTH = 0;
    private static final int TRIM_MODE_LINES = 1;
    private static final String ELLIPSIZE = "... ";

    private CharSequence fullText;
    private BufferType bufferType;
    /**
     * True while collapsed (showing the trimmed text).
     */
    private boolean readMore = true;
    private int trimLength;
    private int trimLines;
    private int trimMode;
    private int colorClickableText;
    private boolean showTrimExpandedText;
    private CharSequence trimCollapsedText;
    private CharSequence trimExpandedText;
    /**
     * In line mode, the index where the collapsed text is cut, found once the text is laid out;
     * -1 until then.
     */
    private int lineEndIndex = -1;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        // The TextView constructor calls setText before the fields are initialised, which refresh
        // guards against.
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ReadMoreTextView);
        trimLength = array.getInt(R.styleable.ReadMoreTextView_trimLength, 240);
        trimLines = array.getInt(R.styleable.ReadMoreTextView_trimLines, 2);
        trimMode = array.getInt(R.styleable.ReadMoreTextView_trimMode, TRIM_MODE_LENGTH);
        colorClickableText = array.getColor(R.styleable.ReadMoreTextView_colorClickableText, Color.parseColor("#3F7D6E"));
        showTrimExpandedText = array.getBoolean(R.styleable.ReadMoreTextView_showTrimExpandedText, true);
        trimCollapsedText = array.getString(R.styleable.ReadMoreTextView_trimCollapsedText);
        trimExpandedText = array.getString(R.styleable.ReadMoreTextView_trimExpandedText);
        array.recycle();
        if (trimCollapsedText == null) {
            trimCollapsedText = "展开";
        }
        if (trimExpandedText == null) {
            trimExpandedText = "收起";
        }
        // A movement method is required for ClickableSpan taps to reach onClick; the transparent
        // highlight below hides the tap flash.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        // Re-applies trimming to any text set from XML during construction, when refresh could not
        // trim yet.
        refresh();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        bufferType = type;
        // New text needs a new measurement of the line cut.
        lineEndIndex = -1;
        refresh();
    }

    private void refresh() {
        // Called from TextView's own constructor before the fields above exist.
        if (trimCollapsedText == null) {
            super.setText(fullText, bufferType);
            return;
        }
        super.setText(getDisplayableText(), bufferType);
        if (trimMode == TRIM_MODE_LINES && lineEndIndex < 0 && fullText != null && fullText.length() > 0) {
            // Posted because getLayout is null until the view has been laid out.
            post(this::findLineEnd);
        }
    }

    private void findLineEnd() {
        Layout layout = getLayout();
        // Runs once per text, and only while collapsed.
        if (layout == null || lineEndIndex >= 0 || !readMore) {
            return;
        }
        if (trimLines <= 0 || layout.getLineCount() <= trimLines) {
            // If the text fits in trimLines, or trimLines is 0 or less, the cut equals the length
            // and getDisplayableText shows the full text.
            lineEndIndex = fullText.length();
        } else {
            // Leaves room on the last kept line for "... " (4), the label and a space; a line end
            // of 80 with a two-character label cuts at 80 - 7 = 73.
            int end = layout.getLineEnd(trimLines - 1) - (ELLIPSIZE.length() + trimCollapsedText.length() + 1);
            lineEndIndex = Math.max(0, end);
        }
        // Calls super.setText so that fullText and lineEndIndex are not reset.
        super.setText(getDisplayableText(), bufferType);
    }

    private CharSequence getDisplayableText() {
        if (fullText == null || fullText.length() == 0) {
            return fullText;
        }
        // In line mode the cut is -1 before layout, so the full text is shown until findLineEnd
        // has run.
        int cut = trimMode == TRIM_MODE_LINES ? lineEndIndex : trimLength;
        if (cut < 0 || fullText.length() <= cut) {
            return fullText;
        }
        SpannableStringBuilder builder;
        if (readMore) {
            // For example, with trimLength 240 this keeps characters 0..239 and then appends "...
            // " and the label.
            builder = new SpannableStringBuilder(fullText, 0, cut).append(ELLIPSIZE);
            appendClickable(builder, trimCollapsedText);
        } else {
            builder = new SpannableStringBuilder(fullText);
            if (showTrimExpandedText) {
                builder.append(' ');
                appendClickable(builder, trimExpandedText);
            }
        }
        return builder;
    }

    private void appendClickable(SpannableStringBuilder builder, CharSequence label) {
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Toggling after the cut is known needs no new measurement, because lineEndIndex
                // is kept.
                readMore = !readMore;
                refresh();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(colorClickableText);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
