/*
 * Runs a map-based inspection page. After the page config loads, it reads the launch mode and any
 * existing inspection, then starts a new inspection, resumes one in a paused state, or first
 * archives an inspection started before today. LocationListener feeds fixes back to the activity.
 * The first fix drives the start decision. While collection is on, each later fix is saved through
 * the presenter, appended to locationPointList, redrawn as the polyline and used to recompute
 * distance. The fields currentInspectStatus, startCollectionLocationPoint, startInspectRightNow
 * and pageFirstLocationPoint are shared by the listeners and decide what each click or fix does.
 * The config must arrive before the bottom buttons exist and before the launch mode is handled.
 */
package com.telrolia.inspectpage.view.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.adapter.TaskPointItemGroupAdapter
import com.telrolia.inspectbase.base.BaseFragment
import com.telrolia.inspectbase.base.inspect.view.activity.BaseInspectActivity
import com.telrolia.inspectbase.data.InspectKeyPointDataWrapper
import com.telrolia.inspectbase.data.InspectLaunchMode
import com.telrolia.inspectbase.data.InspectLineAndKeyPointDataWrapper
import com.telrolia.inspectbase.data.IssueReportCode
import com.telrolia.inspectbase.data.MapType
import com.telrolia.inspectbase.data.StopOrTemporaryType
import com.telrolia.inspectbase.data.TopBarShowType
import com.telrolia.inspectbase.data.config.InspectPageConfig
import com.telrolia.inspectbase.data.wrapper.TaskPointItemData
import com.telrolia.inspectbase.data.wrapper.TaskPointShowWrapper
import com.telrolia.inspectbase.data.wrapper.ValidAMapLocation
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.inspectbase.extension.launchActivity
import com.telrolia.inspectbase.service.LocationService
import com.telrolia.inspectbase.util.ECloudConfig
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.inspectbase.util.LocationUtil
import app.inspect.upload.TrueTimeUtils
import com.telrolia.inspectbase.widget.RotateMarker
import com.telrolia.inspectpage.R
import com.telrolia.inspectpage.constant.InspectStatus
import com.telrolia.inspectpage.constant.StartInspectWay
import com.telrolia.inspectpage.contract.InspectContract
import com.telrolia.inspectpage.data.BottomAction
import com.telrolia.inspectpage.databinding.ActivityInspectBinding
import com.telrolia.inspectpage.presenter.InspectPresenter
import com.telrolia.inspectpage.widget.BottomSheetView
import com.telrolia.inspectpage.widget.InfoDialog
import com.telrolia.issueupload.item.data.wrapper.IssueUploadResultWrapper
import com.telrolia.issueupload.item.data.wrapper.TransferValue
import com.telrolia.issueupload.item.data.wrapper.TransferValueWrapper
import com.telrolia.widget.view.AlphaButton
import storage.SpUtil as CacheUtil
import logging.LogUtil
import router.RouterManager
import event.EventBus as StatusEvent
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reached through the router path and declared open, so subclasses can override dealIssueResult
 * and dealOtherActivityResult; InspectPresenter calls back into the IInspectView methods below.
 */
@Route(path = "/inspect/project/page")
open class ProjectInspectActivity : BaseInspectActivity<InspectPresenter>(), InspectContract.IInspectView {

    companion object {
        /**
         * One request code serves both ways into the issue upload page, the routed bottom-button
         * path and the task-item path; onActivityResult checks it together with RESULT_OK.
         */
        const val ISSUE_UPLOAD_RESULT_REQUEST_CODE = 3734
    }

    /**
     * Set in bindLayout, which every view lookup in this class depends on.
     */
    private lateinit var binding: ActivityInspectBinding
    /**
     * Assigned in initMap from the MapView; any click listener or callback that touches it assumes
     * initMap has already run.
     */
    private lateinit var map: AMap
    /**
     * Assigned only in getInspectPageConfigSuccess; dealTopBarShow reads it, and both it and
     * addBottomBtn run after the assignment in that method.
     */
    private lateinit var pageConfig: InspectPageConfig

    //页面展示的第一次定位点
    private var pageFirstLocationPoint: ValidAMapLocation? = null

    //上次巡查轨迹的最后一个点
    private var lastTrajectoryFinalPoint: LatLng? = null

    //最后一次暂停的定位点
    private var lastPausePoint: ValidAMapLocation? = null

    //最新的定位点
    private var nowLocationLatLng: LatLng? = null

    //地图上划线
    private var polyline: Polyline? = null

    //轨迹开始点
    private var trajectoryStartMarker: Marker? = null

    //是否开始收集定位点
    private var startCollectionLocationPoint = false

    //在一进入页面就开始巡查(定位前点了开始时，同样在第一个定位点开始)
    private var startInspectRightNow = false

    /**
     * Created once per activity and passed to the presenter and LocationUtil; it reaches the
     * activity through a WeakReference, so the listener itself does not keep the activity strongly
     * reachable.
     */
    private val locationListener = LocationListener(this)

    //获取任务点成功包含的任务点集合数据(仅用于巡查开始成功之后，更新任务点以及巡查对象)
    private var taskPointShowWrapper: TaskPointShowWrapper? = null

    //底部按钮点击监听器
    private val bottomBtnClickListener = BottomBtnClickListener(this)

    //任务点的组内每一项点击监听器
    private val taskItemClickListener = TaskItemClickListener(this)

    //当前的巡查开始方式
    private var currentInspectStartWay: StartInspectWay = StartInspectWay.NEW_INSPECT

    //巡查状态
    private var currentInspectStatus: InspectStatus = InspectStatus.PREPARE

    //定位连续失败次数
    private var locationPointFailedCount = 0

    //是否是跳转到巡查页面后就立即暂停
    private var enterButPause = false

    //页面处于onPause状态时不刷新巡查时长显示
    private var isPausing = false

    //巡查轨迹点集合
    val locationPointList = mutableListOf<LatLng>()

