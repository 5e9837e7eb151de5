/*
 * Turns a list of JSON objects into home-screen rows for a RecyclerView-style adapter. Each row's
 * integer "item_type" picks both its layout in getLayoutId and its binding routine in bindView.
 * The section binders find a container inside the row, clear it, and fill it with child views
 * built from the row's "list" array through an RxJava chain that is registered with the host's
 * disposables. getSpanSize2 lets HomeGridSpaceSizeLook size grid cells, so type-3 icon rows share
 * a line while other rows span the full width. Credit-card children store their link in a view tag
 * and route clicks through this adapter's onClick to a web page, while other clicks go to the base
 * adapter.
 */
package com.welrazo.shiye.ui.adapters.home;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.borrow.BorrowDetailActivity;
import com.welrazo.shiye.ui.activity.home.CreditCardApplyActivty;
import com.welrazo.shiye.ui.activity.home.FinancingActivity;
import com.welrazo.shiye.ui.activity.home.TransactionCardActivity;
import com.welrazo.shiye.ui.activity.loan.LoanDetailListActivity;
import com.welrazo.shiye.ui.activity.web.WebViewActivity;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.support.event.CodeEvent;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.glide.ImageLoader;

import io.reactivex.Flowable;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * home adapter
 */

public class HomeAdapter extends BaseAdapter implements HomeGridSpaceSizeLook.SpanSizeProvider {

    /**
     * Set once in the constructor. It supplies the Context for inflation, string resources and
     * image loading, and it collects the Disposable from every section pipeline so the host
     * controls their lifetime.
     */
    private BaseView host;

    @Override
    public Object getItem(int position) {
        // Gives the same object as getItemJson, typed as Object to satisfy the base adapter's
        // contract.
        return getItemJson(position);
    }

    public JSONObject getItemJson(int position) {
        // The cast requires every element of items to be a JSONObject; any other element throws
        // ClassCastException here and in every caller.
        return (JSONObject) items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // With fastjson's getIntValue, a missing "item_type" reads as 0. No layout and no binder
        // are mapped to 0.
        return getItemJson(position).getIntValue("item_type");
    }

    /**
     * view -- 成员数量数量显示
     *
     * @param dataJson  data
     * @param itemView
     */
    private void bindMemberCount(JSONObject dataJson, View itemView) {

        TextView countTV = (TextView) ViewHolders.findView(itemView, R.id.tv_member_count);
        TextView moneyTv = (TextView) ViewHolders.findView(itemView, R.id.tv_money_count);

        // The raw "member_count" and "money_count" strings are inserted into resource templates
        // with String.format, so their formatting is whatever the server sent.
        countTV.setText(String.format(host.getContext().getString(R.string.home_member_count), dataJson.getString("member_count")));
        moneyTv.setText(String.format(host.getContext().getString(R.string.home_money_count), dataJson.getString("money_count")));

    }

    /**
     * view -- icon 显示
     *
     * @param dataJson  data
     * @param itemView
     */
    private void bindIconTitle(JSONObject dataJson, View itemView) {
        AppCompatImageView image1 = (AppCompatImageView) ViewHolders.findView(itemView, R.id.iv_image);
        TextView textView1 = (TextView) ViewHolders.findView(itemView, R.id.tv_title);

        // "title" and "icon" hold Android resource ids, not display text: title is resolved
        // through getString and icon is set as a drawable resource. A missing title key reads as
        // 0, which getString cannot resolve.
        textView1.setText(host.getContext().getString(dataJson.getIntValue("title")));
        image1.setImageResource(dataJson.getIntValue("icon"));
    }

