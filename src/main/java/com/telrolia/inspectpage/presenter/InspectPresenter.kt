/*
 * Connects the inspection screen to a single shared InspectModel and reports each result back
 * through callbacks on the nullable view. Most calls ask the model for data, reduce it to one
 * value or a success/failure branch, and pass that to the view. Location points are stored as
 * Trajectory rows whose path is a JSON array string. saveLocationPoint decides whether a point
 * starts a new row or is appended to the latest row, using insertNewTrajectory and
 * appendTrajectory.
 */
package com.telrolia.inspectpage.presenter

import android.text.TextUtils
import com.amap.api.maps.model.LatLng
import com.telrolia.inspectbase.data.IssueReportCode
import com.telrolia.inspectbase.data.wrapper.ValidAMapLocation
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.database.entity.Trajectory
import com.telrolia.inspectbase.service.LocationService
import com.telrolia.inspectbase.util.ECloudConfig
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.inspectbase.util.IssueRelationUtil
import com.telrolia.inspectbase.util.LocationUtil
import app.inspect.upload.TrueTimeUtils
import com.telrolia.inspectpage.contract.InspectContract
import com.telrolia.inspectpage.model.InspectModel
import logging.LogUtil
import org.json.JSONArray
import java.util.Locale
import java.util.UUID

open class InspectPresenter(view: InspectContract.IInspectView) : InspectContract.AbsInspectPresenter(view) {

    companion object {
        /**
         * Kept in the companion object, so every presenter instance calls the same model object,
         * including the timer that startInspectTimer and stopInspectTimer control.
         */
        private val model = InspectModel()
    }

    override fun getModel(): InspectContract.IInspectModel =
        InspectPresenter.model

    /**
     * 获取默认的巡查显示位置
     */
    override fun getDefaultLatLng(): LatLng? {
        return model.getDefaultLatLng()
    }

    override suspend fun insertNewTrajectory(
        localInspectId: String, validAMapLocation: ValidAMapLocation
    ): Boolean {
        // A new row's path starts as a JSON array holding just this one point; appendTrajectory
        // later adds further points to the same array.
        val jsonArray = JSONArray()
        jsonArray.put(
            ECloudConfig.validAMapLocation2JsonObject(
                validAMapLocation
            )
        )
        // The id is a random UUID, lowercased, and createTime comes from
        // TrueTimeUtils.nowTimeMillis.
        val trajectory = Trajectory(
            id = UUID.randomUUID().toString().lowercase(Locale.CHINA),
            orgId = ECloudConfig.sysId,
            userInfo = ECloudConfig.userInfo,
            localInspectId = localInspectId,
            path = jsonArray.toString(),
            createTime = TrueTimeUtils.nowTimeMillis
        )
        InspectDataBaseUtil.getTrajectoryRepository().insertTrajectory(trajectory)
        // Returns true without checking any outcome of the insert.
        return true
    }

    override suspend fun appendTrajectory(
        lastTrajectory: Trajectory,
        validAMapLocation: ValidAMapLocation
    ): Boolean {
        var result = false
        // A null path returns false and writes nothing, while an empty string is handled below by
        // starting a fresh array.
        val path = lastTrajectory.path ?: return result
        try {
            // For example, a path of [{p1}] with new point p2 becomes [{p1},{p2}] and is written
            // back to the same row.
            val jsonArray = if (!TextUtils.isEmpty(path)) JSONArray(path) else JSONArray()
            jsonArray.put(ECloudConfig.validAMapLocation2JsonObject(validAMapLocation))
            lastTrajectory.path = jsonArray.toString()
            InspectDataBaseUtil.getTrajectoryRepository().updateTrajectory(lastTrajectory)
            result = true
        } catch (e: Exception) {
            // A parse or update error is only printed and the method returns false. If the update
            // itself throws, the in-memory lastTrajectory.path already holds the extra point.
            e.printStackTrace()
        }
        return result
    }

    override fun getLastInspectDuration(inspect: Inspect) {
        val lastInspectDuration = InspectPresenter.model.getLastInspectDuration(inspect)
        view?.updateInspectDuration(lastInspectDuration)
    }

    override fun startInspectTimer(nowDuration: String) {
        // The model calls this lambda with each new duration value, and the lambda forwards it to
        // the view.
        InspectPresenter.model.startInspectTimer(nowDuration) {
            view?.updateInspectDuration(it)
        }
    }

