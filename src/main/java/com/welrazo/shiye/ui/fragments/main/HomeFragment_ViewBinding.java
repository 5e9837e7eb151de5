/*
 * Wires the home screen's views into a HomeFragment's fields and sends clicks from fourteen of
 * them to the fragment's single onClick(View). The constructor looks up each view by id under the
 * given root and casts it to the field's type. For each clickable view it also keeps the raw view
 * in a private field, so unbind can detach that listener later. unbind is meant to be called once
 * after the constructor: it nulls every injected field on the target and clears every stored
 * listener. A second call throws.
 */
package com.welrazo.shiye.ui.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * Each View field below holds one clickable view only so unbind can remove its listener.
   * viewHomeMessage is the only reference to its view, because home_message has no matching field
   * on the fragment.
   */
  private View viewSearch;

  private View viewHeader;

  private View viewHeaderFirst;

  private View viewHeaderSecond;

  private View viewHeaderThird;

  private View viewFinance;

  private View viewScore;

  private View viewBanka;

  private View viewCreditCard;

  private View viewGrowthDiary;

  private View viewRelatedIssues;

  private View viewCallUs;

  private View viewGirdFinance;

  private View viewHomeMessage;

  /**
   * Must run on the UI thread with a source that contains every id listed here. If an id is
   * missing, findRequiredView throws. If a view is of another class, castView throws. In both
   * cases the description string names the field or method in the error message.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are found and cast in two steps so the same View object can be stored for
    // unbind and can also get the listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", AppCompatTextView.class);
    viewSearch = view;
    // Every listener forwards to the same target.onClick and passes the clicked view, so the
    // fragment must tell the fourteen sources apart from that view argument. The debouncing base
    // class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onClick'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", AppCompatImageView.class);
    viewHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_header_first, "field 'llHeaderFirst' and method 'onClick'");
    target.llHeaderFirst = Utils.castView(view, R.id.ll_header_first, "field 'llHeaderFirst'", LinearLayout.class);
    viewHeaderFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_header_second, "field 'llHeaderSecond' and method 'onClick'");
    target.llHeaderSecond = Utils.castView(view, R.id.ll_header_second, "field 'llHeaderSecond'", LinearLayout.class);
    viewHeaderSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_header_third, "field 'llHeaderThird' and method 'onClick'");
    target.llHeaderThird = Utils.castView(view, R.id.ll_header_third, "field 'llHeaderThird'", LinearLayout.class);
    viewHeaderThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvFinance only displays data and has no listener, so findRequiredViewAsType finds and casts
    // it in one call and no View field is kept for it.
    target.tvFinance = Utils.findRequiredViewAsType(source, R.id.tv_finance, "field 'tvFinance'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_finance, "field 'llFinance' and method 'onClick'");
    target.llFinance = Utils.castView(view, R.id.ll_finance, "field 'llFinance'", LinearLayout.class);
    viewFinance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_score, "field 'llScore' and method 'onClick'");
    target.llScore = Utils.castView(view, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    viewScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_banka, "field 'tvBanka' and method 'onClick'");
    target.tvBanka = Utils.castView(view, R.id.tv_banka, "field 'tvBanka'", AppCompatTextView.class);
    viewBanka = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here through tvNewsred only display data, so unbind has nothing to detach for
    // them beyond nulling the fragment field.
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", GridLayout.class);
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", AppCompatImageView.class);
    target.ivDotone = Utils.findRequiredViewAsType(source, R.id.iv_dotone, "field 'ivDotone'", AppCompatImageView.class);
    target.ivDottwo = Utils.findRequiredViewAsType(source, R.id.iv_dottwo, "field 'ivDottwo'", AppCompatImageView.class);
    target.tvNewsone = Utils.findRequiredViewAsType(source, R.id.tv_newsone, "field 'tvNewsone'", AppCompatTextView.class);
    target.tvNewstwo = Utils.findRequiredViewAsType(source, R.id.tv_newstwo, "field 'tvNewstwo'", AppCompatTextView.class);
    target.ivNewsnext = Utils.findRequiredViewAsType(source, R.id.iv_newsnext, "field 'ivNewsnext'", AppCompatImageView.class);
    target.ivNewsred = Utils.findRequiredViewAsType(source, R.id.iv_newsred, "field 'ivNewsred'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_credit_card, "field 'tvCreditCard' and method 'onClick'");
    target.tvCreditCard = Utils.castView(view, R.id.tv_credit_card, "field 'tvCreditCard'", AppCompatTextView.class);
    viewCreditCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_growth_diary, "field 'tvGrowthDiary' and method 'onClick'");
    target.tvGrowthDiary = Utils.castView(view, R.id.tv_growth_diary, "field 'tvGrowthDiary'", AppCompatTextView.class);
    viewGrowthDiary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_related_issues, "field 'tvRelatedIssues' and method 'onClick'");
    target.tvRelatedIssues = Utils.castView(view, R.id.tv_related_issues, "field 'tvRelatedIssues'", AppCompatTextView.class);
    viewRelatedIssues = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_us, "field 'tvCallUs' and method 'onClick'");
    target.tvCallUs = Utils.castView(view, R.id.tv_call_us, "field 'tvCallUs'", AppCompatTextView.class);
    viewCallUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gird_finance, "field 'tvGirdFinance' and method 'onClick'");
    target.tvGirdFinance = Utils.castView(view, R.id.tv_gird_finance, "field 'tvGirdFinance'", AppCompatTextView.class);
    viewGirdFinance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views up to tvThird are display-only as well, including the image pager, the
    // dot list and the two login-state layouts.
    target.tvTimeone = Utils.findRequiredViewAsType(source, R.id.tv_timeone, "field 'tvTimeone'", AppCompatTextView.class);
    target.tvTimetwo = Utils.findRequiredViewAsType(source, R.id.tv_timetwo, "field 'tvTimetwo'", AppCompatTextView.class);
    target.vpImage = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vpImage'", ViewPager.class);
    target.rvDot = Utils.findRequiredViewAsType(source, R.id.rv_dot, "field 'rvDot'", RecyclerView.class);
    target.ivDotthress = Utils.findRequiredViewAsType(source, R.id.iv_dotthress, "field 'ivDotthress'", AppCompatImageView.class);
    target.tvNewsthress = Utils.findRequiredViewAsType(source, R.id.tv_newsthress, "field 'tvNewsthress'", AppCompatTextView.class);
    target.tvTimethress = Utils.findRequiredViewAsType(source, R.id.tv_timethress, "field 'tvTimethress'", AppCompatTextView.class);
    target.clLogin = Utils.findRequiredViewAsType(source, R.id.cl_login, "field 'clLogin'", ConstraintLayout.class);
    target.clNoLogin = Utils.findRequiredViewAsType(source, R.id.cl_no_login, "field 'clNoLogin'", ConstraintLayout.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'ivFirst'", AppCompatImageView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", AppCompatTextView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'ivSecond'", AppCompatImageView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", AppCompatTextView.class);
    target.ivThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'ivThird'", AppCompatImageView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", AppCompatTextView.class);
    // home_message is bound only for its click. The description names the method alone, and no
    // fragment field receives it.
    view = Utils.findRequiredView(source, R.id.home_message, "method 'onClick'");
    viewHomeMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reads target into a local and nulls the field before any clearing. Once cleared, a second call
   * finds null and throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after its view hierarchy is gone.
    // The list must match every field assigned in the constructor.
    target.tvSearch = null;
    target.ivHeader = null;
    target.llHeaderFirst = null;
    target.llHeaderSecond = null;
    target.llHeaderThird = null;
    target.tvFinance = null;
    target.llFinance = null;
    target.tvScore = null;
    target.llScore = null;
    target.tvBanka = null;
    target.gridLayout = null;
    target.ivNews = null;
    target.ivDotone = null;
    target.ivDottwo = null;
    target.tvNewsone = null;
    target.tvNewstwo = null;
    target.ivNewsnext = null;
    target.ivNewsred = null;
    target.tvCreditCard = null;
    target.tvGrowthDiary = null;
    target.tvRelatedIssues = null;
    target.tvCallUs = null;
    target.tvGirdFinance = null;
    target.tvTimeone = null;
    target.tvTimetwo = null;
    target.vpImage = null;
    target.rvDot = null;
    target.ivDotthress = null;
    target.tvNewsthress = null;
    target.tvTimethress = null;
    target.clLogin = null;
    target.clNoLogin = null;
    target.ivFirst = null;
    target.tvFirst = null;
    target.ivSecond = null;
    target.tvSecond = null;
    target.ivThird = null;
    target.tvThird = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds
    // target. Each View field is then nulled. This only works because the constructor stored every
    // clickable view.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewHeader.setOnClickListener(null);
    viewHeader = null;
    viewHeaderFirst.setOnClickListener(null);
    viewHeaderFirst = null;
    viewHeaderSecond.setOnClickListener(null);
    viewHeaderSecond = null;
    viewHeaderThird.setOnClickListener(null);
    viewHeaderThird = null;
    viewFinance.setOnClickListener(null);
    viewFinance = null;
    viewScore.setOnClickListener(null);
    viewScore = null;
    viewBanka.setOnClickListener(null);
    viewBanka = null;
    viewCreditCard.setOnClickListener(null);
    viewCreditCard = null;
    viewGrowthDiary.setOnClickListener(null);
    viewGrowthDiary = null;
    viewRelatedIssues.setOnClickListener(null);
    viewRelatedIssues = null;
    viewCallUs.setOnClickListener(null);
    viewCallUs = null;
    viewGirdFinance.setOnClickListener(null);
    viewGirdFinance = null;
    viewHomeMessage.setOnClickListener(null);
    viewHomeMessage = null;
  }
}
