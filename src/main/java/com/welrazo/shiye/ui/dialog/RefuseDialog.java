/*
 * Centred dialog that collects a free-text refusal reason. OK passes the input's text to the
 * OnRefuseListener and cancel does not; both buttons close the dialog.
 */
package com.welrazo.shiye.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welrazo.shiye.R;

public class RefuseDialog extends BaseDialog implements View.OnClickListener {

    private OnRefuseListener listener;
    private AppCompatEditText inputEdit;

    public static RefuseDialog create(Context context, OnRefuseListener listener) {
        RefuseDialog refuseDialog = new RefuseDialog(context);
        refuseDialog.setListener(listener);
        return refuseDialog;
    }

    /**
     * Private, so only create supplies a callback. A dialog built with the public constructor
     * keeps a null listener, and OK then only dismisses.
     */
    private void setListener(OnRefuseListener listener) {
        this.listener = listener;
    }

    public RefuseDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_refuse_dialog, null);
        setContentView(view);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        inputEdit = (AppCompatEditText) view.findViewById(R.id.et_input);
        Window window = this.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer division gives 90 percent of the display width rounded down to a multiple of 9.
        // For example, 1080 pixels becomes 972.
        params.width = display.getWidth() / 10 * 9;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok && listener != null) {
            // The text is passed as typed, untrimmed and possibly empty, since no check is made
            // here.
            listener.onRefuse(inputEdit.getText().toString());
        }
        dismiss();
    }

    public interface OnRefuseListener {

        void onRefuse(String reason);
    }
}
