/*
 * Opens the gallery for user 100001 while signed in as 100002. It lays out the grid so its cells
 * exist, expects two items, and taps the second. That tap must start the picture viewer with that
 * item's address. RxJava's IO scheduler hook makes loading synchronous and is reset after each
 * test.
 */
package com.valleza.indin.module.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.valleza.indin.backend.User;
import com.valleza.indin.module.photo.PhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.testing.BackendRule;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Gallery: /myPhotoAndVideo fills the grid and a tap opens the picture. */
@RunWith(RobolectricTestRunner.class)
public class CamGalleryActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        User user = backend.state().users.get(100002L);
        backend.signIn(user);
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void listsPhotosAndOpensOne() {
        CamGalleryActivity activity = Robolectric.buildActivity(CamGalleryActivity.class,
                new Intent().putExtra(CamGalleryActivity.KEY_USER_ID, 100001L)).setup().get();
        RecyclerView grid = activity.findViewById(com.valleza.indin.R.id.rv_pic);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        assertEquals(2, grid.getAdapter().getItemCount());

        // Index 1 is the second cell; the extra must be a one-element list holding only that
        // item's URL.
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("http://api.example/media/album2.png"), next.getSerializableExtra(PhotoActivity.IMAGE_URL));
    }
}
