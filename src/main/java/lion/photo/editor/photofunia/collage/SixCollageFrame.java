package lion.photo.editor.photofunia.collage;

/**
 * The collage of up to six photos that SixCollageGrid opens.
 */
public class SixCollageFrame extends CollageFrame {

    public SixCollageFrame() {
        // Count 6 selects row 5 of LAYOUTS, the six-cell layouts.
        super("Six Frame", 6);
    }
}
