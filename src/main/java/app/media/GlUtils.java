/*
 * Estimates the largest texture size by asking EGL for every config of the default display and
 * keeping the largest maximum pbuffer width, with a floor of 2048. The display is initialised and
 * terminated within the same call.
 */
package app.media;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class GlUtils
{

  public static int getMaxTextureSize()
  {
    int maxTextureSize = 0;
    EGL10 egl = (EGL10) EGLContext.getEGL();
    EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
    int[] version = new int[2];
    egl.eglInitialize(display, version);

    // Let's get configs

    EGLConfig[] configs;

    int[] totalConfig = new int[1];

    // The first call passes a null array, so it only fills totalConfig with the number of configs,
    // and that number sizes the array for the second call.
    egl.eglGetConfigs(display, null, 0, totalConfig);

    configs = new EGLConfig[totalConfig[0]];

    egl.eglGetConfigs(display, configs, totalConfig[0], totalConfig);

    int[] maxSize = new int[1];

    for (int i = 0; i < totalConfig[0]; i++)
    {
      egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, maxSize);

      if (maxTextureSize < maxSize[0])
      {
        maxTextureSize = maxSize[0];
      }
    }
    egl.eglTerminate(display);

    // Configs reporting 4096 and 8192 give 8192. No configs, or only smaller widths, give 2048.
    return Math.max(maxTextureSize, 2048);
  }
}
