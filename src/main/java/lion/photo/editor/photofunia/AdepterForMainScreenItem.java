/*
 * Feeds a grid of tiles, each showing an icon over its name, taken by position from two parallel
 * arrays. A tile the grid hands back for reuse is refilled instead of inflated again.
 */
package lion.photo.editor.photofunia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The home tabs' tiles: each icon over its name, in the order of the two arrays.
 */
public class AdepterForMainScreenItem extends BaseAdapter {
    private Context mContext;
    private String[] mNames;
    private Integer[] mIcons;

    /**
     * mIcons needs at least as many entries as mNames, because the count comes from the names
     * alone and getView indexes both arrays with the same position.
     */
    public AdepterForMainScreenItem(Context context, String[] names, Integer[] icons) {
        mContext = context;
        mNames = names;
        mIcons = icons;
    }

    @Override
    public int getCount() {
        return mNames.length;
    }

    @Override
    public Object getItem(int position) {
        return mNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled tile already has the layout, so only its icon and name are set again.
        // Inflating with attach false leaves adding the tile to the grid itself.
        View tile = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.main_screen_item, parent, false);
        ((ImageView) tile.findViewById(R.id.item_icon)).setImageResource(mIcons[position]);
        ((TextView) tile.findViewById(R.id.item_name)).setText(mNames[position]);
        return tile;
    }
}
