/*
 * When the guide dialog's exit button is clicked, records that the user declined and closes the
 * guide video activity.
 */
package app.video.guide;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.module.video.GuideVideoActivity;
import com.valleza.indin.widget.CustomDialog;

import org.jetbrains.annotations.Nullable;

public final class GuideExitDialogListener implements CustomDialog.OnClickListener {
    private final GuideVideoActivity activity;

    @Override
    public void onClick(@Nullable DialogFragment dialogFragment, @Nullable View view) {
        final GuideVideoContract.Presenter presenter = activity.getMPresenter();
        // The choice is recorded only if a presenter is attached, but the activity finishes in
        // either case.
        if (presenter != null) {
            presenter.recordGuideChoice(false);
        }
        activity.finish();
    }

    public GuideExitDialogListener(GuideVideoActivity activity) {
        this.activity = activity;
    }
}
