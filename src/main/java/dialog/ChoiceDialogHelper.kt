/*
 * Shows at most one choice dialog at a time: each listed item maps by position to the click
 * callback at the same index in the vararg, which runs before the dialog closes. currentDialog
 * holds the shown dialog and is cleared by the dismiss listener, so a new dialog can only open
 * after the old one is gone.
 */
package dialog

import android.content.DialogInterface
import com.telrolia.ecloudinspectbase.base.BaseActivity
import app.dialog.ChoiceDialogFragment
object ChoiceDialogHelper {
    var currentDialog: ChoiceDialogFragment? = null
    /**
     * The interface argument is ignored; clearing the field is what lets the next showChoiceDialog
     * call through.
     */
    private fun onDialogDismissed(dialogInterface: DialogInterface) {
        currentDialog = null
    }

    /**
     * The callback runs first, then the dialog is dismissed, which in turn clears currentDialog.
     */
    private fun onItemClicked(
        clickFunctions: Array<out () -> Unit>,
        dialog: ChoiceDialogFragment,
        index: Int
    ) {
        // The index comes straight from the dialog, so clickFunctions needs at least as many
        // entries as showItemArray; three items with two callbacks fails on the third item.
        clickFunctions[index].invoke()
        dialog.dismissAllowingStateLoss()
    }

    fun showChoiceDialog(
        showItemArray: Array<String>,
        baseActivity: BaseActivity<*, *>,
        vararg clickFunctions: () -> Unit
    ) {
        // A call made while another dialog is still showing is silently dropped.
        if (currentDialog?.isShowing != true) {
            ChoiceDialogFragment().let { dialog ->
                dialog.setItems(showItemArray)
                dialog.setOnItemClickListener { index ->
                    onItemClicked(
                        clickFunctions,
                        dialog,
                        index
                    )
                }
                dialog.setOnDismissListener { dialogInterface ->
                    onDialogDismissed(dialogInterface)
                }
                dialog.show(baseActivity.supportFragmentManager)
                // Stored only after show, so the isShowing check above sees this instance on later
                // calls.
                currentDialog = dialog
            }
        }
    }
}
