package lion.photo.editor.photofunia.collage;

/**
 * The collage of up to four photos that FourCollageGrid opens.
 */
public class FourCollageFrame extends CollageFrame {

    public FourCollageFrame() {
        // Count 4 selects row 3 of LAYOUTS, the four-cell layouts.
        super("Four Frame", 4);
    }
}
