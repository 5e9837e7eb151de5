/*
 * Lists the user's loan history records. refreshItems uses the same copy-and-replace Rx pipeline
 * as LoanProductAdapter. bindView fills the name, amount and term, and opens
 * LoanRecordDetailActivity from the detail link. It also shows an open or closed icon from the
 * payoff value and forwards taps on that icon to the PayoffListener. The adapter never changes
 * payoff itself, so the icon changes only after new data replaces items and the row rebinds.
 */
package com.welrazo.shiye.ui.adapters.loanrecord;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responseV2.mine.LoanHistoryObj;
import com.welrazo.shiye.ui.activity.loanrecord.LoanRecordDetailActivity;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;

public class LoanRecordListAdapter extends BaseAdapter<LoanHistoryObj> {
    private Context context;
    private LoanRecordListAdapter.PayoffListener listener;

    /**
     * Receives the record id and its payoff value before any change, leaving the new value to the
     * receiver.
     */
    public interface PayoffListener{
        void onPayoffChanged(int id,int oldPayoff);
    }

    public LoanRecordListAdapter(Context context) {
        super(context);
        // This context serves image loading and starting the detail activity.
        this.context=context;
    }
    /**
     * A listener must be set before the user taps a payoff icon, since the tap handler calls it
     * without a null check.
     */
    public void setPayoffListener(LoanRecordListAdapter.PayoffListener listener){
        this.listener=listener;
    }

    public void refreshItems(List<LoanHistoryObj> newItems) {
        // A null list ends in ErrorHandler.handle, and the old rows stay.
        Flowable.defer((Callable) ((Callable<Publisher>) () -> Flowable.just(newItems)))
                .map((Function<List, List>) data -> {
                    List list = new ArrayList(data.size());
                    for (int i = 0; i < data.size(); i++) {
                        list.add(data.get(i));
                    }
                    return list;
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe((Consumer<List>) data -> {
                    // Clear then addAll makes items mirror newItems exactly before the rows are
                    // redrawn.
                    if (items.size() > 0)
                        items.clear();
                    items.addAll(data);
                    notifyDataSetChanged();
                }, e -> ErrorHandler.handle((Throwable) e));

    }
    @Override
    public void bindView(int i, View view) {
        //图标
        AppCompatImageView iv_icon=(AppCompatImageView) ViewHolders.findView(view,R.id.iv_icon_item_my_loan_record);
        ImageLoader.loadUrlContext(context,items.get(i).getIcon(),0,iv_icon);
        TextView tvName=(TextView) ViewHolders.findView(view,R.id.tv_name_item_my_loan_record);
        TextView tvAmount=(TextView) ViewHolders.findView(view,R.id.tv_money_item_my_loan_record);
        TextView tvDuration=(TextView) ViewHolders.findView(view,R.id.tv_time_item_my_loan_record);
        TextView tvCheckDetail=(TextView) ViewHolders.findView(view,R.id.tv_check_detail);
        ImageView ivOpen=(ImageView) ViewHolders.findView(view,R.id.iv_isopen);
        tvName.setText("贷款平台： "+items.get(i).getName());

        tvAmount.setText("贷款金额： "+items.get(i).getAmount()+"万");
        tvDuration.setText("贷款期限： "+items.get(i).getDuration()+"个月");
        // Each bind installs a new listener. It reads items.get(i) at click time, so it opens
        // whatever record holds position i when tapped.
        tvCheckDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoanRecordDetailActivity.start(context,items.get(i));
            }
        });
        // Only payoff 1 shows the open icon; any other value such as 0 or 2 shows the closed one.
        if(items.get(i).getPayoff()!=1){
            ivOpen.setImageResource(R.drawable.borrow_publish_close);
        }else{
            ivOpen.setImageResource(R.drawable.borrow_publish_open);
        }
        ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a record with id 42 and payoff 1 calls onPayoffChanged(42, 1).
                listener.onPayoffChanged(items.get(i).getId(), items.get(i).getPayoff());
            }
        });

    }

    @Override
    public int getLayoutId(int i) {
        // All positions share this one row layout.
        return R.layout.item_my_loan_record;
    }
}
