/*
 * ApiClient2 is a lazily created singleton that forwards app requests to the BusinessApi held by
 * ApiClient. Almost every public method passes its arguments to one BusinessApi call, wraps the
 * resulting Flowable in a ResponseHandler and returns what fetch() yields. refreshAccount instead
 * builds its own chain: it fetches account data, carries the current token over and stores the
 * result in UserStore. postLoanHistory turns a record into a string form map through JSON before
 * posting it. The only shared state is the singleton instance, and the BusinessApi is looked up
 * again on every call.
 */
package com.welrazo.shiye.net.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.beans.BorrowPublishListObj;
import com.welrazo.shiye.beans.BorrowTypeStatusObj;
import com.welrazo.shiye.beans.GrowthObj;
import com.welrazo.shiye.beans.GrowthType;
import com.welrazo.shiye.beans.ProductPublishTypeObj;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responseV2.article.ArticleDetailObj;
import com.welrazo.shiye.net.responseV2.article.ArticleObj;
import com.welrazo.shiye.net.responseV2.borrow.BorrowDetailObj;
import com.welrazo.shiye.net.responseV2.borrowpublish.BorrowPublishDetailObj;
import com.welrazo.shiye.net.responseV2.borrowpublish.LoanPublishDetailObj;
import com.welrazo.shiye.net.responseV2.borrowpublish.LoanTypeObj;
import com.welrazo.shiye.net.responseV2.home.BorrowListResponse;
import com.welrazo.shiye.net.responseV2.home.HomeIndexObj;
import com.welrazo.shiye.net.responseV2.home.LoanListResponse;
import com.welrazo.shiye.net.responseV2.home.LoanObj;
import com.welrazo.shiye.net.responseV2.home.MessageObj;
import com.welrazo.shiye.net.responseV2.loan.AwardMonthBackObj;
import com.welrazo.shiye.net.responseV2.loan.LoanConditionObj;
import com.welrazo.shiye.net.responseV2.loan.LoanDetailObj;
import com.welrazo.shiye.net.responseV2.loan.ProductTypeObj;
import com.welrazo.shiye.net.responseV2.message.MessageType;
import com.welrazo.shiye.net.responseV2.mine.KeywordObj;
import com.welrazo.shiye.net.responseV2.mine.LoanHistoryObj;
import com.welrazo.shiye.net.responseV2.mine.SalaryObj;
import com.welrazo.shiye.net.responseV2.mine.SettingInfoObject;
import com.welrazo.shiye.net.responseV2.search.SearchObj;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.growth.GrowthDetailObj;
import com.welrazo.shiye.net.responses.growth.GrowthDiaryDetailCommentsObj;
import com.welrazo.shiye.utils.JsonUtils;
import com.welrazo.shiye.utils.UserStore;
import com.welrazo.shiye.utils.rx.ResponseHandler;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-request state, so one instance can serve every caller; each method builds a new
 * Flowable each time it is called.
 */
public class ApiClient2 {

    /**
     * Asks ApiClient for its BusinessApi on every call instead of caching it, so each request uses
     * whatever instance ApiClient holds at that moment.
     */
    private BusinessApi api() {
        return ApiClient.getInstance().getBusinessApi();
    }

    /**
     * volatile is what makes the double-checked locking in getInstance work: a thread that reads a
     * non-null value also sees the finished constructor's writes.
     */
    private static volatile ApiClient2 instance;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private ApiClient2() {
    }

