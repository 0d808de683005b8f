// Stand-in for Glide's resource: get() gives what it holds.
package com.bumptech.glide.load.engine;

public interface Resource {
    Object get();
}
