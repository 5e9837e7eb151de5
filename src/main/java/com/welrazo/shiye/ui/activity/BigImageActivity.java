/*
 * Full-screen image viewer opened with a shared-element transition. start passes the url both as
 * the "url" extra and as the shared-element name. onCreate reads the url back, gives the PhotoView
 * that same transition name on Lollipop and later so the transition can match, and then loads the
 * image with a default placeholder. The back icon calls onBackPressed.
 */
package com.welrazo.shiye.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.welrazo.shiye.R;
import com.welrazo.shiye.utils.glide.ImageLoader;

public class BigImageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.pv_image)
    PhotoView pvImage;

    private String imageUrl;

    /**
     * view is the element in the calling screen that animates into this one. The url string is
     * reused as the name the launched screen must give its matching view, so both uses must be the
     * same string.
     */
    public static void start(Activity context, String url, View view) {

        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(
                        context,
                        new Pair<View, String>(view, url));

        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra("url", url);
        ActivityCompat.startActivity(context, intent, options.toBundle());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before super.onCreate, whose Slidr.attach installs the window decor: below
        // API 23 a feature request after that throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Makes the window full screen, hiding the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_big_image);
        // Must follow setContentView, because binding looks the views up by id in the inflated
        // layout.
        ButterKnife.bind(this);

        imageUrl = getIntent().getStringExtra("url");

        // Transition names exist only from Lollipop on. On earlier versions the image just loads
        // without a shared transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pvImage.setTransitionName(imageUrl);
        }

        // R.drawable.image_default is passed as the fallback image while the url loads.
        ImageLoader.loadUrlActivity(this, imageUrl, R.drawable.image_default, pvImage);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // onBackPressed, rather than finish, gives the platform the chance to play the reverse
        // shared-element transition.
        onBackPressed();
    }
}
