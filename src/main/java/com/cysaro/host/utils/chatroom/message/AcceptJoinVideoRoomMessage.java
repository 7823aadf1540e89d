/*
 * Carries a single content string as a chat message, turning it into UTF-8 JSON with one "content"
 * key and back. Decoding logs the raw JSON and leaves content null when the key is absent or the
 * JSON cannot be parsed; writeToParcel writes only content.
 */
package com.cysaro.host.utils.chatroom.message;

import android.os.Parcel;
import android.util.Log;

import app.chatroom.message.parcel.AcceptJoinVideoRoomMessageCreator;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:AcceptJoinVideoRoom", flag = 0)
public class AcceptJoinVideoRoomMessage extends MessageContent {

    public String content;

    public static final Creator<AcceptJoinVideoRoomMessage> CREATOR = new AcceptJoinVideoRoomMessageCreator();

    public AcceptJoinVideoRoomMessage() {
    }

    public AcceptJoinVideoRoomMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            Log.e("json ", "message_content ===== " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("content")) {
                content = jsonObj.optString("content");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * JSONObject.put with a null value removes the key, so a null content encodes as {} and
     * decodes back to null.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 encoding throws, and every Java platform is required to support
        // UTF-8.
        return null;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
