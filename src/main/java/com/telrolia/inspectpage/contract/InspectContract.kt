package com.telrolia.inspectpage.contract

import com.amap.api.maps.model.LatLng
import com.telrolia.inspectbase.base.inspect.contract.BaseInspectContract
import com.telrolia.inspectbase.base.inspect.model.BaseInspectModel
import com.telrolia.inspectbase.base.inspect.presenter.BaseInspectPresenter
import com.telrolia.inspectbase.data.IssueReportCode
import com.telrolia.inspectbase.data.config.InspectPageConfig
import com.telrolia.inspectbase.data.wrapper.TaskPointShowWrapper
import com.telrolia.inspectbase.data.wrapper.ValidAMapLocation
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.inspectbase.database.entity.Trajectory
import com.telrolia.inspectbase.service.LocationService

/**
 * Contract for location-based inspection with a task point list: the view shows GPS accuracy,
 * distance, duration, issue count and the previous track.
 */
class InspectContract {
    /**
     * getInspectPageConfigSuccess is a suspend function, so it must be called from a coroutine,
     * unlike the failure callback.
     */
    interface IInspectView : BaseInspectContract.IBaseInspectView {
        /**
         * 获取巡检任务点信息
         * @param taskPointWrapper TaskPointShowWrapper 任务点信息
         */
        fun getInspectTaskPointSuccess(taskPointWrapper: TaskPointShowWrapper)

        /**
         * 获取巡检任务点信息失败
         */
        fun getInspectTaskPointFailed()

        /**
         * 更新当前定位的精度
         * @param validAMapLocation ValidAMapLocation
         */
        fun updateGpsAccuracy(validAMapLocation: ValidAMapLocation)

        /**
         * 请求开始巡检成功回调
         * @param inspect Inspect
         */
        fun requestStartInspectSuccess(inspect: Inspect)

        /**
         * 获取巡检总计用时
         * @param duration String
         */
        fun updateInspectDuration(duration: String)

        /**
         * 更新总巡检里程
         * @param distance Float
         */
        fun updateDistance(distance: Float)

        /**
         * 更新巡检问题点
         * @param count String
         */
        fun updateIssueCount(count: String)

        /**
         * 获取上一次巡检轨迹成功
         * @param latLngList List<LatLng>
         */
        fun getLastInspectTrajectorySuccess(latLngList: List<LatLng>)

        /**
         * 获取上一次巡检轨迹失败
         */
        fun getLastInspectTrajectoryFailed()

        /**
         * 获取巡检首页配置信息成功
         * @param inspectPageConfig InspectPageConfig
         * @return Unit
         */
        suspend fun getInspectPageConfigSuccess(inspectPageConfig: InspectPageConfig)

        /**
         * 获取巡检首页配置信息失败
         * @return Unit
         */
        fun getInspectPageConfigFailed()

    }

    /**
     * Data side of location-based inspection. Starting a new inspection needs a valid location.
     * Distance is a Float here and is formatted by the view. getIssueCount and
     * getInspectPageConfig may return null.
     */
    interface IInspectModel : BaseInspectModel {

        /**
         * 获取默认的经纬度坐标
         * @return LatLng
         */
        fun getDefaultLatLng(): LatLng?

        /**
         * 获取巡检对应的任务点信息。
         * @param inspect Inspect
         * @param relationData String
         * @return TaskPointShowWrapper
         */
        suspend fun getInspectTaskPoint(inspect: Inspect?, relationData: String): TaskPointShowWrapper?

        /**
         * 获取上一次巡检的全部用时
         * @param inspect Inspect
         * @return String
         */
        fun getLastInspectDuration(inspect: Inspect): String

        /**
         * 请求开始新的巡检
         * @param inspectType String?
         * @param taskName String?
         * @param relationData String?
         * @param validAMapLocation ValidAMapLocation
         * @return Inspect
         */
        suspend fun requestStartNewInspect(
            inspectType: String?,
            taskName: String?,
            relationData: String?,
            validAMapLocation: ValidAMapLocation
        ): Inspect

        /**
         * 开启巡检计时器
         * @param nowDuration String 计时器的起始时间
         * @param action Function1<String, Unit> 返回当前时长
         */
        fun startInspectTimer(nowDuration: String, action: (String) -> Unit)

