/*
 * Shows one user's profile: photo albums, labels, follow state, a greet or chat button, call
 * buttons, and pager tabs of that user's posts. One of the two start methods puts either a user id
 * or a PersonalCenterVo into the intent. initData reads it into userId and asks the presenter to
 * load that user. The presenter answers through the contract callbacks: userInfoSuccess fills the
 * views and rebuilds the tabs, and refreshSayHeelo, onGreetSuccess, onFollowSuccess and
 * upDataSecret patch parts of the screen. onClick and the menu and dialog listeners send actions
 * back to the presenter using the shared userId and userInfoBean.
 */
package com.valleza.indin.module.user.fresh_user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.View

import com.valleza.indin.R
import com.valleza.indin.base.BaseMvpActivity
import com.valleza.indin.model.entity.CallUserInfo
import com.valleza.indin.model.entity.FollowStatusBean
import com.valleza.indin.model.entity.PersonalCenterVo
import com.valleza.indin.model.entity.SayHelloBean
import com.valleza.indin.model.entity.SecretBean
import com.valleza.indin.model.entity.UserInfoBean
import com.valleza.indin.module.match.MatchActivity
import com.valleza.indin.module.show_feed.MyPagerAdapter
import com.valleza.indin.module.show_feed.like_feed.LikeFeedFragment
import com.valleza.indin.module.show_feed.show.ShowFragment
import com.valleza.indin.module.voice.SingleVoiceActivity
import com.valleza.indin.third.im.RongIMUtils
import com.valleza.indin.third.im.policy.IMPolicy
import com.valleza.indin.third.voice.SingleVoiceInfo
import com.valleza.indin.widget.CustomDialog
import com.valleza.indin.widget.imageloader.ImageLoader
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gyf.barlibrary.ImmersionBar

import app.core.UserData
import app.talk.call.AlbumItemClickListener
import app.talk.call.BackClickListener
import app.talk.call.DelayedUserActionRunnable
import app.talk.call.EmptyDialogClickListener
import app.talk.call.MenuItemClickListener
import app.talk.call.PersonalCenterContract
import app.talk.call.RechargeDialogClickListener
import app.talk.call.SecretItemClickListener
import app.talk.call.TalkCallPresenter
import app.talk.call.VipDialogClickListener
import app.talk.call.VoiceCallDialogClickListener
import app.event2.RxBus
import app.event2.UserIdEvent
import app.media.DialogUtils
import app.signal.VoiceTalkPrefs

import io.rong.imlib.model.Conversation

import kotlinx.android.synthetic.main.activity_personal_center.*

class PersonalCenterActivity : BaseMvpActivity<PersonalCenterContract.PersonalCenterPresenter>(), PersonalCenterContract.PersonalCenterContractView, View.OnClickListener {


    // Tab titles for the pager; lateinit and filled only in initView, so initTablayout fails if it
    // runs before initView.
    lateinit var title: Array<String>
    // Pager pages for the current userId, replaced with a new list each time initTablayout runs.
    lateinit var framents: MutableList<Fragment>
    // Last profile received from the presenter; null until userInfoSuccess runs, so the hello,
    // video and voice clicks do nothing before then.
    @JvmField
    var userInfoBean: UserInfoBean? = null
    // User currently shown; -1 means the intent carried neither a PersonalCenterVo nor a user id,
    // and then no profile is loaded.
    @JvmField
    var userId: Long = -1L
    var vipDialog: CustomDialog? = null
    @JvmField
    var albumAdapter: AlbumAdapter? = null
    @JvmField
    var secretAdapter: SecretAdapter? = null
    var myPagerAdapter: MyPagerAdapter? = null
    lateinit var userLabelAdapter: UserLabelAdapter
    // Runs the delayed step posted by onGreetSuccess; onDestroy clears it.
    private val handler = Handler()
    // Presenter callback that opens the one-to-one voice screen with the data it prepared.
    override fun callUser(voiceInfo: SingleVoiceInfo, callUserInfo: CallUserInfo) {
        SingleVoiceActivity.start(this, voiceInfo, callUserInfo, 0)
    }

    // Horizontal strip of public photos; item clicks go to AlbumItemClickListener, which is given
    // this activity.
    private fun initAlbum() {
        photo_recyclerview.addItemDecoration(PicItemDecoration(10))
        albumAdapter = AlbumAdapter(R.layout.item_user_pic)
        photo_recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        photo_recyclerview.adapter = albumAdapter
        albumAdapter!!.onItemClickListener = AlbumItemClickListener(this)
    }

