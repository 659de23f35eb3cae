/*
 * Backs an inspection page: it loads task items, starts and stores a new inspection record,
 * collects abnormal reports and saves a handwritten signature, publishing each result through a
 * private MutableLiveData paired with a read-only LiveData. Background work runs in viewModelScope
 * on the IO dispatcher and reports back with postValue, so results reach observers on the main
 * thread. getTaskItem keeps the raw task item responses in taskItemResponseData, and startInspect
 * later serializes them into the new record's extend data, so task items should be loaded before
 * an inspection starts. A separate cancelable loading status is set to LOADING by
 * startCancelableLoading and cleared on load success, load failure or a slow upload.
 */
package com.telrolia.inspect_for_skeg.inspectpage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import debug.inspect.BaseInspectUtil
import com.amap.api.maps.AMap
import com.telrolia.ecloudinspectbase.base.inspect.BaseInspectViewModel
import com.telrolia.ecloudinspectbase.bean.common.InspectExtendData
import com.telrolia.ecloudinspectbase.bean.common.IssueConfig
import com.telrolia.ecloudinspectbase.bean.state.LoadingStatus
import com.telrolia.ecloudinspectbase.bean.type.UploadOrTemporaryType
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import com.telrolia.inspect_for_skeg.api.bean.SkegTaskItemResponse
import com.telrolia.inspect_for_skeg.bean.HandWritingSaveResult
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemShowWrapper
import app.core.AppConfig
import app.core2.AppContext
import database.TaskItemBackupLoader
import inspect.data.InspectRecord
import inspect.data.InspectReport
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.location.filter.AMapLocationWrapper
import app.location.filter.locationToJsonObject
import logging.Logger2
import app.inspect2.InspectUploadManager
import app.inspect2.RelationDataParser
import prefs.PreferenceUtils
import app.inspect3.InspectConfigLoader
import app.inspect3.InspectSettings
import app.inspect.upload.InspectConfig
import app.inspect.upload.InspectUploadUtil
import app.inspect.upload.TimeUtil

class SkegInspectViewModel : BaseInspectViewModel<TaskItemBackupLoader>() {
    private val skegInspectRepository = TaskItemBackupLoader()

    /**
     * Raw responses from the last getTaskItem call; while it is still null, startInspect
     * serializes null into the extend data.
     */
    private var taskItemResponseData: List<SkegTaskItemResponse>? = null

    private lateinit var _taskItemDataList: MutableLiveData<List<SkegTaskItemShowWrapper>>
    lateinit var taskItemDataList: LiveData<List<SkegTaskItemShowWrapper>>
        private set

    private lateinit var _newInspect: MutableLiveData<InspectRecord>
    lateinit var newInspect: LiveData<InspectRecord>
        private set

    lateinit var _cancelableLoadingStatus: MutableLiveData<LoadingStatus>
    lateinit var cancelableLoadingStatus: LiveData<LoadingStatus>
        private set

    private lateinit var _reportList: MutableLiveData<List<InspectReport>>
    lateinit var reportList: LiveData<List<InspectReport>>
        private set

    private lateinit var _showHandWriting: MutableLiveData<Boolean>
    lateinit var showHandWriting: LiveData<Boolean>
        private set

    private lateinit var _saveHandWritingResult: MutableLiveData<HandWritingSaveResult>
    lateinit var saveHandWritingResult: LiveData<HandWritingSaveResult>
        private set

    private lateinit var _slowlyNetworkSpeed: MutableLiveData<Int>
    lateinit var slowlyNetworkSpeed: LiveData<Int>
        private set

    /**
     * Cancels the upload manager's scope and clears it so later uploads cannot reuse a cancelled
     * scope, clears the cancelable loading state, then hands the action code to observers of
     * slowlyNetworkSpeed.
     */
    override fun uploadSpeedSlowly(action: Int, description: String) {
        val instance = InspectUploadManager
        instance.scope?.cancel()
        instance.scope = null
        cancelCancelableLoading()
        _slowlyNetworkSpeed.postValue(action)
    }

    private lateinit var _showFullReportWarning: MutableLiveData<Boolean>
    lateinit var showFullReportWarning: LiveData<Boolean>

    override val inspectUploadUtil: InspectUploadUtil = InspectUploadManager
    override val baseInspectUtil: BaseInspectUtil
        get() = InspectSettings