    public static ApiClient2 getInstance() {
        // This first check skips the lock on every call after the instance exists.
        if (instance == null) {
            synchronized (ApiClient2.class) {
                // Checked again under the lock because two threads can both pass the outer check;
                // without this, each would create its own instance.
                if (instance == null){
                    instance = new ApiClient2();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike the other methods, this result is not wrapped in ResponseHandler. defer makes
     * UserStore.getUserId() run at subscription time, not when the Flowable is built. The id only
     * starts the chain and is not passed to getAccountInfo, which is looked up inside flatMap, so
     * api() is also called lazily.
     */
    public Flowable<BaseResponse<AccountObj>> refreshAccount() {
        return Flowable.defer(() ->
                Flowable.just(UserStore.getUserId())
        ).flatMap(l -> api().getAccountInfo())
                .map(response -> {
                    // Only a successful response has its data changed. The token comes from
                    // AccountObj.getCurrentAccount(); if that returns null, this lambda throws and
                    // the error goes downstream in place of the response.
                    if (response.success()){
                        response.getData().setToken(AccountObj.getCurrentAccount().getToken());
                    }
                    return response;
                })
                .doOnNext(response -> {
                    // Runs after the map above, so the account saved to UserStore already carries
                    // the copied token. Failed responses still reach the subscriber but are not
                    // saved.
                    if (response.success()){
                        UserStore.saveAccount(response.getData());
                    }
                });
    }

    /**
     * api().login is called right away, so the request Flowable is built when this method is
     * called rather than when it is subscribed.
     */
    public Flowable<BaseResponse<AccountObj>> login(String account, String password) {
        return new ResponseHandler<BaseResponse<AccountObj>>(api().login(account,password)).fetch();
    }

    public Flowable<BaseResponse<List<ProductTypeObj>>> getProductTypes() {
        return new ResponseHandler<BaseResponse<List<ProductTypeObj>>>(api().listLoanTypes()).fetch();
    }

    public Flowable<BaseResponse<LoanListResponse>> getLoanList(int currentPage, int pageSize, int status) {
        return new ResponseHandler<BaseResponse<LoanListResponse>>(api().listLoans(currentPage,pageSize,status)).fetch();
    }

    public Flowable<BaseResponse<List<ProductTypeObj>>> getLoanProductTypes() {
        return new ResponseHandler<BaseResponse<List<ProductTypeObj>>>(api().listBorrowTypes()).fetch();
    }

    public Flowable<BaseResponse<BorrowListResponse>> getBorrowList(int currentPage, int pageSize, int status) {
        return new ResponseHandler<BaseResponse<BorrowListResponse>>(api().listBorrows(currentPage,pageSize,status)).fetch();
    }

    /**
     * Sends the name, gender, identity card and ethnic fields through BusinessApi.register and
     * returns the resulting account.
     */
    public Flowable<BaseResponse<AccountObj>> updateAccount(String name, int gender, String identityCard, int ethnic) {
        return new ResponseHandler<BaseResponse<AccountObj>>(api().register(name,gender,identityCard,ethnic)).fetch();
    }

    /**
     * Sends the phone number and code through BusinessApi.loginByPhone.
     */
    public Flowable<BaseResponse<AccountObj>> register(String phone, String code) {
        return new ResponseHandler<BaseResponse<AccountObj>>(api().loginByPhone(phone,code)).fetch();
    }

    public Flowable<BaseResponse<HomeIndexObj>> getHomeIndex() {
        return new ResponseHandler<BaseResponse<HomeIndexObj>>(api().getHomeIndex()).fetch();
    }

    /**
     * loanId is a long here, while the publish detail methods further down take int ids.
     */
    public Flowable<BaseResponse<LoanDetailObj>> getLoanDetail(long loanId) {
        return new ResponseHandler<BaseResponse<LoanDetailObj>>(api().getLoanDetail(loanId)).fetch();
    }

    public Flowable<BaseResponse<BorrowDetailObj>> getBorrowDetail(long borrowId) {
        return new ResponseHandler<BaseResponse<BorrowDetailObj>>(api().getBorrowDetail(borrowId)).fetch();
    }

    public Flowable<BaseResponse<List<LoanConditionObj>>> getLoanConditions(long loanId) {
        return new ResponseHandler<BaseResponse<List<LoanConditionObj>>>(api().listLoanConditions(loanId)).fetch();
    }

    public Flowable<BaseResponse<List<MessageType>>> getMessageTypes() {
        return new ResponseHandler<BaseResponse<List<MessageType>>>(api().listMessageTypes()).fetch();
    }

    public Flowable<BaseResponse<List<MessageObj>>> getMessages(int type, int currentPage, int pageSize) {
        return new ResponseHandler<BaseResponse<List<MessageObj>>>(api().listMessages(type,currentPage,pageSize)).fetch();
    }

    public Flowable<BaseResponse<List<LoanObj>>> getLoanSummaries(long productTypeId) {
        return new ResponseHandler<BaseResponse<List<LoanObj>>>(api().listMoreLoans(productTypeId)).fetch();
    }

    /**
     * All four values go to listArticles unchanged; no paging defaults are applied here.
     */
    public Flowable<BaseResponse<List<ArticleObj>>> getArticles(int type, int currentPage, int pageSize, int status) {
        return new ResponseHandler<BaseResponse<List<ArticleObj>>>(api().listArticles(type,currentPage,pageSize,status)).fetch();
    }

    /**
     * flag is forwarded as-is to getArticleDetail.
     */
    public Flowable<BaseResponse<ArticleDetailObj>> getArticleDetail(long articleId, int flag) {
        return new ResponseHandler<BaseResponse<ArticleDetailObj>>(api().getArticleDetail(articleId,flag)).fetch();
    }

    public Flowable<BaseResponse<List<ProductPublishTypeObj>>> getProductPublishTypes() {
        return new ResponseHandler<BaseResponse<List<ProductPublishTypeObj>>>(api().listBorrowReleaseTypes()).fetch();
    }

    public Flowable<BaseResponse<List<BorrowPublishListObj>>> getBorrowPublishList(int type, int borrowType) {
        return new ResponseHandler<BaseResponse<List<BorrowPublishListObj>>>(api().listBorrowPublish(type,borrowType)).fetch();
    }

    public Flowable<BaseResponse<List<String>>> getHotSearchWords() {
        return new ResponseHandler<BaseResponse<List<String>>>(api().listRecommendKeywords()).fetch();
    }

    public Flowable<BaseResponse<List<SearchObj>>> searchProducts(String keyword, int currentPage, int pageSize) {
        return new ResponseHandler<BaseResponse<List<SearchObj>>>(api().searchProducts(keyword,currentPage,pageSize)).fetch();
    }

    public Flowable<BaseResponse<List<BorrowTypeStatusObj>>> getBorrowTypeStatuses() {
        return new ResponseHandler<BaseResponse<List<BorrowTypeStatusObj>>>(api().listBorrowStatuses()).fetch();
    }

    /**
     * The caller must build the complete form map; it is passed to saveBorrow without being
     * checked or copied.
     */
    public Flowable<BaseResponse<Object>> submitFormData(Map<String, String> params) {
        return new ResponseHandler<BaseResponse<Object>>(api().saveBorrow(params)).fetch();
    }

    public Flowable<BaseResponse<BorrowPublishDetailObj>> getBorrowPublishDetail(int id) {
        return new ResponseHandler<BaseResponse<BorrowPublishDetailObj>>(api().getBorrowPublishDetail(id)).fetch();
    }

    public Flowable<BaseResponse<List<LoanHistoryObj>>> getLoanHistory(int currentPage, int pageSize) {
        return new ResponseHandler<BaseResponse<List<LoanHistoryObj>>>(api().listLoanHistory(currentPage,pageSize)).fetch();
    }

    public Flowable<BaseResponse> postLoanHistory(LoanHistoryObj loanHistoryObj) {
        // Serialize the record and send each top-level JSON field as a form parameter
        return new ResponseHandler<BaseResponse>(Flowable.defer(()->
                Flowable.just(JsonUtils.toJson(loanHistoryObj))
        )
                .map(s -> JSON.parseObject(s))
                .map(object -> {
                    // The map is sized to the number of top-level fields. It is a raw Map, which
                    // lets the map of strings flow into saveRecord.
                    Map params = new HashMap<>(object.size());
                    // Each value is read back with getString, so non-string values become text.
                    // For example, {"id":3,"amount":1500} becomes id="3" and amount="1500", and a
                    // nested object becomes its JSON text. A field whose value is null stays null.
                    for (Map.Entry<String, Object> entry : object.entrySet()){
                        params.put(entry.getKey(),object.getString(entry.getKey()));
                    }
                    // Only top-level keys become parameters; nested structures are sent as a
                    // single string value each.
                    return params;
                })
                .flatMap(params -> api().saveRecord(params))).fetch();
    }

    /**
     * Posts the article id and type to changeRecordStatus.
     */
    public Flowable<BaseResponse> updateArticleState(long articleId, int type) {
        return new ResponseHandler<BaseResponse>(api().changeRecordStatus(articleId,type)).fetch();
    }

    /**
     * The data is an untyped JSONObject, so callers read its fields by name. currentPage is a long
     * here, unlike the int paging used elsewhere.
     */
    public Flowable<BaseResponse<JSONObject>> getGrowthStats(int duration, int type, long currentPage) {
        return new ResponseHandler<BaseResponse<JSONObject>>(api().payArticle(duration,type,currentPage)).fetch();
    }

    public Flowable<BaseResponse<List<GrowthType>>> getGrowthTypes() {
        return new ResponseHandler<BaseResponse<List<GrowthType>>>(api().listGrowthTypes()).fetch();
    }

    /**
     * The category and paging values are already strings and are forwarded as given.
     */
    public Flowable<BaseResponse<List<GrowthObj>>> getGrowthList(String category, String currentPage, String pageSize) {
        return new ResponseHandler<BaseResponse<List<GrowthObj>>>(api().listGrowthDiaries(category,currentPage,pageSize)).fetch();
    }

    public Flowable<BaseResponse<GrowthDetailObj>> getGrowthDetail(String id) {
        return new ResponseHandler<BaseResponse<GrowthDetailObj>>(api().getGrowthDetail(id)).fetch();
    }

    /**
     * Page numbers are converted with String.valueOf before sending; for example, page 2 and size
     * 20 become "2" and "20".
     */
    public Flowable<BaseResponse<List<GrowthDiaryDetailCommentsObj>>> getGrowthDiaryComments(String id, int page, int pageSize) {
        return new ResponseHandler<BaseResponse<List<GrowthDiaryDetailCommentsObj>>>(api().listGrowthComments(id,String.valueOf(page),String.valueOf(pageSize))).fetch();
    }

    /**
     * Sends the id and new content to editOperation.
     */
    public Flowable<BaseResponse> updateGrowth(String id, String content) {
        return new ResponseHandler<BaseResponse>(api().editOperation(id,content)).fetch();
    }

    /**
     * Amount, rate and month travel as strings; no parsing or repayment math happens on the
     * client.
     */
    public Flowable<BaseResponse<AwardMonthBackObj>> getAwardMonthBack(String loanAmount, String rate, String month) {
        return new ResponseHandler<BaseResponse<AwardMonthBackObj>>(api().getRepayAmount(loanAmount,rate,month)).fetch();
    }

    /**
     * Issues the agreeBorrow call with the given id.
     */
    public Flowable<BaseResponse> removeGrowth(String id) {
        return new ResponseHandler<BaseResponse>(api().agreeBorrow(id)).fetch();
    }

    /**
     * Passes all three ints to updateOrderStatus in the order id, productId, amount.
     */
    public Flowable<BaseResponse<Object>> submitLoanApplication(int id, int productId, int amount) {
        return new ResponseHandler<BaseResponse<Object>>(api().updateOrderStatus(id,productId,amount)).fetch();
    }

    public Flowable<BaseResponse<List<ProductPublishTypeObj>>> getBorrowProductTypes() {
        return new ResponseHandler<BaseResponse<List<ProductPublishTypeObj>>>(api().listLoanReleaseTypes()).fetch();
    }

    /**
     * The second argument is sent to listLoanPublish in the position that getBorrowPublishList
     * fills with a borrow type.
     */
    public Flowable<BaseResponse<List<BorrowPublishListObj>>> getBorrowPublishPage(int type, int amount) {
        return new ResponseHandler<BaseResponse<List<BorrowPublishListObj>>>(api().listLoanPublish(type,amount)).fetch();
    }

    public Flowable<BaseResponse<LoanTypeObj>> getLoanTypes() {
        return new ResponseHandler<BaseResponse<LoanTypeObj>>(api().getLoanTypeInfo()).fetch();
    }

    /**
     * Like submitFormData, this forwards a caller-built map unchanged, here to saveLoan.
     */
    public Flowable<BaseResponse<Object>> submitLoanForm(Map<String, String> params) {
        return new ResponseHandler<BaseResponse<Object>>(api().saveLoan(params)).fetch();
    }

    public Flowable<BaseResponse<LoanPublishDetailObj>> getLoanPublishDetail(int id) {
        return new ResponseHandler<BaseResponse<LoanPublishDetailObj>>(api().getLoanPublishDetail(id)).fetch();
    }

    /**
     * The user id is passed in explicitly rather than read from UserStore.
     */
    public Flowable<BaseResponse<SettingInfoObject>> getSettingInfo(String userId) {
        return new ResponseHandler<BaseResponse<SettingInfoObject>>(api().getSettingDetail(userId)).fetch();
    }

    /**
     * Both the setting type and its new status are ints that toggleSetting receives unchanged.
     */
    public Flowable<BaseResponse<Object>> changeSettings(int type, int status) {
        return new ResponseHandler<BaseResponse<Object>>(api().toggleSetting(type,status)).fetch();
    }

    /**
     * Issues setDefaultReason with the keyword.
     */
    public Flowable<BaseResponse<Object>> removeSearchKeyword(String keyword) {
        return new ResponseHandler<BaseResponse<Object>>(api().setDefaultReason(keyword)).fetch();
    }

    public Flowable<BaseResponse<List<KeywordObj>>> getKeywords() {
        return new ResponseHandler<BaseResponse<List<KeywordObj>>>(api().listKeywords()).fetch();
    }

    /**
     * The caller-built map goes to saveReturnVisit unchanged.
     */
    public Flowable<BaseResponse<Object>> submitAuthData(Map<String, String> params) {
        return new ResponseHandler<BaseResponse<Object>>(api().saveReturnVisit(params)).fetch();
    }

    public Flowable<BaseResponse<SalaryObj>> getSalary() {
        return new ResponseHandler<BaseResponse<SalaryObj>>(api().getSalary()).fetch();
    }

    /**
     * Posts the value and type through saveSalaryImage.
     */
    public Flowable<BaseResponse> sendCode(String value, int type) {
        return new ResponseHandler<BaseResponse>(api().saveSalaryImage(value,type)).fetch();
    }

    /**
     * Sends the code to validateMobile and returns the untyped JSONObject data.
     */
    public Flowable<BaseResponse<JSONObject>> getAccountExtra(String code) {
        return new ResponseHandler<BaseResponse<JSONObject>>(api().validateMobile(code)).fetch();
    }

    /**
     * Issues getMessageList with the id.
     */
    public Flowable<BaseResponse> cancelBorrowPublish(int id) {
        return new ResponseHandler<BaseResponse>(api().getMessageList(id)).fetch();
    }

    /**
     * Fetches through getMessage with a long id and returns untyped JSONObject data, read by field
     * name like getAccountExtra.
     */
    public Flowable<BaseResponse<JSONObject>> getLoanExtra(long id) {
        return new ResponseHandler<BaseResponse<JSONObject>>(api().getMessage(id)).fetch();
    }
}
