/*
 * Binds the rows of a growth diary detail list. Each item's baseType code, 2001 to 2004, picks
 * both the row layout in getLayoutForType and the binder in bindItemView, so the two switches must
 * stay in step. Member rows show the author and a follow checkbox that reports changes through
 * OnFollowListener. Content rows render the diary HTML in a WebView, info rows show the review and
 * like totals, and comment rows show one comment each. The host BaseView supplies the context and
 * receives, through addDisposable, the Rx subscription that each comment bind creates.
 */
package com.welrazo.shiye.ui.adapters.growthdiary;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.responses.growth.GrowthContentObj;
import com.welrazo.shiye.net.responses.growth.GrowthDiaryDetailCommentsObj;
import com.welrazo.shiye.net.responses.growth.GrowthInfoObj;
import com.welrazo.shiye.net.responses.growth.GrowthMemberObj;
import com.welrazo.shiye.ui.activity.login.LoginActivity;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;
import com.welrazo.shiye.utils.DateUtils;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.UnicodeUtils;
import com.welrazo.shiye.utils.WebViewSettings;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;

public class GrowthDiaryDetailAdapter extends BaseEmptyAdapter {
    /**
     * Notified after a logged-in user toggles the follow checkbox; may be null, and every call is
     * guarded.
     */
    private OnFollowListener followListener;
    /**
     * Kept so comment binding can hand its subscriptions to the host.
     */
    private BaseView host;
    public interface OnFollowListener{
        void onFollowChanged();
    }
    public GrowthDiaryDetailAdapter(BaseView host,OnFollowListener followListener) {
        super(host.getContext());
        this.host=host;
        this.followListener=followListener;
    }

    @Override
    public void bindItemView(int position, View convertView) {
        BaseItem item = getItem(position);
        // A type code outside 2001 to 2004 leaves the row unbound, matching the 0 layout id that
        // getLayoutForType returns for it.
        switch (item.baseType()){
            case 2001:
                bindMemberView((GrowthMemberObj)item,convertView);
                break;
            case 2002:
                bindContentView((GrowthContentObj)item,convertView);
                break;
            case 2003:
                bindInfoView((GrowthInfoObj)item,convertView);
                break;
            case 2004:
                bindCommentView((GrowthDiaryDetailCommentsObj)item,convertView);
                break;
        }
    }

    private void bindCommentView(GrowthDiaryDetailCommentsObj data, View view) {
        AppCompatImageView ivImage=  ViewHolders.findView(view,R.id.iv_image);
        AppCompatTextView tvName = ViewHolders.findView(view,R.id.tv_namecomment);
        AppCompatTextView tvTime = ViewHolders.findView(view,R.id.tv_timecomment);
        AppCompatTextView tvContentcomment = ViewHolders.findView(view,R.id.tv_contentcomment);
        ImageLoader.loadTransformedContext(getContext2(),R.drawable.default_image_icon,
                data.getUserpic(),ivImage);
        tvName.setText(data.getNickname());
        // addtime comes as a string and is parsed to a long before formatting, so a non-numeric
        // value fails here during binding.
        tvTime.setText(DateUtils.formatTimestamp(Long.valueOf(data.getAddtime()),
                "yyyy-MM-dd HH:mm:ss"));
        // Cleared first so a recycled row does not show the previous comment's text while the
        // asynchronous title pipeline below is still running.
        tvContentcomment.setText("");
        // The title is taken, dropped when empty (the row stays blank), and URL-decoded when
        // decoding yields a non-empty string. It is then passed through escapeUnicode and
        // unescapeUnicode, run via RxSchedulers.ioToMain, and set on the view; errors go to
        // ErrorHandler.handle.
        host.addDisposable(
                Flowable.defer(()->Flowable.just(data))//转换到流
                        .map(o->o.getTitle()) // 取出标题
                        .filter(s->!TextUtils.isEmpty(s)) //过滤空
                        .map(s-> !TextUtils.isEmpty(Uri.decode(s)) ? Uri.decode(s) : s) //url解码
                        .map(s-> UnicodeUtils.escapeUnicode(s)) //转unicode编码
                        .map(s->UnicodeUtils.unescapeUnicode(s)) //解unicode编码
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(s->tvContentcomment.setText(s),ErrorHandler::handle));
    }
    @SuppressLint("StringFormatMatches")
    private void bindInfoView(GrowthInfoObj data, View view) {
        AppCompatTextView tvGrowthdiary=  ViewHolders.findView(view,R.id.tv_growthdiary);
        AppCompatTextView tvGrowthdiaryZantext=  ViewHolders.findView(view,R.id.tv_growthdiary_zantext);
        AppCompatTextView textempty=  ViewHolders.findView(view,R.id.textempty);
        // The review count is substituted into the growthdiary_text template.
        tvGrowthdiary.setText(String.format(getContext2().getString(R.string.growthdiary_text),data.getReviewCount()));
        int likeCount = data.getLikeCount();
        // Only counts strictly above 10000 are shown in units of ten thousand as a float, for
        // example 12345 gives 1.2345; exactly 10000 still uses the plain template.
        if (likeCount>10000){
            tvGrowthdiaryZantext.setText("赞("+(float)likeCount/10000+"万)");
        }else {
            tvGrowthdiaryZantext.setText(String.format(getContext2().getString(R.string.growthdiary_zantext),data.getLikeCount()));
        }
        // The empty-comments placeholder is visible only when there are zero reviews.
        if (data.getReviewCount()>0) {
            textempty.setVisibility(View.GONE);
        }else {
            textempty.setVisibility(View.VISIBLE);
        }
    }

