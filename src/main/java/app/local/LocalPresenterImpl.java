/*
 * Drives the nearby-people screen. start subscribes to greeting events and loads page 0. refresh
 * and loadMore fetch recommended persons by page index. Greetings and voice calls go to the
 * server, and callback objects handle each answer. The callbacks share the loading flag and page
 * counter through the static accessors at the end. The flag is cleared only by endRefresh or
 * setLoading, so loadMore stays blocked until one of them runs after a request.
 */
package app.local;

import com.valleza.indin.model.entity.CallUserInfo;
import com.valleza.indin.model.entity.LocalPersonBean;
import com.valleza.indin.model.entity.TalkBean;
import com.valleza.indin.third.voice.SingleVoiceInfo;

import app.event2.RxBus;
import app.event2.UserIdEvent;
import app.net.api.ServiceHolder;
import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Nearby people: pages of /global/recommendServlet (0-based; PersonsCallback replaces the list on
 * page 0 and appends later pages), greetings and voice calls from the grid's cards.
 */
public final class LocalPresenterImpl extends BasePresenter<LocalContract.LocalView> implements LocalContract.LocalPresenter {
    public static final int FIRST_PAGE = 0;
    /**
     * Index of the page last requested. loadMore raises it before sending, so after page 0 the
     * next loadMore asks for page 1.
     */
    private int page = FIRST_PAGE;
    // set while a page is on its way, so load-more doesn't ask for the same page twice
    private boolean loading;

    @Override
    public void start() {
        // greetings made elsewhere (a profile) mark the card here too
        RxBus.getInstance().observeEvent(UserIdEvent.class)
                .subscribe(new SayHelloEventSubscriber(this, this));
        // Subscribing comes before the first request, so a greeting event raised while page 0 is
        // still loading is not missed.
        refresh();
    }

    @Override
    public void refresh() {
        // Resets to page 0 without checking loading, so a refresh is sent even while a later page
        // is still pending.
        page = FIRST_PAGE;
        loadPage();
    }

    @Override
    public void loadMore() {
        // A second loadMore while a page is on its way returns here, so the page is not raised
        // twice for one answer.
        if (loading) {
            return;
        }
        page++;
        loadPage();
    }

    @Override
    public void endRefresh() {
        loading = false;
    }

    private void loadPage() {
        loading = true;
        // the first page shows the loading and the load-failed views; later pages only a toast
        int policy = page == FIRST_PAGE ? BaseResultObserver.POLICY_BOTH : BaseResultObserver.POLICY_NONE;
        // The policy goes to PersonsCallback along with this presenter twice, once as presenter
        // and once as view holder. For example, page 0 gets POLICY_BOTH and page 3 gets
        // POLICY_NONE.
        ServiceHolder.Companion.getService().getRecommendedPersons(page)
                .subscribe(new PersonsCallback(this, this, policy));
    }

    @Override
    public void greetUser(int position, long userId, int sex, int type) {
        // The numeric id and sex are sent as strings, and type becomes the hello step. The card
        // position goes to SayHelloCallback with the presenter.
        ServiceHolder.Companion.getService().sayHello(String.valueOf(userId), String.valueOf(sex), type)
                .subscribe(new SayHelloCallback(this, position, this));
    }

    @Override
    public void startVoiceCall(@NotNull LocalPersonBean.PersonsBean person, int type, int status) {
        // type and status fill call_type and call_mode of the call request. TalkCallback receives
        // the person, because callUser needs the person alongside the server's TalkBean.
        ServiceHolder.Companion.getService().requestCall(person.getUser_id(), type, status)
                .subscribe(new TalkCallback(this, person, this));
    }

    private void callUser(LocalPersonBean.PersonsBean person, TalkBean data) {
        // Combines the person's profile with the channel and accounts from the server's TalkBean,
        // marked as an outgoing voice call.
        CallUserInfo userInfo = new CallUserInfo();
        userInfo.setId(person.getUser_id());
        userInfo.setName(person.getName());
        userInfo.setHeaderUrl(person.getHead_url());
        userInfo.setSex(person.getSex());
        userInfo.setAge(person.getAge());
        SingleVoiceInfo voiceInfo = new SingleVoiceInfo();
        voiceInfo.setUserAccount(data.getAgora_user_account());
        voiceInfo.setPersonAccount(data.getAgora_person_account());
        voiceInfo.setChannelId(data.getAgora_channel());
        voiceInfo.setDirection(SingleVoiceInfo.Direction.CALL_OUT.getValue());
        voiceInfo.setCallType(SingleVoiceInfo.CallType.VOICE.getValue());
        LocalContract.LocalView view = getView();
        // With no attached view the call is dropped rather than started.
        if (view != null) {
            view.callUser(voiceInfo, userInfo);
        }
    }

    // ---- for the callbacks ----

    public static void setLoading(LocalPresenterImpl presenter, boolean loading) {
        // These static accessors let the callback classes reach this presenter's private state.
        // setLoading is the only way besides endRefresh to clear the flag.
        presenter.loading = loading;
    }

    public static void setPage(LocalPresenterImpl presenter, int page) {
        presenter.page = page;
    }

    public static int getPage(LocalPresenterImpl presenter) {
        return presenter.page;
    }

    public static void startCall(LocalPresenterImpl presenter, LocalPersonBean.PersonsBean person, TalkBean data) {
        presenter.callUser(person, data);
    }

    public static void reportCallStatus(LocalPresenterImpl presenter, int sponsorType, int operation, long timestamp, int messageId, int giftId) {
        // Sends the call's state change to the Agora-state endpoint, and AgoraStateCallback
        // handles the answer.
        ServiceHolder.Companion.getService().updateAgoraState(sponsorType, operation, timestamp, messageId, giftId)
                .subscribe(new AgoraStateCallback(presenter, presenter));
    }
}
