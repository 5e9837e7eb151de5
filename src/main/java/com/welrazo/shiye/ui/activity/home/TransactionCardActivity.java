package com.welrazo.shiye.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.home.GirdObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.home.GirdTransactionCardPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Card-use article lists, opened from the home grid: one tab per article category, each a
 * GirdTransactionCardFragment.
 */
public class TransactionCardActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TransactionCardActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_card);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.home_grid_transact_card);
        // No request lists the categories, so the tabs are built here; the ids are the categories' ids.
        List<GirdObj> girds = new ArrayList<>();
        girds.add(FinancingActivity.gird("1", "办卡技术"));
        girds.add(FinancingActivity.gird("2", "提额技术"));
        girds.add(FinancingActivity.gird("3", "信用卡款技术"));
        ViewPager pager = findViewById(R.id.vp_content);
        // Every page is kept, so a page keeps its list and paging while the user switches tabs.
        pager.setOffscreenPageLimit(girds.size());
        pager.setAdapter(new GirdTransactionCardPagerAdapter(getSupportFragmentManager(), girds));
        ((TabLayout) findViewById(R.id.tl_table)).setupWithViewPager(pager);
    }
}
