/*
 * Declares the view and presenter pair for a user's show list. The presenter loads one page for a
 * user id, and the view receives that page's LikeShowBean items.
 */
package show_feed.show;

import app.ui.base.BaseView;
import app.ui.base.Presenter;
import com.valleza.indin.model.entity.LikeShowBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ShowContract {

    interface ShowContractView extends BaseView{
        void showLikeShows(@NotNull List<LikeShowBean> showList);
    }

    interface ShowContractPresenter extends Presenter{
        void loadLikeShows(int pageNum,long userId);
    }
}
