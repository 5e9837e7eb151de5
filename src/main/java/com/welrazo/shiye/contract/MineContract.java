package com.welrazo.shiye.contract;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.beans.v2.auth.AuthInfo;
import com.welrazo.shiye.callback.BankCardCallback;
import com.welrazo.shiye.callback.BaseItemCallback;
import com.welrazo.shiye.callback.StatusCallback;
import com.welrazo.shiye.callback.TaskCallback;
import com.welrazo.shiye.net.responseV2.home.MessageObj;
import com.welrazo.shiye.net.responseV2.message.MessageType;
import com.welrazo.shiye.net.responseV2.mine.SalaryObj;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.finance.FinanceScoreObj;
import com.welrazo.shiye.net.responses.finance.FinanceTransDetailObj;
import com.welrazo.shiye.ui.adapters.personal.MineInfoAdapter;

import io.a.b.b_2;
import io.a.d.e;
import io.realm.af;
import io.realm.q;

import java.util.List;
import java.util.Map;

public interface MineContract {

    /**
     * Requests report either through a success and failure pair or through one of the callback
     * types: BaseItemCallback, StatusCallback, BankCardCallback or TaskCallback.
     */
    interface MinePresenter {

        void loadItemPage(int page, int index, int size, BaseItemCallback<BaseItem> callback);

        void loadMessages(int index, int page, int size, e<BaseResponse<List<MessageObj>>> success, e<Throwable> failure);

        void loadItemList(int category, int index, BaseItemCallback<BaseItem> itemCallback);

        void loadFinanceRecords(int page, int size, e<BaseResponse<List<FinanceTransDetailObj>>> success, e<Throwable> failure);

        void loadStatus(int bool, StatusCallback callback);

        void loadTags(int index, e<List<String>> success, e<Throwable> failure);

        /**
         * markRead, refresh and clearAccount take no handler, so the caller learns nothing of
         * their outcome from the call itself.
         */
        void markRead(long id);

        void loadJsonDetail(long id, e<BaseResponse<JSONObject>> success, e<Throwable> failure);

        void registerListener(BankCardCallback callback);

        void loadAuthInfo(e<BaseResponse<AuthInfo>> success, e<Throwable> failure);

        void registerAccount(String name, int price, String startTime, String endTime, int state, e<BaseResponse<AccountObj>> success, e<Throwable> failure);

        void saveAccount(String key, AccountObj account, e<BaseResponse> success, e<Throwable> failure);

        void loadAccountJson(String key, e<BaseResponse<JSONObject>> success, e<Throwable> failure);

        void submitFormData(String arg, Map<String, String> options, e<BaseResponse> success, e<Throwable> failure);

        void refresh();

        /**
         * subscribeItem, verifyCode, updatePassword and changeAccountInfo return a b_2 to the
         * caller. queryCachedAccount returns an af. Every other request returns nothing.
         */
        b_2 subscribeItem(int arg, TaskCallback callback);

        b_2 verifyCode(int bank, String phone, int verify, e<BaseResponse> success, e<Throwable> failure);

        b_2 updatePassword(String token, String oldPassword, e<BaseResponse> success, e<Throwable> failure);

        void loadScores(int state, int score, e<BaseResponse<List<FinanceScoreObj>>> success, e<Throwable> failure);

        void deleteMessage(int id, e<BaseResponse> success, e<Throwable> failure);

        void loadAccountInfo(e<BaseResponse<JSONObject>> success, e<Throwable> failure);

        void loadAccountByKey(String key, String id, e<BaseResponse<AccountObj>> success, e<Throwable> failure);

        /**
         * Success receives items of MineInfoAdapter.MineInfoItem rather than a BaseResponse.
         */
        void loadMineMenu(e<List<MineInfoAdapter.MineInfoItem>> success, e<Throwable> failure);

        void updateAccount(String key, String arg, e<BaseResponse<AccountObj>> success, e<Throwable> failure);

        void loadMessageTypes(e<BaseResponse<List<MessageType>>> success, e<Throwable> failure);

        void loadSalary(e<BaseResponse<SalaryObj>> success, e<Throwable> failure);

        b_2 changeAccountInfo(String key, String id, String value, e<BaseResponse> after, e<Throwable> failure);

        af<AccountObj> queryCachedAccount(q<af<AccountObj>> listener);

        void clearAccount();
    }
}
