/*
 * Lets the user collect credit-report images and submit them for review. Two lists hold the
 * images: remoteImages are paths already on the server and pickedFiles are local files from the
 * picker, and refreshImageGrid redraws the grid from both after each change. In edit mode
 * loadCreditReport adds the earlier submission's images and shows the audit reason. Submitting
 * uploads the picked files through UserPresenter, moves the returned paths into remoteImages, then
 * posts the whole list as JSON.
 */
package com.welrazo.shiye.ui.activity.personal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.personal.CreditReportObj;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ImagePickerUtils;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Credit-report photos. The views are bound by CreditReportActivity_ViewBinding; `edit` is true
 * when an earlier, failed submission is to be shown again. Works like RealNameAutherActivity:
 * images already on the server come first in the grid, then the picked files, then the add tile.
 */
public class CreditReportActivity extends BaseActivity {

    /**
     * These are assigned by ButterKnife.bind in onCreate, so they are null before that call.
     */
    TextView tvTitle;
    TextView tvRealNameAuthorAdd;
    GridLayout glRealNameAuthorAdd;
    TextView tvNotesContent;
    TextView tvSubmitForReview;
    TextView tvFailContent;
    RelativeLayout rlReason;

    private boolean edit;
    private View addButtonView;
    /**
     * Local files not yet uploaded; the list is emptied once an upload succeeds.
     */
    private List<File> pickedFiles = new ArrayList<>();
    /**
     * Image paths already on the server. They come first in the grid and in the submitted JSON.
     */
    private List<String> remoteImages = new ArrayList<>();
    private UserPresenter userPresenter;

    public static void start(Context context, boolean edit) {
        Intent starter = new Intent(context, CreditReportActivity.class);
        starter.putExtra("state", edit);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_report);
        ButterKnife.bind(this);
        userPresenter = new UserPresenter(this);
        // Read from the "state" extra that start writes. It defaults to false, so a plain launch
        // makes no server request.
        edit = getIntent().getBooleanExtra("state", false);
        tvTitle.setText(R.string.mine_info_credit_report);
        tvNotesContent.setText(R.string.note_credit_report);
        // Drawn straight away so the add tile is there before, or without, any server reply.
        refreshImageGrid();
        if (edit) {
            loadCreditReport();
        }
    }

    private void loadCreditReport() {
        addDisposable(netClient.getCreditReport(String.valueOf(5))
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    if (response.success()) {
                        CreditReportObj data = response.getData();
                        if (data != null) {
                            if (data.getImage() != null) {
                                // Server images are appended to what is already there, not put in
                                // its place.
                                remoteImages.addAll(data.getImage());
                            }
                            // The reason row is shown whenever data came back. If the reason text
                            // is empty, the layout's own text stays.
                            rlReason.setVisibility(View.VISIBLE);
                            if (!StringUtils.isEmpty(data.getAuditreason())) {
                                tvFailContent.setText(data.getAuditreason());
                            }
                            refreshImageGrid();
                        }
                    } else {
                        ToastUtils.show4(this, response.getMessage());
                    }
                }, throwable -> ErrorHandler.handle(throwable)));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_real_name_author_add:
                // The add text opens the sample page with 7, while the grid's own add tile opens
                // the picker.
                SamplePhotoActivity.start(this, 7);
                break;
            case R.id.tv_submit_for_review:
                submitForReview();
                break;
        }
    }

    private void submitForReview() {
        // At least one image, remote or picked, is needed. For example, 0 picked and 0 remote
        // shows the toast and sends nothing.
        if (pickedFiles.size() + remoteImages.size() < 1) {
            ToastUtils.show4(this, String.format("\u9700\u4e0a\u4f20%s\u5f20\u7167\u7247\u624d\u80fd\u63d0\u4ea4\u5ba1\u6838", "1"));
            return;
        }
        showLoading(null);
        // The loading view stays up across both calls. The upload error branch dismisses it
        // itself, and once the submit request exists, its doFinally dismisses it on success or
        // error.
        userPresenter.uploadImages(pickedFiles, paths -> {
            remoteImages.addAll(paths);
            // Clearing after the paths are in remoteImages means a second tap after a failed
            // submit sends the same paths again without uploading the files again.
            pickedFiles.clear();
            addDisposable(netClient.submitCreditReport(JSON.toJSONString(remoteImages))
                    .compose(RxSchedulers.ioToMain())
                    .doFinally(() -> dismissLoading())
                    .subscribe(response -> {
                        if (response.success()) {
                            SuccessDialog dialog = SuccessDialog.create(this, response.getMessage());
                            dialog.setSubmitListener(v -> {
                                // The caller gets RESULT_OK only after the dialog's button is
                                // pressed, not when the request succeeds.
                                setResult(RESULT_OK, new Intent());
                                finish();
                            });
                            dialog.show();
                        } else {
                            ToastUtils.show4(this, response.getMessage());
                        }
                    }, throwable -> ErrorHandler.handle(throwable)));
        }, throwable -> {
            dismissLoading();
            ErrorHandler.handle(throwable);
        });
    }

    private void pickImages() {
        addDisposable(new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter(granted -> granted)
                .subscribe(granted -> ImagePickerUtils.openImagePicker(this, Integer.MAX_VALUE - pickedFiles.size()),
                        throwable -> ErrorHandler.handle(throwable)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 99 is handled here. The result code is not checked, and the grid is
        // rebuilt either way.
        if (requestCode == 99) {
            List<String> paths = ImagePickerUtils.getSelectedPaths(data);
            if (paths != null) {
                for (String path : paths) {
                    pickedFiles.add(new File(path));
                }
            }
            refreshImageGrid();
        }
    }

    /**
     * Rebuilds the grid: a tile with a delete button per image, then the add tile.
     */
    private void refreshImageGrid() {
        // Every tile is rebuilt from scratch. removeAllViews also detaches the kept add tile,
        // which is needed because a view that still has a parent cannot be added again.
        glRealNameAuthorAdd.removeAllViews();
        List<String> picsPath = new ArrayList<>(remoteImages);
        for (File file : pickedFiles) {
            picsPath.add(file.getAbsolutePath());
        }
        for (String path : picsPath) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_auther, null);
            ImageView delete = view.findViewById(R.id.iv_identify_delete);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(v -> {
                // List.remove drops the first equal string. A path that is not remote is taken as
                // a picked file, and because File.equals compares pathnames, it matches the File
                // whose absolute path built this tile.
                if (!remoteImages.remove(path)) {
                    pickedFiles.remove(new File(path));
                }
                refreshImageGrid();
            });
            glRealNameAuthorAdd.addView(view, tileParams());
            ImageLoader.loadUrlActivity(this, path, R.drawable.image_default, (ImageView) view.findViewById(R.id.iv_identify));
        }
        if (addButtonView == null) {
            // Inflated once and kept in the field. A click on its image starts the permission
            // request and then the picker.
            addButtonView = LayoutInflater.from(this).inflate(R.layout.item_auther, null);
            addButtonView.findViewById(R.id.iv_identify).setOnClickListener(v -> pickImages());
        }
        glRealNameAuthorAdd.addView(addButtonView, tileParams());
    }

    private GridLayout.LayoutParams tileParams() {
        // Each tile gets a new params object, with 5-pixel margins on every side and left gravity.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.setMargins(5, 5, 5, 5);
        params.setGravity(Gravity.LEFT);
        return params;
    }
}
