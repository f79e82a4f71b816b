/*
 * Stand-in for the GalleryFinal photo picker's core config under the shrunk names the app
 * imports: the context that opens the picker, the image loader and the pause-on-scroll listener
 * that its grid uses, the theme and the function config.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

public class a_2 {
    Context context;
    e imageLoader;
    i theme;
    b_2 functionConfig;
    f pauseOnScrollListener;

    public static class a {
        private final a_2 config = new a_2();

        public a(Context context, e imageLoader, i theme) {
            config.context = context;
            config.imageLoader = imageLoader;
            config.theme = theme;
        }

        public a a(b_2 functionConfig) {
            config.functionConfig = functionConfig;
            return this;
        }

        public a a(f pauseOnScrollListener) {
            config.pauseOnScrollListener = pauseOnScrollListener;
            return this;
        }

        public a_2 a() {
            return config;
        }
    }
}
