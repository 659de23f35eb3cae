package com.telrolia.inspectbase.base.inspect.contract

import com.telrolia.inspectbase.base.BaseModel
import com.telrolia.inspectbase.base.BasePresenter
import com.telrolia.inspectbase.base.BaseView
import com.telrolia.inspectbase.data.StopOrTemporaryType
import com.telrolia.inspectbase.data.wrapper.StopTodayBeforeResultWrapper
import com.telrolia.inspectbase.data.wrapper.ValidAMapLocation
import com.telrolia.inspectbase.database.entity.Inspect

/**
 * Open container that groups the model, view and presenter contracts for inspection screens so
 * feature modules can extend them.
 */
open class BaseInspectContract {

    /**
     * Data access for inspection tasks keyed by inspectType. All calls are suspend and must run
     * inside a coroutine.
     */
    interface IBaseInspectModel : BaseModel {

        /**
         * 获取今日是否有检查任务，有就返回，无就返回 null
         * @param inspectType String
         * @return Inspect
         */
        suspend fun findTodayUnfinishedInspect(inspectType: String): Inspect?

        /**
         * 寻找今日之前的未检查任务
         * @param inspectType String 检查类型
         * @return StopTodayBeforeResultWrapper 未检查任务结果
         */
        suspend fun findTodayBeforeUnfinishedInspect(inspectType: String): StopTodayBeforeResultWrapper

        /**
         * 暂停巡检任务
         * @param inspect Inspect
         * @param pauseTime Long 暂停时间
         * @param endPosition ValidAMapLocation
         */
        suspend fun temporaryInspect(inspect: Inspect, pauseTime: Long?, endPosition: ValidAMapLocation?)

        /**
         * 关闭巡检任务
         * @param inspect Inspect
         * @param stopTime Long 结束时间
         * @param endPosition ValidAMapLocation
         * @return Boolean 是否成功关闭巡检任务
         */
        suspend fun stopInspect(inspect: Inspect, stopTime: Long, endPosition: ValidAMapLocation?): Boolean
    }

    /**
     * Callbacks come in success/failed pairs for stopping tasks; pausing and finding report only
     * success.
     */
    interface IBaseInspectView : BaseView {

        /**
         * 弹出启用GPS提示
         */
        fun showGpsTipDialog()

        /**
         * 弹出开启后台运行提示
         */
        fun showBatteryOptimizationTipsDialog()

        /**
         * 查找是否有正在巡检的任务成功
         * @param inspect Inspect?
         */
        fun findTodayUnfinishedInspectSuccess(inspect: Inspect?)

        /**
         * 昨天的任务设置为继续任务成功
         */
        fun temporaryYesterdayResumeInspectSuccess()

        /**
         * 关闭之前的巡检任务
         */
        fun stopPreviousInspectSuccess(inspect: Inspect)

        /**
         * 关闭之前的巡检任务失败
         * @param inspect Inspect
         */
        fun stopPreviousInspectFailed(inspect: Inspect)

        /**
         * 暂停之前的巡检任务
         * @param inspect Inspect
         */
        fun temporaryPreviousInspectSuccess(inspect: Inspect)

        /**
         * 暂停任务成功
         * @param inspect Inspect
         */
        fun temporaryCurrentInspectSuccess(inspect: Inspect)

        /**
         * 关闭任务成功
         * @param inspect Inspect
         */
        fun stopCurrentInspectSuccess(inspect: Inspect)

        /**
         * 关闭任务失败
         * @param inspect Inspect
         */
        fun stopCurrentInspectFailed(inspect: Inspect)

        /**
         * 关闭当天之前的任务成功
         */
        fun stopTodayBeforeUnfinishedInspectSuccess(stoppedInspectList: List<Inspect>?)

        /**
         * 关闭当天之前的任务失败
         */
        fun stopToadyBeforeUnfinishedInspectFailed()
    }

    /**
     * Base presenter for inspection screens. Each abstract method reports its outcome through the
     * matching view callback instead of a return value, so subclasses must always call a success
     * or failed callback on the view.
     */
    abstract class AbsBaseInspectPresenter<V : IBaseInspectView, M : IBaseInspectModel>(v: V) :
        BasePresenter<V, M>(v) {

        /**
         * 是否开启定位
         */
        abstract fun isOpenGps()

        /**
         * 是否关闭省电模式
         */
        abstract fun isBatteryOptimizations()

        /**
         * 获取在当前时间之前的未检查任务
         */
        abstract suspend fun findTodayBeforeUnfinishedInspect(inspectType: String)

        /**
         * 获取今天是否有正在检查的任务
         */
        abstract suspend fun findTodayUnfinishedInspect(inspectType: String)

        /**
         * 昨天的任务，设置为继续任务
         */
        abstract suspend fun temporaryYesterdayResumeInspect(inspect: Inspect)

        /**
         * 暂停任务
         * @param inspect Inspect
         * @param type StopOrTemporaryType
         * @param temporaryTime Long 暂停时间
         * @param endPosition ValidAMapLocation? 结束位置
         */
        abstract suspend fun temporaryInspect(inspect: Inspect, type: StopOrTemporaryType, temporaryTime: Long?, endPosition: ValidAMapLocation?)

        /**
         * 结束任务
         * @param inspect Inspect
         * @param type StopOrTemporaryType
         * @param stopTime Long 结束时间
         * @param endPosition ValidAMapLocation? 结束位置
         */
        abstract suspend fun stopInspect(inspect: Inspect, type: StopOrTemporaryType, stopTime: Long, endPosition: ValidAMapLocation?)

    }
}
