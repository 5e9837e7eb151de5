/*
 * Wraps the calls of an ApiService into Flowable streams for the rest of the app, one public
 * method per remote operation. Each method converts its arguments into the Strings, floats or
 * objects the service call takes. It passes the resulting stream to a new ResponseHandler and
 * returns whatever that handler's fetch() produces. One shared instance is reached through
 * getInstance. The service is looked up again from ApiClientHolder on every call, so this class
 * holds no per-request state. The bank-card methods differ: cacheBankCards writes fetched cards
 * into the default Realm, and bindBankCard and submitOrderPayment chain that refresh after their
 * own request before handing their first response back.
 */
package com.welrazo.shiye.net;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.beans.GrowthObj;
import com.welrazo.shiye.beans.ProvinceObj;
import com.welrazo.shiye.beans.ResourceObj;
import com.welrazo.shiye.beans.VoitureType;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.agreement.AgreementObj;
import com.welrazo.shiye.net.responses.bank.BankCardObj;
import com.welrazo.shiye.net.responses.bank.BankResponse;
import com.welrazo.shiye.net.responses.borrow.BorrowEditObj;
import com.welrazo.shiye.net.responses.borrow.BorrowHeadedTextObj;
import com.welrazo.shiye.net.responses.borrow.BorrowMineDetailObj;
import com.welrazo.shiye.net.responses.borrow.BorrowMineListObj;
import com.welrazo.shiye.net.responses.borrow.BorrowTypeAllObj;
import com.welrazo.shiye.net.responses.business.AssistStatusObj;
import com.welrazo.shiye.net.responses.business.BusinessDetailObj;
import com.welrazo.shiye.net.responses.business.BusinessObj;
import com.welrazo.shiye.net.responses.finance.CardExchangeObj;
import com.welrazo.shiye.net.responses.finance.FinanceBankCardResponse;
import com.welrazo.shiye.net.responses.finance.FinanceDepositResponse;
import com.welrazo.shiye.net.responses.finance.FinanceRechargeTypeObj;
import com.welrazo.shiye.net.responses.finance.FinanceScoreObj;
import com.welrazo.shiye.net.responses.finance.FinanceTransDetailObj;
import com.welrazo.shiye.net.responses.finance.TimeCardObj;
import com.welrazo.shiye.net.responses.finance.WithdrawProportionObj;
import com.welrazo.shiye.net.responses.growth.GrowthAttentionObj;
import com.welrazo.shiye.net.responses.growth.GrowthMineInfoObj;
import com.welrazo.shiye.net.responses.growth.GrowthTypeObj;
import com.welrazo.shiye.net.responses.home.CreditCardApplyobj;
import com.welrazo.shiye.net.responseV2.article.ArticleObj;
import com.welrazo.shiye.net.responses.house.HouseIDObj;
import com.welrazo.shiye.net.responses.house.HouseObj;
import com.welrazo.shiye.net.responses.loan.Loanbacktype;
import com.welrazo.shiye.net.responses.login.LoginResponse;
import com.welrazo.shiye.net.responses.order.BorrowOrderDetailObj;
import com.welrazo.shiye.net.responses.order.BorrowOrderObj;
import com.welrazo.shiye.net.responses.order.LoanOrder;
import com.welrazo.shiye.net.responses.order.LoanOrderReviewObj;
import com.welrazo.shiye.net.responses.order.OrderDetailOb;
import com.welrazo.shiye.net.responses.order.OrderEvaluateObj;
import com.welrazo.shiye.net.responses.order.OrderReviewObj;
import com.welrazo.shiye.net.responses.order.RewardObj;
import com.welrazo.shiye.net.responses.personal.CreditReportObj;
import com.welrazo.shiye.net.responses.personal.FacilitatorStatusObj;
import com.welrazo.shiye.net.responses.personal.MarryCardEditObj;
import com.welrazo.shiye.net.responses.personal.MineInfoObj;
import com.welrazo.shiye.net.responses.personal.RealNameEditObj;
import com.welrazo.shiye.net.responses.personal.ServerRealNameObj;
import com.welrazo.shiye.net.responses.personal.ServerWorkObj;
import com.welrazo.shiye.net.responses.personal.SocialSecurityEditObj;
import com.welrazo.shiye.net.responses.personal.WageCardObj;
import com.welrazo.shiye.net.responses.recommend.RecommendObj;
import com.welrazo.shiye.net.responses.recommend.RecommendTraintObj;
import com.welrazo.shiye.net.responses.setting.ComprehensiveObj;
import com.welrazo.shiye.net.responses.setting.VersionInfoObj;
import com.welrazo.shiye.net.responses.vip.VipComboObj;
import com.welrazo.shiye.net.responses.voiture.CarAdressObj;
import com.welrazo.shiye.net.responses.voiture.VoitureDetailObj;
import com.welrazo.shiye.net.responses.voiture.VoitureObj;
import com.welrazo.shiye.utils.rx.ResponseHandler;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.realm.Realm;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

/**
 * The class is final and its constructor private, so getInstance is the only way to obtain an
 * object; its one field is that shared instance.
 */
public final class ApiClient2 {

    /**
     * volatile makes the double-checked locking in getInstance hold. Without it, another thread
     * could read a non-null reference before the constructor's writes become visible to it.
     */
    private static volatile ApiClient2 instance;

