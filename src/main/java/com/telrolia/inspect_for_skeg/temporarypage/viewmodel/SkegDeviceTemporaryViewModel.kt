/*
 * Builds and shows a summary for one temporary device inspection, and deletes or uploads that
 * inspection. Each outcome goes out through its own LiveData pair, which initLiveData sets up from
 * init. Loading the summary and deleting use the base class loading calls. Uploading uses a
 * separate cancelable loading status instead. While an upload runs, this view model is the upload
 * manager's listener, so a slow-speed callback can cancel the manager's scope, end the loading and
 * pass the action code to the screen. All work runs on Dispatchers.IO, so results reach observers
 * through postValue.
 */
package com.telrolia.inspect_for_skeg.temporarypage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrolia.ecloudinspectbase.base.BaseViewModel
import com.telrolia.ecloudinspectbase.bean.state.LoadingStatus
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemShowWrapper
import com.telrolia.inspect_for_skeg.bean.TemporaryInspectDetailWrapper
import app.inspect.upload.InspectConfig
import app.inspect.upload.SpeedUploadCallback
import app.inspect.upload.TrueTimeUtils
import app.inspect3.InspectConfigLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.inspect2.InspectDeleteUseCase
import app.inspect2.InspectUploadManager
import app.inspect2.SkegTaskItemLoader
import inspect.data.InspectRecord
import inspect.data.InspectReport
import app.inspect.IssueTypeRepository

class SkegDeviceTemporaryViewModel : BaseViewModel<IssueTypeRepository>(), SpeedUploadCallback {

  private val skegDeviceTemporaryRepository = IssueTypeRepository()

  private lateinit var _detailData: MutableLiveData<TemporaryInspectDetailWrapper>
  lateinit var detailData: LiveData<TemporaryInspectDetailWrapper>
    private set

  internal lateinit var _deleteResult: MutableLiveData<Boolean>
  lateinit var deleteResult: LiveData<Boolean>
    private set

  private lateinit var _uploadResult: MutableLiveData<Int>
  lateinit var uploadResult: LiveData<Int>
    private set

  private lateinit var _slowlyNetworkSpeed: MutableLiveData<Int>
  lateinit var slowlyNetworkSpeed: LiveData<Int>
    private set

  lateinit var _cancelableLoadingStatus: MutableLiveData<LoadingStatus>
  lateinit var cancelableLoadingStatus: LiveData<LoadingStatus>
    private set

  override fun initRepository(): IssueTypeRepository {
    return skegDeviceTemporaryRepository
  }

  /**
   * initLiveData must run here so the lateinit fields are set before any method posts to them;
   * touching one earlier throws UninitializedPropertyAccessException.
   */
  init {
    initLiveData()
  }

  override fun initLiveData() {
    _cancelableLoadingStatus = MutableLiveData<LoadingStatus>()
    cancelableLoadingStatus = _cancelableLoadingStatus
    _detailData = MutableLiveData()
    detailData = _detailData

    _deleteResult = MutableLiveData()
    deleteResult = _deleteResult

    _uploadResult = MutableLiveData()
    uploadResult = _uploadResult

    _slowlyNetworkSpeed = MutableLiveData<Int>()
    slowlyNetworkSpeed = _slowlyNetworkSpeed
  }

