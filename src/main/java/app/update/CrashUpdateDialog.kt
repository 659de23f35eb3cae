/*
 * A version-update dialog that shows the new version and its notes and, on a tap of its progress
 * view, downloads the package and hands it to the system installer. The dialog is its own
 * ProgressListener: passing it to ApiFactory lets onProgress move the bar during the transfer.
 * version, updateContent, downloadUrl and forceUpdate must be set before the view is built,
 * because initView reads them only once. The downloading flag blocks a second concurrent download.
 */
package app.update

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.download2.ProgressListener
import com.telrolia.ecloudbase.R
import com.telrolia.ecloudbase.widget.progress.UpdateProgressView
import crash.api.ApiFactory
import util.AppInfoUtil
import util.FileUtils
import base.BaseDialog2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CrashUpdateDialog : BaseDialog2(), View.OnClickListener, ProgressListener {

    var version: String? = null
    var updateContent: String? = null
    var downloadUrl: String? = null
    private var progressView: UpdateProgressView? = null
    var forceUpdate: Boolean = false
    /**
     * Set at the start of the IO block and cleared once the file is written or the fetch fails;
     * startDownload returns at once while it is true.
     */
    private var downloading: Boolean = false

    /**
     * The name is fixed whatever the URL, so each download overwrites the same
     * crashUpdate/crashUpdate.apk in the external cache; returns null when there is no context or
     * external cache directory.
     */
    private fun getApkFile(downloadUrl: String): File? {
        val file = File(context?.externalCacheDir ?: return null, "crashUpdate")
        if (!file.exists()) {
            file.mkdirs()
        }
        return File(file, "crashUpdate.apk")
    }

    override fun getDialogView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.base_dialog_update, container, false)
        initView(view)
        return view
    }

    /**
     * Percent is integer division, so 512 of 2048 bytes gives 25; on completion the view returns
     * to text mode and can be tapped again.
     */
    override fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
        if (done) {
            progressView?.isEnabled = true
            progressView?.setStatus(UpdateProgressView.MODE_TEXT)
        } else {
            progressView?.isEnabled = true
            progressView?.setProgress(
                ((bytesRead * 100) / contentLength).toInt()
            )
        }
    }

    fun initView(view: View) {
        val imgClose = view.findViewById<ImageView>(R.id.imgClose)!!
        val tvNewVersion = view.findViewById<TextView>(R.id.tvNewVerson)!!
        // The string resource is a format pattern that takes version as its argument.
        tvNewVersion.text = context?.resources?.getString(R.string.base_dialog_new_version)
            ?.format(version)
        val tvUpdateContent = view.findViewById<TextView>(R.id.tvUpdateContent)!!
        tvUpdateContent.text = updateContent
        tvUpdateContent.movementMethod = ScrollingMovementMethod.getInstance()

        progressView = view.findViewById(R.id.progressView)
        progressView!!.setOnClickListener(this)
        // Forced updates get the install-now label, optional ones the background label, with a
        // literal fallback when there is no context.
        progressView!!.setText(
            if (forceUpdate)
                context?.resources?.getString(R.string.base_dialog_update_now) ?: "立即更新"
            else
                context?.resources?.getString(R.string.base_dialog_update_background) ?: "后台更新"
        )

        // In forced mode, back and outside taps cannot dismiss the dialog and the close icon is
        // hidden. In optional mode the tip views are hidden instead.
        if (forceUpdate) {
            isCancelable = false
            setCanceledOnTouchOutside(false)
            imgClose.visibility = View.GONE
        } else {
            view.findViewById<View>(R.id.tvTips)!!.visibility = View.GONE
            view.findViewById<View>(R.id.tvTipsContent)!!.visibility = View.GONE
        }
    }

    // Downloads the APK on the IO dispatcher and hands it to the installer when done.
    fun startDownload() {
        if (downloading) {
            return
        }
        // A null or empty URL means there is nothing to fetch.
        val downloadUrl = downloadUrl ?: return
        if (downloadUrl.isEmpty()) {
            return
        }
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // If the fragment has lost its context, the coroutine ends before the flag is set.
                val context = context ?: return@withContext
                downloading = true
                // View changes run on the main thread; disabling the view stops repeat taps during
                // the transfer.
                withContext(Dispatchers.Main.immediate) {
                    progressView?.isEnabled = false
                }
                // Any exception from the request becomes null and takes the failure branch.
                val downloadResponseBody = try {
                    ApiFactory.createUpdateApi(this@CrashUpdateDialog)
                        .getUpdateInfo(this@CrashUpdateDialog.downloadUrl!!)
                } catch (throwable: Throwable) {
                    null
                }

                if (downloadResponseBody != null) {
                    val file = getApkFile(this@CrashUpdateDialog.downloadUrl!!)
                    if (file != null) {
                        // The installer gets the absolute path and the authority package name plus
                        // ".fileprovider".
                        FileUtils.writeToFile(downloadResponseBody.byteStream(), file)
                        downloading = false
                        AppInfoUtil.installApk(
                            context,
                            context.packageName,
                            context.packageName + ".fileprovider",
                            file.absolutePath
                        )
                    }

                } else {
                    // On failure, clears the flag, re-enables the view in text mode and shows a
                    // toast.
                    withContext(Dispatchers.Main.immediate) {
                        downloading = false
                        progressView?.isEnabled = true
                        progressView?.setStatus(UpdateProgressView.MODE_TEXT)
                        Toast.makeText(context, "更新失败！", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Only the progress view registers this listener, so a tap on it starts the download.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.progressView -> startDownload()
        }
    }
}
