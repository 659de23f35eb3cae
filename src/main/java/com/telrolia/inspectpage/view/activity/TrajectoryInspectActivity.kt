package com.telrolia.inspectpage.view.activity

import android.Manifest
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.telrolia.inspectbase.base.BaseFragment
import com.telrolia.inspectbase.base.inspect.view.activity.BaseInspectActivity
import com.telrolia.inspectbase.data.InspectLineAndKeyPointDataWrapper
import com.telrolia.inspectbase.data.MapType
import com.telrolia.inspectbase.data.StopOrTemporaryType
import com.telrolia.inspectbase.data.config.InspectPageConfig
import com.telrolia.inspectbase.data.wrapper.ValidAMapLocation
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.inspectbase.router.BaseRouterMap
import com.telrolia.inspectbase.service.LocationService
import com.telrolia.inspectbase.util.ECloudConfig
import com.telrolia.inspectbase.util.InspectRelationParser
import com.telrolia.inspectbase.util.LocationUtil
import com.telrolia.inspectpage.R
import com.telrolia.inspectpage.constant.InspectStatus
import com.telrolia.inspectpage.contract.TrajectoryInspectContract
import com.telrolia.inspectpage.databinding.ActivityTrajectoryInspectBinding
import com.telrolia.inspectpage.presenter.TrajectoryInspectPresenter
import app.inspect.upload.TrueTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogUtil
import java.lang.ref.WeakReference
import java.text.DecimalFormat

/**
 * 轨迹巡查页面：巡查类型既不是设备也不是工程时，通用巡查路由（/inspect/page）转到这里。
 * 地图上画出巡查路线、关键点和已走的轨迹，开始、暂停、结束巡查，显示时长、里程、问题数与GPS信号。
 */
