/*
 * Draws one frame of a GifSurfaceView's Movie onto its surface, scaled by the view's zoom, then
 * advances the movie time and reposts the view's frame task 30 ms later. Reposting gives a loop of
 * roughly 33 frames per second for as long as the task keeps being posted.
 */
package app.widget;

import android.graphics.Canvas;

import com.cysaro.plugin.body.views.GifSurfaceView;

public class GifRenderTask implements Runnable {

    public final GifSurfaceView surfaceView;

    public GifRenderTask(GifSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void run() {
        Canvas canvas = GifSurfaceView.holderOf(surfaceView).lockCanvas();
        canvas.save();
        canvas.scale(GifSurfaceView.zoomOf(surfaceView), GifSurfaceView.zoomOf(surfaceView));

        GifSurfaceView.movieOf(surfaceView).draw(canvas, 0f, 0f);
        canvas.restore();
        GifSurfaceView.holderOf(surfaceView).unlockCanvasAndPost(canvas);
        int duration = GifSurfaceView.movieOf(surfaceView).duration();
        // The wall clock modulo the duration loops playback: with duration 1000 and a clock ending
        // in 2345, the next frame is at 345 ms. A zero duration stays at time 0 and avoids a
        // division by zero.
        GifSurfaceView.movieOf(surfaceView).setTime(duration == 0 ? 0 : (int) (System.currentTimeMillis() % duration));
        // Removing before posting leaves at most one pending frame task.
        GifSurfaceView.handlerOf(surfaceView).removeCallbacks(GifSurfaceView.frameTaskOf(surfaceView));
        GifSurfaceView.handlerOf(surfaceView).postDelayed(GifSurfaceView.frameTaskOf(surfaceView), 30);
    }
}
