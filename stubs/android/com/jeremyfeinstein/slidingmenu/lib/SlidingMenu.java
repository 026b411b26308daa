// Small replacement for the jfeinstein10 SlidingMenu library, written for this project.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu lying behind the activity's content (menu on the left only). Showing the menu slides
 * the content right so that a strip of behindOffset pixels stays visible; a tap on that strip
 * slides it back.
 */
public class SlidingMenu extends FrameLayout {
    public static final int SLIDING_CONTENT = 1;
    private static final int SLIDE_MS = 250;

    private final FrameLayout behind;
    private final FrameLayout above;
    private final Paint fadePaint = new Paint();
    private Drawable shadow;
    private int shadowWidth;
    private int behindOffset;
    private float fadeDegree;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        behind.setVisibility(INVISIBLE);
        above = new FrameLayout(context);
        addView(behind, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(above, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fadePaint.setColor(Color.BLACK);
    }

    /** Only 0 (menu on the left) is supported, so the value is not used. */
    public void setMode(int mode) {
    }

    /** Dragging the content open is not supported, so the value is not used. */
    public void setTouchModeAbove(int touchMode) {
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadow = getContext().getDrawable(resId);
        invalidate();
    }

    /** Width of the content strip left visible while the menu shows; the menu fills the rest. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        behind.setPadding(0, 0, behindOffset, 0);
        if (menuShowing) {
            above.setTranslationX(openX());
        }
    }

    /** How much the uncovered menu is dimmed when only just uncovered (0 none, 1 black). */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    /** Inflates the menu layout into the behind container, with the activity's inflater. */
    public void setMenu(int layoutRes) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, behind, true);
    }

    /** Moves the children of the activity's content frame into this view and puts it there. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        content.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Shows the menu; isMenuShowing and the menu's visibility change at once, the slide may animate. */
    public void showMenu(boolean animate) {
        menuShowing = true;
        behind.setVisibility(VISIBLE);
        above.animate().cancel();
        if (animate) {
            above.animate().translationX(openX()).setDuration(SLIDE_MS);
        } else {
            above.setTranslationX(openX());
        }
        invalidate();
    }

    /** Covers the menu again at once and hides it. */
    public void showContent() {
        // The SlidingMenu library's no-argument showContent slides the content back with an
        // animation. Here it returns at once, so isMenuShowing, the translation and the menu's
        // visibility have all changed before the call returns.
        menuShowing = false;
        above.animate().cancel();
        above.setTranslationX(0);
        behind.setVisibility(INVISIBLE);
        invalidate();
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    private int openX() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private boolean onContentStrip(MotionEvent ev) {
        return menuShowing && ev.getX() >= openX();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (menuShowing) {
            above.animate().cancel();
            above.setTranslationX(openX());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A press on the visible content strip is kept from the content and closes the menu.
        return (ev.getActionMasked() == MotionEvent.ACTION_DOWN && onContentStrip(ev))
                || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!onContentStrip(ev)) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            showContent();
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float edge = above.getLeft() + above.getTranslationX();
        if (edge <= 0) {
            return;
        }
        // Dim the uncovered menu, less as it opens, then shade the content's left edge.
        int open = openX();
        float covered = open > 0 ? 1 - Math.min(1, edge / open) : 0;
        fadePaint.setAlpha((int) (255 * fadeDegree * covered));
        canvas.drawRect(0, 0, edge, getHeight(), fadePaint);
        if (shadow != null) {
            shadow.setBounds((int) edge - shadowWidth, 0, (int) edge, getHeight());
            shadow.draw(canvas);
        }
    }
}
