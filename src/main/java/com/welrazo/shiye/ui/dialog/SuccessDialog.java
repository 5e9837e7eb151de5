/*
 * Centered confirmation dialog with a fixed success icon and a message. initView builds the views
 * in the constructor, and create then sets the message. setSubmitListener wires the submit view so
 * that a tap runs the caller's listener and then dismisses.
 */
package com.welrazo.shiye.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welrazo.shiye.R;
import com.welrazo.shiye.utils.glide.ImageLoader;

public class SuccessDialog extends BaseDialog implements View.OnClickListener {

    private AppCompatImageView imageView;
    private AppCompatTextView messageView;
    private AppCompatTextView submitView;

    private View.OnClickListener submitListener;




    public SuccessDialog(@NonNull Context context) {
        super(context);
        initView();
    }
    public static SuccessDialog create(Context context,String message){
        SuccessDialog dialog = new SuccessDialog(context);
        // setMessage works here because the constructor has already inflated messageView.
        dialog.setMessage(message);
        return dialog;
    }

    private void initView(){

        View contentView= LayoutInflater.from(getContext()).inflate(R.layout.dialog_success,null);
        setContentView(contentView);
        imageView = (AppCompatImageView) contentView.findViewById(R.id.iv_image);
        messageView = (AppCompatTextView) contentView.findViewById(R.id.tv_message);
        submitView = (AppCompatTextView) contentView.findViewById(R.id.tv_submit);

        ImageLoader.loadResourceSimple(R.drawable.success_icon,imageView);
        final Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Four fifths of the display width after integer division: 1080/5=216, times 4 = 864
        // pixels.
        params.width = display.getWidth()/5*4;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        // Touches outside do not close it; cancelable is left unchanged, so the back key follows
        // the Dialog default.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(CharSequence text){
        messageView.setText(text);
    }

    public void setSubmitListener(View.OnClickListener listener){
        submitListener = listener;
        // The click handler is attached only here, so until setSubmitListener is called the submit
        // view has no handler from this class.
        submitView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(submitListener != null){
            submitListener.onClick(v);
        }
        // Dismisses after the listener has run, and also when the stored listener is null.
        dismiss();
    }
}
