/*
 * Toggles audio playback for one feed row, stopping other rows first. The adapter's
 * playingPosition and the handler's message 1 together form a shared once-a-second tick. A click
 * clears both, then stops and rewinds every other row that has a positive play second or held the
 * slot. It then either stops this row or, if its player is prepared, starts it, claims the slot
 * and schedules the first tick one second out.
 */
package app.feed.like.handlers;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.LikeFeedBean;
import com.valleza.indin.module.show_feed.like_feed.LikeFeedAdapter;

import java.util.Collection;

import app.media.AudioPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayClickListener implements View.OnClickListener {
   public final BaseViewHolder holder;
   public final LikeFeedBean bean;
   public final LikeFeedAdapter adapter;
   public final BaseViewHolder itemHolder;
   public final LikeFeedBean item;

   @Override
   public final void onClick(View it) {
      // The old slot is saved before it is cleared, because the loop and the toggle test below
      // both need to know which row was playing.
      int playing = this.adapter.playingPosition;
      this.adapter.playingPosition = -1;
      // Dropping pending ticks keeps the timer from advancing a row that is about to be stopped.
      this.adapter.mHandler.removeMessages(1);
      Collection data = this.adapter.getData();
      Intrinsics.checkExpressionValueIsNotNull(data, "data");
      int count = data.size();

      // stop every other item that is still playing
      for (int index = 0; index < count; ++index) {
         // Rows are compared by the holder's adapter position, so the clicked row is skipped here
         // and handled below.
         if (index != this.itemHolder.getAdapterPosition()) {
            LikeFeedBean other = (LikeFeedBean)this.adapter.getData().get(index);
            if (other != null && (other.getCurPlaySecond() > 0 || index == playing)) {
               other.getPlayer().pause();
               other.getPlayer().rewind();
               other.setCurPlaySecond(0);
               this.adapter.notifyItemChanged(index);
            }
         }
      }

      // A positive play second or holding the playing slot means this item is playing. A second click
      // stops it, rewinds it and restores the duration label.
      if (this.item.getCurPlaySecond() > 0 || playing == this.holder.getAdapterPosition()) {
         this.item.getPlayer().pause();
         this.item.getPlayer().rewind();
         this.item.setCurPlaySecond(0);
         this.holder.setText(R.id.tv_duration, this.item.getDuration() + "'");
      } else {
         AudioPlayer player = this.item.getPlayer();
         Intrinsics.checkExpressionValueIsNotNull(player, "item.player");
         // An unprepared player makes the click do nothing more, and the slot stays cleared at -1.
         if (player.isPrepared()) {
            this.item.getPlayer().play();
            this.adapter.playingPosition = this.holder.getAdapterPosition();
            this.adapter.mHandler.sendEmptyMessageDelayed(1, 1000L);
         }
      }

   }

   public PlayClickListener(BaseViewHolder holder, LikeFeedBean bean, LikeFeedAdapter adapter, BaseViewHolder itemHolder, LikeFeedBean item) {
      this.holder = holder;
      this.bean = bean;
      this.adapter = adapter;
      this.itemHolder = itemHolder;
      this.item = item;
   }
}
