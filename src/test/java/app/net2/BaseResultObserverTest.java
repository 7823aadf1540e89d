/*
 * Checks how BaseResultObserver turns one answer into calls on the attached view: a success
 * callback, a toast, the token-error hook or the load-failed view, depending on ret and the
 * failure policy. Every view call and every success is logged as a string in seen, so each test
 * can compare the exact order of events.
 */
package app.net2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valleza.indin.model.entity.BaseBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.valleza.indin.app.App;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BasePresenter;
import app.ui.base.BaseView;

/** The answer rules every request rests on: ret 0 succeeds, any other ret fails, -100 is a token error. */
@RunWith(RobolectricTestRunner.class)
public class BaseResultObserverTest {

    /**
     * JUnit creates a new test instance for each test, so this log starts empty every time and is
     * shared by all observers within that test.
     */
    private final List<String> seen = new ArrayList<>();

    private final BaseView view = new BaseView() {
        @Override public void longToast(String message) { seen.add("long:" + message); }
        @Override public void onUserTokenError() { seen.add("token"); }
        @Override public void setLoadFailedView(boolean visible) { seen.add("failed:" + visible); }
        @Override public void setLoadingView(boolean visible) { seen.add("loading:" + visible); }
        @Override public void setNoDataView(boolean visible) { seen.add("nodata:" + visible); }
        @Override public void shortToast(String message) { seen.add("toast:" + message); }
    };

    /**
     * Each call makes a fresh presenter with the recording view attached, so several observers in
     * one test log into the same list.
     */
    private BaseResultObserver<BaseBean> observer(int policy) {
        BasePresenter<BaseView> presenter = new BasePresenter<>();
        presenter.attachView(view);
        return new BaseResultObserver<BaseBean>(presenter, policy) {
            @Override
            public void doOnSuccess(BaseBean data, String msg) {
                seen.add("success:" + msg);
            }
        };
    }

    private static BaseBean answer(int ret, String msg) {
        BaseBean bean = new BaseBean();
        bean.ret = ret;
        bean.msg = msg;
        return bean;
    }

    @Before
    public void appContext() {
        App.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void retZeroSucceedsOtherRetFailsWithTheServersMessage() {
        observer(BaseResultObserver.POLICY_NONE).onNext(answer(0, "ok"));
        observer(BaseResultObserver.POLICY_NONE).onNext(answer(1, "Wrong password"));
        // With POLICY_NONE, ret 0 reaches doOnSuccess with the message, and ret 1 shows the
        // server's message as a short toast with no load-failed entries.
        assertEquals("[success:ok, toast:Wrong password]", seen.toString());
    }

    @Test
    public void tokenErrorGoesToOnUserTokenErrorNotToTheFailureView() {
        observer(BaseResultObserver.POLICY_BOTH).onNext(answer(-100, "token error"));
        assertTrue(seen.contains("token"));
        assertFalse(seen.contains("failed:true"));
        assertFalse(seen.toString().contains("success"));
    }

    @Test
    public void failureWithLoadFailedPolicyShowsTheRetryViewInsteadOfAToast() {
        observer(BaseResultObserver.POLICY_FAILED).onNext(answer(8000, "not enough coins"));
        // POLICY_FAILED first hides the retry view when the answer arrives, then shows it for ret
        // 8000 in place of a toast. That gives exactly two entries.
        assertEquals("[failed:false, failed:true]", seen.toString());
    }

    @Test
    public void successAfterAnErrorHidesTheRetryViewAgain() {
        observer(BaseResultObserver.POLICY_FAILED).onError(new java.io.IOException("offline"));
        observer(BaseResultObserver.POLICY_FAILED).onNext(answer(0, "ok"));
        // The error's observer shows the retry view, and the second observer hides it again before
        // calling doOnSuccess.
        assertEquals("[failed:true, failed:false, success:ok]", seen.toString());
    }
}
