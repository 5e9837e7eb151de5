/*
 * Connects account, login, profile, bank, resource and message screens to the server through the
 * ProfileApi model, and hands each result to callbacks that the caller supplies. Several flows
 * chain requests. Account refresh fetches the account, then bank info, then bank cards, and
 * replaces the matching Realm tables after each successful response. refresh compares server
 * resource versions with stored ResourceObj rows before it downloads VoitureType or ProvinceObj
 * data. Profile saving can upload an image first, then serializes AccountObj with renamed keys and
 * with empty values removed. Login and registration hash the password, store the hash and the
 * account in UserStore, then start an auth info load and send analytics events.
 */
package com.welrazo.shiye.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.NameFilter;
import com.umeng.analytics.MobclickAgent;
import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.core.MvpPresenter;
import com.welrazo.shiye.callback.BankCardCallback;
import com.welrazo.shiye.callback.BaseItemCallback;
import com.welrazo.shiye.callback.StatusCallback;
import com.welrazo.shiye.callback.TaskCallback;
import com.welrazo.shiye.mvp.contract.UserContract;
import com.welrazo.shiye.core.api.ProfileApi;
import com.welrazo.shiye.beans.ProvinceObj;
import com.welrazo.shiye.beans.ResourceObj;
import com.welrazo.shiye.beans.VoitureType;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.beans.v2.auth.AuthInfo;
import com.welrazo.shiye.net.api.ApiClient;
import com.welrazo.shiye.net.responseV2.home.MessageObj;
import com.welrazo.shiye.net.responseV2.message.MessageType;
import com.welrazo.shiye.net.responseV2.mine.KeywordObj;
import com.welrazo.shiye.net.responseV2.mine.SalaryObj;
import com.welrazo.shiye.net.responseV2.mine.SettingInfoObject;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.bank.BankCardObj;
import com.welrazo.shiye.net.responses.bank.BankCardTypeObj;
import com.welrazo.shiye.net.responses.bank.BankObj;
import com.welrazo.shiye.net.responses.finance.FinanceScoreObj;
import com.welrazo.shiye.net.responses.finance.FinanceTransDetailObj;
import com.welrazo.shiye.ui.adapters.personal.MineInfoAdapter;
import com.welrazo.shiye.ui.support.event.BaseEvent;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.HashUtils;
import com.welrazo.shiye.utils.PushHelper;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.UserStore;
import com.welrazo.shiye.utils.rx.FileBodies;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for account, profile, message and resource calls. Nearly every stream it starts is
 * handed to view.addDisposable, so the view decides when pending calls are dropped. The exceptions
 * are changeAccountInfo, whose subscription is returned to the caller, and some streams started
 * inside another stream's callback.
 */
