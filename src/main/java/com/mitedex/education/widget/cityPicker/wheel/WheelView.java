/*
 * Draws a vertical list of adapter rows around currentItem and turns it by touch. onMeasure asks
 * for visibleItems rows, each as tall as row 0 measured at the view's width. onDraw asks the
 * adapter for the rows around the current one, reuses one cached view per slot and shifts them by
 * scrollingOffset. onTouchEvent adds the finger's travel to scrollingOffset and, each time it
 * passes a whole row height, moves currentItem by that many rows through scrollTo and
 * setCurrentItem; these clamp or wrap the index and notify the changing listeners. Without an
 * adapter a row falls back to 40dp and nothing is drawn.
 */
package com.mitedex.education.widget.cityPicker.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.mitedex.education.widget.cityPicker.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of rows from a WheelViewAdapter. Dragging turns it a row per row height (past the
 * ends when cyclic); the row in the middle is the current item.
 */
public class WheelView extends View {
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean isCyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    /**
     * Keys are slot offsets from the middle row, plus Integer.MIN_VALUE for the row measured in
     * getItemHeight. Each key keeps its last view and hands it back to the adapter as convertView.
     */
    private final SparseArray<View> slotViews = new SparseArray<>();
    private final Paint linePaint = new Paint();
    /**
     * scrollingOffset is how far, in pixels, the rows are shifted from their resting place; while
     * dragging it stays within one row height either way. lastY is the previous touch Y.
     */
    private float scrollingOffset, lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // The cached views were built by the old adapter, so they are dropped and the new adapter
        // builds its own.
        slotViews.clear();
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /** Makes index current (wrapped when cyclic) and tells the changing listeners if it moved. */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) return;
        if (index < 0 || index >= count) {
            if (!isCyclic) return;
            // Wraps into 0..count-1 even for negatives: with count 5, index -1 gives (-1 + 5) % 5
            // = 4 and index 7 gives (2 + 5) % 5 = 2. When not cyclic, an out-of-range index is
            // ignored.
            index = (index % count + count) % count;
        }
        // Listeners and a redraw happen only when the index really changes; setting the same index
        // again is silent.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    /**
     * Fills the view cached for this slot with the row at index, then measures it at exactly the
     * wheel's measured width. The height is exact if the row's layout params give a fixed one, and
     * unspecified (its own content) otherwise, so rows must carry layout params.
     */
    private View slotView(int slot, int index) {
        View view = viewAdapter.getItem(index, slotViews.get(slot), null);
        slotViews.put(slot, view);
        int height = view.getLayoutParams().height;
        view.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                height >= 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private int getItemHeight() {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return (int) (40 * getResources().getDisplayMetrics().density);
        }
        // Row 0 is measured through its own cache key so the drawing slots are untouched. The
        // result is at least 1 pixel, so the row count in onTouchEvent stays finite.
        return Math.max(slotView(Integer.MIN_VALUE, 0).getMeasuredHeight(), 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width falls back to 100dp.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (100 * getResources().getDisplayMetrics().density) : MeasureSpec.getSize(widthMeasureSpec);
        // A measured width is stored first because getItemHeight measures rows at
        // getMeasuredWidth(); the real height follows on the next line.
        setMeasuredDimension(width, 0); // rows measure at this width
        // For example, 40px rows and 5 visible items ask for 200px, which resolveSize then fits to
        // the parent's spec.
        setMeasuredDimension(width, resolveSize(getItemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) return;
        int itemHeight = getItemHeight();
        // Top of the middle band: a 200px view with 40px rows gives 80.
        float centerTop = (getHeight() - itemHeight) / 2f;
        // Draws one extra row past the visible ones on each side so rows sliding in during a drag
        // are already there. With 5 visible, half is 3 and slots -3..3 draw 7 rows.
        int half = visibleItems / 2 + 1;
        for (int slot = -half; slot <= half; slot++) {
            int index = currentItem + slot;
            if (index < 0 || index >= count) {
                if (!isCyclic) continue;
                index = (index % count + count) % count;
            }
            View view = slotView(slot, index);
            canvas.save();
            // Slot -1 with a 10px offset lands at 80 - 40 + 10 = 50 in the example above.
            canvas.translate(0, centerTop + slot * itemHeight + scrollingOffset);
            view.draw(canvas);
            canvas.restore();
        }
        // The two lines frame the middle band that holds the current item.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is consumed even when ignored, so it does not fall through to views behind.
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) return true;
        int itemHeight = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollingOffset += event.getY() - lastY;
                lastY = event.getY();
                // The cast truncates toward zero. Dragging down gives a positive offset and lowers
                // currentItem: an offset of 95 with 40px rows gives rows 2, leaves 15 and moves
                // the current item back by two.
                int rows = (int) (scrollingOffset / itemHeight);
                if (rows != 0) {
                    scrollingOffset -= rows * itemHeight;
                    scrollTo(currentItem - rows);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, more than half a row of leftover travel moves one more row in the
                // drag's direction; the rest is dropped so the rows snap back.
                if (Math.abs(scrollingOffset) > itemHeight / 2f) {
                    scrollTo(currentItem - (int) Math.signum(scrollingOffset));
                }
                scrollingOffset = 0;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * When not cyclic, an out-of-range index is clamped to the first or last row and the offset is
     * zeroed, so rows stop sliding past the end. Cyclic indexes pass through for setCurrentItem to
     * wrap.
     */
    private void scrollTo(int index) {
        int count = viewAdapter.getItemsCount();
        if (!isCyclic && (index < 0 || index >= count)) {
            index = Math.max(0, Math.min(count - 1, index));
            scrollingOffset = 0;
        }
        setCurrentItem(index);
    }
}
