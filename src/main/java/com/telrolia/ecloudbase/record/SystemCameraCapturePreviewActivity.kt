/*
 * Shows a just-captured photo or video whose file path, type and optional watermark arrive in the
 * launching intent, then returns the user's retake or accept choice as the activity result.
 * onCreate binds the views, reads the extras and starts processAndShowPreview. For a photo, that
 * method corrects the image orientation on the IO dispatcher, writes the result back over the same
 * file (watermarked or plain) and reloads it for display. For a video, it switches to a looping
 * VideoView. The progress indicator shown in onCreate is hidden inside each of these two preview
 * branches.
 */
package com.telrolia.ecloudbase.record

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import androidx.lifecycle.lifecycleScope
import app.core2.WindowUtils
import com.telrolia.camera.bean.WatermarkBean
import com.telrolia.ecloudbase.R
import com.telrolia.ecloudbase.base.BaseActivity
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.camera.core.impl.utils.Exif as MediaInfo
import watermark.BitmapSaver
import watermark.BitmapUtils
import watermark.WatermarkRenderer
import watermark.WatermarkRenderer2

class SystemCameraCapturePreviewActivity : BaseActivity<BasePresenter<*, *>>() {
  private lateinit var videoView: VideoView
  private lateinit var showImage: ImageView
  private lateinit var videoLayout: FrameLayout
  private lateinit var rootLayout: FrameLayout
  /**
   * 0 selects the photo path and 1 the video path; any other value displays nothing.
   */
  private var previewType = 0
  private lateinit var reCaptureButton: ImageView
  private lateinit var confirmButton: ImageView
  /**
   * Stays empty when the intent carries no path, in which case processAndShowPreview does nothing.
   */
  private var previewPath: String = ""

  private var watermarkBean: WatermarkBean? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_system_camera_capture_preview)
    windowManager
      .let {
        rootLayout = findViewById(R.id.flCaptureRoot)
        showImage = findViewById(R.id.ivShowImg)
        videoLayout = findViewById(R.id.flVideoShow)
        videoView = findViewById(R.id.videoShow)
        reCaptureButton = findViewById(R.id.btnReCapture)
        confirmButton = findViewById(R.id.btnConfirmCapture)
        previewPath = intent?.extras?.getString("previewPath") ?: ""
        // getInt returns 0 when the key is absent, so a missing type is treated as a photo.
        previewType = intent?.extras?.getInt("previewType") ?: 0
        watermarkBean = intent.extras?.getParcelable("waterMarkBean")
        setupButtons()
      }

    showProgress()

    // Started on Main, but processAndShowPreview moves the file work to IO itself; lifecycleScope
    // cancels it if the activity is destroyed first.
    lifecycleScope.launch(Dispatchers.Main) {
      processAndShowPreview()
    }
  }

  private fun setupButtons() {
    reCaptureButton.setOnClickListener(::onCancelClick)
    confirmButton.setOnClickListener(::onConfirmClick)
  }

  fun onCancelClick(@Suppress("UNUSED_PARAMETER") v: View) {
    setResult(Activity.RESULT_CANCELED)
    finish()
  }

  /**
   * Both buttons only report a result code; the file at previewPath stays as processAndShowPreview
   * wrote it.
   */
  fun onConfirmClick(@Suppress("UNUSED_PARAMETER") v: View) {
    setResult(Activity.RESULT_OK)
    finish()
  }

  //region Activity生命周期
  override fun onDestroy() {
    super.onDestroy()
    // Stops the VideoView's player when the activity goes away; this also runs for photo previews,
    // where nothing was started.
    videoView.stopPlayback()
  }

  override fun onResume() {
    super.onResume()
    // Immersive mode is reapplied on every resume rather than once in onCreate.
    makeImmersive()
  }
  //endregion

  fun makeImmersive() {
    WindowUtils.makeActivityImmersive(this)
  }

  private suspend fun processAndShowPreview() {
    withContext(Dispatchers.IO) {
      if (previewPath.isNotEmpty()) {
        if (previewType == 0) {
          // EXIF flip and rotation values are read from the file, and transformBitmap uses them to
          // turn the decoded pixels upright, since BitmapFactory ignores orientation.
          val p = MediaInfo.createFromFileString(previewPath)
          val bmp = BitmapFactory.decodeFile(previewPath)
          val bitmap = BitmapUtils.transformBitmap(
            p.isFlippedHorizontally(),
            p.isFlippedVertically(), p.getRotation(),
            bmp,
            displayMetrics3
          )
          // The type "cover" or "bottomAdd" picks the renderer, and both get previewPath; any
          // other type skips both renderers and the saver.
          if (watermarkBean != null) {
            if (watermarkBean!!.type == "cover") {
              WatermarkRenderer2.drawWatermark(
                this@SystemCameraCapturePreviewActivity,
                windowManager,
                bitmap,
                previewPath,
                watermarkBean!!
              )
            } else if (watermarkBean!!.type == "bottomAdd") {
              WatermarkRenderer.drawWatermark(
                this@SystemCameraCapturePreviewActivity,
                windowManager,
                bitmap,
                previewPath,
                watermarkBean!!
              )
            }
          } else {
            // Without a watermark, the corrected bitmap overwrites the source file.
            BitmapSaver.saveBitmap(bitmap, previewPath)
          }
          withContext(Dispatchers.Main.immediate) {
            showImage.visibility = View.VISIBLE
            videoLayout.visibility = View.GONE
            videoView.visibility = View.GONE
            // Decoded again from disk, so the preview shows what was saved rather than the
            // in-memory bitmap.
            showImage.setImageBitmap(BitmapFactory.decodeFile(previewPath))
            hideProgress()
          }
        } else if (previewType == 1) {
          withContext(Dispatchers.Main.immediate) {
            showImage.visibility = View.GONE
            videoLayout.visibility = View.VISIBLE
            videoView.visibility = View.VISIBLE
            videoView.setVideoPath(previewPath)
            // Looping works by having the completion listener restart the same MediaPlayer.
            videoView.setOnCompletionListener { it.run { restartPlayback(this) } }
            hideProgress()
            videoView.start()
          }
        }
      }
    }
  }

  companion object {
    private fun restartPlayback(mp: MediaPlayer) {
      mp.seekTo(0) //通过系统函数恢复到第一帧，画面会先停第一帧，之后继续播放
      mp.start()   //瞬间启动
    }
  }

  /**
   * Computed lazily on first use, which happens on the IO thread during photo processing.
   */
  private val displayMetrics3: DisplayMetrics by lazy {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    var outMetrics = DisplayMetrics()
    windowManager?.defaultDisplay?.getRealMetrics(outMetrics)
    // A width under 10 pixels means getRealMetrics did not fill the object (for example, no window
    // manager), so the resource display metrics are used instead.
    if (outMetrics.widthPixels < 10) {
      outMetrics = resources.displayMetrics
    }
    outMetrics
  }
}
