/*
 * Connects a trajectory-inspection view to TrajectoryInspectModel and the trajectory and issue
 * repositories. Most methods fetch data and report success or failure back to the view. Location
 * points are kept as a JSON array string in Trajectory.path. saveLocationPoint either appends to
 * the latest record that is not yet uploaded or inserts a new one, so points gather in one record
 * until it is marked uploaded. The timer and location listener are also started here, and the
 * timer pushes duration updates to the view through a callback.
 */
package com.telrolia.inspectpage.presenter

import com.amap.api.maps.model.LatLng
import com.telrolia.inspectbase.data.IssueReportCode
import com.telrolia.inspectbase.data.wrapper.ValidAMapLocation
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.inspectbase.database.entity.Trajectory
import com.telrolia.inspectbase.service.LocationService
import com.telrolia.inspectbase.util.ECloudConfig
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.inspectbase.util.IssueRelationUtil
import com.telrolia.inspectbase.util.LocationUtil
import app.inspect.upload.TrueTimeUtils
import com.telrolia.inspectpage.contract.TrajectoryInspectContract
import com.telrolia.inspectpage.model.TrajectoryInspectModel
import logging.LogUtil
import org.json.JSONArray
import java.util.Locale
import java.util.UUID

/**
 * Every call to the view goes through getView()?, so results are dropped without error when no
 * view is attached.
 */
