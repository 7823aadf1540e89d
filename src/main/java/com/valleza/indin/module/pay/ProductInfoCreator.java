package com.valleza.indin.module.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ProductInfo from the Parcel that writeToParcel filled.
 */
public final class ProductInfoCreator implements Parcelable.Creator<ProductInfo> {
    @Override
    public ProductInfo createFromParcel(Parcel source) {
        return new ProductInfo(source);
    }

    @Override
    public ProductInfo[] newArray(int size) {
        return new ProductInfo[size];
    }
}
