package com.valleza.indin.module.like;

import app.ui.base.BaseView;

/**
 * The Like tab shell: its pages load their own data, so the contract adds nothing to the base.
 */
public interface LikeContract {
    interface View extends BaseView {
    }

    interface Presenter extends app.ui.base.Presenter {
    }
}
