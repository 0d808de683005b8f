// Stand-in for Glide's DiskCacheStrategy: the one strategy that the code names.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy a = new DiskCacheStrategy();
}
