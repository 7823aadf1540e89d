/*
 * RongIM message content whose whole payload is one content string. encode writes it as a UTF-8
 * JSON object under the "content" key, and the byte[] constructor reads it back the same way. The
 * Parcel constructor and writeToParcel carry the same single string.
 */
package com.valleza.indin.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM message telling that a video call ended; its content is the text shown in the conversation.
 */
@MessageTag(value = "app:VideoCallEnd", flag = 3)
public class VideoCallEndMessage extends MessageContent {
    public String content;

    public static final Parcelable.Creator<VideoCallEndMessage> CREATOR = new Parcelable.Creator<VideoCallEndMessage>() {
        @Override
        public VideoCallEndMessage createFromParcel(Parcel source) {
            return new VideoCallEndMessage(source);
        }

        @Override
        public VideoCallEndMessage[] newArray(int size) {
            return new VideoCallEndMessage[size];
        }
    };

    public VideoCallEndMessage() {
    }

    public VideoCallEndMessage(byte[] data) {
        try {
            // optString gives an empty string when the key is absent. On malformed JSON the stack
            // trace is printed and content stays null.
            content = new JSONObject(new String(data, "UTF-8")).optString("content");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public VideoCallEndMessage(Parcel in) {
        content = in.readString();
    }

    @Override
    public byte[] encode() {
        try {
            // JSONObject.put with a null value removes the key, so a null content encodes as {}
            // and decodes on the receiving side to an empty string. On failure the method returns
            // null instead of bytes.
            return new JSONObject().put("content", content).toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
