/*
 * Passes the shared TFDialogStyle theme to the platform Dialog constructor, so every subclass gets
 * that style.
 */
package com.welrazo.shiye.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.welrazo.shiye.R;

public class BaseDialog extends Dialog {
    public BaseDialog(@NonNull Context context) {
        super(context, R.style.TFDialogStyle);
    }
}
