/*
 * Submits a phone binding, storing the trimmed phone on the activity and passing it with the code
 * and password to bindPhone.
 */
package app.phone.bind

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.valleza.indin.R
import com.valleza.indin.module.phone.PhoneBindActivity

class PhoneBindSubmitListener(
        private val activity: PhoneBindActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val verificationCode = activity.findViewById<EditText>(R.id.et_verification_code)!!.text.toString().trim()
        activity.phone = activity.findViewById<EditText>(R.id.et_phone)!!.text.toString().trim()
        // A code is required only while the verification layout is visible; when the layout is
        // hidden, an empty code is passed through.
        if (activity.findViewById<LinearLayout>(R.id.layout_verification)!!.visibility == View.VISIBLE && TextUtils.isEmpty(verificationCode)) {
            activity.shortToast(activity.getString(R.string.phone_bind_tips_verify_code_not_null))
        } else {
            // A null presenter skips the bind silently, even though the phone was already saved
            // above.
            val presenter = activity.mPresenter ?: return
            presenter.bindPhone(activity.phone, verificationCode,
                    activity.findViewById<EditText>(R.id.et_pwd)!!.text.toString().trim())
        }
    }
}
