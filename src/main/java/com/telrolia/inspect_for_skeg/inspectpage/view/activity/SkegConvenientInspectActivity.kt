/*
 * Runs one map-based "convenient" inspection screen: starting, pausing, resuming and stopping an
 * inspection, drawing its track, and opening an issue form for a project item in the bottom sheet.
 * Location fixes from LocationPointFilter flow through LocationObserver into the position marker
 * and GPS indicator. Once an inspection exists, refreshInspectData subscribes the trajectory,
 * duration and distance observers to database LiveData, and onDestroy unsubscribes them. The
 * shared step value and the button set are always changed together by paired setInspectState and
 * updateButtonState calls. Stopping runs a chain of view-model LiveData results: duration check,
 * report-completeness check, optional signature, then temporary save or stop and upload, with
 * progress shown in uploadDialog2.
 */
package com.telrolia.inspect_for_skeg.inspectpage.view.activity

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import app.handwriting.HandWritingDialogManager
import app.handwriting.HandWritingDialog
import app.inspect.upload.TimeUtil
import app.inspect2.InspectUploadManager
import app.inspect2.IssueUploader
import app.location.filter.AMapLocationWrapper
import app.location.filter.LocationPointFilter
import app.location.filter.locationToLatLng
import app.location.filter.toLatLngList
import app.melravex.ui.ConvenientProjectAdapter
import app.support2.ActivityNavigator

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.didi.drouter.annotation.Router
import com.telrolia.ecloudinspectbase.base.inspect.BaseInspectActivity
import com.telrolia.ecloudinspectbase.base.issue.bean.IssueBundleShowValue
import com.telrolia.ecloudinspectbase.bean.state.AttachmentUploadProgress
import com.telrolia.ecloudinspectbase.bean.state.LoadingStatus
import com.telrolia.ecloudinspectbase.bean.state.NetworkState
import com.telrolia.ecloudinspectbase.bean.type.MapType
import com.telrolia.ecloudinspectbase.bean.type.UploadOrTemporaryType
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import com.telrolia.ecloudinspectbase.widget.LabelView
import com.telrolia.inspect_for_skeg.R
import com.telrolia.inspect_for_skeg.bean.HandWritingSaveResult
import com.telrolia.inspect_for_skeg.bean.SkegConvenientTaskShowWrapper
import com.telrolia.inspect_for_skeg.databinding.ActivitySkegConvenientInspectBinding
import com.telrolia.inspect_for_skeg.inspectpage.viewmodel.SkegConvenientInspectViewModel
import com.telrolia.inspect_for_skeg.issuepage.view.SkegConvenientIssueActivity
import com.telrolia.inspect_for_skeg.issuepage.view.SkegIssueAppendActivity
import com.telrolia.inspect_for_skeg.widget.SkegConvenientInspectBottomSheetView

import util.AppInfoUtil
import app.dialog.AlertDialogFragment
import inspect.data.InspectRecord
import inspect.data.InspectReport
import app.inspect.route.RouterInterceptor
import loading.LoadingDialog
import logging.Logger2
import marker.LocationMarkerManager
import settings.SettingExtended
import repository.TrajectoryRepository

import java.lang.ref.WeakReference
import java.text.DecimalFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registers the screen under this router path, with RouterInterceptor attached to navigation by
 * that path.
 */
