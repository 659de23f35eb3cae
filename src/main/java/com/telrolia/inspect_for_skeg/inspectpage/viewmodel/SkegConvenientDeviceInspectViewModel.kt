/*
 * ViewModel for a convenient-device inspection screen: it fetches task items through a
 * ConvenientTaskLoader, starts and stores a new inspection record, filters its reports and saves a
 * handwritten signature path. It sends each result to the UI through a read-only LiveData backed
 * by a mutable one. Work runs on viewModelScope with Dispatchers.IO and publishes with postValue.
 * The two check methods at the end use setValue instead, so they must be called on the main
 * thread. startInspect serializes the response that getTaskItem stored, so getTaskItem should
 * finish first; otherwise the saved JSON is just "null".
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
import com.telrolia.inspect_for_skeg.bean.SkegConvenientTaskShowWrapper
import inspect.data.InspectRecord
import inspect.data.InspectReport
import app.inspect.upload.InspectConfig
import app.inspect.upload.InspectUploadUtil
import app.inspect.upload.TimeUtil
import app.inspect2.InspectUploadManager
import app.inspect2.RelationDataParser
import app.inspect3.InspectConfigLoader
import app.inspect3.InspectSettings
import app.core.AppConfig
import database.ConvenientTaskLoader
import debug.inspect.BaseInspectUtil
import logging.Logger2
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SkegConvenientDeviceInspectViewModel :
    BaseInspectViewModel<ConvenientTaskLoader>() {

    /**
     * 可以取消的loading状态
     */
    protected lateinit var _cancelableLoadingStatus: MutableLiveData<LoadingStatus>
    /**
     * Set to LOADING by startCancelableLoading and to LOAD_SUCCESS by cancelCancelableLoading,
     * which also runs on every load success, load failure and slow-upload cancel.
     */
    lateinit var cancelableLoadingStatus: LiveData<LoadingStatus>
        private set

    /**
     * 任务项数据 任务项响应数据转化成的展示数据
     */
    private lateinit var _taskItemDataList: MutableLiveData<List<SkegConvenientTaskShowWrapper>>
    lateinit var taskItemDataList: LiveData<List<SkegConvenientTaskShowWrapper>>
        private set


    /**
     * 新开始的巡查实例
     */
    lateinit var _newInspect: MutableLiveData<InspectRecord>
    lateinit var newInspect: LiveData<InspectRecord>
        private set

    /**
     * 巡查上报列表，只包含非正常状态的上报
     */
    private lateinit var _reportList: MutableLiveData<List<InspectReport>>
    lateinit var reportList: LiveData<List<InspectReport>>
        private set

    /**
     * 是否显示手写签名
     */
    private lateinit var _showHandWriting: MutableLiveData<Boolean>
    lateinit var showHandWriting: LiveData<Boolean>
        private set

    /**
     * 手写签名保存结果
     */
    lateinit var _saveHandWritingResult: MutableLiveData<HandWritingSaveResult>
    lateinit var saveHandWritingResult: LiveData<HandWritingSaveResult>
        private set

    /**
     * 网络缓慢的状态
     */
    private lateinit var _slowlyNetworkSpeed: MutableLiveData<Int>
    lateinit var slowlyNetworkSpeed: LiveData<Int>
        private set

    /**
     * 巡查上报率不够时是否需要显示上报率不足的提示
     */
    private lateinit var _showFullReportWarning: MutableLiveData<Boolean>
    lateinit var showFullReportWarning: LiveData<Boolean>

    /**
     * Returned by initRepository, so repository calls in this class go to this same instance.
     */
    private val skegConvenientDeviceInspectRepository =
        ConvenientTaskLoader()

    /**
     * The same object whose coroutine scope uploadSpeedSlowly cancels.
     */
    override val inspectUploadUtil: InspectUploadUtil = InspectUploadManager

    init {
        // Runs after the property initializers above, and creates every LiveData pair before any
        // public method can post to it.
        initLiveData()
    }

    override fun initRepository(): ConvenientTaskLoader {
        return skegConvenientDeviceInspectRepository
    }

    override fun initSensorHelper(aMap: AMap) {
    }

    override val baseInspectUtil: BaseInspectUtil
        get() = InspectSettings

    /**
     * 上传网速过慢时取消上传并通知界面
     */
    override fun uploadSpeedSlowly(action: Int, description: String) {
        // Cancels every coroutine running in the upload manager's scope, then clears the
        // reference.
        InspectUploadManager.scope?.cancel()
        InspectUploadManager.scope = null
        cancelCancelableLoading()
        // The UI receives only the action code; the description is not forwarded.
        _slowlyNetworkSpeed.postValue(action)
    }


    /**
     * 初始化liveData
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
     * Raw response from the last getTaskItem fetch; startInspect writes it as JSON into the new
     * record's extend data.
     */
    var taskItemResponseData: List<SkegTaskItemResponse>? = null

    /**
     * 开始可以取消的loading
     */
    fun startCancelableLoading() {
        _cancelableLoadingStatus.postValue(LoadingStatus.LOADING)
    }

    /**
     * 取消可以取消的loading
     */
    fun cancelCancelableLoading() {
        _cancelableLoadingStatus.postValue(LoadingStatus.LOAD_SUCCESS)
    }

    /**
     * 加载数据失败时取消所有loading
     */
    override fun loadDataFailure() {
        cancelCancelableLoading()
        super.loadDataFailure()
    }


    /**
     * 加载数据成功时取消所有loading
     */
    override fun loadDataSuccess() {
        cancelCancelableLoading()
        super.loadDataSuccess()
    }


    /**
     * 获取任务项
     */
    fun getTaskItem(inspectRecord: InspectRecord?, relationData: String) {
        // Both loadings are cleared by loadDataSuccess at the end of the coroutine, even when
        // conversion gives nothing to show.
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            //接口取得的实际的任务项数据，开始巡查时使用
            taskItemResponseData = repository.fetchTaskItems(inspectRecord, relationData)
            //转化过后的展示数据
            val showResponseData = repository.convertTaskItems(
                taskItemResponseData,
                inspectRecord,
                convenientDeviceReportConfig?.type
            )
            // A null conversion result leaves the previously posted list in place.
            showResponseData?.let {
                _taskItemDataList.postValue(it)
            }
            loadDataSuccess()
        }
    }

    val convenientDeviceReportConfig: IssueConfig?
        get() = InspectConfigLoader.convenientDeviceReportConfig

    /**
     * 获取巡查上报列表
     */
    fun getReportCount(inspect: InspectRecord) {
        viewModelScope.launch(Dispatchers.IO) {
            // With no report config or no type, the list stays null and an empty result list is
            // posted.
            val reportList = convenientDeviceReportConfig?.type?.let {
                repository.loadIssues(
                    inspect,
                    it
                )
            }
            val resultList = arrayListOf<InspectReport>()
            reportList?.forEach {
                val reportExtendData = it.extend
                // Keeps only reports whose extend data says not normal; a null extend gives null
                // == false, which is false, so that report is dropped.
                if (reportExtendData?.isNormalState == false) {
                    resultList.add(it)
                }
            }
            _reportList.postValue(resultList)
        }
    }


    /**
     * 开始巡查,创建InspectRecord实例
     */
    fun startInspect(inspectType: String, taskName: String, relationData: String) {
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            // A fixed locale keeps the lowercase mapping the same on every device.
            val inspectGuid = UUID.randomUUID().toString().lowercase(Locale.CHINA)
            val inspectRecord = InspectRecord(
                id = inspectGuid,
                orgId = InspectConfig.sysId,
                inspectId = null,
                inspectType = inspectType,
                beginLoc = null,
                userInfo = InspectConfig.currentUserId,
                project = relationData,
                extend = taskName.let {
                    InspectExtendData(
                        it,
                        AppConfig.gson.toJson(taskItemResponseData)
                    )
                },
                beginTime = TimeUtil.now()
            )
            // The log below records whether this call returned a server-side inspect id.
            val inspectRecordCall = InspectUploadManager.startInspect(
                inspectRecord,
                null
            )
            // The id is set before the local insert, so the stored row carries it.
            inspectRecord.inspectId = inspectRecordCall
            Logger2.e("开始巡查时，生成的巡查实例，是否有服务端巡查id:$inspectRecordCall")
            // The record is saved locally before observers receive it.
            val reportDao = InspectDatabase.database.getInspectDao()!!
            reportDao.insertInspect(inspectRecord)

            _newInspect.postValue(inspectRecord)
            loadDataSuccess()
        }
    }

    /**
     * 校验巡查时长是否不足，不足时返回要求的分钟数，否则返回0
     */
    fun checkInspectDurationLimit(relationData: String, durationString: String): Int {
        // An unparseable duration counts as 0 ms, so it fails any positive limit. Example: an
        // effective time of 30 gives a limit of 1,800,000 ms. A 20-minute duration (1,200,000 ms)
        // returns 30. Exactly 30 minutes returns 0, because the comparison is strict.
        val inspectDuration = TimeUtil.parse(durationString) ?: 0L
        val effectiveTime = RelationDataParser.parseEffectiveTime(relationData)
        if (inspectDuration < effectiveTime * 60 * 1000) {
            return effectiveTime
        }
        return 0
    }

    /**
     * 获取巡查时长
     */
    fun getInspectDuration(inspect: InspectRecord): String {
        var inspectDuration = inspect.extend.inspectDuration
        // The marker value "deprecate" in the extend data means the record's own duration field is
        // used instead.
        if (inspectDuration == "deprecate") {
            inspectDuration = inspect.duration
        }
        return inspectDuration
    }

    /**
     * 保存手写签名图片的路径
     */
    fun saveHandWriting(
        currentInspect: InspectRecord?,
        imgPath: String,
        btnIndex: Int,
        type: UploadOrTemporaryType
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            var isSuccess = false
            // A null record or an empty path still posts a result, with isSuccess false and the
            // same type and button index, so the UI can tell which request failed.
            if (currentInspect != null && imgPath.isNotEmpty()) {
                //本地实例的extenddata也设置成签名路径
                currentInspect.extend.signaturePath = imgPath
                val reportDao = InspectDatabase.database.getInspectDao()!!
                // Re-reads the stored row and updates only its extend data. This way the write
                // builds on the database's current extend rather than the caller's copy.
                val newestInspect = reportDao.getInspect(currentInspect.id)!!
                newestInspect.extend.signaturePath = imgPath
                reportDao.updateExtendData(
                    newestInspect.id,
                    newestInspect.extend
                )
                isSuccess = true
            }
            val handWritingSaveResult =
                HandWritingSaveResult(isSuccess, type, btnIndex)
            _saveHandWritingResult.postValue(handWritingSaveResult)
        }
    }

    /**
     * 巡查上报率不够时的提示
     */
    fun checkToShowFullReportWarning(inspect: InspectRecord?) {
        //是否配置了巡查上报率必须达成
        val forceReport = RelationDataParser.parseForceReport(inspect?.project)
        var isShowFullReportWarning = false
        if (forceReport) {
            //如果配置了，则查看是否所有的上报点都有结果
            isShowFullReportWarning = _taskItemDataList.value?.any {
                it.bindReport == null
            } ?: false
        }
        // setValue, unlike the IO coroutines above, requires the main thread.
        _showFullReportWarning.value = isShowFullReportWarning
    }

    /**
     * 便携式设备是否需要显示手写签名
     */
    fun checkToShowHandWriting(inspect: InspectRecord?) {
        val enableSign = RelationDataParser.parseEnableSign(inspect?.project)
        _showHandWriting.value =
            if (enableSign) {
                // The signature pad is shown only while signing is enabled and no signature path
                // has been saved. A null inspect also gives true here whenever signing is enabled.
                inspect?.extend?.signaturePath.isNullOrEmpty()
            } else {
                false
            }
    }
}