class TrajectoryInspectPresenter(v: TrajectoryInspectContract.ITrajectoryInspectView) :
    TrajectoryInspectContract.AbstractTrajectoryInspectPresenter(v) {
    /**
     * getModel() returns this same instance, so calls made through either path reach one model
     * object.
     */
    private val model = TrajectoryInspectModel()

    override suspend fun requestStartNewInspect(
        inspectType: String?,
        taskName: String?,
        relationData: String?,
        aMapLocation: ValidAMapLocation
    ) {
        val inspect = model.requestStartNewInspect(inspectType, taskName, relationData, aMapLocation)
        LogUtil.log("请求获取新的巡查不为空$inspect")
        getView()?.requestStartInspectSuccess(inspect)
    }


    override suspend fun insertNewTrajectory(localInspectId: String, validAMapLocation: ValidAMapLocation): Boolean {
        // The new record's path begins as a one-element array holding only this point.
        val trajectoryArray = JSONArray()
        trajectoryArray.put(ECloudConfig.validAMapLocation2JsonObject(validAMapLocation))
        // Positional arguments: a lowercase random UUID as id, then system, user, inspection id,
        // the path string, false, and a TrueTimeUtils timestamp; their order must match the
        // Trajectory constructor.
        val trajectory = Trajectory(
            UUID.randomUUID().toString().lowercase(Locale.CHINA),
            ECloudConfig.sysId,
            ECloudConfig.userInfo,
            localInspectId,
            trajectoryArray.toString(),
            false,
            TrueTimeUtils.nowTimeMillis
        )
        InspectDataBaseUtil.trajectoryRepository.insertTrajectory(trajectory)
        return true
    }

    override suspend fun appendTrajectory(
        lastTrajectory: Trajectory,
        validAMapLocation: ValidAMapLocation
    ): Boolean {
        // A null path returns false and leaves the record unchanged. Otherwise the stored string
        // is parsed, the point is appended, and the whole record is written back. A path that is
        // not a JSON array makes JSONArray throw.
        return lastTrajectory.path?.let {
            val trajectoryArray = JSONArray(it)
            trajectoryArray.put(ECloudConfig.validAMapLocation2JsonObject(validAMapLocation))
            lastTrajectory.path = trajectoryArray.toString()
            InspectDataBaseUtil.trajectoryRepository.updateTrajectory(lastTrajectory)
            true
        } ?: false
    }

    override suspend fun saveLocationPoint(
        localInspectId: String,
        validAMapLocation: ValidAMapLocation
    ): Boolean {
        val trajectoryList = InspectDataBaseUtil.trajectoryRepository.getTrajectoryByLocalInspectId(localInspectId)
        // For example: no records gives a new record. If the last record has isUploaded false, the
        // point is appended to it. If it is true, a new record is started so already-uploaded data
        // is not modified.
        if (trajectoryList.isNullOrEmpty()) {
            //没有数据；直接插入
            return insertNewTrajectory(localInspectId, validAMapLocation)
        } else {
            // Only the final element is checked, so the outcome depends on the order in which the
            // repository returns the records.
            val lastTrajectory = trajectoryList.last()
            return if (!lastTrajectory.isUploaded) {
                //最后一条没有上传，追加到最后一条
                appendTrajectory(lastTrajectory, validAMapLocation)
            } else {
                insertNewTrajectory(localInspectId, validAMapLocation)
            }
        }
    }

    override suspend fun getLastIssuePoint(inspect: Inspect): List<Issue> {
        return InspectDataBaseUtil.issueRepository.getAllTypeIssueByLocalInspectId(inspect.id)
    }

    override suspend fun getLastInspectTrajectory(inspect: Inspect) {
        val trajectoryList = model.getLastInspectTrajectory(inspect)
        // A null list and an empty list both go to the failure callback.
        if (!trajectoryList.isNullOrEmpty()) {
            getView()?.getLastInspectTrajectorySuccess(trajectoryList)
        } else {
            getView()?.getLastInspectTrajectoryFailed()
        }
    }

    override suspend fun getInspectPageConfig(inspectTypeCode: String) {
        getView()?.showLoadingDialog()
        val config = getModel().getInspectPageConfig(inspectTypeCode)
        if (config == null) {
            getView()?.getInspectPageConfigFailed()
        } else {
            getView()?.getInspectPageConfigSuccess(config)
        }
    }

    override fun getModel(): TrajectoryInspectContract.ITrajectoryInspectModel {
        return model
    }

    override fun startLocationListener(locationListener: LocationService.LocationPointListener) {
        // Collection is resumed for this listener, the listener is registered, and only then is
        // the location service started.
        LocationUtil.resumeCollectForListener(locationListener)
        LocationUtil.registerLocationListener(locationListener)
        LocationUtil.startLocationService()
    }

    override fun getLastInspectDuration(inspect: Inspect) {
        val duration = model.getLastInspectDuration(inspect)
        getView()?.updateInspectDuration(duration)
    }

    override fun startInspectTimer(nowDuration: String) {
        // The model calls this lambda with each new duration, and the lambda forwards it to the
        // view.
        model.startInspectTimer(nowDuration) { duration ->
            getView()?.updateInspectDuration(duration)
        }
    }

    override fun stopInspectTimer() {
        model.stopInspectTimer()
    }

    override suspend fun getDistance(latLngList: List<LatLng>) {
        model.getDistance(latLngList).let {
            getView()?.updateDistance(it)
        }
    }

    override suspend fun getIssueCount(inspect: Inspect) {
        model.getIssueCount(inspect).let {
            // An issue counts only when it has a relation wrapper whose issueState is not true.
            // For example, states true, false and null plus one issue with no wrapper give 2. A
            // null issue list gives "0".
            var issueCount = 0
            it?.forEach { issue ->
                val issueRelationWrapper = IssueRelationUtil.getIssueRelationWrapper(issue)
                if (issueRelationWrapper != null && issueRelationWrapper.issueState != true) {
                    issueCount++
                }
            }
            getView()?.updateIssueCount(issueCount.toString())
        }
    }

    override suspend fun getInspectLineAndKeyPoint(inspect: Inspect, id: String) {
        val wrapper = getModel().getInspectLineAndKeyPoint(inspect, id)
        if (wrapper != null) {
            getView()?.getInspectLineAndKeyPointSuccess(wrapper)
        } else {
            getView()?.getInspectLineAndKeyPointFailed()
        }
    }

    override fun getIssueReportCode(code: Int): IssueReportCode {
        // Turns an integer code into its IssueReportCode by matching the code of each of six
        // entries. Any other value falls back to COMMON_REPORT_CODE rather than failing.
        return when (code) {
            IssueReportCode.COMMON_REPORT_CODE.code -> IssueReportCode.COMMON_REPORT_CODE
            IssueReportCode.SNAPSHOT.code -> IssueReportCode.SNAPSHOT
            IssueReportCode.DEAL_BY_SELF.code -> IssueReportCode.DEAL_BY_SELF
            IssueReportCode.DAILY_CLEAN_REPORT_CODE.code -> IssueReportCode.DAILY_CLEAN_REPORT_CODE
            IssueReportCode.SAFE_REPORT_REPORT_CODE.code -> IssueReportCode.SAFE_REPORT_REPORT_CODE
            IssueReportCode.TASK_POINT_ITEM.code -> IssueReportCode.TASK_POINT_ITEM
            else -> IssueReportCode.COMMON_REPORT_CODE
        }
    }

}
