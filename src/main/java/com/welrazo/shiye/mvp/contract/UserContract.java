package com.welrazo.shiye.mvp.contract;

import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.mvp.view.CountDownView;
import com.welrazo.shiye.net.responses.BaseResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public interface UserContract {

    /**
     * The code, countdown and password-reset calls under the names the login screens use; each
     * runs the MinePresenter request that does the work.
     */
    interface Presenter extends MineContract.MinePresenter {

        default Disposable sendCode(int type, String phone, int scene, Consumer<BaseResponse> success, Consumer<Throwable> failure) {
            return verifyCode(type, phone, scene, success, failure);
        }

        default Disposable startCountDown(int seconds, CountDownView countDownView) {
            return subscribeItem(seconds, countDownView);
        }

        default Disposable resetPassword(String phone, String code, String password, Consumer<BaseResponse> success, Consumer<Throwable> failure) {
            return changeAccountInfo(phone, code, password, success, failure);
        }
    }
}
