// Stand-in for Glide's resource transcoder.
package com.bumptech.glide.load.resource.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder {
    /**
     * Raw types, unlike Glide's generic interface.
     */
    Resource transcode(Resource resource, Options options);
}
