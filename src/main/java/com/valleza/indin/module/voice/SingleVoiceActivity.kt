/*
 * Runs the screen for a one-to-one voice call, both when placing a call and when receiving one. It
 * reads the call and peer data from the launching Intent, hands the call to the presenter and
 * switches the button layout between ringing, dialing and in-call. The presenter then reports back
 * through the View callbacks (wait countdown, acceptance, balance warnings, elapsed time) to
 * update the status text or close the screen. Gift sending goes through shared state: giftList
 * holds the selection flags, onSendGiftListener stores the chosen item in giftBean, and onSendGift
 * later reads it once the server returns the new balance.
 */
package com.valleza.indin.module.voice

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.valleza.indin.R
import com.valleza.indin.base.BaseMvpActivity
import com.valleza.indin.model.entity.CallUserInfo
import com.valleza.indin.model.entity.GiftBean
import com.valleza.indin.model.entity.SendGiftBean
import app.gift.GiftPopupWindow
import com.valleza.indin.module.recharge.RechargeCoinActivity
import com.valleza.indin.third.im.RongIMUtils
import com.valleza.indin.third.voice.SingleVoiceInfo
import com.valleza.indin.widget.imageloader.ImageLoader
import com.gyf.barlibrary.ImmersionBar

import app.core.UserData
import app.config2.MessageJsonBuilder
import app.config2.SettingsStore
import app.media.DialogUtils
import com.valleza.indin.util.MediaPlayerManager
import app.signal.AgoraSignalClient
import app.call.*
import app.analytics.MobclickEvents

import kotlinx.android.synthetic.main.activity_single_voice.*

class SingleVoiceActivity : BaseMvpActivity<SingleVoiceContract.Presenter>(), SingleVoiceContract.View, GiftPopupWindow.GiftPopupListener {

    // Assigned in initView. stopVibrator sets it back to null, so cancelling happens once and any
    // later startVibrator call does nothing.
    private var vibrator: Vibrator? = null

    // 语音对象
    @JvmField
    var voiceInfo: SingleVoiceInfo? = null

    // 用户信息
    @JvmField
    var userInfo: CallUserInfo? = null

    // A value of 0 or 1 picks which analytics event is logged when ringing and on acceptance; any
    // other value logs none. It is also passed to the presenter in setCallState.
    @JvmField
    var isAuto: Int = 0

