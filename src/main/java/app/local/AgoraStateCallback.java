/*
 * Observes the Agora state request made for LocalPresenterImpl. A successful result is only
 * checked for null and is otherwise ignored. Every other outcome uses the behaviour inherited from
 * BaseResultObserver, which is built around the given BasePresenter.
 */
package app.local;

import com.valleza.indin.model.entity.AgoraStateBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AgoraStateCallback extends BaseResultObserver<AgoraStateBean> {
    public final LocalPresenterImpl presenter;

    @Override
    public void doOnSuccess(@NotNull AgoraStateBean data, @Nullable String errorMessage) {
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    public AgoraStateCallback(LocalPresenterImpl presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
}
