/*
 * Lists followed people in a paged RecyclerView with dividers, pull-down refresh and pull-up
 * loading. The view and adapter are built once and cached in rootView. Every onResume resets to
 * page 0 and reloads through apiClient.getGrowthAttention with "0", "2", the page and 20. A stale
 * response is ignored, non-empty data replaces or appends, an empty first page clears the list,
 * and a server failure shows the returned message. Tapping a row of view type 2008 opens that
 * person's growth page.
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
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.net.responses.growth.GrowthAttentionObj;
import com.welrazo.shiye.ui.activity.growth.PersonageGrowthActivity;
import com.welrazo.shiye.ui.adapters.growth.AttentionGrowthAdapter;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

public class AttentionFragment extends BaseFragment implements OnItemClickListener, OnRefreshListener {


    /**
     * 界面控件
     */
    @BindView(R.id.rv_attention_growth)
    RecyclerView mRv_attention_growth;
    private Unbinder unbinder;
    /**
     * Cached across view recreation, so later onCreateView calls return the same view with the
     * same adapter and bindings.
     */
    private View rootView;

    private AttentionGrowthAdapter adapter;
    private PullRefreshHelper refreshHelper;
    /**
     * Next page to request. It is reset to 0 in onResume and on pull-down, and incremented only
     * after a current, non-empty success.
     */
    private int page = 0;
    @BindView(R.id.srl_attention)
    SwipeRefreshLayout srlAttention;

    public static AttentionFragment newInstance() {

        Bundle args = new Bundle();

        AttentionFragment fragment = new AttentionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Setup runs only on the first call. Binding twice would create a second Unbinder and a
        // second adapter.
        if(rootView==null ){
            rootView=inflater.inflate(R.layout.fragment_attention_growth,container,false);


            unbinder = ButterKnife.bind(this, rootView);

            LinearLayoutManager layout = new LinearLayoutManager(rootView.getContext(),LinearLayoutManager.VERTICAL,false);
            mRv_attention_growth.setLayoutManager(layout);
            mRv_attention_growth.setItemAnimator(new DefaultItemAnimator());
            //    添加垂直分割线
            mRv_attention_growth.addItemDecoration(new DividerItemDecoration(rootView.getContext(),DividerItemDecoration.VERTICAL));

            adapter=new AttentionGrowthAdapter(this);
            mRv_attention_growth.setAdapter(adapter);
            adapter.setClickListener(this);
            refreshHelper = new PullRefreshHelper(getContext(), mRv_attention_growth, srlAttention);
            refreshHelper.setMode(PullRefreshHelper.RefreshMode.BOTH).setOnRefreshListener(this);
        }
        return  rootView;

    }


    private void loadData() {
        final int requestedPage = page;
        addDisposable(apiClient.getGrowthAttention("0", "2",requestedPage,20)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    refreshHelper.finishRefresh();
                })
                .subscribe(res -> {
                    // Drops responses for a page that is no longer current. Example: page 1 is
                    // loading, onResume resets page to 0, and the late page-1 result fails 1 != 0.
                    if (requestedPage != page) {
                        return;
                    }
                    if (res.success()) {
                        // Null or empty data does not advance page. Example: with page at 3, an
                        // empty result leaves the list alone and page at 3, so the next pull-up
                        // asks for page 3 again. An empty page 0 clears the list instead.
                        if (res.success() && res.getData()!=null && res.getData().size()>0)  {
                            if (page <= 0) {
                                adapter.loadItems(0, res.getData(), true);
                            }
                            else {
                                adapter.appendItems(res.getData());
                            }
                            page++;
                        }else  if (page <= 0)
                            adapter.clearItems();
                    } else {
                        // A server-side failure leaves both the list and page unchanged.
                        ToastUtils.show4(getContext(), res.getMessage());
                    }
                }, throwable -> {
                    ErrorHandler.handle(throwable);
                }));
    }



    @Override
    public void onResume() {
        // Resetting before loadData makes every return to this fragment reload the first page and
        // replace the list.
        page=0;
        loadData();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is cached for the fragment's whole life, so the bindings are released in
        // onDestroy rather than onDestroyView.
        unbinder.unbind();
    }

    @Override
    public void onItemClick2(int position, View view) {
        // Only followed people (2008) open their page; the empty row does nothing.
        if (adapter.getItemViewType(position) == 2008) {
            GrowthAttentionObj person = (GrowthAttentionObj) adapter.getItem(position);
            PersonageGrowthActivity.start(getContext(), person.getID(), person.getHeadImg(), person.getNickName());
        }
    }

    @Override
    public void onItemLongClick(int pos) {

    }

    @Override
    public void onItemChildClick(int childId) {

    }


    @Override
    public void onTFPullDownToRefresh(View refreshView) {
        // Page 0 makes the next response replace the list.
        page = 0;
        loadData();
    }

    @Override
    public void onTFPullUpToRefresh(View refreshView) {
        // Uses the current page value, which only grew on non-empty results.
        loadData();
    }
}
