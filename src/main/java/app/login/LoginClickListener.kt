/*
 * On click, sends the trimmed phone and password from the login screen to the activity's
 * presenter, doing nothing while the presenter is null.
 */
package app.login

import android.view.View
import android.widget.EditText
import com.valleza.indin.R
import com.valleza.indin.module.login.LoginActivity

class LoginClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val presenter = activity.mPresenter ?: return
        presenter.login(
            activity.findViewById<EditText>(R.id.et_phone)!!.text.toString().trim(),
                activity.findViewById<EditText>(R.id.et_pwd)!!.text.toString().trim())
    }
}
