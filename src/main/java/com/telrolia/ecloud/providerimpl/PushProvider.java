/*
 * Implements the push alias operations, registered with ARouter under a route path. setAlias
 * starts PushAliesService with an op extra, using the context saved by init. unbindAlias reads the
 * Umeng push registration id and posts a JSON delete request, with account data fetched from the
 * account provider on each call. The reply comes back on the main thread and goes to the optional
 * ResultListener.
 */
package com.telrolia.ecloud.providerimpl;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolia.ecloud.api.bean.AliasBind;
import com.telrolia.ecloud.service.PushAliesService;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.telrolia.ecloudbase.iprovider.IPushProvider;
import com.umeng.message.PushAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.core2.AppConstants;
import app.core2.AppContext;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.android.arouter.launcher.ARouter;

import app.callback.ResultListener;

import network.ApiManager;

import app.api.AliasApi;

@Route(path = "/main/pushservice")
public class PushProvider implements IPushProvider {

    /**
     * Set only by init; setAlias uses it, so init must run before setAlias.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void unbindAlias(final ResultListener listener) {
        // Uses the app-wide context rather than the stored one, so this path does not depend on
        // init having run.
        String deviceId = PushAgent.getInstance(AppContext.getContext()).getRegistrationId();
        deleteAlias(deviceId, listener);
    }

    private String getUserId() {
        IAccountProvider accountProvider = (IAccountProvider) ARouter.getInstance().build("/login/accountservice").navigation();
        String userId = "";
        try {
            // The selected org comes back as a JSON string; if parsing fails, the error is logged
            // and an empty user id is returned, and optString also gives an empty string when the
            // key is absent.
            JSONObject selectOrg = new JSONObject(accountProvider.getSelectedOrg());
            userId = selectOrg.optString("userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userId;
    }

    private void deleteAlias(String deviceId, final ResultListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The login phone fills both the phone and alias fields; each getPhone call does its
            // own route lookup. If a put fails, the error is logged and whatever was already added
            // is still sent.
            jsonObject.put("phone", getPhone());
            jsonObject.put("userId", getUserId());
            jsonObject.put("appId", AppConstants.appId);
            jsonObject.put("alias", getPhone());
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("deviceType", "Android");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.get("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toString());
        String url = AppConstants.baseUrl + "notice/mobile/api/app/v1/alias/delete";
        // The request runs on the io scheduler and both consumers run on the Android main thread,
        // so the listener may touch views.
        ApiManager.getInstance()
                .create(AliasApi.class)
                .delete(url, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AliasBind>() {
                    @Override
                    public void accept(AliasBind bind) throws Exception {
                        // The listener is optional; a successful bind calls onFinish, otherwise
                        // onError gets the server's error text.
                        if (listener != null) {
                            if (bind.isSuccess()) {
                                listener.onFinish();
                            } else {
                                listener.onError(bind.getError().getErrorText());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            // Transport or parsing failures reach the listener as the throwable's
                            // localized message.
                            listener.onError(throwable.getLocalizedMessage());
                        }
                    }
                });
    }

    @Override
    public void setAlias() {
        Intent intent = new Intent(context, PushAliesService.class);
        // The op extra tells the service which operation to run.
        intent.putExtra("op", "op_set_alies");
        context.startService(intent);
    }

    public String getPhone() {
        return ((IAccountProvider) (ARouter.getInstance().build("/login/accountservice").navigation())).getLoginPhone();
    }
}
