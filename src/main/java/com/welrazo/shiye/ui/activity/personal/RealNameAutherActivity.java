/*
 * Collects document photos for one of four verification flows selected by the `type` extra, and
 * submits them for review. Earlier submitted image paths can be preloaded from the server into
 * `remoteImages`, and the user adds local files picked through an image picker into `pickedFiles`.
 * Together the two lists fill the photo grid and count toward each flow's limit.
 * `refreshImageGrid` rebuilds the grid from both lists, then `updateUploadState` decides whether
 * the add tile returns. A non-add click, such as one from the success dialog, sets `RESULT_OK` and
 * finishes, which answers the caller of `start`.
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
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrazo.shiye.R;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.personal.MarryCardEditObj;
import com.welrazo.shiye.net.responses.personal.RealNameEditObj;
import com.welrazo.shiye.net.responses.personal.SocialSecurityEditObj;
import com.welrazo.shiye.net.responses.personal.WageCardObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ImagePickerUtils;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.FileUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;

public class RealNameAutherActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.gl_real_name_author_add)
	GridLayout mGl_real_name_author_add;
	@BindView(R.id.tv_notes_content)
	TextView mTv_notes_content;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_fail_content)
	TextView tvFailContent;
	@BindView(R.id.rl_reason)
	RelativeLayout rlReason;

	/**
	 * Selects the flow. The title resources in `showTitles` name them: 1 real name, 2 marriage
	 * card, 3 social security, 4 wage card. It stays 1 when the extra is absent.
	 */
	private int type = 1;
	/**
	 * Only read for type 4. A value of 1 maps to `cardType` "4" with the card title, and 2 maps to
	 * "8" with the wage title. Any other value leaves `cardType` null and the title unchanged.
	 */
	private int typeName;
	private String cardType;
	private ImageView identifyImage;
	/**
	 * Inflated once and reused as the last grid tile. Image tiles also copy its measured width and
	 * height.
	 */
	private View addButtonView;

	/**
	 * Local files chosen in the picker and not yet uploaded. Their count plus `remoteImages` is
	 * what every limit check uses.
	 */
	private List<File> pickedFiles = new ArrayList<>();
	/**
	 * Server paths from `loadAuditData`. On submit they are sent first, ahead of the paths
	 * returned for newly uploaded files.
	 */
	private List<String> remoteImages = new ArrayList<>();
	private String userName;
	private String idCard;
	private UserPresenter userPresenter;

	/**
	 * `context` must be an `Activity` because of the cast below. Request code 1 lets the caller
	 * receive the `RESULT_OK` set in `onClick`.
	 */
	public static void start(Context context, int action, String userName, String idCard, boolean existing, int typeName) {
		Intent starter = new Intent(context, RealNameAutherActivity.class);
		starter.putExtra("intent_extra_type", action);
		starter.putExtra("name", userName);
		starter.putExtra("card", idCard);
		starter.putExtra("state", existing);
		starter.putExtra("typename", typeName);
		starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		//用作结果回调
		((Activity) context).startActivityForResult(starter, 1);
	}

	/**
	 * When true, the server data is fetched. It also suppresses the "upload complete" toast on the
	 * first full grid, after which `updateUploadState` clears it.
	 */
	private boolean loadExisting;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_real_name_auther);
		ButterKnife.bind(this);
		userPresenter = new UserPresenter(this);
		// Extras must be read first, because the titles, the add tile and `cardType` below all
		// depend on `type` and `typeName`.
		readIntentExtras();
		showTitles();
		// Places the add tile at index 0 of the empty grid. A later `refreshImageGrid` removes it
		// and adds it back.
		addAddButton();
		if (typeName == 1) {
			cardType = "4";
		} else if (typeName == 2) {
			cardType = "8";
		}
		if (loadExisting)
			loadAuditData();
	}

	/**
	 * Each flow calls its own endpoint, passing its type number as a string; type 4 passes
	 * `cardType` instead. On success with data, non-empty image paths are appended to
	 * `remoteImages`, the reason panel is shown and the grid is rebuilt. Null data changes
	 * nothing, a failed response toasts its message, and errors go to `ErrorHandler`.
	 */
	private void loadAuditData() {
		switch (type) {
			case 1:
				addDisposable(netClient.getRealNameAuthInfo(String.valueOf(1))
						.compose(RxSchedulers.ioToMain())
						.subscribe((Consumer<BaseResponse>) response -> {
							if (response.success()) {
								if (response.getData() != null) {
									RealNameEditObj data = (RealNameEditObj) response.getData();

									if (!StringUtils.isEmpty(data.getPositive())) {
										remoteImages.add(data.getPositive());
									}
									if (!StringUtils.isEmpty(data.getNegative())) {
										remoteImages.add(data.getNegative());
									}
									if (!StringUtils.isEmpty(data.getHandpic())) {
										remoteImages.add(data.getHandpic());
									}
									// The panel is shown whenever data exists. An empty reason
									// leaves the text view as the layout set it.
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
				break;
			case 2:
				addDisposable(netClient.getMarryCardAuthInfo(String.valueOf(2))
						.compose(RxSchedulers.ioToMain())
						.subscribe((Consumer<BaseResponse>) response -> {
							if (response.success()) {
								if (response.getData() != null) {
									MarryCardEditObj data = (MarryCardEditObj) response.getData();
									if (!StringUtils.isEmpty(data.getImage())) {
										remoteImages.add(data.getImage());
									}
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
				break;
			case 3:
				addDisposable(netClient.getSocialSecurityAuthInfo(String.valueOf(3))
						.compose(RxSchedulers.ioToMain())
						.subscribe((Consumer<BaseResponse>) response -> {
							if (response.success()) {
								if (response.getData() != null) {
									SocialSecurityEditObj data = (SocialSecurityEditObj) response.getData();
									if (!StringUtils.isEmpty(data.getSbimage())) {
										remoteImages.add(data.getSbimage());
									}
									if (!StringUtils.isEmpty(data.getWageimage())) {
										remoteImages.add(data.getWageimage());
									}
									rlReason.setVisibility(View.VISIBLE);
									// A reason is joined in only when its state equals "3". For
									// example, if both states are "3" the text is the social
									// security reason, a newline, then the wage reason. If only
									// the wage state is "3", just the wage reason shows.
									String str = "";
									if ("3".equals(data.getSbauditstate()) && !StringUtils.isEmpty(data.getSbauditreason())) {
										str = str + data.getSbauditreason() + "\n";
									}
									if ("3".equals(data.getWageauditstate()) && !StringUtils.isEmpty(data.getWageauditreason())) {
										str = str + data.getWageauditreason();
									}
									tvFailContent.setText(str);
									refreshImageGrid();
								}
							} else {
								ToastUtils.show4(this, response.getMessage());
							}
						}, throwable -> ErrorHandler.handle(throwable)));
				break;
			case 4:
				addDisposable(netClient.getWageCardAuthInfo(cardType)
						.compose(RxSchedulers.ioToMain())
						.subscribe((Consumer<BaseResponse>) response -> {
							if (response.success()) {
								if (response.getData() != null) {
									WageCardObj data = (WageCardObj) response.getData();
									// Type 4 returns a list of paths, and the whole list is
									// appended.
									if (data.getImage() != null && data.getImage().size() > 0) {
										remoteImages.addAll(data.getImage());
									}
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
				break;
		}
	}

	/**
	 * Missing extras leave `type` at 1 and `loadExisting` false, and set `typeName` to 0.
	 */
	private void readIntentExtras() {
		type = getIntent().getIntExtra("intent_extra_type", type);
		userName = getIntent().getStringExtra("name");
		idCard = getIntent().getStringExtra("card");
		loadExisting = getIntent().getBooleanExtra("state", loadExisting);
		typeName = getIntent().getIntExtra("typename", 0);
	}

	private void showTitles() {
		// A type outside 1 to 4 sets no text. Type 4 with a `typeName` other than 1 or 2 sets only
		// the note.
		switch (type) {
			case 1:
				tv_title.setText(R.string.real_name_author);
				mTv_notes_content.setText(R.string.note_real_name);
				break;
			case 2:
				tv_title.setText(R.string.marry_card);
				mTv_notes_content.setText(R.string.note_marry_card);
				break;
			case 3:
				tv_title.setText(R.string.social_security);
				mTv_notes_content.setText(R.string.note_social_security);
				break;
			case 4:
				if (typeName == 1) {
					tv_title.setText(R.string.card);
				} else if (typeName == 2) {
					tv_title.setText(R.string.wage);
				}
				mTv_notes_content.setText(R.string.note_wage_card);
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
				// The add text opens the sample photo screen for this flow. The picker itself
				// opens from the add tile through `onClick`.
				SamplePhotoActivity.start(RealNameAutherActivity.this, type);
				break;
			case R.id.tv_submit_for_review:
				submitForReview();
				break;
		}
	}

	/**
	 * Minimum totals are 3, 1, 1 and 3 for types 1 to 4. Types 1 to 3 upload local files first and
	 * submit the returned paths after `remoteImages`. Type 4 hands upload and submit to
	 * the presenter together with `typeName`.
	 */
	private void submitForReview() {
		switch (type) {
			case 1:
				if (pickedFiles.size() + remoteImages.size() < 3) {
					ToastUtils.show4(this, String.format(
							"\u9700\u4e0a\u4f20%s\u5f20\u7167\u7247\u624d\u80fd\u63d0\u4ea4\u5ba1\u6838", "3"));
					return;
				}
				// The loading view is dismissed either in `doFinally` after the submit call or in
				// the upload error callback.
				showLoading(null);
				userPresenter.uploadImages(pickedFiles, onSuccess -> {
					// Preloaded server paths go first, then the paths the presenter returns for
					// `pickedFiles`.
					List<String> images = new ArrayList<>(remoteImages);
					images.addAll(onSuccess);
					// Wraps the combined list as a single item and serializes it to a JSON array
					// string, such as ["p1","p2","p3"] for three paths. That string is then
					// submitted together with the name and ID card from the extras.
					addDisposable(Flowable.defer((Callable) ((Callable<Publisher>) () -> Flowable.fromArray(new List[]{images})))
							.map((Function<List, String>) list -> JSON.toJSONString(list))
							.flatMap((Function) ((Function<String, Publisher>) s -> netClient.submitRealNameAuth(s, userName, idCard)))
							.compose(RxSchedulers.ioToMain())
							.doFinally(() -> dismissLoading())
							.subscribe((Consumer<BaseResponse>) response -> {
								if (response.success()) {
									SuccessDialog dialog = SuccessDialog.create(this, response.getMessage());
									dialog.setSubmitListener(this);
									dialog.show();
								} else {
									ToastUtils.show4(this, response.getMessage());
								}
							}, (Consumer<Throwable>) throwable -> ErrorHandler.handle(throwable)));
				}, onError -> {
					dismissLoading();
					ErrorHandler.handle(onError);
				});
				break;
			case 2:
				if (pickedFiles.size() + remoteImages.size() < 1) {
					ToastUtils.show4(this, String.format(
							"\u9700\u4e0a\u4f20%s\u5f20\u7167\u7247\u624d\u80fd\u63d0\u4ea4\u5ba1\u6838", "1"));
					return;
				}
				showLoading(null);
				userPresenter.uploadImages(pickedFiles, onSuccess -> {
					List<String> images = new ArrayList<>(remoteImages);
					images.addAll(onSuccess);
					addDisposable(Flowable.defer((Callable) ((Callable<Publisher>) () -> Flowable.fromArray(new List[]{images})))
							.map((Function<List, String>) list -> JSON.toJSONString(list))
							.flatMap((Function) ((Function<String, Publisher>) s -> netClient.submitMarryCardAuth(s)))
							.compose(RxSchedulers.ioToMain())
							.doFinally(() -> dismissLoading())
							.subscribe((Consumer<BaseResponse>) response -> {
								if (response.success()) {
									SuccessDialog dialog = SuccessDialog.create(this, response.getMessage());
									dialog.setSubmitListener(this);
									dialog.show();
								} else {
									ToastUtils.show4(this, response.getMessage());
								}
							}, (Consumer<Throwable>) throwable -> ErrorHandler.handle(throwable)));
				}, onError -> {
					dismissLoading();
					ErrorHandler.handle(onError);
				});
				break;
			case 3:
				if (pickedFiles.size() + remoteImages.size() < 1) {
					ToastUtils.show4(this, String.format(
							"\u9700\u4e0a\u4f20%s\u5f20\u7167\u7247\u624d\u80fd\u63d0\u4ea4\u5ba1\u6838", "1"));
					return;
				}
				showLoading(null);
				userPresenter.uploadImages(pickedFiles, onSuccess -> {
					List<String> images = new ArrayList<>(remoteImages);
					images.addAll(onSuccess);
					// Social security sends two separate paths. With only one image, the second
					// argument is an empty string.
					addDisposable(netClient.submitSocialSecurityAuth(images.get(0), images.size() > 1 ? images.get(1) : "")
							.compose(RxSchedulers.ioToMain())
							.doFinally(() -> dismissLoading())
							.subscribe((Consumer<BaseResponse>) response -> {
								if (response.success()) {
									SuccessDialog dialog = SuccessDialog.create(this, response.getMessage());
									dialog.setSubmitListener(this);
									dialog.show();
								} else {
									ToastUtils.show4(this, response.getMessage());
								}
							}, throwable -> ErrorHandler.handle(throwable)));
				}, onError -> {
					dismissLoading();
					ErrorHandler.handle(onError);
				});
				break;
			case 4:
				if (pickedFiles.size() + remoteImages.size() < 3) {
					ToastUtils.show4(this, String.format(
							"\u81f3\u5c11\u9700\u4e0a\u4f20%s\u5f20\u7167\u7247\u624d\u80fd\u63d0\u4ea4\u5ba1\u6838", "3"));
					return;
				}
				// The presenter receives the server paths, local files and `typeName`, and reports
				// one response for the upload and submit together.
				userPresenter.uploadImagesAndSubmit(remoteImages, pickedFiles, typeName, response -> {
					if (response.success()) {
						SuccessDialog dialog = SuccessDialog.create(this, response.getMessage());
						dialog.setSubmitListener(this);
						dialog.show();
					} else {
						ToastUtils.show4(this, response.getMessage());
					}
				}, error -> ErrorHandler.handle(error));
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 99 is handled. The selected paths are read from the result intent.
		if (requestCode == 99) {
			List<String> paths = ImagePickerUtils.getSelectedPaths(data);
			if (paths != null && paths.size() > 0) {
				for (int i = 0; i < paths.size(); i++) {
					File file = new File(paths.get(i));
					try {
						// The formatted size is judged by its unit suffix. A size ending in "B" or
						// "K" is accepted. One ending in "M" is accepted below 10, so "9.5M"
						// passes and "12M" is rejected with a toast. Any other suffix is rejected.
						String fileSize = FileUtils.formatSize(FileUtils.getFileSize(file));
						if (fileSize.endsWith("B") || fileSize.endsWith("K")) {
							pickedFiles.add(new File(paths.get(i)));
						} else if (fileSize.endsWith("M")) {
							float fileSizeNumber = Float.valueOf(fileSize.substring(0, fileSize.length() - 1));
							//判断图片是否大于十兆
							if (fileSizeNumber < 10) {
								pickedFiles.add(new File(paths.get(i)));
							} else {
								ToastUtils.show4(this, getString(R.string.image_size_limit));
							}
						} else {
							ToastUtils.show4(this, getString(R.string.image_size_limit));
						}
					} catch (Exception e) {
						// A size or parse failure skips only that file; the loop continues with
						// the next path.
						ThrowableExtension.printStackTrace(e);
					}
				}
			}
			// Runs even when nothing was added, so the grid and the add tile always reflect the
			// current lists.
			refreshImageGrid();
		}
	}

	private boolean fileExists(String authImage) {
		File file = new File(authImage);
		return file.exists();
	}

	/**
	 * Removes every tile, the add tile included, and re-adds one tile per image, with server paths
	 * first and then local absolute paths. `updateUploadState` then decides whether the add tile
	 * comes back.
	 */
	private void refreshImageGrid() {
		if (mGl_real_name_author_add.getChildCount() > 0) {
			mGl_real_name_author_add.removeAllViews();
		}
		List<String> picsPath = new ArrayList<>(remoteImages.size() + pickedFiles.size());
		picsPath.addAll(remoteImages);
		if (pickedFiles != null && pickedFiles.size() > 0) {
			for (int i = 0; i < pickedFiles.size(); i++) {
				picsPath.add(pickedFiles.get(i).getAbsolutePath());
			}
		}

		for (int i = 0; i < picsPath.size(); i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.item_auther, null);

			ImageView imageView = (ImageView) view.findViewById(R.id.iv_identify);
			ImageView imDelete = (ImageView) view.findViewById(R.id.iv_identify_delete);

			imDelete.setVisibility(View.VISIBLE);
			final int delposition = i;

			imDelete.setOnClickListener(view1 -> {
				// Whether the path exists on disk decides the owner list. An existing file is
				// removed from `pickedFiles`, matched by `File` path equality; any other path is
				// removed from `remoteImages`. The grid is then rebuilt, so later tiles get fresh
				// indexes.
				if (fileExists(picsPath.get(delposition))) {
					pickedFiles.remove(new File(picsPath.get(delposition)));
				} else {
					remoteImages.remove(picsPath.get(delposition));
				}
				picsPath.remove(delposition);
				refreshImageGrid();
			});
			GridLayout.LayoutParams params = new GridLayout.LayoutParams();
			// Image tiles take the add tile's current size, so they match it once it has been laid
			// out.
			params.height = addButtonView.getHeight();
			params.width = addButtonView.getWidth();
			params.setMargins(5, 5, 5, 5);
			params.setGravity(Gravity.LEFT);
			mGl_real_name_author_add.addView(view, i, params);
			ImageLoader.loadUrlActivity(this, picsPath.get(i), R.drawable.image_default, imageView);
		}
		updateUploadState();
	}

	/**
	 * The limits at which the add tile stays off are: type 1 at 3 or more images, type 2 at 1 or
	 * more, type 3 at 2 or more. For example, type 3 with one server and one picked image gives 2
	 * > 1, so the tile is not re-added. Type 4 always re-adds it.
	 */
	private void updateUploadState() {
		switch (type) {
			case 1:
				if (pickedFiles.size() + remoteImages.size() > 2) {
					if (!loadExisting) {
						ToastUtils.show2(this, R.string.note_up_load_complete);
					}
					loadExisting = false;
				} else {
					addAddButton();
				}
				break;
			case 2:
				if (pickedFiles.size() + remoteImages.size() > 0) {
					if (!loadExisting) {
						ToastUtils.show2(this, R.string.note_up_load_complete);
					}
					loadExisting = false;
				} else {
					addAddButton();
				}
				break;
			case 3:
				if (pickedFiles.size() + remoteImages.size() > 1) {
					if (!loadExisting) {
						ToastUtils.show2(this, R.string.note_up_load_complete);
					}
					loadExisting = false;
				} else {
					addAddButton();
				}
				break;
			case 4:
				addAddButton();
				break;
		}
	}

	/**
	 * The view is inflated once and its image click goes to `onClick`. Because it is reused, it
	 * must have no parent when added again; `removeAllViews` in `refreshImageGrid` ensures that.
	 * It is inserted at the image count, after every image tile.
	 */
	private void addAddButton() {
		if (addButtonView == null) {
			addButtonView = LayoutInflater.from(this).inflate(R.layout.item_auther, null);
			identifyImage = (ImageView) addButtonView.findViewById(R.id.iv_identify);

			identifyImage.setOnClickListener(this);
		}

		GridLayout.LayoutParams params = new GridLayout.LayoutParams();
		params.setMargins(5, 5, 5, 5);
		params.setGravity(Gravity.LEFT);
		mGl_real_name_author_add.addView(addButtonView, pickedFiles.size() + remoteImages.size(), params);
	}

	/**
	 * Camera and storage permissions are requested first. The filter passes only a granted result,
	 * so a denial opens nothing.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.iv_identify) {
			switch (type) {
				case 1:
					// Counts local and remote images. For example, 1 picked and 1 remote allow 1
					// more.
					final int realNameSelectCount = 3 - pickedFiles.size() - remoteImages.size();
					if (realNameSelectCount > 0) {
						addDisposable(new RxPermissions(this)
								.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
								.filter((Predicate<Boolean>) aBoolean -> aBoolean)
								.subscribe((Consumer<Boolean>) aBoolean -> ImagePickerUtils.openImagePicker(this, realNameSelectCount)
										, (Consumer<Throwable>) throwable -> ErrorHandler.handle(throwable)));
					}
					break;
				case 2:
					// Marriage card always opens the picker for one image. `updateUploadState`
					// drops the add tile once one image exists.
					addDisposable(new RxPermissions(this)
							.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
							.filter((Predicate<Boolean>) aBoolean -> aBoolean)
							.subscribe((Consumer<Boolean>) aBoolean -> ImagePickerUtils.openImagePicker(this, 1)
									, (Consumer<Throwable>) throwable -> ErrorHandler.handle(throwable)));
					break;
				case 3:
					// Social security allows up to 2 in total. For example, 1 remote and 0 picked
					// opens the picker for 1.
					final int socialSelectCount = 2 - pickedFiles.size() - remoteImages.size();
					if (socialSelectCount > 0) {
						addDisposable(new RxPermissions(this)
								.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
								.filter((Predicate<Boolean>) aBoolean -> aBoolean)
								.subscribe((Consumer<Boolean>) aBoolean -> ImagePickerUtils.openImagePicker(this, socialSelectCount)
										, (Consumer<Throwable>) throwable -> ErrorHandler.handle(throwable)));
					}
					break;
				case 4:
					// Only picked files are subtracted. With none picked, the limit passed is
					// `Integer.MAX_VALUE`.
					final int wageSelectCount = Integer.MAX_VALUE - pickedFiles.size();
					if (wageSelectCount >0){
						addDisposable(new RxPermissions(this)
								.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
								.filter((Predicate<Boolean>) aBoolean -> aBoolean)
								.subscribe((Consumer<Boolean>) aBoolean -> ImagePickerUtils.openImagePicker(this, wageSelectCount)
										, (Consumer<Throwable>) throwable -> ErrorHandler.handle(throwable)));
					}
					break;
			}
		} else {
			// Any click from a view other than the add tile, such as the success dialog's submit
			// listener, returns `RESULT_OK` to the caller.
			setResult(RESULT_OK, new Intent());
			finish();
		}
	}
}
