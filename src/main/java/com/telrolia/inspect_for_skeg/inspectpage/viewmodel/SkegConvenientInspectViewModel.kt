/*
 * Drives a convenient inspection screen: it loads task items, starts an inspection record, and
 * tracks signature, report and duration checks. getTaskItem stores the raw task items in
 * taskItemResponseData, and startInspect later serialises them into the new record, so task items
 * are normally fetched first. Each private MutableLiveData has a read-only LiveData twin; all of
 * them are created in initLiveData, which the init block at the end of the class calls. Work on
 * Dispatchers.IO publishes with postValue, while the check methods assign value directly and so
 * must be called on the main thread.
 */
package com.telrolia.inspect_for_skeg.inspectpage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core2.AppContext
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
import com.telrolia.inspect_for_skeg.bean.SkegConvenientTaskShowWrapper
import app.core.AppConfig
import database.ConvenientTaskBackupLoader
import inspect.data.InspectRecord
import inspect.data.InspectReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.location.filter.AMapLocationWrapper
import app.location.filter.locationToJsonObject
import logging.Logger2 as Logger
import app.inspect2.InspectUploadManager
import app.inspect2.RelationDataParser
import prefs.PreferenceUtils
import app.inspect3.InspectConfigLoader
import app.inspect3.InspectSettings
import app.inspect.upload.InspectConfig
import app.inspect.upload.InspectUploadUtil
import app.inspect.upload.TimeUtil
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.Locale
import java.util.UUID

/**
 * Binds the base inspection view model to ConvenientTaskBackupLoader; `repository` in the methods
 * below is the instance returned by initRepository.
 */
