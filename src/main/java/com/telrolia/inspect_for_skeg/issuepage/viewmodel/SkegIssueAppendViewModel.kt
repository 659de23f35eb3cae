/*
 * Backs an inspection-append screen: it loads the import parts for the reservoir saved in
 * preferences, caches a draft, deletes a stored draft and uploads the report. Parts live in
 * `_importItemWrapperList`, filled by `getImportPartData`; `temporaryIssueAppend` and
 * `uploadIssueAppend` read from it, and the upload can also use the parts of a stored
 * `IssueAppend`. Uploading runs in two stages: `uploadIssueAppendMedia` sends each part's files
 * and writes the returned URLs into the part's `mediaUrl`, then `getIssueAppendUploadItems` turns
 * those URLs into the JSON report. Work runs on `Dispatchers.IO`, and results reach the UI through
 * LiveData that `initLiveData` creates in `init`.
 */
package com.telrolia.inspect_for_skeg.issuepage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.AppConfig
import app.core.AppProvider
import app.inspect.upload.InspectConfig
import app.inspect.upload.TimeUtil
import skeg.importer.IssueAppend
import com.telrolia.ecloudinspectbase.base.BaseViewModel
import com.telrolia.ecloudinspectbase.base.issue.bean.MediaItemDataWrapper
import com.telrolia.inspect_for_skeg.bean.IssueAppendWebShowBean
import com.telrolia.inspect_for_skeg.bean.IssueAppendWebShowImportPart
import com.telrolia.inspect_for_skeg.bean.IssueAppendWebShowMedia
import com.telrolia.inspect_for_skeg.bean.SkegImportItemWrapper
import com.telrolia.inspect_for_skeg.bean.SkegIssueAppendReservoirWrapper
import com.telrolia.inspect_for_skeg.database.SkegDatabase
import prefs.PreferenceUtils
import issue2.IssueAppendRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONArray
import org.json.JSONObject
import logging.Logger2
import java.io.File
import java.util.Date
import java.util.UUID

class SkegIssueAppendViewModel : BaseViewModel<IssueAppendRepository>() {
    private val skegIssueAppendRepository = IssueAppendRepository()

    init {
        initLiveData()
    }


    /**
     * Builds an `IssueAppend` from the JSON the web page sends, with a fresh lowercase random UUID
     * as its id, so each call gives a new id even for the same input.
     */
    fun parseToIssueAppend(webShowData: String): IssueAppend {
        val issueAppendWebShowWrapper: IssueAppendWebShowBean =
            AppConfig.GSONInstance.fromJson(
                webShowData,
                IssueAppendWebShowBean::class.java
            )
        val issueId = UUID.randomUUID().toString().lowercase()
        val clientCode = InspectConfig.sysId
        val tokenId = InspectConfig.userId
        // A missing name falls back to a fixed display text rather than null.
        val reservoirName = issueAppendWebShowWrapper.reservoirName ?: "水库显示异常"
        // A null date, a parse error or a null parse result all give 0L, so a bad date never
        // throws out of this method.
        val createDate = kotlin.runCatching {
            issueAppendWebShowWrapper.date?.let { TimeUtil.dateFormat().parse(it)?.time }
        }.getOrNull() ?: 0L
        // A missing water level becomes "-1".
        val currentWaterLevel = issueAppendWebShowWrapper.waterLevel ?: "-1"
        val importItemWrapperList = parseWebImportPart(importPart = issueAppendWebShowWrapper.importPart)
        return IssueAppend(
            issueId,
            clientCode,
            tokenId,
            "111",
            "222",
            reservoirName,
            createDate,
            currentWaterLevel,
            importItemWrapperList
        )
    }