@Route(path = BaseRouterMap.TRAJECTORY_INSPECT_PAGE)
class TrajectoryInspectActivity : BaseInspectActivity<TrajectoryInspectPresenter>(),
    TrajectoryInspectContract.ITrajectoryInspectView {

    private lateinit var binding: ActivityTrajectoryInspectBinding
    private lateinit var map: AMap

    private var currentInspectStatus: InspectStatus = InspectStatus.PREPARE
    private var firstLocationPoint: ValidAMapLocation? = null
    private val locationPointList = mutableListOf<LatLng>()
    private var polyline: Polyline? = null
    private val decimalFormat = DecimalFormat("0.00")

    private lateinit var startButton: Button
    private lateinit var pauseButton: Button
    private lateinit var stopButton: Button

    private val locationListener = object : LocationService.LocationPointListener {
        override fun onGetLocationPoint(location: ValidAMapLocation) {
            updateGpsAccuracy(location)
            if (!location.isValid) return
            if (firstLocationPoint == null) {
                firstLocationPoint = location
                aMapSensorHelper.moveMapCamera(ECloudConfig.validAMapLocationToLatLng(location), 17.1f)
            }
            if (currentInspectStatus == InspectStatus.INSPECTING) {
                currentInspect?.let { inspect ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        presenter.saveLocationPoint(inspect.id, location)
                        locationPointList.add(ECloudConfig.validAMapLocationToLatLng(location))
                        drawTrajectoryLine()
                        presenter.getDistance(locationPointList.toList())
                    }
                }
            }
        }

        override fun onGetLocationPointFailed(location: ValidAMapLocation) {
            updateGpsAccuracy(location)
        }
    }

    override fun beforeSetContent() {
        super.beforeSetContent()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun bindLayout(): ConstraintLayout {
        binding = ActivityTrajectoryInspectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter(): TrajectoryInspectPresenter {
        return TrajectoryInspectPresenter(this)
    }

    override fun getRequestPermissionList(): List<String> {
        return listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun initView() {
        super.initView()
        binding.root.findViewById<TextView>(R.id.tvTitle).text = "巡查准备"
        binding.mapView.onCreate(null)
        map = binding.mapView.map
        startButton = addBottomButton("开始巡查")
        pauseButton = addBottomButton("暂停巡查")
        stopButton = addBottomButton("结束巡查")
        showButtonsFor(InspectStatus.PREPARE)
    }

    override fun initSensorHelper() {
        aMapSensorHelper.init(WeakReference(map))
        aMapSensorHelper.setMode(1)
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch(Dispatchers.Main) {
            presenter.getInspectPageConfig(inspectTypeCode)
        }
    }

    override fun initListener() {
        super.initListener()
        binding.root.findViewById<View>(R.id.ivBack).setOnClickListener { onBackPressed() }
        binding.ivDoLocation.setOnClickListener {
            LocationUtil.getNowLocationPoint()?.let {
                aMapSensorHelper.moveMapCamera(ECloudConfig.validAMapLocationToLatLng(it))
            }
        }
        binding.ivChangeMap.setOnClickListener {
            map.mapType = if (map.mapType == AMap.MAP_TYPE_SATELLITE) AMap.MAP_TYPE_NORMAL else AMap.MAP_TYPE_SATELLITE
        }
        startButton.setOnClickListener {
            val location = firstLocationPoint ?: LocationUtil.getNowLocationPoint()
            if (location == null) {
                showTipsDialog("正在定位，请稍后开始巡查")
            } else {
                showLoadingDialog()
                lifecycleScope.launch(Dispatchers.Main) {
                    presenter.requestStartNewInspect(inspectTypeCode, taskName, relationData, location)
                }
            }
        }
        pauseButton.setOnClickListener { pauseOrResumeInspect() }
        stopButton.setOnClickListener {
            if (currentInspectStatus == InspectStatus.INSPECTING) {
                pauseOrResumeInspect()
            }
            showStopOrTemporaryInspectDialog(StopOrTemporaryType.CURRENT, null, true)
        }
    }

    private fun addBottomButton(text: String): Button {
        val itemView = LayoutInflater.from(this).inflate(R.layout.inspect_bottom_rect_btn, binding.llBtnRoot, false)
        binding.llBtnRoot.addView(itemView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        return itemView.findViewById<Button>(R.id.btnAction).apply { this.text = text }
    }

    private fun showButtonsFor(status: InspectStatus) {
        val started = status != InspectStatus.PREPARE
        (startButton.parent as View).visibility = if (started) View.GONE else View.VISIBLE
        (pauseButton.parent as View).visibility = if (started) View.VISIBLE else View.GONE
        (stopButton.parent as View).visibility = if (started) View.VISIBLE else View.GONE
    }

    override suspend fun getInspectPageConfigSuccess(inspectPageConfig: InspectPageConfig) {
        cancelLoadingDialog()
        binding.root.findViewById<TextView>(R.id.tvTitle).text = inspectPageConfig.name
        map.mapType = if (inspectPageConfig.mapType == MapType.COMMON.type) AMap.MAP_TYPE_NORMAL else AMap.MAP_TYPE_SATELLITE
        preGetIntentData()
        beforeStartInspectCheck()
    }

    override fun getInspectPageConfigFailed() {
        cancelLoadingDialog()
        showAlertDialog("获取配置信息失败，是否重试！", {
            lifecycleScope.launch { presenter.getInspectPageConfig(inspectTypeCode) }
        }, {
            finish()
        })
    }

    override fun prepareStartNewInspect() {
        cancelLoadingDialog()
        currentInspectStatus = InspectStatus.PREPARE
        showButtonsFor(currentInspectStatus)
        loadLineAndKeyPoint(null)
        presenter.startLocationListener(locationListener)
    }

    override fun resumeInspect() {
        val inspect = currentInspect ?: return prepareStartNewInspect()
        relationData = inspect.relation ?: ""
        lifecycleScope.launch(Dispatchers.Main) {
            presenter.getIssueCount(inspect)
            presenter.getLastInspectDuration(inspect)
            presenter.getLastInspectTrajectory(inspect)
            drawLastIssuePoint(presenter.getLastIssuePoint(inspect) ?: emptyList())
        }
        loadLineAndKeyPoint(inspect)
        // A resumed inspection opens paused, as the project page does.
        currentInspectStatus = InspectStatus.PAUSE
        showButtonsFor(currentInspectStatus)
        pauseButton.text = "继续巡查"
        cancelLoadingDialog()
    }

    private fun loadLineAndKeyPoint(inspect: Inspect?) {
        if (relationData.isEmpty()) return
        val lineId = try {
            InspectRelationParser.getId(relationData)
        } catch (e: Exception) {
            ""
        }
        if (lineId.isEmpty()) return
        lifecycleScope.launch(Dispatchers.Main) {
            presenter.getInspectLineAndKeyPoint(inspect ?: Inspect(id = "", orgId = ECloudConfig.sysId, userInfo = ECloudConfig.userInfo, relation = relationData, startTime = 0), lineId)
        }
    }

    override fun pauseOrResumeInspect() {
        if (currentInspectStatus == InspectStatus.INSPECTING) {
            currentInspectStatus = InspectStatus.PAUSE
            presenter.stopInspectTimer()
            LocationUtil.pauseCollectForListener(locationListener)
            pauseTime = TrueTimeUtils.getNowTimeMillis()
            pauseButton.text = "继续巡查"
            binding.root.findViewById<TextView>(R.id.tvTitle).text = "巡查暂停"
        } else {
            currentInspectStatus = InspectStatus.INSPECTING
            presenter.startInspectTimer(binding.tvDuration.text.toString())
            LocationUtil.resumeCollectForListener(locationListener)
            presenter.startLocationListener(locationListener)
            pauseButton.text = "暂停巡查"
            binding.root.findViewById<TextView>(R.id.tvTitle).text = "巡查中"
        }
    }

    override fun requestStartInspectSuccess(inspect: Inspect) {
        cancelLoadingDialog()
        LogUtil.i("轨迹巡查开始:$inspect")
        currentInspect = inspect
        firstLocationPoint?.let { location ->
            lifecycleScope.launch(Dispatchers.Main) { presenter.saveLocationPoint(inspect.id, location) }
            locationPointList.add(ECloudConfig.validAMapLocationToLatLng(location))
            drawStartMarker(locationPointList.first())
        }
        currentInspectStatus = InspectStatus.PAUSE
        showButtonsFor(InspectStatus.INSPECTING)
        pauseOrResumeInspect()
    }

    override fun temporaryYesterdayResumeInspectSuccess() {
        currentInspect = null
        prepareStartNewInspect()
    }

    override fun updateGpsAccuracy(validAMapLocation: ValidAMapLocation) {
        when (validAMapLocation.data.gpsAccuracyStatus) {
            0 -> {
                binding.tvGpsAccuracy.text = "差"
                binding.ivGpsAccuracy.setImageResource(R.mipmap.signal_bad)
            }
            1 -> {
                binding.tvGpsAccuracy.text = "强"
                binding.ivGpsAccuracy.setImageResource(R.mipmap.signal_good)
            }
            else -> {
                binding.tvGpsAccuracy.text = "正常"
                binding.ivGpsAccuracy.setImageResource(R.mipmap.signal_normal)
            }
        }
    }

    /**
     * @param distance 里程，单位米
     */
    override fun updateDistance(distance: String) {
        val meters = distance.toFloatOrNull() ?: 0f
        binding.tvDistance.text = "${decimalFormat.format(meters / 1000)} km"
        currentInspect?.let {
            it.distance = meters
            lifecycleScope.launch(Dispatchers.IO) {
                com.telrolia.inspectbase.util.InspectDataBaseUtil.inspectRepository.updateInspect(it)
            }
        }
    }

    override fun updateInspectDuration(duration: String) {
        currentInspect?.let {
            it.inspectDuration = duration
            lifecycleScope.launch(Dispatchers.IO) {
                com.telrolia.inspectbase.util.InspectDataBaseUtil.inspectRepository.updateInspect(it)
            }
        }
        runOnUiThread { binding.tvDuration.text = duration }
    }

    override fun updateIssueCount(count: String) {
        binding.tvIssueCount.text = count
    }

    override fun getLastInspectTrajectorySuccess(latLngList: List<LatLng>) {
        locationPointList.clear()
        locationPointList.addAll(latLngList)
        latLngList.firstOrNull()?.let { drawStartMarker(it) }
        drawTrajectoryLine()
        lifecycleScope.launch(Dispatchers.Main) { presenter.getDistance(latLngList) }
        presenter.startLocationListener(locationListener)
    }

    override fun getLastInspectTrajectoryFailed() {
        presenter.startLocationListener(locationListener)
    }

    override fun getInspectLineAndKeyPointSuccess(lineAndKeyPoint: InspectLineAndKeyPointDataWrapper) {
        lineAndKeyPoint.lineList.forEach { line ->
            map.addPolyline(PolylineOptions().width(10f).color(Color.parseColor("#FF9800")).addAll(line.lineList))
        }
        lineAndKeyPoint.keyPointList.forEach { keyPoint ->
            map.addMarker(
                MarkerOptions().position(keyPoint.point).icon(
                    BitmapDescriptorFactory.fromResource(
                        if (keyPoint.isArrived) R.mipmap.key_point_arrived_marker else R.mipmap.key_point_not_arrived_marker
                    )
                )
            )?.setObject(keyPoint)
        }
    }

    override fun getInspectLineAndKeyPointFailed() {
        LogUtil.e("获取巡查路线与关键点失败")
    }

    override fun drawLastIssuePoint(issueList: List<Issue>) {
        issueList.forEach { issue ->
            val position = issue.position ?: return@forEach
            try {
                val location = ECloudConfig.jsonObjectToValidAMapLocation(position) ?: return@forEach
                map.addMarker(
                    MarkerOptions().position(ECloudConfig.validAMapLocationToLatLng(location))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker))
                )?.setObject(issue)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun drawStartMarker(latLng: LatLng) {
        map.addMarker(
            MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.base_trajectory_start_marker))
        )?.isClickable = false
    }

    private fun drawTrajectoryLine() {
        if (locationPointList.isEmpty()) return
        if (polyline == null) {
            polyline = map.addPolyline(PolylineOptions().width(15f).color(Color.parseColor("#2196F3")).addAll(locationPointList))
        } else {
            polyline?.points = locationPointList
        }
    }

    override fun onBackPressed() {
        if (currentInspectStatus == InspectStatus.INSPECTING) {
            showTipsDialog("请先结束或者暂停巡查")
        } else {
            super.onBackPressed()
        }
    }

    override fun onFragmentInteraction(message: BaseFragment.FragmentInteractionMessage) {}

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.stopInspectTimer()
        LocationUtil.resumeCollectForListener(locationListener)
        LocationUtil.stopService(locationListener)
        binding.mapView.onDestroy()
    }
}
