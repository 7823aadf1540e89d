/*
 * Runs the login screen, where taps on the back icon and the login text are handed to
 * CloseClickListener and LoginClickListener, built around this activity. The MVP base class takes
 * the layout and the LoginPresenterImpl from the overrides here. When the presenter reports
 * success, the app moves on to the main screen, records the session and phone number, asks for the
 * user's config data, and closes the login screen.
 */
package com.valleza.indin.module.login

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat

import com.valleza.indin.R
import com.valleza.indin.base.BaseMvpActivity
import com.valleza.indin.model.entity.LoginBean
import com.valleza.indin.module.main.MainActivity

import app.config2.ConfigRepository
import app.core.LoginStateManager
import app.core.UserData
import app.login.CloseClickListener
import app.login.LoginClickListener
import app.login.LoginContract
import app.login.LoginPresenterImpl
import app.media.StatusBarHelper

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseMvpActivity<LoginContract.Presenter>(), LoginContract.View {
    // MainActivity is started before finish(), so the task is never left empty. The phone is read
    // back from et_phone while this activity and its views still exist; it is trimmed, so " 138 "
    // is stored as "138".
    override fun onLoginSuccess(data: LoginBean) {
        MainActivity.start(this)
        LoginStateManager.onLoginSuccess(data)
        UserData.getInstance().phone = et_phone.text.toString().trim()

        ConfigRepository.getInstance().fetchMyData()
        finish()
    }

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun createPresenter(): LoginContract.Presenter = LoginPresenterImpl()

    // The white title bar and black back arrow set here go with the white status colour that
    // getStatusColor returns.
    override fun initView() {
        super.initView()
        layout_title.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        iv_back.setImageResource(R.drawable.ic_back_black)
        iv_back.setOnClickListener(CloseClickListener(this))
        tv_login.setOnClickListener(LoginClickListener(this))
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarHelper.setStatusBar(this)
    }

    override fun getStatusColor(): Int = R.color.white


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
