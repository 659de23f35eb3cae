/*
 * Runs one device inspection session on Android: starting it, pausing and resuming it, stopping
 * it, and opening an issue page for each task item. The view model sends task groups (shown as
 * tabs plus a grouped list with sticky headers), issue counts, and signals for signing, upload
 * loading and slow networks, and the activity answers them mostly by calling setInspectState and
 * updateButtonState, which are used in pairs so that `step` and the visible buttons agree. Elapsed
 * time comes from a database LiveData that is observed forever through a weak-reference observer
 * and detached in onDestroy. Stopping runs as a chain: a minimum-duration check, then a check for
 * unfilled items, then a pause and a signature check, then a stop or a temporary save behind a
 * loading dialog whose cancel button cancels InspectUploadManager.scope.
 */
package com.telrolia.inspect_for_skeg.inspectpage.view.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.drouter.annotation.Router
import com.google.android.material.tabs.TabLayout
import com.telrolia.ecloudinspectbase.base.inspect.BaseInspectActivity
import com.telrolia.ecloudinspectbase.base.issue.bean.IssueBundleShowValue
import com.telrolia.ecloudinspectbase.bean.state.LoadingStatus
import com.telrolia.ecloudinspectbase.bean.state.NetworkState
import com.telrolia.ecloudinspectbase.bean.type.UploadOrTemporaryType
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import com.telrolia.inspect_for_skeg.R
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemData
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemGroupData
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemHeadData
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemShowWrapper
import com.telrolia.inspect_for_skeg.databinding.ActivitySkegDeviceInspectBinding
import com.telrolia.inspect_for_skeg.inspectpage.viewmodel.SkegDeviceInspectViewModel
import com.telrolia.inspect_for_skeg.issuepage.view.SkegIssueActivity
import app.handwriting.HandWritingDialog
import app.handwriting.HandWritingDialogManager
import inspect.data.InspectRecord
import inspect.data.InspectReport
import androidx.core.os.bundleOf
import loading.LoadingDialog
import app.inspect2.IssueUploader
import app.inspect2.InspectUploadManager
import app.inspect.upload.TimeUtil
import logging.Logger2
import app.melravex.ui.SkegTaskGroupAdapter
import app.melravex.ui.StickyHeaderDecoration
import kotlinx.coroutines.cancel
import java.lang.ref.WeakReference

/**
 * Other modules open this screen by its router path, and the adapter's item taps come back through
 * onTaskItemClick.
 */
