/*
 * Sends the user's guide choice to the service; start does nothing.
 */
package app.video.guide;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

public final class GuideVideoPresenter extends BasePresenter<GuideVideoContract.View2> implements GuideVideoContract.Presenter {
    @Override
    public void start() {
    }

    @Override
    public void recordGuideChoice(boolean chosen) {
        // String.valueOf turns the flag into "true" or "false" for the request;
        // GuideStatusCallback ignores the success reply.
        ServiceHolder
                .Companion
                .getService()
                .recordGuideChoice(String.valueOf(chosen))
                .subscribe(new GuideStatusCallback(GuideVideoPresenter.this, this));
    }
}
