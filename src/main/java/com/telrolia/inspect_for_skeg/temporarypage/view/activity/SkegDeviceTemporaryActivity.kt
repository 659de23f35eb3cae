/*
 * Shows the detail of a stored inspection record that has not yet been reported, and lets the user
 * delete or report it. observeStates resolves the record from the intent, either as a parcel or as
 * an id read from the database on the IO dispatcher, and passes it to the view model. Observers
 * set up in onInitViews turn the view model's LiveData into UI: header texts, one task-item page
 * inside a ViewPager2 with tabs, a loading dialog with upload progress, and success or retry
 * dialogs. inspectRecord, loadingDialog7 and fragmentList are shared between these callbacks.
 */
package com.telrolia.inspect_for_skeg.temporarypage.view.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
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
import com.telrolia.inspect_for_skeg.databinding.ActivitySkegDeviceTemporaryBinding
import com.telrolia.inspect_for_skeg.temporarypage.viewmodel.SkegDeviceTemporaryViewModel
import app.core.AppProvider
import app.inspect.ui.FragmentListAdapter
import app.inspect2.IssueUploader
import app.inspect2.InspectUploadManager
import event.EventBus
import inspect.data.InspectRecord
import inspect.callback.InspectStatusListener
import inspect.skeg.temporary.TemporaryTaskItemFragment
import androidx.core.os.bundleOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import loading.LoadingDialog
import router.Router2
import logging.LogUtil
import java.lang.ref.WeakReference

// 设备巡查暂存记录详情
@Router(path = "/skeg/device_temporary")
class SkegDeviceTemporaryActivity : BaseActivity<ActivitySkegDeviceTemporaryBinding, SkegDeviceTemporaryViewModel>() {
    /**
     * Created when a LOADING status arrives. It is set back to null by its own dismiss listener or
     * in onDestroy. The progress observer writes into it only while it is non-null.
     */
    private var loadingDialog7: LoadingDialog? = null
    /**
     * Filled in observeStates, sometimes later from a background coroutine. Until then the delete,
     * upload and retry handlers do nothing, because each one runs only through inspectRecord?.run.
     */
    private var inspectRecord: InspectRecord? = null
    /**
     * Lazy, so every loading dialog shares one listener instance. The listener reaches the
     * activity only through a WeakReference, so it does not keep a finished activity reachable.
     */
    private val clickListenerLazy = lazy { CancelUploadListener(WeakReference(this)) }
    /**
     * The service is looked up by alias on first use and may be null. In that case the status
     * refresh after a delete or report is skipped through ?.
     */
    private val inspectStatusRefresherLazy = lazy {
        (Router2.build(InspectStatusListener::class.java)
            .setAlias("/skmainpage/inspectstatusrefresh")
            .getService() as InspectStatusListener?)
    }

    override fun initBackButton() {
        super.initBackButton()
        // The delete and upload buttons are wired in this override, after the base class has set
        // up its own back handling.
        viewBinding.btnDeleteInspect.setOnClickListener {
            onDeleteClick(it)
        }
        viewBinding.btnUploadInspect.setOnClickListener {
            onUploadClick(it)
        }
    }

    // 需要动态申请的权限
    override fun getPermissions(): List<String> = emptyList()

