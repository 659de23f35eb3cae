/*
 * Provides, under the router alias "/main/pushservice", the PushAliasService that binds and
 * unbinds the push alias for the logged-in user. setAlias hands the work to PushAliesService by
 * starting it with the "op_set_alies" operation. deleteAlias reads the push SDK registration id
 * and passes it to deleteAliasRequest. That method builds a JSON body from the encoded login phone
 * (sent as both phone and alias), the selected organisation's user id, the app id and the device
 * id. It then posts the body to the alias delete endpoint and reports the outcome to the optional
 * ResultListener on the main thread.
 */
package app.push.alias;

import android.content.Intent;

import com.didi.drouter.annotation.Service;
import com.telrolia.ecloud.api.bean.AliasBind;
import com.telrolia.ecloud.service.PushAliesService;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.umeng.message.PushAgent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import push.PushAliasService;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ResultListener;
import io.reactivex.schedulers.Schedulers;
import app.api.AliasApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import network.ApiManager;
import io.reactivex.functions.Consumer;
import app.core2.AccountConfigHelper;
import app.core2.AppConstants;
import app.core2.AppContext;

@Service(alias = "/main/pushservice", function = PushAliasService.class, cache = 2)
public class AliasPushServiceImpl implements PushAliasService {
    /**
     * 设置别名
     */
    @Override
    public void setAlias() {
        Intent intent = new Intent(AppContext.getApplication(), PushAliesService.class);
        intent.putExtra("op", "op_set_alies");
        // startService can throw, for example when the app may not start a service from the
        // background; such failures are swallowed so the caller carries on.
        try {
            AppContext.getApplication().startService(intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * Parses the selected organisation JSON from the account provider and returns its userId. It
     * returns an empty string on a parse failure or when the field is missing.
     */
    public final String getUserId() {
        IAccountProvider accountProvider = AppContext.getAccountProvider();
        String userId = "";
        try {
            userId = new JSONObject(accountProvider.getSelectedOrg()).optString("userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userId;
    }

    /**
     * 根据 deviceId 删除服务器别名
     *
     * @param deviceId 设备id
     */
    public final void deleteAliasRequest(String deviceId, final ResultListener listener) {
        JSONObject requestObj = new JSONObject();
        // A failure while filling the body is only logged, so the request is still sent with the
        // fields put before it.
        try {
            requestObj.put("phone", AppContext.encodeNumber(AccountConfigHelper.getLoginPhone2()));
            requestObj.put("userId", getUserId());
            requestObj.put("appId", AppConstants.appId);
            requestObj.put("alias", AppContext.encodeNumber(AccountConfigHelper.getLoginPhone2()));
            requestObj.put("deviceId", deviceId);
            requestObj.put("deviceType", "Android");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), requestObj.toString());
        String url = AppConstants.baseUrl + "notice/mobile/api/app/v1/alias/delete";
        // The network call runs on the io scheduler and both callbacks run on the main thread.
        // With a null listener the result is silent apart from the stack trace on error.
        ApiManager.getInstance().create(AliasApi.class).delete(url, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AliasBind>() {
            @Override
            public void accept(AliasBind aliasBind) throws Exception {
                if (listener != null) {
                    if (aliasBind.isSuccess()) {
                        listener.onFinish();
                    } else {
                        // On a non-success reply the listener receives the error text carried in
                        // the response body.
                        listener.onError(aliasBind.getError().getErrorText());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                if (listener != null) {
                    listener.onError(throwable.getLocalizedMessage());
                }
            }
        });
    }

    @Override
    public void deleteAlias(ResultListener listener) {
        String deviceId = PushAgent.getInstance(AppContext.getApplication()).getRegistrationId();
        deleteAliasRequest(deviceId, listener);
    }
}
