/*
 * Shows a full-window signature pad that the user can turn between a portrait and a landscape
 * layout, and saves the signature as an image file. Either layout is built by inflating its own
 * view, wiring the same close, clear and confirm handlers through bindListeners, and carrying over
 * any drawing held in signatureBitmap. Confirming scales the drawing, writes and compresses it off
 * the main thread, reads it back as Base64 and then cancels the dialog. Every exit goes through
 * cancel(), so the cancel listener set in init is the single place where the caller's callback
 * receives the path and Base64 text.
 */
package handwriting

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.telrolia.ecloudbase.R
import com.telrolia.ecloudbase.base.BaseActivity
import com.telrolia.ecloudbase.handwriting.view.SignatureView
import androidx.core.content.ContextCompat
import app.core2.AppContext
import app.core2.CacheUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import compress.CompressListener
import compress.Compressor
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.Logger2
import watermark.BitmapSaver

class HandWritingDialog(
    val activityContext: Activity, val orientation: Int, private val handWritingResult: HandWritingCallback
) : Dialog(
    activityContext, R.style.HandWritingDialog
) {
    /**
     * Posts to the looper of the thread that builds the dialog; confirmSignature uses it to update
     * the button and show toasts from inside the coroutine.
     */
    private val handler = Handler()
    /**
     * Replaced by a fresh inflated layout on each orientation switch, so views found earlier
     * belong to a layout that is no longer shown.
     */
    private var contentView: View? = null
    /**
     * Holds the drawing only across a layout switch; it is null when nothing was signed or after
     * Clear.
     */
    private var signatureBitmap: Bitmap? = null
    private var imageFile: File? = null
    /**
     * Stays empty until a confirm finishes, so closing without saving reports an empty Base64
     * string.
     */
    private var base64 = ""

    /**
     * Read only when Confirm is pressed, so setImageName must be called before that to take
     * effect.
     */
    private var imageName = "handWriting.jpg"

    /**
     * Kept so that a layout switch can write the title into the newly inflated view.
     */
    private var title = ""

    fun interface HandWritingCallback {
        fun onResult(imgPath: String, imgBase64: String)
    }

    init {
        (window?.decorView as? ViewGroup)?.clipChildren = false

        window?.attributes?.let { attributes ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The cutout field exists only from API 28, hence the version check.
                attributes.layoutInDisplayCutoutMode = 1
            }
        }
        // With cancelling by Back or an outside touch turned off, the dialog only closes through
        // the cancel() calls in dismissDialog and confirmSignature.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // 0 为竖屏，其它为横屏
        if (orientation == 0) {
            showPortraitLayout(false)
        } else {
            showLandscapeLayout(false)
        }
        // Fires for both the close button and a finished save, so the callback runs once per close
        // either way.
        setOnCancelListener {
            notifyResult(it)
        }
    }

    private fun notifyResult(di: DialogInterface) {
        // Path is empty when no confirm was started; Base64 is empty when no save finished.
        handWritingResult.onResult(imageFile?.absolutePath ?: "", base64)
    }

    /**
     * 显示横屏布局
     */
    private fun showLandscapeLayout(reShow: Boolean) {
        contentView = LayoutInflater.from(activityContext).inflate(R.layout.base_hand_writing_layout_horizontal, null, false)
        // A switch passes true: the title is restored, and the new content turns from -90 degrees
        // to 0 around the window centre over 200 ms.
        if (reShow) {
            setHandWritingTitle(title)
            val pivotX = window!!.decorView.width / 2f
            val pivotY = window!!.decorView.height / 2f
            val rotateAnimation = RotateAnimation(-90f, 0f, pivotX, pivotY)
            rotateAnimation.interpolator = DecelerateInterpolator()
            rotateAnimation.duration = 200
            contentView!!.startAnimation(rotateAnimation)
        }
        // Landscape hides the status and navigation bars; showPortraitLayout undoes this with
        // clearFullScreenFlags.
        setImmersiveMode()
        val ivCloseHandWritingDialog = contentView!!.findViewById<ImageView>(R.id.ivCloseHandWritingDialog)
        val signatureView = contentView!!.findViewById<SignatureView>(R.id.signatureView)
        val confirmHandWriting = contentView!!.findViewById<TextView>(R.id.btnConfirmHandWriting)
        val tvClearHandWriting = contentView!!.findViewById<TextView>(R.id.tvClearHandWriting)
        val tvExpandHandWriting = contentView!!.findViewById<TextView>(R.id.tvExpandHandWriting)

        // The 1 selects the theme colour for the enabled Confirm text in this layout.
        bindListeners(
            1,
            signatureView,
            confirmHandWriting,
            ivCloseHandWritingDialog,
            tvClearHandWriting
        )
        // The drawing captured before a switch goes on in the new signature view.
        signatureBitmap?.let { signatureView.signatureBitmap = it }

        tvExpandHandWriting.setOnClickListener {
            switchToPortrait(signatureView, it)
        }

        // Replaces the whole content each time, which drops the listeners bound on the previous
        // layout's views.
        setContentView(contentView!!)
        window?.apply {
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setWindowAnimations(R.style.HandWritingDialogHorizontalAnimation)
        }

    }

    /**
     * 显示竖屏布局
     */
    private fun showPortraitLayout(reShow: Boolean) {
        contentView = LayoutInflater.from(activityContext).inflate(R.layout.base_hand_writing_layout, null, false)
        if (reShow) {
            setHandWritingTitle(title)
            val pivotX = window!!.decorView.width / 2f
            val pivotY = window!!.decorView.height / 2f
            // Turns the other way from landscape, +90 degrees to 0, so the content appears to
            // rotate back upright.
            val rotateAnimation = RotateAnimation(90f, 0f, pivotX, pivotY)
            rotateAnimation.interpolator = DecelerateInterpolator()
            rotateAnimation.duration = 200
            contentView!!.startAnimation(rotateAnimation)
        }
        clearFullScreenFlags()
        val ivCloseHandWritingDialog = contentView!!.findViewById<ImageView>(R.id.ivCloseHandWritingDialog)
        val signatureView = contentView!!.findViewById<SignatureView>(R.id.signatureView)
        val confirmHandWriting = contentView!!.findViewById<TextView>(R.id.btnConfirmHandWriting)
        val tvClearHandWriting = contentView!!.findViewById<TextView>(R.id.tvClearHandWriting)
        val tvExpandHandWriting = contentView!!.findViewById<TextView>(R.id.tvExpandHandWriting)

        // The 0 selects black for the enabled Confirm text in this layout.
        bindListeners(
            0,
            signatureView,
            confirmHandWriting,
            ivCloseHandWritingDialog,
            tvClearHandWriting
        )
        // The drawing captured before a switch goes on in the new signature view.
        signatureBitmap?.let { signatureView.signatureBitmap = it }

        tvExpandHandWriting.setOnClickListener {
            switchToLandscape(signatureView, it)
        }
        setContentView(contentView!!)
        window?.apply {
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setWindowAnimations(R.style.HandWritingDialogAnimation)
        }

    }

    private fun bindListeners(
        orientation: Int,
        signatureView: SignatureView,
        confirmHandWriting: TextView,
        ivCloseHandWritingDialog: ImageView,
        tvClearHandWriting: TextView
    ) {
        // Confirm is enabled only while the view reports a signature, which keeps an empty pad
        // from being saved.
        signatureView.setOnSignedListener(object : SignatureView.OnSignedListener {
            override fun onSigned() {
                confirmHandWriting.isEnabled = true
                if (orientation == 0) {
                    confirmHandWriting.setTextColor(Color.BLACK)
                } else {
                    confirmHandWriting.setTextColor(ContextCompat.getColor(context, R.color.theme_color))
                }
            }

            override fun onUnsigned() {
                confirmHandWriting.isEnabled = false
                confirmHandWriting.setTextColor(Color.LTGRAY)
            }
        })
        ivCloseHandWritingDialog.setOnClickListener {
            dismissDialog(signatureView, it)
        }

        tvClearHandWriting.setOnClickListener {
            clearSignature(signatureView, it)
        }


        confirmHandWriting.setOnClickListener {
            confirmSignature(confirmHandWriting, signatureView, it)
        }
    }

    /**
     * Null or empty titles are ignored and the last title is kept; the view is updated only if a
     * layout is already inflated.
     */
    fun setHandWritingTitle(title: String?) {
        if (!title.isNullOrEmpty()) {
            this.title = title
            val tvHandWritingTitle = contentView?.findViewById<TextView>(R.id.tvHandWritingTitle)
            tvHandWritingTitle?.text = title
        }
    }

    private fun dismissDialog(signatureView: SignatureView, view: View) {
        // Clears the pad before cancelling; the listener then reports whatever path and Base64 are
        // already stored.
        signatureView.clear()
        cancel()
    }

    private fun clearSignature(signatureView: SignatureView, view: View) {
        // Drops the carried drawing as well, so a later switch cannot bring back strokes the user
        // cleared.
        signatureBitmap = null
        signatureView.clear()
    }

    /**
     * 切换到竖屏
     */
    private fun switchToPortrait(signatureView: SignatureView?, view: View) {
        // Only a signed pad's bitmap is kept; an unsigned one leaves null, so the new layout
        // starts blank.
        signatureBitmap = signatureView?.takeIf { it.signed }?.signatureBitmap
        showPortraitLayout(true)
    }

    /**
     * 切换到横屏
     */
    private fun switchToLandscape(signatureView: SignatureView?, view: View) {
        signatureBitmap = signatureView?.takeIf { it.signed }?.signatureBitmap
        showLandscapeLayout(true)
    }

    private fun confirmSignature(confirmHandWriting: TextView, signatureView: SignatureView, view: View) {
        // Disabled at once so repeated taps cannot start a second save while this one runs.
        confirmHandWriting.isEnabled = false
        val externalMediaDirs = activityContext.externalMediaDirs
        // Uses the first external media directory; without one, nothing is saved and a toast is
        // shown instead.
        val destDir = externalMediaDirs.firstOrNull()?.let {
            File(it, "handWriting")
        }
        if (destDir != null) {
            // The host activity must be a BaseActivity, since its progress indicator and lifecycle
            // scope are used here.
            val baseActivity = activityContext as BaseActivity<*>
            baseActivity.lifecycleScope.launch {
                baseActivity.showProgress()
                destDir.mkdirs()
                // Assigned before the save, overwriting any earlier file of the same name in that
                // folder.
                imageFile = File(destDir, imageName)
                imageFile!!.let { destFile ->
                    val largeBitmap = scaleSignatureBitmap(signatureView)
                    if (largeBitmap != null) {
                        // Writing, compressing and copying run on the IO dispatcher; the coroutine
                        // then resumes on the main dispatcher of lifecycleScope.
                        withContext(Dispatchers.IO) {
                            BitmapSaver.saveBitmap(largeBitmap, destFile.absolutePath)
                            // Any file at or under the ignore size of 100 is presumably left as it
                            // is, which the path check below handles.
                            val compressorBuilder = Compressor.with(AppContext.application)
                                .setIgnoreSize(100)
                                .load(destFile)
                            // 压缩
                            val compressedFile = suspendCoroutine<File?> {
                                // Turns the listener callback into a suspend result: success gives
                                // the compressed file, and an error gives null, which keeps the
                                // uncompressed save.
                                compressorBuilder.setCompressListener(object : CompressListener {
                                    override fun onStart() {}

                                    override fun onSuccess(compressedFile: File) {
                                        it.resume(compressedFile)
                                    }

                                    override fun onError(e: Throwable) {
                                        it.resume(null)
                                    }
                                }).launch()
                            }
                            Logger2.e("签名图片压缩完成:$compressedFile")
                            if (compressedFile != null) {
                                // A compressed result at another path is copied over destFile, so
                                // destFile always holds the final image that gets encoded.
                                if (compressedFile.path != destFile.path) {
                                    compressedFile.copyTo(destFile, overwrite = true)
                                    Logger2.e("签名文件复制完成:$destFile")
                                } else {
                                    Logger2.e("签名图片未压缩，不需要复制")
                                }
                            }
                        }
                        // Runs after the IO block, so it encodes the file as finally written.
                        val destFileBase64 = CacheUtils.fileToBase64(destFile.absolutePath)
                        Logger2.e("签名保存成功:$destFile")
                        base64 = destFileBase64
                        handler.post {
                            confirmHandWriting.isEnabled = true
                            // Re-enabled with grey text, since the dialog is about to close after
                            // a successful save.
                            confirmHandWriting.setTextColor(Color.LTGRAY)
                        }
                        baseActivity.hideProgress()
                        // Triggers the cancel listener, which hands the saved path and Base64 to
                        // the caller.
                        cancel()
                    } else {
                        baseActivity.hideProgress()
                        handler.post {
                            Toast.makeText(activityContext, "签名图片保存失败，请关闭弹窗重试！", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        } else {
            Toast.makeText(activityContext, "签名保存失败，请关闭弹窗重试！", Toast.LENGTH_SHORT).show()
        }
    }

    private fun scaleSignatureBitmap(signatureView: SignatureView): Bitmap? {
        var largeBitmap: Bitmap?
        val signatureBitmap = signatureView.signatureBitmap
        val largeWidth = signatureBitmap.width
        val largeHeight = signatureBitmap.height
        // Integer division: a ratio of 0 (width below height) or 1 (width up to just under twice
        // the height) keeps the bitmap; only width of at least twice the height is padded.
        // Example: 800x600 gives 1 and is returned unchanged.
        if (largeWidth / largeHeight != 1 && largeWidth / largeHeight != 0) {
            // Both sides come from the width, which makes a 4:3 canvas. Example: 1000x400 gives
            // 1000 by 750, and the drawing is placed 175 px down from the top.
            val maxWidth = kotlin.math.ceil(signatureBitmap.width / 4.0f).toInt() * 4
            val maxHeight = kotlin.math.ceil(signatureBitmap.width / 4.0f).toInt() * 3
            largeBitmap = Bitmap.createBitmap(
                maxWidth, maxHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(largeBitmap!!)
            // A white fill keeps the padding from staying transparent around the centred drawing.
            canvas.drawColor(Color.parseColor("#ffffff"))
            canvas.drawBitmap(
                signatureBitmap, (largeBitmap.width - signatureBitmap.width) / 2f,
                (largeBitmap.height - signatureBitmap.height) / 2f, null
            )
            // Fixes the output at 1920x1440, which keeps the 4:3 shape of the padded canvas.
            val scaledBitmap = Bitmap.createScaledBitmap(largeBitmap, 1920, 1440, true)
            largeBitmap.recycle()
            // Recycles the view's own bitmap too, so after this the pad's drawing cannot be drawn
            // again.
            signatureBitmap.recycle()
            largeBitmap = scaledBitmap
        } else {
            // This branch returns the view's own bitmap object, not a copy.
            largeBitmap = signatureBitmap
        }
        return largeBitmap
    }

    private fun setImmersiveMode() {
        val decorView = window!!.decorView
        // With this off, the content draws under the hidden system bars and does not keep insets
        // for them.
        decorView.fitsSystemWindows = false
        val uiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // Sticky immersive mode lets the bars reappear briefly on a swipe and then hide again by
        // themselves.
        decorView.systemUiVisibility = uiVisibility
    }

    private fun clearFullScreenFlags() {
        // Resets every flag that setImmersiveMode set, so the portrait layout shows the system
        // bars again.
        window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    fun setImageName(fileName: String?) {
        // Null or empty names are ignored, and the default file name or the last name set is kept.
        if (!fileName.isNullOrEmpty()) {
            imageName = fileName
        }
    }

}
