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
import com.welrazo.shiye.ui.adapters.home.GirdFinaccingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Financing article lists, opened from the home grid: one tab per article category, each a
 * GirdFinaccingFragment.
 */
public class FinancingActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FinancingActivity.class));
    }

    /**
     * The type goes in the "type" extra.
     */
    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, FinancingActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financing);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.home_grid_financial_technology);
        // No request lists the categories, so the tabs are built here; the ids are the categories' ids.
        List<GirdObj> girds = new ArrayList<>();
        girds.add(gird("4", "网贷技术"));
        girds.add(gird("5", "传统融资技术"));
        ViewPager pager = findViewById(R.id.vp_content);
        // Every page is kept, so a page keeps its list and paging while the user switches tabs.
        pager.setOffscreenPageLimit(girds.size());
        pager.setAdapter(new GirdFinaccingPagerAdapter(getSupportFragmentManager(), girds));
        ((TabLayout) findViewById(R.id.tl_table)).setupWithViewPager(pager);
        // A type from startWithType opens that category's tab.
        for (int i = 0; i < girds.size(); i++) {
            if (girds.get(i).getId().equals(String.valueOf(getIntent().getIntExtra("type", 0)))) {
                pager.setCurrentItem(i);
            }
        }
    }

    static GirdObj gird(String id, String name) {
        GirdObj gird = new GirdObj();
        gird.setId(id);
        gird.setName(name);
        return gird;
    }
}
