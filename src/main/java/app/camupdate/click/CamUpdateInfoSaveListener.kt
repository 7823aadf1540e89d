/*
 * On click, reads the profile fields from the activity's views and passes them to its presenter's
 * updateUserInfo, returning early if the user bean or presenter is null.
 */
package app.camupdate.click

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.valleza.indin.R
import com.valleza.indin.module.me.info.CamUpdateInfoActivity

class CamUpdateInfoSaveListener(
        private val activity: CamUpdateInfoActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val user = activity.mUserInfoBean?.user ?: return
        val presenter = activity.mPresenter ?: return
        // Sex comes from the loaded user, not from a view, and only introduction and occupation
        // are trimmed.
        presenter.updateUserInfo(activity.findViewById<EditText>(R.id.et_nick_name)!!.text.toString(), user.sex,
                activity.findViewById<TextView>(R.id.tv_birthday)!!.text.toString(), activity.city,
                activity.findViewById<EditText>(R.id.et_introduction)!!.text.toString().trim(),
                activity.findViewById<EditText>(R.id.et_occupation)!!.text.toString().trim(), null)
    }
}