    // Label chips flow left to right and wrap onto new rows, so any number of labels fits the
    // width.
    private fun initLabel() {
        userLabelAdapter = UserLabelAdapter(R.layout.item_label)
        flexbox_recyclerview.addItemDecoration(PicItemDecoration(10))
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        //方向 主轴为水平方向，起点在左端。
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        //水平方向：左对齐
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        //垂直方向：上对齐
        flexboxLayoutManager.alignItems = AlignItems.FLEX_START
        // 表示是否允许换行
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexbox_recyclerview.adapter = userLabelAdapter
        flexbox_recyclerview.layoutManager = flexboxLayoutManager
    }

    // Same horizontal layout as the album, but for secret photos, with its own click listener.
    private fun initSecret() {
        secretAdapter = SecretAdapter(R.layout.item_user_pic)
        photo_private_recyclerview.addItemDecoration(PicItemDecoration(10))
        photo_private_recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        photo_private_recyclerview.adapter = secretAdapter
        secretAdapter!!.onItemClickListener = SecretItemClickListener(this)
    }


    // Set only when the activity was started with a list of users; iv_next steps through that
    // list.
    @JvmField
    var personalCenterVo: PersonalCenterVo? = null
    // Index into personalCenterVo.longList of the user shown now.
    var position = 0

    override fun getLayoutId(): Int = R.layout.activity_personal_center

    override fun isImmersionBarEnabled(): Boolean = true

    // Picks one of two modes. With a PersonalCenterVo, userId comes from longList at its position,
    // and that position must lie inside the list. Otherwise userId comes from the plain extra and
    // the next button is hidden.
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        personalCenterVo = this.intent.getSerializableExtra(KEY_PERSONAL) as PersonalCenterVo?
        personalCenterVo?.run {
            iv_next.visibility = View.VISIBLE
            val longList = longList
            this@PersonalCenterActivity.position = this.position
            userId = longList[this@PersonalCenterActivity.position]
        } ?: run {
            userId = intent.getLongExtra(KEY_USER_ID, -1L)
            iv_next.visibility = View.GONE
        }

