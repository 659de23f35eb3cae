/*
 * Packs the app's log directory and database directory into one zip and uploads it as the
 * multipart "file" field on the IO dispatcher. The zip is named after the decoded login user, or
 * the device ID when there is none. An AtomicBoolean allows one upload at a time; it is set before
 * packing and cleared on a packing failure or after the callback runs.
 */
package app.update

import android.content.Context
import android.os.Environment
import archive.ZipArchiver
import app.core2.AppContext
import app.core2.DeviceIdUtil
import crash.api.ApiFactory
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import prefs.PreferenceUtils

/**
 * @description 日志记录上传
 */
object LogUploader {

    private val uploading = AtomicBoolean(false)

    val isUploading
        get() = uploading.get()

    interface UploadResultCallback {
        fun onUploadResult(success: Boolean)
    }

    /**
     * 打包日志并上传 v3版本
     */
    fun uploadLogFile(context: Context, loggerUploadResultListener: UploadResultCallback) {
        // A call made while an upload is running returns at once, and its callback is never
        // invoked.
        if (uploading.get()) {
            return
        }
        uploading.set(true)
        val requestFile = try {
            val zipFile = buildLogArchive(context)
            val body = zipFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("file", zipFile.name, body)
        } catch (e: Exception) {
            // The flag is cleared before rethrowing so a later call can try again; the caller gets
            // the exception instead of a callback.
            uploading.set(false)
            throw e
        }
        GlobalScope.launch(Dispatchers.IO) {
            val success = try {
                ApiFactory.createConfigApi()
                    .uploadLogFile("https://appconfig.vendor.example/app/ebu/api/v3/logfile/upload", requestFile)
                    .isSuccess
            } catch (e: Exception) {
                // A network or server exception is reported to the callback as failure, like a
                // response whose isSuccess is false.
                false
            }
            try {
                loggerUploadResultListener.onUploadResult(success)
            } finally {
                uploading.set(false)
            }
        }
    }

    /**
     * 构建要上传的日志压缩包
     */
    fun buildLogArchive(context: Context): File {
        val loggerDir = File(
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "logger"
        )

        val loginPhone = AppContext.decodeNumber(PreferenceUtils.get(context, "login_user", "").toString())
        // Example: an empty decoded login user gives "<deviceId>_inspectLog.zip" in the external
        // Downloads files directory.
        val fileName = if (loginPhone.isEmpty()) DeviceIdUtil.getDeviceId(context) else loginPhone
        val zipFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "${fileName}_inspectLog.zip")
        //用第一个库的目录即可
        val databaseListFirst =
            context.databaseList().takeIf { it.isNotEmpty() }?.first()
        //数据库目录
        val databaseDir =
            databaseListFirst?.let { context.getDatabasePath(it).parentFile }
        val zipArchiver = ZipArchiver(zipFile)
        zipArchiver.add(loggerDir)
        // With no databases the archive holds only the logger directory.
        databaseDir?.let { zipArchiver.add(databaseDir) }

        return zipFile
    }
}
