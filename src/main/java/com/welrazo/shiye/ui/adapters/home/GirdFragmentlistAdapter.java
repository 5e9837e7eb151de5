/*
 * Fills list rows with article summaries. The base adapter calls bindItemView, which casts the
 * item at the position to ArticleObj and passes it to bindArticle. bindArticle sets the title,
 * description, cover image and creation date on the row. The BaseView is used only to supply the
 * Context to the base class. Every row shares one layout.
 */
package com.welrazo.shiye.ui.adapters.home;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.responseV2.article.ArticleObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;
import com.welrazo.shiye.utils.DateUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;

public class GirdFragmentlistAdapter extends BaseEmptyAdapter {
    public GirdFragmentlistAdapter(BaseView mView) {
        super(mView.getContext());
    }
    @Override
    protected void bindItemView(int position, View view) {
        // The cast assumes that every item held by the adapter is an ArticleObj. Any other item
        // type throws a ClassCastException here.
        ArticleObj article = (ArticleObj) getItem(position);
        bindArticle(article,view);
    }

    private void bindArticle(ArticleObj articleObj, View view){
        // Three views are looked up with plain findViewById and two through ViewHolders.findView,
        // all within the same row view.
        AppCompatTextView tvTime = (AppCompatTextView)view.findViewById(R.id.tv_time);//时间
        AppCompatImageView ivContent = (AppCompatImageView)view.findViewById(R.id.iv_content);//帖子图
        AppCompatTextView tvSure = (AppCompatTextView)view.findViewById(R.id.tv_sure);//点赞数
        AppCompatTextView tvTitle = (AppCompatTextView) ViewHolders.findView(view,R.id.tv_title);
        AppCompatTextView tvDes = (AppCompatTextView) ViewHolders.findView(view,R.id.tv_content);

        tvTitle.setText(articleObj.getTitle());
        tvDes.setText(articleObj.getDes());

        // The cover URL is loaded into the content image, with image_default passed as the
        // fallback resource.
        ImageLoader.loadUrlContext(getContext2(),articleObj.getCover(),R.drawable.image_default,ivContent);

        // The "yyyy-MM-dd" pattern keeps only the year, month and day, so the row shows no time of
        // day.
        tvTime.setText(DateUtils.formatTimestamp(articleObj.getCreatedTime(), "yyyy-MM-dd"));
    }

    @Override
    protected int getLayoutForType(int position) {
        // The position is ignored, so every row inflates adapter_gird_item.
        return R.layout.adapter_gird_item;
    }
}
