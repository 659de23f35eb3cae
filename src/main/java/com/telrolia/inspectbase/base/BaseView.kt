/*
 * View contract that presenters call to show or cancel loading, alert and tips dialogs.
 * BaseFragment implements it by forwarding each call to its host activity. The overloads differ
 * only in an optional title and the click or action callbacks.
 */
package com.telrolia.inspectbase.base

import android.view.View
import androidx.fragment.app.FragmentManager

interface BaseView {
    fun showLoadingDialog()
    fun cancelLoadingDialog()
    fun showLoadingDialog(fragmentManager: FragmentManager)
    fun showAlertDialog(message: String?, block: (View) -> Unit)
    fun showAlertDialog(message: String?, title: String, block: (View) -> Unit)
    /**
     * The confirm and cancel callbacks receive the clicked View.
     */
    fun showAlertDialog(message: String?, confirmBlock: (View) -> Unit, cancelBlock: (View) -> Unit)
    fun showAlertDialog(
        message: String?,
        title: String,
        confirmBlock: (View) -> Unit,
        cancelBlock: (View) -> Unit
    )

    fun showTipsDialog(message: String, action: () -> Unit)

    fun showTipsDialog(message: String, title: String, action: () -> Unit)

    fun showTipsDialog(message: String)
    fun showTipsDialog(message: String, title: String)
}
