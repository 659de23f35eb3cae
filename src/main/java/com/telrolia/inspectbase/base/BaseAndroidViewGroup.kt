/*
 * Gives an abstract ViewGroup the same visibility and scroll reporting: two LiveData values hold
 * the latest visibility and scroll offsets, and listeners are notified through observers bound to
 * the hosting BaseActivity. Observers are added in onAttachedToWindow and removed in
 * onDetachedFromWindow. Subclasses must still supply their own child layout.
 */
package com.telrolia.inspectbase.base

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData

/**
 * 定义一些基础方法，扩展ViewGroup的功能
 */
abstract class BaseAndroidViewGroup : ViewGroup {

    /**
     * Passes null attributes and a default style attribute of 0 down the constructor chain.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    //当前View可见性的liveData
    protected val visibleLiveData = MutableLiveData(0)

    //当前View滚动状态的liveData
    protected val scrollStateLiveState = MutableLiveData(ScrollState(0, 0, 0, 0))

    /**
     * View的可见性监听
     */
    private var visibleChangeListener: VisibleChangeListener? = null

    /**
     * View的滚动状态监听
     */
    private var scrollStateChangeListener: ScrollStateChangeListener? = null

    fun getVisibleChangeListener(): VisibleChangeListener? = visibleChangeListener

    fun setVisibleChangeListener(visibleChangeListener: VisibleChangeListener) {
        this.visibleChangeListener = visibleChangeListener
    }

    fun getScrollStateChangeListener(): ScrollStateChangeListener? = scrollStateChangeListener

    /**
     * The setter takes a non-null listener; the observer looks up this field at delivery time.
     */
    fun setScrollStateChangeListener(stateChangeListener: ScrollStateChangeListener) {
        scrollStateChangeListener = stateChangeListener
    }

    /**
     * 添加可见性观察者
     */
    protected fun addVisibleChangeObserver() {
        // Only a BaseActivity context registers an observer; any other context, such as a wrapper,
        // silently skips it.
        context?.run {
            if (this is BaseActivity<*>)
                // LiveData calls this only while the activity is started or resumed, and once on
                // registration with the current value.
                visibleLiveData.observe(this) {
                    visibleChangeListener?.onVisibleChange(visibility)
                }
        }
    }

    /**
     * 添加滚动状态改变观察者
     */
    protected fun addScrollChangeObserver() {
        context?.run {
            if (this is BaseActivity<*>)
                scrollStateLiveState.observe(this) {
                    scrollStateChangeListener?.onScrollStateChange(it)
                }
        }
    }

    /**
     * 清除所有的可见性改变的观察者
     */
    protected fun clearAllVisibleObserver() {
        context?.run {
            if (this is BaseActivity<*>)
                visibleLiveData.removeObservers(this)
        }
    }

    /**
     * 清除所有的滚动状态改变的观察者
     */
    protected fun clearAllScrollChangeObserver() {
        context?.run {
            if (this is BaseActivity<*>)
                // Removes every scroll observer owned by the activity, not only this group's.
                scrollStateLiveState.removeObservers(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addVisibleChangeObserver()
        addScrollChangeObserver()
    }

    /**
     * Detaching clears both observers, so the next attach starts from exactly one of each, with no
     * duplicate callbacks.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //移除观察者
        clearAllVisibleObserver()
        clearAllScrollChangeObserver()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Carries the current and previous offsets; scrolling left by 40 from x=100 stores
        // ScrollState(60, 0, 100, 0).
        scrollStateLiveState.value = ScrollState(l, t, oldl, oldt)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // The View constant is published after the superclass has applied it.
        visibleLiveData.value = visibility
    }

    /**
     * 滚动状态观察者回调
     */
    interface ScrollStateChangeListener {
        fun onScrollStateChange(scrollState: ScrollState)
    }

    /**
     * 可见性观察者回调
     */
    interface VisibleChangeListener {
        fun onVisibleChange(visibility: Int)
    }

    /**
     * 当前滚动状态
     */
    data class ScrollState(
        val nowLeft: Int,
        val nowTop: Int,
        val oldLeft: Int,
        val oldTop: Int
    )
}
