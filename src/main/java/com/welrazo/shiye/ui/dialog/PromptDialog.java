/*
 * Centred confirmation box that shows a message with an OK button and an optional cancel button.
 * The factories build the views in the constructor, then set the callback and the text;
 * createWithoutCancel also hides the cancel button. Both buttons route to onClick, which notifies
 * the OnConfirmListener only for OK and closes the dialog after either.
 */
package com.welrazo.shiye.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welrazo.shiye.R;

public class PromptDialog extends BaseDialog implements View.OnClickListener {

    private OnConfirmListener listener;
    private TextView contentText;
    private View cancelView;

    public static PromptDialog create(Context context, String content, OnConfirmListener listener) {
        PromptDialog promptDialog = new PromptDialog(context);
        promptDialog.setListener(listener);
        // Has to come after construction, because initView is what assigns contentText.
        promptDialog.setContent(content);
        return promptDialog;
    }

    public static PromptDialog createWithoutCancel(Context context, String content, OnConfirmListener listener) {
        PromptDialog promptDialog = new PromptDialog(context);
        promptDialog.setListener(listener);
        promptDialog.setContent(content);
        promptDialog.hideCancel();
        return promptDialog;
    }

    private void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public PromptDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_prompt_dialog, null);
        setContentView(view);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        View confirmView = view.findViewById(R.id.tv_ok);
        cancelView = view.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        Window window = this.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Divides before multiplying, so the width is 90 percent of the display rounded down to a
        // multiple of 9. For example, 1080 gives 108 * 9 = 972, and 1085 also gives 972.
        params.width = display.getWidth() / 10 * 9;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
    }

    /**
     * Uses GONE, so the cancel button also gives up its layout space and only OK remains.
     */
    public void hideCancel() {
        if (cancelView != null) {
            cancelView.setVisibility(View.GONE);
        }
    }

    private void setContent(CharSequence content) {
        contentText.setText(content);
    }

    @Override
    public void onClick(View v) {
        // Cancel skips the callback, and a null listener is allowed; either way the dialog is then
        // dismissed.
        if (v.getId() == R.id.tv_ok && listener != null) {
            listener.confirmClick(v);
        }
        dismiss();
    }

    public interface OnConfirmListener {

        void confirmClick(View v);
    }
}
