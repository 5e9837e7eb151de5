/*
 * Binds a mixed list of loan and borrow orders. For each row it picks one of four binders from the
 * item's baseType code and one of two layouts from the view type. Each binder fills the same text
 * fields, wires the detail link and styles the status label. In bindLoanOrder and bindBorrowOrder,
 * orders whose isUndo() is true also get accept and decline buttons. Those buttons call
 * ApiClient2, register the subscription with the host and call dismissLoading when it ends. A
 * successful decline drops the row through removeItem, and a successful accept marks the order
 * agreed and passes it to updateItem.
 */
package com.welrazo.shiye.ui.adapters.order;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.ApiClient2;
import com.welrazo.shiye.net.responses.order.BorrowOrderObj;
import com.welrazo.shiye.net.responses.order.LoanOrder;
import com.welrazo.shiye.ui.activity.order.BorrowOrderDetailActivity;
import com.welrazo.shiye.ui.activity.order.LoanOrderDetailActivity;
import com.welrazo.shiye.ui.activity.order.LoanOrderReviewActivity;
import com.welrazo.shiye.ui.activity.order.OrderEvaluateActivity;
import com.welrazo.shiye.ui.activity.order.OrderReviewActivity;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;
import com.welrazo.shiye.ui.dialog.RefuseDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.RepayMethodUtils;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

public class OrderAdapter extends BaseEmptyAdapter {

    /**
     * Used to reach the context, call showToast and dismissLoading, and register each network
     * subscription through addDisposable.
     */
    private BaseView host;

    public OrderAdapter(BaseView host) {
        super(host.getContext());
        this.host = host;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Binds a loan order that can still be acted on. Accept and decline appear only while isUndo()
     * is true, and the status label becomes a tappable badge in the two recheck states.
     */
    private void bindLoanOrder(LoanOrder loanOrder, View convertView) {
        TextView type = (TextView) ViewHolders.findView(convertView, R.id.tv_type);
        TextView time = (TextView) ViewHolders.findView(convertView, R.id.tv_time);
        TextView method = (TextView) ViewHolders.findView(convertView, R.id.tv_refund_type);
        TextView money = (TextView) ViewHolders.findView(convertView, R.id.tv_money);
        TextView duration = (TextView) ViewHolders.findView(convertView, R.id.tv_duration);
        TextView state = (TextView) ViewHolders.findView(convertView, R.id.tv_state_accept_value);
        TextView stateTip = (TextView) ViewHolders.findView(convertView, R.id.tv_state_accept);
        TextView detail = (TextView) ViewHolders.findView(convertView, R.id.tv_look_over);
        TextView accept = (TextView) ViewHolders.findView(convertView, R.id.tv_agree);
        TextView decline = (TextView) ViewHolders.findView(convertView, R.id.tv_refuse);

        // Loan details open with both the order id and the loan id, whereas borrow orders pass
        // only the order id.
        detail.setOnClickListener(v -> LoanOrderDetailActivity.start(getContext2(), loanOrder.getId(), loanOrder.getLoan_id()));
        accept.setOnClickListener(v -> agreeLoanOrder(loanOrder));
        decline.setOnClickListener(v -> refuseLoanOrder(loanOrder));

        // Each row's text comes from a string resource formatted with String.format and one value
        // from the order.
        type.setText(String.format(getContext2().getString(R.string.order_loan_type_tip), loanOrder.getTypeName()));
        time.setText(String.format(getContext2().getString(R.string.order_loan_time_tip), loanOrder.getTime()));
        money.setText(String.format(getContext2().getString(R.string.order_loan_money_tip), loanOrder.getAmount()));
        duration.setText(String.format(getContext2().getString(R.string.order_loan_duration_tip), loanOrder.getDuration()));
        // The loan order's repay method is converted with StringUtils.toInt before the text
        // lookup; borrow orders pass theirs straight through.
        method.setText(String.format(getContext2().getString(R.string.order_loan_refund_tip), RepayMethodUtils.getRepayMethodText(getContext2(), StringUtils.toInt(loanOrder.getRepay_method()))));

        accept.setVisibility(loanOrder.isUndo() ? View.VISIBLE : View.GONE);
        decline.setVisibility(loanOrder.isUndo() ? View.VISIBLE : View.GONE);
        // The status styling is reset to plain before the recheck test because the view may be
        // recycled from a row that showed the badge. Without this reset, that row's padding,
        // background, colour and click listener would carry over.
        state.setPadding(0, 0, 0, 0);

        // View.setBackground exists only from API 16, so on older devices this reset of the
        // background is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            state.setBackground(null);
        }

        state.setTextColor(loanOrder.getTextColor());

        state.setOnClickListener(null);
        // status() returns a string resource id, so the recheck states are matched by comparing
        // ids. For example, order_loan_account_recheck gets white text on adapter_order_recheck
        // with padding of 20 by 5 pixels, and tapping it opens LoanOrderReviewActivity.
        if (loanOrder.status() == R.string.order_loan_account_recheck || loanOrder.status() == R.string.order_loan_facilitator_recheck_faild) {
            state.setBackgroundResource(R.drawable.adapter_order_recheck);
            state.setTextColor(0xffffffff);
            state.setPadding(20, 5, 20, 5);
            state.setOnClickListener(v -> LoanOrderReviewActivity.start(host.getContext(), loanOrder.getId(), loanOrder.getLoan_id()));

        }
        stateTip.setText(R.string.order_loan_state_tip);
        state.setText(loanOrder.status());
    }

