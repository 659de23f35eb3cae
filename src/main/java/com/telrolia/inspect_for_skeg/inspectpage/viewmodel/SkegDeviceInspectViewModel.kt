/*
 * Drives the device-inspection page: it fetches and converts task items, checks whether an
 * inspection may finish, saves the signature and creates new inspection records, all on IO
 * coroutines. Results reach the page through private MutableLiveData fields, each paired with a
 * read-only LiveData. `getTaskItem` stores the raw task-item response, and `startInspect` later
 * serializes that same response into the new record, so the fetch should finish first. Background
 * work opens with `startLoadingData` and closes with `loadDataSuccess`, which also ends the
 * manually cancelable loading state.
 */
package com.telrolia.inspect_for_skeg.inspectpage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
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
import app.inspect.upload.InspectConfig
import app.inspect.upload.InspectUploadUtil
import app.inspect.upload.TimeUtil
import app.inspect2.InspectUploadManager
import app.inspect2.RelationDataParser
import app.inspect3.InspectConfigLoader
import app.inspect3.InspectSettings
import database.TaskItemLoader
import debug.inspect.BaseInspectUtil
import inspect.data.InspectRecord
import inspect.data.InspectReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger2
import java.util.Locale
import java.util.UUID

class SkegDeviceInspectViewModel :
    BaseInspectViewModel<TaskItemLoader>() {
    /**
     * 需要手动取消的加载更新
     */
    lateinit var _cancelableLoadingStatus: MutableLiveData<LoadingStatus>

    /**
     * 需要手动取消的加载更新
     */
    lateinit var cancelableLoadingStatus: LiveData<LoadingStatus>
        private set

    private lateinit var _taskItemDataList: MutableLiveData<List<SkegTaskItemShowWrapper>>
    lateinit var taskItemDataList: LiveData<List<SkegTaskItemShowWrapper>>
        private set
    private lateinit var _newInspect: MutableLiveData<InspectRecord>
    lateinit var newInspect: LiveData<InspectRecord>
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
    private lateinit var _showFullReportWarning: MutableLiveData<Boolean>
    lateinit var showFullReportWarning: LiveData<Boolean>
    private lateinit var _reportList: MutableLiveData<List<InspectReport>>
    lateinit var reportList: LiveData<List<InspectReport>>
        private set

    /**
     * Every backing MutableLiveData is created here, and its public LiveData is pointed at the
     * same object, so a value posted to the private field reaches its observers. The fields are
     * lateinit, so any post before this method runs would throw.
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
     * 开始需要手动取消的加载
     */
    fun startCancelableLoading() {
        // `postValue` lets this run from an IO coroutine; observers get the value later on the
        // main thread.
        _cancelableLoadingStatus.postValue(LoadingStatus.LOADING)
    }

    /**
     * 结束需要手动取消的加载
     */
    fun cancelCancelableLoading() {
        _cancelableLoadingStatus.postValue(LoadingStatus.LOAD_SUCCESS)
    }

    /**
     * The cancelable loading is closed before the base class handles the failure, so neither
     * loading indicator stays open.
     */
    override fun loadDataFailure() {
        cancelCancelableLoading()
        super.loadDataFailure()
    }

    /**
     * The cancelable loading is closed first, just as on failure, so one call ends both loading
     * states.
     */
    override fun loadDataSuccess() {
        cancelCancelableLoading()
        super.loadDataSuccess()
    }

    /**
     * Set by `getTaskItem` and read by `startInspect`; it stays null until a fetch completes, and
     * Gson then turns null into the text "null" for the record's extend data.
     */
    private var taskItemResponseData: List<SkegTaskItemResponse>? = null

    /**
     * 设备巡查的数据仓库
     */
    private val skegDeviceInspectRepository = TaskItemLoader()

    /**
     * 巡查通用的工具接口
     */
    override val inspectUploadUtil: InspectUploadUtil = InspectUploadManager

    /**
     * Runs after the property initializers above it, so the LiveData pairs exist as soon as the
     * ViewModel is constructed.
     */
    init {
        initLiveData()
    }

    override fun initRepository(): TaskItemLoader {
        return skegDeviceInspectRepository
    }

    /**
     * 获取公共工具接口
     */
    override val baseInspectUtil: BaseInspectUtil get() {
        return InspectSettings
    }

    /**
     * Left empty, so this page attaches no sensor handling to the map.
     */
    override fun initSensorHelper(aMap: AMap) {
    }

    /**
     * 验证巡查用时是否满足最小时长
     * @param relationData String 绑定的远程数据
     * @param durationString String 巡查时长
     * @return Int 满足返回0，不满足则返回最小巡查时长（分钟）
     */
    fun checkInspectDurationLimit(relationData: String, durationString: String): Int {
        // A duration string that cannot be parsed counts as 0 ms, so it fails any positive
        // minimum.
        val duration = TimeUtil.parse(durationString) ?: 0L
        val minDuration = RelationDataParser.parseEffectiveTime(relationData)
        // The minimum is in minutes and the duration in milliseconds. Example: minDuration 5 gives
        // 300000 ms, so a duration of 240000 returns 5. A minimum of 0 always returns 0.
        if (duration < minDuration * 60 * 1000) {
            return minDuration
        }
        return 0
    }

    /**
     * 根据巡查记录是否需要强制上报，检测任务项所有的上报详情，是否都已上报了
     * @param inspect InspectRecord?
     */
    fun checkToShowFullReportWarning(inspect: InspectRecord?) {
        // The warning stays false when reporting is not forced, or when the list, a group list or
        // an item list is null or empty.
        var result = false
        //任务项是否需要强制上报
        val isForceReport =
            RelationDataParser.parseForceReport(inspect?.project)
        //验证任务项所有的上报详情，是否都已上报了
        if (isForceReport) {
            val taskItems = _taskItemDataList.value
            if (taskItems != null) {
                // The labeled break leaves all three loops at the first item with no bound report,
                // because one missing report is enough to show the warning.
                block@ for (taskItem in taskItems) {
                    val itemGroupDataList = taskItem.itemGroupData
                    if (itemGroupDataList != null) {
                        for (itemGroup in itemGroupDataList) {
                            val itemDataList = itemGroup.itemData
                            if (itemDataList != null) {
                                for (item in itemDataList) {
                                    //发现有未上报的
                                    if (item.bindReport == null) {
                                        result = true
                                        break@block
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // `.value` is set directly here (not posted), so this method must be called on the main
        // thread.
        _showFullReportWarning.value = result
    }

    /**
     * 需要签名，并且没有保存的签名，提示请签名
     */
    fun checkToShowHandWriting(inspect: InspectRecord?) {
        var result = false
        // A signature is asked for only when the project enables signing and the saved path is
        // null or empty. A null inspect also gives a null path.
        if (RelationDataParser.parseEnableSign(inspect?.project)) {
            //需要签名
            val signaturePath = inspect?.extend?.signaturePath
            if (signaturePath.isNullOrEmpty()) {
                //还没有保存过签名图片
                result = true
            }
        }
        _showHandWriting.value = result
    }

    /**
     * 获取巡查时长，扩展数据中的时长标记为 deprecate 时，使用巡查记录上的时长
     * @param inspect InspectRecord
     */
    fun getInspectDuration(inspect: InspectRecord): String? {
        val inspectDuration = inspect.extend.inspectDuration
        // The literal "deprecate" marks the extend duration as stale; any other value, including
        // null, is returned as it is.
        return if (inspectDuration == "deprecate") inspect.duration else inspectDuration
    }

    /**
     * 获取状态异常的上报列表
     * @param inspect InspectRecord
     */
    fun getReportCount(inspect: InspectRecord) {
        viewModelScope.launch(Dispatchers.IO) {
            // When the config or its type is null, no issues are loaded and an empty list is
            // posted.
            val reportConfig = deviceReportConfig
            val list = reportConfig?.type?.let { reportType ->
                repository.loadIssues(inspect, reportType)
            }
            val filterResult = ArrayList<InspectReport>()
            // Only reports whose extend says `isNormalState` is exactly false are kept; a null
            // extend or a null flag leaves a report out.
            list?.forEach { report ->
                if (report.extend?.isNormalState == false) {
                    filterResult.add(report)
                }
            }
            _reportList.postValue(filterResult)
        }
    }

    /**
     * 根据绑定的远程数据，获取关联的所有任务项数据
     * @param inspect InspectRecord? 巡检记录
     * @param relationData String 关联数据
     */
    fun getTaskItem(inspect: InspectRecord?, relationData: String) {
        // The loading state is opened on the caller's thread before the IO work; `loadDataSuccess`
        // closes it even when nothing was converted.
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            //接口获取任务项数据
            taskItemResponseData = repository.fetchTaskItems(inspect, relationData)
            //将任务项数据接口返回数据，转换一下格式，用于显示
            val convertItems = repository.convertTaskItems(
                taskItemResponseData, inspect, deviceReportConfig?.type
            )
            //将数据提交显示
            if (convertItems != null) {
                // A null conversion posts nothing, so observers keep the previous list.
                _taskItemDataList.postValue(convertItems)
            }
            loadDataSuccess()
        }
    }


    /**
     * The config is read from `InspectConfigLoader` on every access, not cached here, so
     * `getTaskItem` and `getReportCount` each see its current value.
     */
    val deviceReportConfig: IssueConfig?
        /**
         * 获取设备巡查用的上报类型
         * @return IssueConfig?
         */
        get() {
            val issueConfigList = InspectConfigLoader.deviceReportConfig
            return issueConfigList
        }

    /**
     * 记录签名图片的本地地址
     * @param currentInspect InspectRecord?
     */
    fun saveHandWriting(
        currentInspect: InspectRecord?,
        imgPath: String,
        btnIndex: Int,
        type: UploadOrTemporaryType
    ) {
        // On success both copies are updated: the in-memory record passed in and the database row
        // loaded by its id. Later reads through either copy then see the path.
        viewModelScope.launch(Dispatchers.IO) {
            //保存签名图片地址
            val result = if (currentInspect != null && imgPath.isNotEmpty()) {
                currentInspect.extend.signaturePath = imgPath
                //将签名保存在数据库中
                val inspectRecord = InspectDatabase.database.getInspectDao()!!
                    .getInspect(currentInspect.id)!!
                inspectRecord.extend.signaturePath = imgPath
                //签名的文件路径保存到数据库
                InspectDatabase.database.getInspectDao()!!.updateExtendData(inspectRecord.id,
                    inspectRecord.extend)
                true
            } else {
                false
            }
            // `type` and `btnIndex` are returned with the result so the page can tell which action
            // asked for the save.
            _saveHandWritingResult.postValue(
                HandWritingSaveResult(
                    result,
                    type, btnIndex
                )
            )
        }
    }

    /**
     * 开始巡查的逻辑
     */
    fun startInspect(inspectType: String, taskName: String, relationData: String) {
        // Creates a record from the current task-item response, asks the upload manager for a
        // server id, caches the row, and only then publishes the record.
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            // The locally generated UUID keys the record; the server-issued id is kept beside it
            // after the start call.
            val inspectRecord = InspectRecord(
                id = UUID.randomUUID().toString().lowercase(Locale.CHINA),
                orgId = InspectConfig.sysId,
                null,
                inspectType = inspectType,
                null,
                userInfo = InspectConfig.currentUserId,
                project = relationData,
                extend = InspectExtendData(
                    taskName,
                    AppConfig.gson.toJson(taskItemResponseData)
                ),
                beginTime = TimeUtil.currentTime()
            )
            //上传服务器巡查一条数据,得到服务器返回的唯一id
            val serverId = InspectUploadManager.startInspect(
                inspectRecord, null
            )
            // The server id is set before the record is written to the database, so the cached row
            // holds it.
            inspectRecord.inspectId = serverId
            // Logged at error level so the server id shows up whether or not the start call
            // returned one.
            Logger2.e("开始巡查时，生成的巡查实例，是否有服务端巡查id:$serverId")
            //缓存了巡查记录实例
            InspectDatabase.database.getInspectDao()!!.insertInspect(inspectRecord)
            // Posted after the insert, so an observer that reads the database by this id finds the
            // row.
            _newInspect.postValue(inspectRecord)
            loadDataSuccess()
        }
    }

    /**
     * Called when uploads are too slow. It stops the upload manager's timer scope and clears it so
     * a new one can be made. It then closes the cancelable loading and passes the action code to
     * the page.
     */
    override fun uploadSpeedSlowly(action: Int, description: String) {
        //关闭巡查上传的计时器
        InspectUploadManager.scope?.cancel()
        InspectUploadManager.scope = null
        //关闭加载框的显示
        cancelCancelableLoading()
        _slowlyNetworkSpeed.postValue(action)
    }
}
