/*
 * Wraps a list of LikeShowBean entries; the list stays null until set.
 */
package com.valleza.indin.model.entity;

import java.util.List;

public class LikeShowVo extends BaseBean {
    public List<LikeShowBean> list;

    public List<LikeShowBean> getList() {
        return list;
    }

    public void setList(List<LikeShowBean> list) {
        this.list = list;
    }
}
