/*
 * Bottom-sheet picker that lists growth types through the list machinery inherited from
 * BaseListGrowthDialog, with its cancel view hidden; the selection callback is stored through the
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
import com.welrazo.shiye.net.responses.growth.GrowthTypeObj;

import java.util.List;

public class GrowthTypeDialog extends BaseListGrowthDialog {

    public static GrowthTypeDialog create(Context context, OnGrowthSelectListener listener, List<GrowthTypeObj> growthTypeObjs) {
        GrowthTypeDialog dialog = new GrowthTypeDialog(context, growthTypeObjs);
        dialog.setListener(listener);
        return dialog;
    }

    /**
     * Loads the given growth types into the inherited adapter during construction, then stretches
     * the window to the display width, pins it to the bottom and applies the bottom dialog
     * animation.
     */
    private GrowthTypeDialog(@NonNull Context context, List<GrowthTypeObj> growthTypeObjs) {
        super(context);
        itemAdapter.loadItems(0, growthTypeObjs, true);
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
