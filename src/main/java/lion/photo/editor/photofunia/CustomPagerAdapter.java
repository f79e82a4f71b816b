package lion.photo.editor.photofunia;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * ShareActivity's pages: one per path. A page decodes its file each time it is made, so setting
 * the adapter again shows a file that changed meanwhile.
 */
public class CustomPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> mPaths;

    /**
     * The list is kept as given, so the page count follows it.
     */
    public CustomPagerAdapter(Context context, List<String> paths) {
        mContext = context;
        mPaths = paths;
    }

    @Override
    public int getCount() {
        return mPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is its own ImageView, as instantiateItem returns it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(mContext);
        DisplayMetrics screen = mContext.getResources().getDisplayMetrics();
        // The sample shrinks only while the picture still covers the screen in both sides. A file
        // that is no picture gives an empty page.
        page.setImageBitmap(AllStaticData.decode(mPaths.get(position), screen.widthPixels, screen.heightPixels));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This pairs with addView, so the pager holds only live pages.
        container.removeView((View) object);
    }
}
