/*
 * Account and profile model. Most methods forward their arguments unchanged to either the net.api
 * client or the net-package client and return its Flowable. countdownSeconds builds a local timer
 * stream. getAuthInfo goes through a third client, ApiClient, and stores qualifying auth data in
 * Realm as responses pass through. Nothing here subscribes, so requests and side effects happen
 * only when a caller subscribes.
 */
package com.welrazo.shiye.core.api;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.beans.ProvinceObj;
import com.welrazo.shiye.beans.ResourceObj;
import com.welrazo.shiye.beans.VoitureType;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.beans.v2.auth.AuthInfo;
import com.welrazo.shiye.core.BaseModel;
import com.welrazo.shiye.net.api.ApiClient;
import com.welrazo.shiye.net.responseV2.home.MessageObj;
import com.welrazo.shiye.net.responseV2.message.MessageType;
import com.welrazo.shiye.net.responseV2.mine.KeywordObj;
import com.welrazo.shiye.net.responseV2.mine.SalaryObj;
import com.welrazo.shiye.net.responseV2.mine.SettingInfoObject;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.bank.BankResponse;
import com.welrazo.shiye.net.responses.finance.FinanceBankCardResponse;
import com.welrazo.shiye.net.responses.finance.FinanceScoreObj;
import com.welrazo.shiye.net.responses.finance.FinanceTransDetailObj;
import com.welrazo.shiye.net.responses.personal.MineInfoObj;
import com.welrazo.shiye.net.responses.recommend.RecommendObj;
import com.welrazo.shiye.net.responses.recommend.RecommendTraintObj;

import io.reactivex.Flowable;
import io.realm.Realm;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

public final class ProfileApi extends BaseModel {
    // 倒计时：每秒发射一次剩余秒数，从 seconds - 1 倒数到 0
    public Flowable<Long> countdownSeconds(int seconds) {
        // defer creates a fresh interval for each subscriber, so every subscription counts from 0,
        // and interval ticks first after one second on RxJava's computation scheduler. For seconds
        // 3, steps 0, 1 and 2 map to 2, 1 and 0; step 3 then fails takeWhile and the stream
        // completes. For seconds 0 or less, step 0 already fails, so the stream completes after
        // one second with no values.
        return Flowable.defer(() -> Flowable.interval(1L, TimeUnit.SECONDS)).takeWhile(
                step -> step <= seconds - 1
        ).map(step -> seconds - 1 - step);
    }

    public Flowable<BaseResponse<AccountObj>> register(String name, int type, String number, int source) {
        return this.apiService.updateAccount(name, type, number, source);
    }

    public Flowable<BaseResponse<AccountObj>> loginByPassword(String name, String passwd) {
        return this.apiService.login(name, passwd);
    }

    public Flowable<BaseResponse<AccountObj>> registerAccount(String name, String passwd) {
        return this.apiService.register(name, passwd);
    }

    /**
     * Calls the net-package client's bindAccount with name, number and passwd in that order.
     */
    public Flowable<BaseResponse> resetPassword(String name, String number, String passwd) {
        return this.accountService.bindAccount(name, number, passwd);
    }

    /**
     * Calls the net-package client's submitRecord.
     */
    public Flowable<BaseResponse> submitVerification(String passwd, String token, int level) {
        return this.accountService.submitRecord(passwd, token, level);
    }

    public Flowable<BaseResponse> submitCredentials(String passwd, String token) {
        return this.accountService.updateSetting(passwd, token);
    }

    /**
     * The data is the nested MineInfoObj.Info type, not MineInfoObj itself.
     */
    public Flowable<BaseResponse<MineInfoObj.Info>> getMineInfo() {
        return this.accountService.getMineInfo();
    }

    public Flowable<BaseResponse> submitProfile(JSONObject object) {
        return this.accountService.postJson(object);
    }

    public Flowable<BaseResponse> updateSettings(Map<String, String> form) {
        return this.accountService.postForm(form);
    }

    public Flowable<BaseResponse<JSONObject>> uploadFile(RequestBody body) {
        return this.accountService.uploadBody(body);
    }

    /**
     * Calls getNoticeList with the status filter and yields plain strings.
     */
    public Flowable<BaseResponse<List<String>>> getFeedbackTags(int status) {
        return this.accountService.getNoticeList(status);
    }

    public Flowable<BaseResponse<List<ResourceObj>>> getResources() {
        return this.accountService.getResources();
    }

    public Flowable<BaseResponse<List<VoitureType>>> getVoitureTypes(String cityName) {
        return this.accountService.getVoitureTypes(cityName);
    }

    public Flowable<BaseResponse<List<ProvinceObj>>> getProvinces(String voiture) {
        return this.accountService.getProvinces(voiture);
    }

