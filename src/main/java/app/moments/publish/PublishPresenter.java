package app.moments.publish;

import com.valleza.indin.model.entity.ImageBean;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PublishPresenter extends BasePresenter<PublishContract.PublishView> implements PublishContract.PublishPresenterContract {

    /**
     * count is the number of finished uploads and picCount the expected total. A new batch and a
     * publish failure replace count rather than resetting it, so hold no reference to the old one.
     */
    public AtomicInteger count = new AtomicInteger();

    public final ArrayList<ImageBean.VideoPicBean> uploadedPics = new ArrayList();
    public int picCount ;

    private final void uploadPicRequest(File file, int type, Double width, String location, Integer isPrivate, Double w, Double h) {
        ServiceHolder.Companion.getService()
                .uploadFile(file, type, width, location ,isPrivate,w,h )
                .subscribe(new UploadPicSubscriber(this, w, h, this));
    }
    public static final AtomicInteger getCount(PublishPresenter presenter) {
        return presenter.count;
    }

    public static final ArrayList getUploadedPics(PublishPresenter presenter) {
        return presenter.uploadedPics;
    }

    public static final int getPicCount(PublishPresenter presenter) {
        return presenter.picCount;
    }

    @Override
    public void setPicCount(int count){
        picCount = count;
        // A new batch counts and sends only its own uploads, also after a batch that failed.
        this.count = new AtomicInteger();
        uploadedPics.clear();
    }

    public static final void setCount(PublishPresenter presenter, AtomicInteger count) {
        presenter.count = count;
    }

    public static final void setPicCountOf(PublishPresenter presenter, int picCount) {
        presenter.picCount = picCount;
    }

    @Override
    public void uploadPic(@NotNull File file, int type, double w, double h) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        // A moment's pictures are public (isPrivate 0); width and location go as null.
        uploadPicRequest(file, type, (Double)null, (String)null, 0, w, h);
    }

    @Override
    public void publish(@NotNull String content, @NotNull ArrayList<String> topicList, @Nullable ArrayList<ImageBean.VideoPicBean> list) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(topicList, "topicList");
        // This is 1 only for a non-null empty list; null gives 0, as does a list of two.
        int emptyList = (list != null && list.size() == 0) ? 1 : 0;
        ServiceHolder.Companion.getService()
                .publishDynamic(content, emptyList, null, 1, topicList, null, null, list)
                .subscribe(new PublishSubscriber(this, this));
    }
}
