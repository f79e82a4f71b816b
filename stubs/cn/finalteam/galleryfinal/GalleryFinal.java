/*
 * Stand-in for the GalleryFinal photo picker's entry point: init keeps the config;
 * openGallerySingle opens PhotoPickerActivity for one photo and openGalleryMuti for up to maxSize
 * photos. The picker answers the callback.
 */
package cn.finalteam.galleryfinal;

import android.content.Intent;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {
    static CoreConfig config;
    static int requestCode;
    static int max;
    static boolean multiple;
    static OnHanlderResultCallback callback;

    public static void init(CoreConfig coreConfig) {
        config = coreConfig;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, 1, false, callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        open(requestCode, maxSize, true, callback);
    }

    private static void open(int code, int most, boolean several, OnHanlderResultCallback handler) {
        requestCode = code;
        max = most;
        multiple = several;
        callback = handler;
        // The config's context may be the application's, which needs a task of its own.
        config.context.startActivity(new Intent(config.context, PhotoPickerActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public interface OnHanlderResultCallback {

        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
