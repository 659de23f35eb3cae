/*
 * Keeps at most one handwriting dialog in shared singleton state, and each show call dismisses the
 * previous dialog before configuring and showing the new one.
 */
package app.handwriting

import android.app.Activity

object HandWritingDialogManager {
    private var dialog: HandWritingDialog? = null
    fun showHandWritingDialog(
        activity: Activity,
        title: String?,
        orientation: Int,
        fileName: String,
        handWritingResult: HandWritingDialog.ResultCallback
    ) {
        dismiss()
        val newDialog = HandWritingDialog(activity, orientation, handWritingResult)
        newDialog.setFileName(fileName)
        newDialog.updateTitle(title)
        newDialog.show()
        dialog = newDialog
    }

    fun dismiss() {
        dialog?.let {
            if (it.isShowing) {
                it.cancel()
            }
            // The reference is cleared even when the dialog was already hidden, so a later dismiss
            // does nothing.
            dialog = null
        }
    }
}
