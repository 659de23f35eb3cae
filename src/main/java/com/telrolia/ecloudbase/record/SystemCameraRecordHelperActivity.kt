/*
 * Runs a one-shot capture through the system camera app and reports the saved file. onCreate reads
 * the watermark bean and captureMode (0 means photo, any other value video) and asks for
 * permissions. The permission callback then launches the picture or video contract on a
 * FileProvider Uri, and creating that lazy Uri also records the target file. A successful capture
 * opens the preview screen. An OK from the preview reports the path with the mode and finishes,
 * while any other preview result relaunches the camera. A denial or a cancelled capture reports an
 * empty path with -1 and finishes.
 */
package com.telrolia.ecloudbase.record

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import com.telrolia.camera.bean.WatermarkBean
import app.core2.AppContext
import mediaresult.MediaResultReporter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SystemCameraRecordHelperActivity : AppCompatActivity() {
    private var watermarkBean: WatermarkBean? = null
    private var captureMode: Int = 0
    private var photoFile: File? = null
    private var videoFile: File? = null

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires.
     */
    private val takePictureLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) openPreview(photoFile, INPUT_IMAGE) else {
                MediaResultReporter.report("", -1)
                finish()
            }
        }

    private val captureVideoLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(VideoCaptureContract()) { success ->
            if (success) openPreview(videoFile, INPUT_VIDEO_CAPTURE) else {
                MediaResultReporter.report("", -1)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        watermarkBean = intent?.getParcelableExtra("waterMarkBean")
        // getInt returns 0 for a missing key, so an intent without captureMode falls back to photo
        // mode.
        captureMode = intent.extras?.getInt("captureMode") ?: 0
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
    }

    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            // Storage write is not needed for app-owned media dirs; the microphone only for video.
            val required = if (captureMode == PHOTO_CAPTURE_MODE) listOf(Manifest.permission.CAMERA)
            else listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            // A permission absent from the result map does not compare equal to true, so it counts
            // as denied.
            val allGranted = required.all { map[it] == true }
            if (allGranted) {
                if (captureMode == PHOTO_CAPTURE_MODE) {
                    takePictureLauncher.launch(photoUri)
                } else {
                    captureVideoLauncher.launch(videoUri)
                }
            } else {
                MediaResultReporter.report("", -1)
                finish()
            }
        }

    /**
     * The first read creates the timestamped file and stores it in photoFile. Later reads, such as
     * retakes from onActivityResult, reuse the same Uri and file.
     */
    private val photoUri: Uri by lazy {
        FileProvider.getUriForFile(AppContext.getApp(), AppContext.getApp().packageName + ".fileprovider", createMediaFile(INPUT_IMAGE).apply { photoFile = this })
    }

    private val videoUri: Uri by lazy {
        FileProvider.getUriForFile(AppContext.getApp(), AppContext.getApp().packageName + ".fileprovider", createMediaFile(INPUT_VIDEO_CAPTURE).apply { videoFile = this })
    }

    private fun createMediaFile(type: Int): File {
        // Names carry the capture time down to milliseconds, so two files get the same name only
        // if they are created in the same millisecond.
        val sdf = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.CHINA)
        val file: File =
            if (type == INPUT_IMAGE) {
                // first() throws if externalMediaDirs is empty.
                val rootPath = AppContext.getApp().externalMediaDirs.first().path
                File("${rootPath}${File.separator}pictures${File.separator}IMG_${sdf.format(Date())}.jpg")

            } else {
                val rootPath = AppContext.getApp().externalMediaDirs.first().path
                File("${rootPath}${File.separator}videos${File.separator}VID_${sdf.format(Date())}.mp4")

            }
        // Creates only the pictures or videos folder so the camera app has somewhere to write; the
        // file itself is left for the camera app to create.
        file.parentFile?.run {
            if (!this.exists()) {
                this.mkdirs()
            }
        }
        return file
    }

    /**
     * 跳转到预览界面预览拍摄的照片或视频
     */
    fun openPreview(mediaFile: File?, mode: Int) {
        // A null or missing file skips the preview, and in that case nothing is reported.
        mediaFile?.let {
            if (!it.exists()) return
            val intent = Intent(this@SystemCameraRecordHelperActivity, SystemCameraCapturePreviewActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "previewPath" to it.absolutePath,
                    "previewType" to mode
                ).apply { watermarkBean?.let { putParcelable("waterMarkBean", it) } }
            )
            startActivityForResult(intent, REQUEST_CODE)
        }
    }

    @Deprecated("Deprecated in Java", ReplaceWith("super.onActivityResult(requestCode, resultCode, data)", "androidx.appcompat.app.AppCompatActivity"))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the preview screen's result carries REQUEST_CODE; the camera contracts deliver
        // their results through their own launchers.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // In photo mode videoFile is never set, and in video mode photoFile is never set,
                // so the mode picks the only file that exists.
                val targetFile = if (captureMode == PHOTO_CAPTURE_MODE) photoFile else videoFile
                MediaResultReporter.report(
                    targetFile?.absolutePath ?: "",
                    captureMode
                )
                finish()
            } else {
                // Any result other than OK, including back, starts a retake on the same Uri, so
                // the new capture goes to the same file.
                if (captureMode == PHOTO_CAPTURE_MODE) takePictureLauncher.launch(photoUri)
                else captureVideoLauncher.launch(videoUri)
            }
        }
    }

    /**
     * 覆写ActivityResultContracts.CaptureVideo().createIntent()，设置视频时长最大为15s
     */
    class VideoCaptureContract : ActivityResultContracts.CaptureVideo() {
        override fun createIntent(context: Context, input: Uri): Intent {
            return super.createIntent(context, input).apply {
                putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15)
            }
        }
    }

    companion object {
        private const val REQUEST_CODE = 1974
        /**
         * PHOTO_CAPTURE_MODE is checked against captureMode, and INPUT_IMAGE against the type
         * given to createMediaFile and the preview; both are 0.
         */
        private const val PHOTO_CAPTURE_MODE = 0
        private const val INPUT_IMAGE = 0
        private const val INPUT_VIDEO_CAPTURE = 1
    }
}
