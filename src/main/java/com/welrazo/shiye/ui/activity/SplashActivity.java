/*
 * Runs the launch screen. It goes full screen, initialises the X5 web SDK and asks for storage and
 * phone permissions. Whether or not they are granted, presenter.loadStatus(5, this) then starts
 * and reports back through onStatusChanged. A non-negative status updates the skip countdown,
 * status 4 fetches the splash image when a network is connected, and -1 opens MainActivity and
 * finishes. Tapping the skip text leaves early in the same way.
 */
package com.welrazo.shiye.ui.activity;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.QbSdk;
import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.callback.StatusCallback;
import com.welrazo.shiye.net.ApiClientHolder;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.glide.DefaultImageCache;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.rx.RxSchedulers;

/**
 * 启动界面
 */
public class SplashActivity extends BaseActivity implements StatusCallback {

    @BindView(R.id.iv_image)
    AppCompatImageView ivImage;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_logo)
    AppCompatImageView ivLogo;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.tv_text)
    TextView tvText;
    private MineContract.MinePresenter presenter;

    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and flags are set before setContentView, as requestWindowFeature
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        QbSdk.initX5Environment(getApplicationContext(), null);
        presenter = new UserPresenter(this);
        // The ad container stays hidden until a successful splash-image response shows it.
        cl.setVisibility(View.GONE);
        tvTime.setEnabled(true);
        // tvTime is the skip control. Disabling it on the first tap keeps a second tap from
        // starting MainActivity twice.
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvTime.setEnabled(false);
                MainActivity.start(getContext());
                finish();
            }
        });
        requestPermissions();
    }

    private void requestPermissions() {
        addDisposable(new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .doFinally(() -> presenter.loadStatus(5, this))
                .filter((io.reactivex.functions.Predicate<Boolean>) result -> result)
                .subscribe(result -> {
                    if (result)
                        DefaultImageCache.preloadDefaultImages(getApplicationContext());
                }, ErrorHandler::logError));
    }

    /**
     * 是否有网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true only when the service exists and there is an active network that is both
        // connected and in state CONNECTED.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
            return activeNetwork != null
                    && activeNetwork.isConnected()
                    && (activeNetwork.getState() == NetworkInfo.State.CONNECTED);
        } else {
            return false;
        }
    }

    /**
     * 加载启动界面图
     */
    private void loadSplashImage() {
        addDisposable(ApiClientHolder.getInstance()
                .getApi()
                .getSplashImage()
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    // On success the container, skip text and label are shown. Both branches load
                    // the image with splash_image as the placeholder and re-enable skipping.
                    if (response.success()) {
                        cl.setVisibility(View.VISIBLE);
                        tvTime.setVisibility(View.VISIBLE);
                        tvText.setVisibility(View.VISIBLE);
                        tvText.setText("广告");
                        ImageLoader.loadUrlContext(getContext(), response.getData().getImage(), R.drawable.splash_image, ivImage);
                        tvTime.setEnabled(true);
                    } else {
                        cl.setVisibility(View.GONE);
                        tvTime.setVisibility(View.GONE);
                        tvText.setVisibility(View.GONE);
                        ImageLoader.loadUrlContext(getContext(), response.getData().getImage(), R.drawable.splash_image, ivImage);
                        tvTime.setEnabled(true);
                    }

                }, throwable -> {
                    // A failed request only logs and re-enables skipping; the countdown still
                    // leads to MainActivity.
                    ErrorHandler.logErrorWithTag("SplashActivity", throwable);
                    tvTime.setEnabled(true);
                }));

    }

    /**
     * 启动图显示回调
     */
    @Override
    public void onStatusChanged(int status) {
        // Shows status + 1: status 4 reads "跳过(5)" and status 0 reads "跳过(1)"; negative values
        // leave the text unchanged.
        if (status >= 0) {
            tvTime.setText("跳过(" + (status + 1) + ")");
        }
        switch (status) {
            case 4:
                // The image is requested only on status 4 and only with a connected network.
                if (isNetworkAvailable(getContext())) {
                    loadSplashImage();
                }
                break;
            case -1:
                // Disabled first so that a tap cannot start MainActivity a second time.
                tvTime.setEnabled(false);
                MainActivity.start(SplashActivity.this);
                finish();
        }
    }
}