public final class UserPresenter extends MvpPresenter<BaseView, ProfileApi>
        implements UserContract.Presenter {

    /**
     * Each presenter builds its own ProfileApi as the model. The view passed in is used for
     * loading dialogs, toast context, the Realm and disposable registration.
     */
    public UserPresenter(BaseView baseView) {
        super(baseView, new ProfileApi());
    }

    @Override
    public void loadList(int page, int page_size, BaseItemCallback callback) {
        // Server failures and transport errors both end in onItemError, with different arguments.
        // A response that is not success passes the server message and status with a null
        // throwable. A thrown error passes a null message, the fixed status -100 and the
        // throwable, so callers can tell the two cases apart.
        view.addDisposable(model.getRecommendTrains(page, page_size)
                .compose(RxSchedulers.ioToIo())
                .subscribe(resp -> {
                    if (resp.success()) {
                        callback.onItemListLoaded(resp.getData());
                    } else {
                        callback.onItemError(resp.getMessage(), resp.getStatus(), null);
                    }
                }, error -> {
                    callback.onItemError(null, -100, error);
                }));
    }

    @Override
    public void loadListByType(int type, int page, int page_size, BaseItemCallback callback) {
        // Uses the same outcome split as loadList, but requests recommendations filtered by type
        // as well as by page.
        view.addDisposable(model.getRecommendations(page, page_size, type)
                .compose(RxSchedulers.ioToIo())
                .subscribe(resp -> {
                    if (resp.success()) {
                        callback.onItemListLoaded(resp.getData());
                    } else {
                        callback.onItemError(resp.getMessage(), resp.getStatus(), null);
                    }
                }, error -> {
                    // Unlike loadList, a transport error here passes an empty string as the
                    // message rather than null. Status -100 and the throwable still mark the case.
                    callback.onItemError("", -100, error);
                }));
    }

    @Override
    public void loadAuthInfo(Consumer<BaseResponse<AuthInfo>> success, Consumer<Throwable> error) {
        // doFinally dismisses the loading dialog when this stream completes, fails or is
        // cancelled, even when the caller never showed one. clearAccount, loadMineMenu, loadStatus
        // and the login methods start this alongside their own streams. Because of that, the
        // dialog can close when this request ends, before the caller's own request does.
        view.addDisposable(model.getAuthInfo()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    view.dismissLoading();
                })
                .subscribe(success, error));
    }

    @Override
    public void clearAccount() {
        // Runs only with a current account, logged in by password or by code. Otherwise nothing is
        // requested and nothing is logged.
        if (AccountObj.getCurrentAccount() != null) {
            // The account is refreshed first, then the bank info, then the bank cards. Each step
            // writes its own data before the next request starts.
            view.addDisposable(model.getAccountInfo()
                    .doOnNext(resp -> {
                        if (resp.success()) {
                            UserStore.saveAccount(resp.getData());
                            // Auth info is fetched as a separate stream registered with the view,
                            // and this chain does not wait for it. Its result is ignored and only
                            // its errors are logged.
                            loadAuthInfo(authInfoBaseResponse -> {

                            }, error1 -> {
                                ErrorHandler.logError(error1);
                            });
                        }
                    })
                    .flatMap(resp -> {
                        // The bank request runs whatever the account response said, because this
                        // flatMap ignores resp. Only a thrown error stops the chain before this
                        // step.
                        return model.getBankInfo()
                                .doOnNext(bankResResponse -> {
                                    if (bankResResponse.success()) {
                                        ErrorHandler.log("UserPresenter", "bankList:" + bankResResponse.getData().getBank().size());
                                        // Each Realm instance is opened and closed inside the same
                                        // callback because Realm instances are confined to the
                                        // thread that opened them. The transaction makes the
                                        // delete and the insert atomic, so readers never see the
                                        // bank tables half replaced.
                                        Realm realm = Realm.getDefaultInstance();
                                        realm.executeTransaction(realmBk -> {
                                            // Both bank tables are wiped before copying, so the
                                            // stored rows match the last successful response. A
                                            // response with empty lists leaves both tables empty.
                                            realmBk.where(BankObj.class).findAll().deleteAllFromRealm();
                                            realmBk.where(BankCardTypeObj.class).findAll().deleteAllFromRealm();
                                            realmBk.copyToRealm(bankResResponse.getData().getBank());
                                            realmBk.copyToRealm(bankResResponse.getData().getBankCard());
                                        });
                                        realm.close();
                                    }
                                });
                    })
                    .flatMap(resp -> {
                        // Bank cards are fetched after bank info, again whether or not the
                        // previous response succeeded.
                        return model.getBankCard().doOnNext(bkcardObj -> {
                            if (bkcardObj.success()) {
                                Realm realm = Realm.getDefaultInstance();
                                realm.executeTransaction(realmBk -> {
                                    realmBk.where(BankCardObj.class).findAll().deleteAllFromRealm();
                                    realmBk.copyToRealm(bkcardObj.getData().getInfo());
                                });
                                realm.close();
                                // The BaseEvent is posted only on a successful card response,
                                // after the BankCardObj rows are committed, so subscribers that
                                // re-read the table see the new cards. loadStatus runs the same
                                // chain without this post.
                                EventBus.getDefault().post(new BaseEvent());
                            }
                        });
                    })
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(response -> {

                    }, error2 -> {
                        // An error from any of the three requests, or from a Realm write, ends the
                        // chain here and is only logged. Tables already replaced by an earlier
                        // step stay replaced.
                        ErrorHandler.logError(error2);
                    }));
        }
    }

    @Override
    public void loadFinanceRecords(int page, int page_size, Consumer<BaseResponse<List<FinanceTransDetailObj>>> success, Consumer<Throwable> error) {
        // The raw response goes to success, so the caller must check success() itself. No loading
        // dialog is shown or dismissed.
        view.addDisposable(model.getTransactionDetails(page, page_size)
                .compose(RxSchedulers.ioToMain())
                .subscribe(success, error));
    }

    @Override
    public void loadScores(int page, int page_size, Consumer<BaseResponse<List<FinanceScoreObj>>> success, Consumer<Throwable> error) {
        // Same pass-through as loadFinanceRecords, for score records.
        view.addDisposable(model.getScoreRecords(page, page_size)
                .compose(RxSchedulers.ioToMain())
                .subscribe(success, error));
    }

    @Override
    public void loadAccountInfo(Consumer<BaseResponse<JSONObject>> success, Consumer<Throwable> error) {
        // Requests getSignInfo and passes the raw JSON response on unchanged, with no loading
        // dialog.
        view.addDisposable(model.getSignInfo()
                .compose(RxSchedulers.ioToMain())
                .subscribe(success, error));
    }

    @Override
    public void refresh() {
        // Refreshes the resource tables. Only resources whose server version is newer than the
        // stored one are downloaded again.
        view.addDisposable(model.getResources()
                .doOnNext(resp -> {
                    // Logs the status and item count. The null check keeps this log line from
                    // failing when the response has no data.
                    ErrorHandler.log("loadVoitureList", resp.getStatus() + "---" + (resp.getData() == null ? 0 : resp.getData().size()));
                    if (resp.success()) {
                        Realm realm = Realm.getDefaultInstance();
                        // For each server resource, the stored ResourceObj with the same id is
                        // compared by version. Example: stored version 3 and server version 4
                        // starts a download, stored 4 and server 4 only logs, and no stored row
                        // always downloads.
                        for (int i = 0; i < resp.getData().size(); i++) {
                            ResourceObj resourceObj = realm.where(ResourceObj.class).equalTo("id", Integer.valueOf(resp.getData().get(i).getId())).findFirst();
                            if (resourceObj == null || resourceObj.getVersion() < resp.getData().get(i).getVersion()) {
                                // Id 1 selects downloadVoitureTypes and id 2 selects
                                // downloadProvinces. Any other id is skipped without a message,
                                // even when its version is newer.
                                switch (resp.getData().get(i).getId()) {
                                    case 1:
                                        // The server's ResourceObj is passed along so that its
                                        // version is stored only when the download commits. If the
                                        // download fails, the stored version is unchanged and a
                                        // later refresh tries again.
                                        downloadVoitureTypes(resp.getData().get(i), resp.getData().get(i).getUrl());
                                        break;
                                    case 2:
                                        downloadProvinces(resp.getData().get(i), resp.getData().get(i).getUrl());
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                ErrorHandler.log("loadVoitureList", resourceObj.getName() + "---" + resourceObj.getVersion() + "----" + resp.getData().get(i).getVersion());
                            }
                        }
                        // This Realm only served the version lookups. Each download opens its own
                        // instance in its own stream.
                        realm.close();
                    } else {
                        ToastUtils.show4(view.getContext(), resp.getMessage());
                        // Throwing turns a failed response into an error, so the toast is followed
                        // by the error consumer below, which only logs it.
                        throw new IllegalStateException("对不起，资源数据获取失败");
                    }
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {

                }, error -> {
                    ErrorHandler.logError(error);
                }));
    }

    /**
     * Replaces the whole VoitureType table with the downloaded list. The resource record, with its
     * new version, is stored in the same transaction, so the table and its version change together
     * or not at all.
     */
    private void downloadVoitureTypes(ResourceObj resourceObj, String url) {
        ErrorHandler.log("loadVoitureList", url);
        view.addDisposable(model.getVoitureTypes(url)
                .compose(RxSchedulers.ioToIo())
                .doOnNext(response -> {
                    // The instance is opened before the success check so it is closed on both
                    // paths. An unsuccessful response writes nothing and is not reported, so the
                    // stored version stays as it was.
                    Realm realm = Realm.getDefaultInstance();
                    if (response.success()) {
                        realm.executeTransaction(it -> {
                            it.where(VoitureType.class).findAll().deleteAllFromRealm();
                            it.copyToRealm(response.getData());
                            // copyToRealmOrUpdate inserts the ResourceObj, or overwrites the row
                            // with the same primary key. That row is what refresh compares against
                            // next time.
                            it.copyToRealmOrUpdate(resourceObj);
                        });
                    }
                    realm.close();
                })
                .subscribe(response -> {

                }, error -> {
                    ErrorHandler.logError("loadVoitureList", error);
                }));
    }

    /**
     * Uses the same replace-and-record pattern as downloadVoitureTypes, for the ProvinceObj table
     * and its resource record.
     */
    private void downloadProvinces(ResourceObj resourceObj, String url) {
        view.addDisposable(model.getProvinces(url)
                .compose(RxSchedulers.ioToIo())
                .doOnNext(response -> {
                    Realm realm = Realm.getDefaultInstance();
                    if (response.success()) {
                        realm.executeTransaction(it -> {
                            it.where(ProvinceObj.class).findAll().deleteAllFromRealm();
                            it.copyToRealm(response.getData());
                            it.copyToRealmOrUpdate(resourceObj);
                        });
                    }
                    realm.close();
                })
                .subscribe(response -> {

                }, error -> {
                    ErrorHandler.logError(error);
                }));
    }

    /**
     * Uploads every file and hands success the list of server paths that came back. No loading
     * dialog is involved.
     */
    public void uploadImages(List<File> images, Consumer<List<String>> success, Consumer<Throwable> error) {
        view.addDisposable(
                Flowable.defer(() -> {
                    // defer builds the iteration at subscription time, so images is read when the
                    // stream starts rather than when the method is called.
                    return Flowable.fromIterable(images);
                })
                        .flatMap(file -> {
                            // Each file becomes a request body and is uploaded. flatMap runs the
                            // uploads concurrently, so paths arrive in completion order, not in
                            // the order of images.
                            return FileBodies.toRequestBody(file);
                        })
                        .flatMap(requestBody -> {
                            return model.uploadFile(requestBody);
                        })
                        .filter(fileBaseResponse -> {
                            // Responses that are not success are dropped without a message, so the
                            // result can hold fewer paths than there were files. Example: of three
                            // files, a failed response for the second yields two paths. A thrown
                            // error instead ends the whole stream at error.
                            return fileBaseResponse.success();
                        })
                        .map(fileBaseResponse -> {
                            return fileBaseResponse.getData().getString("path");
                        })
                        .filter(s -> {
                            // Missing or empty paths are discarded before collecting. An empty
                            // images list gives success an empty list.
                            return !TextUtils.isEmpty(s);
                        })
                        .collect(ArrayList<String>::new, (r, s) -> {
                            if (!TextUtils.isEmpty(s)) {
                                r.add(s);
                            }
                        })
                        .compose(RxSchedulers.ioToMainObservable())
                        .subscribe(success, error));
    }

    @Override
    public void loadTags(int type, Consumer<List<String>> success, Consumer<Throwable> error) {
        // A non-success response becomes an empty list, so success receives that empty list. error
        // only sees thrown failures, and loading closes in both cases.
        view.showLoading(null);
        view.addDisposable(model.getFeedbackTags(type)
                .map(listBaseResponse -> {
                    if (listBaseResponse.success()) {
                        return listBaseResponse.getData();
                    }
                    return new ArrayList<String>(0);
                })
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    view.dismissLoading();
                })
                .subscribe(success, error)
        );
    }

    @Override
    public void saveAccount(String img, AccountObj accountObj, Consumer<BaseResponse> success, Consumer<Throwable> error) {
        // With no image path, or a path whose file does not exist, the plain profile submit runs
        // instead, and that path shows no loading dialog of its own.
        if (TextUtils.isEmpty(img)) {
            saveAccount(accountObj, success, error);
        } else {
            File img_file = new File(img);
            if (img_file.exists()) {
                MediaType mediaType = MediaType.parse("image/*");
                RequestBody requestBody = RequestBody.create(mediaType, img_file);
                MultipartBody multipartBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", img_file.getName(), requestBody)
                        .build();
                view.showLoading(null);
                view.addDisposable(
                        model.uploadFile(multipartBody)
                                .flatMap(response -> {
                                    // If the upload response fails, the icon keeps its old value
                                    // and the profile is still submitted. Only a thrown error
                                    // skips the submit.
                                    if (response.success()) {
                                        accountObj.setIcon(response.getData().getString("path"));
                                    }
                                    return Flowable.defer(() -> {
                                        // fastjson's NameFilter renames each key while
                                        // serializing. Example: a property called name is sent as
                                        // Name, while payTime and token keep their names.
                                        return Flowable.just(JSON.toJSONString(accountObj, (NameFilter) (object, name, value) -> {
                                            if (name == null || name.length() == 0) {
                                                return name;
                                            }
                                            // These properties keep their names; all others are sent with a capital first letter
                                            if ("is_withdraw".equals(name) || "firstcall".equals(name) ||
                                                    "representative".equals(name) || "companyphone".equals(name) ||
                                                    "companyaddress".equals(name) || "business_number".equals(name) ||
                                                    "payTime".equals(name) || "token".equals(name)) {
                                                return name;
                                            }
                                            char[] chars = name.toCharArray();
                                            chars[0] = Character.toUpperCase(chars[0]);
                                            return new String(chars);
                                        }));
                                    })
                                            .map(s -> {
                                                // Parsing the text back into a JSONObject lets
                                                // entries be removed before the request is built.
                                                return JSON.parseObject(s);
                                            })
                                            .map(jo -> {
                                                // Drop the properties with empty values
                                                Iterator<Map.Entry<String, Object>> iterator = jo.entrySet().iterator();
                                                while (iterator.hasNext()) {
                                                    Map.Entry<String, Object> entry = iterator.next();
                                                    // The test uses each value's string form. Example:
                                                    // {"Name":"","Age":3} is sent as {"Age":3}.
                                                    if (TextUtils.isEmpty(entry.getValue().toString())) {
                                                        iterator.remove();
                                                    }
                                                }
                                                return jo;
                                            })
                                            .flatMap(jo -> {
                                                // The cleaned object becomes the request body.
                                                // success receives the submitProfile response, not
                                                // the upload response.
                                                return model.submitProfile(jo);
                                            });
                                })
                                .compose(RxSchedulers.ioToMain())
                                .doFinally(() -> {
                                    view.dismissLoading();
                                })
                                .subscribe(success, error)
                );
            } else {
                saveAccount(accountObj, success, error);
            }
        }
    }

    @Override
    public void submitFormData(String img, Map<String, String> map, Consumer<BaseResponse> success, Consumer<Throwable> error) {
        // Without an image path, or if the file does not exist, the fields go straight to
        // updateAccountFields and no dialog is shown.
        if (TextUtils.isEmpty(img)) {
            updateAccountFields(map, success, error);
        } else {
            File img_file = new File(img);
            if (img_file.exists()) {
                MediaType mediaType = MediaType.parse("image/*");
                RequestBody requestBody = RequestBody.create(mediaType, img_file);
                MultipartBody multipartBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", img_file.getName(), requestBody)
                        .build();
                // The dialog shown here is closed on each exit: a failed upload response, an
                // upload error, or the end of the settings request.
                view.showLoading(null);
                view.addDisposable(
                        model.uploadFile(multipartBody)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<BaseResponse<JSONObject>>() {
                                    @Override
                                    public void accept(BaseResponse<JSONObject> response) throws Exception {
                                        // A failed upload is reported through success, carrying
                                        // the failed response, and not through error. Callers must
                                        // check success() on what they receive. The settings are
                                        // not sent in this case.
                                        if (!response.success()) {
                                            view.dismissLoading();
                                            success.accept(response);
                                            return;
                                        }
                                        String path = response.getData().getString("path");
                                        // The uploaded path is written into the caller's map under
                                        // icon, so the map that was passed in is changed.
                                        map.put("icon", path);
                                        // The settings request is a second stream, started from
                                        // this callback and registered with the view separately.
                                        // Its doFinally closes the dialog.
                                        view.addDisposable(model.updateSettings(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .compose(RxSchedulers.ioToMain())
                                                .doFinally(() -> {
                                                    view.dismissLoading();
                                                })
                                                .subscribe(success, error));
                                    }
                                }, throwable -> {
                                    // Any error from the upload request closes the dialog and is
                                    // forwarded to error unchanged.
                                    view.dismissLoading();
                                    error.accept(throwable);
                                })
                );
            } else {
                updateAccountFields(map, success, error);
            }
        }
    }

    /**
     * Sends the map as settings, then dismisses the loading dialog when the request ends, although
     * this method never shows one.
     */
    public void updateAccountFields(Map<String, String> map, Consumer<BaseResponse> success, Consumer<Throwable> error) {
        view.addDisposable(model.updateSettings(map)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    view.dismissLoading();
                })
                .subscribe(success, error));
    }

    /**
     * Serializes the account with the same key renaming and empty-value removal as the image
     * branch of the other saveAccount, then posts it with submitProfile. Because of defer, the
     * serialization happens at subscription and reads accountObj in its state at that moment.
     */
    public void saveAccount(AccountObj accountObj, Consumer<BaseResponse> success, Consumer<Throwable> error) {
        view.addDisposable(
                Flowable.defer(() -> {
                    return Flowable.just(JSON.toJSONString(accountObj, (NameFilter) (object, name, value) -> {
                        if (name == null || name.length() == 0) {
                            return name;
                        }
                        // These properties keep their names; all others are sent with a capital first letter
                        if ("firstcall".equals(name) ||
                                "representative".equals(name) || "companyphone".equals(name) ||
                                "companyaddress".equals(name) || "business_number".equals(name) ||
                                "payTime".equals(name) || "token".equals(name) ||
                                "is_withdraw".equals(name)) {
                            return name;
                        }
                        char[] chars = name.toCharArray();
                        chars[0] = Character.toUpperCase(chars[0]);
                        return new String(chars);
                    }));
                })
                        .map(s -> {
                            return JSON.parseObject(s);
                        })
                        .map(jo -> {
                            // Drop the properties with empty values
                            Iterator<Map.Entry<String, Object>> iterator = jo.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, Object> entry = iterator.next();
                                if (TextUtils.isEmpty(entry.getValue().toString())) {
                                    iterator.remove();
                                }
                            }
                            return jo;
                        })
                        .flatMap(jo -> {
                            return model.submitProfile(jo);
                        })
                        .compose(RxSchedulers.ioToMain())
                        .doFinally(() -> {
                            view.dismissLoading();
                        })
                        .subscribe(success, error));
    }

    @Override
    public void loadMineMenu(Consumer<List<MineInfoAdapter.MineInfoItem>> success, Consumer<Throwable> error) {
        // The dialog shown here is dismissed by the menu stream's doFinally.
        view.showLoading(null);
        // Auth info is requested in parallel and its result is ignored. Its own stream also
        // dismisses the dialog when it ends, which may be before the menu request finishes.
        loadAuthInfo(authInfoBaseResponse -> {

        }, authInfoThrowable -> {
            ErrorHandler.logError(authInfoThrowable);
        });
        view.addDisposable(model.getMineInfo()
                .map(resp -> {
                    if (resp.success()) {
                        // A successful response becomes adapter items built with the view's
                        // context. A failed one becomes an empty list, so success runs in both
                        // cases.
                        return MineInfoAdapter.MineInfoItem.buildItems(view.getContext(), resp.getData().getInfo());
                    }
                    return new ArrayList<MineInfoAdapter.MineInfoItem>(0);
                })
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    view.dismissLoading();
                })
                .subscribe(success, error));
    }

    @Override
    public Disposable verifyCode(int type, String phone, int scene, Consumer<BaseResponse> success, Consumer<Throwable> error) {
        // An empty phone shows a toast and returns null without any request, so callers must check
        // the returned Disposable for null.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show2(view.getContext(), R.string.check_phone_null_tip);
        } else {
            // type is sent as its decimal text. The subscription is registered with the view and
            // also returned, so the caller can dispose it as well.
            Disposable subscription = model.submitVerification(String.valueOf(type), phone, scene)
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(success, error);
            view.addDisposable(subscription);
            return subscription;
        }
        return null;
    }

    @Override
    public Disposable updatePassword(String phone, String code, Consumer<BaseResponse> success, Consumer<Throwable> error) {
        // Phone is checked first, then code. The first empty one gets its toast, and the method
        // returns null without a request.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show2(view.getContext(), R.string.check_phone_null_tip);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show2(view.getContext(), R.string.check_code_null_tip);
        } else {
            // Phone and code are sent as given, without hashing. The subscription is both
            // registered with the view and returned.
            Disposable subscription = model.submitCredentials(phone, code)
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(success, error);
            view.addDisposable(subscription);
            return subscription;
        }
        return null;
    }

    @Override
    public void registerAccount(String phone, int type, String password, String repeat, int code, Consumer<BaseResponse<AccountObj>> success, Consumer<Throwable> error) {
        // Validation stops at the first problem, in this order: empty phone, empty password, empty
        // repeat, then a mismatch. Empty password and empty repeat share one message. The method
        // returns nothing even when a request starts.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show2(view.getContext(), R.string.check_phone_null_tip);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show2(view.getContext(), R.string.check_password_null_tip);
        } else if (TextUtils.isEmpty(repeat)) {
            ToastUtils.show2(view.getContext(), R.string.check_password_null_tip);
        } else if (!password.equals(repeat)) {
            ToastUtils.show2(view.getContext(), R.string.check_password);
        } else {
            // Only the hash of the password goes to the server.
            Disposable subscription = model.register(phone, type, HashUtils.hash(password), code)
                    .compose(RxSchedulers.ioToMain())
                    .doOnNext(response -> {
                        // The hash is stored for every response, including failed ones, before the
                        // response is checked.
                        UserStore.savePassword(HashUtils.hash(password));
                    })
                    .doOnNext(response -> {
                        if (response.success()) {
                            // The account is stored only when registration succeeds.
                            UserStore.saveAccount(response.getData());
                        }
                    })
                    .doOnNext(response -> {
                        if (response.success()) {
                            // Each response sends a profile sign-in event with the phone as id,
                            // and the event name records success or failure.
                            MobclickAgent.onProfileSignIn("register", phone);
                        } else {
                            MobclickAgent.onProfileSignIn("register_faild", phone);
                        }
                    })
                    .subscribe(success, error);
            view.addDisposable(subscription);
        }
    }

    @Override
    public Disposable subscribeItem(int key, TaskCallback taskCallback) {
        // A null callback throws at once. A key of zero or less returns null and the callback is
        // never called.
        if (taskCallback == null) {
            throw new NullPointerException("view 不能为空");
        }
        if (key <= 0) {
            return null;
        }
        final Disposable subscription = model.countdownSeconds(key)
                .compose(RxSchedulers.ioToMain())
                .subscribe(aLong -> {
                    // Values from 1 to key report progress as that value out of key. Any other
                    // value, such as 0 or one above key, calls onComplete. Example: key 60 and an
                    // emitted 59 gives onProgress(59, 60).
                    if (aLong > 0 && aLong <= key) {
                        taskCallback.onProgress(aLong, key);
                    } else {
                        taskCallback.onComplete();
                    }
                }, throwable -> {
                    // An error also calls onComplete, so a failing timer still ends the task for
                    // the callback.
                    taskCallback.onComplete();
                    ErrorHandler.logError(throwable);
                });
        view.addDisposable(subscription);
        return subscription;
    }

    @Override
    public void loadStatus(int countdown, StatusCallback statusCallback) {
        // A countdown of zero or less returns without a request and without any status callback.
        if (countdown <= 0) {
            return;
        }
        UserStore.getPassword();
        // For a logged-in user, the account, bank info and cards are refreshed before the
        // countdown starts. For anyone else the countdown starts at once.
        if (AccountObj.isLogin()) {
            view.addDisposable(
                    Flowable.defer(() -> {
                        // defer creates the account request only when the chain is subscribed.
                        return model.getAccountInfo();
                    })
                            .doOnNext(response -> {
                                if (response.success()) {
                                    UserStore.saveAccount(response.getData());
                                    loadAuthInfo(authInfoBaseResponse -> {

                                    }, error1 -> {
                                        ErrorHandler.logError(error1);
                                    });
                                    // The phone number is read from the current account for the
                                    // analytics event. On failure, the stored account is cleared
                                    // only after that read.
                                    MobclickAgent.onProfileSignIn("login_auto", AccountObj.getCurrentAccount().getPhoneNumber());
                                } else {
                                    MobclickAgent.onProfileSignIn("login_auto_faild", AccountObj.getCurrentAccount().getPhoneNumber());
                                    AccountObj.clear();
                                }
                            })
                            .flatMap(response -> {
                                // Bank info and cards are refreshed even when the account refresh
                                // failed and the account was just cleared.
                                return model.getBankInfo()
                                        .doOnNext(bankResResponse -> {
                                            if (bankResResponse.success()) {
                                                ErrorHandler.log("UserPresenter", "bankList:" + bankResResponse.getData().getBank().size());
                                                Realm realm = Realm.getDefaultInstance();
                                                realm.executeTransaction(realmBk -> {
                                                    realmBk.where(BankObj.class).findAll().deleteAllFromRealm();
                                                    realmBk.where(BankCardTypeObj.class).findAll().deleteAllFromRealm();
                                                    realmBk.copyToRealm(bankResResponse.getData().getBank());
                                                    realmBk.copyToRealm(bankResResponse.getData().getBankCard());
                                                });
                                                realm.close();
                                            }
                                        });
                            })
                            .flatMap(response -> {
                                return model.getBankCard().doOnNext(bkcardObj -> {
                                    if (bkcardObj.success()) {
                                        Realm realm = Realm.getDefaultInstance();
                                        realm.executeTransaction(realmBk -> {
                                            realmBk.where(BankCardObj.class).findAll().deleteAllFromRealm();
                                            realmBk.copyToRealm(bkcardObj.getData().getInfo());
                                        });
                                        realm.close();
                                    }
                                });
                            })
                            .compose(RxSchedulers.ioToMain())
                            .doFinally(() -> {
                                // doFinally runs after completion, error or cancellation, so the
                                // countdown starts once this chain ends in any of those ways,
                                // including after a failed request.
                                countdown(countdown, statusCallback);
                            })
                            .subscribe(response -> {

                            }, error -> {
                                ErrorHandler.logError(error);
                            }));
        } else {
            countdown(countdown, statusCallback);
        }
    }

    /**
     * Every emitted value goes to onStatusChanged. A value of zero or less, or above countdown, is
     * followed by -1. Example: countdown 3 emitting 0 calls onStatusChanged(0), then
     * onStatusChanged(-1). An error sends only -1.
     */
    public void countdown(int countdown, StatusCallback statusCallback) {
        view.addDisposable(model.countdownSeconds(countdown)
                .compose(RxSchedulers.ioToMain())
                .subscribe(aLong -> {
                    ErrorHandler.log("countdown", "aLong===" + aLong.intValue());
                    statusCallback.onStatusChanged(aLong.intValue());
                    if (aLong <= 0 || aLong > countdown) {
                        statusCallback.onStatusChanged(-1);
                    }
                }, error -> {
                    statusCallback.onStatusChanged(-1);
                    ErrorHandler.logError(error);
                }));
    }

    @Override
    public void loadAccountByKey(String key, String password, Consumer<BaseResponse<AccountObj>> success, Consumer<Throwable> error) {
        // An empty key or password shows a toast and starts nothing, so no loading dialog appears.
        if (TextUtils.isEmpty(key)) {
            ToastUtils.show2(view.getContext(), R.string.check_phone_null_tip);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show2(view.getContext(), R.string.check_password_null_tip);
        } else {
            view.showLoading(view.getContext().getString(R.string.login_ing));
            // The password is hashed before sending, and that hash is stored for every response,
            // successful or not.
            view.addDisposable(model.loginByPassword(key, HashUtils.hash(password))
                    .doOnNext(response -> {
                        UserStore.savePassword(HashUtils.hash(password));
                    })
                    .doOnNext(response -> {
                        if (response.success()) {
                            UserStore.saveAccount(response.getData());
                            // On success the account is stored and auth info is fetched as a
                            // separate stream. The analytics event name records success or
                            // failure, with key as the id.
                            loadAuthInfo(authInfoBaseResponse -> {

                            }, error1 -> {
                                ErrorHandler.logError(error1);
                            });
                            MobclickAgent.onProfileSignIn("login", key);
                        } else {
                            MobclickAgent.onProfileSignIn("login_faild", key);
                        }
                    })
                    .doOnNext(response -> {
                        // The device id upload runs for every login response, successful or not.
                        // It is an independent subscription that is not registered with the view;
                        // its result is ignored and its errors are logged.
                        ApiClient.getInstance().getApi().uploadDeviceId(PushHelper.getDeviceId2(view.getContext()))
                                .compose(RxSchedulers.ioToIo())
                                .subscribe(response1 -> {

                                }, error1 -> {
                                    ErrorHandler.logError(error1);
                                });
                    })
                    .compose(RxSchedulers.ioToMain())
                    .doFinally(() -> {
                        view.dismissLoading();
                    })
                    .subscribe(success, error));
        }
    }

    @Override
    public void updateAccount(String key, String password, Consumer<BaseResponse<AccountObj>> success, Consumer<Throwable> error) {
        // Unlike loadAccountByKey, there is no input check and the password goes to
        // registerAccount as given. No password is stored. The rest of the flow matches
        // loadAccountByKey.
        view.showLoading(view.getContext().getString(R.string.login_ing));
        view.addDisposable(model.registerAccount(key, password)
                .doOnNext(response -> {
                    if (response.success()) {
                        UserStore.saveAccount(response.getData());
                        loadAuthInfo(authInfoBaseResponse -> {

                        }, error1 -> {
                            ErrorHandler.logError(error1);
                        });
                        MobclickAgent.onProfileSignIn("login", key);
                    } else {
                        MobclickAgent.onProfileSignIn("login_faild", key);
                    }
                })
                .doOnNext(response -> {
                    ApiClient.getInstance().getApi().uploadDeviceId(PushHelper.getDeviceId2(view.getContext()))
                            .compose(RxSchedulers.ioToIo())
                            .subscribe(response1 -> {

                            }, error1 -> {
                                ErrorHandler.logError(error1);
                            });
                })
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    view.dismissLoading();
                })
                .subscribe(success, error));
    }

    @Override
    public Disposable changeAccountInfo(String phone, String code, String password, Consumer<BaseResponse> success, Consumer<Throwable> error) {
        // Fields are checked in the order phone, code, password. The first empty one shows its own
        // fixed toast, and the method returns null.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(view.getContext(), "很抱歉，手机号码不能为空！", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(view.getContext(), "很抱歉，验证码不能为空！", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(view.getContext(), "很抱歉，密码不能为空！", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The new password is hashed before sending. No loading dialog is shown.
        return model.resetPassword(phone, code, HashUtils.hash(password))
                .compose(RxSchedulers.ioToMain())
                .subscribe(success, error);
    }

    @Override
    public void registerListener(BankCardCallback bankCardCallback) {
        // On success, the real-name status is saved and the BankCardObj table is replaced with the
        // returned cards before the callback runs.
        view.addDisposable(model.getBankCard()
                .doOnNext(bankCardObj -> {
                    if (bankCardObj.success()) {
                        UserStore.saveRealNameStatus(bankCardObj.getData().getIsRealNameStatus());
                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(realmBk -> {
                            realmBk.where(BankCardObj.class).findAll().deleteAllFromRealm();
                            realmBk.copyToRealm(bankCardObj.getData().getInfo());
                        });
                        realm.close();
                    }
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    // The callback receives the card list on success. It receives null both for a
                    // failed response and for a thrown error, so null means the cards could not be
                    // loaded.
                    if (response.success()) {
                        bankCardCallback.onBankCardsLoaded(response.getData().getInfo());
                    } else {
                        bankCardCallback.onBankCardsLoaded(null);
                    }
                }, throwable -> {
                    ErrorHandler.logError(throwable);
                    bankCardCallback.onBankCardsLoaded(null);
                }));
    }

    public void setDefaultReason(String key, Consumer<BaseResponse<Object>> success, Consumer<Throwable> error) {
        // Sends removeItem with key. The loading dialog is dismissed at the end, although it is
        // not shown here.
        view.addDisposable(model.removeItem(key)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    view.dismissLoading();
                })
                .subscribe(success, error));
    }

    @Override
    public void loadMessageTypes(Consumer<BaseResponse<List<MessageType>>> success, Consumer<Throwable> error) {
        view.showLoading(null);
        // Shows the loading dialog for the life of the request; doFinally closes it on success,
        // error or cancellation.
        view.addDisposable(model.getMessageTypes()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    view.dismissLoading();
                })
                .subscribe(success, error));
    }

    @Override
    public void getMessageList(int type, int page, int page_size, Consumer<BaseResponse<List<MessageObj>>> success, Consumer<Throwable> error) {
        view.showLoading(null);
        // Uses the same loading pattern as loadMessageTypes, for one page of messages of the given
        // type.
        view.addDisposable(model.getMessages(type, page, page_size)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    view.dismissLoading();
                })
                .subscribe(success, error));
    }

    public void getSettingInfo(String key, Consumer<BaseResponse<SettingInfoObject>> success, Consumer<Throwable> error) {
        // Only dismisses the loading dialog, so callers that want one must show it first.
        // updateSetting, loadKeywords and submitForm follow the same pattern.
        view.addDisposable(model.getSettingInfo(key)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    view.dismissLoading();
                })
                .subscribe(success, error));
    }

    public void updateSetting(int id, int key, Consumer<BaseResponse<Object>> success, Consumer<Throwable> error) {
        // Sends id and key to submitSetting, and the raw response goes to success.
        view.addDisposable(model.submitSetting(id, key)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    view.dismissLoading();
                })
                .subscribe(success, error));
    }

    public void loadKeywords(Consumer<BaseResponse<List<KeywordObj>>> success, Consumer<Throwable> error) {
        // Loads the keyword list and passes the raw response to success.
        view.addDisposable(model.getKeywords()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    view.dismissLoading();
                })
                .subscribe(success, error));
    }

    public void submitForm(Map<String, String> map, Consumer<BaseResponse<Object>> success, Consumer<Throwable> error) {
        // The map is sent unchanged through submitKeywords.
        view.addDisposable(model.submitKeywords(map)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    view.dismissLoading();
                })
                .subscribe(success, error));
    }

    @Override
    public RealmResults<AccountObj> registerListener(OrderedRealmCollectionChangeListener<RealmResults<AccountObj>> listener) {
        // Queries every AccountObj row on the view's Realm, newest loginTime first. The results
        // start empty and fill asynchronously. The listener fires when the query completes and on
        // every later change. findAllAsync needs the Realm's thread to have a Looper.
        RealmResults<AccountObj> queryAdvisees = view.getRealm().where(AccountObj.class)
                .sort("loginTime", Sort.DESCENDING)
                .findAllAsync();
        queryAdvisees.addChangeListener(listener);
        // The results are returned so the caller can remove the listener from them later.
        return queryAdvisees;
    }

    @Override
    public void markRead(long id) {
        // Deletes every AccountObj row whose userId equals id, in one synchronous transaction on
        // the view's Realm. An id with no matching row deletes nothing. Results from
        // registerListener then report the removal.
        view.getRealm().executeTransaction(it -> {
            it.where(AccountObj.class).equalTo("userId", Long.valueOf(id)).findAll().deleteAllFromRealm();
        });
    }

    @Override
    public void loadSalary(Consumer<BaseResponse<SalaryObj>> onSuccess, Consumer<Throwable> onError) {
        view.showLoading(null);
        // Uses the same show-and-dismiss loading pattern as loadMessageTypes, and the raw
        // SalaryObj response goes to onSuccess.
        view.addDisposable(model.getSalary()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    view.dismissLoading();
                })
                .subscribe(onSuccess, onError));
    }

    /**
     * Same upload and filtering as uploadImages. The already uploaded paths, then all kept new
     * paths, go in a single submitImages call together with type.
     */
    public void uploadImagesAndSubmit(List<String> uploaded, List<File> images, int type, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        // The dialog stays open across both the uploads and the submit.
        view.showLoading(null);
        view.addDisposable(Flowable.defer(() -> {
            return Flowable.fromIterable(images);
        })
                .flatMap(file -> {
                    return FileBodies.toRequestBody(file);
                })
                .flatMap(requestBody -> {
                    return model.uploadFile(requestBody);
                })
                .filter(fileBaseResponse -> {
                    return fileBaseResponse.success();
                })
                .map(fileBaseResponse -> {
                    return fileBaseResponse.getData().getString("path");
                })
                .filter(s -> {
                    return !TextUtils.isEmpty(s);
                })
                .collect(() -> new ArrayList<String>(uploaded), (r, s) -> {
                    if (!TextUtils.isEmpty(s)) {
                        r.add(s);
                    }
                })
                .compose(RxSchedulers.ioToMainObservable())
                .subscribe(r -> {
                    // The collected paths are sent together as one JSON array
                    view.addDisposable(Flowable.defer(() -> {
                        // fromArray with a one-element array emits the whole list as a single
                        // item. Example: uploaded [a] plus a new path b gives ["a","b"].
                        return Flowable.fromArray(new ArrayList[]{r});
                    })
                            .map(s -> {
                                return JSON.toJSONString(s);
                            })
                            .flatMap(s -> {
                                // The submit stream is started from the collect callback and
                                // registered with the view on its own. Its doFinally closes the
                                // dialog shown at the start.
                                return model.submitImages(s, type);
                            })
                            .compose(RxSchedulers.ioToMain())
                            .doFinally(() -> {
                                view.dismissLoading();
                            })
                            .subscribe(onSuccess, onError));
                }, throwable -> {
                    // An upload error closes the dialog and goes to onError. No submit is made in
                    // that case.
                    view.dismissLoading();
                    onError.accept(throwable);
                }));
    }

    @Override
    public void loadAccountJson(String key, Consumer<BaseResponse<JSONObject>> onSuccess, Consumer<Throwable> onError) {
        // Fetches the profile for key as raw JSON, with no loading dialog.
        view.addDisposable(model.getProfileJson(key)
                .compose(RxSchedulers.ioToMain())
                .subscribe(onSuccess, onError));
    }

    @Override
    public void markAllRead(int messgeId, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        view.showLoading(null);
        // Wraps markMessageRead with the given id in a loading dialog that closes when the request
        // ends.
        view.addDisposable(model.markMessageRead(messgeId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    view.dismissLoading();
                })
                .subscribe(onSuccess, onError));
    }

    /**
     * Marks one message read through the same message request as loadJsonDetail, without the
     * loading dialog.
     */
    @Override
    public void markMessageRead(long messageId, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        view.addDisposable(model.getUserJson(messageId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(onSuccess, onError));
    }

    @Override
    public void loadJsonDetail(long data, Consumer<BaseResponse<JSONObject>> success, Consumer<Throwable> error) {
        view.showLoading(null);
        // Sends the same getUserJson request as markMessageRead, but shows and dismisses the
        // loading dialog and passes on the typed JSONObject response.
        view.addDisposable(model.getUserJson(data)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    view.dismissLoading();
                })
                .subscribe(success, error));
    }

}
