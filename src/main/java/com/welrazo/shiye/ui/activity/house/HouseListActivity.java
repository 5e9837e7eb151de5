/*
 * Shows the user's houses in a pull-to-refresh list. onCreate binds the views, wires up the
 * adapter and refresh listener, and asks the presenter to load data, passing this activity.
 * Results come back through onHousesLoaded or onFailure, which fill the adapter or show its error
 * state and stop the spinner. A tap on a clickable house item opens its detail screen, and an OK
 * result from a child screen triggers a reload.
 */
package com.welrazo.shiye.ui.activity.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.callback.HouseCallback;
import com.welrazo.shiye.contract.FileUploadContract;
import com.welrazo.shiye.presenter.FileUploadPresenterImpl;
import com.welrazo.shiye.net.responses.house.HouseObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.house.HouseAdapter;
import com.welrazo.shiye.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的房产
 */
public class HouseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener ,HouseCallback, OnItemClickListener {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;

    /**
     * Created in onCreate before the first loadImageList call; onRefresh and onActivityResult both
     * rely on it being set.
     */
    private FileUploadContract.FileUploadPresenter presenter = null;

    private HouseAdapter adapter = null;


    /**
     * Copy of the most recently loaded houses, which onItemClick2 indexes by position; it stays
     * null until the first successful load.
     */
    private List<HouseObj> houses = null;

    /**
     * Casts context to Activity so the list can be started for a result with request code 1;
     * passing a non-Activity context throws ClassCastException.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HouseListActivity.class);
        ((Activity) context).startActivityForResult(starter, 1);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voiture_list);
        // The views must be bound before any field below is used, or those fields are still null.
        ButterKnife.bind(this);


        tvTitle.setText(R.string.mine_info_house);
        ivMenu.setVisibility(View.VISIBLE);
        // The menu icon is repurposed as an "add house" button that opens HouseAddActivity.
        ivMenu.setOnClickListener(view -> {
            HouseAddActivity.start(this);
        });
        ImageLoader.loadResourceSimple(R.drawable.house_add,ivMenu);
        presenter = new FileUploadPresenterImpl(this);

        adapter = new HouseAdapter(this);
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(adapter);
        srlRefresh.setOnRefreshListener(this);
        // The first load starts here, without a swipe; later loads come from onRefresh or
        // onActivityResult.
        presenter.loadImageList(this);
        adapter.setClickListener(this);

    }

    @Override
    public void onHousesLoaded(List<HouseObj> houses) {
        // A fresh list is built on each load, so an older list is never mixed with the new result.
        this.houses = new ArrayList<>();
        for (int i = 0; i < houses.size(); i++) {
            this.houses.add(houses.get(i));
        }
        adapter.loadItems(0, houses, true);
        srlRefresh.setRefreshing(false);
    }

    /**
     * Ignores code and errorMsg, only stopping the spinner and switching the adapter to its error
     * display.
     */
    @Override
    public void onFailure(int code, String errorMsg) {
        srlRefresh.setRefreshing(false);
        adapter.showError();
    }

    @Override
    public void onRefresh() {
        presenter.loadImageList(this);
    }

    @Override
    public void onItemClick2(int position, View view) {
        // 1001: house item type
        if ((adapter.getItem(position).baseType()) == 1001
                && ((HouseObj) adapter.getItem(position)).isClickable()) {
            HouseDetailActivity.start(getContext(), houses.get(position));
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the list, whatever the request code. The activity then marks its
        // own result OK so the screen that started it can refresh too.
        if (resultCode == RESULT_OK) {
            presenter.loadImageList(this);
            setResult(RESULT_OK, new Intent());
        }
    }
}
