/*
 * Stand-in for Glide's ImageView target under the shrunk name the app imports. The placeholder
 * and the error drawable go straight to the view; a loaded resource goes to setResource. Where the
 * target keeps its request is the subclass's choice.
 */
package com.bumptech.glide.g.b;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.g.b_2;

public abstract class e<Z> {
    private final ImageView view;

    public e(ImageView view) {
        this.view = view;
    }

    public abstract b_2 getRequest();

    public abstract void setRequest(b_2 request);

    protected abstract void setResource(Z resource);

    public void onLoadStarted(Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }

    public void onLoadFailed(Drawable error) {
        view.setImageDrawable(error);
    }

    public void onResourceReady(Z resource) {
        setResource(resource);
    }
}
