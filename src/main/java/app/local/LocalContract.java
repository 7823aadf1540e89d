/*
 * Pairs the presenter and view of the local people screen. Listeners call LocalPresenter: loadMore
 * from LoadMoreRunnable, greetUser with type 1 from child clicks, and startVoiceCall from the
 * voice dialog. Result observers call LocalView: showPersons, appendPersons and showEmptyView from
 * PersonsCallback, showSayHello from SayHelloCallback, and onReceiveSayHelloEvent from
 * SayHelloEventSubscriber.
 */
package app.local;

import com.valleza.indin.model.entity.CallUserInfo;
import com.valleza.indin.model.entity.LocalPersonBean;
import com.valleza.indin.model.entity.SayHelloBean;
import com.valleza.indin.third.voice.SingleVoiceInfo;

import app.ui.base.BaseView;
import app.ui.base.Presenter;


import org.jetbrains.annotations.NotNull;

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
