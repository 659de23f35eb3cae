/*
 * Turns overlapping loads into one LoadingStatus through a shared counter. Each startLoadingData
 * should be paired with one loadDataSuccess or loadDataFailure. The first access to repository
 * calls initRepository.
 */
package com.telrolia.ecloudinspectbase.base

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.inspect.data.Repository
import com.telrolia.ecloudinspectbase.bean.state.LoadingStatus
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger2

abstract class BaseViewModel<T : Repository<*>> : ViewModel() {

    var _loadingStatus = MutableLiveData(LoadingStatus.IDLE)
    var loadingStatus: LiveData<LoadingStatus> = _loadingStatus

    /**
     * Loads still in flight: two starts and then one success leave 1, so the status stays LOADING.
     */
    val callLoadingCount = AtomicInteger(0)

    val repository: T by lazy {
        initRepository()
    }

    /**
     * 初始化repository
     * */
    abstract fun initRepository(): T

    /**
     * 开始加载数据 loadingcount +1
     */
    fun startLoadingData() {
        callLoadingCount.incrementAndGet()
        changeLoadingStatus(LoadingStatus.LOADING)
    }

    /**
     * 加载数据失败
     * loading count -1，当-1后 loading count <= 0，标记loading为失败
     */
    open fun loadDataFailure() {
        // Only the call that brings the count to zero or below sets the status, so a failure
        // followed by a success reports LOAD_SUCCESS.
        if (callLoadingCount.decrementAndGet() <= 0) {
            changeLoadingStatus(LoadingStatus.LOAD_FAILURE)
        }
    }

    /**
     * 初始化livedata
     * */
    abstract fun initLiveData()

    /**
     * 加载数据成功
     * loading count -1，当-1后 loading count <= 0，标记loading为成功
     */
    open fun loadDataSuccess() {
        if (callLoadingCount.decrementAndGet() <= 0) {
            changeLoadingStatus(LoadingStatus.LOAD_SUCCESS)
        }
    }

    fun changeLoadingStatus(status: LoadingStatus) {
        // Setting value directly is only allowed on the main thread, so other threads post the
        // change.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            _loadingStatus.postValue(status)
        } else {
            _loadingStatus.value = status
        }
    }

    fun configurationReCreateClearData() {
        Logger2.e("viewModel配置更改清除livedata数据")
        // New LiveData objects replace the old ones, so observers of the old loadingStatus get no
        // further updates; callLoadingCount keeps its value.
        _loadingStatus = MutableLiveData(LoadingStatus.IDLE)
        loadingStatus = _loadingStatus
        initLiveData()
    }
}
