/*
 * Holds a list of SecretBean items and a position into it.
 */
package com.valleza.indin.model.entity;

import java.io.Serializable;
import java.util.List;

public class ShowPhotoVo implements Serializable {
    /**
     * SecretBean compares by id, so indexOf on this list finds an item by id.
     */
    public List<SecretBean> list;
    public int position;

    public List<SecretBean> getList() {
        return list;
    }

    public void setList(List<SecretBean> list) {
        this.list = list;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
