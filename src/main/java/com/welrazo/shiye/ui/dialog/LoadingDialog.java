/*
 * Blocking progress indicator, full width and vertically centred, that neither the back key nor an
 * outside touch can close, so the code that shows it must dismiss it.
 */
package com.welrazo.shiye.ui.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welrazo.shiye.R;

public class LoadingDialog extends BaseDialog {

    /**
     * Same as calling the public constructor directly.
     */
    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public LoadingDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        setContentView(view);
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.pb_loading);
        // MULTIPLY blends the primary colour into the spinner's indeterminate drawable, tinting it
        // without replacing it.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        // With both flags off, the dialog stays up until code calls dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
    }
}
