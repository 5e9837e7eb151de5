/*
 * Shows a user's published loan listings, one row per BorrowPublishListObj, with a type icon and
 * label, an audit-state badge, and either a status toggle or an edit control depending on that
 * state. replaceItems swaps the whole backing list through an Rx pipeline and then redraws.
 * bindView reads each row fresh from the inherited items list by position. Taps on a row's bottom
 * bar open the detail screen for that item's id. Taps on the toggle go to the
 * OnStatusSwitchListener registered through setStatusListener, which must be set before a toggle
 * can be tapped.
 */
package com.welrazo.shiye.ui.adapters.borrowpublish;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BorrowPublishListObj;
import com.welrazo.shiye.ui.activity.loanpublish.LoanPublishDetailActivity;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class LoanPublishListAdapter extends BaseAdapter<BorrowPublishListObj> {

    /**
     * Receives toggle taps from bindView and stays null until setStatusListener is called.
     */
    private OnStatusSwitchListener statusListener;
    /**
     * Same context that is passed to the base class, used to launch the detail screen from row
     * clicks.
     */
    private Context context3;

    public LoanPublishListAdapter(Context context) {
        super(context);
        context3 = context;
    }

    public void replaceItems(List<BorrowPublishListObj> data) {

        // defer builds the single-list source only when subscribed, so the copy below runs inside
        // the pipeline; a null list surfaces as a NullPointerException routed to the error
        // consumer instead of being thrown to the caller.
        Flowable.defer(() -> Flowable.just(data))
                .map(new Function<List<BorrowPublishListObj>, List<BorrowPublishListObj>>() {
                    @Override
                    public List<BorrowPublishListObj> apply(List<BorrowPublishListObj> source) throws Exception {
                        // Shallow copy sized to the source, so the element objects are shared with
                        // the caller.
                        final List<BorrowPublishListObj> items = new ArrayList<>(source.size());
                        for (int i = 0; i < source.size(); i++) {
                            items.add(source.get(i));
                        }
                        return items;
                    }
                })
                .compose(RxSchedulers.<List<BorrowPublishListObj>>ioToMain())
                .subscribe(new Consumer<List<BorrowPublishListObj>>() {
                    @Override
                    public void accept(List<BorrowPublishListObj> items) {
                        // The consumer's parameter is also named items, so the adapter's inherited
                        // list has to be qualified with LoanPublishListAdapter.this; clearing and
                        // then refilling means the result replaces the rows rather than merging
                        // with them.
                        if (LoanPublishListAdapter.this.items.size() > 0) {
                            LoanPublishListAdapter.this.items.clear();
                        }
                        LoanPublishListAdapter.this.items.addAll(items);
                        notifyDataSetChanged();
                    }
                }, throwable -> {
                    // Failures, including a null input list, go to the shared ErrorHandler and
                    // leave the current rows unchanged.
                    ErrorHandler.handle(throwable);
                });


    }

    @Override
    public void bindView(final int position, View convertView) {
        AppCompatImageView ivIcon = ViewHolders.findView(convertView, R.id.iv_icon_item_activity_my_loan_list);
        ImageView ivState = ViewHolders.findView(convertView, R.id.iv_state_item_activity_my_loan_list);
        TextView tvTpye = ViewHolders.findView(convertView, R.id.tv_type_item_activity_my_loan_list);
        TextView tvMoney = ViewHolders.findView(convertView, R.id.tv_money_item_activity_my_borrow_list);
        TextView tvTime = ViewHolders.findView(convertView, R.id.tv_amont_item_activity_my_loan_list);
        TextView tvRepayMethod = ViewHolders.findView(convertView, R.id.tv_check_detail_item_borrow_publish);
        ImageView ivSwitchStatus = ViewHolders.findView(convertView, R.id.iv_switch_status);
        TextView tvEdit = ViewHolders.findView(convertView, R.id.tv_edit);
        // Audit state picks the action control: 1 shows only the status toggle, 2 only the edit
        // text, and 3 neither; any other value leaves both as the recycled row last had them.
        switch (items.get(position).getAuditstate()) {
            case 1:
                ivSwitchStatus.setVisibility(View.VISIBLE);
                tvEdit.setVisibility(View.GONE);
                break;
            case 2:
                tvEdit.setVisibility(View.VISIBLE);
                ivSwitchStatus.setVisibility(View.GONE);
                break;
            case 3:
                tvEdit.setVisibility(View.GONE);
                ivSwitchStatus.setVisibility(View.GONE);
                break;
        }

        RelativeLayout rlBottom = ViewHolders.findView(convertView, R.id.rl_bottom_publish_list);

        // A null or empty title leaves the label's previous text in place.
        if (!TextUtils.isEmpty(items.get(position).getTitle())) {
            tvTpye.setText("产品名称：" + items.get(position).getTitle());
        }

        tvTime.setText("贷款额度：" + items.get(position).getAmount());


        // Position is captured on each bind, so rebinding a recycled row replaces these listeners
        // with ones that point at its current item.
        rlBottom.setOnClickListener(v -> {
            LoanPublishDetailActivity.start(context3, items.get(position).getId());
        });

        tvEdit.setOnClickListener(v -> {
        });

        ivSwitchStatus.setOnClickListener(v -> {
            // Passes the current status, not a new one, so the listener decides what to switch to.
            statusListener.onStatusSwitch(items.get(position).getId(), items.get(position).getStatus());
        });

        // Type ids map to an icon and a label; for example, 3 gives the car-loan icon and
        // "借款类型：车贷". Ids outside 2, 3, 4, 5, 7 and 8 leave both untouched.
        switch (items.get(position).getTypeId()) {
            case 2:
                ivIcon.setImageResource(R.drawable.borrow_publis_family_loan);
                tvMoney.setText("借款类型：房贷");
                break;
            case 3:
                ivIcon.setImageResource(R.drawable.borrow_publish_car_loan);
                tvMoney.setText("借款类型：车贷");
                break;
            case 4:
                ivIcon.setImageResource(R.drawable.borrow_publish_credit_loan);
                tvMoney.setText("借款类型：信用贷");
                break;
            case 5:
                ivIcon.setImageResource(R.drawable.borrow_publish_company_loan);
                tvMoney.setText("借款类型：企业贷");
                break;
            case 7:
                ivIcon.setImageResource(R.drawable.borrow_publish_shortterm_loan);
                tvMoney.setText("借款类型：短期拆借");
                break;
            case 8:
                ivIcon.setImageResource(R.drawable.borrow_publish_other_loan);
                tvMoney.setText("借款类型：其他");
                break;

        }

        // The same audit states choose the badge image: 1 access, 2 fail, 3 process.
        switch (items.get(position).getAuditstate()) {
            case 1:
                ivState.setImageResource(R.drawable.borrow_publish_check_access);
                break;
            case 2:
                ivState.setImageResource(R.drawable.borrow_publish_check_fail);
                break;
            case 3:
                ivState.setImageResource(R.drawable.borrow_publish_check_process);
                break;
        }
        // Only status 1 shows the open icon; every other value, including 0, shows closed.
        if(items.get(position).getStatus() != 1){
            ivSwitchStatus.setImageResource(R.drawable.borrow_publish_close);
        }else{
            ivSwitchStatus.setImageResource(R.drawable.borrow_publish_open);
        }
    }

    public void setStatusListener(OnStatusSwitchListener listener) {
        statusListener = listener;
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.item_activity_my_borrow_list;
    }

    /**
     * Callback for the toggle, where docId is the item's id and currentStatus is its status as
     * bound.
     */
    public interface OnStatusSwitchListener {
        void onStatusSwitch(int docId, int currentStatus);
    }
}
