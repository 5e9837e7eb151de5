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
import com.welrazo.shiye.net.responses.home.TransactionCard;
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

import io.a.d.e;
import io.a.d.f;
import io.a.d_2;
import io.realm.Realm;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.b.b_2;

/**
 * Every method here wraps exactly one ApiService call in a ResponseHandler and returns the result
 * of fetch(), so callers never touch ApiService directly. int arguments become decimal strings
 * before they are sent; for example, page 3 goes out as "3".
 */
public final class ApiClient2 {

    /**
     * volatile is what makes the double-checked locking in getInstance sound. Without it, a second
     * thread could see a non-null reference to an ApiClient2 whose construction it cannot yet see
     * as finished.
     */
    private static volatile ApiClient2 instance;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each building their own client.
     */
    public static ApiClient2 getInstance() {
        if (instance == null) {
            synchronized (ApiClient2.class) {
                if (instance == null) {
                    instance = new ApiClient2();
                }
            }
        }
        return instance;
    }

    /**
     * The service is looked up on every call rather than held in a field. Each request therefore
     * uses whatever ApiClientHolder returns at that moment.
     */
    private ApiService getService() {
        return ApiClientHolder.getInstance().getApiService();
    }

    /**
     * The constructor is private so that getInstance stays the only way to obtain a client.
     */
    private ApiClient2() {

    }

    /**
     * Fetches the bank cards and, on success, replaces the locally stored cards with them.
     */
    public d_2<BaseResponse<FinanceBankCardResponse>> cacheBankCards() {
        // The card request itself is the one built by getBankCards. This method only adds the
        // store update on top of it.
        return getBankCards()
                .a((e<BaseResponse<FinanceBankCardResponse>>) response -> {
                    // A failed response leaves whatever cards are already stored untouched. Only a
                    // successful fetch writes anything.
                    if (response.success()) {
                        Realm realm = Realm.m();
                        // Both statements run inside the one lambda handed to the realm. Keep the
                        // statement on BankCardObj.class ahead of the write of
                        // response.getData().getInfo(), so the stored set ends up as exactly the
                        // cards in this response.
                        realm.a((Realm bgRealm) -> {
                            bgRealm.a(BankCardObj.class).b().a();
                            bgRealm.a(response.getData().getInfo());
                        });
                        // The instance obtained above is closed on this path once the write call
                        // has returned.
                        realm.close();
                    }
                });
    }

    /**
     * The third argument is always "20". It does not follow the size parameter, so changing size
     * leaves it as it is.
     */
    public d_2<BaseResponse<List<BorrowOrderObj>>> getBorrowOrders(int page, int size) {
        return new ResponseHandler<BaseResponse<List<BorrowOrderObj>>>(getService()
                .getBorrowOrders(String.valueOf(page), String.valueOf(size), String.valueOf(20)))
                .fetch();
    }

    /**
     * The second argument is Integer.MAX_VALUE, sent as "2147483647". cacheBankCards stores
     * whatever this single call returns and no further page is requested, so a partial list here
     * would become the whole stored list.
     */
    public d_2<BaseResponse<FinanceBankCardResponse>> getBankCards() {
        return new ResponseHandler<BaseResponse<FinanceBankCardResponse>>(getService()
                .getBankCards("0", String.valueOf(Integer.MAX_VALUE)))
                .fetch();
    }

    public d_2<BaseResponse<BankResponse>> getBankList() {
        return new ResponseHandler<BaseResponse<BankResponse>>(getService()
                .getBankList())
                .fetch();
    }

    public d_2<BaseResponse<List<FinanceScoreObj>>> getFinanceScores(int page, int size) {
        return new ResponseHandler<BaseResponse<List<FinanceScoreObj>>>(getService()
                .getFinanceScores(String.valueOf(page), String.valueOf(size)))
                .fetch();
    }

