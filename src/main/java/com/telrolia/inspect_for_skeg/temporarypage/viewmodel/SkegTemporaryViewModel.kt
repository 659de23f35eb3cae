/*
 * Backs a screen for one inspection record. It loads a detail summary, deletes the record or
 * uploads it, each on Dispatchers.IO inside viewModelScope. Every result goes into a private
 * MutableLiveData, and the UI reads it through a matching read-only LiveData. Delete and detail
 * loading use the base class loading status. Upload uses its own cancelable status. During an
 * upload this object is registered as InspectUploadManager's listener, so a slow-speed callback
 * can stop the upload and tell the UI.
 */
package com.telrolia.inspect_for_skeg.temporarypage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telrolia.ecloudinspectbase.base.BaseViewModel
import com.telrolia.ecloudinspectbase.bean.state.LoadingStatus
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemShowWrapper
import com.telrolia.inspect_for_skeg.bean.TemporaryInspectDetailWrapper

import inspect.data.InspectRecord

import app.inspect.IssueRepository2

import app.inspect.upload.InspectConfig
import app.inspect.upload.SpeedUploadCallback
import app.inspect.upload.TrueTimeUtils

import app.inspect2.InspectDeleteUseCase
import app.inspect2.InspectUploadManager
import app.inspect2.SkegTaskItemLoader

import app.inspect3.InspectConfigLoader

import java.text.DecimalFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Implements SpeedUploadCallback so that uploadSpeedSlowly is called while uploadInspect has this
 * instance set as the upload manager's listener.
 */
class SkegTemporaryViewModel : BaseViewModel<IssueRepository2>(), SpeedUploadCallback {

    /**
     * Only ever holds LOADING or LOAD_SUCCESS for the upload flow, kept apart from the base class
     * status used by delete and detail loading.
     */
    lateinit var _cancelableLoadingStatus: MutableLiveData<LoadingStatus>

    private lateinit var _detailData: MutableLiveData<TemporaryInspectDetailWrapper>

    private lateinit var _deleteResult: MutableLiveData<Boolean>

    private lateinit var _uploadResult: MutableLiveData<Int>

    private lateinit var _slowlyNetworkSpeed: MutableLiveData<Int>

    /**
     * Each read-only view is assigned in initLiveData to the same object as its backing field, so
     * anything posted to the backing field reaches observers of the view.
     */
    lateinit var cancelableLoadingStatus: LiveData<LoadingStatus>
        private set

    lateinit var detailData: LiveData<TemporaryInspectDetailWrapper>
        private set

    lateinit var deleteResult: LiveData<Boolean>
        private set

    lateinit var uploadResult: LiveData<Int>
        private set

    lateinit var slowlyNetworkSpeed: LiveData<Int>
        private set

    private val skegTemporaryRepository: IssueRepository2 =
        IssueRepository2()

    /**
     * Runs initLiveData here so every lateinit field is assigned before any public method can post
     * to it.
     */
    init {
        initLiveData()
    }

    // 距离小于 -100 视为无效，改用记录自身的距离
    private fun getInspectDistance(inspect: InspectRecord) =
        inspect.extend.distance.let { if (it < -100f) inspect.distance else it }

    // 时长为 "deprecate" 时改用记录自身的时长
    private fun getInspectDuration(inspect: InspectRecord) =
        inspect.extend.inspectDuration.let {
            if (it == "deprecate") {
                inspect.duration
            } else {
                it
            }
        }

    /**
     * Loads the task items for the record's project, then builds display wrappers for the current
     * report type. That type is null when no reportConfig is loaded.
     */
    private suspend fun getTaskItemShowWrapperList(currentInspect: InspectRecord): List<SkegTaskItemShowWrapper> =
        SkegTaskItemLoader
            .loadTaskItems(currentInspect, currentInspect.project)
            .let {
                val reportType = InspectConfigLoader.reportConfig?.type
                SkegTaskItemLoader.buildShowWrappers(it, currentInspect, reportType)
            }

