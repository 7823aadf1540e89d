/*
 * Completes a comment request. It keeps the submitted text and reply id so that, on success, the
 * detail view can show the comment; the BaseBean body of the response is not read.
 */
package app.moments.detail;

import com.valleza.indin.model.entity.BaseBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommentObserver extends BaseResultObserver<BaseBean> {

    private final MomentsDetailPresenter presenter;
    private final String content;
    private final long replyId;

    public CommentObserver(MomentsDetailPresenter presenter1, String content, long replyId, BasePresenter presenter) {
        super(presenter);
        this.presenter = presenter1;
        this.content = content;
        this.replyId = replyId;
    }

    @Override
    public void doOnSuccess(@NotNull BaseBean data, @Nullable String msg) {
        MomentsDetailContract.MomentsDetailView view = presenter.getView();
        if (view != null) {
            view.onCommentSuccess(content, replyId);
        }
    }

}
