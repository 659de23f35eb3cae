package com.telrolia.inspectpage.contract

import com.amap.api.maps.model.LatLng
import com.telrolia.inspectbase.base.inspect.contract.BaseInspectContract
import com.telrolia.inspectbase.base.inspect.model.BaseInspectModel
import com.telrolia.inspectbase.base.inspect.presenter.BaseInspectPresenter
import com.telrolia.inspectbase.data.InspectLineAndKeyPointDataWrapper
import com.telrolia.inspectbase.data.IssueReportCode
import com.telrolia.inspectbase.data.config.InspectPageConfig
import com.telrolia.inspectbase.data.wrapper.ValidAMapLocation
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.inspectbase.database.entity.Trajectory
import com.telrolia.inspectbase.service.LocationService

/**
 * Contract for track-based inspection: besides the track, the view draws the inspection line, key
 * points and earlier issue points.
 */
class TrajectoryInspectContract {

    /**
     * Unlike IInspectView, distance arrives here as a String, and there is no task point callback;
     * line and key point data take its place.
     */
    interface ITrajectoryInspectView : BaseInspectContract.IBaseInspectView {

        /**
         * 更新 gps 精度
         * @param validAMapLocation ValidAMapLocation
         */
        fun updateGpsAccuracy(validAMapLocation: ValidAMapLocation)

        /**
         * 请求开始巡检成功回调
         * @param inspect Inspect
         */
        fun requestStartInspectSuccess(inspect: Inspect)

        /**
         * 更新巡检里程
         * @param distance String
         */
        fun updateDistance(distance: String)

        /**
         * 更新巡检时长
         * @param duration String
         */
        fun updateInspectDuration(duration: String)

        /**
         * 更新问题点数量
         * @param count String
         */
        fun updateIssueCount(count: String)

        /**
         * 获取上一次巡检的轨迹成功回调
         * @param latLngList List<LatLng>
         */
        fun getLastInspectTrajectorySuccess(latLngList: List<LatLng>)

        /**
         * 获取上一次巡检的轨迹失败回调
         */
        fun getLastInspectTrajectoryFailed()

        /**
         * 获取巡检对应的线和关键点信息
         * @param lineAndKeyPoint InspectLineAndKeyPointDataWrapper
         */
        fun getInspectLineAndKeyPointSuccess(lineAndKeyPoint: InspectLineAndKeyPointDataWrapper)

        /**
         * 获取巡检对应的线和关键点信息失败
         */
        fun getInspectLineAndKeyPointFailed()

        /**
         * 绘制问题点
         * @param issueList List<Issue>
         */
        fun drawLastIssuePoint(issueList: List<Issue>)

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
     * Data side of track-based inspection. getDistance returns a formatted String rather than a
     * Float. getInspectLineAndKeyPoint, getIssueCount and getInspectPageConfig may return null.
     */
    interface ITrajectoryInspectModel : BaseInspectModel {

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
         * @param nowDuration String
         */
        fun startInspectTimer(nowDuration: String, action: (String) -> Unit)

        /**
         * 停止巡检计时
         */
        fun stopInspectTimer()

        /**
         * 获取巡检时长
         * @param inspect Inspect
         * @return String
         */
        fun getLastInspectDuration(inspect: Inspect): String

        /**
         * 获取巡检中的问题点
         * @param inspect Inspect
         * @return List<Issue>?
         */
        suspend fun getIssueCount(inspect: Inspect):List<Issue>?

        /**
         * 计算总的巡检里程
         * @param latLngList List<LatLng>
         * @return String
         */
        suspend fun getDistance(latLngList: List<LatLng>): String

        /**
         * 获取上一次巡检结束的轨迹列表
         * @param inspect Inspect
         * @return List<LatLng>
         */
        suspend fun getLastInspectTrajectory(inspect: Inspect): List<LatLng>

        /**
         * 获取巡检对应的坐标和关键点
         * @param inspect Inspect
         * @param id String
         * @return InspectLineAndKeyPointDataWrapper?
         */
        suspend fun getInspectLineAndKeyPoint(
            inspect: Inspect,
            id: String
        ): InspectLineAndKeyPointDataWrapper?

        /**
         * 请求巡检页面配置
         * @param inspectTypeCode String
         * @return InspectPageConfig?
         */
        suspend fun getInspectPageConfig(inspectTypeCode: String): InspectPageConfig?

    }

    /**
     * Presenter for track-based inspection. The save, append and insert methods return whether the
     * write succeeded. getLastIssuePoint returns its list directly instead of going through a view
     * callback. getIssueReportCode returns null when the code has no match.
     */
    abstract class AbstractTrajectoryInspectPresenter(v: ITrajectoryInspectView) :
        BaseInspectPresenter<ITrajectoryInspectView, ITrajectoryInspectModel>(v) {

        /**
         * 启动定位监听。
         * @param locationListener LocationPointListener
         */
        abstract fun startLocationListener(locationListener: LocationService.LocationPointListener)

        /**
         * 请求开始新的巡检
         * @param inspectType String?
         * @param taskName String?
         * @param relationData String?
         * @param aMapLocation ValidAMapLocation
         */
        abstract suspend fun requestStartNewInspect(
            inspectType: String?,
            taskName: String?,
            relationData: String?,
            aMapLocation: ValidAMapLocation
        )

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
         * 获取本次巡检的时长
         * @param inspect Inspect
         */
        abstract fun getLastInspectDuration(inspect: Inspect)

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
        abstract suspend fun saveLocationPoint(
            localInspectId: String,
            validAMapLocation: ValidAMapLocation
        ): Boolean

        /**
         * 获取巡检中问题点数量
         * @param inspect Inspect
         */
        abstract suspend fun getIssueCount(inspect: Inspect)

        /**
         * 将新的轨迹插入到表中
         * @param lastTrajectory Trajectory
         * @param validAMapLocation ValidAMapLocation
         * @return Boolean
         */
        abstract suspend fun appendTrajectory(
            lastTrajectory: Trajectory,
            validAMapLocation: ValidAMapLocation
        ): Boolean

        /**
         * 获取上一次巡检的轨迹
         * @param inspect Inspect
         */
        abstract suspend fun getLastInspectTrajectory(inspect: Inspect)

        /**
         * 将新的轨迹点保存到数据库中
         * @param validAMapLocation ValidAMapLocation
         * @return Boolean
         */
        abstract suspend fun insertNewTrajectory(
            localInspectId: String,
            validAMapLocation: ValidAMapLocation
        ): Boolean

        /**
         * 获取巡检对应的线和关键点
         * @param inspect Inspect
         * @param id String
         */
        abstract suspend fun getInspectLineAndKeyPoint(inspect: Inspect, id: String)

        /**
         * 根据上报的 code 获取 IssueReportCode
         * @param code Int
         * @return IssueReportCode
         */
        abstract fun getIssueReportCode(code: Int): IssueReportCode?

        /**
         * 获取问题点列表
         * @param inspect Inspect
         * @return List<Issue>?
         */
        abstract suspend fun getLastIssuePoint(inspect: Inspect): List<Issue>?

        /**
         * 获取巡检页面的动态配置信息
         * @param inspectTypeCode String
         */
        abstract suspend fun getInspectPageConfig(inspectTypeCode: String)

    }

}
