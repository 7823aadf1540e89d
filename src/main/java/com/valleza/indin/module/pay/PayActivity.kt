/*
 * Runs one product purchase: it shows the product, lists the payment channels the server offers,
 * creates an order on the chosen channel and then handles the result. Order creation and
 * payment-info loading go through the presenter, which calls back into the view methods here.
 * Google in-app orders continue in the billing manager. Web (coda) and doky payments return
 * through onActivityResult, which schedules a delayed status check on the shared handler. Success
 * from any channel runs onPaySuccess, which updates local state, posts a bus event and finishes.
 */
package com.valleza.indin.module.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.valleza.indin.R
import app.analytics.LocalMicrospotUtil
import app.analytics.MobclickEvents
import com.valleza.indin.base.BaseMvpActivity
import app.config2.ConfigRepository
import app.config2.SettingsStore
import app.core.UserData
import app.event2.BuyCoinEvent
import app.event2.RxBus
import app.event2.BuyStampEvent
import app.event2.BuyVipEvent
import com.valleza.indin.model.entity.DokyBean
import com.valleza.indin.model.entity.ShareBean
import f.j.a.product.billing.DokyPageLauncher
import f.j.a.product.billing.GoogleBillingManager
import f.j.a.product.billing.WebPayLauncher
import app.analytics2.AnalyticsFacade
import app.pay.BackClickListener
import app.pay.ChannelClickListener
import app.pay.CloseDialogListener
import app.pay.ConfirmPayDialogListener
import app.pay.ConfirmPayStatusRunnable
import app.pay.GoogleBillingListener
import app.pay.PayCallbackImpl
import app.pay.PayChannel
import app.pay.PayContract
import app.pay.PayPresenterImpl
import com.valleza.indin.third.im.RongIMUtils
import com.valleza.indin.widget.CustomDialog
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.message.InformationNotificationMessage
import java.util.concurrent.atomic.AtomicBoolean

open class PayActivity : BaseMvpActivity<PayContract.PayPresenter>(), PayContract.PayView {

    /**
     * Holds the order number of the current attempt; the doky and Google order callbacks and a
     * coda result overwrite it, so it reflects only the latest order.
     */
    @JvmField
    var orderNo: String? = null
    private var confirmPayDialog: CustomDialog? = null
    /**
     * Accumulates the shown channel names, such as "doky_pt|coda_pt|google_in_app(2)", with the
     * check strategy in parentheses. It is never cleared, so a second channel load appends to the
     * first.
     */
    @JvmField
    val showChannels = StringBuilder()
    lateinit var mAdapter: PayAdapter
    private val handler = Handler()
    @JvmField
    var clickChannel: String? = null
    lateinit var googleInBillings: GoogleBillingManager
    lateinit var productInfo: ProductInfo
    @JvmField
    var googleGoodsId = ""

    override fun createPresenter(): PayContract.PayPresenter = PayPresenterImpl()

    override fun getLayoutId(): Int = R.layout.activity_pay

