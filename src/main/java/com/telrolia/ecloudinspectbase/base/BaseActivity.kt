/*
 * Gives screens a shared base that builds their view binding and view model by reflection from the
 * subclass's type arguments, then runs a fixed start-up sequence. onCreate sets the status bar,
 * inflates the binding, obtains the view model (clearing its data on recreation), sets the
 * content, reads the config code, starts observers and asks for permissions; only a granted
 * request runs the page-initialisation hooks. Loading, message and confirm dialogs are each held
 * in one volatile field, created lazily under a class-wide lock and reset to null by their own
 * dismiss listeners. The loading dialog is driven by the view model's loading status, and
 * onDestroy removes the forever-observers and clears all three dialogs.
 */
package com.telrolia.ecloudinspectbase.base

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.core.AppProvider
import app.inspect.upload.KeyboardHelper
import app.inspect.upload.ModuleInitializer
import app.support2.GenericTypes
import com.telrolia.ecloudbase.mvp.presenter.IPresenter
import com.telrolia.ecloudinspectbase.R
import com.telrolia.ecloudinspectbase.base.inspect.BaseInspectViewModel
import com.telrolia.ecloudinspectbase.base.issue.viewmodel.BaseIssueViewModel
import com.telrolia.ecloudinspectbase.bean.state.LoadingStatus
import com.telrolia.ecloudinspectbase.bean.state.NetworkState
import app.dialog.AlertDialogFragment
import app.dialog.ProgressDialog
import java.lang.reflect.Method
import kotlinx.coroutines.Job
import androidx.viewbinding.ViewBinding
import permission.PermissionHelper
import logging.Logger2

/**
 * @description Activity基类
 */
abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel<*>> :
    com.telrolia.ecloudbase.base.BaseActivity<IPresenter>() {

    /**
     * Set by createLoadingDialog and cleared by the dialog's dismiss listener or onDestroy, so a
     * null value means the next showLoading builds a fresh dialog.
     */
    @Volatile
    @JvmField
    var loadingDialog: ProgressDialog? = null

    @Volatile
    var messageDialog: AlertDialogFragment? = null

    @Volatile
    var confirmDialog: AlertDialogFragment? = null

    /**
     * True only for an instance created with saved state; onDestroy resets it to false.
     */
    var isRecreated = false
        private set

    /**
     * Resolved on first use, which is initViewBinding in onCreate; the list order is the
     * declaration order of the type arguments, and both init methods take the first match.
     */
    private val activityClasses: List<Class<*>> by lazy {
        GenericTypes.getTypeArguments(this)
    }

    /**
     * Assigned in onCreate before setContentView; reading it earlier throws because it is
     * lateinit.
     */
    open lateinit var viewBinding: VB
    val binding: VB get() = viewBinding

    /**
     * ViewModel
     */
    open lateinit var viewModel: VM

    /**
     * Filled from readConfigCode during onCreate, after the view model exists and before observers
     * and permissions start.
     */
    var configCode: String = ""

    /**
     * 获取申请权限
     */
    abstract fun getPermissions(): List<String>

    /**
     * 读取配置表编码
     */
    open fun readConfigCode(): String {
        // Falls back to an empty string when the intent has no "configCode" extra.
        return intent.getStringExtra("configCode") ?: ""
    }

    /**
     * 关闭加载对话框
     */
    open fun dismissLoading() {
        // The field is read once into a local so the showing check and the dismiss act on the same
        // instance even if another thread replaces the field.
        val dialog = loadingDialog
        if (dialog != null && dialog.isShowing) {
            // Off the main thread the dismissal is posted to the UI thread; on it, the dismissal
            // runs at once.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                runOnUiThread {
                    dialog.dismissAllowingStateLoss()
                }
            } else {
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 等待所有请求结束后关闭加载
     */
    open fun dismissLoadingWhenIdle() {
        // The view model scope's Job counts the coroutines launched in that scope and still
        // running.
        val backgroundJob = viewModel.viewModelScope.coroutineContext[Job]
        val childrenCount = backgroundJob?.children?.count() ?: 0
        // One child is tolerated, so loading closes only when at most one launched coroutine is
        // still active; with three running children the dialog stays up, with one or none it is
        // dismissed.
        if (childrenCount <= 1) {
            dismissLoading()
        }
    }

    /**
     * 状态栏设置
     */
    open fun setStatusBarStyle() = KeyboardHelper.Density.setStatusBar(this, false, false)

    /**
     * 确认对话框
     * [message] 提示信息
     * [title]   标题
     * [confirmBlock] 确定按钮事件
     * [cancelBlock] 取消按钮事件
     */
    open fun createConfirmDialog(
        message: String?,
        title: String,
        confirmBlock: (view: View) -> Unit,
        cancelBlock: (view: View) -> Unit
    ) {
        // If a confirm dialog already exists, nothing is rebuilt, so the message, title and blocks
        // of this call are not applied to it.
        if (confirmDialog == null) {
            // The lock is the class object, so it is shared by every instance of every subclass.
            synchronized(BaseActivity::class.java) {
                if (confirmDialog == null) {
                    confirmDialog = AlertDialogFragment().apply {
                        // Back press and outside touches cannot close it, so it only closes
                        // through its two buttons.
                        isCancelable = false
                        setCanceledOnTouchOutside(false)
                        setTitleText(title)
                        // A null message is replaced by a default failure prompt.
                        setMessageText(message ?: "哎呀，数据获取失败了，重新试试？")
                        setButtonTexts("取消", "确定")
                        setButtonClickListeners(
                            {
                                // Each button runs its block first and then dismisses, which fires
                                // the listener that clears the field.
                                cancelBlock(it)
                                dismissAllowingStateLoss()
                            },
                            {
                                confirmBlock(it)
                                dismissAllowingStateLoss()
                            }
                        )
                        setOnDismissListener {
                            confirmDialog = null
                        }
                    }
                }
            }
        }
    }

    /**
     * 创建加载对话框
     */
    open fun createLoadingDialog() {
        if (loadingDialog == null) {
            synchronized(BaseActivity::class.java) {
                if (loadingDialog == null) {
                    loadingDialog = ProgressDialog().apply {
                        isCancelable = false
                        setCanceledOnTouchOutside(false)
                        // Clearing the field on dismiss is what lets showLoading create a new
                        // dialog the next time.
                        setOnDismissListener { loadingDialog = null }
                    }
                }
            }
        }
    }

    /**
     * 创建提示信息对话框
     * [message]提示信息
     * [title]标题
     */
    open fun createMessageDialog(message: String, title: String, action: () -> Unit) {
        if (messageDialog == null) {
            synchronized(BaseActivity::class.java) {
                if (messageDialog == null) {
                    messageDialog = AlertDialogFragment().apply {
                        // Unlike the confirm dialog, back press can close this one, and then the
                        // action does not run.
                        isCancelable = true
                        setCanceledOnTouchOutside(false)
                        setTitleText(title)
                        setMessageText(message)
                        setButtonTexts("确定")
                        setButtonClickListeners(
                            {
                                // Here the dialog is dismissed before the action runs, the reverse
                                // of the confirm dialog's order.
                                dismissAllowingStateLoss()
                                action()
                            }
                        )
                        setOnDismissListener {
                            messageDialog = null
                        }
                    }
                }
            }
        }
    }

    /**
     * 监听数据
     */
    open fun observeStates() {
        // observeForever is not tied to the lifecycle, so both observers must be removed in
        // onDestroy.
        viewModel.loadingStatus.observeForever(loadingStatusObserver)
        ModuleInitializer.instance.networkStateLiveData().observeForever(networkStateObserver)
    }

    /**
     * 初始化ViewBinding
     */
    private fun initViewBinding(): VB {
        for (clazz in activityClasses) {
            // The type arguments are scanned in declaration order, and the first class
            // implementing ViewBinding must declare a static inflate(LayoutInflater); it is invoked with a
            // null receiver.
            if (clazz.interfaces.contains(ViewBinding::class.java)) {
                val inflate: Method =
                    clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
                // The static method is called with a null receiver, and the result is cast to VB.
                return inflate.invoke(null, layoutInflater) as VB
            }
        }
        // This is reached when no type argument implements ViewBinding, so onCreate fails before any
        // content is set.
        throw Throwable("获取ViewBinding失败")
    }

    /**
     * 初始化ViewModel
     */
    private fun initViewModel(): VM {
        try {
            for (clazz in activityClasses) {
                // The first type argument that GenericTypes reports as a subclass of BaseViewModel
                // is used; ViewModelProvider returns the instance already held in this activity's
                // store when one exists.
                if (GenericTypes.isSubclassOf(clazz, BaseViewModel::class.java)) {
                    return ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[clazz as Class<VM>]
                } else if (clazz.superclass != Object::class.java &&
                    (
                            clazz.superclass.isAssignableFrom(BaseViewModel::class.java) ||
                                    clazz.superclass.isAssignableFrom(BaseInspectViewModel::class.java) ||
                                    clazz.superclass.isAssignableFrom(BaseIssueViewModel::class.java)
                            )
                ) {
                    // The second branch also takes a class whose direct superclass is not Object
                    // and is BaseViewModel, BaseInspectViewModel, BaseIssueViewModel or one of
                    // their supertypes.
                    return ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[clazz as Class<VM>]
                }
            }
        } catch (e: Exception) {
            // Reflection errors are only printed; the loop then ends and the failure below is
            // thrown.
            e.printStackTrace()
        }
        throw Throwable("获取ViewModel失败")
    }

    /**
     * 初始化界面
     */
    open fun onInitViews() {

    }

    /**
     * 初始化返回按钮
     */
    open fun initBackButton() {
        // findViewById returns null when the layout has no ivBack view, and then no listener is
        // set.
        viewBinding.root.findViewById<View>(R.id.ivBack)?.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * 初始化界面
     */
    private fun initPage() {
        // The order is fixed: subclass views first, then the back button, then the finished hook.
        onInitViews()
        initBackButton()
        onInitFinished()
    }

    /**
     * 申请权限
     */
    open fun requestPermissions() = PermissionHelper.request(this, getPermissions(),
        { initPage() }
    ) {
        // On refusal a toast is shown with the application context and the screen is closed, so
        // initPage never runs.
        Toast.makeText(AppProvider.application, "很抱歉！因为您拒绝了我们申请的权限，我们暂时无法为您提供服务！", Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * 界面初始化完毕
     */
    open fun onInitFinished() {}

    /**
     * 显示确认对话框
     * [message] 提示信息
     * [title]   标题
     * [confirmBlock] 确定按钮事件
     * [cancelBlock] 取消按钮事件
     */
    fun showConfirmDialog(
        message: String?, title: String, confirmBlock: (view: View) -> Unit,
        cancelBlock: (view: View) -> Unit
    ) {
        //检测当前对话框是否正在显示，如果显示的话，先取消掉
        if (confirmDialog?.isShowing == true) {
            // A showing dialog is dismissed before createConfirmDialog runs; whether a new one is
            // built depends on the field having been cleared.
            confirmDialog?.dismissAllowingStateLoss()
        }
        createConfirmDialog(message, title, confirmBlock, cancelBlock)
        val dialog = confirmDialog
        // Showing only when not already showing avoids adding the same fragment twice.
        if (dialog != null && !dialog.isShowing) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                runOnUiThread {
                    dialog.show(supportFragmentManager)
                }
            } else {
                dialog.show(supportFragmentManager)
            }
        }
    }

    /**
     * 显示提示对话框
     * [message] 提示信息
     */
    fun showAlertDialog(message: String?, block: (view: View) -> Unit) {
        // The cancel button runs an empty block and just closes the dialog.
        showConfirmDialog(message, "温馨提示", block, {})
    }

    /**
     * 显示警告对话框
     * [message] 提示信息
     * [confirmBlock] 确定按钮事件
     * [cancelBlock] 取消按钮事件
     */
    fun showWarningDialog(
        message: String?, confirmBlock: (view: View) -> Unit,
        cancelBlock: (view: View) -> Unit
    ) {
        showConfirmDialog(message, "温馨提示", confirmBlock, cancelBlock)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the status bar style is set before the window content is
        // created.
        setStatusBarStyle()
        super.onCreate(savedInstanceState)
        viewBinding = initViewBinding()

        // Must run after the binding and before the saved-state check, which calls into the view
        // model.
        viewModel = initViewModel()
        if (savedInstanceState != null) {
            //保存的状态不为null表示为重建的实例，单独处理配置文件改变丢失数据问题
            isRecreated = true
            Logger2.e("activity重建清空viewModel数据")
            // The view model survives recreation in the store, so its data is cleared here only
            // for instances rebuilt from saved state.
            viewModel.configurationReCreateClearData()
        }
        setContentView(viewBinding.root)
        configCode = readConfigCode()
        observeStates()
        // Runs last; page setup happens only inside the grant callback.
        requestPermissions()
    }

    /**
     * 网络状态变更回调用接口
     */
    abstract fun onNetworkStateChanged(state: NetworkState)

    /**
     * 加载状态观察者
     */
    private val loadingStatusObserver: Observer<LoadingStatus> = Observer { status ->
        when (status) {
            // Every LOADING shows the dialog; success and failure both go through the idle check
            // rather than closing directly.
            LoadingStatus.LOADING -> {
                showLoading()
            }
            LoadingStatus.LOAD_SUCCESS -> {
                //请求成功，判断当前是否所有请求都返回，如果都返回了，则关闭对话框
                dismissLoadingWhenIdle()
            }
            LoadingStatus.LOAD_FAILURE -> {
                //关闭对话框
                dismissLoadingWhenIdle()
            }
            else -> {}
        }
    }

    /**
     * 网络状态观察者
     */
    private val networkStateObserver: Observer<NetworkState> = Observer { networkState ->
        onNetworkStateChanged(networkState)
    }

    override fun onDestroy() {
        // After super, observers are removed and each dialog is dismissed if showing and then set
        // to null.
        super.onDestroy()
        //解注册数据观察者
        viewModel.loadingStatus.removeObserver(loadingStatusObserver)
        ModuleInitializer.instance.networkStateLiveData().removeObserver(networkStateObserver)
        isRecreated = false
        if (messageDialog?.isShowing == true) {
            messageDialog?.dismissAllowingStateLoss()
        }
        messageDialog = null
        if (confirmDialog?.isShowing == true) {
            confirmDialog?.dismissAllowingStateLoss()
        }
        confirmDialog = null
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismissAllowingStateLoss()
        }
        loadingDialog = null
    }

    /**
     * 显示加载对话框
     */
    fun showLoading() {
        // Reuses the existing dialog if one is held.
        createLoadingDialog()
        val dialog = loadingDialog
        if (dialog != null && !dialog.isShowing) {
            // The add runs at once, so a second LOADING in the same pass finds the dialog added.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                runOnUiThread {
                    dialog.show(supportFragmentManager)
                    supportFragmentManager.executePendingTransactions()
                }
            } else {
                dialog.show(supportFragmentManager)
                supportFragmentManager.executePendingTransactions()
            }
        }
    }

    /**
     * 显示提示信息
     * [message] 提示信息
     */
    fun showMessage(message: String) {
        // Uses a no-op action, so the button only closes the dialog.
        showMessageDialog(message, title = "温馨提示", action = {})
    }

    /**
     * 显示提示信息和按钮事件监听
     */
    fun showMessageDialog(message: String, title: String, action: () -> Unit) {
        //检测当前对话框是否正在显示，如果显示的话，先取消掉
        if (messageDialog?.isShowing == true) {
            messageDialog?.dismissAllowingStateLoss()
        }
        createMessageDialog(message, title, action)
        val dialog = messageDialog
        if (dialog != null && !dialog.isShowing) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                runOnUiThread {
                    dialog.show(supportFragmentManager)
                }
            } else {
                dialog.show(supportFragmentManager)
            }
        }
    }

    /**
     * 显示带有事件监听的信息
     */
    fun showActionMessage(message: String, action: () -> Unit) {
        // Same as showMessage with the fixed title, but runs the given action after the dialog is
        // dismissed.
        showMessageDialog(message, title = "温馨提示", action)
    }

}