@Router(path = "/skeg/device_inspect")
class SkegDeviceInspectActivity :
    BaseInspectActivity<ActivitySkegDeviceInspectBinding, SkegDeviceInspectViewModel>(),
    SkegTaskGroupAdapter.TaskItemClickListener {

    companion object

    /**
     * Created on the first showTaskGroups call and reused after that; later calls only swap its
     * groups.
     */
    private var groupAdapter: SkegTaskGroupAdapter? = null

    // 弱引用持有Activity，防止内存泄漏
    private class DurationObserver(private val skegDeviceInspectActivityWeakReference: WeakReference<SkegDeviceInspectActivity>) :
        Observer<String?> {
        /**
         * Null and "00:00:00" values are ignored, so a zero duration emitted by the database does
         * not overwrite text already shown, such as the value set from getInspectDuration on
         * resume.
         */
        override fun onChanged(duration: String?) {
            duration?.let { durationString ->
                skegDeviceInspectActivityWeakReference.get()?.let { activity ->
                    if (durationString != "00:00:00") {
                        activity.viewBinding.tvDuration.text = durationString
                    }
                }
            }
        }
    }

    /**
     * Kept as a field so the same instance can be passed to removeObserver in onDestroy; because
     * it is registered with observeForever it has no lifecycle owner, and only the weak reference
     * stops it from holding the activity.
     */
    private val durationObserver = DurationObserver(WeakReference(this))

    //数据库查询结果liveData
    private var durationLiveData: androidx.lifecycle.LiveData<String?>? = null
    /**
     * The single upload loading dialog; its dismiss listener sets this back to null, so a non-null
     * value means a dialog created by the LOADING branch has not been dismissed yet.
     */
    private var loadingDialog3: LoadingDialog? = null
    /**
     * Registered while the activity is being constructed, as the result API requires; only
     * RESULT_OK results that carry extras reach handleIssueResult, and all other results are
     * dropped.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            it.data?.extras?.let { bundle ->
                handleIssueResult(bundle)
            }
        }
    }
    /**
     * Added to the RecyclerView once; later showTaskGroups calls only replace its titleListener.
     */
    private var groupItemDecoration: StickyHeaderDecoration? = null
    /**
     * The item whose issue page was opened last; handleIssueResult writes the returned report into
     * it. selectedPosition is recorded next to it.
     */
    private var selectedTaskItem: SkegTaskItemData? = null
    private var selectedPosition = -1

    /**
     * Shown by observeStates before any inspection runs; setInspectState later replaces it with
     * the running or paused title.
     */
    private var defaultTitle = "巡查准备"


    /**
     * Cancel handler for the upload loading dialog: after the user confirms, it cancels the upload
     * scope, dismisses the dialog and closes the screen; declining only logs.
     */
    class CancelUploadClickListener(private val skegDeviceInspectWeakReference: WeakReference<SkegDeviceInspectActivity>) :
        View.OnClickListener {
        override fun onClick(v: View) {
            skegDeviceInspectWeakReference.get()?.let { activity ->
                Logger2.e("主动选择取消上报，弹窗确认")
                activity.showWarningDialog("取消上报将自动为您暂存巡查记录，是否取消上报?", {
                    Logger2.e("选择取消上报")
                    // The scope is shared through InspectUploadManager, so cancelling it stops
                    // every coroutine launched in it, not only the ones started from this screen.
                    InspectUploadManager.scope?.cancel()
                    InspectUploadManager.scope = null
                    activity.loadingDialog3?.dismissAllowingStateLoss()
                    activity.finish()
                }, {
                    Logger2.e("用户没有取消上报")
                })
            }
        }
    }

    /**
     * Lazy, so every dialog that the LOADING branch creates reuses one listener instance.
     */
    private val cancelUploadListener: CancelUploadClickListener by lazy {
        CancelUploadClickListener(WeakReference(this))
    }

    override fun setStatusBarStyle() {
        super.setStatusBarStyle()
        // Keeps the screen on while this activity's window is shown, so the device does not sleep
        // during a long inspection.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onInitViews() {
        super.onInitViews()
        // A non-null progress puts "current/total" in the loading dialog, for example 2/5, and
        // null falls back to the generic waiting text; if no dialog is open the update has no
        // effect.
        IssueUploader.progress.observe(this) { progress ->
            Logger2.e("设备巡查页面附件上报状态:${progress?.currentUploadIndex}->${progress?.totalUploadCount}")
            if (progress != null) {
                loadingDialog3?.setMessage("正在上报第${progress.currentUploadIndex}/${progress.totalUploadCount}个问题的附件，\n请耐心等候...")
            } else {
                val message = getString(R.string.dialoglib_waitting)
                loadingDialog3?.setMessage(message)
            }
        }

        // LOADING creates a dialog only when none exists or the current one is not showing, so
        // repeated LOADING emissions do not stack dialogs; success and failure both just close it.
        viewModel.cancelableLoadingStatus.observe(this) { status ->
            when (status) {
                LoadingStatus.LOADING -> {
                    if (loadingDialog3 == null || loadingDialog3?.isShowing == false) {
                        loadingDialog3 = LoadingDialog().apply {
                            // Back presses and outside taps cannot close it, so the only ways out
                            // are the cancel button or a success or failure status.
                            isCancelable = false
                            setCanceledOnTouchOutside(false)
                            setCancelListener(cancelUploadListener)
                            // Clearing the field on dismiss makes the next LOADING build a new
                            // dialog instead of reusing a dismissed fragment.
                            setOnDismissListener {
                                loadingDialog3 = null
                            }
                        }
                        loadingDialog3!!.show(supportFragmentManager)
                    }
                }

                LoadingStatus.LOAD_SUCCESS, LoadingStatus.LOAD_FAILURE -> {
                    // Dismisses only a dialog that is both attached and showing;
                    // dismissAllowingStateLoss avoids the exception thrown after the activity
                    // state is saved.
                    if (loadingDialog3?.isAdded == true && loadingDialog3?.isShowing == true) {
                        loadingDialog3!!.dismissAllowingStateLoss()
                    }
                }
                else -> {}
            }
        }

        // Each emission rebuilds every tab and shows the first group's items.
        viewModel.taskItemDataList.observe(this) { showWrapperList ->
            showTaskItems(showWrapperList)
        }
        viewModel.reportList.observe(this) {
            viewBinding.tvIssueCount.text = it.size.toString()
        }
        // Emitted after startInspect succeeds. currentInspect must be set before
        // observeDurationData, which reads it; state 0 marks the inspection as running, and button
        // state 1 shows stop and pause.
        viewModel.newInspect.observe(this) {
            Logger2.e("开始了一个新的巡查${it.extend.taskName}")
            it.inspectId?.let { key ->
                statusRefresh?.onRefreshInspectStatus(key)
            }
            currentInspect = it
            //状态转换
            setInspectState(0)
            //按钮状态转换
            updateButtonState(1)
            //开启巡查时长监听
            observeDurationData()

        }
        // true opens the signature pad; false goes straight to the stop dialog for the current
        // inspection.
        viewModel.showHandWriting.observe(this) { show ->
            Logger2.e("是否需要签名" + show)
            if (!show) {
                showStopDialog(UploadOrTemporaryType.CURRENT, null, false, false)
            } else {
                showSignatureDialog(UploadOrTemporaryType.CURRENT)
            }
        }

        viewModel.saveHandWritingResult.observe(this) { signSaveResult ->
            if (signSaveResult.success) {
                // Button index 0 means temporary save; any other index stops the inspection with
                // the attachment check left on (notCheckAttachment is false).
                if (signSaveResult.btnIndex == 0) {
                    temporaryInspectByType(signSaveResult.type)
                } else {
                    stopInspectByType(signSaveResult.type, false)
                }

            } else {
                showMsgDialog("签名保存失败，请重试！")
            }
        }

        // The confirm and upload-retry dialogs are closed first so the message is not hidden
        // behind them, and closing the message finishes the activity.
        viewModel.slowlyNetworkSpeed.observe(this) {
            if (confirmDialog?.isShowing == true) {
                Logger2.e("网络差弹窗关闭alertDialog")
                confirmDialog?.dismissAllowingStateLoss()
            }
            if (uploadDialog?.isShowing == true) {
                Logger2.e("网络差弹窗关闭重试alertDialog")
                uploadDialog?.dismissAllowingStateLoss()
            }
            this.showActionMessage("当前网络较差，已为您自动暂存，请在网络状态良好的情况下再次上报！") {
                Logger2.e("网络差，点击退出页面")
                finish()
            }
        }
        // true means some items are unfilled, so stopping is blocked; false continues the stop
        // chain by pausing and then checking for a signature.
        viewModel.showFullReportWarning.observe(this) { show ->
            if (show) {
                showUnfilledReportWarning()
            } else {
                resetToPreparedState()
            }
        }
    }

    override fun observeStates() {
        super.observeStates()
        //设置标题
        viewBinding.root.findViewById<TextView>(R.id.tvTitle).text = defaultTitle

    }

    override fun onInitFinished() {

    }

    /**
     * Refreshes the issue count whenever the base class loads an inspection record.
     */
    override fun onInspectLoaded(inspect: InspectRecord) {
        viewModel.getReportCount(inspect)
    }

    override fun onNetworkStateChanged(state: NetworkState) {

    }

    /**
     * WRITE_EXTERNAL_STORAGE is requested only below Android 10 (Q); on Q and later the list is
     * empty.
     */
    override fun getPermissions(): List<String> {
        return ArrayList<String>().apply {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * 点击监听
     */
    override fun initBackButton() {
        super.initBackButton()
        // Only asks the view model; the buttons and title change later, when newInspect emits.
        viewBinding.btnStartInspect.setOnClickListener {
            requestStartInspect()
        }
        viewBinding.btnStopInspect.setOnClickListener {
            // A positive result is the required minimum in minutes, shown in the warning (for
            // example 10 gives "10 minutes"); zero or less lets the stop chain continue with the
            // unfilled-item check.
            val limitTime = viewModel.checkInspectDurationLimit(
                inspectRelation, viewBinding.tvDuration.text.toString()
            )
            if (limitTime <= 0) {
                viewModel.checkToShowFullReportWarning(currentInspect)
            } else {
                showDurationTooShortWarning(limitTime)
            }
        }
        viewBinding.btnPauseOrResumeInspect.setOnClickListener {
            // step 0 (running) pauses, with state 1 and buttons 2; any other step resumes, with
            // state 0 and buttons 1.
            if (step == 0) {//如果开始了
                setInspectState(1)
                updateButtonState(2)
            } else {//如果没有开始或者暂停
                setInspectState(0)
                updateButtonState(1)
            }
        }

        viewBinding.tlGroupName.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // The tab position indexes taskItemDataList directly, which works because
                    // showTaskItems adds one tab per wrapper in list order.
                    val viewModelTabItemPosition = tab.position
                    val taskShowItemWrapper =
                        viewModel.taskItemDataList.value?.get(viewModelTabItemPosition)
                    taskShowItemWrapper?.itemGroupData?.let {
                        showTaskGroups(it)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    private fun showUnfilledReportWarning() {
        showMessage("存在未填报的巡查项，请填报完成再提交！")
    }

    private fun showTaskItems(taskItemShowWrapperList: List<SkegTaskItemShowWrapper>?) {
        // A null list leaves the tabs untouched; an empty list clears every tab but shows no new
        // groups, so the adapter keeps its old ones.
        if (taskItemShowWrapperList != null) {
            viewBinding.tlGroupName.removeAllTabs()
            taskItemShowWrapperList.forEach { taskItemShowWrapper ->
                addGroupTab(taskItemShowWrapper.itemHeadData)
            }
            taskItemShowWrapperList.firstOrNull()?.let { showWrapper ->
                showWrapper.itemGroupData?.let { groupItemList ->
                    showTaskGroups(groupItemList)
                }
            }
        }
    }

    private fun addGroupTab(taskHeadGroup: SkegTaskItemHeadData) {
        // Inflated without a parent because TabLayout attaches it as the tab's custom view.
        val tabItemView = LayoutInflater.from(this).inflate(
            R.layout.skeg_task_head_group_tab_item_layout,
            null,
            false
        )
        val tvSubProjectDetailName = tabItemView.findViewById<TextView>(R.id.tvSubProjectDetailName)
        tvSubProjectDetailName.text = taskHeadGroup.name
        viewBinding.tlGroupName.addTab(viewBinding.tlGroupName.newTab().apply {
            customView = tabItemView
        })
    }

    private fun showTaskGroups(taskPointItemDataList: List<SkegTaskItemGroupData>) {
        // The first call builds the adapter and the layout manager; later calls only replace the
        // adapter's groups.
        if (groupAdapter == null) {
            groupAdapter = SkegTaskGroupAdapter(this).apply {
                groups = taskPointItemDataList as MutableList<SkegTaskItemGroupData>
            }
            viewBinding.rvItemRoot.layoutManager = LinearLayoutManager(this)

        } else {
            groupAdapter?.groups = taskPointItemDataList as MutableList<SkegTaskItemGroupData>
        }
        viewBinding.rvItemRoot.adapter = groupAdapter
        // A non-zero decoration count is taken to mean the sticky header is already attached, so
        // only its title lambda is replaced, letting it index the newly shown list: the header for
        // position pos is that group's groupName.
        if (viewBinding.rvItemRoot.itemDecorationCount > 0) {
            groupItemDecoration?.titleListener = { pos ->
                val groupItemData = taskPointItemDataList[pos]
                groupItemData.groupName
            }
        } else {
            groupItemDecoration = StickyHeaderDecoration().apply {
                titleListener = { pos ->
                    val groupItemData = taskPointItemDataList[pos]
                    groupItemData.groupName
                }
            }
            viewBinding.rvItemRoot.addItemDecoration(groupItemDecoration!!)
        }
    }

    /**
     * 0 shows only the start button; 1 (running) shows stop and "暂停巡查"; 2 (paused) shows stop and
     * "继续巡查". Any other value changes nothing.
     */
    private fun updateButtonState(buttonState: Int) {
        when (buttonState) {
            0 -> {
                Logger2.e("按钮开始巡查状态")
                viewBinding.btnStartInspect.visibility = View.VISIBLE
                viewBinding.btnStopInspect.visibility = View.GONE
                viewBinding.btnPauseOrResumeInspect.visibility = View.GONE
            }

            1 -> {
                Logger2.e("按钮结束巡查状态")
                viewBinding.btnStartInspect.visibility = View.GONE
                viewBinding.btnStopInspect.visibility = View.VISIBLE
                viewBinding.btnPauseOrResumeInspect.visibility = View.VISIBLE
                viewBinding.btnPauseOrResumeInspect.text = "暂停巡查"
            }

            2 -> {
                Logger2.e("按钮暂停巡查状态")
                viewBinding.btnStartInspect.visibility = View.GONE
                viewBinding.btnStopInspect.visibility = View.VISIBLE
                viewBinding.btnPauseOrResumeInspect.visibility = View.VISIBLE
                viewBinding.btnPauseOrResumeInspect.text = "继续巡查"
            }
        }
    }

    /**
     * step is stored before the switch, so it holds the argument even for values other than 0 and
     * 1. Pausing records locationTimestamp, which stopInspectByType later passes for the current
     * inspection. The first updateInspectState argument is true only while running, and the call
     * is keyed by this activity's hashCode.
     */
    fun setInspectState(inspectState: Int) {
        step = inspectState
        when (inspectState) {
            // 0： 正在巡查
            // 1：暂停巡查
            0 -> {
                Logger2.e("改变巡查状态为巡查中")
                viewBinding.root.findViewById<TextView>(R.id.tvTitle).text = "巡查中"
                baseInspectUtil.updateInspectState(true, false, this.hashCode().toString())
            }

            1 -> {
                Logger2.e("改变巡查状态为暂停")
                locationTimestamp = TimeUtil.currentTime()
                viewBinding.root.findViewById<TextView>(R.id.tvTitle).text = "巡查暂停"
                baseInspectUtil.updateInspectState(false, false, this.hashCode().toString())

            }
        }
    }

    /**
     * 暂停巡查并检查是否需要签名
     */
    private fun resetToPreparedState() {
        // Pauses first so that, while the signature flow runs, the screen shows the paused title
        // and the resume button.
        setInspectState(1)
        updateButtonState(2)
        viewModel.checkToShowHandWriting(currentInspect)
    }

    /**
     * 观察时间变化
     */
    fun observeDurationData() {
        // With no current inspection nothing is observed. Each call fetches a LiveData for the
        // inspection id, stores it in the field and attaches the shared observer; the DAO is
        // asserted non-null with !!.
        currentInspect?.let {
            baseInspectUtil.setInspectId(it.id)
            // 获取LiveData并持有引用
            durationLiveData = InspectDatabase.database.getInspectDao()!!
                .observeInspectState(it.id)
            // 观察LiveData
            durationLiveData?.observeForever(durationObserver)
        }
    }

    /**
     * The count is refreshed first; the report returned under "bindIssueParcelable" is then bound
     * to the item that opened the page. A missing report sets both bindReport and normalState to
     * null, and the whole list is redrawn.
     */
    private fun handleIssueResult(bundle: Bundle) {
        currentInspect?.let {
            viewModel.getReportCount(it)
        }
        selectedTaskItem?.let { taskItem ->
            val reportBindIssue = bundle.getParcelable<InspectReport>("bindIssueParcelable")
            taskItem.bindReport = reportBindIssue
            taskItem.normalState =
                reportBindIssue?.extend?.isNormalState
            groupAdapter?.notifyDataSetChanged()
        }

    }

    //点击开始巡查
    private fun requestStartInspect() {
        Logger2.e("请求开始巡查接口，开始巡查！")
        viewModel.startInspect(configCode, taskName, inspectRelation)
    }

    override fun onTaskItemClick(taskPointItemData: SkegTaskItemData, position: Int) {
        // Issues can be opened only while an inspection exists and is not paused (step 1); a
        // paused inspection asks the user to resume, and no inspection asks them to start.
        if (currentInspect != null && step != 1) {
            val intent = Intent(
                this,
                SkegIssueActivity::class.java
            )
            selectedPosition = position
            selectedTaskItem = taskPointItemData
            // "bindIssueParcelable" carries the item's existing report to the issue page and is
            // the key handleIssueResult reads back; orEmpty keeps null group ids and names out of
            // the bundle.
            intent.putExtras(
                bundleOf(
                    "reportPageConfig" to viewModel.deviceReportConfig,
                    "inspectParcelable" to currentInspect,
                    "taskItemTaskId" to taskPointItemData.id,
                    "bindIssueParcelable" to taskPointItemData.bindReport,
                    "issueBundle" to IssueBundleShowValue(
                        taskPointItemData.id,
                        taskPointItemData.itemName
                    ),
                    "issueBundleGroup" to IssueBundleShowValue(
                        taskPointItemData.groupId.orEmpty(),
                        taskPointItemData.groupName.orEmpty()
                    )
                )
            )
            activityResultLauncher.launch(intent)
        } else if (currentInspect != null) {
            showMessage("请先继续巡查！")
        } else {
            showMessage("请先开始巡查！")
        }

    }

    private fun showSignatureDialog(type: UploadOrTemporaryType) {
        HandWritingDialogManager.showHandWritingDialog(this,
            null,
            0,
            "${currentInspect?.id}.jpg",
            object : HandWritingDialog.ResultCallback {
                override fun onResult(btnIndex: Int, imgPath: String, imgBase64: String) {
                    // An empty path or an empty base64 string counts as a cancelled signature:
                    // nothing is saved, so the stop chain ends here.
                    if (imgPath.isNotEmpty() && imgBase64.isNotEmpty()) {
                        Logger2.e("签名完成:$imgPath,,${imgBase64.length}")
                        viewModel.saveHandWriting(
                            currentInspect,
                            imgPath,
                            btnIndex,
                            type
                        )
                    } else {
                        Logger2.e("用户取消签名")
                    }
                }
            })
    }

    override fun stopInspectByType(
        type: UploadOrTemporaryType,
        notCheckAttachment: Boolean,
    ) {
        // The cancelable loading starts before the stop request, so the dialog with its cancel
        // button covers the whole upload.
        viewModel.startCancelableLoading()
        // CURRENT passes the pause timestamp and location; PREVIOUS leaves those at their
        // defaults. Any other type only starts the loading.
        if (type == UploadOrTemporaryType.CURRENT) {
            currentInspect?.let {
                viewModel.stopInspect(it, type, locationTimestamp, locationInfo, notCheckAttachment)
            }
        } else if (type == UploadOrTemporaryType.PREVIOUS) {
            previousInspect?.let {
                viewModel.stopInspect(it, type, notCheckAttachment = notCheckAttachment)
            }
        }

    }

    /**
     * Called once preparation is done: it marks the inspection state as running and loads the task
     * items for the current inspection.
     */
    override fun startNewInspect() {
        Logger2.e("准备工作完成，可以请求开始巡查")
        viewBinding.tvProjectName.text = taskName
        baseInspectUtil.updateInspectState(true, false, this.hashCode().toString())
        viewModel.getTaskItem(currentInspect, inspectRelation)
    }

    /**
     * 设置Back监听
     */
    override fun onBackPressed() {
        // Back is blocked only while an inspection is running; when paused, or with no inspection,
        // the screen leaves normally.
        if (currentInspect != null && step == 0) {
            showMsgDialog("请先结束或者暂停巡查！")
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Instead of showing a stop dialog for the previous inspection, the screen simply closes.
     */
    override fun showPreviousStopDialog() {
        finish()
    }

    override fun showResumeUnfinishedDialog(previousInspect: InspectRecord) {
        // The previous inspection's items are loaded before the base dialog appears, so the tabs
        // are filled whichever choice the user makes.
        viewModel.getTaskItem(previousInspect, inspectRelation)
        super.showResumeUnfinishedDialog(previousInspect)
    }

    /**
     * A resumed inspection comes back paused (buttons 2, state 1), and the user must tap resume.
     * The duration is read once from the record, and the database LiveData updates it after that.
     */
    override fun onInspectResumed() {
        Logger2.e("继续今天未结束的设备巡查")
        viewBinding.tvProjectName.text = taskName
        viewModel.getTaskItem(currentInspect, inspectRelation)
        currentInspect?.let {
            viewModel.getReportCount(it)
            viewBinding.tvDuration.text = viewModel.getInspectDuration(it)
            viewBinding.root.findViewById<TextView>(R.id.tvTitle).text = "巡查中"
            //按钮状态转换
            updateButtonState(2)
            //状态转换
            setInspectState(1)
            observeDurationData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        HandWritingDialogManager.dismiss()
        loadingDialog3?.let {
            if (it.isShowing) {
                it.dismissAllowingStateLoss()
            }
            loadingDialog3 = null
        }
        // The base inspect state is reset only when no inspection is active; an active inspection
        // keeps its state after the screen closes.
        if (currentInspect == null) {
            baseInspectUtil.updateInspectState(false, false, this.hashCode().toString())
        }
        // observeForever has no lifecycle owner, so the observer must be removed by hand or the
        // LiveData keeps delivering to it.
        durationLiveData?.removeObserver(durationObserver)
    }

    /**
     * limitTime is the required minimum in minutes, taken from checkInspectDurationLimit.
     */
    private fun showDurationTooShortWarning(limitTime: Int) {
        showMessage("您的巡查时间没有达到最低要求的${limitTime}分钟,请继续巡查！")
    }

}
