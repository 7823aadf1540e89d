/*
 * Writes a 600 KB file under the app cache's pictures folder, opens the settings screen and checks
 * the cache size shown. It then taps clear and checks that the file is gone, the size reads 0KB
 * and a toast confirms. Size work runs inline through the io() scheduler hook.
 */
package com.valleza.indin.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.valleza.indin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core.UserData;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Settings: the cache folder's size, and clearing it. */
@RunWith(RobolectricTestRunner.class)
public class CamSettingsActivityTest {
    @Before
    public void inlineWork() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Each run starts from an empty local profile.
        UserData.getInstance().clear();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void showsAndClearsTheCache() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 600 * 1024 = 614400 bytes is shown as "600KB", so KB here means 1024 bytes.
            out.write(new byte[600 * 1024]);
        }
        CamSettingsActivity activity = Robolectric.buildActivity(CamSettingsActivity.class).setup().get();
        // Runs posted main-thread work so the size text is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView size = activity.findViewById(R.id.tv_cache_size);
        assertEquals("600KB", size.getText().toString());

        activity.findViewById(R.id.layout_clear_cache).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing removes the file itself, not only its entry in the displayed size.
        assertFalse(cached.exists());
        assertEquals("0KB", size.getText().toString());
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast());
    }
}
