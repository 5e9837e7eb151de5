package com.welrazo.shiye.ui.activity.settings;

import android.content.Context;
import android.content.Intent;

import com.welrazo.shiye.ui.activity.web.WebViewActivity;

/**
 * The about-us page at the given url. It is a WebViewActivity under its own name, so it keeps
 * that screen's layout and bindings.
 */
public class AboutUsWebActivity extends WebViewActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AboutUsWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
