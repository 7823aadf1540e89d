/*
 * Binds feed entries to list rows: name, description, age, level rating, avatar, a thumbnail strip
 * and, when an audio URL exists, an audio row with play progress. Each entry carries its own
 * playback state (player, duration, current second), while the adapter owns a PlayTimerHandler
 * built around itself. The click, player and photo listeners are created on every bind with the
 * current holder and the adapter. clearRelease empties the handler and releases every player the
 * entries hold.
 */
package com.valleza.indin.module.show_feed.like_feed;

import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.LikeFeedBean;
import com.valleza.indin.model.entity.SecretBean;
import com.valleza.indin.model.entity.ShowPhotoVo;
import com.valleza.indin.widget.SuperThreeImageView;
import com.valleza.indin.widget.imageloader.ImageLoader;

import app.feed.like.handlers.FeedPlayerListener;
import app.feed.like.handlers.PhotoClickListener;
import app.feed.like.handlers.PlayClickListener;
import app.feed.like.handlers.PlayTimerHandler;
import app.media.AudioPlayer;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LikeFeedAdapter extends BaseQuickAdapter<LikeFeedBean, BaseViewHolder> {
  public static final LikeFeedAdapterCompanion Companion = new LikeFeedAdapterCompanion();
  /**
   * When true, every row hides its phone icon; convert reads it per bind, so a change shows only
   * as rows rebind.
   */
  public boolean isUserCenter = false;
  /**
   * Starts at -1, outside any valid adapter position; nothing in this class changes it.
   */
  public int playingPosition = -1;
  public static final int WHAT_UPDATE_ITEM = 1;
  public PlayTimerHandler mHandler;

  public final void clearRelease() {
    // A null token makes removeCallbacksAndMessages drop every pending message and callback;
    // entries without a player are skipped.
    mHandler.removeCallbacksAndMessages(null);
    for (LikeFeedBean item : getData()) {
      if (item.getPlayer() != null) {
        item.getPlayer().release();
      }
    }
  }

  public final boolean isUserCenter() {
    return this.isUserCenter;
  }

  /**
   * Idle look: duration 12 shows as 12' with no leading slash, and the position label is reset to
   * 0' and hidden.
   */
  public final void resetAudioPlayUI(@NotNull BaseViewHolder helper, @NotNull LikeFeedBean item) {
    Intrinsics.checkParameterIsNotNull(helper, "helper");
    Intrinsics.checkParameterIsNotNull(item, "item");
    helper.setText(R.id.tv_duration, item.getDuration() + "'");
    TextView tvCurPosition = helper.getView(R.id.tv_current_position);
    Intrinsics.checkExpressionValueIsNotNull(tvCurPosition, "tvCurPosition");
    tvCurPosition.setText("0'");
    tvCurPosition.setVisibility(View.GONE);
  }

  public final void setUserCenter(boolean isUserCenter) {
    this.isUserCenter = isUserCenter;
  }

  @Override
  public void convert(@Nullable BaseViewHolder helper, @Nullable LikeFeedBean item) {
    if (item != null && helper != null) {
      ((BaseViewHolder)((BaseViewHolder)helper.setText(R.id.tv_name_feed, item.getUsernickname())).setText(R.id.tv_title_feed, item.getDes())).setText(R.id.tv_age_feed, String.valueOf(item.getAge()));
      View phoneView = helper.getView(R.id.iv_phone_feed);
      Intrinsics.checkExpressionValueIsNotNull(phoneView, "getView<View>(R.id.iv_phone_feed)");
      phoneView.setVisibility(this.isUserCenter ? View.GONE : View.VISIBLE);
      AppCompatRatingBar appCompatRatingBar = helper.getView(R.id.rating_bar_feed);
      Intrinsics.checkExpressionValueIsNotNull(appCompatRatingBar, "appCompatRatingBar");
      appCompatRatingBar.setRating((float)item.getUserlevel());
      View audioView = helper.getView(R.id.rl_yy_feed);
      if (!TextUtils.isEmpty((CharSequence)item.getAudioUrl())) {
        Intrinsics.checkExpressionValueIsNotNull(audioView, "audioView");
        audioView.setVisibility(View.VISIBLE);
        // Every audio row gets its own click handler; only a zero duration creates a player, once,
        // and rows with a known duration just redraw progress.
        audioView.setOnClickListener(new PlayClickListener(helper, item, this, helper, item));
        if (item.getDuration() == 0) {
          if (item.getPlayer() == null) {
            item.setPlayer(new AudioPlayer());
            item.getPlayer().loadSource(item.getAudioUrl());
          }
          // Replaced on every bind, even for an existing player, so player events reach the holder
          // now showing this entry.
          item.getPlayer().setListener(new FeedPlayerListener(helper, item, this, helper, item));
        } else if (item.getCurPlaySecond() <= 0 || item.getCurPlaySecond() >= item.getDuration()) {
          this.resetAudioPlayUI(helper, item);
        } else {
          helper.setText(R.id.tv_current_position, String.valueOf(item.getCurPlaySecond()));
          helper.setText(R.id.tv_duration, " / " + item.getDuration() + "'");
        }
      } else {
        Intrinsics.checkExpressionValueIsNotNull(audioView, "audioView");
        audioView.setVisibility(View.GONE);
      }

      ImageLoader.getInstance().load(item.getHead_url()).with(this.mContext).error(R.drawable.header_default).placeholder(R.drawable.header_default).into(helper.getView(R.id.iv_head_feed));
      SuperThreeImageView threePicView = helper.getView(R.id.three_pic);
      // Kotlin Ref holder, so the photo listener gets the same object whose list is filled below.
      Ref.ObjectRef showPhotoVo = new Ref.ObjectRef();
      showPhotoVo.element = new ShowPhotoVo();
      ArrayList list = new ArrayList();
      ArrayList smallImages = new ArrayList();
      int size = item.getImgs().size();

      // Each image becomes a viewer entry (full URL, price "0", unlocked, type 1) and adds its
      // small URL to the strip, keeping both lists in the same order; no images leaves both empty.
      for(int i = 0; i < size; ++i) {
        SecretBean bean = new SecretBean();
        bean.setPrice("0");
        bean.setIsUnlock(1);
        LikeFeedBean.ImgsBean img = item.getImgs().get(i);
        Intrinsics.checkExpressionValueIsNotNull(img, "imgs[index]");
        bean.setUrl(img.getImg());
        bean.setType(1);
        list.add(bean);
        img = item.getImgs().get(i);
        Intrinsics.checkExpressionValueIsNotNull(img, "imgs[index]");
        smallImages.add(img.getSmallImg());
      }

      ((ShowPhotoVo)showPhotoVo.element).setList(list);
      threePicView.setImagesList(smallImages);
      threePicView.setListener(new PhotoClickListener(showPhotoVo, item, this, helper, item));
      ((BaseViewHolder)((BaseViewHolder)((BaseViewHolder)helper.addOnClickListener(R.id.iv_phone_feed)).addOnClickListener(R.id.iv_head_feed))).addOnClickListener(R.id.iv_more_action);
    }

  }

  public LikeFeedAdapter(int layoutResId) {
    super(layoutResId);
    // Built once per adapter around the adapter itself; clearRelease depends on it being set.
    this.mHandler = new PlayTimerHandler(this);
  }

  public static final class LikeFeedAdapterCompanion {
    public LikeFeedAdapterCompanion() {
    }
  }
}
