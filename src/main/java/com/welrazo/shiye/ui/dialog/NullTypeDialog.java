/*
 * Bottom-anchored list picker built from the null_type string array. create wires the selection
 * listener, and the constructor loads the rows into the inherited adapter, hides cancel and places
 * the window full width at the bottom.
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

public class NullTypeDialog extends BaseListDialog {


    public static NullTypeDialog create(Context context,OnItemSelectListener listener){
        NullTypeDialog dialog = new NullTypeDialog(context);
        dialog.setListener(listener);
        return dialog;
    }

    private NullTypeDialog(@NonNull Context context) {
        super(context);
        itemAdapter.setItemsFromArray(0,context.getResources().getStringArray(R.array.null_type),true);
        // No cancel control is shown, leaving only the null_type rows.
        cancelView.setVisibility(View.GONE);
        final Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full display width, so the list spans the screen at its lower edge.
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
    }


}
