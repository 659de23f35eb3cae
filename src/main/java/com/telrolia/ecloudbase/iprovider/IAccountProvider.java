package com.telrolia.ecloudbase.iprovider;

import android.os.Bundle;

import okhttp3.Interceptor;

import tokencheck.TokenExpiredCallback;

import app.callback.TokenRefreshCallback;

import java.util.List;

/**
 * Account and token access, for the app's network layer and org-specific settings.
 */
public interface IAccountProvider {

    /**
     * 账户切换
     *
     * @param userId 用户Id
     * @param bundle 可传递用户其他信息
     */
    void toggleLogin(String userId, Bundle bundle);

    /**
     * 登录类型
     */
    int getLoginType();

    /**
     * 获取app版本值
     */
    int getEpAppVersion();

    /**
     * 获取token
     */
    String getToken();


    /**
     * 获取加密后的token
     */
    String getTokenV();

    /**
     * 获取当前设备类型
     */
    String getDeviceType();

    /**
     * Interceptors supplied by the account layer for the HTTP client.
     */
    List<Interceptor> getInterceptorList();

    List<Interceptor> getNetWorkInterceptor();


    /**
     * 登出
     */
    void logout();

    /**
     * token刷新之前检查token是否过期
     *
     * @param callback 结果处理
     */
    void checkTokenExpired(TokenExpiredCallback callback);

    /**
     * 刷新token 异步方法
     *
     * @param callback token刷新回调
     */
    void refreshToken(TokenRefreshCallback callback);

    /**
     * 刷新token 同步方法
     *
     * @return 刷新token后的token
     */
    String refreshTokenSync();

    /**
     * @return the userOrgList produced by this Provider.
     */
    String getUserOrgList();

    String getLoginPhone();

    /**
     * @param depId the id of the depId
     */
    @Deprecated
    String getDepName(String depId);

    /**
     * Blocking call; keep it off the main thread.
     */
    String refreshOrgListSync();

    String getConfig();

    String getSelectedOrg();

    boolean isLogin();

    /**
     * 清除与当前组织有关的缓存信息
     */
    void clearOrgRelateConfig();
}
