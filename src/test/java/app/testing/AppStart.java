package app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.core.LoginStateManager;
import app.net.api.ServiceHolder;

/**
 * The start (README): runs the app the way its host does. The backend replacement is started and
 * the proxy settings point at it before the manifest's Application is made; then the launcher
 * activity is launched, the main looper runs, and each activity it opens in turn is launched the
 * same way. Prints each screen's class and visible texts, and saves the last one's screenshot under
 * target/. The host grants the location permission, as a device's user would. With
 * -Dstart.phone and -Dstart.password the user signs in first (through the app's login call).
 * Not named *Test: it runs only when asked for (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String phone = System.getProperty("start.phone");
        if (phone != null && !phone.isEmpty()) {
            ServiceHolder.getService().login(phone, System.getProperty("start.password", "")).subscribe(LoginStateManager::onLoginSuccess);
            runLooper();
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        for (int hop = 0; intent != null && hop < 5; hop++) {
            activity = launch(intent);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        File shot = new File("target", "start-" + activity.getClass().getSimpleName() + ".png");
        screenshot(activity, shot);
        System.out.println("[start] screenshot: " + shot.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException, InterruptedException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        runLooper();
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("[start] " + (activity.isFinishing() ? "shown, then finished: " : "resumed: ")
                + type.getName() + "\n[start]   texts: " + texts);
        return activity;
    }

    /** Lets the main looper run for two seconds, so that the answers from the network arrive. */
    private static void runLooper() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
