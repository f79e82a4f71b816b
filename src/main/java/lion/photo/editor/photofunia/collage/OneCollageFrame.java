package lion.photo.editor.photofunia.collage;

/**
 * The single photo that OneCollageGrid opens, whose "Path" is a String.
 */
public class OneCollageFrame extends CollageFrame {

    public OneCollageFrame() {
        super("One Frame", 1);
    }

    @Override
    String[] getPaths() {
        // The single "Path" string becomes one path for the one cell.
        return new String[]{getIntent().getStringExtra("Path")};
    }
}
