/*
 * Feeds a mixed list of banner, borrow-request and loan-product items into rows, picking the
 * layout and binder from each item's baseType (5001, 1030, 1033). The current account decides the
 * action button. Facilitators see an accept action on borrow rows and a view label on loan rows;
 * other accounts see a view label on borrow rows and an apply action on loan rows. Accept taps go
 * to the OnBorrowAcceptListener given at construction, with the borrow id as a string. Apply taps
 * start the loan-application screen with the product's limits.
 */
package com.welrazo.shiye.ui.adapters.clientandpart;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responseV2.home.BannerObj;
import com.welrazo.shiye.net.responseV2.home.BorrowObj;
import com.welrazo.shiye.net.responseV2.home.LoanObj;
import com.welrazo.shiye.ui.activity.loan.LoanApplyConditionActivity;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.utils.Flowlayout;
import com.welrazo.shiye.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;

public class ClientAndPartAdapter extends BaseEmptyAdapter {

    private OnBorrowAcceptListener listener;

    /**
     * Only the view's context is kept; the listener may be null, in which case accept taps do
     * nothing.
     */
    public ClientAndPartAdapter(BaseView view, OnBorrowAcceptListener listener) {
        super(view.getContext());
        this.listener = listener;

    }

    /**
     * With the empty flag the items replace the list (a first page); otherwise they are appended.
     */
    @Override
    public void appendItems(Collection<? extends BaseItem> items, boolean empty) {
        if (empty) {
            // A copy of the incoming collection is handed to loadItems starting at index 0.
            loadItems(0, new ArrayList<>(items), true);
        } else {
            super.appendItems(items);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void bindItemView(int position, View convertView) {
        BaseItem item = getItem(position);
        int baseType = item.baseType();
        // Types without a binder here are left as inflated, and getLayoutForType gives them
        // item_loan.
        switch (baseType) {
            case 5001:
                bindBannerItem(convertView, (BannerObj) item);
                break;
            case 1030:
                bindBorrowItem(convertView, (BorrowObj) item);
                break;
            case 1033:
                bindLoanItem(convertView, (LoanObj) item);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void bindLoanItem(View view, LoanObj loanObj) {
        AppCompatImageView imageView = view.findViewById(R.id.iv_borrow_icon);
        ImageLoader.loadUrlContext(getContext2(), loanObj.getHeadImg(), R.drawable.image_default, imageView);
        AppCompatTextView tvBorrowName = view.findViewById(R.id.tv_borrowname);
        tvBorrowName.setText(loanObj.getLoanTitle());
        AppCompatTextView tvMoneyNum = view.findViewById(R.id.tv_moneynum);
        // Amounts, rates and durations are shown as raw numbers with unit suffixes; for example,
        // toAmount 50 gives "50万", and durations 3 and 12 give "3-12个月".
        tvMoneyNum.setText(loanObj.getToAmount() + "万");

        AppCompatTextView tvTime = view.findViewById(R.id.tv_time);
        tvTime.setText(loanObj.getReleaseTime() + "个工作日");

        AppCompatTextView tvInterest = view.findViewById(R.id.tv_interest);
        tvInterest.setText(loanObj.getRate() + "%");

        AppCompatTextView tvBorrowTime = view.findViewById(R.id.tv_borrow_time);
        tvBorrowTime.setText(loanObj.getFormDuration() + "-" + loanObj.getToDuration() + "个月");

        AppCompatTextView tvSure = view.findViewById(R.id.tv_sure);

        // Facilitator status is read only when logged in, so guests always take the apply branch.
        if (AccountObj.isLogin() && AccountObj.getCurrentAccount().isFacilitator()) {
            tvSure.setTextColor(getContext2().getResources().getColor(R.color.white));
            tvSure.setBackground(getContext2().getResources().getDrawable(R.drawable.adapter_partloan_clientborrow_bluebg));
            tvSure.setText("查看");
        } else {
            tvSure.setText("立即申请");
            tvSure.setOnClickListener(v -> {
                // Durations and amounts go to the apply screen as strings; formDuration is passed
                // exactly as its getter returns it.
                LoanApplyConditionActivity.start(getContext2(), loanObj.getLoanId(), loanObj.getLoanTitle(), loanObj.getFormDuration(), String.valueOf(loanObj.getToDuration()),
                        String.valueOf(loanObj.getFormAmount()), String.valueOf(loanObj.getToAmount()));
            });
        }

        AppCompatTextView tvBackType = view.findViewById(R.id.tv_borrow_backtype);
        // Prepay 1 and 2 each have their own text, and any other value, including 0, falls back to
        // the third.
        if (loanObj.getPrepay() == 1) {
            tvBackType.setText(R.string.loanadapter_prepaytext1);
        } else if (loanObj.getPrepay() == 2) {
            tvBackType.setText(R.string.loanadapter_prepaytext2);
        } else {
            tvBackType.setText(R.string.loanadapter_prepaytext3);
        }

        AppCompatTextView tvMoney = view.findViewById(R.id.tv_borrow_moneynum);
        // The reward range is shown in yuan; for example, 100 and 500 give "贷款奖励：100-500元".
        tvMoney.setText("贷款奖励：" + loanObj.getFormReward() + "-" + loanObj.getToReward() + "元");

    }

    private void bindBannerItem(View view, BannerObj item) {
        AppCompatImageView ivImage = view.findViewById(R.id.iv_image);
        ImageLoader.loadUrlContext(getContext2(), item.getPic(), R.drawable.home_vp_default_img, ivImage);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void bindBorrowItem(View view, BorrowObj obj) {
        AppCompatImageView imageView = view.findViewById(R.id.iv_headicon);
        ImageLoader.loadTransformedContext(getContext2(), R.drawable.tou, obj.getHeadImg(), imageView);
        AppCompatTextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(obj.getUserName());
        AppCompatImageView ivIcon = view.findViewById(R.id.iv_gender);
        // Gender 1 and 2 show their icon and anything else hides it; visibility is set in every
        // branch so a recycled row doesn't keep the previous gender.
        if (obj.getGender() == 1) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setBackgroundResource(R.drawable.gender_man);
        } else if (obj.getGender() == 2) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setBackgroundResource(R.drawable.gender_lady);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        AppCompatTextView tvMoneyNum = view.findViewById(R.id.tv_moneynum);
        tvMoneyNum.setText(obj.getAmount() + "万");
        AppCompatTextView tvTime = view.findViewById(R.id.tv_time);
        tvTime.setText(obj.getDuration() + "个月");
        AppCompatTextView tvCheck = view.findViewById(R.id.tv_check);
        // Facilitators get a white-on-blue accept button that reports the borrow id as a string,
        // while other accounts see only the label.
        if (AccountObj.getCurrentAccount().isFacilitator()) {
            tvCheck.setTextColor(getContext2().getResources().getColor(R.color.white));
            tvCheck.setBackground(getContext2().getResources().getDrawable(R.drawable.adapter_partloan_clientborrow_bluebg));
            tvCheck.setText("接受");
            tvCheck.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAccept(String.valueOf(obj.getBorrowId()));
                }
            });
        } else {
            tvCheck.setText("查看");
        }
        AppCompatTextView tvProductName = view.findViewById(R.id.tv_productname);
        tvProductName.setText(obj.getBorrowType());
        AppCompatTextView tvBackTypeName = view.findViewById(R.id.tv_backtypename);
        tvBackTypeName.setText(obj.getAddress());
        AppCompatTextView tvGiveTimeNum = view.findViewById(R.id.tv_givetimenum);
        tvGiveTimeNum.setText(obj.getBorrowNum() + "次");

        Flowlayout flowlayout = ViewHolders.findView(view, R.id.flowlayout);
        // Tags are rebuilt on every bind, and clearing first keeps a recycled row from showing the
        // previous item's tags.
        flowlayout.removeAllViews();
        if (obj.getAuthentication().size() > 0) {
            // Each certification becomes one inflated tag with " |" appended, and an empty list
            // shows a single placeholder tag instead.
            for (int i = 0; i < obj.getAuthentication().size(); i++) {
                // Inflated with the flow layout as parent but not attached, so the layout params
                // come from it and addView does the attaching.
                TextView textView = (TextView) LayoutInflater.from(getContext2()).inflate(R.layout.flowlayout_item, flowlayout, false);
                textView.setText(obj.getAuthentication().get(i).getName() + " |");
                flowlayout.addView(textView);
            }
        } else{
            TextView textView = (TextView) LayoutInflater.from(getContext2()).inflate(R.layout.flowlayout_item, flowlayout, false);
            textView.setText("暂无认证信息");
            flowlayout.addView(textView);
        }

    }


    @Override
    protected int getLayoutForType(int type) {
        switch (type) {
            case 5001:
                return R.layout.adapter_banner;
            case 1030:
                return R.layout.adapter_borrowranking_item;
            case 1033:
                return R.layout.adapter_borrowapplyitem;
            // Unknown types fall back to item_loan rather than failing.
            default:
                return R.layout.item_loan;
        }
    }

    public interface OnBorrowAcceptListener {
        void onAccept(String docId);
    }
}
