/*
 * Base adapter that keeps rows in a list and binds each one through a ViewHolder, so subclasses
 * only write convert. One layout id serves every row; with several, each item's ItemViewType type
 * picks its layout by index.
 */
package app.dating.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.dating.ui.adapter.item.ItemViewType;
import app.dating.ui.adapter.item.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public
abstract class BaseListAdapter<T> extends BaseAdapter{
    /**
     * A list passed in is kept as is, not copied, so outside changes show up after
     * notifyDataSetChanged.
     */
    public List<T> mItems;
    public Context mContext;
    /**
     * item layout res
     */
    public int mLayoutId;
    public int[] mLayoutIds;

    public BaseListAdapter(Context context, List<T> mItems, int mLayoutId) {
        super();
        this.mContext = context;
        if (mItems == null) {
            this.mItems = new ArrayList<T>();
        } else {
            this.mItems = mItems;
        }
        this.mLayoutId = mLayoutId;
    }

    public BaseListAdapter(Context mContext, int mLayoutId) {
        this(mContext, null, mLayoutId);
    }

    /**
     * Java picks the single-int constructor for one layout id, so only two or more ids, or an
     * explicit array, reach this multi-layout mode.
     */
    public BaseListAdapter(Context mContext, int... mLayoutIds) {
        this.mContext = mContext;
        mItems = new ArrayList<>();
        this.mLayoutIds = mLayoutIds;
    }

    /**
     * Override to be called once with each newly inflated row view.
     */
    public ViewHolder.OnInflatedListener getOnViewInflatedListener() {
        return null;
    }

    public List<T> getItems() {
        return mItems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (mLayoutIds == null) {
            return super.getItemViewType(position);
        } else {
            // common item type
            return ((ItemViewType)getItem(position)).getItemType();
        }
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter reports one type when there is only a single layout.
        return mLayoutIds == null ? super.getViewTypeCount() : mLayoutIds.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            int reType = getItemViewType(position);
            // In multi-layout mode the item's type indexes mLayoutIds, so type 2 inflates the
            // third layout.
            holder = new ViewHolder(this.mContext, position, parent, mLayoutIds == null ? mLayoutId : mLayoutIds[reType], getOnViewInflatedListener());
            convertView = holder.getConvertView();
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.setPosition(position);
        }
        // convert runs for new and recycled rows alike, so it must set every view it uses.
        convert(holder, getItem(position),position);
        return convertView;
    }

    /**
     * Binds the item at the given position to the holder's views.
     * @param holder
     * @param item
     */
    public abstract void convert(ViewHolder holder, T item, int position);

    public void addAll(List<T> list) {
        mItems.addAll(list);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> list) {
        mItems.clear();
        mItems.addAll(list);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mItems.remove(position);
        notifyDataSetChanged();
    }
}