    companion object {
        const val KEY_PRODUCT_INFO = "product_info"
        const val KEY_ATTRIBUTION_USER_ID = "attributionUserId"
        const val REQUEST_CODE_DOKY_PT = 0x02
        const val REQUEST_CODE_CODA_PAY = 0x01

        const val TYPE_COIN = "Coin"
        const val TYPE_VIP = "Vip"
        const val TYPE_STAMP = "Stamp"


        fun start(context: Context, productInfo: ProductInfo) {
            startWithAttribution(context, productInfo, null)
        }

        /**
         * The attribution extra is added only when non-empty; generateOrder forwards it, or null
         * when it is absent, and only for VIP orders.
         */
        fun startWithAttribution(
            context: Context,
            productInfo: ProductInfo,
            attributionUserId: String?
        ) {
            val intent = Intent(context, PayActivity::class.java)
            intent.putExtra(KEY_PRODUCT_INFO, productInfo)
            if (!TextUtils.isEmpty(attributionUserId)) {
                intent.putExtra(KEY_ATTRIBUTION_USER_ID, attributionUserId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Set by the first onPaySuccess so that repeated success callbacks do nothing.
     */
    private val isPaySuccess = AtomicBoolean(false)

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        MobclickEvents.enterPay()
        // Everything below reads productInfo, so this must come first; the !! throws if the
        // activity was started without the extra.
        productInfo = intent.getParcelableExtra<ProductInfo>(KEY_PRODUCT_INFO)!!

        findViewById<TextView>(R.id.tv_pay_type)!!.text = productInfo.desc ?: ""
        // Product code and price are joined with no separator, for example "USD" and "9.99" give
        // "USD9.99".
        findViewById<TextView>(R.id.tv_pay_money)!!.text = "${productInfo.productCode}${productInfo.price}"

        // Subscription products are registered on Google Play with an "_s" suffix
        if (productInfo.quantity == 1) {
            // With id 42 and quantity 1 the sku becomes "42_s"; any other quantity gives "42".
            googleGoodsId = "${productInfo.id}_s"
        } else {
            googleGoodsId = "${productInfo.id}"
        }
        initGoogleInApp()
    }

    override fun initView() {
        super.initView()
        mAdapter = PayAdapter(R.layout.item_pay_channel)
        findViewById<RecyclerView>(R.id.rv_pay_channel)!!.adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_pay_channel)!!.layoutManager = LinearLayoutManager(this)

    }

    /**
     * Order creation depends on the product type: VIP creates an order with phone and attribution,
     * while coin and stamp use separate presenter queries. Any other type, or a null presenter,
     * sends nothing.
     */
    fun generateOrder(channel: String, isSubscribe: Int) {

        when (productInfo.type) {
            TYPE_VIP -> mPresenter?.createOrder(
                productInfo.id,
                channel,
                UserData.getInstance().phone,
                isSubscribe,
                intent.getStringExtra(KEY_ATTRIBUTION_USER_ID)
            )
            TYPE_COIN -> {
                mPresenter?.queryPayOrder(productInfo.id, channel)
            }
            TYPE_STAMP -> {
                MobclickEvents.createStampOrder(productInfo.id.toString())
                mPresenter?.fetchPayOrder(productInfo.id, channel)
            }
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener(BackClickListener(this))

        mAdapter.onItemClickListener = ChannelClickListener(this)
    }

    override fun setTitle() {
        findViewById<TextView>(R.id.tv_title)!!.text = getString(R.string.pay_title)
    }

    private val checkPayRun = ConfirmPayStatusRunnable(this)

    /**
     * The dialog is dismissed and pending status checks are removed so that nothing touches the
     * activity after it is destroyed.
     */
    override fun onDestroy() {
        confirmPayDialog?.dismissAllowingStateLoss()
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onGetPayInfoSuccess(data: ShareBean) {
        val channels = mutableListOf<PayChannel>()
        // Doky and coda channels are offered only under check strategy 2; Google in-app depends
        // only on the server flag.
        if (SettingsStore.getCheckStrategy() == 2) {
            if (data.isDoky_pt) {
                channels.add(PayChannel("doky_pt", data.channel_doky_pt, data.icon_pt))
                showChannels.append("doky_pt").append("|")
            }
            // Coda is listed only when the coda_pay list contains the PT_W pay type value; a null
            // or empty list skips it.
            if (data.coda_pay != null
                && data.coda_pay.size > 0
                && data.coda_pay.contains(WebPayLauncher.PayType.PT_W.value)) {

                channels.add(PayChannel("coda_pt", data.channel_coda_pt, data.icon_pt))
                showChannels.append("coda_pt").append("|")
            }
        }
        if (data.isGoogle_in_app) {
            channels.add(
                PayChannel(
                    "google_in_app",
                    data.channel_google_in_app,
                    data.icon_google_in_app
                )
            )
            showChannels.append("google_in_app")
        }
        showChannels.append("(").append(SettingsStore.getCheckStrategy()).append(")")
        mAdapter.refresh(channels)
    }

    override fun onPayFailed() {
        shortToast(getString(R.string.pay_tips_pay_fail))
    }

    override fun onPaySuccess(channel: String) {
        // On a second call the flag is already true, so consumption, events and finish are not
        // repeated.
        if (isPaySuccess.get()) return
        isPaySuccess.compareAndSet(false, true)

        // The server has verified the Google purchase: only now is it consumed.
        if (channel == PayChannel.GOOGLE_IN_APP_CHANNEL) googleInBillings.consumeVerifiedPurchase()
        // These refresh calls run for every product type; the when below adds the type-specific
        // balance, VIP or stamp updates and the matching bus event.
        LocalMicrospotUtil.submitPoints()
        ConfigRepository.getInstance().fetchMyData()
        when (productInfo.type) {
            TYPE_COIN -> {
                ConfigRepository.getInstance().refreshMoney()
                RxBus.getInstance().post(BuyCoinEvent(PayActivity::class.java.name))
                UserData.getInstance().buyCoinSuccess = true
            }
            TYPE_VIP -> {
                UserData.getInstance().vipLevel = 1
                RxBus.getInstance().post(BuyVipEvent(PayActivity::class.java.name))
                insertCustomServiceMessage()
            }
            TYPE_STAMP -> {
                MobclickEvents.buyStampSuccess()
                MobclickEvents.buyStampSuccessMoney(productInfo.price)
                ConfigRepository.getInstance().refreshMoney()
                RxBus.getInstance().post(BuyStampEvent(PayActivity::class.java.name))
            }
        }
        uploadStatistics(channel)
        finish()
    }


    override fun onGetDokyPayPTOrderSuccess(data: DokyBean) {
        // A null data payload leaves orderNo unchanged and opens nothing.
        data.data?.apply {
            orderNo = outTradeNo
            DokyPageLauncher.openDokyPage(this@PayActivity, REQUEST_CODE_DOKY_PT, this)
        }
    }

    /**
     * The server order must exist before the purchase starts, so orderNo is set ahead of launching
     * the billing flow.
     */
    override fun onGetGoogleInAppSuccess(outTradeNo: String) {
        orderNo = outTradeNo
        launchGoogleInAppFlow()
    }

    private fun initGoogleInApp() {
        // The billing type follows the same quantity rule as googleGoodsId: quantity 1 gives
        // "subs", anything else "inapp".
        googleInBillings = GoogleBillingManager.newInstance()
            .setType(if (productInfo.quantity == 1) "subs" else "inapp")
            .init(this, GoogleBillingListener(this))
    }

    /**
     * Inserts a local notification message into the customer-service conversation and pins that
     * conversation to the top.
     */
    private fun insertCustomServiceMessage() {
        val content = InformationNotificationMessage.obtain(getString(R.string.pay_message_vip_custom_service))
        RongIM.getInstance()
            .insertMessage(
                Conversation.ConversationType.CUSTOMER_SERVICE,
                "KEFU_SERVICE_ID_PLACEHOLDER",
                "KEFU_SERVICE_ID_PLACEHOLDER",
                content,
                null
            )
        RongIMUtils.setConversationToTop(Conversation.ConversationType.CUSTOMER_SERVICE, "KEFU_SERVICE_ID_PLACEHOLDER")
    }

    /**
     * Purchases the sku built in initData; PayCallbackImpl receives the billing result.
     */
    private fun launchGoogleInAppFlow() {
        googleInBillings.purchaseSku(googleGoodsId)
            .setListener(PayCallbackImpl(this))
    }


    /**
     * The dialog is not cancelable, so the user must press a button. It is kept in a field so that
     * onDestroy can dismiss it.
     */
    fun showConfirmPayStatusDialog() {
        confirmPayDialog = CustomDialog().setContent(getString(R.string.pay_result_dialog_content))
            .setPositiveButton(
                getString(R.string.pay_result_dialog_btn_confirm),
                ConfirmPayDialogListener(this)
            )
            .setNegativeButton(getString(R.string.pay_result_dialog_btn_cancel), null)
        (confirmPayDialog as CustomDialog).setCancelable(false)
        (confirmPayDialog as CustomDialog).show(supportFragmentManager, "confirmPayDialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so no status check is scheduled for them.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_CODA_PAY -> {
                // A coda result without data schedules nothing; with data, the returned orderId
                // replaces orderNo before the check.
                data?.let {
                    orderNo = it.getStringExtra("orderId")
                    // Removing before posting keeps only one pending check; repeated results
                    // restart the 3000 ms delay.
                    handler.removeCallbacks(checkPayRun)
                    handler.postDelayed(checkPayRun, 3000)
                }
            }
            REQUEST_CODE_DOKY_PT -> {
                handler.removeCallbacks(checkPayRun)
                handler.postDelayed(checkPayRun, 3000)
            }
        }
    }

    /**
     * super is not called, so Back never closes the page directly. Leaving goes through the
     * dialog's cancel button and CloseDialogListener.
     */
    override fun onBackPressed() {
        CustomDialog().setContent(getString(R.string.pay_abandon_dialog_content))
            .setContentGravity(Gravity.CENTER)
            .setPositiveButton(
                getString(R.string.pay_abandon_dialog_confirm),
                null
            )
            .setNegativeButton(getString(R.string.pay_abandon_dialog_cancel), CloseDialogListener(this))
            .show(supportFragmentManager, "payDialog")
    }

    private fun uploadStatistics(channel: String) {
        // The price string is parsed here, so a non-numeric price throws; the same applies to the
        // extras value.
        var price: Double = productInfo.price.toDouble()
        val extras = productInfo.extras
        // A channel-specific price overrides the default one when present
        val channelPrice = extras[mPresenter!!.getPayType(channel).toString()]
        if (channelPrice != null) {
            price = channelPrice.toDouble()
        }
        AnalyticsFacade.trackPurchase(productInfo.type, productInfo.id.toString(), price, productInfo.currency)
    }
}
