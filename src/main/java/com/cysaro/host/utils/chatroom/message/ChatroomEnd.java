/*
 * Chat-room message holding a duration and an extra string, encoded as UTF-8 JSON under the keys
 * "duration" and "extra" and parceled as duration then extra. The byte constructor reads only the
 * keys it finds, so missing ones leave duration at 0 and extra null, and the Parcel constructor
 * must read in the order writeToParcel writes.
 */
package com.cysaro.host.utils.chatroom.message;

import android.os.Parcel;

import app.chatroom.message.parcel.ChatroomEndCreator;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:Chatroom:End", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ChatroomEnd extends MessageContent {
    public static final Creator<ChatroomEnd> CREATOR = new ChatroomEndCreator();

    public int duration;
    public String extra;

    public ChatroomEnd() {
    }

    public ChatroomEnd(Parcel in) {
        this.duration = ParcelUtils.readIntFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
    }

    public ChatroomEnd(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // A malformed payload makes the JSONObject constructor throw JSONException before any
        // field is set; the exception is printed and the message keeps its defaults.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("duration")) {
                // optInt truncates a double toward zero, so {"duration":90.7} gives 90.
                this.duration = jsonObj.optInt("duration");
            }

            if (jsonObj.has("extra")) {
                this.extra = jsonObj.optString("extra");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("duration", this.duration);
            jsonObj.put("extra", this.extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // duration is boxed before writing and is read back first, by readIntFromParcel, in the
        // Parcel constructor.
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.duration));
        ParcelUtils.writeToParcel(dest, this.extra);
    }
}
