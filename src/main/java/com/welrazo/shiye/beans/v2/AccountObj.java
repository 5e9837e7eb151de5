/*
 * Keeps the signed-in user's profile as a Realm row keyed by userId, and also keeps a process-wide
 * cached copy of it. update writes an account to the default Realm and passes its id to UserStore.
 * getCurrentAccount later reads that id back, loads the matching row and caches a detached copy.
 * updateUser reloads the cache, and clear drops it along with stored bank cards. The isLogin
 * family gates screens on the cache, showing a PromptDialog when the user is signed out, not a
 * VIP, or has no finished real-name check from AuthInfo.
 */
package com.welrazo.shiye.beans.v2;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.User;
import com.welrazo.shiye.beans.v2.auth.AuthInfo;
import com.welrazo.shiye.net.RequestHeaders;
import com.welrazo.shiye.net.responses.bank.BankCardObj;
import com.welrazo.shiye.ui.activity.login.LoginActivity;
import com.welrazo.shiye.ui.activity.login.VipRechargeActivity;
import com.welrazo.shiye.ui.activity.personal.AuthActivity;
import com.welrazo.shiye.ui.dialog.PromptDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.UserStore;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.Sort;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountObj extends RealmObject {
    @PrimaryKey
    private long userId;
    private String nickname;
    private String phoneNumber;
    private String icon;
    private int gender;
    private String birthday;
    private int roleType;
    private long vipTime;
    /**
     * A value of 1 means VIP, and isVip() tests exactly that, so any other value, such as 0 or 2,
     * reads as not VIP.
     */
    private int isVip;
    /**
     * update stamps this on each save, and loginAccounts sorts by it newest first.
     */
    private long loginTime;
    private String token;
    private String email;
    private String personIntro;
    private String firstCall;
    /**
     * Being static, this field gets no Realm column. Being volatile, the null check outside the
     * lock in getCurrentAccount sees a copy fully built by another thread.
     */
    private static volatile AccountObj currentAccountObj;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public long getVipTime() {
        return vipTime;
    }

    public void setVipTime(long vipTime) {
        this.vipTime = vipTime;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public AccountObj() {

    }

    public boolean isVip() {
        return isVip == 1;
    }

    /**
     * Copies each field to detach a managed row, except loginTime, so a copy's loginTime stays 0.
     */
    public AccountObj(AccountObj obj) {
        setUserId(obj.getUserId());
        setNickname(obj.getNickname());
        setPhoneNumber(obj.getPhoneNumber());
        setIcon(obj.getIcon());
        setGender(obj.getGender());
        setBirthday(obj.getBirthday());
        setRoleType(obj.getRoleType());
        setVipTime(obj.getVipTime());
        setIsVip(obj.getIsVip());
        setToken(obj.getToken());
        setEmail(obj.getEmail());
        setPersonIntro(obj.getPersonIntro());
        setFirstCall(obj.getFirstCall());
    }

    /**
     * Only accounts with a positive userId are saved; null or an id of 0 or less does nothing.
     * copyToRealmOrUpdate inserts a row or replaces the one with the same userId. The cache is
     * left as is; updateUser reloads it.
     */
    public static void update(AccountObj accountObj) {
        if (accountObj != null && accountObj.getUserId() > 0) {
            UserStore.saveUserId(accountObj.getUserId());
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                accountObj.setLoginTime(System.currentTimeMillis());
                r.copyToRealmOrUpdate(accountObj);
            });
            realm.close();
        }
    }

    /**
     * Uses double-checked locking. A userId of 0 or less returns null without caching anything,
     * and a missing row also leaves the cache null, so later calls query again.
     */
    public static AccountObj getCurrentAccount() {
        if (null == currentAccountObj) {
            synchronized (AccountObj.class) {
                long userId = UserStore.getUserId();
                if (userId <= 0) {
                    return null;
                }
                if (null == currentAccountObj) {
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        AccountObj storedAccount = realm.where(AccountObj.class).equalTo("userId", userId).findFirst();
                        if (null != storedAccount) {
                            // The result is copied because the managed row becomes invalid once
                            // finally closes the Realm.
                            currentAccountObj = new AccountObj(storedAccount);
                        }
                    } finally {
                        realm.close();
                    }
                }
            }
        }
        return currentAccountObj;
    }

    public static boolean isLogin() {
        return (null != getCurrentAccount());
    }

    /**
     * If signed out, shows a prompt whose button opens LoginActivity with 1, then checks the login
     * state again for the result.
     */
    public static boolean isLogin(Context context) {
        if (!isLogin()) {
            PromptDialog.create(context, context.getString(R.string.tip_un_login),
                    v -> LoginActivity.start(context, 1)).show();
        }
        return isLogin();
    }

    /**
     * Signed out: the login prompt shows and false is returned. Signed in but isVip not 1: the
     * recharge prompt shows and false is returned. Only a signed-in VIP gives true with no dialog.
     */
    public static boolean isVipLogin(Context context) {
        if (isLogin(context) && !AccountObj.getCurrentAccount().isVip()) {
            PromptDialog.create(context, context.getString(R.string.tip_unvip),
                    v -> VipRechargeActivity.start(context)).show();
        }
        return isLogin() ? AccountObj.getCurrentAccount().isVip() : false;
    }

    /**
     * The cache is cleared first, then the stored key and the request headers, and then every
     * BankCardObj row is deleted. AccountObj rows stay, so loginAccounts still lists them.
     */
    public static void clear() {
        currentAccountObj = null;
        UserStore.remove("user_model_id");
        RequestHeaders.clearHeaders();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(BankCardObj.class).findAll().deleteAllFromRealm());
        realm.close();
    }

    /**
     * 用户修改后更新
     */
    public static void updateUser() {
        // Dropping the cache makes getCurrentAccount reload the stored row before listeners get
        // the event with code 2.
        currentAccountObj = null;
        getCurrentAccount();
        RequestHeaders.clearHeaders();
        EventBus.getDefault().post(new User.UserEvent(2));
    }

    @StringRes
    public int sex() {
        // Gender 1 gives the man label, 2 the woman label, and any other value, such as 0, the
        // neutral one.
        if (getGender() == 1)
            return R.string.gender_man;
        else if (getGender() == 2)
            return R.string.gender_woman;
        else
            return R.string.gender_non;
    }

    @StringRes
    public int roleType() {
        if (getRoleType() == 2)
            return R.string.newvip;
        else if (getRoleType() == 3)
            return R.string.service_provider;
        else
            return R.string.newvip;
    }

    public static List<AccountObj> loginAccounts() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // copyFromRealm detaches the results so the list stays usable after close. On failure,
            // the error goes to ErrorHandler and the method returns null rather than an empty
            // list.
            return realm.copyFromRealm(realm.where(AccountObj.class).sort("loginTime", Sort.DESCENDING).findAll());
        } catch (Exception e) {
            ErrorHandler.handle(e);
            return null;
        } finally {
            realm.close();
        }
    }


    /**
     * 是否 服务商
     */
    public boolean isFacilitator() {
        return 3 == getRoleType();
    }

    /**
     * Shows the login prompt if signed out, or the real-name prompt if getRealName is empty.
     * Returns true only when both checks pass. Each getRealName call opens its own Realm.
     */
    public static boolean isRealNameLogin(Context context) {
        if(AccountObj.isLogin(context)) {
            if(TextUtils.isEmpty(AccountObj.getCurrentAccount().getRealName())) {
                PromptDialog.create(context, context.getString(R.string.tip_realname),
                        v -> AuthActivity.start(context)).show();
            }
        }
        return isLogin() && !TextUtils.isEmpty(AccountObj.getCurrentAccount().getRealName());
    }
    
    
    public String getPersonIntro(){
        return personIntro;
    }

    public void setPersonIntro(String personIntro){
        this.personIntro = personIntro;
    }

    public String getFirstCall(){
        return firstCall;
    }

    public void setFirstCall(String firstCall){
        this.firstCall = firstCall;
    }

    public String getIs_withdraw(){
        return "";
    }
    public String getBorthDate(){
        return birthday;
    }
    public String getEmail(){
        return email;
    }
    
    public void setEmail(String email){
        this.email = email;
    }

    /**
     * Reads this user's AuthInfo row. A missing row, a step below 5 or any exception gives an
     * empty string, so a step of 4 still counts as no real name.
     */
    public String getRealName() {
        Realm realm = Realm.getDefaultInstance();
        try {
            AuthInfo authInfo = realm.where(AuthInfo.class).equalTo("userId", getUserId()).findFirst();
            if (null == authInfo || authInfo.getStep() < 5)
                return "";
            return authInfo.getId_name();
        } catch (Exception e) {
            ErrorHandler.handle(e);
        } finally {
            realm.close();
        }
        return "";
    }

}
