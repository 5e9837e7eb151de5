/*
 * Runs a feedback form screen where the user writes content and a contact, may pick a keyword
 * category from a three-column grid, can toggle a return-visit flag, and can attach images. At
 * startup, UserPresenter fetches the keywords and FeedBackAdapter shows them, reporting the chosen
 * position back through onKeywordSelected. Picked images arrive in onActivityResult, are filtered
 * by size into selectedFiles, and are drawn into a GridLayout with the add tile placed after them.
 * On submit, any files are uploaded first and the returned URLs travel with the form fields to
 * submitForm.
 */
package com.welrazo.shiye.ui.activity.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.alibaba.fastjson.JSON;
import com.welrazo.shiye.R;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.personal.FeedBackAdapter;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ImagePickerUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener, FeedBackAdapter.OnKeywordSelectedListener {
    @BindView(R.id.iv_back)
    ImageView backIv;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.iv_expland_activity_feedback)
    ImageView explandIv;
    @BindView(R.id.recycle_common_activity_feedback)
    RecyclerView recyclerView;

    private FeedBackAdapter feedBackAdapter;

    @BindView(R.id.et_content_opinion_activity_feedback)
    EditText contentEt;
    @BindView(R.id.et_contact_activity_feedback)
    EditText contactEt;

    @BindView(R.id.iv_isvisit)
    ImageView isVisitIv;

    private UserPresenter feedbackRepository;
    private View identifyView;//照片栏显示view
    private ImageView identifyImageView;//添加照片
    @BindView(R.id.gl_real_name_author_add)
    GridLayout glRealNameAuthorAdd;//保存添加图片的区域

    private boolean isExpanded = false;
    private boolean isVisitChecked = false;
    /**
     * Sent as returnVisit: 1 while the toggle is on, 2 while off, so it starts at 2 to match
     * isVisitChecked being false.
     */
    private int returnVisit = 2;
    /**
     * The grid draws both lists, paths first, then files, but only selectedFiles is uploaded and
     * counts toward the three-image limit.
     */
    private List<String> selectedPaths = new ArrayList<>();
    private List<File> selectedFiles = new ArrayList<>();
    /**
     * Stays null when no upload ran, so submitFeedback then leaves the images field out.
     */
    private String imageUrls;
    /**
     * Keyword position as text, or null for position 0 or no choice, in which case no type is
     * sent.
     */
    private String feedbackType;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        titleTv.setText("意见反馈");
        feedbackRepository = new UserPresenter(this);
        feedBackAdapter = new FeedBackAdapter(this);
        feedBackAdapter.setListener(this);
        // Keywords are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(feedBackAdapter);
        //添加照片操作view
        addIdentifyView();
        //加载反馈关键词
        loadKeywords();
    }

    private void loadKeywords() {
        // Only a successful, non-empty list reaches the adapter, and a failure leaves the keyword
        // grid empty.
        feedbackRepository.loadKeywords(o -> {
            if (o.isSuccess() && o.getData() != null && o.getData().size() > 0) {
                feedBackAdapter.loadKeywords(o.getData());
            }
        }, throwable -> {

        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @OnClick({R.id.iv_back, R.id.iv_expland_activity_feedback, R.id.iv_isvisit, R.id.tv_submit})
    public void onClickl(View view) {
        switch (view.getId()) {
            case R.id.iv_isvisit: {
                // Each tap flips the flag and keeps returnVisit and the icon in step with it.
                isVisitChecked = !isVisitChecked;
                if (isVisitChecked) {
                    returnVisit = 1;
                    isVisitIv.setImageResource(R.drawable.setting_notice_open);
                } else {
                    returnVisit = 2;
                    isVisitIv.setImageResource(R.drawable.setting_notice_close);
                }
                break;
            }
            case R.id.iv_expland_activity_feedback: {
                // The keyword grid starts in whatever state the layout gives it, and each tap
                // shows or hides it from there.
                isExpanded = !isExpanded;
                if (isExpanded) {
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.tv_submit: {
                uploadImagesThenSubmit();
                break;
            }
            case R.id.iv_back: {
                finish();
                break;
            }
        }
    }

    //添加照片view
    private void addIdentifyView() {
        // The add tile is inflated once and reused; refreshImageGrid clears the grid first, which
        // detaches the tile so it can be added again.
        if (identifyView == null) {
            identifyView = LayoutInflater.from(this).inflate(R.layout.item_auther, null);
            identifyImageView = (ImageView) identifyView.findViewById(R.id.iv_identify);
            identifyImageView.setOnClickListener(this);
        }
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.setMargins(5, 5, 5, 5);
        params.setGravity(Gravity.LEFT);
        // The index equals the number of image tiles, so the add tile always lands after them;
        // with two images it goes in at index 2.
        glRealNameAuthorAdd.addView(identifyView, selectedFiles.size() + selectedPaths.size(), params);
    }

    private void uploadImagesThenSubmit() {
        // With no files the upload is skipped and imageUrls keeps its current value.
        if (selectedFiles.size() > 0) {
            showLoading(null);
            feedbackRepository.uploadImages(selectedFiles, o -> {
                // The uploaded URLs go out as one JSON array, like the app's other image lists.
                imageUrls = JSON.toJSONString(o);
                submitFeedback();
            }, throwable -> {
                dismissLoading();
                ErrorHandler.handle(throwable);
            });
        } else {
            submitFeedback();
        }

    }

    public void submitFeedback() {
        // The upload's loading dialog ends here, also when a field is missing.
        dismissLoading();
        String content = contentEt.getText().toString().trim();
        String contact = contactEt.getText().toString().trim();
        // Contact is checked before content, so when both are empty only the contact message
        // shows, and nothing is sent until both are filled.
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.show4(this, "请填写联系方式");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show4(this, "请填写建议内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("returnVisit", returnVisit + "");
        if (!TextUtils.isEmpty(feedbackType)) {
            params.put("type", feedbackType);
        }
        params.put("content", content + "");
        params.put("contact", contact + "");
        // An upload that returned no text leaves the images field out.
        if (!TextUtils.isEmpty(imageUrls)) {
            params.put("images", imageUrls);
        }
        feedbackRepository.submitForm(params, o -> {
            ToastUtils.show4(this, "反馈成功");
            this.finish();
        }, throwable -> {
            ToastUtils.show4(this, throwable.toString());
            Log.d("FeedBackActivity", "accept: " + throwable.toString());
            // A failed submit also closes the screen after showing the error, so the typed
            // feedback is not kept.
            this.finish();
        });
    }

    private void refreshImageGrid() {
        // Every tile, including the add tile, is removed so the grid can be rebuilt from the lists
        // in order.
        if (glRealNameAuthorAdd.getChildCount() > 0) {
            glRealNameAuthorAdd.removeAllViews();
        }
        List<String> paths = new ArrayList<>(selectedPaths.size() + selectedFiles.size());
        paths.addAll(selectedPaths);
        if (selectedFiles != null && selectedFiles.size() > 0) {
            for (int i = 0; i < selectedFiles.size(); i++) {
                paths.add(selectedFiles.get(i).getAbsolutePath());
            }
        }
        for (int i = 0; i < paths.size(); i++) {
            View convertView = LayoutInflater.from(this).inflate(R.layout.item_auther, null);
            ImageView iv_identify = (ImageView) convertView.findViewById(R.id.iv_identify);
            ImageView iv_delete = (ImageView) convertView.findViewById(R.id.iv_identify_delete);
            iv_delete.setVisibility(View.VISIBLE);
            int finalI = i;
            iv_delete.setOnClickListener(v -> {
                // A path that still exists on disk is treated as a selected file; otherwise it is
                // removed from selectedPaths.
                if (fileExists(paths.get(finalI))) {
                    selectedFiles.remove(new File(paths.get(finalI)));
                } else {
                    selectedPaths.remove(paths.get(finalI));
                }
                paths.remove(finalI);
                // The grid is rebuilt after each delete, so each listener's captured index only
                // has to be valid for the current build.
                refreshImageGrid();
            });

            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // Image tiles copy the add tile's current size so all tiles match.
            params.height = identifyView.getHeight();
            params.width = identifyView.getWidth();
            params.setMargins(5, 5, 5, 5);
            params.setGravity(Gravity.LEFT);
            glRealNameAuthorAdd.addView(convertView, i, params);
            ImageLoader.loadUrlActivity(this, paths.get(i), R.drawable.image_default, iv_identify);
        }
        // The add tile goes back in after the images, at index paths.size().
        refreshIdentifyView();
    }

    /**
     * 判断所选择的图片SD卡上是否还存在
     */

    private boolean fileExists(String path) {
        return new File(path).exists();
    }

    private void refreshIdentifyView() {
        addIdentifyView();
    }

    /**
     * 获取选择的图片的列表信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 99 are handled here.
        if (requestCode == 99) {
            List<String> selectedImagePaths = ImagePickerUtils.getSelectedPaths(data);

            if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
                for (int i = 0; i < selectedImagePaths.size(); i++) {
                    File file = new File(selectedImagePaths.get(i));
                    try {
                        // The decision depends on the suffix of the formatted size text, not on
                        // the raw byte count.
                        String format = FileUtils.formatSize(FileUtils.getFileSize(file));

                        // Sizes shown in bytes or kilobytes are always accepted.
                        if (format.endsWith("B") || format.endsWith("K")) {//大小 B 或者 K
                            selectedFiles.add(new File(selectedImagePaths.get(i)));
                        } else if (format.endsWith("M")) {

                            // The suffix is cut off and the number parsed, so "3.5M" gives 3.5 and
                            // is accepted, while "12.0M" gives 12.0 and is rejected with a toast.
                            Float size = Float.valueOf(format.substring(0, format.length() - 1));
                            if (size < 10) {//照片在10M以上不可以
                                selectedFiles.add(new File(selectedImagePaths.get(i)));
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

            }
            // The grid is redrawn even when nothing new was accepted.
            refreshImageGrid();

        }

    }

    /**
     * 添加照片，进入相机或选择图片ui
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_identify) {
            // Remaining slots: with one file already chosen the picker allows 2, and at three
            // files a tap does nothing.
            int maxImage = 3 - selectedFiles.size();
            if (maxImage > 0) {
                // The picker opens only once the permissions are granted, and the subscription is
                // registered through addDisposable.
                addDisposable(new RxPermissions(FeedBackActivity.this)
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .filter(granted -> granted)
                        .subscribe(granted -> ImagePickerUtils.openImagePicker(FeedBackActivity.this, maxImage),
                                throwable -> ErrorHandler.handle(throwable)));
            }
        } else {
            // Any other view using this listener closes the screen.
            finish();
        }
    }

    //选择的关键词
    @Override
    public void onKeywordSelected(int pos) {
        // Position 0 clears the type; position 3, for example, sends "3".
        feedbackType = pos == 0 ? null : pos + "";
    }
}
