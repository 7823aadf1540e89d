/*
 * A feedback screen in which the back icon closes the screen and the submit button sends the
 * trimmed text of the feedback field to the presenter. If the field is empty, a hint toast is
 * shown instead and nothing is sent. The presenter comes from createPresenter and reports back
 * through onFeedbackSuccess, which confirms with a toast and closes the screen.
 */
package com.valleza.indin.module.advice

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.valleza.indin.R
import app.advice.AdviceContract
import app.advice.AdvicePresenterImpl
import com.valleza.indin.base.BaseMvpActivity
import com.valleza.indin.model.entity.BaseBean

class CamAdviceActivity : BaseMvpActivity<AdviceContract.AdvicePresenter>(), AdviceContract.AdviceView,
        View.OnClickListener {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CamAdviceActivity::class.java))
        }
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.btn_submit)!!.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> finish()
            R.id.btn_submit -> {
                val suggestion = findViewById<EditText>(R.id.et_feedback)!!.text.toString().trim()
                // Because the text is trimmed first, input made only of spaces counts as empty and
                // gets the hint instead of being sent.
                if (!TextUtils.isEmpty(suggestion)) {
                    // If mPresenter is null, nothing is sent and no message appears.
                    mPresenter?.submitFeedback(suggestion)// 反馈建议
                } else {
                    shortToast(getString(R.string.feedback_hint))
                }
            }
        }
    }

    /**
     * The screen stays open until this callback arrives, so a failed submission leaves the typed
     * text in place.
     */
    override fun onFeedbackSuccess(data: BaseBean) {
        shortToast(getString(R.string.feedback_tips_feedback_success))
        finish()
    }

    override fun getLayoutId(): Int = R.layout.activity_advice

    override fun createPresenter(): AdviceContract.AdvicePresenter = AdvicePresenterImpl()
    override fun setTitle() {
        findViewById<TextView>(R.id.tv_title)!!.text = getString(R.string.feedback_title)
    }
}
