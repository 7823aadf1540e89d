/*
 * Lays out users two per row: each list row has a left and a right square tile showing avatar,
 * status dot with label, nickname and age. The constructor fixes the tile size from the screen
 * width, setItems replaces the shared user list, and getCount turns that list into a number of
 * rows. getView maps a row position to list indices position*2 and position*2+1 and reuses
 * inflated rows through a view holder kept in the view's tag. Tile clicks go to the optional
 * OnItemClickListener.
 */
package plugin.hall;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaro.plugin.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import app.util.DisplayUtils;
import image.fresco.ImageLoaderHolder;

public class HallAdapter extends BaseAdapter {

    /**
     * Tiles per row, read by getCount, the itemWidth division and the index math in getView; the
     * row layout itself has only a left and a right tile.
     */
    public int columnCount = 2;//每一行数据列数
    public String defaultImageUrl = "res://host.example" + "/" + R.drawable.default_head;
    public Context mContext = null;
    public ArrayList<HotUser> mList = new ArrayList<>();
    public OnItemClickListener mListener = null;
    /**
     * Side length in pixels of each square tile, set once in the constructor and used for both
     * tiles and both avatar images.
     */
    public int itemWidth = 0;//item的画布宽度和高度
    public DisplayMetrics screenMetrics = null;

    /**
     * Holds the subviews of one inflated row so findViewById runs once per inflation; it is kept
     * in the row's tag.
     */
    class HallViewHolder {

        public RelativeLayout leftLayout = null;//左边布局
        public SimpleDraweeView leftImage = null;//左头像
        public ImageView leftDot = null;//左状态图标
        public TextView leftState = null;//左状态文字
        public TextView leftNickname = null;//左昵称
        public ImageView leftSex = null;//左性别
        public TextView leftAge = null;//左年龄
        public RelativeLayout rightLayout = null;//右边布局
        public SimpleDraweeView rightImage = null;//右头像
        public ImageView rightDot = null;//右状态图标
        public TextView rightState = null;//右状态文字
        public TextView rightNickname = null;//右昵称
        public ImageView rightSex = null;//右性别
        public TextView rightAge = null;//右年龄
    }

    /**
     * Receives the row position, not the list index, together with the user of the tapped tile.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, HotUser user);
    }

    public void setListener(OnItemClickListener l) {

        this.mListener = l;
    }

    public HallAdapter(Context context) {

        this.mContext = context;
        this.screenMetrics = mContext.getResources().getDisplayMetrics();
        // Takes 30 dp of horizontal spacing from the screen width and splits the rest across the
        // columns; for example, if dp2px turns 30 into 90 pixels, a 1080-pixel-wide screen gives
        // (1080 - 90) / 2 = 495 pixels per tile.
        this.itemWidth = (this.screenMetrics.widthPixels - DisplayUtils.dp2px(this.mContext, ((10 + 10) + (5 + 5)))) / this.columnCount;
    }

    /**
     * Copies the given users into the existing list instead of keeping the caller's list, then
     * asks the list view to redraw.
     */
    public void setItems(ArrayList<HotUser> users) {

        this.mList.clear();
        this.mList.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // Rounds up to whole rows for two columns: 5 users give (5+1)/2 = 3 rows, the last with
        // only a left tile; 4 users give 2 rows; an empty list gives 0.
        return (this.mList.size() + 1) / this.columnCount;
    }

