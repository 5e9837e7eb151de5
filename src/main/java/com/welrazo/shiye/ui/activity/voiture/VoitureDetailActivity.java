/*
 * Shows one car record fetched by id and, when opened with type "3", lets the user edit and
 * resubmit it; any other type leaves the form read-only. onCreate picks the mode, then loadDetail
 * fills the views from the server and stores the photo URLs and brand id that later steps read.
 * Click handlers open pickers and dialogs that write straight into the views, while buyMode,
 * brandId, pickTarget and the image path fields carry the choices that submit needs. submit sends
 * either newly picked photo files through the upload presenter or, while a front photo URL is
 * still held, the stored URLs through a direct update call, and hands RESULT_OK back to the caller
 * on success.
 */
package com.welrazo.shiye.ui.activity.voiture;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.voiture.CarAdressObj;
import com.welrazo.shiye.net.responses.voiture.VoitureDetailObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.LoanListDialog;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.ui.dialog.BuyTypeDialog;
import com.welrazo.shiye.ui.dialog.CarTypeDialog;
import com.welrazo.shiye.ui.dialog.VoitureBrandDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ImagePickerUtils;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Views are injected by ButterKnife in onCreate, so no bound field may be touched before bind
 * runs.
 */
public class VoitureDetailActivity extends BaseActivity
{
    @BindView(R.id.sure)
    AppCompatTextView sure;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_miandelete)
    ImageView ivMiandelete;
    @BindView(R.id.iv_otherdelete)
    ImageView ivOtherdelete;
    @BindView(R.id.rl_mian)
    RelativeLayout rlMian;
    @BindView(R.id.rl_other)
    RelativeLayout rlOther;
    @BindView(R.id.iv_main)
    AppCompatImageView ivMain;
    @BindView(R.id.tv_main)
    AppCompatTextView tvMain;
    @BindView(R.id.iv_other)
    AppCompatImageView ivOther;
    @BindView(R.id.tv_other)
    AppCompatTextView tvOther;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_cartypetext)
    AppCompatTextView tvCartypetext;
    @BindView(R.id.et_carbrand)
    AppCompatTextView etCarbrand;
    @BindView(R.id.cl_cartypename)
    ConstraintLayout clCartypename;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_typetext)
    AppCompatTextView tvTypetext;
    @BindView(R.id.et_carmodel)
    AppCompatTextView etCarmodel;
    @BindView(R.id.cl_cartype)
    ConstraintLayout clCartype;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.tv_numbertext)
    AppCompatTextView tvNumbertext;
    @BindView(R.id.tv_modle)
    AppCompatTextView tvModle;
    @BindView(R.id.et_carnum)
    AppCompatEditText etCarnum;
    @BindView(R.id.cl_carnumber)
    ConstraintLayout clCarnumber;
    @BindView(R.id.cl_model)
    ConstraintLayout clModel;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.tv_pricetext)
    AppCompatTextView tvPricetext;
    @BindView(R.id.et_pricenum)
    AppCompatEditText etPricenum;
    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;
    @BindView(R.id.cl_price)
    ConstraintLayout clPrice;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.tv_timetext)
    AppCompatTextView tvTimetext;
    @BindView(R.id.tv_buyyear)
    AppCompatTextView tvBuyyear;
    @BindView(R.id.tv_month)
    AppCompatTextView tvMonth;
    @BindView(R.id.tv_day)
    AppCompatTextView tvDay;
    @BindView(R.id.cl_time)
    ConstraintLayout clTime;
    @BindView(R.id.line6)
    View line6;
    @BindView(R.id.tv_kmtext)
    AppCompatTextView tvKmtext;
    @BindView(R.id.et_kmnum)
    AppCompatEditText etKmnum;
    @BindView(R.id.tv_km)
    AppCompatTextView tvKm;
    @BindView(R.id.cl_km)
    ConstraintLayout clKm;
    @BindView(R.id.line7)
    View line7;
    @BindView(R.id.tv_buytypetext)
    AppCompatTextView tvBuytypetext;
    @BindView(R.id.tv_buymodle)
    AppCompatTextView tvBuymodle;
    @BindView(R.id.cl_buytype)
    ConstraintLayout clBuytype;
    @BindView(R.id.line8)
    View line8;
    @BindView(R.id.tv_property_type)
    AppCompatTextView tvPropertyType;
    @BindView(R.id.tv_buynum)
    AppCompatEditText tvBuynum;
    @BindView(R.id.tv_buyunit)
    AppCompatTextView tvBuyunit;
    @BindView(R.id.cl_buytimetext)
    ConstraintLayout clBuytimetext;
    @BindView(R.id.tv_cartype)
    AppCompatTextView tvCartype;
    @BindView(R.id.tv_monthprice)
    AppCompatTextView tvMonthprice;
    @BindView(R.id.et_monthpricenum)
    AppCompatEditText etMonthpricenum;
    @BindView(R.id.tv_monthpriceunit)
    AppCompatTextView tvMonthpriceunit;
    @BindView(R.id.cl_monthprice)
    ConstraintLayout clMonthprice;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Absolute path of a locally picked front photo; set in onActivityResult, reset to an empty
     * string by the delete icon, and read only by the upload branch of submit.
     */
    private String mainImagePath;
    /**
     * Absolute path of a locally picked back photo, handled the same way as the front path.
     */
    private String otherImagePath;
    /**
     * Front photo URL from the loaded detail; while it is non-empty, submit takes the update
     * branch and sends URLs instead of files.
     */
    private String mainImageUrl;
    /**
     * Back photo URL from the loaded detail, sent only by the update branch of submit.
     */
    private String otherImageUrl;
    /**
     * Reused for every upload: submit clears it, then adds the front file and the back file in
     * that order.
     */
    private List<File> imageFiles = new ArrayList<>();
    /**
     * Created in onCreate, before any submit can reach it.
     */
    private CarContract.ImageUploadPresenter presenter = null;
    /**
     * Selected brand's id; 0 means no brand is known, which blocks the model picker. Set from the
     * detail's card id or from the brand dialog.
     */
    private long brandId = 0;
    /**
     * 1 for full payment, 0 for mortgage; sent as a string by both submit branches.
     */
    private int buyMode;
    /**
     * 1 for new and 2 for used, derived in submit from the car type text; it keeps its earlier
     * value (0 at first) when the text matches neither.
     */
    private int carSource;
    /**
     * 当前选择的图片：2表示车辆正面照，3表示车辆反面照
     */
    private int pickTarget = 2;

    /**
     * Opens the screen with request code 1. The context is cast to Activity, so it must be one,
     * and the caller gets RESULT_OK back only after a successful save.
     */
    public static final void start(Context context, String id, String chooseType)
    {
        Intent intent = new Intent(context, VoitureDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", chooseType);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * Returns the car id extra, or null when it is absent; every network call for this car is
     * given this value.
     */
    private String getCarIdExtra()
    {
        return getIntent().getStringExtra("id") != null ? getIntent().getStringExtra("id") : null;
    }

    /**
     * Returns the mode extra, or null when absent; onCreate compares it with "3" to choose edit
     * mode.
     */
    private String getCarTypeExtra()
    {
        return getIntent().getStringExtra("type") != null ? getIntent().getStringExtra("type") : null;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voituredetail);
        // Binding must come before setFieldsEditable, because binding the click handlers makes
        // those views clickable and setFieldsEditable(false) then turns that off again.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.mine_info_voiture);
        presenter = new ImageUploadPresenterImpl(this);
        // Only the value "3" enables editing and shows the resubmit button; every other value
        // hides the button and locks the fields.
        if (getCarTypeExtra().equals("3"))
        {
            sure.setVisibility(View.VISIBLE);
            sure.setText(R.string.resubmit);
            tvTitle.setText(R.string.edit_car_info);
            setFieldsEditable(true);
        }
        else {
            sure.setVisibility(View.GONE);
            tvTitle.setText(R.string.check_car_info);
            setFieldsEditable(false);
        }
        // The record is loaded in both modes, so read-only viewing shows the same data as editing.
        loadDetail();
    }

    /**
     * Fetches the record on the I/O thread and fills the views on the main thread; the
     * subscription is registered through addDisposable, and a failure goes to the error handler
     * without touching the form.
     */
    private void loadDetail(){
        addDisposable(netClient.getVoitureDetail(getCarIdExtra())
                .compose(RxSchedulers.ioToMain())
                .subscribe((response)->{
                    fillDetail(response.getData());
                }, (throwable)-> ErrorHandler.handle("VoitureDetailActivity", throwable)));
    }

    /**
     * Copies the server record into the views and sets the state submit relies on: buyMode, both
     * photo URLs and brandId.
     */
    private void fillDetail(VoitureDetailObj detail){
        etCarbrand.setText(detail.getBrand());
        etCarmodel.setText(detail.getModel());
        tvModle.setText(detail.getNumber_prefix());
        etCarnum.setText(detail.getNumber());
        tvBuyyear.setText(detail.getYear());
        tvMonth.setText(detail.getMonth());
        tvDay.setText(detail.getDay());
        etKmnum.setText(detail.getMile());
        etPricenum.setText(detail.getPrice());
        tvBuynum.setText(detail.getFirstpay());
        // Buy type "1" means full payment: buyMode becomes 1 and the monthly payment row is
        // hidden. Any other value is treated as a mortgage, with buyMode 0 and the row shown and
        // filled.
        if(detail.getBuytype().equals("1")){
            tvBuymodle.setText(R.string.full_amount);
            buyMode = 1;
            clMonthprice.setVisibility(View.GONE);
            tvMonthpriceunit.setVisibility(View.GONE);
        }else {
            tvBuymodle.setText(R.string.mortgage);
            buyMode = 0;
            clMonthprice.setVisibility(View.VISIBLE);
            etMonthpricenum.setText(detail.getMonthpay());
            tvMonthpriceunit.setVisibility(View.VISIBLE);
        }
        // The same car type name goes to both labels; submit later reads tvCartype to derive
        // carSource.
        tvPropertyType.setText(detail.getCarTypeName());
        tvCartype.setText(detail.getCarTypeName());
        ImageLoader.loadUrlContext(this.getContext(), detail.getPositive(), R.drawable.image_default, ivMain);
        ImageLoader.loadUrlContext(this.getContext(), detail.getNegative(), R.drawable.image_default, ivOther);
        // Storing the front URL makes a later submit take the update branch unless a new photo is
        // picked first.
        mainImageUrl = detail.getPositive();
        otherImageUrl = detail.getNegative();
        // brandId stays 0 when the card id is empty, so the model picker then asks for a brand
        // first.
        if(!StringUtils.isEmpty((CharSequence) detail.getCardID())){
            brandId = StringUtils.toLong(detail.getCardID());
        }
    }

    /**
     * Toggles the inputs that edit mode offers: text fields gain or lose focus, and picker rows
     * gain or lose clicks. The back button and the resubmit button are not affected.
     */
    private void setFieldsEditable(boolean yesOrNo){
        setEditFocusable(etCarnum,yesOrNo);
        setEditFocusable(etKmnum,yesOrNo);
        setEditFocusable(etMonthpricenum,yesOrNo);
        setEditFocusable(etPricenum,yesOrNo);
        setEditFocusable(tvBuynum,yesOrNo);
        ivMain.setClickable(yesOrNo);
        ivOther.setClickable(yesOrNo);
        clCartypename.setClickable(yesOrNo);
        clCartype.setClickable(yesOrNo);
        clModel.setClickable(yesOrNo);
        clTime.setClickable(yesOrNo);
        tvModle.setClickable(yesOrNo);
        tvBuymodle.setClickable(yesOrNo);
    }

    /**
     * Setting both flags keeps the field from taking focus either by key navigation or by touch,
     * so with false the keyboard does not open for it.
     */
    private void setEditFocusable(EditText editText, boolean yesOrNo){
        editText.setFocusable(yesOrNo);
        editText.setFocusableInTouchMode(yesOrNo);
    }

    /**
     * Fetches the plate prefix list, keeps only each entry's name and shows the names in a list
     * dialog; the chosen name replaces the prefix label. A failed fetch shows no dialog.
     */
    private void showPrefixPicker()
    {
        addDisposable(netClient.getCarAddresses()
                .compose(RxSchedulers.ioToMain())
                .subscribe((response) -> {
                    List<String> carAdresslist = new ArrayList<>();
                    // The data is cast to a raw list of CarAdressObj, so the dialog shows names in
                    // the order the server returned them.
                    for(int i = 0;i<((List) response.getData()).size();i++){
                        carAdresslist.add(((CarAdressObj) ((List) response.getData()).get(i)).getName());
                    }
                    LoanListDialog.create(getContext(),
                            (int subRole, String item, View v) ->
                            {
                                tvModle.setText(item);
                            }, carAdresslist).show();
                }, (throwable) -> ErrorHandler.handle("VoitureDetailActivity", throwable)));
    }

    @OnClick({ R.id.sure, R.id.iv_back, R.id.cl_time, R.id.iv_main,
            R.id.iv_miandelete, R.id.iv_other, R.id.cl_cartype, R.id.iv_otherdelete,  R.id.tv_modle,
            R.id.cl_cartypename,R.id.cl_model,R.id.tv_buymodle})

    public void onViewClicked(View view)
    {
        // One handler dispatches on the clicked view's id for every view listed in the annotation.
        switch (view.getId())
        {
            case R.id.sure:
                submit();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_time:
                showDatePicker();
                break;
            case R.id.iv_main:
                // pickTarget is set before the permission prompt so that onActivityResult knows
                // the result belongs to the front photo slot.
                pickTarget  = 2;
                // RxPermissions emits true only when both camera and storage access are granted;
                // the filter drops a denial, so the picker opens only with both.
                new RxPermissions(this).request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .filter((aBoolean) ->
                        {
                            return aBoolean;
                        })
                        .subscribe((aBoolean) ->
                        {
                            ImagePickerUtils.openImagePicker(this, 1);
                        }, throwable -> ErrorHandler.handle(throwable));
                break;
            case R.id.iv_miandelete:
                // Resets the front slot: the delete icon is hidden, the add placeholder is shown,
                // and the empty path makes the upload branch of submit ask for a front photo
                // again.
                ivMiandelete.setVisibility(View.GONE);
                if (ivMiandelete.getVisibility() == View.GONE)
                {
                    ImageLoader.loadResourceSimple(R.drawable.real_name_author_add, ivMain);
                }
                mainImagePath = "";
                break;
            case R.id.iv_other:
                // Same flow as the front photo, but pickTarget 3 routes the result to the back
                // slot.
                pickTarget  = 3;
                new RxPermissions(this).request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .filter((aBoolean) ->
                        {
                            return aBoolean;
                        })
                        .subscribe((aBoolean) ->
                        {
                            ImagePickerUtils.openImagePicker(this, 1);
                        }, throwable -> ErrorHandler.handle(throwable));
                break;
            case R.id.iv_otherdelete:
                // Resets the back slot the same way, so the upload branch will ask for a back
                // photo again.
                ivOtherdelete.setVisibility(View.GONE);
                if (ivOtherdelete.getVisibility() == View.GONE)
                {
                    ImageLoader.loadResourceSimple(R.drawable.real_name_author_add, ivOther);
                }
                otherImagePath = "";
                break;
            case R.id.cl_cartype:
                // The brand dialog, opened with 0, reports a choice whose name becomes the brand
                // text. Choosing a brand whose id differs from brandId clears the model text,
                // since the old model may not fit; choosing the same brand keeps it.
                VoitureBrandDialog.create(this, 0L, (subRole, type, value) ->
                {
                    etCarbrand.setText(type.getName());
                    if (brandId != type.getNid())
                    {
                        etCarmodel.setText("");
                    }
                    brandId = type.getNid();
                }).show();
                break;
            case R.id.cl_model:
                // Models are offered only once brandId is non-zero; the same dialog is then opened
                // with that id and its choice sets the model text.
                if (brandId != 0)
                {
                    VoitureBrandDialog.create(this, brandId, (subRole, type, value) ->
                    {
                        etCarmodel.setText(type.getName());
                    }).show();
                }
                else
                {
                    ToastUtils.show2(getContext(), R.string.please_choose_car_brand);
                }
                break;
            case R.id.tv_modle:
                showPrefixPicker();
                break;
            case R.id.tv_buymodle:
                // The chosen item is compared with the dialog's literal labels: "按揭" sets buyMode
                // 0 and shows the monthly payment row, while "全款" sets buyMode 1, hides the row
                // and clears its value so no stale amount is sent. Any other item changes only the
                // label.
                BuyTypeDialog.create(getContext(), (int subRole, String item, View v) ->
                {
                    tvBuymodle.setText(item);
                    if (item.equals("按揭")){
                        buyMode = 0;
                        clMonthprice.setVisibility(View.VISIBLE);
                        tvMonthpriceunit.setVisibility(View.VISIBLE);
                    }else if (item.equals("全款")){
                        buyMode = 1;
                        clMonthprice.setVisibility(View.GONE);
                        tvMonthpriceunit.setVisibility(View.GONE);
                        etMonthpricenum.setText("");
                    }
                }).show();

                break;
            case R.id.cl_cartypename:
                // Only the label changes here; carSource is derived from this text when submit
                // runs.
                CarTypeDialog.create(getContext(), (int subRole, String item, View v) ->
                {
                    tvCartype.setText(item);
                }).show();
                break;
        }
    }
    /**
     * 发起提交请求
     */
    private void submit()
    {
        // carSource follows the car type text: "新车" gives 1 and "二手车" gives 2; any other text
        // leaves the earlier value in place.
        if("新车".equals(tvCartype.getText().toString())){
            carSource = 1;
        }else if("二手车".equals(tvCartype.getText().toString())){
            carSource = 2;
        }
        // The button is disabled first so repeated taps cannot send the request twice; every early
        // return and failure path below enables it again.
        sure.setEnabled(false);
        // An empty front URL means the photos must go up as files, so both local paths are
        // required; otherwise the stored URLs are resent with the form.
        if(StringUtils.isEmpty((CharSequence) mainImageUrl)){
            if (StringUtils.isEmpty((CharSequence) mainImagePath))
            {
                ToastUtils.show2(this, R.string.please_input_car_main);
                sure.setEnabled(true);
                return;
            }

            if (StringUtils.isEmpty((CharSequence) otherImagePath))
            {
                ToastUtils.show2(this, R.string.please_input_car_other);
                sure.setEnabled(true);
                return;
            }

            // Front file first, back file second, matching the order the presenter receives.
            imageFiles.clear();
            imageFiles.add(new File(mainImagePath));
            imageFiles.add(new File(otherImagePath));

            // The presenter uploads the files together with the form values as they read at this
            // moment, plus buyMode and carSource as strings; results come back through the two
            // callbacks.
            presenter.uploadImages(getCarIdExtra(), imageFiles, etCarbrand.getText().toString(), etCarmodel.getText().toString(), tvModle.getText().toString(), etCarnum.getText().toString()
                    , tvBuyyear.getText().toString(), tvMonth.getText().toString(), tvDay.getText().toString(), etKmnum.getText().toString(), etPricenum.getText().toString()
                    , String.valueOf(buyMode), tvBuynum.getText().toString(), String.valueOf(carSource),etMonthpricenum.getText().toString(),
                     (BaseResponse result) ->
                    {
                        // A result that is not a success shows its message and leaves the form as
                        // it is for another try.
                        if (result.success())
                        {
                            SuccessDialog successDialog = SuccessDialog.create(getContext(), result.getMessage());
                            successDialog.setSubmitListener(v ->
                            {
                                // RESULT_OK tells the caller of start that the record changed; the
                                // button is re-enabled only here, just before the screen closes.
                                setResult(RESULT_OK, new Intent());
                                sure.setEnabled(true);
                                finish();
                            });
                            successDialog.show();
                        } else
                        {
                            sure.setEnabled(true);
                            ToastUtils.show4(VoitureDetailActivity.this, result.getMessage());
                        }
                    }, throwable ->
                    {
                        // Upload errors are reported and the button is enabled again so the user
                        // can retry.
                        ErrorHandler.handle("VoitureDetailActivity", throwable);
                        sure.setEnabled(true);
                    });
        }else {
            sure.setEnabled(false);
            // Update branch: sends the stored photo URLs with the form values in one request, so
            // no file has to be picked.
            addDisposable(netClient.updateVoiture(getCarIdExtra(), mainImageUrl, otherImageUrl, etCarbrand.getText().toString(), etCarmodel.getText().toString()
                    , tvModle.getText().toString(), etCarnum.getText().toString(), tvBuyyear.getText().toString(), tvMonth.getText().toString()
                    , tvDay.getText().toString(), etKmnum.getText().toString(), etPricenum.getText().toString(), String.valueOf(buyMode), tvBuynum.getText().toString()
                    , String.valueOf(carSource), etMonthpricenum.getText().toString())
                    .compose(RxSchedulers.ioToMain())
                    .subscribe((response)->{
                        // On success the button stays disabled; confirming the dialog sets
                        // RESULT_OK and closes the screen.
                        if (response.success())
                        {
                            SuccessDialog dialog = SuccessDialog.create(getContext(),
                                    response.getMessage());
                            dialog.setSubmitListener((view) ->
                            {
                                setResult(RESULT_OK, new Intent());
                                finish();
                            });
                            dialog.show();
                        } else
                        {
                            sure.setEnabled(true);
                            ToastUtils.show4(this, response.getMessage());
                        }
                    },(throwable)->{
                        // Network errors re-enable the button so the user can retry.
                        sure.setEnabled(true);
                        ErrorHandler.handle(throwable);
                    }));
        }
    }
    /**
     * Opens a date dialog starting at today and writes the chosen year, month and day into three
     * separate labels, which submit sends as strings.
     */
    private void showDatePicker()
    {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(VoitureDetailActivity.this, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
            {
                tvBuyyear.setText(String.valueOf(year));
                // DatePicker months are zero-based, so picking March reports 2 and the label shows
                // "3".
                tvMonth.setText(String.valueOf(month + 1));
                tvDay.setText(String.valueOf(dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Puts a picked photo into the slot named by pickTarget when the file is under 10 MB: it loads
     * the image, stores the path and shows that slot's delete icon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 99 are handled here.
        if (requestCode == 99)
        {
            switch (pickTarget)
            {
                case 2:
                    // A null or missing file leaves the slot unchanged.
                    File selectedFile = ImagePickerUtils.getSelectedFile(data);
                    if (selectedFile != null && selectedFile.exists())
                    {
                        try
                        {
                            // 图片需小于10M
                            String fileSize =  FileUtils.formatSize(FileUtils.getFileSize(selectedFile));
                            // The size check works on the formatted text. A B or K suffix is
                            // always accepted. An M suffix is parsed, so "3.5M" gives 3.5 and
                            // passes while "12.0M" fails, and any other suffix is rejected.
                            if(fileSize.endsWith("B") || fileSize.endsWith("K"))
                            {
                                ImageLoader.loadUrlActivity(this, selectedFile.getAbsolutePath(), R.drawable.image_default, ivMain);
                                mainImagePath = selectedFile.getAbsolutePath();
                                ivMiandelete.setVisibility(View.VISIBLE);
                            }
                            else if(fileSize.endsWith("M"))
                            {
                                // Strips the one-letter suffix before parsing; a number that fails
                                // to parse throws into the catch below, leaving the slot
                                // unchanged.
                                float size = Float.valueOf(((CharSequence) fileSize).subSequence(0, fileSize.length() - 1).toString());
                                if(size < 10.0f)
                                {
                                    ImageLoader.loadUrlActivity(this, selectedFile.getAbsolutePath(), R.drawable.image_default, ivMain);
                                    mainImagePath = selectedFile.getAbsolutePath();
                                    ivMiandelete.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    ToastUtils.show4(this, getString(R.string.image_size_limit));
                                }
                            }
                            else
                            {
                                // Any other suffix is rejected with the same size message.
                                ToastUtils.show4(this, getString(R.string.image_size_limit));
                            }
                        }
                        catch (Exception ex)
                        {
                            // Errors while measuring or loading are only logged; the slot keeps
                            // its earlier image and path.
                            ThrowableExtension.printStackTrace(ex);
                        }
                    }
                    break;
                // Same checks as case 2, applied to the back photo slot and its delete icon.
                case 3:
                    selectedFile = ImagePickerUtils.getSelectedFile(data);
                    if (selectedFile != null && selectedFile.exists())
                    {
                        try
                        {
                            String fileSize = FileUtils.formatSize(FileUtils.getFileSize(selectedFile));
                            if(fileSize.endsWith("B") || fileSize.endsWith("K"))
                            {
                                ImageLoader.loadUrlActivity(this, selectedFile.getAbsolutePath(), R.drawable.image_default, ivOther);
                                otherImagePath = selectedFile.getAbsolutePath();
                                ivOtherdelete.setVisibility(View.VISIBLE);
                            }
                            else if(fileSize.endsWith("M"))
                            {
                                float size = Float.valueOf(((CharSequence) fileSize).subSequence(0, fileSize.length() - 1).toString());
                                if(size < 10.0f)
                                {
                                    ImageLoader.loadUrlActivity(this, selectedFile.getAbsolutePath(), R.drawable.image_default, ivOther);
                                    otherImagePath = selectedFile.getAbsolutePath();
                                    ivOtherdelete.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    ToastUtils.show4(this, getString(R.string.image_size_limit));
                                }
                            }
                            else
                            {
                                ToastUtils.show4(this, getString(R.string.image_size_limit));
                            }
                        }
                        catch (Exception ex)
                        {
                            ThrowableExtension.printStackTrace(ex);
                        }
                    }
                    break;
            }
        }
        // Once a photo is picked, the next submit takes the upload branch and needs both local
        // image paths, even if the loaded detail had image URLs.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            // This also runs when the size check rejected the file. Only the front URL is cleared;
            // the upload branch sends the two files, so the back URL is no longer sent.
            mainImageUrl = "";
        }
    }
}
