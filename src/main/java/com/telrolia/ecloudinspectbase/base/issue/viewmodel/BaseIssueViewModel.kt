/*
 * Backs an issue-report editing screen. It loads an IssueConfig, checks its lines through
 * IssueItemHelper, and saves or refreshes an InspectReport together with its attachment rows in
 * InspectDatabase. Each public LiveData is a read-only view of a private MutableLiveData, and all
 * of them are created in initLiveData, which must run before any of them is read. Results come
 * back through postValue from viewModelScope coroutines. saveIssue and refreshIssue read
 * _itemValueList.value, so getItemValue must have delivered its list before either is called.
 */
package com.telrolia.ecloudinspectbase.base.issue.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import app.core.AppConfig
import app.core2.AppContext
import app.datasource.SourceRepository
import app.inspect.upload.AttachmentUploader
import app.inspect.upload.TimeUtil
import app.location.filter.AMapLocationWrapper
import com.telrolia.ecloudinspectbase.base.BaseViewModel
import com.telrolia.ecloudinspectbase.base.issue.bean.IssueItemFilledBean
import com.telrolia.ecloudinspectbase.base.issue.bean.MediaItemDataValue
import com.telrolia.ecloudinspectbase.base.issue.bean.MediaItemDataWrapper
import com.telrolia.ecloudinspectbase.bean.common.IssueConfig
import com.telrolia.ecloudinspectbase.bean.common.ItemValue
import com.telrolia.ecloudinspectbase.bean.common.ReportExtendData
import com.telrolia.ecloudinspectbase.bean.type.IssueItemViewType
import com.telrolia.ecloudinspectbase.bean.wrapper.ReportRealTimeUploadResult
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import dialog.IssueItemHelper
import inspect.data.Attachment
import inspect.data.InspectRecord
import inspect.data.InspectReport
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Subclasses supply the repository type T, the uploader, and the text for the assignee.
 */
abstract class BaseIssueViewModel<T : SourceRepository<*>> : BaseViewModel<T>() {

    /**
     * 未填写的事项列表
     */
    protected lateinit var _unFilledItemList: MutableLiveData<List<IssueItemFilledBean>>
    /**
     * Holds the unfilled beans of one config line only, the first line that has any, as collected
     * by checkFilled.
     */
    lateinit var unFilledItemList: LiveData<List<IssueItemFilledBean>>
        private set

    /**
     * Holds the modified-type strings gathered from every config line by checkModified.
     */
    protected lateinit var _modifiedItemList: MutableLiveData<List<String>>
    lateinit var modifiedItemList: LiveData<List<String>>
        private set

    /**
     * 所有的 itemValue 数据
     */
    protected lateinit var _itemValueList: MutableLiveData<List<ItemValue>>
    lateinit var itemValueList: LiveData<List<ItemValue>>
        private set

    protected lateinit var _issueConfig: MutableLiveData<IssueConfig>
    lateinit var issueConfig: LiveData<IssueConfig>
        private set

    /**
     * Emits null when saveIssue is called without a bound inspection record.
     */
    protected lateinit var _saveIssueResult: MutableLiveData<InspectReport?>
    lateinit var saveIssueResult: LiveData<InspectReport?>
        private set

    protected lateinit var _refreshIssueResult: MutableLiveData<InspectReport>
    lateinit var refreshIssueResult: LiveData<InspectReport>
        private set

    protected lateinit var _deleteReport: MutableLiveData<Boolean>
    lateinit var deleteReport: LiveData<Boolean>
        private set

    private lateinit var _realTimeUploadResult: MutableLiveData<ReportRealTimeUploadResult>
    lateinit var realTimeUploadResult: LiveData<ReportRealTimeUploadResult>
        private set

    /**
     * Holds the upload type read from the bound report, or 0 when there is no report.
     */
    private lateinit var _bindReportUploadType: MutableLiveData<Int>
    lateinit var bindReportUploadType: LiveData<Int>
        private set

    // 事项列表中当前所属人员的数据
    private lateinit var _issueActorData: MutableLiveData<String>
    lateinit var issueActorData: LiveData<String>
        private set

    // 当前的 actor json 字符串
    var currentActorJsonString: String? = null
    /**
     * Copied into every new InspectReport that saveIssue builds; it is separate from
     * bindReportUploadType.
     */
    var uploadType = 0
    /**
     * Stored as the last constructor argument of a new report; initLiveData resets it to null.
     */
    var actorResult: String? = null

    /**
     * Provides both the single-upload switch and the upload call used by realTimeUpload.
     */
    abstract val issueUploadUtil: AttachmentUploader

