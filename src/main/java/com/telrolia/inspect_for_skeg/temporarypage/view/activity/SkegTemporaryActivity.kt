/*
 * Shows one stored inspection record and lets the user upload it or delete it. The record comes
 * from the intent as a parcelable, or is looked up in the database by an id string, and is then
 * passed to the view model. The view model's detailData result draws the trajectory on the map,
 * fills the summary fields and adds one task-item page to a ViewPager2 that has a single custom
 * tab. Upload progress and the cancelable loading state drive a LoadingDialog whose cancel button
 * can stop the shared upload coroutine scope. A successful upload or delete notifies the status
 * service and closes the page, and the map view's lifecycle is forwarded by hand.
 */
package com.telrolia.inspect_for_skeg.temporarypage.view.activity

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.didi.drouter.annotation.Router
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrolia.ecloudinspectbase.base.BaseActivity
import com.telrolia.ecloudinspectbase.bean.state.LoadingStatus
import com.telrolia.ecloudinspectbase.bean.state.NetworkState
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import com.telrolia.inspect_for_skeg.R
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemShowWrapper
import com.telrolia.inspect_for_skeg.databinding.ActivitySkegTemporaryBinding
import com.telrolia.inspect_for_skeg.temporarypage.viewmodel.SkegTemporaryViewModel
import inspect.callback.InspectStatusListener
import inspect.skeg.temporary.TemporaryTaskItemFragment
import app.core.AppProvider
import app.inspect2.InspectUploadManager
import app.inspect2.IssueUploader
import app.inspect.ui.FragmentListAdapter
import inspect.data.InspectRecord
import app.inspect.route.RouterInterceptor
import loading.LoadingDialog
import router.Router2
import logging.Logger2
import app.event.BusEvent
import util.ScreenUtils
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 暂存页面，显示暂存记录详情，继续上传或者删除
 */
