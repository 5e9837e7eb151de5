/*
 * Shows a pull-to-refresh, paged list of growth diary records for the ids string passed in through
 * the arguments. loadData asks the presenter for 20 records of the current page. Page 0 replaces
 * the adapter's items and later pages are appended. pageIndex moves forward only when a response
 * is accepted. Resume, pull-down and each GrowthNewsObj event reset to page 0 and reload, while
 * pull-up asks for the next page.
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
import com.welrazo.shiye.contract.GrowthContract;
import com.welrazo.shiye.presenter.GrowthPresenterImpl;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.beans.GrowthObj;
import com.welrazo.shiye.net.responses.growth.GrowthNewsObj;
import com.welrazo.shiye.ui.activity.growth.GrowthDiaryDetailActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.growthdiary.GrowthDiaryfragentAdapter;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import org.greenrobot.eventbus.Subscribe;

public class GrowthDiaryFragmentSmail extends BaseFragment implements OnItemClickListener, SupportContract, OnRefreshListener {

    @BindView(R.id.rv_content)
    RecyclerView rlLoanSmail;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    Unbinder unbinder;
    private GrowthDiaryfragentAdapter mAdapter;
    private GrowthContract.GrowthPresenter presenter;
    private PullRefreshHelper refreshHelper;
    /**
     * Next page to request. It is advanced only inside an accepted response, so after a failed
     * load it is unchanged and a pull-up asks for the same page again.
     */
    private int pageIndex = 0;
    /**
     * Identifies the most recent list request; responses to earlier requests are dropped.
     */
    private int loadSeq = 0;
    private String ids="";

    /**
     * Stores ids under the "ids" key that onCreate reads back from the arguments.
     */
    public static GrowthDiaryFragmentSmail newInstance(String ids) {
        Bundle args = new Bundle();
        args.putString("ids", ids);
        GrowthDiaryFragmentSmail fragment = new GrowthDiaryFragmentSmail();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ids = getArguments().getString("ids");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_loan_smail, null);
        // Binding must come first, because the layout manager, adapter and refresh helper below
        // use the bound fields.
        unbinder = ButterKnife.bind(this, root);
        mAdapter = new GrowthDiaryfragentAdapter(getContext());
        presenter = new GrowthPresenterImpl(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rlLoanSmail.setLayoutManager(manager);
        rlLoanSmail.setAdapter(mAdapter);
        mAdapter.setClickListener(this);
        refreshHelper= new PullRefreshHelper(getContext(),rlLoanSmail,srlRefresh);
        refreshHelper.setMode(PullRefreshHelper.RefreshMode.BOTH).setOnRefreshListener(this);
        loadData();
        return root;
    }

    private void loadData() {
        // page and seq are captured so the callback uses this request's own values even if
        // pageIndex or loadSeq change before it returns. Example: a pull-up sends page 1 with seq
        // 2. A pull-down before its reply sends page 0 with seq 3, so the seq-2 reply is ignored
        // and only the page-0 reply sets pageIndex to 1.
        int page = pageIndex;
        int seq = ++loadSeq;
        presenter.fetchGrowthRecords(ids, page, 20, response -> {
            if (seq != loadSeq) {
                return;
            }
            // A page of 0 or below loads the items from position 0, and any later page is appended
            // after the current ones.
            if(page<=0) {
                mAdapter.loadItems(0, response.getData(), true);
            }else{
                mAdapter.appendItems(response.getData());
            }
            pageIndex = page + 1;
        }, ErrorHandler::handle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting first makes every return to the screen reload from page 0. If the load started
        // in onCreateView is still pending, the seq check drops its reply.
        pageIndex=0;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Also tells the refresh helper to finish its refresh whenever loading is dismissed.
        refreshHelper.finishRefresh();
    }

    @Override
    public void onItemClick2(int position, View v) {
        BaseItem data = mAdapter.getItem(position);
        // Only base type 1033 is handled, and the item is cast to GrowthObj for it. Any other type
        // does nothing.
        switch (data.baseType()) {
            case 1033:
                GrowthObj diary = (GrowthObj) data;
                GrowthDiaryDetailActivity.start(getContext(), diary.getID(),diary.getCoverImage(),diary.getTitle());
                break;
            default:
                break;
        }
    }

    @Override
    public void onTFPullDownToRefresh(View refreshView) {
        pageIndex = 0;
        loadData();
    }

    @Subscribe()
    public void onEvent(GrowthNewsObj newsObj){
        // Finds the adapter item with the event's id, copies the collect, like and review flags
        // and the like and comment counts (as strings) onto it, and updates it on the main thread.
        // The subscription is handed to addDisposable.
        addDisposable(mAdapter.findItemById(newsObj.getID())
                .map(data -> {
                    data.setIs_collect(newsObj.getIs_collect());
                    data.setIs_like(newsObj.getIs_like());
                    data.setIs_review(newsObj.getIs_review());
                    data.setLikes(String.valueOf(newsObj.getLikes_count()));
                    data.setReview(String.valueOf(newsObj.getComment_count()));
                    return data;
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe(data->mAdapter.updateItem(data), ErrorHandler::handle));
        // The list is then reloaded from page 0, separately from the single-item update above.
        pageIndex=0;
        loadData();
    }

    @Override
    public void onItemChanged(int position) {

    }

    @Override
    public void onItemRemoved(int position) {

    }

    @Override
    public void onTFPullUpToRefresh(View refreshView) {
        // There is no reset here, so this loads pageIndex, the page after the last accepted one.
        loadData();
    }
}
