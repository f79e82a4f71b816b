/*
 * Stand-in for the GalleryFinal photo picker's function config: keeps the switches that the app
 * sets, each under its setter's name. The setters keep the one-letter names the app calls, as
 * nothing in the app tells which switch each one is.
 */
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    boolean a, b, c, e, f, g, h;

    public static class Builder {
        private final FunctionConfig config = new FunctionConfig();

        public Builder a(boolean on) {
            config.a = on;
            return this;
        }

        public Builder b(boolean on) {
            config.b = on;
            return this;
        }

        public Builder c(boolean on) {
            config.c = on;
            return this;
        }

        public Builder e(boolean on) {
            config.e = on;
            return this;
        }

        public Builder f(boolean on) {
            config.f = on;
            return this;
        }

        public Builder g(boolean on) {
            config.g = on;
            return this;
        }

        public Builder h(boolean on) {
            config.h = on;
            return this;
        }

        public FunctionConfig build() {
            return config;
        }
    }
}
