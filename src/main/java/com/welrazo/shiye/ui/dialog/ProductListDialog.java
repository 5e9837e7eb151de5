/*
 * Full-width list dialog pinned to the bottom of the screen that shows the given
 * OrderReviewObj.InfoBean items through the item adapter inherited from BaseListProductDialog,
 * with the cancel view hidden. create builds it and attaches the product selection listener.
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
import com.welrazo.shiye.net.responses.order.OrderReviewObj;

import java.util.List;

public class ProductListDialog extends BaseListProductDialog {

    public static ProductListDialog create(Context context, OnProductSelectListener l,  List<OrderReviewObj.InfoBean> list) {
        final ProductListDialog dialog = new ProductListDialog(context, list);
        dialog.setListener(l);
        return dialog;
    }

    public ProductListDialog(@NonNull Context context, List<OrderReviewObj.InfoBean> list) {
        super(context);

        // The list is handed to the adapter during construction, the only place this class uses
        // it.
        itemAdapter.loadItems(0, list, true);

        cancelView.setVisibility(View.GONE);

        Window window = this.getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();

        p.width = d.getWidth();
        window.setAttributes(p);

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
    }
}
