/*
 * Stand-in for the GalleryFinal photo picker's entry point under the shrunk names the app
 * imports: a(config) keeps the config; a(requestCode, callback) opens PhotoPickerActivity for one
 * photo and a(requestCode, max, callback) for up to max photos. The picker answers the callback.
 */
package cn.finalteam.galleryfinal;

import android.content.Intent;

import java.util.List;

public class c_2 {
    static a_2 config;
    static int requestCode;
    static int max;
    static boolean multiple;
    static a callback;

    public static void a(a_2 coreConfig) {
        config = coreConfig;
    }

    public static void a(int requestCode, a callback) {
        open(requestCode, 1, false, callback);
    }

    public static void a(int requestCode, int max, a callback) {
        open(requestCode, max, true, callback);
    }

    private static void open(int code, int most, boolean several, a handler) {
        requestCode = code;
        max = most;
        multiple = several;
        callback = handler;
        // The config's context may be the application's, which needs a task of its own.
        config.context.startActivity(new Intent(config.context, PhotoPickerActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public interface a {

        void onHanlderSuccess(int reqeustCode, List<cn.finalteam.galleryfinal.b.b> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
