/*
 * Shows a grid of eight three-photo collage thumbnails. A tap opens the GalleryFinal multi-picker,
 * and the picked photo paths are handed, with the tapped layout index, to ThreeCollageFrame.
 * onCreate sets up the toolbar, background, banner ad, and the theme, loader and function configs
 * that every tap reuses. A tap stores its position, rebuilds the core config and opens the picker.
 * The result callback turns the returned PhotoInfo list into a path array and starts the frame
 * screen, so it depends on the tap having stored the position first.
 */
package lion.photo.editor.photofunia.collage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import lion.photo.editor.photofunia.AllStaticData;
import lion.photo.editor.photofunia.ImageAdapter;
import lion.photo.editor.photofunia.R;
import lion.photo.editor.photofunia.gellery_action.GlideImageLoader;
import lion.photo.editor.photofunia.gellery_action.GlidePauseOnScrollListener;

public class ThreeCollageGrid extends AppCompatActivity {
    Toolbar toolbar;
    ImageView BackgroundBlurLayer;
   private AdView adView;
    CoreConfig coreConfig;
    ImageLoader imageloader;
    ThemeConfig theme;
    GlidePauseOnScrollListener pauseOnScrollListener;
    FunctionConfig functionConfig;
    /**
     * The same code, 1000, is set in onCreate and passed to every picker call; the success
     * callback never reads the code it gets back.
     */
    Integer RequestCodeForImage;
    /**
     * Filled only in the success callback and cleared first, so a second pick does not keep photos
     * from the first.
     */
    private List<PhotoInfo> mPhotoList;
    String[] Path;


    /**
     * Index of the last tapped thumbnail, set before the picker opens and read when it returns;
     * null until the first tap.
     */
    Integer CurrentPosition;
    /**
     * Grid position indexes this array: position 0 shows thumb_collage_3_1 and position 7 shows
     * thumb_collage_3_8, and that same index is forwarded as the Position extra.
     */
    public  Integer[] mThumbIds = {
            R.drawable.thumb_collage_3_1,
            R.drawable.thumb_collage_3_2,
            R.drawable.thumb_collage_3_3,
            R.drawable.thumb_collage_3_4,
            R.drawable.thumb_collage_3_5,
            R.drawable.thumb_collage_3_6,
            R.drawable.thumb_collage_3_7,
            R.drawable.thumb_collage_3_8,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature and fullscreen flag are requested before setContentView, because
        // window features cannot be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_grid_three);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        // Installing the toolbar as the action bar is what makes getSupportActionBar usable in the
        // next two calls; the up arrow it enables is handled in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Three Frame");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        BackgroundBlurLayer =( ImageView) findViewById(R.id.BackgroundBlurLayer);
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
       adView =  (AdView)  findViewById(R.id.adView);
       // The request registers the id held in the test_device_id string resource as a test device.
       AdRequest adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device_id)).build();
        adView.loadAd(adRequest);


        RequestCodeForImage=1000;
        // The theme, loader and function config are built once here, and each tap wraps them in a
        // fresh CoreConfig.
        theme = new ThemeConfig.Builder()
                .a(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .b(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .a(R.color.transpent)
                .d(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .g(R.color.transpent)
                .c(Color.BLACK)
                .build();
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        // 配置功能
        functionConfig = new FunctionConfig.Builder()
                .a(true)
                .b(true)
                .c(true)
                .h(true)
                .f(false)
                .e(false).g(false)
                .build();
        // Created before the grid gets its listener, so the callback always has a list to clear.
        mPhotoList = new ArrayList<PhotoInfo>();
        // 获取控件
        GridView gridview = (GridView) findViewById(R.id.art_grid_view);
        gridview.setAdapter(new ImageAdapter(getApplicationContext(),mThumbIds));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Stored first because the picker answers later through mOnHanlderResultCallback,
                // which has no other way to learn which layout was tapped.
                CurrentPosition = position;
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                // 配置工具类
                GalleryFinal.init(coreConfig);
                // init runs on every tap, so the picker uses this screen's config; the 3 is the
                // most photos the multi-select picker allows.
                GalleryFinal.openGalleryMuti(RequestCodeForImage, 3, mOnHanlderResultCallback);
            }
        });


    }

    /**
     * A field initializer, so the callback exists before onCreate and any tap can pass it to the
     * picker.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            // A null list is ignored, nothing is launched, and the user stays on the grid.
            if (resultList != null) {
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                // Paths keep the picker's order: picking three photos fills imagelist[0], [1] and
                // [2] in that order, and the array length equals the number of photos returned.
                String[] imagelist=new String[mPhotoList.size()];
                for (int i=0;i<imagelist.length;i++){
                    imagelist[i]=mPhotoList.get(i).getPhotoPath();
                }
                Intent intent=new Intent(getApplicationContext(),ThreeCollageFrame.class);
                intent.putExtra("Position",CurrentPosition);
                intent.putExtra("Path",imagelist);
                startActivity(intent);

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the library's error text; no screen is started.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items, but returning true still lets the menu be shown.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closing returns to the screen that started this one; the call still falls through to
            // super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
