package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.permission.callback.PermissionCallback
import java.util.concurrent.atomic.AtomicInteger

/**
 * 运行时权限申请：已全部授予时直接回调授予；否则向系统申请未授予的权限，
 * 全部授予回调 granted(全部权限)，有拒绝回调 denied(被拒绝的权限)。
 */
object PermissionHelper {

    @JvmField
    val instance: PermissionHelper = this

    /**
     * Each request registers under a fresh key, so overlapping requests never replace each other's
     * launcher.
     */
    private val requestCode = AtomicInteger()

    @JvmStatic
    fun requestPermissions(
        activity: ComponentActivity,
        permissions: List<String>,
        granted: (List<String>) -> Unit,
        denied: (List<String>) -> Unit
    ) = launch(activity, activity.activityResultRegistry, permissions, granted, denied)

    @JvmStatic
    fun requestPermissions(
        fragment: Fragment,
        permissions: List<String>,
        granted: (List<String>) -> Unit,
        denied: (List<String>) -> Unit
    ) {
        // A fragment not attached to an activity drops the request: neither callback is called.
        val activity = fragment.activity ?: return
        launch(activity, activity.activityResultRegistry, permissions, granted, denied)
    }

    @JvmStatic
    fun requestPermissions(activity: ComponentActivity, permissions: List<String>, callback: PermissionCallback) =
        requestPermissions(activity, permissions, { callback.permissionsAllGranted(it) }, { callback.permissionDenied(it) })

    @JvmStatic
    fun requestPermissions(fragment: Fragment, permissions: List<String>, callback: PermissionCallback) =
        requestPermissions(fragment, permissions, { callback.permissionsAllGranted(it) }, { callback.permissionDenied(it) })

    @JvmStatic
    fun request(
        activity: ComponentActivity,
        permissions: List<String>,
        granted: (List<String>) -> Unit,
        denied: (List<String>) -> Unit
    ) = requestPermissions(activity, permissions, granted, denied)

    @JvmStatic
    fun with(activity: ComponentActivity): Options = Options(activity, null)

    @JvmStatic
    fun with(fragment: Fragment): Options = Options(null, fragment)

    /**
     * 申请前已全部授予时不弹系统框
     */
    private fun launch(
        context: Context,
        registry: ActivityResultRegistry,
        permissions: List<String>,
        granted: (List<String>) -> Unit,
        denied: (List<String>) -> Unit
    ) {
        // Only permissions not yet held are asked for. An empty request counts as all granted, and
        // granted gets the empty list.
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            granted(permissions)
            return
        }
        // Keys run permission_helper_1, permission_helper_2 and so on for the whole process.
        val key = "permission_helper_" + requestCode.incrementAndGet()
        // Held in a var so the result callback can unregister the launcher it belongs to.
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        // Registered without a lifecycle owner, so it works after onCreate too. Nothing removes it
        // but the callback, so the callback unregisters it first.
        launcher = registry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            // A permission absent from the result map counts as refused, as well as one answered
            // false.
            val refused = missing.filter { result[it] != true }
            // granted gets the full requested list, including those held before; denied only the
            // refused ones.
            if (refused.isEmpty()) granted(permissions) else denied(refused)
        }
        launcher.launch(missing.toTypedArray())
    }

    /**
     * 链式申请：with(...).runtime().permission(...).onGranted(...).onDenied(...).start()
     */
    class Options internal constructor(
        private val activity: ComponentActivity?,
        private val fragment: Fragment?
    ) {
        fun runtime(): Request = Request(this)

        fun request(): Request = Request(this)

        internal fun start(permissions: List<String>, granted: (List<String>) -> Unit, denied: (List<String>) -> Unit) {
            // The activity wins when both are set; with neither, nothing is asked and no callback
            // runs.
            if (activity != null) {
                requestPermissions(activity, permissions, granted, denied)
            } else if (fragment != null) {
                requestPermissions(fragment, permissions, granted, denied)
            }
        }
    }

    class Request internal constructor(private val options: Options) {
        private val permissions = ArrayList<String>()
        private var granted: PermissionAction<List<String>>? = null
        private var denied: PermissionAction<List<String>>? = null

        fun permission(vararg permissions: String): Request {
            // Duplicates are kept and passed on as given.
            this.permissions.addAll(permissions)
            return this
        }

        fun onGranted(action: PermissionAction<List<String>>): Request {
            granted = action
            return this
        }

        fun onDenied(action: PermissionAction<List<String>>): Request {
            denied = action
            return this
        }

        fun start() {
            // A callback left unset is skipped, so that outcome is dropped silently.
            options.start(permissions, { granted?.onAction(it) }, { denied?.onAction(it) })
        }
    }
}
