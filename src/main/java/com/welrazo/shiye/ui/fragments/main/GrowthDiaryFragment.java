/*
 * Shows growth diary categories as tabs over a ViewPager in an activity that start launches. Types
 * are requested from GrowthPresenterImpl in onCreate, again in every onResume, and after a network
 * event when no pages exist yet. Every result goes through showGrowthTypes, which rebuilds the
 * pager and tab strip only when the list differs by hash from the one already shown.
 */
package com.welrazo.shiye.ui.fragments.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.GrowthContract;
import com.welrazo.shiye.presenter.GrowthPresenterImpl;
import com.welrazo.shiye.beans.GrowthType;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.growthdiary.GrowthTypePagerAdapter;
import com.welrazo.shiye.ui.support.event.NetworkEvent;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.utils.ErrorHandler;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GrowthDiaryFragment extends BaseActivity implements SupportContract {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.tl_table)
    TabLayout tlTable;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.viewpager)
    ViewPager content;
    private GrowthContract.GrowthPresenter presenter;
    private GrowthTypePagerAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, GrowthDiaryFragment.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_growth_diary);
        ButterKnife.bind(this);
        // The back icon closes the activity.
        ivBack.setOnClickListener(v -> finish());
        tvTitle.setText(R.string.mine_growth_diary);
        presenter = new GrowthPresenterImpl(this);
        presenter.loadGrowthTypes(list -> {
            showGrowthTypes(list);
        }, throwable -> {
            ErrorHandler.handle(throwable);
        });
    }

    private void showGrowthTypes(List<GrowthType> list) {
        // Compares the content-based List hashCode with the adapter's current list and skips
        // rebuilding when they match. This covers the second load on first launch, which comes
        // from onResume right after onCreate.
        if (adapter != null && list.hashCode() == adapter.getGrowthTypes().hashCode())
            return;
        adapter = new GrowthTypePagerAdapter(getSupportFragmentManager(), list);
        content.setAdapter(adapter);
        // Every type page stays alive once it has been created.
        content.setOffscreenPageLimit(list.size());
        // With fewer than 5 types the tabs are fixed and fill the width. With 5 or more they
        // scroll, using other text and indicator colors.
        if (list.size() < 5) {
            tlTable.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#ff0000"));
            tlTable.setTabMode(TabLayout.MODE_FIXED);
            tlTable.setSelectedTabIndicatorColor(Color.parseColor("#e5462b"));
            tlTable.setupWithViewPager(content);
        } else {
            tlTable.setTabTextColors(Color.parseColor("#666666"), Color.parseColor("#ff0000"));
            tlTable.setTabGravity(TabLayout.GRAVITY_FILL);
            tlTable.setSelectedTabIndicatorColor(Color.parseColor("#ff0000"));
            tlTable.setTabMode(TabLayout.MODE_SCROLLABLE);
            tlTable.setupWithViewPager(content);
        }
    }

    @Override
    public void onResume() {

        // Asks for the types again on every resume. An unchanged list is ignored by the hash check
        // in showGrowthTypes.
        presenter.loadGrowthTypes(list -> {
            showGrowthTypes(list);
        }, throwable -> {
            ErrorHandler.handle(throwable);
        });
        super.onResume();

    }

    @Subscribe
    public void onEvent(NetworkEvent event) {
        // Retries loading only when the connection is back and no pages are shown, either because
        // no adapter exists or because it has zero pages.
        if (event.getConnected() && (adapter == null || adapter.getCount() <= 0)) {
            presenter.loadGrowthTypes(list -> {
                showGrowthTypes(list);
            }, throwable -> {
                ErrorHandler.handle(throwable);
            });
        }
    }
}