    //关键点信息弹窗
    private val infoWindow: InfoDialog by lazy {
        // Lazy, so the dialog is only built on the first key-point marker click.
        InfoDialog(this)
    }


    //巡查线路和关键点数据
    private var inspectLineAndKeyPoint: InspectLineAndKeyPointDataWrapper? = null


    //巡查启动模式
    private var launchModeCode = InspectLaunchMode.DIRECTLY_LAUNCH.mode

    //巡查页面标题名字(默认名字->巡查准备，一旦获取到配置文件，就从配置中拿取其名字展示即可)
    private var pageTitleName = "巡查准备"

    /**
     * Marker for the current position: drawMarker creates it on the first valid fix and moves it
     * afterwards, and the location buttons switch its markerType between 1 and 2.
     */
    private val rotateMarker = RotateMarker()

    //当前点击了哪个任务点，需要记录是为了在问题上报返回后更新其状态
    private var nowClickTaskPosition = -1
    /**
     * Paired with nowClickTaskPosition: both are set only after a task item opens the issue page,
     * and dealIssueResult updates this item in place before refreshing that row.
     */
    private var nowClickTask: TaskPointItemData? = null
    /**
     * Used for both the km label and the stored metre value; for example 1234.5 m is shown as
     * "1.23 km".
     */
    private val decimalFormat = DecimalFormat("0.00")

