/*
 * Dispatches messages for a conversation screen: what 1000001 starts a video chat from a list of
 * strings, 1000002 shows an "error" toast, and other codes are ignored.
 */
package app.chat.adapter

import android.os.Handler
import android.os.Message
import app.manager.VideoManager
import com.valleza.indin.module.message.conversation.ConversationActivity
import org.json.JSONObject

class ConversationHandler(
        private val activity: ConversationActivity) : Handler() {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1000001 -> {
                // Index 0 goes to startVideoChat directly and indices 1 to 4 fill the JSON, so a
                // list shorter than five throws.
                val list = msg.obj as List<String>
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("user_id", list[2])
                    jsonObject.put("nickname", list[1])
                    jsonObject.put("rc_id", list[3])
                    jsonObject.put("head_url", list[4])
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                VideoManager.getInstance().startVideoChat(activity, list[0], jsonObject)
            }
            1000002 -> activity.shortToast("error")
            else -> {

            }
        }
    }
}
