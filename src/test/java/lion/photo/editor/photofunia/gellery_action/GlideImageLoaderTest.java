/*
 * Tests how the picker's cells load thumbnails through Glide and how Picasso requests pause during
 * a fling. Loads finish on background threads, so both helpers poll with short sleeps; the Glide
 * helper also idles the main looper so completion callbacks run. A newest green photo and an
 * oldest unreadable file fill the first two picker cells.
 */
package lion.photo.editor.photofunia.gellery_action;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.Request;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;

import cn.finalteam.galleryfinal.PhotoPickerActivity;
import cn.finalteam.galleryfinal.widget.GFImageView;
import lion.photo.editor.photofunia.Photos;
import lion.photo.editor.photofunia.R;
import lion.photo.editor.photofunia.collage.OneCollageGrid;

import static lion.photo.editor.photofunia.Photos.assertColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GlideImageLoaderTest {

    /** Whether Picasso holds the picker's requests, once its dispatcher thread has caught up. */
    private static void assertPaused(boolean expected, Activity picker) throws Exception {
        // Reads Picasso's private dispatcher and its pausedTags set through reflection; the picker
        // activity is the tag its requests are paused under.
        Field dispatcher = Picasso.class.getDeclaredField("dispatcher");
        dispatcher.setAccessible(true);
        Object tags = dispatcher.get(Picasso.with(picker));
        Field pausedTags = tags.getClass().getDeclaredField("pausedTags");
        pausedTags.setAccessible(true);
        Set<?> paused = (Set<?>) pausedTags.get(tags);
        // Pausing and resuming happen on the dispatcher thread, so the set is polled for up to 150
        // tries of 20 ms, about three seconds.
        for (int tries = 0; tries < 150 && paused.contains(picker) != expected; tries++) {
            Thread.sleep(20);
        }
        assertEquals(expected, paused.contains(picker));
    }

    /** What the cell shows once Glide has answered its request and crossfaded to the answer. */
    private static Drawable shown(GFImageView cell) throws Exception {
        // The loader stores its Glide request on the cell under this tag key.
        Request request = (Request) cell.getTag(R.id.adapter_item_tag_key);
        // Waits up to 250 tries of 20 ms, about five seconds, idling the main looper each time so
        // Glide's main-thread callbacks can set the drawable.
        for (int tries = 0; tries < 250 && !request.isComplete() && !request.isFailed(); tries++) {
            Thread.sleep(20);
            Photos.idle();
        }
        Drawable drawable = cell.getDrawable();
        // During a crossfade the new picture is the transition's second layer.
        return drawable instanceof TransitionDrawable ? ((TransitionDrawable) drawable).getDrawable(1) : drawable;
    }

    @Test
    public void pickerCellsShowTheirPicturesAndAFlingPausesLoadingUntilIdle() throws Exception {
        File broken = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "broken.jpg");
        broken.getParentFile().mkdirs();
        try (FileWriter text = new FileWriter(broken)) {
            text.write("no picture");
        }
        // Dated at time zero, so the unreadable file is the oldest and lands in cell 1, after the
        // green photo.
        broken.setLastModified(0);
        String green = Photos.onDevice("green.png", Photos.solid(Color.GREEN));
        GridView thumbnails = (GridView) Robolectric.buildActivity(OneCollageGrid.class).setup().get()
                .findViewById(R.id.art_grid_view);
        thumbnails.performItemClick(thumbnails.getChildAt(0), 0, 0);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, Photos.next()).setup().get();
        Photos.idle();
        ViewGroup screen = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // A single-pick picker holds only its grid, so the grid is the root's first child.
        GridView cells = (GridView) screen.getChildAt(0);
        assertColor(Color.GREEN, ((GlideBitmapDrawable) shown((GFImageView) cells.getChildAt(0))).getBitmap().getPixel(1, 1));
        // A cell whose file cannot be decoded ends up showing a dark grey colour drawable.
        assertEquals(Color.DKGRAY, ((ColorDrawable) shown((GFImageView) cells.getChildAt(1))).getColor());

        GFImageView cell = new GFImageView(picker);
        Drawable placeholder = new ColorDrawable(Color.MAGENTA);
        // The placeholder is shown at once and the request is tagged before the load completes.
        new GlideImageLoader().displayImage(picker, green, cell, placeholder, 32, 32);
        assertSame(placeholder, cell.getDrawable());
        assertNotNull(cell.getTag(R.id.adapter_item_tag_key));
        Bitmap loaded = ((GlideBitmapDrawable) shown(cell)).getBitmap();
        // The loaded bitmap is scaled to the 32 by 32 size asked for.
        assertEquals(32, loaded.getWidth());
        new GlideImageLoader().displayImage(picker, broken.getPath(), cell, placeholder, 32, 32);
        // A failed load leaves the placeholder given to the call.
        assertSame(placeholder, shown(cell));

        // A fling pauses loading; five seconds of main-looper time lets the scroll settle, after
        // which loading resumes.
        cells.fling(3000);
        assertPaused(true, picker);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertPaused(false, picker);
    }
}
