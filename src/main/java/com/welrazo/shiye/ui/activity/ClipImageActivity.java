package com.welrazo.shiye.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.glide.ImageLoader;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops a picked image to the centre and writes it as a JPEG to the output path. The caller gets
 * the result under request code 11 and reads the path with ClipResult.
 */
public class ClipImageActivity extends BaseActivity {

    private String sourcePath;
    private String outputPath;
    private int outputWidth;
    private int outputHeight;

    /**
     * Square crop, as used for avatars.
     */
    public static void start(Activity activity, String sourcePath, String outputPath) {
        start(activity, sourcePath, outputPath, 0, 0);
    }

    /**
     * The crop takes the aspect ratio of width and height and is scaled to that size.
     */
    public static void start(Activity activity, String sourcePath, String outputPath, int width, int height) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra("source", sourcePath);
        intent.putExtra("output", outputPath);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        activity.startActivityForResult(intent, 11);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        sourcePath = getIntent().getStringExtra("source");
        outputPath = getIntent().getStringExtra("output");
        outputWidth = getIntent().getIntExtra("width", 0);
        outputHeight = getIntent().getIntExtra("height", 0);
        ImageLoader.loadUrlActivity(this, sourcePath, R.drawable.image_default, (ImageView) findViewById(R.id.iv_image));
        findViewById(R.id.tv_save).setOnClickListener(v -> clip());
    }

    private void clip() {
        // Decoded at a reduced size so a large photo still fits in memory.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(sourcePath, options);
        if (source == null) {
            finish();
            return;
        }
        boolean sized = outputWidth > 0 && outputHeight > 0;
        float ratio = sized ? (float) outputWidth / outputHeight : 1f;
        // The largest centred rectangle with the wanted aspect ratio.
        int width = source.getWidth();
        int height = Math.round(width / ratio);
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = Math.round(height * ratio);
        }
        Bitmap clipped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        if (sized) {
            clipped = Bitmap.createScaledBitmap(clipped, outputWidth, outputHeight, true);
        }
        try (FileOutputStream out = new FileOutputStream(outputPath)) {
            clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ErrorHandler.handle(e);
            return;
        }
        Intent data = new Intent();
        data.putExtra("output", outputPath);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Reads the clipped file's path from the result intent.
     */
    public static class ClipResult {
        private final String path;

        private ClipResult(String path) {
            this.path = path;
        }

        public static ClipResult fromIntent(Intent intent) {
            return new ClipResult(intent.getStringExtra("output"));
        }

        public String getPath() {
            return path;
        }
    }
}