    /**
     * Binds an accepted loan order with the same fields as bindLoanOrder. The badge here depends
     * on the raw order status 4 rather than on the status string. Click handlers go only to
     * detail, the status-4 badge and the evaluation button.
     */
    private void bindAcceptedLoanOrder(LoanOrder loanOrder, View convertView) {
        TextView type = (TextView) ViewHolders.findView(convertView, R.id.tv_type);
        TextView time = (TextView) ViewHolders.findView(convertView, R.id.tv_time);
        TextView method = (TextView) ViewHolders.findView(convertView, R.id.tv_refund_type);
        TextView money = (TextView) ViewHolders.findView(convertView, R.id.tv_money);
        TextView duration = (TextView) ViewHolders.findView(convertView, R.id.tv_duration);
        TextView state = (TextView) ViewHolders.findView(convertView, R.id.tv_state_accept_value);
        TextView stateTip = (TextView) ViewHolders.findView(convertView, R.id.tv_state_accept);
        TextView detail = (TextView) ViewHolders.findView(convertView, R.id.tv_look_over);

        TextView accept = (TextView) ViewHolders.findView(convertView, R.id.tv_agree);
        TextView decline = (TextView) ViewHolders.findView(convertView, R.id.tv_refuse);

        detail.setOnClickListener(v -> LoanOrderDetailActivity.start(getContext2(), loanOrder.getId(), loanOrder.getLoan_id()));
        type.setText(String.format(getContext2().getString(R.string.order_loan_type_tip), loanOrder.getTypeName()));
        time.setText(String.format(getContext2().getString(R.string.order_loan_time_tip), loanOrder.getTime()));
        money.setText(String.format(getContext2().getString(R.string.order_loan_money_tip), loanOrder.getAmount()));
        duration.setText(String.format(getContext2().getString(R.string.order_loan_duration_tip), loanOrder.getDuration()));
        method.setText(String.format(getContext2().getString(R.string.order_loan_refund_tip), RepayMethodUtils.getRepayMethodText(getContext2(), StringUtils.toInt(loanOrder.getRepay_method()))));
        state.setPadding(0, 0, 0, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            state.setBackground(null);
        }

        state.setTextColor(loanOrder.getTextColor());
        state.setOnClickListener(null);
        // Order status 4 turns the label into the review badge, styled the same way as the recheck
        // states in bindLoanOrder.
        if (loanOrder.getOrderStatus() == 4) {
            state.setBackgroundResource(R.drawable.adapter_order_recheck);
            state.setTextColor(0xffffffff);
            state.setPadding(20, 5, 20, 5);
            state.setOnClickListener(v -> LoanOrderReviewActivity.start(host.getContext(), loanOrder.getId(), loanOrder.getLoan_id()));
        }

        accept.setVisibility(loanOrder.isUndo() ? View.VISIBLE : View.GONE);
        decline.setVisibility(loanOrder.isUndo() ? View.VISIBLE : View.GONE);
        stateTip.setText(R.string.order_loan_state_tip);
        state.setText(loanOrder.status());


        // This runs after the isUndo visibility lines, so it overrides them. For a non-facilitator
        // account, status 7 shows accept as order_evaluate and opens OrderEvaluateActivity with
        // false, and status 8 shows order_look_valuate with true. getCurrentAccount() must not be
        // null here. Loan paths pass 2 and borrow paths pass 1, matching the type strings sent to
        // ApiClient2.
        if (!AccountObj.getCurrentAccount().isFacilitator() && loanOrder.getOrderStatus() == 7) {
            accept.setVisibility(View.VISIBLE);
            accept.setText(R.string.order_evaluate);
            accept.setOnClickListener(v -> OrderEvaluateActivity.start(host.getContext(), loanOrder.getId(), 2, false));
        } else if (!AccountObj.getCurrentAccount().isFacilitator() && loanOrder.getOrderStatus() == 8) {
            accept.setVisibility(View.VISIBLE);
            accept.setText(R.string.order_look_valuate);
            accept.setOnClickListener(v -> OrderEvaluateActivity.start(host.getContext(), loanOrder.getId(), 2, true));
        }
    }

