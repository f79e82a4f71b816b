/*
 * Stand-in for the GalleryFinal photo picker's function config under the shrunk names the app
 * imports: keeps the switches that the app sets, each under its setter's name.
 */
package cn.finalteam.galleryfinal;

public class b_2 {
    boolean a, b, c, e, f, g, h;

    public static class a {
        private final b_2 config = new b_2();

        public a a(boolean on) {
            config.a = on;
            return this;
        }

        public a b(boolean on) {
            config.b = on;
            return this;
        }

        public a c(boolean on) {
            config.c = on;
            return this;
        }

        public a e(boolean on) {
            config.e = on;
            return this;
        }

        public a f(boolean on) {
            config.f = on;
            return this;
        }

        public a g(boolean on) {
            config.g = on;
            return this;
        }

        public a h(boolean on) {
            config.h = on;
            return this;
        }

        public b_2 a() {
            return config;
        }
    }
}
