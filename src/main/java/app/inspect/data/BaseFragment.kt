/*
 * Base fragment that builds its view binding and two view models by reflection from its type
 * arguments, then wires up loading and network observers. onCreateView runs the fixed sequence:
 * inflate binding, create the fragment view model (cleared if restored from saved state), create
 * the optional activity view model, observe, check permissions. Only a full permission grant runs
 * onInitView, onInitData and onInitLoad; a denial finishes the host activity. One lazily built
 * loading dialog is shown and hidden from any thread, and onDestroyView removes the forever
 * observers and dismisses any open dialogs.
 */
package app.inspect.data

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.core.AppProvider
import app.dialog.AlertDialogFragment
import app.dialog.ProgressDialog
import app.inspect.upload.ModuleInitializer
import logging.Logger2
import permission.PermissionHelper
import app.support2.GenericTypes
import com.telrolia.ecloudinspectbase.base.BaseActivity
import com.telrolia.ecloudinspectbase.base.BaseViewModel
import com.telrolia.ecloudinspectbase.base.inspect.BaseInspectViewModel
import com.telrolia.ecloudinspectbase.bean.state.LoadingStatus
import com.telrolia.ecloudinspectbase.bean.state.NetworkState

/**
 * createViewModel reads index 2 and createActivityViewModel reads index 1 of viewModelClasses, so
 * those type-argument positions are expected to hold VM and AVM.
 */
abstract class BaseFragment<VB : ViewBinding, AVM : BaseViewModel<*>, VM : BaseViewModel<*>> : Fragment() {
    /**
     * 基类所有的ViewBinding，ViewModel，ActivityViewModel
     */
    lateinit var viewBinding: VB
    lateinit var viewModel: VM
    /**
     * Stays null when no type argument matches the activity view model checks or when creating it
     * throws.
     */
    private var activityViewModel: AVM? = null

    /**
     * 配置发生改变，Fragment重建时为true,用于区分Fragment的初始创建
     */
    private var wasRecreated = false

    /**
     * 基类的泛型参数类型（ViewBinding，ActivityViewModel，ViewModel）
     */
    val viewModelClasses: List<Class<*>> by lazy { GenericTypes.getTypeArguments(this) }

    /**
     * onAttach sets at most one of these two, depending on the host activity's type;
     * checkPermissions uses them to finish the host on denial.
     */
    open var baseActivity: BaseActivity<*, *>? = null
    open var legacyActivity: com.telrolia.ecloudbase.base.BaseActivity<*>? = null

    /**
     * 加载中对话框
     */
    @Volatile
    private var loadingDialog: ProgressDialog? = null

    /**
     * 第一个对话框
     */
    @Volatile
    private var firstDialog: AlertDialogFragment? = null

    /**
     * 第二个对话框
     */
    @Volatile
    private var secondDialog: AlertDialogFragment? = null

    /**
     * 初始化View
     */
    protected open fun onInitView() {}

    /**
     * 初始化数据
     */
    protected open fun onInitData() {}

    /**
     * 数据初始化完成后加载
     */
    protected open fun onInitLoad() {}

    /**
     * 获取权限
     */
    protected abstract fun getPermissions(): List<String>

    /**
     * 检查权限
     */
    protected open fun checkPermissions() {
        val permissions = getPermissions()
        // The first lambda runs only when every permission is granted; the trailing lambda runs
        // when any of them is refused.
        PermissionHelper.requestPermissions(this, permissions, {
            // 具备所有权限
            onPermissionsGranted()
        }) { // 部分权限授权失败
            Toast.makeText(AppProvider.application, "很抱歉！因为您拒绝了我们申请的权限，我们暂时无法为您提供服务！", Toast.LENGTH_SHORT).show()
            // If the host matched neither activity type, both fields are null and the activity
            // stays open after the toast.
            baseActivity?.finish()
            legacyActivity?.finish()
        }
    }

    /**
     * 权限被授权后的回调
     */
    private fun onPermissionsGranted() {
        // Order is kept so that data setup can rely on initialized views, and loading runs after
        // data setup.
        onInitView()
        onInitData()
        onInitLoad()
    }

    /**
     * 网络状态改变
     */
    protected abstract fun onNetworkStateChanged(state: NetworkState?)

