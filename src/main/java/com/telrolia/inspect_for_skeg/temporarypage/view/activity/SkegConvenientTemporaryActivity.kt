/*
 * Shows one stored inspection record on a read-only detail page: a map with its route, summary
 * text fields and a list of checked project items, plus buttons to delete or upload the record.
 * observeStates prepares the map and then loads the record, either from the intent's parcelable or
 * by id from the local database. The record is passed to the view model, whose LiveData outputs
 * are handled in onInitViews: detail data fills the views, delete and upload results end or retry
 * the action, and loading states drive a blocking progress dialog. That dialog can only be closed
 * through CancelUploadClickListener, which cancels the shared upload scope.
 */
package com.telrolia.inspect_for_skeg.temporarypage.view.activity

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.telrolia.ecloudinspectbase.base.BaseActivity
import com.telrolia.ecloudinspectbase.bean.state.LoadingStatus
import com.telrolia.ecloudinspectbase.bean.state.NetworkState
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import com.telrolia.inspect_for_skeg.R
import com.telrolia.inspect_for_skeg.bean.SkegConvenientTaskShowWrapper
import com.telrolia.inspect_for_skeg.databinding.ActivitySkegConvenientTemporaryBinding
import com.telrolia.inspect_for_skeg.issuepage.view.SkegConvenientIssueActivity
import com.telrolia.inspect_for_skeg.temporarypage.viewmodel.SkegConvenientTemporaryViewModel
import event.EventBus
import util.ScreenUtils
import inspect.data.InspectRecord
import app.support2.ActivityNavigator
import app.inspect.route.RouterInterceptor
import inspect.callback.InspectStatusListener
import androidx.core.os.bundleOf
import app.inspect2.InspectUploadManager
import app.inspect2.IssueUploader
import loading.LoadingDialog
import router.Router2
import app.core.AppProvider
import logging.Logger2 as Logger
import app.melravex.ui.ConvenientProjectAdapter
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@Router(
    path = "/skeg/convenient_temporary",
    interceptor = [RouterInterceptor::class]
)
class SkegConvenientTemporaryActivity :
    BaseActivity<ActivitySkegConvenientTemporaryBinding, SkegConvenientTemporaryViewModel>(),
    ConvenientProjectAdapter.ProjectClickListener {
    /**
     * The progress dialog currently on screen, or null. It is cleared by the dialog's own dismiss
     * listener, so a non-null value means a dialog was created and not yet dismissed.
     */
    private var loadingDialog6: LoadingDialog? = null
    private lateinit var aMap: AMap
    private var inspectData: InspectRecord? = null

    /**
     * Lazily created so every loading dialog shares one listener; it reaches the activity through
     * a weak reference only.
     */
    private val cancelListener: CancelUploadClickListener by lazy {
        CancelUploadClickListener(WeakReference(this))
    }

    /**
     * Looked up through the router by alias and cast to the listener type, so it is null if the
     * lookup gives nothing; callers use ?. for that case.
     */
    val statusService: InspectStatusListener? by lazy {
        Router2.build(
            InspectStatusListener::class.java
        ).setAlias("/skmainpage/inspectstatusrefresh").getService() as InspectStatusListener?
    }

    override fun onInitViews() {
        super.onInitViews()
        // Rewrites the open dialog's text for each attachment step, e.g. index 3 of 7 gives a
        // message naming 3/7; a null progress value restores the default waiting text.
        IssueUploader.progress.observe(this) { attachmentUploadProgress ->
            Logger.e("暂存记录附件上报状态:" + attachmentUploadProgress?.currentUploadIndex + "->" + attachmentUploadProgress?.totalUploadCount)
            if (attachmentUploadProgress != null) {
                loadingDialog6?.setMessage(
                    "正在上报第" + attachmentUploadProgress.currentUploadIndex
                            + "/" + attachmentUploadProgress.totalUploadCount
                            + "个问题的附件，\n请耐心等候..."
                )
            } else {
                loadingDialog6?.setMessage(getString(R.string.dialoglib_waitting))
            }
        }

        // Opens the dialog for LOADING and closes it on success or failure; other states are
        // ignored.
        viewModel.cancelableLoadingStatus.observe(this) { status: LoadingStatus? ->
            if (status == LoadingStatus.LOADING) {
                // Skips creating a second dialog while one is already showing, so repeated LOADING
                // values stack nothing.
                if (loadingDialog6 == null || !loadingDialog6!!.isShowing) {
                    loadingDialog6 = LoadingDialog()
                    // Back presses and outside touches cannot close the dialog, so the cancel
                    // listener is the only user path out of it.
                    loadingDialog6?.setCancelable(false)
                    loadingDialog6?.setCanceledOnTouchOutside(false)
                    loadingDialog6?.setCancelListener(cancelListener)
                    // Resets the field on every dismissal so the next LOADING creates a fresh
                    // dialog.
                    loadingDialog6?.setOnDismissListener { loadingDialog6 = null }
                    loadingDialog6!!.show(supportFragmentManager)
                }
            } else if (status == LoadingStatus.LOAD_FAILURE || status == LoadingStatus.LOAD_SUCCESS) {
                // isAdded guards against dismissing a fragment that is not attached;
                // dismissAllowingStateLoss lets this run even after the state is saved.
                if (loadingDialog6 != null && loadingDialog6!!.isAdded) {
                    if (loadingDialog6!!.isShowing) {
                        loadingDialog6!!.dismissAllowingStateLoss()
                    }
                }
            }
        }
        // Only non-null data updates the views; the route, text fields and item list all come from
        // the same object.
        viewModel.detailData.observe(this) { data ->
            if (data != null) {
                drawTrajectory(data.trajectoryList)
                viewBinding.tvItemName.text = data.projectName
                viewBinding.tvInspectTime.text = data.inspectDate
                viewBinding.tvUserName.text = data.userName
                viewBinding.tvInspectDuration.text = data.duration
                viewBinding.tvDistance.text = data.distance
                viewBinding.tvIssue.text = data.reportCount
                viewBinding.tvStartTime.text = data.startTime
                viewBinding.tvEndTime.text = data.endTime
                updateTaskList(data.projectItemWrapperList)
            }
            // Runs whether or not data is null, so the view model is told the load finished in
            // both cases.
            viewModel.loadDataSuccess()
        }
        viewModel.deleteResult.observe(this) { result: Boolean ->
            Logger.e("巡查删除结果$result")
            if (result) {
                Toast.makeText(AppProvider.application, "删除成功!", Toast.LENGTH_SHORT).show()
                // Tells the registered status listener which record changed before the page
                // closes; skipped if either the id or the service is null.
                inspectData?.inspectId?.let { statusService?.onRefreshInspectStatus(it) }
                finish()
            } else {
                showAlertDialog("删除失败，是否再次尝试？") {
                    inspectData?.let { viewModel.deleteInspect(it) }
                }
            }
        }
        // The first upload from the button passes false; both the missing-attachment confirmation
        // and the retry path pass true.
        viewModel.uploadResult.observe(this) { result: Int? ->
            Logger.e("巡查上报结果$result")
            // 0：上报成功；2：存在附件丢失；其余：上报失败
            if (result != null && result == 0) {
                Toast.makeText(AppProvider.application, "上报成功！", Toast.LENGTH_SHORT).show()
                inspectData?.inspectId?.let { statusService?.onRefreshInspectStatus(it) }
                // Posts an event so the home page can refresh after a successful upload.
                EventBus.post(EventBus("skmainpage_home_refresh"))
                finish()
            } else if (result != null && result == 2) {
                Logger.e("便捷巡查暂存记录上报时检测发现存在附件丢失情况")
                // The negative action is empty, so declining just leaves the record on this page.
                showConfirmDialog(
                    "检测到巡查记录部分照片缺失，是否继续上传？", "温馨提示",
                    {
                        (inspectData?.let { viewModel.uploadInspect(it, true) })
                    },
                    {

                    })


            } else {
                showAlertDialog("上报失败，是否重试？") {
                    inspectData?.let { viewModel.uploadInspect(it, true) }
                }
            }
        }
        // Closes any open confirm dialog first, so the slow-network message is not hidden behind
        // it.
        viewModel.slowlyNetworkSpeed.observe(this) { slowly: Int? ->
            if (confirmDialog != null && confirmDialog!!.isShowing) {
                Logger.e("网络差弹窗关闭alertDialog")
                confirmDialog!!.dismissAllowingStateLoss()
            }
            showActionMessage("当前网络较差，请在网络状态良好的情况下再次上报！") { Logger.e("暂存页面网络差") }

        }


    }

    override fun initBackButton() {
        super.initBackButton()
        // Both buttons only open a confirmation; the actual delete or upload runs in the confirm
        // callback.
        viewBinding.btnDeleteInspect.setOnClickListener { view: View -> showDeleteConfirm(view) }
        viewBinding.btnUploadInspect.setOnClickListener { view: View -> showUploadConfirm(view) }
    }

    private fun showDeleteConfirm(view: View) {
        Logger.e("用户点击删除巡查")
        showAlertDialog("确定删除本次巡查？") {
            // Does nothing if the record has not been loaded yet, which can happen while the
            // database lookup is still running.
            inspectData?.let { viewModel.deleteInspect(it) }
        }
    }

    private fun showUploadConfirm(view: View) {
        Logger.e("用户点击上传巡查")
        showAlertDialog("确定上传本次巡查？") {
            inspectData?.let { viewModel.uploadInspect(it, false) }
        }
    }

    override fun onNetworkStateChanged(state: NetworkState) {}
    override fun getPermissions(): List<String> {
        return emptyList()
    }

    override fun observeStates() {
        super.observeStates()
        initMap()
        // The parcelable takes precedence; the string id is only read when no parcelable was
        // passed.
        inspectData = intent.extras?.getParcelable("inspectParcelable")
        if (inspectData == null) {
            val id = intent.extras?.getString("inspectId")
            if (!id.isNullOrEmpty()) {
                // The database read runs on the IO dispatcher, and the view model call that
                // follows is made from that same background coroutine.
                lifecycleScope.launch(Dispatchers.IO) {
                    inspectData = InspectDatabase.database.getInspectDao()?.getInspect(id)

                    inspectData?.let { viewModel.getTemporaryInspectData(it) }
                }
            }
        } else {
            // Same load as the database path, but started directly on the main thread.
            viewModel.getTemporaryInspectData(inspectData!!)
        }
    }

    private fun setupTaskList(projectItemWrapperList: List<SkegConvenientTaskShowWrapper>) {
        // The false third argument and this activity as click listener go to the adapter; clicks
        // come back through onProjectClick.
        val mAdapter = ConvenientProjectAdapter(projectItemWrapperList, this, false)
        viewBinding.rvProjectItem.layoutManager = LinearLayoutManager(this)
        viewBinding.rvProjectItem.adapter = mAdapter
    }

    private fun setupIssueTab() {
        // Builds a single custom tab whose label view toggles its selected state with the tab.
        val issueTab = viewBinding.tlIssueTypeRoot.newTab()
        val customTabView =
            LayoutInflater.from(this).inflate(R.layout.skeg_temporary_tab_issue, null, false)
        val textView = customTabView.findViewById<TextView>(R.id.tvIssueTab)
        textView.text = "巡查细项"
        textView.textSize = 7 * resources.displayMetrics.scaledDensity
        customTabView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        issueTab.customView = customTabView
        viewBinding.tlIssueTypeRoot.addTab(issueTab)
        viewBinding.tlIssueTypeRoot.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val textView = tab?.customView?.findViewById<TextView>(R.id.tvIssueTab)
                textView?.isSelected = true
                // Posted so the app bar collapses after the tab layout has handled the selection,
                // bringing the list into view; reselecting does the same.
                viewBinding.tlIssueTypeRoot.post { viewBinding.ablRoot.setExpanded(false, true) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val textView = tab?.customView?.findViewById<TextView>(R.id.tvIssueTab)
                textView?.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                viewBinding.tlIssueTypeRoot.post { viewBinding.ablRoot.setExpanded(false, true) }
            }
        })
    }

    private fun drawTrajectory(trajectoryList: List<LatLng>) {
        // An empty list draws nothing and leaves the camera where it is.
        if (trajectoryList.isNotEmpty()) {
            // The start marker uses the first point and the end marker the last; with one point
            // both land on the same spot and the bounds cover only that point.
            addStartMarker(trajectoryList[0])
            val polylineOptions = PolylineOptions()
            // Line width is 2 dp converted to pixels, e.g. 6 px on a density of 3.
            polylineOptions.width(ScreenUtils.dp2px(this, 2f).toFloat())
                .color(Color.GREEN)
            polylineOptions.addAll(trajectoryList)
            aMap.addPolyline(polylineOptions)
            addEndMarker(trajectoryList[trajectoryList.size - 1])
            val builder: LatLngBounds.Builder = LatLngBounds.Builder()
            for (item in trajectoryList) {
                builder.include(item)
            }
            val bounds: LatLngBounds = builder.build()
            // The camera move is delayed 100 ms and posted to the map view instead of running
            // right away.
            viewBinding.map.postDelayed({ zoomToBounds(bounds) }, 100)
        }
    }

    private fun zoomToBounds(bounds: LatLngBounds) {
        // Padding of 30 dp on each side keeps the route away from the edges, e.g. 90 px per side
        // at density 3.
        val dp30 = ScreenUtils.dp2px(applicationContext, 30f)
        aMap.animateCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                bounds,
                dp30,
                dp30,
                dp30,
                dp30
            )
        )
    }

    private fun addStartMarker(latLng: LatLng) {
        val markerOptions = MarkerOptions()
            .position(latLng)
            .icon(
                BitmapDescriptorFactory
                    .fromBitmap(
                        BitmapFactory.decodeResource(
                            resources,
                            R.mipmap.ecloud_inspect_trajectory_start_marker
                        )
                    )
            )
        val marker = aMap.addMarker(markerOptions)
        // addMarker may return null, hence the safe call; markers are made non-clickable here.
        marker?.isClickable = false
    }

    private fun addEndMarker(latLng: LatLng) {
        val markerOptions = MarkerOptions()
            .position(latLng)
            .icon(
                BitmapDescriptorFactory
                    .fromBitmap(
                        BitmapFactory.decodeResource(
                            resources,
                            R.mipmap.ecloud_inspect_trajectory_end_marker
                        )
                    )
            )
        val marker = aMap.addMarker(markerOptions)
        marker?.isClickable = false
    }

    override fun onProjectClick(position: Int, projectData: SkegConvenientTaskShowWrapper) {
        // Items without a report state open nothing.
        if (projectData.reportStateNormal != null) {
            ActivityNavigator.startActivity2(
                SkegConvenientIssueActivity::class.java, bundleOf(
                    "inspectParcelable" to inspectData,
                    "taskItemTaskId" to projectData.projectId,
                    "editEnable" to false,
                    "bindIssueParcelable" to projectData.bindReport
                )
            )
        }
    }

    private fun initMap() {
        // The map view needs onCreate before its map is read; no saved state is passed, so the map
        // starts fresh each time.
        viewBinding.map.onCreate(null)
        aMap = viewBinding.map.map
        // Every touch on the map goes to handleMapTouch.
        aMap.setOnMapTouchListener { event ->
            handleMapTouch(event)
        }

        val uiSettings = aMap.uiSettings
        // The zoom controls are turned off below, so only the scale bar setting has a visible
        // effect here.
        uiSettings.setZoomPosition(1)
        uiSettings.isScaleControlsEnabled = true
        uiSettings.isZoomControlsEnabled = false
        uiSettings.isRotateGesturesEnabled = false
        uiSettings.isTiltGesturesEnabled = false
        // Clears any marker click listener.
        aMap.setOnMarkerClickListener(null)
    }

    private fun handleMapTouch(event: MotionEvent) {
        // On press, the scrolling parent is told not to take the touch, so drags move the map
        // instead of the page.
        if (event.action == MotionEvent.ACTION_DOWN) {
            viewBinding.map.parent.requestDisallowInterceptTouchEvent(true)
        } else if (event.action == MotionEvent.ACTION_UP) {
            viewBinding.map.parent.requestDisallowInterceptTouchEvent(true)
        }
    }

    private fun updateTaskList(projectItemWrapperList: List<SkegConvenientTaskShowWrapper>) {
        // With no items, the list and tab are hidden and a no-issue text is shown instead.
        if (projectItemWrapperList.isEmpty()) {
            viewBinding.rvProjectItem.visibility = View.GONE
            viewBinding.tlIssueTypeRoot.visibility = View.GONE
            viewBinding.tvNoIssue.visibility = View.VISIBLE
            val params = AppBarLayout.LayoutParams(viewBinding.clBarRoot.layoutParams)
            // Scroll flags of 0 stop the bar area from collapsing when there is no list to scroll.
            params.scrollFlags = 0
            viewBinding.clBarRoot.layoutParams = params
        } else {
            // A non-empty list gets both the tab header and the adapter.
            setupIssueTab()
            setupTaskList(projectItemWrapperList)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a leftover dialog and drops the reference before the map view is destroyed.
        if (loadingDialog6 != null) {
            if (loadingDialog6!!.isShowing) {
                loadingDialog6?.dismissAllowingStateLoss()
            }
            loadingDialog6 = null
        }
        viewBinding.map.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The map view's pause and resume follow the activity's own lifecycle calls.
        viewBinding.map.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.map.onResume()
    }

    /**
     * Static nested class holding only a weak reference, so an open dialog holding this listener
     * does not keep a finished activity in memory.
     */
    class CancelUploadClickListener(private val activityRef: WeakReference<SkegConvenientTemporaryActivity>) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            val activity = activityRef.get()
            // If the activity is gone, the click does nothing.
            if (activity != null) {
                Logger.e("用户主动取消上报，弹窗提示")
                activity.showWarningDialog("是否取消上报?", {
                    Logger.e("选择取消上报")
                    // Cancels the upload manager's shared scope and sets it to null before closing
                    // the dialog; declining only logs.
                    InspectUploadManager.scope?.cancel()
                    InspectUploadManager.scope = null
                    activity.loadingDialog6?.dismissAllowingStateLoss()
                }) { Logger.e("用户没有取消上报") }
            }
        }
    }
}
