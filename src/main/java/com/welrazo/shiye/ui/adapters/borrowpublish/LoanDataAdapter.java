/*
 * Offers a fixed checklist of ten document titles and tracks the ticked ones as string keys "1" to
 * "10", each key being position plus one. setData loads the titles and any preset keys. bindView
 * repaints each check icon from selectedKeys and toggles the icon on tap. After every toggle, the
 * full key list is reported to OnSelectionChangeListener.
 */
package com.welrazo.shiye.ui.adapters.borrowpublish;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

//选择数据Adapter
public class LoanDataAdapter extends BaseAdapter<String> {
    /**
     * Check views currently drawn as ticked; the click handler uses membership here to decide
     * between untick and tick.
     */
    private List<View> selectedViews;
    /**
     * Keys of ticked rows; for example, the third title is key "3".
     */
    private List<String> selectedKeys;
    private OnSelectionChangeListener listener;

    //定义接口
    public interface OnSelectionChangeListener {
        void onSelectionChanged(List<String> selectedKeys);
    }

    public LoanDataAdapter(Context context) {
        super(context);
        selectedViews = new ArrayList<View>();
        selectedKeys = new ArrayList<String>();
    }

    public void setData(List<String> keys) {
        List<String> titles = new ArrayList<String>();
        titles.clear();
        titles.add("实名认证");
        titles.add("结婚证");
        titles.add("社保公积金");
        titles.add("工资卡/银行流水");
        titles.add("车辆信息");
        titles.add("房产信息");
        titles.add("辅助信用信息");
        titles.add("征信报告");
        titles.add("商业保险");
        titles.add("贷款记录");
        // Each call appends to selectedKeys and items rather than replacing them.
        if (keys != null) {
            this.selectedKeys.addAll(keys);
        }

        items.addAll(titles);
        notifyDataSetChanged();
    }


    @Override
    public void bindView(final int position, View convertView) {
        final ImageView iv_select = (ImageView) ViewHolders.findView(convertView, R.id.iv_check_loan_publish);
        TextView tv_title = (TextView) ViewHolders.findView(convertView, R.id.tv_info_title);
        tv_title.setText(items.get(position));
        // A recycled check view may still be listed from its previous row, so it is removed and
        // unticked before this position is evaluated.
        selectedViews.remove(iv_select);
        iv_select.setImageResource(R.drawable.icon_unselect_loan_publish);
        if (selectedKeys != null && selectedKeys.size() > 0) {
            // For example, position 4 is ticked when selectedKeys contains "5".
            if (selectedKeys.contains("" + (position + 1))) {
                iv_select.setImageResource(R.drawable.icon_select_loan_publish);
                selectedViews.add(iv_select);

            }
        }

        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedViews.contains(iv_select)) {
                    selectedViews.remove(iv_select);
                    // remove(Object) drops the first matching key string.
                    selectedKeys.remove("" + (position + 1));
                    iv_select.setImageResource(R.drawable.icon_unselect_loan_publish);

                    // listener must be set through setListener before any tap.
                    listener.onSelectionChanged(selectedKeys);
                } else {
                    selectedKeys.add("" + (position + 1));
                    selectedViews.add(iv_select);
                    iv_select.setImageResource(R.drawable.icon_select_loan_publish);
                    listener.onSelectionChanged(selectedKeys);
                }
            }
        });

    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_activity_loan_publish;
    }

    public void setListener(OnSelectionChangeListener listener) {
        this.listener = listener;
    }
}
