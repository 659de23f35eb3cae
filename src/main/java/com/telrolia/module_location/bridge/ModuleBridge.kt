/*
 * Declares the callbacks the location module uses to ask the host app for settings. The module
 * also reports through them: location results, elapsed timing, alive-service creation and
 * destruction, and integer state codes. Implementers may skip the methods that have bodies, but
 * must provide the rest. @Keep stops code shrinking from removing or renaming the interface or its
 * members.
 */
package com.telrolia.module_location.bridge

import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import app.location.filter.AMapLocationWrapper
import app.location.filter.PointFilterConfig

/**
 * 模块通信接口，需要应用模块实现
 */
@Keep
interface ModuleBridge {
    /**
     * 定位策略实例
     */
    fun pointFilterConfig(): PointFilterConfig? {
        // This default returns null, meaning no point filter configuration is supplied.
        // Implementers override it only when they have one.
        return null
    }

    /**
     * 是否进行定位
     * @return [Boolean]
     */
    fun isLocationEnable(): Boolean

    /**
     * AMapLocation的回调
     * @param aMapLocationWrapper AMapLocationWrapper
     */
    fun locationChange(aMapLocationWrapper: AMapLocationWrapper)

    /**
     * 定位耗时回调
     * @param mills Long
     */
    fun timerTick(mills: Long)

    /**
     * 是否需要进行耗时检测
     * @return Boolean
     */
    fun isTimerEnable(): Boolean

    /**
     * 服务被创建
     */
    fun aliveServiceOnCreated()

    /**
     * 服务被销毁
     */
    fun aliveServiceDestroyed()

    /**
     * 屏幕锁屏前往activity
     * @return Class<FragmentActivity>
     */
    fun screenLockActivity(): Class<FragmentActivity>?

    /**
     * 状态改变通知
     * @param state Int
     */
    fun onMainActivityStateChange(state: Int) {}

    /**
     * 操作状态改变通知
     * @param state Int
     */
    fun onActionStateChange(state: Int) {}

    /**
     * Integer codes for the state parameter of onMainActivityStateChange and onActionStateChange.
     * The codes run from 0 to 11 with no duplicates. STATE_ON_CREATE is 0 even though it is
     * declared last, so callers should compare against the constants and not the order of
     * declaration.
     */
    companion object {
        /**
         * [Activity.onResume]
         */
        const val STATE_ON_RESUME = 1

        /**
         * [Activity.onPause]
         */
        const val STATE_ON_PAUSE = 2

        /**
         * [Activity.onDestroy]
         */
        const val STATE_ON_DESTROY = 3

        /**
         * 登录成功
         */
        const val STATE_LOGIN_SUCCESS = 4

        /**
         * 登录失败
         */
        const val STATE_LOGIN_FAILED = 5

        /**
         * 注销成功
         */
        const val STATE_LOGOUT_SUCCESS = 6

        /**
         * 注销失败
         */
        const val STATE_LOGOUT_FAILED = 7

        /**
         * 更换token成功
         */
        const val STATE_TOGGLE_TOKEN_SUCCESS = 8

        /**
         * 更换token失败
         */
        const val STATE_TOGGLE_TOKEN_FAILED = 9

        /**
         * 同意隐私协议
         */
        const val STATE_PRIVACY_AGREE = 10

        /**
         * 应用被创建
         */
        const val STATE_APPLICATION_CREATE = 11

        /**
         * [Activity.onCreate]
         */
        const val STATE_ON_CREATE = 0
    }
}