    companion object {

        /**
         * Read by showWaitTime to turn the remaining wait into the countdown number shown to the
         * user.
         */
        const val WAIT_DURATION = 30

        const val KEY_VOICE_INFO = "singleVoiceInfo"
        const val KEY_USER_INFO = "callUserInfo"
        const val KEY_IS_AUTO = "isAuto"

        const val VIDEO_CALL_MP3 = "ring.mp3"
        const val VIDEO_CALL_REFUSE_MP3 = "cancel.mp3"

        @JvmStatic
        fun start(context: Context, voiceInfo: SingleVoiceInfo, userInfo: CallUserInfo, isAuto: Int) {
            val intent = Intent(context, SingleVoiceActivity::class.java).apply {
                putExtra(KEY_VOICE_INFO, voiceInfo)
                putExtra(KEY_USER_INFO, userInfo)
                putExtra(KEY_IS_AUTO, isAuto)
                // NEW_TASK is required when the caller's context is not an Activity; CLEAR_TOP
                // clears any activities above an existing instance of this screen in the task.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }

    override fun setCallHangUpEnable(enable: Boolean) {
        layout_hang_up.isEnabled = enable
    }

    // Caller side: mute and hands-free stay hidden and hang-up stays disabled until
    // onInviteAccepted turns them back on. The presenter is told the call has started only after
    // the layout is set.
    fun setCallOutViewStatus() {
        // 主叫
        layout_call_in.visibility = View.GONE
        layout_call_out_or_accept.visibility = View.VISIBLE
        layout_mute.visibility = View.GONE
        layout_hands_free.visibility = View.GONE
        setCallHangUpEnable(false)
        mPresenter?.onCallStarted()
    }

    // In-call layout for the callee: every call control is shown and hang-up is enabled straight
    // away.
    fun setAcceptViewStatus() {
        // 被叫
        layout_call_in.visibility = View.GONE
        layout_call_out_or_accept.visibility = View.VISIBLE
        layout_mute.visibility = View.VISIBLE
        layout_hands_free.visibility = View.VISIBLE
        setCallHangUpEnable(true)
    }

    // The gift icon is shown only when the peer is not a system id, the user is VIP and gifts are
    // switched on. INVISIBLE keeps the icon's space in the layout.
    fun setGiftViewStatus() {
        if (RongIMUtils.isSystemId(userInfo?.id.toString())) {
            iv_gift.visibility = View.INVISIBLE
        } else {
            if (UserData.isVip() && SettingsStore.isOpenGift()) {
                iv_gift.visibility = View.VISIBLE
            } else {
                iv_gift.visibility = View.INVISIBLE
            }
        }
    }

    fun startVibrator() {
        vibrator?.let {
            // hasVibrator only exists from API 11, so older devices skip the check and vibrate
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (it.hasVibrator()) {
                    // The pattern waits 1000 ms, vibrates 750 ms, pauses 1500 ms and vibrates 750
                    // ms. Repeat index 0 loops it until cancel() is called.
                    it.vibrate(longArrayOf(1000, 750, 1500, 750), 0)
                }
            } else {
                @Suppress("DEPRECATION")
                it.vibrate(longArrayOf(1000, 750, 1500, 750), 0)
            }
        }
    }

    /**
     * 停止播放音频
     */
    fun stopMediaRing() {
        // Ends both ringing signals together: the ringtone player and the vibration.
        MediaPlayerManager.getInstance().stopMediaPlayer()
        stopVibrator()
    }

    private fun stopVibrator() {
        vibrator?.let {
            it.cancel()
            vibrator = null
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // 获取数据
        voiceInfo = intent.getParcelableExtra(KEY_VOICE_INFO)
        userInfo = intent.getParcelableExtra(KEY_USER_INFO)
        isAuto = intent.getIntExtra(KEY_IS_AUTO,0)

        // With no voice info, the invite and the direction-specific layout are skipped, and the
        // layout stays as inflated.
        if (voiceInfo != null) {
            mPresenter?.inviteVoice(voiceInfo!!)
            // A direction that matches neither value leaves the default layout and logs no event.
            when (voiceInfo?.direction) {
                SingleVoiceInfo.Direction.CALL_OUT.value -> {
                    //主动打电话
                    MobclickEvents.audioTalkActiveCall()
                    setCallOutViewStatus()
                }
                SingleVoiceInfo.Direction.CALL_IN.value -> {
                    if (isAuto == 0){//主动接听
                        MobclickEvents.audioTalkCallBack()
                    } else if (isAuto == 1){//自动语音
                        MobclickEvents.audioTalkAutoCall()
                    }
                    // Only the callee rings: vibration starts and the accept/refuse row is shown
                    // instead of the in-call row.
                    startVibrator()
                    tv_talk_status.text = getString(R.string.chat_single_call_inviting_voice_call)
                    layout_call_in.visibility = View.VISIBLE
                    layout_call_out_or_accept.visibility = View.GONE
                }
            }
        }
        userInfo?.run {
            mPresenter?.loadCallUserInfo(this)
            ImageLoader.getInstance()
                    .load(headerUrl)
                    .with(this@SingleVoiceActivity)
                    .error(R.drawable.header_default)
                    .placeholder(R.drawable.header_default)
                    .into(civ_header)
            tv_user_name.text = name
        }

        // 更新通话状态
        mPresenter?.setCallState(isAuto)

        // Microphone and storage permissions are requested after the screen is set up, and the
        // result goes to SingleVoicePermissionListener.
        requestPermission(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE), SingleVoicePermissionListener(this))

    }

    override fun getLayoutId(): Int = R.layout.activity_single_voice

    override fun isImmersionBarEnabled(): Boolean = true

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .init()
    }

    override fun initView() {
        super.initView()

        // Keeps the display on while this window is showing, so the screen does not sleep during
        // the call.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun setListener() {
        layout_accept.setOnClickListener(AcceptClickListener(this))
        layout_refuse.setOnClickListener(RefuseClickListener(this))
        layout_mute.setOnClickListener(MuteClickListener(this))
        layout_hang_up.setOnClickListener(VoiceHangUpClickListener(this))
        layout_hands_free.setOnClickListener(HandsFreeClickListener(this))
        tv_voice_count_down.setOnClickListener(RechargeClickListener(this))
        iv_gift.setOnClickListener(GiftClickListener(this))
    }

    override fun createPresenter(): SingleVoiceContract.Presenter {
        return SingleVoicePresenter()
    }

    // The gift popup is dismissed before the window is torn down. After that the call is ended and
    // ringtone and vibration are stopped, whatever path led here.
    override fun onDestroy() {
        giftPop?.dismiss()
        super.onDestroy()

        mPresenter?.endCall()

        MediaPlayerManager.getInstance().stopMediaPlayer()

        stopVibrator()
    }

    override fun onTimeUpdate(time: String) {
        tv_call_time.text = time
    }

    // Stops only the vibration before finishing; the media player is stopped later in onDestroy.
    override fun stopCallOrRefuse() {
        stopVibrator()
        finish()
    }

    override fun startVoiceInvitation() {
        voiceInfo?.run {
            // Copies the mutable property into a local so it can be smart-cast to non-null. Inside
            // run, channelId and personAccount come from voiceInfo.
            val userInfo = userInfo
            if (this != null && userInfo != null) {
                // The invitation payload carries both users' profiles, the call type and a gift
                // flag (1 when gifts are enabled, otherwise 0).
                val callInfo = MessageJsonBuilder.buildCallInfo(
                        callType, UserData.getInstance().userId, UserData.getInstance().name, UserData.getInstance().sex, UserData.getInstance().age, UserData.getInstance().headUrl, UserData.getInstance().city,
                        userInfo.id, userInfo.name, userInfo.sex, userInfo.age, userInfo.headerUrl, userInfo.city,
                        if (SettingsStore.isOpenGift()) 1 else 0
                )
                AgoraSignalClient.getInstance().signal.channelInviteUser2(channelId, personAccount, callInfo)
            }
        }
    }

    override fun showWaitTime(timeDiff: Long) {
        // Above 20 the hang-up button is locked and the countdown shows 10 - (30 - timeDiff). For
        // example, timeDiff 25 shows 5 and timeDiff 30 shows 10. At 20 or below, hang-up is
        // allowed and a plain connecting message is shown.
        if (timeDiff > 20) {
            layout_hang_up.isEnabled = false
            tv_talk_status.text = String.format(getString(R.string.chat_single_call_beauty_connect_countdown), (10 - (WAIT_DURATION - timeDiff)))
        } else {
            layout_hang_up.isEnabled = true
            tv_talk_status.text = getString(R.string.chat_single_call_beauty_connecting)
        }
        // A value of 0 ends the wait by closing the screen.
        if (timeDiff == 0L) {
            stopCallOrRefuse()
        }
    }

    override fun setBalanceNotEnoughViewStatus(isShow: Boolean, remindingTime: Int?) {
        if (isShow) {
            // When isShow is true but remindingTime is null, nothing changes.
            remindingTime?.let {
                tv_voice_count_down.visibility = View.VISIBLE
                if (it > 0) {
                    // The two-argument Html.fromHtml exists only from API 24 (N). Older versions
                    // use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tv_voice_count_down.text = Html.fromHtml(String.format(getString(R.string.chat_single_call_over_call_for_no_balance), it), Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        tv_voice_count_down.text = Html.fromHtml(String.format(getString(R.string.chat_single_call_over_call_for_no_balance), it))
                    }
                } else {
                    // With no remaining time, the recharge screen is opened and this call screen
                    // is closed.
                    RechargeCoinActivity.start(this)
                    stopCallOrRefuse()
                }
            }
        } else {
            tv_voice_count_down.visibility = View.GONE
        }
    }


