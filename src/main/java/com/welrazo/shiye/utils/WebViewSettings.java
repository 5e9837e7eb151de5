/*
 * Applies the same set of settings to a com.tencent.smtt WebView, turning on JavaScript, DOM and
 * database storage, file access, the app cache, zoom without on-screen controls, a wide viewport
 * and single-column layout. Both overloads apply identical settings and append the same suffix to
 * the user agent. They differ only in the WebViewClient installed: the one-argument version
 * installs a client that loads every link in the same view, while the two-argument version
 * installs the caller's client. The settings are written in place, so they apply to the view as it
 * is when the method runs.
 */
package com.welrazo.shiye.utils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewSettings {

    public static void applyDefaultSettings(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Cache mode 1 is passed as a raw number rather than a named constant.
        webView.getSettings().setCacheMode(1);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl keeps every navigation, including links to other
                // sites, inside this WebView instead of opening another app.
                view.loadUrl(url);
                return true;
            }
        });
        // The suffix is added to the current user agent, so calling either overload twice on the
        // same view adds it twice.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "E-kuaiqian");

    }
    public static void applyDefaultSettings(WebView webView,WebViewClient webViewClient) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setCacheMode(1);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The given client replaces any client set earlier, so if it needs in-view navigation it
        // must do it itself.
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "E-kuaiqian");

    }
}
