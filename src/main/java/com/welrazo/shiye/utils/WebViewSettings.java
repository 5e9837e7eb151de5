package com.welrazo.shiye.utils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.o;
import com.tencent.smtt.sdk.r;

public class WebViewSettings {

    public static void applyDefaultSettings(WebView webView) {
        webView.getSettings().g(true);
        webView.getSettings().k(true);
        webView.getSettings().a(o.b_2.NORMAL);
        webView.getSettings().b("UTF-8");
        webView.getSettings().i(true);
        webView.getSettings().j(true);
        webView.getSettings().d(true);
        webView.getSettings().h(true);
        webView.getSettings().f(false);
        webView.getSettings().e(true);
        webView.getSettings().a(true);
        webView.getSettings().b(true);
        webView.getSettings().c(false);
        webView.getSettings().a(1);
        webView.getSettings().a(o.a_2.SINGLE_COLUMN);
        webView.setWebViewClient(new r() {
            @Override
            public boolean b(WebView view, String url) {
                view.a(url);
                return true;
            }
        });
        webView.getSettings().a(webView.getSettings().a() + "E-kuaiqian");

    }
    public static void applyDefaultSettings(WebView webView,r webViewClient) {
        webView.getSettings().g(true);
        webView.getSettings().k(true);
        webView.getSettings().a(o.b_2.NORMAL);
        webView.getSettings().b("UTF-8");
        webView.getSettings().i(true);
        webView.getSettings().j(true);
        webView.getSettings().d(true);
        webView.getSettings().h(true);
        webView.getSettings().f(false);
        webView.getSettings().e(true);
        webView.getSettings().a(true);
        webView.getSettings().b(true);
        webView.getSettings().c(false);
        webView.getSettings().a(1);
        webView.getSettings().a(o.a_2.SINGLE_COLUMN);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().a(webView.getSettings().a() + "E-kuaiqian");

    }
}
