/*
 * Wraps one video picture: its image URL and its width and height as doubles, held in the nested
 * VideoPicBean.
 */
package com.valleza.indin.model.entity;

import java.io.Serializable;

public class ImageBean extends BaseBean {
    public VideoPicBean video_pic;

    /**
     * Width and height have setters, so callers can change the sizes after loading; img_url has
     * only a getter.
     */
    public static class VideoPicBean implements Serializable {
        public String img_url;
        public double width;
        public double height;

        public String getImg_url() {
            return img_url;
        }

        public double getWidth() {
            return width;
        }

        public void setWidth(double width) {
            this.width = width;
        }

        public double getHeight() {
            return height;
        }

        public void setHeight(double height) {
            this.height = height;
        }
    }

    public VideoPicBean getVideo_pic() {
        return video_pic;
    }
}
