/*
 * Loads the temporary list for a list screen. getTemporaryList marks loading, fetches from
 * SkegTemporaryListRepository on the IO dispatcher, publishes the result through a private
 * MutableLiveData exposed read-only as temporaryListWrapper, and then marks success.
 */
package com.telrolia.inspect_for_skeg.temporarypage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrolia.ecloudinspectbase.base.BaseViewModel
import com.telrolia.inspect_for_skeg.bean.SkegTemporaryListItemWrapper
import app.inspect.SkegTemporaryListRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SkegTemporaryListFragmentViewModel : BaseViewModel<SkegTemporaryListRepository>() {

    override fun initRepository(): SkegTemporaryListRepository {
        return skegTemporaryListFragmentRepository
    }

    override fun initLiveData() {
        _temporaryListWrapper = MutableLiveData()
        // Both names refer to one object, so values posted to the private field reach observers of
        // the public one.
        temporaryListWrapper = _temporaryListWrapper
    }

    // 临时列表
    private lateinit var _temporaryListWrapper: MutableLiveData<List<SkegTemporaryListItemWrapper>>
    lateinit var temporaryListWrapper: LiveData<List<SkegTemporaryListItemWrapper>>
        private set

    private val skegTemporaryListFragmentRepository = SkegTemporaryListRepository()

    /**
     * This must run before either lateinit field is read, or the read throws
     * UninitializedPropertyAccessException.
     */
    init {
        initLiveData()
    }

    fun getTemporaryList() {
        startLoadingData()
        viewModelScope.launch(Dispatchers.IO) {
            val temporaryLists = repository.loadTemporaryList()
            // postValue is used because this runs on an IO thread, where setValue would throw.
            // Observers receive the list later on the main thread. If loadTemporaryList throws,
            // neither this line nor loadDataSuccess runs.
            this@SkegTemporaryListFragmentViewModel._temporaryListWrapper.postValue(temporaryLists)
            loadDataSuccess()
        }
    }
}
