/*
 * Abstract base screen for entering or viewing an issue report: it reads its inputs from intent
 * extras, sets up the bottom buttons and renders the issue form from an IssueConfig. Saving is a
 * LiveData relay: checkFilled feeds unFilledItemList, which leads either to the assign screen or
 * to getItemValue; itemValueList then triggers saveOrRefreshIssue, and the save or refresh result
 * goes to backToInspectPageWithReport. Three result launchers are registered in observeStates and
 * handed out through the launch*Result methods, which return null before registration and after
 * onDestroy. Subclasses supply selectors, intents and list data through the abstract members.
 */
package com.telrolia.ecloudinspectbase.base.issue.view.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.amap.api.location.AMapLocation
import com.telrolia.camera.bean.WatermarkBean
import com.telrolia.ecloudinspectbase.R
import com.telrolia.ecloudinspectbase.base.BaseActivity
import com.telrolia.ecloudinspectbase.base.inspect.BaseInspectActivity
import com.telrolia.ecloudinspectbase.base.issue.bean.BehindCheckSelectorItemData
import com.telrolia.ecloudinspectbase.base.issue.bean.DialogItemSelectDataWrapper
import com.telrolia.ecloudinspectbase.base.issue.bean.ExpandMultiGroupTypeData
import com.telrolia.ecloudinspectbase.base.issue.bean.FrontCheckSelectorItemData
import com.telrolia.ecloudinspectbase.base.issue.bean.IssueBundleShowValue
import com.telrolia.ecloudinspectbase.base.issue.bean.LocationPoiItemData
import com.telrolia.ecloudinspectbase.base.issue.viewmodel.BaseIssueViewModel
import com.telrolia.ecloudinspectbase.bean.common.IssueConfig
import com.telrolia.ecloudinspectbase.bean.state.NetworkState
import com.telrolia.ecloudinspectbase.databinding.ActivityEcloudInspectIssueBinding
import com.telrolia.widget.view.AlphaButton
import app.location.filter.AMapLocationWrapper
import logging.Logger2
import inspect.adapter.IssueItemAdapter
import inspect.data.InspectRecord
import inspect.data.InspectReport
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 问题上报通用界面
 */
