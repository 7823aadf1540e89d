/*
 * Sends the feedback text to the service and subscribes an AdviceObserver, which routes a
 * successful reply back to this presenter's view.
 */
package app.advice;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AdvicePresenterImpl extends BasePresenter<AdviceContract.AdviceView> implements AdviceContract.AdvicePresenter {
    @Override
    public void submitFeedback( @NotNull String content) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        // This presenter is passed twice: once for reaching the view, and once as the base
        // presenter the parent observer takes.
        ServiceHolder.Companion.getService().postFeedback(content).subscribe(new AdviceObserver(this,this));
    }
}