    public Flowable<BaseResponse<List<RecommendObj>>> getRecommendations(int year, int month, int sign) {
        return this.accountService.getRecommends(year, month, sign);
    }

    public Flowable<BaseResponse<List<RecommendTraintObj>>> getRecommendTrains(int topic, int sign) {
        return this.accountService.getRecommendTrainings(topic, sign);
    }

    public Flowable<BaseResponse<JSONObject>> getSignInfo() {
        return this.accountService.getJsonData();
    }

    public Flowable<BaseResponse<List<FinanceTransDetailObj>>> getTransactionDetails(int topic, int sign) {
        return this.accountService.getTransactionDetails(topic, sign);
    }

    public Flowable<BaseResponse<List<FinanceScoreObj>>> getScoreRecords(int type, int token) {
        return this.accountService.getFinanceScores(type, token);
    }

    public Flowable<BaseResponse<FinanceBankCardResponse>> getBankCard() {
        return this.accountService.getBankCards();
    }

    public Flowable<BaseResponse<BankResponse>> getBankInfo() {
        return this.accountService.getBankList();
    }

    public Flowable<BaseResponse<AuthInfo>> getAuthInfo() {
        // Uses ApiClient rather than either BaseModel field. doOnNext leaves each response
        // unchanged and only adds the save as a side effect.
        return ApiClient.getInstance().getApi().getAuthInfo().doOnNext(baseResponse -> {
            // Only successful responses with step 5 or more are stored. The success check comes
            // first, so getData is not read on failure, and lower steps pass through unsaved.
            if (baseResponse.success() && baseResponse.getData().getStep() >= 5) {
                // The default Realm is opened for each response on the emitting thread and closed
                // in finally, even when the transaction throws.
                Realm realm = Realm.getDefaultInstance();
                try {
                    // The user id is set inside the transaction just before the copy, so the
                    // stored row carries the current account's id. copyToRealmOrUpdate replaces an
                    // existing row with the same primary key instead of adding a duplicate. If the
                    // transaction throws, Realm rolls it back and the exception reaches
                    // subscribers as a Flowable error.
                    realm.executeTransaction(transactionRealm -> {
                        baseResponse.getData().setUserId(AccountObj.getCurrentAccount().getUserId());
                        transactionRealm.copyToRealmOrUpdate(baseResponse.getData());
                    });
                } finally {
                    realm.close();
                }
            }
        });
    }

    public Flowable<BaseResponse<AccountObj>> getAccountInfo() {
        // Refreshes the account through the net.api client's refreshAccount; unlike getAuthInfo,
        // nothing is written locally here.
        return this.apiService.refreshAccount();
    }

    public Flowable<BaseResponse<JSONObject>> getProfileJson(String sign) {
        return this.apiService.getAccountExtra(sign);
    }

    public Flowable<BaseResponse<List<MessageType>>> getMessageTypes() {
        return this.apiService.getMessageTypes();
    }

    public Flowable<BaseResponse<List<MessageObj>>> getMessages(int year, int month, int sign) {
        return this.apiService.getMessages(year, month, sign);
    }

    public Flowable<BaseResponse<SettingInfoObject>> getSettingInfo(String typeId) {
        return this.apiService.getSettingInfo(typeId);
    }

    /**
     * Calls changeSettings with token, then topic.
     */
    public Flowable<BaseResponse<Object>> submitSetting(int token, int topic) {
        return this.apiService.changeSettings(token, topic);
    }

    /**
     * Calls removeSearchKeyword with the token string.
     */
    public Flowable<BaseResponse<Object>> removeItem(String token) {
        return this.apiService.removeSearchKeyword(token);
    }

    public Flowable<BaseResponse<List<KeywordObj>>> getKeywords() {
        return this.apiService.getKeywords();
    }

    /**
     * Calls submitAuthData with the form map unchanged.
     */
    public Flowable<BaseResponse<Object>> submitKeywords(Map<String, String> form) {
        return this.apiService.submitAuthData(form);
    }

    public Flowable<BaseResponse<SalaryObj>> getSalary() {
        return this.apiService.getSalary();
    }

    /**
     * Calls sendCode with the form string and the int token.
     */
    public Flowable<BaseResponse> submitImages(String form, int token) {
        return this.apiService.sendCode(form, token);
    }

    /**
     * Calls cancelBorrowPublish with the sign value.
     */
    public Flowable<BaseResponse> markMessageRead(int sign) {
        return this.apiService.cancelBorrowPublish(sign);
    }

    /**
     * Calls getLoanExtra with the long argument.
     */
    public Flowable<BaseResponse<JSONObject>> getUserJson(long type) {
        return this.apiService.getLoanExtra(type);
    }
}
