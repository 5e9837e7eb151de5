/*
 * Declares the presenter for the personal area: message lists and read marks, finance records and
 * scores, auth info, account records, salary, a menu and form submission. Results arrive in three
 * ways: through success and failure Consumers, through callback interfaces such as
 * BaseItemCallback, StatusCallback and TaskCallback, or through a Realm change listener. Several
 * methods mirror each other, one form reporting its outcome and one not, as with markRead and
 * markMessageRead.
 */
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

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

import java.util.List;
import java.util.Map;

public interface MineContract {

    interface MinePresenter {

        void loadListByType(int type, int page, int size, BaseItemCallback<BaseItem> callback);

        void getMessageList(int index, int page, int size, Consumer<BaseResponse<List<MessageObj>>> success, Consumer<Throwable> failure);

        void loadList(int category, int index, BaseItemCallback<BaseItem> itemCallback);

        void loadFinanceRecords(int page, int size, Consumer<BaseResponse<List<FinanceTransDetailObj>>> success, Consumer<Throwable> failure);

        void loadStatus(int bool, StatusCallback callback);

        /**
         * Success receives a plain List of Strings, not a BaseResponse, so any unwrapping must
         * happen in the implementation.
         */
        void loadTags(int index, Consumer<List<String>> success, Consumer<Throwable> failure);

        /**
         * Takes no callbacks, so the caller gets no signal of success or failure.
         */
        void markRead(long id);

        /**
         * Counterpart to markRead that reports the outcome to the given Consumers.
         */
        void markMessageRead(long id, Consumer<BaseResponse> success, Consumer<Throwable> failure);

        void loadJsonDetail(long id, Consumer<BaseResponse<JSONObject>> success, Consumer<Throwable> failure);

        /**
         * Overload of registerListener taking a BankCardCallback; unlike the Realm overload it
         * returns nothing.
         */
        void registerListener(BankCardCallback callback);

        void loadAuthInfo(Consumer<BaseResponse<AuthInfo>> success, Consumer<Throwable> failure);

        void registerAccount(String name, int price, String startTime, String endTime, int state, Consumer<BaseResponse<AccountObj>> success, Consumer<Throwable> failure);

        void saveAccount(String key, AccountObj account, Consumer<BaseResponse> success, Consumer<Throwable> failure);

        void loadAccountJson(String key, Consumer<BaseResponse<JSONObject>> success, Consumer<Throwable> failure);

        /**
         * options carries form fields as String pairs; success gets a BaseResponse with no typed
         * payload.
         */
        void submitFormData(String arg, Map<String, String> options, Consumer<BaseResponse> success, Consumer<Throwable> failure);

        /**
         * Has no parameters and returns nothing, so it reports no result directly to the caller.
         */
        void refresh();

        /**
         * subscribeItem, verifyCode, updatePassword and changeAccountInfo return a Disposable to the
         * caller. registerListener(listener) returns the RealmResults. Every other request returns nothing.
         */
        Disposable subscribeItem(int arg, TaskCallback callback);

        Disposable verifyCode(int bank, String phone, int verify, Consumer<BaseResponse> success, Consumer<Throwable> failure);

        Disposable updatePassword(String token, String oldPassword, Consumer<BaseResponse> success, Consumer<Throwable> failure);

        void loadScores(int state, int score, Consumer<BaseResponse<List<FinanceScoreObj>>> success, Consumer<Throwable> failure);

        void markAllRead(int id, Consumer<BaseResponse> success, Consumer<Throwable> failure);

        void loadAccountInfo(Consumer<BaseResponse<JSONObject>> success, Consumer<Throwable> failure);

        void loadAccountByKey(String key, String id, Consumer<BaseResponse<AccountObj>> success, Consumer<Throwable> failure);

        /**
         * The menu items use MineInfoAdapter's nested item type, which ties this contract to that
         * adapter class.
         */
        void loadMineMenu(Consumer<List<MineInfoAdapter.MineInfoItem>> success, Consumer<Throwable> failure);

        void updateAccount(String key, String arg, Consumer<BaseResponse<AccountObj>> success, Consumer<Throwable> failure);

        void loadMessageTypes(Consumer<BaseResponse<List<MessageType>>> success, Consumer<Throwable> failure);

        void loadSalary(Consumer<BaseResponse<SalaryObj>> success, Consumer<Throwable> failure);

        Disposable changeAccountInfo(String key, String id, String value, Consumer<BaseResponse> after, Consumer<Throwable> failure);

        /**
         * Realm delivers ordered change sets only to listeners added to a particular RealmResults,
         * and this returns a RealmResults of AccountObj for a caller holding such a listener.
         */
        RealmResults<AccountObj> registerListener(OrderedRealmCollectionChangeListener<RealmResults<AccountObj>> listener);

        /**
         * Takes no callbacks: returns nothing and reports no outcome.
         */
        void clearAccount();
    }
}
