/*
 * An abstract base activity that runs one inspection session. It reads the session and its flags
 * from the intent, checks GPS and battery settings through dialogs, and offers a choice between a
 * temporary save and a final report, which it hands to the presenter. The presenter answers
 * through the view callbacks below. These post a status refresh event, close the screen, or pass
 * control to the subclass hooks prepareStartNewInspect, pauseOrResumeInspect and resumeInspect.
 * beforeStartInspectCheck reads currentInspect and stopTodayBeforeUnfinishedInspect, which
 * preGetIntentData fills, so calling it first leaves the defaults in place. The wake lock and the
 * services started here are released in onDestroy.
 */
package com.telrolia.inspectbase.base.inspect.view.activity

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.telrolia.inspectbase.base.BaseActivity
import com.telrolia.inspectbase.base.inspect.contract.BaseInspectContract
import com.telrolia.inspectbase.base.inspect.presenter.BaseInspectPresenter
import com.telrolia.inspectbase.data.StopOrTemporaryType
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.extension.destroyService
import com.telrolia.inspectbase.extension.launchService
import com.telrolia.inspectbase.service.InspectDeleteService
import com.telrolia.inspectbase.service.TrajectoryUploadService
import com.telrolia.ecloudinspectbase.util.AMapSensorHelper
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.inspectbase.util.InspectRelationParser
import com.telrolia.inspectbase.util.KeepBackRunHelper
import com.telrolia.inspectbase.util.LocationUtil
import app.inspect.upload.TrueTimeUtils
import com.telrolia.inspectbase.util.WakeLockUtil

import logging.LogUtil

import event.EventBus as StatusEvent

import util.AppInfoUtil as GpsSettingHelper

import app.dialog.AlertDialogFragment as MessageDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description: 巡查Activity基类
 */