    public static ApiClient2 getInstance() {
        // This unsynchronized check lets every call after the first initialization return without
        // taking the class lock.
        if (instance == null) {
            synchronized (ApiClient2.class) {
                // A second check inside the lock is needed because two threads can both pass the
                // outer check. Only the first to enter constructs the object; the other finds the
                // field already set and reuses it.
                if (instance == null) {
                    instance = new ApiClient2();
                }
            }
        }
        return instance;
    }

    /**
     * The service is fetched from ApiClientHolder on each call rather than stored in a field, so
     * whatever service the holder returns at that moment is the one used.
     */
    private ApiService getService() {
        return ApiClientHolder.getInstance().getApi();
    }

    /**
     * Private and empty, so creating the instance lazily has no side effects beyond allocating the
     * object.
     */
    private ApiClient2() {

    }

    /**
     * Fetches the bank cards and, on success, replaces the locally stored cards with them.
     */
    public Flowable<BaseResponse<FinanceBankCardResponse>> cacheBankCards() {
        // Built on getBankCards, so the request goes through the same ResponseHandler.fetch()
        // path. doOnNext only adds a side effect, so the caller still receives each response
        // unchanged.
        return getBankCards()
                .doOnNext(response -> {
                    // A response that does not report success leaves the stored cards untouched,
                    // so a failed fetch does not empty the local copy.
                    if (response.success()) {
                        // Opens the default Realm on whichever thread emits the response. It is
                        // closed again after the transaction, so each emitted response opens and
                        // releases its own reference.
                        Realm realm = Realm.getDefaultInstance();
                        // executeTransaction runs the block synchronously and commits the delete
                        // and the insert together. Other Realm readers therefore see either the
                        // old set of cards or the new one, not an empty table in between.
                        realm.executeTransaction((Realm bgRealm) -> {
                            // Every stored BankCardObj is removed before anything is added, so
                            // afterwards the local store holds only what this response carries.
                            // Example: stored A and B, response carrying B and C; after the commit
                            // the store holds B and C.
                            bgRealm.where(BankCardObj.class).findAll().deleteAllFromRealm();
                            // getData().getInfo() is read inside the transaction, after the
                            // delete, and written with copyToRealm. The result is what the rest of
                            // the app later reads from Realm as the card list.
                            bgRealm.copyToRealm(response.getData().getInfo());
                        });
                        // Releases this thread's reference to the default Realm once the write has
                        // committed.
                        realm.close();
                    }
                });
    }

    /**
     * Page and size go out as decimal strings in that order, for example page 2 and size 10 become
     * "2" and "10". The third argument is always the literal 20 written as "20", whatever size is.
     */
    public Flowable<BaseResponse<List<BorrowOrderObj>>> getBorrowOrders(int page, int size) {
        // Like every method below, this builds the service stream when the method runs, wraps it
        // in a fresh ResponseHandler and returns fetch(). Any error mapping or threading comes
        // from fetch(), not from this class.
        return new ResponseHandler<BaseResponse<List<BorrowOrderObj>>>(getService()
                .getBorrowOrderList(String.valueOf(page), String.valueOf(size), String.valueOf(20)))
                .fetch();
    }

    /**
     * The caller passes nothing. "0" goes first and Integer.MAX_VALUE goes second, written as
     * "2147483647". cacheBankCards deletes every stored card and stores whatever this call
     * returns.
     */
    public Flowable<BaseResponse<FinanceBankCardResponse>> getBankCards() {
        return new ResponseHandler<BaseResponse<FinanceBankCardResponse>>(getService()
                .getBankCardList("0", String.valueOf(Integer.MAX_VALUE)))
                .fetch();
    }

    /**
     * Takes no arguments and returns BankResponse, a different type from the card list fetched by
     * getBankCards.
     */
    public Flowable<BaseResponse<BankResponse>> getBankList() {
        return new ResponseHandler<BaseResponse<BankResponse>>(getService()
                .getBankData())
                .fetch();
    }

    /**
     * Page then size, each as a decimal string, for example (1, 20) becomes "1", "20".
     */
    public Flowable<BaseResponse<List<FinanceScoreObj>>> getFinanceScores(int page, int size) {
        return new ResponseHandler<BaseResponse<List<FinanceScoreObj>>>(getService()
                .getExchangeList(String.valueOf(page), String.valueOf(size)))
                .fetch();
    }

    /**
     * Same page-then-size string conversion as above, sent to getCapitalChangeDetails.
     */
    public Flowable<BaseResponse<List<FinanceTransDetailObj>>> getTransactionDetails(int page, int size) {
        return new ResponseHandler<BaseResponse<List<FinanceTransDetailObj>>>(getService()
                .getCapitalChangeDetails(String.valueOf(page), String.valueOf(size)))
                .fetch();
    }

