/*
 * Registers the device's push alias with the server in the background. An intent whose op extra is
 * op_set_alies leads, on the IntentService worker thread, to a login check. The push registration
 * id is then read and sent as a JSON POST together with the encoded login phone and the selected
 * organisation's userId. The response is ignored and errors are only printed, so a failed binding
 * is not retried here.
 */
package com.telrolia.ecloud.service;

import android.app.IntentService;
import android.content.Intent;

import com.telrolia.ecloud.api.bean.AliasBind;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.umeng.message.PushAgent;

import app.api.AliasApi;

import app.core2.AccountConfigHelper;
import app.core2.AppConstants;
import app.core2.AppContext;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import network.ApiManager;

import org.json.JSONException;
import org.json.JSONObject;

import scheduler.RxSchedulers;

import app.retry.DataTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PushAliesService extends IntentService {

    public PushAliesService() {
        super("PushAliesService");
    }

    /**
     * Reads userId from the selected organisation's JSON; a missing key and unparseable JSON both
     * give an empty string.
     */
    public final String getOrgUserId() {
        IAccountProvider accountProvider = AppContext.getAccountProvider();
        String userId;
        try {
            JSONObject orgObj = new JSONObject(accountProvider.getSelectedOrg());
            userId = orgObj.optString("userId");
        } catch (JSONException e) {
            e.printStackTrace();
            userId = "";
        }
        return userId;
    }

    public final void bindAlias(String deviceId) {

        // If a put fails, the exception is printed and the fields added so far are still sent.
        JSONObject object = new JSONObject();
        try {
            object.put("phone", AppContext.encodeNumber(AccountConfigHelper.getLoginPhone2()));
            object.put("userId", getOrgUserId());
            object.put("appId", AppConstants.appId);
            object.put("alias", AppContext.encodeNumber(AccountConfigHelper.getLoginPhone2()));
            object.put("deviceId", deviceId);
            object.put("deviceType", "Android");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // Built from AppConstants.appConfigUrl, which the application assigns only in its main
        // process.
        String realUrl = AppConstants.appConfigUrl + "notice/mobile/api/app/v1/alias";
        AliasApi bookApi = ApiManager.getInstance()
                .create(AliasApi.class);
        // The success consumer does nothing with the result; only errors are handled, by printing
        // them.
        bookApi.postAlias(realUrl, body)
                .subscribeOn(RxSchedulers.getMainScheduler())
                .compose(DataTransformer.<AliasBind>create(AppContext.getApplication()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AliasBind>() {
                    @Override
                    public void accept(AliasBind aliasBind) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Does nothing for a logged-out user, so no alias is bound without an account.
     */
    public final void bindPushAlias() {
        boolean isLogin = AppContext.getAccountProvider().isLogin();
        if (!isLogin) {
            return;
        }

        String pushToken = PushAgent.getInstance(AppContext.getApplication()).getRegistrationId();
        bindAlias(pushToken);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent.getStringExtra("op").equals("op_set_alies")) {
            bindPushAlias();
        }
    }
}
