/*
 * Loan and borrow model. Every method forwards its arguments unchanged to one method of the
 * net.api client and returns that Flowable, so subscription, threading and errors stay with the
 * caller. Where the client method reached has a different name from the wrapper, that name is
 * given below.
 */
package com.welrazo.shiye.core.api;

import com.welrazo.shiye.beans.BorrowPublishListObj;
import com.welrazo.shiye.beans.BorrowTypeStatusObj;
import com.welrazo.shiye.beans.ProductPublishTypeObj;
import com.welrazo.shiye.core.BaseModel;
import com.welrazo.shiye.net.responseV2.borrow.BorrowDetailObj;
import com.welrazo.shiye.net.responseV2.borrowpublish.BorrowPublishDetailObj;
import com.welrazo.shiye.net.responseV2.borrowpublish.LoanPublishDetailObj;
import com.welrazo.shiye.net.responseV2.borrowpublish.LoanTypeObj;
import com.welrazo.shiye.net.responseV2.home.BorrowListResponse;
import com.welrazo.shiye.net.responseV2.home.LoanListResponse;
import com.welrazo.shiye.net.responseV2.home.LoanObj;
import com.welrazo.shiye.net.responseV2.loan.AwardMonthBackObj;
import com.welrazo.shiye.net.responseV2.loan.LoanConditionObj;
import com.welrazo.shiye.net.responseV2.loan.LoanDetailObj;
import com.welrazo.shiye.net.responseV2.loan.ProductTypeObj;
import com.welrazo.shiye.net.responseV2.mine.LoanHistoryObj;
import com.welrazo.shiye.net.responses.BaseResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class LoanApi extends BaseModel {
    public Flowable<BaseResponse<LoanListResponse>> getLoanList(int page, int size, int type) {
        return this.apiService.getLoanList(page, size, type);
    }
    /**
     * Calls getLoanProductTypes, while getProductTypeList below calls getProductTypes; both yield
     * lists of ProductTypeObj.
     */
    public Flowable<BaseResponse<List<ProductTypeObj>>> getProductTypes() {
        return this.apiService.getLoanProductTypes();
    }
    public Flowable<BaseResponse<BorrowListResponse>> getBorrowList(int page, int size, int type) {
        return this.apiService.getBorrowList(page, size, type);
    }
    public Flowable<BaseResponse<LoanDetailObj>> getLoanDetail(long fid) {
        return this.apiService.getLoanDetail(fid);
    }
    public Flowable<BaseResponse<BorrowDetailObj>> getBorrowDetail(long fid) {
        return this.apiService.getBorrowDetail(fid);
    }
    /**
     * Conditions are fetched per loan id, the same long fid that the detail calls take.
     */
    public Flowable<BaseResponse<List<LoanConditionObj>>> getLoanConditions(long fid) {
        return this.apiService.getLoanConditions(fid);
    }
    public Flowable<BaseResponse<List<ProductTypeObj>>> getProductTypeList() {
        return this.apiService.getProductTypes();
    }
    /**
     * Calls getLoanSummaries and yields LoanObj items for the given id.
     */
    public Flowable<BaseResponse<List<LoanObj>>> getLoanRecords(long fid) {
        return this.apiService.getLoanSummaries(fid);
    }
    /**
     * Calls getProductPublishTypes, while getPublishTypeList below calls getBorrowProductTypes for
     * the same element type.
     */
    public Flowable<BaseResponse<List<ProductPublishTypeObj>>> getPublishTypes() {
        return this.apiService.getProductPublishTypes();
    }
    public Flowable<BaseResponse<List<BorrowPublishListObj>>> getBorrowPublishList(int page, int size) {
        return this.apiService.getBorrowPublishList(page, size);
    }
    public Flowable<BaseResponse<List<BorrowTypeStatusObj>>> getBorrowTypeStatus() {
        return this.apiService.getBorrowTypeStatuses();
    }
    /**
     * Calls submitFormData with the map as given, so the caller must supply the right keys and
     * values.
     */
    public Flowable<BaseResponse<Object>> submitLoanPublish(Map<String, String> params) {
        return this.apiService.submitFormData(params);
    }
    /**
     * Publish details take an int id, unlike the long ids of the loan and borrow detail calls.
     */
    public Flowable<BaseResponse<BorrowPublishDetailObj>> getBorrowPublishDetail(int fid) {
        return this.apiService.getBorrowPublishDetail(fid);
    }
    public Flowable<BaseResponse<List<LoanHistoryObj>>> getLoanHistory(int page, int size) {
        return this.apiService.getLoanHistory(page, size);
    }
    /**
     * Posts the whole LoanHistoryObj and returns an untyped BaseResponse.
     */
    public Flowable<BaseResponse> submitLoanHistory(LoanHistoryObj history) {
        return this.apiService.postLoanHistory(history);
    }
    /**
     * Calls updateArticleState with the same fid and status.
     */
    public Flowable<BaseResponse> updateLoanStatus(long fid, int status) {
        return this.apiService.updateArticleState(fid, status);
    }
    /**
     * All three period arguments are passed as strings, so formatting such as zero padding is up
     * to the caller.
     */
    public Flowable<BaseResponse<AwardMonthBackObj>> getAwardMonthBack(String old, String year, String month) {
        return this.apiService.getAwardMonthBack(old, year, month);
    }
    /**
     * Calls removeGrowth with the id as a string.
     */
    public Flowable<BaseResponse> deleteLoanRecord(String fid) {
        return this.apiService.removeGrowth(fid);
    }
    /**
     * Calls submitLoanApplication, passing fid, status and page in that order.
     */
    public Flowable<BaseResponse<Object>> removeBorrowRecord(int fid, int status, int page) {
        return this.apiService.submitLoanApplication(fid, status, page);
    }
    public Flowable<BaseResponse<List<ProductPublishTypeObj>>> getPublishTypeList() {
        return this.apiService.getBorrowProductTypes();
    }
    /**
     * Calls getBorrowPublishPage, which is a different client call from getBorrowPublishList above
     * even though the parameters are the same.
     */
    public Flowable<BaseResponse<List<BorrowPublishListObj>>> getBorrowPublishPage(int page, int size) {
        return this.apiService.getBorrowPublishPage(page, size);
    }
    public Flowable<BaseResponse<LoanTypeObj>> getLoanType() {
        return this.apiService.getLoanTypes();
    }
    /**
     * Calls submitLoanForm, a different client call from the submitFormData used by
     * submitLoanPublish.
     */
    public Flowable<BaseResponse<Object>> submitBorrowPublishForm(Map<String, String> params) {
        return this.apiService.submitLoanForm(params);
    }
    public Flowable<BaseResponse<LoanPublishDetailObj>> getLoanPublishDetail(int fid) {
        return this.apiService.getLoanPublishDetail(fid);
    }
}
