/*
 * Tests the saved-pictures gallery, the share screen's buttons and Up, and the round trip where
 * editing a picture in the filter screen replaces it on the share screen. Pictures are written
 * straight into the app's picture folder, and each screen is built from the intent the one before
 * it started.
 */
package lion.photo.editor.photofunia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import lion.photo.editor.photofunia.edit.FilterActivity;

import static lion.photo.editor.photofunia.Photos.assertColor;
import static lion.photo.editor.photofunia.Photos.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Writes Photo_0.png, Photo_1.png and so on in the given colours, then returns the app's own
     * list of saved pictures rather than the files written.
     */
    private static File[] saved(int... colors) {
        File folder = AllStaticData.getPictureFolder(RuntimeEnvironment.getApplication());
        for (int k = 0; k < colors.length; k++) {
            AllStaticData.writePng(Photos.solid(colors[k]), new File(folder, "Photo_" + k + ".png"));
        }
        return AllStaticData.getSavedPictures(RuntimeEnvironment.getApplication());
    }

    /** The page that the pager shows: the one where it is scrolled to. */
    private static Bitmap page(ShareActivity screen) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
        for (int k = 0; k < pager.getChildCount(); k++) {
            // The pager's children need not be in item order; the page in view is the child whose
            // left edge sits at the current scroll offset.
            if (pager.getChildAt(k).getLeft() == pager.getScrollX()) {
                return ((BitmapDrawable) ((ImageView) pager.getChildAt(k)).getDrawable()).getBitmap();
            }
        }
        throw new AssertionError("no page is shown");
    }

    @Test
    public void galleryShowsTheSavedPicturesAndATapOpensTheShareScreenOnTheTappedOne() {
        saved(Color.RED, Color.GREEN, Color.BLUE);
        GalleryActivity gallery = Robolectric.setupActivity(GalleryActivity.class);
        assertEquals("Gallary", gallery.getActionBar().getTitle());
        GridView grid = (GridView) gallery.findViewById(R.id.art_grid_view);
        assertEquals(3, grid.getChildCount());
        // Tapping the middle cell of three should start the share screen with current set to 1,
        // which is the green picture.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent share = next();
        assertEquals(1, share.getIntExtra("current", -1));
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
        assertColor(Color.GREEN, page(screen).getPixel(1, 1));
    }

    @Test
    public void anEmptyGallerySaysSo() {
        // With nothing saved, the gallery shows its empty text view.
        TextView empty = (TextView) Robolectric.setupActivity(GalleryActivity.class).findViewById(R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No saved pictures yet", empty.getText());
    }

    @Test
    public void shareButtonsSendTheCurrentPictureAndUpCloses() {
        File[] pictures = saved(Color.RED, Color.BLUE);
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class,
                AllStaticData.shareIntent(RuntimeEnvironment.getApplication(), pictures).putExtra("current", 1)).setup().get();
        // The four arrays run in parallel: the first three buttons target a fixed app package with
        // the title Share to, and More leaves the package null under a different title.
        int[] buttons = {R.id.facebook, R.id.instagram, R.id.whatsapp, R.id.more};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", null};
        String[] titles = {"Share to", "Share to", "Share to", "Share photo"};
        for (int k = 0; k < buttons.length; k++) {
            screen.findViewById(buttons[k]).performClick();
            Intent chooser = next();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(titles[k], chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // The stream is the second picture because current was set to 1.
            assertEquals(Uri.fromFile(pictures[1]), send.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals("image/*", send.getType());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Photo Collage Editor"));
            assertEquals(packages[k], send.getPackage());
        }
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editingInSepiaReplacesTheShownPictureOnceTheScreenResumes() {
        File[] pictures = saved(Color.RED);
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class,
                AllStaticData.shareIntent(RuntimeEnvironment.getApplication(), pictures)).setup();
        ShareActivity screen = controller.get();
        // The edit action starts the filter screen for a result with request code 0, passing the
        // picture as a file URI string.
        shadowOf(screen).clickMenuItem(R.id.action_edit);
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(0, edit.requestCode);
        assertEquals(Uri.fromFile(pictures[0]).toString(), edit.intent.getStringExtra("ImageUri"));

        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, edit.intent).setup().get();
        LinearLayout filters = (LinearLayout) filter.findViewById(R.id.filters);
        // The third filter button is Sepia; its result on pure red is checked against rgb(100, 89,
        // 69) within the colour tolerance.
        assertEquals("Sepia", ((Button) filters.getChildAt(2)).getText());
        filters.getChildAt(2).performClick();
        shadowOf(filter).clickMenuItem(R.id.action_save);
        assertTrue(filter.isFinishing());
        assertEquals(FilterActivity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent result = shadowOf(filter).getResultIntent();
        int sepia = Color.rgb(100, 89, 69);
        assertColor(sepia, BitmapFactory.decodeFile(Uri.parse(result.getStringExtra("ImageUri")).getPath()).getPixel(1, 1));
        // Saving from the filter screen does not add a new saved picture; there is still exactly
        // one.
        assertEquals(1, AllStaticData.getSavedPictures(screen).length);

        // The result is delivered while the screen is paused and applied on resume, the order in
        // which Android hands back a result, so the pause and resume calls frame the delivery.
        controller.pause();
        shadowOf(screen).receiveResult(edit.intent, FilterActivity.RESULT_OK, result);
        controller.resume();
        Photos.idle();
        // The saved file itself is overwritten as well as the page on screen.
        assertColor(sepia, BitmapFactory.decodeFile(pictures[0].getPath()).getPixel(1, 1));
        assertColor(sepia, page(screen).getPixel(1, 1));
    }
}
