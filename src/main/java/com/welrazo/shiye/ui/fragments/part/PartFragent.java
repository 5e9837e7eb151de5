/*
 * Lists loans for one part id page by page, loading through LoanPresenterImpl into a
 * ClientAndPartAdapter with pull-to-refresh. The first page loads as soon as the view is created,
 * and a pull-down starts again from page 0. Each successful page of 20 is appended and advances
 * pageIndex, while a stale reply is ignored. Page 0 also puts a banner ahead of its items.
 * Stopping the refresh spinner is tied to dismissLoading. Tapping an item whose baseType is 1033
 * opens PartDetailActivity with that loan's id.
 */
package com.welrazo.shiye.ui.fragments.part;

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
import com.welrazo.shiye.ui.activity.part.PartDetailActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.clientandpart.ClientAndPartAdapter;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class PartFragent extends BaseFragment implements OnItemClickListener, ClientAndPartAdapter.OnBorrowAcceptListener, OnRefreshListener {
    Unbinder unbinder;
    @BindView(R.id.rv_content)
    RecyclerView rlLoanSmail;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    /**
     * Read from the "id" argument; stays 0 when the fragment has no arguments.
     */
    private int partId;
    /**
     * Created in onCreateView; loadData dereferences it, so no load may start before that.
     */
    private LoanContract.LoanPresenter presenter = null;
    private ClientAndPartAdapter adapter;
    private PullRefreshHelper refreshHelper;
    private int pageIndex = 0;

    public static PartFragent newInstance(int loanId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", loanId);
        PartFragent fragment = new PartFragent();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            partId = getArguments().getInt("id");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_smail, null);
        unbinder = ButterKnife.bind(this, view);
        presenter = new LoanPresenterImpl(this);
        adapter = new ClientAndPartAdapter(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rlLoanSmail.setLayoutManager(linearLayoutManager);
        rlLoanSmail.setAdapter(adapter);
        adapter.setClickListener(this);
        refreshHelper = new PullRefreshHelper(getContext(), rlLoanSmail, srlRefresh);
        refreshHelper.setMode(PullRefreshHelper.RefreshMode.BOTH).setOnRefreshListener(this);
        // Reset before the first load so a recreated view starts from page 0 even if an earlier
        // view advanced pageIndex.
        pageIndex = 0;
        loadData();
        return view;
    }

    private void loadData() {
        final int requestedPage = pageIndex;
        // Page size is 20; the page number is captured so the callback can compare it with
        // pageIndex.
        presenter.loadLoanList(partId, requestedPage, 20, response -> {
            // Example: a pull-down resets pageIndex to 0 while page 3 is loading; the page-3 reply
            // sees 3 != 0 and is discarded.
            if (requestedPage != pageIndex) {
                return;
            }
            if (response.success()) {
                List list = new ArrayList<>();
                // the banner heads only the first page
                if (pageIndex == 0) {
                    // Example: page 0 with 20 loans gives 21 items with the banner first; page 1
                    // gives only its 20 loans.
                    list.add(response.getData().getBanner());
                }
                list.addAll(response.getData().getLists());
                if (pageIndex == 0) {
                    // The flag is true only for page 0, the same case that added the banner.
                    adapter.appendItems(list, true);
                } else {
                    adapter.appendItems(list, false);
                }
                pageIndex++;
            } else if (pageIndex == 0) {
                // A failed first page empties the list; a failed later page keeps the rows and
                // pageIndex, so the next pull-up retries it.
                adapter.clearItems();
            }
        }, error -> ErrorHandler.handle(error));
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        refreshHelper.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; onCreateView binds them again for a new view.
        unbinder.unbind();
    }

    @Override
    public void onItemClick2(int position, View v) {
        BaseItem item = adapter.getItem(position);
        // Only items reporting baseType 1033 are cast to LoanObj, so other item kinds never reach
        // the cast.
        if (item.baseType() == 1033) {
            LoanObj loanObj = (LoanObj) item;
            PartDetailActivity.start(getContext(), loanObj.getLoanId());
        }
    }

    @Override
    public void onPullDownStateChanged(int state) {

    }

    @Override
    public void onAccept(String loanId) {

    }

    @Override
    public void onPullUpStateChanged(int state) {

    }

    @Override
    public void onTFPullDownToRefresh(View view) {
        // Page 0 makes the next append start a fresh list with the banner.
        pageIndex = 0;
        loadData();
    }

    @Override
    public void onTFPullUpToRefresh(View view) {
        // pageIndex already names the page after the last success.
        loadData();
    }
}
