/*
 * Removes one picked photo from the publish screen and from its upload list, then lets the
 * activity update the add button.
 */
package app.moments.publish

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.valleza.indin.R
import com.valleza.indin.module.moments.publish.CamPublishActivity

class PhotoRemoveListener(
        private val activity: CamPublishActivity,
        private val photoView: ImageView,
        private val photoUris: List<Uri>,
        private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.findViewById<LinearLayout>(R.id.ll_photo_container)!!.removeView(photoView.parent as View)
        // Removes by value, so index refers to photoUris, not to uploadImageUris.
        activity.uploadImageUris.remove(photoUris[index]) // 移除uri
        activity.switchAddButtonStatus()
    }
}
