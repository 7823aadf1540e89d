/*
 * Keeps the comment submit button of the moments detail screen enabled only while the input holds
 * text.
 */
package app.moments.detail;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.module.moments.detail.CamMomentsDetailActivity;
import com.valleza.indin.widget.SimpleTextWatcher;

import org.jetbrains.annotations.Nullable;

public final class CommentInputWatcher extends SimpleTextWatcher {

    private final CamMomentsDetailActivity activity;

    public CommentInputWatcher(CamMomentsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {
        // The button is looked up on every text change; a null or empty Editable disables it.
        TextView btn = (TextView) activity.findViewById(R.id.btn_submit_comment);
        btn.setEnabled(!TextUtils.isEmpty(s));
    }

}
