/*
 * A horizontally scrolling adapter view that keeps attached only the children overlapping its
 * width and reuses removed children through recycledViews. Each layout pass turns the scroll
 * target into a shift dx = mCurrentX - scrollPos. It removes children pushed past either side,
 * pulls new views from the adapter on the right (rightIndex) and left (leftIndex), then places
 * every child starting at leftEdge. Touches go to gestureDetector; onFling and smoothScrollTo
 * start mScroller and request layout, and onLayout posts a LayoutRunnable while the scroll is
 * unfinished. The static accessors let helper objects read the listeners, set resetPending or call
 * reset.
 */
package com.cysaro.plugin.body.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import app.widget.HorizontalDataObserver;
import app.widget.HorizontalGestureListener;
import app.widget.LayoutRunnable;

import java.util.LinkedList;
import java.util.Queue;

public class HorizontalListView extends AdapterView<ListAdapter> {

    public Scroller mScroller;
    public boolean layoutEnabled=true;
    /**
     * Scroll position the attached children are currently laid out for; onLayout compares it with
     * scrollPos.
     */
    public int mCurrentX;

    /**
     * Adapter position of the next view to add on the left; -1 means none remain before the first
     * child.
     */
    public int leftIndex = -1;
    /**
     * Adapter position of the next view to add on the right; it reaches getCount() once the last
     * item is attached.
     */
    public int rightIndex = 0;
    /**
     * Stays unbounded until fillRight attaches the last adapter item.
     */
    public int maxScrollX = Integer.MAX_VALUE;
    /**
     * Left x of the first child's slot, before its divider; shifted by dx and by the slots added
     * or recycled on the left.
     */
    public int leftEdge = 0;
    /**
     * Removed children kept for reuse as the adapter's convertView.
     */
    public Queue<View> recycledViews = new LinkedList<>();
    /**
     * When set, the next onLayout rebuilds all children but keeps the current scroll position.
     */
    public boolean resetPending = false;

    public int dividerWidth = 0;

    public GestureDetector gestureDetector;
    /**
     * Target scroll position; onLayout clamps it to the range 0 to maxScrollX.
     */
    public int scrollPos;
    public ListAdapter mAdapter;
    public OnItemSelectedListener onItemSelectedListener;
    public OnItemLongClickListener onItemLongClickListener;
    public OnItemClickListener onItemClickListener;

    public DataSetObserver adapterObserver = new HorizontalDataObserver(this);

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    // Accessors used by the observer and gesture listener
    public static boolean setResetPending(HorizontalListView view, boolean resetPending) {
        // Returns the value it stored.
        view.resetPending = resetPending;
        return resetPending;
    }

    public static OnItemClickListener itemClickListenerOf(HorizontalListView view) {
        return view.onItemClickListener;
    }

    public static int leftIndexOf(HorizontalListView view) {
        return view.leftIndex;
    }

    public static OnItemSelectedListener itemSelectedListenerOf(HorizontalListView view) {
        return view.onItemSelectedListener;
    }

    public static OnItemLongClickListener itemLongClickListenerOf(HorizontalListView view) {
        return view.onItemLongClickListener;
    }

    public static void resetView(HorizontalListView view) {
        view.reset();
    }

    /**
     * Adds views from leftIndex downward at child index 0 while the first child's left edge plus
     * dx is still above 0, leaving a gap. leftEdge moves left by each new slot (width, right
     * padding, divider) so positionChildren starts further left.
     */
    private void fillLeft(int pos, int edge) {
        while(pos + edge > 0 && leftIndex >= 0) {
            View child = mAdapter.getView(leftIndex, recycledViews.poll(), this);
            attachView(child, 0);
            pos -= child.getMeasuredWidth();
            leftIndex--;
            leftEdge -= child.getMeasuredWidth() + child.getPaddingRight() + dividerWidth;
        }
    }

    /**
     * Appends views while the last child's right edge plus dx is short of the view's width. When
     * the last adapter item goes in, the end of the content fixes maxScrollX. For example,
     * mCurrentX 0, pos 1200, divider 0 and width 1000 give 200. Content narrower than the view
     * clamps to 0.
     */
    private void fillRight(int pos, int edge) {
        while(pos + edge < getWidth() && rightIndex < mAdapter.getCount()) {
            View child = mAdapter.getView(rightIndex, recycledViews.poll(), this);
            attachView(child, -1);
            pos += child.getMeasuredWidth();

            if(rightIndex == mAdapter.getCount()-1)
                maxScrollX = mCurrentX + pos + dividerWidth - getWidth();

            if(maxScrollX < 0)
                maxScrollX = 0;

            rightIndex++;
        }
    }

