/*
 * Checks run in order, name first, so only the first empty field is reported. Coming back, the
 * reload depends on request code 1 together with RESULT_OK, and it closes the screen whether it
 * succeeds or fails.
 */
package com.welrazo.shiye.ui.activity.finance;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;

/**
 * Adds a bank card: holder and number here, then FinanceCardVerityActivity binds it. Once bound, the stored cards are
 * reloaded (so the withdraw gate sees the new card) and this screen closes.
 */
public class FinanceCardAddActivity extends BaseActivity {

    private EditText etName;
    private EditText etCardNo;

    public static void start(BaseView view) {
        view.getContext().startActivity(new Intent(view.getContext(), FinanceCardAddActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_card_add);
        etName = findViewById(R.id.et_name);
        etCardNo = findViewById(R.id.et_card_no);
        findViewById(R.id.tv_next).setOnClickListener(v -> {
            // Whitespace-only input counts as empty because of the trim.
            if (StringUtils.isEmpty(etName.getText().toString().trim())) {
                ToastUtils.show4(this, "请输入持卡人姓名");
            } else if (StringUtils.isEmpty(etCardNo.getText().toString().trim())) {
                ToastUtils.show4(this, "请输入银行卡号");
            } else {
                // Both values are passed trimmed, so leading or trailing spaces never reach the
                // verification screen.
                FinanceCardVerityActivity.start(this, etName.getText().toString().trim(), etCardNo.getText().toString().trim());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled result leaves this screen open for another try.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // doFinally closes the screen after success or error alike; the response body is not
            // read here.
            addDisposable(netClient.cacheBankCards()
                    .compose(RxSchedulers.ioToMain())
                    .doFinally(this::finish)
                    .subscribe(response -> {
                    }, ErrorHandler::handle));
        }
    }
}
