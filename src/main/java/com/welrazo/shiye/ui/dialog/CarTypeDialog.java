/*
 * Bottom-anchored list picker filled from the car_type string array. create attaches the selection
 * listener, and the constructor loads the rows into the inherited adapter before the window is
 * sized and placed.
 */
package com.welrazo.shiye.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welrazo.shiye.R;

public class CarTypeDialog extends BaseListDialog{
    public static CarTypeDialog create(Context context,OnItemSelectListener listener){
        CarTypeDialog dialog = new CarTypeDialog(context);
        dialog.setListener(listener);
        return dialog;
    }

    private CarTypeDialog(@NonNull Context context) {
        super(context);
        itemAdapter.setItemsFromArray(0,context.getResources().getStringArray(R.array.car_type),true);
        // The inherited cancel view is hidden, so only the car type rows are shown.
        cancelView.setVisibility(View.GONE);
        final Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full display width in pixels; combined with bottom gravity, the list sits along the
        // lower screen edge.
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
    }
}
