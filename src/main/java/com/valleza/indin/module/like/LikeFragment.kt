/*
 * A two-page screen with a ViewPager bound to a SlidingTabLayout, with tab titles taken from a
 * string array. Page 0 is a LikeShowFragment and page 1 is a LikeFeedFragment. On each page
 * change, the selected tab's text is enlarged and video in page 0 is allowed only while that page
 * is current. The same check runs when the fragment is hidden or shown. The add icon opens a
 * non-cancelable VIP dialog for users who are not VIP, and its positive button is tied to the feed
 * page.
 */
package com.valleza.indin.module.like

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.ImageView
import com.flyco.tablayout.SlidingTabLayout
import com.valleza.indin.R
import com.valleza.indin.base.BaseFragment
import app.core.UserData
import app.feed.like.handlers.EmptyDialogClickListener
import app.feed.like.handlers.VipDialogClickListener
import com.valleza.indin.module.show_feed.MyPagerAdapter
import com.valleza.indin.module.show_feed.like_feed.LikeFeedFragment
import com.valleza.indin.module.show_feed.like_show.LikeShowFragment
import com.valleza.indin.widget.CustomDialog

class LikeFragment : BaseFragment<LikeContract.Presenter>(), LikeContract.View {

    /**
     * This is loaded in initView before initTablayout, because the adapter, the tab binding and
     * setTabUi all read it.
     */
    lateinit var titles: Array<String>
    /**
     * The order is fixed: index 0 is cast to LikeShowFragment and index 1 to LikeFeedFragment
     * elsewhere, so reordering breaks those casts.
     */
    lateinit var framents: MutableList<Fragment>
    private var myPagerAdapter: MyPagerAdapter? = null
    private var vipDialog: CustomDialog? = null

    override fun initView() {
        super.initView()
        titles = resources.getStringArray(R.array.personal_center_title)
        view!!.findViewById<ImageView>(R.id.iv_add_like)!!.setOnClickListener { add() }
        initTablayout()
    }

    fun initTablayout() {
        framents = mutableListOf()
        framents.add(LikeShowFragment())
        framents.add(LikeFeedFragment.newInstance(null))
        myPagerAdapter = MyPagerAdapter(childFragmentManager, framents, titles)
        view!!.findViewById<ViewPager>(R.id.view_pager_like)!!.adapter = myPagerAdapter
        //tablayout绑定viewpager
        view!!.findViewById<SlidingTabLayout>(R.id.tablayout_like)!!.setViewPager(view!!.findViewById(R.id.view_pager_like), titles)
        view!!.findViewById<SlidingTabLayout>(R.id.tablayout_like)!!.setOnTabSelectListener(EmptyLikeListener())
        // The page listener fires only on later changes, so the first tab is sized here by hand.
        setTabUi(0)
        view!!.findViewById<ViewPager>(R.id.view_pager_like)!!.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // For example, selecting position 1 enlarges tab 1, shrinks tab 0 and calls
            // setVideoState(false).
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setTabUi(position)
                (framents[0] as LikeShowFragment).setVideoState(position == 0)
            }
        })
    }

    override fun createPresenter(): LikeContract.Presenter {
        return LikeContractImpl()
    }

    override fun getLayoutId(): Int = R.layout.fragment_like_layout

    /**
     * This reads the lateinit framents, so it throws if it runs before initView has set it. Video
     * is allowed only when page 0 is current and the fragment is visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        (framents[0] as LikeShowFragment).setVideoState((view!!.findViewById<ViewPager>(R.id.view_pager_like))!!.currentItem == 0 && !hidden)
    }

    private fun add() {
        // For VIP users the icon does nothing.
        if (!UserData.isVip()) {
            showOpenVipDialog()
        }
    }

    /**
     * The selected tab's title gets 25f and every other index gets 15f.
     */
    private fun setTabUi(position: Int) {
        for (index in titles.indices) {
            val tab = view!!.findViewById<SlidingTabLayout>(R.id.tablayout_like)!!.getTitleView(index)
            if (position == index) {
                tab.textSize=25f
            } else {
                tab.textSize=15f
            }
        }
    }

    //开通vip的弹出框
    private fun showOpenVipDialog() {
        // Each call builds a new dialog and replaces the earlier reference.
        vipDialog = CustomDialog().setContent(getString(R.string.vip_content))
                .setPositiveButtonColor(resources.getColor(R.color.red_ff0000))
                .setPositiveButton(getString(R.string.gvv_get), VipDialogClickListener(framents[1] as LikeFeedFragment, 0L))
                .setNegativeButton(getString(R.string.gvv_later), EmptyDialogClickListener())
        // With isCancelable false, back presses and outside taps do not dismiss the dialog, so
        // only its buttons do.
        vipDialog!!.isCancelable = false
        vipDialog!!.show(childFragmentManager, "vipDialog")
    }
}
