/*
 * Shows a vertically paged list of liked shows with inline video, loaded page by page from a
 * presenter. initView builds the list, snapping and refresh hooks, and initData requests the first
 * page. The presenter answers through showLikeShows or onLoadFailed, which close the refresh and
 * load-more indicators and move the page counter. Video playback lives in the process-wide
 * GSYVideoManager and follows the lifecycle and the isShowing flag. The VIP prompt, call dialogs
 * and popup menu are built here, and the call entry points check VIP status and coin balance
 * first.
 */
package com.valleza.indin.module.show_feed.like_show

import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.PopupWindow
import com.valleza.indin.R
import app.config2.SettingsStore
import app.core.UserData
import app.media.DialogUtils
import com.valleza.indin.model.entity.CallUserInfo
import com.valleza.indin.model.entity.LikeShowBean
import com.valleza.indin.model.entity.LikeShowVo
import com.valleza.indin.module.match.MatchActivity
import com.valleza.indin.module.voice.SingleVoiceActivity
import app.signal.VoiceTalkPrefs
import app.showfeed.likeshow.*
import com.valleza.indin.third.im.RongIMUtils
import com.valleza.indin.third.voice.SingleVoiceInfo
import com.valleza.indin.widget.CustomDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import io.rong.imlib.model.Conversation
import kotlinx.android.synthetic.main.fragment_like_show_feed.*
import kotlinx.android.synthetic.main.pop_more.view.*

