/*
 * Shows the signed-in user's personal and company profile and lets the user edit and resubmit it.
 * Each resume fetches the profile from the business API and paints it into the views, except after
 * returning from the image picker or crop screen. The title-bar button flips between read-only and
 * edit mode, and the second press validates the form and sends it through the presenter with any
 * cropped avatar. An image picked in the picker must pass a size check before it goes to the crop
 * screen. The crop result becomes the avatar to upload, and a successful submit shows a dialog
 * whose confirm posts a user event and closes the screen.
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
import com.welrazo.shiye.ui.activity.personal.ServerManagementActivity;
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
 * 个人资料
 */
public class ServiceInfoActivity extends BaseActivity implements View.OnClickListener, BaseListDialog.OnItemSelectListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.et_nickname)
    AppCompatEditText etNickname;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;

    @BindView(R.id.iv_icon)
    AppCompatImageView ivIcon;
    @BindView(R.id.tv_phone_change)
    TextView tvPhoneChange;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_phone_emergency)
    TextView tvPhoneEmergency;
    @BindView(R.id.tv_name_emergency)
    TextView tvNameEmergency;
    @BindView(R.id.et_company_name)
    AppCompatEditText etCompanyName;
    @BindView(R.id.et_business_number)
    AppCompatEditText etBusinessNumber;
    @BindView(R.id.et_company_address)
    AppCompatEditText etCompanyAddress;
    @BindView(R.id.et_company_intro)
    AppCompatEditText etCompanyIntro;
    @BindView(R.id.et_phone_emergency)
    AppCompatEditText etPhoneEmergency;
    @BindView(R.id.et_name_emergency)
    AppCompatEditText etNameEmergency;
    @BindView(R.id.et_company_phone)
    AppCompatEditText etCompanyPhone;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_desc)
    AppCompatEditText etDesc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.tv_tmurl)
    TextView tMurl;
    @BindView(R.id.tv_turl)
    TextView tUrl;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.et_email)
    AppCompatEditText etEmail;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.rl_name_emergency)
    RelativeLayout rlNameEmergency;
    @BindView(R.id.rl_phone_emergency)
    RelativeLayout rlPhoneEmergency;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.tv_birthday_tip)
    TextView tvBirthdayTip;
    @BindView(R.id.rl_birthday)
    ConstraintLayout rlBirthday;
    @BindView(R.id.iv_birthday)
    ImageView ivBirthday;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_gender_tip)
    TextView tvGenderTip;
    @BindView(R.id.rl_gender)
    ConstraintLayout rlGender;
    @BindView(R.id.rl_icon)
    RelativeLayout rlIcon;
    @BindView(R.id.tv_phone_tip)
    TextView tvPhoneTip;
    @BindView(R.id.cl_name)
    ConstraintLayout clName;
    @BindView(R.id.tv_type_tip)
    TextView tvTypeTip;
    @BindView(R.id.et_representative)
    AppCompatEditText etRepresentative;
    @BindView(R.id.tv_change_head)
    TextView tvChangeHead;

    /**
     * Cropped avatar chosen in this session; stays null until a crop result arrives, and while
     * null the submit sends an empty icon path so only the form fields change.
     */
    private File iconFile = null;
    /**
     * Replaced wholesale by each successful profile load; the starting empty instance is only a
     * placeholder until the first response.
     */
    private AccountInfoObj accountInfo = new AccountInfoObj();
    /**
     * 1 means read-only with the button labelled "change", 2 means editing with it labelled
     * "save"; only the save button handler and a failed validation change it.
     */
    private int editMode = 1;
    /**
     * Set in onActivityResult and cleared by the next onResume. Android delivers activity results
     * before onResume, so the flag is already set when the resume check runs.
     */
    private boolean backFromPicker;
    /**
     * Path of the cropped avatar; showAccountInfo displays it instead of the server icon while
     * iconFile is non-null.
     */
    private String iconPath = "";
    /**
     * Gender code sent as the "gender" field, taken from the loaded profile or from the gender
     * dialog's selected index.
     */
    private int gender ;
    private MineContract.MinePresenter accountPresenter;

    /**
     * The context is cast to Activity, so passing an application or service context throws
     * ClassCastException. The caller receives this screen's result under request code 3.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, ServiceInfoActivity.class);
        ((Activity) context).startActivityForResult(intent, 3);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_info);
        // Views must be bound before any of the calls below touch them.
        ButterKnife.bind(this);
        accountPresenter = new UserPresenter(this);
        tvTitle.setText(R.string.mine_user_info);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(R.string.change);
        // Starts read-only to match editMode 1 and the "change" label set just above.
        setEditable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume except returns from the picker and crop screens, which keep the
        // unsaved field edits.
        if (backFromPicker) {
            // Clears the flag so that only the one resume right after the picker or crop screen
            // skips the reload.
            backFromPicker = false;
        } else {
            loadAccountInfo();
        }
    }

    private void loadAccountInfo(){
        // The subscription is handed to addDisposable so its lifetime is managed by the base
        // activity. A response whose success() is false is dropped without any message, and only
        // thrown errors reach ErrorHandler. A successful load repaints every field, which would
        // wipe unsaved edits.
        addDisposable(ApiClient.getInstance().getBusinessApi().getUserInfo()
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    if (response.success()) {
                        accountInfo = response.getData();
                        showAccountInfo();
                    }
                }, e -> ErrorHandler.handle(e)));
    }

    /**
     * 编辑
     */
    private void setEditable(boolean bool){
        // Rows become clickable and text fields focusable only in edit mode. Both setFocusable and
        // setFocusableInTouchMode are toggled, because a field that is focusable but not
        // touch-focusable cannot be tapped into. The name row is not part of this toggle.
        rlIcon.setClickable(bool);
        etNickname.setFocusable(bool);
        etNickname.setFocusableInTouchMode(bool);
        tvPhoneChange.setClickable(bool);
        rlGender.setClickable(bool);
        etEmail.setFocusable(bool);
        etEmail.setFocusableInTouchMode(bool);
        rlBirthday.setClickable(bool);
        etPhoneEmergency.setFocusable(bool);
        etPhoneEmergency.setFocusableInTouchMode(bool);
        etDesc.setFocusable(bool);
        etDesc.setFocusableInTouchMode(bool);
        etRepresentative.setFocusable(bool);
        etRepresentative.setFocusableInTouchMode(bool);
        etBusinessNumber.setFocusable(bool);
        etBusinessNumber.setFocusableInTouchMode(bool);
        etCompanyPhone.setFocusable(bool);
        etCompanyPhone.setFocusableInTouchMode(bool);
        etCompanyAddress.setFocusable(bool);
        etCompanyAddress.setFocusableInTouchMode(bool);
        etCompanyIntro.setFocusable(bool);
        etCompanyIntro.setFocusableInTouchMode(bool);
        etCompanyName.setFocusable(bool);
        etCompanyName.setFocusableInTouchMode(bool);
        // The arrow icons on the gender and birthday rows are shown in read-only mode and hidden
        // while editing.
        if (bool) {
            ivGender.setVisibility(View.GONE);
            ivBirthday.setVisibility(View.GONE);
        } else {
            ivGender.setVisibility(View.VISIBLE);
            ivBirthday.setVisibility(View.VISIBLE);
        }
        if (bool) {
            tvChangeHead.setText(R.string.user_info_change_icon);
        } else {
            tvChangeHead.setText(R.string.head_image);
        }
    }

    private void showAccountInfo(){
            // Prefers the locally cropped image when one exists, so a reload after cropping does
            // not swap the preview back to the server icon.
            if (iconFile != null) {
                ImageLoader.loadTransformedActivity(this, R.drawable.default_image_icon,
                        iconPath, ivIcon);
            } else {
                ImageLoader.loadTransformedActivity(this, R.drawable.default_image_icon,
                        accountInfo.getIcon(), ivIcon);
            }
            // Nickname and phone come from the cached current account, not from the fetched
            // profile.
            etNickname.setText(AccountObj.getCurrentAccount().getNickname());

            tvPhone.setText(StringUtils.formatPhone(AccountObj.getCurrentAccount().getPhoneNumber()));
        // A server-side true name locks the name row against clicks. Without one, a logged-in
        // user's cached real name is shown masked through formatName and the row is disabled. If
        // that cached name is empty the row keeps its state, and when nobody is logged in the row
        // is enabled.
        if (!StringUtils.isEmpty(accountInfo.getTrueName())) {
            clName.setClickable(false);
            tvName.setText(accountInfo.getTrueName());
        }else {
            if (AccountObj.isLogin()) {
                if (!TextUtils.isEmpty(AccountObj.getCurrentAccount().getRealName())) {
                    tvName.setText(StringUtils.formatName(AccountObj.getCurrentAccount().getRealName()));
                    clName.setEnabled(false);
                }
            } else {
                clName.setEnabled(true);
            }
        }
        // Code 0 is shown as "keep private" and 1 as male; any other value, including out-of-range
        // codes, is shown as female.
        gender = accountInfo.getGender();
        if(accountInfo.getGender() == 0)
            tvGender.setText("保密");
        else if(accountInfo.getGender() == 1)
            tvGender.setText("男");
        else
            tvGender.setText("女");
        etEmail.setText(accountInfo.getEmail());
        // An empty birthday shows the no_birth placeholder. submitAccountInfo compares the label
        // with this same string to leave birthday out of the request.
        if(StringUtils.isEmpty(accountInfo.getBirthday())){
            tvBirthday.setText(R.string.no_birth);
        }else{
            tvBirthday.setText(accountInfo.getBirthday());
        }
        tvType.setText(AccountObj.getCurrentAccount().roleType());
        etDesc.setText(accountInfo.getPersonIntro());
        etPhoneEmergency.setText(accountInfo.getFirstCall());
        etRepresentative.setText(accountInfo.getRepresentative());
        etCompanyName.setText(accountInfo.getCompany());
        etBusinessNumber.setText(accountInfo.getBusinessNumber());
        etCompanyPhone.setText(accountInfo.getCompanyPhone());
        etCompanyAddress.setText(accountInfo.getCompanyAddress());
        etCompanyIntro.setText(accountInfo.getCompanyIntro());
    }

    /**
     * One handler serves every bound row, and in read-only mode setEditable has made most rows
     * non-clickable. The name row opens ServerManagementActivity, and the phone row opens
     * SafeNotifyActivity.
     */
    @OnClick({R.id.rl_icon, R.id.tv_phone_change, R.id.rl_gender,R.id.cl_name,
            R.id.rl_birthday, R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_name:
                ServerManagementActivity.start(getContext());
                break;
            case R.id.rl_icon:
                // RxPermissions emits one combined boolean for both permissions. The filter drops
                // a denial, so the picker opens only when camera and storage access are both
                // granted, and a denial does nothing visible.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .filter(granted -> granted)
                        .subscribe(granted -> ImagePickerUtils.openImagePicker(this, 1), e -> ErrorHandler.handle(e));
                break;
            case R.id.tv_phone_change:
                SafeNotifyActivity.start(this, 1, 2);
                break;
            case R.id.rl_gender:
                GenderDialog.create(this, this).show();
                break;
            case R.id.rl_birthday:
                // The date picker opens on today's date rather than on the stored birthday.
                Calendar cal = Calendar.getInstance();

                new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                // DatePicker months are zero-based, hence the +1. Fields are not
                                // zero-padded, so picking 5 March 2000 gives "2000-3-5".
                                tvBirthday.setText(year + "-" + (month+1) + "-" + dayOfMonth);
                            }
                        }
                        , cal.get(Calendar.YEAR)
                        , cal.get(Calendar.MONTH)
                        , cal.get(Calendar.DAY_OF_MONTH))
                        .show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                switch (editMode) {
                    case 1:
                        editMode = 2;
                        tvSave.setText(R.string.save);
                        setEditable(true);
                        break;
                    // Switches back to read-only before submitting; submitAccountInfo puts the
                    // screen back into edit mode if validation fails.
                    case 2:
                        tvSave.setText(R.string.change);
                        editMode = 1;
                        setEditable(false);
                        submitAccountInfo();
                        break;
                }
                break;
        }
    }

    private void submitAccountInfo(){
        // Every text field is sent even when empty, so clearing a field sends an empty string for
        // it.
        if(validateInput()){
            final Map<String, String> params = new HashMap<>();
            params.put("nickname",etNickname.getText().toString());
            params.put("personIntro", etDesc.getText().toString());
            params.put("email", etEmail.getText().toString());
            params.put("gender", gender + "");
            String birthday = tvBirthday.getText().toString();
            // Birthday is left out only while the label still shows the placeholder; any picked or
            // loaded date is sent as displayed.
            if (!getString(R.string.no_birth).equals(birthday)) {
                params.put("birthday", birthday);
            }
            params.put("firstCall", etPhoneEmergency.getText().toString());
            params.put("company", etCompanyName.getText().toString());
            params.put("representative", etRepresentative.getText().toString());
            params.put("companyPhone", etCompanyPhone.getText().toString());
            params.put("companyAddress", etCompanyAddress.getText().toString());
            params.put("businessNumber", etBusinessNumber.getText().toString());
            params.put("companyIntro", etCompanyIntro.getText().toString());

            // An empty string stands for "no new avatar". On success the dialog's submit listener
            // is this activity, which leads to onClick below; a failed response shows the server's
            // message as a toast.
            accountPresenter.submitFormData(iconFile == null ? "" : iconFile.getPath(), params,
                    response -> {
                        if (response.success()) {
                            SuccessDialog dialog = SuccessDialog.create(this, response.getMessage());
                            dialog.setSubmitListener(this);
                            dialog.show();
                        } else {
                            ToastUtils.show4(this, response.getMessage());
                        }
                    },
                    e -> ErrorHandler.handle(e));
        }else{
            // Restores edit mode so the user can correct the field named in the toast without
            // pressing "change" again.
            editMode = 2;
            tvSave.setText(R.string.save);
            setEditable(true);
        }
    }

    /**
     * Email and both phone numbers are optional but must be well-formed when filled, while company
     * name is required. Checks run in order and stop at the first failure, so only one toast
     * appears. For example, a bad email and an empty company name report only the email.
     */
    public boolean validateInput() {
        //邮箱验证
        if (!TextUtils.isEmpty(etEmail.getText().toString())) {
            if (!StringUtils.isEmail(etEmail.getText().toString())) {
                ToastUtils.show2(this, R.string.input_correct_email);
                return false;
            }
        }
        //紧急电话验证
        if (!TextUtils.isEmpty(etPhoneEmergency.getText().toString())) {
            if (!StringUtils.isPhone(etPhoneEmergency.getText().toString())) {
                ToastUtils.show2(this, R.string.input_correct_first_call);
                return false;
            }
        }
        //公司电话验证
        if (!TextUtils.isEmpty(etCompanyPhone.getText().toString())) {
            if (!StringUtils.isPhone(etCompanyPhone.getText().toString())) {
                ToastUtils.show2(this, R.string.input_correct_company_call);
                return false;
            }
        }

        if(StringUtils.isEmpty(etCompanyName.getText().toString())){
            ToastUtils.show2(this, R.string.please_company_name);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Worked out for every request code before the switch and regardless of resultCode, so any
        // result from the picker (99) or crop screen (11) stops the next resume from reloading
        // over unsaved edits.
        backFromPicker = requestCode == 99 || requestCode == 11;
        switch (requestCode) {
            case 3:
                // Result of a screen started with code 3. The following onResume also reloads,
                // because the flag above is false for this code.
                loadAccountInfo();
                break;
            case 11:
                // The crop output becomes the pending avatar and is previewed at once; it is
                // uploaded only when the form is next saved.
                iconPath = ClipImageActivity.ClipResult.fromIntent(intent).getPath();
                iconFile = new File(iconPath);
                ImageLoader.loadTransformedActivity(this, R.drawable.default_image_icon,
                        iconPath, ivIcon);
                break;
            case 99:
                /*打开图片之后选择图片领域 start*/
                final File selectFile = ImagePickerUtils.getSelectedFile(intent);
                // A missing or nonexistent selection is ignored silently.
                if (null != selectFile && selectFile.exists()) {
                    try {
                        long len = FileUtils.getFileSize(selectFile);
                        String sizeStr = FileUtils.formatSize(len);
                        // The decision rests on the suffix of the formatted size text. "B" or "K"
                        // sizes go straight to cropping. An "M" size goes on only below 10, so
                        // "3.2M" is cropped and "12M" is refused. Any other suffix, such as a
                        // gigabyte value, is refused too.
                        if (sizeStr.endsWith("B") || sizeStr.endsWith("K")) {
                            // The crop output file is named after the current time in milliseconds
                            // inside the app's temp directory, so each crop writes a new file.
                            File mediaFile = new File(FileUtils.getTempDir(this), String.format("%s.jpg", String.valueOf(System.currentTimeMillis())));
                            ClipImageActivity.start(this, selectFile.getAbsolutePath(), mediaFile.getAbsolutePath());
                            // Returns early to skip the megabyte check below; that branch ends in
                            // break instead.
                            return;
                        }
                        if (sizeStr.endsWith("M")) {
                            Float fSize = Float.valueOf(sizeStr.substring(0, sizeStr.length() - 1));
                            if (fSize < 10) {
                                File mediaFile = new File(FileUtils.getTempDir(this), String.format("%s.jpg", String.valueOf(System.currentTimeMillis())));
                                ClipImageActivity.start(this, selectFile.getAbsolutePath(), mediaFile.getAbsolutePath());
                            } else {
                                ToastUtils.show4(this, getString(R.string.image_size_limit));
                            }
                        } else {
                            ToastUtils.show4(this, getString(R.string.image_size_limit));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                /*打开图片之后选择图片领域 end*/
                break;
        }
    }

    /**
     * Callback from GenderDialog. The selected index becomes the gender code to submit and is
     * written into the cached current account straight away, before any save.
     */
    @Override
    public void onSelect(int index, String item, View view) {
        tvGender.setText(item);
        AccountObj.getCurrentAccount().setGender(index);
        gender = index;
    }

    /**
     * Registered only as the SuccessDialog submit listener in submitAccountInfo. Confirming posts
     * UserEvent(3) so other screens can react, then closes this screen.
     */
    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new User.UserEvent(3));
        finish();
    }
}
