/*
 * Stand-in for the GalleryFinal photo picker's theme: keeps the drawables and colours that the app
 * sets, each under its setter's name. The setters keep the one-letter names the app calls, as
 * nothing in the app tells which part of the theme each one sets.
 */
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

public class ThemeConfig {
    Drawable drawableA, drawableB;
    int a, b, c, d, g;

    public static class Builder {
        private final ThemeConfig theme = new ThemeConfig();

        public Builder a(Drawable drawable) {
            theme.drawableA = drawable;
            return this;
        }

        public Builder b(Drawable drawable) {
            theme.drawableB = drawable;
            return this;
        }

        public Builder a(int color) {
            theme.a = color;
            return this;
        }

        public Builder b(int color) {
            theme.b = color;
            return this;
        }

        public Builder c(int color) {
            theme.c = color;
            return this;
        }

        public Builder d(int color) {
            theme.d = color;
            return this;
        }

        public Builder g(int color) {
            theme.g = color;
            return this;
        }

        public ThemeConfig build() {
            return theme;
        }
    }
}
