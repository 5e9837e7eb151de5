/*
 * Shows one article's detail screen. The article id and column tag come from the launching intent,
 * and the tag sets the screen title. The article is requested from the presenter in onCreate and
 * again in every onResume. On success, showArticle uses the article's type, unlock state and the
 * user's VIP status to decide whether the payment overlay shows and whether the WebView may
 * scroll. renderContent then fills the header texts and loads the HTML body. onCreate must compute
 * contentWidth and read the extras before the first load, because the request uses the tag and the
 * HTML uses the width.
 */
package com.welrazo.shiye.ui.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;
import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.contract.ArticleContract;
import com.welrazo.shiye.presenter.ArticlePresenterImpl;
import com.welrazo.shiye.net.responseV2.article.ArticleDetailObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.article.ArticlePayforItActivity;
import com.welrazo.shiye.utils.DateUtils;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.WebViewSettings;

//文章详情
public class GirdDetailWebActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_contenttitle)
    AppCompatTextView tvContenttitle;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.tv_browse)
    AppCompatTextView tvBrowse;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_text)
    AppCompatTextView tvText;
    @BindView(R.id.tv_text1)
    AppCompatTextView tvText1;
    @BindView(R.id.tv_sure)
    AppCompatTextView tvSure;
    @BindView(R.id.cl_show)
    ConstraintLayout clShow;
    /**
     * Created once in onCreate and reused for every load, including the reloads from onResume.
     */
    private ArticleContract.ArticlePresenter presenter;
    private long articleId;// 文章id
    private String tag;// 栏目类型，如 "1"、"2"
    private int screenWidth;
    /**
     * Width in dp given to images in the article HTML: the screen width in dp minus 30, e.g. 1080
     * px at density 3 gives 360 dp and 330.
     */
    private int contentWidth;


    /**
     * Callers must pass a tag that parses as an integer, because loadArticle and the purchase
     * screen both convert it with Integer.valueOf.
     */
    public static void start(Context context, long aid, String tag) {
        Intent intent = new Intent(context, GirdDetailWebActivity.class);
        intent.putExtra("aid", aid);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    private void readIntentExtras() {
        // Both extras are read only when a tag extra is present; otherwise articleId stays 0 and
        // tag stays null.
        if (getIntent().getStringExtra("tag") != null) {
            articleId = getIntent().getLongExtra("aid", 0L);
            tag = getIntent().getStringExtra("tag");
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articledetail);
        ButterKnife.bind(this);
        presenter = new ArticlePresenterImpl(this);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in physical pixels, converted to dp on the next line.
        screenWidth = wm.getDefaultDisplay().getWidth();
        contentWidth = pxToDp(getContext(), screenWidth) - 30;
        readIntentExtras();
        // Tag "2" (financing) gets the financing title; "1" (card use) and any other tag get the card title.
        if (tag.equals("1")) {
            tvTitle.setText(R.string.home_grid_transact_card);
        } else if (tag.equals("2")) {
            tvTitle.setText(R.string.home_grid_financial_technology);
        } else {
            tvTitle.setText(R.string.home_grid_transact_card);
        }
        // Closing only finishes this activity, so the previous screen shows again.
        ivBack.setOnClickListener(v -> this.finish());
        loadArticle();
    }

    /**
     * Divides by the display density and adds 0.5 before truncating, so positive values round to
     * the nearest dp: 1080 px at density 2.75 is 392.7, plus 0.5 gives 393.
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5F);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too and on every return to the foreground, so the unlock state is
        // fetched again, for example after leaving the purchase screen.
        loadArticle();
    }

    private void loadArticle() {
        // A successful response with success() false shows the server message as a toast;
        // transport errors go to ErrorHandler.
        presenter.loadArticleDetail(articleId, Integer.valueOf(tag), data -> {
            if (data.success()) {
                showArticle(data.getData());
            } else {
                ToastUtils.show4(getContext(), data.getMessage());
            }
        }, ErrorHandler::handle);
    }

    private void showArticle(ArticleDetailObj article) {
        if (article.getType() == 3) {//付费文章
            if (article.getState() == 0) {//未解锁
                clShow.setVisibility(View.VISIBLE);
                renderContent(article);
                webview.setScrollContainer(false);
                webview.setVerticalScrollBarEnabled(false);
                webview.setHorizontalScrollBarEnabled(false);
                // Consuming only ACTION_MOVE stops the locked page from being dragged while taps
                // still reach the WebView.
                webview.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent ev) {
                        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                            return true;
                        }
                        return false;
                    }
                });

                // Opens the purchase screen with the article's cover, title, category, both
                // prices, type, the numeric tag and the id.
                tvSure.setOnClickListener(v -> {
                    ArticlePayforItActivity.start(getContext(), article.getCover(), article.getTitle(), article.getCategory(), article.getPrice(), article.getVipPrice(), article.getType(), Integer.valueOf(tag), article.getArticleId());
                    //解锁付费文章
                });
            } else if (article.getState() == 1) {//已解锁
                clShow.setVisibility(View.GONE);
                // Scrolling is turned back on lazily at the first drag; returning false leaves the
                // event to the WebView.
                webview.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent ev) {
                        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                            webview.setScrollContainer(true);
                            webview.setVerticalScrollBarEnabled(true);
                            webview.setHorizontalScrollBarEnabled(true);
                        }
                        return false;
                    }
                });
                renderContent(article);
            }
            // 当前用户是VIP且VIP价格为0时，免费解锁
            if (AccountObj.getCurrentAccount().isVip() && article.getVipPrice() == 0) {
                clShow.setVisibility(View.GONE);
                webview.setOnTouchListener(null);
                webview.setScrollContainer(true);
                webview.setVerticalScrollBarEnabled(true);
                webview.setHorizontalScrollBarEnabled(true);
                renderContent(article);
            }
        } else {//普通文章
            clShow.setVisibility(View.GONE);
            renderContent(article);
        }

    }

    private void renderContent(ArticleDetailObj article) {
        // The creation timestamp is shown as a date only, e.g. 2020-01-31.
        tvTime.setText("发布时间：" + DateUtils.formatTimestamp(article.getCreatedTime(), "yyyy-MM-dd"));
        tvContenttitle.setText(article.getTitle());
        tvBrowse.setText("浏览次数：" + article.getClick());
        // Settings are applied before each load, since this method can run more than once per
        // response.
        WebViewSettings.applyDefaultSettings(webview);
        // The style block forces every image to contentWidth CSS pixels, e.g. img{width:330px
        // !important;}, so images fit the page width.
        String html = "<head><style>img{width:" + contentWidth + "px !important;}</style></head>" + article.getContent();
        // loadDataWithBaseURL resolves relative links and resource paths in the content against
        // the given base URL.
        webview.loadDataWithBaseURL(com.welrazo.shiye.net.ApiClient.baseUrl("http://www.app.example"), html, "text/html", "UTF-8", null);
    }
}
