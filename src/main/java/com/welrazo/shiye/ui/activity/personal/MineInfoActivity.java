/*
 * Shows a three-column grid of personal-information menu items and opens a matching screen when
 * one is tapped. Each time the screen resumes, and when a launched screen returns RESULT_OK, it
 * asks the presenter for auth info and then reloads the menu, whether or not the auth request
 * succeeded. A tap is dispatched on the item's icon resource, and several categories have separate
 * icons whose cases choose different start arguments. For the commercial item it first fetches the
 * business list over the network and uses the result to choose between a list screen and an add
 * screen.
 */
package com.welrazo.shiye.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.net.responses.business.BusinessObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.banks.MineBanksActivity;
import com.welrazo.shiye.ui.activity.business.AssistInfoActivity;
import com.welrazo.shiye.ui.activity.business.BusinessAddActivity;
import com.welrazo.shiye.ui.activity.business.BusinessListActivity;
import com.welrazo.shiye.ui.activity.house.HouseListActivity;
import com.welrazo.shiye.ui.activity.voiture.VoitureListActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.personal.MineInfoAdapter;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import java.util.List;

public class MineInfoActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Created in onCreate; it holds the items returned by loadMineMenu and supplies them to
     * onItemClick2 by position.
     */
    private MineInfoAdapter adapter;
    private MineContract.MinePresenter presenter;

    /**
     * Uses a plain startActivity, so the caller gets no result back from this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.mine_info);

        ivBack.setOnClickListener(v -> finish());

        adapter = new MineInfoAdapter(this);
        presenter = new UserPresenter(this);

        // Three cells per row, scrolling vertically.
        rvContent.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        rvContent.setAdapter(adapter);
        rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a size_15 gap above every cell, including the first row; the left, right
                // and bottom offsets stay zero.
                outRect.top = (int) getContext().getResources().getDimension(R.dimen.size_15);
            }
        });

        // Taps on grid items arrive in onItemClick2 below.
        adapter.setClickListener(this);
    }

    private void loadInfo() {
        // The menu is loaded only after the auth request finishes, and on both success and
        // failure, so a failed auth call still leaves the grid filled.
        presenter.loadAuthInfo(s -> {
            loadItems();
        }, t -> {
            loadItems();
        });
    }

    private void loadItems() {
        presenter.loadMineMenu(menuItems -> {
            adapter.loadItems(0, menuItems, true);
        }, throwable -> {
            // On failure the grid keeps whatever items it already shows, and the error goes to the
            // shared handler.
            ErrorHandler.handle(throwable);
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so returning from any
        // screen opened here refreshes the grid.
        loadInfo();
    }

    @Override
    public void onItemClick2(int position, View view) {
        // Dispatches on the icon resource id rather than on position, so reordering the menu does
        // not change where a tap leads; an icon with no case here does nothing.
        switch (adapter.getItem(position).iconRes) {
            case R.drawable.mine_info_identity:
            case R.drawable.mine_info_identity_ing:
            case R.drawable.mine_info_identity_success:
                // RealNameActivity.start forwards type 1 straight to AuthActivity, so identity
                // items never open RealNameActivity itself.
                RealNameActivity.start(this, 1, false);
                break;
            case R.drawable.mine_info_identity_fail:
                // For identity, marriage, social security and credit report, the fail icon passes
                // true where the other icons of that category pass false.
                RealNameActivity.start(this, 1, true);
                break;
            case R.drawable.mine_info_marry:
            case R.drawable.mine_info_marry_ing:
            case R.drawable.mine_info_marry_success:
                // Types 2 and 3 open RealNameAutherActivity with empty name and card strings and 0
                // as the last argument.
                RealNameAutherActivity.start(this, 2, "", "", false, 0);
                break;
            case R.drawable.mine_info_marry_fail:
                RealNameAutherActivity.start(this, 2, "", "", true, 0);
                break;
            case R.drawable.mine_info_social_security:
            case R.drawable.mine_info_social_security_ing:
            case R.drawable.mine_info_social_security_success:
                RealNameAutherActivity.start(this, 3, "", "", false, 0);
                break;
            case R.drawable.mine_info_social_security_fail:
                RealNameAutherActivity.start(this, 3, "", "", true, 0);
                break;
            case R.drawable.mine_info_voiture:
            case R.drawable.mine_info_voiture_ing:
            case R.drawable.mine_info_voiture_success:
            case R.drawable.mine_info_voiture_fail:
                VoitureListActivity.start(this);
                break;
            case R.drawable.mine_info_house_estates:
            case R.drawable.mine_info_house_estates_fail:
            case R.drawable.mine_info_house_estates_ing:
            case R.drawable.mine_info_house_estates_success:
                HouseListActivity.start(this);
                break;
            case R.drawable.mine_info_commercial:
            case R.drawable.mine_info_commercial_fail:
            case R.drawable.mine_info_commercial_ing:
            case R.drawable.mine_info_commercial_success:
                queryBusinessList();
                break;
            case R.drawable.mine_info_credit_investigation:
            case R.drawable.mine_info_credit_investigation_ing:
            case R.drawable.mine_info_credit_investigation_success:
                CreditReportActivity.start(this, false);
                break;
            case R.drawable.mine_info_credit_investigation_fail:
                CreditReportActivity.start(this, true);
                break;
            case R.drawable.mine_info_wage_card:
            case R.drawable.mine_info_wage_card_ing:
            case R.drawable.mine_info_wage_card_success:
                MineBanksActivity.start(getContext());
                break;
            case R.drawable.mine_info_wage_card_fail:
                // The wage-card fail icon opens the same screen with the same argument as the
                // other wage-card icons.
                MineBanksActivity.start(getContext());
                break;
            case R.drawable.mine_info_suppermentary:
            case R.drawable.mine_info_suppermentary_fail:
            case R.drawable.mine_info_suppermentary_ing:
            case R.drawable.mine_info_suppermentary_success:
                AssistInfoActivity.start(this);
                break;
        }
    }

    private void queryBusinessList() {
        // openBusinessPage dismisses this indicator, and every outcome of the request below ends
        // there.
        showLoading(null);
        // Sends 0 and 20 as strings; openBusinessPage only checks whether any item comes back.
        addDisposable(netClient.getBusinessList(String.valueOf(0), String.valueOf(20))
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    if (response.success()) {
                        openBusinessPage(response.getData());
                    } else {
                        // An unsuccessful response and a network error are both treated like an
                        // empty list and lead to the add screen.
                        openBusinessPage(null);
                    }
                }, throwable -> openBusinessPage(null)));
    }

    private void openBusinessPage(List<BusinessObj> data) {
        // A non-empty list opens the list screen, and null or empty opens the add screen; for
        // example, a successful response with zero items still opens BusinessAddActivity.
        if (data != null && data.size() > 0) {
            BusinessListActivity.start(this);
        } else {
            BusinessAddActivity.start(this, 2, null, true);
        }
        dismissLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload here; RealNameActivity, for one, is started for result
        // through this activity's context.
        if (resultCode == RESULT_OK) {
            loadInfo();
        }
    }
}