    /**
     * Two fixed decimal places, so 3.456 formats as "3.46" and 2 as "2.00".
     */
    val decimalFormat = DecimalFormat("0.00")

    /**
     * Every LiveData property is lateinit, so any method that touched one before this call would
     * throw.
     */
    init {
        initLiveData()
    }

    override fun initRepository(): TaskItemBackupLoader {
        return skegInspectRepository
    }

    /**
     * Each public LiveData is the same object as its private MutableLiveData, so observers see
     * every value this class sets or posts.
     */
    override fun initLiveData() {
        super.initLiveData()
        _taskItemDataList = MutableLiveData()
        taskItemDataList = _taskItemDataList

        _newInspect = MutableLiveData()
        newInspect = _newInspect

        _cancelableLoadingStatus = MutableLiveData()
        cancelableLoadingStatus = _cancelableLoadingStatus

        _reportList = MutableLiveData()
        reportList = _reportList

        _showHandWriting = MutableLiveData()
        showHandWriting = _showHandWriting

        _saveHandWritingResult = MutableLiveData()
        saveHandWritingResult = _saveHandWritingResult

        _slowlyNetworkSpeed = MutableLiveData()
        slowlyNetworkSpeed = _slowlyNetworkSpeed

        _showFullReportWarning = MutableLiveData()
        showFullReportWarning = _showFullReportWarning
    }

    /**
     * Reads the current task list with .value and assigns with .value, so this must be called on
     * the main thread. When the project forces reports, the labelled return leaves all three loops
     * at the first item whose bindReport is null; a null list, or no unbound item, leaves show
     * false.
     */
    fun checkToShowFullReportWarning(inspect: InspectRecord?) {
        var show = false
        if (RelationDataParser.parseForceReport(inspect?.project)) {
            run checkForceReport@{
                _taskItemDataList.value?.forEach {
                    it.itemGroupData?.forEach { itemGroupData ->
                        run {
                            itemGroupData.itemData?.forEach { itemData ->
                                if (itemData.bindReport == null) {
                                    show = true
                                    return@checkForceReport
                                }
                            }
                        }
                    }
                }
            }
        }
        _showFullReportWarning.value = show
    }


    /**
     * The signature prompt shows only when signing is enabled and the record has no signature path
     * yet; a null record has no project, so show stays false.
     */
    fun checkToShowHandWriting(inspect: InspectRecord?) {
        var show = false
        if (RelationDataParser.parseEnableSign(inspect?.project)) {
            if (inspect?.extend?.signaturePath.isNullOrEmpty()) {
                show = true
            }
        }
        _showHandWriting.value = show
    }

