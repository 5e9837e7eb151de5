/*
 * Shows a vertical list of items of one content type, which is fixed when the fragment is created
 * and loaded through a presenter that reports back through the item callback methods below.
 * newInstance stores the type in the arguments, and onCreate reads it back. onCreateView then
 * binds the views, sets up the list and asks for page 1 with 20 items. The first delivery replaces
 * the list, and deliveries after it are appended.
 */
package com.welrazo.shiye.ui.fragments.recommends;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.callback.BaseItemCallback;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.ui.adapters.recommend.RecommendAdapter;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.utils.ToastUtils;

import java.util.List;

public class RecommendFragment extends BaseFragment implements BaseItemCallback {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    Unbinder unbinder;
    private RecommendAdapter adapter;
    private MineContract.MinePresenter presenter;
    /**
     * Stays 1 when the arguments have no "type" key. The value 4 makes onCreateView call a
     * different presenter method.
     */
    private int contentType = 1;
    /**
     * Starts at 1 and is raised only by the first successful delivery in onItemListLoaded.
     */
    private int page = 1;

    public static RecommendFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("type"))
            contentType = bundle.getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.fragment_recommend, container, false);
        // The unbinder kept here is released in onDestroyView, so rvContent can only be used
        // between these two calls.
        unbinder = ButterKnife.bind(this, fragView);

        // A new presenter is made for each view, so every new view of this fragment sends a fresh
        // first-page request.
        presenter = new UserPresenter(this);

        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new RecommendAdapter(getContext());
        rvContent.setAdapter(adapter);

        //底部留空
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // This gap goes under every item, not just the last one. The value is in raw
                // pixels, so it looks smaller on denser screens.
                outRect.bottom = 20;
            }
        };
        rvContent.addItemDecoration(itemDecoration);

        // Type 4 calls loadList, which takes no type. Any other value is passed to loadListByType.
        // Both ask for page 1 with 20 items per page.
        if (contentType == 4)
            presenter.loadList(page, 20, this);
        else
            presenter.loadListByType(contentType, page, 20, this);

        return fragView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemListLoaded(List items) {
        // Page starts at 1, so the first delivery replaces the adapter contents and moves page to
        // 2. Any later delivery is appended and leaves page at 2.
        if (page <= 1) {
            page++;
            adapter.loadItems(0, items, true);
        } else
            adapter.appendItems(items);
    }

    @Override
    public void onItemError(String error, int code, Throwable throwable) {
        // On failure the list is emptied no matter how many pages were shown, and then the error
        // text appears as a toast.
        adapter.clearItems();
        ToastUtils.show4(getActivity(), error);
    }

}
