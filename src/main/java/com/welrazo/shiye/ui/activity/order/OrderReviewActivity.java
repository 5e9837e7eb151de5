/*
 * Collects a real loan amount, a chosen product and at least one photo for an order, then uploads
 * the photos and submits the review. Order details load once in onCreate and fill the name, the
 * repayment term and the product list offered by the product dialog. The amount watcher and the
 * product picker both call loadReward, which shows the reward for the current amount and product.
 * Picked photos live in selectedPhotos, and the grid is rebuilt from that list after every add or
 * delete, with the add-photo cell placed after the photo cells. On submit the photos are uploaded
 * through UserPresenter, the resulting list is JSON-encoded and sent with the order fields, and on
 * success the dialog's button finishes the activity.
 */
package com.welrazo.shiye.ui.activity.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.welrazo.shiye.net.responses.order.OrderReviewObj;
import com.welrazo.shiye.net.responses.order.RewardObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.ProductListDialog;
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

import org.reactivestreams.Publisher;

public class OrderReviewActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_num)
    AppCompatEditText etNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.cl_product)
    ConstraintLayout clProduct;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.gl_review)
    GridLayout glReview;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_unit_reward)
    AppCompatTextView tvUnitReward;
    @BindView(R.id.tv_repay_time)
    TextView tvRepayTime;
    @BindView(R.id.tv_tip)
    MarqueeView tvTip;

    /**
     * Performs the photo upload on submit; it is created in onCreate.
     */
    private UserPresenter helper;
    /**
     * The add-photo cell is inflated once and reused on every rebuild of the grid, and its size
     * also sets the size of the photo cells.
     */
    private View addPhotoView;
    private ImageView identifyImage;
    /**
     * Every photo cell is rebuilt from this list, and submit requires at least one entry in it.
     */
    private List<File> selectedPhotos = new ArrayList<>();
    private String orderId;
    /**
     * The product chosen in the dialog. Until it is set, no reward is fetched and submit is
     * refused.
     */
    private OrderReviewObj.InfoBean product;
    private OrderReviewObj reviewObj;
    /**
     * Choices for the product dialog, filled only when the order detail response arrives.
     */
    private List<OrderReviewObj.InfoBean> infoList = new ArrayList<>();

    public static void start(Context context,String oid){
        Intent intent = new Intent(context,OrderReviewActivity.class);
        intent.putExtra("oid",oid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_review);
        ButterKnife.bind(this);
        helper = new UserPresenter(this);
        tvTitle.setText(R.string.order_review);
        // The order id must be loaded before loadOrderDetail uses it.
        loadOrderId();
        initAmountWatcher();
        loadOrderDetail();
        addUploadButton();
    }

    private void initAmountWatcher(){
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A reward is fetched only when there is both an amount and a chosen product.
                // Clearing the amount clears the shown reward.
                if(!StringUtils.isEmpty(editable.toString())
                        && product != null){
                    loadReward();
                }else{
                    tvReward.setText("");
                }
            }
        });
    }

    private void loadOrderId(){
        orderId = getIntent().getStringExtra("oid");
    }

    /**
     * 拉取订单详情
     */
    private void loadOrderDetail(){
        addDisposable(netClient.getOrderReview(orderId)
                    .compose(RxSchedulers.ioToMain())
                    .subscribe((Consumer<BaseResponse>) response -> {
                        // A failed or empty response leaves the fields as they were and infoList
                        // empty.
                        if(response.success()){
                            reviewObj = (OrderReviewObj) response.getData();
                            if(reviewObj != null){
                                if(!StringUtils.isEmpty(reviewObj.getName())){
                                    tvName.setText(reviewObj.getName());
                                }
                                if(reviewObj.getInfo() != null && reviewObj.getInfo().size() > 0){
                                    infoList.addAll(reviewObj.getInfo());
                                }
                                if(!StringUtils.isEmpty(reviewObj.getDuration())){
                                    // The duration is shown with a month unit appended, and the
                                    // same value is sent as the term on submit.
                                    tvRepayTime.setText(String.format("%s个月",reviewObj.getDuration()));
                                }
                            }
                        }
                    },e-> ErrorHandler.handle(e))
        );
    }

    private void addUploadButton() {
        // Inflated only on the first call. Later calls re-add the same view after removeAllViews
        // has detached it.
        if (addPhotoView == null) {
            addPhotoView = LayoutInflater.from(this).inflate(R.layout.item_auther, null);
            identifyImage = (ImageView) addPhotoView.findViewById(R.id.iv_identify);
            identifyImage.setOnClickListener(this);
        }
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.setMargins(5, 5, 5, 5);
        lp.setGravity(Gravity.LEFT);
        // Inserting at selectedPhotos.size() puts the add cell after all photo cells, for example
        // at index 2 when two photos are shown.
        glReview.addView(addPhotoView, selectedPhotos.size(), lp);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 99 are treated as image picker results. A pick with no paths
        // still rebuilds the grid.
        if (requestCode == 99) {
            List<String> paths = ImagePickerUtils.getSelectedPaths(data);
            if (paths != null && paths.size() > 0) {
                for (int i = 0; i < paths.size(); i++) {
                    File file = new File(paths.get(i));
                    try {
                        // Each file is filtered by the suffix of its formatted size. B and K sizes
                        // are accepted. M sizes are accepted below 10, so "9.5M" parses to 9.5 and
                        // is kept, while "12M" is refused with a toast. Any other suffix is
                        // refused, and a parse failure is printed and skips that file.
                        String size = FileUtils.formatSize(FileUtils.getFileSize(file));
                        if (size.endsWith("B") || size.endsWith("K")) {
                            selectedPhotos.add(new File(paths.get(i)));
                        } else if (size.endsWith("M")) {
                            Float mSize = Float.valueOf(size.substring(0, size.length() - 1));
                            if (mSize < 10) {
                                selectedPhotos.add(new File(paths.get(i)));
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
            refreshPhotoGrid();
        }
    }

    private void refreshPhotoGrid() {
        // Removing every child, including the add cell, lets the loop rebuild the grid in list
        // order.
        if (glReview.getChildCount() > 0) {
            glReview.removeAllViews();
        }
        for (int i = 0; i < selectedPhotos.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_auther, null);
            ImageView identify = (ImageView) view.findViewById(R.id.iv_identify);
            ImageView delete = (ImageView) view.findViewById(R.id.iv_identify_delete);
            delete.setVisibility(View.VISIBLE);
            // Each delete handler captures its own index. That index stays correct because a
            // delete rebuilds every cell with fresh indices.
            int index = i;
            delete.setOnClickListener(v -> {
                selectedPhotos.remove(index);
                refreshPhotoGrid();
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            // Photo cells copy the add cell's current measured size so that all cells match.
            lp.height = addPhotoView.getHeight();
            lp.width = addPhotoView.getWidth();
            lp.setMargins(5, 5, 5, 5);
            lp.setGravity(Gravity.LEFT);
            glReview.addView(view, i, lp);
            ImageLoader.loadUrlActivity(this, selectedPhotos.get(i).getPath(), R.drawable.default_image_icon, identify);
        }
        refreshUploadViews();
    }

    private void refreshUploadViews() {
            addUploadButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_identify:
                // The picker opens only when both camera and storage permissions are granted. A
                // denial is filtered out and nothing is shown.
                addDisposable(new RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .filter((Predicate<Boolean>) granted -> granted)
                        .subscribe((Consumer<Boolean>) aBoolean -> {
                            ImagePickerUtils.openImagePicker(this, Integer.MAX_VALUE);
                        }, (Consumer<Throwable>) throwable -> ErrorHandler.handle(throwable)));
                break;
            // Any other view finishes the activity, which is how the success dialog, given this
            // listener, closes the screen.
            default:
                finish();
                break;
        }
    }

    @OnClick({R.id.tv_submit, R.id.cl_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The checks run in order: amount, then product, then at least one photo. Only the
                // first failing check is reported.
                if(StringUtils.isEmpty(etNum.getText().toString())){
                    ToastUtils.show2(this,R.string.input_real_loan_num);
                }else if(product == null){
                    ToastUtils.show4(this,getString(R.string.please_choose_loan_product));
                }else if (selectedPhotos.size() < 1) {
                    ToastUtils.show4(this,
                                String.format("至少需上传%s张照片才能提交审核", 1));
                } else {
                    // The loading indicator is closed either by doFinally after the submit call or
                    // by the upload error callback.
                    showLoading(null);
                    helper.uploadImages(selectedPhotos, integers ->
                            addDisposable(Flowable.defer(() -> Flowable.fromArray(new List[]{integers}))
                                .map((Function<List, String>) integers1 ->JSON.toJSONString(integers1))
                                .flatMap((Function) ((Function<String, Publisher>) s -> netClient.submitOrderReview(
                                            orderId,
                                            s,
                                            etNum.getText().toString(),product == null ? "":product.getID(),
                                            reviewObj == null ? "":reviewObj.getDuration())))
                                .compose(RxSchedulers.ioToMain())
                                .doFinally(() -> {
                                    dismissLoading();
                                })
                                .subscribe((Consumer<BaseResponse>) response -> {
                                    if(response.success()){
                                        SuccessDialog dialog = SuccessDialog.create(this,response.getMessage());
                                        dialog.setSubmitListener(this);
                                        dialog.show();
                                    } else {
                                        ToastUtils.show4(this, response.getMessage());
                                    }
                                },(Consumer<Throwable>) e->ErrorHandler.handle(e)))
                    ,e->{
                        dismissLoading();
                        ErrorHandler.handle(e);
                    });
                }
                break;
            case R.id.cl_product:
                // Picking a product stores it, shows its title and refreshes the reward at once if
                // an amount is already entered.
                ProductListDialog.create(this, (position, view1, model) -> {
                    product = model;
                    tvProduct.setText(model.getTitle());
                    if(!StringUtils.isEmpty(etNum.getText().toString()))
                        loadReward();
                },infoList).show();
                break;
        }
    }

    private void loadReward(){
        String amount = etNum.getText().toString();
        // The amount and product are captured at request time so that the response can be checked
        // against the current inputs.
        OrderReviewObj.InfoBean requested = product;
        addDisposable(netClient
                .getRewardInfo(product == null ? "":product.getID(),amount,"")
                .compose(RxSchedulers.ioToMain())
                .subscribe((Consumer<BaseResponse>) response -> {
                    // A response that no longer matches the inputs is dropped. If the amount is
                    // typed as 10 and then changed to 100, the reply for 10 is ignored even if it
                    // arrives last.
                    if(!amount.equals(etNum.getText().toString()) || requested != product){
                        return;
                    }
                    if(response.success()){
                        if(response.getData() != null){
                            tvUnitReward.setVisibility(View.VISIBLE);
                            tvReward.setText(String.valueOf(((RewardObj) response.getData()).getReview()));
                        }
                    }else{
                        // On failure the message is shown and the old reward is cleared. A success
                        // without data leaves the current text.
                        ToastUtils.show4(this,response.getMessage());
                        tvReward.setText("");
                    }
                },e->ErrorHandler.handle(e)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tip is fetched again on every resume.
        loadTip();
    }

    public void loadTip(){
        addDisposable(netClient.getBorrowHeadedText("5")
                    .compose(RxSchedulers.ioToMain())
                    .subscribe((Consumer<BaseResponse>) response -> {
                                if(response.success()){
                                    tvTip.setContent(((BorrowHeadedTextObj) response.getData()).getTitle());
                                }else{
                                    ToastUtils.show4(getContext(),response.getMessage());
                                }
                            },e->ErrorHandler.handle(e))
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the marquee while the screen is paused; loadTip sets fresh content on the next
        // resume.
        tvTip.stopScroll();
    }
}
