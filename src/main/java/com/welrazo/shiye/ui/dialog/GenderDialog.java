/*
 * Full-width list dialog pinned to the bottom of the screen that shows the gender_array strings
 * through the item adapter inherited from BaseListDialog, with the cancel view hidden; create
 * attaches the selection listener.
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

public class GenderDialog extends BaseListDialog {

    public static GenderDialog create(Context context, OnItemSelectListener l) {
        final GenderDialog genderDlg = new GenderDialog(context);
        genderDlg.setListener(l);
        return genderDlg;
    }

    private GenderDialog(@NonNull Context context) {
        super(context);

        itemAdapter.setItemsFromArray(0, context.getResources().getStringArray(R.array.gender_array), true);

        cancelView.setVisibility(View.GONE);

        Window window = this.getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();

        // The width is the whole display width in pixels; the height is left as the window sets
        // it.
        p.width = d.getWidth();
        window.setAttributes(p);

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
    }
}
