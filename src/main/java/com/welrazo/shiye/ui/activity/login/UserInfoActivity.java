/*
 * Shows the signed-in user's profile and lets it be edited and saved. Each onResume fetches the
 * account from the business API into accountInfo, and showAccountInfo copies it into the views.
 * The save button toggles editMode between read-only and editable; the second press validates the
 * form and submits it through the presenter, along with any avatar that was picked and cropped.
 * The avatar flow runs through a permission request, the image picker, a size check and
 * ClipImageActivity, and onActivityResult sets backFromPicker so the next onResume keeps local
 * edits. After a successful save a dialog appears, and confirming it posts a User.UserEvent and
 * closes the screen.
 */
package com.welrazo.shiye.ui.activity.login;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.beans.User;
import com.welrazo.shiye.beans.v2.AccountInfoObj;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.api.ApiClient;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.ClipImageActivity;
import com.welrazo.shiye.ui.activity.personal.MineInfoActivity;
import com.welrazo.shiye.ui.activity.safe.SafeNotifyActivity;
import com.welrazo.shiye.ui.dialog.BaseListDialog;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.ui.dialog.GenderDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ImagePickerUtils;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息页
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, BaseListDialog.OnItemSelectListener {

    /**
     * Fields below are filled by the generated UserInfoActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, so none of them may be touched before that call.
     */
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_icon)
    RelativeLayout rlIcon;
    @BindView(R.id.iv_icon)
    AppCompatImageView ivIcon;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.et_nickname)
    AppCompatEditText etNickname;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.tv_phone_tip)
    TextView tvPhoneTip;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_phone_change)
    TextView tvPhoneChange;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_gender_tip)
    TextView tvGenderTip;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.rl_gender)
    ConstraintLayout rlGender;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.et_email)
    AppCompatEditText etEmail;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.tv_birthday_tip)
    TextView tvBirthdayTip;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.iv_birthday)
    ImageView ivBirthday;
    @BindView(R.id.rl_birthday)
    ConstraintLayout rlBirthday;
    @BindView(R.id.tv_type_tip)
    TextView tvTypeTip;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.tv_name_emergency)
    TextView tvNameEmergency;
    @BindView(R.id.et_name_emergency)
    AppCompatEditText etNameEmergency;
    @BindView(R.id.rl_name_emergency)
    RelativeLayout rlNameEmergency;
    @BindView(R.id.tv_phone_emergency)
    TextView tvPhoneEmergency;
    @BindView(R.id.et_phone_emergency)
    AppCompatEditText etPhoneEmergency;
    @BindView(R.id.rl_phone_emergency)
    RelativeLayout rlPhoneEmergency;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.et_desc)
    AppCompatEditText etDesc;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.cl_name)
    ConstraintLayout clName;

    @BindView(R.id.tv_change_head)
    TextView tvChangeHead;
    /**
     * Created in onCreate; saveAccountInfo hands it the form map and the avatar path to submit.
     */
    private MineContract.MinePresenter presenter;

    /**
     * Null until a crop result arrives. While it is null, showAccountInfo shows the server avatar
     * and saveAccountInfo passes an empty path.
     */
    private File iconFile = null;
    /**
     * Starts as an empty object and is replaced only by a successful getUserInfo response;
     * showAccountInfo reads only this copy.
     */
    private AccountInfoObj accountInfo = new AccountInfoObj();

    /**
     * Changed only in onViewClicked and saveAccountInfo; a failed validation in saveAccountInfo
     * sets it back to 2.
     */
    private int editMode = 1; //1、原样式 2 可编辑 状态
    /**
     * Set in onActivityResult, which Android calls before onResume, and cleared by onResume after
     * it skips one reload.
     */
    private boolean backFromPicker;

    private String iconPath = "";//头像的本地路径
    /**
     * Gender code sent on save: seeded from the server copy in showAccountInfo and overwritten by
     * onSelect.
     */
    private int gender;//性别

    /**
     * 开始页面
     *
     * @param context 环境
     */
    public static void start(Context context) {
        // The cast requires context to be an Activity, otherwise a ClassCastException is thrown;
        // the screen is started for a result with request code 1.
        Intent intent = new Intent(context, UserInfoActivity.class);
        ((Activity) context).startActivityForResult(intent, 1);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        //绑定和初始化界面
        ButterKnife.bind(this);

        //初始化Presenter
        presenter = new UserPresenter(this);

        tvTitle.setText(R.string.mine_user_info);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(R.string.change);
        // Must follow ButterKnife.bind: the binding's setOnClickListener calls mark the clickable
        // rows clickable, and this call turns that off so the screen opens read-only.
        setEditable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume picks up changes made on screens opened from here, except on
        // a return from the picker or crop screen, which keeps the unsaved edits. Fields are then
        // refilled from the server copy, except the avatar chosen locally (see showAccountInfo).
        if (backFromPicker) {
            backFromPicker = false;
        } else {
            loadAccountInfo();
        }
    }

    /**
     * 获取用户信息
     */
    private void loadAccountInfo() {
        // The request runs off the main thread and delivers on it, and is registered through
        // addDisposable. A response that is not a success leaves accountInfo and the views as they
        // were; errors go to ErrorHandler.
        addDisposable(ApiClient.getInstance().getBusinessApi().getUserInfo().compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    if (response.success()) {
                        accountInfo = response.getData();
                        showAccountInfo();
                    }
                }, throwable -> {
                    ErrorHandler.handle(throwable);
                })
        );
    }

    /**
     * 设置是否可编辑
     *
     * @param editable
     */
    private void setEditable(boolean editable) {
        // Clickable rows keep their listeners but stop taking taps, and edit texts drop both focus
        // flags so they take no input while read-only. clName is not touched here; its state comes
        // from showAccountInfo.
        rlIcon.setClickable(editable);

        etNickname.setFocusable(editable);
        etNickname.setFocusableInTouchMode(editable);

        tvPhoneChange.setClickable(editable);

        rlGender.setClickable(editable);

        etEmail.setFocusable(editable);
        etEmail.setFocusableInTouchMode(editable);

        rlBirthday.setClickable(editable);

        etPhoneEmergency.setFocusable(editable);
        etPhoneEmergency.setFocusableInTouchMode(editable);

        etDesc.setFocusable(editable);
        etDesc.setFocusableInTouchMode(editable);

        // The arrow icons on the gender and birthday rows show only in read-only mode.
        if (editable) {
            ivGender.setVisibility(View.GONE);
            ivBirthday.setVisibility(View.GONE);
        } else {
            ivGender.setVisibility(View.VISIBLE);
            ivBirthday.setVisibility(View.VISIBLE);
        }
        if (editable) {
            tvChangeHead.setText(R.string.user_info_change_icon);
        } else {
            tvChangeHead.setText(R.string.head_image);
        }
    }

    /**
     * 显示用户信息
     */
    private void showAccountInfo() {
        //头像
        if (iconFile != null) {
            // A locally cropped avatar takes precedence, so a reload after returning from another
            // screen does not replace an unsaved pick with the server image.
            ImageLoader.loadTransformedActivity(this, R.drawable.default_image_icon, iconPath, ivIcon);
        } else {
            ImageLoader.loadTransformedActivity(this, R.drawable.default_image_icon, accountInfo.getIcon(), ivIcon);
        }

        //昵称
        etNickname.setText(accountInfo.getNickname());

        //手机号
        tvPhone.setText(StringUtils.formatPhone(accountInfo.getPhoneNumber()));

        //真实姓名
        if (!StringUtils.isEmpty(accountInfo.getTrueName())) {
            // A true name from the server makes the row unclickable. Otherwise a logged-in
            // account's realName is shown through StringUtils.formatName and the row is disabled.
            // The row is re-enabled only when no one is logged in; a logged-in account without a
            // realName leaves the row unchanged.
            clName.setClickable(false);
            tvName.setText(accountInfo.getTrueName());
        } else if (AccountObj.isLogin()) {
            if (!TextUtils.isEmpty(AccountObj.getCurrentAccount().getRealName())) {
                tvName.setText(StringUtils.formatName(AccountObj.getCurrentAccount().getRealName()));
                clName.setEnabled(false);
            }
        } else {
            clName.setEnabled(true);
        }

        // 0 shows as undisclosed, 1 as male, and any other value as female. The stored value is
        // what a save sends unless onSelect picks another.
        gender = accountInfo.getGender();
        switch (accountInfo.getGender()) {
            case 0:
                tvGender.setText("保密");
                break;
            case 1:
                tvGender.setText("男");
                break;
            default:
                tvGender.setText("女");
                break;
        }
        etEmail.setText(accountInfo.getEmail());

        if (StringUtils.isEmpty(accountInfo.getBirthday())) {
            // This text doubles as the "no birthday" marker: saveAccountInfo compares against the
            // same string resource.
            tvBirthday.setText(R.string.no_birth);
        } else {
            tvBirthday.setText(accountInfo.getBirthday());
        }

        long vipEndTime = accountInfo.getVipTime();
        int vipState = vipEndTime < 1000000000000L ? -1 : (vipEndTime == 1000000000000L ? 0 : 1);

        // Role type 3 gets a fixed label; every other role type shows the newvip string.
        if (accountInfo.getRoleType() == 3) {
            tvType.setText("服务商");
        } else {
            tvType.setText(R.string.newvip);
        }

        etDesc.setText(accountInfo.getPersonIntro());
        etPhoneEmergency.setText(accountInfo.getFirstCall());
    }


    @OnClick({R.id.rl_icon, R.id.tv_phone_change, R.id.cl_name, R.id.rl_gender, R.id.rl_birthday, R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_icon:
                //动态申请相机和存储权限
                RxPermissions rxPermission = new RxPermissions(this);
                // RxPermissions emits one boolean that is true only when both permissions are
                // granted. The filter drops a denial, so the picker opens only after both are
                // granted and a denial does nothing.
                rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .filter(granted -> granted)
                        .subscribe(granted -> {
                            ImagePickerUtils.openImagePicker(this, 1);
                        }, throwable -> ErrorHandler.handle(throwable));
                break;
            case R.id.tv_phone_change:
                SafeNotifyActivity.start(this, 1, 2);
                break;
            case R.id.cl_name:
                // Reached only while clName still accepts clicks; showAccountInfo can make it
                // unclickable or disabled.
                MineInfoActivity.start(this);
                break;
            case R.id.rl_gender:
                // This activity is passed as the listener, so the chosen option arrives in
                // onSelect.
                GenderDialog.create(this, this).show();
                break;
            case R.id.rl_birthday:
                Calendar now = Calendar.getInstance();
                // The dialog opens on today's date, not the stored birthday. onDateSet gets a
                // zero-based month, hence m + 1, with no zero padding: 2021, 0, 5 gives
                // "2021-1-5". The pick lives only in tvBirthday until saveAccountInfo reads it
                // back.
                DatePickerDialog d = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                                tvBirthday.setText(y + "-" + (m + 1) + "-" + d);
                            }
                        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
                d.show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // The first press (mode 1) unlocks the form. The second press (mode 2) relocks it
                // before saving, and saveAccountInfo unlocks it again if validation fails, so the
                // input stays editable.
                switch (editMode) {
                    case 1:
                        editMode = 2;
                        tvSave.setText(R.string.save);
                        setEditable(true);
                        break;
                    case 2:
                        tvSave.setText(R.string.change);
                        editMode = 1;
                        setEditable(false);
                        saveAccountInfo();
                        break;
                }
                break;
        }
    }

    /**
     * 保存用户信息
     */
    private void saveAccountInfo() {
        if (validateInput()) {
            // Text fields are sent as shown, so a cleared field is sent as an empty string rather
            // than left out; gender goes as its decimal text.
            Map<String, String> params = new HashMap<>();
            params.put("nickname", etNickname.getText().toString());
            params.put("personIntro", etDesc.getText().toString());
            params.put("email", etEmail.getText().toString());
            params.put("gender", "" + gender);
            // With no date picked and none stored, the birthday is left out.
            String birthday = tvBirthday.getText().toString();
            if (!getString(R.string.no_birth).equals(birthday)) {
                params.put("birthday", birthday);
            }
            params.put("firstCall", etPhoneEmergency.getText().toString());
            // An empty path is passed when no avatar was cropped. On success the dialog's submit
            // listener is this activity, which leads to onClick; otherwise the server message is
            // toasted.
            presenter.submitFormData(iconFile == null ? "" : iconFile.getPath(), params, response -> {
                if (response.success()) {
                    SuccessDialog successDialog = SuccessDialog.create(this, response.getMessage());
                    successDialog.setSubmitListener(this);
                    successDialog.show();
                } else {
                    ToastUtils.show4(this, response.getMessage());
                }
            }, throwable -> ErrorHandler.handle(throwable));
        } else {
            // Undoes the switch to read-only made in onViewClicked, and nothing is sent.
            editMode = 2;
            tvSave.setText(R.string.save);
            setEditable(true);
        }
    }

    /**
     * Empty email and emergency phone pass. Non-empty ones must satisfy StringUtils.isEmail and
     * isPhone, and checking stops at the first failure, showing one toast.
     */
    public boolean validateInput() {

        if (!TextUtils.isEmpty(etEmail.getText().toString()) && !StringUtils.isEmail(etEmail.getText().toString())) {
            ToastUtils.show2(this, R.string.input_correct_email);
            return false;
        }

        if (!TextUtils.isEmpty(etPhoneEmergency.getText().toString()) && !StringUtils.isPhone(etPhoneEmergency.getText().toString())) {
            ToastUtils.show2(this, R.string.input_correct_first_call);
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Computed for every result before the switch, so both image steps make the following
        // onResume skip its reload, even when the step was cancelled. Any other request code
        // clears the flag.
        backFromPicker = requestCode == 99 || requestCode == 11;

        switch (requestCode) {
            //选图返回
            case 99:

                // Nothing happens when no file comes back or the file no longer exists.
                File selectedFile = ImagePickerUtils.getSelectedFile(data);
                if (null != selectedFile && selectedFile.exists()) {
                    try {
                        String size = FileUtils.formatSize(FileUtils.getFileSize(selectedFile));
                        // Only the unit suffix of the formatted size decides: "512K" goes straight
                        // to cropping, "3.5M" passes since 3.5 < 10, "12M" is refused, and any
                        // other suffix is refused.
                        if (size.endsWith("B") || size.endsWith("K")) {
                            // The crop output is a new jpg named after the current millisecond
                            // time in the temp directory, so each crop gets its own file.
                            File tmpFile = new File(FileUtils.getTempDir(this), String.format("%s.jpg", String.valueOf(System.currentTimeMillis())));
                            ClipImageActivity.start(this, selectedFile.getAbsolutePath(), tmpFile.getAbsolutePath());
                        } else if (size.endsWith("M")) {
                            // If the text before "M" does not parse, Float.valueOf throws and the
                            // catch below swallows it.
                            Float digit = Float.valueOf(size.substring(0, size.length() - 1));
                            if (digit < 10) {
                                File tmpFile = new File(FileUtils.getTempDir(this), String.format("%s.jpg", String.valueOf(System.currentTimeMillis())));
                                ClipImageActivity.start(this, selectedFile.getAbsolutePath(), tmpFile.getAbsolutePath());
                            } else {
                                ToastUtils.show4(this, getString(R.string.image_size_limit));
                            }
                        } else {
                            ToastUtils.show4(this, getString(R.string.image_size_limit));
                        }
                    } catch (Exception e) {
                        // Failures here only print a stack trace: no crop starts and no toast
                        // appears.
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                }
                break;
            //裁剪返回
            case 11:
                ClipImageActivity.ClipResult result = ClipImageActivity.ClipResult.fromIntent(data);
                // The cropped path goes into both iconPath and iconFile and is shown at once; it
                // is submitted only on the next save.
                iconPath = result.getPath();
                iconFile = new File(iconPath);
                ImageLoader.loadTransformedActivity(this, R.drawable.default_image_icon, iconPath, ivIcon);
                break;
            //刷新用户信息
            case 3:
                loadAccountInfo();
                break;
        }
    }

    @Override
    public void onSelect(int id, String text, View item) {
        // Updates the cached current account's gender immediately, before any save, while gender
        // feeds the next saveAccountInfo.
        tvGender.setText(text);
        AccountObj.getCurrentAccount().setGender(id);
        gender = id;
    }

    @Override
    public void onClick(View view) {
        // Runs when the SuccessDialog's submit is pressed, since saveAccountInfo registers this
        // activity as its listener. It posts User.UserEvent(3) on the default EventBus, then
        // closes.
        EventBus.getDefault().post(new User.UserEvent(3));
        finish();
    }
}
