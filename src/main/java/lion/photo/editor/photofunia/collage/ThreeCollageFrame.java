package lion.photo.editor.photofunia.collage;

/**
 * The collage of up to three photos that ThreeCollageGrid opens.
 */
public class ThreeCollageFrame extends CollageFrame {

    public ThreeCollageFrame() {
        // Count 3 selects row 2 of LAYOUTS, the three-cell layouts.
        super("Three Frame", 3);
    }
}
