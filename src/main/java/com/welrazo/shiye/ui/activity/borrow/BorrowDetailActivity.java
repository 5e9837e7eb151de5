/*
 * Shows one borrow record, picked by the "borrow_id" extra, with its labels, gender icon, call
 * button and a three-column grid of authentication items. loadDetail is the single way data
 * arrives: it runs from onCreate and again when the call permission is granted. Each successful
 * load passes the record to bindDetail, which fills the views and calls bindCallButton. The call
 * icon becomes tappable only when CALL_PHONE is granted and the record's display flag is 1;
 * otherwise the code shows a plain icon, asks for the permission, or sends the user to the app's
 * settings.
 */
package com.welrazo.shiye.ui.activity.borrow;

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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.LoanContract;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responseV2.borrow.BorrowDetailObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.borrow.BorrowRankingRenzhengsAdapter;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.DateUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;

public class BorrowDetailActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Created in onCreate before loadDetail uses it.
     */
    private LoanContract.LoanPresenter detailPresenter;
    /**
     * Replaced with a new instance on every bindDetail, so nothing from an earlier load is kept.
     */
    private BorrowRankingRenzhengsAdapter authAdapter;
    /**
     * Read from the intent; it is 0 when the extra is absent and is passed on to the presenter
     * unchanged.
     */
    private long borrowId;

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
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
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * The "borrow_id" key written here must match the key onCreate reads back.
     */
    public static void start(Context context, long borrowId) {
        Intent intent = new Intent(context, BorrowDetailActivity.class);
        intent.putExtra("borrow_id", borrowId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrowrankingdetail);
        ButterKnife.bind(this);

        // Falls back to 0 if the screen was started without the extra.
        borrowId = getIntent().getLongExtra("borrow_id", 0);

        tvTitle.setText(R.string.borrowranking_detailtitle);
        // Removes any padding the layout gives the scroll view.
        scrollView.setPadding(0, 0, 0, 0);
        boolean login = AccountObj.isLogin();
        if (login) {
            String roleType = String.valueOf(AccountObj.getCurrentAccount().getRoleType());
            if ("3".equals(roleType)) {
            } else {
            }
        }

        detailPresenter = new LoanPresenterImpl(this);
        // Placed after the presenter is created, because loadDetail calls it immediately.
        loadDetail();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
     
    }

    private void loadDetail() {
        // A success binds the record. A non-success response shows the server message in a toast
        // and leaves the views as they were, while a thrown error goes to ErrorHandler.
        detailPresenter.loadBorrowDetail(borrowId, object -> {
            if (object.success()) {
                BorrowDetailObj obj = object.getData();
                bindDetail(obj);
            } else {
                ToastUtils.show4(getContext(), object.getMessage());
            }
        }, throwable -> {
            ErrorHandler.handle(throwable);
        });
    }

    private void bindDetail(final BorrowDetailObj obj) {
        // The default drawable is used while the image loads or when it cannot be loaded.
        ImageLoader.loadUrlActivity(this, obj.getHeadImg(), R.drawable.image_default, ivHeadicon);
        tvName.setText(obj.getUserName());
        // Gender 1 and 2 each pick a background; any other value hides the icon.
        if (obj.getGender() == 1) {
            ivGener.setBackgroundResource(R.drawable.gender_man);
        } else if (obj.getGender() == 2) {
            ivGener.setBackgroundResource(R.drawable.gender_lady);
        } else {
            ivGener.setVisibility(View.GONE);
        }

        // Runs before the text fields are filled, and it may open a permission dialog or the
        // settings screen.
        bindCallButton(obj.getIsDisplay(), obj.getPhoneNumber());
        // Timestamps are shown as year-month-day only; the time of day is dropped.
        tvTime.setText(DateUtils.formatTimestamp(obj.getTime(), "yyyy-MM-dd"));
        tvType.setText(obj.getBorrowType());
        // Units are appended to the raw numbers: for example, amount 5 shows "5万", duration 12
        // shows "12个月", borrow count 3 shows "3次", and getBirthday is shown as a number followed
        // by "岁".
        tvMoney.setText(String.valueOf(obj.getAmount()) + "万");
        tvMonthtime.setText(obj.getDuration() + "个月");
        tvNum.setText(String.valueOf(obj.getBorrowNum()) + "次");
        // Only the displayed text is formatted; dialing uses the unformatted number passed to
        // bindCallButton.
        tvPhone.setText(StringUtils.formatPhone(obj.getPhoneNumber()));
        tvBirthday.setText(String.valueOf(obj.getBirthday()) + "岁");
        tvLocation.setText(obj.getAddress());
        tvRegistertime.setText(DateUtils.formatTimestamp(obj.getRegisterTime(), "yyyy-MM-dd"));
        // Each of these three flags shows "有" only when it equals exactly 1; any other value, 0
        // included, shows "无".
        if (obj.getIsFlow() == 1) {
            tvSocialSecurity.setText("有");
        } else {
            tvSocialSecurity.setText("无");
        }

        if (obj.getIsBank() == 1) {
            tvBank.setText("有");
        } else {
            tvBank.setText("无");
        }

        if (obj.getIsWages() == 1) {
            tvPunchCard.setText("有");
        } else {
            tvPunchCard.setText("无");
        }

        tvBackmoneysource.setText(obj.getSource());
        tvBorrowrankingExplain.setText(obj.getRequestReason());

        authAdapter = new BorrowRankingRenzhengsAdapter(this);
        authAdapter.setAuthentications(0, obj.getAuthentication());

        // Three columns filled row by row; for example, 7 authentication items give rows of 3, 3
        // and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);

        recycleList.setLayoutManager(layoutManager);

        // Each cell gets size_10 on the left and right and size_5 on top, with no bottom offset.
        // Only the first call to bindDetail, before any adapter is set, adds the decoration.
        if (recycleList.getAdapter() == null) recycleList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = (int) getContext().getResources().getDimension(R.dimen.size_10);
                outRect.right = (int) getContext().getResources().getDimension(R.dimen.size_10);
                outRect.top = (int) getContext().getResources().getDimension(R.dimen.size_5);
            }
        });

        // The adapter is set after the decoration check, so that check sees a null adapter only on
        // the first bind.
        recycleList.setAdapter(authAdapter);

    }

    private void bindCallButton(int visible, final String phoneNumber) {
        // There are three outcomes. If the permission is missing and a rationale is due, a toast
        // is shown and the app settings open. If it is missing with no rationale, a request with
        // code 1 is made. If it is granted, the icon follows the visibility flag. In both
        // missing-permission paths, ivCall keeps its layout image and gets no listener.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                Toast.makeText(getContext(), "请授权！", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            } else {
                // Request code 1 must match the check in onRequestPermissionsResult, which reloads
                // the detail on a grant.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        } else {
            // A flag of 1 gives the tappable icon; any other value shows the plain icon with no
            // listener set here.
            if (visible == 1) {
                ImageLoader.loadResourceSimple(R.drawable.blue_call, ivCall);
                // ACTION_CALL dials at once rather than opening the dialer, which is why the
                // CALL_PHONE check has to come first.
                ivCall.setOnClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + phoneNumber);
                    intent.setData(data);
                    BorrowDetailActivity.this.startActivity(intent);
                });
            } else {
                ImageLoader.loadResourceSimple(R.drawable.call, ivCall);
            }
        }
    }

    /**
     * Once the user has allowed calls, the detail is bound again so the call icon becomes tappable.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check covers a cancelled request, which delivers no results. A denial or
        // another request code does nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadDetail();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
