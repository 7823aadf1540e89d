// Stand-in for Android-PickerView's TimePickerView (not served): a date/time picker built from the caller's
// custom layout. Its wheels are the android.widget.NumberPickers of that layout, in layout order, one per
// column switched on by setType (year, month, day, hour, minute, second). Wheels stay inside the range
// date; each change is reported to the OnTimeSelectChangeListener, returnData() hands the date to the
// OnTimeSelectListener. Divider colour and line spacing are accepted by the builder and not drawn.
package com.bigkoo.pickerview.view;

import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;
    private View customView;

    public TimePickerView(TimePickerBuilder options) {
        super(options.context);
        this.options = options;
        start = options.startDate != null ? options.startDate : defaultBound(1900, 0, 1);
        end = options.endDate != null ? options.endDate : defaultBound(2100, 11, 31);
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        clampToRange();
        initViews(options.decorView, options.outSideColor);
        setOutSideCancelable(options.outSideCancelable);
        customView = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
        contentContainer.addView(customView);
        if (options.customListener != null) {
            options.customListener.customLayout(customView);
        }
        initWheels();
    }

    private static Calendar defaultBound(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return calendar;
    }

    private void initWheels() {
        List<NumberPicker> found = new ArrayList<>();
        collectPickers(customView, found);
        int next = 0;
        for (int i = 0; i < 6; i++) {
            boolean shown = options.type == null || options.type.length <= i || options.type[i];
            if (!shown || next >= found.size()) {
                continue;
            }
            final int column = i;
            NumberPicker wheel = found.get(next++);
            wheels[i] = wheel;
            final String label = options.labels != null && options.labels.length > i && options.labels[i] != null
                    ? options.labels[i] : "";
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
            // NumberPicker.setTextSize exists only from API 29, so on older levels the wheels keep
            // their default size, whereas the library sizes its own wheels at any level.
            if (options.contentTextSize > 0 && Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                        context.getResources().getDisplayMetrics()));
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheelChanged(column, newVal);
                }
            });
        }
        updateWheels();
    }

    private static void collectPickers(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectPickers(group.getChildAt(i), out);
            }
        }
    }

    private void onWheelChanged(int column, int value) {
        if (column == 1) {
            value -= 1;
        }
        if (column <= 1) {
            // keep the day inside the new month
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[column], value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[column], value);
        }
        clampToRange();
        updateWheels();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    private void clampToRange() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private boolean sameUpTo(Calendar bound, int column) {
        for (int i = 0; i <= column; i++) {
            if (current.get(FIELDS[i]) != bound.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    /** Each wheel runs from the range's start to its end where the wheels before it sit on that bound. */
    private void updateWheels() {
        int[] min = {start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {end.get(Calendar.YEAR), 12, current.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 1; i < 6; i++) {
            int offset = i == 1 ? 1 : 0;
            if (sameUpTo(start, i - 1)) {
                min[i] = start.get(FIELDS[i]) + offset;
            }
            if (sameUpTo(end, i - 1)) {
                max[i] = end.get(FIELDS[i]) + offset;
            }
        }
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            wheels[i].setMinValue(min[i]);
            wheels[i].setMaxValue(max[i]);
            // after the bounds: setting them may turn wrapping back on
            wheels[i].setWrapSelectorWheel(false);
            wheels[i].setValue(current.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    public Date getDate() {
        return current.getTime();
    }

    /** Hands the picked date to the OnTimeSelectListener given to the builder, with the custom layout. */
    public void returnData() {
        if (options.timeSelectListener != null) {
            // The library passes the view given to show(View) here rather than the custom layout,
            // as this stub does.
            options.timeSelectListener.onTimeSelect(current.getTime(), customView);
        }
    }
}
