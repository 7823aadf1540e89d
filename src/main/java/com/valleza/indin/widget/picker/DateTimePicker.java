/*
 * Wraps the pickerview library's TimePickerView as a year/month/day picker with a custom layout
 * whose cancel and confirm buttons this class wires itself. The setters only store the range, the
 * initial date and the listener. show() builds the view from them just once, so values set after
 * the first show() never reach it. Confirm asks the view to return its data, which the library
 * routes through onTimeSelect to the listener, then closes the picker.
 */
package com.valleza.indin.widget.picker;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.valleza.indin.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择器 (年月日)
 * A year/month/day picker over the activity with cancel and confirm; confirm hands the date to the
 * OnConfirmListener and closes it. The picker is built on the first show and kept, so showing it
 * again keeps the last selection.
 */
public final class DateTimePicker implements CustomListener, OnTimeSelectListener {

    private final Context context;
    private Calendar startDate;
    private Calendar endDate;
    private Calendar date;
    private OnConfirmListener onConfirmListener;
    private TimePickerView pickerView;

    private DateTimePicker(Context context) {
        this.context = context;
    }

    public static DateTimePicker newInstance(Context context) {
        return new DateTimePicker(context);
    }

    public DateTimePicker setRangeDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public DateTimePicker setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public DateTimePicker setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
        return this;
    }

    public void show() {
        if (pickerView == null) {
            // The boolean array turns on the year, month and day columns and turns off hours,
            // minutes and seconds. This class serves as both the select listener and the custom
            // layout listener.
            pickerView = new TimePickerBuilder(context, this)
                    .setLayoutRes(R.layout.widget_date_time_picker, this)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setDate(date)
                    .setRangDate(startDate, endDate)
                    .build();
        }
        pickerView.show(true);
    }

    public void dismiss() {
        if (pickerView != null) {
            pickerView.dismiss();
        }
    }

    @Override
    public void customLayout(View v) {
        v.findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        v.findViewById(R.id.tv_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // returnData makes the library call onTimeSelect with the current wheel values, so
                // the listener runs before dismiss().
                pickerView.returnData();
                dismiss();
            }
        });
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // With no listener set, confirming just closes the picker.
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(date, v);
        }
    }

    public interface OnConfirmListener {
        void onConfirm(Date date, View view);
    }
}
