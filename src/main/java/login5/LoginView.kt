/*
 * Callbacks the login presenter uses to show organisations or failures.
 */
package login5

import ui.ProgressView

interface LoginView: ProgressView{
    fun showOrgs(domainBeanList: List<Any>)
    fun getUserInfoFailed(msg: String? = null)
}
