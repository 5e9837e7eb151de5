/*
 * Bottom sheet for picking a loan term range, either from a wheel of preset ranges or from two
 * free-text fields. onCreate turns each TermBean into a "from-to" label for the WheelView and
 * keeps the wheel's reported index in selectedIndex. The finish button passes a from/to pair to
 * the OnPublishTermListener: typed values when both fields are filled, otherwise the preset at
 * selectedIndex - 1. The listener must be set before the button is tapped.
 */
package com.welrazo.shiye.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responseV2.borrowpublish.LoanTypeObj;
import com.welrazo.shiye.ui.views.WheelView;

import java.util.ArrayList;
import java.util.List;

public class PublishTermDialog extends Dialog {
    private List<String> items = new ArrayList<>();
    private List<LoanTypeObj.TermBean> terms = new ArrayList<>();
    /**
     * Starts at 1, so confirming without moving the wheel maps to terms.get(0) after the minus-one
     * adjustment.
     */
    private int selectedIndex = 1;
    private EditText fromEdit;
    private EditText toEdit;

    private OnPublishTermListener listener;

    public void setListener(OnPublishTermListener listener) {
        this.listener = listener;
    }

    public PublishTermDialog(@NonNull Context context, List<LoanTypeObj.TermBean> terms) {
        super(context);
        this.terms = terms;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题

        Window window = this.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = display.getWidth(); //设置宽度
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);

        setContentView(R.layout.publish_service_dialog);

        fromEdit = (EditText) findViewById(R.id.et_from);
        toEdit = (EditText) findViewById(R.id.et_to);

        WheelView wv = (WheelView) findViewById(R.id.wv_dialog_publish_service);
        // Labels follow list order, so wheel entry i describes terms.get(i). For example, from 3
        // and to 12 shows as "3-12".
        for (int i = 0; i < terms.size(); i++) {
            items.add(terms.get(i).getFrom() + "-" + terms.get(i).getTo());
        }

        wv.setOffset(1);
        wv.setItems(items);
        wv.setOnWheelViewListener(new WheelView.WheelSelectListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                PublishTermDialog.this.selectedIndex = selectedIndex;
            }
        });

        findViewById(R.id.finish_dialog_service_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both trimmed fields must be non-empty for typed values to win; otherwise the
                // wheel's preset is sent.
                if (!TextUtils.isEmpty(fromEdit.getText().toString().trim())
                        && !TextUtils.isEmpty(toEdit.getText().toString().trim())) {
                    listener.onConfirm(fromEdit.getText().toString().trim(), toEdit.getText().toString().trim());
                } else {
                    listener.onConfirm(terms.get(selectedIndex - 1).getFrom(), terms.get(selectedIndex - 1).getTo());
                }
                // hide() keeps the dialog undismissed, so its state survives for a later show.
                hide();
            }
        });
    }

    public interface OnPublishTermListener {
        void onConfirm(String from, String to);
    }
}
