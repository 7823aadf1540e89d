/*
 * Drives a one-to-one chat screen around the MyConversationFragment it embeds. initData reads the
 * target from the launch URI, points the presenter at it and adds the fragment, and onPostCreate
 * then loads history. The bottom bar (input, reply options and gift button) is set through
 * updateBottomUI, and inputEnabled is recomputed from canChat on each resume. Gifts flow from the
 * tv_gift tap to the presenter, back through onGiftList into a popup, then through
 * onSendGiftListener and onSendGift. onSendGift records the balance the server returned and sends
 * the gift as a message.
 */
package com.valleza.indin.module.message.conversation;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.base.BaseMvpActivity;
import com.valleza.indin.model.entity.CallUserInfo;
import com.valleza.indin.model.entity.GiftBean;
import com.valleza.indin.model.entity.SendGiftBean;
import com.valleza.indin.module.voice.SingleVoiceActivity;
import com.valleza.indin.third.im.BuryPointsUtil;
import com.valleza.indin.third.im.RongIMUtils;
import com.valleza.indin.third.im.policy.MessageExtra;
import com.valleza.indin.third.voice.SingleVoiceInfo;
import com.valleza.indin.widget.CustomDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.chat.adapter.ConversationContract;
import app.chat.adapter.ConversationPresenter;
import app.chat.adapter.RechargeCoinDialogListener;
import app.chat.adapter.RechargeCoinPromptListener;
import app.chat.adapter.RechargeStampDialogListener;
import app.chat.adapter.ReplyItemClickListener;
import app.chat.adapter.VoiceDialogListener;
import app.config2.SettingsStore;
import app.core.UserData;
import app.gift.GiftPopupWindow;
import app.media.DialogUtils;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The private chat with one user. RongIM opens it through rong://<package>/conversation/private
 * with the target id and title as query parameters; the messages and the input are the
 * MyConversationFragment it holds. While it is open, App.titleText holds the target id, so the
 * message handlers know which conversation the user is looking at. Input stays enabled while the
 * user may chat with the target: VIP users, the customer service, and free chats not used up.
 */
