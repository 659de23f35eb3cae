/*
 * Shows a full-screen signature pad dialog in either a portrait or a landscape layout, lets the
 * user sign, and saves the drawing as an image file plus its Base64 text when either action button
 * is tapped. Each layout switch inflates a fresh view, copies the current drawing into it and
 * rewires all listeners through setListener. Saving runs in the host activity's lifecycle scope:
 * the drawing is padded to a 4:3 canvas, scaled to 800x600, written to a file, compressed on the
 * IO dispatcher through a listener bridged to a coroutine, then read back as Base64. Every close
 * goes through cancel, whose listener reports the chosen button index, file path and Base64 to the
 * ResultCallback and then resets the index.
 */
package app.handwriting

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.graphics.scale
import androidx.core.graphics.toColorInt
import androidx.lifecycle.lifecycleScope
import com.telrolia.ecloudbase.base.BaseActivity
import com.telrolia.ecloudbase.handwriting.view.SignatureView
import com.telrolia.inspect_for_skeg.R
import app.core.AppConfig
import app.core.AppProvider
import app.core2.CacheUtils
import files.FileHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import compress.CompressListener
import compress.Compressor
import logging.Logger2
import watermark.BitmapSaver
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.ceil

/**
 * 电子签名弹窗。支持竖屏、横屏两种布局。
 */
