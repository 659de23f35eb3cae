/*
 * Runs two issue actions on IO coroutines and reports each outcome through LiveData.
 * realTimeUpload looks up the report's inspect record and uploads through the subclass-supplied
 * AttachmentUploader. It then updates local storage according to the outcome and posts the report
 * paired with its success flag. saveSelfDelaResult packs the time, description and media into a
 * JSON wrapper on the report, saves it through the repository and posts the report back.
 * initLiveData must run before either LiveData is read or posted to, because both backing fields
 * are lateinit.
 */
package com.telrolia.ecloudinspectbase.base.issue.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.AppConfig
import app.datasource.ReportRepository
import inspect.data.InspectReport
import app.inspect.upload.AttachmentUploader
import app.inspect.upload.TimeUtil
import com.telrolia.ecloudinspectbase.base.BaseViewModel
import com.telrolia.ecloudinspectbase.base.issue.bean.MediaItemDataWrapper
import com.telrolia.ecloudinspectbase.bean.wrapper.BaseSelfDealWrapper
import com.telrolia.ecloudinspectbase.bean.wrapper.ReportRealTimeUploadResult
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseIssueSelfDealViewModel<T: ReportRepository<*>> : BaseViewModel<T>() {

    //保存结果
    private lateinit var _saveResult: MutableLiveData<InspectReport?>
    val saveResult: LiveData<InspectReport?>
        get() = _saveResult

    //单个问题上报结果
    private lateinit var _realTimeUploadResult: MutableLiveData<ReportRealTimeUploadResult>
    val realTimeUploadResult: LiveData<ReportRealTimeUploadResult>
        get() = _realTimeUploadResult

    override fun initLiveData() {
        _saveResult = MutableLiveData()
        _realTimeUploadResult = MutableLiveData()
    }

    abstract fun getIssueUploadUtil(): AttachmentUploader

    /**
     * Real-time upload is offered only when the uploader reports single uploads as enabled.
     */
    fun supportRealTimeUpload(): Boolean {
        return getIssueUploadUtil().isSingleUploadEnabled
    }


    fun realTimeUpload(report: InspectReport) {
        // The loading state started here is cleared by loadDataSuccess after the result is posted,
        // whether the upload succeeded or not.
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            // Without a stored inspect record the upload is not attempted and counts as failed.
            val inspectRecord = InspectDatabase.database.getInspectDao()?.getInspect(report.inspectId)
            val result = if (inspectRecord != null) getIssueUploadUtil().uploadReportAsync(report, inspectRecord) else false
            //保存上传结果，用来标记问题上报结束
            if (report.inspectId.isNotEmpty()) { //不是直接上报，有任务或者是继续之前的任务
                // With an inspect id, a successful upload marks the report uploaded and persists
                // it; a failed one leaves the stored report unchanged.
                if (result) {
                    report.isUploaded = true
                    InspectDatabase.database.getReportDao()?.updateReport(report)
                }
            } else if (result) { //直接上传
                // Without an inspect id, a successful upload removes the attachments stored under
                // the report's id; on failure they are kept.
                InspectDatabase.database.getAttachmentDao()?.deleteAttachmentsByRelateId(report.id)
            }
            _realTimeUploadResult.postValue(
                ReportRealTimeUploadResult(report, result)
            )
            loadDataSuccess()
        }

    }

    /**
     * 问题上报保存处理
     *
     * @param selfDealReport 问题自处理上报记录
     * @param time 自处理时间
     * @param desc 自处理描述
     * @param mediaList 自处理原始媒体文件
     */
    fun saveSelfDelaResult(
        selfDealReport: InspectReport?,
        time: String,
        desc: String,
        mediaList: List<MediaItemDataWrapper>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // An unparseable time or a null parse result becomes 0L, so the wrapper holds 0 rather
            // than failing the save.
            val date = kotlin.runCatching { TimeUtil.dateFormat().parse(time)?.time ?: 0L }.getOrNull() ?: 0L
            val wrapper = BaseSelfDealWrapper(date, desc, mediaList)
            selfDealReport?.selfCustom = AppConfig.gson.toJson(wrapper)
            //保存本地数据
            repository.submitSelfDealReport(selfDealReport)
            _saveResult.postValue(selfDealReport)
        }
    }

}
