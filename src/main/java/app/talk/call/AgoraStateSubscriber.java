/*
 * Receives the reply to a call-state request. On success it only checks that the returned bean is
 * non-null and then does nothing else: no view update, and no call into the presenter it holds.
 */
package app.talk.call;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;
import com.valleza.indin.model.entity.AgoraStateBean;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AgoraStateSubscriber extends BaseResultObserver<AgoraStateBean> {
    public AgoraStateSubscriber(TalkCallPresenter presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
    public final TalkCallPresenter presenter;
    @Override
    public void doOnSuccess(@NotNull AgoraStateBean agoraStateBean, @Nullable String str) {
        Intrinsics.checkParameterIsNotNull(agoraStateBean,"data");
    }
}
