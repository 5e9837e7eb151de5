/*
 * Loads the url extra into a WebView, keeps every followed link in that same WebView, and copies
 * each finished page's title into the title bar. The back icon goes through closeSelf, which steps
 * back through the WebView history and closes the screen only when no history is left.
 */
package com.welrazo.shiye.ui.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.utils.WebViewSettings;

/**
 * Shows the page at the given url, with the page title in the title bar.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.wb_content)
    WebView wbContent;

    /**
     * "url" is the key onCreate reads, so a subclass's starter must use the same key.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // The layout's save button has no use on this screen.
        tvSave.setVisibility(View.GONE);
        ivBack.setOnClickListener(this::closeSelf);
        WebViewSettings.applyDefaultSettings(wbContent, webViewClient);
        wbContent.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * A field initialiser, so it exists before onCreate hands it to applyDefaultSettings.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // Runs on every finished page, so the title follows each followed link.
            tvTitle.setText(webView.getTitle());
        }

        // Opens links inside this WebView
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // After loadUrl, returning true tells the WebView the url is handled, so it does not
            // load it itself as well.
            webView.loadUrl(s);
            return true;
        }
    };

    /**
     * Steps back through the page history before closing.
     */
    @Override
    public void closeSelf(View view) {
        if (wbContent.canGoBack()) {
            wbContent.goBack();
        } else {
            super.closeSelf(view);
        }
    }
}
