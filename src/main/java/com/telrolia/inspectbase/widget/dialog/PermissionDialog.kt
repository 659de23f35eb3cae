/*
 * Shows a PermissionX rationale dialog that the user can close only through its buttons, built
 * from an inflated layout holding the given title and reason text. The PermissionX library reads
 * the go button, the cancel button and the permission list through the overridden getters. The
 * dialog is 4/5 of the screen width, and showPermissionDialog cancels a visible instance before
 * showing it again.
 */
package com.telrolia.inspectbase.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrolia.inspectbase.R
import com.permissionx.guolindev.dialog.RationaleDialog

/**
 * 权限申请说明弹窗
 *
 * @property permissionList List<String> 权限列表
 */
class PermissionDialog(
    context: Context,
    titleText: String?,
    message: String?,
    private val permissionList: List<String>
) : RationaleDialog(context, R.style.PermissionDialog) {

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_rational_view, null, false)
        view.findViewById<TextView>(R.id.tvPermissionReason).text = message
        view.findViewById<TextView>(R.id.tvPermissionTitle).text = titleText
        // Width is 4/5 of the screen, so a 1080 px wide display gives 1080 * 4 / 5 = 864 px.
        setContentView(
            view,
            ViewGroup.LayoutParams(
                (context.resources.displayMetrics.widthPixels.toFloat() * 4 / 5).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * 显示权限说明弹窗
     */
    fun showPermissionDialog() {
        if (isShowing) {
            cancel()
        }
        show()
    }

    /**
     * 取消 PermissionDialog
     */
    fun cancelPermissionDialog() {
        if (isShowing) {
            cancel()
        }
    }

    override fun getPositiveButton(): View =
        findViewById<View>(R.id.btnPermissionGo) as View

    /**
     * With as?, this returns null when the layout has no btnPermissionCancel view.
     */
    override fun getNegativeButton(): View? =
        findViewById<View>(R.id.btnPermissionCancel) as? View

    override fun getPermissionsToRequest(): List<String> =
        permissionList
}
