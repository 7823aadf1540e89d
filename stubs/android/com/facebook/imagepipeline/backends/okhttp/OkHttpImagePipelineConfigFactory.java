// Stand-in for Fresco's OkHttpImagePipelineConfigFactory for OkHttp 2 (imagepipeline-okhttp, not served for
// Fresco 1.13): Fresco's own ImagePipelineConfig builder with a network fetcher over the given OkHttp 2 client.
package com.facebook.imagepipeline.backends.okhttp;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.squareup.okhttp.OkHttpClient;

public class OkHttpImagePipelineConfigFactory {

    public static ImagePipelineConfig.Builder newBuilder(Context context, OkHttpClient okHttpClient) {
        return ImagePipelineConfig.newBuilder(context)
                .setNetworkFetcher(new OkHttpNetworkFetcher(okHttpClient));
    }
}
