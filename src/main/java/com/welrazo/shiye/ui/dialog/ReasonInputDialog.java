/*
 * Centered dialog that collects one line of free text. initView runs in the constructor, so
 * titleView and inputField already exist before create or setTitleText touch them. A click on the
 * finish view passes the trimmed input to the ReasonListener and then closes the dialog.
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
import android.widget.TextView;

import com.welrazo.shiye.R;

public class ReasonInputDialog extends BaseDialog implements View.OnClickListener{
    private ReasonListener listener;

    private TextView titleView;
    private AppCompatEditText inputField;
    public static ReasonInputDialog create(Context context,ReasonListener listener){
        ReasonInputDialog dialog = new ReasonInputDialog(context);
        dialog.setListener(listener);
        return dialog;
    }

    private void setListener(ReasonListener listener){
        this.listener = listener;
    }



    public ReasonInputDialog(@NonNull Context context) {
        super(context);

        initView();
    }
    private void initView(){
        // Inflated with a null parent and then set as content; the window attributes below decide
        // the dialog's width.
        View contentView= LayoutInflater.from(getContext()).inflate(R.layout.setting_reason_dialog,null);
        setContentView(contentView);
        contentView.findViewById(R.id.tv_finish).setOnClickListener(this);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        inputField = (AppCompatEditText) contentView.findViewById(R.id.et_input);


        final Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Division runs before multiplication in integers: a 1080-pixel display gives 1080/10=108,
        // times 9 = 972, and 1085 also gives 972 because the remainder is dropped.
        params.width = display.getWidth()/10*9;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
    }

    public void setTitleText(String str){
        titleView.setText(str);
    }

    @Override
    public void onClick(View v) {
        // Only the finish view reports text, and only when a listener was set; the dismiss below
        // runs for every click that reaches this handler.
        if(v.getId() == R.id.tv_finish){
            if(listener!=null){
                listener.onReasonSubmitted(inputField.getText().toString().trim());
            }
        }
        dismiss();
    }

    public interface ReasonListener{
        void onReasonSubmitted(String content);
    }
}
