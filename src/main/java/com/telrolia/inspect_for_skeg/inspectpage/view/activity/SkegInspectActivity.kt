/*
 * Runs the inspection page. It shows a map with the user's location marker, the recorded
 * trajectory and rectification polylines, the live duration and distance, and a bottom sheet of
 * task items, and it moves an inspection through the not-started, running and paused states.
 * View-model results for start, stop, signature, upload progress and network speed arrive through
 * LiveData observed in onInitViews, while the click handlers wired in initBackButton call the view
 * model and the two state helpers: setInspectState, which sets step, and updateButtonState, which
 * sets button visibility. Location comes from LocationPointFilter's shared LiveData, and once an
 * inspection exists observeInspectData subscribes to per-record LiveData with observeForever, all
 * of which onDestroy removes again.
 */
package com.telrolia.inspect_for_skeg.inspectpage.view.activity

import app.melravex.ui.SkegTaskGroupAdapter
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
import util.AppInfoUtil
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
import com.telrolia.ecloudinspectbase.bean.state.LoadingStatus
import com.telrolia.ecloudinspectbase.bean.state.NetworkState
import com.telrolia.ecloudinspectbase.bean.type.MapType
import com.telrolia.ecloudinspectbase.bean.type.UploadOrTemporaryType
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import com.telrolia.ecloudinspectbase.widget.LabelView
import com.telrolia.inspect_for_skeg.R
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemData
import com.telrolia.inspect_for_skeg.databinding.ActivitySkegInspectBinding
import com.telrolia.inspect_for_skeg.inspectpage.viewmodel.SkegInspectViewModel
import com.telrolia.inspect_for_skeg.issuepage.view.SkegIssueActivity
import com.telrolia.inspect_for_skeg.issuepage.view.SkegIssueAppendActivity
import com.telrolia.inspect_for_skeg.widget.SkegInspectBottomSheetView
import app.dialog.AlertDialogFragment
import app.handwriting.HandWritingDialog
import app.handwriting.HandWritingDialogManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import loading.LoadingDialog
import app.location.filter.AMapLocationWrapper
import app.location.filter.LocationPointFilter
import app.location.filter.jsonToLatLng
import app.location.filter.locationToLatLng
import app.location.filter.toLatLngList
import logging.Logger2
import marker.LocationMarkerManager
import app.support2.ActivityNavigator
import inspect.data.InspectRecord
import inspect.data.InspectReport
import repository.SettingRepository
import repository.TrajectoryRepository
import app.inspect.route.RouterInterceptor
import settings.Setting
import settings.SettingExtended
import app.inspect.upload.InspectConfig
import app.inspect.upload.TimeUtil
import app.inspect2.InspectUploadManager
import app.inspect2.IssueUploader
import java.lang.ref.WeakReference
import java.text.DecimalFormat

/**
 * Registered under the route path "/skeg/inspect"; navigation to it goes through RouterInterceptor
 * first.
 */
