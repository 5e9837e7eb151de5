/*
 * Shows one growth diary as a paged list with like, collect and comment controls. onResume resets
 * the page to 0 and calls loadDiaries, which asks the presenter for 20 records per page and either
 * replaces or appends the adapter's items. Pull-down and pull-up refreshes use the same path. A
 * GrowthEvent fills ownerId and the two check boxes, and onClick compares ownerId with
 * currentUserId to refuse acting on one's own diary. Each like, collect or follow request that
 * succeeds restarts the list from page 0.
 */
package com.welrazo.shiye.ui.activity.growth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.callback.LoadCallback;
import com.welrazo.shiye.contract.GrowthContract;
import com.welrazo.shiye.presenter.GrowthPresenterImpl;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.login.LoginActivity;
import com.welrazo.shiye.ui.adapters.growthdiary.GrowthDiaryDetailAdapter;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.ui.support.event.GrowthEvent;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click, follow, refresh and support listener, so the views, the adapter and
 * PullRefreshHelper call back into the methods below.
 */
public class GrowthDiaryDetailActivity extends BaseActivity implements View.OnClickListener,
        GrowthDiaryDetailAdapter.OnFollowListener, SupportContract, OnRefreshListener {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.Rl_list)
    RecyclerView RlList;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.cb_zan)
    AppCompatCheckBox cbZan;
    @BindView(R.id.cb_save)
    AppCompatCheckBox cbSave;
    @BindView(R.id.tv_comment)
    AppCompatTextView tvComment;

    /**
     * Created in onCreate; every load and submit request goes through it.
     */
    private GrowthContract.GrowthPresenter presenter = null;

    /**
     * diaryId keys every request, while headIcon and diaryTitle are only handed on to the comment
     * screen. ownerId stays null until onEvent sets it, and while it is null the self checks in
     * onClick let any logged-in user act.
     */
    private String diaryId, headIcon, diaryTitle, ownerId;
    /**
     * Next page to request: at 0 the result replaces the list, and each successful load adds one.
     */
    private int page = 0;

    private GrowthDiaryDetailAdapter adapter;

    private PullRefreshHelper refreshHelper;

    /**
     * Kept non-null so that onClick can call equals on it without a null value.
     */
    private String currentUserId = "";


    /**
     * Puts id, cover and title under the keys that readIntentExtras reads back.
     */
    public static void start(Context context, String id, String headedicon, String title) {
        Intent intent = new Intent(context, GrowthDiaryDetailActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("headedicon", headedicon);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * The fields are set when the id is present; the cover and title may be null.
     */
    private void readIntentExtras() {
        if (getIntent().getStringExtra("ID") != null) {
            diaryId = getIntent().getStringExtra("ID");
            headIcon = getIntent().getStringExtra("headedicon");
            diaryTitle = getIntent().getStringExtra("title");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growthdiary_detail);
        ButterKnife.bind(this);
        presenter = new GrowthPresenterImpl(this);
        tvTitle.setText(R.string.mine_growth_diary);
        readIntentExtras();
        // If not logged in, currentUserId stays "" until onResume finds a login. Each action in
        // onClick checks the login first.
        if (AccountObj.isLogin()) {
            currentUserId = String.valueOf(AccountObj.getCurrentAccount().getUserId());
        }
        ivBack.setOnClickListener(v -> {
            finish();
        });
        adapter = new GrowthDiaryDetailAdapter(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        RlList.setLayoutManager(linearLayoutManager);
        RlList.setAdapter(adapter);
        tvComment.setOnClickListener(this);
        cbSave.setOnClickListener(this);
        cbZan.setOnClickListener(this);
        // BOTH mode enables pull-down and pull-up with this activity as listener. No load starts
        // here, because onResume runs after onCreate and does the first one.
        refreshHelper = new PullRefreshHelper(getContext(), RlList, srlRefresh)
                .setMode(PullRefreshHelper.RefreshMode.BOTH)
                .setOnRefreshListener(this);
    }

    /**
     * Requests page `page` with 20 items. Example: after onResume, page 0 replaces the list and
     * page becomes 1; a pull-up then requests page 1, appends it and sets page to 2. On error,
     * page is left as it is, so the next pull-up asks for the same page again.
     */
    private void loadDiaries() {
        presenter.loadGrowthRecords(diaryId, page, 20, new LoadCallback() {
            @Override
            public void onItemsLoaded(int totalCount, List<? extends BaseItem> itemList) {
                // Stopped before the branch so the spinner ends whether the items replace or
                // extend the list.
                refreshHelper.finishRefresh();
                if (page <= 0) {
                    adapter.loadItems(0, itemList, true);
                } else {
                    adapter.appendItems(itemList);
                }
                page++;
            }

            @Override
            public void onError(int code, String message, Throwable error) {
                refreshHelper.finishRefresh();
                ErrorHandler.handle(error);
            }
        });
    }

    // Syncs the like/collect boxes with the loaded diary and forwards its news item.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GrowthEvent event) {
        // ownerId drives the self checks in onClick; any nonzero is_collect or is_like counts as
        // checked.
        ownerId = event.getMember().getID();
        if (event.getNews().getIs_collect() == 0) {
            cbSave.setChecked(false);
        } else {
            cbSave.setChecked(true);
        }
        if (event.getNews().getIs_like() == 0) {
            cbZan.setChecked(false);
        } else {
            cbZan.setChecked(true);
        }
        // The news item is posted again on the default bus for its own subscribers.
        EventBus.getDefault().post(event.getNews());
    }

    @Override
    public void onClick(View view) {
        // A CheckBox has already flipped its own state when onClick runs. The failure branches
        // below therefore flip it back, and the refused and logged-out branches force it to
        // unchecked.
        switch (view.getId()) {
            case R.id.cb_zan:
                if (AccountObj.isLogin()) {
                    // Refused when the logged-in user's id, as a string, equals ownerId.
                    if (currentUserId != null && !currentUserId.equals(ownerId)) {
                        // "2": like
                        presenter.submitGrowth(diaryId, "2", (response) -> {
                            if (response.success()) {
                                // A successful like reloads from page 0 so the list shows the new
                                // state.
                                page = 0;
                                loadDiaries();
                                ToastUtils.show4(getContext(), response.getMessage());
                            } else {
                                cbZan.setChecked(!cbZan.isChecked());
                                ToastUtils.show4(getContext(), response.getMessage());
                            }
                        }, (throwable -> {
                            cbZan.setChecked(!cbZan.isChecked());
                            ErrorHandler.handle("GrowthDiaryDetailActivity", throwable);
                        }));
                    } else {
                        cbZan.setChecked(false);
                        ToastUtils.show4(getContext(), "不可以点赞自己！");
                    }
                } else {
                    cbZan.setChecked(false);
                    // After returning from login, onResume reads currentUserId again before the
                    // next tap.
                    LoginActivity.start(getContext(), 1);
                }
                break;
            case R.id.tv_comment:
                if (AccountObj.isLogin()) {
                    if (currentUserId != null && !currentUserId.equals(ownerId)) {
                        // The comment screen gets the same id, cover and title this screen was
                        // started with.
                        GrowthDiaryCommentActivity.start(this, diaryId, headIcon, diaryTitle);
                    } else {
                        ToastUtils.show4(getContext(), "不可以评价自己！");
                    }
                } else {
                    LoginActivity.start(getContext(), 1);
                }
                break;
            case R.id.cb_save:
                if (AccountObj.isLogin()) {
                    if (currentUserId != null && !currentUserId.equals(ownerId)) {
                        // "1": collect
                        presenter.submitGrowth(diaryId, "1", (response) -> {
                            if (response.success()) {
                                page = 0;
                                ToastUtils.show4(getContext(), response.getMessage());
                                loadDiaries();
                            } else {
                                cbSave.setChecked(!cbSave.isChecked());
                                ToastUtils.show4(getContext(), response.getMessage());
                            }
                        }, (throwable -> {
                            cbSave.setChecked(!cbSave.isChecked());
                            ErrorHandler.handle("GrowthDiaryDetailActivity", throwable);
                        }));
                    } else {
                        cbSave.setChecked(false);
                        ToastUtils.show4(getContext(), "不可以收藏自己！");
                    }
                } else {
                    cbSave.setChecked(false);
                    LoginActivity.start(getContext(), 1);
                }
                break;
        }
    }

    /**
     * Called back through OnFollowListener. The follow request is keyed by diaryId and, unlike the
     * check boxes, has no view state to roll back on failure.
     */
    @Override
    public void onFollowChanged() {
        // "3": follow
        presenter.submitGrowth(diaryId, "3", (response) -> {
            if (response.success()) {
                page = 0;
                loadDiaries();
                ToastUtils.show4(getContext(), response.getMessage());
            } else {
                ToastUtils.show4(getContext(), response.getMessage());
            }
        }, (throwable -> {
            ErrorHandler.handle("GrowthDiaryDetailActivity", throwable);
        }));
    }

    @Override
    public void onTFPullDownToRefresh(View refreshView) {
        // Pull-down restarts at page 0, so the result replaces the list.
        page = 0;
        loadDiaries();
    }

    @Override
    public void onTFPullUpToRefresh(View refreshView) {
        // Pull-up keeps the current page, so the result is appended as the next page.
        loadDiaries();
    }

    /**
     * Runs after onCreate and again whenever the screen returns, such as from login or comments.
     * Each time it re-reads the user id and reloads the list from page 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AccountObj.isLogin()) {
            currentUserId = String.valueOf(AccountObj.getCurrentAccount().getUserId());
        }
        page = 0;
        loadDiaries();
    }

    public void onRefreshStarted(int refreshId) {

    }

    public void onRefreshFinished(int refreshId) {

    }
}
