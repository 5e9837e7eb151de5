/*
 * Binds a mixed loan list with three row kinds chosen by baseType: 1033 loan products, 5001 banner
 * images and 1030 borrower-ranking entries. Each kind has its own layout and binder. Any other
 * type falls back to item_loan and is not bound. The action button depends on the account: a
 * logged-in facilitator account sees a blue-styled button with different text. Otherwise loan rows
 * offer "立即申请", which opens the apply-condition screen with that loan's limits.
 */
package com.welrazo.shiye.ui.adapters.loan;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.responseV2.home.BannerObj;
import com.welrazo.shiye.net.responseV2.home.BorrowObj;
import com.welrazo.shiye.net.responseV2.home.LoanObj;
import com.welrazo.shiye.ui.activity.loan.LoanApplyConditionActivity;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;
import com.welrazo.shiye.utils.Flowlayout;
import com.welrazo.shiye.utils.glide.ImageLoader;

import java.util.Collection;

/**
 *  申请借款的借款列表的适配器
 */

public class LoanAdapter extends BaseEmptyAdapter {
    public LoanAdapter(BaseView view) {
        super(view.getContext());
    }

    @Override
    public void appendItems(Collection<? extends BaseItem> items, boolean replace) {
        // Simply delegates to the base class, which decides what replace does.
        super.appendItems(items, replace);
    }

