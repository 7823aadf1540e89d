/*
 * Asks the activity's presenter to send a verification code to the trimmed phone number, skipping
 * the request while the presenter is null.
 */
package app.phone.bind

import android.view.View
import android.widget.EditText
import com.valleza.indin.R
import com.valleza.indin.module.phone.PhoneBindActivity

class PhoneBindSendCodeListener(
        private val activity: PhoneBindActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val presenter = activity.mPresenter ?: return
        presenter.sendVerificationCode(
                activity.findViewById<EditText>(R.id.et_phone)!!.text.toString().trim())
    }
}
