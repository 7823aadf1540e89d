package media.gif.drawable;

import android.content.res.Resources;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * An animated GIF from a raw or drawable resource. Loop count, speed, start and the listener told
 * when a loop completes are GifDrawable's own.
 */
public class AnimatedGifDrawable extends GifDrawable {

    public AnimatedGifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        super(res, id);
    }
}
