package com.valleza.indin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gles_jni.EGLImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's start (the manifest's App): one device id for good, and the phone's screen and GPU facts. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void keepsOneDeviceIdAndTakesTheShorterSideAsTheWidth() {
        App app = (App) RuntimeEnvironment.getApplication();

        assertEquals(App.phoneInfo.model, app.getDeviceUuid());
        assertEquals(app.getDeviceUuid(), app.getDeviceUuid());
        assertTrue(App.phoneInfo.screenWidth < App.phoneInfo.screenHeight);
        assertEquals(EGLImpl.MAX_SIZE, App.phoneInfo.dpi);
    }
}
