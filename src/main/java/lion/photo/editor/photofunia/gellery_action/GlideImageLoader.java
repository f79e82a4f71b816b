/*
 * Lets GalleryFinal draw images through Glide. Each call loads the local file at path at the
 * requested width and height, without disk or memory caching, and shows defaultDrawable while
 * loading and on failure.
 */
package lion.photo.editor.photofunia.gellery_action;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;

import lion.photo.editor.photofunia.R;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        Glide.with(activity)
                .load("file://" + path)
                .placeholder(defaultDrawable)
                .error(defaultDrawable).override(width,height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new ImageViewTarget<GlideDrawable>(imageView){

                    // The request is kept under the adapter_item_tag_key id tag rather than the
                    // view's plain tag, so a plain setTag on the same view cannot overwrite it,
                    // and a reused view's previous request can still be found.
                    @Override
                    public Request getRequest() {
                        return (Request) imageView.getTag(R.id.adapter_item_tag_key);
                    }

                    @Override
                    public void setRequest(Request request) {
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }



                    @Override
                    protected void setResource(GlideDrawable resource) {
                        imageView.setImageDrawable(resource);
                      
                    }
                });
    }

    /**
     * Left empty; displayImage already skips Glide's memory cache.
     */
    @Override
    public void clearMemoryCache() {

    }
}
