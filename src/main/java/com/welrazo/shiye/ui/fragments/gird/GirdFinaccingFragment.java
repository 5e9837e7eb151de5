/*
 * Shows a paged list of articles in a vertical RecyclerView with pull-down refresh and pull-up
 * loading. onCreate reads the type id from the arguments, and onCreateView builds a new presenter,
 * adapter and refresh helper before requesting page 0. Each loadData call asks the presenter for
 * the current page, 20 items at a time, with the constant 2 and the parsed type id. A response for
 * a page that is no longer current is dropped; otherwise the first page replaces the list and
 * later pages are appended. Tapping an article opens its web detail page only for a logged-in
 * user, and articles of type 2 also require a VIP login.
 */
package com.welrazo.shiye.ui.fragments.gird;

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
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.contract.ArticleContract;
import com.welrazo.shiye.net.responseV2.article.ArticleObj;
import com.welrazo.shiye.presenter.ArticlePresenterImpl;
import com.welrazo.shiye.ui.activity.web.GirdDetailWebActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.home.GirdFragmentlistAdapter;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ErrorHandler;

public class GirdFinaccingFragment extends BaseFragment implements OnItemClickListener, OnRefreshListener {


    Unbinder unbinder;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;



    private GirdFragmentlistAdapter adapter;
    private ArticleContract.ArticlePresenter dataSource;
    private PullRefreshHelper refreshHelper;
    /**
     * Index of the next page to request. Pull-down resets it to 0, and it advances only after a
     * successful, current response.
     */
    private int page = 0;



    /**
     * Used when the arguments carry no usable "id". loadData parses it with Integer.valueOf, so a
     * non-numeric id throws NumberFormatException on the first load.
     */
    private String typeId= "1";

    /**
     * Stores the id under "id", the key onCreate reads back.
     */
    public static GirdFinaccingFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        GirdFinaccingFragment fragment = new GirdFinaccingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                // getString with a default also returns "1" when the key exists but holds null,
                // for example after newInstance(null).
                typeId = bundle.getString("id", typeId);
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the XML root are not applied.
        View view = inflater.inflate(R.layout.fragment_borrow_list, null);
        unbinder=ButterKnife.bind(this, view);
        // The presenter and adapter are rebuilt on every view creation. Loading then starts again
        // from the first page.
        dataSource = new ArticlePresenterImpl(this);
        adapter = new GirdFragmentlistAdapter(this);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(adapter);
        adapter.setClickListener(this);

        refreshHelper = new PullRefreshHelper(getContext(), rvContent, srlRefresh);
        refreshHelper.setMode(PullRefreshHelper.RefreshMode.BOTH).setOnRefreshListener(this);
        page = 0;
        loadData();
        return view;
    }

    private void loadData() {
        // Captured so the callback can tell whether the page moved on while the request was in
        // flight. Example: page 2 is loading, the user pulls down so page becomes 0, and the
        // page-2 response then arrives; 2 != 0, so it is ignored.
        final int requestedPage = page;
        // The final callback only reports the error and leaves page unchanged, so the next pull-up
        // asks for the same page again.
        dataSource.loadArticleList(requestedPage, 20,2,Integer.valueOf(typeId), res -> {
            if (requestedPage != page) {
                return;
            }
            if (res.success()) {

                // Page 0 replaces the whole list through loadItems; any later page is appended
                // after the existing items.
                if (page <= 0)
                    adapter.loadItems(0, res.getData(), true);
                else
                    adapter.appendItems(res.getData());
                // Because of this increment, a second response for the same page fails the check
                // above and is dropped instead of being appended twice.
                page += 1;
            }
        }, throwable -> {
            ErrorHandler.handle(throwable);
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The adapter and presenter stay until the next onCreateView
        // replaces them.
        unbinder.unbind();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Ends the pull-to-refresh indicator whenever the base loading state is dismissed.
        refreshHelper.finishRefresh();
    }



    @Override
    public void onItemChildClick(int childId) {

    }

    @Override
    public void onItemLongClick(int pos) {

    }

    @Override
    public void onItemClick2(int position, View view) {
        BaseItem baseItem = adapter.getItem(position);
        // Only items reporting base type 1032 are cast to ArticleObj. A user who is not logged in,
        // or a non-VIP user tapping a type-2 article, gets no response. The "2" argument is what
        // this list passes to the detail page.
        if(baseItem.baseType()==1032){
            ArticleObj obj=(ArticleObj)baseItem;
            if(AccountObj.isLogin(getContext())) {
                if (obj.getType()==2){
                    if(AccountObj.isVipLogin(getContext())){
                        GirdDetailWebActivity.start(getContext(), obj.getArticleId(),"2");
                    }
                }else{
                    GirdDetailWebActivity.start(getContext(), obj.getArticleId(),"2");
                }

            }
        }
    }

    @Override
    public void onTFPullDownToRefresh(View refreshView) {
        // Resetting to 0 makes the next response replace the list, and any older in-flight page is
        // then dropped as stale.
        page = 0;
        loadData();
    }

    @Override
    public void onTFPullUpToRefresh(View refreshView) {
        // Requests the current page value, which is the page after the last one loaded.
        loadData();
    }

}
