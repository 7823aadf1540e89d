/*
 * Completes one picture upload. It stamps the width and height that were sent onto the returned
 * picture and adds that picture to the presenter's uploaded list. When the shared counter reaches
 * the batch size, it hands the whole list to the view.
 */
package app.moments.publish;

import com.valleza.indin.model.entity.ImageBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;
import com.orhanobut.logger.Logger;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UploadPicSubscriber extends BaseResultObserver<ImageBean> {

    public final PublishPresenter presenter;

    public final Double width;

    public final Double height;

    @Override
    public void doOnSuccess(@NotNull ImageBean data, @Nullable String msg) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        ImageBean.VideoPicBean videoPic = data.getVideo_pic();
        if (videoPic != null) {
            Double width = this.width;
            // A missing size becomes 0.
            videoPic.setWidth(width != null ? width : (double)0);
        }

        videoPic = data.getVideo_pic();
        if (videoPic != null) {
            Double height = this.height;
            videoPic.setHeight(height != null ? height : (double)0);
        }

        PublishPresenter.getUploadedPics(presenter).add(data.getVideo_pic());
        // The counter and size are read from the presenter on each success, so all uploads of a
        // batch share them; with three pictures the third success yields 3 and fires once. A
        // failed upload never counts, and the list order follows the order in which uploads
        // finish.
        if (PublishPresenter.getCount(presenter).incrementAndGet() == PublishPresenter.getPicCount(presenter)) {
            Logger.d("上传成功");
            PublishContract.PublishView view = presenter.getView();
            if (view != null) {
                view.onUploadPicSuccess(PublishPresenter.getUploadedPics(presenter));
            }
        }

    }

    public UploadPicSubscriber(PublishPresenter presenter, Double width, Double height, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
        this.width = width;
        this.height = height;
    }
}
