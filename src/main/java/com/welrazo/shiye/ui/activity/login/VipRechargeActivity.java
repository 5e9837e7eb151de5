/*
 * Lets a logged-in user pick a VIP combo and a payment type, then places a recharge order and
 * hands it to a payment flow. onCreate binds the views and wires the combo dialog and the pay-type
 * list. loadData then fetches combos from netClient and pay types from UserStore at the same time,
 * and each defaults to its first entry. submitRecharge requests a recharge record for the selected
 * combo and, depending on the pay type, starts an external payment or, for type 3, checks deposit
 * status before paying from the account. The recharge button stays disabled while requests run and
 * is re-enabled when one fails or is refused; a PayResultEvent ends the flow with a success dialog
 * or a toast.
 */
package com.welrazo.shiye.ui.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.User;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.ApiClient2;
import com.welrazo.shiye.net.responses.vip.VipComboObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.safe.SafeNotifyActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.finance.FinanceRechargeTypeAdapter;
import com.welrazo.shiye.ui.dialog.PromptDialog;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.ui.dialog.VipComboDialog;
import com.welrazo.shiye.ui.support.event.PayResultEvent;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.utils.ActivityNavigator;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.RechargePayUtils;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.UserStore;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import java.util.List;

import org.reactivestreams.Publisher;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipRechargeActivity extends BaseActivity
        implements OnItemClickListener,
        SupportContract{

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    @BindView(R.id.tv_account_title)
    TextView tvAccountTitle;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.cl_account)
    ConstraintLayout clAccount;
    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.cl_time)
    ConstraintLayout clTime;
    @BindView(R.id.tv_price_title)
    TextView tvPriceTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.cl_price)
    ConstraintLayout clPrice;
    @BindView(R.id.tv_recharge_type_tip)
    TextView tvRechargeTypeTip;
    @BindView(R.id.cl_type)
    ConstraintLayout clType;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.tv_recharge)
    AppCompatTextView tvRecharge;

    /**
     * Holds the payment types and the current selection; submitRecharge and the event handler read
     * getSelectedItem() from it, and onItemClick2 changes it.
     */
    private FinanceRechargeTypeAdapter typeAdapter;
    /**
     * Combo the order is placed for; it is null until loadData or the combo dialog sets it, and
     * submitRecharge returns early while it is null.
     */
    private VipComboObj selectedCombo;

    /**
     * Opens the screen only for a logged-in account; otherwise it shows the not-logged-in toast
     * and starts nothing.
     */
    public static void start(Context context) {
        if (!AccountObj.isLogin()) {
            ToastUtils.show2(context, R.string.tip_un_login);
        } else {
            ActivityNavigator.startActivity(context, VipRechargeActivity.class);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_member);
        ButterKnife.bind(this);

        // The nickname comes from the cached current account, not from a network request.
        tvAccount.setText(AccountObj.getCurrentAccount().getNickname());

        // Tapping the time row opens the combo dialog; its callback replaces selectedCombo and
        // refreshes the time and price rows.
        clTime.setOnClickListener(v -> VipComboDialog.create(this, (index, combo) -> {
            selectedCombo = combo;
            showComboInfo();
        }).show());

        typeAdapter = new FinanceRechargeTypeAdapter(this);
        typeAdapter.setClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvType.setLayoutManager(layoutManager);
        rvType.setAdapter(typeAdapter);

        // Both requests are asynchronous, so the title lines below run before any combo or pay
        // type arrives.
        loadData();

        // Non-VIP accounts see the recharge title; VIP accounts see the renew title and renew
        // button text.
        if (!AccountObj.getCurrentAccount().isVip()) {
            tvTitle.setText(R.string.activity_vip_recharge);
        } else {
            tvTitle.setText(R.string.activity_vip_renew);
            tvRecharge.setText(R.string.renew);
        }

        tvRecharge.setOnClickListener(v -> submitRecharge());
    }

    private void loadData() {
        // The button stays disabled until the combo request ends, and doFinally re-enables it on
        // both success and error; if no combo was set by then, submitRecharge returns without
        // doing anything.
        tvRecharge.setEnabled(false);
        addDisposable(netClient.getVipCombos()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> tvRecharge.setEnabled(true))
                .subscribe(response -> {
                    if (response.success()) {
                        // The first combo in the response becomes the default selection shown in
                        // the time and price rows.
                        selectedCombo = (VipComboObj) ((List) response.getData()).get(0);
                        showComboInfo();
                    } else {
                        ToastUtils.show4(this, response.getMessage());
                        // On a refused response the server message is shown and the screen closes.
                        finish();
                    }
                }, ErrorHandler::handle));
        // Flattens the stored pay-type list and collects it back into one list, switching to the
        // main thread before the adapter is touched.
        addDisposable(UserStore
                .loadPayTypes()
                .flatMap(list -> Flowable.fromIterable(list))
                .toList()
                .compose(RxSchedulers.ioToMainObservable())
                .subscribe(data -> {
                    // The first pay type is marked as selected before the items are loaded, so a
                    // selection exists as soon as the list is filled.
                    typeAdapter.setSelectedItem(data.get(0));
                    typeAdapter.loadItems(0, data, true);
                }, ErrorHandler::handle));
    }

    /**
     * Shows the combo title in the time row and formats its amount into the price string.
     */
    private void showComboInfo() {
        tvTime.setText(selectedCombo.getTitle());
        tvPrice.setText(getString(R.string.vip_com_price, selectedCombo.getAmount()));
    }

    /**
     * Creates an order for selectedCombo and sends it to a payment flow based on the selected pay
     * type. For types 1 and 2 the button stays disabled until a failed PayResultEvent arrives;
     * every error or refusal below re-enables it directly.
     */
    private void submitRecharge() {
        if (selectedCombo == null) {
            return;
        }
        tvRecharge.setEnabled(false);
        // The loading indicator covers the order request; doFinally dismisses it, and the type-3
        // branch calls dismissLoading again when its own request ends.
        showLoading(null);
        addDisposable(netClient.getRechargeRecord(String.valueOf(selectedCombo.getId()))
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::dismissLoading)
                .subscribe(response -> {
                    if (response.success()) {
                        // The pay type string is converted to an int: 1 and 2 go to the external
                        // payment flow, 3 goes to the account-balance path, and any other value
                        // starts no payment.
                        int type = StringUtils.toInt(typeAdapter.getSelectedItem().getType());
                        switch (type) {
                            case 1:
                            case 2:
                                // The order_id in the order response identifies the order to the
                                // payment flow.
                                RechargePayUtils.startRecharge(this,
                                        typeAdapter.getSelectedItem(),
                                        response.getData().getString("order_id"));
                                break;
                            case 3:
                                // Type 3 first fetches deposit info, and the order is paid from
                                // the account with the combo amount only when the withdraw status
                                // is 1.
                                addDisposable(ApiClient2
                                        .getInstance()
                                        .getDepositInfo()
                                        .compose(RxSchedulers.ioToMain())
                                        .doFinally(this::dismissLoading)
                                        .subscribe(responseDeposit -> {
                                            if (responseDeposit.success()
                                                    && responseDeposit.getData().getWithdrawStatus() == 1) {
                                                RechargePayUtils.startRechargeToAccount(this, typeAdapter.getSelectedItem(), response.getData().getString("order_id"), selectedCombo.getAmount());
                                                tvRecharge.setEnabled(true);
                                            }else if (responseDeposit.success()
                                                    && responseDeposit.getData().getWithdrawStatus() != 1) {
                                                // Any other withdraw status shows a prompt, and
                                                // confirming it opens SafeNotifyActivity with the
                                                // arguments 3 and 4.
                                                PromptDialog.create(getContext(), getContext().getString(R.string.finance_deposit_unpassword_deposit), view -> {
                                                    SafeNotifyActivity.start(view.getContext(), 3, 4);
                                                }).show();
                                                tvRecharge.setEnabled(true);
                                            } else {
                                                // The deposit request was refused, so its message is
                                                // shown and the user can press recharge again.
                                                ToastUtils.show4(this, responseDeposit.getMessage());
                                                tvRecharge.setEnabled(true);
                                            }
                                        }, error -> {
                                            tvRecharge.setEnabled(true);
                                            ErrorHandler.handle(error);
                                        }));
                                break;
                        }
                    } else {
                        ToastUtils.show4(this, response.getMessage());
                        tvRecharge.setEnabled(true);
                    }
                }, error -> {
                    tvRecharge.setEnabled(true);
                    ErrorHandler.handle(error);
                }));
    }

    /**
     * Receives payment results on the main thread. On success the message depends on whether the
     * cached account is already marked VIP, both the dialog button and dismissing the dialog close
     * the screen, and a UserEvent of type 3 is posted. On failure the result toast is shown and
     * recharge is re-enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent event) {
        if (event.isSuccess()) {
            SuccessDialog successDialog = SuccessDialog.create(VipRechargeActivity.this,
                    getString(AccountObj.getCurrentAccount().isVip() ?
                            R.string.recharge_vip_success : R.string.recharge_vip_add_success));
            successDialog.setSubmitListener(v -> finish());
            successDialog.setOnDismissListener(dialog -> finish());
            successDialog.show();
            EventBus.getDefault().post(new User.UserEvent(3));
        } else {
            event.showResultToast(this);
            tvRecharge.setEnabled(true);
        }
    }

    @Override
    public void onItemClick2(int position, View view) {
        // Tapping a pay-type row makes that item the adapter's selection, which submitRecharge
        // reads later.
        typeAdapter.setSelectedItem(typeAdapter.getItem(position));
    }
}