    /**
     * 首页 -- loan 分项
     *
     * @param itemModel item 的数据
     * @param additive  附加的 View 控件
     * @return 处理好的 item View
     */
    private View createLoanItem(JSONObject itemModel, LinearLayout additive) {
        // Inflating against the parent with attachToRoot false gives the child LinearLayout params
        // without attaching it. The section pipeline adds it later, in order.
        View convertView = LayoutInflater.from(host.getContext()).inflate(R.layout.item_loan, additive, false);
        AppCompatImageView image = (AppCompatImageView) convertView.findViewById(R.id.iv_image);
        TextView loaner = (TextView) convertView.findViewById(R.id.tv_name);
        TextView loanTitle = (TextView) convertView.findViewById(R.id.tv_title);
        TextView loanCount = (TextView) convertView.findViewById(R.id.tv_fuwu_count);
        AppCompatRatingBar ratingBar = (AppCompatRatingBar) convertView.findViewById(R.id.rb_pinlun);
        TextView pinlunCout = (TextView) convertView.findViewById(R.id.tv_count_pinlun);

        pinlunCout.setText(String.format(host.getContext().getString(R.string.home_loan_item_rating_count), itemModel.getString("loan_fuwu_pinlun_count")));
        // The rating is read as a float from "loan_fuwu_shangjia_stage" and shown on a bar whose
        // maximum is set to 5.
        ratingBar.setRating(itemModel.getFloatValue("loan_fuwu_shangjia_stage"));
        ratingBar.setMax(5);
        loaner.setText(itemModel.getString("nickname"));
        loanTitle.setText(itemModel.getString("loan_title"));
        loanCount.setText(itemModel.getString("loan_fuwu_count"));
        // Shows default_image_icon while or instead of loading the "loan_pic" URL into the avatar
        // view.
        ImageLoader.loadTransformedContext(host.getContext(), R.drawable.default_image_icon, itemModel.getString("loan_pic"), image);
        // "loan_id" is parsed as a decimal int only when the row is clicked, so a missing or
        // non-numeric id fails at click time, not at bind time.
        convertView.setOnClickListener(v -> LoanDetailListActivity.launch(getContext2(), Integer.valueOf(itemModel.getString("loan_id")).intValue()));
        return convertView;
    }

    /**
     * 首页 -- loan
     *
     * @param dataJson  数据
     * @param itemView  view
     */
    private void bindLoanSection(JSONObject dataJson, View itemView) {
        LinearLayout loanItemParent = (LinearLayout) ViewHolders.findView(itemView, R.id.ll_itemloan);
        AppCompatImageView loanCategoryImageview = (AppCompatImageView) ViewHolders.findView(itemView, R.id.iv_img);
        AppCompatTextView moreTv = (AppCompatTextView) ViewHolders.findView(itemView, R.id.tv_more);

        // "More" does not navigate here. It posts CodeEvent 2 on the default EventBus, and a
        // subscriber elsewhere reacts to it. The growth diary section uses 3 and the borrow
        // section uses 4.
        moreTv.setOnClickListener(v -> EventBus.getDefault().post(new CodeEvent(2)));

        ImageLoader.loadResourceSimple(R.drawable.home_iv_image_loan, loanCategoryImageview);

        // Rows are recycled, so the container still holds children from the previous binding.
        // Without this clear, each rebind would append a second copy of the list.
        loanItemParent.removeAllViews();


        // defer reads "list" only at subscription, map inflates every child first, flatMap emits
        // them one by one, and subscribe appends them in array order. No scheduler is given, so
        // all of this runs synchronously during bind. A missing "list" makes Flowable.just throw
        // inside defer, which reaches the error handler instead of crashing the bind.
        host.addDisposable(Flowable.defer((Callable<Publisher<Object>>) () -> Flowable.just(dataJson.getJSONArray("list"))).map(listEntry -> {
            JSONArray array = (JSONArray) listEntry;
            List<View> itemViews = new ArrayList<>(array.size());
            for (int i = 0; i < array.size(); i++) {
                // Because the whole list is built in map before anything is emitted, an exception
                // on any element means none of this section's children are added.
                itemViews.add(createLoanItem(array.getJSONObject(i), loanItemParent));
            }
            return itemViews;
        }).flatMap(objects -> {
            List<View> views = objects;
            return Flowable.fromIterable(views);
        }).subscribe(view -> loanItemParent.addView(view), e -> {
            ErrorHandler.handle(e);
        }));

    }

