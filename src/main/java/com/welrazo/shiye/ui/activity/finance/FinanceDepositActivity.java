/*
 * Runs the balance withdrawal screen and the checks that must pass before it opens. The static
 * entry point checks the login state, then makes one request through ApiClient2 whose result
 * decides between a real-name prompt and a deposit-info request, then checks the withdraw status
 * and the stored card count. Only then does it launch this activity. Once open, each onResume
 * reloads the chosen card from Realm and the fee proportion from the network into two fields. The
 * amount watcher and the submit button read those fields, and a card picked from the list arrives
 * through an EventBus event that moves the default flag.
 */
package com.welrazo.shiye.ui.activity.finance;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.ApiClient2;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.bank.BankCardObj;
import com.welrazo.shiye.net.responses.finance.WithdrawProportionObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.login.LoginActivity;
import com.welrazo.shiye.ui.activity.personal.MineInfoActivity;
import com.welrazo.shiye.ui.activity.personal.ServerManagementActivity;
import com.welrazo.shiye.ui.activity.safe.SafeNotifyActivity;
import com.welrazo.shiye.ui.dialog.PromptDialog;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.utils.ActivityNavigator;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;
import com.welrazo.shiye.utils.glide.ImageLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinanceDepositActivity extends BaseActivity implements View.OnClickListener, SupportContract
{
    @BindView(R.id.iv_back)         AppCompatImageView ivBack;
    @BindView(R.id.tv_title)        TextView           tvTitle;
    @BindView(R.id.tv_save)         TextView           tvSave;
    @BindView(R.id.iv_menu)         AppCompatImageView ivMenu;
    @BindView(R.id.iv_bank_icon)    AppCompatImageView ivBankIcon;
    @BindView(R.id.tv_bank_title)   AppCompatTextView  tvBankTitle;
    @BindView(R.id.tv_bank_type)    AppCompatTextView  tvBankType;
    @BindView(R.id.iv_next)         AppCompatImageView ivNext;
    @BindView(R.id.cl_bank)         ConstraintLayout   clBank;
    @BindView(R.id.tv_count)        AppCompatTextView  tvCount;
    @BindView(R.id.tv_unit)         AppCompatTextView  tvUnit;
    @BindView(R.id.et_count)        AppCompatEditText  etCount;
    @BindView(R.id.view_line)       View               viewLine;
    @BindView(R.id.tv_usable)       AppCompatTextView  tvUsable;
    @BindView(R.id.cl_count)        ConstraintLayout   clCount;
    @BindView(R.id.tv_withdraw)     AppCompatTextView  tvWithdraw;
    @BindView(R.id.tv_poundage)     AppCompatTextView  tvPoundage;

    /**
     * Re-read from Realm on every onResume and replaced by onEvent; when it is null,
     * refreshBankCardView closes the screen.
     */
    private BankCardObj            bankCard;          //  银行卡
    /**
     * Stays null until the first successful proportion response; while null, the amount watcher
     * shows the fixed fee label instead of a computed fee.
     */
    private WithdrawProportionObj  withdrawProportion;// 提现比例

    /**
     * Entry gate for the screen, in four steps: login, the first request's status, the withdraw
     * status from getDepositInfo, then the local bank card count. Each failed step shows a
     * PromptDialog whose button leads to the screen that can resolve it, and the activity starts
     * only when all steps pass. Both requests go through view.addDisposable, so their lifetime
     * follows the calling view.
     */
    public static void startDeposit(BaseView view) {
        final Context context = view.getContext();
        if (!AccountObj.isLogin()) {
            PromptDialog.create(context, context.getString(R.string.finance_deposit_unlogin), v -> {
                LoginActivity.start(context, 1);
            }).show();
        } else {
            // The second request is nested inside this subscriber, so it runs only after this one
            // reports success() together with STATUS_SUCCESS. A response with success() true but
            // another status, or with success() false and a status other than 0, ends the chain
            // without any dialog.
            view.addDisposable(ApiClient2.getInstance().logout()
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(response -> {
                        if (response.success()) {
                            if (response.getStatus() == BaseResponse.STATUS_SUCCESS) {
                                view.addDisposable(ApiClient2.getInstance().getDepositInfo()
                                        .compose(RxSchedulers.ioToMain())
                                        .subscribe(depositResponse -> {
                                            // Only a withdraw status of exactly 1 moves on to the
                                            // card check. A successful response with any other
                                            // value sends the user to SafeNotifyActivity with
                                            // arguments 3 and 4. An unsuccessful response shows
                                            // nothing.
                                            if (depositResponse.success() && depositResponse.getData().getWithdrawStatus() == 1) {
                                                // The count comes from BankCardObj's own lookup, not
                                                // from this activity's Realm query. With zero or
                                                // fewer cards, the prompt's button opens the
                                                // add-card screen instead of this one.
                                                if (BankCardObj.findBankCardNumber() <= 0) {
                                                    PromptDialog.create(context,context.getString(R.string.finance_deposit_unbank_card), v ->  FinanceCardAddActivity.start(view)).show();
                                                } else {
                                                    ActivityNavigator.startActivity(context, FinanceDepositActivity.class);
                                                }
                                            } else if (depositResponse.success() && depositResponse.getData().getWithdrawStatus() != 1) {
                                                PromptDialog.create(context,context.getString(R.string.finance_deposit_unpassword_deposit), v -> SafeNotifyActivity.start(v.getContext(), 3, 4)).show();
                                            }
                                        }, e -> {
                                            ErrorHandler.handle(e);
                                        }));
                            }
                        } else if (response.getStatus() == 0) {
                            // Both account kinds see the same real-name message. Facilitator
                            // accounts are sent to ServerManagementActivity and all others to
                            // MineInfoActivity.
                            if (AccountObj.getCurrentAccount().isFacilitator()) {
                                PromptDialog.create(context, context.getString(R.string.finance_deposit_unreal_name), v -> ServerManagementActivity.start(context)).show();
                            } else {
                                PromptDialog.create(context, context.getString(R.string.finance_deposit_unreal_name), v -> MineInfoActivity.start(context)).show();
                            }
                        }
                    }, e -> {
                        ErrorHandler.handle(e);
                    }));
        }
    }

    /**
     * Only binds views and listeners here. The card and the fee proportion are loaded in onResume,
     * so they refresh whenever the user comes back from the card screens.
     */
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_balance);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.activity_finance_deposit_title);
        // The activity acts as the click listener only for this card row, so onClick needs no id
        // check.
        clBank.setOnClickListener(this);

        tvWithdraw.setOnClickListener(v -> submitWithdraw());
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The fee is the typed amount parsed as a float times the server proportion. For
                // example, with a proportion of 0.5 and an input of "100", it shows "收取手续费50.0元".
                // An empty field, or a proportion that has not loaded yet, falls back to the
                // collect_poundage string.
                if (!StringUtils.isEmpty(s.toString()) && withdrawProportion != null) {
                    float v = StringUtils.toFloat(s.toString());
                    tvUsable.setText(String.format("收取手续费%s元", v * withdrawProportion.getWithdrawProportion()));
                } else {
                    tvUsable.setText(R.string.collect_poundage);
                }
            }
        });
    }

    /**
     * Prefers the card whose isDefault equals 1. If there is none, it takes the first stored card
     * of any kind, and it leaves null when Realm has no cards at all.
     */
    private void loadBankCard() {
        bankCard = getRealm().where(BankCardObj.class).equalTo("isDefault", 1).findFirst();
        if (bankCard == null) {
            bankCard = getRealm().where(BankCardObj.class).findFirst();
        }
    }

    /**
     * Loading must come before refreshing so the view reflects the card just read. A null result
     * makes refreshBankCardView finish the activity before the proportion request is even sent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadBankCard();
        refreshBankCardView();
        // 提现比例
        loadWithdrawProportion();
    }

    /**
     * Errors are swallowed. A failed or empty response keeps the previous withdrawProportion, so
     * the fee label and the watcher keep using the last value they saw.
     */
    private void loadWithdrawProportion() {
        addDisposable(netClient.getWithdrawProportion()
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    if (response.success() && response.getData() != null) {
                        withdrawProportion = response.getData();
                        // Shows the proportion value exactly as the server returned it, inside the
                        // full-width brackets. It is not converted to a percentage.
                        tvPoundage.setText(String.format("（收取%s手续费）", response.getData().getWithdrawProportion()));
                    }
                }, e -> {}));
    }

    /**
     * The only local check is for an empty field. The text goes to the server as typed, with the
     * selected card's ID, and the server's message is shown either way. On success, confirming the
     * dialog closes the activity.
     */
    private void submitWithdraw() {
        String s = etCount.getText().toString();
        if (TextUtils.isEmpty(s)) {
            ToastUtils.show4(FinanceDepositActivity.this, "很抱歉！请输入需要提现的金额");
            return;
        }
        addDisposable(netClient.withdraw(bankCard.getCardID(), s)
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    if (response.success()) {
                        SuccessDialog dialog = SuccessDialog.create(this, response.getMessage());
                        dialog.setSubmitListener(v -> finish());
                        dialog.show();
                    } else {
                        ToastUtils.show4(FinanceDepositActivity.this, response.getMessage());
                    }
                }, e -> ErrorHandler.handle(e)));
    }

    /**
     * Fills the card row with the icon, the name, and the number and card type through the
     * finance_deposit_card_last format string. With no card there is nothing to withdraw to, so
     * the screen closes instead.
     */
    private void refreshBankCardView() {
        if (bankCard != null) {
            ImageLoader.loadTransformedActivity(this, R.drawable.image_default,
                    bankCard.getCardIcon(), ivBankIcon);
            tvBankTitle.setText(bankCard.getCardName());
            String formatText = getString(R.string.finance_deposit_card_last,
                    bankCard.getNumber(), bankCard.getCardType());
            tvBankType.setText(formatText);
        } else {
            finish();
        }
    }

    /**
     * Receives the card chosen in the selection list. Inside one Realm transaction it clears the
     * default flag on the current card, sets it on the chosen one, and writes both back, so only
     * one card carries the flag for loadBankCard to find next time. The field is switched and the
     * row redrawn only after the write.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankCardObj bankCardObj) {
        getRealm().executeTransaction(t -> {
            bankCard.setIsDefault(0);
            bankCardObj.setIsDefault(1);
            t.copyToRealmOrUpdate(bankCardObj);
            t.copyToRealmOrUpdate(bankCard);
        });
        bankCard = bankCardObj;
        refreshBankCardView();
    }

    @Override
    public void onClick(View v) {
        FinanceCardListActivity.startForSelection(this);
    }
}