    /**
     * Binds a borrow order that can still be acted on, in the same way as bindLoanOrder. Accept
     * and decline are wired to agreeBorrowOrder and refuseBorrowOrder and shown only while
     * isUndo() is true. The recheck badge opens OrderReviewActivity with only the order id.
     */
    private void bindBorrowOrder(BorrowOrderObj order, View convertView) {
        TextView type = (TextView) ViewHolders.findView(convertView, R.id.tv_type);
        TextView time = (TextView) ViewHolders.findView(convertView, R.id.tv_time);
        TextView method = (TextView) ViewHolders.findView(convertView, R.id.tv_refund_type);
        TextView money = (TextView) ViewHolders.findView(convertView, R.id.tv_money);
        TextView duration = (TextView) ViewHolders.findView(convertView, R.id.tv_duration);
        TextView stateTip = (TextView) ViewHolders.findView(convertView, R.id.tv_state_accept);
        TextView state = (TextView) ViewHolders.findView(convertView, R.id.tv_state_accept_value);
        TextView detail = (TextView) ViewHolders.findView(convertView, R.id.tv_look_over);
        TextView accept = (TextView) ViewHolders.findView(convertView, R.id.tv_agree);
        TextView decline = (TextView) ViewHolders.findView(convertView, R.id.tv_refuse);

        detail.setOnClickListener(v -> BorrowOrderDetailActivity.start(getContext2(), order.getId()));
        decline.setOnClickListener(v -> refuseBorrowOrder(order));
        accept.setOnClickListener(v -> agreeBorrowOrder(order));

        type.setText(String.format(getContext2().getString(R.string.order_loan_type_tip), order.getTypeName()));
        time.setText(String.format(getContext2().getString(R.string.order_loan_time_tip), order.getTime()));
        money.setText(String.format(getContext2().getString(R.string.order_loan_money_tip), order.getAmount()));
        duration.setText(String.format(getContext2().getString(R.string.order_loan_duration_tip), order.getDuration()));
        method.setText(String.format(getContext2().getString(R.string.order_loan_refund_tip), RepayMethodUtils.getRepayMethodText(getContext2(), order.getRepay_method())));

        accept.setVisibility(order.isUndo() ? View.VISIBLE : View.GONE);
        decline.setVisibility(order.isUndo() ? View.VISIBLE : View.GONE);

        stateTip.setText(R.string.order_loan_state_tip);
        state.setText(order.status());

        // Clears any badge styling a recycled row may carry before the recheck test below applies
        // it again.
        state.setPadding(0, 0, 0, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            state.setBackground(null);
        }

        state.setTextColor(order.getTextColor());

        state.setOnClickListener(null);
        if (order.status() == R.string.order_loan_account_recheck || order.status() == R.string.order_loan_facilitator_recheck_faild) {
            state.setBackgroundResource(R.drawable.adapter_order_recheck);
            state.setTextColor(0xffffffff);
            state.setPadding(20, 5, 20, 5);
            state.setOnClickListener(v -> OrderReviewActivity.start(host.getContext(), order.getId()));
        }
    }

