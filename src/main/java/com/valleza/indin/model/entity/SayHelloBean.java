/*
 * Holds hello_content and content_extra, both Strings, each with only a getter.
 */
package com.valleza.indin.model.entity;

public class SayHelloBean extends BaseBean {
    public String hello_content;
    public String content_extra;

    public String getHello_content() {
        return hello_content;
    }

    public String getContent_extra() {
        return content_extra;
    }
}