abstract class BaseIssueActivity<VB : ViewBinding, VM : BaseIssueViewModel<*>> :
    BaseActivity<VB, VM>() {
    /**
     * Bound from viewBinding.root in observeStates; as a lateinit property, any access before that
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var baseIssueViewBiding: ActivityEcloudInspectIssueBinding

    // 可选参数
    protected var editEnable = true
    /**
     * Only consulted when editEnable is false; editable screens always hide the delete button.
     */
    protected var deleteVisible = false
    /**
     * Read from the "inspectParcelable" extra and passed to saving and real-time upload.
     */
    protected var inspectData: InspectRecord? = null
    protected var taskId: String? = null
    /**
     * Read from "bindIssueParcelable"; null means a new issue whose config comes from extras,
     * non-null means an existing report using its own itemConfig.
     */
    protected var report: InspectReport? = null
    /**
     * Recreated on every showIssueConfig call, so a new config replaces the whole list.
     */
    private var issueItemAdapter: IssueItemAdapter? = null

    /**
     * Launchers and callbacks are kept apart: each launcher's lambda reads its callback at result
     * time, so a callback set after registration still receives the result.
     */
    private var firstResultLauncher: ActivityResultLauncher<Intent>? = null
    private var secondResultLauncher: ActivityResultLauncher<Intent>? = null
    private var thirdResultLauncher: ActivityResultLauncher<Intent>? = null
    private var firstResultCallback: ((ActivityResult) -> Unit)? = null
    private var secondResultCallback: ((ActivityResult) -> Unit)? = null
    private var thirdResultCallback: ((ActivityResult) -> Unit)? = null

// 标记 Launcher 是否已注册（确保在 registerForActivityResult 之后才调用是安全的）
    private val launchersRegistered = AtomicBoolean(false)

    // ========== 结果处理 ==========

    /**
     * 注册第二个 ActivityResult Launcher，返回对应的 launcher
     */
    fun launchSecondaryResult(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent>? {
        // Stores the callback first, so it is in place even when the launcher is not yet
        // available. A later call replaces it, so only the last caller is notified.
        secondResultCallback = callback
        return if (launchersRegistered.get()) secondResultLauncher else null
    }

    fun launchTertiaryResult(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent>? {
        thirdResultCallback = callback
        return if (launchersRegistered.get()) thirdResultLauncher else null
    }

    /**
     * Same contract as launchSecondaryResult, but for the first launcher.
     */
    fun launchPrimaryResult(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent>? {
        firstResultCallback = callback
        return if (launchersRegistered.get()) firstResultLauncher else null
    }

    /**
     * 处理位置校正结果（通用逻辑）
     */
    private fun handleLocationAdjustResult(activityResult: ActivityResult) {
        // Only a RESULT_OK result carrying a "locationAdjustResult" parcelable is applied; any
        // other result leaves locationPoint unchanged.
        if (activityResult.resultCode == RESULT_OK) {
            val result =
                activityResult.data?.getParcelableExtra<LocationPoiItemData>("locationAdjustResult")
            result?.let {
                // Copies the chosen POI into a new AMapLocation with provider "lbs"; the POI title
                // becomes poiName, which the watermark text uses.
                val amapLocation = AMapLocation("lbs")
                amapLocation.latitude = it.latLng.latitude
                amapLocation.longitude = it.latLng.longitude
                amapLocation.address = it.address
                amapLocation.city = it.city
                amapLocation.district = it.district
                amapLocation.poiName = it.title
                // When the intent has no extras at all, the adjusted point is not stored anywhere.
                intent.extras?.let { bundle ->
                    bundle.putParcelable(
                        "locationPoint",
                        AMapLocationWrapper(amapLocation, valid = true)
                    )
                    // The bundle returned by extras is put back with putExtras, so later reads of
                    // locationPoint, watermark building and saving see the adjusted point, marked
                    // valid = true.
                    intent.putExtras(bundle)
                }
            }
        }
    }

    /**
     * 配置按钮区域可见性和状态
     */
    protected open fun updateButtonVisibility() {

        // Read-only mode: cancel and save are hidden and delete follows deleteVisible. For
        // example, editEnable=false with deleteVisible=true leaves only delete visible.
        if (!editEnable) {
            baseIssueViewBiding.btnCancel.visibility = View.GONE
            baseIssueViewBiding.btnSave.visibility = View.GONE
            baseIssueViewBiding.btnDelete.visibility = if (deleteVisible) View.VISIBLE else View.GONE

            return
        }

        // 默认的可见行为
        baseIssueViewBiding.btnCancel.visibility = View.VISIBLE
        baseIssueViewBiding.btnSave.visibility = View.VISIBLE
        baseIssueViewBiding.btnDelete.visibility = View.GONE
    }

    /**
     * 添加指派按钮
     */
    protected open fun addAssignButton() {
        // attachToRoot is false, so the button takes layout params from llBtnRoot without being
        // added twice. Clicking it shows viewModel.getAssignShowText(report) in a message dialog.
        val assignBtn = LayoutInflater.from(this)
            .inflate(
                R.layout.base_issue_bottom_button,
                baseIssueViewBiding.llBtnRoot,
                false
            ) as? AlphaButton
        assignBtn?.apply {
            text = "查看指派"
            setOnClickListener { showMsgDialog(viewModel.getAssignShowText(report)) }
        }
        // Appends to the end of llBtnRoot; each call adds another button and none are removed
        // here.
        baseIssueViewBiding.llBtnRoot.addView(assignBtn)
    }

    /**
     * 添加查看自行处理按钮
     */
    protected open fun addViewSelfDealButton() {
        // Clicking opens the subclass's self-deal detail screen, and does nothing when report is
        // null.
        val viewSelfBtn = LayoutInflater.from(this)
            .inflate(
                R.layout.base_issue_bottom_button,
                baseIssueViewBiding.llBtnRoot,
                false
            ) as? AlphaButton
        viewSelfBtn?.apply {
            text = "查看自行处理"
            setOnClickListener { report?.let { openSelfDealDetail(it) } }
        }
        baseIssueViewBiding.llBtnRoot.addView(viewSelfBtn)
    }

    /**
     * 添加自行处理按钮
     */
    protected open fun addSelfDealButton() {
        // The resulting screen is started with request code 1364, and its result reaches
        // onInspectLoaded through onActivityResult.
        val selfBtn = LayoutInflater.from(this)
            .inflate(
                R.layout.base_issue_bottom_button,
                baseIssueViewBiding.llBtnRoot,
                false
            ) as? AlphaButton
        selfBtn?.apply {
            text = "自行处理"
            setOnClickListener {
                report?.let { rpt ->
                    createSelfDealIntent(rpt)?.let {
                        startActivityForResult(it, 1364)
                    }
                }
            }
        }
        baseIssueViewBiding.llBtnRoot.addView(selfBtn)
    }

    // ========== 删除逻辑 ==========

    private fun finishAfterDelete() {
        // Returns RESULT_OK with no "bindIssueParcelable" extra, which is how a caller can tell a
        // delete from a save.
        val intent = Intent()
        setResult(RESULT_OK, intent)
        showToast("删除成功!")
        finish()
    }

    // ========== 保存/完成逻辑 ==========

    protected open fun backToInspectPageWithReport(report: InspectReport?, refresh: Boolean = false) {
        // Decision order: a null report shows a failure toast; uploadType 2 keeps the screen open;
        // real-time upload defers the outcome to realTimeUploadResult; otherwise the screen
        // finishes with the report.
        report?.let { rpt ->
            // 自行处理模式
            if (viewModel.uploadType == 2) {
                // In self-deal mode, only a report with empty selfCustom clears loading and
                // reaches onReportSavedLocally; otherwise it returns without calling
                // loadDataSuccess.
                if (rpt.selfCustom.isNullOrEmpty()) {
                    viewModel.loadDataSuccess()
                    onReportSavedLocally(rpt)
                }
                return
            }

            // 支持实时上报
            if (viewModel.supportRealTimeUpload()) {
                // Loading is not cleared here; the realTimeUploadResult observer closes or keeps
                // the screen.
                viewModel.realTimeUpload(rpt, inspectData)
                return
            }

            viewModel.loadDataSuccess()
            finishWithReport(rpt)
        } ?: run {
            viewModel.loadDataSuccess()
            showToast("保存失败！")
        }
    }

    /**
     * Hook for self-deal mode after a local save; empty by default.
     */
    protected open fun onReportSavedLocally(report: InspectReport) {

    }

    private fun finishWithReport(report: InspectReport) {
        val intent = Intent()
        // Uses the same key this screen reads its report from, so a caller can pass the result
        // straight back in.
        val bundle = bundleOf("bindIssueParcelable" to report)
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
        showToast("保存成功!")
        finish()
    }


    /**
     * 基础初始化：监听事件
     */
    override fun initBackButton() {
        // 事件绑定
        super.initBackButton()
        // Cancel does not finish directly: the modifiedItemList observer decides whether to prompt
        // or close.
        baseIssueViewBiding.btnCancel.setOnClickListener { viewModel.checkModified() }
        baseIssueViewBiding.btnSave.setOnClickListener {
            // Resets uploadType to 0 before validation, so the unFilledItemList observer takes the
            // getItemValue branch unless uploadType changes in between.
            viewModel.uploadType = 0
            viewModel.checkFilled()
        }
        baseIssueViewBiding.btnDelete.setOnClickListener {
            showWarningDialog("确定删除该问题？", {
                // Confirming with no report shows a failure dialog; otherwise deleteIssue runs and
                // completion arrives through deleteReport.
                report?.let { viewModel.deleteIssue(it) } ?: showMsgDialog("删除失败！")
            }, {})
        }
    }

    /**
     * 基础初始化：监听livedata数据
     */
    override fun onInitViews() {
        super.onInitViews()

        // Null configs are ignored, so the form keeps whatever it last showed.
        viewModel.issueConfig.observe(this) {
            it?.let {
                showIssueConfig(it)
            }
        }
        /**
         * 保存，点击保存后触发
         */
        viewModel.unFilledItemList.observe(this) {
            // 先检查是否有未填写的项
            if (it.isNullOrEmpty()) {
                // 是否走指派流程
                if (viewModel.uploadType == 1) {
                    // A null assign JSON is passed as "". On RESULT_OK, request 1284 stores the
                    // actor and calls getItemValue, which resumes this chain.
                    createAssignIntent(viewModel.getAssignJsonString() ?: "")?.let { assignIntent ->
                        startActivityForResult(assignIntent, 1284)
                    }
                } else {
                    // Emits into itemValueList, whose observer performs the save.
                    viewModel.getItemValue()
                }
            } else {
                // 提醒弹窗
                showMessage(it.first().tips)
            }
        }
        // An empty or null list finishes immediately; any modified item asks first, and choosing
        // to stay does nothing.
        viewModel.modifiedItemList.observe(this) {
            // 如果有修改项，就询问是否放弃编辑
            if (!it.isNullOrEmpty()) {
                showWarningDialog("是否放弃编辑?", {
                    finish()
                }, {

                })
            } else {
                // 如果无修改项，则表示可以直接关闭退出
                finish()
            }
        }

        viewModel.itemValueList.observe(this) {
            // An empty value list stops the save with an error dialog.
            if (it.isNullOrEmpty()) {
                showMsgDialog("出现错误，请退出重试！")
            } else {
                // ========== 保存或修改检查项 ==========
                viewModel.saveOrRefreshIssue(
                    report,
                    inspectData,
                    taskId,
                    locationPoint,
                    intent.extras?.getString("reportIcon")
                )
            }
        }

        /**
         * 保存成功
         */
        viewModel.saveIssueResult.observe(this) {
            // Result of saving a new issue; refresh stays false.
            backToInspectPageWithReport(it)
        }
        /**
         * 网络修改结果 完成
         */
        viewModel.refreshIssueResult.observe(this) {
            // Result of editing an existing issue; both paths converge in
            // backToInspectPageWithReport.
            backToInspectPageWithReport(it, true)
        }
        /**
         * 网络删除结果 完成
         */
        viewModel.deleteReport.observe(this) {
            finishAfterDelete()
        }

        // 监听上报类型变化
        viewModel.bindReportUploadType.observe(this) {
            // Null upload types are ignored; each non-null emission may add another button.
            it?.let { handleUploadType(it) }
        }

        /**
         * 实时上报结果
         */
        viewModel.realTimeUploadResult.observe(this) { result ->
            if (result.report.id.isNotEmpty()) {
                // A non-empty report id always returns RESULT_OK with the report and finishes;
                // only the toast differs. With an empty id, success finishes without setResult,
                // and failure keeps the screen open for a retry.
                val intent = Intent()
                val bundle = bundleOf("bindIssueParcelable" to result.report)
                intent.putExtras(bundle)
                setResult(RESULT_OK, intent)
                if (!result.result) {
                    showToast("实时上报失败，已为您保存至本地！")
                } else {
                    showToast("保存成功!")
                }
                finish()
            } else {
                if (result.result) {
                    showToast("上报成功！")
                    finish()
                } else {
                    showMsgDialog("上报失败，请重试！")
                }
            }
        }

// ========== 人员选择相关（委托） ==========
        viewModel.issueActorData.observe(this) { actorData ->
            if (!actorData.isNullOrEmpty()) {
                // Non-empty actor data is applied directly; null or empty data opens the actor
                // selector instead.
                applyActorData(actorData)
            } else {
                openActorSelector()
            }
        }

    }

    /**
     * Runs inside observeStates after super.observeStates and before the launchers are registered.
     */
    protected open fun onPreInit() {
    }

    override fun getPermissions(): List<String> = emptyList()

    /**
     * AndroidX requires registerForActivityResult to be called before the activity reaches
     * STARTED, so this must run early in the lifecycle.
     */
    override fun observeStates() {
        super.observeStates()
        onPreInit()
        // 预初始化（子类注册 Launcher 或做其他前置工作）
        // 注册 Launcher
        firstResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                firstResultCallback?.invoke(it)
            }
        secondResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                secondResultCallback?.invoke(it)
            }
        thirdResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The location adjustment is applied before the subclass callback, so that
                // callback already sees the updated locationPoint.
                handleLocationAdjustResult(it)
                thirdResultCallback?.invoke(it)
            }
        // Set only after all three launchers exist, so launch*Result never returns a partly
        // initialised launcher.
        launchersRegistered.set(true)

        // 初始化 ViewBinding
        baseIssueViewBiding = ActivityEcloudInspectIssueBinding.bind(viewBinding.root)
        // 基础参数解析
        deleteVisible = intent.extras?.getBoolean("btnDeleteVisible", false) ?: false
        // Missing extras default to editable, which makes deleteVisible irrelevant.
        editEnable = intent.extras?.getBoolean("editEnable", true) ?: true
        taskId = intent.extras?.getString("taskItemTaskId")
        inspectData = intent.extras?.getParcelable("inspectParcelable")
        report = intent.extras?.getParcelable("bindIssueParcelable")

        // 根据可见性和编辑状态调整按钮行为
        updateButtonVisibility()


        /**
         * 获取上报类型信息
         * 获取通用配置项(根据编辑状态)
         */
        if (needActorData()) {
            // 获取人员列表数据
            viewModel.getActorData()
        }
        if (needUploadTypeCheck()) {
            // Its result arrives through bindReportUploadType and handleUploadType.
            viewModel.checkIssueUploadType(report)
        }

        // For an existing report whose extend or itemConfig is null, no config is applied and the
        // form stays empty.
        if (report == null) {
            // 编辑界面，走相应的问题配置模板
            viewModel.getIssueConfig(intent.extras)

        } else {
            // 查看界面，使用相应的问题模板
            report?.extend?.itemConfig?.let {
                viewModel.updateIssueConfig(it)
            }
        }
    }

    abstract fun needUploadTypeCheck(): Boolean

    abstract fun needActorData(): Boolean

    /**
     * Handles the two legacy request codes: 1284 from the assign screen and 1364 from the
     * self-deal screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A non-OK assign result stops the save chain with a prompt; the user must press save
        // again.
        if (requestCode == 1284) {
            if (resultCode == RESULT_OK) {
                val actorResult = data?.extras?.getString("baseIssueActorResult")
                Logger2.e("指派人员信息:$actorResult")
                viewModel.actorResult = actorResult
                // 检查表单中的缺失项，进行下一步流程
                viewModel.getItemValue()
            } else {
                showMsgDialog("请选择指派人员！")
            }
        } else if (requestCode == 1364) {
            // A non-OK self-deal result is ignored.
            if (resultCode == RESULT_OK) {
                onInspectLoaded(
                    data?.extras?.getParcelable("bindIssueParcelable")
                )
            }
        }
    }

    /**
     *  自行处理界面
     */
    protected open fun onInspectLoaded(report: InspectReport?) {
        // Notifies the inspect activity through activityRef when one is set, then relabels the
        // button with id btnRiverIssueAppend, if present, to open the returned report.
        BaseInspectActivity.activityRef?.dispatchPending()
        baseIssueViewBiding.llBtnRoot.findViewById<AlphaButton>(R.id.btnRiverIssueAppend)?.apply {
            text = "查看自行处理"
            setOnClickListener {
                // 自行处理流程启动子界面
                report?.let {
                    openSelfDealDetail(it)
                }
            }
        }
    }

    /**
     * When editable, back goes through checkModified, and the modifiedItemList observer finishes
     * the screen.
     */
    override fun onBackPressed() {
        if (editEnable) {
            // 如果有修改项，就询问是否放弃编辑
            viewModel.checkModified()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Network state changes are deliberately ignored on this screen.
     */
    override fun onNetworkStateChanged(state: NetworkState) {
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so later launch*Result calls return null.
        launchersRegistered.set(false)
        super.onDestroy()
    }

    /**
     * 根据 uploadType 添加对应按钮
     */
    private fun handleUploadType(uploadType: Int) {
        // 1 adds the assign button; 2 adds the view or start self-deal button depending on
        // checkSelfDealHaveResult; any other value adds nothing.
        when (uploadType) {
            1 -> addAssignButton()
            2 -> {
                if (viewModel.checkSelfDealHaveResult(report)) {
                    // 如果有自行处理结果，则查看
                    addViewSelfDealButton()
                } else {
                    // 如果没有，则自行处理
                    addSelfDealButton()
                }
            }
        }
    }

    /**
     * 生成默认的水印
     */
    protected open fun createDefaultWatermark(): WatermarkBean = WatermarkBean()

    /**
     * 根据水印模式和配置构建带地理位置的水印（普通逻辑）
     */
    open fun createWatermark(watermarkMode: String?): WatermarkBean? {
        // "bottom" yields the default watermark. Any other mode, including null, yields a "cover"
        // watermark: with city A, district B and poi C the text is "ABC", and with no location the
        // coordinates and text are null.
        return if (watermarkMode == "bottom") {
            createDefaultWatermark()
        } else {
            val location = locationPoint?.point
            val waterMarkName =
                viewModel.getWaterMarkName(intent.extras, inspectData, report)
            WatermarkBean(
                "cover",
                waterMarkName,
                location?.latitude,
                location?.longitude,
                location?.run {
                    "$city${district}${poiName}"
                }
            )
        }
    }

    /**
     * Re-reads intent extras on each access, so it reflects a point stored by
     * handleLocationAdjustResult.
     */
    val locationPoint: AMapLocationWrapper?
        get() = intent.extras?.getParcelable("locationPoint")
    val issueBundle: IssueBundleShowValue?
        get() = intent.extras?.getParcelable("issueBundle")
    val issueBundleGroup: IssueBundleShowValue?
        get() = intent.extras?.getParcelable("issueBundleGroup")

    protected open fun showIssueConfig(config: IssueConfig) {
        baseIssueViewBiding.issueActionBar.apply {
            tvTitle.text = config.name
        }
        val issueItemList = config.line
        // Items are built from config.line, with editEnable passed through so read-only screens
        // show them as not editable.
        issueItemAdapter = IssueItemAdapter(issueItemList, editEnable)
        baseIssueViewBiding.rvIssueItem.apply {
            layoutManager = LinearLayoutManager(this@BaseIssueActivity)
            adapter = issueItemAdapter
        }
    }

    /**
     * Default returns null; subclasses override it to resolve a value for the given type.
     */
    protected open suspend fun loadByType(type: String, value: String): Any? = null

    /**
     * 是否开启自动草稿保存（默认true，可在子类中重写为false以禁用）
     */
    open fun isAutoSaveEnabled(): Boolean = true

    /**
     * Subclass hooks that open screens or build intents; a null intent from createSelfDealIntent
     * or createAssignIntent means nothing is started.
     */
    protected abstract fun openActorSelector()
    protected abstract fun openSelfDealDetail(report: InspectReport)
    protected abstract fun createSelfDealIntent(report: InspectReport): Intent?
    protected abstract fun createAssignIntent(assignData: String): Intent?
    protected abstract fun applyActorData(actorJsonString: String)
    /**
     * Suspending loaders through which subclasses provide selector and group data.
     */
    abstract suspend fun loadFrontCheckItems(): List<FrontCheckSelectorItemData>
    abstract suspend fun loadDialogItems(): List<DialogItemSelectDataWrapper>
    abstract suspend fun loadExpandGroupTypes(configGroupName: String): List<ExpandMultiGroupTypeData>
    abstract suspend fun loadSelfDealItems(): List<BehindCheckSelectorItemData>

    companion object
}
