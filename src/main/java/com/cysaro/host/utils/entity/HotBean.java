package com.cysaro.host.utils.entity;

import org.json.JSONObject;

/**
 * An anchor as the host answers it; liveState 1 means the anchor is live.
 */
public class HotBean {
    public String id;
    public String nickname;
    public String avatar;
    public int liveState;

    /**
     * optString gives "" for an absent key. liveState is not read here; the caller sets it.
     */
    public void parserJson(JSONObject o) {
        id = o.optString("id");
        nickname = o.optString("nickname");
        avatar = o.optString("avatar");
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }
}