    /**
     * The boolean result is posted whatever it is. Only the base status then differs: success when
     * the record was removed, failure otherwise.
     */
    fun deleteInspect(inspect: InspectRecord) {
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            val removeResult = InspectDeleteUseCase.removeInspect(inspect)
            _deleteResult.postValue(removeResult)
            if (removeResult) {
                loadDataSuccess()
            } else {
                loadDataFailure()
            }
        }
    }

    /**
     * Builds the summary on the IO thread. The issue count keeps only issues whose extend is
     * non-null and whose isNormalState is false, so three such issues give "3". The distance is
     * divided by 1000 and formatted as "0.00" plus "km", so 1500f gives "1.50km".
     */
    fun getTemporaryInspectData(currentInspect: InspectRecord) {
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            try {
            val repository = repository
            val inspectID = currentInspect.id

            val reportType =
                InspectConfigLoader.reportConfig?.type

            // 统计非正常状态的问题数量
            repository.getIssues(inspectID, reportType)
                .filter {
                    (it.extend?.isNormalState == false)
                }
                .size
                .toString()
                .also { deviceVisitCount ->
                    repository.getInspectLocations(inspectID)
                        .also { inspectCoordinates ->
                            TemporaryInspectDetailWrapper(
                                currentInspect.extend.taskName ?: "",
                                TrueTimeUtils.getShortDateFormatInstance()
                                    .format(currentInspect.beginTime),
                                InspectConfig.realName,
                                getInspectDuration(currentInspect),
                                DecimalFormat("0.00").format(
                                    getInspectDistance(currentInspect) / 1000
                                ) + "km",
                                deviceVisitCount,
                                TrueTimeUtils.getLongDateFormatInstance()
                                    .format(currentInspect.beginTime),
                                TrueTimeUtils.getLongDateFormatInstance()
                                    .format(currentInspect.endTime),
                                inspectCoordinates,
                                getTaskItemShowWrapperList(currentInspect)
                            ).also {
                                // The wrapper is only posted once issues, locations and task items
                                // have all loaded. A failure on this path posts a failure status.
                                _detailData.postValue(it)
                            }
                        }
                }
            } catch (e: Exception) {
                // Reached by any exception thrown by the repository, the task loader or the
                // formatters. In that case no detail wrapper is posted.
                loadDataFailure()
            }
        }
    }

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

    /**
     * 正式开始上传，仅更新状态指示 UI，不刷新列表
     */
    fun uploadInspect(inspect: InspectRecord, isReUpload: Boolean) {
        // Shows the cancelable indicator before the upload starts, so the UI can offer to stop it.
        startCancelableLoading()
        viewModelScope.launch(Dispatchers.IO) {
            // Sets this instance as the listener before upload and clears it when upload returns,
            // so slow-speed callbacks only come while this call is running.
            val result = InspectUploadManager.apply {
                listener = this@SkegTemporaryViewModel
            }.upload(inspect, isReUpload).apply {
                InspectUploadManager.listener = null
            }

            // The raw Int code goes to the UI. Both branches end the cancelable indicator in the
            // same way.
            _uploadResult.postValue(result)
            if (result == 0) {
                cancelCancelableLoading()
            } else {
                cancelCancelableLoading()
            }
        }
    }

    /**
     * Cancels and clears the manager's scope so the running upload stops. It then ends the
     * indicator and passes the action code on to observers.
     */
    override fun uploadSpeedSlowly(action: Int, description: String) {
        InspectUploadManager.run {
            scope?.cancel()
            scope = null
        }
        cancelCancelableLoading()
        _slowlyNetworkSpeed.postValue(action)
    }

    /**
     * Returns the one repository created when this ViewModel's fields are set up.
     */
    override fun initRepository(): IssueRepository2 {
        return skegTemporaryRepository
    }

    /**
     * Ends the cancelable indicator by posting LOAD_SUCCESS. It uses postValue, so it can be
     * called from the IO coroutines and from the upload callback.
     */
    fun cancelCancelableLoading() {
        _cancelableLoadingStatus.postValue(LoadingStatus.LOAD_SUCCESS)
    }

    fun startCancelableLoading() {
        _cancelableLoadingStatus.postValue(LoadingStatus.LOADING)
    }
}
