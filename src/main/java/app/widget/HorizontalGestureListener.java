/*
 * Gesture callbacks for a HorizontalListView. Down and fling pass straight to the list. Scroll
 * adds its distance to scrollPos under the list's lock and requests the layout that applies it.
 * Long press and confirmed single tap find the child under the touch and report its adapter
 * position to the list's listeners.
 */
package app.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.cysaro.plugin.body.views.HorizontalListView;

public class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final HorizontalListView listView;

    public HorizontalGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    /**
     * Both sides use screen coordinates, so a scrolled or nested list needs no conversion.
     * Example: a child at screen (100,200) sized 50x80 spans to (150,280), so a touch at raw
     * (120,250) is inside.
     */
    private boolean isTouchInside(MotionEvent e, View v) {
        Rect viewRect = new Rect();
        int[] listViewCoords = new int[2];
        v.getLocationOnScreen(listViewCoords);
        int x = listViewCoords[0];
        int y = listViewCoords[1];
        int right = x + v.getWidth();
        int bottom = y + v.getHeight();
        viewRect.set(x, y, right, bottom);
        return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);
            if (isTouchInside(e, child)) {
                if (HorizontalListView.itemLongClickListenerOf(listView) != null) {
                    // The adapter position is the child index plus leftIndexOf plus 1; for
                    // example, left index 4 and child 2 give position 7.
                    HorizontalListView.itemLongClickListenerOf(listView).onItemLongClick(listView, child, i +
                            HorizontalListView.leftIndexOf(listView) + 1, listView.mAdapter
                            .getItemId(i + HorizontalListView.leftIndexOf(listView) + 1));
                }
                // Stops at the first child hit; if no child is hit, or no listener is set, nothing
                // is reported.
                return;
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized(listView){
            // A positive distanceX from a leftward drag raises scrollPos; the lock is the same
            // list object the data observer locks.
            listView.scrollPos += (int)distanceX;
        }
        listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (isTouchInside(e, child)) {
                if (HorizontalListView.itemClickListenerOf(listView) != null) {
                    HorizontalListView.itemClickListenerOf(listView).onItemClick(listView, child, i + HorizontalListView.leftIndexOf(listView) + 1,
                            listView.mAdapter.getItemId(i + HorizontalListView.leftIndexOf(listView) + 1));
                }
                // A tap can fire both the click and the selected listener, with the click listener
                // first.
                if (HorizontalListView.itemSelectedListenerOf(listView) != null) {
                    HorizontalListView.itemSelectedListenerOf(listView).onItemSelected(listView, child, i + HorizontalListView.leftIndexOf(listView) + 1,
                            listView.mAdapter.getItemId(i + HorizontalListView.leftIndexOf(listView) + 1));
                }
                break;
            }
        }
        // Returns true even when no child is hit, so the tap always counts as handled.
        return true;
    }
}
