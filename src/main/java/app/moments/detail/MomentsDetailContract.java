/*
 * Defines the contract for a single moment's detail screen: the presenter loads the detail, likes
 * it and posts comments, and the view receives each success as a callback.
 */
package app.moments.detail;

import com.valleza.indin.model.entity.MomentsDetailBean;

import app.ui.base.BaseView;
import app.ui.base.Presenter;

import org.jetbrains.annotations.NotNull;

public interface MomentsDetailContract {
    /**
     * Implemented by MomentsDetailPresenter; the replyId given to comment comes back unchanged in
     * onCommentSuccess.
     */
    interface MomentsDetailPresenterContract extends Presenter {
        /**
         * 加载详情
         */
        void loadDetail(long dynamicId);

        /**
         * 点赞
         */
        void zan(long dynamicId);

        /**
         * 提交评论
         */
        void comment(long dynamicId, @NotNull String content, long replyId);
    }

    interface MomentsDetailView extends BaseView {
        /**
         * 加载详情成功回调
         */
        void onGetDynamicDetailSuccess(@NotNull MomentsDetailBean data);

        /**
         * 点赞成功回调
         */
        void onZanSuccess();

        /**
         * 评论成功回调
         */
        void onCommentSuccess(@NotNull String content, long replyId);
    }
}
