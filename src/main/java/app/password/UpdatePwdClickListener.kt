package app.password

import android.view.View
import android.widget.EditText
import com.valleza.indin.R
import com.valleza.indin.module.password.UpdatePwdActivity

class UpdatePwdClickListener(
        private val activity: UpdatePwdActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val presenter = activity.mPresenter ?: return
        // The confirmation field is trimmed like the new password, so a trailing space in
        // both compares equal.
        presenter.changePassword(activity.findViewById<EditText>(R.id.et_old_pwd)!!.text.toString().trim(),
                activity.findViewById<EditText>(R.id.et_new_pwd)!!.text.toString().trim(),
                activity.findViewById<EditText>(R.id.et_new_pwd_again)!!.text.toString().trim())
    }
}