    override fun stopInspectTimer() {
        InspectPresenter.model.stopInspectTimer()
    }

    override suspend fun getDistance(latLngList: List<LatLng>) {
        val distance = InspectPresenter.model.getDistance(latLngList)
        view?.updateDistance(distance)
    }

    override suspend fun getIssueCount(inspect: Inspect) {
        // Counts an issue only when it has a relation wrapper whose issueState is not true, so
        // both false and null count. For example, issues with states true, false and no wrapper
        // give a count of 1.
        val issueCount = InspectPresenter.model.getIssueCount(inspect).count { issue ->
            val issueRelationWrapper = IssueRelationUtil.getIssueRelationWrapper(issue)
            issueRelationWrapper != null && issueRelationWrapper.issueState != true
        }
        view?.updateIssueCount(issueCount.toString())
    }

    override suspend fun requestStartNewInspect(
        inspectType: String?,
        taskName: String?,
        relationData: String?,
        aMapLocation: ValidAMapLocation
    ) {
        val newInspect = InspectPresenter.model.requestStartNewInspect(inspectType, taskName, relationData, aMapLocation)
        LogUtil.log("请求获取新的巡查不为空$newInspect")
        view?.requestStartInspectSuccess(newInspect)
    }

    override suspend fun getLastInspectTrajectory(inspect: Inspect) {
        val trajectories = InspectPresenter.model.getLastInspectTrajectory(inspect)
        // A null list and an empty list both go to the failure callback.
        if (trajectories.isNullOrEmpty()) {
            view?.getLastInspectTrajectoryFailed()
        } else {
            view?.getLastInspectTrajectorySuccess(trajectories)
        }
    }

    override fun startLocationListener(locationListener: LocationService.LocationPointListener) {
        // Collection for the listener is resumed, then the listener is registered, and only then
        // is the location service started.
        LocationUtil.apply {
            resumeCollectForListener(locationListener)
            registerLocationListener(locationListener)
            startLocationService()
        }
    }

    override fun getIssueReportCode(code: Int): IssueReportCode {
        // Maps a raw code to its enum entry. Any code matching none of the six entries falls back
        // to COMMON_REPORT_CODE.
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

    override suspend fun saveLocationPoint(
        localInspectId: String, validAMapLocation: ValidAMapLocation
    ): Boolean {
        val trajectories =
            InspectDataBaseUtil.getTrajectoryRepository().getTrajectoryByLocalInspectId(
                localInspectId
            )
        // If no rows exist for the inspection, the point starts a new row.
        return if (trajectories.isNullOrEmpty()) {
            // 没有数据新建插入
            insertNewTrajectory(localInspectId, validAMapLocation)
        } else {
            // The last element returned by the repository is treated as the current row.
            val lastTrajectory = trajectories.last()
            // 还没上传 则接着上次
            if (!lastTrajectory.isUploaded) {
                appendTrajectory(lastTrajectory, validAMapLocation)
            } else {
                // 上次上传了新建
                insertNewTrajectory(localInspectId, validAMapLocation)
            }
        }
    }

    override suspend fun getInspectPageConfig(inspectTypeCode: String) {
        view?.showLoadingDialog()
        val constructionIndexStructuredStateWrapper = model.getInspectPageConfig(inspectTypeCode)
        // A null config wrapper is treated as failure. Any other value is passed to the view.
        if (constructionIndexStructuredStateWrapper == null) {
            view?.getInspectPageConfigFailed()
        } else {
            view?.getInspectPageConfigSuccess(constructionIndexStructuredStateWrapper)
        }
    }

    override suspend fun getInspectTaskPoint(inspect: Inspect?, relationData: String) {
        val inspectTaskPointStructureStateWrapper = model.getInspectTaskPoint(inspect, relationData)
        // Success depends only on taskPointShow: a null or empty list goes to the failure callback
        // even though the wrapper itself was returned.
        if (inspectTaskPointStructureStateWrapper.taskPointShow.isNullOrEmpty()) {
            view?.getInspectTaskPointFailed()
        } else {
            view?.getInspectTaskPointSuccess(inspectTaskPointStructureStateWrapper)
        }
    }
}
