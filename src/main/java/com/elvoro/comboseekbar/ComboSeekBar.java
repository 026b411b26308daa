/*
 * Turns a SeekBar into a picker of discrete options: setAdapter gives each label a stop STEP
 * progress units apart, the user drags freely, and on release onTouchEvent rounds the progress to
 * the nearest stop and reports its index. The constructor enlarges the bottom padding once so
 * onDraw has room for a dot and a label under each stop. The paint, text size and line height are
 * fixed at construction, so styling comes only from the XML attributes. setAdapter replaces the
 * labels list rather than editing it, and both onDraw and onTouchEvent read that list.
 */
package com.elvoro.comboseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * SeekBar with one labelled stop per option. Letting go of the thumb snaps it to the nearest stop
 * and reports that stop's index as an item click. Labels are drawn in extra bottom padding.
 */
public class ComboSeekBar extends SeekBar {
    /** Progress units between two stops. */
    private static final int STEP = 100;

    /**
     * Shared by the dots and the labels, so both take the colour attribute; centre alignment makes
     * the x given to drawText the middle of each label.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean multiline;
    private final float markRadius;
    private final float lineHeight;
    private List<String> labels = new ArrayList<String>();
    private AdapterView.OnItemClickListener listener;

    public ComboSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.ComboSeekBar);
        paint.setColor(a.getColor(R$styleable.ComboSeekBar_color, Color.DKGRAY));
        multiline = a.getBoolean(R$styleable.ComboSeekBar_multiline, false);
        paint.setTextSize(a.getDimensionPixelSize(R$styleable.ComboSeekBar_textSize, Math.round(defaultSize)));
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        markRadius = 3 * getResources().getDisplayMetrics().density;
        // Room for one or two label lines under the bar.
        lineHeight = paint.getTextSize() * 1.25f;
        // Example: with a text size of 28px and a density of 2, lineHeight is 35 and markRadius is
        // 6, so one line adds ceil(35 + 6) = 41px and multiline adds ceil(70 + 6) = 76px.
        int labelSpace = (int) Math.ceil((multiline ? 2 : 1) * lineHeight + markRadius);
        // Added on top of whatever bottom padding the layout already set, and only once, in the
        // constructor.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + labelSpace);
    }

    /** One stop per label, in order; the thumb stays at the same stop when it still exists. */
    public void setAdapter(List<String> options) {
        labels = new ArrayList<String>(options);
        // Three labels give a max of 200 with stops at 0, 100 and 200; an empty or single-item
        // list gives a max of 0.
        setMax(Math.max(0, labels.size() - 1) * STEP);
        invalidate();
    }

    /** Moves the thumb to the stop at index (clamped), without telling the listener. */
    public void setSelection(int index) {
        // Index 5 with three labels becomes 200; with no labels, min gives -1 and max lifts it to
        // 0.
        setProgress(Math.max(0, Math.min(index, labels.size() - 1)) * STEP);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass moves the thumb first; nothing is snapped or reported when it did not
        // handle the gesture.
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (handled && !labels.isEmpty()
                && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // Progress 149 gives 1.49 and index 1, while 150 gives 1.5, which rounds to 2; a
            // cancelled gesture is snapped and reported just like a release.
            int index = Math.round(getProgress() / (float) STEP);
            setProgress(index * STEP);
            if (listener != null) {
                // The index is passed as both the position and the id, and the parent argument is
                // null, so listeners must not use it.
                listener.onItemClick(null, this, index, index);
            }
        }
        return handled;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = labels.size();
        int left = getPaddingLeft();
        int span = getWidth() - left - getPaddingRight();
        int barBottom = getHeight() - getPaddingBottom();
        float barY = (getPaddingTop() + barBottom) / 2f;
        for (int i = 0; i < n; i++) {
            // Stops are spread evenly across the inner width, and a single stop sits at the left
            // edge, which also avoids dividing by zero; with a span of 400 and n of 3, x is left,
            // left + 200 and left + 400.
            float x = n == 1 ? left : left + span * i / (float) (n - 1);
            canvas.drawCircle(x, barY, markRadius, paint);
            // Keep each label inside the view; with multiline, odd stops use the second line.
            String text = labels.get(i);
            float half = paint.measureText(text) / 2;
            // Clamps the centre so the whole label stays inside 0..width: a 60px label at x 10 is
            // drawn centred at 30.
            float tx = Math.max(half, Math.min(getWidth() - half, x));
            // The baseline goes below the content bottom, into the added padding, by the dot
            // radius plus one text size.
            float y = barBottom + markRadius + paint.getTextSize() + (multiline && i % 2 == 1 ? lineHeight : 0);
            canvas.drawText(text, tx, y, paint);
        }
    }
}
