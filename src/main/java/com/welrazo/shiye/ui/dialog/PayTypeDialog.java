/*
 * Centered dialog that lists pay types from UserStore.loadPayTypes in a
 * FinanceRechargeTypeAdapter. Each factory creates the dialog, sets the listener and starts one of
 * two load variants, and createForOrder picks the variant from the order's type. The subscription
 * goes to the BaseView through addDisposable. The loaded list replaces the adapter's items, with
 * its first entry preselected. Tapping an item marks it, passes it to the listener and dismisses
 * the dialog.
 */
package com.welrazo.shiye.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.responses.finance.FinanceRechargeTypeObj;
import com.welrazo.shiye.net.responses.order.transaction.OrderObj;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.finance.FinanceRechargeTypeAdapter;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.UserStore;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;

import java.util.List;

public class PayTypeDialog extends BaseDialog implements OnItemClickListener {

    private FinanceRechargeTypeAdapter adapter;
    private OnPayTypeSelectedListener listener;

    public interface OnPayTypeSelectedListener {
        void onPayTypeSelected(FinanceRechargeTypeObj payType);
    }

    /**
     * An order_type of "1" gets the list without type-3 entries; any other value, including null,
     * gets the full list.
     */
    public static PayTypeDialog createForOrder(BaseView baseView, OrderObj order, OnPayTypeSelectedListener listener) {
        if ("1".equals(order.getOrder_type())) {
            return createOneType(baseView, listener);
        } else {
            return createTwoType(baseView, listener);
        }
    }

    public static PayTypeDialog createOneType(BaseView baseView, OnPayTypeSelectedListener listener) {
        PayTypeDialog dialog =  new PayTypeDialog(baseView.getContext());
        dialog.setListener(listener);
        dialog.loadPayTypes(baseView, 1);
        return dialog;
    }

    public static PayTypeDialog createTwoType(BaseView baseView, OnPayTypeSelectedListener listener) {
        PayTypeDialog dialog =  new PayTypeDialog(baseView.getContext());
        dialog.setListener(listener);
        dialog.loadPayTypes(baseView, 2);
        return dialog;
    }

    /**
     * Builds the view only; the factories add the listener and the pay type load.
     */
    public PayTypeDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pay_type_dialog, null);
        setContentView(view);
        RecyclerView rvType = (RecyclerView)view.findViewById(R.id.rv_type);
        adapter = new FinanceRechargeTypeAdapter(getContext());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter.setClickListener(this);
        rvType.setLayoutManager(layoutManager);
        rvType.setAdapter(adapter);

        Window window = this.getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();

        // Integer division runs first: a 1080 px display gives 1080 / 10 * 9 = 972, and so does a
        // 1085 px display, since the remainder of 108.5 is dropped.
        p.width = d.getWidth() / 10 * 9;
        window.setAttributes(p);

        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
    }

    @Override
    public void onItemClick2(int position, View view) {
        // Marks the tapped item, then notifies; the dialog closes whether or not a listener is
        // set.
        adapter.setSelectedItem(adapter.getItem(position));
        if (listener != null) {
            listener.onPayTypeSelected(adapter.getItem(position));
        }
        dismiss();
    }

    private void setListener(OnPayTypeSelectedListener listener) {
        this.listener = listener;
    }

    // type 1 leaves out the pay types whose type is 3
    private void loadPayTypes(BaseView baseView, final int type) {
        if (type == 1) {
            // Flattening each emitted list into single items lets filter drop the type-3 entries,
            // and toList gathers the rest into one list once the source completes.
            baseView.addDisposable(UserStore.loadPayTypes().flatMap((List<FinanceRechargeTypeObj> list) -> Flowable.fromIterable(list))
                            .filter((FinanceRechargeTypeObj obj) -> StringUtils.toInt(obj.getType()) != 3)
                            .toList()
                            .compose(RxSchedulers.ioToMainObservable())
                            .subscribe(
                                    (List<FinanceRechargeTypeObj> list) -> {
                                        // The first pay type left after filtering is preselected,
                                        // if any is left.
                                        if (!list.isEmpty()) {
                                            adapter.setSelectedItem(list.get(0));
                                        }
                                        // The whole list replaces the adapter's items, starting at
                                        // index 0.
                                        adapter.loadItems(0, list, true);
                                    },
                                    e -> ErrorHandler.handle(e)
                            )
            );
        } else {
            // The same pipeline without the filter: flatMap and toList just collect every item
            // loadPayTypes emits into one list.
            baseView.addDisposable(UserStore.loadPayTypes().flatMap((List<FinanceRechargeTypeObj> list) -> Flowable.fromIterable(list))
                            .toList()
                            .compose(RxSchedulers.ioToMainObservable())
                            .subscribe(
                                    (List<FinanceRechargeTypeObj> list) -> {
                                        // All pay types are kept here, and the first one is
                                        // preselected, if there is one.
                                        if (!list.isEmpty()) {
                                            adapter.setSelectedItem(list.get(0));
                                        }
                                        adapter.loadItems(0, list, true);
                                    },
                                    e -> ErrorHandler.handle(e)
                            )
            );
        }
    }
}
