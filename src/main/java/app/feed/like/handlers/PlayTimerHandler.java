/*
 * Drives the once-a-second progress tick for the adapter's playing row. Each message 1 that
 * arrives while playingPosition is set adds one to that row's play second, redraws the row and
 * posts the next message 1 a second later. The loop therefore runs until playingPosition is -1 or
 * the pending messages are removed.
 */
package app.feed.like.handlers;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.valleza.indin.model.entity.LikeFeedBean;
import com.valleza.indin.module.show_feed.like_feed.LikeFeedAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@SuppressLint({"HandlerLeak"})
public final class PlayTimerHandler extends Handler {
   public final LikeFeedAdapter adapter;

   @Override
   public void handleMessage(@Nullable Message msg) {
      Integer what;
      if (msg != null) {
         what = msg.what;
      } else {
         what = null;
      }

      // A null message, any other what value, or a cleared slot ends the loop, because no new
      // message is posted.
      if (what != null && what == 1 && this.adapter.playingPosition != -1) {
         Object entry = this.adapter.getData().get(this.adapter.playingPosition);
         Intrinsics.checkExpressionValueIsNotNull(entry, "data[playingPosition]");
         LikeFeedBean item = (LikeFeedBean)entry;
         item.setCurPlaySecond(item.getCurPlaySecond() + 1);
         this.adapter.notifyItemChanged(this.adapter.playingPosition);
         this.sendEmptyMessageDelayed(1, 1000L);
      }

   }

   public PlayTimerHandler(LikeFeedAdapter adapter) {
      this.adapter = adapter;
   }
}
