/*
 * Shows one user's list of status posts, for the user id passed in through the starting intent.
 * The presenter fetches the data and answers through the view callbacks: `showStatusList` replaces
 * the list, `showMoreData` appends a page, and `showEmptyView` shows the empty state. Tap, refresh
 * and load-more events go to listener objects that receive this activity. A successful like is
 * applied to the stored item in place instead of reloading the list. The publish entry in the
 * title bar appears only when the page belongs to the logged-in user.
 */
package com.valleza.indin.module.moments.user

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.valleza.indin.R
import com.valleza.indin.base.BaseMvpActivity
import app.core.UserData
import app.moments.user.*
import com.valleza.indin.model.entity.MyStatusBean
import app.util.DisplayUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_user_moments.*

class CamUserMomentsActivity : BaseMvpActivity<UserMomentsContract.UserMomentsPresenterContract>(), UserMomentsContract.UserMomentsView {
    // Used by `setListener`, `onZanSuccess` and the show callbacks, so any of them running before
    // `initView` throws `UninitializedPropertyAccessException`.
    lateinit var mAdapter: UserMomentsAdapter
    @JvmField
    var mData: MyStatusBean? = null
    @JvmField
    var userId: Long = -1
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // When the extra is missing, -1 is stored and is still sent to the presenter.
        userId = intent.getLongExtra(KEY_USER_ID, -1)
        mPresenter?.getStatusList(null, userId)
    }

    override fun initView() {
        super.initView()
        mAdapter = UserMomentsAdapter(R.layout.item_user_moments)
        rvDynamic.adapter = mAdapter
        rvDynamic.layoutManager = LinearLayoutManager(this)
        // A zero change duration makes `notifyItemChanged` in `onZanSuccess` redraw the row
        // without the default crossfade.
        rvDynamic.itemAnimator?.changeDuration = 0
        mAdapter.bindToRecyclerView(rvDynamic)

        // Paging comes from the adapter's load-more listener registered in `setListener`, not from
        // the refresh layout.
        refreshLayout.setEnableLoadMore(false)//是否启用加载更多
        rvDynamic.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds a 10dp gap below every item, including the last one.
                outRect.bottom = DisplayUtils.dp2px(this@CamUserMomentsActivity, 10f)
            }
        })
    }

    override fun onReceivePublishStatus() {
        refresh()
    }

    override fun onZanSuccess(positon: Int) {
        (mAdapter.data[positon] as MyStatusBean.DynamicBean).is_zan=true
        (mAdapter.data[positon] as MyStatusBean.DynamicBean).zan_no+=1
        mAdapter.notifyItemChanged(positon)
    }

    fun refresh() {
        Logger.i("refresh")
        mPresenter?.refresh(userId)
    }

    override fun setListener() {
        iv_back.setOnClickListener(UserMomentsBackClickListener(this))

        refreshLayout.setOnRefreshListener(UserMomentsRefreshListener(this))
        //加载更多
        mAdapter.setOnLoadMoreListener(LoadMoreRequestListener(this), rvDynamic)
        //子view点击事件
        mAdapter.setOnItemChildClickListener(ItemChildClickListener(this))
        mAdapter.setOnItemClickListener(ItemClickListener(this))

    }

    override fun setTitle() {
        tv_title.text = getString(R.string.user_status_title)
        // The right-side stub is inflated only on the user's own page.
        if (userId == UserData.getInstance().userId) {
            val str = vs_bar_right_text.inflate() as TextView
            str.setTextColor(ContextCompat.getColor(this, R.color.gray_333333))
            str.text = getString(R.string.publish_add)
            str.setOnClickListener(PublishEntryClickListener(this))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_user_moments

    override fun showEmptyView() {
        setNoDataView(true)
    }

    override fun showMoreData(data: MyStatusBean) {
        mData = data
        // Appends the page after the existing items.
        mAdapter.addData(data.json)
        refreshLayout.finishLoadMore()
        mAdapter.loadMoreComplete()
    }

    override fun showStatusList(data: MyStatusBean) {
        setNoDataView(false)
        mData = data
        // Replaces all items, then `disableLoadMoreIfNotFullPage` turns off paging when the first
        // page doesn't fill the screen.
        mAdapter.refresh(data.json)
        refreshLayout.finishRefresh()
        mAdapter.disableLoadMoreIfNotFullPage()

    }
    companion object {

        @JvmField
        var KEY_USER_ID = "user_id"
        fun start(context: Context, user_id: Long) {
            val starter = Intent(context, CamUserMomentsActivity::class.java)
            starter.putExtra(KEY_USER_ID, user_id)
            context.startActivity(starter)
        }
    }
    override fun createPresenter(): UserMomentsContract.UserMomentsPresenterContract = UserMomentsPresenter()

}
