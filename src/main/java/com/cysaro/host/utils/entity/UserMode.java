package com.cysaro.host.utils.entity;

/**
 * The signed-in host user as the auto-login result gives it (parsed with Gson, so the field names
 * are the JSON keys). ss is the session sent with every host API request.
 */
public class UserMode {
    public String id;
    public String nickname;
    public String avatar;
    public String ss;
    public String rcId;
    public String diamonds;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSs() {
        return ss;
    }

    public String getRcId() {
        return rcId;
    }

    public void setDiamonds(String diamonds) {
        this.diamonds = diamonds;
    }
}
