/*
 * Hosts the app's bottom-tab shell. Each checked RadioButton maps to a tab index (1, 2, 3 or 5),
 * and switchFragment shows that tab's fragment in fl_content. Fragments are tagged with their
 * index, so they are reused, and the previous one is hidden. Tabs 2 and 3 hold different fragment
 * classes depending on whether the logged-in account is a facilitator, so a cached fragment of the
 * wrong kind is replaced and the tab labels are kept in step. @Subscribe handlers turn EventBus
 * events into tab switches, label refreshes, presenter calls and prompts. onCreate also fetches
 * pay types, registers a connectivity receiver that onDestroy unregisters, and starts location
 * tracking and push setup once their permissions are granted.
 */
package com.welrazo.shiye.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.beans.User;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.login.LoginActivity;
import com.welrazo.shiye.ui.dialog.PromptDialog;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.fragments.main.BorrowFragment;
import com.welrazo.shiye.ui.fragments.main.ClientBorrowFragment;
import com.welrazo.shiye.ui.fragments.main.HomeFragment;
import com.welrazo.shiye.ui.fragments.main.LoansFragment;
import com.welrazo.shiye.ui.fragments.main.MineFragment;
import com.welrazo.shiye.ui.fragments.main.PartLoanFragment;
import com.welrazo.shiye.ui.support.event.CodeEvent;
import com.welrazo.shiye.ui.support.event.UpgradeEvent;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.ui.support.receives.NetWorkStateReceiver;
import com.welrazo.shiye.ui.support.receives.push.MyPushHandler;
import com.welrazo.shiye.ui.support.receives.push.PushHandlerClient;
import com.welrazo.shiye.utils.ApkInstaller;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.PushHelper;
import com.welrazo.shiye.utils.UserStore;
import com.welrazo.shiye.utils.location.LocationTracker;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 *
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, SupportContract {

    /**
     * Assigned by ButterKnife.bind in onCreate through MainActivity_ViewBinding, which writes
     * these fields directly, so they must stay non-private.
     */
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rb_botton_1)
    RadioButton rbBotton1;
    @BindView(R.id.rb_botton_2)
    RadioButton rbBotton2;
    @BindView(R.id.rb_botton_3)
    RadioButton rbBotton3;

    @BindView(R.id.rb_botton_5)
    RadioButton rbBotton5;
    @BindView(R.id.rg_bottom)
    RadioGroup rgBottom;
    /**
     * The fragment now shown. Its tag is its tab index as a string, which restoreCheckedButton
     * parses back into a number.
     */
    private BaseFragment currentFragment;
    /**
     * Created only after location permission is granted; releaseLocation stops it and sets it to
     * null.
     */
    private LocationTracker locationHelper;
    private MineContract.MinePresenter presenter;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    private NetWorkStateReceiver networkReceiver;


    /**
     * Same as passing afterLogin = false, so onCreate skips presenter.clearAccount().
     */
    public static void start(Context context) {
        start(context, false);
    }

    /** afterLogin: opened by a login or a registration, so onCreate loads the account's bank data. */
    public static void start(Context context, boolean afterLogin) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK plus CLEAR_TASK clears the existing task, so MainActivity becomes its only
        // activity; NEW_TASK also allows starting it from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("afterLogin", afterLogin);
        context.startActivity(intent);
    }

    protected void initViews() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The listener is set before any check changes, so every later setChecked on a tab button
        // goes through onCheckedChanged.
        rgBottom.setOnCheckedChangeListener(this);
        switchFragment(1);
        presenter = new UserPresenter(this);
        // refresh() runs on every creation; clearAccount() is added only for the afterLogin case
        // below.
        presenter.refresh();
        // Opened by a code login or a registration, not through the splash (which loads them
        // itself): the account and its bank data.
        if (getIntent().getBooleanExtra("afterLogin", false)) {
            presenter.clearAccount();
        }
        loadInitialData();
        if (networkReceiver == null) {
            networkReceiver = new NetWorkStateReceiver();
        }
        IntentFilter netfilter = new IntentFilter();
        // This string is the ConnectivityManager.CONNECTIVITY_ACTION broadcast.
        netfilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, netfilter);
        requestLocationPermission();
        // Labels depend on the account role. onResume repeats this, so a login or logout on
        // another screen shows up on return.
        refreshBottomLabels();
        requestPhonePermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshBottomLabels();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy(); location tracking is stopped afterwards.
        unregisterReceiver(networkReceiver);
        super.onDestroy();
        releaseLocation();
    }


    private void requestLocationPermission() {
        // RxPermissions.request emits one combined boolean, true only when all three permissions
        // are granted, so tracking starts only then.
        addDisposable(new RxPermissions(this)
                .request(Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(result -> {
                    ErrorHandler.log("LocationUtils", String.valueOf(result));
                    if (result) {
                        // Reuses an existing tracker rather than starting a second one.
                        if (locationHelper == null)
                            locationHelper = new LocationTracker(this);
                        locationHelper.startTracking();
                    }
                }, ErrorHandler::logError));

    }

    private void releaseLocation() {
        if (this.locationHelper != null) {
            this.locationHelper.stopTracking();
        }
        // Cleared so that a later grant builds a fresh tracker.
        this.locationHelper = null;
    }


    private void loadInitialData() {
        // Pay types are stored only on a successful response; an error is just logged.
        addDisposable(netClient.getPayTypes()
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    if (response.success()) {
                        UserStore.savePayTypes((List) response.getData());
                    }
                }, ErrorHandler::logError));
    }

    /**
     * Builds a new fragment for a tab index. For 2 and 3 the class follows the account role. Any
     * index other than 1, 2, 3 or 5 returns null.
     */
    public BaseFragment createFragment(int index) {
        switch (index) {
            case 1:
                return HomeFragment.newInstance();
            case 2:
                if (AccountObj.isLogin() && AccountObj.getCurrentAccount().isFacilitator()) {
                    return ClientBorrowFragment.newInstance();
                }
                return LoansFragment.newInstance();
            case 3:
                if (AccountObj.isLogin() && AccountObj.getCurrentAccount().isFacilitator()) {
                    return PartLoanFragment.newInstance();
                }
                return BorrowFragment.newInstance();
            case 5:
                return MineFragment.newInstance();
        }
        return null;
    }

    /**
     * Checks whether a cached fragment matches the current role: a facilitator accepts only
     * ClientBorrowFragment or PartLoanFragment, anyone else only LoansFragment or BorrowFragment.
     * Example: tag "2" holds a LoansFragment and the account is now a facilitator, so the result
     * is false and createFragment(2) makes a ClientBorrowFragment.
     */
    private boolean isFragmentAllowed(BaseFragment fragment) {
        boolean result = true;
        if (AccountObj.isLogin() && AccountObj.getCurrentAccount().isFacilitator()) {
            if (!fragment.getClass().getName().equals(ClientBorrowFragment.class.getName()))
                if (!fragment.getClass().getName().equals(PartLoanFragment.class.getName())) return false;
        } else {
            if (!fragment.getClass().getName().equals(LoansFragment.class.getName()))
                if (!fragment.getClass().getName().equals(BorrowFragment.class.getName())) return false;
        }
        return result;
    }

    /**
     * Sets the text of tabs 2 and 3 from the role; a logged-out user gets the non-facilitator
     * text.
     */
    private void refreshBottomLabels() {
        if (AccountObj.isLogin()) {
            rbBotton2.setText((AccountObj.getCurrentAccount().isFacilitator())
                    ? R.string.main_bottom_fac2_text : R.string.main_bottom_2_text);
            rbBotton3.setText((AccountObj.getCurrentAccount().isFacilitator())
                    ? R.string.main_bottom_fac_3_text : R.string.main_bottom_3_text);
        } else {
            rbBotton2.setText(R.string.main_bottom_2_text);
            rbBotton3.setText(R.string.main_bottom_3_text);
        }
    }

    /**
     * For index 2, rbBotton2.setChecked re-enters onCheckedChanged when the check actually
     * changes, so a nested switchFragment(2) does the switch first. The outer call then finds
     * currentFragment already of the target's class and returns without adding a second fragment.
     */
    public void switchFragment(int index) {
        if (AccountObj.isLogin()) {
            if (index == 2) {
                rbBotton2.setText((AccountObj.getCurrentAccount().isFacilitator())
                        ? R.string.main_bottom_fac2_text : R.string.main_bottom_2_text);
                rbBotton2.setChecked(true);
            } else if (index == 3) {
                rbBotton3.setText((AccountObj.getCurrentAccount().isFacilitator())
                        ? R.string.main_bottom_fac_3_text : R.string.main_bottom_3_text);
            }
        } else {
            if (index == 2)
                rbBotton2.setText(R.string.main_bottom_2_text);
            else if (index == 3)
                rbBotton3.setText(R.string.main_bottom_3_text);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag is the index string, so each tab has at most one fragment found this way.
        BaseFragment target = (BaseFragment) fragmentManager.findFragmentByTag(String.valueOf(index));
        if (null == target) {
            target = createFragment(index);
        } else if (index == 2 || index == 3) {//防止靠单账号切换显示错误的Fragemnt
            if (!this.isFragmentAllowed(target))
                target = this.createFragment(index);
        }
        // Compares simple class names, so any fragment of the same class, even a different
        // instance, ends the call without a transaction.
        if (currentFragment != null && currentFragment.getClass().getSimpleName().equals(target.getClass().getSimpleName())) {
            return;
        }
        // Rebuilds the options menu for the fragment about to be shown.
        invalidateOptionsMenu();
        if (currentFragment != null)
            transaction.hide(currentFragment);
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            // Added with its index tag so that later calls find it through findFragmentByTag.
            transaction.add(R.id.fl_content, target, String.valueOf(index));
        }
        // commitAllowingStateLoss avoids an exception when switching after the state is saved;
        // that switch may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        // Set right away, although the transaction itself runs later.
        currentFragment = target;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(User.UserEvent event) {
        // Event -1 (a login from another screen, or a forced logout) reloads the account and its
        // bank data; only while MineFragment is shown does it reset the labels and return home.
        if (event.getType() == -1) {
            presenter.clearAccount();
            if (currentFragment != null && currentFragment.getClass().getSimpleName().equals("MineFragment")) {
                refreshBottomLabels();
                rbBotton1.setChecked(true);
            }
        } else if (event.getType() == 1) {
            // A login from another screen: account, banks, card types and cards as the splash loads them.
            presenter.clearAccount();
        } else if (event.getType() == 2) {
            // Any login or reload of the account row: the tabs follow its role.
            refreshBottomLabels();
        } else if (event.getType() == 3) {
            // Type 3 refreshes the labels and then calls clearAccount().
            refreshBottomLabels();
            presenter.clearAccount();
        } else if (event.getType() == -2) {
            //账号异常
            PromptDialog.createWithoutCancel(getContext(), "很抱歉，您的账户异常，已经退出登录！", view -> {
                AccountObj.clear();
                LoginActivity.start(getContext(), 1);
                EventBus.getDefault().post(new User.UserEvent(-1));
            }).show();
        } else if (event.getType() == 4) {
            // Type 4 resets both labels to the non-facilitator text without checking login,
            // returns to home, then calls clearAccount().
            rbBotton2.setText(R.string.main_bottom_2_text);
            rbBotton3.setText(R.string.main_bottom_3_text);
            rbBotton1.setChecked(true);
            presenter.clearAccount();
        } else if (event.getType() == 5) {
            // Type 5 opens tab 2 through switchFragment, which also checks rbBotton2.
            switchFragment(2);
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_botton_1:
                switchFragment(1);
                break;
            case R.id.rb_botton_2:
                switchFragment(2);
                break;
            case R.id.rb_botton_3:
                switchFragment(3);
                break;
            case R.id.rb_botton_5:
                // The "mine" tab requires a login; otherwise the login screen opens instead.
                if (!AccountObj.isLogin()) {
                    LoginActivity.start(this, 1);
                    // The RadioGroup has already moved the check to rbBotton5, so it is moved back
                    // to the tab actually shown.
                    restoreCheckedButton();
                } else {
                    switchFragment(5);
                }
                break;
        }
    }

    /**
     * Derives the index from the current fragment's tag, defaulting to 1 when nothing is shown.
     * Example: tag "3" re-checks rbBotton3; the resulting switchFragment(3) returns early because
     * that class is already shown. Tag "5" matches no case and changes nothing.
     */
    private void restoreCheckedButton() {
        int currentIndex = 1;
        if (currentFragment != null)
            currentIndex = Integer.valueOf(currentFragment.getTag());
        switch (currentIndex) {
            case 1:
                rbBotton1.setChecked(true);
                break;
            case 2:
                rbBotton2.setChecked(true);
                break;
            case 3:
                rbBotton3.setChecked(true);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeEvent event) {
        // Checking a button routes through onCheckedChanged: code 2 opens tab 2, code 4 opens tab
        // 3, and code 1 opens tab 5 or the login screen; other codes are ignored.
        switch (event.getCode()) {
            case 2:
                rbBotton2.setChecked(true);
                break;
            case 4:
                rbBotton3.setChecked(true);
                break;
            case 1:
                if (AccountObj.isLogin())
                    rbBotton5.setChecked(true);
                else
                    LoginActivity.start(this, 1);
                break;
        }
    }

    /**
     * A downloaded version that must be installed: the only way on is the installer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpgradeEvent event) {
        // The message is built from the version name, and the only button installs the APK at the
        // event's path.
        PromptDialog.createWithoutCancel(this, getString(R.string.upgrade_install_prompt, event.getVersionInfo().getVersionname()),
                view -> ApkInstaller.install(this, event.getApkPath())).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and handed to ApkInstaller.handleBackKey, so the default back
        // handling never runs here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ApkInstaller.handleBackKey(MainActivity.this);
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while MineFragment is shown; other fragments do not get them
        // through this path.
        if (currentFragment instanceof MineFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void requestPhonePermission() {
        // Push setup runs only when all three permissions are granted, and the handler is
        // registered before initPush.
        addDisposable(new RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.ACCESS_NETWORK_STATE)
                .subscribe(result -> {
                    if (result) {
                        PushHandlerClient.registerHandler(MyPushHandler.getInstance());
                        PushHelper.initPush(getApplicationContext());
                    }
                }, ErrorHandler::logError));
    }
}
