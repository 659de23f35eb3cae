package scan.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack
import com.huawei.hms.hmsscankit.OnResultCallback
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.telrolia.scankit.R
import com.telrolia.scankit.widget.viewfinder.ViewFinderView
import androidx.core.content.ContextCompat
import listener.ScanListener
import imageselect.ScanLauncher
import imageselect.ScanOptions
import java.lang.ref.WeakReference

class ScanFragment : Fragment(), View.OnClickListener {

    private var scanListener: ScanListener? = null

    private var remoteView: RemoteView? = null
    private lateinit var mView: View

    private var screenWidth: Int = 0
    private var screenHeight: Int = 0

    /**
     * Callbacks hold the fragment weakly so the scan view cannot keep a destroyed fragment alive.
     */
    private val resultCallback = ScanResultCallback(WeakReference(this))

    private val lightCallback = LightVisibleCallback(WeakReference(this))

    companion object {
        // 运行请求状态码
        private const val REQUEST_CODE_PHOTO = 136
    }

    override fun onClick(v: View?) {
        when {
            v?.id == R.id.imgLight -> toggleLight()
            v?.id == R.id.imgClose -> activity?.finish()
            v?.id == R.id.tvAlbum -> openAlbum()
        }
    }

    private fun openAlbum() {
        val application = context?.applicationContext ?: return
        val options = ScanOptions.ScanOptionsBuilder()
            .setTitle(getString(R.string.scankit_photo))
            .setCameraEnabled(false)
            .setThemeColor(ContextCompat.getColor(application, R.color.theme_color))
            .build()
        ScanLauncher.getInstance().launch(
            this,
            options,
            REQUEST_CODE_PHOTO
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored; a missing or empty result list also returns
        // without decoding.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_PHOTO -> {
                val list =
                    data!!.getStringArrayListExtra("result") ?: return
                if (list.isNotEmpty()) {
                    // Only the first chosen image is decoded.
                    decodeFromPath(list[0])
                }
            }
        }
    }

    private fun decodeFromPath(path: String) {
        val options = HmsScanAnalyzerOptions.Creator()
            .setHmsScanTypes(0)
            .setPhotoMode(false)
            .create()
        // 解析
        val result = ScanUtil.decodeWithBitmap(
            activity?.applicationContext,
            ScanUtil.compressBitmap(activity?.applicationContext, path),
            options
        )
        // A null or empty decode result is dropped silently, so the listener is never called for
        // an unreadable image.
        if (result != null && result.isNotEmpty()) {
            val scan = result[0]
            // 扫描结果回调
            notifyScanResult(scan)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(R.layout.scankit_fragment_custom, container, false)
        initViews(savedInstanceState)
        initData()
        return mView
    }

    private fun initViews(savedInstanceState: Bundle?) {
        initScanView(savedInstanceState) // 初始化扫描视图

        mView.findViewById<ImageView>(R.id.imgLight).setOnClickListener(this) // 闪关灯按钮
        mView.findViewById<ImageView>(R.id.imgClose)
            .setOnClickListener(this) // 关闭按钮
        mView.findViewById<TextView>(R.id.tvAlbum).setOnClickListener(this) // 相册按钮

    }

    fun initData() {
        val viewFinderView = mView.findViewById<ViewFinderView>(R.id.viewFinder)
        val tvAlbum = mView.findViewById<View>(R.id.tvAlbum)
        // Without arguments the layout defaults stay: default scan line colour and the album
        // button visible.
        arguments?.apply {
            viewFinderView.setScanLineColor(getInt("scanColor", Color.parseColor("#4ea8ec")))
            if (!getBoolean("showAlbum", true)) {
                tvAlbum.visibility = View.GONE
            }
        }
    }

    /**
     * 初始化扫描视图
     */
    private fun initScanView(savedInstanceState: Bundle?) {
        val displayMetrics = resources.displayMetrics
        screenHeight = displayMetrics.heightPixels
        screenWidth = displayMetrics.widthPixels

        // The dimension is already resolved to pixels, so it is used as is.
        val scanFrameSize = resources.getDimensionPixelSize(R.dimen.dp_300)
        val scanRect = Rect()
        // 扫描框居中于屏幕
        scanRect.left = (screenWidth / 2 - scanFrameSize / 2).toInt()
        scanRect.right = (screenWidth / 2 + scanFrameSize / 2).toInt()
        scanRect.top = (screenHeight / 2 - scanFrameSize / 2).toInt()
        scanRect.bottom = (screenHeight / 2 + scanFrameSize / 2).toInt()
        val activity = WeakReference(activity).get()
        remoteView = RemoteView.Builder().setContext(activity)
            .setContinuouslyScan(false)
            .setBoundingBox(scanRect).setFormat(0).build()

        remoteView?.apply {
            onCreate(savedInstanceState)
            setOnResultCallback(resultCallback)
            setOnLightVisibleCallback(lightCallback)
        }

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        mView.findViewById<FrameLayout>(R.id.flRemote).addView(remoteView, params)
    }

    fun setScanListener(onScanListener: ScanListener) {
        this.scanListener = onScanListener
    }

    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    /**
     * The listener is cleared and the scan view destroyed and nulled, so later lifecycle calls and
     * light toggles become no-ops.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        scanListener = null
        remoteView?.removeAllViews()
        remoteView?.onDestroy()
        remoteView = null
        (mView as? ViewGroup)?.removeAllViews()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    private fun notifyScanResult(originalValue: HmsScan) {
        scanListener?.onScanResult(originalValue.originalValue)
    }

    private class ScanResultCallback(private val weakFragment: WeakReference<ScanFragment>) :
        OnResultCallback {
        override fun onResult(result: Array<out HmsScan>?) {
            val fragment = weakFragment.get()
            // Only the first result is reported, and only when its raw value is non-empty.
            if (fragment != null && result != null && result.isNotEmpty() && result[0] != null && !TextUtils.isEmpty(
                    result[0].originalValue
                )
            ) {
                fragment.notifyScanResult(result[0])
            }
        }
    }

    private fun toggleLight() {
        // The icon and label are updated from the status read before switching, so they show the
        // state after the switch.
        if (remoteView?.lightStatus == true) {
            remoteView?.switchLight()
            mView.findViewById<ImageView>(R.id.imgLight)
                .setImageResource(R.mipmap.scankit_scan_flash_light_off)
            mView.findViewById<TextView>(R.id.tvLightInfo)
                .setText(R.string.scankit_light_open)
        } else {
            remoteView?.switchLight()
            mView.findViewById<ImageView>(R.id.imgLight)
                .setImageResource(R.mipmap.scankit_scan_flash_light_on)
            mView.findViewById<TextView>(R.id.tvLightInfo)
                .setText(R.string.scankit_light_close)
        }
    }

    private class LightVisibleCallback(private val weakFragment: WeakReference<ScanFragment>) :
        OnLightVisibleCallBack {
        override fun onVisibleChanged(visible: Boolean) {
            val fragment = weakFragment.get()
            if (fragment != null) {
                // mView is lateinit; this assumes the callback only fires after onCreateView has
                // set it.
                val llLight = fragment.mView.findViewById<LinearLayout>(R.id.llLight)
                llLight.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }
}
