/*
 * Serializable value for one answer option: a title, the option text, and a boxed id that may be
 * null. The fields are public, and the accessors only read and assign without checks.
 */
package com.valleza.indin.third.im.policy;

import java.io.Serializable;

public class QuestionOption implements Serializable {
    public static final long serialVersionUID = 6148925019047995166L;
    public String optionContent;
    public Long optionId;
    public String title;

    public String getOptionContent() {
        return this.optionContent;
    }

    public Long getOptionId() {
        return this.optionId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public void setOptionId(Long optionId) {
        this.optionId = optionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
