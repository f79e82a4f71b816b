/*
 * Shared Robolectric helpers for the screen tests. They write photos into the device's public
 * Pictures folder, build plain colour bitmaps, idle the main looper and fetch the next started
 * activity, drive the gallery picker by tapping cells, and compare colours loosely. Callers start
 * a screen that launches the picker, then call pick, then read the following started intent with
 * next.
 */
package lion.photo.editor.photofunia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import cn.finalteam.galleryfinal.PhotoPickerActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: photos on the device, the next started screen, the picker, pixels.
 */
public class Photos {

    /**
     * Writes a photo into the device's shared Pictures folder, newer than those written before.
     */
    public static String onDevice(String name, Bitmap photo) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        File file = new File(folder, name);
        AllStaticData.writePng(photo, file);
        // Each write is dated ahead of now by one second per file then in the folder, so a later
        // write is always newer: the first file in an empty folder gets now+1000 ms and the second
        // gets now+2000 ms. The picker lists the newest first.
        file.setLastModified(System.currentTimeMillis() + folder.list().length * 1000L);
        return file.getPath();
    }

    public static Bitmap solid(int color) {
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return photo;
    }

    /**
     * Idles the main looper first so that starts posted from click handlers are recorded before
     * the shadow is asked.
     */
    public static Intent next() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the picker that was just started and taps these cells (newest photo first), then
     * Done when it picks several.
     */
    public static PhotoPickerActivity pick(int... cells) {
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, next()).setup().get();
        idle();
        // The picker can finish itself during setup, for example when there are no photos, so
        // nothing is there to tap.
        if (picker.isFinishing()) {
            return picker;
        }
        // The picker's root view is the first child of the content frame, and its photo grid is
        // the root's last child.
        ViewGroup screen = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) screen.getChildAt(screen.getChildCount() - 1);
        for (int cell : cells) {
            grid.performItemClick(grid.getChildAt(cell), cell, cell);
        }
        // A screen with more than the grid has the Done control as its first child; a single-pick
        // screen holds only the grid.
        if (screen.getChildCount() > 1) {
            screen.getChildAt(0).performClick();
        }
        return picker;
    }

    public static Bitmap shown(Activity frame) {
        return ((BitmapDrawable) ((ImageView) frame.findViewById(R.id.picture)).getDrawable()).getBitmap();
    }

    /**
     * Passes when each of red, green and blue differs by less than 8 and ignores alpha; #FF0000
     * against #F90505 passes, against #F70000 fails.
     */
    public static void assertColor(int expected, int actual) {
        assertTrue(String.format("expected #%08X, got #%08X", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 8
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }
}
