package app.util2;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.lang.ref.SoftReference;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class BitmapScaler {
    /**
     * A size of -1 marks the side that follows the aspect ratio of the other.
     */
    public static Bitmap scaleToHeight(Bitmap original, int height) {
        return scaleBitmap(original, -1, height);
    }

    public static Bitmap scaleToWidth(Bitmap original, int width) {
        return scaleBitmap(original, width, -1);
    }

    public static Bitmap scaleBitmap(Bitmap original, int width, int height) {
        return scaleAndRotate(original, width, height, 0);
    }

    /**
     * Get the maximum supported texture size.
     */
    public static int getMaxTextureSize() {
        // Safe minimum default size
        final int IMAGE_MAX_BITMAP_DIMENSION = 2048;

        // Get EGL Display.
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        // Initialise.
        egl.eglInitialize(display, new int[2]);

        // Query total number of configurations.
        int[] totalConfigurations = new int[1];
        egl.eglGetConfigs(display, null, 0, totalConfigurations);

        // Query actual list configurations.
        int[] actualConfigurations = new int[1];
        // The first eglGetConfigs call only fetches the count. The second fills an array of
        // exactly that size.
        EGLConfig[] configs = new EGLConfig[totalConfigurations[0]];
        egl.eglGetConfigs(display, configs, totalConfigurations[0], actualConfigurations);

        int[] textureSize = new int[1];
        int maximumTextureSize = 0;

        // Iterate through all the configurations to located the maximum texture size.
        for (int i = 0; i < actualConfigurations[0]; i++) {
            // The largest pbuffer width across all configs is taken as the limit. The returned
            // value is never below 2048.
            egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, textureSize);

            // Keep track of the maximum texture size.
            if (maximumTextureSize < textureSize[0]) {
                maximumTextureSize = textureSize[0];
            }
        }

        // Release
        egl.eglTerminate(display);

        // Return largest texture size found, or default
        return Math.max(maximumTextureSize, IMAGE_MAX_BITMAP_DIMENSION);
    }

    public static Bitmap scaleAndRotate(Bitmap original, int width, int height, int rotation) {
        // A null or recycled bitmap gives null.
        if (original != null && !original.isRecycled()) {
            int w = original.getWidth();
            int h = original.getHeight();
            // Create a matrix for the manipulation
            Matrix matrix = new Matrix();
            // Rotate the Bitmap
            matrix.postRotate(rotation);
            float scaleW = (float) width / w;
            float scaleH = (float) height / h;

            // Use one uniform scale: the other side's if one is -1, else the smaller one.
            if (width == -1 || (height != -1 && scaleW > scaleH)) {
                scaleW = scaleH;
            } else {
                scaleH = scaleW;
            }

            matrix.postScale(scaleW, scaleH);
            // Create a resized Bitmap
            Bitmap bitmapResized = Bitmap.createBitmap(original, 0, 0, w, h, matrix, true);
            SoftReference<Bitmap> softBitmap = new SoftReference<>(original);
            return bitmapResized;
        }
        return null;
    }
}
