package app.moments.publish;

import com.valleza.indin.model.entity.BaseBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PublishSubscriber extends BaseResultObserver<BaseBean> {

    public final PublishPresenter presenter;

    @Override
    public void doOnSuccess(@NotNull BaseBean data, @Nullable String msg) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // With no view attached, the publish result is dropped.
        PublishContract.PublishView view = presenter.getView();
        if (view != null) {
            view.onPublishSuccess(data);
        }

    }

    @Override
    public void showFailure(int code, @Nullable String msg) {
        super.showFailure(code, msg);
        // On failure the upload counter is swapped for a fresh one at zero and the uploads are
        // dropped, so the next batch counts and sends only its own uploads.
        PublishPresenter.setCount(presenter, new AtomicInteger());
        PublishPresenter.getUploadedPics(presenter).clear();
    }

    public PublishSubscriber(PublishPresenter presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
}
