/*
 * Shows the stamp balance above a vertical list of stamp packs. initView connects the RecyclerView
 * to mAdapter and prints the balance. setListener routes the back button and the adapter's child
 * clicks to their listeners. initData asks the presenter to load the packs, and the result arrives
 * in showStampList. onReceiveBuyStampEvent prints the balance again after a purchase event.
 */
package com.valleza.indin.module.recharge

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.google.gson.Gson
import com.valleza.indin.R
import com.valleza.indin.base.BaseMvpActivity
import com.valleza.indin.model.entity.StampBean
import app.core.UserData
import app.recharge.RechargeStampBackListener
import app.recharge.RechargeStampContract
import app.recharge.RechargeStampItemClickListener
import app.recharge.RechargeStampPresenter
import kotlinx.android.synthetic.main.activity_recharge_stamp.*

/**
 * Stamp packs for sale and the stamps the user holds; a pack's price opens the pay screen.
 */
class RechargeStampActivity : BaseMvpActivity<RechargeStampContract.RechargeStampContractPresenter>(), RechargeStampContract.RechargeStampView {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, RechargeStampActivity::class.java)
            // A context that is not an Activity, such as the application, can start an activity
            // only with FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    @JvmField
    val mapGson = Gson()

    // Kept for the screen's whole life; showStampList replaces its data, so the listener attached
    // in setListener stays in place.
    var mAdapter = RechargeStampAdapter(R.layout.item_recharge_stamp)

    override fun getLayoutId(): Int = R.layout.activity_recharge_stamp

    override fun createPresenter(): RechargeStampContract.RechargeStampContractPresenter = RechargeStampPresenter()

    override fun initView() {
        super.initView()
        rv_stamp.layoutManager = LinearLayoutManager(this)
        rv_stamp.adapter = mAdapter
        showBalance()
    }

    override fun setListener() {
        tv_back.setOnClickListener(RechargeStampBackListener(this))
        mAdapter.setOnItemChildClickListener(RechargeStampItemClickListener(this))
    }

    override fun initData(savedInstanceState: android.os.Bundle?) {
        super.initData(savedInstanceState)
        mPresenter?.loadStampList()
    }

    override fun showStampList(data: StampBean) {
        // setNewData replaces the whole list, so rows from an earlier load are dropped.
        mAdapter.setNewData(data.stamp_cf_list)
    }

    override fun onReceiveBuyStampEvent() {
        showBalance()
    }

    private fun showBalance() {
        tv_balance.text = getString(R.string.recharge_stamp_balance, UserData.getInstance().stamp)
    }
}
