/*
 * Shows a keyword view, with hot words from the server and the history from SearchPresenter, and
 * after a search a result list plus two tab pages. The visibility of ll_keywords is what switches
 * between the two: search hides it, and back shows it again before the activity is left. Both
 * keyword lists report clicks through onKeyClick, which fills the edit text and searches.
 */
package com.welrazo.shiye.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.v2.SearchKeyObj;
import com.welrazo.shiye.presenter.SearchPresenter;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.search.SearchHistoryAdapter;
import com.welrazo.shiye.ui.adapters.search.SearchListAdapter;
import com.welrazo.shiye.ui.fragments.search.CardRegisterSearchFragment;
import com.welrazo.shiye.ui.fragments.search.GrowthSearchFragment;
import com.welrazo.shiye.ui.support.event.TextEvent;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;

import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen, opened from the home search bar: hot words and the user's search history until
 * the first search, then the results of all kinds, and the growth diary and card-use tabs, which
 * get the keyword through a TextEvent.
 */
public class SearchActivity extends BaseActivity implements SearchHistoryAdapter.OnKeyClickListener {

    private SearchPresenter presenter;
    private SearchListAdapter resultAdapter;
    private EditText etSearch;
    /**
     * Held so that its change listener keeps the history list up to date.
     */
    private RealmResults<SearchKeyObj> history;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        presenter = new SearchPresenter(this);
        etSearch = findViewById(R.id.et_search);

        // Hot words and history share one adapter class, so the hot words are wrapped as
        // SearchKeyObj below to give both lists the same item type.
        SearchHistoryAdapter hotAdapter = new SearchHistoryAdapter(this);
        hotAdapter.setKeyClickListener(this);
        list(R.id.rv_hot).setAdapter(hotAdapter);
        SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(this);
        historyAdapter.setKeyClickListener(this);
        list(R.id.rv_history).setAdapter(historyAdapter);
        resultAdapter = new SearchListAdapter(this);
        list(R.id.rv_result).setAdapter(resultAdapter);

        Bundle args = new Bundle();
        // The card tab gets typeid "1" as its argument, and the growth tab gets no arguments.
        args.putString("typeid", "1");
        CardRegisterSearchFragment cards = new CardRegisterSearchFragment();
        cards.setArguments(args);
        Fragment[] pages = {new GrowthSearchFragment(), cards};
        String[] titles = {"成长日记", getString(R.string.home_grid_transact_card)};
        ViewPager pager = findViewById(R.id.vp_content);
        // With the limit equal to the page count, both pages are created and kept, so both are
        // there to receive the TextEvent even if their tab was never opened.
        pager.setOffscreenPageLimit(pages.length);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The fragments are built once above and the same instances are returned, so
                // getItem creates nothing.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tl_table)).setupWithViewPager(pager);

        presenter.fetchSearchKeywords(words -> {
            // Sized to the word count; the words keep their server order.
            List<SearchKeyObj> keys = new ArrayList<>(words.size());
            for (String word : words) {
                keys.add(new SearchKeyObj(word));
            }
            hotAdapter.loadHistory(keys);
        }, ErrorHandler::handle);
        // The history list is filled only through the callback passed here. No code in this class
        // reloads that adapter, so the effect of tv_clear also reaches the list through this
        // callback.
        history = presenter.querySearchHistory(historyAdapter::loadHistory);

        // The button and the keyboard search action both pass the trimmed text, so a box holding
        // only spaces counts as empty.
        findViewById(R.id.tv_search).setOnClickListener(v -> search(etSearch.getText().toString().trim()));
        findViewById(R.id.tv_clear).setOnClickListener(v -> presenter.clearSearchHistory());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    private RecyclerView list(int id) {
        RecyclerView recyclerView = findViewById(id);
        // A RecyclerView lays out nothing without a layout manager, so each list gets a vertical
        // LinearLayoutManager here.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return recyclerView;
    }

    @Override
    public void onKeyClick(String key) {
        // The text is set first so the box shows the word that was searched.
        etSearch.setText(key);
        search(key);
    }

    /**
     * Back from the results shows the hot words and the history again.
     */
    @Override
    public void onBackPressed() {
        if (findViewById(R.id.ll_keywords).getVisibility() == View.GONE) {
            findViewById(R.id.ll_keywords).setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The first page of results of all kinds (this also records the keyword in the history), and
     * the keyword for the two tabs.
     */
    private void search(String keyword) {
        // An empty keyword shows only a toast, and the keyword view stays visible.
        if (keyword.isEmpty()) {
            ToastUtils.show4(this, "请输入搜索内容");
            return;
        }
        findViewById(R.id.ll_keywords).setVisibility(View.GONE);
        // The presenter gets 0 and 20, and every search hands the items to loadItems with 0 and
        // true.
        presenter.searchItems(keyword, 0, 20, items -> resultAdapter.loadItems(0, items, true), ErrorHandler::handle);
        // Posted once per search. The two tab pages, kept alive by the offscreen limit, take the
        // keyword from it.
        EventBus.getDefault().post(new TextEvent(keyword));
    }
}
