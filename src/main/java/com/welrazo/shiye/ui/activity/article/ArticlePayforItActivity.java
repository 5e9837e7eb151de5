/*
 * Lets the user pay for one article. start passes the display data and ids as extras. onCreate
 * reads the ids, creates the presenter and the pay-type list, fills the header through
 * bindArticleInfo (which also fixes amount), loads the pay types and wires the button to
 * submitRecharge. submitRecharge has the presenter create an order and then branches on the
 * selected pay type. The payment outcome comes back as a PayResultEvent in onEvent. tvRecharge's
 * enabled state serves as the guard against placing a second order while one is in progress.
 */
package com.welrazo.shiye.ui.activity.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.User;
import com.welrazo.shiye.contract.ArticleContract.ArticlePresenter;
import com.welrazo.shiye.presenter.ArticlePresenterImpl;
import com.welrazo.shiye.net.ApiClient2;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.safe.SafeNotifyActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.finance.FinanceRechargeTypeAdapter;
import com.welrazo.shiye.ui.dialog.PromptDialog;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.ui.support.event.PayResultEvent;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.RechargePayUtils;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.UserStore;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticlePayforItActivity extends BaseActivity implements OnItemClickListener, SupportContract {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_recharge)
    AppCompatTextView tvRecharge;

    /**
     * Created in onCreate; submitRecharge uses it to create the order.
     */
    private ArticlePresenter presenter;

    /**
     * Holds the pay types and the current selection that submitRecharge reads.
     */
    private FinanceRechargeTypeAdapter adapter;

    @BindView(R.id.tv_headertitle)
    AppCompatTextView tvHeadertitle;
    @BindView(R.id.iv_headicon)
    AppCompatImageView ivHeadicon;
    @BindView(R.id.tv_articletitle)
    AppCompatTextView tvArticleTitle;
    @BindView(R.id.tv_titletype)
    AppCompatTextView tvTitletype;
    @BindView(R.id.tv_titletypenum)
    AppCompatTextView tvTitletypenum;
    @BindView(R.id.tv_ariticletype)
    AppCompatTextView tvAriticletype;
    @BindView(R.id.tv_ariticletypetext)
    AppCompatTextView tvAriticletypetext;
    @BindView(R.id.tv_vip)
    AppCompatTextView tvVip;
    @BindView(R.id.tv_viptype)
    AppCompatTextView tvViptype;
    @BindView(R.id.tv_check_pay_type)
    AppCompatTextView tvCheckPayType;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    /**
     * Set only in bindArticleInfo, to the vip price for type 2 or the full price for type 3, and
     * otherwise left at 0; it is sent unchanged to likeArticle.
     */
    private int amount;

    /**
     * "type" drives the display and the price, "articletype" and "aid" go to likeArticle, and
     * category 1 to 5 picks the subject label.
     */
    public static void start(Context context, String cover, String title, int category, int price, int vipPrice, int type,int articletype,long aid) {
        Intent intent = new Intent(context, ArticlePayforItActivity.class);
        intent.putExtra("cover", cover);
        intent.putExtra("title", title);
        intent.putExtra("category", category);
        intent.putExtra("price", price);
        intent.putExtra("vipprice", vipPrice);
        intent.putExtra("type", type);
        intent.putExtra("articletype",articletype);
        intent.putExtra("aid",aid);
        context.startActivity(intent);
    }

    private int vipPrice;
    private int price;
    private int articleType;
    private long articleId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_payforit);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.article_payforit_title);


        // A missing extra leaves 0 for both of these.
        articleType = getIntent().getIntExtra("articletype", 0);
        articleId = getIntent().getLongExtra("aid", 0);

        presenter = new ArticlePresenterImpl(this);

        adapter = new FinanceRechargeTypeAdapter(this);
        adapter.setClickListener(this);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        rvType.setLayoutManager(linearLayoutManager1);
        rvType.setAdapter(adapter);

        // This must run before any click, since it sets amount.
        bindArticleInfo();
        loadRechargeTypes();

        // submitRecharge disables the button first to block repeat orders; it is enabled again on
        // a failed order, in the type 3 deposit callbacks and on a failed pay result.
        tvRecharge.setOnClickListener(v -> submitRecharge());
    }

    /**
     * Flattens the stored pay-type list and collects it back into one list, delivered on the main
     * thread.
     */
    private void loadRechargeTypes() {
        addDisposable(UserStore.loadPayTypes()
                .flatMap(list -> Flowable.fromIterable(list))
                .toList()
                .compose(RxSchedulers.ioToMainObservable())
                .subscribe(arrayList -> {
                    // Preselecting index 0 needs a non-empty list; it gives submitRecharge a
                    // selection once loading has finished.
                    adapter.setSelectedItem(arrayList.get(0));
                    adapter.loadItems(0, arrayList, true);
                }, throwable -> ErrorHandler.handle(throwable))
        );
    }

    /**
     * Disables the button, then asks the presenter for an order. A successful response is
     * dispatched on the selected pay type, while a failed response or an error re-enables the
     * button.
     */
    private void submitRecharge() {
        tvRecharge.setEnabled(false);
        showLoading(null);
        presenter.likeArticle(amount, articleType, articleId, response -> {
            if (response.success()) {
                // The type string is parsed to an int. Values other than 1, 2 and 3 match no case,
                // so this callback does nothing more for them.
                switch (StringUtils.toInt(adapter.getSelectedItem().getType())) {
                    case 1:
                    case 2:
                        // Passes the server's order_id to the external payment flow, whose outcome
                        // later reaches onEvent.
                        RechargePayUtils.startRecharge(this, adapter.getSelectedItem(), response.getData().getString("order_id"));
                        break;
                    case 3:
                        // doFinally hides the loading view after either the success or the error
                        // path of this request.
                        addDisposable(ApiClient2.getInstance().getDepositInfo()
                                .compose(RxSchedulers.ioToMain())
                                .doFinally(this::dismissLoading)
                                .subscribe(depositResponse -> {
                                    // Withdraw status 1 leads to paying from the account. Any
                                    // other status on a successful response shows a prompt
                                    // instead, and a failed response shows its message.
                                    if (depositResponse.success() && depositResponse.getData().getWithdrawStatus() == 1) {
                                        // amount is the vip price for type 2 articles and the full
                                        // price for type 3.
                                        RechargePayUtils.startRechargeToAccount(this, adapter.getSelectedItem(), response.getData().getString("order_id"), String.valueOf(amount));
                                        tvRecharge.setEnabled(true);
                                    } else  if (depositResponse.success() && depositResponse.getData().getWithdrawStatus() != 1) {

                                        PromptDialog.create(getContext(),getContext().getString(R.string.finance_deposit_unpassword_deposit),view -> {
                                            // Confirming the prompt opens SafeNotifyActivity with
                                            // the values 3 and 4.
                                            SafeNotifyActivity.start(view.getContext(),3,4);
                                        }).show();

                                        tvRecharge.setEnabled(true);
                                    } else {
                                        ToastUtils.show4(this, depositResponse.getMessage());
                                        tvRecharge.setEnabled(true);
                                    }
                                }, throwable -> {
                                    tvRecharge.setEnabled(true);
                                    ErrorHandler.handle(throwable);
                                }));
                        break;
                }
            } else {
                tvRecharge.setEnabled(true);
                ToastUtils.show4(this, response.getMessage());
            }
        }, throwable -> {
            tvRecharge.setEnabled(true);
            ErrorHandler.handle(throwable);
        });
    }

    /**
     * Fills the title, cover and labels from the extras. Type 2 shows vipprice. Type 3 shows price
     * and writes the saving, for example price 30 and vipprice 20 give "已优惠10元".
     */
    @SuppressLint("StringFormatInvalid")
    private void bindArticleInfo() {
        tvArticleTitle.setText(getIntent().getStringExtra("title"));
        ImageLoader.loadUrlContext(getContext(), getIntent().getStringExtra("cover"), R.drawable.image_default, ivHeadicon);
        // Defaults to -1, which matches no branch, so amount stays 0.
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            tvTitletype.setText("普通文章");
        } else if (type == 2) {
            tvTitletype.setText("会员文章");
            tvVip.setVisibility(View.VISIBLE);
            tvViptype.setVisibility(View.VISIBLE);
            vipPrice = getIntent().getIntExtra("vipprice", 0);
            tvTitletypenum.setText(String.format(getContext().getResources().getString(R.string.ariticle_money),
                    String.valueOf(vipPrice)));
            // Reads the same extra as vipPrice above.
            amount = getIntent().getIntExtra("vipprice", 0);
        } else if (type == 3) {
            tvTitletype.setText("付费文章");
            tvVip.setVisibility(View.GONE);
            tvViptype.setVisibility(View.GONE);
            vipPrice = getIntent().getIntExtra("vipprice", 0);
            price = getIntent().getIntExtra("price", 0);
            tvViptype.setText("已优惠" + (price - vipPrice) + "元");
            tvTitletypenum.setText(String.format(getContext().getResources().getString(R.string.ariticle_money),
                    String.valueOf(price)));
            amount = getIntent().getIntExtra("price", 0);
        }
        // Defaults to -2, and any value outside 1 to 5 leaves the label unchanged.
        category = getIntent().getIntExtra("category", -2);
        if (category == 1) {
            tvAriticletypetext.setText("办卡技术");
        } else if (category == 2) {
            tvAriticletypetext.setText("提额技术");
        } else if (category == 3) {
            tvAriticletypetext.setText("信用卡款技术");
        } else if (category == 4) {
            tvAriticletypetext.setText("网贷技术");
        } else if (category == 5) {
            tvAriticletypetext.setText("传统融资技术");
        }
    }

    /**
     * These are only read within bindArticleInfo; Java allows declaring them after the method.
     */
    private int type;
    private int category;

    @Override
    public void onItemClick2(int position, View view) {
        // Replaces the selection with the tapped item, which later decides the branch in
        // submitRecharge.
        adapter.setSelectedItem(adapter.getItem(position));
    }

    /**
     * Runs on the main thread, so it may touch the views directly.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(PayResultEvent mEvent) {
        if (mEvent.isSuccess()) {
            SuccessDialog dialog = SuccessDialog.create(this, "恭喜您！可以继续浏览文章哦");
            // Both confirming and dismissing the dialog close this screen.
            dialog.setSubmitListener(v -> finish());
            dialog.setOnDismissListener(dialog1 -> finish());
            dialog.show();
            // Posts a User.UserEvent with code 3 for other subscribers.
            org.greenrobot.eventbus.EventBus.getDefault().post(new User.UserEvent(3));
        } else {
            mEvent.showResultToast(this);
            // Re-enabling the button lets the user place the order again.
            tvRecharge.setEnabled(true);
        }
    }

}