class SkegConvenientInspectViewModel :
    BaseInspectViewModel<ConvenientTaskBackupLoader>() {

    /**
     * 任务项信息请求结果
     */
    var taskItemResponseData: MutableList<SkegTaskItemResponse>? = null

    /**
     * Posted by getTaskItem and read by checkToShowFullReportWarning to find task items without a
     * bound report.
     */
    private lateinit var _taskItemDataList: MutableLiveData<MutableList<SkegConvenientTaskShowWrapper>>
    lateinit var taskItemDataList: LiveData<MutableList<SkegConvenientTaskShowWrapper>>
        private set

    private lateinit var _showFullReportWarning: MutableLiveData<Boolean>
    lateinit var showFullReportWarning: LiveData<Boolean>

    /**
     *
     * @param taskName String 巡查名称
     * @param relationData String 该巡查实例绑定的关联数据
     */
    fun startInspect(
        inspectType: String,
        taskName: String,
        point: AMapLocationWrapper,
        relationData: String
    ) {
        // The shared loading state is cleared by loadDataSuccess at the end of the coroutine,
        // which also clears the cancelable loading state.
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            val inspectId = UUID.randomUUID().toString().lowercase(Locale.CHINA)
            val sysId = InspectConfig.sysId
            val inspectUserId = InspectConfig.currentUserId
            // Gson turns a null taskItemResponseData into the text "null", so calling this before
            // getTaskItem stores no task items.
            val taskItemsJson = AppConfig.gson.toJson(taskItemResponseData)

            val extendData =
                InspectExtendData(
                    taskName = taskName,
                    taskItem = taskItemsJson
                )

            val inspectStartTime = TimeUtil.currentTime()

            // 初始化本地巡查实例
            val inspectRecord = InspectRecord(
                inspectId,
                sysId,
                null,
                inspectType,
                point,
                userInfo = inspectUserId,
                project = relationData,
                extend = extendData,
                beginTime = inspectStartTime
            )

            val locationJson = point.point.locationToJsonObject()

            // The id returned here replaces the local UUID before the record is saved, so the
            // database row and observers carry this id rather than the random one.
            val serviceInspectId =
                InspectUploadManager.startInspect(inspectRecord, locationJson)

            inspectRecord.inspectId = serviceInspectId

            Logger.e("开始巡查时，生成的巡查实例，是否有服务端巡查id:$serviceInspectId")

            InspectDatabase.database.getInspectDao()!!.insertInspect(inspectRecord)

            // Observers receive the record only after it has been inserted, so they can read it
            // back from the database.
            _newInspect.postValue(inspectRecord)
            loadDataSuccess()
        }
    }

    private val skegInspectConvenientRepository =
        ConvenientTaskBackupLoader()

    /**
     * Returns the same field on every call, so every use of the repository shares one loader.
     */
    override fun initRepository(): ConvenientTaskBackupLoader {
        return skegInspectConvenientRepository
    }

    override fun initSensorHelper(aMap: AMap) {
        aMapSensorHelper.setMapReference(WeakReference(aMap))
        aMapSensorHelper.setRotateMode(1)

    }

    lateinit var _cancelableLoadingStatus: MutableLiveData<LoadingStatus>

    /**
     * 可以手动取消的loading数据
     */
    lateinit var cancelableLoadingStatus: LiveData<LoadingStatus>
        private set

    override val baseInspectUtil: BaseInspectUtil
        get() = InspectSettings

    private lateinit var _newInspect: MutableLiveData<InspectRecord>

    lateinit var newInspect: LiveData<InspectRecord>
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

    override val inspectUploadUtil: InspectUploadUtil =
        InspectUploadManager

    /**
     * Cancelling and clearing the upload scope stops running uploads, and the next upload must
     * create a new scope; observers then receive the action code to decide what to show.
     */
    override fun uploadSpeedSlowly(action: Int, description: String) {
        // 立即停止上传
        InspectUploadManager.scope?.cancel()
        InspectUploadManager.scope = null
        cancelCancelableLoading()
        _slowlyNetworkSpeed.postValue(action)
    }

    /**
     * Runs super first, then creates every pair below; any post before this call would hit an
     * uninitialised lateinit field.
     */
    override fun initLiveData() {
        super.initLiveData()

        _cancelableLoadingStatus = MutableLiveData()
        cancelableLoadingStatus = _cancelableLoadingStatus

        _taskItemDataList = MutableLiveData()
        taskItemDataList = _taskItemDataList

        _newInspect = MutableLiveData()
        newInspect = _newInspect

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
     * Shows the loading state that the user can dismiss; cancelCancelableLoading and both load
     * overrides clear it.
     */
    fun startCancelableLoading() {
        _cancelableLoadingStatus.postValue(LoadingStatus.LOADING)
    }

    /**
     * Clears the cancelable loading before the base failure handling, so neither loading indicator
     * stays visible after an error.
     */
    override fun loadDataFailure() {
        cancelCancelableLoading()
        super.loadDataFailure()
    }

    /**
     * Clearing is done by posting LOAD_SUCCESS; there is no separate cancelled state.
     */
    fun cancelCancelableLoading() {
        _cancelableLoadingStatus.postValue(LoadingStatus.LOAD_SUCCESS)
    }

    override fun loadDataSuccess() {
        cancelCancelableLoading()
        super.loadDataSuccess()
    }

    /**
     * The result comes only from the "increasePatrol" preference, defaulting to false;
     * relationData is not read.
     */
    fun showIssueAppend(relationData: String): Boolean {
        return PreferenceUtils.get(AppContext.application, "increasePatrol", false) as Boolean
    }

    /**
     * 强制上报时，若存在未绑定问题的任务项，则显示提示
     */
    fun checkToShowFullReportWarning(inspect: InspectRecord?) {
        val forceIssueNum = RelationDataParser.parseForceReport(
            inspect?.project
        )

        // Before task items load, value is null, any() is skipped and the comparison with true
        // gives false, so no warning shows.
        val show = forceIssueNum &&
                (_taskItemDataList.value?.any { (it.bindReport == null) } == true)

        _showFullReportWarning.value = show
    }

    fun checkToShowHandWriting(inspect: InspectRecord?) {
        val enableHandWriting = RelationDataParser.parseEnableSign(
            inspect?.project
        )
        // The pad is shown only when signing is enabled for this inspection's project data and no
        // signature path is stored yet; with signing off it is always false.
        val notSaveSignaturePath = if (enableHandWriting) {
            inspect?.extend?.signaturePath.isNullOrEmpty()
        } else {
            false
        }
        _showHandWriting.value = notSaveSignaturePath
    }


    fun checkInspectDurationLimit(
        relationData: String,
        durationString: String
    ): Int {
        // An unparseable duration counts as 0 ms, so it falls below any positive limit.
        val time = TimeUtil.parse(durationString) ?: 0L
        val effectiveTime = RelationDataParser.parseEffectiveTime(relationData)
        // The limit is in minutes: with effectiveTime 30 the threshold is 1,800,000 ms, so a
        // 20-minute duration (1,200,000 ms) returns 30 and a 40-minute one returns 0. Zero means
        // the limit is met.
        return if (time < effectiveTime * 60 * 1000) {
            effectiveTime
        } else {
            0
        }
    }

    fun saveHandWriting(
        currentInspect: InspectRecord?,
        imgPath: String,
        btnIndex: Int,
        type: UploadOrTemporaryType
    ) {
        // Either way a result is posted with the caller's btnIndex and type, so the screen can
        // resume the action that asked for the signature.
        viewModelScope.launch(Dispatchers.IO) {
            // 保存签名路径
            val result = if (currentInspect != null && imgPath.isNotEmpty()) {
                // Both the in-memory record and the row loaded from the database get the path, so
                // the screen and storage agree without a reload.
                currentInspect.extend.signaturePath = imgPath

                val dao = InspectDatabase.database.getInspectDao()!!
                // If the DAO or the row is missing, `!!` throws inside the coroutine and no save
                // result is posted.
                val inspectRecordInDb = dao.getInspect(currentInspect.id)!!
                inspectRecordInDb.extend.signaturePath = imgPath

                InspectDatabase.database.getInspectDao()!!
                    .updateExtendData(inspectRecordInDb.id, inspectRecordInDb.extend)

                true
            } else {
                false
            }
            _saveHandWritingResult.postValue(
                HandWritingSaveResult(
                    success = result,
                    type = type,
                    btnIndex = btnIndex
                )
            )
        }
    }

    /**
     * 获取便捷巡查使用的问题配置
     * @return IssueConfig
     */
    fun getConvenientReportConfig(): IssueConfig? {
        // Null when no convenient report configuration is loaded; getReportCount and getTaskItem
        // then pass no report type.
        return InspectConfigLoader.convenientReportConfig
    }

    /**
     * 获取巡查距离
     *
     * 巡查距离，如果定义了巡查距离，则使用巡查距离
     * 如果没有，则使用默认距离
     * @param inspect InspectRecord
     * @return Float
     */
    fun getInspectDistance(inspect: InspectRecord): Float {
        val inspectDistance = inspect.extend.distance

        // Values below -100 mark an unset extended distance: -101 falls back to inspect.distance,
        // while -50 or 0 are returned as they are.
        return if (inspectDistance < -100) {
            inspect.distance
        } else {
            inspectDistance
        }
    }

    /**
     * 获取巡查时长
     *
     * 巡查时长，如果定义了巡查时长，则使用巡查时长
     * 如果没有，则使用默认时长
     * @param inspect InspectRecord
     * @return String
     */
    fun getInspectDuration(inspect: InspectRecord): String {
        val inspectDuration = inspect.extend.inspectDuration

        // The literal "deprecate" marks an unset extended duration; any other string, including an
        // empty one, is returned as it is.
        return if (inspectDuration == "deprecate") {
            inspect.duration
        } else {
            inspectDuration
        }
    }

    fun getReportCount(inspect: InspectRecord) {
        viewModelScope.launch(Dispatchers.IO) {
            val reportConfig = getConvenientReportConfig()
            // Without a report type, allIssues is null and an empty list is posted.
            val allIssues = reportConfig?.type?.let {
                repository.loadIssues(
                    inspect,
                    it
                )
            }
            val showReportList = arrayListOf<InspectReport>()

            /**
             * 只保留非正常状态的问题
             */
            allIssues?.forEach {
                // Issues with a null extend or a null isNormalState are left out, as well as
                // normal ones.
                if (it.extend?.isNormalState == false) {
                    showReportList.add(it)
                }
            }
            _reportList.postValue(showReportList)
        }
    }

    /**
     * Always prints two decimals, e.g. 1.5 becomes "1.50" and 2 becomes "2.00".
     */
    val decimalFormat = DecimalFormat("0.00")

    fun getTaskItem(
        inspectRecord: InspectRecord?,
        relationData: String
    ) {
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            // Kept on the view model so that startInspect can serialise the same items into the
            // record's extend data.
            taskItemResponseData =
                repository.fetchTaskItems(inspectRecord, relationData).toMutableList()

            val showList = repository.convertTaskItems(
                taskItemResponseList = taskItemResponseData,
                inspect = inspectRecord,
                reportType = getConvenientReportConfig()?.type
            )

            // A null conversion result posts nothing and leaves the previous list, but loading
            // still ends below.
            showList?.let {
                _taskItemDataList.postValue(it.toMutableList())
            }

            loadDataSuccess()
        }
    }

    /**
     * Placed after all property initialisers, so the repository field already exists when LiveData
     * is set up.
     */
    init {
        initLiveData()
    }
}
