/*
 * Shared presenter logic for inspection screens: each method asks the model for a result and hands
 * it to a matching success or failure callback on the view, doing nothing when the view is null.
 * The settings checks run in sequence, with GPS first and battery optimization only after GPS is
 * on. The suspend methods must be called from a coroutine, and the stop and pause actions pick the
 * current or previous callback by StopOrTemporaryType.
 */
package com.telrolia.inspectbase.base.inspect.presenter

import android.os.Build
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.base.inspect.contract.BaseInspectContract
import com.telrolia.inspectbase.data.StopOrTemporaryType
import com.telrolia.inspectbase.data.wrapper.StopTodayBeforeResultWrapper
import com.telrolia.inspectbase.data.wrapper.ValidAMapLocation
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.util.InspectRelationParser
import com.telrolia.inspectbase.util.KeepBackRunHelper
import util.AppInfoUtil as GpsSettingHelper

abstract class BaseInspectPresenter<V : BaseInspectContract.IBaseInspectView, M : BaseInspectContract.IBaseInspectModel>(
    v: V
) : BaseInspectContract.AbsBaseInspectPresenter<V, M>(v) {


    /**
     * Returns null when the inspect has no relation; otherwise the parser derives the name from
     * it.
     */
    fun getInspectTypeName(inspect: Inspect): String? {
        return inspect.relation?.let { InspectRelationParser.getInspectTypeName(it) }
    }


    /**
     * Returns without prompting below API 23 or when the helper reports battery optimizations are
     * ignored; only then is the tips dialog shown.
     */
    override fun isBatteryOptimizations() {
        //校验电池优化
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || KeepBackRunHelper.isIgnoringBatteryOptimizations()) {
            return
        }
        //弹窗提示
        view?.showBatteryOptimizationTipsDialog()
    }

    override fun isOpenGps() {
        //校验GPS
        val openGPS = GpsSettingHelper.isGpsEnabled(GenericInspect.getApplication())
        // The battery check runs only once GPS is on, so a single call shows at most one dialog.
        if (!openGPS) {
            //弹窗提示
            view?.showGpsTipDialog()
        } else {
            //电池优化校验
            isBatteryOptimizations()
        }
    }

    override suspend fun findTodayBeforeUnfinishedInspect(inspectType: String) {
        //查找今日之前未完成的巡查并停止
        val findBeforeUnfinishedInspectWrapper: StopTodayBeforeResultWrapper =
            getModel().findTodayBeforeUnfinishedInspect(inspectType)
        // On failure no stopped list reaches the view.
        if (findBeforeUnfinishedInspectWrapper.success) {
            view?.stopTodayBeforeUnfinishedInspectSuccess(
                findBeforeUnfinishedInspectWrapper.stoppedInspectList
            )
        } else {
            view?.stopToadyBeforeUnfinishedInspectFailed()
        }
    }

    override suspend fun findTodayUnfinishedInspect(inspectType: String) {
        //查询今日是否存在未完成的巡查
        val todayUnfinishedInspect: Inspect? =
            getModel().findTodayUnfinishedInspect(inspectType)
        // A null result means no unfinished inspect today, so the view handles both cases through
        // this one callback.
        view?.findTodayUnfinishedInspectSuccess(
            todayUnfinishedInspect
        )
    }


    override suspend fun stopInspect(
        inspect: Inspect, type: StopOrTemporaryType, stopTime: Long,
        endPosition: ValidAMapLocation?
    ) {
        // The loading dialog is not hidden here, so each callback below must deal with it.
        view?.showLoadingDialog()
        val stopInspect: Boolean =
            getModel().stopInspect(inspect, stopTime, endPosition)
        if (stopInspect) {
            // Any type other than CURRENT goes to the previous-inspect callbacks.
            if (type == StopOrTemporaryType.CURRENT) {
                view?.stopCurrentInspectSuccess(inspect)
            } else {
                view?.stopPreviousInspectSuccess(inspect)
            }
        } else {
            if (type == StopOrTemporaryType.CURRENT) {
                view?.stopCurrentInspectFailed(inspect)
            } else {
                view?.stopPreviousInspectFailed(inspect)
            }
        }
    }

    override suspend fun temporaryInspect(
        inspect: Inspect, type: StopOrTemporaryType, temporaryTime: Long?,
        endPosition: ValidAMapLocation?
    ) {
        // The model's result is not checked, so the success callback follows unless the call
        // throws.
        getModel().temporaryInspect(inspect, temporaryTime, endPosition)
        if (type == StopOrTemporaryType.CURRENT) {
            view?.temporaryCurrentInspectSuccess(inspect)
        } else {
            view?.temporaryPreviousInspectSuccess(inspect)
        }
    }

    override suspend fun temporaryYesterdayResumeInspect(inspect: Inspect) {
        // Pauses with no time or end position and always reports success.
        getModel().temporaryInspect(inspect, null, null)
        view?.temporaryYesterdayResumeInspectSuccess()
    }
}
