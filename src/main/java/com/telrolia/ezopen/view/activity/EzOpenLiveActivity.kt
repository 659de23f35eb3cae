/*
 * Plays a live camera stream from the EZOpen SDK on a SurfaceView, with pan/tilt/zoom buttons, a
 * quality menu and a landscape full-screen toggle. Launch extras supply key, token, serial,
 * channel and title. initData sets up the SDK and creates the player, and surfaceCreated starts
 * the first play once the surface exists. Player callbacks and worker-thread results reach the UI
 * through MessageHandler on the main looper, while LoadTimeoutHandler reports a 30 second timeout
 * unless a success or failure cancels it first. The playState field decides when play restarts and
 * when PTZ touches are acted on.
 */
package com.telrolia.ezopen.view.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.didi.drouter.annotation.Router
import com.telrolia.ecloudbase.base.BaseActivity
import com.telrolia.ecloudbase.mvp.presenter.IPresenter
import com.telrolia.ezopen.R
import com.telrolia.ezopen.databinding.ActivityEzOpenLiveBinding
import com.videogo.errorlayer.ErrorInfo
import com.videogo.openapi.EZConstants
import com.videogo.openapi.EZOpenSDK
import com.videogo.openapi.EZPlayer
import app.executor.ThreadPool
import logging.Logger2
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Registers this screen with the DRouter router under this path; callers pass the extras that
 * initData reads.
 */
@Router(path = "/ezopen/live")
class EzOpenLiveActivity : BaseActivity<IPresenter>(), SurfaceHolder.Callback {
    companion object {
        /**
         * Compared with Message.what in MessageHandler; the play, exception and size codes are
         * expected from the player, which posts to messageHandler after createPlayer2 calls
         * setHandler.
         */
        private const val MSG_VIDEO_SIZE_CHANGED = 134
        private const val MSG_REALPLAY_PLAY_SUCCESS = 102
        private const val MSG_REALPLAY_PLAY_FAIL = 103

        /**
         * Posted by setVideoLevel2 from its worker task, not by the player.
         */
        private const val MSG_REALPLAY_SET_VIDEO_LEVEL_SUCCESS_2 = 105

        private const val MSG_REALPLAY_SET_VIDEO_LEVEL_FAIL_2 = 106
        private const val MSG_PTZ_START_FAIL = 124
        private const val MSG_REALPLAY_EXCEPTION = 114
        /**
         * Sent only to loadTimeoutHandler, so removeMessages there cannot drop any player message.
         */
        private const val MSG_LOAD_TIMEOUT = 1289

        /**
         * Local quality indices kept in videoQuality; they choose which menu item is hidden and
         * which label is shown, and are separate from the SDK levels passed to setVideoLevel2.
         */
        private const val ezopenplayer_quality_low = 0
        private const val ezopenplayer_quality_middle = 1
        private const val ezopenplayer_quality_high = 2
    }

    /**
     * Assigned in onCreate before any other method reads it.
     */
    private lateinit var viewBinding: ActivityEzOpenLiveBinding

    /**
     * Latest holder, kept so a player created after the surface exists can still be attached in
     * createPlayer2.
     */
    private var surfaceHolder: SurfaceHolder? = null

    /**
     * Null until createPlayer2 succeeds; it stays null if creation throws, so every use goes
     * through ?. or a null check.
     */
    private var player: EZPlayer? = null
    /**
     * States as this code sets them: 0 before any play, 2 after stopRealPlay, 3 after a play
     * success. Only 3 lets PTZ touches act, 0 lets surfaceCreated start play, and 2 lets onResume
     * restart it.
     */
    private var playState = 0
    /**
     * The open quality menu, or null; dismissQualityPopup clears it.
     */
    private var qualityPopup: PopupWindow? = null

    /**
     * Bound to the main looper, so messages from the player and from pool threads run on the UI
     * thread.
     */
    private val messageHandler = MessageHandler(this)
    /**
     * A separate handler, so scheduling and cancelling touch only MSG_LOAD_TIMEOUT.
     */
    private val loadTimeoutHandler = LoadTimeoutHandler(this)

