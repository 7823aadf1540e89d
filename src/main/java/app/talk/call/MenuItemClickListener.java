/*
 * Handles the profile toolbar menu. The block and report items forward the viewed user's id to the
 * presenter's blockUser or reportUser. Each acts only once the activity has a personalCenterVo, a
 * userId other than -1 and a presenter; otherwise the tap is ignored. The handler returns false
 * for every item, reporting the click as not consumed.
 */
package app.talk.call;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.valleza.indin.R;
import com.valleza.indin.module.user.fresh_user.PersonalCenterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public MenuItemClickListener(PersonalCenterActivity personalCenterActivity) {
        this.activity = personalCenterActivity;
    }

    public final PersonalCenterActivity activity;


    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkExpressionValueIsNotNull(menuItem, "item");
        // Menu ids other than block and report match no case and pass through untouched.
        switch (menuItem.getItemId()) {
            case R.id.action_block:
                if (this.activity.personalCenterVo != null) {
                    // A userId of -1 is skipped; any other id goes straight to the presenter.
                    if (this.activity.userId != -1) {
                        PersonalCenterContract.PersonalCenterPresenter presenter = this.activity.getMPresenter();
                        if (presenter != null) {
                            presenter.blockUser(this.activity.userId);
                        }
                        break;
                    }
                }
                break;
            case R.id.action_report:
                if (this.activity.personalCenterVo != null) {
                    if (this.activity.userId != -1) {
                        PersonalCenterContract.PersonalCenterPresenter presenter = this.activity.getMPresenter();
                        if (presenter != null) {
                            presenter.reportUser(this.activity.userId);
                        }
                        break;
                    }
                }
                break;
        }
        return false;
    }
}
