/*
 * Shows one picture above a row of filter buttons. Each button redraws the picture through a
 * colour matrix, or leaves it unchanged for the first. The source is decoded once, on the first
 * render, and kept. Every render then draws it afresh into a new bitmap, so filters replace each
 * other rather than stack. Where the picture comes from, and where Save sends it, depend on
 * whether the intent's "module" extra is 1.
 */
package lion.photo.editor.photofunia.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import lion.photo.editor.photofunia.AllStaticData;
import lion.photo.editor.photofunia.FrameActivity;
import lion.photo.editor.photofunia.R;

/**
 * The filter editor. Opened from the home screen ("module" 1) it edits the picture at "image", and
 * Save saves and shares it as the frames do. Opened from ShareActivity it edits the file at
 * "ImageUri", and Save hands a new file back under the same extra.
 */
public class FilterActivity extends FrameActivity {
    /**
     * NAMES and MATRICES are indexed alike, so a new filter needs an entry in both at the same
     * position.
     */
    static final String[] NAMES = {"Original", "Black & White", "Sepia", "Invert"};
    /**
     * The colour matrix of each filter; Original has none.
     */
    static final float[][] MATRICES = {null,
            {0.213f, 0.715f, 0.072f, 0, 0, 0.213f, 0.715f, 0.072f, 0, 0, 0.213f, 0.715f, 0.072f, 0, 0, 0, 0, 0, 1, 0},
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}};
    private Bitmap source;
    /**
     * Index into NAMES and MATRICES; it starts at 0, the unfiltered picture.
     */
    private int chosen;

    public FilterActivity() {
        super("Photo Edit");
    }

    private boolean fromHome() {
        return getIntent().getIntExtra("module", 0) == 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate already renders once through refresh, before any button exists, so that
        // first picture uses filter 0.
        super.onCreate(savedInstanceState);
        LinearLayout filters = (LinearLayout) findViewById(R.id.filters);
        for (int k = 0; k < NAMES.length; k++) {
            // A final copy lets each listener capture its own round's index.
            final int filter = k;
            Button button = new Button(this);
            button.setText(NAMES[k]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chosen = filter;
                    refresh();
                }
            });
            filters.addView(button);
        }
    }

    @Override
    protected Bitmap render() {
        // Only the first render decodes. A 4000x3000 photo is sampled by 2 to 2000x1500, because
        // sampling by 4 would leave 750 rows, fewer than SIZE.
        if (source == null) {
            // From the home screen the extra is a plain path. Otherwise it is a URI string, and
            // its path part names the file.
            String path = fromHome() ? getIntent().getStringExtra("image")
                    : Uri.parse(getIntent().getStringExtra("ImageUri")).getPath();
            source = AllStaticData.decode(path, SIZE, SIZE);
        }
        Bitmap filtered = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // Original has no matrix, so its paint copies the pixels unchanged.
        if (MATRICES[chosen] != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(MATRICES[chosen]));
        }
        new Canvas(filtered).drawBitmap(source, 0, 0, paint);
        return filtered;
    }

    @Override
    protected void save() {
        // From home, Save goes through FrameActivity's folder, error toast and share screen.
        if (fromHome()) {
            super.save();
            return;
        }
        try {
            // A new uniquely named file in the cache each time, so an earlier result is never
            // overwritten.
            File file = File.createTempFile("edited", ".png", getCacheDir());
            if (AllStaticData.writePng(shown, file)) {
                // The caller gets the new file back as a URI string under the same extra it sent.
                setResult(RESULT_OK, new Intent().putExtra("ImageUri", Uri.fromFile(file).toString()));
                finish();
                return;
            }
        } catch (IOException e) {
        }
        // Reached when the temp file cannot be made or the PNG write fails.
        Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
    }
}
