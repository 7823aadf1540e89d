/*
 * Bundles an HTTP engine with handlers keyed by name, built through RequestHolderBuilder. The
 * holder reads the builder's fields directly, so getInterceptors returns the builder's own map,
 * not a copy.
 */
package net.rentarex;

import android.support.v4.util.ArrayMap;

import app.http.request.HttpEngine;

/**
 * Used to encapsulate common network request properties.
 */
public class HttpRequestHolder {

    private RequestHolderBuilder mBuilder;

    HttpRequestHolder(RequestHolderBuilder builder) {
        mBuilder = builder;
    }


    public HttpEngine getRequestClient() {
        return mBuilder.client;
    }

    public ArrayMap<String, ResponseHandler> getInterceptors() {
        return mBuilder.interceptors;
    }


    public static class RequestHolderBuilder {
        private ArrayMap<String, ResponseHandler> interceptors;
        private HttpEngine client;

        public RequestHolderBuilder() {
            interceptors = new ArrayMap<>();
        }

        /**
         * A null handler is ignored. The first handler added for a key wins, and later ones with
         * the same key are dropped.
         */
        public RequestHolderBuilder addInterceptor(String key, ResponseHandler handler) {
            if(handler == null) return this;
            if(!interceptors.containsKey(key)) {
                interceptors.put(key,handler);
            }
            return this;
        }

        public RequestHolderBuilder setClient(HttpEngine httpClient) {
            client = httpClient;
            return this;
        }

        /**
         * Throws IllegalArgumentException if no client was set.
         */
        public HttpRequestHolder create() {
            if(client == null) {
                throw new IllegalArgumentException("请设置httpClient!!!");
            }
            return new HttpRequestHolder(this);
        }
    }
}
