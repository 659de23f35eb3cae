/*
 * Base activity that drives page start-up, runtime permission requests and shared dialogs for
 * pages with a presenter. onCreate runs beforeSetContent, sets the content from bindLayout, stores
 * the presenter from setPresenter() and registers the page with ActivityRecorder. It then calls
 * initView, which builds the loading dialog, and requests permissions. initData, initListener and
 * afterPermissionAllGranted run only once every permission is granted or the list is empty; a
 * denial finishes the page. The tips and retry dialogs are built on first use and reused, and
 * onDestroy dismisses all dialogs, detaches the presenter and unregisters the page.
 */
package com.telrolia.inspectbase.base

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.telrolia.ecloudbase.mvp.presenter.IPresenter
import com.telrolia.inspectbase.util.ActivityRecorder
import com.telrolia.inspectbase.util.SystemTool
import com.telrolia.inspectbase.widget.dialog.PermissionDialog
import logging.LogUtil
import permission.PermissionRequester
import kotlinx.coroutines.Job
import java.lang.ref.WeakReference
import app.dialog.ProgressDialog as LoadingDialog
import app.dialog.AlertDialogFragment as MessageDialog

/**
 * P is the page's own presenter type, while the superclass is typed only with IPresenter.
 */
abstract class BaseActivity<P : BasePresenter<*, *>> : com.telrolia.ecloudbase.base.BaseActivity<IPresenter>(),
    BaseFragment.OnFragmentInteractionListener, BaseView {

    /**
     * 当前页面的presenter
     */
    lateinit var presenter: P
        /**
         * Subclasses set this either by returning the presenter from setPresenter() or through the
         * one-argument setPresenter overload.
         */
        protected set

    /**
     * The property's generated getter already has the JVM signature getPresenter(), so this
     * function is renamed to presenterOf on the JVM to avoid a signature clash.
     */
    @JvmName("presenterOf")
    fun getPresenter(): P = presenter

    /**
     * 自定义loading弹窗
     */
    protected lateinit var customLoadingDialog: LoadingDialog

    /**
     * 重试弹框
     */
    protected var retryDialog: MessageDialog? = null

    /**
     * 提示弹窗
     */
    protected var tipsDialog: MessageDialog? = null

    /**
     * Activity容器
     */
    private lateinit var weakReference: WeakReference<Activity>

    /**
     * 绑定Layout
     */
    protected abstract fun bindLayout(): Any


    /**
     * Overrides must call super, otherwise customLoadingDialog stays uninitialized and
     * showLoadingDialog, cancelLoadingDialog and onDestroy throw
     * UninitializedPropertyAccessException.
     */
    open fun initView() {
        customLoadingDialog = LoadingDialog().apply {
            // The user cannot dismiss the loading dialog, so it closes only through
            // cancelLoadingDialog, cancelLoadingWithScope or onDestroy.
            isCancelable = false
            isCanceledOnTouchOutside = false
        }
    }

    /**
     * 绑定Presenter
     */
    protected abstract fun setPresenter(): P

    /**
     * Sets the presenter, for pages that create it inside setPresenter().
     */
    @JvmName("assignPresenter")
    protected fun setPresenter(presenter: P) {
        this.presenter = presenter
    }

    /**
     * 申请权限的权限列表
     */
    abstract fun getRequestPermissionList(): List<String>

    /**
     * 初始化数据
     */
    open fun initData() {

    }

    /**
     * 初始化listener
     */
    open fun initListener() {

    }

    /**
     * 权限全部确认之后
     */
    open fun afterPermissionAllGranted() {

    }

    /**
     * Called before super.onCreate, so the navigation and status bar setup is applied before any
     * content view exists.
     */
    open fun beforeSetContent() {
        SystemTool.setNavAndBarTranslate(this, false, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        beforeSetContent()
        super.onCreate(savedInstanceState)
        // bindLayout is called once per check and cast, so it must return the same kind of value
        // each time; a value that is neither a View nor an Int sets no content.
        if (bindLayout() is View) {
            setContentView(bindLayout() as View)
        } else if (bindLayout() is Int) {
            setContentView(bindLayout() as Int)
        }
        // 绑定Presenter
        presenter = setPresenter()
        // 将当前Activity放入列表中
        weakReference = WeakReference<Activity>(this)
        // The reference was created from this on the line above, so get() is non-null here and the
        // page is always registered.
        weakReference.get()?.let {
            ActivityRecorder.addActivity(it)
        }
        // initView runs before requestPermission, so the loading dialog exists before initData can
        // show it.
        initView()
        requestPermission()
    }

    /**
     * 请求权限
     */
    open fun requestPermission() {
        // An empty list skips the requester entirely and goes straight to permissionAllGranted.
        val list = getRequestPermissionList()
        if (list.isNotEmpty()) {
            PermissionRequester.with(this)
                .permissions(list)
                .onRationale { callback, permissionList: List<String> ->
                    callback.show(PermissionDialog(this, "权限申请", "为了更好的为您提供服务，请允许我们所申请的权限！", permissionList))
                }
                .onDenied { callback, permissionList: List<String> ->
                    val packageManager = this.packageManager
                    // The app's display label is put into the settings path shown to the user.
                    val name = packageManager.getApplicationInfo(this.packageName, 0).loadLabel(packageManager).toString()
                    // For example, a denied CAMERA and RECORD_AUDIO produce the text "相机,麦克风"
                    // inside this message.
                    callback.show(PermissionDialog(this, "权限申请", "为了更好的为您提供服务，请前往设置->应用->${name}开启${formatDenyPermission(permissionList)}权限！", permissionList))
                }
                .onResult { allGranted, grantedList, _ ->
                    if (allGranted) {
                        LogUtil.log("请求的权限都已经被允许！")
                        // Once every permission is granted, the page runs its data and listener
                        // setup.
                        permissionAllGranted()
                    } else {
                        // Any denied permission ends the page, so initData, initListener and
                        // afterPermissionAllGranted never run in that case.
                        Toast.makeText(this, "很抱歉！因为您拒绝了我们申请的权限，我们暂时无法为您提供服务！", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
        } else {
            // 当前权限列表为空
            permissionAllGranted()
            LogUtil.log("不需要申请权限或者权限列表获取为空！")
        }
    }

    /**
     * 所有权限确认之后思路工作流程
     */
    private fun permissionAllGranted() {
        // This order lets listeners rely on data initialized first, and afterPermissionAllGranted
        // always runs last.
        initData()
        initListener()
        afterPermissionAllGranted()
    }

    /**
     * 格式化被拒绝的权限
     */
    private fun formatDenyPermission(deniedList: List<String>): String {
        // One flag per group means duplicates and several permissions from the same group add that
        // group's name only once. Permissions not listed below are ignored, so a list with none of
        // them gives an empty string.
        val stringBuilder = StringBuilder()
        var isLocationPermission = false
        var isPhonePermission = false
        var isCameraPermission = false
        var isMicrophonePermission = false
        var isStoragePermission = false
        for (permission in deniedList) {
            when (permission) {
                // 定位权限
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                    isLocationPermission = true
                }
                // 电话权限
                Manifest.permission.READ_PHONE_STATE -> {
                    isPhonePermission = true
                }
                // 相机权限
                Manifest.permission.CAMERA -> {
                    isCameraPermission = true
                }
                // 麦克风权限
                Manifest.permission.RECORD_AUDIO -> {
                    isMicrophonePermission = true
                }
                // 读取存储卡权限
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    isStoragePermission = true
                }
            }
        }
        // The groups are appended in a fixed order, each followed by a comma, whatever order the
        // denied list had.
        if (isLocationPermission) {
            stringBuilder.append("定位").append(",")
        }
        if (isPhonePermission) {
            stringBuilder.append("电话").append(",")
        }
        if (isCameraPermission) {
            stringBuilder.append("相机").append(",")
        }
        if (isMicrophonePermission) {
            stringBuilder.append("麦克风").append(",")
        }
        if (isStoragePermission) {
            // Storage comes last and gets no comma. For example, [CAMERA, WRITE_EXTERNAL_STORAGE,
            // CAMERA] gives "相机,存储".
            stringBuilder.append("存储")
        } else if (stringBuilder.isNotEmpty()) {
            // Without storage, the trailing comma is removed, so a list with only
            // ACCESS_FINE_LOCATION gives "定位" instead of "定位,".
            stringBuilder.deleteCharAt(stringBuilder.lastIndex)
        }
        return stringBuilder.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        tipsDialog?.apply {
            if (isShowing) {
                dismissAllowingStateLoss()
            }
        }
        retryDialog?.apply {
            if (isShowing) {
                dismissAllowingStateLoss()
            }
        }
        // Only a dialog that is showing is torn down. It is dismissed, its underlying dialog is
        // cancelled and its view teardown is run.
        if (customLoadingDialog.isShowing) {
            customLoadingDialog.dismissAllowingStateLoss()
            customLoadingDialog.dialog?.cancel()
            customLoadingDialog.onDestroyView()
        }
        // presenter is lateinit, so a page whose setPresenter never assigned it fails here.
        presenter.detachView()
        weakReference.get()?.let {
            // This removes the same instance that onCreate added to ActivityRecorder.
            ActivityRecorder.removeActivity(it)
        }
    }

    override fun showLoadingDialog() {
        // A finishing page never shows the loading dialog.
        if (!isFinishing) {
            customLoadingDialog.show(supportFragmentManager)
        }
    }

    override fun showLoadingDialog(fragmentManager: FragmentManager) {
        if (!isFinishing) {
            customLoadingDialog.show(fragmentManager)
        }
    }

    fun cancelLoadingWithScope() {
        // This counts the child jobs of the lifecycleScope Job, or uses 0 when there is none. A
        // coroutine launched in lifecycleScope that calls this counts itself, so with two launched
        // coroutines still running the count is 2 and the dialog stays. When only the caller is
        // left, the count is 1 and the dialog closes.
        val data = lifecycleScope.coroutineContext[Job]?.children?.count() ?: 0
        if (data <= 1) {
            cancelLoadingDialog()
        }
    }

    override fun cancelLoadingDialog() {
        // The dialog is dismissed only when it is both added and showing.
        if (!isFinishing && customLoadingDialog.isAdded && customLoadingDialog.isShowing) {
            customLoadingDialog.dismissAllowingStateLoss()
            // This runs the dismiss transaction at once, so a show that follows right after sees
            // the dialog as removed.
            supportFragmentManager.executePendingTransactions()
        }
    }

    override fun showTipsDialog(message: String) {
        showTipsDialog(message, "温馨提示") {}
    }

    override fun showTipsDialog(message: String, title: String) {
        showTipsDialog(message, title) {}
    }

    override fun showTipsDialog(message: String, action: () -> Unit) {
        showTipsDialog(message, "温馨提示", action)
    }

    override fun showTipsDialog(message: String, title: String, action: () -> Unit) {
        // The dialog is built once. Later calls replace its title, message and action before
        // showing it.
        if (tipsDialog == null) {
            tipsDialog = MessageDialog().apply {
                isCancelable = true
                isCanceledOnTouchOutside = false
                setTitle(title)
                setMessage(message)
                setButtons("确定")
                setClickListeners({
                    this@apply.dismissAllowingStateLoss()
                    this@BaseActivity.supportFragmentManager.executePendingTransactions()
                    action()
                })
            }
        }
        // A tips dialog that is already showing keeps its current content, and the new message and
        // action are dropped.
        if (tipsDialog?.isShowing == false && !isFinishing) {
            val dialog = tipsDialog!!
            dialog.setTitle(title)
            dialog.setMessage(message)
            // The listener is set again so the button runs this call's action and not the one
            // captured when the dialog was first built.
            dialog.setClickListeners({
                dialog.dismissAllowingStateLoss()
                this@BaseActivity.supportFragmentManager.executePendingTransactions()
                action()
            })
            tipsDialog?.show(supportFragmentManager)
        }
    }

    override fun showAlertDialog(message: String?, block: (View) -> Unit) {
        // Overloads without a title use "温馨提示", and overloads without a cancel block pass an empty
        // one.
        showAlertDialog(message, "温馨提示", block) {}
    }

    override fun showAlertDialog(message: String?, title: String, block: (View) -> Unit) {
        showAlertDialog(message, title, block) {}
    }

    override fun showAlertDialog(message: String?, confirmBlock: (View) -> Unit, cancelBlock: (View) -> Unit) {
        showAlertDialog(message, "温馨提示", confirmBlock, cancelBlock)
    }

    override fun showAlertDialog(message: String?, title: String, confirmBlock: (View) -> Unit, cancelBlock: (View) -> Unit) {
        if (retryDialog == null) {
            retryDialog = MessageDialog().apply {
                // Unlike the tips dialog, the retry dialog cannot be cancelled, so the user must
                // press one of its two buttons.
                isCancelable = false
                isCanceledOnTouchOutside = false
                setTitle(title)
                // A null message falls back to the default retry text.
                setMessage(message ?: "哎呀，数据获取失败了，重新试试？")
                setButtons("取消", "确定")
                setClickListeners({
                    // Each button runs its callback before dismissing. Pending transactions are
                    // only run while the fragment manager's state is not saved.
                    cancelBlock(it)
                    this@apply.dismissAllowingStateLoss()
                    if (!this@BaseActivity.supportFragmentManager.isStateSaved) {
                        this@BaseActivity.supportFragmentManager.executePendingTransactions()
                    }
                }, {
                    confirmBlock(it)
                    this@apply.dismissAllowingStateLoss()
                    if (!this@BaseActivity.supportFragmentManager.isStateSaved) {
                        this@BaseActivity.supportFragmentManager.executePendingTransactions()
                    }
                })
            }
        } else {
            // A retry dialog that is already showing is dismissed first, so that the content and
            // callbacks for this call can be applied to it.
            retryDialog?.apply {
                if (isShowing) {
                    dismissAllowingStateLoss()
                }
            }
        }
        retryDialog?.apply {
            if (!isShowing) {
                if (!isFinishing) {
                    // 回调可能发生改变，需要重新设置点击监听
                    retryDialog?.setClickListeners({
                        cancelBlock(it)
                        this@apply.dismissAllowingStateLoss()
                        if (!this@BaseActivity.supportFragmentManager.isStateSaved) {
                            this@BaseActivity.supportFragmentManager.executePendingTransactions()
                        }
                    }, {
                        confirmBlock(it)
                        this@apply.dismissAllowingStateLoss()
                        if (!this@BaseActivity.supportFragmentManager.isStateSaved) {
                            this@BaseActivity.supportFragmentManager.executePendingTransactions()
                        }
                    })
                    // 设置内容发生改变，需要更新内容
                    retryDialog?.setMessage(message ?: "哎呀，数据获取失败了，重新试试？")
                    retryDialog?.show(supportFragmentManager)
                }
            }
        }
    }
}
