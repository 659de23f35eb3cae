package permission

import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.dialog.RationaleDialog

/**
 * Asks for runtime permissions through PermissionX: with(activity).permissions(list), what to show
 * when the user should be told why (onRationale) or sent to the settings (onDenied), and onResult,
 * which asks for the permissions not yet granted and gets whether all are granted, the granted and
 * the denied ones.
 */
class PermissionRequester private constructor(private val activity: FragmentActivity) {

    /**
     * Stays empty until permissions() is called before onResult.
     */
    private var permissions: List<String> = emptyList()
    private var rationale: ((Callback, List<String>) -> Unit)? = null
    private var denied: ((Callback, List<String>) -> Unit)? = null

    fun permissions(list: List<String>): PermissionRequester = apply { permissions = list }

    fun onRationale(block: (Callback, List<String>) -> Unit): PermissionRequester = apply { rationale = block }

    fun onDenied(block: (Callback, List<String>) -> Unit): PermissionRequester = apply { denied = block }

    /**
     * Nothing is asked until this call; the hooks set before it are the ones used.
     */
    fun onResult(block: (Boolean, List<String>, List<String>) -> Unit) {
        val builder = PermissionX.init(activity).permissions(permissions)
        // The reason and settings hooks are registered only when given; otherwise PermissionX's
        // own handling applies.
        rationale?.let { explain ->
            builder.onExplainRequestReason { scope, deniedList ->
                explain(Callback { scope.showRequestReasonDialog(it) }, deniedList)
            }
        }
        denied?.let { forward ->
            builder.onForwardToSettings { scope, deniedList ->
                forward(Callback { scope.showForwardToSettingsDialog(it) }, deniedList)
            }
        }
        // The three results are passed through unchanged: all granted, the granted list, the
        // denied list.
        builder.request { allGranted, grantedList, deniedList -> block(allGranted, grantedList, deniedList) }
    }

    /**
     * Shows the dialog that tells why the permissions are needed; its positive button asks again
     * (or opens the settings), its negative one goes on without them.
     */
    class Callback(private val showDialog: (RationaleDialog) -> Unit) {
        /**
         * Hides the PermissionX scope from callers of onRationale and onDenied; they only hand
         * over the dialog.
         */
        fun show(dialog: RationaleDialog) = showDialog(dialog)
    }

    companion object {
        @JvmStatic
        fun with(activity: FragmentActivity): PermissionRequester = PermissionRequester(activity)
    }
}
