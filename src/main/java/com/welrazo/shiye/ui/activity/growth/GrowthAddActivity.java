/*
 * Lets the user write a new growth diary entry with a title, a category, body text and a cover
 * image, then upload it. Categories are fetched at creation into growthTypes and picked through
 * GrowthTypeDialog, which fills tvType and typeId. The cover goes through the image picker, a size
 * check and ClipImageActivity, and the clipped path returned in onActivityResult becomes
 * imagePath, which the delete icon clears. submit validates all four inputs and hands them to the
 * upload presenter, and the screen closes once the success dialog is confirmed.
 */
package com.welrazo.shiye.ui.activity.growth;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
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
import com.welrazo.shiye.contract.UploadContract;
import com.welrazo.shiye.presenter.FileUploadPresenterImpl2;
import com.welrazo.shiye.net.responses.growth.GrowthTypeObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.ClipImageActivity;
import com.welrazo.shiye.ui.dialog.GrowthTypeDialog;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.FileUtils;
import com.welrazo.shiye.utils.ImagePickerUtils;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class GrowthAddActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    AppCompatImageView ivImg;
    @BindView(R.id.et_title)
    AppCompatEditText etTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_titletext)
    AppCompatTextView tvTitletext;
    @BindView(R.id.tv_typetext)
    AppCompatTextView tvTypetext;
    @BindView(R.id.tv_type)
    AppCompatTextView tvType;
    @BindView(R.id.tv_imgtext)
    AppCompatTextView tvImgtext;
    @BindView(R.id.tv_contenttext)
    AppCompatTextView tvContenttext;
    @BindView(R.id.et_comment)
    AppCompatEditText etComment;
    @BindView(R.id.sure)
    AppCompatTextView sure;
    @BindView(R.id.iv_identify_delete)
    ImageView ivIdentifyDelete;
    @BindView(R.id.rl_mian)
    RelativeLayout rlMian;
    /**
     * Path of the clipped cover, null until a clip result arrives and reset to "" by the delete
     * icon; checkInput requires it before any upload.
     */
    private String imagePath;
    /**
     * Null until loadGrowthTypes succeeds, and the category dialog can open only after that.
     */
    private List<GrowthTypeObj> growthTypes;

    private UploadContract.UploadPresenter presenter = null;
    /**
     * Id of the chosen category, written only by the dialog callback together with tvType's text
     * and sent with the upload.
     */
    private String typeId ;
    public static void start(Context context) {
        Intent intent = new Intent(context, GrowthAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_growth);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.add_growth_diary);
        // The presenter is created once here, before any click can reach submit.
        presenter = new FileUploadPresenterImpl2(this);
        loadGrowthTypes();
    }

    /**
     * Checks in form order and stops at the first gap, so each toast names one missing input.
     * TextUtils.isEmpty does not trim, so a whitespace-only title or body passes.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etTitle.getText().toString())) {
            ToastUtils.show4(getContext(), "请输入日记标题");
            return false;
        }
        if (TextUtils.isEmpty(tvType.getText().toString())) {
            ToastUtils.show4(getContext(), "请选择日记所属栏目");
            return false;
        }
        if (TextUtils.isEmpty(etComment.getText().toString())) {
            ToastUtils.show4(getContext(), "请输入日记内容");
            return false;
        }
        if (StringUtils.isEmpty(imagePath)) {
            ToastUtils.show4(getContext(), "请添加封面图片");
            return false;
        }
        return true;
    }

    private void submit() {
        if (checkInput()) {
            // checkInput has passed at this point, so imagePath holds the clipped file path set in
            // onActivityResult.
            File file = new File(imagePath);
            // Title, category id, cover file and body go to the presenter. The first callback gets
            // the server response and the second gets any stream error.
            presenter.uploadFile(etTitle.getText().toString(),typeId,file, etComment.getText().toString(), userResponse -> {
                if (userResponse.success()) {
                    SuccessDialog successDialog =SuccessDialog.create(this, userResponse.getMessage());
                    // The screen stays open until the success dialog's submit button is pressed,
                    // which then finishes it.
                    successDialog.setSubmitListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    successDialog.show();
                } else {
                    ToastUtils.show4(getContext(), userResponse.getMessage());
                }
            }, error -> {
                ErrorHandler.handle("GrowthAddActivity", error);
            });
        }
    }


    @OnClick({R.id.tv_type, R.id.sure, R.id.iv_img,R.id.iv_identify_delete})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                // With no types loaded there is nothing to pick, so the load is tried again instead.
                if (growthTypes == null) {
                    loadGrowthTypes();
                    break;
                }
                // The callback's position and sign values are not used; only the shown label and
                // the id are kept.
                GrowthTypeDialog.create(getContext(), (position, string, sign,id) ->{
                    tvType.setText(string);
                    typeId=id;
                }, growthTypes).show();
                break;
            case R.id.sure:
                submit();
                break;
            case R.id.iv_img:
                // RxPermissions emits one value that is true only if both permissions are granted,
                // and the filter drops a refusal. The picker therefore opens only with both
                // permissions, and a denial does nothing visible.
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .filter(granted -> granted)
                        .subscribe(aBoolean -> {
                            ImagePickerUtils.openImagePicker(this, 1);
                        }, (Consumer<Throwable>) ErrorHandler::handle);
                break;
            case R.id.iv_identify_delete:
                // Removing the cover hides the delete icon, restores the add placeholder and
                // clears imagePath, so checkInput asks for a cover again.
                ivIdentifyDelete.setVisibility(View.GONE);
                if (ivIdentifyDelete.getVisibility() == View.GONE) {
                    ImageLoader.loadResourceSimple(R.drawable.mine_growthimgadd, ivImg);
                }
                imagePath = "";
                break;
        }
    }

    /**
     * A failed response shows the server message and leaves growthTypes as it was. A stream error
     * is logged and tells the user the types could not be loaded.
     */
    private void loadGrowthTypes() {
        addDisposable(netClient.getGrowthTypes()
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    if (response.success()) {
                        // Replaces the list wholesale, so a later tap on tv_type opens the dialog
                        // with these entries.
                        growthTypes = response.getData();
                    } else {
                        ToastUtils.show4(getContext(), response.getMessage());
                    }
                }, error -> {
                    ErrorHandler.handle("GrowthAddActivity", error);
                    ToastUtils.show4(getContext(), "加载失败");
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the clip result (11) reaches the block after the switch, when data is non-null.
        switch (requestCode) {
            // picked image: check its size, then open the clipping screen
            case 99:
                // A null file or one missing on disk is ignored without any message.
                File file = ImagePickerUtils.getSelectedFile(data);
                if (file != null && file.exists()) {
                    try {
                        // The suffix of the formatted size decides the case. "B" and "K" sizes are
                        // always clipped, and an "M" size is clipped only below 10: "3.5M" parses
                        // to 3.5 and goes on, while "12M" gives 12 and shows the size-limit toast.
                        // Any other suffix is refused the same way.
                        String s = FileUtils.formatSize(FileUtils.getFileSize(file));
                        if (s.endsWith("B") || s.endsWith("K")) {
                            // The clip output is a new .jpg in the temp dir, named by the current
                            // time in milliseconds, so each pick writes a fresh file.
                            File f = new File(FileUtils.getTempDir(this), String.format("%s.jpg", String.valueOf(System.currentTimeMillis())));
                            ClipImageActivity.start(this, file.getAbsolutePath(), f.getAbsolutePath(), 220, 160);
                        } else if (s.endsWith("M")) {
                            s = s.substring(0, s.length() - 1);
                            // A size text that is not a number throws here, and the catch below
                            // only prints the trace, so the user sees no message.
                            float f = Float.valueOf(s);
                            if (f < 10) {
                                File f1 = new File(FileUtils.getTempDir(this), String.format("%s.jpg", String.valueOf(System.currentTimeMillis())));
                                ClipImageActivity.start(this, file.getAbsolutePath(), f1.getAbsolutePath(), 220, 160);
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
                // Returning here keeps a picked but unclipped image from reaching the clip-result
                // block below.
                return;
            // clipped image returned
            case 11:
                break;
            default:
                return;
        }
        if (data != null) {
            // The clipped path is shown in ivImg and kept as imagePath, and the delete icon
            // appears so the cover can be removed again.
            ClipImageActivity.ClipResult result = ClipImageActivity.ClipResult.fromIntent(data);
            String path = result.getPath();
            ImageLoader.loadUrlActivity(this, path, R.drawable.image_default, ivImg);
            imagePath = path;
            ivIdentifyDelete.setVisibility(View.VISIBLE);
        }

    }


}
