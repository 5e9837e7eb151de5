/*
 * Lists the user's collected diary entries in a paged RecyclerView with dividers, pull-down
 * refresh and pull-up loading. The view, adapter and refresh helper are created once and kept in
 * rootView. onResume resets to page 0 and loads through apiClient.getGrowthMineInfo, passing 0, 1,
 * the page and 20 as strings. Responses for a stale page are ignored; a success replaces the list
 * for page 0 or appends otherwise, and a failure shows the server message. Tapping a row of base
 * type 2005 opens that entry's diary detail screen.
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
import com.welrazo.shiye.ui.activity.growth.GrowthDiaryDetailActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.growth.CollectionGrowthAdapter;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

public class CollectionFragment extends BaseFragment implements OnItemClickListener, OnRefreshListener {


    /**
     * 界面控件
     */
    @BindView(R.id.rv_collection_growth)
    RecyclerView mRv_collection_growth;
    private Unbinder unbinder;
    /**
     * Holds the view built on the first onCreateView and is returned unchanged afterwards, keeping
     * adapter contents across view recreation.
     */
    private View rootView;

    private CollectionGrowthAdapter adapter;
    private PullRefreshHelper refreshHelper;
    /**
     * Next page to request. It advances after every current success, even one that returned no
     * rows.
     */
    private int page = 0;
    @BindView(R.id.srl_collection_growth)
    SwipeRefreshLayout srlCollectionGrowth;

    public static CollectionFragment newInstance() {

        Bundle args = new Bundle();

        CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Guards the one-time setup, so the bindings and adapter are created only once.
        if(rootView==null ){
            rootView=inflater.inflate(R.layout.fragment_collection_growth,container,false);


            unbinder = ButterKnife.bind(this, rootView);

            LinearLayoutManager layout = new LinearLayoutManager(rootView.getContext(),LinearLayoutManager.VERTICAL,false);
            mRv_collection_growth.setLayoutManager(layout);
            mRv_collection_growth.setItemAnimator(new DefaultItemAnimator());
            //    添加垂直分割线
            mRv_collection_growth.addItemDecoration(new DividerItemDecoration(rootView.getContext(),DividerItemDecoration.VERTICAL));

            adapter=new CollectionGrowthAdapter(this);
            mRv_collection_growth.setAdapter(adapter);
            adapter.setClickListener(this);
            refreshHelper = new PullRefreshHelper(getContext(), mRv_collection_growth, srlCollectionGrowth);
            refreshHelper.setMode(PullRefreshHelper.RefreshMode.BOTH).setOnRefreshListener(this);
        }
        return  rootView;

    }

    @Override
    public void onResume() {

        super.onResume();
        // Runs after super.onResume. Each resume reloads from page 0, and the result replaces the
        // list.
        page = 0;
        loadData();
    }


    private void loadData() {
        final int requestedPage = page;
        // All four arguments are converted to strings, so page 2 is sent as "2".
        addDisposable(apiClient.getGrowthMineInfo(String.valueOf(0),String.valueOf( 1),String.valueOf( requestedPage),String.valueOf( 20))
                .compose(RxSchedulers.ioToMain())
                .doFinally(()->{refreshHelper.finishRefresh();})
                .subscribe(res -> {
                    // Ignores a response whose requested page no longer matches the current one,
                    // for example a late page-2 result after a reset to 0.
                    if (requestedPage != page) {
                        return;
                    }
                    if (res.success()) {
                        // An empty page 0 still goes through loadItems. A later empty page is
                        // passed to appendItems.
                        if (page <= 0)
                            adapter.loadItems(0, res.getData(), true);
                        else
                            adapter.appendItems(res.getData());
                        // Advances on every current success, empty or not. Example: after page 4
                        // comes back empty, page becomes 5, and the next pull-up asks for page 5.
                        page++;
                    } else {
                        // The page counter is not advanced on failure, so the same page is
                        // requested next.
                        ToastUtils.show4(getContext(), res.getMessage());
                    }
                }, throwable -> {
                    ErrorHandler.handle(throwable);
                }));
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only when the fragment itself is destroyed, because the cached view outlives
        // view recreation.
        unbinder.unbind();
    }



    @Override
    public void onItemLongClick(int pos) {

    }

    @Override
    public void onItemChildClick(int childId) {

    }


    @Override
    public void onTFPullDownToRefresh(View refreshView) {
        // Resetting to 0 makes the next response replace the list.
        page = 0;
        loadData();
    }

    @Override
    public void onTFPullUpToRefresh(View refreshView) {
        // Requests whatever page the counter has reached.
        loadData();
    }

    @Override
    public void onItemClick2(int position, View view) {
        BaseItem baseItem=adapter.getItem(position);
        // Only base type 2005 rows are cast to GrowthMineInfoObj. The detail screen receives the
        // entry id, an empty string and the title; other rows ignore taps.
        if(baseItem.baseType()== 2005){
            GrowthMineInfoObj baseItem1=(GrowthMineInfoObj)adapter.getItem(position);
            GrowthDiaryDetailActivity.start(getContext(),baseItem1.getID(),"",baseItem1.getTitle());
        }

    }
}
