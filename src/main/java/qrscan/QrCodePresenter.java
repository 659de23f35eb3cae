package qrscan;

import app.base.Destroyable;
import app.contacts3.NoticeHelper;
import app.core2.AppContext;
import confirm.SysConfirmPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import network.ApiManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import api.NoticeApi;

/**
 * 扫码登录：把扫到的 qrcodeId 交给服务端，换得待确认的登录凭证
 */
public class QrCodePresenter extends com.telrolia.ecloudbase.mvp.presenter.BasePresenter<QrCodeView, Destroyable> {

    @Override
    public Destroyable getModel() {
        return new Destroyable();
    }

    public void requestLoginToken(String qrcodeId) {
        mView.showProgress();
        String body = new JSONObject().toString();
        try {
            body = new JSONObject().put("qrcodeId", qrcodeId).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = NoticeHelper.getSelectedApiUrl() + "/ecloud/api/v@/qrcode/scan".replace("@", "" + AppContext.accountProvider.getEpAppVersion());
        Disposable disposable = ApiManager.getInstance().create(NoticeApi.class)
                .scanQrCode(url, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    mView.hideProgress();
                    mView.onLoginConfirm(bean.getData().getToken());
                }, throwable -> {
                    mView.hideProgress();
                    mView.onScanError(SysConfirmPresenter.errorText(throwable));
                });
        mCompositeDisposable.add(disposable);
    }
}
