/*
 * Binds room chat rows of three kinds, chosen by each item's type. Type 0 is a notice tip with a
 * leading icon and a coloured start, 1 is a user message with avatar, nickname and an
 * anchor-or-not icon, and 2 is a join notice. The layouts are passed in that order, so the type
 * indexes them.
 */
package app.dating.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.cysaro.plugin.R;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import app.dating.ui.adapter.item.holder.ViewHolder;
import app.live.model.CenteredImageSpan;
import app.live.model.RoomChatItem;
import app.manager.VideoManager;
import app.util2.BitmapLoader;

public
class ChatMessageAdapter extends BaseListAdapter<RoomChatItem> {


    /**
     * Shadows the base field; both are set to the same context in the constructor.
     */
    public Context mContext;

    public ChatMessageAdapter(Context context) {
        super(context, R.layout.video_room_chat_item_tip, R.layout.video_room_chat_item_text,
                R.layout.video_room_chat_item_join_room);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, RoomChatItem item,int position) {
        switch (item.getItemType()) {
            case 0:
                // The bitmap only gates the row: if loading fails or returns null, the method
                // returns and a recycled view keeps its earlier text.
                Bitmap icon_notice = null;
                try {
                    icon_notice = BitmapLoader.loadMipmapResource("belmezo_icon_notice", mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (null == icon_notice) {
                    return;
                }
                TextView view = holder.getTextView(R.id.tip_message_tv);
                //在开头显示通知图标
                SpannableString spanString = new SpannableString(" " + " " + item.signature);

                Drawable smile = mContext.getResources().getDrawable(R.mipmap.belmezo_icon_notice);
                // A drawable with no bounds set draws at zero size, so its intrinsic size is
                // applied before wrapping it.
                smile.setBounds(0, 0, smile.getIntrinsicWidth(), smile.getIntrinsicHeight());
                // The image span covers only index 0, the first space.
                spanString.setSpan(new CenteredImageSpan(smile), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Colours the first five characters of the signature. A signature shorter than
                // five characters is coloured up to its end.
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9A22")), 2, Math.min(7, spanString.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(spanString);
                break;
            case 1:
                // Compares against the anchor id saved by InviteJoinRoomHandler, prefixed with
                // "a". A match shows the woman icon and anything else the man icon; mUserId must
                // not be null.
                if (item.mUserId.equals("a"+VideoManager.getInstance().getPreferences().getString("anchorId", ""))) {
                    holder.getImageView(R.id.video_room_chat_sex_iv).setImageResource(
                            R.mipmap.date_icon_woman);
                } else {
                    holder.getImageView(R.id.video_room_chat_sex_iv).setImageResource(
                            R.mipmap.date_icon_man);
                }
                SimpleDraweeView head = (SimpleDraweeView) holder.getView(R.id.video_room_chat_item_head_info);
                // Rounding and placeholder are reapplied on every bind, including for recycled
                // rows.
                GenericDraweeHierarchy hierarchy = head.getHierarchy();
                RoundingParams params=RoundingParams.asCircle();
                hierarchy.setRoundingParams(params);
                hierarchy.setPlaceholderImage(R.mipmap.default_head);
                head.setHierarchy(hierarchy);
                head.setImageURI(item.coverUrl);
                holder.getTextView(R.id.video_room_chat_user_nick).setText(item.mNickName);
                holder.getTextView(R.id.video_room_chat_content_tv).setText(item.signature);
                break;

            case 2:
                holder.getTextView(R.id.join_message_tv).setText(item.signature);
                break;
            default: break;
        }
    }
}
