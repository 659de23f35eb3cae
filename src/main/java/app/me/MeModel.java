/*
 * The data source for the workbench presenter. It returns RxJava Flowables for a file download
 * with progress, the workbench menu and the update info. It also keeps a per-account JSON copy of
 * the workbench in preferences. cacheWorkbench and loadCachedWorkbench share the key
 * "me_mine_workbench_" plus the login phone, so each account reads back only its own cached menu.
 */
package app.me;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrolia.ecloudbase.api.bean.UpdateInfo;
import com.telrolia.module_me.api.bean.MineWorkbench;

import app.base.Destroyable;

import app.download2.ProgressListener;

import prefs.PreferenceUtils;

import okhttp3.ResponseBody;

import io.reactivex.Flowable;

import network.ApiManager;
import api.ApiService2;

import app.core2.AccountConfigHelper;
import app.core2.AppConstants;
import app.core2.AppContext;

import app.api.WorkbenchApi;

import config.ApiConfig;

public class MeModel extends Destroyable {

    /**
     * 下载文件并回调进度
     */
    public Flowable<ResponseBody> fetchEntryInfo(ProgressListener listener, String url) {
        // The listener is passed into the download service so that byte progress reaches the
        // caller during the transfer.
        return ApiManager.getInstance().createDownloadService(listener, ApiService2.class).download(url);
    }

    /**
     * 缓存的工作台数据
     */
    public Flowable<MineWorkbench> loadCachedWorkbench() {
        // The key combines a fixed prefix with the login phone; a missing entry defaults to an
        // empty string.
        String workbenchJson = PreferenceUtils.get(AppContext.getApplication(), "me_mine_workbench_" + AccountConfigHelper.getLoginPhone2(), "").toString();
        if (TextUtils.isEmpty(workbenchJson)) {
            // With no cache, an empty MineWorkbench is emitted instead of an error, so callers
            // always get one item.
            return Flowable.just(new MineWorkbench());
        } else {
            return Flowable.just(new Gson().fromJson(workbenchJson, new TypeToken<MineWorkbench>() {
            }.getType()));
        }
    }

    /**
     * 获取webApp
     */
    public Flowable<MineWorkbench> fetchWorkbench() {
        String version =  AppContext.accountProvider.getEpAppVersion() + "";
        // The "@" placeholder becomes the version, e.g. version 3 gives
        // "/ecloud/api/v3/workbench/mine".
        String url = ApiConfig.getBaseUrl() + "/ecloud/api/v@/workbench/mine".replace("@", version);
        // The auth and signature headers are attached to every workbench request.
        return ApiManager.getInstance().create(WorkbenchApi.class).getMineWorkbench(url, ApiConfig.getAuthHeader(), ApiConfig.getSignHeader());
    }

    /**
     * 获取更新信息
     */
    public Flowable<UpdateInfo> fetchUpdateInfo() {
        return ApiManager.getInstance().create(ApiService2.class).getUpdateInfo(AppConstants.updateInfoUrl);
    }

    /**
     * 缓存工作台数据信息
     */
    public void cacheWorkbench(MineWorkbench workbench) {
        // The whole object is serialized to JSON under the same per-phone key that
        // loadCachedWorkbench reads.
        String workbenchJson = new Gson().toJson(workbench);
        PreferenceUtils.put(AppContext.getApplication(), "me_mine_workbench_" + AccountConfigHelper.getLoginPhone2(), workbenchJson);
    }
}
