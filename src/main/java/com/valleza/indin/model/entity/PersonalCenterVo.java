/*
 * Holds a list of Long values and a position index, both settable. position defaults to 0.
 */
package com.valleza.indin.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonalCenterVo implements Serializable {
    public ArrayList<Long> longList;
    /**
     * Nothing checks position against the list size, so a value of 5 with three entries is
     * accepted here.
     */
    public int position;

    public ArrayList<Long> getLongList() {
        return longList;
    }

    public void setLongList(ArrayList<Long> longList) {
        this.longList = longList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
