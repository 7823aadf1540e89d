/*
 * Covers the profile editor: loading fields, saving them and uploading an avatar. open() fetches
 * user 100001's UserInfoBean through the service and passes it under KEY_USER_INFO before building
 * the activity. Saving is triggered by clicking the last child of the title bar. After the looper
 * drains, the backend user must hold each edited value in its own field, UserData must carry the
 * new name, exactly one UserInfoUpdatedEvent must reach RxBus, and the activity must finish. A
 * second case saves with no province or city in UserData. A third places bytes where the cropped
 * avatar is read and checks that the stored URL serves them back.
 */
package com.valleza.indin.module.me.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.valleza.indin.R;
import com.valleza.indin.backend.User;
import com.valleza.indin.model.entity.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.core.UserData;
import app.event2.UserInfoUpdatedEvent;
import app.event2.RxBus;
import app.net.api.ServiceHolder;
import app.testing.BackendRule;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Edit profile: the loaded fields, then /updUserInfo with each value in its place; the avatar upload. */
@RunWith(RobolectricTestRunner.class)
public class CamUpdateInfoActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The test asserts on this same object after saving, so the backend has to update this
     * instance in place for those checks to see the new values.
     */
    private User user;

    @Before
    public void signIn() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        user = backend.state().users.get(100001L);
        backend.signIn(user);
        // Province and city are set in UserData, and the later check on user.city expects the city
        // set here.
        UserData.getInstance().setProvince("Maharashtra");
        UserData.getInstance().setCity("Pune");
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private CamUpdateInfoActivity open() {
        // blockingFirst returns synchronously because IO runs on the trampoline.
        UserInfoBean info = ServiceHolder.getService().getUserInfo(user.userId).blockingFirst();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CamUpdateInfoActivity.class)
                .putExtra(CamUpdateInfoActivity.KEY_USER_INFO, info);
        return Robolectric.buildActivity(CamUpdateInfoActivity.class, intent).setup().get();
    }

    @Test
    public void savesEachValueInItsPlace() {
        CamUpdateInfoActivity activity = open();
        EditText nickname = activity.findViewById(R.id.et_nick_name);
        assertEquals("Asha", nickname.getText().toString());
        assertEquals("Designer", ((EditText) activity.findViewById(R.id.et_occupation)).getText().toString());
        List<Object> events = new ArrayList<>();
        // The subscription starts only after the fields are loaded, so events counts just what the
        // save posts.
        Disposable bus = RxBus.getInstance().observeEvent(UserInfoUpdatedEvent.class).subscribe(events::add);

        nickname.setText("Asha K");
        ((TextView) activity.findViewById(R.id.tv_birthday)).setText("1999-05-06");
        ((EditText) activity.findViewById(R.id.et_introduction)).setText("  Tea and trains  ");
        ((EditText) activity.findViewById(R.id.et_occupation)).setText("Architect");
        // The save control is found by position, as the last child of the title's parent.
        // Reordering that bar's children would change which view this clicks.
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.tv_title).getParent();
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Disposing before the assertions keeps any later events out of the count.
        bus.dispose();

        assertEquals("Asha K", user.name);
        assertEquals("1999-05-06", user.birthday);
        // The introduction was typed with surrounding spaces and must be stored trimmed.
        assertEquals("Tea and trains", user.signature);
        assertEquals("Architect", user.job);
        assertEquals("Pune", user.city);
        assertEquals("Asha K", UserData.getInstance().getName());
        // Exactly one event is allowed. A duplicate post from a double save would fail here.
        assertEquals(1, events.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nicknameSavedByAUserNeverLocatedIsTheNameShownAfterwards() {
        // no province or city: the app never located this user
        UserData.getInstance().setProvince(null);
        // Both values are set to null, not to empty strings.
        UserData.getInstance().setCity(null);
        CamUpdateInfoActivity activity = open();

        ((EditText) activity.findViewById(R.id.et_nick_name)).setText("Asha K");
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.tv_title).getParent();
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Asha K", user.name);
        // The new nickname must reach UserData even when no location is known.
        assertEquals("Asha K", UserData.getInstance().getName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uploadedAvatarComesBackFromItsUrl() throws Exception {
        CamUpdateInfoActivity activity = open();
        // Arbitrary bytes whose only use is a byte-for-byte comparison after the round trip.
        byte[] avatar = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        // The activity reads the cropped image from HEADER_IMG_NAME in the external cache
        // directory. The file is written there directly in place of a crop step.
        try (OutputStream out = new FileOutputStream(new File(activity.getExternalCacheDir(), CamUpdateInfoActivity.HEADER_IMG_NAME))) {
            out.write(avatar);
        }
        // Calling onActivityResult directly with REQUEST_CODE_CROP starts the upload with no
        // cropper. No looper idle follows, so the upload and the headUrl update have to finish
        // inline.
        activity.onActivityResult(CamUpdateInfoActivity.REQUEST_CODE_CROP, Activity.RESULT_OK, new Intent());

        String url = UserData.getInstance().getHeadUrl();
        assertEquals(url, user.headUrl);
        // OkHttp downloads the URL synchronously, and the body must equal the bytes written.
        assertArrayEquals(avatar, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
    }
}
