/*
 * Stand-in for Glide's loaded bitmap drawable under the shrunk name the app imports.
 */
package com.bumptech.glide.load.resource.a;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class b extends BitmapDrawable {

    public b(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