public class ConversationActivity extends BaseMvpActivity<ConversationContract.Presenter>
        implements ConversationContract.View, MyConversationFragment.ToggleClickListener, GiftPopupWindow.GiftPopupListener {

    /**
     * Read from the targetId query parameter. It is null when the activity starts without a URI or
     * the parameter is missing, and it is passed on as null in that case.
     */
    public String targetId;
    public String title;

    private TextView tvTitle;
    private RecyclerView rvReply;
    private TextView tvGift;
    private MyConversationFragment fragment;

    /**
     * Shared with the gift popup through refreshData; the selected gift is whichever item has
     * isSelector set.
     */
    private final List<GiftBean.PresentListBean> giftList = new ArrayList<>();
    private GiftPopupWindow giftPop;
    /**
     * The gift last picked for sending, kept so onSendGift can describe it once the server
     * confirms.
     */
    private GiftBean.PresentListBean giftBean;
    /**
     * Remembered so applyInputEnabled can reapply it, for instance in onResume after the
     * fragment's views exist.
     */
    private boolean inputEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    public ConversationContract.Presenter createPresenter() {
        return new ConversationPresenter();
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rvReply = (RecyclerView) findViewById(R.id.rv_reply);
        rvReply.setLayoutManager(new LinearLayoutManager(this));
        tvGift = (TextView) findViewById(R.id.tv_gift);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Uri uri = getIntent().getData();
        if (uri != null) {
            targetId = uri.getQueryParameter("targetId");
            title = uri.getQueryParameter("title");
        }
        // The presenter gets the target before the user info request. burySeeMailPoints is called
        // even when there is no presenter.
        if (mPresenter != null) {
            mPresenter.setTargetId(targetId);
            mPresenter.getUserInfo(targetId);
        }
        BuryPointsUtil.burySeeMailPoints(targetId);
        fragment = new MyConversationFragment();
        fragment.setOnToggleClickListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_conversation, fragment).commit();
        // When this runs, the fragment transaction is only scheduled, so the fragment has no view
        // yet and only the container is toggled. onResume applies the flag again to the fragment's
        // views.
        updateBottomUI(canChat(), false, SettingsStore.isOpenGift());
    }

    /**
     * The last message's extra (e.g. reply options) is handled once the presenter listens.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.loadHistory();
        }
    }

    public boolean canChat() {
        // Any one of three conditions allows chat: a VIP user, a system id target, or free chats
        // left for this target.
        return UserData.isVip() || RongIMUtils.isSystemId(targetId) || SettingsStore.canFreeChat(targetId);
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_voice_call).setOnClickListener(v ->
                DialogUtils.showVoiceCallConfirmDialog(getSupportFragmentManager(), new VoiceDialogListener(this)));
        tvGift.setOnClickListener(v -> {
            // A second tap closes an open popup. Otherwise the presenter is called with call type
            // 1; the popup itself is built only in onGiftList.
            if (giftPop != null && giftPop.isShowing()) {
                giftPop.dismiss();
            } else if (mPresenter != null) {
                mPresenter.setCallType(1);
            }
        });
    }

    @Override
    public void setTitle() {
        // Falls back to the target id when no title came with the URI.
        tvTitle.setText(TextUtils.isEmpty(title) ? targetId : title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on each resume, so returning from another chat makes this target the current one
        // again.
        App.setTitleText(targetId);
        inputEnabled = canChat();
        applyInputEnabled();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still holds this target; if another chat screen has already set its
        // own id, clearing would wipe that id.
        if (TextUtils.equals(App.getTitleText(), targetId)) {
            App.setTitleText(null);
        }
    }

    /**
     * Sends a text to the target with the given extra (a chosen reply option carries the extra of
     * the message that offered it).
     */
    public void sendRongIMMessage(String content, String extra) {
        TextMessage textMessage = TextMessage.obtain(content);
        textMessage.setExtra(extra);
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMessage);
        // Push content, push data and callback are all null, so this code does no send-result
        // handling.
        RongIM.getInstance().sendMessage(message, null, null, null);
    }

    /**
     * inputEnabled: the user may type and send; showReply: the reply options stay shown;
     * showGift: the gift button shows.
     */
    public void updateBottomUI(boolean inputEnabled, boolean showReply, boolean showGift) {
        this.inputEnabled = inputEnabled;
        applyInputEnabled();
        rvReply.setVisibility(showReply ? View.VISIBLE : View.GONE);
        tvGift.setVisibility(showGift ? View.VISIBLE : View.GONE);
    }

    private void applyInputEnabled() {
        // Disabling a ViewGroup leaves its children enabled, so setEnabled walks the fragment's
        // whole view tree. Before the fragment has a view, only the container changes.
        findViewById(R.id.fl_conversation).setEnabled(inputEnabled);
        if (fragment != null && fragment.getView() != null) {
            setEnabled(fragment.getView(), inputEnabled);
        }
    }

    private void setEnabled(View view, boolean enabled) {
        // Depth-first: the view itself, then each child with its descendants.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    @Override
    public void callUser(SingleVoiceInfo singleVoiceInfo, CallUserInfo callUserInfo) {
        SingleVoiceActivity.start(this, singleVoiceInfo, callUserInfo, 0);
    }

    /**
     * A typing state shows in place of the name; null brings the name back.
     */
    @Override
    public void resetTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            setTitle();
        } else {
            tvTitle.setText(title);
        }
    }

    /**
     * Free chats are used up: the user buys stamps where chatting takes stamps, else coins.
     */
    @Override
    public void onOverChatLimit() {
        // Recomputed rather than forced off, so a VIP user or a system target keeps input; the
        // reply options are hidden.
        updateBottomUI(canChat(), false, SettingsStore.isOpenGift());
        if (SettingsStore.needStampForChat()) {
            new CustomDialog()
                    .setContent(getString(R.string.conversation_over_chat_limit_stamp))
                    .setContentGravity(Gravity.CENTER)
                    .setOnPositiveClickListener(new RechargeStampDialogListener(this))
                    .show(getSupportFragmentManager(), "rechargeStampDialog");
        } else {
            new CustomDialog()
                    .setContent(getString(R.string.conversation_over_chat_limit_coin))
                    .setContentGravity(Gravity.CENTER)
                    .setOnPositiveClickListener(new RechargeCoinPromptListener(this))
                    .show(getSupportFragmentManager(), "rechargeCoinDialog");
        }
    }

    @Override
    public void showReplyContent(MessageExtra messageExtra) {
        // A fresh adapter each time, so new options replace the old ones instead of adding to
        // them.
        ReplyAdapter replyAdapter = new ReplyAdapter(R.layout.item_reply);
        replyAdapter.setNewData(messageExtra.getReplayContent());
        replyAdapter.setOnItemClickListener(new ReplyItemClickListener(this, replyAdapter, messageExtra));
        rvReply.setAdapter(replyAdapter);
        rvReply.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefreshConversationAdapter() {
        if (fragment != null && fragment.isAdded()) {
            // Detaching and reattaching the same fragment rebuilds its view, which redraws the
            // message list.
            getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
        }
    }

    @Override
    public void onClickVoiceBack(CallUserInfo callUserInfo) {
        DialogUtils.showVoiceCallConfirmDialog(getSupportFragmentManager(), new VoiceDialogListener(this));
    }

    @Override
    public void onGiftList(GiftBean giftBean) {
        // Cleared before filling, so a repeated answer does not double the list. The first gift
        // starts selected; with three gifts, item 0 is the default pick.
        giftList.clear();
        giftList.addAll(giftBean.getPresent_list());
        if (giftList.size() > 0) {
            giftList.get(0).isSelector = true;
        }
        giftPop = new GiftPopupWindow.Builder(this)
                .setContentView(R.layout.gift_layout)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.BottomDialog_AnimationStyle).build();
        giftPop.setListener(this);
        giftPop.refreshData(giftList);
        giftPop.showAtLocation(findViewById(R.id.fl_conversation), Gravity.BOTTOM, 0, 0);
        // The balance is shown as a whole number through the int cast.
        giftPop.setCoinBalance(String.valueOf((int) UserData.getInstance().getFcoin()));
    }

    @Override
    public void onGiftItemClickListener(int position, BaseQuickAdapter adapter) {
        for (int i = 0; i < giftList.size(); i++) {
            // Leaves exactly one gift selected: with four gifts and position 2, only item 2 is
            // true.
            giftList.get(i).isSelector = i == position;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSendGiftListener() {
        for (GiftBean.PresentListBean ele : giftList) {
            if (ele.isSelector) {
                giftBean = ele;
                // Example: a balance of 50 and a gift priced 80 opens the recharge dialog; with a
                // balance of 100, the presenter sends the gift id as a string with a count of 1.
                // giftBean is set before the check, so it names the last selected gift even when
                // the recharge dialog shows.
                if (UserData.getInstance().getFcoin() < ele.f_coin) {
                    DialogUtils.showRechargeDialog(getSupportFragmentManager(), new RechargeCoinDialogListener(this));
                } else if (mPresenter != null) {
                    mPresenter.sendGift(targetId, String.valueOf(ele.id), 1);
                }
            }
        }
    }

    /**
     * The server took the coins: the balance shown is the one it answered, and the gift goes to
     * the target as a chat message.
     */
    @Override
    public void onSendGift(SendGiftBean sendGiftBean) {
        // The server's balance replaces the local one; the price is not subtracted here.
        UserData.getInstance().setFcoin(sendGiftBean.getUser_fcoin());
        if (giftPop != null) {
            giftPop.setCoinBalance(String.valueOf((int) UserData.getInstance().getFcoin()));
        }
        if (giftBean != null && mPresenter != null) {
            mPresenter.startCall(this, getString(R.string.conversation_item_you_send), giftBean.id, giftBean.name, giftBean.img_url, giftBean.type, giftBean.f_coin);
        }
    }

    @Override
    public boolean onSendToggleClick(View v, String text) {
        // Each of the fragment's toggle hooks returns false here and adds no handling of its own.
        return false;
    }

    @Override
    public boolean onImageResult(LinkedHashMap<String, Integer> images, boolean isOriginal) {
        return false;
    }

    @Override
    public boolean onVoiceInputToggleTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onResendItemClick(Message message) {
        return false;
    }
}
