package com.telrolia.skmainpage.home.widget.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import io.reactivex.Flowable

/**
 * 描述:
 * 1、获取数据，由简单的方法获取Flow都防住这里
 * 2、数据的绑定处理，转化，设置一些数据（例如一些展示隐藏的rule）都处理好
 * 具体显示
 *
 * @ClassName BaseAdminWidgetHelper
 */
abstract class BaseAdminWidgetHelper<T> {

    //view
    var widgetView: BaseAdminWidget<*>? = null

    //就一个gson
    val gson = Gson()

    //当前的转化的数据
    val _viewData = MutableLiveData<T>()

    //获取数据的地方，在widgetView中监听变化就可以正常显示了
    val viewData = _viewData as LiveData<T>

    /**
     * 加载使用本地的数据填充，这种一般需要啊，现在空实现可以防御一下
     *
     * @param areaCode String
     */
    abstract fun useLocalDataFillView(areaCode: String)

    /**
     * 获取数据的flow
     * T-True 返回的都是正确的数据，T-False 返回的都是错误的数据
     * @param areaCode String
     */
    abstract fun getFlowable(areaCode: String): Flowable<Boolean>

    /**
     * 清除东西，防止没有dispose释放回收
     *
     */
    abstract fun clear()

}