class HandWritingDialog(
    activityContext: Activity,
    private val orientation: Int,
    handWritingResult: ResultCallback
) : Dialog(activityContext, R.style.HandWritingDialog) {
    private val resultCallback = handWritingResult

    private val activity = activityContext

    // 当前电子签名的图片文件
    private var signatureFile: File? = null

    // 当前显示的弹窗视图（横屏或者竖屏）
    private var dialogView: View? = null

    /**
     * Drawing carried from one layout to the next on a switch; it is set only when the old view
     * reports signed, and the clear button sets it back to null.
     */
    private var signatureBitmap: Bitmap? = null

    // 签名图片的文件名
    private var fileName: String = "handWriting.jpg"

    // 电子签名的Base64
    private var signatureBase64: String = ""

    // 弹窗的标题
    private var title: String = ""

    /**
     * Handler bound to the looper of the thread that constructs the dialog; the save coroutine
     * posts button and toast updates through it.
     */
    private val handler: Handler = Handler()

    // 当前结果索引
    private var resultIndex: Int = -1

    /**
     * Turning off child clipping on the decor view lets its children draw outside their own
     * bounds.
     */
    init {
        (window?.decorView as? ViewGroup)?.clipChildren = false

        // 设置刘海区域可显示内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and above, asks for the layout to extend into a short-edge display cutout,
            // since both layouts fill the whole window.
            val lp = this.window?.attributes
            lp?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

        }
        // 弹窗不可以通过返回键和点击背景取消
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // 0 为竖屏，其他为横屏
        if (orientation == 0) {
            showPortrait(false)
        } else {
            showLandscape(false)
        }

        // 弹窗取消时回调选择的结果
        setOnCancelListener { dispatchResult(it) }
    }

    /**
     * 分发结果事件。弹窗取消时，把选择的结果、签名图片路径和Base64回调给外部。
     * @param di DialogInterface
     */
    private fun dispatchResult(di: DialogInterface) {
        // The path stays empty when no save has run or the file is missing, so callers must treat
        // an empty path as no image.
        var filePath = ""
        signatureFile?.let {
            if (it.exists()) {
                filePath = it.absolutePath
            }
        }
        // Base64 is not cleared here, so after a failed save it still holds the value from the
        // last successful save, or the empty default.
        resultCallback.onResult(resultIndex, filePath, signatureBase64)
        // Resetting to -1 makes the next cancel report a plain close unless a button sets the
        // index again first.
        resultIndex = -1
    }

    /**
     * 清除按钮点击事件。将bitmap置空并清空签名控件。
     * @param view View
     */
    private fun onClearClick(signatureView: SignatureView, view: View) {
        signatureBitmap = null
        signatureView.clear()
    }

    /**
     * 上传按钮点击事件。结果索引设为1并保存签名。
     *
     * @param view View
     */
    private fun onUploadClick(
        signatureView: SignatureView,
        btnUploadInspect: TextView,
        btnTemporaryInspect: TextView,
        view: View
    ) {
        // Index 1 means submit in ResultCallback; it must be set before saveSignature because the
        // save ends with cancel, whose listener reads it.
        resultIndex = 1
        saveSignature(signatureView, btnUploadInspect, btnTemporaryInspect)
    }

    /**
     * 暂存按钮点击事件。结果索引设为0并保存签名。
     *
     * @param view View
     */
    private fun onTemporaryClick(
        signatureView: SignatureView,
        btnUploadInspect: TextView,
        btnTemporaryInspect: TextView,
        view: View
    ) {
        // Index 0 means temporary save; it is set before saving for the same reason as in
        // onUploadClick.
        resultIndex = 0
        saveSignature(signatureView, btnUploadInspect, btnTemporaryInspect)
    }

    /**
     * 清空签名并关闭Dialog。
     *
     * @param view View
     */
    private fun onCloseClick(signatureView: SignatureView, view: View) {
        // cancel is used rather than dismiss so that the cancel listener fires and reports the
        // current index, which is -1 unless a save has set it.
        signatureView.clear()
        this@HandWritingDialog.cancel()
    }

    /**
     * 切换为竖屏布局
     *
     * @param view View
     */
    private fun switchToPortrait(signatureView: SignatureView?, view: View) {
        // Only a signed view's bitmap is kept; an unsigned view leaves the field null, so the new
        // layout starts empty.
        signatureBitmap = signatureView?.takeIf { it.signed }?.signatureBitmap
        showPortrait(true)
    }

    /**
     * 切换为横屏布局
     */
    private fun switchToLandscape(signatureView: SignatureView?, view: View) {
        signatureBitmap = signatureView?.takeIf { it.signed }?.signatureBitmap
        showLandscape(true)
    }

    /**
     * 保存签名文件并获取Base64.
     */
    fun saveSignature(
        signatureView: SignatureView,
        btnUploadInspect: TextView,
        btnTemporaryInspect: TextView
    ) {
        // Both buttons stay disabled during the save, so a second tap cannot start another save
        // into the same file; enableButtons turns them back on afterwards.
        btnUploadInspect.isEnabled = false
        btnTemporaryInspect.isEnabled = false
        // The folder sits under the first external media directory; if there is none, hwPath is
        // null and only the failure toast below is shown.
        val hwPath =
            activity.externalMediaDirs.firstOrNull()?.let { File(it, "handWriting") }
        hwPath?.let { FileHelper.createDir(it) }
        // The coroutine runs in the activity's lifecycle scope on the main thread, with the
        // progress indicator shown around the work.
        hwPath?.let {
            (activity as BaseActivity<*>).lifecycleScope.launch {
                (getActivity() as BaseActivity<*>).showProgress()
                it.mkdirs()
                // The file name is read at this point, so setFileName must be called before a save
                // button is tapped.
                signatureFile = File(it, fileName)
                val signFile = signatureFile!!
                val signBitmap = createSignatureBitmap(signatureView)
                if (signBitmap == null) {
                    (getActivity() as BaseActivity<*>).hideProgress()
                    handler.post {
                        showSaveFailure()
                    }
                    return@launch
                }
                // Writing and compressing run on the IO dispatcher; afterwards execution returns
                // to the main thread to read the file and update views.
                withContext(Dispatchers.IO) {
                    compressSignatureJob(signBitmap, signFile)
                }
                // If no file was written, only a toast is shown and signatureBase64 keeps its
                // earlier value.
                if (signFile.exists()) {
                    val base64 = CacheUtils.fileToBase64(signFile.absolutePath)
                    Logger2.e("签名保存成功:$signFile")
                    signatureBase64 = base64
                } else Toast.makeText(
                    AppProvider.application,
                    "签名保存失败，请重试！",
                    Toast.LENGTH_SHORT
                )
                    .show()
                handler.post {
                    enableButtons(btnUploadInspect, btnTemporaryInspect)
                }
                (getActivity() as BaseActivity<*>).hideProgress()
                // The dialog closes whether or not the file exists, so the callback always fires
                // here, with an empty path when the save failed.
                this@HandWritingDialog.cancel()
            }
        } ?: kotlin.run {
            Toast.makeText(
                AppProvider.application,
                "签名保存失败，请关闭弹窗重试！",
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    fun setFileName(name: String?) {
        // A null or empty name keeps the previous file name.
        if (!TextUtils.isEmpty(name)) fileName = name!!
    }

    fun updateTitle(name: String?) {
        // The title is kept in a field because a layout switch inflates a new view, which then
        // receives it through this same method.
        if (!name.isNullOrEmpty()) {
            title = name
            dialogView?.findViewById<TextView>(R.id.tvHandWritingTitle)?.text = name
        }
    }

    /**
     * 显示竖屏弹窗
     *
     * @param reShow Boolean
     */
    fun showPortrait(reShow: Boolean) {
        // Each call inflates a new view; setContentView below replaces the previous layout
        // together with the listeners wired to it.
        dialogView = LayoutInflater.from(activity).inflate(
            com.telrolia.inspect_for_skeg.R.layout.skeg_stop_inspect_hand_writing_dialog,
            null, false
        )
        if (reShow) {
            updateTitle(title)
            // On a switch, the new view turns from 90 degrees back to upright around the centre of
            // the current decor view over 200 ms; the landscape version starts from -90 degrees.
            val rotate = RotateAnimation(
                90f, 0f, window!!.decorView.width / 2f,
                window!!.decorView.height / 2f
            )
            rotate.interpolator = DecelerateInterpolator()
            rotate.duration = 200
            dialogView!!.startAnimation(rotate)
        }
        // Portrait clears the immersive flags that the landscape layout sets, so the system bars
        // return.
        resetSystemUi()
        val ivCloseHandWritingDialog =
            dialogView!!.findViewById<ImageView>(R.id.ivCloseHandWritingDialog)
        val viewSignature = dialogView!!.findViewById<SignatureView>(R.id.signatureView)
        val btnUploadInspect = dialogView!!.findViewById<TextView>(R.id.btnUploadInspect)
        val tvClearHandWriting = dialogView!!.findViewById<TextView>(R.id.tvClearHandWriting)
        val tvExpandHandWriting = dialogView!!.findViewById<TextView>(R.id.tvExpandHandWriting)
        val btnTemporaryInspect = dialogView!!.findViewById<TextView>(R.id.btnTemporaryInspect)
        // Connects the signature state listener and the close, clear, upload and temporary buttons
        // to this layout's widgets.
        setListener(
            0,
            viewSignature,
            btnUploadInspect,
            btnTemporaryInspect,
            ivCloseHandWritingDialog,
            tvClearHandWriting
        )
        // The drawing captured before a switch goes on in the new signature view.
        signatureBitmap?.let { viewSignature.signatureBitmap = it }
        // The expand button switches to the other layout and passes the current view so its
        // drawing can be carried over.
        tvExpandHandWriting.setOnClickListener {
            switchToLandscape(viewSignature, it)
        }
        setContentView(dialogView!!)
        window?.let {
            it.setGravity(Gravity.CENTER)
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.setWindowAnimations(R.style.HandWritingDialogAnimation)
        }
    }

    /**
     * 显示横屏弹窗
     */
    fun showLandscape(reShow: Boolean) {
        dialogView = LayoutInflater.from(activity).inflate(
            R.layout.skeg_stop_inspect_hand_writing_dialog_lanscape,
            null, false
        )
        if (reShow) {
            updateTitle(title)
            val rotate = RotateAnimation(
                -90f, 0f, window!!.decorView.width / 2f,
                window!!.decorView.height / 2f
            )
            rotate.interpolator = DecelerateInterpolator()
            rotate.duration = 200
            dialogView!!.startAnimation(rotate)
        }
        // Landscape hides the status and navigation bars; sticky immersive mode lets a swipe show
        // them briefly before they hide again.
        enterImmersiveMode()
        val ivCloseHandWritingDialog =
            dialogView!!.findViewById<ImageView>(R.id.ivCloseHandWritingDialog)
        val viewSignature = dialogView!!.findViewById<SignatureView>(R.id.signatureView)
        val btnUploadInspect = dialogView!!.findViewById<TextView>(R.id.btnUploadInspect)
        val tvClearHandWriting = dialogView!!.findViewById<TextView>(R.id.tvClearHandWriting)
        val tvExpandHandWriting = dialogView!!.findViewById<TextView>(R.id.tvExpandHandWriting)
        val btnTemporaryInspect = dialogView!!.findViewById<TextView>(R.id.btnTemporaryInspect)
        setListener(
            1,
            viewSignature,
            btnUploadInspect,
            btnTemporaryInspect,
            ivCloseHandWritingDialog,
            tvClearHandWriting
        )
        // The drawing captured before a switch goes on in the new signature view.
        signatureBitmap?.let { viewSignature.signatureBitmap = it }
        tvExpandHandWriting.setOnClickListener {
            switchToPortrait(viewSignature, it)
        }
        setContentView(dialogView!!)
        window?.let {
            it.setGravity(Gravity.CENTER)
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.setWindowAnimations(R.style.HandWritingDialogHorizontalAnimation)
        }
    }

    fun resetSystemUi() {
        // View.VISIBLE is 0, so this clears every flag set by enterImmersiveMode.
        window!!.decorView.systemUiVisibility = View.VISIBLE
    }

    fun enterImmersiveMode() {
        window!!.decorView.fitsSystemWindows = false
        // The layout flags keep content laid out as if the bars were hidden, so it does not shift
        // when the bars appear or disappear.
        window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
    }

    fun getActivity(): Activity = activity

    /**
     * Example: a view bitmap 1001 px wide gives ceil(1001 / 4) = 251, so the canvas is 1004 by
     * 753, with the height taken from the width to keep 4:3. The drawing is centred on white (a
     * left offset of 1.5 px here) and then scaled to 800x600.
     */
    private fun createSignatureBitmap(signatureView: SignatureView): Bitmap {
        val signatureBitmap = signatureView.signatureBitmap

        val size = 4
        // 创建宽为4的整数倍、宽高比为4:3的Bitmap
        val bitmapWidth =
            ceil((signatureBitmap.width / size.toFloat()).toDouble()).toFloat()
                .toInt() * size
        val bitmapHeight =
            ceil((signatureBitmap.width / size.toFloat()).toDouble()).toFloat()
                .toInt() * 3
        val bitmap = Bitmap.createBitmap(
            bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // 设置背景色
        canvas.drawColor("#ffffff".toColorInt())
        //设置画布居中显示
        val left = (bitmap.width - signatureBitmap.width) / 2f
        val top = (bitmap.height - signatureBitmap.height) / 2f
        canvas.drawBitmap(signatureBitmap, left, top, null)

        // 统一压缩到标准尺寸 (800x600)
        val targetWidth = 800
        val targetHeight = 600
        val scaledBitmap = bitmap.scale(targetWidth, targetHeight)
        // Both the padded canvas and the bitmap obtained from the view are recycled; only the
        // scaled result is returned.
        bitmap.recycle()
        signatureBitmap.recycle()//回收原始bitmap

        return scaledBitmap
    }

    /**
     * Saves the bitmap uncompressed first, then hands the file to Compressor; suspendCoroutine
     * turns its listener into a suspending call that resumes with the output file or null.
     */
    private suspend fun compressSignatureJob(
        signatureBitmap: Bitmap,
        signFile: File
    ) {
        BitmapSaver.saveBitmap(signatureBitmap, signFile.absolutePath)
        if (!signFile.exists()) {
            return
        }

        // The coroutine stays suspended until CompressCallback's onError or onSuccess resumes it.
        val file = suspendCoroutine { continuation ->
            Compressor.with(AppConfig.instance.application)
                .setIgnoreSize(100)
                .load(signFile)
                .setCompressListener(CompressCallback(continuation))
                .launch()
        }
        Logger2.e("签名图片压缩完成:${file?.path}")
        // A null result means compression failed, so the uncompressed file written above is kept.
        if (file != null) {
            // When Compressor writes to a different path, its output is copied over signFile, so
            // the caller keeps reading the same path.
            if (file.path != signFile.path) {
                file.copyTo(signFile, overwrite = true)
                Logger2.e("签名文件复制完成:${signFile}")
            } else {
                Logger2.e("签名图片未压缩，不需要复制")
            }
        }
    }

    fun setListener(
        orientation: Int,
        signatureView: SignatureView,
        btnUploadInspect: TextView,
        btnTemporaryInspect: TextView,
        ivCloseHandWritingDialog: ImageView,
        tvClearHandWriting: TextView
    ) {
        //添加监听
        val listener = ButtonStateListener(btnUploadInspect, btnTemporaryInspect)
        // The listener enables both action buttons once something is drawn and disables them again
        // when the view reports it is unsigned.
        signatureView.setOnSignedListener(listener)
        ivCloseHandWritingDialog.setOnClickListener {
            onCloseClick(signatureView, it)
        }
        tvClearHandWriting.setOnClickListener {
            onClearClick(signatureView, it)
        }
        btnUploadInspect.setOnClickListener {
            onUploadClick(signatureView, btnUploadInspect, btnTemporaryInspect, it)
        }
        btnTemporaryInspect.setOnClickListener {
            onTemporaryClick(signatureView, btnUploadInspect, btnTemporaryInspect, it)
        }
    }

    /**
     * After a save attempt both buttons are clickable again, but their text stays light gray, not
     * the black that onSigned sets.
     */
    private fun enableButtons(view: TextView, view1: TextView) {
        view.isEnabled = true
        view1.isEnabled = true
        view.setTextColor(Color.LTGRAY)
        view1.setTextColor(Color.LTGRAY)
    }

    private fun showSaveFailure() {
        Toast.makeText(
            AppProvider.application, "签名图片保存失败，请关闭弹窗重试！",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * SignatureView监听，修改按钮的状态代码。
     *
     * @property uploadButton TextView
     * @property temporaryButton TextView
     */
    private class ButtonStateListener(
        private val uploadButton: TextView,
        private val temporaryButton: TextView
    ) : SignatureView.OnSignedListener {

        /**
         * Black text marks the action buttons as usable; onUnsigned below restores the disabled,
         * light gray state.
         */
        override fun onSigned() {
            uploadButton.isEnabled = true
            temporaryButton.isEnabled = true
            uploadButton.setTextColor(Color.BLACK)
            temporaryButton.setTextColor(Color.BLACK)
        }

        override fun onUnsigned() {
            uploadButton.isEnabled = false
            temporaryButton.isEnabled = false
            uploadButton.setTextColor(Color.LTGRAY)
            temporaryButton.setTextColor(Color.LTGRAY)
        }
    }

    /**
     * 图片压缩回调
     *
     * @property continuation Continuation<File?>
     */
    private class CompressCallback(private val continuation: Continuation<File?>) :
        CompressListener {

        override fun onStart() {
            // 启动时的回调
        }

        /**
         * Resuming with null tells compressSignatureJob to keep the uncompressed file. Resuming a
         * Continuation twice throws, so onError and onSuccess together may be called only once.
         */
        override fun onError(e: Throwable) {
            // 出现异常时的回调
            continuation.resume(null)
        }

        /**
         * The file passed here may be at a different path from the input; compressSignatureJob
         * copies it back over the original.
         */
        override fun onSuccess(file: File) {
            // 成功的回调
            continuation.resume(file)
        }
    }

    /**
     * 弹窗关闭时回调结果的接口
     */
    interface ResultCallback {
        /**
         * @param btnIndex Int 弹窗按钮索引。-1 为关闭。0 为暂存。 1 为提交。
         * @param imgPath String 签名图片文件路径。
         * @param imgBase64 String 签名图片文件Base64编码字符串。
         */
        fun onResult(btnIndex: Int, imgPath: String, imgBase64: String)
    }
}
