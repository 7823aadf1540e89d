/*
 * Keeps a feed row's duration label in step with its audio player. When the player is prepared,
 * its duration in milliseconds is stored on the item in whole seconds and shown with a trailing
 * apostrophe. On completion the label is restored, the item's play second is reset to 0 and the
 * adapter's playing slot is cleared to -1.
 */
package app.feed.like.handlers;

import android.media.MediaPlayer;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.LikeFeedBean;
import com.valleza.indin.module.show_feed.like_feed.LikeFeedAdapter;

import app.media.AudioPlayer;

import org.jetbrains.annotations.Nullable;

public final class FeedPlayerListener implements AudioPlayer.PlayerListener {
   public final BaseViewHolder holder;
   public final LikeFeedBean bean;
   public final LikeFeedAdapter adapter;
   public final BaseViewHolder itemHolder;
   public final LikeFeedBean item;

   @Override
   public void onCompletion(@Nullable MediaPlayer player) {
      this.holder.setText(R.id.tv_duration, this.item.getDuration() + "'");
      this.item.setCurPlaySecond(0);
      this.adapter.playingPosition = -1;
   }

   @Override
   public void onPrepared(@Nullable MediaPlayer player) {
      // A null player yields 0, and integer division truncates, so 65,400 ms becomes 65 and the
      // label reads 65'.
      this.item.setDuration((player != null ? player.getDuration() : 0) / 1000);
      this.holder.setText(R.id.tv_duration, this.item.getDuration() + "'");
   }

   public FeedPlayerListener(BaseViewHolder holder, LikeFeedBean bean, LikeFeedAdapter adapter, BaseViewHolder itemHolder, LikeFeedBean item) {
      this.holder = holder;
      this.bean = bean;
      this.adapter = adapter;
      this.itemHolder = itemHolder;
      this.item = item;
   }
}
