/*
 * Collects two photos for a house, a purchase contract and a property certificate, and submits
 * them. Each image slot asks for camera and storage permissions and then opens the image picker;
 * pickMode records which slot the returned file should fill. onActivityResult checks the file's
 * size, shows the image and stores its path in contractPath or propertyPath. The submit button has
 * two paths. If the activity was started with a house id, it uploads both files against that id.
 * If it was started with a HouseObj, it first sends the object's fields through
 * netClient.updateHouseInfo and then uploads the files against the house_id that comes back. On
 * success, confirming the dialog sets RESULT_OK and finishes the activity.
 */
package com.welrazo.shiye.ui.activity.house;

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
import com.welrazo.shiye.contract.FileUploadContract;
import com.welrazo.shiye.presenter.FileUploadPresenterImpl;
import com.welrazo.shiye.net.responses.house.HouseObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.personal.SamplePhotoActivity;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.FileUtils;
import com.welrazo.shiye.utils.ImagePickerUtils;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HousePhotoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add_submit_for_review)
    AppCompatTextView tvAddSubmitForReview;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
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
     * Cleared and refilled on every submit, contract file first and property file second, so a
     * repeated submit never sends stale or duplicate entries.
     */
    private List<File> photoFiles = new ArrayList<>();

    /**
     * Taken from the "id" extra and used as the upload target by uploadPhotos. It stays null when
     * the activity was launched through startWithHouseObj.
     */
    private String houseId;

    /**
     * Taken from the "HouseObj" extra. When it is non-null, the submit button takes the
     * submitHouse path instead of uploadPhotos.
     */
    private HouseObj houseObj;

    /**
     * Filled from the updateHouseInfo response in submitHouse, then used as the upload target for
     * the photos.
     */
    private String newHouseId;

    private FileUploadContract.FileUploadPresenter uploadPresenter = null;

    /**
     * Absolute paths of the accepted picks. An empty string means no photo is chosen, and both
     * submit paths reject that with a toast before any request is made. The delete buttons reset
     * these to empty.
     */
    private String contractPath = "";
    private String propertyPath = "";

    // 3: picking the contract photo, 4: picking the property certificate photo
    private int pickMode = 3;

    /**
     * Opens the screen for a house described by a HouseObj, with request code 1, so submit goes
     * through submitHouse. The context must be an Activity, because it is cast in order to call
     * startActivityForResult.
     */
    public static void startWithHouseObj(Context context,HouseObj houseObj) {
        Intent intent = new Intent(context, HousePhotoActivity.class);
        intent.putExtra("HouseObj",houseObj);
        ((Activity)context).startActivityForResult(intent,1);
    }

    /**
     * Opens the screen for an existing house id, with request code 2, so submit only uploads the
     * photos against that id. The context must be an Activity here as well.
     */
    public static void startWithId(Context context,String id) {
        Intent intent = new Intent(context, HousePhotoActivity.class);
        intent.putExtra("id",id);
        ((Activity)context).startActivityForResult(intent,2);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_upload_property_information);
        // Binding must happen before any annotated view field is used. It also attaches the click
        // listeners that route clicks to onViewClicked.
        ButterKnife.bind(this);

        // Replaces the listener that binding just set on this view. Back clicks therefore call
        // finish() directly instead of going through onViewClicked, which would also finish.
        ivBack.setOnClickListener(v->finish());

        uploadPresenter = new FileUploadPresenterImpl(this);

        tvTitle.setText(R.string.activity_house_add_title);

        // Each start method puts only one of these two extras, so the other field is left null.
        houseId = getIntent().getStringExtra("id");
        houseObj = getIntent().getParcelableExtra("HouseObj");
    }


    /**
     * Upload path for an existing house. It checks that both photos are chosen, then sends them
     * with houseId through the presenter. On success, confirming the dialog returns both local
     * paths to the caller under "contract" and "property". A failed response shows its message. A
     * thrown error is only logged, and the screen stays open.
     */
    private void uploadPhotos(){
        if (StringUtils.isEmpty((CharSequence) contractPath)) {
            ToastUtils.show2(this, R.string.please_upload_contract);
            return;
        }

        if (StringUtils.isEmpty((CharSequence) propertyPath)) {
            ToastUtils.show2(this, R.string.please_upload_property);
            return;
        }

        photoFiles.clear();
        photoFiles.add(new File(contractPath));
        photoFiles.add(new File(propertyPath));

        uploadPresenter.uploadImages(houseId, photoFiles, baseResponse -> {
            if(baseResponse.success()){
                SuccessDialog dialog = SuccessDialog.create(this, baseResponse.getMessage());
                dialog.setSubmitListener(v -> {
                    Intent data = new Intent();
                    data.putExtra("contract", contractPath);
                    data.putExtra("property", propertyPath);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                });
                dialog.show();
            }else {
                ToastUtils.show4(this, baseResponse.getMessage());
            }
        }, e -> {
            ErrorHandler.log("HousePhotoActivity", e);
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99: result of the image picker
        if (requestCode == 99) {
            switch (pickMode) {
                case 3:
                    File file = ImagePickerUtils.getSelectedFile(data);
                    if (file != null && file.exists()) {
                        try {
                            float maxSize = 10f;
                            String size = FileUtils.formatSize(FileUtils.getFileSize(file));
                            if (size.endsWith("B") || size.endsWith("K")) {
                                // Accepting a pick updates the shown image, the stored path and
                                // the delete button together, so the three stay in step.
                                ImageLoader.loadUrlActivity(this,file.getAbsolutePath(),R.drawable.image_default,ivIdentify);
                                contractPath = file.getAbsolutePath();
                                ivIdentifyDelete.setVisibility(View.VISIBLE);
                            } else if (size.endsWith("M")) {
                                // Strips the trailing unit letter before parsing, so "9.5M"
                                // becomes 9.5. A string that cannot be parsed throws into the
                                // catch below.
                                float fileSize = Float.valueOf(size.substring(0, size.length() - 1));
                                if (fileSize < maxSize) {
                                    ImageLoader.loadUrlActivity(this,file.getAbsolutePath(),R.drawable.image_default,ivIdentify);
                                    contractPath = file.getAbsolutePath();
                                    ivIdentifyDelete.setVisibility(View.VISIBLE);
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
                case 4:
                     // Same checks as the contract case, but the result goes to the property slot:
                     // ivOther, propertyPath and ivOtherdel.
                     file = ImagePickerUtils.getSelectedFile(data);
                    if (file != null && file.exists()) {
                        try {
                            float maxSize = 10f;
                            String size = FileUtils.formatSize(FileUtils.getFileSize(file));
                            if (size.endsWith("B") || size.endsWith("K")) {
                                ImageLoader.loadUrlActivity(this,file.getAbsolutePath(),R.drawable.image_default,ivOther);
                                propertyPath = file.getAbsolutePath();
                                ivOtherdel.setVisibility(View.VISIBLE);
                            } else if (size.endsWith("M")) {
                                float fileSize = Float.valueOf(size.substring(0, size.length() - 1));
                                if (fileSize < maxSize) {
                                    ImageLoader.loadUrlActivity(this,file.getAbsolutePath(),R.drawable.image_default,ivOther);
                                    propertyPath = file.getAbsolutePath();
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

    @OnClick({R.id.iv_back, R.id.iv_identify_delete, R.id.iv_other,
            R.id.tv_sample_photo, R.id.iv_identify, R.id.iv_otherdel, R.id.tv_add_submit_for_review})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_identify_delete:
                // Clearing the photo restores the placeholder image and empties contractPath, so
                // the next submit will again demand a contract photo.
                ivIdentifyDelete.setVisibility(View.GONE);
                if(ivIdentifyDelete.getVisibility() == View.GONE){
                    ImageLoader.loadResourceSimple(R.drawable.real_name_author_add,ivIdentify);
                }
                contractPath = "";
                break;
            case R.id.iv_other:
                pickMode = 4;
                // Only a granted result passes the filter, so a denied permission does nothing at
                // all. An error from the request goes to ErrorHandler.handle.
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .filter(aBoolean -> {
                            return aBoolean;
                        })
                        .subscribe(aBoolean -> {
                            ImagePickerUtils.openImagePicker(this,1);
                        }, throwable -> {
                            ErrorHandler.handle(throwable);
                        });
                break;
            case R.id.tv_sample_photo:
                SamplePhotoActivity.start(this,5);
                break;
            case R.id.iv_identify:
                pickMode = 3;
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .filter(aBoolean -> {
                            return aBoolean;
                        })
                        .subscribe(aBoolean -> {
                            ImagePickerUtils.openImagePicker(this,1);
                        }, throwable -> {
                            ErrorHandler.handle(throwable);
                        });
                break;
            case R.id.iv_otherdel:
                // Mirror of the contract delete, applied to the property slot.
                ivOtherdel.setVisibility(View.GONE);
                if(ivOtherdel.getVisibility() == View.GONE){
                    ImageLoader.loadResourceSimple(R.drawable.real_name_author_add,ivOther);
                }
                propertyPath = "";

                break;
            case R.id.tv_add_submit_for_review:
                // A HouseObj from the launching intent selects the create-then-upload path;
                // otherwise the photos go straight to houseId.
                if(houseObj == null){
                    uploadPhotos();
                    break;
                }
                submitHouse();
                break;
        }

    }


    /**
     * Sends the HouseObj fields first and starts the photo upload only after that request
     * succeeds, using the house id it returns. The submit button is disabled for the whole chain
     * to block repeated submissions. It is re-enabled on every failure path and when the success
     * dialog is confirmed. Unlike uploadPhotos, the result intent here carries no extras.
     */
    private  void submitHouse(){
        if (StringUtils.isEmpty((CharSequence) contractPath)) {
            ToastUtils.show2(this, R.string.please_upload_contract);
            return;
        }

        if (StringUtils.isEmpty((CharSequence) propertyPath)) {
            ToastUtils.show2(this, R.string.please_upload_property);
            return;
        }

        photoFiles.clear();
        photoFiles.add(new File(contractPath));
        photoFiles.add(new File(propertyPath));

        tvAddSubmitForReview.setEnabled(false);
        addDisposable(
                netClient.updateHouseInfo(houseObj.getHousetype(),houseObj.getProvince(),houseObj.getCity(),houseObj.getDistrict(),houseObj.getArea(),
                        houseObj.getYear(),houseObj.getMonth(),houseObj.getDay(),houseObj.getPrice(),houseObj.getIsloan(),houseObj.getLoanyear(),
                        houseObj.getLoanmonth(),houseObj.getLoanday(),houseObj.getLoanprice(),houseObj.getMonthpay(),houseObj.getCheckin(),"").compose(RxSchedulers.ioToMain())
                        .subscribe(baseResponse -> {
                            // The value under "house_id" in the response data becomes the upload
                            // target for the photos.
                            newHouseId = baseResponse.getData().getString("house_id");
                            uploadPresenter.uploadImages(newHouseId, photoFiles,  baseResponse1 -> {
                                if(baseResponse1.success()){
                                    SuccessDialog dialog = SuccessDialog.create(this, baseResponse1.getMessage());
                                    dialog.setSubmitListener(vi -> {
                                        Intent data = new Intent();
                                        setResult(Activity.RESULT_OK, data);
                                        tvAddSubmitForReview.setEnabled(true);
                                        finish();
                                    });
                                    dialog.show();
                                }else {
                                    tvAddSubmitForReview.setEnabled(true);
                                    ToastUtils.show4(this, baseResponse1.getMessage());
                                }
                            },  e -> {
                                ErrorHandler.log("HousePhotoActivity", e);
                                tvAddSubmitForReview.setEnabled(true);
                            });
                        }, e -> {
                            ErrorHandler.log("HousePhotoActivity", e);
                            tvAddSubmitForReview.setEnabled(true);
                        })
        );
    }

}
