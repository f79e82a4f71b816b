/*
 * Stand-in for Glide's disk cache strategy under the shrunk name the app imports; the stand-in
 * loader caches nothing, so NONE is the only value.
 */
package com.bumptech.glide.load.b;

public enum b_2 {
    NONE
}
