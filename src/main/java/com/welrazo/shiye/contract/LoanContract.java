package com.welrazo.shiye.contract;

import com.welrazo.shiye.net.responseV2.borrow.BorrowDetailObj;
import com.welrazo.shiye.net.responseV2.home.BorrowListResponse;
import com.welrazo.shiye.net.responseV2.home.LoanListResponse;
import com.welrazo.shiye.net.responseV2.home.LoanObj;
import com.welrazo.shiye.net.responseV2.loan.AwardMonthBackObj;
import com.welrazo.shiye.net.responseV2.loan.LoanConditionObj;
import com.welrazo.shiye.net.responseV2.loan.LoanDetailObj;
import com.welrazo.shiye.net.responseV2.loan.ProductTypeObj;
import com.welrazo.shiye.net.responses.BaseResponse;

import java.util.List;

import io.a.d.e;

public interface LoanContract {

    interface LoanPresenter {

        void loadLoanList(int status, int index, int size, e<BaseResponse<LoanListResponse>> success, e<Throwable> failure);

        void loadLoanDetail(long loanId, e<BaseResponse<LoanDetailObj>> success, e<Throwable> failure);

        /**
         * Success receives a plain list. The implementation unwraps the response and shows its
         * message when it fails.
         */
        void loadProductTypes(e<List<ProductTypeObj>> success, e<Throwable> failure);

        /**
         * arg is sent unchanged to LoanApi.deleteLoanRecord as the record id.
         */
        void deleteLoanRecord(String arg, e<BaseResponse> success, e<Throwable> failure);

        /**
         * LoanPresenterImpl passes the three strings to LoanApi.getAwardMonthBack in this order.
         */
        void loadAwardMonthBack(String userId, String year, String month, e<BaseResponse<AwardMonthBackObj>> success, e<Throwable> failure);

        void loadBorrowList(int key, int page, int size, e<BaseResponse<BorrowListResponse>> success, e<Throwable> failure);

        void loadBorrowDetail(long id, e<BaseResponse<BorrowDetailObj>> success, e<Throwable> failure);

        void loadBorrowProductTypes(e<List<ProductTypeObj>> success, e<Throwable> failure);

        void loadLoanConditions(long loanId, e<BaseResponse<List<LoanConditionObj>>> success, e<Throwable> failure);

        /**
         * Served by LoanApi.getLoanRecords, with userId as its only argument.
         */
        void loadLoanSummaries(long userId, e<BaseResponse<List<LoanObj>>> success, e<Throwable> failure);
    }
}
