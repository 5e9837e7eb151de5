/*
 * Shows every bank stored locally in Realm and returns the tapped one by posting it on the default
 * EventBus, then closes. Nothing is requested from the network, so the list is only as complete as
 * the store.
 */
package com.welrazo.shiye.ui.activity.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.bank.BankObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.bank.BankListAdapter;
import com.welrazo.shiye.ui.support.event.BankEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Bank picker for FinanceCardVerityActivity, which receives the chosen bank as a BankEvent. The banks are the ones stored
 * in Realm by the account sync.
 */
public class BankListActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BankListActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        BankListAdapter adapter = new BankListAdapter(this);
        adapter.setClickListener((position, view) -> {
            // The bank at the tapped adapter position is wrapped in a BankEvent and posted before
            // the screen closes.
            EventBus.getDefault().post(new BankEvent(adapter.getItem(position)));
            finish();
        });
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // All BankObj rows are loaded in one call; an empty store gives an empty list.
        adapter.loadItems(0, getRealm().where(BankObj.class).findAll(), true);
    }
}
