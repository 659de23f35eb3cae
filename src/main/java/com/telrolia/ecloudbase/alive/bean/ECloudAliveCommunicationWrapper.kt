/*
 * Declares the contract a feature implements so the keep-alive code can ask whether it is enabled,
 * get its timer and trajectory-collection actions, the activity to show when the screen locks, a
 * logout clearing hook and a location state listener.
 */
package com.telrolia.ecloudbase.alive.bean

import androidx.annotation.Keep
import com.telrolia.ecloudbase.alive.location.LocationStateListener
import com.telrolia.ecloudbase.base.BaseActivity

/**
 * description：通讯包装类，负责实现APP中的预留功能,具体内容在实现时书写
 */
@Keep
interface ECloudAliveCommunicationWrapper {
    /**
     * 此SDK是否被使用
     */
    fun isEnable(): Boolean

    /**
     * 定时器功能
     */
    fun getTimerAction(): ECloudUnitFunctionAction

    /**
     * 轨迹收集功能
     */
    fun getTrajectoryTimerAction(): ECloudUnitSuspendFunctionAction

    /**
     * 锁屏时要启动的界面
     */
    fun getScreenShowActivity(): Class<out BaseActivity<*>>

    /**
     * 清除数据
     */
    fun logoutClear()

    /**
     * 定位状态监听器
     */
    fun getECloudLocationStateListener(): LocationStateListener
}

const val ECLOUD_ALIVE_COMMUNICATION_META_KEY = "ECloudAliveMeta"