    /**
     * The binders call View.setBackground, which needs API level 16 (JELLY_BEAN).
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void bindItemView(int position, View view) {
        BaseItem item = getItem(position);
        // Each cast must match its baseType. Types not listed fall through unbound.
        switch (item.baseType()) {
            case 1033:
                bindLoan(view, (LoanObj)item);
                break;
            case 5001:
                bindBanner(view,(BannerObj)item);
                break;
            case 1030:
                bindBorrow(view,(BorrowObj)item);
                break;
        }
    }

    //借款数据绑定
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void bindLoan(View view, LoanObj item) {
        AppCompatImageView iv_pic = (AppCompatImageView) view.findViewById(R.id.iv_borrow_icon);
        ImageLoader.loadUrlContext(getContext2(), item.getHeadImg(), R.drawable.image_default,
                iv_pic);

        AppCompatTextView tv_title = (AppCompatTextView) view.findViewById(R.id.tv_borrowname);
        tv_title.setText(item.getLoanTitle());

        AppCompatTextView tv_money = (AppCompatTextView) view.findViewById(R.id.tv_moneynum);
        // The amount is shown in units of 万; toAmount 50 shows "50万".
        tv_money.setText(item.getToAmount() + "万");

        AppCompatTextView tv_srarchnum = (AppCompatTextView) view.findViewById(R.id.tv_time);
        tv_srarchnum.setText(item.getReleaseTime() + "个工作日");

        AppCompatTextView tv_interest = (AppCompatTextView) view.findViewById(R.id.tv_interest);
        tv_interest.setText(item.getRate() + "%");

        AppCompatTextView tv_borrowtime = (AppCompatTextView) view.findViewById(R.id.tv_borrow_time);
        // The range is shown in months; for example 3 and 12 give "3-12个月".
        tv_borrowtime.setText(item.getFormDuration() + "-" + item.getToDuration() + "个月");

        AppCompatTextView tv_borrowsure = (AppCompatTextView) view.findViewById(R.id.tv_sure);

        // isLogin is checked first, so getCurrentAccount is read only when someone is logged in.
        // The test runs again on every bind.
        if (AccountObj.isLogin() && AccountObj.getCurrentAccount().isFacilitator()) {  //助贷号
            tv_borrowsure.setTextColor(getContext2().getResources().getColor(R.color.white));
            tv_borrowsure.setBackground(getContext2().getResources()
                    .getDrawable(R.drawable.adapter_partloan_clientborrow_bluebg));
            tv_borrowsure.setText("查看");
        }else{
            tv_borrowsure.setText("立即申请");
            tv_borrowsure.setOnClickListener(v -> {
                // The item is captured by the lambda, so these values are read when the button is
                // tapped, not when the row is bound.
                long borrowId = item.getLoanId();
                String loanTitle = item.getLoanTitle();
                // getFormDuration is passed as it is; the other three limits are turned into
                // strings for the start call.
                String minMonth = item.getFormDuration();         //借款时长
                String maxMonth = String.valueOf(item.getToDuration());    //借款最长时长
                String minMoney = String.valueOf(item.getFormAmount());    //借款最小金额
                String maxMoney = String.valueOf(item.getToAmount());    //借款最大金额
                LoanApplyConditionActivity.start(getContext2(), borrowId, loanTitle,
                        minMonth, maxMonth, minMoney, maxMoney);
            });
        }

        AppCompatTextView tv_prepay = (AppCompatTextView) view.findViewById(R.id.tv_borrow_backtype);
        int prepay = item.getPrepay();   //是否可以提前还款
        // Prepay values 1 and 2 each get their own text. Any other value, 0 included, gets the
        // third text.
        if (prepay == 1) {
            tv_prepay.setText(R.string.loanadapter_prepaytext1);
        }else if(prepay == 2) {
            tv_prepay.setText(R.string.loanadapter_prepaytext2);
        }else{
            tv_prepay.setText(R.string.loanadapter_prepaytext3 );
        }

        AppCompatTextView tv_money1 = (AppCompatTextView) view.findViewById(R.id.tv_borrow_moneynum);
        // For example, rewards 100 and 500 give "贷款奖励：100-500元".
        String rewardText = "贷款奖励：" + item.getFormReward() + "-" + item.getToReward();

        tv_money1.setText(rewardText + "元");

    }

    //绑定广告数据
    private void bindBanner(View view,BannerObj obj)
    {
        AppCompatImageView imageview = (AppCompatImageView) view.findViewById(R.id.iv_image);
        ImageLoader.loadUrlContext(getContext2(), obj.getPic(), R.drawable.home_vp_default_img, imageview);
    }

    //绑定借款排行榜
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void bindBorrow(View view,BorrowObj obj){
        AppCompatImageView headIcon = (AppCompatImageView)view.findViewById(R.id.iv_headicon);
        // Here the drawable resource comes before the URL, the reverse of the loadUrlContext
        // argument order.
        ImageLoader.loadTransformedContext(getContext2(), R.drawable.tou,
                obj.getHeadImg(), headIcon);
        AppCompatTextView name = (AppCompatTextView)view.findViewById(R.id.tv_name);
        name.setText(obj.getUserName());
        AppCompatImageView iv_gender = (AppCompatImageView)view.findViewById(R.id.iv_gender);
        // Gender 1 shows the male icon and 2 the female icon. Any other value hides the icon, so a
        // reused row drops its earlier icon.
        if(obj.getGender() == 1 ){
            iv_gender.setVisibility(View.VISIBLE);
            iv_gender.setBackgroundResource(R.drawable.gender_man);
        }else if(obj.getGender() == 2){
            iv_gender.setVisibility(View.VISIBLE);
            iv_gender.setBackgroundResource(R.drawable.gender_lady);
        }else{
            iv_gender.setVisibility(View.GONE);
        }

        AppCompatTextView tv_moneynum = (AppCompatTextView)view.findViewById(R.id.tv_moneynum);
        tv_moneynum.setText(String.valueOf(obj.getAmount()) + "万");
        AppCompatTextView tv_time = (AppCompatTextView)view.findViewById(R.id.tv_time);
        tv_time.setText(obj.getDuration() + "个月");

        AppCompatTextView tv_check = (AppCompatTextView)view.findViewById(R.id.tv_check);
        // The same logged-in facilitator test as for loan rows; it switches the label between "接受"
        // and "查看".
        if (AccountObj.isLogin() && AccountObj.getCurrentAccount().isFacilitator()) {  //助贷号
            tv_check.setTextColor(getContext2().getResources().getColor(R.color.white));
            tv_check.setBackground(getContext2().getResources()
                    .getDrawable(R.drawable.adapter_partloan_clientborrow_bluebg));
            tv_check.setText("接受");
        }else{
            tv_check.setText("查看");
        }

        AppCompatTextView tv_productname = (AppCompatTextView)view.findViewById(R.id.tv_productname);
        tv_productname.setText(obj.getBorrowType());

        AppCompatTextView tv_backtypename = (AppCompatTextView)view.findViewById(R.id.tv_backtypename);
        tv_backtypename.setText(obj.getAddress());

        AppCompatTextView tv_givetimenum = (AppCompatTextView)view.findViewById(R.id.tv_givetimenum);
        tv_givetimenum.setText(String.valueOf(obj.getBorrowNum()) + "次");

        Flowlayout flowlayout = (Flowlayout) ViewHolders.findView(view, R.id.flowlayout);
        // Rows are reused, so the tags are cleared on every bind; otherwise they would pile up
        // across binds.
        flowlayout.removeAllViews();

        // getAuthentication must not be null. Each name is added with a trailing " |", and an
        // empty list gets a single "没有认证信息" tag instead.
        if (obj.getAuthentication().size() > 0) { //申请了认证信息
            for (int i = 0; i < obj.getAuthentication().size(); i++) {
                TextView tv_more = (TextView) LayoutInflater.from(getContext2())
                        .inflate(R.layout.flowlayout_item, flowlayout, false);
                tv_more.setText(obj.getAuthentication().get(i).getName() + " |");
                flowlayout.addView(tv_more);
            }
        } else { //没有申请认证
            TextView tv_more = (TextView) LayoutInflater.from(getContext2())
                    .inflate(R.layout.flowlayout_item, flowlayout, false);
            tv_more.setText("没有认证信息");
            flowlayout.addView(tv_more);
        }
    }

    @Override
    protected int getLayoutForType(int viewType) {
        switch (viewType) {
            case 1033:
                return R.layout.adapter_borrowapplyitem;
            case 5001:
                return  R.layout.adapter_banner;
            case 1030:  //借款排行榜
                return R.layout.adapter_borrowranking_item;
        }
        // Unknown view types inflate item_loan, and bindItemView leaves them untouched.
        return R.layout.item_loan;
    }

}
