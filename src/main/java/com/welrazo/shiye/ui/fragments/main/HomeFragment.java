/*
 * Drives the home screen: it shows the balance and points, up to two recent messages, a
 * self-advancing banner carousel and a header whose three entries change with the account role,
 * and it routes taps to other screens or to EventBus events. Each onResume, and each
 * User.UserEvent via refreshData, asks the presenter for the home index. A successful response
 * flows through showHomeIndex into showMessages and setupBanners. setupBanners and the five-second
 * timer share bannerIndex, bannerPager and bannerDots, so the one timer always moves whichever
 * pager and dot adapter the latest load installed. Views exist only between onCreateView and
 * onDestroyView, so all view work must fall in that span.
 */
package com.welrazo.shiye.ui.fragments.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.HomeContract;
import com.welrazo.shiye.presenter.HomeIndexPresenterImpl;
import com.welrazo.shiye.beans.User;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responseV2.home.BannerObj;
import com.welrazo.shiye.net.responseV2.home.HomeIndexObj;
import com.welrazo.shiye.net.responseV2.home.MessageObj;
import com.welrazo.shiye.ui.activity.borrowpublish.BorrowPublishListActivity;
import com.welrazo.shiye.ui.activity.finance.FinanceScoreManagerActivity;
import com.welrazo.shiye.ui.activity.finance.FundManagerActivity;
import com.welrazo.shiye.ui.activity.home.CreditCardApplyActivty;
import com.welrazo.shiye.ui.activity.home.FinancingActivity;
import com.welrazo.shiye.ui.activity.home.RelatedIssuesActivity;
import com.welrazo.shiye.ui.activity.home.TransactionCardActivity;
import com.welrazo.shiye.ui.activity.loanpublish.LoanPublishListActivity;
import com.welrazo.shiye.ui.activity.login.LoginActivity;
import com.welrazo.shiye.ui.activity.messages.MessageActivity;
import com.welrazo.shiye.ui.activity.personal.ContactUsActivity;
import com.welrazo.shiye.ui.activity.search.SearchActivity;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.home.BannerPagerAdapter;
import com.welrazo.shiye.ui.adapters.home.DotAdapter;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.ui.support.event.CodeEvent;
import com.welrazo.shiye.ui.support.event.NetworkEvent;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;
import com.welrazo.shiye.utils.glide.ImageLoader;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements SupportContract {

    @BindView(R.id.vp_image)
    ViewPager vpImage;
    @BindView(R.id.rv_dot)
    RecyclerView rvDot;
    @BindView(R.id.tv_search)
    AppCompatTextView tvSearch;
    @BindView(R.id.iv_header)
    AppCompatImageView ivHeader;
    @BindView(R.id.ll_header_first)
    LinearLayout llHeaderFirst;
    @BindView(R.id.iv_first)
    AppCompatImageView ivFirst;
    @BindView(R.id.tv_first)
    AppCompatTextView tvFirst;
    @BindView(R.id.ll_header_second)
    LinearLayout llHeaderSecond;
    @BindView(R.id.iv_second)
    AppCompatImageView ivSecond;
    @BindView(R.id.tv_second)
    AppCompatTextView tvSecond;
    @BindView(R.id.ll_header_third)
    LinearLayout llHeaderThird;
    @BindView(R.id.iv_third)
    AppCompatImageView ivThird;
    @BindView(R.id.tv_third)
    AppCompatTextView tvThird;
    @BindView(R.id.ll_finance)
    LinearLayout llFinance;
    @BindView(R.id.tv_finance)
    AppCompatTextView tvFinance;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.tv_score)
    AppCompatTextView tvScore;
    @BindView(R.id.iv_dotone)
    AppCompatImageView ivDotone;
    @BindView(R.id.iv_dottwo)
    AppCompatImageView ivDottwo;
    @BindView(R.id.iv_dotthress)
    AppCompatImageView ivDotthress;
    @BindView(R.id.iv_newsred)
    AppCompatImageView ivNewsred;
    @BindView(R.id.tv_newsone)
    AppCompatTextView tvNewsone;
    @BindView(R.id.tv_newstwo)
    AppCompatTextView tvNewstwo;
    @BindView(R.id.tv_newsthress)
    AppCompatTextView tvNewsthress;
    @BindView(R.id.iv_newsnext)
    AppCompatImageView ivNewsnext;
    @BindView(R.id.iv_news)
    AppCompatImageView ivNews;
    @BindView(R.id.tv_timeone)
    AppCompatTextView tvTimeone;
    @BindView(R.id.tv_timetwo)
    AppCompatTextView tvTimetwo;
    @BindView(R.id.tv_timethress)
    AppCompatTextView tvTimethress;
    @BindView(R.id.cl_no_login)
    ConstraintLayout clNoLogin;
    @BindView(R.id.cl_login)
    ConstraintLayout clLogin;
    @BindView(R.id.tv_gird_finance)
    AppCompatTextView tvGirdFinance;
    @BindView(R.id.tv_banka)
    AppCompatTextView tvBanka;
    @BindView(R.id.tv_credit_card)
    AppCompatTextView tvCreditCard;
    @BindView(R.id.tv_growth_diary)
    AppCompatTextView tvGrowthDiary;
    @BindView(R.id.tv_related_issues)
    AppCompatTextView tvRelatedIssues;
    @BindView(R.id.tv_call_us)
    AppCompatTextView tvCallUs;
    @BindView(R.id.grid_layout)
    GridLayout gridLayout;


    /**
     * Page the carousel last moved to; the timer updates it on every tick and setupBanners reopens
     * the pager there after each reload.
     */
    private int bannerIndex = 0;
    /**
     * The single auto-scroll subscription, kept across reloads so setupBanners can tell whether
     * one is already running.
     */
    private Disposable bannerTimer;
    /**
     * Pager the timer's subscriber moves; replaced on each setupBanners call so the running timer
     * follows the newest views.
     */
    private ViewPager bannerPager;
    /**
     * Read inside the timer's map, which runs on the interval's scheduler rather than the main
     * thread, so volatile makes the adapter set on the main thread by setupBanners visible there.
     */
    private volatile DotAdapter bannerDots;
    /**
     * Kept so the next setupBanners can detach it before adding a listener bound to the new dot
     * adapter; otherwise old listeners would keep updating stale dot adapters.
     */
    private ViewPager.OnPageChangeListener bannerPageListener;

    Unbinder unbinder;


    /**
     * Created in onCreateView with this fragment as its view; loadHomeData depends on that having
     * run.
     */
    private HomeContract.HomePresenter presenter = null;

    /**
     * Builds the fragment with an empty argument bundle; nothing in this class reads arguments
     * back.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, v);

        presenter = new HomeIndexPresenterImpl(this);

        // Sets the role-dependent header icons and labels before the first frame; onResume applies
        // them again.
        bindRoleEntries();
        // Only a logged-in account has an icon to load; otherwise ivHeader keeps what the layout
        // gives it.
        if (AccountObj.isLogin()) {
            ImageLoader.loadTransformedContext(getContext(),
                    R.drawable.home_header,
                    AccountObj.getCurrentAccount().getIcon(),
                    ivHeader);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The home index is fetched again every time the fragment resumes, not only on creation.
        loadHomeData();
        if (AccountObj.isLogin()) {
            ImageLoader.loadTransformedContext(getContext(), R.drawable.home_header,
                    AccountObj.getCurrentAccount().getIcon(), ivHeader);
        } else {
            // Logged out: resets the header to the placeholder drawable, replacing any avatar left
            // from an account that has since logged out.
            ImageLoader.loadResource(R.drawable.home_header, ivHeader);
        }
        bindRoleEntries();
    }

    private void bindRoleEntries() {
        // isLogin is checked first so getCurrentAccount is only called for a logged-in account; a
        // logged-out user gets the ordinary-user entries.
        if (AccountObj.isLogin() && AccountObj.getCurrentAccount().isFacilitator()) {
            ivFirst.setImageResource(R.drawable.home_findclient);
            ivThird.setImageResource(R.drawable.home_part);
            tvFirst.setText(R.string.main_bottom_fac2_text);
            tvSecond.setText(R.string.home_user_header_fac_second);
            tvThird.setText(R.string.main_bottom_fac_3_text);
        } else {
            ivFirst.setImageResource(R.drawable.home_user_header_first);
            ivThird.setImageResource(R.drawable.home_user_header_third);
            tvFirst.setText(R.string.main_bottom_2_text);
            tvSecond.setText(R.string.home_grid_send_borrow);
            tvThird.setText(R.string.main_bottom_3_text);
        }
    }

    private void loadHomeData() {
        // Success shows the data; a response marked unsuccessful toasts its message, and an error
        // from the request itself goes to ErrorHandler.
        presenter.loadHomeIndex(
                response -> {
                    if (response.success()) {
                        showHomeIndex(response.getData());
                    } else {
                        ToastUtils.show4(getContext(), response.getMessage());
                    }
                },
                error -> ErrorHandler.handle(error)
        );
    }

    private void showHomeIndex(HomeIndexObj data) {
        // The balance is parsed as a float and shown with two decimals, e.g. 1234.5 becomes
        // 1234.50.
        tvFinance.setText(String.format("%.2f", Float.valueOf(data.getBalance())));
        tvScore.setText(String.valueOf(data.getIntegral()));
        showMessages(data.getMessage());
        // Banners come last; setupBanners looks the pager up through getView(), so the view must
        // still exist when the response arrives.
        setupBanners(data.getBanner());
    }

    /**
     * Turns an epoch-millisecond time into a relative label by elapsed time: under a minute a
     * fixed text, then whole minutes, hours, days or weeks with a unit suffix (division
     * truncates), and from 28 days on the full yyyy-MM-dd HH:mm:ss date in the device time zone. A
     * time in the future gives a negative difference and so takes the first branch.
     */
    public String formatTimeAgo(long time) {
        Date now = new Date(System.currentTimeMillis());
        Date before = new Date(time);
        if (now != null && before != null) {
            long l = now.getTime() - before.getTime();
            if (l < 1000 * 60) {
                return "刚刚";
            } else if (l < 1000 * 60 * 60) {
                return l / 1000 / 60 + "分钟前";
            } else if (l < 1000 * 60 * 60 * 24) {
                // Example: 12,000,000 ms (3 h 20 min) gives 12,000,000 / 3,600,000 = 3 hours.
                return l / 60 / 60 / 1000 + "小时前";
            } else if (l < 1000 * 60 * 60 * 24 * 7) {
                return l / 1000 / 60 / 60 / 24 + "天前";
            } else if (l < 1000L * 60 * 60 * 24 * 7 * 4) {
                return l / 1000 / 60 / 60 / 24 / 7 + "周前";
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String s = sdf.format(before);
                return s;
            }
        }
        return null;
    }

    //获取最新消息的前两条，显示到主页
    private void showMessages(List<MessageObj> list) {
        // list must not be null. An empty list (as when logged out) clears the message views, so
        // no earlier account's messages stay shown.
        if (list.isEmpty()) {
            tvNewsone.setText(null);
            tvNewstwo.setText(null);
            tvNewsthress.setText(null);
            tvTimeone.setText(null);
            tvTimetwo.setText(null);
            tvTimethress.setText(null);
            ivNewsred.setVisibility(View.GONE);
        } else if (list.size() == 1) {
            clNoLogin.setVisibility(View.VISIBLE);
            tvNewsthress.setText(list.get(0).getTitle());
            //判断是否显示时间，登录可见时间
            if (!AccountObj.isLogin()) {
                tvTimethress.setVisibility(View.GONE);
            } else {
                tvTimethress.setVisibility(View.VISIBLE);
                tvTimethress.setText(formatTimeAgo(list.get(0).getTime()));
            }
            clLogin.setVisibility(View.GONE);
            //判断消息是否已读
            if (list.get(0).getIsRead() == 1) {
                ivNewsred.setVisibility(View.GONE);
            } else {
                ivNewsred.setVisibility(View.VISIBLE);
            }
        } else if (list.size() > 1) {
            clNoLogin.setVisibility(View.GONE);
            clLogin.setVisibility(View.VISIBLE);
            if (list.size() > 0) {
                // The unread dot hides only when both shown messages are read; one unread is
                // enough to show it.
                if (list.get(0).getIsRead() == 1 && list.get(1).getIsRead() == 1) {
                    ivNewsred.setVisibility(View.GONE);
                } else {
                    ivNewsred.setVisibility(View.VISIBLE);
                }
                // Times are shown only to a logged-in user, as in the single-message case.
                if (!AccountObj.isLogin()) {
                    tvTimeone.setVisibility(View.GONE);
                    tvTimetwo.setVisibility(View.GONE);
                } else {
                    tvTimeone.setVisibility(View.VISIBLE);
                    tvTimetwo.setVisibility(View.VISIBLE);
                    tvTimeone.setText(formatTimeAgo(list.get(0).getTime()));
                    tvTimetwo.setText(formatTimeAgo(list.get(1).getTime()));
                }
                tvNewsone.setText(list.get(0).getTitle());
                tvNewstwo.setText(list.get(1).getTitle());
            }
        }
    }

    /**
     * Rebuilds the carousel for the latest list: new pager and dot adapters on each load, the old
     * page listener swapped for one bound to the new dots, and the shared fields updated so the
     * running timer drives the new views. list must not be null, since list.size() sizes the dot
     * adapter.
     */
    private void setupBanners(List<BannerObj> list) {
        // Looked up from getView() rather than the bound fields; getView() must be non-null here.
        ViewPager pager = (ViewPager) ViewHolders.findView(getView(), R.id.vp_image);
        RecyclerView dotRecycler = (RecyclerView) ViewHolders.findView(getView(), R.id.rv_dot);
        //绑定Adapter
        pager.setAdapter(new BannerPagerAdapter(getContext(), list));
        LinearLayoutManager lm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // One dot per banner; the timer later reads this count as the carousel size.
        DotAdapter dotAdapter = new DotAdapter(getContext(), list.size());
        dotRecycler.setAdapter(dotAdapter);
        dotRecycler.setLayoutManager(lm);
        // Restores the page the timer last reached, so a reload does not jump the carousel back to
        // the first banner.
        pager.setCurrentItem(bannerIndex, true);
        // ViewPager keeps every listener added to it, so without this removal each reload would
        // stack one more.
        if (bannerPageListener != null) {
            pager.removeOnPageChangeListener(bannerPageListener);
        }
        bannerPageListener = new BannerPagerAdapter.DotPageChangeListener(dotAdapter);
        pager.addOnPageChangeListener(bannerPageListener);
        // Published only once fully set up; the timer's map and subscriber read these fields, not
        // the locals.
        bannerPager = pager;
        bannerDots = dotAdapter;

        // A new timer is built only when none exists or the current one returns true from isDisposed().
        // Otherwise every onResume reload would start one more timer.
        if (bannerTimer == null || bannerTimer.isDisposed()) {
            bannerTimer = Flowable
                    .defer(() -> Flowable
                            .interval(5, TimeUnit.SECONDS)
                            .map(new Function<Long, Integer>() {
                                //每5秒切换一次，在首尾之间来回轮播
                                @Override
                                public Integer apply(Long tick) throws Exception {
                                    // Ping-pong order: tick / size counts completed passes, even
                                    // passes go forward and odd passes go backward. With 3
                                    // banners, ticks 0..8 give 0,1,2,2,1,0,0,1,2, so each end
                                    // shows twice in a row. size is a divisor, so with no
                                    // banner -1 is returned and the tick is skipped.
                                    int size = bannerDots.getItemCount();
                                    if (size == 0) {
                                        return -1;
                                    }
                                    if (tick / size % 2 == 0) {
                                        return (int) (tick % size);
                                    }
                                    // Backward pass example with 3 banners at tick 4: 4 / 3 = 1 is
                                    // odd and 4 % 3 = 1, so the index is 3 - 1 - 1 = 1.
                                    return (int) (size - (tick % size) - 1);
                                }
                            })
                            .filter(index -> index >= 0))

                    .compose(RxSchedulers.ioToMain())
                    .subscribe(index -> {
                        // Index, dot selection and pager are updated together so a later reload
                        // reopens the page the dots show.
                        bannerIndex = index;
                        bannerDots.setSelectedPosition(index);
                        bannerPager.setCurrentItem(index, true);
                    }, error -> ErrorHandler.handle(error));

            // Registered through BaseFragment's addDisposable; if it is later disposed, the check
            // above lets the next setupBanners start a fresh timer.
            addDisposable(bannerTimer);
        }
    }

    @OnClick({R.id.tv_search,
            R.id.home_message,
            R.id.ll_header_first,
            R.id.ll_header_second,
            R.id.ll_header_third,
            R.id.ll_finance,
            R.id.ll_score,
            R.id.tv_banka,
            R.id.tv_gird_finance,
            R.id.tv_credit_card,
            R.id.tv_growth_diary,
            R.id.tv_related_issues,
            R.id.tv_call_us,
            R.id.iv_header
    })
    public void onClick(View view) {
        // Each id maps to one destination: several start an activity directly, while
        // ll_header_first, ll_header_third and a logged-in iv_header post a CodeEvent with a
        // numeric code on the default EventBus for a subscriber elsewhere to act on.
        switch (view.getId()) {
            case R.id.tv_search:
                SearchActivity.start(getContext());
                break;
            case R.id.home_message:
                // The message list opens only when isLogin(getContext()) returns true; otherwise
                // this tap does nothing further here.
                if (AccountObj.isLogin(getContext())) {
                    MessageActivity.start(getContext());
                }
                break;
            case R.id.ll_header_first:
                CodeEvent codeEvent = new CodeEvent(2);
                EventBus.getDefault().post(codeEvent);
                break;
            case R.id.ll_header_second:
                if (AccountObj.isLogin(getContext())) {
                    // The second entry follows the same role split as the header labels set in
                    // bindRoleEntries.
                    if (AccountObj.getCurrentAccount().isFacilitator()) {
                        LoanPublishListActivity.launch(this);
                    } else {
                        BorrowPublishListActivity.startIfLoggedIn(this);
                    }
                }
                break;
            case R.id.ll_header_third:
                CodeEvent codeEvent1 = new CodeEvent(4);
                EventBus.getDefault().post(codeEvent1);
                break;
            case R.id.ll_finance:
                FundManagerActivity.start(getContext());
                break;
            case R.id.ll_score:
                FinanceScoreManagerActivity.start(getContext());
                break;
            case R.id.tv_banka:
                TransactionCardActivity.start(getContext());
                break;
            case R.id.tv_gird_finance:
                FinancingActivity.start(getContext());
                break;
            case R.id.tv_credit_card:
                CreditCardApplyActivty.start(getContext());
                break;
            case R.id.tv_growth_diary:
                GrowthDiaryFragment.start(getContext());
                break;
            case R.id.tv_related_issues:
                RelatedIssuesActivity.start(getContext());

                break;
            case R.id.tv_call_us:
                ContactUsActivity.start(getContext());
                break;
            case R.id.iv_header:
                // Logged in, the avatar posts CodeEvent 1; logged out, it opens LoginActivity with
                // argument 2.
                if (AccountObj.isLogin()) {
                    CodeEvent codeEventPersonal = new CodeEvent(1);
                    EventBus.getDefault().post(codeEventPersonal);
                } else {
                    LoginActivity.start(getContext(), 2);
                }
                break;
        }
    }


    /**
     * Delivered on the main thread because refreshData changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(User.UserEvent userEvent) {
        refreshData();
    }

    @Subscribe
    public void onEvent(NetworkEvent event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the next onCreateView binds them again.
        unbinder.unbind();
    }

    private void refreshData() {
        // After a login, logout or role change: the dashboard, header and role labels as in onResume.
        if (getView() == null) {
            return;
        }
        loadHomeData();
        // Computed once, with isLogin first so getCurrentAccount is not called when logged out;
        // the five setters below give the same result as bindRoleEntries.
        boolean facilitator = AccountObj.isLogin() && AccountObj.getCurrentAccount().isFacilitator();
        if (AccountObj.isLogin()) {
            ImageLoader.loadTransformedContext(getContext(), R.drawable.home_header,
                    AccountObj.getCurrentAccount().getIcon(), ivHeader);
        } else {
            ImageLoader.loadResource(R.drawable.home_header, ivHeader);
        }
        ivFirst.setImageResource(facilitator ? R.drawable.home_findclient : R.drawable.home_user_header_first);
        ivThird.setImageResource(facilitator ? R.drawable.home_part : R.drawable.home_user_header_third);
        tvFirst.setText(facilitator ? R.string.main_bottom_fac2_text : R.string.main_bottom_2_text);
        tvSecond.setText(facilitator ? R.string.home_user_header_fac_second : R.string.home_grid_send_borrow);
        tvThird.setText(facilitator ? R.string.main_bottom_fac_3_text : R.string.main_bottom_3_text);
    }
}