abstract class BaseInspectActivity<P : BaseInspectPresenter<*, *>> : BaseActivity<P>(),
    BaseInspectContract.IBaseInspectView {

    /**
     * 之前已显示电池对话框，防止多次显示
     */
    private var batteryDialogHadShown = false

    /*当前巡查*/
    var currentInspect: Inspect? = null
        protected set

    /*巡查的关联数据*/
    var relationData: String = ""
        protected set

    /*巡查的任务名*/
    protected var taskName: String = ""

    /**
     * 巡查类型Code
     */
    var inspectTypeCode: String = ""
        protected set

    //sensor帮助类
    val aMapSensorHelper = AMapSensorHelper()

    /**
     * Called from initData right after the helper's lifecycle observer is registered, so
     * subclasses configure a helper that is already tied to this activity's lifecycle.
     */
    abstract fun initSensorHelper()

    /*是否收集点*/
    protected var collectLocationPoint = true

    /*是否只保存第一个点*/
    protected var justFirstLocationPoint = false

    /*巡查暂停时间*/
    protected var pauseTime: Long = 0

    /*巡查正常结束标识，防止错误取消弹窗将继续巡查的巡查再次暂停*/
    protected var isStopOrTemporaryNormalCancel = false

    /**
     * 暂存、上报的弹框
     */
    protected var stopOrTemporaryDialog: MessageDialog? = null

    /**
     * 今天之前未结束的任务记录
     */
    protected var todayBeforeStoppedInspectList: List<Inspect>? = null

    /*是否显示今天之前未结束的巡查任务*/
    protected var showTodayBeforeTaskFinished = false

    /**
     * 今天未结束的任务
     */
    protected var todayUnfinishedInspect: Inspect? = null

    /*是否对今天之前的未结束的巡查进行操作*/
    protected var stopTodayBeforeUnfinishedInspect = true

    /**
     * Registers the sensor observer before subclass setup; onDestroy removes the same observer.
     */
    override fun initData() {
        super.initData()
        lifecycle.addObserver(aMapSensorHelper.sensorHelperObserver)
        initSensorHelper()
    }

    /**
     * Acquires the wake lock for the activity's whole life; onDestroy releases it. A missing
     * "inspectType" extra leaves the type code empty, and that code is later passed as the key for
     * the presenter's unfinished-inspection lookups.
     */
    override fun initView() {
        super.initView()
        inspectTypeCode = intent?.extras?.getString("inspectType") ?: ""
        LogUtil.log("当前巡查类型code->$inspectTypeCode")
        //禁止灭屏
        WakeLockUtil.acquireWakeLock()
    }

    /**
     * GPS打开提示弹窗
     */
    private val gpsTipsDialog: MessageDialog by lazy {
        // Cancel closes the activity, because an inspection cannot run without GPS. Confirm opens
        // the system GPS settings. When the user comes back, onResume asks the presenter to check
        // again.
        MessageDialog().apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            setMessage("您必须打开GPS才能进行巡查，以记录准确的轨迹！")
            setButtons("取消", "确定")
            setListeners(
                View.OnClickListener {
                    this.dismiss()
                    finish()
                },
                View.OnClickListener {
                    GpsSettingHelper.openGpsSettings(this@BaseInspectActivity)
                    this.dismiss()
                }
            )
        }
    }

    /**
     * 电池优化弹窗
     */
    private val batteryIgnoreDialog: MessageDialog by lazy {
        MessageDialog().apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            setMessage("为了巡查能够在后台更好的工作，请允许忽略电池优化！")
            setButtons("取消", "确定")
            setListeners(
                View.OnClickListener {
                    this.dismiss()
                },
                View.OnClickListener {
                    this.dismiss()
                    // Ignoring battery optimizations is only requested on API 23 (M) and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        KeepBackRunHelper.requestIgnoreBatteryOptimizations()
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // dismissAllowingStateLoss skips the saved-state check that a plain dismiss makes. Reading
        // isShowing on the lazy dialogs creates them even if they were never shown.
        if (stopOrTemporaryDialog?.isShowing == true) stopOrTemporaryDialog?.dismissAllowingStateLoss()
        if (gpsTipsDialog.isShowing) gpsTipsDialog.dismissAllowingStateLoss()
        if (batteryIgnoreDialog.isShowing) batteryIgnoreDialog.dismissAllowingStateLoss()
        // Stops the upload and delete services that beforeStartInspectCheck launches.
        destroyService(TrajectoryUploadService::class.java)
        destroyService(InspectDeleteService::class.java)
        lifecycle.removeObserver(aMapSensorHelper.sensorHelperObserver)
        //解除灭屏
        WakeLockUtil.releaseWakeLock()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the GPS settings screen triggers a fresh check.
        // Screens that do not collect points skip it.
        if (collectLocationPoint) {
            presenter.isOpenGps()
        }
    }

    /**
     * The parcelable from the intent is read first. When a non-empty "inspectId" extra is present,
     * a database lookup on the IO dispatcher replaces that value. The boolean flags fall back to
     * their field defaults.
     */
    protected suspend fun preGetIntentData() {
        currentInspect = intent.extras?.getParcelable("inspectParcelable")
        val inspectId = intent?.extras?.getString("inspectId")
        if (!TextUtils.isEmpty(inspectId)) {
            withContext(Dispatchers.IO) {
                currentInspect = InspectDataBaseUtil.inspectRepository.getInspectByLocalInspectId(inspectId!!)
            }
        }
        relationData = intent.extras?.getString("inspectRelation", "") ?: ""
        collectLocationPoint = intent?.getBooleanExtra("collectLocationPoint", true) ?: true
        justFirstLocationPoint = intent?.extras?.getBoolean("justFirstLocationPoint", false) ?: false
        stopTodayBeforeUnfinishedInspect =
            intent?.extras?.getBoolean("stopTodayBeforeUnfinishedInspect", true) ?: true
        taskName = intent.extras?.getString("inspectTaskName", "") ?: ""
        // Without an explicit task name, the name is taken from the relation data.
        if (TextUtils.isEmpty(taskName)) taskName = InspectRelationParser.getInspectName(relationData)
    }

    /**
     * Shown at most once per activity instance, because batteryDialogHadShown stays true after the
     * first show. The dialog is never shown on a finishing activity.
     */
    override fun showBatteryOptimizationTipsDialog() {
        if (isFinishing) return
        if (!batteryIgnoreDialog.isShowing && !batteryDialogHadShown) {
            batteryIgnoreDialog.show(supportFragmentManager)
            batteryDialogHadShown = true
        }
    }

    override fun showGpsTipDialog() {
        if (isFinishing) return
        if (!gpsTipsDialog.isShowing) {
            gpsTipsDialog.show(supportFragmentManager)
        }
    }

    /**
     * 显示上报、暂存弹框
     * @param type StopOrTemporaryType 弹框类型，即当前、以前
     * @param message String? 提示信息
     * @param cancelAble Boolean 可取消标识
     */
    protected fun showStopOrTemporaryInspectDialog(
        type: StopOrTemporaryType,
        message: String?,
        cancelAble: Boolean
    ) {
        // Resetting the flag makes any dismissal that does not come from a button count as a user
        // cancel in the dismiss listener.
        isStopOrTemporaryNormalCancel = false
        // One dialog is reused across calls. Its buttons and title are set only when it is
        // created, while the message, cancelability and listeners are replaced on every call.
        stopOrTemporaryDialog = stopOrTemporaryDialog ?: MessageDialog().apply {
            setButtons("暂存", "上报")
            setTitle("温馨提示")
        }
        stopOrTemporaryDialog?.apply {
            setMessage(message ?: "是否现在提交巡查任务？")
            setCancelable(cancelAble)
            setCanceledOnTouchOutside(cancelAble)
            setListeners(View.OnClickListener {
                LogUtil.log("选择暂存")
                showLoadingDialog()
                // Set before dismissing so the dismiss listener returns early instead of resuming
                // the inspection.
                isStopOrTemporaryNormalCancel = true
                dismissAllowingStateLoss()
                /**
                 * 暂存操作：记录结束点等内容
                 */
                this@BaseInspectActivity.lifecycleScope.launch(Dispatchers.Main) {
                    when (type) {
                        // CURRENT passes the recorded pauseTime as the end time, while PREVIOUS
                        // passes the current time from TrueTimeUtils. Both pass the current
                        // location as the end point.
                        StopOrTemporaryType.CURRENT -> currentInspect?.let {
                            presenter.temporaryInspect(
                                it,
                                type,
                                pauseTime,
                                LocationUtil.getNowLocationPoint()
                            )
                        }
                        StopOrTemporaryType.PREVIOUS -> todayUnfinishedInspect?.let {
                            presenter.temporaryInspect(
                                it,
                                type,
                                TrueTimeUtils.getNowTimeMillis(),
                                LocationUtil.getNowLocationPoint()
                            )
                        }
                    }
                }
            }, View.OnClickListener {
                LogUtil.log("选择结束")
                showLoadingDialog()
                // Same order as the save button: the flag is set before dismissing, so the dismiss
                // listener does not resume the inspection.
                isStopOrTemporaryNormalCancel = true
                dismissAllowingStateLoss()
                /**
                 * 结束操作：记录结束点等内容
                 */
                this@BaseInspectActivity.lifecycleScope.launch(Dispatchers.Main) {
                    when (type) {
                        StopOrTemporaryType.CURRENT -> currentInspect?.apply {
                            presenter.stopInspect(
                                this,
                                type,
                                pauseTime,
                                LocationUtil.getNowLocationPoint()
                            )
                        }
                        StopOrTemporaryType.PREVIOUS -> todayUnfinishedInspect?.apply {
                            presenter.stopInspect(
                                this,
                                type,
                                TrueTimeUtils.getNowTimeMillis(),
                                LocationUtil.getNowLocationPoint()
                            )
                        }
                    }
                }
            })
            // A dismissal by back press or outside touch (possible only when cancelAble is true)
            // resumes the inspection through pauseOrResumeInspect.
            setOnDismissListener {
                if (isStopOrTemporaryNormalCancel) {
                    return@setOnDismissListener
                }
                LogUtil.log("用户自己取消的对话框，恢复巡查")
                pauseOrResumeInspect()
            }
            show(supportFragmentManager)
        }
    }

    /**
     * 准备开始新的巡查
     */
    abstract fun prepareStartNewInspect()

    /**
     * 暂停或恢复巡查
     */
    abstract fun pauseOrResumeInspect()

    /**
     * 继续巡查
     */
    abstract fun resumeInspect()

    /**
     * Reopens the same dialog as cancelable with a retry message, so the user can report again or
     * save temporarily.
     */
    override fun stopCurrentInspectFailed(inspect: Inspect) {
        cancelLoadingDialog()
        LogUtil.log("巡查任务上报失败!")
        showStopOrTemporaryInspectDialog(
            StopOrTemporaryType.CURRENT,
            "上报失败，请重试或者先将巡查暂存！",
            true
        )
    }

    /**
     * Posts a refresh event keyed by the inspection's relation so other screens update, then
     * closes the activity.
     */
    override fun stopCurrentInspectSuccess(inspect: Inspect) {
        cancelLoadingDialog()
        Toast.makeText(applicationContext, "上报成功！", Toast.LENGTH_SHORT).show()
        //刷新巡查状态
        val inspectStatusRefreshEvent = StatusEvent("InspectStatusRefresh")
        inspectStatusRefreshEvent.put("relation", inspect.relation)
        StatusEvent.post(inspectStatusRefreshEvent)
        finish()
    }

    /**
     * When reporting an earlier unfinished inspection fails, it is saved temporarily instead, so
     * the flow still reaches prepareStartNewInspect through temporaryPreviousInspectSuccess.
     */
    override fun stopPreviousInspectFailed(inspect: Inspect) {
        lifecycleScope.launch(Dispatchers.Main) {
            todayUnfinishedInspect?.let {
                presenter.temporaryInspect(
                    it,
                    StopOrTemporaryType.PREVIOUS,
                    TrueTimeUtils.getNowTimeMillis(),
                    LocationUtil.getNowLocationPoint()
                )
            }
        }
    }

    /**
     * Once the earlier inspection is closed, the new inspection can start.
     */
    override fun stopPreviousInspectSuccess(inspect: Inspect) {
        //刷新巡查状态
        val inspectStatusRefreshEvent = StatusEvent("InspectStatusRefresh")
        inspectStatusRefreshEvent.put("relation", inspect.relation)
        StatusEvent.post(inspectStatusRefreshEvent)
        prepareStartNewInspect()
    }

    /**
     * Mirrors stopCurrentInspectSuccess for a temporary save: toast, refresh event, then close.
     */
    override fun temporaryCurrentInspectSuccess(inspect: Inspect) {
        cancelLoadingDialog()
        Toast.makeText(applicationContext, "暂存成功！", Toast.LENGTH_SHORT).show()
        //刷新巡查状态
        val inspectStatusRefreshEvent = StatusEvent("InspectStatusRefresh")
        inspectStatusRefreshEvent.put("relation", inspect.relation)
        StatusEvent.post(inspectStatusRefreshEvent)
        finish()
    }

    override fun temporaryPreviousInspectSuccess(inspect: Inspect) {
        //刷新巡查状态
        val inspectStatusRefreshEvent = StatusEvent("InspectStatusRefresh")
        inspectStatusRefreshEvent.put("relation", inspect.relation)
        StatusEvent.post(inspectStatusRefreshEvent)
        cancelLoadingDialog()
        prepareStartNewInspect()
    }

    /**
     * The flag and list are read later by showTipsByOrder, which shows the earlier-day tip before
     * anything else.
     */
    override fun stopTodayBeforeUnfinishedInspectSuccess(stoppedInspectList: List<Inspect>?) {
        showTodayBeforeTaskFinished = true
        this.todayBeforeStoppedInspectList = stoppedInspectList
        LogUtil.log("结束今天之前未结束的任务成功！")
    }

    override fun stopToadyBeforeUnfinishedInspectFailed() {
        showTodayBeforeTaskFinished = false
        LogUtil.log("结束今天之前未结束的任务失败！")
    }

    /**
     * When today's unfinished inspection is found, the user chooses what to do through
     * showTipsByOrder. When none is found, any pending earlier-day tip is still shown and a new
     * inspection is prepared.
     */
    override fun findTodayUnfinishedInspectSuccess(inspect: Inspect?) {
        LogUtil.log("查询今天之内未结束的任务:$inspect")
        this.todayUnfinishedInspect = inspect
        if (inspect != null) {
            cancelLoadingDialog()
            showTipsByOrder()
        } else {
            LogUtil.log("今天内没有未结束的任务")
            showTipsByOrder()
            prepareStartNewInspect()
        }
    }

    /**
     * 巡查前的一些检查，如之前巡查的暂停等
     */
    protected fun beforeStartInspectCheck() {
        // With stopTodayBeforeUnfinishedInspect set, the earlier-day lookup runs first in the same
        // coroutine, ahead of the resume or today's lookup.
        showLoadingDialog()
        if (stopTodayBeforeUnfinishedInspect) {
            lifecycleScope.launch(Dispatchers.Main) {
                //停止之前的未结束的巡查
                presenter.findTodayBeforeUnfinishedInspect(inspectTypeCode)
                //继续上次巡查，或查询今天之内有无未结束的巡查
                if (currentInspect != null) {
                    // Resuming the inspection passed in clears todayUnfinishedInspect, so the
                    // PREVIOUS paths have nothing to act on.
                    taskName = currentInspect?.taskName ?: ""
                    todayUnfinishedInspect = null
                    resumeInspect()
                } else {
                    presenter.findTodayUnfinishedInspect(inspectTypeCode)
                }
            }
        } else {
            //继续上次巡查，或查询今天之内有无未结束的巡查
            if (currentInspect != null) {
                // Same resume path without the earlier-day lookup. Only today's lookup needs a
                // coroutine here.
                taskName = currentInspect?.taskName ?: ""
                todayUnfinishedInspect = null
                resumeInspect()
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    presenter.findTodayUnfinishedInspect(inspectTypeCode)
                }
            }
        }
        //开启上传服务
        launchService(TrajectoryUploadService::class.java)
        //开启删除服务
        launchService(InspectDeleteService::class.java)
    }

    /**
     * 根据顺序显示任务提示或者任务详情到选择对话框
     */
    private fun showTipsByOrder() {
        // The earlier-day tip takes priority and names only the first stopped inspection. With a
        // list of [A, B], the message shows A's task and type name. Confirming posts a refresh
        // event for A's relation and closes the activity. The flag is cleared so the tip appears
        // once.
        if (showTodayBeforeTaskFinished) {
            val stopInspect = todayBeforeStoppedInspectList?.firstOrNull()
            val stopTask = stopInspect?.taskName
            val stopInspectType = stopInspect?.let { presenter.getInspectTypeName(it) }
            showTipsDialog("当前${stopTask}-${stopInspectType}未结束巡查，已自动暂存到本地，请到暂存中处理!") {
                val inspectStatusRefreshEvent = StatusEvent("InspectStatusRefresh")
                inspectStatusRefreshEvent.put("relation", stopInspect?.relation)
                StatusEvent.post(inspectStatusRefreshEvent)
                finish()
            }
            showTodayBeforeTaskFinished = false
        } else {
            todayUnfinishedInspect?.let {
                showToadyUnfinishedInspectActionDialog(it)
            }
        }
    }

    /**
     * 显示今天以内未结束的任务处理的选择对话框
     * @param inspect Inspect
     */
    private fun showToadyUnfinishedInspectActionDialog(inspect: Inspect) {
        // Continue makes today's unfinished inspection the current one and resumes it, while
        // cancel closes the activity.
        val previousTaskName = inspect.taskName
        val previousTaskTypeCode = inspect.let { presenter.getInspectTypeName(it) }
        //弹框让用户选择继续上次的巡查还是退出
        showAlertDialog("${previousTaskName}-${previousTaskTypeCode}未结束，是否继续巡查？", {
            LogUtil.log("继续上次巡查")
            taskName = inspect.taskName?: ""
            todayUnfinishedInspect = null
            currentInspect = inspect
            resumeInspect()
        }, {
            LogUtil.log("选择取消继续巡查")
            finish()
        })
    }
}
