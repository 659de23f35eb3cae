/*
 * Shows a list dialog and runs the lambda whose position matches the tapped item, then dismisses
 * the dialog and keeps a reference to it.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.base.BaseActivity

import app.dialog.ChoiceDialogFragment as ListDialog

object MediaCaptureUtil {

    var listDialog: ListDialog? = null
        private set

    fun showTypeSelectDialog(
        showItemArray: Array<String>,
        baseActivity: BaseActivity<*>,
        vararg clickFunctions: () -> Unit
    ) {
        val listDialogFragment = ListDialog()
        listDialogFragment.setItems(showItemArray)
        listDialogFragment.setOnItemClickListener { index ->
            clickFunctions[index]()
            listDialogFragment.dismissAllowingStateLoss()
        }
        listDialogFragment.show(baseActivity.supportFragmentManager)
        this.listDialog = listDialogFragment
    }


}
