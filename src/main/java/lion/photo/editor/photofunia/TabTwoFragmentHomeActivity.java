/*
 * Second home tab: a grid of six tiles for a six-frame collage, single-photo editing, a gallery
 * screen, rating the app, browsing the publisher's other apps and sharing a link to the app. The
 * edit tile configures and opens the GalleryFinal single-image picker, and the picked path flows
 * through mOnHanlderResultCallbackForEdit into FilterActivity. The two store tiles try the market:
 * scheme first and fall back to a web URL when no activity handles it.
 */
package lion.photo.editor.photofunia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

import lion.photo.editor.photofunia.collage.SixCollageGrid;
import lion.photo.editor.photofunia.edit.FilterActivity;
import lion.photo.editor.photofunia.gellery_action.GlideImageLoader;
import lion.photo.editor.photofunia.gellery_action.GlidePauseOnScrollListener;

public class TabTwoFragmentHomeActivity extends Fragment {
    GridView gridView;
    AdepterForMainScreenItem adepter;
    Intent launchIntent;
    ThemeConfig theme;
    ImageLoader imageloader;
    CoreConfig coreConfig;
    GlidePauseOnScrollListener pauseOnScrollListener;
    FunctionConfig functionConfigForEdit;
    /**
     * Request codes set in onCreate; the edit code is passed to openGallerySingle and handed back
     * to the callback.
     */
    Integer RequestCodeForImageEdit, RequestCodeForImageMixer;
    /**
     * Holds the photos from the latest picker result and is cleared before each refill.
     */
    private List<PhotoInfo> mPhotoList;
    /**
     * Captions paired by index with image_orignal and with the cases of the click switch, so their
     * orders must match.
     */
    private String[] image_name = {"Six Frame", "Photo Edit", "Gallary", "Rate Us", "More App", "Share App"};
    private Integer[] image_orignal = {R.drawable.ic_six_collage,
            R.drawable.ic_edit, R.drawable.ic_gallary, R.drawable.ic_rateus
            , R.drawable.ic_moreapp, R.drawable.ic_shareapp};
    /**
     * Result handler for the edit tile's picker.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForEdit = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null result is ignored. Otherwise the list is replaced and its first entry used,
            // matching the single-selection call that registers this callback.
            if (resultList != null) {
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                String ImagePath = mPhotoList.get(0).getPhotoPath();
                Intent CropIntent = new Intent(getActivity(), FilterActivity.class);
                // FilterActivity gets a plain file path under "image" and a "module" value of 1.
                // It is not started for a result, so nothing comes back to this fragment.
                CropIntent.putExtra("image", ImagePath);
                CropIntent.putExtra("module",1);
                startActivity(CropIntent);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the picker's own error text.
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two codes, 1000 and 2000, are kept distinct.
        RequestCodeForImageMixer = 1000;
        RequestCodeForImageEdit = 2000;
        // Theme, loader and function settings are built once per fragment and reused each time the
        // edit tile is tapped.
        theme = new ThemeConfig.Builder()
                .a(getActivity().getResources().getDrawable(R.drawable.background_image))
                .b(getActivity().getResources().getDrawable(R.drawable.background_image))
                .a(R.color.transpent)
                .d(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .g(R.color.transpent)
                .c(Color.BLACK)
                .build();
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        functionConfigForEdit = new FunctionConfig.Builder()
                .a(true)
                .c(true)
                .h(true)
                .e(false)
                .g(false)
                .build();
        mPhotoList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.two_tab_fragment_home_activity, container, false);
        gridView = (GridView) view.findViewById(R.id.gridViewOfTwo);
        adepter = new AdepterForMainScreenItem(getActivity(), image_name, image_orignal);
        if (adepter != null) {
            gridView.setAdapter(adepter);
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        launchIntent = new Intent(getActivity(), SixCollageGrid.class);
                        startActivity(launchIntent);
                        break;
                    case 1:
                        // The core configuration is rebuilt on each tap with the current activity
                        // as context. GalleryFinal.init is called just before opening the picker,
                        // so the picker uses this fragment's theme, loader and function settings.
                        coreConfig = new CoreConfig.Builder(getActivity(), imageloader, theme)
                                .setFunctionConfig(functionConfigForEdit)
                                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                .build();
                        GalleryFinal.init(coreConfig);
                        // Opens single-photo selection; the result arrives later in
                        // mOnHanlderResultCallbackForEdit, tagged with 2000.
                        GalleryFinal.openGallerySingle(RequestCodeForImageEdit, mOnHanlderResultCallbackForEdit);
                        break;
                    case 2:
                        launchIntent = new Intent(getActivity(), GalleryActivity.class);
                        startActivity(launchIntent);
                        break;
                    case 3:
                        // A market: URI opens the store app's listing for this package. If no
                        // activity can handle that scheme, startActivity throws
                        // ActivityNotFoundException and the web listing opens instead.
                        try {
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + getActivity().getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                        }
                        break;
                    case 4:
                        try {
                            // Same fallback pattern, this time searching by the publisher name
                            // kept in resources.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getResources().getString(R.string.develper_name))));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:" + getResources().getString(R.string.develper_name))));
                        }
                        break;
                    case 5:
                        // Plain-text send whose body ends with a store link built from the package
                        // name; the chooser title includes the app name.
                        launchIntent = new Intent();
                        launchIntent.setAction(Intent.ACTION_SEND);
                        launchIntent.setType("text/plain");
                        String sAux = "Check out " + getResources().getString(R.string.app_name) + ", the free app for create best photo. https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                        launchIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                        Intent chooserIntent = Intent.createChooser(launchIntent, "Share " + getResources().getString(R.string.app_name));
                        startActivity(chooserIntent);
                        break;
                }
            }
        });
        return view;
    }

}
