/*
 * Lists the user's published borrow requests. setData copies the list through a Flowable and
 * replaces items when the copy is delivered. bindView fills each row's name, amount, type icon and
 * label, audit badge and on/off switch icon. The row's bottom area and the edit text open
 * BorrowPublishDetailActivity with the item's id. The switch icon reports the item's id and
 * current status to the OnStatusChangeListener given through setStatusListener. The audit state
 * decides which of the switch and edit controls are visible.
 */
package com.welrazo.shiye.ui.adapters.borrowpublish;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BorrowPublishListObj;
import com.welrazo.shiye.ui.activity.borrowpublish.BorrowPublishDetailActivity;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;

//借贷列表适配器
public class BorrowPublishListAdapter extends BaseAdapter<BorrowPublishListObj> {

    /**
     * The context captured at construction, used to start the detail screen from the click
     * handlers.
     */
    private Context context2;
    //定义接口
    public interface OnStatusChangeListener {
        /**
         * Receives the item's id and its status as it was before the tap. The adapter itself never
         * changes the stored status or the icon on click.
         */
        void onStatusChanged(int id,int status);
    }
    private OnStatusChangeListener statusListener;

    public BorrowPublishListAdapter(Context context) {
        super(context);
        this.context2=context;
    }

    /**
     * Copy-then-replace pipeline: items is cleared and refilled only when the copy is delivered on
     * the scheduler chosen by ioToMain. Errors go to ErrorHandler and leave items unchanged.
     */
    public void setData(List<BorrowPublishListObj> successList) {
        Flowable.defer((Callable) ((Callable<Publisher>) () -> Flowable.just((Object) successList)))
                .map((Function<List, List>) list -> {
                    List models = new ArrayList<>(list.size());

                    for (int i = 0; i < list.size(); i++) {
                        models.add(list.get(i));
                    }
                    return models;
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe((Consumer<List>) models -> {
                    if (items.size() > 0) {
                        items.clear();
                    }
                    items.addAll(models);
                    notifyDataSetChanged();
                }, error -> {
                    ErrorHandler.handle((Throwable) error);

                });


    }

    @Override
    public void bindView(final int position, final View convertView) {
        AppCompatImageView iv_icon_state = (AppCompatImageView) ViewHolders.findView(convertView, R.id.iv_icon_item_activity_my_loan_list);
        ImageView iv_auditstate = (ImageView) ViewHolders.findView(convertView, R.id.iv_state_item_activity_my_loan_list);
        TextView tv_type = (TextView) ViewHolders.findView(convertView, R.id.tv_type_item_activity_my_loan_list);
        TextView tv_money = (TextView) ViewHolders.findView(convertView, R.id.tv_money_item_activity_my_borrow_list);
        TextView tv_amount = (TextView) ViewHolders.findView(convertView, R.id.tv_amont_item_activity_my_loan_list);
        TextView tv_Check_Detail = (TextView) ViewHolders.findView(convertView, R.id.tv_check_detail_item_borrow_publish);
        final ImageView iv_status = (ImageView) ViewHolders.findView(convertView, R.id.iv_switch_status);
        TextView tv_edit = (TextView) ViewHolders.findView(convertView, R.id.tv_edit);
        RelativeLayout rl_bottom_publish_list = (RelativeLayout) ViewHolders.findView(convertView, R.id.rl_bottom_publish_list);
        // The labels are prefixed with fixed text; for example, an amount of 20 shows as 借款额度：20.
        tv_type.setText("借款名称："+items.get(position).getTypeName());
        tv_amount.setText("借款额度："+items.get(position).getAmount());

        // The handlers capture position and read items at click time, so they act on whatever item
        // sits at that index when tapped.
        rl_bottom_publish_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BorrowPublishDetailActivity.start(context2,items.get(position).getId());
            }
        });
        //点击事件
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen holds the whole request and its "修改" opens the form.
                BorrowPublishDetailActivity.start(context2,items.get(position).getId());
            }
        });
        iv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setStatusListener must have been called before a tap reaches this line; the
                // status passed is the one currently stored.
                statusListener.onStatusChanged(items.get(position).getId(),items.get(position).getStatus());


            }
        });
        // Type ids 2, 3, 4, 5, 7 and 8 each set an icon and a type label. Any other id leaves both
        // views as previously set.
        switch (items.get(position).getTypeId()) {
            case 2:
                iv_icon_state.setImageResource(R.drawable.borrow_publis_family_loan);
                tv_money.setText("借款类型：房贷");
                break;
            case 3:
                iv_icon_state.setImageResource(R.drawable.borrow_publish_car_loan);
                tv_money.setText("借款类型：车贷");
                break;
            case 4:
                iv_icon_state.setImageResource(R.drawable.borrow_publish_credit_loan);
                tv_money.setText("借款类型：信用贷");
                break;
            case 5:
                iv_icon_state.setImageResource(R.drawable.borrow_publish_company_loan);
                tv_money.setText("借款类型：企业贷");
                break;
            case 7:
                iv_icon_state.setImageResource(R.drawable.borrow_publish_shortterm_loan);
                tv_money.setText("借款类型：短期拆借");
                break;
            case 8:
                iv_icon_state.setImageResource(R.drawable.borrow_publish_other_loan);
                tv_money.setText("借款类型：其他");
                break;
        }
        // Audit state 1 shows the switch and hides edit, 2 hides the switch and shows edit, and 3
        // hides both. Any other value changes neither visibility nor the badge.
        switch (items.get(position).getAuditstate()) {
            case 1:
                iv_auditstate.setImageResource(R.drawable.borrow_publish_check_access);
                iv_status.setVisibility(View.VISIBLE);
                tv_edit.setVisibility(View.GONE);
                break;
            case 2:
                iv_auditstate.setImageResource(R.drawable.borrow_publish_check_fail);
                iv_status.setVisibility(View.GONE);
                tv_edit.setVisibility(View.VISIBLE);
                break;
            case 3:
                iv_auditstate.setImageResource(R.drawable.borrow_publish_check_process);
                iv_status.setVisibility(View.GONE);
                tv_edit.setVisibility(View.GONE);
                break;
        }
        // Status 1 shows the open icon; every other value, including 0, shows the closed icon.
        if(items.get(position).getStatus() != 1){
            iv_status.setImageResource(R.drawable.borrow_publish_close);
        }else{
            iv_status.setImageResource(R.drawable.borrow_publish_open);
        }

    }

    public void setStatusListener(OnStatusChangeListener listener) {
        this.statusListener = listener;

    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_activity_my_borrow_list;
    }


}
