/*
 * Carries one barrage line, an extra string and the sender's user info held by the MessageContent
 * base. encode and the byte-array constructor map it to and from UTF-8 JSON keyed content, extra
 * and user, while writeToParcel and the Parcel constructor carry the same data through an Android
 * Parcel. A new field needs a key on both JSON sides and a slot at the same position on both
 * Parcel sides.
 */
package com.cysaro.host.utils.chatroom.message;

import android.os.Parcel;

import app.chatroom.message.parcel.ChatroomBarrageCreator;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A barrage line from the sender.
 * The tag value is the type name senders and receivers must share.
 */
@MessageTag(value = "RC:Chatroom:Barrage", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ChatroomBarrage extends MessageContent {
    /**
     * Android finds a Parcelable's creator by this field name, so it must stay public, static and
     * called CREATOR.
     */
    public static final Creator<ChatroomBarrage> CREATOR = new ChatroomBarrageCreator();

    public String content;
    public String extra;

    public ChatroomBarrage() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public ChatroomBarrage(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
        // User info sits between content and extra, just as in writeToParcel; moving it on one
        // side only would shift each later read.
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.extra = ParcelUtils.readFromParcel(in);
    }

    /**
     * Missing keys leave fields at null or 0; unparseable JSON leaves every field at its default.
     */
    public ChatroomBarrage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("content")) {
                this.content = jsonObj.optString("content");
            }

            if (jsonObj.has("extra")) {
                this.extra = jsonObj.optString("extra");
            }

            // If user is present but is not a JSON object, getJSONObject throws; content and extra
            // keep what was already parsed and no user info is set.
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", this.content);
            jsonObj.put("extra", this.extra);
            jsonObj.putOpt("user", getJSONUserInfo());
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, this.extra);
    }
}
