/*
 * Hosts RongIM's conversation list inside this tab. Whenever the tab becomes visible, either by
 * resuming while shown or by being unhidden, it reports the total unread count on the RxBus as a
 * CountEvent.
 */
package com.valleza.indin.module.message;

import android.net.Uri;

import com.valleza.indin.R;
import com.valleza.indin.base.BaseFragment;
import com.valleza.indin.third.im.RongIMUtils;

import app.event2.CountEvent;
import app.event2.RxBus;
import app.module.message.MessageContract;
import app.module.message.MessagePresenter;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * The messages tab: the private conversations, newest first, each with its unread count; a tap
 * opens the conversation. Each time the tab shows, the main screen's red point takes the unread
 * total again, so conversations read meanwhile no longer count.
 */
public final class MessageFragment extends BaseFragment<MessageContract.Presenter> implements MessageContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public MessageContract.Presenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void initView() {
        ConversationListFragment listFragment = new ConversationListFragment();
        listFragment.setUri(Uri.parse("rong://" + getHostContext().getPackageName()).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .build());
        // The child fragment manager nests the list inside this fragment, so the list goes away
        // with the tab.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_conversation_list, listFragment).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab still resumes along with its activity; this check keeps a hidden tab from
        // posting.
        if (!isHidden()) {
            postUnreadCount();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            postUnreadCount();
        }
    }

    private void postUnreadCount() {
        RongIMUtils.getTotalUnreadMsgCount(new RongIMUtils.Callback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // The event names this class as its source. On failure nothing is posted, and the
                // last count shown stays.
                CountEvent event = new CountEvent(MessageFragment.class.getName());
                event.setCount(count);
                RxBus.getInstance().post(event);
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
}