    public d_2<BaseResponse<List<FinanceTransDetailObj>>> getTransactionDetails(int page, int size) {
        return new ResponseHandler<BaseResponse<List<FinanceTransDetailObj>>>(getService()
                .getTransactionDetails(String.valueOf(page), String.valueOf(size)))
                .fetch();
    }

    public d_2<BaseResponse<JSONObject>> getJsonData() {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .getJsonData())
                .fetch();
    }

    public d_2<BaseResponse<List<RecommendTraintObj>>> getRecommendTrainings(int page, int size) {
        return new ResponseHandler<BaseResponse<List<RecommendTraintObj>>>(getService()
                .getRecommendTrainings(String.valueOf(page), String.valueOf(size)))
                .fetch();
    }

    public d_2<BaseResponse<List<RecommendObj>>> getRecommends(int page, int size, int type) {
        return new ResponseHandler<BaseResponse<List<RecommendObj>>>(getService()
                .getRecommends(String.valueOf(page), String.valueOf(size), String.valueOf(type)))
                .fetch();
    }

    public d_2<BaseResponse<List<VoitureType>>> getVoitureTypes(String typeName) {
        return new ResponseHandler<BaseResponse<List<VoitureType>>>(getService()
                .getVoitureTypes(typeName))
                .fetch();
    }

    public d_2<BaseResponse<List<ProvinceObj>>> getProvinces(String parentCode) {
        return new ResponseHandler<BaseResponse<List<ProvinceObj>>>(getService()
                .getProvinces(parentCode))
                .fetch();
    }

    public d_2<BaseResponse<List<ResourceObj>>> getResources() {
        return new ResponseHandler<BaseResponse<List<ResourceObj>>>(getService()
                .getResources())
                .fetch();
    }

    public d_2<BaseResponse> deleteRecord(String recordID) {
        return new ResponseHandler<BaseResponse>(getService()
                .deleteRecord(recordID))
                .fetch();
    }

    /**
     * id is the only non-String argument and is sent in decimal; for example, 42 becomes "42".
     */
    public d_2<BaseResponse> submitRecord(String date, String content, int id) {
        return new ResponseHandler<BaseResponse>(getService()
                .submitRecord(date, content, String.valueOf(id)))
                .fetch();
    }

    public d_2<BaseResponse> updateSetting(String type, String status) {
        return new ResponseHandler<BaseResponse>(getService()
                .updateSetting(type, status))
                .fetch();
    }

    public d_2<BaseResponse> bindAccount(String account, String code, String password) {
        return new ResponseHandler<BaseResponse>(getService()
                .bindAccount(account, code, password))
                .fetch();
    }

    public d_2<BaseResponse<MineInfoObj.Info>> getMineInfo() {
        return new ResponseHandler<BaseResponse<MineInfoObj.Info>>(getService()
                .getMineInfo())
                .fetch();
    }

    public d_2<BaseResponse> postJson(JSONObject jsonObject) {
        return new ResponseHandler<BaseResponse>(getService()
                .postJson(jsonObject))
                .fetch();
    }

    public d_2<BaseResponse> postForm(Map<String, String> params) {
        return new ResponseHandler<BaseResponse>(getService()
                .postForm(params))
                .fetch();
    }

    /**
     * uploadBody, uploadJsonData, uploadImage and uploadFile all forward to the same
     * getService().uploadBody call with the body unchanged. Choosing one over another changes
     * nothing in the request.
     */
    public d_2<BaseResponse<JSONObject>> uploadBody(RequestBody body) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .uploadBody(body))
                .fetch();
    }

    public d_2<BaseResponse<List<String>>> getNoticeList(int page) {
        return new ResponseHandler<BaseResponse<List<String>>>(getService()
                .getNoticeList(String.valueOf(page)))
                .fetch();
    }

    public d_2<BaseResponse> removeItem(String path, String id) {
        return new ResponseHandler<BaseResponse>(getService()
                .removeItem(path, id))
                .fetch();
    }

    /**
     * This is the same call as uploadBody.
     */
    public d_2<BaseResponse<JSONObject>> uploadJsonData(RequestBody requestBody) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .uploadBody(requestBody))
                .fetch();
    }

    public d_2<BaseResponse> editBasicInfo(String userID, String industry, String position, String educationID) {
        return new ResponseHandler<BaseResponse>(getService()
                .editBasicInfo(userID, industry, position, educationID))
                .fetch();
    }

    public d_2<BaseResponse<List<HouseObj>>> getHouseList() {
        return new ResponseHandler<BaseResponse<List<HouseObj>>>(getService()
                .getHouseList())
                .fetch();
    }

    /**
     * This is the same call as uploadBody.
     */
    public d_2<BaseResponse<JSONObject>> uploadImage(RequestBody requestBody) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .uploadBody(requestBody))
                .fetch();
    }

    public d_2<BaseResponse<List<String>>> getCitySuggestions(String name, String examine) {
        return new ResponseHandler<BaseResponse<List<String>>>(getService()
                .getCitySuggestions(name, examine))
                .fetch();
    }

    public d_2<BaseResponse<JSONObject>> getHomeInfo() {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .getHomeInfo())
                .fetch();
    }

    /**
     * This is the same call as uploadBody.
     */
    public d_2<BaseResponse<JSONObject>> uploadFile(RequestBody requestBody) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .uploadBody(requestBody))
                .fetch();
    }

    /**
     * All sixteen arguments are Strings, so a swap between this signature and the service call
     * still compiles. The order here must match submitLoanApplication on ApiService argument for
     * argument. updateLoanApplication passes the same sixteen in the same order.
     */
    public d_2<BaseResponse> submitLoanApplication(String loanDate, String loanID, String price, String address,
                                                   String adverseFee, String remitID, String industry, String position,
                                                   String workYear, String salary, String housePeriod, String fundAccount,
                                                   String housingFund, String carPeriod, String contractNum, String houseCity) {
        return new ResponseHandler<BaseResponse>(getService()
                .submitLoanApplication(loanDate, loanID, price, address, adverseFee, remitID,
                        industry, position, workYear, salary, housePeriod, fundAccount,
                        housingFund, carPeriod, contractNum, houseCity))
                .fetch();
    }

    /**
     * adress and type are already Strings, so String.valueOf leaves non-null values unchanged. A
     * null in either goes out as the four-letter text "null" rather than as an absent value.
     */
    public d_2<BaseResponse<List<GrowthMineInfoObj>>> getGrowthMineInfo(String growID, String parentID, String adress, String type) {
        return new ResponseHandler<BaseResponse<List<GrowthMineInfoObj>>>(getService()
                .getGrowthMineInfo(growID, parentID, String.valueOf(adress), String.valueOf(type)))
                .fetch();
    }

    /**
     * As in getGrowthMineInfo, a null adress or type is sent as the text "null".
     */
    public d_2<BaseResponse<List<GrowthMineInfoObj>>> getGrowthList(String growID, String parentID, String adress, String type) {
        return new ResponseHandler<BaseResponse<List<GrowthMineInfoObj>>>(getService()
                .getGrowthList(growID, parentID, String.valueOf(adress), String.valueOf(type)))
                .fetch();
    }

    /**
     * Unlike the other paged calls here, this one takes limit before page, and adress and type are
     * passed as they are. A null in either is not turned into "null" the way it is in
     * getGrowthList.
     */
    public d_2<BaseResponse<List<GrowthAttentionObj>>> getGrowthAttention(String adress, String type, int limit, int page) {
        return new ResponseHandler<BaseResponse<List<GrowthAttentionObj>>>(getService()
                .getGrowthAttention(adress, type, String.valueOf(limit), String.valueOf(page)))
                .fetch();
    }

    public d_2<BaseResponse> confirmPayment(String id, String receiptBankCardID, String moneyPwd) {
        return new ResponseHandler<BaseResponse>(getService()
                .confirmPayment(id, receiptBankCardID, moneyPwd))
                .fetch();
    }

    public d_2<BaseResponse<List<BorrowMineListObj>>> getBorrowMineList(String growID, String type) {
        return new ResponseHandler<BaseResponse<List<BorrowMineListObj>>>(getService()
                .getBorrowMineList(growID, type))
                .fetch();
    }

    public d_2<BaseResponse<BorrowMineDetailObj>> getBorrowMineDetail(String id) {
        return new ResponseHandler<BaseResponse<BorrowMineDetailObj>>(getService()
                .getBorrowMineDetail(id))
                .fetch();
    }

    public d_2<BaseResponse<BorrowTypeAllObj>> getBorrowTypes() {
        return new ResponseHandler<BaseResponse<BorrowTypeAllObj>>(getService()
                .getBorrowTypes())
                .fetch();
    }

    public d_2<BaseResponse<BorrowHeadedTextObj>> getBorrowHeadedText(String type) {
        return new ResponseHandler<BaseResponse<BorrowHeadedTextObj>>(getService()
                .getBorrowHeadedText(type))
                .fetch();
    }

    /**
     * The parameter list mirrors submitLoanApplication. Any field added to one usually has to be
     * placed at the same position in the other and in both service calls.
     */
    public d_2<BaseResponse> updateLoanApplication(String loanDate, String loanID, String price, String address,
                                                   String adverseFee, String remitID, String industry, String position,
                                                   String workYear, String salary, String housePeriod, String fundAccount,
                                                   String housingFund, String carPeriod, String contractNum, String houseCity) {
        return new ResponseHandler<BaseResponse>(getService()
                .updateLoanApplication(loanDate, loanID, price, address, adverseFee, remitID,
                        industry, position, workYear, salary, housePeriod, fundAccount,
                        housingFund, carPeriod, contractNum, houseCity))
                .fetch();
    }

    public d_2<BaseResponse<BorrowEditObj>> getBorrowEdit(String id) {
        return new ResponseHandler<BaseResponse<BorrowEditObj>>(getService()
                .getBorrowEdit(id))
                .fetch();
    }

    public d_2<BaseResponse<JSONObject>> getBorrowRecord(String id, String status) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .getBorrowRecord(id, status))
                .fetch();
    }

    public d_2<BaseResponse<BusinessDetailObj>> getBusinessDetail(String type) {
        return new ResponseHandler<BaseResponse<BusinessDetailObj>>(getService()
                .getBusinessDetail(type))
                .fetch();
    }

    /**
     * Eight Strings go to the service in this exact order. moneyPwd and phone sit last, so a
     * mix-up with the account fields in between still compiles.
     */
    public d_2<BaseResponse<JSONObject>> createBorrowOrder(String loanID, String money, String source,
                                                           String lateInterest, String designatedAccount, String finePayeeAccount,
                                                           String moneyPwd, String phone) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .createBorrowOrder(loanID, money, source, lateInterest, designatedAccount, finePayeeAccount, moneyPwd, phone))
                .fetch();
    }

    public d_2<BaseResponse<List<BusinessObj>>> getBusinessList(String userID, String status) {
        return new ResponseHandler<BaseResponse<List<BusinessObj>>>(getService()
                .getBusinessList(userID, status))
                .fetch();
    }

    public d_2<BaseResponse> confirmBusinessRequest(String bizID, String source, String money, String bankCardID, String smsVerfyCode,
                                                    String flag, String checkpass) {
        // The card refresh is chained onto the raw service call, before ResponseHandler wraps it.
        // fetch() therefore applies to the combined chain, not to the business request alone.
        return new ResponseHandler<BaseResponse>(getService()
                .confirmBusinessRequest(bizID, source, money, bankCardID, smsVerfyCode, flag, checkpass)
                // refresh the cached bank cards, then pass the original response on
                .a((f) ((f<BaseResponse, b_2>) response -> {
                    // The outer lambda never looks at response.success(). The card refresh is
                    // requested for every response that reaches it, and cacheBankCards stores
                    // cards only when the card fetch itself succeeds.
                    return cacheBankCards().b((f<BaseResponse<FinanceBankCardResponse>, BaseResponse>) cardResponse -> {
                        // The card response is dropped here. Callers get the business response
                        // back only after the card request has produced its result, so a slow card
                        // fetch also delays this call.
                        return response;
                    });
                })))
                .fetch();
    }

    public d_2<BaseResponse> cancelBusiness(String loanID, String bankCardID) {
        return new ResponseHandler<BaseResponse>(getService()
                .cancelBusiness(loanID, bankCardID))
                .fetch();
    }

    public d_2<BaseResponse<FinanceDepositResponse>> getDepositInfo() {
        return new ResponseHandler<BaseResponse<FinanceDepositResponse>>(getService()
                .getDepositInfo())
                .fetch();
    }

    public d_2<BaseResponse<JSONObject>> getLoanInfo(String no) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .getLoanInfo(no))
                .fetch();
    }

    public d_2<BaseResponse<AgreementObj>> getAgreement(String no) {
        return new ResponseHandler<BaseResponse<AgreementObj>>(getService()
                .getAgreement(no))
                .fetch();
    }

    public d_2<BaseResponse<List<TimeCardObj>>> getTimeCards() {
        return new ResponseHandler<BaseResponse<List<TimeCardObj>>>(getService()
                .getTimeCards())
                .fetch();
    }

    public d_2<BaseResponse> deleteBankCard(String bankID) {
        return new ResponseHandler<BaseResponse>(getService()
                .deleteBankCard(bankID))
                .fetch();
    }

    public d_2<BaseResponse<JSONObject>> getAccountInfo() {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .getAccountInfo())
                .fetch();
    }

    public d_2<BaseResponse<List<CreditCardApplyobj>>> getCreditCards() {
        return new ResponseHandler<BaseResponse<List<CreditCardApplyobj>>>(getService()
                .getCreditCards())
                .fetch();
    }

    public d_2<BaseResponse> submitCreditCard(String bankID, String creditCard, String cardLevel, String periodID,
                                              String source) {
        return new ResponseHandler<BaseResponse>(getService()
                .submitCreditCard(bankID, creditCard, cardLevel, periodID, source))
                .fetch();
    }

    public d_2<BaseResponse<List<LoanOrder>>> getLoanOrders(String loanID, String bizID, String role) {
        return new ResponseHandler<BaseResponse<List<LoanOrder>>>(getService()
                .getLoanOrders(loanID, bizID, role))
                .fetch();
    }

    public d_2<BaseResponse<OrderDetailOb>> getOrderDetail(String loanID) {
        return new ResponseHandler<BaseResponse<OrderDetailOb>>(getService()
                .getOrderDetail(loanID))
                .fetch();
    }

    public d_2<BaseResponse<JSONObject>> getUserProfile() {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .getUserProfile())
                .fetch();
    }

    public d_2<BaseResponse<JSONObject>> getOrderDetailList(String loanID, String bizID, String payTypeID) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .getOrderDetailList(loanID, bizID, payTypeID))
                .fetch();
    }

    public d_2<BaseResponse<JSONObject>> getRefundInfo(String loanID, String bizID) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .getRefundInfo(loanID, bizID))
                .fetch();
    }

    public d_2<BaseResponse<BorrowOrderDetailObj>> getBorrowOrderDetail(String loanID) {
        return new ResponseHandler<BaseResponse<BorrowOrderDetailObj>>(getService()
                .getBorrowOrderDetail(loanID))
                .fetch();
    }

    public d_2<BaseResponse<List<Loanbacktype>>> getLoanTypes() {
        return new ResponseHandler<BaseResponse<List<Loanbacktype>>>(getService()
                .getLoanTypes())
                .fetch();
    }

    public d_2<BaseResponse<AssistStatusObj>> getAssistStatus() {
        return new ResponseHandler<BaseResponse<AssistStatusObj>>(getService()
                .getAssistStatus())
                .fetch();
    }

    public d_2<BaseResponse<List<GrowthTypeObj>>> getGrowthTypes() {
        return new ResponseHandler<BaseResponse<List<GrowthTypeObj>>>(getService()
                .getGrowthTypes())
                .fetch();
    }

    /**
     * Seventeen String arguments go through in the order of the service method. This list differs
     * from updateHouseInfo, with flag, hasFund, houseTypeID and isFile here against houseProperty,
     * accountState, haveFund and loanType there, so the two cannot share a call site.
     */
    public d_2<BaseResponse<HouseIDObj>> submitHouseInfo(String userID, String flag, String companyName, String houseAddressPro,
                                                         String houseAddressCiTy, String hasFund, String baseInfoID, String workInfoID,
                                                         String houseInfoID, String poorProve, String fundName, String fundBonInAddressCity,
                                                         String carInfoID, String houseTypeID, String isFile, String carCode, String marryInfoID) {
        return new ResponseHandler<BaseResponse<HouseIDObj>>(getService()
                .submitHouseInfo(userID, flag, companyName, houseAddressPro, houseAddressCiTy, hasFund, baseInfoID, workInfoID, houseInfoID, poorProve, fundName,
                        fundBonInAddressCity, carInfoID, houseTypeID, isFile, carCode, marryInfoID))
                .fetch();
    }

    /**
     * The argument set is not the same as submitHouseInfo's even though both take seventeen
     * Strings. Match the service signature, not the sibling method.
     */
    public d_2<BaseResponse<JSONObject>> updateHouseInfo(String userID, String houseProperty, String accountState,
                                                         String companyName, String houseAddressPro, String houseAddressCity,
                                                         String haveFund, String loanType, String baseInfoID, String workInfoID,
                                                         String houseInfoID, String poorProve, String fundName, String fundPlace,
                                                         String carInfoID, String carCode, String marryInfoID) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .updateHouseInfo(userID, houseProperty, accountState, companyName, houseAddressPro, houseAddressCity, haveFund,
                        loanType, baseInfoID, workInfoID, houseInfoID, poorProve, fundName, fundPlace, carInfoID, carCode, marryInfoID))
                .fetch();
    }

    public d_2<BaseResponse<VoitureDetailObj>> getVoitureDetail(String id) {
        return new ResponseHandler<BaseResponse<VoitureDetailObj>>(getService()
                .getVoitureDetail(id))
                .fetch();
    }

    public d_2<BaseResponse<List<FinanceRechargeTypeObj>>> getRechargeTypes() {
        return new ResponseHandler<BaseResponse<List<FinanceRechargeTypeObj>>>(getService()
                .getRechargeTypes())
                .fetch();
    }

    public d_2<BaseResponse> submitCreditInfo(String userID, String investigationInfoID, String stateInfoID, String use) {
        return new ResponseHandler<BaseResponse>(getService()
                .submitCreditInfo(userID, investigationInfoID, stateInfoID, use))
                .fetch();
    }

    public d_2<BaseResponse<FacilitatorStatusObj>> getFacilitatorStatus() {
        return new ResponseHandler<BaseResponse<FacilitatorStatusObj>>(getService()
                .getFacilitatorStatus())
                .fetch();
    }

    public d_2<BaseResponse> removeAddress(String path, String id) {
        return new ResponseHandler<BaseResponse>(getService()
                .removeAddress(path, id))
                .fetch();
    }

    public d_2<BaseResponse> removeOrder(String id) {
        return new ResponseHandler<BaseResponse>(getService()
                .removeOrder(id))
                .fetch();
    }

    public d_2<BaseResponse<List<TransactionCard>>> getTransactionCards(String bizID, String borrowOrder, String money, String source) {
        return new ResponseHandler<BaseResponse<List<TransactionCard>>>(getService()
                .getTransactionCards(bizID, borrowOrder, money, source))
                .fetch();
    }

    public d_2<BaseResponse<List<GrowthObj>>> getGrowthObjs(String parentID, String adressName, String adressID) {
        return new ResponseHandler<BaseResponse<List<GrowthObj>>>(getService()
                .getGrowthObjs(parentID, adressName, adressID))
                .fetch();
    }

    public d_2<BaseResponse<List<CarAdressObj>>> getCarAddresses() {
        return new ResponseHandler<BaseResponse<List<CarAdressObj>>>(getService()
                .getCarAddresses())
                .fetch();
    }

    public d_2<BaseResponse> cancelLoanOrder(String loanID, String bizID, String source) {
        return new ResponseHandler<BaseResponse>(getService()
                .cancelLoanOrder(loanID, bizID, source))
                .fetch();
    }

    public d_2<BaseResponse<RealNameEditObj>> getRealNameEdit(String userID) {
        return new ResponseHandler<BaseResponse<RealNameEditObj>>(getService()
                .getRealNameEdit(userID))
                .fetch();
    }

    public d_2<BaseResponse<SocialSecurityEditObj>> getSocialSecurityEdit(String userID) {
        return new ResponseHandler<BaseResponse<SocialSecurityEditObj>>(getService()
                .getSocialSecurityEdit(userID))
                .fetch();
    }

    public d_2<BaseResponse<MarryCardEditObj>> getMarryCardEdit(String userID) {
        return new ResponseHandler<BaseResponse<MarryCardEditObj>>(getService()
                .getMarryCardEdit(userID))
                .fetch();
    }

    public d_2<BaseResponse<OrderReviewObj>> getOrderReview(String loanID) {
        return new ResponseHandler<BaseResponse<OrderReviewObj>>(getService()
                .getOrderReview(loanID))
                .fetch();
    }

    public d_2<BaseResponse<RewardObj>> getRewardInfo(String loanID, String bizID, String type) {
        return new ResponseHandler<BaseResponse<RewardObj>>(getService()
                .getRewardInfo(loanID, bizID, type))
                .fetch();
    }

    /**
     * The four star ratings are passed as floats without conversion. This differs from the int
     * arguments elsewhere in this class, which are turned into Strings first.
     */
    public d_2<BaseResponse> submitRating(String userID, String score, float callStar, float msgStar,
                                          float interestStar, float platStar) {
        return new ResponseHandler<BaseResponse>(getService()
                .submitRating(userID, score, callStar, msgStar, interestStar, platStar))
                .fetch();
    }

    public d_2<BaseResponse<ComprehensiveObj>> getComprehensiveInfo() {
        return new ResponseHandler<BaseResponse<ComprehensiveObj>>(getService()
                .getComprehensiveInfo())
                .fetch();
    }

    public d_2<BaseResponse<List<VipComboObj>>> getVipCombos() {
        return new ResponseHandler<BaseResponse<List<VipComboObj>>>(getService()
                .getVipCombos())
                .fetch();
    }

    public d_2<BaseResponse<JSONObject>> getRechargeRecord(String mouth) {
        return new ResponseHandler<BaseResponse<JSONObject>>(getService()
                .getRechargeRecord(mouth))
                .fetch();
    }

    public d_2<BaseResponse> submitRechargeRequest(String cardID, String money, String billName, String billAddress,
                                                   String payTypeName) {
        return new ResponseHandler<BaseResponse>(getService()
                .submitRechargeRequest(cardID, money, billName, billAddress, payTypeName))
                .fetch();
    }

    public d_2<BaseResponse> submitWithdrawRequest(String cardID, String amount, String address, String name, String payTypeName) {
        return new ResponseHandler<BaseResponse>(getService()
                .submitWithdrawRequest(cardID, amount, address, name, payTypeName))
                .fetch();
    }

    public d_2<BaseResponse<LoanOrderReviewObj>> getLoanOrderReview(String no) {
        return new ResponseHandler<BaseResponse<LoanOrderReviewObj>>(getService()
                .getLoanOrderReview(no))
                .fetch();
    }

    /**
     * Callers choose only the page. The second argument is always "20", so every page requested
     * here asks for the same count.
     */
    public d_2<BaseResponse<List<VoitureObj>>> getVoitures(int page) {
        return new ResponseHandler<BaseResponse<List<VoitureObj>>>(getService()
                .getVoitures(String.valueOf(page), String.valueOf(20)))
                .fetch();
    }

    public d_2<BaseResponse> updateProfile(String path, String paramName, String value) {
        return new ResponseHandler<BaseResponse>(getService()
                .updateProfile(path, paramName, value))
                .fetch();
    }

    public d_2<BaseResponse> removeFavorite(String path, String id) {
        return new ResponseHandler<BaseResponse>(getService()
                .removeFavorite(path, id))
                .fetch();
    }

    public d_2<BaseResponse<VersionInfoObj>> getVersionInfo(String path, String version) {
        return new ResponseHandler<BaseResponse<VersionInfoObj>>(getService()
                .getVersionInfo(path, version))
                .fetch();
    }

    public d_2<BaseResponse<OrderEvaluateObj>> getOrderEvaluate(String user, String biz, String loan) {
        return new ResponseHandler<BaseResponse<OrderEvaluateObj>>(getService()
                .getOrderEvaluate(user, biz, loan))
                .fetch();
    }

    public d_2<BaseResponse<WageCardObj>> getWageCard(String age) {
        return new ResponseHandler<BaseResponse<WageCardObj>>(getService()
                .getWageCard(age))
                .fetch();
    }

    public d_2<BaseResponse<ServerRealNameObj>> getServerRealName(String code) {
        return new ResponseHandler<BaseResponse<ServerRealNameObj>>(getService()
                .getServerRealName(code))
                .fetch();
    }

    public d_2<BaseResponse<ServerWorkObj>> getServerWork(String flag) {
        return new ResponseHandler<BaseResponse<ServerWorkObj>>(getService()
                .getServerWork(flag))
                .fetch();
    }

    public d_2<BaseResponse<WithdrawProportionObj>> getWithdrawProportion() {
        return new ResponseHandler<BaseResponse<WithdrawProportionObj>>(getService()
                .getWithdrawProportion())
                .fetch();
    }

    public d_2<BaseResponse<LoginResponse>> getLoginInfo() {
        return new ResponseHandler<BaseResponse<LoginResponse>>(getService()
                .getLoginInfo())
                .fetch();
    }

    public d_2<BaseResponse<CreditReportObj>> getCreditReport(String orderID) {
        return new ResponseHandler<BaseResponse<CreditReportObj>>(getService()
                .getCreditReport(orderID))
                .fetch();
    }

    public d_2<BaseResponse<CardExchangeObj>> getCardExchange() {
        return new ResponseHandler<BaseResponse<CardExchangeObj>>(getService()
                .getCardExchange())
                .fetch();
    }

    /**
     * As in confirmBusinessRequest, the card refresh is attached before ResponseHandler wraps the
     * call. Callers see the payment response only once the card request has completed.
     */
    public d_2<BaseResponse> submitOrderPayment(String orderID) {
        return new ResponseHandler<BaseResponse>(getService()
                .submitOrderPayment(orderID)
                // refresh the cached bank cards, then pass the original response on
                .a((f) ((f<BaseResponse, b_2>) response -> {
                    // The refresh runs whatever the payment response says, since
                    // response.success() is never checked here.
                    return cacheBankCards().b((f<BaseResponse<FinanceBankCardResponse>, BaseResponse>) cardResponse -> {
                        // The payment response, not the card response, is what continues down the
                        // chain.
                        return response;
                    });
                })))
                .fetch();
    }

    public d_2<BaseResponse> logout() {
        return new ResponseHandler<BaseResponse>(getService()
                .logout())
                .fetch();
    }
}
