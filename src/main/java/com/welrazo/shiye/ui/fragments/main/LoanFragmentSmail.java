/*
 * Shows a paged list of loan items for one category id, with pull-down to reload and pull-up to
 * load more. The category comes from the "id" argument that newInstance puts in the bundle.
 * onCreateView binds the views, creates the presenter and adapter, and requests page 0. loadData
 * asks for the current pageIndex with a page size of 20. On success it appends the results,
 * putting the banner first on page 0, and then advances pageIndex. Replies for a page that is no
 * longer current are dropped. Tapping an item whose baseType is 1033 opens its loan detail list.
 */
package com.welrazo.shiye.ui.fragments.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.LoanContract;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.net.responseV2.home.LoanObj;
import com.welrazo.shiye.ui.activity.loan.LoanDetailListActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.loan.LoanAdapter;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class LoanFragmentSmail extends BaseFragment implements OnItemClickListener, OnRefreshListener {
    @BindView(R.id.rv_content)
    RecyclerView rlLoanSmail;
    Unbinder binder;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    private LoanContract.LoanPresenter presenter = null;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int categoryId;
    private LoanAdapter adapter;
    /**
     * Next page to request. It moves forward only after a successful reply, and a pull-down resets
     * it to 0.
     */
    private int pageIndex = 0;
    private PullRefreshHelper pullRefresher;

    public static LoanFragmentSmail newInstance(int param1) {
        Bundle args = new Bundle();
        args.putInt("id", param1);
        LoanFragmentSmail fragment = new LoanFragmentSmail();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getInt("id");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_smail, null);
        binder = ButterKnife.bind(this, view);
        presenter = new LoanPresenterImpl(this);
        adapter = new LoanAdapter(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rlLoanSmail.setLayoutManager(manager);
        rlLoanSmail.setAdapter(adapter);
        adapter.setClickListener(this);
        // Created after the adapter is attached. dismissLoading calls finishRefresh on it, so it
        // has to exist before any load completes.
        pullRefresher = new PullRefreshHelper(getContext(), rlLoanSmail, srlRefresh);
        pullRefresher.setMode(PullRefreshHelper.RefreshMode.BOTH).setOnRefreshListener(this);

        pageIndex = 0;
        loadData();

        return view;
    }

    private void loadData() {
        // Captures the page for this request. Example: page 2 is in flight, then a pull-down
        // resets pageIndex to 0. When the page 2 reply arrives, 2 != 0, so it is ignored and
        // cannot append stale rows.
        final int requestedPage = pageIndex;
        presenter.loadLoanList(categoryId, requestedPage, 20, response -> {
            if (requestedPage != pageIndex) {
                return;
            }
            if (response.success()) {
                List data = new ArrayList<>();
                // The banner goes in front only on page 0. The adapter flag is true only for page
                // 0 as well.
                if (pageIndex == 0) {
                    data.add(response.getData().getBanner());
                }
                data.addAll(response.getData().getLists());
                adapter.appendItems(data, pageIndex == 0);
                pageIndex++;
            } else {
                // A failed page-0 load empties the list. A failed later page keeps the shown items
                // and leaves pageIndex unchanged, so the next pull-up asks for the same page
                // again.
                if (pageIndex == 0) {
                    adapter.clearItems();
                }
            }
        }, error -> ErrorHandler.handle(error));
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        pullRefresher.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @Override
    public void onItemClick2(int position, View view) {
        BaseItem item = adapter.getItem(position);
        if (item.baseType() == 1033) {
            LoanObj obj = (LoanObj) item;
            LoanDetailListActivity.launch(getContext(), obj.getLoanId());
        }
    }

    @Override
    public void onTFPullDownToRefresh(View view) {
        // Reset before loading so the reply is treated as page 0.
        pageIndex = 0;
        loadData();
    }

    @Override
    public void onTFPullUpToRefresh(View view) {
        // No reset here, because pageIndex already points one past the last page loaded.
        loadData();
    }

    @Override
    public void onLoadStart(int opt) {
    }

    @Override
    public void onLoadEnd(int opt) {
    }
}