    /**
     * Each call replaces every LiveData with a fresh instance, so observers attached before the
     * call stop receiving values. currentActorJsonString and uploadType are left unchanged.
     */
    override fun initLiveData() {
        _unFilledItemList = MutableLiveData()
        unFilledItemList = _unFilledItemList

        _modifiedItemList = MutableLiveData()
        modifiedItemList = _modifiedItemList

        _itemValueList = MutableLiveData()
        itemValueList = _itemValueList

        _issueConfig = MutableLiveData()
        issueConfig = _issueConfig

        _saveIssueResult = MutableLiveData()
        saveIssueResult = _saveIssueResult

        _refreshIssueResult = MutableLiveData()
        refreshIssueResult = _refreshIssueResult

        _deleteReport = MutableLiveData()
        deleteReport = _deleteReport

        _realTimeUploadResult = MutableLiveData()
        realTimeUploadResult = _realTimeUploadResult

        _bindReportUploadType = MutableLiveData()
        bindReportUploadType = _bindReportUploadType

        _issueActorData = MutableLiveData()
        issueActorData = _issueActorData

        actorResult = null
    }


    /**
     * The default uses the bound inspection's task name, or an empty string when either the record
     * or its extend is null. The bundle and report are not used.
     */
    open fun getWaterMarkName(
        intentBundle: Bundle?, bindInspect: InspectRecord?, bindReport: InspectReport?
    ): String {
        return bindInspect?.extend?.taskName ?: ""
    }

    /**
     * 判断是否支持问题实时上传
     */
    fun supportRealTimeUpload(): Boolean {
        return issueUploadUtil.isSingleUploadEnabled
    }

    abstract fun getAssignShowText(bindReport: InspectReport?): String

    fun getAssignJsonString(): String? {
        return currentActorJsonString
    }

    /**
     * True only when the report exists and its selfCustom is neither null nor empty.
     */
    fun checkSelfDealHaveResult(bindReport: InspectReport?): Boolean {
        if (bindReport == null) {
            return false
        }
        return !bindReport.selfCustom.isNullOrEmpty()
    }

    /**
     * 检测界面传入的上报数据类型
     */
    fun checkIssueUploadType(bindReport: InspectReport?) {
        val type = bindReport?.uploadType ?: 0
        // setValue must be called on the main thread.
        _bindReportUploadType.value = type
    }

    /**
     * 检测问题是否填写完整
     */
    open fun checkFilled() {
        // Example: with lines A (complete), B (two unfilled) and C (one unfilled), return@loop
        // leaves the run block after B. The posted list then holds B's two beans only.
        startLoadingData()
        val list = arrayListOf<IssueItemFilledBean>()
        viewModelScope.launch(Dispatchers.IO) {
            // 遇到第一个未填写完整的事项即停止检测
            run loop@{
                _issueConfig.value?.line?.forEach {
                    val filledBeanList = IssueItemHelper.instance.checkFilled(it)
                    if (filledBeanList.isNotEmpty()) {
                        list.addAll(filledBeanList)
                        return@loop
                    }
                }
            }
            // Once every item is filled, the modified flags are reset, so later checkModified
            // calls only report changes made after this pass.
            if (list.isEmpty()) {
                // Runs only when no line reported anything unfilled.
                _issueConfig.value?.line?.forEach { it.isModified = false }
            }
            loadDataSuccess()
            _unFilledItemList.postValue(list)
        }
    }

    /**
     * 检测问题是否有修改
     */
    open fun checkModified() {
        startLoadingData()
        val list = arrayListOf<String>()
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike checkFilled, this visits every line. Lines returning [x] and [y, z] give [x,
            // y, z].
            _issueConfig.value?.line?.forEach {
                val modifiedList = IssueItemHelper.instance.collectModifiedTypes(it)
                if (modifiedList.isNotEmpty()) {
                    list.addAll(modifiedList)
                }
            }
            loadDataSuccess()
            _modifiedItemList.postValue(list)
        }
    }

    /**
     * 获取问题字段值
     */
    open fun getItemValue() {
        startLoadingData()
        val list = arrayListOf<ItemValue>()
        viewModelScope.launch(Dispatchers.IO) {
            // Values are concatenated in line order. Because postValue is dispatched later on the
            // main thread, _itemValueList.value reflects this list only after that dispatch.
            _issueConfig.value?.line?.forEach {
                val items = IssueItemHelper.instance.collectItemValues(it)
                list.addAll(items)
            }
            loadDataSuccess()
            _itemValueList.postValue(list)
        }
    }

