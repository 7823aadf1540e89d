/*
 * Loads one page of a user's shows from the service and lets ShowListSubscriber deliver the result
 * to this presenter's view.
 */
package show_feed.show;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

public final class ShowPresenter extends BasePresenter<ShowContract.ShowContractView> implements ShowContract.ShowContractPresenter {
    @Override
    public void loadLikeShows(int pageNum, long userId) {
        ServiceHolder.Companion.getService().getUserShows(pageNum, userId)
                .subscribe(new ShowListSubscriber(this,this));
    }
}
