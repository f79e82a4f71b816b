/*
 * Shows a grid of eight two-photo collage thumbnails and lets the user pick up to two photos for
 * the tapped one. Those paths, plus the layout index, go to TwoCollageFrame. onCreate prepares the
 * toolbar, background, banner ad, GalleryFinal theme, loader and function config. Each tap records
 * its position, wraps those settings in a new core config and opens the picker. The shared
 * callback then builds the path array and starts the frame screen, reading the position the tap
 * left behind.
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

public class TwoCollageGrid extends AppCompatActivity {
    Toolbar toolbar;
    ImageView BackgroundBlurLayer;
    private AdView adView;
    CoreConfig coreConfig;
    ImageLoader imageloader;
    ThemeConfig theme;
    GlidePauseOnScrollListener pauseOnScrollListener;
    FunctionConfig functionConfig;
    /**
     * Fixed at 1000 in onCreate for every picker call; the success callback does not check the
     * code it receives.
     */
    Integer RequestCodeForImage;
    /**
     * Reused across picks; the callback clears it before adding, so only the latest selection
     * remains.
     */
    private List<PhotoInfo> mPhotoList;
    /**
     * Tapped grid index, written before the picker opens and read in the callback; null before any
     * tap.
     */
    Integer CurrentPosition;
    /**
     * Position n in the grid shows entry n, so position 0 is thumb_collage_2_1 and position 7 is
     * thumb_collage_2_8; the same n is sent on as the Position extra.
     */
    public  Integer[] mThumbIds = {
            R.drawable.thumb_collage_2_1,
            R.drawable.thumb_collage_2_2,
            R.drawable.thumb_collage_2_3,
            R.drawable.thumb_collage_2_4,
            R.drawable.thumb_collage_2_5,
            R.drawable.thumb_collage_2_6,
            R.drawable.thumb_collage_2_7,
            R.drawable.thumb_collage_2_8,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window feature and fullscreen requests must come before setContentView, which is why
        // they precede the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_grid_two);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        // Only after this call does getSupportActionBar return this toolbar, so the title and
        // up-arrow calls must follow it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Two Frame");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        BackgroundBlurLayer =( ImageView) findViewById(R.id.BackgroundBlurLayer);
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        adView =  (AdView)  findViewById(R.id.adView);
        // The builder marks the id from the test_device_id string resource as a test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device_id)).build();
        adView.loadAd(adRequest);

        RequestCodeForImage=1000;
        // 获取控件
        GridView gridview = (GridView) findViewById(R.id.art_grid_view);
        // The theme, loader and function config are made once per activity and reused by each
        // tap's CoreConfig.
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
        // 设置imageloader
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

        // Must exist before any tap, because the callback clears it unconditionally when a list
        // comes back.
        mPhotoList = new ArrayList<PhotoInfo>();
        gridview.setAdapter(new ImageAdapter(getApplicationContext(),mThumbIds));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Recorded ahead of the picker call since the result arrives later in
                // mOnHanlderResultCallback, which reads this field to know the layout.
                CurrentPosition = position;
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                // 配置工具类
                GalleryFinal.init(coreConfig);

                // GalleryFinal.init runs just before this, so the picker uses this screen's
                // settings; 2 is the selection limit for the multi-picker.
                GalleryFinal.openGalleryMuti(RequestCodeForImage, 2, mOnHanlderResultCallback);


            }
        });


    }
    /**
     * Initialized with the object, before onCreate, so it is ready whenever a tap opens the
     * picker.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // On a null list nothing happens and the grid stays on screen.
            if (resultList != null) {
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                // One slot per returned photo, filled in picker order: two picks give imagelist[0]
                // and imagelist[1].
                String[] imagelist=new String[mPhotoList.size()];

                for (int i=0;i<imagelist.length;i++){
                    imagelist[i]=mPhotoList.get(i).getPhotoPath();

                }

                Intent intent=new Intent(getApplicationContext(),TwoCollageFrame.class);
                intent.putExtra("Path",imagelist);
                intent.putExtra("Position",CurrentPosition);
                startActivity(intent);


            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Displays the library's error text only; no frame screen is launched.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are inflated; returning true still allows the menu to display.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishes back to the caller; super still receives the item afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
