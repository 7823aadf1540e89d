package app.testing;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.AppComponentFactory;
import android.app.Application;
import android.content.pm.ApplicationInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;

/**
 * Host side, not the app's code: what the device's installer gives every app before its
 * Application is made, a native-library folder ({@code ApplicationInfo.nativeLibraryDir}), which
 * Robolectric leaves unset (the image library's SoLoader, started by App.onCreate, reads it). The
 * folder is empty: the host has no native libraries of the app. Registered for every test and the
 * start in robolectric.properties.
 */
@Implements(AppComponentFactory.class)
public class ShadowAppComponentFactory {
    @RealObject
    private AppComponentFactory realFactory;

    @Implementation
    protected Application instantiateApplication(ClassLoader cl, String className) {
        Object boundApplication = ReflectionHelpers.getField(RuntimeEnvironment.getActivityThread(), "mBoundApplication");
        ApplicationInfo info = ReflectionHelpers.getField(boundApplication, "appInfo");
        if (info.nativeLibraryDir == null) {
            File lib = new File(info.dataDir, "lib");
            lib.mkdirs();
            info.nativeLibraryDir = lib.getPath();
        }
        return reflector(FactoryReflector.class, realFactory).instantiateApplication(cl, className);
    }

    @ForType(AppComponentFactory.class)
    interface FactoryReflector {
        @Direct
        Application instantiateApplication(ClassLoader cl, String className);
    }
}
