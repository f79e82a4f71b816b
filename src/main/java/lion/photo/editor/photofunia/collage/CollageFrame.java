package lion.photo.editor.photofunia.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import lion.photo.editor.photofunia.AllStaticData;
import lion.photo.editor.photofunia.FrameActivity;

/**
 * The frame screens that the six collage grids open: a square in which the cells of layout
 * "Position" hold the photos of "Path" in order. A cell with no photo stays plain.
 */
abstract class CollageFrame extends FrameActivity {
    /**
     * Eight layouts for each photo count, in the order of the grids' thumbnails. Each cell is
     * "left top right bottom" in twelfths of the square.
     */
    static final String[][] LAYOUTS = {
            {"0 0 12 12", "1 1 11 11", "2 2 10 10", "0 2 12 10", "2 0 10 12", "0 0 12 8", "0 4 12 12", "3 3 9 9"},
            {"0 0 6 12, 6 0 12 12", "0 0 12 6, 0 6 12 12", "0 0 8 12, 8 0 12 12", "0 0 4 12, 4 0 12 12",
                    "0 0 12 8, 0 8 12 12", "0 0 12 4, 0 4 12 12", "0 0 6 6, 6 6 12 12", "6 0 12 6, 0 6 6 12"},
            {"0 0 4 12, 4 0 8 12, 8 0 12 12", "0 0 12 4, 0 4 12 8, 0 8 12 12", "0 0 6 12, 6 0 12 6, 6 6 12 12",
                    "0 0 6 6, 0 6 6 12, 6 0 12 12", "0 0 12 6, 0 6 6 12, 6 6 12 12", "0 0 6 6, 6 0 12 6, 0 6 12 12",
                    "0 0 8 12, 8 0 12 6, 8 6 12 12", "0 0 12 8, 0 8 6 12, 6 8 12 12"},
            {"0 0 6 6, 6 0 12 6, 0 6 6 12, 6 6 12 12", "0 0 3 12, 3 0 6 12, 6 0 9 12, 9 0 12 12",
                    "0 0 12 3, 0 3 12 6, 0 6 12 9, 0 9 12 12", "0 0 12 6, 0 6 4 12, 4 6 8 12, 8 6 12 12",
                    "0 0 6 12, 6 0 12 4, 6 4 12 8, 6 8 12 12", "0 0 8 12, 8 0 12 4, 8 4 12 8, 8 8 12 12",
                    "0 0 4 6, 4 0 8 6, 8 0 12 6, 0 6 12 12", "0 0 6 6, 6 0 12 6, 0 6 12 9, 0 9 12 12"},
            {"0 0 6 6, 6 0 12 6, 0 6 4 12, 4 6 8 12, 8 6 12 12", "0 0 4 6, 4 0 8 6, 8 0 12 6, 0 6 6 12, 6 6 12 12",
                    "0 0 6 6, 0 6 6 12, 6 0 12 4, 6 4 12 8, 6 8 12 12", "0 0 6 4, 0 4 6 8, 0 8 6 12, 6 0 12 6, 6 6 12 12",
                    "0 0 12 4, 0 4 6 8, 6 4 12 8, 0 8 6 12, 6 8 12 12", "0 0 6 4, 6 0 12 4, 0 4 6 8, 6 4 12 8, 0 8 12 12",
                    "0 0 4 12, 4 0 8 6, 8 0 12 6, 4 6 8 12, 8 6 12 12", "0 0 8 8, 8 0 12 4, 8 4 12 8, 0 8 6 12, 6 8 12 12"},
            {"0 0 6 4, 6 0 12 4, 0 4 6 8, 6 4 12 8, 0 8 6 12, 6 8 12 12",
                    "0 0 4 6, 4 0 8 6, 8 0 12 6, 0 6 4 12, 4 6 8 12, 8 6 12 12",
                    "0 0 2 12, 2 0 4 12, 4 0 6 12, 6 0 8 12, 8 0 10 12, 10 0 12 12",
                    "0 0 12 2, 0 2 12 4, 0 4 12 6, 0 6 12 8, 0 8 12 10, 0 10 12 12",
                    "0 0 8 8, 8 0 12 4, 8 4 12 8, 0 8 4 12, 4 8 8 12, 8 8 12 12",
                    "0 0 4 4, 4 0 8 4, 8 0 12 4, 0 4 12 8, 0 8 6 12, 6 8 12 12",
                    "0 0 4 12, 4 0 8 4, 8 0 12 4, 4 4 12 8, 4 8 8 12, 8 8 12 12",
                    "0 0 6 4, 6 0 12 4, 0 4 4 8, 4 4 8 8, 8 4 12 8, 0 8 12 12"}
    };
    /**
     * The count picks the row of LAYOUTS: count 1 is row 0 and count 6 is row 5.
     */
    private final int count;

    CollageFrame(String title, int count) {
        super(title);
        this.count = count;
    }

    /**
     * The picked photos in order; there may be fewer than cells, or none.
     */
    String[] getPaths() {
        // Here "Path" is a string array. OneCollageFrame reads a single string instead.
        return getIntent().getStringArrayExtra("Path");
    }

    /**
     * The cells of a layout in a square of this side, each inset by a small gap.
     */
    static Rect[] cells(int count, int position, int side) {
        // Position must be 0 to 7. Cells must be split by exactly ", " and their edges by single
        // spaces.
        String[] cells = LAYOUTS[count - 1][position].split(", ");
        Rect[] rects = new Rect[cells.length];
        // Example: a side of 960 gives unit 80 and gap 10, so "0 0 6 12" becomes Rect(10, 10, 470,
        // 950). Neighbouring cells sit 20 apart, and the outer edge is 10.
        int unit = side / 12;
        int gap = side / 96;
        for (int k = 0; k < cells.length; k++) {
            String[] edges = cells[k].split(" ");
            rects[k] = new Rect(Integer.parseInt(edges[0]) * unit + gap, Integer.parseInt(edges[1]) * unit + gap,
                    Integer.parseInt(edges[2]) * unit - gap, Integer.parseInt(edges[3]) * unit - gap);
        }
        return rects;
    }

    @Override
    protected Bitmap render() {
        String[] paths = getPaths();
        // Without "Position" the first layout is used.
        Rect[] cells = cells(count, getIntent().getIntExtra("Position", 0), SIZE);
        Bitmap collage = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(collage);
        // White shows through the gaps between cells.
        canvas.drawColor(Color.WHITE);
        Paint plain = new Paint();
        plain.setColor(Color.LTGRAY);
        for (int k = 0; k < cells.length; k++) {
            // Each photo is sampled to its cell. Cells beyond the last path get no photo.
            Bitmap photo = k < paths.length ? AllStaticData.decode(paths[k], cells[k].width(), cells[k].height()) : null;
            // A file that is no picture also leaves its cell plain grey.
            if (photo == null) {
                canvas.drawRect(cells[k], plain);
            } else {
                drawCover(canvas, photo, cells[k]);
            }
        }
        return collage;
    }
}
