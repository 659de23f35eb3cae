/*
 * Uploads a record's signature image as an attachment and replaces the stored local path with the
 * returned attachment id. uploadSignature runs on the IO dispatcher and first checks whether
 * signing is enabled for the project. It then passes an existing file to uploadAttachment, which
 * posts it as a multipart form through RequestExecutor and collects the ids from a successful
 * response. The updated extend data is written back through the inspect DAO, so a later call finds
 * an id instead of a file path.
 */
package app.inspect2

import android.graphics.drawable.Drawable
import api.ApiService2
import app.core.AppProvider
import app.inspect.upload.ResponseConverter
import app.inspect.upload.ServiceLocator
import app.support2.RequestExecutor
import com.bumptech.glide.Glide
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import inspect.data.InspectRecord
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import com.telrolia.ecloudinspectbase.base.BaseResponse
import retrofit2.Call
import retrofit2.await

object SignatureUploader {

    /**
     * Returns true when signing is off, when a missing path does not belong to the app, after a
     * missing in-app file has only been logged, or after a successful upload; returns false when
     * the path is null or empty, when no id comes back, or when an exception reaches the outer
     * catch.
     */
    suspend fun uploadSignature(inspect: InspectRecord): Boolean {

        return withContext(Dispatchers.IO) {
            // Without signing enabled for the patrol there is nothing to upload, so this counts as success.
            if (RelationDataParser.parseEnableSign(inspect.project)) {
                val signecurePath = inspect.extend.signaturePath
                // Signing enabled with no path cannot be resolved, so the upload fails.
                if (signecurePath.isNullOrEmpty()) return@withContext false
                return@withContext try {
                    val sign = File(signecurePath)
                    if (!sign.exists()) {
                        try {
                            val packageName = AppProvider.application.packageName
                            // A missing path that contains the package name is an app file that
                            // has vanished, and any other missing path counts as already uploaded;
                            // for example, after a successful run signaturePath holds an id,
                            // File(id) does not exist and has no package name, so the next call
                            // returns true.
                            if (signecurePath.contains(packageName)) {
                                Logger2.e("签名文件丢失${sign.absolutePath}")
                                // 签名文件缺失时，尝试用Glide加载和直接读取并记录结果
                                try {
                                    // Diagnostics only: the blocking 100x100 Glide load and the
                                    // one-character read just log what can still be obtained, and
                                    // their outcome does not change the result.
                                    val drawable: Drawable? = Glide.with(AppProvider.application)
                                        .load(sign)
                                        .submit(100, 100).get()
                                    Logger2.e("签名文件不存在时，使用Glide加载获取到的drawable:${drawable},,,${drawable?.bounds}")
                                    sign.reader().use {
                                        try {
                                            it.read()
                                        } catch (e: Exception) {
                                            Logger2.e("签名文件不存在时，读取内容时抛出的异常:${e.stackTraceToString()}")
                                        }
                                    }
                                } catch (e: Exception) {
                                    Logger2.e("签名文件不存在时，使用Glide加载抛出的异常:${e.stackTraceToString()}")
                                }
                            } else {
                                Logger2.e("签名文件已上报！")

                                return@withContext true
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger2.e("上传签名文件时出现异常:${e.stackTraceToString()}")
                        }
                    } else {
                        val toList = uploadAttachment(sign)
                        // An empty list or an empty first id means nothing usable came back, so
                        // the path stays unchanged and the method returns false.
                        if (toList.firstOrNull().isNullOrEmpty()) return@withContext false
                        Logger2.e("更新签名文件为附件id:${toList.firstOrNull()}")
                        inspect.extend.signaturePath = toList.first()
                        val inspectDao = InspectDatabase.database.getInspectDao()
                        // Persists the new extend data so the attachment id is still there on the
                        // next call.
                        inspectDao?.updateExtendData(inspect.id, inspect.extend)
                        true
                    }
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger2.e("上传签名文件时出现异常:${e.stackTraceToString()}")
                    false
                }
            } else return@withContext true
        }


    }

    /**
     * Posts one file under the form field "file" and returns the ids from the response; a file
     * that does not exist or a failed request leaves the list empty.
     */
    suspend fun uploadAttachment(file: File): List<String> {
        return withContext(Dispatchers.IO) {
            val attachIdList = mutableListOf<String>()
            if (file.exists()) {
                val fileList = mutableListOf<MultipartBody.Part>()
                fileList.add(
                    MultipartBody.Part.createFormData(
                        "file",
                        file.name,
                        file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    )
                )
                RequestExecutor.executeRequest({
                    val service = ServiceLocator.createService(ApiService2::class.java)
                    val call: Call<BaseResponse<Any>> = service.uploadFiles(fileList)
                    call.await()
                }, {
                    // This success callback is the only place the list is filled.
                    onSuccess = {
                        val uploadFile = ResponseConverter.extractAttachmentIds(it)
                        attachIdList.addAll(uploadFile)
                    }
                    onFailure = { e, msg, code ->
                        Logger2.e("签名文件上报失败！")
                        e?.printStackTrace()
                    }
                })
            }
            return@withContext attachIdList
        }
    }
}
