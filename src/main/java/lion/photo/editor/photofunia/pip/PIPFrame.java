package lion.photo.editor.photofunia.pip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import lion.photo.editor.photofunia.AllStaticData;
import lion.photo.editor.photofunia.FrameActivity;

/**
 * Picture in picture: the photo of "Path" fills the square blurred, and fills the window of style
 * "Position" sharp, inside a plain border.
 */
public class PIPFrame extends FrameActivity {
    /**
     * The window of each of the eight styles, in the order of PIPGrid's thumbnails: left, top,
     * right and bottom in twelfths of the square.
     */
    static final int[][] WINDOWS = {{3, 3, 9, 9}, {2, 2, 10, 10}, {1, 3, 11, 9}, {3, 1, 9, 11},
            {1, 1, 7, 7}, {5, 5, 11, 11}, {2, 4, 10, 10}, {4, 4, 8, 8}};

    public PIPFrame() {
        super("PIP");
    }

    /**
     * Position must be 0 to 7. Example: style 0 with a side of 960 gives Rect(240, 240, 720, 720).
     */
    static Rect window(int position, int side) {
        int[] edges = WINDOWS[position];
        return new Rect(edges[0] * side / 12, edges[1] * side / 12, edges[2] * side / 12, edges[3] * side / 12);
    }

    @Override
    protected Bitmap render() {
        Bitmap frame = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Bitmap photo = AllStaticData.decode(getIntent().getStringExtra("Path"), SIZE, SIZE);
        // When the photo cannot be decoded, the new bitmap is returned still blank.
        if (photo == null) {
            return frame;
        }
        Canvas canvas = new Canvas(frame);
        Rect square = new Rect(0, 0, SIZE, SIZE);
        drawCover(canvas, photo, square);
        // Halving again and again averages each step's pixels in pairs, so the small copy is a
        // true blur of the square, which is then drawn back over all of it.
        Bitmap blurred = frame;
        // With 960 the sides go 480, 240, 120, 60, 30. At 15 the loop stops, and the 30x30 copy is
        // stretched back.
        for (int side = SIZE / 2; side >= SIZE / 32; side /= 2) {
            blurred = Bitmap.createScaledBitmap(blurred, side, side, true);
        }
        canvas.drawBitmap(blurred, null, square, new Paint(Paint.FILTER_BITMAP_FLAG));
        Rect window = window(getIntent().getIntExtra("Position", 0), SIZE);
        Paint border = new Paint();
        border.setColor(Color.WHITE);
        // 960 / 80 gives 12 pixels. The white rectangle goes under the window's photo, so only a
        // 12-pixel rim shows.
        int width = SIZE / 80;
        canvas.drawRect(window.left - width, window.top - width, window.right + width, window.bottom + width, border);
        drawCover(canvas, photo, window);
        return frame;
    }
}
