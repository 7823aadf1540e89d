/*
 * Server answer adding a single int code to BaseBean's ret and msg.
 */
package com.valleza.indin.model.entity;

public class BuryPointsBean extends BaseBean {
    public int code;

    public int getCode() {
        return code;
    }
}
