/*
 * Drives the real-name verification screen by alternating between the server's view of the user's
 * progress and a third-party verification SDK. loadAuthInfo fetches the current step and
 * showAuthState renders the four rows (OCR, verify, liveness, compare). For unfinished steps it
 * calls fetchAuthSignature, which gets a signed request and launches the SDK component matching
 * the server's step. The SDK reports back through onResult, the matching submit method posts the
 * result, and scheduleRefresh reloads the info after one second. This repeats until step 5, where
 * the masked identity is shown. The compareFailed field carries a failed comparison across these
 * reloads.
 */
package com.welrazo.shiye.ui.activity.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.authreal.api.AuthBuilder;
import com.authreal.api.FVSdk;
import com.authreal.api.OnResultListener;
import com.authreal.component.AuthComponentFactory;
import com.authreal.component.CompareComponent;
import com.authreal.component.CompareItem;
import com.authreal.component.CompareItemFactory;
import com.authreal.component.CompareItemSession;
import com.authreal.component.LivingComponent;
import com.authreal.component.OCRComponent;
import com.authreal.component.VerifyComponent;
import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.beans.v2.auth.AuthInfo;
import com.welrazo.shiye.beans.v2.auth.AuthSignature;
import com.welrazo.shiye.net.api.ApiClient;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.HashUtils;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.ActivityNavigator;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself with every AuthBuilder it creates, so each SDK flow started here reports back
 * into onResult on this activity.
 */