    /**
     * Binds a read-only borrow order: accept and decline are hidden. Accept is shown again only
     * for evaluation, by non-facilitator accounts at status 7 or 8, and it passes 1 as the order
     * kind.
     */
    private void bindBorrowOrderSimple(BorrowOrderObj order, View convertView) {
        TextView type = (TextView) ViewHolders.findView(convertView, R.id.tv_type);
        TextView time = (TextView) ViewHolders.findView(convertView, R.id.tv_time);
        TextView method = (TextView) ViewHolders.findView(convertView, R.id.tv_refund_type);
        TextView money = (TextView) ViewHolders.findView(convertView, R.id.tv_money);
        TextView duration = (TextView) ViewHolders.findView(convertView, R.id.tv_duration);
        TextView stateTip = (TextView) ViewHolders.findView(convertView, R.id.tv_state_accept);
        TextView state = (TextView) ViewHolders.findView(convertView, R.id.tv_state_accept_value);
        TextView detail = (TextView) ViewHolders.findView(convertView, R.id.tv_look_over);
        TextView accept = (TextView) ViewHolders.findView(convertView, R.id.tv_agree);
        TextView decline = (TextView) ViewHolders.findView(convertView, R.id.tv_refuse);

        detail.setOnClickListener(v -> BorrowOrderDetailActivity.start(getContext2(), order.getId()));

        type.setText(String.format(getContext2().getString(R.string.order_loan_type_tip), order.getTypeName()));
        time.setText(String.format(getContext2().getString(R.string.order_loan_time_tip), order.getTime()));
        money.setText(String.format(getContext2().getString(R.string.order_loan_money_tip), order.getAmount()));
        duration.setText(String.format(getContext2().getString(R.string.order_loan_duration_tip), order.getDuration()));
        method.setText(String.format(getContext2().getString(R.string.order_loan_refund_tip), RepayMethodUtils.getRepayMethodText(getContext2(), order.getRepay_method())));

        accept.setVisibility(View.GONE);
        decline.setVisibility(View.GONE);

        stateTip.setText(R.string.order_loan_state_tip);
        state.setText(order.status());

        state.setTextColor(order.getTextColor());

        if (!AccountObj.getCurrentAccount().isFacilitator() && order.getOrderStatus() == 7) {
            accept.setVisibility(View.VISIBLE);
            accept.setText(R.string.order_evaluate);
            accept.setOnClickListener(v -> OrderEvaluateActivity.start(host.getContext(), order.getId(), 1, false));
        } else if (!AccountObj.getCurrentAccount().isFacilitator() && order.getOrderStatus() == 8) {
            accept.setVisibility(View.VISIBLE);
            accept.setText(R.string.order_look_valuate);
            accept.setOnClickListener(v -> OrderEvaluateActivity.start(host.getContext(), order.getId(), 1, true));
        }


    }

    /**
     * Opens RefuseDialog, whose callback gets the operation value and sends it through
     * updateProfile with type "1" and the order id; on success the row is removed. A failed
     * response shows its message through ToastUtils.show4, and a thrown error goes to
     * ErrorHandler.handle. doFinally calls dismissLoading in all three outcomes.
     */
    private void refuseBorrowOrder(BorrowOrderObj order) {
        RefuseDialog.create(host.getContext(), operation -> {
            host.showToast(null);
            host.addDisposable(ApiClient2.getInstance().updateProfile("1", operation, order.getId()).compose(RxSchedulers.ioToMain()).doFinally(host::dismissLoading).subscribe(response -> {
                if (response.success()) {
                    removeItem(order);
                } else {
                    ToastUtils.show4(host.getContext(), response.getMessage());
                }
            }, ErrorHandler::handle));
        }).show();
    }

