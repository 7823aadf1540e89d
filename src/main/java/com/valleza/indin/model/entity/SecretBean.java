/*
 * Holds one private media item: an id, an int type, three URLs (full, small and video), a price as
 * a String and an int unlock flag. Equality and hashing depend only on id, so copies of one item
 * compare equal even when their other fields differ.
 */
package com.valleza.indin.model.entity;

import java.io.Serializable;

public class SecretBean implements Serializable {
    public long id;
    public int type;
    public String url;
    public String smallUrl;
    public String videoUrl;
    /**
     * The price is a String and is not parsed here.
     */
    public String price;
    public int isUnlock;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIsUnlock() {
        return isUnlock;
    }

    public void setIsUnlock(int isUnlock) {
        this.isUnlock = isUnlock;
    }

    // one private photo is the same whichever copy holds it (the viewer gets copies through its intent)
    @Override
    public boolean equals(Object o) {
        // This ignores isUnlock and every other field. A copy with isUnlock changed still equals
        // the original, so list.indexOf finds it. A null argument fails instanceof and gives
        // false.
        return o instanceof SecretBean && ((SecretBean) o).id == id;
    }

    @Override
    public int hashCode() {
        // Hashing uses only id, matching equals. Long.hashCode(5) gives 5, so every copy with id 5
        // lands in the same bucket.
        return Long.hashCode(id);
    }
}
