// Stand-in for Agora RTC's VideoCanvas (io.agora.rtc.video; the real SDK is native and can't run here): the view a
// user's video is drawn into, how it is fitted, and whose video it is.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {

    /** Fills the view, cropping what overflows. */
    public static final int RENDER_MODE_HIDDEN = 1;

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
