/*
 * Holds one image's ids, URLs and type, filled from camelCase JSON, snake_case JSON, setters or a
 * Parcel. Only picId, smallUrl, url and type pass through writeToParcel and the Parcel
 * constructor, in that order, so size, category, thumbUrl and thumbType come back with their field
 * defaults (0 and "0") after a parcel round trip. getUrl, getOriginalUrl and getDisplayUrl all
 * return the same url field.
 */
package com.cysaro.host.utils;

import android.os.Parcel;
import android.os.Parcelable;

import app.host.comm.ImageDataCreator;

import org.json.JSONObject;

public class ImageData implements Parcelable {
    public String picId       = "";

    public String smallUrl    = "";

    public String url         = "";

    public String type        = "0";
    public String thumbUrl    = "0";
    public String thumbType   = "0";

    public long size=0;

    public String category="0";

    public static final Creator<ImageData> CREATOR = new ImageDataCreator();

    /**
     * optString gives "" for a missing key, so a JSON object without "type" sets type to "" rather
     * than keeping the "0" default.
     */
    private void readFromJson(JSONObject o) {
        picId = o.optString("picId");
        smallUrl = o.optString("smallUrl");

        url = o.optString("url");

        type = o.optString("type");
    }

    public static Parcelable.Creator<ImageData>getCREATOR(){
        return CREATOR;
    }

    /**
     * Reads the strings in the exact order writeToParcel writes them; changing one side without
     * the other shifts every field.
     */
    public ImageData(Parcel source){
        picId=source.readString();
        smallUrl=source.readString();
        this.url=source.readString();
        this.type=source.readString();
    }

    public ImageData(JSONObject json){
        readFromJson(json);
    }

    public ImageData(){}

    public String getCategory() {
        return category;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public String getOriginalUrl() {
        return url;
    }


    public String getDisplayUrl() {
        return url;
    }

    public String getPicId() {
        return this.picId;
    }

    public String getType() {
        return this.type;
    }

    public String getSmallUrl() {
        return this.smallUrl;
    }

    /**
     * Sets the same fields as readFromJson but reads the pic_id and small_url keys, and it can be
     * called on an existing instance to overwrite its values.
     */
    public void readFromSnakeJson(JSONObject o) {
        picId = o.optString("pic_id");
        smallUrl = o.optString("small_url");
        url = o.optString("url");
        type = o.optString("type");
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setThumbType(String thumbType) {
        this.thumbType = thumbType;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picId);
        dest.writeString(this.smallUrl);
        dest.writeString(this.url);
        dest.writeString(this.type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }
}
