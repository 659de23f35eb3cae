/*
 * Base screen for handling an issue oneself. It reads the bound report, record and flags from the
 * intent and registers two result launchers. When a subclass launches a picker, the path or image
 * list that comes back is handed to its abstract hooks. A saved report either goes to real-time
 * upload or finishes the screen at once. After upload, success and failure both finish with the
 * report. finishWithReport returns the report as a result only when selfDealAppend is set.
 */
package com.telrolia.ecloudinspectbase.base.issue.view.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.telrolia.ecloudinspectbase.base.BaseActivity
import com.telrolia.ecloudinspectbase.base.issue.viewmodel.BaseIssueSelfDealViewModel
import com.telrolia.ecloudinspectbase.bean.state.NetworkState
import com.telrolia.ecloudinspectbase.bean.wrapper.ReportRealTimeUploadResult
import inspect.data.InspectRecord
import inspect.data.InspectReport

abstract class BaseIssueSelfDealActivity<VB : ViewBinding, VM : BaseIssueSelfDealViewModel<*>> :
    BaseActivity<VB, VM>() {

    companion object {
        /**
         * Key used both to receive the bound report and to return the handled report in the result
         * intent.
         */
        const val KEY_BIND_ISSUE = "bindIssueParcelable"

        // 携带InspectRecord
        const val KEY_RECORD = "inspectParcelable"

        // 是否开启水印
        const val KEY_WATER_MARK = "enableSelfWaterMark"

        // 是否将InspectReport作为结果返回
        val KEY_SELF_DEAL_APPEND = "baseSelfDealAppend"

        // 是否可以编辑
        val KEY_SELF_DEAL_EDITABLE = "baseSelfDealEditable"
    }

    var bindIssueReport: InspectReport? = null
    var inspectParcel: InspectRecord? = null
    var selfWaterMarkEnabled = false
    var selfDealAppend = false
    var editable = true

    abstract fun onPathSelected(path: String, type: Int)

    abstract fun onImagesSelected(imageList: ArrayList<String>?)

    /**
     * Without selfDealAppend the screen closes with no result set, so callers get no report back.
     */
    open fun finishWithReport(report: InspectReport) {
        if (!selfDealAppend) finish() else {
            val intent = Intent().apply {
                putExtras(
                    bundleOf(
                        KEY_BIND_ISSUE to report
                    )
                )
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun getPermissions(): List<String> = emptyList()

    override fun onNetworkStateChanged(state: NetworkState) {
        // no codes
    }

    override fun onInitViews() {
        super.onInitViews()
        // A null save result means saving failed; the screen stays open and shows a dialog.
        viewModel.saveResult.observe(this@BaseIssueSelfDealActivity) {
            if (it != null) {
                // When real-time upload is supported, the finish is deferred to the
                // realTimeUploadResult observer.
                if (viewModel.supportRealTimeUpload()) {
                    viewModel.realTimeUpload(it)
                } else {
                    showToast("保存成功！")
                    finishWithReport(it)
                }
            } else {
                showMsgDialog("保存失败，请退出重试！")
            }
        }
        viewModel.realTimeUploadResult.observe(this@BaseIssueSelfDealActivity) {
            if (!it.result) {
                showToast("实时上报失败，已为您保存至本地！")
            } else {
                showToast("保存成功!")
            }
            // Finishes even when upload fails, because the report is already saved locally.
            finishWithReport(it.report)
        }
    }

    /**
     * Both launchers are lateinit and set in observeStates; launching before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pathLauncher: ActivityResultLauncher<Intent>
    lateinit var imageListLauncher: ActivityResultLauncher<Intent>

    private fun onPathResult(it: ActivityResult) {
        it.data?.run {
            val path = getStringExtra("path")
            if (path != null) {
                // A missing type extra becomes 0, and a result without a path is ignored.
                val type = getIntExtra("type", 0)
                onPathSelected(path, type)
            }
        }
    }

    private fun onImageListResult(it: ActivityResult) {
        it.data?.run {
            val imageList = getStringArrayListExtra("result")
            // The list may be null when the "result" extra is absent, and subclasses must handle
            // that.
            onImagesSelected(imageList)
        }
    }

    override fun observeStates() {
        super.observeStates()
        // The framework requires activity result launchers to be registered before the activity is
        // started.
        pathLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPathResult(it)
        }
        imageListLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onImageListResult(it)
            }

        bindIssueReport = intent?.extras?.getParcelable(KEY_BIND_ISSUE)
        inspectParcel = intent.extras?.getParcelable(KEY_RECORD)
        selfWaterMarkEnabled = intent.extras?.getBoolean(KEY_WATER_MARK) ?: false
        selfDealAppend = intent?.extras?.getBoolean(KEY_SELF_DEAL_APPEND) ?: false
        // Editing stays on unless the caller passes false explicitly, while the other flags
        // default to false.
        editable = intent?.extras?.getBoolean(KEY_SELF_DEAL_EDITABLE, true) ?: true
    }
}
