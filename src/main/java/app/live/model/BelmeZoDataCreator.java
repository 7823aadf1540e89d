package app.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.plugin.body.entity.BelmeZoData;

/**
 * Rebuilds BelmeZoData through its Parcel constructor. newArray returns an array of nulls of
 * the given size.
 */
public final class BelmeZoDataCreator implements Parcelable.Creator<BelmeZoData> {

  @Override
  public BelmeZoData createFromParcel(Parcel source) {
    return new BelmeZoData(source);
  }

  @Override
  public BelmeZoData[] newArray(int size) {
    return new BelmeZoData[size];
  }
}
