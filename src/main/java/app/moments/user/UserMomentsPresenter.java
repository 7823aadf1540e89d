package app.moments.user;

import app.event2.ActionEventM;
import app.event2.RxBus;
import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\t\n\u0002\b\u0007\u0018\0 \u00122\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u0003:\u0001\u0012B\u0005\u00a2\u0006\u0002\u0010\u0004J\u001a\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\fH\u0016J\u001a\u0010\r\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\fH\u0016J\u0010\u0010\u000e\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00020\fH\u0016J\b\u0010\u000f\u001a\u00020\bH\u0016J\u0018\u0010\u0010\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\f2\u0006\u0010\u0011\u001a\u00020\u0006H\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013", d2 = {"Lcom/valleza/indin/module/moments/user/UserMomentsPresenter;",
        "Lcom/valleza/indin/base/BasePresenter;",
        "Lcom/valleza/indin/module/moments/user/UserMomentsContract$View;",
        "Lcom/valleza/indin/module/moments/user/UserMomentsContract$Presenter;", "()V", "pageNo", "",
        "getStatusList", "", "dynamicId", "", "userId", "", "loadMore", "refresh", "start", "zan", "positon",
        "Companion", "app_camshowRelease"}, k = 1, mv = {1, 1, 13})
public final class UserMomentsPresenter extends BasePresenter<UserMomentsContract.UserMomentsView> implements UserMomentsContract.UserMomentsPresenterContract {

    public static final int FIRST_PAGE = 1;
    public int pageNo = 1;
    public static final Companion Companion = new Companion((v)null);

    @Override
    public void getStatusList(@Nullable String dynamicId, long userId) {
        if (userId == -1L) {
            return;
        }

        ServiceHolder.Companion.getService().getDynamicList(dynamicId, String.valueOf(userId)).subscribe(new UserMomentsSubscriber(this, this));
    }

    @Override
    public void loadMore(@Nullable String dynamicId, long userId) {
        ++pageNo;
        getStatusList(dynamicId, userId);
    }

    @Override
    public void start() {

        RxBus.getInstance().observeEvent(ActionEventM.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PublishStatusSubscriber(this, this));
    }

    public static final int getPageNo(UserMomentsPresenter $this) {
        return $this.pageNo;
    }

    public static final void setPageNo(UserMomentsPresenter $this, int pageNo) {
        $this.pageNo = pageNo;

    }

    @Override
    public void refresh(long userId) {
        pageNo = 1;
        getStatusList(null, userId);
    }

    @Override
    public void zan(long dynamicId, int positon) {
        ServiceHolder.Companion.getService().zan(dynamicId, 0).subscribe(new ZanSubscriber(this, positon, this));
    }

    public static final class Companion {


        public Companion() {
        }

        public Companion(v constructorMarker) {
            this();
        }
    }
}
