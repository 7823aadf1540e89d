package app.local;

import com.valleza.indin.model.entity.CallUserInfo;
import com.valleza.indin.model.entity.LocalPersonBean;
import com.valleza.indin.model.entity.SayHelloBean;
import com.valleza.indin.third.voice.SingleVoiceInfo;

import app.ui.base.BaseView;
import app.ui.base.Presenter;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003\u00a8\u0006\u0004"}, d2 = {"Lcom/valleza/indin/module/local/LocalContract;", "", "Presenter", "View", "app_camshowRelease"}, k = 1, mv = {1, 1, 13})
public interface LocalContract {

    public interface LocalPresenter extends Presenter {
        public abstract void refresh();
        public abstract void startVoiceCall(@NotNull LocalPersonBean.PersonsBean person, int type, int status);
        public abstract void loadMore();
        public abstract void endRefresh();
        public abstract void greetUser(int position, long userId, int sex, int type);
    }

    public interface LocalView extends BaseView {
        public abstract void showPersons(@NotNull LocalPersonBean persons);
        public abstract void callUser(@NotNull SingleVoiceInfo callInfo, @NotNull CallUserInfo userInfo);
        public abstract void showSayHello(int position, @NotNull SayHelloBean sayHello);
        public abstract void showEmptyView();
        public abstract void appendPersons(@NotNull LocalPersonBean persons);
        public abstract void onReceiveSayHelloEvent(long userId);
    }
}
