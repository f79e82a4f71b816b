/*
 * Robolectric tests of the home screen. The package's launch intent must resolve to MainActivity,
 * and each tab must show its six named tiles. A tap on the tab strip must switch to the second
 * tab, and each tile's tap must start the expected screen or intent. After each such tap, the
 * tests compare the intent that Photos.next returns.
 */
package lion.photo.editor.photofunia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lion.photo.editor.photofunia.collage.FiveCollageGrid;
import lion.photo.editor.photofunia.collage.FourCollageGrid;
import lion.photo.editor.photofunia.collage.OneCollageGrid;
import lion.photo.editor.photofunia.collage.SixCollageGrid;
import lion.photo.editor.photofunia.collage.ThreeCollageGrid;
import lion.photo.editor.photofunia.collage.TwoCollageGrid;
import lion.photo.editor.photofunia.pip.PIPGrid;

import static lion.photo.editor.photofunia.Photos.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Used to look up the launch intent and to build the store and web URIs that the tiles must
     * open.
     */
    private static final String PACKAGE = "lion.photo.editor.photofunia";

    /**
     * Going through the package manager checks the manifest's launcher entry, not just
     * MainActivity. setup then drives the activity through create, start, resume and visible.
     */
    private Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /**
     * Checks that the grid has exactly these tiles on screen, in order, each with its name text
     * and an icon drawable. getChildCount counts only the child views the grid has made.
     */
    private static void assertTiles(GridView grid, String... names) {
        assertEquals(names.length, grid.getChildCount());
        for (int k = 0; k < names.length; k++) {
            assertEquals(names[k], ((TextView) grid.getChildAt(k).findViewById(R.id.item_name)).getText());
            assertNotNull(((ImageView) grid.getChildAt(k).findViewById(R.id.item_icon)).getDrawable());
        }
    }

    @Test
    public void launcherOpensOnTabOneAndATapOnTheStripReachesTabTwo() {
        Activity home = launch();
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        // The pager starts on the first tab.
        assertEquals(0, pager.getCurrentItem());
        assertTiles((GridView) home.findViewById(R.id.gridViewOfOne),
                "PIP", "One Frame", "Two Frame", "Three Frame", "Four Frame", "Five Frame");

        // The cast only succeeds when the strip is the pager's first child view.
        PagerTabStrip strip = (PagerTabStrip) pager.getChildAt(0);
        // A point 5 pixels from the strip's right edge, at mid height, lies right of the current
        // title. A PagerTabStrip treats a touch there as a request for the next page.
        float x = strip.getWidth() - 5, y = strip.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make one tap.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Photos.idle();
        assertEquals(1, pager.getCurrentItem());
        assertTiles((GridView) home.findViewById(R.id.gridViewOfTwo),
                "Six Frame", "Photo Edit", "Gallary", "Rate Us", "More App", "Share App");
    }

    @Test
    public void tabOneTilesStartTheirScreens() {
        // Tapping tile k of the first tab must start screens[k]; the position and id passed to
        // performItemClick are both k.
        GridView grid = (GridView) launch().findViewById(R.id.gridViewOfOne);
        Class<?>[] screens = {PIPGrid.class, OneCollageGrid.class, TwoCollageGrid.class, ThreeCollageGrid.class,
                FourCollageGrid.class, FiveCollageGrid.class};
        for (int k = 0; k < screens.length; k++) {
            grid.performItemClick(grid.getChildAt(k), k, k);
            assertEquals(screens[k].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void tabTwoTilesOpenScreensTheStoreAndTheShareChooser() {
        GridView grid = (GridView) launch().findViewById(R.id.gridViewOfTwo);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(SixCollageGrid.class.getName(), next().getComponent().getClassName());
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(GalleryActivity.class.getName(), next().getComponent().getClassName());

        // While Robolectric does not check that any activity can take an intent, the store tiles'
        // first choice, a market URI, is what starts.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), next().getData());
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        assertEquals(Uri.parse("market://search?q=pub:Photo Apps Studio"), next().getData());
        // With no store app, only the web pages can take them.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE));
        Intent webSearch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Photo Apps Studio"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(webSearch, browser);
        // From here, starting an intent with no matching activity fails, and only the two web
        // intents have one. So the rate and more tiles must fall back to the web pages.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertEquals(web.getData(), next().getData());
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        assertEquals(webSearch.getData(), next().getData());
        // Checking is turned off again so the share chooser below starts without any registered
        // match.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // The share tile must wrap a send intent in a chooser with this title. The send text must
        // name the app and link to its store page.
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Photo Collage Editor", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text is passed as the assert message, so a failure shows what was sent.
        assertTrue(text, text.contains("Photo Collage Editor")
                && text.contains("https://play.google.com/store/apps/details?id=" + PACKAGE));
    }
}
