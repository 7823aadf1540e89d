/*
 * Shows video thumbnails, one per ImageData item, and opens the video detail activity when a cell
 * is tapped. Each inflated cell is set up once with a placeholder and rounded corners and kept in
 * a view holder in its tag. Every getView call then rebinds the cell to the current item's small
 * image URL and its click target.
 */
package plugin.mine;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cysaro.host.utils.ImageData;
import com.cysaro.plugin.R;
import com.cysaro.plugin.body.ui.mine.VideoDetailActivity;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import image.fresco.ImageLoaderHolder;

import java.util.ArrayList;

public class VideoAdapter extends BaseAdapter {

    public Context mContext = null;

    class VideoViewHolder {

        public SimpleDraweeView thumbnail = null;
    }

    //数据源
    public ArrayList<ImageData> images = new ArrayList<>();

    public VideoAdapter(Context context) {

        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in
     * getCount and getView.
     */
    public void setImages(ArrayList<ImageData> temps) {

        images = temps;
    }

    @Override
    public int getCount() {

        return this.images.size();
    }

    @Override
    public Object getItem(int position) {

        return this.images.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The id is the item's size value, not its position.
        return images.get(position).getSize();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VideoViewHolder holder;
        if (null == convertView) {

            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_video, null);
            holder = new VideoViewHolder();
            holder.thumbnail = (SimpleDraweeView) convertView.findViewById(R.id.item_video_thumb);
            GenericDraweeHierarchy hier = holder.thumbnail.getHierarchy();
            hier.setPlaceholderImage(R.mipmap.default_head);
            RoundingParams params = new RoundingParams();
            // Fresco takes this corner radius in pixels; it is applied once per inflated cell.
            params.setCornersRadius(10);
            hier.setRoundingParams(params);
            holder.thumbnail.setHierarchy(hier);
            convertView.setTag(holder);
        } else {

            holder = (VideoViewHolder) convertView.getTag();
        }
        final ImageData data = images.get(position);
        // Rebound on every call because the cell may be recycled. The click listener set next
        // captures this item and position, passes its URLs, the total count and a 1-based index
        // (position 0 becomes 1), and needs mContext to be an Activity because of the cast.
        ImageLoaderHolder.getInstance().displayImage(holder.thumbnail, data.getSmallUrl());
        //播放视频
        convertView.setOnClickListener((v) -> VideoDetailActivity.launch((Activity)this.mContext, data.getUrl(), data.getOriginalUrl(), images.size(), position + 1));
        return convertView;
    }
}
