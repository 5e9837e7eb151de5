/*
 * Shows loan products as list rows. refreshItems copies the given list in an Rx chain that passes
 * through RxSchedulers.ioToMain(), then replaces the adapter's inherited items list and calls
 * notifyDataSetChanged. Each later bindView call reads its row through getItem and fills text
 * views with the product name, amount, term, prepayment text and reward range. Every position uses
 * the same layout.
 */
package com.welrazo.shiye.ui.adapters.loan;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.responseV2.home.LoanObj;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;

public class LoanProductAdapter extends BaseAdapter<LoanObj>{
    public LoanProductAdapter(BaseView baseView) {
        super(baseView.getContext());
    }

    /**
     * 更新列表数据
     *
     * @param newItems  数据
     */
    public void refreshItems(int defaultId, List<LoanObj> newItems) {
        // defer builds Flowable.just(newItems) only at subscription. Flowable.just rejects null,
        // so a null list reaches ErrorHandler.handle through onError instead of emptying the rows.
        Flowable.defer((Callable) ((Callable<Publisher>) () -> Flowable.just(newItems)))
                .map((Function<List, List>) data -> {
                    // The copy keeps the same element references in the same order, e.g. a list of
                    // three LoanObj yields a new list of those three.
                    List list = new ArrayList(data.size());
                    for (int i = 0; i < data.size(); i++) {
                        list.add(data.get(i));
                    }
                    return list;
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe((Consumer<List>) data -> {
                    // Clearing before addAll makes items hold exactly the new list rather than old
                    // rows plus new ones. notifyDataSetChanged must follow so the visible rows
                    // rebind.
                    if (items.size() > 0)
                        items.clear();
                    items.addAll(data);
                    notifyDataSetChanged();
                }, e -> ErrorHandler.handle((Throwable) e));

    }
    @Override
    public void bindView(int i, View view) {
        // Amount shows getFormAmount plus "万", and the term joins both bounds, e.g. 3 and 12 give
        // "3-12个月".
        LoanObj loanObj= getItem(i);
        ((AppCompatTextView)view.findViewById(R.id.tv_item_loanproducttext)).setText("产品名称："+loanObj.getLoanTitle());
        ((AppCompatTextView)view.findViewById(R.id.tv_item_money)).setText(loanObj.getFormAmount()+"万");

        ((AppCompatTextView)view.findViewById(R.id.tv_item_loan_deadline)).setText(loanObj.getFormDuration()+"-"+loanObj.getToDuration()+"个月");
        AppCompatTextView tv_item_backmoeysstatus=(AppCompatTextView)view.findViewById(R.id. tv_item_backmoneystatus);//提前还款
        AppCompatTextView tv_item_awardtext=(AppCompatTextView)view.findViewById(R.id.tv_item_awardtext);//贷款奖励
        // Prepay codes 1, 2 and 3 each set a penalty text. Any other value clears the text.
        if(loanObj.getPrepay()==1){
            tv_item_backmoeysstatus.setText("提前还款,有违约金");
        }else if(loanObj.getPrepay()==2){
            tv_item_backmoeysstatus.setText("提前还款,没有违约金");

        }else if(loanObj.getPrepay()==3){
            tv_item_backmoeysstatus.setText("提前还款,部分违约金");

        }else{
            // Clearing matters because a reused row view could otherwise keep the previous row's
            // penalty text.
            tv_item_backmoeysstatus.setText("");
        }
        // For example, rewards 100 and 500 show "贷款奖励：100-500元".
        tv_item_awardtext.setText("贷款奖励："+loanObj.getFormReward()+"-"+loanObj.getToReward()+"元");

        AppCompatTextView tv_item_sure=(AppCompatTextView) view.findViewById(R.id.tv_item_sure);

    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.adapter_borrowapplydetail_loanproduct_item;
    }
}
