package show_feed.show;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

public final class ShowPresenter extends BasePresenter<ShowContract.ShowContractView> implements ShowContract.ShowContractPresenter {
    @Override
    public void loadLikeShows(int pageNum, long timeCurrSeconds) {
        // Each call starts a new request, and the results arrive through ShowListSubscriber.
        ServiceHolder.Companion.getService().getLikeShows(pageNum,timeCurrSeconds)
                .subscribe(new ShowListSubscriber(this,this));
    }
}
