/*
 * Bottom-sheet picker that lists borrow modes through the list machinery inherited from
 * BaseListModeDialog, with its cancel view hidden; the selection callback is stored through the
 * inherited setListener.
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
import com.welrazo.shiye.net.responses.borrow.BorrowTypeAllObj;

import java.util.List;

public class BorrowModeDialog extends BaseListModeDialog {

    public static BorrowModeDialog create(Context context, OnModeSelectListener listener, List<BorrowTypeAllObj.ModeBean> modes) {
        BorrowModeDialog dialog = new BorrowModeDialog(context, modes);
        dialog.setListener(listener);
        return dialog;
    }

    /**
     * Loads the given modes into the inherited adapter during construction, then stretches the
     * window to the display width, pins it to the bottom and applies the bottom dialog animation.
     */
    private BorrowModeDialog(@NonNull Context context, List<BorrowTypeAllObj.ModeBean> modes) {
        super(context);
        itemAdapter.loadItems(0, modes, true);
        cancelView.setVisibility(View.GONE);

        Window window = this.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
    }

}
