/*
 * Recharge screen where the user picks a time card from a three-column grid and a payment method
 * from a vertical list, then pays for the card. onCreate wires both lists and the agreement
 * checkbox, then loadData fires four independent requests: the card list, the pay types, the
 * agreement link and the point-card remark. Tapping recharge creates an order for the selected
 * card on the server and passes its order_id to the Alipay or WeChat pay helper. Payment outcomes
 * are handled in onEvent as a PayResultEvent. The agreement checkbox switches the recharge button
 * on and off.
 */
package com.welrazo.shiye.ui.activity.finance;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.agreement.AgreementObj;
import com.welrazo.shiye.net.responses.finance.CardExchangeObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.agreement.AgreementActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.finance.FinanceRechargeTypeAdapter;
import com.welrazo.shiye.ui.adapters.finance.TimeCardAdapter;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.ui.support.event.PayResultEvent;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.RechargePayUtils;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.ActivityNavigator;
import com.welrazo.shiye.utils.rx.RxSchedulers;
import com.welrazo.shiye.utils.UserStore;

import io.reactivex.Flowable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinanceRechargeActivity extends BaseActivity
        implements CompoundButton.OnCheckedChangeListener, OnItemClickListener, SupportContract {


    /**
     * Kept as a field because the item decoration reads each view's adapter position through it.
     */
    GridLayoutManager           timeCardLayout;
    @BindView(R.id.cb_agree)
    CheckBox                    cbAgree;
    private FinanceRechargeTypeAdapter typeAdapter;
    private TimeCardAdapter            timeCardAdapter;
    private AgreementObj               agreement;
    /**
     * Gap in pixels. The 10 is only a default; onCreate replaces it with the size_10 dimension
     * before the grid is laid out.
     */
    private int                        itemSpacing = 10;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    @BindView(R.id.tv_point_card)
    AppCompatTextView  tvPointCard;
    @BindView(R.id.tv_title)
    TextView           tvTitle;
    @BindView(R.id.tv_save)
    TextView           tvSave;
    @BindView(R.id.rv_time_card_list)
    RecyclerView       rvTimeCardList;
    @BindView(R.id.rv_type)
    RecyclerView       rvType;
    @BindView(R.id.tv_recharge)
    AppCompatTextView  tvRecharge;
    @BindView(R.id.tv_recharge_tip)
    TextView           tvRechargeTip;
    @BindView(R.id.tv_agreement)
    AppCompatTextView  tvAgreement;

    public static void start(Context context) {
        ActivityNavigator.startActivity(context, FinanceRechargeActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_recharge);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.recharge);
        typeAdapter = new FinanceRechargeTypeAdapter(this);
        typeAdapter.setClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvType.setLayoutManager(layoutManager);
        rvType.setAdapter(typeAdapter);
        initAgreeListener();

        // getDimension returns pixels as a float and the cast truncates, e.g. 27.5 becomes 27.
        itemSpacing = (int) getResources().getDimension(R.dimen.size_10);
        timeCardAdapter = new TimeCardAdapter(this);
        // Three columns, the same count the decoration's modulo relies on.
        timeCardLayout = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvTimeCardList.setLayoutManager(timeCardLayout);
        rvTimeCardList.setAdapter(timeCardAdapter);
        rvTimeCardList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the first column (positions 0, 3, 6, ...) gets a left gap, while every cell
                // gets a right and a top gap. A row of three therefore has four equal gaps of
                // itemSpacing and no doubled gap between neighbours.
                if (timeCardLayout.getPosition(view) % 3 == 0) {
                    outRect.left = itemSpacing;
                }

                outRect.right = itemSpacing;
                outRect.top = itemSpacing;
            }
        });

        timeCardAdapter.setClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick2(int position, View view) {
                // The card adapter tracks the selection itself, and recharge() reads it back
                // through getSelected().
                timeCardAdapter.setSelected(timeCardAdapter.getItem(position));
            }
        });

        loadData();
    }

    private void initAgreeListener() {
        cbAgree.setOnCheckedChangeListener(this);
    }

    private void loadData() {

        // The four requests run with no ordering between them, and each subscription is handed to
        // addDisposable.
        addDisposable(netClient.getTimeCardList()
                               .compose(RxSchedulers.ioToMain())
                               .subscribe(response -> {
                                   if (response.success()) {
                                       timeCardAdapter.loadItems(0, response.getData(), true);
                                       // Preselects the first card so recharge can proceed without
                                       // a tap. This expects the server to return at least one
                                       // card.
                                       timeCardAdapter.setSelected(response.getData().get(0));
                                   }
                                   else {
                                       ToastUtils.show4(this, response.getMessage());
                                   }
                               }, e -> {
                                   ErrorHandler.handle(e);
                               }));

        //支付方式
        addDisposable(UserStore.loadPayTypes()
                               .flatMap(item -> Flowable.fromIterable(item))
                               .filter(item -> StringUtils.toInt(item.getType()) != 3)
                               .toList()
                               .compose(RxSchedulers.ioToMainObservable())
                               .subscribe(items -> {
                                   // items is the pay type list with type 3 filtered out. For
                                   // example, types 1, 2 and 3 leave 1 and 2, and 1 becomes the
                                   // default selection.
                                   typeAdapter.setSelectedItem(items.get(0));
                                   typeAdapter.loadItems(0, items, true);
                               }, e -> {
                                   ErrorHandler.handle(e);
                               }));

        // Agreement 1 supplies the URL opened from tv_agreement. A null payload leaves any earlier
        // value in place.
        addDisposable(netClient.getAgreement(String.valueOf(1))
                               .compose(RxSchedulers.ioToMain())
                               .subscribe(response -> {
                                   if (response.success()) {
                                       if (response.getData() != null) {
                                           agreement = response.getData();
                                       }
                                   }
                               }, e -> {
                                   ErrorHandler.handle(e);
                               }));

        addDisposable(netClient.getCardExchange()
                               .compose(RxSchedulers.ioToMain())
                               .subscribe(response -> {
                                          if (response.success()) {
                                              CardExchangeObj cardExchangeObj = response.getData();
                                              // Wraps the remark in full-width parentheses, e.g.
                                              // remark 50 shows as （50）.
                                              tvPointCard.setText(String.format("（%s）", cardExchangeObj.getRemark()));
                                          }

                                      }, e -> {
                                          ErrorHandler.handle(e);
                                      })
        );

    }

    /**
     * Creates a server-side order for the selected card, then starts the payment that matches the
     * selected pay type. Does nothing if no card is selected.
     */
    private void recharge() {
        if (timeCardAdapter.getSelected() == null) {
            return;
        }
        // Disabled while the request is in flight so repeated taps cannot start several orders.
        // doFinally re-enables it only if the agreement is still checked, on success and on error
        // alike.
        tvRecharge.setEnabled(false);

        addDisposable(netClient.rechargeTimeCard(String.valueOf(timeCardAdapter.getSelected().getId()))
                               .compose(RxSchedulers.ioToMain())
                               .doFinally(() -> tvRecharge.setEnabled(cbAgree.isChecked()))
                               .subscribe(response -> {
                                   if (!response.success()) {
                                       ToastUtils.show4(this, response.getMessage());
                                       return;
                                   }
                                   // Type 1 goes to Alipay and type 2 to WeChat. Any other value
                                   // starts no payment.
                                   int payType = StringUtils.toInt(typeAdapter.getSelectedItem().getType());
                                   switch (payType) {
                                       case 1:
                                           RechargePayUtils.payByAlipay(
                                                   this,
                                                   response.getData().getString("order_id"));
                                           break;
                                       case 2:
                                           RechargePayUtils.payByWechat(
                                                   this,
                                                   response.getData().getString("order_id"));
                                           break;
                                   }
                               }, e -> ErrorHandler.handle(e)));
    }

    @OnClick({ R.id.tv_recharge, R.id.tv_agreement })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                recharge();
                break;
            case R.id.tv_agreement:
                // Opens with an empty URL if the agreement request has not yet succeeded.
                AgreementActivity.start(this, agreement == null ? "" : agreement.getUrl());
                break;
        }
    }

    /**
     * Runs on the main thread because it shows a dialog. On success the screen closes once the
     * dialog's submit button is tapped; on failure the event shows its own toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent event) {
        if (event.isSuccess()) {
            SuccessDialog dialog = SuccessDialog.create(this, getString(R.string.recharge_success));
            dialog.setSubmitListener(v -> {
                finish();
            });
            dialog.show();
        }
        else {
            event.showResultToast(this);
        }
    }

    @Override
    public void onItemClick2(int position, View view) {
        // Payment method rows use this activity as their listener, unlike the card grid, which has
        // its own listener.
        typeAdapter.setSelectedItem(typeAdapter.getItem(position));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_agree:
                // Both branches set clickable and enabled to the checkbox state. recharge()
                // restores enabled from the same box after each request.
                if (cbAgree.isChecked()) {
                    tvRecharge.setClickable(isChecked);
                    tvRecharge.setEnabled(true);

                }
                else {
                    tvRecharge.setClickable(isChecked);
                    tvRecharge.setEnabled(false);
                }
                break;
        }

    }
}
