/*
 * Serializable carrier for the fields a chat message's extra data can hold: sender, reply and
 * theme ids, a gift, a greeting text, answer options and flow markers such as nextStep and
 * strategyType. Every field is public, and the getters and setters only read and assign, with no
 * checks or copies.
 */
package com.valleza.indin.third.im.policy;

import com.valleza.indin.model.entity.Goods;

import java.io.Serializable;
import java.util.List;

public class MessageExtra implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored or passed instances readable as long as the field set
     * stays compatible. Changing this value breaks reading older data.
     */
    public static final long serialVersionUID = 5345803772561684783L;
    public long dateId;
    public long endTimgStamp;
    public String extraType;
    public Goods gift;
    public String helloContent;
    public boolean isSeeMail;
    public int isrbt;
    /**
     * This is the only boxed number here, so null can mean "not set" while the primitive fields
     * read 0 when absent.
     */
    public Integer nextStep;
    /**
     * QuestionOption is itself Serializable. Serializing this object also needs every referenced
     * object, including the gift, to be serializable.
     */
    public List<QuestionOption> replayContent;
    public String replayExtra;
    public long replyid;
    public long sendUserId;
    public String sendUserName;
    public int strategyType;
    public long themeId;

    public long getDateId() {
        return this.dateId;
    }

    public long getEndTimgStamp() {
        return this.endTimgStamp;
    }

    public String getExtraType() {
        return this.extraType;
    }

    public Goods getGift() {
        return this.gift;
    }

    public String getHelloContent() {
        return this.helloContent;
    }

    public int getIsrbt() {
        return this.isrbt;
    }

    public Integer getNextStep() {
        return this.nextStep;
    }

    /**
     * The stored list itself is returned, so changes the caller makes to it show up in this
     * object.
     */
    public List<QuestionOption> getReplayContent() {
        return this.replayContent;
    }

    public String getReplayExtra() {
        return this.replayExtra;
    }

    public long getReplyid() {
        return this.replyid;
    }

    public long getSendUserId() {
        return this.sendUserId;
    }

    public String getSendUserName() {
        return this.sendUserName;
    }

    public int getStrategyType() {
        return this.strategyType;
    }

    public long getThemeId() {
        return this.themeId;
    }

    /**
     * Together with setSeeMail, this gives the bean property the name seeMail rather than
     * isSeeMail.
     */
    public boolean isSeeMail() {
        return this.isSeeMail;
    }

    public void setDateId(long dateId) {
        this.dateId = dateId;
    }

    public void setEndTimgStamp(long endTimgStamp) {
        this.endTimgStamp = endTimgStamp;
    }

    public void setExtraType(String extraType) {
        this.extraType = extraType;
    }

    public void setGift(Goods gift) {
        this.gift = gift;
    }

    public void setHelloContent(String helloContent) {
        this.helloContent = helloContent;
    }

    public void setIsrbt(int isrbt) {
        this.isrbt = isrbt;
    }

    public void setNextStep(Integer nextStep) {
        this.nextStep = nextStep;
    }

    public void setReplayContent(List<QuestionOption> replayContent) {
        this.replayContent = replayContent;
    }

    public void setReplayExtra(String replayExtra) {
        this.replayExtra = replayExtra;
    }

    public void setReplyid(long replyid) {
        this.replyid = replyid;
    }

    public void setSeeMail(boolean isSeeMail) {
        this.isSeeMail = isSeeMail;
    }

    public void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public void setStrategyType(int strategyType) {
        this.strategyType = strategyType;
    }

    public void setThemeId(long themeId) {
        this.themeId = themeId;
    }
}
