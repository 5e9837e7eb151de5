/*
 * Settings screen that loads the user's notification, refusal-reason and version settings through
 * a presenter, shows them as switches and labels, and sends each toggle back to the server. Each
 * switch keeps a boolean and an int state, where 1 means on and 2 means off. A click flips both at
 * once, and a failed update rolls them back only if no later click has changed them. The reason
 * rows are shown only for facilitator accounts. Cache size is measured once in onCreate and
 * displayed in onResume. Logout sends the API call first and clears the account in doFinally, so
 * the account is cleared whether the call succeeds or fails.
 */
package com.welrazo.shiye.ui.activity.personal;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.welrazo.shiye.R;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.beans.User;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.api.ApiClient;
import com.welrazo.shiye.net.responseV2.mine.SettingInfoObject;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.setting.VersionInfoObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.settings.AboutUsActivity;
import com.welrazo.shiye.ui.activity.settings.AboutUsWebActivity;
import com.welrazo.shiye.ui.activity.settings.FeedBackActivity;
import com.welrazo.shiye.ui.dialog.PromptDialog;
import com.welrazo.shiye.ui.dialog.ReasonInputDialog;
import com.welrazo.shiye.ui.dialog.VersionCheckDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.UpgradeUtils;
import com.welrazo.shiye.utils.ActivityNavigator;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity implements VersionCheckDialog.VersionCheckListener {
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.rl_feeback_activity_setting)
    RelativeLayout feedRl;
    @BindView(R.id.rl_about_activity_setting)
    RelativeLayout aboutRl;
    @BindView(R.id.tv_update_activity_setting)
    TextView updateTv;
    @BindView(R.id.iv_notice_activity_setting)
    ImageView noticeIv;                //消息通知开关
    @BindView(R.id.tv_cache_activity_setting)
    TextView cacheTv;

    @BindView(R.id.rl_reason_swtich)
    RelativeLayout reasonSwtichRl;
    @BindView(R.id.rl_reason)
    RelativeLayout reasonRl;
    @BindView(R.id.iv_reason_swtich)
    ImageView reasonIv;
    @BindView(R.id.tv_reason_setting)
    TextView reasonSettingTv;
    @BindView(R.id.tv_reason_service)
    TextView reasonService;

    //开关默认打开
    private boolean noticeEnabled = true;
    /**
     * Mirrors reasonState; false until settings arrive, so a tap before loading turns the switch
     * on.
     */
    private boolean reasonEnabled;
    /**
     * Formatted size text from getCacheSize, computed once in onCreate; stays null if measuring
     * throws, and onResume shows that as "0 k".
     */
    private String cacheSize;
    private int noticeState;//1是开，2是关
    /**
     * Uses the same 1/2 encoding as noticeState and is the value syncReasonSetting sends; it is 0
     * until settings load or the first tap.
     */
    private int reasonState;
    /**
     * Created in onCreate before loadSettings; every server call on this screen goes through it,
     * each with a success and an error Consumer.
     */
    private UserPresenter settingsService;
    /**
     * Set only from the settings response, so it is null until that arrives and is passed as-is to
     * the version page.
     */
    private String versionUrl;
    @BindView(R.id.tv_refuse_explain)
    TextView refuseExpTv;

    public static void start(Context context) {
        // No extras are needed; everything is loaded in onCreate.
        ActivityNavigator.startActivity(context, SettingsActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before the account check and loadSettings, because both touch bound
        // views.
        ButterKnife.bind(this);
        settingsService = new UserPresenter(this);
        titleTv.setText("设置");
        // Non-facilitators keep these rows hidden, because applySettings also skips its reason
        // block for them.
        if(!AccountObj.getCurrentAccount().isFacilitator()) {
            reasonSwtichRl.setVisibility(View.GONE);
            reasonRl.setVisibility(View.GONE);
            refuseExpTv.setVisibility(View.GONE);
        }
        // The request is asynchronous; the cache size below is measured on this thread while it is
        // pending.
        loadSettings();
        try {
            // Any exception leaves cacheSize null.
            cacheSize = getCacheSize(this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private void loadSettings() {
        // Only successful responses are applied; errors go to ErrorHandler and the screen keeps
        // its field defaults.
        settingsService.getSettingInfo(String.valueOf("1.1.0"),new Consumer<BaseResponse<SettingInfoObject>>() {

            @Override
            public void accept(BaseResponse<SettingInfoObject> response) throws Exception {
                if (response.isSuccess()) {
                    SettingInfoObject infoObject = response.getData();
                    applySettings(infoObject);
                }
            }

        },new Consumer<Throwable>() {

            @Override
            public void accept(Throwable t) throws Exception {
                ErrorHandler.handle(t);
            }
        });
    }

    /**
     * Server flags use 1 for on and treat any other value as off. Both the boolean and the 1/2
     * state are set, so later taps flip from the server's value.
     */
    private void applySettings(SettingInfoObject infoObject) {
        if (infoObject.getIssetStatus() == 1) {
            noticeEnabled = true;
            noticeState = 1;
            noticeIv.setImageResource(R.drawable.setting_notice_open);
        } else {
            noticeEnabled = false;
            noticeState = 2;
            noticeIv.setImageResource(R.drawable.setting_notice_close);
        }

        // Checked again here so a non-facilitator's reason views stay as onCreate left them.
        if(AccountObj.getCurrentAccount().isFacilitator()) {
            if (infoObject.getIsSetReason() == 1) {//是否设置理由
                reasonIv.setVisibility(View.VISIBLE);//显示开关对应的view
                reasonSettingTv.setVisibility(View.GONE);
                if (infoObject.getIssetDefault() == 1) {//是否默认设置
                    reasonEnabled = true;
                    reasonState = 1;
                    reasonIv.setImageResource(R.drawable.setting_notice_open);
                    reasonRl.setVisibility(View.VISIBLE);
                } else {
                    reasonEnabled = false;
                    reasonState = 2;
                    reasonIv.setImageResource(R.drawable.setting_notice_close);
                    reasonRl.setVisibility(View.GONE);
                    refuseExpTv.setVisibility(View.GONE);
                }
                // An empty default reason keeps whatever text reasonService already shows.
                if (!TextUtils.isEmpty(infoObject.getDefaultReason())) {
                    reasonService.setText(infoObject.getDefaultReason());
                }
            } else {
                reasonSettingTv.setVisibility(View.VISIBLE);//显示未设置时对应的view
                reasonIv.setVisibility(View.GONE);
            }
        }

        versionUrl = infoObject.getVersionInfo();
        // The local label is the app name followed directly by the version, with no separator. Any
        // difference from getVersion(), even in spacing, shows the update hint.
        String version = String.format("%s%s", getString(R.string.app_name), "1.1.0");
        if (TextUtils.equals(version, infoObject.getVersion())) {
            updateTv.setText("已是最新版本");
        } else {
            updateTv.setText("有最新版本");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The size is not measured again here; after a clear, the confirm handler sets the label
        // itself.
        if (TextUtils.isEmpty(cacheSize)) {
            cacheTv.setText("0 k");
        } else {
            cacheTv.setText(cacheSize);
        }
    }


    /**
     * Each of the eleven ids has a matching case in the switch below.
     */
    @OnClick({R.id.iv_back,
            R.id.tv_clear_activity_setting,
            R.id.iv_notice_activity_setting,//消息通知
            R.id.iv_reason_swtich,//拒单理由开启
            R.id.tv_reason_setting,//拒单理由
            R.id.rl_feeback_activity_setting,//反馈
            R.id.rl_about_activity_setting,//关于我们
            R.id.rl_update_activity_setting,//更新检查
            R.id.rl_version_activity_setting,//版本
            R.id.tv_reason_edit,
            R.id.rl_exit_activity_setting})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_notice_activity_setting://消息通知
                // State must be set before the sync call, because syncNoticeSetting reads
                // noticeState to build its request.
                noticeEnabled = !noticeEnabled;
                if (noticeEnabled) {
                    noticeState = 1;
                    noticeIv.setImageResource(R.drawable.setting_notice_open);
                } else {
                    noticeState = 2;
                    noticeIv.setImageResource(R.drawable.setting_notice_close);
                }
                syncNoticeSetting();
                break;
            case R.id.rl_feeback_activity_setting://反馈
                FeedBackActivity.launch(this);
                break;
            case R.id.rl_about_activity_setting: //关于我们
                AboutUsActivity.start(this);
                break;
            case R.id.tv_clear_activity_setting://清理缓存
                PromptDialog.create(this, "请问您确定要清除缓存吗？",
                        new PromptDialog.OnConfirmListener() {
                            @Override
                            public void confirmClick(View view) {
                                // Deletion runs on the UI thread inside the confirm callback, and
                                // the label is reset without measuring again.
                                clearCache(SettingsActivity.this);
                                cacheTv.setText("0 k");
                            }
                        }).show();
                break;
            case R.id.iv_reason_swtich://（拒单理由）开关
                // Same order as the notice switch; the reason row and its explanation are shown or
                // hidden together with the icon.
                reasonEnabled = !reasonEnabled;
                if (reasonEnabled) {
                    reasonState = 1;
                    reasonIv.setImageResource(R.drawable.setting_notice_open);
                    reasonRl.setVisibility(View.VISIBLE);
                    refuseExpTv.setVisibility(View.VISIBLE);
                } else {
                    reasonState = 2;
                    reasonIv.setImageResource(R.drawable.setting_notice_close);
                    reasonRl.setVisibility(View.GONE);
                    refuseExpTv.setVisibility(View.GONE);
                }
                syncReasonSetting();
                break;
            case R.id.tv_reason_setting://设置→弹窗输入
            {
                ReasonInputDialog reasonDialog = ReasonInputDialog.create(this, new ReasonInputDialog.ReasonListener() {
                    @Override
                    public void onReasonSubmitted(String content) {
                        // TextUtils.isEmpty is true for null or zero length, so those close
                        // silently; text made only of spaces is still submitted.
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        submitReason(content);
                    }
                });
                reasonDialog.setTitleText("设置");
                reasonDialog.show();
            }
            break;
            case R.id.tv_reason_edit://（拒单理由）修改-→弹窗再次输入
            {
                // Same dialog and callback as the setting case; only the title differs.
                ReasonInputDialog reasonDialog = ReasonInputDialog.create(this, new ReasonInputDialog.ReasonListener() {
                    @Override
                    public void onReasonSubmitted(String content) {
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        submitReason(content);
                    }
                });
                reasonDialog.setTitleText("修改");
                reasonDialog.show();
            }
            break;
            case R.id.rl_update_activity_setting: //更新检查
                // This activity is passed as the VersionCheckListener, so the user's choice comes
                // back through onVersionChoice.
                UpgradeUtils.checkUpgrade(SettingsActivity.this, this);
                break;
            case R.id.rl_version_activity_setting: //版本信息
                // versionUrl is null if the settings have not loaded yet.
                AboutUsWebActivity.start(this, versionUrl);
                break;
            case R.id.rl_exit_activity_setting:
                PromptDialog.create(this, "请问您确定要退出示例App吗？", new PromptDialog.OnConfirmListener() {
                    @Override
                    public void confirmClick(View confirmedView) {
                        // The request runs on IO and delivers on the main thread; addDisposable
                        // registers it with this activity.
                        final ApiClient client=ApiClient.getInstance();
                        addDisposable(client.getApi().logout()
                                .compose(RxSchedulers.ioToMain())
                                .doFinally(() -> {
                                    // Cleared after the logout has gone out, which needs the account's token.
                                    AccountObj.clear();
                                    // Finishing and the event post are inside doFinally, so they
                                    // run after success, error or disposal, always after
                                    // AccountObj.clear().
                                    getActivity2().finish();
                                    EventBus.getDefault().post(new User.UserEvent(4));
                                })
                                .subscribe(new Consumer<BaseResponse>(){

                                    @Override
                                    public void accept(BaseResponse o) throws Exception {
                                    }
                                },throwable->ErrorHandler.handle(throwable)));
                    }
                }).show();
                break;
        }
    }

    /**
     * 版本更新回调
     */
    @Override
    public void onVersionChoice(VersionCheckDialog dialog, VersionInfoObj info, boolean isUpdate) {
        // Only an accepted update starts the download; declining does nothing here.
        if (isUpdate) {
            UpgradeUtils.startDownload(SettingsActivity.this, info);
        }
    }

    public void syncNoticeSetting() {
        // The state is captured so the callbacks compare against what was sent, even if the user
        // taps again before the reply.
        final int savedState = noticeState;
        // The first argument is 1 for the notice switch here and 2 in syncReasonSetting.
        settingsService.updateSetting(1,savedState,new Consumer<BaseResponse<Object>>() {

            @Override
            public void accept(BaseResponse<Object> response) throws Exception {
                if (response.isSuccess()) {
                    ToastUtils.show4(SettingsActivity.this, savedState == 1 ? "开关开启" : "开关关闭");
                } else {
                    ToastUtils.show4(SettingsActivity.this, response.getMessage());
                    // On a server rejection, show its message and undo the switch.
                    restoreNoticeSwitch(savedState);
                }
            }

        },new Consumer<Throwable>() {

            @Override
            public void accept(Throwable t) throws Exception {
                // A network error only shows the throwable's text; the notice switch is not rolled
                // back here, unlike the reason switch.
                ToastUtils.show4(SettingsActivity.this, t.toString());
            }
        });

    }
    /**
     * Returns early if noticeState has changed since the request, because a newer tap now owns it.
     * Otherwise it inverts the sent state: sent 1 gives enabled false, state 2 and the closed
     * icon; sent 2 gives enabled true, state 1 and the open icon.
     */
    private void restoreNoticeSwitch(int savedState) {
        if (noticeState != savedState) {
            return;
        }
        noticeEnabled = savedState != 1;
        noticeState = noticeEnabled ? 1 : 2;
        noticeIv.setImageResource(noticeEnabled ? R.drawable.setting_notice_open : R.drawable.setting_notice_close);
    }

    /**
     * Same rollback rule as restoreNoticeSwitch; it also restores the visibility of the reason row
     * and explanation.
     */
    private void restoreReasonSwitch(int savedState) {
        if (reasonState != savedState) {
            return;
        }
        reasonEnabled = savedState != 1;
        reasonState = reasonEnabled ? 1 : 2;
        reasonIv.setImageResource(reasonEnabled ? R.drawable.setting_notice_open : R.drawable.setting_notice_close);
        reasonRl.setVisibility(reasonEnabled ? View.VISIBLE : View.GONE);
        refuseExpTv.setVisibility(reasonEnabled ? View.VISIBLE : View.GONE);
    }

    public void syncReasonSetting() {
        final int savedState = reasonState;
        settingsService.updateSetting(2,savedState,new Consumer<BaseResponse<Object>>() {

            @Override
            public void accept(BaseResponse<Object> response) throws Exception {
                // Success is silent here; only failures show a toast and roll back.
                if (!response.isSuccess()) {
                    ToastUtils.show4(SettingsActivity.this, response.getMessage());
                    restoreReasonSwitch(savedState);
                }
            }

        },new Consumer<Throwable>() {

            @Override
            public void accept(Throwable t) throws Exception {
                ErrorHandler.handle(t);
                // Errors also roll the switch back, after ErrorHandler handles them.
                restoreReasonSwitch(savedState);
            }
        });
    }
    /**
     * reason is captured by the callback, so it must stay effectively final. On failure the views
     * are left unchanged.
     */
    public void submitReason(String reason) {
        settingsService.setDefaultReason(reason,new Consumer<BaseResponse<Object>>() {

            @Override
            public void accept(BaseResponse<Object> response) throws Exception {
                if (response.isSuccess()) {
                    reasonService.setText(reason);
                    reasonSettingTv.setVisibility(View.GONE);
                    reasonIv.setVisibility(View.VISIBLE);
                    // The row is first made visible, then decided by reasonState below: 1 keeps it
                    // shown, while 2 or 0 (not yet loaded) hides it.
                    reasonRl.setVisibility(View.VISIBLE);
                    if(reasonState == 1) {
                        reasonIv.setImageResource(R.drawable.setting_notice_open);
                        reasonRl.setVisibility(View.VISIBLE);
                    }else {
                        reasonIv.setImageResource(R.drawable.setting_notice_close);
                        reasonRl.setVisibility(View.GONE);
                    }
                }
            }

        },new Consumer<Throwable>() {

            @Override
            public void accept(Throwable t) throws Exception {
                ErrorHandler.handle(t);
            }
        });
    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }


    /**
     * 清理缓存
     */
    public void clearCache(Context context) {
        // The cache directory itself is deleted as well as its contents; the boolean result is not
        // checked.
        deleteRecursively(context.getCacheDir());
        // The external cache is touched only when external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    /**
     * 递归删除
     */
    private boolean deleteRecursively(File dir) {
        // Depth-first; returns false at the first child that fails, leaving later siblings in
        // place. A null list() result counts as no children, a plain file is simply deleted, and a
        // null dir returns false.
        if (dir!=null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; children != null && i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    /**
     * 获得缓存
     */
    public String getCacheSize(Context context) throws Exception {
        // Adds the external cache bytes only when storage is mounted, then formats the total.
        long cacheSize = getFileSize(context.getCacheDir());
        return formatSize(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? cacheSize + getFileSize(context.getExternalCacheDir()) : cacheSize);
    }

    /**
     * Sums file lengths recursively. Any exception, including one from a null dir or a null
     * listing, is printed, and the bytes counted so far are returned.
     */
    public long getFileSize(File dir) throws Exception {
        long size = 0;
        try {
            File[] flist = dir.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return size;
    }

    /**
     * 缓存大小
     */
    public String formatSize(double size) {
        // Divides by 1024 once per unit and stops at the first unit whose next step would be below
        // 1, rounding half-up to two decimals. For example, 1536 bytes gives 1.5 K and "1.50K",
        // while 1023 bytes gives "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building from Double.toString rounds the double's printed decimal digits rather than
            // its exact binary value.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // This branch builds from the double directly, so rounding works on its exact binary
        // value.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

}
