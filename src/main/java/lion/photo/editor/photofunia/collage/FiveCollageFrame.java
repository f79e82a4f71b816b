package lion.photo.editor.photofunia.collage;

/**
 * The collage of up to five photos that FiveCollageGrid opens.
 */
public class FiveCollageFrame extends CollageFrame {

    public FiveCollageFrame() {
        // Count 5 selects row 4 of LAYOUTS, the five-cell layouts.
        super("Five Frame", 5);
    }
}
