/*
 * Receives the reply to GuideVideoPresenter.recordGuideChoice; a successful reply is discarded,
 * and other outcomes are left to BaseResultObserver.
 */
package app.video.guide;

import com.valleza.indin.model.entity.BaseBean;

import app.ui.base.BasePresenter;
import app.net2.BaseResultObserver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 记录点击状态回调
 */
public final class GuideStatusCallback extends BaseResultObserver<BaseBean> {
    private final GuideVideoPresenter presenter;

    @Override
    public void doOnSuccess(@NotNull BaseBean data, @Nullable String message) {
    }

    /**
     * GuideVideoPresenter passes itself as both arguments.
     */
    public GuideStatusCallback(GuideVideoPresenter presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
}
