/*
 * Drives the password change and reset screens. It checks a candidate password against a
 * complexity pattern, then sends it through PasswordModel either as a change (changePwd) or as a
 * reset (updatePwd), as chosen by submitPassword. Both request methods show progress, subscribe on
 * RxSchedulers.getMainScheduler(), switch to the Android main thread before touching the view, and
 * add their Disposable to mCompositeDisposable. A reply counts as success only when both the outer
 * bean and its data report success. Any other reply, or any error, shows a server-supplied message
 * or a fixed retry message.
 */
package app.password2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_login.api.bean.ModifyPwdResultBean;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import scheduler.RxSchedulers;

import java.util.regex.Pattern;

public class ChangePwdPresenter extends BasePresenter<ChangePwdView, PasswordModel> {

    /**
     * The single model instance returned by getModel, so every request in this presenter goes
     * through the same PasswordModel.
     */
    public final PasswordModel passwordModel = new PasswordModel();

    /**
     * Each negative lookahead rejects a password built only from two of four classes: upper case,
     * lower case, digit and non-word character. All six pairs are listed, so a match needs at
     * least three classes plus 8 or more non-whitespace characters. Example: "Abcdefg1" passes,
     * "abcdefg1" fails the lower-case-and-digit lookahead, and "Ab1!" fails the length.
     */
    public final Pattern passwordPattern =
            Pattern.compile("^(?![A-Za-z]+$)(?![A-Z\\d]+$)(?![A-Z\\W]+$)(?![a-z\\d]+$)(?![a-z\\W]+$)(?![\\d\\W]+$)\\S{8,}$");

    /**
     * Passes the plain password on. Encryption happens inside PasswordModel.changePwd, which also
     * reads the API version from the account provider.
     */
    public final void changePwdRequest(String baseUrl, String tenantID, String cacheKey, String newPwd, String pwdType) {
        mView.showProgress();
        Disposable disposable = getModel().changePwd(baseUrl, newPwd, pwdType)
                .subscribeOn(RxSchedulers.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ModifyPwdResultBean>() {
                    @Override
                    public void accept(ModifyPwdResultBean changePwdResultBean) throws Exception {
                        // Success needs the outer flag plus a non-null data object whose own flag
                        // is true. A true outer flag with missing or false data falls through to
                        // the error branch. Progress is not hidden here before onChangeSuccess,
                        // unlike in updatePwdRequest.
                        if (changePwdResultBean.isSuccess()) {
                            ModifyPwdResultBean.ModifyPwdData modifyPwdData = changePwdResultBean.getData();
                            if (modifyPwdData != null && modifyPwdData.isSuccess()) {
                                mView.onChangeSuccess();
                                return;
                            }
                        }
                        mView.hideProgress();
                        String errorText;
                        // The error text comes from the reply's error bean. A missing bean or
                        // empty text both end in the fixed retry message, so showError never
                        // receives an empty string on this path.
                        BaseHttpBean.ErrorBean errorBean = changePwdResultBean.getError();
                        if (errorBean != null) {
                            errorText = errorBean.getErrorText();
                        } else {
                            errorText = "";
                        }
                        if (TextUtils.isEmpty(errorText)) {
                            errorText = "密码修改失败，请重试！";
                        }
                        mView.showError(errorText);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // Only an HttpException carries a response whose error body can be parsed.
                        // Gson reads that body as a BaseHttpBean, and its error text is shown as
                        // is, without the empty-text fallback. Any other throwable, or a body with
                        // no error object, shows the fixed retry message.
                        if (throwable instanceof HttpException) {
                            Response response = ((HttpException) throwable).response();
                            if (response != null) {
                                ResponseBody errorBody = response.errorBody();
                                if (errorBody != null) {
                                    String errorString = errorBody.string();
                                    BaseHttpBean errorBean = new Gson().fromJson(errorString, BaseHttpBean.class);
                                    if (errorBean != null && errorBean.getError() != null) {
                                        BaseHttpBean.ErrorBean errorBeanError = errorBean.getError();
                                        mView.showError(errorBeanError.getErrorText());
                                        return;
                                    }
                                }
                            }
                        }
                        mView.showError("密码修改失败，请重试！");
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Follows the same flow as changePwdRequest but forwards the version, tenant id and cache key
     * to PasswordModel.updatePwd, which raises versions below 3 to 3. Success hides progress and
     * then reports through onUpdateSuccess.
     */
    public final void updatePwdRequest(int epAppVersion, String baseUrl, String tenantID,String cacheKey, String newPwd, String pwdType) {
        mView.showProgress();
        Disposable disposable = getModel().updatePwd(epAppVersion, baseUrl, tenantID, cacheKey, newPwd, pwdType)
                .subscribeOn(RxSchedulers.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ModifyPwdResultBean>() {
                    @Override
                    public void accept(ModifyPwdResultBean changePwdResultBean) throws Exception {
                        if (changePwdResultBean.isSuccess()) {
                            ModifyPwdResultBean.ModifyPwdData modifyPwdData = changePwdResultBean.getData();
                            if (modifyPwdData != null && modifyPwdData.isSuccess()) {
                                mView.hideProgress();
                                mView.onUpdateSuccess();
                                return;
                            }
                        }
                        mView.hideProgress();
                        String errorText;
                        BaseHttpBean.ErrorBean errorBean = changePwdResultBean.getError();
                        if (errorBean != null) {
                            errorText = errorBean.getErrorText();
                        } else {
                            errorText = "";
                        }
                        if (TextUtils.isEmpty(errorText)) {
                            errorText = "密码修改失败，请重试！";
                        }
                        mView.showError(errorText);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // Error handling matches changePwdRequest: the parsed HTTP error body text
                        // comes first, and the fixed message is used otherwise.
                        if (throwable instanceof HttpException) {
                            Response response = ((HttpException) throwable).response();
                            if (response != null) {
                                ResponseBody errorBody = response.errorBody();
                                if (errorBody != null) {
                                    String errorString = errorBody.string();
                                    BaseHttpBean errorBean = new Gson().fromJson(errorString, BaseHttpBean.class);
                                    if (errorBean != null && errorBean.getError() != null) {
                                        BaseHttpBean.ErrorBean errorBeanError = errorBean.getError();
                                        mView.showError(errorBeanError.getErrorText());
                                        return;
                                    }
                                }
                            }
                        }
                        mView.showError("密码修改失败，请重试！");
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * true selects the reset endpoint, which uses the tenant id and cache key. false selects the
     * change endpoint, which ignores epAppVersion and reads the version from the account provider
     * instead.
     */
    public void submitPassword(int epAppVersion, String baseUrl, String tenantID, String cacheKey, String password, String pwdType, boolean isUpdate) {
        if (isUpdate) {
            updatePwdRequest(epAppVersion, baseUrl, tenantID, cacheKey, password, pwdType);
        } else {
            changePwdRequest(baseUrl, tenantID, cacheKey, password, pwdType);
        }
    }

    /**
     * Matches the whole string against passwordPattern. submitPassword does not call this, so
     * validation is a separate step for the caller.
     */
    public boolean isPasswordValid(String pwd) {
        return passwordPattern.matcher(pwd).matches();
    }

    /**
     * Returns the shared field rather than a new instance, unlike WorkNoticePresenter.getModel.
     */
    @Override
    public PasswordModel getModel() {
            return passwordModel;
    }
}
