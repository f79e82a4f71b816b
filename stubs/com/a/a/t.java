/*
 * Stand-in for the Picasso image loader under the shrunk name the app imports (com.a.a.t):
 * hands on to Picasso 2.5.2. a(tag) pauses and b(tag) resumes the requests with that tag.
 */
package com.a.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class t {
    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    public static t a(Context context) {
        return new t(Picasso.with(context));
    }

    public void a(Object tag) {
        picasso.pauseTag(tag);
    }

    public void b(Object tag) {
        picasso.resumeTag(tag);
    }
}
