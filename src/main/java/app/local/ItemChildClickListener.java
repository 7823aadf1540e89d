/*
 * Handles taps on child views of rows in the local people list. Only the view with id layout_greet
 * acts, and its tag picks the action. "voice" opens the voice-call dialog through the fragment,
 * "chat" opens a private RongIM conversation, and "greet_enable" asks the presenter to greet the
 * user. "date" and any other tag do nothing.
 */
package app.local;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.LocalPersonBean;
import com.valleza.indin.module.local.LocalFragment;
import com.valleza.indin.third.im.RongIMUtils;

import io.rong.imlib.model.Conversation;

import kotlin.jvm.internal.Intrinsics;

public final class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final LocalFragment fragment;

    public ItemChildClickListener(LocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's PersonsBean is read before the view is checked, so position must be a valid
        // index into the adapter data.
        LocalPersonBean.PersonsBean itemData = (LocalPersonBean.PersonsBean)LocalFragment.getMAdapter(this.fragment).getData().get(position);
        if (view != null) {
            if (view.getId() == R.id.layout_greet) {
                com.orhanobut.logger.Logger.d(view.getTag());
                Object tag = view.getTag();
                if (Intrinsics.areEqual(tag, "voice")) {
                    LocalFragment fragment = this.fragment;
                    Intrinsics.checkExpressionValueIsNotNull(itemData, "itemData");
                    LocalFragment.invokeShowVoiceCallDialog(fragment, itemData);
                } else if (Intrinsics.areEqual(tag, "chat")) {
                    // The numeric user id is passed as text, so 1024 becomes "1024", together with
                    // the row's name.
                    RongIMUtils.startConversation(this.fragment.getContext(), Conversation.ConversationType.PRIVATE, String.valueOf(itemData.getUser_id()), itemData.getName());
                } else {
                    LocalContract.LocalPresenter presenter;
                    if (Intrinsics.areEqual(tag, "date")) {
                        ;
                    } else if (Intrinsics.areEqual(tag, "greet_enable")) {
                        // Without an attached presenter the greet tap is dropped. Otherwise the
                        // row position, user id and sex are passed on, and the last argument is
                        // always 1.
                        presenter = (LocalContract.LocalPresenter)this.fragment.getMPresenter();
                        if (presenter != null) {
                            Intrinsics.checkExpressionValueIsNotNull(itemData, "itemData");
                            presenter.greetUser(position, itemData.getUser_id(), itemData.getSex(), 1);
                        }

                    }
                }
            }
        }
    }
}
