// Stand-in for Android-PickerView's OnTimeSelectListener (not served): called when the picker hands back
// its date (TimePickerView.returnData).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
