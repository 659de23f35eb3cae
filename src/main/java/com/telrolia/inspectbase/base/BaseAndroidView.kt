/*
 * Mirrors a View's visibility and scroll position into two LiveData values and passes each change
 * to an optional listener. setVisibility and onScrollChanged write the values. onAttachedToWindow
 * ties observers to the hosting BaseActivity's lifecycle, and onDetachedFromWindow removes them.
 * If the context is not a BaseActivity, nothing is observed and the listeners are never called.
 */
package com.telrolia.inspectbase.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.MutableLiveData

/**
 * 定义一些基础方法，扩展View的功能
 */
open class BaseAndroidView : View {

    /**
     * Chains to the three-argument constructor with null attributes and a default style attribute
     * of 0.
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

    /**
     * The observers read this field each time they fire, so a listener set after attach still gets
     * later changes.
     */
    fun setVisibleChangeListener(visibleChangeListener: VisibleChangeListener) {
        this.visibleChangeListener = visibleChangeListener
    }

    fun getScrollStateChangeListener(): ScrollStateChangeListener? = scrollStateChangeListener

    fun setScrollStateChangeListener(stateChangeListener: ScrollStateChangeListener) {
        scrollStateChangeListener = stateChangeListener
    }


    /**
     * 添加可见性观察者
     */
    protected fun addVisibleChangeObserver() {
        // LiveData gives a new observer the current value once the activity is at least started,
        // so the listener fires soon after attach.
        context?.run {
            if (this is BaseActivity<*>)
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
                // Before any scroll, this delivers the initial ScrollState(0, 0, 0, 0).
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
                // removeObservers drops every observer of this LiveData tied to the activity,
                // including ones added elsewhere.
                visibleLiveData.removeObservers(this)
        }
    }

    /**
     * 清除所有的滚动状态改变的观察者
     */
    protected fun clearAllScrollChangeObserver() {
        context?.run {
            if (this is BaseActivity<*>)
                scrollStateLiveState.removeObservers(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addVisibleChangeObserver()
        addScrollChangeObserver()
    }

    /**
     * Removing the observers here keeps one observer per LiveData; otherwise each re-attach would
     * add another, and the listener would fire once per past attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //移除观察者
        clearAllVisibleObserver()
        clearAllScrollChangeObserver()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Like any setValue call, this must run on the main thread; scrolling down 120 from the
        // top stores ScrollState(0, 120, 0, 0).
        scrollStateLiveState.value = ScrollState(l, t, oldl, oldt)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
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
