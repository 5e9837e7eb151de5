/*
 * Binds loan rows in a BaseEmptyAdapter, with a single layout for every view type. Each row loads
 * the product icon and shows title, maximum amount, payout days, rate, term range, prepayment text
 * and reward range. The apply button is hidden for a logged-in facilitator. For everyone else it
 * opens LoanApplyConditionActivity with the loan's id, title and ranges.
 */
package com.welrazo.shiye.ui.adapters.loan;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.responseV2.home.LoanObj;
import com.welrazo.shiye.ui.activity.loan.LoanApplyConditionActivity;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;
import com.welrazo.shiye.utils.glide.ImageLoader;

import java.util.Collection;

public class Loandetailmoreadapter extends BaseEmptyAdapter {
    public Loandetailmoreadapter(BaseView fragment) {
        super(fragment.getContext());
    }

    @Override
    public void appendItems(Collection<? extends BaseItem> items, boolean clear) {
        // Passes the items and the clear flag to the base class unchanged.
        super.appendItems(items, clear);
    }

    @Override
    protected int getLayoutForType(int viewType) {
        return R.layout.adapter_borrowapplyitem;
    }

    @Override
    protected void bindItemView(int i, View convertView) {
        // Every item appended must be a LoanObj; any other BaseItem type throws ClassCastException
        // when its row binds.
        LoanObj obj = (LoanObj) getItem(i);
        //图标
        AppCompatImageView iv = (AppCompatImageView) convertView.findViewById(R.id.iv_borrow_icon);
        ImageLoader.loadUrlContext(getContext2(),obj.getHeadImg(), R.drawable.image_default, iv);
        ((AppCompatTextView) convertView.findViewById(R.id.tv_borrowname)).setText(obj.getLoanTitle());

        //贷款金额
        ((AppCompatTextView) convertView.findViewById(R.id.tv_moneynum)).setText(obj.getToAmount() + "万");
        //到账天数
        ((AppCompatTextView) convertView.findViewById(R.id.tv_time)).setText(obj.getReleaseTime() + "个工作日");
        //利率
        ((AppCompatTextView) convertView.findViewById(R.id.tv_interest)).setText(obj.getRate() + "%");
        //贷款期限
        ((AppCompatTextView) convertView.findViewById(R.id.tv_borrow_time)).setText(obj.getFormDuration() + "-" + obj.getToDuration() + "个月");
        //申请
        AppCompatTextView tv_sure = (AppCompatTextView) convertView.findViewById(R.id.tv_sure);
        // Visibility is set in both branches because a recycled row may carry the other state.
        if (AccountObj.isLogin() && AccountObj.getCurrentAccount().isFacilitator()) {
            // A GONE view cannot be tapped, so a listener left from an earlier bind never fires.
            tv_sure.setVisibility(View.GONE);
        } else {
            tv_sure.setVisibility(View.VISIBLE);
            // The listener captures this bind's obj, and rebinding replaces it, so a reused row
            // opens the loan it now shows. The numeric ranges go in through String.valueOf.
            tv_sure.setOnClickListener(v -> LoanApplyConditionActivity.start(getContext2(),obj.getLoanId(),obj.getLoanTitle(),String.valueOf(obj.getFormDuration()),String.valueOf(obj.getToDuration()),String.valueOf(obj.getFormAmount()),String.valueOf(obj.getToAmount())));
        }

        //还款方式
        AppCompatTextView tv_borrow_backtype = (AppCompatTextView) convertView.findViewById(R.id.tv_borrow_backtype);
        // Values other than 1 and 2, including 3 and 0, all show prepaytext3, so this text is
        // never left blank.
        if (obj.getPrepay() == 1) {
            tv_borrow_backtype.setText(R.string.loanadapter_prepaytext1);
        } else if (obj.getPrepay() == 2) {
            tv_borrow_backtype.setText(R.string.loanadapter_prepaytext2);
        } else {
            tv_borrow_backtype.setText(R.string.loanadapter_prepaytext3);
        }

        //贷款奖励
        ((AppCompatTextView) convertView.findViewById(R.id.tv_borrow_moneynum)).setText(getContext2().getString(R.string.loanadapter_detail) + obj.getFormReward() + "-" + obj.getToReward() + "元");

    }
}