    override fun onInviteAccepted(channelID: String) {
        // 该频道是否是自己的
        if (TextUtils.equals(channelID, voiceInfo!!.channelId)) {
            if (isAuto == 0){//主动
                MobclickEvents.audioTalkActiveCallAnswer()
            }else if (isAuto == 1){//自动
                MobclickEvents.audioTalkAutoCallAnswerSuccess()
            }
            MediaPlayerManager.getInstance().stopMediaPlayer()
            shortToast(getString(R.string.chat_single_call_other_connect_call))
            mPresenter?.checkConnection()
            setCallHangUpEnable(true)
            tv_talk_status.visibility = View.GONE
            layout_mute.visibility = View.VISIBLE
            layout_hands_free.visibility = View.VISIBLE
            setGiftViewStatus()
        }
    }

    // 通话中屏蔽返回键
    override fun onBackPressed() {
    }


    // Each result replaces the list contents and selects the first item. It also builds a new
    // popup and replaces the stored reference.
    override fun onGiftList(data: GiftBean) {

        giftList.clear()
        giftList.addAll(data.present_list)
        if (giftList.size > 0) {
            giftList[0].isSelector = true
        }

        giftPop = GiftPopupWindow.Builder(this)
                .setContentView(R.layout.gift_layout)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.BottomDialog_AnimationStyle).build()

