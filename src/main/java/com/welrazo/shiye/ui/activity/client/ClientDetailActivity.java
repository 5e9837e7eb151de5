/*
 * Shows the details of one borrow request. start() opens the screen with a borrow id, but only for
 * a logged-in account; onCreate reads that id back, enables the submit button by account role and
 * asks the loan presenter for the detail. On success bindDetail fills the views and the
 * authentication grid, and wires the submit button to delete the record and close the screen.
 * Whether the call icon gets a dial action depends on the CALL_PHONE permission; callIsShow and
 * callPhone keep the last values so onRequestPermissionsResult can redo that setup after a grant.
 * A delivered user event of type 1 also closes the screen.
 */
package com.welrazo.shiye.ui.activity.client;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.User;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.contract.LoanContract;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.net.responseV2.borrow.BorrowDetailObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.borrow.BorrowRankingRenzhengsAdapter;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.utils.DateUtils;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClientDetailActivity extends BaseActivity implements View.OnClickListener, SupportContract {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    /**
     * Created in onCreate before loadDetail runs, and used again by the submit click to delete the
     * record.
     */
    private LoanContract.LoanPresenter presenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_headicon)
    AppCompatImageView ivHeadicon;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.iv_gener)
    AppCompatImageView ivGener;
    @BindView(R.id.tv_timetext)
    AppCompatTextView tvTimetext;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.tv_type)
    AppCompatTextView tvType;
    @BindView(R.id.tv_money)
    AppCompatTextView tvMoney;
    @BindView(R.id.tv_moneytext)
    AppCompatTextView tvMoneytext;
    @BindView(R.id.tv_monthtime)
    AppCompatTextView tvMonthtime;
    @BindView(R.id.tv_monthtimetext)
    AppCompatTextView tvMonthtimetext;
    @BindView(R.id.tv_num)
    AppCompatTextView tvNum;
    @BindView(R.id.tv_numtext)
    AppCompatTextView tvNumtext;
    @BindView(R.id.tv_phone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tv_phonetext)
    AppCompatTextView tvPhonetext;
    @BindView(R.id.iv_call)
    AppCompatImageView ivCall;
    @BindView(R.id.iv_borranmessage)
    AppCompatImageView ivBorranmessage;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_birthday)
    AppCompatTextView tvBirthday;
    @BindView(R.id.tv_location)
    AppCompatTextView tvLocation;
    @BindView(R.id.tv_registertimetext)
    AppCompatTextView tvRegistertimetext;
    @BindView(R.id.tv_registertime)
    AppCompatTextView tvRegistertime;
    @BindView(R.id.tv_social_securitytext)
    AppCompatTextView tvSocialSecuritytext;
    @BindView(R.id.tv_social_security)
    AppCompatTextView tvSocialSecurity;
    @BindView(R.id.tv_banktext)
    AppCompatTextView tvBanktext;
    @BindView(R.id.tv_bank)
    AppCompatTextView tvBank;
    @BindView(R.id.tv_punck_cardtext)
    AppCompatTextView tvPunckCardtext;
    @BindView(R.id.tv_punch_card)
    AppCompatTextView tvPunchCard;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.iv_renzhengstext)
    AppCompatTextView ivRenzhengstext;
    @BindView(R.id.tv_borrow_explain_text)
    AppCompatTextView tvBorrowExplain;
    @BindView(R.id.tv_borrowranking_explain)
    AppCompatTextView tvBorrowrankingExplain;
    @BindView(R.id.tv_backmoneysource)
    AppCompatTextView tvBackmoneysource;
    @BindView(R.id.recycle_list)
    RecyclerView recycleList;
    @BindView(R.id.table_line4)
    View tableLine4;
    @BindView(R.id.sure)
    AppCompatTextView sure;

    /**
     * Read from the "borrow_id" extra; only used to load the detail, not for the delete.
     */
    private long borrowId;
    private BorrowRankingRenzhengsAdapter authAdapter;
    /**
     * Last isShow value given to setupCallButton, kept for a repeat after the permission result.
     */
    private int callIsShow;
    /**
     * Last phone number given to setupCallButton, kept for the same repeat.
     */
    private String callPhone;

    /**
     * When no account is logged in nothing happens and no screen opens; otherwise the id travels
     * in the "borrow_id" extra that onCreate reads back.
     */
    public static void start(Context context, long borrowId) {

        //登录并跳转
        if (AccountObj.isLogin(context)) {
            Intent intent = new Intent(context, ClientDetailActivity.class);
            //跳转
            intent.putExtra("borrow_id", borrowId);
            context.startActivity(intent);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrowrankingdetail);
        ButterKnife.bind(this);

        // A missing extra yields 0, and that 0 is still sent to the presenter.
        borrowId = getIntent().getLongExtra("borrow_id", 0);

        tvTitle.setText(R.string.borrowranking_detailtitle);

        sure.setVisibility(View.VISIBLE);

        // The submit button is shown for every user; it is enabled when no account is logged in,
        // otherwise according to the account's role.
        if (!AccountObj.isLogin()) {
            sure.setEnabled(true);
        } else {
            // Compares the role as text, so a role type of 3 becomes "3" and enables the button;
            // any other value disables it.
            sure.setEnabled("3".equals(String.valueOf(AccountObj.getCurrentAccount().getRoleType())));
        }

        // The presenter must exist before loadDetail, which calls it at once.
        presenter = new LoanPresenterImpl(this);
        loadDetail();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadDetail() {

        // A failed response only shows its message and leaves the views with their layout
        // defaults; a thrown error goes to ErrorHandler instead.
        presenter.loadBorrowDetail(borrowId,
                response -> {
                    if (response.success()) {
                        bindDetail(response.getData());
                    } else {
                        ToastUtils.show4(getContext(), response.getMessage());
                    }
                },
                e -> {
                    ErrorHandler.handle(e);
                });

    }

    /**
     * Called only from the success callback of loadDetail and assumes detail is non-null; it fills
     * views in place and attaches the submit click for this record.
     */
    private void bindDetail(BorrowDetailObj detail) {

        //绑定Obj
        ImageLoader.loadUrlActivity(this, detail.getHeadImg(), R.drawable.image_default, ivHeadicon);
        tvName.setText(detail.getUserName());
        // Gender 1 and 2 each pick an icon; any other code hides the icon.
        if (detail.getGender() == 1) {
            ivGener.setBackgroundResource(R.drawable.gender_man);
        } else if (detail.getGender() == 2) {
            ivGener.setBackgroundResource(R.drawable.gender_lady);
        } else {
            ivGener.setVisibility(View.GONE);
        }

        //拨号按钮
        setupCallButton(detail.getIsDisplay(), detail.getPhoneNumber());

        tvTime.setText(DateUtils.formatTimestamp(detail.getTime(), "yyyy-MM-dd"));

        tvType.setText(detail.getBorrowType());

        // The amount gets the ten-thousand suffix, so 5 shows as "5万"; the duration and count
        // below get month and times suffixes the same way.
        tvMoney.setText(String.valueOf(detail.getAmount()) + "万");

        tvMonthtime.setText(detail.getDuration() + "个月");

        tvNum.setText(String.valueOf(detail.getBorrowNum()) + "次");

        tvPhone.setText(StringUtils.formatPhone(detail.getPhoneNumber()));

        // The birthday value is printed as a number with the age suffix, so 30 shows as "30岁".
        tvBirthday.setText(String.valueOf(detail.getBirthday()) + "岁");

        tvLocation.setText(detail.getAddress());

        tvRegistertime.setText(DateUtils.formatTimestamp(detail.getRegisterTime(), "yyyy-MM-dd"));


        //是否有社保
        if (detail.getIsFlow() == 1) {
            // Only 1 counts as yes (有); 0 or any other value shows no (无). The bank and wage flags
            // below follow the same rule.
            tvSocialSecurity.setText("有");
        } else {
            tvSocialSecurity.setText("无");
        }

        //是否有银行流水
        if (detail.getIsBank() == 1) {
            tvBank.setText("有");
        } else {
            tvBank.setText("无");
        }

        //是否有工资条
        if (detail.getIsWages() == 1) {
            tvPunchCard.setText("有");
        } else {
            tvPunchCard.setText("无");
        }

        //还款来源
        tvBackmoneysource.setText(detail.getSource());

        //借款说明
        tvBorrowrankingExplain.setText(detail.getRequestReason());


        // A new adapter is built on each bind; 0 and the authentication list are passed to
        // setAuthentications as they are.
        authAdapter = new BorrowRankingRenzhengsAdapter(this);
        authAdapter.setAuthentications(0, detail.getAuthentication());
        // Three columns, filled row by row vertically.
        GridLayoutManager layout = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        recycleList.setLayoutManager(layout);
        recycleList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets are read from resources for each item: size_10 on the left and right,
                // size_5 on top and nothing on the bottom.
                outRect.left = (int) getContext().getResources().getDimension(R.dimen.size_10);
                outRect.right = (int) getContext().getResources().getDimension(R.dimen.size_10);
                outRect.top = (int) getContext().getResources().getDimension(R.dimen.size_5);
            }
        });
        recycleList.setAdapter(authAdapter);

        sure.setOnClickListener(v -> {
            // Uses the borrow id from the response, not the borrowId field read from the intent.
            presenter.deleteLoanRecord(String.valueOf(detail.getBorrowId()),
                    response -> {
                        if (response.success()) {
                            ToastUtils.show4(getContext(), response.getMessage());
                            // The screen closes only on success; on failure it stays open and
                            // shows the server's message.
                            finish();
                        } else {
                            ToastUtils.show4(getContext(), response.getMessage());
                        }
                    },
                    e -> {
                        ErrorHandler.handle(e);
                    });
        });

    }

    /**
     * The call icon and its click listener are set only if CALL_PHONE is already granted when this
     * runs. Granting later from the request dialog runs this again with the stored values.
     */
    private void setupCallButton(int isShow, final String phoneNumber) {
        callIsShow = isShow;
        callPhone = phoneNumber;

        // Without the permission the icon keeps its layout image and gets no listener.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            //如果没有授予该权限就去提示用户请求

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {

                //提示授权

                Toast.makeText(getContext(), "请授权！", Toast.LENGTH_LONG).show();

                //打开相应的设置
                Intent intent = new Intent();
                // When the system says a rationale should be shown, the user is sent to this app's
                // settings page instead of being asked again.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" scheme with this package name selects this app's own settings
                // page.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            } else {
                //请求拨号权限
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CALL_PHONE
                }, 1);
            }
        } else {
            //有调用拨号权限
            //拨号：激活系统的拨号组件

            //去判断是否是显示状态
            if (isShow == 1) {
                ImageLoader.loadResourceSimple(R.drawable.blue_call, ivCall);
                //开启拨号Activity
                ivCall.setOnClickListener(v -> {
                    // ACTION_CALL dials at once without opening the dialer, which is why
                    // CALL_PHONE must already be granted here.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phoneNumber)); // 设置要拨打的电话
                    startActivity(intent);
                });
            } else {
                ImageLoader.loadResourceSimple(R.drawable.call, ivCall);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the one passed to requestPermissions; a denial or an empty result
        // leaves the call icon unset.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setupCallButton(callIsShow, callPhone);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Runs on the main thread when such an event is delivered; type 1 answers with a type 3 event
     * before closing, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(User.UserEvent userEvent) {
        if (userEvent.getType() == 1) {
            EventBus.getDefault().post(new User.UserEvent(3));
            finish();
        }
    }
}
