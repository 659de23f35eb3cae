/*
 * Backs a screen for one temporary convenient-device inspection record: it loads a detail summary,
 * deletes the record or uploads it, and publishes each outcome through LiveData. Loading and
 * deleting use the base class's loading status, while uploading uses a separate cancelable loading
 * status. During an upload the view model registers itself as the upload manager's callback, so a
 * slow-network signal can stop the upload and end that loading state. Each public LiveData is a
 * read-only view of a private MutableLiveData. The init block creates every one of them before any
 * method can post to it.
 */
package com.telrolia.inspect_for_skeg.temporarypage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.inspect.IssueRepository
import inspect.data.InspectRecord
import inspect.data.InspectReport
import app.inspect.upload.InspectConfig
import app.inspect.upload.SpeedUploadCallback
import app.inspect.upload.TrueTimeUtils
import app.inspect2.InspectDeleteUseCase
import app.inspect2.InspectUploadManager
import app.inspect2.SkegTaskRepository
import app.inspect3.InspectConfigLoader
import com.telrolia.ecloudinspectbase.base.BaseViewModel
import com.telrolia.ecloudinspectbase.bean.state.LoadingStatus
import com.telrolia.inspect_for_skeg.bean.SkegConvenientTaskShowWrapper
import com.telrolia.inspect_for_skeg.bean.TemporaryConvenientInspectDetailWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SkegConvenientDeviceTemporaryViewModel : BaseViewModel<IssueRepository>(), SpeedUploadCallback {
    private val skegConvenientDeviceTemporaryRepository: IssueRepository = IssueRepository()
    /**
     * Only the upload path drives this status, through startCancelableLoading and
     * cancelCancelableLoading.
     */
    lateinit var _cancelableLoadingStatus: MutableLiveData<LoadingStatus>
    lateinit var cancelableLoadingStatus: LiveData<LoadingStatus>
        private set
    private lateinit var _detailData: MutableLiveData<TemporaryConvenientInspectDetailWrapper>
    lateinit var detailData: LiveData<TemporaryConvenientInspectDetailWrapper>
        private set
    private lateinit var _deleteResult: MutableLiveData<Boolean>
    lateinit var deleteResult: LiveData<Boolean>
        private set
    private lateinit var _uploadResult: MutableLiveData<Int>
    lateinit var uploadResult: LiveData<Int>
        private set
    private lateinit var _slowlyNetworkSpeed: MutableLiveData<Int>
    lateinit var slowlyNetworkSpeed: LiveData<Int>
        private set

    /**
     * Every lateinit LiveData pair is assigned here, so no method reaches an uninitialized
     * property.
     */
    init {
        initLiveData()
    }

    /**
     * If extend.inspectDuration holds the literal "deprecate", the record's own duration is
     * returned; otherwise the extend value is used as is.
     */
    private fun getInspectDuration(inspect: InspectRecord): String {
        val tempDuration = inspect.extend.inspectDuration
        return if (tempDuration == "deprecate") {
            inspect.duration
        } else {
            tempDuration
        }
    }

    /**
     * The task items are turned into display wrappers using the convenient-device report config
     * type, which is null when no config is loaded.
     */
    private suspend fun getTaskItemShowWrapperList(currentInspect: InspectRecord): List<SkegConvenientTaskShowWrapper> {
        val tasks = SkegTaskRepository.loadTaskItems(currentInspect, currentInspect.project)
        val config = InspectConfigLoader.convenientDeviceReportConfig
        val type = config?.type
        return SkegTaskRepository.buildShowWrappers(tasks, currentInspect,type)
    }

    /**
     * The boolean result is posted before the loading status changes, so observers can read
     * deleteResult when loading ends.
     */
    fun deleteInspect(inspect: InspectRecord) {
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            val result = InspectDeleteUseCase.requestRemove(inspect)
            _deleteResult.postValue(result)
            if (result) {
                loadDataSuccess()
            } else {
                loadDataFailure()
            }
        }
    }

    /**
     * Builds the detail wrapper on the IO dispatcher and posts it, without changing the loading
     * status started here.
     */
    fun getTemporaryInspectData(currentInspect: InspectRecord) {
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            val config = InspectConfigLoader.convenientDeviceReportConfig
            val type = config?.type
            val issueList = repository.queryIssues(currentInspect.id,type)

            // Only reports explicitly marked as not normal count as abnormal
            val reportList = mutableListOf<InspectReport>()
            for (inspectReport in issueList) {
                if (inspectReport.extend?.isNormalState == false) {
                    reportList.add(inspectReport)
                }
            }
            // For reports whose isNormalState is false, true and null, only the first is counted,
            // so abnormalNumber becomes "1".
            val abnormalCount = reportList.size
            val sectionName = currentInspect.extend.taskName ?: ""
            val code = ""
            // The same beginTime is formatted twice: in short form for the inspection date and in
            // long form for the start time.
            val inspectDate = TrueTimeUtils.getShortDateFormatInstance().format(currentInspect.beginTime)
            val inspectUser = InspectConfig.realName
            val timeConsume = getInspectDuration(currentInspect)
            val abnormalNumber = abnormalCount.toString()
            val beginTime = TrueTimeUtils.getLongDateFormatInstance().format(currentInspect.beginTime)
            val endTime = TrueTimeUtils.getLongDateFormatInstance().format(currentInspect.endTime)
            val taskItemWrapperList = getTaskItemShowWrapperList(currentInspect)
            val temporaryInspectDetailWrapper = TemporaryConvenientInspectDetailWrapper(
                sectionName,
                inspectDate,
                inspectUser,
                timeConsume,
                code,
                abnormalNumber,
                beginTime,
                endTime,
                emptyList(),
                taskItemWrapperList
            )
            // postValue is used because this runs off the main thread.
            _detailData.postValue(temporaryInspectDetailWrapper)
        }

    }

    /**
     * Each private mutable holder is created first and then exposed through its read-only
     * property.
     */
    override fun initLiveData() {
        _cancelableLoadingStatus = MutableLiveData()
        cancelableLoadingStatus = _cancelableLoadingStatus
        _detailData = MutableLiveData()
        detailData = _detailData
        _deleteResult = MutableLiveData()
        deleteResult = _deleteResult
        _uploadResult = MutableLiveData()
        uploadResult = _uploadResult
        _slowlyNetworkSpeed = MutableLiveData()
        slowlyNetworkSpeed = _slowlyNetworkSpeed
    }

    override fun initRepository(): IssueRepository {
        return skegConvenientDeviceTemporaryRepository
    }

    /**
     * Loading ends by posting LOAD_SUCCESS, and postValue lets this be called from any thread.
     */
    fun cancelCancelableLoading() {
        _cancelableLoadingStatus.postValue(LoadingStatus.LOAD_SUCCESS)
    }

    fun startCancelableLoading() {
        _cancelableLoadingStatus.postValue(LoadingStatus.LOADING)
    }

    /**
     * InspectUploadManager is a shared object, so this view model is its listener only while
     * upload runs. Clearing the listener afterwards stops later callbacks from reaching this
     * instance.
     */
    fun uploadInspect(inspect: InspectRecord, best: Boolean = false) {
        startCancelableLoading()
        viewModelScope.launch(Dispatchers.IO) {
            val uploadUtil = InspectUploadManager
            uploadUtil.listener = this@SkegConvenientDeviceTemporaryViewModel
            val uploadResult = uploadUtil.upload(inspect, best)
            uploadUtil.listener = null
            _uploadResult.postValue(uploadResult)

            // Both outcomes end the cancelable loading, and observers tell them apart through
            // uploadResult.
            if (uploadResult == 0) {
                cancelCancelableLoading()
            } else {
                cancelCancelableLoading()
            }
        }
    }

    // Stops the running upload and reports the slow network to observers
    override fun uploadSpeedSlowly(action: Int, description: String) {
        // Cancelling the manager's scope and setting it to null aborts the in-flight upload. The
        // action code is then posted for observers.
        val uploadUtil = InspectUploadManager
        uploadUtil.scope?.cancel()
        uploadUtil.scope =null
        cancelCancelableLoading()
        _slowlyNetworkSpeed.postValue(action)
    }
}