    /**
     * The data stays a fastjson JSONObject from getUserBalance, so callers read its fields by key
     * rather than through a bean type.
     */
    public Flowable<BaseResponse<JSONObject>> getJsonData() {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .getUserBalance())
                .fetch();
    }

    /**
     * Page and size become strings in that order before going to getRecommendIncome.
     */
    public Flowable<BaseResponse<List<RecommendTraintObj>>> getRecommendTrainings(int page, int size) {
        return new ResponseHandler<BaseResponse<List<RecommendTraintObj>>>(getService()
                .getRecommendIncome(String.valueOf(page), String.valueOf(size)))
                .fetch();
    }

    /**
     * The order changes on the way out: type is sent first, then page and size. For example (page
     * 1, size 10, type 2) goes out as "2", "1", "10".
     */
    public Flowable<BaseResponse<List<RecommendObj>>> getRecommends(int page, int size, int type) {
        return new ResponseHandler<BaseResponse<List<RecommendObj>>>(getService()
                .getMemberList(String.valueOf(type), String.valueOf(page), String.valueOf(size)))
                .fetch();
    }

    /**
     * typeName is forwarded exactly as given; no trimming or null check happens here.
     */
    public Flowable<BaseResponse<List<VoitureType>>> getVoitureTypes(String typeName) {
        return new ResponseHandler<BaseResponse<List<VoitureType>>>(getService()
                .fetchVoitureTypes(typeName))
                .fetch();
    }

    /**
     * parentCode is forwarded untouched; this method does no lookup or caching of its own.
     */
    public Flowable<BaseResponse<List<ProvinceObj>>> getProvinces(String parentCode) {
        return new ResponseHandler<BaseResponse<List<ProvinceObj>>>(getService()
                .fetchProvinces(parentCode))
                .fetch();
    }

    /**
     * No arguments; the list comes from getEditionList.
     */
    public Flowable<BaseResponse<List<ResourceObj>>> getResources() {
        return new ResponseHandler<BaseResponse<List<ResourceObj>>>(getService()
                .getEditionList())
                .fetch();
    }

    /**
     * images is a single String, so any joining of several image references must happen before
     * this call.
     */
    public Flowable<BaseResponse> submitMarryCardAuth(String images) {
        return new ResponseHandler<BaseResponse>(getService()
                .saveMarryCard(images))
                .fetch();
    }

    /**
     * date and content pass through; the int id is converted to its decimal string, for example 42
     * becomes "42", before all three go to getVerifyCode.
     */
    public Flowable<BaseResponse> submitRecord(String date, String content, int id) {
        return new ResponseHandler<BaseResponse>(getService()
                .getVerifyCode(date, content, String.valueOf(id)))
                .fetch();
    }

    /**
     * type then status are sent to checkCode in that order.
     */
    public Flowable<BaseResponse> updateSetting(String type, String status) {
        return new ResponseHandler<BaseResponse>(getService()
                .checkCode(type, status))
                .fetch();
    }

    /**
     * account, code and password go to changePassword in that order; nothing is transformed or
     * validated here.
     */
    public Flowable<BaseResponse> bindAccount(String account, String code, String password) {
        return new ResponseHandler<BaseResponse>(getService()
                .changePassword(account, code, password))
                .fetch();
    }

    /**
     * The response data is typed as the nested MineInfoObj.Info, not MineInfoObj itself.
     */
    public Flowable<BaseResponse<MineInfoObj.Info>> getMineInfo() {
        return new ResponseHandler<BaseResponse<MineInfoObj.Info>>(getService()
                .getMineInfo())
                .fetch();
    }

    /**
     * The JSONObject is forwarded to updateInfoByJson as given, so the request carries exactly the
     * keys the caller put in.
     */
    public Flowable<BaseResponse> postJson(JSONObject jsonObject) {
        return new ResponseHandler<BaseResponse>(getService()
                .updateInfoByJson(jsonObject))
                .fetch();
    }

    /**
     * The map's entries go to updateInfoByMap unchanged; no keys are added or removed here.
     */
    public Flowable<BaseResponse> postForm(Map<String, String> params) {
        return new ResponseHandler<BaseResponse>(getService()
                .updateInfoByMap(params))
                .fetch();
    }

    /**
     * uploadBody, uploadJsonData, uploadImage and uploadFile all forward to the same
     * getService().uploadFile call with the body unchanged. Choosing one over another changes
     * nothing in the request.
     */
    public Flowable<BaseResponse<JSONObject>> uploadBody(RequestBody body) {
        // okhttp's RequestBody carries its own content type, so the body goes out exactly as the
        // caller built it.
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .uploadFile(body))
                .fetch();
    }

    /**
     * page is converted to a decimal string and is the only argument sent to getIdCardPics.
     */
    public Flowable<BaseResponse<List<String>>> getNoticeList(int page) {
        return new ResponseHandler<BaseResponse<List<String>>>(getService()
                .getIdCardPics(String.valueOf(page)))
                .fetch();
    }

    /**
     * title and aid are forwarded to addComment in that order.
     */
    public Flowable<BaseResponse> commentDiary(String title, String aid) {
        return new ResponseHandler<BaseResponse>(getService()
                .addComment(title, aid))
                .fetch();
    }

    public Flowable<BaseResponse<JSONObject>> uploadJsonData(RequestBody requestBody) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .uploadFile(requestBody))
                .fetch();
    }

    /**
     * The four strings go to addArticle in the order they are declared, so swapping two of them
     * still compiles.
     */
    public Flowable<BaseResponse> editBasicInfo(String userID, String industry, String position, String educationID) {
        return new ResponseHandler<BaseResponse>(getService()
                .addArticle(userID, industry, position, educationID))
                .fetch();
    }

    /**
     * No arguments; the list of HouseObj comes from getHouseList.
     */
    public Flowable<BaseResponse<List<HouseObj>>> getHouseList() {
        return new ResponseHandler<BaseResponse<List<HouseObj>>>(getService()
                .getHouseList())
                .fetch();
    }

    public Flowable<BaseResponse<JSONObject>> uploadImage(RequestBody requestBody) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .uploadFile(requestBody))
                .fetch();
    }

    /**
     * name and examine are forwarded to addHouseImages; the data comes back as a list of plain
     * strings.
     */
    public Flowable<BaseResponse<List<String>>> getCitySuggestions(String name, String examine) {
        return new ResponseHandler<BaseResponse<List<String>>>(getService()
                .addHouseImages(name, examine))
                .fetch();
    }

    /**
     * Returns the raw JSONObject from getFaq without mapping it to a bean.
     */
    public Flowable<BaseResponse<JSONObject>> getHomeInfo() {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .getFaq())
                .fetch();
    }

    public Flowable<BaseResponse<JSONObject>> uploadFile(RequestBody requestBody) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .uploadFile(requestBody))
                .fetch();
    }

    /**
     * All sixteen arguments are Strings, so a swap between this signature and the service call
     * still compiles. The order here must match saveBorrow on ApiService argument for argument.
     */
    public Flowable<BaseResponse> releaseBorrow(String loanDate, String loanID, String price, String address,
                                                   String adverseFee, String remitID, String industry, String position,
                                                   String workYear, String salary, String housePeriod, String fundAccount,
                                                   String housingFund, String carPeriod, String contractNum, String houseCity) {
        return new ResponseHandler<BaseResponse>(getService()
                .saveBorrow(loanDate, loanID, price, address, adverseFee, remitID,
                        industry, position, workYear, salary, housePeriod, fundAccount,
                        housingFund, carPeriod, contractNum, houseCity))
                .fetch();
    }

    /**
     * growID and parentID pass through as given. adress and type go through
     * String.valueOf(Object), so a null String becomes the text "null". Example: (g, p, null, "1")
     * sends g, p, "null", "1".
     */
    public Flowable<BaseResponse<List<GrowthMineInfoObj>>> getGrowthMineInfo(String growID, String parentID, String adress, String type) {
        return new ResponseHandler<BaseResponse<List<GrowthMineInfoObj>>>(getService()
                .getGrowthMineInfoPage(growID, parentID, String.valueOf(adress), String.valueOf(type)))
                .fetch();
    }

    /**
     * Same argument handling as getGrowthMineInfo, including null adress or type becoming "null",
     * but sent to getGrowthMineInfoList.
     */
    public Flowable<BaseResponse<List<GrowthMineInfoObj>>> getGrowthList(String growID, String parentID, String adress, String type) {
        return new ResponseHandler<BaseResponse<List<GrowthMineInfoObj>>>(getService()
                .getGrowthMineInfoList(growID, parentID, String.valueOf(adress), String.valueOf(type)))
                .fetch();
    }

    /**
     * limit comes before page, both in the signature and in the call, which is the reverse of the
     * page-then-size order above. For example (a, t, 10, 3) sends a, t, "10", "3".
     */
    public Flowable<BaseResponse<List<GrowthAttentionObj>>> getGrowthAttention(String adress, String type, int limit, int page) {
        return new ResponseHandler<BaseResponse<List<GrowthAttentionObj>>>(getService()
                .getGrowthAttentionList(adress, type, String.valueOf(limit), String.valueOf(page)))
                .fetch();
    }

    /**
     * images, trueName and numberID go to saveIdCard in that order.
     */
    public Flowable<BaseResponse> submitRealNameAuth(String images, String trueName, String numberID) {
        return new ResponseHandler<BaseResponse>(getService()
                .saveIdCard(images, trueName, numberID))
                .fetch();
    }

    /**
     * growID then type are sent to getBorrowList.
     */
    public Flowable<BaseResponse<List<BorrowMineListObj>>> getBorrowMineList(String growID, String type) {
        return new ResponseHandler<BaseResponse<List<BorrowMineListObj>>>(getService()
                .getBorrowList(growID, type))
                .fetch();
    }

    public Flowable<BaseResponse<BorrowMineDetailObj>> getBorrowMineDetail(String id) {
        return new ResponseHandler<BaseResponse<BorrowMineDetailObj>>(getService()
                .getBorrowMineDetail(id))
                .fetch();
    }

    /**
     * No arguments; every borrow type comes back in one BorrowTypeAllObj.
     */
    public Flowable<BaseResponse<BorrowTypeAllObj>> getBorrowTypes() {
        return new ResponseHandler<BaseResponse<BorrowTypeAllObj>>(getService()
                .getBorrowTypes())
                .fetch();
    }

    /**
     * type is the only argument to getRemind.
     */
    public Flowable<BaseResponse<BorrowHeadedTextObj>> getBorrowHeadedText(String type) {
        return new ResponseHandler<BaseResponse<BorrowHeadedTextObj>>(getService()
                .getRemind(type))
                .fetch();
    }

    /**
     * The sixteen Strings go to saveCar on ApiService in this exact order.
     */
    public Flowable<BaseResponse> updateVoiture(String loanDate, String loanID, String price, String address,
                                                   String adverseFee, String remitID, String industry, String position,
                                                   String workYear, String salary, String housePeriod, String fundAccount,
                                                   String housingFund, String carPeriod, String contractNum, String houseCity) {
        return new ResponseHandler<BaseResponse>(getService()
                .saveCar(loanDate, loanID, price, address, adverseFee, remitID,
                        industry, position, workYear, salary, housePeriod, fundAccount,
                        housingFund, carPeriod, contractNum, houseCity))
                .fetch();
    }

    /**
     * id is forwarded to getBorrowEditInfo; the data is a BorrowEditObj.
     */
    public Flowable<BaseResponse<BorrowEditObj>> getBorrowEdit(String id) {
        return new ResponseHandler<BaseResponse<BorrowEditObj>>(getService()
                .getBorrowEditInfo(id))
                .fetch();
    }

    /**
     * score then limit go to saveOtherCredit; the data stays a raw JSONObject.
     */
    public Flowable<BaseResponse<JSONObject>> submitScore(String score, String limit) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .saveOtherCredit(score, limit))
                .fetch();
    }

    /**
     * type is the only argument to getInsuranceDetail.
     */
    public Flowable<BaseResponse<BusinessDetailObj>> getBusinessDetail(String type) {
        return new ResponseHandler<BaseResponse<BusinessDetailObj>>(getService()
                .getInsuranceDetail(type))
                .fetch();
    }

    /**
     * Eight Strings go to saveInsurance in this order. All share one type, so the argument
     * position is all that keeps them matched to the service call.
     */
    public Flowable<BaseResponse<JSONObject>> createBorrowOrder(String loanID, String money, String source,
                                                           String lateInterest, String designatedAccount, String finePayeeAccount,
                                                           String moneyPwd, String phone) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .saveInsurance(loanID, money, source, lateInterest, designatedAccount, finePayeeAccount, moneyPwd, phone))
                .fetch();
    }

    /**
     * userID then status are sent to getInsuranceList.
     */
    public Flowable<BaseResponse<List<BusinessObj>>> getBusinessList(String userID, String status) {
        return new ResponseHandler<BaseResponse<List<BusinessObj>>>(getService()
                .getInsuranceList(userID, status))
                .fetch();
    }

    /**
     * flatMap receives the bind response without any success check, so the card refresh runs even
     * when the bind is rejected. The local card store is replaced only if the card response itself
     * succeeds.
     */
    public Flowable<BaseResponse> bindBankCard(String bizID, String source, String money, String bankCardID, String smsVerfyCode,
                                                    String flag, String checkpass) {
        // The card refresh is chained onto the raw service call, before ResponseHandler wraps it.
        // fetch() therefore applies to the combined chain, not to the bind request alone.
        return new ResponseHandler<BaseResponse>(getService()
                .saveCard(bizID, source, money, bankCardID, smsVerfyCode, flag, checkpass)
                // refresh the cached bank cards, then pass the original response on
                .flatMap((Function) ((Function<BaseResponse, Publisher>) response -> {
                    // Casting to a raw Function lets flatMap take a lambda returning a raw
                    // Publisher, so the compiler checks no types here. If cacheBankCards errors,
                    // that error reaches the caller instead of the bind response. If it emits
                    // nothing, no bind response is emitted.
                    return cacheBankCards().map(cardResponse -> {
                        // The card response is dropped here. Callers get the bind response
                        // back only after the card request has produced its result, so a slow card
                        // fetch also delays this call.
                        return response;
                    });
                })))
                .fetch();
    }

    /**
     * cardId and money go to withdrawBalance. money is already a String, so any amount formatting
     * belongs to the caller.
     */
    public Flowable<BaseResponse> withdraw(String cardId, String money) {
        return new ResponseHandler<BaseResponse>(getService()
                .withdrawBalance(cardId, money))
                .fetch();
    }

    /**
     * No arguments; the data is a FinanceDepositResponse from getWithdrawStatus.
     */
    public Flowable<BaseResponse<FinanceDepositResponse>> getDepositInfo() {
        return new ResponseHandler<BaseResponse<FinanceDepositResponse>>(getService()
                .getWithdrawStatus())
                .fetch();
    }

    /**
     * pointId is the only argument sent to setOrder.
     */
    public Flowable<BaseResponse<JSONObject>> rechargeTimeCard(String pointId) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .setOrder(pointId))
                .fetch();
    }

    /**
     * no is forwarded to getAgreement unchanged.
     */
    public Flowable<BaseResponse<AgreementObj>> getAgreement(String no) {
        return new ResponseHandler<BaseResponse<AgreementObj>>(getService()
                .getAgreement(no))
                .fetch();
    }

    public Flowable<BaseResponse<List<TimeCardObj>>> getTimeCardList() {
        return new ResponseHandler<BaseResponse<List<TimeCardObj>>>(getService()
                .getPointCardTypes())
                .fetch();
    }

    /**
     * bankID goes to deleteWithdraw. No refresh is chained here, unlike bindBankCard, so the Realm
     * copy keeps the card until cacheBankCards runs again.
     */
    public Flowable<BaseResponse> deleteBankCard(String bankID) {
        return new ResponseHandler<BaseResponse>(getService()
                .deleteWithdraw(bankID))
                .fetch();
    }

    public Flowable<BaseResponse<JSONObject>> getIntegral() {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .getIntegralView())
                .fetch();
    }

    public Flowable<BaseResponse<List<CreditCardApplyobj>>> getCreditCards() {
        return new ResponseHandler<BaseResponse<List<CreditCardApplyobj>>>(getService()
                .getCreditCards())
                .fetch();
    }

    /**
     * The five strings go to applyLoan in declaration order.
     */
    public Flowable<BaseResponse> applyLoan(String bankID, String creditCard, String cardLevel, String periodID,
                                              String source) {
        return new ResponseHandler<BaseResponse>(getService()
                .applyLoan(bankID, creditCard, cardLevel, periodID, source))
                .fetch();
    }

    /**
     * loanID, bizID and role are sent to getLoanOrderList in that order.
     */
    public Flowable<BaseResponse<List<LoanOrder>>> getLoanOrders(String loanID, String bizID, String role) {
        return new ResponseHandler<BaseResponse<List<LoanOrder>>>(getService()
                .getLoanOrderList(loanID, bizID, role))
                .fetch();
    }

    /**
     * loanID is the only argument to getOrderDetail.
     */
    public Flowable<BaseResponse<OrderDetailOb>> getOrderDetail(String loanID) {
        return new ResponseHandler<BaseResponse<OrderDetailOb>>(getService()
                .getOrderDetail(loanID))
                .fetch();
    }

    /**
     * Returns the raw JSONObject from getContact.
     */
    public Flowable<BaseResponse<JSONObject>> getUserProfile() {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .getContact())
                .fetch();
    }

    /**
     * mobile comes first, then phoneCode, then oldPhoneCode, matching the order changeMobile
     * receives them.
     */
    public Flowable<BaseResponse<JSONObject>> changePhoneNumber(String mobile, String phoneCode, String oldPhoneCode) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .changeMobile(mobile, phoneCode, oldPhoneCode))
                .fetch();
    }

    /**
     * withdraw then phoneCode are sent to editWithdraw.
     */
    public Flowable<BaseResponse<JSONObject>> setWithdrawPassword(String withdraw, String phoneCode) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .editWithdraw(withdraw, phoneCode))
                .fetch();
    }

    public Flowable<BaseResponse<BorrowOrderDetailObj>> getBorrowOrderDetail(String loanID) {
        return new ResponseHandler<BaseResponse<BorrowOrderDetailObj>>(getService()
                .getBorrowOrderDetail(loanID))
                .fetch();
    }

    /**
     * No arguments; the list comes from getRepayTypes.
     */
    public Flowable<BaseResponse<List<Loanbacktype>>> getLoanTypes() {
        return new ResponseHandler<BaseResponse<List<Loanbacktype>>>(getService()
                .getRepayTypes())
                .fetch();
    }

    public Flowable<BaseResponse<AssistStatusObj>> getAssistStatus() {
        return new ResponseHandler<BaseResponse<AssistStatusObj>>(getService()
                .getOtherCreditStatus())
                .fetch();
    }

    public Flowable<BaseResponse<List<GrowthTypeObj>>> getGrowthTypes() {
        return new ResponseHandler<BaseResponse<List<GrowthTypeObj>>>(getService()
                .getContentTypes())
                .fetch();
    }

    /**
     * Seventeen Strings go to addHouse in declaration order, and the data is typed as HouseIDObj.
     */
    public Flowable<BaseResponse<HouseIDObj>> submitHouseInfo(String userID, String flag, String companyName, String houseAddressPro,
                                                         String houseAddressCiTy, String hasFund, String baseInfoID, String workInfoID,
                                                         String houseInfoID, String poorProve, String fundName, String fundBonInAddressCity,
                                                         String carInfoID, String houseTypeID, String isFile, String carCode, String marryInfoID) {
        return new ResponseHandler<BaseResponse<HouseIDObj>>(getService()
                .addHouse(userID, flag, companyName, houseAddressPro, houseAddressCiTy, hasFund, baseInfoID, workInfoID, houseInfoID, poorProve, fundName,
                        fundBonInAddressCity, carInfoID, houseTypeID, isFile, carCode, marryInfoID))
                .fetch();
    }

    /**
     * Also seventeen Strings, but sent to addHouseWithType. In place of flag, houseTypeID and
     * isFile it has houseProperty, accountState and loanType, at other positions, so the two lists
     * are not interchangeable.
     */
    public Flowable<BaseResponse<JSONObject>> updateHouseInfo(String userID, String houseProperty, String accountState,
                                                         String companyName, String houseAddressPro, String houseAddressCity,
                                                         String haveFund, String loanType, String baseInfoID, String workInfoID,
                                                         String houseInfoID, String poorProve, String fundName, String fundPlace,
                                                         String carInfoID, String carCode, String marryInfoID) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .addHouseWithType(userID, houseProperty, accountState, companyName, houseAddressPro, houseAddressCity, haveFund,
                        loanType, baseInfoID, workInfoID, houseInfoID, poorProve, fundName, fundPlace, carInfoID, carCode, marryInfoID))
                .fetch();
    }

    /**
     * id is the only argument to getCarDetail.
     */
    public Flowable<BaseResponse<VoitureDetailObj>> getVoitureDetail(String id) {
        return new ResponseHandler<BaseResponse<VoitureDetailObj>>(getService()
                .getCarDetail(id))
                .fetch();
    }

    public Flowable<BaseResponse<List<FinanceRechargeTypeObj>>> getPayTypes() {
        return new ResponseHandler<BaseResponse<List<FinanceRechargeTypeObj>>>(getService()
                .getPayTypes())
                .fetch();
    }

    /**
     * The four strings go to submitWorkProof in declaration order.
     */
    public Flowable<BaseResponse> submitIdVerify(String userID, String investigationInfoID, String stateInfoID, String use) {
        return new ResponseHandler<BaseResponse>(getService()
                .submitWorkProof(userID, investigationInfoID, stateInfoID, use))
                .fetch();
    }

    public Flowable<BaseResponse<FacilitatorStatusObj>> getFacilitatorStatus() {
        return new ResponseHandler<BaseResponse<FacilitatorStatusObj>>(getService()
                .getFacilitatorStatus())
                .fetch();
    }

    /**
     * The two image strings go to saveWages in this order: sbimage first.
     */
    public Flowable<BaseResponse> submitSocialSecurityAuth(String sbimage, String wageimage) {
        return new ResponseHandler<BaseResponse>(getService()
                .saveWages(sbimage, wageimage))
                .fetch();
    }

    /**
     * money is forwarded to exchangeIntegral as the caller formatted it.
     */
    public Flowable<BaseResponse> exchangeScore(String money) {
        return new ResponseHandler<BaseResponse>(getService()
                .exchangeIntegral(money))
                .fetch();
    }

    /**
     * The four strings go to searchTransactionCards in order; the elements come back typed as
     * ArticleObj.
     */
    public Flowable<BaseResponse<List<ArticleObj>>> getTransactionCards(String bizID, String borrowOrder, String money, String source) {
        return new ResponseHandler<BaseResponse<List<ArticleObj>>>(getService()
                .searchTransactionCards(bizID, borrowOrder, money, source))
                .fetch();
    }

    /**
     * parentID, adressName and adressID are sent to searchArticles in that order.
     */
    public Flowable<BaseResponse<List<GrowthObj>>> getGrowthObjs(String parentID, String adressName, String adressID) {
        return new ResponseHandler<BaseResponse<List<GrowthObj>>>(getService()
                .searchArticles(parentID, adressName, adressID))
                .fetch();
    }

    public Flowable<BaseResponse<List<CarAdressObj>>> getCarAddresses() {
        return new ResponseHandler<BaseResponse<List<CarAdressObj>>>(getService()
                .getCarAddresses())
                .fetch();
    }

    /**
     * tap, status and id go to editOrderStatus in that order.
     */
    public Flowable<BaseResponse> updateStatus(String tap, String status, String id) {
        return new ResponseHandler<BaseResponse>(getService()
                .editOrderStatus(tap, status, id))
                .fetch();
    }

    /**
     * userID is the only argument to getRealNameEdit.
     */
    public Flowable<BaseResponse<RealNameEditObj>> getRealNameAuthInfo(String userID) {
        return new ResponseHandler<BaseResponse<RealNameEditObj>>(getService()
                .getRealNameEdit(userID))
                .fetch();
    }

    public Flowable<BaseResponse<SocialSecurityEditObj>> getSocialSecurityAuthInfo(String userID) {
        return new ResponseHandler<BaseResponse<SocialSecurityEditObj>>(getService()
                .getSocialSecurityEdit(userID))
                .fetch();
    }

    public Flowable<BaseResponse<MarryCardEditObj>> getMarryCardAuthInfo(String userID) {
        return new ResponseHandler<BaseResponse<MarryCardEditObj>>(getService()
                .getMarryCardEdit(userID))
                .fetch();
    }

    public Flowable<BaseResponse<OrderReviewObj>> getOrderReview(String loanID) {
        return new ResponseHandler<BaseResponse<OrderReviewObj>>(getService()
                .getBorrowReview(loanID))
                .fetch();
    }

    /**
     * loanID, bizID and type are forwarded to getLoanRepay; the data is a RewardObj.
     */
    public Flowable<BaseResponse<RewardObj>> getRewardInfo(String loanID, String bizID, String type) {
        return new ResponseHandler<BaseResponse<RewardObj>>(getService()
                .getLoanRepay(loanID, bizID, type))
                .fetch();
    }

    /**
     * The four star ratings stay floats and are passed unconverted, unlike the int arguments
     * elsewhere that go through String.valueOf.
     */
    public Flowable<BaseResponse> submitRating(String userID, String score, float callStar, float msgStar,
                                          float interestStar, float platStar) {
        return new ResponseHandler<BaseResponse>(getService()
                .evaluateOrder(userID, score, callStar, msgStar, interestStar, platStar))
                .fetch();
    }

    public Flowable<BaseResponse<ComprehensiveObj>> getComprehensiveInfo() {
        return new ResponseHandler<BaseResponse<ComprehensiveObj>>(getService()
                .getComprehensive())
                .fetch();
    }

    public Flowable<BaseResponse<List<VipComboObj>>> getVipCombos() {
        return new ResponseHandler<BaseResponse<List<VipComboObj>>>(getService()
                .getVipCombos())
                .fetch();
    }

    /**
     * mouth is the only argument sent to getMemberOrder.
     */
    public Flowable<BaseResponse<JSONObject>> getRechargeRecord(String mouth) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .getMemberOrder(mouth))
                .fetch();
    }

    /**
     * cardID, money, billName, billAddress and payTypeName go to saveBorrowReview in this order,
     * with the name before the address.
     */
    public Flowable<BaseResponse> submitOrderReview(String cardID, String money, String billName, String billAddress,
                                                   String payTypeName) {
        return new ResponseHandler<BaseResponse>(getService()
                .saveBorrowReview(cardID, money, billName, billAddress, payTypeName))
                .fetch();
    }

    /**
     * The order here differs from submitOrderReview: address comes before name when sent to
     * saveLoanReview.
     */
    public Flowable<BaseResponse> submitReview(String cardID, String amount, String address, String name, String payTypeName) {
        return new ResponseHandler<BaseResponse>(getService()
                .saveLoanReview(cardID, amount, address, name, payTypeName))
                .fetch();
    }

    public Flowable<BaseResponse<LoanOrderReviewObj>> getLoanOrderReview(String no) {
        return new ResponseHandler<BaseResponse<LoanOrderReviewObj>>(getService()
                .getLoanReview(no))
                .fetch();
    }

    /**
     * page is converted to a string and the second argument is always "20".
     */
    public Flowable<BaseResponse<List<VoitureObj>>> getVoitures(int page) {
        return new ResponseHandler<BaseResponse<List<VoitureObj>>>(getService()
                .getCarList(String.valueOf(page), String.valueOf(20)))
                .fetch();
    }

    /**
     * path, paramName and value go to denyOrder in that order.
     */
    public Flowable<BaseResponse> updateProfile(String path, String paramName, String value) {
        return new ResponseHandler<BaseResponse>(getService()
                .denyOrder(path, paramName, value))
                .fetch();
    }

    /**
     * path then id are sent to acceptOrder.
     */
    public Flowable<BaseResponse> removeFavorite(String path, String id) {
        return new ResponseHandler<BaseResponse>(getService()
                .acceptOrder(path, id))
                .fetch();
    }

    /**
     * path then version are sent to checkVersion; the data is a VersionInfoObj.
     */
    public Flowable<BaseResponse<VersionInfoObj>> getVersionInfo(String path, String version) {
        return new ResponseHandler<BaseResponse<VersionInfoObj>>(getService()
                .checkVersion(path, version))
                .fetch();
    }

    /**
     * user, biz and loan go to getOrderComment in that order.
     */
    public Flowable<BaseResponse<OrderEvaluateObj>> getOrderEvaluate(String user, String biz, String loan) {
        return new ResponseHandler<BaseResponse<OrderEvaluateObj>>(getService()
                .getOrderComment(user, biz, loan))
                .fetch();
    }

    /**
     * age is the only argument to getWageCardEdit.
     */
    public Flowable<BaseResponse<WageCardObj>> getWageCardAuthInfo(String age) {
        return new ResponseHandler<BaseResponse<WageCardObj>>(getService()
                .getWageCardEdit(age))
                .fetch();
    }

    public Flowable<BaseResponse<ServerRealNameObj>> getServerRealName(String code) {
        return new ResponseHandler<BaseResponse<ServerRealNameObj>>(getService()
                .getServerRealNameEdit(code))
                .fetch();
    }

    /**
     * flag is the only argument to getServerWorkEdit.
     */
    public Flowable<BaseResponse<ServerWorkObj>> getServerWork(String flag) {
        return new ResponseHandler<BaseResponse<ServerWorkObj>>(getService()
                .getServerWorkEdit(flag))
                .fetch();
    }

    public Flowable<BaseResponse<WithdrawProportionObj>> getWithdrawProportion() {
        return new ResponseHandler<BaseResponse<WithdrawProportionObj>>(getService()
                .getWithdrawProportion())
                .fetch();
    }

    public Flowable<BaseResponse<LoginResponse>> getLoginInfo() {
        return new ResponseHandler<BaseResponse<LoginResponse>>(getService()
                .getLoginUserInfo())
                .fetch();
    }

    /**
     * orderID is forwarded to getCreditReportEdit unchanged.
     */
    public Flowable<BaseResponse<CreditReportObj>> getCreditReport(String orderID) {
        return new ResponseHandler<BaseResponse<CreditReportObj>>(getService()
                .getCreditReportEdit(orderID))
                .fetch();
    }

    /**
     * images is a single String passed to saveCreditImages.
     */
    public Flowable<BaseResponse> submitCreditReport(String images) {
        return new ResponseHandler<BaseResponse>(getService()
                .saveCreditImages(images))
                .fetch();
    }

    public Flowable<BaseResponse<CardExchangeObj>> getCardExchange() {
        return new ResponseHandler<BaseResponse<CardExchangeObj>>(getService()
                .getCardExchange())
                .fetch();
    }

    /**
     * As in bindBankCard, the card refresh is attached before ResponseHandler wraps the
     * call. Callers see the payment response only once the card request has completed.
     */
    public Flowable<BaseResponse> submitOrderPayment(String orderID) {
        // orderID goes through deleteWithdraw, the same service call deleteBankCard uses. Here the
        // card refresh follows it, so the local store is reloaded afterwards.
        return new ResponseHandler<BaseResponse>(getService()
                .deleteWithdraw(orderID)
                // refresh the cached bank cards, then pass the original response on
                .flatMap((Function) ((Function<BaseResponse, Publisher>) response -> {
                    // The same raw-typed chain as in bindBankCard. The payment response is
                    // returned for each item the card stream emits, and an error from the card
                    // stream takes its place.
                    return cacheBankCards().map(cardResponse -> {
                        return response;
                    });
                })))
                .fetch();
    }

    /**
     * No arguments; the call goes to authenticateName. Nothing in this method touches the Realm
     * data written by cacheBankCards.
     */
    public Flowable<BaseResponse> logout() {
        return new ResponseHandler<BaseResponse>(getService()
                .authenticateName())
                .fetch();
    }
}
