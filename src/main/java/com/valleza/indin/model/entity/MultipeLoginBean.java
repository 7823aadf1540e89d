/*
 * imageFlag is a boxed Integer; unboxing a null one throws NullPointerException.
 */
package com.valleza.indin.model.entity;

import java.io.Serializable;

public class MultipeLoginBean implements Serializable {
    public Integer imageFlag;

    public Integer getImageFlag() {
        return imageFlag;
    }
}
