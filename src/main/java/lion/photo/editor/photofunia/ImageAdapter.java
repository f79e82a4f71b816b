/*
 * Serves a grid of drawable thumbnails, one per id in the given order. Each thumbnail is cropped
 * to fill a cell as tall as half the screen width.
 */
package lion.photo.editor.photofunia;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * The grid screens' thumbnails: one square picture per drawable id, in the order given.
 */
public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    private Integer[] mThumbIds;

    public ImageAdapter(Context context, Integer[] thumbIds) {
        mContext = context;
        mThumbIds = thumbIds;
    }

    @Override
    public int getCount() {
        return mThumbIds.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the drawable id itself, and getItemId returns the position.
        return mThumbIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast straight back to ImageView, because this adapter only ever makes
        // ImageViews.
        ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(mContext);
        // The height is read from the display on every bind, so a 720-pixel-wide screen gives
        // 360-pixel cells, and a new width takes effect on the next bind.
        imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDisplayMetrics().widthPixels / 2));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(mThumbIds[position]);
        return imageView;
    }
}
