/*
 * Presenter for the Like contract that adds nothing to BasePresenter.
 */
package com.valleza.indin.module.like;

import app.ui.base.BasePresenter;

public final class LikeContractImpl extends BasePresenter<LikeContract.View> implements LikeContract.Presenter {
}
