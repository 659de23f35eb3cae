/*
 * Base FrameLayout for admin home-page widgets, typed by the data bean T that a matching
 * BaseAdminWidgetHelper<T> is handed through bindHelper. It gives subclasses an
 * AsyncLayoutInflater that is created on first use. It also exposes the hosting activity as a
 * LifecycleOwner when the context is one. Its time wrapper defaults to
 * AdminMainPageTimeUtil.timeForServer and may be overridden along with updateTimeShow.
 */
package com.telrolia.skmainpage.home.widget.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.telrolia.skmainpage.api.bean.AdminMainPageTimeWrapper
import com.telrolia.skmainpage.util.AdminMainPageTimeUtil

/**
 * 描述:父容器的组件基类，例如工作总览那种，这种分为几类，第一类是不需要数据显示的，比如 AdminHead
 *
 * @ClassName BaseAdminWidget
 */
abstract class BaseAdminWidget<T> @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    //异步加载布局
    val asyncLayoutInflater by lazy {
        AsyncLayoutInflater(context)
    }

    /**
     * ComponentActivity
     */
    fun getLifecycleOwner(): LifecycleOwner? {
        return kotlin.runCatching {
            // Any context that is not a ComponentActivity, such as a wrapper context, yields null
            // instead of a cast failure.
            context as? ComponentActivity
        }.getOrNull()
    }

    /**
     * 时间信息，有一些组件不需要，这里用open，这种方式有点类似java，模糊了[BaseAdminWidget]的类型
     *
     * @return AdminMainPageTimeWrapper
     */
    open fun getTimeWrapper(): AdminMainPageTimeWrapper {
        return AdminMainPageTimeUtil.timeForServer
    }

    /**
     * 更新时间展示
     *
     * @param timeWrapper AdminMainPageTimeWrapper
     */
    open fun updateTimeShow(timeWrapper: AdminMainPageTimeWrapper) {

    }

    /**
     * 去绑定数据
     * @param helper BaseAdminWidgetHelper<T>
     */
    abstract fun bindHelper(helper: BaseAdminWidgetHelper<T>)

}
