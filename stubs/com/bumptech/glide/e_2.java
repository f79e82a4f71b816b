/*
 * Stand-in for the Glide image loader's request chain under the shrunk names the app imports.
 * Loads a local file into a target: the placeholder first, then the file decoded with
 * BitmapFactory, sampled down while it still covers the requested size, or the error drawable when
 * the file is no picture. Nothing is cached. The decode runs on the main looper after the call
 * returns, and a newer request for the same target cancels an older one.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.g.b.e;
import com.bumptech.glide.g.b_2;
import com.bumptech.glide.load.resource.a.b;

public class e_2 {
    private final Activity activity;
    private String uri;
    private Drawable placeholder;
    private Drawable error;
    private int width;
    private int height;

    private e_2(Activity activity) {
        this.activity = activity;
    }

    public static e_2 a(Activity activity) {
        return new e_2(activity);
    }

    public e_2 a(String uri) {
        this.uri = uri;
        return this;
    }

    public e_2 a(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public e_2 b(Drawable error) {
        this.error = error;
        return this;
    }

    public e_2 a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Disk caching: there is none to turn off. */
    public e_2 a(com.bumptech.glide.load.b.b_2 diskCacheStrategy) {
        return this;
    }

    /** Memory caching: there is none to skip. */
    public e_2 a(boolean skipMemoryCache) {
        return this;
    }

    public void a(final e<b> target) {
        b_2 previous = target.getRequest();
        if (previous != null) {
            previous.clear();
        }
        final b_2 request = new b_2();
        target.setRequest(request);
        target.onLoadStarted(placeholder);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (request.isCleared()) {
                    return;
                }
                Bitmap bitmap = decode(Uri.parse(uri).getPath());
                if (bitmap == null) {
                    target.onLoadFailed(error);
                } else {
                    target.onResourceReady(new b(activity.getResources(), bitmap));
                }
            }
        });
    }

    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
