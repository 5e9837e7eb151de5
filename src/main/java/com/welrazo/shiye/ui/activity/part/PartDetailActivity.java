/*
 * Shows the detail of one loan product, picked by the loan_id extra, and lets the user choose a
 * term and enter an amount to get an estimated reward and monthly repayment. onResume asks
 * LoanPresenterImpl for the detail, and bindDetail fills every view from the result, builds the
 * related-product list and the term choices, and attaches the amount watcher. recalculate reads
 * the chosen term from the checkbox label and the amount from the edit field and sends both back
 * through the presenter. A LevelEvent reloads the whole detail.
 */
package com.welrazo.shiye.ui.activity.part;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.LoanContract;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.net.responseV2.home.LoanObj;
import com.welrazo.shiye.net.responseV2.loan.LoanDetailObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.loan.LoandetailmoreActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.loan.LoanProductAdapter;
import com.welrazo.shiye.ui.dialog.LoanListDialog;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.ui.support.event.LevelEvent;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PartDetailActivity extends BaseActivity implements SupportContract {

  /**
   * Passes the loan id as the loan_id extra, which onCreate reads back.
   */
  public static void start(Context context, long loanId) {
    Intent intent = new Intent(context, PartDetailActivity.class);
    intent.putExtra("loan_id", loanId);
    context.startActivity(intent);
  }

  @BindView(R.id.iv_back)
  AppCompatImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_borrowapplydetail_banner)
  AppCompatImageView ivBorrowapplydetailBanner;
  @BindView(R.id.cl_headerpersonmessage)
  ConstraintLayout clHeaderpersonmessage;
  @BindView(R.id.iv_headicon)
  AppCompatImageView ivHeadicon;
  @BindView(R.id.tv_name)
  AppCompatTextView tvName;
  @BindView(R.id.tv_companynametext)
  AppCompatTextView tvCompanynametext;
  @BindView(R.id.tv_companyname)
  AppCompatTextView tvCompanyname;
  @BindView(R.id.iv_gender)
  AppCompatImageView ivGender;
  @BindView(R.id.iv_identity)
  AppCompatImageView ivIdentity;
  @BindView(R.id.tv_gradetypenum)
  AppCompatTextView tvGradetypenum;
  @BindView(R.id.tv_more)
  AppCompatTextView tvMore;
  @BindView(R.id.tv_interes)
  AppCompatTextView tvInteres;
  @BindView(R.id.tv_interesttext)
  AppCompatTextView tvInteresttext;
  @BindView(R.id.tv_servicenum)
  AppCompatTextView tvServicenum;
  @BindView(R.id.tv_servicenumtext)
  AppCompatTextView tvServicenumtext;
  @BindView(R.id.tv_deadlinescope)
  AppCompatTextView tvDeadlinescope;
  @BindView(R.id.tv_deadlinescopetext)
  AppCompatTextView tvDeadlinescopetext;
  @BindView(R.id.cl_messages)
  ConstraintLayout clMessages;
  @BindView(R.id.tv_prepayment)
  AppCompatTextView tvPrepayment;
  @BindView(R.id.tv_prepaymenttext)
  AppCompatTextView tvPrepaymenttext;
  @BindView(R.id.cb_deadline)
  AppCompatCheckBox cbDeadline;
  @BindView(R.id.tv_deadline)
  AppCompatTextView tvDeadline;
  @BindView(R.id.et_money)
  AppCompatEditText etMoney;
  @BindView(R.id.tv_loan_calculate)
  AppCompatTextView tvLoanCalculate;
  @BindView(R.id.tv_money)
  AppCompatTextView tvMoney;
  @BindView(R.id.tv_moneytext)
  AppCompatTextView tvMoneytext;
  @BindView(R.id.tv_moneytextunit)
  AppCompatTextView tvMoneytextunit;
  @BindView(R.id.tv_deadlinetext)
  AppCompatTextView tvDeadlinetext;
  @BindView(R.id.tv_pullmoneytime)
  AppCompatTextView tvPullmoneytime;
  @BindView(R.id.tv_pullmoneytimetext)
  AppCompatTextView tvPullmoneytimetext;
  @BindView(R.id.tv_loanmoney)
  AppCompatTextView tvLoanmoney;
  @BindView(R.id.tv_loanmoneytext)
  AppCompatTextView tvLoanmoneytext;
  /**
   * Bound to tv_backmoney; bindDetail writes the repayment method into it.
   */
  @BindView(R.id.tv_backmoney)
  AppCompatTextView flowlayout;
  @BindView(R.id.tv_backmoneytext)
  AppCompatTextView tvBackmoneytext;
  @BindView(R.id.tv_gradetypetext)
  AppCompatTextView tvGradetypetext;
  @BindView(R.id.rb_pinlun)
  AppCompatRatingBar rbPinlun;
  @BindView(R.id.tv_aptitude_require)
  AppCompatTextView tvAptitudeRequire;
  @BindView(R.id.tv_aptitude_requiretext)
  AppCompatTextView tvAptitudeRequiretext;
  @BindView(R.id.tv_loan_flow)
  AppCompatTextView tvLoanFlow;
  @BindView(R.id.tv_loan_flowtext)
  AppCompatTextView tvLoanFlowtext;
  @BindView(R.id.tv_remark)
  AppCompatTextView tvRemark;
  @BindView(R.id.tv_remarktext)
  AppCompatTextView tvRemarktext;
  @BindView(R.id.tv_month_backmoney)
  AppCompatTextView tvMonthBackmoney;
  @BindView(R.id.tv_month_backmoneytext)
  AppCompatTextView tvMonthBackmoneytext;
  @BindView(R.id.tv_interest_calculate)
  AppCompatTextView tvInterestCalculate;
  @BindView(R.id.tv_interest_calculatetext)
  AppCompatTextView tvInterestCalculatetext;
  @BindView(R.id.cl_loan_calculate)
  ConstraintLayout clLoanCalculate;
  @BindView(R.id.tv_loan_award)
  AppCompatTextView tvLoanAward;
  @BindView(R.id.tv_loan_award_text)
  AppCompatTextView tvLoanAwardText;
  @BindView(R.id.tv_productname)
  AppCompatTextView tvProductname;
  @BindView(R.id.recycle_list)
  RecyclerView recycleList;
  @BindView(R.id.tv_loan_product)
  AppCompatTextView tvLoanProduct;
  @BindView(R.id.cl_loan_product)
  ConstraintLayout clLoanProduct;
  @BindView(R.id.sure)
  AppCompatTextView sure;
  @BindView(R.id.scrollView)
  ScrollView scrollView;
  /**
   * Created anew on each bindDetail call.
   */
  private LoanProductAdapter adapter;
  private long loanId;
  /**
   * Kept so that the watcher from an earlier bindDetail can be removed before a new one is added.
   */
  private TextWatcher moneyWatcher;

  private LoanContract.LoanPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_borrowapplydetail);
    ButterKnife.bind(this);
    // Falls back to 0 when the extra is absent.
    loanId = getIntent().getLongExtra("loan_id", 0);
    tvTitle.setText(R.string.part_title);
    // Clears any padding the layout gives the scroll view.
    scrollView.setPadding(0, 0, 0, 0);
    presenter = new LoanPresenterImpl(this);

    etMoney.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // Making the field focusable on click lets it accept keyboard input after a tap.
        etMoney.setFocusable(true);
        etMoney.setFocusableInTouchMode(true);
      }
    });
  }


  @Override
  protected void onResume() {
    super.onResume();
    // Loading here rather than in onCreate fetches the detail again, and rebinds every view, each
    // time the screen returns to the foreground.
    loadDetail();
  }

  private void loadDetail() {
    presenter.loadLoanDetail(loanId, response -> {
      if (response.success()) {
        bindDetail(response.getData());
      } else {
        ToastUtils.show4(this, response.getMessage());
        // An unsuccessful response shows its message and closes the screen, while a thrown error
        // only goes to ErrorHandler and leaves the screen open.
        finish();
      }
    }, throwable -> {
      ErrorHandler.handle(throwable);

    });
  }

  private void bindDetail(LoanDetailObj obj) {
    ImageLoader.loadUrlContext(getContext(), obj.getHeadImg(), R.drawable.image_default, ivHeadicon);
    ImageLoader.loadUrlContext(getContext(), obj.getBackground(), R.drawable.home_vp_default_img, ivBorrowapplydetailBanner);
    tvName.setText(obj.getNickName());

    // A sex value of 1 shows the male icon and 2 the female icon; any other value hides the icon.
    if (obj.getSex() == 1) {
      ImageLoader.loadResource(R.drawable.gender_man, ivGender);
    } else if (obj.getSex() == 2) {
      ImageLoader.loadResource(R.drawable.gender_lady, ivGender);
    } else {
      ivGender.setVisibility(View.GONE);
    }
    tvCompanyname.setText(obj.getCompany());

    // Only a realName value of 1 shows the identity icon; other values hide it.
    if (obj.getRealName() == 1) {
      ImageLoader.loadResource(R.drawable.borrowapplydetail_identityicon, ivIdentity);
    } else {
      ivIdentity.setVisibility(View.GONE);
    }

    tvGradetypenum.setText(obj.getStar() + "分");
    tvMore.setOnClickListener(v -> LoandetailmoreActivity.start(getContext(), loanId));
    tvInteres.setText(obj.getRate() + "%");
    tvServicenum.setText(obj.getApplyNum() + "");
    tvDeadlinescope.setText(obj.getFormDuration() + "-" + obj.getToDuration() + "个月");
    // The term checkbox starts at the minimum term, in the same "N个月" form whose suffix
    // recalculate strips off.
    cbDeadline.setText(obj.getFormDuration() + "个月");
    // The amount field starts at the minimum amount, which is also the lower bound the watcher
    // accepts.
    etMoney.setText(obj.getFormAmount() + "");
    tvPullmoneytime.setText(obj.getReleaseTime() + "个工作日");
    tvLoanmoney.setText(obj.getFormAmount() + "-" + obj.getToAmount() + "万");
    flowlayout.setText(obj.getRepayMethod());
    tvGradetypetext.setText(obj.getStarStr());
    rbPinlun.setMax(5);
    rbPinlun.setRating(obj.getStar());
    tvAptitudeRequire.setText(obj.getRequirement());

    tvLoanFlow.setText(obj.getProcedure());

    tvRemark.setText(obj.getNote());

    // Prepay codes 1 to 3 pick the penalty text; any other value leaves the text view unchanged.
    if (obj.getPrepay() == 1) {
      tvPrepayment.setText("提前还款,有违约金");
    } else if (obj.getPrepay() == 2) {
      tvPrepayment.setText("提前还款,没有违约金");
    } else if (obj.getPrepay() == 3) {
      tvPrepayment.setText("提前还款,部分违约金");
    }
    tvMonthBackmoney.setText(String.valueOf(obj.getRepayMoth()));
    tvMoneytext.setText("（额度范围" + obj.getFormAmount() + "-" + obj.getToAmount() + "万）");
    tvDeadlinetext.setText("（期限范围" + obj.getFormDuration() + "-" + obj.getToDuration() + "个月）");

    tvInterestCalculate.setText(String.valueOf(obj.getRate()));
    tvLoanAward.setText(obj.getFormReward() + "-" + obj.getToReward());
    tvProductname.setText(obj.getLoanTitle());

    adapter = new LoanProductAdapter(this);
    adapter.refreshItems(0, obj.getLists());
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    recycleList.setLayoutManager(layoutManager);
    recycleList.setAdapter(adapter);

    // Tapping a related product opens another detail screen for that product's loan id.
    adapter.setClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick2(int position, View itemView) {
        LoanObj loanObj = adapter.getItem(position);
        PartDetailActivity.start(getContext(), loanObj.getLoanId());
      }
    });

    // An empty start term counts as 0; a non-numeric value makes Integer.valueOf throw
    // NumberFormatException.
    int formDuration = StringUtils.isEmpty(obj.getFormDuration()) ? 0
        : Integer.valueOf(obj.getFormDuration());
    int toDuration = StringUtils.isEmpty(String.valueOf(obj.getToDuration())) ? 0
        : Integer.valueOf(obj.getToDuration());
    // Builds one choice per month from the start term to the end term inclusive, so terms 3 to 6
    // give 3个月, 4个月, 5个月 and 6个月; if the start exceeds the end, the list is empty.
    final List<String> months = new ArrayList<>();
    for (int i = formDuration; i <= toDuration; i++) {
      months.add(i + "个月");
    }
    cbDeadline.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Choosing an item writes it into the checkbox label and recalculates at once.
        LoanListDialog.create(getContext(), (index, content, itemView) -> {
          cbDeadline.setText(content);
          recalculate();
        }, months).show();
      }
    });

    //输入金额值变化
    if (moneyWatcher != null) {
      // Removing the previous watcher keeps only one attached when bindDetail runs again after
      // onResume or a LevelEvent.
      etMoney.removeTextChangedListener(moneyWatcher);
    }
    moneyWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

        // Each text change schedules its own check one second later on the main thread. The check
        // reads the field's text at that moment, so typing 500 quickly queues three checks that
        // all see the final value.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            // Empty text is skipped; otherwise the amount must lie between getFormAmount and
            // getToAmount inclusive. With a range of 1 to 10, an entry of 5 recalculates and 12
            // shows a toast.
            if (!etMoney.getText().toString().equals("")) {
              if (StringUtils.toFloat(etMoney.getText().toString()) >= obj.getFormAmount() && StringUtils.toFloat(etMoney.getText().toString()) <= obj.getToAmount()) {
                recalculate();
              } else {
                ToastUtils.show4(getContext(), "请输入合理金额");

              }
            }
          }
        }, 1000);
      }
    };
    etMoney.addTextChangedListener(moneyWatcher);
  }

  //重新计算
  private void recalculate() {
    // Drops the last two characters, the 个月 suffix, so a label of 12个月 sends 12 as the duration.
    String duration = cbDeadline.getText().toString().substring(0, cbDeadline.getText().toString().length() - 2);
    presenter.loadAwardMonthBack(String.valueOf(loanId), etMoney.getText().toString(), duration, response -> {
      // Only a successful response updates the reward and the monthly repayment; an unsuccessful
      // one changes nothing and shows no message.
      if (response.success()) {
        tvLoanAward.setText(String.valueOf(response.getData().getReview()));
        tvMonthBackmoney.setText(String.valueOf(response.getData().getRepay_moth()));
      }
    }, throwable -> {
      ErrorHandler.handle(throwable);
    });

  }

  //刷新数据
  @Subscribe
  public void onEvent(LevelEvent event) {
    // Fetches and rebinds everything for the current loan id, including a fresh adapter and amount
    // watcher.
    loadDetail();
  }
}
