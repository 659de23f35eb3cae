/*
 * Base screen for running one inspection record, letting a subclass supply the resume and
 * start-new behaviour. observeStates registers the view-model observers, then in a coroutine reads
 * the record and options from the intent and asks the view model to check inspection state. The
 * view model answers through LiveData: resume today's unfinished record, ask about an unfinished
 * one, start fresh, or report older records it auto-saved as temporary. The record being worked on
 * (currentInspect) and an unfinished one the user declined (previousInspect) are kept apart. The
 * stop dialog offers temporary save or upload for either; success then closes the screen or starts
 * a new inspection.
 */
package com.telrolia.ecloudinspectbase.base.inspect

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.core.AppProvider
import inspect.callback.InspectStatusListener
import com.telrolia.ecloudinspectbase.base.BaseActivity
import com.telrolia.ecloudinspectbase.bean.type.UploadOrTemporaryType
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import app.dialog.AlertDialogFragment
import app.event.BusEvent as AppEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.filter.AMapLocationWrapper
import logging.Logger2 as Logger
import inspect.data.InspectRecord
import router.Router2 as Router
import debug.inspect.BaseInspectUtil
import java.lang.ref.WeakReference

/**
 *@FileName : BaseInspectActivity
 */
abstract class BaseInspectActivity<VB : ViewBinding, VM : BaseInspectViewModel<*>>() :
    BaseActivity<VB, VM>() {

    /**
     * Called once currentInspect, taskName and inspectRelation all point at the resumed record,
     * from either the resume observer or the resume dialog.
     */
    abstract fun onInspectResumed()

    /**
     * Record this screen works on; cleared before finish() when its temporary save or upload
     * succeeds.
     */
    var currentInspect: InspectRecord? = null
    /**
     * Unfinished record offered in the resume dialog; kept so the user can save or upload it, then
     * cleared on success.
     */
    var previousInspect: InspectRecord? = null
    /**
     * Read from the intent and passed unchanged to the view model's state check.
     */
    private var allowTodayBeforeInspectResume: Boolean = false
    /**
     * Only showStopDialog sets this, and the dialog's dismiss listener resets it to null.
     */
    var uploadDialog: AlertDialogFragment? = null
        private set
    /**
     * Location values are sent only with the current record; calls for the previous record leave
     * them out.
     */
    var locationTimestamp: Long = 0L
    var locationInfo: AMapLocationWrapper? = null
    var step: Int = 0
    var inspectRelation: String = ""
    var taskName: String = ""

    /**
     * Lazy so viewModel is read on first use rather than during construction.
     */
    open val baseInspectUtil: BaseInspectUtil by lazy { viewModel.baseInspectUtil }

    /**
     * Looked up by router alias and may resolve to null, so every call goes through ?.
     */
    open val statusRefresh: InspectStatusListener? by lazy {
        Router.build(InspectStatusListener::class.java)
            .setAlias("/skmainpage/inspectstatusrefresh")
            .getService() as InspectStatusListener?
    }

    /**
     * Parcelable record wins; the database lookup runs on the IO dispatcher only when no
     * parcelable came and localInspectId is non-empty.
     */
    open suspend fun initFromIntent() {
        currentInspect = intent.extras?.getParcelable("inspectParcelable")
        val localInspectId = intent.extras?.getString("localInspectId")
        if (currentInspect == null && !localInspectId.isNullOrEmpty()) {
            withContext(Dispatchers.IO) {
                // A null DAO leaves currentInspect null, which the later state check receives as
                // is.
                currentInspect = InspectDatabase.database.getInspectDao()?.getInspect(localInspectId)
                Logger.e("bundle传的巡查实例为空，传达巡查id不为空，查找结果为:$currentInspect")
            }
        }
        // Comparing with true turns missing extras (null) into false.
        allowTodayBeforeInspectResume = intent.extras?.getBoolean("allowTodayBeforeInspectResume", false) == true
        inspectRelation = intent.extras?.getString("inspectRelation", "") ?: ""
        taskName = intent.extras?.getString("inspectTaskName", "") ?: ""
        // Task name falls back to one derived from the relation only when the extra is empty and a
        // relation was given.
        if (TextUtils.isEmpty(taskName) && !TextUtils.isEmpty(inspectRelation)) {
            taskName = viewModel.getInspectName(inspectRelation)
            Logger.e("从relation中解析任务名:$taskName")
        }
    }

    /**
     * Not cancelable, and attachments are checked before upload.
     */
    open fun showPreviousStopDialog() {
        showStopDialog(UploadOrTemporaryType.PREVIOUS, "请选择上次巡查的结束操作", false, false)
    }

    /**
     * finishType is 0 for temporary save and 1 for upload, as the observers pass them; for example
     * an upload of the current record refreshes its status, toasts the upload message, posts the
     * home refresh event and finishes.
     */
    open fun onInspectSaveOrUploadSuccess(finishType: Int, type: UploadOrTemporaryType) {
        if (type == UploadOrTemporaryType.CURRENT) {
            val inspect = currentInspect
            val inspectId = inspect?.inspectId
            if (inspectId != null) {
                statusRefresh?.onRefreshInspectStatus(inspectId)
            }
        } else {
            val inspect = previousInspect
            val inspectId = inspect?.inspectId
            if (inspectId != null) {
                statusRefresh?.onRefreshInspectStatus(inspectId)
            }
        }

        if (type == UploadOrTemporaryType.CURRENT) {
            currentInspect = null
            viewModel.loadDataSuccess()
            val message = if (finishType == 0) "暂存成功！" else "上报成功！"
            Logger.e(message + ",关闭定位，退出巡查页")
            Toast.makeText(AppProvider.application, message, Toast.LENGTH_SHORT).show()
            // Clears the state that onInitFinished set to true, true under the same hashCode key.
            baseInspectUtil.updateInspectState(false, false, hashCode().toString())
            baseInspectUtil.clearInspectId()
            if (finishType == 1) {
                AppEvent.post(AppEvent("skmainpage_home_refresh"))
            }
            finish()
        } else {
            // Once the previous record is dealt with, the screen moves straight on to a fresh
            // inspection.
            previousInspect = null
            Logger.e("暂存上报之前的巡查结束")
            startNewInspect()
        }
    }

    override fun onInitFinished() {
        super.onInitFinished()
        baseInspectUtil.updateInspectState(true, true, hashCode().toString())
    }

    /**
     * Default only shows a notice; the list is there for overrides.
     */
    open fun onTodayUnfinishedAutoTemporary(inspectList: List<InspectRecord>) {
        showMessage("今天之前未结束的巡查已为您自动暂存，请前往暂存记录中处理！")
    }

    /**
     * Loading starts before the check; configCode comes from the base activity.
     */
    open fun checkInspectState2() {
        viewModel.startLoadingData()
        viewModel.checkInspectState(currentInspect, configCode, inspectRelation, allowTodayBeforeInspectResume)
    }

    open fun registerObservers() {
        lifecycle.addObserver(viewModel.aMapSensorHelper.getLifecycleObserver())
        // Only the first saved record's id gets a status refresh, and nothing is refreshed for an
        // empty list.
        viewModel.temporaryTodayBeforeInspectSuccess.observe(this) {
            baseInspectUtil.updateInspectState(false, false, hashCode().toString())
            Logger.e("今天之前未结束的巡查已经暂存:$it")
            val inspectId = it.firstOrNull()?.inspectId
            if (inspectId != null) {
                statusRefresh?.onRefreshInspectStatus(inspectId)
            }
            onTodayUnfinishedAutoTemporary(it)
        }
        viewModel.resumeTodayUnfinishedInspect.observe(this) { inspect ->
            Logger.e("存在今天内未结束的巡查:$inspect")
            // A record without extend task name leaves taskName empty rather than keeping the
            // earlier value.
            taskName = inspect?.extend?.taskName ?: ""
            // A null id keeps the relation read from the intent.
            inspect?.inspectId?.let { inspectRelation = it }
            currentInspect = inspect
            onInspectResumed()
        }
        viewModel.readyToStartNewInspect.observe(this) {
            startNewInspect()
        }
        // Any error from the state check closes the screen.
        viewModel.checkInspectError.observe(this) {
            Logger.e("检查巡查状态出错:$it")
            finish()
        }
        viewModel.showResumeTodayUnfinishedInspectDialog.observe(this) {
            previousInspect = it
            Logger.e("弹窗提示存在未结束的巡查$it")
            showResumeUnfinishedDialog(it)
        }
        viewModel.temporaryInspectSuccess.observe(this) {
            Logger.e("暂存成功，" + it.type)
            onInspectSaveOrUploadSuccess(0, it)
        }
        viewModel.uploadInspectSuccess.observe(this) {
            Logger.e("上报成功，" + it.type)
            onInspectSaveOrUploadSuccess(1, it)
        }
        // A failed upload of the current record reopens the stop dialog with attachment checking
        // turned off; for the previous record it falls back to a temporary save, or does nothing
        // if previousInspect is null.
        viewModel.stopInspectFailed.observe(this) { type ->
            if (type == UploadOrTemporaryType.CURRENT) {
                viewModel.loadDataFailure()
                Logger.e("巡查任务上报失败!")
                showStopDialog(UploadOrTemporaryType.CURRENT, "上报失败，请重试或者先将巡查暂存！", false, true)
            } else {
                previousInspect?.let {
                    viewModel.temporaryInspect(it, UploadOrTemporaryType.PREVIOUS)
                }
            }
        }
        // For the current record the user confirms before uploading again with the attachment
        // check skipped; cancelling does nothing more since loading already ended. A previous
        // record is saved as temporary instead.
        viewModel.attachmentLost.observe(this) { type ->
            if (type == UploadOrTemporaryType.CURRENT) {
                viewModel.loadDataFailure()
                Logger.e("上报巡查时检测发现存在附件丢失情况")
                showConfirmDialog(
                    "检测到巡查记录部分照片缺失，是否继续上传？",
                    "温馨提示",
                    {
                        // Upload anyway, skipping the attachment check
                        currentInspect?.let { inspect ->
                            viewModel.startLoadingData()
                            viewModel.stopInspect(inspect, UploadOrTemporaryType.CURRENT, locationTimestamp, locationInfo, true)
                        }
                    },
                    { }
                )
            } else {
                previousInspect?.let {
                    viewModel.temporaryInspect(it, UploadOrTemporaryType.PREVIOUS)
                }
            }
        }
    }

    /**
     * Observers are registered before the coroutine that triggers the state check, so the answer
     * has a handler.
     */
    override fun observeStates() {
        super.observeStates()
        registerObservers()
        // The static holder reaches the activity only through a WeakReference.
        activityRef = InspectActivityRef(WeakReference(this))
        // lifecycleScope ties the intent reading and check to this activity's lifecycle.
        lifecycleScope.launch {
            initFromIntent()
            checkInspectState2()
        }
        Logger.e("读取到的configCode->$configCode")
    }

    /**
     * The task is named in the prompt only when both names are non-empty and differ: extend "A"
     * with current "B" names "A"; equal or empty names give the generic text.
     */
    open fun showResumeUnfinishedDialog(inspect: InspectRecord) {
        val extendTaskName = inspect.extend.taskName
        val currentTaskName = taskName
        val message = if (!extendTaskName.isNullOrEmpty() && !currentTaskName.isNullOrEmpty() && extendTaskName != currentTaskName) {
            "检测到您有一个“$extendTaskName”的暂未结束的巡查任务，是否继续上次“$extendTaskName”的巡查？"
        } else {
            "检测到您有暂未结束的巡查任务，是否继续上次巡查?"
        }
        Logger.e("继续巡查弹窗内容:$message")
        showWarningDialog(
            message,
            {
                Logger.e("继续上次未结束的巡查")
                // Sets the same fields in the same order as the resume observer before calling
                // onInspectResumed.
                taskName = inspect.extend.taskName ?: ""
                inspectRelation = inspect.inspectId ?: inspectRelation
                currentInspect = inspect
                onInspectResumed()
            },
            {
                Logger.e("不继续上次未结束的巡查")
                showPreviousStopDialog()
            }
        )
    }

    open fun temporaryInspectByType(type: UploadOrTemporaryType) {
        viewModel.startLoadingData()
        // The early return ends the method once the current record is handed over; with no current
        // record nothing is sent.
        if (type == UploadOrTemporaryType.CURRENT) {
            currentInspect?.let {
                viewModel.temporaryInspect(it, type, locationTimestamp, locationInfo)
                return
            }
        } else if (type == UploadOrTemporaryType.PREVIOUS) {
            previousInspect?.let {
                viewModel.temporaryInspect(it, type)
            }
        }
    }

    /**
     * Same dispatch as temporaryInspectByType; the previous record passes only the attachment
     * flag, by name, leaving other arguments at their defaults.
     */
    open fun stopInspectByType(type: UploadOrTemporaryType, ignoreAttachment: Boolean) {
        viewModel.startLoadingData()
        if (type == UploadOrTemporaryType.CURRENT) {
            currentInspect?.let {
                viewModel.stopInspect(it, type, locationTimestamp, locationInfo, ignoreAttachment)
                return
            }
        } else if (type == UploadOrTemporaryType.PREVIOUS) {
            previousInspect?.let {
                viewModel.stopInspect(it, type, notCheckAttachment = ignoreAttachment)
            }
        }
    }

    /**
     * A stop dialog still showing is dismissed, allowing state loss since the activity is going
     * away.
     */
    override fun onDestroy() {
        super.onDestroy()
        uploadDialog?.let {
            if (it.isShowing) {
                it.dismissAllowingStateLoss()
            }
        }
    }

    abstract fun onInspectLoaded(inspect: InspectRecord)

    abstract fun startNewInspect()

    /**
     * Closes the inherited message and confirm dialogs and any earlier stop dialog so only this
     * one shows; a null message uses the default text, and cancelAble controls both back and
     * outside-touch cancel.
     */
    open fun showStopDialog(type: UploadOrTemporaryType, message: String?, cancelAble: Boolean, notCheckAttachment: Boolean) {
        messageDialog?.let {
            if (it.isShowing) {
                it.dismissAllowingStateLoss()
            }
        }
        confirmDialog?.let {
            if (it.isShowing) {
                it.dismissAllowingStateLoss()
            }
        }
        uploadDialog?.let {
            if (it.isShowing) {
                it.dismissAllowingStateLoss()
            }
        }

        val alertDialog = AlertDialogFragment().apply {
            setButtonTexts("暂存", "上报")
            setTitle("温馨提示")
            setMessage(message ?: "选择数据上报，还是暂存到手机？")
            isCancelable = cancelAble
            setCanceledOnTouchOutside(cancelAble)
            // Buttons are temporary save then upload; both pass the activity explicitly to the
            // static handlers.
            setButtonListeners(
                { onTemporaryClick(this, this@BaseInspectActivity, type, it) },
                { onUploadClick(this, this@BaseInspectActivity, type, notCheckAttachment, it) }
            )
            // Dismissal by any route clears uploadDialog, so onDestroy and later calls never touch
            // a closed dialog.
            setOnDismissListener { onUploadDialogDismiss(this@BaseInspectActivity, it) }
        }
        uploadDialog = alertDialog
        alertDialog.show(supportFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // GPS settings are checked on every resume, including returns from other screens.
        viewModel.checkGpsSetting()
    }

    companion object {
        /**
         * Only observeStates assigns this; outside code can read it but not replace it.
         */
        var activityRef: InspectActivityRef? = null
            private set

        /**
         * Closes the dialog before starting the save so it cannot be pressed twice.
         */
        private fun onTemporaryClick(
            dialog: AlertDialogFragment,
            activity: BaseInspectActivity<*, *>,
            type: UploadOrTemporaryType,
            view: View
        ) {
            Logger.e("选择暂存巡查")
            dialog.dismissAllowingStateLoss()
            activity.temporaryInspectByType(type)
        }

        /**
         * Dismisses first, then uploads with the attachment flag chosen when the dialog was built.
         */
        private fun onUploadClick(
            dialog: AlertDialogFragment,
            activity: BaseInspectActivity<*, *>,
            type: UploadOrTemporaryType,
            ignoreAttachment: Boolean,
            view: View
        ) {
            Logger.e("选择上报巡查")
            dialog.dismissAllowingStateLoss()
            activity.stopInspectByType(type, ignoreAttachment)
        }

        /**
         * Runs from the dismiss listener, dropping the activity's hold on the closed dialog.
         */
        private fun onUploadDialogDismiss(activity: BaseInspectActivity<*, *>, dialogInterface: DialogInterface) {
            activity.uploadDialog = null
        }
    }
}
