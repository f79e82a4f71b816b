/*
 * Lists eight single-photo collage layouts in a grid; tapping one opens the GalleryFinal picker
 * for a single photo, and its path goes to OneCollageFrame. onCreate configures the full-screen
 * window, toolbar, banner and picker settings. The click listener keeps the tapped index and
 * re-initializes GalleryFinal before opening the picker. mOnHanlderResultCallback then takes the
 * first returned photo and starts the frame screen with its path and the kept index.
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

public class OneCollageGrid extends AppCompatActivity {
    Toolbar toolbar;
    ImageView BackgroundBlurLayer;

    Integer RequestCodeForImage;
    Integer CurrentPosition;
    private AdView adView;

    private List<PhotoInfo> mPhotoList;
    CoreConfig coreConfig;
    ThemeConfig theme;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    FunctionConfig functionConfig;

    /**
     * Drawables for the eight single-photo layouts; the grid position of a tap, 0 to 7, picks from
     * this array and is the value later sent as Position.
     */
    public Integer[] mThumbIds = {
            R.drawable.thumb_collage_1_1, R.drawable.thumb_collage_1_2,
            R.drawable.thumb_collage_1_3, R.drawable.thumb_collage_1_4,
            R.drawable.thumb_collage_1_5, R.drawable.thumb_collage_1_6,
            R.drawable.thumb_collage_1_7, R.drawable.thumb_collage_1_8
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window feature requests are accepted only before content is set, so these lines come
        // before setContentView; they remove the title bar and hide the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_grid_one);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        // The toolbar must be installed as the action bar before getSupportActionBar can return it
        // for the title and up arrow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("One Frame");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);

        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage );

        adView = (AdView) this.findViewById(R.id.adView);
        // The device id stored in the test_device_id string resource is added as a test device for
        // this banner request.
        AdRequest request = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device_id)).build();
        adView.loadAd(request);

        GridView gridview = (GridView) findViewById(R.id.art_grid_view);

        // Given to openGallerySingle; the callbacks get it back but do not compare it.
        RequestCodeForImage = 1000;

        // These picker settings are made once and combined into a new CoreConfig on each grid tap.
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

        functionConfig = new FunctionConfig.Builder()
                .a(true)
                .b(true)
                .c(true)
                .h(true)
                .f(false)
                .e(false)
                .g(false)
                .build();

        // Set up in onCreate, before any tap, so the result callback always has a list to clear
        // and fill.
        mPhotoList = new ArrayList<PhotoInfo>();

        gridview.setAdapter(new ImageAdapter(getApplicationContext(), mThumbIds));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Stored because the chosen photo comes back later in mOnHanlderResultCallback,
                // which reads this field to know which layout was tapped.
                CurrentPosition =position;
                coreConfig  = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();

                // Init right before opening makes the single-photo picker use the configuration
                // built above.
                GalleryFinal.init(coreConfig);
                // open the gallery picker for a single photo
                GalleryFinal.openGallerySingle(RequestCodeForImage,mOnHanlderResultCallback);

            }
        });
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Nothing is launched for a null result; otherwise the earlier selection is dropped
            // and replaced by the new one.
            if (resultList != null) {
                mPhotoList.clear();
                mPhotoList.addAll(resultList);

                // Only the first returned photo is used, and its path travels as a single String,
                // not as an array.
                final String data = mPhotoList.get(0).getPhotoPath();

                Intent intent = new Intent(getApplicationContext(), OneCollageFrame.class);
                // With CurrentPosition typed as Integer, Java picks the Serializable overload of
                // putExtra, not the int one.
                intent.putExtra("Position",CurrentPosition);
                intent.putExtra("Path",data);
                startActivity(intent);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the picker's failure message briefly and leaves the user on this grid.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu, so the toolbar carries no actions besides the
        // up arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // Tapping the up arrow ends this activity; all items are also handed to the superclass
            // afterwards.
            case android.R.id.home :
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

}
