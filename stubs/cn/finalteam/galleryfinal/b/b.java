/*
 * Stand-in for the GalleryFinal photo picker's picked photo under the shrunk name the app
 * imports: a() is its path.
 */
package cn.finalteam.galleryfinal.b;

public class b {
    private final String path;

    public b(String path) {
        this.path = path;
    }

    public String a() {
        return path;
    }
}
