/*
 * Holds an order answer in nested Serializable classes: a trade number at the top and another
 * inside data, where data also carries payType and three blocks. native names a package and class
 * with key/value params, subscribe holds one url, and web holds a release url with key/value
 * params. Gson leaves a block null when its key is absent, so a reader should check each before
 * use.
 */
package com.valleza.indin.model.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** Answer of the order calls: the trade number and, for the web/app pay channels, how to open the pay page. */
public class DokyBean extends BaseBean {
    /**
     * Top-level trade number; DataBean has its own outTradeNo, and the two are filled
     * independently from their own keys.
     */
    public String outTradeNo;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String outTradeNo;
        public int payType;
        /**
         * native is a Java keyword, so the field is nativeX and SerializedName maps the JSON key
         * to it.
         */
        @SerializedName("native")
        public NativeBean nativeX;
        public SubscribeBean subscribe;
        public WebBean web;

        public static class NativeBean implements Serializable {
            public String packageName;
            public String className;
            /**
             * One entry per key/value pair, in the order of the JSON array.
             */
            public List<ParamsBean> params;

            public static class ParamsBean implements Serializable {
                public String key;
                public String value;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            public String getPackageName() {
                return packageName;
            }

            public String getClassName() {
                return className;
            }

            public List<ParamsBean> getParams() {
                return params;
            }
        }

        public static class SubscribeBean implements Serializable {
            public String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class WebBean implements Serializable {
            public String releaseUrl;
            /**
             * Same key/value shape as NativeBean.ParamsBean but a separate class, so a list of one
             * type cannot be assigned to the other.
             */
            public List<ParamsBeanX> params;

            public static class ParamsBeanX implements Serializable {
                public String key;
                public String value;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            public String getReleaseUrl() {
                return releaseUrl;
            }

            public List<ParamsBeanX> getParams() {
                return params;
            }
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public NativeBean getNativeX() {
            return nativeX;
        }

        public SubscribeBean getSubscribe() {
            return subscribe;
        }

        public WebBean getWeb() {
            return web;
        }
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole nested block, its trade number included.
     */
    public void setData(DataBean data) {
        this.data = data;
    }
}
