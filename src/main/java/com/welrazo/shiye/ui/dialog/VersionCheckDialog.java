/*
 * Centered version dialog that shows release notes as HTML in an smtt-SDK WebView, with ok and
 * cancel buttons. create binds the VersionInfoObj, keeps the host view, saves the info through
 * UserStore and sets the listener. Both buttons report the stored info to the listener, true for
 * ok and false for cancel, and then dismiss. Back presses and outside touches cannot cancel it,
 * and a flag of "1" also hides cancel, leaving ok as the only button.
 */
package com.welrazo.shiye.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.smtt.sdk.WebView;
import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.responses.setting.VersionInfoObj;
import com.welrazo.shiye.utils.WebViewSettings;
import com.welrazo.shiye.utils.UserStore;

public class VersionCheckDialog extends BaseDialog {
    private AppCompatTextView cancelView;
    private WebView webView;
    private View divider;
    private BaseView activity;
    private VersionCheckListener listener;
    private VersionInfoObj versionInfo;

    public static VersionCheckDialog create(@NonNull BaseView activity, @NonNull VersionInfoObj data, VersionCheckListener listener) {
        VersionCheckDialog dialog = new VersionCheckDialog(activity.getContext());
        dialog.bindVersionInfo(data);
        dialog.setActivity(activity);
        // Saved as soon as the dialog is created, before it is shown or answered.
        UserStore.saveVersionInfo(data);
        dialog.setListener(listener);
        return dialog;
    }

    public VersionCheckDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_check_version_dialog, null);
        setContentView(contentView);
        webView = (WebView) contentView.findViewById(R.id.wv_content);
        // The zoom calls after this turn zoom and its controls off, whatever the default settings
        // chose.
        WebViewSettings.applyDefaultSettings(webView, urlClient);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);
        AppCompatTextView okView = (AppCompatTextView) contentView.findViewById(R.id.tv_ok);
        divider = contentView.findViewById(R.id.view_vertical);
        cancelView = (AppCompatTextView) contentView.findViewById(R.id.tv_cancel);

        okView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onVersionChoice(this, versionInfo, true);
            }
            dismiss();
        });
        cancelView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onVersionChoice(this, versionInfo, false);
            }
            dismiss();
        });

        final Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth() / 5 * 4;
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        // Integer division: a 1920-pixel-high display gives the WebView 640 pixels of height.
        layoutParams.height = display.getHeight() / 3;
        webView.setLayoutParams(layoutParams);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        setCanceledOnTouchOutside(false);
        // Back presses and outside touches both leave the dialog open; the two buttons call
        // dismiss.
        setCancelable(false);
    }

    /**
     * With null data nothing is loaded and versionInfo stays null, so a button would pass null to
     * the listener.
     */
    private void bindVersionInfo(VersionInfoObj data) {
        if (data != null) {
            // desc is rendered as UTF-8 HTML against about:blank rather than fetched as a URL.
            webView.loadDataWithBaseURL("about:blank", data.getDesc(), "text/html", "utf-8", null);
            if ("1".equals(data.getFlag())) {
                cancelView.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            versionInfo = data;
        }
    }

    private void setActivity(BaseView baseView) {
        activity = baseView;
    }

    private void setListener(VersionCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Field initializers run before the constructor body, so this client already exists when
     * initView passes it to applyDefaultSettings. Tapped links load inside the same WebView.
     */
    private com.tencent.smtt.sdk.WebViewClient urlClient = new com.tencent.smtt.sdk.WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            webView.loadUrl(s);
            // Returning true from shouldOverrideUrlLoading keeps the handling inside this client.
            return true;
        }
    };


    public interface VersionCheckListener {
        void onVersionChoice(VersionCheckDialog dialog, final VersionInfoObj versionInfoObj, boolean isAgain);
    }
}
