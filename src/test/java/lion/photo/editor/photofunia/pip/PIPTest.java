/*
 * Tests the picture-in-picture screens: the grid opens the picker, the picked photo goes to
 * PIPFrame with the tapped style, and the frame shows the photo sharp inside a window from
 * PIPFrame.window and blurred around it. A fine black and white checkerboard makes sharpness
 * measurable, since blurring it turns the pixels a middle grey.
 */
package lion.photo.editor.photofunia.pip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lion.photo.editor.photofunia.Photos;
import lion.photo.editor.photofunia.R;
import lion.photo.editor.photofunia.ShareActivity;

import static lion.photo.editor.photofunia.Photos.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PIPTest {

    private static void tap(Activity grid, int position) {
        GridView styles = (GridView) grid.findViewById(R.id.art_grid_view);
        styles.performItemClick(styles.getChildAt(position), position, position);
    }

    /** Whether the row of pixels holds both near-black and near-white: a sharp checkerboard. */
    private static boolean sharp(Bitmap frame, int left, int y) {
        // Scans 64 pixels rightward from left on row y, using only red because the photo is grey;
        // sharp means some pixel is under 40 and some is over 215.
        int darkest = 255, lightest = 0;
        for (int x = left; x < left + 64; x++) {
            darkest = Math.min(darkest, Color.red(frame.getPixel(x, y)));
            lightest = Math.max(lightest, Color.red(frame.getPixel(x, y)));
        }
        return darkest < 40 && lightest > 215;
    }

    @Test
    public void style5ShowsThePhotoSharpInItsWindowAndBlurredAroundItAndSaveShares() {
        Bitmap checkerboard = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 480; x++) {
            for (int y = 0; y < 480; y++) {
                // Squares 8 pixels wide: (0,0) is black, (8,0) is white because (1 + 0) % 2 is 1,
                // and (8,8) is black again.
                checkerboard.setPixel(x, y, (x / 8 + y / 8) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        String photo = Photos.onDevice("checkerboard.png", checkerboard);
        Activity grid = Robolectric.setupActivity(PIPGrid.class);
        assertEquals("PIP", grid.getActionBar().getTitle());
        // Position 4, the fifth style.
        tap(grid, 4);
        Photos.pick(0);
        Intent open = next();
        assertEquals(PIPFrame.class.getName(), open.getComponent().getClassName());
        assertEquals(4, open.getIntExtra("Position", -1));
        assertEquals(photo, open.getStringExtra("Path"));

        Activity frame = Robolectric.buildActivity(PIPFrame.class, open).setup().get();
        // The window is computed for the width of the bitmap shown, so it also applies to the
        // saved file if that has the same size.
        Rect window = PIPFrame.window(4, Photos.shown(frame).getWidth());
        assertTrue(sharp(Photos.shown(frame), window.centerX(), window.centerY()));
        shadowOf(frame).clickMenuItem(R.id.action_save);
        Intent share = next();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("ImagePath"));
        // The saved picture is scanned from just inside the window's top-left corner.
        assertTrue(sharp(saved, window.left + 4, window.top + 4));
        // Samples rows every 37 pixels from 40 below the window, each 40 pixels right of it; there
        // the checkerboard should be blurred, with no extremes and red between 90 and 165.
        for (int y = window.bottom + 40; y < saved.getHeight(); y += 37) {
            assertFalse(sharp(saved, window.right + 40, y));
            int blurred = Color.red(saved.getPixel(window.right + 40, y));
            assertTrue(String.valueOf(blurred), blurred > 90 && blurred < 165);
        }
    }

    @Test
    public void aFailedPickShowsItsMessageAndTheGridStaysOpen() {
        Activity grid = Robolectric.setupActivity(PIPGrid.class);
        tap(grid, 0);
        // With no photos on the device, the picker finishes at once and toasts the failure while
        // the grid stays open.
        assertTrue(Photos.pick().isFinishing());
        assertEquals("No photos found", ShadowToast.getTextOfLatestToast());
        assertFalse(grid.isFinishing());
    }
}
