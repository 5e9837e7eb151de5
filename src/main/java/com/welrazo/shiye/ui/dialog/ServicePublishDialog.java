/*
 * Bottom wheel picker over prompt beans. onCreate hides the rl_input row, fills itemNames with
 * each bean's name, gives a WheelView offset 1 and records the selected position. The finish view
 * maps that position back to a bean, reports its name and ID, and then hides the window.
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
import android.widget.RelativeLayout;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responseV2.borrowpublish.LoanTypeObj;
import com.welrazo.shiye.ui.views.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ServicePublishDialog extends Dialog {

    private ServiceSelectListener listener;
    private List<LoanTypeObj.PromptBean> promptList = new ArrayList<>();
    private List<String> itemNames = new ArrayList<>();
    /**
     * Starts at 1, which maps to promptList.get(0) if the wheel is never moved.
     */
    private int selectedIndex = 1;

    public ServicePublishDialog(@NonNull Context context, List<LoanTypeObj.PromptBean> list){
        super(context);
        promptList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        setContentView(R.layout.publish_service_dialog);
        final WheelView dialogWheelView = (WheelView) findViewById(R.id.wv_dialog_publish_service);
        RelativeLayout rl_input =  (RelativeLayout) findViewById(R.id.rl_input);
        // Hides the rl_input row, so only the wheel choice feeds the result.
        rl_input.setVisibility(View.GONE);
        for(int i=0;i<promptList.size();i++){
            itemNames.add(promptList.get(i).getName());
        }
        dialogWheelView.setOffset(1);
        dialogWheelView.setItems(itemNames);
        dialogWheelView.setOnWheelViewListener(new WheelView.WheelSelectListener() {
            @Override
            public void onSelected(int pos, String item) {
                Log.d("ServicePublishDialog","onSelected: "+item);
                // Stores the raw wheel position; the finish handler removes the offset.
                selectedIndex = pos;
            }
        });
        // Position 0 and position 1 both report promptList.get(0), position 4 reports get(3), and
        // a negative position reports nothing. hide() runs in every case, and the arguments go
        // name first, then ID.
        findViewById(R.id.finish_dialog_service_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // wheel positions are shifted by the offset of 1
                if(selectedIndex==0){
                    listener.onServiceSelected(promptList.get(selectedIndex).getName(),promptList.get(selectedIndex).getID());
                }else if(selectedIndex>=1){
                    listener.onServiceSelected(promptList.get(selectedIndex-1).getName(),promptList.get(selectedIndex-1).getID());
                }
                hide();
            }
        });
    }
    public void setSelectListener(ServiceSelectListener listener){
        this.listener = listener;
    }

    public interface ServiceSelectListener{
        void onServiceSelected(String name,String id);
    }
}
