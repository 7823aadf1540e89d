/*
 * Opens the tapped picture full screen: it reads the item at the clicked position from the
 * activity's adapter and passes PhotoActivity a one-element URL list, index 0 and the tapped view.
 */
package app.gallery;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.model.entity.PicsBean;
import com.valleza.indin.module.gallery.CamGalleryActivity;
import com.valleza.indin.module.photo.PhotoActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoOpenItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CamGalleryActivity activity;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the activity's adapter field, not the adapter argument, and the cast
        // requires that adapter's data to hold PicBean items.
        PicsBean.PicBean bean = (PicsBean.PicBean) this.activity.mAdapter.getData().get(position);
        ArrayList<String> list = new ArrayList<>();
        Intrinsics.checkExpressionValueIsNotNull(bean, "bean");
        list.add(bean.getUrl());
        PhotoActivity.Companion.startByScene(this.activity, view, list, 0);
    }

    public PhotoOpenItemClickListener(CamGalleryActivity activity) {
        this.activity = activity;
    }
}