    /**
     * Works like refuseBorrowOrder but sends type "2" with the loan order's id.
     */
    private void refuseLoanOrder(LoanOrder loanOrder) {
        RefuseDialog.create(host.getContext(), operation -> {
            host.showToast(null);
            host.addDisposable(ApiClient2.getInstance().updateProfile("2", operation, loanOrder.getId()).compose(RxSchedulers.ioToMain()).doFinally(host::dismissLoading).subscribe(response -> {
                if (response.success()) {
                    removeItem(loanOrder);
                } else {
                    ToastUtils.show4(host.getContext(), response.getMessage());
                }
            }, ErrorHandler::handle));
        }).show();
    }

    /**
     * Accepts without a dialog by calling removeFavorite with type "2" and the order id. On
     * success the local object is marked with agree() and handed to updateItem so its row binds
     * again with the new state. A failed response shows its message instead.
     */
    private void agreeLoanOrder(LoanOrder loanOrder) {
        host.showToast(null);
        host.addDisposable(ApiClient2.getInstance().removeFavorite("2", loanOrder.getId()).compose(RxSchedulers.ioToMain()).doFinally(host::dismissLoading).subscribe(response -> {
            if (response.success()) {
                loanOrder.agree();
                updateItem(loanOrder);
            } else {
                ToastUtils.show4(host.getContext(), response.getMessage());
            }
        }, ErrorHandler::handle));
    }

    /**
     * Borrow counterpart of agreeLoanOrder; it sends type "1".
     */
    private void agreeBorrowOrder(BorrowOrderObj order) {
        host.showToast(null);
        host.addDisposable(ApiClient2.getInstance().removeFavorite("1", order.getId()).compose(RxSchedulers.ioToMain()).doFinally(host::dismissLoading).subscribe(response -> {
            if (response.success()) {
                order.agree();
                updateItem(order);
            } else {
                ToastUtils.show4(host.getContext(), response.getMessage());
            }
        }, ErrorHandler::handle));
    }

    /**
     * Finds the item by equality, so with duplicates only the first match is removed, and an item
     * not in the list is ignored. notifyItemRangeChanged binds again every row from position to
     * the end; for example, removing index 1 when getItemCount() then returns 4 binds positions 1
     * to 3 again.
     */
    public void removeItem(BaseItem item) {
        if (items.contains(item)) {
            int position = items.indexOf(item);
            items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount() - position);
        }
    }

    // 8000/8001 are loan orders, 8002/8003 are borrow orders
    @Override
    protected void bindItemView(int position, View convertView) {
        // An unknown baseType matches no case, so the recycled view keeps its previous contents.
        BaseItem baseItem = getItem(position);
        switch (baseItem.baseType()) {
            case 8000:
                // The casts expect codes 8000 and 8001 to come from LoanOrder and codes 8002 and
                // 8003 from BorrowOrderObj; a mismatch throws ClassCastException.
                LoanOrder loanOrder = (LoanOrder) baseItem;
                bindLoanOrder(loanOrder, convertView);
                break;
            case 8001:
                LoanOrder acceptedLoanOrder = (LoanOrder) baseItem;
                bindAcceptedLoanOrder(acceptedLoanOrder, convertView);
                break;
            case 8002:
                BorrowOrderObj borrowOrderObj = (BorrowOrderObj) baseItem;
                bindBorrowOrder(borrowOrderObj, convertView);
                break;
            case 8003:
                BorrowOrderObj borrowOrder = (BorrowOrderObj) baseItem;
                bindBorrowOrderSimple(borrowOrder, convertView);
                break;
        }
    }

    @Override
    protected int getLayoutForType(int viewType) {
        // Both loan codes share adapter_order_loan and both borrow codes share
        // adapter_order_borrow. The binders differ in what they fill and show, not in layout.
        switch (viewType) {
            case 8000:
                return R.layout.adapter_order_loan;
            case 8001:
                return R.layout.adapter_order_loan;
            case 8002:
                return R.layout.adapter_order_borrow;
            case 8003:
                return R.layout.adapter_order_borrow;

            default:
                break;
        }

        // Any other view type gets 0, which is not a layout resource id.
        return 0;
    }
}
