/*
 * Plays a guide video for a profile passed in the launching intent, then asks whether to open VIP.
 * initData reads the profile and fills the header views. It starts the video, builds a blurred
 * picture on an IO thread, and sets the play time. If no profile was passed, a stop message is
 * queued on the handler after the default play time. guideVip pauses playback and shows a dialog
 * that cannot be cancelled. The buttons record the user's choice through the presenter and close
 * the screen. onDestroy clears pending handler messages and the picture subscription.
 */
package com.valleza.indin.module.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import app.video.guide.BlurredPicConsumer
import app.video.guide.GuideExitDialogListener
import app.video.guide.GuideVideoContract
import app.video.guide.GuideVideoHandler
import app.video.guide.GuideVideoPresenter
import app.video.guide.GuideVipDialogListener
import app.video.guide.VideoBitmapEmitter
import app.video.guide.VideoPreparedListener
import com.valleza.indin.R
import com.valleza.indin.base.BaseMvpActivity
import com.valleza.indin.model.entity.GuideVideoBean
import com.valleza.indin.module.vip.VipActivity
import com.valleza.indin.widget.CustomDialog
import com.valleza.indin.widget.imageloader.ImageLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_guide_video.*
import kotlin.jvm.JvmStatic

class GuideVideoActivity : BaseMvpActivity<GuideVideoContract.Presenter>(), View.OnClickListener {

    /**
     * start adds no KEY_GVO extra, so a screen opened this way takes the branch in initData where
     * the profile is null.
     */
    companion object {
        const val KEY_GVO = "GVO"
        const val KEY_VIDEO_STOP = 100

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, GuideVideoActivity::class.java)
            context.startActivity(intent)
        }
    }

    @JvmField
    var guideVideoBean: GuideVideoBean? = null
    private var videoDispose: Disposable? = null
    private var vipDialog: CustomDialog? = null
    @JvmField
    var playTime: Long = 5000
    var mHandler: Handler = GuideVideoHandler(this)

    override fun getLayoutId(): Int = R.layout.activity_guide_video

    override fun getStatusColor(): Int = R.color.black

    /**
     * Hides the buttons and shows the blurred picture over the paused frame, so the VIP dialog is
     * the only choice left on screen.
     */
    fun guideVip() {
        videoView.pause()
        videoBlurryPic.visibility = View.VISIBLE
        llButton.visibility = View.GONE
        showOpenVipDialog()
    }

    private fun setVideo() {


        // The picture is produced on an IO thread and handed to the consumer on the main thread,
        // where views can be touched. The Disposable is kept so onDestroy can end the
        // subscription.
        videoDispose = Observable.create(VideoBitmapEmitter(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BlurredPicConsumer(this))

        videoView.setVideoPath(guideVideoBean!!.videoUrl)
        videoView.start()
        videoView.setOnPreparedListener(VideoPreparedListener(this))
    }

    private fun showOpenVipDialog() {
        vipDialog = CustomDialog()
                .setContent(getString(R.string.gvv_content))
                .setPositiveButtonColor(resources.getColor(R.color.red_ff0000))
                .setPositiveButton(getString(R.string.gvv_get), GuideVipDialogListener(this))
                .setNegativeButton(getString(R.string.gvv_later), GuideExitDialogListener(this))
        (vipDialog as CustomDialog).isCancelable = false
        (vipDialog as CustomDialog).show(supportFragmentManager, "vipDialog")
    }


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A null result means no profile was passed, which is the case for every launch through
        // start.
        guideVideoBean = intent.getParcelableExtra(KEY_GVO)
        if (guideVideoBean != null) {
            videoName.text = guideVideoBean!!.userName
            videoAge.text = guideVideoBean!!.userAge
            videoSignature.text = guideVideoBean!!.signature
            // palyTime is in seconds. For example, 8 becomes 8000 ms.
            playTime = (guideVideoBean!!.palyTime * 1000).toLong()
            ImageLoader.getInstance().load(guideVideoBean!!.userAvatar).with(this).error(R.drawable.header_default).placeholder(R.drawable.header_default).into(videoHeader)
            setVideo()
        } else {
            // This uses the default 5000 ms, because the other branch is the only place playTime
            // is changed.
            mHandler.sendEmptyMessageDelayed(KEY_VIDEO_STOP, playTime)
        }
    }

    override fun initView() {
        super.initView()
        // Keeps the display from sleeping while the video plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.videoBack -> {
                // Back closes the screen without recording a choice, unlike the other two buttons.
                finish()
            }
            R.id.videoAgree -> {
                VipActivity.start(this)
                // The safe call means no choice is recorded when there is no presenter.
                mPresenter?.recordGuideChoice(true)
                finish()
            }

            R.id.videoRefuse -> {
                mPresenter?.recordGuideChoice(false)
                finish()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending message, so no queued KEY_VIDEO_STOP reaches the
        // handler after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        videoDispose?.dispose()
    }

    override fun setListener() {
        super.setListener()
        videoBack.setOnClickListener(this)
        videoAgree.setOnClickListener(this)
        videoRefuse.setOnClickListener(this)
    }

    override fun createPresenter(): GuideVideoContract.Presenter {
        return GuideVideoPresenter()
    }
}
