/*
 * Requests the profile through netClient once in onCreate and copies six string fields of the
 * response data into the matching text views. A failed response shows its message in a toast, and
 * a thrown error goes to ErrorHandler. Nothing is kept, so each opening fetches again.
 */
package com.welrazo.shiye.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

/**
 * Contact us, opened from the home page: the service phone, e-mail, WeChat, QQ, address and hours.
 */
public class ContactUsActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ContactUsActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ((TextView) findViewById(R.id.tv_title)).setText("联系我们");
        // The subscriber touches views, so ioToMain is composed in to deliver the result where
        // views may be changed. The keys read below must match the field names in the response
        // data exactly.
        addDisposable(netClient.getUserProfile()
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    // Only success() picks the branch, and getData is not touched on failure.
                    if (response.success()) {
                        ((TextView) findViewById(R.id.tv_phone)).setText(response.getData().getString("phone"));
                        ((TextView) findViewById(R.id.tv_email)).setText(response.getData().getString("email"));
                        ((TextView) findViewById(R.id.tv_wechat)).setText(response.getData().getString("wechat"));
                        ((TextView) findViewById(R.id.tv_qq)).setText(response.getData().getString("qq"));
                        ((TextView) findViewById(R.id.tv_address)).setText(response.getData().getString("address"));
                        ((TextView) findViewById(R.id.tv_work_time)).setText(response.getData().getString("workTime"));
                    } else {
                        ToastUtils.show4(this, response.getMessage());
                    }
                }, ErrorHandler::handle));
    }
}
