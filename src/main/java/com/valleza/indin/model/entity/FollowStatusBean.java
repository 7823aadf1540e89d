/*
 * Server answer with one follow_status int, named like PersonsBean's field, plus ret and msg.
 */
package com.valleza.indin.model.entity;

public class FollowStatusBean extends BaseBean {
    public int follow_status;

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }
}
