/*
 * Bottom-sheet picker for a list of loan strings, built on BaseListloanDialog, with the cancel
 * view visible so the user can close it without choosing.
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

import java.util.List;

public class LoanListDialog extends BaseListloanDialog {

    public static LoanListDialog create(Context context, OnLoanSelectListener listener, List<String> loans) {
        LoanListDialog dialog = new LoanListDialog(context, loans);
        dialog.setListener(listener);
        return dialog;
    }

    /**
     * Loads the strings into the inherited adapter, then makes the window full display width,
     * anchors it at the bottom and applies the bottom dialog animation.
     */
    private LoanListDialog(@NonNull Context context, List<String> loans) {
        super(context);
        adapter.loadItems(0, loans, true);
        cancelView.setVisibility(View.VISIBLE);

        Window window = this.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
    }

}