  fun getTemporaryInspectData(currentInspect: InspectRecord) {
    startLoadingData()
    viewModelScope.launch(Dispatchers.IO) {
      val issueConfig = InspectConfigLoader.deviceReportConfig
      val type = issueConfig?.type
      val issueRecordList = repository.queryIssues(currentInspect.id, type)
      val problemList: List<InspectReport> =
        issueRecordList.filter { //非正常状态是问题，否则不是问题
          // Only reports whose extend has isNormalState equal to false count as problems; a null
          // extend or null flag gives null, not false, so those reports are left out.
          it.extend?.isNormalState == false
        }
      val taskName = currentInspect.extend.taskName ?: ""
      val description = ""
      val shotTime = TrueTimeUtils.getShortDateFormatInstance().format(currentInspect.beginTime)
      val duration = getInspectDuration(currentInspect)
      val inspectType = InspectConfig.realName
      // The report count is the number of problem reports; for example, 5 queried reports with 2
      // abnormal ones give "2".
      val patrolPointCount = problemList.size.toString()
      val startTime = TrueTimeUtils.getLongDateFormatInstance().format(currentInspect.beginTime)
      val endTime = TrueTimeUtils.getLongDateFormatInstance().format(currentInspect.endTime)

      // 任务项内容列表数据
      val taskDetailDataList = getTaskItemShowWrapperList(currentInspect)
      val temporaryInspectDetailWrapper = TemporaryInspectDetailWrapper(
        projectName = taskName,
        inspectDate = shotTime,
        userName = inspectType,
        duration = duration,
        distance = description,
        reportCount = patrolPointCount,
        startTime = startTime,
        endTime = endTime,
        trajectoryList = listOf(),
        taskItemShowWrapperList = taskDetailDataList
      )
      _detailData.postValue(temporaryInspectDetailWrapper)
    }
  }

  private suspend fun getTaskItemShowWrapperList(currentInspect: InspectRecord): List<SkegTaskItemShowWrapper> {
    val taskItems = SkegTaskItemLoader.loadTaskItems(currentInspect, currentInspect.project)
    val issueConfig = InspectConfigLoader.deviceReportConfig
    return SkegTaskItemLoader.buildShowWrappers(
      taskItems,
      currentInspect,
      issueConfig?.type
    )
  }

  /**
   * A stored inspectDuration equal to the marker "deprecate" falls back to the record's own
   * duration; any other value, empty included, is returned unchanged.
   */
  private fun getInspectDuration(inspect: InspectRecord): String {
    return inspect.extend.inspectDuration.let {
      if (it == "deprecate") {
        inspect.duration
      } else it
    }
  }

  fun deleteInspect(inspect: InspectRecord) {
    startLoadingData()
    viewModelScope.launch(Dispatchers.IO) {
      val result = InspectDeleteUseCase.removeInspect(inspect)
      // The Boolean from the delete use case is posted first; the loading state then moves to
      // success on true or failure on false.
      _deleteResult.postValue(result)
      if (result) {
        loadDataSuccess()
      } else {
        loadDataFailure()
      }
    }
  }

  fun uploadInspect(inspect: InspectRecord, showUploadProgressDialog: Boolean) {
    startCancelableLoading()
    viewModelScope.launch(Dispatchers.IO) {
      val result2 = InspectUploadManager.run {
        // The listener is set just before upload and cleared in also once upload returns, so
        // slow-speed callbacks reach this instance only during this call.
        listener = this@SkegDeviceTemporaryViewModel
        upload(
          inspect,
          showUploadProgressDialog
        ).also {
          listener = null
        }
      }
      _uploadResult.postValue(result2)
      // The cancelable loading ends whatever the result code, so observers must read uploadResult
      // to tell the outcomes apart.
      if (result2 == 0) {
        cancelCancelableLoading()
      } else {
        cancelCancelableLoading()
      }
    }
  }

  /**
   * Cancelling and nulling the manager's scope stops further upload work in that scope before the
   * wait dialog is closed and the action code is posted.
   */
  override fun uploadSpeedSlowly(action: Int, description: String) {
    InspectUploadManager.run {
      scope?.cancel()
      scope = null
    }
    // 关闭等待对话框
    cancelCancelableLoading()
    _slowlyNetworkSpeed.postValue(action)
  }

  fun cancelCancelableLoading() {
    // Ending reports LOAD_SUCCESS even when the upload was cut short by a slow network.
    _cancelableLoadingStatus.postValue(LoadingStatus.LOAD_SUCCESS)
  }

  fun startCancelableLoading() {
    _cancelableLoadingStatus.postValue(LoadingStatus.LOADING)
  }
}
