package com.valleza.indin.model.entity;

import java.util.List;

public class ShareBean extends BaseBean {
    public boolean doky_pt;
    public String channel_doky_pt;
    public String icon_pt;
    public List<Integer> coda_pay;
    public String channel_coda_pt;
    public boolean google_in_app;
    public String channel_google_in_app;
    public String icon_google_in_app;

    public boolean isDoky_pt() {
        return doky_pt;
    }

    public void setDoky_pt(boolean doky_pt) {
        this.doky_pt = doky_pt;
    }

    public String getChannel_doky_pt() {
        return channel_doky_pt;
    }

    public void setChannel_doky_pt(String channel_doky_pt) {
        this.channel_doky_pt = channel_doky_pt;
    }

    public String getIcon_pt() {
        return icon_pt;
    }

    public void setIcon_pt(String icon_pt) {
        this.icon_pt = icon_pt;
    }

    public List<Integer> getCoda_pay() {
        return coda_pay;
    }

    public void setCoda_pay(List<Integer> coda_pay) {
        this.coda_pay = coda_pay;
    }

    public String getChannel_coda_pt() {
        return channel_coda_pt;
    }

    public void setChannel_coda_pt(String channel_coda_pt) {
        this.channel_coda_pt = channel_coda_pt;
    }

    public boolean isGoogle_in_app() {
        return google_in_app;
    }

    public void setGoogle_in_app(boolean google_in_app) {
        this.google_in_app = google_in_app;
    }

    public String getChannel_google_in_app() {
        return channel_google_in_app;
    }

    public void setChannel_google_in_app(String channel_google_in_app) {
        this.channel_google_in_app = channel_google_in_app;
    }

    public String getIcon_google_in_app() {
        return icon_google_in_app;
    }

    public void setIcon_google_in_app(String icon_google_in_app) {
        this.icon_google_in_app = icon_google_in_app;
    }
}
