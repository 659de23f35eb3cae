/*
 * Shows one temporary patrol record read-only: a map with the task area, dotted planned lines,
 * key-point markers and the recorded trajectory, plus summary fields and a tab strip that pages
 * through issue fragments. initData resolves currentInspect, draws the area and key points, then
 * asks the presenter for detail data. The presenter answers through getInspectDataSuccess, which
 * draws the trajectory and builds the pager. Delete and upload both confirm in a dialog, pass the
 * same currentInspect to the presenter, and on success post an "InspectStatusRefresh" event
 * carrying the relation, then finish. Map view lifecycle calls are forwarded from onResume,
 * onPause and onDestroy.
 */
package com.telrolia.inspecttemporary.view.activity

import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.PolylineOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.adapter.ViewPage2Adapter
import com.telrolia.inspectbase.base.BaseActivity
import com.telrolia.inspectbase.base.BaseFragment
import com.telrolia.inspectbase.const_.InspectTypeCode
import com.telrolia.inspectbase.data.InspectLineAndKeyPointDataWrapper
import com.telrolia.inspectbase.data.api.response.InspectTaskListData
import com.telrolia.inspectbase.data.wrapper.TaskPointShowWrapper
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.util.AreaShapeUtil
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.inspecttemporary.R
import com.telrolia.inspecttemporary.contract.TemporaryDetailContract
import com.telrolia.inspecttemporary.data.TemporaryInspectDetailWrapper
import com.telrolia.inspecttemporary.data.TemporaryIssueDataWrapper
import com.telrolia.inspecttemporary.databinding.ActivityTemporaryDetailBinding
import com.telrolia.inspecttemporary.presenter.TemporaryDetailPresenter
import com.telrolia.inspecttemporary.view.fragment.TemporaryIssueDetailFragment
import logging.LogUtil
import event.EventBus as StatusEvent
import androidx.core.os.bundleOf
import util.ScreenUtils as DisplayUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * 巡查任务详情:阅读模式,不可编辑
 *
 */
