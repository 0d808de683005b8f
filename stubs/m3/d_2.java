// Stand-in for Glide's resource transcoder.
package m3;

import a3.w_2;

import y2.h_2;

public interface d_2 {
    w_2 f(w_2 resource, h_2 options);
}
