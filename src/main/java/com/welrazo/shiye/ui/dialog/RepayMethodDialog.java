/*
 * Bottom wheel picker over a list of repayment method beans. The constructor stores the list, and
 * onCreate builds one title per bean into itemNames and feeds them to a WheelView with offset 1.
 * The wheel callback records the chosen position, and the finish view maps that position back to a
 * bean and reports its id and title to the listener before hiding the window.
 */
package com.welrazo.shiye.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responseV2.borrowpublish.LoanTypeObj;
import com.welrazo.shiye.ui.views.WheelView;

import java.util.ArrayList;
import java.util.List;

public class RepayMethodDialog extends Dialog {
    private RepayMethodSelectListener listener;

    private List<LoanTypeObj.RepayMethodBean> repayMethods =new ArrayList<>() ;
    private List<String> itemNames =new ArrayList<>() ;
    /**
     * Starts at 1 so that, with the offset of 1, pressing finish without scrolling picks the first
     * bean.
     */
    private int selectedIndex = 1;

    public RepayMethodDialog(@NonNull Context context, List<LoanTypeObj.RepayMethodBean> list){
        super(context);
        repayMethods = list;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView below, since Android refuses window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        setContentView(R.layout.publish_service_repay_dialog);
        for(int i=0;i<repayMethods.size();i++){
            itemNames.add(repayMethods.get(i).getTitle());
        }
        WheelView dialogWheelView = (WheelView) findViewById(R.id.wv_dialog_publish_service);
        dialogWheelView.setOffset(1);
        dialogWheelView.setItems(itemNames);
        dialogWheelView.setOnWheelViewListener(new WheelView.WheelSelectListener() {
            @Override
            public void onSelected(int pos, String item) {
                selectedIndex = pos;
            }
        });
        // Example: wheel position 3 reads repayMethods.get(2), and the numeric id is turned into a
        // String by appending it to an empty string.
        findViewById(R.id.finish_dialog_service_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // wheel positions are shifted by the offset of 1
                listener.onRepayMethodSelected(""+repayMethods.get(selectedIndex-1).getId(),repayMethods.get(selectedIndex-1).getTitle());
                // hide() makes the window invisible without dismissing the dialog.
                hide();
            }
        });
    }

    public void setSelectListener(RepayMethodSelectListener listener){
        this.listener = listener;
    }

    public interface RepayMethodSelectListener{
        void onRepayMethodSelected(String methodID,String title);
    }
}
