/*
 * Loads the credit-card list once in onCreate and shows it; tapping a row opens that row's link in
 * WebViewActivity. A response that is not a success shows its message instead, and network errors
 * go to ErrorHandler with no retry.
 */
package com.welrazo.shiye.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.home.CreditCardApplyobj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.web.WebViewActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.home.CreditCardApplyAdapter;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

/**
 * Credit-card application list, opened from the home page. A card opens its application page.
 */
public class CreditCardApplyActivty extends BaseActivity implements OnItemClickListener {

    private CreditCardApplyAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CreditCardApplyActivty.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_apply);
        ((TextView) findViewById(R.id.tv_title)).setText("信用卡申办");
        RecyclerView recyclerView = findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CreditCardApplyAdapter(this);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        // Fetched only here, so the list is not refreshed when the user returns from the web page.
        addDisposable(netClient.getCreditCards()
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    if (response.success()) {
                        adapter.loadItems(0, response.getData(), true);
                    } else {
                        // The adapter is left untouched, so on this first load the list stays
                        // empty.
                        ToastUtils.show4(this, response.getMessage());
                    }
                }, ErrorHandler::handle));
    }

    @Override
    public void onItemClick2(int position, View view) {
        // The row is cast to CreditCardApplyobj, so every item loaded into this adapter must be
        // that type; its links string is the page opened.
        WebViewActivity.start(this, ((CreditCardApplyobj) adapter.getItem(position)).getLinks());
    }
}
