/*
 * Collects a real name and an ID card number, checks both, and passes them to a next step chosen
 * by type. The static start sends type 1 straight to AuthActivity and opens this screen for result
 * only for other types. When the state flag is set, the fields are prefilled from the server, with
 * a different request for each type. If the next step returns RESULT_OK, this screen returns
 * RESULT_OK to its own caller and closes.
 */
package com.welrazo.shiye.ui.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

public class RealNameActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    AppCompatEditText etName;
    @BindView(R.id.et_card)
    AppCompatEditText etCard;
    @BindView(R.id.tv_complete)
    AppCompatTextView tvComplete;

    /**
     * Read from the launch intent; when true, onCreate prefills the fields, and the value is
     * passed on to the next screen.
     */
    private boolean state;
    /**
     * Stays 1 when the intent carries no type extra.
     */
    private int type = 1;

    public static void start(Context context, int type, boolean state) {
        // With type 1 this screen is never opened by start, so the type-1 branches below run only
        // if it is launched some other way.
        if (type == 1) {
            AuthActivity.start(context);
        } else {
            // The context must be an Activity because the screen is started for result with
            // request code 3; any other context fails the cast.
            Intent intent = new Intent(context, RealNameActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("state", state);
            ((Activity) context).startActivityForResult(intent, 3);

        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.real_name_author);
        // Missing extras fall back to the current field values, so the defaults are type 1 and
        // state false.
        type = getIntent().getIntExtra("type", type);
        state = getIntent().getBooleanExtra("state", state);

        if (state) {
            loadRealName();
        }
    }

    private void loadRealName() {
        // Any type other than 1 or 2 loads nothing, and the fields stay empty.
        switch (type){
            case 1:
                // Types 1 and 2 call different endpoints with different string arguments, but both
                // fill the same two fields from the response.
                addDisposable(netClient.getRealNameAuthInfo(String.valueOf(1))
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(response -> {
                            if (response.success()) {
                                // A successful response with no data leaves the fields blank and
                                // shows no message.
                                if (response.getData() != null) {
                                    etName.setText(response.getData().getTrueName());
                                    etCard.setText(response.getData().getNumberID());
                                }
                            } else {
                                ToastUtils.show4(this, response.getMessage());
                            }
                        }, throwable -> {
                            ErrorHandler.handle(throwable);
                        }));
                break;
            case 2:
                addDisposable(netClient.getServerRealName(String.valueOf(6))
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(response -> {
                            if (response.success()) {
                                if (response.getData() != null) {
                                    etName.setText(response.getData().getTrueName());
                                    etCard.setText(response.getData().getNumberID());
                                }
                            } else {
                                ToastUtils.show4(this, response.getMessage());
                            }
                        }, throwable -> {
                            ErrorHandler.handle(throwable);
                        }));
                break;
        }
    }

    @OnClick(R.id.tv_complete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                // Checks run in order: an empty name shows the name prompt before the card is
                // checked, and the card must pass StringUtils.isIdCard before any screen opens.
                if (StringUtils.isEmpty((CharSequence) etName.getText().toString())) {
                    ToastUtils.show2(this, R.string.input_real_name);
                } else if (!StringUtils.isIdCard(etCard.getText().toString())) {
                    ToastUtils.show2(this, R.string.input_id_card);
                } else {
                    // The entered name, the card number and the state flag are passed on; a type
                    // other than 1 or 2 passes validation and then does nothing.
                    switch (type) {
                        case 1:
                            RealNameAutherActivity.start(this, 1, etName.getText().toString(), etCard.getText().toString(), state, 0);
                            break;

                        case 2:
                            ServerAutherActivity.start(this, 1, etName.getText().toString(), etCard.getText().toString(), state);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any RESULT_OK is returned as RESULT_OK with an empty
        // intent and this screen finishes, so a caller such as MineInfoActivity reloads.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
