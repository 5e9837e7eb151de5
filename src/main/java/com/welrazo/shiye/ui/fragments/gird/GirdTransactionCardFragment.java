/*
 * Shows a paged article list with pull-down refresh and pull-up loading. The type id comes from
 * the fragment arguments. onCreateView creates a fresh presenter, adapter and refresh helper and
 * loads page 0. loadData requests 20 items for the current page with the constant 1 and the parsed
 * type id. Responses that arrive after the page has changed are discarded; the first page replaces
 * the list and later pages append to it. A tap opens the article's web detail page for logged-in
 * users, and type-2 articles additionally need a VIP login.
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

public class GirdTransactionCardFragment extends BaseFragment implements OnItemClickListener, OnRefreshListener {


    Unbinder unbinder;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;



    private GirdFragmentlistAdapter adapter;
    private ArticleContract.ArticlePresenter dataSource;
    private PullRefreshHelper refreshHelper;
    /**
     * Next page to fetch. It is reset to 0 by pull-down and incremented only when a current
     * request succeeds.
     */
    private int page = 0;



    /**
     * Default when the arguments hold no "id". Integer.valueOf in loadData throws
     * NumberFormatException if the id is not numeric.
     */
    private String typeId= "1";

    /**
     * onCreate reads the id back from the "id" key.
     */
    public static GirdTransactionCardFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        GirdTransactionCardFragment fragment = new GirdTransactionCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                // If the key is present with a null value, the default "1" is kept.
                typeId = bundle.getString("id", typeId);
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        // No parent is passed, so root layout attributes from the XML are ignored.
        View view = inflater.inflate(R.layout.fragment_borrow_list, null);
        unbinder=ButterKnife.bind(this, view);
        // Presenter and adapter are recreated with every view, and the first load starts again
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
        // The callback compares this captured value with the current page. Example: two pull-ups
        // both request page 1; the first success moves page to 2, so the second response fails the
        // check and is not appended again.
        final int requestedPage = page;
        // On a request error only ErrorHandler runs, and page stays as it was, so the same page is
        // retried next time.
        dataSource.loadArticleList(requestedPage, 20,1,Integer.valueOf(typeId), res -> {
            if (requestedPage != page) {
                return;
            }
            if (res.success()) {

                // A response for page 0 replaces all items, and any other page is appended.
                if (page <= 0)
                    adapter.loadItems(0, res.getData(), true);
                else
                    adapter.appendItems(res.getData());
                // Advancing here also makes older responses for the same page stale.
                page += 1;
            }
        }, throwable -> {
            ErrorHandler.handle(throwable);
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the Butter Knife fields. The adapter and presenter remain until the view is
        // created again.
        unbinder.unbind();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Stops the refresh indicator together with the base class's loading state.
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
        // Only base type 1032 items are handled as ArticleObj. Nothing happens when the user is
        // logged out, or when a type-2 article is tapped without VIP login. This list passes "1"
        // to the detail page.
        if(baseItem.baseType()==1032){
            ArticleObj obj=(ArticleObj)baseItem;
            if(AccountObj.isLogin(getContext())) {
                if (obj.getType()==2){
                    if(AccountObj.isVipLogin(getContext())){
                        GirdDetailWebActivity.start(getContext(), obj.getArticleId(),"1");
                    }
                }else{
                    GirdDetailWebActivity.start(getContext(), obj.getArticleId(),"1");
                }

            }
        }
    }

    @Override
    public void onTFPullDownToRefresh(View refreshView) {
        // With page back at 0, the next response replaces the list, and responses from earlier
        // pages are ignored.
        page = 0;
        loadData();
    }

    @Override
    public void onTFPullUpToRefresh(View refreshView) {
        // Loads the page after the last successfully loaded one.
        loadData();
    }

}
