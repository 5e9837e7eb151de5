package com.welrazo.shiye.utils;

import android.app.Activity;
import android.content.Intent;

import com.welrazo.shiye.R;
import com.zhihu.matisse.a_2;
import com.zhihu.matisse.b_2;

import java.io.File;
import java.util.List;

public class ImagePickerUtils {

    public static void openImagePicker(final Activity activity, final int count) {
        a_2.a(activity)
                .a(b_2.a(b_2.JPEG, b_2.PNG))
                .a(true)
                .b(count)
                .a(0.5f)
                .b(true)
                .a(new com.zhihu.matisse.internal.entity.a_2(false, "com.welrazo.shiye.fileProvider"))
                .a(R.style.image_selector)
                .a(new com.zhihu.matisse.a.a.a_2())
                .c(99);
    }

    public static List<String> getSelectedPaths(final Intent data) {
        if (data == null) {
            return null;
        }
        return a_2.a(data);
    }

    public static File getSelectedFile(Intent data) {
        final List<String> paths = getSelectedPaths(data);
        if (paths != null && paths.size() > 0) {
            return new File(paths.get(0));
        }
        return null;
    }
}
