package app.live.model;

/**
 * One gift of the plugin's gift panel, as the gift list gives it (giftId, giftName, url,
 * giftValue); num is how many the user sends and select marks the chosen cell.
 */
public class GiftItem {
    private String id;
    private String name;
    private String imgUrl;
    private int fCoin;
    private int type;
    private int num = 1;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getfCoin() {
        return fCoin;
    }

    public void setfCoin(int fCoin) {
        this.fCoin = fCoin;
    }

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
