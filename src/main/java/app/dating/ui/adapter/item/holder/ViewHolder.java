/*
 * Wraps one inflated row and tags the view with itself, so a recycled view leads back to it. It
 * caches child views by id, so each is looked up once.
 */
package app.dating.ui.adapter.item.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

    public SparseArray<View> mViews;
    public View mConvertView;
    public int mPos;

    public interface OnInflatedListener {
        void onInflated(View convertView);
    }

    public ViewHolder(Context context, int position, ViewGroup parent, int resId) {
        this(context, position, parent, resId, null);
    }

    public ViewHolder(Context context, int position, ViewGroup parent, int resId, OnInflatedListener l) {
        this.mViews = new SparseArray<>();
        // With no root given, the layout root's layout_ parameters are not applied, and parent
        // goes unused.
        this.mConvertView = LayoutInflater.from(context).inflate(resId, null, false);
        this.setPosition(position);
        // The tag must be set so adapters can get this holder back from a recycled view.
        this.mConvertView.setTag(this);
        if (l != null) {
            // The listener runs once per inflation, after the tag is set.
            l.onInflated(this.mConvertView);
        }
    }

    public void setConvertView(View convertView) {
        this.mConvertView = convertView;
    }

    public TextView getTextView(int viewId) {
        return findViewById(viewId);
    }

    public ImageView getImageView(int viewId) {
        return findViewById(viewId);
    }

    public Button getButton(int viewId) {
        return findViewById(viewId);
    }

    public <T extends View> T findViewById(int viewId) {
        View view = this.mViews.get(viewId);
        // A view that is not found is cached as null, so it is searched for again on the next
        // call.
        if (view == null) {
            view = this.mConvertView.findViewById(viewId);
            this.mViews.put(viewId, view);
        }
        // The cast is unchecked; asking for the wrong view type throws at the caller.
        return (T) view;
    }

    public View getConvertView() {
        return this.mConvertView;
    }

    public View getView(int id) {
        return findViewById(id);
    }

    public int getPosition() {
        return this.mPos;
    }

    public void setPosition(int position) {
        this.mPos = position;
    }
}
