/*
 * Wraps a list of LikeFeedBean entries; the list stays null until set.
 */
package com.valleza.indin.model.entity;

import java.util.List;

public class LikeFeedVo extends BaseBean {
    public List<LikeFeedBean> list;

    public List<LikeFeedBean> getList() {
        return list;
    }

    public void setList(List<LikeFeedBean> list) {
        this.list = list;
    }
}
