/*
 * Stand-in for the GalleryFinal photo picker's theme under the shrunk names the app imports:
 * keeps the drawables and colours that the app sets, each under its setter's name.
 */
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

public class i {
    Drawable drawableA, drawableB;
    int a, b, c, d, g;

    public static class a {
        private final i theme = new i();

        public a a(Drawable drawable) {
            theme.drawableA = drawable;
            return this;
        }

        public a b(Drawable drawable) {
            theme.drawableB = drawable;
            return this;
        }

        public a a(int color) {
            theme.a = color;
            return this;
        }

        public a b(int color) {
            theme.b = color;
            return this;
        }

        public a c(int color) {
            theme.c = color;
            return this;
        }

        public a d(int color) {
            theme.d = color;
            return this;
        }

        public a g(int color) {
            theme.g = color;
            return this;
        }

        public i a() {
            return theme;
        }
    }
}
