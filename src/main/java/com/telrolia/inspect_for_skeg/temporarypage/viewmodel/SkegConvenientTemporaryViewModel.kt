/*
 * Backs a screen for one temporary convenient inspection record: it loads that record's detail,
 * deletes it, or uploads it. Each public action first posts a loading state, then runs its work in
 * viewModelScope on the IO dispatcher and reports back through LiveData with postValue. During an
 * upload the view model registers itself as the speed callback on InspectUploadManager, so a
 * slow-network report cancels the upload scope and ends the cancelable loading state. Every
 * LiveData pair is created in initLiveData, which the init block runs, so the lateinit fields are
 * set once construction finishes.
 */
package com.telrolia.inspect_for_skeg.temporarypage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.inspect.upload.InspectConfig
import app.inspect.upload.SpeedUploadCallback
import app.inspect.upload.TrueTimeUtils
import app.inspect3.InspectConfigLoader
import inspect.data.InspectRecord
import app.inspect2.InspectDeleteUseCase
import app.inspect2.InspectUploadManager
import app.inspect2.SkegTaskRepository
import app.inspect.InspectLocationRepository
import com.telrolia.ecloudinspectbase.base.BaseViewModel
import com.telrolia.ecloudinspectbase.bean.state.LoadingStatus
import com.telrolia.inspect_for_skeg.bean.SkegConvenientTaskShowWrapper
import com.telrolia.inspect_for_skeg.bean.TemporaryConvenientInspectDetailWrapper
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SkegConvenientTemporaryViewModel :
    BaseViewModel<InspectLocationRepository>(),
    SpeedUploadCallback {
    /**
     * Same instance is handed to the base class through initRepository, so repository and this
     * field refer to one object.
     */
    private val skegConvenientTemporaryRepository = InspectLocationRepository()
    // ==================== LiveData 定义 ====================

    /** 可取消的加载状态 */
    lateinit var _cancelableLoadingStatus: MutableLiveData<LoadingStatus>
    lateinit var cancelableLoadingStatus: LiveData<LoadingStatus>
        private set

    private lateinit var _detailData: MutableLiveData<TemporaryConvenientInspectDetailWrapper>
    lateinit var detailData: LiveData<TemporaryConvenientInspectDetailWrapper>
        private set

    private lateinit var _deleteResult: MutableLiveData<Boolean>
    lateinit var deleteResult: LiveData<Boolean>
        private set

    /** 上传结果 */
    private lateinit var _uploadResult: MutableLiveData<Int>
    lateinit var uploadResult: LiveData<Int>
        private set

    /** 网络慢速回调 */
    private lateinit var _slowlyNetworkSpeed: MutableLiveData<Int>
    lateinit var slowlyNetworkSpeed: LiveData<Int>
        private set

    // ==================== 初始化块 ====================

    init {
        // Reading any lateinit LiveData before initLiveData has assigned it throws
        // UninitializedPropertyAccessException.
        initLiveData()
    }
    override fun initRepository(): InspectLocationRepository {
        return skegConvenientTemporaryRepository
    }

    /**
     * 初始化 LiveData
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


    /**
     * 删除巡检
     */

    fun deleteInspect(inspect: InspectRecord) {
        // Delete result is posted before the base loading state is finished, so observers get the
        // boolean first; true leads to loadDataSuccess and false to loadDataFailure.
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            val deleteResult = InspectDeleteUseCase.removeInspect(inspect)
            _deleteResult.postValue(deleteResult)
            if (deleteResult) {
                loadDataSuccess()
            } else {
                loadDataFailure()
            }
        }
    }

    fun getTemporaryInspectData(currentInspect: InspectRecord) {
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            // 问题列表
            val issues = repository.queryIssues(
                currentInspect.id,
                InspectConfigLoader.convenientReportConfig?.type
            )
            // Only issues whose extend.isNormalState is exactly false are counted; a null extend
            // or a null flag is skipped, so states false, true and null give 1.
            val abnormalCount = issues.filter { it.extend?.isNormalState == false }.size

            // 轨迹
            val locations = repository.queryLocations(currentInspect.id)

            // 构建详情对象
            val inspectTitle = currentInspect.extend.taskName ?: ""
            val inspectDate = TrueTimeUtils.getShortDateFormatInstance().format(currentInspect.beginTime)
            val inspectUser = InspectConfig.realName
            val inspectDuration = getInspectDuration(currentInspect)
            // Distance is divided by 1000 and shown with two decimals, so 2567 becomes 2.567 and
            // is shown as "2.57km".
            val distance = DecimalFormat("0.00").format(
                getInspectDistance(currentInspect) / 1000
            ) + "km"
            val problemCount = abnormalCount.toString()
            val inspectOpenTime = TrueTimeUtils.getLongDateFormatInstance()
                .format(currentInspect.beginTime)
            val inspectEndTime = TrueTimeUtils.getLongDateFormatInstance()
                .format(currentInspect.endTime)

            val informationList = getProjectItemWrapperList(currentInspect)

            val detail = TemporaryConvenientInspectDetailWrapper(
                inspectTitle,
                inspectDate,
                inspectUser,
                inspectDuration,
                distance,
                problemCount,
                inspectOpenTime,
                inspectEndTime,
                locations,
                informationList
            )
            // postValue is needed because this runs on an IO thread, not the main thread.
            _detailData.postValue(detail)
        }
    }

    /**
     * The record's project serves as the task id, and the report config type is passed on even
     * when it is null.
     */
    private suspend fun getProjectItemWrapperList(currentInspect: InspectRecord): List<SkegConvenientTaskShowWrapper> {
        val taskId = currentInspect.project
        val informations = SkegTaskRepository.loadTaskItems(currentInspect, taskId)
        return SkegTaskRepository.buildShowWrappers(
            informations,
            currentInspect,
            InspectConfigLoader.convenientReportConfig?.type
        )
    }


    /**
     * 上传巡检
     */
    fun uploadInspect(inspect: InspectRecord, fileRemove: Boolean) {
        startCancelableLoading()
        viewModelScope.launch(Dispatchers.IO) {
            // 设置网络速度回调并上传
            InspectUploadManager.listener = this@SkegConvenientTemporaryViewModel
            val result = InspectUploadManager.upload(inspect, fileRemove)
            InspectUploadManager.listener = null
            // The raw result code is published to uploadResult before the cancelable loading state
            // is ended.
            _uploadResult.postValue(result)
            if (result == 0) {
                cancelCancelableLoading()
            } else {
                cancelCancelableLoading()
            }
        }
    }

    /**
     * The manager calls this during an upload. Cancelling and nulling its scope stops the upload
     * work, and the action code is forwarded to slowlyNetworkSpeed for the screen to handle.
     */
    override fun uploadSpeedSlowly(action: Int, description: String) {
        // 网络过慢时取消上传
        InspectUploadManager.scope?.cancel()
        InspectUploadManager.scope = null
        cancelCancelableLoading()
        _slowlyNetworkSpeed.postValue(action)
    }

   // ==================== 私有辅助方法 ====================

    private fun getInspectDistance(inspect: InspectRecord): Float {
        val originalDistance = inspect.extend.distance
        // A stored distance below -100 means no usable value, so the record's own distance is
        // used: -101 falls back, but -50 is returned as it is.
        return if (originalDistance < -100) {
            inspect.distance
        } else {
            originalDistance
        }
    }

    private fun getInspectDuration(inspect: InspectRecord): String {
        val originalDuration = inspect.extend.inspectDuration
        // The string "deprecate" in the extension means the record's own duration is used instead.
        return if (originalDuration == "deprecate") {
            inspect.duration
        } else {
            originalDuration
        }
    }

    /**
     * 取消可取消的加载状态
     */
    fun cancelCancelableLoading() {
        // Ending the cancelable loading always posts LOAD_SUCCESS, whatever the outcome of the
        // work.
        _cancelableLoadingStatus.postValue(LoadingStatus.LOAD_SUCCESS)
    }

    /**
     * 开始可取消的加载状态
     */
    fun startCancelableLoading() {
        _cancelableLoadingStatus.postValue(LoadingStatus.LOADING)
    }

}
