package lion.photo.editor.photofunia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * What several screens share: the backdrop, the screen set-up of the grids, and the app's picture
 * folder where the frames and the editor save and which the gallery shows.
 */
public class AllStaticData {

    /**
     * Public and not final: a screen may change it, and later calls to setUpScreen show the new
     * backdrop.
     */
    public static int BackgroundImage = R.drawable.background_image;

    /**
     * Shows a layout as the grids do: the toolbar with this title and Up, the backdrop and the ad
     * banner.
     */
    public static void setUpScreen(AppCompatActivity activity, int layout, String title) {
        // The content view goes first, since the toolbar, backdrop and banner are looked up in it.
        // The layout must hold all three ids.
        activity.setContentView(layout);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        activity.setSupportActionBar(toolbar);
        // The support action bar exists only after setSupportActionBar, so these calls come after
        // it.
        activity.getSupportActionBar().setTitle(title);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((ImageView) activity.findViewById(R.id.BackgroundBlurLayer)).setImageResource(BackgroundImage);
        ((AdView) activity.findViewById(R.id.adView)).loadAd(new AdRequest.Builder()
                .addTestDevice(activity.getResources().getString(R.string.test_device_id)).build());
    }

    /**
     * The app's picture folder, made when missing.
     */
    public static File getPictureFolder(Context context) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The result is not checked, because mkdirs also returns false when the folder is already
        // there.
        folder.mkdirs();
        return folder;
    }

    /**
     * The saved pictures in name order. Names carry the time of the save, so the oldest comes first.
     */
    public static File[] getSavedPictures(Context context) {
        File[] pictures = getPictureFolder(context).listFiles();
        // File order compares path names as text. "Photo_" plus the time in milliseconds sorts
        // like the time itself while the number keeps its digit count.
        Arrays.sort(pictures);
        return pictures;
    }

    /**
     * An intent that opens ShareActivity with these pictures as its pages.
     */
    public static Intent shareIntent(Context context, File[] pictures) {
        // Paths and names stay parallel by index, so "current" picks the same picture in both.
        String[] paths = new String[pictures.length];
        String[] names = new String[pictures.length];
        for (int i = 0; i < pictures.length; i++) {
            paths[i] = pictures[i].getPath();
            names[i] = pictures[i].getName();
        }
        return new Intent(context, ShareActivity.class)
                .putExtra("FilePathStrings", paths)
                .putExtra("FileNameStrings", names);
    }

    /**
     * Decodes a picture sampled down by powers of two while it still covers width x height. Null
     * when the file is no picture.
     */
    public static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The first pass only filled outWidth and outHeight, without pixels. Sampling starts at
        // full size.
        options.inSampleSize = 1;
        // Example: a 4000x3000 file for 960x960 halves once to 2000x1500. Halving again gives 750
        // in height, below 960, so the sample stays 2.
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the bitmap as a PNG. False when it could not be written.
     */
    public static boolean writePng(Bitmap bitmap, File file) {
        // The stream closes even when compress fails. PNG is lossless, so the quality of 100 has
        // no effect.
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