    fun saveHandWriting(
        currentInspect: InspectRecord?,
        imgPath: String,
        btnIndex: Int,
        type: UploadOrTemporaryType
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null record or empty path posts a failed result without touching the database.
            val success = if (currentInspect == null || imgPath.isEmpty()) {
                false
            } else {
                // The in-memory record and the stored copy, re-read by id, both get the path; the
                // non-null assertions require the record to already be in the database.
                currentInspect.extend.signaturePath = imgPath
                //更新数据库中的签字路径
                val database = InspectDatabase.database.getInspectDao()!!
                val inspect = database.getInspect(currentInspect.id)!!
                inspect.extend.signaturePath = imgPath
                database.updateExtendData(inspect.id, inspect.extend)
                true
            }

            _saveHandWritingResult.postValue(
                HandWritingSaveResult(
                    success = success, type = type, btnIndex = btnIndex
                )
            )
        }
    }

    override fun initSensorHelper(aMap: AMap) {
        // The map is held through a weak reference, so the helper does not keep the map alive.
        aMapSensorHelper.setMapReference(WeakReference(aMap))//传入地图引用
        aMapSensorHelper.setRotateMode(1)
    }

    /**
     * Clears the cancelable loading indicator before the base failure handling runs.
     */
    override fun loadDataFailure() {
        cancelCancelableLoading()
        super.loadDataFailure()
    }

    override fun loadDataSuccess() {
        cancelCancelableLoading()
        super.loadDataSuccess()
    }

    /**
     * Fetches items, then converts them using the issue type from the report config. A null
     * conversion keeps the previous list, yet loadDataSuccess is still called, so loading ends
     * either way.
     */
    fun getTaskItem(inspect: InspectRecord?, relationData: String) {
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            taskItemResponseData = repository.fetchTaskItems(inspect, relationData)
            val issueType = getReportConfig()?.type
            val data = repository.convertTaskItems(taskItemResponseData, inspect, issueType)
            if (data != null) {
                _taskItemDataList.postValue(data)
            }
            loadDataSuccess()
        }
    }

    fun startInspect(inspectType: String, taskName: String, point: AMapLocationWrapper, relationData: String) {
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            //将taskName、taskItem,存入额外数据
            val inspectUUID = UUID.randomUUID().toString().lowercase(Locale.CHINA)
            val inspectRecordId = inspectUUID

            val inspectExtend =
                InspectExtendData(taskName, AppConfig.GSONInstance.toJson(taskItemResponseData))

            val inspectRecord =
                InspectRecord(
                    inspectRecordId,
                    InspectConfig.sysId,
                    null,
                    inspectType,
                    point,
                    userInfo = InspectConfig.currentUserId,
                    project = relationData,
                    extend = inspectExtend,
                    beginTime = TimeUtil.now()
                )


            //记录开始巡查
            inspectRecord.inspectId = InspectUploadManager.startInspect(inspectRecord, point.point.locationToJsonObject())
            Logger2.e("开始巡查时，生成的巡查实例，是否有服务端巡查id:" + inspectRecord.inspectId)
            InspectDatabase.database.getInspectDao()!!.insertInspect(inspectRecord)

            _newInspect.postValue(inspectRecord)
            loadDataSuccess()
        }
    }


    /**
     * Only reports whose extend.isNormalState is exactly false are kept; a null extend or null
     * state is dropped. A missing report config or type posts an empty list.
     */
    fun getReportCount(inspect: InspectRecord) {
        viewModelScope.launch(Dispatchers.IO) {
            val databaseData =
                getReportConfig()?.type?.let { repository.loadIssues(inspect, it) }

            val reports = mutableListOf<InspectReport>()
            databaseData?.forEach {
                if (it.extend?.isNormalState == false) {
                    reports.add(it)
                }
            }

            _reportList.postValue(reports)
        }
    }

    /**
     * Returns the limit in minutes while the duration is still below it, otherwise 0. With a
     * 30-minute limit (1,800,000 ms), a 20-minute duration returns 30 and a 40-minute one returns
     * 0. An unparseable string counts as 0 ms, so it returns the limit whenever the limit is
     * positive.
     */
    fun checkInspectDurationLimit(relationData: String, durationString: String): Int {
        val timeLineLimitMinute = RelationDataParser.parseEffectiveTime(relationData)
        val duration = TimeUtil.parse(durationString) ?: 0
        if (duration < timeLineLimitMinute * 60 * 1000) {
            return timeLineLimitMinute
        }
        return 0
    }

    fun getReportConfig(): IssueConfig? {
        return InspectConfigLoader.reportConfig
    }

    fun getInspectDuration(inspect: InspectRecord): String {
        // The "deprecate" marker means the extend value is not used, so the record's own duration
        // is returned.
        return if (inspect.extend.inspectDuration == "deprecate") {
            inspect.duration
        } else {
            inspect.extend.inspectDuration
        }
    }

    fun getInspectDistance(inspect: InspectRecord): Float {
        // Extend distances below -100 are treated as unset: -101 falls back to inspect.distance,
        // while -50 is returned as it is.
        return if (inspect.extend.distance < -100) {
            inspect.distance
        } else {
            inspect.extend.distance
        }
    }


    //显示是否启用补录上报
    fun showIssueAppend(relationData: String): Boolean {
        // Reads the "increasePatrol" preference, defaulting to false; the relationData argument
        // plays no part in the result.
        return PreferenceUtils.get(AppContext.getApplication(), "increasePatrol", false) as Boolean
    }


    /**
     * postValue lets the loading state be set from any thread.
     */
    fun startCancelableLoading() {
        _cancelableLoadingStatus.postValue(LoadingStatus.LOADING)
    }

    /**
     * Cancelling reports LOAD_SUCCESS, so observers cannot tell a cancelled load from a finished
     * one.
     */
    fun cancelCancelableLoading() {
        _cancelableLoadingStatus.postValue(LoadingStatus.LOAD_SUCCESS)
    }

}
