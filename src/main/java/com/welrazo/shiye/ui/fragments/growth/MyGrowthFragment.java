/*
 * Shows the user's own growth entries in a pull-to-refresh list that starts with a header row,
 * filtered by a type picked inside the adapter and fetched 20 per page. onResume, pull-down,
 * pull-up and type selection all lead to loadGrowthList, and they share pageIndex, typeId and
 * loadSeq. Setting pageIndex to 0 before a call makes the next successful response replace the
 * list instead of appending to it. The type list is fetched separately, with a local "0" entry
 * placed ahead of the server's types.
 */
package com.welrazo.shiye.ui.fragments.growth;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.net.responses.growth.GrowthMineInfoObj;
import com.welrazo.shiye.net.responses.growth.GrowthMyHeadObj;
import com.welrazo.shiye.net.responses.growth.GrowthTypeObj;
import com.welrazo.shiye.ui.activity.growth.GrowthDiaryDetailActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.growth.MyGrowthAdapter;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class MyGrowthFragment extends BaseFragment implements OnItemClickListener, MyGrowthAdapter.TypeSelectListener, OnRefreshListener {
    @BindView(R.id.srl_my_growth)
    SwipeRefreshLayout mSrl_my_growth;
    @BindView(R.id.rv_my_growth)
    RecyclerView mRv_my_growth;
    /**
     * Kept after the first inflation, so later onCreateView calls return the same view and skip
     * setup and binding.
     */
    private View rootView;
    private MyGrowthAdapter adapter;
    /**
     * A value of 0 makes the next successful response rebuild the list from the header. Each
     * successful page adds one.
     */
    private int pageIndex = 0;//页码
    /**
     * Sent with every list request. onResume does not reset it, so the chosen filter survives
     * leaving and returning.
     */
    private String typeId = "0";//0全部，其它分类id
    /**
     * Identifies the most recent list request; responses to earlier requests are dropped.
     */
    private int loadSeq = 0;

    private PullRefreshHelper refreshHelper;
    private Unbinder unbinder;
    private List<BaseItem> items = new ArrayList<>();

    /**
     * Index 0 always holds the local "0" entry, and server types follow it. The whole list is
     * handed to the adapter.
     */
    private List<GrowthTypeObj> growthTypes = new ArrayList<>();

    public static MyGrowthFragment newInstance() {
        Bundle args = new Bundle();
        MyGrowthFragment fragment = new MyGrowthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs only on the first call, while rootView is still null.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_growth, container, false);
            unbinder = ButterKnife.bind(this, rootView);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false);
            mRv_my_growth.setLayoutManager(linearLayoutManager);
            mRv_my_growth.setItemAnimator(new DefaultItemAnimator());
            mRv_my_growth.addItemDecoration(new DividerItemDecoration(rootView.getContext(), DividerItemDecoration.VERTICAL));
            adapter = new MyGrowthAdapter(MyGrowthFragment.this);
            mRv_my_growth.setAdapter(adapter);

            adapter.setClickListener(this);
            adapter.setListener(this);

            refreshHelper = new PullRefreshHelper(getContext(), mRv_my_growth, mSrl_my_growth);
            // Pull-down restarts at page 0 and pull-up requests pageIndex as it stands, which is
            // the next unread page.
            refreshHelper.setMode(PullRefreshHelper.RefreshMode.BOTH)
                    .setOnRefreshListener(this);
        }
        return rootView;
    }

    private void loadGrowthTypes() {
        // The list is reset to just the placeholder right away, before the network call returns.
        if (growthTypes.size() > 0) {
            growthTypes.clear();
        }
        GrowthTypeObj growthType = new GrowthTypeObj();
        growthType.setID("0");
        growthType.setName("全部");
        growthTypes.add(growthType);
        addDisposable(apiClient.getGrowthTypes()
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    if (response.success()) {
                        if (response.getData() != null && response.getData().size() > 0) {
                            // Removes everything after the placeholder before appending. If two
                            // overlapping requests both succeed, the list then holds one copy of
                            // the server types instead of two.
                            growthTypes.subList(1, growthTypes.size()).clear();
                            for (int i = 0; i < response.getData().size(); i++) {
                                growthTypes.add(response.getData().get(i));
                            }
                            // The adapter is updated only when the server returns at least one
                            // type. On failure or empty data it keeps the types it had.
                            adapter.setTypes(growthTypes);
                        }
                    }
                }, throwable -> ErrorHandler.handle("MyGrowthFragment", throwable)));
    }

    private void loadGrowthList() {
        // Captures this request's number. Any later call bumps loadSeq, so this response can tell
        // it has been superseded.
        int seq = ++loadSeq;
        // Requests page pageIndex with 20 items for the current typeId.
        addDisposable(apiClient.getGrowthList(typeId, String.valueOf(0), String.valueOf(pageIndex), String.valueOf(20))
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    // Runs when every request ends, whether it succeeded, failed or was
                    // superseded, so the refresh spinner always stops.
                    refreshHelper.finishRefresh();
                })
                .subscribe(response -> {
                    // Example: a pull-up sends seq 4, then a type tap sends seq 5. Response 4
                    // arrives with loadSeq at 5 and is dropped, so it neither appends nor moves
                    // pageIndex.
                    if (seq != loadSeq) {
                        return;
                    }
                    if (response.success()) {
                        // On page 0 the list is rebuilt as the header object followed by the
                        // page's data, and it replaces the adapter's contents.
                        if (pageIndex <= 0) {
                            items.clear();
                            items.add(new GrowthMyHeadObj());
                            items.addAll(response.getData());
                            adapter.loadItems(0, items, true);
                        } else
                            adapter.appendItems(response.getData());
                        // Advances only on success, so a failed pull-up asks for the same page
                        // again. Example: page 0 loads, giving 1, then a pull-up loads page 1,
                        // giving 2.
                        pageIndex++;
                    }
                }, throwable -> ErrorHandler.handle(throwable)));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the types and the list from the first page.
        pageIndex = 0;
        loadGrowthTypes();
        loadGrowthList();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onItemClick2(int position, View view) {
        // Only rows of view type 2005 open the diary detail, and the cast to GrowthMineInfoObj
        // depends on that check.
        if (adapter.getItemViewType(position) == 2005) {
            GrowthMineInfoObj obj = (GrowthMineInfoObj) adapter.getItem(position);
            GrowthDiaryDetailActivity.start(getContext(), obj.getID(), "", obj.getTitle());
        }
    }


    public void onTabSelected(int position) {

    }

    public void onTabUnselected(int position) {

    }

    @Override
    public void onTFPullDownToRefresh(View refreshView) {
        // A pull-down discards loaded pages and fetches page 0 again.
        pageIndex = 0;
        loadGrowthList();
    }

    @Override
    public void onTFPullUpToRefresh(View refreshView) {
        loadGrowthList();
    }

    @Override
    public void onTypeSelected(String typeId) {
        // A new type restarts paging at 0, so the header and the first page of that type replace
        // the old rows.
        this.typeId = typeId;
        pageIndex = 0;
        loadGrowthList();
    }
}
