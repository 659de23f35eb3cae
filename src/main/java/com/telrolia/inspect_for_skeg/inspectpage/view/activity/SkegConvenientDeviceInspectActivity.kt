/*
 * Runs one equipment inspection on screen: it starts, pauses, resumes and stops it, lists the task
 * items to check and opens an issue page for each item. Observers registered in onInitViews turn
 * view-model LiveData into UI changes such as a new inspection, the task list, the report count,
 * the signature request, upload progress and a slow network. The field step (0 running, 1 paused)
 * is changed only through setInspectState, and every call to it is paired with a button layout
 * from updateButtonsForState (1 for running, 2 for paused). Stopping goes from the stop button
 * through the duration check and the unfilled-item check, then the signature step, then
 * stopInspectByType under a cancelable loading dialog.
 */
package com.telrolia.inspect_for_skeg.inspectpage.view.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.melravex.ui.ConvenientProjectAdapter
import com.didi.drouter.annotation.Router
import com.telrolia.ecloudinspectbase.base.inspect.BaseInspectActivity
import com.telrolia.ecloudinspectbase.base.issue.bean.IssueBundleShowValue
import com.telrolia.ecloudinspectbase.bean.state.LoadingStatus
import com.telrolia.ecloudinspectbase.bean.state.NetworkState
import com.telrolia.ecloudinspectbase.bean.type.UploadOrTemporaryType
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import com.telrolia.inspect_for_skeg.R
import com.telrolia.inspect_for_skeg.bean.SkegConvenientTaskShowWrapper
import com.telrolia.inspect_for_skeg.databinding.ActivityConvenientDeviceInspectBinding
import com.telrolia.inspect_for_skeg.inspectpage.viewmodel.SkegConvenientDeviceInspectViewModel
import com.telrolia.inspect_for_skeg.issuepage.view.SkegConvenientIssueActivity
import loading.LoadingDialog
import inspect.data.InspectRecord
import inspect.data.InspectReport
import app.handwriting.HandWritingDialog
import app.handwriting.HandWritingDialogManager
import app.inspect.route.RouterInterceptor
import java.lang.ref.WeakReference
import kotlinx.coroutines.cancel
import logging.Logger2
import app.inspect2.InspectUploadManager
import app.inspect2.IssueUploader
import app.inspect.upload.TimeUtil

/**
 * The page is reached through this route path, and RouterInterceptor runs before the route is
 * delivered.
 */
