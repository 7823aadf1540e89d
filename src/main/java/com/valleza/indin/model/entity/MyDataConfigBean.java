package com.valleza.indin.model.entity;

import java.io.Serializable;

public class MyDataConfigBean extends BaseBean {
    public FinanceBean finance;
    public UserinfoBean userinfo;
    public ChannelDataBean channel_data;
    public HelloConfigBean hello_config;
    public PresentConfigBean present_config;
    public TalkConfigBean talk_config;

    public static class FinanceBean implements Serializable {
        public double coin;
        public double fcoin;
        public int stamp;

        public double getCoin() {
            return coin;
        }

        public void setCoin(double coin) {
            this.coin = coin;
        }

        public double getFcoin() {
            return fcoin;
        }

        public void setFcoin(double fcoin) {
            this.fcoin = fcoin;
        }

        public int getStamp() {
            return stamp;
        }

        public void setStamp(int stamp) {
            this.stamp = stamp;
        }
    }

    public static class UserinfoBean implements Serializable {
        public int worth_level;
        public int vip_level;
        public String vip_endtime;
        public long worth;

        public int getWorth_level() {
            return worth_level;
        }

        public void setWorth_level(int worth_level) {
            this.worth_level = worth_level;
        }

        public int getVip_level() {
            return vip_level;
        }

        public void setVip_level(int vip_level) {
            this.vip_level = vip_level;
        }

        public String getVip_endtime() {
            return vip_endtime;
        }

        public void setVip_endtime(String vip_endtime) {
            this.vip_endtime = vip_endtime;
        }

        public long getWorth() {
            return worth;
        }

        public void setWorth(long worth) {
            this.worth = worth;
        }
    }

    public static class ChannelDataBean implements Serializable {
        public boolean hidden_vipservice_entrance;
        public boolean newplan_recall_strategy;
        public boolean voice_novipservice_strategy;
        public boolean content_audit;
        public int handwrite_relationship_limit;
        public int handwrite_relationship_num;
        public int usestamp_chat;
        public String stamp_unitprice;
        public int stamp_enter;

        public boolean isHidden_vipservice_entrance() {
            return hidden_vipservice_entrance;
        }

        public void setHidden_vipservice_entrance(boolean hidden_vipservice_entrance) {
            this.hidden_vipservice_entrance = hidden_vipservice_entrance;
        }

        public boolean isNewplan_recall_strategy() {
            return newplan_recall_strategy;
        }

        public void setNewplan_recall_strategy(boolean newplan_recall_strategy) {
            this.newplan_recall_strategy = newplan_recall_strategy;
        }

        public boolean isVoice_novipservice_strategy() {
            return voice_novipservice_strategy;
        }

        public void setVoice_novipservice_strategy(boolean voice_novipservice_strategy) {
            this.voice_novipservice_strategy = voice_novipservice_strategy;
        }

        public boolean isContent_audit() {
            return content_audit;
        }

        public void setContent_audit(boolean content_audit) {
            this.content_audit = content_audit;
        }

        public int getHandwrite_relationship_limit() {
            return handwrite_relationship_limit;
        }

        public void setHandwrite_relationship_limit(int handwrite_relationship_limit) {
            this.handwrite_relationship_limit = handwrite_relationship_limit;
        }

        public int getHandwrite_relationship_num() {
            return handwrite_relationship_num;
        }

        public void setHandwrite_relationship_num(int handwrite_relationship_num) {
            this.handwrite_relationship_num = handwrite_relationship_num;
        }

        public int getUsestamp_chat() {
            return usestamp_chat;
        }

        public void setUsestamp_chat(int usestamp_chat) {
            this.usestamp_chat = usestamp_chat;
        }

        public String getStamp_unitprice() {
            return stamp_unitprice;
        }

        public void setStamp_unitprice(String stamp_unitprice) {
            this.stamp_unitprice = stamp_unitprice;
        }

        public int getStamp_enter() {
            return stamp_enter;
        }

        public void setStamp_enter(int stamp_enter) {
            this.stamp_enter = stamp_enter;
        }
    }

    public static class HelloConfigBean implements Serializable {
        public String hello_charge_vip;

        public String getHello_charge_vip() {
            return hello_charge_vip;
        }

        public void setHello_charge_vip(String hello_charge_vip) {
            this.hello_charge_vip = hello_charge_vip;
        }
    }

    public static class PresentConfigBean implements Serializable {
        public int present_is_close;

        public int getPresent_is_close() {
            return present_is_close;
        }

        public void setPresent_is_close(int present_is_close) {
            this.present_is_close = present_is_close;
        }
    }

    public static class TalkConfigBean implements Serializable {
        public String agora_account;
        public int audio_talk_pay_fcoin;
        public int audio_talk_pay_timeunit;

        public String getAgora_account() {
            return agora_account;
        }

        public void setAgora_account(String agora_account) {
            this.agora_account = agora_account;
        }

        public int getAudio_talk_pay_fcoin() {
            return audio_talk_pay_fcoin;
        }

        public void setAudio_talk_pay_fcoin(int audio_talk_pay_fcoin) {
            this.audio_talk_pay_fcoin = audio_talk_pay_fcoin;
        }

        public int getAudio_talk_pay_timeunit() {
            return audio_talk_pay_timeunit;
        }

        public void setAudio_talk_pay_timeunit(int audio_talk_pay_timeunit) {
            this.audio_talk_pay_timeunit = audio_talk_pay_timeunit;
        }
    }

    public FinanceBean getFinance() {
        return finance;
    }

    public void setFinance(FinanceBean finance) {
        this.finance = finance;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public ChannelDataBean getChannel_data() {
        return channel_data;
    }

    public void setChannel_data(ChannelDataBean channel_data) {
        this.channel_data = channel_data;
    }

    public HelloConfigBean getHello_config() {
        return hello_config;
    }

    public void setHello_config(HelloConfigBean hello_config) {
        this.hello_config = hello_config;
    }

    public PresentConfigBean getPresent_config() {
        return present_config;
    }

    public void setPresent_config(PresentConfigBean present_config) {
        this.present_config = present_config;
    }

    public TalkConfigBean getTalk_config() {
        return talk_config;
    }

    public void setTalk_config(TalkConfigBean talk_config) {
        this.talk_config = talk_config;
    }
}
