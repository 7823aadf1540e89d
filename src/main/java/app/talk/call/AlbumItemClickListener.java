/*
 * Opens the photo viewer when an album thumbnail on the profile screen is tapped. The viewer gets
 * every album picture, not just the tapped one, and starts at the tapped position. Each picture is
 * rebuilt as a SecretBean so the viewer receives the same type the secret-photo list uses.
 */
package app.talk.call;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valleza.indin.model.entity.SecretBean;
import com.valleza.indin.model.entity.ShowPhotoVo;
import com.valleza.indin.model.entity.UserInfoBean;
import com.valleza.indin.module.user.fresh_user.PersonalCenterActivity;
import com.valleza.indin.module.user.view_photos.ShowPhotosActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public AlbumItemClickListener(PersonalCenterActivity personalCenterActivity) {
        this.activity = personalCenterActivity;
    }

    public final PersonalCenterActivity activity;


    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ShowPhotoVo vo = new ShowPhotoVo();
        ArrayList<SecretBean> list = new ArrayList<>();
        // Reads the activity's albumAdapter rather than the adapter passed to the callback; the
        // check throws if getData returns null.
        List<UserInfoBean.PicBean> qlBean = activity.albumAdapter.getData();
        Intrinsics.checkExpressionValueIsNotNull(qlBean, "albumAdapter!!.data");
        int index = 0;
        int size = qlBean.size();
        while (index < size) {
            UserInfoBean.PicBean picBean = qlBean.get(index);
            SecretBean secretBean = new SecretBean();
            // Every entry gets the same fixed values: price "0", isUnlock 1 and type 1. Only the
            // URL differs per picture.
            secretBean.setPrice("0");
            secretBean.setIsUnlock(1);
            Intrinsics.checkExpressionValueIsNotNull(picBean, "picBean");
            secretBean.setUrl(picBean.getImg_url());
            secretBean.setType(1);
            list.add(secretBean);
            index++;
        }
        vo.setList(list);
        // The list keeps adapter order, so the position maps one-to-one; tapping the third
        // thumbnail passes 2 and the viewer opens on that same picture.
        vo.setPosition(position);
        ShowPhotosActivity.Companion.launch(activity, vo);
    }
}