    /**
     * 从页面参数获取事项配置，没有时从本地 assets 读取
     */
    open fun getIssueConfig(bundle: Bundle?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A config passed under "reportPageConfig" takes priority over the bundled asset.
            val bean = bundle?.getParcelable<IssueConfig>("reportPageConfig")
            if (bean == null) {
                getLocalIssueConfig()
            } else {
                _issueConfig.postValue(bean)
            }
        }
    }

    /**
     * 从本地读取 issue 配置数据
     */
    private fun getLocalIssueConfig() {
        // Called inside the IO coroutine of getIssueConfig. The whole asset is read into memory
        // and parsed with the shared Gson instance.
        val inputStream = AppContext.application.assets.open("issue.json")
        val json = inputStream.bufferedReader().readText()
        val bean = AppConfig.instance.gson.fromJson(json, IssueConfig::class.java)
        _issueConfig.postValue(bean)
    }

    open fun updateIssueConfig(issueConfig: IssueConfig) {
        _issueConfig.postValue(issueConfig)
    }

    /**
     * 保存或刷新事项
     */
    open fun saveOrRefreshIssue(
        report: InspectReport?,
        bindInspect: InspectRecord?,
        taskItemTaskId: String?,
        reportLoc: AMapLocationWrapper?,
        markerIcon: String?
    ) {
        // taskItemTaskId and markerIcon are only used when saving a new report.
        if (report != null) {
            // 之前已经保存过，更新本地表中的内容
            viewModelScope.launch(Dispatchers.IO) {
                refreshIssue(report, reportLoc)
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                saveIssue(bindInspect, taskItemTaskId, reportLoc, markerIcon)
            }
        }
    }

    /**
     * For each value, the media entry under the TYPE_MEDIA key of the show JSON is parsed as a
     * list of MediaItemDataWrapper. The first key of the server JSON names the field, falling back
     * to an empty key when the server object has none. Values with no media entry are skipped.
     * Both strings must be valid JSON, or JSONObject throws.
     */
    private fun getMediaValue(valueList: List<ItemValue>): List<MediaItemDataValue> {
        val list = arrayListOf<MediaItemDataValue>()
        valueList.forEach {
            val showJson = it.show
            val jsonObj = JSONObject(showJson)

            val serverJson = it.server
            val serverObj = JSONObject(serverJson)

            val json = jsonObj.optString(IssueItemViewType.TYPE_MEDIA.type)
            if (!json.isNullOrEmpty()) {
                val keys = serverObj.keys()
                val fieldKey = if (keys.hasNext()) keys.next() else ""

                val dataType = object : TypeToken<List<MediaItemDataWrapper>>() {}.type
                val mediaList = AppConfig.instance.gson.fromJson<List<MediaItemDataWrapper>>(json, dataType)
                list.add(MediaItemDataValue(fieldKey, mediaList.toMutableList()))
            }
        }
        return list
    }

    /**
     * Replaces, never merges, the report's attachments. Without item values it returns before
     * touching the database. Example: two media fields holding 3 files and 1 file give 4 new rows,
     * each with a fresh lowercase UUID, the current time and its field key.
     */
    suspend fun updateAttachmentDatabase(report: InspectReport) {
        val valueList = _itemValueList.value ?: return
        val mediaValueList = getMediaValue(valueList)

        // 删除旧的数据
        InspectDatabase.database.getAttachmentDao()?.deleteAttachmentsByRelateId(report.id)

        // When getAttachmentDao returns null, the delete and each insert are skipped through the
        // safe calls.
        mediaValueList.forEach { mediaValue ->
            mediaValue.wrapperList.forEach { wrapper ->
                val attachment = Attachment(
                    UUID.randomUUID().toString().lowercase(),
                    report.id,
                    wrapper.path,
                    wrapper.sandboxPath,
                    type = wrapper.type,
                    time = TimeUtil.currentTime(),
                    key = mediaValue.key
                )
                InspectDatabase.database.getAttachmentDao()?.insertAttachment(attachment)
            }
        }
    }

    /**
     * 保存事项(挂接在巡检项下的)
     */
    open suspend fun saveIssue(
        bindInspect: InspectRecord?, taskItemTaskId: String?, reportLoc: AMapLocationWrapper?, markerIcon: String?
    ) {
        // Returns before startLoadingData, so no loading state is shown for this case.
        if (bindInspect == null) {
            _saveIssueResult.postValue(null)
            return
        }
        startLoadingData()
        // Null when no item values have been collected; reportCustom is then stored as null.
        val serverJson: JSONObject? = _itemValueList.value?.let {
            parseServerCustomData(it)
        }
        // Arguments in order: new id, owning inspection id, location, current time, server JSON
        // text, extend data (null without a config), config type, uploadType and actorResult.
        val textReport = InspectReport(
            UUID.randomUUID().toString().lowercase(),
            bindInspect.id,
            reportLoc,
            TimeUtil.currentTime(),
            serverJson?.toString(),
            _issueConfig.value?.let {
                ReportExtendData(
                    it, taskItemTaskId, markerIcon, getIssueState(it)
                )
            },
            _issueConfig.value?.type,
            uploadType,
            actorResult
        )

        // The report is written before it is posted as saved. Attachments are then
        // rebuilt for this new reportId, so saveIssue must follow getItemValue or no attachments
        // are written.
        InspectDatabase.database.getReportDao()?.insertReport(textReport)

        updateAttachmentDatabase(textReport)

        _saveIssueResult.postValue(textReport)
    }

    /**
     * 刷新本地数据库保存的事项
     */
    open suspend fun refreshIssue(bindReport: InspectReport, reportLoc: AMapLocationWrapper?) {
        startLoadingData()
        updateAttachmentDatabase(bindReport)
        _issueConfig.value?.let {
            // Missing item values set reportCustom to null, replacing any earlier content.
            val serverJson: JSONObject? = _itemValueList.value?.let { list -> parseServerCustomData(list) }
            bindReport.reportCustom = serverJson?.toString()
            // When extend is null, both the item config and the normal-state flag are left unset.
            bindReport.extend?.itemConfig = it
            bindReport.extend?.isNormalState = getIssueState(it)
            bindReport.reportLoc = reportLoc
            // 事项上报时间修改为当前时间
            bindReport.reportTime = TimeUtil.currentTime()
            // Clearing the uploaded flag marks the edited report as not yet sent to the server.
            bindReport.isUploaded = false
        }
        // The report is written even when no config is loaded; only the field updates are skipped.
        InspectDatabase.database.getReportDao()?.insertReport(bindReport)
        _refreshIssueResult.postValue(bindReport)
    }

    /**
     * The first switch line whose show JSON is non-null decides the result. Switch lines with null
     * show are skipped. With no switch line, or a missing key, the result is false.
     */
    fun getIssueState(issueConfig: IssueConfig): Boolean {
        issueConfig.line.forEach { item ->
            if (item.view == IssueItemViewType.TYPE_SWITCH.type) {
                val json = item.itemValue?.show
                if (json != null) {
                    val jsonObj = JSONObject(json)
                    return jsonObj.optBoolean(IssueItemViewType.TYPE_SWITCH.type, false)
                }
            }
        }
        return false
    }

    /**
     * 举例：返回
     * {
     *   "bh": "编号 1",
     *   "gklx": "公开类型",
     *   "beizhu": "备注"
     * }
     */
    open fun parseServerCustomData(valueList: List<ItemValue>): JSONObject {
        // Later values overwrite earlier ones on duplicate keys. Example: [{"a":1}, {"a":2,"b":3}]
        // gives {"a":2,"b":3}. opt copies nested values as they are.
        val result = JSONObject()
        valueList.forEach {
            val json = it.server
            val jsonObj = JSONObject(json)
            val keys = jsonObj.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                result.put(key, jsonObj.opt(key))
            }
        }
        return result
    }

    /**
     * 删除指定问题
     */
    fun deleteIssue(report: InspectReport) {
        // Only the report row is passed to the DAO. true is posted after the call, whatever the
        // DAO does.
        startLoadingData()
        // This launches on the default scope dispatcher, unlike the IO-bound loaders, so the DAO
        // delete has to be safe to call from there.
        viewModelScope.launch {
            // viewModelScope launches on the main dispatcher when none is given.
            InspectDatabase.database.getReportDao()?.deleteReport(report)
            loadDataSuccess()
            _deleteReport.postValue(true)
        }
    }

    /**
     * 问题实时上传
     */
    fun realTimeUpload(report: InspectReport, bindInspect: InspectRecord?) {
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            // Without a bound inspection, no upload is attempted and the result counts as a
            // failure.
            val result = bindInspect?.let { issueUploadUtil.uploadReportAsync(report, it) } ?: false
            // An empty inspectId means the report is not attached to an inspection. Its local
            // attachments are dropped after a successful upload, and the report row is not
            // rewritten.
            if (report.inspectId.isEmpty()) {
                if (result) {
                    // 删除对应的本地附件数据
                    InspectDatabase.database.getAttachmentDao()?.deleteAttachmentsByRelateId(report.id)
                }
            } else {
                // On failure, neither branch changes the database.
                if (result) {
                    // 上传成功后刷新本地问题数据
                    report.isUploaded = true
                    InspectDatabase.database.getReportDao()?.insertReport(report)
                }
            }
            // The result is posted before loadDataSuccess, the reverse of the order used by the
            // checking methods.
            _realTimeUploadResult.postValue(ReportRealTimeUploadResult(report, result))
            loadDataSuccess()
        }
    }

    /**
     * Runs on viewModelScope's main dispatcher. The repository's loadName result is posted as is
     * and does not change actorResult.
     */
    open fun getActorData() {
        startLoadingData()
        viewModelScope.launch {
            val result = repository.loadName()
            _issueActorData.postValue(result)
            loadDataSuccess()
        }
    }
}
