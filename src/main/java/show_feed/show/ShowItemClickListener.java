/*
 * Plays a show full screen when its list item is tapped. The tapped bean's cover image URL and
 * video file URL are passed, with the fragment's context, to FullScreenVideoActivity's start. A
 * position outside the adapter's data makes the list lookup throw.
 */
package show_feed.show;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valleza.indin.model.entity.LikeShowBean;
import com.valleza.indin.module.show_feed.show.ShowFragment;
import com.valleza.indin.module.video.gsy_video.FullScreenVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public ShowItemClickListener(ShowFragment showFragment) {
        this.fragment = showFragment;
    }

    public final ShowFragment fragment;


    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Items are read from the fragment's own adapter, not the callback's one
        LikeShowBean showBean = (LikeShowBean) this.fragment.getShowAdapter().getData().get(position);
        FullScreenVideoActivity.Companion companion = FullScreenVideoActivity.Companion;
        // getContext returns null once the fragment is detached; the click then throws
        // NullPointerException instead of launching.
        Context context = this.fragment.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        // Both URLs must be non-null; a show missing its cover or its video file makes these
        // checks throw before the activity starts.
        String coverUrl = showBean.getVideoShotIMG();
        Intrinsics.checkExpressionValueIsNotNull(coverUrl, "showBean.videoShotIMG");
        String videoUrl = showBean.getVideoFile();
        Intrinsics.checkExpressionValueIsNotNull(videoUrl, "showBean.videoFile");
        companion.start(context, coverUrl, videoUrl);
    }
}
