/*
 * Lists feed items in a paged list with pull-to-refresh, and starts voice calls, reporting and
 * blocking from the list items. loadData asks the presenter for the current page. The presenter
 * answers through showFeeds or onDataLoaded, which close the refresh and load-more spinners,
 * replace or append rows and advance page. Refresh, load-more and item-child clicks go to listener
 * objects that are handed this fragment. initRecy must run before initData and setListener, since
 * both use the lateinit adapter it creates.
 */
package com.valleza.indin.module.show_feed.like_feed

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.valleza.indin.R
import com.valleza.indin.base.BaseFragment
import app.core.UserData
import com.valleza.indin.model.entity.CallUserInfo
import com.valleza.indin.model.entity.LikeFeedBean
import com.valleza.indin.model.entity.LikeFeedVo
import com.valleza.indin.module.voice.SingleVoiceActivity
import app.signal.VoiceTalkPrefs
import com.valleza.indin.third.voice.SingleVoiceInfo
import app.media.AudioPlayer
import app.media.DialogUtils
import com.valleza.indin.widget.CustomDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.feed.like.handlers.*

class LikeFeedFragment : BaseFragment<LikeFeedContract.LikeFeedPresenter>(),
    LikeFeedContract.LikeFeedView {
    companion object {
        const val USER_ID = "user_id"
        /**
         * Arguments are set only for a non-null userId, so a null id leaves arguments null and
         * initData calls loadData with userId still null.
         */
        fun newInstance(userId: Long?): LikeFeedFragment {
            val fragment = LikeFeedFragment()
            userId?.let {
                val bundle = Bundle().apply {
                    putLong(USER_ID, userId)
                }
                val args = bundle
                fragment.arguments = args
            }
            return fragment
        }
    }

    lateinit var likeFeedAdapter: LikeFeedAdapter
    private var vipDialog: CustomDialog? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    var popupWindow: PopupWindow? = null
    private var userId: Long? = null
    // Next page number to request; starts at 1 and only showFeeds advances it, when a full page
    // arrives.
    var page = 1
    private var audioPlayer: AudioPlayer? = null

    override fun createPresenter(): LikeFeedContract.LikeFeedPresenter =
        LikeFeedPresenterImpl()

    override fun getLayoutId(): Int = R.layout.fragment_like_show_feed

    override fun initData() {
        super.initData()
        arguments?.apply {
            // Bundle.getLong returns a non-null value (0 when the key is missing), so whenever
            // arguments exist userId is set and setUserCenter(true) is called.
            userId = getLong("user_id")
            userId?.let {
                likeFeedAdapter.setUserCenter(true)
            }
        }
        loadData()
    }

    override fun initView() {
        super.initView()
        initRecy()
    }

    /**
     * 初始化Recyclerview
     */
    private fun initRecy() {
        likeFeedAdapter = LikeFeedAdapter(R.layout.item_feed)
        view!!.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter =
            likeFeedAdapter
        likeFeedAdapter.setEmptyView(
            View.inflate(requireContext(), R.layout.empty_layout, null))

        linearLayoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.recycler_view)!!.layoutManager =
            linearLayoutManager
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
            .setEnableLoadMore(true)
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
            .setEnableAutoLoadMore(true)
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
            .setOnRefreshListener(FeedRefreshListener(this@LikeFeedFragment))
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
            .setOnLoadMoreListener(FeedLoadMoreListener(this@LikeFeedFragment))
    }

    fun loadData() {
        mPresenter?.loadFeeds(page, userId)
    }

    override fun setListener() {
        super.setListener()
        likeFeedAdapter.setOnItemChildClickListener(FeedChildClickListener(this))
    }

    fun showPop(view: View, userId: Long) {
        // The popup is built once and reused; the transparent background lets a touch outside it
        // dismiss it.
        if (popupWindow == null) {
            val popView = View.inflate(context, R.layout.pop_more, null)
            popupWindow = PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popupWindow!!.setBackgroundDrawable(ColorDrawable(0x00000000))
            popupWindow!!.isTouchable = true
            popupWindow!!.isFocusable = true
            popupWindow!!.isOutsideTouchable = true
        }
        // Listeners are bound again on every call, so report and block use the userId passed this
        // time, not the one from the first call.
        val contentView = popupWindow!!.contentView
        contentView.findViewById<View>(R.id.layout_report)!!.setOnClickListener(
            ReportFeedClickListener(this, userId)
        )

        contentView.findViewById<View>(R.id.layout_lahe)!!.setOnClickListener(
            BlockUserClickListener(this, userId)
        )
        popupWindow!!.showAsDropDown(view)
    }

    /**
     * 一对一语音
     */
    fun showVoiceCallDialog(bean: LikeFeedBean) {
        // Non-VIP users get the VIP prompt. A VIP whose fcoin covers VoiceTalkPrefs.getPayFcoin()
        // gets the call confirmation; anyone else gets the recharge dialog. Example: with 50 fcoin
        // and a price of 60 the recharge dialog appears; at exactly 60 the confirmation appears.
        if (UserData.isVip().not()) {
            //非VIP
            showOpenVipDialog(bean.userId)
        } else {
            if (UserData.getInstance().fcoin >= VoiceTalkPrefs.getPayFcoin()) {
                DialogUtils.showVoiceCallConfirmDialog(
                    childFragmentManager, CallUserClickListener(
                        this@LikeFeedFragment, bean
                    )
                )
            } else {
                //充值弹窗
                DialogUtils.showRechargeDialog(
                    childFragmentManager, RechargeClickListener(
                        this@LikeFeedFragment
                    )
                )
            }
        }
    }

    /**
     * 展示vip弹窗
     */
    private fun showOpenVipDialog(userId: Long) {
        // A new dialog is built on every call and replaces the stored reference.
        vipDialog = CustomDialog()
            .setContent(getString(R.string.vip_content))
            .setPositiveButtonColor(resources.getColor(R.color.red_ff0000))
            .setPositiveButton(getString(R.string.gvv_get), VipDialogClickListener(this@LikeFeedFragment, userId))
            .setNegativeButton(getString(R.string.gvv_later), EmptyDialogClickListener())
        (vipDialog as CustomDialog).isCancelable = false
        (vipDialog as CustomDialog).show(childFragmentManager, "vipDialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        likeFeedAdapter.clearRelease()
    }

    override fun showFeeds(likeFeedVo: LikeFeedVo) {
        // Any ret other than 0 closes both spinners as failed and leaves the rows and page
        // unchanged.
        if (likeFeedVo.ret == 0) {
            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                .finishRefresh(true)
            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                .finishLoadMore(true)

            // Page 1 replaces the rows and later pages append, so page must be back at 1 for a
            // refresh to replace the list.
            if (page == 1) {
                likeFeedAdapter.setNewData(likeFeedVo.list)
            } else {
                likeFeedAdapter.addData(likeFeedVo.list)
            }

            // Ten or more rows means more may follow. For example, page 1 returns 10 rows, page
            // becomes 2 and load-more stays on; if page 2 returns 4 rows, they are appended,
            // load-more turns off and page stays 2.
            if (likeFeedVo.list.size >= 10) {
                page++
                view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                    .setEnableLoadMore(true)
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.apply {
                    setEnableLoadMore(false)
                }
            }
        } else {
            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                .finishRefresh(false)
            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
                .finishLoadMore(false)
        }
    }

    // Closes both spinners as failed without touching the rows or page.
    override fun onDataLoaded() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
            .finishRefresh(false)
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
            .finishLoadMore(false)
    }

    override fun callUser(voiceInfo: SingleVoiceInfo, callUserInfo: CallUserInfo) {
        SingleVoiceActivity.start(requireContext(), voiceInfo, callUserInfo, 0)
    }
}
