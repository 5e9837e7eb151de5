/*
 * Shows the logged-in account's display name and turns each row of the layout into a shortcut to
 * another screen. onCreateView inflates the layout and registers the fragment as the click
 * listener of every row, and onClick maps the clicked row's id to the screen it opens. The name is
 * re-read from AccountObj.getCurrentAccount in both onResume and onActivityResult, so changes made
 * on the opened screens show when the user comes back. The profile row is the only one whose
 * target depends on the account's role.
 */
package com.welrazo.shiye.ui.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.borrow.BorrowMineListActivity;
import com.welrazo.shiye.ui.activity.recommend.RecommendActivity;
import com.welrazo.shiye.ui.activity.finance.FinanceManagerActivity;
import com.welrazo.shiye.ui.activity.growth.GrowingDiaryActivity;
import com.welrazo.shiye.ui.activity.loanrecord.LoanRecordListActivity;
import com.welrazo.shiye.ui.activity.login.AgentInfoActivity;
import com.welrazo.shiye.ui.activity.login.ServiceInfoActivity;
import com.welrazo.shiye.ui.activity.login.UserInfoActivity;
import com.welrazo.shiye.ui.activity.order.MineOrderActivity;
import com.welrazo.shiye.ui.activity.personal.MineInfoActivity;
import com.welrazo.shiye.ui.activity.personal.SettingsActivity;
import com.welrazo.shiye.ui.activity.safe.SafeActivity;
import com.welrazo.shiye.ui.fragments.BaseFragment;

/**
 * Mine tab (shown only when logged in): the account's name and one row per personal screen.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView, so showAccount can only run after the view exists; onResume and
     * onActivityResult both come after it.
     */
    private TextView tvName;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        tvName = view.findViewById(R.id.tv_name);
        // Each id listed here gets this fragment as its click listener, and onClick has a case for
        // each. A new row needs an entry in both places. An id missing from fragment_mine makes
        // findViewById return null and the listener call fail.
        int[] rows = {R.id.tv_profile, R.id.tv_mine_info, R.id.tv_finance_manager, R.id.tv_mine_order,
                R.id.tv_growing_diary, R.id.tv_loan_record, R.id.tv_borrow_mine, R.id.tv_recommend, R.id.tv_safe, R.id.tv_settings};
        for (int id : rows) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume so that a nickname changed on another screen shows when the tab
        // comes back.
        showAccount();
    }

    /**
     * MainActivity forwards the profile screens' results here (request 1 user, 3 facilitator).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name is refreshed for any request and result code; data is not read.
        showAccount();
    }

    /**
     * Shows the nickname, or the phone number when the nickname is null or empty. With no current
     * account the previous text stays.
     */
    private void showAccount() {
        AccountObj account = AccountObj.getCurrentAccount();
        if (account != null) {
            tvName.setText(TextUtils.isEmpty(account.getNickname()) ? account.getPhoneNumber() : account.getNickname());
        }
    }

    @Override
    public void onClick(View v) {
        // A clicked view whose id is not listed here does nothing.
        switch (v.getId()) {
            case R.id.tv_profile:
                openProfile();
                break;
            case R.id.tv_mine_info:
                MineInfoActivity.start(getContext());
                break;
            case R.id.tv_finance_manager:
                FinanceManagerActivity.start(getContext());
                break;
            case R.id.tv_mine_order:
                MineOrderActivity.start(getContext());
                break;
            case R.id.tv_growing_diary:
                GrowingDiaryActivity.start(getContext());
                break;
            case R.id.tv_loan_record:
                LoanRecordListActivity.start(getContext());
                break;
            case R.id.tv_borrow_mine:
                // This row opens its screen with a plain Intent instead of a static start helper.
                startActivity(new Intent(getContext(), BorrowMineListActivity.class));
                break;
            case R.id.tv_recommend:
                RecommendActivity.start(getContext());
                break;
            case R.id.tv_safe:
                SafeActivity.start(getContext());
                break;
            case R.id.tv_settings:
                SettingsActivity.start(getContext());
                break;
        }
    }

    /**
     * The profile screen follows the role: 3 facilitator, 2 agent, any other an individual.
     */
    private void openProfile() {
        // The account is used without a null check; this relies on the tab being shown only when
        // logged in.
        AccountObj account = AccountObj.getCurrentAccount();
        if (account.isFacilitator()) {
            ServiceInfoActivity.start(getActivity());
        } else if (account.getRoleType() == 2) {
            // The agent profile is started with an Intent from the fragment, while the other two
            // roles go through start with the activity.
            startActivity(new Intent(getContext(), AgentInfoActivity.class));
        } else {
            UserInfoActivity.start(getActivity());
        }
    }
}