        // With the -1 sentinel no request is sent, but the tabs are still built for userId -1.
        if (userId != -1L)
            mPresenter?.loadUserInfo(userId)
        initTablayout()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2F).navigationBarEnable(false).init()
    }

    // Builds the posts tab and the liked-feed tab for the current userId and selects the first
    // one. userInfoSuccess calls it again, so after iv_next the tabs show the newly loaded user.
    fun initTablayout() {
        framents = ArrayList()
        framents.add(ShowFragment.Companion().newInstance(userId))
        framents.add(LikeFeedFragment.newInstance(userId))
        myPagerAdapter = MyPagerAdapter(supportFragmentManager, framents, title)
        viewpager.adapter = myPagerAdapter
        tablayout.setViewPager(viewpager, title)
        tablayout.setCurrentTab(0, false)
    }

    override fun initView() {
        super.initView()
        // Must come before initTablayout, which passes title to both the adapter and the tab
        // layout.
        title = resources.getStringArray(R.array.personal_center_title)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(BackClickListener(this))
        toolbar.setOnMenuItemClickListener(MenuItemClickListener(this))
        initLabel()
        initAlbum()
        initSecret()
    }

    override fun createPresenter(): PersonalCenterContract.PersonalCenterPresenter = TalkCallPresenter()

    // Each branch reads userInfoBean or userId, so the actions target whichever user was loaded
    // last.
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_hello -> userInfoBean?.run {
                user?.apply {
                    // The tag set by refreshSayHeelo picks the action. say_hello sends a greeting
                    // and private_chat opens a conversation. already_say_hello matches neither, so
                    // the click does nothing.
                    if (TAG_SAY_HELLO == iv_hello.tag)
                        mPresenter?.sayHello(user.user_id, user.sex, user.hello_step)
                    else if (TAG_PRIVATE_CHAT == iv_hello.tag)
                        RongIMUtils.startConversation(this@PersonalCenterActivity, Conversation.ConversationType.PRIVATE, user.user_id.toString(), user.name ?: "")


                }

            }
            R.id.iv_video -> {
                userInfoBean?.run {
                    user?.run {
                        showVideoCallDialog(user.user_id)
                    }
                }


            }
            R.id.iv_voice -> {
                userInfoBean?.run {
                    user?.run {
                        showVoiceCallDialog(user.user_id)
                    }
                }


            }
            R.id.iv_next -> {

                if (personalCenterVo != null) {
                    personalCenterVo?.run {
                        // Moves forward and wraps around. For example, with 3 ids and position 2,
                        // position becomes 3, which is at least the size, so it goes back to 0 and
                        // the first user is loaded again.
                        this@PersonalCenterActivity.position++
                        if (this@PersonalCenterActivity.position >= longList.size)
                            this@PersonalCenterActivity.position = 0
                        userId = longList[this@PersonalCenterActivity.position]
                        mPresenter?.loadUserInfo(userId)
                    }

                }
            }
            // Hidden again in onFollowSuccess once the presenter confirms.
            R.id.tv_follow -> {
                mPresenter?.followUser(userId)

            }


        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.more_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun setListener() {
        super.setListener()
        iv_hello.setOnClickListener(this)
        iv_video.setOnClickListener(this)
        iv_voice.setOnClickListener(this)
        iv_next.setOnClickListener(this)
        tv_follow.setOnClickListener(this)
    }

    // Sections with a null or empty list are hidden. For example, 4 pics shows "4" and the album,
    // while an empty secret list hides the whole private block.
    override fun userInfoSuccess(data: UserInfoBean) {
        this.userInfoBean = data
        collapse_tool_bar.title = data.user?.name ?: ""
        // Only is_follow equal to 0 shows the follow button; any other value counts as already
        // followed.
        if (data.is_follow == 0)
            tv_follow.visibility = View.VISIBLE
        else
            tv_follow.visibility = View.GONE


        val label = data.label
        if (null != label && label.size > 0) {
            userLabelAdapter.setNewData(label)
            flexbox_recyclerview.visibility = View.VISIBLE
            bottom_line.visibility = View.VISIBLE

        } else {
            flexbox_recyclerview.visibility = View.GONE
            bottom_line.visibility = View.GONE
        }
        val pic = data.pic
        if (null != pic && pic.size > 0) {
            tv_photo_size.text = pic.size.toString()
            albumAdapter?.setNewData(pic)
            cl_photos.visibility = View.VISIBLE
        } else
            cl_photos.visibility = View.GONE
        val secret = data.secret
        if (null != secret && secret.size > 0) {
            tv_private_photo_size.text = secret.size.toString()
            secretAdapter!!.setNewData(secret)
            cl_private_photos.visibility = View.VISIBLE
        } else
            cl_private_photos.visibility = View.GONE

        data.user?.let { user ->
            ImageLoader.getInstance().load(user.head_url_src).with(this@PersonalCenterActivity).into(iv_head_bg)
            tv_age.text = user.age.toString()

            tv_address.text = user.city
            tv_name.text = user.name
            tv_fans.text = user.fans_no.toString()
            tv_Introduction.text = user.signature
            // Asks for recent messages with this user; the result is expected to come back through
            // refreshSayHeelo.
            mPresenter?.loadLastMessages(user.user_id)
        }
        // Rebuilds the pager so both tabs match the user just loaded.
        initTablayout()

    }

    // Only when hello_step is 0 does chat decide the button. True enables it as an open-chat
    // button, and false greys it out and disables it. Any other hello_step, or a null user, resets
    // it to an enabled greet button.
    override fun refreshSayHeelo(chat: Boolean) {
        userInfoBean?.run {
            if (user != null && user.hello_step == 0) {
                iv_hello.isEnabled = chat
                if (chat) {
                    iv_hello.tag = TAG_PRIVATE_CHAT
                    iv_hello.setImageResource(R.drawable.icon_show_message)
                } else {
                    iv_hello.setImageResource(R.drawable.icon_hi_gray)
                    iv_hello.tag = TAG_ALREADY_SAY_HELLO
                }
            } else {
                iv_hello.setImageResource(R.drawable.icon_hi)
                iv_hello.isEnabled = true
                iv_hello.tag = TAG_SAY_HELLO
            }

        }



    }

    override fun onFollowSuccess(data: FollowStatusBean) {
        tv_follow.visibility = View.GONE
    }

    // After a greeting, hello_step is set to 0 so that the next refreshSayHeelo treats the user as
    // already greeted. A greeting message is sent through IMPolicy, a follow-up step for this user
    // runs after 1000 ms, and an event with this class name and userId is posted on the bus.
    override fun onGreetSuccess(data: SayHelloBean) {
        shortToast(getString(R.string.social_action_say_hello_success))
        userInfoBean?.user?.hello_step = 0
        IMPolicy.Companion().sendGreetPolicyMsg(userInfoBean?.user?.user_id.toString(), data)
        userInfoBean?.user?.run {
            handler.postDelayed(DelayedUserActionRunnable(this, this@PersonalCenterActivity), 1000)
        }
        RxBus.getInstance().post(UserIdEvent(PersonalCenterActivity::class.java.name).apply { userId = this@PersonalCenterActivity.userId })
    }

    // Clears every pending post, including the one-second runnable from onGreetSuccess, so it
    // never runs after the activity is destroyed.
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // Non-VIP users get the VIP offer. VIP users get a busy tip and are sent to MatchActivity, so
    // userId is used only by the VIP dialog.
    private fun showVideoCallDialog(userId: Long) {
        if (!UserData.isVip()) {
            showOpenVipDialog(userId)
        } else {
            shortToast(getString(R.string.match_busy_tip))
            MatchActivity.Companion().start(this)
        }
    }


    // VIP users need at least the voice price in fcoin. For example, with a price of 20, a balance
    // of 20 gets the confirm dialog and a balance of 19 gets the recharge dialog.
    private fun showVoiceCallDialog(userId: Long) {
        if (!UserData.isVip())
            showOpenVipDialog(userId)
        else {
            val voicePay = VoiceTalkPrefs.getPayFcoin()
            if (UserData.getInstance().fcoin >= voicePay) {
                DialogUtils.showVoiceCallConfirmDialog(supportFragmentManager, VoiceCallDialogClickListener(this))
            } else {
                DialogUtils.showRechargeDialog(supportFragmentManager, RechargeDialogClickListener(this))
            }
        }
    }

    // The dialog is kept in vipDialog. Turning off cancelable means a back press or an outside tap
    // does not close it, so one of the two buttons must be chosen.
    private fun showOpenVipDialog(userId: Long) {
        vipDialog = CustomDialog().setContent(getString(R.string.vip_content))
                .setPositiveButtonColor(resources.getColor(R.color.red_ff0000))
                .setPositiveButton(getString(R.string.gvv_get),
                        VipDialogClickListener(this, userId))
                .setNegativeButton(getString(R.string.gvv_later), EmptyDialogClickListener())
        vipDialog!!.isCancelable = false
        vipDialog!!.show(supportFragmentManager, "vipDialog")
    }

    // indexOf relies on SecretBean equality; an item not found (-1) is ignored, so only a photo
    // still listed gets replaced.
    override fun upDataSecret(secretBean: SecretBean) {
        val index = secretAdapter!!.data.indexOf(secretBean)
        if (index != -1)
            secretAdapter!!.setData(index, secretBean)
    }

    // The tags are the iv_hello states shared by refreshSayHeelo and onClick. The keys name the
    // two intent extras that initData reads.
    companion object {
        const val TAG_SAY_HELLO = "say_hello"
        const val TAG_PRIVATE_CHAT = "private_chat"

        const val TAG_ALREADY_SAY_HELLO = "already_say_hello"
        const val KEY_USER_ID = "user_id"
        const val KEY_PERSONAL = "personal"

        /**
         * List mode: initData reads longList and position, and the next button is shown.
         */
        @JvmStatic
        fun start(context: Context, personalCenterVo: PersonalCenterVo) {
            val intent = Intent(context, PersonalCenterActivity::class.java)
            intent.putExtra(KEY_PERSONAL, personalCenterVo)
            context.startActivity(intent)
        }

        /**
         * Single-user mode: no PersonalCenterVo is put in, so initData reads KEY_USER_ID and hides
         * the next button.
         */
        @JvmStatic
        fun start(context: Context, userId: Long) {
            val intent = Intent(context, PersonalCenterActivity::class.java)
            intent.putExtra(KEY_USER_ID, userId)
            context.startActivity(intent)
        }
    }

}
