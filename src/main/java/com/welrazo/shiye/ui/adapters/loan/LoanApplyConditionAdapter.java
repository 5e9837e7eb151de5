/*
 * Lists the conditions for a loan application. setConditions copies the given list into a new one
 * through an Rx chain that uses the RxSchedulers.ioToMain transformer. Its subscriber then
 * replaces the adapter's items and refreshes the list. Each row shows an icon chosen by the
 * condition's type, 1 to 10, and a status label whose background, text and colour are chosen by
 * its status, 0 to 3. All rows share one layout.
 */
package com.welrazo.shiye.ui.adapters.loan;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.responseV2.loan.LoanConditionObj;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 *   申请借款准备的条件的列表信息
 */

public class LoanApplyConditionAdapter extends BaseAdapter {

    public LoanApplyConditionAdapter(BaseView view) {
        super(view.getContext());
    }

    //设置数据
    public void setConditions(int start, List<LoanConditionObj> detail) {
        // defer reads the list only at subscription. The copy is made upstream of the transformer,
        // and the adapter is changed only in the subscriber.
        Flowable.defer(() -> Flowable.just(detail))
                .map(temp -> {
                    List<LoanConditionObj> array = new ArrayList<>(temp.size()); // 创建一个跟原本集合一样大小的集合避免内存消耗
                    for (int i = 0; i < temp.size(); i++) {
                        array.add(temp.get(i));
                    }
                    return array;  //转变为LoanConditionObj集合
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe(array -> {
                    // The whole item list is replaced; for example, three conditions in leave
                    // exactly three rows. On error, ErrorHandler gets the exception and the items
                    // stay unchanged.
                    if (items.size() > 0) items.clear();
                    items.addAll(array);
                    notifyDataSetChanged(); //通知数据被改变刷新
                }, e -> ErrorHandler.handle(e));
    }

    @Override
    public void bindView(int position, View view) {
        // The cast holds because setConditions fills items only with LoanConditionObj.
        LoanConditionObj item = (LoanConditionObj)getItem(position);

        AppCompatImageView iv_type = (AppCompatImageView)view.findViewById(R.id.iv_type);
        AppCompatTextView tv_type = (AppCompatTextView)view.findViewById(R.id.tv_type);


        //设置图标资源问题
        switch (item.getType()) {
            // Each type from 1 to 10 loads its own local drawable. Any other type matches no case
            // and loads nothing.
            case 1:
                ImageLoader.loadResourceSimple(R.drawable.borrowapplycondition_real,iv_type);
                break;
            case 2: //结婚证
                ImageLoader.loadResourceSimple(R.drawable.borrowapplycondition_jiehunzheng,iv_type);
                break;
            case 3: // 社保
                ImageLoader.loadResourceSimple(R.drawable.borrowapplycondition_shebao,iv_type);
                break;
            case 4:
                ImageLoader.loadResourceSimple(R.drawable.borrowapplycondition_gongzika,iv_type);
                break;
            case 5:
                ImageLoader.loadResourceSimple(R.drawable.borrowapplycondition_chelian,iv_type);
                break;
            case 6: //房产证
                ImageLoader.loadResourceSimple(R.drawable.borrowapplycondition_fangchan,iv_type);
                break;
            case 7:
                ImageLoader.loadResourceSimple(R.drawable.borrowapplycondition_fuzhu,iv_type);
                break;
            case 8: //征信
                ImageLoader.loadResourceSimple(R.drawable.borrowapplycondition_zhengxin,iv_type);
                break;
            case 9: //保险
                ImageLoader.loadResourceSimple(R.drawable.borrowapplycondition_baoxian,iv_type);
                break;
            case 10: //历史贷款记录
                ImageLoader.loadResourceSimple(R.drawable.borrowapplycondition_daikuanjilu,iv_type);
                break;
        }

        switch (item.getStatus()) {
            // Status 0 reads "未上传", 2 reads "审核中" and 3 reads "重新上传", all three with the grey
            // background and home_color99. Only status 1, "已通过", uses the blue background and
            // btn_blue_tint. Other values leave the label as it was.
            case 0:
                tv_type.setBackground(getContext2().getResources()
                        .getDrawable(R.drawable.borrowapplydetail_deadlinebgcircle_99));
                tv_type.setText("未上传");
                tv_type.setTextColor(getContext2().getResources().getColor(R.color.home_color99));
                break;
            case 1:  //已通过
                tv_type.setBackground(getContext2().getResources()
                        .getDrawable(R.drawable.borrowapplydetail_deadlinebgcircle));
                tv_type.setText("已通过");
                tv_type.setTextColor(getContext2().getResources().getColor(R.color.btn_blue_tint));
                break;
            case 2: //审核中
                tv_type.setBackground(getContext2().getResources()
                        .getDrawable(R.drawable.borrowapplydetail_deadlinebgcircle_99));
                tv_type.setText("审核中");
                tv_type.setTextColor(getContext2().getResources().getColor(R.color.home_color99));
                break;
            case 3:
                tv_type.setBackground(getContext2().getResources()
                        .getDrawable(R.drawable.borrowapplydetail_deadlinebgcircle_99));
                tv_type.setText("重新上传");
                tv_type.setTextColor(getContext2().getResources().getColor(R.color.home_color99));
                break;
        }

    }
    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses this single layout.
        return R.layout.adapter_applycondition_item;
    }
}
