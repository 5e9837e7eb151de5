/*
 * Shows growth diary entries as cards, using one layout for every row, and finds entries by ID
 * among the adapter's items. bindItemView casts each item to GrowthObj and fills the name, time,
 * title, intro and counters, then loads the cover image and the avatar. findItemById returns a
 * lazy Flowable instead of a direct result, so callers can compose it with other streams. Because
 * it is deferred, the items list is read when the Flowable is subscribed to, not when the method
 * is called.
 */
package com.welrazo.shiye.ui.adapters.growthdiary;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.GrowthObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;
import com.welrazo.shiye.utils.glide.ImageLoader;

import io.reactivex.Flowable;

/**
 * 成长日记页面fragent条目
 */
public class GrowthDiaryfragentAdapter extends  BaseEmptyAdapter{
    public GrowthDiaryfragentAdapter(Context context) {
        super(context);
    }

    /**
     * A null or empty id gives an empty Flowable. Otherwise every GrowthObj whose getID equals the
     * id is emitted, so duplicate ids emit more than once, other item types are skipped, and no
     * match completes without emitting. With no scheduler applied, the search runs on the
     * subscribing thread.
     */
    public Flowable<GrowthObj> findItemById(String productId) {
        return Flowable.defer(()->Flowable.just(productId)) // 先转入流
                .filter(s->!TextUtils.isEmpty(s)) //过滤空
                .flatMap(s-> Flowable.fromIterable(items) //数据集内找
                        .filter( item->{ //判断条件
                            if(item instanceof GrowthObj){
                                GrowthObj entity = (GrowthObj)item;
                                return s.equals(entity.getID());// 判断ID是否一致
                            }
                            return false;
                        }))
                .map(o->(GrowthObj)o);
    }

    @Override
    public void bindItemView(int position, View convertView) {
       ConstraintLayout clNextperson = ViewHolders.findView(convertView, R.id.cl_next_person);
       AppCompatImageView iv_headicon = ViewHolders.findView(convertView, R.id.iv_headicon);
       AppCompatImageView iv_content = ViewHolders.findView(convertView, R.id.iv_content);
       AppCompatTextView tv_name = ViewHolders.findView(convertView, R.id.tv_name);
       AppCompatTextView tv_title = ViewHolders.findView(convertView, R.id.tv_title);
       AppCompatTextView tv_content = ViewHolders.findView(convertView, R.id.tv_content);
       AppCompatTextView tv_time = ViewHolders.findView(convertView, R.id.tv_time);
       AppCompatTextView tv_messagenum = ViewHolders.findView(convertView, R.id.tv_messagenum);
       AppCompatTextView tv_eyenum = ViewHolders.findView(convertView, R.id.tv_eyenum);
       AppCompatTextView tv_zannumber = ViewHolders.findView(convertView, R.id.tv_zannumber);
       // The cast assumes every item in this adapter is a GrowthObj.
       GrowthObj data = (GrowthObj)getItem(position);
       tv_time.setText(data.getAddTime());
       tv_name.setText(data.getNickname());
       tv_title.setText(data.getTitle());
       // Review, view and like counts are passed to setText exactly as the bean returns them.
       tv_messagenum.setText(data.getReview());
       tv_eyenum.setText(data.getViewCounk());
       tv_zannumber.setText(data.getLikes());
       tv_content.setText(data.getIntro());
       // The cover uses image_default as its placeholder; the avatar goes through the transformed
       // loader with default_image_icon.
       ImageLoader.loadUrlContext(getContext2(), data.getCoverImage(), R.drawable.image_default, iv_content);
       ImageLoader.loadTransformedContext(getContext2(),R.drawable.default_image_icon,data.getHeadimg(),iv_headicon);
    }

    @Override
    public int getLayoutForType(int type) {
        // The type is ignored, since every row shares one layout.
        return R.layout.adapter_fragment_growth_item;
    }
}
