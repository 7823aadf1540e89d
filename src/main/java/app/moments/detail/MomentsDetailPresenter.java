/*
 * Sends the three detail-screen requests through the shared service and gives each response to its
 * own observer. This presenter serves as both the observer's view source and its base presenter.
 */
package app.moments.detail;

import android.text.TextUtils;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;

public final class MomentsDetailPresenter extends BasePresenter<MomentsDetailContract.MomentsDetailView>
        implements MomentsDetailContract.MomentsDetailPresenterContract {

    @Override
    public void comment(long dynamicId, @NotNull String content, long replyId) {
        // Null or empty content returns before any request, so the view gets no callback.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // replyId goes to the service as a decimal string, e.g. 42 becomes "42", while the
        // observer keeps the long.
        ServiceHolder.Companion.getService().commentDynamic(dynamicId, content, String.valueOf(replyId))
                .subscribe(new CommentObserver(this, content, replyId, this));
    }

    @Override
    public void zan(long dynamicId) {
        ServiceHolder.Companion.getService().zanDynamic(dynamicId, 0)
                .subscribe(new ZanObserver(this, this));
    }

    @Override
    public void loadDetail(long dynamicId) {
        ServiceHolder.Companion.getService().getDynamicDetail(dynamicId)
                .subscribe(new DynamicDetailObserver(this, this));
    }

}
