package lion.photo.editor.photofunia.gellery_action;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.e;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.e_2;
import com.bumptech.glide.g.b_2;
import com.bumptech.glide.load.resource.a.b;

import lion.photo.editor.photofunia.R;

/**
 * Loads local files into GFImageView through Glide.
 */
public class GlideImageLoader implements e {
    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        e_2.a(activity)
                .a("file://" + path)
                .a(defaultDrawable)
                .b(defaultDrawable).a(width,height)
                .a(com.bumptech.glide.load.b.b_2.NONE)
                .a(true)
                .a(new com.bumptech.glide.g.b.e<b>(imageView){

                    // The request is kept under adapter_item_tag_key, not the view's plain tag,
                    // which leaves that tag free. getRequest and setRequest must use the same key.
                    @Override
                    public b_2 getRequest() {
                        return (b_2) imageView.getTag(R.id.adapter_item_tag_key);
                    }

                    @Override
                    public void setRequest(b_2 request) {
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }



                    @Override
                    protected void setResource(b resource) {
                        imageView.setImageDrawable(resource);
                      
                    }
                });
    }

    /**
     * Empty, so nothing is released when a cache clear is requested.
     */
    @Override
    public void clearMemoryCache() {

    }
}
