/*
 * Shows a paged list of client loan records, using the same paging scheme as the borrow list. The
 * type defaults to 2 and can be overridden by the "typeId" argument. onCreateView only binds and
 * wires the views; onResume loads the list from page 0 each time, and pull-down and pull-up then
 * reload or extend it. loadData drops stale replies, puts the banner first on page 0 and advances
 * pageIndex on success. The adapter also reports accept actions to onAccept, which sends the id to
 * the presenter and toasts the server's message. Tapping a row of base type 1030 opens client
 * detail.
 */
package com.welrazo.shiye.ui.fragments.client;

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
import com.welrazo.shiye.ui.activity.client.ClientDetailActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.clientandpart.ClientAndPartAdapter;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ClientListFragment extends BaseFragment
        implements OnItemClickListener,
        OnRefreshListener,
        ClientAndPartAdapter.OnBorrowAcceptListener {


    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    Unbinder unbinder;

    private LoanContract.LoanPresenter presenter = null;
    private ClientAndPartAdapter clientAdapter;
    /**
     * Next page to request: reset to 0 on resume and on pull-down, and raised only after a
     * successful reply.
     */
    private int pageIndex = 0;
    /**
     * Default type, used when no "typeId" argument is given.
     */
    private int type = 2;

    private PullRefreshHelper refreshHelper;


    /**
     * The type is kept in the arguments, so the framework restores it when it re-creates the
     * fragment.
     */
    public static ClientListFragment newInstance(int typeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", typeId);
        ClientListFragment clientListFragment = new ClientListFragment();
        clientListFragment.setArguments(bundle);
        return clientListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("typeId")) {
                type = bundle.getInt("typeId", type);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates against the container without attaching, because the fragment manager adds the
        // view itself.
        View view = inflater.inflate(R.layout.fragment_borrow_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        presenter = new LoanPresenterImpl(this);
        clientAdapter = new ClientAndPartAdapter(this, this);
        rvContent.setLayoutManager(new LinearLayoutManager(
                getContext(),
                LinearLayoutManager.VERTICAL,
                false));
        rvContent.setAdapter(clientAdapter);
        clientAdapter.setClickListener(this);
        refreshHelper = new PullRefreshHelper(getContext(), rvContent, srlRefresh);
        // BOTH turns on both the pull-down and the pull-up callbacks below.
        refreshHelper.setMode(PullRefreshHelper.RefreshMode.BOTH)
                .setOnRefreshListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every time the fragment returns to the foreground, including the first time, the list is
        // rebuilt from page 0; this is why onCreateView does not load.
        this.pageIndex = 0;
        loadData();
    }

    private void loadData() {


        // Captures the page at request time. For example, a pull-up asks for page 1 and then
        // onResume resets pageIndex to 0. When the page-1 reply arrives, 1 != 0, so it is ignored.
        final int requestedPage = pageIndex;
        presenter.loadBorrowList(type,
                requestedPage,
                20,
                baseResponse -> {
                    if (requestedPage != pageIndex) {
                        return;
                    }
                    if (baseResponse.success()) {
                        // A raw list, because the banner and the record items differ in type;
                        // onItemClick2 checks baseType for this reason.
                        List items = new ArrayList<>();
                        if (pageIndex == 0) {
                            items.add(baseResponse.getData().getBanner());
                        }
                        items.addAll(baseResponse.getData().getLists());
                        if (pageIndex == 0) {
                            // Page 0 replaces the list; later pages append with false.
                            clientAdapter.appendItems(items, true);
                        } else {
                            clientAdapter.appendItems(items, false);
                        }
                        // Raised only on success, so a failed pull-up asks for the same page again
                        // next time.
                        pageIndex++;
                    } else {
                        // A failed first page empties the list, while a failed later page keeps
                        // the rows already shown.
                        if (pageIndex == 0) {
                            clientAdapter.clearItems();
                        }
                    }
                },
                throwable -> {
                    // Failures are only reported, and pageIndex does not move.
                    ErrorHandler.handle(throwable);
                });
    }

    @Override
    public void dismissLoading() {
        // Also stops the refresh indicator, tying the end of the pull gesture to the loading
        // dialog.
        super.dismissLoading();
        refreshHelper.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is destroyed; a second unbind throws.
        unbinder.unbind();
    }

    @Override
    public void onItemClick2(int position, View view) {
        BaseItem baseItem = clientAdapter.getItem(position);
        // Only items of base type 1030 are cast to BorrowObj and open the detail screen; other
        // rows, such as the banner, ignore the tap.
        if (baseItem.baseType() == 1030) {
            BorrowObj borrowObj = (BorrowObj) baseItem;
            // 跳转到贷款订单的详情
            ClientDetailActivity.start(getContext(), borrowObj.getBorrowId());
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
        // Resetting first makes the callback treat the reply as page 0 and replace the list.
        this.pageIndex = 0;
        loadData();
    }

    @Override
    public void onTFPullUpToRefresh(View view) {
        // Continues from pageIndex, the page after the last successful one.
        loadData();
    }

    @Override
    public void onAccept(String id) {
        // Both outcomes show the server's message in a toast, and the list is not reloaded here;
        // errors go to ErrorHandler.
        presenter.deleteLoanRecord(id, response -> {
            if (response.success()) {
                ToastUtils.show4(getContext(), response.getMessage());
            } else {
                ToastUtils.show4(getContext(), response.getMessage());
            }
        }, throwable -> ErrorHandler.handle(throwable));
    }
}
