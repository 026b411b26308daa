// Small replacement for the kankan android-wheel library, written for this project.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Vertical wheel of text rows; the middle row is the current item. Dragging moves the items and
 * changes the current item each time the offset passes a row; a fling keeps turning, then the
 * wheel settles on the nearest item. A row is twice the adapter's text size high.
 */
public class WheelView extends View {
    private static final int FRAME_MS = 16;
    private static final int SETTLE_MS = 200;

    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    /** Pixels the rows are moved down from the rest position, always less than a row. */
    private int offset;
    private float lastTouchY;
    private int lastScrollY;
    private boolean scrolling;
    private boolean settling;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Scroller scroller;
    private final GestureDetector gestures;

    /** One animation frame of a fling or settle. */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0 && doScroll(delta)) {
                scroller.forceFinished(true);
                more = false;
            }
            if (more) {
                handler.postDelayed(this, FRAME_MS);
            } else if (settling) {
                finishScrolling();
            } else {
                settle();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                settling = false;
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) vy, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
                startScrolling();
                handler.post(step);
                return true;
            }
        });
        textPaint.setTextAlign(Paint.Align.CENTER);
        bandPaint.setColor(0x22000000);
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    /** Shows the adapter's items from a rest position; the current item is clamped silently. */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        // Only this concrete adapter is accepted, whereas kankan's WheelView takes any
        // WheelViewAdapter.
        this.adapter = adapter;
        offset = 0;
        currentItem = Math.max(0, Math.min(currentItem, itemsCount() - 1));
        requestLayout();
        invalidate();
    }

    public ArrayWheelAdapter<?> getViewAdapter() {
        return adapter;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** Clamps index to the items; when the item changes, tells the changing listeners. */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // An index outside the items is clamped to the nearest end, whereas kankan's non-cyclic
        // wheel ignores such an index and keeps the current item; with 5 items, 9 becomes 4 here.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            invalidate();
            for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                l.onChanged(this, old, index);
            }
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float textSizePx() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                adapter == null ? 24 : adapter.getTextSize(), getResources().getDisplayMetrics());
    }

    private int rowHeight() {
        return Math.max(1, Math.round(textSizePx() * 2));
    }

    /** Moves the rows by delta pixels, changing items as rows pass; true when stopped at an end. */
    private boolean doScroll(int delta) {
        int count = itemsCount();
        if (count == 0) {
            return true;
        }
        int h = rowHeight();
        offset += delta;
        int pos = Math.max(0, Math.min(count - 1, currentItem - offset / h));
        offset -= (currentItem - pos) * h;
        // The wheel never wraps: kankan's setCyclic mode is absent, so scrolling always stops at
        // the first and last item.
        boolean pinned = (pos == 0 && offset > 0) || (pos == count - 1 && offset < 0);
        if (pinned) {
            offset = 0;
        }
        setCurrentItem(pos);
        invalidate();
        return pinned;
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                l.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        settling = false;
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                l.onScrollingFinished(this);
            }
        }
    }

    /** Scrolls the remaining offset to the nearest item, then finishes. */
    private void settle() {
        int h = rowHeight();
        int d = -offset;
        if (offset > h / 2) {
            d = h - offset;
        } else if (offset < -h / 2) {
            d = -h - offset;
        }
        if (d == 0) {
            finishScrolling();
            return;
        }
        settling = true;
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, d, SETTLE_MS);
        handler.post(step);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The finger takes over any running fling or settle.
            scroller.forceFinished(true);
            handler.removeCallbacks(step);
            settling = false;
            lastTouchY = event.getY();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            int dy = (int) (event.getY() - lastTouchY);
            if (dy != 0) {
                lastTouchY += dy;
                startScrolling();
                doScroll(dy);
            }
        }
        gestures.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSizePx());
        textPaint.setFakeBoldText(true);
        float widest = 0;
        for (int i = 0; i < itemsCount(); i++) {
            widest = Math.max(widest, textPaint.measureText(adapter.getItemText(i)));
        }
        int h = rowHeight();
        int width = Math.max((int) widest + h, getSuggestedMinimumWidth()) + getPaddingLeft() + getPaddingRight();
        int height = visibleItems * h + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = rowHeight();
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        // A flat translucent band marks the middle row, whereas kankan draws a centre drawable
        // plus top and bottom shadow gradients.
        canvas.drawRect(0, centerY - h / 2f, getWidth(), centerY + h / 2f, bandPaint);
        textPaint.setTextSize(textSizePx());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        int reach = visibleItems / 2 + 1;
        for (int i = -reach; i <= reach; i++) {
            String text = adapter == null ? null : adapter.getItemText(currentItem + i);
            if (text != null) {
                textPaint.setFakeBoldText(i == 0);
                textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
                canvas.drawText(text, centerX, centerY + i * h + offset + baseline, textPaint);
            }
        }
    }
}
