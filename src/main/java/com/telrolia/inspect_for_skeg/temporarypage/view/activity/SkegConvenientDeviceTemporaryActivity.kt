/*
 * Shows the details of an inspection record that was saved locally for later, and lets the user
 * delete it or upload it. observeStates resolves the record from the intent, either as a
 * parcelable or by looking up an id in the local database, stores it in inspectRecord and asks the
 * view model for display data. The observers registered in onInitViews fill the header, build the
 * task list and react to the delete and upload results. The delete and upload buttons do nothing
 * until inspectRecord is set. During an upload a non-cancelable loading dialog shows progress, and
 * its cancel button goes through CancelUploadClickListener.
 */
package com.telrolia.inspect_for_skeg.temporarypage.view.activity

import android.annotation.SuppressLint
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.didi.drouter.annotation.Router
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.telrolia.ecloudinspectbase.base.BaseActivity
import com.telrolia.ecloudinspectbase.bean.state.LoadingStatus
import com.telrolia.ecloudinspectbase.bean.state.NetworkState
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import com.telrolia.inspect_for_skeg.R
import com.telrolia.inspect_for_skeg.bean.SkegConvenientTaskShowWrapper
import com.telrolia.inspect_for_skeg.databinding.ActivitySkegConvenientDeviceTemporaryBinding
import com.telrolia.inspect_for_skeg.issuepage.view.SkegConvenientIssueActivity
import com.telrolia.inspect_for_skeg.temporarypage.viewmodel.SkegConvenientDeviceTemporaryViewModel

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import logging.Logger2

import app.melravex.ui.ConvenientProjectAdapter

import app.support2.ActivityNavigator
import app.core.AppProvider
import app.inspect2.InspectUploadManager
import app.inspect2.IssueUploader
import app.inspect.route.RouterInterceptor
import inspect.callback.InspectStatusListener
import androidx.core.os.bundleOf
import event.EventBus
import inspect.data.InspectRecord
import loading.LoadingDialog
import router.Router2

/**
 * 设备巡查暂存记录详情
 */
@Router(
    path = "/skeg/convenient_device_temporary",
    interceptor = [RouterInterceptor::class]
)
/**
 * Implements ProjectClickListener so the adapter built in setupTaskList, which receives `this`,
 * can report row taps to onProjectClick.
 */
