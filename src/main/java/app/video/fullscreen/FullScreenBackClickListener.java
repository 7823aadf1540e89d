/*
 * Click handler that routes a tap to the full-screen video activity's back handling, the same path
 * as the system back key; the clicked view is ignored.
 */
package app.video.fullscreen;

import android.view.View;

import com.valleza.indin.module.video.gsy_video.FullScreenVideoActivity;

import org.jetbrains.annotations.Nullable;

public final class FullScreenBackClickListener implements View.OnClickListener {

   public final FullScreenVideoActivity activity;

   public FullScreenBackClickListener(FullScreenVideoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(@Nullable View view) {
      this.activity.onBackPressed();
   }
}
