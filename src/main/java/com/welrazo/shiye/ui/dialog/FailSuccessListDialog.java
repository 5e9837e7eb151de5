/*
 * Bottom-anchored list picker whose rows are read from the faild_success string array. create sets
 * the listener after construction, and the constructor fills the inherited adapter, removes the
 * cancel view and stretches the window across the bottom.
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

public class FailSuccessListDialog extends BaseListDialog {

    public static FailSuccessListDialog create(Context context,OnItemSelectListener listener){
        FailSuccessListDialog dialog = new FailSuccessListDialog(context);
        dialog.setListener(listener);
        return dialog;
    }

    private FailSuccessListDialog(@NonNull Context context) {
        super(context);

        itemAdapter.setItemsFromArray(0,context.getResources().getStringArray(R.array.faild_success),true);
        // With the cancel view gone, the rows are the only controls this picker shows.
        cancelView.setVisibility(View.GONE);
        final Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is taken from the default display, so the sheet fills the screen from side to
        // side.
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
    }


}
