/*
 * Carries a gift event: a gift id, a piece count, an extra string and the sender's user info held
 * by the MessageContent base. encode and the byte-array constructor map it to and from UTF-8 JSON
 * keyed id, number, extra and user. writeToParcel and the Parcel constructor carry the same four
 * values through an Android Parcel in the order id, number, user, extra.
 */
package com.cysaro.host.utils.chatroom.message;

import android.os.Parcel;

import app.chatroom.message.parcel.ChatroomGiftCreator;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sender gave the gift id, number pieces of it.
 * The tag value is the type name senders and receivers must share.
 */
@MessageTag(value = "RC:Chatroom:Gift", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ChatroomGift extends MessageContent {
    /**
     * Android finds a Parcelable's creator by this field name, so its name and modifiers must stay
     * as they are.
     */
    public static final Creator<ChatroomGift> CREATOR = new ChatroomGiftCreator();

    public String id;
    public int number;
    public String extra;

    public ChatroomGift() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public ChatroomGift(Parcel in) {
        this.id = ParcelUtils.readFromParcel(in);
        // The int was boxed with Integer.valueOf on the write side and comes back here as the
        // second slot.
        this.number = ParcelUtils.readIntFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.extra = ParcelUtils.readFromParcel(in);
    }

    /**
     * Missing keys leave fields at null or 0; unparseable JSON leaves every field at its default.
     */
    public ChatroomGift(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("id")) {
                this.id = jsonObj.optString("id");
            }

            if (jsonObj.has("number")) {
                // optInt coerces the value: a JSON string "3" gives 3, while a non-numeric value
                // such as "abc" gives 0.
                this.number = jsonObj.optInt("number");
            }

            if (jsonObj.has("extra")) {
                this.extra = jsonObj.optString("extra");
            }

            // A user key that is not a JSON object makes getJSONObject throw after id, number and
            // extra are set, so those survive but no user info is set.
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
            // put removes the key for a null value, so a null id or extra is absent from the JSON
            // and stays null after decoding.
            jsonObj.put("id", this.id);
            jsonObj.put("number", this.number);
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
        ParcelUtils.writeToParcel(dest, this.id);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.number));
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, this.extra);
    }
}