    /**
     * 解析h5上传Part
     */
    private fun parseWebImportPart(importPart: List<IssueAppendWebShowImportPart?>?): List<SkegImportItemWrapper> {
        // A null list gives an empty list and null entries are skipped. Every part gets itemId
        // "1". itemState is true only when state is exactly 1: 1 gives true, while 0, 2 and null
        // give false.
        val result = mutableListOf<SkegImportItemWrapper>()
        if (importPart != null) {
            for (webImportPartItem in importPart) {
                if (webImportPartItem != null) {
                    result.add(
                        SkegImportItemWrapper(
                            itemId = "1",
                            itemName = webImportPartItem.itemName ?: "",
                            itemState = webImportPartItem.state != null && webImportPartItem.state == 1,
                            itemMediaList = parseWebMediaList(webImportPartItem.media)
                        )
                    )
                }
            }
        }
        return result
    }

    /**
     * Null entries are dropped; a missing type becomes 0, a missing path becomes "", and
     * sandboxPath always starts as null.
     */
    private fun parseWebMediaList(media: List<IssueAppendWebShowMedia?>?): MutableList<MediaItemDataWrapper> {
        val result = mutableListOf<MediaItemDataWrapper>()
        media?.let {
            for (mediaItem in it) {
                if (mediaItem != null) {
                    MediaItemDataWrapper(
                        type = mediaItem.type ?: 0,
                        path = mediaItem.path ?: "",
                        sandboxPath = null
                    ).let {
                        result.add(it)
                    }
                }
            }
        }
        return result
    }

    /**
     * Only this class writes the backing MutableLiveData; observers get the read-only
     * `importItemWrapperList` assigned in `initLiveData`.
     */
    private lateinit var _importItemWrapperList: MutableLiveData<List<SkegImportItemWrapper>?>
    lateinit var importItemWrapperList: LiveData<List<SkegImportItemWrapper>?>
        private set

    private lateinit var _temporaryIssueAppendResult: MutableLiveData<Boolean>
    lateinit var temporaryIssueAppendResult: LiveData<Boolean>
        private set

    private lateinit var _deleteIssueAppendResult: MutableLiveData<Boolean>
    lateinit var deleteIssueAppendResult: LiveData<Boolean>
        private set


    private lateinit var _uploadIssueAppendResult: MutableLiveData<Boolean>
    lateinit var uploadIssueAppendResult: LiveData<Boolean>
        private set