    /**
     * The dialog is shown only if it is not already showing; off the main thread the show is
     * posted to the UI thread, and it is skipped when the fragment has no activity.
     */
    protected open fun showLoading() {
        initLoadingDialog()
        val dialog = loadingDialog
        if (dialog != null && !dialog.isShowing) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                activity?.runOnUiThread { dialog.show(childFragmentManager) }
            } else {
                dialog.show(childFragmentManager)
            }
        }
    }

    fun hideLoading() {
        val dialog = loadingDialog
        if (dialog != null && dialog.isShowing) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                activity?.runOnUiThread { dialog.dismissAllowingStateLoss() }
            } else {
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    protected open fun initLoadingDialog() {
        // Double-checked locking on the class object, so the lock is shared by every BaseFragment
        // instance; the @Volatile field makes the first unlocked read see a fully built dialog.
        if (loadingDialog == null) {
            synchronized(BaseFragment::class.java) {
                if (loadingDialog == null) {
                    val dialog = ProgressDialog()
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    // Clearing the field on dismiss makes the next showLoading build a fresh
                    // dialog.
                    dialog.setOnDismissListener { dialogInterface: DialogInterface? ->
                        loadingDialog = null
                    }
                    loadingDialog = dialog
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity<*, *>) {
            baseActivity = context
        } else if (context is com.telrolia.ecloudbase.base.BaseActivity<*>) {
            legacyActivity = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Steps run in this order because observeData and checkPermissions need both the binding
        // and the view model to exist.
        viewBinding = inflateViewBinding(inflater)

        viewModel = createViewModel()

        //重建清空数据
        if (savedInstanceState != null) {
            Logger2.info("重建fragment清空viewModel数据")
            // Only a restore from saved state (savedInstanceState non-null) clears the retained
            // view model's data.
            viewModel.configurationReCreateClearData()
        }

        activityViewModel = createActivityViewModel()

        wasRecreated = savedInstanceState != null
        observeData()
        checkPermissions()
        return viewBinding.getRoot()
    }

    /**
     * 观察viewModel数据
     */
    protected open fun observeData() {
        // observeForever is not tied to the view lifecycle, so onDestroyView must remove both
        // observers; otherwise a recreated view would add a second set of callbacks.
        viewModel.loadingStatus.observeForever(loadingStatusObserver)
        ModuleInitializer.networkStateLiveData().observeForever(networkStateObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.loadingStatus.removeObserver(loadingStatusObserver)
        ModuleInitializer.networkStateLiveData().removeObserver(networkStateObserver)
        if (firstDialog != null) {
            if (firstDialog!!.isShowing) {
                firstDialog!!.dismissAllowingStateLoss()
            }
            firstDialog = null
        }
        if (secondDialog != null) {
            if (secondDialog!!.isShowing) {
                secondDialog!!.dismissAllowingStateLoss()
            }
            secondDialog = null
        }
        // loadingDialog is not set to null here; its dismiss listener clears the field instead.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismissAllowingStateLoss()
        }
    }

    /**
     * 调用reflex方法，根据泛型创建ViewBinding
     */
    protected fun inflateViewBinding(inflater: LayoutInflater): VB {
        // Picks the first type argument that directly declares ViewBinding among its interfaces,
        // then calls its static inflate(LayoutInflater) with a null receiver; if none matches, it
        // throws a Throwable.
        for (item in viewModelClasses) {
            val interfaces = item.interfaces
            if (interfaces.contains(ViewBinding::class.java)) {
                val method = item.getDeclaredMethod("inflate", LayoutInflater::class.java)
                return method.invoke(null, inflater) as VB
            }
        }
        throw Throwable("获取ViewBinding失败")
    }

    /**
     * 调用reflex方法，根据泛型创建ViewModel
     */
    private fun createViewModel(): VM {
        try {
            for ((index, item) in viewModelClasses.withIndex()) {
                // The second check also accepts a class whose direct superclass is BaseViewModel
                // or one of its supertypes; any exception is printed, and a Throwable follows.
                if (index == 2 && GenericTypes.isSubclassOf(item, BaseViewModel::class.java)) {
                    return ViewModelProvider(viewModelStore, defaultViewModelProviderFactory).get(item as Class<VM>)
                }
                if (index == 2 && item.superclass != Object::class.java && item.superclass.isAssignableFrom(BaseViewModel::class.java)) {
                    return ViewModelProvider(viewModelStore, defaultViewModelProviderFactory).get(item as Class<VM>)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        throw Throwable("获取ViewModel失败")
    }

    /** 调用reflex方法，根据泛型创建ActivityViewModel  */
    private fun createActivityViewModel(): AVM? {
        try {
            for ((index, item) in viewModelClasses.withIndex()) {
                if (index == 1 && GenericTypes.isSubclassOf(item, BaseViewModel::class.java)) {
                    // Taking the view model from the activity's store shares one instance among
                    // all fragments of that activity; exceptions are swallowed and the method
                    // returns null.
                    return ViewModelProvider(requireActivity().viewModelStore, requireActivity().defaultViewModelProviderFactory).get(item as Class<BaseViewModel<*>>) as AVM
                }
                // Besides the superclass test, this also accepts a superclass assignable from
                // BaseInspectViewModel, or a class whose name equals BaseViewModel's.
                if (index == 1 && item.superclass != Object::class.java && (item.superclass.isAssignableFrom(BaseViewModel::class.java) || item.superclass.isAssignableFrom(BaseInspectViewModel::class.java)
                    || item.name == BaseViewModel::class.java.name)) {
                    return ViewModelProvider(requireActivity().viewModelStore, requireActivity().defaultViewModelProviderFactory).get(item as Class<BaseViewModel<*>>) as AVM
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * LOADING shows the dialog, success and failure both hide it, and any other status is ignored.
     */
    private val loadingStatusObserver = Observer { status: LoadingStatus ->
        if (status == LoadingStatus.LOADING) {
            showLoading()
        } else if (status == LoadingStatus.LOAD_SUCCESS) {
            hideLoading()
        } else if (status == LoadingStatus.LOAD_FAILURE) {
            hideLoading()
        }
    }
    private val networkStateObserver =
        Observer { networkState: NetworkState -> onNetworkStateChanged(networkState) }
}
