/*
 * On click, trims the post text and requires text or images, then hands images to
 * compressPicsAndUpload or publishes the text alone through the presenter.
 */
package app.moments.publish

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.valleza.indin.R
import com.valleza.indin.module.moments.publish.CamPublishActivity
import app.media.BitmapUtils
import app.media.TextParser

class PublishClickListener(private val activity: CamPublishActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.content = activity.findViewById<EditText>(R.id.et_status)!!.text.toString().trim()

        // 去除多余的换行符
        activity.content = activity.content?.replace("\n{3,}".toRegex(), "\n\n")

        // Rejects only when both the text and the image list are empty; either one alone is
        // enough.
        if (TextUtils.isEmpty(activity.content) && activity.uploadImageUris.isEmpty()) {
            activity.shortToast(activity.getString(R.string.publish_hint_text))
        } else {
            if (!TextUtils.isEmpty(activity.content)) {
                TextParser.extractAll(activity.topicList, activity.content, "#")
            }
            if (activity.uploadImageUris.isNotEmpty()) {
                val list = ArrayList<String>()
                activity.uploadImageUris.mapTo(list) {
                    BitmapUtils.getRealPathFromUri(it, activity)
                }
                // Uris are resolved to file paths first, and publish is not called on this branch.
                activity.compressPicsAndUpload(list)
            } else {
                activity.mPresenter?.publish(activity.content!!, activity.topicList, null)
            }
        }
    }
}
