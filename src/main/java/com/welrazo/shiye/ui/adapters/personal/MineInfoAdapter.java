/*
 * Lists the user's verification items as rows with an icon, a title and a status message.
 * buildItems turns one MineInfoObj into nine MineInfoItem rows in a fixed order. Each row takes
 * its text, icon, message color and clickability from the object's status fields. bindView draws
 * one row, sets whether the whole row is clickable, and highlights the part of the message inside
 * parentheses.
 */
package com.welrazo.shiye.ui.adapters.personal;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatImageView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.personal.MineInfoObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MineInfoAdapter extends BaseAdapter<MineInfoAdapter.MineInfoItem> {

    public MineInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(int position, View convertView) {
        AppCompatImageView iv1 = ViewHolders.findView(convertView, R.id.iv_image);
        TextView title = ViewHolders.findView(convertView, R.id.tv_title);
        TextView message = ViewHolders.findView(convertView, R.id.tv_message);
        MineInfoItem obj = getItem(position);
        // A row built as not clickable does not take taps at the row level.
        convertView.setClickable(obj.clickable);
        ImageLoader.loadResourceSimple(obj.iconRes, iv1);
        title.setText(obj.titleRes);
        String msg = obj.message;
        // Text from just after the first "(" up to the last ")" is coloured #3ac939. For example,
        // "Done (3 items)" colours only "3 items", and the brackets themselves are left out of the
        // span.
        if (msg.indexOf("(")!=-1){
            int index = obj.message.indexOf("(");
            int last = obj.message.lastIndexOf(")");
            SpannableStringBuilder spannable = SpannableStringBuilder.valueOf(obj.message);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#3ac939")),index+1,last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            message.setText(spannable);
        }else {
            message.setText(msg);
        }
        // The span keeps its own color, so this color applies only to the message text outside the
        // parentheses.
        message.setTextColor(obj.color);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.adapter_mine_info_item;
    }

    /**
     * Data for one row: title string resource, finished message text, drawable icon, whether the
     * row is clickable, and message color.
     */
    public static class MineInfoItem {

        @StringRes
        public int titleRes;

        public String message;

        @DrawableRes
        public int iconRes;

        public boolean clickable;

        public int color;

        public MineInfoItem(int titleRes, String message, int iconRes, boolean clickable, int color) {
            this.titleRes = titleRes;
            this.message = message;
            this.iconRes = iconRes;
            this.clickable = clickable;
            this.color = color;
        }

        /**
         * Each status is turned into text here, so the adapter stores finished strings: idStatus
         * yields a string resource id, which context.getString resolves into the message.
         */
        public static List<MineInfoItem> buildItems(Context context, MineInfoObj obj) {
            // The capacity matches the nine rows added below.
            List<MineInfoItem> items = new ArrayList<>(9);
            // 包括ID在内的基本信息
            items.add(new MineInfoItem(R.string.mine_info_real_name,
                    context.getString(obj.idStatus(obj.getIdcard_status())), obj.getIdDrawable(), true, obj.statusColor(obj.getIdcard_status())));
            // The marry card, social security and credit report rows take their clickability from
            // IdClickable on their own status, while the other six rows are always clickable.
            items.add(new MineInfoItem(R.string.mine_info_marry_card,
                    context.getString(obj.idStatus(obj.getMarry_status())), obj.getMarryDrawable(),  obj.IdClickable(obj.getMarry_status()), obj.statusColor(obj.getMarry_status())));
            items.add(new MineInfoItem(R.string.mine_info_social_security,
                    context.getString(obj.idStatus(obj.getWages_status())), obj.getSecurityDrawable(),  obj.IdClickable(obj.getWages_status()), obj.statusColor(obj.getWages_status())));
            items.add(new MineInfoItem(R.string.mine_info_wage_card,
                    context.getString(obj.idStatus(obj.getSalary_status())), obj.getWageDrawable(), true, obj.statusColor(obj.getSalary_status())));
            items.add(new MineInfoItem(R.string.mine_info_credit_report,
                    context.getString(obj.idStatus(obj.getCredit_status())), obj.getCreditDrawable(),  obj.IdClickable(obj.getCredit_status()), obj.statusColor(obj.getCredit_status())));
            // The house and voiture rows take their message from houseMessage and voitureMessage
            // instead of a status string resource. Their color still comes from their status.
            items.add(new MineInfoItem(R.string.mine_info_house,
                    obj.houseMessage(context), obj.getHouseDrawable(), true, obj.statusColor(obj.getHouse_status())));
            items.add(new MineInfoItem(R.string.mine_info_voiture,
                    obj.voitureMessage(context), obj.getVoitureDrawable(), true, obj.statusColor(obj.getCar_status())));
            items.add(new MineInfoItem(R.string.mine_info_commercial,
                    context.getString(obj.idStatus(obj.getInsurance_status())), obj.getInsuranceDrawable(), true, obj.statusColor(obj.getInsurance_status())));
            // 其他贷款信息
            items.add(new MineInfoItem(R.string.mine_info_suppermentary,
                    context.getString(obj.idStatus(obj.getOthercredit_status())), obj.getOtherCreditDrawable(), true, obj.statusColor(obj.getOthercredit_status())));

            return items;
        }
    }
}
