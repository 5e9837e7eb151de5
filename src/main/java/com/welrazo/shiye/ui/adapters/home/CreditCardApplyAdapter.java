/*
 * Binds credit card application entries to list rows. For each position the base adapter calls
 * bindItemView, which casts the item to CreditCardApplyobj and fills the bank icon, bank name and
 * description from it. Every row uses the same layout.
 */
package com.welrazo.shiye.ui.adapters.home;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.home.CreditCardApplyobj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;
import com.welrazo.shiye.utils.glide.ImageLoader;

public class CreditCardApplyAdapter extends BaseEmptyAdapter {


    public CreditCardApplyAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemView(int position, View view) {
        // The cast assumes that every item held by the base adapter is a CreditCardApplyobj. Any
        // other item type throws a ClassCastException here.
        bindCard((CreditCardApplyobj) getItem(position),view);
    }

    private void bindCard(CreditCardApplyobj card , View view){
        AppCompatImageView ivBank = (AppCompatImageView) ViewHolders.findView(view,R.id.iv_bank);
        AppCompatTextView tvBankName = (AppCompatTextView) ViewHolders.findView(view,R.id.tv_bank);
        AppCompatTextView tvDescribe = (AppCompatTextView) ViewHolders.findView(view,R.id.tv_describe);
        tvDescribe.setText(card.getIntro());
        tvBankName.setText(card.getTitle());
        // The picture URL comes from the card, and home_vp_default_img is passed along with it for
        // the image view.
        ImageLoader.loadUrlContext(getContext2(), card.getPicUrl(), R.drawable.home_vp_default_img, ivBank);
    }

    @Override
    protected int getLayoutForType(int position) {
        // The position is ignored, so every row inflates adapter_credit_card_item.
        return R.layout.adapter_credit_card_item;
    }

}
