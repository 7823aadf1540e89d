/*
 * Declares the match screen contract: the presenter schedules a rematch and the view shows either
 * the matched user or the retry state.
 */
package app.match;

import com.valleza.indin.model.entity.MatchLiveUserBean;

import app.ui.base.BaseView;
import app.ui.base.Presenter;

import org.jetbrains.annotations.NotNull;

public interface MatchContract {
    
    public interface MatchView extends BaseView {
    
        /**
         * Shown when a match result carries no user id.
         */
        void showReMatchView();
        
        /**
         * Shown when the result has a user id.
         */
        void showMatchedUser(@NotNull MatchLiveUserBean bean);
        
    }
    
    public interface MatchPresenter extends Presenter {
        void scheduleRematch();
    }
}
