/*
 * Shows eight picture-in-picture styles as thumbnails. A tap remembers its index, sets up
 * GalleryFinal with this screen's theme, loader and function options, and opens its single-photo
 * picker. On success, the first photo's path and the remembered index go to PIPFrame. On failure,
 * the picker's message is shown as a toast. The index stays in a field between the tap and the
 * callback, so it is always the style tapped last.
 */
package lion.photo.editor.photofunia.pip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

import lion.photo.editor.photofunia.AllStaticData;
import lion.photo.editor.photofunia.ImageAdapter;
import lion.photo.editor.photofunia.R;
import lion.photo.editor.photofunia.gellery_action.GlideImageLoader;
import lion.photo.editor.photofunia.gellery_action.GlidePauseOnScrollListener;

/**
 * Shows eight picture-in-picture styles. A tap lets the user pick one photo, then opens PIPFrame
 * with the tapped index and that path.
 */
public class PIPGrid extends AppCompatActivity {
    /**
     * Set to 1000 in onCreate and passed to the picker; the callback treats every request code the
     * same way.
     */
    Integer RequestCodeForImage;
    /**
     * Written on each tap just before the picker opens and read when it reports back; it is null
     * until the first tap.
     */
    Integer CurrentPosition;
    ThemeConfig theme;
    ImageLoader imageloader;
    FunctionConfig functionConfig;

    /**
     * An entry's index is the "Position" PIPFrame receives.
     */
    public Integer[] mThumbIds = {
            R.drawable.thumb_pip_1, R.drawable.thumb_pip_2, R.drawable.thumb_pip_3, R.drawable.thumb_pip_4,
            R.drawable.thumb_pip_5, R.drawable.thumb_pip_6, R.drawable.thumb_pip_7, R.drawable.thumb_pip_8
    };

    /**
     * Runs when the picker closes with a result; the single photo picked is resultList.get(0).
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            Intent intent = new Intent(getApplicationContext(), PIPFrame.class);
            // The remembered tap index becomes PIPFrame's "Position", which selects WINDOWS at
            // that index.
            intent.putExtra("Position", CurrentPosition);
            intent.putExtra("Path", resultList.get(0).getPhotoPath());
            startActivity(intent);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        AllStaticData.setUpScreen(this, R.layout.activity_grid, "PIP");

        RequestCodeForImage = 1000;
        // The theme takes the app's backdrop drawable and colour resources. It only takes effect
        // once a tap passes it to GalleryFinal.init.
        theme = new ThemeConfig.Builder()
                .a(getResources().getDrawable(R.drawable.background_image))
                .b(getResources().getDrawable(R.drawable.background_image))
                .a(R.color.white)
                .b(R.color.transpent)
                .c(Color.BLACK)
                .d(R.color.transpent)
                .g(R.color.transpent)
                .build();
        // The loader, theme and options are kept in fields because init is repeated on every tap.
        imageloader = new GlideImageLoader();
        functionConfig = new FunctionConfig.Builder().a(true).b(true).c(true).h(true).f(false).e(false).g(false).build();

        GridView gridview = (GridView) findViewById(R.id.art_grid_view);
        // Thumbnail k is the style whose window PIPFrame draws from WINDOWS[k], so the eight ids
        // here match that array's eight entries in order.
        gridview.setAdapter(new ImageAdapter(getApplicationContext(), mThumbIds));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                CurrentPosition = position;
                // init runs on every tap, right before openGallerySingle, so the picker is always
                // configured from this screen's fields when it opens.
                GalleryFinal.init(new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build());
                // The outcome comes back through mOnHanlderResultCallback, which reads
                // CurrentPosition at that time.
                GalleryFinal.openGallerySingle(RequestCodeForImage, mOnHanlderResultCallback);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen and returns to the one that opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
