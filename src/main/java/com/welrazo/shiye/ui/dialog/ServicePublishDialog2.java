/*
 * Bottom-anchored wheel picker for a list of strings. onCreate lays out the dialog, fills the
 * WheelView and records the wheel's selected index each time it reports one. The finish button
 * turns that index into an item, passes it to OnServiceSelectedListener and hides the dialog. The
 * input row of the inflated layout is hidden.
 */
package com.welrazo.shiye.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.views.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ServicePublishDialog2 extends Dialog {
    private OnServiceSelectedListener listener;

    private List<String> items = new ArrayList<>();

    public interface OnServiceSelectedListener {
        void onServiceSelected(String service);
    }

    /**
     * The last index the wheel reported; it stays 0 until the wheel reports a selection.
     */
    private int selectedIndex;

    public ServicePublishDialog2(@NonNull Context context, List<String> items) {
        super(context);
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, because Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = this.getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();

        p.width = d.getWidth();
        window.setAttributes(p);

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);

        setContentView(R.layout.publish_service_dialog);

        WheelView wvService = (WheelView)findViewById(R.id.wv_dialog_publish_service);
        findViewById(R.id.rl_input).setVisibility(View.GONE);

        wvService.setOffset(1);
        wvService.setItems(items);
        wvService.setOnWheelViewListener(new WheelView.WheelSelectListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d("ServicePublishDialog", "onSelected: " + item);
                ServicePublishDialog2.this.selectedIndex = selectedIndex;
            }
        });

        findViewById(R.id.finish_dialog_service_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wheel indices map one lower into items, and 0 maps to the first item: index 3
                // gives items.get(2), while both 0 and 1 give items.get(0). The listener is called
                // without a null check, so setOnServiceSelectedListener must be called before the
                // button is pressed.
                if (selectedIndex == 0) {
                    listener.onServiceSelected(items.get(selectedIndex));
                } else if (selectedIndex >= 1) {
                    listener.onServiceSelected(items.get(selectedIndex - 1));
                }
                // hide keeps the dialog instance and its views, so showing it again keeps the
                // previous wheel position and selectedIndex.
                ServicePublishDialog2.this.hide();
            }
        });
    }

    public void setOnServiceSelectedListener(OnServiceSelectedListener listener) {
        this.listener = listener;
    }
}
