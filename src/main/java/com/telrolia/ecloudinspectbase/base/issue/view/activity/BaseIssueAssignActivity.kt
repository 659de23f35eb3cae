/*
 * Base screen for assigning an issue. It reads a JSON string from the launching intent into
 * actorJsonString before calling the subclass's initData. It ignores network state changes and
 * asks for no permissions.
 */
package com.telrolia.ecloudinspectbase.base.issue.view.activity

import androidx.viewbinding.ViewBinding
import com.telrolia.ecloudinspectbase.base.BaseActivity
import com.telrolia.ecloudinspectbase.base.issue.viewmodel.BaseIssueAssignViewModel
import com.telrolia.ecloudinspectbase.bean.state.NetworkState

abstract class BaseIssueAssignActivity<VB : ViewBinding, VM : BaseIssueAssignViewModel<*>> :
    BaseActivity<VB, VM>() {

    companion object {
        const val JSON_STRING = "baseIssueActorJsonString"
    }

    var actorJsonString = ""

    override fun observeStates() {
        super.observeStates()
        // Set before initData so the subclass sees the passed value; a missing extra becomes "".
        actorJsonString = intent.extras?.getString(JSON_STRING) ?: ""
        initData()
    }

    abstract fun initData()

    override fun onNetworkStateChanged(state: NetworkState) {
        // no codes
    }

    override fun getPermissions(): List<String> = emptyList()
}
