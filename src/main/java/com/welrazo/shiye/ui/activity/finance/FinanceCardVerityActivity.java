/*
 * Collects the details needed to bind a bank card (card type, bank, mobile number, sub-branch and
 * SMS code) and submits them together with the holder name and card number passed in through
 * start(). onCreate reads those two extras. The card type comes from a BankCardTypeDialog
 * callback, and the bank arrives as a BankEvent in onEvent. A code request goes through the
 * presenter, which is handed this activity as a TaskCallback; onProgress and onComplete switch the
 * code button between countdown and ready. After a successful bind, the success dialog's submit
 * button calls onClick, which finishes with RESULT_OK.
 */
package com.welrazo.shiye.ui.activity.finance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.callback.TaskCallback;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.net.responses.bank.BankCardTypeObj;
import com.welrazo.shiye.net.responses.bank.BankObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.BankCardTypeDialog;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.ui.support.event.BankEvent;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import org.greenrobot.eventbus.Subscribe;

/**
 * View.OnClickListener serves only the success dialog's submit button; clicks on the form's own
 * views reach onViewClicked through the binding class.
 */
public class FinanceCardVerityActivity extends BaseActivity implements View.OnClickListener, TaskCallback, SupportContract {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    @BindView(R.id.tv_card_type_tip)
    TextView tvCardTypeTip;
    @BindView(R.id.v_type)
    View vType;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.ctl_card_type)
    ConstraintLayout ctlCardType;
    @BindView(R.id.tv_card_bank_tip)
    TextView tvCardBankTip;
    @BindView(R.id.v_bank)
    View vBank;
    @BindView(R.id.tv_card_bank)
    TextView tvCardBank;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.ctl_card_bank)
    ConstraintLayout ctlCardBank;
    @BindView(R.id.tv_card_mobile_tip)
    TextView tvCardMobileTip;
    @BindView(R.id.v_mobile)
    View vMobile;
    @BindView(R.id.et_card_mobile)
    AppCompatEditText etCardMobile;
    @BindView(R.id.ctl_card_mobile)
    ConstraintLayout ctlCardMobile;
    @BindView(R.id.tv_card_sub_branch_tip)
    TextView tvCardSubBranchTip;
    @BindView(R.id.v_sub_branch)
    View vSubBranch;
    @BindView(R.id.et_card_sub_branch)
    AppCompatEditText etCardSubBranch;
    @BindView(R.id.ctl_card_sub_branch)
    ConstraintLayout ctlCardSubBranch;
    @BindView(R.id.tv_card_verity_code_tip)
    TextView tvCardVerityCodeTip;
    @BindView(R.id.v_verity_code)
    View vVerityCode;
    @BindView(R.id.et_card_verity_code)
    AppCompatEditText etCardVerityCode;
    @BindView(R.id.tv_get_verity_code)
    AppCompatTextView tvGetVerityCode;
    @BindView(R.id.ctl_card_verity_code)
    ConstraintLayout ctlCardVerityCode;
    @BindView(R.id.tv_withdraw_deposit_tip)
    TextView tvWithdrawDepositTip;
    @BindView(R.id.iv_withdraw_deposit)
    ImageView ivWithdrawDeposit;
    @BindView(R.id.ctl_withdraw_deposit)
    ConstraintLayout ctlWithdrawDeposit;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Read from the extras written by start(), and sent unchanged as the holder name and card
     * number; both stay null when the activity starts without extras.
     */
    private String holderName, cardNo;
    /**
     * Set only in onEvent; commit reads its ID after checking that the bank label is not empty.
     */
    private BankObj selectedBank;
    /**
     * Set in the card type dialog callback together with the tvCardType label; commit sends its id
     * as a string.
     */
    private BankCardTypeObj selectedCardType;
    private MineContract.MinePresenter presenter;

    /**
     * Uses request code 1, so the caller's onActivityResult gets RESULT_OK from onClick after a
     * successful bind. context must be an Activity, or the cast throws ClassCastException.
     */
    public static void start(Context context, String name, String cardNo) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("cardNo", cardNo);
        Intent intent = new Intent(context, FinanceCardVerityActivity.class);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_card_verity);
        ButterKnife.bind(this);
        presenter = new UserPresenter(this);
        tvTitle.setText(R.string.activity_finance_card_add_title);

        // The keys "name" and "cardNo" must match the ones start() writes.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            holderName = bundle.getString("name");
            cardNo = bundle.getString("cardNo");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_get_verity_code, R.id.tv_commit, R.id.ctl_card_bank, R.id.ctl_card_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctl_card_type:
                // The label and selectedCardType are set in the same callback; commit checks the
                // label text and then reads selectedCardType's id.
                BankCardTypeDialog cardTypeDialog = BankCardTypeDialog.create(this, (position, obj) -> {
                    selectedCardType = obj;
                    tvCardType.setText(obj.getTitle());
                });
                cardTypeDialog.show();
                break;
            case R.id.ctl_card_bank:
                // The bank picked there is taken up by onEvent as a BankEvent.
                BankListActivity.start(this);
                break;
            case R.id.tv_get_verity_code:
                // Sends the mobile number as typed, with no format check here, plus the current
                // account's role type as an int. Only a successful response starts the countdown,
                // so on failure or error the button stays usable.
                presenter.verifyCode(5, etCardMobile.getText().toString(),
                        Integer.valueOf(AccountObj.getCurrentAccount().getRoleType()).intValue(),
                        response -> {
                            // start the 60 second resend countdown
                            if (response.success()) presenter.subscribeItem(60, this);
                        }, error -> ErrorHandler.handle(error));
                break;
            case R.id.tv_commit:
                // Checks run in form order and stop at the first empty field with that field's
                // toast, so one tap reports one problem. Type and bank are checked through their
                // label text, not the selected objects.
                if (StringUtils.isEmpty(tvCardType.getText().toString())) {
                    ToastUtils.show2(this, R.string.finance_card_verity_type_tip);
                    return;
                }
                if (StringUtils.isEmpty(tvCardBank.getText().toString())) {
                    ToastUtils.show2(this, R.string.finance_card_verity_bank_tip);
                    return;
                }
                if (StringUtils.isEmpty(etCardMobile.getText().toString())) {
                    ToastUtils.show2(this, R.string.finance_card_verity_mobile_tip);
                    return;
                }
                if (StringUtils.isEmpty(etCardSubBranch.getText().toString())) {
                    ToastUtils.show2(this, R.string.finance_card_verity_sub_branch_tip);
                    return;
                }
                if (StringUtils.isEmpty(etCardVerityCode.getText().toString())) {
                    ToastUtils.show2(this, R.string.finance_card_verity_verity_code_tip);
                    return;
                }
                // Disabling commit before the request keeps further taps from sending another bind
                // while one is in flight.
                showLoading(null);
                tvCommit.setEnabled(false);
                // ioToMain runs the call off the main thread and delivers the result back on it,
                // where the views can be touched.
                addDisposable(netClient.bindBankCard(selectedBank.getID(), cardNo,
                        String.valueOf(selectedCardType.getId()), etCardSubBranch.getText().toString(),
                        etCardVerityCode.getText().toString(), etCardMobile.getText().toString(),
                        holderName)
                        .compose(RxSchedulers.ioToMain())
                        .doFinally(() -> {
                            // doFinally runs after success, error or disposal, so the loading view
                            // is dismissed and commit re-enabled in every outcome.
                            dismissLoading();
                            tvCommit.setEnabled(true);
                        })
                        .subscribe(response -> {
                            // On success the server's message goes into SuccessDialog with this
                            // activity as its submit listener. Otherwise the message is shown as a
                            // toast and the form stays open for changes.
                            if (response.success()) {
                                SuccessDialog successDialog = SuccessDialog.create(this, response.getMessage());
                                successDialog.setSubmitListener(this);
                                successDialog.show();
                            } else ToastUtils.show4(this, response.getMessage());
                        }, error -> ErrorHandler.handle(error)));
                break;
        }
    }

    /**
     * Keeps the bank object whose ID commit sends and shows its name, which also satisfies the
     * bank check on commit.
     */
    @Subscribe
    public void onEvent(BankEvent event) {
        tvCardBank.setText(event.getBank().getName());
        selectedBank = event.getBank();
    }

    /**
     * Shows the progress value as the button text and makes the button unusable, so no new code
     * can be requested during the countdown.
     */
    @Override
    public void onProgress(long progress, int taskName) {
        tvGetVerityCode.setEnabled(false);
        tvGetVerityCode.setClickable(false);
        tvGetVerityCode.setText(String.valueOf(progress));
    }

    /**
     * Restores the button's label and makes it usable again so another code can be requested.
     */
    @Override
    public void onComplete() {
        tvGetVerityCode.setEnabled(true);
        tvGetVerityCode.setClickable(true);
        tvGetVerityCode.setText(R.string.safe_notify_get_code);
    }

    // Submit button of the success dialog: return to the caller with RESULT_OK
    @Override
    public void onClick(View view) {
        // The empty Intent carries no data; the caller learns of success only through the result
        // code.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
