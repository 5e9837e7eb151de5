/*
 * Starts activities from a given Context, optionally attaching a Bundle of extras; a null Bundle
 * falls back to the plain start, so callers can pass extras without checking them first.
 */
package com.welrazo.shiye.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面导航类---
 */

public final class ActivityNavigator {
    public static void startActivity(Context context, Class cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivityWithExtras(Context context, Class cls, Bundle extras) {
        if(extras == null){
            startActivity(context,cls);
            return;
        }
        Intent intent = new Intent(context, cls);
        intent.putExtras(extras);
        context.startActivity(intent);
    }
}
