/*
 * Declares the publish screen's contract: the presenter uploads pictures one at a time against a
 * batch size, then publishes the text, topics and uploaded pictures; the view is told when a whole
 * batch has uploaded and when publishing succeeded.
 */
package app.moments.publish;

import com.valleza.indin.model.entity.BaseBean;
import com.valleza.indin.model.entity.ImageBean;

import app.ui.base.BaseView;
import app.ui.base.Presenter;

import java.io.File;
import java.util.ArrayList;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PublishContract {

    public interface PublishPresenterContract extends Presenter {
        void publish(@NotNull String content, @NotNull ArrayList<String> topicList, @Nullable ArrayList<ImageBean.VideoPicBean> list);

        void uploadPic(@NotNull File file, int type, double w, double h);

        void setPicCount(int picCount);
    }

    public interface PublishView extends BaseView {
        void onUploadPicSuccess(@NotNull ArrayList<ImageBean.VideoPicBean> list);

        void onPublishSuccess(@NotNull BaseBean baseBean);
    }
}
