/*
 * Controller listener attached to animated network loads. A load that finishes with image info
 * copies the pipeline's disk file into the cache directory. A load that finishes without info, or
 * fails while the network is available, hands the URL to the configured downloader.
 */
package image.fresco;

import android.graphics.drawable.Animatable;

import app.util.ConfigUtils;

import com.facebook.drawee.controller.BaseControllerListener;

class ImageLoadListener extends BaseControllerListener {
    private final String imageUrl;
    private final FrescoImageLoader owner;

    public ImageLoadListener(FrescoImageLoader frescoImageLoader, String imageUrl) {
        super();
        this.owner = frescoImageLoader;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        if(ConfigUtils.isNetworkAvailable(FrescoImageLoader.getContext(owner))) {
            FrescoImageLoader.downloadIfMissing(owner, imageUrl);
        }
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        if(imageInfo != null){
            FrescoImageLoader.cacheLocally(owner, imageUrl);
        }else{
            FrescoImageLoader.downloadIfMissing(owner, imageUrl);
        }
    }
}
