/*
 * Keeps at most one handwriting dialog showing: showDialog cancels the current one, then builds,
 * labels and shows a new one and stores it in the shared field.
 */
package app.handwriting2

import android.app.Activity
import handwriting.HandWritingDialog

object HandWritingDialogManager {

    /**
     * Stays set after cancel, because dismissDialog never clears it.
     */
    @JvmField
    var dialog: HandWritingDialog? = null

    fun dismissDialog() {
        dialog?.let {
            if (it.isShowing) {
                it.cancel()
            }
        }
    }

    fun showDialog(
        activity: Activity,
        title: String?,
        orientation: Int,
        fileName: String?,
        handWritingResult: HandWritingDialog.HandWritingCallback
    ) {
        dismissDialog()
        dialog = HandWritingDialog(activity, orientation, handWritingResult).apply {
            setImageName(fileName)
            setHandWritingTitle(title)
            show()
        }
    }
}
