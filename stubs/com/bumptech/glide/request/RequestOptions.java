// Stand-in for Glide's RequestOptions: holds the disk cache strategy, which the Glide stand-in
// does not use.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class RequestOptions {
    public final DiskCacheStrategy diskCacheStrategy;

    private RequestOptions(DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
    }

    public static RequestOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
        return new RequestOptions(strategy);
    }
}