    /**
     * 获取上报的设备数据
     */
    fun getImportPartData() {
        // `postValue` is used because the result is produced on an IO thread. `loadDataSuccess`
        // closes the loading state that `startLoadingData` opened.
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            val currentReservoir = getCurrentReservoir()
            val list = repository.importIssueAppendParts(currentReservoir)
            _importItemWrapperList.postValue(list)
            loadDataSuccess()
        }
    }

    fun getCurrentReservoir(): SkegIssueAppendReservoirWrapper? {
        // Reads the reservoir JSON saved under this preference key, with "" as the default.
        val reservoirInfo = PreferenceUtils.get(
            AppProvider.application,
            "skeg_select_reservoir_data",
            ""
        )

        // A value that is not a String gives null; an empty String gives null through
        // `reservoirJsonToSkegReservoirWrapper`.
        if (reservoirInfo is String) {
            return reservoirJsonToSkegReservoirWrapper(reservoirString = reservoirInfo)
        }

        return null
    }

    fun reservoirJsonToSkegReservoirWrapper(reservoirString: String): SkegIssueAppendReservoirWrapper? {
        if (reservoirString.isNotEmpty()) {
            // `JSONObject` throws `JSONException` on malformed text, and this method does not
            // catch it. `optString` returns "" for a missing key, so a partial object still builds
            // a wrapper with empty fields.
            val jsonObject = JSONObject(reservoirString)
            val resCode = jsonObject.optString("resCode")
            val projectId = jsonObject.optString("projectId")
            val resName = jsonObject.optString("resName")
            return SkegIssueAppendReservoirWrapper(
                reservoirCode = resCode,
                reservoirProjectId = projectId,
                reservoirName = resName
            )
        }
        return null
    }

    fun getReservoirFromIssueAppend(issueAppend: IssueAppend): SkegIssueAppendReservoirWrapper {
        // Maps the stored `reservoirId` to `reservoirCode` and `projectId` to
        // `reservoirProjectId`.
        return SkegIssueAppendReservoirWrapper(
            reservoirName = issueAppend.reservoirName,
            reservoirCode = issueAppend.reservoirId,
            reservoirProjectId = issueAppend.projectId
        )
    }

    /**
     * 获取已选择的图片列表
     */
    fun getSelectedImgList(wrapper: SkegImportItemWrapper): ArrayList<String> {
        val result = arrayListOf<String>()
        for (mediaItem in wrapper.itemMediaList) {
            // Only media of type 0 go into the image path list here.
            if (mediaItem.type == 0) {
                result.add(mediaItem.path)
            }
        }
        return result
    }

    /**
     * 获取视频列表
     */
    fun getVideoMediaList(wrapper: SkegImportItemWrapper): List<MediaItemDataWrapper> {
        // Keeps type 1 media and copies each into a new wrapper, so the returned items are not the
        // objects held by the part.
        return wrapper.itemMediaList.filter { it.type == 1 }
            .map { MediaItemDataWrapper(it.type, it.path, it.sandboxPath) }
    }

    /**
     * 存储巡查加报数据
     * @param currentReservoir 当前水库
     * @param createDate 创建日期
     * @param waterLevel 当前水位
     */
    fun temporaryIssueAppend(
        currentReservoir: SkegIssueAppendReservoirWrapper,
        createDate: Date,
        waterLevel: String
    ) {
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            // If the parts were never loaded, the value is null and false is posted without
            // caching anything.
            val importPartList = _importItemWrapperList.value
            if (importPartList != null) {
                repository.cacheIssueAppend(currentReservoir, createDate, waterLevel, importPartList)
                _temporaryIssueAppendResult.postValue(true)
            } else {
                _temporaryIssueAppendResult.postValue(false)
            }
            loadDataSuccess()
        }
    }

    /**
     * 删除巡查加报
     */
    fun deleteIssueAppend(currentIssueAppend: IssueAppend?) {
        // With a null draft the IO work is skipped. The false result uses `setValue`, which
        // LiveData allows only on the main thread, so that branch must be called from it.
        if (currentIssueAppend != null) {
            viewModelScope.launch(Dispatchers.IO) {
                // Deletes by the draft's id straight through the DAO, without the loading state
                // the other actions use.
                SkegDatabase.getOrCreateInstance().getSkegDao().deleteIssue(currentIssueAppend.id)
                _deleteIssueAppendResult.postValue(true)
            }
        } else {
            _deleteIssueAppendResult.value = false
        }
    }

    /**
     * 上报巡查加报
     */
    fun uploadIssueAppend(
        currentReservoir: SkegIssueAppendReservoirWrapper,
        createDate: Date,
        waterLevel: String,
        currentIssueAppend: IssueAppend?
    ) {
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            // Parts of a stored draft take priority; the live list is used only when there is no
            // draft or it has no parts.
            var importPartList = currentIssueAppend?.importItem
            if (importPartList == null) {
                importPartList = _importItemWrapperList.value
            }
            var mediaUploadSuccessCount = 0
            if (importPartList != null) {
                for (importPartItem in importPartList) {
                    //如果当前part项关联的媒体文件上传成功,或有错误的媒体文件,认为三方媒体文件上传成功
                    if (importPartItem.mediaUrl == null || importPartItem.mediaUrl!!.isEmpty()) {
                        if (uploadIssueAppendMedia(importPartItem)) {
                            mediaUploadSuccessCount++
                        }
                    } else {
                        mediaUploadSuccessCount++
                    }
                }
            }
            // A null part list also fails here, before any report request is made.
            if (importPartList == null || mediaUploadSuccessCount != importPartList.size) {
                //存在未上传成功的媒体文件
                _uploadIssueAppendResult.postValue(false)
                loadDataSuccess()
                return@launch
            }
            val importItems = getIssueAppendUploadItems(importPartList)
            val uploadResult =
                repository.uploadIssueAppendReport(
                    currentReservoir,
                    createDate,
                    waterLevel,
                    importItems
                )
            // The local draft is removed only when the report succeeded and the upload came from a
            // stored draft.
            if (uploadResult && currentIssueAppend != null) {
                //如果是暂存的巡查上报,删除本地数据库中的暂存巡查加报
                repository.deleteCurrentIssueAppend(currentIssueAppend)
            }
            _uploadIssueAppendResult.postValue(uploadResult)
            loadDataSuccess()
        }
    }

    /**
     * 上传巡查加报的媒体文件
     */
    private suspend fun uploadIssueAppendMedia(importItemWrapper: SkegImportItemWrapper): Boolean {
        // A part with no media counts as uploaded but keeps a null `mediaUrl`, so it is reported
        // with an empty `fileAttr` and passes through this check again on every upload.
        if (importItemWrapper.itemMediaList.isEmpty()) {
            return true
        }
        val uploadFiles = mutableListOf<MultipartBody.Part>()
        for (mediaItem in importItemWrapper.itemMediaList) {
            //不存在的媒体文件跳过上传,有沙盒路径时优先使用沙盒路径
            val filePath = if ((mediaItem.sandboxPath ?: "").isEmpty()) {
                mediaItem.path
            } else {
                mediaItem.sandboxPath!!
            }
            val file = File(filePath)
            if (file.exists()) {
                val fileRequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                // The file name comes from the original path even when the bytes are read from the
                // sandbox copy; a path with no separator gives "".
                var fileName = mediaItem.path.substringAfterLast(File.separator, "")
                val uploadFile =
                    MultipartBody.Part.createFormData("file", fileName, fileRequestBody)
                uploadFiles.add(uploadFile)
            } else {
                Logger2.error("巡查加报附件上报时，媒体文件不存在:${filePath}")
            }
        }
        // When every file is missing, the method returns true without setting `mediaUrl`, so the
        // part is reported with no attachments.
        if (uploadFiles.isEmpty()) {
            //如果图片不存在,就别上传了
            return true
        }
        val uploadResult = repository.uploadAttachmentParts(uploadFiles)
        // Any non-empty list of returned URLs counts as success and is stored on the part for
        // `getIssueAppendUploadItems`; an empty result makes the whole upload fail.
        if (uploadResult.isNotEmpty()) {
            importItemWrapper.mediaUrl = uploadResult
            return true
        }
        return false
    }

    /**
     * 初始化 LiveData
     */
    override fun initLiveData() {
        // Called from `init`, so every LiveData field exists before any other method runs.
        // Reassigning creates new objects, and observers attached to the old ones would stop
        // getting updates.
        _importItemWrapperList = MutableLiveData()
        importItemWrapperList = _importItemWrapperList
        _temporaryIssueAppendResult = MutableLiveData()
        temporaryIssueAppendResult = _temporaryIssueAppendResult
        _deleteIssueAppendResult = MutableLiveData()
        deleteIssueAppendResult = _deleteIssueAppendResult
        _uploadIssueAppendResult = MutableLiveData()
        uploadIssueAppendResult = _uploadIssueAppendResult
    }

    /**
     * Returns the instance field created with this ViewModel.
     */
    override fun initRepository(): IssueAppendRepository {
        return skegIssueAppendRepository
    }

    /**
     * Each part becomes an object with itemId, status (1 when itemState is true, otherwise 0) and
     * `fileAttr`, the list of its URLs. A null `mediaUrl` gives an empty array. Example: itemId
     * "1", itemState true and URLs [a, b] give {"itemId":"1","status":1,"fileAttr":["a","b"]}.
     */
    private fun getIssueAppendUploadItems(wrapperList: List<SkegImportItemWrapper>?): JSONArray {
        val array = JSONArray()
        wrapperList?.let {
            for (issueItem in wrapperList) {
                val obj = JSONObject()
                obj.put("itemId", issueItem.itemId)
                obj.put("status", if (issueItem.itemState) 1 else 0)
                val attrs = JSONArray()
                val mediaUrlList = issueItem.mediaUrl
                mediaUrlList?.let {
                    for (url in it) {
                        attrs.put(url)
                    }
                }
                obj.put("fileAttr", attrs)
                array.put(obj)
            }
        }
        return array
    }
}