class SkegConvenientDeviceTemporaryActivity :
    BaseActivity<ActivitySkegConvenientDeviceTemporaryBinding, SkegConvenientDeviceTemporaryViewModel>(),
    ConvenientProjectAdapter.ProjectClickListener {

    /**
     * Null while no upload dialog exists. It is set when LOADING arrives and no dialog is showing,
     * and cleared by the dialog's dismiss listener and by onDestroy. It is public so
     * CancelUploadClickListener can dismiss it.
     */
    var uploadLoadingDialog: LoadingDialog? = null

    /**
     * Lazy, so one listener instance is shared by every dialog this page creates. It holds the
     * activity only weakly, so a click after the activity is collected returns early.
     */
    private val cancelListener by lazy { CancelUploadClickListener(WeakReference(this)) }

    /**
     * Looked up through Router2 by alias on first use. It can be null, so every call on it is
     * null-safe and a missing service means no status refresh.
     */
    private val inspectStatusRefresher: InspectStatusListener? by lazy {
        Router2.build(InspectStatusListener::class.java)
            .setAlias("/skmainpage/inspectstatusrefresh").getService() as InspectStatusListener?
    }

    private val fragments = mutableListOf<Fragment>()

    /**
     * Null until observeStates resolves the record. Button handlers and retry callbacks check it
     * and silently skip while it is null.
     */
    private var inspectRecord: InspectRecord? = null

    override fun getPermissions(): List<String> {
        return emptyList()
    }

    // 设置问题列表
    private fun setupTaskList(projectItemWrapperList: List<SkegConvenientTaskShowWrapper>) {
        val adapter =
            ConvenientProjectAdapter(
                projectItemWrapperList, this, false
            )
        viewBinding.rvTaskShow.layoutManager = LinearLayoutManager(this)
        viewBinding.rvTaskShow.adapter = adapter
    }

    // 添加巡查细项tab，并处理tab选中状态
    @SuppressLint("InflateParams")
    private fun setupIssueTabs() {
        val tab: TabLayout.Tab? = viewBinding.tlIssueTypeRoot.newTab()
        // Inflated with no parent, which is why InflateParams is suppressed. Explicit layout
        // params are set below because no parent supplies them.
        val customView: View = LayoutInflater.from(this).inflate(R.layout.skeg_temporary_tab_issue, null, false)
        val tvIssueTab: TextView = customView.findViewById(R.id.tvIssueTab)
        tvIssueTab.text = "巡查细项"
        val metrics: DisplayMetrics = resources.displayMetrics
        tvIssueTab.textSize = 7 * metrics.scaledDensity
        customView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // newTab is typed nullable here, and a null tab means no tab is added.
        tab?.customView = customView
        tab?.let {
            viewBinding.tlIssueTypeRoot.addTab(it)
        }
        // Toggling isSelected on the tab's TextView lets its selector drawables follow the tab
        // state. Selecting or reselecting the tab collapses the app bar, posted so it runs after
        // the tab layout finishes handling the event.
        viewBinding.tlIssueTypeRoot.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val customViewP: View? = tab?.customView
                customViewP?.let {
                    it.findViewById<TextView>(R.id.tvIssueTab)?.isSelected = true
                }
                viewBinding.tlIssueTypeRoot.post {
                    viewBinding.ablRoot.setExpanded(false, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customViewUn: View? = tab?.customView
                customViewUn?.let {
                    it.findViewById<TextView>(R.id.tvIssueTab)?.isSelected = false
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                viewBinding.tlIssueTypeRoot.post {
                    viewBinding.ablRoot.setExpanded(false, true)
                }
            }
        })
    }

    override fun initBackButton() {
        super.initBackButton()
        // Asks for confirmation, then deletes through the view model. The outcome arrives later
        // through deleteResult.
        viewBinding.btnDeleteInspect.setOnClickListener {
            Logger2.e("用户点击删除巡查")
            showAlertDialog("确定删除本次巡查？") {
                inspectRecord?.let { viewModel.deleteInspect(it) }
            }
        }

        // The first upload passes false. The uploadResult observer retries with true after a
        // missing-attachment warning or a failure.
        viewBinding.btnUploadInspect.setOnClickListener {
            Logger2.e("用户点击上报巡查")
            showAlertDialog("确定上传本次巡查？") {
                inspectRecord?.let { viewModel.uploadInspect(it, false) }
            }
        }
    }

    private fun showTaskItems(taskItemShowWrapperList: List<SkegConvenientTaskShowWrapper>) {
        // With no tasks, the list and tab are hidden and the "no issue" text is shown. The
        // collapsing bar is also switched to no-scroll by copying its layout params, so the header
        // stays fixed.
        if (taskItemShowWrapperList.isEmpty()) {
            viewBinding.rvTaskShow.setVisibility(View.GONE)
            viewBinding.tlIssueTypeRoot.setVisibility(View.GONE)
            viewBinding.tvNoIssue.setVisibility(View.VISIBLE)
            val layoutParams =
                AppBarLayout.LayoutParams(viewBinding.clBarRoot.getLayoutParams())
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL)
            viewBinding.clBarRoot.layoutParams = layoutParams
        } else {
            // The single tab and the list are only built when there is at least one task.
            setupIssueTabs()
            setupTaskList(taskItemShowWrapperList)
        }
    }

    override fun onProjectClick(position: Int, projectData: SkegConvenientTaskShowWrapper) {
        // Only rows whose reportStateNormal is non-null open the issue page. It opens read-only
        // (editEnable false) with the record, the task id and the bound report.
        projectData.reportStateNormal?.let {
            ActivityNavigator.startActivity(
                SkegConvenientIssueActivity::class.java, bundleOf(
                    "inspectParcelable" to inspectRecord,
                    "taskItemTaskId" to projectData.projectId,
                    "editEnable" to false,
                    "bindIssueParcelable" to projectData.bindReport,
                )
            )
        }
    }

    override fun onInitViews() {
        super.onInitViews()

        // A null progress value falls back to the generic waiting text. Otherwise the message
        // shows index over total, for example 2/5 while the second of five issues is uploading.
        IssueUploader.progress
            .observe(this@SkegConvenientDeviceTemporaryActivity) {
                Logger2.e("设备巡查暂存记录附件上报状态:${it?.currentUploadIndex}->${it?.totalUploadCount}")
                it?.let { progress ->
                    uploadLoadingDialog?.setMessage(
                        "正在上报第${progress.currentUploadIndex}/${progress.totalUploadCount}" +
                                "个问题的附件，\n请耐心等候..."
                    )
                } ?: run {
                    uploadLoadingDialog?.setMessage(getString(R.string.dialoglib_waitting))
                }
            }

        // On LOADING, a new dialog is created only when none is showing, so repeated LOADING
        // events do not stack dialogs. On success or failure, the dialog is dismissed only if it
        // is both added and showing. Dismissing it fires the listener that nulls the field.
        viewModel.cancelableLoadingStatus.observe(this) {
            if (it == LoadingStatus.LOADING) {
                if (uploadLoadingDialog?.isShowing != true) {
                    uploadLoadingDialog = LoadingDialog().apply {
                        setCancelable(false)
                        setCanceledOnTouchOutside(false)
                        // 点击取消上报时由cancelListener处理
                        setCancelListener(cancelListener)
                        setOnDismissListener { uploadLoadingDialog = null }
                    }
                    uploadLoadingDialog?.show(supportFragmentManager)
                }
            } else if (it == LoadingStatus.LOAD_FAILURE || it == LoadingStatus.LOAD_SUCCESS) {
                if (uploadLoadingDialog?.isAdded == true && uploadLoadingDialog?.isShowing == true) {
                    uploadLoadingDialog?.dismissAllowingStateLoss()
                }
            }
        }

        // loadDataSuccess is called even when the emitted data is null, so the loading state ends
        // either way.
        viewModel.detailData.observe(this) {
            // 显示巡查暂存记录详情
            it?.let { data ->
                viewBinding.tvItemName.text = data.projectName
                viewBinding.tvInspectTime.text = data.inspectDate
                viewBinding.tvUserName.text = data.userName
                viewBinding.tvInspectDuration.text = data.duration
                viewBinding.tvIssue.text = data.reportCount
                viewBinding.tvStartTime.text = data.startTime
                viewBinding.tvEndTime.text = data.endTime
                showTaskItems(data.projectItemWrapperList)
            }
            viewModel.loadDataSuccess()
        }

        // 删除巡查暂存记录的结果观察
        viewModel.deleteResult.observe(this) {
            Logger2.e("巡查删除结果${it}")
            if (it) {
                Toast.makeText(AppProvider.application, "删除成功!", Toast.LENGTH_SHORT).show()
                // Refreshing by the record's server id updates the inspection status shown elsewhere
                // before this page closes; nothing is refreshed without it.
                inspectRecord?.inspectId?.let { projectId ->
                    inspectStatusRefresher?.onRefreshInspectStatus(projectId)
                }
                finish()
            } else {
                showAlertDialog("删除失败，是否再次尝试？") {
                    inspectRecord?.let { viewModel.deleteInspect(it) }
                }
            }
        }

        // 暂存巡查记录上报巡查结果观察
        viewModel.uploadResult.observe(this) {
            Logger2.e("巡查上报结果${it}")
            when (it) {
                // 上报成功
                0 -> {
                    Toast.makeText(AppProvider.application, "上报成功！", Toast.LENGTH_SHORT).show()
                    inspectRecord?.inspectId?.let { projectId ->
                        inspectStatusRefresher?.onRefreshInspectStatus(projectId)
                    }
                    EventBus.post(EventBus("skmainpage_home_refresh"))
                    finish()
                }
                // 设备巡查暂存记录正在上传巡查时，检测到巡查记录存在附件丢失情况
                2 -> {
                    Logger2.e("设备巡查暂存记录上报巡查时发现存在附件丢失情况")
                    showConfirmDialog("检测到巡查记录部分照片缺失，是否继续上传？", "温馨提示", {
                        inspectRecord?.let { viewModel.uploadInspect(it, true) }
                    }, {})
                }
                else -> {
                    showAlertDialog("上报失败，是否重试？") {
                        inspectRecord?.let { viewModel.uploadInspect(it, true) }
                    }
                }
            }
        }

        // 网络状态差弹窗结果
        viewModel.slowlyNetworkSpeed.observe(this) {
            // 显示网络差弹窗之前先关闭alertDialog
            if (confirmDialog?.isShowing == true) {
                Logger2.e("网络差弹窗关闭alertDialog")
                confirmDialog?.dismissAllowingStateLoss()
            }
            // The message callback only logs, so the user simply stays on the page and can upload
            // again later.
            showActionMessage("当前网络较差，请在网络状态良好的情况下再次上报！") {
                Logger2.e("暂存记录网络差")
            }
        }
    }

    /**
     * Network changes are ignored on this page; slow networks are reported by the view model
     * through slowlyNetworkSpeed.
     */
    override fun onNetworkStateChanged(networkState: NetworkState) {

    }

    override fun observeStates() {
        super.observeStates()
        // The page can be opened two ways. A parcelable record is used directly. Otherwise a
        // non-empty inspectId string is looked up in the database. If neither gives a record,
        // nothing is loaded and the page stays empty.
        val localInspectRecord =
            intent?.extras?.getParcelable<InspectRecord>("inspectParcelable")
        localInspectRecord?.let {
            inspectRecord = it
            viewModel.getTemporaryInspectData(it)
        } ?: kotlin.run {
            intent?.extras?.getString("inspectId")?.let { inspectRecordId ->
                if (inspectRecordId.isNotEmpty()) {
                    // The lookup runs on the IO dispatcher inside lifecycleScope, so it is
                    // cancelled when the activity is destroyed.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val db = InspectDatabase.database
                        val queryRecord = db.getInspectDao()?.getInspect(inspectRecordId)
                        queryRecord?.let { record ->
                            inspectRecord = record
                            viewModel.getTemporaryInspectData(record)
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismisses a dialog that is still showing and drops the reference, so no dialog outlives the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        uploadLoadingDialog?.let {
            if (it.isShowing) {
                it.dismissAllowingStateLoss()
            }
            uploadLoadingDialog = null
        }
    }

    /**
     * Handles the cancel button of the upload dialog. The click first asks the user to confirm,
     * and only a confirmation stops the upload.
     */
    class CancelUploadClickListener(private val skegConvenientDeviceTemporaryActivityWeakReference: WeakReference<SkegConvenientDeviceTemporaryActivity>) : View.OnClickListener {
        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        override fun onClick(v: View) {
            // If the activity has already been collected, the click does nothing.
            val activity = skegConvenientDeviceTemporaryActivityWeakReference.get() ?: return
            Logger2.e("用户主动取消上报，弹窗提示")
            activity.showWarningDialog("是否取消上报?", {
                Logger2.e("选择取消上报")
                // Cancels the coroutine scope held by InspectUploadManager, which stops work
                // launched in it, and clears the reference. Dismissing the dialog afterwards fires
                // its listener, which nulls uploadLoadingDialog.
                InspectUploadManager.run {
                    this.scope?.cancel()
                    this.scope = null
                }
                activity.uploadLoadingDialog?.dismissAllowingStateLoss()
            }, {
                Logger2.e("用户没有取消上报")
            })
        }
    }

}
