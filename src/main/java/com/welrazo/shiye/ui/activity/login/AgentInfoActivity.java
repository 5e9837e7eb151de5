/*
 * Shows the current account's profile and lets the user edit and save it. The screen starts
 * read-only, and the change/save button switches editMode between 1 (view) and 2 (edit). Leaving
 * edit mode validates the fields, copies them into account and saves it through the presenter.
 * loadInfo fetches the account on each resume and fills the views. A new avatar goes from the
 * picker result (request 99) to the crop screen (request 11) into avatarFile, and backFromPicker
 * stops the next resume from reloading over those edits. A successful save shows a dialog whose
 * confirmation posts a UserEvent and closes the screen.
 */
package com.welrazo.shiye.ui.activity.login;

import android.Manifest;
import android.app.DatePickerDialog;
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

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.beans.User;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responses.login.LoginResponse;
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

//代理用户的编辑信息
public class AgentInfoActivity extends BaseActivity implements View.OnClickListener, BaseListDialog.OnItemSelectListener {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_icon)
    AppCompatImageView ivIcon;
    @BindView(R.id.tv_tmurl)
    TextView tMurl;
    @BindView(R.id.tv_turl)
    TextView tUrl;
    @BindView(R.id.tv_change_head)
    TextView tvChangeHead;
    @BindView(R.id.rl_icon)
    RelativeLayout rlIcon;
    @BindView(R.id.et_nickname)
    AppCompatEditText etNickname;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_phone_change)
    TextView tvPhoneChange;
    @BindView(R.id.tv_phone_tip)
    TextView tvPhoneTip;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.cl_name)
    ConstraintLayout clName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.rl_gender)
    ConstraintLayout rlGender;
    @BindView(R.id.et_email)
    AppCompatEditText etEmail;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.iv_birthday)
    ImageView ivBirthday;
    @BindView(R.id.rl_birthday)
    ConstraintLayout rlBirthday;
    @BindView(R.id.et_name_emergency)
    AppCompatEditText etNameEmergency;
    @BindView(R.id.tv_name_emergency)
    TextView tvNameEmergency;
    @BindView(R.id.rl_name_emergency)
    RelativeLayout rlNameEmergency;
    @BindView(R.id.et_phone_emergency)
    AppCompatEditText etPhoneEmergency;
    @BindView(R.id.tv_phone_emergency)
    TextView tvPhoneEmergency;
    @BindView(R.id.rl_phone_emergency)
    RelativeLayout rlPhoneEmergency;
    @BindView(R.id.tv_gender_tip)
    TextView tvGenderTip;
    @BindView(R.id.tv_birthday_tip)
    TextView tvBirthdayTip;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.tv_type_tip)
    TextView tvTypeTip;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.et_desc)
    AppCompatEditText etDesc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    private MineContract.MinePresenter infoPresenter;
    /**
     * Stays null until a cropped image returns; saveInfo sends an empty path when it is null.
     */
    private File avatarFile = null;
    /**
     * Replaced by each successful loadInfo, so edits in saveInfo and onSelect go into the most
     * recently loaded account.
     */
    private AccountObj account = AccountObj.getCurrentAccount();
    /**
     * 1 means read-only with the button offering "change"; 2 means editable with the button
     * offering "save".
     */
    private int editMode = 1;
    /**
     * Set in onActivityResult for the picker and crop request codes and consumed by the next
     * onResume.
     */
    private boolean backFromPicker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_info);
        ButterKnife.bind(this);
        infoPresenter = new UserPresenter(this);
        account = AccountObj.getCurrentAccount();
        tvTitle.setText(R.string.mine_user_info);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(R.string.change);
        // The screen opens read-only; only the save/change button enables editing.
        setEditable(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so changes made on the phone or name screens appear. A return
        // from the picker or crop screen skips it, so unsaved fields, gender and avatar stay.
        if (backFromPicker) {
            backFromPicker = false;
        } else {
            loadInfo();
        }
    }

    private void loadInfo() {
        // Only a successful response replaces account and rebinds the views; on failure
        // ErrorHandler gets the error and the current values stay.
        this.addDisposable(
                netClient.getLoginInfo().compose(RxSchedulers.ioToMain())
                        .subscribe(response -> {
                            if (response.success()) {
                                account = response.getData().getHomeInfo();
                                bindAccountInfo();
                            }
                        }, e -> ErrorHandler.handle(e))
        );
    }

    /**
     * Switches clickability or focus on the editable rows together; the name row is left to
     * bindAccountInfo, which sets it by whether a real name exists.
     */
    private void setEditable(boolean editable) {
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
        if (editable) {          //可编辑时隐藏性别和生日的图标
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

    private void bindAccountInfo() {
        ImageLoader.loadTransformedActivity(this, R.drawable.default_image_icon, account.getIcon(),
                ivIcon);
        etNickname.setText(account.getNickname());
        tvPhone.setText(StringUtils.formatPhone(account.getPhoneNumber()));
        if (!StringUtils.isEmpty((CharSequence) account.getRealName())) {          //如果有真实姓名，则禁用点击事件
            clName.setClickable(false);
            tvName.setText(StringUtils.formatName(account.getRealName()));
        } else {
            clName.setClickable(true);
        }
        // Gender text comes from account.sex(), while onSelect later stores the chosen list
        // position as the gender.
        tvGender.setText(account.sex());
        etEmail.setText(account.getEmail());
        // An empty birth date shows the no_birth text, which saveInfo recognises and turns back
        // into an empty string.
        if (StringUtils.isEmpty((CharSequence) account.getBorthDate())) {
            tvBirthday.setText(R.string.no_birth);
        } else {
            tvBirthday.setText(account.getBorthDate());
        }
        // Reads VIP time from AccountObj.getCurrentAccount() rather than the freshly loaded
        // account, then compares it with 1000000000000: below gives -1, exactly equal gives 0,
        // above gives 1; e.g. 999999999999 gives -1.
        long timeValue = StringUtils.toLong(String.valueOf(AccountObj.getCurrentAccount().getVipTime()));
        int timeType = 0;
        if (timeValue < 1000000000000L) {
            timeType = -1;
        } else if (timeValue == 1000000000000L) {
            timeType = 0;
        } else {
            timeType = 1;
        }

        tvType.setText(account.roleType());
        etDesc.setText(account.getPersonIntro());
        etPhoneEmergency.setText(account.getFirstCall());
    }


    @OnClick({R.id.rl_icon, R.id.tv_phone_change, R.id.cl_name, R.id.rl_gender, R.id
            .rl_birthday, R.id.iv_back, R.id.tv_save})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_icon:
                // The picker opens only when every requested permission is granted; a denial is
                // dropped by the filter with no message.
                new RxPermissions(this).request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .filter(granted -> granted)
                        .subscribe(granted ->
                                ImagePickerUtils.openImagePicker(this, 1), e -> ErrorHandler.handle(e));
                break;
            case R.id.tv_phone_change:
                SafeNotifyActivity.start(this, 1, 2);
                break;
            case R.id.cl_name:
                MineInfoActivity.start(this);
                break;
            case R.id.rl_gender:
                GenderDialog.create(this, this).show();
                break;
            case R.id.rl_birthday:
                final Calendar calendar = Calendar.getInstance();
                // The dialog starts at today's date; DatePicker months count from 0, so 1 is
                // added, and parts are joined without zero padding, e.g. month index 0, day 5
                // gives "year-1-5".
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        tvBirthday.setText(i + "-" + (i1 + 1) + "-" + i2);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Each press flips the mode; case 2 turns the screen read-only before saving, and
                // saveInfo turns it back if validation fails.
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
                        saveInfo();
                        break;
                }
                break;
        }
    }

    private void saveInfo() {
        if (validateInputs()) {
            // Nickname, email, birthday, emergency phone and introduction are copied into account.
            // Gender was already set in onSelect.
            account.setNickname(etNickname.getText().toString());
            account.setEmail(etEmail.getText().toString());
            // The no_birth placeholder is saved as "", so an unset birthday is never stored as
            // that text.
            account.setBirthday(getString(R.string.no_birth).contentEquals(tvBirthday.getText())
                    ? "" : tvBirthday.getText().toString());
            account.setFirstCall(etPhoneEmergency.getText().toString());
            account.setPersonIntro(etDesc.getText().toString());
            // An empty path tells the presenter there is no new avatar; otherwise the cropped
            // file's path is sent with the account.
            infoPresenter.saveAccount(avatarFile == null ? "" : avatarFile.getPath(), account,
                    response -> {
                        if (response.success()) {
                            SuccessDialog dialog = SuccessDialog.create(AgentInfoActivity.this,
                                    response.getMessage());
                            // This activity is the dialog's submit listener, so confirming it runs
                            // onClick below.
                            dialog.setSubmitListener(this);
                            dialog.show();
                        } else {
                            ToastUtils.show4(AgentInfoActivity.this, response.getMessage());
                        }
                    }, e1 -> ErrorHandler.handle(e1));
        } else {
            // Validation failed, so edit mode is restored and the user can correct the field that
            // was reported.
            editMode = 2;
            tvSave.setText(R.string.save);
            setEditable(true);
        }
    }

    /**
     * Empty email and emergency phone are allowed; only non-empty values must match the format.
     * The first failing check shows its message and returns false.
     */
    public boolean validateInputs() {
        if (!TextUtils.isEmpty(etEmail.getText().toString()) &&
                !StringUtils.isEmail(etEmail.getText().toString())) {
            ToastUtils.show2(this, R.string.input_correct_email);
            return false;
        }

        if (!TextUtils.isEmpty(etPhoneEmergency.getText().toString()) &&
                !StringUtils.isPhone(etPhoneEmergency.getText().toString())) {          //紧急联系人
            ToastUtils.show2(this, R.string.input_correct_first_call);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set before the switch so every other request code clears the flag and the next resume
        // reloads.
        backFromPicker = requestCode == 99 || requestCode == 11;
        switch (requestCode) {
            case 3:
                // Request 3 reloads the account so changes made on the launched screen appear.
                loadInfo();
                break;
            case 99:
                File file = ImagePickerUtils.getSelectedFile(data);
                if (file != null && file.exists()) {
                    try {
                        long fileSize = FileUtils.getFileSize(file);
                        String size = FileUtils.formatSize(fileSize);
                        // The unit suffix of the formatted size decides: B or K always goes to
                        // cropping, M only below 10 (e.g. "9.5M" passes, "12M" is refused), and
                        // any other suffix is refused.
                        if (size.endsWith("B") || size.endsWith("K")) {
                            // The crop output is a new .jpg in the temp dir, named after the
                            // current time in milliseconds so each crop gets its own file.
                            File uperFile = new File(FileUtils.getTempDir(this), String
                                    .format("%s" +
                                            ".jpg", String.valueOf(System.currentTimeMillis())));
                            ClipImageActivity.start(this, file.getAbsolutePath(),
                                    uperFile.getAbsolutePath());
                        } else if (size.endsWith("M")) {
                            // Parses the number before "M"; a parse failure is caught below and
                            // only printed.
                            float sizeValue = Float.valueOf(size.substring(0, size.length() - 1));
                            if (sizeValue < 10) {
                                File uperFile = new File(FileUtils.getTempDir(this), String
                                        .format("%s" +
                                                ".jpg", String.valueOf(System.currentTimeMillis())));
                                ClipImageActivity.start(this, file.getAbsolutePath(),
                                        uperFile.getAbsolutePath());
                            } else {
                                ToastUtils.show4(this, getString(R.string.image_size_limit));
                            }
                        } else {
                            ToastUtils.show4(this, getString(R.string.image_size_limit));
                        }
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
                break;
            case 11:
                // The cropped file becomes avatarFile and the preview, but it is uploaded only
                // when the user saves.
                String imagePath = ClipImageActivity.ClipResult.fromIntent(data).getPath();
                avatarFile = new File(imagePath);
                ImageLoader.loadTransformedActivity(this, R.drawable.default_image_icon, imagePath, ivIcon);
                break;
        }
    }

    @Override
    public void onSelect(int position, String text, View view) {
        // Gender goes into account at once, before saveInfo, so it survives until the next save or
        // reload.
        tvGender.setText(text);
        account.setGender(position);
    }

    //保存成功后的消失;
    @Override
    public void onClick(View view) {
        // Runs when the success dialog is confirmed; it posts UserEvent(3) on the default
        // EventBus, then closes the screen.
        EventBus.getDefault().post(new User.UserEvent(3));
        finish();
    }
}
