/*
 * Opens the photo viewer at the tapped item of the profile's secret-photo list and hands over the
 * adapter's beans as they are.
 */
package app.talk.call;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valleza.indin.model.entity.ShowPhotoVo;
import com.valleza.indin.module.user.fresh_user.PersonalCenterActivity;
import com.valleza.indin.module.user.view_photos.ShowPhotosActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SecretItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public SecretItemClickListener(PersonalCenterActivity personalCenterActivity) {
        this.activity = personalCenterActivity;
    }

    public final PersonalCenterActivity activity;


    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ShowPhotoVo vo = new ShowPhotoVo();
        vo.setPosition(i);

        // Reads the activity's secretAdapter rather than the callback's adapter, and throws
        // NullPointerException if it is unset.
        BaseQuickAdapter baseQuickAdapter2 = activity.secretAdapter;
        if (baseQuickAdapter2 == null) {
            Intrinsics.throwNpe();
        }
        // Unlike the album listener, the beans are not rebuilt, so each one keeps its own field
        // values.
        vo.setList(baseQuickAdapter2.getData());
        ShowPhotosActivity.Companion.launch(activity, vo);
    }
}
