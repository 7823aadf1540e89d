/*
 * Describes one purchasable product (code, price text, description, type, currency, quantity and a
 * string map of extras) and carries it between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must stay in step. Both handle type, id, price, productCode, desc,
 * currency, the extras count and pairs, and then quantity, in that order. Adding or moving a field
 * therefore means changing both.
 */
package com.valleza.indin.module.pay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ProductInfo implements Parcelable {

    public long id;

    public String productCode;

    public String price;

    public String desc;

    public String type;

    public String currency;

    public int quantity;

    public Map<String, String> extras;

    /**
     * Android rebuilds instances from a parcel through this static field, which Parcelable
     * requires.
     */
    public static final Creator<ProductInfo> CREATOR = new ProductInfoCreator();

    public ProductInfo() {
    }

    public String getProductCode() {
        return productCode;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Parameter order differs from both the field order and the parcel order, so callers must
     * match arguments by position with care.
     */
    public ProductInfo(String type, long id, String price, String productCode, String currency, Map<String, String> extras, String desc, int quantity) {
        this.type = type;
        this.id = id;
        this.price = price;
        this.productCode = productCode;
        this.currency = currency;
        this.extras = extras;
        this.desc = desc;
        this.quantity = quantity;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeLong(this.id);
        dest.writeString(this.price);
        dest.writeString(this.productCode);
        dest.writeString(this.desc);
        dest.writeString(this.currency);
        // No extras, like an empty map, write a count of 0 and no pairs.
        Map<String, String> extras = this.extras == null ? Collections.<String, String>emptyMap() : this.extras;
        dest.writeInt(extras.size());
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        // Written after the extras pairs, so the reader must consume exactly extrasSize pairs
        // before it reaches the quantity.
        dest.writeInt(this.quantity);
    }

    // Reads the fields in the same order writeToParcel writes them
    public ProductInfo(Parcel in) {
        this.type = in.readString();
        this.id = in.readLong();
        this.price = in.readString();
        this.productCode = in.readString() ;
        this.desc = in.readString() ;
        this.currency = in.readString();
        int extrasSize = in.readInt();
        // A null extras map comes back as an empty, non-null HashMap after a round trip, because
        // the writer sends a count of 0.
        this.extras = new HashMap<String, String>(extrasSize);
        for (int i = 0; i < extrasSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.extras.put(key,value);
        }
        this.quantity = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
}
