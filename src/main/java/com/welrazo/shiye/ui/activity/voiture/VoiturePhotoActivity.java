/*
 * Collects two vehicle photos, a main one and an other one, and submits them for review together
 * with vehicle details passed in by the previous screen. start packs the details into the
 * launching intent, and onCreate copies them into fields. Each image view opens a picker once
 * camera and storage permissions are granted. pickTarget records which slot the pick is for, so
 * onActivityResult knows whether a size-checked file fills mainPhotoPath or otherPhotoPath. submit
 * requires both paths, hands the files and details to the upload presenter, and returns RESULT_OK
 * to the caller after the user confirms the success dialog.
 */
package com.welrazo.shiye.ui.activity.voiture;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.CarContract;
import com.welrazo.shiye.presenter.ImageUploadPresenterImpl;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.personal.SamplePhotoActivity;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ImagePickerUtils;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VoiturePhotoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add_submit_for_review)
    AppCompatTextView tvAddSubmitForReview;
    @BindView(R.id.tv_sample_photo)
    AppCompatTextView tvSamplePhoto;
    @BindView(R.id.tv_purchase_contract)
    AppCompatTextView tvPurchaseContract;
    @BindView(R.id.iv_identify)
    AppCompatImageView ivIdentify;
    @BindView(R.id.iv_identify_delete)
    ImageView ivIdentifyDelete;
    @BindView(R.id.rl_mian)
    RelativeLayout rlMian;
    @BindView(R.id.tv_property_certificate)
    AppCompatTextView tvPropertyCertificate;
    @BindView(R.id.iv_other)
    AppCompatImageView ivOther;
    @BindView(R.id.iv_otherdel)
    ImageView ivOtherdel;
    @BindView(R.id.rl_other)
    RelativeLayout rlOther;
    @BindView(R.id.tv_notes)
    AppCompatTextView tvNotes;
    @BindView(R.id.tv_picture_requirements)
    AppCompatTextView tvPictureRequirements;
    /**
     * Rebuilt on every submit so it holds exactly the main file and then the other file, in the
     * order uploadImages receives them.
     */
    private List<File> photoFiles = new ArrayList<>();
    private String vehicleBrand;
    private String vehicleModel;
    private String selectedVehicleNum;
    private String vehicleNum;
    private String buyYear;
    private String buyMonth;
    private String buyDay;
    private String kilometers;
    private String nakedPrice;
    private String monthlyRepayment;
    private int buyType;
    private String buyModel;
    private int requestType;
    private CarContract.ImageUploadPresenter presenter = null;
    /**
     * An empty string means no photo is chosen for that slot. The delete buttons reset it to empty
     * rather than null, and submit rejects an empty path.
     */
    private String mainPhotoPath = "";
    private String otherPhotoPath = "";
    /**
     * 2 selects the main slot and 3 the other slot. It is set just before the picker opens and
     * read in onActivityResult. The default of 2 means a result that arrives before any click
     * fills the main slot.
     */
    private int pickTarget = 2;


    /**
     * @param vehicleNum     车牌号
     * @param buyYear        购买车辆年份
     * @param buyDay         购买车辆日
     * @param kilometers     公里数
     * @param nakedPrice     裸车价
     * @param buyType        购买方式
     * @param buyModel       型号
     * @param monthlyRepayment 月供
     */
    public static void start(Context context, String vehicleBrand, String vehicleModel, String selectedVehicleNum, String vehicleNum, String buyYear, String buyMonth, String buyDay, String kilometers, String nakedPrice, int buyType, String buyModel, int type, String monthlyRepayment) {
        // The context must be an Activity, because it is cast for startActivityForResult with
        // request code 1; any other context throws ClassCastException. These extra keys must match
        // the keys read back in onCreate exactly.
        Intent intent = new Intent(context, VoiturePhotoActivity.class);
        intent.putExtra("tvVehicleBrand", vehicleBrand);
        intent.putExtra("tvVehicleModel", vehicleModel);
        intent.putExtra("tvSelectVehicleNum", selectedVehicleNum);
        intent.putExtra("etVehicleNum", vehicleNum);
        intent.putExtra("tvBuyCarYear", buyYear);
        intent.putExtra("tvBuyCarMonth", buyMonth);
        intent.putExtra("tvBuyCarDay", buyDay);
        intent.putExtra("etKilometers", kilometers);
        intent.putExtra("etNakedPrice", nakedPrice);
        intent.putExtra("buyType", buyType);
        intent.putExtra("etBuyModel", buyModel);
        intent.putExtra("type", type);
        intent.putExtra("etMonthlyRepayment", monthlyRepayment);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voiturephoto);
        ButterKnife.bind(this);
        // submit uses the presenter, so it has to exist before any click can reach the submit
        // button.
        presenter = new ImageUploadPresenterImpl(this);
        ivBack.setOnClickListener(view -> finish());
        tvTitle.setText(R.string.add_car_info);
        // The fields are filled only when all eleven string extras are present. If even one is
        // missing, every field stays null, buyType and requestType stay 0, and those values still
        // go to uploadImages unchanged. The two int extras are not part of this check and default
        // to 0 when absent.
        if (getIntent().getStringExtra("tvVehicleBrand") != null
                && getIntent().getStringExtra("tvVehicleModel") != null
                && getIntent().getStringExtra("tvSelectVehicleNum") != null
                && getIntent().getStringExtra("etVehicleNum") != null
                && getIntent().getStringExtra("tvBuyCarYear") != null
                && getIntent().getStringExtra("tvBuyCarMonth") != null
                && getIntent().getStringExtra("tvBuyCarDay") != null
                && getIntent().getStringExtra("etKilometers") != null
                && getIntent().getStringExtra("etNakedPrice") != null
                && getIntent().getStringExtra("etBuyModel") != null
                && getIntent().getStringExtra("etMonthlyRepayment") != null) {
            vehicleBrand = getIntent().getStringExtra("tvVehicleBrand");
            vehicleModel = getIntent().getStringExtra("tvVehicleModel");
            selectedVehicleNum = getIntent().getStringExtra("tvSelectVehicleNum");
            vehicleNum = getIntent().getStringExtra("etVehicleNum");
            buyYear = getIntent().getStringExtra("tvBuyCarYear");
            buyMonth = getIntent().getStringExtra("tvBuyCarMonth");
            buyDay = getIntent().getStringExtra("tvBuyCarDay");
            kilometers = getIntent().getStringExtra("etKilometers");
            nakedPrice = getIntent().getStringExtra("etNakedPrice");
            buyType = getIntent().getIntExtra("buyType", 0);
            buyModel = getIntent().getStringExtra("etBuyModel");
            monthlyRepayment = getIntent().getStringExtra("etMonthlyRepayment");
            requestType = getIntent().getIntExtra("type", 0);
        }

    }

    private void submit() {
        // The main photo is checked first, and the method returns as soon as one path is empty.
        // The user therefore sees one missing-photo message at a time.
        if (StringUtils.isEmpty((CharSequence) mainPhotoPath)) {
            ToastUtils.show2(this, R.string.please_input_car_main);
            return;
        }
        if (StringUtils.isEmpty((CharSequence) otherPhotoPath)) {
            ToastUtils.show2(this, R.string.please_input_car_other);
            return;
        }
        // Clearing first keeps the list at exactly two files, even after an earlier failed attempt
        // has already filled it.
        photoFiles.clear();
        photoFiles.add(new File(mainPhotoPath));
        photoFiles.add(new File(otherPhotoPath));
        // This blocks a second upload while one is pending. Each outcome below turns the button
        // back on: confirming the dialog, an unsuccessful result, or a thrown error.
        tvAddSubmitForReview.setEnabled(false);
        // buyType and requestType are sent as decimal strings; for example, a buyType of 2 becomes
        // "2".
        presenter.uploadImages("", photoFiles, vehicleBrand, vehicleModel, selectedVehicleNum, vehicleNum, buyYear, buyMonth, buyDay,
                kilometers, nakedPrice, String.valueOf(buyType), buyModel,String.valueOf(requestType),monthlyRepayment, t->{
                    if (t.success()){
                        SuccessDialog successDialog = SuccessDialog.create(getContext(), t.getMessage());
                        successDialog.setSubmitListener(v -> {
                            tvAddSubmitForReview.setEnabled(true);
                            // An empty intent with RESULT_OK tells the caller, which started this
                            // screen with request code 1, that the submission went through. The
                            // screen closes only once the user confirms the dialog.
                            setResult(RESULT_OK,new Intent());
                            finish();
                        });
                        successDialog.show();
                    }else {
                        tvAddSubmitForReview.setEnabled(true);
                        ToastUtils.show4(this,t.getMessage());
                    }
                },throwable -> {
                    // No toast is shown on this path. The error goes to ErrorHandler with this
                    // screen's tag, and the button becomes usable again.
                    ErrorHandler.handle("VoiturePhotoActivity",throwable);
                    tvAddSubmitForReview.setEnabled(true);
                });
    }


    /**
     * The two delete icons clear their slot, the two image views start a pick, the sample link
     * opens examples, and the submit text runs submit.
     */
    @OnClick({R.id.iv_identify_delete, R.id.iv_other, R.id.tv_sample_photo, R.id.iv_identify, R.id.iv_otherdel,  R.id.tv_add_submit_for_review})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_identify_delete:
                // Restoring the add placeholder and emptying mainPhotoPath makes submit refuse
                // until a new main photo is picked.
                ivIdentifyDelete.setVisibility(View.GONE);
                if (ivIdentifyDelete.getVisibility() == View.GONE) {
                    ImageLoader.loadResourceSimple(R.drawable.real_name_author_add, ivIdentify);
                }
                mainPhotoPath = "";
                break;

            case R.id.iv_other:
                // This must be set before the picker opens, because the result callback reads it
                // to decide which slot to fill.
                pickTarget = 3;
                // The picker opens only when both permissions are granted. A denial is filtered
                // out silently and leaves the slot unchanged.
                new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .filter(granted -> granted)
                        .subscribe(granted -> {
                            ImagePickerUtils.openImagePicker(this, 1);
                        }, throwable -> {
                            ErrorHandler.handle(throwable);
                        });
                break;
            case R.id.tv_sample_photo:
                SamplePhotoActivity.start(this, 6);
                break;

            case R.id.iv_identify:
                pickTarget = 2;
                new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .filter(granted -> granted)
                        .subscribe(granted -> {
                            ImagePickerUtils.openImagePicker(this, 1);
                        }, throwable -> {
                            ErrorHandler.handle(throwable);
                        });
                break;
            case R.id.iv_otherdel:
                ivOtherdel.setVisibility(View.GONE);
                if (ivOtherdel.getVisibility() == View.GONE) {
                    ImageLoader.loadResourceSimple(R.drawable.real_name_author_add, ivOther);
                }
                otherPhotoPath = "";
                break;
            case R.id.tv_add_submit_for_review:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 99 are handled; any other code is ignored. pickTarget
        // then routes the file to the main or the other slot.
        if (requestCode == 99) {
            switch (pickTarget) {
                case 2:
                    File file = ImagePickerUtils.getSelectedFile(data);
                    // A null or missing file is ignored, so the previous image and path stay in
                    // place.
                    if (file != null && file.exists()) {
                        try {
                            // formatted size ends in B, K or M; images must stay below 10M
                            String s1 = FileUtils.formatSize(FileUtils.getFileSize(file));
                            // Sizes ending in B or K are accepted straight away, for example
                            // "850K". Sizes ending in M are compared numerically below. Any other
                            // ending is rejected with the image_size_limit toast.
                            if (s1.endsWith("B") || s1.endsWith("K")) {
                                ImageLoader.loadUrlActivity(this, file.getAbsolutePath(), R.drawable.image_default, ivIdentify);
                                mainPhotoPath = file.getAbsolutePath();
                                ivIdentifyDelete.setVisibility(View.VISIBLE);
                            } else if (s1.endsWith("M")) {
                                // Drops the trailing M and parses the number: "9.5M" gives 9.5 and
                                // is accepted, while "12M" gives 12 and is rejected. A prefix that
                                // is not a number throws, and the catch below handles it.
                                if (Float.valueOf(s1.substring(0, s1.length() - 1)) < 10F) {
                                    ImageLoader.loadUrlActivity(this, file.getAbsolutePath(), R.drawable.image_default, ivIdentify);
                                    mainPhotoPath = file.getAbsolutePath();
                                    ivIdentifyDelete.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtils.show4(this, getString(R.string.image_size_limit));
                                }
                            } else {
                                ToastUtils.show4(this, getString(R.string.image_size_limit));
                            }
                        } catch (Exception e) {
                            // A failure while measuring, parsing or loading is only logged. No
                            // toast is shown and the slot keeps its previous state.
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                    break;

                case 3:
                    // This follows the same size rules as the main slot, but fills ivOther and
                    // otherPhotoPath and shows ivOtherdel instead.
                    file = ImagePickerUtils.getSelectedFile(data);
                    if (file != null && file.exists()) {
                        try {
                            String s1 = FileUtils.formatSize(FileUtils.getFileSize(file));
                            if (s1.endsWith("B") || s1.endsWith("K")) {
                                ImageLoader.loadUrlActivity(this, file.getAbsolutePath(), R.drawable.image_default, ivOther);
                                otherPhotoPath = file.getAbsolutePath();
                                ivOtherdel.setVisibility(View.VISIBLE);
                            } else if (s1.endsWith("M")) {
                                if (Float.valueOf(s1.substring(0, s1.length() - 1)) < 10F) {
                                    ImageLoader.loadUrlActivity(this, file.getAbsolutePath(), R.drawable.image_default, ivOther);
                                    otherPhotoPath = file.getAbsolutePath();
                                    ivOtherdel.setVisibility(View.VISIBLE);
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
            }
        }
    }
}
