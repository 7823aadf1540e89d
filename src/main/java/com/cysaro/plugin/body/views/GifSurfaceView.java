/*
 * Decodes a GIF from a URL or an app asset named by path, sizes the view to the image scaled by
 * zoom, and posts frameTask to handler so rendering can begin. setNet, setPath and setZoom must be
 * called before the view is measured, because onMeasure reads them. frameTask is built with this
 * view, and the static accessors expose holder, zoom, movie, handler and the task itself.
 * Destroying the surface removes pending posts of frameTask.
 */
package com.cysaro.plugin.body.views;

import android.content.Context;
import android.graphics.Movie;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.widget.GifRenderTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class GifSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public InputStream stream = null;
    /**
     * Multiplies the GIF's size when measuring: a 100x50 GIF with zoom 1.5 measures 150x75.
     */
    public float zoom = 1;
    public boolean useNet = false;

    public Handler handler = new Handler();
    /**
     * Created during field initialization with a reference to this view, after handler is already
     * set.
     */
    public Runnable frameTask = new GifRenderTask(this);

    public Movie movie;
    public SurfaceHolder holder;

    public String path;

    public GifSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        // Registers this view so surfaceDestroyed is delivered.
        holder.addCallback(this);
    }

    // Accessors used by the frame rendering task
    public static SurfaceHolder holderOf(GifSurfaceView view) {
        return view.holder;
    }

    public static float zoomOf(GifSurfaceView view) {
        return view.zoom;
    }

    public static Movie movieOf(GifSurfaceView view) {
        return view.movie;
    }

    public static Runnable frameTaskOf(GifSurfaceView view) {
        return view.frameTask;
    }

    public static Handler handlerOf(GifSurfaceView view) {
        return view.handler;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            // With useNet set, path is opened as a URL; otherwise it is opened as an asset path.
            if (useNet)
                stream = new URL(path).openConnection().getInputStream();
            else
                stream = getContext().getAssets().open(path);
            // The whole stream is decoded here, before the finally block closes it.
            movie = Movie.decodeStream(stream);
            int w = movie.width();
            int h = movie.height();
            // The casts truncate: width 101 at zoom 1.5 gives 151.5, measured as 151.
            setMeasuredDimension((int) (w * zoom), (int) (h * zoom));
            // This post happens on every successful measure pass, not just the first.
            handler.post(frameTask);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // stream stays null if opening failed, so there is nothing to close.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        handler.removeCallbacks(frameTask);
    }

    //对外接口
    public void setNet(boolean useNet) {
        this.useNet = useNet;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }
}
