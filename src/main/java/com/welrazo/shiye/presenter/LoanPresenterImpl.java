package com.welrazo.shiye.presenter;

import com.welrazo.shiye.beans.BorrowPublishListObj;
import com.welrazo.shiye.beans.BorrowTypeStatusObj;
import com.welrazo.shiye.beans.ProductPublishTypeObj;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.core.MvpPresenter;
import com.welrazo.shiye.core.api.LoanApi;
import com.welrazo.shiye.contract.LoanContract.LoanPresenter;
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
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.a.b.b_2;
import io.a.d.e;
import io.a.d.f;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Presenter over LoanApi for loan, borrow and publish requests. Most methods call
 * view.showToast(null), switch with RxSchedulers.ioToMain, attach view.dismissLoading and register
 * the result with view.addDisposable. The comments below mark where a method departs from that.
 */
public class LoanPresenterImpl extends MvpPresenter<BaseView, LoanApi> implements LoanPresenter {


    public LoanPresenterImpl(BaseView iView) {
        super(iView, new LoanApi());
    }

    @Override
    public void loadProductTypes(e<List<ProductTypeObj>> success, e<Throwable> failure) {
        // The response is unwrapped into a plain list. A successful response copies every data
        // item. A failed one shows its message through ToastUtils.show4 and yields an empty list
        // rather than an error. No showToast(null) precedes this request.
        b_2 disposable = model.getProductTypeList()
                .b((f<BaseResponse<List<ProductTypeObj>>, List>) response -> {
                    List list = new ArrayList();
                    if (response.success()) {
                        for (int i = 0; i < response.getData().size(); i++) {
                            list.add(response.getData().get(i));
                        }
                    } else {
                        ToastUtils.show4(view.getContext(), response.getMessage());
                    }
                    return list;
                })
                .a(RxSchedulers.ioToMain()).a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    @Override
    public void loadLoanList(int status, int index, int size, e<BaseResponse<LoanListResponse>> success, e<Throwable> failure) {
        // As in loadBorrowList, no showToast(null) precedes the request, though dismissLoading is
        // attached.
        b_2 disposable = model.getLoanList(status, index, size)
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    @Override
    public void loadBorrowProductTypes(e<List<ProductTypeObj>> success, e<Throwable> failure) {
        // Same unwrapping as loadProductTypes, but the source is LoanApi.getProductTypes.
        b_2 disposable = model.getProductTypes()
                .b((f<BaseResponse<List<ProductTypeObj>>, List>) response -> {
                    List list = new ArrayList();
                    if (response.success()) {
                        for (int i = 0; i < response.getData().size(); i++) {
                            list.add(response.getData().get(i));
                        }
                    } else {
                        ToastUtils.show4(view.getContext(), response.getMessage());
                    }
                    return list;
                })
                .a(RxSchedulers.ioToMain()).a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    @Override
    public void loadBorrowList(int status, int index, int size, e<BaseResponse<BorrowListResponse>> success, e<Throwable> failure) {
        b_2 disposable = model.getBorrowList(status, index, size)
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    @Override
    public void loadLoanDetail(long loanId, e<BaseResponse<LoanDetailObj>> success, e<Throwable> failure) {
        view.showToast(null);
        b_2 disposable = model.getLoanDetail(loanId)
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    @Override
    public void loadBorrowDetail(long id, e<BaseResponse<BorrowDetailObj>> success, e<Throwable> failure) {
        view.showToast(null);
        b_2 disposable = model.getBorrowDetail(id)
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    @Override
    public void loadLoanConditions(long loanId, e<BaseResponse<List<LoanConditionObj>>> success, e<Throwable> failure) {
        view.showToast(null);
        b_2 disposable = model.getLoanConditions(loanId)
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    @Override
    public void loadLoanSummaries(long userId, e<BaseResponse<List<LoanObj>>> success, e<Throwable> failure) {
        view.showToast(null);
        b_2 disposable = model.getLoanRecords(userId)
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    public void loadPublishTypes(e<BaseResponse<List<ProductPublishTypeObj>>> success, e<Throwable> failure) {
        view.showToast(null);
        b_2 disposable = model.getPublishTypes()
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    public void loadPublishList(int page, int status, e<BaseResponse<List<BorrowPublishListObj>>> success, e<Throwable> failure) {
        view.showToast(null);
        // Takes page before status, while loadLoanHistory takes status first.
        b_2 disposable = model.getBorrowPublishList(page, status)
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    public void loadBorrowTypeStatus(e<BaseResponse<List<BorrowTypeStatusObj>>> success, e<Throwable> failure) {
        view.showToast(null);
        b_2 disposable = model.getBorrowTypeStatus()
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * Sends params through LoanApi.submitLoanPublish. The presenter method named submitLoanPublish
     * uses submitBorrowPublishForm instead.
     */
    public void submitPublish(Map<String, String> params, e<BaseResponse<Object>> success, e<Throwable> failure) {
        view.showToast(null);
        b_2 disposable = model.submitLoanPublish(params)
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * loanId is an int here, while loadLoanDetail takes a long.
     */
    public void loadPublishDetail(int loanId, e<BaseResponse<BorrowPublishDetailObj>> success, e<Throwable> failure) {
        view.showToast(null);
        b_2 disposable = model.getBorrowPublishDetail(loanId)
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * No showToast(null) here, though dismissLoading is still attached.
     */
    public void loadLoanHistory(int status, int page, e<BaseResponse<List<LoanHistoryObj>>> success, e<Throwable> failure) {
        b_2 disposable = model.getLoanHistory(status, page)
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    public void saveLoanHistory(LoanHistoryObj loan, e<BaseResponse> success, e<Throwable> failure) {
        // No loading calls at all; only the handlers react to the result.
        b_2 disposable = model.submitLoanHistory(loan)
                .a(RxSchedulers.ioToMain())
                .a(success, failure);
        view.addDisposable(disposable);
    }

    public void updateLoanStatus(long id, int status, e<BaseResponse> success, e<Throwable> failure) {
        // As in saveLoanHistory, there is no showToast(null) and no dismissLoading.
        b_2 disposable = model.updateLoanStatus(id, status)
                .a(RxSchedulers.ioToMain())
                .a(success, failure);
        view.addDisposable(disposable);
    }

    @Override
    public void loadAwardMonthBack(String uid, String month, String week, e<BaseResponse<AwardMonthBackObj>> success, e<Throwable> failure) {
        // Arguments go to getAwardMonthBack in the declared order, which the contract calls
        // userId, year and month. No loading calls are made.
        b_2 disposable = model.getAwardMonthBack(uid, month, week)
                .a(RxSchedulers.ioToMain())
                .a(success, failure);
        view.addDisposable(disposable);
    }

    @Override
    public void deleteLoanRecord(String id, e<BaseResponse> success, e<Throwable> failure) {
        // id is passed as a String, unlike the numeric ids of the detail requests.
        view.showToast(null);
        b_2 disposable = model.deleteLoanRecord(id)
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    public void updateLoanHistory(int id, int status, int recordId, e<BaseResponse<Object>> success, e<Throwable> failure) {
        view.showToast(null);
        // Despite the method name, this calls LoanApi.removeBorrowRecord with id, status and
        // recordId in that order.
        b_2 disposable = model.removeBorrowRecord(id,status,recordId)
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    public void loadPublishProducts(e<BaseResponse<List<ProductPublishTypeObj>>> success, e<Throwable> failure) {
        view.showToast(null);
        // Uses getPublishTypeList, not the getPublishTypes of loadPublishTypes, though the result
        // type is the same.
        b_2 disposable = model.getPublishTypeList()
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    public void loadPublishPage(int page, int state, e<BaseResponse<List<BorrowPublishListObj>>> success, e<Throwable> failure) {
        view.showToast(null);
        // Takes page then state, like loadPublishList, but goes through getBorrowPublishPage.
        b_2 disposable = model.getBorrowPublishPage(page, state)
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    public void loadLoanTypeInfo(e<BaseResponse<LoanTypeObj>> success, e<Throwable> failure) {
        view.showToast(null);
        b_2 disposable = model.getLoanType()
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    public void submitLoanPublish(Map<String, String> params, e<BaseResponse<Object>> success, e<Throwable> failure) {
        view.showToast(null);
        b_2 disposable = model.submitBorrowPublishForm(params)
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

    public void loadLoanPublishDetail(int id, e<BaseResponse<LoanPublishDetailObj>> success, e<Throwable> failure) {
        view.showToast(null);
        // The result is a LoanPublishDetailObj, where loadPublishDetail yields a
        // BorrowPublishDetailObj.
        b_2 disposable = model.getLoanPublishDetail(id)
                .a(RxSchedulers.ioToMain())
                .a(view::dismissLoading)
                .a(success, failure);
        view.addDisposable(disposable);
    }

}
