package app.video.guide;

import com.valleza.indin.model.entity.BaseBean;

import com.orhanobut.logger.Logger;

import app.ui.base.BasePresenter;
import app.net2.BaseResultObserver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RejectFeedbackCallback extends BaseResultObserver<BaseBean> {
    private final CallContractPresenter presenter;

    @Override
    public void doOnSuccess(@NotNull BaseBean data, @Nullable String message) {
        Logger.d("提交拒绝反馈成功");
    }

    /**
     * isShowDialog is passed straight to the base observer. The only success action is the Logger.d
     * call.
     */
    public RejectFeedbackCallback(CallContractPresenter presenter, BasePresenter basePresenter, int isShowDialog) {
        super(basePresenter, isShowDialog);
        this.presenter = presenter;
    }
}
