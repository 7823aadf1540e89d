/*
 * Message content type that carries one image URL in content. Decoding accepts the URL under
 * "imgUrl" or "content", while encoding always writes "content". The Parcel form holds just that
 * one string.
 */
package com.valleza.indin.third.im.provider;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "HB:IMG", flag = 3)
public class IMGMessage extends MessageContent {
    public String content;//图片地址

    public IMGMessage() {
    }

    /**
     * "imgUrl" wins over "content". If neither key is present, or the JSON does not parse, content
     * stays null and the error is only printed.
     */
    public IMGMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");//将byte[]转换成String对象
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("imgUrl")) {
                this.content = jsonObject.optString("imgUrl");
            } else if (jsonObject.has("content")) {
                this.content = jsonObject.optString("content");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the "content" key is written. When content is null, org.json drops the key, so
            // {} is encoded and decodes back to null.
            jsonObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(content);
    }

    /**
     * Reads the single string in the same order writeToParcel writes it.
     */
    public static final Parcelable.Creator<IMGMessage> CREATOR = new Parcelable.Creator<IMGMessage>() {
        @Override
        public IMGMessage createFromParcel(Parcel parcel) {
            IMGMessage model = new IMGMessage();
            model.content = parcel.readString();
            return model;
        }

        @Override
        public IMGMessage[] newArray(int i) {
            return new IMGMessage[i];
        }
    };
}