class LikeShowFragment : com.valleza.indin.base.BaseFragment<LikeShowContract.Presenter>(),
    LikeShowContract.View {

    // Created lazily on the first showPop, reused afterwards, and dismissed in onDestroy.
    var popupWindow: PopupWindow? = null
    lateinit var likeShowAdapter: LikeShowAdapter
    // Item that onLikeStateChanged marks as liked; it is dereferenced there once found in the
    // adapter, so it must be set before the like result arrives.
    var likeShowBean: LikeShowBean? = null
    private var vipDialog: CustomDialog? = null
    // Next page to request; it starts at 1 and only grows after a full page arrives. showLikeShows
    // treats 1 as "replace the list".
    var page = 1

    lateinit var linearLayoutManager: LinearLayoutManager
    // Visibility set by setVideoState; resumeVideo checks it so onResume does not restart playback
    // while the fragment is hidden.
    private var isShowing = true


    private fun initRecy() {
        likeShowAdapter = LikeShowAdapter(R.layout.item_show_like)
        recycler_view.adapter = likeShowAdapter
        likeShowAdapter.setEmptyView(View.inflate(context!!, R.layout.empty_layout, null))
        // Each fling settles on exactly one item, giving one show per screen.
        PagerSnapHelper().attachToRecyclerView(recycler_view)
        linearLayoutManager = LinearLayoutManager(getContext())
        recycler_view.layoutManager = linearLayoutManager
        refresh_layout.setEnableLoadMore(true)
        refresh_layout.setEnableAutoLoadMore(true)
        refresh_layout.setOnRefreshListener(LikeShowRefreshListener(this))
        refresh_layout.setOnLoadMoreListener(LikeShowLoadMoreListener(this))
        // Release the playing video once its item has scrolled out of view
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var firstVisibleItem = 0
            var lastVisibleItem = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                val videoPlayer = GSYVideoManager.instance()
                val position = videoPlayer.playPosition
                // A negative play position means no video is currently playing.
                if (position >= 0) {
                    val tag = videoPlayer.playTag
                    // Only a player started by this adapter is released, not one belonging to
                    // another list.
                    if (tag == LikeShowAdapter.TAG) {
                        if (position < firstVisibleItem || position > lastVisibleItem) {
                            // In full screen the video keeps playing even though its list item is
                            // off screen.
                            if (!GSYVideoManager.isFullState(activity)) {
                                GSYVideoManager.releaseAllVideos()
                                // Rebinding resets the released item's player view to its idle
                                // state.
                                likeShowAdapter.notifyDataSetChanged()
                                likeShowAdapter.setPlaying(true)
                            }
                        }
                    }
                }
            }
        })
    }

    fun loadData() {
        mPresenter?.loadLikeShows(page)
    }

    // Both indicators are closed as failed, since which request was running is not tracked.
    override fun onLoadFailed() {
        refresh_layout.finishRefresh(false)
        refresh_layout.finishLoadMore(false)
    }

    // The flag is stored before acting so a later onResume respects the same visibility.
    fun setVideoState(resume: Boolean) {
        this.isShowing = resume
        if (resume) {
            resumeVideo()
        } else {
            pauseVideo()
        }
    }

    override fun callUser(singleVoiceInfo: SingleVoiceInfo, callUserInfo: CallUserInfo) {
        SingleVoiceActivity.start(context!!, singleVoiceInfo, callUserInfo, 0)
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    override fun initView() {
        super.initView()
        initRecy()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        popupWindow?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        resumeVideo()
    }

    override fun setListener() {
        super.setListener()
        likeShowAdapter.setOnItemChildClickListener(LikeShowChildClickListener(this))
    }

    override fun onLikeStateChanged() {
        shortToast(resources.getString(R.string.like_success))
        // indexOf returns -1 if the list was replaced since the tap, and then nothing is updated.
        val index = likeShowAdapter.data.indexOf(likeShowBean)
        if (index != -1) {
            likeShowBean!!.setIsLike(1)

            likeShowAdapter.notifyItem(index)
        }
    }

    override fun showLikeShows(likeShowVo: LikeShowVo) {
        // Only ret 0 counts as success; any other code is handled like a failed load.
        if (likeShowVo.ret == 0) {
            refresh_layout.finishRefresh(true)
            refresh_layout.finishLoadMore(true)
            // Page 1 (first load or refresh) replaces the list and re-enables playback; later
            // pages append.
            if (page == 1) {
                likeShowAdapter.setNewData(likeShowVo.list)
                likeShowAdapter.setPlaying(true)
                likeShowAdapter.notifyDataSetChanged()
            } else {
                likeShowAdapter.addData(likeShowVo.list)
            }
            // A full page of 10 means more may follow
            if (likeShowVo.list.size >= 10) {
                // With 10 items from page 1, page becomes 2 and load-more stays on; with 7 items,
                // page stays 1 and load-more is turned off.
                page++
                refresh_layout.setEnableLoadMore(true)
            } else {
                refresh_layout.setEnableLoadMore(false)
            }
        } else {
            refresh_layout.finishRefresh(false)
            refresh_layout.finishLoadMore(false)
        }
    }

    override fun getLayoutId() = R.layout.fragment_like_show_feed

    // Non-VIP users get the VIP prompt; VIP users get a busy toast and are sent to the match
    // screen rather than calling this user.
    fun showVoiceCallDialog(likeShowBean: LikeShowBean) {
        if (!UserData.isVip()) {
            showOpenVipDialog(likeShowBean.userId)
            return
        }
        shortToast(getString(R.string.match_busy_tip))
        MatchActivity.Companion().start(context!!)
    }

    fun showVideoCallDialog(likeShowBean: LikeShowBean) {
        if (!UserData.isVip()) {
            showOpenVipDialog(likeShowBean.userId)
            return
        }
        // If talk is not configured nothing is shown. With 50 coins and a price of 30 the confirm
        // dialog opens; with 20 coins the recharge dialog opens.
        if (SettingsStore.isTalkConfigured()) {
            if (UserData.getInstance().fcoin >= VoiceTalkPrefs.getPayFcoin()) {
                DialogUtils.showVoiceCallConfirmDialog(childFragmentManager, VoiceCallDialogListener(this, likeShowBean))
            } else {
                DialogUtils.showRechargeDialog(childFragmentManager, RechargeDialogListener(this))
            }
        }
    }

    fun showPop(v: View, userId: Long) {
        if (null == popupWindow) {
            val contentView = View.inflate(getContext(), R.layout.pop_more, null)
            // -2 is WRAP_CONTENT for both sizes; the transparent background together with
            // outside-touchable lets a tap outside dismiss it.
            popupWindow = PopupWindow(contentView, -2, -2)
            popupWindow!!.run {
                setBackgroundDrawable(ColorDrawable(0))
                isTouchable = true
                isFocusable = true
                isOutsideTouchable = true
            }
        }
        // The popup is reused, so its actions are bound to the current item's user each time
        val contentView = popupWindow!!.contentView
        contentView.layout_report.setOnClickListener(ReportPopupClickListener(this, userId))
        contentView.layout_lahe.setOnClickListener(BlockPopupClickListener(this, userId))
        popupWindow!!.showAsDropDown(v)
    }

    private fun showOpenVipDialog(userId: Long) {
        // A new dialog is built on each call, and it cannot be cancelled, so the user must pick
        // one of the two buttons.
        vipDialog = CustomDialog()
            .setContent(getString(R.string.vip_content))
            .setPositiveButtonColor(resources.getColor(R.color.red_ff0000))
            .setPositiveButton(getString(R.string.gvv_get), OpenVipDialogListener(this, userId))
            .setNegativeButton(getString(R.string.gvv_later), NoOpDialogListener())
        (vipDialog as CustomDialog).isCancelable = false
        (vipDialog as CustomDialog).show(childFragmentManager, "vipDialog")
    }

    override fun createPresenter(): LikeShowContract.Presenter = LikeShowPresenterImpl()

    private fun pauseVideo() {
        GSYVideoManager.onPause()
    }

    private fun resumeVideo() {
        // Playback resumes only while the fragment is marked as showing.
        if (isShowing) {
            GSYVideoManager.onResume()
        }
    }

    fun sendMessage(likeShowBean: LikeShowBean) {
        RongIMUtils.startConversation(
            context,
            Conversation.ConversationType.PRIVATE,
            likeShowBean.userId.toString(),
            likeShowBean.usernickname ?: ""
        )
    }

}
