/*
 * Builds the tabs for the temporary page. getTabData reads the increasePatrol preference and
 * always adds the task tab with id "1". It adds the append tab with id "2" only when that
 * preference is true, then publishes the list through the read-only tabData.
 */
package com.telrolia.inspect_for_skeg.temporarypage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telrolia.ecloudinspectbase.base.BaseViewModel
import com.telrolia.ecloudinspectbase.bean.wrapper.TabFragmentWrapper
import prefs.PreferenceUtils
import app.inspect.SkegPlaceholderRepository
import inspect.skeg.temporary.IssueAppendTemporaryFragment
import inspect.skeg.temporary.TemporaryListFragment
import app.core2.AppContext

class SkegTemporaryListViewModel : BaseViewModel<SkegPlaceholderRepository>() {

    override fun initLiveData() {
        _tabData = MutableLiveData()
        tabData = _tabData
    }

    private lateinit var _tabData: MutableLiveData<List<TabFragmentWrapper>>

    lateinit var tabData: LiveData<List<TabFragmentWrapper>>
        private set

    private val skegTemporaryListRepository = SkegPlaceholderRepository()

    init {
        initLiveData()
    }

    fun getTabData() {
        val tabs = mutableListOf<TabFragmentWrapper>()
        //是否开启巡查加报
        val increasePatrol =
            PreferenceUtils.get(AppContext.getApplication(), "increasePatrol", false) as Boolean
        // Each call creates new fragment instances, so a repeated call publishes fresh tabs rather
        // than reusing earlier ones.
        val skegTemporaryListFragment = TemporaryListFragment()
        tabs.add(TabFragmentWrapper("1", "巡查任务", skegTemporaryListFragment))
        if (increasePatrol) {
            tabs.add(TabFragmentWrapper("2", "巡查加报", IssueAppendTemporaryFragment()))
        }
        // This sets value directly, so getTabData must be called on the main thread. For example,
        // with increasePatrol false observers get one tab; with true they get two tabs, in order
        // "1", "2".
        _tabData.value = tabs
    }

    override fun initRepository(): SkegPlaceholderRepository {
        return skegTemporaryListRepository
    }
}