    /**
     * 首页 -- 借款
     *
     * @param dataJson  数据
     * @param itemView  view
     */
    private void bindBorrowSection(JSONObject dataJson, View itemView) {
        LinearLayout loanItemParent = (LinearLayout) ViewHolders.findView(itemView, R.id.ll_itemloan);
        AppCompatImageView loanCategoryImageview = (AppCompatImageView) ViewHolders.findView(itemView, R.id.iv_img);
        AppCompatTextView moreTv = (AppCompatTextView) ViewHolders.findView(itemView, R.id.tv_more);

        // Posts CodeEvent 4 so a listener elsewhere can switch to the borrowing content.
        moreTv.setOnClickListener(v -> EventBus.getDefault().post(new CodeEvent(4)));

        ImageLoader.loadResourceSimple(R.drawable.home_image_borrow, loanCategoryImageview);

        loanItemParent.removeAllViews();

        // Follows the same defer/map/flatMap pipeline as the loan section, but builds each child
        // with createBorrowItem.
        host.addDisposable(Flowable.defer((Callable<Publisher<Object>>) () -> Flowable.just(dataJson.getJSONArray("list"))).map(listEntry -> {
            JSONArray array = (JSONArray) listEntry;
            List<View> itemViews = new ArrayList<>(array.size());
            for (int i = 0; i < array.size(); i++) {
                itemViews.add(createBorrowItem(array.getJSONObject(i), loanItemParent));
            }
            return itemViews;
        }).flatMap(objects -> {
            List<View> views = objects;
            return Flowable.fromIterable(views);
        }).subscribe(view -> loanItemParent.addView(view), e -> {
            ErrorHandler.handle(e);
        }));

    }

