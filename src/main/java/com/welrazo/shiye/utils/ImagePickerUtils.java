/*
 * Opens the Matisse gallery picker for JPEG and PNG images and reads back the chosen file paths.
 * openImagePicker starts the picker with request code 99, so the calling Activity's
 * onActivityResult must match that code and then pass the result Intent to getSelectedPaths or
 * getSelectedFile.
 */
package com.welrazo.shiye.utils;

import android.app.Activity;
import android.content.Intent;

import com.welrazo.shiye.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

public class ImagePickerUtils {

    /**
     * count caps how many images can be picked. The camera option saves photos through the
     * FileProvider with the given authority, and that authority must match the one declared in the
     * app's manifest.
     */
    public static void openImagePicker(final Activity activity, final int count) {
        Matisse.from(activity)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(count)
                .thumbnailScale(0.5f)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.welrazo.shiye.fileProvider"))
                .theme(R.style.image_selector)
                .imageEngine(new GlideEngine())
                .forResult(99);
    }

    /**
     * A null Intent, for example when the picker is cancelled, gives null rather than an empty
     * list.
     */
    public static List<String> getSelectedPaths(final Intent data) {
        if (data == null) {
            return null;
        }
        return Matisse.obtainPathResult(data);
    }

    /**
     * Returns only the first chosen image, or null when nothing came back.
     */
    public static File getSelectedFile(Intent data) {
        final List<String> paths = getSelectedPaths(data);
        if (paths != null && paths.size() > 0) {
            return new File(paths.get(0));
        }
        return null;
    }
}
