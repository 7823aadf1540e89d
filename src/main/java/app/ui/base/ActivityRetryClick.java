/*
 * Click listener that ignores which view was clicked and calls onClickLoadFailedView on the
 * activity given at construction.
 */
package app.ui.base;

import android.view.View;

import com.valleza.indin.base.BaseMvpActivity;

public final class ActivityRetryClick implements View.OnClickListener {

    public final BaseMvpActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.onClickLoadFailedView();
    }

    public ActivityRetryClick(BaseMvpActivity activity) {
        this.activity = activity;
    }
}
