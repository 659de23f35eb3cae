package com.telrolia.inspectpage.contract

import com.telrolia.inspectbase.base.inspect.contract.BaseInspectContract
import com.telrolia.inspectbase.base.inspect.model.BaseInspectModel
import com.telrolia.inspectbase.base.inspect.presenter.BaseInspectPresenter
import com.telrolia.inspectbase.data.wrapper.TaskPointShowWrapper
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.database.entity.Issue

/**
 * 设备巡检协议类
 */
class DeviceInspectContract {

    /**
     * View callbacks for device inspection; task point loading reports success or failure, while
     * duration and issue count are passed as display-ready strings.
     */
    interface IDeviceInspectView : BaseInspectContract.IBaseInspectView {
        /**
         * 请求巡检任务点数据成功。
         * @param taskPointWrapper TaskPointShowWrapper
         */
        fun getInspectTaskPointSuccess(taskPointWrapper: TaskPointShowWrapper)

        /**
         * 请求巡检任务点失败
         */
        fun getInspectTaskPointFailed()

        /**
         * 请求开始巡检成功回调
         * @param inspect Inspect
         */
        fun requestStartInspectSuccess(inspect: Inspect)

        /**
         * 更新巡检用时
         * @param duration String
         */
        fun updateInspectDuration(duration: String)

        /**
         * 更新巡检中问题点数据
         * @param count String
         */
        fun updateIssueCount(count: String)


    }

    /**
     * Data side of device inspection. Unlike the map-based contracts, starting a new inspection
     * takes no location and the issue list is non-null.
     */
    interface IDeviceInspectModel : BaseInspectModel {
        /**
         * 获取巡检任务点信息
         * @param inspect Inspect
         * @param relationData String
         * @return TaskPointShowWrapper?
         */
        suspend fun getInspectTaskPoint(inspect: Inspect?, relationData: String): TaskPointShowWrapper?

        /**
         * 请求开始新的巡检
         * @param inspectType String?
         * @param taskName String?
         * @param relationData String?
         * @return Inspect
         */
        suspend fun requestStartNewInspect(
            inspectType: String?,
            taskName: String?,
            relationData: String?
        ): Inspect

        /**
         * 上一次巡检的全部用时
         * @param inspect Inspect
         * @return String
         */
        fun getLastInspectDuration(inspect: Inspect): String

        /**
         * 开启巡检计时器
         * @param nowDuration String 上一次计时
         * @param action Function1<String, Unit> 返回当前时长
         */
        fun startInspectTimer(nowDuration: String, action: (String) -> Unit)

        /**
         * 停止巡检计时
         */
        fun stopInspectTimer()

        /**
         * 获取巡检中问题点
         */
        suspend fun getIssueCount(inspect: Inspect): List<Issue>

    }

    /**
     * Presenter methods return nothing; results reach the view through the IDeviceInspectView
     * callbacks, and the suspend ones must be called from a coroutine.
     */
    abstract class AbsDeviceInspectPresenter(view: IDeviceInspectView) :
        BaseInspectPresenter<IDeviceInspectView, IDeviceInspectModel>(view) {
        /**
         * 获取巡检任务点信息
         * @param inspect Inspect
         * @param relationData String
         */
        abstract suspend fun getInspectTaskPoint(inspect: Inspect?, relationData: String)

        /**
         * 请求开始新的巡检
         * @param inspectType String?
         * @param taskName String?
         * @param relationData String?
         */
        abstract suspend fun requestStartNewInspect(
            inspectType: String?,
            taskName: String?,
            relationData: String?
        )

        /**
         * 上一次巡检的全部用时
         * @param inspect Inspect
         */
        abstract fun getLastInspectDuration(inspect: Inspect)

        /**
         * 开启巡检计时器
         * @param nowDuration String
         */
        abstract fun startInspectTimer(nowDuration: String)

        /**
         * 停止巡检计时
         */
        abstract fun stopInspectTimer()

        /**
         * 获取巡检中问题点
         */
        abstract suspend fun getIssueCount(inspect: Inspect)

    }

}
