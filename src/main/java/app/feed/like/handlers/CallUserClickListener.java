/*
 * Dialog button handler that starts a voice call to the user of a liked-feed entry. It passes that
 * user's id as text, the voice call type and gift id 0 to the presenter's commentFeed, which
 * requests a talk and reports back through CallStateCallback; without a presenter nothing happens.
 */
package app.feed.like.handlers;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.model.entity.LikeFeedBean;
import com.valleza.indin.module.show_feed.like_feed.LikeFeedFragment;
import com.valleza.indin.third.voice.SingleVoiceInfo;
import com.valleza.indin.widget.CustomDialog;

public final class CallUserClickListener implements CustomDialog.OnClickListener {
    public final LikeFeedFragment fragment;
    public final LikeFeedBean likeBean;

    @Override
    public final void onClick(DialogFragment dialogFragment, View view) {
        long id = this.likeBean.getUserId();
        LikeFeedContract.LikeFeedPresenter presenter = this.fragment.getMPresenter();
        if (presenter != null) {
            presenter.commentFeed(String.valueOf(id), SingleVoiceInfo.CallType.VOICE.getValue(), 0, this.likeBean);
        }

    }

    public CallUserClickListener(LikeFeedFragment fragment, LikeFeedBean likeBean) {
        this.fragment = fragment;
        this.likeBean = likeBean;
    }
}
