/*
 * Shows the coin balance above a vertical list of coin packs. initView connects the RecyclerView
 * to mAdapter and prints the balance. setListener routes the back button and the adapter's child
 * clicks to their listeners. initData asks the presenter to load the packs, and the result arrives
 * in showCoinList.
 */
package com.valleza.indin.module.recharge

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.google.gson.Gson
import com.valleza.indin.R
import com.valleza.indin.base.BaseMvpActivity
import com.valleza.indin.model.entity.CoinBean
import app.core.UserData
import app.recharge.RechargeCoinBackListener
import app.recharge.RechargeCoinContract
import app.recharge.RechargeCoinItemClickListener
import app.recharge.RechargeCoinPresenter
import kotlinx.android.synthetic.main.activity_recharge_coin.*

/**
 * Coin packs for sale and the coins the user holds; a pack's price opens the pay screen.
 */
class RechargeCoinActivity : BaseMvpActivity<RechargeCoinContract.RechargeCoinContractPresenter>(), RechargeCoinContract.RechargeCoinView {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, RechargeCoinActivity::class.java)
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    @JvmField
    val mapGson = Gson()

    // One adapter serves the screen's whole life: showCoinList swaps its data, so the child-click
    // listener set once in setListener keeps working.
    var mAdapter = RechargeCoinAdapter(R.layout.item_recharge_coin)

    override fun getLayoutId(): Int = R.layout.activity_recharge_coin

    override fun createPresenter(): RechargeCoinContract.RechargeCoinContractPresenter = RechargeCoinPresenter()

    override fun initView() {
        super.initView()
        rv_coin.layoutManager = LinearLayoutManager(this)
        rv_coin.adapter = mAdapter
        refreshMoney()
    }

    override fun setListener() {
        tv_back.setOnClickListener(RechargeCoinBackListener(this))
        mAdapter.setOnItemChildClickListener(RechargeCoinItemClickListener(this))
    }

    override fun initData(savedInstanceState: android.os.Bundle?) {
        super.initData(savedInstanceState)
        mPresenter?.loadCoinList()
    }

    override fun showCoinList(data: CoinBean) {
        mAdapter.setNewData(data.pay_tag)
    }

    override fun refreshMoney() {
        // The balance is read from the cached UserData, so it shows whatever that cache holds at
        // the moment this runs.
        tv_balance.text = getString(R.string.recharge_coin_balance, UserData.getInstance().fcoin.toInt())
    }
}
