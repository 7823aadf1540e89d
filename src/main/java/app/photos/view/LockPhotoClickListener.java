/*
 * Forwards a lock click on an adapter item to the adapter's PhotoLockListener, passing the
 * SecretBean held in the shared Kotlin reference.
 */
package app.photos.view;

import android.view.View;

import com.valleza.indin.model.entity.SecretBean;
import com.valleza.indin.module.user.view_photos.ShowPhotosAdapter;

import kotlin.jvm.internal.Ref;

public final class LockPhotoClickListener implements View.OnClickListener {
    private final ShowPhotosAdapter adapter;
    /**
     * A Kotlin Ref.ObjectRef holder whose element is read at click time, so the listener sees
     * whatever SecretBean the holder has then.
     */
    private final Ref.ObjectRef secretHolder;

    @Override
    public final void onClick(View it) {
        if (ShowPhotosAdapter.getPhotoLockListener(adapter) != null) {
            final ShowPhotosAdapter.PhotoLockListener photoLockListener = ShowPhotosAdapter.getPhotoLockListener(adapter);
            photoLockListener.lockPic((SecretBean) secretHolder.element);
        }
    }

    public LockPhotoClickListener(ShowPhotosAdapter adapter, Ref.ObjectRef secretHolder) {
        this.adapter = adapter;
        this.secretHolder = secretHolder;
    }
}
