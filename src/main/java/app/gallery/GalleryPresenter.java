package app.gallery;

import app.event2.ActionEventM;
import app.event2.RxBus;
import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(bv = {1, 0, 3}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\u0002\n\u0002\b\u0006\u0018\0 \u00112\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u0003:\u0001\u0011B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u000b\u001a\u00020\f2\u0006\u0010\t\u001a\u00020\nH\u0016J\b\u0010\r\u001a\u00020\fH\u0016J\b\u0010\u000e\u001a\u00020\fH\u0016J\u0006\u0010\u000f\u001a\u00020\bJ\b\u0010\u0010\u001a\u00020\fH\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012", d2 = {"Lcom/valleza/indin/module/gallery/GalleryPresenter;",
        "Lcom/valleza/indin/base/BasePresenter;", "Lcom/valleza/indin/module/gallery/GalleryContract$View;",
        "Lcom/valleza/indin/module/gallery/GalleryContract$Presenter;", "()V", "isFirst", "", "pageNo", "",
        "userId", "", "getVideoAndPicList", "", "loadMore", "refresh", "showStatusViewPolicy", "start", "Companion",
        "app_camshowRelease"}, k = 1, mv = {1, 1, 13})
public final class GalleryPresenter extends BasePresenter<GalleryContract.View> implements GalleryContract.Presenter {
    public static final int INITIAL_PAGE = 1;
    public static final Companion Companion = new Companion(null);
    public int pageNo = 1;
    public boolean isFirst = true;
    public long userId = -1L;

    public static final int access$getPageNo$p(GalleryPresenter $this) {
        return $this.pageNo;
    }

    @Override
    public void loadMore() {
        this.pageNo++;
        getVideoAndPicList(this.userId);
    }

    public static final void setPageNo(GalleryPresenter $this, int i) {
        $this.pageNo = i;
    }

    public final int showStatusViewPolicy() {
        if (this.isFirst) {
            return 3;
        }
        return 0;
    }

    @Override
    public void getVideoAndPicList(long userId) {
        this.userId = userId;
        ServiceHolder.Companion.getService().getPicList(userId, this.pageNo).subscribe(new PicsLoadObserver(this, this, showStatusViewPolicy()));
        this.isFirst = false;
    }

    @Override
    public void refresh() {
        this.pageNo = 1;
        getVideoAndPicList(this.userId);
    }

    @Override
    public void start() {
        RxBus.getInstance().observeEvent(ActionEventM.class).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PublishStatusObserver(this, this));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(v marker) {
            this();
        }
    }
}
