/*
 * Base fragment that implements BaseView by forwarding every dialog call to the host BaseActivity
 * and keeps one presenter per view lifecycle. Attaching records the host as activityContext when
 * it is a BaseActivity and as listener, which it must implement, then calls getArgumentData.
 * onCreate builds the first presenter, and onViewCreated calls initDataAfterInflate. onDestroyView
 * detaches the presenter and raises viewDestroyed, so the next onCreateView builds a fresh
 * presenter. Coroutines launched from subclasses run on the main dispatcher.
 */
package com.telrolia.inspectbase.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The delegated CoroutineScope is created once per fragment instance, not once per view.
 */
abstract class BaseFragment<P : BasePresenter<*, *>> : com.telrolia.ecloudbase.base.BaseFragment<com.telrolia.ecloudbase.mvp.presenter.IPresenter>(), BaseView,
    CoroutineScope by CoroutineScope(Dispatchers.Main) {

    /**
     * 页面通讯接口
     */
    var listener: OnFragmentInteractionListener? = null

    /**
     * Reading this before onCreate has run throws UninitializedPropertyAccessException.
     */
    protected lateinit var presenter: P

    /**
     * Set in onDestroyView and cleared in onCreateView, because the old presenter's view reference
     * was cleared and cannot be reused.
     */
    private var viewDestroyed = false

    /**
     * Stays null when the host is not a BaseActivity; every dialog method below then does nothing.
     */
    protected var activityContext: BaseActivity<*>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? BaseActivity<*>)?.let {
            activityContext = it
        }
        // Attaching to a host without the interface fails here with a RuntimeException, so a
        // fragment that finishes attaching always has a listener.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + "activity必须实现fragment中的通信接口")
        }
        // This runs before onCreate, so subclasses must not touch presenter inside
        // getArgumentData.
        getArgumentData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDataAfterInflate()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * 在View界面创建前初始化Presenter
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter exists before any view is inflated, and the first onCreateView reuses it.
        presenter = setPresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // On a second view, for example after returning from the back stack, the first presenter
        // had detachView called, so a new one is built before inflating.
        if (viewDestroyed) {
            presenter = setPresenter()
            viewDestroyed = false
        }
        return setFragmentView(inflater, container)
    }

    /**
     * 初始化页面数据
     */
    protected abstract fun initDataAfterInflate()

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the presenter's weak view reference each time the view is torn down; the
        // presenter is built again when the view is recreated.
        presenter.detachView()
        viewDestroyed = true
    }

    /**
     * 从当前的Bundle中获取传递的数据
     */
    protected abstract fun getArgumentData()

    /**
     * fragment初始化view函数
     */
    protected abstract fun setFragmentView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View

    /**
     * 创建当前fragment的presenter对象
     */
    protected abstract fun setPresenter(): P

    /**
     * Sets the presenter, for pages that create it inside setPresenter().
     */
    @JvmName("assignPresenter")
    protected fun setPresenter(presenter: P) {
        // This writes the same field as the property setter, and the JvmName keeps it from
        // clashing with that setter's JVM signature.
        this.presenter = presenter
    }

    /**
     * fragment向activity传递的消息
     */
    data class FragmentInteractionMessage(
        val code: Int,//信息代码
        val data: Any//传递给activity的数据
    )

    /**
     * onAttach requires the host activity to implement this.
     */
    interface OnFragmentInteractionListener {

        fun onFragmentInteraction(message: FragmentInteractionMessage)

    }

    override fun showLoadingDialog() {
        // The loading dialog is shown on this fragment's child fragment manager, not the
        // activity's.
        activityContext?.showLoadingDialog(childFragmentManager)
    }

    override fun cancelLoadingDialog() {
        activityContext?.cancelLoadingDialog()
    }

    override fun showLoadingDialog(fragmentManager: FragmentManager) {
        activityContext?.showLoadingDialog(fragmentManager)
    }

    /**
     * This and the overloads below pass their arguments straight to the host activity's method of
     * the same shape.
     */
    override fun showAlertDialog(message: String?, block: (View) -> Unit) {
        activityContext?.showAlertDialog(message, block)
    }

    override fun showAlertDialog(message: String?, title: String, block: (View) -> Unit) {
        activityContext?.showAlertDialog(message, title, block)
    }

    override fun showAlertDialog(
        message: String?, confirmBlock: (View) -> Unit, cancelBlock: (View) -> Unit
    ) {
        activityContext?.showAlertDialog(message, confirmBlock, cancelBlock)
    }

    override fun showAlertDialog(
        message: String?, title: String, confirmBlock: (View) -> Unit, cancelBlock: (View) -> Unit
    ) {
        activityContext?.showAlertDialog(message, title, confirmBlock, cancelBlock)
    }

    override fun showTipsDialog(message: String) {
        activityContext?.showTipsDialog(message)
    }

    override fun showTipsDialog(message: String, action: () -> Unit) {
        activityContext?.showTipsDialog(message, action)
    }

    override fun showTipsDialog(message: String, title: String) {
        activityContext?.showTipsDialog(message, title)
    }

    override fun showTipsDialog(message: String, title: String, action: () -> Unit) {
        activityContext?.showTipsDialog(message, title, action)
    }
}
