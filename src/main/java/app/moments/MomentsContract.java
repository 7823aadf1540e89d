/*
 * Defines the contract between the moments list screen and its presenter. The presenter refreshes,
 * pages and sends greetings. The view receives a full list, an appended page, an empty state,
 * greeting results and greeting events keyed by user id.
 */
package app.moments;

import com.valleza.indin.model.entity.MomentsBean;
import com.valleza.indin.model.entity.SayHelloBean;

import app.ui.base.BaseView;
import app.ui.base.Presenter;

import org.jetbrains.annotations.NotNull;

public interface MomentsContract {
    /**
     * Implemented by MomentsPresenter, whose observers call back into MomentsView.
     */
    interface MomentsPresenterContract extends Presenter {
        /**
         * 刷新数据
         */
        void refresh();

        /**
         * 加载下一页
         */
        void loadMore();

        /**
         * 打招呼操作
         *
         * @param position 招呼位置
         */
        void greet(int position, long userId, int sex, int helloStep);
    }

    interface MomentsView extends BaseView {
        /**
         * 显示空页面
         */
        void showEmptyView();

        /**
         * 显示列表
         */
        void showMoments(@NotNull MomentsBean bean);

        /**
         * 追加列表
         */
        void appendMoments(@NotNull MomentsBean bean);

        /**
         * 收到打招呼的刷新事件，更新列表数据
         */
        void onReceiveSayHelloEvent(long tag_name);

        /**
         * 打招呼回调
         */
        void onGreetSuccess(int position, @NotNull SayHelloBean bean);

    }
}