    /**
     * 方向状态
     * true为横向，false为竖向
     */
    private val landscapeEnabled = AtomicBoolean(false)
    /**
     * Starts at the middle index, so the first menu opened hides the balanced item.
     */
    private var videoQuality = 1

    //重写 OnClickListener 防止用户重复点击
    private val expandClickListener = LandscapeToggleClickListener(this)
    /**
     * One instance serves both the portrait and the landscape quality button.
     */
    private val qualityClickListener = QualityClickListener(this)

    /**
     * Shared by the items of every inflated menu; the tapped view id picks the SDK level.
     */
    private val qualityItemClickListener = QualityItemClickListener(this)

    //region 云台监听器
    /**
     * 上按钮的TouchListener
     */
    private val upTouchListener = UpTouchListener(this)

    /**
     * 下按钮的TouchListener
     */
    private val downTouchListener = DownTouchListener(this)

    /**
     * 左按钮的TouchListener
     */
    private val leftTouchListener = LeftTouchListener(this)

    /**
     * 右按钮的TouchListener
     */
    private val rightTouchListener = RightTouchListener(this)

    /**
     * 焦距+按钮的TouchListener
     */
    private val zoomInTouchListener = ZoomInTouchListener(this)

    /**
     * 焦距-按钮的TouchListener
     */
    private val zoomOutTouchListener = ZoomOutTouchListener(this)
    //endregion

