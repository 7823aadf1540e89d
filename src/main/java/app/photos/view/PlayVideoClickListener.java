/*
 * Opens the full-screen video player for an adapter item, passing the url and videoUrl of the
 * SecretBean in the shared Kotlin reference.
 */
package app.photos.view;

import android.content.Context;
import android.view.View;

import com.valleza.indin.model.entity.SecretBean;
import com.valleza.indin.module.user.view_photos.ShowPhotosAdapter;
import com.valleza.indin.module.video.gsy_video.FullScreenVideoActivity;

import kotlin.jvm.internal.Ref;

public final class PlayVideoClickListener implements View.OnClickListener {
    private final ShowPhotosAdapter adapter;
    private final Ref.ObjectRef secretHolder;

    @Override
    public final void onClick(View it) {
        FullScreenVideoActivity.Companion companion = FullScreenVideoActivity.Companion;
        // The adapter's context serves as the launch context.
        Context context = adapter.getContext();
        // Both strings are read from the holder when clicked, not when the listener is built; url
        // is passed before videoUrl.
        String url = ((SecretBean) secretHolder.element).getUrl();
        String videoUrl = ((SecretBean) secretHolder.element).getVideoUrl();
        companion.start(context, url, videoUrl);
    }

    public PlayVideoClickListener(ShowPhotosAdapter adapter, Ref.ObjectRef secretHolder) {
        this.adapter = adapter;
        this.secretHolder = secretHolder;
    }
}
