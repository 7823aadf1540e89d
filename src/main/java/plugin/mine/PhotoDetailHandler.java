/*
 * Applies a finished full-size photo load on the thread this handler was created on, since the
 * implicit no-argument Handler constructor binds to that thread's looper. A message with what 100
 * carries a ConcurrentHashMap whose keys name the large view, the bitmap, the thumbnail and the
 * loading indicator.
 */
package plugin.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.cysaro.plugin.body.ui.mine.PhotoDetailActivity;
import com.cysaro.plugin.body.utils.photoview.PhotoView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.concurrent.ConcurrentHashMap;

public class PhotoDetailHandler extends Handler {

    public final PhotoDetailActivity.PhotoPagerAdapter adapter;

    public PhotoDetailHandler(PhotoDetailActivity.PhotoPagerAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {

        int what = msg.what;
        // Every other message code is ignored.
        if (what == 100) {

            ConcurrentHashMap<String, Object> map = (ConcurrentHashMap<String, Object>) msg.obj;
            if (null != map) {

                PhotoView pimg = (PhotoView) map.get("pimg");//大图
                Bitmap bitmap = (Bitmap) map.get("bitmap");
                // The thumbnail is cleared and hidden only when both the large view and its bitmap
                // are present, so a failed load leaves it visible.
                if ((null != pimg) && (null != bitmap)) {

                    pimg.setImageBitmap(bitmap);
                    //缩略图置空
                    SimpleDraweeView simg = (SimpleDraweeView) map.get("simg");
                    if (null != simg) {

                        simg.setImageBitmap(null);
                        simg.setVisibility(View.GONE);
                    }
                }
                // The loading indicator stops whether or not the bitmap arrived; its drawable must
                // be an AnimationDrawable or the cast throws.
                ImageView limg = (ImageView) map.get("limg");//加载
                if (null != limg) {

                    AnimationDrawable drawable = (AnimationDrawable) limg.getDrawable();
                    drawable.stop();
                    limg.setVisibility(View.GONE);
                }
            }
        }
    }
}
