/*
 * Tests the collage feature. Six grid screens, one for each photo count, each offer eight layouts;
 * a tap opens the photo picker, and the picked paths go to that count's frame screen with the
 * layout position. The frame draws the photos into cells computed by CollageFrame.cells, and Save
 * writes the result and starts the share screen. Photos come from the public Pictures folder, and
 * earlier saved pictures sit in the app's picture folder.
 */
package lion.photo.editor.photofunia.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import lion.photo.editor.photofunia.AllStaticData;
import lion.photo.editor.photofunia.Photos;
import lion.photo.editor.photofunia.R;
import lion.photo.editor.photofunia.ShareActivity;

import static lion.photo.editor.photofunia.Photos.assertColor;
import static lion.photo.editor.photofunia.Photos.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollageTest {
    /**
     * GRIDS and TITLES run in parallel, with index count - 1 for a collage of count photos.
     */
    private static final Class<?>[] GRIDS = {OneCollageGrid.class, TwoCollageGrid.class, ThreeCollageGrid.class,
            FourCollageGrid.class, FiveCollageGrid.class, SixCollageGrid.class};
    private static final String[] TITLES = {"One Frame", "Two Frame", "Three Frame", "Four Frame", "Five Frame", "Six Frame"};

    @SuppressWarnings("unchecked")
    private static Activity open(int count) {
        return Robolectric.buildActivity((Class<Activity>) GRIDS[count - 1]).setup().get();
    }

    private static void tap(Activity grid, int position) {
        GridView thumbnails = (GridView) grid.findViewById(R.id.art_grid_view);
        thumbnails.performItemClick(thumbnails.getChildAt(position), position, position);
    }

    /**
     * One-photo frames take Path as a single string; the others take a string array, which may be
     * shorter than the cell count or empty.
     */
    private static Activity frame(Class<? extends Activity> type, int position, Object path) {
        Intent intent = new Intent().putExtra("Position", (Integer) position);
        if (path instanceof String) {
            intent.putExtra("Path", (String) path);
        } else {
            intent.putExtra("Path", (String[]) path);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Save must start the share screen; the written file is read back from its ImagePath extra.
     */
    private static File save(Activity frame) {
        shadowOf(frame).clickMenuItem(R.id.action_save);
        Intent share = next();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        return new File(share.getStringExtra("ImagePath"));
    }

    /** Checks the colour in the middle and at the inner corners of each cell of a layout. */
    private static void assertCells(Bitmap collage, int count, int position, int... colors) {
        // Each cell is sampled at its centre and at points two pixels inside its top-left and
        // bottom-right corners, since right and bottom are exclusive; for a cell from (0,0) to
        // (100,100) that is (50,50), (2,2) and (97,97).
        Rect[] cells = CollageFrame.cells(count, position, collage.getWidth());
        assertEquals(colors.length, cells.length);
        for (int k = 0; k < cells.length; k++) {
            assertColor(colors[k], collage.getPixel(cells[k].centerX(), cells[k].centerY()));
            assertColor(colors[k], collage.getPixel(cells[k].left + 2, cells[k].top + 2));
            assertColor(colors[k], collage.getPixel(cells[k].right - 3, cells[k].bottom - 3));
        }
    }

    @Test
    public void eachGridShowsItsTitleBackgroundBannerAndEightThumbnailsAndUpClosesIt() {
        for (int count = 1; count <= 6; count++) {
            Activity grid = open(count);
            assertEquals(TITLES[count - 1], grid.getActionBar().getTitle());
            assertNotNull(((ImageView) grid.findViewById(R.id.BackgroundBlurLayer)).getDrawable());
            assertNotNull(grid.findViewById(R.id.adView));
            GridView thumbnails = (GridView) grid.findViewById(R.id.art_grid_view);
            // Every grid offers eight layouts.
            assertEquals(8, thumbnails.getAdapter().getCount());
            assertNotNull(((ImageView) thumbnails.getChildAt(0)).getDrawable());
            shadowOf(grid).clickMenuItem(android.R.id.home);
            assertTrue(grid.isFinishing());
        }
    }

    @Test
    public void aTapPicksPhotosAndOpensThatCountsFrameOnTheTappedLayout() {
        // The blue photo is written later, so it is newer and sits in picker cell 0, with red in
        // cell 1.
        String older = Photos.onDevice("older.jpg", Photos.solid(Color.RED));
        String newer = Photos.onDevice("newer.png", Photos.solid(Color.BLUE));

        tap(open(1), 5);
        // A one-photo grid picks a single cell, so Path is one string, here the older red photo.
        Photos.pick(1);
        Intent one = next();
        assertEquals(OneCollageFrame.class.getName(), one.getComponent().getClassName());
        assertEquals(5, one.getIntExtra("Position", -1));
        assertEquals(older, one.getStringExtra("Path"));

        for (int count = 2; count <= 6; count++) {
            tap(open(count), 7);
            // Several-photo grids pick cells 0 and 1 and pass the paths in tap order, newer first.
            Photos.pick(0, 1);
            Intent several = next();
            // Each grid's frame class is named like the grid with Grid replaced by Frame.
            assertEquals(GRIDS[count - 1].getName().replace("Grid", "Frame"), several.getComponent().getClassName());
            assertEquals(7, several.getIntExtra("Position", -1));
            assertArrayEquals(new String[]{newer, older}, several.getStringArrayExtra("Path"));
        }
    }

    @Test
    public void noPhotosOnTheDeviceShowsTheFailureAndTheGridStaysOpen() {
        Activity grid = open(3);
        tap(grid, 0);
        // With no photos on the device, the picker finishes during setup and toasts the failure,
        // while the grid that started it stays open.
        assertTrue(Photos.pick().isFinishing());
        assertEquals("No photos found", ShadowToast.getTextOfLatestToast());
        assertFalse(grid.isFinishing());
    }

    @Test
    public void twoFrameShowsTheLayoutAndSaveSharesItAfterTheEarlierPictures() {
        // A picture already saved before this collage, which should be listed ahead of the new
        // one.
        File earlier = new File(AllStaticData.getPictureFolder(RuntimeEnvironment.getApplication()), "Photo_1.png");
        AllStaticData.writePng(Photos.solid(Color.GREEN), earlier);
        String red = Photos.onDevice("red.png", Photos.solid(Color.RED));
        String blue = Photos.onDevice("blue.png", Photos.solid(Color.BLUE));
        Activity frame = frame(TwoCollageFrame.class, 3, new String[]{red, blue});
        assertEquals("Two Frame", frame.getActionBar().getTitle());
        assertCells(Photos.shown(frame), 2, 3, Color.RED, Color.BLUE);

        shadowOf(frame).clickMenuItem(R.id.action_save);
        Intent share = next();
        File saved = new File(share.getStringExtra("ImagePath"));
        assertCells(BitmapFactory.decodeFile(saved.getPath()), 2, 3, Color.RED, Color.BLUE);
        // FilePathStrings holds only the earlier pictures, and the share screen then opens on item
        // 1, the new collage placed after them.
        assertArrayEquals(new String[]{earlier.getPath()}, share.getStringArrayExtra("FilePathStrings"));
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(Arrays.asList(AllStaticData.getSavedPictures(screen)), Arrays.asList(earlier, saved));
    }

    @Test
    public void oneFrameShowsAndSavesItsPhoto() {
        Activity frame = frame(OneCollageFrame.class, 0, Photos.onDevice("red.png", Photos.solid(Color.RED)));
        assertCells(Photos.shown(frame), 1, 0, Color.RED);
        assertCells(BitmapFactory.decodeFile(save(frame).getPath()), 1, 0, Color.RED);
    }

    @Test
    public void cellsWithoutAPhotoStayPlainAndSaveStillWorks() {
        String red = Photos.onDevice("red.png", Photos.solid(Color.RED));
        // Cells past the given paths are filled light grey: one photo in a four-cell layout leaves
        // three grey cells, and an empty array leaves all six grey.
        assertCells(BitmapFactory.decodeFile(save(frame(FourCollageFrame.class, 4, new String[]{red})).getPath()),
                4, 4, Color.RED, Color.LTGRAY, Color.LTGRAY, Color.LTGRAY);
        assertCells(BitmapFactory.decodeFile(save(frame(SixCollageFrame.class, 1, new String[0])).getPath()),
                6, 1, Color.LTGRAY, Color.LTGRAY, Color.LTGRAY, Color.LTGRAY, Color.LTGRAY, Color.LTGRAY);
    }
}
