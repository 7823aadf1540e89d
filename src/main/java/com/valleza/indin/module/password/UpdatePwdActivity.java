/*
 * Screen for changing the password, built on the base MVP activity, which takes its layout from
 * getLayoutId and its presenter from createPresenter. The modify button hands its clicks to
 * UpdatePwdClickListener. On success the view callback shows a toast and closes the screen.
 */
package com.valleza.indin.module.password;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.base.BaseMvpActivity;
import com.valleza.indin.model.entity.BaseBean;

import app.password.UpdatePwdClickListener;
import app.password.UpdatePwdContract;
import app.password.UpdatePwdPresenterImpl;

import org.jetbrains.annotations.NotNull;

public final class UpdatePwdActivity extends BaseMvpActivity<UpdatePwdContract.UpdatePwdPresenter>
  implements UpdatePwdContract.UpdatePwdView {

    /**
     * Shared launcher, so callers open this screen with Companion.start(context) without building
     * the Intent themselves.
     */
    public static final Launcher Companion = new Launcher();

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_modify_pwd)).setOnClickListener(new UpdatePwdClickListener(this));
    }

    @Override
    public void onModifyPwdSuccess(@NotNull BaseBean data) {
        String string = getString(R.string.modify_pwd_tips_success);
        shortToast(string);
        // Closes the screen after the success toast is queued, returning the user to the previous
        // activity.
        finish();
    }

    @Override
    public void setTitle() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.modify_pwd_title));
    }

    @NotNull
    @Override
    public UpdatePwdContract.UpdatePwdPresenter createPresenter() {
        return new UpdatePwdPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    public static final class Launcher {
        public Launcher() {
        }

        public void start(@NotNull Context context) {
            // The Intent carries no extras; the screen needs nothing passed in to start.
            context.startActivity(new Intent(context, UpdatePwdActivity.class));
        }
    }

}
