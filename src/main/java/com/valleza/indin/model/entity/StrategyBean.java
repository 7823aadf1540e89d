/*
 * Wraps one DataBean holding an int status. data stays null until it is set, and
 * getData().getStatus() throws NullPointerException in that case.
 */
package com.valleza.indin.model.entity;

import java.io.Serializable;

public class StrategyBean extends BaseBean {
    public DataBean data;

    public static class DataBean implements Serializable {
        public int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
