/*
 * Carries a head count for a chat room plus an extra string, with no sender user info. encode and
 * the byte-array constructor map it to and from UTF-8 JSON keyed counts and extra; writeToParcel
 * and the Parcel constructor carry the two values through an Android Parcel, count first.
 */
package com.cysaro.host.utils.chatroom.message;

import android.os.Parcel;

import app.chatroom.message.parcel.ChatroomSummaryCreator;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How many people are in the chat room.
 * The tag value is the type name senders and receivers must share.
 */
@MessageTag(value = "RC:Chatroom:Summary", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ChatroomSummary extends MessageContent {
    /**
     * Android finds a Parcelable's creator by this field name, so it must stay public, static and
     * called CREATOR.
     */
    public static final Creator<ChatroomSummary> CREATOR = new ChatroomSummaryCreator();

    public int counts;
    public String extra;

    public ChatroomSummary() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public ChatroomSummary(Parcel in) {
        this.counts = ParcelUtils.readIntFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
    }

    /**
     * Missing keys leave fields at null or 0; unparseable JSON leaves every field at its default.
     */
    public ChatroomSummary(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("counts")) {
                // optInt coerces, so "12" becomes 12 and a non-numeric value becomes 0; with the
                // has check, an absent key also leaves 0.
                this.counts = jsonObj.optInt("counts");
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
            // An int has no null case, so counts is written even when it is 0.
            jsonObj.put("counts", this.counts);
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

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.counts));
        ParcelUtils.writeToParcel(dest, this.extra);
    }
}