    //region 初始化参数
    private var appKey = ""
    /**
     * Both this and appKey must be non-empty before initLib is called.
     */
    private var accessToken = ""
    /**
     * If this is empty, initData does not create a player.
     */
    private var deviceSerial = ""
    /**
     * Read from a string extra and parsed; it falls back to 1 when the extra is missing or not a
     * number.
     */
    private var channelNo = 1
    /**
     * Replaces the toolbar title only when it is non-empty.
     */
    private var title = ""
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityEzOpenLiveBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // surfaceCreated runs after onCreate returns, and by then initData has created the player.
        // Controls start disabled until the first success.
        initSurface()
        initData()
        bindClickListeners()
    }

    /**
     * The layout follows landscapeEnabled, not newConfig, so the flag must be set before
     * setFullScreen requests the rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger2.e("配置变更:${landscapeEnabled.get()},,,$newConfig")
        val layoutParams: ConstraintLayout.LayoutParams
        if (landscapeEnabled.get()) {
            layoutParams = viewBinding.playView.layoutParams as ConstraintLayout.LayoutParams
            // In landscape the video fills the parent's height and the portrait chrome is hidden,
            // leaving the landscapeGroup controls.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            viewBinding.playView.layoutParams = layoutParams

            viewBinding.rlToolBar.visibility = View.GONE
            viewBinding.rlActionRoot.visibility = View.GONE
            viewBinding.clTipsRoot.visibility = View.GONE
            viewBinding.landscapeGroup.visibility = View.VISIBLE
            viewBinding.clControlRoot.visibility = View.GONE
        } else {
            layoutParams = viewBinding.playView.layoutParams as ConstraintLayout.LayoutParams
            // Height 0 in ConstraintLayout means match constraints, so the portrait size comes
            // from the layout's constraints.
            layoutParams.height = 0
            viewBinding.playView.layoutParams = layoutParams

            viewBinding.rlToolBar.visibility = View.VISIBLE
            viewBinding.rlActionRoot.visibility = View.VISIBLE
            viewBinding.landscapeGroup.visibility = View.GONE
            viewBinding.clControlRoot.visibility = View.VISIBLE
        }
    }

    private fun initSurface() {
        // Playback depends on these callbacks: surfaceCreated starts the first play and
        // surfaceDestroyed detaches the player.
        viewBinding.playView.holder.addCallback(this)
        // PTZ and quality buttons stay disabled until showPlaySuccess turns them on.
        setControlsEnabled(false)
    }

    @SuppressLint("InflateParams")
    private fun showQualityMenu(anchor: View) {
        // Closes any earlier menu, so qualityPopup refers to at most one popup.
        dismissQualityPopup()
        val view =
            LayoutInflater.from(this).inflate(R.layout.ezopen_realplay_quality_items, null, false)
        val superClearButton = view.findViewById<View>(R.id.quality_super_hd_btn)
        superClearButton.setOnClickListener(qualityItemClickListener)
        val clearButton = view.findViewById<View>(R.id.quality_hd_btn)
        clearButton.setOnClickListener(qualityItemClickListener)
        val balanceButton = view.findViewById<View>(R.id.quality_balanced_btn)
        balanceButton.setOnClickListener(qualityItemClickListener)
        val fluencyButton = view.findViewById<View>(R.id.quality_flunet_btn)
        fluencyButton.setOnClickListener(qualityItemClickListener)
        // The super-HD item is always hidden, and of the other three the one matching videoQuality
        // is hidden. For example, videoQuality 1 hides balanced and leaves HD and smooth.
        superClearButton.visibility = View.GONE
        when (videoQuality) {
            ezopenplayer_quality_high -> clearButton.visibility = View.GONE
            ezopenplayer_quality_low -> fluencyButton.visibility = View.GONE
            ezopenplayer_quality_middle -> balanceButton.visibility = View.GONE
        }
        // A focusable popup takes key and touch focus while it is shown.
        qualityPopup = PopupWindow(
            view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        qualityPopup!!.also {
            // A background drawable is set so that touches outside can dismiss the popup.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The field is nulled first, so the nested dismissQualityPopup finds nothing and does
            // not dismiss again.
            it.setOnDismissListener {
                qualityPopup = null
                dismissQualityPopup()
            }
            try {
                val widthSpec =
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val heightSpec =
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                // The view was inflated with no parent, so it is measured without limits to learn
                // its height before showing.
                it.contentView.measure(widthSpec, heightSpec)
                // A negative offset lifts the popup above the anchor. With an anchor 40 px high
                // and a menu 120 px high, y = -160 moves it from under the anchor's bottom to just
                // over its top.
                val y = -(anchor.height + it.contentView.measuredHeight)
                it.showAsDropDown(anchor, 0, y)
            } catch (e: Exception) {
                e.printStackTrace()
                // If showing fails, the reference is dropped.
                dismissQualityPopup()
            }
        }
    }

    /**
     * Does nothing when no menu is open. Otherwise it skips dismiss while finishing, ignores
     * dismiss errors, and clears the field.
     */
    private fun dismissQualityPopup() {
        qualityPopup?.let { popupWindow ->
            if (!this@EzOpenLiveActivity.isFinishing) {
                runCatching {
                    popupWindow.dismiss()
                }.onFailure {
                    //ignore
                }
            }
            qualityPopup = null
        }
    }

    private fun bindClickListeners() {
        viewBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        // The status text also serves as the retry button after a failure or timeout: a tap clears
        // it, restarts play and starts a new 30 s timeout.
        viewBinding.statusText.setOnClickListener {
            viewBinding.statusText.text = ""
            viewBinding.statusText.visibility = View.GONE
            startRealPlay()
            showLoading()
            scheduleLoadTimeout()
        }
        // The same listener sits on portrait expand and landscape shrink, so both share one toggle
        // and one debounce time.
        viewBinding.ivExpand.setOnClickListener(expandClickListener)
        viewBinding.ivLandscapeShrink.setOnClickListener(expandClickListener)
        viewBinding.btnQuality.setOnClickListener(qualityClickListener)
        viewBinding.btnLandscapeQuality.setOnClickListener(qualityClickListener)

        // Portrait and landscape copies of each PTZ button share a listener, so each press and
        // release send the same command.
        viewBinding.ivControlUp.setOnTouchListener(upTouchListener)
        viewBinding.ivLandscapeControlUp.setOnTouchListener(upTouchListener)
        viewBinding.ivControlDown.setOnTouchListener(downTouchListener)
        viewBinding.ivLandscapeControlDown.setOnTouchListener(downTouchListener)
        viewBinding.ivControlLeft.setOnTouchListener(leftTouchListener)
        viewBinding.ivLandscapeControlLeft.setOnTouchListener(leftTouchListener)
        viewBinding.ivControlRight.setOnTouchListener(rightTouchListener)
        viewBinding.ivLandscapeControlRight.setOnTouchListener(rightTouchListener)
        viewBinding.ivFarAdd.setOnTouchListener(zoomInTouchListener)
        viewBinding.ivLandscapeFarAdd.setOnTouchListener(zoomInTouchListener)
        viewBinding.ivFarSub.setOnTouchListener(zoomOutTouchListener)
        viewBinding.ivLandScapeFarSub.setOnTouchListener(zoomOutTouchListener)
    }

    private fun initData() {
        val intent = intent
        intent.extras?.let { bundle ->
            appKey = bundle.getString("appKey", "")
            accessToken = bundle.getString("token", "")
            deviceSerial = bundle.getString("serial", "")
            channelNo = bundle.getString("channel", "1").toIntOrNull() ?: 1
            title = bundle.getString("title", "")
        }
        if (title.isNotEmpty()) {
            viewBinding.tvTitle.text = title
        }

        // The SDK is set up only when key and token are both present. If initLib returns false a
        // dialog is shown and the token is not set, but the player below is still created when a
        // serial exists.
        if (appKey.isNotEmpty() && accessToken.isNotEmpty()) {
            if (EZOpenSDK.initLib(application, appKey)) {
                EZOpenSDK.getInstance().setAccessToken(accessToken)
            } else {
                showMsgDialog("初始化失败!")
            }
        }
        if (deviceSerial.isNotEmpty()) {
            createPlayer2()
        }
    }

    /**
     * 创建播放器
     */
    private fun createPlayer2() {
        // Any exception leaves player as it was. The handler is attached so play results reach
        // MessageHandler, and the surface is attached now if it exists; otherwise surfaceCreated
        // or surfaceChanged attaches it later.
        runCatching {
            player =
                EZOpenSDK.getInstance().createPlayer(deviceSerial, channelNo)?.also {
                    it.setHandler(messageHandler)
                    surfaceHolder?.let { surfaceHolder ->
                        it.setSurfaceHold(surfaceHolder)
                    }
                }
        }.onFailure {
            //ignore
        }
    }

    /**
     * Cancels the timeout so it cannot fire later and replace this message. playState is left
     * unchanged.
     */
    private fun showPlayFailed() {
        cancelLoadTimeout()
        hideLoading()
        viewBinding.statusText.text = "播放失败，点击重试!"
        viewBinding.statusText.visibility = View.VISIBLE
    }

    /**
     * Reached only from LoadTimeoutHandler. It stops the player, which sets playState to 2, so the
     * next onResume also restarts play.
     */
    private fun showPlayTimeout() {
        hideLoading()
        stopRealPlay()
        viewBinding.statusText.text = "播放超时，点击重试!"
        viewBinding.statusText.visibility = View.VISIBLE
    }

    /**
     * Runs on the main thread via MSG_PTZ_START_FAIL, since controlPtz's result arrives on a pool
     * thread.
     */
    private fun showPtzFailed() {
        showToast("云台控制失败！")
    }

    /**
     * Sets state 3, which the PTZ listeners require, cancels the timeout and shows the action area
     * for the current orientation.
     */
    private fun showPlaySuccess() {
        playState = 3
        cancelLoadTimeout()
        hideLoading()
        if (landscapeEnabled.get()) {
            viewBinding.landscapeGroup.visibility = View.VISIBLE
        } else {
            viewBinding.rlActionRoot.visibility = View.VISIBLE
        }
        setControlsEnabled(true)
    }

    /**
     * A single switch for the PTZ, zoom and quality controls in both layouts.
     */
    private fun setControlsEnabled(enable: Boolean) {
        viewBinding.ivControlUp.isEnabled = enable
        viewBinding.ivLandscapeControlUp.isEnabled = enable
        viewBinding.ivControlDown.isEnabled = enable
        viewBinding.ivLandscapeControlDown.isEnabled = enable
        viewBinding.ivControlLeft.isEnabled = enable
        viewBinding.ivLandscapeControlLeft.isEnabled = enable
        viewBinding.ivControlRight.isEnabled = enable
        viewBinding.ivLandscapeControlRight.isEnabled = enable
        viewBinding.btnQuality.isEnabled = enable
        viewBinding.btnLandscapeQuality.isEnabled = enable
        viewBinding.ivFarAdd.isEnabled = enable
        viewBinding.ivFarSub.isEnabled = enable
        viewBinding.ivLandscapeFarAdd.isEnabled = enable
        viewBinding.ivLandScapeFarSub.isEnabled = enable
    }

    /**
     * Called through MessageHandler when the setVideoLevel call throws on the worker thread.
     */
    private fun showVideoLevelFailed() {
        hideLoading()
        dismissQualityPopup()
        updateQualityText()
        showMsgDialog("清晰度切换失败！")
    }

    /**
     * After the device accepts a new level, playback is stopped and started again, with a new
     * loading indicator and timeout.
     */
    private fun showVideoLevelSuccess() {
        dismissQualityPopup()
        updateQualityText()
        stopRealPlay()
        runCatching {
            SystemClock.sleep(500)
        }
        showLoading()
        scheduleLoadTimeout()
        startRealPlay()
    }

    /**
     * Labels for the three indices; any other value leaves the text unchanged.
     */
    private fun updateQualityText() {
        when (videoQuality) {
            ezopenplayer_quality_high -> {
                viewBinding.btnQuality.text = "高清"
                viewBinding.btnLandscapeQuality.text = "高清"
            }

            ezopenplayer_quality_low -> {
                viewBinding.btnQuality.text = "流畅"
                viewBinding.btnLandscapeQuality.text = "流畅"
            }

            ezopenplayer_quality_middle -> {
                viewBinding.btnQuality.text = "均衡"
                viewBinding.btnLandscapeQuality.text = "均衡"
            }
        }
    }

    /**
     * Runs only when a player exists. The SDK call runs on a pool thread, and its outcome is
     * posted back to messageHandler as success or fail.
     */
    private fun setVideoLevel2(ezVideoLevel: EZConstants.EZVideoLevel) {
        dismissQualityPopup()
        showLoading()
        player?.let {
            ThreadPool.getInstance().execute {
                try {
                    EZOpenSDK.getInstance()
                        .setVideoLevel(deviceSerial, channelNo, ezVideoLevel.videoLevel)
                    messageHandler.sendMessage(Message.obtain().also {
                        it.what = MSG_REALPLAY_SET_VIDEO_LEVEL_SUCCESS_2
                    })
                } catch (e: Exception) {
                    messageHandler.sendMessage(Message.obtain().also {
                        it.what = MSG_REALPLAY_SET_VIDEO_LEVEL_FAIL_2
                    })
                }
            }
        }
    }

    /**
     * Each press or release becomes one pool task. A false result posts MSG_PTZ_START_FAIL, and
     * errors from queuing are ignored.
     */
    private fun controlPtz(
        command: EZConstants.EZPTZCommand, action: EZConstants.EZPTZAction
    ) {
        runCatching {
            ThreadPool.getInstance().execute {
                val result =
                    EZOpenSDK.getInstance()
                        .controlPTZ(deviceSerial, channelNo, command, action, 1)
                Logger2.e("云台控制结果:$result")
                if (!result) {
                    messageHandler.sendMessage(Message.obtain().also {
                        it.what = MSG_PTZ_START_FAIL
                    })
                }
            }
        }.onFailure {
            //ignore
        }
    }

    /**
     * Tries to create the player again if it is still null. Start errors are swallowed, so failure
     * shows up only through player messages or the timeout.
     */
    private fun startRealPlay() {
        if (player == null) {
            createPlayer2()
        }
        runCatching { player?.startRealPlay() }.onFailure {
            //ignore
        }
    }

    /**
     * 30000 ms is 30 s. Each call queues another message, and cancelLoadTimeout removes all
     * pending ones at once.
     */
    private fun scheduleLoadTimeout() {
        loadTimeoutHandler.sendEmptyMessageDelayed(MSG_LOAD_TIMEOUT, 30000)
    }

    private fun cancelLoadTimeout() {
        loadTimeoutHandler.removeMessages(MSG_LOAD_TIMEOUT)
        Logger2.e("取消加载超时计时器")
    }

    /**
     * playState becomes 2 even when player is null or stop throws, and that is what lets onResume
     * restart play.
     */
    private fun stopRealPlay() {
        //确保停止播放不会闪退
        runCatching {
            player?.stopRealPlay()
        }
        playState = 2
        Logger2.e("停止播放")
    }

    /**
     * Restarts only after a stop, such as the one in onStop. State 0 is left to surfaceCreated,
     * and 3 means play is running.
     */
    override fun onResume() {
        super.onResume()
        if (playState == 2) {
            startRealPlay()
            showLoading()
            scheduleLoadTimeout()
        }
    }

    /**
     * In landscape, back leaves full screen instead of closing the screen.
     */
    override fun onBackPressed() {
        if (landscapeEnabled.get()) {
            landscapeEnabled.set(false)
            setFullScreen(false)
            return
        }
        super.onBackPressed()
    }

    private fun setFullScreen(fullScreen: Boolean) {
        if (fullScreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val windowManager = window.attributes
                // On API 28 and later, content may extend into the cutout along the short edges.
                windowManager.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = windowManager
            }
            // Content draws behind the system bars and both bars are hidden; a swipe shows them
            // for a moment.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.apply {
                hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
            }
            // The rotation reaches onConfigurationChanged, which reads landscapeEnabled to rebuild
            // the layout.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            // Portrait undoes each landscape step: fits system windows again, shows both bars and
            // locks portrait.
            WindowCompat.setDecorFitsSystemWindows(window, true)
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.apply {
                show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE)
            }
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun showLoading() {
        viewBinding.videoLoadingProgressBar.show()
    }

    private fun hideLoading() {
        viewBinding.videoLoadingProgressBar.hide()
    }

    /**
     * The timeout is cancelled first so a pending one cannot fire after the stop. stopRealPlay
     * sets state 2 so onResume restarts play.
     */
    override fun onStop() {
        cancelLoadTimeout()
        hideLoading()
        stopRealPlay()
        super.onStop()
    }

    /**
     * Release and logout run on a pool thread, each in its own runCatching, so a release error
     * does not skip logout.
     */
    override fun onDestroy() {
        //在后台线程释放播放器并登出
        ThreadPool.getInstance().execute {
            runCatching { player?.release() }
            runCatching {
                EZOpenSDK.getInstance().logout()
            }
        }
        super.onDestroy()
    }

    /**
     * Reattaches the holder after any change in size or format.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        surfaceHolder = holder
        player?.setSurfaceHold(holder)
    }

    /**
     * The first play starts here only while playState is 0. A surface created again after a stop
     * leaves the restart to onResume.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder
        player?.setSurfaceHold(holder)
        if (playState == 0) {
            startRealPlay()
            showLoading()
            scheduleLoadTimeout()
        }
    }

    /**
     * The player is detached and the holder dropped, so a later createPlayer2 does not attach a
     * destroyed surface.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        player?.setSurfaceHold(null)
        surfaceHolder = null
    }

    /**
     * Main-looper handler passed to the player. The weak reference does not keep the activity
     * alive, and messages that arrive after it is collected are dropped.
     */
    private class MessageHandler(activity: EzOpenLiveActivity) : Handler(Looper.getMainLooper()) {
        private val activityRef = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_REALPLAY_PLAY_SUCCESS -> {
                    //预览成功
                    Logger2.e("播放成功!")
                    activityRef.get()?.showPlaySuccess()
                }

                MSG_REALPLAY_PLAY_FAIL -> {
                    //预览失败
                    Logger2.e("播放失败！")
                    activityRef.get()?.showPlayFailed()
                }

                MSG_REALPLAY_EXCEPTION -> {
                    val errorInfo = msg.obj as ErrorInfo
                }


                MSG_REALPLAY_SET_VIDEO_LEVEL_SUCCESS_2 -> {
                    Logger2.e("清晰度设置成功！")
                    activityRef.get()?.showVideoLevelSuccess()
                }

                MSG_REALPLAY_SET_VIDEO_LEVEL_FAIL_2 -> {
                    Logger2.e("清晰度设置失败！")
                    activityRef.get()?.showVideoLevelFailed()
                }

                MSG_PTZ_START_FAIL -> {
                    Logger2.e("云台控制失败！")
                    activityRef.get()?.showPtzFailed()
                }

                // The payload is parsed as "width:height"; for example "1920:1080" logs width 1920
                // and height 1080. Parse errors are ignored.
                MSG_VIDEO_SIZE_CHANGED -> {
                    try {
                        val message: String = msg.obj as String
                        val videoSize = message.split(":")
                        Logger2.e("视频尺寸变化,宽:${videoSize[0].toInt()},高:${videoSize[1].toInt()}")
                    } catch (e: Throwable) {
                        //ignore
                    }
                }
            }
        }
    }

    /**
     * Handles only MSG_LOAD_TIMEOUT, and only while the activity is still reachable.
     */
    private class LoadTimeoutHandler(activity: EzOpenLiveActivity) :
        Handler(Looper.getMainLooper()) {
        private val activityRef = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_LOAD_TIMEOUT -> {
                    activityRef.get()?.let {
                        Logger2.e("加载超时了！")
                        it.showPlayTimeout()
                    }
                }
            }
        }
    }

    private class LandscapeToggleClickListener(activity: EzOpenLiveActivity) :
        View.OnClickListener {
        private val activityRef = WeakReference(activity)
        private var lastClickTime = 0L
        override fun onClick(v: View) {
            activityRef.get()?.let {
                if (!it.isFinishing) {
                    // Toggles within 1000 ms of the last accepted one are ignored. Taps at 0 ms
                    // and 600 ms flip once, and a third at 1200 ms flips back.
                    if (System.currentTimeMillis() - lastClickTime > 1000) {
                        // The flag is flipped before setFullScreen so onConfigurationChanged sees
                        // the new value.
                        it.landscapeEnabled.set(!it.landscapeEnabled.get())
                        it.setFullScreen(it.landscapeEnabled.get())
                        lastClickTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    /**
     * The menu opens only once a player exists.
     */
    private class QualityClickListener(activity: EzOpenLiveActivity) : View.OnClickListener {
        private val activityRef = WeakReference(activity)
        override fun onClick(v: View) {
            activityRef.get()?.let {
                if (it.player == null) {
                    return
                }
                it.showQualityMenu(v)
            }
        }

    }

    private class QualityItemClickListener(activity: EzOpenLiveActivity) : View.OnClickListener {
        private val activityRef = WeakReference(activity)
        override fun onClick(v: View) {
            activityRef.get()?.let {
                when (v.id) {
                    R.id.quality_super_hd_btn -> {

                    }

                    R.id.quality_hd_btn -> {
                        it.setVideoLevel2(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD)
                        // videoQuality is set right after the request is queued. The result
                        // message is handled later on the main thread, so updateQualityText then
                        // shows this index.
                        it.videoQuality = ezopenplayer_quality_high
                    }

                    R.id.quality_balanced_btn -> {
                        it.setVideoLevel2(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED)
                        it.videoQuality = ezopenplayer_quality_middle
                    }

                    R.id.quality_flunet_btn -> {
                        it.setVideoLevel2(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET)
                        it.videoQuality = ezopenplayer_quality_low
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Press starts the command, and release or cancel stops the same command. Events are ignored
     * unless playState is 3.
     */
    private class UpTouchListener(activity: EzOpenLiveActivity) : View.OnTouchListener {
        private val activityRef = WeakReference(activity)
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            activityRef.get()?.let {
                if (it.playState == 3) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        it.controlPtz(
                            EZConstants.EZPTZCommand.EZPTZCommandUp,
                            EZConstants.EZPTZAction.EZPTZActionSTART
                        )
                    } else if (event.action == MotionEvent.ACTION_UP ||
                        event.action == MotionEvent.ACTION_CANCEL
                    ) {
                        it.controlPtz(
                            EZConstants.EZPTZCommand.EZPTZCommandUp,
                            EZConstants.EZPTZAction.EZPTZActionSTOP
                        )
                    }
                }
            }
            // Always consumes the event, so this view keeps getting the gesture through UP or
            // CANCEL and the stop command is sent.
            return true
        }

    }

    /**
     * Same press/release pattern as the up button, with the down command.
     */
    private class DownTouchListener(activity: EzOpenLiveActivity) : View.OnTouchListener {
        private val activityRef = WeakReference(activity)
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            activityRef.get()?.let {
                if (it.playState == 3) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        it.controlPtz(
                            EZConstants.EZPTZCommand.EZPTZCommandDown,
                            EZConstants.EZPTZAction.EZPTZActionSTART
                        )
                    } else if (event.action == MotionEvent.ACTION_UP ||
                        event.action == MotionEvent.ACTION_CANCEL
                    ) {
                        it.controlPtz(
                            EZConstants.EZPTZCommand.EZPTZCommandDown,
                            EZConstants.EZPTZAction.EZPTZActionSTOP
                        )
                    }
                }
            }
            return true
        }

    }

    /**
     * Same press/release pattern, with the left command.
     */
    private class LeftTouchListener(activity: EzOpenLiveActivity) : View.OnTouchListener {
        private val activityRef = WeakReference(activity)
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            activityRef.get()?.let {
                if (it.playState == 3) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        it.controlPtz(
                            EZConstants.EZPTZCommand.EZPTZCommandLeft,
                            EZConstants.EZPTZAction.EZPTZActionSTART
                        )
                    } else if (event.action == MotionEvent.ACTION_UP ||
                        event.action == MotionEvent.ACTION_CANCEL
                    ) {
                        it.controlPtz(
                            EZConstants.EZPTZCommand.EZPTZCommandLeft,
                            EZConstants.EZPTZAction.EZPTZActionSTOP
                        )
                    }
                }
            }
            return true
        }

    }

    /**
     * Same press/release pattern, with the right command.
     */
    private class RightTouchListener(activity: EzOpenLiveActivity) : View.OnTouchListener {
        private val activityRef = WeakReference(activity)
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            activityRef.get()?.let {
                if (it.playState == 3) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        it.controlPtz(
                            EZConstants.EZPTZCommand.EZPTZCommandRight,
                            EZConstants.EZPTZAction.EZPTZActionSTART
                        )
                    } else if (event.action == MotionEvent.ACTION_UP ||
                        event.action == MotionEvent.ACTION_CANCEL
                    ) {
                        it.controlPtz(
                            EZConstants.EZPTZCommand.EZPTZCommandRight,
                            EZConstants.EZPTZAction.EZPTZActionSTOP
                        )
                    }
                }
            }
            return true
        }

    }

    /**
     * Zoom-in starts on press and stops on release or cancel, only in state 3.
     */
    private class ZoomInTouchListener(activity: EzOpenLiveActivity) : View.OnTouchListener {
        private val activityRef = WeakReference(activity)
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            activityRef.get()?.let {
                if (it.playState == 3) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        it.controlPtz(
                            EZConstants.EZPTZCommand.EZPTZCommandZoomIn,
                            EZConstants.EZPTZAction.EZPTZActionSTART
                        )
                    } else if (event.action == MotionEvent.ACTION_UP ||
                        event.action == MotionEvent.ACTION_CANCEL
                    ) {
                        it.controlPtz(
                            EZConstants.EZPTZCommand.EZPTZCommandZoomIn,
                            EZConstants.EZPTZAction.EZPTZActionSTOP
                        )
                    }
                }
            }
            return true
        }

    }

    /**
     * Zoom-out uses the same pattern, and its portrait and landscape buttons share this instance.
     */
    private class ZoomOutTouchListener(activity: EzOpenLiveActivity) : View.OnTouchListener {
        private val activityRef = WeakReference(activity)
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            activityRef.get()?.let {
                if (it.playState == 3) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        it.controlPtz(
                            EZConstants.EZPTZCommand.EZPTZCommandZoomOut,
                            EZConstants.EZPTZAction.EZPTZActionSTART
                        )
                    } else if (event.action == MotionEvent.ACTION_UP ||
                        event.action == MotionEvent.ACTION_CANCEL
                    ) {
                        it.controlPtz(
                            EZConstants.EZPTZCommand.EZPTZCommandZoomOut,
                            EZConstants.EZPTZAction.EZPTZActionSTOP
                        )
                    }
                }
            }
            return true
        }

    }
}