    @Override
    public Object getItem(int position) {

        // Indexes the user list directly, so callers pass list indices here.
        return this.mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        HallViewHolder holder;
        if (null == convertView) {

            holder = new HallViewHolder();
            // Inflated without a parent, so sizes come from the layout params set below.
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.plugin_fgt_hall_item_layout, null);

            //画布设定
            RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(this.itemWidth, this.itemWidth);
            //左边
            holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.hall_left_layout);
            //画布设定
            LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(this.itemWidth, this.itemWidth);
            leftLayoutParams.leftMargin = DisplayUtils.dp2px(this.mContext, 10);
            leftLayoutParams.topMargin = DisplayUtils.dp2px(this.mContext, 10);
            // The tile gets LinearLayout params to match a LinearLayout parent; the 10 dp left and
            // top margins separate it from the screen edge and the row above.
            holder.leftLayout.setLayoutParams(leftLayoutParams);
            holder.leftImage = (SimpleDraweeView) convertView.findViewById(R.id.hall_left_sdv);
            // One square params object is shared by both avatar images, so each avatar fills its
            // tile.
            holder.leftImage.setLayoutParams(relLayoutParams);
            holder.leftDot = (ImageView) convertView.findViewById(R.id.hall_left_round_point);
            holder.leftState = (TextView) convertView.findViewById(R.id.hall_left_state_tv);
            holder.leftNickname = (TextView) convertView.findViewById(R.id.hall_left_nickname_tv);
            holder.leftSex = (ImageView) convertView.findViewById(R.id.hall_left_sex_iv);
            holder.leftAge = (TextView) convertView.findViewById(R.id.hall_left_age_tv);
            //右边
            holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.hall_right_layout);
            //画布设定
            LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams(this.itemWidth, this.itemWidth);
            // Mirrors the left tile, with the margin on the right edge.
            rightLayoutParams.rightMargin = DisplayUtils.dp2px(this.mContext, 10);
            rightLayoutParams.topMargin = DisplayUtils.dp2px(this.mContext, 10);
            holder.rightLayout.setLayoutParams(rightLayoutParams);
            holder.rightImage = (SimpleDraweeView) convertView.findViewById(R.id.hall_right_sdv);
            holder.rightImage.setLayoutParams(relLayoutParams);
            holder.rightDot = (ImageView) convertView.findViewById(R.id.hall_right_round_point);
            holder.rightState = (TextView) convertView.findViewById(R.id.hall_right_state_tv);
            holder.rightNickname = (TextView) convertView.findViewById(R.id.hall_right_nickname_tv);
            holder.rightSex = (ImageView) convertView.findViewById(R.id.hall_right_sex_iv);
            holder.rightAge = (TextView) convertView.findViewById(R.id.hall_right_age_tv);
            // Lets a recycled row skip the lookups above.
            convertView.setTag(holder);
        } else {

            holder = (HallViewHolder) convertView.getTag();
        }
        // The left tile shows list index position*2, so row 2 shows users 4 and 5.
        final int Lpos = position * this.columnCount;
        final HotUser LUser = (HotUser) getItem(Lpos);
        // Set on every bind because the row may be recycled for another position; the listener
        // captures this row's user.
        holder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != HallAdapter.this.mListener) {

                    HallAdapter.this.mListener.onItemClick(position, LUser);
                }
            }
        });
        String LImgUrl;
        // The smaller avatar is used only when both screen dimensions are under 1080 pixels; a
        // 720x1280 screen still gets the full image because its height is 1280.
        if ((HallAdapter.this.screenMetrics.widthPixels < 1080) && (HallAdapter.this.screenMetrics.heightPixels < 1080)) {

            LImgUrl = LUser.getMiniAvatar();
        } else {

            LImgUrl = LUser.getImgUrl();
        }
        //头像
        LImgUrl = ((TextUtils.isEmpty(LImgUrl)) ? this.defaultImageUrl : LImgUrl);
        // An empty or null URL was replaced with the default image just above, so a user without a
        // picture still shows the default head.
        ImageLoaderHolder.getInstance().displayImage(holder.leftImage, LImgUrl);
        // A 6 dp square with a 3 dp corner radius draws a round dot; a new drawable on each bind
        // keeps the colors of different rows apart.
        GradientDrawable LGDrawable = new GradientDrawable();
        LGDrawable.setSize(DisplayUtils.dp2px(this.mContext, 6), DisplayUtils.dp2px(this.mContext, 6));
        LGDrawable.setCornerRadius(DisplayUtils.dp2px(this.mContext, 3));
        //状态
        int LStatus = LUser.getStatus();
        // Only statuses 0, 1 and 2 set the label and the dot color; any other value sets neither.
        switch (LStatus) {

            case 0:

                holder.leftState.setText(this.mContext.getResources().getString(R.string.off_line));
                LGDrawable.setColor(Color.parseColor("#ffffff"));
                break;
            case 1:

                holder.leftState.setText(this.mContext.getResources().getString(R.string.busy_line));
                LGDrawable.setColor(Color.parseColor("#FFED06"));
                break;
            case 2:

                holder.leftState.setText(this.mContext.getResources().getString(R.string.on_line));
                LGDrawable.setColor(Color.parseColor("#42F6A5"));
                break;
        }
        holder.leftDot.setBackground(LGDrawable);
        holder.leftNickname.setText(LUser.getNickname());
        // Builds a String so the CharSequence overload of setText is used.
        holder.leftAge.setText("" + LUser.getAge());
        //得到右边的数据
        final int Rpos = Lpos + 1;
        // Past the end of the list, as in the last row of an odd-sized list, the right tile is
        // hidden but still takes up its space, because INVISIBLE keeps layout space.
        if (Rpos >= this.mList.size()) {

            holder.rightLayout.setVisibility(View.INVISIBLE);
        } else {

            final HotUser RUser = (HotUser) getItem(Rpos);
            // A user with an empty id is treated as an empty slot: the tile is hidden and its
            // click listener removed.
            if (TextUtils.isEmpty(RUser.getUserId())) {

                holder.rightLayout.setVisibility(View.INVISIBLE);
                holder.rightLayout.setOnClickListener(null);
            } else {

                // Visibility is set back explicitly because a recycled row may have hidden this
                // tile.
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (null != HallAdapter.this.mListener) {

                            HallAdapter.this.mListener.onItemClick(position, RUser);
                        }
                    }
                });
                String RImgUrl;
                // Same screen-size rule and image fallback as the left tile.
                if ((HallAdapter.this.screenMetrics.widthPixels < 1080) && (HallAdapter.this.screenMetrics.heightPixels < 1080)) {

                    RImgUrl = RUser.getMiniAvatar();
                } else {

                    RImgUrl = RUser.getImgUrl();
                }
                //头像
                RImgUrl = ((TextUtils.isEmpty(RImgUrl)) ? this.defaultImageUrl : RImgUrl);
                ImageLoaderHolder.getInstance().displayImage(holder.rightImage, RImgUrl);
                GradientDrawable RGDrawable = new GradientDrawable();
                RGDrawable.setSize(DisplayUtils.dp2px(this.mContext, 6), DisplayUtils.dp2px(this.mContext, 6));
                RGDrawable.setCornerRadius(DisplayUtils.dp2px(this.mContext, 3));
                //状态
                int RStatus = RUser.getStatus();
                switch (RStatus) {

                    case 0:

                        holder.rightState.setText(this.mContext.getResources().getString(R.string.off_line));
                        RGDrawable.setColor(Color.parseColor("#ffffff"));
                        break;
                    case 1:

                        holder.rightState.setText(this.mContext.getResources().getString(R.string.busy_line));
                        RGDrawable.setColor(Color.parseColor("#FFED06"));
                        break;
                    case 2:

                        holder.rightState.setText(this.mContext.getResources().getString(R.string.on_line));
                        RGDrawable.setColor(Color.parseColor("#42F6A5"));
                        break;
                }
                holder.rightDot.setBackground(RGDrawable);
                holder.rightNickname.setText(RUser.getNickname());
                holder.rightAge.setText("" + RUser.getAge());
            }
        }
        return convertView;
    }
}
