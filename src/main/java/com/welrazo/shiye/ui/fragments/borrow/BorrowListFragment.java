/*
 * Shows a paged list of loan orders of one type, with pull-down refresh and pull-up load-more.
 * newInstance stores the type in the arguments, and onCreate reads it back. onCreateView binds the
 * views and wires up the presenter, adapter and refresh helper, then loads page 0. loadData asks
 * the presenter for 20 items at pageIndex. Its callback drops stale replies, puts the banner first
 * on page 0, hands the items to the adapter and advances pageIndex. Tapping a row of base type
 * 1030 opens that order's detail screen.
 */
package com.welrazo.shiye.ui.fragments.borrow;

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
import com.welrazo.shiye.net.responseV2.home.BorrowObj;
import com.welrazo.shiye.ui.activity.borrow.BorrowDetailActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.loan.LoanAdapter;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class BorrowListFragment extends BaseFragment
                                implements
                                OnItemClickListener,
                                OnRefreshListener {


    @BindView(R.id.rv_content)
    RecyclerView        rvContent;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout  srlRefresh;

    Unbinder            unbinder;

    private LoanContract.LoanPresenter presenter            = null;
    private LoanAdapter loanAdapter;
    /**
     * Next page to request: reset to 0 when the view is created and on pull-down, and raised only
     * after a successful reply.
     */
    private int         pageIndex                           = 0;
    /**
     * Stays 0 when the arguments hold no "typeId".
     */
    private int         type;

    private PullRefreshHelper refreshHelper;

    public static BorrowListFragment newInstance(int typeId) {
        Bundle bundle = new Bundle();
        // Kept in the arguments rather than a field, so the type is still there when the framework
        // re-creates the fragment.
        bundle.putInt("typeId", typeId);
        BorrowListFragment clientListFragment = new BorrowListFragment();
        clientListFragment.setArguments(bundle);
        return clientListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("typeId")) {
                // The current value is the default, so a missing entry leaves the type unchanged.
                type = bundle.getInt("typeId", type);
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_borrow_list, null);
        unbinder = ButterKnife.bind(this, view);

        // Presenter and adapter are built for each new view, so a re-created view starts with an
        // empty adapter.
        presenter = new LoanPresenterImpl(this);
        loanAdapter = new LoanAdapter(this);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false));
        rvContent.setAdapter(loanAdapter);
        loanAdapter.setClickListener(this);
        refreshHelper = new PullRefreshHelper(getContext(), rvContent, srlRefresh);
        // BOTH enables both callbacks, onTFPullDownToRefresh and onTFPullUpToRefresh.
        refreshHelper.setMode(PullRefreshHelper.RefreshMode.BOTH)
                .setOnRefreshListener(this);
        pageIndex = 0;
        loadData();
        return view;
    }

    private void loadData() {
        // Captures the page at request time. For example, a pull-up asks for page 2, then a
        // pull-down resets pageIndex to 0. When the page-2 reply arrives, 2 != 0, so it is
        // dropped.
        final int requestedPage = pageIndex;
        presenter.loadBorrowList(type,
                requestedPage,
                20,
                baseResponse -> {
                    if (requestedPage != pageIndex) {
                        return;
                    }
                    if (baseResponse.success()) {
                        // A raw list, because the banner and the order items are of different
                        // types; onItemClick2 checks baseType for this reason.
                        List items = new ArrayList<>();
                        if (pageIndex == 0) {
                            items.add(baseResponse.getData().getBanner());
                        }
                        items.addAll(baseResponse.getData().getLists());

                        if (pageIndex == 0) {
                            // The flag passed is true only for page 0.
                            loanAdapter.appendItems(items, pageIndex == 0);
                        } else {
                            loanAdapter.appendItems(items, pageIndex == 0);
                        }
                        // Raised only on success, so a failed pull-up asks for the same page again
                        // next time.
                        pageIndex++;
                    } else {
                        // A failed first page empties the list, while a failed later page keeps
                        // what is already loaded.
                        if (pageIndex == 0) {
                            loanAdapter.clearItems();
                        }
                    }
                },
                throwable -> {
                    // Errors are only reported, and pageIndex is left as it was.
                    ErrorHandler.handle(throwable);
                });
    }

    @Override
    public void dismissLoading() {
        // Also stops the refresh indicator, so the spinner ends whenever the loading dialog is
        // dismissed.
        super.dismissLoading();
        refreshHelper.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; a second unbind throws.
        unbinder.unbind();
    }

    @Override
    public void onItemClick2(int position, View view) {
        BaseItem baseItem = loanAdapter.getItem(position);
        // Only items of base type 1030 are cast to BorrowObj; other rows, such as the banner, do
        // nothing on click.
        if (baseItem.baseType() == 1030) {
            BorrowObj borrowObj = (BorrowObj) baseItem;
            // 跳转到贷款订单的详情
            BorrowDetailActivity.start(getContext(), borrowObj.getBorrowId());
        }
    }

    /**
     * Does nothing.
     */
    public void onTabSelected(int position) {

    }

    /**
     * Does nothing.
     */
    public void onPageSelected(int position) {

    }

    @Override
    public void onTFPullDownToRefresh(View view) {
        // Resetting first makes loadData ask for page 0, and its callback then replaces the list.
        this.pageIndex = 0;
        loadData();
    }

    @Override
    public void onTFPullUpToRefresh(View view) {
        // Asks for the current pageIndex, which is the page after the last one that loaded
        // successfully.
        loadData();
    }
}