@Router(
    path = "/skeg/convenient_device_inspect",
    interceptor = [RouterInterceptor::class]
)
class SkegConvenientDeviceInspectActivity :
    BaseInspectActivity<ActivityConvenientDeviceInspectBinding, SkegConvenientDeviceInspectViewModel>(),
    ConvenientProjectAdapter.ProjectClickListener {
    /**
     * Holds the activity weakly because the LiveData is observed forever, with no lifecycle owner;
     * onDestroy removes it.
     */
    private val durationObserver = DurationObserver(WeakReference(this))
    private var titleText: String = "巡查准备"
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResultCallback(result)
        }
    private var selectedPosition = -1
    /**
     * The task row whose issue page is open; handleBindIssueResult writes the returned report into
     * this row.
     */
    private var pendingTaskItem: SkegConvenientTaskShowWrapper? = null

    /**
     * Kept only so onDestroy can detach durationObserver from the same LiveData.
     */
    private var durationData: LiveData<String?>? = null
    private var taskAdapter: ConvenientProjectAdapter? = null
    /**
     * The upload loading dialog now on screen, or null; its dismiss listener resets it so the next
     * LOADING builds a new one.
     */
    private var loadingDialog2: LoadingDialog? = null

    /**
     * Built on first use, when the first loading dialog is created, and shared by every later
     * dialog as its cancel action.
     */
    private val clickListener: ClickListener by lazy {
        ClickListener(WeakReference(this))
    }

    override fun setStatusBarStyle() {
        super.setStatusBarStyle()
        // Keeps the screen on while this window is visible, so the running timer stays readable.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    override fun onInitFinished() {

    }


    override fun onInitViews() {
        super.onInitViews()
        // Upload progress fills the dialog text with the current index and total, for example 2
        // and 5; a null value restores the default waiting text.
        IssueUploader.progress.observe(this, {
            Logger2.e("设备巡查页面附件上报状态:${it?.currentUploadIndex}->${it?.totalUploadCount}")
            if (it != null) {
                loadingDialog2?.setMessage("正在上报第${it.currentUploadIndex}/${it.totalUploadCount}个问题的附件，\n请耐心等候...")
            } else {
                loadingDialog2?.setMessage(getString(R.string.dialoglib_waitting))
            }
        })
        viewModel.cancelableLoadingStatus.observe(this, {
            if (it == LoadingStatus.LOADING) {
                // A second LOADING while a dialog is already showing must not stack another
                // dialog.
                if (loadingDialog2?.isShowing == true) {
                    return@observe
                }
                val loadingDialog = LoadingDialog()
                loadingDialog.isCancelable = false
                loadingDialog.setCanceledOnTouchOutside(false)
                loadingDialog.setCancelListener(clickListener)
                loadingDialog.setOnDismissListener {
                    loadingDialog2 = null
                }
                loadingDialog2 = loadingDialog
                loadingDialog2?.show(supportFragmentManager)
            } else if (it == LoadingStatus.LOAD_FAILURE || it == LoadingStatus.LOAD_SUCCESS) {
                // Checking isAdded skips a dialog that is not attached; dismissAllowingStateLoss
                // also works after the state has been saved.
                if (loadingDialog2?.isAdded == true && loadingDialog2?.isShowing == true) {
                    loadingDialog2?.dismissAllowingStateLoss()
                }
            }
        })
        viewModel.taskItemDataList.observe(this, { list ->
            onTaskListUpdated(list)
        })

        viewModel.reportList.observe(this, { list ->
            viewBinding.tvIssueCount.text = list.size.toString()
        })

        // A started inspection refreshes its status by id, becomes current, is marked running with
        // the matching button layout, and then starts the duration observer.
        viewModel.newInspect.observe(this, { inspect ->
            Logger2.e("开始了一个新的巡查" + inspect.extend.taskName)
            val code: String? = inspect.inspectId
            if (code != null) {
                statusRefresh?.onRefreshInspectStatus(code)
            }
            currentInspect = inspect
            setInspectState(0)
            updateButtonsForState(1)
            observeDuration()
        })
        // false goes straight to the stop confirmation; true asks for a signature first, and
        // saving it leads to saveHandWritingResult.
        viewModel.showHandWriting.observe(this, { show ->
            Logger2.e("是否需要签名" + show)
            if (!show) {
                showStopDialog(UploadOrTemporaryType.CURRENT, null, false, false)
            } else {
                showSignature(UploadOrTemporaryType.CURRENT)
            }
        })
        viewModel.saveHandWritingResult.observe(this, { result ->
            if (result.success) {
                // Button index 0 from the signature dialog stores the record temporarily; any
                // other index stops and uploads with the attachment check on (notCheckAttachment
                // false).
                if (result.btnIndex == 0) {
                    temporaryInspectByType(result.type)
                } else {
                    stopInspectByType(result.type, false)
                }
            } else {
                showMsgDialog("签名保存失败，请重试！")
            }
        })

        // Closes any confirm or upload dialog so only this message remains; its action finishes
        // the page.
        viewModel.slowlyNetworkSpeed.observe(this, {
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
        })

        // true blocks the stop with a message; false continues to the signature step.
        viewModel.showFullReportWarning.observe(this, { showWarning ->
            if (showWarning) {
                showMessage("存在未填报的巡查项，请填报完成再提交！")
            } else {
                stopAndShowHandWriting()
            }
        })
    }

    /**
     * Marks the inspection paused, which also records locationTimestamp, before asking the view
     * model whether a signature is needed.
     */
    private fun stopAndShowHandWriting() {
        setInspectState(1)
        updateButtonsForState(2)
        viewModel.checkToShowHandWriting(currentInspect)
    }

    /**
     * Used for an inspection left unfinished: the stored duration is shown at once, before
     * durationObserver delivers updates.
     */
    override fun onInspectResumed() {
        Logger2.e("继续今天未结束的设备巡查")
        viewBinding.tvProjectName.text = taskName
        viewModel.getTaskItem(currentInspect, inspectRelation)
        currentInspect?.let {
            viewModel.getReportCount(it)
            viewBinding.tvDuration.text = viewModel.getInspectDuration(it)
            viewBinding.root.findViewById<TextView>(R.id.tvTitle).text = "巡查中"
            // A resumed inspection starts out paused
            updateButtonsForState(2)
            setInspectState(1)
            observeDuration()
        }
    }

    /**
     * Gives baseInspectUtil the inspection id, then observes that record's duration from the
     * database; the !! throws if the DAO is null.
     */
    private fun observeDuration() {
        currentInspect?.let {
            baseInspectUtil.setInspectId(it.id)
            val data = InspectDatabase.database.getInspectDao()!!.observeInspectState(it.id)
            data?.observeForever(durationObserver)
            durationData = data
        }
    }

    override fun onNetworkStateChanged(state: NetworkState) {

    }

    override fun onInspectLoaded(inspect: InspectRecord) {
        viewModel.getReportCount(inspect)
    }

    /**
     * WRITE_EXTERNAL_STORAGE is requested only below Android 10 (API 29); from then on the list is
     * empty.
     */
    override fun getPermissions(): MutableList<String> {
        val permissions = mutableListOf<String>()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return permissions
    }

    override fun observeStates() {
        super.observeStates()
        // Sets the title to titleText after the base observers are attached; later state changes
        // overwrite it.
        viewBinding.root.findViewById<TextView>(R.id.tvTitle).text = titleText
    }

    override fun showResumeUnfinishedDialog(inspect: InspectRecord) {
        // Loads the task items of the unfinished inspection before the base class asks whether to
        // resume it.
        viewModel.getTaskItem(inspect, inspectRelation)
        super.showResumeUnfinishedDialog(inspect)
    }

    override fun stopInspectByType(type: UploadOrTemporaryType, notCheckAttachment: Boolean) {
        // The cancelable loading comes first so that ClickListener can cancel the upload while it
        // runs.
        viewModel.startCancelableLoading()
        if (type == UploadOrTemporaryType.CURRENT) {
            currentInspect?.let { inspect ->
                viewModel.stopInspect(
                    inspect,
                    type,
                    locationTimestamp,
                    locationInfo,
                    notCheckAttachment
                )
            }
        } else if (type == UploadOrTemporaryType.PREVIOUS) {
            // A previous inspection is stopped without the location time and info that the current
            // one passes.
            previousInspect?.let { inspect ->
                viewModel.stopInspect(inspect, type, notCheckAttachment = notCheckAttachment)
            }
        }
    }

    override fun initBackButton() {
        super.initBackButton()
        viewBinding.btnStartInspect.setOnClickListener {
            requestStartInspect()
        }
        viewBinding.btnStopInspect.setOnClickListener {
            // The limit is computed from the displayed duration text; a value of 0 or less allows
            // the stop, and a positive value, such as 10, is shown as the required minutes.
            val inspectDurationLimit =
                viewModel.checkInspectDurationLimit(
                    inspectRelation,
                    viewBinding.tvDuration.text.toString()
                )
            if (inspectDurationLimit <= 0) {
                viewModel.checkToShowFullReportWarning(currentInspect)
            } else {
                showDurationTooShort(inspectDurationLimit)
            }
        }
        // Toggles on step: running (0) becomes paused with layout 2; anything else becomes running
        // with layout 1.
        viewBinding.btnPauseOrResumeInspect.setOnClickListener {
            if (step == 0) {
                setInspectState(1)
                updateButtonsForState(2)
            } else {
                setInspectState(0)
                updateButtonsForState(1)
            }
        }
    }

    private fun onTaskListUpdated(taskItemShowWrapperList: List<SkegConvenientTaskShowWrapper>?) {
        taskItemShowWrapperList?.let { setupTaskList(it) }
    }

    /**
     * Each list update builds a new adapter instead of changing the old one.
     */
    private fun setupTaskList(taskPointItemDataList: List<SkegConvenientTaskShowWrapper>) {
        taskAdapter = ConvenientProjectAdapter(taskPointItemDataList, this)
        viewBinding.rvItemRoot.layoutManager = LinearLayoutManager(this)
        viewBinding.rvItemRoot.adapter = taskAdapter
    }

    override fun onProjectClick(position: Int, projectData: SkegConvenientTaskShowWrapper) {
        // Opens the issue page only when an inspection exists and is not paused; otherwise the
        // message depends on whether an inspection exists.
        if (currentInspect != null && step != 1) {
            val intent = Intent(this, SkegConvenientIssueActivity::class.java)
            selectedPosition = position
            pendingTaskItem = projectData
            intent.putExtras(
                bundleOf(
                    "reportPageConfig" to viewModel.convenientDeviceReportConfig,
                    "inspectParcelable" to currentInspect,
                    "taskItemTaskId" to projectData.projectId,
                    "bindIssueParcelable" to projectData.bindReport,
                    "issueBundle" to IssueBundleShowValue(
                        projectData.projectId,
                        projectData.projectName
                    )
                )
            )
            // The "bindIssueParcelable" key sent here is the same key handleBindIssueResult reads
            // from the result.
            resultLauncher.launch(intent)
        } else {
            if (currentInspect != null) {
                showMessage("请先继续巡查！")
            } else {
                showMessage("请先开始巡查！")
            }
        }
    }

    private fun requestStartInspect() {
        Logger2.e("请求开始巡查接口，开始巡查！")
        viewModel.startInspect(configCode, taskName, inspectRelation)
    }

    override fun showPreviousStopDialog() {
        finish()
    }

    private fun onActivityResultCallback(result: ActivityResult) {
        // Only RESULT_OK with extras changes anything; a canceled page leaves the row as it was.
        if (result.resultCode == RESULT_OK) {
            result.data?.extras?.let { bundle ->
                handleBindIssueResult(bundle)
            }
        }
    }

    private fun handleBindIssueResult(bundle: Bundle) {
        // Reloads the report count for every accepted result, even when no row is pending.
        currentInspect?.let { viewModel.getReportCount(it) }
        pendingTaskItem?.let { taskItem ->
            val bindIssueParcelable =
                bundle.getParcelable<InspectReport>("bindIssueParcelable")
            // A missing report in the bundle stores null and clears the row's binding;
            // reportStateNormal then becomes null as well.
            taskItem.bindReport = bindIssueParcelable
            taskItem.reportStateNormal = bindIssueParcelable?.extend?.isNormalState
            // Refreshes the whole list because the row's position is not used here.
            taskAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 0 shows only start; 1 shows stop and pause; 2 shows stop and resume; any other value changes
     * nothing.
     */
    private fun updateButtonsForState(buttonState: Int) {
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
     * Sets step, which the pause toggle, onProjectClick and onBackPressed read; hashCode tells
     * baseInspectUtil which activity instance is reporting.
     */
    private fun setInspectState(inspectState: Int) {
        step = inspectState
        when (inspectState) {
            0 -> {
                Logger2.e("改变巡查状态为巡查中")
                viewBinding.root.findViewById<TextView>(R.id.tvTitle).text = "巡查中"
                baseInspectUtil.updateInspectState(true, false, hashCode().toString())
            }

            1 -> {
                Logger2.e("改变巡查状态为暂停")
                // The pause time goes into locationTimestamp, which stopInspectByType passes on
                // when stopping the current inspection.
                locationTimestamp = TimeUtil.now()
                viewBinding.root.findViewById<TextView>(R.id.tvTitle).text = "巡查暂停"
                baseInspectUtil.updateInspectState(false, false, hashCode().toString())
            }
        }
    }

    private fun showSignature(type: UploadOrTemporaryType) {
        // The image name is the inspection id plus ".jpg", for example 42 gives "42.jpg"; a null
        // inspection gives "null.jpg".
        HandWritingDialogManager.showHandWritingDialog(
            this,
            null,
            0,
            "${currentInspect?.id}.jpg",
            object : HandWritingDialog.ResultCallback {
                override fun onResult(btnIndex: Int, imgPath: String, imgBase64: String) {
                    // An empty path or Base64 text counts as a cancel, and nothing is saved.
                    if (imgPath.isEmpty() || imgBase64.isEmpty()) {
                        Logger2.e("用户取消签名")
                    } else {
                        Logger2.e("签名完成:$imgPath,,${imgBase64.length}")
                        viewModel.saveHandWriting(currentInspect, imgPath, btnIndex, type)
                    }
                }
            })
    }

    override fun onBackPressed() {
        // Back is blocked only while running; a paused page, or one with no inspection, closes
        // normally.
        if (currentInspect != null && step == 0) {
            showMsgDialog("请先结束或者暂停巡查！")
        } else {
            super.onBackPressed()
        }
    }

    override fun startNewInspect() {
        Logger2.e("准备工作完成，可以请求开始巡查")
        viewBinding.tvProjectName.text = taskName
        // Marks the page as running in baseInspectUtil and loads the task items before the
        // inspection is requested.
        baseInspectUtil.updateInspectState(true, false, hashCode().toString())
        viewModel.getTaskItem(currentInspect, inspectRelation)
    }

    override fun onDestroy() {
        super.onDestroy()
        HandWritingDialogManager.dismiss()
        if (loadingDialog2?.isShowing == true) {
            loadingDialog2?.dismissAllowingStateLoss()
        }
        loadingDialog2 = null
        // Only a page that never got an inspection resets the state to not running; an existing
        // inspection keeps its state.
        if (currentInspect == null) {
            baseInspectUtil.updateInspectState(false, false, hashCode().toString())
        }
        // Without this removal the forever observer would keep receiving updates after the page is
        // gone.
        durationData?.removeObserver(durationObserver)
    }

    /**
     * Cancel action of the loading dialog; it holds the activity weakly and does nothing once the
     * activity is gone.
     */
    class ClickListener(private val reference: WeakReference<SkegConvenientDeviceInspectActivity>) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            reference.get()?.let { activity ->
                Logger2.e("主动选择取消上报，弹窗确认")
                activity.showWarningDialog("取消上报将自动为您暂存巡查记录，是否取消上报?", {
                    Logger2.e("选择取消上报")
                    // Confirming cancels the shared upload scope and clears it, then closes the
                    // dialog and the page.
                    InspectUploadManager.scope?.cancel()
                    InspectUploadManager.scope = null
                    activity.loadingDialog2?.dismissAllowingStateLoss()
                    activity.finish()
                }, {
                    Logger2.e("用户没有取消上报")
                })
            }
        }
    }

    /**
     * Copies database duration updates into tvDuration while the activity still exists.
     */
    class DurationObserver(private val reference: WeakReference<SkegConvenientDeviceInspectActivity>) :
        Observer<String?> {
        override fun onChanged(t: String?) {
            t?.let { duration ->
                reference.get()?.let { activity ->
                    if (duration != "00:00:00") {
                        activity.viewBinding.tvDuration.text = duration
                    }
                }
            }
        }
    }

    /**
     * The message includes the required number of minutes returned by the limit check.
     */
    private fun showDurationTooShort(inspectDurationLimit: Int) {
        showMessage("您的巡查时间没有达到最低要求的${inspectDurationLimit}分钟,请继续巡查！")
    }
}
