/*
 * Runs the screen where a user gathers three photos for one of two verification types and submits
 * them for review. Intent extras pick the type, carry the name and ID number sent on submit, and
 * hold a flag that makes onCreate fetch the earlier submission and its rejection reason. Photos
 * live in two lists: remoteImages holds URLs already on the server and newImages holds picked
 * local files. refreshImageGrid redraws the grid from both lists whenever either changes.
 * Submitting uploads the local files, folds the returned URLs into remoteImages, then posts the
 * whole list as JSON.
 */
package com.welrazo.shiye.ui.activity.personal;

import android.Manifest;
import android.app.Activity;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrazo.shiye.R;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.net.responses.personal.ServerRealNameObj;
import com.welrazo.shiye.net.responses.personal.ServerWorkObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.FileUtils;
import com.welrazo.shiye.utils.ImagePickerUtils;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ServerAutherActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.gl_real_name_author_add)
  GridLayout mGl_real_name_author_add;
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.tv_notes_content)
  TextView mTv_notes_content;
  @BindView(R.id.tv_fail_content)
  TextView tvFailContent;
  @BindView(R.id.rl_reason)
  RelativeLayout rlReason;
  /**
   * The add tile, inflated once and reused. Each grid rebuild reattaches this same view, and its
   * measured size also sizes every photo tile.
   */
  private View addItemView;
  private ImageView identifyImage;
  /**
   * Starts as the "state" extra. While it is true, loadAuthData runs, and no completion toast is
   * shown the first time the grid reaches three photos; after that it stays false.
   */
  private boolean showUploadNotice;
  private UserPresenter imageUploader;
  /**
   * Picked local files not yet uploaded. Their count plus remoteImages' count drives the
   * three-photo limit used for submitting, picking and showing the add tile.
   */
  private List<File> newImages = new ArrayList<>();
  /**
   * Image URLs already on the server, either loaded from the earlier submission or returned by the
   * upload in submitForReview.
   */
  private List<String> remoteImages = new ArrayList<>();
  private int authType = 1;//1：实名认证；2：专业能力认证
  private String realName;
  private String idCard;

  /**
   * 启动认证页面
   */
  public static void start(Context from, int type, String name, String card, boolean state) {
    // The context must be an Activity, since it is cast to start this screen for a result with
    // request code 1; the caller's onActivityResult gets RESULT_OK after a successful submit.
    Intent intent = new Intent(from, ServerAutherActivity.class);
    intent.putExtra("intent_extra_type", type);
    intent.putExtra("name", name);
    intent.putExtra("card", card);
    intent.putExtra("state", state);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    ((Activity) from).startActivityForResult(intent,1);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_real_name_auther);
    ButterKnife.bind(this);

    imageUploader = new UserPresenter(this);

    // Extras must be read here, after binding, because showTitles and addAddButton write to bound
    // views, and loadAuthData switches on authType and is gated by the state flag.
    readIntentExtras();
    showTitles();
    addAddButton();
    if(showUploadNotice){
      loadAuthData();
    }
  }

  /**
   * 加载审核失败的数据
   */
  private void loadAuthData() {
    // Only types 1 and 2 fetch anything. Each fills remoteImages from the response and redraws, so
    // the loaded URLs appear ahead of any local files.
    switch (authType) {
      case 1:
        addDisposable(netClient.getServerRealName(String.valueOf(6))
            .compose(RxSchedulers.ioToMain())
            .subscribe(response -> {
              if (response.success()){
                if (response.getData() != null) {
                  ServerRealNameObj body = response.getData();
                  // The three ID image URLs are added in a fixed order, skipping empty ones. For
                  // example, a response with only the front and back images yields two tiles and
                  // leaves one slot for the picker.
                  if (!StringUtils.isEmpty(body.getIdcard_image_positive())) {
                    remoteImages.add(body.getIdcard_image_positive());
                  }
                  if (!StringUtils.isEmpty(body.getIdcard_image_negative())) {
                    remoteImages.add(body.getIdcard_image_negative());
                  }
                  if (!StringUtils.isEmpty(body.getIdcard_image())) {
                    remoteImages.add(body.getIdcard_image());
                  }
                  //显示审核失败原因
                  rlReason.setVisibility(View.VISIBLE);
                  // The reason panel above is shown for any non-null data, but its text is
                  // replaced only when the message is non-empty.
                  if (!StringUtils.isEmpty(body.getId_message())){
                    tvFailContent.setText(body.getId_message());
                  }
                  refreshImageGrid();
                }
              } else {
                // A failed response only shows its message; remoteImages and the grid stay as they
                // are.
                ToastUtils.show4(ServerAutherActivity.this, response.getMessage());
              }

            }, throwable -> {
              ErrorHandler.handle(throwable);
            }));
        break;
      case 2:
        addDisposable(netClient.getServerWork(String.valueOf(7))
            .compose(RxSchedulers.ioToMain())
            .subscribe(response -> {
              if (response.success()){
                if (response.getData() != null){
                  ServerWorkObj body = response.getData();
                  // The qualification list is appended as is, with no count limit applied here.
                  if (body.getQualification() != null && body.getQualification().size() > 0) {
                    remoteImages.addAll(body.getQualification());
                  }
                  //显示审核失败原因
                  rlReason.setVisibility(View.VISIBLE);
                  if (!StringUtils.isEmpty(body.getQualidicate_message())){
                    tvFailContent.setText(body.getQualidicate_message());
                  }
                  refreshImageGrid();
                }
              } else {
                ToastUtils.show4(ServerAutherActivity.this,response.getMessage());
              }

            }, throwable -> {
              ErrorHandler.handle(throwable);
            }));
        break;
      default:
        break;
    }
  }

  private void readIntentExtras() {
    // Missing extras keep the field defaults: type 1 and no loading of earlier data. The name and
    // card become null.
    authType = getIntent().getIntExtra("intent_extra_type", authType);
    realName = getIntent().getStringExtra("name");
    idCard = getIntent().getStringExtra("card");
    showUploadNotice = getIntent().getBooleanExtra("state", showUploadNotice);
  }

  private void showTitles() {
    // Types other than 1 and 2 leave the layout's own title and notes text.
    switch (authType) {
      case 1:
        tv_title.setText(R.string.real_name_author);
        mTv_notes_content.setText(R.string.note_real_name);
        break;
      case 2:
        tv_title.setText(R.string.server_management_work);
        mTv_notes_content.setText(R.string.note_management_work);
        break;
    }

  }

  @OnClick({R.id.iv_back, R.id.tv_real_name_author_add, R.id.tv_submit_for_review})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_real_name_author_add:
        // The sample screen opens with a code chosen by authType; for any other type nothing
        // opens.
        if (authType == 1) {
          SamplePhotoActivity.start(this, 1);
        } else if (authType == 2) {
          SamplePhotoActivity.start(this, 9);
        }
        break;
      case R.id.tv_submit_for_review:
        submitForReview();
        break;
    }
  }

  /**
   * 提交认证
   */
  private void submitForReview() {

    // At least three photos across both lists are needed. For example, one server URL and one
    // local file make two, so only a toast is shown and nothing is uploaded.
    if (newImages.size()+ remoteImages.size() < 3) {
      ToastUtils.show4(this, String.format( "需上传%s张照片才能提交审核","3"));
      return;
    }
    showLoading(null);
    // The loading dialog is dismissed in doFinally on the submit chain, or directly in the upload
    // error callback, since a failed upload never reaches that chain.
    imageUploader.uploadImages(newImages,
        imgUrlList -> {
          // Uploaded URLs go after the existing server URLs, and the local list is emptied, so
          // remoteImages now holds every image to send.
          remoteImages.addAll(imgUrlList);
          newImages.clear();
          // defer plus fromArray emits the remoteImages list once, as a single item at
          // subscription, and map turns it into one JSON array string for the request.
          addDisposable(Flowable.defer(() -> Flowable.fromArray(remoteImages))
              .map((Function<List<String>, String>) JSON::toJSONString)
              .flatMap(imgs -> {
                return netClient.submitIdVerify(imgs, String.valueOf(authType),realName,idCard);
              }).compose(RxSchedulers.ioToMain())
              .doFinally(this::dismissLoading)
              .subscribe(response -> {
                if (response.success()) {
                  // The dialog uses this activity as its submit listener, so its button lands in
                  // onClick's else branch, which returns RESULT_OK and finishes.
                  SuccessDialog dialog = SuccessDialog.create(this, response.getMessage());
                  dialog.setSubmitListener(this);
                  dialog.show();
                } else {
                  ToastUtils.show4(ServerAutherActivity.this, response.getMessage());
                }

              }, throwable -> {
                ErrorHandler.handle(throwable);
              }));
        }, throwable -> {
          dismissLoading();
          ErrorHandler.handle(throwable);
        });
  }

  private void addAddButton() {
    // The add tile is inflated only once, so it must be detached before this runs again;
    // refreshImageGrid does that by clearing the grid.
    if (addItemView == null) {
      addItemView = LayoutInflater.from(this).inflate(R.layout.item_auther, null);
      identifyImage = addItemView.findViewById(R.id.iv_identify);
      identifyImage.setOnClickListener(this);
    }
    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
    params.setMargins(5, 5, 5, 5);
    params.setGravity(Gravity.LEFT);
    // The tile is inserted at an index equal to the photo count so it sits after the photos, for
    // example at index 2 when two photos are shown.
    mGl_real_name_author_add.addView(addItemView, newImages.size() + remoteImages.size(), params);
  }

  /**
   * 选择图片回调
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 99 is treated as the picker's result; other codes are ignored here.
    if (requestCode == 99) {
      List<String> paths = ImagePickerUtils.getSelectedPaths(data);
      if (paths != null && paths.size() > 0) {
        for (int i = 0; i < paths.size(); i++) {
          File file = new File(paths.get(i));
          try {
            // Size is judged by the unit letter at the end of the formatted string. B or K is
            // accepted, and M only below 10, so "9.5M" passes while "12M" gets a toast. Any other
            // suffix is refused.
            String sizeStr = FileUtils.formatSize(FileUtils.getFileSize(file));
            // 只接受小于10M的图片
            if (sizeStr.endsWith("B") || sizeStr.endsWith("K")) {
              newImages.add(new File(paths.get(i)));
            } else if (sizeStr.endsWith("M")) {
              Float _size = Float.valueOf(sizeStr.substring(0, sizeStr.length() - 1));
              if (_size < 10) {
                newImages.add(new File(paths.get(i)));
              } else {
                ToastUtils.show4(this, getString(R.string.image_size_limit));
              }
            } else {
              ToastUtils.show4(this, getString(R.string.image_size_limit));
            }
          } catch (Exception e) {
            // A file whose size cannot be read or parsed is skipped after printing the trace, and
            // the loop goes on with the rest.
            e.printStackTrace();
          }
        }
      }
      // The grid is redrawn even when nothing new was accepted, which also restores the add tile.
      refreshImageGrid();
    }
  }

  private boolean fileExists(final String url) {
    // A path naming an existing local file is taken as one of newImages; anything else, such as a
    // server URL, counts as remote.
    final File file = new File(url);
    return file.exists();
  }

  // 刷新表格
  private void refreshImageGrid() {
    // Clearing the grid also detaches the add tile, which updateAddButtonVisibility re-adds while
    // fewer than three photos remain.
    if (mGl_real_name_author_add.getChildCount() > 0) {
      mGl_real_name_author_add.removeAllViews();
    }
    // Server URLs come first, then local file paths, so grid indexes follow that order.
    List<String> imageUrls = new ArrayList<>(remoteImages.size() + newImages.size());
    imageUrls.addAll(remoteImages);
    if (newImages != null && newImages.size() > 0) {
      for (int i = 0; i < newImages.size(); i++) {
        imageUrls.add(newImages.get(i).getAbsolutePath());
      }
    }
    for (int i = 0; i < imageUrls.size(); i++) {
      View imageView = LayoutInflater.from(this).inflate(R.layout.item_auther, null);
      ImageView ivPhoto = imageView.findViewById(R.id.iv_identify);
      ImageView delete = imageView.findViewById(R.id.iv_identify_delete);
      delete.setVisibility(View.VISIBLE);
      // Delete finds its entry by the position captured in this rebuild's imageUrls. Removal by a
      // new File works because File equality compares paths, and the full rebuild afterwards
      // renumbers every tile.
      int position = i;
      delete.setOnClickListener(v -> {
        if (fileExists(imageUrls.get(position))) {
          newImages.remove(new File(imageUrls.get(position)));
        } else {
          remoteImages.remove(imageUrls.get(position));
        }
        imageUrls.remove(position);
        refreshImageGrid();
      });
      GridLayout.LayoutParams params = new GridLayout.LayoutParams();
      // Photo tiles copy the add tile's current measured size so all tiles match.
      params.height = addItemView.getHeight();
      params.width = addItemView.getWidth();
      params.setMargins(5, 5, 5, 5);
      params.setGravity(Gravity.LEFT);
      mGl_real_name_author_add.addView(imageView, i, params);
      ImageLoader.loadUrlActivity(this,imageUrls.get(i), 
          R.drawable.image_default,ivPhoto);
    }
    updateAddButtonVisibility();
  }

  /**
   * 刷新添加按钮
   */
  private void updateAddButtonVisibility() {
    // More than two means three or more. Then the add tile stays off and the completion toast
    // shows, except the first time while showUploadNotice is still true, as after loading an
    // earlier submission.
    if (newImages.size() + remoteImages.size() > 2) {
      if (!showUploadNotice){
        ToastUtils.show2(this, R.string.note_up_load_complete);
      }
      showUploadNotice=false;
    } else {
      addAddButton();
    }
  }

  /**
   * 添加照片；其他点击则返回结果并关闭
   */
  @Override
  public void onClick(View view) {
    // The add tile's image starts picking; any other click that reaches here, such as the success
    // dialog's submit, ends the screen with RESULT_OK.
    if (view.getId() == R.id.iv_identify) {
      // Counts both new files and remote ones. For example, 1 photo lets the picker take 2 more.
      int remainCount = 3 - newImages.size() - remoteImages.size();
      if (remainCount > 0) {
        // The picker opens only if both camera and storage permissions are granted. A denial emits
        // false, which the filter drops without any message.
        addDisposable(new RxPermissions(this)
            .request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .filter(granted -> granted).subscribe(granted -> {
              ImagePickerUtils.openImagePicker(this, remainCount);
            }, throwable -> {
              ErrorHandler.handle(throwable);
            }));
      }
    } else {
      setResult(RESULT_OK,new Intent());
      finish();
    }
  }
}