    private void bindContentView(GrowthContentObj data, View view) {
        WebView webView=  ViewHolders.findView(view,R.id.webview);
        // Settings are applied on every bind, so a recycled WebView is configured again before
        // loading.
        WebViewSettings.applyDefaultSettings(webView);
        String html = data.getContent();
        // The HTML is loaded with a base URL from ApiClient.baseUrl, so relative links and images
        // in the content resolve against it; no history URL is given.
        webView.loadDataWithBaseURL(com.welrazo.shiye.net.ApiClient.baseUrl("http://www.company.example"), html, "text/html", "UTF-8", null);
    }

    private void bindMemberView(GrowthMemberObj data, View view) {
        AppCompatTextView tvName=  ViewHolders.findView(view,R.id.tv_name);
        AppCompatTextView tvTime=  ViewHolders.findView(view,R.id.tv_time);
        AppCompatImageView ivImage=  ViewHolders.findView(view,R.id.iv_image);
        AppCompatCheckBox cbChecktext=  ViewHolders.findView(view,R.id.cb_checktext);
        tvName.setText(data.getNickName());
        tvTime.setText(data.getRegTime());
        // The follow box is hidden only when a logged-in user with a positive id is the author.
        // The author id is parsed from a string with Long.valueOf.
        if (AccountObj.isLogin()&&AccountObj.getCurrentAccount().getUserId()>0&&(AccountObj.getCurrentAccount().getUserId()==
                Long.valueOf(data.getID()))){
            cbChecktext.setVisibility(View.GONE);
        }else{
            cbChecktext.setVisibility(View.VISIBLE);
            // is_follow equal to 1 means already followed; any other value shows the unfollowed
            // state.
            if(data.getIs_follow()==1)
            {
                cbChecktext.setChecked(true);
                cbChecktext.setText("已关注");
            }else {
                cbChecktext.setChecked(false);
                cbChecktext.setText("关注");
            }

            // By the time the click handler runs, the checkbox has already flipped its checked
            // state. A logged-in user gets the matching label and a listener call. Otherwise the
            // flip is undone and LoginActivity is started with 1.
            cbChecktext.setOnClickListener(v -> {
                        if (cbChecktext.isChecked()) {
                            if(AccountObj.isLogin()) {
                                cbChecktext.setText("已关注");
                                if (followListener != null)
                                    followListener.onFollowChanged();
                            }else {
                                cbChecktext.setChecked(false);
                                LoginActivity.start(getContext2(),1);
                            }
                        } else {
                            if(AccountObj.isLogin()) {
                                cbChecktext.setText("关注");
                                if (followListener != null)
                                    followListener.onFollowChanged();
                            }else {
                                cbChecktext.setChecked(true);
                                LoginActivity.start(getContext2(),1);
                            }
                        }
                    }
            );
        }
        // The avatar is loaded on both branches, including for the author's own row.
        ImageLoader.loadTransformedContext(getContext2(),R.drawable.default_image_icon,
                data.getHeadImg(),ivImage);
    }

    @Override
    public int getLayoutForType(int type) {
        // Stays 0 for any type not listed.
        int layoutId=0;
        switch(type){
            case 2001:
                layoutId= R.layout.activity_growthdiary_one;
                break;
            case 2002:
                layoutId=  R.layout.activity_growthdiary_webview;
                break;
            case 2003:
                layoutId= R.layout.activity_growthdiary_comment;
                break;
            case 2004:
                layoutId= R.layout.adapter_growthdiarydetail_item;
                break;
        }
        return layoutId;
    }


}