    /**
     * The keep-screen-on flag is added to the window before the layout is set.
     */
    override fun beforeSetContent() {
        super.beforeSetContent()
        //设置Android原生的屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun bindLayout(): ConstraintLayout {
        binding = ActivityInspectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter(): InspectPresenter {
        return InspectPresenter(this)
    }

    /**
     * Location and network permissions are always requested, plus one chosen by API level: below Q
     * the external storage write permission, from Q on background location.
     */
    override fun getRequestPermissionList(): MutableList<String> {
        val permissionList = arrayListOf(
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
        )
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        return permissionList

    }

    override fun initData() {
        super.initData()
    }

    override fun initListener() {
        super.initListener()
        // Tapping locate always returns to mode 1 with the plain icon, whatever the current mode
        // was.
        binding.ivDoLocation.setOnClickListener {
            binding.ivLocationType.setImageResource(R.mipmap.icon_map_type_common)
            //当前标记点切换到普通点
            rotateMarker.markerType = 1
            aMapSensorHelper.setMode(1)
        }


        // Toggles between modes 1 and 2, keeping the icon, the marker type and the sensor mode in
        // step; any other mode value leaves everything unchanged.
        binding.ivLocationType.setOnClickListener {
            when (aMapSensorHelper.getMode()) {
                1 -> {
                    binding.ivLocationType.setImageResource(R.mipmap.icon_map_type_follow)
                    //当前标记点切换到方向标记
                    rotateMarker.markerType = 2
                    aMapSensorHelper.setMode(2)
                }

                2 -> {
                    binding.ivLocationType.setImageResource(R.mipmap.icon_map_type_common)
                    //当前标记点切换到普通点
                    rotateMarker.markerType = 1
                    aMapSensorHelper.setMode(1)
                }
            }
        }

        // Flips between satellite and normal; setMapType also caches the choice for this inspect
        // type.
        binding.ivChangeMap.setOnClickListener {
            if (map.mapType == AMap.MAP_TYPE_SATELLITE) {
                setMapType(MapType.COMMON.type)
            } else {
                setMapType(MapType.SATELLITE.type)
            }
        }


        binding.root.findViewById<View>(R.id.ivBack).setOnClickListener { onBackPressed() }

        // Fades in a white backdrop as the sheet is dragged up; for example, an offset of 0.5
        // gives alpha 127 and an offset of 1 gives fully opaque white.
        binding.bsv.bottomSheetDragListener = object : BottomSheetView.BottomSheetSlideListener {
            override fun onBottomSheetSlide(slideOffset: Float) {
                val color = Color.argb((255 * slideOffset).toInt(), 255, 255, 255)
                binding.bsvOuterRoot.setBackgroundColor(color)
            }
        }

        // Task item taps inside the bottom sheet go to TaskItemClickListener, which only acts
        // while inspecting.
        binding.bsv.taskItemClickListener = taskItemClickListener

    }

    /**
     * Starts in mode 1, which matches the plain location icon that initListener and the locate
     * button use.
     */
    override fun initSensorHelper() {
        aMapSensorHelper.init(WeakReference(map))
        aMapSensorHelper.setMode(1)
    }

    /**
     * Dispatchers.Main queues the coroutine instead of running it inline, so the title placeholder
     * and initMap are set up before the config request begins; this ensures the map exists when
     * the success callback calls setMapType.
     */
    override fun initView() {
        super.initView()
        lifecycleScope.launch(Dispatchers.Main) {
            presenter.getInspectPageConfig(inspectTypeCode)
        }

        binding.root.findViewById<TextView>(R.id.tvTitle).text = pageTitleName
        initMap()
    }


    /**
     * Picks the map type from the cache key "mapType" plus the inspect type code. Only with no
     * cached value does the config decide, and then only a value other than COMMON switches to
     * satellite, since the map starts as normal. The bottom buttons are built before
     * initAfterGetConfig because the launch handling later toggles their visibility by child
     * index.
     */
    override suspend fun getInspectPageConfigSuccess(inspectPageConfig: InspectPageConfig) {
        cancelLoadingDialog()
        LogUtil.i("巡查页面配置获取成功!")
        pageConfig = inspectPageConfig
        pageTitleName = pageConfig.name
        binding.root.findViewById<TextView>(R.id.tvTitle).text = pageTitleName
        //获取配置完成后，初始化地图类型按钮前从缓存中获取上一次使用的地图类型
        val cacheMapType = CacheUtil.get("mapType${inspectTypeCode}") as String?
        if (cacheMapType.isNullOrEmpty()) {
            //如果缓存中没有上次设置的地图类型，那么再使用配置文件中的地图类型
            if (pageConfig.mapType != MapType.COMMON.type) {
                setMapType(MapType.SATELLITE.type)
            }
        } else {
            setMapType(cacheMapType)
        }

        addBottomBtn()
        dealTopBarShow()

        initAfterGetConfig()
    }

    /**
     * Retry relaunches only the config request; declining closes the page.
     */
    override fun getInspectPageConfigFailed() {
        cancelLoadingDialog()
        LogUtil.i("巡查页面配置获取失败！")
        showAlertDialog("获取配置信息失败，是否重试！", {
            lifecycleScope.launch {
                presenter.getInspectPageConfig(inspectTypeCode)
            }
        }, {
            finish()
        })
    }

    /**
     * 根据配置决定顶部右侧按钮的展示与跳转
     */
    private fun dealTopBarShow() {
        val tvMore = binding.root.findViewById<TextView>(R.id.tvMore)
        if (!TextUtils.isEmpty(pageConfig.topBar)) {
            tvMore.visibility = View.VISIBLE
            when (TopBarShowType.getShowType(pageConfig.topBar ?: "")) {
                TopBarShowType.SHOW_INSPECT_RECORD -> {
                    tvMore.text = "暂存记录"
                    tvMore.setOnClickListener {
                        RouterManager.getInstance().build("/temporary/page")
                            .with(bundleOf("inspectType" to inspectTypeCode))
                            .navigation()
                    }
                }

                TopBarShowType.SHOW_ISSUE_RECORD -> {
                    tvMore.text = "问题记录"
                    tvMore.setOnClickListener {
                        // The issue record page is resolved by class name at runtime and receives
                        // the current inspection, which may be null.
                        launchActivity(
                            Class.forName("com.telrolia.issueupload.view.activity.IssueRecordActivity"),
                            bundleOf("inspectParcelable" to currentInspect)
                        )
                    }
                }

                else -> {
                    tvMore.visibility = View.GONE
                    tvMore.setOnClickListener(null)
                }
            }
        } else {
            tvMore.visibility = View.GONE
            tvMore.setOnClickListener(null)
        }
    }

    /**
     * Clearing pageFirstLocationPoint makes the next valid fix count as the page's first fix, and
     * that fix drives the start decision. The intent is read before dealLaunchMode because that
     * method depends on launchModeCode and startInspectRightNow.
     */
    private suspend fun initAfterGetConfig() {
        pageFirstLocationPoint = null
        showLoadingDialog()
        getIntentData()
        dealLaunchMode()

        // Posted so the layout is measured first. The map centre is put halfway down to the top of
        // the sheet content; for example, a content top at 800 px centres the map at y = 400.
        binding.mapView.post {
            //高德地图设置默认的中心点位置，并设置其Y上的偏移（底部有内容区域时，将中心点往上偏移）
            val point =
                binding.bsv.findViewById<CoordinatorLayout>(R.id.bsvRoot).findViewById<LinearLayout>(R.id.bsvContentRoot).top / 2
            map.setPointToCenter(binding.mapView.width / 2, point)
        }
    }

    /**
     * preGetIntentData runs first. A missing launch mode falls back to DIRECTLY_LAUNCH, and a
     * missing startInspectRightNow falls back to false.
     */
    private suspend fun getIntentData() {
        preGetIntentData()
        launchModeCode =
            intent.extras?.getInt("inspectLaunchMode") ?: InspectLaunchMode.DIRECTLY_LAUNCH.mode
        startInspectRightNow = intent.extras?.getBoolean("startInspectRightNow", false) ?: false
    }


    /**
     * A mode code that matches neither branch does nothing further, which leaves the loading
     * dialog shown.
     */
    private fun dealLaunchMode() {
        LogUtil.i("处理intent数据")
        binding.bsv.updateTaskName(taskName)
        when (launchModeCode) {
            InspectLaunchMode.DIRECTLY_LAUNCH.mode -> {
                LogUtil.i("直接启动方式")
                // In direct launch the base class's beforeStartInspectCheck decides what happens
                // next.
                beforeStartInspectCheck()
            }

            InspectLaunchMode.HOME_LAUNCH.mode -> {
                LogUtil.i("首页跳转方式")
                //首页跳转方式下，单纯的根据是否有巡查开始数据来决定
                if (currentInspect != null) {
                    val inspect = currentInspect!!
                    //判断当前巡查是否是昨天的巡查(是昨天的就说明用户没有进行结束巡查操作，需要暂存上一次巡查)
                    if (inspect.startTime < TrueTimeUtils.getTodayStartTimeMillis(TrueTimeUtils.getNowDate())) {
                        lifecycleScope.launch {
                            presenter.temporaryYesterdayResumeInspect(currentInspect!!)
                        }
                    } else {
                        //是今天的巡查就继续巡查
                        resumeInspect()
                    }
                } else {
                    prepareStartNewInspect()
                }
            }
        }
    }

    /**
     * The four presenter calls run one after another inside a single coroutine, so the trajectory
     * is requested last. currentInspect must be non-null here because of the !! uses. The relation
     * falls back to an empty string.
     */
    override fun resumeInspect() {
        showLoadingDialog()
        binding.bsv.updateTaskName(taskName)
        LogUtil.i("走继续巡查逻辑")
        currentInspectStartWay = StartInspectWay.RESUME_INSPECT
        relationData = currentInspect?.relation ?: ""
        lifecycleScope.launch(Dispatchers.Main) {
            //继续巡查下依次获取任务点(已填报信息)，问题数量，巡查时长，巡查轨迹
            presenter.getInspectTaskPoint(currentInspect, relationData)
            presenter.getIssueCount(currentInspect!!)
            presenter.getLastInspectDuration(currentInspect!!)
            presenter.getLastInspectTrajectory(currentInspect!!)
        }
    }

    override fun temporaryYesterdayResumeInspectSuccess() {
        LogUtil.i("暂存昨天的继续巡查，完成！")
        // The archived inspection is dropped so that prepareStartNewInspect and later start checks
        // do not treat it as still running.
        currentInspect = null
        prepareStartNewInspect()
    }

    /**
     * The wrapper is kept so that requestStartInspectSuccess can copy its original task point data
     * onto the new inspection. Showing the sheet also switches the button row to a white
     * background.
     */
    override fun getInspectTaskPointSuccess(taskPointWrapper: TaskPointShowWrapper) {
        taskPointShowWrapper = taskPointWrapper
        binding.bsv.taskPointDataList = taskPointWrapper.taskPointShow.toMutableList()
        binding.bsv.visibility = View.VISIBLE
        binding.llBtnRoot.setBackgroundColor(Color.WHITE)
    }

    /**
     * Retry only requests the task points again; declining closes the page.
     */
    override fun getInspectTaskPointFailed() {
        cancelLoadingDialog()
        showAlertDialog("获取巡查任务失败了，再次试试？", {
            showLoadingDialog()
            lifecycleScope.launch(Dispatchers.Main) {
                //重新获取任务点
                presenter.getInspectTaskPoint(currentInspect, relationData)
            }
        }, {
            finish()
        })
    }

    /**
     * Restores a resumed trajectory. The start marker goes on the first stored point,
     * locationPointList is replaced by the stored points, and the line and distance are rebuilt.
     * Only then does location listening start, so new fixes are appended after the restored ones.
     * The list is expected to be non-empty.
     */
    override fun getLastInspectTrajectorySuccess(latLngList: List<LatLng>) {
        LogUtil.i("获取上次巡查的轨迹:${latLngList.size}")
        drawTrajectoryStartMarker(latLngList.first())
        lastTrajectoryFinalPoint = latLngList.lastOrNull()
        locationPointList.clear()
        locationPointList.addAll(latLngList)
        drawTrajectoryLine()
        lifecycleScope.launch(Dispatchers.Main) {
            //更新里程
            presenter.getDistance(latLngList)
        }
        presenter.startLocationListener(locationListener)
    }

    /**
     * Listening starts even without the old track, so the first fix can still put the page into
     * its paused resume state.
     */
    override fun getLastInspectTrajectoryFailed() {
        LogUtil.e("获取上次巡查产生的轨迹失败！")
        presenter.startLocationListener(locationListener)
    }

    /**
     * The task points and the location listener start together. The decision to start the
     * inspection waits for the first fix in whetherStartNewInspectOrNot.
     */
    override fun prepareStartNewInspect() {
        showLoadingDialog()
        LogUtil.i("走开始新巡查逻辑")
        currentInspectStartWay = StartInspectWay.NEW_INSPECT
        lifecycleScope.launch {
            presenter.getInspectTaskPoint(currentInspect, relationData)
        }
        presenter.startLocationListener(locationListener)
    }

    /**
     * Nothing is sent while there is no first fix; callers either set one or set
     * startInspectRightNow so that the first fix triggers this call.
     */
    private fun requestStartInspect() {
        lifecycleScope.launch(Dispatchers.Main) {
            pageFirstLocationPoint?.let { location ->
                presenter.requestStartNewInspect(inspectTypeCode, taskName, relationData, location)
            }
        }
    }

    /**
     * Broadcasts a status refresh carrying the relation, then persists the task point data on IO.
     * The start marker is added only when none exists yet, for example when no restored trajectory
     * drew one. Because currentInspect is set first, requestTaskPointOrDirectlyStart moves
     * straight into the started state.
     */
    override fun requestStartInspectSuccess(inspect: Inspect) {
        LogUtil.i("请求开始巡查完成:$inspect")
        val statusEvent = StatusEvent("InspectStatusRefresh")
        statusEvent.put("relation", inspect.relation ?: "")
        StatusEvent.post(statusEvent)
        currentInspect = inspect
        //更新数据库中的Inspect
        taskPointShowWrapper?.let {
            inspect.taskPointList = it.taskPointOriginData
            lifecycleScope.launch(Dispatchers.IO) {
                InspectDataBaseUtil.inspectRepository.updateInspect(inspect)
            }
        }
        if (trajectoryStartMarker == null) {
            //以页面第一个定位点作为轨迹起点
            pageFirstLocationPoint?.let {
                val startPoint = ECloudConfig.validAMapLocationToLatLng(it)
                locationPointList.add(0, startPoint)
                drawTrajectoryStartMarker(startPoint)
            }
        }

        requestTaskPointOrDirectlyStart()

    }

    override fun updateIssueCount(count: String) {
        binding.tvIssueCount.text = count
    }

    /**
     * The duration is written to the database on every call, but the label is updated only while
     * the page is not paused, as isPausing is set in onPause and cleared in onResume.
     * runOnUiThread keeps the text update on the UI thread whatever thread calls this.
     */
    override fun updateInspectDuration(duration: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            currentInspect?.let {
                it.inspectDuration = duration ?: "00:00:00"
                InspectDataBaseUtil.inspectRepository.updateInspect(it)
            }
        }

        if (!isPausing) {
            runOnUiThread {
                binding.tvDuration.text = duration

            }
        }
    }

