package com.valleza.indin.model.entity;

import java.io.Serializable;

/**
 * Common part of every server answer: ret 0 is success, any other value a failure described by msg.
 */
public class BaseBean implements Serializable {
    public int ret;
    public String msg;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