    override fun onInitViews() {
        super.onInitViews()

        // Mirrors attachment upload progress into the open loading dialog. For example, index 2
        // with total 5 shows "2/5". A null progress restores the default waiting text.
        IssueUploader.progress.observe(this) { progress ->
            LogUtil.e("设备巡查暂存记录附件上报状态:${progress?.currentUploadIndex}->${progress?.totalUploadCount}")
            if (progress != null) {
                loadingDialog7?.setMessage("正在上报第${progress.currentUploadIndex}/${progress.totalUploadCount}个问题的附件，\n请耐心等候...")
            } else {
                loadingDialog7?.setMessage(getString(R.string.dialoglib_waitting))
            }
        }

        // 监听上传状态
        viewModel.cancelableLoadingStatus.observe(this) { status ->
            if (status == LoadingStatus.LOADING) {
                // A dialog that exists but is no longer showing is replaced by a fresh one. One
                // that is already showing is kept, so repeated LOADING values do not stack
                // dialogs.
                loadingDialog7?.let {
                    if (!it.isShowing) {
                        loadingDialog7 = LoadingDialog().also { loadingDialog ->
                            loadingDialog.isCancelable = false
                            loadingDialog.setCanceledOnTouchOutside(false)
                            loadingDialog.setCancelListener(clickListenerLazy.value)
                            // Clearing the field on dismiss is what makes the next LOADING status
                            // build a new dialog instead of reusing a dismissed one.
                            loadingDialog.setOnDismissListener { loadingDialog7 = null }
                        }
                        loadingDialog7?.show(supportFragmentManager)
                    }
                } ?: let {
                    loadingDialog7 = LoadingDialog().also { loadingDialog ->
                        loadingDialog.isCancelable = false
                        loadingDialog.setCanceledOnTouchOutside(false)
                        loadingDialog.setCancelListener(clickListenerLazy.value)
                        loadingDialog.setOnDismissListener { loadingDialog7 = null }
                    }
                    loadingDialog7?.show(supportFragmentManager)
                }
            } else if (status == LoadingStatus.LOAD_FAILURE || status == LoadingStatus.LOAD_SUCCESS) {
                // 关闭对话框
                if (loadingDialog7?.isAdded == true) {
                    if (loadingDialog7?.isShowing == true) {
                        loadingDialog7?.dismissAllowingStateLoss()
                    }
                }
            }
        }

        // 数据填充
        viewModel.detailData.observe(this) { data ->
            data?.let { temporaryDetailWrapper ->
                viewBinding.apply {
                    tvItemName.text = temporaryDetailWrapper.projectName
                    tvInspectTime.text = temporaryDetailWrapper.inspectDate
                    tvUserName.text = temporaryDetailWrapper.userName
                    tvInspectDuration.text = temporaryDetailWrapper.duration
                    tvIssue.text = temporaryDetailWrapper.reportCount
                    tvStartTime.text = temporaryDetailWrapper.startTime
                    tvEndTime.text = temporaryDetailWrapper.endTime
                }
                // The text views are filled first, and then the task list decides whether the
                // pager or the empty-state text is shown.
                showTaskList(temporaryDetailWrapper.taskItemShowWrapperList)
            }

            viewModel.loadDataSuccess()
        }

        // 删除结果
        viewModel.deleteResult.observe(this) { deleteResult ->
            LogUtil.e("巡查删除结果${deleteResult}")
            // The toast uses the application context because the activity finishes right after. A
            // failure offers a retry that repeats deleteInspect with the same record.
            if (deleteResult) {
                Toast.makeText(AppProvider.application, "删除成功!", Toast.LENGTH_SHORT).show()
                inspectRecord?.inspectId?.let { inspectId ->
                    inspectStatusRefresherLazy.value?.onRefreshInspectStatus(inspectId)
                }
                this@SkegDeviceTemporaryActivity.finish()
            } else {
                showAlertDialog("删除失败，是否再次尝试？") {
                    inspectRecord?.run {
                        viewModel.deleteInspect(this)
                    }
                }
            }
        }

        // 上报结果
        viewModel.uploadResult.observe(this) {
            LogUtil.e("巡查上报结果${it}")
            // Result codes handled here are 0 for success, 2 for missing photos, and any other
            // value for failure. Both follow-up paths call uploadInspect with true, while the
            // first button tap sends false.
            if (it == 0) {
                Toast.makeText(AppProvider.application, "上报成功！", Toast.LENGTH_SHORT).show()
                inspectRecord?.inspectId?.let { inspectId ->
                    inspectStatusRefresherLazy.value?.onRefreshInspectStatus(inspectId)
                }
                // 成功后则刷新首页
                EventBus.post(EventBus("skmainpage_home_refresh"))
                this@SkegDeviceTemporaryActivity.finish()
            } else {
                if (it == 2) {
                    LogUtil.e("设备巡查暂存记录上报巡查时发现存在附件丢失情况")
                    // The second callback is empty, so declining only closes the prompt and the
                    // record stays stored.
                    showConfirmDialog("检测到巡查记录部分照片缺失，是否继续上传？", "温馨提示", {
                        inspectRecord?.run {
                            viewModel.uploadInspect(this, true)
                        }
                    }, {
                    })
                } else {
                    showAlertDialog("上报失败，是否重试？") {
                        inspectRecord?.run {
                            viewModel.uploadInspect(this, true)
                        }
                    }
                }
            }
        }

        // 监听上报网络状态
        viewModel.slowlyNetworkSpeed.observe(this) {
            // Any confirm dialog from the base class that is still open is closed first, so the
            // slow-network message is not hidden behind it. The message's callback only logs.
            confirmDialog?.run {
                if (isShowing) {
                    LogUtil.e("网络差弹窗关闭alertDialog")
                    dismissAllowingStateLoss()
                }
            }
            showActionMessage("当前网络较差，请在网络状态良好的情况下再次上报！") {
                LogUtil.e("暂存记录网络差")
            }
        }
    }

