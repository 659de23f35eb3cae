/*
 * Connects the location keep-alive service to the inspection module by forwarding the service's
 * callbacks to helpers that subclasses supply through the abstract getters. The location and timer
 * flags are cached on the inspect util and loaded from Bootstrapper storage the first time they
 * are queried. When the service is destroyed, both the cached flags and the stored keys are
 * cleared. Each timer tick updates the running inspection's duration and, on five-minute
 * boundaries, launches trajectory and issue uploads on the service's IO scope.
 */
package com.telrolia.ecloudinspectbase.communication

import android.text.TextUtils
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.telrolia.module_location.alive.service.MainAliveService
import com.telrolia.module_location.bridge.ModuleBridge
import debug.inspect.BaseInspectUtil
import debug.inspect.InspectKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.filter.AMapLocationWrapper
import app.location.filter.PointFilterConfig
import logging.Logger2
import storage.Bootstrapper
import app.inspect.upload.AttachmentUploader
import app.inspect.upload.InspectModuleBase
import app.inspect.upload.InspectUploadUtil

@Keep
abstract class BaseInspectModuleBridge : ModuleBridge {
    abstract fun getInspectUtil(): BaseInspectUtil
    abstract fun getInspectConfigUtil(): InspectKeys
    abstract fun getInspectUploadUtil(): InspectUploadUtil
    abstract fun getTrajectoryTimerUploadUtil(): InspectModuleBase
    abstract fun getIssueUploadUtil(): AttachmentUploader
    /**
     * Each flag has its own lock, so loading the location flag and loading the timer flag never
     * block each other.
     */
    private val locationEnableObj = Any()//locationEnable锁
    private val timerEnableObj = Any()//timerEnable锁

    override fun aliveServiceOnCreated() {
    }

    /**
     * The cached flags are reset to null and the stored keys removed, so the next isLocationEnable
     * or isTimerEnable call reads storage again and, finding no key, gets the false default passed
     * to getValue.
     */
    override fun aliveServiceDestroyed() {
        getInspectUtil().setLocationOn(null)
        getInspectUtil().setTimerOn(null)
        Bootstrapper.remove(getInspectConfigUtil().inspectTimerKey())
        Bootstrapper.remove(getInspectConfigUtil().inspectStartedKey())
        Bootstrapper.remove(getInspectConfigUtil().inspectInfoKey())
    }

    override fun onMainActivityStateChange(view_status: Int) {
        super.onMainActivityStateChange(view_status)
    }

    override fun onActionStateChange(state: Int) {
        super.onActionStateChange(state)
    }

    override fun isLocationEnable(): Boolean {
            // This is a double-checked load. The unlocked check skips locking once the flag is
            // cached, and the check inside the lock stops a waiting thread from reading storage
            // again after another thread has already set the flag.
            if (getInspectUtil().isLocationOn() == null) {
                synchronized(locationEnableObj) {
                    if (getInspectUtil().isLocationOn() == null) {
                        val key = getInspectConfigUtil().inspectStartedKey()
                        val value = Bootstrapper.getValue(key, false)
                        Logger2.info("${javaClass}的持久化存储locationEnable值为:$value")
                        getInspectUtil().setLocationOn(value)
                    }
                }
            }
            return getInspectUtil().isLocationOn()!!
        }
    override fun isTimerEnable(): Boolean {
            if (getInspectUtil().isTimerOn() == null) {
                synchronized(timerEnableObj) {
                    if (getInspectUtil().isTimerOn() == null) {
                        val key = getInspectConfigUtil().inspectTimerKey()
                        val value = Bootstrapper.getValue(key, false)
                        Logger2.info("${javaClass}的持久化存储timerEnable值为:$value")
                        getInspectUtil().setTimerOn(value)
                    }
                }
            }
            return getInspectUtil().isTimerOn()!!
        }

    override fun locationChange(aMapLocationWrapper: AMapLocationWrapper) {
        getInspectUtil().onLocationUpdate(aMapLocationWrapper)
    }

    override fun timerTick(mills: Long) {
        //如果正在巡检中，需要更新本地持久化记录的巡检时间
        if (getInspectUtil().isTimerOn() == true && !TextUtils.isEmpty(getInspectUtil().getInspectId())) {
            getInspectUtil().updateInspectDuration()
        }
        //5分钟时上传轨迹
        val tick = mills % (5 * 60 * 1000)
        if (tick == 0L && !InspectUploadUtil.uploading && !TextUtils.isEmpty(getInspectUtil().getInspectId())) {
            MainAliveService.scope.launch(Dispatchers.IO) {
                getTrajectoryTimerUploadUtil().uploadTrace()
            }
        }

        // The issue upload uses the same five-minute tick and the same global uploading check, and
        // it passes the auto-upload setting along with the inspection id read once below.
        if (getIssueUploadUtil().isSingleUploadEnabled && !InspectUploadUtil.uploading && tick == 0L) {
            Logger2.info("准备实时上报问题")
            val inspectId = getInspectUtil().getInspectId()
            if (!TextUtils.isEmpty(inspectId)) {
                MainAliveService.scope.launch(Dispatchers.IO) {
                    getIssueUploadUtil().uploadLocalInspectById(inspectId,getInspectUploadUtil().isAutoUploadEnabled)
                }
            }
        }
    }

    override fun screenLockActivity(): Class<FragmentActivity>? {
        return null
    }

    override fun pointFilterConfig(): PointFilterConfig? {
        return super.pointFilterConfig()
    }
}
