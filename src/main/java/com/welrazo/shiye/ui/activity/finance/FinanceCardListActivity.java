/*
 * Lists bank cards from Realm, first from the local store on each resume and then again when the
 * presenter's callback reports a loaded list. In selection mode a tap posts the card and closes;
 * otherwise taps do nothing here. The add button opens FinanceCardAddActivity.
 */
package com.welrazo.shiye.ui.activity.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.callback.BankCardCallback;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.responses.bank.BankCardObj;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.finance.BankCardListAdapter;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The user's bank cards (a long press deletes one). Opened for selection, the picked card goes back as a BankCardObj event
 * (FinanceDepositActivity.onEvent).
 */
public class FinanceCardListActivity extends BaseActivity implements BankCardCallback, OnItemClickListener {

    /**
     * True only when started through startForSelection; it decides whether a tap returns a card.
     */
    private boolean selection;
    private BankCardListAdapter adapter;
    private MineContract.MinePresenter presenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FinanceCardListActivity.class));
    }

    public static void startForSelection(Context context) {
        Intent intent = new Intent(context, FinanceCardListActivity.class);
        intent.putExtra("selection", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_card_list);
        selection = getIntent().getBooleanExtra("selection", false);
        findViewById(R.id.tv_save).setOnClickListener(v -> FinanceCardAddActivity.start((BaseView) this));

        adapter = new BankCardListAdapter(this);
        adapter.setClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Created once per activity; registerListener in onResume reuses it.
        presenter = new UserPresenter(this);
    }

    /** The cards stored in Realm at once, then the server's list (which refreshes the store). */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.loadItems(0, getRealm().where(BankCardObj.class).findAll(), true);
        // Registered on every resume, after the local rows are shown, so the callback's redraw
        // comes second.
        presenter.registerListener(this);
    }

    @Override
    public void onBankCardsLoaded(List<BankCardObj> bankCards) {
        if (bankCards != null) {
            // The passed list is not used; the rows are reread from Realm, so what is shown is
            // whatever the store holds at this moment. A null list leaves the current rows as they
            // are.
            adapter.loadItems(0, getRealm().where(BankCardObj.class).findAll(), true);
        }
    }

    @Override
    public void onItemClick2(int position, View view) {
        if (selection) {
            // The BankCardObj itself is posted, not wrapped in an event class, so a subscriber
            // must accept BankCardObj.
            EventBus.getDefault().post(adapter.getItem(position));
            finish();
        }
    }
}
