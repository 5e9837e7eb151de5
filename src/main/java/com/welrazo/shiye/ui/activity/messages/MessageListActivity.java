/*
 * Shows a paged list of messages of one type, taken from the launching intent, fetching 20 at a
 * time through the presenter. The list is reloaded from the first page on every resume, on
 * pull-down, and after a single or "mark all" read succeeds. pageIndex is shared by all these
 * paths and moves forward only when a page loads successfully, so pull-up asks for the page after
 * the last one shown. Tapping a message branches on its link type: most types mark it read and
 * open a related screen, and one type first queries the business list to choose between the list
 * and add screens.
 */
package com.welrazo.shiye.ui.activity.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.beans.User;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responseV2.home.MessageObj;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.business.BusinessObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.banks.MineBanksActivity;
import com.welrazo.shiye.ui.activity.borrowpublish.BorrowPublishListActivity;
import com.welrazo.shiye.ui.activity.business.AssistInfoActivity;
import com.welrazo.shiye.ui.activity.business.BusinessAddActivity;
import com.welrazo.shiye.ui.activity.business.BusinessListActivity;
import com.welrazo.shiye.ui.activity.house.HouseListActivity;
import com.welrazo.shiye.ui.activity.loanpublish.LoanPublishListActivity;
import com.welrazo.shiye.ui.activity.order.BorrowOrderActivity;
import com.welrazo.shiye.ui.activity.order.OrderActivity;
import com.welrazo.shiye.ui.activity.order.transaction.TransactionOrderActivity;
import com.welrazo.shiye.ui.activity.personal.MineInfoActivity;
import com.welrazo.shiye.ui.activity.personal.ServerManagementActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.message.MessageListAdapter;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageListActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener, OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Shown as the header text and also handed to the adapter; it comes from the intent and may be
     * null if the extra was not set.
     */
    private String title;
    /**
     * Selects which message category is loaded and which one mark-all-read clears; it is 0 when
     * the intent carries no "typeId".
     */
    private int typeId;
    /**
     * Page that the next load will request, where 0 means the first page; it only moves after a
     * successful response.
     */
    private int pageIndex = 0;
    private MineContract.MinePresenter messagePresenter;
    private MessageListAdapter messageAdapter;
    private PullRefreshHelper refreshHelper;

    /**
     * The extra keys here must match the ones loadIntentData reads back.
     */
    public static void start(Context context, int id, String title) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("typeId", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Must run after the views are bound, because it writes into tvTitle.
     */
    private void loadIntentData() {
        typeId = getIntent().getIntExtra("typeId", 0);
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);

        // Binding comes first because every later step in onCreate touches the bound views.
        ButterKnife.bind(this);
        loadIntentData();

        ivBack.setOnClickListener(v -> finish());
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("全部已读");

        messagePresenter = new UserPresenter(this);
        tvSave.setOnClickListener(this);

        messageAdapter = new MessageListAdapter(this, title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(messageAdapter);
        messageAdapter.setClickListener(this);

        refreshHelper = new PullRefreshHelper(getContext(), rvContent, srlRefresh);
        // BOTH turns on pull-down, which reloads page 0, and pull-up, which loads the next page;
        // both arrive through the listener methods below.
        refreshHelper.setMode(PullRefreshHelper.RefreshMode.BOTH).setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate loads nothing, so this is also the first load; it runs again on return from a
        // linked screen, so read states are fresh.
        pageIndex = 0;
        loadMessages();
    }

    private void loadMessages() {
        // The page is captured at request time, so the callback chooses between replacing and
        // appending by the page it asked for, even if pageIndex is reset in the meantime.
        final int requestedPage = pageIndex;
        messagePresenter.getMessageList(typeId,
                pageIndex,
                20,
                response -> {
                    if (response.success()) {
                        // Example: a pull-up with pageIndex 2 appends the results and sets
                        // pageIndex to 3, while a reload from 0 replaces the list and sets it to
                        // 1.
                        if (requestedPage <= 0) {
                            messageAdapter.loadItems(0, response.getData(), true);
                        } else {
                            messageAdapter.appendItems(response.getData());
                        }
                        pageIndex = requestedPage + 1;
                    } else {
                        // On a failed response pageIndex is left unchanged, so the next pull-up
                        // requests the same page again.
                        ToastUtils.show4(this, response.getMessage());
                    }
                },
                ErrorHandler::handle
        );
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        refreshHelper.finishRefresh();
    }

    @Override
    public void onTFPullDownToRefresh(View view) {
        pageIndex = 0;
        loadMessages();
    }

    @Override
    public void onTFPullUpToRefresh(View view) {
        // No reset here: this requests pageIndex as left by the last successful load.
        loadMessages();
    }

    // 点击消息进入对应的详情
    @Override
    public void onItemClick2(int position, View view) {
        // The cast assumes every adapter item is a MessageObj.
        MessageObj messageObj = (MessageObj) messageAdapter.getItem(position);
        // Every listed link type marks the message read first. Types not listed, such as 4 and 5,
        // do nothing at all and the message stays unread. Type 0 opens the detail, which marks it
        // read; type 12 only marks it read.
        switch (messageObj.getLinkType()) {
            case 0:
                MessageDetailActivity.start(this, messageObj.getId(), messageObj.getTitle(), messageObj.getContent());
                break;
            case 1:
                markAsRead(messageObj.getId());
                // The account's facilitator flag decides which of the two publish lists is opened.
                if (AccountObj.getCurrentAccount().isFacilitator()) {
                    LoanPublishListActivity.launch(this);
                } else {
                    BorrowPublishListActivity.startIfLoggedIn(this);
                }
                break;
            case 2:
                markAsRead(messageObj.getId());
                checkBusinessList();
                break;
            case 3:
                markAsRead(messageObj.getId());
                // Posts an event with code 5 for subscribers elsewhere, then closes this screen
                // instead of opening a new one.
                EventBus.getDefault().post(new User.UserEvent(5));
                finish();
                break;
            case 6:
                markAsRead(messageObj.getId());
                MineBanksActivity.start(getContext());
                break;
            case 7:
                markAsRead(messageObj.getId());
                HouseListActivity.start(this);
                break;
            case 8:
                markAsRead(messageObj.getId());
                AssistInfoActivity.start(this);
                break;
            case 9:
                markAsRead(messageObj.getId());
                if (AccountObj.getCurrentAccount().isFacilitator()) {
                    ServerManagementActivity.start(getContext());
                } else {
                    MineInfoActivity.start(getContext());
                }
                break;
            case 10:
                markAsRead(messageObj.getId());
                MineInfoActivity.start(getContext());
                break;
            case 11:
                markAsRead(messageObj.getId());
                TransactionOrderActivity.start(this);
                break;
            case 12:
                markAsRead(messageObj.getId());
                break;
            case 13:
            // Link types 13 through 23 all share this branch, which opens one of two order screens
            // depending on whether the account is a facilitator.
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                markAsRead(messageObj.getId());
                if (AccountObj.getCurrentAccount().isFacilitator()) {
                    BorrowOrderActivity.start(this);
                } else {
                    OrderActivity.start(this);
                }
                break;
        }
    }

    // 标记已读
    private void markAsRead(long id) {
        // Success reloads from page 0 so the read state shows; this runs while the target screen
        // is opening, and onResume reloads again on return.
        messagePresenter.markMessageRead(id, (BaseResponse response) -> {
            if (response.success()) {
                pageIndex = 0;
                loadMessages();
            } else {
                // A failure only shows the server message; the list is not reloaded.
                ToastUtils.show4(getContext(), response.getMessage());
            }
        }, ErrorHandler::handle);
    }

    public void onSelected(int position) {

    }

    public void onDeselected(int position) {

    }

    @Override
    public void onClick(View view) {
        // Only the header action is handled. The mark-all request covers the current typeId, and
        // success reloads from the first page.
        if (view.getId() == R.id.tv_save) {
            messagePresenter.markAllRead(typeId, response -> {
                if (response.success()) {
                    pageIndex = 0;
                    loadMessages();
                } else {
                    ToastUtils.show4(getContext(), response.getMessage());
                }
            }, ErrorHandler::handle);
        }
    }

    // 查询公司列表
    private void checkBusinessList() {
        // Each outcome below, whether success, failed response or thrown error, ends in
        // openBusinessPage, which calls dismissLoading, so this loading view is always closed.
        showLoading(null);
        // Requests the first 20 businesses; only whether the result is empty is used.
        addDisposable(netClient.getBusinessList(String.valueOf(0), String.valueOf(20))
                .compose(RxSchedulers.ioToMain())
                .subscribe((BaseResponse response) -> {
                    if (response.success()) {
                        openBusinessPage((List<BusinessObj>) response.getData());
                    } else {
                        openBusinessPage((List<BusinessObj>) null);
                    }
                }, throwable -> openBusinessPage((List<BusinessObj>) null)));
    }

    // 打开公司页面
    private void openBusinessPage(List<BusinessObj> businessList) {
        // A null list from a failed request counts as empty. Example: three businesses open the
        // list screen, while an error opens the add screen.
        if (businessList != null && businessList.size() > 0) {
            BusinessListActivity.start(this);
        } else {
            BusinessAddActivity.start(this, 2,
                    null, true);
        }

        dismissLoading();
    }
}