    /**
     * Index 0 prepends and -1 appends. Each child is measured at most the list's own size, so
     * getMeasuredWidth is valid before layout.
     */
    private void attachView(View view, int pos) {
        ViewGroup.LayoutParams params = (ViewGroup.LayoutParams)view.getLayoutParams();
        if (params == null) {
            // Adapter views without layout params get MATCH_PARENT in both directions.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The true flag keeps this add from requesting another layout in the middle of onLayout.
        addViewInLayout(view, pos, params, true);
        final int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST);
        final int heightSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST);
        view.measure(widthSpec, heightSpec);
    }

    /**
     * Called from the constructor; gestureListener, though declared further down, is already set
     * because field initializers run before the constructor body.
     */
    private synchronized void initView() {
        leftIndex = -1;
        rightIndex = 0;
        leftEdge = 0;
        mCurrentX = 0;
        scrollPos = 0;
        maxScrollX = Integer.MAX_VALUE;
        mScroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    /**
     * Unlike the resetPending path in onLayout, this returns the scroll position to 0.
     */
    private synchronized void reset() {
        initView();
        removeAllViewsInLayout();
        requestLayout();
    }

    /**
     * Fills the right side first, from the last child's right edge, then the left side from the
     * first child's left edge; with no children both start from 0.
     */
    private void fillViews(int dx) {
        View view = getChildAt(getChildCount()-1);
        int offset = view != null ? view.getRight() : 0;
        fillRight(offset, dx);
        view = getChildAt(0);
        offset = view != null ? view.getLeft() : 0;
        fillLeft(offset, dx);
    }

    /**
     * A divider goes before the first child and after each child. With leftEdge 0, divider 10 and
     * 100-wide children without padding, the first spans 10 to 110 and the second starts at 120.
     * Children are placed at top 0 with their measured height.
     */
    private void positionChildren(int dx) {
        int childCount = getChildCount();
        if (childCount > 0) {
            leftEdge += dx;
            int left = leftEdge;
            View child;
            int width;
            int height;
            for (int i = 0; i < childCount; i++) {
                if (i == 0) {
                    left += dividerWidth;
                }
                child = getChildAt(i);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
                child.layout(left, 0, left + width, height);
                left += width + child.getPaddingRight() + dividerWidth;
            }
        }
    }

    /**
     * Children whose right edge, after shifting by dx, is at or left of 0 are removed; leftEdge
     * grows by their slot and leftIndex advances. Children whose left edge is at or beyond the
     * width are removed from the right, and rightIndex steps back.
     */
    private void recycleOffscreen(int dx) {
        View child = getChildAt(0);
        while (child != null && (child.getRight() + dx) <= 0) {
            leftEdge += child.getMeasuredWidth() + child.getPaddingRight() + dividerWidth;
            recycledViews.offer(child);
            removeViewInLayout(child);
            leftIndex++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount()-1);
        while(child != null && (child.getLeft() + dx) >= getWidth()) {
            recycledViews.offer(child);
            removeViewInLayout(child);
            rightIndex--;
            child = getChildAt(getChildCount()-1);
        }
    }

    /**
     * position is absolute; the scroller runs from scrollPos by the difference, and onLayout reads
     * its progress.
     */
    public synchronized void smoothScrollTo(int position) {
        int dx = position - scrollPos;
        mScroller.startScroll(scrollPos, 0, dx, 0);

        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    public int getDividerWidth() {
        return dividerWidth;
    }

    public boolean onDown(MotionEvent e) {
        // Stops any scroll or fling in progress.
        mScroller.forceFinished(true);
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized(HorizontalListView.this){
            // velocityX is negated so that a leftward swipe, which has negative velocity, raises
            // the scroll position; the fling is bounded to 0 to maxScrollX.
            mScroller.fling(scrollPos, 0, (int)-velocityX, 0, 0, maxScrollX, 0   , 0);
        }
        requestLayout();

        return true;
    }

    @Override
    public synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if(mAdapter == null){
            return;
        }

        if(resetPending) {
            int pos = mCurrentX;
            initView();
            removeAllViewsInLayout();
            // The old position is restored after initView clears it to 0.
            scrollPos = pos;
            resetPending = false;
        }

        // Advances the scroller and takes its current x while it is running.
        if(mScroller.computeScrollOffset()){
            scrollPos = mScroller.getCurrX();
        }

        if(scrollPos <= 0) {
            scrollPos = 0;
            mScroller.forceFinished(true);
        }
        if(scrollPos >= maxScrollX) {
            scrollPos = maxScrollX;
            mScroller.forceFinished(true);
        }

        // For example, mCurrentX 0 and scrollPos 50 give dx -50, moving the children 50 pixels
        // left.
        int dx = mCurrentX-scrollPos;
        recycleOffscreen(dx);
        fillViews(dx);
        positionChildren(dx);

        mCurrentX = scrollPos;

        // A running scroll needs further layout passes, so one is posted.
        if(!mScroller.isFinished()){
            post(new LayoutRunnable(this));
        }
    }

    public void setDividerWidth(int width) {
        dividerWidth = width;
        requestLayout();
        invalidate();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public GestureDetector.OnGestureListener gestureListener = new HorizontalGestureListener(this);

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public View getSelectedView() {
        // Selection is not tracked, so there is never a selected view.
        return null;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if(mAdapter != null) {
            // The old adapter stops notifying this view before the new one is registered.
            mAdapter.unregisterDataSetObserver(adapterObserver);
        }

        mAdapter = adapter;
        // The new adapter is registered right away, so it must not be null.
        mAdapter.registerDataSetObserver(adapterObserver);

        reset();
    }

    @Override
    public void setSelection(int position) {
    }

}
