/*
 * Bottom-sheet picker for a plain list of strings, built on BaseListDialog, with the cancel view
 * left visible so the user can close it without choosing.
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

public class ListDialog extends BaseListDialog {

    public static ListDialog create(Context context, OnItemSelectListener listener, List<String> items) {
        ListDialog dialog = new ListDialog(context, items);
        dialog.setListener(listener);
        return dialog;
    }

    /**
     * Loads the strings into the inherited adapter, then makes the window full display width,
     * anchors it at the bottom and applies the bottom dialog animation.
     */
    private ListDialog(@NonNull Context context, List<String> items) {
        super(context);
        itemAdapter.loadItems(0, items, true);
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
