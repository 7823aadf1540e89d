/*
 * Response bean carrying one url string, read and replaced through its getter and setter.
 */
package com.valleza.indin.model.entity;

public class UploadHeaderBean extends BaseBean {
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
