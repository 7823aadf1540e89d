/*
 * Wraps a single MyStatusBean.DynamicBean, reusing the status item type.
 */
package com.valleza.indin.model.entity;

public class MomentsDetailBean extends BaseBean {
    public MyStatusBean.DynamicBean dynamic;

    public MyStatusBean.DynamicBean getDynamic() {
        return dynamic;
    }
}