@Route(path = "/temporary/detail/page")
class TemporaryDetailActivity :
    BaseActivity<TemporaryDetailPresenter>(), TemporaryDetailContract.ITemporaryDetailView {

    /**
     * Messages from the issue fragments are ignored; the screen is read-only, so no fragment needs
     * to drive the activity.
     */
    override fun onFragmentInteraction(message: BaseFragment.FragmentInteractionMessage) {
    }

    /*当前巡查任务*/
    protected var currentInspect: Inspect? = null

    /*绑定根布局*/
    private lateinit var binding: ActivityTemporaryDetailBinding

    /*地图*/
    private lateinit var aMap: AMap

    /**
     * 下方展示fragment集合
     */
    val fragmentList = arrayListOf<TemporaryIssueDetailFragment>()

    /*任务手动点显示数据集合*/
    private var taskShowWrapperList: List<TaskPointShowWrapper> = emptyList()

    /**
     * An empty list means the base activity requests no runtime permissions for this screen.
     */
    override fun getRequestPermissionList(): List<String> {
        return emptyList()
    }

    override fun initData() {
        super.initData()
        // The parcelable extra is read first, so currentInspect has a value even when no
        // "inspectId" extra is present.
        currentInspect = intent?.extras?.getParcelable("inspectParcelable")
        // Runs on Main so the drawing and presenter calls touch the map and views on the UI
        // thread, after the database read below has switched back from IO.
        lifecycleScope.launch(Dispatchers.Main) {
            val inspectId = intent?.extras?.getString("inspectId")
            if (!TextUtils.isEmpty(inspectId)) {
                // When an id is given, the database result replaces the parcelable value;
                // TextUtils.isEmpty is true for null, which makes the !! below safe.
                currentInspect = withContext(Dispatchers.IO) {
                    InspectDataBaseUtil.inspectRepository.getInspectByLocalInspectId(inspectId!!)
                }
            }
            // Drawing waits for the lookup so it uses the final currentInspect; it needs aMap,
            // which setupMap created in initView.
            drawInpectAreaAndLineAndKeyPoint()// 绘制巡查区域、线以及关键点
            currentInspect?.let {
                // Without a record the presenter is never asked, so the header texts and issue
                // pager stay empty.
                presenter.getInspectData(it)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClickListener {
            finish()
        }
        // The delete request only runs inside the block handed to the confirmation dialog; a null
        // currentInspect makes it do nothing.
        binding.btnDeletePatrol.setOnClickListener {
            showAlertDialog("确定删除本次巡查？") {
                lifecycleScope.launch {
                    currentInspect?.let { presenter.deleteInspect(it) }
                }
            }
        }
        // Same confirm-then-launch pattern as delete; the result comes back through
        // uploadInspectSuccess or uploadInspectFailed.
        binding.btnUploadPatrol.setOnClickListener {
            showAlertDialog("确定上传本次巡查？") {
                lifecycleScope.launch {
                    currentInspect?.let { presenter.uploadInsepct(it) }
                }

            }
        }
    }

    override fun initView() {
        super.initView()
        setupMap()
        //关闭ViewPager2的越界滚动效果
        binding.nestedVp2.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * 初始化地图
     */
    private fun setupMap() {
        // Passing null gives the map view no saved state, so nothing from an earlier instance is
        // restored.
        binding.map.onCreate(null)
        //触摸地图时禁止父布局拦截事件
        aMap = binding.map.map
        // On both down and up the map's parent is told not to intercept, so drags on the map pan
        // the map instead of scrolling the surrounding layout.
        aMap.setOnMapTouchListener {
            if (it.action == MotionEvent.ACTION_DOWN) {
                binding.map.parent.requestDisallowInterceptTouchEvent(true)
            } else if (it.action == MotionEvent.ACTION_UP) {
                binding.map.parent.requestDisallowInterceptTouchEvent(true)
            }
        }

        val normalStyleUiSettings = aMap.uiSettings
        normalStyleUiSettings.zoomPosition = 1
        normalStyleUiSettings.isScaleControlsEnabled = true
        normalStyleUiSettings.isZoomControlsEnabled = false // 禁用缩放控件
        normalStyleUiSettings.isRotateGesturesEnabled = false // 禁用旋转手势
        normalStyleUiSettings.isTiltGesturesEnabled = false // 禁用倾斜手势
        // Markers are flagged clickable in drawInspectLineAndKeyPoint, but with no listener set
        // here a tap triggers no handling from this activity.
        aMap.setOnMarkerClickListener(null)
        // Drawing waits for initData, which runs after initView and sets currentInspect.
    }

    /**
     * 绘制巡查范围
     */
    private fun drawInpectAreaAndLineAndKeyPoint() {
        drawShapeArea()
        drawInspectLineAndKeyPoint()
    }

    private fun drawInspectLineAndKeyPoint() {
        // The record's keyPoint field holds JSON for planned lines and key points; a null field
        // parses to null and nothing is drawn.
        val data = GenericInspect.gsonInstance.fromJson(
            currentInspect?.keyPoint, InspectLineAndKeyPointDataWrapper::class.java
        )
        if (data != null) {
            // One MarkerOptions is shared by all key points; position and icon are set again on
            // each pass before addMarker, so each marker gets its own point and icon.
            val markerOptions = MarkerOptions()
            markerOptions.anchor(0.5f, 0.5f)
            data.lineList?.forEach {
                // Each line gets its own PolylineOptions, so its polyline holds only its own points.
                val polylineOptions = PolylineOptions()
                polylineOptions.width(10f)//设置画线宽度
                polylineOptions.color(Color.RED)//设置画线的颜色
                polylineOptions.isDottedLine = true
                it.lineList.let { points -> polylineOptions.addAll(points) }
                //添加一条巡查路线
                aMap.addPolyline(polylineOptions)
            }
            //添加关键点
            data.keyPointList?.forEach {
                // The icon depends on isArrived: reached points use the arrived image, all others
                // the not-arrived image.
                markerOptions.position(it.point)
                markerOptions.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(
                            resources, if (it.isArrived) {
                                R.mipmap.key_point_arrived_marker
                            } else {
                                R.mipmap.key_point_not_arrived_marker
                            }
                        )
                    )
                )
                val marker = aMap.addMarker(markerOptions)
                //标记绑定关键点数据
                marker.`object` = it
                marker.isClickable = true
            }
        }
    }

    private fun drawShapeArea() {
        //显示巡查区域
        val inspectRelation = GenericInspect.gsonInstance.fromJson(
            currentInspect?.relation, InspectTaskListData::class.java
        )
        inspectRelation?.shapeContent?.let {
            val shapeAreaList = AreaShapeUtil.getTaskShapeAreaList(it)
            // The area is drawn with a green outline and a translucent fill so the lines and
            // markers beneath stay visible.
            aMap.addPolygon(
                PolygonOptions().addAll(shapeAreaList)
                    .strokeColor(Color.parseColor("#4CAF50"))
                    .fillColor(Color.parseColor("#344CAF50"))
            )
            // The bounds cover every vertex, and the camera frames them with 50 pixels of padding;
            // a later trajectory animation replaces this framing.
            val builder = LatLngBounds.builder()
            for (latLng in shapeAreaList) {
                //根据点集合推算矩形区域
                builder.include(latLng)
            }
            //让放大到点集合位置
            aMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(builder.build(), 50)
            )
        }
    }

    /**
     * 设置ViewPager2
     */
    private fun setupViewPager2(temporaryIssueDataWrapperList: List<TemporaryIssueDataWrapper>) {
        // The limit equals the page count, so every issue fragment is kept alive; e.g. 3 issues
        // gives a limit of 3, and an empty list falls back to 1 because ViewPager2 rejects 0.
        binding.nestedVp2.offscreenPageLimit =
            if (temporaryIssueDataWrapperList.size <= 0) 1 else temporaryIssueDataWrapperList.size
        binding.nestedVp2.isUserInputEnabled = true

        // Each issue gets its own fragment, with its wrapper and the whole inspect record in
        // arguments; fragments are appended to fragmentList in list order.
        for (index in 0 until temporaryIssueDataWrapperList.size) {
            val temporaryIssueDetailFragment = TemporaryIssueDetailFragment()
            temporaryIssueDetailFragment.arguments = bundleOf(
                "temporaryIssueDetailWrapper" to temporaryIssueDataWrapperList[index],
                "inspectParcelable" to currentInspect
            )
            fragmentList.add(temporaryIssueDetailFragment)
        }
        // The adapter must be set before combineTabLayoutAndViewPager, because
        // TabLayoutMediator.attach fails on a ViewPager2 with no adapter.
        binding.nestedVp2.adapter = ViewPage2Adapter(this, fragmentList)
        combineTabLayoutAndViewPager(temporaryIssueDataWrapperList)
    }

    /**
     * 上下联动
     */
    private fun combineTabLayoutAndViewPager(temporaryIssueDataWrapperList: List<TemporaryIssueDataWrapper>) {
        // Tab positions match page positions, so tab N shows the headData name of issue N from the
        // same list.
        TabLayoutMediator(binding.tlIssueTypeRoot, binding.nestedVp2)
        { tab, position ->
            val tabView = LayoutInflater.from(this).inflate(R.layout.tab_issue, null, false)
            val tvTabIssue = tabView.findViewById<TextView>(R.id.tvIssueTab)
            tvTabIssue.text = temporaryIssueDataWrapperList[position].headData.name
            // The tab view was inflated with no parent, so it has no layout params until these
            // wrap-content ones are set.
            tabView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            tab.customView = tabView
        }.attach()

        //tabLayout和ViewPager点击事件反馈联动
        binding.tlIssueTypeRoot.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Reselecting a tab collapses the app bar with animation; posting runs it after
                // the current tab event finishes.
                binding.tlIssueTypeRoot.post {
                    binding.ablRoot.setExpanded(false, true)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    if (tab.position >= 0 && tab.position < fragmentList.size) {
                    }
                    val view = tab?.customView?.findViewById<TextView>(R.id.tvIssueTab)
                    // Marks the tab's text view selected so its selected state can style it;
                    // onTabUnselected clears the flag.
                    view?.isSelected = true
                }
                binding.tlIssueTypeRoot.post {
                    binding.ablRoot.setExpanded(false, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val view = tab?.customView?.findViewById<TextView>(R.id.tvIssueTab)
                view?.isSelected = false
            }
        })

        //ViewPager和tabLayout滑动反馈联动
        binding.nestedVp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The system touch slop sets the smallest scroll change that triggers a tab text
            // resize.
            val viewConfiguration = ViewConfiguration.get(this@TemporaryDetailActivity)
            var oldOffsetPixels: Int = 0
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                // Text sizes change only after the offset has moved more than the slop since the
                // last resize, which limits updates during a drag.
                if (abs(positionOffsetPixels - oldOffsetPixels) > viewConfiguration.scaledTouchSlop) {
                    oldOffsetPixels = positionOffsetPixels
                    // Tab text is sized between 15 and 20, a span of 5; e.g. positionOffset 0.4
                    // gives current 2, so the next tab becomes 17 and the current one 18.
                    val max: Float = 20f - 15
                    val current = positionOffset * max
                    // The last page has no next tab, so only the current tab is resized there.
                    if (position + 1 < binding.tlIssueTypeRoot.tabCount) {
                        val it =
                            binding.tlIssueTypeRoot.getTabAt(position + 1)?.customView?.findViewById<TextView>(
                                R.id.tvIssueTab
                            )
                        it?.textSize = 15f + current
                    }
                    binding.tlIssueTypeRoot.getTabAt(position)?.customView?.findViewById<TextView>(R.id.tvIssueTab)?.textSize =
                        20f - current
                }
            }

            override fun onPageSelected(position: Int) {
                // Only when a page is selected while the pager is idle is its tab set straight to
                // full size; during a drag onPageScrolled sets the sizes instead.
                if (binding.nestedVp2.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                    binding.tlIssueTypeRoot.post {
                        binding.tlIssueTypeRoot.getTabAt(position)?.customView
                            ?.findViewById<TextView>(R.id.tvIssueTab)?.textSize = 20f
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map view is destroyed only for records whose type isn't CODE_DEVICE, and only if
        // binding was ever created.
        if (currentInspect?.inspectType != InspectTypeCode.CODE_DEVICE.code) {
            if (::binding.isInitialized) {
                binding.map.onDestroy()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwards the activity's lifecycle to the map view; onPause does the same for pausing.
        binding.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.map.onPause()
    }

    override fun uploadInspectSuccess() {
        // The application context is used for the toast because the activity finishes right after
        // showing it.
        Toast.makeText(
            GenericInspect.application,
            "上报成功！",
            Toast.LENGTH_SHORT
        ).show()
        //出现状态变化，发送一条广播
        val statusEvent = StatusEvent("InspectStatusRefresh")
        // Listeners get the record's relation JSON, or an empty string when there is none, then
        // the screen closes.
        statusEvent.put("relation", currentInspect?.relation ?: "")
        StatusEvent.post(statusEvent)
        finish()
    }

    override fun uploadInspectFailed() {
        // Each failure shows the dialog again, so confirming retries the upload as many times as
        // the user chooses.
        showAlertDialog("上报失败，是否重试？") {
            lifecycleScope.launch {
                currentInspect?.let { presenter.uploadInsepct(it) }
            }
        }
    }

    /**
     * Same flow as upload success: toast, status event with the relation, then finish.
     */
    override fun deleteInspectSuccess() {
        Toast.makeText(
            GenericInspect.application,
            "删除成功!",
            Toast.LENGTH_SHORT
        ).show()
        //出现状态变化，发送一条广播
        val statusEvent = StatusEvent("InspectStatusRefresh")
        statusEvent.put("relation", currentInspect?.relation ?: "")
        StatusEvent.post(statusEvent)
        finish()
    }

    override fun deleteInspectFailed() {
        // Confirming retries the delete with the same record; each new failure shows this dialog
        // again.
        showAlertDialog("删除失败，是否再次尝试？") {
            lifecycleScope.launch {
                currentInspect?.let { presenter.deleteInspect(it) }
            }
        }
    }

    /**
     * Assigns binding while inflating, so every other use of the lateinit binding depends on this
     * having run first.
     */
    override fun bindLayout(): View = ActivityTemporaryDetailBinding.inflate(layoutInflater).let {
        binding = it
        it.root
    }

    /**
     * Builds the presenter with this view and also registers it through the setPresenter overload.
     */
    override fun setPresenter(): TemporaryDetailPresenter = TemporaryDetailPresenter(this).also { setPresenter(it) }

    /**
     * Start and end markers are made not clickable; the safe call guards the result of addMarker.
     */
    fun drawStartPoint(latLng: LatLng) {
        aMap.addMarker(MarkerOptions().position(latLng).icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    resources, R.mipmap.base_trajectory_start_marker
                )
            )
        )
        )?.isClickable = false
    }

    fun drawEndPoint(latLng: LatLng) {
        aMap.addMarker(MarkerOptions().position(latLng).icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    resources, R.mipmap.base_trajectory_end_marker
                )
            )
        )
        )?.isClickable = false
    }


    /**
     * An empty path draws nothing and leaves the camera on the task area; a one-point path puts
     * start and end markers on the same point.
     */
    fun drawTrajectory(trajectoryPath: List<LatLng>) {
        if (trajectoryPath.isNotEmpty()) {
            drawStartPoint(trajectoryPath[0])
            val polylineOptions = PolylineOptions()
            polylineOptions.width(15f).color(Color.GREEN)
            polylineOptions.addAll(trajectoryPath)
            aMap.addPolyline(polylineOptions)
            drawEndPoint(trajectoryPath[trajectoryPath.lastIndex])
            val builder = LatLngBounds.builder()
            for (point in trajectoryPath) {
                builder.include(point)
            }
            val latLngBounds = builder.build()
            // The camera move is delayed by 100 ms, with 30 dp padding on every side, converted to
            // pixels for the bounds rectangle.
            binding.map.postDelayed({
                val padding = DisplayUtil.dp2px(this.applicationContext, 30f)
                aMap.animateCamera(
                    CameraUpdateFactory.newLatLngBoundsRect(
                        latLngBounds, padding, padding, padding, padding
                    )
                )
            }, 100)
        }
    }

    override fun getInspectDataSuccess(temporaryInspectDetailWrapper: TemporaryInspectDetailWrapper) {
        // The trajectory is drawn before the text fields are filled, so the map framing starts as
        // soon as the data arrives.
        drawTrajectory(temporaryInspectDetailWrapper.trajectoryList)

        binding.tvItemName.text = temporaryInspectDetailWrapper.inspectName
        binding.tvPatrolTime.text = temporaryInspectDetailWrapper.inspectDate
        binding.tvUserName.text = temporaryInspectDetailWrapper.userName
        binding.tvPatrolDuration.text = temporaryInspectDetailWrapper.inspectDuration
        binding.tvDistance.text = temporaryInspectDetailWrapper.inspectDistance
        binding.tvIssue.text = temporaryInspectDetailWrapper.issueCount
        binding.tvStartTime.text = temporaryInspectDetailWrapper.inspectStartTime
        binding.tvEndTime.text = temporaryInspectDetailWrapper.inspectEndTime
        //初始化问题列表
        LogUtil.log("获取的列表:" + temporaryInspectDetailWrapper.issueListDataWrapper)
        // With no issues, the pager and tabs are hidden and a placeholder shown; clearing the
        // scroll flags keeps the header bar from scrolling away above empty content.
        if (temporaryInspectDetailWrapper.issueListDataWrapper.isNullOrEmpty()) {
            binding.nestedVp2.visibility = View.GONE
            binding.tlIssueTypeRoot.visibility = View.GONE
            binding.tvNoIssue.visibility = View.VISIBLE
            val flags = AppBarLayout.LayoutParams(binding.clBarRoot.layoutParams)
            flags.scrollFlags = 0
            binding.clBarRoot.layoutParams = flags
        } else {
            // Only a non-empty issue list builds fragments and tabs, so the pager is set up only
            // when it has pages.
            setupViewPager2(temporaryInspectDetailWrapper.issueListDataWrapper)
        }
    }
}
