/*
 * Lists the pictures saved in the app's folder as square-cropped thumbnails, or a text when there
 * are none. A tap opens the share pager over the whole list, starting at the tapped picture. The
 * file list is read once in onCreate, so a picture saved while this screen exists only appears
 * after the screen is made again.
 */
package lion.photo.editor.photofunia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

/**
 * The pictures saved in the app's picture folder, oldest first. A tap opens ShareActivity over all
 * of them, on the tapped one.
 */
public class GalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and flags are set before super.onCreate and before setUpScreen calls
        // setContentView, because requestWindowFeature must come before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        AllStaticData.setUpScreen(this, R.layout.activity_grid, "Gallary");
        final File[] pictures = AllStaticData.getSavedPictures(this);
        // Each thumbnail is half the screen width tall, for example 540 pixels on a 1080-pixel
        // screen, and each picture is decoded just large enough to cover that square.
        final int size = getResources().getDisplayMetrics().widthPixels / 2;
        GridView gridview = (GridView) findViewById(R.id.art_grid_view);
        TextView empty = (TextView) findViewById(R.id.empty);
        empty.setText("No saved pictures yet");
        // With an empty list the grid hides itself and shows this text instead.
        gridview.setEmptyView(empty);
        // Resource id 0 is passed because getView builds its own ImageView and never inflates a
        // layout.
        gridview.setAdapter(new ArrayAdapter<File>(this, 0, pictures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView thumb = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                thumb.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, size));
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumb.setImageBitmap(AllStaticData.decode(getItem(position).getPath(), size, size));
                return thumb;
            }
        });
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The same array fills the grid and goes to the pager, so position points to the
                // same picture in both.
                startActivity(AllStaticData.shareIntent(GalleryActivity.this, pictures).putExtra("current", position));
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
