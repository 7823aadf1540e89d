/*
 * Holds one page of pictures: pic_has_next says whether more follow, and pic holds the entries.
 */
package com.valleza.indin.model.entity;

import java.io.Serializable;
import java.util.List;

public class PicsBean extends BaseBean {
    public boolean pic_has_next;
    public List<PicBean> pic;

    /**
     * Each entry holds only a url, which can be replaced through setUrl.
     */
    public static class PicBean implements Serializable {
        public String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public boolean isPic_has_next() {
        return pic_has_next;
    }

    public List<PicBean> getPic() {
        return pic;
    }
}