@Router(path = "/skeg/inspect", interceptor = [RouterInterceptor::class])
class SkegInspectActivity :
    BaseInspectActivity<ActivitySkegInspectBinding, SkegInspectViewModel>() {

    /**
     * Assigned only in initMap, called from observeStates; marker and polyline code touching it
     * earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var map: AMap
    /**
     * Shown by observeStates as the first title; setInspectState and onInspectResumed overwrite
     * the title view directly later.
     */
    private var inspectTitle = "巡查准备"

    private val locationMarkerManager = LocationMarkerManager()

    private var trajectoryPolyline: Polyline? = null
    private var rectificationPolyline: Polyline? = null
    private var startMarker: Marker? = null
    private var gpsDialog: AlertDialogFragment? = null
    /**
     * Non-null only while the cancelable upload dialog exists: its dismiss listener and onDestroy
     * reset it to null, so the next LOADING status creates a fresh dialog.
     */
    private var loadingDialog4: LoadingDialog? = null
    /**
     * A var because TrajectoryObserver replaces the whole list on each emission;
     * drawTrajectoryLine reads whatever list is current.
     */
    var trajectoryPoints = mutableListOf<LatLng>()
    val rectificationPoints = mutableListOf<LatLng>()

    /**
     * Created on first use and then reused, so every loading dialog gets the same listener, which
     * reaches the activity only through a weak reference.
     */
    private val cancelUploadListenerLazy = lazy {
        CancelUploadClickListener(WeakReference(this))
    }
    /**
     * Registered as a field initializer, which satisfies the requirement that registration happen
     * before the activity starts. Results other than RESULT_OK, or with no extras, are ignored.
     */
    private val issueResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            data?.extras?.let {
                handleIssueResult(it)
            }
        }
    }

    override fun setStatusBarStyle() {
        super.setStatusBarStyle()
        // Keeps the screen on for as long as this window is shown, so the display does not sleep
        // during an inspection.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Set when a task item opens the issue page, so handleIssueResult can write the returned
     * report into that same item.
     */
    private var selectedTaskPosition = -1
    private var selectedTaskItem: SkegTaskItemData? = null
    /**
     * The exact LiveData instances are kept so onDestroy can remove its observers from them; a
     * forever observer is never removed on its own.
     */
    private var durationLiveData: LiveData<String?>? = null
    private var distanceLiveData: LiveData<Float?>? = null
    private var trajectoryLiveData: LiveData<List<SettingExtended>>? = null
    private var rectificationLiveData: LiveData<List<Setting>>? = null

    /**
     * Each observer is created once and holds the activity weakly; the same instance is passed to
     * observeForever and later to removeObserver.
     */
    private val locationObserver = LocationObserver(WeakReference(this))
    private val trajectoryObserver = TrajectoryObserver(WeakReference(this))
    private val rectificationObserver = RectificationObserver(WeakReference(this))
    private val durationObserver = DurationObserver(WeakReference(this))
    private val distanceObserver = DistanceObserver(WeakReference(this))

    override fun onInitViews() {
        super.onInitViews()
        // Rewrites the loading dialog text with per-attachment progress, for example index 2 of
        // total 5 shows "2/5"; a null progress restores the default waiting text. With no dialog
        // open, nothing visible changes.
        IssueUploader.progress.observe(this) { progress ->
            if (progress != null) {
                Logger2.e("巡查页面，附件上报状态:${progress.currentUploadIndex}->${progress.totalUploadCount}")
                loadingDialog4?.setMessage("正在上报第${progress.currentUploadIndex}/${progress.totalUploadCount}个问题的附件，\n请耐心等候...")
            } else {
                loadingDialog4?.setMessage(getString(R.string.dialoglib_waitting))
            }
        }
        // A LOADING status opens a new non-cancelable dialog only when none is showing, so
        // repeated LOADING values do not stack dialogs. Success or failure dismisses it with state
        // loss allowed, since the status may arrive after state is saved; other statuses are
        // ignored.
        viewModel.cancelableLoadingStatus.observe(this) {
            if (it == LoadingStatus.LOADING) {
                if (loadingDialog4 == null || loadingDialog4?.isShowing == false) {
                    loadingDialog4 = LoadingDialog().apply {
                        isCancelable = false
                        isCanceledOnTouchOutside = false
                        setCancelListener(cancelUploadListenerLazy.value)
                        setOnDismissListener {
                            loadingDialog4 = null
                        }
                    }
                    // The non-null assertion holds because the field was just assigned on the line
                    // above.
                    loadingDialog4!!.show(supportFragmentManager)
                }
            } else if (it == LoadingStatus.LOAD_FAILURE || it == LoadingStatus.LOAD_SUCCESS) {
                if (loadingDialog4?.isAdded == true && loadingDialog4?.isShowing == true) {
                    loadingDialog4!!.dismissAllowingStateLoss()
                }
            }
        }

        // Observed forever and not tied to this lifecycle, so onDestroy must remove
        // locationObserver.
        LocationPointFilter.locationLiveData.observeForever(locationObserver)
        viewModel.taskItemDataList.observe(this) {
            binding.bsv.taskPointDataList = it
        }
        viewModel.reportList.observe(this) { list ->
            binding.tvIssueCount.text = "${list.size}"
        }
        // Emitted after a start request succeeds. currentInspect must be assigned before
        // observeInspectData, which reads it; the page then enters the running state with the stop
        // and pause buttons shown.
        viewModel.newInspect.observe(this) {
            it.inspectId?.let { alarmID ->
                statusRefresh?.onRefreshInspectStatus(alarmID)
            }
            currentInspect = it

            Logger2.e("开始了一个新的巡查${it.extend.taskName}")
            setInspectState(0)
            updateButtonState(1)
            observeInspectData()
        }
        // Only a false value acts; showGpsDisabledDialog itself refuses to open a second dialog.
        viewModel.gpsSetting.observe(this) {
            if (!it) {
                showGpsDisabledDialog()
            }
        }
        // Without a required signature the stop dialog opens directly; otherwise the signature pad
        // comes first, and its result arrives through saveHandWritingResult.
        viewModel.showHandWriting.observe(this) {
            Logger2.e("是否需要签名$it")
            if (!it) {
                showStopDialog(UploadOrTemporaryType.CURRENT, null, false, false)
            } else {
                requestHandWriting(UploadOrTemporaryType.CURRENT)
            }
        }
        // btnIndex 0 from the signature dialog leads to a temporary save; any other index stops
        // the inspection through stopInspectByType with attachments checked.
        viewModel.saveHandWritingResult.observe(this) { result ->
            if (result.success) {
                if (result.btnIndex == 0) {
                    temporaryInspectByType(result.type)
                } else {
                    stopInspectByType(result.type, false)
                }
            } else {
                showMsgDialog("签名保存失败，请重试！")
            }
        }
        // Closes any open confirm or upload dialog first, so only the slow-network message stays
        // on screen; its action closes the page.
        viewModel.slowlyNetworkSpeed.observe(this) {
            if (confirmDialog?.isShowing == true) {
                Logger2.e("网络差弹窗关闭alertDialog")
                confirmDialog?.dismissAllowingStateLoss()
            }

            if (uploadDialog?.isShowing == true) {
                Logger2.e("网络差弹窗关闭重试alertDialog")
                uploadDialog?.dismissAllowingStateLoss()
            }

            showActionMessage("当前网络较差，已为您自动暂存，请在网络状态良好的情况下再次上报！") {
                Logger2.e("网络差，点击退出页面")
                finish()
            }
        }
        // The result of the completeness check started by the stop button: unfilled items only
        // show a warning, while complete reports pause the inspection and go on to the signature
        // check.
        viewModel.showFullReportWarning.observe(this) { showWarning ->
            if (showWarning) {
                showUnfilledItemsWarning()
            } else {
                pauseAndCheckHandWriting()
            }
        }
    }

    override fun observeStates() {
        super.observeStates()
        // Whether the append-issue button appears is decided by the view model from
        // inspectRelation.
        if (viewModel.showIssueAppend(inspectRelation)) {
            binding.btnIssueAppend.visibility = View.VISIBLE
        } else {
            binding.btnIssueAppend.visibility = View.GONE
        }
        binding.root.findViewById<TextView>(R.id.tvTitle).apply {
            text = inspectTitle
        }
        // The sheet's drag offset becomes the alpha of a white background; for example, an offset
        // of 0.5 gives 127.5, which toInt truncates to 127.
        binding.bsv.bottomSheetDragListener = (object :
            SkegInspectBottomSheetView.DragListener {
            override fun onDrag(offset: Float) {
                val alpha = offset * 255
                val color = Color.argb(alpha.toInt(), 255, 255, 255)
                binding.bsvOuterRoot.setBackgroundColor(color)
            }
        })
        // Runs last here; map is usable only after this call.
        initMap()
    }

    override fun getPermissions(): MutableList<String> {
        val permissions = mutableListOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
        )
        // Below Android 10 (Q), external-storage write is requested; from Q on, background
        // location is requested instead, so the list always holds eight permissions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        return permissions
    }

    override fun onInitFinished() {
        Logger2.e("准备工作完成，可以请求开始巡查")
        binding.bsv.setTaskName(taskName)
        // Marks the inspection as active and moving, keyed by this activity's hashCode;
        // setInspectState and onDestroy use the same key.
        baseInspectUtil.updateInspectState(true, true, hashCode().toString())
        viewModel.getTaskItem(currentInspect, inspectRelation)
        // Places the marker at once from the cached fix instead of waiting for the next location
        // emission.
        LocationPointFilter.getLatestResult()?.let {
            updateLocationMarker(it.point.locationToLatLng())
        }
    }

    override fun onInspectSaveOrUploadSuccess(finishType: Int, type: UploadOrTemporaryType) {
        (if (type == UploadOrTemporaryType.CURRENT) currentInspect else previousInspect)?.let { viewModel.getTaskItem(it, inspectRelation) }
        super.onInspectSaveOrUploadSuccess(finishType, type)
    }

    override fun onNetworkStateChanged(state: NetworkState) {

    }

    fun closePage() {
        finish()
    }

    fun initData() {

    }

    override fun onInspectLoaded(inspect: InspectRecord) {
        viewModel.getReportCount(inspect)
    }

    // 没有未结束的巡查：显示开始巡查按钮，由用户点击开始
    override fun startNewInspect() {
        // Button state 0 shows only the start button; the inspection itself starts from
        // requestStartInspect.
        updateButtonState(0)
    }

    /**
     * Called for an unfinished inspection. The duration, distance and report count are read
     * straight from the record because the per-record observers are attached only at the end of
     * this method.
     */
    override fun onInspectResumed() {
        Logger2.e("继续今天未结束的巡查")
        binding.bsv.setTaskName(taskName)
        viewModel.getTaskItem(currentInspect, inspectRelation)

        currentInspect?.let { alarmRecord ->
            viewModel.getReportCount(alarmRecord)
            binding.tvDuration.text = viewModel.getInspectDuration(alarmRecord)
            val distance =
                viewModel.decimalFormat.format(viewModel.getInspectDistance(alarmRecord) / 1000.0)
            binding.tvDistance.text = "$distance km"
            binding.root.findViewById<TextView>(R.id.tvTitle).apply {
                text = "巡查中"
            }

            // After recreation the inspection stays running. On a plain resume it comes back
            // paused, and the user must press continue, which calls setInspectState(0).
            if (isRecreated) {
                Logger2.e("activity重建了，不自动暂停巡查")
                updateButtonState(1)
                setInspectState(0)
            } else {
                updateButtonState(2)
                setInspectState(1)
            }
            observeInspectData()
        }
    }

    /**
     * Subscribes forever to the trajectory, optional rectification, duration and distance sources
     * of currentInspect. A source that returns null gets no observer and stays null here, which
     * onDestroy's safe calls allow for.
     */
    private fun observeInspectData() {
        currentInspect?.let {
            baseInspectUtil.setInspectId(it.id)
            trajectoryLiveData =
                TrajectoryRepository.trajectory(it.id)?.apply {
                    observeForever(trajectoryObserver)
                }
            // Rectification points are loaded and drawn only when this flag is on; otherwise
            // rectificationLiveData stays null.
            if (InspectConfig.isRectificationEnabled) {
                rectificationLiveData =
                    SettingRepository.getInstance().rectification(it.id)?.apply {
                        observeForever(rectificationObserver)
                    }
            }
            durationLiveData = InspectDatabase.database.getInspectDao()!!.observeInspectState(it.id)?.apply {
                observeForever(durationObserver)
            }
            distanceLiveData = InspectDatabase.database.getInspectDao()!!.observeDistance(it.id)?.apply {
                observeForever(distanceObserver)
            }
        }
    }

    /**
     * Opens the cancelable loading dialog before stopping. For CURRENT, the pause time and
     * location captured by setInspectState(1) are passed along; PREVIOUS uses the view model's
     * defaults for them.
     */
    override fun stopInspectByType(type: UploadOrTemporaryType, notCheckAttachment: Boolean) {
        viewModel.startCancelableLoading()
        if (type == UploadOrTemporaryType.CURRENT) {
            currentInspect?.let {
                viewModel.stopInspect(
                    it,
                    type,
                    locationTimestamp,
                    locationInfo,
                    notCheckAttachment
                )
            }
        } else if (type == UploadOrTemporaryType.PREVIOUS) {
            previousInspect?.let {
                viewModel.stopInspect(it, type, notCheckAttachment = notCheckAttachment)
            }
        }
    }

    /**
     * Refreshes the issue count, then copies the returned report and its normal flag into the
     * selected item; a missing report clears the item's binding. refreshAdapter redraws the sheet.
     */
    private fun handleIssueResult(it: Bundle) {
        currentInspect?.let { alarmRecord ->
            viewModel.getReportCount(alarmRecord)
        }
        selectedTaskItem?.apply {
            val inspectReport = it.getParcelable<InspectReport>("bindIssueParcelable")
            bindReport = inspectReport
            normalState = inspectReport?.extend?.isNormalState
            binding.bsv.refreshAdapter()
        }
    }

    /**
     * Starting needs a cached location fix; without one only a message is shown.
     */
    private fun requestStartInspect() {
        val locationPoint = LocationPointFilter.getLatestResult()
        if (locationPoint != null) {
            Logger2.e("请求开始巡查接口，开始巡查！")
            viewModel.startInspect(configCode, taskName, locationPoint, inspectRelation)
        } else {
            Logger2.e("开始巡查点击时，暂未获取到定位点")
            showMsgDialog("请先等待获取到定位点")
        }
    }

    private fun initMap() {
        // Passing null means the map view restores no saved state.
        binding.mapView.onCreate(null)
        map = binding.mapView.map
        // The sensor helper gets the map here; the marker is bound to it later, in
        // updateLocationMarker.
        viewModel.initSensorHelper(map)
        map.uiSettings?.apply {
            setZoomPosition(1)
            isScaleControlsEnabled = true          // 是否显示比例尺控件。
            isZoomControlsEnabled = false          // 是否显示缩放按钮。
            isRotateGesturesEnabled = false        // 旋转
            isTiltGesturesEnabled = false          // 倾斜
        }

        LocationPointFilter.getLatestResult()?.let {
            updateLocationMarker(it.point.locationToLatLng())
        }

        // Keep the map center in the visible area above the bottom sheet
        binding.mapView.post {
            val bsvHeight = binding.bsv.findViewById<CoordinatorLayout>(R.id.bsvRoot)
                .findViewById<LinearLayout>(R.id.bsvContentRoot)
                .top
            val x = bsvHeight / 2
            map.setPointToCenter(binding.mapView.width / 2, x)
        }
    }

    /**
     * All click handlers are wired in this override rather than in onInitViews.
     */
    override fun initBackButton() {
        super.initBackButton()
        binding.btnIssueAppend.setOnShortClickListener(AppendIssueClickListener())
        // Only acts once a location marker exists; it resets both the marker manager and the
        // sensor helper to mode 1. onResume triggers this handler through performClick.
        binding.ivDoLocation.setOnClickListener {
            if (locationMarkerManager.marker() != null) {
                binding.ivLocationType.setImageResource(R.mipmap.ecloud_inspect_map_type_common)
                locationMarkerManager.mode(1)
                viewModel.aMapSensorHelper.changeMode(1)
            }
        }
        // Toggles between modes 1 and 2, keeping the icon, the marker manager and the sensor
        // helper in step; any other current mode is left unchanged.
        binding.ivLocationType.setOnClickListener {
            if (locationMarkerManager.marker() != null) {
                when (viewModel.aMapSensorHelper.currentMode()) {
                    1 -> {
                        binding.ivLocationType.setImageResource(R.mipmap.ecloud_inspect_map_type_follow)
                        locationMarkerManager.mode(2)
                        viewModel.aMapSensorHelper.changeMode(2)
                    }
                    2 -> {
                        binding.ivLocationType.setImageResource(R.mipmap.ecloud_inspect_map_type_common)
                        locationMarkerManager.mode(1)
                        viewModel.aMapSensorHelper.changeMode(1)
                    }
                }
            }
        }
        // A satellite map switches to the common type; any other map type switches to satellite.
        binding.ivChangeMap.setOnClickListener {
            if (map.mapType == AMap.MAP_TYPE_SATELLITE) {
                switchMapType(MapType.COMMON.type)
            } else {
                switchMapType(MapType.SATELLITE.type)
            }
        }
        binding.bsv.taskItemClickListener = (object :
            SkegTaskGroupAdapter.TaskItemClickListener {
            override fun onTaskItemClick(taskPointItemData: SkegTaskItemData, position: Int) {
                val locationPoint = LocationPointFilter.getLatestResult()
                // Task items can be opened only during a running inspection. Step 1, paused, and
                // having no inspection each get their own message.
                if (currentInspect == null || step == 1) {
                    if (currentInspect != null) {
                        showMessage("请先继续巡查！")
                    } else {
                        showMessage("请先开始巡查！")
                    }
                    return
                }
                val intent = Intent(
                    this@SkegInspectActivity,
                    SkegIssueActivity::class.java
                )
                // The selection is recorded only when a fix exists and the page opens, so
                // handleIssueResult always updates the item that was actually launched. A null
                // groupId or groupName is sent as an empty string.
                if (locationPoint != null) {
                    selectedTaskPosition = position
                    selectedTaskItem = taskPointItemData
                    intent.putExtras(
                        bundleOf(
                            Pair("reportPageConfig", viewModel.getReportConfig()),
                            Pair("locationPoint", locationPoint),
                            Pair("inspectParcelable", currentInspect),
                            Pair("taskItemTaskId", taskPointItemData.id),
                            Pair("bindIssueParcelable", taskPointItemData.bindReport),
                            Pair(
                                "issueBundle",
                                IssueBundleShowValue(
                                    taskPointItemData.id,
                                    taskPointItemData.itemName
                                )
                            ),
                            Pair(
                                "issueBundleGroup",
                                IssueBundleShowValue(
                                    taskPointItemData.groupId ?: "",
                                    taskPointItemData.groupName ?: ""
                                )
                            )
                        )
                    )
                    issueResultLauncher.launch(intent)
                } else {
                    showMessage("请等待获取定位信息！")
                }
            }
        })
        binding.btnStartInspect.setOnClickListener {
            requestStartInspect()
        }
        // The view model receives the displayed duration text. A result of 0 or less means the
        // minimum time is met; a positive result is shown as the required minutes.
        binding.btnStopInspect.setOnClickListener {
            // 检查巡查时间是否够时长
            val check = viewModel.checkInspectDurationLimit(inspectRelation, binding.tvDuration.text.toString())
            if(check <= 0) {
                // 检查巡查工单是否都填完
                viewModel.checkToShowFullReportWarning(currentInspect)
            }else {
                showDurationLimitWarning(check)
            }
        }
        // Step 0, running, pauses the inspection; any other step resumes it.
        binding.btnPauseOrResumeInspect.setOnClickListener {
            if (step == 0) {//暂停巡查
                setInspectState(1)
                updateButtonState(2)
            } else {  //开始巡查
                setInspectState(0)
                updateButtonState(1)
            }
        }
    }

    /**
     * Opens the append-issue page with skegReservoirSwitch set to false.
     */
    private inner class AppendIssueClickListener : LabelView.OnLabelClickListener {
        override fun onClick(labelView: LabelView) {
            ActivityNavigator.startActivity2(
                SkegIssueAppendActivity::class.java,
                bundleOf(Pair("skegReservoirSwitch", false))
            )
        }
    }

    /**
     * Invalid fixes still refresh the GPS accuracy indicator but never move the marker; a null
     * wrapper or a collected activity is ignored.
     */
    private class LocationObserver(private val activityRef: WeakReference<SkegInspectActivity>) :
        Observer<AMapLocationWrapper?> {
        override fun onChanged(aMapLocationWrapper: AMapLocationWrapper?) {
            activityRef.get()?.let { activity ->
                aMapLocationWrapper?.let { wrapper ->
                    if (wrapper.valid) {
                        activity.updateLocationMarker(wrapper.point.locationToLatLng())
                    }
                    activity.updateGpsAccuracy(wrapper)
                }
            }
        }
    }

    /**
     * Only three accuracy statuses are mapped; any other value leaves the text and icon as they
     * were.
     */
    private fun updateGpsAccuracy(wrapper: AMapLocationWrapper) {
        when (wrapper.point.gpsAccuracyStatus) {
            AMapLocation.GPS_ACCURACY_BAD -> {
                binding.tvGpsAccuracy.text = "差"
                binding.ivGpsAccuracy.setImageResource(R.mipmap.ecloud_inspect_signal_bad)
            }
            AMapLocation.GPS_ACCURACY_GOOD -> {
                binding.tvGpsAccuracy.text = "强"
                binding.ivGpsAccuracy.setImageResource(R.mipmap.ecloud_inspect_signal_good)
            }
            AMapLocation.GPS_ACCURACY_UNKNOWN -> {
                binding.tvGpsAccuracy.text = "正常"
                binding.ivGpsAccuracy.setImageResource(R.mipmap.ecloud_inspect_signal_normal)
            }
        }
    }

    /**
     * The first call creates the marker and binds it to the sensor helper; later calls only move
     * it. Each call also recenters through moveTo.
     */
    private fun updateLocationMarker(position: LatLng) {
        if (locationMarkerManager.marker() != null) {
            locationMarkerManager.update(position)
        } else {
            locationMarkerManager.add(map, position)
            locationMarkerManager.marker()?.let {
                viewModel.aMapSensorHelper.bindMarker(it)
            }
        }
        viewModel.aMapSensorHelper.moveTo(position, true)
    }

    /**
     * "00:00:00" is skipped, so a zero emission does not overwrite the duration restored in
     * onInspectResumed.
     */
    private class DurationObserver(private val activityRef: WeakReference<SkegInspectActivity>) :
        Observer<String?> {
        override fun onChanged(duration: String?) {
            duration?.let { duration ->
                activityRef.get()?.let { activity ->
                    if (duration != "00:00:00") {
                        activity.binding.tvDuration.text = duration
                    }
                }
            }
        }
    }

    /**
     * Converts metres to kilometres with two decimals, for example 1234f becomes 1.234, shown as
     * "1.23 km"; 0 or less is skipped.
     */
    private class DistanceObserver(private val activityRef: WeakReference<SkegInspectActivity>) :
        Observer<Float?> {
        override fun onChanged(distance: Float?) {
            distance?.let { distance ->
                activityRef.get()?.let { activity ->
                    if (distance > 0) {
                        val dis = DecimalFormat("0.00").format(distance / 1000.0)
                        activity.binding.tvDistance.text = "$dis km"
                    }
                }
            }
        }
    }

    /**
     * Redraws on the main thread through the activity's lifecycleScope, so the work is cancelled
     * once the activity is destroyed; the list is replaced and the line redrawn.
     */
    private class TrajectoryObserver(private val activityRef: WeakReference<SkegInspectActivity>) :
        Observer<List<SettingExtended>> {
        override fun onChanged(trajectoryList: List<SettingExtended>) {
            activityRef.get()?.let { activity ->
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.trajectoryPoints.clear()
                    activity.trajectoryPoints = trajectoryList.toLatLngList().toMutableList()
                    activity.drawTrajectoryLine()
                }
            }
        }
    }

    /**
     * Each point is parsed from its description; entries whose description is null or does not
     * parse are skipped, and the line is then redrawn.
     */
    private class RectificationObserver(private val activityRef: WeakReference<SkegInspectActivity>) :
        Observer<List<Setting>> {
        override fun onChanged(rectificationPointList: List<Setting>) {
            activityRef.get()?.let { activity ->
                activity.rectificationPoints.clear()
                rectificationPointList.forEach {
                    it.description?.jsonToLatLng()?.let { latLng ->
                        activity.rectificationPoints.add(latLng)
                    }
                }
                activity.drawRectificationLine()
            }
        }
    }

    /**
     * The start marker is not clickable. If no location marker exists yet, the view moves to the
     * start point instead.
     */
    private fun addStartMarker(position: LatLng) {
        startMarker = map.addMarker(
            MarkerOptions()
                .position(position)
                .icon(
                    BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(
                            this.resources,
                            R.mipmap.ecloud_inspect_trajectory_start_marker
                        )
                    )
                )
        )?.apply {
            isClickable = false
        }
        if (locationMarkerManager.marker() == null) {
            viewModel.aMapSensorHelper.moveTo(position, false)
        }
    }

    /**
     * A polyline needs at least two points: the first such call creates it and later calls replace
     * its points. The start marker is added once from the first point, even when only one point
     * exists.
     */
    private fun drawTrajectoryLine() {
        if (trajectoryPoints.size > 1) {
            if (trajectoryPolyline == null) {
                val polylineOptions = PolylineOptions()
                polylineOptions.width(10f)
                polylineOptions.color(Color.parseColor("#2196F3"))
                polylineOptions.addAll(trajectoryPoints)
                trajectoryPolyline = map.addPolyline(polylineOptions)
            } else {
                trajectoryPolyline!!.points = trajectoryPoints
            }
        }
        if (startMarker == null) {
            trajectoryPoints.firstOrNull()?.let {
                addStartMarker(it)
            }
        }
    }

    /**
     * Same create-then-update rule as the trajectory line, with no start marker.
     */
    private fun drawRectificationLine() {
        if (rectificationPoints.size > 1) {
            if (rectificationPolyline == null) {
                val polylineOptions = PolylineOptions()
                polylineOptions.width(10f)
                polylineOptions.color(Color.parseColor("#ff0000"))
                polylineOptions.addAll(rectificationPoints)
                rectificationPolyline = map.addPolyline(polylineOptions)
            } else {
                rectificationPolyline!!.points = rectificationPoints
            }
        }
    }

    /**
     * Only MapType.COMMON's string selects the normal map; any other string selects satellite.
     */
    private fun switchMapType(type: String) {
        val isCommon = type == MapType.COMMON.type
        if (isCommon) {
            binding.ivChangeMap.setImageResource(R.mipmap.ecloud_inspect_statellite_map)
            map.mapType = AMap.MAP_TYPE_NORMAL
        } else {
            binding.ivChangeMap.setImageResource(R.mipmap.ecloud_inspect_common_map)
            map.mapType = AMap.MAP_TYPE_SATELLITE
        }
    }

    /**
     * 0 shows only start; 1 shows stop plus pause; 2 shows stop plus continue. Any other value
     * changes nothing.
     */
    private fun updateButtonState(buttonState: Int) {
        when (buttonState) {
            0 -> { //开始巡查状态
                Logger2.e("按钮开始巡查状态")
                binding.btnStartInspect.visibility = View.VISIBLE
                binding.btnStopInspect.visibility = View.GONE
                binding.btnPauseOrResumeInspect.visibility = View.GONE
            }
            1 -> { //结束巡查状态
                Logger2.e("按钮结束巡查状态")
                binding.btnStartInspect.visibility = View.GONE
                binding.btnStopInspect.visibility = View.VISIBLE
                binding.btnPauseOrResumeInspect.visibility = View.VISIBLE
                binding.btnPauseOrResumeInspect.text = "暂停巡查"
            }
            2 -> { //暂停巡查状态
                Logger2.e("按钮暂停巡查状态")
                binding.btnStartInspect.visibility = View.GONE
                binding.btnStopInspect.visibility = View.VISIBLE
                binding.btnPauseOrResumeInspect.visibility = View.VISIBLE
                binding.btnPauseOrResumeInspect.text = "继续巡查"
            }
        }
    }

    /**
     * Sets step: 0 means running, 1 means paused. Pausing records the time and the latest fix,
     * which stopInspectByType later sends for the current inspection; other values only set step.
     */
    private fun setInspectState(inspectState: Int) {
        step = inspectState
        when (inspectState) {
            0 -> {
                Logger2.e("改变巡查状态为巡查中")
                binding.root.findViewById<TextView>(R.id.tvTitle).apply {
                    text = "巡查中"
                }
                baseInspectUtil.updateInspectState(true, true, hashCode().toString())
            }
            1 -> {
                Logger2.e("改变巡查状态为暂停")
                locationTimestamp = TimeUtil.now()
                locationInfo = LocationPointFilter.getLatestResult()
                binding.root.findViewById<TextView>(R.id.tvTitle).apply {
                    text = "巡查暂停"
                }
                baseInspectUtil.updateInspectState(false, false, hashCode().toString())
            }
        }
    }

    private fun showUnfilledItemsWarning() {
        showMessage("存在未填报的巡查项，请填报完成再提交！")
    }

    /**
     * Pauses before the signature check, so a stop that follows uses a freshly captured pause time
     * and location.
     */
    private fun pauseAndCheckHandWriting() {
        setInspectState(1)
        updateButtonState(2)
        viewModel.checkToShowHandWriting(currentInspect)
    }

    /**
     * At most one GPS dialog exists at a time, and none opens while the page is finishing. The
     * positive button closes it and opens the GPS settings.
     */
    private fun showGpsDisabledDialog() {
        if (gpsDialog?.isShowing == true || isFinishing) {
            return
        }

        gpsDialog = AlertDialogFragment().apply {
            isCancelable = false
            isCanceledOnTouchOutside = false
            setMessage("您必须先打开GPS才能进行巡查！")
            setPositiveText("确定")
            setPositiveListener {
                dismiss()
                AppInfoUtil.openGpsSettings(this@SkegInspectActivity)
            }
            setOnDismissListener {
                gpsDialog = null
            }
        }
        gpsDialog!!.show(supportFragmentManager)
    }

    /**
     * Back is blocked only while an inspection is running; a paused inspection or no inspection
     * allows leaving.
     */
    override fun onBackPressed() {
        if (currentInspect != null && step == 0) {
            showMsgDialog("请先结束或者暂停巡查！")
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Releases the map view and any dialogs. The active inspect state is cleared only when no
     * inspection exists, and every forever observer is removed so none outlives the page.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
        HandWritingDialogManager.dismiss()
        gpsDialog?.let {
            if (it.isShowing) {
                it.dismissAllowingStateLoss()
            }
            gpsDialog = null
        }
        loadingDialog4?.let {
            if (it.isShowing) {
                it.dismissAllowingStateLoss()
            }
            loadingDialog4 = null
        }
        if (currentInspect == null) {
            baseInspectUtil.updateInspectState(false, false, hashCode().toString())
        }
        LocationPointFilter.locationLiveData.removeObserver(locationObserver)
        durationLiveData?.removeObserver(durationObserver)
        distanceLiveData?.removeObserver(distanceObserver)
        trajectoryLiveData?.removeObserver(trajectoryObserver)
        rectificationLiveData?.removeObserver(rectificationObserver)
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    /**
     * Simulating the locate click on each resume resets the location mode to 1 whenever a marker
     * exists.
     */
    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        binding.ivDoLocation.performClick()
    }

    /**
     * The signature image is named after the inspection id. An empty path or Base64 string is
     * treated as a cancelled signature and saves nothing.
     */
    private fun requestHandWriting(type: UploadOrTemporaryType) {
        HandWritingDialogManager.showHandWritingDialog(
            this, null, 0, "${currentInspect?.id}.jpg",
            object : HandWritingDialog.ResultCallback {
                override fun onResult(btnIndex: Int, imgPath: String, imgBase64: String) {
                    if (imgPath.isNotEmpty() && imgBase64.isNotEmpty()) {
                        Logger2.e("签名完成:$imgPath,,${imgBase64.length}")
                        viewModel.saveHandWriting(currentInspect, imgPath, btnIndex, type)
                    } else {
                        Logger2.e("用户取消签名")
                    }
                }
            }
        )
    }

    private fun showDurationLimitWarning(inspectDurationLimit: Int) {
        showMessage(
            "您的巡查时间没有达到最低要求的${inspectDurationLimit}分钟,请继续巡查！"
        )
    }

    /**
     * Asks for confirmation only while the activity is alive. Confirming cancels the upload scope,
     * clears it so later uploads create a new one, dismisses the loading dialog and closes the
     * page.
     */
    private class CancelUploadClickListener(private val activityRef: WeakReference<SkegInspectActivity>) :
        View.OnClickListener {
        override fun onClick(v: View) {
            activityRef.get()?.let { activity ->
                Logger2.e("主动选择取消上报，弹窗确认")
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.showWarningDialog(
                        "取消上报将自动为您暂存巡查记录，是否取消上报?",
                        confirmBlock = {
                            Logger2.e("选择取消上报")
                            InspectUploadManager.scope?.cancel()
                            InspectUploadManager.scope = null
                            activity.loadingDialog4?.dismissAllowingStateLoss()
                            activity.finish()
                        },
                        cancelBlock = {
                            Logger2.e("用户没有取消上报")
                        }
                    )
                }
            }
        }
    }

    companion object
}