    /**
     * 创建 借款 item
     *
     * @param itemModelo   数据
     * @param additiveView 附加的 view
     * @return new Item view
     */
    private View createBorrowItem(JSONObject itemModelo, LinearLayout additiveView) {
        View convertView = LayoutInflater.from(host.getContext()).inflate(R.layout.adapter_borrow_item, additiveView, false);

        AppCompatImageView tousImageView = (AppCompatImageView) convertView.findViewById(R.id.iv_tou);
        AppCompatTextView nameTV = (AppCompatTextView) convertView.findViewById(R.id.tv_name);
        AppCompatTextView contentTV = (AppCompatTextView) convertView.findViewById(R.id.tv_content);
        AppCompatTextView typeNameTV = (AppCompatTextView) convertView.findViewById(R.id.tv_typename);
        AppCompatTextView borrowMoneyTV = (AppCompatTextView) convertView.findViewById(R.id.tv_borrowmoney_number);
        AppCompatTextView borrowTimeNumberTV = (AppCompatTextView) convertView.findViewById(R.id.tv_borrowtime_number);
        AppCompatTextView borrowTextTV = (AppCompatTextView) convertView.findViewById(R.id.tv_borrow_number);

        nameTV.setText(itemModelo.getString("borrow_user_nickname"));
        typeNameTV.setText(itemModelo.getString("borrow_class"));
        // A fixed label prefix is placed before the "borrow_describe" text.
        contentTV.setText(new StringBuffer("借款说明：").append(itemModelo.getString("borrow_describe")));
        // Amount, duration and count each go through their own string-resource template. The
        // resource used for each is the one named on its line.
        borrowMoneyTV.setText(String.format(host.getContext().getString(R.string.borrow_money_number), itemModelo.getString("borrow_amount")));
        borrowTimeNumberTV.setText(String.format(host.getContext().getString(R.string.borrow_number), itemModelo.getString("borrow_duration")));
        borrowTextTV.setText(String.format(host.getContext().getString(R.string.borrow_time), itemModelo.getString("borrow_count")));
        ImageLoader.loadTransformedContext(host.getContext(), R.drawable.default_image_icon, itemModelo.getString("borrow_user_img"), tousImageView);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "borrow_id" is parsed to a Long when clicked. A non-numeric or missing id throws
                // NumberFormatException then.
                BorrowDetailActivity.start(getContext2(), Long.valueOf(itemModelo.getString("borrow_id")));
            }
        });
        return convertView;
    }

    /**
     * 首页 -- transactionCard 刷卡
     *
     * @param dataJson  数据
     * @param itemView  view
     */
    private void bindTransactionCardSection(JSONObject dataJson, View itemView) {
        LinearLayout loanItemParent = (LinearLayout) ViewHolders.findView(itemView, R.id.ll_itemloan);
        AppCompatImageView loanCategoryImageview = (AppCompatImageView) ViewHolders.findView(itemView, R.id.iv_img);
        AppCompatTextView moreTextview = (AppCompatTextView) ViewHolders.findView(itemView, R.id.tv_more);
        ImageLoader.loadResourceSimple(R.drawable.home_image_transact_card, loanCategoryImageview);


        // Unlike the event-based sections, "More" here starts TransactionCardActivity directly.
        moreTextview.setOnClickListener(v -> TransactionCardActivity.start(getContext2()));
        // Clears the recycled container before the pipeline refills it, as in the other sections.
        loanItemParent.removeAllViews();


        // Builds every transaction-card child first, then appends them in order. A failure leaves
        // the section empty and goes to ErrorHandler.
        host.addDisposable(Flowable.defer((Callable<Publisher<Object>>) () -> Flowable.just(dataJson.getJSONArray("list"))).map(listEntry -> {
            JSONArray array = (JSONArray) listEntry;
            List<View> itemViews = new ArrayList<>(array.size());
            for (int i = 0; i < array.size(); i++) {
                itemViews.add(createTransactionCardItem(array.getJSONObject(i), loanItemParent));
            }
            return itemViews;
        }).flatMap(objects -> {
            List<View> views = objects;
            return Flowable.fromIterable(views);
        }).subscribe(view -> loanItemParent.addView(view), e -> {
            ErrorHandler.handle(e);
        }));

    }

    /**
     * 创建 transation
     *
     * @param itemModel   数据
     * @param additiveView 附加的 view
     * @return new Item view
     */
    private View createTransactionCardItem(JSONObject itemModel, LinearLayout additiveView) {
        View convertView = LayoutInflater.from(host.getContext()).inflate(R.layout.adapter_transaction_card_item, additiveView, false);
        AppCompatImageView imageView = (AppCompatImageView) convertView.findViewById(R.id.iv_image);
        AppCompatTextView titelTextview = (AppCompatTextView) convertView.findViewById(R.id.tv_title);
        AppCompatTextView contentTextview = (AppCompatTextView) convertView.findViewById(R.id.tv_content);
        AppCompatTextView timeTextview = (AppCompatTextView) convertView.findViewById(R.id.tv_time);

        titelTextview.setText(itemModel.getString("bankate_title"));
        timeTextview.setText(itemModel.getString("banka_time"));
        contentTextview.setText(itemModel.getString("banka_describe"));

        // loadUrlContext takes the URL before the placeholder, the reverse of
        // loadTransformedContext. Here image_default is the fallback.
        ImageLoader.loadUrlContext(host.getContext(), itemModel.getString("banka_img"), R.drawable.image_default, imageView);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click's only action is the AccountObj.isVipLogin check with the current
                // context.
                AccountObj.isVipLogin(getContext2());
            }
        });
        return convertView;
    }

    /**
     * 成长的日记里面
     *
     * @param dataJson  数据
     * @param itemView  view
     */
    private void bindGrowthDiarySection(JSONObject dataJson, View itemView) {
        LinearLayout loanItemParent = (LinearLayout) ViewHolders.findView(itemView, R.id.ll_itemloan);
        AppCompatImageView loanCategoryImageview = (AppCompatImageView) ViewHolders.findView(itemView, R.id.iv_img);
        AppCompatTextView moreTv = (AppCompatTextView) ViewHolders.findView(itemView, R.id.tv_more);

        moreTv.setOnClickListener(v -> {
            // Posts CodeEvent 3 for the growth diary destination.
            EventBus.getDefault().post(new CodeEvent(3));
        });

        ImageLoader.loadResourceSimple(R.drawable.home_image_growth_diary, loanCategoryImageview);

        loanItemParent.removeAllViews();

        // Same pipeline shape as the other sections, producing growth diary children in array
        // order.
        host.addDisposable(Flowable.defer((Callable<Publisher<Object>>) () -> Flowable.just(dataJson.getJSONArray("list"))).map(listEntry -> {
            JSONArray array = (JSONArray) listEntry;
            List<View> itemViews = new ArrayList<>(array.size());
            for (int i = 0; i < array.size(); i++) {
                itemViews.add(createGrowthDiaryItem(array.getJSONObject(i), loanItemParent));
            }
            return itemViews;
        }).flatMap(objects -> {
            List<View> views = objects;
            return Flowable.fromIterable(views);
        }).subscribe(view -> loanItemParent.addView(view), e -> {
            ErrorHandler.handle(e);
        }));

    }

    /**
     * 创建 growth View
     *
     * @param itemModel   增长数据
     * @param additiveView 附加的 view
     * @return new Item view
     */
    private View createGrowthDiaryItem(JSONObject itemModel, LinearLayout additiveView) {
        View convertView = LayoutInflater.from(host.getContext()).inflate(R.layout.adapter_growth_diary_item, additiveView, false);
        AppCompatImageView iamge = (AppCompatImageView) convertView.findViewById(R.id.iv_image);
        AppCompatTextView titelTextview = (AppCompatTextView) convertView.findViewById(R.id.tv_title);
        AppCompatTextView timeTextview = (AppCompatTextView) convertView.findViewById(R.id.tv_time);
        AppCompatTextView contentTextview = (AppCompatTextView) convertView.findViewById(R.id.tv_content);
        AppCompatTextView nameTextView = (AppCompatTextView) convertView.findViewById(R.id.tv_name);
        AppCompatTextView eyeNumberTextview = (AppCompatTextView) convertView.findViewById(R.id.tv_eyenumber);
        AppCompatTextView zanNumberTextview = (AppCompatTextView) convertView.findViewById(R.id.tv_zannumber);
        AppCompatTextView messageTextview = (AppCompatTextView) convertView.findViewById(R.id.tv_message);

        nameTextView.setText(itemModel.getString("diarynew_user_nickname"));
        titelTextview.setText(itemModel.getString("diarynew_title"));
        contentTextview.setText(itemModel.getString("diarynew_describe"));
        timeTextview.setText(itemModel.getString("diarynew_time"));
        // Likes, views and reviews are each inserted as raw strings into a string-resource
        // template. The view count reuses the borrow_number template.
        zanNumberTextview.setText(String.format(host.getContext().getString(R.string.growth_diary_zannumber), itemModel.getString("diarynew_likes")));
        eyeNumberTextview.setText(String.format(host.getContext().getString(R.string.borrow_number), itemModel.getString("diarynew_viewcount")));
        messageTextview.setText(String.format(host.getContext().getString(R.string.growth_diary_message), itemModel.getString("diarynew_review")));
        ImageLoader.loadUrlContext(host.getContext(), itemModel.getString("diarynew_img"), R.drawable.image_default, iamge);


        return convertView;
    }

    /**
     * 金融技术
     *
     * @param dataJson  数据
     * @param itemView  view
     */
    private void bindFinancingSection(JSONObject dataJson, View itemView) {
        LinearLayout loanItemParent = (LinearLayout) ViewHolders.findView(itemView, R.id.ll_itemloan);
        AppCompatImageView loanCategoryImageview = (AppCompatImageView) ViewHolders.findView(itemView, R.id.iv_img);
        AppCompatTextView moreTextview = (AppCompatTextView) ViewHolders.findView(itemView, R.id.tv_more);
        // Only the header image is set at section level. Each category card built below wires its
        // own "More".
        ImageLoader.loadResourceSimple(R.drawable.home_image_financial_technology, loanCategoryImageview);

        loanItemParent.removeAllViews();

        // Each element of this "list" is a category object that carries its own nested "list",
        // expanded in createFinancingItem.
        host.addDisposable(Flowable.defer((Callable<Publisher<Object>>) () -> Flowable.just(dataJson.getJSONArray("list"))).map(listEntry -> {
            JSONArray array = (JSONArray) listEntry;
            List<View> itemViews = new ArrayList<>(array.size());
            for (int i = 0; i < array.size(); i++) {
                itemViews.add(createFinancingItem(array.getJSONObject(i), loanItemParent));
            }
            return itemViews;
        }).flatMap(objects -> {
            List<View> views = objects;
            return Flowable.fromIterable(views);
        }).subscribe(view -> loanItemParent.addView(view), e -> {
            ErrorHandler.handle(e);
        }));

    }

    /**
     * 金融
     *
     * @param itemModel   金融数据
     * @param additiveView 附加的 View
     * @return new Item view
     */

    private View createFinancingItem(JSONObject itemModel, LinearLayout additiveView) {
        View convertView = LayoutInflater.from(host.getContext()).inflate(R.layout.adapter_financing_techniques_item, additiveView, false);
        AppCompatTextView titelTextview = (AppCompatTextView) convertView.findViewById(R.id.tv_title);
        // This nested container belongs to a freshly inflated view, so unlike the section
        // containers it needs no clearing.
        LinearLayout smailItem = (LinearLayout) convertView.findViewById(R.id.ll_smail);

        titelTextview.setText(itemModel.getString("name"));
        View moreTv = convertView.findViewById(R.id.tv_more);
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FinancingActivity opens with the category's "type" only when AccountObj.isLogin
                // returns true. Otherwise the click does nothing further here.
                if (AccountObj.isLogin(getContext2())) {
                    FinancingActivity.startWithType(getContext2(), itemModel.getIntValue("type"));
                }
            }
        });

        // This nested pipeline passes each element's index into createFinancingSubItem, because
        // the index decides how the sub-item looks. Its disposable also goes to the host.
        host.addDisposable(Flowable.defer((Callable<Publisher<Object>>) () -> Flowable.just(itemModel.getJSONArray("list"))).map(listEntry -> {
            JSONArray array = (JSONArray) listEntry;
            List<View> itemViews = new ArrayList<>(array.size());
            for (int i = 0; i < array.size(); i++) {
                itemViews.add(createFinancingSubItem(array.getJSONObject(i), smailItem, i));
            }
            return itemViews;
        }).flatMap(objects -> {
            List<View> views = objects;
            return Flowable.fromIterable(views);
        }).subscribe(view -> smailItem.addView(view), e -> {
            ErrorHandler.handle(e);
        }));


        return convertView;
    }

    /**
     * 创建 financing Sub Item
     * @param itemModel
     * @return new Item view
     */
    private View createFinancingSubItem(JSONObject itemModel, LinearLayout additiveView, int index) {
        // Inflated from R.layout.adapter with the nested container as parent for layout params.
        View convertView = LayoutInflater.from(host.getContext()).inflate(R.layout.adapter, additiveView, false);
        AppCompatImageView imageBanner = (AppCompatImageView) convertView.findViewById(R.id.iv_image_banner);
        AppCompatTextView titleTextview = (AppCompatTextView) convertView.findViewById(R.id.tv_smail_title);
        AppCompatTextView contentTextview = (AppCompatTextView) convertView.findViewById(R.id.tv_content);
        AppCompatTextView timeTextview = (AppCompatTextView) convertView.findViewById(R.id.tv_time);

        // Title and time are set before the index checks. Index 2 hides them below.
        titleTextview.setText(itemModel.getString("Technology_title"));
        timeTextview.setText(itemModel.getString("Technology_time"));

        // Only the first sub-item shows the banner image, using home_vp_default_img as the
        // fallback. For example, with four entries, index 0 shows banner and text, index 1 and
        // index 3 show text only, and index 2 hides both banner and text.
        if (index == 0) {
            ImageLoader.loadUrlContext(host.getContext(), itemModel.getString("Technology_img"), R.drawable.home_vp_default_img, imageBanner);
        } else {
            imageBanner.setVisibility(View.GONE);
        }
        // Index 2 is singled out: its title, time and description views are all set GONE, and the
        // banner is already hidden because the index is not 0.
        if (index != 2) {
            titleTextview.setText(itemModel.getString("Technology_title"));
            timeTextview.setText(itemModel.getString("Technology_time"));
            contentTextview.setText(itemModel.getString("Technology_describe"));
        } else {
            titleTextview.setVisibility(View.GONE);
            timeTextview.setVisibility(View.GONE);
            contentTextview.setVisibility(View.GONE);
        }


        // As with transaction cards, a click only runs the isVipLogin check.
        convertView.setOnClickListener(v -> AccountObj.isVipLogin(getContext2()));

        return convertView;
    }

    /**
     * 信用卡申请
     *
     * @param dataJson  数据
     * @param itemView  view
     */
    private void bindCreditCardSection(JSONObject dataJson, View itemView) {
        // This section's layout uses a GridLayout under the same ll_itemloan id that the other
        // sections use for a LinearLayout. The cast relies on adapter_credit_card_item_big
        // providing that type.
        GridLayout gridLayout = (GridLayout) ViewHolders.findView(itemView, R.id.ll_itemloan);
        AppCompatImageView loanCategoryImageview = (AppCompatImageView) ViewHolders.findView(itemView, R.id.iv_img);
        TextView moreTextview = (TextView) ViewHolders.findView(itemView, R.id.tv_more);

        ImageLoader.loadResourceSimple(R.drawable.home_image_credit_card_application, loanCategoryImageview);

        // Clears the recycled grid's old cards before new ones are added. The later addView calls
        // trigger layout.
        gridLayout.removeAllViewsInLayout();
        moreTextview.setOnClickListener(v -> {
            //加载更多 "信用卡申办"
            CreditCardApplyActivty.start(getContext2());
        });

        // Builds all card views against the grid, then appends them in array order.
        host.addDisposable(Flowable.defer((Callable<Publisher<Object>>) () -> Flowable.just(dataJson.getJSONArray("list"))).map(listEntry -> {
            JSONArray array = (JSONArray) listEntry;
            List<View> itemViews = new ArrayList<>(array.size());
            for (int i = 0; i < array.size(); i++) {
                itemViews.add(createCreditCardItem(array.getJSONObject(i), gridLayout));
            }
            return itemViews;
        }).flatMap(objects -> {
            List<View> views = objects;
            return Flowable.fromIterable(views);
        }).subscribe(view -> gridLayout.addView(view), e -> {
            ErrorHandler.handle(e);
        }));
    }

    /**
     * 创建 信用卡 item
     *
     * @param itemModelo  数据
     * @param gridLayout 父布局
     * @return new Item view
     */
    private View createCreditCardItem(JSONObject itemModelo, GridLayout gridLayout) {
        // Inflated against the grid so each card gets GridLayout params without being attached
        // yet.
        View convertView = LayoutInflater.from(host.getContext()).inflate(R.layout.adapter_credit_card_item, gridLayout, false);
        // the card link is read back in onClick
        convertView.setTag(R.id.recycler_list_position_child_tag, itemModelo.getString("card_link"));
        // The adapter itself handles the click. onClick recognises these cards by the tag set just
        // above.
        convertView.setOnClickListener(this);

        AppCompatTextView describe = (AppCompatTextView) convertView.findViewById(R.id.tv_describe);
        AppCompatTextView bank = (AppCompatTextView) convertView.findViewById(R.id.tv_bank);
        AppCompatImageView bankImage = (AppCompatImageView) convertView.findViewById(R.id.iv_bank);

        describe.setText(itemModelo.getString("card_intro"));
        bank.setText(itemModelo.getString("card_title"));
        ImageLoader.loadUrlContext(host.getContext(), itemModelo.getString("card_pic"), R.drawable.home_vp_default_img, bankImage);

        return convertView;
    }

    @Override
    public void bindView(int position, View itemView) {
        JSONObject item = getItemJson(position);

        // Dispatches on the same "item_type" that getItemViewType returned, so the bound layout
        // matches. Types 8, 9 and any unmapped type bind nothing.
        switch (item.getIntValue("item_type")) {
            case 1:
                bindEmpty(item, itemView);
                break;
            case 2:
                bindMemberCount(item, itemView);
                break;
            case 3:
                bindIconTitle(item, itemView);
                break;
            case 4:
                bindLoanSection(item, itemView);
                break;
            case 5:
                bindBorrowSection(item, itemView);
                break;
            case 6:
                bindTransactionCardSection(item, itemView);
                break;
            case 7:
                bindFinancingSection(item, itemView);
                break;
            case 10:
                bindGrowthDiarySection(item, itemView);
                break;
            case 11:
                bindCreditCardSection(item, itemView);
                break;
        }
    }

    /**
     * Type-1 rows get no data binding, so the row shows its layout exactly as inflated.
     */
    private void bindEmpty(JSONObject dataJson, View itemView) {
    }

    @Override
    public int getLayoutId(int viewType) {
        int layout;

        // Maps each item_type to the layout that its binder expects. For example, type 11 must map
        // to a layout whose ll_itemloan is a GridLayout.
        switch (viewType) {
            case 1://主页头部轮播图
                layout = R.layout.adapter_home_ad;
                break;
            case 2://成员数量
                layout = R.layout.adapter_home_tv_member;
                break;
            case 3://头部图标
                layout = R.layout.adapter_home_grid_item;
                break;
            case 4:
                layout = R.layout.item_loan_big;
                break;
            case 5:
                layout = R.layout.adapter_borrow_item_big;
                break;
            case 6:
                layout = R.layout.adapter_transaction_card_item_big;
                break;
            case 7:
                layout = R.layout.adapter_financing_techniques_item_big;
                break;
            case 10:
                layout = R.layout.adapter_growth_diary_item_big;
                break;
            case 11:
                layout = R.layout.adapter_credit_card_item_big;
                break;
            default:
                // Any type without a case, including 0 from a missing "item_type", returns 0.
                layout = 0;
                break;
        }

        return layout;
    }


    @Override
    public int getSpanSize2(int position) {
        // Type-3 icon rows take one span and all others take four. With a span count of 4, the
        // types [1, 2, 3, 3, 3, 3, 4] lay out as the ad row, the member row, one line of four
        // icons, and the loan row.
        if (getItemViewType(position) != 3) {
            return 4;
        } else {
            return 1;
        }
    }

    @Override
    public void onClick(View view) {

        // Only credit-card children carry this tag. A card whose "card_link" was missing has a
        // null tag and falls through to the base adapter.
        if (view.getTag(R.id.recycler_list_position_child_tag) != null) {
            //component item click

            String url = (String) view.getTag(R.id.recycler_list_position_child_tag);
            // The tag holds the card's link string, which is opened in WebViewActivity.
            WebViewActivity.start(getContext2(), url);
        } else {
            // Every other click, such as a whole row, is left to BaseAdapter's handling.
            super.onClick(view);
        }
    }

    /**
     * Protected, so it is created through a subclass or from the same package. The base adapter
     * receives only the host's Context, while the host itself is kept for disposables.
     */
    protected HomeAdapter(BaseView host) {
        super(host.getContext());
        this.host = host;
    }

}