        giftPop?.let {
            it.setListener(this)
            it.refreshData(giftList)
            it.showAtLocation(cl_voice, Gravity.BOTTOM, 0, 0)
            // 虚拟币
            it.setCoinBalance(UserData.getInstance().fcoin.toInt().toString())
        }
    }

    // The popup receives this same list through refreshData, so the isSelector flags set here are
    // what the popup's adapter shows.
    @JvmField
    var giftList = arrayListOf<GiftBean.PresentListBean>()
    var giftPop: GiftPopupWindow? = null

    // Only one item stays selected: the clicked position is set true and every other entry is
    // cleared.
    override fun onGiftItemClickListener(position: Int, adapter: BaseQuickAdapter<*, *>?) {
        val size = giftList.size
        for (i in 0 until size) {
            giftList[i].isSelector = i == position
        }
        adapter?.notifyDataSetChanged()
    }

    // For each selected item, the item is remembered for onSendGift. If the balance is below its
    // price a recharge dialog opens; otherwise the presenter sends the gift signal.
    override fun onSendGiftListener() {
        for (ele in giftList) {
            if (ele.isSelector) {
                giftBean = ele
                if (UserData.getInstance().fcoin < ele.f_coin) {
                    DialogUtils.showRechargeDialog(supportFragmentManager, RechargeDialogListener(this))
                } else {
                    mPresenter?.sendCallSignal(userInfo?.id.toString(), ele.id.toString(), 1)
                }
            }
        }
    }

    // The server-reported balance overwrites the local one and the popup is refreshed. Then
    // giftBean, remembered in onSendGiftListener, is used to post the gift message to the call.
    override fun onSendGift(data: SendGiftBean) {
        UserData.getInstance().fcoin = data.user_fcoin
        giftPop?.setCoinBalance(UserData.getInstance().fcoin.toInt().toString())
        giftBean?.let {
            mPresenter?.dialCall(this, getString(R.string.conversation_item_you_send), it.id, it.name, it.img_url, it.type,it.f_coin)
        }
    }

    // Written by onSendGiftListener and read by onSendGift, so onSendGift relies on a selection
    // having been made first.
    private var giftBean: GiftBean.PresentListBean? = null
}
