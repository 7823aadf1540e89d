/*
 * Makes a cover video loop: when the player reports that playback has completed, it starts the
 * video held in the shared reference again.
 */
package app.showfeed.likeshow;

import com.valleza.indin.widget.SampleCoverVideo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LikeShowVideoAutoCompleteListener extends com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack {
   /**
    * Kept as a Kotlin Ref.ObjectRef rather than the video itself, so the element is read only when
    * playback completes; it must then hold a SampleCoverVideo, otherwise the cast fails.
    */
   public final Ref.ObjectRef videoRef;

   public LikeShowVideoAutoCompleteListener(Ref.ObjectRef videoRef) {
      this.videoRef = videoRef;
   }

   @Override
   public void onAutoComplete(@Nullable String url, @NotNull Object... objects) {
      Intrinsics.checkParameterIsNotNull(objects, "objects");
      // Restart playback once the video has finished
      ((SampleCoverVideo)this.videoRef.element).startPlayLogic();
   }
}
