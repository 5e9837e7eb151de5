/*
 * Declares the loan presenter that LoanPresenterImpl implements. It covers list, detail, condition
 * and summary requests for loans and borrows, product type lookups, record deletion and a monthly
 * award query. Every method returns void and reports through a success and a failure Consumer.
 * Most success Consumers receive the full BaseResponse, but the two product-type methods receive a
 * plain List.
 */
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

import io.reactivex.functions.Consumer;

public interface LoanContract {

    interface LoanPresenter {

        void loadLoanList(int status, int index, int size, Consumer<BaseResponse<LoanListResponse>> success, Consumer<Throwable> failure);

        void loadLoanDetail(long loanId, Consumer<BaseResponse<LoanDetailObj>> success, Consumer<Throwable> failure);

        /**
         * Success gets an already unwrapped list; in LoanPresenterImpl a rejected response yields
         * an empty list plus a toast, not a failure call.
         */
        void loadProductTypes(Consumer<List<ProductTypeObj>> success, Consumer<Throwable> failure);

        void deleteLoanRecord(String arg, Consumer<BaseResponse> success, Consumer<Throwable> failure);

        void loadAwardMonthBack(String userId, String year, String month, Consumer<BaseResponse<AwardMonthBackObj>> success, Consumer<Throwable> failure);

        void loadBorrowList(int key, int page, int size, Consumer<BaseResponse<BorrowListResponse>> success, Consumer<Throwable> failure);

        void loadBorrowDetail(long id, Consumer<BaseResponse<BorrowDetailObj>> success, Consumer<Throwable> failure);

        void loadBorrowProductTypes(Consumer<List<ProductTypeObj>> success, Consumer<Throwable> failure);

        void loadLoanConditions(long loanId, Consumer<BaseResponse<List<LoanConditionObj>>> success, Consumer<Throwable> failure);

        void loadLoanSummaries(long userId, Consumer<BaseResponse<List<LoanObj>>> success, Consumer<Throwable> failure);
    }
}
