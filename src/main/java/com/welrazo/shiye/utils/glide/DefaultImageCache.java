/*
 * Copies a fixed set of drawable resources into PNG files in the app's resource directory, one
 * file per resource id, in the background. preloadDefaultImages feeds each id to cachedImagePath,
 * which reuses an existing file or asks saveDrawableToFile to write one. The resulting paths are
 * only logged.
 */
package com.welrazo.shiye.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;

import com.welrazo.shiye.R;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.FileUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DefaultImageCache {

    // writes the bundled default images to png files on an io thread
    public static void preloadDefaultImages(Context context) {
        // defer builds the id list on subscription. The returned Disposable is dropped, so the
        // work runs to the end and cannot be cancelled.
        Flowable.defer(
                () -> Flowable.just(
                        R.drawable.default_image_icon,
                        R.drawable.image_default,
                        R.drawable.home_grid_apply_credit_card,
                        R.drawable.home_grid_apply_loan,
                        R.drawable.home_grid_contact_us,
                        R.drawable.home_grid_financial_technology,
                        R.drawable.home_grid_growth_diary,
                        R.drawable.home_grid_news_financial,
                        R.drawable.home_grid_send_borrow,
                        R.drawable.home_grid_transact_card
                )
        )
                .map(integer -> cachedImagePath(context, integer))
                .compose(RxSchedulers.ioToIo())
                .subscribe(s -> {
                            // Each value is an absolute path, or "" when no file could be produced
                            // for that id.
                            ErrorHandler.log(s);
                        },
                        error -> {
                            // An exception thrown in map ends the stream, so the ids after the
                            // failing one are not written.
                            ErrorHandler.log(error);
                        }
                );

    }

    /**
     * The file name is the numeric id, so id 2131165300 becomes "2131165300.png". An existing file
     * is returned as it is and never rewritten.
     */
    private static String cachedImagePath(Context context, @DrawableRes int resId) {
        File resourceDir = FileUtils.getResDir(context);
        File destFile = new File(resourceDir, resId + ".png");
        // The directory must exist first, or FileOutputStream would throw FileNotFoundException.
        if (!resourceDir.exists()) {
            resourceDir.mkdirs();
        }
        if (destFile.exists()) {
            return destFile.getAbsolutePath();
        }
        saveDrawableToFile(context, destFile, resId);
        // The exists check tells a written file apart from a skipped or deleted one, which yields
        // "".
        return destFile != null && destFile.exists() ? destFile.getAbsolutePath() : "";
    }

    /**
     * Decodes the resource and writes it as PNG. PNG is lossless, so the quality value 90 does not
     * change the output.
     */
    private static void saveDrawableToFile(Context context, File destFile, int resId) {
        FileOutputStream fos = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            // decodeResource returns null for resources it cannot decode as a bitmap. No file is
            // created then, and the caller returns "".
            if (bitmap == null) {
                return;
            }

            fos = new FileOutputStream(destFile.getAbsolutePath());
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                // Removing the failed output keeps a later call's exists check from reusing a
                // broken file.
                destFile.delete();
            }
        } catch (FileNotFoundException e) {
            ErrorHandler.log(e);
            // The stream may have created the file before failing, so any leftover is removed.
            if (destFile != null && destFile.exists()) {
                destFile.delete();
            }
        } finally {
            // Flush and close each catch their own IOException, so a failed flush still lets close
            // run.
            if (fos != null) {
                try {
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
