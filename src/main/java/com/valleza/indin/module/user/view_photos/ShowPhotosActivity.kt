/*
 * Shows a swipeable album built from the ShowPhotoVo passed in the launch intent, with a title
 * counter that follows the pager. When the adapter reports a locked item through lockPic, the item
 * is stored in secretBean. The user then sees a VIP, pay or recharge dialog, chosen by VIP state
 * and balance. lockSuccess later marks that stored item unlocked, redraws the pager and posts a
 * SecretEvent carrying it on RxBus. Shared video playback is paused, resumed and released in step
 * with the activity lifecycle.
 */
package com.valleza.indin.module.user.view_photos

import android.content.Context
import android.content.Intent
import android.support.v4.view.ViewPager
import com.valleza.indin.R
import com.valleza.indin.base.BaseMvpActivity
import app.core.UserData
import app.event2.RxBus
import app.event2.SecretEvent
import com.valleza.indin.model.entity.SecretBean
import com.valleza.indin.model.entity.ShowPhotoVo
import app.media.DialogUtils
import com.valleza.indin.widget.CustomDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import app.photos.view.CloseActivityListener
import app.photos.view.EmptyDialogListener
import app.photos.view.EmptyDialogListenerTwo
import app.photos.view.LockPhotoDialogListener
import app.photos.view.RechargeDialogListener
import app.photos.view.ShowPhotosContract
import app.photos.view.ShowPhotosPresenter
import app.photos.view.VipDialogListener
import kotlinx.android.synthetic.main.activity_show_photos.*

class ShowPhotosActivity : BaseMvpActivity<ShowPhotosContract.Presenter>(), ShowPhotosAdapter.PhotoLockListener,
    ShowPhotosContract.View2 {
    lateinit var showPhotosAdapter: ShowPhotosAdapter
    private var payDialog: CustomDialog? = null
    private var vipDialog: CustomDialog? = null
    lateinit var showPhotoVo: ShowPhotoVo
    @JvmField
    var secretBean: SecretBean? = null

    override fun getLayoutId(): Int = R.layout.activity_show_photos

    override fun getStatusColor(): Int = R.color.black

    override fun initView() {
        super.initView()
        // The cast fails if the extra is missing or is not a ShowPhotoVo, so the activity has to
        // be started through launch, which stores it under PIC.
        showPhotoVo = intent.getSerializableExtra(PIC) as ShowPhotoVo

        showPhotosAdapter = ShowPhotosAdapter(this, showPhotoVo.list)
        // The counter is 1-based: position 0 in a list of 5 items reads "Album Detail(1/5)".
        tv_pt_title.text = "Album Detail(${showPhotoVo.position + 1}/${showPhotoVo.list.size})"
        view_pager_pt.adapter = showPhotosAdapter
        // The adapter is set first, so the starting page can be selected; the pager then opens on
        // the item at showPhotoVo.position.
        view_pager_pt.currentItem = showPhotoVo.position
        view_pager_pt.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tv_pt_title.text = "Album Detail(${position + 1}/${showPhotoVo.list.size})"
            }
        })
        // Taps on locked items come back through this listener into lockPic.
        showPhotosAdapter.setPhotoLockListener(this)
    }

    override fun setListener() {
        super.setListener()
        iv_pt_back.setOnClickListener(CloseActivityListener(this))
    }

    override fun lockPic(secretBean: SecretBean) {
        // The item is kept in a field because the pay dialog and lockSuccess read it later. Both
        // assume lockPic has already run.
        this.secretBean = secretBean
        lockPIcOrVideo()
    }

    override fun lockSuccess() {
        // If lockPic was never called, secretBean is still null here and !! throws.
        secretBean!!.setIsUnlock(1)
        val list = showPhotoVo.list
        // The entry is found with indexOf, so the match depends on SecretBean equality. indexOf
        // returns -1 when nothing matches, and assigning at -1 throws.
        list[list.indexOf(secretBean)] = secretBean
        showPhotosAdapter.notifyDataSetChanged()
        val secretEvent = SecretEvent("javaClass")
        secretEvent.secretBean = secretBean
        RxBus.getInstance().post(secretEvent)
    }

    // Non-VIP users are asked to open VIP; otherwise pay if the balance covers the price, else recharge
    private fun lockPIcOrVideo() {
        if (!UserData.isVip()) {
            showOpenVipDialog()
            return
        }
        // The price is converted to Double and compared with fcoin, and an equal balance is
        // enough. For example, a balance of 10 against a price of 10 opens the pay dialog.
        if (UserData.getInstance().fcoin >= secretBean!!.price.toDouble()) {
            showPayDialog()
        } else {
            DialogUtils.showRechargeDialog(supportFragmentManager, RechargeDialogListener(this))
        }
    }

    private fun showOpenVipDialog() {
        vipDialog = CustomDialog()
                .setContent(getString(R.string.vip_content))
                .setPositiveButtonColor(resources.getColor(R.color.red_ff0000))
                .setPositiveButton(getString(R.string.gvv_get), VipDialogListener(this))
                .setNegativeButton(getString(R.string.gvv_later), EmptyDialogListener())
        (vipDialog as CustomDialog).isCancelable = false
        (vipDialog as CustomDialog).show(supportFragmentManager, "vipDialog")
    }

    private fun showPayDialog() {
        payDialog = CustomDialog()
                .setContent(String.format(getString(R.string.secret_content), secretBean!!.price))
                .setPositiveButtonColor(resources.getColor(R.color.red_ff0000))
                .setPositiveButton(getString(R.string.btn_confirm), LockPhotoDialogListener(this))
                .setNegativeButton(getString(R.string.btn_cancel), EmptyDialogListenerTwo())

        (payDialog as CustomDialog).isCancelable = false
        (payDialog as CustomDialog).show(supportFragmentManager, "payDialog")
    }

    override fun onPause() {
        super.onPause()
        // Video playback managed by GSYVideoManager pauses while the activity is in the
        // background.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // All players are released when the activity is destroyed, so playback does not outlive
        // the screen.
        GSYVideoManager.releaseAllVideos()
    }

    override fun createPresenter(): ShowPhotosContract.Presenter {
        return ShowPhotosPresenter()
    }

    companion object {
        const val PIC = "pic"
        /**
         * The ShowPhotoVo is stored under PIC, the same key that initView reads back.
         */
        fun launch(context: Context, showPhotoVo: ShowPhotoVo) {
            val intent = Intent(context, ShowPhotosActivity::class.java)
            intent.putExtra(PIC, showPhotoVo)
            context.startActivity(intent)
        }
    }
}
