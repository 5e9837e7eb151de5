/*
 * Implements the loan presenter over a LoanApi model. It also adds requests the contract does not
 * declare: publish types, lists and details, borrow type status, loan history and status updates.
 * Most methods share one pattern: they may call view.showToast(null), then make the request and
 * switch threads with RxSchedulers.ioToMain. They may then dismiss loading in doFinally, and
 * finally subscribe the caller's Consumers and register the Disposable with the view. The two
 * product-type methods instead unwrap the response into a plain list inside map and show the
 * server message as a toast when the response is rejected.
 */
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

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoanPresenterImpl extends MvpPresenter<BaseView, LoanApi> implements LoanPresenter {


    public LoanPresenterImpl(BaseView iView) {
        // The new LoanApi is what every method below reaches as model.
        super(iView, new LoanApi());
    }

    @Override
    public void loadProductTypes(Consumer<List<ProductTypeObj>> success, Consumer<Throwable> failure) {
        Disposable disposable = model.getProductTypeList()
                .map((Function<BaseResponse<List<ProductTypeObj>>, List<ProductTypeObj>>) response -> {
                    // When the response is rejected, success still fires with this empty list, and
                    // the server message goes to a toast instead of to failure.
                    List list = new ArrayList();
                    if (response.success()) {
                        // Copies each item into a new raw List; if three types are returned, the
                        // caller gets a fresh list of those three in the same order.
                        for (int i = 0; i < response.getData().size(); i++) {
                            list.add(response.getData().get(i));
                        }
                    } else {
                        ToastUtils.show4(view.getContext(), response.getMessage());
                    }
                    return list;
                })
                .compose(RxSchedulers.ioToMain()).doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * No showToast here, yet doFinally still calls dismissLoading when the request ends.
     */
    @Override
    public void loadLoanList(int status, int index, int size, Consumer<BaseResponse<LoanListResponse>> success, Consumer<Throwable> failure) {
        Disposable disposable = model.getLoanList(status, index, size)
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * Same unwrapping as loadProductTypes, but the request comes from getProductTypes.
     */
    @Override
    public void loadBorrowProductTypes(Consumer<List<ProductTypeObj>> success, Consumer<Throwable> failure) {
        Disposable disposable = model.getProductTypes()
                .map((Function<BaseResponse<List<ProductTypeObj>>, List<ProductTypeObj>>) response -> {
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
                .compose(RxSchedulers.ioToMain()).doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * The three ints pass to getBorrowList in order; the contract calls the first one key.
     */
    @Override
    public void loadBorrowList(int status, int index, int size, Consumer<BaseResponse<BorrowListResponse>> success, Consumer<Throwable> failure) {
        Disposable disposable = model.getBorrowList(status, index, size)
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * Detail requests call showToast first and dismissLoading in doFinally.
     */
    @Override
    public void loadLoanDetail(long loanId, Consumer<BaseResponse<LoanDetailObj>> success, Consumer<Throwable> failure) {
        view.showToast(null);
        Disposable disposable = model.getLoanDetail(loanId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    @Override
    public void loadBorrowDetail(long id, Consumer<BaseResponse<BorrowDetailObj>> success, Consumer<Throwable> failure) {
        view.showToast(null);
        Disposable disposable = model.getBorrowDetail(id)
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    @Override
    public void loadLoanConditions(long loanId, Consumer<BaseResponse<List<LoanConditionObj>>> success, Consumer<Throwable> failure) {
        view.showToast(null);
        Disposable disposable = model.getLoanConditions(loanId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    @Override
    public void loadLoanSummaries(long userId, Consumer<BaseResponse<List<LoanObj>>> success, Consumer<Throwable> failure) {
        view.showToast(null);
        Disposable disposable = model.getLoanRecords(userId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    public void loadPublishTypes(Consumer<BaseResponse<List<ProductPublishTypeObj>>> success, Consumer<Throwable> failure) {
        view.showToast(null);
        Disposable disposable = model.getPublishTypes()
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * page and status pass to getBorrowPublishList in that order.
     */
    public void loadPublishList(int page, int status, Consumer<BaseResponse<List<BorrowPublishListObj>>> success, Consumer<Throwable> failure) {
        view.showToast(null);
        Disposable disposable = model.getBorrowPublishList(page, status)
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * Delivers the whole response; this method does not unwrap the list.
     */
    public void loadBorrowTypeStatus(Consumer<BaseResponse<List<BorrowTypeStatusObj>>> success, Consumer<Throwable> failure) {
        view.showToast(null);
        Disposable disposable = model.getBorrowTypeStatus()
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * This calls the model's submitLoanPublish, while the presenter's own submitLoanPublish below
     * calls submitBorrowPublishForm.
     */
    public void submitPublish(Map<String, String> params, Consumer<BaseResponse<Object>> success, Consumer<Throwable> failure) {
        view.showToast(null);
        Disposable disposable = model.submitLoanPublish(params)
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    public void loadPublishDetail(int loanId, Consumer<BaseResponse<BorrowPublishDetailObj>> success, Consumer<Throwable> failure) {
        view.showToast(null);
        Disposable disposable = model.getBorrowPublishDetail(loanId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * Skips showToast but keeps dismissLoading in doFinally.
     */
    public void loadLoanHistory(int status, int page, Consumer<BaseResponse<List<LoanHistoryObj>>> success, Consumer<Throwable> failure) {
        Disposable disposable = model.getLoanHistory(status, page)
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * No showToast and no doFinally, so this request never calls dismissLoading.
     */
    public void saveLoanHistory(LoanHistoryObj loan, Consumer<BaseResponse> success, Consumer<Throwable> failure) {
        Disposable disposable = model.submitLoanHistory(loan)
                .compose(RxSchedulers.ioToMain())
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * Like saveLoanHistory, it calls neither showToast nor dismissLoading; id and status pass to
     * the model unchanged.
     */
    public void updateLoanStatus(long id, int status, Consumer<BaseResponse> success, Consumer<Throwable> failure) {
        Disposable disposable = model.updateLoanStatus(id, status)
                .compose(RxSchedulers.ioToMain())
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * The two trailing Strings go to getAwardMonthBack in order; the contract names them year and
     * month, while this method names them month and week.
     */
    @Override
    public void loadAwardMonthBack(String uid, String month, String week, Consumer<BaseResponse<AwardMonthBackObj>> success, Consumer<Throwable> failure) {
        Disposable disposable = model.getAwardMonthBack(uid, month, week)
                .compose(RxSchedulers.ioToMain())
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * The record id is a String here, unlike the long and int ids used elsewhere in this class.
     */
    @Override
    public void deleteLoanRecord(String id, Consumer<BaseResponse> success, Consumer<Throwable> failure) {
        view.showToast(null);
        Disposable disposable = model.deleteLoanRecord(id)
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * Calls removeBorrowRecord with id, status and recordId in that order.
     */
    public void updateLoanHistory(int id, int status, int recordId, Consumer<BaseResponse<Object>> success, Consumer<Throwable> failure) {
        view.showToast(null);
        Disposable disposable = model.removeBorrowRecord(id,status,recordId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * Calls getPublishTypeList, not the getPublishTypes used by loadPublishTypes, though both
     * deliver ProductPublishTypeObj lists.
     */
    public void loadPublishProducts(Consumer<BaseResponse<List<ProductPublishTypeObj>>> success, Consumer<Throwable> failure) {
        view.showToast(null);
        Disposable disposable = model.getPublishTypeList()
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * Calls getBorrowPublishPage, whereas loadPublishList calls getBorrowPublishList; both pass
     * page first and deliver BorrowPublishListObj lists.
     */
    public void loadPublishPage(int page, int state, Consumer<BaseResponse<List<BorrowPublishListObj>>> success, Consumer<Throwable> failure) {
        view.showToast(null);
        Disposable disposable = model.getBorrowPublishPage(page, state)
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * Delivers a single LoanTypeObj in the response rather than a list.
     */
    public void loadLoanTypeInfo(Consumer<BaseResponse<LoanTypeObj>> success, Consumer<Throwable> failure) {
        view.showToast(null);
        Disposable disposable = model.getLoanType()
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * Calls the model's submitBorrowPublishForm despite its own name.
     */
    public void submitLoanPublish(Map<String, String> params, Consumer<BaseResponse<Object>> success, Consumer<Throwable> failure) {
        view.showToast(null);
        Disposable disposable = model.submitBorrowPublishForm(params)
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

    /**
     * id passes unchanged to getLoanPublishDetail, which the presenter reaches through model.
     */
    public void loadLoanPublishDetail(int id, Consumer<BaseResponse<LoanPublishDetailObj>> success, Consumer<Throwable> failure) {
        view.showToast(null);
        Disposable disposable = model.getLoanPublishDetail(id)
                .compose(RxSchedulers.ioToMain())
                .doFinally(view::dismissLoading)
                .subscribe(success, failure);
        view.addDisposable(disposable);
    }

}
