/*
 * When the guide dialog's VIP button is clicked, records a positive choice, opens the VIP screen
 * and closes the guide video activity.
 */
package app.video.guide;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.module.video.GuideVideoActivity;
import com.valleza.indin.module.vip.VipActivity;
import com.valleza.indin.widget.CustomDialog;

import org.jetbrains.annotations.Nullable;

/**
 * 获得VIP
 */
public final class GuideVipDialogListener implements CustomDialog.OnClickListener {
    private final GuideVideoActivity activity;

    @Override
    public void onClick(@Nullable DialogFragment dialogFragment, @Nullable View view) {
        final GuideVideoContract.Presenter presenter = activity.getMPresenter();
        if (presenter != null) {
            presenter.recordGuideChoice(true);
        }

        // The VIP screen is started before finish, with the guide activity as launch context;
        // recording is skipped if no presenter is attached.
        VipActivity.Companion.start(activity);

        activity.finish();
    }

    public GuideVipDialogListener(GuideVideoActivity activity) {
        this.activity = activity;
    }
}