@Router(path = "/skeg/temporary", interceptor = [RouterInterceptor::class])
class SkegTemporaryActivity :
    BaseActivity<ActivitySkegTemporaryBinding, SkegTemporaryViewModel>() {

    // 巡查记录
    private var inspectData: InspectRecord? = null

    // 上传进度条
    private var progressDialog: LoadingDialog? = null

    /**
     * Pages for nestedVp2. showTaskItems adds one fragment each time it gets a non-empty list, and
     * setupViewPager sizes offscreenPageLimit from this list.
     */
    private val fragments = mutableListOf<Fragment>()

    /**
     * Assigned only in initMap, called from observeStates. Any map call made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var aMap: AMap

    /**
     * Created lazily, so every LoadingDialog built in the loading observer reuses this one
     * listener instance.
     */
    private val cancelClickListenerHolder: CancelUploadClickListener by lazy {
        CancelUploadClickListener(
            WeakReference(
                this
            )
        )
    }

    /**
     * A nested class rather than an inner one, so it holds no hidden reference to the activity. It
     * reaches the activity only through the weak reference, which lets a dialog outliving the page
     * avoid keeping it alive.
     */
    class CancelUploadClickListener(
        private val activityRef: WeakReference<SkegTemporaryActivity>
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // If the activity has already been collected, the click does nothing.
            val activity = activityRef.get()
            if (activity != null) {
                // 用户主动取消上传
                Logger2.e("用户主动取消上报，弹窗提示")
                // Confirming cancels InspectUploadManager's shared scope, sets it to null and
                // dismisses the progress dialog. Declining only logs.
                activity.showWarningDialog("是否取消上报?", {
                    Logger2.e("选择取消上报")
                    val uploadUtil = InspectUploadManager
                    uploadUtil.scope?.cancel()
                    uploadUtil.scope = null
                    activity.progressDialog?.dismissAllowingStateLoss()
                }, {
                    Logger2.e("用户没有取消上报")
                })
            }
        }
    }

    /**
     * 巡查记录状态刷新服务
     */
    private val inspectStatusService: InspectStatusListener? by lazy {
        // Looked up once, on first use, by alias through the router. The result is nullable, and
        // callers use ?. so no status refresh happens when no service is returned.
        Router2.build(InspectStatusListener::class.java)
            .setAlias("/skmainpage/inspectstatusrefresh")
            .getService()
    }

    /**
     * Network changes are not handled here. Poor connectivity during upload arrives through the
     * view model's slowlyNetworkSpeed instead.
     */
    override fun onNetworkStateChanged(networkState: NetworkState) {

    }

    /**
     * The page asks for no runtime permissions.
     */
    override fun getPermissions(): List<String> {
        return listOf()
    }

    /**
     * initMap runs before the record is handed to the view model, so aMap is set before any detail
     * result can reach drawTrajectory.
     */
    override fun observeStates() {
        super.observeStates()

        /*---------------------------初始化组件---------------------------------------------*/

        // 关闭ViewPager2的过度滚动效果
        viewBinding.nestedVp2.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER

        // 1、初始化地图
        initMap()
        // 2、从intent获取巡查记录
        inspectData = intent.extras?.getParcelable("inspectParcelable")
        // When there is no parcelable, an inspectId string is used instead. If both are missing,
        // or the id is empty, nothing is loaded and both buttons do nothing because they check
        // inspectData.
        if (inspectData == null) {
            val inspectId = intent.extras?.getString("inspectId")
            if (!inspectId.isNullOrEmpty()) {
                // 2-1、从数据库获取巡查记录
                lifecycleScope.launch(Dispatchers.IO) {
                    // The DAO is nullable. If it is null or no record matches, inspectData stays
                    // null and the view model is never called.
                    inspectData = InspectDatabase
                        .database
                        .getInspectDao()
                        ?.getInspect(inspectId)
                    // This runs on the IO dispatcher, so getTemporaryInspectData is called from a
                    // background thread.
                    inspectData?.apply { viewModel.getTemporaryInspectData(this) }
                }
            }
        } else {
            // inspectData was checked non-null in this branch just above.
            viewModel.getTemporaryInspectData(inspectData!!)
        }
    }

    /**
     * Registers every observer for view-model results and upload progress, with this activity as
     * lifecycle owner.
     */
    override fun onInitViews() {
        super.onInitViews()


        // 观察上报状态
        viewModel.run {
            // A shared uploader LiveData. For example, currentUploadIndex 2 and totalUploadCount 5
            // give the message "正在上报第2/5个问题的附件". A null value resets the text to the default
            // waiting string. If no dialog exists, the update is dropped.
            IssueUploader.progress
                .observe(this@SkegTemporaryActivity) {
                    // 更新上报进度
                    Logger2.e("暂存记录附件上报状态:${it?.currentUploadIndex}->${it?.totalUploadCount}")
                    if (it != null) {
                        progressDialog?.setMessage(
                            "正在上报第${it.currentUploadIndex}/${it.totalUploadCount}个问题的附件，\n请耐心等候...")
                    } else {
                        progressDialog?.setMessage(
                            getString(R.string.dialoglib_waitting))
                    }
                }


            // 可取消loading观察
            cancelableLoadingStatus.observe(this@SkegTemporaryActivity) {
                // A dialog is created only when none is showing, so repeated LOADING emissions do
                // not stack dialogs.
                if (it == LoadingStatus.LOADING) {
                    // 显示加载dialog
                    if (progressDialog == null || !progressDialog!!.isShowing) {
                        progressDialog = LoadingDialog().apply {
                            // Back press and outside touches cannot close it. Closing goes only
                            // through the cancel listener, which first asks for confirmation.
                            isCancelable = false
                            setCanceledOnTouchOutside(false)
                            setCancelListener(cancelClickListenerHolder)
                            setOnDismissListener {
                                // Clearing the field on dismiss lets the next LOADING emission
                                // build a fresh dialog.
                                progressDialog = null
                            }
                        }
                        progressDialog?.show(supportFragmentManager)
                    }
                } else if (it == LoadingStatus.LOAD_FAILURE || it == LoadingStatus.LOAD_SUCCESS) {
                    // 隐藏loading
                    progressDialog?.apply {
                        // It is dismissed only while added and showing. dismissAllowingStateLoss
                        // avoids the exception thrown when state has already been saved.
                        if (isAdded && isShowing) {
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }

            // 绘制轨迹、显示巡查记录信息、显示巡查记录检查项
            detailData.observe(this@SkegTemporaryActivity) {
                // A null detail skips the UI update, but loadDataSuccess below still runs, so
                // loading ends in both cases.
                if (it != null) {
                    it.apply {
                        // 绘制轨迹
                        drawTrajectory(trajectoryList)
                        // 巡查概况
                        viewBinding.tvItemName.text = projectName
                        viewBinding.tvInspectTime.text = inspectDate
                        viewBinding.tvUserName.text = userName
                        viewBinding.tvInspectDuration.text = duration
                        viewBinding.tvDistance.text = distance
                        viewBinding.tvIssue.text = reportCount
                        viewBinding.tvStartTime.text = startTime
                        viewBinding.tvEndTime.text = endTime
                        // 巡查检查项
                        showTaskItems(taskItemShowWrapperList)
                    }
                }
                // 数据加载完成
                viewModel.loadDataSuccess()
            }

            // 删除结果
            deleteResult.observe(this@SkegTemporaryActivity) { res ->
                Logger2.e("巡查删除结果$res")
                // On success the toast uses the application context because the activity is
                // finishing. The status service is told the inspectId before the page closes.
                if (res) {
                    Toast.makeText(AppProvider.application, "删除成功!", Toast.LENGTH_SHORT).show()
                    inspectData?.inspectId?.apply {
                        inspectStatusService?.onRefreshInspectStatus(this)
                    }
                    finish()
                } else {
                    // Retrying calls deleteInspect again with the same record, and its result
                    // returns through this same observer.
                    showAlertDialog("删除失败，是否再次尝试？") {
                        // 执行重试逻辑
                        inspectData?.apply {
                            viewModel.deleteInspect(this)
                        }
                    }
                }
            }

            // 上报状态
            uploadResult.observe(this@SkegTemporaryActivity) { res ->
                Logger2.e("巡查上报结果$res")
                // 上报成功/失败业务
                if (res == 0) {
                    // Result codes: 0 is success, 2 means attachments were found missing, and any
                    // other value is treated as failure. Success also posts the home-refresh bus
                    // event before finishing.
                    Toast.makeText(AppProvider.application, "上报成功！", Toast.LENGTH_SHORT).show()
                    inspectData?.inspectId?.apply {
                        inspectStatusService?.onRefreshInspectStatus(this)
                    }
                    // 通知首页刷新
                    BusEvent.post(BusEvent("skmainpage_home_refresh"))

                    finish()
                } else if (res == 2) {
                    // 若存在文件丢失情况
                    Logger2.e("上报暂存记录巡查时发现存在附件丢失情况")
                    // Confirming re-uploads with true as the second argument. The cancel lambda is
                    // empty, so the record stays and the page stays open.
                    showConfirmDialog(
                        "检测到巡查记录部分照片缺失，是否继续上传？", "温馨提示",
                        {
                            inspectData?.apply {
                                viewModel.uploadInspect(this, true)
                            }
                        },
                        {
                        })
                } else {
                    // The retry also passes true, like the missing-file path, while the first
                    // upload from the button passes false.
                    showAlertDialog("上报失败，是否重试？") {
                        // 执行重试逻辑
                        inspectData?.apply {
                            viewModel.uploadInspect(this, true)
                        }
                    }
                }
            }

            // 网络差状态
            slowlyNetworkSpeed.observe(this@SkegTemporaryActivity) {
                // 关闭未关闭的confirmdialog
                confirmDialog?.apply {
                    // Any open confirm dialog is closed first, so the slow-network message is not
                    // shown on top of it.
                    if (isShowing) {
                        Logger2.e("网络差弹窗关闭alertDialog")
                        dismissAllowingStateLoss()
                    }
                }
                showActionMessage("当前网络较差，请在网络状态良好的情况下再次上报！") {
                    Logger2.e("暂存页面网络差")
                }
            }
        }
    }

    /**
     * Besides the base back button, this also wires the delete and upload buttons. Each one acts
     * only after the user confirms.
     */
    override fun initBackButton() {
        super.initBackButton()

        // 删除
        viewBinding.btnDeleteInspect.setOnClickListener {
            Logger2.e("用户点击删除巡查")
            showAlertDialog("确定删除本次巡查？") {
                inspectData?.apply {
                    // Nothing happens if no record was loaded.
                    viewModel.deleteInspect(this)
                }
            }
        }

        // 继续上传
        viewBinding.btnUploadInspect.setOnClickListener {
            Logger2.e("用户点击上传巡查")
            showAlertDialog("确定上传本次巡查？") {
                inspectData?.apply {
                    // The first upload attempt passes false. Retries from uploadResult pass true.
                    viewModel.uploadInspect(this, false)
                }
            }
        }
    }

    /**
     * 地图配置
     */
    private fun initMap() {
        // Called with null, so no saved map state is restored. onResume, onPause and onDestroy
        // below forward the rest of the map lifecycle.
        viewBinding.map.onCreate(null)
        aMap = viewBinding.map.map
        aMap.run {
            // 设置地图手势监听
            setOnMapTouchListener {
                onMapTouch(it)
            }
            // 地图配置
            uiSettings.run {
                zoomPosition = 1
                isScaleControlsEnabled = true
                isZoomControlsEnabled = false
                // Rotation and tilt gestures are turned off, so the trajectory is always shown
                // flat.
                isRotateGesturesEnabled = false
                isTiltGesturesEnabled = false
            }
            // A null listener means the map does nothing special on marker clicks.
            setOnMarkerClickListener(null)
        }
    }
    /*--------------------------地图手势控制------------------------------*/
    /**
     * 地图手势监听
     */
    private fun onMapTouch(ev: MotionEvent) {
        // On touch-down the map asks its parent not to intercept, so the surrounding scroll
        // container does not take over drags meant to pan the map.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // 禁止Nestedscrollview拦截地图手势
            viewBinding.map.parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_UP) {
            // 禁止Nestedscrollview拦截地图手势
            viewBinding.map.parent.requestDisallowInterceptTouchEvent(true)
        }
    }
    /*--------------------------画轨迹----------------------------------*/

    /**
     * 设置轨迹显示范围
     */
    private fun zoomToBounds(bounds: LatLngBounds) {
        // A 30 dp margin, converted to pixels, is used on all four sides so the end markers are
        // not clipped at the edges.
        val itemMargin = ScreenUtils.dpToPx(applicationContext, 30f)
        aMap.animateCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                bounds,
                itemMargin,
                itemMargin,
                itemMargin,
                itemMargin
            )
        )
    }

    /**
     * 启动点标记
     */
    private fun addStartMarker(latlngOfStart: LatLng) {
        // Shows the start-marker image at the first trajectory point. The marker is made
        // non-clickable if addMarker returns one.
        aMap.addMarker(
            MarkerOptions().position(latlngOfStart).icon(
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
    }

    /**
     * 结束点标记
     */
    private fun addEndMarker(latlngOfEnd: LatLng?) {
        // Same as addStartMarker, but with the end-marker image.
        aMap.addMarker(
            MarkerOptions().position(latlngOfEnd).icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.ecloud_inspect_trajectory_end_marker
                    )
                )
            )
        )?.apply {
            isClickable = false
        }
    }

    /**
     * 绘制轨迹
     */
    private fun drawTrajectory(trajectoryList: List<LatLng>) {
        // An empty trajectory draws nothing and leaves the camera where it is.
        if (trajectoryList.isNotEmpty()) {
            addStartMarker(trajectoryList.first())
            val options = PolylineOptions()
            // The line width is 2 dp converted to pixels, drawn in green through every point in
            // order.
            options.width(ScreenUtils.dpToPx(this, 2f).toFloat()).color(Color.GREEN)
            options.addAll(trajectoryList)
            aMap.addPolyline(options)
            addEndMarker(trajectoryList.last())
            // 绘制完成后自动缩放地图
            val boundsBuilder = LatLngBounds.Builder()
            trajectoryList.forEach {
                boundsBuilder.include(it)
            }
            // 计算外包矩形
            val bounds = boundsBuilder.build()
            // The camera move is posted 100 ms later on the map view instead of running right
            // away.
            viewBinding.map.postDelayed({
                zoomToBounds(bounds)
            }, 100)
        }
    }
    /*---------------------------巡查检查项----------------------------------*/

    /**
     * 显示巡查项
     */
    private fun showTaskItems(taskItemShowWrapperList: List<SkegTaskItemShowWrapper>) {
        // With no items, the pager and tabs are hidden and the no-issue text is shown. The
        // AppBar's scroll flag is replaced so the header no longer scrolls away.
        if (taskItemShowWrapperList.isEmpty()) {
            // 提示未巡查到问题
            viewBinding.nestedVp2.visibility = View.GONE
            viewBinding.tlIssueTypeRoot.visibility = View.GONE
            viewBinding.tvNoIssue.visibility = View.VISIBLE
            // 处理AppBarLayout滑动问题
            val barLayoutParams =
                AppBarLayout.LayoutParams(viewBinding.clBarRoot.layoutParams)
            barLayoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            viewBinding.clBarRoot.layoutParams = barLayoutParams
        } else {
            // A single fragment receives both the record and the full wrapper list as arguments.
            val taskItemFragment: TemporaryTaskItemFragment = TemporaryTaskItemFragment()
            taskItemFragment.arguments = bundleOf(
                "inspectParcelable" to inspectData,
                "skegInspectTaskWrapper" to taskItemShowWrapperList
            )
            fragments.add(taskItemFragment)
            setupViewPager()
        }
    }

    /**
     * 添加Fragment
     */
    private fun setupViewPager() {
        viewBinding.nestedVp2.apply {
            // The list is never empty here, so the limit is at least 1. ViewPager2 rejects a value
            // of 0.
            offscreenPageLimit = fragments.size
            isUserInputEnabled = true
            adapter = FragmentListAdapter(
                this@SkegTemporaryActivity,
                fragments
            )
        }
        setupTabsAndPager()
    }

    // 创建自定义Tab视图
    private fun createIssueTabView(tab: TabLayout.Tab, position: Int) {
        // Inflated without a parent, so layout params are set by hand below.
        val tabView = LayoutInflater.from(this).inflate(
            R.layout.skeg_temporary_tab_issue,
            null,
            false
        )
        val tvIssueTab = tabView.findViewById<TextView>(R.id.tvIssueTab)
        // Every tab gets the same fixed label; position is not used.
        tvIssueTab.text = "巡查细项"
        // 设置布局参数
        tabView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        tab.customView = tabView
    }

    /**
     * The mediator builds the tabs from the pager's adapter. The listeners below style the custom
     * tab text and collapse the AppBar whenever a tab is picked.
     */
    private fun setupTabsAndPager() {
        // 关联TabLayout与ViewPager2（无需默认标题）
        TabLayoutMediator(viewBinding.tlIssueTypeRoot, viewBinding.nestedVp2) { tab, position ->
            createIssueTabView(tab, position)
        }.attach()

        // 添加Tab切换监听
        viewBinding.tlIssueTypeRoot.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val customView = tab?.customView
                // Toggling isSelected lets the tab text's state-based styling switch.
                customView?.findViewById<TextView>(R.id.tvIssueTab)?.isSelected = true
                // Posted so the AppBar collapses, with animation, after the tab change has been
                // handled.
                viewBinding.tlIssueTypeRoot.post {
                    viewBinding.ablRoot.setExpanded(false, true) // 自动收起AppBar
                }
                if (tab != null && tab.position >= 0 && tab.position < fragments.size) { }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                viewBinding.tlIssueTypeRoot.post {
                    viewBinding.ablRoot.setExpanded(false, true) // 自动收起AppBar
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customView = tab?.customView
                customView?.findViewById<TextView>(R.id.tvIssueTab)?.isSelected = false
            }
        })

        viewBinding.nestedVp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The offset, in pixels, at the last update that passed the touch-slop check.
            private var lastOffsetPixels = 0
            private val viewConfiguration = ViewConfiguration.get(this@SkegTemporaryActivity)
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // 添加滑动距离阈值判断（避免微小移动触发动画）
                if (abs(positionOffsetPixels - lastOffsetPixels) > viewConfiguration.scaledTouchSlop) {
                    lastOffsetPixels = positionOffsetPixels
                    // 平滑过渡效果
                    val progress = positionOffset * 5f // 最大动画幅度
                    // 下一个标题
                    if (position + 1 < viewBinding.tlIssueTypeRoot.tabCount) {
                        viewBinding.tlIssueTypeRoot.getTabAt(position + 1)?.customView
                            ?.findViewById<TextView>(R.id.tvIssueTab)?.apply {
                                textSize = 15f + progress // 基础15sp + 动态效果
                            }
                    }
                    // 当前标题
                    viewBinding.tlIssueTypeRoot.getTabAt(position)?.customView
                        ?.findViewById<TextView>(R.id.tvIssueTab)?.apply {
                            textSize = 20f - progress // 基础20sp - 动态效果
                        }
                }
            }

            override fun onPageSelected(position: Int) {
                // When the pager is already idle, no scroll callback will restore the size, so the
                // selected tab is set back to 20sp here.
                if (viewBinding.nestedVp2.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                    viewBinding.tlIssueTypeRoot.post {
                        viewBinding.tlIssueTypeRoot.getTabAt(position)?.customView
                            ?.findViewById<TextView>(R.id.tvIssueTab)?.textSize = 20f
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any open progress dialog and clears the field before the map view is destroyed.
        progressDialog?.apply {
            if (isShowing) {
                dismissAllowingStateLoss()
            }
            progressDialog = null
        }
        viewBinding.map.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause to the map view, as its own lifecycle requires.
        viewBinding.map.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume to the map view.
        viewBinding.map.onResume()
    }
}
