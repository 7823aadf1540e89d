package com.cysaro.host.utils.chatroom.message;

import android.os.Parcel;

import app.chatroom.message.parcel.CallMessageCreator;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A call notice shown in the conversation.
 * The tag value is the type name senders and receivers must share.
 */
@MessageTag(value = "RC:CallMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class CallMessage extends MessageContent {
    public static final Creator<CallMessage> CREATOR = new CallMessageCreator();

    public String content;

    public CallMessage() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public CallMessage(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
    }

    /**
     * Missing keys leave fields at null or 0; unparseable JSON leaves every field at its default.
     */
    public CallMessage(byte[] data) {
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
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", this.content);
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
    }
}