public class AuthActivity extends BaseActivity implements OnResultListener {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    @BindView(R.id.iv_image)
    AppCompatImageView ivImage;
    @BindView(R.id.iv_state)
    AppCompatImageView ivState;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_state_ocr)
    TextView tvStateOcr;
    @BindView(R.id.iv_ocr_right)
    ImageView ivOcrRight;
    @BindView(R.id.cl_ocr)
    ConstraintLayout clOcr;
    @BindView(R.id.tv_state_verify)
    TextView tvStateVerify;
    @BindView(R.id.cl_verify)
    ConstraintLayout clVerify;
    @BindView(R.id.tv_state_live)
    TextView tvStateLive;
    @BindView(R.id.cl_live)
    ConstraintLayout clLive;
    @BindView(R.id.tv_state_compare)
    TextView tvStateCompare;
    @BindView(R.id.cl_compare)
    ConstraintLayout clCompare;
    @BindView(R.id.iv_verify_right)
    ImageView ivVerifyRight;
    @BindView(R.id.iv_live_right)
    ImageView ivLiveRight;
    @BindView(R.id.iv_compare_right)
    ImageView ivCompareRight;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    /**
     * Only used to load AuthInfo; the signature and submit calls go straight to ApiClient instead.
     */
    private MineContract.MinePresenter presenter;
    /**
     * Either 0 or 1; set to 1 only when a compare submission comes back unsuccessful, and it stays
     * 1 for the life of this activity instance.
     */
    private int compareFailed = 0;

    /**
     * Opens the screen only for a logged-in account; otherwise the call does nothing.
     */
    public static void start(Context context){
        if (AccountObj.isLogin(context)){
            ActivityNavigator.startActivity(context,AuthActivity.class);
        }
    }

    /**
     * ButterKnife.bind must run before loadAuthInfo, because the response callback writes into the
     * bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        ButterKnife.bind(this);

        presenter = new UserPresenter(this);
        tvTitle.setText(R.string.real_name_author);
        loadAuthInfo();
    }

    /**
     * Step n (1 to 4) marks the rows before n as passed and locks them, and marks row n onward as
     * unfinished and clickable. For example, step 3 locks OCR and verify and leaves liveness and
     * compare open. Steps 1 to 4 then start the next SDK flow at once. Step 5 shows the result,
     * and any other value leaves the views untouched.
     */
    private void showAuthState(AuthInfo authInfo) {
        switch (authInfo.getStep()) {
            case 1:
                tvStateOcr.setText(R.string.auth_uncomplete);
                tvStateVerify.setText(R.string.auth_uncomplete);
                tvStateLive.setText(R.string.auth_uncomplete);
                tvStateCompare.setText(R.string.auth_uncomplete);
                ivOcrRight.setVisibility(View.VISIBLE);
                ivVerifyRight.setVisibility(View.VISIBLE);
                ivLiveRight.setVisibility(View.VISIBLE);
                ivCompareRight.setVisibility(View.VISIBLE);
                clOcr.setClickable(true);
                clVerify.setClickable(true);
                clLive.setClickable(true);
                clCompare.setClickable(true);

                tvName.setText("");
                tvNumber.setText(R.string.auth_un_do);
                tvName.setText("");
                tvNumber.setText(R.string.auth_un_do);

                // The stamp image and the identity photo are only filled in at step 5; earlier
                // steps hide the stamp.
                ivState.setVisibility(View.GONE);
                // Starts the SDK without a tap, so each reload that lands on an unfinished step
                // walks the user straight into the next flow.
                fetchAuthSignature();
                break;
            case 2:
                tvStateOcr.setText(R.string.auth_via);
                tvStateVerify.setText(R.string.auth_uncomplete);
                tvStateLive.setText(R.string.auth_uncomplete);
                tvStateCompare.setText(R.string.auth_uncomplete);
                ivOcrRight.setVisibility(View.GONE);
                ivVerifyRight.setVisibility(View.VISIBLE);
                ivLiveRight.setVisibility(View.VISIBLE);
                ivCompareRight.setVisibility(View.VISIBLE);
                clOcr.setClickable(false);
                clVerify.setClickable(true);
                clLive.setClickable(true);
                clCompare.setClickable(true);

                tvName.setText("");
                tvNumber.setText(R.string.auth_un_do);
                tvName.setText("");
                tvNumber.setText(R.string.auth_un_do);

                ivState.setVisibility(View.GONE);
                fetchAuthSignature();
                break;
            case 3:
                tvStateOcr.setText(R.string.auth_via);
                tvStateVerify.setText(R.string.auth_via);
                tvStateLive.setText(R.string.auth_uncomplete);
                tvStateCompare.setText(R.string.auth_uncomplete);
                ivOcrRight.setVisibility(View.GONE);
                ivVerifyRight.setVisibility(View.GONE);
                ivLiveRight.setVisibility(View.VISIBLE);
                ivCompareRight.setVisibility(View.VISIBLE);
                clOcr.setClickable(false);
                clVerify.setClickable(false);
                clLive.setClickable(true);
                clCompare.setClickable(true);

                tvName.setText("");
                tvNumber.setText(R.string.auth_un_do);
                tvName.setText("");
                tvNumber.setText(R.string.auth_un_do);

                ivState.setVisibility(View.GONE);
                fetchAuthSignature();
                break;
            case 4:
                tvStateOcr.setText(R.string.auth_via);
                tvStateVerify.setText(R.string.auth_via);
                tvStateLive.setText(R.string.auth_via);
                tvStateCompare.setText(R.string.auth_uncomplete);
                ivOcrRight.setVisibility(View.GONE);
                ivVerifyRight.setVisibility(View.GONE);
                ivLiveRight.setVisibility(View.GONE);
                ivCompareRight.setVisibility(View.VISIBLE);
                clOcr.setClickable(false);
                clVerify.setClickable(false);
                clLive.setClickable(false);
                clCompare.setClickable(true);

                tvName.setText("");
                tvNumber.setText(R.string.auth_un_do);
                tvName.setText("");
                tvNumber.setText(R.string.auth_un_do);

                ivState.setVisibility(View.GONE);

                // After a failed comparison the next reload shows the failure text instead of
                // relaunching; the row stays clickable so a tap can retry through onViewClicked.
                if (compareFailed == 1) {
                    tvStateCompare.setText(R.string.auth_comparefailtext);//比对失败
                    clCompare.setClickable(true);
                } else {
                    fetchAuthSignature();
                }

                break;
            // Final state: every row reads as passed, no row is clickable, and the OCR row's text
            // is replaced with a view-details label.
            case 5:
                tvStateOcr.setText(R.string.look_over);
                tvStateVerify.setText(R.string.auth_via);
                tvStateLive.setText(R.string.auth_via);
                tvStateCompare.setText(R.string.auth_via);
                ivOcrRight.setVisibility(View.GONE);
                ivVerifyRight.setVisibility(View.GONE);
                ivLiveRight.setVisibility(View.GONE);
                ivCompareRight.setVisibility(View.GONE);

                clOcr.setClickable(false);
                clVerify.setClickable(false);
                clLive.setClickable(false);
                clCompare.setClickable(false);

                // Name and number come from the server and are shown only in masked form.
                tvName.setText(StringUtils.mask(authInfo.getId_name()));
                tvNumber.setText(StringUtils.mask(authInfo.getId_number()));
                ImageLoader.loadUrlActivity(this, authInfo.getIdcard_front_photo(), R.drawable.auth_default_idcard, ivImage);
                ivState.setImageResource(R.drawable.auth_via);
                ivState.setVisibility(View.VISIBLE);

                // Replaces the ButterKnife click listener on this row, so from now on a tap opens
                // the detail screen instead of fetching a signature. Setting a listener on an
                // Android view also makes it clickable again, overriding the setClickable(false)
                // above.
                clOcr.setOnClickListener(v -> AuthDetailActivity.start(AuthActivity.this));
                break;
            default:
                break;
        }
    }

    /**
     * Waits one second after a submission, then reloads the info. The reload sits in doFinally, so
     * it runs whether the timer finishes or errors; both subscribe handlers are deliberately
     * empty.
     */
    private void scheduleRefresh() {
        addDisposable(Flowable.timer(1000L, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    loadAuthInfo();
                })
                .subscribe(tick -> {

                },throwable -> {

                }));
    }

    /**
     * A response marked unsuccessful shows its message and closes the screen. A thrown error only
     * goes to ErrorHandler, leaving the screen open with its previous state.
     */
    private void loadAuthInfo() {
        presenter.loadAuthInfo(response -> {
            if (response.success()) {
                showAuthState(response.getData());
            } else {
                ToastUtils.show4(this, response.getMessage());
                finish();
            }
        }, throwable -> ErrorHandler.handle(throwable));
    }

    /**
     * Builds the signed request shared by all four flows. Four signature fields are joined into
     * one string, hashed with HashUtils, and passed along with the order id, public key and sign
     * time. The notify URL is set on the builder as well as on each component.
     */
    private AuthBuilder buildAuthBuilder(AuthSignature signature) {
        // Fixed field order and '|' separators; with values K, O, T, S this yields
        // "pub_key=K|partner_order_id=O|sign_time=T|security_key=S" before hashing.
        String key = String.format("pub_key=%s|partner_order_id=%s|sign_time=%s|security_key=%s",
                signature.getPub_key(), signature.getPartner_order_id(), signature.getSign_time(),
                signature.getSecurity_key());
        // Sign time is passed as text, the same value that was embedded in the hashed string.
        AuthBuilder builder = new AuthBuilder(signature.getPartner_order_id(), signature.getPub_key(),
                String.valueOf(signature.getSign_time()), HashUtils.hash(key),
                this);
        builder.setUrlNotify(signature.getNotifyUrl());
        ErrorHandler.log("AuthActivity", signature.getNotifyUrl());
        return builder;
    }

    /**
     * The confirm screen is turned off, but ID-number confirmation is turned on, and both name and
     * number are captured without mosaic so the server receives them in full.
     */
    private void startOcrAuth(AuthSignature signature) {
        OCRComponent ocr = AuthComponentFactory.getOcrComponenet();
        ocr.showConfirm(false);
        ocr.mosaicIdName(false);
        ocr.mosaicIdNumber(false);
        ocr.setNotifyUrl(signature.getNotifyUrl());
        ocr.showConfirmIdNumber(true);

        AuthBuilder builder = buildAuthBuilder(signature);
        builder.addFollow(ocr);
        // Hands control to the SDK; the outcome arrives later in onResult with type 0.
        builder.start(this);
    }

    /**
     * Reuses the session id from the OCR step so the SDK verifies the same scanned card. It also
     * requests the gridded photo.
     */
    private void startVerifyAuth(AuthSignature signature) {
        AuthBuilder builder = buildAuthBuilder(signature);
        VerifyComponent component = AuthComponentFactory.getVerifyComponent();
        component.needGridPhoto(true);
        component.setNotifyUrl(signature.getNotifyUrl());
        builder.addFollow(component);
        builder.setSessionId(signature.getSession_id_ocr());
        builder.start(this);
    }

    /**
     * Configures five liveness actions in a fixed order, with voice prompts and the high safe
     * mode.
     */
    private void startLivingAuth(AuthSignature signature) {
        LivingComponent living = AuthComponentFactory.getLivingComponent();
        living.setVoiceEnable(true);
        ArrayList<FVSdk.FVLivingType> livingTypes = new ArrayList<>();
        livingTypes.add(FVSdk.FVLivingType.FVLivingBlink);
        livingTypes.add(FVSdk.FVLivingType.FVLivingSmile);
        livingTypes.add(FVSdk.FVLivingType.FVLivingFaceToLeft);
        livingTypes.add(FVSdk.FVLivingType.FVLivingFaceToRight);
        livingTypes.add(FVSdk.FVLivingType.FVLivingShake);
        // The count passed is the list size, here 5, so all five actions are requested.
        living.setLivingTypeArray(livingTypes, livingTypes.size());
        living.setFV_SAFE_MODE(FVSdk.FVSafeMode.FVSafeHighMode);
        living.setNotifyUrl(signature.getNotifyUrl());

        AuthBuilder builder = buildAuthBuilder(signature);
        builder.addFollow(living);
        builder.start(this);
    }

    /**
     * Compares the photo captured in the liveness session (item A) with the ID-card photo from the
     * OCR session (item B). The builder itself uses the signature's general session id.
     */
    private void startCompareAuth(AuthSignature signature) {
        CompareComponent compare = AuthComponentFactory.getCompareComponent();
        CompareItem itemLiving = CompareItemFactory.getCompareItemBySessioId(signature.getSession_id_living(),
                CompareItemSession.SessionType.PHOTO_LIVING);
        CompareItem itemOCR = CompareItemFactory.getCompareItemBySessioId(signature.getSession_id_ocr(),
                CompareItemSession.SessionType.PHOTO_IDENTIFICATION);

        compare.setCompareItemA(itemLiving);
        compare.setCompareItemB(itemOCR);
        compare.isGrid(true);
        compare.setNotifyUrl(signature.getNotifyUrl());

        AuthBuilder builder = buildAuthBuilder(signature);
        builder.setSessionId(signature.getSession_id());
        builder.addFollow(compare);
        builder.start(this);
    }

    /**
     * Shows a loading indicator and posts the OCR or verify result after flattening the SDK's JSON
     * into string pairs.
     */
    private void submitOcrResult(JSONObject jsonObj) {
        showLoading(null);
        // defer with just wraps the already-parsed object, so the map step runs only when the
        // chain is subscribed.
        addDisposable(Flowable.defer(() ->
                Flowable.just(jsonObj))
                .map(source -> {
                    // Each top-level key is copied with its value read as a string, so nested
                    // objects and numbers reach the API as text.
                    Map<String, String> map = new ArrayMap<>(source.size());
                    for (String key : source.keySet()) {
                        map.put(key, source.getString(key));
                    }
                    return map;
                })
                .flatMap(map -> ApiClient.getInstance().getApi().submitOcrResult(map))
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    // Runs after success, failure or disposal: the loader is always cleared and a
                    // reload is always scheduled, so the screen recovers its state from the server
                    // even if the post failed.
                    dismissLoading();
                    scheduleRefresh();
                })
                .subscribe(response -> {
                }, throwable -> ErrorHandler.handle(throwable)));
    }

    /**
     * Same flow as submitOcrResult, posted to the liveness endpoint.
     */
    private void submitLivingResult(JSONObject jsonObj) {
        showLoading(null);
        addDisposable(Flowable.defer(() ->
                Flowable.just(jsonObj))
                .map(source -> {
                    Map<String, String> map = new ArrayMap<>(source.size());
                    for (String key : source.keySet()) {
                        map.put(key, source.getString(key));
                    }
                    return map;
                })
                .flatMap(map -> ApiClient.getInstance().getApi().submitLivingResult(map))
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    dismissLoading();
                    scheduleRefresh();
                })
                .subscribe(response -> {
                }, throwable -> ErrorHandler.handle(throwable)));
    }

    /**
     * Same flow as submitOcrResult, posted to the compare endpoint, but it also records a failed
     * comparison.
     */
    private void submitCompareResult(JSONObject jsonObj) {
        showLoading(null);
        addDisposable(Flowable.defer(() ->
                Flowable.just(jsonObj))
                .map(source -> {
                    Map<String, String> map = new ArrayMap<>(source.size());
                    for (String key : source.keySet()) {
                        map.put(key, source.getString(key));
                    }
                    return map;
                })
                .flatMap(map -> ApiClient.getInstance().getApi().submitCompareResult(map))
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    dismissLoading();
                    scheduleRefresh();
                })
                .subscribe(response -> {
                    // This runs before doFinally schedules the reload, so compareFailed is already
                    // 1 when showAuthState next sees step 4.
                    if (!response.success()) {
                        compareFailed = 1;
                        tvStateCompare.setText(R.string.auth_comparefailtext);
                    }
                }, throwable -> ErrorHandler.handle(throwable)));
    }

    /**
     * Dispatches SDK callbacks by result type. Types 0 and 1 go to the OCR submit, 2 to liveness
     * and 3 to compare. Types 6 and -1 are only logged, and any other type is ignored.
     */
    @Override
    public void onResult(int type, String result) {
        switch (type) {
            case 6:
                ErrorHandler.log("AuthActivity", "OPTION_VIDEO");
                ErrorHandler.log("AuthActivity", result);
                break;
            case 0:
                ErrorHandler.log("AuthActivity", "OCR");
                ErrorHandler.log("AuthActivity", result);
                submitOcrResult(JSON.parseObject(result));
                break;
            case 1:
                ErrorHandler.log("AuthActivity", "OPTION_VERIFY");
                ErrorHandler.log("AuthActivity", result);
                submitOcrResult(JSON.parseObject(result));
                break;
            case 2:
                ErrorHandler.log("AuthActivity", "OPTION_LIVENESS");
                ErrorHandler.log("AuthActivity", result);
                submitLivingResult(JSON.parseObject(result));
                break;
            // Error results are logged only; nothing is submitted or reloaded, so the screen keeps
            // its last state until the user taps a row.
            case -1:
                ErrorHandler.log("AuthActivity", "OPTION_EOORO");
                ErrorHandler.log("AuthActivity", result);
                break;
            case 3:
                ErrorHandler.log("AuthActivity", "OPTION_COMPARE");
                ErrorHandler.log("AuthActivity", result);
                submitCompareResult(JSON.parseObject(result));
                break;
        }
    }

    /**
     * Asks the server which step to run next and starts that SDK flow. The step in the signature,
     * not the one last shown on screen, picks the component.
     */
    private void fetchAuthSignature() {
        showLoading(null);
        // A 500 ms delay runs before the request while the loader is already visible.
        addDisposable(Flowable.defer(() ->
                Flowable.just(1))
                .delay(500L, TimeUnit.MILLISECONDS)
                .flatMap(integer -> ApiClient.getInstance().getApi().getAuthSignature())
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> dismissLoading())
                .subscribe(response -> {
                    if (response.success()) {
                        AuthSignature data = response.getData();
                        switch (data.getStep()) {
                            case 1:
                                startOcrAuth(data);
                                break;
                            case 2:
                                startVerifyAuth(data);
                                break;
                            case 3:
                                startLivingAuth(data);
                                break;
                            case 4:
                                startCompareAuth(data);
                                break;
                            // Any other step starts no flow; only the loader is dismissed.
                            default:
                                break;
                        }
                    } else {
                        // An unsuccessful signature response only shows its message; nothing is
                        // reloaded.
                        ToastUtils.show4(this, response.getMessage());
                    }
                }, throwable -> ErrorHandler.handle(throwable)));
    }

    /**
     * All four step rows lead to the same call, and the server decides which flow actually opens.
     * Rows set unclickable are still wired here.
     */
    @OnClick({R.id.cl_ocr, R.id.cl_verify, R.id.cl_live, R.id.cl_compare, R.id.ll_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_ocr:
            case R.id.cl_verify:
            case R.id.cl_live:
            case R.id.cl_compare:
                fetchAuthSignature();
                break;
            // The info area is bound to this handler but has no action of its own.
            default:
                break;
        }
    }
}
