/*
 * Tests the filter screen reached from the main menu through the picker, and leaving it without
 * saving. The photo has a red left half and a blue right half, so a filter that makes both halves
 * grey can be checked by sampling one pixel in each half.
 */
package lion.photo.editor.photofunia.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import lion.photo.editor.photofunia.AllStaticData;
import lion.photo.editor.photofunia.MainActivity;
import lion.photo.editor.photofunia.Photos;
import lion.photo.editor.photofunia.R;
import lion.photo.editor.photofunia.ShareActivity;

import static lion.photo.editor.photofunia.Photos.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    /**
     * Red over x 0 to 31 and blue over x 32 to 63, on a 64 by 64 photo.
     */
    private static String redAndBlueHalves() {
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(photo).drawRect(32, 0, 64, 64, blue);
        return Photos.onDevice("halves.png", photo);
    }

    private static void assertGrey(int pixel) {
        // A pixel counts as grey when its neighbouring channels differ by less than 3.
        assertTrue(Math.abs(Color.red(pixel) - Color.green(pixel)) < 3 && Math.abs(Color.green(pixel) - Color.blue(pixel)) < 3);
    }

    @Test
    public void photoEditPicksAPhotoAndSavesItInBlackAndWhiteThenShares() {
        String photo = redAndBlueHalves();
        GridView tiles = (GridView) Robolectric.setupActivity(MainActivity.class).findViewById(R.id.gridViewOfTwo);
        // The second main-menu tile leads to the picker, and the picked photo goes to the filter
        // screen with module 1.
        tiles.performItemClick(tiles.getChildAt(1), 1, 1);
        Photos.pick(0);
        Intent edit = next();
        assertEquals(FilterActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(photo, edit.getStringExtra("image"));
        assertEquals(1, edit.getIntExtra("module", 0));

        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, edit).setup().get();
        ((LinearLayout) filter.findViewById(R.id.filters)).getChildAt(1).performClick();
        shadowOf(filter).clickMenuItem(R.id.action_save);
        Intent share = next();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap grey = BitmapFactory.decodeFile(share.getStringExtra("ImagePath"));
        assertGrey(grey.getPixel(8, 32));
        assertGrey(grey.getPixel(56, 32));
        // x 8 lies in the red half and x 56 in the blue half; both turn grey but to different
        // shades, so the filter keeps each colour's brightness instead of painting one flat grey.
        assertTrue(grey.getPixel(8, 32) != grey.getPixel(56, 32));
    }

    @Test
    public void upWithoutSavingWritesNothingAndSetsNoResult() {
        // This screen is opened the way the share screen opens it, with an ImageUri string instead
        // of the image and module extras.
        Intent edit = new Intent().putExtra("ImageUri", Uri.fromFile(new File(redAndBlueHalves())).toString());
        Activity filter = Robolectric.buildActivity(FilterActivity.class, edit).setup().get();
        ((LinearLayout) filter.findViewById(R.id.filters)).getChildAt(3).performClick();
        shadowOf(filter).clickMenuItem(android.R.id.home);
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
        assertNull(shadowOf(filter).getResultIntent());
        assertEquals(0, filter.getCacheDir().list().length);
        assertEquals(0, AllStaticData.getSavedPictures(filter).length);
    }
}
