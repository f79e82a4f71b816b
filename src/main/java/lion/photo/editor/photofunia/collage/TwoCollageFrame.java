package lion.photo.editor.photofunia.collage;

/**
 * The collage of up to two photos that TwoCollageGrid opens.
 */
public class TwoCollageFrame extends CollageFrame {

    public TwoCollageFrame() {
        // Count 2 selects row 1 of LAYOUTS, the two-cell layouts.
        super("Two Frame", 2);
    }
}
