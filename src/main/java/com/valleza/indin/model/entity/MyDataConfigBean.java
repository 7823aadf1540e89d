/*
 * Groups six sections: finance balances, user level and VIP data, channel switches, and hello,
 * present and talk settings. Each section is its own nested Serializable type, reached through one
 * getter. A section that is never set stays null, so getFinance().getCoin() would throw
 * NullPointerException in that case.
 */
package com.valleza.indin.model.entity;

import java.io.Serializable;

public class MyDataConfigBean extends BaseBean {
    /**
     * fcoin and stamp appear here with the same types as in MoneyBean, a double and an int.
     * FinanceBean also adds coin.
     */
    public FinanceBean finance;
    public UserinfoBean userinfo;
    public ChannelDataBean channel_data;
    public HelloConfigBean hello_config;
    public PresentConfigBean present_config;
    public TalkConfigBean talk_config;

    /**
     * Every balance has a setter, so callers can update the balances locally.
     */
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
        /**
         * The VIP end time is kept as a String and is not parsed here.
         */
        public String vip_endtime;
        /**
         * setWorth changes worth without touching worth_level, so this class does not keep the two
         * in step.
         */
        public long worth;

        public int getWorth_level() {
            return worth_level;
        }

        public int getVip_level() {
            return vip_level;
        }

        public String getVip_endtime() {
            return vip_endtime;
        }

        public long getWorth() {
            return worth;
        }

        public void setWorth(long worth) {
            this.worth = worth;
        }
    }

    /**
     * The booleans default to false and the ints to 0 when they are never set. None of these
     * values has a setter.
     */
    public static class ChannelDataBean implements Serializable {
        public boolean hidden_vipservice_entrance;
        public boolean newplan_recall_strategy;
        public boolean voice_novipservice_strategy;
        public boolean content_audit;
        public int handwrite_relationship_limit;
        /**
         * The class does not check that handwrite_relationship_num stays within
         * handwrite_relationship_limit.
         */
        public int handwrite_relationship_num;
        public int usestamp_chat;
        /**
         * The unit price is a String. It must be parsed before any arithmetic, and parsing fails
         * on non-numeric text.
         */
        public String stamp_unitprice;
        public int stamp_enter;

        public boolean isHidden_vipservice_entrance() {
            return hidden_vipservice_entrance;
        }

        public boolean isNewplan_recall_strategy() {
            return newplan_recall_strategy;
        }

        public boolean isVoice_novipservice_strategy() {
            return voice_novipservice_strategy;
        }

        public boolean isContent_audit() {
            return content_audit;
        }

        public int getHandwrite_relationship_limit() {
            return handwrite_relationship_limit;
        }

        public int getHandwrite_relationship_num() {
            return handwrite_relationship_num;
        }

        public int getUsestamp_chat() {
            return usestamp_chat;
        }

        public String getStamp_unitprice() {
            return stamp_unitprice;
        }

        public int getStamp_enter() {
            return stamp_enter;
        }
    }

    public static class HelloConfigBean implements Serializable {
        public String hello_charge_vip;

        public String getHello_charge_vip() {
            return hello_charge_vip;
        }
    }

    public static class PresentConfigBean implements Serializable {
        /**
         * This value is an int rather than a boolean, so it can hold more than two values.
         */
        public int present_is_close;

        public int getPresent_is_close() {
            return present_is_close;
        }
    }

    public static class TalkConfigBean implements Serializable {
        public String agora_account;
        /**
         * audio_talk_pay_fcoin and audio_talk_pay_timeunit are two separate ints. This class
         * combines them in no way.
         */
        public int audio_talk_pay_fcoin;
        public int audio_talk_pay_timeunit;

        public String getAgora_account() {
            return agora_account;
        }

        public int getAudio_talk_pay_fcoin() {
            return audio_talk_pay_fcoin;
        }

        public int getAudio_talk_pay_timeunit() {
            return audio_talk_pay_timeunit;
        }
    }

    public FinanceBean getFinance() {
        return finance;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public ChannelDataBean getChannel_data() {
        return channel_data;
    }

    public HelloConfigBean getHello_config() {
        return hello_config;
    }

    public PresentConfigBean getPresent_config() {
        return present_config;
    }

    public TalkConfigBean getTalk_config() {
        return talk_config;
    }
}
