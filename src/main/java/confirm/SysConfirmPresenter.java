package confirm;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import app.base.Destroyable;
import app.contacts3.NoticeHelper;
import app.core2.AppContext;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import network.ApiManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import api.NoticeApi;
import retrofit2.HttpException;

/**
 * 扫码登录的确认与取消：确认后网页端登录，失败时给出服务端的提示
 */
public class SysConfirmPresenter extends com.telrolia.ecloudbase.mvp.presenter.BasePresenter<SysConfirmView, Destroyable> {

    @Override
    public Destroyable getModel() {
        return new Destroyable();
    }

    public void confirm(String token) {
        mView.showProgress();
        Disposable disposable = request("/ecloud/api/v@/qrcode/confirm", token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    mView.hideProgress();
                    mView.onLoginSuccess("");
                }, throwable -> {
                    mView.hideProgress();
                    mView.onLoginError(errorText(throwable));
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 取消不等结果：页面随即关闭
     */
    public void cancel(String token) {
        request("/ecloud/api/v@/qrcode/cancel", token).subscribeOn(Schedulers.io())
                .subscribe(bean -> {
                }, Throwable::printStackTrace);
    }

    public final Flowable<BaseHttpBean> request(String path, String token) {
        String body = new JSONObject().toString();
        try {
            body = new JSONObject().put("token", token).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = NoticeHelper.getSelectedApiUrl() + path.replace("@", "" + AppContext.accountProvider.getEpAppVersion());
        return ApiManager.getInstance().create(NoticeApi.class)
                .confirmQrLogin(url, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body));
    }

    /**
     * 服务端返回的错误提示（error.errorText），没有时为网络错误的提示
     */
    public static String errorText(Throwable throwable) {
        try {
            if (throwable instanceof HttpException) {
                BaseHttpBean bean = AppContext.getGson().fromJson(((HttpException) throwable).response().errorBody().string(), BaseHttpBean.class);
                return bean.getError().getErrorText();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "网络异常，请稍后重试";
    }
}
