/*
 * Collects a loan review submission: the user enters an amount, attaches photos, and submits them
 * with the loan's duration. On create it reads the loan and product ids from the intent, fetches
 * the review details that fill the repay period and type labels, and places an add-photo tile in
 * the grid. Typing the amount schedules a delayed reward lookup through a shared Handler, so a
 * burst of typing sends one request. Picked photos pass a size filter into imageFiles, and the
 * grid is rebuilt from that list each time it changes. Submitting uploads the files through
 * UserPresenter, then sends their JSON-encoded results with the amount, ids and duration.
 */
package com.welrazo.shiye.ui.activity.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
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
import com.welrazo.shiye.net.responses.borrow.BorrowHeadedTextObj;
import com.welrazo.shiye.net.responses.order.LoanOrderReviewObj;
import com.welrazo.shiye.net.responses.order.RewardObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.ui.views.MarqueeView;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.FileUtils;
import com.welrazo.shiye.utils.ImagePickerUtils;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;

public class LoanOrderReviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys shared by start and loadIntentExtras; both must use the same keys or the
     * ids arrive as null.
     */
    private static final String LOAN_ID = "lid";
    private static final String PRODUCT_ID = "pid";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_num)
    AppCompatEditText etNum;
    @BindView(R.id.tv_repay_time)
    TextView tvRepayTime;
    @BindView(R.id.cl_repay_type_time)
    ConstraintLayout clRepayTypeTime;
    @BindView(R.id.tv_repay)
    TextView tvRepay;
    @BindView(R.id.cl_repay_type)
    ConstraintLayout clRepayType;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.gl_review)
    GridLayout glReview;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Selected photos in display order; after a rebuild, entry i is child i of glReview and the
     * add tile is placed at index size().
     */
    private List<File> imageFiles = new ArrayList<>();
    /**
     * Add-photo tile, inflated once and reused; the removeAllViews call in refreshImageViews
     * detaches it, so it can be added again without already having a parent.
     */
    private View addItemView;
    private ImageView identifyImage;
    /**
     * Main-thread handler used only to delay reward lookups and to cancel a pending one.
     */
    private Handler handler = new Handler();
    private String loanId;
    private String productId;
    private UserPresenter presenter;
    /**
     * Null until loadReviewInfo succeeds; a submit before then sends an empty duration.
     */
    private LoanOrderReviewObj reviewInfo;
    @BindView(R.id.tv_unit_reward)
    AppCompatTextView tvUnitReward;
    @BindView(R.id.tv_tip)
    MarqueeView tvTip;
    /**
     * Runs one second after the last edit: a non-empty amount triggers a reward lookup, and an
     * emptied field clears the shown reward so no stale value is left. The text is read when the
     * runnable fires, not when it was scheduled.
     */
    private Runnable rewardRunnable = new Runnable() {
        @Override
        public void run() {
            if (!StringUtils.isEmpty(etNum.getText().toString())) {
                requestReward();
            } else {
                tvReward.setText("");
            }
        }
    };

    /**
     * Launches the screen with both ids; loadIntentExtras reads them back under the same keys.
     */
    public static void start(Context context, String loanId, String productId) {
        Intent i = new Intent(context, LoanOrderReviewActivity.class);
        i.putExtra(LOAN_ID, loanId);
        i.putExtra(PRODUCT_ID, productId);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_order_review);
        // Binding must come before initViews and the loaders, which all touch bound views.
        ButterKnife.bind(this);
        presenter = new UserPresenter(this);
        // Ids are read before loadReviewInfo, which needs loanId, and before any reward lookup,
        // which needs productId.
        loadIntentExtras();
        initViews();
        loadReviewInfo();
        addAddButton();
    }

    private void loadIntentExtras() {
        loanId = getIntent().getStringExtra(LOAN_ID);
        productId = getIntent().getStringExtra(PRODUCT_ID);
    }

    private void initViews() {
        tvTitle.setText(R.string.order_review);
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cancels any pending lookup and re-posts it, so typing 1, 12, 123 within a second
                // sends one request, for 123, a second after the last key.
                if (LoanOrderReviewActivity.this.rewardRunnable != null) {
                    handler.removeCallbacks(LoanOrderReviewActivity.this.rewardRunnable);
                }
                handler.postDelayed(LoanOrderReviewActivity.this.rewardRunnable, 1000);
            }
        });
    }

    /**
     * On success with data it shows the unit label and the review reward value; on success with
     * null data it leaves the views as they are; on failure it shows the server message and clears
     * the reward. The unit label is not hidden again here.
     */
    private void requestReward() {
        addDisposable(netClient.getRewardInfo(productId, etNum.getText().toString(), "").compose(RxSchedulers.ioToMain())
                .subscribe((Consumer<BaseResponse>) baseResponse -> {
                    if (baseResponse.success()) {
                        if (baseResponse.getData() != null) {
                            tvUnitReward.setVisibility(View.VISIBLE);
                            tvReward.setText(String.valueOf(((RewardObj) baseResponse.getData()).getReview()));
                        }
                    } else {
                        ToastUtils.show4(this, baseResponse.getMessage());
                        tvReward.setText("");
                    }
                }, error -> ErrorHandler.handle(error)));
    }

    /**
     * Fills the repay period as the duration followed by a months unit, plus the repayment type
     * name; on failure or null data the labels stay as laid out and reviewInfo stays null, with
     * errors passed to ErrorHandler.
     */
    private void loadReviewInfo() {
        addDisposable(netClient.getLoanOrderReview(loanId).compose(RxSchedulers.ioToMain())
                .subscribe((Consumer<BaseResponse>) baseResponse -> {
                    if (baseResponse.success() && baseResponse.getData() != null) {
                        reviewInfo = (LoanOrderReviewObj) baseResponse.getData();
                        tvRepayTime.setText(String.format("%s个月", reviewInfo.getDuration()));
                        tvRepay.setText(reviewInfo.getRepay_name());
                    }
                }, error -> ErrorHandler.handle(error)));
    }

    /**
     * Appends the add tile after the image tiles; the first call inflates it and wires its image
     * to onClick, later calls reuse the same view. The tile must have no parent when this runs,
     * since Android rejects adding a view that is already attached.
     */
    private void addAddButton() {
        if (addItemView == null) {
            addItemView = LayoutInflater.from(this).inflate(R.layout.item_auther, null);
            identifyImage = addItemView.findViewById(R.id.iv_identify);
            identifyImage.setOnClickListener(this);
        }
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.setMargins(5, 5, 5, 5);
        lp.setGravity(Gravity.LEFT);
        glReview.addView(addItemView, imageFiles.size(), lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 99 is handled; each picked path is checked on its own, so one rejected
        // or failing file does not stop the others.
        if (requestCode == 99) {
            List<String> selectedPaths = ImagePickerUtils.getSelectedPaths(data);
            if (selectedPaths != null && selectedPaths.size() > 0) {
                for (int i = 0; i < selectedPaths.size(); i++) {
                    File tempFile = new File(selectedPaths.get(i));
                    try {
                        // The check reads the unit suffix of the formatted size: a string like
                        // 800K or 512B is accepted, 9.5M parses to 9.5 and is accepted, 12M is
                        // rejected with a toast, and any other suffix is rejected as well.
                        String imageSize = FileUtils.formatSize(FileUtils.getFileSize(tempFile));
                        // 暂定个图片大小不能大于10M
                        if (imageSize.endsWith("B") || imageSize.endsWith("K")) {
                            imageFiles.add(new File(selectedPaths.get(i)));
                        } else if (imageSize.endsWith("M")) {
                            float size = Float.valueOf(imageSize.substring(0, imageSize.length() - 1));
                            if (size < 10) {
                                imageFiles.add(new File(selectedPaths.get(i)));
                            } else {
                                ToastUtils.show4(this, getString(R.string.image_size_limit));
                            }
                        } else {
                            ToastUtils.show4(this, getString(R.string.image_size_limit));
                        }

                    } catch (Exception e) {
                        // A failing size read or an unparsable number skips only this file.
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
            // Runs even when nothing was picked, rebuilding the grid from the current list.
            refreshImageViews();
        }
    }

    /**
     * Rebuilds the whole grid from imageFiles: clears every child, adds one tile per file at its
     * list index, then re-adds the add tile at the end.
     */
    private void refreshImageViews() {
        if (glReview.getChildCount() > 0) {
            glReview.removeAllViews();
        }
        for (int i = 0; i < imageFiles.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_auther, null);
            ImageView image = view.findViewById(R.id.iv_identify);
            ImageView delet = view.findViewById(R.id.iv_identify_delete);
            delet.setVisibility(View.VISIBLE);
            // Each delete captures its position; that position stays valid because every removal
            // rebuilds all tiles, renumbering them to match the list.
            int finalI = i;
            delet.setOnClickListener(view1 -> {
                imageFiles.remove(finalI);
                refreshImageViews();
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            // Image tiles copy the add tile's current size so every cell in the grid matches it.
            lp.height = addItemView.getHeight();
            lp.width = addItemView.getWidth();
            lp.setMargins(5, 5, 5, 5);
            lp.setGravity(Gravity.LEFT);
            glReview.addView(view, i, lp);
            // 加载本地图片
            ImageLoader.loadUrlActivity(this, imageFiles.get(i).getPath(), R.drawable.default_image_icon, image);
        }
        showAddButton();
    }

    /**
     * Delegates to addAddButton, which relies on the preceding removeAllViews having detached the
     * tile.
     */
    private void showAddButton() {
        addAddButton();
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        // Requires a non-empty amount and at least one photo before anything is sent; either
        // failure shows a toast and returns before the loading indicator appears.
        if (view.getId() == R.id.tv_submit) {
            if (StringUtils.isEmpty(etNum.getText().toString())) {
                ToastUtils.show2(this, R.string.input_real_loan_num);
                return;
            }
            if (imageFiles.size() < 1) {
                ToastUtils.show4(this, String.format("至少需上传%s张照片才能提交审核", "1"));
                return;
            }
            // This loading indicator is dismissed by doFinally on the submit chain, or by the
            // upload error callback, since on upload failure that chain is never built.
            showLoading(null);
            presenter.uploadImages(imageFiles, list -> {
                // Wraps the uploaded result list as a single item, serializes it to JSON with
                // fastjson, then submits it with the amount text, both ids and the duration, which
                // is empty when reviewInfo is missing.
                addDisposable(Flowable.defer((Callable) ((Callable<Publisher>) () -> Flowable.fromArray(new List[]{list})))
                        .map((Function<List, String>) list1 -> {
                            return JSON.toJSONString(list1);
                        })
                        .flatMap((Function) ((Function<String, Publisher>) s -> {
                            return netClient.submitReview(loanId, s,
                                    etNum.getText().toString(), productId, reviewInfo == null ? "" : reviewInfo.getDuration());
                        }))
                        .compose(RxSchedulers.ioToMain())
                        .doFinally(this::dismissLoading)
                        .subscribe((Consumer<BaseResponse>) baseResponse -> {
                            // On success a dialog shows the server message with this activity as
                            // its submit listener, whose onClick finishes the screen for any view
                            // other than the add image.
                            if (baseResponse.success()) {
                                SuccessDialog successDialog = SuccessDialog.create(this, baseResponse.getMessage());
                                successDialog.setSubmitListener(this);
                                successDialog.show();
                            } else {
                                ToastUtils.show4(this, baseResponse.getMessage());
                            }
                        }, (Consumer<Throwable>) error -> ErrorHandler.handle(error)));
            }, error -> {
                dismissLoading();
                ErrorHandler.handle(error);
            });

        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_identify) {
            // RxPermissions emits true only when both camera and storage are granted; the filter
            // drops a denial, so the picker opens only then, with the largest int passed as its
            // count.
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .filter((Predicate<Boolean>) granted -> granted)
                    .subscribe((Consumer<Boolean>) granted -> {
                                ImagePickerUtils.openImagePicker(this, Integer.MAX_VALUE);
                            },
                            (Consumer<Throwable>) error -> ErrorHandler.handle(error));

        } else {
            // Any other view routed here, such as one from the success dialog's listener, closes
            // the screen.
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The tip is reloaded on every resume, and onPause stops its scroll.
        loadTipText();
    }

    public void loadTipText() {
        // Fetches the headline for key "5" into the marquee; a failed response shows only the
        // server message, and an error goes to ErrorHandler.
        addDisposable(netClient.getBorrowHeadedText("5").compose(RxSchedulers.ioToMain())
                .subscribe((Consumer<BaseResponse>) baseResponse -> {
                    if (baseResponse.success()) {
                        tvTip.setContent(((BorrowHeadedTextObj) baseResponse.getData()).getTitle());
                    } else {
                        ToastUtils.show4(getContext(), baseResponse.getMessage());
                    }
                }, error -> ErrorHandler.handle(error)));
    }


    @Override
    protected void onPause() {
        super.onPause();
        tvTip.stopScroll();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending reward lookup so it cannot run against this activity after it is
        // destroyed.
        handler.removeCallbacks(rewardRunnable);
        super.onDestroy();
    }
}
