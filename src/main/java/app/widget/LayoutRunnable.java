/*
 * Requests a new layout of a HorizontalListView whenever it runs, so a layout pass can be posted
 * to run later.
 */
package app.widget;

import com.cysaro.plugin.body.views.HorizontalListView;

public class LayoutRunnable implements Runnable{

    public final HorizontalListView listView;

    public LayoutRunnable(HorizontalListView listView){
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
