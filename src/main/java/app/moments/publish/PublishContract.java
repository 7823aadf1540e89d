package app.moments.publish;

import com.valleza.indin.model.entity.BaseBean;
import com.valleza.indin.model.entity.ImageBean;

import app.ui.base.BaseView;
import app.ui.base.Presenter;

import java.io.File;
import java.util.ArrayList;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0002\u0003\u0004B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0005", d2 = {"Lcom/valleza/indin/module/moments/publish/PublishContract;",
        "", "()V", "Presenter", "View", "app_camshowRelease"}, k = 1, mv = {1, 1, 13})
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