    // 网络状态变化后的回调
    override fun onNetworkStateChanged(networkState: NetworkState) {

    }

    // 请求数据
    override fun observeStates() {
        super.observeStates()

        // 禁止过度滑动
        viewBinding.nestedVp2.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER

        // 显示对应的巡查记录的内容
        inspectRecord = intent.extras?.getParcelable<InspectRecord>("inspectParcelable")
        if (inspectRecord != null) {
            viewModel.getTemporaryInspectData(inspectRecord!!)
        } else {
            intent.extras?.getString("inspectId")?.let { inspectId ->
                if (inspectId.isNotEmpty()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        // The record is assigned from the IO coroutine. A button tap before the
                        // query returns finds it null and is ignored.
                        inspectRecord = InspectDatabase.database.getInspectDao()?.getInspect(inspectId)
                        inspectRecord?.run {
                            viewModel.getTemporaryInspectData(this)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog from outliving the activity. The field is cleared even
        // when the dialog was not showing.
        loadingDialog7?.run {
            if (isShowing) {
                dismissAllowingStateLoss()
            }
            loadingDialog7 = null
        }
    }

    /**
     * A nested class rather than an inner one, so it holds only the weak reference. If the
     * activity is already gone, the tap is ignored.
     */
    class CancelUploadListener(
        private val weakActivity: WeakReference<SkegDeviceTemporaryActivity>
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // 取消上报
            val activity = weakActivity.get()
            activity?.let { currentActivity ->
                LogUtil.e("用户主动取消上报，弹窗提示")
                currentActivity.showWarningDialog("是否取消上报?", {
                    LogUtil.e("选择取消上报")
                    // Confirming cancels the upload manager's scope and sets it to null, and only
                    // then closes the loading dialog. Declining only logs.
                    InspectUploadManager.run {
                        scope?.cancel()
                        scope = null
                    }
                    currentActivity.loadingDialog7?.dismissAllowingStateLoss()
                }, {
                    LogUtil.e("用户没有取消上报")
                })
            }
        }
    }

    /**
     * showTaskList adds one fragment for each non-empty detail emission. Nothing in this class
     * removes entries, and setupViewPager rebuilds the adapter from the current list.
     */
    private val fragmentList = mutableListOf<Fragment>()


    /**
     * 设置viewPager2
     */
    private fun setupTabs() {
        // Runs from setupViewPager after the adapter is assigned, which TabLayoutMediator.attach
        // requires. It creates one tab per page, and each tab's view comes from configureTabView.
        TabLayoutMediator(viewBinding.tlIssueTypeRoot, viewBinding.nestedVp2) { tab, position ->
            configureTabView(tab, position)
        }.attach()

        viewBinding.tlIssueTypeRoot.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    // This range check has an empty body. Only the selected flag and the app-bar
                    // collapse below take effect.
                    if (position in 0 until fragmentList.size) {
                        // 选中位置在页面范围内时不做额外处理
                    }
                    customView?.findViewById<TextView>(R.id.tvIssueTab)?.isSelected = true
                }
                // Posted to the tab layout's queue so the app bar collapses, with animation, after
                // the selection handling has finished.
                viewBinding.tlIssueTypeRoot.post {
                    viewBinding.ablRoot.setExpanded(false, true)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                viewBinding.tlIssueTypeRoot.post {
                    viewBinding.ablRoot.setExpanded(false, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    customView?.findViewById<TextView>(R.id.tvIssueTab)?.isSelected = false
                }
            }
        })

        viewBinding.nestedVp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            private var lastOffsetPixels = 0
            private val viewConfiguration: ViewConfiguration = ViewConfiguration.get(this@SkegDeviceTemporaryActivity)

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Font sizes update only after the pixel offset has moved more than the touch slop
                // since the last update. This limits how often text is resized while dragging.
                if (Math.abs(positionOffsetPixels - lastOffsetPixels) > viewConfiguration.scaledTouchSlop) {
                    lastOffsetPixels = positionOffsetPixels
                    // The offset is scaled by 5 to blend 20sp and 15sp. At offset 0.4 the factor
                    // is 2, so the next tab becomes 17sp and the current tab 18sp. At offset 1 the
                    // two sizes have fully swapped.
                    positionOffset.times(5f).run {
                        if ((position + 1) < viewBinding.tlIssueTypeRoot.tabCount)
                            viewBinding.tlIssueTypeRoot.getTabAt(position + 1)?.customView?.findViewById<TextView>(
                                R.id.tvIssueTab)?.textSize = 15f + this
                        viewBinding.tlIssueTypeRoot.getTabAt(position)?.customView?.findViewById<TextView>(
                            R.id.tvIssueTab)?.textSize = 20f - this
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                // The text size is set to 20 only when the pager is idle, as after a tab click.
                // During a drag, onPageScrolled sets the sizes instead.
                if (viewBinding.nestedVp2.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                    viewBinding.tlIssueTypeRoot.post {
                        viewBinding.tlIssueTypeRoot.getTabAt(position)?.customView?.findViewById<TextView>(R.id.tvIssueTab)?.textSize = 20f
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Every tab gets the same fixed label whatever its position. The layout is inflated without a
     * parent, so its layout params are set explicitly below.
     */
    private fun configureTabView(tab: TabLayout.Tab, position: Int) {
        //获取自定义的view
        val customView: View = LayoutInflater.from(this).inflate(R.layout.skeg_temporary_tab_issue, null, false)
        //获取TextView并设置显示内容
        val tabTextView1 = customView.findViewById<TextView>(R.id.tvIssueTab)
        val tip = "巡查细项"
        tabTextView1.text = tip
        //设置自定义tablayout的高度、尺寸
        customView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        //设置自定义tablayout的view对象
        tab.customView = customView
    }

    // 删除暂存巡查
    private fun onDeleteClick(view: View) {
        LogUtil.e("用户点击删除巡查")
        // Deletion happens only after confirmation, and only if a record has been resolved. The
        // outcome arrives in the deleteResult observer.
        showAlertDialog("确定删除本次巡查？") {
            inspectRecord?.run {
                viewModel.deleteInspect(this)
            }
        }

    }

    // 上报暂存巡查
    private fun onUploadClick(view: View) {
        LogUtil.e("用户点击上报巡查")
        // The first report attempt sends false. Retries from the uploadResult observer send true.
        showAlertDialog("确定上传本次巡查？") {
            inspectRecord?.run {
                viewModel.uploadInspect(this, false)
            }
        }

    }

    private fun showTaskList(taskItemShowWrapperList: List<SkegTaskItemShowWrapper>) {
        // With no task items, the pager and tabs are hidden and the empty-state text is shown.
        // Scroll flags are set to 0 so the header bar no longer scrolls or collapses.
        if (taskItemShowWrapperList.isEmpty()) {
            viewBinding.nestedVp2.visibility = View.GONE
            viewBinding.tlIssueTypeRoot.visibility = View.GONE
            viewBinding.tvNoIssue.visibility = View.VISIBLE
            viewBinding.clBarRoot.layoutParams = AppBarLayout.LayoutParams(viewBinding.clBarRoot.layoutParams).apply {
                scrollFlags = 0
            }
        } else {

            // A single fragment receives both the record and the whole task list, so the pager
            // holds one page per non-empty detail.
            val currentFragment = TemporaryTaskItemFragment().apply {
                arguments = bundleOf(
                    "inspectParcelable" to inspectRecord,
                    "skegInspectTaskWrapper" to taskItemShowWrapperList
                )
            }
            fragmentList.add(currentFragment)
            setupViewPager()
        }
    }

    private fun setupViewPager() {
        with(viewBinding.nestedVp2) {
            // This is reached only after showTaskList has added a fragment, so the limit is at
            // least 1. ViewPager2 rejects values below 1 other than its default. Every page is
            // kept alive off screen.
            offscreenPageLimit = fragmentList.size
            isUserInputEnabled = true
            adapter = FragmentListAdapter(this@SkegDeviceTemporaryActivity, fragmentList)
        }

        setupTabs()
    }

}
