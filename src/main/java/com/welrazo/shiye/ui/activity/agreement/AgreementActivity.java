/*
 * Shows a web page in a Tencent X5 WebView whose URL arrives as the intent extra "url". start
 * writes that extra, and onCreate binds the views, applies the shared settings together with the
 * anonymous client, reads the extra and loads it. The client copies each finished page's title
 * into the header. closeSelf walks back through the WebView's history before it falls back to the
 * base close.
 */
package com.welrazo.shiye.ui.activity.agreement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.utils.WebViewSettings;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wb_content)
    WebView wbContent;

    private String url;

    /**
     * The key "url" must match the one readUrlFromIntent reads.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * getStringExtra gives null when the activity was started without the extra, and url then
     * holds null.
     */
    private void readUrlFromIntent() {
        this.url=getIntent().getStringExtra("url");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);

        // webViewClient is a field initializer, so it already exists here; settings and client are
        // applied before wbContent.loadUrl(url) runs.
        WebViewSettings.applyDefaultSettings(wbContent,webViewClient);

        // This must run before loadUrl, because url stays null until it is read here.
        readUrlFromIntent();

        wbContent.loadUrl(url);
    }

    /**
     * Fields are initialised when the object is constructed, so this client exists before onCreate
     * runs.
     */
    private WebViewClient webViewClient=new WebViewClient(){
        // Shows the title of the loaded page
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            tvTitle.setText(webView.getTitle());
        }

        // Opens links inside this WebView
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            webView.loadUrl(s);
            // Returning true tells the WebView the URL was handled, so it does not start a second
            // load of its own.
            return true;
        }
    };

    @Override
    public void closeSelf(View view) {
        // Steps back through the page history before closing
        if(wbContent.canGoBack())
        {
            wbContent.goBack();
        }
        else
            super.closeSelf(view);
    }
}