        /**
         * 停止巡检计时
         */
        fun stopInspectTimer()

        /**
         * 获取巡检中问题点
         * @param inspect Inspect
         * @return List<Issue>?
         */
        suspend fun getIssueCount(inspect: Inspect): List<Issue>?

        /**
         * 计算总的巡检里程
         * @param latLngList List<LatLng>
         * @return Float
         */
        suspend fun getDistance(latLngList: List<LatLng>): Float

        /**
         * 获取上一次巡检的轨迹列表
         * @param inspect Inspect
         * @return List<LatLng>
         */
        suspend fun getLastInspectTrajectory(inspect: Inspect): List<LatLng>

        /**
         * 获取巡检页面配置信息
         * @param inspectTypeCode String
         * @return InspectPageConfig?
         */
        suspend fun getInspectPageConfig(inspectTypeCode: String): InspectPageConfig?

    }

    /**
     * Presenter for location-based inspection. Most methods push results to IInspectView instead
     * of returning them. The save, append and insert methods return whether the write succeeded.
     * getIssueReportCode returns null when the code has no match.
     */
    abstract class AbsInspectPresenter(view: IInspectView) : BaseInspectPresenter<IInspectView, IInspectModel>(view) {

        /**
         * 获取默认的经纬度坐标
         * @return LatLng
         */
        abstract fun getDefaultLatLng(): LatLng?

        /**
         * 获取巡检任务点信息
         * @param inspect Inspect
         * @param relationData String
         */
        abstract suspend fun getInspectTaskPoint(inspect: Inspect?, relationData: String)

        /**
         * 计算总的巡检里程
         * @param latLngList List<LatLng>
         */
        abstract suspend fun getDistance(latLngList: List<LatLng>)

        /**
         * 将此次定位保存起来
         * @param localInspectId String 本地数据库巡检 ID
         * @param validAMapLocation ValidAMapLocation 获取的有效定位
         * @return Boolean 保存是否成功，true 保存成功
         */
        abstract suspend fun saveLocationPoint(localInspectId: String, validAMapLocation: ValidAMapLocation): Boolean

        /**
         * 请求开始新的巡检
         * @param inspectType String?
         * @param taskName String?
         * @param relationData String?
         * @param validAMapLocation ValidAMapLocation
         */
        abstract suspend fun requestStartNewInspect(
            inspectType: String?,
            taskName: String?,
            relationData: String?,
            validAMapLocation: ValidAMapLocation
        )

        /**
         * 获取上一次巡检的全部用时
         * @param inspect Inspect
         */
        abstract fun getLastInspectDuration(inspect: Inspect)

        /**
         * 开启巡检计时器
         * @param nowDuration String
         */
        abstract fun startInspectTimer(nowDuration: String)

        /**
         * 启动定位监听。
         * @param locationListener LocationPointListener
         */
        abstract fun startLocationListener(locationListener: LocationService.LocationPointListener)

        /**
         * 停止巡检计时
         */
        abstract fun stopInspectTimer()

        /**
         * 获取巡检中问题点数量
         * @param inspect Inspect
         */
        abstract suspend fun getIssueCount(inspect: Inspect)

        /**
         * 追加轨迹
         * @param lastTrajectory Trajectory
         * @param validAMapLocation ValidAMapLocation
         * @return Boolean
         */
        abstract suspend fun appendTrajectory(
            lastTrajectory: Trajectory,
            validAMapLocation: ValidAMapLocation
        ): Boolean

        /**
         * 获取上一次巡检结束的轨迹列表
         * @param inspect Inspect
         */
        abstract suspend fun getLastInspectTrajectory(inspect: Inspect)

        /**
         * 插入新的轨迹
         * @param localInspectId String
         * @param validAMapLocation ValidAMapLocation
         * @return Boolean
         */
        abstract suspend fun insertNewTrajectory(
            localInspectId: String,
            validAMapLocation: ValidAMapLocation
        ): Boolean

        /**
         * 根据上报的 code 获取 IssueReportCode
         * @param code Int
         * @return IssueReportCode
         */
        abstract fun getIssueReportCode(code: Int): IssueReportCode?

        /**
         * 获取巡检页面配置信息
         * @param inspectTypeCode String
         */
        abstract suspend fun getInspectPageConfig(inspectTypeCode: String)
    }

}
