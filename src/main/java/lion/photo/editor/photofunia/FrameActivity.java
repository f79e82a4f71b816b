package lion.photo.editor.photofunia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

/**
 * A screen that draws one picture and shows it under the toolbar, with a Save action: the collage
 * frames, the PIP frame and the filter editor. Save writes the picture into the app's picture
 * folder and opens ShareActivity on it, after the pictures saved before.
 */
public abstract class FrameActivity extends AppCompatActivity {
    /**
     * The side of the square pictures that the frames draw, in pixels.
     */
    protected static final int SIZE = 960;
    private final String title;
    private ImageView picture;
    /**
     * The picture on the screen, which Save writes.
     */
    protected Bitmap shown;

    protected FrameActivity(String title) {
        this.title = title;
    }

    protected abstract Bitmap render();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and flags go in before super.onCreate, ahead of any content, so the
        // screen opens full-screen without a title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        AllStaticData.setUpScreen(this, R.layout.activity_frame, title);
        picture = (ImageView) findViewById(R.id.picture);
        refresh();
    }

    /**
     * Draws the picture anew and shows it.
     */
    protected void refresh() {
        // Save writes this field, so it always holds the last picture rendered.
        shown = render();
        picture.setImageBitmap(shown);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.frame, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_save) {
            save();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void save() {
        // The list is read before the write, so the new file is not in it. "current" of
        // before.length places the new picture right after the older ones.
        File[] before = AllStaticData.getSavedPictures(this);
        // The time in the name makes the newest file sort last among the saved pictures.
        File file = new File(AllStaticData.getPictureFolder(this), "Photo_" + System.currentTimeMillis() + ".png");
        if (!AllStaticData.writePng(shown, file)) {
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(AllStaticData.shareIntent(this, before)
                .putExtra("ImagePath", file.getPath())
                .putExtra("current", before.length));
    }

    /**
     * Draws the bitmap scaled to cover the rectangle, its overhang cut off evenly on both sides.
     */
    protected static void drawCover(Canvas canvas, Bitmap bitmap, Rect target) {
        // Example: a 2000x1000 bitmap into a 480x480 target. The scale is max(0.24, 0.48) = 0.48,
        // so the source is 1000x1000 at left 500, top 0, and the sides are cut.
        float scale = Math.max((float) target.width() / bitmap.getWidth(), (float) target.height() / bitmap.getHeight());
        int width = Math.round(target.width() / scale);
        int height = Math.round(target.height() / scale);
        int left = (bitmap.getWidth() - width) / 2;
        int top = (bitmap.getHeight() - height) / 2;
        // The filter flag smooths the scaled pixels.
        canvas.drawBitmap(bitmap, new Rect(left, top, left + width, top + height), target, new Paint(Paint.FILTER_BITMAP_FLAG));
    }
}
