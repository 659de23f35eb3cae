/*
 * Builds the data for a temporary inspection's detail view, and deletes or uploads an inspection
 * by handing it to shared utilities. getInspectData loads the inspection's issues and trajectory,
 * counts the unreported issues, and formats the task name, date, user, duration, distance and
 * start and end times. It then calls getIssueListDataWrapper for the grouped sections. That method
 * switches to the IO dispatcher and assembles up to five sections in a fixed order: task point
 * items, common issues, safe reports, daily cleaning and snapshots. A section is added only when
 * it has entries. The class holds no state of its own.
 */
package com.telrolia.inspecttemporary.model

import com.telrolia.inspectbase.data.IssueReportCode
import com.telrolia.inspectbase.data.wrapper.TaskPointHeadGroup
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.util.ECloudConfig
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.inspectbase.util.InspectDeleteUtil
import com.telrolia.inspectbase.util.InspectTaskPointUtil
import com.telrolia.inspectbase.util.InspectUploadUtil
import com.telrolia.inspectbase.util.IssueListUtil
import com.telrolia.inspectbase.util.IssueRelationUtil
import com.telrolia.inspectbase.util.TrajectoryUtil
import app.inspect.upload.TrueTimeUtils
import com.telrolia.inspectbase.util.UserInfoParser
import com.telrolia.inspecttemporary.contract.TemporaryDetailContract
import com.telrolia.inspecttemporary.data.TemporaryInspectDetailWrapper
import com.telrolia.inspecttemporary.data.TemporaryIssueDataWrapper
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TemporaryDetailModel : TemporaryDetailContract.ITemporaryDetailModel {

    /**
     * Returns the delete utility's result as is; this class adds no checks or cleanup.
     */
    override suspend fun deleteInspect(inspect: Inspect): Boolean {
        return InspectDeleteUtil.deleteInspectRecord(inspect)
    }

    /**
     * Returns the upload utility's boolean as is, so success or failure is decided entirely by
     * InspectUploadUtil.
     */
    override suspend fun uploadInsepct(inspect: Inspect): Boolean {
        return InspectUploadUtil.uploadInspectDataToStopInspect(inspect)
    }

    override suspend fun getInspectData(inspect: Inspect): TemporaryInspectDetailWrapper {
        // This list feeds only the unreported count below; the section lists are built separately
        // by getIssueListDataWrapper.
        val issueList = InspectDataBaseUtil.issueRepository.getIssueExceptSnapShot(inspect.id)
        val trajectory = TrajectoryUtil.getInspectTrajectory(inspect)
        //计算问题数
        var issueNums = 0
        for (item in issueList) {
            val relation = IssueRelationUtil.getIssueRelationWrapper(item)
            // An issue with no relation wrapper is never counted, while an issueState of false or
            // null counts as unreported. For example, relations with states true, false and null
            // give a count of 2.
            if (relation != null && relation.issueState != true) {
                //该问题未上报
                issueNums += 1
            }
        }

        // A null taskName becomes an empty string. The date is taken from startTime only. The
        // distance is divided by 1000, formatted with two decimals and given a "km" suffix. The
        // issue sections are awaited here, so this call finishes only after the IO work in
        // getIssueListDataWrapper.
        return TemporaryInspectDetailWrapper(
            trajectory,
            inspect.taskName ?: "",
            TrueTimeUtils.shortDateFormat.format(inspect.startTime),
            UserInfoParser.getUserName(ECloudConfig.userInfo),
            issueNums.toString(),
            inspect.inspectDuration,
            DecimalFormat("0.00").format(TrajectoryUtil.getDistance(trajectory) / 1000) + "km",
            TrueTimeUtils.timeFormat.format(inspect.startTime),
            TrueTimeUtils.timeFormat.format(inspect.endTime),
            getIssueListDataWrapper(inspect)
        )
    }

    override suspend fun getIssueListDataWrapper(inspect: Inspect): MutableList<TemporaryIssueDataWrapper> {
        // All utility lookups below run on the IO dispatcher, and the local list is returned only
        // after every section has been checked.
        return withContext(Dispatchers.IO) {
            val issueList: MutableList<TemporaryIssueDataWrapper> = mutableListOf()
            //获取巡查细项
            val taskPointDataWrapper =
                InspectTaskPointUtil.getInspectTaskPointList(inspect, inspect.relation)
            // An empty task point list adds no section, so no heading appears without content.
            if (taskPointDataWrapper.taskPointShow.isNotEmpty()) {
                // The head group id is the report code as a string, and the shown task points are
                // copied into a new mutable list.
                issueList.add(
                    TemporaryIssueDataWrapper(
                        TaskPointHeadGroup(
                            IssueReportCode.TASK_POINT_ITEM.code.toString(),
                            "巡查细项"
                        ),
                        IssueReportCode.TASK_POINT_ITEM,
                        taskPointDataWrapper.taskPointShow.toMutableList()
                    )
                )
            }
            //获取巡查问题
            val commonIssueList =
                IssueListUtil.getIssueList(inspect, IssueReportCode.COMMON_REPORT_CODE.code)
            // The same pattern repeats for each report code; the order of these add calls sets the
            // order of sections in the result.
            if (commonIssueList.isNotEmpty()) {
                issueList.add(
                    TemporaryIssueDataWrapper(
                        TaskPointHeadGroup(
                            IssueReportCode.COMMON_REPORT_CODE.code.toString(),
                            "巡查问题"
                        ),
                        IssueReportCode.COMMON_REPORT_CODE,
                        issueContentData = commonIssueList
                    )
                )
            }
            //获取平安报
            val safeIssueList =
                IssueListUtil.getIssueList(inspect, IssueReportCode.SAFE_REPORT_REPORT_CODE.code)
            if (safeIssueList.isNotEmpty()) {
                issueList.add(
                    TemporaryIssueDataWrapper(
                        TaskPointHeadGroup(
                            IssueReportCode.SAFE_REPORT_REPORT_CODE.code.toString(),
                            "平安报"
                        ),
                        IssueReportCode.SAFE_REPORT_REPORT_CODE,
                        issueContentData = safeIssueList
                    )
                )
            }
            //获取日常清洁
            val dailyCleanIssueList =
                IssueListUtil.getIssueList(inspect, IssueReportCode.DAILY_CLEAN_REPORT_CODE.code)
            if (dailyCleanIssueList.isNotEmpty()) {
                issueList.add(
                    TemporaryIssueDataWrapper(
                        TaskPointHeadGroup(
                            IssueReportCode.DAILY_CLEAN_REPORT_CODE.code.toString(),
                            "日常清洁"
                        ),
                        IssueReportCode.DAILY_CLEAN_REPORT_CODE,
                        issueContentData = dailyCleanIssueList
                    )
                )
            }
            //获取随手拍列表
            val snapShotIssueList =
                IssueListUtil.getIssueList(inspect, IssueReportCode.SNAPSHOT.code)
            if (snapShotIssueList.isNotEmpty()) {
                issueList.add(
                    TemporaryIssueDataWrapper(
                        TaskPointHeadGroup(
                            IssueReportCode.SNAPSHOT.code.toString(),
                            "随手拍"
                        ),
                        IssueReportCode.SNAPSHOT,
                        issueContentData = snapShotIssueList
                    )
                )
            }
            // The result may be empty when the inspection has no task points and no issues of any
            // listed code.
            return@withContext issueList
        }
    }


}
