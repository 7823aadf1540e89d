/*
 * Turns a match result into a view update: a result with a user id shows that user, one without it
 * shows the rematch view.
 */
package app.match;

import com.valleza.indin.model.entity.MatchLiveUserBean;

import app.event2.PresenterObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;

public final class MatchUserObserver extends PresenterObserver<MatchLiveUserBean> {
    public final MatchPresenterImpl presenter;

    public MatchUserObserver(MatchPresenterImpl presenter, BasePresenter present) {
        super(present);
        this.presenter = presenter;
    }
    @Override public void onNext(@NotNull MatchLiveUserBean bean) {
        
        // A null user id means no match was found, so the view is asked to offer a rematch
        // instead.
        if (bean.getUserId() != null) {
            MatchContract.MatchView view = presenter.getView();
            if (view != null) {
                view.showMatchedUser(bean);
            }
        } else {
            MatchContract.MatchView view = presenter.getView();
            if (view != null) {
                view.showReMatchView();
            }
        }
    }
    
}
