/*
 * Drives a CameraX capture screen: once permissions are granted it reads the fragment arguments,
 * wires the gesture and capture-layout listeners, obtains the camera provider and binds preview,
 * photo and video use cases to the view lifecycle. A shutter tap takes a photo that is
 * re-oriented, optionally watermarked, saved in place and shown for confirmation; a long press
 * records a video that is then played in a loop. Confirming publishes a CameraCaptureResult
 * through the companion LiveData and also sets an activity result with the type and path before
 * finishing. The call order is requestPermissions, then initFromArguments, then setupListeners and
 * bindCameraProvider, then bindCameraUseCases posted on the preview view. imageCaptureSwitchFlag
 * and initCameraFlag decide which capture use case is bound when all three cannot be bound
 * together, and captureMode with photoFile or videoFile decides what returnResult delivers.
 */
package camera

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaActionSound
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.telrolia.camera.R
import com.telrolia.camera.bean.CameraCaptureResult
import com.telrolia.camera.bean.WatermarkBean
import com.telrolia.camera.databinding.FragmentCameraBinding
import com.telrolia.camera.widget.ECloudCameraPreviewView

import app.camera.CameraInitializer

import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent

import listener.CaptureListener
import listener.ReturnListener
import listener.TypeListener

import androidx.core.util.Consumer

import permission.PermissionHelper

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.DisplayOrientedMeteringPointFactory
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.UseCaseGroup

import androidx.camera.core.impl.utils.Exif

import watermark.BitmapUtils
import watermark.OrientationLiveData
import watermark.WatermarkRenderer
import watermark.WatermarkRenderer2