@Router(path = "/skeg/convenient_inspect", interceptor = [RouterInterceptor::class])
class SkegConvenientInspectActivity :
    BaseInspectActivity<ActivitySkegConvenientInspectBinding, SkegConvenientInspectViewModel>() {

    /**
     * Two separate constant families share the values 0 and 1. STATE_* values go into step through
     * setInspectState, and BTN_* values only go to updateButtonState, so the two must not be
     * swapped.
     */
    companion object {
        // 步骤（当前）
        private const val STATE_START_INSPECT = 0        // 正常巡查中
        /**
         * The paused state blocks issue reporting in onProjectClick, but unlike the running state
         * it does not block the back button.
         */
        private const val STATE_PAUSE_INSPECT = 1        // 点击过暂停按钮

        // 图标样式
        private const val BTN_STATE_START_INSPECT = 0   // 开始巡查
        /**
         * Every call site pairs this button style with STATE_START_INSPECT: a running inspection
         * shows the stop button and a "pause" action.
         */
        private const val BTN_STATE_STOP_INSPECT = 1    // 结束巡查显示暂停
        /**
         * Every call site pairs this button style with STATE_PAUSE_INSPECT, so the same button
         * then reads "continue" instead.
         */
        private const val BTN_STATE_PAUSE_INSPECT = 2   // 暂停巡查显示继续
    }

    /**
     * Assigned only in initMap, which runs from observeStates; updateLocation, updateTrajectory,
     * addStartMarker and onChangeMapClick all need it set before they run.
     */
    private lateinit var map: AMap
    /**
     * Shown as the title only until setInspectState or onInspectResumed replaces it with a running
     * or paused title.
     */
    private var defaultTitle = "巡查准备"

    // 使用独立的位置点管理类
    private val locationMarkerManager = LocationMarkerManager()

    // 轨迹相关
    private var routePolyline: Polyline? = null             // 巡查线路
    /**
     * Created once, from the first trajectory point; after that updateTrajectory no longer adds a
     * start marker.
     */
    private var startMarker: Marker? = null                 // 起点标记

    //open或者恢复时定位开启提示框
    private var gpsDialog: AlertDialogFragment? = null

    //上报时弹框显示
    private var uploadDialog2: LoadingDialog? = null

    //选择的工程实体对象
    private var selectedTaskWrapper: SkegConvenientTaskShowWrapper? = null

    /**
     * These three LiveData references are kept only so onDestroy can remove the observers that
     * refreshInspectData attached with observeForever.
     */
    private var durationData: LiveData<String?>? = null
    private var distanceData: LiveData<Float?>? = null
    private var trajectoryData: LiveData<List<SettingExtended>>? = null
    /**
     * Replaced as a whole by setTrajectoryPoints whenever a new trajectory list arrives, instead
     * of being appended to.
     */
    private var trajectoryPoints = mutableListOf<LatLng>()

    // 取消上报的点击监听，通过弱引用持有Activity
    class CancelUploadClickListener(private val activityRef: WeakReference<SkegConvenientInspectActivity>) :
        View.OnClickListener {
        // Holding the activity weakly lets the dialog keep this listener without pinning a
        // finished activity; if the activity is already gone, the click does nothing.
        override fun onClick(v: View?) {
            val activity = activityRef.get() ?: return
            Logger2.e("主动选择取消上报，弹窗确认")
            activity.showWarningDialog(
                "取消上报将自动为您暂存巡查记录，是否取消上报?",
                {
                    // On confirm, the upload scope is cancelled and cleared before the loading
                    // dialog is dismissed and the screen finished. Clearing the scope means no
                    // later code can reuse a cancelled scope.
                    Logger2.e("选择取消上报")
                    InspectUploadManager.scope?.cancel()
                    InspectUploadManager.scope = null
                    activity.uploadDialog2?.dismissAllowingStateLoss()
                    activity.finish()
                },
                { Logger2.e("用户没有取消上报") }
            )
        }
    }

    /**
     * Lazy, so every LoadingDialog created by the loading-status observer reuses this same
     * listener instance.
     */
    private val cancelUploadListener by lazy {
        CancelUploadClickListener(WeakReference(this))
    }

    // activityResultLauncher 定义
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only an OK result that carries extras reaches handleIssueResult; a cancelled form leaves
        // the selected project item and the counts unchanged.
        if (it.resultCode == RESULT_OK) {
            it.data?.extras?.let { bundle ->
                handleIssueResult(bundle)
            }
        }
    }

    // 当前点击的item的position
    private var selectedPosition = -1

    /**
     * Attached with observeForever, so it is not tied to the lifecycle; the weak reference and the
     * removal in onDestroy keep it from holding the activity.
     */
    class LocationObserver(private val activityRef: WeakReference<SkegConvenientInspectActivity>) :
        Observer<AMapLocationWrapper?> {
        override fun onChanged(aMapLocationWrapper: AMapLocationWrapper?) {
            val activity = activityRef.get() ?: return
            aMapLocationWrapper?.let {
                // Invalid fixes do not move the marker, but they still update the GPS signal
                // indicator below.
                if (it.valid) {
                    activity.updateLocation(it.point.locationToLatLng())
                }
                activity.updateGpsAccuracy(it)
            }
        }
    }

    class TrajectoryObserver(private val activityRef: WeakReference<SkegConvenientInspectActivity>) :
        Observer<List<SettingExtended>?> {
        override fun onChanged(trajectoryList: List<SettingExtended>?) {
            val activity = activityRef.get() ?: return
            // The records are converted on a background coroutine. On the main thread, the held
            // list is cleared first, then swapped for the converted list, and the polyline is
            // redrawn from that list.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                // Conversion runs on the IO dispatcher; only the list swap and the polyline redraw
                // go back to Main, because map and view objects must be touched there.
                val points = trajectoryList.toLatLngList().toMutableList()
                withContext(Dispatchers.Main) {
                    activity.trajectoryPoints.clear()
                    activity.setTrajectoryPoints(points)
                    // Redrawing after the swap draws the full converted track, not only new
                    // points.
                    activity.updateTrajectory()
                }
            }
        }
    }

    /**
     * Filters out null and the zero duration string, so a zero value from the database does not
     * overwrite the duration that onInspectResumed computed.
     */
    class DurationObserver(private val activityRef: WeakReference<SkegConvenientInspectActivity>) :
        Observer<String?> {
        override fun onChanged(t: String?) {
            t?.let {
                // The return exits onChanged because let is inline; a collected activity is simply
                // ignored.
                val activity = activityRef.get() ?: return
                if (it != "00:00:00") {
                    activity.binding.tvDuration.text = it
                }
            }
        }
    }

    /**
     * Takes the distance in metres and shows kilometres with two decimals. For example, 1234.5
     * becomes 1.2345 and is shown as "1.23 km". Zero, negative or null values keep the previous
     * text.
     */
    class DistanceObserver(private val activityRef: WeakReference<SkegConvenientInspectActivity>) :
        Observer<Float?> {
        override fun onChanged(t: Float?) {
            val distance = t ?: return
            val activity = activityRef.get() ?: return
            if (distance > 0) {
                val distanceFormat = DecimalFormat("0.00")
                val distance1 = distanceFormat.format(distance / 1000.0).toString()
                activity.binding.tvDistance.text = "$distance1 km"
            }
        }
    }

    /**
     * Each observer is built once with a weak reference; the same instances are later passed to
     * removeObserver, so they must stay unchanged for removal to match.
     */
    private val locationObserver = LocationObserver(WeakReference(this))
    private val trajectoryObserver = TrajectoryObserver(WeakReference(this))
    private val durationObserver = DurationObserver(WeakReference(this))
    private val distanceObserver = DistanceObserver(WeakReference(this))

    /**
     * Keeps the screen on while this window is shown, so tracking is not interrupted by the
     * display sleeping.
     */
    override fun setStatusBarStyle() {
        super.setStatusBarStyle()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Phone, network, Wi-Fi and location permissions are always requested. Below Android Q storage
     * write access is added, and from Q on background location is added instead.
     */
    override fun getPermissions(): MutableList<String> {
        val permissions = mutableListOf<String>(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
        )
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        return permissions
    }

    /**
     * Restores an unfinished inspection. The task items, report count, duration, distance and
     * title are reloaded from the stored record, and data observation is restarted.
     */
    override fun onInspectResumed() {
        // 未结束巡查的恢复
        Logger2.e("继续今天未结束的巡查")
        binding.bsvConvenient.setProjectName(taskName)
        viewModel.getTaskItem(currentInspect, inspectRelation)
        currentInspect?.let { inspect ->
            viewModel.getReportCount(inspect)
            binding.tvDuration.text = viewModel.getInspectDuration(inspect)
            // The stored distance is divided by 1000, so, for example, 2500 is shown as "2.50 km"
            // if decimalFormat keeps two decimals.
            val distance =
                viewModel.decimalFormat.format(viewModel.getInspectDistance(inspect) / 1000.0)
            binding.tvDistance.text = "$distance km"
            binding.root.findViewById<TextView>(R.id.tvTitle).text = "巡查中"
            // After a recreation, such as a configuration change, the inspection keeps running. A
            // fresh resume starts paused, so the user must tap "continue" to resume tracking.
            if (isRecreated) {
                Logger2.e("activity重建了，不自动暂停巡查")
                updateButtonState(BTN_STATE_STOP_INSPECT)
                setInspectState(STATE_START_INSPECT)
            } else {
                updateButtonState(BTN_STATE_PAUSE_INSPECT)
                setInspectState(STATE_PAUSE_INSPECT)
            }
            refreshInspectData()
        }
    }

    /**
     * The start button alone appears before an inspection; after that, stop and pause/resume
     * appear together and only the second one's text changes. Any other value leaves the buttons
     * unchanged.
     */
    private fun updateButtonState(buttonState: Int) {
        when (buttonState) {
            BTN_STATE_START_INSPECT -> {
                Logger2.e("按钮开始巡查状态")
                binding.btnStartInspect.visibility = View.VISIBLE
                binding.btnStopInspect.visibility = View.GONE
                binding.btnPauseOrResumeInspect.visibility = View.GONE
            }

            BTN_STATE_STOP_INSPECT -> {
                Logger2.e("按钮结束巡查状态")
                binding.btnStartInspect.visibility = View.GONE
                binding.btnStopInspect.visibility = View.VISIBLE
                binding.btnPauseOrResumeInspect.visibility = View.VISIBLE
                binding.btnPauseOrResumeInspect.text = "暂停巡查"
            }

            BTN_STATE_PAUSE_INSPECT -> {
                Logger2.e("按钮暂停巡查状态")
                binding.btnStartInspect.visibility = View.GONE
                binding.btnStopInspect.visibility = View.VISIBLE
                binding.btnPauseOrResumeInspect.visibility = View.VISIBLE
                binding.btnPauseOrResumeInspect.text = "继续巡查"
            }
        }
    }

    /**
     * Writes step, sets the title, and switches location tracking through baseInspectUtil, keyed
     * by this activity's hash code. The pause branch also records the time and the last fix that
     * stopInspectByType later sends for the current inspection.
     */
    fun setInspectState(inspectState: Int) {
        step = inspectState
        when (inspectState) {
            STATE_START_INSPECT -> {
                Logger2.e("改变巡查状态为巡查中")
                binding.root.findViewById<TextView>(R.id.tvTitle).text = "巡查中"
                // 恢复后台定位
                baseInspectUtil.updateInspectState(true, true, hashCode().toString())
            }

            STATE_PAUSE_INSPECT -> {
                Logger2.e("改变巡查状态为暂停")
                // 暂停后记录一次定位时间
                locationTimestamp = TimeUtil.currentTime()
                // May be null if no fix has been filtered yet; the value is passed on as it is.
                locationInfo = LocationPointFilter.getLatestResult()
                binding.root.findViewById<TextView>(R.id.tvTitle).text = "巡查暂停"
                baseInspectUtil.updateInspectState(false, false, hashCode().toString())
            }
        }
    }

    /**
     * Pauses tracking and the buttons before the signature check, so no track is recorded while
     * the user signs. The check's answer comes back through showHandWriting.
     */
    private fun prepareHandWriting() {
        setInspectState(STATE_PAUSE_INSPECT)
        updateButtonState(BTN_STATE_PAUSE_INSPECT)
        viewModel.checkToShowHandWriting(currentInspect)
    }

    /**
     * The first fix creates the position marker and hands it to the sensor helper; later fixes
     * only move it. The camera follows in both cases.
     */
    private fun updateLocation(newLocation: LatLng) {
        locationMarkerManager.marker()?.let {
            // 更新当前位置标记
            locationMarkerManager.update(newLocation)
        } ?: run {
            // 创建新位置标记
            locationMarkerManager.add(map, newLocation)
            locationMarkerManager.marker()?.let {
                viewModel.aMapSensorHelper.setMarker(it)
            }
        }
        // 更新地图位置
        viewModel.aMapSensorHelper.moveTo(newLocation, true)
    }

    /**
     * Enables location tracking and loads task items before any inspection record exists.
     * currentInspect is set later, by the newInspect observer, after startInspect returns a
     * record.
     */
    override fun startNewInspect() {
        Logger2.e("准备工作完成，可以请求开始巡查")
        binding.bsvConvenient.setProjectName(taskName)
        baseInspectUtil.updateInspectState(true, true, hashCode().toString())
        viewModel.getTaskItem(currentInspect, inspectRelation)

        // 移动到最新的定位点
        LocationPointFilter.getLatestResult()?.let { tracePoint ->
            updateLocation(tracePoint.point.locationToLatLng())
        }
    }

    // 更新轨迹线及起点标记
    private fun updateTrajectory() {
        // A single point cannot form a line, so the polyline is created at the second point; after
        // that, its point list is replaced on each update.
        if (trajectoryPoints.size > 1) {
            if (routePolyline == null) {
                routePolyline = map.addPolyline(
                    PolylineOptions().apply {
                        width(10f)
                        color(Color.parseColor("#2196F3"))
                        addAll(trajectoryPoints)
                    }
                )
            } else {
                routePolyline?.points = trajectoryPoints
            }
        }
        // The start marker depends only on the first point, so it can appear even when the list
        // has one point and no line is drawn yet.
        if (startMarker == null) {
            trajectoryPoints.firstOrNull()?.let { addStartMarker(it) }
        }
    }

    /**
     * Refreshes the issue count shown for a loaded inspection; the result arrives through
     * reportList.
     */
    override fun onInspectLoaded(inspect: InspectRecord) {
        viewModel.getReportCount(inspect)
    }

    /**
     * The start marker is made non-clickable. If no position marker exists yet, the camera moves
     * to the start point so the track is visible.
     */
    private fun addStartMarker(location: LatLng) {
        startMarker = map.addMarker(
            MarkerOptions().position(location).icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.ecloud_inspect_trajectory_start_marker
                    )
                )
            )
        )?.apply {
            isClickable = false
        }
        if (locationMarkerManager.marker() == null) {
            viewModel.aMapSensorHelper.moveTo(location, false)
        }
    }

    /**
     * Adds this screen's click handlers on top of the base back-button setup; each button calls
     * one of the private handlers below.
     */
    override fun initBackButton() {
        super.initBackButton()
        // 隐患追加
        binding.btnIssueAppend.setOnShortClickListener(object : LabelView.OnLabelClickListener {
            override fun onClick(labelView: LabelView) {
                ActivityNavigator.startActivity(
                    SkegIssueAppendActivity::class.java,
                    bundleOf("skegReservoirSwitch" to false)
                )
            }
        })
        // 启动定位
        binding.ivDoLocation.setOnClickListener {
            onDoLocationClick(it)
        }
        // 定位点类型
        binding.ivLocationType.setOnClickListener {
            onLocationTypeClick(it)
        }
        // 切换地图
        binding.ivChangeMap.setOnClickListener {
            onChangeMapClick(it)
        }
        // The bottom-sheet project list decides whether an issue form may open and passes the
        // item's id, name and bound report to it.
        binding.bsvConvenient.convenientProjectClickListener = (object :
            ConvenientProjectAdapter.ProjectClickListener {
            override fun onProjectClick(
                position2: Int,
                projectData: SkegConvenientTaskShowWrapper
            ) {
                // 暂停巡查时不可填报
                val location2: AMapLocationWrapper? = LocationPointFilter.getLatestResult()
                // Reporting needs an existing, running inspection and a current fix, checked in
                // that order. Each failure shows its own message: continue first, start first, or
                // wait for location.
                if (currentInspect != null && step != STATE_PAUSE_INSPECT) {
                    val intent = Intent(
                        this@SkegConvenientInspectActivity,
                        SkegConvenientIssueActivity::class.java
                    )
                    if (location2 != null) {
                        // The selected item is stored so handleIssueResult can update it when the
                        // form returns.
                        selectedPosition = position2
                        selectedTaskWrapper = projectData
                        val bundle: Bundle = bundleOf(
                            "reportPageConfig" to viewModel.getConvenientReportConfig(),
                            "locationPoint" to location2,
                            "inspectParcelable" to currentInspect,
                            "taskItemTaskId" to projectData.projectId,
                            "bindIssueParcelable" to projectData.bindReport,
                            "issueBundle" to IssueBundleShowValue(
                                projectData.projectId,
                                projectData.projectName
                            )
                        )
                        intent.putExtras(bundle)
                        // 启动
                        activityResultLauncher.launch(intent)
                    } else {
                        showMessage("请等待获取定位信息！")
                    }
                } else if (currentInspect != null) {
                    showMessage("请先继续巡查！")
                } else {
                    showMessage("请先开始巡查！")
                }
            }
        })
        // 开始巡查
        binding.btnStartInspect.setOnClickListener {
            onStartInspectClick(it)
        }
        // 结束巡查
        binding.btnStopInspect.setOnClickListener {
            onStopInspectClick(it)
        }
        // 暂停/继续巡查
        binding.btnPauseOrResumeInspect.setOnClickListener {
            onPauseOrResumeClick(it)
        }
    }

    /**
     * Registers the screen's LiveData observers. Most are tied to this lifecycle; the location
     * feed is observed forever and removed in onDestroy.
     */
    override fun onInitViews() {
        super.onInitViews()
        // 监听上报状态
        val uploadProgress = IssueUploader.progress
        // While uploading, the loading dialog shows the attachment index and total. A null
        // progress value switches it back to the generic waiting text.
        uploadProgress.observe(this, object : Observer<AttachmentUploadProgress?> {
            override fun onChanged(t: AttachmentUploadProgress?) {
                Logger2.e("巡查页面，附件上报状态:" + t?.currentUploadIndex + "->" + t?.totalUploadCount)
                t?.let {
                    uploadDialog2?.setMessage("正在上报第" + it.currentUploadIndex + "/" + it.totalUploadCount + "个问题的附件，\n请耐心等候...")
                } ?: let {
                    uploadDialog2?.setMessage(getString(R.string.dialoglib_waitting))
                }
            }
        })
        // 上报加载弹框
        val cancelableLoadingStatus = viewModel.cancelableLoadingStatus
        // LOADING creates a dialog only if none is showing. The dismiss listener clears the field,
        // so the next LOADING builds a fresh, non-cancelable dialog whose close button asks
        // whether to cancel the upload.
        cancelableLoadingStatus.observe(this, object : Observer<LoadingStatus?> {
            override fun onChanged(t: LoadingStatus?) {
                if (t == LoadingStatus.LOADING) {
                    if (uploadDialog2 == null || !uploadDialog2!!.isShowing) {
                        uploadDialog2 = LoadingDialog()
                        uploadDialog2!!.isCancelable = false
                        uploadDialog2!!.setCanceledOnTouchOutside(false)
                        // 上报的弹框x点击暂存，终止上报
                        uploadDialog2!!.setCancelListener(cancelUploadListener)
                        uploadDialog2!!.setOnDismissListener { uploadDialog2 = null }
                        uploadDialog2!!.show(supportFragmentManager)
                    }
                } else if (t === LoadingStatus.LOAD_FAILURE || t === LoadingStatus.LOAD_SUCCESS) {
                    // Success and failure both close the dialog; only the message logic elsewhere
                    // tells them apart.
                    if (uploadDialog2 != null && uploadDialog2!!.isAdded) {
                        if (uploadDialog2 != null && uploadDialog2!!.isShowing) {
                            uploadDialog2!!.dismissAllowingStateLoss()
                        }
                    }
                }
            }
        })

        // 监听定位状态
        LocationPointFilter.locationLiveData.observeForever(locationObserver)
        // The task list is non-null asserted, so it assumes the view model never posts null here.
        val taskProjectListData = viewModel.taskItemDataList
        taskProjectListData.observe(this, object : Observer<List<SkegConvenientTaskShowWrapper>?> {
            override fun onChanged(t: List<SkegConvenientTaskShowWrapper>?) {
                binding.bsvConvenient.convenientProjectList = t!!
            }
        })
        // 查询隐患数量
        viewModel.reportList.observe(this, object : Observer<List<InspectReport>?> {
            override fun onChanged(t: List<InspectReport>?) {
                binding.tvIssueCount.text = t!!.size.toString()
            }
        })
        // 查询本次巡查，加载UI
        val newInspect = viewModel.newInspect
        // A newly started inspection becomes currentInspect and is set running with the stop and
        // pause buttons. Its trajectory, duration and distance are then observed.
        newInspect.observe(this, object : Observer<InspectRecord?> {
            override fun onChanged(t: InspectRecord?) {
                // 刷新巡查状态
                t!!.inspectId?.let {
                    statusRefresh?.onRefreshInspectStatus(it)
                }
                currentInspect = t
                Logger2.e("开始了一个新的巡查" + t.extend.taskName)
                setInspectState(STATE_START_INSPECT)
                updateButtonState(BTN_STATE_STOP_INSPECT)
                refreshInspectData()
            }
        })
        // GPS未开监听回调错误提示
        val gpsSetting = viewModel.gpsSetting
        // Only a false value reacts, by asking the user to enable GPS.
        gpsSetting.observe(this, object : Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                if (!t!!) {
                    showGpsDialog()
                }
            }
        })
        // 是否需要签名
        val showHandWriting = viewModel.showHandWriting
        // Without a signature requirement, the stop dialog opens for the current inspection;
        // otherwise the signature pad opens first.
        showHandWriting.observe(this, object : Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                Logger2.e("是否需要签名" + t)
                if (!t!!) {
                    showStopDialog(UploadOrTemporaryType.CURRENT, null, false, false)
                } else {
                    showSignature(UploadOrTemporaryType.CURRENT)
                }
            }
        })
        // 签名保存结果
        val saveHandWritingResult = viewModel.saveHandWritingResult
        saveHandWritingResult.observe(this, object : Observer<HandWritingSaveResult?> {
            override fun onChanged(result: HandWritingSaveResult?) {
                // The button index from the signature pad chooses the next step: 0 saves the
                // inspection temporarily, any other value stops it. The type travels unchanged
                // from showSignature through saveHandWriting.
                if (result!!.success) {
                    // 签名保存成功才进行下一步
                    if (result.btnIndex == 0) {
                        temporaryInspectByType(result.type)
                    } else {
                        stopInspectByType(result.type, false)
                    }
                } else {
                    showMsgDialog("签名保存失败，请重试！")
                }
            }
        })
        // 网络较差时关闭弹窗，提示后退出页面
        val slowlyNetworkSpeed = viewModel.slowlyNetworkSpeed
        // On slow network, confirmDialog and uploadDialog are dismissed (these are separate from
        // uploadDialog2), then a message is shown whose action finishes the screen.
        slowlyNetworkSpeed.observe(this, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                // 关闭alert坐等弹窗
                val alertDialogFragment = confirmDialog
                if (alertDialogFragment != null && alertDialogFragment.isShowing) {
                    Logger2.e("网络差弹窗关闭alertDialog")
                    alertDialogFragment.dismissAllowingStateLoss()
                }
                // 关闭alert重试弹窗
                val uploadDialog = uploadDialog
                if (uploadDialog != null && uploadDialog.isShowing) {
                    Logger2.e("网络差弹窗关闭重试alertDialog")
                    uploadDialog.dismissAllowingStateLoss()
                }
                showActionMessage("当前网络较差，已为您自动暂存，请在网络状态良好的情况下再次上报！") {
                    Logger2.e("网络差，点击退出页面")
                    finish()
                }
            }
        })
        // 填报校验结果：存在未填报项时提示，否则进入签名
        val showFullReportWarning = viewModel.showFullReportWarning
        // Reached from the stop button after the duration check passes: unfilled items show a
        // warning, otherwise the screen pauses and moves to the signature check.
        showFullReportWarning.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t) {
                    showUnfilledWarning()
                } else {
                    // ====启动签名，暂停巡查====//
                    prepareHandWriting()
                }
            }
        })
    }

    /**
     * The issue-append button appears only when showIssueAppend allows it for this
     * inspectRelation. The map is initialised last, after the title and drag listener are set.
     */
    override fun observeStates() {
        super.observeStates()
        // 隐患追加的布局是否展示
        if (viewModel.showIssueAppend(inspectRelation)) {
            binding.btnIssueAppend.visibility = View.VISIBLE
        } else {
            binding.btnIssueAppend.visibility = View.GONE
        }
        binding.root.findViewById<TextView>(R.id.tvTitle).text = defaultTitle
        binding.bsvConvenient.bottomSheetDragListener = (object :
            SkegConvenientInspectBottomSheetView.DragListener {
            override fun onDrag(offset: Float) {
                // The outer background fades with the sheet offset; for example, 0.5 becomes alpha
                // 127, a half-transparent white.
                val alpha = (255 * offset).toInt()
                val color = Color.argb(alpha, 255, 255, 255)
                binding.bsvOuterRoot.setBackgroundColor(color)
            }
        })
        // 初始化地图
        initMap()
    }

    /**
     * Does nothing without a current inspection. Otherwise it sets the inspect id for tracking and
     * attaches the three forever-observers, storing each LiveData so onDestroy can detach it.
     */
    fun refreshInspectData() {
        currentInspect?.let { inspect ->
            baseInspectUtil.setInspectId(inspect.id)
            val trajectoryList = TrajectoryRepository.trajectory(inspect.id)
            trajectoryList?.observeForever(trajectoryObserver)
            trajectoryData = trajectoryList
            // The DAO is non-null asserted, while the LiveData it returns may be null and is then
            // skipped.
            val durationList = InspectDatabase.database.getInspectDao()!!
                .observeInspectState(inspect.id)
            durationList?.observeForever(durationObserver)
            durationData = durationList
            val distanceList = InspectDatabase.database.getInspectDao()!!
                .observeDistance(inspect.id)
            distanceList?.observeForever(distanceObserver)
            distanceData = distanceList
        }
    }

    override fun onNetworkStateChanged(state: NetworkState) {
    }

    /**
     * Loads the inspection's task items before the base class shows its resume prompt, so the list
     * is ready if the user resumes.
     */
    override fun showResumeUnfinishedDialog(inspect: InspectRecord) {
        // 查询本次巡查的任务表
        viewModel.getTaskItem(inspect, inspectRelation)
        super.showResumeUnfinishedDialog(inspect)
    }

    // 处理SkegConvenientIssueActivity返回的bundle
    private fun handleIssueResult(bundle: Bundle) {
        currentInspect?.let { inspect ->
            viewModel.getReportCount(inspect)
        }
        selectedTaskWrapper?.let { wrapper ->
            // 绑定的隐患
            val newReport: InspectReport? = bundle.getParcelable("bindIssueParcelable")
            wrapper.bindReport = newReport
            // 是否是正常的
            val state: Boolean? = newReport?.extend?.isNormalState
            // 设置桩子状态
            wrapper.reportStateNormal = state
            // 刷新桩子列表
            binding.bsvConvenient.refreshAdapter()
        }
    }

    override fun onInitFinished() {
    }

    /**
     * Starting requires a filtered fix. Without one, a dialog asks the user to wait; with one, the
     * view model is asked to start and answers through newInspect.
     */
    private fun startInspect2() {
        // 获取定位信息
        var location: AMapLocationWrapper? = LocationPointFilter.getLatestResult()
        if (location != null) {
            Logger2.e("请求开始巡查接口，开始巡查！")
            viewModel.startInspect(
                configCode,
                taskName,
                location,
                inspectRelation,
            )
        } else {
            Logger2.e("开始巡查点击时，暂未获取到定位点")
            showMsgDialog("请先等待获取到定位点")
        }
    }

    /**
     * The cancelable loading starts before the branch. CURRENT sends the pause timestamp and fix
     * recorded by setInspectState; PREVIOUS stops previousInspect with only the attachment flag.
     */
    override fun stopInspectByType(type: UploadOrTemporaryType, notCheckAttachment: Boolean) {
        viewModel.startCancelableLoading()
        if (type == UploadOrTemporaryType.CURRENT) {
            val inspect: InspectRecord? = currentInspect
            if (inspect != null) {
                viewModel.stopInspect(
                    inspect,
                    type,
                    locationTimestamp,
                    locationInfo,
                    notCheckAttachment
                )
            }
        } else if (type == UploadOrTemporaryType.PREVIOUS) {
            val previous: InspectRecord? = previousInspect
            if (previous != null) {
                viewModel.stopInspect(previous, type, notCheckAttachment = notCheckAttachment)
            }
        }
    }

    /**
     * No dialog is shown for a previous inspection here; the screen simply closes.
     */
    override fun showPreviousStopDialog() {
        finish()
    }

    /**
     * 地图类型
     */
    private fun changeMapType(mapType: String) {
        val isCommon = mapType == MapType.COMMON.type
        if (isCommon) {
            //  显示“卫星”按钮
            binding.ivChangeMap.setImageResource(R.mipmap.ecloud_inspect_statellite_map)
            // 显示普通图
            map.mapType = AMap.MAP_TYPE_NORMAL
        } else {
            // 显示"地图" 按钮
            binding.ivChangeMap.setImageResource(R.mipmap.ecloud_inspect_common_map)
            // 显示卫星图
            map.mapType = AMap.MAP_TYPE_SATELLITE
        }
    }

    /**
     * Used by TrajectoryObserver to swap in a newly converted list on the main thread.
     */
    fun setTrajectoryPoints(points: MutableList<LatLng>) {
        this.trajectoryPoints = points
    }

    fun getTrajectoryPoints(): MutableList<LatLng> = trajectoryPoints

    private fun showUnfilledWarning() {
        showMessage("存在未填报的巡查项，请填报完成再提交！")
    }

    /**
     * 显示签名弹窗
     */
    private fun showSignature(type: UploadOrTemporaryType) {
        HandWritingDialogManager
            .showHandWritingDialog(
                this@SkegConvenientInspectActivity,
                null,
                0,
                "${currentInspect?.id}.jpg",
                object : HandWritingDialog.ResultCallback {
                    override fun onResult(btnIndex: Int, imgPath: String, imgBase64: String) {
                        if (imgPath.isEmpty() || imgBase64.isEmpty()) {
                            Logger2.e("用户取消签名")
                        } else {
                            Logger2.e("签名完成:$imgPath,,${imgBase64.length}")
                            viewModel.saveHandWriting(currentInspect, imgPath, btnIndex, type)
                        }
                    }
                })
    }

    /**
     * The map view gets no saved state. The sensor helper is set up before updateLocation runs,
     * because updateLocation uses it, and centering waits for layout through post.
     */
    private fun initMap() {
        binding.mapView.onCreate(null)
        map = binding.mapView.getMap()
        // 初始化SensorHelper，将地图与传感器相关联。
        viewModel.initSensorHelper(map)
        // 设置UI控件
        map.uiSettings?.apply {
            zoomPosition = 1
            isScaleControlsEnabled = true
            isZoomControlsEnabled = false
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
        }
        LocationPointFilter.getLatestResult().let {
            it?.let {
                // 跳转到定位坐标
                updateLocation(it.point.locationToLatLng())
            }
        }
        // 在BottomSheet布局完成后居中地图
        binding.mapView.post {
            centerMapOnBottomSheet()
        }
    }

    /**
     * Keeps at most one GPS dialog and none while finishing. Confirm closes it and opens the
     * system GPS settings, and the dismiss listener clears the field so a later false value can
     * show it again.
     */
    private fun showGpsDialog() {
        if (gpsDialog == null || !gpsDialog!!.isShowing) {
            if (!isFinishing) {
                gpsDialog = AlertDialogFragment()
                gpsDialog!!.isCancelable = false
                gpsDialog!!.setCanceledOnTouchOutside(false)
                gpsDialog!!.setMessage("您必须先打开GPS才能进行巡查！")
                gpsDialog!!.setConfirmText("确定")
                gpsDialog!!.setConfirmClickListener { _ ->
                    gpsDialog!!.dismiss()
                    AppInfoUtil.openGpsSettings(this@SkegConvenientInspectActivity)
                }
                gpsDialog!!.setOnDismissListener { gpsDialog = null }
                gpsDialog!!.show(supportFragmentManager)
            }
        }
    }

    /**
     * Maps the three GPS accuracy statuses to a label and an icon; any other status leaves the
     * indicator unchanged.
     */
    private fun updateGpsAccuracy(aMapLocationWrapper: AMapLocationWrapper) {
        when (aMapLocationWrapper.point.gpsAccuracyStatus) {
            AMapLocation.GPS_ACCURACY_GOOD -> {
                binding.tvGpsAccuracy.text = "强"
                binding.ivGpsAccuracy.setImageResource(R.mipmap.ecloud_inspect_signal_good)
            }

            AMapLocation.GPS_ACCURACY_UNKNOWN -> {
                binding.tvGpsAccuracy.text = "正常"
                binding.ivGpsAccuracy.setImageResource(R.mipmap.ecloud_inspect_signal_normal)
            }

            AMapLocation.GPS_ACCURACY_BAD -> {
                binding.tvGpsAccuracy.text = "差"
                binding.ivGpsAccuracy.setImageResource(R.mipmap.ecloud_inspect_signal_bad)
            }
        }
    }

    /**
     * Back is blocked only while an inspection is running; a paused inspection, or no inspection,
     * can leave.
     */
    override fun onBackPressed() {
        // 巡查中不可退出
        if (currentInspect != null && step == STATE_START_INSPECT) {
            showMsgDialog("请先结束或者暂停巡查！")
            return
        }
        super.onBackPressed()
    }

    /**
     * Location tracking is turned off only when no inspection exists, so a running inspection
     * keeps tracking after the screen is destroyed. All forever-observers are then detached from
     * their stored LiveData.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
        // 销毁签名弹窗
        HandWritingDialogManager.dismiss()
        // 销毁定位弹窗
        gpsDialog?.also {
            if (it.isShowing) {
                it.dismissAllowingStateLoss()
            }
            gpsDialog = null
        }
        // 销毁上报弹窗
        uploadDialog2?.also {
            if (it.isShowing) {
                it.dismissAllowingStateLoss()
            }
            uploadDialog2 = null
        }
        // 在退出巡查时，关闭定位
        if (currentInspect == null) {
            baseInspectUtil.updateInspectState(false, false, hashCode().toString())
        }
        // 取消定位监听
        LocationPointFilter.locationLiveData.removeObserver(locationObserver)
        durationData?.removeObserver(durationObserver)
        distanceData?.removeObserver(distanceObserver)
        trajectoryData?.removeObserver(trajectoryObserver)
    }

    override fun onPause() {
        super.onPause()
        // The map view follows the activity lifecycle by hand, in onResume, onPause and onDestroy.
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // Each resume simulates a tap on the locate button, which sets the normal mode if the
        // marker exists.
        binding.ivDoLocation.performClick()
    }

    // 定位按钮点击
    private fun onDoLocationClick(view: View) {
        // Without a position marker nothing changes; otherwise the marker and sensor helper both
        // go to mode 1 and the matching icon.
        if (locationMarkerManager.marker() != null) {
            binding.ivLocationType.setImageResource(R.mipmap.ecloud_inspect_map_type_common)
            locationMarkerManager.mode(1)
            viewModel.aMapSensorHelper.setMode(1)
        }
    }

    // 定位图标类型切换（1：普通，2：跟随）
    private fun onLocationTypeClick(view: View) {
        if (locationMarkerManager.marker() != null) {
            // Toggles mode 1 and 2 on both the marker manager and the sensor helper so they stay
            // in step; any other mode is left unchanged.
            when (viewModel.aMapSensorHelper.getMode()) {
                1 -> {
                    binding.ivLocationType.setImageResource(R.mipmap.ecloud_inspect_map_type_follow)
                    locationMarkerManager.mode(2)
                    viewModel.aMapSensorHelper
                        .setMode(2)
                }

                2 -> {
                    binding.ivLocationType.setImageResource(R.mipmap.ecloud_inspect_map_type_common)
                    locationMarkerManager.mode(1)
                    viewModel.aMapSensorHelper
                        .setMode(1)
                }
            }
        }
    }

    // 切换地图类型
    private fun onChangeMapClick(view: View) {
        // Reads the map's current type, so the toggle always flips whatever is actually shown.
        if (map.mapType == AMap.MAP_TYPE_SATELLITE) {
            changeMapType(MapType.COMMON.type)
        } else {
            changeMapType(MapType.SATELLITE.type)
        }
    }

    // 开始巡查
    private fun onStartInspectClick(view: View) {
        startInspect2()
    }

    // 结束巡查
    private fun onStopInspectClick(view: View) {
        // The limit check reads the duration from the label text; a result of 0 or less means the
        // minimum is met, and a positive value is the number of minutes to show in the warning.
        val minutes: Int =
            viewModel.checkInspectDurationLimit(
                inspectRelation,
                binding.tvDuration.text.toString()
            )
        if (minutes <= 0) {
            viewModel.checkToShowFullReportWarning(currentInspect)
        } else {
            showDurationWarning(minutes)
        }
    }

    // 暂停(继续)巡查
    private fun onPauseOrResumeClick(view: View) {
        if (step == STATE_START_INSPECT) {
            // 暂停巡查
            setInspectState(STATE_PAUSE_INSPECT)
            updateButtonState(BTN_STATE_PAUSE_INSPECT)
        } else {
            // 恢复巡查
            setInspectState(STATE_START_INSPECT)
            updateButtonState(BTN_STATE_STOP_INSPECT)
        }
    }

    /**
     * Places the map's center at half the bottom sheet's top edge, the middle of the visible area.
     * For example, a sheet top at 1200 px gives y 600 and x at half the map width.
     */
    private fun centerMapOnBottomSheet() {
        // 获取CoordinatorLayout
        val coordinatorLayout =
            binding.bsvConvenient.findViewById<CoordinatorLayout>(R.id.bsvRoot)
        // 获取CoordinatorLayout内部的LinearLayout
        val bottomSheetContent = coordinatorLayout.findViewById<LinearLayout>(R.id.bsvContentRoot)
        // 获取BottomSheet的顶部位置
        val bottomSheetTop: Int = bottomSheetContent.top
        // BottomSheet上方区域的垂直中心
        val mapViewHeight: Int = bottomSheetTop / 2
        //设置地图中心点
        map.setPointToCenter(binding.mapView.width / 2, mapViewHeight)
    }

    //==========================工具方法===========================
    private fun showDurationWarning(inspectDurationLimit: Int) {
        showMessage("您的巡查时间没有达到最低要求的${inspectDurationLimit}分钟,请继续巡查！")
    }
}
