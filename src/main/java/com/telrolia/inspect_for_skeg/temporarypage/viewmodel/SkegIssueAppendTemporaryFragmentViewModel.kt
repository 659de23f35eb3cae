/*
 * Reads the stored temporary issue-append entries on Dispatchers.IO and posts them to
 * temporaryListWrapper, with the read wrapped in the base class loading calls. initLiveData runs
 * from init, so the LiveData exists before getTemporaryIssueAppend posts to it.
 */
package com.telrolia.inspect_for_skeg.temporarypage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrolia.ecloudinspectbase.base.BaseViewModel
import com.telrolia.inspect_for_skeg.bean.SkegIssueAppendTemporaryDataWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.inspect.SkegAppendDataRepository

class SkegIssueAppendTemporaryFragmentViewModel :
  BaseViewModel<SkegAppendDataRepository>() {

  private val skegIssueAppendFragmentRepository = SkegAppendDataRepository()

  private lateinit var _temporaryListWrapper: MutableLiveData<List<SkegIssueAppendTemporaryDataWrapper>>
  lateinit var temporaryListWrapper: LiveData<List<SkegIssueAppendTemporaryDataWrapper>>
    private set

  override fun initRepository(): SkegAppendDataRepository {
    return skegIssueAppendFragmentRepository
  }

  init {
    initLiveData()
  }

  override fun initLiveData() {
    _temporaryListWrapper = MutableLiveData()
    temporaryListWrapper = _temporaryListWrapper
  }


  /**
   * 获取存储的数据
   */
  fun getTemporaryIssueAppend() {
    startLoadingData()
    viewModelScope.launch(Dispatchers.IO) {
      val appendTemporaryData = repository.loadTemporaryData()

      _temporaryListWrapper.postValue(appendTemporaryData)
      // Success is signalled after the list is posted, whatever the list holds, empty included; no
      // failure state is set anywhere in this method.
      loadDataSuccess()
    }
  }
}
