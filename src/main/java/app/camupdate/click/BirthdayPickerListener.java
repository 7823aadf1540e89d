/*
 * Shows the date confirmed in a date-time picker in the activity's birthday text view, formatted
 * with the shared date format from DateFormats.
 */
package app.camupdate.click;

import android.widget.TextView;

import com.valleza.indin.R;

import app.media.DateFormats;

public final class BirthdayPickerListener implements com.valleza.indin.widget.picker.DateTimePicker.OnConfirmListener {
    public final com.valleza.indin.module.me.info.CamUpdateInfoActivity activity;
    
    public BirthdayPickerListener(com.valleza.indin.module.me.info.CamUpdateInfoActivity activity) {
        super();
        this.activity = activity;
    }
    
    @java.lang.Override()
    public final void onConfirm(java.util.Date date, android.view.View view) {
        // The view is looked up on every confirm, so the activity's current layout must contain
        // tv_birthday; if it does not, findViewById returns null and setText throws.
        TextView birthdayView = (TextView) activity.findViewById(R.id.tv_birthday);
        birthdayView.setText(DateFormats.getDateFormat().format(date));
    }
}