import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraFragment : Fragment() {

    companion object {
        /**
         * Shared by every instance of the fragment; initFromArguments replaces it from the
         * watermarkText argument, setLocation updates it, and processPhoto reads its type to
         * choose a renderer.
         */
        var currentWatermark: WatermarkBean? = null
        /**
         * Private mutable source behind captureResultLive; deliverResult sets its value with
         * setValue, so that call has to happen on the main thread.
         */
        private var captureResultSource = MutableLiveData<CameraCaptureResult>()
        /**
         * Observers subscribe here. Because resetCaptureResult swaps both fields, anything
         * observing before a reset keeps the old instance and stops receiving new results.
         */
        var captureResultLive: LiveData<CameraCaptureResult> = captureResultSource

        /** A capture made outside this screen (the system camera's) goes to the same observers. */
        fun postCaptureResult(result: CameraCaptureResult) = captureResultSource.postValue(result)

        /**
         * Called from onDestroyView; a fresh LiveData holds no value, so observers added later are
         * not handed the previous screen's result, which LiveData would otherwise replay to a new
         * observer.
         */
        fun resetCaptureResult() {
            captureResultSource = MutableLiveData<CameraCaptureResult>()
            captureResultLive = captureResultSource
        }

        /**
         * Only fills in an existing watermark; when currentWatermark is null nothing is created
         * and the location is dropped. The bean is changed in place and the same reference is
         * stored back.
         */
        fun setLocation(lat: Double, lng: Double, address: String) {
            if (currentWatermark != null) {
                currentWatermark = currentWatermark?.apply {
                    this.lat = lat
                    this.lng = lng
                    this.address = address
                }
            }
        }
    }

    private lateinit var viewBinding: FragmentCameraBinding
    private lateinit var mediaActionSound: MediaActionSound
    /**
     * The lazy value is computed once, so if there is no context at first access the cached null
     * is kept for the fragment's lifetime.
     */
    private val windowManager: WindowManager? by lazy {
        context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    }

    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null

    private var videoCapture: VideoCapture<Recorder>? = null

    private var cameraProvider: ProcessCameraProvider? = null
    private var recording: Recording? = null
    private var photoFile: File? = null
    private var videoFile: File? = null

    /**
     * Fills real display metrics. If the width stays under 10, for example 0 because windowManager
     * was null and dm was never filled, it falls back to the resource metrics. The result can be
     * null without a context; it sizes both capture use cases and is passed to
     * BitmapUtils.transformBitmap.
     */
    private val displayMetrics by lazy {
        DisplayMetrics().let { dm ->
            windowManager?.defaultDisplay?.getRealMetrics(dm)
            if (dm.widthPixels < 10) {
                context?.resources?.displayMetrics
            } else dm
        }
    }

    /**
     * Blocking camera operations are performed using this executor
     */
    private val cameraExecutor: ExecutorService by lazy {
        // A single thread runs takePicture callbacks, processPhoto and video record events one
        // after another; view work from those callbacks is posted back through mainHandler.
        Executors.newSingleThreadExecutor()
    }

    /**
     * Built from lensFacing as it is at first access, which is in bindCameraProvider, before
     * bindCameraUseCases runs; switching cameras later does not rebuild it.
     */
    private val cameraHelper: OrientationLiveData? by lazy {
        context?.let { OrientationLiveData(it, lensFacing) }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Camera bound to the view lifecycle */
    private var camera: Camera? = null
    /**
     * CameraX lens-facing constants: 1 is the back lens and 0 the front lens. bindCameraUseCases
     * sets it and takePhoto mirrors the image when it is 0.
     */
    private var lensFacing: Int = 1
    private var watermarkText = ""
    /**
     * Matches ImageCapture flash modes: 0 auto, 1 on, 2 off, which is also the icon toggleFlash
     * shows for each.
     */
    private var flashMode = 0
    private var buttonFeatures: Int = 259
    private var recordDuration: Long = 15000
    private var isBackCamera = true
    /**
     * Baseline captured in onDown, so each pinch scales relative to the zoom at the moment of
     * touch-down rather than compounding on every gesture event.
     */
    private var zoomRatio = 1f
    /**
     * 0 after takePhoto and 1 after startRecording; returnResult uses it to choose which file to
     * deliver.
     */
    private var captureMode = 0
    /**
     * Only matters after the combined bind has failed: false binds imageCapture next to preview,
     * true binds videoCapture.
     */
    private val imageCaptureSwitchFlag = AtomicBoolean(false)

    /** whether preview, image capture and video capture are bound together */
    private val initCameraFlag = AtomicBoolean(false)

    /** Set when a recording was too short, so its finalize event does not show the video */
    private val isCapturing = AtomicBoolean(false)

    /**
     * The callback holds the fragment only through a WeakReference, so the dispatcher's reference
     * to the callback does not keep the fragment alive.
     */
    private val backPressCallback = BackPressCallback(WeakReference(this))

    private val videoListener: Consumer<VideoRecordEvent> = Consumer<VideoRecordEvent> {
        // Only Finalize events show the video, and only when the recording was not cut short;
        // onRecordShort raises isCapturing before stopping for that reason.
        if (it is VideoRecordEvent.Finalize && !isCapturing.get()) {
            // The listener runs on cameraExecutor, which is why showRecordedVideo posts its view
            // work to the main thread.
            showRecordedVideo()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so it is done before permissions are requested and the camera
        // is bound.
        CameraInitializer.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentCameraBinding.inflate(layoutInflater, container, false)
        // The grant callback calls initFromArguments, which uses viewBinding, so the binding has
        // to be assigned first.
        requestPermissions()
        return viewBinding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared result so a later screen's observers do not receive this screen's
        // result.
        resetCaptureResult()
        cameraProvider?.unbindAll()
        viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.videoView.stopPlayback()
        // mediaActionSound is only assigned in initFromArguments, so when permissions were denied
        // it is uninitialized and release throws; the catch absorbs that case.
        try {
            mediaActionSound.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // shutdown stops new tasks but lets queued ones, such as a pending processPhoto, finish.
        cameraExecutor.shutdown()
    }

    private fun showRecordedVideo() {
        // Copies the field so the posted lambda uses the file checked here even if a new recording
        // changes videoFile before it runs.
        val videoFile = videoFile
        if (videoFile?.exists() == true) {
            mainHandler.post {
                onVideoSaved(videoFile)
            }
        }
    }

    /**
     * Registers the video with the media scanner, then shows it in looping playback and switches
     * the capture layout to its confirm state, where onConfirm or cancel from setupListeners take
     * over.
     */
    private fun onVideoSaved(videoFile: File) {
        context?.let {
            val mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(videoFile.extension)
            MediaScannerConnection.scanFile(
                it, arrayOf(videoFile.absolutePath), arrayOf(mimeType)
            ) { _, _ -> onVideoMediaScanned() }
        }

        viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.apply {
            flVideoRoot.visibility = View.VISIBLE
            videoView.visibility = View.VISIBLE
            videoView.setVideoPath(videoFile.path)
            // Restarting from position 0 on completion makes the preview loop until
            // resetCaptureView stops playback.
            videoView.setOnCompletionListener { player: MediaPlayer ->
                restartVideo(
                    player
                )
            }
            videoView.start()
        }
        viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.captureLayout.showConfirmState()
    }

    /**
     * Scan-completion hook; it does nothing.
     */
    private fun onVideoMediaScanned() {}

    private fun onPhotoMediaScanned() {}

    private fun restartVideo(player: MediaPlayer) {
        player.seekTo(0)
        player.start()
    }

    @SuppressLint("RestrictedApi")
    @Synchronized
    fun bindCameraUseCases() {
        // Returns quietly until bindCameraProvider has stored a provider.
        val cameraProvider = cameraProvider ?: return

        // display is null until the preview view is attached, which is why bindCameraProvider
        // posts this call on that view.
        val rotation = viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.preview.display.rotation

        // CameraSelector
        when {
            // When the requested lens is missing the activity is asked to finish, but binding
            // continues with the lensFacing value left from before.
            isBackCamera && hasBackCamera() -> lensFacing = 1
            !isBackCamera && hasFrontCamera() -> lensFacing = 0
            else -> activity?.finish()
        }

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()

        // Preview
        if (preview == null) {
            // Built only on the first bind, so its target resolution and rotation come from that
            // call and are kept across later binds.
            preview = Preview.Builder()
                .setTargetResolution(Size(displayMetrics?.widthPixels ?: 1080, displayMetrics?.heightPixels ?: 1920))
                .setTargetRotation(rotation)
                .build()
        }
        // The surface provider is set again on every bind so the reused preview draws into the
        // current view.
        preview!!.setSurfaceProvider(viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.preview.surfaceProvider)

        // ImageCapture
        imageCapture = ImageCapture.Builder()
            .setFlashMode(flashMode)
            .setFlashType(ImageCapture.FLASH_TYPE_USE_TORCH_AS_FLASH)
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetResolution(Size(displayMetrics?.widthPixels ?: 1080, displayMetrics?.heightPixels ?: 1920))
            .setTargetRotation(rotation)
            .build()

        // VideoCapture
        videoCapture = Recorder.Builder()
            .setQualitySelector(QualitySelector.from(Quality.HD))
            .build()
            .let {
                VideoCapture.withOutput(it)
            }

        // Bind preview, image and video capture together; if that fails, bind preview with only one capture use case
        val allCases = UseCaseGroup.Builder().apply {
            addUseCase(preview!!)
        }
        if (!imageCaptureSwitchFlag.get()) {
            allCases.addUseCase(imageCapture!!)
        } else {
            allCases.addUseCase(videoCapture!!)
        }
        // Preferred group with preview, photo and video capture together; when it binds, no
        // rebinding is needed to switch between photo and video.
        val builder = UseCaseGroup.Builder()
            .addUseCase(preview!!)
            .addUseCase(imageCapture!!)
            .addUseCase(videoCapture!!)
        // Must unbind the use-cases before rebinding them
        cameraProvider.unbindAll()
        try {
            camera = cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector,
                builder.build())
            // A true flag tells onTakePicture and onRecordStart that the needed use case is
            // already bound.
            initCameraFlag.set(true)
        } catch (exc: Exception) {
            initCameraFlag.set(false)
            try {
                camera = cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, allCases.build())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Increments first, then maps modulo 3 and stores the remainder so the counter never grows: 0
     * becomes 1 (on), 1 becomes 2 (off), and 2 becomes 3 % 3 = 0 (auto). The new mode is applied
     * to the current imageCapture, and later binds pick it up through the builder.
     */
    fun toggleFlash() {
        when (++flashMode % 3) {
            0 -> {
                flashMode = 0
                viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.ivFlash.setImageResource(R.drawable.vector_flash_auto)
            }

            1 -> {
                flashMode = 1
                viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.ivFlash.setImageResource(R.drawable.vector_flash_on)
            }

            2 -> {
                flashMode = 2
                viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.ivFlash.setImageResource(R.drawable.vector_flash_off)
            }
        }
        imageCapture?.flashMode = flashMode
    }

    /**
     * Requests camera and microphone access, plus external storage writing below Android 10. A
     * grant continues setup through initFromArguments; a denial shows a toast and finishes the
     * activity.
     */
    fun requestPermissions() {
        PermissionHelper.requestPermissions(this, mutableListOf<String>().apply {
            add(Manifest.permission.CAMERA)
            add(Manifest.permission.RECORD_AUDIO)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }, {
            initFromArguments()
        }, {
            activity?.let {
                Toast.makeText(it, "很抱歉！因为您拒绝了我们申请的权限，我们暂时无法为您提供服务！", Toast.LENGTH_SHORT).show()
                it.finish()
            }
        })
    }

    /**
     * Type 0 gives a .jpg under a pictures folder of the first external media directory; any other
     * type gives a .mp4 under a videos folder. Names carry a timestamp down to milliseconds, and
     * missing parent folders are created. Without a context, the file is placed in the external
     * storage root instead.
     */
    fun createOutputFile(type: Int): File {
        val dateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.CHINA)
        val context = context
        if (context != null) {
            if (type == 0) {
                val path =
                    context.externalMediaDirs.first().path + File.separator + File.separator + "pictures"
                val photoFile =
                    File(path + File.separator + "IMG_" + dateFormat.format(Date()) + ".jpg")
                if (photoFile.parentFile?.exists() == false) photoFile.parentFile?.mkdirs()
                return photoFile
            } else {
                val path =
                    context.externalMediaDirs.first().path + File.separator + File.separator + "videos"
                val videoFile =
                    File(path + File.separator + "VID_" + dateFormat.format(Date()) + ".mp4")
                if (videoFile.parentFile?.exists() == false) videoFile.parentFile?.mkdirs()
                return videoFile
            }
        }
        return if (type == 0) {
            File(Environment.getExternalStorageDirectory(), "IMG_${dateFormat.format(Date())}.jpg")
        } else {
            File(Environment.getExternalStorageDirectory(), "IMG_${dateFormat.format(Date())}.mp4")
        }
    }

    /**
     * The deviation of scale from 1 is doubled and then applied to the ratio captured in onDown.
     * For example, with zoomRatio 2 and scale 1.1: 1 + 0.2 = 1.2, times 2 gives 2.4. With scale
     * 0.9: 1 - 0.2 = 0.8, times 2 gives 1.6. The result is then clamped by the two bounds read
     * from cameraInfo.zoomState.value.
     */
    fun computeZoomRatio(scale: Float): Float {
        camera?.let { camera ->
            var zoom = if (scale > 1f) scale - 1 else 1 - scale
            zoom *= 2f
            zoom = if (scale > 1f) zoom + 1 else 1 - zoom
            //new value = lastValue * newScaleSize
            zoom *= zoomRatio
            // Clamps to the camera's reported minimum and maximum zoom, falling back to 1 and 0
            // when no zoom state is available.
            zoom = zoom.coerceAtLeast(camera.cameraInfo.zoomState.value?.minZoomRatio ?: 1f)
            zoom = zoom.coerceAtMost(camera.cameraInfo.zoomState.value?.maxZoomRatio ?: 0f)

            return zoom
        }
        // Reached only when camera is null, so the chain is null as well and the result is 1.
        return camera?.cameraInfo?.zoomState?.value?.zoomRatio ?: 1f
    }

    /**
     * Ignores taps below the top of the capture layout. Otherwise it clamps the point so the focus
     * ring stays inside the preview and above the capture layout, with a margin of half the ring's
     * width on every side: with a 100-pixel ring, a tap at x 20 becomes 50, so the ring's left
     * edge is at 0. It then runs the ring animation, turns the point into a metering point and
     * waits for focus and metering before hiding the ring.
     */
    suspend fun focusAt(x: Float, y: Float) {
        var dx = x
        var dy = y
        viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.apply {
            // return@apply only leaves the apply block, so the whole method ends here without
            // showing the ring.
            if (y > captureLayout.top) return@apply
            focusView.visibility = View.VISIBLE
            //check bounds
            if (dx < focusView.width / 2) dx = focusView.width / 2f
            if (dx > preview.width - focusView.width / 2) dx =
                preview.width - focusView.width / 2f
            if (dy < focusView.width / 2) dy = focusView.width / 2f
            if (dy > captureLayout.top - focusView.width / 2) dy =
                captureLayout.top - focusView.width / 2f

            // Offsets by half the ring size so the ring is centred on the clamped point.
            focusView.x = dx - focusView.width / 2
            focusView.y = dy - focusView.height / 2

            val scaleX = ObjectAnimator.ofFloat(focusView, "scaleX", 1f, 0.6f)
            val scaleY = ObjectAnimator.ofFloat(focusView, "scaleY", 1f, 0.6f)

            val alpha = ObjectAnimator.ofFloat(focusView, "alpha", 1f, 0.4f, 1f, 0.4f, 1f, 0.4f, 1f)

            val animatorSet = AnimatorSet()
            //play together
            animatorSet.play(scaleX).with(scaleY).before(alpha)
            animatorSet.duration = 400
            animatorSet.start()

            val camera = camera ?: return@apply
            //转换成0-1的坐标
            val factory = DisplayOrientedMeteringPointFactory(
                preview.display,
                camera.cameraInfo,
                preview.width, preview.height
            )
            val meteringPoint = factory.createPoint(dx, dy)
            //聚焦并测光
            val action = FocusMeteringAction.Builder(meteringPoint).build()
            try {
                val future = camera.cameraControl.startFocusAndMetering(action)
                // The future's result is awaited on the IO dispatcher so the main thread is not
                // blocked; failures, including a focus cancelled by a newer tap, are ignored and
                // the ring is hidden afterwards.
                withContext(Dispatchers.IO) { future.get() }
            } catch (ignore: Exception) {
            }
            focusView.visibility = View.GONE
        }
    }

    /**
     * Finishes the activity only while the capture layout is enabled, which it is not during a
     * photo or recording; otherwise the back press is consumed and nothing happens. Disabling
     * itself first lets further back presses reach other handlers.
     */
    class BackPressCallback(private val cameraFragmentRef: WeakReference<CameraFragment>) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            cameraFragmentRef.get()?.apply {
                if (viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.captureLayout.isEnabled) {
                    backPressCallback.isEnabled = false
                    activity?.finish()
                }
            }
        }
    }

    private fun setupListeners() {
        // 返回键监听，仅在系统返回键监听中关闭页面
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)

        viewBinding.cameraPreview.previewGestureListener = (object : ECloudCameraPreviewView.PreviewGestureListener {
            override fun onSingleTap(e: MotionEvent) {
                lifecycleScope.launch {
                    focusAt(e.x, e.y)
                }
            }

            override fun onDown(e: MotionEvent) {
                // Records the zoom at touch-down as the base for computeZoomRatio.
                zoomRatio = camera?.cameraInfo?.zoomState?.value?.zoomRatio ?: 1f
            }

            override fun onZoomOut(scale: Float) {
                camera?.cameraControl?.setZoomRatio(computeZoomRatio(scale))
            }

            override fun onZoomIn(scale: Float) {
                camera?.cameraControl?.setZoomRatio(computeZoomRatio(scale))
            }
        })

        viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.apply {
            ivFlash.setOnClickListener(this@CameraFragment::onFlashClicked)
            ivCameraSwitch.setOnClickListener(this@CameraFragment::onSwitchCameraClicked)
            captureLayout.setCaptureListener(object : CaptureListener {
                // Stopping the recording leads to a Finalize event, which videoListener turns into
                // the video preview.
                override fun onRecordEnd(time: Long) {
                    try {
                        recording?.stop()
                        mediaActionSound.play(MediaActionSound.STOP_VIDEO_RECORDING)
                    } catch (ignore: Exception) {
                        ignore.printStackTrace()
                    }
                }

                // If the last fallback bind left video capture in place, it rebinds with image
                // capture before shooting. The capture layout stays disabled, which also blocks
                // back-press finishing, until resetCaptureView runs.
                override fun onTakePicture() {
                    setControlsVisible(false)
                    if (imageCaptureSwitchFlag.get() && !initCameraFlag.get()) {
                        imageCaptureSwitchFlag.set(false)
                        bindCameraUseCases()
                    }
                    captureLayout.isEnabled = false
                    takePhoto()
                }

                override fun onRecordZoom(zoom: Float) {}

                override fun onRecordStart() {
                    // Clears the short-recording mark so this recording's Finalize event shows the
                    // video.
                    isCapturing.set(false)
                    setControlsVisible(false)
                    captureLayout.isEnabled = false
                    // Mirrors onTakePicture: after a fallback bind with image capture it rebinds
                    // with video capture before recording.
                    if (!imageCaptureSwitchFlag.get() && !initCameraFlag.get()) {
                        imageCaptureSwitchFlag.set(true)
                        bindCameraUseCases()
                    }
                    viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.captureLayout.startRecordState()
                    startRecording()
                }

                override fun onRecordShort(time: Long) {
                    // Set before stopping so the Finalize event for this recording is skipped by
                    // videoListener.
                    isCapturing.set(true)
                    recording?.pause()
                    recording?.stop()
                    captureLayout.setTextWithAnimation("录制时间过短")
                    resetCaptureUi()
                }
            })
            captureLayout.setReturnListener(object : ReturnListener {
                override fun onReturn() {
                    activity?.finish()
                }
            })
            captureLayout.setTypeListener(object : TypeListener {
                // The UI is reset first; returnResult then delivers the file and finishes the
                // activity.
                override fun onConfirm() {
                    resetCaptureUi()
                    returnResult()
                }

                override fun cancel() {
                    // Only the UI is reset, so the captured file stays on disk and the user can
                    // shoot again.
                    resetCaptureUi()
                }
            })
        }
    }

    private fun onFlashClicked(view: View) {
        toggleFlash()
    }

    /**
     * Resets the zoom baseline and rebinds, and bindCameraUseCases picks the lens from the flipped
     * isBackCamera.
     */
    private fun onSwitchCameraClicked(view: View) {
        isBackCamera = !isBackCamera
        zoomRatio = 1f
        bindCameraUseCases()
    }

    /**
     * Reads the selfieMode, state, watermarkText and recordDuration arguments, configures the
     * capture layout, wires listeners and starts obtaining the camera provider. The shutter sound
     * is set up first because later capture code plays it.
     */
    fun initFromArguments() {
        try {
            mediaActionSound = MediaActionSound()
            mediaActionSound.load(MediaActionSound.SHUTTER_CLICK)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // selfieMode true selects the front lens; missing arguments select the back lens.
        isBackCamera = !(arguments?.getBoolean("selfieMode", false) ?: false)
        // A missing "state" or "recordDuration" falls back to the defaults 259 and 15000,
        // whether or not there is an arguments bundle.
        buttonFeatures = arguments?.getInt("state", 259) ?: 259
        watermarkText = arguments?.getString("watermarkText") ?: ""
        // Overwrites any watermark left in the companion by an earlier screen.
        currentWatermark = WatermarkBean.parseToWatermarkBean(watermarkText)
        recordDuration = arguments?.getLong("recordDuration", 15000L) ?: 15000
        viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.apply {
            captureLayout.setButtonFeatures(buttonFeatures)
            captureLayout.setDuration(recordDuration)
        }
        setupListeners()
        lifecycleScope.launch {
            bindCameraProvider()
        }

    }

    /**
     * Waits for the process camera provider. A missing provider counts as -1 cameras, so both no
     * provider and zero cameras finish the activity.
     */
    private suspend fun bindCameraProvider() {
        cameraProvider = context?.let { ProcessCameraProvider.getInstance(it).get() }
        val camerasCount = cameraProvider?.availableCameraInfos?.size ?: -1
        if (camerasCount > 0) {
            // An empty observer keeps the orientation LiveData active so its value is kept up to
            // date for takePhoto and startRecording.
            cameraHelper?.observe(viewLifecycleOwner) {}
            // Posted on the preview view so bindCameraUseCases runs once that view can report its
            // display rotation.
            viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.preview.post { bindCameraUseCases() }
            return
        }
        activity?.finish()
    }

    @SuppressLint("RestrictedApi")
    private fun processPhoto(photoFile: File) {
        if (photoFile.exists()) {
            //first transform image
            val mediaInfo = Exif.createFromFile(photoFile)
            val oldBitmap = BitmapFactory.decodeFile(photoFile.path)
            val newBitmap = BitmapUtils.transformBitmap(
                mediaInfo.isFlippedHorizontally, mediaInfo.isFlippedVertically,
                mediaInfo.rotation, oldBitmap, displayMetrics
            )

            //decide if we should add watermark
            if (currentWatermark != null) {
                when (currentWatermark!!.type) {
                    "cover" -> context?.apply {
                        WatermarkRenderer2.drawWatermark(
                            this,
                            windowManager,
                            newBitmap,
                            photoFile.path,
                            currentWatermark!!
                        )
                    }

                    "bottomAdd" -> context?.apply {
                        WatermarkRenderer.drawWatermark(this,
                            windowManager,
                            newBitmap,
                            photoFile.path,
                            currentWatermark!!)
                    }

                    else -> { BitmapUtils.saveBitmapAsJpeg(newBitmap, photoFile.path) }
                }
            } else {
                BitmapUtils.saveBitmapAsJpeg(newBitmap, photoFile.path)
            }
            mainHandler.post{
                onPhotoSaved(photoFile)
            }
        } else {
            viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.captureLayout.setTip("拍照失败，请重试！")
        }
    }

    /**
     * Registers the photo with the media scanner, shows it full-screen, remembers it for
     * returnResult and switches the capture layout to its confirm state.
     */
    private fun onPhotoSaved(photoFile: File) {
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(photoFile.extension)
        MediaScannerConnection.scanFile(
            context, arrayOf(photoFile.absolutePath), arrayOf(mimeType)
        ) { _, _ -> onPhotoMediaScanned() }
        viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.ivPhoto.visibility = View.VISIBLE
        viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.ivPhoto.setImageBitmap(
            BitmapFactory.decodeFile(
                photoFile.path
            )
        )
        // photoFile is stored only here, so returnResult finds a photo path only after processing
        // has finished.
        this@CameraFragment.photoFile = photoFile
        viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.captureLayout.showConfirmState()
    }

    /**
     * False until a provider is available, which bindCameraUseCases treats as a missing lens.
     */
    private fun hasFrontCamera(): Boolean = cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false

    private fun hasBackCamera(): Boolean = cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false

    @SuppressLint("RestrictedApi")
    fun resetCaptureUi() {
        activity?.runOnUiThread {
            resetCaptureView()
        }
    }

    /**
     * Undoes the capture state: re-enables the layout and back-press finishing, hides the photo
     * and video previews, stops playback and shows the switch and flash buttons again.
     */
    fun resetCaptureView() {
        viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.apply {
            captureLayout.isEnabled = true
            ivPhoto.visibility = View.GONE
            videoView.stopPlayback()
            flVideoRoot.visibility = View.GONE
            captureLayout.resetCaptureState()
        }
        setControlsVisible(true)
    }

    /**
     * Take a picture and save the image.
     */
    fun takePhoto() {
        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: return

        // Marks a photo capture so a later confirm delivers photoFile.
        captureMode = 0
        cameraHelper?.value?.let {
            // When cameraHelper has a value, the target rotation follows it instead of the display
            // rotation set when the use case was built.
            imageCapture.targetRotation = OrientationLiveData.degreesToQuarterTurns(it)
        }

        // Create output file to hold the image
        val photoFile = createOutputFile(0)
        // Setup image capture metadata
        val metadata = ImageCapture.Metadata().apply {
            // Front-lens photos are saved mirrored horizontally.
            isReversedHorizontal = lensFacing == 0
        }
        // Setup image capture listener which is triggered after photo has been taken
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).setMetadata(metadata).build()
        imageCapture.takePicture(outputOptions, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                processPhoto(photoFile)
            }

            // Called on cameraExecutor; the tip is posted to the main thread and resetCaptureUi
            // reaches the UI thread through runOnUiThread.
            override fun onError(exception: ImageCaptureException) {
                mainHandler.post {
                    viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.captureLayout.setTip("拍照失败，请重试！")
                }
                resetCaptureUi()
            }
        })

        try {
            // The shutter sound plays right after the capture is started, not when the file is
            // saved.
            mediaActionSound.play(MediaActionSound.SHUTTER_CLICK)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Creates a [Recording] and starts recording immediately.
     */
    @SuppressLint("RestrictedApi", "MissingPermission")
    private fun startRecording() {
        // Get a stable reference of the modifiable video capture use case
        videoCapture?.let { videoCapture ->
            captureMode = 1
            // Create and start a new recording session.
            cameraHelper?.value?.let {
                videoCapture.targetRotation = (
                    OrientationLiveData.degreesToQuarterTurns(
                        it
                    )
                )
            }
            val videoFile = createOutputFile(1)
            // Stored before starting so showRecordedVideo finds this file when the Finalize event
            // arrives.
            this@CameraFragment.videoFile = videoFile
            val outputOptions = FileOutputOptions.Builder(videoFile).build()
            // With no context no recording is started and recording becomes null, so a later stop
            // does nothing.
            recording = context?.let {
                val pendingRecording = videoCapture.output.prepareRecording(it, outputOptions)
                pendingRecording.withAudioEnabled()
                pendingRecording.start(cameraExecutor, videoListener)
            }

            try {
                mediaActionSound.play(MediaActionSound.START_VIDEO_RECORDING)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Chooses the file by captureMode, which starts at 0: confirming before any capture finds
     * photoFile null and only shows a toast. Any mode other than 0 or 1 also shows the toast.
     */
    private fun returnResult() {
        if (captureMode == 0) {
            if (!TextUtils.isEmpty(photoFile?.path)) {
                deliverResult(0, photoFile?.path ?: return)
            } else {
                context?.let { Toast.makeText(it, "出现异常，请重试！", Toast.LENGTH_SHORT).show() }
            }
        } else if (captureMode == 1) {
            if (!TextUtils.isEmpty(videoFile?.path)) {
                deliverResult(1, videoFile?.path ?: return)
            } else {
                context?.let { Toast.makeText(it, "出现异常，请重试！", Toast.LENGTH_SHORT).show() }
            }
        } else {
            context?.let { Toast.makeText(it, "出现异常，请重试！", Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * Publishes the result in two ways: the static LiveData for in-process observers and an
     * activity result whose extras carry "type" (0 photo, 1 video) and "path". The activity then
     * finishes with RESULT_OK.
     */
    private fun deliverResult(type: Int, filePath: String) {
        val intent = Intent()
        val result = CameraCaptureResult(type, filePath)

        // Deliver the result to the static LiveData
        captureResultSource.value = result

        // Set the result on the Activity as well
        intent.putExtra("type", type)
        intent.putExtra("path", filePath)

        // Finish the Activity with a result code indicating success
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * Hides the camera-switch and flash buttons during a capture so the lens and flash cannot
     * change mid-capture; resetCaptureView shows them again.
     */
    private fun setControlsVisible(isVisible: Boolean) {
        viewBinding.cameraPreview.eCloudCameraPreviewViewBinding.apply {
            if (isVisible) {
                ivCameraSwitch.visibility = View.VISIBLE
                ivFlash.visibility = View.VISIBLE
            } else {
                ivCameraSwitch.visibility = View.GONE
                ivFlash.visibility = View.GONE
            }
        }
    }
}
