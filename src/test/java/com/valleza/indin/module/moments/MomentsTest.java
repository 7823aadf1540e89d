/*
 * Drives publishing, listing and commenting on moments, plus the picture list of the publish
 * screen. signIn makes a backend user the current one and copies its VIP level into UserData, so
 * switching users mid-test changes who is acting. The first case publishes text with one generated
 * PNG, finds it in the author's own list and opens its detail. It then signs in as user 100003
 * with VIP level 1 to comment, and checks that the backend stored the topic, the picture and the
 * comment. The second case shows that a publish refused over an empty picture file can be retried
 * after removing it, uploading only the two pictures then shown, in order. The third checks that
 * removing a picture shifts the positions the viewer receives.
 */
package com.valleza.indin.module.moments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.backend.User;
import com.valleza.indin.module.moments.detail.CamMomentsDetailActivity;
import com.valleza.indin.module.moments.publish.CamPublishActivity;
import com.valleza.indin.module.moments.user.CamUserMomentsActivity;
import com.valleza.indin.module.photo.PhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.core.UserData;
import app.testing.BackendRule;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Moments: a moment published with a picture (/dynamic/dynamic_POV, /dynamic/dynamic_publish)
 * appears in the user's own list (/dynamic/dynamic_myself) and takes another user's comment in
 * its detail (/dynamic/dynamic_detail, /dynamic/dynamic_comment).
 */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void inlineRequests() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    private void signIn(long userId) {
        User user = backend.state().users.get(userId);
        backend.signIn(user);
        // The VIP level is copied from the backend user into UserData explicitly.
        UserData.getInstance().setVipLevel(user.vipLevel);
    }

    /**
     * Runs every task queued on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publishedMomentIsListedAndTakesAComment() throws IOException {
        signIn(100001L);
        // A 40 by 30 bitmap compressed to PNG gives a real, non-empty image file in the app cache.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sunset.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CamPublishActivity publish = Robolectric.buildActivity(CamPublishActivity.class).setup().get();
        // A single pick arrives through setData with a file URI. The multi-pick cases below use
        // ClipData instead.
        publish.onActivityResult(CamPublishActivity.REQUEST_CODE_GALLERY, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        ((EditText) publish.findViewById(R.id.et_status)).setText("Sunset walk #beach#");
        publish.findViewById(R.id.btn_submit).performClick();
        idle();
        // Finishing is how a successful publish shows, since the test reads no result code.
        assertTrue(publish.isFinishing());

        CamUserMomentsActivity mine = Robolectric.buildActivity(CamUserMomentsActivity.class,
                new Intent().putExtra(CamUserMomentsActivity.KEY_USER_ID, 100001L)).setup().get();
        RecyclerView list = mine.findViewById(R.id.rvDynamic);
        list.measure(0, 0);
        // A RecyclerView creates no children until it is laid out. The 3000 height leaves room for
        // the row.
        list.layout(0, 0, 1000, 3000);
        // Exactly one moment must exist for this user, the one just published.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Sunset walk #beach#", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // The image view is visible because this moment has a picture.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_image).getVisibility());
        row.performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        // The flag is true because the signed-in viewer, 100001, is the author of the listed
        // moment.
        assertTrue(detail.getBooleanExtra(CamMomentsDetailActivity.KEY_IS_MYSELF, false));
        long momentId = detail.getLongExtra(CamMomentsDetailActivity.KEY_DYNAMIC_ID, -1);

        signIn(100003L);
        // VIP level 1 is set after signIn, which copied the user's own level. Under this level the
        // mask view must be gone.
        UserData.getInstance().setVipLevel(1);
        CamMomentsDetailActivity other = Robolectric.buildActivity(CamMomentsDetailActivity.class,
                new Intent().putExtra(CamMomentsDetailActivity.KEY_DYNAMIC_ID, momentId)).setup().get();
        // The detail shows the text with the # marks stripped, so "#beach#" displays as "beach".
        // The backend still keeps "#beach#" as a topic, as checked below.
        assertEquals("Sunset walk beach", ((TextView) other.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, other.findViewById(R.id.mask_view).getVisibility());
        ((EditText) other.findViewById(R.id.et_comment)).setText("Lovely");
        other.findViewById(R.id.btn_submit_comment).performClick();
        idle();

        // The comment counter must read "1" after the single comment.
        assertEquals("1", ((TextView) other.findViewById(R.id.tv_comment_no)).getText().toString());
        assertEquals(Arrays.asList("#beach#"), backend.state().moments.get(momentId).topics);
        assertEquals(1, backend.state().moments.get(momentId).pictures.size());
        // Comments are stored as JSON objects, and the text sits under "content".
        assertEquals("Lovely", backend.state().moments.get(momentId).comments.get(0).get("content").getAsString());
    }

    @Test
    public void publishAgainAfterARefusedPictureSendsOnlyThePicturesShown() throws IOException {
        signIn(100001L);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // The sunset and beach files get real PNG data. The empty file stays at zero bytes.
        File sunset = new File(dir, "sunset.png"), beach = new File(dir, "beach.png"), empty = new File(dir, "empty.png");
        try (FileOutputStream one = new FileOutputStream(sunset); FileOutputStream two = new FileOutputStream(beach)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, one);
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, two);
        }
        // createNewFile returns false if the file already exists, so this also checks the empty
        // file is freshly created.
        assertTrue(empty.createNewFile());
        CamPublishActivity publish = Robolectric.buildActivity(CamPublishActivity.class).setup().get();
        // ClipData carries a multi-pick: sunset first, then the empty file.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(sunset));
        picked.addItem(new ClipData.Item(Uri.fromFile(empty)));
        Intent result = new Intent();
        result.setClipData(picked);
        publish.onActivityResult(CamPublishActivity.REQUEST_CODE_GALLERY, Activity.RESULT_OK, result);
        ((EditText) publish.findViewById(R.id.et_status)).setText("Evening");
        publish.findViewById(R.id.btn_submit).performClick();
        idle();
        // Publishing with the empty file is refused with this toast, and the activity stays open
        // for the retry.
        assertEquals("No picture was sent", ShadowToast.getTextOfLatestToast());

        // the user removes the empty picture, adds another and taps publish again
        ((LinearLayout) publish.findViewById(R.id.ll_photo_container)).getChildAt(1).findViewById(R.id.iv_delete).performClick();
        // After the removal and this pick, the shown pictures are sunset then beach.
        publish.onActivityResult(CamPublishActivity.REQUEST_CODE_GALLERY, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(beach)));
        publish.findViewById(R.id.btn_submit).performClick();
        idle();

        assertTrue(publish.isFinishing());
        // Only one moment exists in the backend state, so the first value is the retried publish.
        List<String> sent = backend.state().moments.values().iterator().next().pictures;
        // Only the two pictures shown are sent, and the empty one is not. Each stored picture id
        // maps to uploaded bytes equal to the file, in display order.
        assertEquals(2, sent.size());
        assertArrayEquals(Files.readAllBytes(sunset.toPath()), backend.state().uploads.get(sent.get(0)));
        assertArrayEquals(Files.readAllBytes(beach.toPath()), backend.state().uploads.get(sent.get(1)));
    }

    @Test
    public void aPictureTappedAfterAnEarlierOneIsRemovedOpensItself() {
        signIn(100001L);
        CamPublishActivity publish = Robolectric.buildActivity(CamPublishActivity.class).setup().get();
        // These URIs are never read from disk. This case only checks positions and order.
        ClipData picked = ClipData.newRawUri("", Uri.parse("file:///a.png"));
        picked.addItem(new ClipData.Item(Uri.parse("file:///b.png")));
        picked.addItem(new ClipData.Item(Uri.parse("file:///c.png")));
        Intent result = new Intent();
        result.setClipData(picked);
        publish.onActivityResult(CamPublishActivity.REQUEST_CODE_GALLERY, Activity.RESULT_OK, result);
        LinearLayout photos = publish.findViewById(R.id.ll_photo_container);

        // Deleting child 0 (a.png) shifts b.png to index 0 and c.png to index 1. Tapping child 1
        // must therefore open the viewer at position 1 with the list [b, c].
        photos.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        photos.getChildAt(1).findViewById(R.id.iv_upload).performClick();

        Intent viewer = shadowOf(publish).getNextStartedActivity();
        assertEquals(1, viewer.getIntExtra(PhotoActivity.CURRENT_POSITION, -1));
        // IMAGE_URL holds the remaining URIs as strings in display order.
        assertEquals(Arrays.asList("file:///b.png", "file:///c.png"), viewer.getSerializableExtra(PhotoActivity.IMAGE_URL));
    }
}