    /**
     * Distance arrives in metres. For example, 1536.789 is shown as "1.54 km" and stored as
     * 1536.79 after formatting and parsing back to Float.
     */
    override fun updateDistance(distance: Float) {
        val kmResult = decimalFormat.format(distance / 1000)
        binding.tvDistance.text = "$kmResult km"
        lifecycleScope.launch(Dispatchers.IO) {
            currentInspect?.let {
                val mResult = decimalFormat.format(distance).toFloat()
                it.distance = mResult
                InspectDataBaseUtil.inspectRepository.updateInspect(it)
            }
        }
    }

    override fun onFragmentInteraction(message: BaseFragment.FragmentInteractionMessage) {}

    /**
     * Clears the first fix and the base collection flag, stops the duration timer and the location
     * service for this listener, then destroys the map view.
     */
    override fun onDestroy() {
        super.onDestroy()
        pageFirstLocationPoint = null
        collectLocationPoint = false
        presenter.stopInspectTimer()
        LocationUtil.resumeCollectForListener(locationListener)
        LocationUtil.stopService(locationListener)
        binding.mapView.onDestroy()
    }

    /**
     * The map view follows the activity lifecycle, and isPausing stops duration label updates
     * while the page is hidden.
     */
    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        isPausing = true
    }

    /**
     * Each return to the page checks GPS and reloads the issue count, since issues may have been
     * added on other pages.
     */
    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()

        presenter.isOpenGps()
        currentInspect?.let {
            lifecycleScope.launch(Dispatchers.Main) {
                //异步动态刷新巡查问题数
                presenter.getIssueCount(it)
            }
        }
        isPausing = false
    }


    /**
     * Builds three equally weighted buttons in a fixed order: stop, pause, start. Each is tagged
     * with its action and shares one click listener. Only the last child, start, is left visible.
     * setBottomBtnToAlreadyStart relies on this order, and pauseOrResumeInspect relies on the
     * tags. Removing all views first stops a repeated config load from duplicating the buttons.
     */
    private fun addBottomBtn() {
        binding.llBtnRoot.removeAllViews()
        val layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            )
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = 5f * GenericInspect.density
        gradientDrawable.setColor(Color.parseColor("#FF3332"))

        LayoutInflater.from(this).inflate(
            R.layout.inspect_bottom_rect_btn,
            binding.llBtnRoot,
            false
        ).apply {
            val btn = findViewById<Button>(R.id.btnAction)
            btn.background = gradientDrawable
            btn.tag = BottomAction.ACTION_STOP.action
            btn.text = "结束巡查"
            btn.setTextColor(Color.WHITE)
            btn.setOnClickListener(bottomBtnClickListener)
            binding.llBtnRoot.addView(this, layoutParams)
        }

        val secondGradientDrawable = GradientDrawable()
        secondGradientDrawable.cornerRadius = 5f * GenericInspect.density
        secondGradientDrawable.setColor(
            ContextCompat.getColor(
                GenericInspect.application,
                R.color.generic_inspect_module_theme_color
            )
        )
        LayoutInflater.from(this).inflate(
            R.layout.inspect_bottom_rect_btn,
            binding.llBtnRoot,
            false
        ).apply {
            val btn = findViewById<Button>(R.id.btnAction)
            btn.background = secondGradientDrawable
            btn.tag = BottomAction.ACTION_PAUSE.action
            btn.text = "暂停巡查"
            btn.setTextColor(Color.WHITE)
            btn.setOnClickListener(bottomBtnClickListener)
            binding.llBtnRoot.addView(this, layoutParams)
        }

        val thirdGradientDrawable = GradientDrawable()
        thirdGradientDrawable.cornerRadius = 5f * GenericInspect.density
        thirdGradientDrawable.setColor(
            ContextCompat.getColor(
                GenericInspect.application,
                R.color.generic_inspect_module_theme_color
            )
        )

        LayoutInflater.from(this).inflate(
            R.layout.inspect_bottom_rect_btn,
            binding.llBtnRoot,
            false
        ).apply {
            val btn = findViewById<Button>(R.id.btnAction)
            btn.background = thirdGradientDrawable
            btn.tag = BottomAction.ACTION_START.action
            btn.text = "开始巡查"
            btn.setTextColor(Color.WHITE)
            btn.setOnClickListener(bottomBtnClickListener)
            binding.llBtnRoot.addView(this, layoutParams)
        }

        for (i in 0 until binding.llBtnRoot.childCount) {
            binding.llBtnRoot.getChildAt(i).visibility = View.GONE
        }
        binding.llBtnRoot.getChildAt(binding.llBtnRoot.childCount - 1).visibility =
            View.VISIBLE
    }


    /**
     * The map view is created without saved state, and the map's rotate and tilt gestures are
     * disabled. A key-point marker shows its HTML detail as plain text in the dialog and consumes
     * the click. An issue marker opens the issue page read-only with the report code from the
     * presenter, and that click returns false, as do clicks on any other marker.
     */
    private fun initMap() {
        binding.mapView.onCreate(null)
        map = binding.mapView.map
        map.uiSettings?.run {
            this.zoomPosition = 1
            this.isScaleControlsEnabled = true
            this.isZoomControlsEnabled = false
            //取消地图的旋转手势
            this.isRotateGesturesEnabled = false
            this.isTiltGesturesEnabled = false
        }
        map.setOnMarkerClickListener {
            if (it.`object` is InspectKeyPointDataWrapper) {
                val inspectKeyPoint = it.`object` as InspectKeyPointDataWrapper
                val htmlToString = HtmlCompat.fromHtml(
                    inspectKeyPoint.detailContent,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                ).toString()
                infoWindow.show(htmlToString)
                return@setOnMarkerClickListener true
            } else if (it.`object` is Issue) {
                val issueData = it.`object` as Issue
                RouterManager.getInstance().build("/issue/upload")
                    .with(
                        bundleOf(
                            "inspectParcelable" to currentInspect,
                            "bindIssueParcelable" to issueData,
                            "issueJustForWatch" to true,
                            "inspectType" to inspectTypeCode,
                            "issuePageConfigCode" to presenter.getIssueReportCode(issueData.reportType)
                        )
                    )
                    .navigation()
            }
            return@setOnMarkerClickListener false
        }

    }

    /**
     * Any value other than COMMON is treated as satellite. The button icon shows the type the next
     * tap will switch to.
     */
    private fun setMapType(mapType: String) {
        if (mapType == MapType.COMMON.type) {
            binding.ivChangeMap.setImageResource(R.mipmap.core_statellite_map)
            map.mapType = AMap.MAP_TYPE_NORMAL
        } else {
            binding.ivChangeMap.setImageResource(R.mipmap.core_common_map)
            map.mapType = AMap.MAP_TYPE_SATELLITE
        }
        //设置当前地图类型，并缓存该地图，下次进入页面还使用缓存中的地图类型
        CacheUtil.put("mapType${inspectTypeCode}", mapType)
    }


    private fun dealFirstLocationPoint() {
        LogUtil.i("处理页面获取到的第一个定位点${pageFirstLocationPoint}")
        whetherStartNewInspectOrNot()
    }

    /**
     * For a new inspection, startInspectRightNow sends the start request at once. Otherwise
     * requestTaskPointOrDirectlyStart starts only if an inspection already exists, and otherwise
     * just dismisses the loading dialog. A resume always opens in the paused state.
     */
    private fun whetherStartNewInspectOrNot() {
        if (currentInspectStartWay == StartInspectWay.NEW_INSPECT) {
            LogUtil.i("开始新的巡查逻辑")
            if (startInspectRightNow) {
                requestStartInspect()
            } else {
                requestTaskPointOrDirectlyStart()
            }
        } else if (currentInspectStartWay == StartInspectWay.RESUME_INSPECT) {
            LogUtil.i("继续巡查逻辑")
            //继续巡查时始终设置为暂停巡查状态
            setStateToResumeInspectButPauseState()
        }
    }

    /**
     * The status is set to INSPECTING first because pauseOrResumeInspect toggles it. From
     * INSPECTING it pauses, which stops the timer, pauses collection and shows the continue text.
     * Without this step the toggle would resume collecting instead.
     */
    private fun setStateToResumeInspectButPauseState() {
        LogUtil.i("继续巡查，但是设置为暂停状态")
        enterButPause = true
        setBottomBtnToAlreadyStart()
        currentInspectStatus = InspectStatus.INSPECTING
        pauseOrResumeInspect()
        cancelLoadingDialog()
    }

    /**
     * 已有巡查时直接设置为巡查已开始状态
     */
    private fun requestTaskPointOrDirectlyStart() {
        if (currentInspect != null) {
            LogUtil.i("不需要获取任务点，设置为巡查已经开始状态")
            //巡查开始后，底部按钮设置成已经开始巡查的样式
            setBottomBtnToAlreadyStart()
            //巡查收集的点开始同时轨迹线开始绘制
            setInspectStatusToAlreadyStarted()
        }

        cancelLoadingDialog()
    }

    /**
     * 底部按钮切换为巡查已开始的样式
     */
    private fun setBottomBtnToAlreadyStart() {
        for (i in 0 until binding.llBtnRoot.childCount - 1) {
            binding.llBtnRoot.getChildAt(i).visibility = View.VISIBLE
        }
        binding.llBtnRoot.getChildAt(binding.llBtnRoot.childCount - 1).visibility = View.GONE
    }

    /**
     * 标志着一次巡查开始
     */
    private fun setInspectStatusToAlreadyStarted() {
        pageFirstLocationPoint?.also { firstLocationPoint ->
            currentInspect?.also { inspect ->
                if (currentInspectStartWay == StartInspectWay.NEW_INSPECT) {
                    //开始新巡查后，保存第一个定位点
                    lifecycleScope.launch(Dispatchers.Main) {
                        presenter.saveLocationPoint(inspect.id, firstLocationPoint)
                        locationPointList.add(
                            0,
                            LatLng(
                                firstLocationPoint.data.latitude,
                                firstLocationPoint.data.longitude
                            )
                        )
                        startCollectionLocationPoint = true
                    }

                } else {
                    if (currentInspectStatus == InspectStatus.INSPECTING) {
                        savePointWhenPause()
                        startCollectionLocationPoint = true
                    }
                }
            }
        }
        currentInspectStatus = InspectStatus.INSPECTING
        //从当前显示的时长继续计时
        presenter.startInspectTimer(binding.tvDuration.text.toString())
        binding.root.findViewById<TextView>(R.id.tvTitle).text = "巡查中"
    }


    /**
     * 暂停巡查和继续巡查
     */
    override fun pauseOrResumeInspect() {
        var pauseButton: View? = null
        for (i in 0 until binding.llBtnRoot.childCount) {
            val layout = binding.llBtnRoot.getChildAt(i) as ViewGroup
            val innerBtn = layout.getChildAt(0)
            if (innerBtn.tag as? String == BottomAction.ACTION_PAUSE.action) {
                pauseButton = innerBtn
                break
            }
        }
        if (currentInspectStatus == InspectStatus.INSPECTING) {
            currentInspectStatus = InspectStatus.PAUSE
            presenter.stopInspectTimer()
            LocationUtil.pauseCollectForListener(locationListener)
            pauseTime = TrueTimeUtils.getNowTimeMillis()
            binding.root.findViewById<TextView>(R.id.tvTitle).text = "巡查暂停"

            if (pauseButton is AlphaButton) {
                LogUtil.i("暂停巡查点击，当前暂停按钮是矩形按钮")
                pauseButton.text = "继续巡查"
            }
            //暂停后不收集定位点了
            startCollectionLocationPoint = false
        } else {
            //在继续巡查前，记录当前时刻的点
            savePointWhenPause()
            currentInspectStatus = InspectStatus.INSPECTING
            presenter.startInspectTimer(binding.tvDuration.text.toString())
            LocationUtil.resumeCollectForListener(locationListener)
            binding.root.findViewById<TextView>(R.id.tvTitle).text = "巡查中"
            if (pauseButton is AlphaButton) {
                LogUtil.i("继续巡查点击，当前暂停按钮是矩形按钮")
                pauseButton.text = "暂停巡查"
            }
            //开始收集定位点
            startCollectionLocationPoint = true
        }
    }

    /**
     * An active inspection is paused first so the timer and point collection stop while the
     * stop-or-store dialog is open.
     */
    protected fun stopInspectAction() {
        if (currentInspectStatus == InspectStatus.INSPECTING) {
            pauseOrResumeInspect()
        }
        showStopOrTemporaryInspectDialog(StopOrTemporaryType.CURRENT, null, true)
    }

    //保存当前定位点并加入轨迹
    private fun savePointWhenPause() {
        // Takes the latest fix known to LocationUtil. It is saved only when the inspection has an
        // id, but it is still appended to the line and drawn; a null fix adds nothing.
        val lastPoint = LocationUtil.getNowLocationPoint()
        //与上次保存的暂停点位置相同时不再重复保存
        if (lastPausePoint == null || (lastPoint != null && lastPausePoint!!.data.latitude != lastPoint.data.latitude && lastPausePoint!!.data.longitude != lastPoint.data.longitude)) {
            lastPausePoint = lastPoint
            lifecycleScope.launch(Dispatchers.Main) {
                currentInspect?.id?.let { inspectId ->
                    lastPoint?.let { presenter.saveLocationPoint(inspectId, it) }
                }
            }

            lastPoint?.run {
                locationPointList.add(LatLng(data.latitude, data.longitude))
                drawTrajectoryLine()
            }

        }

    }


    /**
     * The first call creates the marker and hands it to the sensor helper so that direction mode
     * can rotate it; later calls only move it.
     */
    private fun drawMarker(latLng: LatLng) {
        if (rotateMarker.marker != null) {
            rotateMarker.updatePosition(latLng)
        } else {
            rotateMarker.create(map, latLng)
            rotateMarker.marker?.run {
                aMapSensorHelper.setMarker(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Anything else, including a cancelled issue upload, goes to dealOtherActivityResult.
        if (resultCode == Activity.RESULT_OK && requestCode == ISSUE_UPLOAD_RESULT_REQUEST_CODE) {
            dealIssueResult(data)
        } else {
            // Results other than a successful issue upload go to subclasses with their result data.
            dealOtherActivityResult(requestCode, resultCode, data)
        }

    }


    /**
     * Copies the returned issue and state onto the remembered task item and refreshes only that
     * row. Nothing changes when the extra is missing or no task item was clicked, as with an issue
     * raised from a bottom button.
     */
    protected open fun dealIssueResult(data: Intent?) {
        val issueUploadResultWrapper = data?.getParcelableExtra<IssueUploadResultWrapper>("issueUploadResult")
        issueUploadResultWrapper?.let {
            nowClickTask?.run {
                //任务点问题上传需要更新绑定的问题和同步icon的状态
                bindIssue = it.issue
                status = it.state
                binding.bsv.updateTaskPoint(nowClickTaskPosition)
            }
        }

    }

    /**
     * Empty by default; subclasses override it to handle their own results.
     */
    protected open fun dealOtherActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    }


    /**
     * 当前选中类型的巡查进行中，返回应该提示用户
     */
    override fun onBackPressed() {
        if (currentInspectStatus == InspectStatus.INSPECTING) {
            showTipsDialog("请先结束或者暂停巡查")
        } else {
            super.onBackPressed()
        }
    }


    /**
     * 绘制巡查轨迹线
     * **/
    fun drawTrajectoryLine() {
        if (locationPointList.isNotEmpty()) {
            if (polyline == null) {
                polyline = map.addPolyline(
                    PolylineOptions().width(15f).color(Color.parseColor("#2196F3"))
                        .addAll(locationPointList)
                )
            } else {
                polyline?.points = locationPointList
            }
        }
    }


    /**
     * A new marker is added on each call and the field points to the latest one. It is made
     * unclickable so taps on it never reach the marker listener.
     */
    private fun drawTrajectoryStartMarker(latLng: LatLng) {
        trajectoryStartMarker = map.addMarker(
            MarkerOptions().position(latLng)
                .icon(
                    BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(
                            resources,
                            R.mipmap.base_trajectory_start_marker
                        )
                    )
                )
        )
        trajectoryStartMarker?.isClickable = false
    }


    /**
     * Maps the status -1, 0 and 1 to the normal, bad and good signal text and icon; any other
     * value leaves the current display as it is.
     */
    override fun updateGpsAccuracy(validAMapLocation: ValidAMapLocation) {
        when (validAMapLocation.data.gpsAccuracyStatus) {
            -1 -> {
                binding.tvGpsAccuracy.text = "正常"
                binding.ivGpsAccuracy.setImageResource(R.mipmap.signal_normal)
            }

            0 -> {
                binding.tvGpsAccuracy.text = "差"
                binding.ivGpsAccuracy.setImageResource(R.mipmap.signal_bad)
            }

            1 -> {
                binding.tvGpsAccuracy.text = "强"
                binding.ivGpsAccuracy.setImageResource(R.mipmap.signal_good)
            }
        }

    }


    /**
     * 底部按钮点击回调
     * */
    class BottomBtnClickListener(inspectActivity: ProjectInspectActivity) :
        View.OnClickListener {
        private val weakInspectActivity: WeakReference<ProjectInspectActivity> =
            WeakReference(inspectActivity)

        override fun onClick(v: View?) {
            val inspectActivity = weakInspectActivity.get()
            inspectActivity?.run {
                val btnAction = v?.tag as? String
                if (btnAction != null) {
                    when (btnAction) {
                        // The start button reuses the latest known fix (else the page's first fix) as
                        // the first point; if none exists yet, the request goes out at the first fix.
                        BottomAction.ACTION_START.action -> {
                            LogUtil.i("开始巡查按钮点击")
                            showLoadingDialog()
                            // The buttons switch to the started layout before the start request is
                            // made or succeeds.
                            setBottomBtnToAlreadyStart()
                            pageFirstLocationPoint = LocationUtil.getNowLocationPoint() ?: pageFirstLocationPoint
                            if (pageFirstLocationPoint == null) startInspectRightNow = true else requestStartInspect()
                        }

                        BottomAction.ACTION_STOP.action -> {
                            LogUtil.i("结束巡查按钮点击")
                            stopInspectAction()
                        }

                        BottomAction.ACTION_PAUSE.action -> {
                            LogUtil.i("暂停按钮点击")
                            pauseOrResumeInspect()
                        }

                        else -> {
                            LogUtil.i("路由跳转按钮点击")
                            RouterManager.getInstance().build("/issue/upload")
                                .with(
                                    bundleOf(
                                        "inspectParcelable" to currentInspect,
                                        "issuePageConfigCode" to IssueReportCode.COMMON_REPORT_CODE, "inspectType" to inspectTypeCode
                                    )
                                )
                                .navigation(this, ISSUE_UPLOAD_RESULT_REQUEST_CODE)
                        }
                    }
                }
            }

        }
    }


    /**
     * 巡查巡检组内每项的点击回调
     * */
    class TaskItemClickListener(inspectActivity: ProjectInspectActivity) : TaskPointItemGroupAdapter.ITaskPointItemClickListener {

        private val weakInspectActivity: WeakReference<ProjectInspectActivity> =
            WeakReference(inspectActivity)

        override fun onTaskPointItemClick(taskPointItemData: TaskPointItemData, taskItemPosition: Int) {
            val inspectActivity = weakInspectActivity.get()
            inspectActivity?.let { inspectActivityRef ->
                if (inspectActivityRef.currentInspectStatus == InspectStatus.INSPECTING) {
                    val transferValueWrapper = TransferValueWrapper(
                        TransferValue(taskPointItemData.groupId ?: "", taskPointItemData.groupName ?: ""),
                        TransferValue(taskPointItemData.id, taskPointItemData.name),
                        inspectActivityRef.taskName
                    )
                    val bundle = bundleOf(
                        "transferValue" to transferValueWrapper,
                        "inspectParcelable" to inspectActivityRef.currentInspect,
                        "bindIssueParcelable" to taskPointItemData.bindIssue,
                        "inspectType" to inspectActivityRef.inspectTypeCode,
                        "issuePageConfigCode" to IssueReportCode.TASK_POINT_ITEM
                    )
                    val intent =
                        Intent().setClassName(inspectActivityRef, "com.telrolia.issueupload.view.activity.IssueUploadActivity").putExtras(bundle)
                    inspectActivityRef.startActivityForResult(intent, ISSUE_UPLOAD_RESULT_REQUEST_CODE)
                    inspectActivityRef.nowClickTaskPosition = taskItemPosition
                    inspectActivityRef.nowClickTask = taskPointItemData
                } else {
                    inspectActivityRef.showTipsDialog("请先开始或者继续巡查！")
                }
            }
        }


    }

    /**
     * 地图定位点监听
     * */
    class LocationListener(inspectActivity: ProjectInspectActivity) : LocationService.LocationPointListener {

        private val weakInspectActivity: WeakReference<ProjectInspectActivity> =
            WeakReference(inspectActivity)


        /**
         * 获取定位点
         * param validAMapLocation 定位点
         * */
        override fun onGetLocationPoint(validAMapLocation: ValidAMapLocation) {
            weakInspectActivity.get()?.let { inspectActivity ->
                inspectActivity.locationPointFailedCount = 0
                if (validAMapLocation.isValid) {

                    val latLng = ECloudConfig.validAMapLocationToLatLng(validAMapLocation)
                    inspectActivity.nowLocationLatLng = latLng
                    LogUtil.i("巡查页面获取到定位点:${latLng},,,${inspectActivity.startCollectionLocationPoint},,,${inspectActivity.startInspectRightNow}")

                    if (inspectActivity.pageFirstLocationPoint == null) {
                        inspectActivity.pageFirstLocationPoint = validAMapLocation
                        inspectActivity.dealFirstLocationPoint()
                        //只需要第一个定位点时停止定位
                        if (inspectActivity.justFirstLocationPoint) {
                            LocationUtil.stopService(inspectActivity.locationListener)
                        }
                        inspectActivity.aMapSensorHelper.moveMapCamera(latLng, 17.1f)
                    } else {
                        inspectActivity.aMapSensorHelper.moveMapCamera(latLng)
                    }
                    //处理开始采集定位点之后的业务操作
                    if (inspectActivity.startCollectionLocationPoint || inspectActivity.startInspectRightNow) {
                        inspectActivity.currentInspect?.also { inspect ->
                            inspectActivity.lifecycleScope.launch(Dispatchers.Main) {
                                inspectActivity.presenter.saveLocationPoint(inspect.id, validAMapLocation)
                            }
                        }
                        inspectActivity.locationPointList.add(latLng)
                        LogUtil.i("当前定位点数:${inspectActivity.locationPointList.size}")
                        inspectActivity.drawTrajectoryLine()
                        inspectActivity.lifecycleScope.launch(Dispatchers.Main) {
                            //更新里程
                            inspectActivity.presenter.getDistance(inspectActivity.locationPointList)
                        }
                        LogUtil.i("保存定位点并更新相关状态完成${inspectActivity.locationPointList.size}")
                    }
                    LogUtil.i("当前定位点数外:${inspectActivity.locationPointList.size}")
                    //绘制当前位置标记
                    inspectActivity.drawMarker(latLng)

                    //更新gps信号
                    inspectActivity.updateGpsAccuracy(validAMapLocation)
                } else {
                    //定位点无效时，巡查中仍处理该定位点
                    if (inspectActivity.startCollectionLocationPoint || inspectActivity.startInspectRightNow) {
                        inspectActivity.currentInspect?.let { inspect ->
                            inspectActivity.lifecycleScope.launch(Dispatchers.Main) {
                                inspectActivity.presenter.saveLocationPoint(inspect.id, validAMapLocation)

                            }
                        }
                    }
                }
            }
        }


        /**
         * Only the listed error codes count toward the limit. On the third counted failure the
         * counter resets and a dialog offers to keep waiting (which does nothing) or to close the
         * page, so another three failures show the dialog again.
         */
        override fun onGetLocationPointFailed(validAMapLocation: ValidAMapLocation) {
            if (validAMapLocation.data.errorCode == 4 || validAMapLocation.data.errorCode == 13 || validAMapLocation.data.errorCode == 14 || validAMapLocation.data.errorCode == 18) {
                weakInspectActivity.get()?.run {
                    locationPointFailedCount++
                    if (locationPointFailedCount >= 3) {
                        locationPointFailedCount = 0

                        showAlertDialog("当前网络连接异常，暂时无法获取定位信息,继续等待定位？", {
                        }, {
                            finish()
                        })
                    }
                }
            }
        }

    }

}
